/*
 * Immutable merge operator message with an optional input-array expression node (field 1) and an
 * optional delimiter string (field 2), their presence held in bitField0_. Instances come from a
 * builder, whose buildPartial fills the package-private fields after construction, or from PARSER,
 * which reads tags in the private stream constructor. writeTo emits only fields whose bits are
 * set, then unknown fields, and both the serialized size and the initialization result are
 * computed once and cached. A single default instance, built in the static block, is the empty
 * value builders compare against to skip merges.
 */
package appdynamics.pb;

public final class Instrumentation$Operator$Merge extends
    com.google.protobuf.GeneratedMessage
    implements Instrumentation$Operator$MergeOrBuilder {
  /**
   * Takes only the unknown fields from the builder; field values and presence bits are assigned
   * afterwards by the builder's buildPartial.
   */
  Instrumentation$Operator$Merge(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Used only for the default instance, which starts with an empty unknown-field set and gets its
   * field values from initFields in the static block.
   */
  private Instrumentation$Operator$Merge(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

  private static final Instrumentation$Operator$Merge defaultInstance;
  public static Instrumentation$Operator$Merge getDefaultInstance() {
    return defaultInstance;
  }

  public Instrumentation$Operator$Merge getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final com.google.protobuf.UnknownFieldSet unknownFields;
  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tags until tag 0, the end of input, or until parseUnknownField returns false. Tag 10 is
   * field 1 with the length-delimited wire type (1 << 3 | 2) and tag 18 is field 2 (2 << 3 | 2);
   * other tags are kept as unknown fields.
   */
  private Instrumentation$Operator$Merge(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Sets defaults first so fields absent from the input read as the default node and the empty
    // string.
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
          // A field 1 seen more than once is merged into the node read earlier instead of
          // replacing it, as protocol-buffer parsing does for singular message fields.
          case 10: {
            Instrumentation$ExpressionNode$Builder subBuilder = null;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
              subBuilder = inputArray_.toBuilder();
            }
            inputArray_ = input.readMessage(Instrumentation$ExpressionNode.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(inputArray_);
              inputArray_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000001;
            break;
          }
          case 18: {
            bitField0_ |= 0x00000002;
            // Keeps the raw bytes; decoding to a String is left to getDelimiter.
            delimiter_ = input.readBytes();
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Attaches this partly filled message so a caller such as the builder's stream merge can
      // keep what was read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Other I/O failures are wrapped in the protocol-buffer exception type, again carrying the
      // partial message.
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so a partial message also gets its unknown fields.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return Instrumentation.internal_static_appdynamics_pb_Operator_Merge_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Instrumentation.internal_static_appdynamics_pb_Operator_Merge_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Instrumentation$Operator$Merge.class, Instrumentation$Operator$Merge$Builder.class);
  }

  /**
   * Each parse creates a new message through the stream constructor; the public parseFrom methods
   * below all go through this object.
   */
  public static com.google.protobuf.Parser<Instrumentation$Operator$Merge> PARSER =
      new com.google.protobuf.AbstractParser<Instrumentation$Operator$Merge>() {
    public Instrumentation$Operator$Merge parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new Instrumentation$Operator$Merge(input, extensionRegistry);
    }
  };

  @java.lang.Override
  public com.google.protobuf.Parser<Instrumentation$Operator$Merge> getParserForType() {
    return PARSER;
  }

  int bitField0_;
  public static final int INPUT_ARRAY_FIELD_NUMBER = 1;
  /**
   * Package-private so the builder's buildPartial can assign it directly.
   */
  Instrumentation$ExpressionNode inputArray_;
  public boolean hasInputArray() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public Instrumentation$ExpressionNode getInputArray() {
    return inputArray_;
  }
  public Instrumentation$ExpressionNodeOrBuilder getInputArrayOrBuilder() {
    return inputArray_;
  }

  public static final int DELIMITER_FIELD_NUMBER = 2;
  java.lang.Object delimiter_;
  public boolean hasDelimiter() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * Decodes bytes lazily and caches the String only when the bytes are valid UTF-8, so invalid
   * input keeps its original bytes for getDelimiterBytes and for writing back out.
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
   * Encodes a String value once and caches the bytes, so getSerializedSize and writeTo reuse the
   * same ByteString.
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


  /**
   * Gives both fields their empty values; the presence bits are left untouched.
   */
  private void initFields() {
    inputArray_ = Instrumentation$ExpressionNode.getDefaultInstance();
    delimiter_ = "";
  }
  /**
   * Cache of the result: -1 not yet computed, 0 false, 1 true.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    if (hasInputArray()) {
      if (!getInputArray().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Computes the memoized sizes first, including the nested node's through computeMessageSize,
    // before any bytes are written.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeMessage(1, inputArray_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeBytes(2, getDelimiterBytes());
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * -1 marks a size not yet computed.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // Each present field adds its tag, a length prefix and its payload; for example a delimiter of
    // "," adds one tag byte, one length byte and one payload byte, three in all.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, inputArray_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += com.google.protobuf.CodedOutputStream
        .computeBytesSize(2, getDelimiterBytes());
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

  /**
   * These overloads delegate to PARSER, whose parseFrom, unlike parsePartialFrom, also rejects a
   * result whose nested node is uninitialized.
   */
  public static Instrumentation$Operator$Merge parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Instrumentation$Operator$Merge parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Instrumentation$Operator$Merge parseFrom(
      byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Instrumentation$Operator$Merge parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Instrumentation$Operator$Merge parseFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static Instrumentation$Operator$Merge parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first, then treats exactly that many following bytes as one
   * message.
   */
  public static Instrumentation$Operator$Merge parseDelimitedFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static Instrumentation$Operator$Merge parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static Instrumentation$Operator$Merge parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static Instrumentation$Operator$Merge parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static Instrumentation$Operator$Merge$Builder newBuilder() { return Instrumentation$Operator$Merge$Builder.create(); }
  public Instrumentation$Operator$Merge$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Starts from an empty builder and merges the prototype, so passing the default instance yields
   * an empty builder.
   */
  public static Instrumentation$Operator$Merge$Builder newBuilder(Instrumentation$Operator$Merge prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public Instrumentation$Operator$Merge$Builder toBuilder() { return newBuilder(this); }

  /**
   * Gives the new builder a parent, used when this message is edited as a nested field of another
   * builder.
   */
  @java.lang.Override
  protected Instrumentation$Operator$Merge$Builder newBuilderForType(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    return new Instrumentation$Operator$Merge$Builder(parent);
  }

  /**
   * Returns the base class's alwaysUseFieldBuilders switch, which the builder checks to decide
   * whether to create nested builders eagerly.
   */
  static boolean useFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  static {
    // Built with the no-init constructor and then initFields, so the default holds the empty node
    // and empty string with both presence bits clear.
    defaultInstance = new Instrumentation$Operator$Merge(true);
    defaultInstance.initFields();
  }
}
