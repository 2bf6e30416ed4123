/*
 * Holds one immutable protobuf message with an int64 backend id, two booleans, a repeated list of
 * component links and a string exit-call sequence, plus any unknown fields kept from the wire.
 * Parsing goes through the static PARSER into the stream constructor, which fills fields and sets
 * presence bits in bitField0_. The static _access methods assign fields and bitField0_ of a given
 * instance directly. Reads go through has/get accessors, and serialization computes and memoizes
 * the size before writeTo emits fields in field-number order, ending with unknown fields.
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

public final class PHPAgentProtobufs$Correlation extends GeneratedMessage implements PHPAgentProtobufs$CorrelationOrBuilder {
    /**
     * Presence bits for the singular fields: 1 incomingBackendId_, 2 incomingSnapshotEnabled_, 4
     * doNotSelfResolve_, 8 exitCallSequence_. The repeated componentLinks_ has no bit and counts
     * as present only through its size.
     */
    private int bitField0_;
    public static final int INCOMINGBACKENDID_FIELD_NUMBER = 1;
    private long incomingBackendId_;
    public static final int INCOMINGSNAPSHOTENABLED_FIELD_NUMBER = 2;
    private boolean incomingSnapshotEnabled_;
    public static final int DONOTSELFRESOLVE_FIELD_NUMBER = 3;
    private boolean doNotSelfResolve_;
    public static final int COMPONENTLINKS_FIELD_NUMBER = 4;
    /**
     * Starts as the shared empty list from initFields, and the stream constructor makes it
     * unmodifiable once it has parsed any links.
     */
    private List<PHPAgentProtobufs$ComponentLink> componentLinks_;
    public static final int EXITCALLSEQUENCE_FIELD_NUMBER = 5;
    /**
     * Holds either a String or a ByteString, and the two exit-call accessors swap one form for the
     * other in place. Code reading it directly must handle both types.
     */
    private Object exitCallSequence_;
    private final UnknownFieldSet unknownFields;
    /**
     * Tri-state cache for isInitialized: -1 not yet computed, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed, and any other value is returned as is by getSerializedSize.
     */
    private int memoizedSerializedSize = -1;
    private static final long serialVersionUID = 0;
    private static final PHPAgentProtobufs$Correlation defaultInstance;
    public static Parser<PHPAgentProtobufs$Correlation> PARSER = new PHPAgentProtobufs$Correlation$1();

    static {
        // Uses the flag constructor, which skips parsing, and then sets defaults, so the default
        // instance reports 0, false, an empty list and "" with no presence bits set.
        defaultInstance = new PHPAgentProtobufs$Correlation(true);
        defaultInstance.initFields();
    }

    private PHPAgentProtobufs$Correlation(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * The flag is not read, and unknown fields start empty.
     */
    private PHPAgentProtobufs$Correlation(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static PHPAgentProtobufs$Correlation getDefaultInstance() {
        return defaultInstance;
    }

    @Override // com.google.protobuf.MessageLiteOrBuilder
    public PHPAgentProtobufs$Correlation getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    private PHPAgentProtobufs$Correlation(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        initFields();
        // Bit 8 of this local records that componentLinks_ was replaced by a writable ArrayList
        // during this parse. It is separate from bit 8 of bitField0_, which marks
        // exitCallSequence_.
        int i = 0;
        UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int readTag = codedInputStream.readTag();
                // Each tag is the field number shifted left by three, or'd with the wire type.
                // Field 1 as a varint gives 1*8+0 = 8, and field 4 as length-delimited gives 4*8+2
                // = 34.
                switch (readTag) {
                    // A zero tag means the input is exhausted, which ends the loop.
                    case 0:
                        done = true;
                        break;
                    case 8:
                        this.bitField0_ |= 1;
                        this.incomingBackendId_ = codedInputStream.readInt64();
                        break;
                    case 16:
                        this.bitField0_ |= 2;
                        this.incomingSnapshotEnabled_ = codedInputStream.readBool();
                        break;
                    case 24:
                        this.bitField0_ |= 4;
                        this.doNotSelfResolve_ = codedInputStream.readBool();
                        break;
                    case 34:
                        // The first link replaces the shared empty list from initFields with a new
                        // ArrayList, because adding to that empty list would throw. Later links
                        // append to the same list.
                        if ((i & 8) != 8) {
                            this.componentLinks_ = new ArrayList();
                            i |= 8;
                        }
                        this.componentLinks_.add(codedInputStream.readMessage(PHPAgentProtobufs$ComponentLink.PARSER, extensionRegistryLite));
                        break;
                    case 42:
                        this.bitField0_ |= 8;
                        // Keeps the raw bytes, and UTF-8 decoding waits until getExitCallSequence
                        // is first called.
                        this.exitCallSequence_ = codedInputStream.readBytes();
                        break;
                    default:
                        // Unrecognized tags are stored in newBuilder so they survive
                        // re-serialization. A false return, as for an end-group tag, stops
                        // parsing.
                        if (!parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly read message so the caller can see what was parsed before the
            // failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e2) {
            // Plain I/O errors are rewrapped so callers only see InvalidProtocolBufferException,
            // again carrying the partial message.
            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on failure as well, so even a partial message has an unmodifiable links list
            // and its collected unknown fields.
            if ((i & 8) == 8) {
                this.componentLinks_ = Collections.unmodifiableList(this.componentLinks_);
            }
            this.unknownFields = newBuilder.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PHPAgentProtobufs._access$18000();
    }

    @Override // com.google.protobuf.GeneratedMessage
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PHPAgentProtobufs._access$18100().ensureFieldAccessorsInitialized(PHPAgentProtobufs$Correlation.class, PHPAgentProtobufs$Correlation$Builder.class);
    }

    @Override
    public Parser<PHPAgentProtobufs$Correlation> getParserForType() {
        return PARSER;
    }

    @Override // appdynamics.pb.PHPAgentProtobufs$CorrelationOrBuilder
    public boolean hasIncomingBackendId() {
        // The field is present only if its tag was read or a caller set bit 1, because initFields
        // alone leaves every bit clear.
        return (this.bitField0_ & 1) == 1;
    }

    @Override // appdynamics.pb.PHPAgentProtobufs$CorrelationOrBuilder
    public long getIncomingBackendId() {
        return this.incomingBackendId_;
    }

    @Override // appdynamics.pb.PHPAgentProtobufs$CorrelationOrBuilder
    public boolean hasIncomingSnapshotEnabled() {
        return (this.bitField0_ & 2) == 2;
    }

    @Override // appdynamics.pb.PHPAgentProtobufs$CorrelationOrBuilder
    public boolean getIncomingSnapshotEnabled() {
        return this.incomingSnapshotEnabled_;
    }

    @Override // appdynamics.pb.PHPAgentProtobufs$CorrelationOrBuilder
    public boolean hasDoNotSelfResolve() {
        return (this.bitField0_ & 4) == 4;
    }

    @Override // appdynamics.pb.PHPAgentProtobufs$CorrelationOrBuilder
    public boolean getDoNotSelfResolve() {
        return this.doNotSelfResolve_;
    }

    @Override // appdynamics.pb.PHPAgentProtobufs$CorrelationOrBuilder
    public List<PHPAgentProtobufs$ComponentLink> getComponentLinksList() {
        return this.componentLinks_;
    }

    @Override // appdynamics.pb.PHPAgentProtobufs$CorrelationOrBuilder
    public List<? extends PHPAgentProtobufs$ComponentLinkOrBuilder> getComponentLinksOrBuilderList() {
        return this.componentLinks_;
    }

    @Override // appdynamics.pb.PHPAgentProtobufs$CorrelationOrBuilder
    public int getComponentLinksCount() {
        // Counts the links, and returns zero both when field 4 was absent and when it was present
        // with no entries.
        return this.componentLinks_.size();
    }

    @Override // appdynamics.pb.PHPAgentProtobufs$CorrelationOrBuilder
    public PHPAgentProtobufs$ComponentLink getComponentLinks(int i) {
        return this.componentLinks_.get(i);
    }

    @Override // appdynamics.pb.PHPAgentProtobufs$CorrelationOrBuilder
    public PHPAgentProtobufs$ComponentLinkOrBuilder getComponentLinksOrBuilder(int i) {
        return this.componentLinks_.get(i);
    }

    @Override // appdynamics.pb.PHPAgentProtobufs$CorrelationOrBuilder
    public boolean hasExitCallSequence() {
        return (this.bitField0_ & 8) == 8;
    }

    @Override // appdynamics.pb.PHPAgentProtobufs$CorrelationOrBuilder
    public String getExitCallSequence() {
        // Returns the cached String at once, otherwise decodes the bytes. Only valid UTF-8 is
        // cached as a String, so invalid bytes stay stored unchanged and are decoded again on each
        // call.
        Object obj = this.exitCallSequence_;
        if (obj instanceof String) {
            return (String) obj;
        }
        ByteString byteString = (ByteString) obj;
        String stringUtf8 = byteString.toStringUtf8();
        if (byteString.isValidUtf8()) {
            this.exitCallSequence_ = stringUtf8;
        }
        return stringUtf8;
    }

    @Override // appdynamics.pb.PHPAgentProtobufs$CorrelationOrBuilder
    public ByteString getExitCallSequenceBytes() {
        // Converts a cached String to UTF-8 bytes once and stores them, so later calls and
        // serialization reuse the ByteString.
        Object obj = this.exitCallSequence_;
        if (obj instanceof String) {
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.exitCallSequence_ = copyFromUtf8;
            return copyFromUtf8;
        }
        return (ByteString) obj;
    }

    /**
     * Sets defaults without touching bitField0_, so every has method still reports false
     * afterwards.
     */
    private void initFields() {
        this.incomingBackendId_ = 0L;
        this.incomingSnapshotEnabled_ = false;
        this.doNotSelfResolve_ = false;
        this.componentLinks_ = Collections.emptyList();
        this.exitCallSequence_ = "";
    }

    @Override // com.google.protobuf.MessageLiteOrBuilder
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b != -1) {
            return b == 1;
        }
        // All four singular fields are required. A missing one records 0 in the cache and fails
        // immediately, without checking any links.
        if (!hasIncomingBackendId()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if (!hasIncomingSnapshotEnabled()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if (!hasDoNotSelfResolve()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if (!hasExitCallSequence()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else {
            // Zero links passes. Otherwise every link must report initialized, and the first one
            // that does not fails the whole message.
            for (int i = 0; i < getComponentLinksCount(); i++) {
                if (!getComponentLinks(i).isInitialized()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }
    }

    @Override // com.google.protobuf.MessageLite, com.google.protobuf.Message
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Called first so that the sizes of this message and of each nested link are computed and
        // cached before any bytes are written, since each embedded link needs its length prefix.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            codedOutputStream.writeInt64(1, this.incomingBackendId_);
        }
        if ((this.bitField0_ & 2) == 2) {
            codedOutputStream.writeBool(2, this.incomingSnapshotEnabled_);
        }
        if ((this.bitField0_ & 4) == 4) {
            codedOutputStream.writeBool(3, this.doNotSelfResolve_);
        }
        // Links have no presence bit, so each element is written as its own field-4 entry. Placing
        // them between fields 3 and 5 keeps field-number order.
        for (int i = 0; i < this.componentLinks_.size(); i++) {
            codedOutputStream.writeMessage(4, this.componentLinks_.get(i));
        }
        if ((this.bitField0_ & 8) == 8) {
            // Uses the bytes form, so a String value is encoded once here and cached for the next
            // write.
            codedOutputStream.writeBytes(5, getExitCallSequenceBytes());
        }
        // Unknown fields go last, so data this class cannot read is passed through unchanged.
        getUnknownFields().writeTo(codedOutputStream);
    }

    @Override // com.google.protobuf.MessageLite
    public int getSerializedSize() {
        // The message is immutable once built, so the size is computed once and reused.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        // Only fields with their presence bit count. An incomingBackendId_ of 5 costs one tag byte
        // plus one varint byte, 2 in all, and each present boolean also costs 2 bytes.
        int size = (this.bitField0_ & 1) == 1 ? 0 + CodedOutputStream.computeInt64Size(1, this.incomingBackendId_) : 0;
        if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeBoolSize(2, this.incomingSnapshotEnabled_);
        }
        if ((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeBoolSize(3, this.doNotSelfResolve_);
        }
        for (int i2 = 0; i2 < this.componentLinks_.size(); i2++) {
            size += CodedOutputStream.computeMessageSize(4, this.componentLinks_.get(i2));
        }
        if ((this.bitField0_ & 8) == 8) {
            size += CodedOutputStream.computeBytesSize(5, getExitCallSequenceBytes());
        }
        // Unknown fields add their own encoded length, and the total is cached before it is
        // returned.
        int serializedSize = size + getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = serializedSize;
        return serializedSize;
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Each parseFrom overload hands its input to PARSER, and malformed data surfaces as
     * InvalidProtocolBufferException.
     */
    public static PHPAgentProtobufs$Correlation parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString);
    }

    public static PHPAgentProtobufs$Correlation parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static PHPAgentProtobufs$Correlation parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$Correlation parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistryLite);
    }

    public static PHPAgentProtobufs$Correlation parseFrom(InputStream inputStream) throws IOException {
        return PARSER.parseFrom(inputStream);
    }

    public static PHPAgentProtobufs$Correlation parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return PARSER.parseFrom(inputStream, extensionRegistryLite);
    }

    /**
     * The delimited form first reads a varint length and then parses exactly that many bytes, so
     * several messages can share one stream.
     */
    public static PHPAgentProtobufs$Correlation parseDelimitedFrom(InputStream inputStream) throws IOException {
        return PARSER.parseDelimitedFrom(inputStream);
    }

    public static PHPAgentProtobufs$Correlation parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
    }

    public static PHPAgentProtobufs$Correlation parseFrom(CodedInputStream codedInputStream) throws IOException {
        return PARSER.parseFrom(codedInputStream);
    }

    public static PHPAgentProtobufs$Correlation parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return PARSER.parseFrom(codedInputStream, extensionRegistryLite);
    }

    public static PHPAgentProtobufs$Correlation$Builder newBuilder() {
        return PHPAgentProtobufs$Correlation$Builder._access$18300();
    }

    @Override
    public PHPAgentProtobufs$Correlation$Builder newBuilderForType() {
        return newBuilder();
    }

    public static PHPAgentProtobufs$Correlation$Builder newBuilder(PHPAgentProtobufs$Correlation correlation) {
        // Starts from a fresh builder and merges in the given message, so its set fields are
        // copied into the builder.
        return newBuilder().mergeFrom(correlation);
    }

    @Override // com.google.protobuf.MessageLite
    public PHPAgentProtobufs$Correlation$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override // com.google.protobuf.GeneratedMessage
    protected PHPAgentProtobufs$Correlation$Builder newBuilderForType(GeneratedMessage.BuilderParent builderParent) {
        // Builds a builder tied to the given parent. The second argument is null.
        return new PHPAgentProtobufs$Correlation$Builder(builderParent, null);
    }

    /**
     * The third parameter is never read, and the call simply runs the stream-parsing constructor.
     */
    PHPAgentProtobufs$Correlation(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite, PHPAgentProtobufs$1 unused)
            throws InvalidProtocolBufferException {
        this(codedInputStream, extensionRegistryLite);
    }

    static boolean _access$18500() {
        // Returns the inherited alwaysUseFieldBuilders flag.
        return alwaysUseFieldBuilders;
    }

    /**
     * The second parameter is never read, and unknown fields are taken from the builder.
     */
    PHPAgentProtobufs$Correlation(GeneratedMessage.Builder builder, PHPAgentProtobufs$1 unused) {
        this(builder);
    }

    /**
     * Assigns the field directly without touching bitField0_. The matching bit must also be set
     * through _access$19202, or hasIncomingBackendId stays false and writeTo skips the value.
     */
    static long _access$18702(PHPAgentProtobufs$Correlation correlation, long incomingBackendId_) {
        correlation.incomingBackendId_ = incomingBackendId_;
        return incomingBackendId_;
    }

    static boolean _access$18802(PHPAgentProtobufs$Correlation correlation, boolean incomingSnapshotEnabled_) {
        correlation.incomingSnapshotEnabled_ = incomingSnapshotEnabled_;
        return incomingSnapshotEnabled_;
    }

    static boolean _access$18902(PHPAgentProtobufs$Correlation correlation, boolean doNotSelfResolve_) {
        correlation.doNotSelfResolve_ = doNotSelfResolve_;
        return doNotSelfResolve_;
    }

    /**
     * Stores the given list as is, so whether it can still be changed afterwards depends on what
     * the caller passes.
     */
    static List _access$19002(PHPAgentProtobufs$Correlation correlation, List componentLinks_) {
        correlation.componentLinks_ = componentLinks_;
        return componentLinks_;
    }

    /**
     * Accepts either a String or a ByteString, matching the two forms the exit-call accessors
     * handle.
     */
    static Object _access$19102(PHPAgentProtobufs$Correlation correlation, Object exitCallSequence_) {
        correlation.exitCallSequence_ = exitCallSequence_;
        return exitCallSequence_;
    }

    /**
     * Replaces every presence bit at once, so the caller must pass the complete mask and not just
     * one new bit.
     */
    static int _access$19202(PHPAgentProtobufs$Correlation correlation, int bitField0_) {
        correlation.bitField0_ = bitField0_;
        return bitField0_;
    }

    /**
     * Returns the stored list itself, with no copy made here.
     */
    static List _access$19000(PHPAgentProtobufs$Correlation correlation) {
        return correlation.componentLinks_;
    }

    static boolean _access$19300() {
        return alwaysUseFieldBuilders;
    }

    /**
     * Returns the stored value in whatever form it currently has, String or ByteString.
     */
    static Object _access$19100(PHPAgentProtobufs$Correlation correlation) {
        return correlation.exitCallSequence_;
    }
}
