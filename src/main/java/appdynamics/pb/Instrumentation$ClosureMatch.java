/*
 * Holds one immutable protobuf message with four optional fields: a file name, a start line, an
 * end line and a nested Instrumentation$ExpressionNode match condition. Reading runs from the
 * static parseFrom helpers through PARSER into the private stream constructor. That constructor
 * fills the fields tag by tag and sets one presence bit per field in bitField0_. Writing reads the
 * same bits: getSerializedSize and writeTo emit only fields whose bit is set, then any unknown
 * fields kept from parsing. Instances come from that constructor, from a builder through the
 * package constructor, or from the shared default instance made in the static block.
 */
package appdynamics.pb;

public final class Instrumentation$ClosureMatch extends
    com.google.protobuf.GeneratedMessage
    implements Instrumentation$ClosureMatchOrBuilder {
  /**
   * Keeps only the builder's unknown fields. The field values and bitField0_ are left at Java
   * defaults (null and 0) by this constructor, so the caller must assign them.
   */
  Instrumentation$ClosureMatch(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Only the static block calls this constructor, to create the default instance. The flag is not
   * read, and initFields runs afterwards to give the fields their proto defaults.
   */
  private Instrumentation$ClosureMatch(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

  /**
   * Shared empty instance with no presence bits set. Both default-instance accessors return it.
   */
  private static final Instrumentation$ClosureMatch defaultInstance;
  public static Instrumentation$ClosureMatch getDefaultInstance() {
    return defaultInstance;
  }

  public Instrumentation$ClosureMatch getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final com.google.protobuf.UnknownFieldSet unknownFields;
  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Parses one message from the stream. initFields runs first, so a field absent from the input
   * still reads as the empty string, zero or the default ExpressionNode.
   */
  private Instrumentation$ClosureMatch(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    initFields();
    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      // Each tag packs the field number and wire type as (number << 3) | type. A tag of 0 means
      // the input has ended, and the loop also stops when parseUnknownField returns false.
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tags for any other field number, or for a known number with an unexpected wire type,
          // are kept in unknownFields so that writeTo can emit them again.
          default: {
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 10 is field 1 with wire type 2 (length-delimited). The raw bytes are stored and
          // become a String only when getFileName is first called.
          case 10: {
            bitField0_ |= 0x00000001;
            fileName_ = input.readBytes();
            break;
          }
          // Tags 16 and 24 are fields 2 and 3, read as varints. If either occurs more than once,
          // the last value read wins.
          case 16: {
            bitField0_ |= 0x00000002;
            startLineNo_ = input.readInt32();
            break;
          }
          case 24: {
            bitField0_ |= 0x00000004;
            endLineNo_ = input.readInt32();
            break;
          }
          // Tag 34 is field 4, length-delimited. When the field was already seen, the new
          // occurrence is merged into the earlier one rather than replacing it, so two partial
          // conditions in the input combine into one.
          case 34: {
            Instrumentation$ExpressionNode$Builder subBuilder = null;
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
              subBuilder = matchCondition_.toBuilder();
            }
            matchCondition_ = input.readMessage(Instrumentation$ExpressionNode.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(matchCondition_);
              matchCondition_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000008;
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // The partly built message travels on the exception, so a builder's mergeFrom can still keep
      // what was read.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Other I/O failures are rewrapped in the protobuf exception type and carry the partial
      // message in the same way.
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on both success and failure, so even a partial message carries the unknown fields
      // gathered so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return Instrumentation.internal_static_appdynamics_pb_ClosureMatch_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Instrumentation.internal_static_appdynamics_pb_ClosureMatch_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Instrumentation$ClosureMatch.class, Instrumentation$ClosureMatch$Builder.class);
  }

  /**
   * Every static parse method below goes through this parser, which always builds the message with
   * the stream constructor.
   */
  public static com.google.protobuf.Parser<Instrumentation$ClosureMatch> PARSER =
      new com.google.protobuf.AbstractParser<Instrumentation$ClosureMatch>() {
    public Instrumentation$ClosureMatch parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new Instrumentation$ClosureMatch(input, extensionRegistry);
    }
  };

  @java.lang.Override
  public com.google.protobuf.Parser<Instrumentation$ClosureMatch> getParserForType() {
    return PARSER;
  }

  /**
   * Presence bits are 0x1 for the file name, 0x2 for the start line, 0x4 for the end line and 0x8
   * for the match condition. A field whose bit is clear still returns its default from its getter
   * but is left out of serialization.
   */
  int bitField0_;
  public static final int FILE_NAME_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString. The two getters below switch it between the two forms
   * and cache the result.
   */
  java.lang.Object fileName_;
  public boolean hasFileName() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * Decodes the bytes as UTF-8 but caches the String only when the bytes are valid UTF-8. Invalid
   * input therefore keeps its original bytes for getFileNameBytes and writeTo, instead of the
   * lossy decoded text.
   */
  public String getFileName() {
    java.lang.Object ref = fileName_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        fileName_ = s;
      }
      return s;
    }
  }
  /**
   * Encodes a cached String to UTF-8 and stores the ByteString, so later size and write calls
   * reuse it without re-encoding.
   */
  public com.google.protobuf.ByteString
      getFileNameBytes() {
    java.lang.Object ref = fileName_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b =
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      fileName_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }


  public static final int START_LINE_NO_FIELD_NUMBER = 2;
  int startLineNo_;
  public boolean hasStartLineNo() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * Returns 0 when the field is absent; call hasStartLineNo to tell that apart from an explicit 0.
   */
  public int getStartLineNo() {
    return startLineNo_;
  }

  public static final int END_LINE_NO_FIELD_NUMBER = 3;
  int endLineNo_;
  public boolean hasEndLineNo() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public int getEndLineNo() {
    return endLineNo_;
  }

  public static final int MATCH_CONDITION_FIELD_NUMBER = 4;
  Instrumentation$ExpressionNode matchCondition_;
  public boolean hasMatchCondition() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public Instrumentation$ExpressionNode getMatchCondition() {
    return matchCondition_;
  }
  public Instrumentation$ExpressionNodeOrBuilder getMatchConditionOrBuilder() {
    return matchCondition_;
  }

  /**
   * Sets the proto defaults for every field. It is called before parsing and once for the default
   * instance.
   */
  private void initFields() {
    fileName_ = "";
    startLineNo_ = 0;
    endLineNo_ = 0;
    matchCondition_ = Instrumentation$ExpressionNode.getDefaultInstance();
  }
  /**
   * Caches the isInitialized result: -1 means not yet computed, 0 means false and 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // This message has no required fields of its own. The result depends only on a present match
    // condition being initialized itself; an absent condition is never checked.
    if (hasMatchCondition()) {
      if (!getMatchCondition().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Called for its side effect. It fills memoizedSerializedSize here and, through
    // computeMessageSize, the cached size of the nested condition before any bytes are written.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, getFileNameBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeInt32(2, startLineNo_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeInt32(3, endLineNo_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeMessage(4, matchCondition_);
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * -1 means the size is not yet computed. The message does not change after construction, so the
   * size is computed once and reused.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += com.google.protobuf.CodedOutputStream
        .computeBytesSize(1, getFileNameBytes());
    }
    // Each int32 costs one tag byte plus its varint. A start line of 5 takes 2 bytes and 300 takes
    // 3. Any negative value takes 11, because negative int32 values are written as 10-byte
    // varints.
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(2, startLineNo_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(3, endLineNo_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(4, matchCondition_);
    }
    // Unknown fields kept from parsing count toward the size, matching what writeTo appends last.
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

  /**
   * All parse overloads delegate to PARSER. The delimited forms first read a varint length prefix
   * and then parse exactly that many bytes.
   */
  public static Instrumentation$ClosureMatch parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Instrumentation$ClosureMatch parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Instrumentation$ClosureMatch parseFrom(
      byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Instrumentation$ClosureMatch parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Instrumentation$ClosureMatch parseFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static Instrumentation$ClosureMatch parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  public static Instrumentation$ClosureMatch parseDelimitedFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static Instrumentation$ClosureMatch parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static Instrumentation$ClosureMatch parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static Instrumentation$ClosureMatch parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static Instrumentation$ClosureMatch$Builder newBuilder() { return Instrumentation$ClosureMatch$Builder.create(); }
  public Instrumentation$ClosureMatch$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Starts from an empty builder and merges prototype into it.
   */
  public static Instrumentation$ClosureMatch$Builder newBuilder(Instrumentation$ClosureMatch prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public Instrumentation$ClosureMatch$Builder toBuilder() { return newBuilder(this); }

  /**
   * Creates a builder attached to a parent builder, for editing this message as a nested field.
   */
  @java.lang.Override
  protected Instrumentation$ClosureMatch$Builder newBuilderForType(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    return new Instrumentation$ClosureMatch$Builder(parent);
  }

  /**
   * Exposes the base class's alwaysUseFieldBuilders flag to this package.
   */
  static boolean useFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  static {
    // Created with the flag constructor, whose unknown fields are the empty set, then given proto
    // defaults by initFields. No presence bits are set.
    defaultInstance = new Instrumentation$ClosureMatch(true);
    defaultInstance.initFields();
  }
}
