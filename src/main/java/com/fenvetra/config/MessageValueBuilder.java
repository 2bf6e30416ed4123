/*
 * Builds MessageValue instances. The builder declares no fields of its own and keeps only unknown
 * fields. Content comes in three ways: by merging another MessageValue, by merging any other
 * Message through the library's generic merge, or by parsing a CodedInputStream. Every path that
 * keeps data stores it in the builder's unknown-field set. build and buildPartial pass the builder
 * itself to the MessageValue constructor. The descriptor and the field accessor table both come
 * from DependencyDescriptors.
 */
package com.fenvetra.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import java.io.IOException;

public final class MessageValueBuilder extends GeneratedMessage.Builder<MessageValueBuilder> implements MessageValueOrBuilder {

    private MessageValueBuilder() {
        maybeForceBuilderInitialization();
    }

    MessageValueBuilder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    static MessageValueBuilder create() {
        return new MessageValueBuilder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getMessageValueDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // ensureFieldAccessorsInitialized binds the shared accessor table to MessageValue and this
        // builder class before reflective field access uses it.
        return DependencyDescriptors.getMessageValueFieldAccessorTable().ensureFieldAccessorsInitialized(MessageValue.class, MessageValueBuilder.class);
    }

    private void maybeForceBuilderInitialization() {
    }

    public MessageValueBuilder clear() {
        super.clear();
        return this;
    }

    public MessageValueBuilder clone() {
        // The current state is turned into a partial message, which is then merged into a fresh
        // builder. The clone is a separate builder holding the same unknown fields.
        return create().mergeFromMessage(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return DependencyDescriptors.getMessageValueDescriptor();
    }

    public MessageValue getDefaultInstanceForType() {
        return MessageValue.getDefaultInstance();
    }

    public MessageValue build() {
        final MessageValue result = buildPartial();
        // The check runs on the built message, so a failure is thrown as the library's
        // UninitializedMessageException instead of being returned.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public MessageValue buildPartial() {
        final MessageValue result = new MessageValue(this);
        // onBuilt lets the library mark this builder clean toward any parent that was passed to
        // the parent-taking constructor.
        onBuilt();
        return result;
    }

    public MessageValueBuilder mergeFrom(Message other) {
        if (other instanceof MessageValue) {
            return mergeFromMessage((MessageValue) other);
        }
        // Any message that is not a MessageValue goes to the library's descriptor-driven merge,
        // which expects a message of the same descriptor type.
        super.mergeFrom(other);
        return this;
    }

    public MessageValueBuilder mergeFromMessage(MessageValue other) {
        // This is an identity check, so merging the shared default instance returns at once. A
        // distinct empty message still goes through mergeUnknownFields, which adds nothing.
        if (other == MessageValue.getDefaultInstance()) {
            return this;
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    public MessageValueBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        MessageValue parsedMessage = null;
        try {
            parsedMessage = MessageValue.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // The finally block merges the unfinished message before the exception leaves, so a
            // caller that catches it keeps what was read up to the error. When
            // getUnfinishedMessage returns null, nothing is merged.
            parsedMessage = (MessageValue) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFromMessage(parsedMessage);
            }
        }
        return this;
    }
}
