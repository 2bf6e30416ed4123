/*
 * Holds an immutable split message: an expression node input (field 1), a delimiter string (field
 * 2), a repeated int32 list of segment numbers (field 3) and two int32 counts for first and last N
 * segments (fields 4 and 5). Every static parseFrom overload goes through PARSER to the private
 * stream constructor, which fills the fields and presence bits in bitField0_. writeTo and
 * getSerializedSize read those bits to decide what to emit. Sizes and initialization are memoized
 * because a built instance never changes; changes are made on a builder from newBuilder or
 * toBuilder.
 */
package appdynamics.pb;

public final class Instrumentation$Operator$Split extends
    com.google.protobuf.GeneratedMessage
    implements Instrumentation$Operator$SplitOrBuilder {
  /**
   * Copies only the unknown fields from the builder; the builder's buildPartial assigns the field
   * values and presence bits itself, which is why those fields are package-private.
   */
  Instrumentation$Operator$Split(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Called only by the static initializer; fields stay null until its initFields call, and
   * bitField0_ stays 0.
   */
  private Instrumentation$Operator$Split(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

  private static final Instrumentation$Operator$Split defaultInstance;
  public static Instrumentation$Operator$Split getDefaultInstance() {
    return defaultInstance;
  }

  public Instrumentation$Operator$Split getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final com.google.protobuf.UnknownFieldSet unknownFields;
  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tags until 0 or until parseUnknownField returns false for an end-group tag. With tag =
   * (field << 3) | wire type, 10 and 18 are fields 1 and 2 length-delimited, 24 and 26 are field 3
   * as a single varint or a packed run, and 32 and 40 are fields 4 and 5 as varints. Unmatched
   * tags are kept in unknownFields and written back by writeTo.
   */
  private Instrumentation$Operator$Split(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    initFields();
    // Bit 0x1 means specificSegments_ now refers to a private ArrayList this constructor may
    // append to; the list has no presence bit of its own.
    int mutable_bitField0_ = 0;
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
          // A repeated occurrence of field 1 is merged into the node already read rather than
          // replacing it, so subfields from both occurrences are kept.
          case 10: {
            Instrumentation$ExpressionNode$Builder subBuilder = null;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
              subBuilder = input_.toBuilder();
            }
            input_ = input.readMessage(Instrumentation$ExpressionNode.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(input_);
              input_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000001;
            break;
          }
          case 18: {
            bitField0_ |= 0x00000002;
            // Kept as raw bytes, so invalid UTF-8 does not fail the parse; getDelimiter decodes on
            // demand.
            delimiter_ = input.readBytes();
            break;
          }
          case 24: {
            // The first element replaces the immutable empty list from initFields, which would
            // reject add.
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
              specificSegments_ = new java.util.ArrayList<Integer>();
              mutable_bitField0_ |= 0x00000001;
            }
            specificSegments_.add(input.readInt32());
            break;
          }
          case 26: {
            // Packed run: a byte length, then varints back to back, read until the pushed limit is
            // reached. For example, length 3 holding 2 and 200 (one and two bytes) appends both
            // values; a length of 0 adds nothing and keeps the empty list.
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001) && input.getBytesUntilLimit() > 0) {
              specificSegments_ = new java.util.ArrayList<Integer>();
              mutable_bitField0_ |= 0x00000001;
            }
            while (input.getBytesUntilLimit() > 0) {
              specificSegments_.add(input.readInt32());
            }
            input.popLimit(limit);
            break;
          }
          case 32: {
            bitField0_ |= 0x00000004;
            // If field 4 or 5 appears more than once, each read overwrites the earlier value, so
            // the last one wins.
            firstNSegments_ = input.readInt32();
            break;
          }
          case 40: {
            bitField0_ |= 0x00000008;
            lastNSegments_ = input.readInt32();
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
        specificSegments_ = java.util.Collections.unmodifiableList(specificSegments_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return Instrumentation.internal_static_appdynamics_pb_Operator_Split_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Instrumentation.internal_static_appdynamics_pb_Operator_Split_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Instrumentation$Operator$Split.class, Instrumentation$Operator$Split$Builder.class);
  }

  /**
   * Each parse call constructs a new message from the stream; the AbstractParser base provides the
   * other input forms that the static parseFrom methods forward to.
   */
  public static com.google.protobuf.Parser<Instrumentation$Operator$Split> PARSER =
      new com.google.protobuf.AbstractParser<Instrumentation$Operator$Split>() {
    public Instrumentation$Operator$Split parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new Instrumentation$Operator$Split(input, extensionRegistry);
    }
  };

  @java.lang.Override
  public com.google.protobuf.Parser<Instrumentation$Operator$Split> getParserForType() {
    return PARSER;
  }

  /**
   * Message presence bits: 0x1 input, 0x2 delimiter, 0x4 firstN, 0x8 lastN. The list has none and
   * counts as present when non-empty. The builder uses a different layout, which its buildPartial
   * translates.
   */
  int bitField0_;
  public static final int INPUT_FIELD_NUMBER = 1;
  Instrumentation$ExpressionNode input_;
  public boolean hasInput() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * Returns the default node rather than null when absent; hasInput tells the two apart.
   */
  public Instrumentation$ExpressionNode getInput() {
    return input_;
  }
  public Instrumentation$ExpressionNodeOrBuilder getInputOrBuilder() {
    return input_;
  }

  public static final int DELIMITER_FIELD_NUMBER = 2;
  java.lang.Object delimiter_;
  public boolean hasDelimiter() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * delimiter_ holds a String or the ByteString from the wire. The decoded String replaces the
   * bytes only when they are valid UTF-8, so invalid bytes are kept as read and written back
   * unchanged, and each call decodes them again.
   */
  public String getDelimiter() {
    java.lang.Object ref = delimiter_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        delimiter_ = s;
      }
      return s;
    }
  }
  /**
   * Encodes and caches the ByteString form, so writing and sizing the message encode the string
   * once.
   */
  public com.google.protobuf.ByteString
      getDelimiterBytes() {
    java.lang.Object ref = delimiter_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b =
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      delimiter_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }


  public static final int SPECIFIC_SEGMENTS_FIELD_NUMBER = 3;
  java.util.List<Integer> specificSegments_;
  /**
   * Returns the list itself, which is either the immutable empty list or an unmodifiable wrapper
   * after parsing.
   */
  public java.util.List<Integer> getSpecificSegmentsList() {
    return specificSegments_;
  }
  public int getSpecificSegmentsCount() {
    return specificSegments_.size();
  }
  public int getSpecificSegments(int index) {
    return specificSegments_.get(index);
  }

  public static final int FIRST_NSEGMENTS_FIELD_NUMBER = 4;
  int firstNSegments_;
  public boolean hasFirstNSegments() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  /**
   * Reads 0 when absent; hasFirstNSegments tells an explicit 0 apart from no value.
   */
  public int getFirstNSegments() {
    return firstNSegments_;
  }

  public static final int LAST_NSEGMENTS_FIELD_NUMBER = 5;
  int lastNSegments_;
  public boolean hasLastNSegments() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public int getLastNSegments() {
    return lastNSegments_;
  }

  /**
   * Sets what absent fields read as; it leaves bitField0_ alone, so every has method still reports
   * false.
   */
  private void initFields() {
    input_ = Instrumentation$ExpressionNode.getDefaultInstance();
    delimiter_ = "";
    specificSegments_ = java.util.Collections.emptyList();
    firstNSegments_ = 0;
    lastNSegments_ = 0;
  }
  /**
   * -1 means not yet computed, 0 false, 1 true.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // Only a present input node is checked, and only through its own isInitialized; every other
    // field is always acceptable.
    if (hasInput()) {
      if (!getInput().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Caches sizes first, so the nested length prefix for field 1 is taken from a computed size.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeMessage(1, input_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeBytes(2, getDelimiterBytes());
    }
    // Each segment is written unpacked with its own tag 24, although parsing also accepts the
    // packed tag 26.
    for (int i = 0; i < specificSegments_.size(); i++) {
      output.writeInt32(3, specificSegments_.get(i));
    }
    // An explicit 0 is still written when its bit is set, so presence survives a round trip.
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeInt32(4, firstNSegments_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeInt32(5, lastNSegments_);
    }
    getUnknownFields().writeTo(output);
  }

  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, input_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += com.google.protobuf.CodedOutputStream
        .computeBytesSize(2, getDelimiterBytes());
    }
    {
      // Example: segments [1, 300] take 1 and 2 varint bytes, so dataSize is 3, plus one tag byte
      // per element for 5 in total; a negative value takes 10 bytes because int32 is
      // sign-extended.
      int dataSize = 0;
      for (int i = 0; i < specificSegments_.size(); i++) {
        dataSize += com.google.protobuf.CodedOutputStream
          .computeInt32SizeNoTag(specificSegments_.get(i));
      }
      size += dataSize;
      size += 1 * specificSegments_.size();
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      // computeInt32Size includes the one-byte tag, so 5 takes 2 bytes and -1 takes 11.
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(4, firstNSegments_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(5, lastNSegments_);
    }
    size += getUnknownFields().getSerializedSize();
    // Caching is valid because a built message never changes after construction.
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @java.lang.Override
  protected java.lang.Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static Instrumentation$Operator$Split parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Instrumentation$Operator$Split parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Instrumentation$Operator$Split parseFrom(
      byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Instrumentation$Operator$Split parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Instrumentation$Operator$Split parseFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static Instrumentation$Operator$Split parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  public static Instrumentation$Operator$Split parseDelimitedFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static Instrumentation$Operator$Split parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static Instrumentation$Operator$Split parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static Instrumentation$Operator$Split parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  /**
   * A new builder starts empty; newBuilder(prototype) and toBuilder copy this message's values
   * through the builder's typed mergeFrom.
   */
  public static Instrumentation$Operator$Split$Builder newBuilder() { return Instrumentation$Operator$Split$Builder.create(); }
  public Instrumentation$Operator$Split$Builder newBuilderForType() { return newBuilder(); }
  public static Instrumentation$Operator$Split$Builder newBuilder(Instrumentation$Operator$Split prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public Instrumentation$Operator$Split$Builder toBuilder() { return newBuilder(this); }

  @java.lang.Override
  protected Instrumentation$Operator$Split$Builder newBuilderForType(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    return new Instrumentation$Operator$Split$Builder(parent);
  }

  /**
   * Exposes the library-wide alwaysUseFieldBuilders flag to the builder's
   * maybeForceBuilderInitialization.
   */
  static boolean useFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  static {
    // The default instance has no presence bits, an empty list and empty unknown fields, so it
    // serializes to zero bytes, and the builder's mergeFrom recognises it by identity.
    defaultInstance = new Instrumentation$Operator$Split(true);
    defaultInstance.initFields();
  }
}
