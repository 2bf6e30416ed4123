/*
 * Holds one definition record with three optional fields (a 64-bit id, a name and a nested
 * Instrumentation$InformationPoint) and converts it to and from the protobuf binary wire format.
 * Parsing enters through PARSER or the static parseFrom overloads, which call the stream
 * constructor. That constructor fills the fields and sets one bit of bitField0_ for each field it
 * sees. The has* methods, writeTo and getSerializedSize all read those same bits, so a field is
 * written only when its bit is set. The fields are not changed after construction, which is what
 * lets isInitialized and getSerializedSize cache their answers.
 */
package appdynamics.pb;

public final class AppAgentConfigRequest$InformationPointDefinition extends
    com.google.protobuf.GeneratedMessage
    implements AppAgentConfigRequest$InformationPointDefinitionOrBuilder {
  /**
   * Only the unknown fields are taken from the builder; id_, name_, infoPoint_ and bitField0_ are
   * left at Java defaults (0 and null) here, so a message made only through this constructor
   * reports every has* as false.
   */
  AppAgentConfigRequest$InformationPointDefinition(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * The flag is ignored; it only gives the default-instance path a signature that skips field
   * setup, leaving initFields to the static block at the end of the class.
   */
  private AppAgentConfigRequest$InformationPointDefinition(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

  /**
   * Shared empty message returned by both default-instance getters; it is built once in the static
   * block.
   */
  private static final AppAgentConfigRequest$InformationPointDefinition defaultInstance;
  public static AppAgentConfigRequest$InformationPointDefinition getDefaultInstance() {
    return defaultInstance;
  }

  public AppAgentConfigRequest$InformationPointDefinition getDefaultInstanceForType() {
    return defaultInstance;
  }

  /**
   * Fields whose tags this message does not recognise, kept so that writeTo emits them again
   * unchanged.
   */
  private final com.google.protobuf.UnknownFieldSet unknownFields;
  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tag/value pairs until the stream gives tag 0 (end of input) or parseUnknownField returns
   * false. Each tag packs field number and wire type as number*8+type: 8 is field 1 as a varint,
   * while 18 and 26 are fields 2 and 3, both length-delimited.
   */
  private AppAgentConfigRequest$InformationPointDefinition(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Sets defaults first, so a field absent from the input reads as 0, "" or the empty info point
    // rather than null.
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
          default: {
            // Unrecognised tags are collected in the unknown-field builder instead of being
            // dropped.
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 8: {
            bitField0_ |= 0x00000001;
            id_ = input.readInt64();
            break;
          }
          case 18: {
            bitField0_ |= 0x00000002;
            // The name is stored as raw bytes; getName converts it to a String only when asked.
            name_ = input.readBytes();
            break;
          }
          case 26: {
            Instrumentation$InformationPoint$Builder subBuilder = null;
            // If field 3 appears more than once, the later copy is merged into the earlier one
            // rather than replacing it, so two partial info points combine into one.
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
              subBuilder = infoPoint_.toBuilder();
            }
            infoPoint_ = input.readMessage(Instrumentation$InformationPoint.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(infoPoint_);
              infoPoint_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000004;
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Attaches the partly filled message to the exception, so a caller can see what was read
      // before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs even when parsing fails, so a partial message also carries the unknown fields read so
      // far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return AppAgentConfigRequest.internal_static_appdynamics_pb_InformationPointDefinition_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return AppAgentConfigRequest.internal_static_appdynamics_pb_InformationPointDefinition_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            AppAgentConfigRequest$InformationPointDefinition.class, AppAgentConfigRequest$InformationPointDefinition$Builder.class);
  }

  /**
   * One parser shared by every static parseFrom method; parsePartialFrom hands the stream to the
   * parsing constructor.
   */
  public static com.google.protobuf.Parser<AppAgentConfigRequest$InformationPointDefinition> PARSER =
      new com.google.protobuf.AbstractParser<AppAgentConfigRequest$InformationPointDefinition>() {
    public AppAgentConfigRequest$InformationPointDefinition parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new AppAgentConfigRequest$InformationPointDefinition(input, extensionRegistry);
    }
  };

  @java.lang.Override
  public com.google.protobuf.Parser<AppAgentConfigRequest$InformationPointDefinition> getParserForType() {
    return PARSER;
  }

  /**
   * One presence bit per field: 0x1 for id, 0x2 for name, 0x4 for infoPoint.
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

  public static final int NAME_FIELD_NUMBER = 2;
  /**
   * Holds either a String or a ByteString; each of the two name getters swaps it to the form it
   * last returned.
   */
  java.lang.Object name_;
  public boolean hasName() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public String getName() {
    java.lang.Object ref = name_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      // The decoded String replaces the bytes only when they are valid UTF-8, so malformed bytes
      // stay intact for re-serialising and are decoded again on each call.
      if (bs.isValidUtf8()) {
        name_ = s;
      }
      return s;
    }
  }
  public com.google.protobuf.ByteString
      getNameBytes() {
    java.lang.Object ref = name_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b =
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      // Caches the encoded bytes, so writeTo and getSerializedSize, which both call this method,
      // do not encode the name twice.
      name_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }


  public static final int INFO_POINT_FIELD_NUMBER = 3;
  Instrumentation$InformationPoint infoPoint_;
  public boolean hasInfoPoint() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public Instrumentation$InformationPoint getInfoPoint() {
    return infoPoint_;
  }
  public Instrumentation$InformationPointOrBuilder getInfoPointOrBuilder() {
    return infoPoint_;
  }

  private void initFields() {
    id_ = 0L;
    name_ = "";
    infoPoint_ = Instrumentation$InformationPoint.getDefaultInstance();
  }
  /**
   * -1 means not yet computed, 0 means false and 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // Only the nested info point is checked, and only when present; id and name never make this
    // message uninitialised.
    if (hasInfoPoint()) {
      if (!getInfoPoint().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Computes and caches the sizes first, including those of nested messages whose length
    // prefixes writeMessage needs.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeInt64(1, id_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeBytes(2, getNameBytes());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeMessage(3, infoPoint_);
    }
    // Unknown fields go last, after all known fields, in the order they were collected.
    getUnknownFields().writeTo(output);
  }

  /**
   * Cached byte count, -1 until first computed; caching holds only because the fields do not
   * change after construction.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // For example, id 5 costs one tag byte plus one varint byte, adding 2 to size.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt64Size(1, id_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += com.google.protobuf.CodedOutputStream
        .computeBytesSize(2, getNameBytes());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(3, infoPoint_);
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

  public static AppAgentConfigRequest$InformationPointDefinition parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static AppAgentConfigRequest$InformationPointDefinition parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static AppAgentConfigRequest$InformationPointDefinition parseFrom(
      byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static AppAgentConfigRequest$InformationPointDefinition parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static AppAgentConfigRequest$InformationPointDefinition parseFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static AppAgentConfigRequest$InformationPointDefinition parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  public static AppAgentConfigRequest$InformationPointDefinition parseDelimitedFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static AppAgentConfigRequest$InformationPointDefinition parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static AppAgentConfigRequest$InformationPointDefinition parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static AppAgentConfigRequest$InformationPointDefinition parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  /**
   * newBuilder(prototype) and toBuilder both start from this empty builder and then copy a
   * message's values into it with mergeFrom.
   */
  public static AppAgentConfigRequest$InformationPointDefinition$Builder newBuilder() { return AppAgentConfigRequest$InformationPointDefinition$Builder.create(); }
  public AppAgentConfigRequest$InformationPointDefinition$Builder newBuilderForType() { return newBuilder(); }
  public static AppAgentConfigRequest$InformationPointDefinition$Builder newBuilder(AppAgentConfigRequest$InformationPointDefinition prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public AppAgentConfigRequest$InformationPointDefinition$Builder toBuilder() { return newBuilder(this); }

  @java.lang.Override
  protected AppAgentConfigRequest$InformationPointDefinition$Builder newBuilderForType(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    return new AppAgentConfigRequest$InformationPointDefinition$Builder(parent);
  }

  /**
   * Reports the alwaysUseFieldBuilders flag inherited from GeneratedMessage.
   */
  static boolean useFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  static {
    // Built with the no-init constructor and then given defaults, so every field reads as its
    // default and no presence bit is set.
    defaultInstance = new AppAgentConfigRequest$InformationPointDefinition(true);
    defaultInstance.initFields();
  }
}
