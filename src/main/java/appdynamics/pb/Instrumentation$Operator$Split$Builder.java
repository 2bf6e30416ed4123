/*
 * Accumulates field values for a split message and turns them into an immutable message with build
 * or buildPartial. Setters, merges and clears update private fields, flip bits in bitField0_ and
 * then call onChanged so a parent builder is notified. buildPartial copies the fields into the
 * message and translates the bit layout. The input node lives either in input_ or, once the field
 * builder has been created, inside inputBuilder_, so every input method branches on which one is
 * active. The segment list is shared copy-on-write with merged and built messages.
 */
package appdynamics.pb;

public final class Instrumentation$Operator$Split$Builder extends
    com.google.protobuf.GeneratedMessage.Builder<Instrumentation$Operator$Split$Builder>
    implements Instrumentation$Operator$SplitOrBuilder {
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return Instrumentation.internal_static_appdynamics_pb_Operator_Split_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Instrumentation.internal_static_appdynamics_pb_Operator_Split_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Instrumentation$Operator$Split.class, Instrumentation$Operator$Split$Builder.class);
  }

  /**
   * Used by create for a top-level builder that has no parent.
   */
  private Instrumentation$Operator$Split$Builder() {
    maybeForceBuilderInitialization();
  }

  /**
   * Used when this builder is nested in a parent builder, which then receives the onChanged
   * notifications.
   */
  Instrumentation$Operator$Split$Builder(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    super(parent);
    maybeForceBuilderInitialization();
  }
  /**
   * When the library-wide flag is set, the nested field builder is created at construction rather
   * than on first use.
   */
  private void maybeForceBuilderInitialization() {
    if (Instrumentation$Operator$Split.useFieldBuilders()) {
      getInputFieldBuilder();
    }
  }
  static Instrumentation$Operator$Split$Builder create() {
    return new Instrumentation$Operator$Split$Builder();
  }

  /**
   * Resets every field to its default and clears all five bits. This includes the list-mutable
   * bit, so the next add makes a fresh list instead of writing into one a built message may share.
   * An active inputBuilder_ is cleared in place rather than dropped.
   */
  public Instrumentation$Operator$Split$Builder clear() {
    super.clear();
    if (inputBuilder_ == null) {
      input_ = Instrumentation$ExpressionNode.getDefaultInstance();
    } else {
      inputBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000001);
    delimiter_ = "";
    bitField0_ = (bitField0_ & ~0x00000002);
    specificSegments_ = java.util.Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000004);
    firstNSegments_ = 0;
    bitField0_ = (bitField0_ & ~0x00000008);
    lastNSegments_ = 0;
    bitField0_ = (bitField0_ & ~0x00000010);
    return this;
  }

  /**
   * Copies through buildPartial, so cloning does not require the nested input to be initialized.
   */
  public Instrumentation$Operator$Split$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public com.google.protobuf.Descriptors.Descriptor
      getDescriptorForType() {
    return Instrumentation.internal_static_appdynamics_pb_Operator_Split_descriptor;
  }

  public Instrumentation$Operator$Split getDefaultInstanceForType() {
    return Instrumentation$Operator$Split.getDefaultInstance();
  }

  /**
   * Throws an UninitializedMessageException when the input node is present but uninitialized;
   * buildPartial skips that check.
   */
  public Instrumentation$Operator$Split build() {
    Instrumentation$Operator$Split result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Builder bits are 0x1 input, 0x2 delimiter, 0x4 list is a private copy, 0x8 firstN and 0x10
   * lastN. The message uses 0x1, 0x2, 0x4 and 0x8 for input, delimiter, firstN and lastN, so
   * builder 0x8 maps to 0x4 and 0x10 to 0x8. For example, builder bits 0x1D (input, list copy and
   * both counts) become message bits 0xD.
   */
  public Instrumentation$Operator$Split buildPartial() {
    Instrumentation$Operator$Split result = new Instrumentation$Operator$Split(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    // When the nested builder is active, its current state is built into a message; otherwise the
    // stored message is handed over as is.
    if (inputBuilder_ == null) {
      result.input_ = input_;
    } else {
      result.input_ = inputBuilder_.build();
    }
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.delimiter_ = delimiter_;
    // The list is frozen and given to the message, and the mutable bit is cleared so the builder's
    // next change copies it first; without this, later adds would alter the built message.
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      specificSegments_ = java.util.Collections.unmodifiableList(specificSegments_);
      bitField0_ = (bitField0_ & ~0x00000004);
    }
    result.specificSegments_ = specificSegments_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000004;
    }
    result.firstNSegments_ = firstNSegments_;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000008;
    }
    result.lastNSegments_ = lastNSegments_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  /**
   * A message of the same type uses the typed merge below; any other message goes through the base
   * class's reflective merge.
   */
  public Instrumentation$Operator$Split$Builder mergeFrom(com.google.protobuf.Message other) {
    if (other instanceof Instrumentation$Operator$Split) {
      return mergeFrom((Instrumentation$Operator$Split)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Instrumentation$Operator$Split$Builder mergeFrom(Instrumentation$Operator$Split other) {
    // Merging the default instance changes nothing, so it is detected by identity and skipped.
    if (other == Instrumentation$Operator$Split.getDefaultInstance()) return this;
    if (other.hasInput()) {
      mergeInput(other.getInput());
    }
    if (other.hasDelimiter()) {
      bitField0_ |= 0x00000002;
      // Copies the stored object as is, String or ByteString, without decoding it.
      delimiter_ = other.delimiter_;
      onChanged();
    }
    if (!other.specificSegments_.isEmpty()) {
      // When this list is empty, the other message's read-only list is shared rather than copied,
      // and the mutable bit is cleared so any later add copies it. Otherwise the other's values
      // are appended after this builder's, so [1, 2] merged with [3] gives [1, 2, 3].
      if (specificSegments_.isEmpty()) {
        specificSegments_ = other.specificSegments_;
        bitField0_ = (bitField0_ & ~0x00000004);
      } else {
        ensureSpecificSegmentsIsMutable();
        specificSegments_.addAll(other.specificSegments_);
      }
      onChanged();
    }
    // Scalar counts overwrite this builder's values only when they are set in the other message.
    if (other.hasFirstNSegments()) {
      setFirstNSegments(other.getFirstNSegments());
    }
    if (other.hasLastNSegments()) {
      setLastNSegments(other.getLastNSegments());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * Not memoized, since the builder's fields can still change.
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
   * The finally block merges whatever was parsed, whether the parse finished or failed part way,
   * so data read before an error is kept in this builder and the exception is then rethrown.
   */
  public Instrumentation$Operator$Split$Builder mergeFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    Instrumentation$Operator$Split parsedMessage = null;
    try {
      parsedMessage = Instrumentation$Operator$Split.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      parsedMessage = (Instrumentation$Operator$Split) e.getUnfinishedMessage();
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
   * Holds the node while inputBuilder_ is null; once the field builder exists this is set to null
   * and the node lives there.
   */
  private Instrumentation$ExpressionNode input_ = Instrumentation$ExpressionNode.getDefaultInstance();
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
  public Instrumentation$Operator$Split$Builder setInput(Instrumentation$ExpressionNode value) {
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
  public Instrumentation$Operator$Split$Builder setInput(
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
  public Instrumentation$Operator$Split$Builder mergeInput(Instrumentation$ExpressionNode value) {
    if (inputBuilder_ == null) {
      // Merges into the existing node only if one is set and it is not the shared default;
      // otherwise the value replaces it. For example, with no input set, mergeInput(x) stores x
      // itself, while with a set, non-default node, the fields set in x overwrite or extend that
      // node.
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
  public Instrumentation$Operator$Split$Builder clearInput() {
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
   * Marks the field present before anything is set on the returned builder, and switches this
   * builder permanently to field-builder mode.
   */
  public Instrumentation$ExpressionNode$Builder getInputBuilder() {
    bitField0_ |= 0x00000001;
    onChanged();
    return getInputFieldBuilder().getBuilder();
  }
  public Instrumentation$ExpressionNodeOrBuilder getInputOrBuilder() {
    if (inputBuilder_ != null) {
      return inputBuilder_.getMessageOrBuilder();
    } else {
      return input_;
    }
  }
  /**
   * Created lazily on first use and never dropped; the current node is moved into it and input_ is
   * set to null.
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
   * Holds either a String or a ByteString; each getter converts to the form it returns and caches
   * it.
   */
  private java.lang.Object delimiter_ = "";
  public boolean hasDelimiter() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * Decodes and stores the String form without checking the bytes for valid UTF-8.
   */
  public String getDelimiter() {
    java.lang.Object ref = delimiter_;
    if (!(ref instanceof String)) {
      String s = ((com.google.protobuf.ByteString) ref)
          .toStringUtf8();
      delimiter_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public com.google.protobuf.ByteString
      getDelimiterBytes() {
    java.lang.Object ref = delimiter_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b =
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      delimiter_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }
  public Instrumentation$Operator$Split$Builder setDelimiter(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    delimiter_ = value;
    onChanged();
    return this;
  }
  public Instrumentation$Operator$Split$Builder clearDelimiter() {
    bitField0_ = (bitField0_ & ~0x00000002);
    // Resets to the default message's delimiter, which initFields sets to the empty string.
    delimiter_ = Instrumentation$Operator$Split.getDefaultInstance().getDelimiter();
    onChanged();
    return this;
  }
  public Instrumentation$Operator$Split$Builder setDelimiterBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    delimiter_ = value;
    onChanged();
    return this;
  }

  /**
   * Starts as the shared immutable empty list; bit 0x4 says whether it has been replaced by a
   * private ArrayList that may be changed in place.
   */
  private java.util.List<Integer> specificSegments_ = java.util.Collections.emptyList();
  /**
   * Copies before the first change, so a list shared with a built or merged message is never
   * altered through this builder.
   */
  private void ensureSpecificSegmentsIsMutable() {
    if (!((bitField0_ & 0x00000004) == 0x00000004)) {
      specificSegments_ = new java.util.ArrayList<Integer>(specificSegments_);
      bitField0_ |= 0x00000004;
    }
  }
  public java.util.List<Integer>
      getSpecificSegmentsList() {
    // Wrapped so callers cannot change the list without going through the copy step.
    return java.util.Collections.unmodifiableList(specificSegments_);
  }
  public int getSpecificSegmentsCount() {
    return specificSegments_.size();
  }
  public int getSpecificSegments(int index) {
    return specificSegments_.get(index);
  }
  public Instrumentation$Operator$Split$Builder setSpecificSegments(
      int index, int value) {
    ensureSpecificSegmentsIsMutable();
    // Throws IndexOutOfBoundsException for an index outside the current size.
    specificSegments_.set(index, value);
    onChanged();
    return this;
  }
  public Instrumentation$Operator$Split$Builder addSpecificSegments(int value) {
    ensureSpecificSegmentsIsMutable();
    specificSegments_.add(value);
    onChanged();
    return this;
  }
  public Instrumentation$Operator$Split$Builder addAllSpecificSegments(
      java.lang.Iterable<? extends Integer> values) {
    ensureSpecificSegmentsIsMutable();
    super.addAll(values, specificSegments_);
    onChanged();
    return this;
  }
  /**
   * Clears the mutable bit along with the list, so the next add starts a new ArrayList.
   */
  public Instrumentation$Operator$Split$Builder clearSpecificSegments() {
    specificSegments_ = java.util.Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000004);
    onChanged();
    return this;
  }

  /**
   * Present only while bit 0x8 is set; clearing puts the value back to 0, which is what an absent
   * field reads as.
   */
  private int firstNSegments_ = 0;
  public boolean hasFirstNSegments() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public int getFirstNSegments() {
    return firstNSegments_;
  }
  public Instrumentation$Operator$Split$Builder setFirstNSegments(int value) {
    bitField0_ |= 0x00000008;
    firstNSegments_ = value;
    onChanged();
    return this;
  }
  public Instrumentation$Operator$Split$Builder clearFirstNSegments() {
    bitField0_ = (bitField0_ & ~0x00000008);
    firstNSegments_ = 0;
    onChanged();
    return this;
  }

  /**
   * Present only while bit 0x10 is set, which buildPartial maps to message bit 0x8.
   */
  private int lastNSegments_ = 0;
  public boolean hasLastNSegments() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public int getLastNSegments() {
    return lastNSegments_;
  }
  public Instrumentation$Operator$Split$Builder setLastNSegments(int value) {
    bitField0_ |= 0x00000010;
    lastNSegments_ = value;
    onChanged();
    return this;
  }
  public Instrumentation$Operator$Split$Builder clearLastNSegments() {
    bitField0_ = (bitField0_ & ~0x00000010);
    lastNSegments_ = 0;
    onChanged();
    return this;
  }

}
