/*
 * Immutable message with two optional string-match conditions, name (field 1) and version (field
 * 2). Parsing runs from the static parseFrom methods through PARSER into the stream constructor,
 * which fills the fields, sets their presence bits in bitField0_ and keeps unrecognized tags as
 * unknown fields. The builder instead fills a new instance through the package-private
 * constructor. getSerializedSize and writeTo emit only the present fields, followed by the unknown
 * fields. The results of isInitialized and getSerializedSize are cached because an instance does
 * not change after construction. The static block makes a shared default instance with nothing
 * present.
 */
package appdynamics.pb;

public final class BackendCfg$BackendMatchRule$Module extends
    com.google.protobuf.GeneratedMessage
    implements BackendCfg$BackendMatchRule$ModuleOrBuilder {
  /**
   * Called from the builder's buildPartial, which assigns name_, version_ and bitField0_ after
   * this returns. Only the unknown fields are taken here.
   */
  BackendCfg$BackendMatchRule$Module(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Only for the shared default instance. Fields stay null here, and the static block sets them.
   */
  private BackendCfg$BackendMatchRule$Module(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

  /**
   * Returned by getDefaultInstance and getDefaultInstanceForType. Nothing is present on it.
   */
  private static final BackendCfg$BackendMatchRule$Module defaultInstance;
  public static BackendCfg$BackendMatchRule$Module getDefaultInstance() {
    return defaultInstance;
  }

  public BackendCfg$BackendMatchRule$Module getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final com.google.protobuf.UnknownFieldSet unknownFields;
  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Loops over tags until it reads 0 or parseUnknownField returns false. Tag 10 is field 1 and tag
   * 18 is field 2, both length-delimited.
   */
  private BackendCfg$BackendMatchRule$Module(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Without this, a field absent from the input would be left null instead of holding the
    // default condition.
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
          // Unrecognized tags are kept so they can be written back out unchanged.
          default: {
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            Common$StringMatchCondition$Builder subBuilder = null;
            // A second name in the same input is merged into the first one instead of overwriting
            // it.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
              subBuilder = name_.toBuilder();
            }
            name_ = input.readMessage(Common$StringMatchCondition.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(name_);
              name_ = subBuilder.buildPartial();
            }
            // Version sets 0x2 below, so a message that carries both fields ends with bitField0_
            // 0x3.
            bitField0_ |= 0x00000001;
            break;
          }
          case 18: {
            Common$StringMatchCondition$Builder subBuilder = null;
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
              subBuilder = version_.toBuilder();
            }
            version_ = input.readMessage(Common$StringMatchCondition.PARSER, extensionRegistry);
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
      // The partly built message travels with the exception, so it can be recovered by the caller
      // (the builder's mergeFrom uses it).
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Executed even when parsing throws, so the partial message still holds the unknown fields
      // read up to that point.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return BackendCfg.internal_static_appdynamics_pb_BackendMatchRule_Module_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return BackendCfg.internal_static_appdynamics_pb_BackendMatchRule_Module_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            BackendCfg$BackendMatchRule$Module.class, BackendCfg$BackendMatchRule$Module$Builder.class);
  }

  /**
   * All static parse helpers delegate here. Each parse builds a new instance through the stream
   * constructor.
   */
  public static com.google.protobuf.Parser<BackendCfg$BackendMatchRule$Module> PARSER =
      new com.google.protobuf.AbstractParser<BackendCfg$BackendMatchRule$Module>() {
    public BackendCfg$BackendMatchRule$Module parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new BackendCfg$BackendMatchRule$Module(input, extensionRegistry);
    }
  };

  @java.lang.Override
  public com.google.protobuf.Parser<BackendCfg$BackendMatchRule$Module> getParserForType() {
    return PARSER;
  }

  /**
   * Holds the presence bits for name (0x1) and version (0x2). Getters return the default condition
   * for an absent field, so check the has methods to tell absent from empty.
   */
  int bitField0_;
  public static final int NAME_FIELD_NUMBER = 1;
  Common$StringMatchCondition name_;
  public boolean hasName() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public Common$StringMatchCondition getName() {
    return name_;
  }
  /**
   * An immutable message is its own read-only view, so this returns the same object as getName.
   */
  public Common$StringMatchConditionOrBuilder getNameOrBuilder() {
    return name_;
  }

  public static final int VERSION_FIELD_NUMBER = 2;
  Common$StringMatchCondition version_;
  public boolean hasVersion() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public Common$StringMatchCondition getVersion() {
    return version_;
  }
  public Common$StringMatchConditionOrBuilder getVersionOrBuilder() {
    return version_;
  }

  private void initFields() {
    name_ = Common$StringMatchCondition.getDefaultInstance();
    version_ = Common$StringMatchCondition.getDefaultInstance();
  }
  /**
   * -1 means the result is not computed yet; 0 and 1 are cached false and true.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * Fields that are absent are skipped; only present conditions must themselves be initialized.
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

  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Fills the size caches before writing, so each nested length prefix uses a cached size.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeMessage(1, name_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeMessage(2, version_);
    }
    // Unknown fields follow the known ones, keeping data this code does not recognize.
    getUnknownFields().writeTo(output);
  }

  /**
   * Computed once and then reused, since an instance never changes.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // For example, a 300-byte name condition costs 1 tag byte, 2 length bytes (300 needs two
      // varint bytes) and 300 data bytes, 303 in all.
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
   * Java serialization is routed through the superclass's replacement object.
   */
  @java.lang.Override
  protected java.lang.Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static BackendCfg$BackendMatchRule$Module parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static BackendCfg$BackendMatchRule$Module parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static BackendCfg$BackendMatchRule$Module parseFrom(
      byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static BackendCfg$BackendMatchRule$Module parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static BackendCfg$BackendMatchRule$Module parseFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static BackendCfg$BackendMatchRule$Module parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Expects a varint length before the message bytes, so messages written one after another can be
   * read back one at a time.
   */
  public static BackendCfg$BackendMatchRule$Module parseDelimitedFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static BackendCfg$BackendMatchRule$Module parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static BackendCfg$BackendMatchRule$Module parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static BackendCfg$BackendMatchRule$Module parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static BackendCfg$BackendMatchRule$Module$Builder newBuilder() { return BackendCfg$BackendMatchRule$Module$Builder.create(); }
  public BackendCfg$BackendMatchRule$Module$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Starts a fresh builder and merges the prototype's present fields and unknown fields into it.
   * toBuilder applies it to this instance.
   */
  public static BackendCfg$BackendMatchRule$Module$Builder newBuilder(BackendCfg$BackendMatchRule$Module prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public BackendCfg$BackendMatchRule$Module$Builder toBuilder() { return newBuilder(this); }

  /**
   * Creates a builder nested under a parent, whose edits notify that parent.
   */
  @java.lang.Override
  protected BackendCfg$BackendMatchRule$Module$Builder newBuilderForType(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    return new BackendCfg$BackendMatchRule$Module$Builder(parent);
  }

  /**
   * Read by the builder's maybeForceBuilderInitialization to decide on eager field builders.
   */
  static boolean useFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  static {
    // initFields must run right after the reading-free constructor, or name and version on the
    // default instance would stay null.
    defaultInstance = new BackendCfg$BackendMatchRule$Module(true);
    defaultInstance.initFields();
  }
}
