/*
 * Mutable builder for the registered-metric message, whose setters change a name and a numeric id
 * and set the matching has-bits. buildPartial copies the values and bits into a new message.
 * Merging from another message or from a stream overwrites only fields that are present there.
 * Each change calls onChanged so a parent builder, if any, is notified.
 */
package appdynamics.pb;

public final class AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric$Builder extends
    com.google.protobuf.GeneratedMessage.Builder<AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric$Builder>
    implements AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetricOrBuilder {
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return AppAgentMetricRegistration.internal_static_appdynamics_pb_MetricRegistrationResponse_RegisteredMetric_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return AppAgentMetricRegistration.internal_static_appdynamics_pb_MetricRegistrationResponse_RegisteredMetric_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric.class, AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric$Builder.class);
  }

  private AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric$Builder() {
    maybeForceBuilderInitialization();
  }

  /**
   * Attaches to a parent builder, which onChanged notifies of changes.
   */
  AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric$Builder(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    super(parent);
    maybeForceBuilderInitialization();
  }
  /**
   * Asks the message class for the field-builder flag but has no nested message fields to prepare,
   * so it does nothing.
   */
  private void maybeForceBuilderInitialization() {
    if (AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric.useFieldBuilders()) {
    }
  }
  static AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric$Builder create() {
    return new AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric$Builder();
  }

  /**
   * Resets both fields to defaults and clears both has-bits.
   */
  public AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric$Builder clear() {
    super.clear();
    metricName_ = "";
    bitField0_ = (bitField0_ & ~0x00000001);
    metricId_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  /**
   * Snapshots the current state with buildPartial and merges it into a new builder, so later
   * changes to either builder do not affect the other.
   */
  public AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public com.google.protobuf.Descriptors.Descriptor
      getDescriptorForType() {
    return AppAgentMetricRegistration.internal_static_appdynamics_pb_MetricRegistrationResponse_RegisteredMetric_descriptor;
  }

  public AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric getDefaultInstanceForType() {
    return AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric.getDefaultInstance();
  }

  /**
   * The message has no required fields and its isInitialized always returns true, so this never
   * throws.
   */
  public AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric build() {
    AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Values are copied whether set or not, and only the has-bits decide what is present. For
   * example, with only setMetricId(7) called, bit 0x2 is copied, metricName_ stays "" and
   * hasMetricName() on the result is false.
   */
  public AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric buildPartial() {
    AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric result = new AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.metricName_ = metricName_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.metricId_ = metricId_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  /**
   * Takes the typed path for this message type and otherwise falls back to the superclass's
   * descriptor-based merge.
   */
  public AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric$Builder mergeFrom(com.google.protobuf.Message other) {
    if (other instanceof AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric) {
      return mergeFrom((AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric$Builder mergeFrom(AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric other) {
    // Merging the shared default instance changes nothing, so it returns at once.
    if (other == AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric.getDefaultInstance()) return this;
    if (other.hasMetricName()) {
      bitField0_ |= 0x00000001;
      // Copies the raw stored value, String or ByteString, without converting it.
      metricName_ = other.metricName_;
      onChanged();
    }
    if (other.hasMetricId()) {
      setMetricId(other.getMetricId());
    }
    // Unknown fields from the other message are merged into this builder's set.
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  /**
   * Parses a complete message first, then merges it; on a parse error the part read before the
   * failure is still merged before the exception is rethrown.
   */
  public AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric$Builder mergeFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric parsedMessage = null;
    try {
      parsedMessage = AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      parsedMessage = (AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Bit 0x1 marks the name as set and bit 0x2 the id.
   */
  private int bitField0_;

  private java.lang.Object metricName_ = "";
  public boolean hasMetricName() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * Decodes a stored ByteString and always caches the String, whether or not the bytes were valid
   * UTF-8.
   */
  public String getMetricName() {
    java.lang.Object ref = metricName_;
    if (!(ref instanceof String)) {
      String s = ((com.google.protobuf.ByteString) ref)
          .toStringUtf8();
      metricName_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  /**
   * Encodes a stored String once and keeps the ByteString in its place.
   */
  public com.google.protobuf.ByteString
      getMetricNameBytes() {
    java.lang.Object ref = metricName_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b =
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      metricName_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }
  /**
   * Rejects null; an empty string still sets the has-bit, so it is serialized.
   */
  public AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric$Builder setMetricName(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    metricName_ = value;
    onChanged();
    return this;
  }
  /**
   * Takes the default from the default instance, which is "".
   */
  public AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric$Builder clearMetricName() {
    bitField0_ = (bitField0_ & ~0x00000001);
    metricName_ = AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric.getDefaultInstance().getMetricName();
    onChanged();
    return this;
  }
  /**
   * Stores the bytes as given; they are decoded only when getMetricName is called.
   */
  public AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric$Builder setMetricNameBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    metricName_ = value;
    onChanged();
    return this;
  }

  private long metricId_ = 0L;
  public boolean hasMetricId() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public long getMetricId() {
    return metricId_;
  }
  /**
   * Sets the has-bit even for 0, so an explicit 0 is still written out.
   */
  public AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric$Builder setMetricId(long value) {
    bitField0_ |= 0x00000002;
    metricId_ = value;
    onChanged();
    return this;
  }
  /**
   * Clears the bit and restores 0.
   */
  public AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric$Builder clearMetricId() {
    bitField0_ = (bitField0_ & ~0x00000002);
    metricId_ = 0L;
    onChanged();
    return this;
  }

}
