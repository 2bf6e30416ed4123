/*
 * Mutable builder for ListPayloadMessage, using the descriptor and accessor table from
 * DependencyDescriptors. It declares no fields, so what it accumulates from merges or stream
 * parsing is the base builder's unknown field set. buildPartial passes this builder to the
 * message's builder constructor, and build adds an initialization check on the result, which
 * cannot fail here because the message always reports true.
 */
package com.fenvetra.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import java.io.IOException;

public final class ListPayloadMessageBuilder extends GeneratedMessage.Builder<ListPayloadMessageBuilder> {

    private ListPayloadMessageBuilder() {
        maybeForceBuilderInitialization();
    }

    /**
     * Parent-aware form for nested builders; the base class keeps the parent for change
     * notification.
     */
    ListPayloadMessageBuilder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    static ListPayloadMessageBuilder create() {
        return new ListPayloadMessageBuilder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getListPayloadMessageDescriptor();
    }

    /**
     * Lazily ties the shared accessor table to ListPayloadMessage and this builder for reflective
     * access.
     */
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return DependencyDescriptors.getListPayloadMessageFieldAccessorTable().ensureFieldAccessorsInitialized(ListPayloadMessage.class, ListPayloadMessageBuilder.class);
    }

    private void maybeForceBuilderInitialization() {
    }

    public ListPayloadMessageBuilder clear() {
        super.clear();
        return this;
    }

    /**
     * Clones via a partial build merged into a brand new builder, so both hold the same unknown
     * fields.
     */
    public ListPayloadMessageBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return DependencyDescriptors.getListPayloadMessageDescriptor();
    }

    public ListPayloadMessage getDefaultInstanceForType() {
        return ListPayloadMessage.getDefaultInstance();
    }

    public ListPayloadMessage build() {
        final ListPayloadMessage result = buildPartial();
        // ListPayloadMessage.isInitialized only ever yields true, so this branch does not throw.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public ListPayloadMessage buildPartial() {
        final ListPayloadMessage result = new ListPayloadMessage(this);
        // Lets the base builder record that a message was built from its state.
        onBuilt();
        return result;
    }

    public ListPayloadMessageBuilder mergeFrom(Message other) {
        if (other instanceof ListPayloadMessage) {
            return mergeFrom((ListPayloadMessage) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /**
     * Skips the shared default instance by identity. For any other, only unknown fields are merged
     * because no declared fields exist.
     */
    public ListPayloadMessageBuilder mergeFrom(ListPayloadMessage other) {
        if (other == ListPayloadMessage.getDefaultInstance()) {
            return this;
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    /**
     * Parses one message from the stream and merges it. If parsing throws, the unfinished message
     * from the exception is merged in the finally block before the exception escapes, keeping the
     * data read so far.
     */
    public ListPayloadMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        ListPayloadMessage parsedMessage = null;
        try {
            parsedMessage = ListPayloadMessage.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // Can be null, hence the null check before merging.
            parsedMessage = (ListPayloadMessage) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
