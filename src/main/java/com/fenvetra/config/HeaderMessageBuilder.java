/*
 * Collects state for HeaderMessage and turns it into immutable messages; the message declares no
 * fields, so the builder carries only unknown fields merged from other messages or read from a
 * stream. buildPartial hands the builder to HeaderMessage's builder constructor, build adds the
 * initialization check, and the stream mergeFrom parses with HeaderMessage.PARSER before merging
 * the result in.
 */
package com.fenvetra.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import java.io.IOException;

public final class HeaderMessageBuilder extends GeneratedMessage.Builder<HeaderMessageBuilder> implements ConfigMessage {

    private HeaderMessageBuilder() {
        maybeForceBuilderInitialization();
    }

    /**
     * With a parent, changes made here are reported to that parent by the base builder.
     */
    HeaderMessageBuilder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    static HeaderMessageBuilder create() {
        return new HeaderMessageBuilder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getHeaderMessageDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return DependencyDescriptors.getHeaderMessageFieldAccessorTable().ensureFieldAccessorsInitialized(HeaderMessage.class, HeaderMessageBuilder.class);
    }

    private void maybeForceBuilderInitialization() {
    }

    public HeaderMessageBuilder clear() {
        super.clear();
        return this;
    }

    public HeaderMessageBuilder clone() {
        // Builds a snapshot of this builder and merges it into a new one, so the copy and the
        // original change independently.
        return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return DependencyDescriptors.getHeaderMessageDescriptor();
    }

    public HeaderMessage getDefaultInstanceForType() {
        return HeaderMessage.getDefaultInstance();
    }

    public HeaderMessage build() {
        final HeaderMessage result = buildPartial();
        // HeaderMessage has no required fields and always reports itself initialized, so this
        // check passes for every result.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public HeaderMessage buildPartial() {
        final HeaderMessage result = new HeaderMessage(this);
        onBuilt();
        return result;
    }

    public HeaderMessageBuilder mergeFrom(Message other) {
        // A HeaderMessage goes to the typed overload; other message types fall back to the base
        // class's descriptor-driven merge.
        if (other instanceof HeaderMessage) {
            return mergeFrom((HeaderMessage) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public HeaderMessageBuilder mergeFrom(HeaderMessage other) {
        // The shared empty instance adds nothing, so it is skipped by identity.
        if (other == HeaderMessage.getDefaultInstance()) {
            return this;
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    public HeaderMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        HeaderMessage parsedMessage = null;
        try {
            parsedMessage = HeaderMessage.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // Keeping the unfinished message lets the finally block merge the fields read before
            // the error, and then the exception still propagates.
            parsedMessage = (HeaderMessage) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
