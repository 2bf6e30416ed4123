/*
 * Builds ASyncMessage protocol buffer values from a type enum plus five nested messages:
 * BTDetails, SelfReResolution, ProcessSnapshot, ExceptionInfo and InstanceTrackingInfo. Each
 * nested field lives either as an immutable message in a plain field or, once a nested builder is
 * requested, inside a SingleFieldBuilder that takes over the value while the plain field is set to
 * null. The int bitField0_ records which fields count as present, and buildPartial copies the
 * values and those bits into a new ASyncMessage. Every merge path (generic Message, parsed stream,
 * typed message) ends in the typed mergeFrom, which replaces the type and merges each present
 * nested field. build adds an isInitialized check on top of buildPartial.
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

/**
 * Mutable builder that also implements the read-only OrBuilder interface, so callers can inspect
 * fields while still filling them in. Instances come only from the private constructors, through
 * create or the package-visible constructor at the end.
 */
public final class PHPAgentProtobufs$ASyncMessage$Builder
        extends GeneratedMessage.Builder<appdynamics.pb.PHPAgentProtobufs$ASyncMessage$Builder>
        implements appdynamics.pb.PHPAgentProtobufs$ASyncMessageOrBuilder {
    /**
     * Presence bits, one per field: 0x1 type, 0x2 btDetails, 0x4 selfReResolution, 0x8
     * processSnapshot, 0x10 appException, 0x20 instanceData. A field can hold a value while its
     * bit is clear; the has* methods and buildPartial go only by the bit.
     */
    private int bitField0_;
    /**
     * Starts and resets to BTDETAILS, so getType returns BTDETAILS even when hasType is false.
     */
    private appdynamics.pb.PHPAgentProtobufs$ASyncMessage$Type type_;
    /**
     * Plain storage for btDetails, read while btDetailsBuilder_ is null; getBtDetailsFieldBuilder
     * moves the value into the builder and nulls this field, and after that only the builder holds
     * it.
     */
    private appdynamics.pb.PHPAgentProtobufs$BTDetails btDetails_;
    private SingleFieldBuilder<appdynamics.pb.PHPAgentProtobufs$BTDetails, appdynamics.pb.PHPAgentProtobufs$BTDetails$Builder, appdynamics.pb.PHPAgentProtobufs$BTDetailsOrBuilder> btDetailsBuilder_;
    /**
     * Same two-form storage as btDetails: exactly one of selfReResolution_ and
     * selfReResolutionBuilder_ carries the value at a time once the builder exists.
     */
    private appdynamics.pb.PHPAgentProtobufs$SelfReResolution selfReResolution_;
    private SingleFieldBuilder<appdynamics.pb.PHPAgentProtobufs$SelfReResolution, appdynamics.pb.PHPAgentProtobufs$SelfReResolution$Builder, appdynamics.pb.PHPAgentProtobufs$SelfReResolutionOrBuilder> selfReResolutionBuilder_;
    /**
     * Same two-form storage, guarded by presence bit 0x8.
     */
    private appdynamics.pb.PHPAgentProtobufs$ProcessSnapshot processSnapshot_;
    private SingleFieldBuilder<appdynamics.pb.PHPAgentProtobufs$ProcessSnapshot, appdynamics.pb.PHPAgentProtobufs$ProcessSnapshot$Builder, appdynamics.pb.PHPAgentProtobufs$ProcessSnapshotOrBuilder> processSnapshotBuilder_;
    /**
     * Same two-form storage, guarded by presence bit 0x10.
     */
    private appdynamics.pb.PHPAgentProtobufs$ExceptionInfo appException_;
    private SingleFieldBuilder<appdynamics.pb.PHPAgentProtobufs$ExceptionInfo, appdynamics.pb.PHPAgentProtobufs$ExceptionInfo$Builder, appdynamics.pb.PHPAgentProtobufs$ExceptionInfoOrBuilder> appExceptionBuilder_;
    /**
     * Same two-form storage, guarded by presence bit 0x20.
     */
    private appdynamics.pb.PHPAgentProtobufs$InstanceTrackingInfo instanceData_;
    private SingleFieldBuilder<appdynamics.pb.PHPAgentProtobufs$InstanceTrackingInfo, appdynamics.pb.PHPAgentProtobufs$InstanceTrackingInfo$Builder, appdynamics.pb.PHPAgentProtobufs$InstanceTrackingInfoOrBuilder> instanceDataBuilder_;

    /**
     * Static route to the ASyncMessage schema descriptor held by the outer class;
     * getDescriptorForType returns the same object through the same accessor.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return PHPAgentProtobufs._access$43000();
    }

    /**
     * Supplies the reflection table the GeneratedMessage base uses for generic field access;
     * ensureFieldAccessorsInitialized binds it to the message and builder classes before it is
     * returned.
     */
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PHPAgentProtobufs._access$43100()
                .ensureFieldAccessorsInitialized(appdynamics.pb.PHPAgentProtobufs$ASyncMessage.class,
                appdynamics.pb.PHPAgentProtobufs$ASyncMessage$Builder.class);
    }

    /**
     * Starts every nested field at its type's default instance, so getters never return null
     * before a setter runs; bitField0_ stays 0, so nothing is marked present.
     */
    private PHPAgentProtobufs$ASyncMessage$Builder() {
        this.type_ = appdynamics.pb.PHPAgentProtobufs$ASyncMessage$Type.BTDETAILS;
        this.btDetails_ = appdynamics.pb.PHPAgentProtobufs$BTDetails.getDefaultInstance();
        this.selfReResolution_ = appdynamics.pb.PHPAgentProtobufs$SelfReResolution.getDefaultInstance();
        this.processSnapshot_ = appdynamics.pb.PHPAgentProtobufs$ProcessSnapshot.getDefaultInstance();
        this.appException_ = appdynamics.pb.PHPAgentProtobufs$ExceptionInfo.getDefaultInstance();
        this.instanceData_ = appdynamics.pb.PHPAgentProtobufs$InstanceTrackingInfo.getDefaultInstance();
        // Runs after the defaults are assigned because creating a field builder wraps the current
        // plain value and then nulls it.
        maybeForceBuilderInitialization();
    }

    /**
     * Same defaults as the no-argument constructor, plus a parent passed to the base class so the
     * library can route change notifications from this nested builder upward.
     */
    private PHPAgentProtobufs$ASyncMessage$Builder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        this.type_ = appdynamics.pb.PHPAgentProtobufs$ASyncMessage$Type.BTDETAILS;
        this.btDetails_ = appdynamics.pb.PHPAgentProtobufs$BTDetails.getDefaultInstance();
        this.selfReResolution_ = appdynamics.pb.PHPAgentProtobufs$SelfReResolution.getDefaultInstance();
        this.processSnapshot_ = appdynamics.pb.PHPAgentProtobufs$ProcessSnapshot.getDefaultInstance();
        this.appException_ = appdynamics.pb.PHPAgentProtobufs$ExceptionInfo.getDefaultInstance();
        this.instanceData_ = appdynamics.pb.PHPAgentProtobufs$InstanceTrackingInfo.getDefaultInstance();
        maybeForceBuilderInitialization();
    }

    /**
     * When _access$43500 returns true, creates all five field builders eagerly, so every nested
     * field switches to builder form from the start instead of on first use.
     */
    private void maybeForceBuilderInitialization() {
        if (appdynamics.pb.PHPAgentProtobufs$ASyncMessage._access$43500()) {
            getBtDetailsFieldBuilder();
            getSelfReResolutionFieldBuilder();
            getProcessSnapshotFieldBuilder();
            getAppExceptionFieldBuilder();
            getInstanceDataFieldBuilder();
        }
    }

    /**
     * Single place that makes a fresh, parentless builder; clone and _access$43300 both go through
     * it.
     */
    private static appdynamics.pb.PHPAgentProtobufs$ASyncMessage$Builder create() {
        return new appdynamics.pb.PHPAgentProtobufs$ASyncMessage$Builder();
    }

    @Override
    public appdynamics.pb.PHPAgentProtobufs$ASyncMessage$Builder clear() {
        super.clear();
        this.type_ = appdynamics.pb.PHPAgentProtobufs$ASyncMessage$Type.BTDETAILS;
        // Each mask here, -2, -3, -5, -9, -17 and -33, is the complement of one bit from 0x1 up to
        // 0x20, so each step clears exactly one field's presence bit and keeps the others.
        this.bitField0_ = (-2 & this.bitField0_);
        if (this.btDetailsBuilder_ == null) {
            this.btDetails_ = appdynamics.pb.PHPAgentProtobufs$BTDetails.getDefaultInstance();
            if (appdynamics.pb.PHPAgentProtobufs.forceInit) {
                this.btDetailsBuilder_.clear();
            }
        } else {
            // Once a field builder exists, the plain field is null and must stay so; clearing the
            // builder in place keeps it as the single holder of the value.
            this.btDetailsBuilder_.clear();
        }

        this.bitField0_ = (-3 & this.bitField0_);
        if (this.selfReResolutionBuilder_ == null) {
            this.selfReResolution_ = appdynamics.pb.PHPAgentProtobufs$SelfReResolution.getDefaultInstance();
            if (appdynamics.pb.PHPAgentProtobufs.forceInit) {
                this.selfReResolutionBuilder_.clear();
            }
        } else {
            this.selfReResolutionBuilder_.clear();
        }
        this.bitField0_ = (-5 & this.bitField0_);
        if (this.processSnapshotBuilder_ == null) {
            this.processSnapshot_ = appdynamics.pb.PHPAgentProtobufs$ProcessSnapshot.getDefaultInstance();
            if (appdynamics.pb.PHPAgentProtobufs.forceInit) {
                this.processSnapshotBuilder_.clear();
            }
        } else {
            this.processSnapshotBuilder_.clear();
        }
        this.bitField0_ = (-9 & this.bitField0_);
        if (this.appExceptionBuilder_ == null) {
            this.appException_ = appdynamics.pb.PHPAgentProtobufs$ExceptionInfo.getDefaultInstance();
            if (appdynamics.pb.PHPAgentProtobufs.forceInit) {
                this.appExceptionBuilder_.clear();
            }
        } else {
            this.appExceptionBuilder_.clear();
        }
        this.bitField0_ = (-17 & this.bitField0_);
        if (this.instanceDataBuilder_ == null) {
            this.instanceData_ = appdynamics.pb.PHPAgentProtobufs$InstanceTrackingInfo.getDefaultInstance();
            if (appdynamics.pb.PHPAgentProtobufs.forceInit) {
                this.instanceDataBuilder_.clear();
            }
        } else {
            this.instanceDataBuilder_.clear();
        }
        this.bitField0_ = (-33 & this.bitField0_);
        return this;
    }

    @Override
    public appdynamics.pb.PHPAgentProtobufs$ASyncMessage$Builder clone() {
        return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return PHPAgentProtobufs._access$43000();
    }

    @Override
    public appdynamics.pb.PHPAgentProtobufs$ASyncMessage getDefaultInstanceForType() {
        return appdynamics.pb.PHPAgentProtobufs$ASyncMessage.getDefaultInstance();
    }

    @Override
    public appdynamics.pb.PHPAgentProtobufs$ASyncMessage build() {
        appdynamics.pb.PHPAgentProtobufs$ASyncMessage message = buildPartial();
        if (!message.isInitialized()) {
            throw newUninitializedMessageException(message);
        }
        return message;
    }

    @Override
    public appdynamics.pb.PHPAgentProtobufs$ASyncMessage buildPartial() {
        appdynamics.pb.PHPAgentProtobufs$ASyncMessage message = new appdynamics.pb.PHPAgentProtobufs$ASyncMessage(this, null);
        int fromBitField0_ = this.bitField0_;
        int toBitField0_ = 0;
        // Each test copies one bit to the same position; the comparison with the mask value itself
        // works because each mask has a single bit.
        if ((fromBitField0_ & 0x1) == 1) {
            toBitField0_ |= 1;
        }
        // The type is copied whether or not its bit is set, so an unset type reaches the message
        // as BTDETAILS with presence false.
        appdynamics.pb.PHPAgentProtobufs$ASyncMessage._access$43702(message, this.type_);
        if ((fromBitField0_ & 0x2) == 2) {
            toBitField0_ |= 2;
        }
        if (this.btDetailsBuilder_ == null) {
            appdynamics.pb.PHPAgentProtobufs$ASyncMessage._access$43802(message, this.btDetails_);
            if (appdynamics.pb.PHPAgentProtobufs.forceInit) {
                appdynamics.pb.PHPAgentProtobufs$ASyncMessage._access$43802(message, this.btDetailsBuilder_.build());
            }
        } else {
            // When a nested builder was handed out, its current contents are built here, so edits
            // made through getBtDetailsBuilder before this call appear in the message.
            appdynamics.pb.PHPAgentProtobufs$ASyncMessage._access$43802(message, this.btDetailsBuilder_.build());
        }
        if ((fromBitField0_ & 0x4) == 4) {
            toBitField0_ |= 4;
        }
        if (this.selfReResolutionBuilder_ == null) {
            appdynamics.pb.PHPAgentProtobufs$ASyncMessage._access$43902(message, this.selfReResolution_);
            if (appdynamics.pb.PHPAgentProtobufs.forceInit) {
                appdynamics.pb.PHPAgentProtobufs$ASyncMessage._access$43902(message, this.selfReResolutionBuilder_.build());
            }
        } else {
            appdynamics.pb.PHPAgentProtobufs$ASyncMessage._access$43902(message, this.selfReResolutionBuilder_.build());
        }
        if ((fromBitField0_ & 0x8) == 8) {
            toBitField0_ |= 8;
        }
        if (this.processSnapshotBuilder_ == null) {
            appdynamics.pb.PHPAgentProtobufs$ASyncMessage._access$44002(message, this.processSnapshot_);
            if (appdynamics.pb.PHPAgentProtobufs.forceInit) {
                appdynamics.pb.PHPAgentProtobufs$ASyncMessage._access$44002(message, this.processSnapshotBuilder_.build());
            }
        } else {
            appdynamics.pb.PHPAgentProtobufs$ASyncMessage._access$44002(message, this.processSnapshotBuilder_.build());
        }
        if ((fromBitField0_ & 0x10) == 16) {
            toBitField0_ |= 16;
        }
        if (this.appExceptionBuilder_ == null) {
            appdynamics.pb.PHPAgentProtobufs$ASyncMessage._access$44102(message, this.appException_);
            if (appdynamics.pb.PHPAgentProtobufs.forceInit) {
                appdynamics.pb.PHPAgentProtobufs$ASyncMessage._access$44102(message, this.appExceptionBuilder_.build());
            }
        } else {
            appdynamics.pb.PHPAgentProtobufs$ASyncMessage._access$44102(message, this.appExceptionBuilder_.build());
        }
        if ((fromBitField0_ & 0x20) == 32) {
            toBitField0_ |= 32;
        }
        if (this.instanceDataBuilder_ == null) {
            appdynamics.pb.PHPAgentProtobufs$ASyncMessage._access$44202(message, this.instanceData_);
            if (appdynamics.pb.PHPAgentProtobufs.forceInit) {
                appdynamics.pb.PHPAgentProtobufs$ASyncMessage._access$44202(message, this.instanceDataBuilder_.build());
            }
        } else {
            appdynamics.pb.PHPAgentProtobufs$ASyncMessage._access$44202(message, this.instanceDataBuilder_.build());
        }
        // The presence bits are stored after all values, so the message's has* answers match the
        // bits collected above.
        appdynamics.pb.PHPAgentProtobufs$ASyncMessage._access$44302(message, toBitField0_);
        // Base-class hook telling the builder a message was produced; the library uses it to track
        // whether later changes must be reported to a parent.
        onBuilt();
        return message;
    }

    @Override
    public appdynamics.pb.PHPAgentProtobufs$ASyncMessage$Builder mergeFrom(Message other) {
        if ((other instanceof appdynamics.pb.PHPAgentProtobufs$ASyncMessage)) {
            return mergeFrom((appdynamics.pb.PHPAgentProtobufs$ASyncMessage) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /**
     * The other message wins for the type; each nested message that is present in other is merged
     * into this builder's copy field by field, not replaced. Unknown fields are appended last.
     */
    public appdynamics.pb.PHPAgentProtobufs$ASyncMessage$Builder mergeFrom(appdynamics.pb.PHPAgentProtobufs$ASyncMessage other) {
        // This is an identity check against the shared default singleton, which has no fields set,
        // so merging it can be skipped; a distinct empty message still runs through the checks
        // below and changes nothing but unknown fields.
        if (other == appdynamics.pb.PHPAgentProtobufs$ASyncMessage.getDefaultInstance()) {
            return this;
        }
        if (other.hasType()) {
            setType(other.getType());
        }
        if (other.hasBtDetails()) {
            mergeBtDetails(other.getBtDetails());
        }
        if (other.hasSelfReResolution()) {
            mergeSelfReResolution(other.getSelfReResolution());
        }
        if (other.hasProcessSnapshot()) {
            mergeProcessSnapshot(other.getProcessSnapshot());
        }
        if (other.hasAppException()) {
            mergeAppException(other.getAppException());
        }
        if (other.hasInstanceData()) {
            mergeInstanceData(other.getInstanceData());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    /**
     * The type bit is required. A nested message is checked only when its bit is set, and then
     * must itself be initialized. appException is not checked here, so its contents never make
     * this return false.
     */
    public final boolean isInitialized() {
        if (!hasType()) {
            return false;
        }
        if ((hasBtDetails()) && (!getBtDetails().isInitialized())) {
            return false;
        }
        if ((hasSelfReResolution()) && (!getSelfReResolution().isInitialized())) {
            return false;
        }
        if ((hasProcessSnapshot()) && (!getProcessSnapshot().isInitialized())) {
            return false;
        }
        if ((hasInstanceData()) && (!getInstanceData().isInitialized())) {
            return false;
        }
        return true;
    }

    @Override
    public appdynamics.pb.PHPAgentProtobufs$ASyncMessage$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        appdynamics.pb.PHPAgentProtobufs$ASyncMessage parsedMessage = null;
        try {
            parsedMessage = appdynamics.pb.PHPAgentProtobufs$ASyncMessage.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (appdynamics.pb.PHPAgentProtobufs$ASyncMessage) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    /**
     * Reflects only setType or a merge with a present type; the initial BTDETAILS value does not
     * count.
     */
    public boolean hasType() {
        return (this.bitField0_ & 0x1) == 1;
    }

    public appdynamics.pb.PHPAgentProtobufs$ASyncMessage$Type getType() {
        return this.type_;
    }

    /**
     * A null value is rejected before any state changes. Otherwise the value is stored, bit 0x1 is
     * set, and onChanged lets the base class report the change.
     */
    public appdynamics.pb.PHPAgentProtobufs$ASyncMessage$Builder setType(appdynamics.pb.PHPAgentProtobufs$ASyncMessage$Type value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 1;
        this.type_ = value;
        onChanged();
        return this;
    }

    /**
     * Clears bit 0x1 with mask -2 and restores BTDETAILS, the same value the constructors use.
     */
    public appdynamics.pb.PHPAgentProtobufs$ASyncMessage$Builder clearType() {
        this.bitField0_ = (-2 & this.bitField0_);
        this.type_ = appdynamics.pb.PHPAgentProtobufs$ASyncMessage$Type.BTDETAILS;
        onChanged();
        return this;
    }

    /**
     * Presence comes from bit 0x2 alone, so setBtDetails with a default instance still makes this
     * true.
     */
    public boolean hasBtDetails() {
        return (this.bitField0_ & 0x2) == 2;
    }

    /**
     * Reads the plain field until a field builder exists, then asks the builder; getMessage
     * reflects edits made through getBtDetailsBuilder.
     */
    public appdynamics.pb.PHPAgentProtobufs$BTDetails getBtDetails() {
        if (this.btDetailsBuilder_ == null) {
            return this.btDetails_;
        }
        return this.btDetailsBuilder_.getMessage();
    }

    /**
     * Replaces the value outright and sets bit 0x2. The explicit null check covers only the
     * plain-field path; in builder form the value goes straight to setMessage.
     */
    public appdynamics.pb.PHPAgentProtobufs$ASyncMessage$Builder setBtDetails(appdynamics.pb.PHPAgentProtobufs$BTDetails value) {
        if (this.btDetailsBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.btDetails_ = value;
            onChanged();
            if (appdynamics.pb.PHPAgentProtobufs.forceInit) {
                this.btDetailsBuilder_.setMessage(value);
            }
        } else {
            this.btDetailsBuilder_.setMessage(value);
        }
        this.bitField0_ |= 2;
        return this;
    }

    /**
     * Builds builderForValue at once, so later edits to that builder do not reach this field. Its
     * build() can throw if builderForValue is missing required fields, and then bit 0x2 is left as
     * it was.
     */
    public appdynamics.pb.PHPAgentProtobufs$ASyncMessage$Builder setBtDetails(appdynamics.pb.PHPAgentProtobufs$BTDetails$Builder builderForValue) {
        if (this.btDetailsBuilder_ == null) {
            this.btDetails_ = builderForValue.build();
            onChanged();
            if (appdynamics.pb.PHPAgentProtobufs.forceInit) {
                this.btDetailsBuilder_.setMessage(builderForValue.build());
            }
        } else {
            this.btDetailsBuilder_.setMessage(builderForValue.build());
        }
        this.bitField0_ |= 2;
        return this;
    }

    /**
     * Merges value into the current btDetails instead of replacing it. For example, with bit 0x2
     * set and a non-default btDetails_, fields set in value overwrite or extend the current ones;
     * with the bit clear, value simply becomes the field.
     */
    public appdynamics.pb.PHPAgentProtobufs$ASyncMessage$Builder mergeBtDetails(appdynamics.pb.PHPAgentProtobufs$BTDetails value) {
        boolean forceInit = appdynamics.pb.PHPAgentProtobufs.forceInit;
        if (this.btDetailsBuilder_ == null) {
            // Merging is done only when the field is present and not the shared default singleton;
            // in either other case a direct assignment gives the same result as a merge.
            if ((0x2 & this.bitField0_) == 2 && this.btDetails_ != appdynamics.pb.PHPAgentProtobufs$BTDetails.getDefaultInstance()) {
                // buildPartial is used so that a merge result missing required fields is still
                // stored; build() checks it later.
                this.btDetails_ = appdynamics.pb.PHPAgentProtobufs$BTDetails.newBuilder(this.btDetails_).mergeFrom(value).buildPartial();
                if (forceInit) {
                    this.btDetails_ = value;
                }
            } else {
                this.btDetails_ = value;
            }
            onChanged();
            if (forceInit) {
                this.btDetailsBuilder_.mergeFrom(value);
            }
        } else {
            this.btDetailsBuilder_.mergeFrom(value);
        }
        this.bitField0_ |= 2;
        return this;
    }

    /**
     * Restores the default instance, or clears the field builder in place, and then clears bit 0x2
     * with mask -3.
     */
    public appdynamics.pb.PHPAgentProtobufs$ASyncMessage$Builder clearBtDetails() {
        if (this.btDetailsBuilder_ == null) {
            this.btDetails_ = appdynamics.pb.PHPAgentProtobufs$BTDetails.getDefaultInstance();
            onChanged();
            if (appdynamics.pb.PHPAgentProtobufs.forceInit) {
                this.btDetailsBuilder_.clear();
            }
        } else {
            this.btDetailsBuilder_.clear();
        }
        this.bitField0_ = (-3 & this.bitField0_);
        return this;
    }

    /**
     * Marks btDetails present before returning, so edits made through the returned nested builder
     * appear in buildPartial even if no setter is called. This switches the field to builder form
     * for the rest of this builder's life.
     */
    public appdynamics.pb.PHPAgentProtobufs$BTDetails$Builder getBtDetailsBuilder() {
        this.bitField0_ |= 2;
        onChanged();
        return getBtDetailsFieldBuilder().getBuilder();
    }

    /**
     * Returns a read view without building: the live nested builder when one exists, otherwise the
     * stored message.
     */
    public appdynamics.pb.PHPAgentProtobufs$BTDetailsOrBuilder getBtDetailsOrBuilder() {
        if (this.btDetailsBuilder_ != null) {
            return this.btDetailsBuilder_.getMessageOrBuilder();
        }
        return this.btDetails_;
    }

    /**
     * Creates the field builder lazily from the current value, with this builder as parent and the
     * current clean state. It then nulls btDetails_ so the builder is the only holder; every
     * btDetails method afterwards takes its builder branch.
     */
    private SingleFieldBuilder<appdynamics.pb.PHPAgentProtobufs$BTDetails, appdynamics.pb.PHPAgentProtobufs$BTDetails$Builder, appdynamics.pb.PHPAgentProtobufs$BTDetailsOrBuilder> getBtDetailsFieldBuilder() {
        if (this.btDetailsBuilder_ == null) {
            this.btDetailsBuilder_ = new SingleFieldBuilder(this.btDetails_, getParentForChildren(), isClean());

            this.btDetails_ = null;
        }
        return this.btDetailsBuilder_;
    }

    /**
     * Bit 0x4 alone decides presence, as for the other nested fields.
     */
    public boolean hasSelfReResolution() {
        return (this.bitField0_ & 0x4) == 4;
    }

    /**
     * Plain field until getSelfReResolutionFieldBuilder runs, after which the builder's current
     * message is returned.
     */
    public appdynamics.pb.PHPAgentProtobufs$SelfReResolution getSelfReResolution() {
        if (this.selfReResolutionBuilder_ == null) {
            return this.selfReResolution_;
        }
        return this.selfReResolutionBuilder_.getMessage();
    }

    /**
     * Stores value and sets bit 0x4; null is rejected explicitly only while the value is still a
     * plain field.
     */
    public appdynamics.pb.PHPAgentProtobufs$ASyncMessage$Builder setSelfReResolution(appdynamics.pb.PHPAgentProtobufs$SelfReResolution value) {
        if (this.selfReResolutionBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.selfReResolution_ = value;
            onChanged();
            if (appdynamics.pb.PHPAgentProtobufs.forceInit) {
                this.selfReResolutionBuilder_.setMessage(value);
            }
        } else {
            this.selfReResolutionBuilder_.setMessage(value);
        }
        this.bitField0_ |= 4;
        return this;
    }

    /**
     * The passed builder is built at once, so the stored message is a fixed snapshot of it.
     */
    public appdynamics.pb.PHPAgentProtobufs$ASyncMessage$Builder setSelfReResolution(appdynamics.pb.PHPAgentProtobufs$SelfReResolution$Builder builderForValue) {
        if (this.selfReResolutionBuilder_ == null) {
            this.selfReResolution_ = builderForValue.build();
            onChanged();
            if (appdynamics.pb.PHPAgentProtobufs.forceInit) {
                this.selfReResolutionBuilder_.setMessage(builderForValue.build());
            }
        } else {
            this.selfReResolutionBuilder_.setMessage(builderForValue.build());
        }
        this.bitField0_ |= 4;
        return this;
    }

    /**
     * Same merge rule as mergeBtDetails, using bit 0x4: merge field-wise when present and not the
     * default singleton, otherwise assign value directly.
     */
    public appdynamics.pb.PHPAgentProtobufs$ASyncMessage$Builder mergeSelfReResolution(appdynamics.pb.PHPAgentProtobufs$SelfReResolution value) {
        boolean forceInit = appdynamics.pb.PHPAgentProtobufs.forceInit;
        if (this.selfReResolutionBuilder_ == null) {
            if ((0x4 & this.bitField0_) == 4 && this.selfReResolution_ != appdynamics.pb.PHPAgentProtobufs$SelfReResolution.getDefaultInstance()) {
                this.selfReResolution_ = appdynamics.pb.PHPAgentProtobufs$SelfReResolution.newBuilder(this.selfReResolution_).mergeFrom(value).buildPartial();
                if (forceInit) {
                    this.selfReResolution_ = value;
                }
            } else {
                this.selfReResolution_ = value;
            }
            onChanged();
            if (forceInit) {
                this.selfReResolutionBuilder_.mergeFrom(value);
            }
        } else {
            this.selfReResolutionBuilder_.mergeFrom(value);
        }
        this.bitField0_ |= 4;
        return this;
    }

    /**
     * Resets to the default and clears bit 0x4 with mask -5, leaving the other presence bits
     * untouched.
     */
    public appdynamics.pb.PHPAgentProtobufs$ASyncMessage$Builder clearSelfReResolution() {
        if (this.selfReResolutionBuilder_ == null) {
            this.selfReResolution_ = appdynamics.pb.PHPAgentProtobufs$SelfReResolution.getDefaultInstance();
            onChanged();
            if (appdynamics.pb.PHPAgentProtobufs.forceInit) {
                this.selfReResolutionBuilder_.clear();
            }
        } else {
            this.selfReResolutionBuilder_.clear();
        }
        this.bitField0_ = (-5 & this.bitField0_);
        return this;
    }

    /**
     * Sets bit 0x4 first because edits through the returned builder bypass every setter here.
     */
    public appdynamics.pb.PHPAgentProtobufs$SelfReResolution$Builder getSelfReResolutionBuilder() {
        this.bitField0_ |= 4;
        onChanged();
        return getSelfReResolutionFieldBuilder().getBuilder();
    }

    public appdynamics.pb.PHPAgentProtobufs$SelfReResolutionOrBuilder getSelfReResolutionOrBuilder() {
        if (this.selfReResolutionBuilder_ != null) {
            return this.selfReResolutionBuilder_.getMessageOrBuilder();
        }
        return this.selfReResolution_;
    }

    /**
     * After this runs selfReResolution_ is null, so reads must go through
     * selfReResolutionBuilder_.
     */
    private SingleFieldBuilder<appdynamics.pb.PHPAgentProtobufs$SelfReResolution, appdynamics.pb.PHPAgentProtobufs$SelfReResolution$Builder, appdynamics.pb.PHPAgentProtobufs$SelfReResolutionOrBuilder> getSelfReResolutionFieldBuilder() {
        if (this.selfReResolutionBuilder_ == null) {
            this.selfReResolutionBuilder_ = new SingleFieldBuilder(this.selfReResolution_, getParentForChildren(), isClean());

            this.selfReResolution_ = null;
        }
        return this.selfReResolutionBuilder_;
    }

    /**
     * Presence for processSnapshot is bit 0x8.
     */
    public boolean hasProcessSnapshot() {
        return (this.bitField0_ & 0x8) == 8;
    }

    public appdynamics.pb.PHPAgentProtobufs$ProcessSnapshot getProcessSnapshot() {
        if (this.processSnapshotBuilder_ == null) {
            return this.processSnapshot_;
        }
        return this.processSnapshotBuilder_.getMessage();
    }

    /**
     * Stores value and sets bit 0x8; in builder form the builder's setMessage receives value
     * unchecked here.
     */
    public appdynamics.pb.PHPAgentProtobufs$ASyncMessage$Builder setProcessSnapshot(appdynamics.pb.PHPAgentProtobufs$ProcessSnapshot value) {
        if (this.processSnapshotBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.processSnapshot_ = value;
            onChanged();
            if (appdynamics.pb.PHPAgentProtobufs.forceInit) {
                this.processSnapshotBuilder_.setMessage(value);
            }
        } else {
            this.processSnapshotBuilder_.setMessage(value);
        }
        this.bitField0_ |= 8;
        return this;
    }

    /**
     * Snapshot of builderForValue taken at call time; bit 0x8 is set only after build() returns.
     */
    public appdynamics.pb.PHPAgentProtobufs$ASyncMessage$Builder setProcessSnapshot(appdynamics.pb.PHPAgentProtobufs$ProcessSnapshot$Builder builderForValue) {
        if (this.processSnapshotBuilder_ == null) {
            this.processSnapshot_ = builderForValue.build();
            onChanged();
            if (appdynamics.pb.PHPAgentProtobufs.forceInit) {
                this.processSnapshotBuilder_.setMessage(builderForValue.build());
            }
        } else {
            this.processSnapshotBuilder_.setMessage(builderForValue.build());
        }
        this.bitField0_ |= 8;
        return this;
    }

    /**
     * Example: bit 0x8 clear, so value replaces the default directly; bit 0x8 set with a
     * non-default snapshot, so value's set fields are layered onto the current snapshot through a
     * fresh ProcessSnapshot builder.
     */
    public appdynamics.pb.PHPAgentProtobufs$ASyncMessage$Builder mergeProcessSnapshot(appdynamics.pb.PHPAgentProtobufs$ProcessSnapshot value) {
        boolean forceInit = appdynamics.pb.PHPAgentProtobufs.forceInit;
        if (this.processSnapshotBuilder_ == null) {
            if ((0x8 & this.bitField0_) == 8 && this.processSnapshot_ != appdynamics.pb.PHPAgentProtobufs$ProcessSnapshot.getDefaultInstance()) {
                this.processSnapshot_ = appdynamics.pb.PHPAgentProtobufs$ProcessSnapshot.newBuilder(this.processSnapshot_).mergeFrom(value).buildPartial();
                if (forceInit) {
                    this.processSnapshot_ = value;
                }
            } else {
                this.processSnapshot_ = value;
            }
            onChanged();
            if (forceInit) {
                this.processSnapshotBuilder_.mergeFrom(value);
            }
        } else {
            this.processSnapshotBuilder_.mergeFrom(value);
        }
        this.bitField0_ |= 8;
        return this;
    }

    /**
     * Mask -9 clears bit 0x8 after the value has been reset.
     */
    public appdynamics.pb.PHPAgentProtobufs$ASyncMessage$Builder clearProcessSnapshot() {
        if (this.processSnapshotBuilder_ == null) {
            this.processSnapshot_ = appdynamics.pb.PHPAgentProtobufs$ProcessSnapshot.getDefaultInstance();
            onChanged();
            if (appdynamics.pb.PHPAgentProtobufs.forceInit) {
                this.processSnapshotBuilder_.clear();
            }
        } else {
            this.processSnapshotBuilder_.clear();
        }
        this.bitField0_ = (-9 & this.bitField0_);
        return this;
    }

    /**
     * Marks processSnapshot present and hands out the nested builder; its changes are read back by
     * getProcessSnapshot and buildPartial.
     */
    public appdynamics.pb.PHPAgentProtobufs$ProcessSnapshot$Builder getProcessSnapshotBuilder() {
        this.bitField0_ |= 8;
        onChanged();
        return getProcessSnapshotFieldBuilder().getBuilder();
    }

    /**
     * No build happens here, so the returned view can still change if the nested builder is edited
     * later.
     */
    public appdynamics.pb.PHPAgentProtobufs$ProcessSnapshotOrBuilder getProcessSnapshotOrBuilder() {
        if (this.processSnapshotBuilder_ != null) {
            return this.processSnapshotBuilder_.getMessageOrBuilder();
        }
        return this.processSnapshot_;
    }

    /**
     * Lazy, one-time switch to builder form; processSnapshot_ is nulled so the two forms never
     * both hold a value.
     */
    private SingleFieldBuilder<appdynamics.pb.PHPAgentProtobufs$ProcessSnapshot, appdynamics.pb.PHPAgentProtobufs$ProcessSnapshot$Builder, appdynamics.pb.PHPAgentProtobufs$ProcessSnapshotOrBuilder> getProcessSnapshotFieldBuilder() {
        if (this.processSnapshotBuilder_ == null) {
            this.processSnapshotBuilder_ = new SingleFieldBuilder(this.processSnapshot_, getParentForChildren(), isClean());

            this.processSnapshot_ = null;
        }
        return this.processSnapshotBuilder_;
    }

    /**
     * Presence for appException is bit 0x10.
     */
    public boolean hasAppException() {
        return (this.bitField0_ & 0x10) == 16;
    }

    public appdynamics.pb.PHPAgentProtobufs$ExceptionInfo getAppException() {
        if (this.appExceptionBuilder_ == null) {
            return this.appException_;
        }
        return this.appExceptionBuilder_.getMessage();
    }

    /**
     * Stores value and sets bit 0x10; isInitialized never inspects this field.
     */
    public appdynamics.pb.PHPAgentProtobufs$ASyncMessage$Builder setAppException(appdynamics.pb.PHPAgentProtobufs$ExceptionInfo value) {
        if (this.appExceptionBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.appException_ = value;
            onChanged();
            if (appdynamics.pb.PHPAgentProtobufs.forceInit) {
                this.appExceptionBuilder_.setMessage(value);
            }
        } else {
            this.appExceptionBuilder_.setMessage(value);
        }
        this.bitField0_ |= 16;
        return this;
    }

    /**
     * builderForValue.build() is called before the bit is set, so a failing build leaves presence
     * unchanged.
     */
    public appdynamics.pb.PHPAgentProtobufs$ASyncMessage$Builder setAppException(appdynamics.pb.PHPAgentProtobufs$ExceptionInfo$Builder builderForValue) {
        if (this.appExceptionBuilder_ == null) {
            this.appException_ = builderForValue.build();
            onChanged();
            if (appdynamics.pb.PHPAgentProtobufs.forceInit) {
                this.appExceptionBuilder_.setMessage(builderForValue.build());
            }
        } else {
            this.appExceptionBuilder_.setMessage(builderForValue.build());
        }
        this.bitField0_ |= 16;
        return this;
    }

    /**
     * Same merge rule, guarded by bit 0x10 and the ExceptionInfo default singleton.
     */
    public appdynamics.pb.PHPAgentProtobufs$ASyncMessage$Builder mergeAppException(appdynamics.pb.PHPAgentProtobufs$ExceptionInfo value) {
        boolean forceInit = appdynamics.pb.PHPAgentProtobufs.forceInit;
        if (this.appExceptionBuilder_ == null) {
            if ((0x10 & this.bitField0_) == 16 && this.appException_ != appdynamics.pb.PHPAgentProtobufs$ExceptionInfo.getDefaultInstance()) {
                this.appException_ = appdynamics.pb.PHPAgentProtobufs$ExceptionInfo.newBuilder(this.appException_).mergeFrom(value).buildPartial();
                if (forceInit) {
                    this.appException_ = value;
                }
            } else {
                this.appException_ = value;
            }
            onChanged();
            if (forceInit) {
                this.appExceptionBuilder_.mergeFrom(value);
            }
        } else {
            this.appExceptionBuilder_.mergeFrom(value);
        }
        this.bitField0_ |= 16;
        return this;
    }

    /**
     * Mask -17 is the complement of 0x10, so only the appException bit is cleared.
     */
    public appdynamics.pb.PHPAgentProtobufs$ASyncMessage$Builder clearAppException() {
        if (this.appExceptionBuilder_ == null) {
            this.appException_ = appdynamics.pb.PHPAgentProtobufs$ExceptionInfo.getDefaultInstance();
            onChanged();
            if (appdynamics.pb.PHPAgentProtobufs.forceInit) {
                this.appExceptionBuilder_.clear();
            }
        } else {
            this.appExceptionBuilder_.clear();
        }
        this.bitField0_ = (-17 & this.bitField0_);
        return this;
    }

    /**
     * Sets bit 0x10 and switches appException to builder form for the rest of this builder's life.
     */
    public appdynamics.pb.PHPAgentProtobufs$ExceptionInfo$Builder getAppExceptionBuilder() {
        this.bitField0_ |= 16;
        onChanged();
        return getAppExceptionFieldBuilder().getBuilder();
    }

    public appdynamics.pb.PHPAgentProtobufs$ExceptionInfoOrBuilder getAppExceptionOrBuilder() {
        if (this.appExceptionBuilder_ != null) {
            return this.appExceptionBuilder_.getMessageOrBuilder();
        }
        return this.appException_;
    }

    /**
     * Wraps the current appException_ and nulls it; isClean passes this builder's clean state to
     * the new nested builder.
     */
    private SingleFieldBuilder<appdynamics.pb.PHPAgentProtobufs$ExceptionInfo, appdynamics.pb.PHPAgentProtobufs$ExceptionInfo$Builder, appdynamics.pb.PHPAgentProtobufs$ExceptionInfoOrBuilder> getAppExceptionFieldBuilder() {
        if (this.appExceptionBuilder_ == null) {
            this.appExceptionBuilder_ = new SingleFieldBuilder(this.appException_, getParentForChildren(), isClean());

            this.appException_ = null;
        }
        return this.appExceptionBuilder_;
    }

    /**
     * Presence for instanceData is bit 0x20, the highest bit used.
     */
    public boolean hasInstanceData() {
        return (this.bitField0_ & 0x20) == 32;
    }

    public appdynamics.pb.PHPAgentProtobufs$InstanceTrackingInfo getInstanceData() {
        if (this.instanceDataBuilder_ == null) {
            return this.instanceData_;
        }
        return this.instanceDataBuilder_.getMessage();
    }

    /**
     * Stores value and sets bit 0x20; when present, isInitialized requires this message to be
     * initialized.
     */
    public appdynamics.pb.PHPAgentProtobufs$ASyncMessage$Builder setInstanceData(appdynamics.pb.PHPAgentProtobufs$InstanceTrackingInfo value) {
        if (this.instanceDataBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.instanceData_ = value;
            onChanged();
            if (appdynamics.pb.PHPAgentProtobufs.forceInit) {
                this.instanceDataBuilder_.setMessage(value);
            }
        } else {
            this.instanceDataBuilder_.setMessage(value);
        }
        this.bitField0_ |= 32;
        return this;
    }

    /**
     * The built snapshot is stored, so a builder passed here can be reused without affecting this
     * field.
     */
    public appdynamics.pb.PHPAgentProtobufs$ASyncMessage$Builder setInstanceData(appdynamics.pb.PHPAgentProtobufs$InstanceTrackingInfo$Builder builderForValue) {
        if (this.instanceDataBuilder_ == null) {
            this.instanceData_ = builderForValue.build();
            onChanged();
            if (appdynamics.pb.PHPAgentProtobufs.forceInit) {
                this.instanceDataBuilder_.setMessage(builderForValue.build());
            }
        } else {
            this.instanceDataBuilder_.setMessage(builderForValue.build());
        }
        this.bitField0_ |= 32;
        return this;
    }

    /**
     * Same merge rule, guarded by bit 0x20; the default singleton is replaced rather than merged
     * into.
     */
    public appdynamics.pb.PHPAgentProtobufs$ASyncMessage$Builder mergeInstanceData(appdynamics.pb.PHPAgentProtobufs$InstanceTrackingInfo value) {
        boolean forceInit = appdynamics.pb.PHPAgentProtobufs.forceInit;
        if (this.instanceDataBuilder_ == null) {
            if ((0x20 & this.bitField0_) == 32 && this.instanceData_ != appdynamics.pb.PHPAgentProtobufs$InstanceTrackingInfo.getDefaultInstance()) {
                this.instanceData_ = appdynamics.pb.PHPAgentProtobufs$InstanceTrackingInfo.newBuilder(this.instanceData_).mergeFrom(value).buildPartial();
                if (forceInit) {
                    this.instanceData_ = value;
                }
            } else {
                this.instanceData_ = value;
            }
            onChanged();
            if (forceInit) {
                this.instanceDataBuilder_.mergeFrom(value);
            }
        } else {
            this.instanceDataBuilder_.mergeFrom(value);
        }
        this.bitField0_ |= 32;
        return this;
    }

    /**
     * Mask -33 clears bit 0x20 after the value is reset.
     */
    public appdynamics.pb.PHPAgentProtobufs$ASyncMessage$Builder clearInstanceData() {
        if (this.instanceDataBuilder_ == null) {
            this.instanceData_ = appdynamics.pb.PHPAgentProtobufs$InstanceTrackingInfo.getDefaultInstance();
            onChanged();
            if (appdynamics.pb.PHPAgentProtobufs.forceInit) {
                this.instanceDataBuilder_.clear();
            }
        } else {
            this.instanceDataBuilder_.clear();
        }
        this.bitField0_ = (-33 & this.bitField0_);
        return this;
    }

    /**
     * Marks instanceData present before handing out the nested builder, as the other get*Builder
     * methods do.
     */
    public appdynamics.pb.PHPAgentProtobufs$InstanceTrackingInfo$Builder getInstanceDataBuilder() {
        this.bitField0_ |= 32;
        onChanged();
        return getInstanceDataFieldBuilder().getBuilder();
    }

    public appdynamics.pb.PHPAgentProtobufs$InstanceTrackingInfoOrBuilder getInstanceDataOrBuilder() {
        if (this.instanceDataBuilder_ != null) {
            return this.instanceDataBuilder_.getMessageOrBuilder();
        }
        return this.instanceData_;
    }

    /**
     * Last of the five lazy switches to builder form, with the same nulling of the plain field.
     */
    private SingleFieldBuilder<appdynamics.pb.PHPAgentProtobufs$InstanceTrackingInfo, appdynamics.pb.PHPAgentProtobufs$InstanceTrackingInfo$Builder, appdynamics.pb.PHPAgentProtobufs$InstanceTrackingInfoOrBuilder> getInstanceDataFieldBuilder() {
        if (this.instanceDataBuilder_ == null) {
            this.instanceDataBuilder_ = new SingleFieldBuilder(this.instanceData_, getParentForChildren(), isClean());

            this.instanceData_ = null;
        }
        return this.instanceDataBuilder_;
    }

    /**
     * Package-visible static route to the private create().
     */
    static appdynamics.pb.PHPAgentProtobufs$ASyncMessage$Builder _access$43300() {
        return create();
    }

    /**
     * Package-visible constructor that delegates to the private parent-aware constructor; the
     * PHPAgentProtobufs$1 argument only gives it a distinct signature and is not used.
     */
    PHPAgentProtobufs$ASyncMessage$Builder(GeneratedMessage.BuilderParent parent, PHPAgentProtobufs$1 ignored) {
        this(parent);
    }
}
