/*
 * Holds an immutable protocol buffer message whose only field is a repeated list of Entry messages
 * under field number 2, plus any unknown fields kept from the input. The stream constructor reads
 * tags and collects entries into a list, which the finally block makes unmodifiable. Serialization
 * first memoizes the total size, then writes each entry and the unknown fields. A static default
 * instance with an empty list backs getDefaultInstance. The static _access methods let other
 * classes in the package read and replace the entry list directly.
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

public final class PHPAgentProtobufs$DataGathererBTConfig extends
        GeneratedMessage
        implements PHPAgentProtobufs$DataGathererBTConfigOrBuilder {
    // Use DataGathererBTConfig.newBuilder() to construct.
    private PHPAgentProtobufs$DataGathererBTConfig(GeneratedMessage.Builder<?> builder) {
        // The message takes its unknown fields from the builder that produced it.
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only by the static initializer for the default instance; its entry list is filled
     * afterwards by initFields.
     */
    private PHPAgentProtobufs$DataGathererBTConfig(boolean noInit) {
        this.unknownFields =
                UnknownFieldSet.getDefaultInstance();
    }

    private static final PHPAgentProtobufs$DataGathererBTConfig defaultInstance;
    public static PHPAgentProtobufs$DataGathererBTConfig getDefaultInstance() {
        return defaultInstance;
    }

    public PHPAgentProtobufs$DataGathererBTConfig getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }
    /**
     * Starts from the empty list, and bit 0x1 of mutable_bitField0_ records whether a private
     * ArrayList has replaced it. The list is created lazily on the first entry so that messages
     * with no entries keep the shared empty list.
     */
    private PHPAgentProtobufs$DataGathererBTConfig(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        // The flag is read once into a local, and the loop repeats only while it is false.
        boolean didExit = PHPAgentProtobufs.didExit;
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            // Reads tags until end of input (tag 0) or a field that cannot be parsed.
            boolean done = false;
            do {
                if (done) {
                    break;
                }
                int tag = input.readTag();
                boolean isEntry = false;
                switch (tag) {
                    // Tag 0 marks the end of the input.
                    case 0:
                        done = true;
                        if (!didExit) {
                            continue;
                        }
                        break;
                    // Tag 18 is field 2 with wire type 2, length-delimited (2 << 3 | 2), which is
                    // how each Entry is encoded.
                    case 18:
                        isEntry = true;
                        break;
                    default:
                        break;
                }
                if (!isEntry) {
                    // Any other tag is kept in the unknown field set. Parsing stops when
                    // parseUnknownField returns false, for example on an end-group tag.
                    if (parseUnknownField(input, unknownFields,
                            extensionRegistry, tag)) {
                        continue;
                    }
                    done = true;
                    if (!didExit) {
                        continue;
                    }
                }
                // The bit check makes sure the ArrayList is allocated once, on the first entry,
                // and never replaces entries already read.
                if (((mutable_bitField0_ & 0x00000001) != 0x00000001)) {
                    btConfig_ = new ArrayList<PHPAgentProtobufs$DataGathererBTConfig$Entry>();
                    mutable_bitField0_ |= 0x00000001;
                }
                btConfig_.add(input.readMessage(PHPAgentProtobufs$DataGathererBTConfig$Entry.PARSER, extensionRegistry));
            } while (!didExit);
        } catch (InvalidProtocolBufferException e) {
            // Attaches this partly built message to the error so callers can still see what was
            // read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O errors are wrapped so that callers see only
            // InvalidProtocolBufferException, carrying the partial message as well.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so even a partial message holds an unmodifiable list
            // and built unknown fields. The wrap is skipped when no entry was read, because the
            // list is then still the empty list from initFields.
            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                btConfig_ = Collections.unmodifiableList(btConfig_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
        return PHPAgentProtobufs._access$75200();
    }

    protected GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return PHPAgentProtobufs._access$75300()
                .ensureFieldAccessorsInitialized(
                        PHPAgentProtobufs$DataGathererBTConfig.class, PHPAgentProtobufs$DataGathererBTConfig$Builder.class);
    }

    public static Parser<PHPAgentProtobufs$DataGathererBTConfig> PARSER =
            new PHPAgentProtobufs$DataGathererBTConfig$1();

    @Override
    public Parser<PHPAgentProtobufs$DataGathererBTConfig> getParserForType() {
        return PARSER;
    }

    // repeated .appdynamics.pb.DataGathererBTConfig.Entry btConfig = 2;
    public static final int BTCONFIG_FIELD_NUMBER = 2;
    private List<PHPAgentProtobufs$DataGathererBTConfig$Entry> btConfig_;
    /**
     * Returns the internal list itself, not a copy: after parsing it is unmodifiable, and
     * otherwise it is whatever list was last installed.
     */
    public List<PHPAgentProtobufs$DataGathererBTConfig$Entry> getBtConfigList() {
        return btConfig_;
    }
    public List<? extends PHPAgentProtobufs$DataGathererBTConfig$EntryOrBuilder>
    getBtConfigOrBuilderList() {
        return btConfig_;
    }
    public int getBtConfigCount() {
        return btConfig_.size();
    }
    /**
     * List.get throws IndexOutOfBoundsException for an index outside 0 to getBtConfigCount() - 1.
     */
    public PHPAgentProtobufs$DataGathererBTConfig$Entry getBtConfig(int index) {
        return btConfig_.get(index);
    }
    public PHPAgentProtobufs$DataGathererBTConfig$EntryOrBuilder getBtConfigOrBuilder(
            int index) {
        return btConfig_.get(index);
    }

    private void initFields() {
        btConfig_ = Collections.emptyList();
    }
    /**
     * Caches the result of isInitialized: -1 means not yet computed, 0 means false and 1 means
     * true.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // The message is initialized only if every entry is, so an empty list gives true. The
        // first entry that fails stops the scan and caches false.
        for (int i = 0; i < getBtConfigCount(); i++) {
            if (!getBtConfig(i).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Called for its side effect: it fills memoizedSerializedSize before any bytes are
        // written.
        getSerializedSize();
        for (int i = 0; i < btConfig_.size(); i++) {
            // Writes tag 18, then the entry's length, then the entry's bytes.
            output.writeMessage(2, btConfig_.get(i));
            if (PHPAgentProtobufs.didExit) {
                break;
            }
        }
        // Unknown fields are written after the known ones, so unrecognized input survives a round
        // trip.
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    /**
     * Computed once and cached, which relies on the message not changing after construction.
     * computeMessageSize counts the tag, the length prefix and the body, so an entry with a 3-byte
     * body adds 1 + 1 + 3 = 5.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        for (int i = 0; i < btConfig_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(2, btConfig_.get(i));
            if (PHPAgentProtobufs.didExit) {
                break;
            }
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    /**
     * Java serialization goes through the superclass replacement object rather than through this
     * class's fields.
     */
    @Override
    protected Object writeReplace()
            throws ObjectStreamException {
        return super.writeReplace();
    }

    public static PHPAgentProtobufs$DataGathererBTConfig parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static PHPAgentProtobufs$DataGathererBTConfig parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PHPAgentProtobufs$DataGathererBTConfig parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static PHPAgentProtobufs$DataGathererBTConfig parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PHPAgentProtobufs$DataGathererBTConfig parseFrom(InputStream input)
            throws IOException {
        return PARSER.parseFrom(input);
    }
    public static PHPAgentProtobufs$DataGathererBTConfig parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a length prefix first and then exactly that many bytes, so several messages can follow
     * one another in one stream.
     */
    public static PHPAgentProtobufs$DataGathererBTConfig parseDelimitedFrom(InputStream input)
            throws IOException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static PHPAgentProtobufs$DataGathererBTConfig parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static PHPAgentProtobufs$DataGathererBTConfig parseFrom(
            CodedInputStream input)
            throws IOException {
        return PARSER.parseFrom(input);
    }
    public static PHPAgentProtobufs$DataGathererBTConfig parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$DataGathererBTConfig$Builder newBuilder() {
        return PHPAgentProtobufs$DataGathererBTConfig$Builder._access$76500();
    }
    public PHPAgentProtobufs$DataGathererBTConfig$Builder newBuilderForType() {
        return newBuilder();
    }
    /**
     * The prototype's fields and unknown fields are merged into a fresh builder, leaving the
     * prototype unchanged.
     */
    public static PHPAgentProtobufs$DataGathererBTConfig$Builder newBuilder(PHPAgentProtobufs$DataGathererBTConfig prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    public PHPAgentProtobufs$DataGathererBTConfig$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected PHPAgentProtobufs$DataGathererBTConfig$Builder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        // Creates a builder attached to a parent builder; the null second argument selects the
        // tag-taking constructor.
        return new PHPAgentProtobufs$DataGathererBTConfig$Builder(parent, null);
    }

    /**
     * Gives classes elsewhere in the package access to the private stream-parsing constructor.
     */
    PHPAgentProtobufs$DataGathererBTConfig(CodedInputStream input, ExtensionRegistryLite extensionRegistry,
            PHPAgentProtobufs$1 accessTag) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    static boolean _access$76700() {
        return alwaysUseFieldBuilders;
    }

    PHPAgentProtobufs$DataGathererBTConfig(GeneratedMessage.Builder builder, PHPAgentProtobufs$1 accessTag) {
        this(builder);
    }

    /**
     * Replaces the entry list without copying or checking it, and returns the list it was given.
     */
    static List _access$76902(PHPAgentProtobufs$DataGathererBTConfig config, List btConfig) {
        config.btConfig_ = btConfig;
        return btConfig;
    }

    static List _access$76900(PHPAgentProtobufs$DataGathererBTConfig config) {
        return config.btConfig_;
    }

    static boolean _access$77000() {
        return alwaysUseFieldBuilders;
    }

    static {
        // initFields must follow the no-init constructor, because otherwise btConfig_ would stay
        // null and getBtConfigCount would throw.
        defaultInstance = new PHPAgentProtobufs$DataGathererBTConfig(true);
        defaultInstance.initFields();
    }
}
