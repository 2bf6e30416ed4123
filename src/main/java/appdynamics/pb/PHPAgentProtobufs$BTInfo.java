/*
 * Holds one decoded protocol-buffer message with two required fields: a byte string internalName
 * (field 1) and an EPType$EntryPointType entryPointType (field 2). Bytes come in through the
 * static parseFrom methods, which hand off to PARSER and reach the stream constructor below.
 * Values are read through the has/get pairs and written back with writeTo. Presence of each field
 * is tracked in bitField0_, which drives isInitialized, getSerializedSize and writeTo alike. The
 * package-level _access setters let the builder fill fields directly, so they must run before any
 * of the cached results below is first computed.
 */
package appdynamics.pb;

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

public final class PHPAgentProtobufs$BTInfo extends
        GeneratedMessage implements
        PHPAgentProtobufs$BTInfoOrBuilder {
    // Use PHPAgentProtobufs$BTInfo.newBuilder() to construct.
    private PHPAgentProtobufs$BTInfo(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Keeps the builder's unknown fields so they are written out again by writeTo and counted
        // by getSerializedSize.
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Leaves the value fields unset; only the static block calls initFields on the instance made
     * here.
     */
    private PHPAgentProtobufs$BTInfo(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    /**
     * Shared empty message with no presence bits set, so both has methods return false and
     * isInitialized returns false.
     */
    private static final PHPAgentProtobufs$BTInfo defaultInstance;

    public static PHPAgentProtobufs$BTInfo getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public PHPAgentProtobufs$BTInfo getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }

    private PHPAgentProtobufs$BTInfo(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults come first so a field absent from the input still reads as empty bytes or
        // PHP_WEB, with its presence bit clear.
        initFields();
        boolean done = false;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            while (!done) {
                // A tag is the field number shifted left three bits plus the wire type, and
                // readTag returns 0 at end of input, which ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Tags other than 10 and 16 are kept in unknownFields; when
                        // parseUnknownField returns false, parsing stops.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2, a length-delimited byte string.
                    case 10: {
                        bitField0_ |= 0x00000001;
                        internalName_ = input.readBytes();
                        break;
                    }
                    // Tag 16 is field 2 with wire type 0, a varint enum number.
                    case 16: {
                        int rawValue = input.readEnum();
                        EPType$EntryPointType value = EPType$EntryPointType.valueOf(rawValue);
                        // A number with no matching enum constant is kept as unknown varint field
                        // 2 and bit 2 stays clear, so hasEntryPointType is false and isInitialized
                        // fails.
                        if (value == null) {
                            unknownFields.mergeVarintField(2, rawValue);
                        } else {
                            bitField0_ |= 0x00000002;
                            entryPointType_ = value;
                        }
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
            // Runs on success and on failure alike, so the unfinished message also carries the
            // unknown fields gathered so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
        return PHPAgentProtobufs._access$41100();
    }

    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return PHPAgentProtobufs._access$41200()
                .ensureFieldAccessorsInitialized(PHPAgentProtobufs$BTInfo.class, PHPAgentProtobufs$BTInfo$Builder.class);
    }

    /**
     * Every static parseFrom and parseDelimitedFrom overload delegates to this parser.
     */
    public static Parser<PHPAgentProtobufs$BTInfo> PARSER =
            new PHPAgentProtobufs$BTInfo$1();

    @Override
    public Parser<PHPAgentProtobufs$BTInfo> getParserForType() {
        return PARSER;
    }

    /**
     * Bit 0x1 marks internalName as present and bit 0x2 marks entryPointType; a set default value
     * still counts as absent while its bit is clear.
     */
    private int bitField0_;
    // required bytes internalName = 1;
    public static final int INTERNALNAME_FIELD_NUMBER = 1;
    private ByteString internalName_;
    /**
     * <code>required bytes internalName = 1;</code>
     */
    public boolean hasInternalName() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required bytes internalName = 1;</code>
     */
    public ByteString getInternalName() {
        return internalName_;
    }

    // required EPType$EntryPointType entryPointType = 2;
    public static final int ENTRYPOINTTYPE_FIELD_NUMBER = 2;
    private EPType$EntryPointType entryPointType_;
    /**
     * <code>required EPType$EntryPointType entryPointType = 2;</code>
     */
    public boolean hasEntryPointType() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>required EPType$EntryPointType entryPointType = 2;</code>
     */
    public EPType$EntryPointType getEntryPointType() {
        return entryPointType_;
    }

    private void initFields() {
        // ByteString.EMPTY keeps getInternalName non-null even when field 1 never arrived.
        internalName_ = ByteString.EMPTY;
        entryPointType_ = EPType$EntryPointType.PHP_WEB;
    }
    /**
     * Caches the isInitialized result: -1 means not yet checked, 0 means a required field is
     * missing, and 1 means both are present.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        // The cached answer is not recomputed, so fields must not change after the first call.
        if (isInitialized != -1) return isInitialized == 1;

        if (!hasInternalName()) {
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
        // Fills the cached size before any bytes are written; the value itself is not used here.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, internalName_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeEnum(2, entryPointType_.getNumber());
        }
        // Unknown fields, including an unrecognised entry point number, are written after the
        // known ones, so they survive a parse and write round trip.
        getUnknownFields().writeTo(output);
    }

    /**
     * Caches the encoded length with -1 meaning not yet computed; like memoizedIsInitialized it
     * assumes the fields stay fixed once read.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeBytesSize(1, internalName_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeEnumSize(2, entryPointType_.getNumber());
        }
        // For example, a 3-byte internalName adds 1 tag byte, 1 length byte and 3 data bytes, and
        // entry point number 1 adds 2 more, for 7 before unknown fields.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    /**
     * Java serialization goes through the replacement object built by the superclass, not through
     * these fields.
     */
    @java.lang.Override
    protected Object writeReplace()
            throws ObjectStreamException {
        return super.writeReplace();
    }

    public static PHPAgentProtobufs$BTInfo parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static PHPAgentProtobufs$BTInfo parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PHPAgentProtobufs$BTInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static PHPAgentProtobufs$BTInfo parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PHPAgentProtobufs$BTInfo parseFrom(InputStream input)
            throws java.io.IOException {
        return PARSER.parseFrom(input);
    }
    public static PHPAgentProtobufs$BTInfo parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    public static PHPAgentProtobufs$BTInfo parseDelimitedFrom(InputStream input)
            throws java.io.IOException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static PHPAgentProtobufs$BTInfo parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static PHPAgentProtobufs$BTInfo parseFrom(
            CodedInputStream input)
            throws java.io.IOException {
        return PARSER.parseFrom(input);
    }
    public static PHPAgentProtobufs$BTInfo parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$BTInfo$Builder newBuilder() { return PHPAgentProtobufs$BTInfo$Builder.createBuilder(); }
    @Override
    public PHPAgentProtobufs$BTInfo$Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies the prototype's fields into a fresh builder, so changing the builder leaves the
     * prototype untouched.
     */
    public static PHPAgentProtobufs$BTInfo$Builder newBuilder(PHPAgentProtobufs$BTInfo prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    @Override
    public PHPAgentProtobufs$BTInfo$Builder toBuilder() { return newBuilder(this); }

    @java.lang.Override
    protected PHPAgentProtobufs$BTInfo$Builder newBuilderForType(
            BuilderParent parent) {
        PHPAgentProtobufs$BTInfo$Builder builder = new PHPAgentProtobufs$BTInfo$Builder(parent);
        return builder;
    }

    static {
        // Uses the constructor that skips setup, then applies the defaults.
        defaultInstance = new PHPAgentProtobufs$BTInfo(true);
        defaultInstance.initFields();
    }

    static boolean _access$41600() {
        return alwaysUseFieldBuilders;
    }

    /**
     * Sets the field directly and leaves bitField0_ unchanged; presence is set separately through
     * _access$42002.
     */
    static ByteString _access$41802(PHPAgentProtobufs$BTInfo message, ByteString value) {
        message.internalName_ = value;
        return value;
    }

    static EPType$EntryPointType _access$41902(PHPAgentProtobufs$BTInfo message, EPType$EntryPointType value) {
        message.entryPointType_ = value;
        return value;
    }

    /**
     * Replaces the whole presence mask at once, so a caller must pass both bits together or clear
     * the other field.
     */
    static int _access$42002(PHPAgentProtobufs$BTInfo message, int value) {
        message.bitField0_ = value;
        return value;
    }

    /**
     * The marker argument is ignored; it only gives code outside this class a non-private path to
     * the builder constructor.
     */
    PHPAgentProtobufs$BTInfo(GeneratedMessage.Builder<?> builder, PHPAgentProtobufs$1 marker) {
        this(builder);
    }

    /**
     * Same pattern for the stream constructor, so the parser can create instances while that
     * constructor stays private.
     */
    PHPAgentProtobufs$BTInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry, PHPAgentProtobufs$1 marker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }
}
