/*
 * Builds EntityState messages from a stream, another EntityState or any Message. The builder
 * declares no fields, so every merge path only moves unknown fields into it. build checks the
 * result's initialization before returning it.
 */
package com.fenvetra.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import java.io.IOException;

public final class EntityStateBuilder extends GeneratedMessage.Builder<EntityStateBuilder> implements EntityDetails {

    private EntityStateBuilder() {
        // maybeForceBuilderInitialization has an empty body, so this call does nothing here.
        maybeForceBuilderInitialization();
    }

    EntityStateBuilder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    static EntityStateBuilder create() {
        return new EntityStateBuilder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getEntityStateDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return DependencyDescriptors.getEntityStateFieldAccessorTable().ensureFieldAccessorsInitialized(EntityState.class, EntityStateBuilder.class);
    }

    private void maybeForceBuilderInitialization() {
    }

    public EntityStateBuilder clear() {
        super.clear();
        return this;
    }

    public EntityStateBuilder clone() {
        // Copies by building a partial EntityState from the current state and merging it into a
        // new builder.
        return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return DependencyDescriptors.getEntityStateDescriptor();
    }

    public EntityState getDefaultInstanceForType() {
        return EntityState.getDefaultInstance();
    }

    public EntityState build() {
        final EntityState result = buildPartial();
        // buildPartial skips this check; build throws the uninitialized-message exception only
        // when the EntityState reports it is not initialized.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public EntityState buildPartial() {
        final EntityState result = new EntityState(this);
        onBuilt();
        return result;
    }

    public EntityStateBuilder mergeFrom(Message other) {
        // Exact EntityState instances take the typed overload below; any other Message goes
        // through the base class's generic merge.
        if (other instanceof EntityState) {
            return mergeFrom((EntityState) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public EntityStateBuilder mergeFrom(EntityState other) {
        // The shared default instance carries nothing, so merging it is skipped by identity;
        // otherwise only unknown fields are merged, because this builder handles no declared
        // fields.
        if (other == EntityState.getDefaultInstance()) {
            return this;
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        // No required fields are checked, so the builder always reports itself initialized.
        return true;
    }

    public EntityStateBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        EntityState parsedMessage = null;
        try {
            parsedMessage = EntityState.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // On a parse error, the partly read message is taken from the exception and still
            // merged in the finally block before the exception propagates, so the builder keeps
            // whatever was read.
            parsedMessage = (EntityState) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
