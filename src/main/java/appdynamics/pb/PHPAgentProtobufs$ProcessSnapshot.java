/*
 * Holds one immutable process snapshot in protocol buffer form: a request ID, a timestamp, a
 * nested call graph, a process ID, a list of BT calls and a guid string. Instances come either
 * from a builder, which writes fields through the static assign and _access helpers, or from the
 * stream constructor that the parse methods reach. The bits of bitField0_ record which singular
 * fields were set, and serialization, size and initialization checks all consult them. The
 * serialized size is memoized and is computed before writeTo emits the set fields in field-number
 * order, followed by any unknown fields kept from parsing.
 */
package appdynamics.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Field values are fixed once construction ends, apart from guid_, which flips between its String
 * and ByteString forms as the two guid getters cache conversions.
 */
public  final class PHPAgentProtobufs$ProcessSnapshot extends
        GeneratedMessage
       implements PHPAgentProtobufs$ProcessSnapshotOrBuilder {
  // Use ProcessSnapshot.newBuilder() to construct.
  private PHPAgentProtobufs$ProcessSnapshot(GeneratedMessage.Builder<?> builder) {
    super(builder);
    // Keeping the builder's unknown fields lets fields it did not recognise survive a later
    // writeTo unchanged.
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Called only from the static block for the default instance; the flag is ignored and initFields
   * fills in the values afterwards.
   */
  private PHPAgentProtobufs$ProcessSnapshot(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  /**
   * Shared empty message whose fields hold the initFields defaults and whose presence bits are all
   * clear.
   */
  private static final PHPAgentProtobufs$ProcessSnapshot defaultInstance;
  public static PHPAgentProtobufs$ProcessSnapshot getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public PHPAgentProtobufs$ProcessSnapshot getDefaultInstanceForType() {
    return defaultInstance;
  }

  /**
   * Tags the parser did not recognise, kept so they are written back out by writeTo and counted by
   * getSerializedSize.
   */
  private final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }

  /**
   * Reads tags until tag 0 (end of input) or until parseUnknownField reports an end-group tag,
   * storing each recognised field and setting its presence bit. A tag is the field number shifted
   * left three bits plus the wire type, so 8 = (1 << 3) | 0 is the varint request ID and 26 = (3
   * << 3) | 2 is the length-delimited call graph.
   */
  private PHPAgentProtobufs$ProcessSnapshot(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {

    super();
    boolean loopOnce = PHPAgentProtobufs.loopOnce;
    // Defaults must be in place before reading, because any field absent from the input keeps its
    // initFields value.
    initFields();
    // Tracks whether btCalls_ has been swapped for a fresh mutable list during this parse; it is
    // separate from bitField0_, whose 0x10 bit means guid instead.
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
            if(!loopOnce)
            	break;
          default: {
            // Unrecognised tags are copied into unknownFields; a false return means an end-group
            // tag was read, which ends this message.
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
              if(!loopOnce)
              	  break;
            } else {
              break;
            }
          }
          case 8: {
            bitField0_ |= 0x00000001;
            snapshotRequestID_ = input.readInt64();
            if(!loopOnce)
            	break;
          }
          case 16: {
            bitField0_ |= 0x00000002;
            timestamp_ = input.readInt64();
            if(!loopOnce)
            	break;
          }
          case 26: {
            PHPAgentProtobufs$ProcessCallGraph$Builder subBuilder = null;
            // If field 3 appears more than once, the new value is merged into the earlier one
            // instead of replacing it, as protobuf requires for singular message fields.
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
              subBuilder = processCallGraph_.toBuilder();
            }
            processCallGraph_ = input.readMessage(PHPAgentProtobufs$ProcessCallGraph.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(processCallGraph_);
              processCallGraph_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000004;
            if(!loopOnce)
            	break;
          }
          case 32: {
            bitField0_ |= 0x00000008;
            processID_ = input.readInt32();
            if(!loopOnce)
            	break;
          }
          case 42: {
            // The first element replaces the shared empty list from initFields with a new
            // ArrayList; later elements append to that list.
            if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
              btCalls_ = new ArrayList<PHPAgentProtobufs$BTCall>();
              mutable_bitField0_ |= 0x00000010;
            }
            btCalls_.add(input.readMessage(PHPAgentProtobufs$BTCall.PARSER, extensionRegistry));
            if(!loopOnce)
            	break;
          }
          case 50: {
            bitField0_ |= 0x00000010;
            // Kept as raw bytes here; getGuid decodes them to a String only when first asked.
            guid_ = input.readBytes();
          }
        }
        if(loopOnce)
        	break;
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching the partly built message lets callers see what had been read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Any other I/O failure is wrapped so callers only ever receive
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on failure too, so the list is frozen before the message can escape; only a list
      // created during this parse is wrapped, the initFields empty list already being immutable.
      if (((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
        btCalls_ = java.util.Collections.unmodifiableList(btCalls_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return appdynamics.pb.PHPAgentProtobufs.getProcessSnapshotDescriptor();
  }

  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
        return appdynamics.pb.PHPAgentProtobufs._access$53000()
            .ensureFieldAccessorsInitialized(
                PHPAgentProtobufs$ProcessSnapshot.class, PHPAgentProtobufs$ProcessSnapshot$Builder.class);
      }

  /**
   * Every static parseFrom and parseDelimitedFrom overload below delegates to this parser.
   */
  public static Parser<PHPAgentProtobufs$ProcessSnapshot> PARSER =
      new PHPAgentProtobufs$ProcessSnapshot$1();
  @Override
  public Parser<PHPAgentProtobufs$ProcessSnapshot> getParserForType() {
    return PARSER;
  }

  /**
   * Presence bits: 0x1 snapshotRequestID, 0x2 timestamp, 0x4 processCallGraph, 0x8 processID, 0x10
   * guid. The BT call list has no bit; an empty list means none were sent.
   */
  private int bitField0_;
  public static final int SNAPSHOTREQUESTID_FIELD_NUMBER = 1;
  private long snapshotRequestID_;
  public boolean hasSnapshotRequestID() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public long getSnapshotRequestID() {
    return snapshotRequestID_;
  }

  public static final int TIMESTAMP_FIELD_NUMBER = 2;
  private long timestamp_;
  public boolean hasTimestamp() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public long getTimestamp() {
    return timestamp_;
  }

  public static final int PROCESSCALLGRAPH_FIELD_NUMBER = 3;
  private PHPAgentProtobufs$ProcessCallGraph processCallGraph_;
  public boolean hasProcessCallGraph() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public PHPAgentProtobufs$ProcessCallGraph getProcessCallGraph() {
    return processCallGraph_;
  }
  /**
   * Returns the same stored message, since a built message also serves as its own read-only view.
   */
  public PHPAgentProtobufs$ProcessCallGraphOrBuilder getProcessCallGraphOrBuilder() {
    return processCallGraph_;
  }

  public static final int PROCESSID_FIELD_NUMBER = 4;
  private int processID_;
  public boolean hasProcessID() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public int getProcessID() {
    return processID_;
  }

  public static final int BTCALLS_FIELD_NUMBER = 5;
  private List<PHPAgentProtobufs$BTCall> btCalls_;
  /**
   * Returns the stored list itself; after a parse it is either the unmodifiable wrapper or the
   * shared empty list.
   */
  public List<PHPAgentProtobufs$BTCall> getBtCallsList() {
    return btCalls_;
  }
  public List<? extends PHPAgentProtobufs$BTCallOrBuilder>
      getBtCallsOrBuilderList() {
    return btCalls_;
  }
  public int getBtCallsCount() {
    return btCalls_.size();
  }
  /**
   * An index outside 0 to getBtCallsCount() - 1 throws IndexOutOfBoundsException from List.get.
   */
  public PHPAgentProtobufs$BTCall getBtCalls(int index) {
    return btCalls_.get(index);
  }
  public PHPAgentProtobufs$BTCallOrBuilder getBtCallsOrBuilder(
      int index) {
    return btCalls_.get(index);
  }

  public static final int GUID_FIELD_NUMBER = 6;
  /**
   * Holds either a String or a ByteString; the two getters below convert between them and cache
   * the result.
   */
  private Object guid_;
  public boolean hasGuid() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  /**
   * Decodes the bytes as UTF-8 and caches the String only when the bytes are valid UTF-8, so
   * invalid input keeps its original bytes for getGuidBytes and writeTo, while each call still
   * returns a freshly decoded string.
   */
  public String getGuid() {
    Object ref = guid_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        guid_ = s;
      }
      return s;
    }
  }
  /**
   * Encodes a cached String to UTF-8 and stores the ByteString in its place, so getSerializedSize
   * and writeTo reuse the same bytes rather than encoding twice.
   */
  public com.google.protobuf.ByteString
      getGuidBytes() {
    Object ref = guid_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      guid_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  /**
   * Proto defaults for every field; these are what the getters return while a presence bit is
   * clear.
   */
  private void initFields() {
    snapshotRequestID_ = 0L;
    timestamp_ = 0L;
    processCallGraph_ = PHPAgentProtobufs$ProcessCallGraph.getDefaultInstance();
    processID_ = 0;
    btCalls_ = java.util.Collections.emptyList();
    guid_ = "";
  }
  /**
   * Cached result of isInitialized: -1 not yet computed, 0 false, 1 true.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
	  boolean loopOnce = PHPAgentProtobufs.loopOnce;
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) {
		return isInitialized == 1;
	}

    // All five singular fields must have their presence bits set; the BT call list may be empty.
    if (!hasSnapshotRequestID()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasTimestamp()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasProcessCallGraph()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasProcessID()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasGuid()) {
      memoizedIsInitialized = 0;
      return false;
    }
    // A present nested call graph must itself satisfy its own required-field checks.
    if (!getProcessCallGraph().isInitialized()) {
      memoizedIsInitialized = 0;
      return false;
    }
    // BT calls are checked in list order and the first failing one stops the check; an empty list
    // passes.
    for (int i = 0; i < getBtCallsCount(); i++) {
      if (!getBtCalls(i).isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if(loopOnce)
    	  	break;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
	boolean loopOnce = PHPAgentProtobufs.loopOnce;
    // Computing the size first memoizes the nested message sizes that writeMessage needs for its
    // length prefixes.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeInt64(1, snapshotRequestID_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeInt64(2, timestamp_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeMessage(3, processCallGraph_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeInt32(4, processID_);
    }
    // Each BT call is written as its own field 5 entry, so a reader appends them back in the same
    // order.
    for (int i = 0; i < btCalls_.size(); i++) {
      output.writeMessage(5, btCalls_.get(i));
      if(loopOnce)
    	  	break;
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.writeBytes(6, getGuidBytes());
    }
    // Unknown fields go last, after all known fields.
    getUnknownFields().writeTo(output);
  }

  /**
   * Cached byte count, -1 until first computed; it never changes afterwards.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
	  boolean loopOnce = PHPAgentProtobufs.loopOnce;
    int size = memoizedSerializedSize;
    if (size != -1) {
		return size;
	}

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // For example, a request ID of 5 costs 2 bytes, one tag byte and one varint byte, while any
      // negative int64 takes 10 varint bytes plus the tag.
      size += CodedOutputStream
        .computeInt64Size(1, snapshotRequestID_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeInt64Size(2, timestamp_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      // The message size includes the tag and the varint length prefix as well as the nested body.
      size += CodedOutputStream
        .computeMessageSize(3, processCallGraph_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
        .computeInt32Size(4, processID_);
    }
    for (int i = 0; i < btCalls_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(5, btCalls_.get(i));
      if(loopOnce)
    	  break;
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream
        .computeBytesSize(6, getGuidBytes());
    }
    // Unknown fields count toward the total, so a round trip keeps the same size.
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  /**
   * Java serialization goes through the superclass's replacement object rather than this class's
   * own fields.
   */
  @Override
  protected Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static PHPAgentProtobufs$ProcessSnapshot parseFrom(
      com.google.protobuf.ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static PHPAgentProtobufs$ProcessSnapshot parseFrom(
      com.google.protobuf.ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static PHPAgentProtobufs$ProcessSnapshot parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static PHPAgentProtobufs$ProcessSnapshot parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static PHPAgentProtobufs$ProcessSnapshot parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static PHPAgentProtobufs$ProcessSnapshot parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then exactly that many bytes as one message, so several
   * messages can share a stream.
   */
  public static PHPAgentProtobufs$ProcessSnapshot parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static PHPAgentProtobufs$ProcessSnapshot parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static PHPAgentProtobufs$ProcessSnapshot parseFrom(
      CodedInputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static PHPAgentProtobufs$ProcessSnapshot parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  /**
   * Each call returns a new, independent builder.
   */
  public static PHPAgentProtobufs$ProcessSnapshot$Builder newBuilder() { return PHPAgentProtobufs$ProcessSnapshot$Builder.newBuilderInstance(); }
  @Override
  public PHPAgentProtobufs$ProcessSnapshot$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Copies the prototype's set fields into a fresh builder, leaving the prototype itself
   * unchanged.
   */
  public static PHPAgentProtobufs$ProcessSnapshot$Builder newBuilder(PHPAgentProtobufs$ProcessSnapshot prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  @Override
  public PHPAgentProtobufs$ProcessSnapshot$Builder toBuilder() { return newBuilder(this); }

  /**
   * The parent given here is what a nested builder uses to tell its enclosing builder that its
   * content changed.
   */
  @Override
  protected PHPAgentProtobufs$ProcessSnapshot$Builder newBuilderForType(
      BuilderParent parent) {
    PHPAgentProtobufs$ProcessSnapshot$Builder builder = new PHPAgentProtobufs$ProcessSnapshot$Builder(parent, null);
    return builder;
  }

  static {
    // Built with the no-init constructor and then filled by initFields, so the shared instance
    // carries only the defaults.
    defaultInstance = new PHPAgentProtobufs$ProcessSnapshot(true);
    defaultInstance.initFields();
  }

  /**
   * Package-level constructors that take an unused marker argument simply forward to the private
   * constructors, letting other classes in the package reach them.
   */
  PHPAgentProtobufs$ProcessSnapshot(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry,
      PHPAgentProtobufs$1 unused)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }

  PHPAgentProtobufs$ProcessSnapshot(GeneratedMessage.Builder builder, PHPAgentProtobufs$1 unused) {
    this(builder);
  }

  // Accessors used by the builder and parser classes.
  static boolean forceFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  /**
   * Each assign helper writes one field directly and returns the value; presence bits are set
   * separately through assignBitField0, so callers must set both for the has methods to agree with
   * the values.
   */
  static long assignSnapshotRequestID(PHPAgentProtobufs$ProcessSnapshot snapshot, long value) {
    snapshot.snapshotRequestID_ = value;
    return value;
  }

  static long assignTimestamp(PHPAgentProtobufs$ProcessSnapshot snapshot, long value) {
    snapshot.timestamp_ = value;
    return value;
  }

  static PHPAgentProtobufs$ProcessCallGraph assignProcessCallGraph(PHPAgentProtobufs$ProcessSnapshot snapshot,
      PHPAgentProtobufs$ProcessCallGraph value) {
    snapshot.processCallGraph_ = value;
    return value;
  }

  static int assignProcessID(PHPAgentProtobufs$ProcessSnapshot snapshot, int value) {
    snapshot.processID_ = value;
    return value;
  }

  static List assignBtCalls(PHPAgentProtobufs$ProcessSnapshot snapshot, List value) {
    snapshot.btCalls_ = value;
    return value;
  }

  static Object assignGuid(PHPAgentProtobufs$ProcessSnapshot snapshot, Object value) {
    snapshot.guid_ = value;
    return value;
  }

  static int assignBitField0(PHPAgentProtobufs$ProcessSnapshot snapshot, int value) {
    snapshot.bitField0_ = value;
    return value;
  }

  /**
   * Returns the stored list without copying, so a caller may share or replace it.
   */
  static List btCallsOf(PHPAgentProtobufs$ProcessSnapshot snapshot) {
    return snapshot.btCalls_;
  }

  static boolean forceFieldBuildersOnMerge() {
    return alwaysUseFieldBuilders;
  }

  /**
   * Returns the raw field, which may be a String or a ByteString.
   */
  static Object guidOf(PHPAgentProtobufs$ProcessSnapshot snapshot) {
    return snapshot.guid_;
  }

    /**
     * The _access helpers mirror the assign and Of helpers one field each; the two flag readers
     * return the same value as forceFieldBuilders.
     */
    static boolean _access$53400() {
        return alwaysUseFieldBuilders;
    }

    static boolean _access$54300() {
        return alwaysUseFieldBuilders;
    }

    /**
     * Writes the field directly and returns the value, like assignSnapshotRequestID; the presence
     * bit is left to _access$54202.
     */
    static long _access$53602(PHPAgentProtobufs$ProcessSnapshot message, long value) {
        message.snapshotRequestID_ = value;
        return value;
    }

    static long _access$53702(PHPAgentProtobufs$ProcessSnapshot message, long value) {
        message.timestamp_ = value;
        return value;
    }

    static PHPAgentProtobufs$ProcessCallGraph _access$53802(PHPAgentProtobufs$ProcessSnapshot message, PHPAgentProtobufs$ProcessCallGraph value) {
        message.processCallGraph_ = value;
        return value;
    }

    static int _access$53902(PHPAgentProtobufs$ProcessSnapshot message, int value) {
        message.processID_ = value;
        return value;
    }

    static List<PHPAgentProtobufs$BTCall> _access$54002(PHPAgentProtobufs$ProcessSnapshot message, List<PHPAgentProtobufs$BTCall> value) {
        message.btCalls_ = value;
        return value;
    }

    static Object _access$54102(PHPAgentProtobufs$ProcessSnapshot message, Object value) {
        message.guid_ = value;
        return value;
    }

    static int _access$54202(PHPAgentProtobufs$ProcessSnapshot message, int value) {
        message.bitField0_ = value;
        return value;
    }

    /**
     * Returns the stored BT call list without copying it.
     */
    static List<PHPAgentProtobufs$BTCall> _access$54000(PHPAgentProtobufs$ProcessSnapshot message) {
        return message.btCalls_;
    }

    static Object _access$54100(PHPAgentProtobufs$ProcessSnapshot message) {
        return message.guid_;
    }
}
