/*
 * Holds one required boolean, enabled, as an immutable protobuf message and converts it to and
 * from the protobuf wire format. Every parse call goes through the static PARSER into the stream
 * constructor, which reads field 1 into enabled_, sets bit 1 of bitField0_ to mark it present, and
 * keeps other fields in unknownFields. Serialization writes enabled only when that bit is set,
 * followed by the unknown fields, and caches the byte count in memoizedSerializedSize. The static
 * methods at the end write enabled_ and bitField0_ directly into a given instance.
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

public final class PHPAgentProtobufs$EUMConfig extends GeneratedMessage implements PHPAgentProtobufs$EUMConfigOrBuilder {
    /**
     * Shared empty message built once in the static block; enabled is false and its presence bit
     * is clear, so hasEnabled() returns false for it.
     */
    private static final PHPAgentProtobufs$EUMConfig defaultInstance;
    private final UnknownFieldSet unknownFields;
    /**
     * Shared parser that every parseFrom and parseDelimitedFrom overload below delegates to.
     */
    public static Parser<PHPAgentProtobufs$EUMConfig> PARSER = new PHPAgentProtobufs$EUMConfig$1();
    /**
     * Presence mask; bit value 1 records that enabled was read or set, and hasEnabled, writeTo and
     * getSerializedSize all test it.
     */
    private int bitField0_;
    public static final int ENABLED_FIELD_NUMBER = 1;
    private boolean enabled_;
    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means false, 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Cache for getSerializedSize; -1 means not yet computed, and the first call stores the
     * result.
     */
    private int memoizedSerializedSize = -1;
    private static final long serialVersionUID = 0;

    private PHPAgentProtobufs$EUMConfig(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only for the default instance; fields keep their Java defaults and the unknown field
     * set is empty.
     */
    private PHPAgentProtobufs$EUMConfig(boolean z) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static PHPAgentProtobufs$EUMConfig getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public PHPAgentProtobufs$EUMConfig getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until tag 0 (end of input) or until parseUnknownField reports an end tag; a
     * half-read message is attached to any exception thrown.
     */
    private PHPAgentProtobufs$EUMConfig(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        boolean controlFlag = PHPAgentProtobufs.controlFlag;
        initFields();
        UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            do {
                if (done) {
                    return;
                }
                int readTag = codedInputStream.readTag();
                readField: {
                    switch (readTag) {
                        case 0:
                            done = true;
                            if (controlFlag) {
                                break;
                            }
                            continue;
                        // Tag 8 is field number 1 with wire type 0 (varint), since (1 << 3) | 0 =
                        // 8, which is how enabled is encoded.
                        case 8:
                            break readField;
                        default:
                            break;
                    }
                    // Any other tag is kept in the unknown field set; a false return means the tag
                    // closed a group, so parsing stops.
                    if (parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                        continue;
                    }
                    done = true;
                    if (!controlFlag) {
                        continue;
                    }
                }
                // Marks enabled present before reading it; a repeated tag 8 overwrites the value,
                // so the last occurrence wins.
                this.bitField0_ |= 1;
                this.enabled_ = codedInputStream.readBool();
            } while (!controlFlag);
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly parsed message so callers can recover what was read before the
            // error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e2) {
            // Other I/O failures are rewrapped as InvalidProtocolBufferException carrying the same
            // message text.
            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so an unfinished message also carries the unknown
            // fields read so far.
            this.unknownFields = newBuilder.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PHPAgentProtobufs._access$42100();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PHPAgentProtobufs._access$42200().ensureFieldAccessorsInitialized(PHPAgentProtobufs$EUMConfig.class, PHPAgentProtobufs$EUMConfig$Builder.class);
    }

    public Parser<PHPAgentProtobufs$EUMConfig> getParserForType() {
        return PARSER;
    }

    /**
     * getEnabled returns false both when the field is absent and when it was sent as false, so
     * check this to tell the two apart.
     */
    public boolean hasEnabled() {
        return (this.bitField0_ & 1) == 1;
    }

    @Override
    public boolean getEnabled() {
        return this.enabled_;
    }

    private void initFields() {
        this.enabled_ = false;
    }

    /**
     * Enabled is required: the message counts as initialized only when it is present, and the
     * answer is cached after the first call.
     */
    @Override
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b != -1) {
            return b == 1;
        } else if (!hasEnabled()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Computes and caches the size before any bytes are written.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            codedOutputStream.writeBool(1, this.enabled_);
        }
        getUnknownFields().writeTo(codedOutputStream);
    }

    /**
     * Example: with enabled present, computeBoolSize(1, x) is 2 bytes (one tag byte, one value
     * byte), so an instance with no unknown fields reports 2; with enabled absent only the unknown
     * fields count.
     */
    @Override
    public int getSerializedSize() {
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        if ((this.bitField0_ & 1) == 1) {
            i2 = 0 + CodedOutputStream.computeBoolSize(1, this.enabled_);
        }
        int serializedSize = i2 + getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = serializedSize;
        return serializedSize;
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public static PHPAgentProtobufs$EUMConfig parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString);
    }

    public static PHPAgentProtobufs$EUMConfig parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static PHPAgentProtobufs$EUMConfig parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bArr);
    }

    public static PHPAgentProtobufs$EUMConfig parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bArr, extensionRegistryLite);
    }

    public static PHPAgentProtobufs$EUMConfig parseFrom(InputStream inputStream) throws IOException {
        return PARSER.parseFrom(inputStream);
    }

    public static PHPAgentProtobufs$EUMConfig parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return PARSER.parseFrom(inputStream, extensionRegistryLite);
    }

    public static PHPAgentProtobufs$EUMConfig parseDelimitedFrom(InputStream inputStream) throws IOException {
        return PARSER.parseDelimitedFrom(inputStream);
    }

    public static PHPAgentProtobufs$EUMConfig parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
    }

    public static PHPAgentProtobufs$EUMConfig parseFrom(CodedInputStream codedInputStream) throws IOException {
        return PARSER.parseFrom(codedInputStream);
    }

    public static PHPAgentProtobufs$EUMConfig parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return PARSER.parseFrom(codedInputStream, extensionRegistryLite);
    }

    public static PHPAgentProtobufs$EUMConfig$Builder newBuilder() {
        return PHPAgentProtobufs$EUMConfig$Builder._access$42400();
    }

    @Override
    public PHPAgentProtobufs$EUMConfig$Builder newBuilderForType() {
        return newBuilder();
    }

    public static PHPAgentProtobufs$EUMConfig$Builder newBuilder(PHPAgentProtobufs$EUMConfig pHPAgentProtobufs$EUMConfig) {
        // Starts from a fresh builder and merges the given message into it.
        return newBuilder().mergeFrom(pHPAgentProtobufs$EUMConfig);
    }

    @Override
    public PHPAgentProtobufs$EUMConfig$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected PHPAgentProtobufs$EUMConfig$Builder newBuilderForType(GeneratedMessage.BuilderParent builderParent) {
        return new PHPAgentProtobufs$EUMConfig$Builder(builderParent, null);
    }

    static {
        // Builds the default instance at class load; initFields sets enabled to false while the
        // presence bit stays 0.
        defaultInstance = new PHPAgentProtobufs$EUMConfig(true);
        defaultInstance.initFields();
    }

    /**
     * Package-visible route to the private stream constructor; the third argument is not used.
     */
    PHPAgentProtobufs$EUMConfig(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite, PHPAgentProtobufs$1 pHPAgentProtobufs$1) throws InvalidProtocolBufferException {
        this(codedInputStream, extensionRegistryLite);
    }

    static boolean _access$42600() {
        return alwaysUseFieldBuilders;
    }

    PHPAgentProtobufs$EUMConfig(GeneratedMessage.Builder builder, PHPAgentProtobufs$1 pHPAgentProtobufs$1) {
        this(builder);
    }

    /**
     * Writes enabled_ directly without touching the presence bit and returns the value written;
     * presence is stored separately through _access$42902.
     */
    static boolean _access$42802(PHPAgentProtobufs$EUMConfig config, boolean enabled) {
        config.enabled_ = enabled;
        return enabled;
    }

    /**
     * Replaces the whole presence mask of the given instance and returns the new mask.
     */
    static int _access$42902(PHPAgentProtobufs$EUMConfig config, int bitField0) {
        config.bitField0_ = bitField0;
        return bitField0;
    }
}
