/*
 * Immutable UnRegisteredBT message holding a required BTInfo in field 1, an optional int64 in
 * field 2, and any unrecognised fields in unknownFields. Instances come from three sources: the
 * shared default instance made in the static block, the builder's buildPartial, which fills
 * private fields through the assign helpers, and the parsing constructor that PARSER calls for
 * each parseFrom overload. Presence is tracked in bitField0_ with the same bit layout as the
 * builder, and writeTo, getSerializedSize and isInitialized all read it. Size and initialization
 * results are memoized, which depends on the instance not changing after construction.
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

  /**
   * <pre>
   * UnRegistered BT
   * </pre>
   */
  public final class PHPAgentProtobufs$UnRegisteredBT extends
      GeneratedMessage implements
      PHPAgentProtobufs$UnRegisteredBTOrBuilder {
    // Use PHPAgentProtobufs$UnRegisteredBT.newBuilder() to construct.
    private PHPAgentProtobufs$UnRegisteredBT(GeneratedMessage.Builder<?> builder) {
      super(builder);
      // Unknown fields are taken from the builder, so fields this schema does not know survive a
      // build.
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Called in this class only by the static block, which fills the fields afterwards with
     * initFields.
     */
    private PHPAgentProtobufs$UnRegisteredBT(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    private static final
    PHPAgentProtobufs$UnRegisteredBT defaultInstance;
    public static
    PHPAgentProtobufs$UnRegisteredBT getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public PHPAgentProtobufs$UnRegisteredBT getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    public final UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private PHPAgentProtobufs$UnRegisteredBT(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      boolean extraPathEnabled = PHPAgentProtobufs.extraPathEnabled;
      // Runs first so that fields absent from the input read as the BTInfo default and 0 rather
      // than null.
      initFields();
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at the end of input or at the end of an enclosing length-limited
          // message, which ends the loop.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              if (!extraPathEnabled) {
                break;
              }
              // falls through
            default: {
              // Tags not recognised are kept in unknownFields. parseUnknownField returns false on
              // an end-group tag, which also ends the loop.
              if (parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                break;
              }
              done = true;
              if (!extraPathEnabled) {
                break;
              }
            }
            // falls through
            case 10: {
              // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2 = 10. If
              // btInfo already appeared, the new occurrence is merged into the earlier one rather
              // than replacing it.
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
              if (!extraPathEnabled) {
                break;
              }
            }
            // falls through
            case 16: {
              // Tag 16 is field 2 with wire type 0 (varint): (2 << 3) | 0 = 16. A later occurrence
              // overwrites an earlier one.
              bitField0_ |= 0x00000002;
              customMatchPointDefinitionId_ = input.readInt64();
              break;
            }
          }
          if (extraPathEnabled) {
            break;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partly filled message is attached to the exception, so callers such as the builder's
        // stream merge can keep what was read.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Other I/O failures are rewrapped as InvalidProtocolBufferException with the same message
        // text.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on both success and failure, so unknownFields is assigned even on a partial
        // message.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return PHPAgentProtobufs.internal_static_appdynamics_pb_UnRegisteredBT_descriptor;
    }

    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return PHPAgentProtobufs.internal_static_appdynamics_pb_UnRegisteredBT_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              PHPAgentProtobufs$UnRegisteredBT.class, PHPAgentProtobufs$UnRegisteredBT$Builder.class);
    }

    /**
     * Every static parseFrom and parseDelimitedFrom below delegates here. AbstractParser adds the
     * isInitialized check for the non-partial entry points.
     */
    public static Parser<PHPAgentProtobufs$UnRegisteredBT> PARSER =
        new AbstractParser<PHPAgentProtobufs$UnRegisteredBT>() {
      public PHPAgentProtobufs$UnRegisteredBT parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new PHPAgentProtobufs$UnRegisteredBT(input, extensionRegistry);
      }
    };

    public Parser<PHPAgentProtobufs$UnRegisteredBT> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    // required BTInfo btInfo = 1;
    public static final int BTINFO_FIELD_NUMBER = 1;
    private PHPAgentProtobufs$BTInfo btInfo_;
    /**
     * <code>required BTInfo btInfo = 1;</code>
     */
    public boolean hasBtInfo() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required BTInfo btInfo = 1;</code>
     */
    public PHPAgentProtobufs$BTInfo getBtInfo() {
      // Returns the BTInfo default instance when the field is absent. Use hasBtInfo to tell the
      // two cases apart.
      return btInfo_;
    }
    /**
     * <code>required BTInfo btInfo = 1;</code>
     */
    public PHPAgentProtobufs$BTInfoOrBuilder getBtInfoOrBuilder() {
      return btInfo_;
    }

    // optional int64 customMatchPointDefinitionId = 2;
    public static final int CUSTOMMATCHPOINTDEFINITIONID_FIELD_NUMBER = 2;
    private long customMatchPointDefinitionId_;
    /**
     * <code>optional int64 customMatchPointDefinitionId = 2;</code>
     */
    public boolean hasCustomMatchPointDefinitionId() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional int64 customMatchPointDefinitionId = 2;</code>
     */
    public long getCustomMatchPointDefinitionId() {
      return customMatchPointDefinitionId_;
    }

    private void initFields() {
      btInfo_ = PHPAgentProtobufs$BTInfo.getDefaultInstance();
      customMatchPointDefinitionId_ = 0L;
    }
    /**
     * -1 means not yet computed, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      // A missing btInfo, or a btInfo that is itself uninitialized, makes the message
      // uninitialized. Field 2 does not affect the result.
      if (!hasBtInfo()) {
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
                        throws IOException {
      // Computing the size first fills the memoized sizes, including the nested btInfo size that
      // writeMessage needs for its length prefix.
      getSerializedSize();
      // Fields are written in field-number order, each only when its presence bit is set, followed
      // by unknown fields.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeMessage(1, btInfo_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt64(2, customMatchPointDefinitionId_);
      }
      getUnknownFields().writeTo(output);
    }

    /**
     * -1 marks "not computed", since a real size is never negative.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeMessageSize(1, btInfo_);
      }
      // The size is a 1-byte tag plus a varint. For example, the value 1 gives 2 bytes, while any
      // negative value uses the full 10-byte varint, 11 bytes in all.
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeInt64Size(2, customMatchPointDefinitionId_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      // Java serialization goes through the GeneratedMessage base replacement, which stores the
      // encoded bytes rather than the fields.
      return super.writeReplace();
    }

    /**
     * The non-partial parse entry points throw when the required btInfo is missing or
     * uninitialized. PARSER.parsePartialFrom accepts such input.
     */
    public static PHPAgentProtobufs$UnRegisteredBT parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PHPAgentProtobufs$UnRegisteredBT parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PHPAgentProtobufs$UnRegisteredBT parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PHPAgentProtobufs$UnRegisteredBT parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PHPAgentProtobufs$UnRegisteredBT parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static PHPAgentProtobufs$UnRegisteredBT parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix before the message. Returns null when the stream is already at
     * its end.
     */
    public static PHPAgentProtobufs$UnRegisteredBT parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static PHPAgentProtobufs$UnRegisteredBT parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static PHPAgentProtobufs$UnRegisteredBT parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static PHPAgentProtobufs$UnRegisteredBT parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Each call returns a new builder with no parent.
     */
    public static PHPAgentProtobufs$UnRegisteredBT$Builder newBuilder() { return PHPAgentProtobufs$UnRegisteredBT$Builder.newInstance(); }
    @Override
    public PHPAgentProtobufs$UnRegisteredBT$Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies the prototype through the typed mergeFrom. Passing the default instance yields an
     * empty builder, because that merge is skipped.
     */
    public static PHPAgentProtobufs$UnRegisteredBT$Builder newBuilder(PHPAgentProtobufs$UnRegisteredBT prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public PHPAgentProtobufs$UnRegisteredBT$Builder toBuilder() { return newBuilder(this); }

    @Override
    protected PHPAgentProtobufs$UnRegisteredBT$Builder newBuilderForType(
        BuilderParent parent) {
      // A builder created for nested use is tied to the parent, so its changes reach the enclosing
      // builder.
      PHPAgentProtobufs$UnRegisteredBT$Builder builder = new PHPAgentProtobufs$UnRegisteredBT$Builder(parent, null);
      return builder;
    }

    // Package-level entry points used by the parser and by PHPAgentProtobufs$UnRegisteredBT$Builder.
    PHPAgentProtobufs$UnRegisteredBT(CodedInputStream input, ExtensionRegistryLite extensionRegistry, PHPAgentProtobufs$1 ignored)
        throws InvalidProtocolBufferException {
      // Package-visible form of the parsing constructor; the trailing argument is unused.
      this(input, extensionRegistry);
    }

    /**
     * Exposes the GeneratedMessage flag that the builder reads to decide whether to create its
     * field builder eagerly.
     */
    static boolean alwaysUseFieldBuilders() {
      return alwaysUseFieldBuilders;
    }

    PHPAgentProtobufs$UnRegisteredBT(GeneratedMessage.Builder builder, PHPAgentProtobufs$1 ignored) {
      this(builder);
    }

    /**
     * Lets the builder write the private fields of a newly built message; each helper returns the
     * value it stored.
     */
    static PHPAgentProtobufs$BTInfo assignBtInfo(PHPAgentProtobufs$UnRegisteredBT message, PHPAgentProtobufs$BTInfo value) {
      message.btInfo_ = value;
      return value;
    }

    static long assignCustomMatchPointDefinitionId(PHPAgentProtobufs$UnRegisteredBT message, long value) {
      message.customMatchPointDefinitionId_ = value;
      return value;
    }

    /**
     * Replaces the whole presence mask rather than OR-ing into it.
     */
    static int assignBitField0(PHPAgentProtobufs$UnRegisteredBT message, int value) {
      message.bitField0_ = value;
      return value;
    }

    static {
      // The default instance has presence mask 0, the BTInfo default, 0 for field 2 and empty
      // unknown fields. getDefaultInstance and the builder's identity check in mergeFrom both use
      // this one object.
      defaultInstance = new PHPAgentProtobufs$UnRegisteredBT(true);
      defaultInstance.initFields();
    }
  }
