/*
 * Builds ProtoMessageC instances by collecting unknown fields, because the message declares none
 * of its own. Input comes either from merging another message or from parsing a stream with
 * ProtoMessageC.PARSER. buildPartial passes the builder to the message constructor, which takes
 * over its unknown fields.
 */
package com.fenvetra.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import java.io.IOException;

public final class ProtoMessageCBuilder extends GeneratedMessage.Builder<ProtoMessageCBuilder> {

    private ProtoMessageCBuilder() {
        maybeForceBuilderInitialization();
    }

    ProtoMessageCBuilder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    static ProtoMessageCBuilder create() {
        return new ProtoMessageCBuilder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getProtoMessageCDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return DependencyDescriptors.getProtoMessageCFieldAccessorTable().ensureFieldAccessorsInitialized(ProtoMessageC.class, ProtoMessageCBuilder.class);
    }

    private void maybeForceBuilderInitialization() {
    }

    public ProtoMessageCBuilder clear() {
        super.clear();
        return this;
    }

    /**
     * The copy is made by building a partial snapshot and merging it into a fresh builder.
     */
    public ProtoMessageCBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return DependencyDescriptors.getProtoMessageCDescriptor();
    }

    public ProtoMessageC getDefaultInstanceForType() {
        return ProtoMessageC.getDefaultInstance();
    }

    public ProtoMessageC build() {
        // ProtoMessageC.isInitialized always returns true, so this never throws.
        final ProtoMessageC result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public ProtoMessageC buildPartial() {
        final ProtoMessageC result = new ProtoMessageC(this);
        // Lets the base builder record that a message was built from it.
        onBuilt();
        return result;
    }

    public ProtoMessageCBuilder mergeFrom(Message other) {
        // A message of the same type merges its unknown fields directly; any other message falls
        // back to the reflective base merge.
        if (other instanceof ProtoMessageC) {
            return mergeFrom((ProtoMessageC) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public ProtoMessageCBuilder mergeFrom(ProtoMessageC other) {
        // Merging the default instance would add nothing, so it is skipped by identity.
        if (other == ProtoMessageC.getDefaultInstance()) {
            return this;
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    public ProtoMessageCBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        ProtoMessageC parsedMessage = null;
        try {
            // The partial parse defers the initialization check to build.
            parsedMessage = ProtoMessageC.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // The unfinished message is merged in the finally block, so fields read before the
            // failure are kept.
            parsedMessage = (ProtoMessageC) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
