/*
 * Builds ProtoMessageB instances by accumulating unknown fields, because the message declares no
 * fields of its own. Fields arrive either by merging another message or by parsing a stream
 * through ProtoMessageB.PARSER. buildPartial then passes the builder to the message constructor,
 * which copies out its unknown fields.
 */
package com.fenvetra.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import java.io.IOException;

public final class ProtoMessageBBuilder extends GeneratedMessage.Builder<ProtoMessageBBuilder> {

    private ProtoMessageBBuilder() {
        maybeForceBuilderInitialization();
    }

    ProtoMessageBBuilder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    static ProtoMessageBBuilder create() {
        return new ProtoMessageBBuilder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getProtoMessageBDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return DependencyDescriptors.getProtoMessageBFieldAccessorTable().ensureFieldAccessorsInitialized(ProtoMessageB.class, ProtoMessageBBuilder.class);
    }

    private void maybeForceBuilderInitialization() {
    }

    public ProtoMessageBBuilder clear() {
        super.clear();
        return this;
    }

    /**
     * Clones by taking a snapshot of the current state with buildPartial and merging it into a new
     * builder.
     */
    public ProtoMessageBBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return DependencyDescriptors.getProtoMessageBDescriptor();
    }

    public ProtoMessageB getDefaultInstanceForType() {
        return ProtoMessageB.getDefaultInstance();
    }

    public ProtoMessageB build() {
        // The check cannot fail here, because ProtoMessageB.isInitialized always returns true.
        final ProtoMessageB result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public ProtoMessageB buildPartial() {
        final ProtoMessageB result = new ProtoMessageB(this);
        // Lets the base builder record that a message was built from it.
        onBuilt();
        return result;
    }

    public ProtoMessageBBuilder mergeFrom(Message other) {
        // A message of the same type takes the direct path that merges unknown fields; any other
        // message goes through the reflective base merge.
        if (other instanceof ProtoMessageB) {
            return mergeFrom((ProtoMessageB) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public ProtoMessageBBuilder mergeFrom(ProtoMessageB other) {
        // The default instance has no unknown fields, so merging it is skipped by an identity
        // check.
        if (other == ProtoMessageB.getDefaultInstance()) {
            return this;
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    public ProtoMessageBBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        ProtoMessageB parsedMessage = null;
        try {
            // parsePartialFrom skips the initialization check, which build performs later.
            parsedMessage = ProtoMessageB.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // On failure, the fields read so far are still merged by the finally block before the
            // exception propagates.
            parsedMessage = (ProtoMessageB) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
