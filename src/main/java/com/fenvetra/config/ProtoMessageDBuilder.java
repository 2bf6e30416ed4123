/*
 * Builds ProtoMessageD instances whose only content is unknown fields, because the message
 * declares no fields. Content comes either from merging another message or from parsing a stream
 * with ProtoMessageD.PARSER. buildPartial gives the builder to the message constructor, which
 * copies its unknown fields.
 */
package com.fenvetra.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import java.io.IOException;

public final class ProtoMessageDBuilder extends GeneratedMessage.Builder<ProtoMessageDBuilder> {

    private ProtoMessageDBuilder() {
        maybeForceBuilderInitialization();
    }

    ProtoMessageDBuilder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    static ProtoMessageDBuilder create() {
        return new ProtoMessageDBuilder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getProtoMessageDDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return DependencyDescriptors.getProtoMessageDFieldAccessorTable().ensureFieldAccessorsInitialized(ProtoMessageD.class, ProtoMessageDBuilder.class);
    }

    private void maybeForceBuilderInitialization() {
    }

    public ProtoMessageDBuilder clear() {
        super.clear();
        return this;
    }

    /**
     * A partial build of the current state is merged into a new builder to form the copy.
     */
    public ProtoMessageDBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return DependencyDescriptors.getProtoMessageDDescriptor();
    }

    public ProtoMessageD getDefaultInstanceForType() {
        return ProtoMessageD.getDefaultInstance();
    }

    public ProtoMessageD build() {
        // ProtoMessageD.isInitialized always returns true, so this check never fails.
        final ProtoMessageD result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public ProtoMessageD buildPartial() {
        final ProtoMessageD result = new ProtoMessageD(this);
        // Lets the base builder record that a message was built from it.
        onBuilt();
        return result;
    }

    public ProtoMessageDBuilder mergeFrom(Message other) {
        // A message of the same type takes the direct unknown-field merge; any other message type
        // goes to the reflective base merge.
        if (other instanceof ProtoMessageD) {
            return mergeFrom((ProtoMessageD) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public ProtoMessageDBuilder mergeFrom(ProtoMessageD other) {
        // Skipped by identity, because the default instance has no unknown fields to add.
        if (other == ProtoMessageD.getDefaultInstance()) {
            return this;
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    public ProtoMessageDBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        ProtoMessageD parsedMessage = null;
        try {
            // Parses without the initialization check; build applies it later.
            parsedMessage = ProtoMessageD.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // The finally block still merges this partial message, so fields read before the error
            // are not lost.
            parsedMessage = (ProtoMessageD) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
