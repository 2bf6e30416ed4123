/*
 * Immutable message recording a BT id (field 1, int64), a count (field 2, int32) and a total time
 * in milliseconds (field 3, int32), all three required. The private stream constructor decodes
 * tags into fields and presence bits in bitField0_ and keeps unrecognised fields. writeTo and
 * getSerializedSize emit and size only the present fields, in field-number order, followed by the
 * unknown ones. Validity and size are computed once and cached, which works because no field
 * changes after construction. Builders come from newBuilder, and the static _access methods let
 * package code fill a new instance field by field.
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

public final class PHPAgentProtobufs$BTCall extends GeneratedMessage implements PHPAgentProtobufs$BTCallOrBuilder {
    /**
     * Takes the builder's unknown fields; the known fields stay at zero with no bits set until the
     * static accessors write them.
     */
    private PHPAgentProtobufs$BTCall(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    PHPAgentProtobufs$BTCall(GeneratedMessage.Builder<?> builder, PHPAgentProtobufs$1 marker) {
        this(builder);
    }

    /**
     * Used only to make the default instance: no input is read, and unknown fields start empty.
     */
    private PHPAgentProtobufs$BTCall(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Shared instance with every field absent and zero, created in the static block below.
     */
    private static final PHPAgentProtobufs$BTCall defaultInstance;

    public static PHPAgentProtobufs$BTCall getDefaultInstance() {
        return defaultInstance;
    }

    public PHPAgentProtobufs$BTCall getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    private PHPAgentProtobufs$BTCall(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Sets the defaults first, so any field missing from the input reads as zero.
        initFields();
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of the input, which ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default:
                        // Keeps an unrecognised field in unknownFields; a false return, as for an
                        // end-group tag, ends parsing.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    // Tag 8 is field 1 with varint wire type (1 << 3 | 0); likewise, 16 is field 2
                    // and 24 is field 3. A field seen twice keeps its last value.
                    case 8: {
                        bitField0_ |= 0x00000001;
                        btID_ = input.readInt64();
                        break;
                    }
                    case 16: {
                        bitField0_ |= 0x00000002;
                        count_ = input.readInt32();
                        break;
                    }
                    case 24: {
                        bitField0_ |= 0x00000004;
                        totalTimeTakenMS_ = input.readInt32();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so a caller can recover what was read, as the
            // AgentIdentity builder's mergeFrom does.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other stream errors are rewrapped, so every failure reaches the caller as
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs even on failure, so the unfinished message also carries the unknown fields read
            // so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    PHPAgentProtobufs$BTCall(CodedInputStream input, ExtensionRegistryLite extensionRegistry, PHPAgentProtobufs$1 marker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PHPAgentProtobufs._access$54400();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PHPAgentProtobufs._access$54500().ensureFieldAccessorsInitialized(PHPAgentProtobufs$BTCall.class, PHPAgentProtobufs$BTCall$Builder.class);
    }

    /**
     * Each parse creates a new message through the private stream constructor; the static parse
     * methods below all route through this parser.
     */
    public static Parser<PHPAgentProtobufs$BTCall> PARSER = new AbstractParser<PHPAgentProtobufs$BTCall>() {
        public PHPAgentProtobufs$BTCall parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new PHPAgentProtobufs$BTCall(input, extensionRegistry);
        }
    };

    @Override
    public Parser<PHPAgentProtobufs$BTCall> getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits: 0x01 btID, 0x02 count, 0x04 totalTimeTakenMS.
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

    public static final int COUNT_FIELD_NUMBER = 2;
    private int count_;

    public boolean hasCount() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }

    public int getCount() {
        return count_;
    }

    public static final int TOTALTIMETAKENMS_FIELD_NUMBER = 3;
    private int totalTimeTakenMS_;

    public boolean hasTotalTimeTakenMS() {
        return (bitField0_ & 0x00000004) == 0x00000004;
    }

    public int getTotalTimeTakenMS() {
        return totalTimeTakenMS_;
    }

    private void initFields() {
        btID_ = 0L;
        count_ = 0;
        totalTimeTakenMS_ = 0;
    }

    /**
     * -1 means not yet computed, 0 means false, 1 means true.
     */
    private byte memoizedIsInitialized = -1;

    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        // All three fields are required; the first missing one fixes the cached answer as false.
        if (!hasBtID()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasCount()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasTotalTimeTakenMS()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Called to compute and cache the size; the bytes written do not depend on its result.
        getSerializedSize();
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            output.writeInt64(1, btID_);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            output.writeInt32(2, count_);
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
            output.writeInt32(3, totalTimeTakenMS_);
        }
        // Unknown fields kept from parsing are written after the known ones, so they survive a
        // round trip.
        getUnknownFields().writeTo(output);
    }

    /**
     * Stays -1 until first computed and is then reused, which works because the fields never
     * change.
     */
    private int memoizedSerializedSize = -1;

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            // For example, btID 5 takes 2 bytes: one for tag 8 and one for the varint 5.
            size += CodedOutputStream.computeInt64Size(1, btID_);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            // A negative int32 is sign-extended to ten varint bytes, so a count of -1 costs 11
            // bytes with its tag.
            size += CodedOutputStream.computeInt32Size(2, count_);
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
            size += CodedOutputStream.computeInt32Size(3, totalTimeTakenMS_);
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
     * Parses the data and checks that all three required fields are present, throwing
     * InvalidProtocolBufferException otherwise.
     */
    public static PHPAgentProtobufs$BTCall parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$BTCall parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PHPAgentProtobufs$BTCall parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$BTCall parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PHPAgentProtobufs$BTCall parseFrom(InputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static PHPAgentProtobufs$BTCall parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first, then exactly that many bytes as the message.
     */
    public static PHPAgentProtobufs$BTCall parseDelimitedFrom(InputStream input) throws IOException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static PHPAgentProtobufs$BTCall parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$BTCall parseFrom(CodedInputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static PHPAgentProtobufs$BTCall parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$BTCall$Builder newBuilder() {
        return PHPAgentProtobufs$BTCall$Builder._access$54700();
    }

    public PHPAgentProtobufs$BTCall$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Returns a builder holding the prototype's present fields and unknown fields.
     */
    public static PHPAgentProtobufs$BTCall$Builder newBuilder(PHPAgentProtobufs$BTCall prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public PHPAgentProtobufs$BTCall$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected PHPAgentProtobufs$BTCall$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new PHPAgentProtobufs$BTCall$Builder(parent, null);
    }

    static {
        // Every field starts absent, and initFields then sets the zero defaults.
        defaultInstance = new PHPAgentProtobufs$BTCall(true);
        defaultInstance.initFields();
    }

    /**
     * Exposes the library's alwaysUseFieldBuilders flag to package code.
     */
    static boolean _access$54900() {
        return alwaysUseFieldBuilders;
    }

    /**
     * Package-level setters that write straight into a message and bypass the builder; the value
     * given here decides which fields count as present.
     */
    static int _access$55402(PHPAgentProtobufs$BTCall message, int value) {
        message.bitField0_ = value;
        return value;
    }

    static long _access$55102(PHPAgentProtobufs$BTCall message, long value) {
        message.btID_ = value;
        return value;
    }

    static int _access$55202(PHPAgentProtobufs$BTCall message, int value) {
        message.count_ = value;
        return value;
    }

    static int _access$55302(PHPAgentProtobufs$BTCall message, int value) {
        message.totalTimeTakenMS_ = value;
        return value;
    }
}
