/*
 * Immutable Protocol Buffers message with one optional sub-message field, match (number 1, an
 * EntryPointMatchCondition). Instances come from three places: the stream constructor through
 * PARSER, the package-private builder constructor, or the shared default instance made in the
 * static block. Presence lives in bit 0x1 of bitField0_, and hasMatch, isInitialized, writeTo and
 * getSerializedSize all read that one bit. isInitialized and getSerializedSize cache their results
 * in memo fields, which relies on the message never changing after construction.
 */
package appdynamics.pb;

public final class TransactionMatchPointConfig$MatchPointConfig$CustomMatch extends
    com.google.protobuf.GeneratedMessage
    implements TransactionMatchPointConfig$MatchPointConfig$CustomMatchOrBuilder {
  /**
   * Copies only the builder's unknown fields. match_ and bitField0_ keep their Java defaults here
   * and must be assigned by whoever calls this constructor.
   */
  TransactionMatchPointConfig$MatchPointConfig$CustomMatch(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Only the static block calls this. match_ stays null until initFields runs there.
   */
  private TransactionMatchPointConfig$MatchPointConfig$CustomMatch(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

  /**
   * Shared empty message. Its bitField0_ is 0, so hasMatch is false and getMatch returns the
   * condition's own default instance.
   */
  private static final TransactionMatchPointConfig$MatchPointConfig$CustomMatch defaultInstance;
  public static TransactionMatchPointConfig$MatchPointConfig$CustomMatch getDefaultInstance() {
    return defaultInstance;
  }

  public TransactionMatchPointConfig$MatchPointConfig$CustomMatch getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final com.google.protobuf.UnknownFieldSet unknownFields;
  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * initFields runs first so an absent match reads as the condition's default instance rather than
   * null. Parsing stops at end of input or at an end-group tag.
   */
  private TransactionMatchPointConfig$MatchPointConfig$CustomMatch(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    initFields();
    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag packs the field number and wire type as number << 3 | type. readTag returns 0 once
        // the input is exhausted.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Unrecognised tags are kept in unknownFields so they are written back out unchanged.
          // parseUnknownField returns false on an end-group tag, which ends this message.
          default: {
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // 10 = field 1 << 3 | wire type 2 (length-delimited), the match sub-message.
          case 10: {
            TransactionMatchPointConfig$EntryPointMatchCondition$Builder subBuilder = null;
            // If match already appeared earlier in the same stream, the new copy is merged into
            // the old one instead of replacing it; this is how repeated occurrences of a singular
            // message field combine.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
              subBuilder = match_.toBuilder();
            }
            match_ = input.readMessage(TransactionMatchPointConfig$EntryPointMatchCondition.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(match_);
              match_ = subBuilder.buildPartial();
            }
            // The bit is set even when the sub-message on the wire was empty, so hasMatch reflects
            // presence, not content.
            bitField0_ |= 0x00000001;
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Attaches the partly filled message so a caller, such as a builder's stream mergeFrom, can
      // still use the fields read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Any other I/O failure is rewrapped as InvalidProtocolBufferException carrying the partial
      // message, which keeps to the constructor's declared exception.
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so even an unfinished message has its unknown fields
      // built.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_MatchPointConfig_CustomMatch_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_MatchPointConfig_CustomMatch_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            TransactionMatchPointConfig$MatchPointConfig$CustomMatch.class, TransactionMatchPointConfig$MatchPointConfig$CustomMatch$Builder.class);
  }

  /**
   * Every static parseFrom and parseDelimitedFrom below funnels into this parser, which just runs
   * the stream constructor.
   */
  public static com.google.protobuf.Parser<TransactionMatchPointConfig$MatchPointConfig$CustomMatch> PARSER =
      new com.google.protobuf.AbstractParser<TransactionMatchPointConfig$MatchPointConfig$CustomMatch>() {
    public TransactionMatchPointConfig$MatchPointConfig$CustomMatch parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new TransactionMatchPointConfig$MatchPointConfig$CustomMatch(input, extensionRegistry);
    }
  };

  @java.lang.Override
  public com.google.protobuf.Parser<TransactionMatchPointConfig$MatchPointConfig$CustomMatch> getParserForType() {
    return PARSER;
  }

  /**
   * Bit 0x1 records whether match was set; no other bits are used.
   */
  int bitField0_;
  public static final int MATCH_FIELD_NUMBER = 1;
  TransactionMatchPointConfig$EntryPointMatchCondition match_;
  public boolean hasMatch() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public TransactionMatchPointConfig$EntryPointMatchCondition getMatch() {
    return match_;
  }
  public TransactionMatchPointConfig$EntryPointMatchConditionOrBuilder getMatchOrBuilder() {
    return match_;
  }

  private void initFields() {
    match_ = TransactionMatchPointConfig$EntryPointMatchCondition.getDefaultInstance();
  }
  /**
   * Cache for isInitialized: -1 means not yet computed, 0 false, 1 true.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // match is optional, so only a present match must pass its own check; an absent one never
    // makes this fail.
    if (hasMatch()) {
      if (!getMatch().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Fills the size caches before anything is written, so length prefixes for nested messages
    // come from cached values.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeMessage(1, match_);
    }
    // Unknown fields go last, after the known field, so data this class does not recognise is
    // passed through unchanged.
    getUnknownFields().writeTo(output);
  }

  /**
   * -1 marks "not computed" because 0 is a real size: an empty message serializes to 0 bytes.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // Counts the tag, the length prefix and the body of match; e.g. an empty condition adds 1 +
      // 1 + 0 = 2 bytes.
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, match_);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  /**
   * Java serialization goes through the parent's replacement object rather than these fields
   * directly.
   */
  @java.lang.Override
  protected java.lang.Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  /**
   * Each parseFrom overload delegates to PARSER. These forms throw if the result fails
   * isInitialized, which here can only happen through an incomplete nested match.
   */
  public static TransactionMatchPointConfig$MatchPointConfig$CustomMatch parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static TransactionMatchPointConfig$MatchPointConfig$CustomMatch parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static TransactionMatchPointConfig$MatchPointConfig$CustomMatch parseFrom(
      byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static TransactionMatchPointConfig$MatchPointConfig$CustomMatch parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static TransactionMatchPointConfig$MatchPointConfig$CustomMatch parseFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static TransactionMatchPointConfig$MatchPointConfig$CustomMatch parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix, then exactly that many bytes, so several messages can share one
   * stream. It returns null when the stream is already at its end.
   */
  public static TransactionMatchPointConfig$MatchPointConfig$CustomMatch parseDelimitedFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static TransactionMatchPointConfig$MatchPointConfig$CustomMatch parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static TransactionMatchPointConfig$MatchPointConfig$CustomMatch parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static TransactionMatchPointConfig$MatchPointConfig$CustomMatch parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static TransactionMatchPointConfig$MatchPointConfig$CustomMatch$Builder newBuilder() { return TransactionMatchPointConfig$MatchPointConfig$CustomMatch$Builder.create(); }
  public TransactionMatchPointConfig$MatchPointConfig$CustomMatch$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Starts a new builder and merges prototype into it; toBuilder uses this to begin from the
   * current values.
   */
  public static TransactionMatchPointConfig$MatchPointConfig$CustomMatch$Builder newBuilder(TransactionMatchPointConfig$MatchPointConfig$CustomMatch prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public TransactionMatchPointConfig$MatchPointConfig$CustomMatch$Builder toBuilder() { return newBuilder(this); }

  /**
   * Creates a builder attached to a parent builder, so changes made to it are reported to that
   * parent.
   */
  @java.lang.Override
  protected TransactionMatchPointConfig$MatchPointConfig$CustomMatch$Builder newBuilderForType(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    return new TransactionMatchPointConfig$MatchPointConfig$CustomMatch$Builder(parent);
  }

  /**
   * Exposes the inherited alwaysUseFieldBuilders flag to code in this package.
   */
  static boolean useFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  static {
    // Built without parsing and then given defaults by initFields, so match_ points at the
    // condition's default instance and no presence bit is set.
    defaultInstance = new TransactionMatchPointConfig$MatchPointConfig$CustomMatch(true);
    defaultInstance.initFields();
  }
}
