/*
 * A mutable builder for BackendCfg$BackendRule that holds a name, a priority, a correlation flag
 * and two optional nested messages, a match rule and a naming rule, each with a presence bit in
 * bitField0_. Setters and merges set the bit, and clear methods reset both the value and the bit.
 * Each nested message is stored either in a plain field or, once a SingleFieldBuilder exists for
 * it, only inside that builder, and every accessor branches on which mode is in use. buildPartial
 * copies values and bits into a new message, build adds the initialization check, and the
 * mergeFrom overloads fold another message or a parsed stream into the current state.
 */
package appdynamics.pb;

public final class BackendCfg$BackendRule$Builder extends
    com.google.protobuf.GeneratedMessage.Builder<BackendCfg$BackendRule$Builder>
    implements BackendCfg$BackendRuleOrBuilder {
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return BackendCfg.internal_static_appdynamics_pb_BackendRule_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return BackendCfg.internal_static_appdynamics_pb_BackendRule_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            BackendCfg$BackendRule.class, BackendCfg$BackendRule$Builder.class);
  }

  private BackendCfg$BackendRule$Builder() {
    maybeForceBuilderInitialization();
  }

  BackendCfg$BackendRule$Builder(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    super(parent);
    maybeForceBuilderInitialization();
  }
  /**
   * When useFieldBuilders is true, this creates both nested field builders up front, which also
   * sets matchRule_ and namingRule_ to null from then on.
   */
  private void maybeForceBuilderInitialization() {
    if (BackendCfg$BackendRule.useFieldBuilders()) {
      getMatchRuleFieldBuilder();
      getNamingRuleFieldBuilder();
    }
  }
  static BackendCfg$BackendRule$Builder create() {
    return new BackendCfg$BackendRule$Builder();
  }

  /**
   * Resets every field and its bit. For the nested messages, an existing field builder is cleared
   * in place, because the plain field is null in that mode and is not reassigned here.
   */
  public BackendCfg$BackendRule$Builder clear() {
    super.clear();
    name_ = "";
    bitField0_ = (bitField0_ & ~0x00000001);
    priority_ = 0;
    bitField0_ = (bitField0_ & ~0x00000002);
    correlationEnabled_ = false;
    bitField0_ = (bitField0_ & ~0x00000004);
    if (matchRuleBuilder_ == null) {
      matchRule_ = BackendCfg$BackendMatchRule.getDefaultInstance();
    } else {
      matchRuleBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000008);
    if (namingRuleBuilder_ == null) {
      namingRule_ = BackendCfg$BackendNamingRule.getDefaultInstance();
    } else {
      namingRuleBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000010);
    return this;
  }

  /**
   * Copies through buildPartial, so an uninitialized nested message does not throw. The copy
   * carries only fields whose bits are set, because mergeFrom copies just those.
   */
  public BackendCfg$BackendRule$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public com.google.protobuf.Descriptors.Descriptor
      getDescriptorForType() {
    return BackendCfg.internal_static_appdynamics_pb_BackendRule_descriptor;
  }

  public BackendCfg$BackendRule getDefaultInstanceForType() {
    return BackendCfg$BackendRule.getDefaultInstance();
  }

  /**
   * Works like buildPartial, but throws newUninitializedMessageException when the result's
   * isInitialized returns false.
   */
  public BackendCfg$BackendRule build() {
    BackendCfg$BackendRule result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Bits are copied one by one into to_bitField0_, while values are copied whether or not their
   * bit is set, so an unset field carries its default. For example, with only priority set to 7,
   * the result gets bitField0_ = 0x02 and priority_ = 7.
   */
  public BackendCfg$BackendRule buildPartial() {
    BackendCfg$BackendRule result = new BackendCfg$BackendRule(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.name_ = name_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.priority_ = priority_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.correlationEnabled_ = correlationEnabled_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    // A nested message that is being edited through a field builder is built at this point, so the
    // result holds a finished snapshot.
    if (matchRuleBuilder_ == null) {
      result.matchRule_ = matchRule_;
    } else {
      result.matchRule_ = matchRuleBuilder_.build();
    }
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    if (namingRuleBuilder_ == null) {
      result.namingRule_ = namingRule_;
    } else {
      result.namingRule_ = namingRuleBuilder_.build();
    }
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  /**
   * A BackendCfg$BackendRule takes the typed merge below; any other Message goes through the
   * reflection-based merge in the superclass.
   */
  public BackendCfg$BackendRule$Builder mergeFrom(com.google.protobuf.Message other) {
    if (other instanceof BackendCfg$BackendRule) {
      return mergeFrom((BackendCfg$BackendRule)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public BackendCfg$BackendRule$Builder mergeFrom(BackendCfg$BackendRule other) {
    // Merging the shared default instance would change nothing, so an identity check returns
    // early.
    if (other == BackendCfg$BackendRule.getDefaultInstance()) return this;
    // name_ is copied in whatever form it is stored, String or ByteString, without conversion, so
    // the bit is set here directly instead of going through setName.
    if (other.hasName()) {
      bitField0_ |= 0x00000001;
      name_ = other.name_;
      onChanged();
    }
    // Scalars present in other overwrite this builder's values, while nested messages are merged
    // field by field through mergeMatchRule and mergeNamingRule.
    if (other.hasPriority()) {
      setPriority(other.getPriority());
    }
    if (other.hasCorrelationEnabled()) {
      setCorrelationEnabled(other.getCorrelationEnabled());
    }
    if (other.hasMatchRule()) {
      mergeMatchRule(other.getMatchRule());
    }
    if (other.hasNamingRule()) {
      mergeNamingRule(other.getNamingRule());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * Only the two nested messages can fail this check, and only when they are present; the scalar
   * fields never make the builder uninitialized.
   */
  public final boolean isInitialized() {
    if (hasMatchRule()) {
      if (!getMatchRule().isInitialized()) {
        return false;
      }
    }
    if (hasNamingRule()) {
      if (!getNamingRule().isInitialized()) {
        return false;
      }
    }
    return true;
  }

  /**
   * Parses a whole message and then merges it. If parsing fails, the partly read message from the
   * exception is still merged in the finally block before the exception is rethrown, so this
   * builder keeps the fields read before the error.
   */
  public BackendCfg$BackendRule$Builder mergeFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    BackendCfg$BackendRule parsedMessage = null;
    try {
      parsedMessage = BackendCfg$BackendRule.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      parsedMessage = (BackendCfg$BackendRule) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * The bits are 0x01 name, 0x02 priority, 0x04 correlationEnabled, 0x08 matchRule and 0x10
   * namingRule.
   */
  private int bitField0_;

  /**
   * Holds either a String or a UTF-8 ByteString. getName and getNameBytes convert on demand and
   * store the converted form back into this field.
   */
  private java.lang.Object name_ = "";
  public boolean hasName() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * For example, after setNameBytes the first getName decodes the bytes and stores the String; a
   * later getNameBytes re-encodes it and stores a ByteString again.
   */
  public String getName() {
    java.lang.Object ref = name_;
    if (!(ref instanceof String)) {
      String s = ((com.google.protobuf.ByteString) ref)
          .toStringUtf8();
      name_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public com.google.protobuf.ByteString
      getNameBytes() {
    java.lang.Object ref = name_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b =
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      name_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }
  /**
   * A null value is rejected with NullPointerException before the bit is touched.
   */
  public BackendCfg$BackendRule$Builder setName(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    name_ = value;
    onChanged();
    return this;
  }
  /**
   * Clears the bit and restores whatever name the default message carries.
   */
  public BackendCfg$BackendRule$Builder clearName() {
    bitField0_ = (bitField0_ & ~0x00000001);
    name_ = BackendCfg$BackendRule.getDefaultInstance().getName();
    onChanged();
    return this;
  }
  public BackendCfg$BackendRule$Builder setNameBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    name_ = value;
    onChanged();
    return this;
  }

  private int priority_ = 0;
  public boolean hasPriority() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public int getPriority() {
    return priority_;
  }
  /**
   * The bit is set even for 0, so hasPriority can tell an explicit setPriority(0) from a priority
   * that was never set; clearPriority makes it false again.
   */
  public BackendCfg$BackendRule$Builder setPriority(int value) {
    bitField0_ |= 0x00000002;
    priority_ = value;
    onChanged();
    return this;
  }
  public BackendCfg$BackendRule$Builder clearPriority() {
    bitField0_ = (bitField0_ & ~0x00000002);
    priority_ = 0;
    onChanged();
    return this;
  }

  private boolean correlationEnabled_ = false;
  public boolean hasCorrelationEnabled() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public boolean getCorrelationEnabled() {
    return correlationEnabled_;
  }
  public BackendCfg$BackendRule$Builder setCorrelationEnabled(boolean value) {
    bitField0_ |= 0x00000004;
    correlationEnabled_ = value;
    onChanged();
    return this;
  }
  public BackendCfg$BackendRule$Builder clearCorrelationEnabled() {
    bitField0_ = (bitField0_ & ~0x00000004);
    correlationEnabled_ = false;
    onChanged();
    return this;
  }

  /**
   * At most one of matchRule_ and matchRuleBuilder_ is in use. Once getMatchRuleFieldBuilder
   * creates the builder, matchRule_ stays null and every accessor below reads or writes through
   * the builder.
   */
  private BackendCfg$BackendMatchRule matchRule_ = BackendCfg$BackendMatchRule.getDefaultInstance();
  private com.google.protobuf.SingleFieldBuilder<
      BackendCfg$BackendMatchRule, BackendCfg$BackendMatchRule$Builder, BackendCfg$BackendMatchRuleOrBuilder> matchRuleBuilder_;
  public boolean hasMatchRule() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public BackendCfg$BackendMatchRule getMatchRule() {
    if (matchRuleBuilder_ == null) {
      return matchRule_;
    } else {
      return matchRuleBuilder_.getMessage();
    }
  }
  /**
   * The null check runs here only when no field builder exists; otherwise the value is passed to
   * matchRuleBuilder_.setMessage.
   */
  public BackendCfg$BackendRule$Builder setMatchRule(BackendCfg$BackendMatchRule value) {
    if (matchRuleBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      matchRule_ = value;
      onChanged();
    } else {
      matchRuleBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000008;
    return this;
  }
  /**
   * Stores builderForValue.build() as a snapshot, so later edits to builderForValue do not reach
   * this builder.
   */
  public BackendCfg$BackendRule$Builder setMatchRule(
      BackendCfg$BackendMatchRule$Builder builderForValue) {
    if (matchRuleBuilder_ == null) {
      matchRule_ = builderForValue.build();
      onChanged();
    } else {
      matchRuleBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000008;
    return this;
  }
  /**
   * Merges into the current value only when the bit is set and the value is not the shared default
   * instance; otherwise the argument replaces it, which gives the same result without a copy. For
   * example, on a fresh builder, mergeMatchRule(x) stores x itself.
   */
  public BackendCfg$BackendRule$Builder mergeMatchRule(BackendCfg$BackendMatchRule value) {
    if (matchRuleBuilder_ == null) {
      if (((bitField0_ & 0x00000008) == 0x00000008) &&
          matchRule_ != BackendCfg$BackendMatchRule.getDefaultInstance()) {
        matchRule_ =
          BackendCfg$BackendMatchRule.newBuilder(matchRule_).mergeFrom(value).buildPartial();
      } else {
        matchRule_ = value;
      }
      onChanged();
    } else {
      matchRuleBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000008;
    return this;
  }
  public BackendCfg$BackendRule$Builder clearMatchRule() {
    if (matchRuleBuilder_ == null) {
      matchRule_ = BackendCfg$BackendMatchRule.getDefaultInstance();
      onChanged();
    } else {
      matchRuleBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000008);
    return this;
  }
  /**
   * Switches to field-builder mode and sets the bit before returning, so hasMatchRule becomes true
   * even if the caller changes nothing on the returned builder.
   */
  public BackendCfg$BackendMatchRule$Builder getMatchRuleBuilder() {
    bitField0_ |= 0x00000008;
    onChanged();
    return getMatchRuleFieldBuilder().getBuilder();
  }
  /**
   * Unlike getMatchRuleBuilder, this neither creates a field builder nor sets the bit.
   */
  public BackendCfg$BackendMatchRuleOrBuilder getMatchRuleOrBuilder() {
    if (matchRuleBuilder_ != null) {
      return matchRuleBuilder_.getMessageOrBuilder();
    } else {
      return matchRule_;
    }
  }
  /**
   * Creates the field builder lazily from the current matchRule_ and then nulls the plain field,
   * so the field builder becomes the only holder of the value. getParentForChildren and isClean
   * tie the new builder to this builder's change tracking.
   */
  private com.google.protobuf.SingleFieldBuilder<
      BackendCfg$BackendMatchRule, BackendCfg$BackendMatchRule$Builder, BackendCfg$BackendMatchRuleOrBuilder>
      getMatchRuleFieldBuilder() {
    if (matchRuleBuilder_ == null) {
      matchRuleBuilder_ = new com.google.protobuf.SingleFieldBuilder<
          BackendCfg$BackendMatchRule, BackendCfg$BackendMatchRule$Builder, BackendCfg$BackendMatchRuleOrBuilder>(
              matchRule_,
              getParentForChildren(),
              isClean());
      matchRule_ = null;
    }
    return matchRuleBuilder_;
  }

  /**
   * Uses the same two-mode storage as the match rule, under bit 0x10.
   */
  private BackendCfg$BackendNamingRule namingRule_ = BackendCfg$BackendNamingRule.getDefaultInstance();
  private com.google.protobuf.SingleFieldBuilder<
      BackendCfg$BackendNamingRule, BackendCfg$BackendNamingRule$Builder, BackendCfg$BackendNamingRuleOrBuilder> namingRuleBuilder_;
  public boolean hasNamingRule() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public BackendCfg$BackendNamingRule getNamingRule() {
    if (namingRuleBuilder_ == null) {
      return namingRule_;
    } else {
      return namingRuleBuilder_.getMessage();
    }
  }
  public BackendCfg$BackendRule$Builder setNamingRule(BackendCfg$BackendNamingRule value) {
    if (namingRuleBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      namingRule_ = value;
      onChanged();
    } else {
      namingRuleBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000010;
    return this;
  }
  public BackendCfg$BackendRule$Builder setNamingRule(
      BackendCfg$BackendNamingRule$Builder builderForValue) {
    if (namingRuleBuilder_ == null) {
      namingRule_ = builderForValue.build();
      onChanged();
    } else {
      namingRuleBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000010;
    return this;
  }
  /**
   * Follows the same rule as mergeMatchRule: a real merge happens only into a present, non-default
   * value.
   */
  public BackendCfg$BackendRule$Builder mergeNamingRule(BackendCfg$BackendNamingRule value) {
    if (namingRuleBuilder_ == null) {
      if (((bitField0_ & 0x00000010) == 0x00000010) &&
          namingRule_ != BackendCfg$BackendNamingRule.getDefaultInstance()) {
        namingRule_ =
          BackendCfg$BackendNamingRule.newBuilder(namingRule_).mergeFrom(value).buildPartial();
      } else {
        namingRule_ = value;
      }
      onChanged();
    } else {
      namingRuleBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000010;
    return this;
  }
  /**
   * An existing field builder is cleared in place, because namingRule_ is null in that mode.
   */
  public BackendCfg$BackendRule$Builder clearNamingRule() {
    if (namingRuleBuilder_ == null) {
      namingRule_ = BackendCfg$BackendNamingRule.getDefaultInstance();
      onChanged();
    } else {
      namingRuleBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000010);
    return this;
  }
  /**
   * Sets bit 0x10 and forces field-builder mode, as getMatchRuleBuilder does for the match rule.
   */
  public BackendCfg$BackendNamingRule$Builder getNamingRuleBuilder() {
    bitField0_ |= 0x00000010;
    onChanged();
    return getNamingRuleFieldBuilder().getBuilder();
  }
  public BackendCfg$BackendNamingRuleOrBuilder getNamingRuleOrBuilder() {
    if (namingRuleBuilder_ != null) {
      return namingRuleBuilder_.getMessageOrBuilder();
    } else {
      return namingRule_;
    }
  }
  /**
   * Creates the field builder lazily and nulls namingRule_, just as getMatchRuleFieldBuilder does
   * for the match rule.
   */
  private com.google.protobuf.SingleFieldBuilder<
      BackendCfg$BackendNamingRule, BackendCfg$BackendNamingRule$Builder, BackendCfg$BackendNamingRuleOrBuilder>
      getNamingRuleFieldBuilder() {
    if (namingRuleBuilder_ == null) {
      namingRuleBuilder_ = new com.google.protobuf.SingleFieldBuilder<
          BackendCfg$BackendNamingRule, BackendCfg$BackendNamingRule$Builder, BackendCfg$BackendNamingRuleOrBuilder>(
              namingRule_,
              getParentForChildren(),
              isClean());
      namingRule_ = null;
    }
    return namingRuleBuilder_;
  }

}
