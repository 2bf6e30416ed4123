/*
 * Immutable message pairing an optional metric name with an optional 64-bit id, together with its
 * parser, serializer and default instance. The stream constructor decodes tags into fields and
 * has-bits and keeps unrecognized fields. The builder creates instances through the
 * package-private builder constructor. Serialized size is computed once and cached, and the name
 * switches lazily between String and ByteString forms on access.
 */
package appdynamics.pb;

public final class AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric extends
    com.google.protobuf.GeneratedMessage
    implements AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetricOrBuilder {
  /**
   * Package-private so the builder's buildPartial can create instances; it copies only unknown
   * fields, and the builder then assigns the field values directly.
   */
  AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Skips initFields; the static block calls it right after.
   */
  private AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

  /**
   * Empty instance used as the default and as the no-op case in the builder's merge.
   */
  private static final AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric defaultInstance;
  public static AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric getDefaultInstance() {
    return defaultInstance;
  }

  public AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric getDefaultInstanceForType() {
    return defaultInstance;
  }

  /**
   * Fields the parser did not recognize, written back by writeTo.
   */
  private final com.google.protobuf.UnknownFieldSet unknownFields;
  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Tag 10 is field 1 as length-delimited bytes (1 << 3 | 2) and tag 16 is field 2 as a varint (2
   * << 3 | 0); other tags go to the unknown-field set, and tag 0 marks the end of input.
   */
  private AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Defaults first, so absent fields read as "" and 0.
    initFields();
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
            // Returns false on an end-group tag, which ends this message.
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            bitField0_ |= 0x00000001;
            // The name is stored as raw bytes and decoded only when read as a String.
            metricName_ = input.readBytes();
            break;
          }
          case 16: {
            bitField0_ |= 0x00000002;
            // A later occurrence of the same tag overwrites the earlier value.
            metricId_ = input.readInt64();
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // The partly filled message travels with the exception.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Unknown fields are built even when parsing fails, so the partial message is complete
      // enough to merge.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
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

  /**
   * Creates each message through the stream constructor; AbstractParser's parseFrom methods then
   * reject a message whose isInitialized is false, which this message never reports.
   */
  public static com.google.protobuf.Parser<AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric> PARSER =
      new com.google.protobuf.AbstractParser<AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric>() {
    public AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric(input, extensionRegistry);
    }
  };

  @java.lang.Override
  public com.google.protobuf.Parser<AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric> getParserForType() {
    return PARSER;
  }

  /**
   * Bit 0x1 marks the name as present and bit 0x2 the id.
   */
  int bitField0_;
  public static final int METRIC_NAME_FIELD_NUMBER = 1;
  java.lang.Object metricName_;
  public boolean hasMetricName() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * Caches the decoded String only when the bytes are valid UTF-8; otherwise the original bytes
   * stay stored for serialization and each call decodes again with replacement characters.
   */
  public String getMetricName() {
    java.lang.Object ref = metricName_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        metricName_ = s;
      }
      return s;
    }
  }
  /**
   * Encodes a stored String once and caches the ByteString in its place.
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


  public static final int METRIC_ID_FIELD_NUMBER = 2;
  long metricId_;
  public boolean hasMetricId() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * Returns 0 when unset; hasMetricId tells an explicit 0 from an absent one.
   */
  public long getMetricId() {
    return metricId_;
  }

  /**
   * Defaults for absent fields.
   */
  private void initFields() {
    metricName_ = "";
    metricId_ = 0L;
  }
  /**
   * -1 means not computed and 1 true; 0 is never stored because nothing can fail the check.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Computes the size first so it is cached, then writes present fields in field-number order
   * followed by unknown fields.
   */
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, getMetricNameBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeInt64(2, metricId_);
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * -1 means not yet computed.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += com.google.protobuf.CodedOutputStream
        .computeBytesSize(1, getMetricNameBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      // For example, an id of 300 takes 1 tag byte and a 2-byte varint, 3 in all, while a negative
      // id takes a 10-byte varint plus the tag, 11 in all.
      size += com.google.protobuf.CodedOutputStream
        .computeInt64Size(2, metricId_);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  /**
   * Java serialization goes through the superclass's replacement object.
   */
  @java.lang.Override
  protected java.lang.Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  /**
   * Every parseFrom overload delegates to PARSER; overloads with a registry pass it on for
   * extensions.
   */
  public static AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric parseFrom(
      byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric parseFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix, then that many bytes as one message.
   */
  public static AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric parseDelimitedFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  /**
   * Builders come from the builder's create(); the prototype overload merges a message's set
   * fields into a new builder, and toBuilder does so for this message.
   */
  public static AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric$Builder newBuilder() { return AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric$Builder.create(); }
  public AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric$Builder newBuilderForType() { return newBuilder(); }
  public static AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric$Builder newBuilder(AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric$Builder toBuilder() { return newBuilder(this); }

  /**
   * Builder attached to a parent, which its onChanged calls notify.
   */
  @java.lang.Override
  protected AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric$Builder newBuilderForType(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    return new AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric$Builder(parent);
  }

  /**
   * Read by the builder's maybeForceBuilderInitialization.
   */
  static boolean useFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  static {
    // Built with the no-init constructor and then given defaults, since that constructor leaves
    // the fields at Java defaults.
    defaultInstance = new AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric(true);
    defaultInstance.initFields();
  }
}
