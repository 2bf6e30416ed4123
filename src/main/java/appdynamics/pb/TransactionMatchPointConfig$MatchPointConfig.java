/*
 * Immutable message describing one match point: a required entry point type (field 1, enum), a
 * required enabled flag (field 2), an optional Discovery (field 3) and a repeated list of
 * CustomMatch entries (field 4). The stream constructor fills these and their presence bits. It
 * merges repeated copies of the discovery message and appends each custom definition to a list
 * that it makes unmodifiable when parsing ends. isInitialized fails unless both required fields
 * are set and every nested message passes its own check. The static _access methods let code in
 * the package write the fields and bitField0_ of an existing message directly.
 */
package appdynamics.pb;

public final class TransactionMatchPointConfig$MatchPointConfig extends
    com.google.protobuf.GeneratedMessage
    implements TransactionMatchPointConfig$MatchPointConfigOrBuilder {
  /**
   * Copies only the builder's unknown fields; field values and bitField0_ must be assigned
   * separately.
   */
  private TransactionMatchPointConfig$MatchPointConfig(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Package-visible route to the private constructor; the second argument is ignored.
   */
  TransactionMatchPointConfig$MatchPointConfig(com.google.protobuf.GeneratedMessage.Builder<?> builder, TransactionMatchPointConfig$1 unused) {
    this(builder);
  }
  /**
   * Used by the static block only; the fields stay at Java defaults until initFields runs there.
   */
  private TransactionMatchPointConfig$MatchPointConfig(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

  /**
   * Shared instance with bitField0_ 0 and an empty list. Because both required fields are absent,
   * it fails isInitialized.
   */
  private static final TransactionMatchPointConfig$MatchPointConfig defaultInstance;
  public static TransactionMatchPointConfig$MatchPointConfig getDefaultInstance() {
    return defaultInstance;
  }

  public TransactionMatchPointConfig$MatchPointConfig getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final com.google.protobuf.UnknownFieldSet unknownFields;
  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads fields until end of input or an end-group tag. mutable_bitField0_ is local and only
   * tracks whether this parse has replaced the shared empty list with its own ArrayList.
   */
  private TransactionMatchPointConfig$MatchPointConfig(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    initFields();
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
          // 8 = field 1 << 3 | wire type 0 (varint): the entry point enum.
          case 8: {
            int rawValue = input.readEnum();
            // valueOf returns null for a number the enum does not define. Such a value is kept as
            // an unknown varint on field 1, and hasEntryPointType stays false, so isInitialized
            // then fails.
            EPType$EntryPointType value = EPType$EntryPointType.valueOf(rawValue);
            if (value == null) {
              unknownFields.mergeVarintField(1, rawValue);
            } else {
              bitField0_ |= 0x00000001;
              entryPointType_ = value;
            }
            break;
          }
          // 16 = field 2, varint: enabled.
          case 16: {
            bitField0_ |= 0x00000002;
            enabled_ = input.readBool();
            break;
          }
          // 26 = field 3, length-delimited. A second occurrence merges into the first, as with any
          // singular message field.
          case 26: {
            TransactionMatchPointConfig$MatchPointConfig$Discovery$Builder subBuilder = null;
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
              subBuilder = discoveryConfig_.toBuilder();
            }
            discoveryConfig_ = input.readMessage(TransactionMatchPointConfig$MatchPointConfig$Discovery.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(discoveryConfig_);
              discoveryConfig_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000004;
            break;
          }
          // 34 = field 4, length-delimited. Each occurrence appends one CustomMatch, so three such
          // tags give a list of three in wire order.
          case 34: {
            // The first element replaces the immutable emptyList from initFields with a new
            // ArrayList; later elements reuse that list.
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
              customDefinitions_ = new java.util.ArrayList<TransactionMatchPointConfig$MatchPointConfig$CustomMatch>();
              mutable_bitField0_ |= 0x00000001;
            }
            customDefinitions_.add(input.readMessage(TransactionMatchPointConfig$MatchPointConfig$CustomMatch.PARSER, extensionRegistry));
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Wraps the list only if this parse created it; otherwise it is still the unmodifiable empty
      // list. This also runs on failure, so an unfinished message holds an unmodifiable list too.
      if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
        customDefinitions_ = java.util.Collections.unmodifiableList(customDefinitions_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_MatchPointConfig_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_MatchPointConfig_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            TransactionMatchPointConfig$MatchPointConfig.class, TransactionMatchPointConfig$MatchPointConfig$Builder.class);
  }

  public static com.google.protobuf.Parser<TransactionMatchPointConfig$MatchPointConfig> PARSER =
      new com.google.protobuf.AbstractParser<TransactionMatchPointConfig$MatchPointConfig>() {
    public TransactionMatchPointConfig$MatchPointConfig parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new TransactionMatchPointConfig$MatchPointConfig(input, extensionRegistry);
    }
  };

  @java.lang.Override
  public com.google.protobuf.Parser<TransactionMatchPointConfig$MatchPointConfig> getParserForType() {
    return PARSER;
  }

  /**
   * Bits 0x1, 0x2 and 0x4 mark entryPointType, enabled and discoveryConfig. The repeated field has
   * no bit; its presence is just the list's size.
   */
  int bitField0_;
  public static final int ENTRY_POINT_TYPE_FIELD_NUMBER = 1;
  EPType$EntryPointType entryPointType_;
  public boolean hasEntryPointType() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * Returns PHP_WEB from initFields when the field is absent, so only hasEntryPointType tells a
   * real PHP_WEB from an unset field.
   */
  public EPType$EntryPointType getEntryPointType() {
    return entryPointType_;
  }

  public static final int ENABLED_FIELD_NUMBER = 2;
  boolean enabled_;
  public boolean hasEnabled() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public boolean getEnabled() {
    return enabled_;
  }

  public static final int DISCOVERY_CONFIG_FIELD_NUMBER = 3;
  TransactionMatchPointConfig$MatchPointConfig$Discovery discoveryConfig_;
  public boolean hasDiscoveryConfig() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  /**
   * On parsed messages and the default instance, an absent field yields Discovery's default
   * instance rather than null.
   */
  public TransactionMatchPointConfig$MatchPointConfig$Discovery getDiscoveryConfig() {
    return discoveryConfig_;
  }
  public TransactionMatchPointConfig$MatchPointConfig$DiscoveryOrBuilder getDiscoveryConfigOrBuilder() {
    return discoveryConfig_;
  }

  public static final int CUSTOM_DEFINITIONS_FIELD_NUMBER = 4;
  java.util.List<TransactionMatchPointConfig$MatchPointConfig$CustomMatch> customDefinitions_;
  /**
   * Returns the message's own list, not a copy. After parsing, and on the default instance, that
   * list is unmodifiable.
   */
  public java.util.List<TransactionMatchPointConfig$MatchPointConfig$CustomMatch> getCustomDefinitionsList() {
    return customDefinitions_;
  }
  public java.util.List<? extends TransactionMatchPointConfig$MatchPointConfig$CustomMatchOrBuilder>
      getCustomDefinitionsOrBuilderList() {
    return customDefinitions_;
  }
  public int getCustomDefinitionsCount() {
    return customDefinitions_.size();
  }
  /**
   * Throws IndexOutOfBoundsException for an index outside 0 to count - 1.
   */
  public TransactionMatchPointConfig$MatchPointConfig$CustomMatch getCustomDefinitions(int index) {
    return customDefinitions_.get(index);
  }
  public TransactionMatchPointConfig$MatchPointConfig$CustomMatchOrBuilder getCustomDefinitionsOrBuilder(
      int index) {
    return customDefinitions_.get(index);
  }

  /**
   * Defaults seen through the getters when nothing is set.
   */
  private void initFields() {
    entryPointType_ = EPType$EntryPointType.PHP_WEB;
    enabled_ = false;
    discoveryConfig_ = TransactionMatchPointConfig$MatchPointConfig$Discovery.getDefaultInstance();
    customDefinitions_ = java.util.Collections.emptyList();
  }
  /**
   * Cache for isInitialized: -1 not computed, 0 false, 1 true.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // entryPointType and enabled are both required. A stream holding only field 1, for example,
    // yields a message that is not initialized.
    if (!hasEntryPointType()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasEnabled()) {
      memoizedIsInitialized = 0;
      return false;
    }
    // The optional discovery config is checked only when present.
    if (hasDiscoveryConfig()) {
      if (!getDiscoveryConfig().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    // Every custom definition must itself be initialized; an empty list passes.
    for (int i = 0; i < getCustomDefinitionsCount(); i++) {
      if (!getCustomDefinitions(i).isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Fills the size caches before writing, so nested length prefixes use cached sizes.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // Writes the enum's declared number, not its Java ordinal.
      output.writeEnum(1, entryPointType_.getNumber());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeBool(2, enabled_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeMessage(3, discoveryConfig_);
    }
    // Each list element is written as its own tag-and-length record in list order; an empty list
    // writes nothing.
    for (int i = 0; i < customDefinitions_.size(); i++) {
      output.writeMessage(4, customDefinitions_.get(i));
    }
    getUnknownFields().writeTo(output);
  }

  private int memoizedSerializedSize = -1;
  /**
   * For example, enabled set plus one CustomMatch with no match gives (1+1) + (1+1+0) = 4 bytes.
   * The result is cached because the message never changes.
   */
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(1, entryPointType_.getNumber());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(2, enabled_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(3, discoveryConfig_);
    }
    for (int i = 0; i < customDefinitions_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(4, customDefinitions_.get(i));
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
   * These forms throw when entryPointType or enabled is missing. PARSER.parsePartialFrom would
   * accept such a message.
   */
  public static TransactionMatchPointConfig$MatchPointConfig parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static TransactionMatchPointConfig$MatchPointConfig parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static TransactionMatchPointConfig$MatchPointConfig parseFrom(
      byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static TransactionMatchPointConfig$MatchPointConfig parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static TransactionMatchPointConfig$MatchPointConfig parseFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static TransactionMatchPointConfig$MatchPointConfig parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Expects a varint length prefix and returns null when the stream is already at its end.
   */
  public static TransactionMatchPointConfig$MatchPointConfig parseDelimitedFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static TransactionMatchPointConfig$MatchPointConfig parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static TransactionMatchPointConfig$MatchPointConfig parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static TransactionMatchPointConfig$MatchPointConfig parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static TransactionMatchPointConfig$MatchPointConfig$Builder newBuilder() { return TransactionMatchPointConfig$MatchPointConfig$Builder._access$13100(); }
  public TransactionMatchPointConfig$MatchPointConfig$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Merges prototype into a builder from newBuilder; toBuilder passes this message.
   */
  public static TransactionMatchPointConfig$MatchPointConfig$Builder newBuilder(TransactionMatchPointConfig$MatchPointConfig prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public TransactionMatchPointConfig$MatchPointConfig$Builder toBuilder() { return newBuilder(this); }

  /**
   * Builder attached to a parent, so its changes are reported upward.
   */
  @java.lang.Override
  protected TransactionMatchPointConfig$MatchPointConfig$Builder newBuilderForType(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    return new TransactionMatchPointConfig$MatchPointConfig$Builder(parent, null);
  }

  /**
   * Returns the inherited alwaysUseFieldBuilders flag to code in this package.
   */
  static boolean _access$13300() {
    return alwaysUseFieldBuilders;
  }

  /**
   * _access$13502 through _access$13902 each assign one field of the given message and return the
   * assigned value. Presence is decided only by what _access$13902 writes into bitField0_, so
   * setting a value without the matching bit leaves its has method false.
   */
  static EPType$EntryPointType _access$13502(TransactionMatchPointConfig$MatchPointConfig message, EPType$EntryPointType value) {
    message.entryPointType_ = value;
    return value;
  }

  static boolean _access$13602(TransactionMatchPointConfig$MatchPointConfig message, boolean value) {
    message.enabled_ = value;
    return value;
  }

  static TransactionMatchPointConfig$MatchPointConfig$Discovery _access$13702(TransactionMatchPointConfig$MatchPointConfig message, TransactionMatchPointConfig$MatchPointConfig$Discovery value) {
    message.discoveryConfig_ = value;
    return value;
  }

  static java.util.List<TransactionMatchPointConfig$MatchPointConfig$CustomMatch> _access$13802(TransactionMatchPointConfig$MatchPointConfig message, java.util.List<TransactionMatchPointConfig$MatchPointConfig$CustomMatch> value) {
    message.customDefinitions_ = value;
    return value;
  }

  static int _access$13902(TransactionMatchPointConfig$MatchPointConfig message, int value) {
    message.bitField0_ = value;
    return value;
  }

  /**
   * Returns the live list field of the message, not a copy.
   */
  static java.util.List<TransactionMatchPointConfig$MatchPointConfig$CustomMatch> _access$13800(TransactionMatchPointConfig$MatchPointConfig message) {
    return message.customDefinitions_;
  }

  /**
   * Same flag as _access$13300, exposed under a second name.
   */
  static boolean _access$14000() {
    return alwaysUseFieldBuilders;
  }

  static {
    // Built without parsing and given defaults by initFields: an empty list, Discovery's default
    // instance, and no presence bits.
    defaultInstance = new TransactionMatchPointConfig$MatchPointConfig(true);
    defaultInstance.initFields();
  }
}
