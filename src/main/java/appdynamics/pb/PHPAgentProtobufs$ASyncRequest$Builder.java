/*
 * Builds an ASyncRequest protocol buffer message with three optional fields: a Type enum that
 * defaults to CONFIG, a ConfigRequest submessage and a BTInfoRequest submessage. Presence of each
 * field is tracked by one bit of bitField0_. Each submessage is held either as a plain immutable
 * value or, once its nested builder is requested, inside a SingleFieldBuilder that then owns it.
 * buildPartial copies the values and presence bits into a new message, and build also enforces
 * initialization. Stream parsing goes through the generated PARSER and is then merged field by
 * field like any other message.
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

public final class PHPAgentProtobufs$ASyncRequest$Builder extends
    GeneratedMessage.Builder<PHPAgentProtobufs$ASyncRequest$Builder>
   implements PHPAgentProtobufs$ASyncRequestOrBuilder {
  /**
   * Resolves the message descriptor through the outer PHPAgentProtobufs class, so reflection-based
   * protobuf code sees the same schema as the message class.
   */
  public static final Descriptors.Descriptor
      getDescriptor() {
    return PHPAgentProtobufs._access$44400();
  }

  /**
   * Binds the reflective field accessors to this builder and its message class;
   * ensureFieldAccessorsInitialized sets them up lazily on first use.
   */
  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return PHPAgentProtobufs._access$44500()
        .ensureFieldAccessorsInitialized(
            PHPAgentProtobufs$ASyncRequest.class, PHPAgentProtobufs$ASyncRequest$Builder.class);
  }

  private PHPAgentProtobufs$ASyncRequest$Builder() {
    maybeForceBuilderInitialization();
  }

  private PHPAgentProtobufs$ASyncRequest$Builder(
      GeneratedMessage.BuilderParent parent) {
    super(parent);
    maybeForceBuilderInitialization();
  }
  /**
   * When the message class's static check returns true, both nested field builders are created up
   * front instead of on first use.
   */
  private void maybeForceBuilderInitialization() {
    if (PHPAgentProtobufs$ASyncRequest._access$44900()) {
      getConfigReqFieldBuilder();
      getBtInfoReqFieldBuilder();
    }
  }
  private static PHPAgentProtobufs$ASyncRequest$Builder create() {
    return new PHPAgentProtobufs$ASyncRequest$Builder();
  }

  /**
   * Resets each field to its default and clears its presence bit. An existing nested builder is
   * cleared in place rather than dropped, so any builder a caller already holds stays attached.
   */
  @Override
  public PHPAgentProtobufs$ASyncRequest$Builder clear() {
    boolean controlFlag = PHPAgentProtobufs.controlFlag;
    super.clear();
    type_ = PHPAgentProtobufs$ASyncRequest$Type.CONFIG;
    bitField0_ = (bitField0_ & ~0x00000001);
    if (configReqBuilder_ == null) {
      configReq_ = PHPAgentProtobufs$ConfigRequest.getDefaultInstance();
      if (controlFlag) {
        configReqBuilder_.clear();
      }
    } else {
      configReqBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000002);
    if (btInfoReqBuilder_ == null) {
      btInfoReq_ = PHPAgentProtobufs$BTInfoRequest.getDefaultInstance();
      if (controlFlag) {
        btInfoReqBuilder_.clear();
      }
    } else {
      btInfoReqBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000004);
    return this;
  }

  /**
   * Snapshots the current state with buildPartial, which does not require initialization, and
   * merges it into a fresh builder, so an incomplete builder can still be cloned.
   */
  @Override
  public PHPAgentProtobufs$ASyncRequest$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor
      getDescriptorForType() {
    return PHPAgentProtobufs._access$44400();
  }

  @Override
  public PHPAgentProtobufs$ASyncRequest getDefaultInstanceForType() {
    return PHPAgentProtobufs$ASyncRequest.getDefaultInstance();
  }

  /**
   * Same as buildPartial, but throws if a present submessage reports itself uninitialized (see
   * isInitialized).
   */
  @Override
  public PHPAgentProtobufs$ASyncRequest build() {
    PHPAgentProtobufs$ASyncRequest result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Presence bits map one-to-one from builder to message. For example, bitField0_ = 0x5 yields
   * message bits 0x5: type and btInfoReq are present and configReq is absent. Field values are
   * copied whether or not their bit is set, so an unset type still carries CONFIG and an unset
   * submessage carries whatever value the builder holds.
   */
  @Override
  public PHPAgentProtobufs$ASyncRequest buildPartial() {
    boolean controlFlag = PHPAgentProtobufs.controlFlag;
    PHPAgentProtobufs$ASyncRequest result = new PHPAgentProtobufs$ASyncRequest(this, null);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    PHPAgentProtobufs$ASyncRequest._access$45102(result, type_);
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    if (configReqBuilder_ == null) {
      PHPAgentProtobufs$ASyncRequest._access$45202(result, configReq_);
      if (controlFlag) {
        PHPAgentProtobufs$ASyncRequest._access$45202(result, configReqBuilder_.build());
      }
    } else {
      PHPAgentProtobufs$ASyncRequest._access$45202(result, configReqBuilder_.build());
    }
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    if (btInfoReqBuilder_ == null) {
      PHPAgentProtobufs$ASyncRequest._access$45302(result, btInfoReq_);
      if (controlFlag) {
        PHPAgentProtobufs$ASyncRequest._access$45302(result, btInfoReqBuilder_.build());
      }
    } else {
      PHPAgentProtobufs$ASyncRequest._access$45302(result, btInfoReqBuilder_.build());
    }
    // The presence bits are stored only after all field values are in place.
    PHPAgentProtobufs$ASyncRequest._access$45402(result, to_bitField0_);
    onBuilt();
    return result;
  }

  /**
   * A message of this same type takes the typed, field-by-field path. Any other Message falls back
   * to the base class's reflective merge.
   */
  @Override
  public PHPAgentProtobufs$ASyncRequest$Builder mergeFrom(Message other) {
    if (other instanceof PHPAgentProtobufs$ASyncRequest) {
      return mergeFrom((PHPAgentProtobufs$ASyncRequest)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  /**
   * The identity check against the default instance skips work when there is nothing to merge.
   * Type is overwritten, submessages are merged recursively through mergeConfigReq and
   * mergeBtInfoReq, and unknown fields are carried over too.
   */
  public PHPAgentProtobufs$ASyncRequest$Builder mergeFrom(PHPAgentProtobufs$ASyncRequest other) {
    if (other == PHPAgentProtobufs$ASyncRequest.getDefaultInstance()) return this;
    if (other.hasType()) {
      setType(other.getType());
    }
    if (other.hasConfigReq()) {
      mergeConfigReq(other.getConfigReq());
    }
    if (other.hasBtInfoReq()) {
      mergeBtInfoReq(other.getBtInfoReq());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * Only submessages whose presence bit is set are checked. An absent submessage or an unset type
   * never makes the builder uninitialized.
   */
  public final boolean isInitialized() {
    if (hasConfigReq()) {
      if (!getConfigReq().isInitialized()) {
        
        return false;
      }
    }
    if (hasBtInfoReq()) {
      if (!getBtInfoReq().isInitialized()) {
        
        return false;
      }
    }
    return true;
  }

  /**
   * If parsing fails with InvalidProtocolBufferException, the partially read message is still
   * merged in the finally block before the exception propagates. The builder therefore keeps
   * whatever was decoded. For other IOExceptions parsedMessage stays null and nothing is merged.
   */
  @Override
  public PHPAgentProtobufs$ASyncRequest$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    PHPAgentProtobufs$ASyncRequest parsedMessage = null;
    try {
      parsedMessage = PHPAgentProtobufs$ASyncRequest.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (PHPAgentProtobufs$ASyncRequest) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Presence bits: 0x1 is type, 0x2 is configReq, 0x4 is btInfoReq.
   */
  private int bitField0_;

  /**
   * getType returns this CONFIG default even when hasType is false, so callers must check hasType
   * to tell an explicit CONFIG from an unset field.
   */
  private PHPAgentProtobufs$ASyncRequest$Type type_ = PHPAgentProtobufs$ASyncRequest$Type.CONFIG;
  public boolean hasType() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public PHPAgentProtobufs$ASyncRequest$Type getType() {
    return type_;
  }
  /**
   * A null value is rejected before any state changes. onChanged notifies the base builder, and
   * through it any parent builder, of the modification.
   */
  public PHPAgentProtobufs$ASyncRequest$Builder setType(PHPAgentProtobufs$ASyncRequest$Type value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    type_ = value;
    onChanged();
    return this;
  }
  /**
   * Drops the presence bit and restores the CONFIG default.
   */
  public PHPAgentProtobufs$ASyncRequest$Builder clearType() {
    bitField0_ = (bitField0_ & ~0x00000001);
    type_ = PHPAgentProtobufs$ASyncRequest$Type.CONFIG;
    onChanged();
    return this;
  }

  /**
   * Holds the value only while configReqBuilder_ is null. getConfigReqFieldBuilder moves it into
   * the field builder and nulls this field, so exactly one of the two is the live holder.
   */
  private PHPAgentProtobufs$ConfigRequest configReq_ = PHPAgentProtobufs$ConfigRequest.getDefaultInstance();
  private SingleFieldBuilder<
      PHPAgentProtobufs$ConfigRequest, PHPAgentProtobufs$ConfigRequest$Builder, PHPAgentProtobufs$ConfigRequestOrBuilder> configReqBuilder_;
  public boolean hasConfigReq() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * Reads from whichever holder is live.
   */
  public PHPAgentProtobufs$ConfigRequest getConfigReq() {
    if (configReqBuilder_ == null) {
      return configReq_;
    } else {
      return configReqBuilder_.getMessage();
    }
  }
  /**
   * When the nested builder exists, the value goes into it; otherwise it is stored directly after
   * a null check. Either way the presence bit is set.
   */
  public PHPAgentProtobufs$ASyncRequest$Builder setConfigReq(PHPAgentProtobufs$ConfigRequest value) {
    if (configReqBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      configReq_ = value;
      onChanged();
      if (PHPAgentProtobufs.controlFlag) {
        configReqBuilder_.setMessage(value);
      }
    } else {
      configReqBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000002;
    return this;
  }
  /**
   * The passed builder is built immediately, so later edits to builderForValue do not reach this
   * message.
   */
  public PHPAgentProtobufs$ASyncRequest$Builder setConfigReq(
      PHPAgentProtobufs$ConfigRequest$Builder builderForValue) {
    if (configReqBuilder_ == null) {
      configReq_ = builderForValue.build();
      onChanged();
      if (PHPAgentProtobufs.controlFlag) {
        configReqBuilder_.setMessage(builderForValue.build());
      }
    } else {
      configReqBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000002;
    return this;
  }
  /**
   * If the field is already present and not the default instance, value is merged into a copy of
   * the current message, with value's set fields winning. Otherwise value simply replaces it. For
   * example, on a fresh builder, bit 0x2 is clear, so configReq_ becomes value itself.
   */
  public PHPAgentProtobufs$ASyncRequest$Builder mergeConfigReq(PHPAgentProtobufs$ConfigRequest value) {
    boolean controlFlag = PHPAgentProtobufs.controlFlag;
    if (configReqBuilder_ == null) {
      if (((bitField0_ & 0x00000002) == 0x00000002) &&
          configReq_ != PHPAgentProtobufs$ConfigRequest.getDefaultInstance()) {
        configReq_ =
          PHPAgentProtobufs$ConfigRequest.newBuilder(configReq_).mergeFrom(value).buildPartial();
        if (controlFlag) {
          configReq_ = value;
        }
      } else {
        configReq_ = value;
      }
      onChanged();
      if (controlFlag) {
        configReqBuilder_.mergeFrom(value);
      }
    } else {
      configReqBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000002;
    return this;
  }
  /**
   * Restores the default instance, or clears the nested builder in place, and drops presence bit
   * 0x2.
   */
  public PHPAgentProtobufs$ASyncRequest$Builder clearConfigReq() {
    if (configReqBuilder_ == null) {
      configReq_ = PHPAgentProtobufs$ConfigRequest.getDefaultInstance();
      onChanged();
      if (PHPAgentProtobufs.controlFlag) {
        configReqBuilder_.clear();
      }
    } else {
      configReqBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }
  /**
   * Marks the field present before handing out the nested builder, because edits made through that
   * builder must show up in the built message. Calling this switches the field to builder mode for
   * the life of this builder.
   */
  public PHPAgentProtobufs$ConfigRequest$Builder getConfigReqBuilder() {
    bitField0_ |= 0x00000002;
    onChanged();
    return getConfigReqFieldBuilder().getBuilder();
  }
  /**
   * Gives read access without switching to builder mode, unlike getConfigReqBuilder.
   */
  public PHPAgentProtobufs$ConfigRequestOrBuilder getConfigReqOrBuilder() {
    if (configReqBuilder_ != null) {
      return configReqBuilder_.getMessageOrBuilder();
    } else {
      return configReq_;
    }
  }
  /**
   * Lazily creates the field builder, seeded with the current value and this builder's parent link
   * so nested changes propagate upward. After this, configReq_ is null and every accessor goes
   * through configReqBuilder_.
   */
  private SingleFieldBuilder<
      PHPAgentProtobufs$ConfigRequest, PHPAgentProtobufs$ConfigRequest$Builder, PHPAgentProtobufs$ConfigRequestOrBuilder> 
      getConfigReqFieldBuilder() {
    if (configReqBuilder_ == null) {
      configReqBuilder_ = new SingleFieldBuilder<
          PHPAgentProtobufs$ConfigRequest, PHPAgentProtobufs$ConfigRequest$Builder, PHPAgentProtobufs$ConfigRequestOrBuilder>(
              configReq_,
              getParentForChildren(),
              isClean());
      configReq_ = null;
    }
    return configReqBuilder_;
  }

  /**
   * Same two-holder scheme as configReq_: the plain value is live only until
   * getBtInfoReqFieldBuilder creates btInfoReqBuilder_.
   */
  private PHPAgentProtobufs$BTInfoRequest btInfoReq_ = PHPAgentProtobufs$BTInfoRequest.getDefaultInstance();
  private SingleFieldBuilder<
      PHPAgentProtobufs$BTInfoRequest, PHPAgentProtobufs$BTInfoRequest$Builder, PHPAgentProtobufs$BTInfoRequestOrBuilder> btInfoReqBuilder_;
  /**
   * Presence of btInfoReq is bit 0x4 of bitField0_.
   */
  public boolean hasBtInfoReq() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public PHPAgentProtobufs$BTInfoRequest getBtInfoReq() {
    if (btInfoReqBuilder_ == null) {
      return btInfoReq_;
    } else {
      return btInfoReqBuilder_.getMessage();
    }
  }
  /**
   * Mirrors setConfigReq for the BTInfoRequest field, using presence bit 0x4.
   */
  public PHPAgentProtobufs$ASyncRequest$Builder setBtInfoReq(PHPAgentProtobufs$BTInfoRequest value) {
    if (btInfoReqBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      btInfoReq_ = value;
      onChanged();
      if (PHPAgentProtobufs.controlFlag) {
        btInfoReqBuilder_.setMessage(value);
      }
    } else {
      btInfoReqBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000004;
    return this;
  }
  /**
   * Builds builderForValue at call time, so it is a snapshot of that builder.
   */
  public PHPAgentProtobufs$ASyncRequest$Builder setBtInfoReq(
      PHPAgentProtobufs$BTInfoRequest$Builder builderForValue) {
    if (btInfoReqBuilder_ == null) {
      btInfoReq_ = builderForValue.build();
      onChanged();
      if (PHPAgentProtobufs.controlFlag) {
        btInfoReqBuilder_.setMessage(builderForValue.build());
      }
    } else {
      btInfoReqBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000004;
    return this;
  }
  /**
   * The merge rules match mergeConfigReq: merge into an existing non-default value, otherwise
   * replace it outright.
   */
  public PHPAgentProtobufs$ASyncRequest$Builder mergeBtInfoReq(PHPAgentProtobufs$BTInfoRequest value) {
    boolean controlFlag = PHPAgentProtobufs.controlFlag;
    if (btInfoReqBuilder_ == null) {
      if (((bitField0_ & 0x00000004) == 0x00000004) &&
          btInfoReq_ != PHPAgentProtobufs$BTInfoRequest.getDefaultInstance()) {
        btInfoReq_ =
          PHPAgentProtobufs$BTInfoRequest.newBuilder(btInfoReq_).mergeFrom(value).buildPartial();
        if (controlFlag) {
          btInfoReq_ = value;
        }
      } else {
        btInfoReq_ = value;
      }
      onChanged();
      if (controlFlag) {
        btInfoReqBuilder_.mergeFrom(value);
      }
    } else {
      btInfoReqBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000004;
    return this;
  }
  /**
   * Resets to the default instance, or clears the nested builder in place, then drops bit 0x4.
   */
  public PHPAgentProtobufs$ASyncRequest$Builder clearBtInfoReq() {
    if (btInfoReqBuilder_ == null) {
      btInfoReq_ = PHPAgentProtobufs$BTInfoRequest.getDefaultInstance();
      onChanged();
      if (PHPAgentProtobufs.controlFlag) {
        btInfoReqBuilder_.clear();
      }
    } else {
      btInfoReqBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000004);
    return this;
  }
  /**
   * Sets bit 0x4 first because the returned builder may be edited later. This also switches the
   * field to builder mode for good.
   */
  public PHPAgentProtobufs$BTInfoRequest$Builder getBtInfoReqBuilder() {
    bitField0_ |= 0x00000004;
    onChanged();
    return getBtInfoReqFieldBuilder().getBuilder();
  }
  /**
   * Read-only view that leaves the field in its current storage mode.
   */
  public PHPAgentProtobufs$BTInfoRequestOrBuilder getBtInfoReqOrBuilder() {
    if (btInfoReqBuilder_ != null) {
      return btInfoReqBuilder_.getMessageOrBuilder();
    } else {
      return btInfoReq_;
    }
  }
  /**
   * Creates the BTInfoRequest field builder on first use from btInfoReq_ and then nulls the plain
   * field, keeping a single live holder.
   */
  private SingleFieldBuilder<
      PHPAgentProtobufs$BTInfoRequest, PHPAgentProtobufs$BTInfoRequest$Builder, PHPAgentProtobufs$BTInfoRequestOrBuilder> 
      getBtInfoReqFieldBuilder() {
    if (btInfoReqBuilder_ == null) {
      btInfoReqBuilder_ = new SingleFieldBuilder<
          PHPAgentProtobufs$BTInfoRequest, PHPAgentProtobufs$BTInfoRequest$Builder, PHPAgentProtobufs$BTInfoRequestOrBuilder>(
              btInfoReq_,
              getParentForChildren(),
              isClean());
      btInfoReq_ = null;
    }
    return btInfoReqBuilder_;
  }

  /**
   * Package-visible static route to the private create() factory.
   */
  static PHPAgentProtobufs$ASyncRequest$Builder _access$44700() {
    return create();
  }

  /**
   * Package-visible constructor that delegates to the parent-attached constructor.
   */
  PHPAgentProtobufs$ASyncRequest$Builder(GeneratedMessage.BuilderParent parent, PHPAgentProtobufs$1 ignored) {
    this(parent);
  }
}
