/*
 * Mutable builder for the closure-match message: a file name, start and end line numbers, and a
 * nested expression-node match condition. Presence of each field is tracked in bitField0_ with
 * bits 0x1, 0x2, 0x4 and 0x8, in that order. The condition is held either directly in
 * matchCondition_ or, once a nested builder is requested, inside matchConditionBuilder_, and every
 * condition accessor checks which of the two is active. buildPartial copies all four values and
 * the set bits into a new message; build also requires the condition, when present, to be
 * initialized.
 */
package appdynamics.pb;

public final class Instrumentation$ClosureMatch$Builder extends
    com.google.protobuf.GeneratedMessage.Builder<Instrumentation$ClosureMatch$Builder>
    implements Instrumentation$ClosureMatchOrBuilder {
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return Instrumentation.internal_static_appdynamics_pb_ClosureMatch_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Instrumentation.internal_static_appdynamics_pb_ClosureMatch_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Instrumentation$ClosureMatch.class, Instrumentation$ClosureMatch$Builder.class);
  }

  private Instrumentation$ClosureMatch$Builder() {
    maybeForceBuilderInitialization();
  }

  Instrumentation$ClosureMatch$Builder(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    super(parent);
    maybeForceBuilderInitialization();
  }
  private void maybeForceBuilderInitialization() {
    if (Instrumentation$ClosureMatch.useFieldBuilders()) {
      // Creates the nested field builder up front when the runtime asks for field builders to be
      // used always.
      getMatchConditionFieldBuilder();
    }
  }
  static Instrumentation$ClosureMatch$Builder create() {
    return new Instrumentation$ClosureMatch$Builder();
  }

  public Instrumentation$ClosureMatch$Builder clear() {
    super.clear();
    fileName_ = "";
    bitField0_ = (bitField0_ & ~0x00000001);
    startLineNo_ = 0;
    bitField0_ = (bitField0_ & ~0x00000002);
    endLineNo_ = 0;
    bitField0_ = (bitField0_ & ~0x00000004);
    // When a nested builder exists it is cleared in place rather than replaced, so builders handed
    // out earlier stay attached to this one.
    if (matchConditionBuilder_ == null) {
      matchCondition_ = Instrumentation$ExpressionNode.getDefaultInstance();
    } else {
      matchConditionBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000008);
    return this;
  }

  public Instrumentation$ClosureMatch$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public com.google.protobuf.Descriptors.Descriptor
      getDescriptorForType() {
    return Instrumentation.internal_static_appdynamics_pb_ClosureMatch_descriptor;
  }

  public Instrumentation$ClosureMatch getDefaultInstanceForType() {
    return Instrumentation$ClosureMatch.getDefaultInstance();
  }

  public Instrumentation$ClosureMatch build() {
    Instrumentation$ClosureMatch result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Instrumentation$ClosureMatch buildPartial() {
    Instrumentation$ClosureMatch result = new Instrumentation$ClosureMatch(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.fileName_ = fileName_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.startLineNo_ = startLineNo_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.endLineNo_ = endLineNo_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    if (matchConditionBuilder_ == null) {
      result.matchCondition_ = matchCondition_;
    } else {
      // Builds from the nested builder's current state, so later edits through that builder do not
      // change the returned message.
      result.matchCondition_ = matchConditionBuilder_.build();
    }
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public Instrumentation$ClosureMatch$Builder mergeFrom(com.google.protobuf.Message other) {
    if (other instanceof Instrumentation$ClosureMatch) {
      return mergeFrom((Instrumentation$ClosureMatch)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Instrumentation$ClosureMatch$Builder mergeFrom(Instrumentation$ClosureMatch other) {
    // The default instance has no fields present, so merging it changes nothing.
    if (other == Instrumentation$ClosureMatch.getDefaultInstance()) return this;
    if (other.hasFileName()) {
      bitField0_ |= 0x00000001;
      fileName_ = other.fileName_;
      onChanged();
    }
    if (other.hasStartLineNo()) {
      setStartLineNo(other.getStartLineNo());
    }
    if (other.hasEndLineNo()) {
      setEndLineNo(other.getEndLineNo());
    }
    if (other.hasMatchCondition()) {
      // Merges into the existing condition rather than replacing it, following the rules in
      // mergeMatchCondition.
      mergeMatchCondition(other.getMatchCondition());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    // The condition is checked only when it is present; an unset condition does not fail the
    // check.
    if (hasMatchCondition()) {
      if (!getMatchCondition().isInitialized()) {
        return false;
      }
    }
    return true;
  }

  public Instrumentation$ClosureMatch$Builder mergeFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    Instrumentation$ClosureMatch parsedMessage = null;
    try {
      parsedMessage = Instrumentation$ClosureMatch.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Fields read before a parse error are still merged by the finally block, and then the error
      // is rethrown.
      parsedMessage = (Instrumentation$ClosureMatch) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Presence bits: 0x1 is the file name, 0x2 the start line, 0x4 the end line and 0x8 the match
   * condition.
   */
  private int bitField0_;

  /**
   * Holds a String or a ByteString; each getter converts the value to the form it returns and
   * caches that form here.
   */
  private java.lang.Object fileName_ = "";
  public boolean hasFileName() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public String getFileName() {
    java.lang.Object ref = fileName_;
    if (!(ref instanceof String)) {
      String s = ((com.google.protobuf.ByteString) ref)
          .toStringUtf8();
      fileName_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public com.google.protobuf.ByteString
      getFileNameBytes() {
    java.lang.Object ref = fileName_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b =
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      fileName_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }
  public Instrumentation$ClosureMatch$Builder setFileName(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    fileName_ = value;
    onChanged();
    return this;
  }
  public Instrumentation$ClosureMatch$Builder clearFileName() {
    bitField0_ = (bitField0_ & ~0x00000001);
    fileName_ = Instrumentation$ClosureMatch.getDefaultInstance().getFileName();
    onChanged();
    return this;
  }
  public Instrumentation$ClosureMatch$Builder setFileNameBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    fileName_ = value;
    onChanged();
    return this;
  }

  /**
   * Zero is both the default and a valid value, so hasStartLineNo, not the value itself, tells
   * whether the line was set; setStartLineNo(0) makes it true.
   */
  private int startLineNo_ = 0;
  public boolean hasStartLineNo() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public int getStartLineNo() {
    return startLineNo_;
  }
  public Instrumentation$ClosureMatch$Builder setStartLineNo(int value) {
    bitField0_ |= 0x00000002;
    startLineNo_ = value;
    onChanged();
    return this;
  }
  public Instrumentation$ClosureMatch$Builder clearStartLineNo() {
    bitField0_ = (bitField0_ & ~0x00000002);
    startLineNo_ = 0;
    onChanged();
    return this;
  }

  /**
   * Stored independently of the start line, with its own presence bit 0x4 and the same default of
   * zero.
   */
  private int endLineNo_ = 0;
  public boolean hasEndLineNo() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public int getEndLineNo() {
    return endLineNo_;
  }
  public Instrumentation$ClosureMatch$Builder setEndLineNo(int value) {
    bitField0_ |= 0x00000004;
    endLineNo_ = value;
    onChanged();
    return this;
  }
  public Instrumentation$ClosureMatch$Builder clearEndLineNo() {
    bitField0_ = (bitField0_ & ~0x00000004);
    endLineNo_ = 0;
    onChanged();
    return this;
  }

  /**
   * Used only while matchConditionBuilder_ is null; once the field builder is created this field
   * becomes null and the builder holds the value.
   */
  private Instrumentation$ExpressionNode matchCondition_ = Instrumentation$ExpressionNode.getDefaultInstance();
  private com.google.protobuf.SingleFieldBuilder<
      Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder> matchConditionBuilder_;
  public boolean hasMatchCondition() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public Instrumentation$ExpressionNode getMatchCondition() {
    if (matchConditionBuilder_ == null) {
      return matchCondition_;
    } else {
      return matchConditionBuilder_.getMessage();
    }
  }
  public Instrumentation$ClosureMatch$Builder setMatchCondition(Instrumentation$ExpressionNode value) {
    if (matchConditionBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      matchCondition_ = value;
      onChanged();
    } else {
      // With a field builder active, the value is handed to that builder instead of being stored
      // in matchCondition_.
      matchConditionBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000008;
    return this;
  }
  public Instrumentation$ClosureMatch$Builder setMatchCondition(
      Instrumentation$ExpressionNode$Builder builderForValue) {
    if (matchConditionBuilder_ == null) {
      matchCondition_ = builderForValue.build();
      onChanged();
    } else {
      matchConditionBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000008;
    return this;
  }
  public Instrumentation$ClosureMatch$Builder mergeMatchCondition(Instrumentation$ExpressionNode value) {
    if (matchConditionBuilder_ == null) {
      // Merges field by field only when a non-default condition is already present. For example,
      // with no condition set, the value is stored as it is and the presence bit is then raised.
      if (((bitField0_ & 0x00000008) == 0x00000008) &&
          matchCondition_ != Instrumentation$ExpressionNode.getDefaultInstance()) {
        matchCondition_ =
          Instrumentation$ExpressionNode.newBuilder(matchCondition_).mergeFrom(value).buildPartial();
      } else {
        matchCondition_ = value;
      }
      onChanged();
    } else {
      matchConditionBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000008;
    return this;
  }
  public Instrumentation$ClosureMatch$Builder clearMatchCondition() {
    if (matchConditionBuilder_ == null) {
      matchCondition_ = Instrumentation$ExpressionNode.getDefaultInstance();
      onChanged();
    } else {
      matchConditionBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000008);
    return this;
  }
  public Instrumentation$ExpressionNode$Builder getMatchConditionBuilder() {
    // Requesting the nested builder marks the condition present, even if nothing is then set on
    // it.
    bitField0_ |= 0x00000008;
    onChanged();
    return getMatchConditionFieldBuilder().getBuilder();
  }
  public Instrumentation$ExpressionNodeOrBuilder getMatchConditionOrBuilder() {
    // Returns the live nested builder when one exists, so the view reflects edits made through it.
    if (matchConditionBuilder_ != null) {
      return matchConditionBuilder_.getMessageOrBuilder();
    } else {
      return matchCondition_;
    }
  }
  private com.google.protobuf.SingleFieldBuilder<
      Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder>
      getMatchConditionFieldBuilder() {
    if (matchConditionBuilder_ == null) {
      // Creates the nested builder from three things: the current condition, this builder as
      // parent for change notices, and the current clean flag. The plain field is then set to null
      // so only one copy of the condition exists.
      matchConditionBuilder_ = new com.google.protobuf.SingleFieldBuilder<
          Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder>(
              matchCondition_,
              getParentForChildren(),
              isClean());
      matchCondition_ = null;
    }
    return matchConditionBuilder_;
  }

}
