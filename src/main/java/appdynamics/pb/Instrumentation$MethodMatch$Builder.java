/*
 * Mutable builder for the method-match message, which holds an optional method name and an
 * optional expression-node match condition. Presence of each field is tracked in bitField0_ (bit
 * 0x1 for the name, 0x2 for the condition), and buildPartial copies those bits and values into a
 * new message. The condition lives either in matchCondition_ or, once
 * getMatchConditionFieldBuilder has run, in matchConditionBuilder_, never both, and each condition
 * accessor checks which one is active. The name is stored as a String or a ByteString and
 * converted lazily by its getters.
 */
package appdynamics.pb;

public final class Instrumentation$MethodMatch$Builder extends
    com.google.protobuf.GeneratedMessage.Builder<Instrumentation$MethodMatch$Builder>
    implements Instrumentation$MethodMatchOrBuilder {
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return Instrumentation.internal_static_appdynamics_pb_MethodMatch_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Instrumentation.internal_static_appdynamics_pb_MethodMatch_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Instrumentation$MethodMatch.class, Instrumentation$MethodMatch$Builder.class);
  }

  private Instrumentation$MethodMatch$Builder() {
    maybeForceBuilderInitialization();
  }

  Instrumentation$MethodMatch$Builder(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    super(parent);
    maybeForceBuilderInitialization();
  }
  /**
   * When the message class reports that field builders should always be used, the nested-builder
   * form of the condition is created eagerly, so later accessors take the builder branch.
   */
  private void maybeForceBuilderInitialization() {
    if (Instrumentation$MethodMatch.useFieldBuilders()) {
      getMatchConditionFieldBuilder();
    }
  }
  static Instrumentation$MethodMatch$Builder create() {
    return new Instrumentation$MethodMatch$Builder();
  }

  /**
   * Resets both fields to their defaults and drops their presence bits; a live nested builder is
   * cleared in place rather than replaced.
   */
  public Instrumentation$MethodMatch$Builder clear() {
    super.clear();
    methodName_ = "";
    bitField0_ = (bitField0_ & ~0x00000001);
    if (matchConditionBuilder_ == null) {
      matchCondition_ = Instrumentation$ExpressionNode.getDefaultInstance();
    } else {
      matchConditionBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  /**
   * Copies by building a partial message from the current state and merging it into a fresh
   * builder, so an uninitialized nested condition does not throw here.
   */
  public Instrumentation$MethodMatch$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public com.google.protobuf.Descriptors.Descriptor
      getDescriptorForType() {
    return Instrumentation.internal_static_appdynamics_pb_MethodMatch_descriptor;
  }

  public Instrumentation$MethodMatch getDefaultInstanceForType() {
    return Instrumentation$MethodMatch.getDefaultInstance();
  }

  /**
   * Unlike buildPartial, rejects a result whose match condition reports itself uninitialized,
   * throwing the library's uninitialized-message exception.
   */
  public Instrumentation$MethodMatch build() {
    Instrumentation$MethodMatch result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Instrumentation$MethodMatch buildPartial() {
    Instrumentation$MethodMatch result = new Instrumentation$MethodMatch(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    // Presence bits are carried over one at a time; with matching masks, bitField0_ 0x3 becomes
    // 0x3 in the result.
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    // The value is copied even when its bit is clear, so an unset name travels as the default
    // empty string.
    result.methodName_ = methodName_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    if (matchConditionBuilder_ == null) {
      result.matchCondition_ = matchCondition_;
    } else {
      // A live nested builder is turned into a message snapshot for the result.
      result.matchCondition_ = matchConditionBuilder_.build();
    }
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  /**
   * Takes the typed path for the same message type; any other message goes through the base
   * class's descriptor-driven merge.
   */
  public Instrumentation$MethodMatch$Builder mergeFrom(com.google.protobuf.Message other) {
    if (other instanceof Instrumentation$MethodMatch) {
      return mergeFrom((Instrumentation$MethodMatch)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Instrumentation$MethodMatch$Builder mergeFrom(Instrumentation$MethodMatch other) {
    // Merging the shared default instance changes nothing and returns at once. A set name
    // overwrites this one, while a set condition is merged field by field through
    // mergeMatchCondition rather than replaced.
    if (other == Instrumentation$MethodMatch.getDefaultInstance()) return this;
    if (other.hasMethodName()) {
      bitField0_ |= 0x00000001;
      methodName_ = other.methodName_;
      onChanged();
    }
    if (other.hasMatchCondition()) {
      mergeMatchCondition(other.getMatchCondition());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * The builder counts as initialized unless a present match condition is itself uninitialized;
   * the name never affects the result.
   */
  public final boolean isInitialized() {
    if (hasMatchCondition()) {
      if (!getMatchCondition().isInitialized()) {
        return false;
      }
    }
    return true;
  }

  /**
   * Parses a message from the stream and merges it; on a parse error the partially read message is
   * still merged in the finally block before the exception propagates, so the builder keeps
   * whatever was read.
   */
  public Instrumentation$MethodMatch$Builder mergeFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    Instrumentation$MethodMatch parsedMessage = null;
    try {
      parsedMessage = Instrumentation$MethodMatch.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      parsedMessage = (Instrumentation$MethodMatch) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Presence bits: 0x1 means a method name was set, 0x2 a match condition.
   */
  private int bitField0_;

  /**
   * Holds either a String or a UTF-8 ByteString; each getter converts to the form it returns and
   * caches that form here.
   */
  private java.lang.Object methodName_ = "";
  public boolean hasMethodName() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * Decodes a cached ByteString as UTF-8 and stores the String back, so repeated calls skip
   * decoding.
   */
  public String getMethodName() {
    java.lang.Object ref = methodName_;
    if (!(ref instanceof String)) {
      String s = ((com.google.protobuf.ByteString) ref)
          .toStringUtf8();
      methodName_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public com.google.protobuf.ByteString
      getMethodNameBytes() {
    java.lang.Object ref = methodName_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b =
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      methodName_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }
  /**
   * Null is rejected; any other value, including the empty string, marks the name present.
   */
  public Instrumentation$MethodMatch$Builder setMethodName(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    methodName_ = value;
    onChanged();
    return this;
  }
  public Instrumentation$MethodMatch$Builder clearMethodName() {
    bitField0_ = (bitField0_ & ~0x00000001);
    // Restores the default instance's name, which initFields sets to the empty string.
    methodName_ = Instrumentation$MethodMatch.getDefaultInstance().getMethodName();
    onChanged();
    return this;
  }
  /**
   * Stores the bytes as given, without a UTF-8 check; getMethodName decodes them later.
   */
  public Instrumentation$MethodMatch$Builder setMethodNameBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    methodName_ = value;
    onChanged();
    return this;
  }

  /**
   * Read only while matchConditionBuilder_ is null; getMatchConditionFieldBuilder moves this value
   * into that builder and nulls this field.
   */
  private Instrumentation$ExpressionNode matchCondition_ = Instrumentation$ExpressionNode.getDefaultInstance();
  private com.google.protobuf.SingleFieldBuilder<
      Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder> matchConditionBuilder_;
  public boolean hasMatchCondition() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public Instrumentation$ExpressionNode getMatchCondition() {
    if (matchConditionBuilder_ == null) {
      return matchCondition_;
    } else {
      return matchConditionBuilder_.getMessage();
    }
  }
  /**
   * With no nested builder, null throws here; with one, the value goes to the nested builder's
   * setMessage. Either way the presence bit is set afterwards.
   */
  public Instrumentation$MethodMatch$Builder setMatchCondition(Instrumentation$ExpressionNode value) {
    if (matchConditionBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      matchCondition_ = value;
      onChanged();
    } else {
      matchConditionBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000002;
    return this;
  }
  /**
   * The given builder is built at call time, so later changes to builderForValue do not reach this
   * field.
   */
  public Instrumentation$MethodMatch$Builder setMatchCondition(
      Instrumentation$ExpressionNode$Builder builderForValue) {
    if (matchConditionBuilder_ == null) {
      matchCondition_ = builderForValue.build();
      onChanged();
    } else {
      matchConditionBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000002;
    return this;
  }
  /**
   * If a non-default condition is already present, value is merged into a copy of it, so existing
   * fields are kept unless value sets them; otherwise value simply replaces it. The reference
   * check against the default instance skips building a copy when nothing real was set.
   */
  public Instrumentation$MethodMatch$Builder mergeMatchCondition(Instrumentation$ExpressionNode value) {
    if (matchConditionBuilder_ == null) {
      if (((bitField0_ & 0x00000002) == 0x00000002) &&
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
    bitField0_ |= 0x00000002;
    return this;
  }
  public Instrumentation$MethodMatch$Builder clearMatchCondition() {
    if (matchConditionBuilder_ == null) {
      matchCondition_ = Instrumentation$ExpressionNode.getDefaultInstance();
      onChanged();
    } else {
      matchConditionBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }
  /**
   * Switches the field into nested-builder mode and marks it present before returning a mutable
   * builder, so edits made through the returned builder show up in this builder's next build.
   */
  public Instrumentation$ExpressionNode$Builder getMatchConditionBuilder() {
    bitField0_ |= 0x00000002;
    onChanged();
    return getMatchConditionFieldBuilder().getBuilder();
  }
  /**
   * Returns the live nested builder's view when one exists, else the stored message, without
   * building anything.
   */
  public Instrumentation$ExpressionNodeOrBuilder getMatchConditionOrBuilder() {
    if (matchConditionBuilder_ != null) {
      return matchConditionBuilder_.getMessageOrBuilder();
    } else {
      return matchCondition_;
    }
  }
  /**
   * Lazily creates the nested builder from the current message, passing this builder as parent
   * along with its clean state; after this, matchCondition_ is null and must not be read directly.
   */
  private com.google.protobuf.SingleFieldBuilder<
      Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder>
      getMatchConditionFieldBuilder() {
    if (matchConditionBuilder_ == null) {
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
