/*
 * Builds ItemList messages that hold a repeated list of Item2 values, in the shape of a protobuf
 * generated builder. The list lives in one of two forms: the plain `items` list while
 * `itemsBuilder` is null, or a RepeatedFieldBuilder once a nested-builder accessor runs, after
 * which `items` is null and reads and writes go through that builder. Bit 0x1 of `bitField` marks
 * `items` as a private ArrayList this builder may change in place; while the bit is clear the list
 * may be shared, so it is copied before the first write. buildPartial freezes the list into the
 * message, and the merge methods append another message's items and unknown fields.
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

public final class ItemListBuilder extends GeneratedMessage.Builder<ItemListBuilder> implements ItemListOrBuilder2 {
    /**
     * Bit 0x1 set means `items` is a copy owned by this builder that may be changed in place.
     */
    private int bitField;
    /**
     * Starts as the shared immutable empty list, so nothing is allocated until the first write.
     */
    private List<Item2> items = Collections.emptyList();
    /**
     * Null until getItemsFieldBuilder creates it; once set, it holds the items and `items` is no
     * longer read.
     */
    private RepeatedFieldBuilder<Item2, ItemBuilder, MetricValueOrBuilder> itemsBuilder;

    public static final Descriptors.Descriptor getDescriptor() {
        return ValueProto.getItemListDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ValueProto.getItemListFieldAccessorTable().ensureFieldAccessorsInitialized(ItemList.class, ItemListBuilder.class);
    }

    private ItemListBuilder() {
        maybeForceBuilderInitialization();
    }

    private ItemListBuilder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
        // When ItemList.alwaysUseFieldBuilders() reports true, the builder form is chosen at
        // construction, so later calls take the itemsBuilder branch.
        if (ItemList.alwaysUseFieldBuilders()) {
            getItemsFieldBuilder();
        }
    }

    private static ItemListBuilder create() {
        return new ItemListBuilder();
    }

    @Override
    public ItemListBuilder clear() {
        super.clear();
        if (itemsBuilder == null) {
            items = Collections.emptyList();
            bitField = (bitField & ~0x00000001);
            if (DependencyDescriptors.useBuilders != 0) {
                itemsBuilder.clear();
            }
        } else {
            itemsBuilder.clear();
        }
        return this;
    }

    @Override
    public ItemListBuilder clone() {
        // Copies through a built message: buildPartial freezes the list and the fresh builder
        // adopts it by reference, so both share it until either one writes, which copies it first.
        return create().mergeItemsFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return ValueProto.getItemListDescriptor();
    }

    @Override
    public ItemList getDefaultInstanceForType() {
        return ItemList.getDefaultInstance();
    }

    @Override
    public ItemList build() {
        // Works like buildPartial, but throws when the built message reports itself not
        // initialized.
        ItemList result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public ItemList buildPartial() {
        ItemList result = new ItemList(this, null);
        int from_bitField = bitField;
        if (itemsBuilder == null) {
            // Freezes an owned list and clears bit 0x1 before the message takes it, so a later
            // write here copies the list instead of changing the built message.
            if (((bitField & 0x00000001) == 0x00000001)) {
                items = Collections.unmodifiableList(items);
                bitField = (bitField & ~0x00000001);
            }
            ItemList.setItems(result, items);
            if (DependencyDescriptors.useBuilders != 0) {
                ItemList.setItems(result, itemsBuilder.build());
            }
        } else {
            ItemList.setItems(result, itemsBuilder.build());
        }
        // Tells the base builder that a message was built, so later changes again notify any
        // parent builder.
        onBuilt();
        return result;
    }

    @Override
    public ItemListBuilder mergeFrom(Message other) {
        // An ItemList uses the typed merge; any other message type falls back to the base class's
        // descriptor-driven merge.
        if (other instanceof ItemList) {
            return mergeItemsFrom((ItemList) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    public ItemListBuilder mergeItemsFrom(ItemList other) {
        // Appends other's items after the current ones and merges its unknown fields; the default
        // instance is recognized by identity and merges nothing.
        int useBuilders = DependencyDescriptors.useBuilders;
        if (other == ItemList.getDefaultInstance()) {
            return this;
        }
        if (itemsBuilder == null) {
            // When other has no items, only its unknown fields are merged.
            if (ItemList.getItemsList(other).isEmpty()) {
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }
            // An empty list adopts other's list by reference with bit 0x1 cleared, so merging a
            // two-item message into an empty builder allocates nothing until the next write.
            if (items.isEmpty()) {
                items = ItemList.getItemsList(other);
                bitField = (bitField & ~0x00000001);
                if (useBuilders != 0) {
                    ensureItemsMutable();
                    items.addAll(ItemList.getItemsList(other));
                }
            } else {
                // Otherwise the list is copied if it is shared and then extended in order; for
                // example, three items plus other's two gives five, with other's items last.
                ensureItemsMutable();
                items.addAll(ItemList.getItemsList(other));
            }
            onChanged();
            if (useBuilders == 0) {
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }
        }
        if (!ItemList.getItemsList(other).isEmpty()) {
            // An empty RepeatedFieldBuilder is disposed and other's list adopted directly; a new
            // builder is made only when ItemList.useFieldBuildersOnMerge() says so, otherwise this
            // builder returns to list form.
            if (itemsBuilder.isEmpty()) {
                itemsBuilder.dispose();
                itemsBuilder = null;
                items = ItemList.getItemsList(other);
                bitField = (bitField & ~0x00000001);
                itemsBuilder =
                    ItemList.useFieldBuildersOnMerge() ? getItemsFieldBuilder() : null;
                if (useBuilders != 0) {
                    itemsBuilder.addAllMessages(ItemList.getItemsList(other));
                }
            } else {
                itemsBuilder.addAllMessages(ItemList.getItemsList(other));
            }
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public ItemListBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        ItemList parsedMessage = null;
        try {
            parsedMessage = ItemList.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (ItemList) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeItemsFrom(parsedMessage);
            }
        }
        return this;
    }

    private void ensureItemsMutable() {
        // Copy-on-write: a shared list is copied into a fresh ArrayList once and bit 0x1 is set,
        // so further writes until the next build or adoption reuse that copy.
        if (!((bitField & 0x00000001) == 0x00000001)) {
            items = new ArrayList<Item2>(items);
            bitField = (bitField | 0x00000001);
        }
    }

    public List<Item2> getItemList() {
        if (itemsBuilder == null) {
            // Returns a read-only view over the current list, not a copy.
            return Collections.unmodifiableList(items);
        } else {
            return itemsBuilder.getMessageList();
        }
    }

    public int getItemCount() {
        if (itemsBuilder == null) {
            return items.size();
        } else {
            return itemsBuilder.getCount();
        }
    }

    public Item2 getItem(int index) {
        if (itemsBuilder == null) {
            return items.get(index);
        } else {
            return itemsBuilder.getMessage(index);
        }
    }

    /**
     * The index must lie within the current count, else the list throws IndexOutOfBoundsException.
     * A null value is rejected before the list is copied, and the copy is made before the set so a
     * list shared with a built message is left untouched.
     */
    public ItemListBuilder setItem(int index, Item2 value) {
        if (itemsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureItemsMutable();
            items.set(index, value);
            onChanged();
            if (DependencyDescriptors.useBuilders != 0) {
                itemsBuilder.setMessage(index, value);
            }
        } else {
            itemsBuilder.setMessage(index, value);
        }
        return this;
    }

    /**
     * Stores the result of builderForValue.build(), a snapshot; later changes to that builder do
     * not reach this list.
     */
    public ItemListBuilder setItem(int index, ItemBuilder builderForValue) {
        if (itemsBuilder == null) {
            ensureItemsMutable();
            items.set(index, builderForValue.build());
            onChanged();
            if (DependencyDescriptors.useBuilders != 0) {
                itemsBuilder.setMessage(index, builderForValue.build());
            }
        } else {
            itemsBuilder.setMessage(index, builderForValue.build());
        }
        return this;
    }

    public ItemListBuilder addItem(Item2 value) {
        if (itemsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureItemsMutable();
            items.add(value);
            onChanged();
            if (DependencyDescriptors.useBuilders != 0) {
                itemsBuilder.addMessage(value);
            }
        } else {
            itemsBuilder.addMessage(value);
        }
        return this;
    }

    /**
     * Accepts indexes from 0 to the count inclusive; for example, index 0 on a two-item list
     * shifts both items up one place.
     */
    public ItemListBuilder addItem(int index, Item2 value) {
        if (itemsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureItemsMutable();
            items.add(index, value);
            onChanged();
            if (DependencyDescriptors.useBuilders != 0) {
                itemsBuilder.addMessage(index, value);
            }
        } else {
            itemsBuilder.addMessage(index, value);
        }
        return this;
    }

    public ItemListBuilder addItem(ItemBuilder builderForValue) {
        if (itemsBuilder == null) {
            ensureItemsMutable();
            items.add(builderForValue.build());
            onChanged();
            if (DependencyDescriptors.useBuilders != 0) {
                itemsBuilder.addMessage(builderForValue.build());
            }
        } else {
            itemsBuilder.addMessage(builderForValue.build());
        }
        return this;
    }

    public ItemListBuilder addItem(int index, ItemBuilder builderForValue) {
        if (itemsBuilder == null) {
            ensureItemsMutable();
            items.add(index, builderForValue.build());
            onChanged();
            if (DependencyDescriptors.useBuilders != 0) {
                itemsBuilder.addMessage(index, builderForValue.build());
            }
        } else {
            itemsBuilder.addMessage(index, builderForValue.build());
        }
        return this;
    }

    /**
     * In list form, the base class addAll helper appends every value to the owned copy.
     */
    public ItemListBuilder addAllItems(Iterable<? extends Item2> values) {
        if (itemsBuilder == null) {
            ensureItemsMutable();
            GeneratedMessage.Builder.addAll(values, items);
            onChanged();
            if (DependencyDescriptors.useBuilders != 0) {
                itemsBuilder.addAllMessages(values);
            }
        } else {
            itemsBuilder.addAllMessages(values);
        }
        return this;
    }

    public ItemListBuilder clearItems() {
        // Replaces the list with the shared empty list rather than emptying it, and clears bit 0x1
        // because that list must not be written to.
        if (itemsBuilder == null) {
            items = Collections.emptyList();
            bitField = (bitField & ~0x00000001);
            onChanged();
            if (DependencyDescriptors.useBuilders != 0) {
                itemsBuilder.clear();
            }
        } else {
            itemsBuilder.clear();
        }
        return this;
    }

    public ItemListBuilder removeItem(int index) {
        if (itemsBuilder == null) {
            ensureItemsMutable();
            // Later items shift down one place; an index outside the count throws.
            items.remove(index);
            onChanged();
            if (DependencyDescriptors.useBuilders != 0) {
                itemsBuilder.remove(index);
            }
        } else {
            itemsBuilder.remove(index);
        }
        return this;
    }

    /**
     * This method, and the other methods that return nested builders, switch this builder to the
     * RepeatedFieldBuilder form.
     */
    public ItemBuilder getItemBuilder(int index) {
        return getItemsFieldBuilder().getBuilder(index);
    }

    public MetricValueOrBuilder getItemOrBuilder(int index) {
        // Reads an item without building anything; in builder form the RepeatedFieldBuilder
        // supplies the value.
        if (itemsBuilder == null) {
            return items.get(index);
        } else {
            return itemsBuilder.getMessageOrBuilder(index);
        }
    }

    public List<? extends MetricValueOrBuilder> getItemOrBuilderList() {
        if (itemsBuilder != null) {
            return itemsBuilder.getMessageOrBuilderList();
        } else {
            return Collections.unmodifiableList(items);
        }
    }

    public ItemBuilder addItemBuilder() {
        return getItemsFieldBuilder().addBuilder(Item2.getDefaultInstance());
    }

    public ItemBuilder addItemBuilder(int index) {
        return getItemsFieldBuilder().addBuilder(index, Item2.getDefaultInstance());
    }

    public List<ItemBuilder> getItemBuilderList() {
        return getItemsFieldBuilder().getBuilderList();
    }

    private RepeatedFieldBuilder<Item2, ItemBuilder, MetricValueOrBuilder> getItemsFieldBuilder() {
        if (itemsBuilder == null) {
            // Hands the current list and its ownership bit to a new RepeatedFieldBuilder.
            // getParentForChildren links the nested builders' changes back here, and isClean
            // passes whether this builder has been built since its last change. `items` is then
            // nulled so the list is only reached through itemsBuilder.
            itemsBuilder = new RepeatedFieldBuilder<Item2, ItemBuilder, MetricValueOrBuilder>(items, ((bitField & 0x00000001) == 0x00000001), getParentForChildren(), isClean());
            items = null;
        }
        return itemsBuilder;
    }

    /**
     * Package-level factory for a detached builder.
     */
    static ItemListBuilder newInstance() {
        return create();
    }

    // Creates a builder attached to a parent; the tag argument is not used.
    ItemListBuilder(GeneratedMessage.BuilderParent parent, ValueAccessTag tag) {
        this(parent);
    }
}
