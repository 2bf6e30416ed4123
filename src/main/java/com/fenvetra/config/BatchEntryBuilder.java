/*
 * Mutable builder for BatchEntry. The message declares no fields, so the builder's entire state is
 * the unknown-field set held by the library base class. Content arrives through the mergeFrom
 * overloads. build and buildPartial then snapshot it into a new BatchEntry through the message's
 * builder constructor.
 */
package com.fenvetra.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import java.io.IOException;

public final class BatchEntryBuilder extends GeneratedMessage.Builder<BatchEntryBuilder> implements BatchEntryOrBuilder {

    private BatchEntryBuilder() {
        maybeForceBuilderInitialization();
    }

    /**
     * Child-builder form created by BatchEntry.newBuilderForType(parent); the parent goes to the
     * base class.
     */
    BatchEntryBuilder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    static BatchEntryBuilder create() {
        return new BatchEntryBuilder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getBatchEntryDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return DependencyDescriptors.getBatchEntryFieldAccessorTable().ensureFieldAccessorsInitialized(BatchEntry.class, BatchEntryBuilder.class);
    }

    /**
     * Empty because there are no nested field builders to create ahead of time.
     */
    private void maybeForceBuilderInitialization() {
    }

    public BatchEntryBuilder clear() {
        super.clear();
        return this;
    }

    public BatchEntryBuilder clone() {
        // Snapshots the current state with buildPartial and merges that snapshot into a brand-new
        // builder.
        return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return DependencyDescriptors.getBatchEntryDescriptor();
    }

    public BatchEntry getDefaultInstanceForType() {
        return BatchEntry.getDefaultInstance();
    }

    public BatchEntry build() {
        final BatchEntry result = buildPartial();
        // BatchEntry.isInitialized returns true in every case, so this check never throws for this
        // type.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public BatchEntry buildPartial() {
        final BatchEntry result = new BatchEntry(this);
        onBuilt();
        return result;
    }

    public BatchEntryBuilder mergeFrom(Message other) {
        // An instance of the same concrete type takes the direct unknown-field merge. Any other
        // Message goes to the library's descriptor-driven merge.
        if (other instanceof BatchEntry) {
            return mergeFrom((BatchEntry) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public BatchEntryBuilder mergeFrom(BatchEntry other) {
        // Identity check: merging the shared empty instance would add nothing, so it is skipped.
        if (other == BatchEntry.getDefaultInstance()) {
            return this;
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    public BatchEntryBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        BatchEntry parsedMessage = null;
        try {
            parsedMessage = BatchEntry.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // On a parse error, the finally block still merges the partial message taken from the
            // exception before rethrowing, so fields read before the error stay in this builder.
            parsedMessage = (BatchEntry) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
