/*
 * Holds one exit-call record of a snapshot as an immutable Protocol Buffers message and converts
 * it to and from the wire format. The stream constructor reads tagged fields into private fields
 * and records in bitField0_ which singular fields were present. The has-methods, writeTo and
 * getSerializedSize all test those same bits, so a field is written only if it was read or set.
 * The required-field check and the serialized size are each computed once and then memoized. All
 * static parse methods route through PARSER, and the static accessors at the end let other classes
 * in the package write the private fields and presence bits directly.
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
 * No setters are exposed; presence bits decide which fields count as set, and isInitialized treats
 * backendIdentifier, timeTaken, sequenceInfo and count as required.
 */
public final class PHPAgentProtobufs$SnapshotExitCall extends GeneratedMessage implements PHPAgentProtobufs$SnapshotExitCallOrBuilder {
    /**
     * Takes over the unknown fields the builder collected, so they survive a round trip through
     * this message.
     */
    private PHPAgentProtobufs$SnapshotExitCall(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Package-visible entry that only forwards to the private builder constructor; the second
     * argument is not read.
     */
    PHPAgentProtobufs$SnapshotExitCall(GeneratedMessage.Builder<?> builder, PHPAgentProtobufs$1 marker) {
        this(builder);
    }

    /**
     * Used only to create the shared default instance; no input is read, and the static
     * initializer calls initFields afterwards to give every field its default.
     */
    private PHPAgentProtobufs$SnapshotExitCall(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Singleton returned by getDefaultInstance and getDefaultInstanceForType, created once in the
     * static block.
     */
    private static final PHPAgentProtobufs$SnapshotExitCall defaultInstance;

    public static PHPAgentProtobufs$SnapshotExitCall getDefaultInstance() {
        return defaultInstance;
    }

    public PHPAgentProtobufs$SnapshotExitCall getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Fields with tags this class does not know, kept so writeTo can emit them again unchanged.
     */
    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until tag 0 (end of input) or until parseUnknownField reports an end-group tag.
     * Each tag is the field number shifted left by three, ORed with the wire type, so 10 is field
     * 1 as a length-delimited value and 16 is field 2 as a varint. A repeated scalar overwrites,
     * so the last occurrence wins, while a repeated nested message is merged into the earlier one.
     */
    private PHPAgentProtobufs$SnapshotExitCall(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Defaults go in first so fields absent from the input keep default values instead of
        // null.
        initFields();
        // Tracks which repeated lists this parse has allocated; it is separate from bitField0_, so
        // its 0x20 means the properties list while bitField0_'s 0x20 means errorDetails.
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
                    // Unlisted tags are kept in unknownFields; a false return means an end-group
                    // tag was read, which ends this message.
                    default:
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    // Field 1: (1 << 3) | 2 = 10. If backendIdentifier was already seen, the new
                    // value is merged into the old one through a builder instead of replacing it.
                    case 10: {
                        PHPAgentProtobufs$BackendIdentifier$Builder subBuilder = null;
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
                    // Field 2 as a varint: (2 << 3) | 0 = 16.
                    case 16: {
                        bitField0_ |= 0x00000002;
                        timeTaken_ = input.readInt32();
                        break;
                    }
                    // Field 3, tag 26; kept as raw bytes here and decoded to a String only when
                    // getSequenceInfo runs.
                    case 26: {
                        bitField0_ |= 0x00000004;
                        sequenceInfo_ = input.readBytes();
                        break;
                    }
                    // Field 4, tag 34, stored as bytes with no decoding at all.
                    case 34: {
                        bitField0_ |= 0x00000008;
                        detailString_ = input.readBytes();
                        break;
                    }
                    // Field 5, tag 40, a varint int32.
                    case 40: {
                        bitField0_ |= 0x00000010;
                        count_ = input.readInt32();
                        break;
                    }
                    // Field 6, tag 50, repeated: the first element replaces the shared empty list
                    // with a fresh ArrayList, and each later occurrence appends one element.
                    case 50: {
                        if ((mutable_bitField0_ & 0x00000020) != 0x00000020) {
                            properties_ = new ArrayList<Common$NameValuePair>();
                            mutable_bitField0_ |= 0x00000020;
                        }
                        properties_.add(input.readMessage(Common$NameValuePair.PARSER, extensionRegistry));
                        break;
                    }
                    // Field 7, tag 58. The repeated properties field takes no presence bit, so
                    // errorDetails gets 0x20, the next bit after count's 0x10.
                    case 58: {
                        bitField0_ |= 0x00000020;
                        errorDetails_ = input.readBytes();
                        break;
                    }
                    // Field 8, tag 66, merged with any earlier occurrence the same way as field 1.
                    case 66: {
                        PHPAgentProtobufs$BoundParameters$Builder subBuilder = null;
                        if ((bitField0_ & 0x00000040) == 0x00000040) {
                            subBuilder = boundParameters_.toBuilder();
                        }
                        boundParameters_ = input.readMessage(PHPAgentProtobufs$BoundParameters.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(boundParameters_);
                            boundParameters_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000040;
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so callers can recover what was read before the
            // error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are rewrapped so callers see a single exception type, again
            // carrying the partial message.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike. The list is frozen so the message cannot be
            // changed through getPropertiesList; this happens only when this parse allocated it,
            // since the default empty list is already immutable.
            if ((mutable_bitField0_ & 0x00000020) == 0x00000020) {
                properties_ = Collections.unmodifiableList(properties_);
            }
            // Built even on failure, so the partial message attached to the exception includes the
            // unknown fields read so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Forwards to the private stream constructor; the third argument is not read.
     */
    PHPAgentProtobufs$SnapshotExitCall(CodedInputStream input, ExtensionRegistryLite extensionRegistry, PHPAgentProtobufs$1 marker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    /**
     * Type descriptor taken from the outer holder class; reflective operations on this message use
     * it.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return PHPAgentProtobufs._access$61800();
    }

    /**
     * Binds the reflective accessor table to this class and its builder;
     * ensureFieldAccessorsInitialized does the binding on first use.
     */
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PHPAgentProtobufs._access$61900().ensureFieldAccessorsInitialized(PHPAgentProtobufs$SnapshotExitCall.class, PHPAgentProtobufs$SnapshotExitCall$Builder.class);
    }

    /**
     * Every static parseFrom and parseDelimitedFrom goes through this parser; AbstractParser adds
     * the required-field check on top of parsePartialFrom and throws when isInitialized is false.
     */
    public static Parser<PHPAgentProtobufs$SnapshotExitCall> PARSER = new AbstractParser<PHPAgentProtobufs$SnapshotExitCall>() {
        public PHPAgentProtobufs$SnapshotExitCall parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new PHPAgentProtobufs$SnapshotExitCall(input, extensionRegistry);
        }
    };

    @Override
    public Parser<PHPAgentProtobufs$SnapshotExitCall> getParserForType() {
        return PARSER;
    }

    /**
     * One presence bit per singular field: 0x01 backendIdentifier, 0x02 timeTaken, 0x04
     * sequenceInfo, 0x08 detailString, 0x10 count, 0x20 errorDetails, 0x40 boundParameters.
     */
    private int bitField0_;

    public static final int BACKENDIDENTIFIER_FIELD_NUMBER = 1;
    private PHPAgentProtobufs$BackendIdentifier backendIdentifier_;

    public boolean hasBackendIdentifier() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    /**
     * Never null: without the field this is the nested type's default instance, so use
     * hasBackendIdentifier to tell absence apart.
     */
    public PHPAgentProtobufs$BackendIdentifier getBackendIdentifier() {
        return backendIdentifier_;
    }

    /**
     * Returns the same object as getBackendIdentifier, typed as the read-only interface.
     */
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

    public static final int SEQUENCEINFO_FIELD_NUMBER = 3;
    /**
     * Holds either the raw ByteString read from the wire or a decoded String; the two getters
     * below convert on demand and cache the form they produce.
     */
    private Object sequenceInfo_;

    public boolean hasSequenceInfo() {
        return (bitField0_ & 0x00000004) == 0x00000004;
    }

    /**
     * Decodes the bytes as UTF-8 on first call. The String is cached only when the bytes are valid
     * UTF-8; otherwise the bytes stay stored and each call decodes again, so getSequenceInfoBytes
     * still returns the original bytes.
     */
    public String getSequenceInfo() {
        Object ref = sequenceInfo_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            sequenceInfo_ = s;
        }
        return s;
    }

    /**
     * Encodes a cached String back to UTF-8 and stores the bytes, so back-to-back calls from
     * getSerializedSize and writeTo encode only once.
     */
    public ByteString getSequenceInfoBytes() {
        Object ref = sequenceInfo_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            sequenceInfo_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public static final int DETAILSTRING_FIELD_NUMBER = 4;
    /**
     * Kept only as bytes; unlike sequenceInfo there is no String view of this field.
     */
    private ByteString detailString_;

    public boolean hasDetailString() {
        return (bitField0_ & 0x00000008) == 0x00000008;
    }

    public ByteString getDetailString() {
        return detailString_;
    }

    public static final int COUNT_FIELD_NUMBER = 5;
    private int count_;

    public boolean hasCount() {
        return (bitField0_ & 0x00000010) == 0x00000010;
    }

    public int getCount() {
        return count_;
    }

    public static final int PROPERTIES_FIELD_NUMBER = 6;
    /**
     * The immutable empty list by default, or the list frozen at the end of parsing; it has no
     * presence bit, and an empty list is what an absent field looks like.
     */
    private List<Common$NameValuePair> properties_;

    public List<Common$NameValuePair> getPropertiesList() {
        return properties_;
    }

    /**
     * Same list object as getPropertiesList, seen through the read-only element interface.
     */
    public List<? extends Common$NameValuePairOrBuilder> getPropertiesOrBuilderList() {
        return properties_;
    }

    public int getPropertiesCount() {
        return properties_.size();
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to getPropertiesCount() - 1, as
     * List.get does.
     */
    public Common$NameValuePair getProperties(int index) {
        return properties_.get(index);
    }

    public Common$NameValuePairOrBuilder getPropertiesOrBuilder(int index) {
        return properties_.get(index);
    }

    public static final int ERRORDETAILS_FIELD_NUMBER = 7;
    private ByteString errorDetails_;

    public boolean hasErrorDetails() {
        return (bitField0_ & 0x00000020) == 0x00000020;
    }

    public ByteString getErrorDetails() {
        return errorDetails_;
    }

    public static final int BOUNDPARAMETERS_FIELD_NUMBER = 8;
    private PHPAgentProtobufs$BoundParameters boundParameters_;

    public boolean hasBoundParameters() {
        return (bitField0_ & 0x00000040) == 0x00000040;
    }

    /**
     * Never null; the nested default instance stands in when hasBoundParameters is false.
     */
    public PHPAgentProtobufs$BoundParameters getBoundParameters() {
        return boundParameters_;
    }

    public PHPAgentProtobufs$BoundParametersOrBuilder getBoundParametersOrBuilder() {
        return boundParameters_;
    }

    /**
     * Gives every field its default: zero numbers, empty text and bytes, shared default instances
     * for nested messages and an immutable empty list. Presence bits are not touched, so no field
     * counts as present.
     */
    private void initFields() {
        backendIdentifier_ = PHPAgentProtobufs$BackendIdentifier.getDefaultInstance();
        timeTaken_ = 0;
        sequenceInfo_ = "";
        detailString_ = ByteString.EMPTY;
        count_ = 0;
        properties_ = Collections.emptyList();
        errorDetails_ = ByteString.EMPTY;
        boundParameters_ = PHPAgentProtobufs$BoundParameters.getDefaultInstance();
    }

    /**
     * Memo for isInitialized: -1 not yet checked, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * Fails when any of the four required fields is missing, when the nested backendIdentifier or
     * any properties element lacks its own required fields, or when a present boundParameters
     * does. The result is cached on the first call, which assumes the fields no longer change
     * afterwards.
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
        if (!hasTimeTaken()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasSequenceInfo()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasCount()) {
            memoizedIsInitialized = 0;
            return false;
        }
        // hasBackendIdentifier is already known true at this point; the nested check covers the
        // required fields inside it.
        if (hasBackendIdentifier() && !getBackendIdentifier().isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
        }
        for (int i = 0; i < getPropertiesCount(); i++) {
            if (!getProperties(i).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        // boundParameters is optional, so it is checked only when present.
        if (hasBoundParameters() && !getBoundParameters().isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes set fields in field-number order, with the repeated properties between count and
     * errorDetails, then any unknown fields.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fills the memoized sizes first; writeMessage prefixes each nested message with its
        // length, which comes from that message's size computation.
        getSerializedSize();
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            output.writeMessage(1, backendIdentifier_);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            output.writeInt32(2, timeTaken_);
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
            output.writeBytes(3, getSequenceInfoBytes());
        }
        if ((bitField0_ & 0x00000008) == 0x00000008) {
            output.writeBytes(4, detailString_);
        }
        if ((bitField0_ & 0x00000010) == 0x00000010) {
            output.writeInt32(5, count_);
        }
        // Each element becomes its own field-6 record; an empty list writes nothing.
        for (int i = 0; i < properties_.size(); i++) {
            output.writeMessage(6, properties_.get(i));
        }
        if ((bitField0_ & 0x00000020) == 0x00000020) {
            output.writeBytes(7, errorDetails_);
        }
        if ((bitField0_ & 0x00000040) == 0x00000040) {
            output.writeMessage(8, boundParameters_);
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * Cached result of getSerializedSize; -1 means not yet computed.
     */
    private int memoizedSerializedSize = -1;

    /**
     * Adds the encoded size of each field that writeTo will emit, using the same presence tests,
     * plus the unknown fields, and caches the sum. For example, timeTaken = 300 alone costs 1 tag
     * byte plus 2 varint bytes, 3 bytes in all.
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
            // Calls the bytes getter, which may switch the stored sequenceInfo from String to
            // ByteString.
            size += CodedOutputStream.computeBytesSize(3, getSequenceInfoBytes());
        }
        if ((bitField0_ & 0x00000008) == 0x00000008) {
            size += CodedOutputStream.computeBytesSize(4, detailString_);
        }
        if ((bitField0_ & 0x00000010) == 0x00000010) {
            size += CodedOutputStream.computeInt32Size(5, count_);
        }
        for (int i = 0; i < properties_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(6, properties_.get(i));
        }
        if ((bitField0_ & 0x00000020) == 0x00000020) {
            size += CodedOutputStream.computeBytesSize(7, errorDetails_);
        }
        if ((bitField0_ & 0x00000040) == 0x00000040) {
            size += CodedOutputStream.computeMessageSize(8, boundParameters_);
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
     * Parses a complete message and throws InvalidProtocolBufferException when the bytes are
     * malformed or a required field is missing.
     */
    public static PHPAgentProtobufs$SnapshotExitCall parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$SnapshotExitCall parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PHPAgentProtobufs$SnapshotExitCall parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$SnapshotExitCall parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PHPAgentProtobufs$SnapshotExitCall parseFrom(InputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static PHPAgentProtobufs$SnapshotExitCall parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can share
     * one stream; returns null when the stream is already at its end.
     */
    public static PHPAgentProtobufs$SnapshotExitCall parseDelimitedFrom(InputStream input) throws IOException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static PHPAgentProtobufs$SnapshotExitCall parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$SnapshotExitCall parseFrom(CodedInputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static PHPAgentProtobufs$SnapshotExitCall parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$SnapshotExitCall$Builder newBuilder() {
        return PHPAgentProtobufs$SnapshotExitCall$Builder._access$62100();
    }

    public PHPAgentProtobufs$SnapshotExitCall$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Builder starting from prototype, with each field that prototype has set copied in.
     */
    public static PHPAgentProtobufs$SnapshotExitCall$Builder newBuilder(PHPAgentProtobufs$SnapshotExitCall prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public PHPAgentProtobufs$SnapshotExitCall$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected PHPAgentProtobufs$SnapshotExitCall$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new PHPAgentProtobufs$SnapshotExitCall$Builder(parent, null);
    }

    static {
        // Runs once at class load: the no-input constructor leaves fields unset, and initFields
        // gives them defaults before the instance can be read.
        defaultInstance = new PHPAgentProtobufs$SnapshotExitCall(true);
        defaultInstance.initFields();
    }

    /**
     * Expose the inherited alwaysUseFieldBuilders flag to other classes in the package.
     */
    static boolean _access$62300() {
        return alwaysUseFieldBuilders;
    }

    static boolean _access$63400() {
        return alwaysUseFieldBuilders;
    }

    /**
     * Package-visible setters that write one private field of the given message and return the
     * value, with no checks; values count as present only once bitField0_ is written through this
     * one.
     */
    static int _access$63302(PHPAgentProtobufs$SnapshotExitCall message, int value) {
        message.bitField0_ = value;
        return value;
    }

    /**
     * Returns the stored properties list itself, not a copy.
     */
    static List<Common$NameValuePair> _access$63000(PHPAgentProtobufs$SnapshotExitCall message) {
        return message.properties_;
    }

    /**
     * Returns sequenceInfo in its stored form, String or ByteString, without decoding.
     */
    static Object _access$62700(PHPAgentProtobufs$SnapshotExitCall message) {
        return message.sequenceInfo_;
    }

    static PHPAgentProtobufs$BackendIdentifier _access$62502(PHPAgentProtobufs$SnapshotExitCall message, PHPAgentProtobufs$BackendIdentifier value) {
        message.backendIdentifier_ = value;
        return value;
    }

    static PHPAgentProtobufs$BoundParameters _access$63202(PHPAgentProtobufs$SnapshotExitCall message, PHPAgentProtobufs$BoundParameters value) {
        message.boundParameters_ = value;
        return value;
    }

    static int _access$62902(PHPAgentProtobufs$SnapshotExitCall message, int value) {
        message.count_ = value;
        return value;
    }

    static ByteString _access$62802(PHPAgentProtobufs$SnapshotExitCall message, ByteString value) {
        message.detailString_ = value;
        return value;
    }

    static ByteString _access$63102(PHPAgentProtobufs$SnapshotExitCall message, ByteString value) {
        message.errorDetails_ = value;
        return value;
    }

    static List<Common$NameValuePair> _access$63002(PHPAgentProtobufs$SnapshotExitCall message, List<Common$NameValuePair> value) {
        message.properties_ = value;
        return value;
    }

    static Object _access$62702(PHPAgentProtobufs$SnapshotExitCall message, Object value) {
        message.sequenceInfo_ = value;
        return value;
    }

    static int _access$62602(PHPAgentProtobufs$SnapshotExitCall message, int value) {
        message.timeTaken_ = value;
        return value;
    }
}
