/*
 * Builds ItemLists protocol buffer messages, each holding three repeated lists of nested item
 * messages. Every list lives in one of two modes: a plain java.util.List with copy-on-write
 * tracked by presenceBits, or a RepeatedFieldBuilder that takes over once nested builders are
 * asked for. Each accessor and mutator branches on whether that field builder is null.
 * buildPartial freezes the plain lists and shares them with the new message, so the next write on
 * the builder copies first. mergeItemLists appends another message's lists; mergeFrom from a
 * stream parses, then merges through that path.
 */
package com.appdynamics.rest.api;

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

/**
 * Mutable builder for ItemLists; the three list fields and their field builders never hold
 * contents at the same time, since creating a field builder sets its list to null.
 */
public final class ItemListsBuilder extends GeneratedMessage.Builder<ItemListsBuilder> implements ItemListsOrBuilder {
    /**
     * Bit 1 belongs to firstItems, bit 2 to secondItems, bit 4 to thirdItems; a set bit means that
     * list is a private ArrayList this builder may change in place, a clear bit means it may be
     * shared (the empty list, another message's list, or one handed to a built message). Masks -2,
     * -3 and -5 are ~1, ~2 and ~4 and clear one bit each.
     */
    private int presenceBits;
    /**
     * Holds the first list only while firstItemsBuilder is null; starts as the shared immutable
     * empty list, so the first write must copy it.
     */
    private List<FirstItem> firstItems = Collections.emptyList();
    /**
     * Once non-null this owns the first list's contents and every first-item call goes through it.
     */
    private RepeatedFieldBuilder<FirstItem, FirstItemBuilder, FirstItemOrBuilder> firstItemsBuilder;
    private List<SecondItem> secondItems = Collections.emptyList();
    private RepeatedFieldBuilder<SecondItem, SecondItemBuilder, SecondItemOrBuilder> secondItemsBuilder;
    private List<ThirdItem> thirdItems = Collections.emptyList();
    private RepeatedFieldBuilder<ThirdItem, ThirdItemBuilder, ThirdItemOrBuilder> thirdItemsBuilder;

    /**
     * Static descriptor for ItemLists, taken from ApiProto; getDescriptorForType returns the same
     * value.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return ApiProto.getMessageDescriptor30();
    }

    /**
     * Reflection support: the table from ApiProto is bound to the message and builder classes
     * before use.
     */
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ApiProto.getMessageFieldAccessorTable30().ensureFieldAccessorsInitialized(ItemLists.class, ItemListsBuilder.class);
    }

    /**
     * Private; instances come from create, createDefault or the package constructor taking a
     * parent.
     */
    private ItemListsBuilder() {
        this.maybeForceBuilderInitialization();
    }

    /**
     * A parent builder passed here is notified through onChanged when this nested builder changes.
     */
    private ItemListsBuilder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        this.maybeForceBuilderInitialization();
    }

    /**
     * When ItemLists.alwaysUseFieldBuilders() is true, all three lists start in field-builder mode
     * at construction, so the plain-list branches elsewhere are not taken.
     */
    private void maybeForceBuilderInitialization() {
        if (ItemLists.alwaysUseFieldBuilders()) {
            this.firstItemsFieldBuilder();
            this.secondItemsFieldBuilder();
            this.thirdItemsFieldBuilder();
        }

    }

    /**
     * Fresh builder with three empty shared lists and presenceBits zero.
     */
    private static ItemListsBuilder create() {
        return new ItemListsBuilder();
    }

    @Override
    public ItemListsBuilder clear() {
        boolean initialized = ApiProto.initialized;
        super.clear();
        if (this.firstItemsBuilder == null) {
            this.firstItems = Collections.emptyList();
            // Clears bit 1, marking firstItems as no longer owned.
            this.presenceBits &= -2;
            if (initialized) {
                this.firstItemsBuilder.clear();
            }
        } else {
            this.firstItemsBuilder.clear();
        }

        if (this.secondItemsBuilder == null) {
            this.secondItems = Collections.emptyList();
            this.presenceBits &= -3;
            if (initialized) {
                this.secondItemsBuilder.clear();
            }
        } else {
            this.secondItemsBuilder.clear();
        }

        if (this.thirdItemsBuilder == null) {
            this.thirdItems = Collections.emptyList();
            this.presenceBits &= -5;
            if (!initialized) {
                return this;
            }
        }

        this.thirdItemsBuilder.clear();
        return this;
    }

    @Override
    public ItemListsBuilder clone() {
        return create().mergeItemLists(this.buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return ApiProto.getMessageDescriptor30();
    }

    @Override
    public ItemLists getDefaultInstanceForType() {
        return ItemLists.getDefaultInstance();
    }

    @Override
    public ItemLists build() {
        ItemLists result = this.buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        } else {
            return result;
        }
    }

    @Override
    public ItemLists buildPartial() {
        boolean initialized = ApiProto.initialized;
        // The message is constructed from this builder; its lists are filled in by the static
        // setters below.
        ItemLists result = new ItemLists(this, (DescriptorAssigner)null);
        // Snapshot of the bits; the bits themselves are cleared as each list is frozen.
        int fromBits = this.presenceBits;
        if (this.firstItemsBuilder == null) {
            // An owned list is wrapped as unmodifiable and its bit cleared, so message and builder
            // share it read-only. Example: after two addFirstItem calls the list is an owned
            // ArrayList of 2; buildPartial wraps it and clears bit 1; a third addFirstItem then
            // copies into a new ArrayList of 3, while the built message still sees 2.
            if ((this.presenceBits & 1) == 1) {
                this.firstItems = Collections.unmodifiableList(this.firstItems);
                this.presenceBits &= -2;
            }

            ItemLists.setFirstItems(result, this.firstItems);
            if (initialized) {
                ItemLists.setFirstItems(result, this.firstItemsBuilder.build());
            }
        } else {
            // In builder mode the field builder produces the list of built item messages.
            ItemLists.setFirstItems(result, this.firstItemsBuilder.build());
        }

        if (this.secondItemsBuilder == null) {
            // Same freeze for the second list, using bit 2 and mask -3.
            if ((this.presenceBits & 2) == 2) {
                this.secondItems = Collections.unmodifiableList(this.secondItems);
                this.presenceBits &= -3;
            }

            ItemLists.setSecondItems(result, this.secondItems);
            if (initialized) {
                ItemLists.setSecondItems(result, this.secondItemsBuilder.build());
            }
        } else {
            ItemLists.setSecondItems(result, this.secondItemsBuilder.build());
        }

        if (this.thirdItemsBuilder == null) {
            // Same freeze for the third list, using bit 4 and mask -5.
            if ((this.presenceBits & 4) == 4) {
                this.thirdItems = Collections.unmodifiableList(this.thirdItems);
                this.presenceBits &= -5;
            }

            ItemLists.setThirdItems(result, this.thirdItems);
            if (initialized) {
                ItemLists.setThirdItems(result, this.thirdItemsBuilder.build());
            }
        } else {
            ItemLists.setThirdItems(result, this.thirdItemsBuilder.build());
        }

        // Tells the base builder a message was built, which affects how later changes are reported
        // to a parent.
        this.onBuilt();
        return result;
    }

    @Override
    public ItemListsBuilder mergeFrom(Message other) {
        if (other instanceof ItemLists) {
            return this.mergeItemLists((ItemLists)other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * Appends each of other's lists to this builder's matching list, then merges unknown fields.
     * Example: this holds first items [a, b], other holds [c]; afterwards the first list is [a, b,
     * c]. An empty list in other changes nothing for that field.
     */
    public ItemListsBuilder mergeItemLists(ItemLists other) {
        boolean initialized = ApiProto.initialized;
        // Identity test against the default instance, not equality: only that exact object skips
        // the work.
        if (other == ItemLists.getDefaultInstance()) {
            return this;
        } else {
            firstItemsMerge: {
                if (this.firstItemsBuilder == null) {
                    if (!ItemLists.getFirstItems(other).isEmpty()) {
                        if (this.firstItems.isEmpty()) {
                            // When this side is empty, other's list is adopted by reference and
                            // bit 1 cleared, so nothing is copied until a later write triggers
                            // ensureFirstItemsIsMutable.
                            this.firstItems = ItemLists.getFirstItems(other);
                            this.presenceBits &= -2;
                            if (initialized) {
                                this.ensureFirstItemsIsMutable();
                                this.firstItems.addAll(ItemLists.getFirstItems(other));
                            }
                        } else {
                            // Both sides non-empty: take ownership (copying if shared) and append.
                            this.ensureFirstItemsIsMutable();
                            this.firstItems.addAll(ItemLists.getFirstItems(other));
                        }

                        // Notifies any parent builder and marks this builder changed.
                        this.onChanged();
                        if (!initialized) {
                            break firstItemsMerge;
                        }
                    }
                }

                if (!ItemLists.getFirstItems(other).isEmpty()) {
                    // An empty field builder is discarded and the field drops back to list mode
                    // holding other's list by reference, unless alwaysUseFirstItemBuilders asks
                    // for builder mode, in which case a new field builder is made from that list.
                    if (this.firstItemsBuilder.isEmpty()) {
                        // dispose detaches the old field builder before it is dropped.
                        this.firstItemsBuilder.dispose();
                        this.firstItemsBuilder = null;
                        this.firstItems = ItemLists.getFirstItems(other);
                        this.presenceBits &= -2;
                        this.firstItemsBuilder = ItemLists.alwaysUseFirstItemBuilders()?this.firstItemsFieldBuilder():null;
                        if (initialized) {
                            this.firstItemsBuilder.addAllMessages(ItemLists.getFirstItems(other));
                        }
                    } else {
                        // A non-empty field builder keeps its nested builders and appends other's
                        // messages after them.
                        this.firstItemsBuilder.addAllMessages(ItemLists.getFirstItems(other));
                    }
                }
            }

            secondItemsMerge: {
                if (this.secondItemsBuilder == null) {
                    if (!ItemLists.getSecondItems(other).isEmpty()) {
                        // Second list follows the same rules as the first, with bit 2 and mask -3.
                        if (this.secondItems.isEmpty()) {
                            this.secondItems = ItemLists.getSecondItems(other);
                            this.presenceBits &= -3;
                            if (initialized) {
                                this.ensureSecondItemsIsMutable();
                                this.secondItems.addAll(ItemLists.getSecondItems(other));
                            }
                        } else {
                            this.ensureSecondItemsIsMutable();
                            this.secondItems.addAll(ItemLists.getSecondItems(other));
                        }

                        this.onChanged();
                        if (!initialized) {
                            break secondItemsMerge;
                        }
                    }
                }

                if (!ItemLists.getSecondItems(other).isEmpty()) {
                    // Same builder-mode handling as the first list, using
                    // alwaysUseSecondItemBuilders.
                    if (this.secondItemsBuilder.isEmpty()) {
                        this.secondItemsBuilder.dispose();
                        this.secondItemsBuilder = null;
                        this.secondItems = ItemLists.getSecondItems(other);
                        this.presenceBits &= -3;
                        this.secondItemsBuilder = ItemLists.alwaysUseSecondItemBuilders()?this.secondItemsFieldBuilder():null;
                        if (initialized) {
                            this.secondItemsBuilder.addAllMessages(ItemLists.getSecondItems(other));
                        }
                    } else {
                        this.secondItemsBuilder.addAllMessages(ItemLists.getSecondItems(other));
                    }
                }
            }

            thirdItemsMerge: {
                if (this.thirdItemsBuilder == null) {
                    if (!ItemLists.getThirdItems(other).isEmpty()) {
                        // Third list follows the same rules, with bit 4 and mask -5.
                        if (this.thirdItems.isEmpty()) {
                            this.thirdItems = ItemLists.getThirdItems(other);
                            this.presenceBits &= -5;
                            if (initialized) {
                                this.ensureThirdItemsIsMutable();
                                this.thirdItems.addAll(ItemLists.getThirdItems(other));
                            }
                        } else {
                            this.ensureThirdItemsIsMutable();
                            this.thirdItems.addAll(ItemLists.getThirdItems(other));
                        }

                        this.onChanged();
                        if (!initialized) {
                            break thirdItemsMerge;
                        }
                    }
                }

                if (!ItemLists.getThirdItems(other).isEmpty()) {
                    // Same builder-mode handling, using alwaysUseThirdItemBuilders.
                    if (this.thirdItemsBuilder.isEmpty()) {
                        this.thirdItemsBuilder.dispose();
                        this.thirdItemsBuilder = null;
                        this.thirdItems = ItemLists.getThirdItems(other);
                        this.presenceBits &= -5;
                        this.thirdItemsBuilder = ItemLists.alwaysUseThirdItemBuilders()?this.thirdItemsFieldBuilder():null;
                        if (initialized) {
                            this.thirdItemsBuilder.addAllMessages(ItemLists.getThirdItems(other));
                        }
                    } else {
                        this.thirdItemsBuilder.addAllMessages(ItemLists.getThirdItems(other));
                    }
                }
            }

            // Unknown fields go last, after the three known lists.
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
        }
    }

    /**
     * Walks the three lists in order and returns false as soon as an item reports isInitialized
     * false; with all lists empty it returns true.
     */
    public final boolean isInitialized() {
        boolean initialized = ApiProto.initialized;
        int i = 0;

        while(i < this.getFirstItemCount()) {
            if (!this.getFirstItem(i).isInitialized()) {
                return false;
            }

            ++i;
            if (initialized) {
                break;
            }
        }

        // Index restarts for the second list.
        i = 0;

        while(i < this.getSecondItemCount()) {
            if (!this.getSecondItem(i).isInitialized()) {
                return false;
            }

            ++i;
            if (initialized) {
                break;
            }
        }

        // Index restarts for the third list.
        i = 0;

        while(i < this.getThirdItemCount()) {
            if (!this.getThirdItem(i).isInitialized()) {
                return false;
            }

            ++i;
            if (initialized) {
                break;
            }
        }

        return true;
    }

    @Override
    public ItemListsBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        ItemLists parsed = null;

        try {
            parsed = ItemLists.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // The partly read message rides on the exception.
            parsed = (ItemLists)e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsed != null) {
                this.mergeItemLists(parsed);
            }

        }

        return this;
    }

    private void ensureFirstItemsIsMutable() {
        // Copies a shared list into an ArrayList once and sets bit 1; later calls do nothing until
        // buildPartial, clear or a merge clears the bit again.
        if ((this.presenceBits & 1) != 1) {
            this.firstItems = new ArrayList(this.firstItems);
            this.presenceBits |= 1;
        }

    }

    public List<FirstItem> getFirstItemList() {
        // List mode returns a read-only view of the live list, so later writes that do not copy
        // show through it; builder mode returns the field builder's message list.
        return this.firstItemsBuilder == null ? Collections.unmodifiableList(this.firstItems) : this.firstItemsBuilder.getMessageList();
    }

    public int getFirstItemCount() {
        // Count from whichever side currently holds the list.
        return this.firstItemsBuilder == null ? this.firstItems.size() : this.firstItemsBuilder.getCount();
    }

    public FirstItem getFirstItem(int index) {
        // An index outside 0 to count minus 1 throws IndexOutOfBoundsException from the underlying
        // list.
        return this.firstItemsBuilder == null ? this.firstItems.get(index) : this.firstItemsBuilder.getMessage(index);
    }

    /**
     * Replaces the item at index; in list mode a null value throws NullPointerException before any
     * copy, so a rejected call leaves the list untouched.
     */
    public ItemListsBuilder setFirstItem(int index, FirstItem value) {
        if (this.firstItemsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }

            this.ensureFirstItemsIsMutable();
            this.firstItems.set(index, value);
            this.onChanged();
            if (!ApiProto.initialized) {
                return this;
            }
        }

        this.firstItemsBuilder.setMessage(index, value);
        return this;
    }

    /**
     * builderForValue is built at call time; later edits to that builder do not reach this list.
     */
    public ItemListsBuilder setFirstItemBuilder(int index, FirstItemBuilder builderForValue) {
        if (this.firstItemsBuilder == null) {
            this.ensureFirstItemsIsMutable();
            this.firstItems.set(index, builderForValue.build());
            this.onChanged();
            if (!ApiProto.initialized) {
                return this;
            }
        }

        this.firstItemsBuilder.setMessage(index, builderForValue.build());
        return this;
    }

    /**
     * Appends at the end; in list mode null is rejected before the list is copied.
     */
    public ItemListsBuilder addFirstItem(FirstItem value) {
        if (this.firstItemsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }

            this.ensureFirstItemsIsMutable();
            this.firstItems.add(value);
            this.onChanged();
            if (!ApiProto.initialized) {
                return this;
            }
        }

        this.firstItemsBuilder.addMessage(value);
        return this;
    }

    /**
     * Inserts at index and shifts later items right; index may equal the count to append.
     */
    public ItemListsBuilder addFirstItemAt(int index, FirstItem value) {
        if (this.firstItemsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }

            this.ensureFirstItemsIsMutable();
            this.firstItems.add(index, value);
            this.onChanged();
            if (!ApiProto.initialized) {
                return this;
            }
        }

        this.firstItemsBuilder.addMessage(index, value);
        return this;
    }

    /**
     * Appends a message built now from builderForValue.
     */
    public ItemListsBuilder addFirstItemBuilder(FirstItemBuilder builderForValue) {
        if (this.firstItemsBuilder == null) {
            this.ensureFirstItemsIsMutable();
            this.firstItems.add(builderForValue.build());
            this.onChanged();
            if (!ApiProto.initialized) {
                return this;
            }
        }

        this.firstItemsBuilder.addMessage(builderForValue.build());
        return this;
    }

    /**
     * Inserts a message built now from builderForValue at index.
     */
    public ItemListsBuilder addFirstItemBuilderAt(int index, FirstItemBuilder builderForValue) {
        if (this.firstItemsBuilder == null) {
            this.ensureFirstItemsIsMutable();
            this.firstItems.add(index, builderForValue.build());
            this.onChanged();
            if (!ApiProto.initialized) {
                return this;
            }
        }

        this.firstItemsBuilder.addMessage(index, builderForValue.build());
        return this;
    }

    /**
     * Appends values in iteration order through the base class's addAll helper in list mode, or
     * the field builder's addAllMessages.
     */
    public ItemListsBuilder addAllFirstItems(Iterable<? extends FirstItem> values) {
        if (this.firstItemsBuilder == null) {
            this.ensureFirstItemsIsMutable();
            addAll(values, this.firstItems);
            this.onChanged();
            if (!ApiProto.initialized) {
                return this;
            }
        }

        this.firstItemsBuilder.addAllMessages(values);
        return this;
    }

    /**
     * In list mode the list returns to the shared empty list with bit 1 cleared, with no copy; in
     * builder mode the field builder is emptied and kept.
     */
    public ItemListsBuilder clearFirstItems() {
        if (this.firstItemsBuilder == null) {
            this.firstItems = Collections.emptyList();
            this.presenceBits &= -2;
            this.onChanged();
            if (!ApiProto.initialized) {
                return this;
            }
        }

        this.firstItemsBuilder.clear();
        return this;
    }

    /**
     * Removes the item at index and shifts later items left; the list is copied first if it is
     * shared.
     */
    public ItemListsBuilder removeFirstItem(int index) {
        if (this.firstItemsBuilder == null) {
            this.ensureFirstItemsIsMutable();
            this.firstItems.remove(index);
            this.onChanged();
            if (!ApiProto.initialized) {
                return this;
            }
        }

        this.firstItemsBuilder.remove(index);
        return this;
    }

    /**
     * Switches the first list to builder mode for good and returns a live builder; edits to it
     * show up in the next build.
     */
    public FirstItemBuilder getFirstItemBuilder(int index) {
        return this.firstItemsFieldBuilder().getBuilder(index);
    }

    public FirstItemOrBuilder getFirstItemOrBuilder(int index) {
        // In list mode the stored message itself serves as the read-only view.
        return this.firstItemsBuilder == null ? (FirstItemOrBuilder)this.firstItems.get(index) : this.firstItemsBuilder.getMessageOrBuilder(index);
    }

    public List<? extends FirstItemOrBuilder> getFirstItemOrBuilderList() {
        // Read-only views of the first list in either mode.
        return this.firstItemsBuilder != null ? this.firstItemsBuilder.getMessageOrBuilderList() : Collections.unmodifiableList(this.firstItems);
    }

    public FirstItemBuilder addFirstItemBuilderDefault() {
        // Switches to builder mode and appends a default item, returning its builder for the
        // caller to fill in.
        return this.firstItemsFieldBuilder().addBuilder(FirstItem.getDefaultInstance());
    }

    public FirstItemBuilder addFirstItemBuilderAt(int index) {
        // As above but inserts the default item at index.
        return this.firstItemsFieldBuilder().addBuilder(index, FirstItem.getDefaultInstance());
    }

    public List<FirstItemBuilder> getFirstItemBuilderList() {
        // Switches to builder mode and returns builders for every item.
        return this.firstItemsFieldBuilder().getBuilderList();
    }

    /**
     * Creates the field builder on first use from the current list, passing whether this builder
     * owns it (bit 1), the parent to notify and the clean state; firstItems is then set to null so
     * nothing reads it while in builder mode. Only mergeItemLists sets the field builder back to
     * null.
     */
    private RepeatedFieldBuilder<FirstItem, FirstItemBuilder, FirstItemOrBuilder> firstItemsFieldBuilder() {
        if (this.firstItemsBuilder == null) {
            this.firstItemsBuilder = new RepeatedFieldBuilder(this.firstItems, (this.presenceBits & 1) == 1, this.getParentForChildren(), this.isClean());
            this.firstItems = null;
        }

        return this.firstItemsBuilder;
    }

    private void ensureSecondItemsIsMutable() {
        // Second-list copy-on-write, same as the first with bit 2.
        if ((this.presenceBits & 2) != 2) {
            this.secondItems = new ArrayList(this.secondItems);
            this.presenceBits |= 2;
        }

    }

    public List<SecondItem> getSecondItemList() {
        // Read-only view of the second list from whichever side holds it.
        return this.secondItemsBuilder == null ? Collections.unmodifiableList(this.secondItems) : this.secondItemsBuilder.getMessageList();
    }

    public int getSecondItemCount() {
        return this.secondItemsBuilder == null ? this.secondItems.size() : this.secondItemsBuilder.getCount();
    }

    public SecondItem getSecondItem(int index) {
        // Index outside 0 to count minus 1 throws IndexOutOfBoundsException.
        return this.secondItemsBuilder == null ? this.secondItems.get(index) : this.secondItemsBuilder.getMessage(index);
    }

    /**
     * Replaces an item; in list mode null throws NullPointerException before any copy.
     */
    public ItemListsBuilder setSecondItem(int index, SecondItem value) {
        if (this.secondItemsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }

            this.ensureSecondItemsIsMutable();
            this.secondItems.set(index, value);
            this.onChanged();
            if (!ApiProto.initialized) {
                return this;
            }
        }

        this.secondItemsBuilder.setMessage(index, value);
        return this;
    }

    /**
     * Builds builderForValue now and stores the result at index.
     */
    public ItemListsBuilder setSecondItemBuilder(int index, SecondItemBuilder builderForValue) {
        if (this.secondItemsBuilder == null) {
            this.ensureSecondItemsIsMutable();
            this.secondItems.set(index, builderForValue.build());
            this.onChanged();
            if (!ApiProto.initialized) {
                return this;
            }
        }

        this.secondItemsBuilder.setMessage(index, builderForValue.build());
        return this;
    }

    /**
     * Appends; null is rejected in list mode.
     */
    public ItemListsBuilder addSecondItem(SecondItem value) {
        if (this.secondItemsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }

            this.ensureSecondItemsIsMutable();
            this.secondItems.add(value);
            this.onChanged();
            if (!ApiProto.initialized) {
                return this;
            }
        }

        this.secondItemsBuilder.addMessage(value);
        return this;
    }

    /**
     * Inserts at index, shifting later items right.
     */
    public ItemListsBuilder addSecondItemAt(int index, SecondItem value) {
        if (this.secondItemsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }

            this.ensureSecondItemsIsMutable();
            this.secondItems.add(index, value);
            this.onChanged();
            if (!ApiProto.initialized) {
                return this;
            }
        }

        this.secondItemsBuilder.addMessage(index, value);
        return this;
    }

    /**
     * Appends a message built now from the given builder.
     */
    public ItemListsBuilder addSecondItemBuilder(SecondItemBuilder builderForValue) {
        if (this.secondItemsBuilder == null) {
            this.ensureSecondItemsIsMutable();
            this.secondItems.add(builderForValue.build());
            this.onChanged();
            if (!ApiProto.initialized) {
                return this;
            }
        }

        this.secondItemsBuilder.addMessage(builderForValue.build());
        return this;
    }

    /**
     * Inserts a message built now from the given builder at index.
     */
    public ItemListsBuilder addSecondItemBuilderAt(int index, SecondItemBuilder builderForValue) {
        if (this.secondItemsBuilder == null) {
            this.ensureSecondItemsIsMutable();
            this.secondItems.add(index, builderForValue.build());
            this.onChanged();
            if (!ApiProto.initialized) {
                return this;
            }
        }

        this.secondItemsBuilder.addMessage(index, builderForValue.build());
        return this;
    }

    /**
     * Appends all values in iteration order.
     */
    public ItemListsBuilder addAllSecondItems(Iterable<? extends SecondItem> values) {
        if (this.secondItemsBuilder == null) {
            this.ensureSecondItemsIsMutable();
            addAll(values, this.secondItems);
            this.onChanged();
            if (!ApiProto.initialized) {
                return this;
            }
        }

        this.secondItemsBuilder.addAllMessages(values);
        return this;
    }

    /**
     * Resets to the shared empty list without copying and clears bit 2, or empties the field
     * builder.
     */
    public ItemListsBuilder clearSecondItems() {
        if (this.secondItemsBuilder == null) {
            this.secondItems = Collections.emptyList();
            this.presenceBits &= -3;
            this.onChanged();
            if (!ApiProto.initialized) {
                return this;
            }
        }

        this.secondItemsBuilder.clear();
        return this;
    }

    /**
     * Removes at index after taking ownership of the list.
     */
    public ItemListsBuilder removeSecondItem(int index) {
        if (this.secondItemsBuilder == null) {
            this.ensureSecondItemsIsMutable();
            this.secondItems.remove(index);
            this.onChanged();
            if (!ApiProto.initialized) {
                return this;
            }
        }

        this.secondItemsBuilder.remove(index);
        return this;
    }

    /**
     * Forces builder mode for the second list and returns a live builder.
     */
    public SecondItemBuilder getSecondItemBuilder(int index) {
        return this.secondItemsFieldBuilder().getBuilder(index);
    }

    public SecondItemOrBuilder getSecondItemOrBuilder(int index) {
        // The stored message doubles as its own read-only view in list mode.
        return this.secondItemsBuilder == null ? (SecondItemOrBuilder)this.secondItems.get(index) : this.secondItemsBuilder.getMessageOrBuilder(index);
    }

    public List<? extends SecondItemOrBuilder> getSecondItemOrBuilderList() {
        return this.secondItemsBuilder != null ? this.secondItemsBuilder.getMessageOrBuilderList() : Collections.unmodifiableList(this.secondItems);
    }

    public SecondItemBuilder addSecondItemBuilderDefault() {
        // Appends a default second item and returns its builder.
        return this.secondItemsFieldBuilder().addBuilder(SecondItem.getDefaultInstance());
    }

    public SecondItemBuilder addSecondItemBuilderAt(int index) {
        // Inserts a default second item at index and returns its builder.
        return this.secondItemsFieldBuilder().addBuilder(index, SecondItem.getDefaultInstance());
    }

    public List<SecondItemBuilder> getSecondItemBuilderList() {
        return this.secondItemsFieldBuilder().getBuilderList();
    }

    /**
     * One-way switch into builder mode for the second list, handing over ownership from bit 2 and
     * clearing secondItems.
     */
    private RepeatedFieldBuilder<SecondItem, SecondItemBuilder, SecondItemOrBuilder> secondItemsFieldBuilder() {
        if (this.secondItemsBuilder == null) {
            this.secondItemsBuilder = new RepeatedFieldBuilder(this.secondItems, (this.presenceBits & 2) == 2, this.getParentForChildren(), this.isClean());
            this.secondItems = null;
        }

        return this.secondItemsBuilder;
    }

    private void ensureThirdItemsIsMutable() {
        // Third-list copy-on-write, same as the first with bit 4.
        if ((this.presenceBits & 4) != 4) {
            this.thirdItems = new ArrayList(this.thirdItems);
            this.presenceBits |= 4;
        }

    }

    public List<ThirdItem> getThirdItemList() {
        // Read-only view of the third list from whichever side holds it.
        return this.thirdItemsBuilder == null ? Collections.unmodifiableList(this.thirdItems) : this.thirdItemsBuilder.getMessageList();
    }

    public int getThirdItemCount() {
        return this.thirdItemsBuilder == null ? this.thirdItems.size() : this.thirdItemsBuilder.getCount();
    }

    public ThirdItem getThirdItem(int index) {
        // Index outside 0 to count minus 1 throws IndexOutOfBoundsException.
        return this.thirdItemsBuilder == null ? this.thirdItems.get(index) : this.thirdItemsBuilder.getMessage(index);
    }

    /**
     * Replaces an item; in list mode null throws NullPointerException before any copy.
     */
    public ItemListsBuilder setThirdItem(int index, ThirdItem value) {
        if (this.thirdItemsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }

            this.ensureThirdItemsIsMutable();
            this.thirdItems.set(index, value);
            this.onChanged();
            if (!ApiProto.initialized) {
                return this;
            }
        }

        this.thirdItemsBuilder.setMessage(index, value);
        return this;
    }

    /**
     * Builds builderForValue now and stores the result at index.
     */
    public ItemListsBuilder setThirdItemBuilder(int index, ThirdItemBuilder builderForValue) {
        if (this.thirdItemsBuilder == null) {
            this.ensureThirdItemsIsMutable();
            this.thirdItems.set(index, builderForValue.build());
            this.onChanged();
            if (!ApiProto.initialized) {
                return this;
            }
        }

        this.thirdItemsBuilder.setMessage(index, builderForValue.build());
        return this;
    }

    /**
     * Appends; null is rejected in list mode.
     */
    public ItemListsBuilder addThirdItem(ThirdItem value) {
        if (this.thirdItemsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }

            this.ensureThirdItemsIsMutable();
            this.thirdItems.add(value);
            this.onChanged();
            if (!ApiProto.initialized) {
                return this;
            }
        }

        this.thirdItemsBuilder.addMessage(value);
        return this;
    }

    /**
     * Inserts at index, shifting later items right.
     */
    public ItemListsBuilder addThirdItemAt(int index, ThirdItem value) {
        if (this.thirdItemsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }

            this.ensureThirdItemsIsMutable();
            this.thirdItems.add(index, value);
            this.onChanged();
            if (!ApiProto.initialized) {
                return this;
            }
        }

        this.thirdItemsBuilder.addMessage(index, value);
        return this;
    }

    /**
     * Appends a message built now from the given builder.
     */
    public ItemListsBuilder addThirdItemBuilder(ThirdItemBuilder builderForValue) {
        if (this.thirdItemsBuilder == null) {
            this.ensureThirdItemsIsMutable();
            this.thirdItems.add(builderForValue.build());
            this.onChanged();
            if (!ApiProto.initialized) {
                return this;
            }
        }

        this.thirdItemsBuilder.addMessage(builderForValue.build());
        return this;
    }

    /**
     * Inserts a message built now from the given builder at index.
     */
    public ItemListsBuilder addThirdItemBuilderAt(int index, ThirdItemBuilder builderForValue) {
        if (this.thirdItemsBuilder == null) {
            this.ensureThirdItemsIsMutable();
            this.thirdItems.add(index, builderForValue.build());
            this.onChanged();
            if (!ApiProto.initialized) {
                return this;
            }
        }

        this.thirdItemsBuilder.addMessage(index, builderForValue.build());
        return this;
    }

    /**
     * Appends all values in iteration order.
     */
    public ItemListsBuilder addAllThirdItems(Iterable<? extends ThirdItem> values) {
        if (this.thirdItemsBuilder == null) {
            this.ensureThirdItemsIsMutable();
            addAll(values, this.thirdItems);
            this.onChanged();
            if (!ApiProto.initialized) {
                return this;
            }
        }

        this.thirdItemsBuilder.addAllMessages(values);
        return this;
    }

    /**
     * Resets to the shared empty list without copying and clears bit 4, or empties the field
     * builder.
     */
    public ItemListsBuilder clearThirdItems() {
        if (this.thirdItemsBuilder == null) {
            this.thirdItems = Collections.emptyList();
            this.presenceBits &= -5;
            this.onChanged();
            if (!ApiProto.initialized) {
                return this;
            }
        }

        this.thirdItemsBuilder.clear();
        return this;
    }

    /**
     * Removes at index after taking ownership of the list.
     */
    public ItemListsBuilder removeThirdItem(int index) {
        if (this.thirdItemsBuilder == null) {
            this.ensureThirdItemsIsMutable();
            this.thirdItems.remove(index);
            this.onChanged();
            if (!ApiProto.initialized) {
                return this;
            }
        }

        this.thirdItemsBuilder.remove(index);
        return this;
    }

    /**
     * Forces builder mode for the third list and returns a live builder.
     */
    public ThirdItemBuilder getThirdItemBuilder(int index) {
        return this.thirdItemsFieldBuilder().getBuilder(index);
    }

    public ThirdItemOrBuilder getThirdItemOrBuilder(int index) {
        return this.thirdItemsBuilder == null ? (ThirdItemOrBuilder)this.thirdItems.get(index) : this.thirdItemsBuilder.getMessageOrBuilder(index);
    }

    public List<? extends ThirdItemOrBuilder> getThirdItemOrBuilderList() {
        return this.thirdItemsBuilder != null ? this.thirdItemsBuilder.getMessageOrBuilderList() : Collections.unmodifiableList(this.thirdItems);
    }

    /**
     * Appends a default third item and returns its builder.
     */
    public ThirdItemBuilder addThirdItemBuilderDefault() {
        return this.thirdItemsFieldBuilder().addBuilder(ThirdItem.getDefaultInstance());
    }

    /**
     * Inserts a default third item at index and returns its builder.
     */
    public ThirdItemBuilder addThirdItemBuilderAt(int index) {
        return this.thirdItemsFieldBuilder().addBuilder(index, ThirdItem.getDefaultInstance());
    }

    public List<ThirdItemBuilder> getThirdItemBuilderList() {
        return this.thirdItemsFieldBuilder().getBuilderList();
    }

    /**
     * One-way switch into builder mode for the third list, handing over ownership from bit 4 and
     * clearing thirdItems.
     */
    private RepeatedFieldBuilder<ThirdItem, ThirdItemBuilder, ThirdItemOrBuilder> thirdItemsFieldBuilder() {
        if (this.thirdItemsBuilder == null) {
            this.thirdItemsBuilder = new RepeatedFieldBuilder(this.thirdItems, (this.presenceBits & 4) == 4, this.getParentForChildren(), this.isClean());
            this.thirdItems = null;
        }

        return this.thirdItemsBuilder;
    }

    /**
     * Package-level entry point for a new standalone builder.
     */
    static ItemListsBuilder createDefault() {
        return create();
    }

    /**
     * Package-level entry for a builder nested under a parent; delegates to the private parent
     * constructor.
     */
    ItemListsBuilder(GeneratedMessage.BuilderParent parent, DescriptorAssigner assigner) {
        this(parent);
    }
}
