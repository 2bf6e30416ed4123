/*
 * Holds the Exception message, with klass (field 1, bytes), message (field 2, bytes) and
 * stackTraceID (field 3, int32), and tracks the presence of each field in bitField0_. Instances
 * come from three paths. The builder's buildPartial fills a fresh object through the static raw
 * setters. The CodedInputStream constructor is reached through PARSER and every parseFrom
 * overload. The static block creates the shared default instance. writeTo and getSerializedSize
 * emit only the fields whose bit is set, followed by the unknown fields kept from parsing or
 * building, and the size is cached after the first computation.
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

public final class PHPAgentProtobufs$Exception extends GeneratedMessage implements PHPAgentProtobufs$ExceptionOrBuilder {
    /**
     * Takes only the builder's unknown fields; field values and bits stay at Java defaults until
     * buildPartial fills them through the raw setters.
     */
    private PHPAgentProtobufs$Exception(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    PHPAgentProtobufs$Exception(GeneratedMessage.Builder<?> builder, PHPAgentProtobufs$1 marker) {
        this(builder);
    }

    /**
     * Used only by the static block; field values are left for initFields.
     */
    private PHPAgentProtobufs$Exception(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Shared instance with every field at its default; builders compare against it by identity to
     * skip empty merges.
     */
    private static final PHPAgentProtobufs$Exception defaultInstance;

    public static PHPAgentProtobufs$Exception getDefaultInstance() {
        return defaultInstance;
    }

    public PHPAgentProtobufs$Exception getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until readTag returns 0 at the end of input. Each tag is (field << 3) | wireType,
     * so 10 is field 1 length-delimited, 18 is field 2 length-delimited and 24 is field 3 varint.
     * A repeated tag for the same field overwrites the earlier value. Any other tag is kept in
     * unknownFields, and the loop also stops when parseUnknownField returns false on an end-group
     * tag.
     */
    private PHPAgentProtobufs$Exception(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Runs first so that fields absent from the input read as EMPTY or 0 rather than null.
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
                    case 10: {
                        bitField0_ |= 0x00000001;
                        klass_ = input.readBytes();
                        break;
                    }
                    case 18: {
                        bitField0_ |= 0x00000002;
                        message_ = input.readBytes();
                        break;
                    }
                    case 24: {
                        bitField0_ |= 0x00000004;
                        stackTraceID_ = input.readInt32();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception, so the builder's stream merge
            // can still keep what was read.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are rewrapped the same way, so callers see a single exception
            // type.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so unknown fields read before an error stay on
            // the unfinished message.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    PHPAgentProtobufs$Exception(CodedInputStream input, ExtensionRegistryLite extensionRegistry, PHPAgentProtobufs$1 marker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PHPAgentProtobufs.internal_static_appdynamics_pb_Exception_descriptor;
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PHPAgentProtobufs.internal_static_appdynamics_pb_Exception_fieldAccessorTable.ensureFieldAccessorsInitialized(PHPAgentProtobufs$Exception.class, PHPAgentProtobufs$Exception$Builder.class);
    }

    /**
     * Every parseFrom and parseDelimitedFrom overload below delegates to this parser. The
     * library's AbstractParser then checks isInitialized, which always passes for this message.
     */
    public static Parser<PHPAgentProtobufs$Exception> PARSER = new AbstractParser<PHPAgentProtobufs$Exception>() {
        public PHPAgentProtobufs$Exception parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new PHPAgentProtobufs$Exception(input, extensionRegistry);
        }
    };

    @Override
    public Parser<PHPAgentProtobufs$Exception> getParserForType() {
        return PARSER;
    }

    private int bitField0_;

    public static final int KLASS_FIELD_NUMBER = 1;
    private ByteString klass_;

    public boolean hasKlass() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    public ByteString getKlass() {
        return klass_;
    }

    public static final int MESSAGE_FIELD_NUMBER = 2;
    private ByteString message_;

    public boolean hasMessage() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }

    public ByteString getMessage() {
        return message_;
    }

    public static final int STACKTRACEID_FIELD_NUMBER = 3;
    private int stackTraceID_;

    public boolean hasStackTraceID() {
        return (bitField0_ & 0x00000004) == 0x00000004;
    }

    public int getStackTraceID() {
        return stackTraceID_;
    }

    /**
     * Called by the parsing constructor and the static block; on the builder path, values come
     * from the raw setters instead.
     */
    private void initFields() {
        klass_ = ByteString.EMPTY;
        message_ = ByteString.EMPTY;
        stackTraceID_ = 0;
    }

    /**
     * -1 means not yet computed and 1 means true; with no required fields, only 1 is ever stored.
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
     * The getSerializedSize call fills the size cache, and its result is unused here. Fields are
     * written in field-number order, each only when its bit is set. An unset klass writes nothing,
     * while a klass set to an empty ByteString writes its tag and a zero length.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            output.writeBytes(1, klass_);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            output.writeBytes(2, message_);
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
            output.writeInt32(3, stackTraceID_);
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    /**
     * Example: a 5-byte klass costs 1 tag byte, 1 length byte and 5 data bytes, 7 in all. A
     * stackTraceID of 0 costs 2 bytes, and a negative id costs 11, because negative int32 values
     * are written as 10-byte varints. The cached total is never recomputed, so fields must not be
     * changed through the raw setters after the size has been asked for.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            size += CodedOutputStream.computeBytesSize(1, klass_);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            size += CodedOutputStream.computeBytesSize(2, message_);
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
            size += CodedOutputStream.computeInt32Size(3, stackTraceID_);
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

    public static PHPAgentProtobufs$Exception parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$Exception parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PHPAgentProtobufs$Exception parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$Exception parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PHPAgentProtobufs$Exception parseFrom(InputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static PHPAgentProtobufs$Exception parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$Exception parseDelimitedFrom(InputStream input) throws IOException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static PHPAgentProtobufs$Exception parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$Exception parseFrom(CodedInputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static PHPAgentProtobufs$Exception parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$Exception$Builder newBuilder() {
        return PHPAgentProtobufs$Exception$Builder.newInstance();
    }

    public PHPAgentProtobufs$Exception$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Copies only the prototype's set fields and unknown fields; toBuilder relies on this, and
     * edits to the returned builder do not alter this message.
     */
    public static PHPAgentProtobufs$Exception$Builder newBuilder(PHPAgentProtobufs$Exception prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public PHPAgentProtobufs$Exception$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected PHPAgentProtobufs$Exception$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new PHPAgentProtobufs$Exception$Builder(parent, null);
    }

    static {
        // This instance does not come from a builder, so initFields must run next to replace the
        // null field values with EMPTY and 0.
        defaultInstance = new PHPAgentProtobufs$Exception(true);
        defaultInstance.initFields();
    }

    /**
     * Returns the library's alwaysUseFieldBuilders flag, which the builder checks in
     * maybeForceBuilderInitialization.
     */
    static boolean useFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    /**
     * Used by the builder's buildPartial to write the private fields of a fresh result; each raw
     * setter stores its argument as given, with no null check, and returns it.
     */
    static int setBitField(PHPAgentProtobufs$Exception message, int value) {
        message.bitField0_ = value;
        return value;
    }

    static ByteString setKlassRaw(PHPAgentProtobufs$Exception message, ByteString value) {
        message.klass_ = value;
        return value;
    }

    static ByteString setMessageRaw(PHPAgentProtobufs$Exception message, ByteString value) {
        message.message_ = value;
        return value;
    }

    static int setStackTraceIDRaw(PHPAgentProtobufs$Exception message, int value) {
        message.stackTraceID_ = value;
        return value;
    }
}
