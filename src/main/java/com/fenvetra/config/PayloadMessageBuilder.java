/*
 * Mutable builder for PayloadMessage, and a RuleEntryOrBuilder as well. Its only state is an
 * unknown field set. That state grows by merging messages or parsing a stream, and buildPartial
 * turns it into a new immutable PayloadMessage. A merge from a PayloadMessage copies unknown
 * fields directly, while other message types use the reflective merge of the base builder.
 */
package com.fenvetra.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import java.io.IOException;

public final class PayloadMessageBuilder extends GeneratedMessage.Builder<PayloadMessageBuilder> implements RuleEntryOrBuilder {

    private PayloadMessageBuilder() {
        // No-op hook, since there are no nested message fields whose builders would need creating.
        maybeForceBuilderInitialization();
    }

    PayloadMessageBuilder(GeneratedMessage.BuilderParent parent) {
        // The parent given to super is notified by the base builder when this builder changes.
        super(parent);
        maybeForceBuilderInitialization();
    }

    static PayloadMessageBuilder create() {
        return new PayloadMessageBuilder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getPayloadMessageDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return DependencyDescriptors.getPayloadMessageFieldAccessorTable().ensureFieldAccessorsInitialized(PayloadMessage.class, PayloadMessageBuilder.class);
    }

    private void maybeForceBuilderInitialization() {
    }

    public PayloadMessageBuilder clear() {
        super.clear();
        return this;
    }

    public PayloadMessageBuilder clone() {
        // Snapshots with buildPartial, then merges the snapshot into a fresh builder.
        return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return DependencyDescriptors.getPayloadMessageDescriptor();
    }

    public PayloadMessage getDefaultInstanceForType() {
        return PayloadMessage.getDefaultInstance();
    }

    public PayloadMessage build() {
        final PayloadMessage result = buildPartial();
        // Cannot fail, since the message's isInitialized always returns true.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public PayloadMessage buildPartial() {
        final PayloadMessage result = new PayloadMessage(this);
        // Informs the base builder that its state has now been built into a message.
        onBuilt();
        return result;
    }

    public PayloadMessageBuilder mergeFrom(Message other) {
        if (other instanceof PayloadMessage) {
            return mergeFrom((PayloadMessage) other);
        }
        // A message of another type is merged through its descriptor by the base class.
        super.mergeFrom(other);
        return this;
    }

    public PayloadMessageBuilder mergeFrom(PayloadMessage other) {
        // Compared by identity: the default instance has nothing to contribute.
        if (other == PayloadMessage.getDefaultInstance()) {
            return this;
        }
        // The other message's unknown fields are added to this builder's; there are no other
        // fields.
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    public PayloadMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        PayloadMessage parsedMessage = null;
        try {
            parsedMessage = PayloadMessage.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // Whatever was parsed before the error is taken from the exception and merged in the
            // finally block, then the exception is rethrown.
            parsedMessage = (PayloadMessage) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
