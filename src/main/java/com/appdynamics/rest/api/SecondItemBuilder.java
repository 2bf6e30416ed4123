/*
 * Builds SecondItem messages using the state GeneratedMessage.Builder keeps, which here is only an
 * unknown-field set, since the builder declares no fields. Every merge path ends in
 * mergeFrom(SecondItem): the generic Message overload, the coded-stream overload and clone().
 * buildPartial() hands this builder to the SecondItem constructor, which copies out the unknown
 * fields. build() also rejects a result whose isInitialized is false, and for SecondItem that
 * check is always true.
 */
package com.appdynamics.rest.api;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import java.io.IOException;

public final class SecondItemBuilder extends GeneratedMessage.Builder<SecondItemBuilder> implements SecondItemOrBuilder {

    private SecondItemBuilder() {
        maybeForceBuilderInitialization();
    }

    /**
     * Ties this builder to a parent builder, so the base class can report changes here to that
     * parent.
     */
    SecondItemBuilder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    static SecondItemBuilder create() {
        return new SecondItemBuilder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return ApiProto.getMessageDescriptor32();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ApiProto.getMessageFieldAccessorTable32().ensureFieldAccessorsInitialized(SecondItem.class, SecondItemBuilder.class);
    }

    private void maybeForceBuilderInitialization() {
    }

    public SecondItemBuilder clear() {
        super.clear();
        return this;
    }

    public SecondItemBuilder clone() {
        // Copies by building the current state and merging it into a new builder, so the copy
        // shares no builder state with this one.
        return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return ApiProto.getMessageDescriptor32();
    }

    public SecondItem getDefaultInstanceForType() {
        return SecondItem.getDefaultInstance();
    }

    public SecondItem build() {
        final SecondItem result = buildPartial();
        // SecondItem.isInitialized always returns true, so in practice build returns the same
        // result as buildPartial.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public SecondItem buildPartial() {
        final SecondItem result = new SecondItem(this);
        // onBuilt lets the base class record that a message came from this builder.
        onBuilt();
        return result;
    }

    public SecondItemBuilder mergeFrom(Message other) {
        // A SecondItem takes the typed merge; any other Message uses the reflective merge in the
        // base class.
        if (other instanceof SecondItem) {
            return mergeFrom((SecondItem) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public SecondItemBuilder mergeFrom(SecondItem other) {
        // The default instance carries nothing to merge, so it returns at once. The test is by
        // identity, so a distinct empty message still merges.
        if (other == SecondItem.getDefaultInstance()) {
            return this;
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    public SecondItemBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        SecondItem parsedMessage = null;
        try {
            // If parsing fails, the exception's unfinished message is merged in the finally block
            // before the exception propagates, so fields read before the failure are kept.
            parsedMessage = SecondItem.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (SecondItem) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
