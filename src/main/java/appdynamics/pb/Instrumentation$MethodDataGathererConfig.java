/*
 * Holds an immutable protobuf message with an int64 id (field 1), an
 * Instrumentation$InstrumentationProbe (field 2) and a repeated list of
 * Instrumentation$MethodDataToCollect entries (field 3). Bytes enter through PARSER, which runs
 * the private stream constructor. That constructor fills the fields, sets presence bits in
 * bitField0_ and freezes the list. Builders create instances through the package-private
 * constructor, which takes over the builder's unknown fields. writeTo and getSerializedSize walk
 * the same fields in field-number order. Both of them, and isInitialized, cache their results
 * because an instance does not change after construction.
 */
package appdynamics.pb;

public final class Instrumentation$MethodDataGathererConfig extends
    com.google.protobuf.GeneratedMessage
    implements Instrumentation$MethodDataGathererConfigOrBuilder {
  Instrumentation$MethodDataGathererConfig(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Used only for the shared default instance; the fields stay unset until the static block calls
   * initFields.
   */
  private Instrumentation$MethodDataGathererConfig(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

  /**
   * Assigned once in the static block at the end of the class, so every call returns the same
   * object.
   */
  private static final Instrumentation$MethodDataGathererConfig defaultInstance;
  public static Instrumentation$MethodDataGathererConfig getDefaultInstance() {
    return defaultInstance;
  }

  public Instrumentation$MethodDataGathererConfig getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final com.google.protobuf.UnknownFieldSet unknownFields;
  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tags until the input ends (tag 0) or parseUnknownField reports an end-group tag, so
   * fields may arrive in any order and may repeat. initFields runs first so that absent fields
   * hold their defaults rather than null.
   */
  private Instrumentation$MethodDataGathererConfig(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    initFields();
    // Local bit 0x1 records whether this parse has already replaced methodDataToCollect_ with a
    // fresh ArrayList. The shared empty list from initFields must not be added to.
    int mutable_bitField0_ = 0;
    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag is the field number shifted left by three bits, OR'd with the wire type, so each
        // case below matches one field in one encoding.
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
          // Tag 8 is field 1 (1 << 3) with wire type 0, a varint; a later occurrence overwrites
          // the earlier id.
          case 8: {
            bitField0_ |= 0x00000001;
            id_ = input.readInt64();
            break;
          }
          // Tag 18 is field 2 (2 << 3 | 2, length-delimited). If a probe was already read, the new
          // one is merged into it rather than replacing it, as protobuf does when a singular
          // message field repeats.
          case 18: {
            Instrumentation$InstrumentationProbe$Builder subBuilder = null;
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
              subBuilder = probe_.toBuilder();
            }
            probe_ = input.readMessage(Instrumentation$InstrumentationProbe.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(probe_);
              probe_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000002;
            break;
          }
          // Tag 26 is field 3 (3 << 3 | 2). Each occurrence appends one entry, so three such
          // records give a list of three in stream order.
          case 26: {
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
              methodDataToCollect_ = new java.util.ArrayList<Instrumentation$MethodDataToCollect>();
              mutable_bitField0_ |= 0x00000001;
            }
            methodDataToCollect_.add(input.readMessage(Instrumentation$MethodDataToCollect.PARSER, extensionRegistry));
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // The partly filled message rides on the exception so that a builder's mergeFrom can keep
      // the fields read before the error. Any other IOException is wrapped the same way.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on failure too, so the list is frozen and the unknown fields are built before the
      // message can escape through the exception.
      if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
        methodDataToCollect_ = java.util.Collections.unmodifiableList(methodDataToCollect_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return Instrumentation.internal_static_appdynamics_pb_MethodDataGathererConfig_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Instrumentation.internal_static_appdynamics_pb_MethodDataGathererConfig_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Instrumentation$MethodDataGathererConfig.class, Instrumentation$MethodDataGathererConfig$Builder.class);
  }

  /**
   * Each parse creates a new message through the stream constructor. AbstractParser's parseFrom
   * methods add the initialization check on top of parsePartialFrom.
   */
  public static com.google.protobuf.Parser<Instrumentation$MethodDataGathererConfig> PARSER =
      new com.google.protobuf.AbstractParser<Instrumentation$MethodDataGathererConfig>() {
    public Instrumentation$MethodDataGathererConfig parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new Instrumentation$MethodDataGathererConfig(input, extensionRegistry);
    }
  };

  @java.lang.Override
  public com.google.protobuf.Parser<Instrumentation$MethodDataGathererConfig> getParserForType() {
    return PARSER;
  }

  /**
   * Presence bits: 0x1 marks id as set and 0x2 marks probe as set. The list needs no bit, because
   * its size shows whether it is empty.
   */
  int bitField0_;
  public static final int ID_FIELD_NUMBER = 1;
  long id_;
  public boolean hasId() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public long getId() {
    return id_;
  }

  public static final int PROBE_FIELD_NUMBER = 2;
  Instrumentation$InstrumentationProbe probe_;
  public boolean hasProbe() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * Returns the default probe, not null, when hasProbe is false, so callers need hasProbe to tell
   * an absent probe from an empty one.
   */
  public Instrumentation$InstrumentationProbe getProbe() {
    return probe_;
  }
  public Instrumentation$InstrumentationProbeOrBuilder getProbeOrBuilder() {
    return probe_;
  }

  public static final int METHOD_DATA_TO_COLLECT_FIELD_NUMBER = 3;
  java.util.List<Instrumentation$MethodDataToCollect> methodDataToCollect_;
  public java.util.List<Instrumentation$MethodDataToCollect> getMethodDataToCollectList() {
    return methodDataToCollect_;
  }
  public java.util.List<? extends Instrumentation$MethodDataToCollectOrBuilder>
      getMethodDataToCollectOrBuilderList() {
    return methodDataToCollect_;
  }
  public int getMethodDataToCollectCount() {
    return methodDataToCollect_.size();
  }
  public Instrumentation$MethodDataToCollect getMethodDataToCollect(int index) {
    return methodDataToCollect_.get(index);
  }
  public Instrumentation$MethodDataToCollectOrBuilder getMethodDataToCollectOrBuilder(
      int index) {
    return methodDataToCollect_.get(index);
  }

  private void initFields() {
    id_ = 0L;
    probe_ = Instrumentation$InstrumentationProbe.getDefaultInstance();
    methodDataToCollect_ = java.util.Collections.emptyList();
  }
  /**
   * -1 means not yet computed, 0 false and 1 true; the message is immutable, so the first answer
   * stays valid.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * No field here is required, so the result depends only on the probe, when present, and on each
   * list entry being initialized. An absent probe and an empty list give true.
   */
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    if (hasProbe()) {
      if (!getProbe().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    for (int i = 0; i < getMethodDataToCollectCount(); i++) {
      if (!getMethodDataToCollect(i).isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Computes and caches sizes down through the nested messages first, so writeMessage can take
    // each length prefix from the cached values.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeInt64(1, id_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeMessage(2, probe_);
    }
    for (int i = 0; i < methodDataToCollect_.size(); i++) {
      output.writeMessage(3, methodDataToCollect_.get(i));
    }
    getUnknownFields().writeTo(output);
  }

  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    // Example: with only id = 5 set, the id adds one tag byte plus one varint byte, 2 in total,
    // before unknown fields are added.
    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt64Size(1, id_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(2, probe_);
    }
    for (int i = 0; i < methodDataToCollect_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(3, methodDataToCollect_.get(i));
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

  /**
   * Every parse entry point delegates to PARSER. The parseFrom forms throw
   * InvalidProtocolBufferException when the result is not initialized. parseDelimitedFrom first
   * reads a varint length prefix and returns null when the stream is already at its end.
   */
  public static Instrumentation$MethodDataGathererConfig parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Instrumentation$MethodDataGathererConfig parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Instrumentation$MethodDataGathererConfig parseFrom(
      byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Instrumentation$MethodDataGathererConfig parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Instrumentation$MethodDataGathererConfig parseFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static Instrumentation$MethodDataGathererConfig parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  public static Instrumentation$MethodDataGathererConfig parseDelimitedFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static Instrumentation$MethodDataGathererConfig parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static Instrumentation$MethodDataGathererConfig parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static Instrumentation$MethodDataGathererConfig parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static Instrumentation$MethodDataGathererConfig$Builder newBuilder() { return Instrumentation$MethodDataGathererConfig$Builder.create(); }
  public Instrumentation$MethodDataGathererConfig$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Copies the prototype into a fresh builder through mergeFrom, so changes to the returned
   * builder do not affect the prototype.
   */
  public static Instrumentation$MethodDataGathererConfig$Builder newBuilder(Instrumentation$MethodDataGathererConfig prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public Instrumentation$MethodDataGathererConfig$Builder toBuilder() { return newBuilder(this); }

  @java.lang.Override
  protected Instrumentation$MethodDataGathererConfig$Builder newBuilderForType(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    return new Instrumentation$MethodDataGathererConfig$Builder(parent);
  }

  static boolean useFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  static {
    // The noInit constructor leaves the fields unset, so initFields must run here before any
    // caller can see the default instance.
    defaultInstance = new Instrumentation$MethodDataGathererConfig(true);
    defaultInstance.initFields();
  }
}
