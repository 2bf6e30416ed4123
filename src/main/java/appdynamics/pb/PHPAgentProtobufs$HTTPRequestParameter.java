/*
 * Immutable HTTPRequestParameter message with a required name (field 1) and an optional display
 * name (field 2), plus the code that reads and writes it in the protobuf wire format. A private
 * stream constructor decodes tags into the fields and keeps any unrecognized ones. PARSER and the
 * parseFrom overloads wrap that constructor, and writeTo and getSerializedSize emit only the
 * fields whose presence bits are set. The builder fills new messages through the static raw
 * setters at the end of the class. isInitialized and the serialized size are each computed once
 * and then memoized.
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

public final class PHPAgentProtobufs$HTTPRequestParameter extends GeneratedMessage implements PHPAgentProtobufs$HTTPRequestParameterOrBuilder {
    /**
     * Takes the unknown fields from the builder; the builder's buildPartial then sets the field
     * values and bits through the raw static setters.
     */
    private PHPAgentProtobufs$HTTPRequestParameter(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    PHPAgentProtobufs$HTTPRequestParameter(GeneratedMessage.Builder<?> builder, PHPAgentProtobufs$1 marker) {
        this(builder);
    }

    /**
     * Used only to create the default instance in the static block; its fields stay null until
     * initFields runs there.
     */
    private PHPAgentProtobufs$HTTPRequestParameter(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Has both strings empty and no presence bits, so its hasName is false and its isInitialized
     * returns false.
     */
    private static final PHPAgentProtobufs$HTTPRequestParameter defaultInstance;

    public static PHPAgentProtobufs$HTTPRequestParameter getDefaultInstance() {
        return defaultInstance;
    }

    public PHPAgentProtobufs$HTTPRequestParameter getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until the input ends. A tag is (field number << 3) | wire type, so 10 is field 1
     * and 18 is field 2, both length-delimited. Tag 0 means the stream ended, and any other tag
     * goes to unknownFields. If parseUnknownField returns false, the loop also stops. A repeated
     * field number overwrites the earlier value. Strings are kept as raw ByteString and decoded
     * only when read.
     */
    private PHPAgentProtobufs$HTTPRequestParameter(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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
                        name_ = input.readBytes();
                        break;
                    }
                    case 18: {
                        bitField0_ |= 0x00000002;
                        displayName_ = input.readBytes();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching this half-filled message lets the builder's stream mergeFrom keep what was
            // parsed before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O failures are rewrapped, so callers see one exception type that still
            // carries the partial message.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on both success and failure, so even a partial message has a finished
            // unknown-field set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    PHPAgentProtobufs$HTTPRequestParameter(CodedInputStream input, ExtensionRegistryLite extensionRegistry, PHPAgentProtobufs$1 marker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PHPAgentProtobufs.internal_static_appdynamics_pb_HTTPRequestParameter_descriptor;
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PHPAgentProtobufs.internal_static_appdynamics_pb_HTTPRequestParameter_fieldAccessorTable.ensureFieldAccessorsInitialized(PHPAgentProtobufs$HTTPRequestParameter.class, PHPAgentProtobufs$HTTPRequestParameter$Builder.class);
    }

    /**
     * Parses without the required-field check; the parseFrom helpers that AbstractParser provides
     * add that check on top.
     */
    public static Parser<PHPAgentProtobufs$HTTPRequestParameter> PARSER = new AbstractParser<PHPAgentProtobufs$HTTPRequestParameter>() {
        public PHPAgentProtobufs$HTTPRequestParameter parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new PHPAgentProtobufs$HTTPRequestParameter(input, extensionRegistry);
        }
    };

    @Override
    public Parser<PHPAgentProtobufs$HTTPRequestParameter> getParserForType() {
        return PARSER;
    }

    /**
     * Bit 0x1 is name and bit 0x2 is display name; they are set by the parsing constructor or
     * copied in from the builder.
     */
    private int bitField0_;

    public static final int NAME_FIELD_NUMBER = 1;
    private Object name_;

    public boolean hasName() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    /**
     * Decodes the bytes on every call until they prove to be valid UTF-8, and only then caches the
     * String. Invalid input therefore keeps its original bytes for getNameBytes and
     * reserialization.
     */
    public String getName() {
        Object ref = name_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            name_ = s;
        }
        return s;
    }

    /**
     * Caches the UTF-8 encoding, so writeTo and getSerializedSize, which both call this, encode
     * the string only once.
     */
    public ByteString getNameBytes() {
        Object ref = name_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            name_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public static final int DISPLAYNAME_FIELD_NUMBER = 2;
    private Object displayName_;

    public boolean hasDisplayName() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }

    /**
     * Same validity-gated caching as getName.
     */
    public String getDisplayName() {
        Object ref = displayName_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            displayName_ = s;
        }
        return s;
    }

    public ByteString getDisplayNameBytes() {
        Object ref = displayName_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            displayName_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    /**
     * Sets empty-string defaults before parsing, so unset fields read as empty rather than null.
     */
    private void initFields() {
        name_ = "";
        displayName_ = "";
    }

    /**
     * -1 means not yet computed, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized = -1;

    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        if (!hasName()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Calls getSerializedSize first so the size is memoized before anything is written. Field 1 is
     * written before field 2, followed by the unknown fields.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            output.writeBytes(1, getNameBytes());
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            output.writeBytes(2, getDisplayNameBytes());
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    /**
     * Example: a name "id" alone costs 1 tag byte + 1 length byte + 2 data bytes = 4. The total,
     * including unknown fields, is cached in memoizedSerializedSize.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            size += CodedOutputStream.computeBytesSize(1, getNameBytes());
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            size += CodedOutputStream.computeBytesSize(2, getDisplayNameBytes());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    /**
     * Hands Java serialization to the protobuf base class's replacement object.
     */
    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public static PHPAgentProtobufs$HTTPRequestParameter parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$HTTPRequestParameter parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PHPAgentProtobufs$HTTPRequestParameter parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$HTTPRequestParameter parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PHPAgentProtobufs$HTTPRequestParameter parseFrom(InputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static PHPAgentProtobufs$HTTPRequestParameter parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$HTTPRequestParameter parseDelimitedFrom(InputStream input) throws IOException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static PHPAgentProtobufs$HTTPRequestParameter parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$HTTPRequestParameter parseFrom(CodedInputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static PHPAgentProtobufs$HTTPRequestParameter parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$HTTPRequestParameter$Builder newBuilder() {
        return PHPAgentProtobufs$HTTPRequestParameter$Builder.newInstance();
    }

    public PHPAgentProtobufs$HTTPRequestParameter$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Copies a prototype's set fields into a fresh builder; passing the default instance yields an
     * empty builder.
     */
    public static PHPAgentProtobufs$HTTPRequestParameter$Builder newBuilder(PHPAgentProtobufs$HTTPRequestParameter prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public PHPAgentProtobufs$HTTPRequestParameter$Builder toBuilder() {
        return newBuilder(this);
    }

    /**
     * Creates a builder attached to a parent builder, for editing this message as a nested field.
     */
    @Override
    protected PHPAgentProtobufs$HTTPRequestParameter$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new PHPAgentProtobufs$HTTPRequestParameter$Builder(parent, null);
    }

    static {
        // Runs after the earlier static initializers, including PARSER, in textual order;
        // initFields gives the default instance empty strings instead of nulls.
        defaultInstance = new PHPAgentProtobufs$HTTPRequestParameter(true);
        defaultInstance.initFields();
    }

    /**
     * Lets the builder read the library's alwaysUseFieldBuilders flag.
     */
    static boolean useFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    /**
     * These static accessors let the builder, a separate class, reach this message's private
     * fields; each setter returns the value it stored.
     */
    static int setBitField(PHPAgentProtobufs$HTTPRequestParameter message, int value) {
        message.bitField0_ = value;
        return value;
    }

    static Object getDisplayNameRaw(PHPAgentProtobufs$HTTPRequestParameter message) {
        return message.displayName_;
    }

    static Object getNameRaw(PHPAgentProtobufs$HTTPRequestParameter message) {
        return message.name_;
    }

    static Object setDisplayNameRaw(PHPAgentProtobufs$HTTPRequestParameter message, Object value) {
        message.displayName_ = value;
        return value;
    }

    static Object setNameRaw(PHPAgentProtobufs$HTTPRequestParameter message, Object value) {
        message.name_ = value;
        return value;
    }
}
