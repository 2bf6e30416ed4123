/*
 * Accumulates the two optional fields of a Caller message: a nested ExpressionNode base (presence
 * bit 0x1) and a method string (presence bit 0x2 in bitField0_). The base lives either directly in
 * base_ or, once getBaseFieldBuilder runs, in the SingleFieldBuilder baseBuilder_, which takes
 * over and leaves base_ null; every base accessor checks which holder is active. method_ holds a
 * String or a ByteString, and each getter converts and caches the form it returns. buildPartial
 * copies values and presence bits into a new Caller, and build also requires a present base to be
 * initialized.
 */
package appdynamics.pb;

public final class Instrumentation$Operator$Caller$Builder extends
    com.google.protobuf.GeneratedMessage.Builder<Instrumentation$Operator$Caller$Builder>
    implements Instrumentation$Operator$CallerOrBuilder {
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return Instrumentation.internal_static_appdynamics_pb_Operator_Caller_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Instrumentation.internal_static_appdynamics_pb_Operator_Caller_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Instrumentation$Operator$Caller.class, Instrumentation$Operator$Caller$Builder.class);
  }

  private Instrumentation$Operator$Caller$Builder() {
    maybeForceBuilderInitialization();
  }

  Instrumentation$Operator$Caller$Builder(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    super(parent);
    maybeForceBuilderInitialization();
  }
  /**
   * When alwaysUseFieldBuilders is set, switches base to the nested builder right away rather than
   * on the first getBaseBuilder call.
   */
  private void maybeForceBuilderInitialization() {
    if (Instrumentation$Operator$Caller.useFieldBuilders()) {
      getBaseFieldBuilder();
    }
  }
  static Instrumentation$Operator$Caller$Builder create() {
    return new Instrumentation$Operator$Caller$Builder();
  }

  /**
   * Resets base through whichever holder is active, clears both presence bits and puts method back
   * to the empty string.
   */
  public Instrumentation$Operator$Caller$Builder clear() {
    super.clear();
    if (baseBuilder_ == null) {
      base_ = Instrumentation$ExpressionNode.getDefaultInstance();
    } else {
      baseBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000001);
    method_ = "";
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  public Instrumentation$Operator$Caller$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public com.google.protobuf.Descriptors.Descriptor
      getDescriptorForType() {
    return Instrumentation.internal_static_appdynamics_pb_Operator_Caller_descriptor;
  }

  public Instrumentation$Operator$Caller getDefaultInstanceForType() {
    return Instrumentation$Operator$Caller.getDefaultInstance();
  }

  public Instrumentation$Operator$Caller build() {
    Instrumentation$Operator$Caller result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Values are copied whether or not their bit is set, so an unset field carries its default; only
   * the presence bits decide what the message later reports and writes.
   */
  public Instrumentation$Operator$Caller buildPartial() {
    Instrumentation$Operator$Caller result = new Instrumentation$Operator$Caller(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    // In builder mode the base value comes from the nested builder's build().
    if (baseBuilder_ == null) {
      result.base_ = base_;
    } else {
      result.base_ = baseBuilder_.build();
    }
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.method_ = method_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public Instrumentation$Operator$Caller$Builder mergeFrom(com.google.protobuf.Message other) {
    if (other instanceof Instrumentation$Operator$Caller) {
      return mergeFrom((Instrumentation$Operator$Caller)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  /**
   * A present base is merged field by field through mergeBase, while a present method replaces the
   * current one; unknown fields are merged last.
   */
  public Instrumentation$Operator$Caller$Builder mergeFrom(Instrumentation$Operator$Caller other) {
    if (other == Instrumentation$Operator$Caller.getDefaultInstance()) return this;
    if (other.hasBase()) {
      mergeBase(other.getBase());
    }
    if (other.hasMethod()) {
      bitField0_ |= 0x00000002;
      // Copies the raw String or ByteString without converting it.
      method_ = other.method_;
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * An absent base is not checked, so a builder with no base is always initialized.
   */
  public final boolean isInitialized() {
    if (hasBase()) {
      if (!getBase().isInitialized()) {
        return false;
      }
    }
    return true;
  }

  /**
   * On a parse error the partly read message is still merged in the finally block before the
   * exception propagates.
   */
  public Instrumentation$Operator$Caller$Builder mergeFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    Instrumentation$Operator$Caller parsedMessage = null;
    try {
      parsedMessage = Instrumentation$Operator$Caller.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      parsedMessage = (Instrumentation$Operator$Caller) e.getUnfinishedMessage();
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
   * Non-null until getBaseFieldBuilder moves ownership to baseBuilder_.
   */
  private Instrumentation$ExpressionNode base_ = Instrumentation$ExpressionNode.getDefaultInstance();
  private com.google.protobuf.SingleFieldBuilder<
      Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder> baseBuilder_;
  public boolean hasBase() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public Instrumentation$ExpressionNode getBase() {
    if (baseBuilder_ == null) {
      return base_;
    } else {
      return baseBuilder_.getMessage();
    }
  }
  /**
   * The null check covers only the direct path; in builder mode the value goes straight to
   * setMessage.
   */
  public Instrumentation$Operator$Caller$Builder setBase(Instrumentation$ExpressionNode value) {
    if (baseBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      base_ = value;
      onChanged();
    } else {
      baseBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  public Instrumentation$Operator$Caller$Builder setBase(
      Instrumentation$ExpressionNode$Builder builderForValue) {
    if (baseBuilder_ == null) {
      base_ = builderForValue.build();
      onChanged();
    } else {
      baseBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  /**
   * A present, non-default base is combined with value through a temporary builder; otherwise
   * value replaces it. For example, with no base set, value is stored as is and bit 0x1 is set.
   */
  public Instrumentation$Operator$Caller$Builder mergeBase(Instrumentation$ExpressionNode value) {
    if (baseBuilder_ == null) {
      if (((bitField0_ & 0x00000001) == 0x00000001) &&
          base_ != Instrumentation$ExpressionNode.getDefaultInstance()) {
        base_ =
          Instrumentation$ExpressionNode.newBuilder(base_).mergeFrom(value).buildPartial();
      } else {
        base_ = value;
      }
      onChanged();
    } else {
      baseBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  public Instrumentation$Operator$Caller$Builder clearBase() {
    if (baseBuilder_ == null) {
      base_ = Instrumentation$ExpressionNode.getDefaultInstance();
      onChanged();
    } else {
      baseBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }
  /**
   * Marks base present before returning the builder, so even an untouched nested builder yields a
   * present, default base.
   */
  public Instrumentation$ExpressionNode$Builder getBaseBuilder() {
    bitField0_ |= 0x00000001;
    onChanged();
    return getBaseFieldBuilder().getBuilder();
  }
  public Instrumentation$ExpressionNodeOrBuilder getBaseOrBuilder() {
    if (baseBuilder_ != null) {
      return baseBuilder_.getMessageOrBuilder();
    } else {
      return base_;
    }
  }
  private com.google.protobuf.SingleFieldBuilder<
      Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder>
      getBaseFieldBuilder() {
    // Hands the current base_ to the new field builder and nulls base_, so from then on
    // baseBuilder_ alone owns the value.
    if (baseBuilder_ == null) {
      baseBuilder_ = new com.google.protobuf.SingleFieldBuilder<
          Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder>(
              base_,
              getParentForChildren(),
              isClean());
      base_ = null;
    }
    return baseBuilder_;
  }

  /**
   * Holds either a String or a ByteString; the getters below swap it to the form last requested.
   */
  private java.lang.Object method_ = "";
  public boolean hasMethod() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * Decodes stored bytes as UTF-8 and keeps the decoded String in place of the bytes.
   */
  public String getMethod() {
    java.lang.Object ref = method_;
    if (!(ref instanceof String)) {
      String s = ((com.google.protobuf.ByteString) ref)
          .toStringUtf8();
      method_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  /**
   * Encodes a stored String as UTF-8 and keeps the bytes in place of the String.
   */
  public com.google.protobuf.ByteString
      getMethodBytes() {
    java.lang.Object ref = method_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b =
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      method_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }
  public Instrumentation$Operator$Caller$Builder setMethod(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    method_ = value;
    onChanged();
    return this;
  }
  public Instrumentation$Operator$Caller$Builder clearMethod() {
    bitField0_ = (bitField0_ & ~0x00000002);
    // Resets to the default instance's method, which initFields sets to the empty string.
    method_ = Instrumentation$Operator$Caller.getDefaultInstance().getMethod();
    onChanged();
    return this;
  }
  /**
   * Stores the bytes as given; decoding waits until getMethod is called.
   */
  public Instrumentation$Operator$Caller$Builder setMethodBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    method_ = value;
    onChanged();
    return this;
  }

}
