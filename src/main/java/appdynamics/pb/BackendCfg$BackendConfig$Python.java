/*
 * Immutable Python backend configuration message holding three repeated BackendRule lists: field 1
 * cache, field 2 db and field 3 http. Instances come either from the wire, through PARSER and the
 * parsing constructor, or from BackendCfg$BackendConfig$Python$Builder. In the builder case,
 * buildPartial assigns the package-private list fields directly after the builder constructor has
 * copied the unknown fields. Getters return the stored lists as they are, relying on the parser
 * and the builder to hand over unmodifiable lists. Initialization status and serialized size are
 * each computed once and cached, which holds because nothing in this class changes an instance
 * after construction.
 */
package appdynamics.pb;

public final class BackendCfg$BackendConfig$Python extends
    com.google.protobuf.GeneratedMessage
    implements BackendCfg$BackendConfig$PythonOrBuilder {
  /**
   * Used by the builder. The list fields are not set here and stay null until buildPartial assigns
   * them.
   */
  BackendCfg$BackendConfig$Python(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Used only to create the default instance; the static block then sets its lists through
   * initFields.
   */
  private BackendCfg$BackendConfig$Python(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

  /**
   * Shared empty instance; builders compare against it by identity to skip merging.
   */
  private static final BackendCfg$BackendConfig$Python defaultInstance;
  public static BackendCfg$BackendConfig$Python getDefaultInstance() {
    return defaultInstance;
  }

  public BackendCfg$BackendConfig$Python getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final com.google.protobuf.UnknownFieldSet unknownFields;
  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Parsing constructor. It reads tags until tag 0 (end of input) or until parseUnknownField
   * rejects an end-group tag. A tag is the field number shifted left three bits plus the wire
   * type, so 10 = 1<<3|2, 18 = 2<<3|2 and 26 = 3<<3|2, each a length-delimited BackendRule.
   */
  private BackendCfg$BackendConfig$Python(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Starts every list as the shared empty list, so a field absent from the input reads as empty.
    initFields();
    // Local flags marking which lists were replaced by a fresh ArrayList during this parse, so
    // that only those are wrapped at the end.
    int mutable_bitField0_ = 0;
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
          // Tags with other field numbers or wire types are kept in unknownFields, so they are
          // written back out by writeTo.
          default: {
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Repeated occurrences append, so rules keep their wire order; the ArrayList is created
          // only on the first occurrence.
          case 10: {
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
              cacheBackendConfig_ = new java.util.ArrayList<BackendCfg$BackendRule>();
              mutable_bitField0_ |= 0x00000001;
            }
            cacheBackendConfig_.add(input.readMessage(BackendCfg$BackendRule.PARSER, extensionRegistry));
            break;
          }
          case 18: {
            if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
              dbBackendConfig_ = new java.util.ArrayList<BackendCfg$BackendRule>();
              mutable_bitField0_ |= 0x00000002;
            }
            dbBackendConfig_.add(input.readMessage(BackendCfg$BackendRule.PARSER, extensionRegistry));
            break;
          }
          case 26: {
            if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
              httpBackendConfig_ = new java.util.ArrayList<BackendCfg$BackendRule>();
              mutable_bitField0_ |= 0x00000004;
            }
            httpBackendConfig_.add(input.readMessage(BackendCfg$BackendRule.PARSER, extensionRegistry));
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Errors carry this partly filled message so that callers such as the builder's mergeFrom
      // can keep what was read. Plain I/O errors are wrapped into the protocol exception type.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike: it freezes each list created during the parse and
      // builds the unknown field set, so even an unfinished message has unmodifiable lists.
      if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
        cacheBackendConfig_ = java.util.Collections.unmodifiableList(cacheBackendConfig_);
      }
      if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
        dbBackendConfig_ = java.util.Collections.unmodifiableList(dbBackendConfig_);
      }
      if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
        httpBackendConfig_ = java.util.Collections.unmodifiableList(httpBackendConfig_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return BackendCfg.internal_static_appdynamics_pb_BackendConfig_Python_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return BackendCfg.internal_static_appdynamics_pb_BackendConfig_Python_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            BackendCfg$BackendConfig$Python.class, BackendCfg$BackendConfig$Python$Builder.class);
  }

  /**
   * Parser entry point; every static parseFrom and parseDelimitedFrom overload delegates to it.
   */
  public static com.google.protobuf.Parser<BackendCfg$BackendConfig$Python> PARSER =
      new com.google.protobuf.AbstractParser<BackendCfg$BackendConfig$Python>() {
    public BackendCfg$BackendConfig$Python parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new BackendCfg$BackendConfig$Python(input, extensionRegistry);
    }
  };

  @java.lang.Override
  public com.google.protobuf.Parser<BackendCfg$BackendConfig$Python> getParserForType() {
    return PARSER;
  }

  /**
   * Wire field number 1, matching tag 10 in the parsing constructor and the number written by
   * writeTo.
   */
  public static final int CACHE_BACKEND_CONFIG_FIELD_NUMBER = 1;
  /**
   * Package-private so that the builder can assign it directly.
   */
  java.util.List<BackendCfg$BackendRule> cacheBackendConfig_;
  public java.util.List<BackendCfg$BackendRule> getCacheBackendConfigList() {
    return cacheBackendConfig_;
  }
  /**
   * The same list typed as OrBuilder, which is valid because BackendRule is a subtype of that
   * interface.
   */
  public java.util.List<? extends BackendCfg$BackendRuleOrBuilder>
      getCacheBackendConfigOrBuilderList() {
    return cacheBackendConfig_;
  }
  public int getCacheBackendConfigCount() {
    return cacheBackendConfig_.size();
  }
  public BackendCfg$BackendRule getCacheBackendConfig(int index) {
    return cacheBackendConfig_.get(index);
  }
  public BackendCfg$BackendRuleOrBuilder getCacheBackendConfigOrBuilder(
      int index) {
    return cacheBackendConfig_.get(index);
  }

  /**
   * Wire field number 2, matching tag 18.
   */
  public static final int DB_BACKEND_CONFIG_FIELD_NUMBER = 2;
  java.util.List<BackendCfg$BackendRule> dbBackendConfig_;
  public java.util.List<BackendCfg$BackendRule> getDbBackendConfigList() {
    return dbBackendConfig_;
  }
  public java.util.List<? extends BackendCfg$BackendRuleOrBuilder>
      getDbBackendConfigOrBuilderList() {
    return dbBackendConfig_;
  }
  public int getDbBackendConfigCount() {
    return dbBackendConfig_.size();
  }
  public BackendCfg$BackendRule getDbBackendConfig(int index) {
    return dbBackendConfig_.get(index);
  }
  public BackendCfg$BackendRuleOrBuilder getDbBackendConfigOrBuilder(
      int index) {
    return dbBackendConfig_.get(index);
  }

  /**
   * Wire field number 3, matching tag 26.
   */
  public static final int HTTP_BACKEND_CONFIG_FIELD_NUMBER = 3;
  java.util.List<BackendCfg$BackendRule> httpBackendConfig_;
  public java.util.List<BackendCfg$BackendRule> getHttpBackendConfigList() {
    return httpBackendConfig_;
  }
  public java.util.List<? extends BackendCfg$BackendRuleOrBuilder>
      getHttpBackendConfigOrBuilderList() {
    return httpBackendConfig_;
  }
  public int getHttpBackendConfigCount() {
    return httpBackendConfig_.size();
  }
  public BackendCfg$BackendRule getHttpBackendConfig(int index) {
    return httpBackendConfig_.get(index);
  }
  public BackendCfg$BackendRuleOrBuilder getHttpBackendConfigOrBuilder(
      int index) {
    return httpBackendConfig_.get(index);
  }

  /**
   * Sets all three lists to the shared empty list; the parsing constructor and the default
   * instance both use it.
   */
  private void initFields() {
    cacheBackendConfig_ = java.util.Collections.emptyList();
    dbBackendConfig_ = java.util.Collections.emptyList();
    httpBackendConfig_ = java.util.Collections.emptyList();
  }
  /**
   * Cache for isInitialized: -1 means not yet computed, 0 false and 1 true.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * Returns false at the first nested rule that is uninitialized, and records the answer so later
   * calls skip the loops.
   */
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    for (int i = 0; i < getCacheBackendConfigCount(); i++) {
      if (!getCacheBackendConfig(i).isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    for (int i = 0; i < getDbBackendConfigCount(); i++) {
      if (!getDbBackendConfig(i).isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    for (int i = 0; i < getHttpBackendConfigCount(); i++) {
      if (!getHttpBackendConfig(i).isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Calls getSerializedSize first so that sizes are computed and cached, since writeMessage
   * prefixes each nested rule with its length. Fields are written in number order with unknown
   * fields last, so unknown fields end up after the known ones even if they came first in the
   * input.
   */
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    getSerializedSize();
    for (int i = 0; i < cacheBackendConfig_.size(); i++) {
      output.writeMessage(1, cacheBackendConfig_.get(i));
    }
    for (int i = 0; i < dbBackendConfig_.size(); i++) {
      output.writeMessage(2, dbBackendConfig_.get(i));
    }
    for (int i = 0; i < httpBackendConfig_.size(); i++) {
      output.writeMessage(3, httpBackendConfig_.get(i));
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * Cache for getSerializedSize; -1 means not yet computed.
   */
  private int memoizedSerializedSize = -1;
  /**
   * Adds up, for every rule in the three lists, the tag, the length prefix and the body, then adds
   * the size of the unknown fields.
   */
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    for (int i = 0; i < cacheBackendConfig_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, cacheBackendConfig_.get(i));
    }
    for (int i = 0; i < dbBackendConfig_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(2, dbBackendConfig_.get(i));
    }
    for (int i = 0; i < httpBackendConfig_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(3, httpBackendConfig_.get(i));
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  /**
   * Java serialization goes through the library's replacement object rather than through this
   * object's own fields.
   */
  @java.lang.Override
  protected java.lang.Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static BackendCfg$BackendConfig$Python parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static BackendCfg$BackendConfig$Python parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static BackendCfg$BackendConfig$Python parseFrom(
      byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static BackendCfg$BackendConfig$Python parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static BackendCfg$BackendConfig$Python parseFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static BackendCfg$BackendConfig$Python parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first, so several messages can follow one another on a single
   * stream.
   */
  public static BackendCfg$BackendConfig$Python parseDelimitedFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static BackendCfg$BackendConfig$Python parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static BackendCfg$BackendConfig$Python parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static BackendCfg$BackendConfig$Python parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static BackendCfg$BackendConfig$Python$Builder newBuilder() { return BackendCfg$BackendConfig$Python$Builder.create(); }
  public BackendCfg$BackendConfig$Python$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Returns a builder pre-filled from prototype. Because the new builder is empty, the merge
   * adopts prototype's lists by reference and copies only on the first edit.
   */
  public static BackendCfg$BackendConfig$Python$Builder newBuilder(BackendCfg$BackendConfig$Python prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public BackendCfg$BackendConfig$Python$Builder toBuilder() { return newBuilder(this); }

  /**
   * Builder attached to a parent builder, for editing this message nested inside another message.
   */
  @java.lang.Override
  protected BackendCfg$BackendConfig$Python$Builder newBuilderForType(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    return new BackendCfg$BackendConfig$Python$Builder(parent);
  }

  /**
   * Reads the library's global alwaysUseFieldBuilders flag, which makes builders create field
   * builders eagerly.
   */
  static boolean useFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  static {
    // Builds the default instance with the no-init constructor, then gives it empty lists.
    defaultInstance = new BackendCfg$BackendConfig$Python(true);
    defaultInstance.initFields();
  }
}
