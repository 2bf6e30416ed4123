/*
 * A protobuf message holding up to six optional naming sub-rules: DB, Cache, HTTP, WebService,
 * Rabbitmq and Module. Each sub-rule is a nested message with its own presence bit in bitField0_.
 * Instances come from the builder constructor, from the default instance made in the static block,
 * or from the stream constructor that PARSER and every parseFrom overload reach. The stream
 * constructor reads tags until input ends, merges repeated occurrences of a field and keeps
 * unrecognised fields in unknownFields. isInitialized and getSerializedSize cache their results in
 * fields, and no method in this class changes the field values after construction. writeTo uses
 * the same bits to emit only present fields, followed by the unknown ones.
 */
package appdynamics.pb;

public final class BackendCfg$BackendNamingRule extends
    com.google.protobuf.GeneratedMessage
    implements BackendCfg$BackendNamingRuleOrBuilder {
  /**
   * This constructor leaves every sub-rule field and bitField0_ at their Java defaults (null and
   * 0) and takes only the builder's unknown fields, so whoever calls it has to assign the values
   * afterwards.
   */
  BackendCfg$BackendNamingRule(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * The boolean only selects this overload; within this class it is called only from the static
   * block, which then fills the fields through initFields.
   */
  private BackendCfg$BackendNamingRule(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

  private static final BackendCfg$BackendNamingRule defaultInstance;
  public static BackendCfg$BackendNamingRule getDefaultInstance() {
    return defaultInstance;
  }

  public BackendCfg$BackendNamingRule getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final com.google.protobuf.UnknownFieldSet unknownFields;
  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * initFields runs first, so any sub-rule absent from the input still reads as its default
   * instance rather than null.
   */
  private BackendCfg$BackendNamingRule(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    initFields();
    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of the input (or of a length-limited sub-stream), which
        // ends the loop.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Although default is written before the numbered cases, Java still matches every case
          // label first. A tag that no case matches is kept in unknownFields, and a false return
          // from parseUnknownField also stops the loop.
          default: {
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 10 is field 1 with wire type 2, a length-delimited message: (1 << 3) | 2 = 10.
          // Cases 18, 26, 34, 42 and 50 follow the same formula for fields 2 to 6.
          case 10: {
            BackendCfg$BackendNamingRule$DB$Builder subBuilder = null;
            // If field 1 was already read earlier in the same stream, the new occurrence is merged
            // into the earlier one instead of replacing it. For example, a first copy setting
            // sub-field A and a second setting B yield a rule with both A and B.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
              subBuilder = dbNamingRule_.toBuilder();
            }
            dbNamingRule_ = input.readMessage(BackendCfg$BackendNamingRule$DB.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(dbNamingRule_);
              dbNamingRule_ = subBuilder.buildPartial();
            }
            // The bit is set only after the read succeeds, so a sub-rule whose bytes fail to parse
            // does not get its presence bit.
            bitField0_ |= 0x00000001;
            break;
          }
          case 18: {
            BackendCfg$BackendNamingRule$Cache$Builder subBuilder = null;
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
              subBuilder = cacheNamingRule_.toBuilder();
            }
            cacheNamingRule_ = input.readMessage(BackendCfg$BackendNamingRule$Cache.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(cacheNamingRule_);
              cacheNamingRule_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000002;
            break;
          }
          case 26: {
            BackendCfg$BackendNamingRule$HTTP$Builder subBuilder = null;
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
              subBuilder = httpNamingRule_.toBuilder();
            }
            httpNamingRule_ = input.readMessage(BackendCfg$BackendNamingRule$HTTP.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(httpNamingRule_);
              httpNamingRule_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000004;
            break;
          }
          case 34: {
            BackendCfg$BackendNamingRule$WebService$Builder subBuilder = null;
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
              subBuilder = webServiceNamingRule_.toBuilder();
            }
            webServiceNamingRule_ = input.readMessage(BackendCfg$BackendNamingRule$WebService.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(webServiceNamingRule_);
              webServiceNamingRule_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000008;
            break;
          }
          case 42: {
            BackendCfg$BackendNamingRule$Rabbitmq$Builder subBuilder = null;
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
              subBuilder = rabbitMQNamingRule_.toBuilder();
            }
            rabbitMQNamingRule_ = input.readMessage(BackendCfg$BackendNamingRule$Rabbitmq.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(rabbitMQNamingRule_);
              rabbitMQNamingRule_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000010;
            break;
          }
          case 50: {
            BackendCfg$BackendNamingRule$Module$Builder subBuilder = null;
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
              subBuilder = moduleNamingRule_.toBuilder();
            }
            moduleNamingRule_ = input.readMessage(BackendCfg$BackendNamingRule$Module.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(moduleNamingRule_);
              moduleNamingRule_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000020;
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // The partly filled message travels with the exception so that callers, such as a builder's
      // mergeFrom, can keep the fields read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Other I/O failures are rewrapped as InvalidProtocolBufferException, which is the only
      // checked exception this constructor declares.
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // This runs on success and on failure alike, so the partial message handed out by the catch
      // blocks also has its unknown fields set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return BackendCfg.internal_static_appdynamics_pb_BackendNamingRule_descriptor;
  }

  /**
   * This is the reflection table that binds descriptor fields to the accessors of this class and
   * its builder; ensureFieldAccessorsInitialized prepares it on first use.
   */
  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return BackendCfg.internal_static_appdynamics_pb_BackendNamingRule_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            BackendCfg$BackendNamingRule.class, BackendCfg$BackendNamingRule$Builder.class);
  }

  /**
   * Every static parseFrom and parseDelimitedFrom below goes through this parser, which builds
   * each message with the stream constructor above.
   */
  public static com.google.protobuf.Parser<BackendCfg$BackendNamingRule> PARSER =
      new com.google.protobuf.AbstractParser<BackendCfg$BackendNamingRule>() {
    public BackendCfg$BackendNamingRule parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new BackendCfg$BackendNamingRule(input, extensionRegistry);
    }
  };

  @java.lang.Override
  public com.google.protobuf.Parser<BackendCfg$BackendNamingRule> getParserForType() {
    return PARSER;
  }

  /**
   * The presence bits are 0x01 db, 0x02 cache, 0x04 http, 0x08 web service, 0x10 rabbitMQ and 0x20
   * module, matching field numbers 1 to 6. For example, a message parsed from fields 1 and 3 has
   * bitField0_ = 0x05.
   */
  int bitField0_;
  public static final int DB_NAMING_RULE_FIELD_NUMBER = 1;
  BackendCfg$BackendNamingRule$DB dbNamingRule_;
  /**
   * Presence comes from the bit, not from the value. On a parsed or default message, the getters
   * return the sub-rule's default instance, never null, when the bit is clear, so use the has
   * method to tell an absent rule from an empty one. The same holds for all six sub-rules.
   */
  public boolean hasDbNamingRule() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public BackendCfg$BackendNamingRule$DB getDbNamingRule() {
    return dbNamingRule_;
  }
  /**
   * This returns the same object as getDbNamingRule, because a finished message has no separate
   * builder view.
   */
  public BackendCfg$BackendNamingRule$DBOrBuilder getDbNamingRuleOrBuilder() {
    return dbNamingRule_;
  }

  public static final int CACHE_NAMING_RULE_FIELD_NUMBER = 2;
  BackendCfg$BackendNamingRule$Cache cacheNamingRule_;
  public boolean hasCacheNamingRule() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public BackendCfg$BackendNamingRule$Cache getCacheNamingRule() {
    return cacheNamingRule_;
  }
  public BackendCfg$BackendNamingRule$CacheOrBuilder getCacheNamingRuleOrBuilder() {
    return cacheNamingRule_;
  }

  public static final int HTTP_NAMING_RULE_FIELD_NUMBER = 3;
  BackendCfg$BackendNamingRule$HTTP httpNamingRule_;
  public boolean hasHttpNamingRule() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public BackendCfg$BackendNamingRule$HTTP getHttpNamingRule() {
    return httpNamingRule_;
  }
  public BackendCfg$BackendNamingRule$HTTPOrBuilder getHttpNamingRuleOrBuilder() {
    return httpNamingRule_;
  }

  public static final int WEB_SERVICE_NAMING_RULE_FIELD_NUMBER = 4;
  BackendCfg$BackendNamingRule$WebService webServiceNamingRule_;
  public boolean hasWebServiceNamingRule() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public BackendCfg$BackendNamingRule$WebService getWebServiceNamingRule() {
    return webServiceNamingRule_;
  }
  public BackendCfg$BackendNamingRule$WebServiceOrBuilder getWebServiceNamingRuleOrBuilder() {
    return webServiceNamingRule_;
  }

  public static final int RABBIT_MQNAMING_RULE_FIELD_NUMBER = 5;
  BackendCfg$BackendNamingRule$Rabbitmq rabbitMQNamingRule_;
  public boolean hasRabbitMQNamingRule() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public BackendCfg$BackendNamingRule$Rabbitmq getRabbitMQNamingRule() {
    return rabbitMQNamingRule_;
  }
  public BackendCfg$BackendNamingRule$RabbitmqOrBuilder getRabbitMQNamingRuleOrBuilder() {
    return rabbitMQNamingRule_;
  }

  public static final int MODULE_NAMING_RULE_FIELD_NUMBER = 6;
  BackendCfg$BackendNamingRule$Module moduleNamingRule_;
  public boolean hasModuleNamingRule() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public BackendCfg$BackendNamingRule$Module getModuleNamingRule() {
    return moduleNamingRule_;
  }
  public BackendCfg$BackendNamingRule$ModuleOrBuilder getModuleNamingRuleOrBuilder() {
    return moduleNamingRule_;
  }

  /**
   * Gives every sub-rule field a non-null default. It is called by the stream constructor and by
   * the static block, before any bit is set.
   */
  private void initFields() {
    dbNamingRule_ = BackendCfg$BackendNamingRule$DB.getDefaultInstance();
    cacheNamingRule_ = BackendCfg$BackendNamingRule$Cache.getDefaultInstance();
    httpNamingRule_ = BackendCfg$BackendNamingRule$HTTP.getDefaultInstance();
    webServiceNamingRule_ = BackendCfg$BackendNamingRule$WebService.getDefaultInstance();
    rabbitMQNamingRule_ = BackendCfg$BackendNamingRule$Rabbitmq.getDefaultInstance();
    moduleNamingRule_ = BackendCfg$BackendNamingRule$Module.getDefaultInstance();
  }
  /**
   * -1 means not yet computed, 0 means false and 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // Only present sub-rules are checked, so an absent one can never make this message
    // uninitialized. The first failing check caches 0 and returns at once.
    if (hasDbNamingRule()) {
      if (!getDbNamingRule().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasCacheNamingRule()) {
      if (!getCacheNamingRule().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasHttpNamingRule()) {
      if (!getHttpNamingRule().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasWebServiceNamingRule()) {
      if (!getWebServiceNamingRule().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasRabbitMQNamingRule()) {
      if (!getRabbitMQNamingRule().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasModuleNamingRule()) {
      if (!getModuleNamingRule().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    // This is reached only when every present sub-rule has passed its own check.
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // This computes and caches the size of this message and, through computeMessageSize, of each
    // present sub-rule. The length prefixes written by writeMessage below then come from cached
    // values.
    getSerializedSize();
    // Fields are written in field-number order, each one only when its bit is set.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeMessage(1, dbNamingRule_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeMessage(2, cacheNamingRule_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeMessage(3, httpNamingRule_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeMessage(4, webServiceNamingRule_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.writeMessage(5, rabbitMQNamingRule_);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      output.writeMessage(6, moduleNamingRule_);
    }
    // Unknown fields kept during parsing are written after the known ones, so a parse-then-write
    // round trip preserves them.
    getUnknownFields().writeTo(output);
  }

  /**
   * -1 marks the size as not yet computed. The cached value is reused by every later call, so the
   * fields must not change after the first call.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // computeMessageSize counts the tag, the length varint and the body. For example, a sub-rule
    // with a 3-byte body adds 1 + 1 + 3 = 5.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, dbNamingRule_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(2, cacheNamingRule_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(3, httpNamingRule_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(4, webServiceNamingRule_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(5, rabbitMQNamingRule_);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(6, moduleNamingRule_);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  /**
   * Java serialization is handed to the superclass's writeReplace instead of writing this class's
   * fields.
   */
  @java.lang.Override
  protected java.lang.Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  /**
   * Every parseFrom overload delegates to PARSER. The overloads taking an ExtensionRegistryLite
   * pass it down to submessage parsing.
   */
  public static BackendCfg$BackendNamingRule parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static BackendCfg$BackendNamingRule parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static BackendCfg$BackendNamingRule parseFrom(
      byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static BackendCfg$BackendNamingRule parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static BackendCfg$BackendNamingRule parseFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static BackendCfg$BackendNamingRule parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * parseDelimitedFrom first reads a varint length and then parses exactly that many bytes, so
   * several messages can be read one after another from a single stream.
   */
  public static BackendCfg$BackendNamingRule parseDelimitedFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static BackendCfg$BackendNamingRule parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static BackendCfg$BackendNamingRule parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static BackendCfg$BackendNamingRule parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static BackendCfg$BackendNamingRule$Builder newBuilder() { return BackendCfg$BackendNamingRule$Builder.create(); }
  public BackendCfg$BackendNamingRule$Builder newBuilderForType() { return newBuilder(); }
  public static BackendCfg$BackendNamingRule$Builder newBuilder(BackendCfg$BackendNamingRule prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  /**
   * The returned builder starts from newBuilder(this), which merges this message into an empty
   * builder.
   */
  public BackendCfg$BackendNamingRule$Builder toBuilder() { return newBuilder(this); }

  /**
   * Creates a builder tied to parent, for use when this message is edited as a field inside
   * another builder.
   */
  @java.lang.Override
  protected BackendCfg$BackendNamingRule$Builder newBuilderForType(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    return new BackendCfg$BackendNamingRule$Builder(parent);
  }

  /**
   * Builders read this, for example in
   * BackendCfg$BackendRule$Builder.maybeForceBuilderInitialization, to decide whether to create
   * nested field builders eagerly; the flag is inherited from GeneratedMessage.
   */
  static boolean useFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  static {
    // The default instance is made with the no-init constructor and then filled by initFields, so
    // all its bits are clear and every sub-rule is a default instance.
    defaultInstance = new BackendCfg$BackendNamingRule(true);
    defaultInstance.initFields();
  }
}
