/*
 * Holds a protobuf message that pairs a registered backend (field 1) with exit-call info (field
 * 2), and reads and writes it in the protobuf wire format. Parsing goes from the static PARSER
 * into the stream constructor, which fills the two nested messages and records in bitField0_ which
 * ones were seen. Building goes through the Builder, which sets the same fields through the
 * package-private static setters and constructor. isInitialized and getSerializedSize cache their
 * results in memo fields, and writeTo calls getSerializedSize before writing. Fields it does not
 * recognise are kept and written back out after the known ones.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.BuilderParent;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class PHPAgentProtobufs$RegisteredBackendInfo extends GeneratedMessage
        implements PHPAgentProtobufs$RegisteredBackendInfoOrBuilder {
    /**
     * Shared empty message built in the static block: bitField0_ is 0, so both has-methods report
     * false, and its getters return the nested types' own default instances.
     */
    private static final PHPAgentProtobufs$RegisteredBackendInfo defaultInstance;
    /**
     * Fields read from the wire that match neither field number, kept so they can be serialized
     * again unchanged.
     */
    private final UnknownFieldSet unknownFields;
    public static Parser<PHPAgentProtobufs$RegisteredBackendInfo> PARSER = new PHPAgentProtobufs$RegisteredBackendInfo$1();
    /**
     * Presence bits: 1 means registeredBackend_ was set and 2 means exitCallInfo_ was set. Each
     * accessor, isInitialized, writeTo and getSerializedSize tests one of these masks.
     */
    private int bitField0_;
    public static final int REGISTEREDBACKEND_FIELD_NUMBER = 1;
    private PHPAgentProtobufs$RegisteredBackend registeredBackend_;
    public static final int EXITCALLINFO_FIELD_NUMBER = 2;
    private PHPAgentProtobufs$ExitCallInfo exitCallInfo_;
    /**
     * Tri-state cache for isInitialized: -1 means not yet computed, 0 means false and 1 means
     * true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Cached byte count from getSerializedSize, where -1 means not yet computed.
     */
    private int memoizedSerializedSize = -1;
    private static final long serialVersionUID = 0L;

    static {
        defaultInstance = new PHPAgentProtobufs$RegisteredBackendInfo(true);
        // initFields points both fields at their type's defaults, so getters on the default
        // instance never return null.
        defaultInstance.initFields();
    }

    private PHPAgentProtobufs$RegisteredBackendInfo(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Takes over the unknown fields the builder collected, so they survive into the built
        // message.
        unknownFields = builder.getUnknownFields();
    }

    private PHPAgentProtobufs$RegisteredBackendInfo(boolean marker) {
        unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static PHPAgentProtobufs$RegisteredBackendInfo getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public PHPAgentProtobufs$RegisteredBackendInfo getDefaultInstanceForType() {
        return defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    private PHPAgentProtobufs$RegisteredBackendInfo(CodedInputStream stream, ExtensionRegistryLite lite)
            throws InvalidProtocolBufferException {
        super();
        // The flag is read once from the outer class and then steers how the loop moves on after
        // each tag.
        boolean keepParsing = PHPAgentProtobufs.keepParsing;
        // Defaults are set before reading, so a field that never appears in the input stays at its
        // type's default instance rather than null.
        initFields();
        int i = 0;
        UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();
        try {
            int done = 0;
            do {
                if (done != 0) {
                    return;
                }
                int readTag = stream.readTag();
                l2: {
                    l3: {
                        // Each tag is (field number << 3) | wire type. Tag 0 marks the end of
                        // input, 10 is field 1 and 18 is field 2, both length-delimited (wire type
                        // 2). For example, field 2 gives (2 << 3) | 2 = 18.
                        switch (readTag) {
                            case 0:
                                done = 1;
                                if (keepParsing) {
                                    break;
                                }
                                continue;
                            case 10:
                                break l3;
                            case 18:
                                break l2;
                            default:
                                break;
                        }
                        // Unrecognised tags are stored in the unknown-field builder. A false
                        // return ends parsing, for example on an end-group tag.
                        if (parseUnknownField(stream, builder, lite, readTag)) {
                            continue;
                        }
                        done = 1;
                        if (!keepParsing) {
                            continue;
                        }
                    }
                    PHPAgentProtobufs$RegisteredBackend$Builder subBuilder = null;
                    // If field 1 already appeared earlier in the input, the new occurrence is
                    // merged into the earlier value instead of replacing it, following protobuf
                    // rules for repeated embedded messages.
                    if ((bitField0_ & 1) == 1) {
                        subBuilder = registeredBackend_.toBuilder();
                    }
                    registeredBackend_ = stream.readMessage(PHPAgentProtobufs$RegisteredBackend.PARSER,
                            lite);
                    if (subBuilder != null) {
                        subBuilder.mergeFrom(registeredBackend_);
                        registeredBackend_ = subBuilder.buildPartial();
                    }
                    bitField0_ |= 1;
                    if (!keepParsing) {
                        continue;
                    }
                }
                PHPAgentProtobufs$ExitCallInfo$Builder subBuilder = null;
                // Same merge rule for field 2: a second occurrence of exitCallInfo is merged into
                // the first one.
                if ((bitField0_ & 2) == 2) {
                    subBuilder = exitCallInfo_.toBuilder();
                }
                exitCallInfo_ = stream.readMessage(PHPAgentProtobufs$ExitCallInfo.PARSER,
                        lite);
                if (subBuilder != null) {
                    subBuilder.mergeFrom(exitCallInfo_);
                    exitCallInfo_ = subBuilder.buildPartial();
                }
                bitField0_ |= 2;
            } while (!keepParsing);
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception, so a caller can inspect what
            // was read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so the unfinished message attached to an
            // exception still carries the unknown fields read so far.
            unknownFields = builder.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptor getDescriptor() {
        return PHPAgentProtobufs.getRegisteredBackendInfoDescriptor();
    }

    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return PHPAgentProtobufs.getRegisteredBackendInfoFieldAccessorTable()
                .ensureFieldAccessorsInitialized(PHPAgentProtobufs$RegisteredBackendInfo.class,
                PHPAgentProtobufs$RegisteredBackendInfo$Builder.class);
    }

    public Parser<PHPAgentProtobufs$RegisteredBackendInfo> getParserForType() {
        return PARSER;
    }

    public boolean hasRegisteredBackend() {
        return (bitField0_ & 1) == 1;
    }

    public PHPAgentProtobufs$RegisteredBackend getRegisteredBackend() {
        // Returns the default RegisteredBackend instance, not null, when the field is absent; use
        // hasRegisteredBackend to tell the two cases apart.
        return registeredBackend_;
    }

    public PHPAgentProtobufs$RegisteredBackendOrBuilder getRegisteredBackendOrBuilder() {
        return registeredBackend_;
    }

    public boolean hasExitCallInfo() {
        return (bitField0_ & 2) == 2;
    }

    public PHPAgentProtobufs$ExitCallInfo getExitCallInfo() {
        // Returns the default ExitCallInfo instance when the field is absent; hasExitCallInfo
        // reports whether it was actually set.
        return exitCallInfo_;
    }

    public PHPAgentProtobufs$ExitCallInfoOrBuilder getExitCallInfoOrBuilder() {
        return exitCallInfo_;
    }

    private void initFields() {
        registeredBackend_ = PHPAgentProtobufs$RegisteredBackend.getDefaultInstance();
        exitCallInfo_ = PHPAgentProtobufs$ExitCallInfo.getDefaultInstance();
    }

    /**
     * Both fields count as required. The message is initialized only if both presence bits are set
     * and each nested message is itself initialized. For example, a message with only
     * registeredBackend set caches 0 and returns false.
     */
    public final boolean isInitialized() {
        byte memoizedIsInitialized = this.memoizedIsInitialized;
        if (memoizedIsInitialized != -1) {
            return memoizedIsInitialized == 1;
        }
        if (!hasRegisteredBackend()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!hasExitCallInfo()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!getRegisteredBackend().isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!getExitCallInfo().isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream stream) throws IOException {
        // Computes the size first, which fills the size caches this message and its nested
        // messages use when writeMessage writes their length prefixes.
        getSerializedSize();
        // Fields are written in field-number order, and only the ones whose presence bit is set;
        // unknown fields always come last.
        if ((bitField0_ & 1) == 1) {
            stream.writeMessage(1, registeredBackend_);
        }
        if ((bitField0_ & 2) == 2) {
            stream.writeMessage(2, exitCallInfo_);
        }
        getUnknownFields().writeTo(stream);
    }

    public int getSerializedSize() {
        int memoizedSerializedSize = this.memoizedSerializedSize;
        if (memoizedSerializedSize != -1) {
            return memoizedSerializedSize;
        }
        int size = 0;
        if ((bitField0_ & 1) == 1) {
            // computeMessageSize counts the tag, the length varint and the body. A 5-byte
            // RegisteredBackend body gives 1 + 1 + 5 = 7 bytes.
            size += CodedOutputStream.computeMessageSize(1, registeredBackend_);
        }
        if ((bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeMessageSize(2, exitCallInfo_);
        }
        int totalSize = size + getUnknownFields().getSerializedSize();
        // Later calls, including the one at the start of writeTo, return this cached total without
        // recomputing it.
        this.memoizedSerializedSize = totalSize;
        return totalSize;
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        // Java serialization goes through the superclass's replacement object rather than this
        // object's fields.
        return super.writeReplace();
    }

    public static PHPAgentProtobufs$RegisteredBackendInfo parseFrom(ByteString string)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(string);
    }

    public static PHPAgentProtobufs$RegisteredBackendInfo parseFrom(ByteString string, ExtensionRegistryLite lite)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(string, lite);
    }

    public static PHPAgentProtobufs$RegisteredBackendInfo parseFrom(byte[] bs) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bs);
    }

    public static PHPAgentProtobufs$RegisteredBackendInfo parseFrom(byte[] bs, ExtensionRegistryLite lite)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bs, lite);
    }

    public static PHPAgentProtobufs$RegisteredBackendInfo parseFrom(InputStream stream) throws IOException {
        return PARSER.parseFrom(stream);
    }

    public static PHPAgentProtobufs$RegisteredBackendInfo parseFrom(InputStream stream, ExtensionRegistryLite lite)
            throws IOException {
        return PARSER.parseFrom(stream, lite);
    }

    /**
     * Reads a varint length prefix first and then exactly that many bytes, so several messages can
     * be read one after another from a single stream.
     */
    public static PHPAgentProtobufs$RegisteredBackendInfo parseDelimitedFrom(InputStream stream) throws IOException {
        return PARSER.parseDelimitedFrom(stream);
    }

    public static PHPAgentProtobufs$RegisteredBackendInfo parseDelimitedFrom(InputStream stream,
            ExtensionRegistryLite lite) throws IOException {
        return PARSER.parseDelimitedFrom(stream, lite);
    }

    public static PHPAgentProtobufs$RegisteredBackendInfo parseFrom(CodedInputStream stream) throws IOException {
        return PARSER.parseFrom(stream);
    }

    public static PHPAgentProtobufs$RegisteredBackendInfo parseFrom(CodedInputStream stream, ExtensionRegistryLite lite)
            throws IOException {
        return PARSER.parseFrom(stream, lite);
    }

    public static PHPAgentProtobufs$RegisteredBackendInfo$Builder newBuilder() {
        return PHPAgentProtobufs$RegisteredBackendInfo$Builder.create();
    }

    @Override
    public PHPAgentProtobufs$RegisteredBackendInfo$Builder newBuilderForType() {
        return newBuilder();
    }

    public static PHPAgentProtobufs$RegisteredBackendInfo$Builder newBuilder(PHPAgentProtobufs$RegisteredBackendInfo info) {
        // Copies this message's set fields into a fresh builder. toBuilder relies on this to
        // produce an editable copy.
        return newBuilder().mergeFrom(info);
    }

    @Override
    public PHPAgentProtobufs$RegisteredBackendInfo$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected PHPAgentProtobufs$RegisteredBackendInfo$Builder newBuilderForType(BuilderParent parent) {
        // The builder is tied to the given parent, so the enclosing builder can be told when this
        // nested builder changes.
        return new PHPAgentProtobufs$RegisteredBackendInfo$Builder(parent, null);
    }

    // Package-private entry points used by the parser and the builder.
    PHPAgentProtobufs$RegisteredBackendInfo(CodedInputStream stream, ExtensionRegistryLite lite, Object marker)
            throws InvalidProtocolBufferException {
        this(stream, lite);
    }

    static boolean usesFieldBuilders() {
        // Exposes GeneratedMessage's global switch to the Builder, which uses it to decide whether
        // to create nested field builders eagerly.
        return alwaysUseFieldBuilders;
    }

    PHPAgentProtobufs$RegisteredBackendInfo(GeneratedMessage.Builder builder, Object marker) {
        this(builder);
    }

    static PHPAgentProtobufs$RegisteredBackend setRegisteredBackend(PHPAgentProtobufs$RegisteredBackendInfo info,
            PHPAgentProtobufs$RegisteredBackend registeredBackend_) {
        // Writes the field directly without touching bitField0_; the caller sets the presence bits
        // separately through setBitField0.
        info.registeredBackend_ = registeredBackend_;
        return registeredBackend_;
    }

    static PHPAgentProtobufs$ExitCallInfo setExitCallInfo(PHPAgentProtobufs$RegisteredBackendInfo info,
            PHPAgentProtobufs$ExitCallInfo exitCallInfo_) {
        info.exitCallInfo_ = exitCallInfo_;
        return exitCallInfo_;
    }

    static int setBitField0(PHPAgentProtobufs$RegisteredBackendInfo info, int bitField0_) {
        // Replaces the whole presence mask at once, so the caller must pass both bits together.
        // For example, passing 3 marks both fields as present.
        info.bitField0_ = bitField0_;
        return bitField0_;
    }
}
