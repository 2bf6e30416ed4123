/*
 * Mutable builder for TextPayloadMessage. Because the message has no declared fields, merging and
 * parsing only add to the unknown-field set kept by the base builder. buildPartial passes the
 * builder to the message constructor, which takes a copy of that set, so a built message holds
 * what the builder had at that moment.
 */
package com.fenvetra.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import java.io.IOException;

public final class TextPayloadMessageBuilder extends GeneratedMessage.Builder<TextPayloadMessageBuilder> implements EntityMetadata {

    /**
     * Private, so callers outside this class get a top-level builder through create().
     */
    private TextPayloadMessageBuilder() {
        maybeForceBuilderInitialization();
    }

    /**
     * Used when this builder is nested in a parent builder; the base class tells the parent about
     * changes.
     */
    TextPayloadMessageBuilder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    static TextPayloadMessageBuilder create() {
        return new TextPayloadMessageBuilder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getTextPayloadMessageDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return DependencyDescriptors.getTextPayloadMessageFieldAccessorTable().ensureFieldAccessorsInitialized(TextPayloadMessage.class, TextPayloadMessageBuilder.class);
    }

    private void maybeForceBuilderInitialization() {
    }

    public TextPayloadMessageBuilder clear() {
        super.clear();
        return this;
    }

    public TextPayloadMessageBuilder clone() {
        // Copies the current state through a partial build and a merge into a fresh builder.
        return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return DependencyDescriptors.getTextPayloadMessageDescriptor();
    }

    public TextPayloadMessage getDefaultInstanceForType() {
        return TextPayloadMessage.getDefaultInstance();
    }

    public TextPayloadMessage build() {
        // isInitialized on TextPayloadMessage always returns true, so this check never throws.
        final TextPayloadMessage result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public TextPayloadMessage buildPartial() {
        final TextPayloadMessage result = new TextPayloadMessage(this);
        onBuilt();
        return result;
    }

    public TextPayloadMessageBuilder mergeFrom(Message other) {
        if (other instanceof TextPayloadMessage) {
            return mergeFrom((TextPayloadMessage) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public TextPayloadMessageBuilder mergeFrom(TextPayloadMessage other) {
        // The default instance is recognized by identity and skipped; any other message
        // contributes only its unknown fields.
        if (other == TextPayloadMessage.getDefaultInstance()) {
            return this;
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    public TextPayloadMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        TextPayloadMessage parsedMessage = null;
        try {
            // On a parse error the unfinished message taken from the exception is merged in the
            // finally block, so fields read before the failure stay in the builder even though the
            // exception is rethrown.
            parsedMessage = TextPayloadMessage.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (TextPayloadMessage) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
