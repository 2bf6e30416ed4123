/*
 * Immutable ErrorDetection message with four optional fields: two booleans, detectErrors and
 * markTransactionAsError, and two enum thresholds. Presence is kept in bitField0_, which is set
 * either by the stream-parsing constructor or by the builder through the static raw setters at the
 * end of the class. Parsing reads tagged varints into the fields and keeps unrecognized tags and
 * enum numbers as unknown fields. Serialization writes only the present fields plus those unknown
 * fields, and the byte size is computed once and cached. The static parse helpers all route
 * through PARSER, while newBuilder and toBuilder hand off to the builder.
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

public final class PHPAgentProtobufs$ErrorDetection extends GeneratedMessage implements PHPAgentProtobufs$ErrorDetectionOrBuilder {
    private PHPAgentProtobufs$ErrorDetection(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * The builder's buildPartial calls this package-visible constructor; the extra argument is
     * ignored.
     */
    PHPAgentProtobufs$ErrorDetection(GeneratedMessage.Builder<?> builder, PHPAgentProtobufs$1 marker) {
        this(builder);
    }

    /**
     * Within this class, only the static block calls this constructor, to make the default
     * instance. It skips the builder and sets an empty unknown-field set, and initFields fills in
     * the field values afterwards.
     */
    private PHPAgentProtobufs$ErrorDetection(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * A shared instance with every field at its default and no presence bits set, so none of its
     * has methods return true.
     */
    private static final PHPAgentProtobufs$ErrorDetection defaultInstance;

    public static PHPAgentProtobufs$ErrorDetection getDefaultInstance() {
        return defaultInstance;
    }

    public PHPAgentProtobufs$ErrorDetection getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tag/value pairs until readTag returns 0 at the end of input, or until
     * parseUnknownField returns false on an end-group tag. A tag is the field number times 8 plus
     * the wire type, so 8, 16, 24 and 32 are fields 1 to 4 encoded as varints.
     */
    private PHPAgentProtobufs$ErrorDetection(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Gives every field its default first, so fields missing from the stream read back as
        // defaults.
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
                    // The default label sits before the cases, but Java matches by value, so its
                    // position changes nothing. Any other tag, including a known field with an
                    // unexpected wire type, is kept in unknownFields.
                    default:
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    // If field 1 appears more than once, each occurrence overwrites the earlier
                    // value, so the last one wins.
                    case 8: {
                        bitField0_ |= 0x00000001;
                        detectErrors_ = input.readBool();
                        break;
                    }
                    case 16: {
                        int rawValue = input.readEnum();
                        PHPAgentProtobufs$PHPErrorThreshold value = PHPAgentProtobufs$PHPErrorThreshold.valueOf(rawValue);
                        // An enum number with no matching constant is stored as a varint under
                        // field 2 in unknownFields. The bit stays clear and the value keeps its
                        // default, and writeTo still emits the number through the unknown fields.
                        if (value == null) {
                            unknownFields.mergeVarintField(2, rawValue);
                        } else {
                            bitField0_ |= 0x00000002;
                            phpErrorThreshold_ = value;
                        }
                        break;
                    }
                    case 24: {
                        bitField0_ |= 0x00000004;
                        markTransactionAsError_ = input.readBool();
                        break;
                    }
                    // Field 4 follows the same rule as field 2: an unrecognized number goes to
                    // unknownFields under field 4.
                    case 32: {
                        int rawValue = input.readEnum();
                        PHPAgentProtobufs$PythonErrorThreshold value = PHPAgentProtobufs$PythonErrorThreshold.valueOf(rawValue);
                        if (value == null) {
                            unknownFields.mergeVarintField(4, rawValue);
                        } else {
                            bitField0_ |= 0x00000008;
                            pythonErrorThreshold_ = value;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message travels on the exception, so callers such as the builder's
            // stream mergeFrom can keep what was read.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Any other I/O failure is wrapped as InvalidProtocolBufferException, so
            // InvalidProtocolBufferException is the only checked exception this constructor
            // throws.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs even on failure, so the unfinished message attached to the exception has its
            // unknown fields built rather than left unset.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    PHPAgentProtobufs$ErrorDetection(CodedInputStream input, ExtensionRegistryLite extensionRegistry, PHPAgentProtobufs$1 marker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PHPAgentProtobufs.internal_static_appdynamics_pb_ErrorDetection_descriptor;
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PHPAgentProtobufs.internal_static_appdynamics_pb_ErrorDetection_fieldAccessorTable.ensureFieldAccessorsInitialized(PHPAgentProtobufs$ErrorDetection.class, PHPAgentProtobufs$ErrorDetection$Builder.class);
    }

    /**
     * Each parse builds a fresh message with the parsing constructor. AbstractParser adds the
     * byte-array, stream and delimited variants on top of this, along with the initialization
     * check.
     */
    public static Parser<PHPAgentProtobufs$ErrorDetection> PARSER = new AbstractParser<PHPAgentProtobufs$ErrorDetection>() {
        public PHPAgentProtobufs$ErrorDetection parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new PHPAgentProtobufs$ErrorDetection(input, extensionRegistry);
        }
    };

    @Override
    public Parser<PHPAgentProtobufs$ErrorDetection> getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits use the same layout as the builder: 0x1 to 0x8 stand for fields 1 to 4.
     */
    private int bitField0_;

    public static final int DETECTERRORS_FIELD_NUMBER = 1;
    private boolean detectErrors_;

    public boolean hasDetectErrors() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    public boolean getDetectErrors() {
        return detectErrors_;
    }

    public static final int PHPERRORTHRESHOLD_FIELD_NUMBER = 2;
    private PHPAgentProtobufs$PHPErrorThreshold phpErrorThreshold_;

    public boolean hasPhpErrorThreshold() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }

    public PHPAgentProtobufs$PHPErrorThreshold getPhpErrorThreshold() {
        return phpErrorThreshold_;
    }

    public static final int MARKTRANSACTIONASERROR_FIELD_NUMBER = 3;
    private boolean markTransactionAsError_;

    public boolean hasMarkTransactionAsError() {
        return (bitField0_ & 0x00000004) == 0x00000004;
    }

    public boolean getMarkTransactionAsError() {
        return markTransactionAsError_;
    }

    public static final int PYTHONERRORTHRESHOLD_FIELD_NUMBER = 4;
    private PHPAgentProtobufs$PythonErrorThreshold pythonErrorThreshold_;

    public boolean hasPythonErrorThreshold() {
        return (bitField0_ & 0x00000008) == 0x00000008;
    }

    public PHPAgentProtobufs$PythonErrorThreshold getPythonErrorThreshold() {
        return pythonErrorThreshold_;
    }

    /**
     * These defaults must match the builder's field initializers and clear methods; changing a
     * default means changing all three places.
     */
    private void initFields() {
        detectErrors_ = false;
        phpErrorThreshold_ = PHPAgentProtobufs$PHPErrorThreshold.NOTICE;
        markTransactionAsError_ = false;
        pythonErrorThreshold_ = PHPAgentProtobufs$PythonErrorThreshold.PY_HTTP_ERROR;
    }

    /**
     * -1 means not yet computed and 1 means initialized. With no required fields, the first call
     * stores 1, and every call returns true.
     */
    private byte memoizedIsInitialized = -1;

    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Fields are written in field-number order, and only when their bit is set, so values that
     * were never set take no bytes.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        // Computes and caches the size before writing; the returned value is not used here.
        getSerializedSize();
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            output.writeBool(1, detectErrors_);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            output.writeEnum(2, phpErrorThreshold_.getNumber());
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
            output.writeBool(3, markTransactionAsError_);
        }
        if ((bitField0_ & 0x00000008) == 0x00000008) {
            output.writeEnum(4, pythonErrorThreshold_.getNumber());
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 marks the size as not yet computed. The message is immutable, so the first result stays
     * valid.
     */
    private int memoizedSerializedSize = -1;

    /**
     * Example: with only detectErrors and markTransactionAsError set, each bool costs one tag byte
     * plus one value byte, giving 4 bytes plus the size of the unknown fields.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            size += CodedOutputStream.computeBoolSize(1, detectErrors_);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            size += CodedOutputStream.computeEnumSize(2, phpErrorThreshold_.getNumber());
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
            size += CodedOutputStream.computeBoolSize(3, markTransactionAsError_);
        }
        if ((bitField0_ & 0x00000008) == 0x00000008) {
            size += CodedOutputStream.computeEnumSize(4, pythonErrorThreshold_.getNumber());
        }
        // Unknown fields, including unrecognized enum numbers, count toward the size because
        // writeTo emits them.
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
     * All static parse helpers delegate to PARSER. They throw InvalidProtocolBufferException on
     * malformed input.
     */
    public static PHPAgentProtobufs$ErrorDetection parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$ErrorDetection parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PHPAgentProtobufs$ErrorDetection parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$ErrorDetection parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PHPAgentProtobufs$ErrorDetection parseFrom(InputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static PHPAgentProtobufs$ErrorDetection parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * The delimited variants first read a varint length prefix, so several messages can share one
     * stream.
     */
    public static PHPAgentProtobufs$ErrorDetection parseDelimitedFrom(InputStream input) throws IOException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static PHPAgentProtobufs$ErrorDetection parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$ErrorDetection parseFrom(CodedInputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static PHPAgentProtobufs$ErrorDetection parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$ErrorDetection$Builder newBuilder() {
        return PHPAgentProtobufs$ErrorDetection$Builder.newInstance();
    }

    public PHPAgentProtobufs$ErrorDetection$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Copies only the present fields of prototype, plus its unknown fields, into a new builder
     * through the builder's mergeFrom.
     */
    public static PHPAgentProtobufs$ErrorDetection$Builder newBuilder(PHPAgentProtobufs$ErrorDetection prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public PHPAgentProtobufs$ErrorDetection$Builder toBuilder() {
        return newBuilder(this);
    }

    /**
     * Library hook for building this message as a nested field under a parent builder.
     */
    @Override
    protected PHPAgentProtobufs$ErrorDetection$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new PHPAgentProtobufs$ErrorDetection$Builder(parent, null);
    }

    static {
        // Defaults have to be set after construction because the noInit constructor leaves the
        // fields at Java zero values. Without this step both enum fields would be null.
        defaultInstance = new PHPAgentProtobufs$ErrorDetection(true);
        defaultInstance.initFields();
    }

    /**
     * Returns the library's alwaysUseFieldBuilders flag to the builder's initialization check.
     */
    static boolean useFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    /**
     * These static raw setters let the builder write private fields directly. They skip presence
     * bits, null checks and change notification, and return the value they were given.
     */
    static int setBitField(PHPAgentProtobufs$ErrorDetection message, int value) {
        message.bitField0_ = value;
        return value;
    }

    static boolean setDetectErrorsRaw(PHPAgentProtobufs$ErrorDetection message, boolean value) {
        message.detectErrors_ = value;
        return value;
    }

    static boolean setMarkTransactionAsErrorRaw(PHPAgentProtobufs$ErrorDetection message, boolean value) {
        message.markTransactionAsError_ = value;
        return value;
    }

    static PHPAgentProtobufs$PHPErrorThreshold setPhpErrorThresholdRaw(PHPAgentProtobufs$ErrorDetection message, PHPAgentProtobufs$PHPErrorThreshold value) {
        message.phpErrorThreshold_ = value;
        return value;
    }

    static PHPAgentProtobufs$PythonErrorThreshold setPythonErrorThresholdRaw(PHPAgentProtobufs$ErrorDetection message, PHPAgentProtobufs$PythonErrorThreshold value) {
        message.pythonErrorThreshold_ = value;
        return value;
    }
}
