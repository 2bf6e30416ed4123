/*
 * Mutable builder for the verifier request protobuf message, which has five optional scalars (four
 * booleans and a long timeout) and seven repeated fields: two of strings and five of longs.
 * Setters record presence in bitField0_ and call onChanged, so a parent builder learns of edits.
 * buildPartial copies the values into a new VerifierRequest through its static setters. Repeated
 * lists start as shared empty instances, are copied into mutable lists on first write, then frozen
 * and handed to the message on build, so a later edit copies again. Descriptors and reflection
 * come from VerifierDescriptors, which VerifierDescriptorAssigner fills.
 */
package com.appdynamics.controller.eventsvc.verifier;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.UnmodifiableLazyStringList;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class VerifierRequestBuilder extends GeneratedMessage.Builder<VerifierRequestBuilder> implements VerifierRequestOrBuilder {
    /**
     * Bits 0x1 to 0x10 mark which scalar fields were set, in declaration order. Bits 0x20 to 0x800
     * cover the repeated fields from names to sequences, one each, and mark that the list is this
     * builder's own mutable copy rather than a shared empty list or one already handed to a built
     * message.
     */
    private int bitField0_;
    private boolean firstFlag_ = false;
    private boolean secondFlag_ = false;
    private boolean thirdFlag_ = false;
    private boolean fourthFlag_ = false;
    private long timeoutMillis_ = 0L;
    /**
     * Starts as the shared empty LazyStringArrayList; the first write replaces it with a copy
     * through ensureNamesIsMutable, leaving the shared instance as it was.
     */
    private LazyStringList names_ = LazyStringArrayList.EMPTY;
    /**
     * Numeric lists start as Collections.emptyList(), which throws UnsupportedOperationException
     * on add or set, so every write goes through the matching ensure method first.
     */
    private List<Long> ids_ = Collections.emptyList();
    private List<Long> sizes_ = Collections.emptyList();
    private List<Long> offsets_ = Collections.emptyList();
    private LazyStringList labels_ = LazyStringArrayList.EMPTY;
    private List<Long> timestamps_ = Collections.emptyList();
    private List<Long> sequences_ = Collections.emptyList();

    /**
     * Used by create(): a standalone builder with no parent to notify.
     */
    private VerifierRequestBuilder() {
        maybeForceBuilderInitialization();
    }

    /**
     * Child builder that reports its edits to parent through onChanged. The marker argument is
     * never read; it only gives this constructor its own signature.
     */
    VerifierRequestBuilder(GeneratedMessage.BuilderParent parent, AccessMarker marker) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    static VerifierRequestBuilder create() {
        return new VerifierRequestBuilder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return VerifierDescriptors.getVerifierRequestDescriptor();
    }

    /**
     * Binds the accessor table that VerifierDescriptorAssigner built from the field names to the
     * message and builder classes, so reflective access by field descriptor reaches the getters
     * and setters here.
     */
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return VerifierDescriptors.getVerifierRequestFieldAccessorTable().ensureFieldAccessorsInitialized(VerifierRequest.class, VerifierRequestBuilder.class);
    }

    /**
     * There are no message-typed fields, so there are no child builders to create early.
     */
    private void maybeForceBuilderInitialization() {
    }

    /**
     * Zeroing bitField0_ clears presence and also drops ownership of every list, so the next list
     * write copies instead of writing into the shared empty lists just assigned.
     */
    public VerifierRequestBuilder clear() {
        super.clear();
        firstFlag_ = false;
        secondFlag_ = false;
        thirdFlag_ = false;
        fourthFlag_ = false;
        timeoutMillis_ = 0L;
        names_ = LazyStringArrayList.EMPTY;
        ids_ = Collections.emptyList();
        sizes_ = Collections.emptyList();
        offsets_ = Collections.emptyList();
        labels_ = LazyStringArrayList.EMPTY;
        timestamps_ = Collections.emptyList();
        sequences_ = Collections.emptyList();
        bitField0_ = 0;
        return this;
    }

    /**
     * Copies by building a partial message and merging it into a fresh builder. As a side effect,
     * buildPartial freezes this builder's lists, so its next list edit makes a new copy.
     */
    public VerifierRequestBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return VerifierDescriptors.getVerifierRequestDescriptor();
    }

    public VerifierRequest getDefaultInstanceForType() {
        return VerifierRequest.getDefaultInstance();
    }

    /**
     * Throws the library's uninitialized-message exception if the built message reports itself
     * uninitialized; buildPartial skips that check.
     */
    public VerifierRequest build() {
        final VerifierRequest result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /**
     * Passes null for the message constructor's tag argument. Scalar values are copied whether set
     * or not. For each repeated list this builder owns, the list is wrapped unmodifiable and its
     * ownership bit cleared, so a later builder edit copies rather than changing the message's
     * list.
     */
    public VerifierRequest buildPartial() {
        final VerifierRequest result = new VerifierRequest(this, null);
        // Only presence bits 0x1 to 0x10 go into toBits. For example, with firstFlag and timeout
        // set and ids added, bitField0_ is 0x51 and toBits becomes 0x11, and bitField0_ is left at
        // 0x11 once the ids bit is cleared below.
        int toBits = 0;
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            toBits |= 0x00000001;
        }
        VerifierRequest.setFirstFlag(result, firstFlag_);
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            toBits |= 0x00000002;
        }
        VerifierRequest.setSecondFlag(result, secondFlag_);
        if ((bitField0_ & 0x00000004) == 0x00000004) {
            toBits |= 0x00000004;
        }
        VerifierRequest.setThirdFlag(result, thirdFlag_);
        if ((bitField0_ & 0x00000008) == 0x00000008) {
            toBits |= 0x00000008;
        }
        VerifierRequest.setFourthFlag(result, fourthFlag_);
        if ((bitField0_ & 0x00000010) == 0x00000010) {
            toBits |= 0x00000010;
        }
        VerifierRequest.setTimeoutMillis(result, timeoutMillis_);
        // From here on, each repeated field gets the same freeze-and-hand-over step, each with its
        // own ownership bit.
        if ((bitField0_ & 0x00000020) == 0x00000020) {
            names_ = new UnmodifiableLazyStringList(names_);
            bitField0_ &= ~0x00000020;
        }
        VerifierRequest.setNames(result, names_);
        if ((bitField0_ & 0x00000040) == 0x00000040) {
            ids_ = Collections.unmodifiableList(ids_);
            bitField0_ &= ~0x00000040;
        }
        VerifierRequest.setIds(result, ids_);
        if ((bitField0_ & 0x00000080) == 0x00000080) {
            sizes_ = Collections.unmodifiableList(sizes_);
            bitField0_ &= ~0x00000080;
        }
        VerifierRequest.setSizes(result, sizes_);
        if ((bitField0_ & 0x00000100) == 0x00000100) {
            offsets_ = Collections.unmodifiableList(offsets_);
            bitField0_ &= ~0x00000100;
        }
        VerifierRequest.setOffsets(result, offsets_);
        if ((bitField0_ & 0x00000200) == 0x00000200) {
            labels_ = new UnmodifiableLazyStringList(labels_);
            bitField0_ &= ~0x00000200;
        }
        VerifierRequest.setLabels(result, labels_);
        if ((bitField0_ & 0x00000400) == 0x00000400) {
            timestamps_ = Collections.unmodifiableList(timestamps_);
            bitField0_ &= ~0x00000400;
        }
        VerifierRequest.setTimestamps(result, timestamps_);
        if ((bitField0_ & 0x00000800) == 0x00000800) {
            sequences_ = Collections.unmodifiableList(sequences_);
            bitField0_ &= ~0x00000800;
        }
        VerifierRequest.setSequences(result, sequences_);
        // Only scalar presence bits reach the message; repeated fields carry no presence, since an
        // empty list stands for absent.
        VerifierRequest.setBitField(result, toBits);
        // Library hook that marks the builder clean, so a parent is notified again on the next
        // change.
        onBuilt();
        return result;
    }

    /**
     * Goes to the typed merge when possible; any other message goes through the library's generic
     * field-by-field merge.
     */
    public VerifierRequestBuilder mergeFrom(Message other) {
        if (other instanceof VerifierRequest) {
            return mergeFrom((VerifierRequest) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /**
     * Merging the shared default instance changes nothing, so it returns at once. Scalars are
     * overwritten only where other has them set. Repeated fields are appended, e.g. ids [1, 2]
     * merged with [3] give [1, 2, 3]. Unknown fields are merged last.
     */
    public VerifierRequestBuilder mergeFrom(VerifierRequest other) {
        if (other == VerifierRequest.getDefaultInstance()) {
            return this;
        }
        if (other.hasFirstFlag()) {
            setFirstFlag(other.getFirstFlag());
        }
        if (other.hasSecondFlag()) {
            setSecondFlag(other.getSecondFlag());
        }
        if (other.hasThirdFlag()) {
            setThirdFlag(other.getThirdFlag());
        }
        if (other.hasFourthFlag()) {
            setFourthFlag(other.getFourthFlag());
        }
        if (other.hasTimeoutMillis()) {
            setTimeoutMillis(other.getTimeoutMillis());
        }
        // Reads the message's raw list through a package-level accessor; the empty check avoids
        // copying the shared empty list for nothing.
        if (!VerifierRequest.getNamesField(other).isEmpty()) {
            ensureNamesIsMutable();
            names_.addAll(VerifierRequest.getNamesField(other));
            onChanged();
        }
        if (!VerifierRequest.getIdsField(other).isEmpty()) {
            ensureIdsIsMutable();
            ids_.addAll(VerifierRequest.getIdsField(other));
            onChanged();
        }
        if (!VerifierRequest.getSizesField(other).isEmpty()) {
            ensureSizesIsMutable();
            sizes_.addAll(VerifierRequest.getSizesField(other));
            onChanged();
        }
        if (!VerifierRequest.getOffsetsField(other).isEmpty()) {
            ensureOffsetsIsMutable();
            offsets_.addAll(VerifierRequest.getOffsetsField(other));
            onChanged();
        }
        if (!VerifierRequest.getLabelsField(other).isEmpty()) {
            ensureLabelsIsMutable();
            labels_.addAll(VerifierRequest.getLabelsField(other));
            onChanged();
        }
        if (!VerifierRequest.getTimestampsField(other).isEmpty()) {
            ensureTimestampsIsMutable();
            timestamps_.addAll(VerifierRequest.getTimestampsField(other));
            onChanged();
        }
        if (!VerifierRequest.getSequencesField(other).isEmpty()) {
            ensureSequencesIsMutable();
            sequences_.addAll(VerifierRequest.getSequencesField(other));
            onChanged();
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    /**
     * No field is required, so any mix of set and unset fields counts as initialized.
     */
    public final boolean isInitialized() {
        return true;
    }

    /**
     * Parses partially from the stream. On malformed input, whatever part was read is still merged
     * in the finally block before the exception propagates, so the builder can hold partial data
     * after a failure. Other IOExceptions merge nothing, because parsedMessage stays null.
     */
    public VerifierRequestBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        VerifierRequest parsedMessage = null;
        try {
            parsedMessage = VerifierRequest.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (VerifierRequest) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    /**
     * Presence is kept apart from the value, so after setFirstFlag(false) this returns true while
     * getFirstFlag returns false.
     */
    public boolean hasFirstFlag() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    public boolean getFirstFlag() {
        return firstFlag_;
    }

    /**
     * onChanged tells a parent builder, if there is one, that this child has changed; every setter
     * and clear method here does the same.
     */
    public VerifierRequestBuilder setFirstFlag(boolean value) {
        bitField0_ |= 0x00000001;
        firstFlag_ = value;
        onChanged();
        return this;
    }

    public VerifierRequestBuilder clearFirstFlag() {
        bitField0_ &= ~0x00000001;
        firstFlag_ = false;
        onChanged();
        return this;
    }

    public boolean hasSecondFlag() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }

    public boolean getSecondFlag() {
        return secondFlag_;
    }

    public VerifierRequestBuilder setSecondFlag(boolean value) {
        bitField0_ |= 0x00000002;
        secondFlag_ = value;
        onChanged();
        return this;
    }

    public VerifierRequestBuilder clearSecondFlag() {
        bitField0_ &= ~0x00000002;
        secondFlag_ = false;
        onChanged();
        return this;
    }

    public boolean hasThirdFlag() {
        return (bitField0_ & 0x00000004) == 0x00000004;
    }

    public boolean getThirdFlag() {
        return thirdFlag_;
    }

    public VerifierRequestBuilder setThirdFlag(boolean value) {
        bitField0_ |= 0x00000004;
        thirdFlag_ = value;
        onChanged();
        return this;
    }

    public VerifierRequestBuilder clearThirdFlag() {
        bitField0_ &= ~0x00000004;
        thirdFlag_ = false;
        onChanged();
        return this;
    }

    public boolean hasFourthFlag() {
        return (bitField0_ & 0x00000008) == 0x00000008;
    }

    public boolean getFourthFlag() {
        return fourthFlag_;
    }

    public VerifierRequestBuilder setFourthFlag(boolean value) {
        bitField0_ |= 0x00000008;
        fourthFlag_ = value;
        onChanged();
        return this;
    }

    public VerifierRequestBuilder clearFourthFlag() {
        bitField0_ &= ~0x00000008;
        fourthFlag_ = false;
        onChanged();
        return this;
    }

    public boolean hasTimeoutMillis() {
        return (bitField0_ & 0x00000010) == 0x00000010;
    }

    public long getTimeoutMillis() {
        return timeoutMillis_;
    }

    /**
     * Any long is accepted, including zero and negative values; zero set this way still counts as
     * present.
     */
    public VerifierRequestBuilder setTimeoutMillis(long value) {
        bitField0_ |= 0x00000010;
        timeoutMillis_ = value;
        onChanged();
        return this;
    }

    public VerifierRequestBuilder clearTimeoutMillis() {
        bitField0_ &= ~0x00000010;
        timeoutMillis_ = 0L;
        onChanged();
        return this;
    }

    /**
     * Copy-on-write guard. The first write after creation, clear or build wraps the current list
     * in a fresh LazyStringArrayList and sets bit 0x20, so the shared empty list and lists already
     * in built messages are left unchanged.
     */
    private void ensureNamesIsMutable() {
        if ((bitField0_ & 0x00000020) != 0x00000020) {
            names_ = new LazyStringArrayList(names_);
            bitField0_ |= 0x00000020;
        }
    }

    /**
     * Wraps the current list without copying; callers cannot change the builder through the view.
     */
    public List<String> getNamesList() {
        return Collections.unmodifiableList(names_);
    }

    public int getNamesCount() {
        return names_.size();
    }

    public String getNames(int index) {
        return names_.get(index);
    }

    /**
     * Returns the element as a ByteString; LazyStringArrayList can hold either form and converts
     * on demand.
     */
    public ByteString getNamesBytes(int index) {
        return names_.getByteString(index);
    }

    /**
     * Rejects null before touching the list. The index must lie between 0 and count minus 1, or
     * the list's set throws IndexOutOfBoundsException.
     */
    public VerifierRequestBuilder setNames(int index, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureNamesIsMutable();
        names_.set(index, value);
        onChanged();
        return this;
    }

    public VerifierRequestBuilder addNames(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureNamesIsMutable();
        names_.add(value);
        onChanged();
        return this;
    }

    /**
     * Makes the list mutable first, then appends every element of values in order through the
     * library's addAll.
     */
    public VerifierRequestBuilder addAllNames(Iterable<String> values) {
        ensureNamesIsMutable();
        GeneratedMessage.Builder.addAll(values, names_);
        onChanged();
        return this;
    }

    /**
     * Going back to the shared empty list together with clearing bit 0x20 means the next add
     * copies instead of writing into the shared instance.
     */
    public VerifierRequestBuilder clearNames() {
        names_ = LazyStringArrayList.EMPTY;
        bitField0_ &= ~0x00000020;
        onChanged();
        return this;
    }

    /**
     * Copies into an ArrayList of boxed Long. Without this, add and set would throw
     * UnsupportedOperationException on the initial emptyList or on a list frozen by buildPartial.
     */
    private void ensureIdsIsMutable() {
        if ((bitField0_ & 0x00000040) != 0x00000040) {
            ids_ = new ArrayList<Long>(ids_);
            bitField0_ |= 0x00000040;
        }
    }

    public List<Long> getIdsList() {
        return Collections.unmodifiableList(ids_);
    }

    public int getIdsCount() {
        return ids_.size();
    }

    /**
     * Unboxes the stored Long; a bad index throws IndexOutOfBoundsException.
     */
    public long getIds(int index) {
        return ids_.get(index);
    }

    public VerifierRequestBuilder setIds(int index, long value) {
        ensureIdsIsMutable();
        ids_.set(index, value);
        onChanged();
        return this;
    }

    public VerifierRequestBuilder addIds(long value) {
        ensureIdsIsMutable();
        ids_.add(value);
        onChanged();
        return this;
    }

    public VerifierRequestBuilder addAllIds(Iterable<? extends Long> values) {
        ensureIdsIsMutable();
        GeneratedMessage.Builder.addAll(values, ids_);
        onChanged();
        return this;
    }

    /**
     * Clearing bit 0x40 along with the list keeps the copy-on-write rule for the next add.
     */
    public VerifierRequestBuilder clearIds() {
        ids_ = Collections.emptyList();
        bitField0_ &= ~0x00000040;
        onChanged();
        return this;
    }

    /**
     * Same copy-on-write guard as for ids, with ownership bit 0x80.
     */
    private void ensureSizesIsMutable() {
        if ((bitField0_ & 0x00000080) != 0x00000080) {
            sizes_ = new ArrayList<Long>(sizes_);
            bitField0_ |= 0x00000080;
        }
    }

    public List<Long> getSizesList() {
        return Collections.unmodifiableList(sizes_);
    }

    public int getSizesCount() {
        return sizes_.size();
    }

    public long getSizes(int index) {
        return sizes_.get(index);
    }

    public VerifierRequestBuilder setSizes(int index, long value) {
        ensureSizesIsMutable();
        sizes_.set(index, value);
        onChanged();
        return this;
    }

    public VerifierRequestBuilder addSizes(long value) {
        ensureSizesIsMutable();
        sizes_.add(value);
        onChanged();
        return this;
    }

    /**
     * Appends after existing entries and never replaces them; e.g. sizes [5] plus [6, 7] give [5,
     * 6, 7].
     */
    public VerifierRequestBuilder addAllSizes(Iterable<? extends Long> values) {
        ensureSizesIsMutable();
        GeneratedMessage.Builder.addAll(values, sizes_);
        onChanged();
        return this;
    }

    public VerifierRequestBuilder clearSizes() {
        sizes_ = Collections.emptyList();
        bitField0_ &= ~0x00000080;
        onChanged();
        return this;
    }

    /**
     * Same guard for offsets, with ownership bit 0x100.
     */
    private void ensureOffsetsIsMutable() {
        if ((bitField0_ & 0x00000100) != 0x00000100) {
            offsets_ = new ArrayList<Long>(offsets_);
            bitField0_ |= 0x00000100;
        }
    }

    public List<Long> getOffsetsList() {
        return Collections.unmodifiableList(offsets_);
    }

    public int getOffsetsCount() {
        return offsets_.size();
    }

    public long getOffsets(int index) {
        return offsets_.get(index);
    }

    public VerifierRequestBuilder setOffsets(int index, long value) {
        ensureOffsetsIsMutable();
        offsets_.set(index, value);
        onChanged();
        return this;
    }

    public VerifierRequestBuilder addOffsets(long value) {
        ensureOffsetsIsMutable();
        offsets_.add(value);
        onChanged();
        return this;
    }

    public VerifierRequestBuilder addAllOffsets(Iterable<? extends Long> values) {
        ensureOffsetsIsMutable();
        GeneratedMessage.Builder.addAll(values, offsets_);
        onChanged();
        return this;
    }

    public VerifierRequestBuilder clearOffsets() {
        offsets_ = Collections.emptyList();
        bitField0_ &= ~0x00000100;
        onChanged();
        return this;
    }

    /**
     * Strings get the same guard as names, with ownership bit 0x200.
     */
    private void ensureLabelsIsMutable() {
        if ((bitField0_ & 0x00000200) != 0x00000200) {
            labels_ = new LazyStringArrayList(labels_);
            bitField0_ |= 0x00000200;
        }
    }

    public List<String> getLabelsList() {
        return Collections.unmodifiableList(labels_);
    }

    public int getLabelsCount() {
        return labels_.size();
    }

    public String getLabels(int index) {
        return labels_.get(index);
    }

    public ByteString getLabelsBytes(int index) {
        return labels_.getByteString(index);
    }

    public VerifierRequestBuilder setLabels(int index, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureLabelsIsMutable();
        labels_.set(index, value);
        onChanged();
        return this;
    }

    public VerifierRequestBuilder addLabels(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureLabelsIsMutable();
        labels_.add(value);
        onChanged();
        return this;
    }

    public VerifierRequestBuilder addAllLabels(Iterable<String> values) {
        ensureLabelsIsMutable();
        GeneratedMessage.Builder.addAll(values, labels_);
        onChanged();
        return this;
    }

    public VerifierRequestBuilder clearLabels() {
        labels_ = LazyStringArrayList.EMPTY;
        bitField0_ &= ~0x00000200;
        onChanged();
        return this;
    }

    /**
     * Same guard for timestamps, with ownership bit 0x400.
     */
    private void ensureTimestampsIsMutable() {
        if ((bitField0_ & 0x00000400) != 0x00000400) {
            timestamps_ = new ArrayList<Long>(timestamps_);
            bitField0_ |= 0x00000400;
        }
    }

    public List<Long> getTimestampsList() {
        return Collections.unmodifiableList(timestamps_);
    }

    public int getTimestampsCount() {
        return timestamps_.size();
    }

    public long getTimestamps(int index) {
        return timestamps_.get(index);
    }

    public VerifierRequestBuilder setTimestamps(int index, long value) {
        ensureTimestampsIsMutable();
        timestamps_.set(index, value);
        onChanged();
        return this;
    }

    public VerifierRequestBuilder addTimestamps(long value) {
        ensureTimestampsIsMutable();
        timestamps_.add(value);
        onChanged();
        return this;
    }

    public VerifierRequestBuilder addAllTimestamps(Iterable<? extends Long> values) {
        ensureTimestampsIsMutable();
        GeneratedMessage.Builder.addAll(values, timestamps_);
        onChanged();
        return this;
    }

    public VerifierRequestBuilder clearTimestamps() {
        timestamps_ = Collections.emptyList();
        bitField0_ &= ~0x00000400;
        onChanged();
        return this;
    }

    /**
     * Same guard for sequences, with ownership bit 0x800.
     */
    private void ensureSequencesIsMutable() {
        if ((bitField0_ & 0x00000800) != 0x00000800) {
            sequences_ = new ArrayList<Long>(sequences_);
            bitField0_ |= 0x00000800;
        }
    }

    public List<Long> getSequencesList() {
        return Collections.unmodifiableList(sequences_);
    }

    public int getSequencesCount() {
        return sequences_.size();
    }

    public long getSequences(int index) {
        return sequences_.get(index);
    }

    public VerifierRequestBuilder setSequences(int index, long value) {
        ensureSequencesIsMutable();
        sequences_.set(index, value);
        onChanged();
        return this;
    }

    public VerifierRequestBuilder addSequences(long value) {
        ensureSequencesIsMutable();
        sequences_.add(value);
        onChanged();
        return this;
    }

    public VerifierRequestBuilder addAllSequences(Iterable<? extends Long> values) {
        ensureSequencesIsMutable();
        GeneratedMessage.Builder.addAll(values, sequences_);
        onChanged();
        return this;
    }

    /**
     * Clearing bit 0x800 along with resetting the list keeps later adds from writing into the
     * shared empty list.
     */
    public VerifierRequestBuilder clearSequences() {
        sequences_ = Collections.emptyList();
        bitField0_ &= ~0x00000800;
        onChanged();
        return this;
    }
}
