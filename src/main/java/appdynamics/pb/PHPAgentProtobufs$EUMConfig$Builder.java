/*
 * Builds EUMConfig messages, whose one field is a required boolean named enabled. Bit 0x1 of
 * bitField0_ records whether enabled has been set, so a false that was set can be told apart from
 * one that was never set. Values arrive through setEnabled, by merging another EUMConfig, or by
 * parsing a stream into a message and merging that. buildPartial copies the value and the presence
 * bit into a new message through static accessors, and build also rejects a result in which
 * enabled is unset.
 */
package appdynamics.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

public final class PHPAgentProtobufs$EUMConfig$Builder extends
        GeneratedMessage.Builder<PHPAgentProtobufs$EUMConfig$Builder>
        implements PHPAgentProtobufs$EUMConfigOrBuilder {
    public static final Descriptors.Descriptor
    getDescriptor() {
        return PHPAgentProtobufs._access$42100();
    }

    protected GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return PHPAgentProtobufs._access$42200()
                .ensureFieldAccessorsInitialized(
                        PHPAgentProtobufs$EUMConfig.class, PHPAgentProtobufs$EUMConfig$Builder.class);
    }

    private PHPAgentProtobufs$EUMConfig$Builder() {
        maybeForceBuilderInitialization();
    }

    private PHPAgentProtobufs$EUMConfig$Builder(
            GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
        if (PHPAgentProtobufs$EUMConfig._access$42600()) {
        }
    }
    private static PHPAgentProtobufs$EUMConfig$Builder create() {
        return new PHPAgentProtobufs$EUMConfig$Builder();
    }

    public PHPAgentProtobufs$EUMConfig$Builder clear() {
        // Resets both the value and its presence bit, leaving the builder as if newly created.
        super.clear();
        enabled_ = false;
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
    }

    public PHPAgentProtobufs$EUMConfig$Builder clone() {
        // Snapshots the current state with buildPartial and merges it into a fresh builder. An
        // unset enabled therefore stays unset in the clone, and an incomplete builder can still be
        // cloned.
        return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor
    getDescriptorForType() {
        return PHPAgentProtobufs._access$42100();
    }

    public PHPAgentProtobufs$EUMConfig getDefaultInstanceForType() {
        return PHPAgentProtobufs$EUMConfig.getDefaultInstance();
    }

    /**
     * A fresh builder fails here because enabled is required, whereas buildPartial on the same
     * builder returns a message with enabled false and no presence bit.
     */
    public PHPAgentProtobufs$EUMConfig build() {
        PHPAgentProtobufs$EUMConfig result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public PHPAgentProtobufs$EUMConfig buildPartial() {
        PHPAgentProtobufs$EUMConfig result = new PHPAgentProtobufs$EUMConfig(this, null);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        // Only the presence bit is copied conditionally; enabled_ is always copied, and it is
        // false whenever it was cleared or never set.
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
        }
        PHPAgentProtobufs$EUMConfig._access$42802(result, enabled_);
        PHPAgentProtobufs$EUMConfig._access$42902(result, to_bitField0_);
        onBuilt();
        return result;
    }

    /**
     * Messages of any other type fall back to the generic field-by-field merge in the superclass.
     */
    public PHPAgentProtobufs$EUMConfig$Builder mergeFrom(Message other) {
        if (other instanceof PHPAgentProtobufs$EUMConfig) {
            return mergeFrom((PHPAgentProtobufs$EUMConfig)other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    public PHPAgentProtobufs$EUMConfig$Builder mergeFrom(PHPAgentProtobufs$EUMConfig other) {
        // The default instance has nothing set, so merging it would change nothing.
        if (other == PHPAgentProtobufs$EUMConfig.getDefaultInstance()) return this;
        // Only a set field overwrites, so merging a message without enabled keeps this builder's
        // value.
        if (other.hasEnabled()) {
            setEnabled(other.getEnabled());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        if (!hasEnabled()) {
            return false;
        }
        return true;
    }

    /**
     * When parsing fails, the finally block still merges whatever was read before the error, and
     * the exception is then rethrown. The builder therefore keeps the fields read before the
     * error.
     */
    public PHPAgentProtobufs$EUMConfig$Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        PHPAgentProtobufs$EUMConfig parsedMessage = null;
        try {
            parsedMessage = PHPAgentProtobufs$EUMConfig.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (PHPAgentProtobufs$EUMConfig) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
    private int bitField0_;

    // required bool enabled
    private boolean enabled_ ;
    public boolean hasEnabled() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public boolean getEnabled() {
        return enabled_;
    }
    /**
     * onChanged informs any parent builder that this builder's state has changed.
     */
    public PHPAgentProtobufs$EUMConfig$Builder setEnabled(boolean value) {
        bitField0_ |= 0x00000001;
        enabled_ = value;
        onChanged();
        return this;
    }
    public PHPAgentProtobufs$EUMConfig$Builder clearEnabled() {
        bitField0_ = (bitField0_ & ~0x00000001);
        enabled_ = false;
        onChanged();
        return this;
    }

    /**
     * Lets other classes in the package reach the private factory method.
     */
    static PHPAgentProtobufs$EUMConfig$Builder _access$42400() {
        return create();
    }

    PHPAgentProtobufs$EUMConfig$Builder(GeneratedMessage.BuilderParent parent, PHPAgentProtobufs$1 accessTag) {
        this(parent);
    }
}
