/*
 * Immutable protobuf message describing a custom metric with three optional fields: a name, a
 * rollup mode from the Rollup enum, and an Instrumentation$ExpressionNode held as data. Parsing
 * runs from the parseFrom helpers through PARSER into the stream constructor, which sets one
 * presence bit per field in bitField0_. getSerializedSize and writeTo then emit only the fields
 * whose bits are set, followed by the unknown fields. Builders create instances through the
 * package constructor and copy in values and bits in their buildPartial. The default instance from
 * the static block has every field at its default and no bits set.
 */
package appdynamics.pb;

public final class Instrumentation$CustomMetricDefinition extends
    com.google.protobuf.GeneratedMessage
    implements Instrumentation$CustomMetricDefinitionOrBuilder {
  /**
   * Copies only the builder's unknown fields. The Builder's buildPartial assigns the field values
   * and bitField0_ right after this.
   */
  Instrumentation$CustomMetricDefinition(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Only the static block calls this constructor, to create the default instance. The flag is
   * unused.
   */
  private Instrumentation$CustomMetricDefinition(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

  private static final Instrumentation$CustomMetricDefinition defaultInstance;
  public static Instrumentation$CustomMetricDefinition getDefaultInstance() {
    return defaultInstance;
  }

  public Instrumentation$CustomMetricDefinition getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final com.google.protobuf.UnknownFieldSet unknownFields;
  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * initFields runs first so that fields missing from the input keep their defaults: an empty
   * name, AVERAGE, and the default expression.
   */
  private Instrumentation$CustomMetricDefinition(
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
        // Tags pack (field number << 3) | wire type, and a tag of 0 means the input has ended.
        switch (tag) {
          case 0:
            done = true;
            break;
          // Any other tag is kept in unknownFields. A false return from parseUnknownField also
          // ends the loop.
          default: {
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 10 is field 1, length-delimited. The bytes stay undecoded until getName is called.
          case 10: {
            bitField0_ |= 0x00000001;
            name_ = input.readBytes();
            break;
          }
          // Tag 16 is field 2, read as a varint. A number with no Rollup constant, such as 7, is
          // kept as an unknown varint for field 2. In that case the bit stays clear and rollup_
          // stays AVERAGE, yet writeTo emits the 7 again through the unknown fields.
          case 16: {
            int rawValue = input.readEnum();
            Instrumentation$CustomMetricDefinition$Rollup value = Instrumentation$CustomMetricDefinition$Rollup.valueOf(rawValue);
            if (value == null) {
              unknownFields.mergeVarintField(2, rawValue);
            } else {
              bitField0_ |= 0x00000002;
              rollup_ = value;
            }
            break;
          }
          // Tag 26 is field 3, length-delimited. A repeated occurrence is merged into the
          // expression already read rather than replacing it.
          case 26: {
            Instrumentation$ExpressionNode$Builder subBuilder = null;
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
              subBuilder = data_.toBuilder();
            }
            data_ = input.readMessage(Instrumentation$ExpressionNode.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(data_);
              data_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000004;
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Attaches the partial message so that a builder's mergeFrom can still merge what was read.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs even on failure, so the partial message keeps its unknown fields.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return Instrumentation.internal_static_appdynamics_pb_CustomMetricDefinition_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Instrumentation.internal_static_appdynamics_pb_CustomMetricDefinition_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Instrumentation$CustomMetricDefinition.class, Instrumentation$CustomMetricDefinition$Builder.class);
  }

  /**
   * Single parser behind every static parse method. It always builds the message through the
   * stream constructor.
   */
  public static com.google.protobuf.Parser<Instrumentation$CustomMetricDefinition> PARSER =
      new com.google.protobuf.AbstractParser<Instrumentation$CustomMetricDefinition>() {
    public Instrumentation$CustomMetricDefinition parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new Instrumentation$CustomMetricDefinition(input, extensionRegistry);
    }
  };

  @java.lang.Override
  public com.google.protobuf.Parser<Instrumentation$CustomMetricDefinition> getParserForType() {
    return PARSER;
  }

  /**
   * Presence bits are 0x1 for the name, 0x2 for the rollup and 0x4 for the data.
   */
  int bitField0_;
  public static final int NAME_FIELD_NUMBER = 1;
  java.lang.Object name_;
  public boolean hasName() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * Caches the decoded String only for valid UTF-8, so invalid bytes survive unchanged for
   * getNameBytes and writeTo.
   */
  public String getName() {
    java.lang.Object ref = name_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        name_ = s;
      }
      return s;
    }
  }
  /**
   * Replaces a cached String with its UTF-8 bytes, which both writeTo and getSerializedSize use.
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


  public static final int ROLLUP_FIELD_NUMBER = 2;
  Instrumentation$CustomMetricDefinition$Rollup rollup_;
  public boolean hasRollup() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * Returns AVERAGE when the field is absent; use hasRollup to tell that apart from an explicit
   * AVERAGE.
   */
  public Instrumentation$CustomMetricDefinition$Rollup getRollup() {
    return rollup_;
  }

  public static final int DATA_FIELD_NUMBER = 3;
  Instrumentation$ExpressionNode data_;
  public boolean hasData() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public Instrumentation$ExpressionNode getData() {
    return data_;
  }
  public Instrumentation$ExpressionNodeOrBuilder getDataOrBuilder() {
    return data_;
  }

  /**
   * Sets the proto defaults. rollup_ starts at AVERAGE, the constant whose wire value is 0.
   */
  private void initFields() {
    name_ = "";
    rollup_ = Instrumentation$CustomMetricDefinition$Rollup.AVERAGE;
    data_ = Instrumentation$ExpressionNode.getDefaultInstance();
  }
  /**
   * -1 means unknown, 0 false and 1 true. The message does not change after construction, so the
   * answer is computed once.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // The only check is that a present data expression is itself initialized. The name and rollup
    // impose no requirement.
    if (hasData()) {
      if (!getData().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Computes and caches the sizes, including the nested data's size through computeMessageSize,
    // before writing.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, getNameBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      // The enum is written by its wire number, not by its ordinal or its name.
      output.writeEnum(2, rollup_.getNumber());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeMessage(3, data_);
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
        .computeBytesSize(1, getNameBytes());
    }
    // Example: SUM costs 2 bytes, one for tag 16 and one for the varint 1. AVERAGE also costs 2
    // when its bit is set, because presence, not the value, decides whether the field is written.
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(2, rollup_.getNumber());
    }
    // computeMessageSize adds the tag and a length prefix to the nested message's own size.
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(3, data_);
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
   * Each parse helper delegates to PARSER. The delimited forms read a varint length first and stop
   * after that many bytes.
   */
  public static Instrumentation$CustomMetricDefinition parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Instrumentation$CustomMetricDefinition parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Instrumentation$CustomMetricDefinition parseFrom(
      byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Instrumentation$CustomMetricDefinition parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Instrumentation$CustomMetricDefinition parseFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static Instrumentation$CustomMetricDefinition parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  public static Instrumentation$CustomMetricDefinition parseDelimitedFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static Instrumentation$CustomMetricDefinition parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static Instrumentation$CustomMetricDefinition parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static Instrumentation$CustomMetricDefinition parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static Instrumentation$CustomMetricDefinition$Builder newBuilder() { return Instrumentation$CustomMetricDefinition$Builder.create(); }
  public Instrumentation$CustomMetricDefinition$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Copies the prototype's present fields into a new builder through the Builder's mergeFrom.
   * Passing the default instance yields an empty builder.
   */
  public static Instrumentation$CustomMetricDefinition$Builder newBuilder(Instrumentation$CustomMetricDefinition prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public Instrumentation$CustomMetricDefinition$Builder toBuilder() { return newBuilder(this); }

  /**
   * Creates a builder linked to a parent builder, for editing this message as a nested field.
   */
  @java.lang.Override
  protected Instrumentation$CustomMetricDefinition$Builder newBuilderForType(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    return new Instrumentation$CustomMetricDefinition$Builder(parent);
  }

  /**
   * The Builder's maybeForceBuilderInitialization reads this to decide whether to create the data
   * field builder eagerly.
   */
  static boolean useFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  static {
    // Built with the flag constructor and then given defaults by initFields. No presence bits are
    // set, so every has-method returns false on this instance.
    defaultInstance = new Instrumentation$CustomMetricDefinition(true);
    defaultInstance.initFields();
  }
}
