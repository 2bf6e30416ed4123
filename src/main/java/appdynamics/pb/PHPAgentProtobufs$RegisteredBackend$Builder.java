/*
 * Accumulates values for a RegisteredBackend message, an exit point type, a backend ID, a
 * component ID and a foreign-app flag, and produces messages from them. Each setter records
 * presence in bitField0_ and calls onChanged; clear and the clearX methods reset values to
 * defaults and drop the bits. buildPartial copies every value and presence bit into a new message
 * through its static accessors, and build adds a check that the two required fields are present.
 * The mergeFrom overloads copy only present fields, from another message or from parsed bytes.
 */
package appdynamics.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

public final class PHPAgentProtobufs$RegisteredBackend$Builder extends
    GeneratedMessage.Builder<PHPAgentProtobufs$RegisteredBackend$Builder>
   implements PHPAgentProtobufs$RegisteredBackendOrBuilder {
  public static final Descriptors.Descriptor
      getDescriptor() {
    return PHPAgentProtobufs._access$71300();
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return PHPAgentProtobufs._access$71400()
        .ensureFieldAccessorsInitialized(
            PHPAgentProtobufs$RegisteredBackend.class, PHPAgentProtobufs$RegisteredBackend$Builder.class);
  }

  /**
   * Constructors are private; instances come from create(), reached through _access$71600, or from
   * the parent-aware constructor at the end.
   */
  private PHPAgentProtobufs$RegisteredBackend$Builder() {
    maybeForceBuilderInitialization();
  }

  private PHPAgentProtobufs$RegisteredBackend$Builder(
      GeneratedMessage.BuilderParent parent) {
    super(parent);
    maybeForceBuilderInitialization();
  }
  private void maybeForceBuilderInitialization() {
    if (PHPAgentProtobufs$RegisteredBackend._access$71800()) {
    }
  }
  private static PHPAgentProtobufs$RegisteredBackend$Builder create() {
    return new PHPAgentProtobufs$RegisteredBackend$Builder();
  }

  /**
   * Resets each field to its default and clears its bit; EXIT_HTTP is the default exit point type,
   * so a cleared builder returns that value while hasExitPointType is false.
   */
  public PHPAgentProtobufs$RegisteredBackend$Builder clear() {
    super.clear();
    exitPointType_ = EPType$ExitPointType.EXIT_HTTP;
    bitField0_ = (bitField0_ & ~0x00000001);
    backendID_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000002);
    componentID_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000004);
    componentIsForeignAppID_ = false;
    bitField0_ = (bitField0_ & ~0x00000008);
    return this;
  }

  /**
   * Copies through buildPartial, so the clone holds the same fields even when required ones are
   * missing.
   */
  public PHPAgentProtobufs$RegisteredBackend$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor
      getDescriptorForType() {
    return PHPAgentProtobufs._access$71300();
  }

  public PHPAgentProtobufs$RegisteredBackend getDefaultInstanceForType() {
    return PHPAgentProtobufs$RegisteredBackend.getDefaultInstance();
  }

  /**
   * Throws if exitPointType or backendID is unset; the other two fields are optional.
   */
  public PHPAgentProtobufs$RegisteredBackend build() {
    PHPAgentProtobufs$RegisteredBackend result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Values are copied whether or not their bit is set, and bits map one to one: 0x1 exit point
   * type, 0x2 backend ID, 0x4 component ID, 0x8 foreign-app flag. Builder bits 0x3 give a message
   * with only the first two present.
   */
  public PHPAgentProtobufs$RegisteredBackend buildPartial() {
    PHPAgentProtobufs$RegisteredBackend result = new PHPAgentProtobufs$RegisteredBackend(this, null);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    PHPAgentProtobufs$RegisteredBackend._access$72002(result, exitPointType_);
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    PHPAgentProtobufs$RegisteredBackend._access$72102(result, backendID_);
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    PHPAgentProtobufs$RegisteredBackend._access$72202(result, componentID_);
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    PHPAgentProtobufs$RegisteredBackend._access$72302(result, componentIsForeignAppID_);
    // The presence bits are assigned in one step after all values.
    PHPAgentProtobufs$RegisteredBackend._access$72402(result, to_bitField0_);
    onBuilt();
    return result;
  }

  /**
   * Messages of this exact type take the typed path below; any other message falls back to
   * reflective merging in the superclass.
   */
  public PHPAgentProtobufs$RegisteredBackend$Builder mergeFrom(Message other) {
    if (other instanceof PHPAgentProtobufs$RegisteredBackend) {
      return mergeFrom((PHPAgentProtobufs$RegisteredBackend)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public PHPAgentProtobufs$RegisteredBackend$Builder mergeFrom(PHPAgentProtobufs$RegisteredBackend other) {
    // Merging the default instance changes nothing. Otherwise only fields present in other
    // overwrite this builder, absent ones keep their current values, and unknown fields are merged
    // rather than replaced.
    if (other == PHPAgentProtobufs$RegisteredBackend.getDefaultInstance()) return this;
    if (other.hasExitPointType()) {
      setExitPointType(other.getExitPointType());
    }
    if (other.hasBackendID()) {
      setBackendID(other.getBackendID());
    }
    if (other.hasComponentID()) {
      setComponentID(other.getComponentID());
    }
    if (other.hasComponentIsForeignAppID()) {
      setComponentIsForeignAppID(other.getComponentIsForeignAppID());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    if (!hasExitPointType()) {
      
      return false;
    }
    if (!hasBackendID()) {
      
      return false;
    }
    return true;
  }

  /**
   * Parses a whole message, then merges it. If parsing fails, the partial message from the
   * exception is still merged in the finally block before the exception propagates, so the builder
   * keeps what was read.
   */
  public PHPAgentProtobufs$RegisteredBackend$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    PHPAgentProtobufs$RegisteredBackend parsedMessage = null;
    try {
      parsedMessage = PHPAgentProtobufs$RegisteredBackend.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (PHPAgentProtobufs$RegisteredBackend) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Presence bits, in the same layout as buildPartial.
   */
  private int bitField0_;

  private EPType$ExitPointType exitPointType_ = EPType$ExitPointType.EXIT_HTTP;
  public boolean hasExitPointType() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public EPType$ExitPointType getExitPointType() {
    return exitPointType_;
  }
  /**
   * Null is rejected because the enum field has no null state; onChanged lets a parent builder
   * learn of the change.
   */
  public PHPAgentProtobufs$RegisteredBackend$Builder setExitPointType(EPType$ExitPointType value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    exitPointType_ = value;
    onChanged();
    return this;
  }
  public PHPAgentProtobufs$RegisteredBackend$Builder clearExitPointType() {
    bitField0_ = (bitField0_ & ~0x00000001);
    exitPointType_ = EPType$ExitPointType.EXIT_HTTP;
    onChanged();
    return this;
  }

  private long backendID_ ;
  public boolean hasBackendID() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public long getBackendID() {
    return backendID_;
  }
  /**
   * Any long, including 0, counts as present once set; hasBackendID reads the bit, not the value.
   */
  public PHPAgentProtobufs$RegisteredBackend$Builder setBackendID(long value) {
    bitField0_ |= 0x00000002;
    backendID_ = value;
    onChanged();
    return this;
  }
  public PHPAgentProtobufs$RegisteredBackend$Builder clearBackendID() {
    bitField0_ = (bitField0_ & ~0x00000002);
    backendID_ = 0L;
    onChanged();
    return this;
  }

  private long componentID_ ;
  public boolean hasComponentID() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public long getComponentID() {
    return componentID_;
  }
  public PHPAgentProtobufs$RegisteredBackend$Builder setComponentID(long value) {
    bitField0_ |= 0x00000004;
    componentID_ = value;
    onChanged();
    return this;
  }
  public PHPAgentProtobufs$RegisteredBackend$Builder clearComponentID() {
    bitField0_ = (bitField0_ & ~0x00000004);
    componentID_ = 0L;
    onChanged();
    return this;
  }

  /**
   * false is both the default and a valid set value, so only the 0x8 bit tells them apart.
   */
  private boolean componentIsForeignAppID_ ;
  public boolean hasComponentIsForeignAppID() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public boolean getComponentIsForeignAppID() {
    return componentIsForeignAppID_;
  }
  public PHPAgentProtobufs$RegisteredBackend$Builder setComponentIsForeignAppID(boolean value) {
    bitField0_ |= 0x00000008;
    componentIsForeignAppID_ = value;
    onChanged();
    return this;
  }
  public PHPAgentProtobufs$RegisteredBackend$Builder clearComponentIsForeignAppID() {
    bitField0_ = (bitField0_ & ~0x00000008);
    componentIsForeignAppID_ = false;
    onChanged();
    return this;
  }

  static PHPAgentProtobufs$RegisteredBackend$Builder _access$71600() {
    return create();
  }

  /**
   * Gives code outside the class access to the private parent constructor; the second argument
   * only selects this overload.
   */
  PHPAgentProtobufs$RegisteredBackend$Builder(GeneratedMessage.BuilderParent parent, PHPAgentProtobufs$1 o) {
    this(parent);
  }
}
