/*
 * Holds one protobuf message of twenty-one optional numeric fields, two of them 64-bit and the
 * rest 32-bit, and converts it to and from the protobuf wire format. The private parsing
 * constructor is reached through PARSER and every static parseFrom overload. It reads tags, stores
 * each known value and sets its bit in bitField0_, and keeps unrecognised tags in unknownFields.
 * writeTo and getSerializedSize walk the same bits in field-number order, so only fields whose bit
 * is set are written. The static raw setters and setBitField let same-package code fill an
 * instance directly, and the raw setters leave the presence bits alone.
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

/**
 * Implements the shared read interface for this message. Getters return the stored value
 * regardless of presence, so callers need the matching has method to tell an absent field from a
 * transmitted zero.
 */
public final class PHPAgentProtobufs$NodejsProcessMetrics extends GeneratedMessage implements PHPAgentProtobufs$NodejsProcessMetricsOrBuilder {
    /**
     * Takes the builder's unknown-field set but copies no field values or presence bits. Those
     * start at Java's zero default and, from outside this class, only the static raw setters and
     * setBitField can change them.
     */
    private PHPAgentProtobufs$NodejsProcessMetrics(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Package-visible entry to the private builder constructor; the second argument is not read
     * and only tells this overload apart.
     */
    PHPAgentProtobufs$NodejsProcessMetrics(GeneratedMessage.Builder<?> builder, PHPAgentProtobufs$1 marker) {
        this(builder);
    }

    /**
     * Called only by the static initializer for the default instance. The boolean is not read;
     * every value stays at zero and the unknown-field set is the shared empty one.
     */
    private PHPAgentProtobufs$NodejsProcessMetrics(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Shared instance with no field present, assigned once in the static block below.
     */
    private static final PHPAgentProtobufs$NodejsProcessMetrics defaultInstance;

    public static PHPAgentProtobufs$NodejsProcessMetrics getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Instance form of getDefaultInstance, returning the same shared object.
     */
    public PHPAgentProtobufs$NodejsProcessMetrics getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Holds fields read under tags this class does not map, so writeTo can re-emit them after the
     * known fields and getSerializedSize can count them.
     */
    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Parses one message by reading tags until end of input or an end-group tag. A tag is (field
     * number << 3) | wire type, and every known field here is a varint (wire type 0), so field n
     * arrives under tag 8n: field 1 is 8, field 16 is 128, field 21 is 168. A known field sent
     * with another wire type, such as field 1 as length-delimited (tag 10), falls into default and
     * is kept as unknown.
     */
    private PHPAgentProtobufs$NodejsProcessMetrics(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Zeroes every value first, so a field absent from the input reads as 0 with its presence
        // bit clear.
        initFields();
        int mutable_bitField0_ = 0;
        // Collects unrecognised fields locally; the finally block turns them into the final set,
        // so even a failed parse keeps what it read.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at end of input, which ends the loop through case 0.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default:
                        // parseUnknownField stores the field in unknownFields and returns false
                        // for an end-group tag, which ends this message.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    case 8: {
                        // Each case ORs in its own bit and overwrites the value, so if a field
                        // appears twice the last value wins and the bit stays set.
                        bitField0_ |= 0x00000001;
                        cpuUsage_ = input.readInt32();
                        break;
                    }
                    case 16: {
                        bitField0_ |= 0x00000002;
                        numOfFullGCs_ = input.readInt32();
                        break;
                    }
                    case 24: {
                        bitField0_ |= 0x00000004;
                        numOfIncGCs_ = input.readInt32();
                        break;
                    }
                    case 32: {
                        bitField0_ |= 0x00000008;
                        // int64 fields use readInt64, so a negative value read here keeps its full
                        // 64-bit range.
                        heapSizeChange_ = input.readInt64();
                        break;
                    }
                    case 40: {
                        bitField0_ |= 0x00000010;
                        heapSize_ = input.readInt64();
                        break;
                    }
                    case 48: {
                        bitField0_ |= 0x00000020;
                        nodeRss_ = input.readInt32();
                        break;
                    }
                    case 56: {
                        bitField0_ |= 0x00000040;
                        diskIOKBReadPerSec_ = input.readInt32();
                        break;
                    }
                    case 64: {
                        bitField0_ |= 0x00000080;
                        diskIOKBWrittenPerSec_ = input.readInt32();
                        break;
                    }
                    case 72: {
                        bitField0_ |= 0x00000100;
                        netwIOKBReadPerSec_ = input.readInt32();
                        break;
                    }
                    case 80: {
                        bitField0_ |= 0x00000200;
                        netwIOKBWrittenPerSec_ = input.readInt32();
                        break;
                    }
                    case 88: {
                        bitField0_ |= 0x00000400;
                        socketIOConnections_ = input.readInt32();
                        break;
                    }
                    case 96: {
                        bitField0_ |= 0x00000800;
                        socketIOConnectionsTotal_ = input.readInt32();
                        break;
                    }
                    case 104: {
                        bitField0_ |= 0x00001000;
                        socketIOMessagesSent_ = input.readInt32();
                        break;
                    }
                    case 112: {
                        bitField0_ |= 0x00002000;
                        socketIOMessagesReceived_ = input.readInt32();
                        break;
                    }
                    case 120: {
                        bitField0_ |= 0x00004000;
                        socketIOSentMessagesSize_ = input.readInt32();
                        break;
                    }
                    case 128: {
                        bitField0_ |= 0x00008000;
                        socketIOReceivedMessagesSize_ = input.readInt32();
                        break;
                    }
                    case 136: {
                        bitField0_ |= 0x00010000;
                        eventLoopTickCount_ = input.readInt32();
                        break;
                    }
                    case 144: {
                        bitField0_ |= 0x00020000;
                        eventLoopMinTickLength_ = input.readInt32();
                        break;
                    }
                    case 152: {
                        bitField0_ |= 0x00040000;
                        eventLoopMaxTickLength_ = input.readInt32();
                        break;
                    }
                    case 160: {
                        bitField0_ |= 0x00080000;
                        eventLoopAvgTickLength_ = input.readInt32();
                        break;
                    }
                    case 168: {
                        bitField0_ |= 0x00100000;
                        eventLoopAvgIOTime_ = input.readInt32();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches this partly filled object so callers can inspect what was decoded before
            // the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are rewrapped so callers see InvalidProtocolBufferException,
            // again carrying the partial message.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so unknownFields is assigned whether or not parsing
            // finished.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Package-visible wrapper over the parsing constructor; the last argument only selects this
     * overload.
     */
    PHPAgentProtobufs$NodejsProcessMetrics(CodedInputStream input, ExtensionRegistryLite extensionRegistry, PHPAgentProtobufs$1 marker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    /**
     * Returns the schema held in a static field of PHPAgentProtobufs, which the reflective
     * accessors of GeneratedMessage rely on.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return PHPAgentProtobufs.internal_static_appdynamics_pb_NodejsProcessMetrics_descriptor;
    }

    /**
     * Binds the shared accessor table to this class and its builder class;
     * ensureFieldAccessorsInitialized does that work on first use and returns the same table
     * afterwards.
     */
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PHPAgentProtobufs.internal_static_appdynamics_pb_NodejsProcessMetrics_fieldAccessorTable.ensureFieldAccessorsInitialized(PHPAgentProtobufs$NodejsProcessMetrics.class, PHPAgentProtobufs$NodejsProcessMetrics$Builder.class);
    }

    /**
     * Every static parseFrom and parseDelimitedFrom below delegates here. AbstractParser calls
     * parsePartialFrom and then checks isInitialized, which is always true for this message, so
     * well-formed input never fails that check.
     */
    public static Parser<PHPAgentProtobufs$NodejsProcessMetrics> PARSER = new AbstractParser<PHPAgentProtobufs$NodejsProcessMetrics>() {
        public PHPAgentProtobufs$NodejsProcessMetrics parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new PHPAgentProtobufs$NodejsProcessMetrics(input, extensionRegistry);
        }
    };

    /**
     * Returns the same static PARSER for every instance.
     */
    @Override
    public Parser<PHPAgentProtobufs$NodejsProcessMetrics> getParserForType() {
        return PARSER;
    }

    /**
     * Presence mask where bit n-1 is set when field number n holds a value, e.g. 0x00000001 for
     * field 1 and 0x00100000 (1 << 20) for field 21. Only the low 21 bits are read.
     */
    private int bitField0_;

    /**
     * Each field number n appears in the parsing constructor as tag 8n and as the first argument
     * in writeTo and getSerializedSize.
     */
    public static final int CPUUSAGE_FIELD_NUMBER = 1;
    private int cpuUsage_;

    /**
     * True only once field 1 was parsed or bit 0x00000001 was set through setBitField; getCpuUsage
     * ignores this bit.
     */
    public boolean hasCpuUsage() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    public int getCpuUsage() {
        return cpuUsage_;
    }

    public static final int NUMOFFULLGCS_FIELD_NUMBER = 2;
    private int numOfFullGCs_;

    public boolean hasNumOfFullGCs() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }

    public int getNumOfFullGCs() {
        return numOfFullGCs_;
    }

    public static final int NUMOFINCGCS_FIELD_NUMBER = 3;
    private int numOfIncGCs_;

    public boolean hasNumOfIncGCs() {
        return (bitField0_ & 0x00000004) == 0x00000004;
    }

    public int getNumOfIncGCs() {
        return numOfIncGCs_;
    }

    public static final int HEAPSIZECHANGE_FIELD_NUMBER = 4;
    /**
     * Stored as long and written as int64, so a negative change such as -4096 is kept exactly but
     * takes ten value bytes on the wire.
     */
    private long heapSizeChange_;

    public boolean hasHeapSizeChange() {
        return (bitField0_ & 0x00000008) == 0x00000008;
    }

    public long getHeapSizeChange() {
        return heapSizeChange_;
    }

    public static final int HEAPSIZE_FIELD_NUMBER = 5;
    /**
     * Also 64-bit; a heap size of 1,000,000 needs three varint bytes plus one tag byte, four bytes
     * in all.
     */
    private long heapSize_;

    public boolean hasHeapSize() {
        return (bitField0_ & 0x00000010) == 0x00000010;
    }

    public long getHeapSize() {
        return heapSize_;
    }

    public static final int NODERSS_FIELD_NUMBER = 6;
    private int nodeRss_;

    public boolean hasNodeRss() {
        return (bitField0_ & 0x00000020) == 0x00000020;
    }

    public int getNodeRss() {
        return nodeRss_;
    }

    public static final int DISKIOKBREADPERSEC_FIELD_NUMBER = 7;
    private int diskIOKBReadPerSec_;

    public boolean hasDiskIOKBReadPerSec() {
        return (bitField0_ & 0x00000040) == 0x00000040;
    }

    public int getDiskIOKBReadPerSec() {
        return diskIOKBReadPerSec_;
    }

    public static final int DISKIOKBWRITTENPERSEC_FIELD_NUMBER = 8;
    private int diskIOKBWrittenPerSec_;

    public boolean hasDiskIOKBWrittenPerSec() {
        return (bitField0_ & 0x00000080) == 0x00000080;
    }

    public int getDiskIOKBWrittenPerSec() {
        return diskIOKBWrittenPerSec_;
    }

    public static final int NETWIOKBREADPERSEC_FIELD_NUMBER = 9;
    private int netwIOKBReadPerSec_;

    public boolean hasNetwIOKBReadPerSec() {
        return (bitField0_ & 0x00000100) == 0x00000100;
    }

    public int getNetwIOKBReadPerSec() {
        return netwIOKBReadPerSec_;
    }

    public static final int NETWIOKBWRITTENPERSEC_FIELD_NUMBER = 10;
    private int netwIOKBWrittenPerSec_;

    public boolean hasNetwIOKBWrittenPerSec() {
        return (bitField0_ & 0x00000200) == 0x00000200;
    }

    public int getNetwIOKBWrittenPerSec() {
        return netwIOKBWrittenPerSec_;
    }

    public static final int SOCKETIOCONNECTIONS_FIELD_NUMBER = 11;
    private int socketIOConnections_;

    public boolean hasSocketIOConnections() {
        return (bitField0_ & 0x00000400) == 0x00000400;
    }

    public int getSocketIOConnections() {
        return socketIOConnections_;
    }

    public static final int SOCKETIOCONNECTIONSTOTAL_FIELD_NUMBER = 12;
    private int socketIOConnectionsTotal_;

    public boolean hasSocketIOConnectionsTotal() {
        return (bitField0_ & 0x00000800) == 0x00000800;
    }

    public int getSocketIOConnectionsTotal() {
        return socketIOConnectionsTotal_;
    }

    public static final int SOCKETIOMESSAGESSENT_FIELD_NUMBER = 13;
    private int socketIOMessagesSent_;

    public boolean hasSocketIOMessagesSent() {
        return (bitField0_ & 0x00001000) == 0x00001000;
    }

    public int getSocketIOMessagesSent() {
        return socketIOMessagesSent_;
    }

    public static final int SOCKETIOMESSAGESRECEIVED_FIELD_NUMBER = 14;
    private int socketIOMessagesReceived_;

    public boolean hasSocketIOMessagesReceived() {
        return (bitField0_ & 0x00002000) == 0x00002000;
    }

    public int getSocketIOMessagesReceived() {
        return socketIOMessagesReceived_;
    }

    public static final int SOCKETIOSENTMESSAGESSIZE_FIELD_NUMBER = 15;
    private int socketIOSentMessagesSize_;

    public boolean hasSocketIOSentMessagesSize() {
        return (bitField0_ & 0x00004000) == 0x00004000;
    }

    public int getSocketIOSentMessagesSize() {
        return socketIOSentMessagesSize_;
    }

    public static final int SOCKETIORECEIVEDMESSAGESSIZE_FIELD_NUMBER = 16;
    private int socketIOReceivedMessagesSize_;

    public boolean hasSocketIOReceivedMessagesSize() {
        return (bitField0_ & 0x00008000) == 0x00008000;
    }

    public int getSocketIOReceivedMessagesSize() {
        return socketIOReceivedMessagesSize_;
    }

    public static final int EVENTLOOPTICKCOUNT_FIELD_NUMBER = 17;
    private int eventLoopTickCount_;

    public boolean hasEventLoopTickCount() {
        return (bitField0_ & 0x00010000) == 0x00010000;
    }

    public int getEventLoopTickCount() {
        return eventLoopTickCount_;
    }

    public static final int EVENTLOOPMINTICKLENGTH_FIELD_NUMBER = 18;
    private int eventLoopMinTickLength_;

    public boolean hasEventLoopMinTickLength() {
        return (bitField0_ & 0x00020000) == 0x00020000;
    }

    public int getEventLoopMinTickLength() {
        return eventLoopMinTickLength_;
    }

    public static final int EVENTLOOPMAXTICKLENGTH_FIELD_NUMBER = 19;
    private int eventLoopMaxTickLength_;

    public boolean hasEventLoopMaxTickLength() {
        return (bitField0_ & 0x00040000) == 0x00040000;
    }

    public int getEventLoopMaxTickLength() {
        return eventLoopMaxTickLength_;
    }

    public static final int EVENTLOOPAVGTICKLENGTH_FIELD_NUMBER = 20;
    private int eventLoopAvgTickLength_;

    public boolean hasEventLoopAvgTickLength() {
        return (bitField0_ & 0x00080000) == 0x00080000;
    }

    public int getEventLoopAvgTickLength() {
        return eventLoopAvgTickLength_;
    }

    public static final int EVENTLOOPAVGIOTIME_FIELD_NUMBER = 21;
    private int eventLoopAvgIOTime_;

    /**
     * Tests the highest bit in use, 0x00100000, which belongs to field 21.
     */
    public boolean hasEventLoopAvgIOTime() {
        return (bitField0_ & 0x00100000) == 0x00100000;
    }

    public int getEventLoopAvgIOTime() {
        return eventLoopAvgIOTime_;
    }

    /**
     * Resets every value to zero but leaves bitField0_ alone. It runs at the start of the parsing
     * constructor and once for the default instance.
     */
    private void initFields() {
        cpuUsage_ = 0;
        numOfFullGCs_ = 0;
        numOfIncGCs_ = 0;
        heapSizeChange_ = 0L;
        heapSize_ = 0L;
        nodeRss_ = 0;
        diskIOKBReadPerSec_ = 0;
        diskIOKBWrittenPerSec_ = 0;
        netwIOKBReadPerSec_ = 0;
        netwIOKBWrittenPerSec_ = 0;
        socketIOConnections_ = 0;
        socketIOConnectionsTotal_ = 0;
        socketIOMessagesSent_ = 0;
        socketIOMessagesReceived_ = 0;
        socketIOSentMessagesSize_ = 0;
        socketIOReceivedMessagesSize_ = 0;
        eventLoopTickCount_ = 0;
        eventLoopMinTickLength_ = 0;
        eventLoopMaxTickLength_ = 0;
        eventLoopAvgTickLength_ = 0;
        eventLoopAvgIOTime_ = 0;
    }

    /**
     * -1 means not yet computed, 1 means true, 0 means false.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * No field is required, so there is nothing to verify: the first call stores 1 and every call
     * returns true.
     */
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes each set field in ascending field number and then every retained unknown field. A
     * parsed message therefore comes out with its unknown data after all known fields, whatever
     * order it had on input.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size cache first; the returned value is not used here.
        getSerializedSize();
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            output.writeInt32(1, cpuUsage_);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            output.writeInt32(2, numOfFullGCs_);
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
            output.writeInt32(3, numOfIncGCs_);
        }
        if ((bitField0_ & 0x00000008) == 0x00000008) {
            output.writeInt64(4, heapSizeChange_);
        }
        if ((bitField0_ & 0x00000010) == 0x00000010) {
            output.writeInt64(5, heapSize_);
        }
        if ((bitField0_ & 0x00000020) == 0x00000020) {
            output.writeInt32(6, nodeRss_);
        }
        if ((bitField0_ & 0x00000040) == 0x00000040) {
            output.writeInt32(7, diskIOKBReadPerSec_);
        }
        if ((bitField0_ & 0x00000080) == 0x00000080) {
            output.writeInt32(8, diskIOKBWrittenPerSec_);
        }
        if ((bitField0_ & 0x00000100) == 0x00000100) {
            output.writeInt32(9, netwIOKBReadPerSec_);
        }
        if ((bitField0_ & 0x00000200) == 0x00000200) {
            output.writeInt32(10, netwIOKBWrittenPerSec_);
        }
        if ((bitField0_ & 0x00000400) == 0x00000400) {
            output.writeInt32(11, socketIOConnections_);
        }
        if ((bitField0_ & 0x00000800) == 0x00000800) {
            output.writeInt32(12, socketIOConnectionsTotal_);
        }
        if ((bitField0_ & 0x00001000) == 0x00001000) {
            output.writeInt32(13, socketIOMessagesSent_);
        }
        if ((bitField0_ & 0x00002000) == 0x00002000) {
            output.writeInt32(14, socketIOMessagesReceived_);
        }
        if ((bitField0_ & 0x00004000) == 0x00004000) {
            output.writeInt32(15, socketIOSentMessagesSize_);
        }
        if ((bitField0_ & 0x00008000) == 0x00008000) {
            output.writeInt32(16, socketIOReceivedMessagesSize_);
        }
        if ((bitField0_ & 0x00010000) == 0x00010000) {
            output.writeInt32(17, eventLoopTickCount_);
        }
        if ((bitField0_ & 0x00020000) == 0x00020000) {
            output.writeInt32(18, eventLoopMinTickLength_);
        }
        if ((bitField0_ & 0x00040000) == 0x00040000) {
            output.writeInt32(19, eventLoopMaxTickLength_);
        }
        if ((bitField0_ & 0x00080000) == 0x00080000) {
            output.writeInt32(20, eventLoopAvgTickLength_);
        }
        if ((bitField0_ & 0x00100000) == 0x00100000) {
            output.writeInt32(21, eventLoopAvgIOTime_);
        }
        // Unknown fields go last, after field 21.
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 marks the size as not yet computed; once set, later calls return it unchanged.
     */
    private int memoizedSerializedSize = -1;

    /**
     * Sums tag bytes plus value bytes for each field whose bit is set, then adds the unknown
     * fields. For example, cpuUsage 150 alone gives 1 tag byte plus 2 varint bytes, 3 in all.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            size += CodedOutputStream.computeInt32Size(1, cpuUsage_);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            size += CodedOutputStream.computeInt32Size(2, numOfFullGCs_);
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
            size += CodedOutputStream.computeInt32Size(3, numOfIncGCs_);
        }
        if ((bitField0_ & 0x00000008) == 0x00000008) {
            size += CodedOutputStream.computeInt64Size(4, heapSizeChange_);
        }
        if ((bitField0_ & 0x00000010) == 0x00000010) {
            size += CodedOutputStream.computeInt64Size(5, heapSize_);
        }
        if ((bitField0_ & 0x00000020) == 0x00000020) {
            size += CodedOutputStream.computeInt32Size(6, nodeRss_);
        }
        if ((bitField0_ & 0x00000040) == 0x00000040) {
            size += CodedOutputStream.computeInt32Size(7, diskIOKBReadPerSec_);
        }
        if ((bitField0_ & 0x00000080) == 0x00000080) {
            size += CodedOutputStream.computeInt32Size(8, diskIOKBWrittenPerSec_);
        }
        if ((bitField0_ & 0x00000100) == 0x00000100) {
            size += CodedOutputStream.computeInt32Size(9, netwIOKBReadPerSec_);
        }
        if ((bitField0_ & 0x00000200) == 0x00000200) {
            size += CodedOutputStream.computeInt32Size(10, netwIOKBWrittenPerSec_);
        }
        if ((bitField0_ & 0x00000400) == 0x00000400) {
            size += CodedOutputStream.computeInt32Size(11, socketIOConnections_);
        }
        if ((bitField0_ & 0x00000800) == 0x00000800) {
            size += CodedOutputStream.computeInt32Size(12, socketIOConnectionsTotal_);
        }
        if ((bitField0_ & 0x00001000) == 0x00001000) {
            size += CodedOutputStream.computeInt32Size(13, socketIOMessagesSent_);
        }
        if ((bitField0_ & 0x00002000) == 0x00002000) {
            size += CodedOutputStream.computeInt32Size(14, socketIOMessagesReceived_);
        }
        if ((bitField0_ & 0x00004000) == 0x00004000) {
            size += CodedOutputStream.computeInt32Size(15, socketIOSentMessagesSize_);
        }
        // Tags from field 16 on are 128 or more and need two varint bytes, so field 16 with value
        // 1 adds 3 bytes, not 2.
        if ((bitField0_ & 0x00008000) == 0x00008000) {
            size += CodedOutputStream.computeInt32Size(16, socketIOReceivedMessagesSize_);
        }
        if ((bitField0_ & 0x00010000) == 0x00010000) {
            size += CodedOutputStream.computeInt32Size(17, eventLoopTickCount_);
        }
        if ((bitField0_ & 0x00020000) == 0x00020000) {
            size += CodedOutputStream.computeInt32Size(18, eventLoopMinTickLength_);
        }
        if ((bitField0_ & 0x00040000) == 0x00040000) {
            size += CodedOutputStream.computeInt32Size(19, eventLoopMaxTickLength_);
        }
        if ((bitField0_ & 0x00080000) == 0x00080000) {
            size += CodedOutputStream.computeInt32Size(20, eventLoopAvgTickLength_);
        }
        if ((bitField0_ & 0x00100000) == 0x00100000) {
            size += CodedOutputStream.computeInt32Size(21, eventLoopAvgIOTime_);
        }
        // The total is cached below, so later calls skip the summation.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    /**
     * Java serialization goes through the replacement object from GeneratedMessage instead of this
     * class's fields.
     */
    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * All parseFrom overloads go through PARSER and the parsing constructor; they differ only in
     * input type and whether an extension registry is passed.
     */
    public static PHPAgentProtobufs$NodejsProcessMetrics parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$NodejsProcessMetrics parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PHPAgentProtobufs$NodejsProcessMetrics parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$NodejsProcessMetrics parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PHPAgentProtobufs$NodejsProcessMetrics parseFrom(InputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static PHPAgentProtobufs$NodejsProcessMetrics parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can share
     * one stream. It returns null if the stream is already at its end.
     */
    public static PHPAgentProtobufs$NodejsProcessMetrics parseDelimitedFrom(InputStream input) throws IOException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static PHPAgentProtobufs$NodejsProcessMetrics parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$NodejsProcessMetrics parseFrom(CodedInputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static PHPAgentProtobufs$NodejsProcessMetrics parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Returns a fresh builder from the builder class's own factory.
     */
    public static PHPAgentProtobufs$NodejsProcessMetrics$Builder newBuilder() {
        return PHPAgentProtobufs$NodejsProcessMetrics$Builder.newInstance();
    }

    public PHPAgentProtobufs$NodejsProcessMetrics$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Starts from an empty builder and merges the prototype into it; toBuilder below uses this to
     * copy the current instance.
     */
    public static PHPAgentProtobufs$NodejsProcessMetrics$Builder newBuilder(PHPAgentProtobufs$NodejsProcessMetrics prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public PHPAgentProtobufs$NodejsProcessMetrics$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected PHPAgentProtobufs$NodejsProcessMetrics$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // Used when this message sits inside another builder, so the new builder can report
        // changes to its parent.
        return new PHPAgentProtobufs$NodejsProcessMetrics$Builder(parent, null);
    }

    static {
        // Built with the no-init constructor and then zeroed; bitField0_ stays 0, so no field
        // counts as present.
        defaultInstance = new PHPAgentProtobufs$NodejsProcessMetrics(true);
        defaultInstance.initFields();
    }

    /**
     * Lets same-package code read the inherited alwaysUseFieldBuilders flag.
     */
    static boolean useFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    /**
     * Replaces the whole presence mask rather than OR-ing into it, so the caller must pass every
     * bit it wants kept. For example, 0x00000011 marks fields 1 and 5 and clears the rest. Returns
     * the value it stored.
     */
    static int setBitField(PHPAgentProtobufs$NodejsProcessMetrics message, int value) {
        message.bitField0_ = value;
        return value;
    }

    /**
     * Each raw setter stores a value without touching bitField0_. After setCpuUsageRaw(m, 5)
     * alone, hasCpuUsage stays false and writeTo skips field 1 until setBitField sets bit
     * 0x00000001. Each raw setter returns the value it stored.
     */
    static int setCpuUsageRaw(PHPAgentProtobufs$NodejsProcessMetrics message, int value) {
        message.cpuUsage_ = value;
        return value;
    }

    static int setDiskIOKBReadPerSecRaw(PHPAgentProtobufs$NodejsProcessMetrics message, int value) {
        message.diskIOKBReadPerSec_ = value;
        return value;
    }

    static int setDiskIOKBWrittenPerSecRaw(PHPAgentProtobufs$NodejsProcessMetrics message, int value) {
        message.diskIOKBWrittenPerSec_ = value;
        return value;
    }

    static int setEventLoopAvgIOTimeRaw(PHPAgentProtobufs$NodejsProcessMetrics message, int value) {
        message.eventLoopAvgIOTime_ = value;
        return value;
    }

    static int setEventLoopAvgTickLengthRaw(PHPAgentProtobufs$NodejsProcessMetrics message, int value) {
        message.eventLoopAvgTickLength_ = value;
        return value;
    }

    static int setEventLoopMaxTickLengthRaw(PHPAgentProtobufs$NodejsProcessMetrics message, int value) {
        message.eventLoopMaxTickLength_ = value;
        return value;
    }

    static int setEventLoopMinTickLengthRaw(PHPAgentProtobufs$NodejsProcessMetrics message, int value) {
        message.eventLoopMinTickLength_ = value;
        return value;
    }

    static int setEventLoopTickCountRaw(PHPAgentProtobufs$NodejsProcessMetrics message, int value) {
        message.eventLoopTickCount_ = value;
        return value;
    }

    /**
     * The two heap setters take and return long to match their 64-bit fields.
     */
    static long setHeapSizeRaw(PHPAgentProtobufs$NodejsProcessMetrics message, long value) {
        message.heapSize_ = value;
        return value;
    }

    static long setHeapSizeChangeRaw(PHPAgentProtobufs$NodejsProcessMetrics message, long value) {
        message.heapSizeChange_ = value;
        return value;
    }

    static int setNetwIOKBReadPerSecRaw(PHPAgentProtobufs$NodejsProcessMetrics message, int value) {
        message.netwIOKBReadPerSec_ = value;
        return value;
    }

    static int setNetwIOKBWrittenPerSecRaw(PHPAgentProtobufs$NodejsProcessMetrics message, int value) {
        message.netwIOKBWrittenPerSec_ = value;
        return value;
    }

    static int setNodeRssRaw(PHPAgentProtobufs$NodejsProcessMetrics message, int value) {
        message.nodeRss_ = value;
        return value;
    }

    static int setNumOfFullGCsRaw(PHPAgentProtobufs$NodejsProcessMetrics message, int value) {
        message.numOfFullGCs_ = value;
        return value;
    }

    static int setNumOfIncGCsRaw(PHPAgentProtobufs$NodejsProcessMetrics message, int value) {
        message.numOfIncGCs_ = value;
        return value;
    }

    static int setSocketIOConnectionsRaw(PHPAgentProtobufs$NodejsProcessMetrics message, int value) {
        message.socketIOConnections_ = value;
        return value;
    }

    static int setSocketIOConnectionsTotalRaw(PHPAgentProtobufs$NodejsProcessMetrics message, int value) {
        message.socketIOConnectionsTotal_ = value;
        return value;
    }

    static int setSocketIOMessagesReceivedRaw(PHPAgentProtobufs$NodejsProcessMetrics message, int value) {
        message.socketIOMessagesReceived_ = value;
        return value;
    }

    static int setSocketIOMessagesSentRaw(PHPAgentProtobufs$NodejsProcessMetrics message, int value) {
        message.socketIOMessagesSent_ = value;
        return value;
    }

    static int setSocketIOReceivedMessagesSizeRaw(PHPAgentProtobufs$NodejsProcessMetrics message, int value) {
        message.socketIOReceivedMessagesSize_ = value;
        return value;
    }

    static int setSocketIOSentMessagesSizeRaw(PHPAgentProtobufs$NodejsProcessMetrics message, int value) {
        message.socketIOSentMessagesSize_ = value;
        return value;
    }
}
