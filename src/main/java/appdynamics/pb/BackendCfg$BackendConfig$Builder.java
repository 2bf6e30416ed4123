/*
 * Mutable builder for the backend configuration message, whose single field is an optional nested
 * pythonDefinition message. The field lives either as a plain value in pythonDefinition_ or, once
 * a nested field builder is created, inside pythonDefinitionBuilder_, and each accessor checks
 * which one is active. Bit 0x1 of bitField0_ records whether the field is set. buildPartial copies
 * that bit and the current value into a new message, and build also rejects a result whose nested
 * message is not initialized.
 */
package appdynamics.pb;

public final class BackendCfg$BackendConfig$Builder extends
    com.google.protobuf.GeneratedMessage.Builder<BackendCfg$BackendConfig$Builder>
    implements BackendCfg$BackendConfigOrBuilder {
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return BackendCfg.internal_static_appdynamics_pb_BackendConfig_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return BackendCfg.internal_static_appdynamics_pb_BackendConfig_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            BackendCfg$BackendConfig.class, BackendCfg$BackendConfig$Builder.class);
  }

  /**
   * Both constructors create the nested field builder at once when the message class asks for
   * field builders.
   */
  private BackendCfg$BackendConfig$Builder() {
    maybeForceBuilderInitialization();
  }

  BackendCfg$BackendConfig$Builder(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    super(parent);
    maybeForceBuilderInitialization();
  }
  private void maybeForceBuilderInitialization() {
    if (BackendCfg$BackendConfig.useFieldBuilders()) {
      getPythonDefinitionFieldBuilder();
    }
  }
  static BackendCfg$BackendConfig$Builder create() {
    return new BackendCfg$BackendConfig$Builder();
  }

  /**
   * Resets to the nested default and clears the presence bit. An existing field builder is cleared
   * rather than dropped, so views handed out earlier stay attached.
   */
  public BackendCfg$BackendConfig$Builder clear() {
    super.clear();
    if (pythonDefinitionBuilder_ == null) {
      pythonDefinition_ = BackendCfg$BackendConfig$Python.getDefaultInstance();
    } else {
      pythonDefinitionBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  /**
   * Copies the builder by building its current state without checks and merging that into a fresh
   * builder.
   */
  public BackendCfg$BackendConfig$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public com.google.protobuf.Descriptors.Descriptor
      getDescriptorForType() {
    return BackendCfg.internal_static_appdynamics_pb_BackendConfig_descriptor;
  }

  public BackendCfg$BackendConfig getDefaultInstanceForType() {
    return BackendCfg$BackendConfig.getDefaultInstance();
  }

  public BackendCfg$BackendConfig build() {
    BackendCfg$BackendConfig result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Presence is copied bit for bit, and the value is taken from the field builder when one exists,
   * which builds the nested message. For example, with bit 0x1 unset the result reports no
   * pythonDefinition but still holds the default nested message.
   */
  public BackendCfg$BackendConfig buildPartial() {
    BackendCfg$BackendConfig result = new BackendCfg$BackendConfig(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    if (pythonDefinitionBuilder_ == null) {
      result.pythonDefinition_ = pythonDefinition_;
    } else {
      result.pythonDefinition_ = pythonDefinitionBuilder_.build();
    }
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  /**
   * Messages of this exact type take the field-aware path; any other message goes through
   * reflection in the base class.
   */
  public BackendCfg$BackendConfig$Builder mergeFrom(com.google.protobuf.Message other) {
    if (other instanceof BackendCfg$BackendConfig) {
      return mergeFrom((BackendCfg$BackendConfig)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public BackendCfg$BackendConfig$Builder mergeFrom(BackendCfg$BackendConfig other) {
    // Identity check: merging the shared default changes nothing. Only a set pythonDefinition is
    // merged, and the other message's unknown fields are merged in.
    if (other == BackendCfg$BackendConfig.getDefaultInstance()) return this;
    if (other.hasPythonDefinition()) {
      mergePythonDefinition(other.getPythonDefinition());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    // An unset nested field never makes the builder uninitialized.
    if (hasPythonDefinition()) {
      if (!getPythonDefinition().isInitialized()) {
        return false;
      }
    }
    return true;
  }

  /**
   * On a parse error, the finally block still merges whatever was read before the exception
   * reaches the caller, so the builder can end up holding partial data.
   */
  public BackendCfg$BackendConfig$Builder mergeFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    BackendCfg$BackendConfig parsedMessage = null;
    try {
      parsedMessage = BackendCfg$BackendConfig.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      parsedMessage = (BackendCfg$BackendConfig) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Presence bits; only 0x1, for pythonDefinition, is used.
   */
  private int bitField0_;

  /**
   * Holds the plain value while no field builder exists; it is set to null once one does.
   */
  private BackendCfg$BackendConfig$Python pythonDefinition_ = BackendCfg$BackendConfig$Python.getDefaultInstance();
  private com.google.protobuf.SingleFieldBuilder<
      BackendCfg$BackendConfig$Python, BackendCfg$BackendConfig$Python$Builder, BackendCfg$BackendConfig$PythonOrBuilder> pythonDefinitionBuilder_;
  public boolean hasPythonDefinition() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public BackendCfg$BackendConfig$Python getPythonDefinition() {
    if (pythonDefinitionBuilder_ == null) {
      return pythonDefinition_;
    } else {
      return pythonDefinitionBuilder_.getMessage();
    }
  }
  /**
   * Null is rejected only on the plain-value path; either way the field becomes set.
   */
  public BackendCfg$BackendConfig$Builder setPythonDefinition(BackendCfg$BackendConfig$Python value) {
    if (pythonDefinitionBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      pythonDefinition_ = value;
      onChanged();
    } else {
      pythonDefinitionBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  /**
   * Builds the given builder now, so later edits to that builder do not reach this field.
   */
  public BackendCfg$BackendConfig$Builder setPythonDefinition(
      BackendCfg$BackendConfig$Python$Builder builderForValue) {
    if (pythonDefinitionBuilder_ == null) {
      pythonDefinition_ = builderForValue.build();
      onChanged();
    } else {
      pythonDefinitionBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  public BackendCfg$BackendConfig$Builder mergePythonDefinition(BackendCfg$BackendConfig$Python value) {
    if (pythonDefinitionBuilder_ == null) {
      // Merges field by field only when the field is already set to something other than the
      // default; otherwise the given value replaces it. For example, with the field unset, merging
      // X stores X itself.
      if (((bitField0_ & 0x00000001) == 0x00000001) &&
          pythonDefinition_ != BackendCfg$BackendConfig$Python.getDefaultInstance()) {
        pythonDefinition_ =
          BackendCfg$BackendConfig$Python.newBuilder(pythonDefinition_).mergeFrom(value).buildPartial();
      } else {
        pythonDefinition_ = value;
      }
      onChanged();
    } else {
      pythonDefinitionBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  public BackendCfg$BackendConfig$Builder clearPythonDefinition() {
    if (pythonDefinitionBuilder_ == null) {
      pythonDefinition_ = BackendCfg$BackendConfig$Python.getDefaultInstance();
      onChanged();
    } else {
      pythonDefinitionBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }
  /**
   * Marks the field as set even if the caller never edits the returned builder, and switches
   * storage to the field builder from then on.
   */
  public BackendCfg$BackendConfig$Python$Builder getPythonDefinitionBuilder() {
    bitField0_ |= 0x00000001;
    onChanged();
    return getPythonDefinitionFieldBuilder().getBuilder();
  }
  /**
   * Returns a live view when a field builder exists, so it can change with later edits.
   */
  public BackendCfg$BackendConfig$PythonOrBuilder getPythonDefinitionOrBuilder() {
    if (pythonDefinitionBuilder_ != null) {
      return pythonDefinitionBuilder_.getMessageOrBuilder();
    } else {
      return pythonDefinition_;
    }
  }
  private com.google.protobuf.SingleFieldBuilder<
      BackendCfg$BackendConfig$Python, BackendCfg$BackendConfig$Python$Builder, BackendCfg$BackendConfig$PythonOrBuilder>
      getPythonDefinitionFieldBuilder() {
    // Created lazily from the current value. The plain field is then nulled so that the field
    // builder alone holds the value, and isClean gives it this builder's clean state.
    if (pythonDefinitionBuilder_ == null) {
      pythonDefinitionBuilder_ = new com.google.protobuf.SingleFieldBuilder<
          BackendCfg$BackendConfig$Python, BackendCfg$BackendConfig$Python$Builder, BackendCfg$BackendConfig$PythonOrBuilder>(
              pythonDefinition_,
              getParentForChildren(),
              isClean());
      pythonDefinition_ = null;
    }
    return pythonDefinitionBuilder_;
  }

}
