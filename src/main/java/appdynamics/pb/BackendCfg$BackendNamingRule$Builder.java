/*
 * Assembles a BackendNamingRule message from six optional nested sub-rules: DB, Cache, HTTP,
 * WebService, Rabbitmq and Module. Each sub-rule is held either in a plain message field or, once
 * requested, inside a SingleFieldBuilder that then owns it. The shared int bitField0_ has one
 * presence bit per sub-rule, and every set, merge, clear and get-builder call updates it.
 * buildPartial copies the six values and the presence bits into a new message, and build adds the
 * isInitialized check on top. Typed and stream merges end up in the per-field merge methods, which
 * decide between replacing and combining a sub-rule.
 */
package appdynamics.pb;

public final class BackendCfg$BackendNamingRule$Builder extends
    com.google.protobuf.GeneratedMessage.Builder<BackendCfg$BackendNamingRule$Builder>
    implements BackendCfg$BackendNamingRuleOrBuilder {
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return BackendCfg.internal_static_appdynamics_pb_BackendNamingRule_descriptor;
  }

  /**
   * Binds reflection-based field access to this message class and builder class; the library
   * prepares the accessor table before handing it back.
   */
  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return BackendCfg.internal_static_appdynamics_pb_BackendNamingRule_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            BackendCfg$BackendNamingRule.class, BackendCfg$BackendNamingRule$Builder.class);
  }

  /**
   * Reached only through create(); the builder made here has no parent builder to notify of
   * changes.
   */
  private BackendCfg$BackendNamingRule$Builder() {
    maybeForceBuilderInitialization();
  }

  /**
   * Used when this builder sits inside a parent builder; the parent is handed to the superclass so
   * edits here can be reported upward.
   */
  BackendCfg$BackendNamingRule$Builder(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    super(parent);
    maybeForceBuilderInitialization();
  }
  /**
   * When the message class's useFieldBuilders() is true, creates all six field builders at once.
   * Each creation moves the plain value into its builder and nulls the plain field, so from then
   * on every read of that sub-rule goes through the builder.
   */
  private void maybeForceBuilderInitialization() {
    if (BackendCfg$BackendNamingRule.useFieldBuilders()) {
      getDbNamingRuleFieldBuilder();
      getCacheNamingRuleFieldBuilder();
      getHttpNamingRuleFieldBuilder();
      getWebServiceNamingRuleFieldBuilder();
      getRabbitMQNamingRuleFieldBuilder();
      getModuleNamingRuleFieldBuilder();
    }
  }
  static BackendCfg$BackendNamingRule$Builder create() {
    return new BackendCfg$BackendNamingRule$Builder();
  }

  /**
   * Resets all six sub-rules and their presence bits. Any field builder that already exists is
   * kept and cleared rather than dropped; otherwise the plain field gets the type's default
   * instance. The six masks 0x01 to 0x20 together clear the low six bits of bitField0_.
   */
  public BackendCfg$BackendNamingRule$Builder clear() {
    super.clear();
    if (dbNamingRuleBuilder_ == null) {
      dbNamingRule_ = BackendCfg$BackendNamingRule$DB.getDefaultInstance();
    } else {
      dbNamingRuleBuilder_.clear();
    }
    // The bit is cleared separately from the value, so hasDbNamingRule turns false even though a
    // default instance still sits in the field.
    bitField0_ = (bitField0_ & ~0x00000001);
    if (cacheNamingRuleBuilder_ == null) {
      cacheNamingRule_ = BackendCfg$BackendNamingRule$Cache.getDefaultInstance();
    } else {
      cacheNamingRuleBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000002);
    if (httpNamingRuleBuilder_ == null) {
      httpNamingRule_ = BackendCfg$BackendNamingRule$HTTP.getDefaultInstance();
    } else {
      httpNamingRuleBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000004);
    if (webServiceNamingRuleBuilder_ == null) {
      webServiceNamingRule_ = BackendCfg$BackendNamingRule$WebService.getDefaultInstance();
    } else {
      webServiceNamingRuleBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000008);
    if (rabbitMQNamingRuleBuilder_ == null) {
      rabbitMQNamingRule_ = BackendCfg$BackendNamingRule$Rabbitmq.getDefaultInstance();
    } else {
      rabbitMQNamingRuleBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000010);
    if (moduleNamingRuleBuilder_ == null) {
      moduleNamingRule_ = BackendCfg$BackendNamingRule$Module.getDefaultInstance();
    } else {
      moduleNamingRuleBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000020);
    return this;
  }

  /**
   * Takes a snapshot with buildPartial, which skips the initialization check, and merges it into a
   * fresh parentless builder. Only sub-rules marked present in the snapshot are copied across.
   */
  public BackendCfg$BackendNamingRule$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public com.google.protobuf.Descriptors.Descriptor
      getDescriptorForType() {
    return BackendCfg.internal_static_appdynamics_pb_BackendNamingRule_descriptor;
  }

  public BackendCfg$BackendNamingRule getDefaultInstanceForType() {
    return BackendCfg$BackendNamingRule.getDefaultInstance();
  }

  public BackendCfg$BackendNamingRule build() {
    BackendCfg$BackendNamingRule result = buildPartial();
    // A present sub-rule that reports itself uninitialized makes build throw here; buildPartial on
    // its own would have returned the same incomplete message.
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public BackendCfg$BackendNamingRule buildPartial() {
    // The message constructor receives this builder, and the six values and the bits are then
    // written straight into the new message's fields.
    BackendCfg$BackendNamingRule result = new BackendCfg$BackendNamingRule(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    // Presence bits are copied mask by mask. For example, bitField0_ of 0x05 yields to_bitField0_
    // of 0x05, marking DB and HTTP as present in the result.
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    // The value is copied whether or not its bit is set. With a field builder active, the value
    // comes from that builder's build() instead of the plain field.
    if (dbNamingRuleBuilder_ == null) {
      result.dbNamingRule_ = dbNamingRule_;
    } else {
      result.dbNamingRule_ = dbNamingRuleBuilder_.build();
    }
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    if (cacheNamingRuleBuilder_ == null) {
      result.cacheNamingRule_ = cacheNamingRule_;
    } else {
      result.cacheNamingRule_ = cacheNamingRuleBuilder_.build();
    }
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    if (httpNamingRuleBuilder_ == null) {
      result.httpNamingRule_ = httpNamingRule_;
    } else {
      result.httpNamingRule_ = httpNamingRuleBuilder_.build();
    }
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    if (webServiceNamingRuleBuilder_ == null) {
      result.webServiceNamingRule_ = webServiceNamingRule_;
    } else {
      result.webServiceNamingRule_ = webServiceNamingRuleBuilder_.build();
    }
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    if (rabbitMQNamingRuleBuilder_ == null) {
      result.rabbitMQNamingRule_ = rabbitMQNamingRule_;
    } else {
      result.rabbitMQNamingRule_ = rabbitMQNamingRuleBuilder_.build();
    }
    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
      to_bitField0_ |= 0x00000020;
    }
    if (moduleNamingRuleBuilder_ == null) {
      result.moduleNamingRule_ = moduleNamingRule_;
    } else {
      result.moduleNamingRule_ = moduleNamingRuleBuilder_.build();
    }
    // The collected bits are written only after all six values are in place, so the result's has
    // methods match what was copied.
    result.bitField0_ = to_bitField0_;
    // Runs the library's post-build hook before the message is returned.
    onBuilt();
    return result;
  }

  /**
   * A matching message type goes to the typed overload. Any other message type falls back to the
   * superclass's descriptor-driven merge.
   */
  public BackendCfg$BackendNamingRule$Builder mergeFrom(com.google.protobuf.Message other) {
    if (other instanceof BackendCfg$BackendNamingRule) {
      return mergeFrom((BackendCfg$BackendNamingRule)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public BackendCfg$BackendNamingRule$Builder mergeFrom(BackendCfg$BackendNamingRule other) {
    // Identity check against the shared default instance: merging it would change nothing, so the
    // method returns early.
    if (other == BackendCfg$BackendNamingRule.getDefaultInstance()) return this;
    // Only sub-rules whose has bit is set in other are merged. Each merged sub-rule becomes
    // present here as well, through the merge method's bit update.
    if (other.hasDbNamingRule()) {
      mergeDbNamingRule(other.getDbNamingRule());
    }
    if (other.hasCacheNamingRule()) {
      mergeCacheNamingRule(other.getCacheNamingRule());
    }
    if (other.hasHttpNamingRule()) {
      mergeHttpNamingRule(other.getHttpNamingRule());
    }
    if (other.hasWebServiceNamingRule()) {
      mergeWebServiceNamingRule(other.getWebServiceNamingRule());
    }
    if (other.hasRabbitMQNamingRule()) {
      mergeRabbitMQNamingRule(other.getRabbitMQNamingRule());
    }
    if (other.hasModuleNamingRule()) {
      mergeModuleNamingRule(other.getModuleNamingRule());
    }
    // Unknown fields are carried over too, so data this message type does not define survives the
    // merge.
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * Checks only sub-rules that are present, in the fixed order DB, Cache, HTTP, WebService,
   * Rabbitmq, Module. It returns false at the first one that is not initialized. With no sub-rule
   * present the answer is true.
   */
  public final boolean isInitialized() {
    if (hasDbNamingRule()) {
      if (!getDbNamingRule().isInitialized()) {
        return false;
      }
    }
    if (hasCacheNamingRule()) {
      if (!getCacheNamingRule().isInitialized()) {
        return false;
      }
    }
    if (hasHttpNamingRule()) {
      if (!getHttpNamingRule().isInitialized()) {
        return false;
      }
    }
    if (hasWebServiceNamingRule()) {
      if (!getWebServiceNamingRule().isInitialized()) {
        return false;
      }
    }
    if (hasRabbitMQNamingRule()) {
      if (!getRabbitMQNamingRule().isInitialized()) {
        return false;
      }
    }
    if (hasModuleNamingRule()) {
      if (!getModuleNamingRule().isInitialized()) {
        return false;
      }
    }
    return true;
  }

  /**
   * Parses a partial message from the stream with PARSER and merges it into this builder through
   * the typed mergeFrom.
   */
  public BackendCfg$BackendNamingRule$Builder mergeFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    BackendCfg$BackendNamingRule parsedMessage = null;
    try {
      parsedMessage = BackendCfg$BackendNamingRule.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // On a parse error, the partly read message is taken from the exception before rethrowing.
      // The finally block still merges it, so fields read before the failure end up in this
      // builder.
      parsedMessage = (BackendCfg$BackendNamingRule) e.getUnfinishedMessage();
      throw e;
    } finally {
      // parsedMessage stays null when parsing fails with an IOException other than
      // InvalidProtocolBufferException; in that case nothing is merged.
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Presence bits: 0x01 DB, 0x02 Cache, 0x04 HTTP, 0x08 WebService, 0x10 Rabbitmq, 0x20 Module.
   * For example, after setting only HTTP and Module the value is 0x24.
   */
  private int bitField0_;

  /**
   * Holds the DB sub-rule while no field builder exists. It starts as the default instance, so
   * getDbNamingRule never returns null before a field builder is made; after that it is null.
   */
  private BackendCfg$BackendNamingRule$DB dbNamingRule_ = BackendCfg$BackendNamingRule$DB.getDefaultInstance();
  /**
   * Created lazily by getDbNamingRuleFieldBuilder. Once non-null, it is the only holder of the DB
   * value, and every accessor below checks it first.
   */
  private com.google.protobuf.SingleFieldBuilder<
      BackendCfg$BackendNamingRule$DB, BackendCfg$BackendNamingRule$DB$Builder, BackendCfg$BackendNamingRule$DBOrBuilder> dbNamingRuleBuilder_;
  /**
   * Reads the bit only. After clearDbNamingRule this is false, while getDbNamingRule still returns
   * the default instance.
   */
  public boolean hasDbNamingRule() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * Returns the value from whichever holder is active: the plain field or the field builder's
   * current message.
   */
  public BackendCfg$BackendNamingRule$DB getDbNamingRule() {
    if (dbNamingRuleBuilder_ == null) {
      return dbNamingRule_;
    } else {
      return dbNamingRuleBuilder_.getMessage();
    }
  }
  /**
   * The explicit null check covers only the plain-field path; with a field builder the value goes
   * to setMessage. On either path bit 0x01 is set afterward.
   */
  public BackendCfg$BackendNamingRule$Builder setDbNamingRule(BackendCfg$BackendNamingRule$DB value) {
    if (dbNamingRuleBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      dbNamingRule_ = value;
      onChanged();
    } else {
      dbNamingRuleBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  /**
   * builderForValue is built right away, so later edits to that builder do not reach this field.
   */
  public BackendCfg$BackendNamingRule$Builder setDbNamingRule(
      BackendCfg$BackendNamingRule$DB$Builder builderForValue) {
    if (dbNamingRuleBuilder_ == null) {
      dbNamingRule_ = builderForValue.build();
      onChanged();
    } else {
      dbNamingRuleBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  /**
   * Combines field by field only when DB is already present and the field is not the shared
   * default instance; otherwise value simply replaces it. For example, the first merge after clear
   * stores value as given, and a second merge then goes through a DB builder seeded with the
   * first.
   */
  public BackendCfg$BackendNamingRule$Builder mergeDbNamingRule(BackendCfg$BackendNamingRule$DB value) {
    if (dbNamingRuleBuilder_ == null) {
      // The != is a reference comparison, so an equal but separate empty DB message still takes
      // the combining path.
      if (((bitField0_ & 0x00000001) == 0x00000001) &&
          dbNamingRule_ != BackendCfg$BackendNamingRule$DB.getDefaultInstance()) {
        dbNamingRule_ =
          BackendCfg$BackendNamingRule$DB.newBuilder(dbNamingRule_).mergeFrom(value).buildPartial();
      } else {
        dbNamingRule_ = value;
      }
      onChanged();
    } else {
      dbNamingRuleBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  /**
   * Resets to the default instance, or clears the field builder, and drops bit 0x01, so DB is
   * absent again.
   */
  public BackendCfg$BackendNamingRule$Builder clearDbNamingRule() {
    if (dbNamingRuleBuilder_ == null) {
      dbNamingRule_ = BackendCfg$BackendNamingRule$DB.getDefaultInstance();
      onChanged();
    } else {
      dbNamingRuleBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }
  /**
   * Sets bit 0x01 and signals a change before the nested builder is returned. Asking for the
   * builder therefore marks DB as present even if it is never edited. It also forces the field
   * builder into existence.
   */
  public BackendCfg$BackendNamingRule$DB$Builder getDbNamingRuleBuilder() {
    bitField0_ |= 0x00000001;
    onChanged();
    return getDbNamingRuleFieldBuilder().getBuilder();
  }
  /**
   * Gives a read-only view without building, taken from the field builder when one exists,
   * otherwise the plain field.
   */
  public BackendCfg$BackendNamingRule$DBOrBuilder getDbNamingRuleOrBuilder() {
    if (dbNamingRuleBuilder_ != null) {
      return dbNamingRuleBuilder_.getMessageOrBuilder();
    } else {
      return dbNamingRule_;
    }
  }
  /**
   * Wraps the current value in a SingleFieldBuilder the first time it is needed.
   * getParentForChildren() lets nested edits notify this builder, and isClean() supplies the
   * initial clean flag.
   */
  private com.google.protobuf.SingleFieldBuilder<
      BackendCfg$BackendNamingRule$DB, BackendCfg$BackendNamingRule$DB$Builder, BackendCfg$BackendNamingRule$DBOrBuilder>
      getDbNamingRuleFieldBuilder() {
    if (dbNamingRuleBuilder_ == null) {
      dbNamingRuleBuilder_ = new com.google.protobuf.SingleFieldBuilder<
          BackendCfg$BackendNamingRule$DB, BackendCfg$BackendNamingRule$DB$Builder, BackendCfg$BackendNamingRule$DBOrBuilder>(
              dbNamingRule_,
              getParentForChildren(),
              isClean());
      // The plain field is nulled because the field builder now owns the value; every accessor
      // checks dbNamingRuleBuilder_ first, so this null is never read.
      dbNamingRule_ = null;
    }
    return dbNamingRuleBuilder_;
  }

  /**
   * Cache sub-rule storage, with the same plain-field and field-builder split as DB, under
   * presence bit 0x02.
   */
  private BackendCfg$BackendNamingRule$Cache cacheNamingRule_ = BackendCfg$BackendNamingRule$Cache.getDefaultInstance();
  private com.google.protobuf.SingleFieldBuilder<
      BackendCfg$BackendNamingRule$Cache, BackendCfg$BackendNamingRule$Cache$Builder, BackendCfg$BackendNamingRule$CacheOrBuilder> cacheNamingRuleBuilder_;
  public boolean hasCacheNamingRule() {
    // For example, bitField0_ of 0x03 gives true here, while 0x01 gives false.
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public BackendCfg$BackendNamingRule$Cache getCacheNamingRule() {
    if (cacheNamingRuleBuilder_ == null) {
      return cacheNamingRule_;
    } else {
      return cacheNamingRuleBuilder_.getMessage();
    }
  }
  /**
   * As with DB, null is rejected only while no field builder exists; bit 0x02 is set on both
   * paths.
   */
  public BackendCfg$BackendNamingRule$Builder setCacheNamingRule(BackendCfg$BackendNamingRule$Cache value) {
    if (cacheNamingRuleBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      cacheNamingRule_ = value;
      onChanged();
    } else {
      cacheNamingRuleBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000002;
    return this;
  }
  public BackendCfg$BackendNamingRule$Builder setCacheNamingRule(
      BackendCfg$BackendNamingRule$Cache$Builder builderForValue) {
    if (cacheNamingRuleBuilder_ == null) {
      cacheNamingRule_ = builderForValue.build();
      onChanged();
    } else {
      cacheNamingRuleBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000002;
    return this;
  }
  /**
   * Combines through a Cache builder only when bit 0x02 is set and the field is not the default
   * instance by reference; otherwise value replaces the current one.
   */
  public BackendCfg$BackendNamingRule$Builder mergeCacheNamingRule(BackendCfg$BackendNamingRule$Cache value) {
    if (cacheNamingRuleBuilder_ == null) {
      if (((bitField0_ & 0x00000002) == 0x00000002) &&
          cacheNamingRule_ != BackendCfg$BackendNamingRule$Cache.getDefaultInstance()) {
        cacheNamingRule_ =
          BackendCfg$BackendNamingRule$Cache.newBuilder(cacheNamingRule_).mergeFrom(value).buildPartial();
      } else {
        cacheNamingRule_ = value;
      }
      onChanged();
    } else {
      cacheNamingRuleBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000002;
    return this;
  }
  /**
   * Leaves any existing field builder in place and cleared, so later reads still go through it.
   */
  public BackendCfg$BackendNamingRule$Builder clearCacheNamingRule() {
    if (cacheNamingRuleBuilder_ == null) {
      cacheNamingRule_ = BackendCfg$BackendNamingRule$Cache.getDefaultInstance();
      onChanged();
    } else {
      cacheNamingRuleBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }
  /**
   * Marks Cache present and creates the field builder as a side effect of being called.
   */
  public BackendCfg$BackendNamingRule$Cache$Builder getCacheNamingRuleBuilder() {
    bitField0_ |= 0x00000002;
    onChanged();
    return getCacheNamingRuleFieldBuilder().getBuilder();
  }
  public BackendCfg$BackendNamingRule$CacheOrBuilder getCacheNamingRuleOrBuilder() {
    if (cacheNamingRuleBuilder_ != null) {
      return cacheNamingRuleBuilder_.getMessageOrBuilder();
    } else {
      return cacheNamingRule_;
    }
  }
  private com.google.protobuf.SingleFieldBuilder<
      BackendCfg$BackendNamingRule$Cache, BackendCfg$BackendNamingRule$Cache$Builder, BackendCfg$BackendNamingRule$CacheOrBuilder>
      getCacheNamingRuleFieldBuilder() {
    // After this runs once, cacheNamingRule_ stays null and the field builder holds the Cache
    // value from then on.
    if (cacheNamingRuleBuilder_ == null) {
      cacheNamingRuleBuilder_ = new com.google.protobuf.SingleFieldBuilder<
          BackendCfg$BackendNamingRule$Cache, BackendCfg$BackendNamingRule$Cache$Builder, BackendCfg$BackendNamingRule$CacheOrBuilder>(
              cacheNamingRule_,
              getParentForChildren(),
              isClean());
      cacheNamingRule_ = null;
    }
    return cacheNamingRuleBuilder_;
  }

  /**
   * HTTP sub-rule storage under presence bit 0x04, handled the same way as DB.
   */
  private BackendCfg$BackendNamingRule$HTTP httpNamingRule_ = BackendCfg$BackendNamingRule$HTTP.getDefaultInstance();
  private com.google.protobuf.SingleFieldBuilder<
      BackendCfg$BackendNamingRule$HTTP, BackendCfg$BackendNamingRule$HTTP$Builder, BackendCfg$BackendNamingRule$HTTPOrBuilder> httpNamingRuleBuilder_;
  public boolean hasHttpNamingRule() {
    // For example, bitField0_ of 0x24 masked with 0x04 gives 0x04, so HTTP counts as present.
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public BackendCfg$BackendNamingRule$HTTP getHttpNamingRule() {
    if (httpNamingRuleBuilder_ == null) {
      return httpNamingRule_;
    } else {
      return httpNamingRuleBuilder_.getMessage();
    }
  }
  public BackendCfg$BackendNamingRule$Builder setHttpNamingRule(BackendCfg$BackendNamingRule$HTTP value) {
    if (httpNamingRuleBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      httpNamingRule_ = value;
      onChanged();
    } else {
      httpNamingRuleBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000004;
    return this;
  }
  /**
   * Builds builderForValue now; the result is a separate message from the builder passed in.
   */
  public BackendCfg$BackendNamingRule$Builder setHttpNamingRule(
      BackendCfg$BackendNamingRule$HTTP$Builder builderForValue) {
    if (httpNamingRuleBuilder_ == null) {
      httpNamingRule_ = builderForValue.build();
      onChanged();
    } else {
      httpNamingRuleBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000004;
    return this;
  }
  /**
   * A present, non-default HTTP value is combined with value through
   * newBuilder(...).mergeFrom(value); an absent one is replaced outright.
   */
  public BackendCfg$BackendNamingRule$Builder mergeHttpNamingRule(BackendCfg$BackendNamingRule$HTTP value) {
    if (httpNamingRuleBuilder_ == null) {
      if (((bitField0_ & 0x00000004) == 0x00000004) &&
          httpNamingRule_ != BackendCfg$BackendNamingRule$HTTP.getDefaultInstance()) {
        httpNamingRule_ =
          BackendCfg$BackendNamingRule$HTTP.newBuilder(httpNamingRule_).mergeFrom(value).buildPartial();
      } else {
        httpNamingRule_ = value;
      }
      onChanged();
    } else {
      httpNamingRuleBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000004;
    return this;
  }
  /**
   * Only bit 0x04 is cleared; the other five sub-rules keep their bits.
   */
  public BackendCfg$BackendNamingRule$Builder clearHttpNamingRule() {
    if (httpNamingRuleBuilder_ == null) {
      httpNamingRule_ = BackendCfg$BackendNamingRule$HTTP.getDefaultInstance();
      onChanged();
    } else {
      httpNamingRuleBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000004);
    return this;
  }
  /**
   * Sets bit 0x04 even if the returned builder is never edited, so the built message will report
   * HTTP as present.
   */
  public BackendCfg$BackendNamingRule$HTTP$Builder getHttpNamingRuleBuilder() {
    bitField0_ |= 0x00000004;
    onChanged();
    return getHttpNamingRuleFieldBuilder().getBuilder();
  }
  public BackendCfg$BackendNamingRule$HTTPOrBuilder getHttpNamingRuleOrBuilder() {
    if (httpNamingRuleBuilder_ != null) {
      return httpNamingRuleBuilder_.getMessageOrBuilder();
    } else {
      return httpNamingRule_;
    }
  }
  private com.google.protobuf.SingleFieldBuilder<
      BackendCfg$BackendNamingRule$HTTP, BackendCfg$BackendNamingRule$HTTP$Builder, BackendCfg$BackendNamingRule$HTTPOrBuilder>
      getHttpNamingRuleFieldBuilder() {
    // Seeds the new field builder with the current HTTP value, which is the default instance if
    // none was set.
    if (httpNamingRuleBuilder_ == null) {
      httpNamingRuleBuilder_ = new com.google.protobuf.SingleFieldBuilder<
          BackendCfg$BackendNamingRule$HTTP, BackendCfg$BackendNamingRule$HTTP$Builder, BackendCfg$BackendNamingRule$HTTPOrBuilder>(
              httpNamingRule_,
              getParentForChildren(),
              isClean());
      httpNamingRule_ = null;
    }
    return httpNamingRuleBuilder_;
  }

  /**
   * WebService sub-rule storage under presence bit 0x08, following the DB pattern.
   */
  private BackendCfg$BackendNamingRule$WebService webServiceNamingRule_ = BackendCfg$BackendNamingRule$WebService.getDefaultInstance();
  private com.google.protobuf.SingleFieldBuilder<
      BackendCfg$BackendNamingRule$WebService, BackendCfg$BackendNamingRule$WebService$Builder, BackendCfg$BackendNamingRule$WebServiceOrBuilder> webServiceNamingRuleBuilder_;
  public boolean hasWebServiceNamingRule() {
    // For example, bitField0_ of 0x0C gives true here, because 0x0C & 0x08 = 0x08.
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public BackendCfg$BackendNamingRule$WebService getWebServiceNamingRule() {
    if (webServiceNamingRuleBuilder_ == null) {
      return webServiceNamingRule_;
    } else {
      return webServiceNamingRuleBuilder_.getMessage();
    }
  }
  /**
   * Null is rejected on the plain-field path before anything changes, so a failed call leaves bit
   * 0x08 as it was.
   */
  public BackendCfg$BackendNamingRule$Builder setWebServiceNamingRule(BackendCfg$BackendNamingRule$WebService value) {
    if (webServiceNamingRuleBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      webServiceNamingRule_ = value;
      onChanged();
    } else {
      webServiceNamingRuleBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000008;
    return this;
  }
  public BackendCfg$BackendNamingRule$Builder setWebServiceNamingRule(
      BackendCfg$BackendNamingRule$WebService$Builder builderForValue) {
    if (webServiceNamingRuleBuilder_ == null) {
      webServiceNamingRule_ = builderForValue.build();
      onChanged();
    } else {
      webServiceNamingRuleBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000008;
    return this;
  }
  /**
   * Combines with the current WebService only when it is present and not the shared default
   * instance; otherwise value becomes the field as given.
   */
  public BackendCfg$BackendNamingRule$Builder mergeWebServiceNamingRule(BackendCfg$BackendNamingRule$WebService value) {
    if (webServiceNamingRuleBuilder_ == null) {
      if (((bitField0_ & 0x00000008) == 0x00000008) &&
          webServiceNamingRule_ != BackendCfg$BackendNamingRule$WebService.getDefaultInstance()) {
        webServiceNamingRule_ =
          BackendCfg$BackendNamingRule$WebService.newBuilder(webServiceNamingRule_).mergeFrom(value).buildPartial();
      } else {
        webServiceNamingRule_ = value;
      }
      onChanged();
    } else {
      webServiceNamingRuleBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000008;
    return this;
  }
  public BackendCfg$BackendNamingRule$Builder clearWebServiceNamingRule() {
    if (webServiceNamingRuleBuilder_ == null) {
      webServiceNamingRule_ = BackendCfg$BackendNamingRule$WebService.getDefaultInstance();
      onChanged();
    } else {
      webServiceNamingRuleBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000008);
    return this;
  }
  /**
   * Asking for this builder marks WebService present and moves ownership of its value to the field
   * builder.
   */
  public BackendCfg$BackendNamingRule$WebService$Builder getWebServiceNamingRuleBuilder() {
    bitField0_ |= 0x00000008;
    onChanged();
    return getWebServiceNamingRuleFieldBuilder().getBuilder();
  }
  public BackendCfg$BackendNamingRule$WebServiceOrBuilder getWebServiceNamingRuleOrBuilder() {
    if (webServiceNamingRuleBuilder_ != null) {
      return webServiceNamingRuleBuilder_.getMessageOrBuilder();
    } else {
      return webServiceNamingRule_;
    }
  }
  private com.google.protobuf.SingleFieldBuilder<
      BackendCfg$BackendNamingRule$WebService, BackendCfg$BackendNamingRule$WebService$Builder, BackendCfg$BackendNamingRule$WebServiceOrBuilder>
      getWebServiceNamingRuleFieldBuilder() {
    // Once created, the field builder is kept for the builder's lifetime; clear and
    // clearWebServiceNamingRule only clear it.
    if (webServiceNamingRuleBuilder_ == null) {
      webServiceNamingRuleBuilder_ = new com.google.protobuf.SingleFieldBuilder<
          BackendCfg$BackendNamingRule$WebService, BackendCfg$BackendNamingRule$WebService$Builder, BackendCfg$BackendNamingRule$WebServiceOrBuilder>(
              webServiceNamingRule_,
              getParentForChildren(),
              isClean());
      webServiceNamingRule_ = null;
    }
    return webServiceNamingRuleBuilder_;
  }

  /**
   * Rabbitmq sub-rule storage under presence bit 0x10.
   */
  private BackendCfg$BackendNamingRule$Rabbitmq rabbitMQNamingRule_ = BackendCfg$BackendNamingRule$Rabbitmq.getDefaultInstance();
  private com.google.protobuf.SingleFieldBuilder<
      BackendCfg$BackendNamingRule$Rabbitmq, BackendCfg$BackendNamingRule$Rabbitmq$Builder, BackendCfg$BackendNamingRule$RabbitmqOrBuilder> rabbitMQNamingRuleBuilder_;
  public boolean hasRabbitMQNamingRule() {
    // For example, bitField0_ of 0x2F masked with 0x10 is 0, so Rabbitmq counts as absent even
    // with all other five bits set.
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public BackendCfg$BackendNamingRule$Rabbitmq getRabbitMQNamingRule() {
    if (rabbitMQNamingRuleBuilder_ == null) {
      return rabbitMQNamingRule_;
    } else {
      return rabbitMQNamingRuleBuilder_.getMessage();
    }
  }
  /**
   * On both paths bit 0x10 is set after the value is stored.
   */
  public BackendCfg$BackendNamingRule$Builder setRabbitMQNamingRule(BackendCfg$BackendNamingRule$Rabbitmq value) {
    if (rabbitMQNamingRuleBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      rabbitMQNamingRule_ = value;
      onChanged();
    } else {
      rabbitMQNamingRuleBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000010;
    return this;
  }
  public BackendCfg$BackendNamingRule$Builder setRabbitMQNamingRule(
      BackendCfg$BackendNamingRule$Rabbitmq$Builder builderForValue) {
    if (rabbitMQNamingRuleBuilder_ == null) {
      rabbitMQNamingRule_ = builderForValue.build();
      onChanged();
    } else {
      rabbitMQNamingRuleBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000010;
    return this;
  }
  /**
   * The combining path applies only to a present, non-default Rabbitmq value; otherwise the merge
   * acts as a plain set of the value.
   */
  public BackendCfg$BackendNamingRule$Builder mergeRabbitMQNamingRule(BackendCfg$BackendNamingRule$Rabbitmq value) {
    if (rabbitMQNamingRuleBuilder_ == null) {
      if (((bitField0_ & 0x00000010) == 0x00000010) &&
          rabbitMQNamingRule_ != BackendCfg$BackendNamingRule$Rabbitmq.getDefaultInstance()) {
        rabbitMQNamingRule_ =
          BackendCfg$BackendNamingRule$Rabbitmq.newBuilder(rabbitMQNamingRule_).mergeFrom(value).buildPartial();
      } else {
        rabbitMQNamingRule_ = value;
      }
      onChanged();
    } else {
      rabbitMQNamingRuleBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000010;
    return this;
  }
  /**
   * Dropping bit 0x10 is what makes the built message omit Rabbitmq, even though a default
   * instance stays in the field.
   */
  public BackendCfg$BackendNamingRule$Builder clearRabbitMQNamingRule() {
    if (rabbitMQNamingRuleBuilder_ == null) {
      rabbitMQNamingRule_ = BackendCfg$BackendNamingRule$Rabbitmq.getDefaultInstance();
      onChanged();
    } else {
      rabbitMQNamingRuleBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000010);
    return this;
  }
  /**
   * Sets bit 0x10 before handing out the nested builder, so the sub-rule counts as present whether
   * or not it is edited.
   */
  public BackendCfg$BackendNamingRule$Rabbitmq$Builder getRabbitMQNamingRuleBuilder() {
    bitField0_ |= 0x00000010;
    onChanged();
    return getRabbitMQNamingRuleFieldBuilder().getBuilder();
  }
  public BackendCfg$BackendNamingRule$RabbitmqOrBuilder getRabbitMQNamingRuleOrBuilder() {
    if (rabbitMQNamingRuleBuilder_ != null) {
      return rabbitMQNamingRuleBuilder_.getMessageOrBuilder();
    } else {
      return rabbitMQNamingRule_;
    }
  }
  private com.google.protobuf.SingleFieldBuilder<
      BackendCfg$BackendNamingRule$Rabbitmq, BackendCfg$BackendNamingRule$Rabbitmq$Builder, BackendCfg$BackendNamingRule$RabbitmqOrBuilder>
      getRabbitMQNamingRuleFieldBuilder() {
    // Passes isClean() so the new field builder starts with this builder's current clean state.
    if (rabbitMQNamingRuleBuilder_ == null) {
      rabbitMQNamingRuleBuilder_ = new com.google.protobuf.SingleFieldBuilder<
          BackendCfg$BackendNamingRule$Rabbitmq, BackendCfg$BackendNamingRule$Rabbitmq$Builder, BackendCfg$BackendNamingRule$RabbitmqOrBuilder>(
              rabbitMQNamingRule_,
              getParentForChildren(),
              isClean());
      rabbitMQNamingRule_ = null;
    }
    return rabbitMQNamingRuleBuilder_;
  }

  /**
   * Module sub-rule storage under presence bit 0x20, the highest of the six bits this builder
   * uses.
   */
  private BackendCfg$BackendNamingRule$Module moduleNamingRule_ = BackendCfg$BackendNamingRule$Module.getDefaultInstance();
  private com.google.protobuf.SingleFieldBuilder<
      BackendCfg$BackendNamingRule$Module, BackendCfg$BackendNamingRule$Module$Builder, BackendCfg$BackendNamingRule$ModuleOrBuilder> moduleNamingRuleBuilder_;
  public boolean hasModuleNamingRule() {
    // For example, bitField0_ of 0x20 gives true here, and 0x1F gives false.
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public BackendCfg$BackendNamingRule$Module getModuleNamingRule() {
    if (moduleNamingRuleBuilder_ == null) {
      return moduleNamingRule_;
    } else {
      return moduleNamingRuleBuilder_.getMessage();
    }
  }
  /**
   * Replaces any earlier Module value outright, unlike mergeModuleNamingRule, and sets bit 0x20.
   */
  public BackendCfg$BackendNamingRule$Builder setModuleNamingRule(BackendCfg$BackendNamingRule$Module value) {
    if (moduleNamingRuleBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      moduleNamingRule_ = value;
      onChanged();
    } else {
      moduleNamingRuleBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000020;
    return this;
  }
  public BackendCfg$BackendNamingRule$Builder setModuleNamingRule(
      BackendCfg$BackendNamingRule$Module$Builder builderForValue) {
    if (moduleNamingRuleBuilder_ == null) {
      moduleNamingRule_ = builderForValue.build();
      onChanged();
    } else {
      moduleNamingRuleBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000020;
    return this;
  }
  /**
   * Combines through a Module builder only when bit 0x20 is set and the field is not the shared
   * default instance; otherwise value replaces the current one.
   */
  public BackendCfg$BackendNamingRule$Builder mergeModuleNamingRule(BackendCfg$BackendNamingRule$Module value) {
    if (moduleNamingRuleBuilder_ == null) {
      if (((bitField0_ & 0x00000020) == 0x00000020) &&
          moduleNamingRule_ != BackendCfg$BackendNamingRule$Module.getDefaultInstance()) {
        moduleNamingRule_ =
          BackendCfg$BackendNamingRule$Module.newBuilder(moduleNamingRule_).mergeFrom(value).buildPartial();
      } else {
        moduleNamingRule_ = value;
      }
      onChanged();
    } else {
      moduleNamingRuleBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000020;
    return this;
  }
  /**
   * Resets Module to the default instance, or clears its field builder, and drops bit 0x20.
   */
  public BackendCfg$BackendNamingRule$Builder clearModuleNamingRule() {
    if (moduleNamingRuleBuilder_ == null) {
      moduleNamingRule_ = BackendCfg$BackendNamingRule$Module.getDefaultInstance();
      onChanged();
    } else {
      moduleNamingRuleBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000020);
    return this;
  }
  /**
   * Marks Module present and forces its field builder into existence before returning the nested
   * builder.
   */
  public BackendCfg$BackendNamingRule$Module$Builder getModuleNamingRuleBuilder() {
    bitField0_ |= 0x00000020;
    onChanged();
    return getModuleNamingRuleFieldBuilder().getBuilder();
  }
  public BackendCfg$BackendNamingRule$ModuleOrBuilder getModuleNamingRuleOrBuilder() {
    if (moduleNamingRuleBuilder_ != null) {
      return moduleNamingRuleBuilder_.getMessageOrBuilder();
    } else {
      return moduleNamingRule_;
    }
  }
  private com.google.protobuf.SingleFieldBuilder<
      BackendCfg$BackendNamingRule$Module, BackendCfg$BackendNamingRule$Module$Builder, BackendCfg$BackendNamingRule$ModuleOrBuilder>
      getModuleNamingRuleFieldBuilder() {
    // Created on first use from the current Module value; from then on, reads and writes of Module
    // go through this field builder.
    if (moduleNamingRuleBuilder_ == null) {
      moduleNamingRuleBuilder_ = new com.google.protobuf.SingleFieldBuilder<
          BackendCfg$BackendNamingRule$Module, BackendCfg$BackendNamingRule$Module$Builder, BackendCfg$BackendNamingRule$ModuleOrBuilder>(
              moduleNamingRule_,
              getParentForChildren(),
              isClean());
      // The field builder now owns the Module value; the accessors check moduleNamingRuleBuilder_
      // first, so this null field is not read.
      moduleNamingRule_ = null;
    }
    return moduleNamingRuleBuilder_;
  }

}
