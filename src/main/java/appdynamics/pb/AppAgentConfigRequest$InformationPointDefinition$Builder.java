/*
 * Mutable builder for a message holding an optional 64-bit id, an optional name and an optional
 * nested information-point message. Setters, merges and clears update each field together with its
 * bit in bitField0_ (0x1 id, 0x2 name, 0x4 info point) and call onChanged. buildPartial copies the
 * values and those bits into a new message without checks, while build also rejects a message
 * whose nested info point is present but incomplete. The nested value lives in infoPoint_ until a
 * field builder is requested, and from then on only in infoPointBuilder_. Stream input is parsed
 * into a message and then merged in.
 */
package appdynamics.pb;

public final class AppAgentConfigRequest$InformationPointDefinition$Builder extends
    com.google.protobuf.GeneratedMessage.Builder<AppAgentConfigRequest$InformationPointDefinition$Builder>
    implements AppAgentConfigRequest$InformationPointDefinitionOrBuilder {
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return AppAgentConfigRequest.internal_static_appdynamics_pb_InformationPointDefinition_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return AppAgentConfigRequest.internal_static_appdynamics_pb_InformationPointDefinition_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            AppAgentConfigRequest$InformationPointDefinition.class, AppAgentConfigRequest$InformationPointDefinition$Builder.class);
  }

  /**
   * The nested builder is created eagerly only when the message class's useFieldBuilders flag is
   * set.
   */
  private AppAgentConfigRequest$InformationPointDefinition$Builder() {
    maybeForceBuilderInitialization();
  }

  /**
   * With a parent, changes made here are reported upward to the enclosing builder.
   */
  AppAgentConfigRequest$InformationPointDefinition$Builder(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    super(parent);
    maybeForceBuilderInitialization();
  }
  private void maybeForceBuilderInitialization() {
    if (AppAgentConfigRequest$InformationPointDefinition.useFieldBuilders()) {
      getInfoPointFieldBuilder();
    }
  }
  static AppAgentConfigRequest$InformationPointDefinition$Builder create() {
    return new AppAgentConfigRequest$InformationPointDefinition$Builder();
  }

  /**
   * Resets every field to its default and drops its presence bit; an existing nested field builder
   * is cleared in place rather than discarded, so builders already handed out by
   * getInfoPointBuilder stay attached.
   */
  public AppAgentConfigRequest$InformationPointDefinition$Builder clear() {
    super.clear();
    id_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000001);
    name_ = "";
    bitField0_ = (bitField0_ & ~0x00000002);
    if (infoPointBuilder_ == null) {
      infoPoint_ = Instrumentation$InformationPoint.getDefaultInstance();
    } else {
      infoPointBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000004);
    return this;
  }

  /**
   * Copies by building a partial message and merging it into a fresh builder, so the clone has its
   * own state.
   */
  public AppAgentConfigRequest$InformationPointDefinition$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public com.google.protobuf.Descriptors.Descriptor
      getDescriptorForType() {
    return AppAgentConfigRequest.internal_static_appdynamics_pb_InformationPointDefinition_descriptor;
  }

  public AppAgentConfigRequest$InformationPointDefinition getDefaultInstanceForType() {
    return AppAgentConfigRequest$InformationPointDefinition.getDefaultInstance();
  }

  /**
   * Throws UninitializedMessageException when the nested info point is present but itself invalid.
   */
  public AppAgentConfigRequest$InformationPointDefinition build() {
    AppAgentConfigRequest$InformationPointDefinition result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Values are copied even when their bit is clear; only the bits tell the message which fields
   * count as present. Example: after only setId(7), to_bitField0_ is 0x1 and name_ still holds its
   * default.
   */
  public AppAgentConfigRequest$InformationPointDefinition buildPartial() {
    AppAgentConfigRequest$InformationPointDefinition result = new AppAgentConfigRequest$InformationPointDefinition(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.id_ = id_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.name_ = name_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    if (infoPointBuilder_ == null) {
      result.infoPoint_ = infoPoint_;
    } else {
      result.infoPoint_ = infoPointBuilder_.build();
    }
    result.bitField0_ = to_bitField0_;
    // Marks this builder clean so that later edits notify the parent again.
    onBuilt();
    return result;
  }

  /**
   * A message of any other type falls back to the superclass's descriptor-driven merge.
   */
  public AppAgentConfigRequest$InformationPointDefinition$Builder mergeFrom(com.google.protobuf.Message other) {
    if (other instanceof AppAgentConfigRequest$InformationPointDefinition) {
      return mergeFrom((AppAgentConfigRequest$InformationPointDefinition)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public AppAgentConfigRequest$InformationPointDefinition$Builder mergeFrom(AppAgentConfigRequest$InformationPointDefinition other) {
    // Merging the shared default instance would change nothing, so the method returns early.
    if (other == AppAgentConfigRequest$InformationPointDefinition.getDefaultInstance()) return this;
    if (other.hasId()) {
      setId(other.getId());
    }
    if (other.hasName()) {
      // Copies the raw String or ByteString exactly as the other message stores it, so no
      // conversion is needed.
      bitField0_ |= 0x00000002;
      name_ = other.name_;
      onChanged();
    }
    // The nested value is merged field by field rather than replaced; see mergeInfoPoint.
    if (other.hasInfoPoint()) {
      mergeInfoPoint(other.getInfoPoint());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * Id and name are optional; only a present nested info point must itself be complete.
   */
  public final boolean isInitialized() {
    if (hasInfoPoint()) {
      if (!getInfoPoint().isInitialized()) {
        return false;
      }
    }
    return true;
  }

  public AppAgentConfigRequest$InformationPointDefinition$Builder mergeFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    AppAgentConfigRequest$InformationPointDefinition parsedMessage = null;
    try {
      parsedMessage = AppAgentConfigRequest$InformationPointDefinition.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // On a parse error the partially read message is still merged in the finally block before
      // the exception propagates, so fields read before the error are kept.
      parsedMessage = (AppAgentConfigRequest$InformationPointDefinition) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  private long id_ = 0L;
  public boolean hasId() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public long getId() {
    return id_;
  }
  public AppAgentConfigRequest$InformationPointDefinition$Builder setId(long value) {
    bitField0_ |= 0x00000001;
    id_ = value;
    onChanged();
    return this;
  }
  public AppAgentConfigRequest$InformationPointDefinition$Builder clearId() {
    bitField0_ = (bitField0_ & ~0x00000001);
    id_ = 0L;
    onChanged();
    return this;
  }

  /**
   * Holds either a String or a UTF-8 ByteString; each getter converts on demand and caches the
   * converted form back here. Example: after setNameBytes, the first getName decodes and stores a
   * String, so the next call does no conversion.
   */
  private java.lang.Object name_ = "";
  public boolean hasName() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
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
  public AppAgentConfigRequest$InformationPointDefinition$Builder setName(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    name_ = value;
    onChanged();
    return this;
  }
  public AppAgentConfigRequest$InformationPointDefinition$Builder clearName() {
    bitField0_ = (bitField0_ & ~0x00000002);
    // Restores the default instance's value rather than a literal.
    name_ = AppAgentConfigRequest$InformationPointDefinition.getDefaultInstance().getName();
    onChanged();
    return this;
  }
  public AppAgentConfigRequest$InformationPointDefinition$Builder setNameBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    name_ = value;
    onChanged();
    return this;
  }

  /**
   * Used only while infoPointBuilder_ is null; getInfoPointFieldBuilder moves the value into the
   * field builder and then nulls this field.
   */
  private Instrumentation$InformationPoint infoPoint_ = Instrumentation$InformationPoint.getDefaultInstance();
  private com.google.protobuf.SingleFieldBuilder<
      Instrumentation$InformationPoint, Instrumentation$InformationPoint$Builder, Instrumentation$InformationPointOrBuilder> infoPointBuilder_;
  public boolean hasInfoPoint() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public Instrumentation$InformationPoint getInfoPoint() {
    if (infoPointBuilder_ == null) {
      return infoPoint_;
    } else {
      return infoPointBuilder_.getMessage();
    }
  }
  /**
   * On the plain-field path a null value throws NullPointerException.
   */
  public AppAgentConfigRequest$InformationPointDefinition$Builder setInfoPoint(Instrumentation$InformationPoint value) {
    if (infoPointBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      infoPoint_ = value;
      onChanged();
    } else {
      infoPointBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000004;
    return this;
  }
  public AppAgentConfigRequest$InformationPointDefinition$Builder setInfoPoint(
      Instrumentation$InformationPoint$Builder builderForValue) {
    if (infoPointBuilder_ == null) {
      infoPoint_ = builderForValue.build();
      onChanged();
    } else {
      infoPointBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000004;
    return this;
  }
  public AppAgentConfigRequest$InformationPointDefinition$Builder mergeInfoPoint(Instrumentation$InformationPoint value) {
    if (infoPointBuilder_ == null) {
      // If an explicitly set, non-default value exists, the incoming fields are merged into a copy
      // of it; otherwise the incoming message replaces it. Example: an existing {a=1} merged with
      // {b=2} yields {a=1, b=2}.
      if (((bitField0_ & 0x00000004) == 0x00000004) &&
          infoPoint_ != Instrumentation$InformationPoint.getDefaultInstance()) {
        infoPoint_ =
          Instrumentation$InformationPoint.newBuilder(infoPoint_).mergeFrom(value).buildPartial();
      } else {
        infoPoint_ = value;
      }
      onChanged();
    } else {
      infoPointBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000004;
    return this;
  }
  public AppAgentConfigRequest$InformationPointDefinition$Builder clearInfoPoint() {
    if (infoPointBuilder_ == null) {
      infoPoint_ = Instrumentation$InformationPoint.getDefaultInstance();
      onChanged();
    } else {
      infoPointBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000004);
    return this;
  }
  /**
   * Marks the field present even if the returned builder is never edited, and switches storage to
   * the field builder for good.
   */
  public Instrumentation$InformationPoint$Builder getInfoPointBuilder() {
    bitField0_ |= 0x00000004;
    onChanged();
    return getInfoPointFieldBuilder().getBuilder();
  }
  public Instrumentation$InformationPointOrBuilder getInfoPointOrBuilder() {
    if (infoPointBuilder_ != null) {
      return infoPointBuilder_.getMessageOrBuilder();
    } else {
      return infoPoint_;
    }
  }
  private com.google.protobuf.SingleFieldBuilder<
      Instrumentation$InformationPoint, Instrumentation$InformationPoint$Builder, Instrumentation$InformationPointOrBuilder>
      getInfoPointFieldBuilder() {
    // Created lazily from the current value and wired to this builder's parent and clean state, so
    // nested edits propagate upward.
    if (infoPointBuilder_ == null) {
      infoPointBuilder_ = new com.google.protobuf.SingleFieldBuilder<
          Instrumentation$InformationPoint, Instrumentation$InformationPoint$Builder, Instrumentation$InformationPointOrBuilder>(
              infoPoint_,
              getParentForChildren(),
              isClean());
      infoPoint_ = null;
    }
    return infoPointBuilder_;
  }

}
