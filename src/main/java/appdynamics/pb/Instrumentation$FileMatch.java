/*
 * Holds one optional file name and converts it to and from the protobuf wire format. A message
 * comes either from the builder, through the builder constructor, or from input through PARSER,
 * whose parsing constructor reads field 1 as raw bytes and sets bit 0x1 of bitField0_.
 * getSerializedSize and writeTo emit field 1 only when that bit is set, followed by any unknown
 * fields kept from parsing. A shared default instance with an empty name and no bits set is made
 * in the static block.
 */
package appdynamics.pb;

public final class Instrumentation$FileMatch extends
    com.google.protobuf.GeneratedMessage
    implements Instrumentation$FileMatchOrBuilder {
  /**
   * The builder's buildPartial fills fileName_ and bitField0_ after this returns; only the unknown
   * fields are taken here.
   */
  Instrumentation$FileMatch(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Used by the static block for the default instance, which starts with an empty unknown-field
   * set.
   */
  private Instrumentation$FileMatch(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

  private static final Instrumentation$FileMatch defaultInstance;
  public static Instrumentation$FileMatch getDefaultInstance() {
    return defaultInstance;
  }

  public Instrumentation$FileMatch getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final com.google.protobuf.UnknownFieldSet unknownFields;
  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tags until readTag returns 0 at end of input or parseUnknownField returns false on an
   * end-group tag. Tag 10 is field 1 with the length-delimited wire type (1 << 3 | 2). Any other
   * tag is kept in unknownFields, so it is written back out unchanged.
   */
  private Instrumentation$FileMatch(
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
          case 10: {
            bitField0_ |= 0x00000001;
            // Stored as raw bytes; getFileName decodes them on first use.
            fileName_ = input.readBytes();
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Attaching this partly filled message lets the builder's stream mergeFrom recover the
      // fields read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so even an unfinished message has a usable unknown-field
      // set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return Instrumentation.internal_static_appdynamics_pb_FileMatch_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Instrumentation.internal_static_appdynamics_pb_FileMatch_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Instrumentation$FileMatch.class, Instrumentation$FileMatch$Builder.class);
  }

  /**
   * Each parse builds a new message through the parsing constructor. The inherited parseFrom
   * methods also check isInitialized, which always passes for this type.
   */
  public static com.google.protobuf.Parser<Instrumentation$FileMatch> PARSER =
      new com.google.protobuf.AbstractParser<Instrumentation$FileMatch>() {
    public Instrumentation$FileMatch parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new Instrumentation$FileMatch(input, extensionRegistry);
    }
  };

  @java.lang.Override
  public com.google.protobuf.Parser<Instrumentation$FileMatch> getParserForType() {
    return PARSER;
  }

  int bitField0_;
  public static final int FILE_NAME_FIELD_NUMBER = 1;
  java.lang.Object fileName_;
  public boolean hasFileName() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * A decoded String is cached only when the bytes are valid UTF-8. Invalid bytes stay as the
   * ByteString, so getFileNameBytes and writeTo still return the original bytes rather than a
   * lossy re-encoding.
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
   * Encodes the String once and caches the ByteString, so repeated serialization does not encode
   * it again.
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


  private void initFields() {
    fileName_ = "";
  }
  /**
   * -1 means not yet computed and 1 means initialized; with no required fields the check always
   * ends true.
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
    // Fills the size memo before any output is written.
    getSerializedSize();
    // An explicitly set empty name is still written, because presence is decided by the bit and
    // not by the value.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, getFileNameBytes());
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * -1 marks the size as not yet computed.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // For example, a name of "a.txt" adds 7: one byte of tag, one byte of length varint and five
      // bytes of UTF-8.
      size += com.google.protobuf.CodedOutputStream
        .computeBytesSize(1, getFileNameBytes());
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  /**
   * Java serialization is handed to the writeReplace inherited from GeneratedMessage.
   */
  @java.lang.Override
  protected java.lang.Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static Instrumentation$FileMatch parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Instrumentation$FileMatch parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Instrumentation$FileMatch parseFrom(
      byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Instrumentation$FileMatch parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Instrumentation$FileMatch parseFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static Instrumentation$FileMatch parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then exactly that many bytes as one message, so several
   * messages can follow one another in a stream.
   */
  public static Instrumentation$FileMatch parseDelimitedFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static Instrumentation$FileMatch parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static Instrumentation$FileMatch parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static Instrumentation$FileMatch parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static Instrumentation$FileMatch$Builder newBuilder() { return Instrumentation$FileMatch$Builder.create(); }
  public Instrumentation$FileMatch$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Copies every set field of the prototype into a fresh builder through mergeFrom.
   */
  public static Instrumentation$FileMatch$Builder newBuilder(Instrumentation$FileMatch prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public Instrumentation$FileMatch$Builder toBuilder() { return newBuilder(this); }

  /**
   * Returns a builder tied to a parent builder, which is notified when this builder changes.
   */
  @java.lang.Override
  protected Instrumentation$FileMatch$Builder newBuilderForType(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    return new Instrumentation$FileMatch$Builder(parent);
  }

  /**
   * Returns the inherited alwaysUseFieldBuilders flag, which builders check to create nested field
   * builders eagerly.
   */
  static boolean useFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  static {
    // initFields sets the name to "" while bitField0_ stays 0, so hasFileName is false on the
    // default instance.
    defaultInstance = new Instrumentation$FileMatch(true);
    defaultInstance.initFields();
  }
}
