/*
 * Immutable protobuf message that holds one optional nested PHP definition as field 1, with its
 * presence kept in bit 0x1 of bitField0_. Instances come from the stream constructor (reached
 * through PARSER and every static parseFrom overload) or from a builder, and getDefaultInstance
 * returns one shared empty instance made in the static block. Fields that the schema does not know
 * are kept in unknownFields and written back by writeTo, so a parse-then-serialize round trip
 * keeps them. isInitialized and getSerializedSize cache their results, which works because the
 * fields never change after construction.
 */
package appdynamics.pb;

public final class Instrumentation$InstrumentationProbe extends
    com.google.protobuf.GeneratedMessage
    implements Instrumentation$InstrumentationProbeOrBuilder {
  /**
   * Builder-side constructor; it copies the builder's unknown fields so they carry into the built
   * message.
   */
  Instrumentation$InstrumentationProbe(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Used only to create the default instance. It skips field setup, so the static block must call
   * initFields afterwards or the nested field would stay null.
   */
  private Instrumentation$InstrumentationProbe(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

  private static final Instrumentation$InstrumentationProbe defaultInstance;
  public static Instrumentation$InstrumentationProbe getDefaultInstance() {
    return defaultInstance;
  }

  public Instrumentation$InstrumentationProbe getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final com.google.protobuf.UnknownFieldSet unknownFields;
  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads fields until the end of input, storing field 1 and sending everything else to an
   * unknown-field set. On any failure, the partly filled object is attached to the thrown
   * exception so callers can recover what was read.
   */
  private Instrumentation$InstrumentationProbe(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // The nested field starts as its default so that a message without field 1 still returns a
    // non-null definition.
    initFields();
    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          // A tag of 0 means there are no more fields at this level.
          case 0:
            done = true;
            break;
          default: {
            // parseUnknownField returns false on an end-group tag, which also ends this message.
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 10 is field 1 with wire type 2 (1 << 3 | 2 = 10), a length-delimited nested
          // message. If the field was already seen, the new copy is merged into the earlier value
          // instead of replacing it.
          case 10: {
            Instrumentation$InstrumentationProbe$PHP$Builder subBuilder = null;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
              subBuilder = phpDefinition_.toBuilder();
            }
            phpDefinition_ = input.readMessage(Instrumentation$InstrumentationProbe$PHP.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(phpDefinition_);
              phpDefinition_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000001;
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
      // Runs on success and on failure, so even a partial message attached to an exception has its
      // unknown fields set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return Instrumentation.internal_static_appdynamics_pb_InstrumentationProbe_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Instrumentation.internal_static_appdynamics_pb_InstrumentationProbe_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Instrumentation$InstrumentationProbe.class, Instrumentation$InstrumentationProbe$Builder.class);
  }

  /**
   * Every static parseFrom variant delegates here, and each one ends in the stream constructor.
   */
  public static com.google.protobuf.Parser<Instrumentation$InstrumentationProbe> PARSER =
      new com.google.protobuf.AbstractParser<Instrumentation$InstrumentationProbe>() {
    public Instrumentation$InstrumentationProbe parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new Instrumentation$InstrumentationProbe(input, extensionRegistry);
    }
  };

  @java.lang.Override
  public com.google.protobuf.Parser<Instrumentation$InstrumentationProbe> getParserForType() {
    return PARSER;
  }

  /**
   * Presence bits; only bit 0x1 (phpDefinition_) is used.
   */
  int bitField0_;
  public static final int PHP_DEFINITION_FIELD_NUMBER = 1;
  /**
   * Non-null after construction; it holds the PHP default instance when unset, so presence is told
   * by hasPhpDefinition and not by a null check.
   */
  Instrumentation$InstrumentationProbe$PHP phpDefinition_;
  public boolean hasPhpDefinition() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public Instrumentation$InstrumentationProbe$PHP getPhpDefinition() {
    return phpDefinition_;
  }
  public Instrumentation$InstrumentationProbe$PHPOrBuilder getPhpDefinitionOrBuilder() {
    return phpDefinition_;
  }

  private void initFields() {
    phpDefinition_ = Instrumentation$InstrumentationProbe$PHP.getDefaultInstance();
  }
  /**
   * -1 means not yet computed, 0 means false and 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // Only a present nested definition is checked, so an absent one cannot make this message
    // uninitialized.
    if (hasPhpDefinition()) {
      if (!getPhpDefinition().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // The size is computed first so that it is cached before output begins, because nested length
    // prefixes are written from cached sizes.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeMessage(1, phpDefinition_);
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * -1 means not yet computed; the cache stays valid because the fields never change after
   * construction.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // computeMessageSize counts the tag, the length prefix and the nested body. For example, a
      // 5-byte nested body gives 1 + 1 + 5 = 7 bytes.
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, phpDefinition_);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  /**
   * Java serialization goes through the superclass's replacement object rather than through this
   * class's fields.
   */
  @java.lang.Override
  protected java.lang.Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static Instrumentation$InstrumentationProbe parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Instrumentation$InstrumentationProbe parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Instrumentation$InstrumentationProbe parseFrom(
      byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Instrumentation$InstrumentationProbe parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Instrumentation$InstrumentationProbe parseFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static Instrumentation$InstrumentationProbe parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  public static Instrumentation$InstrumentationProbe parseDelimitedFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static Instrumentation$InstrumentationProbe parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static Instrumentation$InstrumentationProbe parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static Instrumentation$InstrumentationProbe parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static Instrumentation$InstrumentationProbe$Builder newBuilder() { return Instrumentation$InstrumentationProbe$Builder.create(); }
  public Instrumentation$InstrumentationProbe$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Copies the prototype's fields into a fresh builder by merging them onto an empty one.
   */
  public static Instrumentation$InstrumentationProbe$Builder newBuilder(Instrumentation$InstrumentationProbe prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public Instrumentation$InstrumentationProbe$Builder toBuilder() { return newBuilder(this); }

  /**
   * Creates a builder tied to a parent builder, so edits to the nested builder notify the
   * enclosing one.
   */
  @java.lang.Override
  protected Instrumentation$InstrumentationProbe$Builder newBuilderForType(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    return new Instrumentation$InstrumentationProbe$Builder(parent);
  }

  /**
   * Builders call this to decide whether to create their nested field builders eagerly.
   */
  static boolean useFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  static {
    // Built with the no-init constructor and then initFields, which leaves every presence bit
    // clear, so hasPhpDefinition returns false on the default instance.
    defaultInstance = new Instrumentation$InstrumentationProbe(true);
    defaultInstance.initFields();
  }
}
