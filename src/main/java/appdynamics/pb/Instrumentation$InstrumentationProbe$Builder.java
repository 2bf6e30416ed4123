/*
 * Collects the probe message's single nested field, phpDefinition, and turns it into an immutable
 * probe through build or buildPartial. The value lives in one of two places: the plain
 * phpDefinition_ field, or a SingleFieldBuilder that owns it once a nested builder has been
 * requested, which leaves phpDefinition_ null. Every accessor checks which holder is active. Bit
 * 0x1 of bitField0_ records presence and is copied into the built message, and changes call
 * onChanged so a parent builder, if any, learns of them.
 */
package appdynamics.pb;

public final class Instrumentation$InstrumentationProbe$Builder extends
    com.google.protobuf.GeneratedMessage.Builder<Instrumentation$InstrumentationProbe$Builder>
    implements Instrumentation$InstrumentationProbeOrBuilder {
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return Instrumentation.internal_static_appdynamics_pb_InstrumentationProbe_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Instrumentation.internal_static_appdynamics_pb_InstrumentationProbe_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Instrumentation$InstrumentationProbe.class, Instrumentation$InstrumentationProbe$Builder.class);
  }

  /**
   * Standalone builder made by create(); the constructor below that takes a parent is for builders
   * nested inside another builder.
   */
  private Instrumentation$InstrumentationProbe$Builder() {
    maybeForceBuilderInitialization();
  }

  Instrumentation$InstrumentationProbe$Builder(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    super(parent);
    maybeForceBuilderInitialization();
  }
  /**
   * When the shared switch is on, the nested field builder is created at once, so the value moves
   * out of phpDefinition_ from the start.
   */
  private void maybeForceBuilderInitialization() {
    if (Instrumentation$InstrumentationProbe.useFieldBuilders()) {
      getPhpDefinitionFieldBuilder();
    }
  }
  static Instrumentation$InstrumentationProbe$Builder create() {
    return new Instrumentation$InstrumentationProbe$Builder();
  }

  /**
   * Resets to the default value and clears presence. An existing nested builder is cleared in
   * place rather than dropped, so builders handed out earlier stay attached.
   */
  public Instrumentation$InstrumentationProbe$Builder clear() {
    super.clear();
    if (phpDefinitionBuilder_ == null) {
      phpDefinition_ = Instrumentation$InstrumentationProbe$PHP.getDefaultInstance();
    } else {
      phpDefinitionBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  public Instrumentation$InstrumentationProbe$Builder clone() {
    // Copies through a partial build, so a clone can be taken even while the nested definition is
    // uninitialized.
    return create().mergeFrom(buildPartial());
  }

  public com.google.protobuf.Descriptors.Descriptor
      getDescriptorForType() {
    return Instrumentation.internal_static_appdynamics_pb_InstrumentationProbe_descriptor;
  }

  public Instrumentation$InstrumentationProbe getDefaultInstanceForType() {
    return Instrumentation$InstrumentationProbe.getDefaultInstance();
  }

  /**
   * Throws if the nested definition is present but uninitialized; buildPartial skips this check.
   */
  public Instrumentation$InstrumentationProbe build() {
    Instrumentation$InstrumentationProbe result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Instrumentation$InstrumentationProbe buildPartial() {
    // The new message gets this builder's presence bit and current definition, and when a nested
    // builder is active its built result is used instead. The builder stays usable afterward.
    Instrumentation$InstrumentationProbe result = new Instrumentation$InstrumentationProbe(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    if (phpDefinitionBuilder_ == null) {
      result.phpDefinition_ = phpDefinition_;
    } else {
      result.phpDefinition_ = phpDefinitionBuilder_.build();
    }
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  /**
   * A probe is merged field by field; any other message type falls back to the base class's
   * descriptor-based merge.
   */
  public Instrumentation$InstrumentationProbe$Builder mergeFrom(com.google.protobuf.Message other) {
    if (other instanceof Instrumentation$InstrumentationProbe) {
      return mergeFrom((Instrumentation$InstrumentationProbe)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Instrumentation$InstrumentationProbe$Builder mergeFrom(Instrumentation$InstrumentationProbe other) {
    // Merging the default instance changes nothing, so it returns early. Otherwise only a present
    // definition is merged, and unknown fields are appended.
    if (other == Instrumentation$InstrumentationProbe.getDefaultInstance()) return this;
    if (other.hasPhpDefinition()) {
      mergePhpDefinition(other.getPhpDefinition());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * Unlike the message, the builder caches no result, because its contents can still change.
   */
  public final boolean isInitialized() {
    if (hasPhpDefinition()) {
      if (!getPhpDefinition().isInitialized()) {
        return false;
      }
    }
    return true;
  }

  /**
   * If parsing fails, whatever was read before the error is still merged into this builder before
   * the exception is rethrown.
   */
  public Instrumentation$InstrumentationProbe$Builder mergeFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    Instrumentation$InstrumentationProbe parsedMessage = null;
    try {
      parsedMessage = Instrumentation$InstrumentationProbe.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      parsedMessage = (Instrumentation$InstrumentationProbe) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Bit 0x1 means phpDefinition has been set, merged or had its builder requested.
   */
  private int bitField0_;

  /**
   * Starts as the default instance and becomes null once phpDefinitionBuilder_ takes over.
   */
  private Instrumentation$InstrumentationProbe$PHP phpDefinition_ = Instrumentation$InstrumentationProbe$PHP.getDefaultInstance();
  private com.google.protobuf.SingleFieldBuilder<
      Instrumentation$InstrumentationProbe$PHP, Instrumentation$InstrumentationProbe$PHP$Builder, Instrumentation$InstrumentationProbe$PHPOrBuilder> phpDefinitionBuilder_;
  public boolean hasPhpDefinition() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public Instrumentation$InstrumentationProbe$PHP getPhpDefinition() {
    if (phpDefinitionBuilder_ == null) {
      return phpDefinition_;
    } else {
      return phpDefinitionBuilder_.getMessage();
    }
  }
  /**
   * Replaces the whole definition and marks it present; null is rejected on the plain path.
   */
  public Instrumentation$InstrumentationProbe$Builder setPhpDefinition(Instrumentation$InstrumentationProbe$PHP value) {
    if (phpDefinitionBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      phpDefinition_ = value;
      onChanged();
    } else {
      phpDefinitionBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  /**
   * Builds the given builder immediately, so later edits to that builder do not reach this one;
   * its build() throws if it is uninitialized.
   */
  public Instrumentation$InstrumentationProbe$Builder setPhpDefinition(
      Instrumentation$InstrumentationProbe$PHP$Builder builderForValue) {
    if (phpDefinitionBuilder_ == null) {
      phpDefinition_ = builderForValue.build();
      onChanged();
    } else {
      phpDefinitionBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  /**
   * Merges field by field only when a non-default definition is already present; otherwise the
   * value is taken over as is. With nothing set, merging X stores X itself; with X set, merging Y
   * keeps X's fields except those Y sets.
   */
  public Instrumentation$InstrumentationProbe$Builder mergePhpDefinition(Instrumentation$InstrumentationProbe$PHP value) {
    if (phpDefinitionBuilder_ == null) {
      if (((bitField0_ & 0x00000001) == 0x00000001) &&
          phpDefinition_ != Instrumentation$InstrumentationProbe$PHP.getDefaultInstance()) {
        phpDefinition_ =
          Instrumentation$InstrumentationProbe$PHP.newBuilder(phpDefinition_).mergeFrom(value).buildPartial();
      } else {
        phpDefinition_ = value;
      }
      onChanged();
    } else {
      phpDefinitionBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  /**
   * Restores the default and clears presence, keeping any nested builder attached.
   */
  public Instrumentation$InstrumentationProbe$Builder clearPhpDefinition() {
    if (phpDefinitionBuilder_ == null) {
      phpDefinition_ = Instrumentation$InstrumentationProbe$PHP.getDefaultInstance();
      onChanged();
    } else {
      phpDefinitionBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }
  /**
   * Marks the field present even if the caller never edits the returned builder, so
   * hasPhpDefinition reports true from then on.
   */
  public Instrumentation$InstrumentationProbe$PHP$Builder getPhpDefinitionBuilder() {
    bitField0_ |= 0x00000001;
    onChanged();
    return getPhpDefinitionFieldBuilder().getBuilder();
  }
  /**
   * Reads from whichever holder is active without forcing a nested builder to be created.
   */
  public Instrumentation$InstrumentationProbe$PHPOrBuilder getPhpDefinitionOrBuilder() {
    if (phpDefinitionBuilder_ != null) {
      return phpDefinitionBuilder_.getMessageOrBuilder();
    } else {
      return phpDefinition_;
    }
  }
  /**
   * Created lazily and given the current value, this builder's parent link for children and its
   * clean state. phpDefinition_ is then set to null so the field builder is the sole owner of the
   * value.
   */
  private com.google.protobuf.SingleFieldBuilder<
      Instrumentation$InstrumentationProbe$PHP, Instrumentation$InstrumentationProbe$PHP$Builder, Instrumentation$InstrumentationProbe$PHPOrBuilder>
      getPhpDefinitionFieldBuilder() {
    if (phpDefinitionBuilder_ == null) {
      phpDefinitionBuilder_ = new com.google.protobuf.SingleFieldBuilder<
          Instrumentation$InstrumentationProbe$PHP, Instrumentation$InstrumentationProbe$PHP$Builder, Instrumentation$InstrumentationProbe$PHPOrBuilder>(
              phpDefinition_,
              getParentForChildren(),
              isClean());
      phpDefinition_ = null;
    }
    return phpDefinitionBuilder_;
  }

}
