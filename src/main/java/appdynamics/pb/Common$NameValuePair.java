/*
 * Holds a pair of optional string fields, name (field 1) and value (field 2), with presence
 * tracked in bitField0_, and converts the pair to and from the protocol buffer wire format.
 * Instances come either from a builder or from bytes through PARSER, whose parsePartialFrom runs
 * the stream-reading constructor. Every static parseFrom and parseDelimitedFrom delegates to
 * PARSER. writeTo and getSerializedSize emit only present fields followed by unknown fields, and
 * the size is memoized. A single default instance with both fields "" and no bits set is built in
 * the static initializer.
 */
package appdynamics.pb;

public final class Common$NameValuePair extends
    com.google.protobuf.GeneratedMessage
    implements Common$NameValuePairOrBuilder {
  /**
   * Takes only the builder's unknown fields; buildPartial then assigns name_, value_ and
   * bitField0_ directly.
   */
  Common$NameValuePair(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Used only for the default instance; name_ and value_ stay null until the static initializer
   * calls initFields.
   */
  private Common$NameValuePair(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

  private static final Common$NameValuePair defaultInstance;
  public static Common$NameValuePair getDefaultInstance() {
    return defaultInstance;
  }

  public Common$NameValuePair getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final com.google.protobuf.UnknownFieldSet unknownFields;
  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tags until tag 0 (end of input) or until parseUnknownField returns false. A tag is the
   * field number shifted left by three, OR'd with the wire type: 10 is field 1 as
   * length-delimited, and 18 is field 2 as length-delimited. A repeated occurrence overwrites the
   * earlier one, and other tags are kept in unknownFields.
   */
  private Common$NameValuePair(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Runs first so that a field absent from the input reads as "" rather than null.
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
          case 10: {
            bitField0_ |= 0x00000001;
            name_ = input.readBytes();
            break;
          }
          case 18: {
            bitField0_ |= 0x00000002;
            value_ = input.readBytes();
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Attaches the partly filled message, so callers such as the builder's stream merge can
      // still recover the fields read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs even on failure, so the unfinished message carries the unknown fields read so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return Common.internal_static_appdynamics_pb_NameValuePair_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Common.internal_static_appdynamics_pb_NameValuePair_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Common$NameValuePair.class, Common$NameValuePair$Builder.class);
  }

  /**
   * The builder's stream merge and every static parse method on this class go through this parser.
   */
  public static com.google.protobuf.Parser<Common$NameValuePair> PARSER =
      new com.google.protobuf.AbstractParser<Common$NameValuePair>() {
    public Common$NameValuePair parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new Common$NameValuePair(input, extensionRegistry);
    }
  };

  @java.lang.Override
  public com.google.protobuf.Parser<Common$NameValuePair> getParserForType() {
    return PARSER;
  }

  /**
   * Package-visible so that the builder's buildPartial can set it.
   */
  int bitField0_;
  public static final int NAME_FIELD_NUMBER = 1;
  java.lang.Object name_;
  public boolean hasName() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * Caches the decoded String only when the bytes are valid UTF-8. Otherwise it keeps the bytes,
   * so getNameBytes and serialization reproduce the original bytes unchanged.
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
   * writeTo and getSerializedSize call this, so after serializing, name_ holds a ByteString.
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


  public static final int VALUE_FIELD_NUMBER = 2;
  java.lang.Object value_;
  public boolean hasValue() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * Uses the same conditional caching as getName.
   */
  public String getValue() {
    java.lang.Object ref = value_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        value_ = s;
      }
      return s;
    }
  }
  public com.google.protobuf.ByteString
      getValueBytes() {
    java.lang.Object ref = value_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b =
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      value_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }


  private void initFields() {
    name_ = "";
    value_ = "";
  }
  /**
   * -1 means not yet computed and 1 means initialized. With no required fields, the first call
   * stores 1 and returns true.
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
    // Computes and memoizes the size first. Through the get*Bytes calls, this also leaves present
    // fields cached as ByteString for the writes below.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, getNameBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeBytes(2, getValueBytes());
    }
    getUnknownFields().writeTo(output);
  }

  private int memoizedSerializedSize = -1;
  /**
   * With only name "ab" present, computeBytesSize gives 1 tag byte + 1 length byte + 2 data bytes
   * = 4, plus 0 for no unknown fields. The result is stored, so later calls return 4 directly.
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
        .computeBytesSize(2, getValueBytes());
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

  public static Common$NameValuePair parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Common$NameValuePair parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Common$NameValuePair parseFrom(
      byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Common$NameValuePair parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Common$NameValuePair parseFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static Common$NameValuePair parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix before the message, so several messages can share one stream.
   */
  public static Common$NameValuePair parseDelimitedFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static Common$NameValuePair parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static Common$NameValuePair parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static Common$NameValuePair parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static Common$NameValuePair$Builder newBuilder() { return Common$NameValuePair$Builder.create(); }
  public Common$NameValuePair$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Starts from an empty builder and merges, so only fields present in the prototype are marked
   * set.
   */
  public static Common$NameValuePair$Builder newBuilder(Common$NameValuePair prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public Common$NameValuePair$Builder toBuilder() { return newBuilder(this); }

  @java.lang.Override
  protected Common$NameValuePair$Builder newBuilderForType(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    return new Common$NameValuePair$Builder(parent);
  }

  /**
   * Returns the base class's alwaysUseFieldBuilders flag, which the builder's
   * maybeForceBuilderInitialization reads.
   */
  static boolean useFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  static {
    // Builds the single default instance with both fields "" and no presence bits.
    // getDefaultInstance returns this object, and the builder's mergeFrom compares against it by
    // identity.
    defaultInstance = new Common$NameValuePair(true);
    defaultInstance.initFields();
  }
}
