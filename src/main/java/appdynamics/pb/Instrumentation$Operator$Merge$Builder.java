/*
 * Mutable builder for the merge operator message, which holds an optional input-array expression
 * node (presence bit 0x1) and an optional delimiter string (bit 0x2). The input array lives either
 * in the plain inputArray_ reference or, once getInputArrayFieldBuilder has run, inside a nested
 * SingleFieldBuilder that takes it over and nulls the plain reference, so each accessor checks
 * which mode is active. Values arrive through setters, through mergeFrom of another message, or
 * through mergeFrom of a coded stream. buildPartial copies presence bits and values into a new
 * immutable message, and build also rejects an uninitialized nested node.
 */
package appdynamics.pb;

public final class Instrumentation$Operator$Merge$Builder extends
    com.google.protobuf.GeneratedMessage.Builder<Instrumentation$Operator$Merge$Builder>
    implements Instrumentation$Operator$MergeOrBuilder {
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return Instrumentation.internal_static_appdynamics_pb_Operator_Merge_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Instrumentation.internal_static_appdynamics_pb_Operator_Merge_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Instrumentation$Operator$Merge.class, Instrumentation$Operator$Merge$Builder.class);
  }

  /**
   * Used by create(); a builder made this way has no parent to notify.
   */
  private Instrumentation$Operator$Merge$Builder() {
    maybeForceBuilderInitialization();
  }

  /**
   * Keeps the parent in the base builder, from which getParentForChildren later passes it to the
   * nested input-array builder.
   */
  Instrumentation$Operator$Merge$Builder(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    super(parent);
    maybeForceBuilderInitialization();
  }
  /**
   * When the message class reports that field builders are forced, creates the nested input-array
   * builder now instead of on the first getInputArrayBuilder call.
   */
  private void maybeForceBuilderInitialization() {
    if (Instrumentation$Operator$Merge.useFieldBuilders()) {
      getInputArrayFieldBuilder();
    }
  }
  static Instrumentation$Operator$Merge$Builder create() {
    return new Instrumentation$Operator$Merge$Builder();
  }

  /**
   * Resets both fields and clears both presence bits; the input array is reset in whichever
   * storage mode is active, so an existing nested builder is cleared rather than dropped.
   */
  public Instrumentation$Operator$Merge$Builder clear() {
    super.clear();
    if (inputArrayBuilder_ == null) {
      inputArray_ = Instrumentation$ExpressionNode.getDefaultInstance();
    } else {
      inputArrayBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000001);
    delimiter_ = "";
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  /**
   * Copies by building a partial message and merging it into a fresh builder, so presence bits
   * carry over and an uninitialized nested node does not throw.
   */
  public Instrumentation$Operator$Merge$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public com.google.protobuf.Descriptors.Descriptor
      getDescriptorForType() {
    return Instrumentation.internal_static_appdynamics_pb_Operator_Merge_descriptor;
  }

  public Instrumentation$Operator$Merge getDefaultInstanceForType() {
    return Instrumentation$Operator$Merge.getDefaultInstance();
  }

  /**
   * Throws only when a present input array is itself uninitialized; buildPartial skips that check.
   */
  public Instrumentation$Operator$Merge build() {
    Instrumentation$Operator$Merge result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Translates the builder bits into message bits one at a time, but copies the values whether or
   * not their bit is set. Example: with bitField0_ 0x2, to_bitField0_ becomes 0x2, the result
   * reports no input array and holds the default node in inputArray_.
   */
  public Instrumentation$Operator$Merge buildPartial() {
    Instrumentation$Operator$Merge result = new Instrumentation$Operator$Merge(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    // In field-builder mode inputArray_ is null, so the value must come from the nested builder.
    if (inputArrayBuilder_ == null) {
      result.inputArray_ = inputArray_;
    } else {
      result.inputArray_ = inputArrayBuilder_.build();
    }
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.delimiter_ = delimiter_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  /**
   * Same-type messages take the typed merge below; any other message goes to the reflective merge
   * of the base class.
   */
  public Instrumentation$Operator$Merge$Builder mergeFrom(com.google.protobuf.Message other) {
    if (other instanceof Instrumentation$Operator$Merge) {
      return mergeFrom((Instrumentation$Operator$Merge)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  /**
   * Skips the shared default instance outright. A present input array is merged field by field
   * into the current one, while a present delimiter replaces the current delimiter; unknown fields
   * are merged last.
   */
  public Instrumentation$Operator$Merge$Builder mergeFrom(Instrumentation$Operator$Merge other) {
    if (other == Instrumentation$Operator$Merge.getDefaultInstance()) return this;
    if (other.hasInputArray()) {
      mergeInputArray(other.getInputArray());
    }
    if (other.hasDelimiter()) {
      bitField0_ |= 0x00000002;
      delimiter_ = other.delimiter_;
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * The delimiter carries no requirement, so only a present but uninitialized input array makes
   * this false.
   */
  public final boolean isInitialized() {
    if (hasInputArray()) {
      if (!getInputArray().isInitialized()) {
        return false;
      }
    }
    return true;
  }

  /**
   * Parses a whole message and merges it in the finally block. On a parse error the partly read
   * message is merged before the exception propagates, so fields read before the failure remain in
   * this builder.
   */
  public Instrumentation$Operator$Merge$Builder mergeFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    Instrumentation$Operator$Merge parsedMessage = null;
    try {
      parsedMessage = Instrumentation$Operator$Merge.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      parsedMessage = (Instrumentation$Operator$Merge) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Presence bits: 0x1 for the input array, 0x2 for the delimiter.
   */
  private int bitField0_;

  private Instrumentation$ExpressionNode inputArray_ = Instrumentation$ExpressionNode.getDefaultInstance();
  /**
   * Null until getInputArrayFieldBuilder runs; from then on it holds the input-array value and
   * inputArray_ stays null.
   */
  private com.google.protobuf.SingleFieldBuilder<
      Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder> inputArrayBuilder_;
  public boolean hasInputArray() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public Instrumentation$ExpressionNode getInputArray() {
    if (inputArrayBuilder_ == null) {
      return inputArray_;
    } else {
      return inputArrayBuilder_.getMessage();
    }
  }
  /**
   * Replaces the input array and marks it present; in plain mode a null value throws
   * NullPointerException before anything changes.
   */
  public Instrumentation$Operator$Merge$Builder setInputArray(Instrumentation$ExpressionNode value) {
    if (inputArrayBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      inputArray_ = value;
      onChanged();
    } else {
      inputArrayBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  public Instrumentation$Operator$Merge$Builder setInputArray(
      Instrumentation$ExpressionNode$Builder builderForValue) {
    if (inputArrayBuilder_ == null) {
      inputArray_ = builderForValue.build();
      onChanged();
    } else {
      inputArrayBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  /**
   * Merges into the current node only when bit 0x1 is set and that node is not the shared default
   * instance; otherwise the incoming node is stored as given, so a first merge into an empty
   * builder costs no copy. Either way the field ends up marked present.
   */
  public Instrumentation$Operator$Merge$Builder mergeInputArray(Instrumentation$ExpressionNode value) {
    if (inputArrayBuilder_ == null) {
      if (((bitField0_ & 0x00000001) == 0x00000001) &&
          inputArray_ != Instrumentation$ExpressionNode.getDefaultInstance()) {
        inputArray_ =
          Instrumentation$ExpressionNode.newBuilder(inputArray_).mergeFrom(value).buildPartial();
      } else {
        inputArray_ = value;
      }
      onChanged();
    } else {
      inputArrayBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  /**
   * Resets to the default node in either storage mode and drops bit 0x1.
   */
  public Instrumentation$Operator$Merge$Builder clearInputArray() {
    if (inputArrayBuilder_ == null) {
      inputArray_ = Instrumentation$ExpressionNode.getDefaultInstance();
      onChanged();
    } else {
      inputArrayBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }
  /**
   * Marks the field present before returning a mutable nested builder, because later edits through
   * that builder never pass through this class's setters; the call also switches the field to
   * field-builder mode for good.
   */
  public Instrumentation$ExpressionNode$Builder getInputArrayBuilder() {
    bitField0_ |= 0x00000001;
    onChanged();
    return getInputArrayFieldBuilder().getBuilder();
  }
  /**
   * Returns the live nested builder in field-builder mode, otherwise the stored message.
   */
  public Instrumentation$ExpressionNodeOrBuilder getInputArrayOrBuilder() {
    if (inputArrayBuilder_ != null) {
      return inputArrayBuilder_.getMessageOrBuilder();
    } else {
      return inputArray_;
    }
  }
  /**
   * Created lazily from the current value, this builder's parent-for-children and its clean state;
   * inputArray_ is then nulled so the value is held in one place only.
   */
  private com.google.protobuf.SingleFieldBuilder<
      Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder>
      getInputArrayFieldBuilder() {
    if (inputArrayBuilder_ == null) {
      inputArrayBuilder_ = new com.google.protobuf.SingleFieldBuilder<
          Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder>(
              inputArray_,
              getParentForChildren(),
              isClean());
      inputArray_ = null;
    }
    return inputArrayBuilder_;
  }

  /**
   * Holds either a String or a ByteString; each getter converts to the form it returns and writes
   * that form back into the field.
   */
  private java.lang.Object delimiter_ = "";
  public boolean hasDelimiter() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * Decodes stored bytes as UTF-8 and caches the resulting String so later calls skip the
   * decoding.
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
  /**
   * Encodes a stored String as UTF-8 and caches the bytes, so calls alternating between this and
   * getDelimiter convert again each time.
   */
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
  public Instrumentation$Operator$Merge$Builder setDelimiter(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    delimiter_ = value;
    onChanged();
    return this;
  }
  /**
   * Restores the default instance's delimiter, which initFields sets to the empty string, and
   * drops bit 0x2.
   */
  public Instrumentation$Operator$Merge$Builder clearDelimiter() {
    bitField0_ = (bitField0_ & ~0x00000002);
    delimiter_ = Instrumentation$Operator$Merge.getDefaultInstance().getDelimiter();
    onChanged();
    return this;
  }
  /**
   * Stores the raw bytes without decoding; getDelimiter converts them to a String when first
   * asked.
   */
  public Instrumentation$Operator$Merge$Builder setDelimiterBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    delimiter_ = value;
    onChanged();
    return this;
  }

}
