/*
 * Mutable builder for a backend metric message with one nested backend identifier, five int
 * counters and timings, and a category string. Each field has a bit in bitField0_ that records
 * whether it was set, and the setters, clear methods, mergeFrom and buildPartial always change a
 * value and its bit together. buildPartial copies the values and bits into a new message without
 * any checks, while build also requires the backend identifier to be present and initialized. The
 * backend identifier is held either as a plain message in backendIdentifier_ or, once a nested
 * builder has been requested, only inside backendIdentifierBuilder_, and each accessor checks
 * which of the two is active.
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

public final class PHPAgentProtobufs$BackendMetric$Builder extends GeneratedMessage.Builder<PHPAgentProtobufs$BackendMetric$Builder> implements PHPAgentProtobufs$BackendMetricOrBuilder {
    public static final Descriptors.Descriptor getDescriptor() {
        return PHPAgentProtobufs.internal_static_appdynamics_pb_BackendMetric_descriptor;
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PHPAgentProtobufs.internal_static_appdynamics_pb_BackendMetric_fieldAccessorTable.ensureFieldAccessorsInitialized(PHPAgentProtobufs$BackendMetric.class, PHPAgentProtobufs$BackendMetric$Builder.class);
    }

    private PHPAgentProtobufs$BackendMetric$Builder() {
        // May create the nested field builder up front when the message class reports that field
        // builders are forced.
        maybeForceBuilderInitialization();
    }

    private PHPAgentProtobufs$BackendMetric$Builder(GeneratedMessage.BuilderParent parent) {
        // Attaches this builder to a parent, so that its changes are reported to the parent.
        super(parent);
        maybeForceBuilderInitialization();
    }

    PHPAgentProtobufs$BackendMetric$Builder(GeneratedMessage.BuilderParent parent, PHPAgentProtobufs$1 marker) {
        this(parent);
    }

    private void maybeForceBuilderInitialization() {
        // When this is true, the nested builder is created eagerly instead of on the first call to
        // getBackendIdentifierBuilder.
        if (PHPAgentProtobufs$BackendMetric.useFieldBuilders()) {
            getBackendIdentifierFieldBuilder();
        }
    }

    static PHPAgentProtobufs$BackendMetric$Builder newInstance() {
        return new PHPAgentProtobufs$BackendMetric$Builder();
    }

    /**
     * Resets every field to its default and clears all seven presence bits.
     */
    public PHPAgentProtobufs$BackendMetric$Builder clear() {
        super.clear();
        if (backendIdentifierBuilder_ == null) {
            backendIdentifier_ = PHPAgentProtobufs$BackendIdentifier.getDefaultInstance();
        } else {
            // An existing nested builder is emptied and kept, not dropped.
            backendIdentifierBuilder_.clear();
        }
        // Bit layout: 0x01 identifier, 0x02 timeTaken, 0x04 numOfCalls, 0x08 numOfErrors, 0x10
        // minCallTime, 0x20 maxCallTime, 0x40 category.
        bitField0_ &= ~0x00000001;
        timeTaken_ = 0;
        bitField0_ &= ~0x00000002;
        numOfCalls_ = 0;
        bitField0_ &= ~0x00000004;
        numOfErrors_ = 0;
        bitField0_ &= ~0x00000008;
        minCallTime_ = 0;
        bitField0_ &= ~0x00000010;
        maxCallTime_ = 0;
        bitField0_ &= ~0x00000020;
        category_ = "";
        bitField0_ &= ~0x00000040;
        return this;
    }

    public PHPAgentProtobufs$BackendMetric$Builder clone() {
        // Copies by building a partial message and merging it into a fresh builder, so the clone
        // shares no nested builder with this one.
        return newInstance().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return PHPAgentProtobufs.internal_static_appdynamics_pb_BackendMetric_descriptor;
    }

    public PHPAgentProtobufs$BackendMetric getDefaultInstanceForType() {
        return PHPAgentProtobufs$BackendMetric.getDefaultInstance();
    }

    public PHPAgentProtobufs$BackendMetric build() {
        PHPAgentProtobufs$BackendMetric result = buildPartial();
        // Throws an uninitialized-message exception when the backend identifier is missing or
        // itself incomplete, where buildPartial alone would still return the message.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public PHPAgentProtobufs$BackendMetric buildPartial() {
        // Values are copied whether or not their bit is set; only the copied bits tell the message
        // which fields count as present.
        PHPAgentProtobufs$BackendMetric result = new PHPAgentProtobufs$BackendMetric(this, null);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        // Each has-bit moves to the same position in the message's bit field, so a set identifier
        // (0x01) plus timeTaken (0x02) gives 0x03.
        if ((from_bitField0_ & 0x00000001) == 0x00000001) {
            to_bitField0_ |= 0x00000001;
        }
        // Takes the identifier from the nested builder when one is active, and otherwise uses the
        // stored message.
        if (backendIdentifierBuilder_ == null) {
            PHPAgentProtobufs$BackendMetric.setBackendIdentifierRaw(result, backendIdentifier_);
        } else {
            PHPAgentProtobufs$BackendMetric.setBackendIdentifierRaw(result, backendIdentifierBuilder_.build());
        }
        if ((from_bitField0_ & 0x00000002) == 0x00000002) {
            to_bitField0_ |= 0x00000002;
        }
        PHPAgentProtobufs$BackendMetric.setTimeTakenRaw(result, timeTaken_);
        if ((from_bitField0_ & 0x00000004) == 0x00000004) {
            to_bitField0_ |= 0x00000004;
        }
        PHPAgentProtobufs$BackendMetric.setNumOfCallsRaw(result, numOfCalls_);
        if ((from_bitField0_ & 0x00000008) == 0x00000008) {
            to_bitField0_ |= 0x00000008;
        }
        PHPAgentProtobufs$BackendMetric.setNumOfErrorsRaw(result, numOfErrors_);
        if ((from_bitField0_ & 0x00000010) == 0x00000010) {
            to_bitField0_ |= 0x00000010;
        }
        PHPAgentProtobufs$BackendMetric.setMinCallTimeRaw(result, minCallTime_);
        if ((from_bitField0_ & 0x00000020) == 0x00000020) {
            to_bitField0_ |= 0x00000020;
        }
        PHPAgentProtobufs$BackendMetric.setMaxCallTimeRaw(result, maxCallTime_);
        if ((from_bitField0_ & 0x00000040) == 0x00000040) {
            to_bitField0_ |= 0x00000040;
        }
        PHPAgentProtobufs$BackendMetric.setCategoryRaw(result, category_);
        // The bits are applied after all values have been copied.
        PHPAgentProtobufs$BackendMetric.setBitField(result, to_bitField0_);
        // Marks the builder clean, so that a later change notifies a parent builder again.
        onBuilt();
        return result;
    }

    public PHPAgentProtobufs$BackendMetric$Builder mergeFrom(Message other) {
        // A message of the same type takes the field-by-field path below; any other message goes
        // through the generic reflective merge in GeneratedMessage.Builder.
        if (other instanceof PHPAgentProtobufs$BackendMetric) {
            return mergeFrom((PHPAgentProtobufs$BackendMetric) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public PHPAgentProtobufs$BackendMetric$Builder mergeFrom(PHPAgentProtobufs$BackendMetric other) {
        // The shared default instance has nothing set, so merging it changes nothing.
        if (other == PHPAgentProtobufs$BackendMetric.getDefaultInstance()) {
            return this;
        }
        if (other.hasBackendIdentifier()) {
            // The nested identifier is merged field by field, while the scalar fields and category
            // overwrite this builder's values.
            mergeBackendIdentifier(other.getBackendIdentifier());
        }
        if (other.hasTimeTaken()) {
            setTimeTaken(other.getTimeTaken());
        }
        if (other.hasNumOfCalls()) {
            setNumOfCalls(other.getNumOfCalls());
        }
        if (other.hasNumOfErrors()) {
            setNumOfErrors(other.getNumOfErrors());
        }
        if (other.hasMinCallTime()) {
            setMinCallTime(other.getMinCallTime());
        }
        if (other.hasMaxCallTime()) {
            setMaxCallTime(other.getMaxCallTime());
        }
        if (other.hasCategory()) {
            // Category is copied as bytes, so no UTF-8 decoding happens during the merge.
            setCategoryBytes(other.getCategoryBytes());
        }
        // Unknown fields from the other message are added to this builder's own.
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        // The backend identifier is required; without it, build() throws.
        if (!hasBackendIdentifier()) {
            return false;
        }
        // hasBackendIdentifier is already true at this point, so this only checks the nested
        // message's own initialization.
        if (hasBackendIdentifier() && !getBackendIdentifier().isInitialized()) {
            return false;
        }
        return true;
    }

    public PHPAgentProtobufs$BackendMetric$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        PHPAgentProtobufs$BackendMetric parsedMessage = null;
        try {
            // Parses a whole message first and then merges it, instead of decoding straight into
            // this builder.
            parsedMessage = PHPAgentProtobufs$BackendMetric.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // On malformed input the partial message from the exception is still merged in the
            // finally block before the exception propagates, so this builder keeps whatever was
            // read.
            parsedMessage = (PHPAgentProtobufs$BackendMetric) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    private int bitField0_;

    /**
     * Starts as the shared default identifier and becomes null once backendIdentifierBuilder_
     * takes over.
     */
    private PHPAgentProtobufs$BackendIdentifier backendIdentifier_ = PHPAgentProtobufs$BackendIdentifier.getDefaultInstance();
    /**
     * Created lazily; once it is set, it alone holds the identifier, and this class never clears
     * it.
     */
    private SingleFieldBuilder<PHPAgentProtobufs$BackendIdentifier, PHPAgentProtobufs$BackendIdentifier$Builder, PHPAgentProtobufs$BackendIdentifierOrBuilder> backendIdentifierBuilder_;

    public boolean hasBackendIdentifier() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    /**
     * Returns the default instance, not null, when nothing was set, because backendIdentifier_
     * starts there.
     */
    public PHPAgentProtobufs$BackendIdentifier getBackendIdentifier() {
        if (backendIdentifierBuilder_ == null) {
            return backendIdentifier_;
        }
        return backendIdentifierBuilder_.getMessage();
    }

    public PHPAgentProtobufs$BackendMetric$Builder setBackendIdentifier(PHPAgentProtobufs$BackendIdentifier value) {
        if (backendIdentifierBuilder_ == null) {
            // Null is rejected before anything changes.
            if (value == null) {
                throw new NullPointerException();
            }
            backendIdentifier_ = value;
            onChanged();
        } else {
            backendIdentifierBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000001;
        return this;
    }

    public PHPAgentProtobufs$BackendMetric$Builder setBackendIdentifier(PHPAgentProtobufs$BackendIdentifier$Builder builderForValue) {
        if (backendIdentifierBuilder_ == null) {
            // Builds the supplied builder immediately, so later edits to that builder are not seen
            // here.
            backendIdentifier_ = builderForValue.build();
            onChanged();
        } else {
            backendIdentifierBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000001;
        return this;
    }

    public PHPAgentProtobufs$BackendMetric$Builder mergeBackendIdentifier(PHPAgentProtobufs$BackendIdentifier value) {
        if (backendIdentifierBuilder_ == null) {
            // Merges only into an identifier that is both marked present and not the shared
            // default; otherwise the incoming value replaces it, so a first merge into an empty
            // builder stores the value as it is.
            if ((bitField0_ & 0x00000001) == 0x00000001 && backendIdentifier_ != PHPAgentProtobufs$BackendIdentifier.getDefaultInstance()) {
                // Builds a new merged copy instead of changing backendIdentifier_ in place,
                // because that message may also be held by a built message.
                backendIdentifier_ = PHPAgentProtobufs$BackendIdentifier.newBuilder(backendIdentifier_).mergeFrom(value).buildPartial();
            } else {
                backendIdentifier_ = value;
            }
            onChanged();
        } else {
            backendIdentifierBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000001;
        return this;
    }

    public PHPAgentProtobufs$BackendMetric$Builder clearBackendIdentifier() {
        if (backendIdentifierBuilder_ == null) {
            backendIdentifier_ = PHPAgentProtobufs$BackendIdentifier.getDefaultInstance();
            onChanged();
        } else {
            backendIdentifierBuilder_.clear();
        }
        bitField0_ &= ~0x00000001;
        return this;
    }

    public PHPAgentProtobufs$BackendIdentifier$Builder getBackendIdentifierBuilder() {
        // Marks the identifier present even if the caller never edits it, so hasBackendIdentifier
        // becomes true and build requires the identifier to be initialized.
        bitField0_ |= 0x00000001;
        onChanged();
        // From here on this builder stays in nested-builder mode.
        return getBackendIdentifierFieldBuilder().getBuilder();
    }

    public PHPAgentProtobufs$BackendIdentifierOrBuilder getBackendIdentifierOrBuilder() {
        if (backendIdentifierBuilder_ != null) {
            return backendIdentifierBuilder_.getMessageOrBuilder();
        }
        return backendIdentifier_;
    }

    private SingleFieldBuilder<PHPAgentProtobufs$BackendIdentifier, PHPAgentProtobufs$BackendIdentifier$Builder, PHPAgentProtobufs$BackendIdentifierOrBuilder> getBackendIdentifierFieldBuilder() {
        if (backendIdentifierBuilder_ == null) {
            // Hands the current identifier to the new field builder, together with this builder as
            // parent and its clean state, then sets backendIdentifier_ to null so that only one
            // place holds the value.
            backendIdentifierBuilder_ = new SingleFieldBuilder<PHPAgentProtobufs$BackendIdentifier, PHPAgentProtobufs$BackendIdentifier$Builder, PHPAgentProtobufs$BackendIdentifierOrBuilder>(backendIdentifier_, getParentForChildren(), isClean());
            backendIdentifier_ = null;
        }
        return backendIdentifierBuilder_;
    }

    private int timeTaken_ = 0;

    public boolean hasTimeTaken() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }

    /**
     * Returns 0 when unset, the same as an explicit 0; hasTimeTaken tells the two apart.
     */
    public int getTimeTaken() {
        return timeTaken_;
    }

    /**
     * Each int setter sets its bit and value together and does no range check, so negative values
     * are stored as given.
     */
    public PHPAgentProtobufs$BackendMetric$Builder setTimeTaken(int value) {
        bitField0_ |= 0x00000002;
        timeTaken_ = value;
        onChanged();
        return this;
    }

    /**
     * Clearing restores 0 and drops the bit, so hasTimeTaken becomes false.
     */
    public PHPAgentProtobufs$BackendMetric$Builder clearTimeTaken() {
        bitField0_ &= ~0x00000002;
        timeTaken_ = 0;
        onChanged();
        return this;
    }

    private int numOfCalls_ = 0;

    public boolean hasNumOfCalls() {
        return (bitField0_ & 0x00000004) == 0x00000004;
    }

    public int getNumOfCalls() {
        return numOfCalls_;
    }

    public PHPAgentProtobufs$BackendMetric$Builder setNumOfCalls(int value) {
        bitField0_ |= 0x00000004;
        numOfCalls_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$BackendMetric$Builder clearNumOfCalls() {
        bitField0_ &= ~0x00000004;
        numOfCalls_ = 0;
        onChanged();
        return this;
    }

    private int numOfErrors_ = 0;

    public boolean hasNumOfErrors() {
        return (bitField0_ & 0x00000008) == 0x00000008;
    }

    public int getNumOfErrors() {
        return numOfErrors_;
    }

    public PHPAgentProtobufs$BackendMetric$Builder setNumOfErrors(int value) {
        bitField0_ |= 0x00000008;
        numOfErrors_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$BackendMetric$Builder clearNumOfErrors() {
        bitField0_ &= ~0x00000008;
        numOfErrors_ = 0;
        onChanged();
        return this;
    }

    private int minCallTime_ = 0;

    public boolean hasMinCallTime() {
        return (bitField0_ & 0x00000010) == 0x00000010;
    }

    public int getMinCallTime() {
        return minCallTime_;
    }

    public PHPAgentProtobufs$BackendMetric$Builder setMinCallTime(int value) {
        bitField0_ |= 0x00000010;
        minCallTime_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$BackendMetric$Builder clearMinCallTime() {
        bitField0_ &= ~0x00000010;
        minCallTime_ = 0;
        onChanged();
        return this;
    }

    private int maxCallTime_ = 0;

    public boolean hasMaxCallTime() {
        return (bitField0_ & 0x00000020) == 0x00000020;
    }

    public int getMaxCallTime() {
        return maxCallTime_;
    }

    public PHPAgentProtobufs$BackendMetric$Builder setMaxCallTime(int value) {
        bitField0_ |= 0x00000020;
        maxCallTime_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$BackendMetric$Builder clearMaxCallTime() {
        bitField0_ &= ~0x00000020;
        maxCallTime_ = 0;
        onChanged();
        return this;
    }

    /**
     * Holds either a String or the ByteString it came from; each getter converts on demand and
     * caches the converted form in place of the old one.
     */
    private Object category_ = "";

    public boolean hasCategory() {
        return (bitField0_ & 0x00000040) == 0x00000040;
    }

    public String getCategory() {
        Object ref = category_;
        if (!(ref instanceof String)) {
            // Decodes the bytes as UTF-8 once and then stores the String, so later calls skip the
            // decoding.
            String s = ((ByteString) ref).toStringUtf8();
            category_ = s;
            return s;
        }
        return (String) ref;
    }

    public ByteString getCategoryBytes() {
        Object ref = category_;
        if (ref instanceof String) {
            // Encodes the String as UTF-8 once and keeps the bytes for later calls.
            ByteString b = ByteString.copyFromUtf8((String) ref);
            category_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public PHPAgentProtobufs$BackendMetric$Builder setCategoryBytes(ByteString value) {
        // Null is rejected, so category_ is never null.
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000040;
        category_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$BackendMetric$Builder setCategory(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000040;
        category_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$BackendMetric$Builder clearCategory() {
        bitField0_ &= ~0x00000040;
        // Restores the default instance's category instead of writing a literal, so the value
        // matches the message's default.
        category_ = PHPAgentProtobufs$BackendMetric.getDefaultInstance().getCategory();
        onChanged();
        return this;
    }
}
