/*
 * Builder for ResultMessage, whose only state is the unknown field set kept by the base builder.
 * Merges from another message or from a coded stream add to that set, and buildPartial passes the
 * builder to the ResultMessage constructor, which takes the set as an immutable snapshot. build
 * adds an initialization check, which never fails here because ResultMessage.isInitialized only
 * ever returns true.
 */
package com.fenvetra.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import java.io.IOException;

public final class ResultMessageBuilder extends GeneratedMessage.Builder<ResultMessageBuilder> {

    private ResultMessageBuilder() {
        maybeForceBuilderInitialization();
    }

    /**
     * Parent-aware constructor that ResultMessage.newBuilderForType calls when the builder is
     * nested under another builder.
     */
    ResultMessageBuilder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    static ResultMessageBuilder create() {
        return new ResultMessageBuilder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getResultMessageDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Both this builder and ResultMessage bind the same accessor table, so reflection reads
        // and writes work on either type.
        return DependencyDescriptors.getResultMessageFieldAccessorTable().ensureFieldAccessorsInitialized(ResultMessage.class, ResultMessageBuilder.class);
    }

    /**
     * Has nothing to do, as there are no nested field builders to create.
     */
    private void maybeForceBuilderInitialization() {
    }

    public ResultMessageBuilder clear() {
        super.clear();
        return this;
    }

    public ResultMessageBuilder clone() {
        // Copies state through a built snapshot rather than by sharing, so the clone has no parent
        // and changes no longer affect each other.
        return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return DependencyDescriptors.getResultMessageDescriptor();
    }

    public ResultMessage getDefaultInstanceForType() {
        return ResultMessage.getDefaultInstance();
    }

    public ResultMessage build() {
        final ResultMessage result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public ResultMessage buildPartial() {
        final ResultMessage result = new ResultMessage(this);
        // Lets the base builder know a message was produced, which matters when a parent builder
        // tracks this one.
        onBuilt();
        return result;
    }

    public ResultMessageBuilder mergeFrom(Message other) {
        if (other instanceof ResultMessage) {
            return mergeFrom((ResultMessage) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public ResultMessageBuilder mergeFrom(ResultMessage other) {
        // The default instance holds nothing, so the reference check skips a merge that would
        // change nothing.
        if (other == ResultMessage.getDefaultInstance()) {
            return this;
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        // Returns true in every case, since no required fields exist to be missing.
        return true;
    }

    public ResultMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        ResultMessage parsedMessage = null;
        try {
            parsedMessage = ResultMessage.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // Recovers the partial message carried by the exception; the finally block merges it
            // and the exception is then rethrown, so the fields read before the error remain in
            // this builder.
            parsedMessage = (ResultMessage) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
