/*
 * Mutable builder for LimitMessage, wired to the same descriptor and accessor table from
 * DependencyDescriptors. It has no field setters, so the state it carries is the unknown field set
 * kept by the base builder. Content arrives through the mergeFrom overloads, and buildPartial or
 * build turn the current state into an immutable LimitMessage.
 */
package com.fenvetra.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import java.io.IOException;

public final class LimitMessageBuilder extends GeneratedMessage.Builder<LimitMessageBuilder> implements TimeoutMessage {

    private LimitMessageBuilder() {
        maybeForceBuilderInitialization();
    }

    /**
     * Used for nested building: the base class keeps the parent and reports changes to it.
     */
    LimitMessageBuilder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    static LimitMessageBuilder create() {
        return new LimitMessageBuilder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getLimitMessageDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Ties the shared table to LimitMessage and this builder on first use, so reflective
        // access works on both.
        return DependencyDescriptors.getLimitMessageFieldAccessorTable().ensureFieldAccessorsInitialized(LimitMessage.class, LimitMessageBuilder.class);
    }

    private void maybeForceBuilderInitialization() {
    }

    public LimitMessageBuilder clear() {
        super.clear();
        return this;
    }

    /**
     * Duplicates the builder by building a partial message and merging it into a new builder.
     */
    public LimitMessageBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return DependencyDescriptors.getLimitMessageDescriptor();
    }

    public LimitMessage getDefaultInstanceForType() {
        return LimitMessage.getDefaultInstance();
    }

    /**
     * LimitMessage reports initialized unconditionally, so the uninitialized exception is never
     * thrown here in practice.
     */
    public LimitMessage build() {
        final LimitMessage result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public LimitMessage buildPartial() {
        final LimitMessage result = new LimitMessage(this);
        // Tells the base builder that a message was produced from its current state.
        onBuilt();
        return result;
    }

    public LimitMessageBuilder mergeFrom(Message other) {
        if (other instanceof LimitMessage) {
            return mergeFrom((LimitMessage) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /**
     * The default instance is skipped by identity; any other instance contributes only its unknown
     * fields.
     */
    public LimitMessageBuilder mergeFrom(LimitMessage other) {
        if (other == LimitMessage.getDefaultInstance()) {
            return this;
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    /**
     * Reads one LimitMessage from the stream and merges it. On a parse error, the partial message
     * from the exception is merged in the finally block before rethrowing, so earlier bytes are
     * not lost.
     */
    public LimitMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        LimitMessage parsedMessage = null;
        try {
            parsedMessage = LimitMessage.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (LimitMessage) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
