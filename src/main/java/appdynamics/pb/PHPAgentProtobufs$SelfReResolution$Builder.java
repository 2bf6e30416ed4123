/*
 * Builds SelfReResolution messages, whose single field is a required int64 backendId (field 1)
 * with its presence kept in bit 0x1 of bitField0_. Values arrive through setBackendId, through the
 * mergeFrom overloads from another message, or through parsing from a CodedInputStream.
 * buildPartial copies the value and the presence bit into a new message via the message's static
 * setters, and build adds the check that rejects a message missing backendId.
 */
package appdynamics.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

public final class PHPAgentProtobufs$SelfReResolution$Builder extends GeneratedMessage.Builder<PHPAgentProtobufs$SelfReResolution$Builder> implements PHPAgentProtobufs$SelfReResolutionOrBuilder {
  private int bitField0_;
  
  public static final Descriptors.Descriptor getDescriptor() {
    return PHPAgentProtobufs._access$30500();
  }
  
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return PHPAgentProtobufs._access$30600()
      .ensureFieldAccessorsInitialized(PHPAgentProtobufs$SelfReResolution.class, PHPAgentProtobufs$SelfReResolution$Builder.class);
  }
  
  private PHPAgentProtobufs$SelfReResolution$Builder()
  {
    maybeForceBuilderInitialization();
  }
  
  private PHPAgentProtobufs$SelfReResolution$Builder(GeneratedMessage.BuilderParent parent) {
    super(parent);
    maybeForceBuilderInitialization();
  }
  private void maybeForceBuilderInitialization() {
    if (PHPAgentProtobufs$SelfReResolution._access$31000()) {}
  }
  
  private static PHPAgentProtobufs$SelfReResolution$Builder create()
  {
    return new PHPAgentProtobufs$SelfReResolution$Builder();
  }
  
  @Override
  public PHPAgentProtobufs$SelfReResolution$Builder clear()
  {
    super.clear();
    backendId_ = 0L;
    // 0xFFFFFFFE clears only bit 0x1, dropping backendId's presence while leaving any other bits
    // untouched.
    bitField0_ &= 0xFFFFFFFE;
    return this;
  }
  
  @Override
  public PHPAgentProtobufs$SelfReResolution$Builder clone() {
    // Uses buildPartial, so cloning works even before the required backendId is set.
    return create().mergeFrom(buildPartial());
  }
  
  public Descriptors.Descriptor getDescriptorForType()
  {
    return PHPAgentProtobufs._access$30500();
  }
  
  @Override
  public PHPAgentProtobufs$SelfReResolution getDefaultInstanceForType() { return PHPAgentProtobufs$SelfReResolution.getDefaultInstance(); }
  
  @Override
  public PHPAgentProtobufs$SelfReResolution build()
  {
    PHPAgentProtobufs$SelfReResolution result = buildPartial();
    // buildPartial itself never checks, so this is where a missing required field becomes an
    // exception.
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }
  
  @Override
  public PHPAgentProtobufs$SelfReResolution buildPartial() {
    PHPAgentProtobufs$SelfReResolution result = new PHPAgentProtobufs$SelfReResolution(this, null);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    // Only the presence bit is translated; backendId_ is copied even when unset, so an unset field
    // carries 0 with hasBackendId false.
    if ((from_bitField0_ & 0x1) == 1) {
      to_bitField0_ |= 0x1;
    }
    PHPAgentProtobufs$SelfReResolution._access$31202(result, backendId_);
    PHPAgentProtobufs$SelfReResolution._access$31302(result, to_bitField0_);
    onBuilt();
    return result;
  }
  
  @Override
  public PHPAgentProtobufs$SelfReResolution$Builder mergeFrom(Message other) {
    // Messages of the same type take the field-by-field path below, and any other Message goes
    // through the superclass merge.
    if ((other instanceof PHPAgentProtobufs$SelfReResolution)) {
      return mergeFrom((PHPAgentProtobufs$SelfReResolution)other);
    }
    super.mergeFrom(other);
    return this;
  }
  
  /**
   * Merging the default instance would change nothing, so it returns early; otherwise backendId is
   * overwritten only when other has it, and unknown fields are combined.
   */
  public PHPAgentProtobufs$SelfReResolution$Builder mergeFrom(PHPAgentProtobufs$SelfReResolution other) { if (other == PHPAgentProtobufs$SelfReResolution.getDefaultInstance()) return this;
    if (other.hasBackendId()) {
      setBackendId(other.getBackendId());
    }
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }
  

  public final boolean isInitialized()
  {
    // backendId is required, so a builder without it is not initialized.
    if (!hasBackendId()) {
      return false;
    }
    return true;
  }
  
  /**
   * Whatever was parsed before an error is still merged in the finally block before the exception
   * is rethrown, so the builder keeps the partial data.
   */
  @Override
  public PHPAgentProtobufs$SelfReResolution$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
  {
    PHPAgentProtobufs$SelfReResolution parsedMessage = null;
    try {
      parsedMessage = PHPAgentProtobufs$SelfReResolution.PARSER.parsePartialFrom(input, extensionRegistry);

    }
    catch (InvalidProtocolBufferException e)
    {
      parsedMessage = (PHPAgentProtobufs$SelfReResolution)e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  

  private long backendId_;
  

  public boolean hasBackendId()
  {
    return (bitField0_ & 0x1) == 1;
  }
  public long getBackendId() { return backendId_; }
  public PHPAgentProtobufs$SelfReResolution$Builder setBackendId(long value) {
    // Presence is set together with the value, so setBackendId(0) still counts as set; onChanged
    // notifies a parent builder, if there is one.
    bitField0_ |= 0x1;
    backendId_ = value;
    onChanged();
    return this;
  }
  public PHPAgentProtobufs$SelfReResolution$Builder clearBackendId() {
    // Leaves the field in the same state that clear() does.
    bitField0_ &= 0xFFFFFFFE;
    backendId_ = 0L;
    onChanged();
    return this;
  }
  
  /**
   * Exposes the private create factory to other classes of the package.
   */
  static PHPAgentProtobufs$SelfReResolution$Builder _access$30800() {
    return create();
  }
  
  /**
   * Package-private path to the constructor that takes a parent; the second argument is ignored.
   */
  PHPAgentProtobufs$SelfReResolution$Builder(GeneratedMessage.BuilderParent parent, PHPAgentProtobufs$1 o) {
    this(parent);
  }
}
