/*
 * Immutable ConfigRequest message with an optional int64 lastVersion (field 1) and an optional
 * embedded NodejsProcessMetrics (field 2); presence is tracked in bitField0_, and unrecognized
 * input is kept in unknownFields. Instances come from the static default instance, from a Builder
 * through buildPartial and the static set*Field helpers, or from the stream constructor reached
 * through PARSER. Serialization writes only the fields whose presence bit is set, followed by the
 * unknown fields. Both the serialized size and the initialization check are computed on first use
 * and cached.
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

public final class PHPAgentProtobufs$ConfigRequest extends GeneratedMessage implements PHPAgentProtobufs$ConfigRequestOrBuilder {
    private static final PHPAgentProtobufs$ConfigRequest defaultInstance;
    private final UnknownFieldSet unknownFields;
    /**
     * Every static parseFrom and parseDelimitedFrom overload goes through this parser, and so does
     * the builder's stream merge.
     */
    public static Parser<PHPAgentProtobufs$ConfigRequest> PARSER = new PHPAgentProtobufs$ConfigRequest$1();
    private int bitField0_;
    public static final int LASTVERSION_FIELD_NUMBER = 1;
    private long lastVersion_;
    public static final int NODEJSPROCESSMETRICS_FIELD_NUMBER = 2;
    private PHPAgentProtobufs$NodejsProcessMetrics nodejsProcessMetrics_;
    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means false, 1 means true.
     */
    private byte memoizedIsInitialized;
    /**
     * Cache for getSerializedSize; -1 means not yet computed.
     */
    private int memoizedSerializedSize;
    private static final long serialVersionUID = 0L;

    private PHPAgentProtobufs$ConfigRequest(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Unknown fields collected by the builder pass into the message; the fields themselves are
        // filled in afterward by Builder.buildPartial.
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only for the default instance; it skips field setup, so the static block calls
     * initFields afterward.
     */
    private PHPAgentProtobufs$ConfigRequest(boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static PHPAgentProtobufs$ConfigRequest getDefaultInstance() {
        return defaultInstance;
    }

    public PHPAgentProtobufs$ConfigRequest getDefaultInstanceForType() {
        return defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    private PHPAgentProtobufs$ConfigRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        boolean agentBootstrap = PHPAgentProtobufs.AgentBootstrap;
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Defaults are set before reading, so any field absent from the input reads as 0 or as the
        // default metrics message.
        this.initFields();
        boolean done = false;
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();

        try {
            do {
                if (done) {
                    return;
                }
                // Each tag packs (field number << 3) | wire type: 1<<3|0 gives 8 for the varint
                // field, and 2<<3|2 gives 18 for the length-delimited message.
                int tag = input.readTag();
                // tag 8 carries lastVersion, tag 18 nodejsProcessMetrics, tag 0 ends the input
                readMetrics: {
                    readLastVersion: {
                        switch(tag) {
                        case 0:
                            done = true;
                            if (agentBootstrap) {
                                break;
                            }
                            continue;
                        case 8:
                            break readLastVersion;
                        case 18:
                            break readMetrics;
                        default:
                            break;
                        }
                        // Any other tag is stored in unknownFieldsBuilder; a false return means
                        // the tag ends a group, which also stops the loop.
                        if (this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                            continue;
                        }
                        done = true;
                        if (!agentBootstrap) {
                            continue;
                        }
                    }
                    this.bitField0_ |= 1;
                    this.lastVersion_ = input.readInt64();
                    if (!agentBootstrap) {
                        continue;
                    }
                }
                PHPAgentProtobufs$NodejsProcessMetrics$Builder metricsBuilder = null;
                // If field 2 already occurred earlier in the input, the new occurrence is merged
                // into the previous value instead of replacing it, so two partial chunks combine
                // into one message.
                if ((this.bitField0_ & 2) == 2) {
                    metricsBuilder = this.nodejsProcessMetrics_.toBuilder();
                }

                this.nodejsProcessMetrics_ = input.readMessage(PHPAgentProtobufs$NodejsProcessMetrics.PARSER, extensionRegistry);
                if (metricsBuilder != null) {
                    metricsBuilder.mergeFrom(this.nodejsProcessMetrics_);
                    this.nodejsProcessMetrics_ = metricsBuilder.buildPartial();
                }

                this.bitField0_ |= 2;
            } while (!agentBootstrap);
        } catch (InvalidProtocolBufferException e) {
            // Attaching this partially filled message lets callers such as the builder's stream
            // merge keep whatever was parsed before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are rethrown as InvalidProtocolBufferException, carrying the same
            // message text and the unfinished message.
            throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
        } finally {
            // This runs on success and on failure, so the message has its unknown fields set even
            // when it is the unfinished message attached to an exception.
            this.unknownFields = unknownFieldsBuilder.build();
            this.makeExtensionsImmutable();
        }

    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PHPAgentProtobufs.internalGetConfigRequestDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PHPAgentProtobufs.internalGetConfigRequestFieldAccessorTable().ensureFieldAccessorsInitialized(PHPAgentProtobufs$ConfigRequest.class, PHPAgentProtobufs$ConfigRequest$Builder.class);
    }

    public Parser<PHPAgentProtobufs$ConfigRequest> getParserForType() {
        return PARSER;
    }

    public boolean hasLastVersion() {
        return (this.bitField0_ & 1) == 1;
    }

    public long getLastVersion() {
        return this.lastVersion_;
    }

    public boolean hasNodejsProcessMetrics() {
        return (this.bitField0_ & 2) == 2;
    }

    public PHPAgentProtobufs$NodejsProcessMetrics getNodejsProcessMetrics() {
        return this.nodejsProcessMetrics_;
    }

    public PHPAgentProtobufs$NodejsProcessMetricsOrBuilder getNodejsProcessMetricsOrBuilder() {
        return this.nodejsProcessMetrics_;
    }

    /**
     * Field defaults are 0 for lastVersion and the shared default metrics instance, so the metrics
     * getter does not return null for an unset field.
     */
    private void initFields() {
        this.lastVersion_ = 0L;
        this.nodejsProcessMetrics_ = PHPAgentProtobufs$NodejsProcessMetrics.getDefaultInstance();
    }

    public final boolean isInitialized() {
        // The result is memoized, and only a nested message that is present but uninitialized
        // makes it false; this check examines nothing else.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        } else if (this.hasNodejsProcessMetrics() && !this.getNodejsProcessMetrics().isInitialized()) {
            this.memoizedIsInitialized = (byte)0;
            return false;
        } else {
            this.memoizedIsInitialized = (byte)1;
            return true;
        }
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Called for its side effect of caching the serialized size before any bytes are written.
        this.getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            output.writeInt64(1, this.lastVersion_);
        }

        if ((this.bitField0_ & 2) == 2) {
            output.writeMessage(2, this.nodejsProcessMetrics_);
        }

        this.getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                // Example: lastVersion 5 costs 2 bytes, one for tag 8 and one varint byte; a
                // negative value takes a 10-byte varint, so it costs 11 bytes.
                size += CodedOutputStream.computeInt64Size(1, this.lastVersion_);
            }

            if ((this.bitField0_ & 2) == 2) {
                // computeMessageSize counts the tag and the length prefix as well as the nested
                // message's own size.
                size += CodedOutputStream.computeMessageSize(2, this.nodejsProcessMetrics_);
            }

            size += this.getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }
    }

    /**
     * Java serialization is delegated to GeneratedMessage's replacement object instead of writing
     * these fields directly.
     */
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public static PHPAgentProtobufs$ConfigRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$ConfigRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PHPAgentProtobufs$ConfigRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$ConfigRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PHPAgentProtobufs$ConfigRequest parseFrom(InputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static PHPAgentProtobufs$ConfigRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Expects a varint length prefix before the message bytes, so several messages can be read one
     * after another from the same stream.
     */
    public static PHPAgentProtobufs$ConfigRequest parseDelimitedFrom(InputStream input) throws IOException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static PHPAgentProtobufs$ConfigRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$ConfigRequest parseFrom(CodedInputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static PHPAgentProtobufs$ConfigRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$ConfigRequest$Builder newBuilder() {
        return PHPAgentProtobufs$ConfigRequest$Builder.createBuilder();
    }

    public PHPAgentProtobufs$ConfigRequest$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Starts from an empty builder and merges prototype into it; toBuilder uses this to copy the
     * current message.
     */
    public static PHPAgentProtobufs$ConfigRequest$Builder newBuilder(PHPAgentProtobufs$ConfigRequest prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public PHPAgentProtobufs$ConfigRequest$Builder toBuilder() {
        return newBuilder(this);
    }

    /**
     * The parent receives change notifications from the new builder; this is used when the message
     * is edited as a nested field of another builder.
     */
    protected PHPAgentProtobufs$ConfigRequest$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        PHPAgentProtobufs$ConfigRequest$Builder builder = new PHPAgentProtobufs$ConfigRequest$Builder(parent, null);
        return builder;
    }

    PHPAgentProtobufs$ConfigRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry, PHPAgentProtobufs$1 ignored) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    /**
     * Exposes GeneratedMessage's protected alwaysUseFieldBuilders flag to the builder's
     * initialization path.
     */
    static boolean isAlwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    PHPAgentProtobufs$ConfigRequest(GeneratedMessage.Builder builder, PHPAgentProtobufs$1 ignored) {
        this(builder);
    }

    /**
     * These package-level setters let Builder.buildPartial write the private fields of a freshly
     * created message; each returns the value it stored.
     */
    static long setLastVersionField(PHPAgentProtobufs$ConfigRequest request, long lastVersion) {
        request.lastVersion_ = lastVersion;
        return lastVersion;
    }

    static PHPAgentProtobufs$NodejsProcessMetrics setNodejsProcessMetricsField(PHPAgentProtobufs$ConfigRequest request, PHPAgentProtobufs$NodejsProcessMetrics nodejsProcessMetrics) {
        request.nodejsProcessMetrics_ = nodejsProcessMetrics;
        return nodejsProcessMetrics;
    }

    static int setBitField(PHPAgentProtobufs$ConfigRequest request, int bitField) {
        request.bitField0_ = bitField;
        return bitField;
    }

    static {
        // The default instance has no presence bits and empty unknown fields, so each has method
        // on it returns false.
        defaultInstance = new PHPAgentProtobufs$ConfigRequest(true);
        defaultInstance.initFields();
    }
}
