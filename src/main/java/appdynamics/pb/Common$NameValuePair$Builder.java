/*
 * Accumulates an optional name string and an optional value string, each with a presence bit in
 * bitField0_ (0x1 for name, 0x2 for value), and turns them into a Common$NameValuePair. Setters,
 * clear methods and the mergeFrom overloads update the fields and bits together and call
 * onChanged. buildPartial copies both fields and the set bits into a new message, and build also
 * checks isInitialized on the result. Each field holds either a String or a ByteString, and the
 * getters convert it on demand and store the converted form back in the field.
 */
package appdynamics.pb;

public final class Common$NameValuePair$Builder extends
    com.google.protobuf.GeneratedMessage.Builder<Common$NameValuePair$Builder>
    implements Common$NameValuePairOrBuilder {
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return Common.internal_static_appdynamics_pb_NameValuePair_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Common.internal_static_appdynamics_pb_NameValuePair_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Common$NameValuePair.class, Common$NameValuePair$Builder.class);
  }

  private Common$NameValuePair$Builder() {
    maybeForceBuilderInitialization();
  }

  /**
   * Used by the message's newBuilderForType(parent), so that onChanged calls reach the parent
   * builder.
   */
  Common$NameValuePair$Builder(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    super(parent);
    maybeForceBuilderInitialization();
  }
  private void maybeForceBuilderInitialization() {
    if (Common$NameValuePair.useFieldBuilders()) {
    }
  }
  static Common$NameValuePair$Builder create() {
    return new Common$NameValuePair$Builder();
  }

  /**
   * Resets both fields to "" and drops both presence bits, so hasName and hasValue return false
   * afterwards.
   */
  public Common$NameValuePair$Builder clear() {
    super.clear();
    name_ = "";
    bitField0_ = (bitField0_ & ~0x00000001);
    value_ = "";
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  /**
   * Copies through buildPartial and mergeFrom, so fields whose presence bit is unset stay unset in
   * the clone.
   */
  public Common$NameValuePair$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public com.google.protobuf.Descriptors.Descriptor
      getDescriptorForType() {
    return Common.internal_static_appdynamics_pb_NameValuePair_descriptor;
  }

  public Common$NameValuePair getDefaultInstanceForType() {
    return Common$NameValuePair.getDefaultInstance();
  }

  public Common$NameValuePair build() {
    Common$NameValuePair result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Copies the field objects in whatever form they hold, but copies only the bits that are set.
   * For example, after only setValue("x"), bitField0_ is 0x2, so the result reports hasValue()
   * true, hasName() false, and getName() "".
   */
  public Common$NameValuePair buildPartial() {
    Common$NameValuePair result = new Common$NameValuePair(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.name_ = name_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.value_ = value_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  /**
   * Messages of this type go to the typed merge below, and any other Message goes to the base
   * class's descriptor-based merge.
   */
  public Common$NameValuePair$Builder mergeFrom(com.google.protobuf.Message other) {
    if (other instanceof Common$NameValuePair) {
      return mergeFrom((Common$NameValuePair)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Common$NameValuePair$Builder mergeFrom(Common$NameValuePair other) {
    // Merging the shared default instance would change nothing, so an identity check returns
    // early.
    if (other == Common$NameValuePair.getDefaultInstance()) return this;
    // Only fields present in other overwrite this builder. For example, a builder with name "a"
    // and value "b" merged with a message holding only value "c" ends with name "a" and value "c".
    if (other.hasName()) {
      bitField0_ |= 0x00000001;
      name_ = other.name_;
      onChanged();
    }
    if (other.hasValue()) {
      bitField0_ |= 0x00000002;
      value_ = other.value_;
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  /**
   * If parsing fails, the finally block still merges the partly read message before the exception
   * propagates, so fields read before the failure stay in the builder.
   */
  public Common$NameValuePair$Builder mergeFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    Common$NameValuePair parsedMessage = null;
    try {
      parsedMessage = Common$NameValuePair.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      parsedMessage = (Common$NameValuePair) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Presence bits: 0x1 marks name as set, 0x2 marks value as set.
   */
  private int bitField0_;

  private java.lang.Object name_ = "";
  public boolean hasName() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * Decodes a ByteString as UTF-8 and always caches the String, whereas the message's getter
   * caches it only when the bytes are valid UTF-8.
   */
  public String getName() {
    java.lang.Object ref = name_;
    if (!(ref instanceof String)) {
      String s = ((com.google.protobuf.ByteString) ref)
          .toStringUtf8();
      name_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  /**
   * Stores the encoded bytes back in name_, so a following getName decodes them again.
   */
  public com.google.protobuf.ByteString
      getNameBytes() {
    java.lang.Object ref = name_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b =
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      name_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }
  public Common$NameValuePair$Builder setName(
      String value) {
    // The null check runs before the bit is set, so a rejected call leaves the builder unchanged.
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    name_ = value;
    onChanged();
    return this;
  }
  /**
   * The default instance's name is "", set by its initFields.
   */
  public Common$NameValuePair$Builder clearName() {
    bitField0_ = (bitField0_ & ~0x00000001);
    name_ = Common$NameValuePair.getDefaultInstance().getName();
    onChanged();
    return this;
  }
  /**
   * Stores the bytes without UTF-8 checking; they are decoded only when getName is called.
   */
  public Common$NameValuePair$Builder setNameBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    name_ = value;
    onChanged();
    return this;
  }

  /**
   * Follows the same String/ByteString pattern as name_, with presence bit 0x2.
   */
  private java.lang.Object value_ = "";
  public boolean hasValue() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public String getValue() {
    java.lang.Object ref = value_;
    if (!(ref instanceof String)) {
      String s = ((com.google.protobuf.ByteString) ref)
          .toStringUtf8();
      value_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public com.google.protobuf.ByteString
      getValueBytes() {
    java.lang.Object ref = value_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b =
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      value_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }
  public Common$NameValuePair$Builder setValue(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    value_ = value;
    onChanged();
    return this;
  }
  public Common$NameValuePair$Builder clearValue() {
    bitField0_ = (bitField0_ & ~0x00000002);
    value_ = Common$NameValuePair.getDefaultInstance().getValue();
    onChanged();
    return this;
  }
  public Common$NameValuePair$Builder setValueBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    value_ = value;
    onChanged();
    return this;
  }

}
