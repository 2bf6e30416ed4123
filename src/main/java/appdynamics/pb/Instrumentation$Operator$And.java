/*
 * Represents an immutable message whose single field is a repeated list of ExpressionNode operands
 * under field number 1. Bytes reach it through PARSER, which runs the stream-reading constructor:
 * each field-1 record is parsed as a nested ExpressionNode and appended, and any other tag is kept
 * in the unknown-field set. Serialization writes the operands in list order, then the unknown
 * fields. The serialized size and the initialization check are each computed once and cached,
 * which relies on the instance never changing after construction. Builders come from newBuilder or
 * toBuilder, which merge a prototype into a fresh builder.
 */
package appdynamics.pb;

public final class Instrumentation$Operator$And extends
    com.google.protobuf.GeneratedMessage
    implements Instrumentation$Operator$AndOrBuilder {
  /**
   * Used when a builder produces a message; only the builder's unknown fields are taken here.
   */
  Instrumentation$Operator$And(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Used only for the default instance: operands_ stays unset until the static block calls
   * initFields.
   */
  private Instrumentation$Operator$And(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

  /**
   * Shared empty instance, assigned once in the static block at the end of the class.
   */
  private static final Instrumentation$Operator$And defaultInstance;
  public static Instrumentation$Operator$And getDefaultInstance() {
    return defaultInstance;
  }

  public Instrumentation$Operator$And getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final com.google.protobuf.UnknownFieldSet unknownFields;
  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tags until tag 0 (end of input) or until parseUnknownField returns false on a group-end
   * tag. The order of cases inside the switch does not matter, because Java matches cases by
   * value.
   */
  private Instrumentation$Operator$And(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    initFields();
    // Bit 0x1 records that operands_ has been swapped from the shared empty list, which cannot be
    // added to, for a private ArrayList.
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
          // Tag 10 is field 1 with the length-delimited wire type: (1 << 3) | 2 = 10.
          case 10: {
            // The first operand creates the list and later ones append, so three records yield a
            // three-element list in stream order.
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
              operands_ = new java.util.ArrayList<Instrumentation$ExpressionNode>();
              mutable_bitField0_ |= 0x00000001;
            }
            operands_.add(input.readMessage(Instrumentation$ExpressionNode.PARSER, extensionRegistry));
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Attaches the partly built instance so a caller can keep what was read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so even a partial message holds an unmodifiable list.
      // If no operand was read, operands_ remains the empty list from initFields.
      if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
        operands_ = java.util.Collections.unmodifiableList(operands_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return Instrumentation.internal_static_appdynamics_pb_Operator_And_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Instrumentation.internal_static_appdynamics_pb_Operator_And_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Instrumentation$Operator$And.class, Instrumentation$Operator$And$Builder.class);
  }

  /**
   * Each parsePartialFrom call builds a new instance through the stream-reading constructor, and
   * the static parseFrom methods below all go through this object.
   */
  public static com.google.protobuf.Parser<Instrumentation$Operator$And> PARSER =
      new com.google.protobuf.AbstractParser<Instrumentation$Operator$And>() {
    public Instrumentation$Operator$And parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new Instrumentation$Operator$And(input, extensionRegistry);
    }
  };

  @java.lang.Override
  public com.google.protobuf.Parser<Instrumentation$Operator$And> getParserForType() {
    return PARSER;
  }

  public static final int OPERANDS_FIELD_NUMBER = 1;
  /**
   * In parsed and default instances this is an unmodifiable list, and the accessors below return
   * it or its elements directly.
   */
  java.util.List<Instrumentation$ExpressionNode> operands_;
  public java.util.List<Instrumentation$ExpressionNode> getOperandsList() {
    return operands_;
  }
  public java.util.List<? extends Instrumentation$ExpressionNodeOrBuilder>
      getOperandsOrBuilderList() {
    return operands_;
  }
  public int getOperandsCount() {
    return operands_.size();
  }
  /**
   * Throws IndexOutOfBoundsException when index is negative or not below getOperandsCount().
   */
  public Instrumentation$ExpressionNode getOperands(int index) {
    return operands_.get(index);
  }
  public Instrumentation$ExpressionNodeOrBuilder getOperandsOrBuilder(
      int index) {
    return operands_.get(index);
  }

  private void initFields() {
    operands_ = java.util.Collections.emptyList();
  }
  /**
   * -1 means not yet computed, 0 means cached false and 1 means cached true.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // Fails on the first operand that is not initialized; an empty list counts as initialized.
    for (int i = 0; i < getOperandsCount(); i++) {
      if (!getOperands(i).isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Filling the size caches first lets each writeMessage length prefix reuse memoized operand
    // sizes.
    getSerializedSize();
    for (int i = 0; i < operands_.size(); i++) {
      output.writeMessage(1, operands_.get(i));
    }
    getUnknownFields().writeTo(output);
  }

  private int memoizedSerializedSize = -1;
  /**
   * Each operand costs one tag byte, a varint length and its body. For example, two operands of 3
   * bytes each give 2 × (1 + 1 + 3) = 10, plus the unknown fields.
   */
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    for (int i = 0; i < operands_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, operands_.get(i));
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
   * The parseFrom overloads delegate to PARSER, which throws if the parsed message fails
   * isInitialized.
   */
  public static Instrumentation$Operator$And parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Instrumentation$Operator$And parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Instrumentation$Operator$And parseFrom(
      byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Instrumentation$Operator$And parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Instrumentation$Operator$And parseFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static Instrumentation$Operator$And parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first, so several messages can follow one another on one stream.
   */
  public static Instrumentation$Operator$And parseDelimitedFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static Instrumentation$Operator$And parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static Instrumentation$Operator$And parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static Instrumentation$Operator$And parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static Instrumentation$Operator$And$Builder newBuilder() { return Instrumentation$Operator$And$Builder.create(); }
  public Instrumentation$Operator$And$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Copies the prototype by merging it into an empty builder.
   */
  public static Instrumentation$Operator$And$Builder newBuilder(Instrumentation$Operator$And prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public Instrumentation$Operator$And$Builder toBuilder() { return newBuilder(this); }

  @java.lang.Override
  protected Instrumentation$Operator$And$Builder newBuilderForType(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    // The parent lets a builder nested inside another builder report its changes upward.
    return new Instrumentation$Operator$And$Builder(parent);
  }

  static boolean useFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  static {
    // The flag constructor skips field setup, so initFields must follow to give the default
    // instance an empty operand list.
    defaultInstance = new Instrumentation$Operator$And(true);
    defaultInstance.initFields();
  }
}
