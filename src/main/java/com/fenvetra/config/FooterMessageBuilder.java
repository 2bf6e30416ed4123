/*
 * Gathers the content of a FooterMessage, which is only the unknown-field set held by the base
 * Builder since no fields are declared. buildPartial hands this builder to the FooterMessage
 * constructor, and build wraps it with an initialization check that cannot fail here. The
 * mergeFrom overloads accept another FooterMessage, any Message through the base class's
 * reflective merge, or a coded stream, and the stream form keeps partly parsed data when parsing
 * fails.
 */
package com.fenvetra.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import java.io.IOException;

public final class FooterMessageBuilder extends GeneratedMessage.Builder<FooterMessageBuilder> implements StatusMessage {

    /**
     * Private; instances come from create() or FooterMessage.newBuilder().
     */
    private FooterMessageBuilder() {
        maybeForceBuilderInitialization();
    }

    /**
     * Nested form whose parent is notified of edits.
     */
    FooterMessageBuilder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    static FooterMessageBuilder create() {
        return new FooterMessageBuilder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getFooterMessageDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return DependencyDescriptors.getFooterMessageFieldAccessorTable().ensureFieldAccessorsInitialized(FooterMessage.class, FooterMessageBuilder.class);
    }

    private void maybeForceBuilderInitialization() {
    }

    public FooterMessageBuilder clear() {
        super.clear();
        return this;
    }

    public FooterMessageBuilder clone() {
        // Goes through buildPartial so the copy and this builder share no mutable state
        // afterwards.
        return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return DependencyDescriptors.getFooterMessageDescriptor();
    }

    public FooterMessage getDefaultInstanceForType() {
        return FooterMessage.getDefaultInstance();
    }

    public FooterMessage build() {
        final FooterMessage result = buildPartial();
        // Never true, because isInitialized always returns true for this type.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public FooterMessage buildPartial() {
        final FooterMessage result = new FooterMessage(this);
        // Records in the base Builder that this state has been handed out, which affects later
        // change notification to a parent.
        onBuilt();
        return result;
    }

    public FooterMessageBuilder mergeFrom(Message other) {
        // A FooterMessage is merged directly; any other Message falls back to the base class's
        // reflective merge.
        if (other instanceof FooterMessage) {
            return mergeFrom((FooterMessage) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public FooterMessageBuilder mergeFrom(FooterMessage other) {
        // The default instance carries no unknown fields, so there is nothing to merge.
        if (other == FooterMessage.getDefaultInstance()) {
            return this;
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    public FooterMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        FooterMessage parsedMessage = null;
        try {
            parsedMessage = FooterMessage.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // Keeps the data read before the failure; the finally block merges it, then the
            // exception continues.
            parsedMessage = (FooterMessage) e.getUnfinishedMessage();
            throw e;
        } finally {
            // Null when no unfinished message was attached, in which case nothing is merged.
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
