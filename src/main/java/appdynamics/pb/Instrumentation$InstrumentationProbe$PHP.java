/*
 * Immutable PHP probe message with four optional nested match messages, numbered 1 to 4 (class,
 * method, closure and file), each with a presence bit in bitField0_. Instances come from a
 * builder's buildPartial, from the wire-format parsing constructor behind PARSER, or as the shared
 * default instance created in the static initializer. Serialization writes only the present
 * fields, in field-number order, and then the preserved unknown fields. The serialized size and
 * the initialization check are both cached, because no shown code changes the fields after
 * construction.
 */
package appdynamics.pb;

public final class Instrumentation$InstrumentationProbe$PHP extends
    com.google.protobuf.GeneratedMessage
    implements Instrumentation$InstrumentationProbe$PHPOrBuilder {
  /**
   * Used by the builder's buildPartial, which then assigns the fields and presence bits directly.
   * Unknown fields are taken from the builder.
   */
  Instrumentation$InstrumentationProbe$PHP(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Used only for the default instance. It keeps no unknown fields, and its fields are filled
   * later by initFields in the static block.
   */
  private Instrumentation$InstrumentationProbe$PHP(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

  private static final Instrumentation$InstrumentationProbe$PHP defaultInstance;
  public static Instrumentation$InstrumentationProbe$PHP getDefaultInstance() {
    return defaultInstance;
  }

  public Instrumentation$InstrumentationProbe$PHP getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final com.google.protobuf.UnknownFieldSet unknownFields;
  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tags until the end of input or an end-group tag and fills fields as they arrive.
   * initFields runs first so that absent fields hold default instances instead of null.
   */
  private Instrumentation$InstrumentationProbe$PHP(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    initFields();
    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag is the field number shifted left three bits, ORed with the wire type. All four
        // fields are length-delimited (type 2), so field 1 gives 10, field 2 gives 18, field 3
        // gives 26 and field 4 gives 34.
        int tag = input.readTag();
        switch (tag) {
          // A tag of 0 means the input is exhausted.
          case 0:
            done = true;
            break;
          default: {
            // Unrecognized tags are kept in unknownFields so they can be written out again. A
            // false return, which happens on an end-group tag, ends this message.
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            Instrumentation$ClassMatch$Builder subBuilder = null;
            // If field 1 occurs again, the new value is merged into the earlier one instead of
            // replacing it. The same rule repeats for the other three fields.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
              subBuilder = classMatch_.toBuilder();
            }
            classMatch_ = input.readMessage(Instrumentation$ClassMatch.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(classMatch_);
              classMatch_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000001;
            break;
          }
          case 18: {
            Instrumentation$MethodMatch$Builder subBuilder = null;
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
              subBuilder = methodMatch_.toBuilder();
            }
            methodMatch_ = input.readMessage(Instrumentation$MethodMatch.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(methodMatch_);
              methodMatch_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000002;
            break;
          }
          case 26: {
            Instrumentation$ClosureMatch$Builder subBuilder = null;
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
              subBuilder = closureMatch_.toBuilder();
            }
            closureMatch_ = input.readMessage(Instrumentation$ClosureMatch.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(closureMatch_);
              closureMatch_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000004;
            break;
          }
          case 34: {
            Instrumentation$FileMatch$Builder subBuilder = null;
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
              subBuilder = fileMatch_.toBuilder();
            }
            fileMatch_ = input.readMessage(Instrumentation$FileMatch.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(fileMatch_);
              fileMatch_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000008;
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // The partially filled message travels with the exception, so callers such as the builder's
      // stream merge can keep what was read.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Plain I/O errors are wrapped so callers see a single exception type, which also carries
      // the partial message.
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs after both success and failure, so even an unfinished message attached to an
      // exception has its unknown fields set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return Instrumentation.internal_static_appdynamics_pb_InstrumentationProbe_PHP_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Instrumentation.internal_static_appdynamics_pb_InstrumentationProbe_PHP_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Instrumentation$InstrumentationProbe$PHP.class, Instrumentation$InstrumentationProbe$PHP$Builder.class);
  }

  /**
   * Each parse creates a new message through the private stream constructor, and every parseFrom
   * and parseDelimitedFrom helper below delegates here.
   */
  public static com.google.protobuf.Parser<Instrumentation$InstrumentationProbe$PHP> PARSER =
      new com.google.protobuf.AbstractParser<Instrumentation$InstrumentationProbe$PHP>() {
    public Instrumentation$InstrumentationProbe$PHP parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new Instrumentation$InstrumentationProbe$PHP(input, extensionRegistry);
    }
  };

  @java.lang.Override
  public com.google.protobuf.Parser<Instrumentation$InstrumentationProbe$PHP> getParserForType() {
    return PARSER;
  }

  /**
   * Presence bits use the same layout as the builder: 0x1 for class, 0x2 for method, 0x4 for
   * closure and 0x8 for file.
   */
  int bitField0_;
  public static final int CLASS_MATCH_FIELD_NUMBER = 1;
  Instrumentation$ClassMatch classMatch_;
  public boolean hasClassMatch() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * Returns the default instance rather than null when the field is absent. Use hasClassMatch to
   * check presence.
   */
  public Instrumentation$ClassMatch getClassMatch() {
    return classMatch_;
  }
  /**
   * The stored ClassMatch already satisfies the OrBuilder interface, so the field is returned as
   * is.
   */
  public Instrumentation$ClassMatchOrBuilder getClassMatchOrBuilder() {
    return classMatch_;
  }

  public static final int METHOD_MATCH_FIELD_NUMBER = 2;
  Instrumentation$MethodMatch methodMatch_;
  public boolean hasMethodMatch() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public Instrumentation$MethodMatch getMethodMatch() {
    return methodMatch_;
  }
  public Instrumentation$MethodMatchOrBuilder getMethodMatchOrBuilder() {
    return methodMatch_;
  }

  public static final int CLOSURE_MATCH_FIELD_NUMBER = 3;
  Instrumentation$ClosureMatch closureMatch_;
  public boolean hasClosureMatch() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public Instrumentation$ClosureMatch getClosureMatch() {
    return closureMatch_;
  }
  public Instrumentation$ClosureMatchOrBuilder getClosureMatchOrBuilder() {
    return closureMatch_;
  }

  public static final int FILE_MATCH_FIELD_NUMBER = 4;
  Instrumentation$FileMatch fileMatch_;
  public boolean hasFileMatch() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public Instrumentation$FileMatch getFileMatch() {
    return fileMatch_;
  }
  public Instrumentation$FileMatchOrBuilder getFileMatchOrBuilder() {
    return fileMatch_;
  }

  /**
   * Puts a default instance in every field. It is called by the parsing constructor and the static
   * block; on the builder path, buildPartial assigns all four fields instead.
   */
  private void initFields() {
    classMatch_ = Instrumentation$ClassMatch.getDefaultInstance();
    methodMatch_ = Instrumentation$MethodMatch.getDefaultInstance();
    closureMatch_ = Instrumentation$ClosureMatch.getDefaultInstance();
    fileMatch_ = Instrumentation$FileMatch.getDefaultInstance();
  }
  /**
   * Three-state cache: -1 means not yet computed, 0 means false and 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // Only present nested messages are checked. For example, a message with no fields set counts
    // as initialized.
    if (hasClassMatch()) {
      if (!getClassMatch().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasMethodMatch()) {
      if (!getMethodMatch().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasClosureMatch()) {
      if (!getClosureMatch().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasFileMatch()) {
      if (!getFileMatch().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Computes and caches the sizes first, including those of nested messages, which writeMessage
    // needs for each length prefix.
    getSerializedSize();
    // A field is written only when its bit is set, and fields are written in field-number order.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeMessage(1, classMatch_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeMessage(2, methodMatch_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeMessage(3, closureMatch_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeMessage(4, fileMatch_);
    }
    // Unknown fields are appended last, so data read from a stream is written back out.
    getUnknownFields().writeTo(output);
  }

  /**
   * -1 means not yet computed. Caching is valid because the fields do not change after
   * construction.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // Each term counts the tag, the length prefix and the nested message body.
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, classMatch_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(2, methodMatch_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(3, closureMatch_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(4, fileMatch_);
    }
    // Unknown fields add to the size as well, keeping the total in line with what writeTo emits.
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  /**
   * Delegates the choice of Java serialization replacement object to the base class.
   */
  @java.lang.Override
  protected java.lang.Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static Instrumentation$InstrumentationProbe$PHP parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Instrumentation$InstrumentationProbe$PHP parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Instrumentation$InstrumentationProbe$PHP parseFrom(
      byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Instrumentation$InstrumentationProbe$PHP parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Instrumentation$InstrumentationProbe$PHP parseFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static Instrumentation$InstrumentationProbe$PHP parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix before the message, so several messages can be read one after
   * another from the same stream.
   */
  public static Instrumentation$InstrumentationProbe$PHP parseDelimitedFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static Instrumentation$InstrumentationProbe$PHP parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static Instrumentation$InstrumentationProbe$PHP parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static Instrumentation$InstrumentationProbe$PHP parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  /**
   * Returns a new, empty builder with every presence bit clear.
   */
  public static Instrumentation$InstrumentationProbe$PHP$Builder newBuilder() { return Instrumentation$InstrumentationProbe$PHP$Builder.create(); }
  public Instrumentation$InstrumentationProbe$PHP$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Starts a builder from an existing message. Because mergeFrom returns early for the default
   * instance, passing getDefaultInstance() yields an empty builder.
   */
  public static Instrumentation$InstrumentationProbe$PHP$Builder newBuilder(Instrumentation$InstrumentationProbe$PHP prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public Instrumentation$InstrumentationProbe$PHP$Builder toBuilder() { return newBuilder(this); }

  /**
   * Creates a builder nested under a parent, so changes made to it are reported upward.
   */
  @java.lang.Override
  protected Instrumentation$InstrumentationProbe$PHP$Builder newBuilderForType(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    return new Instrumentation$InstrumentationProbe$PHP$Builder(parent);
  }

  /**
   * Returns the base class's alwaysUseFieldBuilders flag. The builder uses it to decide whether to
   * create its field builders at construction time.
   */
  static boolean useFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  static {
    // The default instance is created without parsing and then given default nested messages. Its
    // bitField0_ stays 0, so every has method returns false.
    defaultInstance = new Instrumentation$InstrumentationProbe$PHP(true);
    defaultInstance.initFields();
  }
}
