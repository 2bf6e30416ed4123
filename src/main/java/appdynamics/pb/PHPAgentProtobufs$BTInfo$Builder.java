/*
 * Mutable builder for BTInfo messages with two required fields, internalName_ (bytes) and
 * entryPointType_, each paired with a presence bit in bitField0_. Setters reject null, set the bit
 * and call onChanged. buildPartial copies the values and bits into a new BTInfo through its static
 * _access setters. build also throws if either field is unset. The mergeFrom overloads copy only
 * the fields present in the source, so values already in the builder stay unless the source
 * supplies them.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

public final class PHPAgentProtobufs$BTInfo$Builder extends
    GeneratedMessage.Builder<PHPAgentProtobufs$BTInfo$Builder>
   implements PHPAgentProtobufs$BTInfoOrBuilder {
  public static final Descriptors.Descriptor
      getDescriptor() {
    return PHPAgentProtobufs._access$41100();
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return PHPAgentProtobufs._access$41200()
               .ensureFieldAccessorsInitialized(
                   PHPAgentProtobufs$BTInfo.class, PHPAgentProtobufs$BTInfo$Builder.class);
  }


  private PHPAgentProtobufs$BTInfo$Builder() {
    maybeForceBuilderInitialization();
  }

  PHPAgentProtobufs$BTInfo$Builder(
      GeneratedMessage.BuilderParent parent) {
    super(parent);
    maybeForceBuilderInitialization();
  }
  private void maybeForceBuilderInitialization() {
    if (PHPAgentProtobufs$BTInfo._access$41600()) {
    }
  }
  private static PHPAgentProtobufs$BTInfo$Builder create() {
    return new PHPAgentProtobufs$BTInfo$Builder();
  }

  /**
   * Resets both values and both bits; for example, a bitField0_ of 0x3 becomes 0.
   */
  public PHPAgentProtobufs$BTInfo$Builder clear() {
    super.clear();
    internalName_ = ByteString.EMPTY;
    bitField0_ = (bitField0_ & ~0x00000001);
    entryPointType_ = EPType$EntryPointType.PHP_WEB;
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  public PHPAgentProtobufs$BTInfo$Builder clone() {
    // Goes through buildPartial, so cloning also works while required fields are still unset.
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor
      getDescriptorForType() {
    return PHPAgentProtobufs._access$41100();
  }

  public PHPAgentProtobufs$BTInfo getDefaultInstanceForType() {
    return PHPAgentProtobufs$BTInfo.getDefaultInstance();
  }

  public PHPAgentProtobufs$BTInfo build() {
    PHPAgentProtobufs$BTInfo result = buildPartial();
    if (!result.isInitialized()) {
      // Fails when either required field's bit is clear, even though buildPartial has already
      // produced a message.
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public PHPAgentProtobufs$BTInfo buildPartial() {
    PHPAgentProtobufs$BTInfo result = new PHPAgentProtobufs$BTInfo(this, null);
    int from_bitField0_ = bitField0_;
    // Only the presence bits depend on what was set; both values are copied unconditionally, so an
    // unset field carries its default value (empty bytes or PHP_WEB).
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    PHPAgentProtobufs$BTInfo._access$41802(result, internalName_);
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    PHPAgentProtobufs$BTInfo._access$41902(result, entryPointType_);
    // The bits are written after the values, and has* on the result reports only what was set
    // here.
    PHPAgentProtobufs$BTInfo._access$42002(result, to_bitField0_);
    onBuilt();
    return result;
  }

  public PHPAgentProtobufs$BTInfo$Builder mergeFrom(Message other) {
    if (other instanceof PHPAgentProtobufs$BTInfo) {
      return mergeFrom((PHPAgentProtobufs$BTInfo)other);
    } else {
      // Messages of any other type are merged through the superclass's descriptor-based merge.
      super.mergeFrom(other);
      return this;
    }
  }

  public PHPAgentProtobufs$BTInfo$Builder mergeFrom(PHPAgentProtobufs$BTInfo other) {
    // An identity check: merging the default instance adds nothing, so the builder is returned
    // unchanged.
    if (other == PHPAgentProtobufs$BTInfo.getDefaultInstance()) return this;
    if (other.hasInternalName()) {
      setInternalName(other.getInternalName());
    }
    if (other.hasEntryPointType()) {
      setEntryPointType(other.getEntryPointType());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * Checked fresh on every call, unlike the message, because the builder's fields can change.
   */
  public final boolean isInitialized() {
    if (!hasInternalName()) {
      
      return false;
    }
    if (!hasEntryPointType()) {
      
      return false;
    }
    return true;
  }

  public PHPAgentProtobufs$BTInfo$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    PHPAgentProtobufs$BTInfo parsedMessage = null;
    try {
      parsedMessage = PHPAgentProtobufs$BTInfo.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // On a parse error, the part read so far is recovered. The finally block merges it into this
      // builder before the exception propagates, so input that breaks off after InternalName still
      // leaves that name set.
      parsedMessage = (PHPAgentProtobufs$BTInfo) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  // required bytes InternalName
  private com.google.protobuf.ByteString internalName_ = com.google.protobuf.ByteString.EMPTY;
  public boolean hasInternalName() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public com.google.protobuf.ByteString getInternalName() {
    return internalName_;
  }
  public PHPAgentProtobufs$BTInfo$Builder setInternalName(com.google.protobuf.ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
    internalName_ = value;
    onChanged();
    return this;
  }
  public PHPAgentProtobufs$BTInfo$Builder clearInternalName() {
    bitField0_ = (bitField0_ & ~0x00000001);
    // Restores the default instance's value, which matches the empty bytes the field starts with.
    internalName_ = PHPAgentProtobufs$BTInfo.getDefaultInstance().getInternalName();
    onChanged();
    return this;
  }

  // required EntryPointType
  private EPType$EntryPointType entryPointType_ = EPType$EntryPointType.PHP_WEB;
  public boolean hasEntryPointType() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public EPType$EntryPointType getEntryPointType() {
    return entryPointType_;
  }
  public PHPAgentProtobufs$BTInfo$Builder setEntryPointType(EPType$EntryPointType value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
    entryPointType_ = value;
    onChanged();
    return this;
  }
  public PHPAgentProtobufs$BTInfo$Builder clearEntryPointType() {
    bitField0_ = (bitField0_ & ~0x00000002);
    entryPointType_ = EPType$EntryPointType.PHP_WEB;
    onChanged();
    return this;
  }

  // Entry points for the message class, which cannot reach the private members directly.
  static PHPAgentProtobufs$BTInfo$Builder _access$41400() {
    // Same as createBuilder: both return a new, empty builder from create.
    return create();
  }

  PHPAgentProtobufs$BTInfo$Builder(GeneratedMessage.BuilderParent parent, PHPAgentProtobufs$1 marker) {
    this(parent);
  }

    static PHPAgentProtobufs$BTInfo$Builder createBuilder() {
        // Package-level factory with the same result as _access$41400.
        return create();
    }
}
