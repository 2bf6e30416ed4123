/*
 * Mutable builder for the regex-capture operator message, which holds an optional input expression
 * node (bit 0x1), an optional regex string (bit 0x2) and a repeated list of integer group numbers.
 * As in the merge builder, the input node may be taken over by a lazily created nested field
 * builder, and the regex is cached as either a String or UTF-8 bytes. Bit 0x4 does not mark
 * presence; it records that regexGroups_ is a mutable list owned by this builder, and without it
 * the list may be the shared empty list or one handed to a built message. buildPartial freezes the
 * list and passes it on, so a later edit first copies it.
 */
package appdynamics.pb;

public final class Instrumentation$Operator$RegexCapture$Builder extends
    com.google.protobuf.GeneratedMessage.Builder<Instrumentation$Operator$RegexCapture$Builder>
    implements Instrumentation$Operator$RegexCaptureOrBuilder {
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return Instrumentation.internal_static_appdynamics_pb_Operator_RegexCapture_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Instrumentation.internal_static_appdynamics_pb_Operator_RegexCapture_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Instrumentation$Operator$RegexCapture.class, Instrumentation$Operator$RegexCapture$Builder.class);
  }

  /**
   * Used by create(); a builder made this way has no parent to notify.
   */
  private Instrumentation$Operator$RegexCapture$Builder() {
    maybeForceBuilderInitialization();
  }

  /**
   * Keeps the parent in the base builder, from which getParentForChildren later passes it to the
   * nested input builder.
   */
  Instrumentation$Operator$RegexCapture$Builder(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    super(parent);
    maybeForceBuilderInitialization();
  }
  /**
   * Creates the nested input builder now only when the message class reports that field builders
   * are forced.
   */
  private void maybeForceBuilderInitialization() {
    if (Instrumentation$Operator$RegexCapture.useFieldBuilders()) {
      getInputFieldBuilder();
    }
  }
  static Instrumentation$Operator$RegexCapture$Builder create() {
    return new Instrumentation$Operator$RegexCapture$Builder();
  }

  /**
   * Resets all three fields and their bits; the group list goes back to the shared empty list with
   * bit 0x4 clear, so the next edit makes a fresh copy.
   */
  public Instrumentation$Operator$RegexCapture$Builder clear() {
    super.clear();
    if (inputBuilder_ == null) {
      input_ = Instrumentation$ExpressionNode.getDefaultInstance();
    } else {
      inputBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000001);
    regex_ = "";
    bitField0_ = (bitField0_ & ~0x00000002);
    regexGroups_ = java.util.Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000004);
    return this;
  }

  /**
   * Copies through a partial build, so presence bits carry over and an uninitialized input node
   * does not throw.
   */
  public Instrumentation$Operator$RegexCapture$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public com.google.protobuf.Descriptors.Descriptor
      getDescriptorForType() {
    return Instrumentation.internal_static_appdynamics_pb_Operator_RegexCapture_descriptor;
  }

  public Instrumentation$Operator$RegexCapture getDefaultInstanceForType() {
    return Instrumentation$Operator$RegexCapture.getDefaultInstance();
  }

  /**
   * Throws only when a present input node is uninitialized; the regex and groups carry no
   * requirement.
   */
  public Instrumentation$Operator$RegexCapture build() {
    Instrumentation$Operator$RegexCapture result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Copies presence bits 0x1 and 0x2 into the message; bit 0x4 stays internal to the builder.
   * Values are copied whether or not their bit is set.
   */
  public Instrumentation$Operator$RegexCapture buildPartial() {
    Instrumentation$Operator$RegexCapture result = new Instrumentation$Operator$RegexCapture(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    if (inputBuilder_ == null) {
      result.input_ = input_;
    } else {
      result.input_ = inputBuilder_.build();
    }
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.regex_ = regex_;
    // When this builder owns its list, the list is wrapped unmodifiable and bit 0x4 dropped, so
    // message and builder share one frozen list until the next builder edit copies it. Example:
    // add 1 and 2, build, then add 3, and the message keeps [1, 2] while the builder holds [1, 2,
    // 3].
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      regexGroups_ = java.util.Collections.unmodifiableList(regexGroups_);
      bitField0_ = (bitField0_ & ~0x00000004);
    }
    result.regexGroups_ = regexGroups_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  /**
   * Same-type messages take the typed merge below; any other message goes to the reflective merge
   * of the base class.
   */
  public Instrumentation$Operator$RegexCapture$Builder mergeFrom(com.google.protobuf.Message other) {
    if (other instanceof Instrumentation$Operator$RegexCapture) {
      return mergeFrom((Instrumentation$Operator$RegexCapture)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  /**
   * Skips the default instance; otherwise merges the input node field by field, replaces the regex
   * when present, appends the groups and merges unknown fields.
   */
  public Instrumentation$Operator$RegexCapture$Builder mergeFrom(Instrumentation$Operator$RegexCapture other) {
    if (other == Instrumentation$Operator$RegexCapture.getDefaultInstance()) return this;
    if (other.hasInput()) {
      mergeInput(other.getInput());
    }
    if (other.hasRegex()) {
      bitField0_ |= 0x00000002;
      regex_ = other.regex_;
      onChanged();
    }
    // An empty list here adopts the other message's list by reference and leaves bit 0x4 clear, so
    // no copy is made until the next edit; otherwise the list is made mutable and the other groups
    // appended. Example: merging [4] into [1, 2] gives [1, 2, 4], while merging [4] into an empty
    // list shares the other message's list.
    if (!other.regexGroups_.isEmpty()) {
      if (regexGroups_.isEmpty()) {
        regexGroups_ = other.regexGroups_;
        bitField0_ = (bitField0_ & ~0x00000004);
      } else {
        ensureRegexGroupsIsMutable();
        regexGroups_.addAll(other.regexGroups_);
      }
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * Only a present but uninitialized input node makes this false.
   */
  public final boolean isInitialized() {
    if (hasInput()) {
      if (!getInput().isInitialized()) {
        return false;
      }
    }
    return true;
  }

  /**
   * Merges whatever was parsed, even when parsing fails partway, before the exception propagates.
   */
  public Instrumentation$Operator$RegexCapture$Builder mergeFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    Instrumentation$Operator$RegexCapture parsedMessage = null;
    try {
      parsedMessage = Instrumentation$Operator$RegexCapture.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      parsedMessage = (Instrumentation$Operator$RegexCapture) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Bits 0x1 and 0x2 mark input and regex presence; 0x4 means regexGroups_ is a mutable list owned
   * by this builder.
   */
  private int bitField0_;

  private Instrumentation$ExpressionNode input_ = Instrumentation$ExpressionNode.getDefaultInstance();
  /**
   * Null until getInputFieldBuilder runs; from then on it holds the input value and input_ stays
   * null.
   */
  private com.google.protobuf.SingleFieldBuilder<
      Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder> inputBuilder_;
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
   * Replaces the input node and marks it present; in plain mode a null value throws
   * NullPointerException before anything changes.
   */
  public Instrumentation$Operator$RegexCapture$Builder setInput(Instrumentation$ExpressionNode value) {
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
  public Instrumentation$Operator$RegexCapture$Builder setInput(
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
   * Merges into the current node only when bit 0x1 is set and that node is not the shared default;
   * otherwise stores the incoming node as given. The field is marked present either way.
   */
  public Instrumentation$Operator$RegexCapture$Builder mergeInput(Instrumentation$ExpressionNode value) {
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
   * Resets to the default node in either storage mode and drops bit 0x1.
   */
  public Instrumentation$Operator$RegexCapture$Builder clearInput() {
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
   * Marks the input present before returning a mutable nested builder, since later edits through
   * it bypass this class's setters; the field stays in field-builder mode from then on.
   */
  public Instrumentation$ExpressionNode$Builder getInputBuilder() {
    bitField0_ |= 0x00000001;
    onChanged();
    return getInputFieldBuilder().getBuilder();
  }
  /**
   * Returns the live nested builder in field-builder mode, otherwise the stored message.
   */
  public Instrumentation$ExpressionNodeOrBuilder getInputOrBuilder() {
    if (inputBuilder_ != null) {
      return inputBuilder_.getMessageOrBuilder();
    } else {
      return input_;
    }
  }
  /**
   * Created lazily from the current value, this builder's parent-for-children and its clean state;
   * input_ is then nulled so the value is held in one place only.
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
   * Holds either a String or a ByteString; each getter converts to its own form and caches it back
   * here.
   */
  private java.lang.Object regex_ = "";
  public boolean hasRegex() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * Decodes stored bytes as UTF-8 and caches the String so later calls skip decoding.
   */
  public String getRegex() {
    java.lang.Object ref = regex_;
    if (!(ref instanceof String)) {
      String s = ((com.google.protobuf.ByteString) ref)
          .toStringUtf8();
      regex_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  /**
   * Encodes a stored String as UTF-8 and caches the bytes; alternating getters convert again each
   * time.
   */
  public com.google.protobuf.ByteString
      getRegexBytes() {
    java.lang.Object ref = regex_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b =
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      regex_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }
  public Instrumentation$Operator$RegexCapture$Builder setRegex(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    regex_ = value;
    onChanged();
    return this;
  }
  /**
   * Restores the default instance's regex, the empty string, and drops bit 0x2.
   */
  public Instrumentation$Operator$RegexCapture$Builder clearRegex() {
    bitField0_ = (bitField0_ & ~0x00000002);
    regex_ = Instrumentation$Operator$RegexCapture.getDefaultInstance().getRegex();
    onChanged();
    return this;
  }
  /**
   * Stores raw bytes without decoding; getRegex converts them when first asked.
   */
  public Instrumentation$Operator$RegexCapture$Builder setRegexBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    regex_ = value;
    onChanged();
    return this;
  }

  /**
   * Starts as the immutable empty list; every mutator calls ensureRegexGroupsIsMutable first,
   * since writing to the empty list or to a list frozen by buildPartial would throw.
   */
  private java.util.List<Integer> regexGroups_ = java.util.Collections.emptyList();
  /**
   * Copies into a new ArrayList only while bit 0x4 is clear, then sets the bit, so a run of edits
   * copies once.
   */
  private void ensureRegexGroupsIsMutable() {
    if (!((bitField0_ & 0x00000004) == 0x00000004)) {
      regexGroups_ = new java.util.ArrayList<Integer>(regexGroups_);
      bitField0_ |= 0x00000004;
    }
  }
  /**
   * Returns a read-only view of the current list rather than a copy.
   */
  public java.util.List<Integer>
      getRegexGroupsList() {
    return java.util.Collections.unmodifiableList(regexGroups_);
  }
  public int getRegexGroupsCount() {
    return regexGroups_.size();
  }
  /**
   * Unboxes the stored Integer; an index outside 0 to count minus 1 throws from the list.
   */
  public int getRegexGroups(int index) {
    return regexGroups_.get(index);
  }
  /**
   * Replaces one element in place after taking ownership of the list; the list size does not
   * change.
   */
  public Instrumentation$Operator$RegexCapture$Builder setRegexGroups(
      int index, int value) {
    ensureRegexGroupsIsMutable();
    regexGroups_.set(index, value);
    onChanged();
    return this;
  }
  /**
   * Appends one group number after taking ownership of the list.
   */
  public Instrumentation$Operator$RegexCapture$Builder addRegexGroups(int value) {
    ensureRegexGroupsIsMutable();
    regexGroups_.add(value);
    onChanged();
    return this;
  }
  /**
   * Appends every value through the base builder's addAll helper once this builder owns its list.
   */
  public Instrumentation$Operator$RegexCapture$Builder addAllRegexGroups(
      java.lang.Iterable<? extends Integer> values) {
    ensureRegexGroupsIsMutable();
    super.addAll(values, regexGroups_);
    onChanged();
    return this;
  }
  /**
   * Swaps in the shared empty list instead of clearing in place, because the current list may be
   * shared with a built message.
   */
  public Instrumentation$Operator$RegexCapture$Builder clearRegexGroups() {
    regexGroups_ = java.util.Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000004);
    onChanged();
    return this;
  }

}
