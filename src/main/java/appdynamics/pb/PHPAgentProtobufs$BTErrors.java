/*
 * Models a protobuf message with two optional sub-messages: an error-info record as field 1 and an
 * exception-info record as field 2. Bytes are read through PARSER, whose parsePartialFrom runs the
 * stream constructor; that loop reads tags until the input ends, merges repeated occurrences of a
 * field, and keeps unrecognized fields. Presence lives in bitField0_, where 0x1 marks error info
 * and 0x2 marks exception info. The has-methods, writeTo and getSerializedSize all test these
 * bits, so a field whose bit is clear is neither reported nor written. Builders fill a new
 * instance through the static package-level setters at the end.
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

import java.io.ObjectStreamException;

public final class PHPAgentProtobufs$BTErrors extends GeneratedMessage implements PHPAgentProtobufs$BTErrorsOrBuilder {
    // Use PHPAgentProtobufs$BTErrors.newBuilder() to construct.
    private PHPAgentProtobufs$BTErrors(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // The instance takes the builder's unknown fields, so anything the builder kept is written
        // back out by writeTo.
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only for the default instance. The sub-message fields stay null until the static block
     * below calls initFields.
     */
    private PHPAgentProtobufs$BTErrors(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private static final PHPAgentProtobufs$BTErrors defaultInstance = new PHPAgentProtobufs$BTErrors(true);

    static {
        // Both sub-messages are set to their own default instances and no presence bits are set,
        // so the shared default reports neither field as present.
        defaultInstance.initFields();
    }

    public static PHPAgentProtobufs$BTErrors getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public PHPAgentProtobufs$BTErrors getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    private PHPAgentProtobufs$BTErrors(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        // The loop stops on tag 0, which readTag returns at end of input. A tag is the field
        // number shifted left by 3, ORed with the wire type.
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
                    default: {
                        // parseUnknownField stores the field in unknownFields and returns false
                        // only on an end-group tag, which ends this message.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is (1 << 3) | 2: field 1 with the length-delimited wire type. Tag 18,
                    // below, is (2 << 3) | 2 for field 2.
                    case 10: {
                        PHPAgentProtobufs$ErrorInfo$Builder subBuilder = null;
                        // If field 1 was already read, the earlier value is turned into a builder
                        // and the new value is merged into it, so the later occurrence overrides
                        // set fields instead of replacing the whole sub-message. buildPartial
                        // skips the required-field check.
                        if (((bitField0_ & 0x00000001) == 0x00000001)) {
                            subBuilder = errorInfo_.toBuilder();
                        }
                        errorInfo_ = input.readMessage(PHPAgentProtobufs$ErrorInfo.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(errorInfo_);
                            errorInfo_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    case 18: {
                        PHPAgentProtobufs$ExceptionInfo$Builder subBuilder = null;
                        if (((bitField0_ & 0x00000002) == 0x00000002)) {
                            subBuilder = exceptionInfo_.toBuilder();
                        }
                        exceptionInfo_ = input.readMessage(PHPAgentProtobufs$ExceptionInfo.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(exceptionInfo_);
                            exceptionInfo_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000002;
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly parsed message travels with the exception, so callers can inspect what
            // was read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // This runs in finally so the unknown fields read so far are kept even when parsing
            // fails and the unfinished message is attached.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return PHPAgentProtobufs.getBTErrorsDescriptor();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PHPAgentProtobufs.getBTErrorsFieldAccessorTable()
                .ensureFieldAccessorsInitialized(
                        PHPAgentProtobufs$BTErrors.class, PHPAgentProtobufs$BTErrors$Builder.class);
    }

    /**
     * The parseFrom variants of AbstractParser call parsePartialFrom and then check isInitialized
     * before returning.
     */
    public static Parser<PHPAgentProtobufs$BTErrors> PARSER =
            new AbstractParser<PHPAgentProtobufs$BTErrors>() {
                public PHPAgentProtobufs$BTErrors parsePartialFrom(
                        CodedInputStream input,
                        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new PHPAgentProtobufs$BTErrors(input, extensionRegistry);
                }
            };

    @Override
    public Parser<PHPAgentProtobufs$BTErrors> getParserForType() {
        return PARSER;
    }

    private int bitField0_;
    public static final int ERRORINFO_FIELD_NUMBER = 1;
    private PHPAgentProtobufs$ErrorInfo errorInfo_;

    public boolean hasErrorInfo() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * When field 1 was never set or parsed, this returns ErrorInfo's default instance from
     * initFields. Check hasErrorInfo to tell absent from empty.
     */
    public PHPAgentProtobufs$ErrorInfo getErrorInfo() {
        return errorInfo_;
    }

    /**
     * Returns the same object as getErrorInfo, because a built message also implements the
     * OrBuilder view.
     */
    public PHPAgentProtobufs$ErrorInfoOrBuilder getErrorInfoOrBuilder() {
        return errorInfo_;
    }

    public static final int EXCEPTIONINFO_FIELD_NUMBER = 2;
    private PHPAgentProtobufs$ExceptionInfo exceptionInfo_;

    public boolean hasExceptionInfo() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public PHPAgentProtobufs$ExceptionInfo getExceptionInfo() {
        return exceptionInfo_;
    }

    public PHPAgentProtobufs$ExceptionInfoOrBuilder getExceptionInfoOrBuilder() {
        return exceptionInfo_;
    }

    private void initFields() {
        errorInfo_ = PHPAgentProtobufs$ErrorInfo.getDefaultInstance();
        exceptionInfo_ = PHPAgentProtobufs$ExceptionInfo.getDefaultInstance();
    }

    /**
     * Cache for isInitialized: -1 means not yet computed, 1 means true.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        // Sizes are computed first so nested message sizes are memoized before writeMessage writes
        // their length prefixes.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeMessage(1, errorInfo_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeMessage(2, exceptionInfo_);
        }
        // Unknown fields go last, which preserves data that was parsed but not recognized when the
        // message is re-serialized.
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 marks the size as not yet computed. Once set, the cached value is returned without
     * recounting.
     */
    private int memoizedSerializedSize = -1;

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // computeMessageSize counts the tag, a varint length and the body. A 5-byte
            // sub-message in field 1 costs 1 + 1 + 5 = 7 bytes.
            size += CodedOutputStream
                    .computeMessageSize(1, errorInfo_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeMessageSize(2, exceptionInfo_);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    @Override
    protected Object writeReplace()
            throws ObjectStreamException {
        // GeneratedMessage's writeReplace substitutes a serialized form, so Java serialization
        // stores the protobuf bytes rather than these fields.
        return super.writeReplace();
    }

    public static PHPAgentProtobufs$BTErrors parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$BTErrors parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PHPAgentProtobufs$BTErrors parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$BTErrors parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PHPAgentProtobufs$BTErrors parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return PARSER.parseFrom(input);
    }

    public static PHPAgentProtobufs$BTErrors parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, which lets several messages
     * share one stream.
     */
    public static PHPAgentProtobufs$BTErrors parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static PHPAgentProtobufs$BTErrors parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$BTErrors parseFrom(
            CodedInputStream input)
            throws java.io.IOException {
        return PARSER.parseFrom(input);
    }

    public static PHPAgentProtobufs$BTErrors parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$BTErrors$Builder newBuilder() {
        return PHPAgentProtobufs$BTErrors$Builder.createBuilder();
    }

    @Override
    public PHPAgentProtobufs$BTErrors$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * The new builder starts with every field the prototype has marked present.
     */
    public static PHPAgentProtobufs$BTErrors$Builder newBuilder(PHPAgentProtobufs$BTErrors prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public PHPAgentProtobufs$BTErrors$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected PHPAgentProtobufs$BTErrors$Builder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        // A builder given a parent notifies that parent of changes, which lets this message be
        // edited while nested in an enclosing builder.
        PHPAgentProtobufs$BTErrors$Builder builder = new PHPAgentProtobufs$BTErrors$Builder(parent, null);
        return builder;
    }

    /**
     * The accessTag argument is ignored. It only gives package code a distinct signature for
     * reaching the private stream constructor.
     */
    PHPAgentProtobufs$BTErrors(CodedInputStream input, ExtensionRegistryLite extensionRegistry,
            PHPAgentProtobufs$1 accessTag) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    /**
     * As above, accessTag is ignored and the call goes straight to the private builder
     * constructor.
     */
    PHPAgentProtobufs$BTErrors(GeneratedMessage.Builder builder, PHPAgentProtobufs$1 accessTag) {
        this(builder);
    }

    // Accessors used by the builder to reach the private state.
    static boolean isAlwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    /**
     * Writes the field directly without touching bitField0_. The builder must also call
     * setBitField0 with the 0x1 bit, or hasErrorInfo and writeTo will treat the field as absent.
     */
    static PHPAgentProtobufs$ErrorInfo setErrorInfoField(PHPAgentProtobufs$BTErrors errors,
            PHPAgentProtobufs$ErrorInfo errorInfo) {
        errors.errorInfo_ = errorInfo;
        return errorInfo;
    }

    /**
     * Like setErrorInfoField, this leaves presence unchanged. Bit 0x2 has to be set through
     * setBitField0 for the value to be serialized.
     */
    static PHPAgentProtobufs$ExceptionInfo setExceptionInfoField(PHPAgentProtobufs$BTErrors errors,
            PHPAgentProtobufs$ExceptionInfo exceptionInfo) {
        errors.exceptionInfo_ = exceptionInfo;
        return exceptionInfo;
    }

    /**
     * Replaces the whole presence mask at once. Passing 0x3 marks both sub-messages present, and
     * passing 0 hides both.
     */
    static int setBitField0(PHPAgentProtobufs$BTErrors errors, int bitField0) {
        errors.bitField0_ = bitField0;
        return bitField0;
    }

    /**
     * Returns the same flag as isAlwaysUseFieldBuilders.
     */
    static boolean alwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    /**
     * Same effect as setErrorInfoField: only the reference changes, not the presence bit.
     */
    static PHPAgentProtobufs$ErrorInfo setErrorInfo(PHPAgentProtobufs$BTErrors message, PHPAgentProtobufs$ErrorInfo value) {
        message.errorInfo_ = value;
        return value;
    }

    /**
     * Same effect as setExceptionInfoField. Presence must still be set separately.
     */
    static PHPAgentProtobufs$ExceptionInfo setExceptionInfo(PHPAgentProtobufs$BTErrors message, PHPAgentProtobufs$ExceptionInfo value) {
        message.exceptionInfo_ = value;
        return value;
    }
}
