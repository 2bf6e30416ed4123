/*
 * Builds PHPAgentProtobufs$UnRegisteredRemoteBT messages, which are Protocol Buffers messages with
 * four fields: a match-criteria enum, a byte-string name and two text fields. Each field has a
 * value slot plus one bit in bitField0_ (0x1, 0x2, 0x4, 0x8 in that order) that records whether it
 * was set; setters raise the bit, and clear methods drop it and restore the default. Values arrive
 * through the setters or through mergeFrom, either from another message or from a coded stream.
 * They leave through buildPartial, or through build, which also requires the first three fields to
 * be set. The two text fields are held as either String or ByteString and converted lazily,
 * caching whichever form was last asked for.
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

public final class PHPAgentProtobufs$UnRegisteredRemoteBT$Builder extends
        GeneratedMessage.Builder<PHPAgentProtobufs$UnRegisteredRemoteBT$Builder> implements
        PHPAgentProtobufs$UnRegisteredRemoteBTOrBuilder {
    /**
     * Returns the same descriptor as getDescriptorForType, so reflection sees the builder and the
     * message as one schema.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return PHPAgentProtobufs._access$15700();
    }

    /**
     * Binds the reflective field accessors to both the message class and this builder class.
     */
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PHPAgentProtobufs._access$15800()
                .ensureFieldAccessorsInitialized(
                        PHPAgentProtobufs$UnRegisteredRemoteBT.class,
                        PHPAgentProtobufs$UnRegisteredRemoteBT$Builder.class);
    }

    /**
     * Reached through create(), which _access$16000 also calls.
     */
    private PHPAgentProtobufs$UnRegisteredRemoteBT$Builder() {
        maybeForceBuilderInitialization();
    }

    /**
     * Used for a builder nested under a parent; the onChanged calls in the setters then let the
     * protobuf runtime inform that parent of edits.
     */
    PHPAgentProtobufs$UnRegisteredRemoteBT$Builder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
        if (PHPAgentProtobufs$UnRegisteredRemoteBT._access$16200()) {
            ;
        }
    }

     static PHPAgentProtobufs$UnRegisteredRemoteBT$Builder create() {
        return new PHPAgentProtobufs$UnRegisteredRemoteBT$Builder();
    }

    @Override
    public PHPAgentProtobufs$UnRegisteredRemoteBT$Builder clear() {
        super.clear();
        matchCriteriaType_ = PHPAgentProtobufs$UnRegisteredRemoteBT$MatchCriteriaType.DISCOVERED;
        bitField0_ = (bitField0_ & ~0x00000001);
        btName_ = ByteString.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000002);
        entryPointType_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        namingSchemeType_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
    }

    @Override
    public PHPAgentProtobufs$UnRegisteredRemoteBT$Builder clone() {
        // Snapshots the state with buildPartial and merges it into a fresh builder; because
        // merging copies only fields whose bit is set, unset fields in the copy stay at their
        // defaults.
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return PHPAgentProtobufs._access$15700();
    }

    @Override
    public PHPAgentProtobufs$UnRegisteredRemoteBT getDefaultInstanceForType() {
        return PHPAgentProtobufs$UnRegisteredRemoteBT.getDefaultInstance();
    }

    @Override
    public PHPAgentProtobufs$UnRegisteredRemoteBT build() {
        PHPAgentProtobufs$UnRegisteredRemoteBT result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public PHPAgentProtobufs$UnRegisteredRemoteBT buildPartial() {
        PHPAgentProtobufs$UnRegisteredRemoteBT result = new PHPAgentProtobufs$UnRegisteredRemoteBT(
                this, null);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
        }
        PHPAgentProtobufs$UnRegisteredRemoteBT._access$16402(result, matchCriteriaType_);
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
        }
        PHPAgentProtobufs$UnRegisteredRemoteBT._access$16502(result, btName_);
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000004;
        }
        PHPAgentProtobufs$UnRegisteredRemoteBT._access$16602(result, entryPointType_);
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
            to_bitField0_ |= 0x00000008;
        }
        PHPAgentProtobufs$UnRegisteredRemoteBT._access$16702(result, namingSchemeType_);
        PHPAgentProtobufs$UnRegisteredRemoteBT._access$16802(result, to_bitField0_);
        onBuilt();
        return result;
    }

    @Override
    public PHPAgentProtobufs$UnRegisteredRemoteBT$Builder mergeFrom(Message other) {
        if (other instanceof PHPAgentProtobufs$UnRegisteredRemoteBT) {
            return mergeFrom((PHPAgentProtobufs$UnRegisteredRemoteBT) other);
        }
        else {
            super.mergeFrom(other);
            return this;
        }
    }

    public PHPAgentProtobufs$UnRegisteredRemoteBT$Builder mergeFrom(
            PHPAgentProtobufs$UnRegisteredRemoteBT other) {
        // Merging the shared default instance changes nothing, so it returns at once; other empty
        // instances fail this identity check but still merge nothing below.
        if (other == PHPAgentProtobufs$UnRegisteredRemoteBT.getDefaultInstance()) {
            return this;
        }
        // Only fields the other message reports as present overwrite this builder; the others keep
        // their current value and bit.
        if (other.hasMatchCriteriaType()) {
            setMatchCriteriaType(other.getMatchCriteriaType());
        }
        if (other.hasBtName()) {
            setBtName(other.getBtName());
        }
        if (other.hasEntryPointType()) {
            bitField0_ |= 0x00000004;
            // Takes the other message's stored object as is, String or ByteString, so no UTF-8
            // conversion happens during the merge.
            entryPointType_ = PHPAgentProtobufs$UnRegisteredRemoteBT._access$16600(other);
            onChanged();
        }
        if (other.hasNamingSchemeType()) {
            bitField0_ |= 0x00000008;
            namingSchemeType_ = PHPAgentProtobufs$UnRegisteredRemoteBT._access$16700(other);
            onChanged();
        }
        // Fields the schema does not know are kept alongside those of this builder rather than
        // dropped.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    /**
     * Checks the first three presence bits; namingSchemeType is optional.
     */
    public final boolean isInitialized() {
        if (!hasMatchCriteriaType()) {

            return false;
        }
        if (!hasBtName()) {

            return false;
        }
        if (!hasEntryPointType()) {

            return false;
        }
        return true;
    }

    @Override
    public PHPAgentProtobufs$UnRegisteredRemoteBT$Builder mergeFrom(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws IOException {
        // If parsing fails, the partly read message carried by the exception is still merged in
        // the finally block before the exception propagates, so fields read before the error
        // remain in the builder.
        PHPAgentProtobufs$UnRegisteredRemoteBT parsedMessage = null;
        try {
            parsedMessage = PHPAgentProtobufs$UnRegisteredRemoteBT.PARSER
                    .parsePartialFrom(input, extensionRegistry);
        }
        catch (InvalidProtocolBufferException e) {
            parsedMessage = (PHPAgentProtobufs$UnRegisteredRemoteBT) e.getUnfinishedMessage();
            throw e;
        }
        finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    /**
     * Presence mask: 0x1 matchCriteriaType, 0x2 btName, 0x4 entryPointType, 0x8 namingSchemeType;
     * higher bits are not used here.
     */
    private int bitField0_;

    /**
     * getMatchCriteriaType returns DISCOVERED while the field is unset, so check
     * hasMatchCriteriaType to tell a default from an explicit value.
     */
    private PHPAgentProtobufs$UnRegisteredRemoteBT$MatchCriteriaType matchCriteriaType_ = PHPAgentProtobufs$UnRegisteredRemoteBT$MatchCriteriaType.DISCOVERED;

    public boolean hasMatchCriteriaType() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public PHPAgentProtobufs$UnRegisteredRemoteBT$MatchCriteriaType getMatchCriteriaType() {
        return matchCriteriaType_;
    }

    /**
     * Null is rejected with NullPointerException rather than treated as unset;
     * clearMatchCriteriaType is the way to unset.
     */
    public PHPAgentProtobufs$UnRegisteredRemoteBT$Builder setMatchCriteriaType(
            PHPAgentProtobufs$UnRegisteredRemoteBT$MatchCriteriaType value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        matchCriteriaType_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$UnRegisteredRemoteBT$Builder clearMatchCriteriaType() {
        bitField0_ = (bitField0_ & ~0x00000001);
        matchCriteriaType_ = PHPAgentProtobufs$UnRegisteredRemoteBT$MatchCriteriaType.DISCOVERED;
        onChanged();
        return this;
    }

    /**
     * Raw bytes with no text conversion; empty until set.
     */
    private ByteString btName_ = ByteString.EMPTY;

    public boolean hasBtName() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public ByteString getBtName() {
        return btName_;
    }

    public PHPAgentProtobufs$UnRegisteredRemoteBT$Builder setBtName(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        btName_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$UnRegisteredRemoteBT$Builder clearBtName() {
        bitField0_ = (bitField0_ & ~0x00000002);
        btName_ = PHPAgentProtobufs$UnRegisteredRemoteBT.getDefaultInstance().getBtName();
        onChanged();
        return this;
    }

    /**
     * Holds a String or a ByteString, depending on which setter or getter touched it last; the
     * getters swap the stored form.
     */
    private Object entryPointType_ = "";

    public boolean hasEntryPointType() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    /**
     * Decodes a stored ByteString as UTF-8 once and caches the String; for example, after
     * setEntryPointTypeBytes(ByteString.copyFromUtf8("x")) the first call returns "x" and later
     * calls return that same String.
     */
    public String getEntryPointType() {
        Object ref = entryPointType_;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            entryPointType_ = s;
            return s;
        }
        else {
            return (String) ref;
        }
    }

    /**
     * Reverse of getEntryPointType: encodes a stored String as UTF-8 and keeps the ByteString, so
     * alternating calls to the two getters re-encode each time the form swaps.
     */
    public ByteString getEntryPointTypeBytes() {
        Object ref = entryPointType_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            entryPointType_ = b;
            return b;
        }
        else {
            return (ByteString) ref;
        }
    }

    public PHPAgentProtobufs$UnRegisteredRemoteBT$Builder setEntryPointType(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
        entryPointType_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$UnRegisteredRemoteBT$Builder clearEntryPointType() {
        bitField0_ = (bitField0_ & ~0x00000004);
        // The default comes from the default instance's getter, so the slot holds a String
        // afterwards.
        entryPointType_ = PHPAgentProtobufs$UnRegisteredRemoteBT.getDefaultInstance().getEntryPointType();
        onChanged();
        return this;
    }

    /**
     * Stores the bytes as given; they are decoded only when getEntryPointType is next called.
     */
    public PHPAgentProtobufs$UnRegisteredRemoteBT$Builder setEntryPointTypeBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
        entryPointType_ = value;
        onChanged();
        return this;
    }

    /**
     * Same String or ByteString storage as entryPointType_, but isInitialized does not require
     * this field.
     */
    private Object namingSchemeType_ = "";

    public boolean hasNamingSchemeType() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    /**
     * Decodes and caches the String form, as getEntryPointType does.
     */
    public String getNamingSchemeType() {
        Object ref = namingSchemeType_;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            namingSchemeType_ = s;
            return s;
        }
        else {
            return (String) ref;
        }
    }

    /**
     * Encodes and caches the ByteString form, as getEntryPointTypeBytes does.
     */
    public ByteString getNamingSchemeTypeBytes() {
        Object ref = namingSchemeType_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            namingSchemeType_ = b;
            return b;
        }
        else {
            return (ByteString) ref;
        }
    }

    public PHPAgentProtobufs$UnRegisteredRemoteBT$Builder setNamingSchemeType(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000008;
        namingSchemeType_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$UnRegisteredRemoteBT$Builder clearNamingSchemeType() {
        bitField0_ = (bitField0_ & ~0x00000008);
        namingSchemeType_ = PHPAgentProtobufs$UnRegisteredRemoteBT.getDefaultInstance().getNamingSchemeType();
        onChanged();
        return this;
    }

    /**
     * Stores the bytes as given and sets bit 0x8; decoding waits until getNamingSchemeType is
     * called.
     */
    public PHPAgentProtobufs$UnRegisteredRemoteBT$Builder setNamingSchemeTypeBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000008;
        namingSchemeType_ = value;
        onChanged();
        return this;
    }

    /**
     * Returns a fresh builder, the same as create().
     */
    static PHPAgentProtobufs$UnRegisteredRemoteBT$Builder _access$16000() {
        return create();
    }

    /**
     * Forwards to the parent constructor; the second argument is not used.
     */
    PHPAgentProtobufs$UnRegisteredRemoteBT$Builder(GeneratedMessage.BuilderParent parent, PHPAgentProtobufs$1 o) {
        this(parent);
    }
}
