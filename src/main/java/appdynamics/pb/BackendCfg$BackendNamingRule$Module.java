/*
 * Immutable Module message with two optional ExpressionNode fields, name as field 1 and version as
 * field 2, whose presence is held in bitField0_. Instances come from three places: the builder
 * constructor, the stream-parsing constructor used by PARSER and the static parseFrom helpers, and
 * the static default instance. writeTo emits only present fields followed by the preserved unknown
 * fields, using sizes computed and cached by getSerializedSize. isInitialized caches its answer as
 * well.
 */
package appdynamics.pb;

public final class BackendCfg$BackendNamingRule$Module extends
    com.google.protobuf.GeneratedMessage
    implements BackendCfg$BackendNamingRule$ModuleOrBuilder {
  /**
   * Called from the builder's buildPartial, which fills name_, version_ and bitField0_ after this
   * returns; the unknown fields are taken from the builder.
   */
  BackendCfg$BackendNamingRule$Module(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Used only for the default instance; the static block fills its fields with initFields.
   */
  private BackendCfg$BackendNamingRule$Module(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

  private static final BackendCfg$BackendNamingRule$Module defaultInstance;
  public static BackendCfg$BackendNamingRule$Module getDefaultInstance() {
    return defaultInstance;
  }

  public BackendCfg$BackendNamingRule$Module getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final com.google.protobuf.UnknownFieldSet unknownFields;
  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tags until tag 0, which marks the end of input, or until parseUnknownField returns
   * false. Tag 10 is field 1 with the length-delimited wire type (1 << 3 | 2 = 10), and tag 18 is
   * field 2 (2 << 3 | 2 = 18). Every other tag is kept in the unknown-field set.
   */
  private BackendCfg$BackendNamingRule$Module(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Both fields start as default instances, so an absent field is never null.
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
          // A repeated occurrence of field 1 is merged into the earlier value rather than
          // replacing it: if bit 0x1 is already set, the old node becomes a builder and the newly
          // read node is merged on top.
          case 10: {
            Instrumentation$ExpressionNode$Builder subBuilder = null;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
              subBuilder = name_.toBuilder();
            }
            name_ = input.readMessage(Instrumentation$ExpressionNode.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(name_);
              name_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000001;
            break;
          }
          // Field 2 gets the same merge-on-repeat handling, under bit 0x2.
          case 18: {
            Instrumentation$ExpressionNode$Builder subBuilder = null;
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
              subBuilder = version_.toBuilder();
            }
            version_ = input.readMessage(Instrumentation$ExpressionNode.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(version_);
              version_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000002;
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Attaches this partly filled message, so a caller such as the builder's stream mergeFrom
      // can keep the fields read so far.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Any other I/O error is wrapped into an InvalidProtocolBufferException that carries the
      // partial message.
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so a partial message still holds the unknown fields
      // read before an error.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return BackendCfg.internal_static_appdynamics_pb_BackendNamingRule_Module_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return BackendCfg.internal_static_appdynamics_pb_BackendNamingRule_Module_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            BackendCfg$BackendNamingRule$Module.class, BackendCfg$BackendNamingRule$Module$Builder.class);
  }

  /**
   * Each parse creates a new message through the stream constructor; parsePartialFrom itself does
   * not check initialization.
   */
  public static com.google.protobuf.Parser<BackendCfg$BackendNamingRule$Module> PARSER =
      new com.google.protobuf.AbstractParser<BackendCfg$BackendNamingRule$Module>() {
    public BackendCfg$BackendNamingRule$Module parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new BackendCfg$BackendNamingRule$Module(input, extensionRegistry);
    }
  };

  @java.lang.Override
  public com.google.protobuf.Parser<BackendCfg$BackendNamingRule$Module> getParserForType() {
    return PARSER;
  }

  /**
   * Bit 0x1 marks name present and 0x2 marks version present; the parsing constructor sets them,
   * or the builder copies them in.
   */
  int bitField0_;
  public static final int NAME_FIELD_NUMBER = 1;
  Instrumentation$ExpressionNode name_;
  public boolean hasName() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public Instrumentation$ExpressionNode getName() {
    return name_;
  }
  public Instrumentation$ExpressionNodeOrBuilder getNameOrBuilder() {
    return name_;
  }

  public static final int VERSION_FIELD_NUMBER = 2;
  Instrumentation$ExpressionNode version_;
  public boolean hasVersion() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public Instrumentation$ExpressionNode getVersion() {
    return version_;
  }
  public Instrumentation$ExpressionNodeOrBuilder getVersionOrBuilder() {
    return version_;
  }

  private void initFields() {
    name_ = Instrumentation$ExpressionNode.getDefaultInstance();
    version_ = Instrumentation$ExpressionNode.getDefaultInstance();
  }
  /**
   * -1 means not yet computed, 0 means false and 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * Only present fields are checked and an absent one counts as initialized, so a message with
   * neither field returns true.
   */
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    if (hasName()) {
      if (!getName().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasVersion()) {
      if (!getVersion().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Calls getSerializedSize first so that sizes are cached before any bytes are written. Fields go
   * out in field-number order, followed by the unknown fields.
   */
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeMessage(1, name_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeMessage(2, version_);
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * -1 means not yet computed; after the first call the size is cached.
   */
  private int memoizedSerializedSize = -1;
  /**
   * Each present field costs its tag, its length varint and its body. For example, a name node
   * with a 3-byte body adds 1 + 1 + 3 = 5 bytes, and the unknown fields' size is added to the
   * total.
   */
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, name_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(2, version_);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  /**
   * Java serialization is handed to the replacement object supplied by the superclass.
   */
  @java.lang.Override
  protected java.lang.Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  /**
   * Every parseFrom variant goes to PARSER, which throws InvalidProtocolBufferException on
   * malformed input or an uninitialized result.
   */
  public static BackendCfg$BackendNamingRule$Module parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static BackendCfg$BackendNamingRule$Module parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static BackendCfg$BackendNamingRule$Module parseFrom(
      byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static BackendCfg$BackendNamingRule$Module parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static BackendCfg$BackendNamingRule$Module parseFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static BackendCfg$BackendNamingRule$Module parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * The delimited variants first read a varint length prefix and then parse exactly that many
   * bytes as one Module.
   */
  public static BackendCfg$BackendNamingRule$Module parseDelimitedFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static BackendCfg$BackendNamingRule$Module parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static BackendCfg$BackendNamingRule$Module parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static BackendCfg$BackendNamingRule$Module parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  /**
   * newBuilder always makes a fresh builder. newBuilder(prototype) merges the present fields of
   * prototype into it, and toBuilder does the same for this message.
   */
  public static BackendCfg$BackendNamingRule$Module$Builder newBuilder() { return BackendCfg$BackendNamingRule$Module$Builder.create(); }
  public BackendCfg$BackendNamingRule$Module$Builder newBuilderForType() { return newBuilder(); }
  public static BackendCfg$BackendNamingRule$Module$Builder newBuilder(BackendCfg$BackendNamingRule$Module prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public BackendCfg$BackendNamingRule$Module$Builder toBuilder() { return newBuilder(this); }

  /**
   * Creates a builder with a parent, for when this message is edited as a nested field inside
   * another builder.
   */
  @java.lang.Override
  protected BackendCfg$BackendNamingRule$Module$Builder newBuilderForType(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    return new BackendCfg$BackendNamingRule$Module$Builder(parent);
  }

  /**
   * Returns the inherited alwaysUseFieldBuilders flag; when it is true, builders create their
   * field builders at construction.
   */
  static boolean useFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  static {
    // The default instance is made without parsing and given default-valued fields. Its bitField0_
    // stays 0, so both has-methods return false on it.
    defaultInstance = new BackendCfg$BackendNamingRule$Module(true);
    defaultInstance.initFields();
  }
}
