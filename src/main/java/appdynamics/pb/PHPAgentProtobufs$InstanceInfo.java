/*
 * Immutable protocol-buffer message with four required fields: type (enum, field 1), name (bytes,
 * field 2), and count and size (uint32, fields 3 and 4), plus unknown fields kept from parsing.
 * Instances come from three routes: the builder through buildPartial and the static _access
 * setters, the wire through the private parsing constructor used by PARSER, or the shared default
 * instance made in the static block. Presence lives in bitField0_ and drives isInitialized,
 * getSerializedSize and writeTo, which memoize their results because nothing changes after
 * construction except the name's String or ByteString cache.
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

public final class PHPAgentProtobufs$InstanceInfo extends GeneratedMessage
  implements PHPAgentProtobufs$InstanceInfoOrBuilder
{
  private PHPAgentProtobufs$InstanceInfo(GeneratedMessage.Builder<?> builder)
  {
    super(builder);
    // Only the unknown fields come from the builder; the values and presence bits are filled in
    // afterwards by buildPartial through the _access setters.
    this.unknownFields = builder.getUnknownFields();
  }

  /**
   * Used only for the default instance: there is no builder, the unknown fields are empty, and the
   * values are set by initFields in the static block.
   */
  private PHPAgentProtobufs$InstanceInfo(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  private static final PHPAgentProtobufs$InstanceInfo defaultInstance;
  public static PHPAgentProtobufs$InstanceInfo getDefaultInstance()
  {
    return defaultInstance;
  }

  public PHPAgentProtobufs$InstanceInfo getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final UnknownFieldSet unknownFields;
  public final UnknownFieldSet getUnknownFields() { return this.unknownFields; }

  private PHPAgentProtobufs$InstanceInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    super();
    // Parsing depends on this shared flag from PHPAgentProtobufs; when it is false, each handled
    // tag continues the loop, and parsing ends through the done check at its top.
    boolean flowFlag = PHPAgentProtobufs.flowFlag;
    // Defaults are applied first, so a field absent from the input reads as SYSTEM, the empty
    // string or 0.
    initFields();
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      do {
        if (done) {
          return;
        }
        // A tag is the field number shifted left three bits plus the wire type: 8 is field 1
        // varint, 18 is field 2 length-delimited, 24 and 32 are fields 3 and 4 varint, and 0 marks
        // the end of input.
        int tag = input.readTag();
        // Breaking out of a labeled block continues with the handler that follows it.
        sizeField: {
          countField: {
            nameField: {
              typeField: {
                switch (tag) {
                case 0:
                  done = true;
                  if (flowFlag) {
                    break;
                  }
                  continue;
                case 8:
                  break typeField;
                case 18:
                  break nameField;
                case 24:
                  break countField;
                case 32:
                  break sizeField;
                default:
                  break;
                }
                // Unrecognised tags are kept in unknownFields; a false return, as for an end-group
                // tag, stops parsing.
                if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                  continue;
                }
                done = true;
                if (!flowFlag) {
                  continue;
                }
              }
              int rawValue = input.readEnum();
              // valueOf returns null for a number with no constant; such a value is kept as
              // unknown varint field 1, and hasType stays false.
              PHPAgentProtobufs$InstanceInfo$Type value = PHPAgentProtobufs$InstanceInfo$Type.valueOf(rawValue);
              if (value == null) {
                unknownFields.mergeVarintField(1, rawValue);
                if (!flowFlag) continue;
              }
              this.bitField0_ |= 1;
              this.type_ = value;
              if (!flowFlag) continue;
            }
            this.bitField0_ |= 2;
            // Kept as raw bytes; UTF-8 decoding is deferred to getName.
            this.name_ = input.readBytes();
            if (!flowFlag) continue;
          }
          this.bitField0_ |= 4;
          // A uint32 above 2147483647 is held as a negative int, for example 4294967295 reads as
          // -1, and writeUInt32 writes it back unchanged.
          this.count_ = input.readUInt32();
          if (!flowFlag) continue;
        }
        this.bitField0_ |= 8;
        this.size_ = input.readUInt32();
      }
      while (!flowFlag);
    }
    catch (InvalidProtocolBufferException e) {
      // The partly filled message is attached so callers such as the builder's stream mergeFrom
      // can still merge what was read.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O failures are rewrapped as InvalidProtocolBufferException, again with the partial
      // message attached.
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so even a partial message has its unknown fields built.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return PHPAgentProtobufs._access$86600();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return PHPAgentProtobufs._access$86700().ensureFieldAccessorsInitialized(PHPAgentProtobufs$InstanceInfo.class, PHPAgentProtobufs$InstanceInfo$Builder.class);
  }

  /**
   * Shared parser that every static parseFrom and parseDelimitedFrom overload and the builder's
   * stream mergeFrom delegate to.
   */
  public static Parser<PHPAgentProtobufs$InstanceInfo> PARSER = new PHPAgentProtobufs$InstanceInfo$1();
  private int bitField0_;
  public static final int TYPE_FIELD_NUMBER = 1;
  private PHPAgentProtobufs$InstanceInfo$Type type_;
  public static final int NAME_FIELD_NUMBER = 2;
  private Object name_;
  public static final int COUNT_FIELD_NUMBER = 3;
  private int count_;
  public static final int SIZE_FIELD_NUMBER = 4;
  private int size_;
  /**
   * Three-state cache: -1 means not yet computed, 0 means a required field is missing, and 1 means
   * all four are present.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * Stays -1 until getSerializedSize first runs.
   */
  private int memoizedSerializedSize = -1;
  private static final long serialVersionUID = 0L;

  static
  {
    // Built once at class load with no presence bits set, so every has method on it returns false
    // and isInitialized is false.
    defaultInstance = new PHPAgentProtobufs$InstanceInfo(true);
    defaultInstance.initFields();
  }

  public Parser<PHPAgentProtobufs$InstanceInfo> getParserForType() {
    return PARSER;
  }

  public boolean hasType()
  {
    return (this.bitField0_ & 0x1) == 1;
  }

  public PHPAgentProtobufs$InstanceInfo$Type getType() {
    return this.type_;
  }

  public boolean hasName()
  {
    return (this.bitField0_ & 0x2) == 2;
  }

  public String getName() {
    Object ref = this.name_;
    // Decoded text replaces the ByteString only when the bytes are valid UTF-8, so invalid input
    // is decoded again on each call and getNameBytes still returns the original bytes.
    if ((ref instanceof String)) {
      return (String)ref;
    }
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      this.name_ = s;
    }
    return s;
  }

  public ByteString getNameBytes()
  {
    Object ref = this.name_;
    if ((ref instanceof String)) {
      // Encodes the String and caches the bytes, so repeated getSerializedSize and writeTo calls
      // reuse one ByteString.
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.name_ = b;
      return b;
    }
    return (ByteString)ref;
  }

  public boolean hasCount()
  {
    return (this.bitField0_ & 0x4) == 4;
  }

  public int getCount() {
    return this.count_;
  }

  public boolean hasSize()
  {
    return (this.bitField0_ & 0x8) == 8;
  }

  public int getSize() {
    return this.size_;
  }

  private void initFields()
  {
    this.type_ = PHPAgentProtobufs$InstanceInfo$Type.SYSTEM;
    this.name_ = "";
    this.count_ = 0;
    this.size_ = 0;
  }
  /**
   * Memoizing is sound here because the presence bits never change after construction.
   */
  public final boolean isInitialized() {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized != -1) {
      return isInitialized == 1;
    }
    if (!hasType()) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasName()) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasCount()) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasSize()) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Called first so the memoized size is in place before any bytes are written.
    getSerializedSize();
    // Only fields whose presence bit is set are written, in field-number order, followed by the
    // unknown fields.
    if ((this.bitField0_ & 0x1) == 1) {
      output.writeEnum(1, this.type_.getNumber());
    }
    if ((this.bitField0_ & 0x2) == 2) {
      output.writeBytes(2, getNameBytes());
    }
    if ((this.bitField0_ & 0x4) == 4) {
      output.writeUInt32(3, this.count_);
    }
    if ((this.bitField0_ & 0x8) == 8) {
      output.writeUInt32(4, this.size_);
    }
    getUnknownFields().writeTo(output);
  }

  public int getSerializedSize()
  {
    int size = this.memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    // For example, count 300 alone adds computeUInt32Size(3, 300), which is 1 tag byte plus 2
    // varint bytes, so 3.
    size = 0;
    if ((this.bitField0_ & 0x1) == 1) {
      size += CodedOutputStream.computeEnumSize(1, this.type_.getNumber());
    }
    if ((this.bitField0_ & 0x2) == 2) {
      size += CodedOutputStream.computeBytesSize(2, getNameBytes());
    }
    if ((this.bitField0_ & 0x4) == 4) {
      size += CodedOutputStream.computeUInt32Size(3, this.count_);
    }
    if ((this.bitField0_ & 0x8) == 8) {
      size += CodedOutputStream.computeUInt32Size(4, this.size_);
    }

    size += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = size;
    return size;
  }

  protected Object writeReplace()
    throws ObjectStreamException
  {
    // Java serialization is handed to GeneratedMessage's replacement object.
    return super.writeReplace();
  }

  public static PHPAgentProtobufs$InstanceInfo parseFrom(ByteString data) throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }

  public static PHPAgentProtobufs$InstanceInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static PHPAgentProtobufs$InstanceInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static PHPAgentProtobufs$InstanceInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static PHPAgentProtobufs$InstanceInfo parseFrom(InputStream input) throws IOException {
    return PARSER.parseFrom(input);
  }

  public static PHPAgentProtobufs$InstanceInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  /**
   * Reads a varint length prefix first, so several messages can be read one after another from the
   * same stream.
   */
  public static PHPAgentProtobufs$InstanceInfo parseDelimitedFrom(InputStream input) throws IOException {
    return PARSER.parseDelimitedFrom(input);
  }

  public static PHPAgentProtobufs$InstanceInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }

  public static PHPAgentProtobufs$InstanceInfo parseFrom(CodedInputStream input) throws IOException {
    return PARSER.parseFrom(input);
  }

  public static PHPAgentProtobufs$InstanceInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static PHPAgentProtobufs$InstanceInfo$Builder newBuilder() {
    return PHPAgentProtobufs$InstanceInfo$Builder._access$86900();
  }
  public PHPAgentProtobufs$InstanceInfo$Builder newBuilderForType() { return newBuilder(); } 
  public static PHPAgentProtobufs$InstanceInfo$Builder newBuilder(PHPAgentProtobufs$InstanceInfo prototype) {
    // Copies the prototype's set fields into a fresh builder; toBuilder uses this to start from
    // the current message.
    return newBuilder().mergeFrom(prototype);
  }
  public PHPAgentProtobufs$InstanceInfo$Builder toBuilder() { return newBuilder(this); }

  protected PHPAgentProtobufs$InstanceInfo$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    // The builder is attached to a parent, so its changes are reported upward through onChanged.
    PHPAgentProtobufs$InstanceInfo$Builder builder = new PHPAgentProtobufs$InstanceInfo$Builder(parent, null);
    return builder;
  }

  /**
   * Package-visible route to the private parsing constructor; the third argument only selects this
   * overload.
   */
  PHPAgentProtobufs$InstanceInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry, PHPAgentProtobufs$1 unused)
    throws InvalidProtocolBufferException
  {
    this(input, extensionRegistry);
  }

  static boolean _access$87100() {
    // Lets the builder read GeneratedMessage's protected alwaysUseFieldBuilders flag.
    return alwaysUseFieldBuilders;
  }

  /**
   * Package-visible route used by the builder's buildPartial, which passes null as the ignored
   * third argument.
   */
  PHPAgentProtobufs$InstanceInfo(GeneratedMessage.Builder builder, PHPAgentProtobufs$1 unused) {
    this(builder);
  }

  /**
   * Field setters called by the builder's buildPartial; each returns the value it stored.
   */
  static PHPAgentProtobufs$InstanceInfo$Type _access$87302(PHPAgentProtobufs$InstanceInfo info, PHPAgentProtobufs$InstanceInfo$Type value) {
    info.type_ = value;
    return value;
  }

  static Object _access$87402(PHPAgentProtobufs$InstanceInfo info, Object value) {
    info.name_ = value;
    return value;
  }

  static int _access$87502(PHPAgentProtobufs$InstanceInfo info, int value) {
    info.count_ = value;
    return value;
  }

  static int _access$87602(PHPAgentProtobufs$InstanceInfo info, int value) {
    info.size_ = value;
    return value;
  }

  /**
   * Installs the presence bits last in buildPartial, after all the values have been copied.
   */
  static int _access$87702(PHPAgentProtobufs$InstanceInfo info, int value) {
    info.bitField0_ = value;
    return value;
  }

  /**
   * Raw name read by the builder's mergeFrom, returning whichever form, String or ByteString, is
   * currently cached.
   */
  static Object _access$87400(PHPAgentProtobufs$InstanceInfo info) {
    return info.name_;
  }
}
