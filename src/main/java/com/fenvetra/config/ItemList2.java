/*
 * Holds an immutable protobuf message with one repeated field, number 1, whose elements are Item
 * messages stored in messages_ in wire order. PARSER feeds the parsing constructor, which decodes
 * each element with Item.PARSER and seals the list as unmodifiable when it finishes, whether or
 * not parsing succeeded. The descriptor and accessor table come from MessageDescriptors, and
 * ItemListBuilder2 is the matching builder. Serialization writes each element as field 1, then the
 * retained unknown fields, and caches the total byte count.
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

public final class ItemList2 extends GeneratedMessage implements ItemListOrBuilder {
    private static final ItemList2 defaultInstance;

    public static final Parser<ItemList2> PARSER = new AbstractParser<ItemList2>() {
        public ItemList2 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new ItemList2(input, extensionRegistry);
        }
    };

    private final UnknownFieldSet unknownFields;
    /**
     * Starts as the shared empty list from initFields; parsing swaps in an ArrayList only once an
     * element is read, and setMessages can store any list.
     */
    List<Item> messages_;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    ItemList2(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private ItemList2(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Reads tags until tag 0 at end of input or until parseUnknownField returns false. Tag 10
     * carries one length-delimited element of field 1; bit 0x1 of mutableBits records that the
     * ArrayList exists, so it is created only once. Every other tag goes to the unknown field set,
     * which the finally block builds even after a failed parse.
     */
    private ItemList2(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                            messages_ = new ArrayList<Item>();
                            mutableBits |= 0x00000001;
                        }
                        messages_.add(input.readMessage(Item.PARSER, extensionRegistry));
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
            // Wrapping happens only if an ArrayList was created; otherwise the empty list from
            // initFields stays.
            if ((mutableBits & 0x00000001) == 0x00000001) {
                messages_ = Collections.unmodifiableList(messages_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Ignores the marker and delegates to the parsing constructor.
     */
    ItemList2(CodedInputStream input, ExtensionRegistryLite extensionRegistry, BuilderTag marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    /**
     * Ignores the marker and delegates to the builder constructor.
     */
    ItemList2(GeneratedMessage.Builder<?> builder, BuilderTag marker) {
        this(builder);
    }

    static {
        // The default instance has an empty element list and an empty unknown field set.
        defaultInstance = new ItemList2(true);
        defaultInstance.initFields();
    }

    public static ItemList2 getDefaultInstance() {
        return defaultInstance;
    }

    public ItemList2 getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return MessageDescriptors.getMessageDescriptor10();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return MessageDescriptors.getAccessorTable10().ensureFieldAccessorsInitialized(ItemList2.class, ItemListBuilder2.class);
    }

    @Override
    public Parser<ItemList2> getParserForType() {
        return PARSER;
    }

    public List<Item> getMessagesList() {
        return messages_;
    }

    public List<? extends ItemOrBuilder> getMessagesOrBuilderList() {
        return messages_;
    }

    public ItemOrBuilder getMessagesOrBuilder(int index) {
        return messages_.get(index);
    }

    public int getMessagesCount() {
        return messages_.size();
    }

    /**
     * index must lie from 0 up to getMessagesCount minus one, or List.get throws
     * IndexOutOfBoundsException.
     */
    public Item getMessages(int index) {
        return messages_.get(index);
    }

    private void initFields() {
        messages_ = Collections.emptyList();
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
        // Computes and caches this message's size before writing; the returned number is not used
        // here.
        getSerializedSize();
        for (int i = 0; i < messages_.size(); i++) {
            output.writeMessage(1, messages_.get(i));
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * Example: an element whose own serialized size is 200 bytes adds one tag byte, two bytes for
     * the length varint (200 needs two 7-bit groups) and the 200 bytes, so 203.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        for (int i = 0; i < messages_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(1, messages_.get(i));
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static ItemListBuilder2 newBuilder() {
        return ItemListBuilder2.newBuilder();
    }

    public static ItemListBuilder2 newBuilder(ItemList2 prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public ItemListBuilder2 newBuilderForType() {
        return newBuilder();
    }

    public ItemListBuilder2 toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected ItemListBuilder2 newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // Passes null as the second argument of the ItemListBuilder2 constructor.
        return new ItemListBuilder2(parent, null);
    }

    static boolean alwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    /**
     * A second name for PARSER, holding the same instance.
     */
    static final Parser<ItemList2> parser = PARSER;

    /**
     * Returns the stored list of the given message directly.
     */
    static List<Item> messagesOf(ItemList2 message) {
        return message.messages_;
    }

    /**
     * Stores the given list as messages_ as it is, neither copied nor wrapped.
     */
    static void setMessages(ItemList2 message, List<Item> messages) {
        message.messages_ = messages;
    }

    /**
     * Returns the same flag as alwaysUseFieldBuilders.
     */
    static boolean usesFieldBuilders() {
        return alwaysUseFieldBuilders;
    }
}
