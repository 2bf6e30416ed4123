/*
 * Immutable entity collector message with three optional fields: a type enum (field 1), an int
 * parameter index (field 2) and a property name string (field 3). Instances come from a builder,
 * from the shared default instance, or from the stream constructor that PARSER wraps and every
 * static parse method reaches. A bit mask records which fields were present; writeTo and
 * getSerializedSize emit only those, followed by unknown fields kept from parsing. Serialized size
 * and initialization status are memoized.
 */
package appdynamics.pb;

public final class Instrumentation$EntityCollector extends
    com.google.protobuf.GeneratedMessage
    implements Instrumentation$EntityCollectorOrBuilder {
  /**
   * Only unknown fields are taken here; the builder's buildPartial assigns the field values and
   * presence bits after this returns.
   */
  Instrumentation$EntityCollector(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Used only for the default instance: the flag is ignored and fields stay unset until the static
   * block calls initFields.
   */
  private Instrumentation$EntityCollector(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

  private static final Instrumentation$EntityCollector defaultInstance;
  public static Instrumentation$EntityCollector getDefaultInstance() {
    return defaultInstance;
  }

  public Instrumentation$EntityCollector getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final com.google.protobuf.UnknownFieldSet unknownFields;
  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tag and value pairs until tag 0 or until parseUnknownField returns false, filling fields
   * and presence bits; unrecognized tags go into the unknown field set.
   */
  private Instrumentation$EntityCollector(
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
          // Tag 8 is field 1 as a varint, (1 << 3) | 0.
          case 8: {
            int rawValue = input.readEnum();
            Instrumentation$EntityCollector$Type value = Instrumentation$EntityCollector$Type.valueOf(rawValue);
            // A number such as 7, which valueOf(int) does not know, is kept as unknown varint
            // field 1 so it survives a round trip, and hasType stays false.
            if (value == null) {
              unknownFields.mergeVarintField(1, rawValue);
            } else {
              bitField0_ |= 0x00000001;
              type_ = value;
            }
            break;
          }
          // Tag 16 is field 2 as a varint; a repeated occurrence overwrites the earlier value.
          case 16: {
            bitField0_ |= 0x00000002;
            parameterIndex_ = input.readInt32();
            break;
          }
          // Tag 26 is field 3 length-delimited, (3 << 3) | 2; the bytes are stored undecoded.
          case 26: {
            bitField0_ |= 0x00000004;
            propertyName_ = input.readBytes();
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Attaches the partly filled message so a builder's stream merge can still fold in what was
      // read.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Other I/O failures are rewrapped as a protocol error that carries the partial message too.
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so even a partial message ends with a built unknown
      // field set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return Instrumentation.internal_static_appdynamics_pb_EntityCollector_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Instrumentation.internal_static_appdynamics_pb_EntityCollector_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Instrumentation$EntityCollector.class, Instrumentation$EntityCollector$Builder.class);
  }

  /**
   * parsePartialFrom just runs the stream constructor.
   */
  public static com.google.protobuf.Parser<Instrumentation$EntityCollector> PARSER =
      new com.google.protobuf.AbstractParser<Instrumentation$EntityCollector>() {
    public Instrumentation$EntityCollector parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new Instrumentation$EntityCollector(input, extensionRegistry);
    }
  };

  @java.lang.Override
  public com.google.protobuf.Parser<Instrumentation$EntityCollector> getParserForType() {
    return PARSER;
  }

  /**
   * Presence mask set by parsing or by buildPartial: 0x1 type, 0x2 parameter index, 0x4 property
   * name.
   */
  int bitField0_;
  public static final int TYPE_FIELD_NUMBER = 1;
  Instrumentation$EntityCollector$Type type_;
  public boolean hasType() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public Instrumentation$EntityCollector$Type getType() {
    return type_;
  }

  public static final int PARAMETER_INDEX_FIELD_NUMBER = 2;
  int parameterIndex_;
  public boolean hasParameterIndex() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public int getParameterIndex() {
    return parameterIndex_;
  }

  public static final int PROPERTY_NAME_FIELD_NUMBER = 3;
  java.lang.Object propertyName_;
  public boolean hasPropertyName() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  /**
   * Decodes stored bytes on request; the String replaces the bytes only if they are valid UTF-8,
   * so malformed input keeps its original bytes for getPropertyNameBytes and writeTo.
   */
  public String getPropertyName() {
    java.lang.Object ref = propertyName_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        propertyName_ = s;
      }
      return s;
    }
  }
  /**
   * Encodes a stored String once and keeps the bytes, which writeTo and getSerializedSize both
   * read.
   */
  public com.google.protobuf.ByteString
      getPropertyNameBytes() {
    java.lang.Object ref = propertyName_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b =
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      propertyName_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }


  /**
   * Sets defaults without touching presence bits, so defaults read back while has* stays false.
   */
  private void initFields() {
    type_ = Instrumentation$EntityCollector$Type.INVOKED_OBJECT;
    parameterIndex_ = 0;
    propertyName_ = "";
  }
  /**
   * -1 means not yet checked and 1 means initialized; with no required fields the answer is always
   * true.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Called first so the memoized size is filled in before any output.
    getSerializedSize();
    // Only fields whose presence bit is set are written, in field-number order.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeEnum(1, type_.getNumber());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeInt32(2, parameterIndex_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeBytes(3, getPropertyNameBytes());
    }
    // Unknown fields, including unrecognized enum numbers kept during parsing, follow the known
    // ones.
    getUnknownFields().writeTo(output);
  }

  private int memoizedSerializedSize = -1;
  /**
   * Sums each present field's encoded size plus the unknown fields and caches the total; for
   * example, type PARAMETER alone takes one tag byte and one value byte, giving 2.
   */
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(1, type_.getNumber());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(2, parameterIndex_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += com.google.protobuf.CodedOutputStream
        .computeBytesSize(3, getPropertyNameBytes());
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

  public static Instrumentation$EntityCollector parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Instrumentation$EntityCollector parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Instrumentation$EntityCollector parseFrom(
      byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Instrumentation$EntityCollector parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Instrumentation$EntityCollector parseFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static Instrumentation$EntityCollector parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  public static Instrumentation$EntityCollector parseDelimitedFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static Instrumentation$EntityCollector parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static Instrumentation$EntityCollector parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static Instrumentation$EntityCollector parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static Instrumentation$EntityCollector$Builder newBuilder() { return Instrumentation$EntityCollector$Builder.create(); }
  public Instrumentation$EntityCollector$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Returns a builder preloaded with the prototype's present fields and unknown fields.
   */
  public static Instrumentation$EntityCollector$Builder newBuilder(Instrumentation$EntityCollector prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public Instrumentation$EntityCollector$Builder toBuilder() { return newBuilder(this); }

  /**
   * The builder is attached to a parent builder so that its edits notify that parent.
   */
  @java.lang.Override
  protected Instrumentation$EntityCollector$Builder newBuilderForType(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    return new Instrumentation$EntityCollector$Builder(parent);
  }

  static boolean useFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  static {
    // Built through the no-init constructor and then given defaults; it has no presence bits set,
    // which is why mergeFrom can skip it outright.
    defaultInstance = new Instrumentation$EntityCollector(true);
    defaultInstance.initFields();
  }
}
