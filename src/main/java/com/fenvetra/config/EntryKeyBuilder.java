/*
 * Builds EntryKey messages. Whether the input is a stream, an EntryKey or another Message, merging
 * only moves unknown fields, because EntryKey declares none, and buildPartial hands the
 * accumulated set to a new immutable EntryKey.
 */
package com.fenvetra.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import java.io.IOException;

public final class EntryKeyBuilder extends GeneratedMessage.Builder<EntryKeyBuilder> implements EntryKeyOrBuilder {

    private EntryKeyBuilder() {
        // The called method is empty, so construction does no extra setup.
        maybeForceBuilderInitialization();
    }

    EntryKeyBuilder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    static EntryKeyBuilder create() {
        return new EntryKeyBuilder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getEntryKeyDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return DependencyDescriptors.getEntryKeyFieldAccessorTable().ensureFieldAccessorsInitialized(EntryKey.class, EntryKeyBuilder.class);
    }

    private void maybeForceBuilderInitialization() {
    }

    public EntryKeyBuilder clear() {
        super.clear();
        return this;
    }

    public EntryKeyBuilder clone() {
        // A copy is made by building the current state and merging it into a new builder.
        return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return DependencyDescriptors.getEntryKeyDescriptor();
    }

    public EntryKey getDefaultInstanceForType() {
        return EntryKey.getDefaultInstance();
    }

    public EntryKey build() {
        final EntryKey result = buildPartial();
        // EntryKey.isInitialized always returns true, so build behaves like buildPartial here.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public EntryKey buildPartial() {
        final EntryKey result = new EntryKey(this);
        onBuilt();
        return result;
    }

    public EntryKeyBuilder mergeFrom(Message other) {
        // Typed instances take the EntryKey overload; any other Message falls back to the base
        // class's generic field merge.
        if (other instanceof EntryKey) {
            return mergeFrom((EntryKey) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public EntryKeyBuilder mergeFrom(EntryKey other) {
        // Merging the default EntryKey would add nothing, so this returns early on reference
        // equality.
        if (other == EntryKey.getDefaultInstance()) {
            return this;
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    public EntryKeyBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        EntryKey parsedMessage = null;
        try {
            parsedMessage = EntryKey.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // When parsing fails midway, the partial EntryKey from the exception is merged in the
            // finally block and the exception is then rethrown, so the builder keeps what was
            // read.
            parsedMessage = (EntryKey) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
