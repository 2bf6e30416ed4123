/*
 * Holds three repeated message fields (lists of FirstItem, SecondItem and ThirdItem) and reads and
 * writes them in protocol buffer wire format. PARSER drives the stream constructor, which collects
 * entries for field numbers 1, 2 and 3 into new lists and keeps every other tag as an unknown
 * field; its finally block then wraps each list it created as unmodifiable. Accessors return the
 * stored lists, and writeTo and getSerializedSize walk them in field order, caching the size after
 * the first computation. Static package-level getters and setters give other code in the package
 * direct access to the list fields.
 */
package com.appdynamics.rest.api;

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

public final class ItemLists extends GeneratedMessage implements ItemListsOrBuilder {
    /**
     * Shared empty message returned by both default-instance getters; the static block builds it
     * once.
     */
    private static final ItemLists defaultInstance;

    /**
     * AbstractParser builds its other parse methods on parsePartialFrom, so every parse through
     * PARSER reaches the stream constructor.
     */
    public static final Parser<ItemLists> PARSER = new AbstractParser<ItemLists>() {
        public ItemLists parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new ItemLists(input, extensionRegistry);
        }
    };

    /**
     * Tags this message does not recognize; writeTo writes them back out after the known fields.
     */
    private final UnknownFieldSet unknownFields;
    /**
     * Package-visible so the static accessors near the end can read and replace it. After a parse
     * it holds either the shared empty list or an unmodifiable list.
     */
    List<FirstItem> firstItem_;
    List<SecondItem> secondItem_;
    List<ThirdItem> thirdItem_;
    /**
     * Holds -1 until isInitialized first runs; that method then stores 1.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Holds -1 until getSerializedSize first runs, then the computed byte count.
     */
    private int memoizedSerializedSize = -1;

    /**
     * Takes its unknown fields from the builder; the base constructor receives the same builder.
     */
    ItemLists(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Called only by the static block. It skips list setup, so the static block calls initFields
     * right after.
     */
    private ItemLists(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private ItemLists(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Every list starts as the shared empty list, so a field absent from the input reads as
        // empty, not null.
        initFields();
        // One bit per repeated field, set once that field's mutable ArrayList exists: 0x1 for
        // field 1, 0x2 for field 2, 0x4 for field 3.
        int mutableBits = 0;
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of input, and case 0 ends the loop.
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 10 is field 1 with the length-delimited wire type, (1 << 3) | 2. In the
                    // same way 18 is field 2 and 26 is field 3.
                    case 10:
                        // The first entry replaces the shared empty list with a new ArrayList.
                        // Later entries append to it, so entries keep their input order.
                        if ((mutableBits & 0x00000001) == 0) {
                            firstItem_ = new ArrayList<FirstItem>();
                            mutableBits |= 0x00000001;
                        }
                        firstItem_.add(input.readMessage(FirstItem.PARSER, extensionRegistry));
                        break;
                    case 18:
                        if ((mutableBits & 0x00000002) == 0) {
                            secondItem_ = new ArrayList<SecondItem>();
                            mutableBits |= 0x00000002;
                        }
                        secondItem_.add(input.readMessage(SecondItem.PARSER, extensionRegistry));
                        break;
                    case 26:
                        if ((mutableBits & 0x00000004) == 0) {
                            thirdItem_ = new ArrayList<ThirdItem>();
                            mutableBits |= 0x00000004;
                        }
                        thirdItem_.add(input.readMessage(ThirdItem.PARSER, extensionRegistry));
                        break;
                    default:
                        // parseUnknownField stores the field in the unknown set. It returns false
                        // for an end-group tag, which also stops the loop.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches this partly built message so a caller, such as a builder's mergeFrom, can
            // keep what was read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Any other I/O failure is rewrapped as InvalidProtocolBufferException carrying the
            // partial message.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike. Only lists created during this parse are wrapped,
            // because untouched fields still hold the shared empty list.
            if ((mutableBits & 0x00000001) == 0x00000001) {
                firstItem_ = Collections.unmodifiableList(firstItem_);
            }
            if ((mutableBits & 0x00000002) == 0x00000002) {
                secondItem_ = Collections.unmodifiableList(secondItem_);
            }
            if ((mutableBits & 0x00000004) == 0x00000004) {
                thirdItem_ = Collections.unmodifiableList(thirdItem_);
            }
            // Assigned in finally so the unknown fields read before a failure still end up in the
            // partial message.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Package-visible route to the private stream constructor.
     */
    ItemLists(CodedInputStream input, ExtensionRegistryLite extensionRegistry, DescriptorAssigner marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    /**
     * Package-visible route to the builder constructor.
     */
    ItemLists(GeneratedMessage.Builder<?> builder, DescriptorAssigner marker) {
        this(builder);
    }

    static {
        // Creates the shared empty instance, then gives it empty lists, because the noInit
        // constructor leaves them unset.
        defaultInstance = new ItemLists(true);
        defaultInstance.initFields();
    }

    public static ItemLists getDefaultInstance() {
        return defaultInstance;
    }

    public ItemLists getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return ApiProto.getMessageDescriptor30();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the reflective field accessors to this class and ItemListsBuilder;
        // ensureFieldAccessorsInitialized sets the table up on first use.
        return ApiProto.getMessageFieldAccessorTable30().ensureFieldAccessorsInitialized(ItemLists.class, ItemListsBuilder.class);
    }

    @Override
    public Parser<ItemLists> getParserForType() {
        return PARSER;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<FirstItem> getFirstItemList() {
        return firstItem_;
    }

    /**
     * The same list, seen through the OrBuilder element type.
     */
    public List<? extends FirstItemOrBuilder> getFirstItemOrBuilderList() {
        return firstItem_;
    }

    /**
     * Indices follow List.get, so an index outside 0 to count minus 1 throws
     * IndexOutOfBoundsException.
     */
    public FirstItemOrBuilder getFirstItemOrBuilder(int index) {
        return firstItem_.get(index);
    }

    public int getFirstItemCount() {
        return firstItem_.size();
    }

    public FirstItem getFirstItem(int index) {
        return firstItem_.get(index);
    }

    public List<SecondItem> getSecondItemList() {
        return secondItem_;
    }

    public List<? extends SecondItemOrBuilder> getSecondItemOrBuilderList() {
        return secondItem_;
    }

    public SecondItemOrBuilder getSecondItemOrBuilder(int index) {
        return secondItem_.get(index);
    }

    public int getSecondItemCount() {
        return secondItem_.size();
    }

    public SecondItem getSecondItem(int index) {
        return secondItem_.get(index);
    }

    public List<ThirdItem> getThirdItemList() {
        return thirdItem_;
    }

    public List<? extends ThirdItemOrBuilder> getThirdItemOrBuilderList() {
        return thirdItem_;
    }

    public ThirdItemOrBuilder getThirdItemOrBuilder(int index) {
        return thirdItem_.get(index);
    }

    public int getThirdItemCount() {
        return thirdItem_.size();
    }

    public ThirdItem getThirdItem(int index) {
        return thirdItem_.get(index);
    }

    private void initFields() {
        firstItem_ = Collections.emptyList();
        secondItem_ = Collections.emptyList();
        thirdItem_ = Collections.emptyList();
    }

    public final boolean isInitialized() {
        // The message has no required-field checks, so the first call caches 1 and every call
        // returns true.
        final byte initialized = memoizedIsInitialized;
        if (initialized != -1) {
            return initialized == 1;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Computes the size first so the size caches are filled before the nested messages are
        // written with their length prefixes.
        getSerializedSize();
        // Fields are written in number order 1, 2, 3, each entry as its own tagged,
        // length-prefixed record, with the unknown fields last.
        for (int i = 0; i < firstItem_.size(); i++) {
            output.writeMessage(1, firstItem_.get(i));
        }
        for (int i = 0; i < secondItem_.size(); i++) {
            output.writeMessage(2, secondItem_.get(i));
        }
        for (int i = 0; i < thirdItem_.size(); i++) {
            output.writeMessage(3, thirdItem_.get(i));
        }
        getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // Each entry costs its tag, its length prefix and its body. For example, one SecondItem
        // with an empty body adds 2 bytes: one byte for tag 18 and one for length 0.
        for (int i = 0; i < firstItem_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(1, firstItem_.get(i));
        }
        for (int i = 0; i < secondItem_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(2, secondItem_.get(i));
        }
        for (int i = 0; i < thirdItem_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(3, thirdItem_.get(i));
        }
        size += getUnknownFields().getSerializedSize();
        // Stored so that writeTo and later calls skip the recomputation.
        memoizedSerializedSize = size;
        return size;
    }

    public static ItemListsBuilder newBuilder() {
        return ItemListsBuilder.createDefault();
    }

    public static ItemListsBuilder newBuilder(ItemLists prototype) {
        // Starts from an empty builder and merges the prototype's content into it.
        return newBuilder().mergeItemLists(prototype);
    }

    public ItemListsBuilder newBuilderForType() {
        return newBuilder();
    }

    public ItemListsBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected ItemListsBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // Creates a builder attached to a parent builder; null is passed as the second argument.
        return new ItemListsBuilder(parent, null);
    }

    static boolean alwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    /**
     * These static accessors read or replace a message's list field directly. The setters store
     * the given list as is, without wrapping it.
     */
    static List<FirstItem> getFirstItems(ItemLists message) {
        return message.firstItem_;
    }

    static void setFirstItems(ItemLists message, List<FirstItem> items) {
        message.firstItem_ = items;
    }

    /**
     * All three per-field flags return the same alwaysUseFieldBuilders value inherited from the
     * base class.
     */
    static boolean alwaysUseFirstItemBuilders() {
        return alwaysUseFieldBuilders;
    }

    static List<SecondItem> getSecondItems(ItemLists message) {
        return message.secondItem_;
    }

    static void setSecondItems(ItemLists message, List<SecondItem> items) {
        message.secondItem_ = items;
    }

    static boolean alwaysUseSecondItemBuilders() {
        return alwaysUseFieldBuilders;
    }

    static List<ThirdItem> getThirdItems(ItemLists message) {
        return message.thirdItem_;
    }

    static void setThirdItems(ItemLists message, List<ThirdItem> items) {
        message.thirdItem_ = items;
    }

    static boolean alwaysUseThirdItemBuilders() {
        return alwaysUseFieldBuilders;
    }
}
