/*
 * Assembles InformationPoint messages from a name, an optional probe and a list of metric
 * definitions. The probe and the list each live in one of two forms. In the plain form the value
 * sits in probe_ or metricDefinitions_. Once a nested builder is requested, a SingleFieldBuilder
 * or RepeatedFieldBuilder takes over and the plain field becomes null, so every accessor first
 * checks which form is active. In bitField0_, bits 0x1 and 0x2 mark name and probe as set, and 0x4
 * means metricDefinitions_ is a private ArrayList this builder may change.
 */
package appdynamics.pb;

public final class Instrumentation$InformationPoint$Builder extends
    com.google.protobuf.GeneratedMessage.Builder<Instrumentation$InformationPoint$Builder>
    implements Instrumentation$InformationPointOrBuilder {
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return Instrumentation.internal_static_appdynamics_pb_InformationPoint_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Instrumentation.internal_static_appdynamics_pb_InformationPoint_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Instrumentation$InformationPoint.class, Instrumentation$InformationPoint$Builder.class);
  }

  private Instrumentation$InformationPoint$Builder() {
    maybeForceBuilderInitialization();
  }

  Instrumentation$InformationPoint$Builder(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    super(parent);
    maybeForceBuilderInitialization();
  }
  /**
   * When the alwaysUseFieldBuilders flag is on, both field builders are created up front, so every
   * probe and list accessor takes the builder branch from the start.
   */
  private void maybeForceBuilderInitialization() {
    if (Instrumentation$InformationPoint.useFieldBuilders()) {
      getProbeFieldBuilder();
      getMetricDefinitionsFieldBuilder();
    }
  }
  static Instrumentation$InformationPoint$Builder create() {
    return new Instrumentation$InformationPoint$Builder();
  }

  /**
   * Each nested field is reset in whichever form is active, and existing field builders are
   * emptied rather than dropped. Bit 0x4 is cleared only in the plain branch, because the shared
   * empty list must be copied before any later add.
   */
  public Instrumentation$InformationPoint$Builder clear() {
    super.clear();
    name_ = "";
    bitField0_ = (bitField0_ & ~0x00000001);
    if (probeBuilder_ == null) {
      probe_ = Instrumentation$InstrumentationProbe.getDefaultInstance();
    } else {
      probeBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000002);
    if (metricDefinitionsBuilder_ == null) {
      metricDefinitions_ = java.util.Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000004);
    } else {
      metricDefinitionsBuilder_.clear();
    }
    return this;
  }

  public Instrumentation$InformationPoint$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public com.google.protobuf.Descriptors.Descriptor
      getDescriptorForType() {
    return Instrumentation.internal_static_appdynamics_pb_InformationPoint_descriptor;
  }

  public Instrumentation$InformationPoint getDefaultInstanceForType() {
    return Instrumentation$InformationPoint.getDefaultInstance();
  }

  /**
   * Throws when the built message reports itself uninitialized; buildPartial skips that check.
   */
  public Instrumentation$InformationPoint build() {
    Instrumentation$InformationPoint result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Only bits 0x1 and 0x2 carry over; 0x4 describes this builder's own list and is not copied. For
   * example, bitField0_ 0x7 gives the message 0x3.
   */
  public Instrumentation$InformationPoint buildPartial() {
    Instrumentation$InformationPoint result = new Instrumentation$InformationPoint(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    // The name is copied whether or not it was set, so an unset name reaches the message as "".
    result.name_ = name_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    if (probeBuilder_ == null) {
      result.probe_ = probe_;
    } else {
      result.probe_ = probeBuilder_.build();
    }
    // In the plain form the list is wrapped unmodifiable and bit 0x4 is cleared. The message then
    // holds a list no one can change, and this builder's next edit works on a fresh copy.
    if (metricDefinitionsBuilder_ == null) {
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        metricDefinitions_ = java.util.Collections.unmodifiableList(metricDefinitions_);
        bitField0_ = (bitField0_ & ~0x00000004);
      }
      result.metricDefinitions_ = metricDefinitions_;
    } else {
      result.metricDefinitions_ = metricDefinitionsBuilder_.build();
    }
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public Instrumentation$InformationPoint$Builder mergeFrom(com.google.protobuf.Message other) {
    if (other instanceof Instrumentation$InformationPoint) {
      return mergeFrom((Instrumentation$InformationPoint)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  /**
   * A set name overwrites this one, a set probe is merged field by field through mergeProbe, and
   * metric definitions are appended after the existing ones. The default instance returns at once.
   */
  public Instrumentation$InformationPoint$Builder mergeFrom(Instrumentation$InformationPoint other) {
    if (other == Instrumentation$InformationPoint.getDefaultInstance()) return this;
    if (other.hasName()) {
      bitField0_ |= 0x00000001;
      name_ = other.name_;
      onChanged();
    }
    if (other.hasProbe()) {
      mergeProbe(other.getProbe());
    }
    if (metricDefinitionsBuilder_ == null) {
      if (!other.metricDefinitions_.isEmpty()) {
        // When this list is empty, the other message's list is taken as is. Bit 0x4 is cleared so
        // that a later edit copies the list instead of changing the other message.
        if (metricDefinitions_.isEmpty()) {
          metricDefinitions_ = other.metricDefinitions_;
          bitField0_ = (bitField0_ & ~0x00000004);
        } else {
          ensureMetricDefinitionsIsMutable();
          metricDefinitions_.addAll(other.metricDefinitions_);
        }
        onChanged();
      }
    } else {
      if (!other.metricDefinitions_.isEmpty()) {
        // An empty field builder is disposed of and replaced by the other message's list, the same
        // sharing shortcut as in the plain branch. A new field builder is made only when the
        // always-use flag asks for one.
        if (metricDefinitionsBuilder_.isEmpty()) {
          metricDefinitionsBuilder_.dispose();
          metricDefinitionsBuilder_ = null;
          metricDefinitions_ = other.metricDefinitions_;
          bitField0_ = (bitField0_ & ~0x00000004);
          metricDefinitionsBuilder_ =
            Instrumentation$InformationPoint.useFieldBuilders() ?
               getMetricDefinitionsFieldBuilder() : null;
        } else {
          metricDefinitionsBuilder_.addAllMessages(other.metricDefinitions_);
        }
      }
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * Only nested messages are checked: a set probe and each metric definition must report
   * themselves initialized, and the name has no effect.
   */
  public final boolean isInitialized() {
    if (hasProbe()) {
      if (!getProbe().isInitialized()) {
        return false;
      }
    }
    for (int i = 0; i < getMetricDefinitionsCount(); i++) {
      if (!getMetricDefinitions(i).isInitialized()) {
        return false;
      }
    }
    return true;
  }

  /**
   * As in the other stream merges, fields read before a parse error are merged by the finally
   * block before the exception propagates.
   */
  public Instrumentation$InformationPoint$Builder mergeFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    Instrumentation$InformationPoint parsedMessage = null;
    try {
      parsedMessage = Instrumentation$InformationPoint.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      parsedMessage = (Instrumentation$InformationPoint) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Bit 0x1: name set; 0x2: probe set; 0x4: metricDefinitions_ is an ArrayList owned by this
   * builder.
   */
  private int bitField0_;

  private java.lang.Object name_ = "";
  public boolean hasName() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public String getName() {
    java.lang.Object ref = name_;
    // A ByteString name is decoded and cached as a String without a UTF-8 validity check.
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
    // Encodes once and caches, so repeated calls return the same ByteString.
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
  public Instrumentation$InformationPoint$Builder setName(
      String value) {
    // Null is rejected; any other value, "" included, marks the name as set.
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    name_ = value;
    onChanged();
    return this;
  }
  public Instrumentation$InformationPoint$Builder clearName() {
    bitField0_ = (bitField0_ & ~0x00000001);
    name_ = Instrumentation$InformationPoint.getDefaultInstance().getName();
    onChanged();
    return this;
  }
  /**
   * The bytes are stored as given and are decoded only when getName is called.
   */
  public Instrumentation$InformationPoint$Builder setNameBytes(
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
   * Starts as the probe's default instance and becomes null once probeBuilder_ exists.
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
   * Replaces the whole probe, unlike mergeProbe, and marks it set in either form.
   */
  public Instrumentation$InformationPoint$Builder setProbe(Instrumentation$InstrumentationProbe value) {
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
  /**
   * The given builder is built at once, so later edits to it do not reach this field.
   */
  public Instrumentation$InformationPoint$Builder setProbe(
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
   * An already set, non-default probe is combined with value through a temporary builder and
   * buildPartial, so fields set in value win and the others are kept. An unset or default probe is
   * simply replaced by value.
   */
  public Instrumentation$InformationPoint$Builder mergeProbe(Instrumentation$InstrumentationProbe value) {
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
  /**
   * Resets to the default instance or empties the field builder, then clears bit 0x2 so hasProbe
   * turns false.
   */
  public Instrumentation$InformationPoint$Builder clearProbe() {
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
   * Switches the probe to builder form for good and marks it set, so hasProbe is true even if the
   * returned builder is never edited.
   */
  public Instrumentation$InstrumentationProbe$Builder getProbeBuilder() {
    bitField0_ |= 0x00000002;
    onChanged();
    return getProbeFieldBuilder().getBuilder();
  }
  /**
   * Reads through whichever form is active without creating a field builder.
   */
  public Instrumentation$InstrumentationProbeOrBuilder getProbeOrBuilder() {
    if (probeBuilder_ != null) {
      return probeBuilder_.getMessageOrBuilder();
    } else {
      return probe_;
    }
  }
  private com.google.protobuf.SingleFieldBuilder<
      Instrumentation$InstrumentationProbe, Instrumentation$InstrumentationProbe$Builder, Instrumentation$InstrumentationProbeOrBuilder>
      getProbeFieldBuilder() {
    // The new field builder starts from the current probe_, reports changes to this builder's
    // parent and is told whether this builder is clean. probe_ is then set to null so the field
    // builder holds the only copy.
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
   * Starts as the shared empty list and becomes null once metricDefinitionsBuilder_ exists.
   */
  private java.util.List<Instrumentation$CustomMetricDefinition> metricDefinitions_ =
    java.util.Collections.emptyList();
  /**
   * Copy-on-write: a list that is shared, empty or taken from another message is copied into a new
   * ArrayList before the first edit, and bit 0x4 then prevents a second copy. For example, after
   * mergeFrom takes another message's list, the first addMetricDefinitions copies it and leaves
   * the other message unchanged.
   */
  private void ensureMetricDefinitionsIsMutable() {
    if (!((bitField0_ & 0x00000004) == 0x00000004)) {
      metricDefinitions_ = new java.util.ArrayList<Instrumentation$CustomMetricDefinition>(metricDefinitions_);
      bitField0_ |= 0x00000004;
    }
  }

  private com.google.protobuf.RepeatedFieldBuilder<
      Instrumentation$CustomMetricDefinition, Instrumentation$CustomMetricDefinition$Builder, Instrumentation$CustomMetricDefinitionOrBuilder> metricDefinitionsBuilder_;

  public java.util.List<Instrumentation$CustomMetricDefinition> getMetricDefinitionsList() {
    if (metricDefinitionsBuilder_ == null) {
      // The plain list is returned wrapped unmodifiable, so callers cannot edit it behind this
      // builder.
      return java.util.Collections.unmodifiableList(metricDefinitions_);
    } else {
      return metricDefinitionsBuilder_.getMessageList();
    }
  }
  public int getMetricDefinitionsCount() {
    if (metricDefinitionsBuilder_ == null) {
      return metricDefinitions_.size();
    } else {
      return metricDefinitionsBuilder_.getCount();
    }
  }
  public Instrumentation$CustomMetricDefinition getMetricDefinitions(int index) {
    if (metricDefinitionsBuilder_ == null) {
      return metricDefinitions_.get(index);
    } else {
      return metricDefinitionsBuilder_.getMessage(index);
    }
  }
  public Instrumentation$InformationPoint$Builder setMetricDefinitions(
      int index, Instrumentation$CustomMetricDefinition value) {
    if (metricDefinitionsBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      // The list is made private before the element at index is replaced, so a list shared with
      // another message is not changed.
      ensureMetricDefinitionsIsMutable();
      metricDefinitions_.set(index, value);
      onChanged();
    } else {
      metricDefinitionsBuilder_.setMessage(index, value);
    }
    return this;
  }
  /**
   * The given builder is built at once; later edits to it are not seen.
   */
  public Instrumentation$InformationPoint$Builder setMetricDefinitions(
      int index, Instrumentation$CustomMetricDefinition$Builder builderForValue) {
    if (metricDefinitionsBuilder_ == null) {
      ensureMetricDefinitionsIsMutable();
      metricDefinitions_.set(index, builderForValue.build());
      onChanged();
    } else {
      metricDefinitionsBuilder_.setMessage(index, builderForValue.build());
    }
    return this;
  }
  public Instrumentation$InformationPoint$Builder addMetricDefinitions(Instrumentation$CustomMetricDefinition value) {
    if (metricDefinitionsBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureMetricDefinitionsIsMutable();
      metricDefinitions_.add(value);
      onChanged();
    } else {
      metricDefinitionsBuilder_.addMessage(value);
    }
    return this;
  }
  public Instrumentation$InformationPoint$Builder addMetricDefinitions(
      int index, Instrumentation$CustomMetricDefinition value) {
    if (metricDefinitionsBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureMetricDefinitionsIsMutable();
      // Inserts at index and shifts the later elements right.
      metricDefinitions_.add(index, value);
      onChanged();
    } else {
      metricDefinitionsBuilder_.addMessage(index, value);
    }
    return this;
  }
  public Instrumentation$InformationPoint$Builder addMetricDefinitions(
      Instrumentation$CustomMetricDefinition$Builder builderForValue) {
    if (metricDefinitionsBuilder_ == null) {
      ensureMetricDefinitionsIsMutable();
      metricDefinitions_.add(builderForValue.build());
      onChanged();
    } else {
      metricDefinitionsBuilder_.addMessage(builderForValue.build());
    }
    return this;
  }
  public Instrumentation$InformationPoint$Builder addMetricDefinitions(
      int index, Instrumentation$CustomMetricDefinition$Builder builderForValue) {
    if (metricDefinitionsBuilder_ == null) {
      ensureMetricDefinitionsIsMutable();
      metricDefinitions_.add(index, builderForValue.build());
      onChanged();
    } else {
      metricDefinitionsBuilder_.addMessage(index, builderForValue.build());
    }
    return this;
  }
  /**
   * The list is made private first, and then the inherited addAll helper appends the values to it.
   */
  public Instrumentation$InformationPoint$Builder addAllMetricDefinitions(
      java.lang.Iterable<? extends Instrumentation$CustomMetricDefinition> values) {
    if (metricDefinitionsBuilder_ == null) {
      ensureMetricDefinitionsIsMutable();
      super.addAll(values, metricDefinitions_);
      onChanged();
    } else {
      metricDefinitionsBuilder_.addAllMessages(values);
    }
    return this;
  }
  /**
   * Returns to the shared empty list and clears bit 0x4, so the next add copies the list before
   * editing it.
   */
  public Instrumentation$InformationPoint$Builder clearMetricDefinitions() {
    if (metricDefinitionsBuilder_ == null) {
      metricDefinitions_ = java.util.Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000004);
      onChanged();
    } else {
      metricDefinitionsBuilder_.clear();
    }
    return this;
  }
  /**
   * Removes after making the list private, so a list shared with another message is not changed.
   */
  public Instrumentation$InformationPoint$Builder removeMetricDefinitions(int index) {
    if (metricDefinitionsBuilder_ == null) {
      ensureMetricDefinitionsIsMutable();
      metricDefinitions_.remove(index);
      onChanged();
    } else {
      metricDefinitionsBuilder_.remove(index);
    }
    return this;
  }
  /**
   * Switches the list to builder form and returns an editable builder for that element.
   */
  public Instrumentation$CustomMetricDefinition$Builder getMetricDefinitionsBuilder(
      int index) {
    return getMetricDefinitionsFieldBuilder().getBuilder(index);
  }
  public Instrumentation$CustomMetricDefinitionOrBuilder getMetricDefinitionsOrBuilder(
      int index) {
    if (metricDefinitionsBuilder_ == null) {
      return metricDefinitions_.get(index);
    } else {
      return metricDefinitionsBuilder_.getMessageOrBuilder(index);
    }
  }
  public java.util.List<? extends Instrumentation$CustomMetricDefinitionOrBuilder>
       getMetricDefinitionsOrBuilderList() {
    if (metricDefinitionsBuilder_ != null) {
      return metricDefinitionsBuilder_.getMessageOrBuilderList();
    } else {
      return java.util.Collections.unmodifiableList(metricDefinitions_);
    }
  }
  /**
   * Appends a default CustomMetricDefinition and returns its builder, so the new element can be
   * filled in place.
   */
  public Instrumentation$CustomMetricDefinition$Builder addMetricDefinitionsBuilder() {
    return getMetricDefinitionsFieldBuilder().addBuilder(
        Instrumentation$CustomMetricDefinition.getDefaultInstance());
  }
  public Instrumentation$CustomMetricDefinition$Builder addMetricDefinitionsBuilder(
      int index) {
    return getMetricDefinitionsFieldBuilder().addBuilder(
        index, Instrumentation$CustomMetricDefinition.getDefaultInstance());
  }
  public java.util.List<Instrumentation$CustomMetricDefinition$Builder>
       getMetricDefinitionsBuilderList() {
    return getMetricDefinitionsFieldBuilder().getBuilderList();
  }
  private com.google.protobuf.RepeatedFieldBuilder<
      Instrumentation$CustomMetricDefinition, Instrumentation$CustomMetricDefinition$Builder, Instrumentation$CustomMetricDefinitionOrBuilder>
      getMetricDefinitionsFieldBuilder() {
    // The field builder is seeded with the list and with bit 0x4, which tells it whether the list
    // is already private to this builder. The list field is then set to null so only the field
    // builder holds the elements.
    if (metricDefinitionsBuilder_ == null) {
      metricDefinitionsBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
          Instrumentation$CustomMetricDefinition, Instrumentation$CustomMetricDefinition$Builder, Instrumentation$CustomMetricDefinitionOrBuilder>(
              metricDefinitions_,
              ((bitField0_ & 0x00000004) == 0x00000004),
              getParentForChildren(),
              isClean());
      metricDefinitions_ = null;
    }
    return metricDefinitionsBuilder_;
  }

}
