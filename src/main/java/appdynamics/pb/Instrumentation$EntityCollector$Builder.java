/*
 * Mutable builder for the entity collector message, holding three optional fields (type, parameter
 * index, property name) and a bit mask of which ones were set. Callers fill it through setters or
 * merges, then call build or buildPartial, which copies the values and the presence bits into a
 * new Instrumentation$EntityCollector. Merging from a message copies only the fields that message
 * marks present. Each setter and clear calls onChanged, so a parent builder sees the edit.
 */
package appdynamics.pb;

public final class Instrumentation$EntityCollector$Builder extends
    com.google.protobuf.GeneratedMessage.Builder<Instrumentation$EntityCollector$Builder>
    implements Instrumentation$EntityCollectorOrBuilder {
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return Instrumentation.internal_static_appdynamics_pb_EntityCollector_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Instrumentation.internal_static_appdynamics_pb_EntityCollector_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Instrumentation$EntityCollector.class, Instrumentation$EntityCollector$Builder.class);
  }

  private Instrumentation$EntityCollector$Builder() {
    maybeForceBuilderInitialization();
  }

  Instrumentation$EntityCollector$Builder(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    super(parent);
    maybeForceBuilderInitialization();
  }
  private void maybeForceBuilderInitialization() {
    if (Instrumentation$EntityCollector.useFieldBuilders()) {
    }
  }
  static Instrumentation$EntityCollector$Builder create() {
    return new Instrumentation$EntityCollector$Builder();
  }

  /**
   * Restores INVOKED_OBJECT, 0 and an empty name and clears bits 0x1, 0x2 and 0x4, so every has*
   * method returns false afterwards.
   */
  public Instrumentation$EntityCollector$Builder clear() {
    super.clear();
    type_ = Instrumentation$EntityCollector$Type.INVOKED_OBJECT;
    bitField0_ = (bitField0_ & ~0x00000001);
    parameterIndex_ = 0;
    bitField0_ = (bitField0_ & ~0x00000002);
    propertyName_ = "";
    bitField0_ = (bitField0_ & ~0x00000004);
    return this;
  }

  /**
   * Snapshots the state with buildPartial and merges it into a fresh builder; the field values are
   * enums, ints and immutable strings or bytes, so later edits to either builder do not reach the
   * other.
   */
  public Instrumentation$EntityCollector$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public com.google.protobuf.Descriptors.Descriptor
      getDescriptorForType() {
    return Instrumentation.internal_static_appdynamics_pb_EntityCollector_descriptor;
  }

  public Instrumentation$EntityCollector getDefaultInstanceForType() {
    return Instrumentation$EntityCollector.getDefaultInstance();
  }

  /**
   * The check never fails here, because the message's isInitialized always returns true.
   */
  public Instrumentation$EntityCollector build() {
    Instrumentation$EntityCollector result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Values are copied unconditionally but only set bits travel: with bitField0_ = 0x5 the result
   * reports type and property name present, while parameterIndex_ holds the builder's default 0
   * and hasParameterIndex returns false.
   */
  public Instrumentation$EntityCollector buildPartial() {
    Instrumentation$EntityCollector result = new Instrumentation$EntityCollector(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.type_ = type_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.parameterIndex_ = parameterIndex_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.propertyName_ = propertyName_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public Instrumentation$EntityCollector$Builder mergeFrom(com.google.protobuf.Message other) {
    if (other instanceof Instrumentation$EntityCollector) {
      return mergeFrom((Instrumentation$EntityCollector)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Instrumentation$EntityCollector$Builder mergeFrom(Instrumentation$EntityCollector other) {
    // The shared default instance has no presence bits set, so merging it would change nothing and
    // returns at once.
    if (other == Instrumentation$EntityCollector.getDefaultInstance()) return this;
    if (other.hasType()) {
      setType(other.getType());
    }
    if (other.hasParameterIndex()) {
      setParameterIndex(other.getParameterIndex());
    }
    if (other.hasPropertyName()) {
      // Copies the stored object, a String or undecoded ByteString, so the merge does no UTF-8
      // conversion.
      bitField0_ |= 0x00000004;
      propertyName_ = other.propertyName_;
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  /**
   * If parsing fails, the finally block still merges what was read before the error and the
   * exception is then rethrown, so this builder may hold partial data afterwards.
   */
  public Instrumentation$EntityCollector$Builder mergeFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    Instrumentation$EntityCollector parsedMessage = null;
    try {
      parsedMessage = Instrumentation$EntityCollector.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      parsedMessage = (Instrumentation$EntityCollector) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Presence mask: 0x1 type, 0x2 parameter index, 0x4 property name.
   */
  private int bitField0_;

  private Instrumentation$EntityCollector$Type type_ = Instrumentation$EntityCollector$Type.INVOKED_OBJECT;
  public boolean hasType() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public Instrumentation$EntityCollector$Type getType() {
    return type_;
  }
  public Instrumentation$EntityCollector$Builder setType(Instrumentation$EntityCollector$Type value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    type_ = value;
    onChanged();
    return this;
  }
  public Instrumentation$EntityCollector$Builder clearType() {
    bitField0_ = (bitField0_ & ~0x00000001);
    type_ = Instrumentation$EntityCollector$Type.INVOKED_OBJECT;
    onChanged();
    return this;
  }

  private int parameterIndex_ = 0;
  public boolean hasParameterIndex() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public int getParameterIndex() {
    return parameterIndex_;
  }
  public Instrumentation$EntityCollector$Builder setParameterIndex(int value) {
    bitField0_ |= 0x00000002;
    parameterIndex_ = value;
    onChanged();
    return this;
  }
  public Instrumentation$EntityCollector$Builder clearParameterIndex() {
    bitField0_ = (bitField0_ & ~0x00000002);
    parameterIndex_ = 0;
    onChanged();
    return this;
  }

  /**
   * Holds either a String or a ByteString; each getter below swaps it to the form it returns.
   */
  private java.lang.Object propertyName_ = "";
  public boolean hasPropertyName() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  /**
   * Decodes stored bytes as UTF-8 once and keeps the String in their place for later calls.
   */
  public String getPropertyName() {
    java.lang.Object ref = propertyName_;
    if (!(ref instanceof String)) {
      String s = ((com.google.protobuf.ByteString) ref)
          .toStringUtf8();
      propertyName_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  /**
   * Mirror of getPropertyName: encodes a stored String once and keeps the bytes, so alternating
   * calls convert each time.
   */
  public com.google.protobuf.ByteString
      getPropertyNameBytes() {
    java.lang.Object ref = propertyName_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b =
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      propertyName_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }
  public Instrumentation$EntityCollector$Builder setPropertyName(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    propertyName_ = value;
    onChanged();
    return this;
  }
  public Instrumentation$EntityCollector$Builder clearPropertyName() {
    bitField0_ = (bitField0_ & ~0x00000004);
    // Reads the default from the default instance, so it matches the value the message's
    // initFields sets.
    propertyName_ = Instrumentation$EntityCollector.getDefaultInstance().getPropertyName();
    onChanged();
    return this;
  }
  /**
   * Stores the bytes as given; decoding waits until getPropertyName is called.
   */
  public Instrumentation$EntityCollector$Builder setPropertyNameBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    propertyName_ = value;
    onChanged();
    return this;
  }

}
