/*
 * Builds RegistrationMessage values, and its only state is the unknown-field set held by the
 * GeneratedMessage.Builder base. Data comes in through three mergeFrom overloads. A generic
 * RegistrationMessage and a parsed stream both end in the typed overload, which merges unknown
 * fields. Data goes out through buildPartial, which passes this builder to the RegistrationMessage
 * constructor; build wraps that with an isInitialized check.
 */
package com.fenvetra.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import java.io.IOException;

public final class RegistrationMessageBuilder extends GeneratedMessage.Builder<RegistrationMessageBuilder> {

    private RegistrationMessageBuilder() {
        maybeForceBuilderInitialization();
    }

    RegistrationMessageBuilder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    static RegistrationMessageBuilder create() {
        return new RegistrationMessageBuilder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getRegistrationMessageDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Both class arguments must be this message and builder pair, because
        // ensureFieldAccessorsInitialized binds the shared table to them.
        return DependencyDescriptors.getRegistrationMessageFieldAccessorTable().ensureFieldAccessorsInitialized(RegistrationMessage.class, RegistrationMessageBuilder.class);
    }

    private void maybeForceBuilderInitialization() {
    }

    public RegistrationMessageBuilder clear() {
        super.clear();
        return this;
    }

    public RegistrationMessageBuilder clone() {
        // Copies the current unknown fields into a fresh parentless builder; this builder keeps
        // its own state.
        return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return DependencyDescriptors.getRegistrationMessageDescriptor();
    }

    public RegistrationMessage getDefaultInstanceForType() {
        return RegistrationMessage.getDefaultInstance();
    }

    public RegistrationMessage build() {
        final RegistrationMessage result = buildPartial();
        // RegistrationMessage.isInitialized returns true in every case, so this branch does not
        // throw for messages built here.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public RegistrationMessage buildPartial() {
        final RegistrationMessage result = new RegistrationMessage(this);
        onBuilt();
        return result;
    }

    public RegistrationMessageBuilder mergeFrom(Message other) {
        // A RegistrationMessage takes the typed merge; other Message types fall back to the base
        // class's descriptor-driven merge.
        if (other instanceof RegistrationMessage) {
            return mergeFrom((RegistrationMessage) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public RegistrationMessageBuilder mergeFrom(RegistrationMessage other) {
        // The shared default instance is skipped by identity; other instances add their unknown
        // fields to those already held.
        if (other == RegistrationMessage.getDefaultInstance()) {
            return this;
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        // Reports the builder as complete in every state, matching the message's own check.
        return true;
    }

    public RegistrationMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        RegistrationMessage parsedMessage = null;
        try {
            parsedMessage = RegistrationMessage.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // A failed parse still yields the part read so far. The finally block merges it before
            // the exception propagates, so earlier fields are not lost.
            parsedMessage = (RegistrationMessage) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
