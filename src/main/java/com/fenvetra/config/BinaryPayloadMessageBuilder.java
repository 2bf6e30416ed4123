/*
 * Mutable builder for BinaryPayloadMessage whose only state is the unknown-field set in the
 * library base class. mergeFrom takes in another message or a coded stream, and buildPartial turns
 * the current state into a new message through the message's builder constructor. build adds an
 * initialization check, which passes for this type every time. clone builds a partial snapshot and
 * merges it into a fresh builder.
 */
package com.fenvetra.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import java.io.IOException;

public final class BinaryPayloadMessageBuilder extends GeneratedMessage.Builder<BinaryPayloadMessageBuilder> {

    private BinaryPayloadMessageBuilder() {
        maybeForceBuilderInitialization();
    }

    /**
     * Constructor for a builder nested under a parent; reached through
     * BinaryPayloadMessage.newBuilderForType(parent).
     */
    BinaryPayloadMessageBuilder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    static BinaryPayloadMessageBuilder create() {
        return new BinaryPayloadMessageBuilder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getBinaryPayloadMessageDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return DependencyDescriptors.getBinaryPayloadMessageFieldAccessorTable().ensureFieldAccessorsInitialized(BinaryPayloadMessage.class, BinaryPayloadMessageBuilder.class);
    }

    /**
     * No field builders exist, so there is nothing to force.
     */
    private void maybeForceBuilderInitialization() {
    }

    public BinaryPayloadMessageBuilder clear() {
        super.clear();
        return this;
    }

    public BinaryPayloadMessageBuilder clone() {
        // The new builder starts empty and receives a snapshot of this builder's unknown fields.
        return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return DependencyDescriptors.getBinaryPayloadMessageDescriptor();
    }

    public BinaryPayloadMessage getDefaultInstanceForType() {
        return BinaryPayloadMessage.getDefaultInstance();
    }

    public BinaryPayloadMessage build() {
        final BinaryPayloadMessage result = buildPartial();
        // Cannot trigger here, since BinaryPayloadMessage.isInitialized returns true.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public BinaryPayloadMessage buildPartial() {
        final BinaryPayloadMessage result = new BinaryPayloadMessage(this);
        onBuilt();
        return result;
    }

    public BinaryPayloadMessageBuilder mergeFrom(Message other) {
        // Same-type messages merge their unknown fields directly; other types use the
        // descriptor-based merge in the library base class.
        if (other instanceof BinaryPayloadMessage) {
            return mergeFrom((BinaryPayloadMessage) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public BinaryPayloadMessageBuilder mergeFrom(BinaryPayloadMessage other) {
        // Skips the shared default instance by identity, since it carries no fields.
        if (other == BinaryPayloadMessage.getDefaultInstance()) {
            return this;
        }
        // Unknown fields with the same number accumulate. Example: merging a message with varint
        // field 1 = 5 into a builder holding field 1 = 7 leaves field 1 with both values, 7 and 5.
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    public BinaryPayloadMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        BinaryPayloadMessage parsedMessage = null;
        try {
            parsedMessage = BinaryPayloadMessage.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // The partially parsed message is taken from the exception and merged in the finally
            // block, then the exception is rethrown to the caller.
            parsedMessage = (BinaryPayloadMessage) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
