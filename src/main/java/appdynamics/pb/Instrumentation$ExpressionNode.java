/*
 * Holds one node of an expression as a protocol buffer message: an enum type plus seven optional
 * sub-messages, one per operator or entity kind. Presence is tracked bit by bit in bitField0_.
 * Bytes come in through PARSER, whose parsePartialFrom runs the private streaming constructor;
 * that constructor fills fields tag by tag and keeps anything unrecognised in unknownFields.
 * writeTo produces the outgoing bytes after getSerializedSize has cached the sizes. A built
 * instance is treated as fixed, which lets isInitialized and getSerializedSize cache their
 * answers; edits go through a builder from newBuilder or toBuilder.
 */
package appdynamics.pb;

public final class Instrumentation$ExpressionNode extends
    com.google.protobuf.GeneratedMessage
    implements Instrumentation$ExpressionNodeOrBuilder {
  /**
   * Used when a builder builds; the builder's unknown fields carry over, so fields this message
   * does not model survive a round trip.
   */
  Instrumentation$ExpressionNode(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Skips initFields and starts with an empty unknown-field set; only the static initializer below
   * uses it, and it calls initFields itself afterwards.
   */
  private Instrumentation$ExpressionNode(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

  /**
   * Every field is absent on this shared instance, which is set once in the static block at the
   * end; getDefaultInstanceForType returns it too.
   */
  private static final Instrumentation$ExpressionNode defaultInstance;
  public static Instrumentation$ExpressionNode getDefaultInstance() {
    return defaultInstance;
  }

  public Instrumentation$ExpressionNode getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final com.google.protobuf.UnknownFieldSet unknownFields;
  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads until tag 0 (end of input) or until parseUnknownField reports an end-group tag. Fields
   * may arrive in any order and more than once: a later type overwrites the earlier one, and a
   * later sub-message is merged into it.
   */
  private Instrumentation$ExpressionNode(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // initFields runs first, so every getter returns a default, not null, for fields the input
    // leaves out.
    initFields();
    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag packs (fieldNumber << 3) | wireType. The cases below are field 1 as a varint (1 <<
        // 3 | 0 = 8) and fields 2 to 8 as length-delimited (2 << 3 | 2 = 18, then 26, 34, 42, 50,
        // 58, 66).
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Any other tag is kept in the unknown-field set, including a known field number with an
          // unexpected wire type (for example 10 for field 1). A false result means an end-group
          // tag closed this message.
          default: {
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 8: {
            // A number with no Type constant is stored as an unknown varint on field 1 instead of
            // being dropped, and the has-bit stays clear. For example, raw 9 leaves getType() at
            // ENTITY and hasType() false.
            int rawValue = input.readEnum();
            Instrumentation$ExpressionNode$Type value = Instrumentation$ExpressionNode$Type.valueOf(rawValue);
            if (value == null) {
              unknownFields.mergeVarintField(1, rawValue);
            } else {
              bitField0_ |= 0x00000001;
              type_ = value;
            }
            break;
          }
          case 18: {
            Instrumentation$EntityCollector$Builder subBuilder = null;
            // If the field already appeared earlier in the stream, the earlier value goes into a
            // builder so the new occurrence merges into it. buildPartial is used because nested
            // required fields may still be missing here.
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
              subBuilder = entityValue_.toBuilder();
            }
            entityValue_ = input.readMessage(Instrumentation$EntityCollector.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(entityValue_);
              entityValue_ = subBuilder.buildPartial();
            }
            // Set only after readMessage returns, so a first occurrence that fails to read leaves
            // the field marked absent.
            bitField0_ |= 0x00000002;
            break;
          }
          // Same read-and-merge pattern as field 2, for field 3 with has-bit 0x04; fields 4 to 8
          // below follow it with bits 0x08 to 0x80.
          case 26: {
            Instrumentation$Operator$Caller$Builder subBuilder = null;
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
              subBuilder = callerOp_.toBuilder();
            }
            callerOp_ = input.readMessage(Instrumentation$Operator$Caller.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(callerOp_);
              callerOp_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000004;
            break;
          }
          case 34: {
            Instrumentation$Operator$StringMatch$Builder subBuilder = null;
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
              subBuilder = stringMatchOp_.toBuilder();
            }
            stringMatchOp_ = input.readMessage(Instrumentation$Operator$StringMatch.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(stringMatchOp_);
              stringMatchOp_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000008;
            break;
          }
          case 42: {
            Instrumentation$Operator$Split$Builder subBuilder = null;
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
              subBuilder = splitOp_.toBuilder();
            }
            splitOp_ = input.readMessage(Instrumentation$Operator$Split.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(splitOp_);
              splitOp_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000010;
            break;
          }
          case 50: {
            Instrumentation$Operator$RegexCapture$Builder subBuilder = null;
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
              subBuilder = regexCaptureOp_.toBuilder();
            }
            regexCaptureOp_ = input.readMessage(Instrumentation$Operator$RegexCapture.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(regexCaptureOp_);
              regexCaptureOp_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000020;
            break;
          }
          case 58: {
            Instrumentation$Operator$Merge$Builder subBuilder = null;
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
              subBuilder = mergeOp_.toBuilder();
            }
            mergeOp_ = input.readMessage(Instrumentation$Operator$Merge.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(mergeOp_);
              mergeOp_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000040;
            break;
          }
          case 66: {
            Instrumentation$Operator$And$Builder subBuilder = null;
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
              subBuilder = andOp_.toBuilder();
            }
            andOp_ = input.readMessage(Instrumentation$Operator$And.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(andOp_);
              andOp_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000080;
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Attaches the partly filled message to the exception, so callers can see what was read
      // before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Rewraps any other I/O failure as the protobuf exception type, again carrying the partial
      // message.
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so the unknown fields gathered so far are frozen
      // into this message either way.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return Instrumentation.internal_static_appdynamics_pb_ExpressionNode_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Instrumentation.internal_static_appdynamics_pb_ExpressionNode_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Instrumentation$ExpressionNode.class, Instrumentation$ExpressionNode$Builder.class);
  }

  /**
   * parsePartialFrom does not check isInitialized. The library's parseFrom methods, which the
   * static overloads below call, run that check afterwards and throw if a present sub-message
   * lacks required fields.
   */
  public static com.google.protobuf.Parser<Instrumentation$ExpressionNode> PARSER =
      new com.google.protobuf.AbstractParser<Instrumentation$ExpressionNode>() {
    public Instrumentation$ExpressionNode parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new Instrumentation$ExpressionNode(input, extensionRegistry);
    }
  };

  @java.lang.Override
  public com.google.protobuf.Parser<Instrumentation$ExpressionNode> getParserForType() {
    return PARSER;
  }

  /**
   * Holds one has-bit per field, bit (n-1) for field number n: 0x01 is type, 0x02 entityValue,
   * 0x04 callerOp, and so on up to 0x80 for andOp.
   */
  int bitField0_;
  public static final int TYPE_FIELD_NUMBER = 1;
  Instrumentation$ExpressionNode$Type type_;
  public boolean hasType() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * Returns ENTITY when the field is absent, because initFields sets that default; use hasType to
   * tell an absent field from an explicit ENTITY.
   */
  public Instrumentation$ExpressionNode$Type getType() {
    return type_;
  }

  public static final int ENTITY_VALUE_FIELD_NUMBER = 2;
  Instrumentation$EntityCollector entityValue_;
  public boolean hasEntityValue() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * Returns the EntityCollector default instance rather than null when the field is absent; the
   * other sub-message getters below behave the same way.
   */
  public Instrumentation$EntityCollector getEntityValue() {
    return entityValue_;
  }
  /**
   * Returns the same object as getEntityValue, seen through the read-only interface.
   */
  public Instrumentation$EntityCollectorOrBuilder getEntityValueOrBuilder() {
    return entityValue_;
  }

  public static final int CALLER_OP_FIELD_NUMBER = 3;
  Instrumentation$Operator$Caller callerOp_;
  public boolean hasCallerOp() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public Instrumentation$Operator$Caller getCallerOp() {
    return callerOp_;
  }
  public Instrumentation$Operator$CallerOrBuilder getCallerOpOrBuilder() {
    return callerOp_;
  }

  public static final int STRING_MATCH_OP_FIELD_NUMBER = 4;
  Instrumentation$Operator$StringMatch stringMatchOp_;
  public boolean hasStringMatchOp() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public Instrumentation$Operator$StringMatch getStringMatchOp() {
    return stringMatchOp_;
  }
  public Instrumentation$Operator$StringMatchOrBuilder getStringMatchOpOrBuilder() {
    return stringMatchOp_;
  }

  public static final int SPLIT_OP_FIELD_NUMBER = 5;
  Instrumentation$Operator$Split splitOp_;
  public boolean hasSplitOp() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public Instrumentation$Operator$Split getSplitOp() {
    return splitOp_;
  }
  public Instrumentation$Operator$SplitOrBuilder getSplitOpOrBuilder() {
    return splitOp_;
  }

  public static final int REGEX_CAPTURE_OP_FIELD_NUMBER = 6;
  Instrumentation$Operator$RegexCapture regexCaptureOp_;
  public boolean hasRegexCaptureOp() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public Instrumentation$Operator$RegexCapture getRegexCaptureOp() {
    return regexCaptureOp_;
  }
  public Instrumentation$Operator$RegexCaptureOrBuilder getRegexCaptureOpOrBuilder() {
    return regexCaptureOp_;
  }

  public static final int MERGE_OP_FIELD_NUMBER = 7;
  Instrumentation$Operator$Merge mergeOp_;
  public boolean hasMergeOp() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  public Instrumentation$Operator$Merge getMergeOp() {
    return mergeOp_;
  }
  public Instrumentation$Operator$MergeOrBuilder getMergeOpOrBuilder() {
    return mergeOp_;
  }

  public static final int AND_OP_FIELD_NUMBER = 8;
  Instrumentation$Operator$And andOp_;
  public boolean hasAndOp() {
    return ((bitField0_ & 0x00000080) == 0x00000080);
  }
  public Instrumentation$Operator$And getAndOp() {
    return andOp_;
  }
  public Instrumentation$Operator$AndOrBuilder getAndOpOrBuilder() {
    return andOp_;
  }

  /**
   * Fills every field with its type's default instance (and type with ENTITY) without setting any
   * has-bit.
   */
  private void initFields() {
    type_ = Instrumentation$ExpressionNode$Type.ENTITY;
    entityValue_ = Instrumentation$EntityCollector.getDefaultInstance();
    callerOp_ = Instrumentation$Operator$Caller.getDefaultInstance();
    stringMatchOp_ = Instrumentation$Operator$StringMatch.getDefaultInstance();
    splitOp_ = Instrumentation$Operator$Split.getDefaultInstance();
    regexCaptureOp_ = Instrumentation$Operator$RegexCapture.getDefaultInstance();
    mergeOp_ = Instrumentation$Operator$Merge.getDefaultInstance();
    andOp_ = Instrumentation$Operator$And.getDefaultInstance();
  }
  /**
   * Caches the answer in three states: -1 not yet computed, 0 false, 1 true.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * Checks only present sub-messages, each through its own isInitialized; type is not checked, and
   * an absent sub-message never fails.
   */
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    if (hasEntityValue()) {
      if (!getEntityValue().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasCallerOp()) {
      if (!getCallerOp().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasStringMatchOp()) {
      if (!getStringMatchOp().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasSplitOp()) {
      if (!getSplitOp().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasRegexCaptureOp()) {
      if (!getRegexCaptureOp().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasMergeOp()) {
      if (!getMergeOp().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasAndOp()) {
      if (!getAndOp().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    // Reached only after none of the seven sub-message checks has failed.
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Computes and caches this message's size and, through computeMessageSize, each present
    // sub-message's size. Each length-delimited field is written with its length prefix, so those
    // sizes are needed before writing.
    getSerializedSize();
    // Writes fields in field-number order, and only when their has-bit is set, so absent fields
    // add no bytes.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeEnum(1, type_.getNumber());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeMessage(2, entityValue_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeMessage(3, callerOp_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeMessage(4, stringMatchOp_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.writeMessage(5, splitOp_);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      output.writeMessage(6, regexCaptureOp_);
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      output.writeMessage(7, mergeOp_);
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      output.writeMessage(8, andOp_);
    }
    // Writes unknown fields last, including any unrecognised Type numbers kept during parsing.
    getUnknownFields().writeTo(output);
  }

  /**
   * Uses the same -1 sentinel as memoizedIsInitialized; the cached value holds only while the
   * message stays unchanged after construction.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // Example: type SPLIT (3) costs 2 bytes, one for tag 8 and one for the varint 3.
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(1, type_.getNumber());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      // Each sub-message costs its tag, a varint length, and its own serialized size.
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(2, entityValue_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(3, callerOp_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(4, stringMatchOp_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(5, splitOp_);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(6, regexCaptureOp_);
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(7, mergeOp_);
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(8, andOp_);
    }
    // Adds the unknown fields because writeTo emits them too, so the size matches the bytes
    // written.
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  /**
   * Routes Java serialization through the superclass's replacement object instead of this class's
   * fields.
   */
  @java.lang.Override
  protected java.lang.Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static Instrumentation$ExpressionNode parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Instrumentation$ExpressionNode parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Instrumentation$ExpressionNode parseFrom(
      byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Instrumentation$ExpressionNode parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Instrumentation$ExpressionNode parseFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static Instrumentation$ExpressionNode parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first, so several messages can share one stream; the plain
   * parseFrom overloads read to the end of input.
   */
  public static Instrumentation$ExpressionNode parseDelimitedFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static Instrumentation$ExpressionNode parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static Instrumentation$ExpressionNode parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static Instrumentation$ExpressionNode parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  /**
   * Returns a fresh builder on each call; the message itself is never modified.
   */
  public static Instrumentation$ExpressionNode$Builder newBuilder() { return Instrumentation$ExpressionNode$Builder.create(); }
  public Instrumentation$ExpressionNode$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Builds a copy by merging the prototype into a fresh builder; toBuilder uses this to edit an
   * existing message.
   */
  public static Instrumentation$ExpressionNode$Builder newBuilder(Instrumentation$ExpressionNode prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public Instrumentation$ExpressionNode$Builder toBuilder() { return newBuilder(this); }

  /**
   * Creates a builder tied to a parent builder, for use when this message is edited as a nested
   * field.
   */
  @java.lang.Override
  protected Instrumentation$ExpressionNode$Builder newBuilderForType(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    return new Instrumentation$ExpressionNode$Builder(parent);
  }

  /**
   * Gives the builder in this package access to the inherited alwaysUseFieldBuilders flag.
   */
  static boolean useFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  static {
    // Built with the no-init constructor, so initFields is called explicitly; bitField0_ stays 0,
    // which makes every has-method on the default instance return false.
    defaultInstance = new Instrumentation$ExpressionNode(true);
    defaultInstance.initFields();
  }
}
