/*
 * Mutable builder for an expression node: an optional type enum defaulting to ENTITY plus seven
 * optional sub-messages, an entity value and the Caller, StringMatch, Split, RegexCapture, Merge
 * and And operators. Each sub-message lives either in a plain message field or, once a nested
 * builder is requested, in a lazily created SingleFieldBuilder, and the plain field is then set to
 * null so only one holder remains. bitField0_ tracks presence: 0x1 type, then 0x2 through 0x80 for
 * the sub-messages in declaration order. buildPartial copies values and set bits into a new
 * message, and build also requires every present sub-message to be initialized.
 */
package appdynamics.pb;

public final class Instrumentation$ExpressionNode$Builder extends
    com.google.protobuf.GeneratedMessage.Builder<Instrumentation$ExpressionNode$Builder>
    implements Instrumentation$ExpressionNodeOrBuilder {
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return Instrumentation.internal_static_appdynamics_pb_ExpressionNode_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Instrumentation.internal_static_appdynamics_pb_ExpressionNode_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Instrumentation$ExpressionNode.class, Instrumentation$ExpressionNode$Builder.class);
  }

  private Instrumentation$ExpressionNode$Builder() {
    maybeForceBuilderInitialization();
  }

  Instrumentation$ExpressionNode$Builder(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    super(parent);
    maybeForceBuilderInitialization();
  }
  /**
   * When Instrumentation$ExpressionNode.useFieldBuilders() returns true, all seven field builders
   * are made up front; otherwise each appears on first use through its get*FieldBuilder.
   */
  private void maybeForceBuilderInitialization() {
    if (Instrumentation$ExpressionNode.useFieldBuilders()) {
      getEntityValueFieldBuilder();
      getCallerOpFieldBuilder();
      getStringMatchOpFieldBuilder();
      getSplitOpFieldBuilder();
      getRegexCaptureOpFieldBuilder();
      getMergeOpFieldBuilder();
      getAndOpFieldBuilder();
    }
  }
  static Instrumentation$ExpressionNode$Builder create() {
    return new Instrumentation$ExpressionNode$Builder();
  }

  /**
   * Resets type to ENTITY and each sub-message to its default, clearing its bit, so a mask of 0xFF
   * ends as 0; a sub-message that already has a field builder is cleared through it, leaving that
   * builder attached and usable.
   */
  public Instrumentation$ExpressionNode$Builder clear() {
    super.clear();
    type_ = Instrumentation$ExpressionNode$Type.ENTITY;
    bitField0_ = (bitField0_ & ~0x00000001);
    if (entityValueBuilder_ == null) {
      entityValue_ = Instrumentation$EntityCollector.getDefaultInstance();
    } else {
      entityValueBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000002);
    if (callerOpBuilder_ == null) {
      callerOp_ = Instrumentation$Operator$Caller.getDefaultInstance();
    } else {
      callerOpBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000004);
    if (stringMatchOpBuilder_ == null) {
      stringMatchOp_ = Instrumentation$Operator$StringMatch.getDefaultInstance();
    } else {
      stringMatchOpBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000008);
    if (splitOpBuilder_ == null) {
      splitOp_ = Instrumentation$Operator$Split.getDefaultInstance();
    } else {
      splitOpBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000010);
    if (regexCaptureOpBuilder_ == null) {
      regexCaptureOp_ = Instrumentation$Operator$RegexCapture.getDefaultInstance();
    } else {
      regexCaptureOpBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000020);
    if (mergeOpBuilder_ == null) {
      mergeOp_ = Instrumentation$Operator$Merge.getDefaultInstance();
    } else {
      mergeOpBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000040);
    if (andOpBuilder_ == null) {
      andOp_ = Instrumentation$Operator$And.getDefaultInstance();
    } else {
      andOpBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000080);
    return this;
  }

  /**
   * The clone receives built sub-messages, not this builder's nested builders, so editing one
   * builder leaves the other unchanged.
   */
  public Instrumentation$ExpressionNode$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public com.google.protobuf.Descriptors.Descriptor
      getDescriptorForType() {
    return Instrumentation.internal_static_appdynamics_pb_ExpressionNode_descriptor;
  }

  public Instrumentation$ExpressionNode getDefaultInstanceForType() {
    return Instrumentation$ExpressionNode.getDefaultInstance();
  }

  /**
   * Throws through newUninitializedMessageException when the built message's isInitialized returns
   * false.
   */
  public Instrumentation$ExpressionNode build() {
    Instrumentation$ExpressionNode result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Every sub-message value is copied whether or not its bit is set, taken from the field builder
   * via build() when one exists and from the plain field otherwise; only set bits carry over. With
   * bitField0_ = 0x03 the result has type and entity value present and the other six holding their
   * default values.
   */
  public Instrumentation$ExpressionNode buildPartial() {
    Instrumentation$ExpressionNode result = new Instrumentation$ExpressionNode(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.type_ = type_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    if (entityValueBuilder_ == null) {
      result.entityValue_ = entityValue_;
    } else {
      result.entityValue_ = entityValueBuilder_.build();
    }
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    if (callerOpBuilder_ == null) {
      result.callerOp_ = callerOp_;
    } else {
      result.callerOp_ = callerOpBuilder_.build();
    }
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    if (stringMatchOpBuilder_ == null) {
      result.stringMatchOp_ = stringMatchOp_;
    } else {
      result.stringMatchOp_ = stringMatchOpBuilder_.build();
    }
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    if (splitOpBuilder_ == null) {
      result.splitOp_ = splitOp_;
    } else {
      result.splitOp_ = splitOpBuilder_.build();
    }
    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
      to_bitField0_ |= 0x00000020;
    }
    if (regexCaptureOpBuilder_ == null) {
      result.regexCaptureOp_ = regexCaptureOp_;
    } else {
      result.regexCaptureOp_ = regexCaptureOpBuilder_.build();
    }
    if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
      to_bitField0_ |= 0x00000040;
    }
    if (mergeOpBuilder_ == null) {
      result.mergeOp_ = mergeOp_;
    } else {
      result.mergeOp_ = mergeOpBuilder_.build();
    }
    if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
      to_bitField0_ |= 0x00000080;
    }
    if (andOpBuilder_ == null) {
      result.andOp_ = andOp_;
    } else {
      result.andOp_ = andOpBuilder_.build();
    }
    // The result's mask is assembled bit by bit from the builder's, so no stray bits beyond 0xFF
    // are copied.
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  /**
   * Another expression node takes the typed path; any other message type goes through the
   * reflective merge of the superclass.
   */
  public Instrumentation$ExpressionNode$Builder mergeFrom(com.google.protobuf.Message other) {
    if (other instanceof Instrumentation$ExpressionNode) {
      return mergeFrom((Instrumentation$ExpressionNode)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  /**
   * Type is overwritten, while each present sub-message is merged field by field through its
   * merge* method rather than replaced; unknown fields are appended.
   */
  public Instrumentation$ExpressionNode$Builder mergeFrom(Instrumentation$ExpressionNode other) {
    if (other == Instrumentation$ExpressionNode.getDefaultInstance()) return this;
    if (other.hasType()) {
      setType(other.getType());
    }
    if (other.hasEntityValue()) {
      mergeEntityValue(other.getEntityValue());
    }
    if (other.hasCallerOp()) {
      mergeCallerOp(other.getCallerOp());
    }
    if (other.hasStringMatchOp()) {
      mergeStringMatchOp(other.getStringMatchOp());
    }
    if (other.hasSplitOp()) {
      mergeSplitOp(other.getSplitOp());
    }
    if (other.hasRegexCaptureOp()) {
      mergeRegexCaptureOp(other.getRegexCaptureOp());
    }
    if (other.hasMergeOp()) {
      mergeMergeOp(other.getMergeOp());
    }
    if (other.hasAndOp()) {
      mergeAndOp(other.getAndOp());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * Checks only present sub-messages, in declaration order, stopping at the first one that reports
   * itself uninitialized; with no sub-message set the builder is always ready.
   */
  public final boolean isInitialized() {
    if (hasEntityValue()) {
      if (!getEntityValue().isInitialized()) {
        return false;
      }
    }
    if (hasCallerOp()) {
      if (!getCallerOp().isInitialized()) {
        return false;
      }
    }
    if (hasStringMatchOp()) {
      if (!getStringMatchOp().isInitialized()) {
        return false;
      }
    }
    if (hasSplitOp()) {
      if (!getSplitOp().isInitialized()) {
        return false;
      }
    }
    if (hasRegexCaptureOp()) {
      if (!getRegexCaptureOp().isInitialized()) {
        return false;
      }
    }
    if (hasMergeOp()) {
      if (!getMergeOp().isInitialized()) {
        return false;
      }
    }
    if (hasAndOp()) {
      if (!getAndOp().isInitialized()) {
        return false;
      }
    }
    return true;
  }

  /**
   * The finally block merges whatever was parsed before a failure and the exception still
   * propagates, so this builder can be left holding partial input.
   */
  public Instrumentation$ExpressionNode$Builder mergeFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    Instrumentation$ExpressionNode parsedMessage = null;
    try {
      parsedMessage = Instrumentation$ExpressionNode.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      parsedMessage = (Instrumentation$ExpressionNode) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * The only record of which fields were set, since unset sub-messages still hold default
   * instances.
   */
  private int bitField0_;

  private Instrumentation$ExpressionNode$Type type_ = Instrumentation$ExpressionNode$Type.ENTITY;
  public boolean hasType() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public Instrumentation$ExpressionNode$Type getType() {
    return type_;
  }
  /**
   * Null is refused; clearType is the way back to the unset ENTITY default.
   */
  public Instrumentation$ExpressionNode$Builder setType(Instrumentation$ExpressionNode$Type value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    type_ = value;
    onChanged();
    return this;
  }
  public Instrumentation$ExpressionNode$Builder clearType() {
    bitField0_ = (bitField0_ & ~0x00000001);
    type_ = Instrumentation$ExpressionNode$Type.ENTITY;
    onChanged();
    return this;
  }

  /**
   * Plain storage for the entity value, used until getEntityValueFieldBuilder moves it into
   * entityValueBuilder_ and sets this to null; after that every access goes through the field
   * builder.
   */
  private Instrumentation$EntityCollector entityValue_ = Instrumentation$EntityCollector.getDefaultInstance();
  private com.google.protobuf.SingleFieldBuilder<
      Instrumentation$EntityCollector, Instrumentation$EntityCollector$Builder, Instrumentation$EntityCollectorOrBuilder> entityValueBuilder_;
  public boolean hasEntityValue() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * Reads whichever storage is active, so it works before and after the field builder exists.
   */
  public Instrumentation$EntityCollector getEntityValue() {
    if (entityValueBuilder_ == null) {
      return entityValue_;
    } else {
      return entityValueBuilder_.getMessage();
    }
  }
  /**
   * The null check guards only the plain-field path; once a field builder exists the value is
   * handed to it instead.
   */
  public Instrumentation$ExpressionNode$Builder setEntityValue(Instrumentation$EntityCollector value) {
    if (entityValueBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      entityValue_ = value;
      onChanged();
    } else {
      entityValueBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000002;
    return this;
  }
  /**
   * Finishes the given builder with build() and stores the result, so later edits to that builder
   * do not reach this field; a null argument fails on the build() call.
   */
  public Instrumentation$ExpressionNode$Builder setEntityValue(
      Instrumentation$EntityCollector$Builder builderForValue) {
    if (entityValueBuilder_ == null) {
      entityValue_ = builderForValue.build();
      onChanged();
    } else {
      entityValueBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000002;
    return this;
  }
  /**
   * Merges field by field into an existing non-default value: a stored collector with type
   * PARAMETER merged with one holding only parameterIndex 2 yields PARAMETER with index 2. When
   * the bit is unset or the stored value is the default instance, the incoming message is stored
   * as is.
   */
  public Instrumentation$ExpressionNode$Builder mergeEntityValue(Instrumentation$EntityCollector value) {
    if (entityValueBuilder_ == null) {
      if (((bitField0_ & 0x00000002) == 0x00000002) &&
          entityValue_ != Instrumentation$EntityCollector.getDefaultInstance()) {
        entityValue_ =
          Instrumentation$EntityCollector.newBuilder(entityValue_).mergeFrom(value).buildPartial();
      } else {
        entityValue_ = value;
      }
      onChanged();
    } else {
      entityValueBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000002;
    return this;
  }
  /**
   * Keeps an existing field builder attached and only empties it, then drops bit 0x2.
   */
  public Instrumentation$ExpressionNode$Builder clearEntityValue() {
    if (entityValueBuilder_ == null) {
      entityValue_ = Instrumentation$EntityCollector.getDefaultInstance();
      onChanged();
    } else {
      entityValueBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }
  /**
   * Sets bit 0x2 and notifies before returning the nested builder, so the entity value counts as
   * present even if the caller never edits it; from then on the field builder owns the value.
   */
  public Instrumentation$EntityCollector$Builder getEntityValueBuilder() {
    bitField0_ |= 0x00000002;
    onChanged();
    return getEntityValueFieldBuilder().getBuilder();
  }
  /**
   * Returns the field builder's live view when one exists, else the stored message, without
   * forcing a field builder into existence.
   */
  public Instrumentation$EntityCollectorOrBuilder getEntityValueOrBuilder() {
    if (entityValueBuilder_ != null) {
      return entityValueBuilder_.getMessageOrBuilder();
    } else {
      return entityValue_;
    }
  }
  /**
   * Created at most once, seeded with the current plain value, with this builder as its parent and
   * this builder's isClean() state passed along.
   */
  private com.google.protobuf.SingleFieldBuilder<
      Instrumentation$EntityCollector, Instrumentation$EntityCollector$Builder, Instrumentation$EntityCollectorOrBuilder>
      getEntityValueFieldBuilder() {
    if (entityValueBuilder_ == null) {
      entityValueBuilder_ = new com.google.protobuf.SingleFieldBuilder<
          Instrumentation$EntityCollector, Instrumentation$EntityCollector$Builder, Instrumentation$EntityCollectorOrBuilder>(
              entityValue_,
              getParentForChildren(),
              isClean());
      // From here on the plain field stays null, which is why every accessor tests
      // entityValueBuilder_ first.
      entityValue_ = null;
    }
    return entityValueBuilder_;
  }

  /**
   * Caller operator storage under bit 0x4, following the same plain-field or field-builder scheme
   * as the entity value.
   */
  private Instrumentation$Operator$Caller callerOp_ = Instrumentation$Operator$Caller.getDefaultInstance();
  private com.google.protobuf.SingleFieldBuilder<
      Instrumentation$Operator$Caller, Instrumentation$Operator$Caller$Builder, Instrumentation$Operator$CallerOrBuilder> callerOpBuilder_;
  public boolean hasCallerOp() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public Instrumentation$Operator$Caller getCallerOp() {
    if (callerOpBuilder_ == null) {
      return callerOp_;
    } else {
      return callerOpBuilder_.getMessage();
    }
  }
  public Instrumentation$ExpressionNode$Builder setCallerOp(Instrumentation$Operator$Caller value) {
    if (callerOpBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      callerOp_ = value;
      onChanged();
    } else {
      callerOpBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000004;
    return this;
  }
  /**
   * Stores a finished copy of the given builder, so that builder's later edits stay out of this
   * field.
   */
  public Instrumentation$ExpressionNode$Builder setCallerOp(
      Instrumentation$Operator$Caller$Builder builderForValue) {
    if (callerOpBuilder_ == null) {
      callerOp_ = builderForValue.build();
      onChanged();
    } else {
      callerOpBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000004;
    return this;
  }
  /**
   * Same merge rule as mergeEntityValue: field by field only when a non-default value is already
   * set, otherwise the incoming message is stored directly.
   */
  public Instrumentation$ExpressionNode$Builder mergeCallerOp(Instrumentation$Operator$Caller value) {
    if (callerOpBuilder_ == null) {
      if (((bitField0_ & 0x00000004) == 0x00000004) &&
          callerOp_ != Instrumentation$Operator$Caller.getDefaultInstance()) {
        callerOp_ =
          Instrumentation$Operator$Caller.newBuilder(callerOp_).mergeFrom(value).buildPartial();
      } else {
        callerOp_ = value;
      }
      onChanged();
    } else {
      callerOpBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000004;
    return this;
  }
  /**
   * Clearing drops bit 0x4 but keeps any field builder for reuse.
   */
  public Instrumentation$ExpressionNode$Builder clearCallerOp() {
    if (callerOpBuilder_ == null) {
      callerOp_ = Instrumentation$Operator$Caller.getDefaultInstance();
      onChanged();
    } else {
      callerOpBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000004);
    return this;
  }
  /**
   * Sets bit 0x4 before handing out the nested builder, so the caller operator counts as present
   * even if left unedited.
   */
  public Instrumentation$Operator$Caller$Builder getCallerOpBuilder() {
    bitField0_ |= 0x00000004;
    onChanged();
    return getCallerOpFieldBuilder().getBuilder();
  }
  public Instrumentation$Operator$CallerOrBuilder getCallerOpOrBuilder() {
    if (callerOpBuilder_ != null) {
      return callerOpBuilder_.getMessageOrBuilder();
    } else {
      return callerOp_;
    }
  }
  private com.google.protobuf.SingleFieldBuilder<
      Instrumentation$Operator$Caller, Instrumentation$Operator$Caller$Builder, Instrumentation$Operator$CallerOrBuilder>
      getCallerOpFieldBuilder() {
    if (callerOpBuilder_ == null) {
      callerOpBuilder_ = new com.google.protobuf.SingleFieldBuilder<
          Instrumentation$Operator$Caller, Instrumentation$Operator$Caller$Builder, Instrumentation$Operator$CallerOrBuilder>(
              callerOp_,
              getParentForChildren(),
              isClean());
      // After this callerOp_ stays null, and getCallerOp and getCallerOpOrBuilder read from
      // callerOpBuilder_.
      callerOp_ = null;
    }
    return callerOpBuilder_;
  }

  /**
   * String match operator storage under bit 0x8, held in the plain field until a nested builder is
   * requested.
   */
  private Instrumentation$Operator$StringMatch stringMatchOp_ = Instrumentation$Operator$StringMatch.getDefaultInstance();
  private com.google.protobuf.SingleFieldBuilder<
      Instrumentation$Operator$StringMatch, Instrumentation$Operator$StringMatch$Builder, Instrumentation$Operator$StringMatchOrBuilder> stringMatchOpBuilder_;
  public boolean hasStringMatchOp() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public Instrumentation$Operator$StringMatch getStringMatchOp() {
    if (stringMatchOpBuilder_ == null) {
      return stringMatchOp_;
    } else {
      return stringMatchOpBuilder_.getMessage();
    }
  }
  /**
   * Replaces any earlier string match operator outright; use mergeStringMatchOp to combine fields
   * instead.
   */
  public Instrumentation$ExpressionNode$Builder setStringMatchOp(Instrumentation$Operator$StringMatch value) {
    if (stringMatchOpBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      stringMatchOp_ = value;
      onChanged();
    } else {
      stringMatchOpBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000008;
    return this;
  }
  public Instrumentation$ExpressionNode$Builder setStringMatchOp(
      Instrumentation$Operator$StringMatch$Builder builderForValue) {
    if (stringMatchOpBuilder_ == null) {
      stringMatchOp_ = builderForValue.build();
      onChanged();
    } else {
      stringMatchOpBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000008;
    return this;
  }
  /**
   * A stored default instance counts as empty, so it is replaced rather than merged even when bit
   * 0x8 is set.
   */
  public Instrumentation$ExpressionNode$Builder mergeStringMatchOp(Instrumentation$Operator$StringMatch value) {
    if (stringMatchOpBuilder_ == null) {
      if (((bitField0_ & 0x00000008) == 0x00000008) &&
          stringMatchOp_ != Instrumentation$Operator$StringMatch.getDefaultInstance()) {
        stringMatchOp_ =
          Instrumentation$Operator$StringMatch.newBuilder(stringMatchOp_).mergeFrom(value).buildPartial();
      } else {
        stringMatchOp_ = value;
      }
      onChanged();
    } else {
      stringMatchOpBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000008;
    return this;
  }
  public Instrumentation$ExpressionNode$Builder clearStringMatchOp() {
    if (stringMatchOpBuilder_ == null) {
      stringMatchOp_ = Instrumentation$Operator$StringMatch.getDefaultInstance();
      onChanged();
    } else {
      stringMatchOpBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000008);
    return this;
  }
  /**
   * Marks bit 0x8 present and notifies before exposing the nested builder.
   */
  public Instrumentation$Operator$StringMatch$Builder getStringMatchOpBuilder() {
    bitField0_ |= 0x00000008;
    onChanged();
    return getStringMatchOpFieldBuilder().getBuilder();
  }
  public Instrumentation$Operator$StringMatchOrBuilder getStringMatchOpOrBuilder() {
    if (stringMatchOpBuilder_ != null) {
      return stringMatchOpBuilder_.getMessageOrBuilder();
    } else {
      return stringMatchOp_;
    }
  }
  private com.google.protobuf.SingleFieldBuilder<
      Instrumentation$Operator$StringMatch, Instrumentation$Operator$StringMatch$Builder, Instrumentation$Operator$StringMatchOrBuilder>
      getStringMatchOpFieldBuilder() {
    if (stringMatchOpBuilder_ == null) {
      stringMatchOpBuilder_ = new com.google.protobuf.SingleFieldBuilder<
          Instrumentation$Operator$StringMatch, Instrumentation$Operator$StringMatch$Builder, Instrumentation$Operator$StringMatchOrBuilder>(
              stringMatchOp_,
              getParentForChildren(),
              isClean());
      // Moves ownership of the string match value to stringMatchOpBuilder_; the plain field stays
      // null afterwards.
      stringMatchOp_ = null;
    }
    return stringMatchOpBuilder_;
  }

  /**
   * Split operator storage under bit 0x10, with splitOpBuilder_ as its lazily made alternative.
   */
  private Instrumentation$Operator$Split splitOp_ = Instrumentation$Operator$Split.getDefaultInstance();
  private com.google.protobuf.SingleFieldBuilder<
      Instrumentation$Operator$Split, Instrumentation$Operator$Split$Builder, Instrumentation$Operator$SplitOrBuilder> splitOpBuilder_;
  public boolean hasSplitOp() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public Instrumentation$Operator$Split getSplitOp() {
    if (splitOpBuilder_ == null) {
      return splitOp_;
    } else {
      return splitOpBuilder_.getMessage();
    }
  }
  /**
   * With no field builder yet, the value is stored directly after the null check; otherwise it
   * goes to splitOpBuilder_.
   */
  public Instrumentation$ExpressionNode$Builder setSplitOp(Instrumentation$Operator$Split value) {
    if (splitOpBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      splitOp_ = value;
      onChanged();
    } else {
      splitOpBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000010;
    return this;
  }
  public Instrumentation$ExpressionNode$Builder setSplitOp(
      Instrumentation$Operator$Split$Builder builderForValue) {
    if (splitOpBuilder_ == null) {
      splitOp_ = builderForValue.build();
      onChanged();
    } else {
      splitOpBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000010;
    return this;
  }
  /**
   * Field-by-field merge applies only when bit 0x10 is set and the stored split operator is not
   * the default instance.
   */
  public Instrumentation$ExpressionNode$Builder mergeSplitOp(Instrumentation$Operator$Split value) {
    if (splitOpBuilder_ == null) {
      if (((bitField0_ & 0x00000010) == 0x00000010) &&
          splitOp_ != Instrumentation$Operator$Split.getDefaultInstance()) {
        splitOp_ =
          Instrumentation$Operator$Split.newBuilder(splitOp_).mergeFrom(value).buildPartial();
      } else {
        splitOp_ = value;
      }
      onChanged();
    } else {
      splitOpBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000010;
    return this;
  }
  /**
   * Returns the split field to its default and clears bit 0x10.
   */
  public Instrumentation$ExpressionNode$Builder clearSplitOp() {
    if (splitOpBuilder_ == null) {
      splitOp_ = Instrumentation$Operator$Split.getDefaultInstance();
      onChanged();
    } else {
      splitOpBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000010);
    return this;
  }
  /**
   * Sets bit 0x10 first, so requesting the builder alone makes the split operator present in the
   * next build.
   */
  public Instrumentation$Operator$Split$Builder getSplitOpBuilder() {
    bitField0_ |= 0x00000010;
    onChanged();
    return getSplitOpFieldBuilder().getBuilder();
  }
  public Instrumentation$Operator$SplitOrBuilder getSplitOpOrBuilder() {
    if (splitOpBuilder_ != null) {
      return splitOpBuilder_.getMessageOrBuilder();
    } else {
      return splitOp_;
    }
  }
  private com.google.protobuf.SingleFieldBuilder<
      Instrumentation$Operator$Split, Instrumentation$Operator$Split$Builder, Instrumentation$Operator$SplitOrBuilder>
      getSplitOpFieldBuilder() {
    if (splitOpBuilder_ == null) {
      splitOpBuilder_ = new com.google.protobuf.SingleFieldBuilder<
          Instrumentation$Operator$Split, Instrumentation$Operator$Split$Builder, Instrumentation$Operator$SplitOrBuilder>(
              splitOp_,
              getParentForChildren(),
              isClean());
      // Leaves splitOpBuilder_ as the single holder of the split value.
      splitOp_ = null;
    }
    return splitOpBuilder_;
  }

  /**
   * Regex capture operator storage under bit 0x20, switching to regexCaptureOpBuilder_ once a
   * nested builder is requested.
   */
  private Instrumentation$Operator$RegexCapture regexCaptureOp_ = Instrumentation$Operator$RegexCapture.getDefaultInstance();
  private com.google.protobuf.SingleFieldBuilder<
      Instrumentation$Operator$RegexCapture, Instrumentation$Operator$RegexCapture$Builder, Instrumentation$Operator$RegexCaptureOrBuilder> regexCaptureOpBuilder_;
  public boolean hasRegexCaptureOp() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public Instrumentation$Operator$RegexCapture getRegexCaptureOp() {
    if (regexCaptureOpBuilder_ == null) {
      return regexCaptureOp_;
    } else {
      return regexCaptureOpBuilder_.getMessage();
    }
  }
  public Instrumentation$ExpressionNode$Builder setRegexCaptureOp(Instrumentation$Operator$RegexCapture value) {
    if (regexCaptureOpBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      regexCaptureOp_ = value;
      onChanged();
    } else {
      regexCaptureOpBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000020;
    return this;
  }
  /**
   * Builds the given builder now and stores the finished message under bit 0x20.
   */
  public Instrumentation$ExpressionNode$Builder setRegexCaptureOp(
      Instrumentation$Operator$RegexCapture$Builder builderForValue) {
    if (regexCaptureOpBuilder_ == null) {
      regexCaptureOp_ = builderForValue.build();
      onChanged();
    } else {
      regexCaptureOpBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000020;
    return this;
  }
  /**
   * With bit 0x20 unset, the incoming regex capture operator is stored as is rather than merged
   * into the default.
   */
  public Instrumentation$ExpressionNode$Builder mergeRegexCaptureOp(Instrumentation$Operator$RegexCapture value) {
    if (regexCaptureOpBuilder_ == null) {
      if (((bitField0_ & 0x00000020) == 0x00000020) &&
          regexCaptureOp_ != Instrumentation$Operator$RegexCapture.getDefaultInstance()) {
        regexCaptureOp_ =
          Instrumentation$Operator$RegexCapture.newBuilder(regexCaptureOp_).mergeFrom(value).buildPartial();
      } else {
        regexCaptureOp_ = value;
      }
      onChanged();
    } else {
      regexCaptureOpBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000020;
    return this;
  }
  public Instrumentation$ExpressionNode$Builder clearRegexCaptureOp() {
    if (regexCaptureOpBuilder_ == null) {
      regexCaptureOp_ = Instrumentation$Operator$RegexCapture.getDefaultInstance();
      onChanged();
    } else {
      regexCaptureOpBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000020);
    return this;
  }
  /**
   * Marks bit 0x20 present before returning the nested builder, even if the caller makes no edits.
   */
  public Instrumentation$Operator$RegexCapture$Builder getRegexCaptureOpBuilder() {
    bitField0_ |= 0x00000020;
    onChanged();
    return getRegexCaptureOpFieldBuilder().getBuilder();
  }
  public Instrumentation$Operator$RegexCaptureOrBuilder getRegexCaptureOpOrBuilder() {
    if (regexCaptureOpBuilder_ != null) {
      return regexCaptureOpBuilder_.getMessageOrBuilder();
    } else {
      return regexCaptureOp_;
    }
  }
  private com.google.protobuf.SingleFieldBuilder<
      Instrumentation$Operator$RegexCapture, Instrumentation$Operator$RegexCapture$Builder, Instrumentation$Operator$RegexCaptureOrBuilder>
      getRegexCaptureOpFieldBuilder() {
    if (regexCaptureOpBuilder_ == null) {
      regexCaptureOpBuilder_ = new com.google.protobuf.SingleFieldBuilder<
          Instrumentation$Operator$RegexCapture, Instrumentation$Operator$RegexCapture$Builder, Instrumentation$Operator$RegexCaptureOrBuilder>(
              regexCaptureOp_,
              getParentForChildren(),
              isClean());
      // From now on regexCaptureOp_ is null and reads go through regexCaptureOpBuilder_.
      regexCaptureOp_ = null;
    }
    return regexCaptureOpBuilder_;
  }

  /**
   * Storage for the Merge operator under bit 0x40, managed the same way as the other sub-messages.
   */
  private Instrumentation$Operator$Merge mergeOp_ = Instrumentation$Operator$Merge.getDefaultInstance();
  private com.google.protobuf.SingleFieldBuilder<
      Instrumentation$Operator$Merge, Instrumentation$Operator$Merge$Builder, Instrumentation$Operator$MergeOrBuilder> mergeOpBuilder_;
  public boolean hasMergeOp() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  public Instrumentation$Operator$Merge getMergeOp() {
    if (mergeOpBuilder_ == null) {
      return mergeOp_;
    } else {
      return mergeOpBuilder_.getMessage();
    }
  }
  public Instrumentation$ExpressionNode$Builder setMergeOp(Instrumentation$Operator$Merge value) {
    if (mergeOpBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      mergeOp_ = value;
      onChanged();
    } else {
      mergeOpBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000040;
    return this;
  }
  public Instrumentation$ExpressionNode$Builder setMergeOp(
      Instrumentation$Operator$Merge$Builder builderForValue) {
    if (mergeOpBuilder_ == null) {
      mergeOp_ = builderForValue.build();
      onChanged();
    } else {
      mergeOpBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000040;
    return this;
  }
  /**
   * Combines into an existing non-default Merge operator field by field; otherwise stores the
   * incoming one, then sets bit 0x40 in both cases.
   */
  public Instrumentation$ExpressionNode$Builder mergeMergeOp(Instrumentation$Operator$Merge value) {
    if (mergeOpBuilder_ == null) {
      if (((bitField0_ & 0x00000040) == 0x00000040) &&
          mergeOp_ != Instrumentation$Operator$Merge.getDefaultInstance()) {
        mergeOp_ =
          Instrumentation$Operator$Merge.newBuilder(mergeOp_).mergeFrom(value).buildPartial();
      } else {
        mergeOp_ = value;
      }
      onChanged();
    } else {
      mergeOpBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000040;
    return this;
  }
  /**
   * Drops bit 0x40 and resets the Merge operator, keeping mergeOpBuilder_ if it already exists.
   */
  public Instrumentation$ExpressionNode$Builder clearMergeOp() {
    if (mergeOpBuilder_ == null) {
      mergeOp_ = Instrumentation$Operator$Merge.getDefaultInstance();
      onChanged();
    } else {
      mergeOpBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000040);
    return this;
  }
  /**
   * Sets bit 0x40 and notifies, so the Merge operator is present in the next build even if
   * untouched.
   */
  public Instrumentation$Operator$Merge$Builder getMergeOpBuilder() {
    bitField0_ |= 0x00000040;
    onChanged();
    return getMergeOpFieldBuilder().getBuilder();
  }
  public Instrumentation$Operator$MergeOrBuilder getMergeOpOrBuilder() {
    if (mergeOpBuilder_ != null) {
      return mergeOpBuilder_.getMessageOrBuilder();
    } else {
      return mergeOp_;
    }
  }
  private com.google.protobuf.SingleFieldBuilder<
      Instrumentation$Operator$Merge, Instrumentation$Operator$Merge$Builder, Instrumentation$Operator$MergeOrBuilder>
      getMergeOpFieldBuilder() {
    if (mergeOpBuilder_ == null) {
      mergeOpBuilder_ = new com.google.protobuf.SingleFieldBuilder<
          Instrumentation$Operator$Merge, Instrumentation$Operator$Merge$Builder, Instrumentation$Operator$MergeOrBuilder>(
              mergeOp_,
              getParentForChildren(),
              isClean());
      // Hands the Merge operator value over to mergeOpBuilder_ for good.
      mergeOp_ = null;
    }
    return mergeOpBuilder_;
  }

  /**
   * Storage for the And operator under bit 0x80, the highest bit in this builder's mask.
   */
  private Instrumentation$Operator$And andOp_ = Instrumentation$Operator$And.getDefaultInstance();
  private com.google.protobuf.SingleFieldBuilder<
      Instrumentation$Operator$And, Instrumentation$Operator$And$Builder, Instrumentation$Operator$AndOrBuilder> andOpBuilder_;
  public boolean hasAndOp() {
    return ((bitField0_ & 0x00000080) == 0x00000080);
  }
  public Instrumentation$Operator$And getAndOp() {
    if (andOpBuilder_ == null) {
      return andOp_;
    } else {
      return andOpBuilder_.getMessage();
    }
  }
  /**
   * Sets bit 0x80 even when the value equals the default instance, so an empty And operator still
   * counts as present.
   */
  public Instrumentation$ExpressionNode$Builder setAndOp(Instrumentation$Operator$And value) {
    if (andOpBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      andOp_ = value;
      onChanged();
    } else {
      andOpBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000080;
    return this;
  }
  public Instrumentation$ExpressionNode$Builder setAndOp(
      Instrumentation$Operator$And$Builder builderForValue) {
    if (andOpBuilder_ == null) {
      andOp_ = builderForValue.build();
      onChanged();
    } else {
      andOpBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000080;
    return this;
  }
  /**
   * Field-by-field merge only when bit 0x80 is set and the stored And operator is not the default
   * instance.
   */
  public Instrumentation$ExpressionNode$Builder mergeAndOp(Instrumentation$Operator$And value) {
    if (andOpBuilder_ == null) {
      if (((bitField0_ & 0x00000080) == 0x00000080) &&
          andOp_ != Instrumentation$Operator$And.getDefaultInstance()) {
        andOp_ =
          Instrumentation$Operator$And.newBuilder(andOp_).mergeFrom(value).buildPartial();
      } else {
        andOp_ = value;
      }
      onChanged();
    } else {
      andOpBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000080;
    return this;
  }
  /**
   * Clears bit 0x80 and resets the And operator; an existing andOpBuilder_ stays attached.
   */
  public Instrumentation$ExpressionNode$Builder clearAndOp() {
    if (andOpBuilder_ == null) {
      andOp_ = Instrumentation$Operator$And.getDefaultInstance();
      onChanged();
    } else {
      andOpBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000080);
    return this;
  }
  /**
   * Marks bit 0x80 present before exposing the nested And builder.
   */
  public Instrumentation$Operator$And$Builder getAndOpBuilder() {
    bitField0_ |= 0x00000080;
    onChanged();
    return getAndOpFieldBuilder().getBuilder();
  }
  public Instrumentation$Operator$AndOrBuilder getAndOpOrBuilder() {
    if (andOpBuilder_ != null) {
      return andOpBuilder_.getMessageOrBuilder();
    } else {
      return andOp_;
    }
  }
  private com.google.protobuf.SingleFieldBuilder<
      Instrumentation$Operator$And, Instrumentation$Operator$And$Builder, Instrumentation$Operator$AndOrBuilder>
      getAndOpFieldBuilder() {
    if (andOpBuilder_ == null) {
      andOpBuilder_ = new com.google.protobuf.SingleFieldBuilder<
          Instrumentation$Operator$And, Instrumentation$Operator$And$Builder, Instrumentation$Operator$AndOrBuilder>(
              andOp_,
              getParentForChildren(),
              isClean());
      // Leaves andOpBuilder_ as the only holder of the And operator, matching the other six
      // sub-message fields.
      andOp_ = null;
    }
    return andOpBuilder_;
  }

}
