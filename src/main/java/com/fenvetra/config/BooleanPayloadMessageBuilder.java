/*
 * Mutable builder for BooleanPayloadMessage; with no declared fields, its state is the
 * unknown-field set kept by the base class. Callers feed it through the mergeFrom overloads, then
 * call build or buildPartial, which construct a BooleanPayloadMessage from the builder. clone
 * copies by building a partial snapshot and merging it into a fresh builder. In the stream
 * overload, parse errors still leave the partial result merged in.
 */
package com.fenvetra.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import java.io.IOException;

public final class BooleanPayloadMessageBuilder extends GeneratedMessage.Builder<BooleanPayloadMessageBuilder> {

    private BooleanPayloadMessageBuilder() {
        maybeForceBuilderInitialization();
    }

    /**
     * Nested-builder constructor, reached from BooleanPayloadMessage.newBuilderForType(parent);
     * the parent goes to the base class.
     */
    BooleanPayloadMessageBuilder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    static BooleanPayloadMessageBuilder create() {
        return new BooleanPayloadMessageBuilder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getBooleanPayloadMessageDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return DependencyDescriptors.getBooleanPayloadMessageFieldAccessorTable().ensureFieldAccessorsInitialized(BooleanPayloadMessage.class, BooleanPayloadMessageBuilder.class);
    }

    /**
     * Nothing to initialize: no sub-message field builders exist for this type.
     */
    private void maybeForceBuilderInitialization() {
    }

    public BooleanPayloadMessageBuilder clear() {
        super.clear();
        return this;
    }

    public BooleanPayloadMessageBuilder clone() {
        // Snapshots this builder with buildPartial and merges the snapshot into a newly created
        // builder.
        return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return DependencyDescriptors.getBooleanPayloadMessageDescriptor();
    }

    public BooleanPayloadMessage getDefaultInstanceForType() {
        return BooleanPayloadMessage.getDefaultInstance();
    }

    public BooleanPayloadMessage build() {
        final BooleanPayloadMessage result = buildPartial();
        // Never true here, because BooleanPayloadMessage.isInitialized returns true in every case.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public BooleanPayloadMessage buildPartial() {
        final BooleanPayloadMessage result = new BooleanPayloadMessage(this);
        onBuilt();
        return result;
    }

    public BooleanPayloadMessageBuilder mergeFrom(Message other) {
        // A BooleanPayloadMessage takes the direct merge below; any other Message falls back to
        // the library's descriptor-driven merge.
        if (other instanceof BooleanPayloadMessage) {
            return mergeFrom((BooleanPayloadMessage) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public BooleanPayloadMessageBuilder mergeFrom(BooleanPayloadMessage other) {
        // The shared default instance is empty, so merging it is skipped by an identity test.
        if (other == BooleanPayloadMessage.getDefaultInstance()) {
            return this;
        }
        // Combines the other message's unknown fields with this builder's own; fields with the
        // same number keep values from both sides.
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    public BooleanPayloadMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        BooleanPayloadMessage parsedMessage = null;
        try {
            parsedMessage = BooleanPayloadMessage.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // On failure, the partly parsed message is pulled from the exception and merged by the
            // finally block before the exception goes on to the caller.
            parsedMessage = (BooleanPayloadMessage) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
