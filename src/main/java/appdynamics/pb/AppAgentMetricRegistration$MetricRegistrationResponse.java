/*
 * Immutable protobuf message that holds the outcome of a metric registration: a repeated list of
 * registered metric entries (field 1) and a repeated list of invalid metric names (field 2).
 * Instances come from the wire through PARSER, whose private constructor reads tags until end of
 * input, or from a builder through the builder constructor. The stream constructor leaves both
 * lists read-only. Serialization goes through getSerializedSize, which memoizes the byte count,
 * and writeTo, which emits the field 1 entries, then the field 2 strings, then any unknown fields
 * kept from parsing. The static helpers at the end let other classes in the package read or
 * replace the list fields directly.
 */
package appdynamics.pb;

public final class AppAgentMetricRegistration$MetricRegistrationResponse extends
    com.google.protobuf.GeneratedMessage
    implements AppAgentMetricRegistration$MetricRegistrationResponseOrBuilder {
  /**
   * Copies only the builder's unknown fields. This constructor sets neither list, so both stay
   * null until assigned from elsewhere in the package, for example through setRegisteredMetricsOf
   * and setInvalidMetricsOf.
   */
  private AppAgentMetricRegistration$MetricRegistrationResponse(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Package-level entry to the private builder constructor; the second argument is ignored.
   */
  AppAgentMetricRegistration$MetricRegistrationResponse(com.google.protobuf.GeneratedMessage.Builder<?> builder, AppAgentMetricRegistration$1 unused) {
    this(builder);
  }
  /**
   * Used only for the default instance. It skips field setup, which the static initializer then
   * does with initFields.
   */
  private AppAgentMetricRegistration$MetricRegistrationResponse(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

  /**
   * Shared empty message, built in the static initializer; both of its lists are empty.
   */
  private static final AppAgentMetricRegistration$MetricRegistrationResponse defaultInstance;
  public static AppAgentMetricRegistration$MetricRegistrationResponse getDefaultInstance() {
    return defaultInstance;
  }

  public AppAgentMetricRegistration$MetricRegistrationResponse getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final com.google.protobuf.UnknownFieldSet unknownFields;
  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Parses one message from the stream. Each tag packs the field number and wire type as number *
   * 8 + type, so 10 is field 1 and 18 is field 2, both length-delimited, and 0 means the input
   * ended. Tags for other fields are kept in unknownFields, and the loop also stops when
   * parseUnknownField returns false.
   */
  private AppAgentMetricRegistration$MetricRegistrationResponse(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Starts both lists as shared empty ones, so a message that has neither field still has
    // non-null lists.
    initFields();
    // Bit 0x1 records that registeredMetrics_ was replaced by a fresh mutable list, and bit 0x2
    // records the same for invalidMetrics_. The shared empty lists must never be added to.
    int mutable_bitField0_ = 0;
    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            // On the first occurrence of field 1 a new list is swapped in, and later entries
            // append to it, so repeated entries keep their wire order.
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
              registeredMetrics_ = new java.util.ArrayList<AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric>();
              mutable_bitField0_ |= 0x00000001;
            }
            registeredMetrics_.add(input.readMessage(AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric.PARSER, extensionRegistry));
            break;
          }
          case 18: {
            if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
              invalidMetrics_ = new com.google.protobuf.LazyStringArrayList();
              mutable_bitField0_ |= 0x00000002;
            }
            // Stores the raw bytes; the lazy list turns them into a String only when they are read
            // as text.
            invalidMetrics_.add(input.readBytes());
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Attaches the partly built message so callers can recover what was read before the error.
      // The finally block still makes its lists read-only before the exception leaves.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Other I/O failures are rewrapped as the protobuf parse exception, which also carries the
      // partial message.
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Wraps only the lists created during this parse and leaves the shared empty defaults as
      // they are.
      if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
        registeredMetrics_ = java.util.Collections.unmodifiableList(registeredMetrics_);
      }
      if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
        invalidMetrics_ = new com.google.protobuf.UnmodifiableLazyStringList(invalidMetrics_);
      }
      // Unknown fields are set here, so they are kept on both success and failure.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return AppAgentMetricRegistration.internal_static_appdynamics_pb_MetricRegistrationResponse_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Reflection accessors are set up lazily on first use and bound to this class and its builder
    // class.
    return AppAgentMetricRegistration.internal_static_appdynamics_pb_MetricRegistrationResponse_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            AppAgentMetricRegistration$MetricRegistrationResponse.class, AppAgentMetricRegistration$MetricRegistrationResponse$Builder.class);
  }

  /**
   * Every static parseFrom and parseDelimitedFrom below goes through this parser, which runs the
   * private stream constructor.
   */
  public static com.google.protobuf.Parser<AppAgentMetricRegistration$MetricRegistrationResponse> PARSER =
      new com.google.protobuf.AbstractParser<AppAgentMetricRegistration$MetricRegistrationResponse>() {
    public AppAgentMetricRegistration$MetricRegistrationResponse parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new AppAgentMetricRegistration$MetricRegistrationResponse(input, extensionRegistry);
    }
  };

  @java.lang.Override
  public com.google.protobuf.Parser<AppAgentMetricRegistration$MetricRegistrationResponse> getParserForType() {
    return PARSER;
  }

  public static final int REGISTERED_METRICS_FIELD_NUMBER = 1;
  /**
   * Package-visible. After the stream constructor it is either the shared empty list or an
   * unmodifiable wrapper, and the getters below return it without copying.
   */
  java.util.List<AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric> registeredMetrics_;
  public java.util.List<AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric> getRegisteredMetricsList() {
    return registeredMetrics_;
  }
  /**
   * Returns the same list, typed as read-only views, with no copy.
   */
  public java.util.List<? extends AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetricOrBuilder>
      getRegisteredMetricsOrBuilderList() {
    return registeredMetrics_;
  }
  public int getRegisteredMetricsCount() {
    return registeredMetrics_.size();
  }
  public AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric getRegisteredMetrics(int index) {
    return registeredMetrics_.get(index);
  }
  public AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetricOrBuilder getRegisteredMetricsOrBuilder(
      int index) {
    return registeredMetrics_.get(index);
  }

  public static final int INVALID_METRICS_FIELD_NUMBER = 2;
  /**
   * Holds the field 2 values, possibly as unconverted bytes. getInvalidMetrics converts an entry
   * to text, and getInvalidMetricsBytes returns its byte form.
   */
  com.google.protobuf.LazyStringList invalidMetrics_;
  public java.util.List<String>
      getInvalidMetricsList() {
    return invalidMetrics_;
  }
  public int getInvalidMetricsCount() {
    return invalidMetrics_.size();
  }
  public String getInvalidMetrics(int index) {
    return invalidMetrics_.get(index);
  }
  public com.google.protobuf.ByteString
      getInvalidMetricsBytes(int index) {
    return invalidMetrics_.getByteString(index);
  }

  private void initFields() {
    registeredMetrics_ = java.util.Collections.emptyList();
    invalidMetrics_ = com.google.protobuf.LazyStringArrayList.EMPTY;
  }
  /**
   * Cache for isInitialized: -1 means not yet computed, 0 means false and 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // A response counts as initialized only when every registered metric entry is; the invalid
    // names get no such check. An empty list gives true.
    for (int i = 0; i < getRegisteredMetricsCount(); i++) {
      if (!getRegisteredMetrics(i).isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Fills the memoized size before any bytes are written.
    getSerializedSize();
    for (int i = 0; i < registeredMetrics_.size(); i++) {
      output.writeMessage(1, registeredMetrics_.get(i));
    }
    for (int i = 0; i < invalidMetrics_.size(); i++) {
      output.writeBytes(2, invalidMetrics_.getByteString(i));
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * -1 means not yet computed. A built message does not change, so the first result stays valid.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    for (int i = 0; i < registeredMetrics_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, registeredMetrics_.get(i));
    }
    {
      // Each field 2 string costs a length prefix plus its bytes, plus one tag byte, because tag
      // 18 fits in one byte. For example, two names of 3 and 5 bytes add (1+3)+(1+5)+2 = 12.
      int dataSize = 0;
      for (int i = 0; i < invalidMetrics_.size(); i++) {
        dataSize += com.google.protobuf.CodedOutputStream
          .computeBytesSizeNoTag(invalidMetrics_.getByteString(i));
      }
      size += dataSize;
      size += 1 * invalidMetrics_.size();
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  /**
   * Java serialization uses the replacement object from the protobuf base class.
   */
  @java.lang.Override
  protected java.lang.Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static AppAgentMetricRegistration$MetricRegistrationResponse parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static AppAgentMetricRegistration$MetricRegistrationResponse parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static AppAgentMetricRegistration$MetricRegistrationResponse parseFrom(
      byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static AppAgentMetricRegistration$MetricRegistrationResponse parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static AppAgentMetricRegistration$MetricRegistrationResponse parseFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static AppAgentMetricRegistration$MetricRegistrationResponse parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first, so several messages can be read one after another from a
   * single stream.
   */
  public static AppAgentMetricRegistration$MetricRegistrationResponse parseDelimitedFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static AppAgentMetricRegistration$MetricRegistrationResponse parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static AppAgentMetricRegistration$MetricRegistrationResponse parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static AppAgentMetricRegistration$MetricRegistrationResponse parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static AppAgentMetricRegistration$MetricRegistrationResponse$Builder newBuilder() { return AppAgentMetricRegistration$MetricRegistrationResponse$Builder.createBuilder(); }
  public AppAgentMetricRegistration$MetricRegistrationResponse$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Starts a new builder and merges every set field of the prototype into it.
   */
  public static AppAgentMetricRegistration$MetricRegistrationResponse$Builder newBuilder(AppAgentMetricRegistration$MetricRegistrationResponse prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public AppAgentMetricRegistration$MetricRegistrationResponse$Builder toBuilder() { return newBuilder(this); }

  /**
   * Returns a builder tied to a parent builder, for editing this message as a nested field.
   */
  @java.lang.Override
  protected AppAgentMetricRegistration$MetricRegistrationResponse$Builder newBuilderForType(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    return new AppAgentMetricRegistration$MetricRegistrationResponse$Builder(parent, null);
  }

  /**
   * Both helpers report the same base-class flag; merges have no separate setting.
   */
  static boolean alwaysUseFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  static boolean alwaysUseFieldBuildersForMerge() {
    return alwaysUseFieldBuilders;
  }

  /**
   * Direct field access for other classes in this package. The setter stores the given list as is,
   * so a mutable list passed in stays mutable inside the message.
   */
  static java.util.List<AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric> registeredMetricsOf(AppAgentMetricRegistration$MetricRegistrationResponse message) {
    return message.registeredMetrics_;
  }

  static java.util.List<AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric> setRegisteredMetricsOf(AppAgentMetricRegistration$MetricRegistrationResponse message, java.util.List<AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric> value) {
    message.registeredMetrics_ = value;
    return value;
  }

  static com.google.protobuf.LazyStringList invalidMetricsOf(AppAgentMetricRegistration$MetricRegistrationResponse message) {
    return message.invalidMetrics_;
  }

  static com.google.protobuf.LazyStringList setInvalidMetricsOf(AppAgentMetricRegistration$MetricRegistrationResponse message, com.google.protobuf.LazyStringList value) {
    message.invalidMetrics_ = value;
    return value;
  }

  static {
    // Created with the no-init constructor; initFields then gives it empty lists.
    defaultInstance = new AppAgentMetricRegistration$MetricRegistrationResponse(true);
    defaultInstance.initFields();
  }
}
