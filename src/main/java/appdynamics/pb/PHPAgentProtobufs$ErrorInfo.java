/*
 * Immutable PHPAgentProtobufs$ErrorInfo message holding repeated field 1 of
 * PHPAgentProtobufs$Error elements, plus unknown fields kept from parsing. Instances come from the
 * shared default instance built in the static initializer, or from the builder, which sets errors_
 * through assignErrors after construction. A third source is the stream-parsing constructor.
 * Serialization computes and caches the encoded size in memoizedSerializedSize before writing, and
 * the static parseFrom overloads all delegate to PARSER. Package-level static helpers give the
 * builder class read and write access to the private errors_ list.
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

public final class PHPAgentProtobufs$ErrorInfo extends GeneratedMessage implements PHPAgentProtobufs$ErrorInfoOrBuilder {
    /**
     * Made by the noInit constructor and given an empty errors_ by initFields; the builder's
     * mergeFrom compares against it by identity to skip merging.
     */
    private static final PHPAgentProtobufs$ErrorInfo defaultInstance;
    private final UnknownFieldSet unknownFields;
    /**
     * Parser behind every parseFrom and parseDelimitedFrom overload here and the builder's stream
     * merge.
     */
    public static Parser<PHPAgentProtobufs$ErrorInfo> PARSER = new PHPAgentProtobufs$ErrorInfo$1();
    public static final int ERRORS_FIELD_NUMBER = 1;
    private List<PHPAgentProtobufs$Error> errors_;
    /**
     * -1 means not yet computed and 1 means initialized.
     */
    private byte memoizedIsInitialized;
    /**
     * -1 means not yet computed; otherwise the cached byte count from getSerializedSize.
     */
    private int memoizedSerializedSize;
    private static final long serialVersionUID = 0L;

    static {
        defaultInstance = new PHPAgentProtobufs$ErrorInfo(true);
        defaultInstance.initFields();
    }

    private PHPAgentProtobufs$ErrorInfo(GeneratedMessage.Builder<?> builder) {
        super((GeneratedMessage.Builder) builder);
        this.memoizedIsInitialized = ((byte) -1);
        this.memoizedSerializedSize = -1;
        // Only unknown fields are taken from the builder; errors_ is assigned afterwards by the
        // builder's buildPartial through assignErrors.
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only for the default instance: no builder and the empty unknown-field set.
     */
    private PHPAgentProtobufs$ErrorInfo(boolean noInit) {
        this.memoizedIsInitialized = ((byte) -1);
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static PHPAgentProtobufs$ErrorInfo getDefaultInstance() {
        return defaultInstance;
    }

    public PHPAgentProtobufs$ErrorInfo getDefaultInstanceForType() {
        return defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until end of input (tag 0), or until parseUnknownField returns false, which ends
     * the message at an end-group tag.
     */
    private PHPAgentProtobufs$ErrorInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        boolean useFieldBuilders = PHPAgentProtobufs.useFieldBuilders;
        this.memoizedIsInitialized = ((byte) -1);
        this.memoizedSerializedSize = -1;
        // initFields gives errors_ the shared empty list, so input with no field-1 entries
        // allocates no list.
        initFields();
        // Bit 0 records that errors_ has been replaced by a private ArrayList during this parse.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            do {
                if (done) {
                    return;
                }
                int readTag = input.readTag();
                readError: {
                    switch (readTag) {
                        case 0:
                            done = true;
                            if (useFieldBuilders) {
                                break;
                            }
                            continue;
                        // Tag 10 is field 1 with wire type 2, since (1 << 3) | 2 = 10, meaning one
                        // length-delimited Error; it jumps past the unknown-field handling to the
                        // element read below.
                        case 10:
                            break readError;
                        default:
                            break;
                    }
                    // Any other tag is kept in unknownFields so it survives re-serialization.
                    if (parseUnknownField(input, unknownFields, extensionRegistry, readTag)) {
                        continue;
                    }
                    done = true;
                    if (!useFieldBuilders) {
                        continue;
                    }
                }
                // The ArrayList is allocated only on the first Error; input with two field-1
                // entries allocates once and adds twice.
                if ((mutable_bitField0_ & 1) != 1) {
                    this.errors_ = new ArrayList<>();
                    mutable_bitField0_ |= 1;
                }
                this.errors_.add(input.readMessage(PHPAgentProtobufs$Error.PARSER, extensionRegistry));
            } while (!useFieldBuilders);
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception so callers such as the
            // builder's mergeFrom can keep what was read.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e2) {
            // Other I/O failures are wrapped the same way, with the unfinished message attached.
            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike: the list is frozen and unknown fields finalized,
            // so an unfinished message attached to an exception is consistent too.
            if ((mutable_bitField0_ & 1) == 1) {
                this.errors_ = Collections.unmodifiableList(this.errors_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PHPAgentProtobufs.getErrorInfoDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PHPAgentProtobufs.getErrorInfoFieldAccessorTable().ensureFieldAccessorsInitialized(PHPAgentProtobufs$ErrorInfo.class, PHPAgentProtobufs$ErrorInfo$Builder.class);
    }

    public Parser<PHPAgentProtobufs$ErrorInfo> getParserForType() {
        return PARSER;
    }

    /**
     * Returns the internal list itself, without copying.
     */
    public List<PHPAgentProtobufs$Error> getErrorsList() {
        return this.errors_;
    }

    public List<? extends PHPAgentProtobufs$ErrorOrBuilder> getErrorsOrBuilderList() {
        return this.errors_;
    }

    public int getErrorsCount() {
        return this.errors_.size();
    }

    public PHPAgentProtobufs$Error getErrors(int index) {
        return this.errors_.get(index);
    }

    public PHPAgentProtobufs$ErrorOrBuilder getErrorsOrBuilder(int index) {
        return this.errors_.get(index);
    }

    private void initFields() {
        this.errors_ = Collections.emptyList();
    }

    public final boolean isInitialized() {
        // No fields are checked: the first call stores 1, and every call returns true.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != (byte) -1) {
            return isInitialized == (byte) 1;
        } else {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        boolean useFieldBuilders = PHPAgentProtobufs.useFieldBuilders;
        // Computing the size first caches the sizes of the nested Error messages before
        // writeMessage needs their length prefixes.
        getSerializedSize();
        int i = 0;
        while (i < this.errors_.size()) {
            // Elements are written as field 1, length-delimited; when
            // PHPAgentProtobufs.useFieldBuilders is set the loop stops after the first element.
            output.writeMessage(1, this.errors_.get(i));
            i++;
            if (useFieldBuilders) {
                break;
            }
        }
        getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
        boolean useFieldBuilders = PHPAgentProtobufs.useFieldBuilders;
        int size = this.memoizedSerializedSize;
        // Returned from cache after the first computation.
        if (size != -1) {
            return size;
        }
        int i = 0;
        size = 0;
        while (i < this.errors_.size()) {
            // computeMessageSize counts the tag, the length varint and the Error's body; a 3-byte
            // Error costs 1 + 1 + 3 = 5 bytes.
            size += CodedOutputStream.computeMessageSize(1, this.errors_.get(i));
            i++;
            if (useFieldBuilders) {
                break;
            }
        }
        // Unknown fields kept from parsing count toward the size, because writeTo writes them too.
        size += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    protected Object writeReplace() throws ObjectStreamException {
        // Java serialization goes through GeneratedMessage's replacement object.
        return super.writeReplace();
    }

    public static PHPAgentProtobufs$ErrorInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$ErrorInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PHPAgentProtobufs$ErrorInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$ErrorInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PHPAgentProtobufs$ErrorInfo parseFrom(InputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static PHPAgentProtobufs$ErrorInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first, then exactly that many bytes as one message.
     */
    public static PHPAgentProtobufs$ErrorInfo parseDelimitedFrom(InputStream input) throws IOException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static PHPAgentProtobufs$ErrorInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$ErrorInfo parseFrom(CodedInputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static PHPAgentProtobufs$ErrorInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$ErrorInfo$Builder newBuilder() {
        return PHPAgentProtobufs$ErrorInfo$Builder.createBuilder();
    }

    public PHPAgentProtobufs$ErrorInfo$Builder newBuilderForType() {
        return newBuilder();
    }

    public static PHPAgentProtobufs$ErrorInfo$Builder newBuilder(PHPAgentProtobufs$ErrorInfo prototype) {
        // The new builder starts as a copy of prototype through mergeFrom; in list mode it adopts
        // the prototype's list and copies it only on its first write.
        return newBuilder().mergeFrom(prototype);
    }

    public PHPAgentProtobufs$ErrorInfo$Builder toBuilder() {
        return newBuilder(this);
    }

    protected PHPAgentProtobufs$ErrorInfo$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // Nested builder whose changes are reported to parent.
        return new PHPAgentProtobufs$ErrorInfo$Builder(parent, null);
    }

    PHPAgentProtobufs$ErrorInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry, PHPAgentProtobufs$1 marker) throws InvalidProtocolBufferException {
        // Package-visible route to the private parsing constructor.
        this(input, extensionRegistry);
    }

    // Static access for the builder class, which cannot reach these members directly.
    static boolean alwaysUseFieldBuildersForInit() {
        return alwaysUseFieldBuilders;
    }

    PHPAgentProtobufs$ErrorInfo(GeneratedMessage.Builder builder, PHPAgentProtobufs$1 marker) {
        this(builder);
    }

    /**
     * Writes the private list of a message under construction and returns the list it stored.
     */
    static List assignErrors(PHPAgentProtobufs$ErrorInfo info, List errors) {
        info.errors_ = errors;
        return errors;
    }

    /**
     * Read access for the builder's merge; returns the internal list itself.
     */
    static List errorsOf(PHPAgentProtobufs$ErrorInfo info) {
        return info.errors_;
    }

    /**
     * Same flag as alwaysUseFieldBuildersForInit, read by the builder when it replaces an empty
     * field builder during merge.
     */
    static boolean alwaysUseFieldBuildersForMerge() {
        return alwaysUseFieldBuilders;
    }
}
