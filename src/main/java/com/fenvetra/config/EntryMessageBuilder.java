/*
 * Accumulates unknown fields from streams, EntryMessage instances or other Messages and wraps them
 * in a new immutable EntryMessage on build. EntryMessage declares no fields here, so there is
 * nothing else to merge or check.
 */
package com.fenvetra.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import java.io.IOException;

public final class EntryMessageBuilder extends GeneratedMessage.Builder<EntryMessageBuilder> implements EntryMessageOrBuilder {

    private EntryMessageBuilder() {
        // maybeForceBuilderInitialization is empty, so this has no effect.
        maybeForceBuilderInitialization();
    }

    EntryMessageBuilder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    static EntryMessageBuilder create() {
        return new EntryMessageBuilder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getEntryMessageDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return DependencyDescriptors.getEntryMessageFieldAccessorTable().ensureFieldAccessorsInitialized(EntryMessage.class, EntryMessageBuilder.class);
    }

    private void maybeForceBuilderInitialization() {
    }

    public EntryMessageBuilder clear() {
        super.clear();
        return this;
    }

    public EntryMessageBuilder clone() {
        // The copy is produced by building a partial EntryMessage from this builder and merging it
        // into a newly created one.
        return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return DependencyDescriptors.getEntryMessageDescriptor();
    }

    public EntryMessage getDefaultInstanceForType() {
        return EntryMessage.getDefaultInstance();
    }

    public EntryMessage build() {
        final EntryMessage result = buildPartial();
        // EntryMessage.isInitialized always returns true, so this throw cannot happen.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public EntryMessage buildPartial() {
        final EntryMessage result = new EntryMessage(this);
        onBuilt();
        return result;
    }

    public EntryMessageBuilder mergeFrom(Message other) {
        // A real EntryMessage uses the typed overload below; other Message types go through the
        // base builder's generic merge.
        if (other instanceof EntryMessage) {
            return mergeFrom((EntryMessage) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public EntryMessageBuilder mergeFrom(EntryMessage other) {
        // The default EntryMessage has no unknown fields, so reference equality lets the merge be
        // skipped.
        if (other == EntryMessage.getDefaultInstance()) {
            return this;
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        // The builder has no required fields, so it always reports itself ready.
        return true;
    }

    public EntryMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        EntryMessage parsedMessage = null;
        try {
            parsedMessage = EntryMessage.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // A parse failure still merges the partial EntryMessage from the exception in the
            // finally block before rethrowing, so fields read before the error are kept.
            parsedMessage = (EntryMessage) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
