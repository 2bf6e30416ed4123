/*
 * Builds ThirdItem messages using the base builder's unknown-field set as its only state, since
 * the builder declares no fields. Every merge path ends in mergeFrom(ThirdItem): the generic
 * Message overload, the coded-stream overload and clone(). buildPartial() hands this builder to
 * the ThirdItem constructor, which takes the unknown fields from it. build() also rejects an
 * uninitialized result, but ThirdItem.isInitialized always returns true.
 */
package com.appdynamics.rest.api;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import java.io.IOException;

public final class ThirdItemBuilder extends GeneratedMessage.Builder<ThirdItemBuilder> implements ThirdItemOrBuilder {

    private ThirdItemBuilder() {
        maybeForceBuilderInitialization();
    }

    /**
     * Binds the builder to a parent builder, so the base class can report changes to that parent.
     */
    ThirdItemBuilder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    static ThirdItemBuilder create() {
        return new ThirdItemBuilder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return ApiProto.getMessageDescriptor33();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ApiProto.getMessageFieldAccessorTable33().ensureFieldAccessorsInitialized(ThirdItem.class, ThirdItemBuilder.class);
    }

    private void maybeForceBuilderInitialization() {
    }

    public ThirdItemBuilder clear() {
        super.clear();
        return this;
    }

    public ThirdItemBuilder clone() {
        // Copies by building the current state and merging it into a new builder, leaving the two
        // builders independent.
        return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return ApiProto.getMessageDescriptor33();
    }

    public ThirdItem getDefaultInstanceForType() {
        return ThirdItem.getDefaultInstance();
    }

    public ThirdItem build() {
        final ThirdItem result = buildPartial();
        // ThirdItem.isInitialized always returns true, so this check never throws.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public ThirdItem buildPartial() {
        final ThirdItem result = new ThirdItem(this);
        // onBuilt lets the base class record that a message was produced from this builder.
        onBuilt();
        return result;
    }

    public ThirdItemBuilder mergeFrom(Message other) {
        // A ThirdItem takes the typed merge; any other Message goes to the reflective merge in the
        // base class.
        if (other instanceof ThirdItem) {
            return mergeFrom((ThirdItem) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public ThirdItemBuilder mergeFrom(ThirdItem other) {
        // The default instance holds nothing, so merging it returns at once. The test is by
        // identity, so a distinct empty message still merges.
        if (other == ThirdItem.getDefaultInstance()) {
            return this;
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    public ThirdItemBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        ThirdItem parsedMessage = null;
        try {
            // On a parse error the unfinished message is recovered and merged in finally before
            // the exception propagates, so fields read before the failure are kept.
            parsedMessage = ThirdItem.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (ThirdItem) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
