/*
 * Builds FirstItem messages through the protocol buffer builder machinery that
 * GeneratedMessage.Builder provides. The builder declares no fields of its own, so its whole state
 * is the unknown-field set kept by the base class. Every merge path ends in mergeFrom(FirstItem),
 * which folds the other message's unknown fields in: the generic Message overload, the
 * coded-stream overload and clone() all reach it. buildPartial() passes this builder to the
 * FirstItem constructor, and build() adds an isInitialized check on the result.
 */
package com.appdynamics.rest.api;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import java.io.IOException;

public final class FirstItemBuilder extends GeneratedMessage.Builder<FirstItemBuilder> implements FirstItemOrBuilder {

    private FirstItemBuilder() {
        maybeForceBuilderInitialization();
    }

    /**
     * Attaches the builder to a parent builder, so the base class can report changes made here to
     * that parent.
     */
    FirstItemBuilder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    static FirstItemBuilder create() {
        return new FirstItemBuilder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return ApiProto.getMessageDescriptor31();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ApiProto.getMessageFieldAccessorTable31().ensureFieldAccessorsInitialized(FirstItem.class, FirstItemBuilder.class);
    }

    private void maybeForceBuilderInitialization() {
    }

    public FirstItemBuilder clear() {
        super.clear();
        return this;
    }

    public FirstItemBuilder clone() {
        // Copies by building a partial message from the current state and merging it into a new
        // builder, so the clone and this builder share no builder state.
        return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return ApiProto.getMessageDescriptor31();
    }

    public FirstItem getDefaultInstanceForType() {
        return FirstItem.getDefaultInstance();
    }

    public FirstItem build() {
        final FirstItem result = buildPartial();
        // Unlike buildPartial, build refuses an uninitialized result and throws the exception made
        // by newUninitializedMessageException.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public FirstItem buildPartial() {
        final FirstItem result = new FirstItem(this);
        // onBuilt lets the base class record that a message has been produced from this builder.
        onBuilt();
        return result;
    }

    public FirstItemBuilder mergeFrom(Message other) {
        // A FirstItem takes the typed merge below; any other Message goes to the reflective merge
        // in the base class.
        if (other instanceof FirstItem) {
            return mergeFrom((FirstItem) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public FirstItemBuilder mergeFrom(FirstItem other) {
        // Merging the shared default instance would add nothing, so it returns at once. The test
        // is by identity, so a distinct empty message still goes through mergeUnknownFields.
        if (other == FirstItem.getDefaultInstance()) {
            return this;
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    public FirstItemBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        FirstItem parsedMessage = null;
        try {
            // On a parse error the partly read message is taken from the exception. The finally
            // block merges it before the exception propagates, so content read before the failure
            // is kept; a null result merges nothing.
            parsedMessage = FirstItem.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (FirstItem) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
