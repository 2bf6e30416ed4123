/*
 * Collects values for an Item2 and turns them into an immutable message through buildPartial or
 * build. Each setter records presence in bitField0_ and reports the change through onChanged; each
 * clear method drops presence and resets the value to zero. Merging copies only fields present in
 * the source, so absent source fields never overwrite values this builder already holds.
 */
package com.fenvetra.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import java.io.IOException;

public final class ItemBuilder extends GeneratedMessage.Builder<ItemBuilder> implements MetricValueOrBuilder {
    /**
     * Same layout as Item2.bitField0_: 0x1 for value_, 0x2 for count_.
     */
    private int bitField0_;
    private long value_ = 0L;
    private long count_ = 0L;

    private ItemBuilder() {
        maybeForceBuilderInitialization();
    }

    ItemBuilder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    static ItemBuilder create() {
        return new ItemBuilder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return ValueProto.getItem2Descriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ValueProto.getItem2FieldAccessorTable().ensureFieldAccessorsInitialized(Item2.class, ItemBuilder.class);
    }

    private void maybeForceBuilderInitialization() {
    }

    public ItemBuilder clear() {
        super.clear();
        value_ = 0L;
        count_ = 0L;
        bitField0_ = 0;
        return this;
    }

    /**
     * Round-trips through buildPartial into a builder from create, so the copy carries present
     * fields and unknown fields but no parent.
     */
    public ItemBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return ValueProto.getItem2Descriptor();
    }

    public Item2 getDefaultInstanceForType() {
        return Item2.getDefaultInstance();
    }

    public Item2 build() {
        final Item2 result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /**
     * Values are copied whether or not their bit is set; the mask alone decides what the Item2
     * reports through hasValue and hasCount and what it serializes. Unset fields are held at zero
     * here, matching Item2's defaults.
     */
    public Item2 buildPartial() {
        final Item2 result = new Item2(this);
        int toBits = 0;
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            toBits |= 0x00000001;
        }
        result.value_ = value_;
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            toBits |= 0x00000002;
        }
        result.count_ = count_;
        result.bitField0_ = toBits;
        onBuilt();
        return result;
    }

    public ItemBuilder mergeFrom(Message other) {
        if (other instanceof Item2) {
            return mergeFrom((Item2) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /**
     * Example: a builder holding value 1 and count 2, merged with a message that has only count 7,
     * ends with value 1 and count 7. Unknown fields from the source are merged as well.
     */
    public ItemBuilder mergeFrom(Item2 other) {
        if (other == Item2.getDefaultInstance()) {
            return this;
        }
        if (other.hasValue()) {
            setValue(other.getValue());
        }
        if (other.hasCount()) {
            setCount(other.getCount());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    /**
     * When parsing fails, the unfinished message attached to the exception is merged in the
     * finally block before the exception propagates, so fields read before the error stay in this
     * builder.
     */
    public ItemBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Item2 parsedMessage = null;
        try {
            parsedMessage = Item2.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Item2) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    public boolean hasValue() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    public long getValue() {
        return value_;
    }

    public ItemBuilder setValue(long value) {
        bitField0_ |= 0x00000001;
        value_ = value;
        onChanged();
        return this;
    }

    /**
     * Resetting to zero as well as clearing the bit keeps an unset field at the default that
     * buildPartial copies.
     */
    public ItemBuilder clearValue() {
        bitField0_ &= ~0x00000001;
        value_ = 0L;
        onChanged();
        return this;
    }

    public boolean hasCount() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }

    public long getCount() {
        return count_;
    }

    public ItemBuilder setCount(long value) {
        bitField0_ |= 0x00000002;
        count_ = value;
        onChanged();
        return this;
    }

    public ItemBuilder clearCount() {
        bitField0_ &= ~0x00000002;
        count_ = 0L;
        onChanged();
        return this;
    }
}
