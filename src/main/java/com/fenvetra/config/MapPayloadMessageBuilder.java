/*
 * Mutable builder for MapPayloadMessage, sharing its descriptor and accessor table through
 * DependencyDescriptors. With no declared fields, the only state it gathers is the base builder's
 * unknown field set, filled by the mergeFrom overloads. buildPartial hands this builder to the
 * message's builder constructor, and build then checks initialization, which the message always
 * reports as true.
 */
package com.fenvetra.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import java.io.IOException;

public final class MapPayloadMessageBuilder extends GeneratedMessage.Builder<MapPayloadMessageBuilder> {

    private MapPayloadMessageBuilder() {
        maybeForceBuilderInitialization();
    }

    /**
     * For nested use: the base class keeps the parent so it can tell it about changes.
     */
    MapPayloadMessageBuilder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    static MapPayloadMessageBuilder create() {
        return new MapPayloadMessageBuilder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getMapPayloadMessageDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the shared accessor table to MapPayloadMessage and this builder on first use.
        return DependencyDescriptors.getMapPayloadMessageFieldAccessorTable().ensureFieldAccessorsInitialized(MapPayloadMessage.class, MapPayloadMessageBuilder.class);
    }

    private void maybeForceBuilderInitialization() {
    }

    public MapPayloadMessageBuilder clear() {
        super.clear();
        return this;
    }

    public MapPayloadMessageBuilder clone() {
        // Copies state by building a partial message and merging it into a fresh builder.
        return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return DependencyDescriptors.getMapPayloadMessageDescriptor();
    }

    public MapPayloadMessage getDefaultInstanceForType() {
        return MapPayloadMessage.getDefaultInstance();
    }

    public MapPayloadMessage build() {
        final MapPayloadMessage result = buildPartial();
        // Does not throw in practice, since MapPayloadMessage.isInitialized ends up true on every
        // call.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public MapPayloadMessage buildPartial() {
        final MapPayloadMessage result = new MapPayloadMessage(this);
        // Signals the base builder that a message has been built from its state.
        onBuilt();
        return result;
    }

    public MapPayloadMessageBuilder mergeFrom(Message other) {
        if (other instanceof MapPayloadMessage) {
            return mergeFrom((MapPayloadMessage) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /**
     * An identity match with the default instance returns at once. Otherwise only unknown fields
     * are merged, as there are no declared ones.
     */
    public MapPayloadMessageBuilder mergeFrom(MapPayloadMessage other) {
        if (other == MapPayloadMessage.getDefaultInstance()) {
            return this;
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    /**
     * Parses a MapPayloadMessage from the stream and merges it. When parsing fails, the unfinished
     * message taken from the exception is merged in finally before the error propagates, so
     * partial input is kept.
     */
    public MapPayloadMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        MapPayloadMessage parsedMessage = null;
        try {
            parsedMessage = MapPayloadMessage.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // May be null; the finally block checks before merging.
            parsedMessage = (MapPayloadMessage) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
