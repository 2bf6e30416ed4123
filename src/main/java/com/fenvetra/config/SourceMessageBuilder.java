/*
 * Builder for SourceMessage that also declares LabelMessage. Its only state is the unknown field
 * set held by the base builder. It fills that set from another message or a coded stream, and
 * produces messages through buildPartial, which passes the builder to the SourceMessage
 * constructor; build adds an initialization check that never fails here because
 * SourceMessage.isInitialized only returns true. The descriptor and accessors are shared with
 * SourceMessage through DependencyDescriptors.
 */
package com.fenvetra.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import java.io.IOException;

public final class SourceMessageBuilder extends GeneratedMessage.Builder<SourceMessageBuilder> implements LabelMessage {

    private SourceMessageBuilder() {
        maybeForceBuilderInitialization();
    }

    /**
     * Parent-aware constructor reached through SourceMessage.newBuilderForType, so edits made here
     * are reported to the enclosing builder.
     */
    SourceMessageBuilder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    static SourceMessageBuilder create() {
        return new SourceMessageBuilder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getSourceMessageDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the shared accessor table to the message and builder classes on first use, so
        // reflection works on both.
        return DependencyDescriptors.getSourceMessageFieldAccessorTable().ensureFieldAccessorsInitialized(SourceMessage.class, SourceMessageBuilder.class);
    }

    /**
     * Empty because there are no nested message fields whose builders would need creating.
     */
    private void maybeForceBuilderInitialization() {
    }

    public SourceMessageBuilder clear() {
        super.clear();
        return this;
    }

    public SourceMessageBuilder clone() {
        // Copies state through a built snapshot, so the new builder has no parent and does not
        // share later edits.
        return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return DependencyDescriptors.getSourceMessageDescriptor();
    }

    public SourceMessage getDefaultInstanceForType() {
        return SourceMessage.getDefaultInstance();
    }

    public SourceMessage build() {
        final SourceMessage result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public SourceMessage buildPartial() {
        final SourceMessage result = new SourceMessage(this);
        // onBuilt lets the base builder record that a message was produced, which matters when a
        // parent builder is tracking this one.
        onBuilt();
        return result;
    }

    public SourceMessageBuilder mergeFrom(Message other) {
        if (other instanceof SourceMessage) {
            return mergeFrom((SourceMessage) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public SourceMessageBuilder mergeFrom(SourceMessage other) {
        // Returns early for the default instance, whose empty field set would change nothing.
        if (other == SourceMessage.getDefaultInstance()) {
            return this;
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        // Always true, since this builder has no required fields that could be missing.
        return true;
    }

    public SourceMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        SourceMessage parsedMessage = null;
        try {
            parsedMessage = SourceMessage.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // The partial message is recovered from the exception and merged in the finally block
            // before the rethrow, so the builder keeps the fields parsed before the error.
            parsedMessage = (SourceMessage) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
