/*
 * Immutable StringMatchCondition message: an optional match type, a repeated list of match strings
 * and an optional negation flag. Instances come from the builder's buildPartial, from the private
 * parsing constructor behind PARSER, or as the shared default instance made in the static block.
 * The parsing constructor reads wire tags field by field and keeps unrecognised data in
 * unknownFields, and writeTo and getSerializedSize write the same fields back, unknown fields
 * included. Presence bits decide whether the two optional fields are written; the list is written
 * element by element.
 */
package appdynamics.pb;

public final class Common$StringMatchCondition extends
    com.google.protobuf.GeneratedMessage
    implements Common$StringMatchConditionOrBuilder {
  /**
   * Takes unknown fields from the builder; the builder's buildPartial then fills in the field
   * values and presence bits.
   */
  Common$StringMatchCondition(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Used by the static block for the default instance; its fields stay unset until initFields runs
   * there.
   */
  private Common$StringMatchCondition(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

  /**
   * Shared all-default instance; the builder's mergeFrom compares against it by identity to skip
   * work.
   */
  private static final Common$StringMatchCondition defaultInstance;
  public static Common$StringMatchCondition getDefaultInstance() {
    return defaultInstance;
  }

  public Common$StringMatchCondition getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final com.google.protobuf.UnknownFieldSet unknownFields;
  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Starts from defaults, then reads tags until end of input (tag 0) or an end-group tag, which
   * parseUnknownField reports by returning false. A tag is the field number shifted left 3 bits
   * plus the wire type: 8 is field 1 as varint, 18 is field 2 length-delimited, 24 is field 3 as
   * varint.
   */
  private Common$StringMatchCondition(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    initFields();
    // Local bit 0x1 tells whether matchStrings_ has been replaced with a fresh editable list
    // during this parse; it is separate from the presence bits.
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
          // Any other tag, unknown field numbers included, is kept in unknownFields; placing
          // default first does not change how the switch matches.
          default: {
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 8: {
            int rawValue = input.readEnum();
            // A number outside 0 to 6 gives null and is then kept as unknown varint field 1
            // instead of being dropped, with hasType staying false. Example: raw value 9 leaves
            // type_ at EQUALS and is written back unchanged by writeTo.
            Common$StringMatchCondition$Type value = Common$StringMatchCondition$Type.valueOf(rawValue);
            if (value == null) {
              unknownFields.mergeVarintField(1, rawValue);
            } else {
              bitField0_ |= 0x00000001;
              type_ = value;
            }
            break;
          }
          case 18: {
            // The first element replaces the shared empty default with a new editable list; later
            // tag-18 entries append in wire order.
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
              matchStrings_ = new com.google.protobuf.LazyStringArrayList();
              mutable_bitField0_ |= 0x00000001;
            }
            // readBytes keeps the raw bytes; the lazy list turns them into a String on first read.
            matchStrings_.add(input.readBytes());
            break;
          }
          case 24: {
            bitField0_ |= 0x00000002;
            isNot_ = input.readBool();
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Attaches what was parsed so far, so a caller such as the builder's mergeFrom can still
      // merge it.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Other I/O errors are rewrapped so the parse methods report a single exception type, again
      // carrying the partial message.
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike: the list is frozen read-only and unknown fields are
      // built, so even an unfinished message handed out with an exception doesn't change
      // afterwards.
      if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
        matchStrings_ = new com.google.protobuf.UnmodifiableLazyStringList(matchStrings_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return Common.internal_static_appdynamics_pb_StringMatchCondition_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Common.internal_static_appdynamics_pb_StringMatchCondition_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Common$StringMatchCondition.class, Common$StringMatchCondition$Builder.class);
  }

  /**
   * Every static parseFrom and parseDelimitedFrom below goes through this parser, which calls the
   * private constructor.
   */
  public static com.google.protobuf.Parser<Common$StringMatchCondition> PARSER =
      new com.google.protobuf.AbstractParser<Common$StringMatchCondition>() {
    public Common$StringMatchCondition parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new Common$StringMatchCondition(input, extensionRegistry);
    }
  };

  @java.lang.Override
  public com.google.protobuf.Parser<Common$StringMatchCondition> getParserForType() {
    return PARSER;
  }

  /**
   * Message presence bits: 0x1 for type, 0x2 for isNot. The list has no bit; it is written
   * whenever it is non-empty.
   */
  int bitField0_;
  public static final int TYPE_FIELD_NUMBER = 1;
  Common$StringMatchCondition$Type type_;
  public boolean hasType() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public Common$StringMatchCondition$Type getType() {
    return type_;
  }

  public static final int MATCH_STRINGS_FIELD_NUMBER = 2;
  com.google.protobuf.LazyStringList matchStrings_;
  public java.util.List<String>
      getMatchStringsList() {
    // Returned directly without a wrapper; after parsing or building it is either the read-only
    // wrapped list or the shared empty default.
    return matchStrings_;
  }
  public int getMatchStringsCount() {
    return matchStrings_.size();
  }
  public String getMatchStrings(int index) {
    return matchStrings_.get(index);
  }
  public com.google.protobuf.ByteString
      getMatchStringsBytes(int index) {
    return matchStrings_.getByteString(index);
  }

  public static final int IS_NOT_FIELD_NUMBER = 3;
  boolean isNot_;
  public boolean hasIsNot() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public boolean getIsNot() {
    return isNot_;
  }

  /**
   * Sets the defaults used before parsing and by the default instance, so an unset field reads as
   * EQUALS, an empty list or false.
   */
  private void initFields() {
    type_ = Common$StringMatchCondition$Type.EQUALS;
    matchStrings_ = com.google.protobuf.LazyStringArrayList.EMPTY;
    isNot_ = false;
  }
  /**
   * -1 means not yet checked, 1 true, 0 false; with no required fields the answer is always true
   * and simply cached.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Fills the size cache before any bytes are written.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeEnum(1, type_.getNumber());
    }
    // Each element is written as its own tag-2 length-delimited entry; an empty list writes
    // nothing.
    for (int i = 0; i < matchStrings_.size(); i++) {
      output.writeBytes(2, matchStrings_.getByteString(i));
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeBool(3, isNot_);
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * -1 means not yet computed; the cached value stays valid because fields aren't changed once
   * build or parse has finished.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(1, type_.getNumber());
    }
    {
      int dataSize = 0;
      for (int i = 0; i < matchStrings_.size(); i++) {
        dataSize += com.google.protobuf.CodedOutputStream
          .computeBytesSizeNoTag(matchStrings_.getByteString(i));
      }
      size += dataSize;
      // Adds one tag byte per element, since tag 18 fits in a single varint byte. Example: type
      // CONTAINS, matchStrings holding "ab", isNot set gives 2 bytes for the enum, 1 tag + 1
      // length + 2 data = 4 for the string, and 2 for the bool, 8 in total with no unknown fields.
      size += 1 * matchStrings_.size();
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(3, isNot_);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  /**
   * Delegates Java serialization to the base class's replacement object instead of writing these
   * fields directly.
   */
  @java.lang.Override
  protected java.lang.Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static Common$StringMatchCondition parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Common$StringMatchCondition parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Common$StringMatchCondition parseFrom(
      byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Common$StringMatchCondition parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Common$StringMatchCondition parseFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static Common$StringMatchCondition parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then that many bytes, so several messages can follow each
   * other on one stream; returns null if the stream is already at its end.
   */
  public static Common$StringMatchCondition parseDelimitedFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static Common$StringMatchCondition parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static Common$StringMatchCondition parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static Common$StringMatchCondition parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static Common$StringMatchCondition$Builder newBuilder() { return Common$StringMatchCondition$Builder.create(); }
  public Common$StringMatchCondition$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Builder pre-filled by merging prototype; merging the default instance leaves it at all
   * defaults.
   */
  public static Common$StringMatchCondition$Builder newBuilder(Common$StringMatchCondition prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public Common$StringMatchCondition$Builder toBuilder() { return newBuilder(this); }

  /**
   * Builder attached to a parent, so its edits propagate through onChanged.
   */
  @java.lang.Override
  protected Common$StringMatchCondition$Builder newBuilderForType(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    return new Common$StringMatchCondition$Builder(parent);
  }

  /**
   * Consulted by the builder's maybeForceBuilderInitialization.
   */
  static boolean useFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  static {
    // Runs at class load: the instance skips the parsing path and gets its defaults from
    // initFields, so getDefaultInstance always returns this one shared object.
    defaultInstance = new Common$StringMatchCondition(true);
    defaultInstance.initFields();
  }
}
