/*
 * Wraps a required 64-bit timestamp and a repeated list of InformationPointDefinition messages,
 * and converts the pair to and from the protobuf binary format. The stream constructor fills
 * timestamp_ and appends each embedded definition to definitions_, parsing it with that class's
 * PARSER, then freezes the list. isInitialized requires the timestamp and then checks every
 * definition. writeTo and getSerializedSize walk the same list in the same order. A set of static
 * _access methods lets other code in the package read or assign the fields directly.
 */
package appdynamics.pb;

public final class AppAgentConfigRequest$InformationPointDefinitions extends
    com.google.protobuf.GeneratedMessage
    implements AppAgentConfigRequest$InformationPointDefinitionsOrBuilder {
  private AppAgentConfigRequest$InformationPointDefinitions(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * The extra parameter is unused; it only gives package code a non-private route to the private
   * constructor above.
   */
  AppAgentConfigRequest$InformationPointDefinitions(com.google.protobuf.GeneratedMessage.Builder<?> builder, AppAgentConfigRequest$1 unused) {
    this(builder);
  }
  /**
   * The flag is ignored; fields are set afterwards by initFields in the static block.
   */
  private AppAgentConfigRequest$InformationPointDefinitions(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

  private static final AppAgentConfigRequest$InformationPointDefinitions defaultInstance;
  public static AppAgentConfigRequest$InformationPointDefinitions getDefaultInstance() {
    return defaultInstance;
  }

  public AppAgentConfigRequest$InformationPointDefinitions getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final com.google.protobuf.UnknownFieldSet unknownFields;
  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Uses the same tag loop as the single-definition parser: 8 is field 1 as a varint, and 18 is
   * field 2, length-delimited, repeated once per list entry.
   */
  private AppAgentConfigRequest$InformationPointDefinitions(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    initFields();
    // Bit 0x1 here records that definitions_ has been swapped from the shared empty list to a
    // fresh ArrayList; the variable is local because this only matters while parsing.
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
          case 8: {
            bitField0_ |= 0x00000001;
            timestamp_ = input.readInt64();
            break;
          }
          case 18: {
            // The first field-2 tag creates the list and later ones append to it. For example,
            // tags 18, 8, 18 give a two-element list plus a timestamp, with entries in wire order.
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
              definitions_ = new java.util.ArrayList<AppAgentConfigRequest$InformationPointDefinition>();
              mutable_bitField0_ |= 0x00000001;
            }
            // Each entry is parsed by the nested message's own parser, so an error inside one
            // definition surfaces here as InvalidProtocolBufferException.
            definitions_.add(input.readMessage(AppAgentConfigRequest$InformationPointDefinition.PARSER, extensionRegistry));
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
      // Wrapped only if a fresh list was created; otherwise definitions_ is still the empty list
      // from initFields. This runs even on failure, so a partial message also exposes a read-only
      // list.
      if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
        definitions_ = java.util.Collections.unmodifiableList(definitions_);
      }
      // Unknown fields read before any failure are kept on the message.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return AppAgentConfigRequest.internal_static_appdynamics_pb_InformationPointDefinitions_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return AppAgentConfigRequest.internal_static_appdynamics_pb_InformationPointDefinitions_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            AppAgentConfigRequest$InformationPointDefinitions.class, AppAgentConfigRequest$InformationPointDefinitions$Builder.class);
  }

  /**
   * One parser shared by every static parseFrom method; it delegates to the parsing constructor.
   */
  public static com.google.protobuf.Parser<AppAgentConfigRequest$InformationPointDefinitions> PARSER =
      new com.google.protobuf.AbstractParser<AppAgentConfigRequest$InformationPointDefinitions>() {
    public AppAgentConfigRequest$InformationPointDefinitions parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new AppAgentConfigRequest$InformationPointDefinitions(input, extensionRegistry);
    }
  };

  @java.lang.Override
  public com.google.protobuf.Parser<AppAgentConfigRequest$InformationPointDefinitions> getParserForType() {
    return PARSER;
  }

  /**
   * Only bit 0x1 (the timestamp) is used; the list has no presence bit, and an empty list means no
   * definitions.
   */
  int bitField0_;
  public static final int TIMESTAMP_FIELD_NUMBER = 1;
  long timestamp_;
  public boolean hasTimestamp() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public long getTimestamp() {
    return timestamp_;
  }

  public static final int DEFINITIONS_FIELD_NUMBER = 2;
  java.util.List<AppAgentConfigRequest$InformationPointDefinition> definitions_;
  /**
   * Returns the stored list itself; after parsing it is either the empty list or an unmodifiable
   * wrapper, so callers cannot add to it.
   */
  public java.util.List<AppAgentConfigRequest$InformationPointDefinition> getDefinitionsList() {
    return definitions_;
  }
  public java.util.List<? extends AppAgentConfigRequest$InformationPointDefinitionOrBuilder>
      getDefinitionsOrBuilderList() {
    return definitions_;
  }
  public int getDefinitionsCount() {
    return definitions_.size();
  }
  /**
   * An index outside 0 to count-1 throws from List.get.
   */
  public AppAgentConfigRequest$InformationPointDefinition getDefinitions(int index) {
    return definitions_.get(index);
  }
  public AppAgentConfigRequest$InformationPointDefinitionOrBuilder getDefinitionsOrBuilder(
      int index) {
    return definitions_.get(index);
  }

  private void initFields() {
    timestamp_ = 0L;
    // Starts from the shared immutable empty list; the parser replaces it only when a field-2 tag
    // is seen.
    definitions_ = java.util.Collections.emptyList();
  }
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // The timestamp is required: a message without it is uninitialised even if every definition is
    // valid.
    if (!hasTimestamp()) {
      memoizedIsInitialized = 0;
      return false;
    }
    // Stops at the first uninitialised definition and caches false.
    for (int i = 0; i < getDefinitionsCount(); i++) {
      if (!getDefinitions(i).isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Computes sizes first, including the length prefix of each nested definition.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeInt64(1, timestamp_);
    }
    // Each entry is written as its own field-2 record, so a reader rebuilds the list in the same
    // order.
    for (int i = 0; i < definitions_.size(); i++) {
      output.writeMessage(2, definitions_.get(i));
    }
    getUnknownFields().writeTo(output);
  }

  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt64Size(1, timestamp_);
    }
    // For example, two definitions of 10 bytes each add 2 × (1 tag byte + 1 length byte + 10) =
    // 24.
    for (int i = 0; i < definitions_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(2, definitions_.get(i));
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @java.lang.Override
  protected java.lang.Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static AppAgentConfigRequest$InformationPointDefinitions parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static AppAgentConfigRequest$InformationPointDefinitions parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static AppAgentConfigRequest$InformationPointDefinitions parseFrom(
      byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static AppAgentConfigRequest$InformationPointDefinitions parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static AppAgentConfigRequest$InformationPointDefinitions parseFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static AppAgentConfigRequest$InformationPointDefinitions parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  public static AppAgentConfigRequest$InformationPointDefinitions parseDelimitedFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static AppAgentConfigRequest$InformationPointDefinitions parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static AppAgentConfigRequest$InformationPointDefinitions parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static AppAgentConfigRequest$InformationPointDefinitions parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  /**
   * newBuilder(prototype) and toBuilder start from this builder and copy a message's values into
   * it with mergeFrom.
   */
  public static AppAgentConfigRequest$InformationPointDefinitions$Builder newBuilder() { return AppAgentConfigRequest$InformationPointDefinitions$Builder._access$7600(); }
  public AppAgentConfigRequest$InformationPointDefinitions$Builder newBuilderForType() { return newBuilder(); }
  public static AppAgentConfigRequest$InformationPointDefinitions$Builder newBuilder(AppAgentConfigRequest$InformationPointDefinitions prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public AppAgentConfigRequest$InformationPointDefinitions$Builder toBuilder() { return newBuilder(this); }

  @java.lang.Override
  protected AppAgentConfigRequest$InformationPointDefinitions$Builder newBuilderForType(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    // null fills the unused second parameter of the builder constructor.
    return new AppAgentConfigRequest$InformationPointDefinitions$Builder(parent, null);
  }

  /**
   * Returns the inherited alwaysUseFieldBuilders flag.
   */
  static boolean _access$7800() {
    return alwaysUseFieldBuilders;
  }

  /**
   * Writes the timestamp without touching bitField0_, so hasTimestamp changes only when
   * _access$8202 also sets the bit.
   */
  static long _access$8002(AppAgentConfigRequest$InformationPointDefinitions message, long value) {
    message.timestamp_ = value;
    return value;
  }

  /**
   * Replaces the whole list with the argument as given; no copy or unmodifiable wrapper is applied
   * here.
   */
  static java.util.List<AppAgentConfigRequest$InformationPointDefinition> _access$8102(AppAgentConfigRequest$InformationPointDefinitions message, java.util.List<AppAgentConfigRequest$InformationPointDefinition> value) {
    message.definitions_ = value;
    return value;
  }

  /**
   * Overwrites all presence bits at once: 1 marks the timestamp present and 0 clears it.
   */
  static int _access$8202(AppAgentConfigRequest$InformationPointDefinitions message, int value) {
    message.bitField0_ = value;
    return value;
  }

  /**
   * Returns the live list field, not a copy.
   */
  static java.util.List<AppAgentConfigRequest$InformationPointDefinition> _access$8100(AppAgentConfigRequest$InformationPointDefinitions message) {
    return message.definitions_;
  }

  /**
   * Returns the same flag as _access$7800.
   */
  static boolean _access$8300() {
    return alwaysUseFieldBuilders;
  }

  static {
    // Built with the no-init constructor and then given defaults: no timestamp bit set and an
    // empty list.
    defaultInstance = new AppAgentConfigRequest$InformationPointDefinitions(true);
    defaultInstance.initFields();
  }
}
