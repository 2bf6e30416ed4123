/*
 * Builds ProtoMessageE values on the protobuf GeneratedMessage.Builder base, and the only state
 * this class handles is the unknown-field set that the base keeps. Content comes in through the
 * three mergeFrom overloads. A generic Message is routed to the typed merge when it is a
 * ProtoMessageE, and the stream overload parses a ProtoMessageE with its PARSER before taking that
 * same typed path. buildPartial hands this builder to the ProtoMessageE constructor, and build
 * adds a check of the result's isInitialized. Descriptors and the reflection table come from
 * DependencyDescriptors.
 */
package com.fenvetra.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import java.io.IOException;

public final class ProtoMessageEBuilder extends GeneratedMessage.Builder<ProtoMessageEBuilder> {

    private ProtoMessageEBuilder() {
        maybeForceBuilderInitialization();
    }

    ProtoMessageEBuilder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    static ProtoMessageEBuilder create() {
        return new ProtoMessageEBuilder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getProtoMessageEDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // ensureFieldAccessorsInitialized binds the shared accessor table to a message class and a
        // builder class, so both arguments must name this exact pair or reflective access fails.
        return DependencyDescriptors.getProtoMessageEFieldAccessorTable().ensureFieldAccessorsInitialized(ProtoMessageE.class, ProtoMessageEBuilder.class);
    }

    private void maybeForceBuilderInitialization() {
    }

    public ProtoMessageEBuilder clear() {
        super.clear();
        return this;
    }

    public ProtoMessageEBuilder clone() {
        // Building a partial copy and merging it into a parentless builder from create() copies
        // the unknown fields while leaving this builder untouched.
        return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return DependencyDescriptors.getProtoMessageEDescriptor();
    }

    public ProtoMessageE getDefaultInstanceForType() {
        return ProtoMessageE.getDefaultInstance();
    }

    public ProtoMessageE build() {
        final ProtoMessageE result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public ProtoMessageE buildPartial() {
        final ProtoMessageE result = new ProtoMessageE(this);
        onBuilt();
        return result;
    }

    public ProtoMessageEBuilder mergeFrom(Message other) {
        if (other instanceof ProtoMessageE) {
            // A ProtoMessageE goes to the typed overload, which merges its unknown fields directly
            // instead of using the base class's descriptor-driven merge.
            return mergeFrom((ProtoMessageE) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public ProtoMessageEBuilder mergeFrom(ProtoMessageE other) {
        // The shared default instance is skipped by identity; any other instance has its unknown
        // fields merged into the fields this builder already holds.
        if (other == ProtoMessageE.getDefaultInstance()) {
            return this;
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    public ProtoMessageEBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        ProtoMessageE parsedMessage = null;
        try {
            parsedMessage = ProtoMessageE.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // On a parse error the exception carries the message read so far. The finally block
            // merges that partial message before the exception leaves, so the builder keeps
            // everything decoded before the failure.
            parsedMessage = (ProtoMessageE) e.getUnfinishedMessage();
            throw e;
        } finally {
            // parsedMessage stays null when the exception has no unfinished message attached, and
            // then nothing is merged.
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
