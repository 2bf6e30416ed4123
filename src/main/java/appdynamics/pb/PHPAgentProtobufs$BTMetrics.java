/*
 * Holds one immutable protobuf message with four optional scalar fields and a repeated list of
 * BackendMetric messages. These are a 64-bit timestamp, an error flag and two 32-bit integers.
 * Input comes through PARSER, whose private constructor reads tags from a CodedInputStream,
 * records a presence bit in bitField0_ for each scalar it reads, and collects nested messages into
 * a list that is frozen when parsing ends. Output runs the other way: getSerializedSize sums and
 * caches the encoded size, then writeTo emits present fields in field-number order followed by any
 * unknown fields kept from input. Package-level static setters write the private fields directly.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PHPAgentProtobufs$BTMetrics extends GeneratedMessage
        implements PHPAgentProtobufs$BTMetricsOrBuilder {
    // Use PHPAgentProtobufs$BTMetrics.newBuilder() to construct.
    private PHPAgentProtobufs$BTMetrics(
            com.google.protobuf.GeneratedMessage.Builder<?> builder) {
        // Only the unknown fields are taken from the builder here; every declared field keeps its
        // Java default in this constructor.
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private PHPAgentProtobufs$BTMetrics(boolean noInit) {
        // The static block uses this constructor for the default instance, and initFields runs
        // there afterwards.
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Shared empty message with no presence bits set and an empty backend list, created once in
     * the static block.
     */
    private static final PHPAgentProtobufs$BTMetrics defaultInstance;

    public static PHPAgentProtobufs$BTMetrics getDefaultInstance() {
        return defaultInstance;
    }

    public PHPAgentProtobufs$BTMetrics getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    private PHPAgentProtobufs$BTMetrics(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // initFields runs first so that fields missing from the input keep protobuf defaults, and
        // backendMetrics_ starts as the shared immutable empty list.
        initFields();
        // Bit 0x10 records that backendMetrics_ has been replaced by a private ArrayList, so later
        // tag-42 entries append to it and the finally block knows to freeze it.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            // While the control flag is set, each case falls through into the next one.
            do {
                if (done) {
                    return;
                }
                // A tag packs field number and wire type as number*8+type, and readTag returns 0
                // once the input is exhausted.
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 means no bytes remain, so parsing stops.
                    case 0:
                        done = true;
                        if (!PHPAgentProtobufs.controlFlag) continue;
                    default:
                        // Unrecognized fields are kept in unknownFields so writeTo can emit them
                        // again. parseUnknownField returns false on an end-group tag, which also
                        // ends this message.
                        if (parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) continue;
                        done = true;
                        if (!PHPAgentProtobufs.controlFlag) continue;
                    // Tag 8 is field 1 with varint wire type 0 (1*8+0). Setting bit 1 makes
                    // hasTimestamp true even when the value read is 0.
                    case 8:
                        bitField0_ |= 1;
                        timestamp_ = input.readInt64();
                        if (!PHPAgentProtobufs.controlFlag) continue;
                    // Tag 16 is field 2 as a varint; bit 2 marks isError present.
                    case 16:
                        bitField0_ |= 2;
                        isError_ = input.readBool();
                        if (!PHPAgentProtobufs.controlFlag) continue;
                    // Tag 24 is field 3 as a varint; bit 4 marks it present.
                    case 24:
                        bitField0_ |= 4;
                        maxRequestMemorySize_ = input.readInt32();
                        if (!PHPAgentProtobufs.controlFlag) continue;
                    // Tag 32 is field 4 as a varint; bit 8 marks it present.
                    case 32:
                        bitField0_ |= 8;
                        timeTaken_ = input.readInt32();
                        if (!PHPAgentProtobufs.controlFlag) continue;
                    // Tag 42 is field 5 with length-delimited wire type 2 (5*8+2). Each occurrence
                    // appends one BackendMetric, so two tag-42 records give a list of two in
                    // arrival order.
                    case 42:
                        // The list is allocated only on the first entry, because the value set by
                        // initFields is immutable and cannot be appended to.
                        if ((mutable_bitField0_ & 0x10) != 16) {
                            this.backendMetrics_ = new ArrayList<PHPAgentProtobufs$BackendMetric>();
                            mutable_bitField0_ |= 16;
                        }
                        this.backendMetrics_.add(
                                input.readMessage(PHPAgentProtobufs$BackendMetric.PARSER, extensionRegistry));
                }
            } while (!PHPAgentProtobufs.controlFlag);
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly built message so callers can see what was read before the
            // failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Any other I/O failure is reported as a protocol error with the same partial message
            // attached.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, freezing the list so callers of
            // getBackendMetricsList cannot change a parsed message.
            if ((mutable_bitField0_ & 0x10) == 16) {
                this.backendMetrics_ = Collections.unmodifiableList(this.backendMetrics_);
            }
            // Turns the unknown fields gathered so far into the set returned by getUnknownFields.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * The descriptor is held by the outer PHPAgentProtobufs class; reflection-based protobuf APIs
     * use it to find fields by name or number.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return PHPAgentProtobufs.getBTMetricsDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // ensureFieldAccessorsInitialized binds the table to this class and its builder on first
        // use. Reflective get and set calls work after that.
        return PHPAgentProtobufs.getBTMetricsFieldAccessorTable().ensureFieldAccessorsInitialized(PHPAgentProtobufs$BTMetrics.class, PHPAgentProtobufs$BTMetrics$Builder.class);
    }

    /**
     * parsePartialFrom skips the isInitialized check; the parseFrom variants of AbstractParser run
     * that check after calling it.
     */
    public static Parser<PHPAgentProtobufs$BTMetrics> PARSER = new AbstractParser<PHPAgentProtobufs$BTMetrics>() {
        public PHPAgentProtobufs$BTMetrics parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new PHPAgentProtobufs$BTMetrics(input, extensionRegistry);
        }
    };

    @Override
    public Parser<PHPAgentProtobufs$BTMetrics> getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits: 1 timestamp, 2 isError, 4 maxRequestMemorySize, 8 timeTaken. The repeated
     * field has no bit; an empty list means it is absent.
     */
    private int bitField0_;
    // optional int64 timestamp = 1;
    public static final int TIMESTAMP_FIELD_NUMBER = 1;
    private long timestamp_;

    public boolean hasTimestamp() {
        // Presence depends only on the bit, not on the value, so a parsed timestamp of 0 still
        // reports true.
        return ((bitField0_ & 1) == 1);
    }

    public long getTimestamp() {
        // Returns 0 when the field is absent, the default set by initFields.
        return timestamp_;
    }

    // optional bool isError = 2;
    public static final int ISERROR_FIELD_NUMBER = 2;
    private boolean isError_;

    public boolean hasIsError() {
        return ((bitField0_ & 2) == 2);
    }

    public boolean getIsError() {
        return isError_;
    }

    // optional int32 maxRequestMemorySize = 3;
    public static final int MAXREQUESTMEMORYSIZE_FIELD_NUMBER = 3;
    private int maxRequestMemorySize_;

    public boolean hasMaxRequestMemorySize() {
        return ((bitField0_ & 4) == 4);
    }

    public int getMaxRequestMemorySize() {
        return maxRequestMemorySize_;
    }

    // optional int32 timeTaken = 4;
    public static final int TIMETAKEN_FIELD_NUMBER = 4;
    private int timeTaken_;

    public boolean hasTimeTaken() {
        return ((bitField0_ & 8) == 8);
    }

    public int getTimeTaken() {
        return timeTaken_;
    }

    // repeated .BackendMetric backendMetrics = 5;
    public static final int BACKENDMETRICS_FIELD_NUMBER = 5;
    /**
     * Immutable after parsing and in the default instance; the static setters can replace it with
     * any list.
     */
    private List<PHPAgentProtobufs$BackendMetric> backendMetrics_;

    public List<PHPAgentProtobufs$BackendMetric> getBackendMetricsList() {
        // Returns the stored list itself, not a copy.
        return backendMetrics_;
    }

    public List<? extends PHPAgentProtobufs$BackendMetricOrBuilder>
    getBackendMetricsOrBuilderList() {
        // BackendMetric is a subtype of its OrBuilder interface, so the same list serves both
        // views.
        return backendMetrics_;
    }

    public int getBackendMetricsCount() {
        return backendMetrics_.size();
    }

    public PHPAgentProtobufs$BackendMetric getBackendMetrics(int index) {
        // An index outside 0 to count-1 throws IndexOutOfBoundsException from List.get.
        return backendMetrics_.get(index);
    }

    public PHPAgentProtobufs$BackendMetricOrBuilder getBackendMetricsOrBuilder(
            int index) {
        return backendMetrics_.get(index);
    }

    /**
     * Sets field defaults only; bitField0_ is left alone, so presence does not change.
     */
    private void initFields() {
        timestamp_ = 0L;
        isError_ = false;
        maxRequestMemorySize_ = 0;
        timeTaken_ = 0;
        backendMetrics_ = Collections.emptyList();
    }

    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means false, 1 means true.
     */
    private byte memoizedIsInitialized = -1;

    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;
        int i = 0;
        // This message has no required fields of its own, so the check looks only at nested
        // BackendMetric entries in order. The first entry that reports false caches 0.
        while (i < getBackendMetricsCount()) {
            if (!getBackendMetrics(i).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
            i++;
            if (PHPAgentProtobufs.controlFlag) break;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Called first so that the cached size, including the sizes cached inside nested messages,
        // is ready before writeMessage writes each length prefix.
        getSerializedSize();
        // Only fields whose presence bit is set are written, so a field explicitly set to its
        // default value still appears in the output.
        if ((bitField0_ & 1) == 1) {
            output.writeInt64(1, timestamp_);
        }
        if ((bitField0_ & 2) == 2) {
            output.writeBool(2, isError_);
        }
        if ((bitField0_ & 4) == 4) {
            output.writeInt32(3, maxRequestMemorySize_);
        }
        if ((bitField0_ & 8) == 8) {
            output.writeInt32(4, timeTaken_);
        }
        int i = 0;
        while (i < backendMetrics_.size()) {
            // Each entry is written as tag 42, then its byte length, then its body.
            output.writeMessage(5, backendMetrics_.get(i));
            i++;
            if (PHPAgentProtobufs.controlFlag) break;
        }
        // Unknown fields kept from parsing are appended after all known fields.
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 means not yet computed. Once set, the value is returned unchanged, so it reflects the
     * fields as they were at the first call.
     */
    private int memoizedSerializedSize = -1;

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        // Example: a timestamp of 300 adds computeInt64Size(1, 300), which is 1 tag byte plus 2
        // varint bytes, giving 3. A present isError adds 1 + 1 = 2.
        if ((bitField0_ & 1) == 1) {
            size += CodedOutputStream
                    .computeInt64Size(1, timestamp_);
        }
        if ((bitField0_ & 2) == 2) {
            size += CodedOutputStream
                    .computeBoolSize(2, isError_);
        }
        if ((bitField0_ & 4) == 4) {
            size += CodedOutputStream
                    .computeInt32Size(3, maxRequestMemorySize_);
        }
        if ((bitField0_ & 8) == 8) {
            size += CodedOutputStream
                    .computeInt32Size(4, timeTaken_);
        }
        int i = 0;
        while (i < backendMetrics_.size()) {
            // computeMessageSize counts the tag, the length prefix and the nested message's own
            // size.
            size += CodedOutputStream
                    .computeMessageSize(5, backendMetrics_.get(i));
            i++;
            if (PHPAgentProtobufs.controlFlag) break;
        }
        // Unknown fields count toward the total because writeTo emits them too.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    @Override
    protected Object writeReplace()
            throws ObjectStreamException {
        // Java serialization is handed to GeneratedMessage, which writes a replacement object in
        // place of this instance.
        return super.writeReplace();
    }

    public static PHPAgentProtobufs$BTMetrics parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        // Each parseFrom overload delegates to PARSER. It throws on malformed bytes or when a
        // nested message fails isInitialized.
        return PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$BTMetrics parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PHPAgentProtobufs$BTMetrics parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$BTMetrics parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PHPAgentProtobufs$BTMetrics parseFrom(InputStream input)
            throws IOException {
        return PARSER.parseFrom(input);
    }

    public static PHPAgentProtobufs$BTMetrics parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$BTMetrics parseDelimitedFrom(InputStream input)
            throws IOException {
        // Reads a varint length prefix and then exactly that many bytes, so several messages can
        // share one stream. It returns null if the stream is already at its end.
        return PARSER.parseDelimitedFrom(input);
    }

    public static PHPAgentProtobufs$BTMetrics parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$BTMetrics parseFrom(
            CodedInputStream input)
            throws IOException {
        return PARSER.parseFrom(input);
    }

    public static PHPAgentProtobufs$BTMetrics parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$BTMetrics$Builder newBuilder() {
        return PHPAgentProtobufs$BTMetrics$Builder.create();
    }

    public PHPAgentProtobufs$BTMetrics$Builder newBuilderForType() {
        return newBuilder();
    }

    public static PHPAgentProtobufs$BTMetrics$Builder newBuilder(PHPAgentProtobufs$BTMetrics prototype) {
        // Copies the prototype's present fields and backend list into a fresh builder.
        return newBuilder().mergeFrom(prototype);
    }

    public PHPAgentProtobufs$BTMetrics$Builder toBuilder() {
        // The new builder starts as a copy of this message, and this message is not changed.
        return newBuilder(this);
    }

    @Override
    protected PHPAgentProtobufs$BTMetrics$Builder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        // Creates a builder attached to the given parent instead of a standalone one.
        PHPAgentProtobufs$BTMetrics$Builder builder = new PHPAgentProtobufs$BTMetrics$Builder(parent, null);
        return builder;
    }

    static {
        // Uses the noInit constructor and then sets defaults; bitField0_ stays 0, so every has
        // method returns false on the default instance.
        defaultInstance = new PHPAgentProtobufs$BTMetrics(true);
        defaultInstance.initFields();
    }

    /**
     * Package-visible entry to the parsing constructor; marker is ignored and only separates the
     * signature.
     */
    PHPAgentProtobufs$BTMetrics(CodedInputStream input, ExtensionRegistryLite extensionRegistry, PHPAgentProtobufs$1 marker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    static boolean accessAlwaysUseFieldBuilders() {
        // Exposes the superclass's alwaysUseFieldBuilders flag to other classes in the package.
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    /**
     * Package-visible entry to the builder constructor; marker is ignored.
     */
    PHPAgentProtobufs$BTMetrics(com.google.protobuf.GeneratedMessage.Builder<?> builder, PHPAgentProtobufs$1 marker) {
        this(builder);
    }

    /**
     * Writes the value without touching bitField0_, so hasTimestamp is unaffected; presence is set
     * separately through setBitField0Value.
     */
    static long setTimestampValue(PHPAgentProtobufs$BTMetrics metrics, long timestamp) {
        metrics.timestamp_ = timestamp;
        return timestamp;
    }

    static boolean setIsErrorValue(PHPAgentProtobufs$BTMetrics metrics, boolean isError) {
        metrics.isError_ = isError;
        return isError;
    }

    static int setMaxRequestMemorySizeValue(PHPAgentProtobufs$BTMetrics metrics, int maxRequestMemorySize) {
        metrics.maxRequestMemorySize_ = maxRequestMemorySize;
        return maxRequestMemorySize;
    }

    static int setTimeTakenValue(PHPAgentProtobufs$BTMetrics metrics, int timeTaken) {
        metrics.timeTaken_ = timeTaken;
        return timeTaken;
    }

    /**
     * Stores the given list as is, so the message and the caller then share it.
     */
    static List setBackendMetricsValue(PHPAgentProtobufs$BTMetrics metrics, List backendMetrics) {
        metrics.backendMetrics_ = backendMetrics;
        return backendMetrics;
    }

    /**
     * Replaces all presence bits at once; for example, 5 marks timestamp and maxRequestMemorySize
     * present.
     */
    static int setBitField0Value(PHPAgentProtobufs$BTMetrics metrics, int bitField0) {
        metrics.bitField0_ = bitField0;
        return bitField0;
    }

    static List getBackendMetricsValue(PHPAgentProtobufs$BTMetrics metrics) {
        return metrics.backendMetrics_;
    }

    static boolean accessAlwaysUseFieldBuildersForList() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    /**
     * Reads the same superclass flag as accessAlwaysUseFieldBuilders.
     */
    static boolean _access$25200() {
        return alwaysUseFieldBuilders;
    }

    static boolean _access$26000() {
        return alwaysUseFieldBuilders;
    }

    /**
     * Same effect as setTimestampValue, with no change to presence bits.
     */
    static long _access$25402(PHPAgentProtobufs$BTMetrics message, long value) {
        message.timestamp_ = value;
        return value;
    }

    /**
     * Same effect as setIsErrorValue.
     */
    static boolean _access$25502(PHPAgentProtobufs$BTMetrics message, boolean value) {
        message.isError_ = value;
        return value;
    }

    static int _access$25602(PHPAgentProtobufs$BTMetrics message, int value) {
        message.maxRequestMemorySize_ = value;
        return value;
    }

    static int _access$25702(PHPAgentProtobufs$BTMetrics message, int value) {
        message.timeTaken_ = value;
        return value;
    }

    /**
     * Same effect as setBackendMetricsValue: the list is stored without wrapping.
     */
    static List<PHPAgentProtobufs$BackendMetric> _access$25802(PHPAgentProtobufs$BTMetrics message, List<PHPAgentProtobufs$BackendMetric> value) {
        message.backendMetrics_ = value;
        return value;
    }

    /**
     * Same effect as setBitField0Value.
     */
    static int _access$25902(PHPAgentProtobufs$BTMetrics message, int value) {
        message.bitField0_ = value;
        return value;
    }

    static List<PHPAgentProtobufs$BackendMetric> _access$25800(PHPAgentProtobufs$BTMetrics message) {
        // Returns the stored list directly, like getBackendMetricsValue.
        return message.backendMetrics_;
    }
}
