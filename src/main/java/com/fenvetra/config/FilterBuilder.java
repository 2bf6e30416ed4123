/*
 * Collects state for a Filter; since the message declares no fields, the only content is the
 * unknown-field set kept by the base Builder. buildPartial passes this builder to the Filter
 * constructor, and build adds an initialization check that always passes. The mergeFrom overloads
 * fold in another Filter, any other Message via the base class's reflective merge, or a coded
 * stream, the last keeping partly parsed data when parsing fails.
 */
package com.fenvetra.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import java.io.IOException;

public final class FilterBuilder extends GeneratedMessage.Builder<FilterBuilder> implements FilterOrBuilder {

    /**
     * Private, so creation goes through create() or Filter.newBuilder().
     */
    private FilterBuilder() {
        maybeForceBuilderInitialization();
    }

    /**
     * Nested form: the parent is notified of changes made through this builder.
     */
    FilterBuilder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    static FilterBuilder create() {
        return new FilterBuilder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getFilterDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return DependencyDescriptors.getFilterFieldAccessorTable().ensureFieldAccessorsInitialized(Filter.class, FilterBuilder.class);
    }

    private void maybeForceBuilderInitialization() {
    }

    public FilterBuilder clear() {
        super.clear();
        return this;
    }

    public FilterBuilder clone() {
        // Copies through an intermediate message: buildPartial snapshots the current state and a
        // fresh builder merges it, so later edits to either builder stay apart.
        return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return DependencyDescriptors.getFilterDescriptor();
    }

    public Filter getDefaultInstanceForType() {
        return Filter.getDefaultInstance();
    }

    public Filter build() {
        final Filter result = buildPartial();
        // isInitialized always returns true here, so build never throws.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Filter buildPartial() {
        final Filter result = new Filter(this);
        // Tells the base Builder that its current state has been handed out, which governs later
        // change notification to a parent.
        onBuilt();
        return result;
    }

    public FilterBuilder mergeFrom(Message other) {
        // Filters take the direct path below; any other Message goes through the base class's
        // field-by-field merge.
        if (other instanceof Filter) {
            return mergeFrom((Filter) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public FilterBuilder mergeFrom(Filter other) {
        // The shared default has no unknown fields, so merging it would change nothing.
        if (other == Filter.getDefaultInstance()) {
            return this;
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    public FilterBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Filter parsedMessage = null;
        try {
            parsedMessage = Filter.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // Captures what the parser read before failing so the finally block can merge it
            // before the exception propagates.
            parsedMessage = (Filter) e.getUnfinishedMessage();
            throw e;
        } finally {
            // Null when the failure carried no unfinished message; then nothing is merged.
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
