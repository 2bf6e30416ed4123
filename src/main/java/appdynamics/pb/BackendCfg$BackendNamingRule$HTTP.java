/*
 * Immutable message with four optional Instrumentation$ExpressionNode fields: host (1), port (2),
 * queryString (3) and url (4). Their presence is recorded in bitField0_ as bits 0x1, 0x2, 0x4 and
 * 0x8. Instances come from the builder's buildPartial, which fills fields directly through the
 * package-private constructor, from the parsing constructor behind PARSER, or as the static
 * default instance. isInitialized and getSerializedSize cache their results, which relies on
 * fields not changing after construction.
 */
package appdynamics.pb;

public final class BackendCfg$BackendNamingRule$HTTP extends
    com.google.protobuf.GeneratedMessage
    implements BackendCfg$BackendNamingRule$HTTPOrBuilder {
  /**
   * Called by buildPartial, which assigns field values and bits after this returns; only unknown
   * fields are taken from the builder here.
   */
  BackendCfg$BackendNamingRule$HTTP(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Called only from the static block. initFields then supplies the default field values, and
   * bitField0_ stays 0, so no field is present.
   */
  private BackendCfg$BackendNamingRule$HTTP(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

  /**
   * The single shared empty message; the builder's mergeFrom compares against it by identity.
   */
  private static final BackendCfg$BackendNamingRule$HTTP defaultInstance;
  public static BackendCfg$BackendNamingRule$HTTP getDefaultInstance() {
    return defaultInstance;
  }

  public BackendCfg$BackendNamingRule$HTTP getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final com.google.protobuf.UnknownFieldSet unknownFields;
  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Parsing constructor. initFields runs first so that absent fields read as default instances
   * rather than null.
   */
  private BackendCfg$BackendNamingRule$HTTP(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    initFields();
    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag packs field number and wire type as (number << 3) | type. Tags 10, 18, 26 and 34
        // are fields 1 to 4 with wire type 2 (length-delimited); for example, 26 = 3 << 3 | 2. Tag
        // 0 means the end of input.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Any other tag is stored in unknownFields. A false return, as for an end-group tag,
            // ends the loop.
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            Instrumentation$ExpressionNode$Builder subBuilder = null;
            // If host already appeared earlier in the stream, the new occurrence is merged into
            // the earlier one instead of replacing it, as protobuf specifies for singular message
            // fields.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
              subBuilder = host_.toBuilder();
            }
            host_ = input.readMessage(Instrumentation$ExpressionNode.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(host_);
              host_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000001;
            break;
          }
          case 18: {
            Instrumentation$ExpressionNode$Builder subBuilder = null;
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
              subBuilder = port_.toBuilder();
            }
            port_ = input.readMessage(Instrumentation$ExpressionNode.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(port_);
              port_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000002;
            break;
          }
          case 26: {
            Instrumentation$ExpressionNode$Builder subBuilder = null;
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
              subBuilder = queryString_.toBuilder();
            }
            queryString_ = input.readMessage(Instrumentation$ExpressionNode.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(queryString_);
              queryString_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000004;
            break;
          }
          case 34: {
            Instrumentation$ExpressionNode$Builder subBuilder = null;
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
              subBuilder = url_.toBuilder();
            }
            url_ = input.readMessage(Instrumentation$ExpressionNode.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(url_);
              url_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000008;
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Attaches this partly filled message so callers such as the builder's mergeFrom can still
      // use what was read.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Other I/O errors are wrapped so that callers see InvalidProtocolBufferException with the
      // partial message attached.
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so even a partial message gets its unknown fields.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return BackendCfg.internal_static_appdynamics_pb_BackendNamingRule_HTTP_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return BackendCfg.internal_static_appdynamics_pb_BackendNamingRule_HTTP_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            BackendCfg$BackendNamingRule$HTTP.class, BackendCfg$BackendNamingRule$HTTP$Builder.class);
  }

  /**
   * Every parseFrom overload ends here. parsePartialFrom itself does no initialization check;
   * AbstractParser's parseFrom variants add that check.
   */
  public static com.google.protobuf.Parser<BackendCfg$BackendNamingRule$HTTP> PARSER =
      new com.google.protobuf.AbstractParser<BackendCfg$BackendNamingRule$HTTP>() {
    public BackendCfg$BackendNamingRule$HTTP parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new BackendCfg$BackendNamingRule$HTTP(input, extensionRegistry);
    }
  };

  @java.lang.Override
  public com.google.protobuf.Parser<BackendCfg$BackendNamingRule$HTTP> getParserForType() {
    return PARSER;
  }

  /**
   * Presence bits set by buildPartial or the parsing constructor and not changed afterwards.
   */
  int bitField0_;
  public static final int HOST_FIELD_NUMBER = 1;
  Instrumentation$ExpressionNode host_;
  public boolean hasHost() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public Instrumentation$ExpressionNode getHost() {
    return host_;
  }
  /**
   * Returns the same object as getHost, since a built message holds no nested builders.
   */
  public Instrumentation$ExpressionNodeOrBuilder getHostOrBuilder() {
    return host_;
  }

  public static final int PORT_FIELD_NUMBER = 2;
  Instrumentation$ExpressionNode port_;
  public boolean hasPort() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public Instrumentation$ExpressionNode getPort() {
    return port_;
  }
  public Instrumentation$ExpressionNodeOrBuilder getPortOrBuilder() {
    return port_;
  }

  public static final int QUERY_STRING_FIELD_NUMBER = 3;
  Instrumentation$ExpressionNode queryString_;
  public boolean hasQueryString() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public Instrumentation$ExpressionNode getQueryString() {
    return queryString_;
  }
  public Instrumentation$ExpressionNodeOrBuilder getQueryStringOrBuilder() {
    return queryString_;
  }

  public static final int URL_FIELD_NUMBER = 4;
  Instrumentation$ExpressionNode url_;
  public boolean hasUrl() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public Instrumentation$ExpressionNode getUrl() {
    return url_;
  }
  public Instrumentation$ExpressionNodeOrBuilder getUrlOrBuilder() {
    return url_;
  }

  /**
   * Fills every field with the shared default so the getters never return null, even for absent
   * fields.
   */
  private void initFields() {
    host_ = Instrumentation$ExpressionNode.getDefaultInstance();
    port_ = Instrumentation$ExpressionNode.getDefaultInstance();
    queryString_ = Instrumentation$ExpressionNode.getDefaultInstance();
    url_ = Instrumentation$ExpressionNode.getDefaultInstance();
  }
  /**
   * Cached result of isInitialized: -1 not yet computed, 0 false, 1 true. It stays valid because
   * fields do not change after construction.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // Only present fields are checked. The first uninitialized one caches 0 and ends the check.
    if (hasHost()) {
      if (!getHost().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasPort()) {
      if (!getPort().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasQueryString()) {
      if (!getQueryString().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasUrl()) {
      if (!getUrl().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Called first so that sizes are computed and cached. writeMessage needs each nested message's
    // length for its prefix.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeMessage(1, host_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeMessage(2, port_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeMessage(3, queryString_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeMessage(4, url_);
    }
    // Unknown fields read during parsing are written after the known ones, so they survive a parse
    // and re-serialize.
    getUnknownFields().writeTo(output);
  }

  private int memoizedSerializedSize = -1;
  /**
   * Sums the tag, length prefix and body of each present field, plus the unknown fields. The total
   * is cached after the first call.
   */
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, host_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(2, port_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(3, queryString_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(4, url_);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  /**
   * Java serialization goes through the base class's replacement object rather than this class's
   * fields.
   */
  @java.lang.Override
  protected java.lang.Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static BackendCfg$BackendNamingRule$HTTP parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static BackendCfg$BackendNamingRule$HTTP parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static BackendCfg$BackendNamingRule$HTTP parseFrom(
      byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static BackendCfg$BackendNamingRule$HTTP parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static BackendCfg$BackendNamingRule$HTTP parseFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static BackendCfg$BackendNamingRule$HTTP parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first, then parses exactly that many bytes as the message.
   */
  public static BackendCfg$BackendNamingRule$HTTP parseDelimitedFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static BackendCfg$BackendNamingRule$HTTP parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static BackendCfg$BackendNamingRule$HTTP parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static BackendCfg$BackendNamingRule$HTTP parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  /**
   * Top-level builder with no parent.
   */
  public static BackendCfg$BackendNamingRule$HTTP$Builder newBuilder() { return BackendCfg$BackendNamingRule$HTTP$Builder.create(); }
  public BackendCfg$BackendNamingRule$HTTP$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Copies prototype's present fields and unknown fields into a fresh builder through mergeFrom.
   * Passing the default instance gives an empty builder.
   */
  public static BackendCfg$BackendNamingRule$HTTP$Builder newBuilder(BackendCfg$BackendNamingRule$HTTP prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public BackendCfg$BackendNamingRule$HTTP$Builder toBuilder() { return newBuilder(this); }

  /**
   * Used when this message is a field of another builder, so that edits in the new builder reach
   * that parent.
   */
  @java.lang.Override
  protected BackendCfg$BackendNamingRule$HTTP$Builder newBuilderForType(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    return new BackendCfg$BackendNamingRule$HTTP$Builder(parent);
  }

  /**
   * Read by the builder's maybeForceBuilderInitialization to decide whether to create all field
   * builders eagerly.
   */
  static boolean useFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  static {
    // Built once at class load without parsing, then given default field values; bitField0_ stays
    // 0.
    defaultInstance = new BackendCfg$BackendNamingRule$HTTP(true);
    defaultInstance.initFields();
  }
}
