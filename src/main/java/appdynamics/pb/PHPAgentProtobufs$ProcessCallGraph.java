/*
 * Defines an immutable protobuf message holding a required int32 count, numOfRootElements, and a
 * repeated list of CallElement messages. It converts between that form and wire bytes in both
 * directions. A private constructor decodes the wire format, the PARSER and static parseFrom
 * overloads wrap that constructor, and writeTo/getSerializedSize encode the message again. A
 * Builder creates instances and fills their fields through the static _access setters at the
 * bottom of the class. Presence of numOfRootElements is tracked in bitField0_. Required-field
 * checks, and the encoded size, are memoized after their first computation.
 */
package appdynamics.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PHPAgentProtobufs$ProcessCallGraph extends
        GeneratedMessage implements
        PHPAgentProtobufs$ProcessCallGraphOrBuilder {
  // Use ProcessCallGraph.newBuilder() to construct.
  private PHPAgentProtobufs$ProcessCallGraph(GeneratedMessage.Builder<?> builder) {
    // Only unknown fields come from the builder here; numOfRootElements_, callElements_ and
    // bitField0_ are assigned afterwards through the static _access setters near the end of this
    // class.
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Used only by the static initializer to make the default instance; it leaves the fields unset
   * until initFields runs.
   */
  private PHPAgentProtobufs$ProcessCallGraph(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }
  
  /**
   * Shared empty instance with no presence bits set and an empty call element list, returned by
   * both default-instance getters.
   */
  private static final PHPAgentProtobufs$ProcessCallGraph defaultInstance;
  public static PHPAgentProtobufs$ProcessCallGraph getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public PHPAgentProtobufs$ProcessCallGraph getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet getUnknownFields() {  return this.unknownFields; }
  private PHPAgentProtobufs$ProcessCallGraph(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Decodes one message from the stream: field values go into this instance, and unrecognised
    // fields are kept in a local UnknownFieldSet builder.
    boolean makeVoIDE3Happy = PHPAgentProtobufs.flowFlag;
    initFields();
    // Bit 0x2 here records that callElements_ has been replaced by a growable ArrayList during
    // this parse, so the finally block knows to wrap it.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      // With flowFlag false, each pass reads one tag, handles it and loops until done is set; the
      // next pass then returns, and the finally block still runs.
      do {
        if (done) {
          return;
        }
        int tag = input.readTag();
        // labelled blocks route tag 8 to numOfRootElements and tag 18 to callElements
        readCallElement: {
          readRootCount: {
            switch (tag) {
              // Tag 0 means the input ended cleanly, so parsing finishes.
              case 0:
                done = true;
                if (makeVoIDE3Happy) break;
                continue;
              // A tag is the field number shifted left by three plus the wire type: field 1 as a
              // varint gives 1<<3|0 = 8, and field 2 as a length-delimited message gives 2<<3|2 =
              // 18.
              case 8:
                break readRootCount;
              case 18:
                break readCallElement;
              default:
                break;
            }
            // Any other tag is stored as an unknown field so it survives re-serialization; a false
            // return, as for an end-group tag, stops parsing.
            if (parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              continue;
            }
            done = true;
            if (!makeVoIDE3Happy) continue;
          }
          // Sets the presence bit read by hasNumOfRootElements; a repeated tag 8 overwrites the
          // value, so the last one wins.
          bitField0_ |= 0x00000001;
          numOfRootElements_ = input.readInt32();
          if (!makeVoIDE3Happy) continue;
        }
        // The first call element replaces the immutable empty list from initFields, which could
        // not be added to; later elements reuse the same ArrayList.
        if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
          callElements_ = new ArrayList<>();
          mutable_bitField0_ |= 0x00000002;
        }
        callElements_.add(input.readMessage(PHPAgentProtobufs$CallElement.PARSER, extensionRegistry));
      } while (!makeVoIDE3Happy);
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message travels with the exception, so a caller such as a builder's
      // mergeFrom can still use whatever was read.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // The list is frozen even on failure, so a message returned through setUnfinishedMessage
      // never exposes a mutable list.
      if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
        callElements_ = Collections.unmodifiableList(callElements_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  
  public static final Descriptors.Descriptor getDescriptor() {
    return PHPAgentProtobufs._access$60700();
  }
  
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return PHPAgentProtobufs._access$60800()
      .ensureFieldAccessorsInitialized(
          PHPAgentProtobufs$ProcessCallGraph.class, PHPAgentProtobufs$ProcessCallGraph$Builder.class);
  }
  
  /**
   * Each parsePartialFrom call builds a new instance through the parsing constructor; the
   * inherited parseFrom methods also reject results whose required field is missing.
   */
  public static Parser<PHPAgentProtobufs$ProcessCallGraph> PARSER =
      new AbstractParser<PHPAgentProtobufs$ProcessCallGraph>() {
    @Override
	public PHPAgentProtobufs$ProcessCallGraph parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new PHPAgentProtobufs$ProcessCallGraph(input, extensionRegistry);
    }
  };
  
  @Override
public Parser<PHPAgentProtobufs$ProcessCallGraph> getParserForType() {
    return PARSER;
  }
  
  /**
   * Only bit 0x1 is used in this message, and it marks numOfRootElements as present.
   */
  private int bitField0_;
  // required int32 numOfRootElements = 1;
  public static final int NUMOFROOTELEMENTS_FIELD_NUMBER = 1;
  private int numOfRootElements_;
  /**
   * <code>required int32 numOfRootElements = 1;</code>
   */
  public boolean hasNumOfRootElements() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * <code>required int32 numOfRootElements = 1;</code>
   */
  public int getNumOfRootElements() {
    return numOfRootElements_;
  }
  
  // repeated .appdynamics.pb.CallElement callElements = 2;
  public static final int CALLELEMENTS_FIELD_NUMBER = 2;
  private List<PHPAgentProtobufs$CallElement> callElements_;
  /**
   * <code>repeated .appdynamics.pb.CallElement callElements = 2;</code>
   */
  public List<PHPAgentProtobufs$CallElement> getCallElementsList() {
    return callElements_;
  }
  /**
   * <code>repeated .appdynamics.pb.CallElement callElements = 2;</code>
   */
  public List<? extends PHPAgentProtobufs$CallElementOrBuilder> 
      getCallElementsOrBuilderList() {
    return callElements_;
  }
  /**
   * <code>repeated .appdynamics.pb.CallElement callElements = 2;</code>
   */
  public int getCallElementsCount() {
    return callElements_.size();
  }
  /**
   * <code>repeated .appdynamics.pb.CallElement callElements = 2;</code>
   */
  public PHPAgentProtobufs$CallElement getCallElements(int index) {
    return callElements_.get(index);
  }
  /**
   * <code>repeated .appdynamics.pb.CallElement callElements = 2;</code>
   */
  public PHPAgentProtobufs$CallElementOrBuilder getCallElementsOrBuilder(
      int index) {
    return callElements_.get(index);
  }
  
  /**
   * Without this, parsing and the default instance would start with a null list instead of an
   * empty one.
   */
  private void initFields() {
    numOfRootElements_ = 0;
    callElements_ = Collections.emptyList();
  }
  /**
   * -1 means not yet computed, 0 means missing required data, 1 means complete.
   */
  private byte memoizedIsInitialized = -1;
  @Override
public final boolean isInitialized() {
    boolean makeVoIDE3Happy = PHPAgentProtobufs.flowFlag;
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    
    // A message that lacks numOfRootElements is incomplete even if its value reads as 0.
    if (!hasNumOfRootElements()) {
      memoizedIsInitialized = 0;
      return false;
    }
    // Call elements have their own required fields, so each one is checked recursively.
    for (int i = 0; i < getCallElementsCount(); i++) {
      if (!getCallElements(i).isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (makeVoIDE3Happy) break;
    }
    memoizedIsInitialized = 1;
    return true;
  }
  
  @Override
public void writeTo(CodedOutputStream output)
                      throws IOException {
    boolean makeVoIDE3Happy = PHPAgentProtobufs.flowFlag;
    // Computing the size first memoizes the sizes of this message and of its nested call elements
    // before any bytes are written.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeInt32(1, numOfRootElements_);
    }
    for (int i = 0; i < callElements_.size(); i++) {
      output.writeMessage(2, callElements_.get(i));
      if (makeVoIDE3Happy) break;
    }
    getUnknownFields().writeTo(output);
  }
  
  private int memoizedSerializedSize = -1;
  @Override
public int getSerializedSize() {
    boolean makeVoIDE3Happy = PHPAgentProtobufs.flowFlag;
    // Example: numOfRootElements 3 costs 2 bytes (1 tag byte plus 1 varint byte). One call element
    // whose body is 5 bytes costs 7 (tag, length, body). Together that is 9, plus any unknown
    // fields.
    int size = memoizedSerializedSize;
    if (size != -1) return size;
    
    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeInt32Size(1, numOfRootElements_);
    }
    for (int i = 0; i < callElements_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(2, callElements_.get(i));
      if (makeVoIDE3Happy) break;
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }
  
  private static final long serialVersionUID = 0L;
  @Override
protected Object writeReplace()
      throws ObjectStreamException {
    // Java serialization goes through the replacement object supplied by the protobuf base class,
    // not through these fields.
    return super.writeReplace();
  }
  
  /**
   * These overloads differ only in their input source and in whether an extension registry is
   * passed; all of them delegate to PARSER.
   */
  public static PHPAgentProtobufs$ProcessCallGraph parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static PHPAgentProtobufs$ProcessCallGraph parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static PHPAgentProtobufs$ProcessCallGraph parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static PHPAgentProtobufs$ProcessCallGraph parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static PHPAgentProtobufs$ProcessCallGraph parseFrom(InputStream input)
      throws IOException {
    return PARSER.parseFrom(input);
  }
  public static PHPAgentProtobufs$ProcessCallGraph parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first, then exactly that many bytes, so several messages can
   * share one stream.
   */
  public static PHPAgentProtobufs$ProcessCallGraph parseDelimitedFrom(InputStream input)
      throws IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static PHPAgentProtobufs$ProcessCallGraph parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static PHPAgentProtobufs$ProcessCallGraph parseFrom(
      CodedInputStream input)
      throws IOException {
    return PARSER.parseFrom(input);
  }
  public static PHPAgentProtobufs$ProcessCallGraph parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static PHPAgentProtobufs$ProcessCallGraph$Builder newBuilder() { return PHPAgentProtobufs$ProcessCallGraph$Builder._access$61000(); }
  @Override
public PHPAgentProtobufs$ProcessCallGraph$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Returns a builder preloaded with the prototype's fields, for copying the message with changes.
   */
  public static PHPAgentProtobufs$ProcessCallGraph$Builder newBuilder(PHPAgentProtobufs$ProcessCallGraph prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  @Override
public PHPAgentProtobufs$ProcessCallGraph$Builder toBuilder() { return newBuilder(this); }
  
  @Override
protected PHPAgentProtobufs$ProcessCallGraph$Builder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    // A builder created with a parent reports its changes to that parent builder.
    PHPAgentProtobufs$ProcessCallGraph$Builder builder = new PHPAgentProtobufs$ProcessCallGraph$Builder(parent, null);
    return builder;
  }

  static {
    // The default instance is created in this static block, so it is never null once the class is
    // loaded.
    defaultInstance = new PHPAgentProtobufs$ProcessCallGraph(true);
    defaultInstance.initFields();
  }

  PHPAgentProtobufs$ProcessCallGraph(CodedInputStream input, ExtensionRegistryLite extensionRegistry,
      PHPAgentProtobufs$1 marker) throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }

  static boolean _access$61200() {
    return alwaysUseFieldBuilders;
  }

  PHPAgentProtobufs$ProcessCallGraph(GeneratedMessage.Builder builder, PHPAgentProtobufs$1 marker) {
    this(builder);
  }

  /**
   * These setters let the builder fill a new instance's private fields directly; each returns the
   * value it assigned.
   */
  static int _access$61402(PHPAgentProtobufs$ProcessCallGraph graph, int numOfRootElements) {
    graph.numOfRootElements_ = numOfRootElements;
    return numOfRootElements;
  }

  static List _access$61502(PHPAgentProtobufs$ProcessCallGraph graph, List callElements) {
    graph.callElements_ = callElements;
    return callElements;
  }

  /**
   * Writes the presence bits all at once, so a bit missing from the value also clears
   * hasNumOfRootElements.
   */
  static int _access$61602(PHPAgentProtobufs$ProcessCallGraph graph, int bitField0) {
    graph.bitField0_ = bitField0;
    return bitField0;
  }

  static List _access$61500(PHPAgentProtobufs$ProcessCallGraph graph) {
    return graph.callElements_;
  }

  static boolean _access$61700() {
    return alwaysUseFieldBuilders;
  }
}
