/*
 * Builds RequestMessage values, and its only state is the unknown-field set kept by the
 * GeneratedMessage.Builder base. Each mergeFrom overload ends in the typed merge of unknown
 * fields, whether the input is a Message or a parsed stream. buildPartial passes this builder to
 * the RequestMessage constructor, and build adds an isInitialized check that RequestMessage always
 * passes, so it does not throw for messages built here.
 */
package com.fenvetra.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import java.io.IOException;

public final class RequestMessageBuilder extends GeneratedMessage.Builder<RequestMessageBuilder> {

    private RequestMessageBuilder() {
        maybeForceBuilderInitialization();
    }

    RequestMessageBuilder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    static RequestMessageBuilder create() {
        return new RequestMessageBuilder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getRequestMessageDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // The two classes given must be this message and builder, since
        // ensureFieldAccessorsInitialized binds the shared table to them.
        return DependencyDescriptors.getRequestMessageFieldAccessorTable().ensureFieldAccessorsInitialized(RequestMessage.class, RequestMessageBuilder.class);
    }

    private void maybeForceBuilderInitialization() {
    }

    public RequestMessageBuilder clear() {
        super.clear();
        return this;
    }

    public RequestMessageBuilder clone() {
        // Copies the unknown fields into a fresh parentless builder through a partial build,
        // leaving this builder unchanged.
        return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return DependencyDescriptors.getRequestMessageDescriptor();
    }

    public RequestMessage getDefaultInstanceForType() {
        return RequestMessage.getDefaultInstance();
    }

    public RequestMessage build() {
        final RequestMessage result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public RequestMessage buildPartial() {
        final RequestMessage result = new RequestMessage(this);
        onBuilt();
        return result;
    }

    public RequestMessageBuilder mergeFrom(Message other) {
        // RequestMessage input uses the typed merge; other Message types go to the base class's
        // descriptor-driven merge.
        if (other instanceof RequestMessage) {
            return mergeFrom((RequestMessage) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public RequestMessageBuilder mergeFrom(RequestMessage other) {
        // The shared default instance is skipped by identity; any other instance adds its unknown
        // fields to those already held.
        if (other == RequestMessage.getDefaultInstance()) {
            return this;
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        // Any builder state counts as complete, matching RequestMessage.isInitialized.
        return true;
    }

    public RequestMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        RequestMessage parsedMessage = null;
        try {
            parsedMessage = RequestMessage.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // A failed parse still hands back the partial message, and the finally block merges it
            // before the exception propagates, so fields read before the error are kept.
            parsedMessage = (RequestMessage) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
