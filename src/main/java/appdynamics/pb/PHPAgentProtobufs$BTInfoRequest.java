/*
 * Immutable BTInfoRequest message: two required ids, two optional nested messages, a repeated list
 * of longs and two more optional scalars, with presence tracked in bitField0_. Instances come from
 * the stream-reading constructor used by PARSER, from Builder.buildPartial through the static raw
 * setters at the end, or as the shared default instance made in the static block. writeTo and
 * getSerializedSize emit only fields whose bit is set, plus every list element and any unknown
 * fields kept from parsing, and both the initialization result and the size are computed once and
 * cached because nothing changes after construction.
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

public final class PHPAgentProtobufs$BTInfoRequest extends GeneratedMessage implements PHPAgentProtobufs$BTInfoRequestOrBuilder {
    /**
     * Builder path: only the unknown fields are taken here, and the remaining fields are filled
     * afterwards by buildPartial's raw setters.
     */
    private PHPAgentProtobufs$BTInfoRequest(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Ignores its second argument and delegates; this is the constructor Builder.buildPartial
     * calls.
     */
    PHPAgentProtobufs$BTInfoRequest(GeneratedMessage.Builder<?> builder, PHPAgentProtobufs$1 marker) {
        this(builder);
    }

    /**
     * Used only for the default instance; its fields stay unset until the static block calls
     * initFields.
     */
    private PHPAgentProtobufs$BTInfoRequest(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Shared instance with every field at its default and no bits set; Builder.mergeFrom skips it
     * by an identity check.
     */
    private static final PHPAgentProtobufs$BTInfoRequest defaultInstance;

    public static PHPAgentProtobufs$BTInfoRequest getDefaultInstance() {
        return defaultInstance;
    }

    public PHPAgentProtobufs$BTInfoRequest getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Tags not recognised while parsing, kept so that writeTo sends them back out unchanged.
     */
    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until 0, which marks the end of input, or until parseUnknownField returns false.
     * Each tag is field number times 8 plus wire type, so 8 is field 1 as a varint and 26 is field
     * 3 length-delimited. mutable_bitField0_ only records whether this parse allocated the list,
     * separate from the presence bits.
     */
    private PHPAgentProtobufs$BTInfoRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Defaults first, so fields absent from the input read as 0, false, an empty list or the
        // nested default instance.
        initFields();
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default:
                        // Unknown tags go into unknownFields; a false result means an end-group
                        // tag, which ends this message.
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
                    // A repeated occurrence of field 3 is merged into the value read earlier
                    // instead of replacing it, as the wire format requires for embedded messages.
                    case 26: {
                        PHPAgentProtobufs$BTIdentifier$Builder subBuilder = null;
                        if ((bitField0_ & 0x00000004) == 0x00000004) {
                            subBuilder = btIdentifier_.toBuilder();
                        }
                        btIdentifier_ = input.readMessage(PHPAgentProtobufs$BTIdentifier.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(btIdentifier_);
                            btIdentifier_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000004;
                        break;
                    }
                    case 34: {
                        PHPAgentProtobufs$Correlation$Builder subBuilder = null;
                        if ((bitField0_ & 0x00000008) == 0x00000008) {
                            subBuilder = correlation_.toBuilder();
                        }
                        correlation_ = input.readMessage(PHPAgentProtobufs$Correlation.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(correlation_);
                            correlation_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000008;
                        break;
                    }
                    // Field 5 in unpacked form: one element per tag.
                    case 40: {
                        if ((mutable_bitField0_ & 0x00000010) != 0x00000010) {
                            transactionsToCancel_ = new ArrayList<Long>();
                            mutable_bitField0_ |= 0x00000010;
                        }
                        transactionsToCancel_.add(input.readInt64());
                        break;
                    }
                    // Field 5 in packed form: a length prefix, then varints until that many bytes
                    // are used; for example a length of 3 holding the varints for 1 and 300 (one
                    // byte and two bytes) gives [1, 300]. An empty block allocates nothing.
                    case 42: {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        if ((mutable_bitField0_ & 0x00000010) != 0x00000010 && input.getBytesUntilLimit() > 0) {
                            transactionsToCancel_ = new ArrayList<Long>();
                            mutable_bitField0_ |= 0x00000010;
                        }
                        while (input.getBytesUntilLimit() > 0) {
                            transactionsToCancel_.add(input.readInt64());
                        }
                        input.popLimit(limit);
                        break;
                    }
                    // Message bit 0x10 is field 6 here, because the list has no presence bit.
                    case 48: {
                        bitField0_ |= 0x00000010;
                        crossAppCorrelationBackendId_ = input.readInt64();
                        break;
                    }
                    case 56: {
                        bitField0_ |= 0x00000020;
                        incomingCrossAppSnapshotEnabled_ = input.readBool();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly built message so callers such as Builder.mergeFrom can still use
            // what was read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Any other I/O error is rewrapped as InvalidProtocolBufferException carrying the same
            // message text and the partial message.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure: the list is frozen and the unknown fields built
            // either way, so even a partial message is immutable.
            if ((mutable_bitField0_ & 0x00000010) == 0x00000010) {
                transactionsToCancel_ = Collections.unmodifiableList(transactionsToCancel_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    PHPAgentProtobufs$BTInfoRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry, PHPAgentProtobufs$1 marker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PHPAgentProtobufs.internal_static_appdynamics_pb_BTInfoRequest_descriptor;
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PHPAgentProtobufs.internal_static_appdynamics_pb_BTInfoRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(PHPAgentProtobufs$BTInfoRequest.class, PHPAgentProtobufs$BTInfoRequest$Builder.class);
    }

    /**
     * Each parsePartialFrom call creates a fresh message from the stream; the parseFrom helpers of
     * AbstractParser add the required-field check on top.
     */
    public static Parser<PHPAgentProtobufs$BTInfoRequest> PARSER = new AbstractParser<PHPAgentProtobufs$BTInfoRequest>() {
        public PHPAgentProtobufs$BTInfoRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new PHPAgentProtobufs$BTInfoRequest(input, extensionRegistry);
        }
    };

    @Override
    public Parser<PHPAgentProtobufs$BTInfoRequest> getParserForType() {
        return PARSER;
    }

    /**
     * Bits: 0x01 requestID, 0x02 messageID, 0x04 btIdentifier, 0x08 correlation, 0x10
     * crossAppCorrelationBackendId, 0x20 incomingCrossAppSnapshotEnabled; the list needs no bit
     * because empty means absent.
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

    public static final int BTIDENTIFIER_FIELD_NUMBER = 3;
    private PHPAgentProtobufs$BTIdentifier btIdentifier_;

    public boolean hasBtIdentifier() {
        return (bitField0_ & 0x00000004) == 0x00000004;
    }

    public PHPAgentProtobufs$BTIdentifier getBtIdentifier() {
        return btIdentifier_;
    }

    public PHPAgentProtobufs$BTIdentifierOrBuilder getBtIdentifierOrBuilder() {
        return btIdentifier_;
    }

    public static final int CORRELATION_FIELD_NUMBER = 4;
    private PHPAgentProtobufs$Correlation correlation_;

    public boolean hasCorrelation() {
        return (bitField0_ & 0x00000008) == 0x00000008;
    }

    public PHPAgentProtobufs$Correlation getCorrelation() {
        return correlation_;
    }

    public PHPAgentProtobufs$CorrelationOrBuilder getCorrelationOrBuilder() {
        return correlation_;
    }

    public static final int TRANSACTIONSTOCANCEL_FIELD_NUMBER = 5;
    /**
     * Read-only once built: the parser wraps it in its finally block and buildPartial hands over
     * an unmodifiable list.
     */
    private List<Long> transactionsToCancel_;

    public List<Long> getTransactionsToCancelList() {
        return transactionsToCancel_;
    }

    public int getTransactionsToCancelCount() {
        return transactionsToCancel_.size();
    }

    public long getTransactionsToCancel(int index) {
        return transactionsToCancel_.get(index);
    }

    public static final int CROSSAPPCORRELATIONBACKENDID_FIELD_NUMBER = 6;
    private long crossAppCorrelationBackendId_;

    public boolean hasCrossAppCorrelationBackendId() {
        return (bitField0_ & 0x00000010) == 0x00000010;
    }

    public long getCrossAppCorrelationBackendId() {
        return crossAppCorrelationBackendId_;
    }

    public static final int INCOMINGCROSSAPPSNAPSHOTENABLED_FIELD_NUMBER = 7;
    private boolean incomingCrossAppSnapshotEnabled_;

    public boolean hasIncomingCrossAppSnapshotEnabled() {
        return (bitField0_ & 0x00000020) == 0x00000020;
    }

    public boolean getIncomingCrossAppSnapshotEnabled() {
        return incomingCrossAppSnapshotEnabled_;
    }

    /**
     * Default values for every field; presence bits are left untouched, so a field given its
     * default here still reads as absent.
     */
    private void initFields() {
        requestID_ = 0L;
        messageID_ = 0;
        btIdentifier_ = PHPAgentProtobufs$BTIdentifier.getDefaultInstance();
        correlation_ = PHPAgentProtobufs$Correlation.getDefaultInstance();
        transactionsToCancel_ = Collections.emptyList();
        crossAppCorrelationBackendId_ = 0L;
        incomingCrossAppSnapshotEnabled_ = false;
    }

    /**
     * Cache of isInitialized: -1 not yet computed, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * Fields 1 and 2 are required; the nested messages are checked only when present, so an absent
     * correlation never fails this test.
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
        if (hasBtIdentifier() && !getBtIdentifier().isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (hasCorrelation() && !getCorrelation().isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * getSerializedSize runs first so the sizes, including those of nested messages needed for
     * their length prefixes, are cached before writing. Fields go out in field-number order, and
     * the list is written unpacked with one tag per element.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            output.writeInt64(1, requestID_);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            output.writeInt32(2, messageID_);
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
            output.writeMessage(3, btIdentifier_);
        }
        if ((bitField0_ & 0x00000008) == 0x00000008) {
            output.writeMessage(4, correlation_);
        }
        for (int i = 0; i < transactionsToCancel_.size(); i++) {
            output.writeInt64(5, transactionsToCancel_.get(i));
        }
        if ((bitField0_ & 0x00000010) == 0x00000010) {
            output.writeInt64(6, crossAppCorrelationBackendId_);
        }
        if ((bitField0_ & 0x00000020) == 0x00000020) {
            output.writeBool(7, incomingCrossAppSnapshotEnabled_);
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 means not yet computed; the size is cached because the message cannot change after
     * construction.
     */
    private int memoizedSerializedSize = -1;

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
            size += CodedOutputStream.computeMessageSize(3, btIdentifier_);
        }
        if ((bitField0_ & 0x00000008) == 0x00000008) {
            size += CodedOutputStream.computeMessageSize(4, correlation_);
        }
        {
            // Each element costs its varint size plus one tag byte, since tag 40 fits in one byte:
            // for example [1, 300] takes 1 + 2 data bytes and 2 tag bytes, 5 in all, and a
            // negative value takes 10 data bytes.
            int dataSize = 0;
            for (int i = 0; i < transactionsToCancel_.size(); i++) {
                dataSize += CodedOutputStream.computeInt64SizeNoTag(transactionsToCancel_.get(i));
            }
            size += dataSize;
            size += 1 * getTransactionsToCancelList().size();
        }
        if ((bitField0_ & 0x00000010) == 0x00000010) {
            size += CodedOutputStream.computeInt64Size(6, crossAppCorrelationBackendId_);
        }
        if ((bitField0_ & 0x00000020) == 0x00000020) {
            size += CodedOutputStream.computeBoolSize(7, incomingCrossAppSnapshotEnabled_);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * All parseFrom overloads delegate to PARSER and throw InvalidProtocolBufferException when
     * requestID or messageID is missing from the input.
     */
    public static PHPAgentProtobufs$BTInfoRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$BTInfoRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PHPAgentProtobufs$BTInfoRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$BTInfoRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PHPAgentProtobufs$BTInfoRequest parseFrom(InputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static PHPAgentProtobufs$BTInfoRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first, so several messages can follow one another on the same
     * stream.
     */
    public static PHPAgentProtobufs$BTInfoRequest parseDelimitedFrom(InputStream input) throws IOException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static PHPAgentProtobufs$BTInfoRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$BTInfoRequest parseFrom(CodedInputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static PHPAgentProtobufs$BTInfoRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Fresh builder with nothing set; newBuilder(prototype) and toBuilder copy through mergeFrom,
     * so the copy starts with only the prototype's set fields.
     */
    public static PHPAgentProtobufs$BTInfoRequest$Builder newBuilder() {
        return PHPAgentProtobufs$BTInfoRequest$Builder.newInstance();
    }

    public PHPAgentProtobufs$BTInfoRequest$Builder newBuilderForType() {
        return newBuilder();
    }

    public static PHPAgentProtobufs$BTInfoRequest$Builder newBuilder(PHPAgentProtobufs$BTInfoRequest prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public PHPAgentProtobufs$BTInfoRequest$Builder toBuilder() {
        return newBuilder(this);
    }

    /**
     * Used by the library to create a builder attached to a parent builder for nested editing.
     */
    @Override
    protected PHPAgentProtobufs$BTInfoRequest$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new PHPAgentProtobufs$BTInfoRequest$Builder(parent, null);
    }

    static {
        // Built once at class load; initFields must follow because the noInit constructor leaves
        // the fields null or zero.
        defaultInstance = new PHPAgentProtobufs$BTInfoRequest(true);
        defaultInstance.initFields();
    }

    /**
     * Reports the base-class flag alwaysUseFieldBuilders; the builder reads it to decide whether
     * to create nested builders eagerly.
     */
    static boolean useFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    /**
     * The raw setters below write straight into a message; Builder.buildPartial uses them to fill
     * the new instance before returning it, writing the bit field last.
     */
    static int setBitField(PHPAgentProtobufs$BTInfoRequest message, int value) {
        message.bitField0_ = value;
        return value;
    }

    static List<Long> getTransactionsToCancelRaw(PHPAgentProtobufs$BTInfoRequest message) {
        return message.transactionsToCancel_;
    }

    static PHPAgentProtobufs$BTIdentifier setBtIdentifierRaw(PHPAgentProtobufs$BTInfoRequest message, PHPAgentProtobufs$BTIdentifier value) {
        message.btIdentifier_ = value;
        return value;
    }

    static PHPAgentProtobufs$Correlation setCorrelationRaw(PHPAgentProtobufs$BTInfoRequest message, PHPAgentProtobufs$Correlation value) {
        message.correlation_ = value;
        return value;
    }

    static long setCrossAppCorrelationBackendIdRaw(PHPAgentProtobufs$BTInfoRequest message, long value) {
        message.crossAppCorrelationBackendId_ = value;
        return value;
    }

    static boolean setIncomingCrossAppSnapshotEnabledRaw(PHPAgentProtobufs$BTInfoRequest message, boolean value) {
        message.incomingCrossAppSnapshotEnabled_ = value;
        return value;
    }

    static int setMessageIDRaw(PHPAgentProtobufs$BTInfoRequest message, int value) {
        message.messageID_ = value;
        return value;
    }

    static long setRequestIDRaw(PHPAgentProtobufs$BTInfoRequest message, long value) {
        message.requestID_ = value;
        return value;
    }

    static List<Long> setTransactionsToCancelRaw(PHPAgentProtobufs$BTInfoRequest message, List<Long> value) {
        message.transactionsToCancel_ = value;
        return value;
    }
}
