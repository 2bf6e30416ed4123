/*
 * Immutable SnapshotInfo message with an enum trigger as field 1 and a nested Snapshot as field 2,
 * plus any unrecognised wire fields, which are kept for re-serialisation. Instances come from
 * three constructors: one reads the wire format, one takes a builder, and a no-init one creates
 * the shared default instance. Presence is read from bitField0 as in the builder. isInitialized
 * and getSerializedSize cache their first answer in memo fields, which assumes the fields do not
 * change once the message is handed out. The static parse methods all delegate to PARSER, and
 * newBuilder and toBuilder hand off to the Builder class.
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

public final class PHPAgentProtobufs$SnapshotInfo extends GeneratedMessage implements PHPAgentProtobufs$SnapshotInfoOrBuilder {
    /**
     * Shared empty message returned by getDefaultInstance; every presence bit is clear, and
     * Builder.mergeFrom recognises it by identity.
     */
    private static final PHPAgentProtobufs$SnapshotInfo defaultInstance;
    /**
     * Wire fields this message does not define, plus trigger numbers with no matching enum
     * constant; writeTo emits them again.
     */
    private final UnknownFieldSet unknownFields;
    public static Parser<PHPAgentProtobufs$SnapshotInfo> PARSER = new PHPAgentProtobufs$SnapshotInfo$1();
    int bitField0;
    public static final int TRIGGER_FIELD_NUMBER = 1;
    PHPAgentProtobufs$SnapshotInfo$Trigger trigger;
    public static final int SNAPSHOT_FIELD_NUMBER = 2;
    PHPAgentProtobufs$Snapshot snapshot;
    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Cache for getSerializedSize; -1 means not yet computed.
     */
    private int memoizedSerializedSize = -1;
    private static final long serialVersionUID = 0L;

    /**
     * Starts from the initFields defaults, so fields absent from the input keep their default
     * values with presence bits clear, then reads tags until readTag returns 0 at end of input.
     */
    private PHPAgentProtobufs$SnapshotInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        super();
        boolean agentBootstrap = PHPAgentProtobufs.AgentBootstrap;
        this.initFields();
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

        try {
            boolean done = false;

            do {
                if (done) {
                    return;
                }
                int tag = input.readTag();
                // tag 8 carries the trigger, tag 18 the snapshot; other tags are kept as unknown fields
                readSnapshot: {
                    readTrigger: {
                        switch (tag) {
                        case 0:
                            done = true;
                            if (agentBootstrap) {
                                break;
                            }
                            continue;
                        case 8:
                            break readTrigger;
                        case 18:
                            break readSnapshot;
                        default:
                            break;
                        }

                        // Unrecognised tags are stored in unknownFields; a false return, such as
                        // for an end-group tag, ends the loop.
                        if (this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            continue;
                        }

                        done = true;
                        if (!agentBootstrap) {
                            continue;
                        }
                    }

                    int rawValue = input.readEnum();
                    PHPAgentProtobufs$SnapshotInfo$Trigger value = PHPAgentProtobufs$SnapshotInfo$Trigger.valueOf(rawValue);
                    // A number with no enum constant is not dropped: it is saved as varint field 1
                    // among the unknown fields and the trigger stays unset, so re-serialising
                    // keeps the original number.
                    if (value == null) {
                        unknownFields.mergeVarintField(1, rawValue);
                        if (!agentBootstrap) {
                            continue;
                        }
                    }

                    this.bitField0 |= 1;
                    this.trigger = value;
                    if (!agentBootstrap) {
                        continue;
                    }
                }

                PHPAgentProtobufs$Snapshot$Builder subBuilder = null;
                // A second occurrence of field 2 is merged into the snapshot already read instead
                // of replacing it. Two snapshot records on the wire therefore yield one snapshot
                // holding fields from both, with later scalar values winning.
                if ((this.bitField0 & 2) == 2) {
                    subBuilder = this.snapshot.toBuilder();
                }

                this.snapshot = input.readMessage(PHPAgentProtobufs$Snapshot.PARSER,
                        extensionRegistry);
                if (subBuilder != null) {
                    subBuilder.mergeFrom(this.snapshot);
                    this.snapshot = subBuilder.buildPartial();
                }

                this.bitField0 |= 2;
            } while (!agentBootstrap);
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception so that
            // Builder.mergeFrom(CodedInputStream) can still merge what was read.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are rewrapped as InvalidProtocolBufferException with the same
            // message text and the partial result attached.
            throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so even an unfinished message gets its unknown
            // fields; unknownFields is final and must be assigned on every path.
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }

    private PHPAgentProtobufs$SnapshotInfo(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Only unknown fields come from the builder; bitField0, trigger and snapshot are assigned
        // afterwards by Builder.buildPartial.
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Leaves trigger and snapshot null and bitField0 at 0 until the static initializer calls
     * initFields.
     */
    private PHPAgentProtobufs$SnapshotInfo(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static PHPAgentProtobufs$SnapshotInfo getDefaultInstance() {
        return defaultInstance;
    }

    public PHPAgentProtobufs$SnapshotInfo getDefaultInstanceForType() {
        return defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PHPAgentProtobufs.getSnapshotInfoDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PHPAgentProtobufs.getSnapshotInfoFieldAccessorTable()
                .ensureFieldAccessorsInitialized(PHPAgentProtobufs$SnapshotInfo.class,
                        PHPAgentProtobufs$SnapshotInfo$Builder.class);
    }

    public Parser<PHPAgentProtobufs$SnapshotInfo> getParserForType() {
        return PARSER;
    }

    public boolean hasTrigger() {
        return (this.bitField0 & 1) == 1;
    }

    public PHPAgentProtobufs$SnapshotInfo$Trigger getTrigger() {
        return this.trigger;
    }

    public boolean hasSnapshot() {
        return (this.bitField0 & 2) == 2;
    }

    public PHPAgentProtobufs$Snapshot getSnapshot() {
        return this.snapshot;
    }

    public PHPAgentProtobufs$SnapshotOrBuilder getSnapshotOrBuilder() {
        return this.snapshot;
    }

    private void initFields() {
        this.trigger = PHPAgentProtobufs$SnapshotInfo$Trigger.REQUIRED;
        this.snapshot = PHPAgentProtobufs$Snapshot.getDefaultInstance();
    }

    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        } else if (!this.hasTrigger()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else if (!this.hasSnapshot()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else if (!this.getSnapshot().isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Called first so that sizes, including the length prefix of the nested snapshot, are
        // computed and cached before any bytes are written.
        this.getSerializedSize();
        if ((this.bitField0 & 1) == 1) {
            output.writeEnum(1, this.trigger.getNumber());
        }

        if ((this.bitField0 & 2) == 2) {
            output.writeMessage(2, this.snapshot);
        }

        // Unknown fields, including unrecognised trigger numbers, are written after the known
        // fields.
        this.getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if ((this.bitField0 & 1) == 1) {
                // The size is a tag byte plus a varint of the enum number, so a number below 128
                // costs 2 bytes.
                size += CodedOutputStream.computeEnumSize(1, this.trigger.getNumber());
            }

            if ((this.bitField0 & 2) == 2) {
                // The size is a tag, a length varint and the body; a 10-byte snapshot costs 1 + 1
                // + 10 = 12 bytes.
                size += CodedOutputStream.computeMessageSize(2, this.snapshot);
            }

            size += this.getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }
    }

    /**
     * Java serialization goes through the replacement object supplied by GeneratedMessage rather
     * than writing these fields directly.
     */
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public static PHPAgentProtobufs$SnapshotInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$SnapshotInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PHPAgentProtobufs$SnapshotInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$SnapshotInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PHPAgentProtobufs$SnapshotInfo parseFrom(InputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static PHPAgentProtobufs$SnapshotInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$SnapshotInfo parseDelimitedFrom(InputStream input) throws IOException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static PHPAgentProtobufs$SnapshotInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$SnapshotInfo parseFrom(CodedInputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static PHPAgentProtobufs$SnapshotInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$SnapshotInfo$Builder newBuilder() {
        return PHPAgentProtobufs$SnapshotInfo$Builder.create();
    }

    public PHPAgentProtobufs$SnapshotInfo$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Starts from an empty builder and merges the prototype, so only its present fields and its
     * unknown fields are carried over.
     */
    public static PHPAgentProtobufs$SnapshotInfo$Builder newBuilder(PHPAgentProtobufs$SnapshotInfo prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public PHPAgentProtobufs$SnapshotInfo$Builder toBuilder() {
        return newBuilder(this);
    }

    /**
     * Creates a builder tied to a parent builder, for use when this message is edited as a nested
     * field.
     */
    protected PHPAgentProtobufs$SnapshotInfo$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        PHPAgentProtobufs$SnapshotInfo$Builder builder = new PHPAgentProtobufs$SnapshotInfo$Builder(parent, null);
        return builder;
    }

    /**
     * Package-level overload whose extra argument is ignored; it only forwards to the private
     * parsing constructor.
     */
    PHPAgentProtobufs$SnapshotInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry, PHPAgentProtobufs$1 ignored)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    // Lets the builder read the protected flag inherited from GeneratedMessage.
    static boolean useFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    PHPAgentProtobufs$SnapshotInfo(GeneratedMessage.Builder builder, PHPAgentProtobufs$1 ignored) {
        this(builder);
    }

    static {
        // Built without parsing and then given defaults, with bitField0 left at 0 so neither field
        // counts as present.
        defaultInstance = new PHPAgentProtobufs$SnapshotInfo(true);
        defaultInstance.initFields();
    }
}
