/*
 * Builder for the AND-operator message, whose only field is an ordered, repeated list of
 * expression-node operands. The list lives either in operands_ or, after getOperandsFieldBuilder
 * runs, in operandsBuilder_, and the operand methods branch on which one is active. Bit 0x1 of
 * bitField0_ records whether operands_ is a private mutable ArrayList; while it is clear the list
 * may be shared with a message or be immutable, so ensureOperandsIsMutable copies it before any
 * edit. buildPartial hands the list to the message as an unmodifiable view and clears the bit, so
 * the next edit copies again.
 */
package appdynamics.pb;

public final class Instrumentation$Operator$And$Builder extends
    com.google.protobuf.GeneratedMessage.Builder<Instrumentation$Operator$And$Builder>
    implements Instrumentation$Operator$AndOrBuilder {
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return Instrumentation.internal_static_appdynamics_pb_Operator_And_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Instrumentation.internal_static_appdynamics_pb_Operator_And_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Instrumentation$Operator$And.class, Instrumentation$Operator$And$Builder.class);
  }

  private Instrumentation$Operator$And$Builder() {
    maybeForceBuilderInitialization();
  }

  Instrumentation$Operator$And$Builder(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    super(parent);
    maybeForceBuilderInitialization();
  }
  /**
   * Creates the repeated-field builder up front when the message class reports that field builders
   * are always used.
   */
  private void maybeForceBuilderInitialization() {
    if (Instrumentation$Operator$And.useFieldBuilders()) {
      getOperandsFieldBuilder();
    }
  }
  static Instrumentation$Operator$And$Builder create() {
    return new Instrumentation$Operator$And$Builder();
  }

  /**
   * Empties the operands; with the repeated-field builder active, that builder is cleared in place
   * and keeps its own mutability state.
   */
  public Instrumentation$Operator$And$Builder clear() {
    super.clear();
    if (operandsBuilder_ == null) {
      operands_ = java.util.Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000001);
    } else {
      operandsBuilder_.clear();
    }
    return this;
  }

  /**
   * Copies through buildPartial, so the clone can share the now-unmodifiable list until either
   * side edits it.
   */
  public Instrumentation$Operator$And$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public com.google.protobuf.Descriptors.Descriptor
      getDescriptorForType() {
    return Instrumentation.internal_static_appdynamics_pb_Operator_And_descriptor;
  }

  public Instrumentation$Operator$And getDefaultInstanceForType() {
    return Instrumentation$Operator$And.getDefaultInstance();
  }

  /**
   * Throws if any operand reports itself uninitialized, a check buildPartial skips.
   */
  public Instrumentation$Operator$And build() {
    Instrumentation$Operator$And result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Instrumentation$Operator$And buildPartial() {
    Instrumentation$Operator$And result = new Instrumentation$Operator$And(this);
    int from_bitField0_ = bitField0_;
    if (operandsBuilder_ == null) {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // Wraps the mutable list and clears the bit so this builder and the message share the
        // data; the next edit copies it through ensureOperandsIsMutable, leaving the built message
        // unchanged.
        operands_ = java.util.Collections.unmodifiableList(operands_);
        bitField0_ = (bitField0_ & ~0x00000001);
      }
      result.operands_ = operands_;
    } else {
      result.operands_ = operandsBuilder_.build();
    }
    onBuilt();
    return result;
  }

  public Instrumentation$Operator$And$Builder mergeFrom(com.google.protobuf.Message other) {
    if (other instanceof Instrumentation$Operator$And) {
      return mergeFrom((Instrumentation$Operator$And)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Instrumentation$Operator$And$Builder mergeFrom(Instrumentation$Operator$And other) {
    // The default instance has no operands, so merging it changes nothing.
    if (other == Instrumentation$Operator$And.getDefaultInstance()) return this;
    if (operandsBuilder_ == null) {
      if (!other.operands_.isEmpty()) {
        // An empty builder adopts the other message's list without copying and leaves the bit
        // clear; otherwise it copies into a private list and appends, so [a] merged with [b, c]
        // gives [a, b, c].
        if (operands_.isEmpty()) {
          operands_ = other.operands_;
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          ensureOperandsIsMutable();
          operands_.addAll(other.operands_);
        }
        onChanged();
      }
    } else {
      if (!other.operands_.isEmpty()) {
        // An empty repeated-field builder is discarded and the other list adopted directly,
        // avoiding a per-message copy; the builder is recreated only when field builders are
        // forced.
        if (operandsBuilder_.isEmpty()) {
          operandsBuilder_.dispose();
          operandsBuilder_ = null;
          operands_ = other.operands_;
          bitField0_ = (bitField0_ & ~0x00000001);
          operandsBuilder_ =
            Instrumentation$Operator$And.useFieldBuilders() ?
               getOperandsFieldBuilder() : null;
        } else {
          operandsBuilder_.addAllMessages(other.operands_);
        }
      }
    }
    // Unknown fields of the other message are merged after the operands.
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * Checks each operand in order and stops at the first uninitialized one; an empty list counts as
   * initialized.
   */
  public final boolean isInitialized() {
    for (int i = 0; i < getOperandsCount(); i++) {
      if (!getOperands(i).isInitialized()) {
        return false;
      }
    }
    return true;
  }

  /**
   * A parse failure still merges whatever operands were read before the exception is rethrown.
   */
  public Instrumentation$Operator$And$Builder mergeFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    Instrumentation$Operator$And parsedMessage = null;
    try {
      parsedMessage = Instrumentation$Operator$And.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      parsedMessage = (Instrumentation$Operator$And) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Only bit 0x1 is used: set while operands_ is a private mutable copy.
   */
  private int bitField0_;

  /**
   * Starts as the shared immutable empty list, and becomes null once the repeated-field builder
   * takes ownership.
   */
  private java.util.List<Instrumentation$ExpressionNode> operands_ =
    java.util.Collections.emptyList();
  /**
   * Copy-on-write step: copies the current list into a new ArrayList on the first edit after a
   * build, a merge that adopted another list, or a clear.
   */
  private void ensureOperandsIsMutable() {
    if (!((bitField0_ & 0x00000001) == 0x00000001)) {
      operands_ = new java.util.ArrayList<Instrumentation$ExpressionNode>(operands_);
      bitField0_ |= 0x00000001;
    }
  }

  private com.google.protobuf.RepeatedFieldBuilder<
      Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder> operandsBuilder_;

  /**
   * Returns an unmodifiable view, so callers cannot edit the list except through this builder's
   * methods.
   */
  public java.util.List<Instrumentation$ExpressionNode> getOperandsList() {
    if (operandsBuilder_ == null) {
      return java.util.Collections.unmodifiableList(operands_);
    } else {
      return operandsBuilder_.getMessageList();
    }
  }
  public int getOperandsCount() {
    if (operandsBuilder_ == null) {
      return operands_.size();
    } else {
      return operandsBuilder_.getCount();
    }
  }
  /**
   * The index must lie in 0 to getOperandsCount() - 1; out-of-range indices throw from the
   * underlying list or builder.
   */
  public Instrumentation$ExpressionNode getOperands(int index) {
    if (operandsBuilder_ == null) {
      return operands_.get(index);
    } else {
      return operandsBuilder_.getMessage(index);
    }
  }
  /**
   * Replaces an existing position only. Null is rejected in list mode; in builder mode the value
   * goes straight to the repeated-field builder.
   */
  public Instrumentation$Operator$And$Builder setOperands(
      int index, Instrumentation$ExpressionNode value) {
    if (operandsBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureOperandsIsMutable();
      operands_.set(index, value);
      onChanged();
    } else {
      operandsBuilder_.setMessage(index, value);
    }
    return this;
  }
  /**
   * builderForValue is built at call time, so later edits to it are not seen here.
   */
  public Instrumentation$Operator$And$Builder setOperands(
      int index, Instrumentation$ExpressionNode$Builder builderForValue) {
    if (operandsBuilder_ == null) {
      ensureOperandsIsMutable();
      operands_.set(index, builderForValue.build());
      onChanged();
    } else {
      operandsBuilder_.setMessage(index, builderForValue.build());
    }
    return this;
  }
  public Instrumentation$Operator$And$Builder addOperands(Instrumentation$ExpressionNode value) {
    if (operandsBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureOperandsIsMutable();
      operands_.add(value);
      onChanged();
    } else {
      operandsBuilder_.addMessage(value);
    }
    return this;
  }
  /**
   * Inserts before index and shifts later operands; an index equal to the count appends.
   */
  public Instrumentation$Operator$And$Builder addOperands(
      int index, Instrumentation$ExpressionNode value) {
    if (operandsBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureOperandsIsMutable();
      operands_.add(index, value);
      onChanged();
    } else {
      operandsBuilder_.addMessage(index, value);
    }
    return this;
  }
  public Instrumentation$Operator$And$Builder addOperands(
      Instrumentation$ExpressionNode$Builder builderForValue) {
    if (operandsBuilder_ == null) {
      ensureOperandsIsMutable();
      operands_.add(builderForValue.build());
      onChanged();
    } else {
      operandsBuilder_.addMessage(builderForValue.build());
    }
    return this;
  }
  public Instrumentation$Operator$And$Builder addOperands(
      int index, Instrumentation$ExpressionNode$Builder builderForValue) {
    if (operandsBuilder_ == null) {
      ensureOperandsIsMutable();
      operands_.add(index, builderForValue.build());
      onChanged();
    } else {
      operandsBuilder_.addMessage(index, builderForValue.build());
    }
    return this;
  }
  public Instrumentation$Operator$And$Builder addAllOperands(
      java.lang.Iterable<? extends Instrumentation$ExpressionNode> values) {
    if (operandsBuilder_ == null) {
      ensureOperandsIsMutable();
      super.addAll(values, operands_);
      onChanged();
    } else {
      operandsBuilder_.addAllMessages(values);
    }
    return this;
  }
  /**
   * Returns to the shared empty list and clears the bit, so the next add copies into a fresh
   * ArrayList.
   */
  public Instrumentation$Operator$And$Builder clearOperands() {
    if (operandsBuilder_ == null) {
      operands_ = java.util.Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000001);
      onChanged();
    } else {
      operandsBuilder_.clear();
    }
    return this;
  }
  /**
   * Removes the operand and shifts later ones down; the index must exist.
   */
  public Instrumentation$Operator$And$Builder removeOperands(int index) {
    if (operandsBuilder_ == null) {
      ensureOperandsIsMutable();
      operands_.remove(index);
      onChanged();
    } else {
      operandsBuilder_.remove(index);
    }
    return this;
  }
  /**
   * Switches permanently to builder mode; the returned nested builder edits the operand at index
   * in place.
   */
  public Instrumentation$ExpressionNode$Builder getOperandsBuilder(
      int index) {
    return getOperandsFieldBuilder().getBuilder(index);
  }
  public Instrumentation$ExpressionNodeOrBuilder getOperandsOrBuilder(
      int index) {
    if (operandsBuilder_ == null) {
      return operands_.get(index);
    } else {
      return operandsBuilder_.getMessageOrBuilder(index);
    }
  }
  public java.util.List<? extends Instrumentation$ExpressionNodeOrBuilder>
       getOperandsOrBuilderList() {
    if (operandsBuilder_ != null) {
      return operandsBuilder_.getMessageOrBuilderList();
    } else {
      return java.util.Collections.unmodifiableList(operands_);
    }
  }
  /**
   * Appends a default expression node and returns its builder for filling in.
   */
  public Instrumentation$ExpressionNode$Builder addOperandsBuilder() {
    return getOperandsFieldBuilder().addBuilder(
        Instrumentation$ExpressionNode.getDefaultInstance());
  }
  public Instrumentation$ExpressionNode$Builder addOperandsBuilder(
      int index) {
    return getOperandsFieldBuilder().addBuilder(
        index, Instrumentation$ExpressionNode.getDefaultInstance());
  }
  public java.util.List<Instrumentation$ExpressionNode$Builder>
       getOperandsBuilderList() {
    return getOperandsFieldBuilder().getBuilderList();
  }
  /**
   * Lazily moves the list into a repeated-field builder, passing whether it is already a private
   * mutable copy; afterwards operands_ is null and each operand accessor uses operandsBuilder_.
   */
  private com.google.protobuf.RepeatedFieldBuilder<
      Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder>
      getOperandsFieldBuilder() {
    if (operandsBuilder_ == null) {
      operandsBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
          Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder>(
              operands_,
              ((bitField0_ & 0x00000001) == 0x00000001),
              getParentForChildren(),
              isClean());
      operands_ = null;
    }
    return operandsBuilder_;
  }

}
