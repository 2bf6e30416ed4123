/*
 * Holds an immutable Protocol Buffers message with five fields: an optional int64 nodeID, required
 * int64 appID and tierID, and required strings accountGUID and controllerGUID. Each field's
 * presence is one bit of bitField0_. The parsing constructor sets those bits, or the builder
 * copies them in through the static _access$ setters, and the has methods, writeTo and
 * getSerializedSize all read them. The two strings are stored as either String or ByteString and
 * are converted lazily, with the converted form cached. Parsing goes through PARSER and building
 * through the separate builder class, while isInitialized and the serialized size are each
 * computed once and memoized.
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

public final class PHPAgentProtobufs$AgentIdentity extends GeneratedMessage
        implements PHPAgentProtobufs$AgentIdentityOrBuilder {
    // Use AgentIdentity.newBuilder() to construct.
    private PHPAgentProtobufs$AgentIdentity(GeneratedMessage.Builder<?> builder) {
        // The builder's accumulated unknown fields are adopted, so fields this schema does not
        // recognise are kept and written back out by writeTo.
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Only the static block calls this constructor, to create the default instance. It leaves
     * every field at its Java default and gives the instance an empty unknown-field set;
     * initFields is then called separately.
     */
    private PHPAgentProtobufs$AgentIdentity(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    private static final PHPAgentProtobufs$AgentIdentity defaultInstance;
    public static PHPAgentProtobufs$AgentIdentity getDefaultInstance() {
        return defaultInstance;
    }

    public PHPAgentProtobufs$AgentIdentity getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    private PHPAgentProtobufs$AgentIdentity(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Every field starts at its default, so a field absent from the input reads as 0 or the
        // empty string and keeps its presence bit clear.
        initFields();
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of the input, which ends the loop. Any other tag is
                // the field number shifted left by three bits, with the wire type in the low three
                // bits.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Tags not matched below are stored in unknownFields. parseUnknownField
                        // returns false on an end-group tag, which also stops parsing.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // 8 is field 1 with wire type 0 (varint), and 16 and 24 are fields 2 and 3 in
                    // the same way. The bit is set next to the read, which is what makes hasNodeID
                    // true afterwards.
                    case 8: {
                        bitField0_ |= 0x00000001;
                        nodeID_ = input.readInt64();
                        break;
                    }
                    case 16: {
                        bitField0_ |= 0x00000002;
                        appID_ = input.readInt64();
                        break;
                    }
                    case 24: {
                        bitField0_ |= 0x00000004;
                        tierID_ = input.readInt64();
                        break;
                    }
                    // 34 is 4 << 3 | 2, meaning field 4 with the length-delimited wire type, and
                    // 42 is the same for field 5. The raw bytes are stored undecoded, and the
                    // String getter decodes them on first use.
                    case 34: {
                        bitField0_ |= 0x00000008;
                        accountGUID_ = input.readBytes();
                        break;
                    }
                    case 42: {
                        bitField0_ |= 0x00000010;
                        controllerGUID_ = input.readBytes();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message travels with the exception, so a caller can still recover
            // the fields read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Other I/O failures are rewrapped, so this constructor reports every failure as
            // InvalidProtocolBufferException with the unfinished message attached.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // This runs on success and on failure alike, so the unfinished message carried by an
            // exception still has the unknown fields gathered before the error.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
        return PHPAgentProtobufs._access$9400();
    }

    protected GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Binds the descriptor's accessor table to this class and its builder, so that fields can
        // be read and set reflectively by descriptor.
        return PHPAgentProtobufs._access$9500()
                .ensureFieldAccessorsInitialized(
                        PHPAgentProtobufs$AgentIdentity.class, PHPAgentProtobufs$AgentIdentity$Builder.class);
    }

    public static Parser<PHPAgentProtobufs$AgentIdentity> PARSER =
            new PHPAgentProtobufs$AgentIdentity$1();

    @Override
    public Parser<PHPAgentProtobufs$AgentIdentity> getParserForType() {
        return PARSER;
    }

    /**
     * Bit 0x1 is nodeID, 0x2 appID, 0x4 tierID, 0x8 accountGUID and 0x10 controllerGUID. A clear
     * bit means the field is unset, even when the stored value equals what a set field could hold.
     */
    private int bitField0_;
    // optional int64 nodeID = 1;
    public static final int NODEID_FIELD_NUMBER = 1;
    private long nodeID_;
    /**
     * <code>optional int64 nodeID = 1;</code>
     */
    public boolean hasNodeID() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional int64 nodeID = 1;</code>
     */
    public long getNodeID() {
        return nodeID_;
    }

    // required int64 appID = 2;
    public static final int APPID_FIELD_NUMBER = 2;
    private long appID_;
    /**
     * <code>required int64 appID = 2;</code>
     */
    public boolean hasAppID() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>required int64 appID = 2;</code>
     */
    public long getAppID() {
        return appID_;
    }

    // required int64 tierID = 3;
    public static final int TIERID_FIELD_NUMBER = 3;
    private long tierID_;
    /**
     * <code>required int64 tierID = 3;</code>
     */
    public boolean hasTierID() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>required int64 tierID = 3;</code>
     */
    public long getTierID() {
        return tierID_;
    }

    // required string accountGUID = 4;
    public static final int ACCOUNTGUID_FIELD_NUMBER = 4;
    /**
     * Holds either a String or a ByteString; the two getters below replace it with the form they
     * produce.
     */
    private Object accountGUID_;
    /**
     * <code>required string accountGUID = 4;</code>
     */
    public boolean hasAccountGUID() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>required string accountGUID = 4;</code>
     */
    public String getAccountGUID() {
        Object ref = accountGUID_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            // Decoding always returns a String, with invalid bytes replaced. The String is cached
            // only when the bytes are valid UTF-8, so invalid input keeps its original bytes and
            // is reserialized unchanged.
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                accountGUID_ = s;
            }
            return s;
        }
    }
    /**
     * <code>required string accountGUID = 4;</code>
     */
    public ByteString getAccountGUIDBytes() {
        Object ref = accountGUID_;
        if (ref instanceof String) {
            // The string is encoded once and the ByteString is cached, so repeated serialization
            // does not re-encode it; a later getAccountGUID call converts the field back to a
            // String.
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            accountGUID_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // required string controllerGUID = 5;
    public static final int CONTROLLERGUID_FIELD_NUMBER = 5;
    private Object controllerGUID_;
    /**
     * <code>required string controllerGUID = 5;</code>
     */
    public boolean hasControllerGUID() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>required string controllerGUID = 5;</code>
     */
    public String getControllerGUID() {
        // Uses the same lazy decoding as getAccountGUID: the String is cached only when the stored
        // bytes are valid UTF-8.
        Object ref = controllerGUID_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                controllerGUID_ = s;
            }
            return s;
        }
    }
    /**
     * <code>required string controllerGUID = 5;</code>
     */
    public ByteString getControllerGUIDBytes() {
        Object ref = controllerGUID_;
        if (ref instanceof String) {
            // The string is encoded once and the bytes are cached for writeTo and
            // getSerializedSize.
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            controllerGUID_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Sets the value defaults only and leaves the presence bits alone, so a defaulted field still
     * reports has as false.
     */
    private void initFields() {
        nodeID_ = 0L;
        appID_ = 0L;
        tierID_ = 0L;
        accountGUID_ = "";
        controllerGUID_ = "";
    }
    /**
     * -1 means not computed yet, 0 means false and 1 means true, so the checks below run at most
     * once per instance.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // nodeID is optional and is not checked; each of the four required fields must have its
        // bit set. For example, a message with only appID and tierID set fails at hasAccountGUID
        // and records 0.
        if (!hasAppID()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasTierID()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasAccountGUID()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasControllerGUID()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Computes and caches the size first, which also converts the string fields to their
        // ByteString form; the writes below then reuse that form.
        getSerializedSize();
        // Fields are written in field-number order and only when their bit is set, so an unset
        // field adds no bytes.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeInt64(1, nodeID_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeInt64(2, appID_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeInt64(3, tierID_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeBytes(4, getAccountGUIDBytes());
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            output.writeBytes(5, getControllerGUIDBytes());
        }
        // Unknown fields kept from parsing are appended after the known ones.
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 means the size has not been computed yet.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Each present field costs its tag plus its value. For example, nodeID 5 costs 2 bytes,
        // while a negative int64 costs 11 because its varint takes 10 bytes; accountGUID "abc"
        // costs 5 bytes: tag, length 3 and three data bytes.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeInt64Size(1, nodeID_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeInt64Size(2, appID_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeInt64Size(3, tierID_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
                    .computeBytesSize(4, getAccountGUIDBytes());
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream
                    .computeBytesSize(5, getControllerGUIDBytes());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
            throws ObjectStreamException {
        // Java serialization writes whatever object the superclass's writeReplace returns, not
        // this object's fields.
        return super.writeReplace();
    }

    public static PHPAgentProtobufs$AgentIdentity parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        // Every static parse method delegates to the shared PARSER and differs only in the input
        // source and whether an extension registry is passed.
        return PARSER.parseFrom(data);
    }
    public static PHPAgentProtobufs$AgentIdentity parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PHPAgentProtobufs$AgentIdentity parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static PHPAgentProtobufs$AgentIdentity parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PHPAgentProtobufs$AgentIdentity parseFrom(InputStream input)
            throws IOException {
        return PARSER.parseFrom(input);
    }
    public static PHPAgentProtobufs$AgentIdentity parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    public static PHPAgentProtobufs$AgentIdentity parseDelimitedFrom(InputStream input)
            throws IOException {
        // Reads a varint length prefix and then that many bytes, so several messages can follow
        // one another on the same stream.
        return PARSER.parseDelimitedFrom(input);
    }
    public static PHPAgentProtobufs$AgentIdentity parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static PHPAgentProtobufs$AgentIdentity parseFrom(
            CodedInputStream input)
            throws IOException {
        return PARSER.parseFrom(input);
    }
    public static PHPAgentProtobufs$AgentIdentity parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$AgentIdentity$Builder newBuilder() { return PHPAgentProtobufs$AgentIdentity$Builder._access$9700(); }
    @Override
    public PHPAgentProtobufs$AgentIdentity$Builder newBuilderForType() { return newBuilder(); }
    public static PHPAgentProtobufs$AgentIdentity$Builder newBuilder(PHPAgentProtobufs$AgentIdentity prototype) {
        // Copies the prototype's present fields and unknown fields into a fresh builder; the
        // prototype itself is left as it is.
        return newBuilder().mergeFrom(prototype);
    }
    @Override
    public PHPAgentProtobufs$AgentIdentity$Builder toBuilder() { return newBuilder(this); }

    @Override
    protected PHPAgentProtobufs$AgentIdentity$Builder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        // The given parent is passed to the builder so it can be told of the builder's changes;
        // the null fills the marker parameter of the builder's package-visible constructor.
        PHPAgentProtobufs$AgentIdentity$Builder builder = new PHPAgentProtobufs$AgentIdentity$Builder(parent, null);
        return builder;
    }

    // Accessors used by the parser and builder classes.
    PHPAgentProtobufs$AgentIdentity(CodedInputStream input, ExtensionRegistryLite extensionRegistry,
            PHPAgentProtobufs$1 marker)
            throws InvalidProtocolBufferException {
        // The marker argument is ignored. It only gives this constructor a signature distinct from
        // the private one, so other classes in the package can call it.
        this(input, extensionRegistry);
    }

    static boolean _access$9900() {
        // Returns GeneratedMessage's static alwaysUseFieldBuilders flag.
        return alwaysUseFieldBuilders;
    }

    PHPAgentProtobufs$AgentIdentity(GeneratedMessage.Builder builder, PHPAgentProtobufs$1 marker) {
        this(builder);
    }

    static long _access$10102(PHPAgentProtobufs$AgentIdentity identity, long nodeID_) {
        // Each of these setters writes one private field directly and returns the value it wrote.
        // None of them touches bitField0_, which is assigned on its own through _access$10602.
        identity.nodeID_ = nodeID_;
        return nodeID_;
    }

    static long _access$10202(PHPAgentProtobufs$AgentIdentity identity, long appID_) {
        identity.appID_ = appID_;
        return appID_;
    }

    static long _access$10302(PHPAgentProtobufs$AgentIdentity identity, long tierID_) {
        identity.tierID_ = tierID_;
        return tierID_;
    }

    static Object _access$10402(PHPAgentProtobufs$AgentIdentity identity, Object accountGUID_) {
        identity.accountGUID_ = accountGUID_;
        return accountGUID_;
    }

    static Object _access$10502(PHPAgentProtobufs$AgentIdentity identity, Object controllerGUID_) {
        identity.controllerGUID_ = controllerGUID_;
        return controllerGUID_;
    }

    static int _access$10602(PHPAgentProtobufs$AgentIdentity identity, int bitField0_) {
        identity.bitField0_ = bitField0_;
        return bitField0_;
    }

    static Object _access$10400(PHPAgentProtobufs$AgentIdentity identity) {
        // Returns the stored object as it is, String or ByteString, with no conversion or caching.
        return identity.accountGUID_;
    }

    static Object _access$10500(PHPAgentProtobufs$AgentIdentity identity) {
        return identity.controllerGUID_;
    }

    static {
        // Every presence bit of the default instance is clear and every field holds its default,
        // so isInitialized returns false for it.
        defaultInstance = new PHPAgentProtobufs$AgentIdentity(true);
        defaultInstance.initFields();
    }
}
