/*
 * Mutable builder for the Module message, which holds two optional expression-node fields, name
 * and version. Each field is kept either as a plain message reference or, once its field builder
 * has been created, inside a SingleFieldBuilder, and every accessor checks which of the two is
 * active. Presence is tracked in bitField0_, with bit 0x1 for name and 0x2 for version.
 * buildPartial copies both values and the set bits into a new Module, and build also rejects a
 * result whose present sub-messages are not initialized. The mergeFrom overloads fold in a typed
 * Module, a generic Message or a parsed stream.
 */
package appdynamics.pb;

public final class BackendCfg$BackendNamingRule$Module$Builder extends
    com.google.protobuf.GeneratedMessage.Builder<BackendCfg$BackendNamingRule$Module$Builder>
    implements BackendCfg$BackendNamingRule$ModuleOrBuilder {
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
   * Used by create() and has no parent; the constructor below attaches a BuilderParent so an
   * enclosing builder hears about edits made here.
   */
  private BackendCfg$BackendNamingRule$Module$Builder() {
    maybeForceBuilderInitialization();
  }

  BackendCfg$BackendNamingRule$Module$Builder(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    super(parent);
    maybeForceBuilderInitialization();
  }
  /**
   * Creates both field builders eagerly only when Module.useFieldBuilders() is true; otherwise
   * each is made lazily on the first getNameBuilder or getVersionBuilder call.
   */
  private void maybeForceBuilderInitialization() {
    if (BackendCfg$BackendNamingRule$Module.useFieldBuilders()) {
      getNameFieldBuilder();
      getVersionFieldBuilder();
    }
  }
  static BackendCfg$BackendNamingRule$Module$Builder create() {
    return new BackendCfg$BackendNamingRule$Module$Builder();
  }

  /**
   * Resets both fields to the ExpressionNode default and clears bits 0x1 and 0x2. A field builder
   * that already exists is cleared in place rather than dropped, so it stays the only holder of
   * its field.
   */
  public BackendCfg$BackendNamingRule$Module$Builder clear() {
    super.clear();
    if (nameBuilder_ == null) {
      name_ = Instrumentation$ExpressionNode.getDefaultInstance();
    } else {
      nameBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000001);
    if (versionBuilder_ == null) {
      version_ = Instrumentation$ExpressionNode.getDefaultInstance();
    } else {
      versionBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  /**
   * Snapshots the current state with buildPartial and merges it into a fresh builder, so a
   * sub-message that is not initialized does not make cloning fail.
   */
  public BackendCfg$BackendNamingRule$Module$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public com.google.protobuf.Descriptors.Descriptor
      getDescriptorForType() {
    return BackendCfg.internal_static_appdynamics_pb_BackendNamingRule_Module_descriptor;
  }

  public BackendCfg$BackendNamingRule$Module getDefaultInstanceForType() {
    return BackendCfg$BackendNamingRule$Module.getDefaultInstance();
  }

  /**
   * buildPartial checks nothing, so build runs isInitialized on the result and throws an
   * UninitializedMessageException if a present sub-message reports false.
   */
  public BackendCfg$BackendNamingRule$Module build() {
    BackendCfg$BackendNamingRule$Module result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Each presence bit is copied only if it is set. For example, with bitField0_ at 0x2 the result
   * gets 0x2, so hasName() is false on it. The field values are copied either way, which leaves
   * the default instance in an absent field. An active field builder is built into its message
   * here.
   */
  public BackendCfg$BackendNamingRule$Module buildPartial() {
    BackendCfg$BackendNamingRule$Module result = new BackendCfg$BackendNamingRule$Module(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    if (nameBuilder_ == null) {
      result.name_ = name_;
    } else {
      result.name_ = nameBuilder_.build();
    }
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    if (versionBuilder_ == null) {
      result.version_ = version_;
    } else {
      result.version_ = versionBuilder_.build();
    }
    result.bitField0_ = to_bitField0_;
    // Marks this builder as built, so that a later edit is reported to any parent builder again.
    onBuilt();
    return result;
  }

  /**
   * Goes to the typed overload when other is a Module; any other Message goes through the
   * superclass's descriptor-driven merge.
   */
  public BackendCfg$BackendNamingRule$Module$Builder mergeFrom(com.google.protobuf.Message other) {
    if (other instanceof BackendCfg$BackendNamingRule$Module) {
      return mergeFrom((BackendCfg$BackendNamingRule$Module)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  /**
   * Returns at once when other is the shared default instance, compared by identity. Only fields
   * present in other are merged, so a field absent in other never overwrites one here. The unknown
   * fields of other are merged in last.
   */
  public BackendCfg$BackendNamingRule$Module$Builder mergeFrom(BackendCfg$BackendNamingRule$Module other) {
    if (other == BackendCfg$BackendNamingRule$Module.getDefaultInstance()) return this;
    if (other.hasName()) {
      mergeName(other.getName());
    }
    if (other.hasVersion()) {
      mergeVersion(other.getVersion());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * Gated on presence: an absent field counts as initialized, so an empty builder returns true.
   * The answer is not cached, unlike the message's, because the builder can still change.
   */
  public final boolean isInitialized() {
    if (hasName()) {
      if (!getName().isInitialized()) {
        return false;
      }
    }
    if (hasVersion()) {
      if (!getVersion().isInitialized()) {
        return false;
      }
    }
    return true;
  }

  /**
   * Parses a whole Module from the stream and merges it. If parsing fails, the finally block still
   * merges the part read so far before the exception propagates, so fields decoded before the
   * error are kept.
   */
  public BackendCfg$BackendNamingRule$Module$Builder mergeFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    BackendCfg$BackendNamingRule$Module parsedMessage = null;
    try {
      parsedMessage = BackendCfg$BackendNamingRule$Module.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      parsedMessage = (BackendCfg$BackendNamingRule$Module) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Bit 0x1 means name was set and 0x2 means version was set; a field holding the default instance
   * can still count as present.
   */
  private int bitField0_;

  private Instrumentation$ExpressionNode name_ = Instrumentation$ExpressionNode.getDefaultInstance();
  /**
   * Null until getNameFieldBuilder runs; from then on it owns the name value and name_ stays null.
   */
  private com.google.protobuf.SingleFieldBuilder<
      Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder> nameBuilder_;
  public boolean hasName() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public Instrumentation$ExpressionNode getName() {
    if (nameBuilder_ == null) {
      return name_;
    } else {
      return nameBuilder_.getMessage();
    }
  }
  /**
   * Null is rejected here only on the plain-field path; with a field builder active, the value
   * goes straight to setMessage.
   */
  public BackendCfg$BackendNamingRule$Module$Builder setName(Instrumentation$ExpressionNode value) {
    if (nameBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      name_ = value;
      onChanged();
    } else {
      nameBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  /**
   * builderForValue is built at call time, so later edits to it do not reach this field.
   */
  public BackendCfg$BackendNamingRule$Module$Builder setName(
      Instrumentation$ExpressionNode$Builder builderForValue) {
    if (nameBuilder_ == null) {
      name_ = builderForValue.build();
      onChanged();
    } else {
      nameBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  /**
   * Merges only when name is already present and is not the default instance by identity;
   * otherwise value simply replaces name_. For example, with name unset the first call stores
   * value as it is, and a second call merges the set fields of the new node on top of it.
   */
  public BackendCfg$BackendNamingRule$Module$Builder mergeName(Instrumentation$ExpressionNode value) {
    if (nameBuilder_ == null) {
      if (((bitField0_ & 0x00000001) == 0x00000001) &&
          name_ != Instrumentation$ExpressionNode.getDefaultInstance()) {
        name_ =
          Instrumentation$ExpressionNode.newBuilder(name_).mergeFrom(value).buildPartial();
      } else {
        name_ = value;
      }
      onChanged();
    } else {
      nameBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  /**
   * Puts the default instance back and drops bit 0x1, so hasName() turns false.
   */
  public BackendCfg$BackendNamingRule$Module$Builder clearName() {
    if (nameBuilder_ == null) {
      name_ = Instrumentation$ExpressionNode.getDefaultInstance();
      onChanged();
    } else {
      nameBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }
  /**
   * Sets bit 0x1 even if the returned builder is never edited, and switches name to field-builder
   * mode for the rest of this builder's life.
   */
  public Instrumentation$ExpressionNode$Builder getNameBuilder() {
    bitField0_ |= 0x00000001;
    onChanged();
    return getNameFieldBuilder().getBuilder();
  }
  /**
   * Returns the live builder view when one exists, so no message has to be built just to read the
   * field.
   */
  public Instrumentation$ExpressionNodeOrBuilder getNameOrBuilder() {
    if (nameBuilder_ != null) {
      return nameBuilder_.getMessageOrBuilder();
    } else {
      return name_;
    }
  }
  /**
   * Moves the current name_ into a new SingleFieldBuilder tied to this builder's parent and clean
   * state, then nulls name_ so the two copies cannot diverge.
   */
  private com.google.protobuf.SingleFieldBuilder<
      Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder>
      getNameFieldBuilder() {
    if (nameBuilder_ == null) {
      nameBuilder_ = new com.google.protobuf.SingleFieldBuilder<
          Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder>(
              name_,
              getParentForChildren(),
              isClean());
      name_ = null;
    }
    return nameBuilder_;
  }

  private Instrumentation$ExpressionNode version_ = Instrumentation$ExpressionNode.getDefaultInstance();
  /**
   * Follows the same lifecycle as nameBuilder_: null until getVersionFieldBuilder runs, and the
   * only holder of version after that.
   */
  private com.google.protobuf.SingleFieldBuilder<
      Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder> versionBuilder_;
  public boolean hasVersion() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public Instrumentation$ExpressionNode getVersion() {
    if (versionBuilder_ == null) {
      return version_;
    } else {
      return versionBuilder_.getMessage();
    }
  }
  /**
   * As with setName, the null check happens only while version is a plain field.
   */
  public BackendCfg$BackendNamingRule$Module$Builder setVersion(Instrumentation$ExpressionNode value) {
    if (versionBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      version_ = value;
      onChanged();
    } else {
      versionBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000002;
    return this;
  }
  public BackendCfg$BackendNamingRule$Module$Builder setVersion(
      Instrumentation$ExpressionNode$Builder builderForValue) {
    if (versionBuilder_ == null) {
      version_ = builderForValue.build();
      onChanged();
    } else {
      versionBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000002;
    return this;
  }
  /**
   * Follows the same rule as mergeName, gated on bit 0x2: with version unset or still the default
   * instance, value replaces it, and otherwise the two nodes are merged field by field.
   */
  public BackendCfg$BackendNamingRule$Module$Builder mergeVersion(Instrumentation$ExpressionNode value) {
    if (versionBuilder_ == null) {
      if (((bitField0_ & 0x00000002) == 0x00000002) &&
          version_ != Instrumentation$ExpressionNode.getDefaultInstance()) {
        version_ =
          Instrumentation$ExpressionNode.newBuilder(version_).mergeFrom(value).buildPartial();
      } else {
        version_ = value;
      }
      onChanged();
    } else {
      versionBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000002;
    return this;
  }
  public BackendCfg$BackendNamingRule$Module$Builder clearVersion() {
    if (versionBuilder_ == null) {
      version_ = Instrumentation$ExpressionNode.getDefaultInstance();
      onChanged();
    } else {
      versionBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }
  /**
   * Sets bit 0x2 before any edit happens, so even an untouched builder makes version present in
   * the next build.
   */
  public Instrumentation$ExpressionNode$Builder getVersionBuilder() {
    bitField0_ |= 0x00000002;
    onChanged();
    return getVersionFieldBuilder().getBuilder();
  }
  public Instrumentation$ExpressionNodeOrBuilder getVersionOrBuilder() {
    if (versionBuilder_ != null) {
      return versionBuilder_.getMessageOrBuilder();
    } else {
      return version_;
    }
  }
  /**
   * After this handoff version_ is null, and all access to version goes through versionBuilder_.
   */
  private com.google.protobuf.SingleFieldBuilder<
      Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder>
      getVersionFieldBuilder() {
    if (versionBuilder_ == null) {
      versionBuilder_ = new com.google.protobuf.SingleFieldBuilder<
          Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder>(
              version_,
              getParentForChildren(),
              isClean());
      version_ = null;
    }
    return versionBuilder_;
  }

}
