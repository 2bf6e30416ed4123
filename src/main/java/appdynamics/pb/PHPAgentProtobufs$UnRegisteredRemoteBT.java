/*
 * Holds one protobuf message with an enum match criteria type, a byte-string name and two text
 * fields, and converts it to and from the wire format. The stream constructor, reached through
 * PARSER and the static parseFrom helpers, reads tags until end of input and records each field it
 * sees in the bitField0_ mask. writeTo and getSerializedSize emit only the fields whose bit is
 * set, followed by any unknown fields kept from parsing. The two text fields are stored as Object
 * and switch lazily between String and ByteString, caching whichever form was last asked for.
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

/**
 * Protobuf type {@code PHPAgentProtobufs$UnRegisteredRemoteBT}
 */
public final class PHPAgentProtobufs$UnRegisteredRemoteBT extends GeneratedMessage
        implements PHPAgentProtobufs$UnRegisteredRemoteBTOrBuilder {
    // Use PHPAgentProtobufs$UnRegisteredRemoteBT.newBuilder() to construct.
    private PHPAgentProtobufs$UnRegisteredRemoteBT(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Keeps the builder's unknown fields so that fields this class cannot read still go back
        // out on the wire.
        this.unknownFields = builder.getUnknownFields();
    }

    private PHPAgentProtobufs$UnRegisteredRemoteBT(boolean noInit) {
        // Only the static initializer calls this constructor, to build the default instance;
        // initFields runs after it.
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private static final PHPAgentProtobufs$UnRegisteredRemoteBT defaultInstance;

    public static PHPAgentProtobufs$UnRegisteredRemoteBT getDefaultInstance() {
        return defaultInstance;
    }

    public PHPAgentProtobufs$UnRegisteredRemoteBT getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    private PHPAgentProtobufs$UnRegisteredRemoteBT(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults are set before reading, so any field missing from the input keeps its
        // initFields value and its has-bit stays clear.
        initFields();
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag packs the field number and the wire type as number << 3 | type, and
                // readTag returns 0 at end of input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // The switch picks a branch by value, so the default label placed first still
                    // catches only the tags not listed. If parseUnknownField returns false, an
                    // end-group tag was read and parsing stops.
                    default: {
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 8 is field 1 with varint wire type (1 << 3 | 0).
                    case 8: {
                        int rawValue = input.readEnum();
                        PHPAgentProtobufs$UnRegisteredRemoteBT$MatchCriteriaType value = PHPAgentProtobufs$UnRegisteredRemoteBT$MatchCriteriaType.valueOf(rawValue);
                        if (value == null) {
                            // An enum number this class does not know is kept as a raw varint
                            // under field 1, so it is written back unchanged, but
                            // hasMatchCriteriaType stays false.
                            unknownFields.mergeVarintField(1, rawValue);
                        } else {
                            bitField0_ |= 0x00000001;
                            matchCriteriaType_ = value;
                        }
                        break;
                    }
                    // Tags 18, 26 and 34 are fields 2, 3 and 4 with length-delimited wire type;
                    // for example 2 << 3 | 2 = 18.
                    case 18: {
                        bitField0_ |= 0x00000002;
                        btName_ = input.readBytes();
                        break;
                    }
                    case 26: {
                        bitField0_ |= 0x00000004;
                        // The raw bytes are stored, and UTF-8 decoding waits until
                        // getEntryPointType is called.
                        entryPointType_ = input.readBytes();
                        break;
                    }
                    case 34: {
                        bitField0_ |= 0x00000008;
                        namingSchemeType_ = input.readBytes();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception so callers can inspect what
            // was read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // This runs in finally, so the unknown fields read so far are set even when parsing
            // throws.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return PHPAgentProtobufs._access$15700();
    }

    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return PHPAgentProtobufs._access$15800()
                .ensureFieldAccessorsInitialized(
                        PHPAgentProtobufs$UnRegisteredRemoteBT.class, PHPAgentProtobufs$UnRegisteredRemoteBT$Builder.class);
    }

    public static Parser<PHPAgentProtobufs$UnRegisteredRemoteBT> PARSER =
            new AbstractParser<PHPAgentProtobufs$UnRegisteredRemoteBT>() {
                public PHPAgentProtobufs$UnRegisteredRemoteBT parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new PHPAgentProtobufs$UnRegisteredRemoteBT(input, extensionRegistry);
                }
            };

    @Override
    public Parser<PHPAgentProtobufs$UnRegisteredRemoteBT> getParserForType() {
        return PARSER;
    }

    /**
     * Has-bits: 0x1 matchCriteriaType, 0x2 btName, 0x4 entryPointType, 0x8 namingSchemeType. A
     * message carrying only fields 1 and 3 has the mask 0x5.
     */
    private int bitField0_;
    // required .UnRegisteredRemoteBT.MatchCriteriaType matchCriteriaType = 1;
    public static final int MATCHCRITERIATYPE_FIELD_NUMBER = 1;
    private PHPAgentProtobufs$UnRegisteredRemoteBT$MatchCriteriaType matchCriteriaType_;

    public boolean hasMatchCriteriaType() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public PHPAgentProtobufs$UnRegisteredRemoteBT$MatchCriteriaType getMatchCriteriaType() {
        return matchCriteriaType_;
    }

    // required bytes btName = 2;
    public static final int BTNAME_FIELD_NUMBER = 2;
    private ByteString btName_;

    public boolean hasBtName() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public ByteString getBtName() {
        return btName_;
    }

    // required string entryPointType = 3;
    public static final int ENTRYPOINTTYPE_FIELD_NUMBER = 3;
    private Object entryPointType_;

    public boolean hasEntryPointType() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    public String getEntryPointType() {
        // Holds either a String or a ByteString, depending on which getter ran last.
        Object ref = entryPointType_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            // The decoded String is cached only for valid UTF-8. Otherwise the original bytes are
            // kept, so they go back on the wire unchanged even though s holds replacement
            // characters.
            if (bs.isValidUtf8()) {
                entryPointType_ = s;
            }
            return s;
        }
    }

    public ByteString
    getEntryPointTypeBytes() {
        Object ref = entryPointType_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            // Caching the bytes replaces the String, so calls that alternate between the two
            // getters convert each time.
            entryPointType_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // optional string namingSchemeType = 4;
    public static final int NAMINGSCHEMETYPE_FIELD_NUMBER = 4;
    private Object namingSchemeType_;

    public boolean hasNamingSchemeType() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    public String getNamingSchemeType() {
        Object ref = namingSchemeType_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                namingSchemeType_ = s;
            }
            return s;
        }
    }

    public ByteString
    getNamingSchemeTypeBytes() {
        Object ref = namingSchemeType_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            namingSchemeType_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    private void initFields() {
        matchCriteriaType_ = PHPAgentProtobufs$UnRegisteredRemoteBT$MatchCriteriaType.DISCOVERED;
        btName_ = ByteString.EMPTY;
        entryPointType_ = "";
        namingSchemeType_ = "";
    }

    private byte memoizedIsInitialized = -1;

    /**
     * The result is cached as -1 for unknown, 0 for false and 1 for true. Fields 1 to 3 must be
     * present, and namingSchemeType is optional.
     */
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        if (!hasMatchCriteriaType()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasBtName()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasEntryPointType()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        // Called only to fill memoizedSerializedSize before writing; the return value is
        // discarded.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // The enum is written by its numeric value, not its ordinal.
            output.writeEnum(1, matchCriteriaType_.getNumber());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeBytes(2, btName_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            // Text fields are written through the bytes getter, which converts and caches a String
            // value as UTF-8.
            output.writeBytes(3, getEntryPointTypeBytes());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeBytes(4, getNamingSchemeTypeBytes());
        }
        // Unknown fields are written last, after the known fields in field-number order.
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    /**
     * The first result is cached and reused on every later call, so it reflects the field values
     * at that first call.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeEnumSize(1, matchCriteriaType_.getNumber());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            // Each field costs a tag, a varint length and the payload. A 3-byte btName adds 1 + 1
            // + 3 = 5 bytes, and an enum number below 128 adds 2.
            size += CodedOutputStream
                    .computeBytesSize(2, btName_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeBytesSize(3, getEntryPointTypeBytes());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
                    .computeBytesSize(4, getNamingSchemeTypeBytes());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    @Override
    protected Object writeReplace()
            throws ObjectStreamException {
        // Java serialization goes through the superclass's replacement object instead of this
        // class's fields.
        return super.writeReplace();
    }

    public static PHPAgentProtobufs$UnRegisteredRemoteBT parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        // PARSER.parseFrom throws InvalidProtocolBufferException when a required field is missing;
        // parsePartialFrom does not make that check.
        return PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$UnRegisteredRemoteBT parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PHPAgentProtobufs$UnRegisteredRemoteBT parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$UnRegisteredRemoteBT parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PHPAgentProtobufs$UnRegisteredRemoteBT parseFrom(InputStream input)
            throws java.io.IOException {
        return PARSER.parseFrom(input);
    }

    public static PHPAgentProtobufs$UnRegisteredRemoteBT parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$UnRegisteredRemoteBT parseDelimitedFrom(InputStream input)
            throws java.io.IOException {
        // Reads a varint length prefix first, then exactly that many bytes as the message.
        return PARSER.parseDelimitedFrom(input);
    }

    public static PHPAgentProtobufs$UnRegisteredRemoteBT parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$UnRegisteredRemoteBT parseFrom(
            CodedInputStream input)
            throws java.io.IOException {
        return PARSER.parseFrom(input);
    }

    public static PHPAgentProtobufs$UnRegisteredRemoteBT parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$UnRegisteredRemoteBT$Builder newBuilder() {
        return PHPAgentProtobufs$UnRegisteredRemoteBT$Builder.create();
    }

    @Override
    public PHPAgentProtobufs$UnRegisteredRemoteBT$Builder newBuilderForType() {
        return newBuilder();
    }

    public static PHPAgentProtobufs$UnRegisteredRemoteBT$Builder newBuilder(PHPAgentProtobufs$UnRegisteredRemoteBT prototype) {
        // Returns a builder already filled with a copy of the prototype's fields, ready to change.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public PHPAgentProtobufs$UnRegisteredRemoteBT$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected PHPAgentProtobufs$UnRegisteredRemoteBT$Builder newBuilderForType(
            BuilderParent parent) {
        // The builder is attached to the given parent, so changes to it can be reported to the
        // enclosing builder.
        PHPAgentProtobufs$UnRegisteredRemoteBT$Builder builder = new PHPAgentProtobufs$UnRegisteredRemoteBT$Builder(parent);
        return builder;
    }

    static {
        // The default instance gets the initFields values with an empty mask, so every has-method
        // returns false and isInitialized returns false.
        defaultInstance = new PHPAgentProtobufs$UnRegisteredRemoteBT(true);
        defaultInstance.initFields();
    }

    static boolean _access$16200() {
        // Exposes the inherited alwaysUseFieldBuilders flag to other classes in this package.
        return alwaysUseFieldBuilders;
    }

    static PHPAgentProtobufs$UnRegisteredRemoteBT$MatchCriteriaType _access$16402(PHPAgentProtobufs$UnRegisteredRemoteBT message, PHPAgentProtobufs$UnRegisteredRemoteBT$MatchCriteriaType value) {
        // Writes the private field directly without touching bitField0_. The caller must also set
        // the matching bit through _access$16802, or the value is neither reported by the
        // has-method nor serialized.
        message.matchCriteriaType_ = value;
        return value;
    }

    static ByteString _access$16502(PHPAgentProtobufs$UnRegisteredRemoteBT message, ByteString value) {
        message.btName_ = value;
        return value;
    }

    static Object _access$16602(PHPAgentProtobufs$UnRegisteredRemoteBT message, Object value) {
        // Accepts either a String or a ByteString, since the text getters handle both forms.
        message.entryPointType_ = value;
        return value;
    }

    static Object _access$16702(PHPAgentProtobufs$UnRegisteredRemoteBT message, Object value) {
        message.namingSchemeType_ = value;
        return value;
    }

    static int _access$16802(PHPAgentProtobufs$UnRegisteredRemoteBT message, int value) {
        // Replaces the whole has-bit mask at once, so the caller must supply every bit, not only
        // new ones.
        message.bitField0_ = value;
        return value;
    }

    static Object _access$16600(PHPAgentProtobufs$UnRegisteredRemoteBT message) {
        // Returns the raw stored form, which may be a String or a ByteString.
        return message.entryPointType_;
    }

    static Object _access$16700(PHPAgentProtobufs$UnRegisteredRemoteBT message) {
        return message.namingSchemeType_;
    }

    PHPAgentProtobufs$UnRegisteredRemoteBT(GeneratedMessage.Builder<?> builder, PHPAgentProtobufs$1 marker) {
        // Forwards to the private builder constructor so other classes in this package can reach
        // it.
        this(builder);
    }
}
