/*
 * Protocol-buffer message holding five optional Common$StringMatchCondition fields, numbered 1 to
 * 5, whose presence is tracked by one bit each in bitField0_. Bytes come in through the static
 * parseFrom and parseDelimitedFrom methods. These hand the stream to PARSER, which runs the
 * private stream constructor; that constructor reads tags until end of input, merges repeated
 * fields and keeps unrecognised fields in unknownFields. Output goes the other way through
 * getSerializedSize and writeTo, which emit only fields whose bit is set and then the unknown
 * fields. Builders come from newBuilder and toBuilder, and the _access$ methods let other classes
 * assign each field and the bit mask directly.
 */
package appdynamics.pb;

public final class BackendCfg$BackendMatchRule$WebService extends
    com.google.protobuf.GeneratedMessage
    implements BackendCfg$BackendMatchRule$WebServiceOrBuilder {
  /**
   * Takes only the builder's unknown fields. The five condition fields and bitField0_ are not set
   * here and stay at Java defaults (null and 0) unless they are assigned afterwards, as the
   * _access$ methods allow.
   */
  private BackendCfg$BackendMatchRule$WebService(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Package-visible entry that ignores its second argument and delegates to the private builder
   * constructor.
   */
  BackendCfg$BackendMatchRule$WebService(com.google.protobuf.GeneratedMessage.Builder<?> builder, BackendCfg$1 unused) {
    this(builder);
  }
  /**
   * Used only by the static block to create the default instance: it sets an empty unknown-field
   * set and skips initFields, which the static block calls afterwards.
   */
  private BackendCfg$BackendMatchRule$WebService(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

  /**
   * Shared empty message returned by both default-instance getters; every field is the empty
   * condition and bitField0_ is 0, so every has method reports false.
   */
  private static final BackendCfg$BackendMatchRule$WebService defaultInstance;
  public static BackendCfg$BackendMatchRule$WebService getDefaultInstance() {
    return defaultInstance;
  }

  public BackendCfg$BackendMatchRule$WebService getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final com.google.protobuf.UnknownFieldSet unknownFields;
  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  private BackendCfg$BackendMatchRule$WebService(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Defaults are set before reading so that a field absent from the input reads back as the
    // empty condition rather than null.
    initFields();
    // Collects fields whose tag matches no case below, so they survive a parse-and-reserialize
    // round trip.
    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag packs the field number and wire type as (number << 3) | type; readTag returns 0 at
        // end of input, which ends the loop through case 0.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // parseUnknownField stores the field in unknownFields and returns false only on an
            // end-group tag, which also stops the loop.
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 10 is field 1 with wire type 2 (length-delimited): 10 >> 3 = 1 and 10 & 7 = 2. The
          // later cases follow the same pattern, with 18, 26, 34 and 42 giving fields 2 to 5.
          case 10: {
            Common$StringMatchCondition$Builder subBuilder = null;
            // If field 1 was already seen in this stream, the earlier value becomes a builder so
            // the new one is merged over it instead of replacing it. For example, two serviceName
            // entries combine, and the subfields set in the second win.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
              subBuilder = serviceName_.toBuilder();
            }
            serviceName_ = input.readMessage(Common$StringMatchCondition.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(serviceName_);
              // buildPartial keeps the merged value even if it is not fully initialized;
              // isInitialized checks that later.
              serviceName_ = subBuilder.buildPartial();
            }
            // The bit is set only after a value was read, so hasServiceName stays false if
            // readMessage throws.
            bitField0_ |= 0x00000001;
            break;
          }
          case 18: {
            Common$StringMatchCondition$Builder subBuilder = null;
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
              subBuilder = url_.toBuilder();
            }
            url_ = input.readMessage(Common$StringMatchCondition.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(url_);
              url_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000002;
            break;
          }
          case 26: {
            Common$StringMatchCondition$Builder subBuilder = null;
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
              subBuilder = operation_.toBuilder();
            }
            operation_ = input.readMessage(Common$StringMatchCondition.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(operation_);
              operation_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000004;
            break;
          }
          case 34: {
            Common$StringMatchCondition$Builder subBuilder = null;
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
              subBuilder = soapAction_.toBuilder();
            }
            soapAction_ = input.readMessage(Common$StringMatchCondition.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(soapAction_);
              soapAction_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000008;
            break;
          }
          case 42: {
            Common$StringMatchCondition$Builder subBuilder = null;
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
              subBuilder = vendor_.toBuilder();
            }
            vendor_ = input.readMessage(Common$StringMatchCondition.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(vendor_);
              vendor_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000010;
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // The partially parsed message is attached to the exception so callers can inspect what was
      // read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Other I/O errors are wrapped in the protobuf exception type that the constructor declares,
      // again carrying the partial message.
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so unknownFields is assigned before the object leaves the
      // constructor, including through the exception.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return BackendCfg.internal_static_appdynamics_pb_BackendMatchRule_WebService_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Binds the shared reflection accessor table to this class and its builder class the first
    // time it is needed; later calls reuse it.
    return BackendCfg.internal_static_appdynamics_pb_BackendMatchRule_WebService_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            BackendCfg$BackendMatchRule$WebService.class, BackendCfg$BackendMatchRule$WebService$Builder.class);
  }

  /**
   * Each parse builds a new message through the stream constructor; every static parseFrom helper
   * below goes through this object.
   */
  public static com.google.protobuf.Parser<BackendCfg$BackendMatchRule$WebService> PARSER =
      new com.google.protobuf.AbstractParser<BackendCfg$BackendMatchRule$WebService>() {
    public BackendCfg$BackendMatchRule$WebService parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new BackendCfg$BackendMatchRule$WebService(input, extensionRegistry);
    }
  };

  @java.lang.Override
  public com.google.protobuf.Parser<BackendCfg$BackendMatchRule$WebService> getParserForType() {
    return PARSER;
  }

  /**
   * Presence mask: 0x01 serviceName, 0x02 url, 0x04 operation, 0x08 soapAction, 0x10 vendor. For
   * example, 0x05 means only serviceName and operation were set.
   */
  int bitField0_;
  public static final int SERVICE_NAME_FIELD_NUMBER = 1;
  Common$StringMatchCondition serviceName_;
  public boolean hasServiceName() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * Returns the stored value even when hasServiceName is false; on parsed and default messages
   * that is the empty condition rather than null, and the other getters behave the same way.
   */
  public Common$StringMatchCondition getServiceName() {
    return serviceName_;
  }
  public Common$StringMatchConditionOrBuilder getServiceNameOrBuilder() {
    return serviceName_;
  }

  public static final int URL_FIELD_NUMBER = 2;
  Common$StringMatchCondition url_;
  public boolean hasUrl() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public Common$StringMatchCondition getUrl() {
    return url_;
  }
  public Common$StringMatchConditionOrBuilder getUrlOrBuilder() {
    return url_;
  }

  public static final int OPERATION_FIELD_NUMBER = 3;
  Common$StringMatchCondition operation_;
  public boolean hasOperation() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public Common$StringMatchCondition getOperation() {
    return operation_;
  }
  public Common$StringMatchConditionOrBuilder getOperationOrBuilder() {
    return operation_;
  }

  public static final int SOAP_ACTION_FIELD_NUMBER = 4;
  Common$StringMatchCondition soapAction_;
  public boolean hasSoapAction() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public Common$StringMatchCondition getSoapAction() {
    return soapAction_;
  }
  public Common$StringMatchConditionOrBuilder getSoapActionOrBuilder() {
    return soapAction_;
  }

  public static final int VENDOR_FIELD_NUMBER = 5;
  Common$StringMatchCondition vendor_;
  public boolean hasVendor() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public Common$StringMatchCondition getVendor() {
    return vendor_;
  }
  public Common$StringMatchConditionOrBuilder getVendorOrBuilder() {
    return vendor_;
  }

  private void initFields() {
    serviceName_ = Common$StringMatchCondition.getDefaultInstance();
    url_ = Common$StringMatchCondition.getDefaultInstance();
    operation_ = Common$StringMatchCondition.getDefaultInstance();
    soapAction_ = Common$StringMatchCondition.getDefaultInstance();
    vendor_ = Common$StringMatchCondition.getDefaultInstance();
  }
  /**
   * Cache for isInitialized: -1 not yet computed, 0 false, 1 true.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // Only present sub-conditions are asked whether they are initialized; absent fields are
    // skipped even though they hold default instances, and the first failure stops the check.
    if (hasServiceName()) {
      if (!getServiceName().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasUrl()) {
      if (!getUrl().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasOperation()) {
      if (!getOperation().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasSoapAction()) {
      if (!getSoapAction().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasVendor()) {
      if (!getVendor().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Computes and caches the sizes first, including those of the nested conditions, which
    // writeMessage needs for each length prefix.
    getSerializedSize();
    // Fields are written in ascending field number and only when their presence bit is set;
    // unknown fields follow at the end.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeMessage(1, serviceName_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeMessage(2, url_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeMessage(3, operation_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeMessage(4, soapAction_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.writeMessage(5, vendor_);
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * Cached byte size, -1 until first computed; it is never cleared, so it reflects the fields as
   * they were at the first call.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // computeMessageSize counts the tag, the length varint and the nested message's own size.
      // For example, a 3-byte nested condition in field 1 adds 1 + 1 + 3 = 5 bytes.
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, serviceName_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(2, url_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(3, operation_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(4, soapAction_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(5, vendor_);
    }
    // Unknown fields kept from parsing count toward the size because writeTo emits them too.
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  /**
   * Hands Java serialization to GeneratedMessage, which substitutes a serialized-bytes form.
   */
  @java.lang.Override
  protected java.lang.Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  /**
   * Every parseFrom overload delegates to PARSER. AbstractParser.parseFrom throws
   * InvalidProtocolBufferException if the result fails isInitialized, while the stream constructor
   * does not check this itself.
   */
  public static BackendCfg$BackendMatchRule$WebService parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static BackendCfg$BackendMatchRule$WebService parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static BackendCfg$BackendMatchRule$WebService parseFrom(
      byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static BackendCfg$BackendMatchRule$WebService parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static BackendCfg$BackendMatchRule$WebService parseFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static BackendCfg$BackendMatchRule$WebService parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix before the message, so several messages can share one stream; it
   * returns null if the stream is already at its end.
   */
  public static BackendCfg$BackendMatchRule$WebService parseDelimitedFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static BackendCfg$BackendMatchRule$WebService parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static BackendCfg$BackendMatchRule$WebService parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static BackendCfg$BackendMatchRule$WebService parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  /**
   * Fresh builder starting from the default values.
   */
  public static BackendCfg$BackendMatchRule$WebService$Builder newBuilder() { return BackendCfg$BackendMatchRule$WebService$Builder._access$15500(); }
  public BackendCfg$BackendMatchRule$WebService$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Copies the prototype's set fields into a fresh builder; toBuilder applies this to the current
   * message.
   */
  public static BackendCfg$BackendMatchRule$WebService$Builder newBuilder(BackendCfg$BackendMatchRule$WebService prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public BackendCfg$BackendMatchRule$WebService$Builder toBuilder() { return newBuilder(this); }

  /**
   * Creates a builder attached to parent, the protobuf hook for editing this message as a nested
   * field of an enclosing builder.
   */
  @java.lang.Override
  protected BackendCfg$BackendMatchRule$WebService$Builder newBuilderForType(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    return new BackendCfg$BackendMatchRule$WebService$Builder(parent, null);
  }

  /**
   * Exposes the inherited alwaysUseFieldBuilders flag to other classes in the package.
   */
  static boolean _access$15700() {
    return alwaysUseFieldBuilders;
  }

  /**
   * Assigns serviceName_ on an existing message and returns the value. Like the other field
   * setters here, it leaves bitField0_ unchanged; _access$16402 sets the mask separately.
   */
  static Common$StringMatchCondition _access$15902(BackendCfg$BackendMatchRule$WebService message, Common$StringMatchCondition value) {
    message.serviceName_ = value;
    return value;
  }

  static Common$StringMatchCondition _access$16002(BackendCfg$BackendMatchRule$WebService message, Common$StringMatchCondition value) {
    message.url_ = value;
    return value;
  }

  static Common$StringMatchCondition _access$16102(BackendCfg$BackendMatchRule$WebService message, Common$StringMatchCondition value) {
    message.operation_ = value;
    return value;
  }

  static Common$StringMatchCondition _access$16202(BackendCfg$BackendMatchRule$WebService message, Common$StringMatchCondition value) {
    message.soapAction_ = value;
    return value;
  }

  static Common$StringMatchCondition _access$16302(BackendCfg$BackendMatchRule$WebService message, Common$StringMatchCondition value) {
    message.vendor_ = value;
    return value;
  }

  /**
   * Overwrites the whole presence mask at once rather than OR-ing in single bits.
   */
  static int _access$16402(BackendCfg$BackendMatchRule$WebService message, int value) {
    message.bitField0_ = value;
    return value;
  }

  static {
    // Creates the default instance without parsing and then fills its fields with empty
    // conditions.
    defaultInstance = new BackendCfg$BackendMatchRule$WebService(true);
    defaultInstance.initFields();
  }
}
