/*
 * Immutable protobuf message holding an optional service-name condition and an optional
 * operation-name condition, each a nested string-match condition message. Instances come from a
 * builder through the builder constructors, from wire bytes through PARSER and the stream-reading
 * constructor, or as the shared default instance made in the static block. Presence is kept as
 * bits in bitField0_, apart from the field values, so a field can hold a default condition and
 * still be reported as absent. Validity and serialized size are worked out once and memoized, and
 * writeTo depends on that size cache before it emits the set fields and then the unknown fields.
 */
package appdynamics.pb;

public final class TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule extends
    com.google.protobuf.GeneratedMessage
    implements TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRuleOrBuilder {
  /**
   * Takes only the unknown fields from the builder. It sets none of the match fields itself; those
   * stay null until something assigns them, for example the static _access setters near the end of
   * the class.
   */
  private TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Package-visible entry that forwards to the private builder constructor; the second argument is
   * never read.
   */
  TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule(com.google.protobuf.GeneratedMessage.Builder<?> builder, TransactionMatchPointConfig$1 unused) {
    this(builder);
  }
  /**
   * Only the static block calls this constructor. It skips parsing and gives the instance an empty
   * unknown-field set, and initFields then fills in both conditions.
   */
  private TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

  /**
   * Created once in the static block and returned by both default-instance getters, so every
   * caller shares one empty rule.
   */
  private static final TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule defaultInstance;
  public static TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule getDefaultInstance() {
    return defaultInstance;
  }

  public TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule getDefaultInstanceForType() {
    return defaultInstance;
  }

  /**
   * Wire fields that this class does not recognise, kept so writeTo and getSerializedSize can
   * include them again.
   */
  private final com.google.protobuf.UnknownFieldSet unknownFields;
  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tags until the input ends (tag 0) or parseUnknownField returns false, which happens on
   * an end-group tag. It fills the fields and their presence bits as it goes.
   */
  private TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Defaults are set first, so a field missing from the input reads as an empty condition and
    // not as null.
    initFields();
    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          // A tag of 0 means the stream is exhausted.
          case 0:
            done = true;
            break;
          // Tags with no matching case go into the unknown-field set; the default branch comes
          // before the other cases in the source, but a switch still picks the matching case
          // first.
          default: {
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2 = 10. Case 18
          // below works the same way for field 2: (2 << 3) | 2 = 18.
          case 10: {
            Common$StringMatchCondition$Builder subBuilder = null;
            // If field 1 already appeared earlier in the same stream, the newly read condition is
            // merged into a builder copied from the earlier one instead of replacing it. Two
            // occurrences therefore combine, and values set in the later one win.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
              subBuilder = serviceName_.toBuilder();
            }
            serviceName_ = input.readMessage(Common$StringMatchCondition.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(serviceName_);
              serviceName_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000001;
            break;
          }
          // Field 2, the operation name, gets the same merge handling when it appears more than
          // once.
          case 18: {
            Common$StringMatchCondition$Builder subBuilder = null;
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
              subBuilder = operationName_.toBuilder();
            }
            operationName_ = input.readMessage(Common$StringMatchCondition.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(operationName_);
              operationName_ = subBuilder.buildPartial();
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
      // Any other I/O failure is rewrapped as a protocol exception with the same message and the
      // partial message attached.
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so even a partial message ends up with its unknown
      // fields built.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_WebServiceMatchRule_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_WebServiceMatchRule_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule.class, TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule$Builder.class);
  }

  /**
   * Parser whose parsePartialFrom just runs the stream constructor; all the static parseFrom and
   * parseDelimitedFrom helpers below delegate to it.
   */
  public static com.google.protobuf.Parser<TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule> PARSER =
      new com.google.protobuf.AbstractParser<TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule>() {
    public TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule(input, extensionRegistry);
    }
  };

  @java.lang.Override
  public com.google.protobuf.Parser<TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule> getParserForType() {
    return PARSER;
  }

  /**
   * Presence bits: 0x1 for the service name and 0x2 for the operation name. A message carrying
   * only an operation name has bitField0_ == 2, and one carrying both has 3.
   */
  int bitField0_;
  public static final int SERVICE_NAME_FIELD_NUMBER = 1;
  Common$StringMatchCondition serviceName_;
  public boolean hasServiceName() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * Returns the stored condition even when hasServiceName is false; for parsed and default
   * instances that is the empty default condition, so use the has-method to tell an unset field
   * from an empty one.
   */
  public Common$StringMatchCondition getServiceName() {
    return serviceName_;
  }
  /**
   * Returns the same object as getServiceName; a built message holds the condition itself and no
   * nested builder.
   */
  public Common$StringMatchConditionOrBuilder getServiceNameOrBuilder() {
    return serviceName_;
  }

  public static final int OPERATION_NAME_FIELD_NUMBER = 2;
  Common$StringMatchCondition operationName_;
  public boolean hasOperationName() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public Common$StringMatchCondition getOperationName() {
    return operationName_;
  }
  public Common$StringMatchConditionOrBuilder getOperationNameOrBuilder() {
    return operationName_;
  }

  /**
   * Resets both conditions to their default instances. The parsing constructor calls it first, and
   * the static block calls it for the default instance.
   */
  private void initFields() {
    serviceName_ = Common$StringMatchCondition.getDefaultInstance();
    operationName_ = Common$StringMatchCondition.getDefaultInstance();
  }
  /**
   * Cache for isInitialized: -1 means not yet checked, 0 means invalid and 1 means valid.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * The rule is valid when every present nested condition is valid, and absent fields are not
   * checked. With no presence bits set, as in the default instance, it returns true without
   * looking at either condition.
   */
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    if (hasServiceName()) {
      if (!getServiceName().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasOperationName()) {
      if (!getOperationName().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Sizes are computed and cached before anything is written. Only fields whose presence bit is
   * set are emitted, in field-number order, followed by any unknown fields.
   */
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeMessage(1, serviceName_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeMessage(2, operationName_);
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * -1 means the size has not been computed yet.
   */
  private int memoizedSerializedSize = -1;
  /**
   * Adds tag, length prefix and body for each present field. Example: only the service name is set
   * and its condition serializes to 5 bytes, so computeMessageSize gives 1 tag byte + 1 length
   * byte + 5 = 7, plus the unknown-field size.
   */
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, serviceName_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(2, operationName_);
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

  public static TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule parseFrom(
      byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule parseFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * The delimited variants read a varint length prefix first, so several messages can be read one
   * after another from one stream.
   */
  public static TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule parseDelimitedFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  /**
   * Builder factories. newBuilder(prototype) and toBuilder start from an empty builder and merge
   * in the given message.
   */
  public static TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule$Builder newBuilder() { return TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule$Builder._access$7500(); }
  public TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule$Builder newBuilderForType() { return newBuilder(); }
  public static TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule$Builder newBuilder(TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule$Builder toBuilder() { return newBuilder(this); }

  /**
   * Creates a builder tied to a parent builder; the second constructor argument is passed as null.
   */
  @java.lang.Override
  protected TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule$Builder newBuilderForType(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    return new TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule$Builder(parent, null);
  }

  /**
   * Gives code outside this class access to the inherited alwaysUseFieldBuilders flag.
   */
  static boolean _access$7700() {
    return alwaysUseFieldBuilders;
  }

  /**
   * Writes straight into a message's service-name field and returns the value written. It leaves
   * bitField0_ alone, so presence has to be set separately through _access$8102.
   */
  static Common$StringMatchCondition _access$7902(TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule message, Common$StringMatchCondition value) {
    message.serviceName_ = value;
    return value;
  }

  /**
   * Same kind of direct setter for the operation-name field; it does not change presence bits
   * either.
   */
  static Common$StringMatchCondition _access$8002(TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule message, Common$StringMatchCondition value) {
    message.operationName_ = value;
    return value;
  }

  /**
   * Overwrites all presence bits at once, so the value must carry 0x1 and/or 0x2 for each field
   * that should count as set.
   */
  static int _access$8102(TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule message, int value) {
    message.bitField0_ = value;
    return value;
  }

  static {
    // The no-init constructor is followed by initFields, so the default instance holds empty
    // conditions and no presence bits.
    defaultInstance = new TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule(true);
    defaultInstance.initFields();
  }
}
