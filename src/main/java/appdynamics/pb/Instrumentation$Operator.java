/*
 * A protobuf message type with no declared fields. The parsing constructor stores every tag it
 * reads as an unknown field. writeTo and getSerializedSize work only on that unknown-field set, so
 * any bytes parsed into an Operator are written back out. The static initializer builds one shared
 * empty default instance. getDescriptor and internalGetFieldAccessorTable read the descriptor and
 * accessor table that the Instrumentation class sets up. The static parseFrom and
 * parseDelimitedFrom methods all hand off to PARSER, which calls the parsing constructor.
 */
package appdynamics.pb;

public final class Instrumentation$Operator extends
    com.google.protobuf.GeneratedMessage
    implements Instrumentation$OperatorOrBuilder {
  /**
   * Builds a message from a builder, taking the builder's unknown fields, which are the only state
   * an Operator carries.
   */
  Instrumentation$Operator(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Used only by the static initializer to make the default instance, which has an empty
   * unknown-field set; the flag argument exists only to give it a distinct signature.
   */
  private Instrumentation$Operator(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

  /**
   * Shared empty instance returned by both default-instance getters; it is set once in the static
   * block at the end of the class.
   */
  private static final Instrumentation$Operator defaultInstance;
  public static Instrumentation$Operator getDefaultInstance() {
    return defaultInstance;
  }

  public Instrumentation$Operator getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final com.google.protobuf.UnknownFieldSet unknownFields;
  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Parsing constructor behind PARSER. Operator has no known field numbers, so every tag goes to
   * the unknown-field set and nothing is dropped.
   */
  private Instrumentation$Operator(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    initFields();
    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of the input, which ends the loop in the normal way.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // parseUnknownField returns false on an end-group tag, which ends this message inside
            // an enclosing group.
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Attaches the partly built message to the error, so callers can inspect what was read
      // before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so the unfinished message passed to
      // setUnfinishedMessage still holds the unknown fields read so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return Instrumentation.internal_static_appdynamics_pb_Operator_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Binds the accessor table to this class and its builder the first time it is needed; the
    // table was built with an empty field-name list, so it holds no field accessors.
    return Instrumentation.internal_static_appdynamics_pb_Operator_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Instrumentation$Operator.class, Instrumentation$Operator$Builder.class);
  }

  public static com.google.protobuf.Parser<Instrumentation$Operator> PARSER =
      new com.google.protobuf.AbstractParser<Instrumentation$Operator>() {
    public Instrumentation$Operator parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new Instrumentation$Operator(input, extensionRegistry);
    }
  };

  @java.lang.Override
  public com.google.protobuf.Parser<Instrumentation$Operator> getParserForType() {
    return PARSER;
  }

  private void initFields() {
  }
  /**
   * -1 means not yet computed, and 1 means initialized. With no required fields the answer is
   * always true, and it is cached after the first call.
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
    // Computes and caches the size before writing. The output is just the unknown fields, e.g. a
    // message parsed from a single varint field 5 writes that same field back out.
    getSerializedSize();
    getUnknownFields().writeTo(output);
  }

  /**
   * -1 means not yet computed. A message with no unknown fields caches 0, so later calls return at
   * once.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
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

  public static Instrumentation$Operator parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Instrumentation$Operator parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Instrumentation$Operator parseFrom(
      byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Instrumentation$Operator parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Instrumentation$Operator parseFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static Instrumentation$Operator parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  public static Instrumentation$Operator parseDelimitedFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static Instrumentation$Operator parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static Instrumentation$Operator parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static Instrumentation$Operator parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static Instrumentation$Operator$Builder newBuilder() { return Instrumentation$Operator$Builder.create(); }
  public Instrumentation$Operator$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Copies the prototype's content into a fresh builder; toBuilder uses this to start from the
   * current message.
   */
  public static Instrumentation$Operator$Builder newBuilder(Instrumentation$Operator prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public Instrumentation$Operator$Builder toBuilder() { return newBuilder(this); }

  @java.lang.Override
  protected Instrumentation$Operator$Builder newBuilderForType(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    return new Instrumentation$Operator$Builder(parent);
  }

  static boolean useFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  static {
    // The private no-init constructor avoids the parsing path; initFields is empty because there
    // are no fields to set to defaults.
    defaultInstance = new Instrumentation$Operator(true);
    defaultInstance.initFields();
  }
}
