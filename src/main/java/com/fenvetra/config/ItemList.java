/*
 * Holds an immutable protobuf message whose only declared field is a repeated field 1 of Item2
 * messages, kept in item_ in wire order. The parsing constructor, reached through PARSER, decodes
 * each element with Item2.PARSER and makes the list unmodifiable once parsing ends; the default
 * instance holds an empty list. Serialization writes each element as a length-delimited field 1
 * followed by retained unknown fields, and caches the total size. Builders come from
 * ItemListBuilder.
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

public final class ItemList extends GeneratedMessage implements ItemListOrBuilder2 {
    private static final ItemList defaultInstance;

    public static final Parser<ItemList> PARSER = new AbstractParser<ItemList>() {
        public ItemList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new ItemList(input, extensionRegistry);
        }
    };

    private final UnknownFieldSet unknownFields;
    /**
     * Either the shared empty list from initFields or an unmodifiable list built while parsing;
     * setItems can replace it with any list.
     */
    List<Item2> item_;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    ItemList(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private ItemList(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Tag 10 is field 1 with the length-delimited wire type. The ArrayList is created at the first
     * element only, tracked by bit 0x1 of mutableBits, so a message without elements keeps the
     * empty list from initFields. Each occurrence appends, so order on the wire is kept and
     * duplicates stay.
     */
    private ItemList(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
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
                    case 10:
                        if ((mutableBits & 0x00000001) == 0) {
                            item_ = new ArrayList<Item2>();
                            mutableBits |= 0x00000001;
                        }
                        item_.add(input.readMessage(Item2.PARSER, extensionRegistry));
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
            // Wrapped even when parsing fails, so an unfinished message also exposes a read-only
            // list.
            if ((mutableBits & 0x00000001) == 0x00000001) {
                item_ = Collections.unmodifiableList(item_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    ItemList(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ValueAccessTag marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    ItemList(GeneratedMessage.Builder<?> builder, ValueAccessTag marker) {
        this(builder);
    }

    static {
        defaultInstance = new ItemList(true);
        defaultInstance.initFields();
    }

    public static ItemList getDefaultInstance() {
        return defaultInstance;
    }

    public ItemList getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return ValueProto.getItemListDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ValueProto.getItemListFieldAccessorTable().ensureFieldAccessorsInitialized(ItemList.class, ItemListBuilder.class);
    }

    @Override
    public Parser<ItemList> getParserForType() {
        return PARSER;
    }

    public List<Item2> getItemList() {
        return item_;
    }

    /**
     * Returns the same list as getItemList, typed through MetricValueOrBuilder, which Item2
     * implements.
     */
    public List<? extends MetricValueOrBuilder> getItemOrBuilderList() {
        return item_;
    }

    public MetricValueOrBuilder getItemOrBuilder(int index) {
        return item_.get(index);
    }

    public int getItemCount() {
        return item_.size();
    }

    /**
     * List.get throws IndexOutOfBoundsException when index is negative or not less than
     * getItemCount.
     */
    public Item2 getItem(int index) {
        return item_.get(index);
    }

    private void initFields() {
        item_ = Collections.emptyList();
    }

    public final boolean isInitialized() {
        final byte initialized = memoizedIsInitialized;
        if (initialized != -1) {
            return initialized == 1;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Computes and caches this message's size first; the returned number is not used here.
        getSerializedSize();
        for (int i = 0; i < item_.size(); i++) {
            output.writeMessage(1, item_.get(i));
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * Each element costs a tag byte, a varint of its length and its own bytes: an Item2 holding
     * only value 5 is 2 bytes, so it adds 1 + 1 + 2 = 4, and three such elements add 12.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        for (int i = 0; i < item_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(1, item_.get(i));
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static ItemListBuilder newBuilder() {
        return ItemListBuilder.newInstance();
    }

    public static ItemListBuilder newBuilder(ItemList prototype) {
        // Copying the prototype is left to ItemListBuilder.mergeItemsFrom on a new builder.
        return newBuilder().mergeItemsFrom(prototype);
    }

    public ItemListBuilder newBuilderForType() {
        return newBuilder();
    }

    public ItemListBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected ItemListBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // Passes null as the second argument of the ItemListBuilder constructor.
        return new ItemListBuilder(parent, null);
    }

    static boolean alwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    /**
     * Reads item_ of the given message directly, handing back the stored list itself.
     */
    static List<Item2> getItemsList(ItemList message) {
        return message.item_;
    }

    /**
     * Stores the given list as item_ as it is, without copying or wrapping it.
     */
    static void setItems(ItemList message, List<Item2> items) {
        message.item_ = items;
    }

    /**
     * Returns the same flag as alwaysUseFieldBuilders.
     */
    static boolean useFieldBuildersOnMerge() {
        return alwaysUseFieldBuilders;
    }
}
