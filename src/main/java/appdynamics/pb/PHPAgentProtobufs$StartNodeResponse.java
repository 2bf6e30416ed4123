/*
 * Holds a protocol buffer message with two fields: a data socket directory path (field 1), kept as
 * either a String or a UTF-8 ByteString, and a nested ConfigResponse (field 2). Parsing goes
 * through PARSER, whose stream constructor reads tags until end of input and records in bitField0_
 * which fields arrived. Serialization computes and memoizes the size, then writes the present
 * fields in field-number order, followed by unknown fields. isInitialized treats the path as
 * required. Builders fill a message through the static raw setters and setBitField.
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

public final class PHPAgentProtobufs$StartNodeResponse extends GeneratedMessage
    implements PHPAgentProtobufs$StartNodeResponseOrBuilder {
  // Use StartNodeResponse.newBuilder() to construct.
  private PHPAgentProtobufs$StartNodeResponse(GeneratedMessage.Builder<?> builder) {
    super(builder);
    // Keeps the builder's unknown fields so that writeTo emits them again.
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Used only for the default instance; it skips initFields, so the static block must call it.
   */
  private PHPAgentProtobufs$StartNodeResponse(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  private static final PHPAgentProtobufs$StartNodeResponse defaultInstance;
  public static PHPAgentProtobufs$StartNodeResponse getDefaultInstance() {
    return defaultInstance;
  }

  public PHPAgentProtobufs$StartNodeResponse getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  private PHPAgentProtobufs$StartNodeResponse(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Sets defaults before reading, so absent fields read as "" and an empty ConfigResponse rather
    // than null.
    initFields();
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag is (field number << 3) | wire type; 0 means the input is exhausted.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // parseUnknownField keeps unrecognised fields in unknownFields; it returns false on an
            // end-group tag, which stops the loop.
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 10 is field 1 with wire type 2 (1 * 8 + 2). The raw bytes are stored and decoded
          // to a String only when first read.
          case 10: {
            bitField0_ |= 0x00000001;
            dataSocketDirPath_ = input.readBytes();
            break;
          }
          // Tag 18 is field 2 with wire type 2 (2 * 8 + 2).
          case 18: {
            PHPAgentProtobufs$ConfigResponse$Builder subBuilder = null;
            // If field 2 occurs more than once, the earlier value is turned into a builder and the
            // new one is merged onto it, so repeats merge instead of replacing.
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
              subBuilder = configResponse_.toBuilder();
            }
            configResponse_ = input.readMessage(PHPAgentProtobufs$ConfigResponse.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(configResponse_);
              configResponse_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000002;
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message, so a caller can see what was read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on failure as well, so even an unfinished message carries the unknown fields read so
      // far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return PHPAgentProtobufs.internal_static_appdynamics_pb_StartNodeResponse_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return PHPAgentProtobufs.internal_static_appdynamics_pb_StartNodeResponse_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            PHPAgentProtobufs$StartNodeResponse.class, PHPAgentProtobufs$StartNodeResponse$Builder.class);
  }

  /**
   * Every static parseFrom and parseDelimitedFrom delegates here. parsePartialFrom does not check
   * required fields; AbstractParser's parseFrom does that check afterwards.
   */
  public static Parser<PHPAgentProtobufs$StartNodeResponse> PARSER =
      new AbstractParser<PHPAgentProtobufs$StartNodeResponse>() {
    public PHPAgentProtobufs$StartNodeResponse parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new PHPAgentProtobufs$StartNodeResponse(input, extensionRegistry);
    }
  };

  @Override
  public Parser<PHPAgentProtobufs$StartNodeResponse> getParserForType() {
    return PARSER;
  }

  /**
   * Presence bits: 0x1 means the path was set and 0x2 means configResponse was set.
   */
  private int bitField0_;
  public static final int DATASOCKETDIRPATH_FIELD_NUMBER = 1;
  private Object dataSocketDirPath_;
  public boolean hasDataSocketDirPath() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * Decodes the stored bytes on demand and caches the String only when the bytes are valid UTF-8.
   * Invalid bytes are therefore decoded again on each call and kept intact for reserialization.
   */
  public String getDataSocketDirPath() {
    Object ref = dataSocketDirPath_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        dataSocketDirPath_ = s;
      }
      return s;
    }
  }
  /**
   * The reverse of the String getter: it encodes a cached String once and caches the resulting
   * ByteString in its place.
   */
  public ByteString
      getDataSocketDirPathBytes() {
    Object ref = dataSocketDirPath_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      dataSocketDirPath_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int CONFIGRESPONSE_FIELD_NUMBER = 2;
  private PHPAgentProtobufs$ConfigResponse configResponse_;
  public boolean hasConfigResponse() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * When field 2 is absent this returns the default ConfigResponse set by initFields.
   */
  public PHPAgentProtobufs$ConfigResponse getConfigResponse() {
    return configResponse_;
  }
  public PHPAgentProtobufs$ConfigResponseOrBuilder getConfigResponseOrBuilder() {
    return configResponse_;
  }

  private void initFields() {
    dataSocketDirPath_ = "";
    configResponse_ = PHPAgentProtobufs$ConfigResponse.getDefaultInstance();
  }
  /**
   * Caches the result of isInitialized: -1 means not yet computed, 0 means false and 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    if (!hasDataSocketDirPath()) {
      memoizedIsInitialized = 0;
      return false;
    }
    // The nested message is checked only when it is present, because field 2 is not required.
    if (hasConfigResponse()) {
      if (!getConfigResponse().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    // Computes and caches the total size before anything is written.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, getDataSocketDirPathBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeMessage(2, configResponse_);
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * Caching the size is valid only because a built message is not changed afterwards. The raw
   * setters below would make the cache stale if they were used after this was computed.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // The size is the tag, a varint length and the bytes. For example, a 4-byte path such as
      // "/tmp" gives 1 + 1 + 4 = 6.
      size += CodedOutputStream
        .computeBytesSize(1, getDataSocketDirPathBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeMessageSize(2, configResponse_);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @Override
  protected Object writeReplace()
      throws ObjectStreamException {
    // Defers to GeneratedMessage's Java serialization replacement rather than writing this
    // object's fields directly.
    return super.writeReplace();
  }

  public static PHPAgentProtobufs$StartNodeResponse parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static PHPAgentProtobufs$StartNodeResponse parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static PHPAgentProtobufs$StartNodeResponse parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static PHPAgentProtobufs$StartNodeResponse parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static PHPAgentProtobufs$StartNodeResponse parseFrom(InputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static PHPAgentProtobufs$StartNodeResponse parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first, so several messages can share one stream.
   */
  public static PHPAgentProtobufs$StartNodeResponse parseDelimitedFrom(InputStream input)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static PHPAgentProtobufs$StartNodeResponse parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static PHPAgentProtobufs$StartNodeResponse parseFrom(
      CodedInputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static PHPAgentProtobufs$StartNodeResponse parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static PHPAgentProtobufs$StartNodeResponse$Builder newBuilder() { return PHPAgentProtobufs$StartNodeResponse$Builder.create(); }
  public PHPAgentProtobufs$StartNodeResponse$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Returns a fresh builder with the prototype's fields merged in; changes to the builder do not
   * affect the prototype.
   */
  public static PHPAgentProtobufs$StartNodeResponse$Builder newBuilder(PHPAgentProtobufs$StartNodeResponse prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public PHPAgentProtobufs$StartNodeResponse$Builder toBuilder() { return newBuilder(this); }

  @Override
  protected PHPAgentProtobufs$StartNodeResponse$Builder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    PHPAgentProtobufs$StartNodeResponse$Builder builder = new PHPAgentProtobufs$StartNodeResponse$Builder(parent);
    return builder;
  }

  static {
    // Built with the no-init constructor, then given default field values, so getDefaultInstance
    // returns an empty message whose presence bits are all clear.
    defaultInstance = new PHPAgentProtobufs$StartNodeResponse(true);
    defaultInstance.initFields();
  }

    /**
     * Exposes the inherited alwaysUseFieldBuilders flag to code in this package.
     */
    static boolean useFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    /**
     * Sets the field only; the caller must also set the matching presence bit through setBitField,
     * or has and writeTo will ignore the value.
     */
    static Object setDataSocketDirPathRaw(PHPAgentProtobufs$StartNodeResponse message, Object value) {
        message.dataSocketDirPath_ = value;
        return value;
    }

    static PHPAgentProtobufs$ConfigResponse setConfigResponseRaw(PHPAgentProtobufs$StartNodeResponse message, PHPAgentProtobufs$ConfigResponse value) {
        message.configResponse_ = value;
        return value;
    }

    /**
     * Replaces every presence bit at once, so a caller must pass the full mask, for example 0x3
     * when both fields are set.
     */
    static int setBitField(PHPAgentProtobufs$StartNodeResponse message, int value) {
        message.bitField0_ = value;
        return value;
    }

    /**
     * Lets package code reach the private builder constructor; the marker argument only makes the
     * signature distinct.
     */
    PHPAgentProtobufs$StartNodeResponse(GeneratedMessage.Builder<?> builder, PHPAgentProtobufs$1 marker) {
        this(builder);
    }
}
