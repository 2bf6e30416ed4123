/*
 * Mutable builder for the ConfigRequest message, which carries an optional 64-bit lastVersion and
 * an optional nested NodejsProcessMetrics message. Presence of each field lives in bitField0_,
 * with bit value 1 for lastVersion and 2 for the metrics; setters raise a bit and clear methods
 * drop it. buildPartial copies both the values and the bits into a new ConfigRequest through that
 * class's static field setters. The nested message is held either as a plain value in
 * nodejsProcessMetrics_ or, once a nested builder has been requested, inside
 * nodejsProcessMetricsBuilder_, and the metrics accessors check which of the two holds it. Input
 * arrives through the mergeFrom overloads, from another message or from a coded stream.
 */
package appdynamics.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilder;

import java.io.IOException;

public final class PHPAgentProtobufs$ConfigRequest$Builder extends GeneratedMessage.Builder<PHPAgentProtobufs$ConfigRequest$Builder> implements PHPAgentProtobufs$ConfigRequestOrBuilder {
    /**
     * Presence bits: value 1 means lastVersion was set and value 2 means nodejsProcessMetrics was
     * set; a field whose bit is clear is reported as absent by the built message.
     */
    private int bitField0_;
    private long lastVersion_ ;
    /**
     * Holds the nested message only while no field builder exists;
     * getNodejsProcessMetricsFieldBuilder sets it to null when the field builder takes over the
     * value.
     */
    private PHPAgentProtobufs$NodejsProcessMetrics nodejsProcessMetrics_ = PHPAgentProtobufs$NodejsProcessMetrics.getDefaultInstance();
    private SingleFieldBuilder<PHPAgentProtobufs$NodejsProcessMetrics, PHPAgentProtobufs$NodejsProcessMetrics$Builder, PHPAgentProtobufs$NodejsProcessMetricsOrBuilder> nodejsProcessMetricsBuilder_;

    public static final Descriptors.Descriptor getDescriptor() {
        return PHPAgentProtobufs.internalGetConfigRequestDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PHPAgentProtobufs.internalGetConfigRequestFieldAccessorTable().ensureFieldAccessorsInitialized(PHPAgentProtobufs$ConfigRequest.class, PHPAgentProtobufs$ConfigRequest$Builder.class);
    }

    private PHPAgentProtobufs$ConfigRequest$Builder() {
        maybeForceBuilderInitialization();
    }

    private PHPAgentProtobufs$ConfigRequest$Builder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    /**
     * When the library's alwaysUseFieldBuilders flag is on, the nested field builder is created
     * eagerly, so the builder-backed paths are used from construction onward.
     */
    private void maybeForceBuilderInitialization() {
        if (PHPAgentProtobufs$ConfigRequest.isAlwaysUseFieldBuilders()) {
            this.getNodejsProcessMetricsFieldBuilder();
        }

    }

    private static PHPAgentProtobufs$ConfigRequest$Builder create() {
        return new PHPAgentProtobufs$ConfigRequest$Builder();
    }

    public PHPAgentProtobufs$ConfigRequest$Builder clear() {
        super.clear();
        this.lastVersion_ = 0L;
        // -2 is ~1, so only the lastVersion bit is dropped; bits 3 become 2.
        this.bitField0_ &= -2;
        if (this.nodejsProcessMetricsBuilder_ == null) {
            this.nodejsProcessMetrics_ = PHPAgentProtobufs$NodejsProcessMetrics.getDefaultInstance();
            if (PHPAgentProtobufs.AgentBootstrap) {
                this.nodejsProcessMetricsBuilder_.clear();
            }
        } else {
            this.nodejsProcessMetricsBuilder_.clear();
        }

        // -3 is ~2, which clears the metrics presence bit; bits 3 become 1.
        this.bitField0_ &= -3;
        return this;
    }

    public PHPAgentProtobufs$ConfigRequest$Builder clone() {
        // The copy goes through an intermediate message: buildPartial snapshots the current state
        // and mergeFrom writes it into a fresh builder, so the copy starts from that snapshot
        // rather than from this builder's fields.
        return create().mergeFrom(this.buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return PHPAgentProtobufs.internalGetConfigRequestDescriptor();
    }

    public PHPAgentProtobufs$ConfigRequest getDefaultInstanceForType() {
        return PHPAgentProtobufs$ConfigRequest.getDefaultInstance();
    }

    public PHPAgentProtobufs$ConfigRequest build() {
        PHPAgentProtobufs$ConfigRequest result = this.buildPartial();
        // The check fails only when the nested metrics message is set and is itself uninitialized;
        // build turns that case into an exception, while buildPartial returns the incomplete
        // message.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        } else {
            return result;
        }
    }

    public PHPAgentProtobufs$ConfigRequest buildPartial() {
        PHPAgentProtobufs$ConfigRequest result = new PHPAgentProtobufs$ConfigRequest(this, null);
        // Only set presence bits are carried into toBits, but lastVersion is copied
        // unconditionally, so an unset field arrives as 0 with its has-bit clear.
        int fromBits = this.bitField0_;
        int toBits = 0;
        if ((fromBits & 1) == 1) {
            toBits |= 1;
        }

        PHPAgentProtobufs$ConfigRequest.setLastVersionField(result, this.lastVersion_);
        if ((fromBits & 2) == 2) {
            toBits |= 2;
        }

        // Without a field builder, the stored message reference is used as it is; otherwise the
        // field builder builds the current nested value.
        if (this.nodejsProcessMetricsBuilder_ == null) {
            PHPAgentProtobufs$ConfigRequest.setNodejsProcessMetricsField(result, this.nodejsProcessMetrics_);
            if (PHPAgentProtobufs.AgentBootstrap) {
                PHPAgentProtobufs$ConfigRequest.setNodejsProcessMetricsField(result, this.nodejsProcessMetricsBuilder_.build());
            }
        } else {
            PHPAgentProtobufs$ConfigRequest.setNodejsProcessMetricsField(result, this.nodejsProcessMetricsBuilder_.build());
        }

        PHPAgentProtobufs$ConfigRequest.setBitField(result, toBits);
        this.onBuilt();
        return result;
    }

    public PHPAgentProtobufs$ConfigRequest$Builder mergeFrom(Message other) {
        if (other instanceof PHPAgentProtobufs$ConfigRequest) {
            return this.mergeFrom((PHPAgentProtobufs$ConfigRequest)other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    public PHPAgentProtobufs$ConfigRequest$Builder mergeFrom(PHPAgentProtobufs$ConfigRequest that) {
        // Merging the shared default instance can change nothing, so an identity comparison
        // returns early.
        if (that == PHPAgentProtobufs$ConfigRequest.getDefaultInstance()) {
            return this;
        } else {
            if (that.hasLastVersion()) {
                // A set scalar overwrites this builder's value, while a set nested message is
                // merged field by field below rather than replaced.
                this.setLastVersion(that.getLastVersion());
            }

            if (that.hasNodejsProcessMetrics()) {
                this.mergeNodejsProcessMetrics(that.getNodejsProcessMetrics());
            }

            this.mergeUnknownFields(that.getUnknownFields());
            return this;
        }
    }

    public final boolean isInitialized() {
        return !this.hasNodejsProcessMetrics() || this.getNodejsProcessMetrics().isInitialized();
    }

    /**
     * A whole ConfigRequest is parsed from the stream first and merged afterward. If parsing
     * fails, the partially read message taken from the exception is still merged in the finally
     * block before the exception propagates, so fields read before the error remain in this
     * builder.
     */
    public PHPAgentProtobufs$ConfigRequest$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object parsedMessage = null;

        try {
            PHPAgentProtobufs$ConfigRequest parsed = PHPAgentProtobufs$ConfigRequest.PARSER.parsePartialFrom(input, extensionRegistry);
            parsedMessage = parsed;
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (PHPAgentProtobufs$ConfigRequest)e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                this.mergeFrom((PHPAgentProtobufs$ConfigRequest)parsedMessage);
            }

        }

        return this;
    }

    public boolean hasLastVersion() {
        return (this.bitField0_ & 1) == 1;
    }

    public long getLastVersion() {
        return this.lastVersion_;
    }

    public PHPAgentProtobufs$ConfigRequest$Builder setLastVersion(long value) {
        this.bitField0_ |= 1;
        this.lastVersion_ = value;
        this.onChanged();
        return this;
    }

    public PHPAgentProtobufs$ConfigRequest$Builder clearLastVersion() {
        this.bitField0_ &= -2;
        this.lastVersion_ = 0L;
        this.onChanged();
        return this;
    }

    public boolean hasNodejsProcessMetrics() {
        return (this.bitField0_ & 2) == 2;
    }

    public PHPAgentProtobufs$NodejsProcessMetrics getNodejsProcessMetrics() {
        return this.nodejsProcessMetricsBuilder_ == null ? this.nodejsProcessMetrics_ : this.nodejsProcessMetricsBuilder_.getMessage();
    }

    /**
     * Replaces the nested message and marks it present. When no field builder exists, a null value
     * is rejected with NullPointerException; otherwise the value is handed to the field builder.
     */
    public PHPAgentProtobufs$ConfigRequest$Builder setNodejsProcessMetrics(PHPAgentProtobufs$NodejsProcessMetrics value) {
        if (this.nodejsProcessMetricsBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }

            this.nodejsProcessMetrics_ = value;
            this.onChanged();
            if (PHPAgentProtobufs.AgentBootstrap) {
                this.nodejsProcessMetricsBuilder_.setMessage(value);
            }
        } else {
            this.nodejsProcessMetricsBuilder_.setMessage(value);
        }

        this.bitField0_ |= 2;
        return this;
    }

    /**
     * builderForValue is built at call time, so changes made to that builder afterward are not
     * seen here.
     */
    public PHPAgentProtobufs$ConfigRequest$Builder setNodejsProcessMetrics(PHPAgentProtobufs$NodejsProcessMetrics$Builder builderForValue) {
        if (this.nodejsProcessMetricsBuilder_ == null) {
            this.nodejsProcessMetrics_ = builderForValue.build();
            this.onChanged();
            if (PHPAgentProtobufs.AgentBootstrap) {
                this.nodejsProcessMetricsBuilder_.setMessage(builderForValue.build());
            }
        } else {
            this.nodejsProcessMetricsBuilder_.setMessage(builderForValue.build());
        }

        this.bitField0_ |= 2;
        return this;
    }

    public PHPAgentProtobufs$ConfigRequest$Builder mergeNodejsProcessMetrics(PHPAgentProtobufs$NodejsProcessMetrics value) {
        boolean agentBootstrap = PHPAgentProtobufs.AgentBootstrap;
        if (this.nodejsProcessMetricsBuilder_ == null) {
            // An existing non-default value is merged with value through a temporary builder, with
            // fields set in value taking precedence. When the field is unset or still the default
            // instance, value simply replaces it.
            if ((this.bitField0_ & 2) == 2 && this.nodejsProcessMetrics_ != PHPAgentProtobufs$NodejsProcessMetrics.getDefaultInstance()) {
                this.nodejsProcessMetrics_ = PHPAgentProtobufs$NodejsProcessMetrics.newBuilder(this.nodejsProcessMetrics_).mergeFrom(value).buildPartial();
                if (agentBootstrap) {
                    this.nodejsProcessMetrics_ = value;
                }
            } else {
                this.nodejsProcessMetrics_ = value;
            }

            this.onChanged();
            if (agentBootstrap) {
                this.nodejsProcessMetricsBuilder_.mergeFrom(value);
            }
        } else {
            this.nodejsProcessMetricsBuilder_.mergeFrom(value);
        }

        this.bitField0_ |= 2;
        return this;
    }

    public PHPAgentProtobufs$ConfigRequest$Builder clearNodejsProcessMetrics() {
        if (this.nodejsProcessMetricsBuilder_ == null) {
            this.nodejsProcessMetrics_ = PHPAgentProtobufs$NodejsProcessMetrics.getDefaultInstance();
            this.onChanged();
            if (PHPAgentProtobufs.AgentBootstrap) {
                this.nodejsProcessMetricsBuilder_.clear();
            }
        } else {
            this.nodejsProcessMetricsBuilder_.clear();
        }

        this.bitField0_ &= -3;
        return this;
    }

    /**
     * Storage switches to the field builder and the field is marked present even if the caller
     * never edits the returned builder, so buildPartial will then report the field as set.
     */
    public PHPAgentProtobufs$NodejsProcessMetrics$Builder getNodejsProcessMetricsBuilder() {
        this.bitField0_ |= 2;
        this.onChanged();
        return this.getNodejsProcessMetricsFieldBuilder().getBuilder();
    }

    public PHPAgentProtobufs$NodejsProcessMetricsOrBuilder getNodejsProcessMetricsOrBuilder() {
        return this.nodejsProcessMetricsBuilder_ != null ? this.nodejsProcessMetricsBuilder_.getMessageOrBuilder() : this.nodejsProcessMetrics_;
    }

    /**
     * The field builder is created lazily from the current message, given this builder's parent
     * hook and clean state so that nested edits notify upward. The plain field is then nulled
     * because the field builder now owns the value.
     */
    private SingleFieldBuilder<PHPAgentProtobufs$NodejsProcessMetrics, PHPAgentProtobufs$NodejsProcessMetrics$Builder, PHPAgentProtobufs$NodejsProcessMetricsOrBuilder> getNodejsProcessMetricsFieldBuilder() {
        if (this.nodejsProcessMetricsBuilder_ == null) {
            this.nodejsProcessMetricsBuilder_ = new SingleFieldBuilder(this.nodejsProcessMetrics_, this.getParentForChildren(), this.isClean());
            this.nodejsProcessMetrics_ = null;
        }

        return this.nodejsProcessMetricsBuilder_;
    }

    /**
     * Package-level entry point that ConfigRequest.newBuilder uses to reach the private
     * constructor.
     */
    static PHPAgentProtobufs$ConfigRequest$Builder createBuilder() {
        return create();
    }

    /**
     * The ignored argument only tells this package-visible constructor apart from the private one;
     * it lets ConfigRequest create a builder attached to a parent.
     */
    PHPAgentProtobufs$ConfigRequest$Builder(GeneratedMessage.BuilderParent parent, PHPAgentProtobufs$1 ignored) {
        this(parent);
    }
}
