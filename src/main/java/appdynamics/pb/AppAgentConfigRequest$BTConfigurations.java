/*
 * Immutable protobuf message carrying a 64-bit timestamp (field 1) and a repeated list of
 * configuration messages (field 2). Bytes enter through the static parseFrom helpers, which hand
 * them to PARSER, whose parsePartialFrom runs the private streaming constructor. That constructor
 * fills the fields, records the timestamp's presence in bitField0_, and freezes the list. The
 * message is valid only when the timestamp is present and every list entry is itself valid, and
 * that answer is cached. Serialization walks the same fields in field-number order, reuses a
 * memoized byte size, and re-emits any unrecognized fields kept from parsing.
 */
package appdynamics.pb;

public final class AppAgentConfigRequest$BTConfigurations extends
    com.google.protobuf.GeneratedMessage
    implements AppAgentConfigRequest$BTConfigurationsOrBuilder {
  /**
   * Keeps the unknown fields the builder has accumulated, so they survive into the built message.
   */
  AppAgentConfigRequest$BTConfigurations(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * The flag argument is ignored; the constructor only skips initFields so the static block can
   * call it once for the shared default instance.
   */
  private AppAgentConfigRequest$BTConfigurations(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

  /**
   * Shared empty message: no presence bits set, timestamp zero, empty list.
   */
  private static final AppAgentConfigRequest$BTConfigurations defaultInstance;
  public static AppAgentConfigRequest$BTConfigurations getDefaultInstance() {
    return defaultInstance;
  }

  public AppAgentConfigRequest$BTConfigurations getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final com.google.protobuf.UnknownFieldSet unknownFields;
  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  private AppAgentConfigRequest$BTConfigurations(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Defaults are set first so an absent field still reads as zero or an empty list.
    initFields();
    // Local bit 0x1 records whether configurations_ has already been replaced by a private
    // ArrayList, so the list is created once and the immutable empty list from initFields is never
    // appended to.
    int mutable_bitField0_ = 0;
    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag packs the field number and wire type as (field << 3) | type; a tag of 0 means end
        // of input.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Fields this message does not know are kept in unknownFields; a false return (an
            // end-group tag) stops the loop.
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 8 is field 1 with wire type 0 (varint): 1 << 3 | 0. If the field occurs again, the
          // later value overwrites the earlier one.
          case 8: {
            bitField0_ |= 0x00000001;
            timestamp_ = input.readInt64();
            break;
          }
          // Tag 18 is field 2 with wire type 2 (length-delimited): 2 << 3 | 2. Each occurrence
          // appends one parsed entry, keeping wire order.
          case 18: {
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
              configurations_ = new java.util.ArrayList<com.fenvetra.config.BTConfiguration2>();
              mutable_bitField0_ |= 0x00000001;
            }
            configurations_.add(input.readMessage(com.fenvetra.config.BTConfiguration2.PARSER, extensionRegistry));
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // The partially filled message is attached so callers can recover what was read before the
      // error.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so even a partial message exposes an unmodifiable
      // list and a built unknown-field set.
      if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
        configurations_ = java.util.Collections.unmodifiableList(configurations_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return AppAgentConfigRequest.internal_static_appdynamics_pb_BTConfigurations_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return AppAgentConfigRequest.internal_static_appdynamics_pb_BTConfigurations_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            AppAgentConfigRequest$BTConfigurations.class, AppAgentConfigRequest$BTConfigurations$Builder.class);
  }

  /**
   * parsePartialFrom does not check the required timestamp; the parseFrom helpers inherited from
   * AbstractParser do, and reject a message that lacks it.
   */
  public static com.google.protobuf.Parser<AppAgentConfigRequest$BTConfigurations> PARSER =
      new com.google.protobuf.AbstractParser<AppAgentConfigRequest$BTConfigurations>() {
    public AppAgentConfigRequest$BTConfigurations parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new AppAgentConfigRequest$BTConfigurations(input, extensionRegistry);
    }
  };

  @java.lang.Override
  public com.google.protobuf.Parser<AppAgentConfigRequest$BTConfigurations> getParserForType() {
    return PARSER;
  }

  /**
   * Bit 0x1 marks the timestamp as present; the list needs no bit because an empty list means
   * absent.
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

  public static final int CONFIGURATIONS_FIELD_NUMBER = 2;
  java.util.List<com.fenvetra.config.BTConfiguration2> configurations_;
  /**
   * Returns the stored list itself, which is unmodifiable after parsing; for the default instance
   * it is the immutable empty list.
   */
  public java.util.List<com.fenvetra.config.BTConfiguration2> getConfigurationsList() {
    return configurations_;
  }
  /**
   * Same list as getConfigurationsList, widened to the read-interface element type.
   */
  public java.util.List<? extends com.fenvetra.config.BTConfigurationOrBuilder>
      getConfigurationsOrBuilderList() {
    return configurations_;
  }
  public int getConfigurationsCount() {
    return configurations_.size();
  }
  /**
   * Throws IndexOutOfBoundsException for an index outside 0 to count-1.
   */
  public com.fenvetra.config.BTConfiguration2 getConfigurations(int index) {
    return configurations_.get(index);
  }
  public com.fenvetra.config.BTConfigurationOrBuilder getConfigurationsOrBuilder(
      int index) {
    return configurations_.get(index);
  }

  private void initFields() {
    timestamp_ = 0L;
    configurations_ = java.util.Collections.emptyList();
  }
  /**
   * Cache for isInitialized: -1 means not yet computed, 0 means false, 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // The timestamp is mandatory; a message without it is invalid even when the list is empty.
    if (!hasTimestamp()) {
      memoizedIsInitialized = 0;
      return false;
    }
    // Each nested entry must itself be valid; the first invalid entry decides the result.
    for (int i = 0; i < getConfigurationsCount(); i++) {
      if (!getConfigurations(i).isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Computing the size first fills the memoized sizes that this message and its nested entries
    // read when writing length prefixes.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeInt64(1, timestamp_);
    }
    // Entries are written one by one under field 2 in list order; an empty list writes nothing.
    for (int i = 0; i < configurations_.size(); i++) {
      output.writeMessage(2, configurations_.get(i));
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * -1 means the size has not been computed yet.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // Example: a timestamp of 5 costs 1 tag byte plus 1 varint byte, 2 in all; a negative
      // timestamp is sign-extended and takes a 10-byte varint.
      size += com.google.protobuf.CodedOutputStream
        .computeInt64Size(1, timestamp_);
    }
    for (int i = 0; i < configurations_.size(); i++) {
      // Each entry adds its tag, a length prefix and its own serialized size.
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(2, configurations_.get(i));
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  /**
   * Java serialization is routed through the superclass's replacement form.
   */
  @java.lang.Override
  protected java.lang.Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  /**
   * Every parseFrom overload delegates to PARSER and throws InvalidProtocolBufferException when
   * the bytes are malformed or the timestamp is missing.
   */
  public static AppAgentConfigRequest$BTConfigurations parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static AppAgentConfigRequest$BTConfigurations parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static AppAgentConfigRequest$BTConfigurations parseFrom(
      byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static AppAgentConfigRequest$BTConfigurations parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static AppAgentConfigRequest$BTConfigurations parseFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static AppAgentConfigRequest$BTConfigurations parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then exactly that many bytes, so several messages can share
   * one stream.
   */
  public static AppAgentConfigRequest$BTConfigurations parseDelimitedFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static AppAgentConfigRequest$BTConfigurations parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static AppAgentConfigRequest$BTConfigurations parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static AppAgentConfigRequest$BTConfigurations parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static AppAgentConfigRequest$BTConfigurations$Builder newBuilder() { return AppAgentConfigRequest$BTConfigurations$Builder.create(); }
  public AppAgentConfigRequest$BTConfigurations$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Starts from an empty builder and merges the prototype in, so toBuilder yields an editable copy
   * of this message.
   */
  public static AppAgentConfigRequest$BTConfigurations$Builder newBuilder(AppAgentConfigRequest$BTConfigurations prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public AppAgentConfigRequest$BTConfigurations$Builder toBuilder() { return newBuilder(this); }

  /**
   * The builder is linked to a parent so its edits can notify an enclosing builder.
   */
  @java.lang.Override
  protected AppAgentConfigRequest$BTConfigurations$Builder newBuilderForType(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    return new AppAgentConfigRequest$BTConfigurations$Builder(parent);
  }

  /**
   * Both this method and hasFieldBuilderSupport report the superclass's alwaysUseFieldBuilders
   * flag.
   */
  static boolean isBuilderInitForced() {
    return alwaysUseFieldBuilders;
  }

  static boolean hasFieldBuilderSupport() {
    return alwaysUseFieldBuilders;
  }

  /**
   * Package-private accessors that read or overwrite fields directly; setBitField0 replaces all
   * presence bits at once, so any caller must keep bits and values in step.
   */
  static java.util.List<com.fenvetra.config.BTConfiguration2> getConfigurationsField(AppAgentConfigRequest$BTConfigurations message) {
    return message.configurations_;
  }

  static java.util.List<com.fenvetra.config.BTConfiguration2> setConfigurationsField(AppAgentConfigRequest$BTConfigurations message, java.util.List<com.fenvetra.config.BTConfiguration2> value) {
    message.configurations_ = value;
    return value;
  }

  static long setTimestampField(AppAgentConfigRequest$BTConfigurations message, long value) {
    message.timestamp_ = value;
    return value;
  }

  static int setBitField0(AppAgentConfigRequest$BTConfigurations message, int value) {
    message.bitField0_ = value;
    return value;
  }

  static {
    // Built without initFields and then initialized once, before any getDefaultInstance call can
    // return it.
    defaultInstance = new AppAgentConfigRequest$BTConfigurations(true);
    defaultInstance.initFields();
  }
}
