/*
 * Builds Attribute messages for the protobuf runtime. A builder can start empty or under a parent
 * builder, take content through mergeFrom from another message or a coded stream, and produce a
 * message with build or buildPartial. The only state it carries is what GeneratedMessage.Builder
 * keeps, chiefly the unknown field set, which buildPartial hands to a new Attribute. Descriptor
 * and field accessor lookups come from ProtoDescriptors, which must name the same Attribute and
 * AttributeBuilder classes.
 */
package com.fenvetra.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import java.io.IOException;

public final class AttributeBuilder extends GeneratedMessage.Builder<AttributeBuilder> implements AttributeOrBuilder {

    private AttributeBuilder() {
        maybeForceBuilderInitialization();
    }

    AttributeBuilder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    static AttributeBuilder create() {
        return new AttributeBuilder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return ProtoDescriptors.getDescriptor1();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors.getFieldAccessorTable1().ensureFieldAccessorsInitialized(Attribute.class, AttributeBuilder.class);
    }

    private void maybeForceBuilderInitialization() {
    }

    public AttributeBuilder clear() {
        super.clear();
        return this;
    }

    public AttributeBuilder clone() {
        // Copies by building a partial message from the current state and merging it into a fresh
        // builder, so the clone shares no mutable state with this one.
        return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return ProtoDescriptors.getDescriptor1();
    }

    public Attribute getDefaultInstanceForType() {
        return Attribute.getDefaultInstance();
    }

    public Attribute build() {
        final Attribute result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Attribute buildPartial() {
        final Attribute result = new Attribute(this);
        onBuilt();
        return result;
    }

    public AttributeBuilder mergeFrom(Message other) {
        if (other instanceof Attribute) {
            return mergeFrom((Attribute) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public AttributeBuilder mergeFrom(Attribute other) {
        // Merging the shared default instance would add nothing, so it is skipped by an identity
        // check rather than by comparing content.
        if (other == Attribute.getDefaultInstance()) {
            return this;
        }
        // Only unknown fields are carried over, because this builder declares no field state of
        // its own to merge.
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    /**
     * If parsing fails partway, the finally block still merges whatever was read before the
     * exception propagates, so the builder keeps the fields decoded up to the failure.
     */
    public AttributeBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Attribute parsedMessage = null;
        try {
            parsedMessage = Attribute.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Attribute) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
