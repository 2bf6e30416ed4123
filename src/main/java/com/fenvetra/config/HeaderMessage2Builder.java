/*
 * Collects state for HeaderMessage2 and turns it into immutable messages; because the message
 * declares no fields, the only state carried is unknown fields merged in from other messages or
 * from a stream. buildPartial snapshots the builder through HeaderMessage2's builder constructor,
 * build adds the initialization check on top, and the stream mergeFrom parses with
 * HeaderMessage2.PARSER and then merges the result.
 */
package com.fenvetra.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import java.io.IOException;

public final class HeaderMessage2Builder extends GeneratedMessage.Builder<HeaderMessage2Builder> {

    private HeaderMessage2Builder() {
        maybeForceBuilderInitialization();
    }

    /**
     * A builder made with a parent reports its changes to that parent through the base class.
     */
    HeaderMessage2Builder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    static HeaderMessage2Builder create() {
        return new HeaderMessage2Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getHeaderMessage2Descriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return DependencyDescriptors.getHeaderMessage2FieldAccessorTable().ensureFieldAccessorsInitialized(HeaderMessage2.class, HeaderMessage2Builder.class);
    }

    private void maybeForceBuilderInitialization() {
    }

    public HeaderMessage2Builder clear() {
        super.clear();
        return this;
    }

    public HeaderMessage2Builder clone() {
        // Snapshots the current state into a message and merges it into a new builder, so later
        // edits to either builder stay apart.
        return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return DependencyDescriptors.getHeaderMessage2Descriptor();
    }

    public HeaderMessage2 getDefaultInstanceForType() {
        return HeaderMessage2.getDefaultInstance();
    }

    public HeaderMessage2 build() {
        final HeaderMessage2 result = buildPartial();
        // build differs from buildPartial only by this check, which passes for every
        // HeaderMessage2 because it has no required fields.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public HeaderMessage2 buildPartial() {
        final HeaderMessage2 result = new HeaderMessage2(this);
        onBuilt();
        return result;
    }

    public HeaderMessage2Builder mergeFrom(Message other) {
        // Same-type messages take the typed overload; any other message goes through the
        // descriptor-driven merge of the base class.
        if (other instanceof HeaderMessage2) {
            return mergeFrom((HeaderMessage2) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public HeaderMessage2Builder mergeFrom(HeaderMessage2 other) {
        // Merging the shared empty instance changes nothing, so the identity check returns early.
        if (other == HeaderMessage2.getDefaultInstance()) {
            return this;
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    public HeaderMessage2Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        HeaderMessage2 parsedMessage = null;
        try {
            parsedMessage = HeaderMessage2.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // On failure the partial message is kept, so the finally block still merges what was
            // read before the exception reaches the caller.
            parsedMessage = (HeaderMessage2) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
