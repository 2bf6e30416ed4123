/*
 * Defines the immutable instance-tracking config message, with a required boolean "enabled" (field
 * 1) and a repeated string "customTypes" (field 2), and converts it to and from the protobuf wire
 * format. It can be created in three ways: by a builder's buildPartial, which assigns the fields
 * directly; by the stream constructor that PARSER uses, which reads tags until end of input; or as
 * the shared default instance made in the static block. isInitialized and getSerializedSize
 * compute their results once and store them, which is safe because no field changes after
 * construction. writeTo produces the bytes whose length getSerializedSize predicts, and the static
 * parseFrom overloads all go through PARSER.
 */
package appdynamics.pb;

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
import java.util.List;

public final class PHPAgentProtobufs$InstanceTrackingConfig extends GeneratedMessage implements PHPAgentProtobufs$InstanceTrackingConfigOrBuilder
{
    /**
     * Holds fields with numbers this schema does not know. They are written back out, so
     * round-tripping keeps them.
     */
    private final UnknownFieldSet unknownFields;
    /**
     * Assigned in the static block. Every static parse method and getParserForType go through it.
     */
    public static Parser<PHPAgentProtobufs$InstanceTrackingConfig> PARSER;
    /**
     * Only bit 0x1 is used, marking that enabled_ was present. Repeated fields need no presence
     * bit.
     */
    int bitField0_;
    public static final int ENABLED_FIELD_NUMBER = 1;
    boolean enabled_;
    public static final int CUSTOMTYPES_FIELD_NUMBER = 2;
    LazyStringList customTypes_;
    /**
     * -1 means not yet computed, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized;
    /**
     * -1 means not yet computed. Otherwise it holds the cached byte length of the encoded message.
     */
    private int memoizedSerializedSize;
    private static final long serialVersionUID = 0L;
    private static final PHPAgentProtobufs$InstanceTrackingConfig defaultInstance;
    
    /**
     * The fields are left at their Java defaults here. The builder's buildPartial assigns
     * enabled_, customTypes_ and bitField0_ right after this returns.
     */
    private PHPAgentProtobufs$InstanceTrackingConfig(final GeneratedMessage.Builder<?> builder) {
        super((GeneratedMessage.Builder)builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }
    
    PHPAgentProtobufs$InstanceTrackingConfig(final GeneratedMessage.Builder builder, final PHPAgentProtobufs$1 unused) {
        this(builder);
    }
    
    /**
     * Used only for the default instance, whose fields are set by the initFields call in the
     * static block.
     */
    private PHPAgentProtobufs$InstanceTrackingConfig(final boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }
    
    public static PHPAgentProtobufs$InstanceTrackingConfig getDefaultInstance() {
        return PHPAgentProtobufs$InstanceTrackingConfig.defaultInstance;
    }
    
    public PHPAgentProtobufs$InstanceTrackingConfig getDefaultInstanceForType() {
        return PHPAgentProtobufs$InstanceTrackingConfig.defaultInstance;
    }
    
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    
    /**
     * Reads tags until readTag returns 0 at the end of input. Field 1 sets enabled_ and its
     * presence bit, field 2 appends one string per occurrence, and anything else goes to
     * unknownFields. However parsing ends, the finally block freezes the list and stores the
     * unknown fields.
     */
    private PHPAgentProtobufs$InstanceTrackingConfig(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        final boolean loopOnce = PHPAgentProtobufs.loopOnce;
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Sets the defaults first, so a field that is absent from the input reads as false or as
        // an empty list.
        this.initFields();
        int mutable_bitField0_ = 0;
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            do {
                if (done) {
                    return;
                }
                final int tag = input.readTag();
                // tag 8: enabled (varint), tag 18: customTypes (length-delimited)
                readCustomTypes: {
                    readEnabled: {
                        switch (tag) {
                            case 0:
                                done = true;
                                if (loopOnce) {
                                    break;
                                }
                                continue;
                            case 8:
                                break readEnabled;
                            case 18:
                                break readCustomTypes;
                            default:
                                break;
                        }
                        // parseUnknownField stores the field and returns true. A false result
                        // means the tag ended a group, which stops parsing.
                        if (this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            continue;
                        }
                        done = true;
                        if (!loopOnce) {
                            continue;
                        }
                    }
                    this.bitField0_ |= 0x1;
                    // A repeated field 1 in the input overwrites the earlier value, so the last
                    // one read wins.
                    this.enabled_ = input.readBool();
                    if (!loopOnce) {
                        continue;
                    }
                }
                // mutable_bitField0_ tracks whether this parse has allocated its own list yet. The
                // first field-2 tag swaps the shared empty list for a new one, and later tags
                // append to it.
                if ((mutable_bitField0_ & 0x2) != 0x2) {
                    this.customTypes_ = new LazyStringArrayList();
                    mutable_bitField0_ |= 0x2;
                }
                this.customTypes_.add(input.readBytes());
            } while (!loopOnce);
        }
        catch (InvalidProtocolBufferException e) {
            // Attaches this partly filled message so callers such as the builder's stream
            // mergeFrom can recover the fields already read.
            throw e.setUnfinishedMessage(this);
        }
        catch (IOException e2) {
            // A plain I/O failure is rethrown as InvalidProtocolBufferException, carrying the same
            // partial message.
            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
        }
        finally {
            // Freezes the list only when this parse created it. Otherwise the shared empty list
            // from initFields stays in place.
            if ((mutable_bitField0_ & 0x2) == 0x2) {
                this.customTypes_ = new UnmodifiableLazyStringList(this.customTypes_);
            }
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }
    
    PHPAgentProtobufs$InstanceTrackingConfig(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry, final PHPAgentProtobufs$1 unused) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }
    
    static boolean isAlwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }
    
    public static final Descriptors.Descriptor getDescriptor() {
        return PHPAgentProtobufs.getInstanceTrackingConfigDescriptor();
    }
    
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PHPAgentProtobufs.getInstanceTrackingConfigFieldAccessorTable().ensureFieldAccessorsInitialized(PHPAgentProtobufs$InstanceTrackingConfig.class, PHPAgentProtobufs$InstanceTrackingConfig$Builder.class);
    }
    
    public Parser<PHPAgentProtobufs$InstanceTrackingConfig> getParserForType() {
        return PHPAgentProtobufs$InstanceTrackingConfig.PARSER;
    }
    
    public boolean hasEnabled() {
        return (this.bitField0_ & 0x1) == 0x1;
    }
    
    public boolean getEnabled() {
        return this.enabled_;
    }
    
    public List<String> getCustomTypesList() {
        return this.customTypes_;
    }
    
    public int getCustomTypesCount() {
        return this.customTypes_.size();
    }
    
    public String getCustomTypes(final int index) {
        return this.customTypes_.get(index);
    }
    
    public ByteString getCustomTypesBytes(final int index) {
        return this.customTypes_.getByteString(index);
    }
    
    private void initFields() {
        this.enabled_ = false;
        this.customTypes_ = LazyStringArrayList.EMPTY;
    }
    
    /**
     * The answer depends only on whether enabled was present, so it is computed once and cached in
     * memoizedIsInitialized.
     */
    public final boolean isInitialized() {
        final byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        if (!this.hasEnabled()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }
    
    public void writeTo(final CodedOutputStream output) throws IOException {
        final boolean loopOnce = PHPAgentProtobufs.loopOnce;
        // Called for its side effect of filling memoizedSerializedSize before the bytes are
        // written.
        this.getSerializedSize();
        if ((this.bitField0_ & 0x1) == 0x1) {
            output.writeBool(1, this.enabled_);
        }
        for (int i = 0; i < this.customTypes_.size(); ++i) {
            // Each string is written as its own field-2 entry, one tag per element, rather than as
            // a single packed block.
            output.writeBytes(2, this.customTypes_.getByteString(i));
            if (loopOnce) {
                break;
            }
        }
        this.getUnknownFields().writeTo(output);
    }
    
    /**
     * Sums the tag and payload bytes of each present field and caches the total. For example,
     * enabled set plus customTypes ["ab"] gives 2 for the bool (1 tag byte and 1 value byte), 3
     * for "ab" (1 length byte and 2 data bytes) and 1 tag byte, 6 in total.
     */
    public int getSerializedSize() {
        final boolean loopOnce = PHPAgentProtobufs.loopOnce;
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0_ & 0x1) == 0x1) {
            size += CodedOutputStream.computeBoolSize(1, this.enabled_);
        }
        int dataSize = 0;
        for (int i = 0; i < this.customTypes_.size(); ++i) {
            dataSize += CodedOutputStream.computeBytesSizeNoTag(this.customTypes_.getByteString(i));
            if (loopOnce) {
                break;
            }
        }
        // Each field-2 tag (value 18) fits in one byte, so the tag cost is one byte per list
        // element.
        size = size + dataSize + 1 * this.getCustomTypesList().size();
        size += this.getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }
    
    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }
    
    public static PHPAgentProtobufs$InstanceTrackingConfig parseFrom(final ByteString data) throws InvalidProtocolBufferException {
        return PHPAgentProtobufs$InstanceTrackingConfig.PARSER.parseFrom(data);
    }
    
    public static PHPAgentProtobufs$InstanceTrackingConfig parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PHPAgentProtobufs$InstanceTrackingConfig.PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static PHPAgentProtobufs$InstanceTrackingConfig parseFrom(final byte[] data) throws InvalidProtocolBufferException {
        return PHPAgentProtobufs$InstanceTrackingConfig.PARSER.parseFrom(data);
    }
    
    public static PHPAgentProtobufs$InstanceTrackingConfig parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PHPAgentProtobufs$InstanceTrackingConfig.PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static PHPAgentProtobufs$InstanceTrackingConfig parseFrom(final InputStream input) throws IOException {
        return PHPAgentProtobufs$InstanceTrackingConfig.PARSER.parseFrom(input);
    }
    
    public static PHPAgentProtobufs$InstanceTrackingConfig parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return PHPAgentProtobufs$InstanceTrackingConfig.PARSER.parseFrom(input, extensionRegistry);
    }
    
    public static PHPAgentProtobufs$InstanceTrackingConfig parseDelimitedFrom(final InputStream input) throws IOException {
        return PHPAgentProtobufs$InstanceTrackingConfig.PARSER.parseDelimitedFrom(input);
    }
    
    public static PHPAgentProtobufs$InstanceTrackingConfig parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return PHPAgentProtobufs$InstanceTrackingConfig.PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    
    public static PHPAgentProtobufs$InstanceTrackingConfig parseFrom(final CodedInputStream input) throws IOException {
        return PHPAgentProtobufs$InstanceTrackingConfig.PARSER.parseFrom(input);
    }
    
    public static PHPAgentProtobufs$InstanceTrackingConfig parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return PHPAgentProtobufs$InstanceTrackingConfig.PARSER.parseFrom(input, extensionRegistry);
    }
    
    public static PHPAgentProtobufs$InstanceTrackingConfig$Builder newBuilder() {
        return PHPAgentProtobufs$InstanceTrackingConfig$Builder.create();
    }
    
    public PHPAgentProtobufs$InstanceTrackingConfig$Builder newBuilderForType() {
        return newBuilder();
    }
    
    /**
     * Starts an empty builder and merges the prototype into it. The list is adopted by reference
     * and copied only if the builder changes it.
     */
    public static PHPAgentProtobufs$InstanceTrackingConfig$Builder newBuilder(final PHPAgentProtobufs$InstanceTrackingConfig prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    
    public PHPAgentProtobufs$InstanceTrackingConfig$Builder toBuilder() {
        return newBuilder(this);
    }
    
    /**
     * The parent receives onChanged notifications when this nested builder is modified.
     */
    protected PHPAgentProtobufs$InstanceTrackingConfig$Builder newBuilderForType(final BuilderParent parent) {
        return new PHPAgentProtobufs$InstanceTrackingConfig$Builder(parent, (PHPAgentProtobufs$1)null);
    }
    
    static {
        // PARSER is assigned before the default instance is created, and initFields must run on
        // that instance because its noInit constructor leaves customTypes_ null.
        PHPAgentProtobufs$InstanceTrackingConfig.PARSER = new PHPAgentProtobufs$InstanceTrackingConfig$1();
        (defaultInstance = new PHPAgentProtobufs$InstanceTrackingConfig(true)).initFields();
    }
}
