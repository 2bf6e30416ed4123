/*
 * Holds the state for a Header, which is only the unknown-field set kept by the base Builder since
 * the message declares no fields. buildPartial passes this builder to the Header constructor, and
 * build adds an initialization check that always passes. The mergeFrom overloads take another
 * Header, any other Message through the base class's reflective merge, or a coded stream, the last
 * keeping partly parsed data on failure.
 */
package com.fenvetra.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import java.io.IOException;

public final class HeaderBuilder extends GeneratedMessage.Builder<HeaderBuilder> {

    /**
     * Private; obtain instances through create() or Header.newBuilder().
     */
    private HeaderBuilder() {
        maybeForceBuilderInitialization();
    }

    /**
     * Nested form: edits are reported to the parent.
     */
    HeaderBuilder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    static HeaderBuilder create() {
        return new HeaderBuilder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getHeaderDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return DependencyDescriptors.getHeaderFieldAccessorTable().ensureFieldAccessorsInitialized(Header.class, HeaderBuilder.class);
    }

    private void maybeForceBuilderInitialization() {
    }

    public HeaderBuilder clear() {
        super.clear();
        return this;
    }

    public HeaderBuilder clone() {
        // Copies via buildPartial into a fresh builder, so later edits to one do not affect the
        // other.
        return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return DependencyDescriptors.getHeaderDescriptor();
    }

    public Header getDefaultInstanceForType() {
        return Header.getDefaultInstance();
    }

    public Header build() {
        final Header result = buildPartial();
        // isInitialized is always true for this type, so this branch never runs.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Header buildPartial() {
        final Header result = new Header(this);
        // Marks the current state as built in the base Builder, which governs later change
        // notification to a parent.
        onBuilt();
        return result;
    }

    public HeaderBuilder mergeFrom(Message other) {
        // A Header merges directly; other Message types go through the base class's reflective
        // merge.
        if (other instanceof Header) {
            return mergeFrom((Header) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public HeaderBuilder mergeFrom(Header other) {
        // The default instance has no unknown fields, so merging it would change nothing.
        if (other == Header.getDefaultInstance()) {
            return this;
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    public HeaderBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Header parsedMessage = null;
        try {
            parsedMessage = Header.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // Saves what was read before the error so the finally block can merge it before
            // rethrowing.
            parsedMessage = (Header) e.getUnfinishedMessage();
            throw e;
        } finally {
            // Null when no unfinished message came with the failure; then nothing is merged.
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
