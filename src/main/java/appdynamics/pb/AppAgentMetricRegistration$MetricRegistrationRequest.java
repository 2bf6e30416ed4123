/*
 * Immutable message holding an optional account key string and a list of nested metric entries,
 * parsed from bytes or streams and serialized back. Parsing runs through the stream constructor,
 * which fills fields, has-bits and unknown fields, and the static PARSER and every parseFrom
 * overload lead there. Size and initialization checks are computed once and cached, and writeTo
 * runs the size pass first. The static _access methods read and assign the package-private fields
 * from outside the class.
 */
package appdynamics.pb;

public final class AppAgentMetricRegistration$MetricRegistrationRequest extends
    com.google.protobuf.GeneratedMessage
    implements AppAgentMetricRegistration$MetricRegistrationRequestOrBuilder {
  /**
   * Copies only the unknown fields from the builder; this constructor sets no field values, so
   * they stay at Java defaults until assigned.
   */
  private AppAgentMetricRegistration$MetricRegistrationRequest(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Overload whose extra marker argument is ignored; it is reachable from other classes in the
   * package while the one-argument form stays private.
   */
  AppAgentMetricRegistration$MetricRegistrationRequest(com.google.protobuf.GeneratedMessage.Builder<?> builder, AppAgentMetricRegistration$1 unused) {
    this(builder);
  }
  /**
   * Called only for the default instance; it skips initFields, which the static block calls next.
   */
  private AppAgentMetricRegistration$MetricRegistrationRequest(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

  /**
   * Shared instance with default values and no has-bits set.
   */
  private static final AppAgentMetricRegistration$MetricRegistrationRequest defaultInstance;
  public static AppAgentMetricRegistration$MetricRegistrationRequest getDefaultInstance() {
    return defaultInstance;
  }

  public AppAgentMetricRegistration$MetricRegistrationRequest getDefaultInstanceForType() {
    return defaultInstance;
  }

  /**
   * Fields the parser did not recognize, kept so that writeTo emits them again.
   */
  private final com.google.protobuf.UnknownFieldSet unknownFields;
  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tags until end of input or an end-group tag: tag 10 is field 1 as length-delimited bytes
   * (1 << 3 | 2), tag 18 is field 2 as an embedded message (2 << 3 | 2), and other tags go to the
   * unknown-field builder.
   */
  private AppAgentMetricRegistration$MetricRegistrationRequest(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Sets defaults first, so fields missing from the input read as "" and an empty list.
    initFields();
    // Bit 0x1 records that the list has been swapped for a mutable ArrayList, so the first element
    // creates it and the finally block knows to freeze it.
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
            // parseUnknownField returns false on an end-group tag, which ends this message.
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            // Marks the account key as present; the raw bytes are kept and decoded to a String
            // only on first read.
            bitField0_ |= 0x00000001;
            accountKey_ = input.readBytes();
            break;
          }
          case 18: {
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
              metricsToRegister_ = new java.util.ArrayList<com.fenvetra.config.MetricToRegister>();
              mutable_bitField0_ |= 0x00000001;
            }
            // Each occurrence of tag 18 appends one element, so two entries in the input give a
            // list of size 2 in wire order.
            metricsToRegister_.add(input.readMessage(com.fenvetra.config.MetricToRegister.PARSER, extensionRegistry));
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Attaches the partly filled message so callers can recover what was parsed before the
      // error.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Other I/O errors are converted to the protobuf exception type with the same message.
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, freezing the list and building the unknown fields so
      // even a partial message is consistent.
      if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
        metricsToRegister_ = java.util.Collections.unmodifiableList(metricsToRegister_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return AppAgentMetricRegistration.internal_static_appdynamics_pb_MetricRegistrationRequest_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return AppAgentMetricRegistration.internal_static_appdynamics_pb_MetricRegistrationRequest_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            AppAgentMetricRegistration$MetricRegistrationRequest.class, AppAgentMetricRegistration$MetricRegistrationRequest$Builder.class);
  }

  /**
   * AbstractParser's parseFrom methods call parsePartialFrom and then check isInitialized,
   * throwing if it returns false.
   */
  public static com.google.protobuf.Parser<AppAgentMetricRegistration$MetricRegistrationRequest> PARSER =
      new com.google.protobuf.AbstractParser<AppAgentMetricRegistration$MetricRegistrationRequest>() {
    public AppAgentMetricRegistration$MetricRegistrationRequest parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new AppAgentMetricRegistration$MetricRegistrationRequest(input, extensionRegistry);
    }
  };

  @java.lang.Override
  public com.google.protobuf.Parser<AppAgentMetricRegistration$MetricRegistrationRequest> getParserForType() {
    return PARSER;
  }

  /**
   * Bit 0x1 is the account key's presence; the repeated field needs no bit because its size shows
   * whether it has entries.
   */
  int bitField0_;
  public static final int ACCOUNT_KEY_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString; the getters below convert between the two and cache the
   * result.
   */
  java.lang.Object accountKey_;
  public boolean hasAccountKey() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * Decodes stored bytes as UTF-8 and caches the String only when the bytes are valid UTF-8;
   * otherwise the bytes stay stored, so serialization writes them unchanged and each call decodes
   * again.
   */
  public String getAccountKey() {
    java.lang.Object ref = accountKey_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        accountKey_ = s;
      }
      return s;
    }
  }
  /**
   * Encodes a stored String once and caches the ByteString in its place, so repeated serialization
   * reuses the same bytes.
   */
  public com.google.protobuf.ByteString
      getAccountKeyBytes() {
    java.lang.Object ref = accountKey_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b =
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      accountKey_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }


  public static final int METRICS_TO_REGISTER_FIELD_NUMBER = 2;
  java.util.List<com.fenvetra.config.MetricToRegister> metricsToRegister_;
  /**
   * Returns the stored list itself, which is the empty list by default and unmodifiable once the
   * parsing constructor finishes.
   */
  public java.util.List<com.fenvetra.config.MetricToRegister> getMetricsToRegisterList() {
    return metricsToRegister_;
  }
  public java.util.List<? extends com.fenvetra.config.MetricToRegisterOrBuilder>
      getMetricsToRegisterOrBuilderList() {
    return metricsToRegister_;
  }
  public int getMetricsToRegisterCount() {
    return metricsToRegister_.size();
  }
  public com.fenvetra.config.MetricToRegister getMetricsToRegister(int index) {
    return metricsToRegister_.get(index);
  }
  public com.fenvetra.config.MetricToRegisterOrBuilder getMetricsToRegisterOrBuilder(
      int index) {
    return metricsToRegister_.get(index);
  }

  /**
   * Defaults for absent fields; has-bits are left untouched.
   */
  private void initFields() {
    accountKey_ = "";
    metricsToRegister_ = java.util.Collections.emptyList();
  }
  /**
   * -1 means not yet computed, 0 false, 1 true.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * Has no required fields of its own, so the result depends only on each list element being
   * initialized; the first failing element stops the scan and caches false.
   */
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    for (int i = 0; i < getMetricsToRegisterCount(); i++) {
      if (!getMetricsToRegister(i).isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * The size pass runs first so this message's size is cached before writing; fields go out in
   * field-number order, then unknown fields.
   */
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, getAccountKeyBytes());
    }
    for (int i = 0; i < metricsToRegister_.size(); i++) {
      output.writeMessage(2, metricsToRegister_.get(i));
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * -1 means not yet computed; later calls return the stored total.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // For example, an account key of 3 ASCII bytes costs 1 tag byte, 1 length byte and 3 data
      // bytes, 5 in all.
      size += com.google.protobuf.CodedOutputStream
        .computeBytesSize(1, getAccountKeyBytes());
    }
    for (int i = 0; i < metricsToRegister_.size(); i++) {
      // Each element adds its tag, a varint length and its own serialized size.
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(2, metricsToRegister_.get(i));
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
   * Each parseFrom overload hands its input to PARSER; overloads with a registry pass it on for
   * extensions.
   */
  public static AppAgentMetricRegistration$MetricRegistrationRequest parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static AppAgentMetricRegistration$MetricRegistrationRequest parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static AppAgentMetricRegistration$MetricRegistrationRequest parseFrom(
      byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static AppAgentMetricRegistration$MetricRegistrationRequest parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static AppAgentMetricRegistration$MetricRegistrationRequest parseFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static AppAgentMetricRegistration$MetricRegistrationRequest parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix, then that many bytes as one message, so several messages can
   * share one stream; returns null if the stream is already at its end.
   */
  public static AppAgentMetricRegistration$MetricRegistrationRequest parseDelimitedFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static AppAgentMetricRegistration$MetricRegistrationRequest parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static AppAgentMetricRegistration$MetricRegistrationRequest parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static AppAgentMetricRegistration$MetricRegistrationRequest parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  /**
   * A new builder comes from the builder class; the prototype overload then merges a message's set
   * fields into it.
   */
  public static AppAgentMetricRegistration$MetricRegistrationRequest$Builder newBuilder() { return AppAgentMetricRegistration$MetricRegistrationRequest$Builder._access$300(); }
  public AppAgentMetricRegistration$MetricRegistrationRequest$Builder newBuilderForType() { return newBuilder(); }
  public static AppAgentMetricRegistration$MetricRegistrationRequest$Builder newBuilder(AppAgentMetricRegistration$MetricRegistrationRequest prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  /**
   * Starts a builder preloaded with this message's fields.
   */
  public AppAgentMetricRegistration$MetricRegistrationRequest$Builder toBuilder() { return newBuilder(this); }

  /**
   * Creates a builder attached to a parent builder.
   */
  @java.lang.Override
  protected AppAgentMetricRegistration$MetricRegistrationRequest$Builder newBuilderForType(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    return new AppAgentMetricRegistration$MetricRegistrationRequest$Builder(parent, null);
  }

  /**
   * Package access to the inherited alwaysUseFieldBuilders flag; _access$1000 below returns the
   * same flag.
   */
  static boolean _access$500() {
    return alwaysUseFieldBuilders;
  }

  /**
   * Static setters for the package-private fields; each returns the assigned value so a call can
   * be used as an expression.
   */
  static java.lang.Object _access$702(AppAgentMetricRegistration$MetricRegistrationRequest message, java.lang.Object value) {
    message.accountKey_ = value;
    return value;
  }

  static java.util.List<com.fenvetra.config.MetricToRegister> _access$802(AppAgentMetricRegistration$MetricRegistrationRequest message, java.util.List<com.fenvetra.config.MetricToRegister> value) {
    message.metricsToRegister_ = value;
    return value;
  }

  static int _access$902(AppAgentMetricRegistration$MetricRegistrationRequest message, int value) {
    message.bitField0_ = value;
    return value;
  }

  /**
   * Static readers of the raw field values, without the String or ByteString conversion the public
   * getters do.
   */
  static java.lang.Object _access$700(AppAgentMetricRegistration$MetricRegistrationRequest message) {
    return message.accountKey_;
  }

  static java.util.List<com.fenvetra.config.MetricToRegister> _access$800(AppAgentMetricRegistration$MetricRegistrationRequest message) {
    return message.metricsToRegister_;
  }

  static boolean _access$1000() {
    return alwaysUseFieldBuilders;
  }

  static {
    // Built with the no-init constructor and then given defaults by initFields, since that
    // constructor leaves fields at Java defaults.
    defaultInstance = new AppAgentMetricRegistration$MetricRegistrationRequest(true);
    defaultInstance.initFields();
  }
}
