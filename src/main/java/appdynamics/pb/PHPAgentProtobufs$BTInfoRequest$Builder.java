/*
 * Mutable builder for BTInfoRequest: setters store values in private fields and set bits in
 * bitField0_, and buildPartial copies those fields into a new immutable message through the
 * message's static raw setters. The two nested messages are held either as plain values or, once a
 * nested builder is requested, inside a SingleFieldBuilder, and every accessor checks which form
 * is active. Bit 0x10 marks that the transactionsToCancel list is a private mutable copy rather
 * than a shared one, so it is not a presence bit, and buildPartial shifts the two later presence
 * bits down to close that gap. build adds the required-field check that buildPartial skips.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PHPAgentProtobufs$BTInfoRequest$Builder extends GeneratedMessage.Builder<PHPAgentProtobufs$BTInfoRequest$Builder> implements PHPAgentProtobufs$BTInfoRequestOrBuilder {
    public static final Descriptors.Descriptor getDescriptor() {
        return PHPAgentProtobufs.internal_static_appdynamics_pb_BTInfoRequest_descriptor;
    }

    /**
     * The accessor table is set up on first use, binding reflective field access to both the
     * message class and this builder class.
     */
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PHPAgentProtobufs.internal_static_appdynamics_pb_BTInfoRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(PHPAgentProtobufs$BTInfoRequest.class, PHPAgentProtobufs$BTInfoRequest$Builder.class);
    }

    /**
     * Parent-less builder, as returned by newBuilder(); its changes are not reported to any
     * enclosing builder.
     */
    private PHPAgentProtobufs$BTInfoRequest$Builder() {
        maybeForceBuilderInitialization();
    }

    /**
     * Builder nested inside another builder; onChanged calls pass changes on to that parent.
     */
    private PHPAgentProtobufs$BTInfoRequest$Builder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    /**
     * Ignores its second argument and delegates; this is the constructor the message class calls
     * to create a parented builder.
     */
    PHPAgentProtobufs$BTInfoRequest$Builder(GeneratedMessage.BuilderParent parent, PHPAgentProtobufs$1 marker) {
        this(parent);
    }

    /**
     * When useFieldBuilders() returns true the nested SingleFieldBuilders are created up front
     * instead of on the first getXxxBuilder() call; either way the builder ends up in the same
     * state.
     */
    private void maybeForceBuilderInitialization() {
        if (PHPAgentProtobufs$BTInfoRequest.useFieldBuilders()) {
            getBtIdentifierFieldBuilder();
            getCorrelationFieldBuilder();
        }
    }

    static PHPAgentProtobufs$BTInfoRequest$Builder newInstance() {
        return new PHPAgentProtobufs$BTInfoRequest$Builder();
    }

    /**
     * Resets every field to its default and clears all bits, including 0x10, so the list falls
     * back to the shared empty list; nested builders that already exist are cleared in place
     * rather than discarded.
     */
    public PHPAgentProtobufs$BTInfoRequest$Builder clear() {
        super.clear();
        requestID_ = 0L;
        bitField0_ &= ~0x00000001;
        messageID_ = 0;
        bitField0_ &= ~0x00000002;
        if (btIdentifierBuilder_ == null) {
            btIdentifier_ = PHPAgentProtobufs$BTIdentifier.getDefaultInstance();
        } else {
            btIdentifierBuilder_.clear();
        }
        bitField0_ &= ~0x00000004;
        if (correlationBuilder_ == null) {
            correlation_ = PHPAgentProtobufs$Correlation.getDefaultInstance();
        } else {
            correlationBuilder_.clear();
        }
        bitField0_ &= ~0x00000008;
        transactionsToCancel_ = Collections.emptyList();
        bitField0_ &= ~0x00000010;
        crossAppCorrelationBackendId_ = 0L;
        bitField0_ &= ~0x00000020;
        incomingCrossAppSnapshotEnabled_ = false;
        bitField0_ &= ~0x00000040;
        return this;
    }

    /**
     * Copies through buildPartial, so the copy skips the required-field check; as a side effect
     * this builder's list becomes shared with that snapshot and is copied again on the next list
     * change.
     */
    public PHPAgentProtobufs$BTInfoRequest$Builder clone() {
        return newInstance().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return PHPAgentProtobufs.internal_static_appdynamics_pb_BTInfoRequest_descriptor;
    }

    public PHPAgentProtobufs$BTInfoRequest getDefaultInstanceForType() {
        return PHPAgentProtobufs$BTInfoRequest.getDefaultInstance();
    }

    /**
     * Throws if requestID or messageID is unset, or if a nested message that is present reports
     * itself uninitialized, following isInitialized below.
     */
    public PHPAgentProtobufs$BTInfoRequest build() {
        PHPAgentProtobufs$BTInfoRequest result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /**
     * Presence bits are copied with a shift for the last two fields because builder bit 0x10
     * tracks list ownership: for example builder bits 0x43 (requestID, messageID,
     * incomingCrossAppSnapshotEnabled) become message bits 0x23. Raw values are copied whether or
     * not their bit is set, so unset fields carry their defaults.
     */
    public PHPAgentProtobufs$BTInfoRequest buildPartial() {
        PHPAgentProtobufs$BTInfoRequest result = new PHPAgentProtobufs$BTInfoRequest(this, null);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if ((from_bitField0_ & 0x00000001) == 0x00000001) {
            to_bitField0_ |= 0x00000001;
        }
        PHPAgentProtobufs$BTInfoRequest.setRequestIDRaw(result, requestID_);
        if ((from_bitField0_ & 0x00000002) == 0x00000002) {
            to_bitField0_ |= 0x00000002;
        }
        PHPAgentProtobufs$BTInfoRequest.setMessageIDRaw(result, messageID_);
        if ((from_bitField0_ & 0x00000004) == 0x00000004) {
            to_bitField0_ |= 0x00000004;
        }
        // Takes the nested value from whichever form, plain field or SingleFieldBuilder, is active
        // at this moment.
        if (btIdentifierBuilder_ == null) {
            PHPAgentProtobufs$BTInfoRequest.setBtIdentifierRaw(result, btIdentifier_);
        } else {
            PHPAgentProtobufs$BTInfoRequest.setBtIdentifierRaw(result, btIdentifierBuilder_.build());
        }
        if ((from_bitField0_ & 0x00000008) == 0x00000008) {
            to_bitField0_ |= 0x00000008;
        }
        if (correlationBuilder_ == null) {
            PHPAgentProtobufs$BTInfoRequest.setCorrelationRaw(result, correlation_);
        } else {
            PHPAgentProtobufs$BTInfoRequest.setCorrelationRaw(result, correlationBuilder_.build());
        }
        // Hands the list to the message read-only and clears the ownership bit, so builder and
        // message share one list and the next builder change copies it first instead of altering
        // the built message.
        if ((bitField0_ & 0x00000010) == 0x00000010) {
            transactionsToCancel_ = Collections.unmodifiableList(transactionsToCancel_);
            bitField0_ &= ~0x00000010;
        }
        PHPAgentProtobufs$BTInfoRequest.setTransactionsToCancelRaw(result, transactionsToCancel_);
        if ((from_bitField0_ & 0x00000020) == 0x00000020) {
            to_bitField0_ |= 0x00000010;
        }
        PHPAgentProtobufs$BTInfoRequest.setCrossAppCorrelationBackendIdRaw(result, crossAppCorrelationBackendId_);
        if ((from_bitField0_ & 0x00000040) == 0x00000040) {
            to_bitField0_ |= 0x00000020;
        }
        PHPAgentProtobufs$BTInfoRequest.setIncomingCrossAppSnapshotEnabledRaw(result, incomingCrossAppSnapshotEnabled_);
        // The message's bit field is written last, after every raw value is in place.
        PHPAgentProtobufs$BTInfoRequest.setBitField(result, to_bitField0_);
        onBuilt();
        return result;
    }

    /**
     * A message of the same type takes the field-aware path below; any other message goes through
     * the reflective merge of the base class.
     */
    public PHPAgentProtobufs$BTInfoRequest$Builder mergeFrom(Message other) {
        if (other instanceof PHPAgentProtobufs$BTInfoRequest) {
            return mergeFrom((PHPAgentProtobufs$BTInfoRequest) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /**
     * Merging the shared default instance does nothing, checked by identity. Otherwise set scalars
     * in other overwrite ours, set nested messages are merged field by field, list elements are
     * appended and unknown fields are merged.
     */
    public PHPAgentProtobufs$BTInfoRequest$Builder mergeFrom(PHPAgentProtobufs$BTInfoRequest other) {
        if (other == PHPAgentProtobufs$BTInfoRequest.getDefaultInstance()) {
            return this;
        }
        if (other.hasRequestID()) {
            setRequestID(other.getRequestID());
        }
        if (other.hasMessageID()) {
            setMessageID(other.getMessageID());
        }
        if (other.hasBtIdentifier()) {
            mergeBtIdentifier(other.getBtIdentifier());
        }
        if (other.hasCorrelation()) {
            mergeCorrelation(other.getCorrelation());
        }
        if (!other.getTransactionsToCancelList().isEmpty()) {
            // With an empty list here, other's read-only list is adopted as is and the ownership
            // bit cleared, so it is copied only if this builder later changes it; for example
            // merging [7, 8] into [] shares other's list, while merging it into [1] gives [1, 7,
            // 8].
            if (transactionsToCancel_.isEmpty()) {
                transactionsToCancel_ = other.getTransactionsToCancelList();
                bitField0_ &= ~0x00000010;
            } else {
                ensureTransactionsToCancelIsMutable();
                transactionsToCancel_.addAll(other.getTransactionsToCancelList());
            }
            onChanged();
        }
        if (other.hasCrossAppCorrelationBackendId()) {
            setCrossAppCorrelationBackendId(other.getCrossAppCorrelationBackendId());
        }
        if (other.hasIncomingCrossAppSnapshotEnabled()) {
            setIncomingCrossAppSnapshotEnabled(other.getIncomingCrossAppSnapshotEnabled());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    /**
     * Unlike the message's version this result is not cached, because the builder can still
     * change; nested messages are checked only when present.
     */
    public final boolean isInitialized() {
        if (!hasRequestID()) {
            return false;
        }
        if (!hasMessageID()) {
            return false;
        }
        if (hasBtIdentifier() && !getBtIdentifier().isInitialized()) {
            return false;
        }
        if (hasCorrelation() && !getCorrelation().isInitialized()) {
            return false;
        }
        return true;
    }

    /**
     * Even when parsing fails, whatever was read before the error is merged into this builder in
     * the finally block before the exception propagates, so a failed call can leave the builder
     * partly updated.
     */
    public PHPAgentProtobufs$BTInfoRequest$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        PHPAgentProtobufs$BTInfoRequest parsedMessage = null;
        try {
            parsedMessage = PHPAgentProtobufs$BTInfoRequest.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (PHPAgentProtobufs$BTInfoRequest) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    /**
     * Bits: 0x01 requestID, 0x02 messageID, 0x04 btIdentifier, 0x08 correlation, 0x10 list owned
     * and mutable, 0x20 crossAppCorrelationBackendId, 0x40 incomingCrossAppSnapshotEnabled.
     */
    private int bitField0_;

    private long requestID_ = 0L;

    public boolean hasRequestID() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    public long getRequestID() {
        return requestID_;
    }

    /**
     * Any long is accepted, including 0; the bit, not the value, marks the field as present.
     */
    public PHPAgentProtobufs$BTInfoRequest$Builder setRequestID(long value) {
        bitField0_ |= 0x00000001;
        requestID_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$BTInfoRequest$Builder clearRequestID() {
        bitField0_ &= ~0x00000001;
        requestID_ = 0L;
        onChanged();
        return this;
    }

    private int messageID_ = 0;

    public boolean hasMessageID() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }

    public int getMessageID() {
        return messageID_;
    }

    public PHPAgentProtobufs$BTInfoRequest$Builder setMessageID(int value) {
        bitField0_ |= 0x00000002;
        messageID_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$BTInfoRequest$Builder clearMessageID() {
        bitField0_ &= ~0x00000002;
        messageID_ = 0;
        onChanged();
        return this;
    }

    /**
     * Holds the nested value until getBtIdentifierFieldBuilder runs; from then on this field is
     * null and btIdentifierBuilder_ is the only holder.
     */
    private PHPAgentProtobufs$BTIdentifier btIdentifier_ = PHPAgentProtobufs$BTIdentifier.getDefaultInstance();
    private SingleFieldBuilder<PHPAgentProtobufs$BTIdentifier, PHPAgentProtobufs$BTIdentifier$Builder, PHPAgentProtobufs$BTIdentifierOrBuilder> btIdentifierBuilder_;

    public boolean hasBtIdentifier() {
        return (bitField0_ & 0x00000004) == 0x00000004;
    }

    /**
     * Reads from the SingleFieldBuilder once it exists, since the plain field has been nulled by
     * then.
     */
    public PHPAgentProtobufs$BTIdentifier getBtIdentifier() {
        if (btIdentifierBuilder_ == null) {
            return btIdentifier_;
        }
        return btIdentifierBuilder_.getMessage();
    }

    /**
     * A null value throws NullPointerException on the plain path; in both paths the field is
     * marked present.
     */
    public PHPAgentProtobufs$BTInfoRequest$Builder setBtIdentifier(PHPAgentProtobufs$BTIdentifier value) {
        if (btIdentifierBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            btIdentifier_ = value;
            onChanged();
        } else {
            btIdentifierBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000004;
        return this;
    }

    /**
     * The given builder is built at once, so later edits to that builder do not reach this field.
     */
    public PHPAgentProtobufs$BTInfoRequest$Builder setBtIdentifier(PHPAgentProtobufs$BTIdentifier$Builder builderForValue) {
        if (btIdentifierBuilder_ == null) {
            btIdentifier_ = builderForValue.build();
            onChanged();
        } else {
            btIdentifierBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000004;
        return this;
    }

    /**
     * When a non-default value is already present, value's set fields are merged over it;
     * otherwise value replaces it outright, so with nothing set mergeBtIdentifier(x) leaves
     * exactly x.
     */
    public PHPAgentProtobufs$BTInfoRequest$Builder mergeBtIdentifier(PHPAgentProtobufs$BTIdentifier value) {
        if (btIdentifierBuilder_ == null) {
            if ((bitField0_ & 0x00000004) == 0x00000004 && btIdentifier_ != PHPAgentProtobufs$BTIdentifier.getDefaultInstance()) {
                btIdentifier_ = PHPAgentProtobufs$BTIdentifier.newBuilder(btIdentifier_).mergeFrom(value).buildPartial();
            } else {
                btIdentifier_ = value;
            }
            onChanged();
        } else {
            btIdentifierBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000004;
        return this;
    }

    /**
     * A nested builder that already exists is cleared in place and kept, so builders handed out
     * earlier stay attached.
     */
    public PHPAgentProtobufs$BTInfoRequest$Builder clearBtIdentifier() {
        if (btIdentifierBuilder_ == null) {
            btIdentifier_ = PHPAgentProtobufs$BTIdentifier.getDefaultInstance();
            onChanged();
        } else {
            btIdentifierBuilder_.clear();
        }
        bitField0_ &= ~0x00000004;
        return this;
    }

    /**
     * Marks the field present even if the returned builder is never touched, and switches storage
     * to the SingleFieldBuilder for good.
     */
    public PHPAgentProtobufs$BTIdentifier$Builder getBtIdentifierBuilder() {
        bitField0_ |= 0x00000004;
        onChanged();
        return getBtIdentifierFieldBuilder().getBuilder();
    }

    /**
     * Returns the live nested builder when one exists, avoiding a build of the nested message just
     * to read it.
     */
    public PHPAgentProtobufs$BTIdentifierOrBuilder getBtIdentifierOrBuilder() {
        if (btIdentifierBuilder_ != null) {
            return btIdentifierBuilder_.getMessageOrBuilder();
        }
        return btIdentifier_;
    }

    /**
     * One-way switch: the current value seeds the SingleFieldBuilder, the plain field is nulled,
     * and changes made in the nested builder reach this builder through getParentForChildren().
     */
    private SingleFieldBuilder<PHPAgentProtobufs$BTIdentifier, PHPAgentProtobufs$BTIdentifier$Builder, PHPAgentProtobufs$BTIdentifierOrBuilder> getBtIdentifierFieldBuilder() {
        if (btIdentifierBuilder_ == null) {
            btIdentifierBuilder_ = new SingleFieldBuilder<PHPAgentProtobufs$BTIdentifier, PHPAgentProtobufs$BTIdentifier$Builder, PHPAgentProtobufs$BTIdentifierOrBuilder>(btIdentifier_, getParentForChildren(), isClean());
            btIdentifier_ = null;
        }
        return btIdentifierBuilder_;
    }

    /**
     * Same two-form storage as btIdentifier_, with presence under bit 0x08.
     */
    private PHPAgentProtobufs$Correlation correlation_ = PHPAgentProtobufs$Correlation.getDefaultInstance();
    private SingleFieldBuilder<PHPAgentProtobufs$Correlation, PHPAgentProtobufs$Correlation$Builder, PHPAgentProtobufs$CorrelationOrBuilder> correlationBuilder_;

    public boolean hasCorrelation() {
        return (bitField0_ & 0x00000008) == 0x00000008;
    }

    public PHPAgentProtobufs$Correlation getCorrelation() {
        if (correlationBuilder_ == null) {
            return correlation_;
        }
        return correlationBuilder_.getMessage();
    }

    public PHPAgentProtobufs$BTInfoRequest$Builder setCorrelation(PHPAgentProtobufs$Correlation value) {
        if (correlationBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            correlation_ = value;
            onChanged();
        } else {
            correlationBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000008;
        return this;
    }

    public PHPAgentProtobufs$BTInfoRequest$Builder setCorrelation(PHPAgentProtobufs$Correlation$Builder builderForValue) {
        if (correlationBuilder_ == null) {
            correlation_ = builderForValue.build();
            onChanged();
        } else {
            correlationBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000008;
        return this;
    }

    /**
     * Same merge rule as mergeBtIdentifier: merge over a present non-default value, otherwise
     * replace it.
     */
    public PHPAgentProtobufs$BTInfoRequest$Builder mergeCorrelation(PHPAgentProtobufs$Correlation value) {
        if (correlationBuilder_ == null) {
            if ((bitField0_ & 0x00000008) == 0x00000008 && correlation_ != PHPAgentProtobufs$Correlation.getDefaultInstance()) {
                correlation_ = PHPAgentProtobufs$Correlation.newBuilder(correlation_).mergeFrom(value).buildPartial();
            } else {
                correlation_ = value;
            }
            onChanged();
        } else {
            correlationBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000008;
        return this;
    }

    public PHPAgentProtobufs$BTInfoRequest$Builder clearCorrelation() {
        if (correlationBuilder_ == null) {
            correlation_ = PHPAgentProtobufs$Correlation.getDefaultInstance();
            onChanged();
        } else {
            correlationBuilder_.clear();
        }
        bitField0_ &= ~0x00000008;
        return this;
    }

    /**
     * Like getBtIdentifierBuilder, this sets the presence bit as soon as the nested builder is
     * requested.
     */
    public PHPAgentProtobufs$Correlation$Builder getCorrelationBuilder() {
        bitField0_ |= 0x00000008;
        onChanged();
        return getCorrelationFieldBuilder().getBuilder();
    }

    public PHPAgentProtobufs$CorrelationOrBuilder getCorrelationOrBuilder() {
        if (correlationBuilder_ != null) {
            return correlationBuilder_.getMessageOrBuilder();
        }
        return correlation_;
    }

    private SingleFieldBuilder<PHPAgentProtobufs$Correlation, PHPAgentProtobufs$Correlation$Builder, PHPAgentProtobufs$CorrelationOrBuilder> getCorrelationFieldBuilder() {
        if (correlationBuilder_ == null) {
            correlationBuilder_ = new SingleFieldBuilder<PHPAgentProtobufs$Correlation, PHPAgentProtobufs$Correlation$Builder, PHPAgentProtobufs$CorrelationOrBuilder>(correlation_, getParentForChildren(), isClean());
            correlation_ = null;
        }
        return correlationBuilder_;
    }

    /**
     * Starts as the shared immutable empty list; bit 0x10 says whether this builder owns a private
     * ArrayList it may modify.
     */
    private List<Long> transactionsToCancel_ = Collections.emptyList();

    /**
     * Copy-on-write: the first change after construction, clear, adopting another message's list
     * or a build copies the elements into a new ArrayList before anything is modified.
     */
    private void ensureTransactionsToCancelIsMutable() {
        if ((bitField0_ & 0x00000010) != 0x00000010) {
            transactionsToCancel_ = new ArrayList<Long>(transactionsToCancel_);
            bitField0_ |= 0x00000010;
        }
    }

    /**
     * A read-only view over the current backing list, so callers cannot change the builder through
     * it.
     */
    public List<Long> getTransactionsToCancelList() {
        return Collections.unmodifiableList(transactionsToCancel_);
    }

    public int getTransactionsToCancelCount() {
        return transactionsToCancel_.size();
    }

    /**
     * Unboxes the stored Long; an index outside 0 to count minus one throws
     * IndexOutOfBoundsException.
     */
    public long getTransactionsToCancel(int index) {
        return transactionsToCancel_.get(index);
    }

    public PHPAgentProtobufs$BTInfoRequest$Builder setTransactionsToCancel(int index, long value) {
        ensureTransactionsToCancelIsMutable();
        transactionsToCancel_.set(index, value);
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$BTInfoRequest$Builder addTransactionsToCancel(long value) {
        ensureTransactionsToCancelIsMutable();
        transactionsToCancel_.add(value);
        onChanged();
        return this;
    }

    /**
     * Makes the list private first, then appends the values in iteration order through the base
     * class helper.
     */
    public PHPAgentProtobufs$BTInfoRequest$Builder addAllTransactionsToCancel(Iterable<Long> values) {
        ensureTransactionsToCancelIsMutable();
        addAll(values, transactionsToCancel_);
        onChanged();
        return this;
    }

    /**
     * Drops the list rather than emptying it, since it may be shared with a message already built.
     */
    public PHPAgentProtobufs$BTInfoRequest$Builder clearTransactionsToCancel() {
        transactionsToCancel_ = Collections.emptyList();
        bitField0_ &= ~0x00000010;
        onChanged();
        return this;
    }

    /**
     * Presence lives in builder bit 0x20 but in message bit 0x10; buildPartial does the mapping.
     */
    private long crossAppCorrelationBackendId_ = 0L;

    public boolean hasCrossAppCorrelationBackendId() {
        return (bitField0_ & 0x00000020) == 0x00000020;
    }

    public long getCrossAppCorrelationBackendId() {
        return crossAppCorrelationBackendId_;
    }

    public PHPAgentProtobufs$BTInfoRequest$Builder setCrossAppCorrelationBackendId(long value) {
        bitField0_ |= 0x00000020;
        crossAppCorrelationBackendId_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$BTInfoRequest$Builder clearCrossAppCorrelationBackendId() {
        bitField0_ &= ~0x00000020;
        crossAppCorrelationBackendId_ = 0L;
        onChanged();
        return this;
    }

    /**
     * Presence lives in builder bit 0x40 but in message bit 0x20.
     */
    private boolean incomingCrossAppSnapshotEnabled_ = false;

    public boolean hasIncomingCrossAppSnapshotEnabled() {
        return (bitField0_ & 0x00000040) == 0x00000040;
    }

    public boolean getIncomingCrossAppSnapshotEnabled() {
        return incomingCrossAppSnapshotEnabled_;
    }

    public PHPAgentProtobufs$BTInfoRequest$Builder setIncomingCrossAppSnapshotEnabled(boolean value) {
        bitField0_ |= 0x00000040;
        incomingCrossAppSnapshotEnabled_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$BTInfoRequest$Builder clearIncomingCrossAppSnapshotEnabled() {
        bitField0_ &= ~0x00000040;
        incomingCrossAppSnapshotEnabled_ = false;
        onChanged();
        return this;
    }
}
