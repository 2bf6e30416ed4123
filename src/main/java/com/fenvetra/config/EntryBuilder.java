/*
 * Assembles Entry messages from a stream, another Entry or any Message. Entry has no declared
 * fields, so every path only merges unknown fields into this builder, and build wraps them in a
 * new immutable Entry.
 */
package com.fenvetra.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import java.io.IOException;

public final class EntryBuilder extends GeneratedMessage.Builder<EntryBuilder> implements EntryOrBuilder2 {

    private EntryBuilder() {
        maybeForceBuilderInitialization();
    }

    EntryBuilder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    static EntryBuilder create() {
        return new EntryBuilder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getEntryDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return DependencyDescriptors.getEntryFieldAccessorTable().ensureFieldAccessorsInitialized(Entry.class, EntryBuilder.class);
    }

    private void maybeForceBuilderInitialization() {
    }

    public EntryBuilder clear() {
        super.clear();
        return this;
    }

    public EntryBuilder clone() {
        // Clones by snapshotting the current state into a partial Entry and merging that into a
        // fresh builder.
        return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return DependencyDescriptors.getEntryDescriptor();
    }

    public Entry getDefaultInstanceForType() {
        return Entry.getDefaultInstance();
    }

    public Entry build() {
        final Entry result = buildPartial();
        // Entry.isInitialized always returns true, so this exception is never thrown for Entry as
        // written.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Entry buildPartial() {
        final Entry result = new Entry(this);
        onBuilt();
        return result;
    }

    public EntryBuilder mergeFrom(Message other) {
        // Entry instances go to the typed merge; other messages use the base class's generic
        // merge.
        if (other instanceof Entry) {
            return mergeFrom((Entry) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public EntryBuilder mergeFrom(Entry other) {
        // The default Entry holds no unknown fields, so it is skipped by identity.
        if (other == Entry.getDefaultInstance()) {
            return this;
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        // Nothing is required, so a builder is always ready to build.
        return true;
    }

    public EntryBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Entry parsedMessage = null;
        try {
            parsedMessage = Entry.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // If parsing fails, the partial Entry attached to the exception is still merged in the
            // finally block before the exception is rethrown.
            parsedMessage = (Entry) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
