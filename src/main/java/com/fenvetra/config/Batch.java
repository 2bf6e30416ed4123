/*
 * Immutable protobuf message holding two repeated lists of BatchEntry, field 1 in entries_ and
 * field 2 in records_, plus any unknown fields. Instances come from BatchBuilder.buildPartial,
 * which fills both lists after the builder constructor runs, from the parsing constructor behind
 * PARSER, or once as the shared default with empty lists. Writing emits every entry, then every
 * record, then the unknown fields. The serialized size is summed in the same order and cached,
 * which holds because the message's lists are not changed once it exists.
 */
package com.fenvetra.config;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Batch extends GeneratedMessage implements BatchOrBuilder {
    private static final Batch defaultInstance;

    public static final Parser<Batch> PARSER = new AbstractParser<Batch>() {
        public Batch parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new Batch(input, extensionRegistry);
        }
    };

    private final UnknownFieldSet unknownFields;
    /**
     * Package-private so BatchBuilder.buildPartial can assign it directly; after initFields it is
     * an empty list, not null.
     */
    List<BatchEntry> entries_;
    List<BatchEntry> records_;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    /**
     * Sets only the unknown fields; the list fields are assigned by the caller afterwards.
     */
    Batch(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private Batch(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private Batch(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        // Bit 0x1 marks that entries_ has been replaced by a fresh ArrayList during this parse;
        // bit 0x2 marks the same for records_.
        int mutableBits = 0;
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2 = 10), a length-delimited
                    // nested message.
                    case 10:
                        // The first occurrence swaps the shared empty list from initFields for a
                        // mutable one, and later occurrences append to it.
                        if ((mutableBits & 0x00000001) == 0) {
                            entries_ = new ArrayList<BatchEntry>();
                            mutableBits |= 0x00000001;
                        }
                        entries_.add(input.readMessage(BatchEntry.PARSER, extensionRegistry));
                        break;
                    // Tag 18 is field 2 with wire type 2 (2 << 3 | 2 = 18).
                    case 18:
                        if ((mutableBits & 0x00000002) == 0) {
                            records_ = new ArrayList<BatchEntry>();
                            mutableBits |= 0x00000002;
                        }
                        records_.add(input.readMessage(BatchEntry.PARSER, extensionRegistry));
                        break;
                    default:
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Only lists created during this parse are wrapped; untouched fields keep the empty
            // list from initFields. This runs on failure too, so an unfinished message is
            // read-only as well.
            if ((mutableBits & 0x00000001) == 0x00000001) {
                entries_ = Collections.unmodifiableList(entries_);
            }
            if ((mutableBits & 0x00000002) == 0x00000002) {
                records_ = Collections.unmodifiableList(records_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    Batch(CodedInputStream input, ExtensionRegistryLite extensionRegistry, DependencyAccessTag marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    Batch(GeneratedMessage.Builder<?> builder, DependencyAccessTag marker) {
        this(builder);
    }

    static {
        defaultInstance = new Batch(true);
        defaultInstance.initFields();
    }

    public static Batch getDefaultInstance() {
        return defaultInstance;
    }

    public Batch getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getBatchDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return DependencyDescriptors.getBatchFieldAccessorTable().ensureFieldAccessorsInitialized(Batch.class, BatchBuilder.class);
    }

    @Override
    public Parser<Batch> getParserForType() {
        return PARSER;
    }

    /**
     * Returns the stored list itself without copying.
     */
    public List<BatchEntry> getEntriesList() {
        return entries_;
    }

    public List<? extends BatchEntryOrBuilder> getEntriesOrBuilderList() {
        return entries_;
    }

    public BatchEntryOrBuilder getEntriesOrBuilder(int index) {
        return entries_.get(index);
    }

    public int getEntriesCount() {
        return entries_.size();
    }

    public BatchEntry getEntries(int index) {
        return entries_.get(index);
    }

    public List<BatchEntry> getRecordsList() {
        return records_;
    }

    public List<? extends BatchEntryOrBuilder> getRecordsOrBuilderList() {
        return records_;
    }

    public BatchEntryOrBuilder getRecordsOrBuilder(int index) {
        return records_.get(index);
    }

    public int getRecordsCount() {
        return records_.size();
    }

    public BatchEntry getRecords(int index) {
        return records_.get(index);
    }

    private void initFields() {
        // Shared empty lists keep the getters non-null until a parse or a build supplies real
        // lists.
        entries_ = Collections.emptyList();
        records_ = Collections.emptyList();
    }

    public final boolean isInitialized() {
        final byte initialized = memoizedIsInitialized;
        if (initialized != -1) {
            return initialized == 1;
        }
        // The entries are not inspected, so once cached the result is always true.
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Computes and caches the sizes, nested ones included, before anything is written.
        getSerializedSize();
        for (int i = 0; i < entries_.size(); i++) {
            output.writeMessage(1, entries_.get(i));
        }
        for (int i = 0; i < records_.size(); i++) {
            output.writeMessage(2, records_.get(i));
        }
        getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        for (int i = 0; i < entries_.size(); i++) {
            // Each term counts the tag, the length prefix and the nested entry's own size.
            size += CodedOutputStream.computeMessageSize(1, entries_.get(i));
        }
        for (int i = 0; i < records_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(2, records_.get(i));
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static BatchBuilder newBuilder() {
        return BatchBuilder.create();
    }

    /**
     * Starts an empty builder and appends the prototype's lists and unknown fields to it.
     */
    public static BatchBuilder newBuilder(Batch prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public BatchBuilder newBuilderForType() {
        return newBuilder();
    }

    public BatchBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected BatchBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new BatchBuilder(parent);
    }

    static boolean alwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }
}
