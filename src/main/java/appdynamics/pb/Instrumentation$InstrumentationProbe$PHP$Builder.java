/*
 * Collects the four optional nested match messages of a PHP probe (class, method, closure and
 * file) and turns them into an immutable Instrumentation$InstrumentationProbe$PHP through build or
 * buildPartial. Each field is stored either as a plain message reference or inside a
 * SingleFieldBuilder. A SingleFieldBuilder is created when a nested builder is first requested; it
 * takes over the value and the plain reference is set to null, so every accessor checks the field
 * builder first. Presence is tracked separately in bitField0_, with one bit per field: set, merge
 * and nested-builder calls raise a bit, and clear calls lower it. Stream input is parsed into a
 * complete message first and then merged like any other message.
 */
package appdynamics.pb;

public final class Instrumentation$InstrumentationProbe$PHP$Builder extends
    com.google.protobuf.GeneratedMessage.Builder<Instrumentation$InstrumentationProbe$PHP$Builder>
    implements Instrumentation$InstrumentationProbe$PHPOrBuilder {
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return Instrumentation.internal_static_appdynamics_pb_InstrumentationProbe_PHP_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Instrumentation.internal_static_appdynamics_pb_InstrumentationProbe_PHP_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Instrumentation$InstrumentationProbe$PHP.class, Instrumentation$InstrumentationProbe$PHP$Builder.class);
  }

  /**
   * Used only by create(). It starts with every field at its default instance and every presence
   * bit clear.
   */
  private Instrumentation$InstrumentationProbe$PHP$Builder() {
    maybeForceBuilderInitialization();
  }

  /**
   * Creates a builder nested under a parent builder. The parent is kept by the base class and is
   * later passed to each field builder through getParentForChildren.
   */
  Instrumentation$InstrumentationProbe$PHP$Builder(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    super(parent);
    maybeForceBuilderInitialization();
  }
  /**
   * When useFieldBuilders returns true, all four field builders are created immediately instead of
   * lazily. Otherwise the fields stay as plain message references until a nested builder is
   * requested.
   */
  private void maybeForceBuilderInitialization() {
    if (Instrumentation$InstrumentationProbe$PHP.useFieldBuilders()) {
      getClassMatchFieldBuilder();
      getMethodMatchFieldBuilder();
      getClosureMatchFieldBuilder();
      getFileMatchFieldBuilder();
    }
  }
  static Instrumentation$InstrumentationProbe$PHP$Builder create() {
    return new Instrumentation$InstrumentationProbe$PHP$Builder();
  }

  /**
   * Resets all four fields to their default instances and lowers all four presence bits, so the
   * builder behaves like a new one. super.clear resets the state kept by the base class, such as
   * unknown fields.
   */
  public Instrumentation$InstrumentationProbe$PHP$Builder clear() {
    super.clear();
    // Once a field builder exists, the plain classMatch_ is null, so the reset must go through the
    // field builder. The same split repeats for each field below.
    if (classMatchBuilder_ == null) {
      classMatch_ = Instrumentation$ClassMatch.getDefaultInstance();
    } else {
      classMatchBuilder_.clear();
    }
    // Lowers only bit 0x1. For example, 0xF & ~0x1 = 0xE, which leaves the presence of the other
    // three fields unchanged.
    bitField0_ = (bitField0_ & ~0x00000001);
    if (methodMatchBuilder_ == null) {
      methodMatch_ = Instrumentation$MethodMatch.getDefaultInstance();
    } else {
      methodMatchBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000002);
    if (closureMatchBuilder_ == null) {
      closureMatch_ = Instrumentation$ClosureMatch.getDefaultInstance();
    } else {
      closureMatchBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000004);
    if (fileMatchBuilder_ == null) {
      fileMatch_ = Instrumentation$FileMatch.getDefaultInstance();
    } else {
      fileMatchBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000008);
    return this;
  }

  /**
   * Takes an unchecked snapshot with buildPartial and merges it into a new builder. Because
   * mergeFrom copies only fields whose presence bit is set, unset fields stay unset in the copy.
   */
  public Instrumentation$InstrumentationProbe$PHP$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public com.google.protobuf.Descriptors.Descriptor
      getDescriptorForType() {
    return Instrumentation.internal_static_appdynamics_pb_InstrumentationProbe_PHP_descriptor;
  }

  public Instrumentation$InstrumentationProbe$PHP getDefaultInstanceForType() {
    return Instrumentation$InstrumentationProbe$PHP.getDefaultInstance();
  }

  /**
   * Throws if any present nested message reports itself uninitialized. Call buildPartial to get
   * the message without this check.
   */
  public Instrumentation$InstrumentationProbe$PHP build() {
    Instrumentation$InstrumentationProbe$PHP result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Builds the message without the initialization check. It copies each presence bit and each
   * field value into the new message; a plain field reference is assigned as is.
   */
  public Instrumentation$InstrumentationProbe$PHP buildPartial() {
    Instrumentation$InstrumentationProbe$PHP result = new Instrumentation$InstrumentationProbe$PHP(this);
    // Presence bits are transferred mask by mask into to_bitField0_, so a message bit is set
    // exactly when the builder bit with the same mask is set. For example, builder bits 0x6
    // produce message bits 0x6.
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    if (classMatchBuilder_ == null) {
      result.classMatch_ = classMatch_;
    } else {
      // While a field builder is active, classMatch_ is null, so the value has to come from the
      // field builder's build.
      result.classMatch_ = classMatchBuilder_.build();
    }
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    if (methodMatchBuilder_ == null) {
      result.methodMatch_ = methodMatch_;
    } else {
      result.methodMatch_ = methodMatchBuilder_.build();
    }
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    if (closureMatchBuilder_ == null) {
      result.closureMatch_ = closureMatch_;
    } else {
      result.closureMatch_ = closureMatchBuilder_.build();
    }
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    if (fileMatchBuilder_ == null) {
      result.fileMatch_ = fileMatch_;
    } else {
      result.fileMatch_ = fileMatchBuilder_.build();
    }
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  /**
   * Handles the same message type directly. Any other Message goes through the descriptor-driven
   * merge of the base class.
   */
  public Instrumentation$InstrumentationProbe$PHP$Builder mergeFrom(com.google.protobuf.Message other) {
    if (other instanceof Instrumentation$InstrumentationProbe$PHP) {
      return mergeFrom((Instrumentation$InstrumentationProbe$PHP)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Instrumentation$InstrumentationProbe$PHP$Builder mergeFrom(Instrumentation$InstrumentationProbe$PHP other) {
    // Merging the shared default instance would change nothing, so the method returns at once and
    // also skips the unknown-field merge.
    if (other == Instrumentation$InstrumentationProbe$PHP.getDefaultInstance()) return this;
    // Only fields present in other are merged. A field set here but absent in other keeps its
    // value, and a present nested message is merged into the existing one rather than simply
    // replacing it.
    if (other.hasClassMatch()) {
      mergeClassMatch(other.getClassMatch());
    }
    if (other.hasMethodMatch()) {
      mergeMethodMatch(other.getMethodMatch());
    }
    if (other.hasClosureMatch()) {
      mergeClosureMatch(other.getClosureMatch());
    }
    if (other.hasFileMatch()) {
      mergeFileMatch(other.getFileMatch());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * This level has no required fields of its own, so the result depends only on the present nested
   * messages. Absent fields are never checked.
   */
  public final boolean isInitialized() {
    if (hasClassMatch()) {
      if (!getClassMatch().isInitialized()) {
        return false;
      }
    }
    if (hasMethodMatch()) {
      if (!getMethodMatch().isInitialized()) {
        return false;
      }
    }
    if (hasClosureMatch()) {
      if (!getClosureMatch().isInitialized()) {
        return false;
      }
    }
    if (hasFileMatch()) {
      if (!getFileMatch().isInitialized()) {
        return false;
      }
    }
    return true;
  }

  /**
   * Parses a complete message and then merges it. If parsing fails, the finally block still merges
   * the partial message carried by the exception before the exception propagates, so the builder
   * keeps whatever was read.
   */
  public Instrumentation$InstrumentationProbe$PHP$Builder mergeFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    Instrumentation$InstrumentationProbe$PHP parsedMessage = null;
    try {
      parsedMessage = Instrumentation$InstrumentationProbe$PHP.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      parsedMessage = (Instrumentation$InstrumentationProbe$PHP) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Presence bits: 0x1 for classMatch, 0x2 for methodMatch, 0x4 for closureMatch and 0x8 for
   * fileMatch. The has methods read these bits, and buildPartial copies them to the message.
   */
  private int bitField0_;

  /**
   * Plain storage for the field until getClassMatchFieldBuilder moves the value into
   * classMatchBuilder_. From then on this reference stays null.
   */
  private Instrumentation$ClassMatch classMatch_ = Instrumentation$ClassMatch.getDefaultInstance();
  /**
   * Created lazily and never reset to null in the code shown. Once it exists, it holds the current
   * classMatch value.
   */
  private com.google.protobuf.SingleFieldBuilder<
      Instrumentation$ClassMatch, Instrumentation$ClassMatch$Builder, Instrumentation$ClassMatchOrBuilder> classMatchBuilder_;
  public boolean hasClassMatch() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * Returns the default instance, not null, when the field was never set, because classMatch_
   * starts as the default instance. Use hasClassMatch to tell an unset field from one set to the
   * default.
   */
  public Instrumentation$ClassMatch getClassMatch() {
    if (classMatchBuilder_ == null) {
      return classMatch_;
    } else {
      return classMatchBuilder_.getMessage();
    }
  }
  /**
   * On the plain-field path, null is rejected explicitly and onChanged is called here; the field
   * builder path hands the value to setMessage instead. The presence bit is raised on both paths.
   */
  public Instrumentation$InstrumentationProbe$PHP$Builder setClassMatch(Instrumentation$ClassMatch value) {
    if (classMatchBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      classMatch_ = value;
      onChanged();
    } else {
      classMatchBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  /**
   * Calls build on the given nested builder, so an uninitialized nested message throws here
   * instead of being stored.
   */
  public Instrumentation$InstrumentationProbe$PHP$Builder setClassMatch(
      Instrumentation$ClassMatch$Builder builderForValue) {
    if (classMatchBuilder_ == null) {
      classMatch_ = builderForValue.build();
      onChanged();
    } else {
      classMatchBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  /**
   * If the field is already present and not the default instance, the two values are merged
   * through a temporary ClassMatch builder; otherwise value replaces the field. For example, when
   * bit 0x1 is clear, any earlier value is overwritten outright. The bit is raised in every case.
   */
  public Instrumentation$InstrumentationProbe$PHP$Builder mergeClassMatch(Instrumentation$ClassMatch value) {
    if (classMatchBuilder_ == null) {
      if (((bitField0_ & 0x00000001) == 0x00000001) &&
          classMatch_ != Instrumentation$ClassMatch.getDefaultInstance()) {
        classMatch_ =
          Instrumentation$ClassMatch.newBuilder(classMatch_).mergeFrom(value).buildPartial();
      } else {
        classMatch_ = value;
      }
      onChanged();
    } else {
      classMatchBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  /**
   * Returns the field to its default instance and lowers bit 0x1, so hasClassMatch becomes false.
   */
  public Instrumentation$InstrumentationProbe$PHP$Builder clearClassMatch() {
    if (classMatchBuilder_ == null) {
      classMatch_ = Instrumentation$ClassMatch.getDefaultInstance();
      onChanged();
    } else {
      classMatchBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }
  /**
   * Marks the field as present before returning the nested builder, so the field counts as set
   * even if the caller never changes it. Edits made through the returned builder appear in later
   * getClassMatch and build calls.
   */
  public Instrumentation$ClassMatch$Builder getClassMatchBuilder() {
    bitField0_ |= 0x00000001;
    onChanged();
    return getClassMatchFieldBuilder().getBuilder();
  }
  /**
   * Gives a read-only view of the field without building a message when a field builder is active.
   */
  public Instrumentation$ClassMatchOrBuilder getClassMatchOrBuilder() {
    if (classMatchBuilder_ != null) {
      return classMatchBuilder_.getMessageOrBuilder();
    } else {
      return classMatch_;
    }
  }
  /**
   * Moves the current value into a new SingleFieldBuilder, linked to this builder's parent for
   * change reports. It then sets classMatch_ to null so the value lives in only one place.
   */
  private com.google.protobuf.SingleFieldBuilder<
      Instrumentation$ClassMatch, Instrumentation$ClassMatch$Builder, Instrumentation$ClassMatchOrBuilder>
      getClassMatchFieldBuilder() {
    if (classMatchBuilder_ == null) {
      classMatchBuilder_ = new com.google.protobuf.SingleFieldBuilder<
          Instrumentation$ClassMatch, Instrumentation$ClassMatch$Builder, Instrumentation$ClassMatchOrBuilder>(
              classMatch_,
              getParentForChildren(),
              isClean());
      classMatch_ = null;
    }
    return classMatchBuilder_;
  }

  /**
   * Uses the same two-way storage as classMatch_, with presence in bit 0x2 of bitField0_.
   */
  private Instrumentation$MethodMatch methodMatch_ = Instrumentation$MethodMatch.getDefaultInstance();
  private com.google.protobuf.SingleFieldBuilder<
      Instrumentation$MethodMatch, Instrumentation$MethodMatch$Builder, Instrumentation$MethodMatchOrBuilder> methodMatchBuilder_;
  public boolean hasMethodMatch() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public Instrumentation$MethodMatch getMethodMatch() {
    if (methodMatchBuilder_ == null) {
      return methodMatch_;
    } else {
      return methodMatchBuilder_.getMessage();
    }
  }
  /**
   * Same as setClassMatch, but for methodMatch: null is rejected on the plain path and bit 0x2 is
   * raised on both paths.
   */
  public Instrumentation$InstrumentationProbe$PHP$Builder setMethodMatch(Instrumentation$MethodMatch value) {
    if (methodMatchBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      methodMatch_ = value;
      onChanged();
    } else {
      methodMatchBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000002;
    return this;
  }
  public Instrumentation$InstrumentationProbe$PHP$Builder setMethodMatch(
      Instrumentation$MethodMatch$Builder builderForValue) {
    if (methodMatchBuilder_ == null) {
      methodMatch_ = builderForValue.build();
      onChanged();
    } else {
      methodMatchBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000002;
    return this;
  }
  /**
   * Merges or replaces as mergeClassMatch does, but keyed on bit 0x2.
   */
  public Instrumentation$InstrumentationProbe$PHP$Builder mergeMethodMatch(Instrumentation$MethodMatch value) {
    if (methodMatchBuilder_ == null) {
      if (((bitField0_ & 0x00000002) == 0x00000002) &&
          methodMatch_ != Instrumentation$MethodMatch.getDefaultInstance()) {
        methodMatch_ =
          Instrumentation$MethodMatch.newBuilder(methodMatch_).mergeFrom(value).buildPartial();
      } else {
        methodMatch_ = value;
      }
      onChanged();
    } else {
      methodMatchBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000002;
    return this;
  }
  public Instrumentation$InstrumentationProbe$PHP$Builder clearMethodMatch() {
    if (methodMatchBuilder_ == null) {
      methodMatch_ = Instrumentation$MethodMatch.getDefaultInstance();
      onChanged();
    } else {
      methodMatchBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }
  /**
   * Raises bit 0x2 and switches methodMatch to its field builder, so methodMatch_ becomes null
   * from here on.
   */
  public Instrumentation$MethodMatch$Builder getMethodMatchBuilder() {
    bitField0_ |= 0x00000002;
    onChanged();
    return getMethodMatchFieldBuilder().getBuilder();
  }
  public Instrumentation$MethodMatchOrBuilder getMethodMatchOrBuilder() {
    if (methodMatchBuilder_ != null) {
      return methodMatchBuilder_.getMessageOrBuilder();
    } else {
      return methodMatch_;
    }
  }
  /**
   * Moves methodMatch_ into a new field builder and sets the plain reference to null, in the same
   * way as for classMatch.
   */
  private com.google.protobuf.SingleFieldBuilder<
      Instrumentation$MethodMatch, Instrumentation$MethodMatch$Builder, Instrumentation$MethodMatchOrBuilder>
      getMethodMatchFieldBuilder() {
    if (methodMatchBuilder_ == null) {
      methodMatchBuilder_ = new com.google.protobuf.SingleFieldBuilder<
          Instrumentation$MethodMatch, Instrumentation$MethodMatch$Builder, Instrumentation$MethodMatchOrBuilder>(
              methodMatch_,
              getParentForChildren(),
              isClean());
      methodMatch_ = null;
    }
    return methodMatchBuilder_;
  }

  /**
   * Closure match storage follows the same scheme, with presence in bit 0x4.
   */
  private Instrumentation$ClosureMatch closureMatch_ = Instrumentation$ClosureMatch.getDefaultInstance();
  private com.google.protobuf.SingleFieldBuilder<
      Instrumentation$ClosureMatch, Instrumentation$ClosureMatch$Builder, Instrumentation$ClosureMatchOrBuilder> closureMatchBuilder_;
  public boolean hasClosureMatch() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public Instrumentation$ClosureMatch getClosureMatch() {
    if (closureMatchBuilder_ == null) {
      return closureMatch_;
    } else {
      return closureMatchBuilder_.getMessage();
    }
  }
  public Instrumentation$InstrumentationProbe$PHP$Builder setClosureMatch(Instrumentation$ClosureMatch value) {
    if (closureMatchBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      closureMatch_ = value;
      onChanged();
    } else {
      closureMatchBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000004;
    return this;
  }
  public Instrumentation$InstrumentationProbe$PHP$Builder setClosureMatch(
      Instrumentation$ClosureMatch$Builder builderForValue) {
    if (closureMatchBuilder_ == null) {
      closureMatch_ = builderForValue.build();
      onChanged();
    } else {
      closureMatchBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000004;
    return this;
  }
  /**
   * Merges into an existing non-default value only when bit 0x4 is set; otherwise value replaces
   * the field.
   */
  public Instrumentation$InstrumentationProbe$PHP$Builder mergeClosureMatch(Instrumentation$ClosureMatch value) {
    if (closureMatchBuilder_ == null) {
      if (((bitField0_ & 0x00000004) == 0x00000004) &&
          closureMatch_ != Instrumentation$ClosureMatch.getDefaultInstance()) {
        closureMatch_ =
          Instrumentation$ClosureMatch.newBuilder(closureMatch_).mergeFrom(value).buildPartial();
      } else {
        closureMatch_ = value;
      }
      onChanged();
    } else {
      closureMatchBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000004;
    return this;
  }
  /**
   * Resets the closure match to its default instance and lowers bit 0x4.
   */
  public Instrumentation$InstrumentationProbe$PHP$Builder clearClosureMatch() {
    if (closureMatchBuilder_ == null) {
      closureMatch_ = Instrumentation$ClosureMatch.getDefaultInstance();
      onChanged();
    } else {
      closureMatchBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000004);
    return this;
  }
  /**
   * Sets bit 0x4 before returning the nested builder, so the closure match counts as present from
   * this call on.
   */
  public Instrumentation$ClosureMatch$Builder getClosureMatchBuilder() {
    bitField0_ |= 0x00000004;
    onChanged();
    return getClosureMatchFieldBuilder().getBuilder();
  }
  public Instrumentation$ClosureMatchOrBuilder getClosureMatchOrBuilder() {
    if (closureMatchBuilder_ != null) {
      return closureMatchBuilder_.getMessageOrBuilder();
    } else {
      return closureMatch_;
    }
  }
  private com.google.protobuf.SingleFieldBuilder<
      Instrumentation$ClosureMatch, Instrumentation$ClosureMatch$Builder, Instrumentation$ClosureMatchOrBuilder>
      getClosureMatchFieldBuilder() {
    if (closureMatchBuilder_ == null) {
      closureMatchBuilder_ = new com.google.protobuf.SingleFieldBuilder<
          Instrumentation$ClosureMatch, Instrumentation$ClosureMatch$Builder, Instrumentation$ClosureMatchOrBuilder>(
              closureMatch_,
              getParentForChildren(),
              isClean());
      closureMatch_ = null;
    }
    return closureMatchBuilder_;
  }

  /**
   * File match storage uses the same scheme, with presence in bit 0x8, the highest of the four
   * bits.
   */
  private Instrumentation$FileMatch fileMatch_ = Instrumentation$FileMatch.getDefaultInstance();
  private com.google.protobuf.SingleFieldBuilder<
      Instrumentation$FileMatch, Instrumentation$FileMatch$Builder, Instrumentation$FileMatchOrBuilder> fileMatchBuilder_;
  public boolean hasFileMatch() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public Instrumentation$FileMatch getFileMatch() {
    if (fileMatchBuilder_ == null) {
      return fileMatch_;
    } else {
      return fileMatchBuilder_.getMessage();
    }
  }
  public Instrumentation$InstrumentationProbe$PHP$Builder setFileMatch(Instrumentation$FileMatch value) {
    if (fileMatchBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      fileMatch_ = value;
      onChanged();
    } else {
      fileMatchBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000008;
    return this;
  }
  public Instrumentation$InstrumentationProbe$PHP$Builder setFileMatch(
      Instrumentation$FileMatch$Builder builderForValue) {
    if (fileMatchBuilder_ == null) {
      fileMatch_ = builderForValue.build();
      onChanged();
    } else {
      fileMatchBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000008;
    return this;
  }
  /**
   * Merges into an existing non-default value only when bit 0x8 is set; otherwise value replaces
   * the field.
   */
  public Instrumentation$InstrumentationProbe$PHP$Builder mergeFileMatch(Instrumentation$FileMatch value) {
    if (fileMatchBuilder_ == null) {
      if (((bitField0_ & 0x00000008) == 0x00000008) &&
          fileMatch_ != Instrumentation$FileMatch.getDefaultInstance()) {
        fileMatch_ =
          Instrumentation$FileMatch.newBuilder(fileMatch_).mergeFrom(value).buildPartial();
      } else {
        fileMatch_ = value;
      }
      onChanged();
    } else {
      fileMatchBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000008;
    return this;
  }
  /**
   * Resets the file match to its default instance and lowers bit 0x8.
   */
  public Instrumentation$InstrumentationProbe$PHP$Builder clearFileMatch() {
    if (fileMatchBuilder_ == null) {
      fileMatch_ = Instrumentation$FileMatch.getDefaultInstance();
      onChanged();
    } else {
      fileMatchBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000008);
    return this;
  }
  public Instrumentation$FileMatch$Builder getFileMatchBuilder() {
    bitField0_ |= 0x00000008;
    onChanged();
    return getFileMatchFieldBuilder().getBuilder();
  }
  public Instrumentation$FileMatchOrBuilder getFileMatchOrBuilder() {
    if (fileMatchBuilder_ != null) {
      return fileMatchBuilder_.getMessageOrBuilder();
    } else {
      return fileMatch_;
    }
  }
  /**
   * After this call fileMatch_ is null and fileMatchBuilder_ holds the value, so every fileMatch
   * accessor goes through the field builder.
   */
  private com.google.protobuf.SingleFieldBuilder<
      Instrumentation$FileMatch, Instrumentation$FileMatch$Builder, Instrumentation$FileMatchOrBuilder>
      getFileMatchFieldBuilder() {
    if (fileMatchBuilder_ == null) {
      fileMatchBuilder_ = new com.google.protobuf.SingleFieldBuilder<
          Instrumentation$FileMatch, Instrumentation$FileMatch$Builder, Instrumentation$FileMatchOrBuilder>(
              fileMatch_,
              getParentForChildren(),
              isClean());
      fileMatch_ = null;
    }
    return fileMatchBuilder_;
  }

}
