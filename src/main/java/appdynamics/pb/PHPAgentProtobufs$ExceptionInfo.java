/*
 * Holds a protobuf message with two repeated submessage fields: a list of RootException entries
 * (field 1) and a list of StackTrace entries (field 2), plus any unknown fields read from the
 * wire. Instances come from a builder, from the parsing constructor that PARSER drives through the
 * parseFrom family, or from the shared default instance set up in the static block. Parsing fills
 * mutable lists and then freezes them, so the message is read-only and its serialized size can be
 * cached once and reused by writeTo. The static _access methods let the builder and parser classes
 * read and replace the list fields directly.
 */
package appdynamics.pb;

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

public final class PHPAgentProtobufs$ExceptionInfo extends GeneratedMessage
    implements PHPAgentProtobufs$ExceptionInfoOrBuilder {
  // Use ExceptionInfo.newBuilder() to construct.
  private PHPAgentProtobufs$ExceptionInfo(GeneratedMessage.Builder<?> builder) {
    super(builder);
    // Keeps the unknown fields the builder collected, so they are written back out unchanged by
    // writeTo.
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Leaves both lists null; the caller must run initFields afterwards, as the static block does
   * for the default instance.
   */
  private PHPAgentProtobufs$ExceptionInfo(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }
  
  private static final PHPAgentProtobufs$ExceptionInfo defaultInstance;
  public static PHPAgentProtobufs$ExceptionInfo getDefaultInstance() {
    return defaultInstance;
  }
  
  public PHPAgentProtobufs$ExceptionInfo getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  private final UnknownFieldSet unknownFields;
  public final UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  private PHPAgentProtobufs$ExceptionInfo(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Starts from the shared empty lists, so a field absent from the input reads as empty rather
    // than null.
    initFields();
    // Bit 0x1 records that exceptions_ has been replaced by a growable ArrayList, and bit 0x2 does
    // the same for stackTraces_; adding to the empty list from initFields would throw
    // UnsupportedOperationException.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          // A tag of 0 means the input is exhausted.
          case 0:
            done = true;
            break;
          default: {
            // parseUnknownField returns false on an end-group tag, which also ends this message.
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 10 is field 1 with the length-delimited wire type (1 << 3 | 2); repeated entries
          // are appended in arrival order.
          case 10: {
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
              exceptions_ = new ArrayList<PHPAgentProtobufs$RootException>();
              mutable_bitField0_ |= 0x00000001;
            }
            exceptions_.add(input.readMessage(PHPAgentProtobufs$RootException.PARSER, extensionRegistry));
            break;
          }
          // Tag 18 is field 2 with the length-delimited wire type (2 << 3 | 2).
          case 18: {
            if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
              stackTraces_ = new ArrayList<PHPAgentProtobufs$StackTrace>();
              mutable_bitField0_ |= 0x00000002;
            }
            stackTraces_.add(input.readMessage(PHPAgentProtobufs$StackTrace.PARSER, extensionRegistry));
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly built message so the caller can inspect what was read before the
      // error.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs even after a failure, so a partial message still exposes only unmodifiable lists and
      // a built unknown-field set.
      if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
        exceptions_ = Collections.unmodifiableList(exceptions_);
      }
      if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
        stackTraces_ = Collections.unmodifiableList(stackTraces_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return PHPAgentProtobufs._access$35600();
  }
  
  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Binds this class and its builder to the descriptor for reflective field access; the table
    // initializes its accessors on first use.
    return PHPAgentProtobufs._access$35700()
        .ensureFieldAccessorsInitialized(
            PHPAgentProtobufs$ExceptionInfo.class, PHPAgentProtobufs$ExceptionInfo$Builder.class);
  }
  
  /**
   * Every parseFrom and parseDelimitedFrom method below delegates to this parser.
   */
  public static Parser<PHPAgentProtobufs$ExceptionInfo> PARSER =
      new PHPAgentProtobufs$ExceptionInfo$1();
  
  @java.lang.Override
  public Parser<PHPAgentProtobufs$ExceptionInfo> getParserForType() {
    return PARSER;
  }
  
  public static final int EXCEPTIONS_FIELD_NUMBER = 1;
  private List<PHPAgentProtobufs$RootException> exceptions_;
  
  /**
   * Returns the stored list itself; after parsing it is unmodifiable, and for an untouched default
   * instance it is the empty list.
   */
  public List<PHPAgentProtobufs$RootException> getExceptionsList() {
    return this.exceptions_;
  }
  
  public List<? extends PHPAgentProtobufs$RootExceptionOrBuilder>
      getExceptionsOrBuilderList() {
    return this.exceptions_;
  }
  
  public int getExceptionsCount() {
    return this.exceptions_.size();
  }
  
  /**
   * Throws IndexOutOfBoundsException when index is outside 0 to count minus one.
   */
  public PHPAgentProtobufs$RootException getExceptions(int index) {
    return this.exceptions_.get(index);
  }
  
  public PHPAgentProtobufs$RootExceptionOrBuilder getExceptionsOrBuilder(
      int index) {
    return this.exceptions_.get(index);
  }
  
  public static final int STACKTRACES_FIELD_NUMBER = 2;
  private List<PHPAgentProtobufs$StackTrace> stackTraces_;
  
  public List<PHPAgentProtobufs$StackTrace> getStackTracesList() {
    return this.stackTraces_;
  }
  
  public List<? extends PHPAgentProtobufs$StackTraceOrBuilder>
      getStackTracesOrBuilderList() {
    return this.stackTraces_;
  }
  
  public int getStackTracesCount() {
    return this.stackTraces_.size();
  }
  
  /**
   * Throws IndexOutOfBoundsException when index is outside 0 to count minus one.
   */
  public PHPAgentProtobufs$StackTrace getStackTraces(int index) {
    return this.stackTraces_.get(index);
  }
  
  public PHPAgentProtobufs$StackTraceOrBuilder getStackTracesOrBuilder(
      int index) {
    return this.stackTraces_.get(index);
  }
  
  private void initFields() {
    this.exceptions_ = Collections.emptyList();
    this.stackTraces_ = Collections.emptyList();
  }
  /**
   * Uses -1 for not yet computed, 1 for true and 0 for false.
   */
  private byte memoizedIsInitialized = -1;
  
  public final boolean isInitialized() {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized != -1)
      return isInitialized == 1;
    // The message has no required fields, so the answer is true every time and is cached at once.
    this.memoizedIsInitialized = 1;
    return true;
  }
  
  public void writeTo(CodedOutputStream output)
      throws java.io.IOException {
    // Fills the size caches first, because each nested message is written with a length prefix
    // taken from its serialized size.
    getSerializedSize();
    // Writes every field 1 entry, then every field 2 entry, then the unknown fields, in the same
    // order getSerializedSize counts them.
    for (int i = 0; i < this.exceptions_.size(); i++)
      output.writeMessage(1, this.exceptions_.get(i));
    for (int i = 0; i < this.stackTraces_.size(); i++)
      output.writeMessage(2, this.stackTraces_.get(i));
    getUnknownFields().writeTo(output);
  }
  
  /**
   * Stays valid because the message lists are not changed after construction; -1 means not yet
   * computed.
   */
  private int memoizedSerializedSize = -1;
  
  public int getSerializedSize() {
    int size = this.memoizedSerializedSize;
    if (size != -1)
      return size;
    
    size = 0;
    // Each entry costs a tag, a varint length and its body; a 5-byte RootException adds 1 + 1 + 5
    // = 7 bytes.
    for (int i = 0; i < this.exceptions_.size(); i++)
      size += CodedOutputStream
        .computeMessageSize(1, this.exceptions_.get(i));
    for (int i = 0; i < this.stackTraces_.size(); i++)
      size += CodedOutputStream
        .computeMessageSize(2, this.stackTraces_.get(i));
    size += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = size;
    return size;
  }
  
  private static final long serialVersionUID = 0L;
  @java.lang.Override
  protected Object writeReplace()
      throws ObjectStreamException {
    // Leaves Java serialization to the base message class.
    return super.writeReplace();
  }
  
  public static PHPAgentProtobufs$ExceptionInfo parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  
  public static PHPAgentProtobufs$ExceptionInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  
  public static PHPAgentProtobufs$ExceptionInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  
  public static PHPAgentProtobufs$ExceptionInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  
  public static PHPAgentProtobufs$ExceptionInfo parseFrom(InputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  
  public static PHPAgentProtobufs$ExceptionInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  
  /**
   * Reads a varint length prefix first, so several messages can follow one another on the same
   * stream.
   */
  public static PHPAgentProtobufs$ExceptionInfo parseDelimitedFrom(InputStream input)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  
  public static PHPAgentProtobufs$ExceptionInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  
  public static PHPAgentProtobufs$ExceptionInfo parseFrom(CodedInputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  
  public static PHPAgentProtobufs$ExceptionInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static PHPAgentProtobufs$ExceptionInfo$Builder newBuilder() {
    return PHPAgentProtobufs$ExceptionInfo$Builder._access$35900();
  }
  
  public PHPAgentProtobufs$ExceptionInfo$Builder newBuilderForType() {
    return newBuilder();
  }
  
  public static PHPAgentProtobufs$ExceptionInfo$Builder newBuilder(PHPAgentProtobufs$ExceptionInfo prototype) {
    // Starts a fresh builder and copies the prototype's lists and unknown fields into it.
    return newBuilder().mergeFrom(prototype);
  }
  
  public PHPAgentProtobufs$ExceptionInfo$Builder toBuilder() {
    return newBuilder(this);
  }
  
  @java.lang.Override
  protected PHPAgentProtobufs$ExceptionInfo$Builder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    // Creates a builder tied to a parent builder, used when this message is edited as a nested
    // field of another message.
    return new PHPAgentProtobufs$ExceptionInfo$Builder(parent, null);
  }
  
  // Accessors used by the parser and builder classes.
  PHPAgentProtobufs$ExceptionInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry, PHPAgentProtobufs$1 unused)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }
  
  static boolean _access$36100() {
    return alwaysUseFieldBuilders;
  }
  
  PHPAgentProtobufs$ExceptionInfo(GeneratedMessage.Builder builder, PHPAgentProtobufs$1 unused) {
    this(builder);
  }
  
  /**
   * Replaces the exceptions list on the given message and returns the same list, letting the
   * builder install its list into a message it is building.
   */
  static List _access$36302(PHPAgentProtobufs$ExceptionInfo info, List exceptions) {
    info.exceptions_ = exceptions;
    return exceptions;
  }
  
  static List _access$36402(PHPAgentProtobufs$ExceptionInfo info, List stackTraces) {
    info.stackTraces_ = stackTraces;
    return stackTraces;
  }
  
  /**
   * Gives the builder direct read access to the stored list.
   */
  static List _access$36300(PHPAgentProtobufs$ExceptionInfo info) {
    return info.exceptions_;
  }
  
  static boolean _access$36500() {
    return alwaysUseFieldBuilders;
  }
  
  static List _access$36400(PHPAgentProtobufs$ExceptionInfo info) {
    return info.stackTraces_;
  }
  
  static boolean _access$36600() {
    return alwaysUseFieldBuilders;
  }
  
  static
  {
    // Uses the constructor that skips builder state, then initFields gives both lists empty values
    // so the getters never see null.
    defaultInstance = new PHPAgentProtobufs$ExceptionInfo(true);
    defaultInstance.initFields();
  }

}
