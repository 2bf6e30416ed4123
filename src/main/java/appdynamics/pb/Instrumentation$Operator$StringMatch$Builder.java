/*
 * Mutable builder for the string-match operator message, which has two optional nested message
 * fields: an input expression and a string-match condition. Each field lives either as a plain
 * message in input_ or condition_, or inside a SingleFieldBuilder once a nested builder has been
 * requested, and every accessor checks which form is active. Presence is tracked in bitField0_,
 * with bit 0x1 for input and 0x2 for condition, separately from the stored value. buildPartial
 * copies values and presence bits into a new immutable message, and build also rejects a result
 * whose set nested messages are not initialized. Stream parsing and generic merging both end in
 * mergeFrom(message), which merges only the fields the source has set.
 */
package appdynamics.pb;

public final class Instrumentation$Operator$StringMatch$Builder extends
    com.google.protobuf.GeneratedMessage.Builder<Instrumentation$Operator$StringMatch$Builder>
    implements Instrumentation$Operator$StringMatchOrBuilder {
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return Instrumentation.internal_static_appdynamics_pb_Operator_StringMatch_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Instrumentation.internal_static_appdynamics_pb_Operator_StringMatch_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Instrumentation$Operator$StringMatch.class, Instrumentation$Operator$StringMatch$Builder.class);
  }

  /**
   * Used by create(), so a standalone builder starts with both fields at their default instances
   * and no presence bits set.
   */
  private Instrumentation$Operator$StringMatch$Builder() {
    maybeForceBuilderInitialization();
  }

  /**
   * Builder nested under a parent builder; the library's onChanged calls report edits made here to
   * that parent.
   */
  Instrumentation$Operator$StringMatch$Builder(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    super(parent);
    maybeForceBuilderInitialization();
  }
  /**
   * Creates both nested field builders at once when useFieldBuilders() returns true; otherwise
   * each is created lazily by getInputBuilder or getConditionBuilder.
   */
  private void maybeForceBuilderInitialization() {
    if (Instrumentation$Operator$StringMatch.useFieldBuilders()) {
      getInputFieldBuilder();
      getConditionFieldBuilder();
    }
  }
  static Instrumentation$Operator$StringMatch$Builder create() {
    return new Instrumentation$Operator$StringMatch$Builder();
  }

  /**
   * Resets each field to its default instance, or clears its active field builder, and drops its
   * presence bit; for example bitField0_ 0x3 becomes 0x0, so hasInput() and hasCondition() both
   * return false afterwards.
   */
  public Instrumentation$Operator$StringMatch$Builder clear() {
    super.clear();
    if (inputBuilder_ == null) {
      input_ = Instrumentation$ExpressionNode.getDefaultInstance();
    } else {
      inputBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000001);
    if (conditionBuilder_ == null) {
      condition_ = Common$StringMatchCondition.getDefaultInstance();
    } else {
      conditionBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  /**
   * Takes a snapshot with buildPartial, which skips the initialization check, and merges it into a
   * fresh builder, so a clone of an incomplete builder still succeeds.
   */
  public Instrumentation$Operator$StringMatch$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public com.google.protobuf.Descriptors.Descriptor
      getDescriptorForType() {
    return Instrumentation.internal_static_appdynamics_pb_Operator_StringMatch_descriptor;
  }

  public Instrumentation$Operator$StringMatch getDefaultInstanceForType() {
    return Instrumentation$Operator$StringMatch.getDefaultInstance();
  }

  /**
   * Throws when a set nested message reports isInitialized() false; unset fields never cause a
   * failure.
   */
  public Instrumentation$Operator$StringMatch build() {
    Instrumentation$Operator$StringMatch result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Instrumentation$Operator$StringMatch buildPartial() {
    Instrumentation$Operator$StringMatch result = new Instrumentation$Operator$StringMatch(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    // Presence bits are copied one at a time: bitField0_ 0x3 gives the result 0x3, and after
    // clearInput() only 0x2 is copied.
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    // The value is copied even when its bit is clear, so an unset field on the result holds the
    // default instance rather than null.
    if (inputBuilder_ == null) {
      result.input_ = input_;
    } else {
      result.input_ = inputBuilder_.build();
    }
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    if (conditionBuilder_ == null) {
      result.condition_ = condition_;
    } else {
      result.condition_ = conditionBuilder_.build();
    }
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  /**
   * A string-match message takes the typed merge below; any other message type falls back to the
   * library's descriptor-based merge.
   */
  public Instrumentation$Operator$StringMatch$Builder mergeFrom(com.google.protobuf.Message other) {
    if (other instanceof Instrumentation$Operator$StringMatch) {
      return mergeFrom((Instrumentation$Operator$StringMatch)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Instrumentation$Operator$StringMatch$Builder mergeFrom(Instrumentation$Operator$StringMatch other) {
    // Merging the shared default instance adds nothing, so it returns at once.
    if (other == Instrumentation$Operator$StringMatch.getDefaultInstance()) return this;
    // Only fields set on other are merged, so an unset field there never overwrites a value here;
    // other's unknown fields are merged in as well.
    if (other.hasInput()) {
      mergeInput(other.getInput());
    }
    if (other.hasCondition()) {
      mergeCondition(other.getCondition());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * Same rule as the message's isInitialized, but recomputed on each call because a builder's
   * content can still change.
   */
  public final boolean isInitialized() {
    if (hasInput()) {
      if (!getInput().isInitialized()) {
        return false;
      }
    }
    if (hasCondition()) {
      if (!getCondition().isInitialized()) {
        return false;
      }
    }
    return true;
  }

  /**
   * Parses a whole message and merges it here. On a parse error the partly read message is still
   * merged in the finally block before the exception propagates, so fields read before the fault
   * stay in this builder.
   */
  public Instrumentation$Operator$StringMatch$Builder mergeFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    Instrumentation$Operator$StringMatch parsedMessage = null;
    try {
      parsedMessage = Instrumentation$Operator$StringMatch.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      parsedMessage = (Instrumentation$Operator$StringMatch) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  /**
   * Holds the input value only while inputBuilder_ is null; getInputFieldBuilder moves the value
   * into the field builder and sets this to null.
   */
  private Instrumentation$ExpressionNode input_ = Instrumentation$ExpressionNode.getDefaultInstance();
  private com.google.protobuf.SingleFieldBuilder<
      Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder> inputBuilder_;
  /**
   * Reports the presence bit, not whether the value differs from the default: setInput with a
   * default instance still makes this true.
   */
  public boolean hasInput() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public Instrumentation$ExpressionNode getInput() {
    if (inputBuilder_ == null) {
      return input_;
    } else {
      return inputBuilder_.getMessage();
    }
  }
  /**
   * Null is rejected on the plain path; when a field builder is active the value is handed to it
   * instead.
   */
  public Instrumentation$Operator$StringMatch$Builder setInput(Instrumentation$ExpressionNode value) {
    if (inputBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      input_ = value;
      onChanged();
    } else {
      inputBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  /**
   * The given builder is built immediately, so later edits to builderForValue do not reach this
   * field.
   */
  public Instrumentation$Operator$StringMatch$Builder setInput(
      Instrumentation$ExpressionNode$Builder builderForValue) {
    if (inputBuilder_ == null) {
      input_ = builderForValue.build();
      onChanged();
    } else {
      inputBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  /**
   * When input is already set to a non-default value, value is combined into it through the nested
   * message's mergeFrom; otherwise value replaces input_ outright. Either way bit 0x1 is set
   * afterwards.
   */
  public Instrumentation$Operator$StringMatch$Builder mergeInput(Instrumentation$ExpressionNode value) {
    if (inputBuilder_ == null) {
      if (((bitField0_ & 0x00000001) == 0x00000001) &&
          input_ != Instrumentation$ExpressionNode.getDefaultInstance()) {
        input_ =
          Instrumentation$ExpressionNode.newBuilder(input_).mergeFrom(value).buildPartial();
      } else {
        input_ = value;
      }
      onChanged();
    } else {
      inputBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  /**
   * Restores the default and clears bit 0x1; an active field builder is cleared rather than
   * discarded.
   */
  public Instrumentation$Operator$StringMatch$Builder clearInput() {
    if (inputBuilder_ == null) {
      input_ = Instrumentation$ExpressionNode.getDefaultInstance();
      onChanged();
    } else {
      inputBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }
  /**
   * Sets bit 0x1 before returning a mutable nested builder, so calling this alone makes hasInput()
   * true even if nothing is edited. It also moves the field into its field builder for the rest of
   * this builder's life.
   */
  public Instrumentation$ExpressionNode$Builder getInputBuilder() {
    bitField0_ |= 0x00000001;
    onChanged();
    return getInputFieldBuilder().getBuilder();
  }
  /**
   * Returns the live nested builder when one exists, so no message has to be built; otherwise the
   * stored message.
   */
  public Instrumentation$ExpressionNodeOrBuilder getInputOrBuilder() {
    if (inputBuilder_ != null) {
      return inputBuilder_.getMessageOrBuilder();
    } else {
      return input_;
    }
  }
  /**
   * Created on first use from the current value, with this builder as parent so nested edits reach
   * onChanged, and with isClean() as its starting state. input_ is then nulled so only one store
   * holds the value.
   */
  private com.google.protobuf.SingleFieldBuilder<
      Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder>
      getInputFieldBuilder() {
    if (inputBuilder_ == null) {
      inputBuilder_ = new com.google.protobuf.SingleFieldBuilder<
          Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder>(
              input_,
              getParentForChildren(),
              isClean());
      input_ = null;
    }
    return inputBuilder_;
  }

  /**
   * Same two-store scheme as input_, with presence bit 0x2.
   */
  private Common$StringMatchCondition condition_ = Common$StringMatchCondition.getDefaultInstance();
  private com.google.protobuf.SingleFieldBuilder<
      Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder> conditionBuilder_;
  public boolean hasCondition() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public Common$StringMatchCondition getCondition() {
    if (conditionBuilder_ == null) {
      return condition_;
    } else {
      return conditionBuilder_.getMessage();
    }
  }
  public Instrumentation$Operator$StringMatch$Builder setCondition(Common$StringMatchCondition value) {
    if (conditionBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      condition_ = value;
      onChanged();
    } else {
      conditionBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000002;
    return this;
  }
  public Instrumentation$Operator$StringMatch$Builder setCondition(
      Common$StringMatchCondition$Builder builderForValue) {
    if (conditionBuilder_ == null) {
      condition_ = builderForValue.build();
      onChanged();
    } else {
      conditionBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000002;
    return this;
  }
  /**
   * Same rule as mergeInput: a set, non-default condition is merged into, anything else is
   * replaced.
   */
  public Instrumentation$Operator$StringMatch$Builder mergeCondition(Common$StringMatchCondition value) {
    if (conditionBuilder_ == null) {
      if (((bitField0_ & 0x00000002) == 0x00000002) &&
          condition_ != Common$StringMatchCondition.getDefaultInstance()) {
        condition_ =
          Common$StringMatchCondition.newBuilder(condition_).mergeFrom(value).buildPartial();
      } else {
        condition_ = value;
      }
      onChanged();
    } else {
      conditionBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000002;
    return this;
  }
  public Instrumentation$Operator$StringMatch$Builder clearCondition() {
    if (conditionBuilder_ == null) {
      condition_ = Common$StringMatchCondition.getDefaultInstance();
      onChanged();
    } else {
      conditionBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }
  /**
   * Like getInputBuilder: sets bit 0x2 even if nothing is edited and moves condition into its
   * field builder.
   */
  public Common$StringMatchCondition$Builder getConditionBuilder() {
    bitField0_ |= 0x00000002;
    onChanged();
    return getConditionFieldBuilder().getBuilder();
  }
  public Common$StringMatchConditionOrBuilder getConditionOrBuilder() {
    if (conditionBuilder_ != null) {
      return conditionBuilder_.getMessageOrBuilder();
    } else {
      return condition_;
    }
  }
  /**
   * Lazily created like the input field builder; condition_ is nulled once the field builder owns
   * the value.
   */
  private com.google.protobuf.SingleFieldBuilder<
      Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder>
      getConditionFieldBuilder() {
    if (conditionBuilder_ == null) {
      conditionBuilder_ = new com.google.protobuf.SingleFieldBuilder<
          Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder>(
              condition_,
              getParentForChildren(),
              isClean());
      condition_ = null;
    }
    return conditionBuilder_;
  }

}
