/*
 * Holds an immutable protobuf message with two repeated fields: a list of
 * Instrumentation$InformationPoint messages (field 1) and a list of uint32 IDs (field 2), plus any
 * unknown fields. Bytes come in through the static parseFrom and parseDelimitedFrom methods. These
 * forward to PARSER, and parsing ends in the private stream constructor, which fills the lists and
 * then makes them read-only. Sizes and the initialization check are memoized per instance. The
 * static _access methods give package code direct get and set access to both list fields. Each
 * loop in parsing, sizing and writing reads the shared PHPAgentProtobufs.breakAfterOnce flag and
 * stops after one pass when it is set.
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

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PHPAgentProtobufs$InformationPointConfig extends GeneratedMessage
        implements PHPAgentProtobufs$InformationPointConfigOrBuilder {
    /**
     * Copies only the builder's unknown fields; both list fields stay null until they are set
     * through _access$81402 and _access$81502.
     */
    private PHPAgentProtobufs$InformationPointConfig(
            GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only by the static block to make the default instance; the flag is not read, and the
     * lists are filled by the initFields call there.
     */
    private PHPAgentProtobufs$InformationPointConfig(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Shared empty message with both lists empty and no unknown fields, returned by
     * getDefaultInstance and getDefaultInstanceForType.
     */
    private static final PHPAgentProtobufs$InformationPointConfig defaultInstance;

    public static PHPAgentProtobufs$InformationPointConfig getDefaultInstance() {
        return defaultInstance;
    }

    public PHPAgentProtobufs$InformationPointConfig getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    private PHPAgentProtobufs$InformationPointConfig(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // The flag is read once here and then governs the outer loop, every case and the packed-ID
        // loop for the rest of this parse.
        boolean BREAK_AFTER_ONCE = PHPAgentProtobufs.breakAfterOnce;
        // Starts both lists as shared empty lists, so a message with neither field still has
        // non-null lists.
        initFields();
        // Bit 0x1 records that infoPoints_ has been replaced by a mutable ArrayList, and bit 0x2
        // does the same for infoPointIDs_. Without these bits, adds would go to the immutable
        // empty lists and throw.
        int mutable_bitField0_ = 0;
        // Collects fields with unrecognised tags so that writeTo can emit them again.
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                // When the shared flag is set, each case falls through into the next
                // and the loop stops after a single pass.
                switch (tag) {
                    // readTag returns 0 at the end of input, which ends the loop.
                    case 0:
                        done = true;
                        if (!BREAK_AFTER_ONCE) break;
                    // parseUnknownField stores the field and returns true; it returns false for an
                    // end-group tag, which also ends this message.
                    default: {
                        if (parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            break;
                        }
                        done = true;
                        if (!BREAK_AFTER_ONCE) break;
                    }
                    // Tag 10 is field 1 with wire type 2 (1<<3 | 2): a length-prefixed nested
                    // InformationPoint, appended in stream order.
                    case 10: {
                        if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                            infoPoints_ = new ArrayList<Instrumentation$InformationPoint>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        infoPoints_.add(input.readMessage(Instrumentation$InformationPoint.PARSER, extensionRegistry));
                        if (!BREAK_AFTER_ONCE) break;
                    }
                    // Tag 16 is field 2 as a single varint (2<<3 | 0). readUInt32 returns an int,
                    // so IDs above 2147483647 are stored as negative Integers.
                    case 16: {
                        if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                            infoPointIDs_ = new ArrayList<Integer>();
                            mutable_bitField0_ |= 0x00000002;
                        }
                        infoPointIDs_.add(input.readUInt32());
                        if (!BREAK_AFTER_ONCE) break;
                    }
                    // Tag 18 is field 2 in packed form (2<<3 | 2): one length, then back-to-back
                    // varints. For the bytes 18 03 05 AC 02, the length is 3 and the IDs read are
                    // 5 and 300. Packed and single entries append to the same list.
                    case 18: {
                        int length = input.readRawVarint32();
                        // pushLimit bounds reads to the packed payload and returns the outer
                        // limit, which popLimit restores afterwards.
                        int limit = input.pushLimit(length);
                        // A zero-length payload leaves the list as it was.
                        if (!((mutable_bitField0_ & 0x00000002) == 0x00000002) && input.getBytesUntilLimit() > 0) {
                            infoPointIDs_ = new ArrayList<Integer>();
                            mutable_bitField0_ |= 0x00000002;
                        }
                        while (input.getBytesUntilLimit() > 0) {
                            infoPointIDs_.add(input.readUInt32());
                            if (BREAK_AFTER_ONCE) break;
                        }
                        input.popLimit(limit);
                        break;
                    }
                }
                if (BREAK_AFTER_ONCE) break;
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly built message to the exception so that callers can see what was
            // read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // The finally block also runs on failure, so a partial message still ends with
            // read-only lists; lists that were never replaced keep the empty ones from initFields.
            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                infoPoints_ = Collections.unmodifiableList(infoPoints_);
            }
            if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                infoPointIDs_ = Collections.unmodifiableList(infoPointIDs_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return PHPAgentProtobufs._access$80700();
    }

    protected GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // ensureFieldAccessorsInitialized binds the reflection accessors to this class and its
        // builder class.
        return PHPAgentProtobufs._access$80800()
                .ensureFieldAccessorsInitialized(
                        PHPAgentProtobufs$InformationPointConfig.class, PHPAgentProtobufs$InformationPointConfig$Builder.class);
    }

    /**
     * Every parseFrom and parseDelimitedFrom overload below routes through this parser instance.
     */
    public static Parser<PHPAgentProtobufs$InformationPointConfig> PARSER =
            new PHPAgentProtobufs$InformationPointConfig$1();

    @Override
    public Parser<PHPAgentProtobufs$InformationPointConfig> getParserForType() {
        return PARSER;
    }

    public static final int INFOPOINTS_FIELD_NUMBER = 1;
    /**
     * After parsing, this list is read-only, and the getters below return it directly rather than
     * a copy.
     */
    private List<Instrumentation$InformationPoint> infoPoints_;
    /**
     * <code>repeated InformationPoint infoPoints = 1;</code>
     */
    public List<Instrumentation$InformationPoint> getInfoPointsList() {
        return infoPoints_;
    }

    /**
     * <code>repeated InformationPoint infoPoints = 1;</code>
     */
    public List<? extends Instrumentation$InformationPointOrBuilder>
    getInfoPointsOrBuilderList() {
        return infoPoints_;
    }

    /**
     * <code>repeated InformationPoint infoPoints = 1;</code>
     */
    public int getInfoPointsCount() {
        return infoPoints_.size();
    }

    /**
     * <code>repeated InformationPoint infoPoints = 1;</code>
     */
    public Instrumentation$InformationPoint getInfoPoints(int index) {
        // Throws IndexOutOfBoundsException for any index outside 0 to getInfoPointsCount() - 1.
        return infoPoints_.get(index);
    }

    /**
     * <code>repeated InformationPoint infoPoints = 1;</code>
     */
    public Instrumentation$InformationPointOrBuilder getInfoPointsOrBuilder(
            int index) {
        return infoPoints_.get(index);
    }

    public static final int INFOPOINTIDS_FIELD_NUMBER = 2;
    private List<Integer> infoPointIDs_;
    /**
     * <code>repeated uint32 infoPointIDs = 2;</code>
     */
    public List<Integer>
    getInfoPointIDsList() {
        return infoPointIDs_;
    }

    /**
     * <code>repeated uint32 infoPointIDs = 2;</code>
     */
    public int getInfoPointIDsCount() {
        return infoPointIDs_.size();
    }

    /**
     * <code>repeated uint32 infoPointIDs = 2;</code>
     */
    public int getInfoPointIDs(int index) {
        // Unboxes the stored Integer, so uint32 values above 2147483647 come back negative.
        return infoPointIDs_.get(index);
    }

    private void initFields() {
        infoPoints_ = Collections.emptyList();
        infoPointIDs_ = Collections.emptyList();
    }

    /**
     * -1 means not yet computed, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized = -1;

    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // The message counts as initialized only if every nested InformationPoint is; the IDs have
        // nothing to check. With no infoPoints, the result is true.
        for (int i = 0; i < getInfoPointsCount(); i++) {
            if (!getInfoPoints(i).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        boolean BREAK_AFTER_ONCE = PHPAgentProtobufs.breakAfterOnce;
        // Computes and memoizes sizes before any bytes are written.
        getSerializedSize();
        for (int i = 0; i < infoPoints_.size(); i++) {
            // writeMessage emits tag 10, the nested size, then the nested bytes.
            output.writeMessage(1, infoPoints_.get(i));
            if (BREAK_AFTER_ONCE) break;
        }
        for (int i = 0; i < infoPointIDs_.size(); i++) {
            // IDs are written unpacked, one tag 16 per value, although the parser also accepts the
            // packed form.
            output.writeUInt32(2, infoPointIDs_.get(i));
            if (BREAK_AFTER_ONCE) break;
        }
        // Unknown fields kept from parsing are written last.
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    public int getSerializedSize() {
        boolean BREAK_AFTER_ONCE = PHPAgentProtobufs.breakAfterOnce;
        int size = memoizedSerializedSize;
        // The message is immutable, so a size computed once stays valid.
        if (size != -1) return size;

        size = 0;
        for (int i = 0; i < infoPoints_.size(); i++) {
            // computeMessageSize counts the tag, the length prefix and the nested bytes.
            size += CodedOutputStream
                    .computeMessageSize(1, infoPoints_.get(i));
            if (BREAK_AFTER_ONCE) break;
        }
        {
            int dataSize = 0;
            for (int i = 0; i < infoPointIDs_.size(); i++) {
                dataSize += CodedOutputStream
                        .computeUInt32SizeNoTag(infoPointIDs_.get(i));
                if (BREAK_AFTER_ONCE) break;
            }
            size += dataSize;
            // Adds one tag byte per ID, since tag 16 fits in one byte. For IDs 5 and 300, the
            // varints take 1 and 2 bytes, so dataSize is 3, plus 2 tag bytes gives 5.
            size += 1 * getInfoPointIDsList().size();
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    @Override
    protected Object writeReplace()
            throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static PHPAgentProtobufs$InformationPointConfig parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        // Each parseFrom overload forwards to PARSER with the same input and an optional extension
        // registry.
        return PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$InformationPointConfig parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PHPAgentProtobufs$InformationPointConfig parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$InformationPointConfig parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PHPAgentProtobufs$InformationPointConfig parseFrom(InputStream input)
            throws java.io.IOException {
        return PARSER.parseFrom(input);
    }

    public static PHPAgentProtobufs$InformationPointConfig parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$InformationPointConfig parseDelimitedFrom(InputStream input)
            throws java.io.IOException {
        // Reads a varint length prefix first, then exactly that many bytes as one message.
        return PARSER.parseDelimitedFrom(input);
    }

    public static PHPAgentProtobufs$InformationPointConfig parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$InformationPointConfig parseFrom(
            CodedInputStream input)
            throws java.io.IOException {
        return PARSER.parseFrom(input);
    }

    public static PHPAgentProtobufs$InformationPointConfig parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$InformationPointConfig$Builder newBuilder() {
        // Returns a new empty builder.
        return PHPAgentProtobufs$InformationPointConfig$Builder._access$81000();
    }

    public PHPAgentProtobufs$InformationPointConfig$Builder newBuilderForType() {
        return newBuilder();
    }

    public static PHPAgentProtobufs$InformationPointConfig$Builder newBuilder(PHPAgentProtobufs$InformationPointConfig prototype) {
        // Starts from an empty builder and merges the prototype's fields into it.
        return newBuilder().mergeFrom(prototype);
    }

    public PHPAgentProtobufs$InformationPointConfig$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected PHPAgentProtobufs$InformationPointConfig$Builder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        // Creates a builder tied to the given parent; the null fills the marker parameter.
        PHPAgentProtobufs$InformationPointConfig$Builder builder = new PHPAgentProtobufs$InformationPointConfig$Builder(parent, null);
        return builder;
    }

    static {
        defaultInstance = new PHPAgentProtobufs$InformationPointConfig(true);
        // Fills the lists with empty lists, because the constructor used above does not.
        defaultInstance.initFields();
    }

    // Entry points used by the parser and builder classes.
    PHPAgentProtobufs$InformationPointConfig(CodedInputStream input, ExtensionRegistryLite extensionRegistry,
            PHPAgentProtobufs$1 marker) throws InvalidProtocolBufferException {
        // The marker is not read; it only selects this overload.
        this(input, extensionRegistry);
    }

    static boolean _access$81200() {
        // Returns the alwaysUseFieldBuilders flag inherited from GeneratedMessage.
        return alwaysUseFieldBuilders;
    }

    PHPAgentProtobufs$InformationPointConfig(GeneratedMessage.Builder builder, PHPAgentProtobufs$1 marker) {
        this(builder);
    }

    static List _access$81402(PHPAgentProtobufs$InformationPointConfig config, List infoPoints_) {
        // Replaces the list field directly and returns it, with no copy and no change to its
        // mutability.
        config.infoPoints_ = infoPoints_;
        return infoPoints_;
    }

    static List _access$81502(PHPAgentProtobufs$InformationPointConfig config, List infoPointIDs_) {
        config.infoPointIDs_ = infoPointIDs_;
        return infoPointIDs_;
    }

    /**
     * Returns the raw list field, which may be null on a builder-made message whose list has not
     * been set yet.
     */
    static List _access$81400(PHPAgentProtobufs$InformationPointConfig config) {
        return config.infoPoints_;
    }

    static boolean _access$81600() {
        return alwaysUseFieldBuilders;
    }

    static List _access$81500(PHPAgentProtobufs$InformationPointConfig config) {
        return config.infoPointIDs_;
    }
}
