/*
 * Immutable protobuf message that reports figures for one information point: its ID, time taken,
 * call count, error count, and minimum and maximum call time, all int32, plus a repeated list of
 * custom metric entries. The stream constructor decodes tags into the fields and presence bits and
 * keeps unknown tags aside. writeTo and getSerializedSize emit only the scalar fields whose bit is
 * set, then every custom entry, then the unknown fields, in field-number order. A builder fills
 * instances through the static _access hooks at the end, and size and initialization results are
 * cached once computed.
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

public final class PHPAgentProtobufs$InformationPointMetrics extends GeneratedMessage implements PHPAgentProtobufs$InformationPointMetricsOrBuilder {
    /**
     * Only the builder's unknown fields are taken here; the builder sets the message fields
     * afterwards through the static hooks below.
     */
    private PHPAgentProtobufs$InformationPointMetrics(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Package-visible form of the constructor above; the marker argument is ignored.
     */
    PHPAgentProtobufs$InformationPointMetrics(GeneratedMessage.Builder<?> builder, PHPAgentProtobufs$1 marker) {
        this(builder);
    }

    /**
     * Called only from the static block to create the default instance; field defaults come from
     * the initFields call that follows.
     */
    private PHPAgentProtobufs$InformationPointMetrics(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private static final PHPAgentProtobufs$InformationPointMetrics defaultInstance;

    public static PHPAgentProtobufs$InformationPointMetrics getDefaultInstance() {
        return defaultInstance;
    }

    public PHPAgentProtobufs$InformationPointMetrics getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Each case label is a tag, computed as (field number << 3) | wire type. Tags 8, 16, 24, 32,
     * 40 and 48 are fields 1 to 6 as varints, and 58 is 7 << 3 | 2, a length-delimited custom
     * entry. Reading stops at tag 0, which marks end of input, or when parseUnknownField meets an
     * end-group tag. A scalar field that appears twice keeps its last value.
     */
    private PHPAgentProtobufs$InformationPointMetrics(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    case 8: {
                        bitField0_ |= 0x00000001;
                        infoPointID_ = input.readInt32();
                        break;
                    }
                    case 16: {
                        bitField0_ |= 0x00000002;
                        timeTaken_ = input.readInt32();
                        break;
                    }
                    case 24: {
                        bitField0_ |= 0x00000004;
                        numOfCalls_ = input.readInt32();
                        break;
                    }
                    case 32: {
                        bitField0_ |= 0x00000008;
                        numOfErrors_ = input.readInt32();
                        break;
                    }
                    case 40: {
                        bitField0_ |= 0x00000010;
                        minCallTime_ = input.readInt32();
                        break;
                    }
                    case 48: {
                        bitField0_ |= 0x00000020;
                        maxCallTime_ = input.readInt32();
                        break;
                    }
                    case 58: {
                        // The list starts as the shared immutable empty list from initFields, so a
                        // new ArrayList is created only for the first entry. The local bit 0x40
                        // records that this list now exists.
                        if ((mutable_bitField0_ & 0x00000040) != 0x00000040) {
                            customMetrics_ = new ArrayList<PHPAgentProtobufs$InformationPointMetrics$Custom>();
                            mutable_bitField0_ |= 0x00000040;
                        }
                        customMetrics_.add(input.readMessage(PHPAgentProtobufs$InformationPointMetrics$Custom.PARSER, extensionRegistry));
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message, including any entries read so far, to the
            // exception.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // The list that was built is wrapped as read-only even when parsing fails part way. If
            // no entry was read, the empty list from initFields stays in place.
            if ((mutable_bitField0_ & 0x00000040) == 0x00000040) {
                customMetrics_ = Collections.unmodifiableList(customMetrics_);
            }
            // Built in the finally block, so the unfinished message attached to a thrown exception
            // also carries the unknown fields read so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    PHPAgentProtobufs$InformationPointMetrics(CodedInputStream input, ExtensionRegistryLite extensionRegistry, PHPAgentProtobufs$1 marker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PHPAgentProtobufs._access$81700();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PHPAgentProtobufs._access$81800().ensureFieldAccessorsInitialized(PHPAgentProtobufs$InformationPointMetrics.class, PHPAgentProtobufs$InformationPointMetrics$Builder.class);
    }

    /**
     * Each static parseFrom and parseDelimitedFrom overload delegates here, and the stream
     * constructor does the decoding.
     */
    public static Parser<PHPAgentProtobufs$InformationPointMetrics> PARSER = new AbstractParser<PHPAgentProtobufs$InformationPointMetrics>() {
        public PHPAgentProtobufs$InformationPointMetrics parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new PHPAgentProtobufs$InformationPointMetrics(input, extensionRegistry);
        }
    };

    @Override
    public Parser<PHPAgentProtobufs$InformationPointMetrics> getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits: 0x1 to 0x20 mark fields 1 to 6 in order. The custom list has no bit, because
     * its size shows whether it has entries.
     */
    private int bitField0_;

    public static final int INFOPOINTID_FIELD_NUMBER = 1;
    private int infoPointID_;

    public boolean hasInfoPointID() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    /**
     * Returns 0 when the field is unset; hasInfoPointID tells that case from an explicit 0. The
     * other int getters follow the same rule.
     */
    public int getInfoPointID() {
        return infoPointID_;
    }

    public static final int TIMETAKEN_FIELD_NUMBER = 2;
    private int timeTaken_;

    public boolean hasTimeTaken() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }

    public int getTimeTaken() {
        return timeTaken_;
    }

    public static final int NUMOFCALLS_FIELD_NUMBER = 3;
    private int numOfCalls_;

    public boolean hasNumOfCalls() {
        return (bitField0_ & 0x00000004) == 0x00000004;
    }

    public int getNumOfCalls() {
        return numOfCalls_;
    }

    public static final int NUMOFERRORS_FIELD_NUMBER = 4;
    private int numOfErrors_;

    public boolean hasNumOfErrors() {
        return (bitField0_ & 0x00000008) == 0x00000008;
    }

    public int getNumOfErrors() {
        return numOfErrors_;
    }

    public static final int MINCALLTIME_FIELD_NUMBER = 5;
    private int minCallTime_;

    public boolean hasMinCallTime() {
        return (bitField0_ & 0x00000010) == 0x00000010;
    }

    public int getMinCallTime() {
        return minCallTime_;
    }

    public static final int MAXCALLTIME_FIELD_NUMBER = 6;
    private int maxCallTime_;

    public boolean hasMaxCallTime() {
        return (bitField0_ & 0x00000020) == 0x00000020;
    }

    public int getMaxCallTime() {
        return maxCallTime_;
    }

    public static final int CUSTOMMETRICS_FIELD_NUMBER = 7;
    private List<PHPAgentProtobufs$InformationPointMetrics$Custom> customMetrics_;

    /**
     * After parsing, this is either an unmodifiable list or the shared empty list, so callers
     * cannot add entries to it.
     */
    public List<PHPAgentProtobufs$InformationPointMetrics$Custom> getCustomMetricsList() {
        return customMetrics_;
    }

    /**
     * Returns the same list under a wider element type, because each entry also serves as its own
     * OrBuilder.
     */
    public List<? extends PHPAgentProtobufs$InformationPointMetrics$CustomOrBuilder> getCustomMetricsOrBuilderList() {
        return customMetrics_;
    }

    public int getCustomMetricsCount() {
        return customMetrics_.size();
    }

    /**
     * As with List.get, an index outside 0 to the count minus 1 throws IndexOutOfBoundsException.
     */
    public PHPAgentProtobufs$InformationPointMetrics$Custom getCustomMetrics(int index) {
        return customMetrics_.get(index);
    }

    public PHPAgentProtobufs$InformationPointMetrics$CustomOrBuilder getCustomMetricsOrBuilder(int index) {
        return customMetrics_.get(index);
    }

    /**
     * Runs before parsing and for the default instance, so unset numeric fields read as 0 and the
     * custom list starts empty.
     */
    private void initFields() {
        infoPointID_ = 0;
        timeTaken_ = 0;
        numOfCalls_ = 0;
        numOfErrors_ = 0;
        minCallTime_ = 0;
        maxCallTime_ = 0;
        customMetrics_ = Collections.emptyList();
    }

    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means false, 1 means true.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * ID, time taken, call count and error count are required, while minimum and maximum call time
     * are optional. Each custom entry must also be initialized, so a single entry missing a
     * required field makes the whole message uninitialized.
     */
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        if (!hasInfoPointID()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasTimeTaken()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasNumOfCalls()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasNumOfErrors()) {
            memoizedIsInitialized = 0;
            return false;
        }
        for (int i = 0; i < getCustomMetricsCount(); i++) {
            if (!getCustomMetrics(i).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Sizes are computed first, so the nested entries' cached sizes are ready when writeMessage
     * writes each length prefix. Fields are written in field-number order.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            output.writeInt32(1, infoPointID_);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            output.writeInt32(2, timeTaken_);
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
            output.writeInt32(3, numOfCalls_);
        }
        if ((bitField0_ & 0x00000008) == 0x00000008) {
            output.writeInt32(4, numOfErrors_);
        }
        if ((bitField0_ & 0x00000010) == 0x00000010) {
            output.writeInt32(5, minCallTime_);
        }
        if ((bitField0_ & 0x00000020) == 0x00000020) {
            output.writeInt32(6, maxCallTime_);
        }
        // Each custom entry is written as its own field-7 record, in list order; an empty list
        // writes nothing.
        for (int i = 0; i < customMetrics_.size(); i++) {
            output.writeMessage(7, customMetrics_.get(i));
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    /**
     * Example: with only ID 5 and time taken 300 set, field 1 costs 1 tag byte plus 1 varint byte,
     * and field 2 costs 1 plus 2 because 300 needs two 7-bit groups, so the total is 5. A negative
     * int32 such as -1 takes 10 varint bytes, so 11 for that field.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            size += CodedOutputStream.computeInt32Size(1, infoPointID_);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            size += CodedOutputStream.computeInt32Size(2, timeTaken_);
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
            size += CodedOutputStream.computeInt32Size(3, numOfCalls_);
        }
        if ((bitField0_ & 0x00000008) == 0x00000008) {
            size += CodedOutputStream.computeInt32Size(4, numOfErrors_);
        }
        if ((bitField0_ & 0x00000010) == 0x00000010) {
            size += CodedOutputStream.computeInt32Size(5, minCallTime_);
        }
        if ((bitField0_ & 0x00000020) == 0x00000020) {
            size += CodedOutputStream.computeInt32Size(6, maxCallTime_);
        }
        for (int i = 0; i < customMetrics_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(7, customMetrics_.get(i));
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

    public static PHPAgentProtobufs$InformationPointMetrics parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$InformationPointMetrics parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PHPAgentProtobufs$InformationPointMetrics parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$InformationPointMetrics parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PHPAgentProtobufs$InformationPointMetrics parseFrom(InputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static PHPAgentProtobufs$InformationPointMetrics parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$InformationPointMetrics parseDelimitedFrom(InputStream input) throws IOException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static PHPAgentProtobufs$InformationPointMetrics parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$InformationPointMetrics parseFrom(CodedInputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static PHPAgentProtobufs$InformationPointMetrics parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$InformationPointMetrics$Builder newBuilder() {
        return PHPAgentProtobufs$InformationPointMetrics$Builder._access$83400();
    }

    public PHPAgentProtobufs$InformationPointMetrics$Builder newBuilderForType() {
        return newBuilder();
    }

    public static PHPAgentProtobufs$InformationPointMetrics$Builder newBuilder(PHPAgentProtobufs$InformationPointMetrics prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public PHPAgentProtobufs$InformationPointMetrics$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected PHPAgentProtobufs$InformationPointMetrics$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new PHPAgentProtobufs$InformationPointMetrics$Builder(parent, null);
    }

    static {
        defaultInstance = new PHPAgentProtobufs$InformationPointMetrics(true);
        defaultInstance.initFields();
    }

    /**
     * Both this method and _access$84600 return the inherited alwaysUseFieldBuilders flag.
     */
    static boolean _access$83600() {
        return alwaysUseFieldBuilders;
    }

    static boolean _access$84600() {
        return alwaysUseFieldBuilders;
    }

    /**
     * Static hooks that write each private field from outside the class, each returning the value
     * it stored. _access$84502 sets the presence bits, and _access$84402 assigns the custom list
     * exactly as passed.
     */
    static int _access$84502(PHPAgentProtobufs$InformationPointMetrics message, int value) {
        message.bitField0_ = value;
        return value;
    }

    /**
     * Returns the message's own list object, not a copy.
     */
    static List<PHPAgentProtobufs$InformationPointMetrics$Custom> _access$84400(PHPAgentProtobufs$InformationPointMetrics message) {
        return message.customMetrics_;
    }

    static List<PHPAgentProtobufs$InformationPointMetrics$Custom> _access$84402(PHPAgentProtobufs$InformationPointMetrics message, List<PHPAgentProtobufs$InformationPointMetrics$Custom> value) {
        message.customMetrics_ = value;
        return value;
    }

    static int _access$83802(PHPAgentProtobufs$InformationPointMetrics message, int value) {
        message.infoPointID_ = value;
        return value;
    }

    static int _access$84302(PHPAgentProtobufs$InformationPointMetrics message, int value) {
        message.maxCallTime_ = value;
        return value;
    }

    static int _access$84202(PHPAgentProtobufs$InformationPointMetrics message, int value) {
        message.minCallTime_ = value;
        return value;
    }

    static int _access$84002(PHPAgentProtobufs$InformationPointMetrics message, int value) {
        message.numOfCalls_ = value;
        return value;
    }

    static int _access$84102(PHPAgentProtobufs$InformationPointMetrics message, int value) {
        message.numOfErrors_ = value;
        return value;
    }

    static int _access$83902(PHPAgentProtobufs$InformationPointMetrics message, int value) {
        message.timeTaken_ = value;
        return value;
    }
}
