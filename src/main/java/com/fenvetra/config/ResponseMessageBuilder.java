/*
 * Builds ResponseMessage values through the protobuf builder API, where the only content carried
 * is the unknown field set. Data enters by merging another message or by parsing a coded stream.
 * It leaves through buildPartial or build, which hand this builder to the ResponseMessage
 * constructor; clone chains these two paths. The descriptor and reflection accessor table come
 * from DependencyDescriptors, and the same table is bound to both the message class and this
 * builder.
 */
package com.fenvetra.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import java.io.IOException;

public final class ResponseMessageBuilder extends GeneratedMessage.Builder<ResponseMessageBuilder> {

    private ResponseMessageBuilder() {
        maybeForceBuilderInitialization();
    }

    /**
     * Used when this builder sits under a parent builder, so edits made here can be reported back
     * to that parent.
     */
    ResponseMessageBuilder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    static ResponseMessageBuilder create() {
        return new ResponseMessageBuilder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getResponseMessageDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // ensureFieldAccessorsInitialized binds the shared table to the message and builder
        // classes on first use, so reflective field access resolves against these two types.
        return DependencyDescriptors.getResponseMessageFieldAccessorTable().ensureFieldAccessorsInitialized(ResponseMessage.class, ResponseMessageBuilder.class);
    }

    /**
     * Left empty because this builder keeps no nested message builders that would need creating
     * early.
     */
    private void maybeForceBuilderInitialization() {
    }

    public ResponseMessageBuilder clear() {
        super.clear();
        return this;
    }

    public ResponseMessageBuilder clone() {
        // Takes a snapshot with buildPartial and merges it into a fresh builder, so the copy has
        // no parent and later edits to either builder stay separate.
        return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return DependencyDescriptors.getResponseMessageDescriptor();
    }

    public ResponseMessage getDefaultInstanceForType() {
        return ResponseMessage.getDefaultInstance();
    }

    /**
     * Same as buildPartial, except that a result reporting itself uninitialized is rejected with
     * the library's uninitialized-message exception.
     */
    public ResponseMessage build() {
        final ResponseMessage result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public ResponseMessage buildPartial() {
        final ResponseMessage result = new ResponseMessage(this);
        // onBuilt tells the base builder that a message was produced, which matters when a parent
        // builder tracks this one for changes.
        onBuilt();
        return result;
    }

    public ResponseMessageBuilder mergeFrom(Message other) {
        if (other instanceof ResponseMessage) {
            return mergeFrom((ResponseMessage) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public ResponseMessageBuilder mergeFrom(ResponseMessage other) {
        // A reference check against the shared default instance, since merging it would add
        // nothing.
        if (other == ResponseMessage.getDefaultInstance()) {
            return this;
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    public ResponseMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        ResponseMessage parsedMessage = null;
        try {
            parsedMessage = ResponseMessage.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // The exception carries whatever was read before the error, and the finally block
            // merges it before the exception propagates, so the builder keeps the partial data.
            parsedMessage = (ResponseMessage) e.getUnfinishedMessage();
            throw e;
        } finally {
            // Null only when the parse threw and left no unfinished message, in which case nothing
            // is merged.
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
