/*
 * Immutable string-match operator message with two optional nested fields: input as field 1 and
 * condition as field 2. Instances come from the builder's buildPartial, from PARSER reading the
 * wire format, or from the shared default instance made in the static initializer. Presence of
 * each field is kept in bitField0_, with 0x1 for input and 0x2 for condition, and writeTo and
 * getSerializedSize only emit fields whose bit is set, followed by unknown fields kept from
 * parsing. isInitialized and getSerializedSize memoize their results, relying on a message not
 * changing once it is built.
 */
package appdynamics.pb;

public final class Instrumentation$Operator$StringMatch extends
    com.google.protobuf.GeneratedMessage
    implements Instrumentation$Operator$StringMatchOrBuilder {
  /**
   * Used by the builder's buildPartial, which then assigns the field values and presence bits
   * directly; unknown fields are taken from the builder.
   */
  Instrumentation$Operator$StringMatch(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Only for the default instance: its fields stay null until the static initializer calls
   * initFields.
   */
  private Instrumentation$Operator$StringMatch(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

  /**
   * Shared empty instance: both fields hold their nested default instances and no presence bit is
   * set.
   */
  private static final Instrumentation$Operator$StringMatch defaultInstance;
  public static Instrumentation$Operator$StringMatch getDefaultInstance() {
    return defaultInstance;
  }

  public Instrumentation$Operator$StringMatch getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final com.google.protobuf.UnknownFieldSet unknownFields;
  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Parsing constructor behind PARSER. It reads tags until tag 0, which marks the end of input, or
   * until parseUnknownField returns false, and keeps unrecognized fields in unknownFields.
   */
  private Instrumentation$Operator$StringMatch(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    initFields();
    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag is the field number shifted left by 3 plus the wire type: 10 is 1<<3|2 and 18 is
        // 2<<3|2, that is fields 1 and 2 sent as length-delimited messages.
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
          case 10: {
            Instrumentation$ExpressionNode$Builder subBuilder = null;
            // If field 1 occurs again, the new value is merged into the earlier one rather than
            // replacing it: the earlier value becomes a builder, the new one is merged on top, and
            // the result is rebuilt.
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
            Common$StringMatchCondition$Builder subBuilder = null;
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
              subBuilder = condition_.toBuilder();
            }
            condition_ = input.readMessage(Common$StringMatchCondition.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(condition_);
              condition_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000002;
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Attaches the partly parsed message so callers such as the builder's stream mergeFrom can
      // keep the fields read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Other I/O errors are wrapped so callers see a single exception type that carries the
      // partial message.
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so even a partial message has a built unknown-field
      // set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return Instrumentation.internal_static_appdynamics_pb_Operator_StringMatch_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Instrumentation.internal_static_appdynamics_pb_Operator_StringMatch_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Instrumentation$Operator$StringMatch.class, Instrumentation$Operator$StringMatch$Builder.class);
  }

  /**
   * Every parseFrom and parseDelimitedFrom variant goes through this parser, and each call
   * constructs a new message.
   */
  public static com.google.protobuf.Parser<Instrumentation$Operator$StringMatch> PARSER =
      new com.google.protobuf.AbstractParser<Instrumentation$Operator$StringMatch>() {
    public Instrumentation$Operator$StringMatch parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new Instrumentation$Operator$StringMatch(input, extensionRegistry);
    }
  };

  @java.lang.Override
  public com.google.protobuf.Parser<Instrumentation$Operator$StringMatch> getParserForType() {
    return PARSER;
  }

  /**
   * This and the field values are package-private so the builder's buildPartial can fill them in.
   */
  int bitField0_;
  public static final int INPUT_FIELD_NUMBER = 1;
  /**
   * Not null on a parsed or built instance: initFields sets the default before parsing, and
   * buildPartial always copies a value.
   */
  Instrumentation$ExpressionNode input_;
  public boolean hasInput() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public Instrumentation$ExpressionNode getInput() {
    return input_;
  }
  public Instrumentation$ExpressionNodeOrBuilder getInputOrBuilder() {
    return input_;
  }

  public static final int CONDITION_FIELD_NUMBER = 2;
  Common$StringMatchCondition condition_;
  public boolean hasCondition() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public Common$StringMatchCondition getCondition() {
    return condition_;
  }
  public Common$StringMatchConditionOrBuilder getConditionOrBuilder() {
    return condition_;
  }

  private void initFields() {
    input_ = Instrumentation$ExpressionNode.getDefaultInstance();
    condition_ = Common$StringMatchCondition.getDefaultInstance();
  }
  /**
   * -1 means not yet computed, 0 false, 1 true.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // Unset fields are skipped; a set field passes only if its nested message does. For example, a
    // set condition whose isInitialized() is false makes this return false and stores 0.
    if (hasInput()) {
      if (!getInput().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasCondition()) {
      if (!getCondition().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Writes field 1 and then field 2, each only when its bit is set, and then the unknown fields.
   */
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Called so the sizes are computed and cached before writing, since writeMessage puts each
    // nested message's length ahead of its bytes.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeMessage(1, input_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeMessage(2, condition_);
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * -1 until the first call to getSerializedSize computes it.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // computeMessageSize counts the tag, the length prefix and the nested message's own bytes.
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, input_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(2, condition_);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  /**
   * Java serialization goes through the library's replacement object rather than this class's
   * fields.
   */
  @java.lang.Override
  protected java.lang.Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static Instrumentation$Operator$StringMatch parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Instrumentation$Operator$StringMatch parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Instrumentation$Operator$StringMatch parseFrom(
      byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Instrumentation$Operator$StringMatch parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Instrumentation$Operator$StringMatch parseFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static Instrumentation$Operator$StringMatch parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * The delimited forms first read a varint length, so several messages can follow one another in
   * the same stream.
   */
  public static Instrumentation$Operator$StringMatch parseDelimitedFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static Instrumentation$Operator$StringMatch parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static Instrumentation$Operator$StringMatch parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static Instrumentation$Operator$StringMatch parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  /**
   * A new builder starts empty; newBuilder(prototype) and toBuilder copy a message by merging its
   * set fields into it.
   */
  public static Instrumentation$Operator$StringMatch$Builder newBuilder() { return Instrumentation$Operator$StringMatch$Builder.create(); }
  public Instrumentation$Operator$StringMatch$Builder newBuilderForType() { return newBuilder(); }
  public static Instrumentation$Operator$StringMatch$Builder newBuilder(Instrumentation$Operator$StringMatch prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public Instrumentation$Operator$StringMatch$Builder toBuilder() { return newBuilder(this); }

  /**
   * Creates a builder tied to a parent builder, for use when this message is edited as a nested
   * field.
   */
  @java.lang.Override
  protected Instrumentation$Operator$StringMatch$Builder newBuilderForType(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    return new Instrumentation$Operator$StringMatch$Builder(parent);
  }

  /**
   * The builder reads this to decide whether to create its field builders eagerly; it returns the
   * library's alwaysUseFieldBuilders flag.
   */
  static boolean useFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  static {
    // Made with the no-init constructor; initFields then replaces the null fields with the nested
    // default instances.
    defaultInstance = new Instrumentation$Operator$StringMatch(true);
    defaultInstance.initFields();
  }
}
