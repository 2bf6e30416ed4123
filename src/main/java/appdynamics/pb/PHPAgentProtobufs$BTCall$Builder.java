/*
 * Accumulates the three fields of a BTCall message, a long btID and the ints count and
 * totalTimeTakenMS, in mutable fields with one presence bit each in bitField0_. The builder's own
 * isInitialized requires all three. Values arrive through the setters or the mergeFrom overloads,
 * and buildPartial copies them and the bits into a new message through BTCall's static _access$
 * setters. build rejects a result with any field missing, while buildPartial, clone and stream
 * merging accept incomplete data.
 */
package appdynamics.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

public final class PHPAgentProtobufs$BTCall$Builder extends
        GeneratedMessage.Builder<PHPAgentProtobufs$BTCall$Builder>
        implements PHPAgentProtobufs$BTCallOrBuilder {
    public static final Descriptors.Descriptor
    getDescriptor() {
        return PHPAgentProtobufs._access$54400();
    }

    protected GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return PHPAgentProtobufs._access$54500()
                .ensureFieldAccessorsInitialized(
                        PHPAgentProtobufs$BTCall.class, PHPAgentProtobufs$BTCall$Builder.class);
    }

    private PHPAgentProtobufs$BTCall$Builder() {
        maybeForceBuilderInitialization();
    }

    private PHPAgentProtobufs$BTCall$Builder(
            GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
        if (PHPAgentProtobufs$BTCall._access$54900()) {
        }
    }
    private static PHPAgentProtobufs$BTCall$Builder create() {
        return new PHPAgentProtobufs$BTCall$Builder();
    }

    public PHPAgentProtobufs$BTCall$Builder clear() {
        super.clear();
        btID_ = 0L;
        // Each value is reset together with its bit, so has and get both report the unset state
        // afterwards.
        bitField0_ = (bitField0_ & ~0x00000001);
        count_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        totalTimeTakenMS_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
    }

    public PHPAgentProtobufs$BTCall$Builder clone() {
        // buildPartial is used so that cloning a builder with missing fields does not throw; the
        // copy then holds its own primitive fields.
        return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor
    getDescriptorForType() {
        return PHPAgentProtobufs._access$54400();
    }

    public PHPAgentProtobufs$BTCall getDefaultInstanceForType() {
        return PHPAgentProtobufs$BTCall.getDefaultInstance();
    }

    public PHPAgentProtobufs$BTCall build() {
        PHPAgentProtobufs$BTCall result = buildPartial();
        // Throws when any of the three fields lacks its bit. buildPartial has already run by then,
        // so onBuilt has fired even when build fails.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public PHPAgentProtobufs$BTCall buildPartial() {
        PHPAgentProtobufs$BTCall result = new PHPAgentProtobufs$BTCall(this, null);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        // Values are always copied, but a bit is carried over only when the field was set, so an
        // unset field reaches the message as 0 with has returning false.
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
        }
        PHPAgentProtobufs$BTCall._access$55102(result, btID_);
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
        }
        PHPAgentProtobufs$BTCall._access$55202(result, count_);
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000004;
        }
        PHPAgentProtobufs$BTCall._access$55302(result, totalTimeTakenMS_);
        // The collected bits are written to the message in a single assignment after all the
        // values.
        PHPAgentProtobufs$BTCall._access$55402(result, to_bitField0_);
        onBuilt();
        return result;
    }

    public PHPAgentProtobufs$BTCall$Builder mergeFrom(Message other) {
        // A BTCall is merged field by field; any other message type falls back to the superclass's
        // descriptor-based merge.
        if (other instanceof PHPAgentProtobufs$BTCall) {
            return mergeFrom((PHPAgentProtobufs$BTCall)other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    public PHPAgentProtobufs$BTCall$Builder mergeFrom(PHPAgentProtobufs$BTCall other) {
        // Merging the default instance changes nothing because none of its fields are present, so
        // the checks are skipped.
        if (other == PHPAgentProtobufs$BTCall.getDefaultInstance()) return this;
        // Only fields present in other overwrite this builder, and scalars are replaced rather
        // than added. For example, count 3 here and 5 in other leaves 5; if other lacks count, 3
        // stays.
        if (other.hasBtID()) {
            setBtID(other.getBtID());
        }
        if (other.hasCount()) {
            setCount(other.getCount());
        }
        if (other.hasTotalTimeTakenMS()) {
            setTotalTimeTakenMS(other.getTotalTimeTakenMS());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    /**
     * Recomputed on every call, unlike the message's memoized check, because the builder's fields
     * can still change.
     */
    public final boolean isInitialized() {
        if (!hasBtID()) {

            return false;
        }
        if (!hasCount()) {

            return false;
        }
        if (!hasTotalTimeTakenMS()) {

            return false;
        }
        return true;
    }

    public PHPAgentProtobufs$BTCall$Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        PHPAgentProtobufs$BTCall parsedMessage = null;
        try {
            // parsePartialFrom does not require the required fields, so a stream missing some of
            // them still merges.
            parsedMessage = PHPAgentProtobufs$BTCall.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // On a parse error, the fields read before it are still merged by the finally block
            // and then the exception propagates, leaving this builder holding partial data.
            parsedMessage = (PHPAgentProtobufs$BTCall) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
    private int bitField0_;

    private long btID_ ;
    public boolean hasBtID() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public long getBtID() {
        return btID_;
    }
    public PHPAgentProtobufs$BTCall$Builder setBtID(long value) {
        // Setting a field marks it present, and onChanged lets a parent builder, if there is one,
        // know this builder changed.
        bitField0_ |= 0x00000001;
        btID_ = value;
        onChanged();
        return this;
    }
    public PHPAgentProtobufs$BTCall$Builder clearBtID() {
        // Clearing resets both the bit and the value to 0, so the field no longer counts toward
        // isInitialized.
        bitField0_ = (bitField0_ & ~0x00000001);
        btID_ = 0L;
        onChanged();
        return this;
    }

    private int count_ ;
    public boolean hasCount() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getCount() {
        return count_;
    }
    public PHPAgentProtobufs$BTCall$Builder setCount(int value) {
        // Same pattern as setBtID, using bit 0x2.
        bitField0_ |= 0x00000002;
        count_ = value;
        onChanged();
        return this;
    }
    public PHPAgentProtobufs$BTCall$Builder clearCount() {
        bitField0_ = (bitField0_ & ~0x00000002);
        count_ = 0;
        onChanged();
        return this;
    }

    private int totalTimeTakenMS_ ;
    public boolean hasTotalTimeTakenMS() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getTotalTimeTakenMS() {
        return totalTimeTakenMS_;
    }
    public PHPAgentProtobufs$BTCall$Builder setTotalTimeTakenMS(int value) {
        // Same pattern as setBtID, using bit 0x4.
        bitField0_ |= 0x00000004;
        totalTimeTakenMS_ = value;
        onChanged();
        return this;
    }
    public PHPAgentProtobufs$BTCall$Builder clearTotalTimeTakenMS() {
        bitField0_ = (bitField0_ & ~0x00000004);
        totalTimeTakenMS_ = 0;
        onChanged();
        return this;
    }

    // Accessors used by the message class.
    static PHPAgentProtobufs$BTCall$Builder _access$54700() {
        // Returns a new, empty builder with no parent.
        return create();
    }

    PHPAgentProtobufs$BTCall$Builder(GeneratedMessage.BuilderParent parent, PHPAgentProtobufs$1 marker) {
        // The marker argument is ignored; it only gives this constructor a signature distinct from
        // the private one.
        this(parent);
    }
}
