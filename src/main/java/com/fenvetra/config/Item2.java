/*
 * Holds an immutable protobuf message with two optional 64-bit integer fields, numbers 1 and 2,
 * plus a bit mask recording which of them were present. Instances come from the static default
 * instance, from ItemBuilder.buildPartial through the builder constructor, or from the parsing
 * constructor reached through PARSER. writeTo and getSerializedSize emit only fields whose bit is
 * set, followed by unknown fields kept from parsing. The size is cached because nothing changes
 * after construction.
 */
package com.fenvetra.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import java.io.IOException;

public final class Item2 extends GeneratedMessage implements MetricValueOrBuilder {
    private static final Item2 defaultInstance;

    public static final Parser<Item2> PARSER = new Item2Parser();

    private final UnknownFieldSet unknownFields;
    /**
     * Bit 0x1 marks value_ (field 1) present and bit 0x2 marks count_ (field 2);
     * ItemBuilder.buildPartial writes this and both values directly, which needs package
     * visibility.
     */
    int bitField0_;
    long value_;
    long count_;
    /**
     * -1 means not yet computed and 1 means initialized; isInitialized only ever stores 1.
     */
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    /**
     * Takes only the builder's unknown fields; ItemBuilder.buildPartial fills value_, count_ and
     * bitField0_ right after this returns.
     */
    Item2(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private Item2(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Reads tags until tag 0 (end of input) or until parseUnknownField returns false. A tag is the
     * field number shifted left three bits OR the wire type, so 8 is field 1 and 16 is field 2,
     * both varints. For bytes 08 05 10 03 this sets value_ 5, count_ 3 and bitField0_ 0x3. A
     * repeated tag overwrites the earlier value, and any other tag is kept as an unknown field.
     */
    private Item2(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8: {
                        value_ = input.readInt64();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    case 16: {
                        count_ = input.readInt64();
                        bitField0_ |= 0x00000002;
                        break;
                    }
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
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    Item2(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ValueAccessTag marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    Item2(GeneratedMessage.Builder<?> builder, ValueAccessTag marker) {
        this(builder);
    }

    static {
        // Leaves both values zero and no presence bits set; ItemBuilder.mergeFrom(Item2)
        // recognises this instance by identity and skips it.
        defaultInstance = new Item2(true);
        defaultInstance.initFields();
    }

    public static Item2 getDefaultInstance() {
        return defaultInstance;
    }

    public Item2 getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return ValueProto.getItem2Descriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ValueProto.getItem2FieldAccessorTable().ensureFieldAccessorsInitialized(Item2.class, ItemBuilder.class);
    }

    @Override
    public Parser<Item2> getParserForType() {
        return PARSER;
    }

    /**
     * Presence is kept apart from the value: an explicitly set zero gives true here, an absent
     * field gives false, and getValue returns 0 in both cases.
     */
    public boolean hasValue() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    public long getValue() {
        return value_;
    }

    public boolean hasCount() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }

    public long getCount() {
        return count_;
    }

    private void initFields() {
        value_ = 0L;
        count_ = 0L;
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
        // Fills the size cache before writing; the returned number is not needed.
        getSerializedSize();
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            output.writeInt64(1, value_);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            output.writeInt64(2, count_);
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * Example: with only value_ = 5 set, computeInt64Size(1, 5) is one tag byte plus one varint
     * byte, so 2; a negative int64 takes ten varint bytes, giving 11.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            size += CodedOutputStream.computeInt64Size(1, value_);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            size += CodedOutputStream.computeInt64Size(2, count_);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static ItemBuilder newBuilder() {
        return ItemBuilder.create();
    }

    public static ItemBuilder newBuilder(Item2 prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public ItemBuilder newBuilderForType() {
        return newBuilder();
    }

    public ItemBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected ItemBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new ItemBuilder(parent);
    }

    static boolean alwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }
}
