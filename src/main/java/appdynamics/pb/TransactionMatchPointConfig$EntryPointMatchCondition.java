/*
 * Immutable protobuf message that wraps up to two entry-point match rules: an HTTP rule in field 1
 * and a web-service rule in field 2. Both can be present at once, since nothing in this class
 * makes them exclusive. Instances come from a builder, from wire bytes through PARSER and the
 * stream-reading constructor, or as the shared default instance from the static block. Presence is
 * kept in bitField0_. Validity and serialized size are memoized so writeTo can reuse the cached
 * size, and a nested rule that arrives twice in one stream is merged, not replaced.
 */
package appdynamics.pb;

public final class TransactionMatchPointConfig$EntryPointMatchCondition extends
    com.google.protobuf.GeneratedMessage
    implements TransactionMatchPointConfig$EntryPointMatchConditionOrBuilder {
  /**
   * Takes only the unknown fields from the builder and sets no match fields itself; httpMatch_,
   * webserviceMatch_ and bitField0_ are package-visible, so code in the same package can assign
   * them.
   */
  TransactionMatchPointConfig$EntryPointMatchCondition(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Only the static block calls this constructor. The fields stay null until initFields runs
   * there.
   */
  private TransactionMatchPointConfig$EntryPointMatchCondition(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

  private static final TransactionMatchPointConfig$EntryPointMatchCondition defaultInstance;
  public static TransactionMatchPointConfig$EntryPointMatchCondition getDefaultInstance() {
    return defaultInstance;
  }

  public TransactionMatchPointConfig$EntryPointMatchCondition getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final com.google.protobuf.UnknownFieldSet unknownFields;
  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tags until the input ends (tag 0) or parseUnknownField returns false on an end-group
   * tag, setting each field and its presence bit as it goes.
   */
  private TransactionMatchPointConfig$EntryPointMatchCondition(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Both rules start as their default instances, so a rule missing from the input reads as empty
    // and not as null.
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
          // Unrecognised tags are kept in the unknown-field set so they are written out again
          // later.
          default: {
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 10 = (1 << 3) | 2 is field 1, length-delimited, which holds the HTTP rule. If an
          // HTTP rule was already read, the new bytes are merged into a builder copied from it, so
          // two occurrences combine into one rule and values set in the later one win.
          case 10: {
            TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder subBuilder = null;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
              subBuilder = httpMatch_.toBuilder();
            }
            httpMatch_ = input.readMessage(TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(httpMatch_);
              httpMatch_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000001;
            break;
          }
          // Tag 18 = (2 << 3) | 2 is field 2, the web-service rule, with the same merge-on-repeat
          // handling.
          case 18: {
            TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule$Builder subBuilder = null;
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
              subBuilder = webserviceMatch_.toBuilder();
            }
            webserviceMatch_ = input.readMessage(TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(webserviceMatch_);
              webserviceMatch_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000002;
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Attaches the partly built message so a caller can see what was read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Any other I/O failure becomes a protocol exception with the same message and the partial
      // message attached.
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so a partial message also ends up with its unknown fields
      // built.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            TransactionMatchPointConfig$EntryPointMatchCondition.class, TransactionMatchPointConfig$EntryPointMatchCondition$Builder.class);
  }

  /**
   * Parser whose parsePartialFrom runs the stream constructor; every static parse helper below
   * delegates to it.
   */
  public static com.google.protobuf.Parser<TransactionMatchPointConfig$EntryPointMatchCondition> PARSER =
      new com.google.protobuf.AbstractParser<TransactionMatchPointConfig$EntryPointMatchCondition>() {
    public TransactionMatchPointConfig$EntryPointMatchCondition parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new TransactionMatchPointConfig$EntryPointMatchCondition(input, extensionRegistry);
    }
  };

  @java.lang.Override
  public com.google.protobuf.Parser<TransactionMatchPointConfig$EntryPointMatchCondition> getParserForType() {
    return PARSER;
  }

  /**
   * Presence bits: 0x1 for the HTTP rule and 0x2 for the web-service rule. When both are set,
   * bitField0_ == 3.
   */
  int bitField0_;
  public static final int HTTP_MATCH_FIELD_NUMBER = 1;
  TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule httpMatch_;
  public boolean hasHttpMatch() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * When the rule is absent, this returns the default HTTP rule for parsed and default instances,
   * not null; check hasHttpMatch to tell an unset rule from an empty one.
   */
  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule getHttpMatch() {
    return httpMatch_;
  }
  /**
   * Returns the same object as getHttpMatch, since a built message holds the rule itself.
   */
  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRuleOrBuilder getHttpMatchOrBuilder() {
    return httpMatch_;
  }

  public static final int WEBSERVICE_MATCH_FIELD_NUMBER = 2;
  TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule webserviceMatch_;
  public boolean hasWebserviceMatch() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * Like getHttpMatch, this returns the default web-service rule when the field is absent in
   * parsed and default instances.
   */
  public TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule getWebserviceMatch() {
    return webserviceMatch_;
  }
  public TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRuleOrBuilder getWebserviceMatchOrBuilder() {
    return webserviceMatch_;
  }

  /**
   * Resets both rules to their default instances. The parsing constructor and the static block
   * call it before anything else touches the fields.
   */
  private void initFields() {
    httpMatch_ = TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.getDefaultInstance();
    webserviceMatch_ = TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule.getDefaultInstance();
  }
  /**
   * Cache for isInitialized: -1 means not yet checked, 0 means invalid and 1 means valid.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * The wrapper is valid unless a present nested rule reports itself invalid, and absent rules are
   * skipped. The default instance has no bits set, so it returns true without asking either rule.
   */
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    if (hasHttpMatch()) {
      if (!getHttpMatch().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasWebserviceMatch()) {
      if (!getWebserviceMatch().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Caches sizes first. Then only rules whose presence bit is set are written, field 1 before
   * field 2, followed by the unknown fields.
   */
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeMessage(1, httpMatch_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeMessage(2, webserviceMatch_);
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * -1 means the size has not been computed yet.
   */
  private int memoizedSerializedSize = -1;
  /**
   * Sums tag, length prefix and body for each present rule. Example: both rules set, with an HTTP
   * rule of 12 bytes and a web-service rule of 4 bytes, gives (1 + 1 + 12) + (1 + 1 + 4) = 20,
   * plus the unknown-field size.
   */
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, httpMatch_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(2, webserviceMatch_);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  /**
   * Java serialization is handed to the superclass's replacement object.
   */
  @java.lang.Override
  protected java.lang.Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static TransactionMatchPointConfig$EntryPointMatchCondition parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static TransactionMatchPointConfig$EntryPointMatchCondition parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static TransactionMatchPointConfig$EntryPointMatchCondition parseFrom(
      byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static TransactionMatchPointConfig$EntryPointMatchCondition parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static TransactionMatchPointConfig$EntryPointMatchCondition parseFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static TransactionMatchPointConfig$EntryPointMatchCondition parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * The delimited variants read a varint length prefix first, so consecutive messages can be read
   * from one stream.
   */
  public static TransactionMatchPointConfig$EntryPointMatchCondition parseDelimitedFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static TransactionMatchPointConfig$EntryPointMatchCondition parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static TransactionMatchPointConfig$EntryPointMatchCondition parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static TransactionMatchPointConfig$EntryPointMatchCondition parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  /**
   * Builder factories. newBuilder(prototype) and toBuilder start from an empty builder made by
   * create and merge in the given message.
   */
  public static TransactionMatchPointConfig$EntryPointMatchCondition$Builder newBuilder() { return TransactionMatchPointConfig$EntryPointMatchCondition$Builder.create(); }
  public TransactionMatchPointConfig$EntryPointMatchCondition$Builder newBuilderForType() { return newBuilder(); }
  public static TransactionMatchPointConfig$EntryPointMatchCondition$Builder newBuilder(TransactionMatchPointConfig$EntryPointMatchCondition prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public TransactionMatchPointConfig$EntryPointMatchCondition$Builder toBuilder() { return newBuilder(this); }

  /**
   * Creates a builder tied to a parent builder so it can be edited as part of an enclosing
   * message's builder.
   */
  @java.lang.Override
  protected TransactionMatchPointConfig$EntryPointMatchCondition$Builder newBuilderForType(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    return new TransactionMatchPointConfig$EntryPointMatchCondition$Builder(parent);
  }

  /**
   * Gives code outside this class access to the inherited alwaysUseFieldBuilders flag.
   */
  static boolean useFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  static {
    // The no-init constructor is followed by initFields, so the default instance holds empty HTTP
    // and web-service rules and no presence bits.
    defaultInstance = new TransactionMatchPointConfig$EntryPointMatchCondition(true);
    defaultInstance.initFields();
  }
}
