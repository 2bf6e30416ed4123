/*
 * Immutable message carrying one int64 field, backendId (field number 1), which isInitialized
 * requires to be present. Instances come from three places: the builder constructor, the
 * stream-parsing constructor behind PARSER and every parse method, and the no-init constructor
 * that backs the shared default instance. Bit 0x1 of bitField0_ records whether backendId was
 * present, and writeTo and getSerializedSize emit and count the field only when that bit is set.
 * Both the serialized size and the initialization result are cached after their first computation.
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

public final class PHPAgentProtobufs$SelfReResolution extends GeneratedMessage implements PHPAgentProtobufs$SelfReResolutionOrBuilder {
    /**
     * Only unknown fields are taken from the builder here. backendId_ and bitField0_ keep their
     * zero values until they are set through the static setters at the end of the class.
     */
    private PHPAgentProtobufs$SelfReResolution(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    PHPAgentProtobufs$SelfReResolution(GeneratedMessage.Builder<?> builder, PHPAgentProtobufs$1 marker) {
        this(builder);
    }

    /**
     * Used only by the static block to build the default instance, which starts with empty unknown
     * fields and no presence bits.
     */
    private PHPAgentProtobufs$SelfReResolution(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private static final PHPAgentProtobufs$SelfReResolution defaultInstance;

    public static PHPAgentProtobufs$SelfReResolution getDefaultInstance() {
        return defaultInstance;
    }

    public PHPAgentProtobufs$SelfReResolution getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until tag 0, the end of input, or until parseUnknownField returns false for an
     * end-group tag. Tag 8 is field 1 with varint wire type ((1 << 3) | 0); it is read as int64
     * into backendId_ and marked present. A repeated field 1 overwrites the earlier value, and any
     * other tag is kept in unknownFields.
     */
    private PHPAgentProtobufs$SelfReResolution(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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
                    case 8: {
                        bitField0_ |= 0x00000001;
                        backendId_ = input.readInt64();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception, so a caller can recover the
            // fields read so far through getUnfinishedMessage.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O failures are rethrown as InvalidProtocolBufferException with the same
            // message text and the unfinished message attached.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on both success and failure, so the final unknownFields field is assigned on
            // every path out of the constructor.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    PHPAgentProtobufs$SelfReResolution(CodedInputStream input, ExtensionRegistryLite extensionRegistry, PHPAgentProtobufs$1 marker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PHPAgentProtobufs._access$30500();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PHPAgentProtobufs._access$30600().ensureFieldAccessorsInitialized(PHPAgentProtobufs$SelfReResolution.class, PHPAgentProtobufs$SelfReResolution$Builder.class);
    }

    /**
     * Shared parser behind every static parseFrom and parseDelimitedFrom. parsePartialFrom returns
     * the message without checking backendId; AbstractParser's parseFrom methods then verify it
     * through isInitialized.
     */
    public static Parser<PHPAgentProtobufs$SelfReResolution> PARSER = new AbstractParser<PHPAgentProtobufs$SelfReResolution>() {
        public PHPAgentProtobufs$SelfReResolution parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new PHPAgentProtobufs$SelfReResolution(input, extensionRegistry);
        }
    };

    @Override
    public Parser<PHPAgentProtobufs$SelfReResolution> getParserForType() {
        return PARSER;
    }

    private int bitField0_;

    public static final int BACKENDID_FIELD_NUMBER = 1;
    private long backendId_;

    public boolean hasBackendId() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    public long getBackendId() {
        return backendId_;
    }

    /**
     * Sets backendId_ to 0 without touching the presence bit, so an unset field reads as 0 while
     * hasBackendId stays false.
     */
    private void initFields() {
        backendId_ = 0L;
    }

    /**
     * Caches the isInitialized result: -1 means not yet computed, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * For example, a message parsed from empty bytes has no presence bit. The first call stores 0
     * and returns false, and later calls return false straight from the cache.
     */
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        if (!hasBackendId()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * getSerializedSize runs first, so the size is computed and cached before any bytes are
     * written. The field is written only when its bit is set, and the unknown fields follow it.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            output.writeInt64(1, backendId_);
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 means the size has not been computed yet.
     */
    private int memoizedSerializedSize = -1;

    /**
     * For example, backendId 300 with its bit set costs one tag byte plus two varint bytes, 3 in
     * total, plus the size of any unknown fields. A negative value takes 10 varint bytes.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            size += CodedOutputStream.computeInt64Size(1, backendId_);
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

    public static PHPAgentProtobufs$SelfReResolution parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$SelfReResolution parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PHPAgentProtobufs$SelfReResolution parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$SelfReResolution parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PHPAgentProtobufs$SelfReResolution parseFrom(InputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static PHPAgentProtobufs$SelfReResolution parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix, then exactly that many bytes. Returns null if the stream is
     * already at its end.
     */
    public static PHPAgentProtobufs$SelfReResolution parseDelimitedFrom(InputStream input) throws IOException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static PHPAgentProtobufs$SelfReResolution parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$SelfReResolution parseFrom(CodedInputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static PHPAgentProtobufs$SelfReResolution parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$SelfReResolution$Builder newBuilder() {
        return PHPAgentProtobufs$SelfReResolution$Builder._access$30800();
    }

    public PHPAgentProtobufs$SelfReResolution$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Starts from a fresh builder and merges the prototype in, so the builder begins with the
     * prototype's fields and unknown fields.
     */
    public static PHPAgentProtobufs$SelfReResolution$Builder newBuilder(PHPAgentProtobufs$SelfReResolution prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public PHPAgentProtobufs$SelfReResolution$Builder toBuilder() {
        return newBuilder(this);
    }

    /**
     * Creates a builder attached to the given parent, so the builder's changes are reported to
     * that parent.
     */
    @Override
    protected PHPAgentProtobufs$SelfReResolution$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new PHPAgentProtobufs$SelfReResolution$Builder(parent, null);
    }

    static {
        // The default instance is made with the no-init constructor and then initFields, so
        // backendId_ is 0 and no bit is set. getDefaultInstance and getDefaultInstanceForType both
        // return this one object.
        defaultInstance = new PHPAgentProtobufs$SelfReResolution(true);
        defaultInstance.initFields();
    }

    /**
     * Exposes GeneratedMessage's alwaysUseFieldBuilders flag to other classes in the package.
     */
    static boolean _access$31000() {
        return alwaysUseFieldBuilders;
    }

    /**
     * Writes bitField0_ directly on the given message and returns the value written.
     */
    static int _access$31302(PHPAgentProtobufs$SelfReResolution message, int value) {
        message.bitField0_ = value;
        return value;
    }

    /**
     * Writes backendId_ directly on the given message and returns the value written; the presence
     * bit is not changed here.
     */
    static long _access$31202(PHPAgentProtobufs$SelfReResolution message, long value) {
        message.backendId_ = value;
        return value;
    }
}
