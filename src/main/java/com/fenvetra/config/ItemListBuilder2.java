/*
 * Builds ItemList2 protobuf messages that hold a repeated list of Item entries. The list lives in
 * one of two forms: a plain List in messages, or a RepeatedFieldBuilder in messagesBuilder, which
 * appears once nested builders are needed, and at that point messages is set to null. The
 * accessors check which form is active before touching the data. Bit 0 of bitField0_ records
 * whether messages is a private mutable copy, so that shared or frozen lists are copied before the
 * first write. buildPartial hands the current list to a new ItemList2, and mergeFrom appends
 * another message's items and unknown fields.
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

public final class ItemListBuilder2 extends GeneratedMessage.Builder<ItemListBuilder2>
        implements ItemListOrBuilder {
    /**
     * Bit 0 (value 1) is set only while messages is an ArrayList owned by this builder. Clearing
     * it marks the list as shared or frozen, so ensureMessagesIsMutable copies it before the next
     * write.
     */
    private int bitField0_;
    /**
     * Starts as the shared empty list and becomes null once getMessagesFieldBuilder moves its
     * contents into messagesBuilder.
     */
    private List<Item> messages = Collections.emptyList();
    /**
     * Null until a nested builder view is needed; while it is non-null it is the only holder of
     * the items.
     */
    private RepeatedFieldBuilder<Item, RecordBuilder, ItemOrBuilder> messagesBuilder;

    public static final Descriptors.Descriptor getDescriptor() {
        return MessageDescriptors.getMessageDescriptor10();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return MessageDescriptors.getAccessorTable10().ensureFieldAccessorsInitialized(
                ItemList2.class, ItemListBuilder2.class);
    }

    private ItemListBuilder2() {
        maybeForceBuilderInitialization();
    }

    private ItemListBuilder2(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    /**
     * When ItemList2 asks for field builders up front, this switches to the RepeatedFieldBuilder
     * form at construction instead of lazily.
     */
    private void maybeForceBuilderInitialization() {
        if (ItemList2.usesFieldBuilders()) {
            getMessagesFieldBuilder();
        }
    }

    private static ItemListBuilder2 create() {
        return new ItemListBuilder2();
    }

    @Override
    public ItemListBuilder2 clear() {
        super.clear();
        // In plain form the list is replaced by the shared empty list and the ownership bit is
        // cleared, instead of clearing a list that a built message may still hold.
        if (this.messagesBuilder == null) {
            this.messages = Collections.emptyList();
            this.bitField0_ &= -2;
            if (DependencyDescriptors.flag == 0) {
                return this;
            }
        }
        this.messagesBuilder.clear();
        return this;
    }

    @Override
    public ItemListBuilder2 clone() {
        // buildPartial freezes the list and clears the bit, and the fresh builder's merge adopts
        // that same frozen list with its bit cleared. Both builders therefore share one
        // unmodifiable list, and each copies it before its next write.
        return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return MessageDescriptors.getMessageDescriptor10();
    }

    @Override
    public ItemList2 getDefaultInstanceForType() {
        return ItemList2.getDefaultInstance();
    }

    @Override
    public ItemList2 build() {
        ItemList2 result = buildPartial();

        // buildPartial skips this check; build throws if the built message reports itself
        // uninitialized.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }

        return result;
    }

    @Override
    public ItemList2 buildPartial() {
        ItemList2 result = new ItemList2(this, null);
        int from_bitField0_ = this.bitField0_;
        if (this.messagesBuilder == null) {
            // An owned list is frozen before it is handed to the message, and the bit is cleared,
            // so a later write on this builder copies first instead of changing the built message.
            if ((this.bitField0_ & 0x1) == 1) {
                this.messages = Collections.unmodifiableList(this.messages);
                this.bitField0_ &= -2;
            }
            ItemList2.setMessages(result, this.messages);
            if (DependencyDescriptors.flag != 0) {
                ItemList2.setMessages(result, this.messagesBuilder.build());
            }
        } else {
            // In field-builder form, the RepeatedFieldBuilder produces the item list itself.
            ItemList2.setMessages(result, this.messagesBuilder.build());
        }
        onBuilt();
        return result;
    }

    @Override
    public ItemListBuilder2 mergeFrom(Message other) {
        // Uses the typed merge when it can; other message types fall back to the reflective merge
        // of the base class.
        if ((other instanceof ItemList2)) {
            return mergeFrom((ItemList2) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public ItemListBuilder2 mergeFrom(ItemList2 other) {
        int busy = DependencyDescriptors.flag;
        // Merging the default instance returns at once, without merging even its unknown fields.
        if (other == ItemList2.getDefaultInstance())
            return this;
        if (this.messagesBuilder == null) {
            // With no items to append, only the unknown fields are merged.
            if (ItemList2.messagesOf(other).isEmpty()) {
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }
            // An empty builder adopts the other message's list directly, without copying. The
            // ownership bit stays cleared, so the first later write copies it.
            if (this.messages.isEmpty()) {
                this.messages = ItemList2.messagesOf(other);
                this.bitField0_ &= -2;
                if (busy != 0) {
                    ensureMessagesIsMutable();
                    this.messages.addAll(ItemList2.messagesOf(other));
                }
            } else {
                // Otherwise the list is made private and the other items are appended after the
                // existing ones; for example, [a, b] merged with [c] gives [a, b, c].
                ensureMessagesIsMutable();
                this.messages.addAll(ItemList2.messagesOf(other));
            }
            onChanged();
            if (busy == 0) {
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }
        }
        if (!ItemList2.messagesOf(other).isEmpty()) {
            // An empty field builder is discarded and the other list is adopted as a plain list.
            // It is rebuilt into field-builder form only when ItemList2.alwaysUseFieldBuilders()
            // is true.
            if (this.messagesBuilder.isEmpty()) {
                this.messagesBuilder.dispose();
                this.messagesBuilder = null;
                this.messages = ItemList2.messagesOf(other);
                this.bitField0_ &= -2;
                this.messagesBuilder = ItemList2.alwaysUseFieldBuilders()
                        ? getMessagesFieldBuilder()
                        : null;
                if (busy != 0) {
                    this.messagesBuilder.addAllMessages(ItemList2.messagesOf(other));
                }
            } else {
                // A non-empty field builder appends the other items in order.
                this.messagesBuilder.addAllMessages(ItemList2.messagesOf(other));
            }
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    /**
     * There are no required fields to check, so the builder reports itself initialized.
     */
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public ItemListBuilder2 mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        ItemList2 parsedMessage = null;
        try {
            parsedMessage = ItemList2.parser.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // On a parse error, the partly read message is still merged in the finally block
            // before the exception propagates, so items read before the error stay in the builder.
            parsedMessage = (ItemList2) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    /**
     * Copies the current list into a new ArrayList once per ownership period; after that, set, add
     * and remove work on the builder's own copy. It is only reached in plain form, where messages
     * is non-null.
     */
    private void ensureMessagesIsMutable() {
        if ((this.bitField0_ & 0x1) != 1) {
            this.messages = new ArrayList<>(this.messages);
            this.bitField0_ |= 1;
        }
    }

    public List<Item> getMessagesList() {
        if (this.messagesBuilder == null) {
            // Returns an unmodifiable view so callers cannot write to the list without going
            // through the ownership bit.
            return Collections.unmodifiableList(this.messages);
        }
        return this.messagesBuilder.getMessageList();
    }

    public int getMessagesCount() {
        if (this.messagesBuilder == null) {
            return this.messages.size();
        }
        return this.messagesBuilder.getCount();
    }

    /**
     * In plain form, an out-of-range index throws from List.get.
     */
    public Item getMessages(int index) {
        if (this.messagesBuilder == null) {
            return this.messages.get(index);
        }
        return this.messagesBuilder.getMessage(index);
    }

    public ItemListBuilder2 setMessages(int index, Item value) {
        if (this.messagesBuilder == null) {
            // Nulls are rejected before the list is copied, so a failed call leaves the builder
            // unchanged.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureMessagesIsMutable();
            this.messages.set(index, value);
            onChanged();
            if (DependencyDescriptors.flag == 0) {
                return this;
            }
        }
        this.messagesBuilder.setMessage(index, value);
        return this;
    }

    /**
     * builderForValue is built immediately, so later edits to that builder do not affect the
     * stored item.
     */
    public ItemListBuilder2 setMessages(int index, RecordBuilder builderForValue) {
        if (this.messagesBuilder == null) {
            ensureMessagesIsMutable();
            this.messages.set(index, builderForValue.build());
            onChanged();
            if (DependencyDescriptors.flag == 0) {
                return this;
            }
        }
        this.messagesBuilder.setMessage(index, builderForValue.build());
        return this;
    }

    public ItemListBuilder2 addMessages(Item value) {
        if (this.messagesBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureMessagesIsMutable();
            this.messages.add(value);
            onChanged();
            if (DependencyDescriptors.flag == 0) {
                return this;
            }
        }
        this.messagesBuilder.addMessage(value);
        return this;
    }

    public ItemListBuilder2 addMessages(int index, Item value) {
        if (this.messagesBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureMessagesIsMutable();
            this.messages.add(index, value);
            onChanged();
            if (DependencyDescriptors.flag == 0) {
                return this;
            }
        }
        this.messagesBuilder.addMessage(index, value);
        return this;
    }

    public ItemListBuilder2 addMessages(RecordBuilder builderForValue) {
        if (this.messagesBuilder == null) {
            ensureMessagesIsMutable();
            this.messages.add(builderForValue.build());
            onChanged();
            if (DependencyDescriptors.flag == 0) {
                return this;
            }
        }
        this.messagesBuilder.addMessage(builderForValue.build());
        return this;
    }

    public ItemListBuilder2 addMessages(int index, RecordBuilder builderForValue) {
        if (this.messagesBuilder == null) {
            ensureMessagesIsMutable();
            this.messages.add(index, builderForValue.build());
            onChanged();
            if (DependencyDescriptors.flag == 0) {
                return this;
            }
        }
        this.messagesBuilder.addMessage(index, builderForValue.build());
        return this;
    }

    public ItemListBuilder2 addAllMessages(Iterable<? extends Item> values) {
        if (this.messagesBuilder == null) {
            ensureMessagesIsMutable();
            // GeneratedMessage.Builder.addAll appends each value, in iteration order, to the
            // private copy.
            GeneratedMessage.Builder.addAll(values, this.messages);
            onChanged();
            if (DependencyDescriptors.flag == 0) {
                return this;
            }
        }
        this.messagesBuilder.addAllMessages(values);
        return this;
    }

    public ItemListBuilder2 clearMessages() {
        if (this.messagesBuilder == null) {
            // The list is dropped rather than cleared, because it may be shared with a built
            // message.
            this.messages = Collections.emptyList();
            this.bitField0_ &= -2;
            onChanged();
            if (DependencyDescriptors.flag == 0) {
                return this;
            }
        }
        this.messagesBuilder.clear();
        return this;
    }

    public ItemListBuilder2 removeMessages(int index) {
        if (this.messagesBuilder == null) {
            ensureMessagesIsMutable();
            this.messages.remove(index);
            onChanged();
            if (DependencyDescriptors.flag == 0) {
                return this;
            }
        }
        this.messagesBuilder.remove(index);
        return this;
    }

    /**
     * Asking for a nested builder forces the switch to field-builder form. Only a mergeFrom into
     * an empty field builder can return the builder to a plain list.
     */
    public RecordBuilder getMessagesBuilder(int index) {
        return getMessagesFieldBuilder().getBuilder(index);
    }

    /**
     * Gives read access without forcing the switch to field-builder form.
     */
    public ItemOrBuilder getMessagesOrBuilder(int index) {
        if (this.messagesBuilder == null) {
            return this.messages.get(index);
        }
        return this.messagesBuilder.getMessageOrBuilder(index);
    }

    public List<? extends ItemOrBuilder> getMessagesOrBuilderList() {
        if (this.messagesBuilder != null) {
            return this.messagesBuilder.getMessageOrBuilderList();
        }
        return Collections.unmodifiableList(this.messages);
    }

    /**
     * Appends a builder seeded from the default Item and returns it for editing in place; the
     * edits show up in the next build.
     */
    public RecordBuilder addMessagesBuilder() {
        return getMessagesFieldBuilder().addBuilder(Item.getDefaultInstance());
    }

    public RecordBuilder addMessagesBuilder(int index) {
        return getMessagesFieldBuilder().addBuilder(
                index,
                Item.getDefaultInstance());
    }

    public List<RecordBuilder> getMessagesBuilderList() {
        return getMessagesFieldBuilder().getBuilderList();
    }

    /**
     * Hands the current list to a new RepeatedFieldBuilder, passing whether the list is already a
     * private copy so the field builder knows whether it must copy before writing. messages is
     * then nulled so the two forms never hold data at the same time.
     */
    private RepeatedFieldBuilder<Item, RecordBuilder, ItemOrBuilder> getMessagesFieldBuilder() {
        if (this.messagesBuilder == null) {
            this.messagesBuilder =
                    new RepeatedFieldBuilder<Item, RecordBuilder, ItemOrBuilder>(this.messages,
                            (this.bitField0_ & 0x1) == 1, getParentForChildren(), isClean());

            this.messages = null;
        }
        return this.messagesBuilder;
    }

    static ItemListBuilder2 newBuilder() {
        return create();
    }

    /**
     * Constructor for builders nested under a parent; the tag argument only selects this overload.
     */
    ItemListBuilder2(GeneratedMessage.BuilderParent parent, BuilderTag tag) {
        this(parent);
    }
}
