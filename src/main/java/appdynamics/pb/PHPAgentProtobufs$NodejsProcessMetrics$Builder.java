/*
 * Mutable builder for NodejsProcessMetrics, a flat record of 21 numeric process metrics: 19 int
 * values and two long heap values. Each field has a private value and a presence bit in
 * bitField0_, assigned in declaration order from 0x00000001 for cpuUsage_ to 0x00100000 for
 * eventLoopAvgIOTime_. Setters set the bit and store the value, and the clear methods reset both.
 * buildPartial copies values and bits into a new message, and mergeFrom copies only the fields
 * present in another message or in parsed input.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements the OrBuilder interface, so a partly filled builder can be read through the same has
 * and get methods as a built message.
 */
public final class PHPAgentProtobufs$NodejsProcessMetrics$Builder extends GeneratedMessage.Builder<PHPAgentProtobufs$NodejsProcessMetrics$Builder> implements PHPAgentProtobufs$NodejsProcessMetricsOrBuilder {
    /**
     * Reads the static descriptor field of PHPAgentProtobufs; getDescriptorForType returns the
     * same object.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return PHPAgentProtobufs.internal_static_appdynamics_pb_NodejsProcessMetrics_descriptor;
    }

    /**
     * Prepares the accessor table for the message and builder classes on first use, so reflective
     * reads and writes reach the typed methods.
     */
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PHPAgentProtobufs.internal_static_appdynamics_pb_NodejsProcessMetrics_fieldAccessorTable.ensureFieldAccessorsInitialized(PHPAgentProtobufs$NodejsProcessMetrics.class, PHPAgentProtobufs$NodejsProcessMetrics$Builder.class);
    }

    /**
     * Standalone builder with no parent; it is created through newInstance because this
     * constructor is private.
     */
    private PHPAgentProtobufs$NodejsProcessMetrics$Builder() {
        maybeForceBuilderInitialization();
    }

    /**
     * Builder attached to a parent, which onChanged notifies after each change.
     */
    private PHPAgentProtobufs$NodejsProcessMetrics$Builder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    /**
     * Package-visible entry point; the marker argument only distinguishes the signature and is not
     * read.
     */
    PHPAgentProtobufs$NodejsProcessMetrics$Builder(GeneratedMessage.BuilderParent parent, PHPAgentProtobufs$1 marker) {
        this(parent);
    }

    private void maybeForceBuilderInitialization() {
        if (PHPAgentProtobufs$NodejsProcessMetrics.useFieldBuilders()) {
        }
    }

    /**
     * Used by clone to start from an empty builder.
     */
    static PHPAgentProtobufs$NodejsProcessMetrics$Builder newInstance() {
        return new PHPAgentProtobufs$NodejsProcessMetrics$Builder();
    }

    /**
     * Returns the builder to its starting state: every value becomes zero and every presence bit
     * is cleared, so all has methods return false and bitField0_ ends at 0.
     */
    public PHPAgentProtobufs$NodejsProcessMetrics$Builder clear() {
        super.clear();
        // Each value is zeroed together with its own bit, in the order the fields are declared, so
        // no field is left with a clear bit and a stale value.
        cpuUsage_ = 0;
        bitField0_ &= ~0x00000001;
        numOfFullGCs_ = 0;
        bitField0_ &= ~0x00000002;
        numOfIncGCs_ = 0;
        bitField0_ &= ~0x00000004;
        heapSizeChange_ = 0L;
        bitField0_ &= ~0x00000008;
        heapSize_ = 0L;
        bitField0_ &= ~0x00000010;
        nodeRss_ = 0;
        bitField0_ &= ~0x00000020;
        diskIOKBReadPerSec_ = 0;
        bitField0_ &= ~0x00000040;
        diskIOKBWrittenPerSec_ = 0;
        bitField0_ &= ~0x00000080;
        netwIOKBReadPerSec_ = 0;
        bitField0_ &= ~0x00000100;
        netwIOKBWrittenPerSec_ = 0;
        bitField0_ &= ~0x00000200;
        socketIOConnections_ = 0;
        bitField0_ &= ~0x00000400;
        socketIOConnectionsTotal_ = 0;
        bitField0_ &= ~0x00000800;
        socketIOMessagesSent_ = 0;
        bitField0_ &= ~0x00001000;
        socketIOMessagesReceived_ = 0;
        bitField0_ &= ~0x00002000;
        socketIOSentMessagesSize_ = 0;
        bitField0_ &= ~0x00004000;
        socketIOReceivedMessagesSize_ = 0;
        bitField0_ &= ~0x00008000;
        eventLoopTickCount_ = 0;
        bitField0_ &= ~0x00010000;
        eventLoopMinTickLength_ = 0;
        bitField0_ &= ~0x00020000;
        eventLoopMaxTickLength_ = 0;
        bitField0_ &= ~0x00040000;
        eventLoopAvgTickLength_ = 0;
        bitField0_ &= ~0x00080000;
        eventLoopAvgIOTime_ = 0;
        bitField0_ &= ~0x00100000;
        return this;
    }

    /**
     * buildPartial captures values and presence bits, and mergeFrom copies only the present fields
     * into a new builder, so the clone gives the same has and get results.
     */
    public PHPAgentProtobufs$NodejsProcessMetrics$Builder clone() {
        return newInstance().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return PHPAgentProtobufs.internal_static_appdynamics_pb_NodejsProcessMetrics_descriptor;
    }

    public PHPAgentProtobufs$NodejsProcessMetrics getDefaultInstanceForType() {
        return PHPAgentProtobufs$NodejsProcessMetrics.getDefaultInstance();
    }

    /**
     * Returns buildPartial's result after checking the message's isInitialized(); if that check
     * fails, it throws the library's uninitialized-message exception.
     */
    public PHPAgentProtobufs$NodejsProcessMetrics build() {
        PHPAgentProtobufs$NodejsProcessMetrics result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /**
     * Every value is copied whether or not its bit is set, but only set bits reach the message's
     * presence word. For example, with bitField0_ at 0x00000011 (cpuUsage and heapSize set),
     * to_bitField0_ becomes 0x00000011. The message then reports hasCpuUsage and hasHeapSize, and
     * the other fields read as zero.
     */
    public PHPAgentProtobufs$NodejsProcessMetrics buildPartial() {
        PHPAgentProtobufs$NodejsProcessMetrics result = new PHPAgentProtobufs$NodejsProcessMetrics(this, null);
        // Bits are copied one at a time from a snapshot of bitField0_ into a separate word, which
        // is applied once at the end.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if ((from_bitField0_ & 0x00000001) == 0x00000001) {
            to_bitField0_ |= 0x00000001;
        }
        PHPAgentProtobufs$NodejsProcessMetrics.setCpuUsageRaw(result, cpuUsage_);
        if ((from_bitField0_ & 0x00000002) == 0x00000002) {
            to_bitField0_ |= 0x00000002;
        }
        PHPAgentProtobufs$NodejsProcessMetrics.setNumOfFullGCsRaw(result, numOfFullGCs_);
        if ((from_bitField0_ & 0x00000004) == 0x00000004) {
            to_bitField0_ |= 0x00000004;
        }
        PHPAgentProtobufs$NodejsProcessMetrics.setNumOfIncGCsRaw(result, numOfIncGCs_);
        if ((from_bitField0_ & 0x00000008) == 0x00000008) {
            to_bitField0_ |= 0x00000008;
        }
        PHPAgentProtobufs$NodejsProcessMetrics.setHeapSizeChangeRaw(result, heapSizeChange_);
        if ((from_bitField0_ & 0x00000010) == 0x00000010) {
            to_bitField0_ |= 0x00000010;
        }
        PHPAgentProtobufs$NodejsProcessMetrics.setHeapSizeRaw(result, heapSize_);
        if ((from_bitField0_ & 0x00000020) == 0x00000020) {
            to_bitField0_ |= 0x00000020;
        }
        PHPAgentProtobufs$NodejsProcessMetrics.setNodeRssRaw(result, nodeRss_);
        if ((from_bitField0_ & 0x00000040) == 0x00000040) {
            to_bitField0_ |= 0x00000040;
        }
        PHPAgentProtobufs$NodejsProcessMetrics.setDiskIOKBReadPerSecRaw(result, diskIOKBReadPerSec_);
        if ((from_bitField0_ & 0x00000080) == 0x00000080) {
            to_bitField0_ |= 0x00000080;
        }
        PHPAgentProtobufs$NodejsProcessMetrics.setDiskIOKBWrittenPerSecRaw(result, diskIOKBWrittenPerSec_);
        if ((from_bitField0_ & 0x00000100) == 0x00000100) {
            to_bitField0_ |= 0x00000100;
        }
        PHPAgentProtobufs$NodejsProcessMetrics.setNetwIOKBReadPerSecRaw(result, netwIOKBReadPerSec_);
        if ((from_bitField0_ & 0x00000200) == 0x00000200) {
            to_bitField0_ |= 0x00000200;
        }
        PHPAgentProtobufs$NodejsProcessMetrics.setNetwIOKBWrittenPerSecRaw(result, netwIOKBWrittenPerSec_);
        if ((from_bitField0_ & 0x00000400) == 0x00000400) {
            to_bitField0_ |= 0x00000400;
        }
        PHPAgentProtobufs$NodejsProcessMetrics.setSocketIOConnectionsRaw(result, socketIOConnections_);
        if ((from_bitField0_ & 0x00000800) == 0x00000800) {
            to_bitField0_ |= 0x00000800;
        }
        PHPAgentProtobufs$NodejsProcessMetrics.setSocketIOConnectionsTotalRaw(result, socketIOConnectionsTotal_);
        if ((from_bitField0_ & 0x00001000) == 0x00001000) {
            to_bitField0_ |= 0x00001000;
        }
        PHPAgentProtobufs$NodejsProcessMetrics.setSocketIOMessagesSentRaw(result, socketIOMessagesSent_);
        if ((from_bitField0_ & 0x00002000) == 0x00002000) {
            to_bitField0_ |= 0x00002000;
        }
        PHPAgentProtobufs$NodejsProcessMetrics.setSocketIOMessagesReceivedRaw(result, socketIOMessagesReceived_);
        if ((from_bitField0_ & 0x00004000) == 0x00004000) {
            to_bitField0_ |= 0x00004000;
        }
        PHPAgentProtobufs$NodejsProcessMetrics.setSocketIOSentMessagesSizeRaw(result, socketIOSentMessagesSize_);
        if ((from_bitField0_ & 0x00008000) == 0x00008000) {
            to_bitField0_ |= 0x00008000;
        }
        PHPAgentProtobufs$NodejsProcessMetrics.setSocketIOReceivedMessagesSizeRaw(result, socketIOReceivedMessagesSize_);
        if ((from_bitField0_ & 0x00010000) == 0x00010000) {
            to_bitField0_ |= 0x00010000;
        }
        PHPAgentProtobufs$NodejsProcessMetrics.setEventLoopTickCountRaw(result, eventLoopTickCount_);
        if ((from_bitField0_ & 0x00020000) == 0x00020000) {
            to_bitField0_ |= 0x00020000;
        }
        PHPAgentProtobufs$NodejsProcessMetrics.setEventLoopMinTickLengthRaw(result, eventLoopMinTickLength_);
        if ((from_bitField0_ & 0x00040000) == 0x00040000) {
            to_bitField0_ |= 0x00040000;
        }
        PHPAgentProtobufs$NodejsProcessMetrics.setEventLoopMaxTickLengthRaw(result, eventLoopMaxTickLength_);
        if ((from_bitField0_ & 0x00080000) == 0x00080000) {
            to_bitField0_ |= 0x00080000;
        }
        PHPAgentProtobufs$NodejsProcessMetrics.setEventLoopAvgTickLengthRaw(result, eventLoopAvgTickLength_);
        if ((from_bitField0_ & 0x00100000) == 0x00100000) {
            to_bitField0_ |= 0x00100000;
        }
        PHPAgentProtobufs$NodejsProcessMetrics.setEventLoopAvgIOTimeRaw(result, eventLoopAvgIOTime_);
        // Presence bits are stored in the message only after every value has been written.
        PHPAgentProtobufs$NodejsProcessMetrics.setBitField(result, to_bitField0_);
        onBuilt();
        return result;
    }

    /**
     * Messages of the same class take the typed merge below; any other Message type is merged
     * reflectively by the superclass.
     */
    public PHPAgentProtobufs$NodejsProcessMetrics$Builder mergeFrom(Message other) {
        if (other instanceof PHPAgentProtobufs$NodejsProcessMetrics) {
            return mergeFrom((PHPAgentProtobufs$NodejsProcessMetrics) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /**
     * Merging the default instance changes nothing and returns at once.
     */
    public PHPAgentProtobufs$NodejsProcessMetrics$Builder mergeFrom(PHPAgentProtobufs$NodejsProcessMetrics other) {
        if (other == PHPAgentProtobufs$NodejsProcessMetrics.getDefaultInstance()) {
            return this;
        }
        // Each field present in other overwrites this builder's value through its setter, which
        // also sets the presence bit; absent fields keep their current value. For example, with
        // cpuUsage 5 here and other carrying only heapSize 100, the result has cpuUsage 5 and
        // heapSize 100.
        if (other.hasCpuUsage()) {
            setCpuUsage(other.getCpuUsage());
        }
        if (other.hasNumOfFullGCs()) {
            setNumOfFullGCs(other.getNumOfFullGCs());
        }
        if (other.hasNumOfIncGCs()) {
            setNumOfIncGCs(other.getNumOfIncGCs());
        }
        // The two long fields merge the same way as the int fields, through their setters.
        if (other.hasHeapSizeChange()) {
            setHeapSizeChange(other.getHeapSizeChange());
        }
        if (other.hasHeapSize()) {
            setHeapSize(other.getHeapSize());
        }
        if (other.hasNodeRss()) {
            setNodeRss(other.getNodeRss());
        }
        if (other.hasDiskIOKBReadPerSec()) {
            setDiskIOKBReadPerSec(other.getDiskIOKBReadPerSec());
        }
        if (other.hasDiskIOKBWrittenPerSec()) {
            setDiskIOKBWrittenPerSec(other.getDiskIOKBWrittenPerSec());
        }
        if (other.hasNetwIOKBReadPerSec()) {
            setNetwIOKBReadPerSec(other.getNetwIOKBReadPerSec());
        }
        if (other.hasNetwIOKBWrittenPerSec()) {
            setNetwIOKBWrittenPerSec(other.getNetwIOKBWrittenPerSec());
        }
        if (other.hasSocketIOConnections()) {
            setSocketIOConnections(other.getSocketIOConnections());
        }
        if (other.hasSocketIOConnectionsTotal()) {
            setSocketIOConnectionsTotal(other.getSocketIOConnectionsTotal());
        }
        if (other.hasSocketIOMessagesSent()) {
            setSocketIOMessagesSent(other.getSocketIOMessagesSent());
        }
        if (other.hasSocketIOMessagesReceived()) {
            setSocketIOMessagesReceived(other.getSocketIOMessagesReceived());
        }
        if (other.hasSocketIOSentMessagesSize()) {
            setSocketIOSentMessagesSize(other.getSocketIOSentMessagesSize());
        }
        if (other.hasSocketIOReceivedMessagesSize()) {
            setSocketIOReceivedMessagesSize(other.getSocketIOReceivedMessagesSize());
        }
        if (other.hasEventLoopTickCount()) {
            setEventLoopTickCount(other.getEventLoopTickCount());
        }
        if (other.hasEventLoopMinTickLength()) {
            setEventLoopMinTickLength(other.getEventLoopMinTickLength());
        }
        if (other.hasEventLoopMaxTickLength()) {
            setEventLoopMaxTickLength(other.getEventLoopMaxTickLength());
        }
        if (other.hasEventLoopAvgTickLength()) {
            setEventLoopAvgTickLength(other.getEventLoopAvgTickLength());
        }
        if (other.hasEventLoopAvgIOTime()) {
            setEventLoopAvgIOTime(other.getEventLoopAvgIOTime());
        }
        // Fields in other that this type does not declare are merged after the known ones.
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    /**
     * Returns true without examining any field, so this check never requires a field to be
     * present.
     */
    public final boolean isInitialized() {
        return true;
    }

    /**
     * Parses a complete message and merges it. On a parse error, the finally block still merges
     * the exception's unfinished message before the error is rethrown, so fields read before the
     * failure stay set in this builder.
     */
    public PHPAgentProtobufs$NodejsProcessMetrics$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        PHPAgentProtobufs$NodejsProcessMetrics parsedMessage = null;
        try {
            parsedMessage = PHPAgentProtobufs$NodejsProcessMetrics.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (PHPAgentProtobufs$NodejsProcessMetrics) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    /**
     * Presence word: bit n marks the n-th field in declaration order, from 0x00000001 for
     * cpuUsage_ to 0x00100000 for eventLoopAvgIOTime_. A field whose bit is clear always holds 0,
     * because every field starts at 0 and every clear path resets the value together with the bit.
     */
    private int bitField0_;

    /**
     * Presence bit 0x00000001.
     */
    private int cpuUsage_ = 0;

    /**
     * True after setCpuUsage, or after a merge that carried the field, until clearCpuUsage or
     * clear is called.
     */
    public boolean hasCpuUsage() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    /**
     * Returns 0 when the field is absent; hasCpuUsage tells an absent field apart from an explicit
     * 0.
     */
    public int getCpuUsage() {
        return cpuUsage_;
    }

    /**
     * Stores any int, negative values included, without a range check; the bit is set before the
     * value is stored, and onChanged then notifies a parent builder.
     */
    public PHPAgentProtobufs$NodejsProcessMetrics$Builder setCpuUsage(int value) {
        bitField0_ |= 0x00000001;
        cpuUsage_ = value;
        onChanged();
        return this;
    }

    /**
     * Resets the value to 0 as well as clearing the bit, which keeps the rule that an absent field
     * holds 0.
     */
    public PHPAgentProtobufs$NodejsProcessMetrics$Builder clearCpuUsage() {
        bitField0_ &= ~0x00000001;
        cpuUsage_ = 0;
        onChanged();
        return this;
    }

    /**
     * Presence bit 0x00000002; follows the same set, clear and merge rules as cpuUsage_.
     */
    private int numOfFullGCs_ = 0;

    public boolean hasNumOfFullGCs() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }

    public int getNumOfFullGCs() {
        return numOfFullGCs_;
    }

    /**
     * Each setter changes only its own bit; for example, ORing 0x00000002 into 0x00000001 gives
     * 0x00000003, and cpuUsage stays present.
     */
    public PHPAgentProtobufs$NodejsProcessMetrics$Builder setNumOfFullGCs(int value) {
        bitField0_ |= 0x00000002;
        numOfFullGCs_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$NodejsProcessMetrics$Builder clearNumOfFullGCs() {
        bitField0_ &= ~0x00000002;
        numOfFullGCs_ = 0;
        onChanged();
        return this;
    }

    /**
     * Presence bit 0x00000004; stored independently of numOfFullGCs_, and the two counts are not
     * checked against each other.
     */
    private int numOfIncGCs_ = 0;

    public boolean hasNumOfIncGCs() {
        return (bitField0_ & 0x00000004) == 0x00000004;
    }

    public int getNumOfIncGCs() {
        return numOfIncGCs_;
    }

    public PHPAgentProtobufs$NodejsProcessMetrics$Builder setNumOfIncGCs(int value) {
        bitField0_ |= 0x00000004;
        numOfIncGCs_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$NodejsProcessMetrics$Builder clearNumOfIncGCs() {
        bitField0_ &= ~0x00000004;
        numOfIncGCs_ = 0;
        onChanged();
        return this;
    }

    /**
     * Presence bit 0x00000008; a long, so it holds the full 64-bit range that setHeapSizeChange
     * accepts, negative values included.
     */
    private long heapSizeChange_ = 0L;

    public boolean hasHeapSizeChange() {
        return (bitField0_ & 0x00000008) == 0x00000008;
    }

    public long getHeapSizeChange() {
        return heapSizeChange_;
    }

    public PHPAgentProtobufs$NodejsProcessMetrics$Builder setHeapSizeChange(long value) {
        bitField0_ |= 0x00000008;
        heapSizeChange_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$NodejsProcessMetrics$Builder clearHeapSizeChange() {
        bitField0_ &= ~0x00000008;
        heapSizeChange_ = 0L;
        onChanged();
        return this;
    }

    /**
     * Presence bit 0x00000010; a long like heapSizeChange_, reset to 0L when cleared.
     */
    private long heapSize_ = 0L;

    public boolean hasHeapSize() {
        return (bitField0_ & 0x00000010) == 0x00000010;
    }

    public long getHeapSize() {
        return heapSize_;
    }

    /**
     * No relation between heapSize_ and heapSizeChange_ is computed or enforced; each is stored
     * exactly as given.
     */
    public PHPAgentProtobufs$NodejsProcessMetrics$Builder setHeapSize(long value) {
        bitField0_ |= 0x00000010;
        heapSize_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$NodejsProcessMetrics$Builder clearHeapSize() {
        bitField0_ &= ~0x00000010;
        heapSize_ = 0L;
        onChanged();
        return this;
    }

    /**
     * Presence bit 0x00000020; an int, unlike the two heap fields, so values above
     * Integer.MAX_VALUE cannot be stored here.
     */
    private int nodeRss_ = 0;

    public boolean hasNodeRss() {
        return (bitField0_ & 0x00000020) == 0x00000020;
    }

    public int getNodeRss() {
        return nodeRss_;
    }

    public PHPAgentProtobufs$NodejsProcessMetrics$Builder setNodeRss(int value) {
        bitField0_ |= 0x00000020;
        nodeRss_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$NodejsProcessMetrics$Builder clearNodeRss() {
        bitField0_ &= ~0x00000020;
        nodeRss_ = 0;
        onChanged();
        return this;
    }

    /**
     * Presence bit 0x00000040.
     */
    private int diskIOKBReadPerSec_ = 0;

    public boolean hasDiskIOKBReadPerSec() {
        return (bitField0_ & 0x00000040) == 0x00000040;
    }

    public int getDiskIOKBReadPerSec() {
        return diskIOKBReadPerSec_;
    }

    public PHPAgentProtobufs$NodejsProcessMetrics$Builder setDiskIOKBReadPerSec(int value) {
        bitField0_ |= 0x00000040;
        diskIOKBReadPerSec_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$NodejsProcessMetrics$Builder clearDiskIOKBReadPerSec() {
        bitField0_ &= ~0x00000040;
        diskIOKBReadPerSec_ = 0;
        onChanged();
        return this;
    }

    /**
     * Presence bit 0x00000080.
     */
    private int diskIOKBWrittenPerSec_ = 0;

    public boolean hasDiskIOKBWrittenPerSec() {
        return (bitField0_ & 0x00000080) == 0x00000080;
    }

    public int getDiskIOKBWrittenPerSec() {
        return diskIOKBWrittenPerSec_;
    }

    public PHPAgentProtobufs$NodejsProcessMetrics$Builder setDiskIOKBWrittenPerSec(int value) {
        bitField0_ |= 0x00000080;
        diskIOKBWrittenPerSec_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$NodejsProcessMetrics$Builder clearDiskIOKBWrittenPerSec() {
        bitField0_ &= ~0x00000080;
        diskIOKBWrittenPerSec_ = 0;
        onChanged();
        return this;
    }

    /**
     * Presence bit 0x00000100.
     */
    private int netwIOKBReadPerSec_ = 0;

    public boolean hasNetwIOKBReadPerSec() {
        return (bitField0_ & 0x00000100) == 0x00000100;
    }

    public int getNetwIOKBReadPerSec() {
        return netwIOKBReadPerSec_;
    }

    public PHPAgentProtobufs$NodejsProcessMetrics$Builder setNetwIOKBReadPerSec(int value) {
        bitField0_ |= 0x00000100;
        netwIOKBReadPerSec_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$NodejsProcessMetrics$Builder clearNetwIOKBReadPerSec() {
        bitField0_ &= ~0x00000100;
        netwIOKBReadPerSec_ = 0;
        onChanged();
        return this;
    }

    /**
     * Presence bit 0x00000200.
     */
    private int netwIOKBWrittenPerSec_ = 0;

    public boolean hasNetwIOKBWrittenPerSec() {
        return (bitField0_ & 0x00000200) == 0x00000200;
    }

    public int getNetwIOKBWrittenPerSec() {
        return netwIOKBWrittenPerSec_;
    }

    public PHPAgentProtobufs$NodejsProcessMetrics$Builder setNetwIOKBWrittenPerSec(int value) {
        bitField0_ |= 0x00000200;
        netwIOKBWrittenPerSec_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$NodejsProcessMetrics$Builder clearNetwIOKBWrittenPerSec() {
        bitField0_ &= ~0x00000200;
        netwIOKBWrittenPerSec_ = 0;
        onChanged();
        return this;
    }

    /**
     * Presence bit 0x00000400.
     */
    private int socketIOConnections_ = 0;

    public boolean hasSocketIOConnections() {
        return (bitField0_ & 0x00000400) == 0x00000400;
    }

    public int getSocketIOConnections() {
        return socketIOConnections_;
    }

    public PHPAgentProtobufs$NodejsProcessMetrics$Builder setSocketIOConnections(int value) {
        bitField0_ |= 0x00000400;
        socketIOConnections_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$NodejsProcessMetrics$Builder clearSocketIOConnections() {
        bitField0_ &= ~0x00000400;
        socketIOConnections_ = 0;
        onChanged();
        return this;
    }

    /**
     * Presence bit 0x00000800.
     */
    private int socketIOConnectionsTotal_ = 0;

    public boolean hasSocketIOConnectionsTotal() {
        return (bitField0_ & 0x00000800) == 0x00000800;
    }

    public int getSocketIOConnectionsTotal() {
        return socketIOConnectionsTotal_;
    }

    /**
     * Stored independently of socketIOConnections_; no ordering between the two values is
     * enforced.
     */
    public PHPAgentProtobufs$NodejsProcessMetrics$Builder setSocketIOConnectionsTotal(int value) {
        bitField0_ |= 0x00000800;
        socketIOConnectionsTotal_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$NodejsProcessMetrics$Builder clearSocketIOConnectionsTotal() {
        bitField0_ &= ~0x00000800;
        socketIOConnectionsTotal_ = 0;
        onChanged();
        return this;
    }

    /**
     * Presence bit 0x00001000.
     */
    private int socketIOMessagesSent_ = 0;

    public boolean hasSocketIOMessagesSent() {
        return (bitField0_ & 0x00001000) == 0x00001000;
    }

    public int getSocketIOMessagesSent() {
        return socketIOMessagesSent_;
    }

    public PHPAgentProtobufs$NodejsProcessMetrics$Builder setSocketIOMessagesSent(int value) {
        bitField0_ |= 0x00001000;
        socketIOMessagesSent_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$NodejsProcessMetrics$Builder clearSocketIOMessagesSent() {
        bitField0_ &= ~0x00001000;
        socketIOMessagesSent_ = 0;
        onChanged();
        return this;
    }

    /**
     * Presence bit 0x00002000.
     */
    private int socketIOMessagesReceived_ = 0;

    public boolean hasSocketIOMessagesReceived() {
        return (bitField0_ & 0x00002000) == 0x00002000;
    }

    public int getSocketIOMessagesReceived() {
        return socketIOMessagesReceived_;
    }

    public PHPAgentProtobufs$NodejsProcessMetrics$Builder setSocketIOMessagesReceived(int value) {
        bitField0_ |= 0x00002000;
        socketIOMessagesReceived_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$NodejsProcessMetrics$Builder clearSocketIOMessagesReceived() {
        bitField0_ &= ~0x00002000;
        socketIOMessagesReceived_ = 0;
        onChanged();
        return this;
    }

    /**
     * Presence bit 0x00004000.
     */
    private int socketIOSentMessagesSize_ = 0;

    public boolean hasSocketIOSentMessagesSize() {
        return (bitField0_ & 0x00004000) == 0x00004000;
    }

    public int getSocketIOSentMessagesSize() {
        return socketIOSentMessagesSize_;
    }

    public PHPAgentProtobufs$NodejsProcessMetrics$Builder setSocketIOSentMessagesSize(int value) {
        bitField0_ |= 0x00004000;
        socketIOSentMessagesSize_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$NodejsProcessMetrics$Builder clearSocketIOSentMessagesSize() {
        bitField0_ &= ~0x00004000;
        socketIOSentMessagesSize_ = 0;
        onChanged();
        return this;
    }

    /**
     * Presence bit 0x00008000.
     */
    private int socketIOReceivedMessagesSize_ = 0;

    public boolean hasSocketIOReceivedMessagesSize() {
        return (bitField0_ & 0x00008000) == 0x00008000;
    }

    public int getSocketIOReceivedMessagesSize() {
        return socketIOReceivedMessagesSize_;
    }

    public PHPAgentProtobufs$NodejsProcessMetrics$Builder setSocketIOReceivedMessagesSize(int value) {
        bitField0_ |= 0x00008000;
        socketIOReceivedMessagesSize_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$NodejsProcessMetrics$Builder clearSocketIOReceivedMessagesSize() {
        bitField0_ &= ~0x00008000;
        socketIOReceivedMessagesSize_ = 0;
        onChanged();
        return this;
    }

    /**
     * Presence bit 0x00010000.
     */
    private int eventLoopTickCount_ = 0;

    public boolean hasEventLoopTickCount() {
        return (bitField0_ & 0x00010000) == 0x00010000;
    }

    public int getEventLoopTickCount() {
        return eventLoopTickCount_;
    }

    public PHPAgentProtobufs$NodejsProcessMetrics$Builder setEventLoopTickCount(int value) {
        bitField0_ |= 0x00010000;
        eventLoopTickCount_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$NodejsProcessMetrics$Builder clearEventLoopTickCount() {
        bitField0_ &= ~0x00010000;
        eventLoopTickCount_ = 0;
        onChanged();
        return this;
    }

    /**
     * Presence bit 0x00020000.
     */
    private int eventLoopMinTickLength_ = 0;

    public boolean hasEventLoopMinTickLength() {
        return (bitField0_ & 0x00020000) == 0x00020000;
    }

    public int getEventLoopMinTickLength() {
        return eventLoopMinTickLength_;
    }

    /**
     * Not compared with eventLoopMaxTickLength_; a minimum above the maximum is stored without
     * complaint.
     */
    public PHPAgentProtobufs$NodejsProcessMetrics$Builder setEventLoopMinTickLength(int value) {
        bitField0_ |= 0x00020000;
        eventLoopMinTickLength_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$NodejsProcessMetrics$Builder clearEventLoopMinTickLength() {
        bitField0_ &= ~0x00020000;
        eventLoopMinTickLength_ = 0;
        onChanged();
        return this;
    }

    /**
     * Presence bit 0x00040000.
     */
    private int eventLoopMaxTickLength_ = 0;

    public boolean hasEventLoopMaxTickLength() {
        return (bitField0_ & 0x00040000) == 0x00040000;
    }

    public int getEventLoopMaxTickLength() {
        return eventLoopMaxTickLength_;
    }

    public PHPAgentProtobufs$NodejsProcessMetrics$Builder setEventLoopMaxTickLength(int value) {
        bitField0_ |= 0x00040000;
        eventLoopMaxTickLength_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$NodejsProcessMetrics$Builder clearEventLoopMaxTickLength() {
        bitField0_ &= ~0x00040000;
        eventLoopMaxTickLength_ = 0;
        onChanged();
        return this;
    }

    /**
     * Presence bit 0x00080000.
     */
    private int eventLoopAvgTickLength_ = 0;

    public boolean hasEventLoopAvgTickLength() {
        return (bitField0_ & 0x00080000) == 0x00080000;
    }

    public int getEventLoopAvgTickLength() {
        return eventLoopAvgTickLength_;
    }

    /**
     * Stored exactly as given; nothing here derives it from the tick count or the minimum and
     * maximum lengths.
     */
    public PHPAgentProtobufs$NodejsProcessMetrics$Builder setEventLoopAvgTickLength(int value) {
        bitField0_ |= 0x00080000;
        eventLoopAvgTickLength_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$NodejsProcessMetrics$Builder clearEventLoopAvgTickLength() {
        bitField0_ &= ~0x00080000;
        eventLoopAvgTickLength_ = 0;
        onChanged();
        return this;
    }

    /**
     * Presence bit 0x00100000, the highest bit in use; bits above it in bitField0_ are never set.
     */
    private int eventLoopAvgIOTime_ = 0;

    public boolean hasEventLoopAvgIOTime() {
        return (bitField0_ & 0x00100000) == 0x00100000;
    }

    public int getEventLoopAvgIOTime() {
        return eventLoopAvgIOTime_;
    }

    public PHPAgentProtobufs$NodejsProcessMetrics$Builder setEventLoopAvgIOTime(int value) {
        bitField0_ |= 0x00100000;
        eventLoopAvgIOTime_ = value;
        onChanged();
        return this;
    }

    /**
     * Clearing one field leaves every other bit of bitField0_ unchanged, because only its inverted
     * mask is ANDed in; for example, 0x00100001 becomes 0x00000001.
     */
    public PHPAgentProtobufs$NodejsProcessMetrics$Builder clearEventLoopAvgIOTime() {
        bitField0_ &= ~0x00100000;
        eventLoopAvgIOTime_ = 0;
        onChanged();
        return this;
    }
}
