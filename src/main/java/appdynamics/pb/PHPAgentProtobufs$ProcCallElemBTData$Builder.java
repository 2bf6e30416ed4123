/*
 * A mutable builder for PHPAgentProtobufs$ProcCallElemBTData with four optional scalar fields:
 * btID, btSnapGUID, count and totalTimeTaken. One presence bit per field in bitField0_ records
 * whether it is set. Setters set the bit and call onChanged, and clearers reset both bit and
 * value. buildPartial copies the values and bits into a new message through its static _access
 * methods, and build also demands that btID, count and totalTimeTaken are set. Merging copies only
 * the fields the source marks as present, and a stream merge keeps whatever was parsed before an
 * error.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

public final class PHPAgentProtobufs$ProcCallElemBTData$Builder extends
        GeneratedMessage.Builder<PHPAgentProtobufs$ProcCallElemBTData$Builder> implements PHPAgentProtobufs$ProcCallElemBTDataOrBuilder {
    /**
     * Bit 0x1 is btID, 0x2 is btSnapGUID, 0x4 is count and 0x8 is totalTimeTaken.
     */
    private int bitField0_;

    private long btID_ ;
    public boolean hasBtID() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public long getBtID() {
        return btID_;
    }
    public PHPAgentProtobufs$ProcCallElemBTData$Builder setBtID(long value) {
        bitField0_ |= 0x00000001;
        btID_ = value;
        onChanged();
        return this;
    }
    public PHPAgentProtobufs$ProcCallElemBTData$Builder clearBtID() {
        bitField0_ = (bitField0_ & ~0x00000001);
        btID_ = 0L;
        onChanged();
        return this;
    }

    /**
     * This holds either a String or a ByteString, and each getter converts to the form it returns
     * and caches that form in place.
     */
    private Object btSnapGUID_ = "";
    public boolean hasBtSnapGUID() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public String getBtSnapGUID() {
        Object ref = btSnapGUID_;
        if (!(ref instanceof String)) {
            // A ByteString, such as one copied in by mergeFrom, is decoded as UTF-8 once and then
            // kept as a String.
            String s = ((ByteString) ref).toStringUtf8();
            btSnapGUID_ = s;
            return s;
        } else {
            return (String) ref;
        }
    }
    public ByteString
    getBtSnapGUIDBytes() {
        Object ref = btSnapGUID_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            btSnapGUID_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }
    public PHPAgentProtobufs$ProcCallElemBTData$Builder setBtSnapGUID(
            String value) {
        // Null is refused, so the field never holds null.
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        btSnapGUID_ = value;
        onChanged();
        return this;
    }
    public PHPAgentProtobufs$ProcCallElemBTData$Builder clearBtSnapGUID() {
        bitField0_ = (bitField0_ & ~0x00000002);
        // The field goes back to the default instance's value, not to null.
        btSnapGUID_ = PHPAgentProtobufs$ProcCallElemBTData.getDefaultInstance().getBtSnapGUID();
        onChanged();
        return this;
    }
    public PHPAgentProtobufs$ProcCallElemBTData$Builder setBtSnapGUIDBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        btSnapGUID_ = value;
        onChanged();
        return this;
    }

    private int count_ ;
    public boolean hasCount() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getCount() {
        return count_;
    }
    public PHPAgentProtobufs$ProcCallElemBTData$Builder setCount(int value) {
        bitField0_ |= 0x00000004;
        count_ = value;
        onChanged();
        return this;
    }
    public PHPAgentProtobufs$ProcCallElemBTData$Builder clearCount() {
        bitField0_ = (bitField0_ & ~0x00000004);
        count_ = 0;
        onChanged();
        return this;
    }

    private long totalTimeTaken_ ;
    public boolean hasTotalTimeTaken() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public long getTotalTimeTaken() {
        return totalTimeTaken_;
    }
    public PHPAgentProtobufs$ProcCallElemBTData$Builder setTotalTimeTaken(long value) {
        bitField0_ |= 0x00000008;
        totalTimeTaken_ = value;
        onChanged();
        return this;
    }
    public PHPAgentProtobufs$ProcCallElemBTData$Builder clearTotalTimeTaken() {
        bitField0_ = (bitField0_ & ~0x00000008);
        totalTimeTaken_ = 0L;
        onChanged();
        return this;
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return PHPAgentProtobufs._access$59500();
    }

    protected GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return PHPAgentProtobufs._access$59600()
                .ensureFieldAccessorsInitialized(
                        PHPAgentProtobufs$ProcCallElemBTData.class, PHPAgentProtobufs$ProcCallElemBTData$Builder.class);
    }

    private PHPAgentProtobufs$ProcCallElemBTData$Builder() {
        maybeForceBuilderInitialization();
    }

    private PHPAgentProtobufs$ProcCallElemBTData$Builder(
            GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
        // The branch is empty, so nothing is built eagerly whatever the flag says.
        if (PHPAgentProtobufs$ProcCallElemBTData._access$60000()) {
        }
    }
    private static PHPAgentProtobufs$ProcCallElemBTData$Builder create() {
        return new PHPAgentProtobufs$ProcCallElemBTData$Builder();
    }

    public PHPAgentProtobufs$ProcCallElemBTData$Builder clear() {
        // super.clear drops the unknown fields; each field is then reset together with its
        // presence bit.
        super.clear();
        btID_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000001);
        btSnapGUID_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        count_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        totalTimeTaken_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
    }

    public PHPAgentProtobufs$ProcCallElemBTData$Builder clone() {
        // Cloning goes through buildPartial, so it works even while required fields are missing.
        return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor
    getDescriptorForType() {
        return PHPAgentProtobufs._access$59500();
    }

    public PHPAgentProtobufs$ProcCallElemBTData getDefaultInstanceForType() {
        return PHPAgentProtobufs$ProcCallElemBTData.getDefaultInstance();
    }

    public PHPAgentProtobufs$ProcCallElemBTData build() {
        PHPAgentProtobufs$ProcCallElemBTData result = buildPartial();
        // This fails when the built message reports itself uninitialized; the builder's own
        // isInitialized treats btID, count and totalTimeTaken as required.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public PHPAgentProtobufs$ProcCallElemBTData buildPartial() {
        PHPAgentProtobufs$ProcCallElemBTData result = new PHPAgentProtobufs$ProcCallElemBTData(this, null);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        // Values are always copied and only the presence bits follow the builder's bits; after
        // just setCount(3), bitField0_ is 0x4, the result gets btID 0, count 3 and to_bitField0_
        // 0x4.
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
        }
        PHPAgentProtobufs$ProcCallElemBTData._access$60202(result, btID_);
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
        }
        PHPAgentProtobufs$ProcCallElemBTData._access$60302(result, btSnapGUID_);
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000004;
        }
        PHPAgentProtobufs$ProcCallElemBTData._access$60402(result, count_);
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
            to_bitField0_ |= 0x00000008;
        }
        PHPAgentProtobufs$ProcCallElemBTData._access$60502(result, totalTimeTaken_);
        // The presence bits are stored last, once every value has been copied.
        PHPAgentProtobufs$ProcCallElemBTData._access$60602(result, to_bitField0_);
        onBuilt();
        return result;
    }

    public PHPAgentProtobufs$ProcCallElemBTData$Builder mergeFrom(Message other) {
        // Messages of any other type go to the superclass's field-by-field merge.
        if (other instanceof PHPAgentProtobufs$ProcCallElemBTData) {
            return mergeFrom((PHPAgentProtobufs$ProcCallElemBTData)other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    public PHPAgentProtobufs$ProcCallElemBTData$Builder mergeFrom(PHPAgentProtobufs$ProcCallElemBTData other) {
        // The default instance has no field set, so merging it would change nothing.
        if (other == PHPAgentProtobufs$ProcCallElemBTData.getDefaultInstance()) return this;
        if (other.hasBtID()) {
            setBtID(other.getBtID());
        }
        if (other.hasBtSnapGUID()) {
            bitField0_ |= 0x00000002;
            // The stored String or ByteString is copied as is, with no conversion.
            btSnapGUID_ = PHPAgentProtobufs$ProcCallElemBTData._access$60300(other);
            onChanged();
        }
        if (other.hasCount()) {
            setCount(other.getCount());
        }
        if (other.hasTotalTimeTaken()) {
            setTotalTimeTaken(other.getTotalTimeTaken());
        }
        // The source's unknown fields are merged into this builder's.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        // btSnapGUID is the one field a complete message may lack.
        if (!hasBtID()) {

            return false;
        }
        if (!hasCount()) {

            return false;
        }
        if (!hasTotalTimeTaken()) {

            return false;
        }
        return true;
    }

    public PHPAgentProtobufs$ProcCallElemBTData$Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        PHPAgentProtobufs$ProcCallElemBTData parsedMessage = null;
        try {
            parsedMessage = PHPAgentProtobufs$ProcCallElemBTData.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // The partial message taken from the exception is merged in the finally block before
            // the rethrow, so fields read before the error stay in this builder.
            parsedMessage = (PHPAgentProtobufs$ProcCallElemBTData) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    static PHPAgentProtobufs$ProcCallElemBTData$Builder _access$59800() {
        // Each call returns a new, empty builder.
        return create();
    }

    PHPAgentProtobufs$ProcCallElemBTData$Builder(GeneratedMessage.BuilderParent parent, PHPAgentProtobufs$1 accessMarker) {
        this(parent);
    }
}
