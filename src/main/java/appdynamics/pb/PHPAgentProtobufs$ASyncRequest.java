/*
 * Holds one protocol buffer request message with three optional fields: an enum type (field 1), a
 * ConfigRequest (field 2) and a BTInfoRequest (field 3). The stream constructor reads wire tags
 * and sets a presence bit in bitField0_ for each field it accepts, and it keeps unrecognized data
 * as unknown fields. writeTo and getSerializedSize emit only the fields whose bit is set, then the
 * unknown fields. Instances are immutable once built; the static parse methods and the builders
 * are the only ways to create them.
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

import java.io.ObjectStreamException;

public final class PHPAgentProtobufs$ASyncRequest extends
    GeneratedMessage
    implements PHPAgentProtobufs$ASyncRequestOrBuilder {
  // Use PHPAgentProtobufs$ASyncRequest.newBuilder() to construct.
  private PHPAgentProtobufs$ASyncRequest(GeneratedMessage.Builder<?> builder) {
    super(builder);
    // Unknown fields gathered by the builder are carried into the built message so that they are
    // written back out by writeTo.
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Leaves the three field values null; the static initializer calls initFields right after using
   * this constructor.
   */
  private PHPAgentProtobufs$ASyncRequest(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  private static final PHPAgentProtobufs$ASyncRequest defaultInstance;
  public static PHPAgentProtobufs$ASyncRequest getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public PHPAgentProtobufs$ASyncRequest getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Each tag is (field number << 3) | wire type. So 8 is field 1 as a varint, 18 is field 2
   * length-delimited (2<<3|2), and 26 is field 3 length-delimited (3<<3|2). Tag 0 means end of
   * input.
   */
  private PHPAgentProtobufs$ASyncRequest(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    super();
    initFields();
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    boolean done = false;
    try {
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // parseUnknownField returns false on an end-group tag, which ends this message. Any
            // other unrecognized field is kept in unknownFields.
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 8: {
            int rawValue = input.readEnum();
            PHPAgentProtobufs$ASyncRequest$Type value = PHPAgentProtobufs$ASyncRequest$Type.valueOf(rawValue);
            // An enum number this build does not know is stored as an unknown varint under field
            // 1, so it survives re-serialization. The presence bit stays clear, so hasType reports
            // false.
            if (value == null) {
              unknownFields.mergeVarintField(1, rawValue);
            } else {
              bitField0_ |= 0x00000001;
              this.type_ = value;
            }
            break;
          }
          case 18: {
            PHPAgentProtobufs$ConfigRequest$Builder subBuilder = null;
            // When field 2 appears more than once, the new value is merged into the earlier one
            // instead of replacing it. This matches protobuf's merge rule for message fields.
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
              subBuilder = configReq_.toBuilder();
            }
            configReq_ = input.readMessage(PHPAgentProtobufs$ConfigRequest.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(configReq_);
              configReq_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000002;
            break;
          }
          case 26: {
            PHPAgentProtobufs$BTInfoRequest$Builder subBuilder = null;
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
              subBuilder = btInfoReq_.toBuilder();
            }
            btInfoReq_ = input.readMessage(PHPAgentProtobufs$BTInfoRequest.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(btInfoReq_);
              btInfoReq_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000004;
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message is attached to the exception so that callers can inspect what
      // was read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs even when parsing fails, so that the unfinished message attached above still has its
      // unknown fields set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return PHPAgentProtobufs._access$44400();
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return PHPAgentProtobufs._access$44500()
        .ensureFieldAccessorsInitialized(
            PHPAgentProtobufs$ASyncRequest.class, PHPAgentProtobufs$ASyncRequest$Builder.class);
  }

  /**
   * Every static parseFrom overload delegates to this parser, which builds the message through the
   * stream constructor.
   */
  public static Parser<PHPAgentProtobufs$ASyncRequest> PARSER =
      new AbstractParser<PHPAgentProtobufs$ASyncRequest>() {
    @Override
    public PHPAgentProtobufs$ASyncRequest parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new PHPAgentProtobufs$ASyncRequest(input, extensionRegistry);
    }
  };

  @Override
  public Parser<PHPAgentProtobufs$ASyncRequest> getParserForType() {
    return PARSER;
  }

  /**
   * Presence bits: 0x1 for type_, 0x2 for configReq_ and 0x4 for btInfoReq_. A getter's value only
   * counts as sent when its bit is set.
   */
  private int bitField0_;
  public static final int TYPE_FIELD_NUMBER = 1;
  private PHPAgentProtobufs$ASyncRequest$Type type_;
  public boolean hasType() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * When the field is absent, this returns CONFIG, the value assigned by initFields, so callers
   * must check hasType to tell absence from an explicit CONFIG.
   */
  public PHPAgentProtobufs$ASyncRequest$Type getType() {
    return type_;
  }

  public static final int CONFIGREQ_FIELD_NUMBER = 2;
  private PHPAgentProtobufs$ConfigRequest configReq_;
  public boolean hasConfigReq() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public PHPAgentProtobufs$ConfigRequest getConfigReq() {
    return configReq_;
  }
  public PHPAgentProtobufs$ConfigRequestOrBuilder getConfigReqOrBuilder() {
    return configReq_;
  }

  public static final int BTINFOREQ_FIELD_NUMBER = 3;
  private PHPAgentProtobufs$BTInfoRequest btInfoReq_;
  public boolean hasBtInfoReq() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public PHPAgentProtobufs$BTInfoRequest getBtInfoReq() {
    return btInfoReq_;
  }
  public PHPAgentProtobufs$BTInfoRequestOrBuilder getBtInfoReqOrBuilder() {
    return btInfoReq_;
  }

  /**
   * Sets the defaults that getters return when a field is absent. The parsing constructor calls it
   * before reading so that absent fields are never null.
   */
  private void initFields() {
    type_ = PHPAgentProtobufs$ASyncRequest$Type.CONFIG;
    configReq_ = PHPAgentProtobufs$ConfigRequest.getDefaultInstance();
    btInfoReq_ = PHPAgentProtobufs$BTInfoRequest.getDefaultInstance();
  }
  /**
   * Cache for isInitialized: -1 means not yet computed, 0 means false and 1 means true. Caching is
   * valid because the message cannot change after construction. The enum field has no check here;
   * only present sub-requests are checked.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    if (hasConfigReq()) {
      if (!getConfigReq().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasBtInfoReq()) {
      if (!getBtInfoReq().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    // Computing the size first caches it for this message and its nested messages. writeMessage
    // then reads those cached sizes when it writes their length prefixes.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeEnum(1, type_.getNumber());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeMessage(2, configReq_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeMessage(3, btInfoReq_);
    }
    getUnknownFields().writeTo(output);
  }

  private int memoizedSerializedSize = -1;
  /**
   * Adds the tag and value size for each present field, plus the unknown fields. For example, with
   * only type set to an enum number below 128, the size is 2 bytes: one for tag 8 and one for the
   * value.
   */
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeEnumSize(1, type_.getNumber());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeMessageSize(2, configReq_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeMessageSize(3, btInfoReq_);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  /**
   * Java serialization is handed to the superclass replacement, which stands in for this message
   * when it is written to an object stream.
   */
  @Override
  protected Object writeReplace()
      throws ObjectStreamException {
    return super.writeReplace();
  }

  /**
   * PARSER.parseFrom also calls isInitialized on the result and throws
   * InvalidProtocolBufferException if a present sub-request is not initialized.
   */
  public static PHPAgentProtobufs$ASyncRequest parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static PHPAgentProtobufs$ASyncRequest parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static PHPAgentProtobufs$ASyncRequest parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static PHPAgentProtobufs$ASyncRequest parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static PHPAgentProtobufs$ASyncRequest parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static PHPAgentProtobufs$ASyncRequest parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first and then exactly that many bytes, so several messages can
   * be read in turn from one stream.
   */
  public static PHPAgentProtobufs$ASyncRequest parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static PHPAgentProtobufs$ASyncRequest parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static PHPAgentProtobufs$ASyncRequest parseFrom(
      CodedInputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static PHPAgentProtobufs$ASyncRequest parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static PHPAgentProtobufs$ASyncRequest$Builder newBuilder() { return PHPAgentProtobufs$ASyncRequest$Builder._access$44700(); }
  @Override
  public PHPAgentProtobufs$ASyncRequest$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Starts from an empty builder and merges in the prototype's fields, giving a modifiable copy of
   * that message.
   */
  public static PHPAgentProtobufs$ASyncRequest$Builder newBuilder(PHPAgentProtobufs$ASyncRequest prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  @Override
  public PHPAgentProtobufs$ASyncRequest$Builder toBuilder() { return newBuilder(this); }

  /**
   * The parent passed here is kept by the builder so that changes can be reported up when this
   * builder is nested inside another builder.
   */
  @Override
  protected PHPAgentProtobufs$ASyncRequest$Builder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    PHPAgentProtobufs$ASyncRequest$Builder builder = new PHPAgentProtobufs$ASyncRequest$Builder(parent, null);
    return builder;
  }

  /**
   * Package-private entry point that only forwards to the private parsing constructor; the extra
   * argument is not read.
   */
  PHPAgentProtobufs$ASyncRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry,
      PHPAgentProtobufs$1 ignored) throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }

  /**
   * Exposes the alwaysUseFieldBuilders flag inherited from GeneratedMessage to code in this
   * package.
   */
  static boolean _access$44900() {
    return alwaysUseFieldBuilders;
  }

  PHPAgentProtobufs$ASyncRequest(GeneratedMessage.Builder builder, PHPAgentProtobufs$1 ignored) {
    this(builder);
  }

  /**
   * Writes the private field directly and returns the value written. It does not touch bitField0_,
   * so the presence bits must be set separately through _access$45402 to match.
   */
  static PHPAgentProtobufs$ASyncRequest$Type _access$45102(PHPAgentProtobufs$ASyncRequest request,
      PHPAgentProtobufs$ASyncRequest$Type type_) {
    request.type_ = type_;
    return type_;
  }

  static PHPAgentProtobufs$ConfigRequest _access$45202(PHPAgentProtobufs$ASyncRequest request,
      PHPAgentProtobufs$ConfigRequest configReq_) {
    request.configReq_ = configReq_;
    return configReq_;
  }

  static PHPAgentProtobufs$BTInfoRequest _access$45302(PHPAgentProtobufs$ASyncRequest request,
      PHPAgentProtobufs$BTInfoRequest btInfoReq_) {
    request.btInfoReq_ = btInfoReq_;
    return btInfoReq_;
  }

  /**
   * Replaces all three presence bits at once, so the value passed must describe every field, not
   * just the one being changed.
   */
  static int _access$45402(PHPAgentProtobufs$ASyncRequest request, int bitField0_) {
    request.bitField0_ = bitField0_;
    return bitField0_;
  }

  /**
   * Builds the shared default instance. initFields is required here because the noInit constructor
   * leaves all three fields null.
   */
  static
  {
    defaultInstance = new PHPAgentProtobufs$ASyncRequest(true);
    defaultInstance.initFields();
  }
}
