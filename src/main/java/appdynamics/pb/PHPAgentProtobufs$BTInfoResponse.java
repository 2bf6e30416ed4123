/*
 * Immutable protobuf message that carries a business-transaction info response: request and
 * message ids, three snapshot flags, a slow threshold, an average response time for the last
 * minute, and an optional nested call-graph request. PARSER sends input to the stream constructor.
 * That constructor reads tags until the input ends, sets one presence bit in bitField0_ per field
 * it sees, and keeps fields it does not recognise. isInitialized requires five of the fields and
 * caches its answer. getSerializedSize caches the byte count that writeTo depends on. The static
 * _access methods let other code in the package write the private fields and presence bits
 * directly.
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
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PHPAgentProtobufs$BTInfoResponse extends GeneratedMessage implements PHPAgentProtobufs$BTInfoResponseOrBuilder {
    /**
     * Copies only the builder's unknown fields. This constructor sets no field values or presence
     * bits itself.
     */
    private PHPAgentProtobufs$BTInfoResponse(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Package-level entry point that ignores the marker argument and delegates to the private
     * builder constructor.
     */
    PHPAgentProtobufs$BTInfoResponse(GeneratedMessage.Builder<?> builder, PHPAgentProtobufs$1 marker) {
        this(builder);
    }

    /**
     * Used only by the static block to create the default instance. Its fields hold Java zero
     * values until initFields runs there.
     */
    private PHPAgentProtobufs$BTInfoResponse(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Shared empty message returned by both default-instance getters. No presence bit is ever set
     * on it.
     */
    private static final PHPAgentProtobufs$BTInfoResponse defaultInstance;

    public static PHPAgentProtobufs$BTInfoResponse getDefaultInstance() {
        return defaultInstance;
    }

    public PHPAgentProtobufs$BTInfoResponse getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Parsing constructor. Each iteration reads one tag and stores the value for that field
     * number. It stops at tag 0, the end of input, or when parseUnknownField reports an end-group
     * tag.
     */
    private PHPAgentProtobufs$BTInfoResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Must run before the loop so that absent fields hold protobuf defaults; without it
        // processCallGraphReq_ would stay null.
        initFields();
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag is the field number shifted left by 3, combined with the wire type. Field
                // 1 as a varint gives 1<<3|0 = 8, and field 8 as a length-delimited message gives
                // 8<<3|2 = 66. This matches the case labels below.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default:
                        // Unrecognised tags are kept in unknownFields, so they are written out
                        // again by writeTo.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    case 8: {
                        bitField0_ |= 0x00000001;
                        requestID_ = input.readInt64();
                        break;
                    }
                    case 16: {
                        bitField0_ |= 0x00000002;
                        messageID_ = input.readInt32();
                        break;
                    }
                    case 24: {
                        bitField0_ |= 0x00000004;
                        isSnapshotRequired_ = input.readBool();
                        break;
                    }
                    case 32: {
                        bitField0_ |= 0x00000008;
                        currentSlowThreshold_ = input.readInt64();
                        break;
                    }
                    case 40: {
                        bitField0_ |= 0x00000010;
                        sendSnapshotIfError_ = input.readBool();
                        break;
                    }
                    case 48: {
                        bitField0_ |= 0x00000020;
                        averageResponseTimeForLastMinute_ = input.readInt64();
                        break;
                    }
                    case 56: {
                        bitField0_ |= 0x00000040;
                        sendSnapshotIfContinuing_ = input.readBool();
                        break;
                    }
                    case 66: {
                        PHPAgentProtobufs$ProcessCallGraphRequest$Builder subBuilder = null;
                        // If field 8 arrives more than once, the earlier value is merged with the
                        // new one instead of being replaced. Set fields from the later copy win,
                        // and both copies contribute to unset ones.
                        if ((bitField0_ & 0x00000080) == 0x00000080) {
                            subBuilder = processCallGraphReq_.toBuilder();
                        }
                        processCallGraphReq_ = input.readMessage(PHPAgentProtobufs$ProcessCallGraphRequest.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(processCallGraphReq_);
                            processCallGraphReq_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000080;
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly read message so that a caller catching the exception can inspect
            // what was decoded.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are rethrown as protobuf parse errors, again carrying the partial
            // message.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on failure too, so the partial message still holds the unknown fields read so
            // far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    PHPAgentProtobufs$BTInfoResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry, PHPAgentProtobufs$1 marker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PHPAgentProtobufs._access$22100();
    }

    /**
     * Reflection table that maps descriptor fields to this class and its builder. It is
     * initialised lazily on first use.
     */
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PHPAgentProtobufs._access$22200().ensureFieldAccessorsInitialized(PHPAgentProtobufs$BTInfoResponse.class, PHPAgentProtobufs$BTInfoResponse$Builder.class);
    }

    /**
     * parsePartialFrom does no required-field check. AbstractParser's parseFrom variants call
     * isInitialized afterwards and throw if any required field is missing.
     */
    public static Parser<PHPAgentProtobufs$BTInfoResponse> PARSER = new AbstractParser<PHPAgentProtobufs$BTInfoResponse>() {
        public PHPAgentProtobufs$BTInfoResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new PHPAgentProtobufs$BTInfoResponse(input, extensionRegistry);
        }
    };

    @Override
    public Parser<PHPAgentProtobufs$BTInfoResponse> getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits, one per field in field-number order. 0x01 is requestID, 0x02 messageID, 0x04
     * isSnapshotRequired, 0x08 currentSlowThreshold, 0x10 sendSnapshotIfError, 0x20
     * averageResponseTimeForLastMinute, 0x40 sendSnapshotIfContinuing and 0x80
     * processCallGraphReq.
     */
    private int bitField0_;

    public static final int REQUESTID_FIELD_NUMBER = 1;
    private long requestID_;

    public boolean hasRequestID() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    public long getRequestID() {
        return requestID_;
    }

    public static final int MESSAGEID_FIELD_NUMBER = 2;
    private int messageID_;

    public boolean hasMessageID() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }

    public int getMessageID() {
        return messageID_;
    }

    public static final int ISSNAPSHOTREQUIRED_FIELD_NUMBER = 3;
    private boolean isSnapshotRequired_;

    public boolean hasIsSnapshotRequired() {
        return (bitField0_ & 0x00000004) == 0x00000004;
    }

    public boolean getIsSnapshotRequired() {
        return isSnapshotRequired_;
    }

    public static final int CURRENTSLOWTHRESHOLD_FIELD_NUMBER = 4;
    private long currentSlowThreshold_;

    public boolean hasCurrentSlowThreshold() {
        return (bitField0_ & 0x00000008) == 0x00000008;
    }

    /**
     * Returns 0 both when the field was sent as 0 and when it was absent. Call
     * hasCurrentSlowThreshold to tell these apart.
     */
    public long getCurrentSlowThreshold() {
        return currentSlowThreshold_;
    }

    public static final int SENDSNAPSHOTIFERROR_FIELD_NUMBER = 5;
    private boolean sendSnapshotIfError_;

    public boolean hasSendSnapshotIfError() {
        return (bitField0_ & 0x00000010) == 0x00000010;
    }

    public boolean getSendSnapshotIfError() {
        return sendSnapshotIfError_;
    }

    public static final int AVERAGERESPONSETIMEFORLASTMINUTE_FIELD_NUMBER = 6;
    private long averageResponseTimeForLastMinute_;

    public boolean hasAverageResponseTimeForLastMinute() {
        return (bitField0_ & 0x00000020) == 0x00000020;
    }

    /**
     * As with the threshold, an absent value reads as 0, so check
     * hasAverageResponseTimeForLastMinute first.
     */
    public long getAverageResponseTimeForLastMinute() {
        return averageResponseTimeForLastMinute_;
    }

    public static final int SENDSNAPSHOTIFCONTINUING_FIELD_NUMBER = 7;
    private boolean sendSnapshotIfContinuing_;

    public boolean hasSendSnapshotIfContinuing() {
        return (bitField0_ & 0x00000040) == 0x00000040;
    }

    public boolean getSendSnapshotIfContinuing() {
        return sendSnapshotIfContinuing_;
    }

    public static final int PROCESSCALLGRAPHREQ_FIELD_NUMBER = 8;
    private PHPAgentProtobufs$ProcessCallGraphRequest processCallGraphReq_;

    public boolean hasProcessCallGraphReq() {
        return (bitField0_ & 0x00000080) == 0x00000080;
    }

    /**
     * After parsing, returns the default call-graph request rather than null when field 8 was
     * absent.
     */
    public PHPAgentProtobufs$ProcessCallGraphRequest getProcessCallGraphReq() {
        return processCallGraphReq_;
    }

    /**
     * Returns the same object as getProcessCallGraphReq, because a built message is its own
     * OrBuilder view.
     */
    public PHPAgentProtobufs$ProcessCallGraphRequestOrBuilder getProcessCallGraphReqOrBuilder() {
        return processCallGraphReq_;
    }

    /**
     * Protobuf defaults for every field: zeros, false, and the nested type's default instance.
     */
    private void initFields() {
        requestID_ = 0L;
        messageID_ = 0;
        isSnapshotRequired_ = false;
        currentSlowThreshold_ = 0L;
        sendSnapshotIfError_ = false;
        averageResponseTimeForLastMinute_ = 0L;
        sendSnapshotIfContinuing_ = false;
        processCallGraphReq_ = PHPAgentProtobufs$ProcessCallGraphRequest.getDefaultInstance();
    }

    /**
     * Cached validity: -1 means not yet computed, 0 means invalid and 1 means valid.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * Fails if any of requestID, messageID, isSnapshotRequired, sendSnapshotIfError or
     * sendSnapshotIfContinuing is absent. The slow threshold and the average time are optional.
     */
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        if (!hasRequestID()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasMessageID()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasIsSnapshotRequired()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasSendSnapshotIfError()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasSendSnapshotIfContinuing()) {
            memoizedIsInitialized = 0;
            return false;
        }
        // The nested request is validated only when present, since an absent one reads as the
        // default instance.
        if (hasProcessCallGraphReq() && !getProcessCallGraphReq().isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes the present fields in field-number order, then the unknown fields.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        // Called first so that the cached sizes, including the nested message's, exist before
        // writeMessage writes its length prefix.
        getSerializedSize();
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            output.writeInt64(1, requestID_);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            output.writeInt32(2, messageID_);
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
            output.writeBool(3, isSnapshotRequired_);
        }
        if ((bitField0_ & 0x00000008) == 0x00000008) {
            output.writeInt64(4, currentSlowThreshold_);
        }
        if ((bitField0_ & 0x00000010) == 0x00000010) {
            output.writeBool(5, sendSnapshotIfError_);
        }
        if ((bitField0_ & 0x00000020) == 0x00000020) {
            output.writeInt64(6, averageResponseTimeForLastMinute_);
        }
        if ((bitField0_ & 0x00000040) == 0x00000040) {
            output.writeBool(7, sendSnapshotIfContinuing_);
        }
        if ((bitField0_ & 0x00000080) == 0x00000080) {
            output.writeMessage(8, processCallGraphReq_);
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    /**
     * Sums the tag plus value size of each present field. For example, with only requestID 5 and
     * messageID 300 set, the total is 1+1 plus 1+2, which is 5 bytes. The result is cached, which
     * relies on the fields not changing after construction.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            size += CodedOutputStream.computeInt64Size(1, requestID_);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            size += CodedOutputStream.computeInt32Size(2, messageID_);
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
            size += CodedOutputStream.computeBoolSize(3, isSnapshotRequired_);
        }
        if ((bitField0_ & 0x00000008) == 0x00000008) {
            size += CodedOutputStream.computeInt64Size(4, currentSlowThreshold_);
        }
        if ((bitField0_ & 0x00000010) == 0x00000010) {
            size += CodedOutputStream.computeBoolSize(5, sendSnapshotIfError_);
        }
        if ((bitField0_ & 0x00000020) == 0x00000020) {
            size += CodedOutputStream.computeInt64Size(6, averageResponseTimeForLastMinute_);
        }
        if ((bitField0_ & 0x00000040) == 0x00000040) {
            size += CodedOutputStream.computeBoolSize(7, sendSnapshotIfContinuing_);
        }
        if ((bitField0_ & 0x00000080) == 0x00000080) {
            // Includes the nested message's length prefix as well as its body.
            size += CodedOutputStream.computeMessageSize(8, processCallGraphReq_);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    /**
     * Delegates to GeneratedMessage, so Java serialization stores the message in its protobuf byte
     * form.
     */
    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Each parseFrom overload delegates to PARSER and throws InvalidProtocolBufferException if a
     * required field is missing.
     */
    public static PHPAgentProtobufs$BTInfoResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$BTInfoResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PHPAgentProtobufs$BTInfoResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$BTInfoResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PHPAgentProtobufs$BTInfoResponse parseFrom(InputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static PHPAgentProtobufs$BTInfoResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then that many bytes. It returns null if the stream is
     * already at its end.
     */
    public static PHPAgentProtobufs$BTInfoResponse parseDelimitedFrom(InputStream input) throws IOException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static PHPAgentProtobufs$BTInfoResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$BTInfoResponse parseFrom(CodedInputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static PHPAgentProtobufs$BTInfoResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$BTInfoResponse$Builder newBuilder() {
        return PHPAgentProtobufs$BTInfoResponse$Builder._access$22400();
    }

    public PHPAgentProtobufs$BTInfoResponse$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Starts a builder with the prototype's present fields merged in. Absent fields stay unset in
     * the builder.
     */
    public static PHPAgentProtobufs$BTInfoResponse$Builder newBuilder(PHPAgentProtobufs$BTInfoResponse prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public PHPAgentProtobufs$BTInfoResponse$Builder toBuilder() {
        return newBuilder(this);
    }

    /**
     * The parent is used by a builder nested inside another builder.
     */
    @Override
    protected PHPAgentProtobufs$BTInfoResponse$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new PHPAgentProtobufs$BTInfoResponse$Builder(parent, null);
    }

    static {
        // Bypasses parsing and builder paths. initFields then gives every field its default, while
        // bitField0_ stays 0, so every has method reports false.
        defaultInstance = new PHPAgentProtobufs$BTInfoResponse(true);
        defaultInstance.initFields();
    }

    static boolean _access$22600() {
        return alwaysUseFieldBuilders;
    }

    /**
     * Replaces the whole presence word. The caller must set bits that match the fields it wrote,
     * otherwise the has methods, isInitialized and writeTo will disagree with the stored values.
     */
    static int _access$23602(PHPAgentProtobufs$BTInfoResponse message, int value) {
        message.bitField0_ = value;
        return value;
    }

    static long _access$23302(PHPAgentProtobufs$BTInfoResponse message, long value) {
        message.averageResponseTimeForLastMinute_ = value;
        return value;
    }

    static long _access$23102(PHPAgentProtobufs$BTInfoResponse message, long value) {
        message.currentSlowThreshold_ = value;
        return value;
    }

    static boolean _access$23002(PHPAgentProtobufs$BTInfoResponse message, boolean value) {
        message.isSnapshotRequired_ = value;
        return value;
    }

    static int _access$22902(PHPAgentProtobufs$BTInfoResponse message, int value) {
        message.messageID_ = value;
        return value;
    }

    /**
     * Stores the nested request as given. The presence bit is set separately through the
     * bitField0_ setter.
     */
    static PHPAgentProtobufs$ProcessCallGraphRequest _access$23502(PHPAgentProtobufs$BTInfoResponse message, PHPAgentProtobufs$ProcessCallGraphRequest value) {
        message.processCallGraphReq_ = value;
        return value;
    }

    static long _access$22802(PHPAgentProtobufs$BTInfoResponse message, long value) {
        message.requestID_ = value;
        return value;
    }

    static boolean _access$23402(PHPAgentProtobufs$BTInfoResponse message, boolean value) {
        message.sendSnapshotIfContinuing_ = value;
        return value;
    }

    static boolean _access$23202(PHPAgentProtobufs$BTInfoResponse message, boolean value) {
        message.sendSnapshotIfError_ = value;
        return value;
    }
}
