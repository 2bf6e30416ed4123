/*
 * Immutable message with three optional scalar fields: enabled (1, bool), allowExclude (2, bool)
 * and blockThreshold (3, int32). The stream constructor reads varint tags into the fields and sets
 * the matching bits of bitField0_. writeTo and getSerializedSize emit a field only when its bit is
 * set, in field-number order, followed by unknown fields. Builders produce instances through the
 * package-private constructor, and Discovery$Builder.buildPartial then copies the values and bits
 * in. isInitialized and getSerializedSize cache their results, which depends on the message
 * staying unchanged after construction.
 */
package appdynamics.pb;

public final class TransactionMatchPointConfig$MatchPointConfig$Discovery extends
    com.google.protobuf.GeneratedMessage
    implements TransactionMatchPointConfig$MatchPointConfig$DiscoveryOrBuilder {
  /**
   * Takes only the unknown fields from the builder. Discovery$Builder.buildPartial assigns the
   * field values and bitField0_ directly right after this.
   */
  TransactionMatchPointConfig$MatchPointConfig$Discovery(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Only the static block uses this; the fields stay at Java defaults until initFields runs there.
   */
  private TransactionMatchPointConfig$MatchPointConfig$Discovery(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

  /**
   * Shared instance with no bits set: every has* method is false, and the getters return false,
   * false and 0.
   */
  private static final TransactionMatchPointConfig$MatchPointConfig$Discovery defaultInstance;
  public static TransactionMatchPointConfig$MatchPointConfig$Discovery getDefaultInstance() {
    return defaultInstance;
  }

  public TransactionMatchPointConfig$MatchPointConfig$Discovery getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final com.google.protobuf.UnknownFieldSet unknownFields;
  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tag after tag until end of input or an end-group tag. A field that appears twice keeps
   * the last value read, because each case simply overwrites it.
   */
  private TransactionMatchPointConfig$MatchPointConfig$Discovery(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    initFields();
    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          // readTag returns 0 at end of input.
          case 0:
            done = true;
            break;
          // Tags for other field numbers or wire types are preserved in unknownFields; false from
          // parseUnknownField means an end-group tag was read.
          default: {
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // 8 = field 1 << 3 | wire type 0 (varint): enabled.
          case 8: {
            bitField0_ |= 0x00000001;
            enabled_ = input.readBool();
            break;
          }
          // 16 = field 2, varint: allowExclude.
          case 16: {
            bitField0_ |= 0x00000002;
            allowExclude_ = input.readBool();
            break;
          }
          // 24 = field 3, varint: blockThreshold, read as a signed 32-bit value.
          case 24: {
            bitField0_ |= 0x00000004;
            blockThreshold_ = input.readInt32();
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Attaches the partly parsed message so callers can recover the fields read so far.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on every exit path, so a partial message also gets its unknown fields built.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_MatchPointConfig_Discovery_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_MatchPointConfig_Discovery_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            TransactionMatchPointConfig$MatchPointConfig$Discovery.class, TransactionMatchPointConfig$MatchPointConfig$Discovery$Builder.class);
  }

  /**
   * Single parser behind every static parse method; each parse builds a new message through the
   * stream constructor.
   */
  public static com.google.protobuf.Parser<TransactionMatchPointConfig$MatchPointConfig$Discovery> PARSER =
      new com.google.protobuf.AbstractParser<TransactionMatchPointConfig$MatchPointConfig$Discovery>() {
    public TransactionMatchPointConfig$MatchPointConfig$Discovery parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new TransactionMatchPointConfig$MatchPointConfig$Discovery(input, extensionRegistry);
    }
  };

  @java.lang.Override
  public com.google.protobuf.Parser<TransactionMatchPointConfig$MatchPointConfig$Discovery> getParserForType() {
    return PARSER;
  }

  /**
   * Bits 0x1, 0x2 and 0x4 record presence of enabled, allowExclude and blockThreshold.
   */
  int bitField0_;
  public static final int ENABLED_FIELD_NUMBER = 1;
  boolean enabled_;
  public boolean hasEnabled() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public boolean getEnabled() {
    return enabled_;
  }

  public static final int ALLOW_EXCLUDE_FIELD_NUMBER = 2;
  boolean allowExclude_;
  public boolean hasAllowExclude() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public boolean getAllowExclude() {
    return allowExclude_;
  }

  public static final int BLOCK_THRESHOLD_FIELD_NUMBER = 3;
  int blockThreshold_;
  public boolean hasBlockThreshold() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public int getBlockThreshold() {
    return blockThreshold_;
  }

  /**
   * These defaults are what the getters return when a field is absent.
   */
  private void initFields() {
    enabled_ = false;
    allowExclude_ = false;
    blockThreshold_ = 0;
  }
  private byte memoizedIsInitialized = -1;
  /**
   * With no required or nested fields, the first call just caches true.
   */
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Fills the size cache before writing, matching the other messages in this package.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeBool(1, enabled_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeBool(2, allowExclude_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      // A negative blockThreshold takes a 10-byte varint under int32 encoding, against 1 to 5
      // bytes for non-negative values.
      output.writeInt32(3, blockThreshold_);
    }
    getUnknownFields().writeTo(output);
  }

  private int memoizedSerializedSize = -1;
  /**
   * Sums each present field's tag and value plus the unknown fields. For example, enabled=true
   * with blockThreshold=300 gives (1+1) + (1+2) = 5 bytes, since 300 needs a two-byte varint.
   */
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(1, enabled_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(2, allowExclude_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(3, blockThreshold_);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  /**
   * Java serialization goes through the parent's replacement object.
   */
  @java.lang.Override
  protected java.lang.Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  /**
   * Every overload delegates to PARSER. Discovery has no required fields, so the initialization
   * check these forms run cannot fail here.
   */
  public static TransactionMatchPointConfig$MatchPointConfig$Discovery parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static TransactionMatchPointConfig$MatchPointConfig$Discovery parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static TransactionMatchPointConfig$MatchPointConfig$Discovery parseFrom(
      byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static TransactionMatchPointConfig$MatchPointConfig$Discovery parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static TransactionMatchPointConfig$MatchPointConfig$Discovery parseFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static TransactionMatchPointConfig$MatchPointConfig$Discovery parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Expects a varint length before the message bytes and returns null if the stream is already at
   * its end.
   */
  public static TransactionMatchPointConfig$MatchPointConfig$Discovery parseDelimitedFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static TransactionMatchPointConfig$MatchPointConfig$Discovery parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static TransactionMatchPointConfig$MatchPointConfig$Discovery parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static TransactionMatchPointConfig$MatchPointConfig$Discovery parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  /**
   * Fresh builder from Discovery$Builder.create, with no fields set.
   */
  public static TransactionMatchPointConfig$MatchPointConfig$Discovery$Builder newBuilder() { return TransactionMatchPointConfig$MatchPointConfig$Discovery$Builder.create(); }
  public TransactionMatchPointConfig$MatchPointConfig$Discovery$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Builder holding the fields prototype has set; toBuilder passes this message.
   */
  public static TransactionMatchPointConfig$MatchPointConfig$Discovery$Builder newBuilder(TransactionMatchPointConfig$MatchPointConfig$Discovery prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public TransactionMatchPointConfig$MatchPointConfig$Discovery$Builder toBuilder() { return newBuilder(this); }

  /**
   * Builder attached to a parent, so its changes are reported upward.
   */
  @java.lang.Override
  protected TransactionMatchPointConfig$MatchPointConfig$Discovery$Builder newBuilderForType(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    return new TransactionMatchPointConfig$MatchPointConfig$Discovery$Builder(parent);
  }

  /**
   * Read by Discovery$Builder.maybeForceBuilderInitialization.
   */
  static boolean useFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  static {
    // Built without parsing and given defaults by initFields, leaving every presence bit clear.
    defaultInstance = new TransactionMatchPointConfig$MatchPointConfig$Discovery(true);
    defaultInstance.initFields();
  }
}
