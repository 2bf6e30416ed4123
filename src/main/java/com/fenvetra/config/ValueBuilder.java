/*
 * Mutable builder for Value whose only state is the unknown-field set held by the base builder.
 * Messages and streams merge into that set, and buildPartial passes the builder to the Value
 * constructor, which takes it over. isInitialized is always true, so build and buildPartial give
 * the same result here.
 */
package com.fenvetra.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import java.io.IOException;

public final class ValueBuilder extends GeneratedMessage.Builder<ValueBuilder> implements ValueOrBuilder {

    private ValueBuilder() {
        maybeForceBuilderInitialization();
    }

    /**
     * The parent is told about later changes through the base builder.
     */
    ValueBuilder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    static ValueBuilder create() {
        return new ValueBuilder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return ValueProto.getValueDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ValueProto.getValueFieldAccessorTable().ensureFieldAccessorsInitialized(Value.class, ValueBuilder.class);
    }

    private void maybeForceBuilderInitialization() {
    }

    public ValueBuilder clear() {
        super.clear();
        return this;
    }

    public ValueBuilder clone() {
        // The copy is made by merging a partial build into a new builder.
        return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return ValueProto.getValueDescriptor();
    }

    public Value getDefaultInstanceForType() {
        return Value.getDefaultInstance();
    }

    public Value build() {
        final Value result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Value buildPartial() {
        final Value result = new Value(this);
        onBuilt();
        return result;
    }

    public ValueBuilder mergeFrom(Message other) {
        // Typed merge for Value, and the descriptor-driven base merge for any other message.
        if (other instanceof Value) {
            return mergeFrom((Value) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public ValueBuilder mergeFrom(Value other) {
        // Identity with the default instance means there is nothing to merge.
        if (other == Value.getDefaultInstance()) {
            return this;
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    public ValueBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Value parsedMessage = null;
        try {
            // When parsing throws, the partial Value from the exception is merged before the
            // exception leaves, so earlier fields are kept.
            parsedMessage = Value.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Value) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
