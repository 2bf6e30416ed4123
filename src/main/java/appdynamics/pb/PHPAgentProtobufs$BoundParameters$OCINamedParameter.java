/*
 * Protobuf message holding a name and a value as raw bytes, both required. It is produced either
 * by PARSER, whose parsing constructor reads fields 1 and 2 and keeps any other fields as unknown,
 * or by its builder, whose buildPartial fills fields through the static raw setters and
 * setBitField. writeTo and getSerializedSize emit only present fields followed by the unknown
 * fields, and both the size and the isInitialized answer are memoized after their first
 * computation.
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

public final class PHPAgentProtobufs$BoundParameters$OCINamedParameter extends GeneratedMessage implements PHPAgentProtobufs$BoundParameters$OCINamedParameterOrBuilder {
    /**
     * Keeps the builder's unknown fields; name, value and presence bits are written afterwards by
     * the builder's buildPartial through the raw setters.
     */
    private PHPAgentProtobufs$BoundParameters$OCINamedParameter(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Package-visible entry used by the builder's buildPartial, which passes null; the marker
     * argument is not read.
     */
    PHPAgentProtobufs$BoundParameters$OCINamedParameter(GeneratedMessage.Builder<?> builder, PHPAgentProtobufs$1 marker) {
        this(builder);
    }

    /**
     * Used by the static block to create the default instance, with fields filled afterwards by
     * initFields.
     */
    private PHPAgentProtobufs$BoundParameters$OCINamedParameter(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private static final PHPAgentProtobufs$BoundParameters$OCINamedParameter defaultInstance;

    public static PHPAgentProtobufs$BoundParameters$OCINamedParameter getDefaultInstance() {
        return defaultInstance;
    }

    public PHPAgentProtobufs$BoundParameters$OCINamedParameter getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Tags 10 and 18 are fields 1 and 2 with the length-delimited wire type, field number times
     * eight plus two. A repeated occurrence of either field overwrites the earlier bytes, so the
     * last one wins; tag 0 marks end of input.
     */
    private PHPAgentProtobufs$BoundParameters$OCINamedParameter(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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
                    // Other tags are kept in unknownFields for writing back out; parseUnknownField
                    // returns false on an end-group tag, which stops parsing.
                    default:
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    case 10: {
                        bitField0_ |= 0x00000001;
                        name_ = input.readBytes();
                        break;
                    }
                    case 18: {
                        bitField0_ |= 0x00000002;
                        value_ = input.readBytes();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partial message travels with the exception so the builder's stream mergeFrom can
            // still merge what was read.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O errors are rewrapped into the same exception type, again carrying the
            // partial message.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs even after an error, so a partial message still carries the unknown fields read
            // so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    PHPAgentProtobufs$BoundParameters$OCINamedParameter(CodedInputStream input, ExtensionRegistryLite extensionRegistry, PHPAgentProtobufs$1 marker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PHPAgentProtobufs.internal_static_appdynamics_pb_BoundParameters_OCINamedParameter_descriptor;
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PHPAgentProtobufs.internal_static_appdynamics_pb_BoundParameters_OCINamedParameter_fieldAccessorTable.ensureFieldAccessorsInitialized(PHPAgentProtobufs$BoundParameters$OCINamedParameter.class, PHPAgentProtobufs$BoundParameters$OCINamedParameter$Builder.class);
    }

    /**
     * Every static parse helper delegates here; AbstractParser's non-partial methods reject a
     * result whose isInitialized is false, that is one missing name or value.
     */
    public static Parser<PHPAgentProtobufs$BoundParameters$OCINamedParameter> PARSER = new AbstractParser<PHPAgentProtobufs$BoundParameters$OCINamedParameter>() {
        public PHPAgentProtobufs$BoundParameters$OCINamedParameter parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new PHPAgentProtobufs$BoundParameters$OCINamedParameter(input, extensionRegistry);
        }
    };

    @Override
    public Parser<PHPAgentProtobufs$BoundParameters$OCINamedParameter> getParserForType() {
        return PARSER;
    }

    /**
     * Bit 0x1 marks name present and 0x2 value present.
     */
    private int bitField0_;

    public static final int NAME_FIELD_NUMBER = 1;
    private ByteString name_;

    public boolean hasName() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    /**
     * Gives empty bytes, not null, when absent, because initFields sets both fields to
     * ByteString.EMPTY.
     */
    public ByteString getName() {
        return name_;
    }

    public static final int VALUE_FIELD_NUMBER = 2;
    private ByteString value_;

    public boolean hasValue() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }

    public ByteString getValue() {
        return value_;
    }

    private void initFields() {
        name_ = ByteString.EMPTY;
        value_ = ByteString.EMPTY;
    }

    /**
     * -1 unknown, 0 false, 1 true; the cache is never reset.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * Complete only when both name and value are present; an explicitly set empty value still
     * counts, since only the bit is tested.
     */
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        if (!hasName()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasValue()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * getSerializedSize runs first so the size cache is filled before writing; fields go out in
     * number order with unknown fields last.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            output.writeBytes(1, name_);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            output.writeBytes(2, value_);
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    /**
     * Each present bytes field costs a tag byte, a varint length and the bytes themselves: a
     * 3-byte name gives 1 + 1 + 3 = 5, and a 200-byte value gives 1 + 2 + 200 = 203. The total is
     * cached, so later changes through the raw setters are not reflected.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            size += CodedOutputStream.computeBytesSize(1, name_);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            size += CodedOutputStream.computeBytesSize(2, value_);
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

    public static PHPAgentProtobufs$BoundParameters$OCINamedParameter parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$BoundParameters$OCINamedParameter parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PHPAgentProtobufs$BoundParameters$OCINamedParameter parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$BoundParameters$OCINamedParameter parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PHPAgentProtobufs$BoundParameters$OCINamedParameter parseFrom(InputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static PHPAgentProtobufs$BoundParameters$OCINamedParameter parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can share
     * one stream.
     */
    public static PHPAgentProtobufs$BoundParameters$OCINamedParameter parseDelimitedFrom(InputStream input) throws IOException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static PHPAgentProtobufs$BoundParameters$OCINamedParameter parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$BoundParameters$OCINamedParameter parseFrom(CodedInputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static PHPAgentProtobufs$BoundParameters$OCINamedParameter parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$BoundParameters$OCINamedParameter$Builder newBuilder() {
        return PHPAgentProtobufs$BoundParameters$OCINamedParameter$Builder.newInstance();
    }

    public PHPAgentProtobufs$BoundParameters$OCINamedParameter$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Starts a builder holding prototype's present fields and unknown fields; toBuilder uses this
     * for the current message.
     */
    public static PHPAgentProtobufs$BoundParameters$OCINamedParameter$Builder newBuilder(PHPAgentProtobufs$BoundParameters$OCINamedParameter prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public PHPAgentProtobufs$BoundParameters$OCINamedParameter$Builder toBuilder() {
        return newBuilder(this);
    }

    /**
     * Creates a builder tied to a parent builder so its changes are reported upward.
     */
    @Override
    protected PHPAgentProtobufs$BoundParameters$OCINamedParameter$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new PHPAgentProtobufs$BoundParameters$OCINamedParameter$Builder(parent, null);
    }

    static {
        // The default instance has both bits clear, so it is not initialized, and the builder's
        // typed mergeFrom skips it by identity.
        defaultInstance = new PHPAgentProtobufs$BoundParameters$OCINamedParameter(true);
        defaultInstance.initFields();
    }

    /**
     * Exposes GeneratedMessage's flag to the builder in this package.
     */
    static boolean useFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    /**
     * Replaces all presence bits at once; the builder's buildPartial calls it after setting both
     * values.
     */
    static int setBitField(PHPAgentProtobufs$BoundParameters$OCINamedParameter message, int value) {
        message.bitField0_ = value;
        return value;
    }

    /**
     * Writes the private field directly without touching presence bits or the memoized size and
     * isInitialized answer.
     */
    static ByteString setNameRaw(PHPAgentProtobufs$BoundParameters$OCINamedParameter message, ByteString value) {
        message.name_ = value;
        return value;
    }

    static ByteString setValueRaw(PHPAgentProtobufs$BoundParameters$OCINamedParameter message, ByteString value) {
        message.value_ = value;
        return value;
    }
}
