/*
 * Immutable class-match message holding an optional match type and an optional class name, each
 * with a presence bit in bitField0_. Instances come from three sources: the builder, the shared
 * default instance, or the wire through PARSER, whose constructor reads tags until the end of
 * input. Serialization writes only the fields whose bit is set, followed by any unknown fields
 * kept from parsing. Both the serialized size and the initialization check are memoized.
 */
package appdynamics.pb;

public final class Instrumentation$ClassMatch extends
    com.google.protobuf.GeneratedMessage
    implements Instrumentation$ClassMatchOrBuilder {
  Instrumentation$ClassMatch(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
    super(builder);
    // Takes the builder's unknown fields; the field values and presence bits are assigned by the
    // builder's buildPartial after this constructor returns.
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Used only for the default instance, whose fields are then set by initFields in the static
   * block.
   */
  private Instrumentation$ClassMatch(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

  private static final Instrumentation$ClassMatch defaultInstance;
  public static Instrumentation$ClassMatch getDefaultInstance() {
    return defaultInstance;
  }

  public Instrumentation$ClassMatch getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final com.google.protobuf.UnknownFieldSet unknownFields;
  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  private Instrumentation$ClassMatch(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Fields start at their defaults, so an absent tag leaves MATCHES_CLASS or an empty name with
    // no presence bit.
    initFields();
    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // Tag 0 means end of input. A tag combines field number and wire type, so 8 is field 1 as
        // a varint and 18 is field 2 as length-delimited.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // parseUnknownField keeps unrecognized tags and returns false on an end-group tag,
            // which also stops the loop.
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 8: {
            int rawValue = input.readEnum();
            Instrumentation$ClassMatch$Type value = Instrumentation$ClassMatch$Type.valueOf(rawValue);
            if (value == null) {
              // An enum number with no matching constant, such as 7, is kept as unknown field 1 so
              // it is written back out unchanged, and hasType stays false.
              unknownFields.mergeVarintField(1, rawValue);
            } else {
              bitField0_ |= 0x00000001;
              type_ = value;
            }
            break;
          }
          case 18: {
            bitField0_ |= 0x00000002;
            // Stores the raw bytes; UTF-8 decoding is deferred until getClassName is called.
            className_ = input.readBytes();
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
      // Runs even on failure, so the unfinished message attached to the exception carries the
      // unknown fields read so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return Instrumentation.internal_static_appdynamics_pb_ClassMatch_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Instrumentation.internal_static_appdynamics_pb_ClassMatch_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Instrumentation$ClassMatch.class, Instrumentation$ClassMatch$Builder.class);
  }

  /**
   * Each parsePartialFrom call builds a fresh message from the stream through the parsing
   * constructor.
   */
  public static com.google.protobuf.Parser<Instrumentation$ClassMatch> PARSER =
      new com.google.protobuf.AbstractParser<Instrumentation$ClassMatch>() {
    public Instrumentation$ClassMatch parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new Instrumentation$ClassMatch(input, extensionRegistry);
    }
  };

  @java.lang.Override
  public com.google.protobuf.Parser<Instrumentation$ClassMatch> getParserForType() {
    return PARSER;
  }

  int bitField0_;
  public static final int TYPE_FIELD_NUMBER = 1;
  Instrumentation$ClassMatch$Type type_;
  public boolean hasType() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public Instrumentation$ClassMatch$Type getType() {
    return type_;
  }

  public static final int CLASS_NAME_FIELD_NUMBER = 2;
  /**
   * Holds either a String or a ByteString, whichever form was last requested or parsed.
   */
  java.lang.Object className_;
  public boolean hasClassName() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public String getClassName() {
    java.lang.Object ref = className_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      // Invalid UTF-8 is decoded for the caller but not cached, so the original bytes are kept and
      // getClassNameBytes still returns them exactly.
      if (bs.isValidUtf8()) {
        className_ = s;
      }
      return s;
    }
  }
  public com.google.protobuf.ByteString
      getClassNameBytes() {
    java.lang.Object ref = className_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b =
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      // Caches the encoded form, so getSerializedSize and writeTo, which both call this, encode
      // the name only once.
      className_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }


  private void initFields() {
    type_ = Instrumentation$ClassMatch$Type.MATCHES_CLASS;
    className_ = "";
  }
  /**
   * A value of -1 means not yet computed and 1 means initialized; with no required fields the
   * result is always true.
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
    // Computes and memoizes the size before any field is written.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeEnum(1, type_.getNumber());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeBytes(2, getClassNameBytes());
    }
    getUnknownFields().writeTo(output);
  }

  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    // Example: type INHERITS_CLASS and class name "Foo" give 2 bytes for field 1 (tag plus varint
    // 1) and 5 bytes for field 2 (tag, length 3, three bytes), so 7 bytes plus any unknown fields.
    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(1, type_.getNumber());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += com.google.protobuf.CodedOutputStream
        .computeBytesSize(2, getClassNameBytes());
    }
    size += getUnknownFields().getSerializedSize();
    // Memoized because the fields cannot change after construction.
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @java.lang.Override
  protected java.lang.Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static Instrumentation$ClassMatch parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Instrumentation$ClassMatch parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Instrumentation$ClassMatch parseFrom(
      byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Instrumentation$ClassMatch parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Instrumentation$ClassMatch parseFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static Instrumentation$ClassMatch parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  public static Instrumentation$ClassMatch parseDelimitedFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static Instrumentation$ClassMatch parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static Instrumentation$ClassMatch parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static Instrumentation$ClassMatch parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static Instrumentation$ClassMatch$Builder newBuilder() { return Instrumentation$ClassMatch$Builder.create(); }
  public Instrumentation$ClassMatch$Builder newBuilderForType() { return newBuilder(); }
  public static Instrumentation$ClassMatch$Builder newBuilder(Instrumentation$ClassMatch prototype) {
    // Copies only the prototype's present fields into a new builder.
    return newBuilder().mergeFrom(prototype);
  }
  public Instrumentation$ClassMatch$Builder toBuilder() { return newBuilder(this); }

  @java.lang.Override
  protected Instrumentation$ClassMatch$Builder newBuilderForType(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    return new Instrumentation$ClassMatch$Builder(parent);
  }

  static boolean useFieldBuilders() {
    // alwaysUseFieldBuilders comes from the protobuf base class; when it is true, builders create
    // their nested field builders eagerly.
    return alwaysUseFieldBuilders;
  }

  static {
    defaultInstance = new Instrumentation$ClassMatch(true);
    // Sets default values on the shared default instance without setting any presence bit.
    defaultInstance.initFields();
  }
}
