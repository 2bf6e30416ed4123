/*
 * Mutable builder for the IgnoredException message, which holds a repeated list of class-name
 * strings and an optional nested StringMatchCondition. In this builder, bit 0x1 of bitField0_ does
 * not mean presence: it records that classNames_ is a private mutable copy. Whenever that bit is
 * clear, the list is copied on first write. Bit 0x2 marks the match condition as set, and
 * buildPartial moves it to bit 0x1 of the message. The condition lives in matchCondition_ until
 * getMatchConditionFieldBuilder runs, and after that in matchConditionBuilder_ with
 * matchCondition_ nulled; every accessor checks which one is active.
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

public final class PHPAgentProtobufs$IgnoredException$Builder extends GeneratedMessage.Builder<PHPAgentProtobufs$IgnoredException$Builder> implements PHPAgentProtobufs$IgnoredExceptionOrBuilder {
    public static final Descriptors.Descriptor getDescriptor() {
        return PHPAgentProtobufs.getIgnoredExceptionDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PHPAgentProtobufs.getIgnoredExceptionFieldAccessorTable().ensureFieldAccessorsInitialized(PHPAgentProtobufs$IgnoredException.class, PHPAgentProtobufs$IgnoredException$Builder.class);
    }

    private PHPAgentProtobufs$IgnoredException$Builder() {
        maybeForceBuilderInitialization();
    }

    private PHPAgentProtobufs$IgnoredException$Builder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    PHPAgentProtobufs$IgnoredException$Builder(GeneratedMessage.BuilderParent parent, PHPAgentProtobufs$1 marker) {
        this(parent);
    }

    /**
     * When the library's always-use-field-builders flag is on, the nested builder is created up
     * front, so matchConditionBuilder_ holds the condition from the start.
     */
    private void maybeForceBuilderInitialization() {
        if (PHPAgentProtobufs$IgnoredException.isAlwaysUseFieldBuilders()) {
            getMatchConditionFieldBuilder();
        }
    }

    static PHPAgentProtobufs$IgnoredException$Builder createBuilder() {
        return new PHPAgentProtobufs$IgnoredException$Builder();
    }

    /**
     * An existing nested builder is cleared in place rather than dropped, which keeps its link to
     * this builder. Both bits are lowered, so the list goes back to the shared empty instance and
     * no match condition is set.
     */
    public PHPAgentProtobufs$IgnoredException$Builder clear() {
        super.clear();
        classNames_ = LazyStringArrayList.EMPTY;
        bitField0_ &= ~0x00000001;
        if (matchConditionBuilder_ == null) {
            matchCondition_ = Common$StringMatchCondition.getDefaultInstance();
        } else {
            matchConditionBuilder_.clear();
        }
        bitField0_ &= ~0x00000002;
        return this;
    }

    /**
     * Uses buildPartial, so cloning does not fail on an incomplete nested condition. As a side
     * effect, the list is wrapped and shared, so the next list edit on this builder copies it.
     */
    public PHPAgentProtobufs$IgnoredException$Builder clone() {
        return createBuilder().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return PHPAgentProtobufs.getIgnoredExceptionDescriptor();
    }

    public PHPAgentProtobufs$IgnoredException getDefaultInstanceForType() {
        return PHPAgentProtobufs$IgnoredException.getDefaultInstance();
    }

    /**
     * No field is required here; build fails only when a match condition is present and is itself
     * not initialized.
     */
    public PHPAgentProtobufs$IgnoredException build() {
        PHPAgentProtobufs$IgnoredException result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /**
     * Example: builder bits 0x3 (own list, condition set) leave the builder at 0x2 and give the
     * message 0x1. The list is wrapped as unmodifiable and its ownership bit is dropped, so the
     * message and builder share it until the builder next changes it, which copies the list first.
     */
    public PHPAgentProtobufs$IgnoredException buildPartial() {
        PHPAgentProtobufs$IgnoredException result = new PHPAgentProtobufs$IgnoredException(this, null);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            classNames_ = new UnmodifiableLazyStringList(classNames_);
            bitField0_ &= ~0x00000001;
        }
        PHPAgentProtobufs$IgnoredException.setClassNamesField(result, classNames_);
        if ((from_bitField0_ & 0x00000002) == 0x00000002) {
            to_bitField0_ |= 0x00000001;
        }
        if (matchConditionBuilder_ == null) {
            PHPAgentProtobufs$IgnoredException.setMatchConditionField(result, matchCondition_);
        } else {
            PHPAgentProtobufs$IgnoredException.setMatchConditionField(result, matchConditionBuilder_.build());
        }
        PHPAgentProtobufs$IgnoredException.setBitField0(result, to_bitField0_);
        onBuilt();
        return result;
    }

    /**
     * Messages of the same type use the typed merge; any other Message falls back to the library's
     * descriptor-based merge.
     */
    public PHPAgentProtobufs$IgnoredException$Builder mergeFrom(Message other) {
        if (other instanceof PHPAgentProtobufs$IgnoredException) {
            return mergeFrom((PHPAgentProtobufs$IgnoredException) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /**
     * Class names are appended after the existing ones and duplicates are kept, so merging ["A"]
     * into ["A"] gives ["A", "A"]. When this list is empty, a fresh copy of the source list is
     * taken with the ownership bit left clear. The match condition is merged field by field rather
     * than replaced, and unknown fields are merged in as well.
     */
    public PHPAgentProtobufs$IgnoredException$Builder mergeFrom(PHPAgentProtobufs$IgnoredException other) {
        if (other == PHPAgentProtobufs$IgnoredException.getDefaultInstance()) {
            return this;
        }
        if (!other.getClassNamesList().isEmpty()) {
            if (classNames_.isEmpty()) {
                classNames_ = new LazyStringArrayList(other.getClassNamesList());
                bitField0_ &= ~0x00000001;
            } else {
                ensureClassNamesIsMutable();
                classNames_.addAll(other.getClassNamesList());
            }
            onChanged();
        }
        if (other.hasMatchCondition()) {
            mergeMatchCondition(other.getMatchCondition());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    /**
     * The list needs no check, and a match condition is checked only when its bit is set, so an
     * unset condition never fails initialization.
     */
    public final boolean isInitialized() {
        if (hasMatchCondition() && !getMatchCondition().isInitialized()) {
            return false;
        }
        return true;
    }

    /**
     * On a parse error, the finally block merges in the partially read message before the
     * exception continues, so fields read before the fault stay in this builder.
     */
    public PHPAgentProtobufs$IgnoredException$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        PHPAgentProtobufs$IgnoredException parsedMessage = null;
        try {
            parsedMessage = PHPAgentProtobufs$IgnoredException.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (PHPAgentProtobufs$IgnoredException) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    /**
     * Bit 0x1 means classNames_ is this builder's own mutable list; bit 0x2 means a match
     * condition is set.
     */
    private int bitField0_;

    /**
     * Starts as the shared immutable empty list and may later be a list also held by a built
     * message, so it must not be changed in place unless bit 0x1 is set.
     */
    private LazyStringList classNames_ = LazyStringArrayList.EMPTY;

    /**
     * Copies the list and raises bit 0x1 only when the builder does not already own it, so a run
     * of edits copies once.
     */
    private void ensureClassNamesIsMutable() {
        if ((bitField0_ & 0x00000001) != 0x00000001) {
            classNames_ = new LazyStringArrayList(classNames_);
            bitField0_ |= 0x00000001;
        }
    }

    /**
     * Returns a read-only view of the current list object; if a later edit triggers a copy, this
     * view keeps showing the old list.
     */
    public List<String> getClassNamesList() {
        return Collections.unmodifiableList(classNames_);
    }

    public int getClassNamesCount() {
        return classNames_.size();
    }

    public String getClassNames(int index) {
        return classNames_.get(index);
    }

    /**
     * Null is rejected before the list is copied; the index must already exist, since set does not
     * grow the list.
     */
    public PHPAgentProtobufs$IgnoredException$Builder setClassNames(int index, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureClassNamesIsMutable();
        classNames_.set(index, value);
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$IgnoredException$Builder addClassNames(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureClassNamesIsMutable();
        classNames_.add(value);
        onChanged();
        return this;
    }

    /**
     * Copies first so a shared list is never changed; the inherited addAll helper then appends the
     * values.
     */
    public PHPAgentProtobufs$IgnoredException$Builder addAllClassNames(Iterable<String> values) {
        ensureClassNamesIsMutable();
        addAll(values, classNames_);
        onChanged();
        return this;
    }

    /**
     * Replaces the list instead of clearing it in place, because it may be shared with a built
     * message.
     */
    public PHPAgentProtobufs$IgnoredException$Builder clearClassNames() {
        classNames_ = LazyStringArrayList.EMPTY;
        bitField0_ &= ~0x00000001;
        onChanged();
        return this;
    }

    public ByteString getClassNamesBytes(int index) {
        return classNames_.getByteString(index);
    }

    /**
     * Holds the condition only while matchConditionBuilder_ is null; it is nulled once the nested
     * builder takes over.
     */
    private Common$StringMatchCondition matchCondition_ = Common$StringMatchCondition.getDefaultInstance();
    private SingleFieldBuilder<Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder> matchConditionBuilder_;

    public boolean hasMatchCondition() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }

    /**
     * Returns the default instance rather than null when no condition was set, so use
     * hasMatchCondition to test presence.
     */
    public Common$StringMatchCondition getMatchCondition() {
        if (matchConditionBuilder_ == null) {
            return matchCondition_;
        }
        return matchConditionBuilder_.getMessage();
    }

    /**
     * The presence bit is raised in both branches after the value is stored; the direct branch
     * rejects null itself, while the nested-builder branch hands the value to setMessage.
     */
    public PHPAgentProtobufs$IgnoredException$Builder setMatchCondition(Common$StringMatchCondition value) {
        if (matchConditionBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            matchCondition_ = value;
            onChanged();
        } else {
            matchConditionBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000002;
        return this;
    }

    /**
     * The given builder is built at call time, so later edits to it do not reach this field.
     */
    public PHPAgentProtobufs$IgnoredException$Builder setMatchCondition(Common$StringMatchCondition$Builder builderForValue) {
        if (matchConditionBuilder_ == null) {
            matchCondition_ = builderForValue.build();
            onChanged();
        } else {
            matchConditionBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000002;
        return this;
    }

    /**
     * If a non-default condition is already set, the stored condition and value are combined, with
     * value's set fields winning. Otherwise value is taken as is. Either way the bit is raised, so
     * merging even a default condition marks the field present.
     */
    public PHPAgentProtobufs$IgnoredException$Builder mergeMatchCondition(Common$StringMatchCondition value) {
        if (matchConditionBuilder_ == null) {
            if ((bitField0_ & 0x00000002) == 0x00000002 && matchCondition_ != Common$StringMatchCondition.getDefaultInstance()) {
                matchCondition_ = Common$StringMatchCondition.newBuilder(matchCondition_).mergeFrom(value).buildPartial();
            } else {
                matchCondition_ = value;
            }
            onChanged();
        } else {
            matchConditionBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000002;
        return this;
    }

    /**
     * Resets the condition to the default and lowers its bit; an existing nested builder is
     * cleared, not discarded.
     */
    public PHPAgentProtobufs$IgnoredException$Builder clearMatchCondition() {
        if (matchConditionBuilder_ == null) {
            matchCondition_ = Common$StringMatchCondition.getDefaultInstance();
            onChanged();
        } else {
            matchConditionBuilder_.clear();
        }
        bitField0_ &= ~0x00000002;
        return this;
    }

    /**
     * Raises the presence bit before returning the builder, so just asking for it marks the
     * condition present even if no edits follow.
     */
    public Common$StringMatchCondition$Builder getMatchConditionBuilder() {
        bitField0_ |= 0x00000002;
        onChanged();
        return getMatchConditionFieldBuilder().getBuilder();
    }

    /**
     * Reads the condition without switching storage to the nested builder, unlike
     * getMatchConditionBuilder.
     */
    public Common$StringMatchConditionOrBuilder getMatchConditionOrBuilder() {
        if (matchConditionBuilder_ != null) {
            return matchConditionBuilder_.getMessageOrBuilder();
        }
        return matchCondition_;
    }

    /**
     * Created lazily from the current value and linked to this builder as its parent.
     * matchCondition_ is then nulled, so only one copy holds the value and every later accessor
     * goes through matchConditionBuilder_.
     */
    private SingleFieldBuilder<Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder> getMatchConditionFieldBuilder() {
        if (matchConditionBuilder_ == null) {
            matchConditionBuilder_ = new SingleFieldBuilder<Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder>(matchCondition_, getParentForChildren(), isClean());
            matchCondition_ = null;
        }
        return matchConditionBuilder_;
    }
}
