/*
 * Holds an immutable protocol buffer message with a required nested BTInfo, a required int64 id
 * and a repeated int64 list of data gatherer IDs, and converts it to and from the binary wire
 * format. Parsing runs through the static PARSER, which calls the private stream constructor; that
 * constructor fills the fields, sets presence bits in bitField0_ and makes the list read-only.
 * getSerializedSize and writeTo read the same presence bits, so a singular field is counted and
 * written only when its bit is set. The static _access methods and package-private setters let
 * other classes in the package assign the private fields after construction.
 */
package appdynamics.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PHPAgentProtobufs$RegisteredBT extends
    GeneratedMessage
    implements PHPAgentProtobufs$RegisteredBTOrBuilder {
  /**
   * Keeps the builder's unknown fields so they are written back out on serialization; this
   * constructor sets no field values itself, so they hold Java defaults until assigned through the
   * static accessors or setters below.
   */
  PHPAgentProtobufs$RegisteredBT(GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Called only from the static block to make the default instance; it starts with an empty
   * unknown field set.
   */
  private PHPAgentProtobufs$RegisteredBT(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  private static final PHPAgentProtobufs$RegisteredBT defaultInstance;
  public static PHPAgentProtobufs$RegisteredBT getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public PHPAgentProtobufs$RegisteredBT getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tags until tag 0 (end of input) or until parseUnknownField returns false on an end-group
   * tag; each tag is (field number << 3) | wire type.
   */
  private PHPAgentProtobufs$RegisteredBT(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // The shared flag is read once here; when it is set, the loop below stops after handling a
    // single tag.
    boolean skipLoop_ = PHPAgentProtobufs.skipLoop;
    initFields();
    // Records whether this parse allocated a list for field 3, so the finally block wraps only a
    // list it created.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Unrecognised tags are kept in unknownFields rather than dropped, so they survive being
          // written out again.
          default: {
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 10 is field 1 with wire type 2. If btInfo was already read, the new bytes are
          // merged into the earlier value instead of replacing it.
          case 10: {
            PHPAgentProtobufs$BTInfo$Builder subBuilder = null;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
              subBuilder = btInfo_.toBuilder();
            }
            btInfo_ = input.readMessage(PHPAgentProtobufs$BTInfo.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(btInfo_);
              btInfo_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000001;
            break;
          }
          // Tag 16 is field 2 as a varint; a later occurrence overwrites an earlier one.
          case 16: {
            bitField0_ |= 0x00000002;
            id_ = input.readInt64();
            break;
          }
          // Tag 24 is field 3 unpacked, one varint per element; on first use a mutable list
          // replaces the empty list set by initFields.
          case 24: {
            if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
              dataGathererIDs_ = new ArrayList<java.lang.Long>();
              mutable_bitField0_ |= 0x00000004;
            }
            dataGathererIDs_.add(input.readInt64());
            break;
          }
          // Tag 26 is field 3 packed: a length prefix, then back-to-back varints. pushLimit
          // confines reading to that length, so a length of 3 covering 01 AC 02 yields IDs 1 and
          // 300, and popLimit restores the outer bound.
          case 26: {
int length = input.readRawVarint32();
int limit = input.pushLimit(length);
// An empty packed run allocates no list, leaving the empty default in place.
if (!((mutable_bitField0_ & 0x00000004) == 0x00000004) && input.getBytesUntilLimit() > 0) {
dataGathererIDs_ = new ArrayList<java.lang.Long>();
mutable_bitField0_ |= 0x00000004;
}
while (input.getBytesUntilLimit() > 0) {
              dataGathererIDs_.add(input.readInt64());
	if (PHPAgentProtobufs.skipLoop) break;
}
input.popLimit(limit);
            break;
          }
        }
        if (skipLoop_) break;
      }
    } catch (InvalidProtocolBufferException e) {
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
        dataGathererIDs_ = Collections.unmodifiableList(dataGathererIDs_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return PHPAgentProtobufs._access$13600();
  }

  /**
   * The accessor table comes from the outer class and is set up on first reflective access.
   */
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return PHPAgentProtobufs._access$13700()
        .ensureFieldAccessorsInitialized(
            PHPAgentProtobufs$RegisteredBT.class, PHPAgentProtobufs$RegisteredBT$Builder.class);
  }

  /**
   * Every parseFrom and parseDelimitedFrom overload below goes through this parser, which
   * delegates to the stream constructor.
   */
  public static Parser<PHPAgentProtobufs$RegisteredBT> PARSER =
      new AbstractParser<PHPAgentProtobufs$RegisteredBT>() {
    public PHPAgentProtobufs$RegisteredBT parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new PHPAgentProtobufs$RegisteredBT(input, extensionRegistry);
    }
  };

  @Override
  public Parser<PHPAgentProtobufs$RegisteredBT> getParserForType() {
    return PARSER;
  }

  /**
   * Presence bits: 0x1 for btInfo, 0x2 for id. The repeated list has no bit; an empty list means
   * no elements.
   */
  private int bitField0_;
  // required BTInfo btInfo = 1;
  public static final int BTINFO_FIELD_NUMBER = 1;
  private PHPAgentProtobufs$BTInfo btInfo_;
  public boolean hasBtInfo() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public PHPAgentProtobufs$BTInfo getBtInfo() {
    return btInfo_;
  }
  public PHPAgentProtobufs$BTInfoOrBuilder getBtInfoOrBuilder() {
    return btInfo_;
  }

  // required int64 id = 2;
  public static final int ID_FIELD_NUMBER = 2;
  private long id_;
  public boolean hasId() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public long getId() {
    return id_;
  }

  // repeated int64 dataGathererIDs = 3;
  public static final int DATAGATHERERIDS_FIELD_NUMBER = 3;
  private List<java.lang.Long> dataGathererIDs_;
  public List<java.lang.Long>
      getDataGathererIDsList() {
    return dataGathererIDs_;
  }
  public int getDataGathererIDsCount() {
    return dataGathererIDs_.size();
  }
  public long getDataGathererIDs(int index) {
    return dataGathererIDs_.get(index);
  }

  /**
   * Defaults are set before parsing: the default BTInfo, 0 and an empty list, so getters return a
   * value even for absent fields.
   */
  private void initFields() {
    btInfo_ = PHPAgentProtobufs$BTInfo.getDefaultInstance();
    id_ = 0L;
    dataGathererIDs_ = Collections.emptyList();
  }
  /**
   * Cached result: -1 not computed yet, 0 incomplete, 1 complete.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // Both required fields must be present and the nested BTInfo must itself be complete; the list
    // may be empty.
    if (!hasBtInfo()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasId()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!getBtInfo().isInitialized()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    boolean skipLoop_ = PHPAgentProtobufs.skipLoop;
    // Called for its side effect of filling the memoized sizes, including btInfo_'s, which
    // writeMessage uses for the length prefix.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeMessage(1, btInfo_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeInt64(2, id_);
    }
    // Elements are written unpacked, each with its own tag 24, matching the one tag byte per
    // element counted in getSerializedSize.
    for (int i = 0; i < dataGathererIDs_.size(); i++) {
      output.writeInt64(3, dataGathererIDs_.get(i));
	if (skipLoop_) break;
    }
    // Unknown fields go last, after all known fields.
    getUnknownFields().writeTo(output);
  }

  private int memoizedSerializedSize = -1;
  /**
   * Sums tag plus payload for each present field and caches the total; -1 means not computed yet.
   */
  public int getSerializedSize() {
    boolean skipLoop_ = PHPAgentProtobufs.skipLoop;
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeMessageSize(1, btInfo_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeInt64Size(2, id_);
    }
    {
      int dataSize = 0;
      for (int i = 0; i < dataGathererIDs_.size(); i++) {
        dataSize += CodedOutputStream
          .computeInt64SizeNoTag(dataGathererIDs_.get(i));
	if (skipLoop_) break;
      }
      size += dataSize;
      // One tag byte per element, since tag 24 fits in one varint byte. For IDs 1 and 300 the
      // payloads take 1 + 2 bytes and the tags add 2, giving 5; a negative ID takes 10 payload
      // bytes.
      size += 1 * getDataGathererIDsList().size();
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @Override
  protected java.lang.Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static PHPAgentProtobufs$RegisteredBT parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static PHPAgentProtobufs$RegisteredBT parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static PHPAgentProtobufs$RegisteredBT parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static PHPAgentProtobufs$RegisteredBT parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static PHPAgentProtobufs$RegisteredBT parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static PHPAgentProtobufs$RegisteredBT parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  public static PHPAgentProtobufs$RegisteredBT parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static PHPAgentProtobufs$RegisteredBT parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static PHPAgentProtobufs$RegisteredBT parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static PHPAgentProtobufs$RegisteredBT parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static PHPAgentProtobufs$RegisteredBT$Builder newBuilder() { return PHPAgentProtobufs$RegisteredBT$Builder._access$13900(); }
  @Override
  public PHPAgentProtobufs$RegisteredBT$Builder newBuilderForType() { return newBuilder(); }
  public static PHPAgentProtobufs$RegisteredBT$Builder newBuilder(PHPAgentProtobufs$RegisteredBT prototype) {
    // Starts from an empty builder and merges the prototype's fields into it; toBuilder applies
    // this to the current message.
    return newBuilder().mergeFrom(prototype);
  }
  @Override
  public PHPAgentProtobufs$RegisteredBT$Builder toBuilder() { return newBuilder(this); }

  @Override
  protected PHPAgentProtobufs$RegisteredBT$Builder newBuilderForType(
      BuilderParent parent) {
    return new PHPAgentProtobufs$RegisteredBT$Builder(parent, null);
  }

  PHPAgentProtobufs$RegisteredBT(CodedInputStream input, ExtensionRegistryLite extensionRegistry, PHPAgentProtobufs$1 o)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }

  static boolean _access$14100() {
    return alwaysUseFieldBuilders;
  }

  PHPAgentProtobufs$RegisteredBT(GeneratedMessage.Builder builder, PHPAgentProtobufs$1 o) {
    this(builder);
  }

  /**
   * These static accessors assign private fields directly and return the value assigned; they do
   * not touch presence bits, which are assigned separately through _access$14602.
   */
  static PHPAgentProtobufs$BTInfo _access$14302(PHPAgentProtobufs$RegisteredBT message, PHPAgentProtobufs$BTInfo btInfo) {
    message.btInfo_ = btInfo;
    return btInfo;
  }

  static long _access$14402(PHPAgentProtobufs$RegisteredBT message, long id) {
    message.id_ = id;
    return id;
  }

  static List _access$14502(PHPAgentProtobufs$RegisteredBT message, List dataGathererIDs) {
    message.dataGathererIDs_ = dataGathererIDs;
    return dataGathererIDs;
  }

  static int _access$14602(PHPAgentProtobufs$RegisteredBT message, int bitField0) {
    message.bitField0_ = bitField0;
    return bitField0;
  }

  /**
   * Returns the stored list itself, not a copy.
   */
  static List _access$14500(PHPAgentProtobufs$RegisteredBT message) {
    return message.dataGathererIDs_;
  }

  static {
    // The default instance is built without parsing and has no presence bits set, so hasBtInfo and
    // hasId are false and isInitialized returns false for it.
    defaultInstance = new PHPAgentProtobufs$RegisteredBT(true);
    defaultInstance.initFields();
  }

    static boolean getAlwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

  /**
   * These package-private setters write fields without changing bitField0_ or clearing the
   * memoized size and initialization results.
   */
  void setBtInfoField(PHPAgentProtobufs$BTInfo value) {
    this.btInfo_ = value;
  }

  void setIdField(long value) {
    this.id_ = value;
  }

  void setDataGathererIDsField(List<java.lang.Long> value) {
    this.dataGathererIDs_ = value;
  }

  void setBitField0Field(int value) {
    this.bitField0_ = value;
  }

  List<java.lang.Long> getDataGathererIDsField() {
    return this.dataGathererIDs_;
  }
}
