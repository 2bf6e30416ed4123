/*
 * Mutable builder for the key/value match message, which holds a name string and an optional
 * string-match-condition value pattern. Presence of each field is kept in bitField0_, and
 * buildPartial copies those bits and values into a new message. The value pattern lives either as
 * a plain message in valuePattern_ or, once a nested builder is requested, inside
 * valuePatternBuilder_ with valuePattern_ set to null; each accessor checks which of the two is
 * active. Stream input is parsed by the message's PARSER and the result is then merged here.
 */
package appdynamics.pb;

public final class TransactionMatchPointConfig$KeyValueMatch$Builder extends
    com.google.protobuf.GeneratedMessage.Builder<TransactionMatchPointConfig$KeyValueMatch$Builder>
    implements TransactionMatchPointConfig$KeyValueMatchOrBuilder {
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_KeyValueMatch_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_KeyValueMatch_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            TransactionMatchPointConfig$KeyValueMatch.class, TransactionMatchPointConfig$KeyValueMatch$Builder.class);
  }

  /**
   * Reached through create(); when field builders are forced on, the nested value-pattern builder
   * is made up front.
   */
  private TransactionMatchPointConfig$KeyValueMatch$Builder() {
    maybeForceBuilderInitialization();
  }

  TransactionMatchPointConfig$KeyValueMatch$Builder(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    super(parent);
    maybeForceBuilderInitialization();
  }
  private void maybeForceBuilderInitialization() {
    if (TransactionMatchPointConfig$KeyValueMatch.useFieldBuilders()) {
      getValuePatternFieldBuilder();
    }
  }
  static TransactionMatchPointConfig$KeyValueMatch$Builder create() {
    return new TransactionMatchPointConfig$KeyValueMatch$Builder();
  }

  /**
   * Resets both fields and clears both presence bits. An existing nested builder is cleared in
   * place rather than replaced.
   */
  public TransactionMatchPointConfig$KeyValueMatch$Builder clear() {
    super.clear();
    name_ = "";
    bitField0_ = (bitField0_ & ~0x00000001);
    if (valuePatternBuilder_ == null) {
      valuePattern_ = Common$StringMatchCondition.getDefaultInstance();
    } else {
      valuePatternBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  public TransactionMatchPointConfig$KeyValueMatch$Builder clone() {
    // Copies via buildPartial, so clone works even when the value pattern is not initialized.
    return create().mergeFrom(buildPartial());
  }

  public com.google.protobuf.Descriptors.Descriptor
      getDescriptorForType() {
    return TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_KeyValueMatch_descriptor;
  }

  public TransactionMatchPointConfig$KeyValueMatch getDefaultInstanceForType() {
    return TransactionMatchPointConfig$KeyValueMatch.getDefaultInstance();
  }

  /**
   * Throws only when a value pattern is set but not itself initialized; buildPartial skips that
   * check.
   */
  public TransactionMatchPointConfig$KeyValueMatch build() {
    TransactionMatchPointConfig$KeyValueMatch result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Copies presence bits one by one into a fresh mask. name_ is copied even when unset, and then
   * it holds the empty default while hasName on the result stays false.
   */
  public TransactionMatchPointConfig$KeyValueMatch buildPartial() {
    TransactionMatchPointConfig$KeyValueMatch result = new TransactionMatchPointConfig$KeyValueMatch(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.name_ = name_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    if (valuePatternBuilder_ == null) {
      result.valuePattern_ = valuePattern_;
    } else {
      // With a nested builder active, its current content is built into an immutable message, so
      // later edits to that builder do not alter this result.
      result.valuePattern_ = valuePatternBuilder_.build();
    }
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public TransactionMatchPointConfig$KeyValueMatch$Builder mergeFrom(com.google.protobuf.Message other) {
    // Messages of any other type fall back to the base class's descriptor-driven merge.
    if (other instanceof TransactionMatchPointConfig$KeyValueMatch) {
      return mergeFrom((TransactionMatchPointConfig$KeyValueMatch)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public TransactionMatchPointConfig$KeyValueMatch$Builder mergeFrom(TransactionMatchPointConfig$KeyValueMatch other) {
    // Merging the default instance is a no-op, checked by identity. A name set in other overwrites
    // this one, while a set value pattern is merged into the existing pattern rather than
    // replacing it.
    if (other == TransactionMatchPointConfig$KeyValueMatch.getDefaultInstance()) return this;
    if (other.hasName()) {
      bitField0_ |= 0x00000001;
      name_ = other.name_;
      onChanged();
    }
    if (other.hasValuePattern()) {
      mergeValuePattern(other.getValuePattern());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    if (hasValuePattern()) {
      if (!getValuePattern().isInitialized()) {
        return false;
      }
    }
    return true;
  }

  /**
   * If parsing fails partway, the fields read so far are still merged in the finally block before
   * the exception propagates, so the builder can hold partial data after a throw.
   */
  public TransactionMatchPointConfig$KeyValueMatch$Builder mergeFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    TransactionMatchPointConfig$KeyValueMatch parsedMessage = null;
    try {
      parsedMessage = TransactionMatchPointConfig$KeyValueMatch.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      parsedMessage = (TransactionMatchPointConfig$KeyValueMatch) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Presence mask: 0x1 means the name is set, 0x2 means the value pattern is set.
   */
  private int bitField0_;

  /**
   * Holds either a String or a UTF-8 ByteString; the getters convert lazily and cache whichever
   * form was last requested.
   */
  private java.lang.Object name_ = "";
  public boolean hasName() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * Unlike the message's getter, this caches the decoded string without checking that the bytes
   * were valid UTF-8.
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
  public TransactionMatchPointConfig$KeyValueMatch$Builder setName(
      String value) {
    // Null is rejected; clearName is the way to unset the field.
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    name_ = value;
    onChanged();
    return this;
  }
  public TransactionMatchPointConfig$KeyValueMatch$Builder clearName() {
    bitField0_ = (bitField0_ & ~0x00000001);
    // Restores the default instance's name, the empty string set by its initFields, and drops the
    // presence bit.
    name_ = TransactionMatchPointConfig$KeyValueMatch.getDefaultInstance().getName();
    onChanged();
    return this;
  }
  public TransactionMatchPointConfig$KeyValueMatch$Builder setNameBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    name_ = value;
    onChanged();
    return this;
  }

  /**
   * Null while valuePatternBuilder_ exists, because the nested builder then owns the value.
   */
  private Common$StringMatchCondition valuePattern_ = Common$StringMatchCondition.getDefaultInstance();
  private com.google.protobuf.SingleFieldBuilder<
      Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder> valuePatternBuilder_;
  public boolean hasValuePattern() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public Common$StringMatchCondition getValuePattern() {
    if (valuePatternBuilder_ == null) {
      return valuePattern_;
    } else {
      return valuePatternBuilder_.getMessage();
    }
  }
  public TransactionMatchPointConfig$KeyValueMatch$Builder setValuePattern(Common$StringMatchCondition value) {
    if (valuePatternBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      valuePattern_ = value;
      onChanged();
    } else {
      valuePatternBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000002;
    return this;
  }
  /**
   * Builds builderForValue immediately, so its later changes are not seen here; that build throws
   * if it is uninitialized.
   */
  public TransactionMatchPointConfig$KeyValueMatch$Builder setValuePattern(
      Common$StringMatchCondition$Builder builderForValue) {
    if (valuePatternBuilder_ == null) {
      valuePattern_ = builderForValue.build();
      onChanged();
    } else {
      valuePatternBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000002;
    return this;
  }
  /**
   * If a non-default pattern is already present, value is merged into it by protobuf merge rules,
   * with fields set in value taking precedence; otherwise value simply replaces it. The presence
   * bit is set in both cases.
   */
  public TransactionMatchPointConfig$KeyValueMatch$Builder mergeValuePattern(Common$StringMatchCondition value) {
    if (valuePatternBuilder_ == null) {
      if (((bitField0_ & 0x00000002) == 0x00000002) &&
          valuePattern_ != Common$StringMatchCondition.getDefaultInstance()) {
        valuePattern_ =
          Common$StringMatchCondition.newBuilder(valuePattern_).mergeFrom(value).buildPartial();
      } else {
        valuePattern_ = value;
      }
      onChanged();
    } else {
      valuePatternBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000002;
    return this;
  }
  public TransactionMatchPointConfig$KeyValueMatch$Builder clearValuePattern() {
    if (valuePatternBuilder_ == null) {
      valuePattern_ = Common$StringMatchCondition.getDefaultInstance();
      onChanged();
    } else {
      valuePatternBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }
  /**
   * Marks the field present before returning, so just fetching the nested builder makes
   * hasValuePattern true even if nothing is edited.
   */
  public Common$StringMatchCondition$Builder getValuePatternBuilder() {
    bitField0_ |= 0x00000002;
    onChanged();
    return getValuePatternFieldBuilder().getBuilder();
  }
  /**
   * Uses the nested builder's view when one exists, which avoids building a message.
   */
  public Common$StringMatchConditionOrBuilder getValuePatternOrBuilder() {
    if (valuePatternBuilder_ != null) {
      return valuePatternBuilder_.getMessageOrBuilder();
    } else {
      return valuePattern_;
    }
  }
  /**
   * On first call, switches storage to a nested builder seeded with the current value, this
   * builder's parent link and clean state. valuePattern_ is then nulled so only one copy exists,
   * and getValuePattern and buildPartial read through the nested builder from then on.
   */
  private com.google.protobuf.SingleFieldBuilder<
      Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder>
      getValuePatternFieldBuilder() {
    if (valuePatternBuilder_ == null) {
      valuePatternBuilder_ = new com.google.protobuf.SingleFieldBuilder<
          Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder>(
              valuePattern_,
              getParentForChildren(),
              isClean());
      valuePattern_ = null;
    }
    return valuePatternBuilder_;
  }

}
