/*
 * Mutable builder for the Python backend configuration message: it holds three repeated lists of
 * BackendRule entries (cache, db and http), which build() or buildPartial() freeze into an
 * immutable BackendCfg$BackendConfig$Python. Each list is kept in one of two modes. In plain mode
 * it is a java.util.List guarded by a bit in bitField0_ (0x1 cache, 0x2 db, 0x4 http) that says
 * whether the list is a private ArrayList this builder may edit. In field-builder mode it is a
 * RepeatedFieldBuilder, created when nested builders are first requested; after that the plain
 * list field is null and every accessor goes through the field builder. Lists are copy-on-write:
 * buildPartial and mergeFrom share lists by reference with the bit cleared, and the
 * ensure...IsMutable helpers copy before the next edit. Mutators call onChanged so that a parent
 * builder owning this one sees the change.
 */
package appdynamics.pb;

public final class BackendCfg$BackendConfig$Python$Builder extends
    com.google.protobuf.GeneratedMessage.Builder<BackendCfg$BackendConfig$Python$Builder>
    implements BackendCfg$BackendConfig$PythonOrBuilder {
  /**
   * Returns the descriptor stored in BackendCfg, the same object that getDescriptorForType returns
   * for an instance.
   */
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return BackendCfg.internal_static_appdynamics_pb_BackendConfig_Python_descriptor;
  }

  /**
   * The protobuf library's reflective field access (generic getField/setField) goes through this
   * table; ensureFieldAccessorsInitialized binds it to the message and builder classes on first
   * use.
   */
  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return BackendCfg.internal_static_appdynamics_pb_BackendConfig_Python_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            BackendCfg$BackendConfig$Python.class, BackendCfg$BackendConfig$Python$Builder.class);
  }

  /**
   * Top-level builder with no parent, reached through create().
   */
  private BackendCfg$BackendConfig$Python$Builder() {
    maybeForceBuilderInitialization();
  }

  /**
   * Nested builder that reports its changes to parent, used when this message is edited as a
   * sub-message inside another builder.
   */
  BackendCfg$BackendConfig$Python$Builder(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    super(parent);
    maybeForceBuilderInitialization();
  }
  /**
   * When the library's alwaysUseFieldBuilders flag is on (read through useFieldBuilders), all
   * three fields switch to field-builder mode at once instead of lazily. Otherwise the lists stay
   * in plain mode until a nested builder is requested.
   */
  private void maybeForceBuilderInitialization() {
    if (BackendCfg$BackendConfig$Python.useFieldBuilders()) {
      getCacheBackendConfigFieldBuilder();
      getDbBackendConfigFieldBuilder();
      getHttpBackendConfigFieldBuilder();
    }
  }
  static BackendCfg$BackendConfig$Python$Builder create() {
    return new BackendCfg$BackendConfig$Python$Builder();
  }

  /**
   * Resets all three lists to empty. In plain mode the shared empty list is installed and the
   * mutability bit dropped, so the next add copies into a fresh ArrayList. In field-builder mode
   * the field builder is emptied but kept.
   */
  public BackendCfg$BackendConfig$Python$Builder clear() {
    super.clear();
    if (cacheBackendConfigBuilder_ == null) {
      cacheBackendConfig_ = java.util.Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000001);
    } else {
      cacheBackendConfigBuilder_.clear();
    }
    if (dbBackendConfigBuilder_ == null) {
      dbBackendConfig_ = java.util.Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000002);
    } else {
      dbBackendConfigBuilder_.clear();
    }
    if (httpBackendConfigBuilder_ == null) {
      httpBackendConfig_ = java.util.Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000004);
    } else {
      httpBackendConfigBuilder_.clear();
    }
    return this;
  }

  /**
   * Copies by building a partial message and merging it into a fresh builder. Because buildPartial
   * clears the mutability bits, both builders then share the same unmodifiable lists until one of
   * them edits and copies.
   */
  public BackendCfg$BackendConfig$Python$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public com.google.protobuf.Descriptors.Descriptor
      getDescriptorForType() {
    return BackendCfg.internal_static_appdynamics_pb_BackendConfig_Python_descriptor;
  }

  public BackendCfg$BackendConfig$Python getDefaultInstanceForType() {
    return BackendCfg$BackendConfig$Python.getDefaultInstance();
  }

  /**
   * Same as buildPartial, but rejects a result in which any nested rule reports itself
   * uninitialized by throwing the library's UninitializedMessageException.
   */
  public BackendCfg$BackendConfig$Python build() {
    BackendCfg$BackendConfig$Python result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Assembles the message without checking initialization. The message constructor takes only the
   * unknown fields, so each list is then assigned directly into the result's package-private
   * field.
   */
  public BackendCfg$BackendConfig$Python buildPartial() {
    BackendCfg$BackendConfig$Python result = new BackendCfg$BackendConfig$Python(this);
    int from_bitField0_ = bitField0_;
    // In plain mode a mutable list is wrapped unmodifiable and its bit cleared, so the message and
    // this builder share it and any later edit here first copies. Example: after two
    // addCacheBackendConfig calls, bit 0x1 is set; buildPartial wraps the 2-element list and
    // clears 0x1; a third add then copies into a new 3-element ArrayList while the message keeps
    // its 2.
    if (cacheBackendConfigBuilder_ == null) {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        cacheBackendConfig_ = java.util.Collections.unmodifiableList(cacheBackendConfig_);
        bitField0_ = (bitField0_ & ~0x00000001);
      }
      result.cacheBackendConfig_ = cacheBackendConfig_;
    } else {
      // In field-builder mode the field builder produces the list handed to the message.
      result.cacheBackendConfig_ = cacheBackendConfigBuilder_.build();
    }
    if (dbBackendConfigBuilder_ == null) {
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        dbBackendConfig_ = java.util.Collections.unmodifiableList(dbBackendConfig_);
        bitField0_ = (bitField0_ & ~0x00000002);
      }
      result.dbBackendConfig_ = dbBackendConfig_;
    } else {
      result.dbBackendConfig_ = dbBackendConfigBuilder_.build();
    }
    if (httpBackendConfigBuilder_ == null) {
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        httpBackendConfig_ = java.util.Collections.unmodifiableList(httpBackendConfig_);
        bitField0_ = (bitField0_ & ~0x00000004);
      }
      result.httpBackendConfig_ = httpBackendConfig_;
    } else {
      result.httpBackendConfig_ = httpBackendConfigBuilder_.build();
    }
    // Tells the library that a build happened, which resets its change tracking so that a later
    // edit notifies the parent again.
    onBuilt();
    return result;
  }

  /**
   * A message of exactly this type takes the typed merge below; any other message falls back to
   * the library's descriptor-driven merge.
   */
  public BackendCfg$BackendConfig$Python$Builder mergeFrom(com.google.protobuf.Message other) {
    if (other instanceof BackendCfg$BackendConfig$Python) {
      return mergeFrom((BackendCfg$BackendConfig$Python)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  /**
   * Appends every rule of other to the matching list here, keeping this builder's entries first
   * and other's order after them. Merging the default instance returns at once, by identity check.
   */
  public BackendCfg$BackendConfig$Python$Builder mergeFrom(BackendCfg$BackendConfig$Python other) {
    if (other == BackendCfg$BackendConfig$Python.getDefaultInstance()) return this;
    if (cacheBackendConfigBuilder_ == null) {
      // Empty input is skipped so onChanged fires only on a real change. If this list is empty,
      // other's immutable list is adopted by reference and the bit cleared instead of copying it,
      // and a later edit copies it. Otherwise the list is made mutable and the rules are appended.
      if (!other.cacheBackendConfig_.isEmpty()) {
        if (cacheBackendConfig_.isEmpty()) {
          cacheBackendConfig_ = other.cacheBackendConfig_;
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          ensureCacheBackendConfigIsMutable();
          cacheBackendConfig_.addAll(other.cacheBackendConfig_);
        }
        onChanged();
      }
    } else {
      if (!other.cacheBackendConfig_.isEmpty()) {
        // An empty field builder is disposed of and replaced by other's list, adopted the same
        // cheap way as in plain mode. A new field builder is created only if the global flag
        // demands one; otherwise the field falls back to plain mode.
        if (cacheBackendConfigBuilder_.isEmpty()) {
          cacheBackendConfigBuilder_.dispose();
          cacheBackendConfigBuilder_ = null;
          cacheBackendConfig_ = other.cacheBackendConfig_;
          bitField0_ = (bitField0_ & ~0x00000001);
          cacheBackendConfigBuilder_ =
            BackendCfg$BackendConfig$Python.useFieldBuilders() ?
               getCacheBackendConfigFieldBuilder() : null;
        } else {
          cacheBackendConfigBuilder_.addAllMessages(other.cacheBackendConfig_);
        }
      }
    }
    // Same rules as the cache field, applied to db rules under bit 0x2.
    if (dbBackendConfigBuilder_ == null) {
      if (!other.dbBackendConfig_.isEmpty()) {
        if (dbBackendConfig_.isEmpty()) {
          dbBackendConfig_ = other.dbBackendConfig_;
          bitField0_ = (bitField0_ & ~0x00000002);
        } else {
          ensureDbBackendConfigIsMutable();
          dbBackendConfig_.addAll(other.dbBackendConfig_);
        }
        onChanged();
      }
    } else {
      if (!other.dbBackendConfig_.isEmpty()) {
        if (dbBackendConfigBuilder_.isEmpty()) {
          dbBackendConfigBuilder_.dispose();
          dbBackendConfigBuilder_ = null;
          dbBackendConfig_ = other.dbBackendConfig_;
          bitField0_ = (bitField0_ & ~0x00000002);
          dbBackendConfigBuilder_ =
            BackendCfg$BackendConfig$Python.useFieldBuilders() ?
               getDbBackendConfigFieldBuilder() : null;
        } else {
          dbBackendConfigBuilder_.addAllMessages(other.dbBackendConfig_);
        }
      }
    }
    // Same rules again, applied to http rules under bit 0x4.
    if (httpBackendConfigBuilder_ == null) {
      if (!other.httpBackendConfig_.isEmpty()) {
        if (httpBackendConfig_.isEmpty()) {
          httpBackendConfig_ = other.httpBackendConfig_;
          bitField0_ = (bitField0_ & ~0x00000004);
        } else {
          ensureHttpBackendConfigIsMutable();
          httpBackendConfig_.addAll(other.httpBackendConfig_);
        }
        onChanged();
      }
    } else {
      if (!other.httpBackendConfig_.isEmpty()) {
        if (httpBackendConfigBuilder_.isEmpty()) {
          httpBackendConfigBuilder_.dispose();
          httpBackendConfigBuilder_ = null;
          httpBackendConfig_ = other.httpBackendConfig_;
          bitField0_ = (bitField0_ & ~0x00000004);
          httpBackendConfigBuilder_ =
            BackendCfg$BackendConfig$Python.useFieldBuilders() ?
               getHttpBackendConfigFieldBuilder() : null;
        } else {
          httpBackendConfigBuilder_.addAllMessages(other.httpBackendConfig_);
        }
      }
    }
    // Unknown fields from other are merged after all known fields.
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * Returns false at the first rule, in any of the three lists, that reports itself uninitialized;
   * empty lists count as initialized. Unlike the message's version, nothing is cached here,
   * because the builder can still change.
   */
  public final boolean isInitialized() {
    for (int i = 0; i < getCacheBackendConfigCount(); i++) {
      if (!getCacheBackendConfig(i).isInitialized()) {
        return false;
      }
    }
    for (int i = 0; i < getDbBackendConfigCount(); i++) {
      if (!getDbBackendConfig(i).isInitialized()) {
        return false;
      }
    }
    for (int i = 0; i < getHttpBackendConfigCount(); i++) {
      if (!getHttpBackendConfig(i).isInitialized()) {
        return false;
      }
    }
    return true;
  }

  /**
   * Parses a message from input and merges it in. If parsing fails, the partly read message
   * carried by the exception is still merged in the finally block before the exception propagates,
   * so fields read before the error stay in this builder.
   */
  public BackendCfg$BackendConfig$Python$Builder mergeFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    BackendCfg$BackendConfig$Python parsedMessage = null;
    try {
      parsedMessage = BackendCfg$BackendConfig$Python.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      parsedMessage = (BackendCfg$BackendConfig$Python) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Mutability bits for the plain lists: 0x1 cache, 0x2 db, 0x4 http. A set bit means the list is
   * an ArrayList held only by this builder. A clear bit means the list may be shared (the empty
   * list, a built message's list or a merged message's list) and must be copied before any edit.
   */
  private int bitField0_;

  /**
   * Plain-mode storage for cache rules; it is null once cacheBackendConfigBuilder_ exists.
   */
  private java.util.List<BackendCfg$BackendRule> cacheBackendConfig_ =
    java.util.Collections.emptyList();
  /**
   * Copy-on-write step: copies the current list into a new ArrayList and sets bit 0x1. This
   * happens only once until the bit is cleared again, so edits never touch a list that a built or
   * merged message also holds.
   */
  private void ensureCacheBackendConfigIsMutable() {
    if (!((bitField0_ & 0x00000001) == 0x00000001)) {
      cacheBackendConfig_ = new java.util.ArrayList<BackendCfg$BackendRule>(cacheBackendConfig_);
      bitField0_ |= 0x00000001;
    }
  }

  /**
   * Field-builder-mode storage, created lazily by getCacheBackendConfigFieldBuilder. While it is
   * non-null it is the only source of the field's contents; mergeFrom may swap an empty one back
   * out.
   */
  private com.google.protobuf.RepeatedFieldBuilder<
      BackendCfg$BackendRule, BackendCfg$BackendRule$Builder, BackendCfg$BackendRuleOrBuilder> cacheBackendConfigBuilder_;

  /**
   * Returns a read-only view in either mode. In plain mode it follows later edits only until the
   * next copy-on-write replaces the underlying list.
   */
  public java.util.List<BackendCfg$BackendRule> getCacheBackendConfigList() {
    if (cacheBackendConfigBuilder_ == null) {
      return java.util.Collections.unmodifiableList(cacheBackendConfig_);
    } else {
      return cacheBackendConfigBuilder_.getMessageList();
    }
  }
  public int getCacheBackendConfigCount() {
    if (cacheBackendConfigBuilder_ == null) {
      return cacheBackendConfig_.size();
    } else {
      return cacheBackendConfigBuilder_.getCount();
    }
  }
  /**
   * In plain mode, an index outside 0 to count-1 makes the list throw IndexOutOfBoundsException.
   */
  public BackendCfg$BackendRule getCacheBackendConfig(int index) {
    if (cacheBackendConfigBuilder_ == null) {
      return cacheBackendConfig_.get(index);
    } else {
      return cacheBackendConfigBuilder_.getMessage(index);
    }
  }
  /**
   * Replaces the rule at index. In plain mode a null value is rejected with NullPointerException
   * before the list is copied, so a rejected call leaves the builder unchanged.
   */
  public BackendCfg$BackendConfig$Python$Builder setCacheBackendConfig(
      int index, BackendCfg$BackendRule value) {
    if (cacheBackendConfigBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureCacheBackendConfigIsMutable();
      cacheBackendConfig_.set(index, value);
      onChanged();
    } else {
      cacheBackendConfigBuilder_.setMessage(index, value);
    }
    return this;
  }
  /**
   * Stores the message built from builderForValue at call time, not the builder itself, so later
   * edits to builderForValue do not show up here.
   */
  public BackendCfg$BackendConfig$Python$Builder setCacheBackendConfig(
      int index, BackendCfg$BackendRule$Builder builderForValue) {
    if (cacheBackendConfigBuilder_ == null) {
      ensureCacheBackendConfigIsMutable();
      cacheBackendConfig_.set(index, builderForValue.build());
      onChanged();
    } else {
      cacheBackendConfigBuilder_.setMessage(index, builderForValue.build());
    }
    return this;
  }
  /**
   * Appends at the end; in plain mode a null value is rejected before any copy is made.
   */
  public BackendCfg$BackendConfig$Python$Builder addCacheBackendConfig(BackendCfg$BackendRule value) {
    if (cacheBackendConfigBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureCacheBackendConfigIsMutable();
      cacheBackendConfig_.add(value);
      onChanged();
    } else {
      cacheBackendConfigBuilder_.addMessage(value);
    }
    return this;
  }
  /**
   * Inserts at index and shifts later rules right; an index equal to the count appends.
   */
  public BackendCfg$BackendConfig$Python$Builder addCacheBackendConfig(
      int index, BackendCfg$BackendRule value) {
    if (cacheBackendConfigBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureCacheBackendConfigIsMutable();
      cacheBackendConfig_.add(index, value);
      onChanged();
    } else {
      cacheBackendConfigBuilder_.addMessage(index, value);
    }
    return this;
  }
  public BackendCfg$BackendConfig$Python$Builder addCacheBackendConfig(
      BackendCfg$BackendRule$Builder builderForValue) {
    if (cacheBackendConfigBuilder_ == null) {
      ensureCacheBackendConfigIsMutable();
      cacheBackendConfig_.add(builderForValue.build());
      onChanged();
    } else {
      cacheBackendConfigBuilder_.addMessage(builderForValue.build());
    }
    return this;
  }
  public BackendCfg$BackendConfig$Python$Builder addCacheBackendConfig(
      int index, BackendCfg$BackendRule$Builder builderForValue) {
    if (cacheBackendConfigBuilder_ == null) {
      ensureCacheBackendConfigIsMutable();
      cacheBackendConfig_.add(index, builderForValue.build());
      onChanged();
    } else {
      cacheBackendConfigBuilder_.addMessage(index, builderForValue.build());
    }
    return this;
  }
  /**
   * Appends every element of values in iteration order, through the library helper super.addAll.
   */
  public BackendCfg$BackendConfig$Python$Builder addAllCacheBackendConfig(
      java.lang.Iterable<? extends BackendCfg$BackendRule> values) {
    if (cacheBackendConfigBuilder_ == null) {
      ensureCacheBackendConfigIsMutable();
      super.addAll(values, cacheBackendConfig_);
      onChanged();
    } else {
      cacheBackendConfigBuilder_.addAllMessages(values);
    }
    return this;
  }
  /**
   * In plain mode the list is replaced by the shared empty list and bit 0x1 cleared, so no copy is
   * made until the next add.
   */
  public BackendCfg$BackendConfig$Python$Builder clearCacheBackendConfig() {
    if (cacheBackendConfigBuilder_ == null) {
      cacheBackendConfig_ = java.util.Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000001);
      onChanged();
    } else {
      cacheBackendConfigBuilder_.clear();
    }
    return this;
  }
  /**
   * Removes the rule at index and shifts later rules left.
   */
  public BackendCfg$BackendConfig$Python$Builder removeCacheBackendConfig(int index) {
    if (cacheBackendConfigBuilder_ == null) {
      ensureCacheBackendConfigIsMutable();
      cacheBackendConfig_.remove(index);
      onChanged();
    } else {
      cacheBackendConfigBuilder_.remove(index);
    }
    return this;
  }
  /**
   * Returns a live nested builder for the rule at index. This call switches the field into
   * field-builder mode, and edits to the returned builder appear in later builds.
   */
  public BackendCfg$BackendRule$Builder getCacheBackendConfigBuilder(
      int index) {
    return getCacheBackendConfigFieldBuilder().getBuilder(index);
  }
  /**
   * Returns the stored message in plain mode. In field-builder mode it returns either the message
   * or its live builder. Neither case forces a mode switch.
   */
  public BackendCfg$BackendRuleOrBuilder getCacheBackendConfigOrBuilder(
      int index) {
    if (cacheBackendConfigBuilder_ == null) {
      return cacheBackendConfig_.get(index);
    } else {
      return cacheBackendConfigBuilder_.getMessageOrBuilder(index);
    }
  }
  /**
   * A read-only list of messages or live builders, using whichever mode the field is in, without
   * switching modes.
   */
  public java.util.List<? extends BackendCfg$BackendRuleOrBuilder>
       getCacheBackendConfigOrBuilderList() {
    if (cacheBackendConfigBuilder_ != null) {
      return cacheBackendConfigBuilder_.getMessageOrBuilderList();
    } else {
      return java.util.Collections.unmodifiableList(cacheBackendConfig_);
    }
  }
  /**
   * Appends a new rule that starts from the default BackendRule and returns its builder for
   * in-place editing; this forces field-builder mode.
   */
  public BackendCfg$BackendRule$Builder addCacheBackendConfigBuilder() {
    return getCacheBackendConfigFieldBuilder().addBuilder(
        BackendCfg$BackendRule.getDefaultInstance());
  }
  public BackendCfg$BackendRule$Builder addCacheBackendConfigBuilder(
      int index) {
    return getCacheBackendConfigFieldBuilder().addBuilder(
        index, BackendCfg$BackendRule.getDefaultInstance());
  }
  /**
   * Live builders for every rule; obtaining them forces field-builder mode.
   */
  public java.util.List<BackendCfg$BackendRule$Builder>
       getCacheBackendConfigBuilderList() {
    return getCacheBackendConfigFieldBuilder().getBuilderList();
  }
  /**
   * Creates the field builder from the current list and passes it three things: whether the list
   * is already a private mutable copy (bit 0x1), so it knows whether it must copy; this builder as
   * parent for change notification; and the current clean state. The plain list is then set to
   * null so that nothing can read stale data from it.
   */
  private com.google.protobuf.RepeatedFieldBuilder<
      BackendCfg$BackendRule, BackendCfg$BackendRule$Builder, BackendCfg$BackendRuleOrBuilder>
      getCacheBackendConfigFieldBuilder() {
    if (cacheBackendConfigBuilder_ == null) {
      cacheBackendConfigBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
          BackendCfg$BackendRule, BackendCfg$BackendRule$Builder, BackendCfg$BackendRuleOrBuilder>(
              cacheBackendConfig_,
              ((bitField0_ & 0x00000001) == 0x00000001),
              getParentForChildren(),
              isClean());
      cacheBackendConfig_ = null;
    }
    return cacheBackendConfigBuilder_;
  }

  /**
   * Plain-mode storage for db rules under mutability bit 0x2; every db method below works like its
   * cache counterpart.
   */
  private java.util.List<BackendCfg$BackendRule> dbBackendConfig_ =
    java.util.Collections.emptyList();
  /**
   * Copies the db list into a private ArrayList once and sets bit 0x2, so a list shared with a
   * built or merged message is never edited.
   */
  private void ensureDbBackendConfigIsMutable() {
    if (!((bitField0_ & 0x00000002) == 0x00000002)) {
      dbBackendConfig_ = new java.util.ArrayList<BackendCfg$BackendRule>(dbBackendConfig_);
      bitField0_ |= 0x00000002;
    }
  }

  /**
   * Field-builder-mode storage for db rules; while it is non-null, dbBackendConfig_ is null.
   */
  private com.google.protobuf.RepeatedFieldBuilder<
      BackendCfg$BackendRule, BackendCfg$BackendRule$Builder, BackendCfg$BackendRuleOrBuilder> dbBackendConfigBuilder_;

  public java.util.List<BackendCfg$BackendRule> getDbBackendConfigList() {
    if (dbBackendConfigBuilder_ == null) {
      return java.util.Collections.unmodifiableList(dbBackendConfig_);
    } else {
      return dbBackendConfigBuilder_.getMessageList();
    }
  }
  public int getDbBackendConfigCount() {
    if (dbBackendConfigBuilder_ == null) {
      return dbBackendConfig_.size();
    } else {
      return dbBackendConfigBuilder_.getCount();
    }
  }
  public BackendCfg$BackendRule getDbBackendConfig(int index) {
    if (dbBackendConfigBuilder_ == null) {
      return dbBackendConfig_.get(index);
    } else {
      return dbBackendConfigBuilder_.getMessage(index);
    }
  }
  public BackendCfg$BackendConfig$Python$Builder setDbBackendConfig(
      int index, BackendCfg$BackendRule value) {
    if (dbBackendConfigBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureDbBackendConfigIsMutable();
      dbBackendConfig_.set(index, value);
      onChanged();
    } else {
      dbBackendConfigBuilder_.setMessage(index, value);
    }
    return this;
  }
  public BackendCfg$BackendConfig$Python$Builder setDbBackendConfig(
      int index, BackendCfg$BackendRule$Builder builderForValue) {
    if (dbBackendConfigBuilder_ == null) {
      ensureDbBackendConfigIsMutable();
      dbBackendConfig_.set(index, builderForValue.build());
      onChanged();
    } else {
      dbBackendConfigBuilder_.setMessage(index, builderForValue.build());
    }
    return this;
  }
  public BackendCfg$BackendConfig$Python$Builder addDbBackendConfig(BackendCfg$BackendRule value) {
    if (dbBackendConfigBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureDbBackendConfigIsMutable();
      dbBackendConfig_.add(value);
      onChanged();
    } else {
      dbBackendConfigBuilder_.addMessage(value);
    }
    return this;
  }
  public BackendCfg$BackendConfig$Python$Builder addDbBackendConfig(
      int index, BackendCfg$BackendRule value) {
    if (dbBackendConfigBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureDbBackendConfigIsMutable();
      dbBackendConfig_.add(index, value);
      onChanged();
    } else {
      dbBackendConfigBuilder_.addMessage(index, value);
    }
    return this;
  }
  public BackendCfg$BackendConfig$Python$Builder addDbBackendConfig(
      BackendCfg$BackendRule$Builder builderForValue) {
    if (dbBackendConfigBuilder_ == null) {
      ensureDbBackendConfigIsMutable();
      dbBackendConfig_.add(builderForValue.build());
      onChanged();
    } else {
      dbBackendConfigBuilder_.addMessage(builderForValue.build());
    }
    return this;
  }
  public BackendCfg$BackendConfig$Python$Builder addDbBackendConfig(
      int index, BackendCfg$BackendRule$Builder builderForValue) {
    if (dbBackendConfigBuilder_ == null) {
      ensureDbBackendConfigIsMutable();
      dbBackendConfig_.add(index, builderForValue.build());
      onChanged();
    } else {
      dbBackendConfigBuilder_.addMessage(index, builderForValue.build());
    }
    return this;
  }
  public BackendCfg$BackendConfig$Python$Builder addAllDbBackendConfig(
      java.lang.Iterable<? extends BackendCfg$BackendRule> values) {
    if (dbBackendConfigBuilder_ == null) {
      ensureDbBackendConfigIsMutable();
      super.addAll(values, dbBackendConfig_);
      onChanged();
    } else {
      dbBackendConfigBuilder_.addAllMessages(values);
    }
    return this;
  }
  public BackendCfg$BackendConfig$Python$Builder clearDbBackendConfig() {
    if (dbBackendConfigBuilder_ == null) {
      dbBackendConfig_ = java.util.Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000002);
      onChanged();
    } else {
      dbBackendConfigBuilder_.clear();
    }
    return this;
  }
  public BackendCfg$BackendConfig$Python$Builder removeDbBackendConfig(int index) {
    if (dbBackendConfigBuilder_ == null) {
      ensureDbBackendConfigIsMutable();
      dbBackendConfig_.remove(index);
      onChanged();
    } else {
      dbBackendConfigBuilder_.remove(index);
    }
    return this;
  }
  public BackendCfg$BackendRule$Builder getDbBackendConfigBuilder(
      int index) {
    return getDbBackendConfigFieldBuilder().getBuilder(index);
  }
  public BackendCfg$BackendRuleOrBuilder getDbBackendConfigOrBuilder(
      int index) {
    if (dbBackendConfigBuilder_ == null) {
      return dbBackendConfig_.get(index);
    } else {
      return dbBackendConfigBuilder_.getMessageOrBuilder(index);
    }
  }
  public java.util.List<? extends BackendCfg$BackendRuleOrBuilder>
       getDbBackendConfigOrBuilderList() {
    if (dbBackendConfigBuilder_ != null) {
      return dbBackendConfigBuilder_.getMessageOrBuilderList();
    } else {
      return java.util.Collections.unmodifiableList(dbBackendConfig_);
    }
  }
  public BackendCfg$BackendRule$Builder addDbBackendConfigBuilder() {
    return getDbBackendConfigFieldBuilder().addBuilder(
        BackendCfg$BackendRule.getDefaultInstance());
  }
  public BackendCfg$BackendRule$Builder addDbBackendConfigBuilder(
      int index) {
    return getDbBackendConfigFieldBuilder().addBuilder(
        index, BackendCfg$BackendRule.getDefaultInstance());
  }
  public java.util.List<BackendCfg$BackendRule$Builder>
       getDbBackendConfigBuilderList() {
    return getDbBackendConfigFieldBuilder().getBuilderList();
  }
  /**
   * Switches db rules to field-builder mode, handing over the list together with bit 0x2 and then
   * setting the list field to null.
   */
  private com.google.protobuf.RepeatedFieldBuilder<
      BackendCfg$BackendRule, BackendCfg$BackendRule$Builder, BackendCfg$BackendRuleOrBuilder>
      getDbBackendConfigFieldBuilder() {
    if (dbBackendConfigBuilder_ == null) {
      dbBackendConfigBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
          BackendCfg$BackendRule, BackendCfg$BackendRule$Builder, BackendCfg$BackendRuleOrBuilder>(
              dbBackendConfig_,
              ((bitField0_ & 0x00000002) == 0x00000002),
              getParentForChildren(),
              isClean());
      dbBackendConfig_ = null;
    }
    return dbBackendConfigBuilder_;
  }

  /**
   * Plain-mode storage for http rules under mutability bit 0x4; every http method below works like
   * its cache counterpart.
   */
  private java.util.List<BackendCfg$BackendRule> httpBackendConfig_ =
    java.util.Collections.emptyList();
  /**
   * Copies the http list into a private ArrayList once and sets bit 0x4 before the first edit.
   */
  private void ensureHttpBackendConfigIsMutable() {
    if (!((bitField0_ & 0x00000004) == 0x00000004)) {
      httpBackendConfig_ = new java.util.ArrayList<BackendCfg$BackendRule>(httpBackendConfig_);
      bitField0_ |= 0x00000004;
    }
  }

  /**
   * Field-builder-mode storage for http rules; while it is non-null, httpBackendConfig_ is null.
   */
  private com.google.protobuf.RepeatedFieldBuilder<
      BackendCfg$BackendRule, BackendCfg$BackendRule$Builder, BackendCfg$BackendRuleOrBuilder> httpBackendConfigBuilder_;

  public java.util.List<BackendCfg$BackendRule> getHttpBackendConfigList() {
    if (httpBackendConfigBuilder_ == null) {
      return java.util.Collections.unmodifiableList(httpBackendConfig_);
    } else {
      return httpBackendConfigBuilder_.getMessageList();
    }
  }
  public int getHttpBackendConfigCount() {
    if (httpBackendConfigBuilder_ == null) {
      return httpBackendConfig_.size();
    } else {
      return httpBackendConfigBuilder_.getCount();
    }
  }
  public BackendCfg$BackendRule getHttpBackendConfig(int index) {
    if (httpBackendConfigBuilder_ == null) {
      return httpBackendConfig_.get(index);
    } else {
      return httpBackendConfigBuilder_.getMessage(index);
    }
  }
  public BackendCfg$BackendConfig$Python$Builder setHttpBackendConfig(
      int index, BackendCfg$BackendRule value) {
    if (httpBackendConfigBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureHttpBackendConfigIsMutable();
      httpBackendConfig_.set(index, value);
      onChanged();
    } else {
      httpBackendConfigBuilder_.setMessage(index, value);
    }
    return this;
  }
  public BackendCfg$BackendConfig$Python$Builder setHttpBackendConfig(
      int index, BackendCfg$BackendRule$Builder builderForValue) {
    if (httpBackendConfigBuilder_ == null) {
      ensureHttpBackendConfigIsMutable();
      httpBackendConfig_.set(index, builderForValue.build());
      onChanged();
    } else {
      httpBackendConfigBuilder_.setMessage(index, builderForValue.build());
    }
    return this;
  }
  public BackendCfg$BackendConfig$Python$Builder addHttpBackendConfig(BackendCfg$BackendRule value) {
    if (httpBackendConfigBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureHttpBackendConfigIsMutable();
      httpBackendConfig_.add(value);
      onChanged();
    } else {
      httpBackendConfigBuilder_.addMessage(value);
    }
    return this;
  }
  public BackendCfg$BackendConfig$Python$Builder addHttpBackendConfig(
      int index, BackendCfg$BackendRule value) {
    if (httpBackendConfigBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureHttpBackendConfigIsMutable();
      httpBackendConfig_.add(index, value);
      onChanged();
    } else {
      httpBackendConfigBuilder_.addMessage(index, value);
    }
    return this;
  }
  public BackendCfg$BackendConfig$Python$Builder addHttpBackendConfig(
      BackendCfg$BackendRule$Builder builderForValue) {
    if (httpBackendConfigBuilder_ == null) {
      ensureHttpBackendConfigIsMutable();
      httpBackendConfig_.add(builderForValue.build());
      onChanged();
    } else {
      httpBackendConfigBuilder_.addMessage(builderForValue.build());
    }
    return this;
  }
  public BackendCfg$BackendConfig$Python$Builder addHttpBackendConfig(
      int index, BackendCfg$BackendRule$Builder builderForValue) {
    if (httpBackendConfigBuilder_ == null) {
      ensureHttpBackendConfigIsMutable();
      httpBackendConfig_.add(index, builderForValue.build());
      onChanged();
    } else {
      httpBackendConfigBuilder_.addMessage(index, builderForValue.build());
    }
    return this;
  }
  public BackendCfg$BackendConfig$Python$Builder addAllHttpBackendConfig(
      java.lang.Iterable<? extends BackendCfg$BackendRule> values) {
    if (httpBackendConfigBuilder_ == null) {
      ensureHttpBackendConfigIsMutable();
      super.addAll(values, httpBackendConfig_);
      onChanged();
    } else {
      httpBackendConfigBuilder_.addAllMessages(values);
    }
    return this;
  }
  public BackendCfg$BackendConfig$Python$Builder clearHttpBackendConfig() {
    if (httpBackendConfigBuilder_ == null) {
      httpBackendConfig_ = java.util.Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000004);
      onChanged();
    } else {
      httpBackendConfigBuilder_.clear();
    }
    return this;
  }
  public BackendCfg$BackendConfig$Python$Builder removeHttpBackendConfig(int index) {
    if (httpBackendConfigBuilder_ == null) {
      ensureHttpBackendConfigIsMutable();
      httpBackendConfig_.remove(index);
      onChanged();
    } else {
      httpBackendConfigBuilder_.remove(index);
    }
    return this;
  }
  public BackendCfg$BackendRule$Builder getHttpBackendConfigBuilder(
      int index) {
    return getHttpBackendConfigFieldBuilder().getBuilder(index);
  }
  public BackendCfg$BackendRuleOrBuilder getHttpBackendConfigOrBuilder(
      int index) {
    if (httpBackendConfigBuilder_ == null) {
      return httpBackendConfig_.get(index);
    } else {
      return httpBackendConfigBuilder_.getMessageOrBuilder(index);
    }
  }
  public java.util.List<? extends BackendCfg$BackendRuleOrBuilder>
       getHttpBackendConfigOrBuilderList() {
    if (httpBackendConfigBuilder_ != null) {
      return httpBackendConfigBuilder_.getMessageOrBuilderList();
    } else {
      return java.util.Collections.unmodifiableList(httpBackendConfig_);
    }
  }
  public BackendCfg$BackendRule$Builder addHttpBackendConfigBuilder() {
    return getHttpBackendConfigFieldBuilder().addBuilder(
        BackendCfg$BackendRule.getDefaultInstance());
  }
  public BackendCfg$BackendRule$Builder addHttpBackendConfigBuilder(
      int index) {
    return getHttpBackendConfigFieldBuilder().addBuilder(
        index, BackendCfg$BackendRule.getDefaultInstance());
  }
  public java.util.List<BackendCfg$BackendRule$Builder>
       getHttpBackendConfigBuilderList() {
    return getHttpBackendConfigFieldBuilder().getBuilderList();
  }
  /**
   * Switches http rules to field-builder mode, handing over the list together with bit 0x4 and
   * then setting the list field to null.
   */
  private com.google.protobuf.RepeatedFieldBuilder<
      BackendCfg$BackendRule, BackendCfg$BackendRule$Builder, BackendCfg$BackendRuleOrBuilder>
      getHttpBackendConfigFieldBuilder() {
    if (httpBackendConfigBuilder_ == null) {
      httpBackendConfigBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
          BackendCfg$BackendRule, BackendCfg$BackendRule$Builder, BackendCfg$BackendRuleOrBuilder>(
              httpBackendConfig_,
              ((bitField0_ & 0x00000004) == 0x00000004),
              getParentForChildren(),
              isClean());
      httpBackendConfig_ = null;
    }
    return httpBackendConfigBuilder_;
  }

}
