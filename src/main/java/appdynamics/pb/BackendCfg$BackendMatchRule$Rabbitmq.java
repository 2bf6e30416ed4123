/*
 * Immutable message with four optional StringMatchCondition fields, numbered 1 host, 2 port, 3
 * routingKey and 4 exchange, whose presence is recorded in bitField0_. Instances come from the
 * builder's buildPartial(), from PARSER reading the wire format through the private stream
 * constructor, or as the shared default instance made in the static block. writeTo and
 * getSerializedSize emit only present fields, in field-number order, followed by preserved unknown
 * fields. isInitialized() and the serialized size are both memoized, since an instance does not
 * change after construction.
 */
package appdynamics.pb;

public final class BackendCfg$BackendMatchRule$Rabbitmq extends
    com.google.protobuf.GeneratedMessage
    implements BackendCfg$BackendMatchRule$RabbitmqOrBuilder {
  /**
   * Used by buildPartial(), which assigns the field values and bitField0_ right after this
   * returns; only the unknown fields are taken here.
   */
  BackendCfg$BackendMatchRule$Rabbitmq(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Used only for the default instance: its fields are filled by initFields() in the static block,
   * and bitField0_ stays 0, so every hasX() is false.
   */
  private BackendCfg$BackendMatchRule$Rabbitmq(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

  private static final BackendCfg$BackendMatchRule$Rabbitmq defaultInstance;
  public static BackendCfg$BackendMatchRule$Rabbitmq getDefaultInstance() {
    return defaultInstance;
  }

  public BackendCfg$BackendMatchRule$Rabbitmq getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final com.google.protobuf.UnknownFieldSet unknownFields;
  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tags until the end of input (tag 0) or until parseUnknownField reports a group end. Each
   * known tag is the field number shifted left by 3, plus wire type 2 for length-delimited data:
   * (1 << 3) | 2 = 10 for host, then 18, 26 and 34. Tags with any other number or wire type go
   * into the unknown-field set.
   */
  private BackendCfg$BackendMatchRule$Rabbitmq(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Starts every field at the default instance, so fields absent from the input never read as
    // null.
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
          // Case order in a Java switch does not matter; any tag not listed below lands here.
          default: {
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            Common$StringMatchCondition$Builder subBuilder = null;
            // A repeated occurrence of field 1 is merged into the value read earlier rather than
            // replacing it, as the wire format requires for sub-messages.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
              subBuilder = host_.toBuilder();
            }
            host_ = input.readMessage(Common$StringMatchCondition.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(host_);
              host_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000001;
            break;
          }
          case 18: {
            Common$StringMatchCondition$Builder subBuilder = null;
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
              subBuilder = port_.toBuilder();
            }
            port_ = input.readMessage(Common$StringMatchCondition.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(port_);
              port_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000002;
            break;
          }
          case 26: {
            Common$StringMatchCondition$Builder subBuilder = null;
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
              subBuilder = routingKey_.toBuilder();
            }
            routingKey_ = input.readMessage(Common$StringMatchCondition.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(routingKey_);
              routingKey_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000004;
            break;
          }
          case 34: {
            Common$StringMatchCondition$Builder subBuilder = null;
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
              subBuilder = exchange_.toBuilder();
            }
            exchange_ = input.readMessage(Common$StringMatchCondition.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(exchange_);
              exchange_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000008;
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Attaches this partly filled message to the exception so callers such as the builder's
      // mergeFrom can keep what was read.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Other I/O failures are rewrapped as the protocol exception, also carrying the partial
      // message.
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so even a partial message has its unknown fields
      // set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return BackendCfg.internal_static_appdynamics_pb_BackendMatchRule_Rabbitmq_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return BackendCfg.internal_static_appdynamics_pb_BackendMatchRule_Rabbitmq_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            BackendCfg$BackendMatchRule$Rabbitmq.class, BackendCfg$BackendMatchRule$Rabbitmq$Builder.class);
  }

  /**
   * Backs every parseFrom variant; each call constructs a new message from the stream through the
   * private constructor.
   */
  public static com.google.protobuf.Parser<BackendCfg$BackendMatchRule$Rabbitmq> PARSER =
      new com.google.protobuf.AbstractParser<BackendCfg$BackendMatchRule$Rabbitmq>() {
    public BackendCfg$BackendMatchRule$Rabbitmq parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new BackendCfg$BackendMatchRule$Rabbitmq(input, extensionRegistry);
    }
  };

  @java.lang.Override
  public com.google.protobuf.Parser<BackendCfg$BackendMatchRule$Rabbitmq> getParserForType() {
    return PARSER;
  }

  /**
   * Package-private so the builder's buildPartial() can assign the copied presence bits.
   */
  int bitField0_;
  /**
   * Must match tag 10 in the parse switch and the number passed to writeMessage and
   * computeMessageSize.
   */
  public static final int HOST_FIELD_NUMBER = 1;
  Common$StringMatchCondition host_;
  public boolean hasHost() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * Returns the default instance when host is unset, so hasHost() is the way to tell absence from
   * an empty value.
   */
  public Common$StringMatchCondition getHost() {
    return host_;
  }
  public Common$StringMatchConditionOrBuilder getHostOrBuilder() {
    return host_;
  }

  /**
   * Matches tag 18 in the parse switch.
   */
  public static final int PORT_FIELD_NUMBER = 2;
  Common$StringMatchCondition port_;
  public boolean hasPort() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public Common$StringMatchCondition getPort() {
    return port_;
  }
  public Common$StringMatchConditionOrBuilder getPortOrBuilder() {
    return port_;
  }

  /**
   * Matches tag 26 in the parse switch.
   */
  public static final int ROUTING_KEY_FIELD_NUMBER = 3;
  Common$StringMatchCondition routingKey_;
  public boolean hasRoutingKey() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public Common$StringMatchCondition getRoutingKey() {
    return routingKey_;
  }
  public Common$StringMatchConditionOrBuilder getRoutingKeyOrBuilder() {
    return routingKey_;
  }

  /**
   * Matches tag 34 in the parse switch.
   */
  public static final int EXCHANGE_FIELD_NUMBER = 4;
  Common$StringMatchCondition exchange_;
  public boolean hasExchange() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public Common$StringMatchCondition getExchange() {
    return exchange_;
  }
  public Common$StringMatchConditionOrBuilder getExchangeOrBuilder() {
    return exchange_;
  }

  /**
   * Called by the stream constructor before parsing and by the static block for the default
   * instance.
   */
  private void initFields() {
    host_ = Common$StringMatchCondition.getDefaultInstance();
    port_ = Common$StringMatchCondition.getDefaultInstance();
    routingKey_ = Common$StringMatchCondition.getDefaultInstance();
    exchange_ = Common$StringMatchCondition.getDefaultInstance();
  }
  /**
   * -1 means not yet computed, 0 false and 1 true; caching is valid because the fields do not
   * change after construction.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // Only present fields are checked; each defers to its sub-message's own isInitialized().
    if (hasHost()) {
      if (!getHost().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasPort()) {
      if (!getPort().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasRoutingKey()) {
      if (!getRoutingKey().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasExchange()) {
      if (!getExchange().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Calls getSerializedSize() first so the size is cached before writing; fields are written in
   * the same order and under the same bit tests as the size computation, with unknown fields last.
   */
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeMessage(1, host_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeMessage(2, port_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeMessage(3, routingKey_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeMessage(4, exchange_);
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * Stays -1 until the first getSerializedSize() call stores the total.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    // Each present field adds computeMessageSize, which counts its tag, the length prefix and the
    // nested message's bytes; absent fields add nothing.
    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, host_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(2, port_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(3, routingKey_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(4, exchange_);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  /**
   * Java serialization writes the base class's replacement object instead of these fields.
   */
  @java.lang.Override
  protected java.lang.Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  /**
   * Each parseFrom overload delegates to PARSER, which throws if the parsed message's
   * isInitialized() is false.
   */
  public static BackendCfg$BackendMatchRule$Rabbitmq parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static BackendCfg$BackendMatchRule$Rabbitmq parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static BackendCfg$BackendMatchRule$Rabbitmq parseFrom(
      byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static BackendCfg$BackendMatchRule$Rabbitmq parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static BackendCfg$BackendMatchRule$Rabbitmq parseFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static BackendCfg$BackendMatchRule$Rabbitmq parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first and parses only that many bytes, so several messages can be
   * read one after another from one stream.
   */
  public static BackendCfg$BackendMatchRule$Rabbitmq parseDelimitedFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static BackendCfg$BackendMatchRule$Rabbitmq parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static BackendCfg$BackendMatchRule$Rabbitmq parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static BackendCfg$BackendMatchRule$Rabbitmq parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  /**
   * Every builder starts empty, with all presence bits clear.
   */
  public static BackendCfg$BackendMatchRule$Rabbitmq$Builder newBuilder() { return BackendCfg$BackendMatchRule$Rabbitmq$Builder.create(); }
  public BackendCfg$BackendMatchRule$Rabbitmq$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Copies only the fields present in prototype, through the typed mergeFrom.
   */
  public static BackendCfg$BackendMatchRule$Rabbitmq$Builder newBuilder(BackendCfg$BackendMatchRule$Rabbitmq prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public BackendCfg$BackendMatchRule$Rabbitmq$Builder toBuilder() { return newBuilder(this); }

  /**
   * Called by the base class when a parent builder needs a nested builder for this type; edits to
   * it are reported to that parent.
   */
  @java.lang.Override
  protected BackendCfg$BackendMatchRule$Rabbitmq$Builder newBuilderForType(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    return new BackendCfg$BackendMatchRule$Rabbitmq$Builder(parent);
  }

  /**
   * Read by the builder's maybeForceBuilderInitialization(); returns the inherited
   * alwaysUseFieldBuilders flag.
   */
  static boolean useFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  static {
    // The no-init constructor leaves the fields null, so initFields() must run next;
    // getDefaultInstance() returns this one object, which the builder's mergeFrom compares by
    // identity.
    defaultInstance = new BackendCfg$BackendMatchRule$Rabbitmq(true);
    defaultInstance.initFields();
  }
}
