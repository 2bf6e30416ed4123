/*
 * Immutable UnRegisteredBackend message holding one required ExitCallInfo at field number 1, with
 * its presence tracked by bit 0x1 of bitField0_. Instances come from three places: the builder
 * (through the builder constructor and the _access helpers that assign exitCallInfo_ and
 * bitField0_), the stream-parsing constructor, and the static default instance. isInitialized and
 * getSerializedSize cache their results in memo fields. writeTo emits field 1 and then any unknown
 * fields. The static parseFrom and parseDelimitedFrom overloads all delegate to PARSER, and
 * newBuilder and toBuilder return builders seeded from an instance.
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

public final class PHPAgentProtobufs$UnRegisteredBackend extends
    GeneratedMessage
    implements PHPAgentProtobufs$UnRegisteredBackendOrBuilder {
  // Use newBuilder() to construct.
  private PHPAgentProtobufs$UnRegisteredBackend(GeneratedMessage.Builder<?> builder) {
    super(builder);
    // Unknown fields are taken from the builder at construction time.
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * This is used only for the static default instance, whose fields are filled by initFields in
   * the static block.
   */
  private PHPAgentProtobufs$UnRegisteredBackend(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  private static final PHPAgentProtobufs$UnRegisteredBackend defaultInstance;
  public static PHPAgentProtobufs$UnRegisteredBackend getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public PHPAgentProtobufs$UnRegisteredBackend getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  private PHPAgentProtobufs$UnRegisteredBackend(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    super();
    boolean branchFlag = PHPAgentProtobufs.branchFlag;
    // exitCallInfo_ starts as the ExitCallInfo default instance, so it is never null even when the
    // input has no field 1.
    initFields();
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      do {
        if (done) {
          break;
        }
        // A tag of 0 means the end of input.
        int tag = input.readTag();
        readField: {
          switch (tag) {
            case 0:
              done = true;
              if (branchFlag) {
                break;
              }
              continue;
            // Tag 10 is field 1 with wire type 2 (1 << 3 | 2 = 10), a length-delimited nested
            // message, and it is read below the switch.
            case 10:
              break readField;
            default:
              break;
          }
          // Any other tag is stored among the unknown fields. A false return from
          // parseUnknownField ends the parse.
          if (parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
            continue;
          }
          done = true;
          if (!branchFlag) {
            continue;
          }
        }
        PHPAgentProtobufs$ExitCallInfo$Builder subBuilder = null;
        // If field 1 occurs more than once, the later occurrence is merged into the earlier one
        // rather than replacing it.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          subBuilder = exitCallInfo_.toBuilder();
        }
        exitCallInfo_ = input.readMessage(PHPAgentProtobufs$ExitCallInfo.PARSER, extensionRegistry);
        if (subBuilder != null) {
          subBuilder.mergeFrom(exitCallInfo_);
          exitCallInfo_ = subBuilder.buildPartial();
        }
        bitField0_ |= 0x00000001;
      } while (!branchFlag);
    } catch (InvalidProtocolBufferException e) {
      // The partly built message is attached to the exception so that the builder's stream merge
      // can keep what was read. A plain IOException is wrapped the same way.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // This runs even when parsing fails, so the unfinished message handed out with the exception
      // still has its unknown fields set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return PHPAgentProtobufs._access$67200();
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return PHPAgentProtobufs._access$67300()
        .ensureFieldAccessorsInitialized(
            PHPAgentProtobufs$UnRegisteredBackend.class, PHPAgentProtobufs$UnRegisteredBackend$Builder.class);
  }

  /**
   * This single parser backs every static parse method here and the builder's stream merge.
   */
  public static Parser<PHPAgentProtobufs$UnRegisteredBackend> PARSER =
      new PHPAgentProtobufs$UnRegisteredBackend$1();

  @Override
  public Parser<PHPAgentProtobufs$UnRegisteredBackend> getParserForType() {
    return PARSER;
  }

  private int bitField0_;
  /**
   * This number matches tag 10 in the parsing constructor and the field number passed to
   * writeMessage and computeMessageSize.
   */
  public static final int EXITCALLINFO_FIELD_NUMBER = 1;
  private PHPAgentProtobufs$ExitCallInfo exitCallInfo_;
  public boolean hasExitCallInfo() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * For parsed instances and the default instance this is the ExitCallInfo default when unset, not
   * null.
   */
  public PHPAgentProtobufs$ExitCallInfo getExitCallInfo() {
    return exitCallInfo_;
  }
  public PHPAgentProtobufs$ExitCallInfoOrBuilder getExitCallInfoOrBuilder() {
    return exitCallInfo_;
  }

  private void initFields() {
    exitCallInfo_ = PHPAgentProtobufs$ExitCallInfo.getDefaultInstance();
  }
  /**
   * A value of -1 means not yet computed, 0 means false and 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    if (!hasExitCallInfo()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!getExitCallInfo().isInitialized()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Sizes are computed and cached first, because writing the nested message needs its length
    // prefix.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeMessage(1, exitCallInfo_);
    }
    // Unknown fields are written after the known field so that data read from newer senders is
    // kept on a round trip.
    getUnknownFields().writeTo(output);
  }

  /**
   * A value of -1 means not yet computed. With the field set, the size is the tag byte for field 1
   * plus the length varint and the nested message size, plus the size of any unknown fields.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeMessageSize(1, exitCallInfo_);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @Override
  protected Object writeReplace()
      throws ObjectStreamException {
    // Java serialization goes through the base class's replacement object rather than this class's
    // fields.
    return super.writeReplace();
  }

  public static PHPAgentProtobufs$UnRegisteredBackend parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static PHPAgentProtobufs$UnRegisteredBackend parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static PHPAgentProtobufs$UnRegisteredBackend parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static PHPAgentProtobufs$UnRegisteredBackend parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static PHPAgentProtobufs$UnRegisteredBackend parseFrom(InputStream input)
      throws IOException {
    return PARSER.parseFrom(input);
  }
  public static PHPAgentProtobufs$UnRegisteredBackend parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  public static PHPAgentProtobufs$UnRegisteredBackend parseDelimitedFrom(InputStream input)
      throws IOException {
    // The delimited form reads a varint length prefix first, so several messages can be read one
    // after another from the same stream.
    return PARSER.parseDelimitedFrom(input);
  }
  public static PHPAgentProtobufs$UnRegisteredBackend parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static PHPAgentProtobufs$UnRegisteredBackend parseFrom(
      CodedInputStream input)
      throws IOException {
    return PARSER.parseFrom(input);
  }
  public static PHPAgentProtobufs$UnRegisteredBackend parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static PHPAgentProtobufs$UnRegisteredBackend$Builder newBuilder() { return PHPAgentProtobufs$UnRegisteredBackend$Builder._access$67500(); }
  @Override
  public PHPAgentProtobufs$UnRegisteredBackend$Builder newBuilderForType() { return newBuilder(); }
  /**
   * A default-instance prototype gives an empty builder, because the builder's typed mergeFrom
   * returns early for it.
   */
  public static PHPAgentProtobufs$UnRegisteredBackend$Builder newBuilder(PHPAgentProtobufs$UnRegisteredBackend prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  @Override
  public PHPAgentProtobufs$UnRegisteredBackend$Builder toBuilder() { return newBuilder(this); }

  @Override
  protected PHPAgentProtobufs$UnRegisteredBackend$Builder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    // A builder created with a parent reports its changes to that parent, which is how this
    // message is edited as a nested field.
    PHPAgentProtobufs$UnRegisteredBackend$Builder builder = new PHPAgentProtobufs$UnRegisteredBackend$Builder(parent, null);
    return builder;
  }

  PHPAgentProtobufs$UnRegisteredBackend(CodedInputStream input, ExtensionRegistryLite extensionRegistry, PHPAgentProtobufs$1 accessMarker)
      throws InvalidProtocolBufferException {
    // This is a package-level entry to the parsing constructor. The marker argument only
    // distinguishes the signature.
    this(input, extensionRegistry);
  }

  static boolean _access$67700() {
    // This exposes alwaysUseFieldBuilders to the builder's eager-initialization check.
    return alwaysUseFieldBuilders;
  }

  PHPAgentProtobufs$UnRegisteredBackend(GeneratedMessage.Builder builder, PHPAgentProtobufs$1 accessMarker) {
    this(builder);
  }

  static PHPAgentProtobufs$ExitCallInfo _access$67902(PHPAgentProtobufs$UnRegisteredBackend message,
      PHPAgentProtobufs$ExitCallInfo exitCallInfo) {
    // Only the builder's buildPartial uses this setter, to assign the field right after
    // constructing the result. It returns the value that was assigned.
    message.exitCallInfo_ = exitCallInfo;
    return exitCallInfo;
  }

  static int _access$68002(PHPAgentProtobufs$UnRegisteredBackend message, int bitField0) {
    // buildPartial uses this to install the presence bits it copied.
    message.bitField0_ = bitField0;
    return bitField0;
  }

  static {
    // bitField0_ stays 0 here, so the default instance reports no exitCallInfo and isInitialized
    // is false, even though initFields gives it the ExitCallInfo default.
    defaultInstance = new PHPAgentProtobufs$UnRegisteredBackend(true);
    defaultInstance.initFields();
  }
}
