/*
 * Mutable builder for Instrumentation$CustomMetricDefinition that holds a name, a rollup mode and
 * an ExpressionNode, each with a presence bit in bitField0_. Setters and mergeFrom set the bits;
 * buildPartial copies every value and those bits into a new message, and build adds an
 * isInitialized check that throws when the nested expression is incomplete. The expression lives
 * either in data_ or, once getDataFieldBuilder has run, in dataBuilder_, never both, and every
 * data accessor checks dataBuilder_ first. Stream input is parsed into a whole message and then
 * merged field by field.
 */
package appdynamics.pb;

public final class Instrumentation$CustomMetricDefinition$Builder extends
    com.google.protobuf.GeneratedMessage.Builder<Instrumentation$CustomMetricDefinition$Builder>
    implements Instrumentation$CustomMetricDefinitionOrBuilder {
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return Instrumentation.internal_static_appdynamics_pb_CustomMetricDefinition_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Instrumentation.internal_static_appdynamics_pb_CustomMetricDefinition_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Instrumentation$CustomMetricDefinition.class, Instrumentation$CustomMetricDefinition$Builder.class);
  }

  /**
   * Only create() calls this constructor. It may create the nested data builder immediately.
   */
  private Instrumentation$CustomMetricDefinition$Builder() {
    maybeForceBuilderInitialization();
  }

  Instrumentation$CustomMetricDefinition$Builder(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    super(parent);
    maybeForceBuilderInitialization();
  }
  /**
   * Creates the nested field builder eagerly when the message class reports useFieldBuilders.
   * Otherwise the builder is made lazily, on the first call to getDataBuilder.
   */
  private void maybeForceBuilderInitialization() {
    if (Instrumentation$CustomMetricDefinition.useFieldBuilders()) {
      getDataFieldBuilder();
    }
  }
  static Instrumentation$CustomMetricDefinition$Builder create() {
    return new Instrumentation$CustomMetricDefinition$Builder();
  }

  /**
   * Resets every field and presence bit. An existing dataBuilder_ is cleared in place rather than
   * dropped, so data_ stays null and the nested builder keeps serving data.
   */
  public Instrumentation$CustomMetricDefinition$Builder clear() {
    super.clear();
    name_ = "";
    bitField0_ = (bitField0_ & ~0x00000001);
    rollup_ = Instrumentation$CustomMetricDefinition$Rollup.AVERAGE;
    bitField0_ = (bitField0_ & ~0x00000002);
    if (dataBuilder_ == null) {
      data_ = Instrumentation$ExpressionNode.getDefaultInstance();
    } else {
      dataBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000004);
    return this;
  }

  /**
   * Copies by building a partial message from the current state and merging it into a fresh
   * builder, so presence carries over through the hasX checks in mergeFrom.
   */
  public Instrumentation$CustomMetricDefinition$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public com.google.protobuf.Descriptors.Descriptor
      getDescriptorForType() {
    return Instrumentation.internal_static_appdynamics_pb_CustomMetricDefinition_descriptor;
  }

  public Instrumentation$CustomMetricDefinition getDefaultInstanceForType() {
    return Instrumentation$CustomMetricDefinition.getDefaultInstance();
  }

  /**
   * Throws an UninitializedMessageException when isInitialized is false; buildPartial skips this
   * check.
   */
  public Instrumentation$CustomMetricDefinition build() {
    Instrumentation$CustomMetricDefinition result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Copies name_ and rollup_ even when their bits are clear, since the message getters return
   * those values regardless. Presence travels separately in to_bitField0_, and each call produces
   * a new message.
   */
  public Instrumentation$CustomMetricDefinition buildPartial() {
    Instrumentation$CustomMetricDefinition result = new Instrumentation$CustomMetricDefinition(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.name_ = name_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.rollup_ = rollup_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    // A live dataBuilder_ is built into an immutable expression. Otherwise data_ is already
    // immutable and is shared as it is.
    if (dataBuilder_ == null) {
      result.data_ = data_;
    } else {
      result.data_ = dataBuilder_.build();
    }
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  /**
   * Takes a fast path for the same type. Any other Message goes through the base class's
   * descriptor-based merge.
   */
  public Instrumentation$CustomMetricDefinition$Builder mergeFrom(com.google.protobuf.Message other) {
    if (other instanceof Instrumentation$CustomMetricDefinition) {
      return mergeFrom((Instrumentation$CustomMetricDefinition)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Instrumentation$CustomMetricDefinition$Builder mergeFrom(Instrumentation$CustomMetricDefinition other) {
    // Merging the default instance changes nothing, so the method returns at once. Otherwise only
    // fields present in other are copied: the name and the rollup are overwritten, and the
    // expression is merged rather than replaced.
    if (other == Instrumentation$CustomMetricDefinition.getDefaultInstance()) return this;
    if (other.hasName()) {
      bitField0_ |= 0x00000001;
      name_ = other.name_;
      onChanged();
    }
    if (other.hasRollup()) {
      setRollup(other.getRollup());
    }
    if (other.hasData()) {
      mergeData(other.getData());
    }
    // Adds the unknown fields of other to this builder's own.
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * Unlike the message, the builder does not memoize this result, because its fields can change
   * between calls.
   */
  public final boolean isInitialized() {
    if (hasData()) {
      if (!getData().isInitialized()) {
        return false;
      }
    }
    return true;
  }

  public Instrumentation$CustomMetricDefinition$Builder mergeFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    // Parses a whole message first. If parsing fails part way, the finally block still merges the
    // fields read before the error, and the exception is then rethrown.
    Instrumentation$CustomMetricDefinition parsedMessage = null;
    try {
      parsedMessage = Instrumentation$CustomMetricDefinition.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      parsedMessage = (Instrumentation$CustomMetricDefinition) e.getUnfinishedMessage();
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
   * Starts as an empty String. Like the message field, it may hold either a String or a
   * ByteString.
   */
  private java.lang.Object name_ = "";
  public boolean hasName() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * Decodes a ByteString into a String and keeps the String for later calls.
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
   * A null name throws NullPointerException. An empty string is accepted and still sets the
   * presence bit.
   */
  public Instrumentation$CustomMetricDefinition$Builder setName(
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
   * Clears the bit and restores the default instance's name, which initFields set to the empty
   * string.
   */
  public Instrumentation$CustomMetricDefinition$Builder clearName() {
    bitField0_ = (bitField0_ & ~0x00000001);
    name_ = Instrumentation$CustomMetricDefinition.getDefaultInstance().getName();
    onChanged();
    return this;
  }
  /**
   * Stores the bytes as given; getName decodes them later.
   */
  public Instrumentation$CustomMetricDefinition$Builder setNameBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    name_ = value;
    onChanged();
    return this;
  }

  private Instrumentation$CustomMetricDefinition$Rollup rollup_ = Instrumentation$CustomMetricDefinition$Rollup.AVERAGE;
  public boolean hasRollup() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public Instrumentation$CustomMetricDefinition$Rollup getRollup() {
    return rollup_;
  }
  /**
   * Null is rejected. Unrecognized wire numbers never reach this method, because the message
   * parser keeps them as unknown fields.
   */
  public Instrumentation$CustomMetricDefinition$Builder setRollup(Instrumentation$CustomMetricDefinition$Rollup value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    rollup_ = value;
    onChanged();
    return this;
  }
  public Instrumentation$CustomMetricDefinition$Builder clearRollup() {
    bitField0_ = (bitField0_ & ~0x00000002);
    rollup_ = Instrumentation$CustomMetricDefinition$Rollup.AVERAGE;
    onChanged();
    return this;
  }

  /**
   * Holds the expression while no dataBuilder_ exists, and is set to null once getDataFieldBuilder
   * hands it over.
   */
  private Instrumentation$ExpressionNode data_ = Instrumentation$ExpressionNode.getDefaultInstance();
  private com.google.protobuf.SingleFieldBuilder<
      Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder> dataBuilder_;
  public boolean hasData() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public Instrumentation$ExpressionNode getData() {
    if (dataBuilder_ == null) {
      return data_;
    } else {
      return dataBuilder_.getMessage();
    }
  }
  /**
   * With no nested builder, the value replaces data_ after a null check; with one, it replaces the
   * nested builder's message. Either way the presence bit is set.
   */
  public Instrumentation$CustomMetricDefinition$Builder setData(Instrumentation$ExpressionNode value) {
    if (dataBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      data_ = value;
      onChanged();
    } else {
      dataBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000004;
    return this;
  }
  /**
   * Builds builderForValue at once, so later changes to that builder do not reach this one.
   */
  public Instrumentation$CustomMetricDefinition$Builder setData(
      Instrumentation$ExpressionNode$Builder builderForValue) {
    if (dataBuilder_ == null) {
      data_ = builderForValue.build();
      onChanged();
    } else {
      dataBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000004;
    return this;
  }
  /**
   * Merges only when an expression is already present and is not the shared default instance;
   * otherwise the value simply replaces data_. Example: with no data set, mergeData(x) stores x
   * itself; with data y set, it stores y merged with x.
   */
  public Instrumentation$CustomMetricDefinition$Builder mergeData(Instrumentation$ExpressionNode value) {
    if (dataBuilder_ == null) {
      if (((bitField0_ & 0x00000004) == 0x00000004) &&
          data_ != Instrumentation$ExpressionNode.getDefaultInstance()) {
        data_ =
          Instrumentation$ExpressionNode.newBuilder(data_).mergeFrom(value).buildPartial();
      } else {
        data_ = value;
      }
      onChanged();
    } else {
      dataBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000004;
    return this;
  }
  /**
   * Resets to the default expression and clears the bit. An existing nested builder is cleared but
   * kept.
   */
  public Instrumentation$CustomMetricDefinition$Builder clearData() {
    if (dataBuilder_ == null) {
      data_ = Instrumentation$ExpressionNode.getDefaultInstance();
      onChanged();
    } else {
      dataBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000004);
    return this;
  }
  /**
   * Sets the presence bit before returning the mutable nested builder, so the field counts as
   * present even if the caller changes nothing.
   */
  public Instrumentation$ExpressionNode$Builder getDataBuilder() {
    bitField0_ |= 0x00000004;
    onChanged();
    return getDataFieldBuilder().getBuilder();
  }
  /**
   * Returns the live nested builder's view when one exists, without creating one.
   */
  public Instrumentation$ExpressionNodeOrBuilder getDataOrBuilder() {
    if (dataBuilder_ != null) {
      return dataBuilder_.getMessageOrBuilder();
    } else {
      return data_;
    }
  }
  /**
   * Creates the SingleFieldBuilder on first use, seeding it with data_ and this builder as its
   * parent. It then nulls data_ so no stale copy remains, and from then on every data accessor
   * uses dataBuilder_.
   */
  private com.google.protobuf.SingleFieldBuilder<
      Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder>
      getDataFieldBuilder() {
    if (dataBuilder_ == null) {
      dataBuilder_ = new com.google.protobuf.SingleFieldBuilder<
          Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder>(
              data_,
              getParentForChildren(),
              isClean());
      data_ = null;
    }
    return dataBuilder_;
  }

}
