/*
 * Protocol-buffer message combining up to six optional sub-rules, held in embedded-message fields
 * numbered 1 to 6 of the nested types DB, Cache, HTTP, WebService, Rabbitmq and Module. Each field
 * has its own bit in bitField0_, and nothing here restricts a message to a single sub-rule.
 * Parsing runs from the static parseFrom methods through PARSER into the stream constructor, which
 * recurses into each sub-rule's own PARSER. Serialization runs through getSerializedSize and
 * writeTo, and isInitialized asks each present sub-rule in turn. Builders come from newBuilder and
 * toBuilder, and the _access$ methods assign fields and the mask directly.
 */
package appdynamics.pb;

public final class BackendCfg$BackendMatchRule extends
    com.google.protobuf.GeneratedMessage
    implements BackendCfg$BackendMatchRuleOrBuilder {
  /**
   * Takes only the builder's unknown fields. The six rule fields and bitField0_ keep Java defaults
   * (null and 0) unless they are assigned afterwards, as the _access$ methods allow.
   */
  private BackendCfg$BackendMatchRule(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Delegates to the private builder constructor and ignores the second argument.
   */
  BackendCfg$BackendMatchRule(com.google.protobuf.GeneratedMessage.Builder<?> builder, BackendCfg$1 unused) {
    this(builder);
  }
  /**
   * Reserved for the default instance: initFields is skipped here and run by the static block once
   * the object exists.
   */
  private BackendCfg$BackendMatchRule(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

  /**
   * Single shared empty rule: all six fields hold their types' default instances and the mask is
   * 0.
   */
  private static final BackendCfg$BackendMatchRule defaultInstance;
  public static BackendCfg$BackendMatchRule getDefaultInstance() {
    return defaultInstance;
  }

  public BackendCfg$BackendMatchRule getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final com.google.protobuf.UnknownFieldSet unknownFields;
  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  private BackendCfg$BackendMatchRule(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Presets every field to its type's default instance, so getters on a parsed message never
    // return null, whichever fields the input lacks.
    initFields();
    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      // The loop ends on tag 0 (end of input) or when parseUnknownField reports an end-group tag.
      // Any field number other than 1 to 6 goes into unknownFields.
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
          // Each case reads one length-delimited nested rule. The tag is the field number times 8
          // plus wire type 2, so tag 50 is 6 * 8 + 2, which is moduleMatchRule_.
          case 10: {
            BackendCfg$BackendMatchRule$DB$Builder subBuilder = null;
            // A second occurrence of the same field merges into the first rather than replacing
            // it: the existing DB rule becomes a builder and the newly read one is merged on top.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
              subBuilder = dbMatchRule_.toBuilder();
            }
            // Uses the DB type's own PARSER, so parsing recurses through each sub-rule's stream
            // constructor with the same extension registry.
            dbMatchRule_ = input.readMessage(BackendCfg$BackendMatchRule$DB.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(dbMatchRule_);
              dbMatchRule_ = subBuilder.buildPartial();
            }
            // The bit is set after the read succeeds; a failure inside the nested rule leaves
            // hasDbMatchRule false on the partial message.
            bitField0_ |= 0x00000001;
            break;
          }
          case 18: {
            BackendCfg$BackendMatchRule$Cache$Builder subBuilder = null;
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
              subBuilder = cacheMatchRule_.toBuilder();
            }
            cacheMatchRule_ = input.readMessage(BackendCfg$BackendMatchRule$Cache.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(cacheMatchRule_);
              cacheMatchRule_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000002;
            break;
          }
          case 26: {
            BackendCfg$BackendMatchRule$HTTP$Builder subBuilder = null;
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
              subBuilder = httpMatchRule_.toBuilder();
            }
            httpMatchRule_ = input.readMessage(BackendCfg$BackendMatchRule$HTTP.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(httpMatchRule_);
              httpMatchRule_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000004;
            break;
          }
          case 34: {
            BackendCfg$BackendMatchRule$WebService$Builder subBuilder = null;
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
              subBuilder = webServiceMatchRule_.toBuilder();
            }
            webServiceMatchRule_ = input.readMessage(BackendCfg$BackendMatchRule$WebService.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(webServiceMatchRule_);
              webServiceMatchRule_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000008;
            break;
          }
          case 42: {
            BackendCfg$BackendMatchRule$Rabbitmq$Builder subBuilder = null;
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
              subBuilder = rabbitMQMatchRule_.toBuilder();
            }
            rabbitMQMatchRule_ = input.readMessage(BackendCfg$BackendMatchRule$Rabbitmq.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(rabbitMQMatchRule_);
              rabbitMQMatchRule_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000010;
            break;
          }
          case 50: {
            BackendCfg$BackendMatchRule$Module$Builder subBuilder = null;
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
              subBuilder = moduleMatchRule_.toBuilder();
            }
            moduleMatchRule_ = input.readMessage(BackendCfg$BackendMatchRule$Module.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(moduleMatchRule_);
              moduleMatchRule_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000020;
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Attaches this partly filled rule to the exception, for callers that want the data read
      // before the error.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Non-protobuf I/O failures are converted, so the constructor throws only
      // InvalidProtocolBufferException.
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Builds unknownFields whether or not parsing failed, so the partial message handed out
      // through the exception has them too.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return BackendCfg.internal_static_appdynamics_pb_BackendMatchRule_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Ties the reflection accessor table to this class and its builder class; only the first call
    // does the work.
    return BackendCfg.internal_static_appdynamics_pb_BackendMatchRule_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            BackendCfg$BackendMatchRule.class, BackendCfg$BackendMatchRule$Builder.class);
  }

  /**
   * Entry point for every static parse method. parsePartialFrom skips the initialization check,
   * which AbstractParser's parseFrom adds.
   */
  public static com.google.protobuf.Parser<BackendCfg$BackendMatchRule> PARSER =
      new com.google.protobuf.AbstractParser<BackendCfg$BackendMatchRule>() {
    public BackendCfg$BackendMatchRule parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new BackendCfg$BackendMatchRule(input, extensionRegistry);
    }
  };

  @java.lang.Override
  public com.google.protobuf.Parser<BackendCfg$BackendMatchRule> getParserForType() {
    return PARSER;
  }

  /**
   * Presence mask, one bit per field: 0x01 DB, 0x02 Cache, 0x04 HTTP, 0x08 WebService, 0x10
   * Rabbitmq, 0x20 Module. A rule carrying only HTTP and Module has 0x24.
   */
  int bitField0_;
  public static final int DB_MATCH_RULE_FIELD_NUMBER = 1;
  BackendCfg$BackendMatchRule$DB dbMatchRule_;
  public boolean hasDbMatchRule() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * Getters return whatever the field holds. On a parsed or default message that is the DB default
   * instance rather than null when hasDbMatchRule is false, and the same applies to the other five
   * getters.
   */
  public BackendCfg$BackendMatchRule$DB getDbMatchRule() {
    return dbMatchRule_;
  }
  public BackendCfg$BackendMatchRule$DBOrBuilder getDbMatchRuleOrBuilder() {
    return dbMatchRule_;
  }

  public static final int CACHE_MATCH_RULE_FIELD_NUMBER = 2;
  BackendCfg$BackendMatchRule$Cache cacheMatchRule_;
  public boolean hasCacheMatchRule() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public BackendCfg$BackendMatchRule$Cache getCacheMatchRule() {
    return cacheMatchRule_;
  }
  public BackendCfg$BackendMatchRule$CacheOrBuilder getCacheMatchRuleOrBuilder() {
    return cacheMatchRule_;
  }

  public static final int HTTP_MATCH_RULE_FIELD_NUMBER = 3;
  BackendCfg$BackendMatchRule$HTTP httpMatchRule_;
  public boolean hasHttpMatchRule() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public BackendCfg$BackendMatchRule$HTTP getHttpMatchRule() {
    return httpMatchRule_;
  }
  public BackendCfg$BackendMatchRule$HTTPOrBuilder getHttpMatchRuleOrBuilder() {
    return httpMatchRule_;
  }

  public static final int WEB_SERVICE_MATCH_RULE_FIELD_NUMBER = 4;
  BackendCfg$BackendMatchRule$WebService webServiceMatchRule_;
  public boolean hasWebServiceMatchRule() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public BackendCfg$BackendMatchRule$WebService getWebServiceMatchRule() {
    return webServiceMatchRule_;
  }
  public BackendCfg$BackendMatchRule$WebServiceOrBuilder getWebServiceMatchRuleOrBuilder() {
    return webServiceMatchRule_;
  }

  public static final int RABBIT_MQMATCH_RULE_FIELD_NUMBER = 5;
  BackendCfg$BackendMatchRule$Rabbitmq rabbitMQMatchRule_;
  public boolean hasRabbitMQMatchRule() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public BackendCfg$BackendMatchRule$Rabbitmq getRabbitMQMatchRule() {
    return rabbitMQMatchRule_;
  }
  public BackendCfg$BackendMatchRule$RabbitmqOrBuilder getRabbitMQMatchRuleOrBuilder() {
    return rabbitMQMatchRule_;
  }

  public static final int MODULE_MATCH_RULE_FIELD_NUMBER = 6;
  BackendCfg$BackendMatchRule$Module moduleMatchRule_;
  public boolean hasModuleMatchRule() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public BackendCfg$BackendMatchRule$Module getModuleMatchRule() {
    return moduleMatchRule_;
  }
  public BackendCfg$BackendMatchRule$ModuleOrBuilder getModuleMatchRuleOrBuilder() {
    return moduleMatchRule_;
  }

  private void initFields() {
    dbMatchRule_ = BackendCfg$BackendMatchRule$DB.getDefaultInstance();
    cacheMatchRule_ = BackendCfg$BackendMatchRule$Cache.getDefaultInstance();
    httpMatchRule_ = BackendCfg$BackendMatchRule$HTTP.getDefaultInstance();
    webServiceMatchRule_ = BackendCfg$BackendMatchRule$WebService.getDefaultInstance();
    rabbitMQMatchRule_ = BackendCfg$BackendMatchRule$Rabbitmq.getDefaultInstance();
    moduleMatchRule_ = BackendCfg$BackendMatchRule$Module.getDefaultInstance();
  }
  /**
   * Tri-state cache for isInitialized: -1 unknown, 0 not initialized, 1 initialized; the result is
   * computed once and reused.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // Checks the present sub-rules in field order and stops at the first that is not initialized;
    // absent sub-rules are not checked. With a WebService rule set, this reaches that message's
    // own isInitialized.
    if (hasDbMatchRule()) {
      if (!getDbMatchRule().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasCacheMatchRule()) {
      if (!getCacheMatchRule().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasHttpMatchRule()) {
      if (!getHttpMatchRule().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasWebServiceMatchRule()) {
      if (!getWebServiceMatchRule().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasRabbitMQMatchRule()) {
      if (!getRabbitMQMatchRule().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasModuleMatchRule()) {
      if (!getModuleMatchRule().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Sizes are computed and cached before writing, so each nested rule's length prefix is ready
    // when writeMessage asks for it.
    getSerializedSize();
    // Only present fields are written, in ascending number, followed by any unknown fields kept
    // from parsing.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeMessage(1, dbMatchRule_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeMessage(2, cacheMatchRule_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeMessage(3, httpMatchRule_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeMessage(4, webServiceMatchRule_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.writeMessage(5, rabbitMQMatchRule_);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      output.writeMessage(6, moduleMatchRule_);
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * Byte-size cache, -1 until the first getSerializedSize call and never reset afterwards.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // Each present field adds its tag byte, a length varint and the nested rule's size. An HTTP
    // rule with nothing set in field 3 adds 1 + 1 + 0 = 2 bytes.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, dbMatchRule_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(2, cacheMatchRule_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(3, httpMatchRule_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(4, webServiceMatchRule_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(5, rabbitMQMatchRule_);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(6, moduleMatchRule_);
    }
    // Unknown fields count too, since writeTo emits them.
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  /**
   * Hands Java serialization to GeneratedMessage's replacement form.
   */
  @java.lang.Override
  protected java.lang.Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  /**
   * Every parseFrom variant forwards to PARSER; AbstractParser rejects results that fail
   * isInitialized with InvalidProtocolBufferException.
   */
  public static BackendCfg$BackendMatchRule parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static BackendCfg$BackendMatchRule parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static BackendCfg$BackendMatchRule parseFrom(
      byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static BackendCfg$BackendMatchRule parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static BackendCfg$BackendMatchRule parseFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static BackendCfg$BackendMatchRule parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Delimited variants first read a varint byte length, so several rules can be read from one
   * stream in turn; null means the stream was already at its end.
   */
  public static BackendCfg$BackendMatchRule parseDelimitedFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static BackendCfg$BackendMatchRule parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static BackendCfg$BackendMatchRule parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static BackendCfg$BackendMatchRule parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  /**
   * New builder holding the default values.
   */
  public static BackendCfg$BackendMatchRule$Builder newBuilder() { return BackendCfg$BackendMatchRule$Builder._access$18700(); }
  public BackendCfg$BackendMatchRule$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Starts from a fresh builder and merges the prototype's set fields into it; toBuilder passes
   * this message.
   */
  public static BackendCfg$BackendMatchRule$Builder newBuilder(BackendCfg$BackendMatchRule prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public BackendCfg$BackendMatchRule$Builder toBuilder() { return newBuilder(this); }

  /**
   * Builder attached to an enclosing builder's parent hook, for editing this rule as a nested
   * field.
   */
  @java.lang.Override
  protected BackendCfg$BackendMatchRule$Builder newBuilderForType(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    return new BackendCfg$BackendMatchRule$Builder(parent, null);
  }

  /**
   * Lets other classes in the package read the inherited alwaysUseFieldBuilders flag.
   */
  static boolean _access$18900() {
    return alwaysUseFieldBuilders;
  }

  /**
   * Writes dbMatchRule_ on an existing message and returns the value. None of the six field
   * setters change bitField0_; _access$19702 replaces the mask as a whole.
   */
  static BackendCfg$BackendMatchRule$DB _access$19102(BackendCfg$BackendMatchRule message, BackendCfg$BackendMatchRule$DB value) {
    message.dbMatchRule_ = value;
    return value;
  }

  static BackendCfg$BackendMatchRule$Cache _access$19202(BackendCfg$BackendMatchRule message, BackendCfg$BackendMatchRule$Cache value) {
    message.cacheMatchRule_ = value;
    return value;
  }

  static BackendCfg$BackendMatchRule$HTTP _access$19302(BackendCfg$BackendMatchRule message, BackendCfg$BackendMatchRule$HTTP value) {
    message.httpMatchRule_ = value;
    return value;
  }

  static BackendCfg$BackendMatchRule$WebService _access$19402(BackendCfg$BackendMatchRule message, BackendCfg$BackendMatchRule$WebService value) {
    message.webServiceMatchRule_ = value;
    return value;
  }

  static BackendCfg$BackendMatchRule$Rabbitmq _access$19502(BackendCfg$BackendMatchRule message, BackendCfg$BackendMatchRule$Rabbitmq value) {
    message.rabbitMQMatchRule_ = value;
    return value;
  }

  static BackendCfg$BackendMatchRule$Module _access$19602(BackendCfg$BackendMatchRule message, BackendCfg$BackendMatchRule$Module value) {
    message.moduleMatchRule_ = value;
    return value;
  }

  /**
   * Replaces the entire mask rather than setting single bits.
   */
  static int _access$19702(BackendCfg$BackendMatchRule message, int value) {
    message.bitField0_ = value;
    return value;
  }

  static {
    // Creates the bare default instance, then gives every field its type's default instance.
    defaultInstance = new BackendCfg$BackendMatchRule(true);
    defaultInstance.initFields();
  }
}
