package appdynamics.pb;

public final class TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule extends
    com.google.protobuf.GeneratedMessage
    implements TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRuleOrBuilder {
  /**
   * Takes the unknown fields from the builder; the field values themselves are assigned from
   * outside through the static set*Field helpers.
   */
  private TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * The marker argument is ignored; the extra parameter only separates this package-visible
   * constructor from the private one.
   */
  TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule(com.google.protobuf.GeneratedMessage.Builder<?> builder, TransactionMatchPointConfig$AccessMarker unused) {
    this(builder);
  }
  /**
   * Used only for the default instance; the fields stay unset until the static block calls
   * initFields.
   */
  private TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

  /**
   * A shared singleton; builders compare against it by reference to skip no-op merges.
   */
  private static final TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule defaultInstance;
  public static TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule getDefaultInstance() {
    return defaultInstance;
  }

  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final com.google.protobuf.UnknownFieldSet unknownFields;
  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Decodes one message from the stream; the parser and the builder's stream merge both reach this
   * constructor.
   */
  private TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Defaults go in first, so fields missing from the input read as GET, default sub-messages or
    // empty lists.
    initFields();
    // Tracks which repeated lists have been replaced with a growable ArrayList, so each one is
    // allocated only once and frozen at the end.
    int mutable_bitField0_ = 0;
    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag is the field number shifted left by 3, ORed with the wire type; for example, 8 is
        // field 1 as a varint and 18 is field 2 as a length-delimited value (2<<3|2).
        int tag = input.readTag();
        switch (tag) {
          // Tag 0 signals the end of the input.
          case 0:
            done = true;
            break;
          // Unrecognized tags are kept in unknownFields; parsing stops when parseUnknownField
          // reports an end-group tag.
          default: {
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 8: {
            int rawValue = input.readEnum();
            TransactionMatchPointConfig$HTTPMethod value = TransactionMatchPointConfig$HTTPMethod.valueOf(rawValue);
            // An enum number with no matching constant is kept as unknown varint field 1, so it is
            // written back unchanged and the method stays absent.
            if (value == null) {
              unknownFields.mergeVarintField(1, rawValue);
            } else {
              bitField0_ |= 0x00000001;
              method_ = value;
            }
            break;
          }
          // Field 2 (uri). If it occurs again in the input, the new occurrence is merged into the
          // earlier one rather than replacing it.
          case 18: {
            Common$StringMatchCondition$Builder subBuilder = null;
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
              subBuilder = uri_.toBuilder();
            }
            uri_ = input.readMessage(Common$StringMatchCondition.PARSER, extensionRegistry);
            // A non-null subBuilder means an earlier uri exists; merging then rebuilding combines
            // the two values.
            if (subBuilder != null) {
              subBuilder.mergeFrom(uri_);
              uri_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000002;
            break;
          }
          // Field 3 (host), with the same repeat-merge handling as uri.
          case 26: {
            Common$StringMatchCondition$Builder subBuilder = null;
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
              subBuilder = host_.toBuilder();
            }
            host_ = input.readMessage(Common$StringMatchCondition.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(host_);
              host_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000004;
            break;
          }
          // Field 4 (port), with the same repeat-merge handling as uri.
          case 34: {
            Common$StringMatchCondition$Builder subBuilder = null;
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
              subBuilder = port_.toBuilder();
            }
            port_ = input.readMessage(Common$StringMatchCondition.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(port_);
              port_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000008;
            break;
          }
          // Field 5: each occurrence appends one key-value match to params, in input order.
          case 42: {
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
              params_ = new java.util.ArrayList<TransactionMatchPointConfig$KeyValueMatch>();
              mutable_bitField0_ |= 0x00000001;
            }
            params_.add(input.readMessage(TransactionMatchPointConfig$KeyValueMatch.PARSER, extensionRegistry));
            break;
          }
          // Field 6 appends to cookies in the same way.
          case 50: {
            if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
              cookies_ = new java.util.ArrayList<TransactionMatchPointConfig$KeyValueMatch>();
              mutable_bitField0_ |= 0x00000002;
            }
            cookies_.add(input.readMessage(TransactionMatchPointConfig$KeyValueMatch.PARSER, extensionRegistry));
            break;
          }
          // Field 7 appends to headers in the same way.
          case 58: {
            if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
              headers_ = new java.util.ArrayList<TransactionMatchPointConfig$KeyValueMatch>();
              mutable_bitField0_ |= 0x00000004;
            }
            headers_.add(input.readMessage(TransactionMatchPointConfig$KeyValueMatch.PARSER, extensionRegistry));
            break;
          }
          // Field 8 appends a name-value pair to properties.
          case 66: {
            if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
              properties_ = new java.util.ArrayList<Common$NameValuePair>();
              mutable_bitField0_ |= 0x00000008;
            }
            properties_.add(input.readMessage(Common$NameValuePair.PARSER, extensionRegistry));
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Attaches the partly built message so that callers such as the builder's stream merge can
      // recover it.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Other I/O failures are wrapped in the protobuf exception type, which also carries the
      // partial message.
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // This runs on success and on failure alike, so even a partial message never exposes a
      // mutable list.
      if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
        params_ = java.util.Collections.unmodifiableList(params_);
      }
      if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
        cookies_ = java.util.Collections.unmodifiableList(cookies_);
      }
      if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
        headers_ = java.util.Collections.unmodifiableList(headers_);
      }
      if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
        properties_ = java.util.Collections.unmodifiableList(properties_);
      }
      // Finishes the collected unknown fields; this must happen before any caller reads
      // getUnknownFields.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_HTTPMatchRule_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_HTTPMatchRule_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.class, TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder.class);
  }

  /**
   * Every parseFrom variant goes through this parser, which delegates to the stream constructor.
   */
  public static com.google.protobuf.Parser<TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule> PARSER =
      new com.google.protobuf.AbstractParser<TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule>() {
    public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule(input, extensionRegistry);
    }
  };

  @java.lang.Override
  public com.google.protobuf.Parser<TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule> getParserForType() {
    return PARSER;
  }

  /**
   * Presence mask for the singular fields: 0x1 method, 0x2 uri, 0x4 host, 0x8 port. The lists need
   * no bit, because being empty means absent.
   */
  int bitField0_;
  public static final int METHOD_FIELD_NUMBER = 1;
  TransactionMatchPointConfig$HTTPMethod method_;
  public boolean hasMethod() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * Returns the stored enum even when hasMethod is false; for a parsed message or the default
   * instance that value is GET.
   */
  public TransactionMatchPointConfig$HTTPMethod getMethod() {
    return method_;
  }

  public static final int URI_FIELD_NUMBER = 2;
  Common$StringMatchCondition uri_;
  public boolean hasUri() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public Common$StringMatchCondition getUri() {
    return uri_;
  }
  /**
   * Returns the same object as getUri; no separate view exists for an immutable message.
   */
  public Common$StringMatchConditionOrBuilder getUriOrBuilder() {
    return uri_;
  }

  public static final int HOST_FIELD_NUMBER = 3;
  Common$StringMatchCondition host_;
  public boolean hasHost() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public Common$StringMatchCondition getHost() {
    return host_;
  }
  public Common$StringMatchConditionOrBuilder getHostOrBuilder() {
    return host_;
  }

  public static final int PORT_FIELD_NUMBER = 4;
  Common$StringMatchCondition port_;
  public boolean hasPort() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public Common$StringMatchCondition getPort() {
    return port_;
  }
  public Common$StringMatchConditionOrBuilder getPortOrBuilder() {
    return port_;
  }

  public static final int PARAMS_FIELD_NUMBER = 5;
  /**
   * After parsing or initFields this is an unmodifiable list; the helpers can assign any list.
   */
  java.util.List<TransactionMatchPointConfig$KeyValueMatch> params_;
  public java.util.List<TransactionMatchPointConfig$KeyValueMatch> getParamsList() {
    return params_;
  }
  public java.util.List<? extends TransactionMatchPointConfig$KeyValueMatchOrBuilder>
      getParamsOrBuilderList() {
    return params_;
  }
  /**
   * Works on the empty list when no params were read, giving 0.
   */
  public int getParamsCount() {
    return params_.size();
  }
  public TransactionMatchPointConfig$KeyValueMatch getParams(int index) {
    return params_.get(index);
  }
  public TransactionMatchPointConfig$KeyValueMatchOrBuilder getParamsOrBuilder(
      int index) {
    return params_.get(index);
  }

  public static final int COOKIES_FIELD_NUMBER = 6;
  java.util.List<TransactionMatchPointConfig$KeyValueMatch> cookies_;
  public java.util.List<TransactionMatchPointConfig$KeyValueMatch> getCookiesList() {
    return cookies_;
  }
  public java.util.List<? extends TransactionMatchPointConfig$KeyValueMatchOrBuilder>
      getCookiesOrBuilderList() {
    return cookies_;
  }
  public int getCookiesCount() {
    return cookies_.size();
  }
  public TransactionMatchPointConfig$KeyValueMatch getCookies(int index) {
    return cookies_.get(index);
  }
  public TransactionMatchPointConfig$KeyValueMatchOrBuilder getCookiesOrBuilder(
      int index) {
    return cookies_.get(index);
  }

  public static final int HEADERS_FIELD_NUMBER = 7;
  java.util.List<TransactionMatchPointConfig$KeyValueMatch> headers_;
  public java.util.List<TransactionMatchPointConfig$KeyValueMatch> getHeadersList() {
    return headers_;
  }
  public java.util.List<? extends TransactionMatchPointConfig$KeyValueMatchOrBuilder>
      getHeadersOrBuilderList() {
    return headers_;
  }
  public int getHeadersCount() {
    return headers_.size();
  }
  public TransactionMatchPointConfig$KeyValueMatch getHeaders(int index) {
    return headers_.get(index);
  }
  public TransactionMatchPointConfig$KeyValueMatchOrBuilder getHeadersOrBuilder(
      int index) {
    return headers_.get(index);
  }

  public static final int PROPERTIES_FIELD_NUMBER = 8;
  java.util.List<Common$NameValuePair> properties_;
  public java.util.List<Common$NameValuePair> getPropertiesList() {
    return properties_;
  }
  public java.util.List<? extends Common$NameValuePairOrBuilder>
      getPropertiesOrBuilderList() {
    return properties_;
  }
  public int getPropertiesCount() {
    return properties_.size();
  }
  public Common$NameValuePair getProperties(int index) {
    return properties_.get(index);
  }
  public Common$NameValuePairOrBuilder getPropertiesOrBuilder(
      int index) {
    return properties_.get(index);
  }

  /**
   * Sets every field to its default and does not touch bitField0_, so defaults never count as
   * present.
   */
  private void initFields() {
    method_ = TransactionMatchPointConfig$HTTPMethod.GET;
    uri_ = Common$StringMatchCondition.getDefaultInstance();
    host_ = Common$StringMatchCondition.getDefaultInstance();
    port_ = Common$StringMatchCondition.getDefaultInstance();
    params_ = java.util.Collections.emptyList();
    cookies_ = java.util.Collections.emptyList();
    headers_ = java.util.Collections.emptyList();
    properties_ = java.util.Collections.emptyList();
  }
  /**
   * Cache for isInitialized: -1 means not yet computed, 0 means false and 1 means true. Caching is
   * possible because the fields do not change after construction.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // Only present sub-messages are checked, and the method enum needs no check.
    if (hasUri()) {
      if (!getUri().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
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
    // Every element of each repeated list must be initialized; the first failure is cached as 0
    // and returned.
    for (int i = 0; i < getParamsCount(); i++) {
      if (!getParams(i).isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    for (int i = 0; i < getCookiesCount(); i++) {
      if (!getCookies(i).isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    for (int i = 0; i < getHeadersCount(); i++) {
      if (!getHeaders(i).isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    for (int i = 0; i < getPropertiesCount(); i++) {
      if (!getProperties(i).isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Writes present fields in the order 1 through 8 and then the unknown fields.
   */
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Computes and caches the size before writing; the method's result is not used here.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeEnum(1, method_.getNumber());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeMessage(2, uri_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeMessage(3, host_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeMessage(4, port_);
    }
    // Each list element is written as its own length-delimited entry with the same field number.
    for (int i = 0; i < params_.size(); i++) {
      output.writeMessage(5, params_.get(i));
    }
    for (int i = 0; i < cookies_.size(); i++) {
      output.writeMessage(6, cookies_.get(i));
    }
    for (int i = 0; i < headers_.size(); i++) {
      output.writeMessage(7, headers_.get(i));
    }
    for (int i = 0; i < properties_.size(); i++) {
      output.writeMessage(8, properties_.get(i));
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * Cached total size in bytes; -1 means not yet computed.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // An enum field costs one tag byte plus its varint; for example, a number below 128 gives 2
    // bytes.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(1, method_.getNumber());
    }
    // A present but empty sub-message still costs 2 bytes: one tag byte plus one length byte of 0.
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(2, uri_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(3, host_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(4, port_);
    }
    for (int i = 0; i < params_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(5, params_.get(i));
    }
    for (int i = 0; i < cookies_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(6, cookies_.get(i));
    }
    for (int i = 0; i < headers_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(7, headers_.get(i));
    }
    for (int i = 0; i < properties_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(8, properties_.get(i));
    }
    // Unknown fields are counted too, so they are preserved when the message is written out again.
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  /**
   * Java serialization is delegated to the superclass's replacement object.
   */
  @java.lang.Override
  protected java.lang.Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule parseFrom(
      byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule parseFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first, so several messages can be read one after another from the
   * same stream.
   */
  public static TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule parseDelimitedFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  /**
   * Fresh builders come from the builder class's factory method.
   */
  public static TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder newBuilder() { return TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder.createBuilder(); }
  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Seeds the new builder by merging the prototype, so toBuilder yields an editable copy of this
   * message's fields.
   */
  public static TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder newBuilder(TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder toBuilder() { return newBuilder(this); }

  /**
   * A builder created with a parent reports its changes to that parent; the null fills the
   * constructor's second parameter.
   */
  @java.lang.Override
  protected TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder newBuilderForType(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    return new TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder(parent, null);
  }

  /**
   * Each of these flags returns the inherited alwaysUseFieldBuilders value, so builders create
   * field builders eagerly only when that flag is on.
   */
  static boolean useFieldBuildersOnInit() {
    return alwaysUseFieldBuilders;
  }

  static boolean useParamsFieldBuilder() {
    return alwaysUseFieldBuilders;
  }

  static boolean useCookiesFieldBuilder() {
    return alwaysUseFieldBuilders;
  }

  static boolean useHeadersFieldBuilder() {
    return alwaysUseFieldBuilders;
  }

  static boolean usePropertiesFieldBuilder() {
    return alwaysUseFieldBuilders;
  }

  /**
   * Assigns the field without touching the presence mask; to mark the field present, setBitField
   * must be called as well.
   */
  static TransactionMatchPointConfig$HTTPMethod setMethodField(TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule message, TransactionMatchPointConfig$HTTPMethod value) {
    message.method_ = value;
    return value;
  }

  static Common$StringMatchCondition setUriField(TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule message, Common$StringMatchCondition value) {
    message.uri_ = value;
    return value;
  }

  static Common$StringMatchCondition setHostField(TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule message, Common$StringMatchCondition value) {
    message.host_ = value;
    return value;
  }

  static Common$StringMatchCondition setPortField(TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule message, Common$StringMatchCondition value) {
    message.port_ = value;
    return value;
  }

  /**
   * Stores the given list as is; whether it can be changed is decided by whoever passes it in.
   */
  static java.util.List<TransactionMatchPointConfig$KeyValueMatch> setParamsField(TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule message, java.util.List<TransactionMatchPointConfig$KeyValueMatch> value) {
    message.params_ = value;
    return value;
  }

  static java.util.List<TransactionMatchPointConfig$KeyValueMatch> setCookiesField(TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule message, java.util.List<TransactionMatchPointConfig$KeyValueMatch> value) {
    message.cookies_ = value;
    return value;
  }

  static java.util.List<TransactionMatchPointConfig$KeyValueMatch> setHeadersField(TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule message, java.util.List<TransactionMatchPointConfig$KeyValueMatch> value) {
    message.headers_ = value;
    return value;
  }

  static java.util.List<Common$NameValuePair> setPropertiesField(TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule message, java.util.List<Common$NameValuePair> value) {
    message.properties_ = value;
    return value;
  }

  /**
   * Gives direct access to the stored list, with no copy.
   */
  static java.util.List<TransactionMatchPointConfig$KeyValueMatch> getParamsField(TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule message) {
    return message.params_;
  }

  static java.util.List<TransactionMatchPointConfig$KeyValueMatch> getCookiesField(TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule message) {
    return message.cookies_;
  }

  static java.util.List<TransactionMatchPointConfig$KeyValueMatch> getHeadersField(TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule message) {
    return message.headers_;
  }

  static java.util.List<Common$NameValuePair> getPropertiesField(TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule message) {
    return message.properties_;
  }

  /**
   * Replaces the whole presence mask; for example, a value of 0x5 marks method and host present
   * and the others absent.
   */
  static int setBitField(TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule message, int value) {
    message.bitField0_ = value;
    return value;
  }

  static {
    // The noInit constructor leaves the fields null, so initFields must run straight after it;
    // otherwise getDefaultInstance would expose null fields.
    defaultInstance = new TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule(true);
    defaultInstance.initFields();
  }
}
