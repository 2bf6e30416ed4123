/*
 * Holds one recorded exception chain as a protobuf message: an optional root Exception (field 1),
 * a repeated list of cause Exceptions (field 2) and an optional int32 count (field 3). Instances
 * come from the parsing constructor, which is reached through PARSER and the static parseFrom
 * methods, or from the separate Builder class, which fills the private fields through the static
 * _access setters. Once built, a message does not change, so the serialized size and the
 * isInitialized result are cached. Presence of root and count is tracked in bitField0_, and tags
 * the parser does not recognise are kept in unknownFields and written back out.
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

public final class PHPAgentProtobufs$RootException extends GeneratedMessage implements PHPAgentProtobufs$RootExceptionOrBuilder {
  /**
   * Shared empty instance, built once in the static block at the end with every field at its
   * default and no presence bits set.
   */
  private static final PHPAgentProtobufs$RootException defaultInstance;
  private final UnknownFieldSet unknownFields;
  
  public static Parser<PHPAgentProtobufs$RootException> PARSER = new PHPAgentProtobufs$RootException$1();
  
  /**
   * Presence bits: 0x1 means root was set and 0x2 means count was set; causes needs no bit because
   * an empty list already means it is absent.
   */
  private int bitField0_;
  
  public static final int ROOT_FIELD_NUMBER = 1;
  private PHPAgentProtobufs$Exception root_;
  public static final int CAUSES_FIELD_NUMBER = 2;
  private List<PHPAgentProtobufs$Exception> causes_;
  public static final int COUNT_FIELD_NUMBER = 3;
  private int count_;
  /**
   * -1 means not yet computed; the first call to isInitialized stores 1 here.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * -1 means not yet computed; the message cannot change after construction, so the first computed
   * size stays valid.
   */
  private int memoizedSerializedSize = -1;
  
  private static final long serialVersionUID = 0L;
  private PHPAgentProtobufs$RootException(GeneratedMessage.Builder<?> builder) {
    super(builder);
    unknownFields = builder.getUnknownFields();
  }
  
  /**
   * Used only for the default instance, which has no builder and no unknown fields; the static
   * block calls initFields afterwards.
   */
  private PHPAgentProtobufs$RootException(boolean noInit) {
    unknownFields = UnknownFieldSet.getDefaultInstance();
  }
  
  public static PHPAgentProtobufs$RootException getDefaultInstance()
  {
    return defaultInstance;
  }
  
  @Override
  public PHPAgentProtobufs$RootException getDefaultInstanceForType()
  {
    return defaultInstance;
  }
  
  public final UnknownFieldSet getUnknownFields()
  {
    return unknownFields;
  }
  
  /**
   * Reads tags until the end of input, filling fields as it goes, and throws
   * InvalidProtocolBufferException with the partly read message attached.
   */
  private PHPAgentProtobufs$RootException(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    super();
    // Read once so the loop below sees a single value throughout; while it is false, the loop
    // keeps reading tags until done is set.
    boolean controlFlowFlag = PHPAgentProtobufs.controlFlowFlag;
    
    initFields();
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      do {
        if (done) {
          return;
        }
        // readTag returns 0 at the end of input or at the end of a length-limited submessage, and
        // case 0 turns that into done.
        int tag = input.readTag();
        // each labelled block is left to reach the handler for one field tag
        readCount: {
          readCauses: {
            readRoot: {
              switch (tag)
              {
              case 0: 
                done = true;
                if (controlFlowFlag) {
                  break;
                }
                continue;
              // A tag is (field number << 3) | wire type: 10 = 1<<3|2 for root and 18 = 2<<3|2 for
              // causes, both length-delimited, and 24 = 3<<3|0 for the varint count.
              case 10:
                break readRoot;
              case 18:
                break readCauses;
              case 24:
                break readCount;
              default:
                break;
              }
              // Unrecognised tags are stored in unknownFields so writeTo emits them again; a false
              // return means an end-group tag, which ends this message.
              if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                continue;
              }
              done = true;
              if (!controlFlowFlag) {
                continue;
              }
            }
            PHPAgentProtobufs$Exception$Builder subBuilder = null;
            // A second root entry in the same input is merged into the first one rather than
            // replacing it, which matches protobuf's rule for repeated occurrences of an embedded
            // message field.
            if ((bitField0_ & 0x1) == 1) {
              subBuilder = root_.toBuilder();
            }
            root_ = input.readMessage(PHPAgentProtobufs$Exception.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(root_);
              root_ = subBuilder.buildPartial();
            }
            
            bitField0_ |= 0x1;
            
            if (!controlFlowFlag) {
              continue;
            }
          }
          // causes_ starts as the shared empty list from initFields, so a mutable ArrayList is
          // created only for the first cause, and this local bit records that it was.
          if ((mutable_bitField0_ & 0x2) != 2)
          {
            causes_ = new ArrayList();
            mutable_bitField0_ |= 0x2;
          }
          causes_.add(input.readMessage(PHPAgentProtobufs$Exception.PARSER, extensionRegistry));
          if (!controlFlowFlag) {
            continue;
          }
        }
        // Presence is set before the value is read, so a count of 0 that is present on the wire
        // still makes hasCount return true.
        bitField0_ |= 0x2;
        count_ = input.readInt32();
      } while (!controlFlowFlag);
    }
    catch (InvalidProtocolBufferException e)
    {
      // The partly filled message is attached to the exception, so callers can recover what was
      // read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so the message handed out, finished or not, exposes
      // neither a mutable causes list nor an unbuilt unknown-field set.
      if ((mutable_bitField0_ & 0x2) == 2) {
        causes_ = Collections.unmodifiableList(causes_);
      }
      
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  
  public static final Descriptors.Descriptor getDescriptor()
  {
    return PHPAgentProtobufs._access$37800();
  }
  
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return PHPAgentProtobufs._access$37900()
      .ensureFieldAccessorsInitialized(PHPAgentProtobufs$RootException.class, PHPAgentProtobufs$RootException$Builder.class);
  }
  
  public Parser<PHPAgentProtobufs$RootException> getParserForType()
  {
    return PARSER;
  }
  
  /**
   * When this is false, getRoot still returns the default Exception instance from initFields
   * rather than null.
   */
  public boolean hasRoot() {
    return (bitField0_ & 0x1) == 1;
  }
  public PHPAgentProtobufs$Exception getRoot() {
    return root_;
  }
  public PHPAgentProtobufs$ExceptionOrBuilder getRootOrBuilder() {
    return root_;
  }
  
  /**
   * After parsing, this is either the empty list from initFields or the unmodifiable list made in
   * the finally block above.
   */
  public List<PHPAgentProtobufs$Exception> getCausesList() {
    return causes_;
  }
  public List<? extends PHPAgentProtobufs$ExceptionOrBuilder> getCausesOrBuilderList() {
    return causes_;
  }
  public int getCausesCount()
  {
    return causes_.size();
  }
  public PHPAgentProtobufs$Exception getCauses(int index) {
    return causes_.get(index);
  }
  public PHPAgentProtobufs$ExceptionOrBuilder getCausesOrBuilder(int index) {
    return causes_.get(index);
  }
  
  public boolean hasCount() {
    return (bitField0_ & 0x2) == 2;
  }
  /**
   * Returns 0 when count is absent; use hasCount to tell that apart from an explicit 0.
   */
  public int getCount() {
    return count_;
  }
  
  /**
   * Defaults for the default instance, also applied at the start of parsing before any tag is
   * read.
   */
  private void initFields() {
    root_ = PHPAgentProtobufs$Exception.getDefaultInstance();
    causes_ = Collections.emptyList();
    count_ = 0;
  }
  /**
   * This level has no required fields, so the result is always true; the byte cache only skips the
   * work on later calls.
   */
  public final boolean isInitialized()
  {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) { return isInitialized == 1;
    }
    memoizedIsInitialized = 1;
    return true;
  }
  
  public void writeTo(CodedOutputStream output) throws IOException {
    boolean controlFlowFlag = PHPAgentProtobufs.controlFlowFlag;
    // Called first so that the sizes of this message and its nested messages are cached before
    // writeMessage emits their length prefixes.
    getSerializedSize();
    // Fields are written in field-number order, 1, 2, 3, then the unknown fields, mirroring the
    // size computation below.
    if ((bitField0_ & 0x1) == 1) {
      output.writeMessage(1, root_);
    }
    int i = 0;
    while (i < causes_.size()) {
      output.writeMessage(2, causes_.get(i));
      i++;
      if (controlFlowFlag) {
        break;
      }
    }
    if ((bitField0_ & 0x2) == 2) {
      output.writeInt32(3, count_);
    }
    getUnknownFields().writeTo(output);
  }
  
  public int getSerializedSize()
  {
    boolean controlFlowFlag = PHPAgentProtobufs.controlFlowFlag; int size = memoizedSerializedSize;
    if (size != -1) { return size;
    }
    size = 0;
    // Example: a root whose encoded body is 20 bytes costs 1 tag byte + 1 length byte + 20 = 22
    // bytes.
    if ((bitField0_ & 0x1) == 1) {
      size += CodedOutputStream.computeMessageSize(1, root_);
    }
    // Each cause is a separate field-2 record, so each one pays its own tag and length prefix.
    for (int i = 0; i < causes_.size(); i++) {
      size += CodedOutputStream.computeMessageSize(2, causes_.get(i));
      if (controlFlowFlag) {
        break;
      }
    }
    if ((bitField0_ & 0x2) == 2)
    {
      // A count of 5 takes 1 tag byte + 1 varint byte = 2; a negative count is sign-extended to a
      // 10-byte varint, 11 bytes in all.
      size += CodedOutputStream.computeInt32Size(3, count_);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }
  
  @Override
  protected Object writeReplace() throws ObjectStreamException
  {
    return super.writeReplace();
  }
  
  public static PHPAgentProtobufs$RootException parseFrom(ByteString data) throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }
  public static PHPAgentProtobufs$RootException parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static PHPAgentProtobufs$RootException parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static PHPAgentProtobufs$RootException parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static PHPAgentProtobufs$RootException parseFrom(InputStream input) throws IOException {
    return PARSER.parseFrom(input);
  }
  public static PHPAgentProtobufs$RootException parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  public static PHPAgentProtobufs$RootException parseDelimitedFrom(InputStream input) throws IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static PHPAgentProtobufs$RootException parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static PHPAgentProtobufs$RootException parseFrom(CodedInputStream input) throws IOException {
    return PARSER.parseFrom(input);
  }
  public static PHPAgentProtobufs$RootException parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static PHPAgentProtobufs$RootException$Builder newBuilder()
  {
    return PHPAgentProtobufs$RootException$Builder._access$38100();
  }
  @Override
  public PHPAgentProtobufs$RootException$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Starts from an empty builder and copies the prototype's fields into it, so later changes to
   * the builder leave the prototype untouched.
   */
  public static PHPAgentProtobufs$RootException$Builder newBuilder(PHPAgentProtobufs$RootException prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  @Override
  public PHPAgentProtobufs$RootException$Builder toBuilder() { return newBuilder(this); }
  
  @Override
  protected PHPAgentProtobufs$RootException$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    // A builder with a parent reports its changes to that parent, which is used when this message
    // is edited inside an enclosing builder.
    PHPAgentProtobufs$RootException$Builder builder = new PHPAgentProtobufs$RootException$Builder(parent, null);
    return builder;
  }
  
  /**
   * Package-private entry to the private parsing constructor for callers outside this class, such
   * as PARSER.
   */
  PHPAgentProtobufs$RootException(CodedInputStream input, ExtensionRegistryLite extensionRegistry, PHPAgentProtobufs$1 o) throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }
  
  static boolean _access$38300() {
    return alwaysUseFieldBuilders;
  }
  
  PHPAgentProtobufs$RootException(GeneratedMessage.Builder builder, PHPAgentProtobufs$1 o) {
    this(builder);
  }
  
  /**
   * These static setters are how the Builder fills a new message's private fields; each returns
   * the value it stored.
   */
  static PHPAgentProtobufs$Exception _access$38502(PHPAgentProtobufs$RootException message, PHPAgentProtobufs$Exception root_) {
    message.root_ = root_;
    return root_;
  }
  
  static List _access$38602(PHPAgentProtobufs$RootException message, List causes_) {
    message.causes_ = causes_;
    return causes_;
  }
  
  static int _access$38702(PHPAgentProtobufs$RootException message, int count_) {
    message.count_ = count_;
    return count_;
  }
  
  static int _access$38802(PHPAgentProtobufs$RootException message, int bitField0_) {
    message.bitField0_ = bitField0_;
    return bitField0_;
  }
  
  static List _access$38600(PHPAgentProtobufs$RootException message) {
    return message.causes_;
  }
  
  static boolean _access$38900() {
    return alwaysUseFieldBuilders;
  }
  
  /**
   * Built with the noInit constructor and then given defaults, so getDefaultInstance returns
   * neither a null root nor a null causes list.
   */
  static
  {
    defaultInstance = new PHPAgentProtobufs$RootException(true);
    defaultInstance.initFields();
  }
}
