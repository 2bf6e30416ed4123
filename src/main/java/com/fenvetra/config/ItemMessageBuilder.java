/*
 * Builds ItemMessage instances through the protobuf GeneratedMessage.Builder machinery, taking its
 * schema and reflection table from DependencyDescriptors. The builder declares no field values of
 * its own, so merges and parsing carry over only the unknown fields that the base builder holds. A
 * caller gets one through create() or the parent-aware constructor, merges from messages or a
 * coded stream, and then calls build() or buildPartial(). Both of those pass this builder to the
 * ItemMessage constructor.
 */
package com.fenvetra.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import java.io.IOException;

public final class ItemMessageBuilder extends GeneratedMessage.Builder<ItemMessageBuilder> implements ExtraMessage {

    private ItemMessageBuilder() {
        maybeForceBuilderInitialization();
    }

    /**
     * Nested form: the base class keeps the parent so it can be notified when this builder
     * changes.
     */
    ItemMessageBuilder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    static ItemMessageBuilder create() {
        return new ItemMessageBuilder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getItemMessageDescriptor();
    }

    /**
     * Binds the shared accessor table to ItemMessage and this builder class on first use, and
     * reflective field access relies on it.
     */
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return DependencyDescriptors.getItemMessageFieldAccessorTable().ensureFieldAccessorsInitialized(ItemMessage.class, ItemMessageBuilder.class);
    }

    private void maybeForceBuilderInitialization() {
    }

    public ItemMessageBuilder clear() {
        super.clear();
        return this;
    }

    /**
     * Copies by building a partial message from the current state and merging it into a fresh
     * builder, so the copy gets the same unknown fields.
     */
    public ItemMessageBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return DependencyDescriptors.getItemMessageDescriptor();
    }

    public ItemMessage getDefaultInstanceForType() {
        return ItemMessage.getDefaultInstance();
    }

    public ItemMessage build() {
        final ItemMessage result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public ItemMessage buildPartial() {
        final ItemMessage result = new ItemMessage(this);
        onBuilt();
        return result;
    }

    public ItemMessageBuilder mergeFrom(Message other) {
        if (other instanceof ItemMessage) {
            return mergeFrom((ItemMessage) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /**
     * Returns early for the shared default instance. Otherwise only the other message's unknown
     * fields are merged, because this builder has no declared fields to copy.
     */
    public ItemMessageBuilder mergeFrom(ItemMessage other) {
        if (other == ItemMessage.getDefaultInstance()) {
            return this;
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    /**
     * Parses a whole ItemMessage from the stream and merges it. If parsing fails, the finally
     * block still merges the partly read message attached to the exception before the exception
     * propagates, so data read up to the error is kept.
     */
    public ItemMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        ItemMessage parsedMessage = null;
        try {
            parsedMessage = ItemMessage.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // May be null if the parser attached nothing, which is why the finally block checks
            // before merging.
            parsedMessage = (ItemMessage) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
