/*
 * Immutable protobuf message holding two repeated sub-message lists, one of registered backends
 * and one of foreign registered backends. A parse constructor, reached through PARSER and the
 * static parseFrom family, reads tagged records from a CodedInputStream into the lists and then
 * freezes the lists and the unknown fields. Getters return the stored lists directly.
 * isInitialized and getSerializedSize cache their results because the message cannot change after
 * construction, and writeTo fills the size cache before it writes. Builders come from newBuilder,
 * and the static accessors at the end let other classes in the package read or replace a message's
 * lists.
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

public final class PHPAgentProtobufs$BackendInfo extends GeneratedMessage implements PHPAgentProtobufs$BackendInfoOrBuilder {
    /**
     * Keeps the builder's accumulated unknown fields as this message's own.
     */
    private PHPAgentProtobufs$BackendInfo(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Package-visible route to the private builder constructor; the marker argument is ignored.
     */
    PHPAgentProtobufs$BackendInfo(GeneratedMessage.Builder<?> builder, PHPAgentProtobufs$1 marker) {
        this(builder);
    }

    /**
     * Used only for the default instance; the lists stay null until initFields runs in the static
     * block.
     */
    private PHPAgentProtobufs$BackendInfo(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Shared empty message, created once in the static initializer.
     */
    private static final PHPAgentProtobufs$BackendInfo defaultInstance;

    public static PHPAgentProtobufs$BackendInfo getDefaultInstance() {
        return defaultInstance;
    }

    public PHPAgentProtobufs$BackendInfo getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until tag 0, which marks the end of input, or until parseUnknownField returns
     * false for an end-group tag. Each sub-message is appended to its list, and any other field is
     * kept as an unknown field.
     */
    private PHPAgentProtobufs$BackendInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Both lists start as the shared empty list, so a field absent from the input reads as
        // empty rather than null.
        initFields();
        // Bit 0x1 records that registeredBackends_ was replaced by a fresh ArrayList, and bit 0x2
        // records the same for foreignRegisteredBackends_; the finally block wraps only the lists
        // whose bit is set.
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
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2 = 10), a length-delimited
                    // registered backend entry; the first such entry swaps the empty list for an
                    // ArrayList.
                    case 10: {
                        if ((mutable_bitField0_ & 0x00000001) != 0x00000001) {
                            registeredBackends_ = new ArrayList<PHPAgentProtobufs$RegisteredBackendInfo>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        registeredBackends_.add(input.readMessage(PHPAgentProtobufs$RegisteredBackendInfo.PARSER, extensionRegistry));
                        break;
                    }
                    // Tag 18 is field 2 with wire type 2 (2 << 3 | 2 = 18), a length-delimited
                    // foreign registered backend entry.
                    case 18: {
                        if ((mutable_bitField0_ & 0x00000002) != 0x00000002) {
                            foreignRegisteredBackends_ = new ArrayList<PHPAgentProtobufs$ForeignRegisteredBackend>();
                            mutable_bitField0_ |= 0x00000002;
                        }
                        foreignRegisteredBackends_.add(input.readMessage(PHPAgentProtobufs$ForeignRegisteredBackend.PARSER, extensionRegistry));
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches what was read so far, so a caller can still recover the partial message.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Any other I/O failure is rewrapped as a protobuf exception that carries the partial
            // message.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            if ((mutable_bitField0_ & 0x00000001) == 0x00000001) {
                registeredBackends_ = Collections.unmodifiableList(registeredBackends_);
            }
            if ((mutable_bitField0_ & 0x00000002) == 0x00000002) {
                foreignRegisteredBackends_ = Collections.unmodifiableList(foreignRegisteredBackends_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    PHPAgentProtobufs$BackendInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry, PHPAgentProtobufs$1 marker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PHPAgentProtobufs._access$68100();
    }

    /**
     * Reflection table binding this message class to its builder class, initialized on first use.
     */
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PHPAgentProtobufs._access$68200().ensureFieldAccessorsInitialized(PHPAgentProtobufs$BackendInfo.class, PHPAgentProtobufs$BackendInfo$Builder.class);
    }

    /**
     * Backs every static parseFrom overload; parsePartialFrom skips the initialization check,
     * which the AbstractParser parseFrom methods add on top.
     */
    public static Parser<PHPAgentProtobufs$BackendInfo> PARSER = new AbstractParser<PHPAgentProtobufs$BackendInfo>() {
        public PHPAgentProtobufs$BackendInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new PHPAgentProtobufs$BackendInfo(input, extensionRegistry);
        }
    };

    @Override
    public Parser<PHPAgentProtobufs$BackendInfo> getParserForType() {
        return PARSER;
    }

    private int bitField0_;

    public static final int REGISTEREDBACKENDS_FIELD_NUMBER = 1;
    private List<PHPAgentProtobufs$RegisteredBackendInfo> registeredBackends_;

    /**
     * Returns the stored list itself; after parsing it is either unmodifiable or the shared empty
     * list, so callers cannot change the message through it.
     */
    public List<PHPAgentProtobufs$RegisteredBackendInfo> getRegisteredBackendsList() {
        return registeredBackends_;
    }

    public List<? extends PHPAgentProtobufs$RegisteredBackendInfoOrBuilder> getRegisteredBackendsOrBuilderList() {
        return registeredBackends_;
    }

    public int getRegisteredBackendsCount() {
        return registeredBackends_.size();
    }

    public PHPAgentProtobufs$RegisteredBackendInfo getRegisteredBackends(int index) {
        // The index must be between 0 and count minus 1, or the list throws
        // IndexOutOfBoundsException.
        return registeredBackends_.get(index);
    }

    public PHPAgentProtobufs$RegisteredBackendInfoOrBuilder getRegisteredBackendsOrBuilder(int index) {
        return registeredBackends_.get(index);
    }

    public static final int FOREIGNREGISTEREDBACKENDS_FIELD_NUMBER = 2;
    private List<PHPAgentProtobufs$ForeignRegisteredBackend> foreignRegisteredBackends_;

    public List<PHPAgentProtobufs$ForeignRegisteredBackend> getForeignRegisteredBackendsList() {
        return foreignRegisteredBackends_;
    }

    public List<? extends PHPAgentProtobufs$ForeignRegisteredBackendOrBuilder> getForeignRegisteredBackendsOrBuilderList() {
        return foreignRegisteredBackends_;
    }

    public int getForeignRegisteredBackendsCount() {
        return foreignRegisteredBackends_.size();
    }

    public PHPAgentProtobufs$ForeignRegisteredBackend getForeignRegisteredBackends(int index) {
        return foreignRegisteredBackends_.get(index);
    }

    public PHPAgentProtobufs$ForeignRegisteredBackendOrBuilder getForeignRegisteredBackendsOrBuilder(int index) {
        return foreignRegisteredBackends_.get(index);
    }

    private void initFields() {
        registeredBackends_ = Collections.emptyList();
        foreignRegisteredBackends_ = Collections.emptyList();
    }

    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized = -1;

    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        // Every nested registered backend must itself be initialized; the first failure caches 0
        // and stops the check.
        for (int i = 0; i < getRegisteredBackendsCount(); i++) {
            if (!getRegisteredBackends(i).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        // The foreign registered backends are checked the same way, after the first list has
        // passed.
        for (int i = 0; i < getForeignRegisteredBackendsCount(); i++) {
            if (!getForeignRegisteredBackends(i).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Called only to fill the size cache before writing; its result is not used here.
        getSerializedSize();
        // Writes the fields in field-number order, each list element as its own length-delimited
        // record, followed by any unknown fields kept from parsing.
        for (int i = 0; i < registeredBackends_.size(); i++) {
            output.writeMessage(1, registeredBackends_.get(i));
        }
        for (int i = 0; i < foreignRegisteredBackends_.size(); i++) {
            output.writeMessage(2, foreignRegisteredBackends_.get(i));
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 means not yet computed; because the message is immutable, a size once computed stays
     * valid.
     */
    private int memoizedSerializedSize = -1;

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        for (int i = 0; i < registeredBackends_.size(); i++) {
            // computeMessageSize counts the tag, the length prefix and the nested bytes; for
            // example, a 5-byte nested message under field 1 adds 1 + 1 + 5 = 7.
            size += CodedOutputStream.computeMessageSize(1, registeredBackends_.get(i));
        }
        for (int i = 0; i < foreignRegisteredBackends_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(2, foreignRegisteredBackends_.get(i));
        }
        // Unknown fields kept from parsing are counted, so they are written back out unchanged.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Each overload forwards to PARSER, which throws InvalidProtocolBufferException when the data
     * is malformed or leaves a nested message uninitialized.
     */
    public static PHPAgentProtobufs$BackendInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$BackendInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PHPAgentProtobufs$BackendInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$BackendInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PHPAgentProtobufs$BackendInfo parseFrom(InputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static PHPAgentProtobufs$BackendInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can share
     * one stream; it returns null if the stream is already at its end.
     */
    public static PHPAgentProtobufs$BackendInfo parseDelimitedFrom(InputStream input) throws IOException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static PHPAgentProtobufs$BackendInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$BackendInfo parseFrom(CodedInputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static PHPAgentProtobufs$BackendInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Fresh empty builder, obtained through the builder class's static accessor.
     */
    public static PHPAgentProtobufs$BackendInfo$Builder newBuilder() {
        return PHPAgentProtobufs$BackendInfo$Builder._access$68400();
    }

    public PHPAgentProtobufs$BackendInfo$Builder newBuilderForType() {
        return newBuilder();
    }

    public static PHPAgentProtobufs$BackendInfo$Builder newBuilder(PHPAgentProtobufs$BackendInfo prototype) {
        // Merges the prototype into a new empty builder.
        return newBuilder().mergeFrom(prototype);
    }

    public PHPAgentProtobufs$BackendInfo$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected PHPAgentProtobufs$BackendInfo$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // Creates a builder nested under a parent builder, so that changes to it are reported to
        // the parent.
        return new PHPAgentProtobufs$BackendInfo$Builder(parent, null);
    }

    static {
        // The noInit constructor leaves the lists null, so initFields must run to give the default
        // instance empty lists.
        defaultInstance = new PHPAgentProtobufs$BackendInfo(true);
        defaultInstance.initFields();
    }

    /**
     * Exposes GeneratedMessage's alwaysUseFieldBuilders flag to other classes in the package.
     */
    static boolean _access$68600() {
        return alwaysUseFieldBuilders;
    }

    static boolean _access$69000() {
        return alwaysUseFieldBuilders;
    }

    static boolean _access$69100() {
        return alwaysUseFieldBuilders;
    }

    /**
     * Reads a message's list directly for other classes in the package, without going through the
     * public getters.
     */
    static List<PHPAgentProtobufs$ForeignRegisteredBackend> _access$68900(PHPAgentProtobufs$BackendInfo message) {
        return message.foreignRegisteredBackends_;
    }

    static List<PHPAgentProtobufs$RegisteredBackendInfo> _access$68800(PHPAgentProtobufs$BackendInfo message) {
        return message.registeredBackends_;
    }

    /**
     * Replaces a message's list outright and returns the value that was passed in.
     */
    static List<PHPAgentProtobufs$ForeignRegisteredBackend> _access$68902(PHPAgentProtobufs$BackendInfo message, List<PHPAgentProtobufs$ForeignRegisteredBackend> value) {
        message.foreignRegisteredBackends_ = value;
        return value;
    }

    static List<PHPAgentProtobufs$RegisteredBackendInfo> _access$68802(PHPAgentProtobufs$BackendInfo message, List<PHPAgentProtobufs$RegisteredBackendInfo> value) {
        message.registeredBackends_ = value;
        return value;
    }
}
