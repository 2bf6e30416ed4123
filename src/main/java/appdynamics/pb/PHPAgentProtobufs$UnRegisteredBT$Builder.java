/*
 * Mutable builder for the UnRegisteredBT message, which has a required BTInfo in field 1 and an
 * optional int64 in field 2. It records which fields are set in bitField0_, using bit 0x1 for
 * field 1 and bit 0x2 for field 2, and produces immutable messages through buildPartial and build.
 * The BTInfo value is held directly in btInfo_ until getBtInfoFieldBuilder runs. After that,
 * btInfo_ is set to null and btInfoBuilder_ owns the value. Stream input is first parsed into a
 * whole message by PARSER and then merged field by field, so parsing and merging share one code
 * path.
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
   * <pre>
   * UnRegistered BT
   * </pre>
   */
  public final class PHPAgentProtobufs$UnRegisteredBT$Builder extends
      GeneratedMessage.Builder<PHPAgentProtobufs$UnRegisteredBT$Builder> implements
      PHPAgentProtobufs$UnRegisteredBTOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return PHPAgentProtobufs.internal_static_appdynamics_pb_UnRegisteredBT_descriptor;
    }

    protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return PHPAgentProtobufs.internal_static_appdynamics_pb_UnRegisteredBT_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              PHPAgentProtobufs$UnRegisteredBT.class, PHPAgentProtobufs$UnRegisteredBT$Builder.class);
    }

    // Construct using PHPAgentProtobufs$UnRegisteredBT.newBuilder()
    private PHPAgentProtobufs$UnRegisteredBT$Builder() {
      // Both constructors run this, so the choice of field-builder mode is made the same way
      // whether or not the builder has a parent.
      maybeForceBuilderInitialization();
    }

    private PHPAgentProtobufs$UnRegisteredBT$Builder(
        GeneratedMessage.BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    /**
     * When the message class reports alwaysUseFieldBuilders, the nested BTInfo field builder is
     * created eagerly. Otherwise it is created lazily on the first getBtInfoBuilder call.
     */
    private void maybeForceBuilderInitialization() {
      if (PHPAgentProtobufs$UnRegisteredBT.alwaysUseFieldBuilders()) {
        getBtInfoFieldBuilder();
      }
    }
    private static PHPAgentProtobufs$UnRegisteredBT$Builder create() {
      return new PHPAgentProtobufs$UnRegisteredBT$Builder();
    }

    @Override
    public PHPAgentProtobufs$UnRegisteredBT$Builder clear() {
      super.clear();
      if (btInfoBuilder_ == null) {
        btInfo_ = PHPAgentProtobufs$BTInfo.getDefaultInstance();
        if (PHPAgentProtobufs.extraPathEnabled) {
          btInfoBuilder_.clear();
        }
      } else {
        btInfoBuilder_.clear();
      }
      // Clearing drops the presence bit of the required btInfo too, so build fails until btInfo is
      // set again.
      bitField0_ = (bitField0_ & ~0x00000001);
      customMatchPointDefinitionId_ = 0L;
      bitField0_ = (bitField0_ & ~0x00000002);
      return this;
    }

    @Override
    public PHPAgentProtobufs$UnRegisteredBT$Builder clone() {
      // Copies through a partial build, so a builder still missing the required btInfo can be
      // cloned. The copy is a new builder with no parent.
      return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor
        getDescriptorForType() {
      return PHPAgentProtobufs.internal_static_appdynamics_pb_UnRegisteredBT_descriptor;
    }

    @Override
    public PHPAgentProtobufs$UnRegisteredBT getDefaultInstanceForType() {
      return PHPAgentProtobufs$UnRegisteredBT.getDefaultInstance();
    }

    @Override
    public PHPAgentProtobufs$UnRegisteredBT build() {
      // Unlike buildPartial, this throws an UninitializedMessageException when btInfo is missing
      // or is itself uninitialized.
      PHPAgentProtobufs$UnRegisteredBT result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public PHPAgentProtobufs$UnRegisteredBT buildPartial() {
      PHPAgentProtobufs$UnRegisteredBT result = new PHPAgentProtobufs$UnRegisteredBT(this, null);
      // Presence bits are copied one by one into a fresh mask, so only the two known field bits
      // reach the message. Values go in through the message's package-level assign helpers because
      // its fields are private.
      int from_bitField0_ = bitField0_;
      int to_bitField0_ = 0;
      if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
        to_bitField0_ |= 0x00000001;
      }
      if (btInfoBuilder_ == null) {
        PHPAgentProtobufs$UnRegisteredBT.assignBtInfo(result, btInfo_);
        if (PHPAgentProtobufs.extraPathEnabled) {
          PHPAgentProtobufs$UnRegisteredBT.assignBtInfo(result, btInfoBuilder_.build());
        }
      } else {
        PHPAgentProtobufs$UnRegisteredBT.assignBtInfo(result, btInfoBuilder_.build());
      }
      if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
        to_bitField0_ |= 0x00000002;
      }
      // The long is copied whether or not bit 0x2 is set. The result still reports it absent when
      // the bit is clear.
      PHPAgentProtobufs$UnRegisteredBT.assignCustomMatchPointDefinitionId(result, customMatchPointDefinitionId_);
      PHPAgentProtobufs$UnRegisteredBT.assignBitField0(result, to_bitField0_);
      // Tells the GeneratedMessage.Builder base that the current state has been handed out, so a
      // later change notifies any parent builder.
      onBuilt();
      return result;
    }

    @Override
    public PHPAgentProtobufs$UnRegisteredBT$Builder mergeFrom(Message other) {
      // Messages of the same type take the typed overload below. Any other Message goes through
      // the base class's reflective field-by-field merge.
      if (other instanceof PHPAgentProtobufs$UnRegisteredBT) {
        return mergeFrom((PHPAgentProtobufs$UnRegisteredBT)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public PHPAgentProtobufs$UnRegisteredBT$Builder mergeFrom(PHPAgentProtobufs$UnRegisteredBT other) {
      // Merging the shared default instance is skipped by identity. A set btInfo is merged
      // recursively, a set int64 overwrites, and unknown fields are appended.
      if (other == PHPAgentProtobufs$UnRegisteredBT.getDefaultInstance()) return this;
      if (other.hasBtInfo()) {
        mergeBtInfo(other.getBtInfo());
      }
      if (other.hasCustomMatchPointDefinitionId()) {
        setCustomMatchPointDefinitionId(other.getCustomMatchPointDefinitionId());
      }
      this.mergeUnknownFields(other.getUnknownFields());
      return this;
    }

    public final boolean isInitialized() {
      // Same rule as the message's isInitialized: btInfo must be present and itself initialized.
      // Field 2 is optional and is not checked.
      if (!hasBtInfo()) {
        
        return false;
      }
      if (!getBtInfo().isInitialized()) {
        
        return false;
      }
      return true;
    }

    @Override
    public PHPAgentProtobufs$UnRegisteredBT$Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      PHPAgentProtobufs$UnRegisteredBT parsedMessage = null;
      // On a parse error, the partial message carried by the exception is still merged in the
      // finally block before the exception propagates. Fields read before the failure are
      // therefore kept.
      try {
        parsedMessage = PHPAgentProtobufs$UnRegisteredBT.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (PHPAgentProtobufs$UnRegisteredBT) e.getUnfinishedMessage();
        throw e;
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Presence mask: 0x1 means btInfo was set and 0x2 means customMatchPointDefinitionId was set.
     */
    private int bitField0_;

    // required BTInfo btInfo = 1;
    private PHPAgentProtobufs$BTInfo btInfo_ = PHPAgentProtobufs$BTInfo.getDefaultInstance();
    /**
     * Null until getBtInfoFieldBuilder runs. Once created, it holds the BTInfo value and btInfo_
     * is no longer read.
     */
    private SingleFieldBuilder<
        PHPAgentProtobufs$BTInfo, PHPAgentProtobufs$BTInfo$Builder, PHPAgentProtobufs$BTInfoOrBuilder> btInfoBuilder_;
    /**
     * <code>required BTInfo btInfo = 1;</code>
     */
    public boolean hasBtInfo() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required BTInfo btInfo = 1;</code>
     */
    public PHPAgentProtobufs$BTInfo getBtInfo() {
      // Yields the BTInfo default instance rather than null when the field was never set, so
      // callers need hasBtInfo to tell absent from empty.
      if (btInfoBuilder_ == null) {
        return btInfo_;
      } else {
        return btInfoBuilder_.getMessage();
      }
    }
    /**
     * <code>required BTInfo btInfo = 1;</code>
     */
    public PHPAgentProtobufs$UnRegisteredBT$Builder setBtInfo(PHPAgentProtobufs$BTInfo value) {
      if (btInfoBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        btInfo_ = value;
        onChanged();
        if (PHPAgentProtobufs.extraPathEnabled) {
          btInfoBuilder_.setMessage(value);
        }
      } else {
        btInfoBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000001;
      return this;
    }
    /**
     * <code>required BTInfo btInfo = 1;</code>
     */
    public PHPAgentProtobufs$UnRegisteredBT$Builder setBtInfo(
        PHPAgentProtobufs$BTInfo$Builder builderForValue) {
      if (btInfoBuilder_ == null) {
        // The given builder is built at once, so later edits to builderForValue are not seen here.
        // This build throws if that BTInfo is uninitialized.
        btInfo_ = builderForValue.build();
        onChanged();
        if (PHPAgentProtobufs.extraPathEnabled) {
          btInfoBuilder_.setMessage(builderForValue.build());
        }
      } else {
        btInfoBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000001;
      return this;
    }
    /**
     * <code>required BTInfo btInfo = 1;</code>
     */
    public PHPAgentProtobufs$UnRegisteredBT$Builder mergeBtInfo(PHPAgentProtobufs$BTInfo value) {
      boolean extraPathEnabled = PHPAgentProtobufs.extraPathEnabled;
      if (btInfoBuilder_ == null) {
        // The incoming value is merged into the existing one only when a value was set and is not
        // the default instance. Otherwise it simply replaces it; for example, with bit 0x1 clear,
        // merging X stores X unchanged.
        if (((bitField0_ & 0x00000001) == 0x00000001) &&
            btInfo_ != PHPAgentProtobufs$BTInfo.getDefaultInstance()) {
          btInfo_ =
            PHPAgentProtobufs$BTInfo.newBuilder(btInfo_).mergeFrom(value).buildPartial();
          if (extraPathEnabled) {
            btInfo_ = value;
          }
        } else {
          btInfo_ = value;
        }
        onChanged();
        if (extraPathEnabled) {
          btInfoBuilder_.mergeFrom(value);
        }
      } else {
        btInfoBuilder_.mergeFrom(value);
      }
      bitField0_ |= 0x00000001;
      return this;
    }
    /**
     * <code>required BTInfo btInfo = 1;</code>
     */
    public PHPAgentProtobufs$UnRegisteredBT$Builder clearBtInfo() {
      if (btInfoBuilder_ == null) {
        btInfo_ = PHPAgentProtobufs$BTInfo.getDefaultInstance();
        onChanged();
        if (PHPAgentProtobufs.extraPathEnabled) {
          btInfoBuilder_.clear();
        }
      } else {
        btInfoBuilder_.clear();
      }
      bitField0_ = (bitField0_ & ~0x00000001);
      return this;
    }
    /**
     * <code>required BTInfo btInfo = 1;</code>
     */
    public PHPAgentProtobufs$BTInfo$Builder getBtInfoBuilder() {
      // Handing out a mutable nested builder marks btInfo present at once, because edits made to
      // it must appear in the next build. It also switches storage to the field builder for the
      // life of this builder.
      bitField0_ |= 0x00000001;
      onChanged();
      return getBtInfoFieldBuilder().getBuilder();
    }
    /**
     * <code>required BTInfo btInfo = 1;</code>
     */
    public PHPAgentProtobufs$BTInfoOrBuilder getBtInfoOrBuilder() {
      // Returns a read-only view without forcing field-builder mode, unlike getBtInfoBuilder.
      if (btInfoBuilder_ != null) {
        return btInfoBuilder_.getMessageOrBuilder();
      } else {
        return btInfo_;
      }
    }
    /**
     * <code>required BTInfo btInfo = 1;</code>
     */
    private SingleFieldBuilder<
        PHPAgentProtobufs$BTInfo, PHPAgentProtobufs$BTInfo$Builder, PHPAgentProtobufs$BTInfoOrBuilder> 
        getBtInfoFieldBuilder() {
      if (btInfoBuilder_ == null) {
        // The field builder is seeded with the current value, linked to this builder's parent
        // notifications and given the clean state. Afterwards btInfo_ is set to null so the value
        // has one owner.
        btInfoBuilder_ = new SingleFieldBuilder<
            PHPAgentProtobufs$BTInfo, PHPAgentProtobufs$BTInfo$Builder, PHPAgentProtobufs$BTInfoOrBuilder>(
                btInfo_,
                getParentForChildren(),
                isClean());
        btInfo_ = null;
      }
      return btInfoBuilder_;
    }

    // optional int64 customMatchPointDefinitionId = 2;
    private long customMatchPointDefinitionId_ ;
    /**
     * <code>optional int64 customMatchPointDefinitionId = 2;</code>
     */
    public boolean hasCustomMatchPointDefinitionId() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional int64 customMatchPointDefinitionId = 2;</code>
     */
    public long getCustomMatchPointDefinitionId() {
      return customMatchPointDefinitionId_;
    }
    /**
     * <code>optional int64 customMatchPointDefinitionId = 2;</code>
     */
    public PHPAgentProtobufs$UnRegisteredBT$Builder setCustomMatchPointDefinitionId(long value) {
      // Any long, including 0, sets bit 0x2. An explicit 0 is therefore reported present and
      // serialized.
      bitField0_ |= 0x00000002;
      customMatchPointDefinitionId_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>optional int64 customMatchPointDefinitionId = 2;</code>
     */
    public PHPAgentProtobufs$UnRegisteredBT$Builder clearCustomMatchPointDefinitionId() {
      // Drops the presence bit and restores 0, the value buildPartial then copies.
      bitField0_ = (bitField0_ & ~0x00000002);
      customMatchPointDefinitionId_ = 0L;
      onChanged();
      return this;
    }

    // Package-level entry points used by PHPAgentProtobufs$UnRegisteredBT.
    static PHPAgentProtobufs$UnRegisteredBT$Builder newInstance() {
      // Entry point for PHPAgentProtobufs$UnRegisteredBT.newBuilder, since the no-argument
      // constructor is private.
      return create();
    }

    /**
     * Package-visible constructor used by the message's newBuilderForType(parent). The second
     * argument is unused and only sets this signature apart from the private one.
     */
    PHPAgentProtobufs$UnRegisteredBT$Builder(GeneratedMessage.BuilderParent parent, PHPAgentProtobufs$1 ignored) {
      this(parent);
    }
  }
