/*
 * Mutable builder for the Module message, which has two optional conditions, name and version.
 * Each field is held either as a plain value (name_, version_) or, once its get...FieldBuilder has
 * been called, inside a SingleFieldBuilder, with the plain field set to null. Every accessor
 * branches on which of the two holders is active. bitField0_ records which fields were set;
 * buildPartial copies the values and those bits into a new message, and build also rejects a
 * result whose present conditions are not initialized. Whole messages, messages of other types and
 * serialized streams can be merged in through the mergeFrom overloads.
 */
package appdynamics.pb;

public final class BackendCfg$BackendMatchRule$Module$Builder extends
    com.google.protobuf.GeneratedMessage.Builder<BackendCfg$BackendMatchRule$Module$Builder>
    implements BackendCfg$BackendMatchRule$ModuleOrBuilder {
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
   * Creates a top-level builder with no parent; create calls this.
   */
  private BackendCfg$BackendMatchRule$Module$Builder() {
    maybeForceBuilderInitialization();
  }

  /**
   * Creates a child builder whose changes notify the parent builder. The message's
   * newBuilderForType(parent) calls this.
   */
  BackendCfg$BackendMatchRule$Module$Builder(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    super(parent);
    maybeForceBuilderInitialization();
  }
  /**
   * When the library flag is on, both field builders are created at once, so nested edits are
   * tracked from the start.
   */
  private void maybeForceBuilderInitialization() {
    if (BackendCfg$BackendMatchRule$Module.useFieldBuilders()) {
      getNameFieldBuilder();
      getVersionFieldBuilder();
    }
  }
  static BackendCfg$BackendMatchRule$Module$Builder create() {
    return new BackendCfg$BackendMatchRule$Module$Builder();
  }

  /**
   * Resets both fields to the default condition (through the field builder where one exists) and
   * clears both presence bits. super.clear resets the unknown fields.
   */
  public BackendCfg$BackendMatchRule$Module$Builder clear() {
    super.clear();
    if (nameBuilder_ == null) {
      name_ = Common$StringMatchCondition.getDefaultInstance();
    } else {
      nameBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000001);
    if (versionBuilder_ == null) {
      version_ = Common$StringMatchCondition.getDefaultInstance();
    } else {
      versionBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  /**
   * Builds a partial message and merges it into a fresh builder, so the clone shares no field
   * builder with this one.
   */
  public BackendCfg$BackendMatchRule$Module$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public com.google.protobuf.Descriptors.Descriptor
      getDescriptorForType() {
    return BackendCfg.internal_static_appdynamics_pb_BackendMatchRule_Module_descriptor;
  }

  public BackendCfg$BackendMatchRule$Module getDefaultInstanceForType() {
    return BackendCfg$BackendMatchRule$Module.getDefaultInstance();
  }

  /**
   * Throws an uninitialized-message exception when a present condition is not initialized.
   * buildPartial skips that check.
   */
  public BackendCfg$BackendMatchRule$Module build() {
    BackendCfg$BackendMatchRule$Module result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Copies only bits 0x1 and 0x2, each only if it is set here. For example, a builder with
   * bitField0_ 0x2 yields a message where hasVersion is true and hasName is false. Values are
   * copied whether or not their bit is set.
   */
  public BackendCfg$BackendMatchRule$Module buildPartial() {
    BackendCfg$BackendMatchRule$Module result = new BackendCfg$BackendMatchRule$Module(this);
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
    onBuilt();
    return result;
  }

  /**
   * A message of the same type is merged field by field. Any other message goes through the
   * superclass's descriptor-based merge.
   */
  public BackendCfg$BackendMatchRule$Module$Builder mergeFrom(com.google.protobuf.Message other) {
    if (other instanceof BackendCfg$BackendMatchRule$Module) {
      return mergeFrom((BackendCfg$BackendMatchRule$Module)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public BackendCfg$BackendMatchRule$Module$Builder mergeFrom(BackendCfg$BackendMatchRule$Module other) {
    // The default instance has no present fields and no unknown fields, so merging it would change
    // nothing.
    if (other == BackendCfg$BackendMatchRule$Module.getDefaultInstance()) return this;
    // Only fields present in other are merged; absent ones leave this builder's values as they
    // are.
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
   * Applies the same rule as the message, but recomputes it on every call because builder state
   * can change.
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
   * If parsing fails part way, the finally block still merges whatever was read before the
   * exception propagates, so after a throw this builder may hold partial data.
   */
  public BackendCfg$BackendMatchRule$Module$Builder mergeFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    BackendCfg$BackendMatchRule$Module parsedMessage = null;
    try {
      parsedMessage = BackendCfg$BackendMatchRule$Module.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      parsedMessage = (BackendCfg$BackendMatchRule$Module) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Bit 0x1 is name and 0x2 is version. The set, merge and get...Builder methods set a bit; clear
   * and the clear methods remove it.
   */
  private int bitField0_;

  /**
   * Holds name while no field builder exists. It becomes null once nameBuilder_ is created, and
   * from then on nameBuilder_ holds the value.
   */
  private Common$StringMatchCondition name_ = Common$StringMatchCondition.getDefaultInstance();
  private com.google.protobuf.SingleFieldBuilder<
      Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder> nameBuilder_;
  public boolean hasName() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public Common$StringMatchCondition getName() {
    if (nameBuilder_ == null) {
      return name_;
    } else {
      return nameBuilder_.getMessage();
    }
  }
  /**
   * A null value is rejected when no field builder exists. In both branches the presence bit ends
   * up set.
   */
  public BackendCfg$BackendMatchRule$Module$Builder setName(Common$StringMatchCondition value) {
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
   * Builds the given builder immediately, so later changes to builderForValue don't reach this
   * field.
   */
  public BackendCfg$BackendMatchRule$Module$Builder setName(
      Common$StringMatchCondition$Builder builderForValue) {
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
   * Merges value into an existing name that is present and not the default instance; otherwise it
   * stores value outright. For example, with name unset, mergeName(v) stores v and sets bit 0x1.
   */
  public BackendCfg$BackendMatchRule$Module$Builder mergeName(Common$StringMatchCondition value) {
    if (nameBuilder_ == null) {
      if (((bitField0_ & 0x00000001) == 0x00000001) &&
          name_ != Common$StringMatchCondition.getDefaultInstance()) {
        name_ =
          Common$StringMatchCondition.newBuilder(name_).mergeFrom(value).buildPartial();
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
  public BackendCfg$BackendMatchRule$Module$Builder clearName() {
    if (nameBuilder_ == null) {
      name_ = Common$StringMatchCondition.getDefaultInstance();
      onChanged();
    } else {
      nameBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }
  /**
   * Sets the presence bit and switches name to field-builder mode, even if the caller never edits
   * the returned builder. After this call hasName returns true.
   */
  public Common$StringMatchCondition$Builder getNameBuilder() {
    bitField0_ |= 0x00000001;
    onChanged();
    return getNameFieldBuilder().getBuilder();
  }
  public Common$StringMatchConditionOrBuilder getNameOrBuilder() {
    if (nameBuilder_ != null) {
      return nameBuilder_.getMessageOrBuilder();
    } else {
      return name_;
    }
  }
  /**
   * Creates the field builder on first use, seeded from the current name_, then nulls name_ so
   * every later access goes through nameBuilder_. getParentForChildren makes edits in the nested
   * builder mark this builder as changed.
   */
  private com.google.protobuf.SingleFieldBuilder<
      Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder>
      getNameFieldBuilder() {
    if (nameBuilder_ == null) {
      nameBuilder_ = new com.google.protobuf.SingleFieldBuilder<
          Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder>(
              name_,
              getParentForChildren(),
              isClean());
      name_ = null;
    }
    return nameBuilder_;
  }

  /**
   * Version follows the same two-holder scheme as name, using presence bit 0x2.
   */
  private Common$StringMatchCondition version_ = Common$StringMatchCondition.getDefaultInstance();
  private com.google.protobuf.SingleFieldBuilder<
      Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder> versionBuilder_;
  public boolean hasVersion() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public Common$StringMatchCondition getVersion() {
    if (versionBuilder_ == null) {
      return version_;
    } else {
      return versionBuilder_.getMessage();
    }
  }
  public BackendCfg$BackendMatchRule$Module$Builder setVersion(Common$StringMatchCondition value) {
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
  public BackendCfg$BackendMatchRule$Module$Builder setVersion(
      Common$StringMatchCondition$Builder builderForValue) {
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
   * Follows the same rule as mergeName: it merges into a present, non-default version and
   * otherwise replaces it.
   */
  public BackendCfg$BackendMatchRule$Module$Builder mergeVersion(Common$StringMatchCondition value) {
    if (versionBuilder_ == null) {
      if (((bitField0_ & 0x00000002) == 0x00000002) &&
          version_ != Common$StringMatchCondition.getDefaultInstance()) {
        version_ =
          Common$StringMatchCondition.newBuilder(version_).mergeFrom(value).buildPartial();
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
  public BackendCfg$BackendMatchRule$Module$Builder clearVersion() {
    if (versionBuilder_ == null) {
      version_ = Common$StringMatchCondition.getDefaultInstance();
      onChanged();
    } else {
      versionBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }
  /**
   * Like getNameBuilder, this makes hasVersion true even if the returned builder is never edited.
   */
  public Common$StringMatchCondition$Builder getVersionBuilder() {
    bitField0_ |= 0x00000002;
    onChanged();
    return getVersionFieldBuilder().getBuilder();
  }
  public Common$StringMatchConditionOrBuilder getVersionOrBuilder() {
    if (versionBuilder_ != null) {
      return versionBuilder_.getMessageOrBuilder();
    } else {
      return version_;
    }
  }
  /**
   * After this call version_ is null and versionBuilder_ owns the value.
   */
  private com.google.protobuf.SingleFieldBuilder<
      Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder>
      getVersionFieldBuilder() {
    if (versionBuilder_ == null) {
      versionBuilder_ = new com.google.protobuf.SingleFieldBuilder<
          Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder>(
              version_,
              getParentForChildren(),
              isClean());
      version_ = null;
    }
    return versionBuilder_;
  }

}
