/*
 * Holds an immutable message with two optional fields: a nested ExpressionNode base (field 1) and
 * a method string (field 2), whose presence is kept as bits 0x1 and 0x2 of bitField0_. PARSER runs
 * the stream-reading constructor, which merges repeated base records into one value, stores method
 * as raw bytes and keeps unrecognised tags as unknown fields. writeTo and getSerializedSize emit
 * only fields whose bit is set, then the unknown fields, and the size and initialization results
 * are cached once computed. Builders come from newBuilder or toBuilder and fill base_, method_ and
 * bitField0_ directly when building.
 */
package appdynamics.pb;

public final class Instrumentation$Operator$Caller extends
    com.google.protobuf.GeneratedMessage
    implements Instrumentation$Operator$CallerOrBuilder {
  /**
   * The builder's buildPartial assigns base_, method_ and bitField0_ after this constructor
   * returns.
   */
  Instrumentation$Operator$Caller(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Used only for the default instance; the static block then calls initFields.
   */
  private Instrumentation$Operator$Caller(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

  /**
   * Shared instance with no fields set, assigned once in the static block.
   */
  private static final Instrumentation$Operator$Caller defaultInstance;
  public static Instrumentation$Operator$Caller getDefaultInstance() {
    return defaultInstance;
  }

  public Instrumentation$Operator$Caller getDefaultInstanceForType() {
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
   * tag.
   */
  private Instrumentation$Operator$Caller(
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
          // Tag 10 is field 1, length-delimited: (1 << 3) | 2 = 10.
          case 10: {
            Instrumentation$ExpressionNode$Builder subBuilder = null;
            // When base was already read, the new record is merged into the earlier one, so two
            // base records that set different fields give one base holding both.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
              subBuilder = base_.toBuilder();
            }
            base_ = input.readMessage(Instrumentation$ExpressionNode.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(base_);
              base_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000001;
            break;
          }
          // Tag 18 is field 2, length-delimited: (2 << 3) | 2 = 18. The bytes are kept undecoded,
          // and a later record overwrites an earlier one.
          case 18: {
            bitField0_ |= 0x00000002;
            method_ = input.readBytes();
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Attaches the partly built instance so a builder's mergeFrom can still merge what was read.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on failure too, so a partial message still has a built unknown-field set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return Instrumentation.internal_static_appdynamics_pb_Operator_Caller_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Instrumentation.internal_static_appdynamics_pb_Operator_Caller_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Instrumentation$Operator$Caller.class, Instrumentation$Operator$Caller$Builder.class);
  }

  public static com.google.protobuf.Parser<Instrumentation$Operator$Caller> PARSER =
      new com.google.protobuf.AbstractParser<Instrumentation$Operator$Caller>() {
    public Instrumentation$Operator$Caller parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new Instrumentation$Operator$Caller(input, extensionRegistry);
    }
  };

  @java.lang.Override
  public com.google.protobuf.Parser<Instrumentation$Operator$Caller> getParserForType() {
    return PARSER;
  }

  /**
   * Bit 0x1 marks base present and bit 0x2 marks method present; package access lets the builder
   * set it.
   */
  int bitField0_;
  public static final int BASE_FIELD_NUMBER = 1;
  Instrumentation$ExpressionNode base_;
  public boolean hasBase() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * Returns the default ExpressionNode from initFields when base is absent, so only hasBase tells
   * the two cases apart.
   */
  public Instrumentation$ExpressionNode getBase() {
    return base_;
  }
  public Instrumentation$ExpressionNodeOrBuilder getBaseOrBuilder() {
    return base_;
  }

  public static final int METHOD_FIELD_NUMBER = 2;
  java.lang.Object method_;
  public boolean hasMethod() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * Decodes stored bytes on demand. The String is cached only for valid UTF-8, so invalid bytes
   * stay stored and are decoded again on each call.
   */
  public String getMethod() {
    java.lang.Object ref = method_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        method_ = s;
      }
      return s;
    }
  }
  /**
   * Encodes a stored String once and caches the bytes, which writeTo and getSerializedSize both
   * use.
   */
  public com.google.protobuf.ByteString
      getMethodBytes() {
    java.lang.Object ref = method_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b =
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      method_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }


  private void initFields() {
    base_ = Instrumentation$ExpressionNode.getDefaultInstance();
    method_ = "";
  }
  /**
   * -1 means not yet computed, 0 means cached false and 1 means cached true.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // Only a present base is checked; a message without base is initialized.
    if (hasBase()) {
      if (!getBase().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Filling the size caches first lets the length prefix for base reuse its memoized size.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeMessage(1, base_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeBytes(2, getMethodBytes());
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
        .computeMessageSize(1, base_);
    }
    // For example, a method of "ab" adds one tag byte, one length byte and two content bytes, 4 in
    // total.
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += com.google.protobuf.CodedOutputStream
        .computeBytesSize(2, getMethodBytes());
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
   * The parseFrom overloads delegate to PARSER, which throws if the result fails isInitialized.
   */
  public static Instrumentation$Operator$Caller parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Instrumentation$Operator$Caller parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Instrumentation$Operator$Caller parseFrom(
      byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Instrumentation$Operator$Caller parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Instrumentation$Operator$Caller parseFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static Instrumentation$Operator$Caller parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first, so several messages can share one stream.
   */
  public static Instrumentation$Operator$Caller parseDelimitedFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static Instrumentation$Operator$Caller parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static Instrumentation$Operator$Caller parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static Instrumentation$Operator$Caller parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static Instrumentation$Operator$Caller$Builder newBuilder() { return Instrumentation$Operator$Caller$Builder.create(); }
  public Instrumentation$Operator$Caller$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Copies the prototype by merging it into an empty builder.
   */
  public static Instrumentation$Operator$Caller$Builder newBuilder(Instrumentation$Operator$Caller prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public Instrumentation$Operator$Caller$Builder toBuilder() { return newBuilder(this); }

  @java.lang.Override
  protected Instrumentation$Operator$Caller$Builder newBuilderForType(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    // The parent lets a builder nested inside another builder report its changes upward.
    return new Instrumentation$Operator$Caller$Builder(parent);
  }

  /**
   * Exposes the base class's alwaysUseFieldBuilders flag to the builder in this package.
   */
  static boolean useFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  static {
    // The flag constructor skips field setup, so initFields must follow to give base and method
    // their defaults.
    defaultInstance = new Instrumentation$Operator$Caller(true);
    defaultInstance.initFields();
  }
}
