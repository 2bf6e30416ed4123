/*
 * Immutable protocol buffer message with four fields on the wire: an enum type, a 64-bit btID and
 * two nested messages, each with a presence bit in bitField0_. Instances come from three routes.
 * The streaming constructor is driven by PARSER. The builder constructor keeps the builder's
 * unknown fields, and the static _access setters then fill in the field values. The default
 * instance is made in the static initializer. isInitialized and getSerializedSize cache their
 * results, which relies on the fields not changing once the message is handed out. writeTo emits
 * only fields whose bit is set, in field-number order, followed by any retained unknown fields.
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

public final class PHPAgentProtobufs$BTIdentifier extends GeneratedMessage
    implements PHPAgentProtobufs$BTIdentifierOrBuilder {
 
  /**
   * Only the unknown fields are taken from the builder here; the field values and bitField0_ keep
   * Java defaults until the static _access setters assign them.
   */
  private PHPAgentProtobufs$BTIdentifier
  (GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Reserved for the shared default instance; the flag is ignored, and the static block calls
   * initFields afterwards.
   */
  private PHPAgentProtobufs$BTIdentifier(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }
   
  private static final PHPAgentProtobufs$BTIdentifier defaultInstance;
  public static PHPAgentProtobufs$BTIdentifier getDefaultInstance() {
    return defaultInstance;
  }

  public PHPAgentProtobufs$BTIdentifier getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final UnknownFieldSet unknownFields;
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  private PHPAgentProtobufs$BTIdentifier(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Runs first so that fields absent from the input read as their defaults rather than null.
    initFields();
    boolean done = false;
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      // The loop ends when readTag returns 0 (end of input) or when parseUnknownField returns
      // false, which it does for an end-group tag.
      boolean done1 = done;
      boolean bcontinue;
      do {
	if(done1) { break; }
        bcontinue = true;
        // A tag is (field number << 3) | wire type. For example, 8 is field 1 as a varint, 16 is
        // field 2 as a varint, 26 is 3<<3|2 (field 3, length-delimited) and 34 is field 4,
        // length-delimited.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            bcontinue = false;
            done1 = done = true;            
	    break;
          default: {
            // Tags not listed below are kept in unknownFields, so they are written back out by
            // writeTo.
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              bcontinue = false;
              done1 = done = true;
            }
            break;
          }
          case 8: {
            int rawValue = input.readEnum();
            PHPAgentProtobufs$BTIdentifier$Type value = PHPAgentProtobufs$BTIdentifier$Type.valueOf(rawValue);
            // An enum number with no Type constant is kept as unknown varint field 1, and bit 0x1
            // stays clear, so hasType reports false.
            if (value == null) {
              unknownFields.mergeVarintField(1, rawValue);
            } else {
              bitField0_ |= 0x00000001;
              type_ = value;
            }
            break;
          }
          case 16: {
            bitField0_ |= 0x00000002;
            btID_ = input.readInt64();
            break;
          }
          case 26: {
            PHPAgentProtobufs$UnRegisteredBT$Builder subBuilder = null;
            // When field 3 appears a second time, the new value is merged into the earlier one
            // instead of replacing it; field 4 below does the same.
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
              subBuilder = unregisteredBT_.toBuilder();
            }
            unregisteredBT_ = input.readMessage(PHPAgentProtobufs$UnRegisteredBT.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(unregisteredBT_);
              unregisteredBT_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000004;
            break;
          }
          case 34: {
            PHPAgentProtobufs$UnRegisteredRemoteBT$Builder subBuilder = null;
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
              subBuilder = unregisteredRemoteBT_.toBuilder();
            }
            unregisteredRemoteBT_ = input.readMessage(PHPAgentProtobufs$UnRegisteredRemoteBT.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(unregisteredRemoteBT_);
              unregisteredRemoteBT_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000008;
            break;
          }
        }
      } while(bcontinue);
    } catch (InvalidProtocolBufferException e) {
      // Attaching this partly built message lets a caller, such as a builder's mergeFrom, keep
      // whatever was read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on failure too, so an unfinished message still carries the unknown fields read so
      // far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
  getDescriptor() {
    return PHPAgentProtobufs._access$19400();
  }

  protected GeneratedMessage.FieldAccessorTable
  internalGetFieldAccessorTable() {
    return PHPAgentProtobufs._access$19500()
    .ensureFieldAccessorsInitialized(
        PHPAgentProtobufs$BTIdentifier.class, PHPAgentProtobufs$BTIdentifier$Builder.class);
  }

  /**
   * Every static parseFrom and parseDelimitedFrom overload below delegates to this object.
   */
  public static Parser<PHPAgentProtobufs$BTIdentifier> PARSER =
      new PHPAgentProtobufs$BTIdentifier$1();

  @Override
  public Parser<PHPAgentProtobufs$BTIdentifier> getParserForType() {
    return PARSER;
  }

  /**
   * Presence bits: 0x1 type, 0x2 btID, 0x4 unregisteredBT, 0x8 unregisteredRemoteBT.
   */
  private int bitField0_;
  public static final int TYPE_FIELD_NUMBER = 1;
  private PHPAgentProtobufs$BTIdentifier$Type type_;
  public boolean hasType() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * When hasType is false this returns UNREGISTERED, the value set by initFields, not null.
   */
  public PHPAgentProtobufs$BTIdentifier$Type getType() {
    return type_;
  }

  public static final int BTID_FIELD_NUMBER = 2;
  private long btID_;
  public boolean hasBtID() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public long getBtID() {
    return btID_;
  }

  public static final int UNREGISTEREDBT_FIELD_NUMBER = 3;
  private PHPAgentProtobufs$UnRegisteredBT unregisteredBT_;
  public boolean hasUnregisteredBT() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public PHPAgentProtobufs$UnRegisteredBT getUnregisteredBT() {
    return unregisteredBT_;
  }
  /**
   * The stored message itself serves as the read-only view.
   */
  public PHPAgentProtobufs$UnRegisteredBTOrBuilder getUnregisteredBTOrBuilder() {
    return unregisteredBT_;
  }

  public static final int UNREGISTEREDREMOTEBT_FIELD_NUMBER = 4;
  private PHPAgentProtobufs$UnRegisteredRemoteBT unregisteredRemoteBT_;
  public boolean hasUnregisteredRemoteBT() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public PHPAgentProtobufs$UnRegisteredRemoteBT getUnregisteredRemoteBT() {
    return unregisteredRemoteBT_;
  }
  public PHPAgentProtobufs$UnRegisteredRemoteBTOrBuilder getUnregisteredRemoteBTOrBuilder() {
    return unregisteredRemoteBT_;
  }

  /**
   * Nested fields start as their types' default instances, so their getters return a value even
   * when the field is absent.
   */
  private void initFields() {
    type_ = PHPAgentProtobufs$BTIdentifier$Type.UNREGISTERED;
    btID_ = 0L;
    unregisteredBT_ = PHPAgentProtobufs$UnRegisteredBT.getDefaultInstance();
    unregisteredRemoteBT_ = PHPAgentProtobufs$UnRegisteredRemoteBT.getDefaultInstance();
  }
  /**
   * -1 means not yet computed, 0 means false and 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // Type is the only field that must be present; the nested messages are checked only when their
    // bits are set.
    if (!hasType()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (hasUnregisteredBT()) {
      if (!getUnregisteredBT().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasUnregisteredRemoteBT()) {
      if (!getUnregisteredRemoteBT().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public void
  writeTo(CodedOutputStream output)
                          throws IOException {
    // Called for its side effect: it caches the sizes of this message and, through
    // computeMessageSize, of the nested messages before their length prefixes are written.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeEnum(1, type_.getNumber());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeInt64(2, btID_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeMessage(3, unregisteredBT_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeMessage(4, unregisteredRemoteBT_);
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * -1 means not yet computed; once computed, the value is reused on every later call.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // For example, an enum number below 128 adds 2 bytes: one for tag 8 and one for the varint.
      size += CodedOutputStream
        .computeEnumSize(1, type_.getNumber());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeInt64Size(2, btID_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeMessageSize(3, unregisteredBT_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
        .computeMessageSize(4, unregisteredRemoteBT_);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @Override
  protected Object writeReplace()
      throws ObjectStreamException {
    // Serialization uses whatever replacement form the superclass returns.
    return super.writeReplace();
  }

  public static PHPAgentProtobufs$BTIdentifier parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static PHPAgentProtobufs$BTIdentifier parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static PHPAgentProtobufs$BTIdentifier parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static PHPAgentProtobufs$BTIdentifier parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static PHPAgentProtobufs$BTIdentifier parseFrom(InputStream input)
      throws IOException {
    return PARSER.parseFrom(input);
  }
  public static PHPAgentProtobufs$BTIdentifier parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first, then exactly that many bytes as one message.
   */
  public static PHPAgentProtobufs$BTIdentifier parseDelimitedFrom(InputStream input)
      throws IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static PHPAgentProtobufs$BTIdentifier parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static PHPAgentProtobufs$BTIdentifier parseFrom(
      CodedInputStream input)
      throws IOException {
    return PARSER.parseFrom(input);
  }
  public static PHPAgentProtobufs$BTIdentifier parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  /**
   * Obtains a fresh builder through the builder class's package-level factory.
   */
  public static PHPAgentProtobufs$BTIdentifier$Builder newBuilder() { return PHPAgentProtobufs$BTIdentifier$Builder._access$19700(); }
  public PHPAgentProtobufs$BTIdentifier$Builder newBuilderForType() { return newBuilder(); }
  public static PHPAgentProtobufs$BTIdentifier$Builder newBuilder(PHPAgentProtobufs$BTIdentifier prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  /**
   * Returns a new builder preloaded with every field present in this message, plus its unknown
   * fields.
   */
  public PHPAgentProtobufs$BTIdentifier$Builder toBuilder() { return newBuilder(this); }

  @Override
  protected PHPAgentProtobufs$BTIdentifier$Builder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    // The builder is tied to a parent, and the null marker selects the package-private
    // constructor.
    PHPAgentProtobufs$BTIdentifier$Builder builder = new PHPAgentProtobufs$BTIdentifier$Builder(parent, null);
    return builder;
  }

  // Entry points for the parser and builder classes, which cannot reach the private members directly.
  PHPAgentProtobufs$BTIdentifier(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry,
      PHPAgentProtobufs$1 marker)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }

  /**
   * Exposes the inherited alwaysUseFieldBuilders flag to the builder class.
   */
  static boolean _access$19900() {
    return alwaysUseFieldBuilders;
  }

  PHPAgentProtobufs$BTIdentifier(GeneratedMessage.Builder builder, PHPAgentProtobufs$1 marker) {
    this(builder);
  }

  /**
   * The setters below write straight into a new message. The value bits are set separately through
   * _access$20502, and has* reports a field only once its bit is set there.
   */
  static PHPAgentProtobufs$BTIdentifier$Type _access$20102(PHPAgentProtobufs$BTIdentifier message,
      PHPAgentProtobufs$BTIdentifier$Type value) {
    message.type_ = value;
    return value;
  }

  static long _access$20202(PHPAgentProtobufs$BTIdentifier message, long value) {
    message.btID_ = value;
    return value;
  }

  static PHPAgentProtobufs$UnRegisteredBT _access$20302(PHPAgentProtobufs$BTIdentifier message,
      PHPAgentProtobufs$UnRegisteredBT value) {
    message.unregisteredBT_ = value;
    return value;
  }

  static PHPAgentProtobufs$UnRegisteredRemoteBT _access$20402(PHPAgentProtobufs$BTIdentifier message,
      PHPAgentProtobufs$UnRegisteredRemoteBT value) {
    message.unregisteredRemoteBT_ = value;
    return value;
  }

  static int _access$20502(PHPAgentProtobufs$BTIdentifier message, int value) {
    message.bitField0_ = value;
    return value;
  }
  
  static {
    // Built without parsing, then filled by initFields, so each getter on the default instance
    // returns its default.
    defaultInstance = new PHPAgentProtobufs$BTIdentifier(true);
    defaultInstance.initFields();
  }
  
}
