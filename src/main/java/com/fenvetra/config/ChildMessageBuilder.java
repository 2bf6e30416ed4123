/*
 * Builds ChildMessage values. Its descriptor and accessor table are the ChildMessage entries of
 * DependencyDescriptors, where that type declares no fields, so the only state carried here is the
 * unknown-field set kept by the base builder. Content enters through the typed, reflective or
 * wire-format mergeFrom methods. It leaves through buildPartial, which hands this builder to
 * ChildMessage's constructor, or through build, which also checks initialization.
 */
package com.fenvetra.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import java.io.IOException;

public final class ChildMessageBuilder extends GeneratedMessage.Builder<ChildMessageBuilder> implements ChildMessageOrBuilder {

    private ChildMessageBuilder() {
        maybeForceBuilderInitialization();
    }

    /**
     * Attaches this builder to a parent builder, so the base class can report changes made here to
     * that parent.
     */
    ChildMessageBuilder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    static ChildMessageBuilder create() {
        return new ChildMessageBuilder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getChildMessageDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return DependencyDescriptors.getChildMessageFieldAccessorTable().ensureFieldAccessorsInitialized(ChildMessage.class, ChildMessageBuilder.class);
    }

    /**
     * Empty because the builder holds no nested field builders that would need creating.
     */
    private void maybeForceBuilderInitialization() {
    }

    public ChildMessageBuilder clear() {
        super.clear();
        return this;
    }

    /**
     * Copies by building a partial message from this builder and merging it into a fresh builder.
     */
    public ChildMessageBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return DependencyDescriptors.getChildMessageDescriptor();
    }

    public ChildMessage getDefaultInstanceForType() {
        return ChildMessage.getDefaultInstance();
    }

    public ChildMessage build() {
        final ChildMessage result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public ChildMessage buildPartial() {
        final ChildMessage result = new ChildMessage(this);
        onBuilt();
        return result;
    }

    public ChildMessageBuilder mergeFrom(Message other) {
        if (other instanceof ChildMessage) {
            return mergeFrom((ChildMessage) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public ChildMessageBuilder mergeFrom(ChildMessage other) {
        // The shared default instance has nothing to contribute, so the identity check skips the
        // merge.
        if (other == ChildMessage.getDefaultInstance()) {
            return this;
        }
        // Only unknown fields are copied, since ChildMessage declares no fields of its own.
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    /**
     * If parsing fails with InvalidProtocolBufferException, the finally block merges the
     * unfinished message before the exception leaves, so a failed parse can still leave partial
     * content in this builder. Any other IOException leaves parsedMessage null and merges nothing.
     */
    public ChildMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        ChildMessage parsedMessage = null;
        try {
            parsedMessage = ChildMessage.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (ChildMessage) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
