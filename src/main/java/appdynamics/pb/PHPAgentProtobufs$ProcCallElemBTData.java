/*
 * Immutable protobuf message with four optional fields: a 64-bit id, a string GUID, a 32-bit count
 * and a 64-bit total time. The streaming constructor reads tags until the input ends, sets one
 * presence bit in bitField0_ for each field it reads, and keeps unrecognised tags in
 * unknownFields. Every static parseFrom and parseDelimitedFrom method goes through PARSER to reach
 * that constructor. writeTo and getSerializedSize emit only fields whose presence bit is set, and
 * the size is cached after the first computation. The static _access methods read or overwrite the
 * private fields of a given message directly.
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

public final class PHPAgentProtobufs$ProcCallElemBTData extends GeneratedMessage implements PHPAgentProtobufs$ProcCallElemBTDataOrBuilder {
    private PHPAgentProtobufs$ProcCallElemBTData(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // The unknown fields are taken from the builder so that tags it did not recognise survive
        // into the built message.
        this.unknownFields = builder.getUnknownFields();
    }

    PHPAgentProtobufs$ProcCallElemBTData(GeneratedMessage.Builder<?> builder, PHPAgentProtobufs$1 marker) {
        this(builder);
    }

    /**
     * Only the static initializer uses this constructor; the boolean is ignored, and the field
     * defaults are filled in afterwards by initFields.
     */
    private PHPAgentProtobufs$ProcCallElemBTData(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Every field holds its default and no presence bit is set, so every has method on this
     * instance returns false.
     */
    private static final PHPAgentProtobufs$ProcCallElemBTData defaultInstance;

    public static PHPAgentProtobufs$ProcCallElemBTData getDefaultInstance() {
        return defaultInstance;
    }

    public PHPAgentProtobufs$ProcCallElemBTData getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    private PHPAgentProtobufs$ProcCallElemBTData(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Defaults are set first so that fields missing from the stream read as 0 or the empty
        // string.
        initFields();
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    // A tag of 0 means the input is exhausted, which ends the loop.
                    case 0:
                        done = true;
                        break;
                    default:
                        // parseUnknownField returns false on an end-group tag, which also ends
                        // this message.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    // Each tag is the field number shifted left by 3 with the wire type in the low
                    // bits: 8 is field 1 as a varint, 18 is field 2 length-delimited, 24 is field
                    // 3 and 32 is field 4, both as varints.
                    case 8: {
                        bitField0_ |= 0x00000001;
                        btID_ = input.readInt64();
                        break;
                    }
                    case 18: {
                        bitField0_ |= 0x00000002;
                        // The GUID is kept as raw bytes here; getBtSnapGUID decodes it only when
                        // it is asked for.
                        btSnapGUID_ = input.readBytes();
                        break;
                    }
                    case 24: {
                        bitField0_ |= 0x00000004;
                        count_ = input.readInt32();
                        break;
                    }
                    case 32: {
                        bitField0_ |= 0x00000008;
                        totalTimeTaken_ = input.readInt64();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly parsed message is attached to the exception so a caller can inspect the
            // fields read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // This runs on both success and failure, so the unknown fields gathered so far are
            // always kept with the message.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    PHPAgentProtobufs$ProcCallElemBTData(CodedInputStream input, ExtensionRegistryLite extensionRegistry, PHPAgentProtobufs$1 marker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PHPAgentProtobufs._access$59500();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PHPAgentProtobufs._access$59600().ensureFieldAccessorsInitialized(PHPAgentProtobufs$ProcCallElemBTData.class, PHPAgentProtobufs$ProcCallElemBTData$Builder.class);
    }

    /**
     * parsePartialFrom does not check required fields; the parseFrom methods of AbstractParser do
     * that through isInitialized and fail when a required field is missing.
     */
    public static Parser<PHPAgentProtobufs$ProcCallElemBTData> PARSER = new AbstractParser<PHPAgentProtobufs$ProcCallElemBTData>() {
        public PHPAgentProtobufs$ProcCallElemBTData parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new PHPAgentProtobufs$ProcCallElemBTData(input, extensionRegistry);
        }
    };

    @Override
    public Parser<PHPAgentProtobufs$ProcCallElemBTData> getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits: 0x1 for btID, 0x2 for btSnapGUID, 0x4 for count and 0x8 for totalTimeTaken.
     */
    private int bitField0_;

    public static final int BTID_FIELD_NUMBER = 1;
    private long btID_;

    public boolean hasBtID() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    public long getBtID() {
        return btID_;
    }

    public static final int BTSNAPGUID_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString, and the two getters replace it with whichever form
     * was last asked for.
     */
    private Object btSnapGUID_;

    public boolean hasBtSnapGUID() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }

    public String getBtSnapGUID() {
        Object ref = btSnapGUID_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        // The decoded String is cached only when the bytes are valid UTF-8; otherwise the original
        // bytes stay, so serialization writes them unchanged and each call decodes them again.
        if (bs.isValidUtf8()) {
            btSnapGUID_ = s;
        }
        return s;
    }

    public ByteString getBtSnapGUIDBytes() {
        Object ref = btSnapGUID_;
        if (ref instanceof String) {
            // The encoded bytes are cached because both writeTo and getSerializedSize call this
            // method, so the string is encoded once.
            ByteString b = ByteString.copyFromUtf8((String) ref);
            btSnapGUID_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public static final int COUNT_FIELD_NUMBER = 3;
    private int count_;

    public boolean hasCount() {
        return (bitField0_ & 0x00000004) == 0x00000004;
    }

    public int getCount() {
        return count_;
    }

    public static final int TOTALTIMETAKEN_FIELD_NUMBER = 4;
    private long totalTimeTaken_;

    public boolean hasTotalTimeTaken() {
        return (bitField0_ & 0x00000008) == 0x00000008;
    }

    public long getTotalTimeTaken() {
        return totalTimeTaken_;
    }

    /**
     * The getters return these values whenever the matching presence bit is clear.
     */
    private void initFields() {
        btID_ = 0L;
        btSnapGUID_ = "";
        count_ = 0;
        totalTimeTaken_ = 0L;
    }

    /**
     * -1 means not yet computed, 0 means false and 1 means true; the cached answer holds because
     * the fields never change after construction.
     */
    private byte memoizedIsInitialized = -1;

    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        // btID, count and totalTimeTaken are required, but btSnapGUID is not checked; a message
        // with only btID and count set returns false.
        if (!hasBtID()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasCount()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasTotalTimeTaken()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // The size is computed and cached before writing; the returned value is not used here.
        getSerializedSize();
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            output.writeInt64(1, btID_);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            output.writeBytes(2, getBtSnapGUIDBytes());
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
            output.writeInt32(3, count_);
        }
        if ((bitField0_ & 0x00000008) == 0x00000008) {
            output.writeInt64(4, totalTimeTaken_);
        }
        // Unknown fields are written after the known ones, so tags that were parsed but not
        // recognised are written back out.
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    /**
     * Example: btID 5 takes one tag byte plus one varint byte, which is 2; count 300 takes 1 + 2 =
     * 3; totalTimeTaken 0 takes 1 + 1 = 2. With no GUID and no unknown fields the total is 7.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            size += CodedOutputStream.computeInt64Size(1, btID_);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            size += CodedOutputStream.computeBytesSize(2, getBtSnapGUIDBytes());
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
            size += CodedOutputStream.computeInt32Size(3, count_);
        }
        if ((bitField0_ & 0x00000008) == 0x00000008) {
            size += CodedOutputStream.computeInt64Size(4, totalTimeTaken_);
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

    public static PHPAgentProtobufs$ProcCallElemBTData parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$ProcCallElemBTData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PHPAgentProtobufs$ProcCallElemBTData parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$ProcCallElemBTData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PHPAgentProtobufs$ProcCallElemBTData parseFrom(InputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static PHPAgentProtobufs$ProcCallElemBTData parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$ProcCallElemBTData parseDelimitedFrom(InputStream input) throws IOException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static PHPAgentProtobufs$ProcCallElemBTData parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$ProcCallElemBTData parseFrom(CodedInputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static PHPAgentProtobufs$ProcCallElemBTData parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$ProcCallElemBTData$Builder newBuilder() {
        return PHPAgentProtobufs$ProcCallElemBTData$Builder._access$59800();
    }

    public PHPAgentProtobufs$ProcCallElemBTData$Builder newBuilderForType() {
        return newBuilder();
    }

    public static PHPAgentProtobufs$ProcCallElemBTData$Builder newBuilder(PHPAgentProtobufs$ProcCallElemBTData prototype) {
        // Starts from an empty builder and merges in the prototype's set fields and its unknown
        // fields.
        return newBuilder().mergeFrom(prototype);
    }

    public PHPAgentProtobufs$ProcCallElemBTData$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected PHPAgentProtobufs$ProcCallElemBTData$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new PHPAgentProtobufs$ProcCallElemBTData$Builder(parent, null);
    }

    static {
        // Built once when the class loads, before any caller can reach getDefaultInstance.
        defaultInstance = new PHPAgentProtobufs$ProcCallElemBTData(true);
        defaultInstance.initFields();
    }

    /**
     * Exposes GeneratedMessage's alwaysUseFieldBuilders flag to code outside this class.
     */
    static boolean _access$60000() {
        return alwaysUseFieldBuilders;
    }

    /**
     * Replaces all four presence bits at once, so the mask passed in must match every field that
     * was set.
     */
    static int _access$60602(PHPAgentProtobufs$ProcCallElemBTData message, int value) {
        message.bitField0_ = value;
        return value;
    }

    /**
     * Returns the raw String or ByteString without converting or caching it.
     */
    static Object _access$60300(PHPAgentProtobufs$ProcCallElemBTData message) {
        return message.btSnapGUID_;
    }

    /**
     * Like the other value setters below, this writes the field directly and leaves bitField0_
     * untouched, so the presence bit must be set separately through _access$60602.
     */
    static long _access$60202(PHPAgentProtobufs$ProcCallElemBTData message, long value) {
        message.btID_ = value;
        return value;
    }

    static Object _access$60302(PHPAgentProtobufs$ProcCallElemBTData message, Object value) {
        message.btSnapGUID_ = value;
        return value;
    }

    static int _access$60402(PHPAgentProtobufs$ProcCallElemBTData message, int value) {
        message.count_ = value;
        return value;
    }

    static long _access$60502(PHPAgentProtobufs$ProcCallElemBTData message, long value) {
        message.totalTimeTaken_ = value;
        return value;
    }
}
