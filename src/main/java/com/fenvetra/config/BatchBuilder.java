/*
 * Mutable builder for Batch that keeps each of its two repeated BatchEntry fields in one of two
 * forms: a plain list in entries_ or records_, or a RepeatedFieldBuilder once nested builders are
 * requested. Every accessor checks which form is active. The switch is one way, because
 * getEntriesFieldBuilder and getRecordsFieldBuilder hand the list to the field builder and null
 * the field. In list form, bits in bitField0_ track whether the list is a private ArrayList.
 * buildPartial shares that list with the new Batch and drops the bit, so the next change copies
 * the list first.
 */
package com.fenvetra.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BatchBuilder extends GeneratedMessage.Builder<BatchBuilder> implements BatchOrBuilder {
    /**
     * Bit 0x1 means entries_ is a private ArrayList this builder may mutate, and bit 0x2 means the
     * same for records_. A clear bit means the list may be shared, with an empty default or a
     * built Batch, and must be copied before any change.
     */
    private int bitField0_;
    private List<BatchEntry> entries_ = Collections.emptyList();
    /**
     * Null until nested builders are used; once it is set, entries_ is null and this object holds
     * the entries.
     */
    private RepeatedFieldBuilder<BatchEntry, BatchEntryBuilder, BatchEntryOrBuilder> entriesBuilder_;
    private List<BatchEntry> records_ = Collections.emptyList();
    /**
     * Same scheme as entriesBuilder_, applied to records_.
     */
    private RepeatedFieldBuilder<BatchEntry, BatchEntryBuilder, BatchEntryOrBuilder> recordsBuilder_;

    private BatchBuilder() {
        maybeForceBuilderInitialization();
    }

    BatchBuilder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    static BatchBuilder create() {
        return new BatchBuilder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getBatchDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return DependencyDescriptors.getBatchFieldAccessorTable().ensureFieldAccessorsInitialized(Batch.class, BatchBuilder.class);
    }

    /**
     * When the runtime's alwaysUseFieldBuilders flag is on, both fields start in field builder
     * form.
     */
    private void maybeForceBuilderInitialization() {
        if (Batch.alwaysUseFieldBuilders()) {
            getEntriesFieldBuilder();
            getRecordsFieldBuilder();
        }
    }

    /**
     * Each field is reset in whichever form it currently has; the form itself is kept.
     */
    public BatchBuilder clear() {
        super.clear();
        if (entriesBuilder_ == null) {
            entries_ = Collections.emptyList();
        } else {
            entriesBuilder_.clear();
        }
        if (recordsBuilder_ == null) {
            records_ = Collections.emptyList();
        } else {
            recordsBuilder_.clear();
        }
        bitField0_ = 0;
        return this;
    }

    public BatchBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return DependencyDescriptors.getBatchDescriptor();
    }

    public Batch getDefaultInstanceForType() {
        return Batch.getDefaultInstance();
    }

    public Batch build() {
        final Batch result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /**
     * Once the bit is dropped, the new Batch and this builder share the same list. For example,
     * after one addEntries the bit is 1; buildPartial wraps the list and clears the bit; a later
     * addEntries then copies into a new ArrayList and leaves the built Batch unchanged.
     */
    public Batch buildPartial() {
        final Batch result = new Batch(this);
        if (entriesBuilder_ == null) {
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                entries_ = Collections.unmodifiableList(entries_);
                bitField0_ &= ~0x00000001;
            }
            result.entries_ = entries_;
        } else {
            result.entries_ = entriesBuilder_.build();
        }
        if (recordsBuilder_ == null) {
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                records_ = Collections.unmodifiableList(records_);
                bitField0_ &= ~0x00000002;
            }
            result.records_ = records_;
        } else {
            result.records_ = recordsBuilder_.build();
        }
        onBuilt();
        return result;
    }

    public BatchBuilder mergeFrom(Message other) {
        if (other instanceof Batch) {
            return mergeFrom((Batch) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /**
     * Entries and records are appended after the current ones, not replaced. Empty lists cause no
     * copy and no change notice.
     */
    public BatchBuilder mergeFrom(Batch other) {
        if (other == Batch.getDefaultInstance()) {
            return this;
        }
        if (entriesBuilder_ == null) {
            if (!other.entries_.isEmpty()) {
                ensureEntriesIsMutable();
                entries_.addAll(other.entries_);
                onChanged();
            }
        } else if (!other.entries_.isEmpty()) {
            entriesBuilder_.addAllMessages(other.entries_);
        }
        if (recordsBuilder_ == null) {
            if (!other.records_.isEmpty()) {
                ensureRecordsIsMutable();
                records_.addAll(other.records_);
                onChanged();
            }
        } else if (!other.records_.isEmpty()) {
            recordsBuilder_.addAllMessages(other.records_);
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    /**
     * If parsing fails, the part read so far is merged in the finally block before the exception
     * propagates.
     */
    public BatchBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Batch parsedMessage = null;
        try {
            parsedMessage = Batch.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Batch) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    /**
     * Copies into a new ArrayList only when the bit is clear, so a shared or immutable list is
     * never mutated in place.
     */
    private void ensureEntriesIsMutable() {
        if ((bitField0_ & 0x00000001) != 0x00000001) {
            entries_ = new ArrayList<BatchEntry>(entries_);
            bitField0_ |= 0x00000001;
        }
    }

    public List<BatchEntry> getEntriesList() {
        // In list form, callers get a read-only view instead of the builder's own list.
        return entriesBuilder_ == null ? Collections.unmodifiableList(entries_) : entriesBuilder_.getMessageList();
    }

    public int getEntriesCount() {
        return entriesBuilder_ == null ? entries_.size() : entriesBuilder_.getCount();
    }

    public BatchEntry getEntries(int index) {
        return entriesBuilder_ == null ? entries_.get(index) : entriesBuilder_.getMessage(index);
    }

    public BatchBuilder setEntries(int index, BatchEntry value) {
        if (entriesBuilder_ == null) {
            // Null is rejected before the list is touched, so a failed call leaves the builder
            // unchanged.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureEntriesIsMutable();
            entries_.set(index, value);
            onChanged();
        } else {
            entriesBuilder_.setMessage(index, value);
        }
        return this;
    }

    public BatchBuilder addEntries(BatchEntry value) {
        if (entriesBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureEntriesIsMutable();
            entries_.add(value);
            onChanged();
        } else {
            entriesBuilder_.addMessage(value);
        }
        return this;
    }

    /**
     * Builds the given builder immediately, so later edits to that builder do not reach this
     * message.
     */
    public BatchBuilder addEntries(BatchEntryBuilder builderForValue) {
        return addEntries(builderForValue.build());
    }

    /**
     * All values are appended to the owned copy, with a single change notice for the whole call.
     */
    public BatchBuilder addAllEntries(Iterable<? extends BatchEntry> values) {
        if (entriesBuilder_ == null) {
            ensureEntriesIsMutable();
            GeneratedMessage.Builder.addAll(values, entries_);
            onChanged();
        } else {
            entriesBuilder_.addAllMessages(values);
        }
        return this;
    }

    /**
     * Reverts to the shared empty list and drops ownership, so the next add allocates a fresh
     * list.
     */
    public BatchBuilder clearEntries() {
        if (entriesBuilder_ == null) {
            entries_ = Collections.emptyList();
            bitField0_ &= ~0x00000001;
            onChanged();
        } else {
            entriesBuilder_.clear();
        }
        return this;
    }

    /**
     * Asking for a nested builder switches the field to builder form for good.
     */
    public BatchEntryBuilder getEntriesBuilder(int index) {
        return getEntriesFieldBuilder().getBuilder(index);
    }

    public BatchEntryOrBuilder getEntriesOrBuilder(int index) {
        return entriesBuilder_ == null ? entries_.get(index) : entriesBuilder_.getMessageOrBuilder(index);
    }

    public List<? extends BatchEntryOrBuilder> getEntriesOrBuilderList() {
        return entriesBuilder_ == null ? Collections.unmodifiableList(entries_) : entriesBuilder_.getMessageOrBuilderList();
    }

    public BatchEntryBuilder addEntriesBuilder() {
        // Appends a new entry that starts from the default instance and returns its builder for
        // in-place edits.
        return getEntriesFieldBuilder().addBuilder(BatchEntry.getDefaultInstance());
    }

    private RepeatedFieldBuilder<BatchEntry, BatchEntryBuilder, BatchEntryOrBuilder> getEntriesFieldBuilder() {
        if (entriesBuilder_ == null) {
            // Passes the list together with its ownership flag, so the field builder knows whether
            // it may mutate it. entries_ is then set to null, so all later access goes through
            // entriesBuilder_.
            entriesBuilder_ = new RepeatedFieldBuilder<BatchEntry, BatchEntryBuilder, BatchEntryOrBuilder>(entries_, (bitField0_ & 0x00000001) == 0x00000001, getParentForChildren(), isClean());
            entries_ = null;
        }
        return entriesBuilder_;
    }

    /**
     * Same copy-on-write step as ensureEntriesIsMutable, using bit 0x2 for records_.
     */
    private void ensureRecordsIsMutable() {
        if ((bitField0_ & 0x00000002) != 0x00000002) {
            records_ = new ArrayList<BatchEntry>(records_);
            bitField0_ |= 0x00000002;
        }
    }

    /**
     * The records accessors mirror the entries ones, checking recordsBuilder_ to pick the active
     * form.
     */
    public List<BatchEntry> getRecordsList() {
        return recordsBuilder_ == null ? Collections.unmodifiableList(records_) : recordsBuilder_.getMessageList();
    }

    public int getRecordsCount() {
        return recordsBuilder_ == null ? records_.size() : recordsBuilder_.getCount();
    }

    public BatchEntry getRecords(int index) {
        return recordsBuilder_ == null ? records_.get(index) : recordsBuilder_.getMessage(index);
    }

    public BatchBuilder setRecords(int index, BatchEntry value) {
        if (recordsBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureRecordsIsMutable();
            records_.set(index, value);
            onChanged();
        } else {
            recordsBuilder_.setMessage(index, value);
        }
        return this;
    }

    public BatchBuilder addRecords(BatchEntry value) {
        if (recordsBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureRecordsIsMutable();
            records_.add(value);
            onChanged();
        } else {
            recordsBuilder_.addMessage(value);
        }
        return this;
    }

    public BatchBuilder addRecords(BatchEntryBuilder builderForValue) {
        return addRecords(builderForValue.build());
    }

    public BatchBuilder addAllRecords(Iterable<? extends BatchEntry> values) {
        if (recordsBuilder_ == null) {
            ensureRecordsIsMutable();
            GeneratedMessage.Builder.addAll(values, records_);
            onChanged();
        } else {
            recordsBuilder_.addAllMessages(values);
        }
        return this;
    }

    /**
     * Reverts to the shared empty list and clears bit 0x2, so the next add allocates a fresh list.
     */
    public BatchBuilder clearRecords() {
        if (recordsBuilder_ == null) {
            records_ = Collections.emptyList();
            bitField0_ &= ~0x00000002;
            onChanged();
        } else {
            recordsBuilder_.clear();
        }
        return this;
    }

    public BatchEntryBuilder getRecordsBuilder(int index) {
        return getRecordsFieldBuilder().getBuilder(index);
    }

    public BatchEntryOrBuilder getRecordsOrBuilder(int index) {
        return recordsBuilder_ == null ? records_.get(index) : recordsBuilder_.getMessageOrBuilder(index);
    }

    public List<? extends BatchEntryOrBuilder> getRecordsOrBuilderList() {
        return recordsBuilder_ == null ? Collections.unmodifiableList(records_) : recordsBuilder_.getMessageOrBuilderList();
    }

    public BatchEntryBuilder addRecordsBuilder() {
        return getRecordsFieldBuilder().addBuilder(BatchEntry.getDefaultInstance());
    }

    private RepeatedFieldBuilder<BatchEntry, BatchEntryBuilder, BatchEntryOrBuilder> getRecordsFieldBuilder() {
        if (recordsBuilder_ == null) {
            // Hands the current records list and its ownership bit to the field builder; records_
            // stays null from here on.
            recordsBuilder_ = new RepeatedFieldBuilder<BatchEntry, BatchEntryBuilder, BatchEntryOrBuilder>(records_, (bitField0_ & 0x00000002) == 0x00000002, getParentForChildren(), isClean());
            records_ = null;
        }
        return recordsBuilder_;
    }
}
