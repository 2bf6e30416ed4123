/*
 * Protobuf message holding one backend's call statistics: a nested backend identifier, time taken,
 * call and error counts, minimum and maximum call times, and a category string. A message comes
 * either from PARSER, whose parsing constructor reads tags into the fields and sets one presence
 * bit per field in bitField0_, or from a builder, which fills fields through the static raw
 * setters and setBitField. writeTo and getSerializedSize emit only the fields whose bits are set,
 * in field-number order, followed by any unknown fields kept from parsing. isInitialized requires
 * the identifier to be present and itself initialized, and both that answer and the serialized
 * size are memoized on first use.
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

public final class PHPAgentProtobufs$BackendMetric extends GeneratedMessage implements PHPAgentProtobufs$BackendMetricOrBuilder {
    /**
     * Takes the builder's unknown fields; the field values and presence bits arrive separately
     * through the static raw setters and setBitField below.
     */
    private PHPAgentProtobufs$BackendMetric(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Package-visible route to the private builder constructor; the marker argument is never read.
     */
    PHPAgentProtobufs$BackendMetric(GeneratedMessage.Builder<?> builder, PHPAgentProtobufs$1 marker) {
        this(builder);
    }

    /**
     * Leaves every field unset; the static block then calls initFields on the result to form the
     * default instance, whose presence bits are all zero.
     */
    private PHPAgentProtobufs$BackendMetric(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private static final PHPAgentProtobufs$BackendMetric defaultInstance;

    public static PHPAgentProtobufs$BackendMetric getDefaultInstance() {
        return defaultInstance;
    }

    public PHPAgentProtobufs$BackendMetric getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until readTag returns 0 at end of input or an end-group tag is met, switching on
     * the full tag value, which is field number times eight plus wire type: 10 is field 1
     * length-delimited, 16 to 48 are fields 2 to 6 as varints, and 58 is field 7 length-delimited.
     * initFields runs first so a field absent from the input keeps its default.
     */
    private PHPAgentProtobufs$BackendMetric(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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
                    // Unrecognized tags are kept in unknownFields so writeTo emits them again;
                    // parseUnknownField returns false on an end-group tag, which ends this
                    // message.
                    default:
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    case 10: {
                        PHPAgentProtobufs$BackendIdentifier$Builder subBuilder = null;
                        // A second occurrence of field 1 is merged rather than replacing the
                        // first: the earlier identifier becomes a builder, the newly read one is
                        // merged onto it, so fields set in the later one override and the rest are
                        // kept.
                        if ((bitField0_ & 0x00000001) == 0x00000001) {
                            subBuilder = backendIdentifier_.toBuilder();
                        }
                        backendIdentifier_ = input.readMessage(PHPAgentProtobufs$BackendIdentifier.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(backendIdentifier_);
                            backendIdentifier_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    // Scalar fields simply overwrite, so if a field appears twice the last value
                    // wins.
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
                    // The category is stored as raw bytes here and only decoded to a String on the
                    // first getCategory call.
                    case 58: {
                        bitField0_ |= 0x00000040;
                        category_ = input.readBytes();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching this partly filled message lets a caller recover the fields read before
            // the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O errors are rewrapped so callers handle a single exception type, still
            // carrying the partial message.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so a partial message also has its unknown fields
            // in place.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    PHPAgentProtobufs$BackendMetric(CodedInputStream input, ExtensionRegistryLite extensionRegistry, PHPAgentProtobufs$1 marker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PHPAgentProtobufs.internal_static_appdynamics_pb_BackendMetric_descriptor;
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PHPAgentProtobufs.internal_static_appdynamics_pb_BackendMetric_fieldAccessorTable.ensureFieldAccessorsInitialized(PHPAgentProtobufs$BackendMetric.class, PHPAgentProtobufs$BackendMetric$Builder.class);
    }

    /**
     * Each parse builds a new message through the parsing constructor, and every static parseFrom
     * and parseDelimitedFrom helper goes through this parser; AbstractParser's non-partial methods
     * also reject a result whose isInitialized is false.
     */
    public static Parser<PHPAgentProtobufs$BackendMetric> PARSER = new AbstractParser<PHPAgentProtobufs$BackendMetric>() {
        public PHPAgentProtobufs$BackendMetric parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new PHPAgentProtobufs$BackendMetric(input, extensionRegistry);
        }
    };

    @Override
    public Parser<PHPAgentProtobufs$BackendMetric> getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits from 0x01 for backendIdentifier up to 0x40 for category; the has methods test
     * them, and writeTo and getSerializedSize skip any field whose bit is clear.
     */
    private int bitField0_;

    public static final int BACKENDIDENTIFIER_FIELD_NUMBER = 1;
    private PHPAgentProtobufs$BackendIdentifier backendIdentifier_;

    public boolean hasBackendIdentifier() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    /**
     * Gives the default BackendIdentifier rather than null when the field is absent, because
     * initFields sets it.
     */
    public PHPAgentProtobufs$BackendIdentifier getBackendIdentifier() {
        return backendIdentifier_;
    }

    public PHPAgentProtobufs$BackendIdentifierOrBuilder getBackendIdentifierOrBuilder() {
        return backendIdentifier_;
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

    public static final int CATEGORY_FIELD_NUMBER = 7;
    /**
     * Holds either a String or a ByteString; the two getters below swap the cached form, so
     * reading can change which type is stored.
     */
    private Object category_;

    public boolean hasCategory() {
        return (bitField0_ & 0x00000040) == 0x00000040;
    }

    /**
     * Decodes stored bytes as UTF-8 and caches the String only when the bytes are valid UTF-8;
     * invalid bytes are decoded again on each call, with replacement characters, and stay stored
     * as bytes so getCategoryBytes still returns them unchanged.
     */
    public String getCategory() {
        Object ref = category_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            category_ = s;
        }
        return s;
    }

    /**
     * Encodes a cached String to UTF-8 and keeps the ByteString, so later size computation and
     * writing reuse the encoded bytes.
     */
    public ByteString getCategoryBytes() {
        Object ref = category_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            category_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    /**
     * Defaults for the parsing constructor and the default instance: the default identifier, zero
     * for each int and an empty category.
     */
    private void initFields() {
        backendIdentifier_ = PHPAgentProtobufs$BackendIdentifier.getDefaultInstance();
        timeTaken_ = 0;
        numOfCalls_ = 0;
        numOfErrors_ = 0;
        minCallTime_ = 0;
        maxCallTime_ = 0;
        category_ = "";
    }

    /**
     * -1 means not yet computed, 0 false and 1 true; the cached answer is never recomputed, even
     * if fields change later through the raw setters.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * For example, a message parsed from bytes holding only timeTaken returns false because field
     * 1 is missing, and 0 is cached for later calls.
     */
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        if (!hasBackendIdentifier()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (hasBackendIdentifier() && !getBackendIdentifier().isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Calling getSerializedSize first fills the memoized sizes of this message and, through
     * computeMessageSize, of the nested identifier, whose size writeMessage needs for its length
     * prefix.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            output.writeMessage(1, backendIdentifier_);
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
        if ((bitField0_ & 0x00000040) == 0x00000040) {
            // Goes through getCategoryBytes so a String category is encoded once and the bytes are
            // reused.
            output.writeBytes(7, getCategoryBytes());
        }
        // Unknown fields go after the known ones, so they survive a parse-and-write round trip.
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    /**
     * Adds tag plus encoded value for each present field: timeTaken of 300 costs 1 tag byte plus 2
     * varint bytes, 3 in all, while any negative int32 costs 1 + 10 = 11 because it is
     * sign-extended to 64 bits. The total is cached in memoizedSerializedSize, so it goes stale if
     * fields change afterwards.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            size += CodedOutputStream.computeMessageSize(1, backendIdentifier_);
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
        if ((bitField0_ & 0x00000040) == 0x00000040) {
            size += CodedOutputStream.computeBytesSize(7, getCategoryBytes());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    /**
     * Defers to GeneratedMessage to choose the object that Java serialization writes in place of
     * this one.
     */
    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public static PHPAgentProtobufs$BackendMetric parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$BackendMetric parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PHPAgentProtobufs$BackendMetric parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$BackendMetric parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PHPAgentProtobufs$BackendMetric parseFrom(InputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static PHPAgentProtobufs$BackendMetric parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can
     * follow one another in one stream.
     */
    public static PHPAgentProtobufs$BackendMetric parseDelimitedFrom(InputStream input) throws IOException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static PHPAgentProtobufs$BackendMetric parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$BackendMetric parseFrom(CodedInputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static PHPAgentProtobufs$BackendMetric parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$BackendMetric$Builder newBuilder() {
        return PHPAgentProtobufs$BackendMetric$Builder.newInstance();
    }

    public PHPAgentProtobufs$BackendMetric$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Starts a builder holding prototype's present fields and unknown fields; toBuilder uses this
     * for the current message.
     */
    public static PHPAgentProtobufs$BackendMetric$Builder newBuilder(PHPAgentProtobufs$BackendMetric prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public PHPAgentProtobufs$BackendMetric$Builder toBuilder() {
        return newBuilder(this);
    }

    /**
     * Creates a builder tied to a parent builder so its changes are reported upward.
     */
    @Override
    protected PHPAgentProtobufs$BackendMetric$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new PHPAgentProtobufs$BackendMetric$Builder(parent, null);
    }

    static {
        // With all presence bits clear, the default instance reports isInitialized false because
        // field 1 is missing.
        defaultInstance = new PHPAgentProtobufs$BackendMetric(true);
        defaultInstance.initFields();
    }

    /**
     * Exposes GeneratedMessage's flag to other classes in this package.
     */
    static boolean useFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    /**
     * Package-visible hooks that write private fields directly; the value setters leave presence
     * bits alone, setBitField replaces them all at once, and none of them resets the memoized size
     * or isInitialized answer.
     */
    static int setBitField(PHPAgentProtobufs$BackendMetric message, int value) {
        message.bitField0_ = value;
        return value;
    }

    /**
     * Returns category_ in whichever form it is stored, without converting it.
     */
    static Object getCategoryRaw(PHPAgentProtobufs$BackendMetric message) {
        return message.category_;
    }

    static PHPAgentProtobufs$BackendIdentifier setBackendIdentifierRaw(PHPAgentProtobufs$BackendMetric message, PHPAgentProtobufs$BackendIdentifier value) {
        message.backendIdentifier_ = value;
        return value;
    }

    static Object setCategoryRaw(PHPAgentProtobufs$BackendMetric message, Object value) {
        message.category_ = value;
        return value;
    }

    static int setMaxCallTimeRaw(PHPAgentProtobufs$BackendMetric message, int value) {
        message.maxCallTime_ = value;
        return value;
    }

    static int setMinCallTimeRaw(PHPAgentProtobufs$BackendMetric message, int value) {
        message.minCallTime_ = value;
        return value;
    }

    static int setNumOfCallsRaw(PHPAgentProtobufs$BackendMetric message, int value) {
        message.numOfCalls_ = value;
        return value;
    }

    static int setNumOfErrorsRaw(PHPAgentProtobufs$BackendMetric message, int value) {
        message.numOfErrors_ = value;
        return value;
    }

    static int setTimeTakenRaw(PHPAgentProtobufs$BackendMetric message, int value) {
        message.timeTaken_ = value;
        return value;
    }
}
