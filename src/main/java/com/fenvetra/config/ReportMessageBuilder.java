/*
 * Builds ReportMessage values, with the GeneratedMessage.Builder base holding the only state, an
 * unknown-field set. Generic merges, typed merges and stream parsing all feed that set through the
 * typed mergeFrom. buildPartial gives this builder to the ReportMessage constructor, and build
 * adds the isInitialized check, which ReportMessage always passes, so build does not throw for
 * messages made here.
 */
package com.fenvetra.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import java.io.IOException;

public final class ReportMessageBuilder extends GeneratedMessage.Builder<ReportMessageBuilder> {

    private ReportMessageBuilder() {
        maybeForceBuilderInitialization();
    }

    ReportMessageBuilder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    static ReportMessageBuilder create() {
        return new ReportMessageBuilder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getReportMessageDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // ensureFieldAccessorsInitialized binds the shared accessor table to the two classes
        // named, so they must be this message and builder.
        return DependencyDescriptors.getReportMessageFieldAccessorTable().ensureFieldAccessorsInitialized(ReportMessage.class, ReportMessageBuilder.class);
    }

    private void maybeForceBuilderInitialization() {
    }

    public ReportMessageBuilder clear() {
        super.clear();
        return this;
    }

    public ReportMessageBuilder clone() {
        // A partial build merged into a new parentless builder duplicates the unknown fields and
        // leaves this builder as it was.
        return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return DependencyDescriptors.getReportMessageDescriptor();
    }

    public ReportMessage getDefaultInstanceForType() {
        return ReportMessage.getDefaultInstance();
    }

    public ReportMessage build() {
        final ReportMessage result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public ReportMessage buildPartial() {
        final ReportMessage result = new ReportMessage(this);
        onBuilt();
        return result;
    }

    public ReportMessageBuilder mergeFrom(Message other) {
        // Same-type input takes the typed merge instead of the base class's descriptor-driven one.
        if (other instanceof ReportMessage) {
            return mergeFrom((ReportMessage) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public ReportMessageBuilder mergeFrom(ReportMessage other) {
        // The shared default instance is skipped by identity; any other instance has its unknown
        // fields added to the ones already held.
        if (other == ReportMessage.getDefaultInstance()) {
            return this;
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        // Every builder state counts as complete, consistent with ReportMessage.isInitialized.
        return true;
    }

    public ReportMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        ReportMessage parsedMessage = null;
        try {
            parsedMessage = ReportMessage.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // When parsing fails, the partial message from the exception is merged in the finally
            // block before the error is rethrown, so data decoded before the failure is kept.
            parsedMessage = (ReportMessage) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
