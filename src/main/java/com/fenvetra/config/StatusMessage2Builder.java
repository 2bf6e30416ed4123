/*
 * Builds StatusMessage2 instances on top of protobuf's GeneratedMessage.Builder. The builder
 * declares no fields of its own, so the only state it picks up from merges and parses is the
 * unknown-field set held by the base class. Data comes in through the mergeFrom overloads, and
 * buildPartial passes the builder itself to the StatusMessage2 constructor, which reads that
 * state.
 */
package com.fenvetra.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import java.io.IOException;

public final class StatusMessage2Builder extends GeneratedMessage.Builder<StatusMessage2Builder> {

    /**
     * Private, so callers outside this class get a top-level builder through create().
     */
    private StatusMessage2Builder() {
        maybeForceBuilderInitialization();
    }

    /**
     * Used for a builder nested inside a parent builder; the base class reports changes to that
     * parent.
     */
    StatusMessage2Builder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    static StatusMessage2Builder create() {
        return new StatusMessage2Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getStatusMessage2Descriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return DependencyDescriptors.getStatusMessage2FieldAccessorTable().ensureFieldAccessorsInitialized(StatusMessage2.class, StatusMessage2Builder.class);
    }

    private void maybeForceBuilderInitialization() {
    }

    public StatusMessage2Builder clear() {
        super.clear();
        return this;
    }

    /**
     * Copies the current state by building a partial message and merging it into a fresh builder.
     */
    public StatusMessage2Builder clone() {
        return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return DependencyDescriptors.getStatusMessage2Descriptor();
    }

    public StatusMessage2 getDefaultInstanceForType() {
        return StatusMessage2.getDefaultInstance();
    }

    /**
     * Throws UninitializedMessageException when the built message reports itself uninitialized;
     * buildPartial skips that check.
     */
    public StatusMessage2 build() {
        final StatusMessage2 result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public StatusMessage2 buildPartial() {
        final StatusMessage2 result = new StatusMessage2(this);
        onBuilt();
        return result;
    }

    /**
     * A StatusMessage2 takes the typed merge below, and any other Message falls back to the base
     * class's descriptor-driven merge.
     */
    public StatusMessage2Builder mergeFrom(Message other) {
        if (other instanceof StatusMessage2) {
            return mergeFrom((StatusMessage2) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public StatusMessage2Builder mergeFrom(StatusMessage2 other) {
        // Merging the shared default instance does nothing, which is caught by an identity check;
        // otherwise only unknown fields are copied, because this builder has no declared fields.
        if (other == StatusMessage2.getDefaultInstance()) {
            return this;
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    public StatusMessage2Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        StatusMessage2 parsedMessage = null;
        try {
            // If parsing fails, the exception carries the part read so far, and the finally block
            // merges it before the exception propagates, so the builder keeps whatever was read
            // before the error.
            parsedMessage = StatusMessage2.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (StatusMessage2) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
