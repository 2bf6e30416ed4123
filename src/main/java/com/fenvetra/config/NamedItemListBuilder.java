/*
 * Builds NamedItemList messages that carry a name and a repeated list of Entry values, in the
 * shape of a protobuf generated builder. The name is kept as either a String or a UTF-8 ByteString
 * and is converted lazily in whichever direction a getter asks for, with the result cached.
 * Entries live either in the plain `entries` list while `entriesBuilder` is null, or in a
 * RepeatedFieldBuilder after a nested-builder accessor runs. `bitField` holds two flags: 0x1
 * records that a name was set, and 0x2 that `entries` is a private copy this builder may change;
 * only 0x1 reaches the built message.
 */
package com.fenvetra.config;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.BuilderParent;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NamedItemListBuilder extends GeneratedMessage.Builder<NamedItemListBuilder> implements NamedItemListOrBuilder {
    /**
     * Bit 0x1 means a name was set. Bit 0x2 means `entries` is an ArrayList owned by this builder;
     * while it is clear the list may be shared and is copied before any write.
     */
    private int bitField;
    /**
     * Holds either a String or a ByteString, whichever form was last stored; it starts as the
     * empty String.
     */
    private Object name = "";
    /**
     * Starts as the shared immutable empty list and becomes null once entriesBuilder takes over.
     */
    private List<Entry> entries = Collections.emptyList();
    /**
     * Null until getEntriesFieldBuilder creates it; while set, it holds the entries.
     */
    private RepeatedFieldBuilder<Entry, EntryBuilder, EntryOrBuilder2> entriesBuilder;

    public static final Descriptor getDescriptor() {
        return DependencyDescriptors.getNamedItemListDescriptor();
    }

    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return DependencyDescriptors.getNamedItemListFieldAccessorTable().ensureFieldAccessorsInitialized(NamedItemList.class, NamedItemListBuilder.class);
    }

    private NamedItemListBuilder() {
        maybeForceBuilderInitialization();
    }

    private NamedItemListBuilder(BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
        // When NamedItemList.alwaysUseFieldBuilders() reports true, the builder form is chosen at
        // construction, so later entry calls take the entriesBuilder branch.
        if (NamedItemList.alwaysUseFieldBuilders()) {
            getEntriesFieldBuilder();
        }
    }

    private static NamedItemListBuilder create() {
        return new NamedItemListBuilder();
    }

    @Override
    public NamedItemListBuilder clear() {
        // Resets the name to the empty String and clears both flags; in builder form the
        // RepeatedFieldBuilder is kept and emptied.
        super.clear();
        this.name = "";
        this.bitField &= (~0x00000001);
        if (this.entriesBuilder == null) {
            this.entries = Collections.emptyList();
            this.bitField &= (~0x00000002);
            if (DependencyDescriptors.useBuilders != 0) {
                this.entriesBuilder.clear();
            }
        } else {
            this.entriesBuilder.clear();
        }
        return this;
    }

    @Override
    public NamedItemListBuilder clone() {
        // Copies through a built message, so the fresh builder shares the frozen entry list by
        // reference until either builder writes.
        return create().mergeNamedItemListFrom(buildPartial());
    }

    @Override
    public Descriptor getDescriptorForType() {
        return DependencyDescriptors.getNamedItemListDescriptor();
    }

    @Override
    public NamedItemList getDefaultInstanceForType() {
        return NamedItemList.getDefaultInstance();
    }

    @Override
    public NamedItemList build() {
        // Works like buildPartial, but throws when the built message reports itself not
        // initialized.
        NamedItemList result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public NamedItemList buildPartial() {
        NamedItemList result = new NamedItemList(this, null);
        int from_bitField = this.bitField;
        int to_bitField = 0;
        if ((from_bitField & 0x00000001) == 0x00000001) {
            to_bitField |= 0x00000001;
        }
        NamedItemList.setName(result, name);
        if (this.entriesBuilder == null) {
            // Freezes an owned list and clears bit 0x2 before the message takes it, so a later
            // write here copies the list instead of changing the built message.
            if ((this.bitField & 0x00000002) == 0x00000002) {
                this.entries = Collections.unmodifiableList(this.entries);
                this.bitField &= (~0x00000002);
            }
            NamedItemList.setEntries(result, this.entries);
            if (DependencyDescriptors.useBuilders != 0) {
                NamedItemList.setEntries(result, this.entriesBuilder.build());
            }
        } else {
            NamedItemList.setEntries(result, this.entriesBuilder.build());
        }
        NamedItemList.setBitField(result, to_bitField);
        // Tells the base builder that a message was built, so later changes again notify any
        // parent builder.
        onBuilt();
        return result;
    }

    public NamedItemListBuilder mergeFrom(Message other) {
        // A NamedItemList uses the typed merge; any other message type falls back to the base
        // class's descriptor-driven merge.
        if (other instanceof NamedItemList) {
            return mergeNamedItemListFrom((NamedItemList) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public NamedItemListBuilder mergeNamedItemListFrom(NamedItemList other) {
        // A name present in other replaces this one, since names are not joined. Entries are
        // appended after the current ones and unknown fields are merged. The default instance is
        // recognized by identity and merges nothing.
        int useBuilders = DependencyDescriptors.useBuilders;
        if (other == NamedItemList.getDefaultInstance()) {
            return this;
        }
        if (other.hasName()) {
            this.bitField |= 0x00000001;
            // Copies the raw stored form, so no String/ByteString conversion happens during the
            // merge.
            this.name = NamedItemList.getRawName(other);
            onChanged();
        }
        if (this.entriesBuilder == null) {
            // When other has no entries, only unknown fields are merged, after the name step
            // above.
            if (NamedItemList.getEntriesList(other).isEmpty()) {
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }
            // An empty list adopts other's list by reference with bit 0x2 cleared; for example,
            // merging a three-entry message into an empty builder allocates nothing until the next
            // write.
            if (this.entries.isEmpty()) {
                this.entries = NamedItemList.getEntriesList(other);
                this.bitField &= (~0x00000002);
                if (useBuilders != 0) {
                    ensureEntriesMutable();
                    this.entries.addAll(NamedItemList.getEntriesList(other));
                }
            } else {
                // Otherwise the list is copied if it is shared, and other's entries are appended
                // in order.
                ensureEntriesMutable();
                this.entries.addAll(NamedItemList.getEntriesList(other));
            }
            onChanged();
            if (useBuilders == 0) {
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }
        }
        if (!NamedItemList.getEntriesList(other).isEmpty()) {
            // An empty RepeatedFieldBuilder is disposed and other's list adopted; a new builder is
            // made only when NamedItemList.useFieldBuildersOnMerge() says so, otherwise this
            // builder returns to list form.
            if (this.entriesBuilder.isEmpty()) {
                this.entriesBuilder.dispose();
                this.entriesBuilder = null;
                this.entries = NamedItemList.getEntriesList(other);
                this.bitField &= (~0x00000002);
                this.entriesBuilder = NamedItemList.useFieldBuildersOnMerge() ? getEntriesFieldBuilder() : null;
                if (useBuilders != 0) {
                    this.entriesBuilder.addAllMessages(NamedItemList.getEntriesList(other));
                }
            } else {
                this.entriesBuilder.addAllMessages(NamedItemList.getEntriesList(other));
            }
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    @Override
    public NamedItemListBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        NamedItemList parsedMessage = null;
        try {
            parsedMessage = NamedItemList.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (NamedItemList) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeNamedItemListFrom(parsedMessage);
            }
        }
        return this;
    }

    /**
     * Tracks whether a name was set, not whether it is non-empty: after setName(""), this still
     * reports true.
     */
    public boolean hasName() {
        return (this.bitField & 0x00000001) == 0x00000001;
    }

    /**
     * A stored ByteString is decoded as UTF-8 and the String written back, so repeated calls
     * decode only once. A later getNameBytes converts it back, so alternating the two getters
     * converts on every call.
     */
    public String getName() {
        Object ref = this.name;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            this.name = s;
            return s;
        }
        return (String) ref;
    }

    /**
     * Mirrors getName: a stored String is encoded as UTF-8 and the ByteString cached in its place.
     */
    public ByteString getNameBytes() {
        Object ref = this.name;
        if ((ref instanceof String)) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.name = b;
            return b;
        }
        return (ByteString) ref;
    }

    /**
     * Rejects null before touching the flag, so a failed call leaves the builder unchanged.
     */
    public NamedItemListBuilder setName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField |= 0x00000001;
        this.name = value;
        onChanged();
        return this;
    }

    public NamedItemListBuilder clearName() {
        this.bitField &= (~0x00000001);
        // Takes the default instance's name as the cleared value and clears bit 0x1, so hasName
        // reports false afterwards.
        this.name = NamedItemList.getDefaultInstance().getName();
        onChanged();
        return this;
    }

    /**
     * Stores the bytes as given; they are decoded only when getName asks for a String.
     */
    public NamedItemListBuilder setNameBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField |= 0x00000001;
        this.name = value;
        onChanged();
        return this;
    }

    private void ensureEntriesMutable() {
        // Copy-on-write: a shared list is copied once into a fresh ArrayList and bit 0x2 is set,
        // so later writes until the next build or adoption reuse that copy.
        if ((this.bitField & 0x00000002) != 0x00000002) {
            this.entries = new ArrayList(this.entries);
            this.bitField |= 0x00000002;
        }
    }

    public List<Entry> getEntryList() {
        if (this.entriesBuilder == null) {
            // Returns a read-only view over the current list, not a copy.
            return Collections.unmodifiableList(this.entries);
        }
        return this.entriesBuilder.getMessageList();
    }

    public int getEntryCount() {
        if (this.entriesBuilder == null) {
            return this.entries.size();
        }
        return this.entriesBuilder.getCount();
    }

    public Entry getEntry(int index) {
        if (this.entriesBuilder == null) {
            return this.entries.get(index);
        }
        return this.entriesBuilder.getMessage(index);
    }

    /**
     * The index must lie within the current count, else the list throws. A null value is rejected
     * before the copy, and the copy is made before the set so a list shared with a built message
     * is left untouched.
     */
    public NamedItemListBuilder setEntry(int index, Entry value) {
        if (this.entriesBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureEntriesMutable();
            this.entries.set(index, value);
            onChanged();
            if (DependencyDescriptors.useBuilders != 0) {
                this.entriesBuilder.setMessage(index, value);
            }
        } else {
            this.entriesBuilder.setMessage(index, value);
        }
        return this;
    }

    /**
     * Stores the result of builderForValue.build(), a snapshot; later changes to that builder do
     * not reach this list.
     */
    public NamedItemListBuilder setEntry(int index, EntryBuilder builderForValue) {
        if (this.entriesBuilder == null) {
            ensureEntriesMutable();
            this.entries.set(index, builderForValue.build());
            onChanged();
            if (DependencyDescriptors.useBuilders != 0) {
                this.entriesBuilder.setMessage(index, builderForValue.build());
            }
        } else {
            this.entriesBuilder.setMessage(index, builderForValue.build());
        }
        return this;
    }

    public NamedItemListBuilder addEntry(Entry value) {
        if (this.entriesBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureEntriesMutable();
            this.entries.add(value);
            onChanged();
            if (DependencyDescriptors.useBuilders != 0) {
                this.entriesBuilder.addMessage(value);
            }
        } else {
            this.entriesBuilder.addMessage(value);
        }
        return this;
    }

    /**
     * Accepts indexes from 0 to the count inclusive; for example, index 1 on a two-entry list
     * places the value between the two existing entries.
     */
    public NamedItemListBuilder addEntry(int index, Entry value) {
        if (this.entriesBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureEntriesMutable();
            this.entries.add(index, value);
            onChanged();
            if (DependencyDescriptors.useBuilders != 0) {
                this.entriesBuilder.addMessage(index, value);
            }
        } else {
            this.entriesBuilder.addMessage(index, value);
        }
        return this;
    }

    public NamedItemListBuilder addEntry(EntryBuilder builderForValue) {
        if (this.entriesBuilder == null) {
            ensureEntriesMutable();
            this.entries.add(builderForValue.build());
            onChanged();
            if (DependencyDescriptors.useBuilders != 0) {
                this.entriesBuilder.addMessage(builderForValue.build());
            }
        } else {
            this.entriesBuilder.addMessage(builderForValue.build());
        }
        return this;
    }

    public NamedItemListBuilder addEntry(int index, EntryBuilder builderForValue) {
        if (this.entriesBuilder == null) {
            ensureEntriesMutable();
            this.entries.add(index, builderForValue.build());
            onChanged();
            if (DependencyDescriptors.useBuilders != 0) {
                this.entriesBuilder.addMessage(index, builderForValue.build());
            }
        } else {
            this.entriesBuilder.addMessage(index, builderForValue.build());
        }
        return this;
    }

    /**
     * In list form, the base class addAll helper appends every value to the owned copy.
     */
    public NamedItemListBuilder addAllEntries(Iterable<? extends Entry> values) {
        if (this.entriesBuilder == null) {
            ensureEntriesMutable();
            GeneratedMessage.Builder.addAll(values, this.entries);
            onChanged();
            if (DependencyDescriptors.useBuilders != 0) {
                this.entriesBuilder.addAllMessages(values);
            }
        } else {
            this.entriesBuilder.addAllMessages(values);
        }
        return this;
    }

    public NamedItemListBuilder clearEntries() {
        // Replaces the list with the shared empty list instead of emptying it, and clears bit 0x2
        // because that list must not be written to.
        if (this.entriesBuilder == null) {
            this.entries = Collections.emptyList();
            this.bitField &= (~0x00000002);
            onChanged();
            if (DependencyDescriptors.useBuilders != 0) {
                this.entriesBuilder.clear();
            }
        } else {
            this.entriesBuilder.clear();
        }
        return this;
    }

    public NamedItemListBuilder removeEntry(int index) {
        if (this.entriesBuilder == null) {
            ensureEntriesMutable();
            // Later entries shift down one place; an index outside the count throws.
            this.entries.remove(index);
            onChanged();
            if (DependencyDescriptors.useBuilders != 0) {
                this.entriesBuilder.remove(index);
            }
        } else {
            this.entriesBuilder.remove(index);
        }
        return this;
    }

    /**
     * This method, and the other methods that return nested builders, switch this builder to the
     * RepeatedFieldBuilder form.
     */
    public EntryBuilder getEntryBuilder(int index) {
        return getEntriesFieldBuilder().getBuilder(index);
    }

    public EntryOrBuilder2 getEntryOrBuilder(int index) {
        // Reads an entry without building anything; in builder form the RepeatedFieldBuilder
        // supplies the value.
        if (this.entriesBuilder == null) {
            return this.entries.get(index);
        }
        return this.entriesBuilder.getMessageOrBuilder(index);
    }

    public List<? extends EntryOrBuilder2> getEntryOrBuilderList() {
        if (this.entriesBuilder != null) {
            return this.entriesBuilder.getMessageOrBuilderList();
        }
        return Collections.unmodifiableList(this.entries);
    }

    public EntryBuilder addEntryBuilder() {
        return getEntriesFieldBuilder().addBuilder(Entry.getDefaultInstance());
    }

    public EntryBuilder addEntryBuilder(int index) {
        return getEntriesFieldBuilder().addBuilder(index, Entry.getDefaultInstance());
    }

    public List<EntryBuilder> getEntryBuilderList() {
        return getEntriesFieldBuilder().getBuilderList();
    }

    private RepeatedFieldBuilder<Entry, EntryBuilder, EntryOrBuilder2> getEntriesFieldBuilder() {
        if (this.entriesBuilder == null) {
            // Hands the current list and its ownership bit to a new RepeatedFieldBuilder.
            // getParentForChildren links the nested builders' changes back here, and isClean
            // passes whether this builder has been built since its last change. Nulling `entries`
            // leaves entriesBuilder as the only route to the list.
            this.entriesBuilder = new RepeatedFieldBuilder(this.entries, (this.bitField & 0x00000002) == 0x00000002, getParentForChildren(), isClean());
            this.entries = null;
        }
        return this.entriesBuilder;
    }

    /**
     * Package-level factory for a detached builder.
     */
    static NamedItemListBuilder newInstance() {
        return create();
    }

    // Creates a builder attached to a parent; the tag argument is not used.
    NamedItemListBuilder(BuilderParent parent, DependencyAccessTag tag) {
        this(parent);
    }
}
