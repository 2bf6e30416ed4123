/*
 * Mutable builder for the class-match message, which pairs a match type with a class name. Setters
 * store a value and raise a bit in bitField0_ (0x1 for the type, 0x2 for the class name), so
 * presence is tracked apart from the value. buildPartial copies the values and those bits into a
 * new message, and build also checks initialization. Merging copies only the fields the source
 * marks as present, and stream parsing goes through the message's PARSER and then merges the
 * result.
 */
package appdynamics.pb;

public final class Instrumentation$ClassMatch$Builder extends
    com.google.protobuf.GeneratedMessage.Builder<Instrumentation$ClassMatch$Builder>
    implements Instrumentation$ClassMatchOrBuilder {
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return Instrumentation.internal_static_appdynamics_pb_ClassMatch_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Instrumentation.internal_static_appdynamics_pb_ClassMatch_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Instrumentation$ClassMatch.class, Instrumentation$ClassMatch$Builder.class);
  }

  private Instrumentation$ClassMatch$Builder() {
    maybeForceBuilderInitialization();
  }

  Instrumentation$ClassMatch$Builder(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    super(parent);
    maybeForceBuilderInitialization();
  }
  private void maybeForceBuilderInitialization() {
    if (Instrumentation$ClassMatch.useFieldBuilders()) {
    }
  }
  static Instrumentation$ClassMatch$Builder create() {
    return new Instrumentation$ClassMatch$Builder();
  }

  /**
   * Resets both fields to their defaults and clears their presence bits, so hasType and
   * hasClassName become false.
   */
  public Instrumentation$ClassMatch$Builder clear() {
    super.clear();
    type_ = Instrumentation$ClassMatch$Type.MATCHES_CLASS;
    bitField0_ = (bitField0_ & ~0x00000001);
    className_ = "";
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  public Instrumentation$ClassMatch$Builder clone() {
    // Goes through buildPartial and mergeFrom, and because mergeFrom copies only present fields,
    // the clone keeps the same presence bits as this builder.
    return create().mergeFrom(buildPartial());
  }

  public com.google.protobuf.Descriptors.Descriptor
      getDescriptorForType() {
    return Instrumentation.internal_static_appdynamics_pb_ClassMatch_descriptor;
  }

  public Instrumentation$ClassMatch getDefaultInstanceForType() {
    return Instrumentation$ClassMatch.getDefaultInstance();
  }

  public Instrumentation$ClassMatch build() {
    Instrumentation$ClassMatch result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Values are copied even when unset, but only the set bits carry over. For example, with only
   * the class name set, from_bitField0_ is 0x2 and the result's bitField0_ is 0x2, so the copied
   * default type reports hasType false.
   */
  public Instrumentation$ClassMatch buildPartial() {
    Instrumentation$ClassMatch result = new Instrumentation$ClassMatch(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.type_ = type_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.className_ = className_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public Instrumentation$ClassMatch$Builder mergeFrom(com.google.protobuf.Message other) {
    if (other instanceof Instrumentation$ClassMatch) {
      return mergeFrom((Instrumentation$ClassMatch)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Instrumentation$ClassMatch$Builder mergeFrom(Instrumentation$ClassMatch other) {
    // Merging the shared default instance changes nothing because it has no fields present.
    if (other == Instrumentation$ClassMatch.getDefaultInstance()) return this;
    if (other.hasType()) {
      setType(other.getType());
    }
    if (other.hasClassName()) {
      bitField0_ |= 0x00000002;
      // Copies the raw field, so a ByteString stays a ByteString without a UTF-8 conversion.
      className_ = other.className_;
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    // Always true because neither field is required.
    return true;
  }

  public Instrumentation$ClassMatch$Builder mergeFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    Instrumentation$ClassMatch parsedMessage = null;
    try {
      parsedMessage = Instrumentation$ClassMatch.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // On a parse error the partially read message is still merged in the finally block before
      // the exception propagates, so fields read before the error stay in this builder.
      parsedMessage = (Instrumentation$ClassMatch) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Presence bits: 0x1 marks the type as set and 0x2 marks the class name as set.
   */
  private int bitField0_;

  private Instrumentation$ClassMatch$Type type_ = Instrumentation$ClassMatch$Type.MATCHES_CLASS;
  public boolean hasType() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public Instrumentation$ClassMatch$Type getType() {
    return type_;
  }
  public Instrumentation$ClassMatch$Builder setType(Instrumentation$ClassMatch$Type value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    type_ = value;
    onChanged();
    return this;
  }
  public Instrumentation$ClassMatch$Builder clearType() {
    bitField0_ = (bitField0_ & ~0x00000001);
    type_ = Instrumentation$ClassMatch$Type.MATCHES_CLASS;
    onChanged();
    return this;
  }

  /**
   * Holds either a String or a ByteString. Each getter converts the value to the form it returns
   * and caches it here, so repeated calls of one kind convert only once.
   */
  private java.lang.Object className_ = "";
  public boolean hasClassName() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public String getClassName() {
    java.lang.Object ref = className_;
    if (!(ref instanceof String)) {
      // Unlike the message's getter, this caches the decoded string without checking that the
      // bytes were valid UTF-8.
      String s = ((com.google.protobuf.ByteString) ref)
          .toStringUtf8();
      className_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public com.google.protobuf.ByteString
      getClassNameBytes() {
    java.lang.Object ref = className_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b =
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      className_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }
  public Instrumentation$ClassMatch$Builder setClassName(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    className_ = value;
    onChanged();
    return this;
  }
  public Instrumentation$ClassMatch$Builder clearClassName() {
    bitField0_ = (bitField0_ & ~0x00000002);
    // Resets to the default instance's class name, which is the empty string set by initFields.
    className_ = Instrumentation$ClassMatch.getDefaultInstance().getClassName();
    onChanged();
    return this;
  }
  public Instrumentation$ClassMatch$Builder setClassNameBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    className_ = value;
    onChanged();
    return this;
  }

}
