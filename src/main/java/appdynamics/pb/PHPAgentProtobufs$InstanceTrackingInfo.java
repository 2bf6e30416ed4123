/*
 * An immutable protocol buffers message whose one field is a repeated list of
 * PHPAgentProtobufs$InstanceInfo records under field number 1, kept alongside any unknown fields.
 * An instance comes from a builder, from the stream-parsing constructor, or from the shared
 * default instance, whose list is empty. The parse loop reads tags until end of input or an
 * end-group tag. It collects each field-1 record into a list that is made read-only when parsing
 * finishes. isInitialized and getSerializedSize cache their results in fields, which holds only
 * because the list is not changed after construction.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PHPAgentProtobufs$InstanceTrackingInfo extends
        GeneratedMessage implements PHPAgentProtobufs$InstanceTrackingInfoOrBuilder {
    // Use PHPAgentProtobufs$InstanceTrackingInfo.newBuilder() to construct.
    private PHPAgentProtobufs$InstanceTrackingInfo(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // The unknown fields come from the builder, so fields this class does not know survive a
        // rebuild and a re-serialization.
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Only the static block calls this constructor, to make the default instance; that block then
     * runs initFields.
     */
    private PHPAgentProtobufs$InstanceTrackingInfo(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    private static final PHPAgentProtobufs$InstanceTrackingInfo defaultInstance;
    public static PHPAgentProtobufs$InstanceTrackingInfo getDefaultInstance() {
        return defaultInstance;
    }

    public PHPAgentProtobufs$InstanceTrackingInfo getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    private PHPAgentProtobufs$InstanceTrackingInfo(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // initFields runs first, so a stream with no field-1 tag leaves instances_ as the shared
        // empty list rather than null.
        initFields();
        // Bit 0x1 records whether a private ArrayList has been allocated; the first field-1 tag
        // swaps out the shared empty list so it is never appended to.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // parseUnknownField keeps any other tag in unknownFields and returns false
                        // only on an end-group tag, which ends this message.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2, a length-delimited record: (1 << 3) | 2
                    // = 10.
                    case 10: {
                        if ((mutable_bitField0_ & 0x00000001) != 0x00000001) {
                            instances_ = new ArrayList<PHPAgentProtobufs$InstanceInfo>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        instances_.add(input.readMessage(PHPAgentProtobufs$InstanceInfo.PARSER, extensionRegistry));
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching the half-built message lets a caller such as a builder's mergeFrom keep
            // the records read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // This runs on success and on failure, so the list is always sealed read-only and the
            // unknown fields are always built.
            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                instances_ = Collections.unmodifiableList(instances_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
        return PHPAgentProtobufs._access$85700();
    }

    protected GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return PHPAgentProtobufs._access$85800()
                .ensureFieldAccessorsInitialized(
                        PHPAgentProtobufs$InstanceTrackingInfo.class, PHPAgentProtobufs$InstanceTrackingInfo$Builder.class);
    }

    public static Parser<PHPAgentProtobufs$InstanceTrackingInfo> PARSER =
            new PHPAgentProtobufs$InstanceTrackingInfo$1();

    @Override
    public Parser<PHPAgentProtobufs$InstanceTrackingInfo> getParserForType() {
        return PARSER;
    }

    public static final int INSTANCES_FIELD_NUMBER = 1;
    private List<PHPAgentProtobufs$InstanceInfo> instances_;
    /**
     * The internal list is returned as is, with no copy.
     */
    public List<PHPAgentProtobufs$InstanceInfo> getInstancesList() {
        return instances_;
    }
    public List<? extends PHPAgentProtobufs$InstanceInfoOrBuilder>
    getInstancesOrBuilderList() {
        return instances_;
    }
    public int getInstancesCount() {
        return instances_.size();
    }
    public PHPAgentProtobufs$InstanceInfo getInstances(int index) {
        // An index outside 0..getInstancesCount()-1 throws IndexOutOfBoundsException from
        // List.get.
        return instances_.get(index);
    }
    public PHPAgentProtobufs$InstanceInfoOrBuilder getInstancesOrBuilder(
            int index) {
        return instances_.get(index);
    }

    private void initFields() {
        instances_ = Collections.emptyList();
    }
    /**
     * -1 means not yet computed, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // This message has no required fields of its own, so it is uninitialized only when some
        // nested InstanceInfo is; the first failing element ends the check.
        for (int i = 0; i < getInstancesCount(); i++) {
            if (!getInstances(i).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
        // The call fills the memoized size before any writing starts.
        getSerializedSize();
        for (int i = 0; i < instances_.size(); i++) {
            output.writeMessage(1, instances_.get(i));
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        for (int i = 0; i < instances_.size(); i++) {
            // Each element costs its tag, a varint length and its body; a 5-byte InstanceInfo adds
            // 1 + 1 + 5 = 7 bytes.
            size += CodedOutputStream
                    .computeMessageSize(1, instances_.get(i));
        }
        // Unknown fields are counted too, because writeTo writes them after the list.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
            throws ObjectStreamException {
        // Java serialization is handed to GeneratedMessage's replacement object.
        return super.writeReplace();
    }

    public static PHPAgentProtobufs$InstanceTrackingInfo parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static PHPAgentProtobufs$InstanceTrackingInfo parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PHPAgentProtobufs$InstanceTrackingInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static PHPAgentProtobufs$InstanceTrackingInfo parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PHPAgentProtobufs$InstanceTrackingInfo parseFrom(InputStream input)
            throws IOException {
        return PARSER.parseFrom(input);
    }
    public static PHPAgentProtobufs$InstanceTrackingInfo parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * The delimited forms expect a varint byte count before the message bytes, which lets several
     * messages share one stream.
     */
    public static PHPAgentProtobufs$InstanceTrackingInfo parseDelimitedFrom(InputStream input)
            throws IOException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static PHPAgentProtobufs$InstanceTrackingInfo parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static PHPAgentProtobufs$InstanceTrackingInfo parseFrom(
            CodedInputStream input)
            throws IOException {
        return PARSER.parseFrom(input);
    }
    public static PHPAgentProtobufs$InstanceTrackingInfo parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$InstanceTrackingInfo$Builder newBuilder() { return PHPAgentProtobufs$InstanceTrackingInfo$Builder._access$86000(); }
    public PHPAgentProtobufs$InstanceTrackingInfo$Builder newBuilderForType() { return newBuilder(); }
    public static PHPAgentProtobufs$InstanceTrackingInfo$Builder newBuilder(PHPAgentProtobufs$InstanceTrackingInfo prototype) {
        // The new builder starts empty and then takes the prototype's records through mergeFrom.
        return newBuilder().mergeFrom(prototype);
    }
    public PHPAgentProtobufs$InstanceTrackingInfo$Builder toBuilder() { return newBuilder(this); }

    @Override
    protected PHPAgentProtobufs$InstanceTrackingInfo$Builder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        // A builder with a parent reports its changes to that parent's builder.
        PHPAgentProtobufs$InstanceTrackingInfo$Builder builder = new PHPAgentProtobufs$InstanceTrackingInfo$Builder(parent, null);
        return builder;
    }

    PHPAgentProtobufs$InstanceTrackingInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry,
            PHPAgentProtobufs$1 accessMarker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    static boolean _access$86200() {
        // Both of these return GeneratedMessage's alwaysUseFieldBuilders flag.
        return alwaysUseFieldBuilders;
    }

    PHPAgentProtobufs$InstanceTrackingInfo(GeneratedMessage.Builder builder, PHPAgentProtobufs$1 accessMarker) {
        this(builder);
    }

    /**
     * The list passed in is stored without a copy and returned unchanged.
     */
    static List _access$86402(PHPAgentProtobufs$InstanceTrackingInfo info, List instances_) {
        info.instances_ = instances_;
        return instances_;
    }

    static List _access$86400(PHPAgentProtobufs$InstanceTrackingInfo info) {
        return info.instances_;
    }

    static boolean _access$86500() {
        return alwaysUseFieldBuilders;
    }

    static {
        // initFields runs after construction, so the default instance's list is empty, not null.
        defaultInstance = new PHPAgentProtobufs$InstanceTrackingInfo(true);
        defaultInstance.initFields();
    }

}
