/*
 * Mutable builder for NumericPayloadMessage. It holds only unknown fields, which it gathers by
 * merging other messages or by parsing a stream, and buildPartial snapshots them into a new
 * immutable message. A NumericPayloadMessage is merged directly by copying its unknown fields. Any
 * other Message type goes through the reflective merge of the GeneratedMessage.Builder base. When
 * a stream merge fails, the fields parsed before the failure are kept.
 */
package com.fenvetra.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import java.io.IOException;

public final class NumericPayloadMessageBuilder extends GeneratedMessage.Builder<NumericPayloadMessageBuilder> {

    private NumericPayloadMessageBuilder() {
        // Hook for creating nested field builders; it does nothing because this message has no
        // nested fields.
        maybeForceBuilderInitialization();
    }

    NumericPayloadMessageBuilder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        // Passing the parent to super lets the base builder report changes to that parent.
        maybeForceBuilderInitialization();
    }

    static NumericPayloadMessageBuilder create() {
        return new NumericPayloadMessageBuilder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getNumericPayloadMessageDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return DependencyDescriptors.getNumericPayloadMessageFieldAccessorTable().ensureFieldAccessorsInitialized(NumericPayloadMessage.class, NumericPayloadMessageBuilder.class);
    }

    private void maybeForceBuilderInitialization() {
    }

    public NumericPayloadMessageBuilder clear() {
        super.clear();
        return this;
    }

    public NumericPayloadMessageBuilder clone() {
        // Copies state by taking a buildPartial snapshot and merging it into a fresh builder.
        return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return DependencyDescriptors.getNumericPayloadMessageDescriptor();
    }

    public NumericPayloadMessage getDefaultInstanceForType() {
        return NumericPayloadMessage.getDefaultInstance();
    }

    public NumericPayloadMessage build() {
        final NumericPayloadMessage result = buildPartial();
        // This never throws, because the message's isInitialized always reports true.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public NumericPayloadMessage buildPartial() {
        final NumericPayloadMessage result = new NumericPayloadMessage(this);
        // Called after the message is constructed, so the base builder knows its current state has
        // been built.
        onBuilt();
        return result;
    }

    public NumericPayloadMessageBuilder mergeFrom(Message other) {
        if (other instanceof NumericPayloadMessage) {
            return mergeFrom((NumericPayloadMessage) other);
        }
        // Message types other than this one go through the base class's descriptor-driven merge.
        super.mergeFrom(other);
        return this;
    }

    public NumericPayloadMessageBuilder mergeFrom(NumericPayloadMessage other) {
        // Identity check: merging the shared default instance adds nothing, so the method returns
        // at once.
        if (other == NumericPayloadMessage.getDefaultInstance()) {
            return this;
        }
        // Unknown fields are the only state, so merging means adding the other message's unknown
        // fields to this builder's.
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    public NumericPayloadMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        NumericPayloadMessage parsedMessage = null;
        try {
            parsedMessage = NumericPayloadMessage.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // The parser attached whatever it read before failing. The finally block merges that
            // partial message before the exception propagates, so a failed merge still keeps the
            // earlier fields.
            parsedMessage = (NumericPayloadMessage) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
