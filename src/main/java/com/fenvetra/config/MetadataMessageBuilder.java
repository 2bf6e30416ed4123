/*
 * Collects unknown fields and turns them into MetadataMessage instances. The builder has no
 * declared fields, so every merge path ends in its unknown-field set. Content can come from a
 * MetadataMessage, from any other Message through the library's generic merge, or from a
 * CodedInputStream parsed with MetadataMessage.PARSER. buildPartial passes this builder to the
 * MetadataMessage constructor, which copies its unknown fields. The descriptor and accessor table
 * come from DependencyDescriptors and match the ones MetadataMessage uses.
 */
package com.fenvetra.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import java.io.IOException;

public final class MetadataMessageBuilder extends GeneratedMessage.Builder<MetadataMessageBuilder> {

    private MetadataMessageBuilder() {
        maybeForceBuilderInitialization();
    }

    MetadataMessageBuilder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    static MetadataMessageBuilder create() {
        return new MetadataMessageBuilder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getMetadataMessageDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the shared accessor table to both the message class and this builder class before
        // reflective access uses it.
        return DependencyDescriptors.getMetadataMessageFieldAccessorTable().ensureFieldAccessorsInitialized(MetadataMessage.class, MetadataMessageBuilder.class);
    }

    private void maybeForceBuilderInitialization() {
    }

    public MetadataMessageBuilder clear() {
        super.clear();
        return this;
    }

    public MetadataMessageBuilder clone() {
        // A partial message of the current state is merged into a fresh builder, giving an
        // independent builder with the same unknown fields.
        return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return DependencyDescriptors.getMetadataMessageDescriptor();
    }

    public MetadataMessage getDefaultInstanceForType() {
        return MetadataMessage.getDefaultInstance();
    }

    public MetadataMessage build() {
        final MetadataMessage result = buildPartial();
        // The check runs on the built message, and a failure is thrown through the library's
        // UninitializedMessageException.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public MetadataMessage buildPartial() {
        final MetadataMessage result = new MetadataMessage(this);
        // onBuilt lets the library mark this builder clean toward a parent given to the
        // parent-taking constructor.
        onBuilt();
        return result;
    }

    public MetadataMessageBuilder mergeFrom(Message other) {
        if (other instanceof MetadataMessage) {
            return mergeFrom((MetadataMessage) other);
        }
        // Any message that is not a MetadataMessage goes to the library's descriptor-based merge,
        // which expects the same descriptor type.
        super.mergeFrom(other);
        return this;
    }

    public MetadataMessageBuilder mergeFrom(MetadataMessage other) {
        // This is an identity check against the shared default instance. An empty but distinct
        // message still reaches mergeUnknownFields, which then adds nothing.
        if (other == MetadataMessage.getDefaultInstance()) {
            return this;
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    public MetadataMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        MetadataMessage parsedMessage = null;
        try {
            parsedMessage = MetadataMessage.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // The finally block merges the partly parsed message before the exception propagates,
            // so data read before the error is kept. If no unfinished message is attached, nothing
            // is merged.
            parsedMessage = (MetadataMessage) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
