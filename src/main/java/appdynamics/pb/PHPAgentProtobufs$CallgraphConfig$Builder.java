/*
 * Collects the four settings of a CallgraphConfig message, two integer thresholds and two boolean
 * switches, and turns them into a message. Each field has its own bit in bitField0_ recording
 * whether it was set, so an explicit 0 or false can be told apart from an absent value. Setters
 * and clearers change a field and its bit together, then call onChanged. mergeFrom copies only the
 * fields the source has set. buildPartial transfers the values and bits through the message's
 * static accessors, and build refuses to return a message unless all four fields are set.
 */
package appdynamics.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

public final class PHPAgentProtobufs$CallgraphConfig$Builder
        extends GeneratedMessage.Builder<PHPAgentProtobufs$CallgraphConfig$Builder> implements PHPAgentProtobufs$CallgraphConfigOrBuilder {
    /**
     * Presence bits: 0x1 is minMethodExecTime, 0x2 is minSQLExecTime, 0x4 is
     * excludeInternalFunctions and 0x8 is captureRawSQL.
     */
    private int bitField0_;
    private int minMethodExecTime_;
    private int minSQLExecTime_;
    private boolean excludeInternalFunctions_;
    private boolean captureRawSQL_;

    public static final Descriptors.Descriptor getDescriptor() {
        return PHPAgentProtobufs._access$55500();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PHPAgentProtobufs._access$55600().ensureFieldAccessorsInitialized(PHPAgentProtobufs$CallgraphConfig.class, PHPAgentProtobufs$CallgraphConfig$Builder.class);
    }

    /**
     * Builders are made only through create or the parent-taking constructor, and both run the
     * same initialization hook.
     */
    private PHPAgentProtobufs$CallgraphConfig$Builder() {
        this.maybeForceBuilderInitialization();
    }

    private PHPAgentProtobufs$CallgraphConfig$Builder(final GeneratedMessage.BuilderParent parent) {
        super(parent);
        this.maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
        // The condition has an empty body. With only int and boolean fields there are no nested
        // field builders to create, so the call has no effect.
        if (PHPAgentProtobufs$CallgraphConfig._access$56000()) {}
    }

    private static PHPAgentProtobufs$CallgraphConfig$Builder create() {
        return new PHPAgentProtobufs$CallgraphConfig$Builder();
    }

    @Override
    public PHPAgentProtobufs$CallgraphConfig$Builder clear() {
        super.clear();
        // Each mask drops one presence bit: 0xFFFFFFFE drops 0x1, 0xFFFFFFFD drops 0x2, 0xFFFFFFFB
        // drops 0x4 and 0xFFFFFFF7 drops 0x8. The values return to 0 and false.
        this.minMethodExecTime_ = 0;
        this.bitField0_ &= 0xFFFFFFFE;
        this.minSQLExecTime_ = 0;
        this.bitField0_ &= 0xFFFFFFFD;
        this.excludeInternalFunctions_ = false;
        this.bitField0_ &= 0xFFFFFFFB;
        this.captureRawSQL_ = false;
        this.bitField0_ &= 0xFFFFFFF7;
        return this;
    }

    @Override
    public PHPAgentProtobufs$CallgraphConfig$Builder clone() {
        // Goes through buildPartial, so no required-field check can throw here. Only set fields
        // and unknown fields carry over to the copy, and unset fields stay unset.
        return create().mergeFrom(this.buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return PHPAgentProtobufs._access$55500();
    }

    @Override
    public PHPAgentProtobufs$CallgraphConfig getDefaultInstanceForType() {
        return PHPAgentProtobufs$CallgraphConfig.getDefaultInstance();
    }

    @Override
    public PHPAgentProtobufs$CallgraphConfig build() {
        final PHPAgentProtobufs$CallgraphConfig buildPartial = this.buildPartial();
        // Throws when any of the four fields lacks its presence bit. For example, a builder on
        // which only setMinSQLExecTime was called fails here.
        if (!buildPartial.isInitialized()) {
            throw newUninitializedMessageException(buildPartial);
        }
        return buildPartial;
    }

    @Override
    public PHPAgentProtobufs$CallgraphConfig buildPartial() {
        final PHPAgentProtobufs$CallgraphConfig config = new PHPAgentProtobufs$CallgraphConfig(this, null);
        final int bitField0_ = this.bitField0_;
        // Values are copied whether or not they were set, so an unset field arrives as 0 or false.
        // presentBits mirrors bitField0_ bit by bit; it is 0x2 when only minSQLExecTime was set,
        // and it is handed to the message last.
        int presentBits = 0;
        if ((bitField0_ & 0x1) == 0x1) {
            presentBits = 1;
        }
        PHPAgentProtobufs$CallgraphConfig._access$56202(config, this.minMethodExecTime_);
        if ((bitField0_ & 0x2) == 0x2) {
            presentBits |= 0x2;
        }
        PHPAgentProtobufs$CallgraphConfig._access$56302(config, this.minSQLExecTime_);
        if ((bitField0_ & 0x4) == 0x4) {
            presentBits |= 0x4;
        }
        PHPAgentProtobufs$CallgraphConfig._access$56402(config, this.excludeInternalFunctions_);
        if ((bitField0_ & 0x8) == 0x8) {
            presentBits |= 0x8;
        }
        PHPAgentProtobufs$CallgraphConfig._access$56502(config, this.captureRawSQL_);
        PHPAgentProtobufs$CallgraphConfig._access$56602(config, presentBits);
        this.onBuilt();
        return config;
    }

    @Override
    public PHPAgentProtobufs$CallgraphConfig$Builder mergeFrom(final Message message) {
        // A CallgraphConfig takes the typed path below. Any other message falls back to the
        // descriptor-based merge in the base class.
        if (message instanceof PHPAgentProtobufs$CallgraphConfig) {
            return this.mergeFrom((PHPAgentProtobufs$CallgraphConfig)message);
        }
        super.mergeFrom(message);
        return this;
    }

    public PHPAgentProtobufs$CallgraphConfig$Builder mergeFrom(final PHPAgentProtobufs$CallgraphConfig other) {
        // Merging the shared default instance would change nothing, so the method returns at once
        // without touching any presence bits.
        if (other == PHPAgentProtobufs$CallgraphConfig.getDefaultInstance()) {
            return this;
        }
        // Only fields the source has set overwrite this builder. A source with minMethodExecTime
        // explicitly set to 0 still overwrites, because presence decides, not value.
        if (other.hasMinMethodExecTime()) {
            this.setMinMethodExecTime(other.getMinMethodExecTime());
        }
        if (other.hasMinSQLExecTime()) {
            this.setMinSQLExecTime(other.getMinSQLExecTime());
        }
        if (other.hasExcludeInternalFunctions()) {
            this.setExcludeInternalFunctions(other.getExcludeInternalFunctions());
        }
        if (other.hasCaptureRawSQL()) {
            this.setCaptureRawSQL(other.getCaptureRawSQL());
        }
        // Unknown fields are merged too, so data outside this schema is kept.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // All four fields must be present. Clearing any one of them makes build throw.
        return this.hasMinMethodExecTime() && this.hasMinSQLExecTime() && this.hasExcludeInternalFunctions() && this.hasCaptureRawSQL();
    }

    @Override
    public PHPAgentProtobufs$CallgraphConfig$Builder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        PHPAgentProtobufs$CallgraphConfig parsed = null;
        try {
            // parsePartialFrom does not enforce the required fields, so missing ones surface only
            // when build is called.
            parsed = PHPAgentProtobufs$CallgraphConfig.PARSER.parsePartialFrom(input, extensionRegistry);
        }
        catch (InvalidProtocolBufferException ex) {
            // On a parse error, the partly read message, if the exception carries one, is still
            // merged in the finally block before the exception propagates. Fields read before the
            // failure therefore stay in this builder.
            parsed = (PHPAgentProtobufs$CallgraphConfig)ex.getUnfinishedMessage();
            throw ex;
        }
        finally {
            if (parsed != null) {
                this.mergeFrom(parsed);
            }
        }
        return this;
    }

    @Override
    public boolean hasMinMethodExecTime() {
        return (this.bitField0_ & 0x1) == 0x1;
    }

    @Override
    public int getMinMethodExecTime() {
        return this.minMethodExecTime_;
    }

    public PHPAgentProtobufs$CallgraphConfig$Builder setMinMethodExecTime(final int minMethodExecTime_) {
        // Setting a value of 0 still marks the field present, so hasMinMethodExecTime becomes
        // true.
        this.bitField0_ |= 0x1;
        this.minMethodExecTime_ = minMethodExecTime_;
        // onChanged notifies a parent builder, if there is one, that this builder was modified.
        this.onChanged();
        return this;
    }

    public PHPAgentProtobufs$CallgraphConfig$Builder clearMinMethodExecTime() {
        // Clearing drops the bit and restores 0, so afterwards getMinMethodExecTime returns 0 and
        // hasMinMethodExecTime returns false.
        this.bitField0_ &= 0xFFFFFFFE;
        this.minMethodExecTime_ = 0;
        this.onChanged();
        return this;
    }

    @Override
    public boolean hasMinSQLExecTime() {
        return (this.bitField0_ & 0x2) == 0x2;
    }

    @Override
    public int getMinSQLExecTime() {
        return this.minSQLExecTime_;
    }

    public PHPAgentProtobufs$CallgraphConfig$Builder setMinSQLExecTime(final int minSQLExecTime_) {
        // As with the other setters, the bit is set before the value, and an explicit 0 counts as
        // present.
        this.bitField0_ |= 0x2;
        this.minSQLExecTime_ = minSQLExecTime_;
        this.onChanged();
        return this;
    }

    public PHPAgentProtobufs$CallgraphConfig$Builder clearMinSQLExecTime() {
        this.bitField0_ &= 0xFFFFFFFD;
        this.minSQLExecTime_ = 0;
        this.onChanged();
        return this;
    }

    @Override
    public boolean hasExcludeInternalFunctions() {
        return (this.bitField0_ & 0x4) == 0x4;
    }

    @Override
    public boolean getExcludeInternalFunctions() {
        return this.excludeInternalFunctions_;
    }

    public PHPAgentProtobufs$CallgraphConfig$Builder setExcludeInternalFunctions(final boolean excludeInternalFunctions_) {
        // Storing false still sets bit 0x4, so build treats this field as supplied.
        this.bitField0_ |= 0x4;
        this.excludeInternalFunctions_ = excludeInternalFunctions_;
        this.onChanged();
        return this;
    }

    public PHPAgentProtobufs$CallgraphConfig$Builder clearExcludeInternalFunctions() {
        this.bitField0_ &= 0xFFFFFFFB;
        this.excludeInternalFunctions_ = false;
        this.onChanged();
        return this;
    }

    @Override
    public boolean hasCaptureRawSQL() {
        return (this.bitField0_ & 0x8) == 0x8;
    }

    @Override
    public boolean getCaptureRawSQL() {
        return this.captureRawSQL_;
    }

    public PHPAgentProtobufs$CallgraphConfig$Builder setCaptureRawSQL(final boolean captureRawSQL_) {
        // Storing false still sets bit 0x8, which satisfies the isInitialized check for this
        // field.
        this.bitField0_ |= 0x8;
        this.captureRawSQL_ = captureRawSQL_;
        this.onChanged();
        return this;
    }

    public PHPAgentProtobufs$CallgraphConfig$Builder clearCaptureRawSQL() {
        // Dropping bit 0x8 makes isInitialized false again until setCaptureRawSQL is called.
        this.bitField0_ &= 0xFFFFFFF7;
        this.captureRawSQL_ = false;
        this.onChanged();
        return this;
    }

    static PHPAgentProtobufs$CallgraphConfig$Builder _access$55800() {
        // Gives code elsewhere in the package access to the private create factory.
        return create();
    }

    PHPAgentProtobufs$CallgraphConfig$Builder(final GeneratedMessage.BuilderParent builderParent, final PHPAgentProtobufs$1 object) {
        // The PHPAgentProtobufs$1 argument only gives this package-visible constructor a distinct
        // signature. It forwards to the private parent-taking constructor.
        this(builderParent);
    }
}
