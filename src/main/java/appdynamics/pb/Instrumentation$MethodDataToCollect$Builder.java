/*
 * Collects the name and data of an Instrumentation$MethodDataToCollect and turns them into an
 * immutable message with build or buildPartial. bitField0_ records which fields were set: 0x1 for
 * name and 0x2 for data. The data value lives either in data_ or, once getDataFieldBuilder has
 * run, in the SingleFieldBuilder dataBuilder_, with data_ set to null. Every data method therefore
 * branches on which holder is active. Setters call onChanged so that a parent builder owning this
 * one sees the change.
 */
package appdynamics.pb;

public final class Instrumentation$MethodDataToCollect$Builder extends
    com.google.protobuf.GeneratedMessage.Builder<Instrumentation$MethodDataToCollect$Builder>
    implements Instrumentation$MethodDataToCollectOrBuilder {
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return Instrumentation.internal_static_appdynamics_pb_MethodDataToCollect_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Instrumentation.internal_static_appdynamics_pb_MethodDataToCollect_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Instrumentation$MethodDataToCollect.class, Instrumentation$MethodDataToCollect$Builder.class);
  }

  /**
   * When useFieldBuilders says so, both constructors create the data field builder at once;
   * otherwise it is made on first demand.
   */
  private Instrumentation$MethodDataToCollect$Builder() {
    maybeForceBuilderInitialization();
  }

  Instrumentation$MethodDataToCollect$Builder(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    super(parent);
    maybeForceBuilderInitialization();
  }
  private void maybeForceBuilderInitialization() {
    if (Instrumentation$MethodDataToCollect.useFieldBuilders()) {
      getDataFieldBuilder();
    }
  }
  static Instrumentation$MethodDataToCollect$Builder create() {
    return new Instrumentation$MethodDataToCollect$Builder();
  }

  /**
   * Resets both fields and clears their presence bits. An existing field builder is cleared in
   * place rather than discarded.
   */
  public Instrumentation$MethodDataToCollect$Builder clear() {
    super.clear();
    name_ = "";
    bitField0_ = (bitField0_ & ~0x00000001);
    if (dataBuilder_ == null) {
      data_ = Instrumentation$ExpressionNode.getDefaultInstance();
    } else {
      dataBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  /**
   * Goes through buildPartial, so a copy can be taken even when the nested data is not
   * initialized.
   */
  public Instrumentation$MethodDataToCollect$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public com.google.protobuf.Descriptors.Descriptor
      getDescriptorForType() {
    return Instrumentation.internal_static_appdynamics_pb_MethodDataToCollect_descriptor;
  }

  public Instrumentation$MethodDataToCollect getDefaultInstanceForType() {
    return Instrumentation$MethodDataToCollect.getDefaultInstance();
  }

  /**
   * Same as buildPartial, except that it throws when the nested data reports it is not
   * initialized.
   */
  public Instrumentation$MethodDataToCollect build() {
    Instrumentation$MethodDataToCollect result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * name_ is copied whether or not its bit is set, and the builder's presence bits map one-to-one
   * onto the message. When a field builder holds the data, the result of its build is used.
   */
  public Instrumentation$MethodDataToCollect buildPartial() {
    Instrumentation$MethodDataToCollect result = new Instrumentation$MethodDataToCollect(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.name_ = name_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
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
   * A message of this exact type takes the typed merge below. Any other Message is merged field by
   * field by the superclass through its descriptor.
   */
  public Instrumentation$MethodDataToCollect$Builder mergeFrom(com.google.protobuf.Message other) {
    if (other instanceof Instrumentation$MethodDataToCollect) {
      return mergeFrom((Instrumentation$MethodDataToCollect)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  /**
   * Merging the shared default instance does nothing. A set name in other replaces ours, a set
   * data is merged into ours through mergeData, and unknown fields are combined.
   */
  public Instrumentation$MethodDataToCollect$Builder mergeFrom(Instrumentation$MethodDataToCollect other) {
    if (other == Instrumentation$MethodDataToCollect.getDefaultInstance()) return this;
    if (other.hasName()) {
      bitField0_ |= 0x00000001;
      name_ = other.name_;
      onChanged();
    }
    if (other.hasData()) {
      mergeData(other.getData());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * Not cached, unlike the message's version, because a builder's contents can change between
   * calls.
   */
  public final boolean isInitialized() {
    if (hasData()) {
      if (!getData().isInitialized()) {
        return false;
      }
    }
    return true;
  }

  /**
   * If parsing fails, the partly read message taken from the exception is still merged in the
   * finally block before the exception propagates, so the builder keeps the fields read so far.
   */
  public Instrumentation$MethodDataToCollect$Builder mergeFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    Instrumentation$MethodDataToCollect parsedMessage = null;
    try {
      parsedMessage = Instrumentation$MethodDataToCollect.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      parsedMessage = (Instrumentation$MethodDataToCollect) e.getUnfinishedMessage();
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
   * Holds either a String or a ByteString. Each getter converts it to the form it needs and stores
   * that form back, so repeated calls of the same getter skip the conversion.
   */
  private java.lang.Object name_ = "";
  public boolean hasName() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * A stored ByteString is decoded as UTF-8, and the String replaces it.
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
   * Null is rejected up front; any non-null String is stored and marks the name as present.
   */
  public Instrumentation$MethodDataToCollect$Builder setName(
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
   * Clears the presence bit and restores the default instance's name.
   */
  public Instrumentation$MethodDataToCollect$Builder clearName() {
    bitField0_ = (bitField0_ & ~0x00000001);
    name_ = Instrumentation$MethodDataToCollect.getDefaultInstance().getName();
    onChanged();
    return this;
  }
  /**
   * Stores the bytes as given; they are decoded only when getName is called.
   */
  public Instrumentation$MethodDataToCollect$Builder setNameBytes(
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
   * Exactly one of data_ and dataBuilder_ carries the value. It is data_ until getDataFieldBuilder
   * runs, and dataBuilder_ after that, when data_ is null.
   */
  private Instrumentation$ExpressionNode data_ = Instrumentation$ExpressionNode.getDefaultInstance();
  private com.google.protobuf.SingleFieldBuilder<
      Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder> dataBuilder_;
  public boolean hasData() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public Instrumentation$ExpressionNode getData() {
    if (dataBuilder_ == null) {
      return data_;
    } else {
      return dataBuilder_.getMessage();
    }
  }
  public Instrumentation$MethodDataToCollect$Builder setData(Instrumentation$ExpressionNode value) {
    if (dataBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      data_ = value;
      onChanged();
    } else {
      dataBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000002;
    return this;
  }
  public Instrumentation$MethodDataToCollect$Builder setData(
      Instrumentation$ExpressionNode$Builder builderForValue) {
    if (dataBuilder_ == null) {
      data_ = builderForValue.build();
      onChanged();
    } else {
      dataBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000002;
    return this;
  }
  /**
   * When data is already present and is not the default instance, value is merged into it field by
   * field. Otherwise value simply replaces it, so merging into an unset field is the same as
   * setting it. Either way the presence bit ends up set.
   */
  public Instrumentation$MethodDataToCollect$Builder mergeData(Instrumentation$ExpressionNode value) {
    if (dataBuilder_ == null) {
      if (((bitField0_ & 0x00000002) == 0x00000002) &&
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
    bitField0_ |= 0x00000002;
    return this;
  }
  public Instrumentation$MethodDataToCollect$Builder clearData() {
    if (dataBuilder_ == null) {
      data_ = Instrumentation$ExpressionNode.getDefaultInstance();
      onChanged();
    } else {
      dataBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }
  /**
   * Marks data as present even if the returned builder is never changed, and switches this builder
   * for good to the field-builder holder.
   */
  public Instrumentation$ExpressionNode$Builder getDataBuilder() {
    bitField0_ |= 0x00000002;
    onChanged();
    return getDataFieldBuilder().getBuilder();
  }
  public Instrumentation$ExpressionNodeOrBuilder getDataOrBuilder() {
    if (dataBuilder_ != null) {
      return dataBuilder_.getMessageOrBuilder();
    } else {
      return data_;
    }
  }
  /**
   * Created lazily. The current data_ is handed to it and data_ is set to null, so later reads go
   * through the field builder; isClean passes on this builder's clean state.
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
