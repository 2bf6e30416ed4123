/*
 * Immutable key/value match message with an optional name string (field 1) and an optional
 * string-match-condition value pattern (field 2), with presence tracked in bitField0_. Instances
 * come from the builder through the builder-taking constructor, or from wire bytes through PARSER,
 * which runs the stream-reading constructor. Serialization first computes and memoizes the size,
 * then writes only the fields whose presence bit is set, followed by any unknown fields kept from
 * parsing. One default instance, made in the static block, serves as the empty value and as the
 * identity the builder's merge checks against.
 */
package appdynamics.pb;

public final class TransactionMatchPointConfig$KeyValueMatch extends
    com.google.protobuf.GeneratedMessage
    implements TransactionMatchPointConfig$KeyValueMatchOrBuilder {
  /**
   * Takes unknown fields from the builder; the builder's buildPartial then assigns the field
   * values and presence bits directly.
   */
  TransactionMatchPointConfig$KeyValueMatch(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Skips field setup; in this class only the static block uses it, and it calls initFields
   * straight after.
   */
  private TransactionMatchPointConfig$KeyValueMatch(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

  private static final TransactionMatchPointConfig$KeyValueMatch defaultInstance;
  public static TransactionMatchPointConfig$KeyValueMatch getDefaultInstance() {
    return defaultInstance;
  }

  public TransactionMatchPointConfig$KeyValueMatch getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final com.google.protobuf.UnknownFieldSet unknownFields;
  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tag by tag until tag 0 (end of input), or until parseUnknownField returns false at an
   * end-group tag. Unrecognised tags are kept in unknownFields so they survive re-serialization.
   */
  private TransactionMatchPointConfig$KeyValueMatch(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    initFields();
    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 10 is field 1 with the length-delimited wire type (1 << 3 | 2 = 10); the name is
          // stored as raw bytes and decoded only when getName is called.
          case 10: {
            bitField0_ |= 0x00000001;
            name_ = input.readBytes();
            break;
          }
          // Tag 18 is field 2, length-delimited (2 << 3 | 2 = 18). When the field appears more
          // than once, each later occurrence is merged into the earlier one instead of replacing
          // it.
          case 18: {
            Common$StringMatchCondition$Builder subBuilder = null;
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
              subBuilder = valuePattern_.toBuilder();
            }
            valuePattern_ = input.readMessage(Common$StringMatchCondition.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(valuePattern_);
              valuePattern_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000002;
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // The partly read message is attached to the exception so callers such as the builder's
      // stream merge can keep what was parsed.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Plain I/O failures are rewrapped as protocol errors that carry the same partial message.
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so even a partial message has its unknown fields set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_KeyValueMatch_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_KeyValueMatch_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            TransactionMatchPointConfig$KeyValueMatch.class, TransactionMatchPointConfig$KeyValueMatch$Builder.class);
  }

  /**
   * Each parse creates a fresh message via the stream constructor; AbstractParser's parseFrom
   * variants also check isInitialized and throw when a present value pattern is incomplete.
   */
  public static com.google.protobuf.Parser<TransactionMatchPointConfig$KeyValueMatch> PARSER =
      new com.google.protobuf.AbstractParser<TransactionMatchPointConfig$KeyValueMatch>() {
    public TransactionMatchPointConfig$KeyValueMatch parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new TransactionMatchPointConfig$KeyValueMatch(input, extensionRegistry);
    }
  };

  @java.lang.Override
  public com.google.protobuf.Parser<TransactionMatchPointConfig$KeyValueMatch> getParserForType() {
    return PARSER;
  }

  /**
   * Presence mask, 0x1 for name and 0x2 for value pattern; it is assigned by the parsing
   * constructor or by the builder's buildPartial.
   */
  int bitField0_;
  public static final int NAME_FIELD_NUMBER = 1;
  /**
   * Either a String or a ByteString; getName and getNameBytes convert between them on demand.
   */
  java.lang.Object name_;
  public boolean hasName() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public String getName() {
    java.lang.Object ref = name_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      // The decoded string is cached only when the bytes are valid UTF-8. Invalid bytes are
      // decoded again, with replacement characters, on every call, and getNameBytes keeps
      // returning the original bytes.
      if (bs.isValidUtf8()) {
        name_ = s;
      }
      return s;
    }
  }
  public com.google.protobuf.ByteString
      getNameBytes() {
    java.lang.Object ref = name_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b =
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      // Caching the encoded bytes lets getSerializedSize and writeTo reuse one ByteString.
      name_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }


  public static final int VALUE_PATTERN_FIELD_NUMBER = 2;
  Common$StringMatchCondition valuePattern_;
  public boolean hasValuePattern() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * Never null: when unset, this is the default StringMatchCondition assigned in initFields.
   */
  public Common$StringMatchCondition getValuePattern() {
    return valuePattern_;
  }
  public Common$StringMatchConditionOrBuilder getValuePatternOrBuilder() {
    return valuePattern_;
  }

  private void initFields() {
    name_ = "";
    valuePattern_ = Common$StringMatchCondition.getDefaultInstance();
  }
  /**
   * -1 means not yet computed, 0 false and 1 true; because the message cannot change, the check
   * runs at most once.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // The name is never required; only a present value pattern must itself be initialized.
    if (hasValuePattern()) {
      if (!getValuePattern().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Computes and memoizes this message's size and the nested pattern's size before any bytes are
    // written.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, getNameBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeMessage(2, valuePattern_);
    }
    getUnknownFields().writeTo(output);
  }

  private int memoizedSerializedSize = -1;
  /**
   * Memoized after the first call. For example, a name of "ab" alone gives 1 tag byte + 1 length
   * byte + 2 data bytes = 4, plus the size of any unknown fields.
   */
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += com.google.protobuf.CodedOutputStream
        .computeBytesSize(1, getNameBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(2, valuePattern_);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @java.lang.Override
  protected java.lang.Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static TransactionMatchPointConfig$KeyValueMatch parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static TransactionMatchPointConfig$KeyValueMatch parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static TransactionMatchPointConfig$KeyValueMatch parseFrom(
      byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static TransactionMatchPointConfig$KeyValueMatch parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static TransactionMatchPointConfig$KeyValueMatch parseFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static TransactionMatchPointConfig$KeyValueMatch parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  public static TransactionMatchPointConfig$KeyValueMatch parseDelimitedFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static TransactionMatchPointConfig$KeyValueMatch parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static TransactionMatchPointConfig$KeyValueMatch parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static TransactionMatchPointConfig$KeyValueMatch parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static TransactionMatchPointConfig$KeyValueMatch$Builder newBuilder() { return TransactionMatchPointConfig$KeyValueMatch$Builder.create(); }
  public TransactionMatchPointConfig$KeyValueMatch$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Starts from an empty builder and merges, so only fields present in the prototype end up set.
   */
  public static TransactionMatchPointConfig$KeyValueMatch$Builder newBuilder(TransactionMatchPointConfig$KeyValueMatch prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public TransactionMatchPointConfig$KeyValueMatch$Builder toBuilder() { return newBuilder(this); }

  @java.lang.Override
  protected TransactionMatchPointConfig$KeyValueMatch$Builder newBuilderForType(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    return new TransactionMatchPointConfig$KeyValueMatch$Builder(parent);
  }

  /**
   * When the library's alwaysUseFieldBuilders flag is on, builders create their nested field
   * builders eagerly in their constructors.
   */
  static boolean useFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  static {
    // Uses the no-init constructor followed by initFields, so the default has an empty name, a
    // default pattern and no presence bits.
    defaultInstance = new TransactionMatchPointConfig$KeyValueMatch(true);
    defaultInstance.initFields();
  }
}
