/*
 * Mutable builder that assembles a MethodDataGathererConfig from an id, an optional probe and a
 * list of method-data entries, then freezes them into a message with build or buildPartial. The
 * presence of id and probe is tracked in bits 0x1 and 0x2 of bitField0_. Bit 0x4 instead records
 * whether the builder owns a private mutable copy of the list, which allows copy-on-write sharing
 * with built messages and merged sources. Each nested field is held either as a plain value or,
 * once a field builder has been requested, by that field builder alone, and every accessor checks
 * which mode is active.
 */
package appdynamics.pb;

public final class Instrumentation$MethodDataGathererConfig$Builder extends
    com.google.protobuf.GeneratedMessage.Builder<Instrumentation$MethodDataGathererConfig$Builder>
    implements Instrumentation$MethodDataGathererConfigOrBuilder {
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return Instrumentation.internal_static_appdynamics_pb_MethodDataGathererConfig_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Instrumentation.internal_static_appdynamics_pb_MethodDataGathererConfig_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Instrumentation$MethodDataGathererConfig.class, Instrumentation$MethodDataGathererConfig$Builder.class);
  }

  private Instrumentation$MethodDataGathererConfig$Builder() {
    maybeForceBuilderInitialization();
  }

  Instrumentation$MethodDataGathererConfig$Builder(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    super(parent);
    maybeForceBuilderInitialization();
  }
  /**
   * When the message class reports that field builders are always used, both nested field builders
   * are created up front, so the builder is in field-builder mode from the start.
   */
  private void maybeForceBuilderInitialization() {
    if (Instrumentation$MethodDataGathererConfig.useFieldBuilders()) {
      getProbeFieldBuilder();
      getMethodDataToCollectFieldBuilder();
    }
  }
  static Instrumentation$MethodDataGathererConfig$Builder create() {
    return new Instrumentation$MethodDataGathererConfig$Builder();
  }

  /**
   * Resets every field and clears all three bits. The list goes back to an immutable empty list
   * with bit 0x4 cleared, so the next edit makes a fresh copy.
   */
  public Instrumentation$MethodDataGathererConfig$Builder clear() {
    super.clear();
    id_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000001);
    if (probeBuilder_ == null) {
      probe_ = Instrumentation$InstrumentationProbe.getDefaultInstance();
    } else {
      probeBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000002);
    if (methodDataToCollectBuilder_ == null) {
      methodDataToCollect_ = java.util.Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000004);
    } else {
      methodDataToCollectBuilder_.clear();
    }
    return this;
  }

  /**
   * Builds a partial message and merges it into a new builder; copy-on-write on the list keeps
   * later edits to either builder from affecting the other.
   */
  public Instrumentation$MethodDataGathererConfig$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public com.google.protobuf.Descriptors.Descriptor
      getDescriptorForType() {
    return Instrumentation.internal_static_appdynamics_pb_MethodDataGathererConfig_descriptor;
  }

  public Instrumentation$MethodDataGathererConfig getDefaultInstanceForType() {
    return Instrumentation$MethodDataGathererConfig.getDefaultInstance();
  }

  /**
   * Unlike buildPartial, this refuses to return a message whose probe or list entries fail their
   * own initialization checks.
   */
  public Instrumentation$MethodDataGathererConfig build() {
    Instrumentation$MethodDataGathererConfig result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Instrumentation$MethodDataGathererConfig buildPartial() {
    Instrumentation$MethodDataGathererConfig result = new Instrumentation$MethodDataGathererConfig(this);
    // Only bits 0x1 and 0x2 are copied. Bit 0x4 describes list ownership inside the builder and
    // has no meaning in the message.
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    // The id value is copied even when unset. It is then 0, from clear or the field initializer,
    // and the result's has-bit stays clear.
    result.id_ = id_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    if (probeBuilder_ == null) {
      result.probe_ = probe_;
    } else {
      result.probe_ = probeBuilder_.build();
    }
    // The list is wrapped as unmodifiable and bit 0x4 is cleared so the message and the builder
    // can share it. A later edit on the builder copies the list first through
    // ensureMethodDataToCollectIsMutable instead of changing the built message.
    if (methodDataToCollectBuilder_ == null) {
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        methodDataToCollect_ = java.util.Collections.unmodifiableList(methodDataToCollect_);
        bitField0_ = (bitField0_ & ~0x00000004);
      }
      result.methodDataToCollect_ = methodDataToCollect_;
    } else {
      result.methodDataToCollect_ = methodDataToCollectBuilder_.build();
    }
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  /**
   * Takes the typed path for messages of this type and the descriptor-driven generic merge for any
   * other message.
   */
  public Instrumentation$MethodDataGathererConfig$Builder mergeFrom(com.google.protobuf.Message other) {
    if (other instanceof Instrumentation$MethodDataGathererConfig) {
      return mergeFrom((Instrumentation$MethodDataGathererConfig)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  /**
   * A set id overwrites ours, a set probe is merged into ours field by field, and list entries are
   * appended; for example, ours [a] merged with [b, c] gives [a, b, c]. Merging the default
   * instance is detected by identity and does nothing.
   */
  public Instrumentation$MethodDataGathererConfig$Builder mergeFrom(Instrumentation$MethodDataGathererConfig other) {
    if (other == Instrumentation$MethodDataGathererConfig.getDefaultInstance()) return this;
    if (other.hasId()) {
      setId(other.getId());
    }
    if (other.hasProbe()) {
      mergeProbe(other.getProbe());
    }
    if (methodDataToCollectBuilder_ == null) {
      if (!other.methodDataToCollect_.isEmpty()) {
        // When our list is empty, the source's list is adopted as is instead of copied. Clearing
        // bit 0x4 marks it as shared, so any later edit copies it first.
        if (methodDataToCollect_.isEmpty()) {
          methodDataToCollect_ = other.methodDataToCollect_;
          bitField0_ = (bitField0_ & ~0x00000004);
        } else {
          ensureMethodDataToCollectIsMutable();
          methodDataToCollect_.addAll(other.methodDataToCollect_);
        }
        onChanged();
      }
    } else {
      if (!other.methodDataToCollect_.isEmpty()) {
        // An empty field builder is discarded and the source list is adopted the same way. A new
        // field builder is created again only when field builders are always used.
        if (methodDataToCollectBuilder_.isEmpty()) {
          methodDataToCollectBuilder_.dispose();
          methodDataToCollectBuilder_ = null;
          methodDataToCollect_ = other.methodDataToCollect_;
          bitField0_ = (bitField0_ & ~0x00000004);
          methodDataToCollectBuilder_ =
            Instrumentation$MethodDataGathererConfig.useFieldBuilders() ?
               getMethodDataToCollectFieldBuilder() : null;
        } else {
          methodDataToCollectBuilder_.addAllMessages(other.methodDataToCollect_);
        }
      }
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * Not cached, because a builder's contents change. Each call rechecks the probe when it is
   * present and rechecks every list entry.
   */
  public final boolean isInitialized() {
    if (hasProbe()) {
      if (!getProbe().isInitialized()) {
        return false;
      }
    }
    for (int i = 0; i < getMethodDataToCollectCount(); i++) {
      if (!getMethodDataToCollect(i).isInitialized()) {
        return false;
      }
    }
    return true;
  }

  /**
   * Parses a whole message from the stream and merges it in. If parsing fails, the finally block
   * still merges whatever was read before the error and the exception then propagates, so the
   * builder can hold a partial result.
   */
  public Instrumentation$MethodDataGathererConfig$Builder mergeFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    Instrumentation$MethodDataGathererConfig parsedMessage = null;
    try {
      parsedMessage = Instrumentation$MethodDataGathererConfig.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      parsedMessage = (Instrumentation$MethodDataGathererConfig) e.getUnfinishedMessage();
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
   * Meaningful only while bit 0x1 is set; otherwise it is 0.
   */
  private long id_ = 0L;
  public boolean hasId() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public long getId() {
    return id_;
  }
  public Instrumentation$MethodDataGathererConfig$Builder setId(long value) {
    bitField0_ |= 0x00000001;
    id_ = value;
    onChanged();
    return this;
  }
  /**
   * Restores 0 and clears the bit, so hasId returns false and buildPartial produces an unset id.
   */
  public Instrumentation$MethodDataGathererConfig$Builder clearId() {
    bitField0_ = (bitField0_ & ~0x00000001);
    id_ = 0L;
    onChanged();
    return this;
  }

  /**
   * Holds the probe only in plain mode; it becomes null once getProbeFieldBuilder has taken it
   * over.
   */
  private Instrumentation$InstrumentationProbe probe_ = Instrumentation$InstrumentationProbe.getDefaultInstance();
  private com.google.protobuf.SingleFieldBuilder<
      Instrumentation$InstrumentationProbe, Instrumentation$InstrumentationProbe$Builder, Instrumentation$InstrumentationProbeOrBuilder> probeBuilder_;
  public boolean hasProbe() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public Instrumentation$InstrumentationProbe getProbe() {
    if (probeBuilder_ == null) {
      return probe_;
    } else {
      return probeBuilder_.getMessage();
    }
  }
  /**
   * In plain mode, a null value is rejected with NullPointerException before any state changes.
   */
  public Instrumentation$MethodDataGathererConfig$Builder setProbe(Instrumentation$InstrumentationProbe value) {
    if (probeBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      probe_ = value;
      onChanged();
    } else {
      probeBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000002;
    return this;
  }
  public Instrumentation$MethodDataGathererConfig$Builder setProbe(
      Instrumentation$InstrumentationProbe$Builder builderForValue) {
    if (probeBuilder_ == null) {
      probe_ = builderForValue.build();
      onChanged();
    } else {
      probeBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000002;
    return this;
  }
  /**
   * When a non-default probe is already present, the two are combined through a temporary builder:
   * fields set in value are merged in, and fields that value leaves unset keep our data. Otherwise
   * value is stored as is.
   */
  public Instrumentation$MethodDataGathererConfig$Builder mergeProbe(Instrumentation$InstrumentationProbe value) {
    if (probeBuilder_ == null) {
      if (((bitField0_ & 0x00000002) == 0x00000002) &&
          probe_ != Instrumentation$InstrumentationProbe.getDefaultInstance()) {
        probe_ =
          Instrumentation$InstrumentationProbe.newBuilder(probe_).mergeFrom(value).buildPartial();
      } else {
        probe_ = value;
      }
      onChanged();
    } else {
      probeBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000002;
    return this;
  }
  public Instrumentation$MethodDataGathererConfig$Builder clearProbe() {
    if (probeBuilder_ == null) {
      probe_ = Instrumentation$InstrumentationProbe.getDefaultInstance();
      onChanged();
    } else {
      probeBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }
  /**
   * Marks the probe present at once, because the caller gets a nested builder to edit. This call
   * also moves the probe into field-builder mode permanently.
   */
  public Instrumentation$InstrumentationProbe$Builder getProbeBuilder() {
    bitField0_ |= 0x00000002;
    onChanged();
    return getProbeFieldBuilder().getBuilder();
  }
  public Instrumentation$InstrumentationProbeOrBuilder getProbeOrBuilder() {
    if (probeBuilder_ != null) {
      return probeBuilder_.getMessageOrBuilder();
    } else {
      return probe_;
    }
  }
  /**
   * Created lazily from the current probe_. After the handover probe_ is null, so all later access
   * must go through probeBuilder_. getParentForChildren links the nested builder so that its edits
   * notify this builder.
   */
  private com.google.protobuf.SingleFieldBuilder<
      Instrumentation$InstrumentationProbe, Instrumentation$InstrumentationProbe$Builder, Instrumentation$InstrumentationProbeOrBuilder>
      getProbeFieldBuilder() {
    if (probeBuilder_ == null) {
      probeBuilder_ = new com.google.protobuf.SingleFieldBuilder<
          Instrumentation$InstrumentationProbe, Instrumentation$InstrumentationProbe$Builder, Instrumentation$InstrumentationProbeOrBuilder>(
              probe_,
              getParentForChildren(),
              isClean());
      probe_ = null;
    }
    return probeBuilder_;
  }

  /**
   * Starts as a shared immutable empty list; bit 0x4 tells whether it has been replaced by an
   * ArrayList that the builder owns.
   */
  private java.util.List<Instrumentation$MethodDataToCollect> methodDataToCollect_ =
    java.util.Collections.emptyList();
  /**
   * Copy-on-write step that runs before every in-place list change. With bit 0x4 clear, the list
   * may be the empty default, an unmodifiable view or another message's list, so it is first
   * copied into a new ArrayList. For example, after buildPartial, adding one entry copies the
   * existing two into a new list of three and leaves the built message's list at two.
   */
  private void ensureMethodDataToCollectIsMutable() {
    if (!((bitField0_ & 0x00000004) == 0x00000004)) {
      methodDataToCollect_ = new java.util.ArrayList<Instrumentation$MethodDataToCollect>(methodDataToCollect_);
      bitField0_ |= 0x00000004;
    }
  }

  /**
   * Non-null only in field-builder mode, where methodDataToCollect_ is null.
   */
  private com.google.protobuf.RepeatedFieldBuilder<
      Instrumentation$MethodDataToCollect, Instrumentation$MethodDataToCollect$Builder, Instrumentation$MethodDataToCollectOrBuilder> methodDataToCollectBuilder_;

  /**
   * In plain mode this returns an unmodifiable view, so callers cannot change the builder's list
   * through it.
   */
  public java.util.List<Instrumentation$MethodDataToCollect> getMethodDataToCollectList() {
    if (methodDataToCollectBuilder_ == null) {
      return java.util.Collections.unmodifiableList(methodDataToCollect_);
    } else {
      return methodDataToCollectBuilder_.getMessageList();
    }
  }
  public int getMethodDataToCollectCount() {
    if (methodDataToCollectBuilder_ == null) {
      return methodDataToCollect_.size();
    } else {
      return methodDataToCollectBuilder_.getCount();
    }
  }
  public Instrumentation$MethodDataToCollect getMethodDataToCollect(int index) {
    if (methodDataToCollectBuilder_ == null) {
      return methodDataToCollect_.get(index);
    } else {
      return methodDataToCollectBuilder_.getMessage(index);
    }
  }
  /**
   * In plain mode, an index outside the list throws IndexOutOfBoundsException from the underlying
   * list.
   */
  public Instrumentation$MethodDataGathererConfig$Builder setMethodDataToCollect(
      int index, Instrumentation$MethodDataToCollect value) {
    if (methodDataToCollectBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureMethodDataToCollectIsMutable();
      methodDataToCollect_.set(index, value);
      onChanged();
    } else {
      methodDataToCollectBuilder_.setMessage(index, value);
    }
    return this;
  }
  public Instrumentation$MethodDataGathererConfig$Builder setMethodDataToCollect(
      int index, Instrumentation$MethodDataToCollect$Builder builderForValue) {
    if (methodDataToCollectBuilder_ == null) {
      ensureMethodDataToCollectIsMutable();
      methodDataToCollect_.set(index, builderForValue.build());
      onChanged();
    } else {
      methodDataToCollectBuilder_.setMessage(index, builderForValue.build());
    }
    return this;
  }
  public Instrumentation$MethodDataGathererConfig$Builder addMethodDataToCollect(Instrumentation$MethodDataToCollect value) {
    if (methodDataToCollectBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureMethodDataToCollectIsMutable();
      methodDataToCollect_.add(value);
      onChanged();
    } else {
      methodDataToCollectBuilder_.addMessage(value);
    }
    return this;
  }
  public Instrumentation$MethodDataGathererConfig$Builder addMethodDataToCollect(
      int index, Instrumentation$MethodDataToCollect value) {
    if (methodDataToCollectBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureMethodDataToCollectIsMutable();
      methodDataToCollect_.add(index, value);
      onChanged();
    } else {
      methodDataToCollectBuilder_.addMessage(index, value);
    }
    return this;
  }
  public Instrumentation$MethodDataGathererConfig$Builder addMethodDataToCollect(
      Instrumentation$MethodDataToCollect$Builder builderForValue) {
    if (methodDataToCollectBuilder_ == null) {
      ensureMethodDataToCollectIsMutable();
      methodDataToCollect_.add(builderForValue.build());
      onChanged();
    } else {
      methodDataToCollectBuilder_.addMessage(builderForValue.build());
    }
    return this;
  }
  public Instrumentation$MethodDataGathererConfig$Builder addMethodDataToCollect(
      int index, Instrumentation$MethodDataToCollect$Builder builderForValue) {
    if (methodDataToCollectBuilder_ == null) {
      ensureMethodDataToCollectIsMutable();
      methodDataToCollect_.add(index, builderForValue.build());
      onChanged();
    } else {
      methodDataToCollectBuilder_.addMessage(index, builderForValue.build());
    }
    return this;
  }
  public Instrumentation$MethodDataGathererConfig$Builder addAllMethodDataToCollect(
      java.lang.Iterable<? extends Instrumentation$MethodDataToCollect> values) {
    if (methodDataToCollectBuilder_ == null) {
      ensureMethodDataToCollectIsMutable();
      super.addAll(values, methodDataToCollect_);
      onChanged();
    } else {
      methodDataToCollectBuilder_.addAllMessages(values);
    }
    return this;
  }
  public Instrumentation$MethodDataGathererConfig$Builder clearMethodDataToCollect() {
    if (methodDataToCollectBuilder_ == null) {
      methodDataToCollect_ = java.util.Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000004);
      onChanged();
    } else {
      methodDataToCollectBuilder_.clear();
    }
    return this;
  }
  /**
   * The copy is made even for a removal, because the current list may be unmodifiable or shared
   * with a built message.
   */
  public Instrumentation$MethodDataGathererConfig$Builder removeMethodDataToCollect(int index) {
    if (methodDataToCollectBuilder_ == null) {
      ensureMethodDataToCollectIsMutable();
      methodDataToCollect_.remove(index);
      onChanged();
    } else {
      methodDataToCollectBuilder_.remove(index);
    }
    return this;
  }
  /**
   * Forces field-builder mode for the whole list, not just for the entry at index.
   */
  public Instrumentation$MethodDataToCollect$Builder getMethodDataToCollectBuilder(
      int index) {
    return getMethodDataToCollectFieldBuilder().getBuilder(index);
  }
  public Instrumentation$MethodDataToCollectOrBuilder getMethodDataToCollectOrBuilder(
      int index) {
    if (methodDataToCollectBuilder_ == null) {
      return methodDataToCollect_.get(index);
    } else {
      return methodDataToCollectBuilder_.getMessageOrBuilder(index);
    }
  }
  public java.util.List<? extends Instrumentation$MethodDataToCollectOrBuilder>
       getMethodDataToCollectOrBuilderList() {
    if (methodDataToCollectBuilder_ != null) {
      return methodDataToCollectBuilder_.getMessageOrBuilderList();
    } else {
      return java.util.Collections.unmodifiableList(methodDataToCollect_);
    }
  }
  public Instrumentation$MethodDataToCollect$Builder addMethodDataToCollectBuilder() {
    return getMethodDataToCollectFieldBuilder().addBuilder(
        Instrumentation$MethodDataToCollect.getDefaultInstance());
  }
  public Instrumentation$MethodDataToCollect$Builder addMethodDataToCollectBuilder(
      int index) {
    return getMethodDataToCollectFieldBuilder().addBuilder(
        index, Instrumentation$MethodDataToCollect.getDefaultInstance());
  }
  public java.util.List<Instrumentation$MethodDataToCollect$Builder>
       getMethodDataToCollectBuilderList() {
    return getMethodDataToCollectFieldBuilder().getBuilderList();
  }
  /**
   * Hands the current list to a new RepeatedFieldBuilder along with bit 0x4, so the field builder
   * knows whether the list is already its own to change or must be copied first.
   * methodDataToCollect_ is then set to null to keep a single owner.
   */
  private com.google.protobuf.RepeatedFieldBuilder<
      Instrumentation$MethodDataToCollect, Instrumentation$MethodDataToCollect$Builder, Instrumentation$MethodDataToCollectOrBuilder>
      getMethodDataToCollectFieldBuilder() {
    if (methodDataToCollectBuilder_ == null) {
      methodDataToCollectBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
          Instrumentation$MethodDataToCollect, Instrumentation$MethodDataToCollect$Builder, Instrumentation$MethodDataToCollectOrBuilder>(
              methodDataToCollect_,
              ((bitField0_ & 0x00000004) == 0x00000004),
              getParentForChildren(),
              isClean());
      methodDataToCollect_ = null;
    }
    return methodDataToCollectBuilder_;
  }

}
