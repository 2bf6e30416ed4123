/*
 * Mutable builder for the custom-match message, whose only field is an optional entry-point match
 * condition, marked present by bit 0x1 of bitField0_. The value sits in match_ until a nested
 * builder is requested; from then on matchBuilder_ owns it and match_ is null, so getters, setters
 * and buildPartial each branch on whether matchBuilder_ exists. build adds an initialization check
 * on top of buildPartial, and stream input is parsed by the message's PARSER and then merged here.
 */
package appdynamics.pb;

public final class TransactionMatchPointConfig$MatchPointConfig$CustomMatch$Builder extends
    com.google.protobuf.GeneratedMessage.Builder<TransactionMatchPointConfig$MatchPointConfig$CustomMatch$Builder>
    implements TransactionMatchPointConfig$MatchPointConfig$CustomMatchOrBuilder {
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_MatchPointConfig_CustomMatch_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_MatchPointConfig_CustomMatch_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            TransactionMatchPointConfig$MatchPointConfig$CustomMatch.class, TransactionMatchPointConfig$MatchPointConfig$CustomMatch$Builder.class);
  }

  /**
   * Reached through create(); when field builders are forced on, the nested match builder is made
   * at construction.
   */
  private TransactionMatchPointConfig$MatchPointConfig$CustomMatch$Builder() {
    maybeForceBuilderInitialization();
  }

  TransactionMatchPointConfig$MatchPointConfig$CustomMatch$Builder(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    super(parent);
    maybeForceBuilderInitialization();
  }
  private void maybeForceBuilderInitialization() {
    if (TransactionMatchPointConfig$MatchPointConfig$CustomMatch.useFieldBuilders()) {
      getMatchFieldBuilder();
    }
  }
  static TransactionMatchPointConfig$MatchPointConfig$CustomMatch$Builder create() {
    return new TransactionMatchPointConfig$MatchPointConfig$CustomMatch$Builder();
  }

  /**
   * Resets the match to its default and clears the presence bit; an existing nested builder is
   * cleared in place rather than replaced.
   */
  public TransactionMatchPointConfig$MatchPointConfig$CustomMatch$Builder clear() {
    super.clear();
    if (matchBuilder_ == null) {
      match_ = TransactionMatchPointConfig$EntryPointMatchCondition.getDefaultInstance();
    } else {
      matchBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  /**
   * Copies via buildPartial, so cloning works even when the match condition is uninitialized.
   */
  public TransactionMatchPointConfig$MatchPointConfig$CustomMatch$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public com.google.protobuf.Descriptors.Descriptor
      getDescriptorForType() {
    return TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_MatchPointConfig_CustomMatch_descriptor;
  }

  public TransactionMatchPointConfig$MatchPointConfig$CustomMatch getDefaultInstanceForType() {
    return TransactionMatchPointConfig$MatchPointConfig$CustomMatch.getDefaultInstance();
  }

  /**
   * Throws only when a match is set but not itself initialized; buildPartial skips that check.
   */
  public TransactionMatchPointConfig$MatchPointConfig$CustomMatch build() {
    TransactionMatchPointConfig$MatchPointConfig$CustomMatch result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Only bit 0x1 is carried over. With a nested builder active, its current content is built into
   * an immutable message, so later edits to that builder do not alter the result.
   */
  public TransactionMatchPointConfig$MatchPointConfig$CustomMatch buildPartial() {
    TransactionMatchPointConfig$MatchPointConfig$CustomMatch result = new TransactionMatchPointConfig$MatchPointConfig$CustomMatch(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    if (matchBuilder_ == null) {
      result.match_ = match_;
    } else {
      result.match_ = matchBuilder_.build();
    }
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  /**
   * Messages of any other type fall back to the base class's descriptor-driven merge.
   */
  public TransactionMatchPointConfig$MatchPointConfig$CustomMatch$Builder mergeFrom(com.google.protobuf.Message other) {
    if (other instanceof TransactionMatchPointConfig$MatchPointConfig$CustomMatch) {
      return mergeFrom((TransactionMatchPointConfig$MatchPointConfig$CustomMatch)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  /**
   * Merging the default instance is a no-op, checked by identity; a match set in other is merged
   * into the existing one rather than replacing it.
   */
  public TransactionMatchPointConfig$MatchPointConfig$CustomMatch$Builder mergeFrom(TransactionMatchPointConfig$MatchPointConfig$CustomMatch other) {
    if (other == TransactionMatchPointConfig$MatchPointConfig$CustomMatch.getDefaultInstance()) return this;
    if (other.hasMatch()) {
      mergeMatch(other.getMatch());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    if (hasMatch()) {
      if (!getMatch().isInitialized()) {
        return false;
      }
    }
    return true;
  }

  /**
   * When parsing fails partway, the fields read so far are still merged in the finally block
   * before the exception propagates, so this builder may hold partial data after a throw.
   */
  public TransactionMatchPointConfig$MatchPointConfig$CustomMatch$Builder mergeFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    TransactionMatchPointConfig$MatchPointConfig$CustomMatch parsedMessage = null;
    try {
      parsedMessage = TransactionMatchPointConfig$MatchPointConfig$CustomMatch.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      parsedMessage = (TransactionMatchPointConfig$MatchPointConfig$CustomMatch) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Presence mask; only bit 0x1, for the match field, is used.
   */
  private int bitField0_;

  /**
   * Null while matchBuilder_ exists, because the nested builder then owns the value.
   */
  private TransactionMatchPointConfig$EntryPointMatchCondition match_ = TransactionMatchPointConfig$EntryPointMatchCondition.getDefaultInstance();
  private com.google.protobuf.SingleFieldBuilder<
      TransactionMatchPointConfig$EntryPointMatchCondition, TransactionMatchPointConfig$EntryPointMatchCondition$Builder, TransactionMatchPointConfig$EntryPointMatchConditionOrBuilder> matchBuilder_;
  public boolean hasMatch() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public TransactionMatchPointConfig$EntryPointMatchCondition getMatch() {
    if (matchBuilder_ == null) {
      return match_;
    } else {
      return matchBuilder_.getMessage();
    }
  }
  /**
   * Null is rejected only on the plain path; with a nested builder, the value goes to setMessage.
   */
  public TransactionMatchPointConfig$MatchPointConfig$CustomMatch$Builder setMatch(TransactionMatchPointConfig$EntryPointMatchCondition value) {
    if (matchBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      match_ = value;
      onChanged();
    } else {
      matchBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  /**
   * Builds builderForValue immediately, so its later edits are not seen here; that build throws if
   * it is uninitialized.
   */
  public TransactionMatchPointConfig$MatchPointConfig$CustomMatch$Builder setMatch(
      TransactionMatchPointConfig$EntryPointMatchCondition$Builder builderForValue) {
    if (matchBuilder_ == null) {
      match_ = builderForValue.build();
      onChanged();
    } else {
      matchBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  /**
   * If a non-default match is already present, value is merged into it by protobuf merge rules,
   * with fields set in value taking precedence; otherwise value replaces it. The presence bit is
   * set either way.
   */
  public TransactionMatchPointConfig$MatchPointConfig$CustomMatch$Builder mergeMatch(TransactionMatchPointConfig$EntryPointMatchCondition value) {
    if (matchBuilder_ == null) {
      if (((bitField0_ & 0x00000001) == 0x00000001) &&
          match_ != TransactionMatchPointConfig$EntryPointMatchCondition.getDefaultInstance()) {
        match_ =
          TransactionMatchPointConfig$EntryPointMatchCondition.newBuilder(match_).mergeFrom(value).buildPartial();
      } else {
        match_ = value;
      }
      onChanged();
    } else {
      matchBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  /**
   * Restores the default condition and drops the presence bit; a nested builder is cleared rather
   * than discarded.
   */
  public TransactionMatchPointConfig$MatchPointConfig$CustomMatch$Builder clearMatch() {
    if (matchBuilder_ == null) {
      match_ = TransactionMatchPointConfig$EntryPointMatchCondition.getDefaultInstance();
      onChanged();
    } else {
      matchBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }
  /**
   * Marks the field present before returning, so just fetching the nested builder makes hasMatch
   * true even if nothing is edited.
   */
  public TransactionMatchPointConfig$EntryPointMatchCondition$Builder getMatchBuilder() {
    bitField0_ |= 0x00000001;
    onChanged();
    return getMatchFieldBuilder().getBuilder();
  }
  /**
   * Uses the nested builder's view when one exists, which avoids building a message.
   */
  public TransactionMatchPointConfig$EntryPointMatchConditionOrBuilder getMatchOrBuilder() {
    if (matchBuilder_ != null) {
      return matchBuilder_.getMessageOrBuilder();
    } else {
      return match_;
    }
  }
  /**
   * On first call, switches storage to a nested builder seeded with the current match, this
   * builder's parent link and clean state. match_ is then nulled so only one copy exists, and
   * later reads go through matchBuilder_.
   */
  private com.google.protobuf.SingleFieldBuilder<
      TransactionMatchPointConfig$EntryPointMatchCondition, TransactionMatchPointConfig$EntryPointMatchCondition$Builder, TransactionMatchPointConfig$EntryPointMatchConditionOrBuilder>
      getMatchFieldBuilder() {
    if (matchBuilder_ == null) {
      matchBuilder_ = new com.google.protobuf.SingleFieldBuilder<
          TransactionMatchPointConfig$EntryPointMatchCondition, TransactionMatchPointConfig$EntryPointMatchCondition$Builder, TransactionMatchPointConfig$EntryPointMatchConditionOrBuilder>(
              match_,
              getParentForChildren(),
              isClean());
      match_ = null;
    }
    return matchBuilder_;
  }

}
