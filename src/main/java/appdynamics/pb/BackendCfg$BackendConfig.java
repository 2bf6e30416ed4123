/*
 * Protobuf message holding one optional Python backend definition as field number 1. Bytes enter
 * through PARSER, whose parsePartialFrom runs the private stream constructor; that constructor
 * fills pythonDefinition_ and sets bit 0 of bitField0_, which hasPythonDefinition, writeTo and
 * getSerializedSize all consult. newBuilder and toBuilder hand out builders, and the builder
 * constructor turns them back into messages. A shared default instance with the field unset is
 * made in the static block, and validity and encoded size are computed once per instance and
 * cached.
 */
package appdynamics.pb;

public final class BackendCfg$BackendConfig extends
    com.google.protobuf.GeneratedMessage
    implements BackendCfg$BackendConfigOrBuilder {
  /**
   * Takes unknown fields from the builder, so fields it did not recognize survive the build and
   * are written back by writeTo.
   */
  BackendCfg$BackendConfig(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Only the static block calls this; it skips initFields, so the block calls initFields itself
   * right after.
   */
  private BackendCfg$BackendConfig(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

  private static final BackendCfg$BackendConfig defaultInstance;
  public static BackendCfg$BackendConfig getDefaultInstance() {
    return defaultInstance;
  }

  public BackendCfg$BackendConfig getDefaultInstanceForType() {
    return defaultInstance;
  }

  /**
   * Fields whose tags this parser does not recognize, kept so writeTo and getSerializedSize
   * include them unchanged.
   */
  private final com.google.protobuf.UnknownFieldSet unknownFields;
  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  private BackendCfg$BackendConfig(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Starts from the default Python definition, so the getter returns a default instance rather
    // than null when field 1 is absent from the input.
    initFields();
    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      // Reads tags until end of input (tag 0) or until parseUnknownField returns false on an
      // end-group tag; any other unrecognized tag is stored in unknownFields.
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
          // Tag 10 is field 1 with the length-delimited wire type (1 << 3 | 2). If field 1
          // appeared earlier, subBuilder holds that value and the new one is merged onto it, so
          // two partial definitions combine instead of the later replacing the earlier.
          case 10: {
            BackendCfg$BackendConfig$Python$Builder subBuilder = null;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
              subBuilder = pythonDefinition_.toBuilder();
            }
            pythonDefinition_ = input.readMessage(BackendCfg$BackendConfig$Python.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(pythonDefinition_);
              pythonDefinition_ = subBuilder.buildPartial();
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
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return BackendCfg.internal_static_appdynamics_pb_BackendConfig_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return BackendCfg.internal_static_appdynamics_pb_BackendConfig_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            BackendCfg$BackendConfig.class, BackendCfg$BackendConfig$Builder.class);
  }

  /**
   * Every static parseFrom and parseDelimitedFrom overload delegates here; parsePartialFrom itself
   * does no initialization check, which AbstractParser's parse methods add on top.
   */
  public static com.google.protobuf.Parser<BackendCfg$BackendConfig> PARSER =
      new com.google.protobuf.AbstractParser<BackendCfg$BackendConfig>() {
    public BackendCfg$BackendConfig parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new BackendCfg$BackendConfig(input, extensionRegistry);
    }
  };

  @java.lang.Override
  public com.google.protobuf.Parser<BackendCfg$BackendConfig> getParserForType() {
    return PARSER;
  }

  /**
   * Presence bits: bit 0 (0x1) records that the Python definition was set, which the field alone
   * cannot show because it always holds at least the default instance.
   */
  int bitField0_;
  public static final int PYTHON_DEFINITION_FIELD_NUMBER = 1;
  BackendCfg$BackendConfig$Python pythonDefinition_;
  public boolean hasPythonDefinition() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public BackendCfg$BackendConfig$Python getPythonDefinition() {
    return pythonDefinition_;
  }
  public BackendCfg$BackendConfig$PythonOrBuilder getPythonDefinitionOrBuilder() {
    return pythonDefinition_;
  }

  private void initFields() {
    pythonDefinition_ = BackendCfg$BackendConfig$Python.getDefaultInstance();
  }
  /**
   * -1 means not yet computed, 0 false and 1 true; the first call stores the result and later
   * calls return it directly.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // The nested definition is checked only when its bit is set; an unset field keeps the default
    // instance and never makes this message invalid.
    if (hasPythonDefinition()) {
      if (!getPythonDefinition().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Called first so the sizes of this message and the nested one are cached before writeMessage
    // writes the length prefix.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeMessage(1, pythonDefinition_);
    }
    getUnknownFields().writeTo(output);
  }

  private int memoizedSerializedSize = -1;
  /**
   * Sums field 1 with its tag and length prefix (when present) and the unknown fields, then caches
   * it; e.g. a 5-byte nested definition adds 1 tag byte, 1 length byte and 5 bytes, 7 in all.
   */
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, pythonDefinition_);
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

  public static BackendCfg$BackendConfig parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static BackendCfg$BackendConfig parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static BackendCfg$BackendConfig parseFrom(
      byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static BackendCfg$BackendConfig parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static BackendCfg$BackendConfig parseFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static BackendCfg$BackendConfig parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  public static BackendCfg$BackendConfig parseDelimitedFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static BackendCfg$BackendConfig parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static BackendCfg$BackendConfig parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static BackendCfg$BackendConfig parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static BackendCfg$BackendConfig$Builder newBuilder() { return BackendCfg$BackendConfig$Builder.create(); }
  public BackendCfg$BackendConfig$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Copies prototype into a fresh builder by merging, so its set fields carry over while the
   * prototype itself is not modified.
   */
  public static BackendCfg$BackendConfig$Builder newBuilder(BackendCfg$BackendConfig prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public BackendCfg$BackendConfig$Builder toBuilder() { return newBuilder(this); }

  /**
   * Builder tied to a parent builder, used when this message is edited as a nested field of
   * another message.
   */
  @java.lang.Override
  protected BackendCfg$BackendConfig$Builder newBuilderForType(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    return new BackendCfg$BackendConfig$Builder(parent);
  }

  /**
   * Lets package code read the superclass flag alwaysUseFieldBuilders.
   */
  static boolean useFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  static {
    // Builds the shared default instance with no presence bits set and the field at its default.
    defaultInstance = new BackendCfg$BackendConfig(true);
    defaultInstance.initFields();
  }
}
