/*
 * Mutable builder for DataMessage, holding only the unknown-field set kept by the base builder,
 * since DataMessage declares no fields. Content arrives through the typed, reflective or
 * wire-format mergeFrom methods. It leaves through buildPartial, which passes this builder to the
 * DataMessage constructor, or through build, which adds the initialization check. Descriptor and
 * accessor table are the DataMessage entries of DependencyDescriptors, the same ones DataMessage
 * reads.
 */
package com.fenvetra.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import java.io.IOException;

public final class DataMessageBuilder extends GeneratedMessage.Builder<DataMessageBuilder> {

    private DataMessageBuilder() {
        maybeForceBuilderInitialization();
    }

    DataMessageBuilder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    static DataMessageBuilder create() {
        return new DataMessageBuilder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getDataMessageDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return DependencyDescriptors.getDataMessageFieldAccessorTable().ensureFieldAccessorsInitialized(DataMessage.class, DataMessageBuilder.class);
    }

    /**
     * Empty, since there are no nested field builders to create.
     */
    private void maybeForceBuilderInitialization() {
    }

    public DataMessageBuilder clear() {
        super.clear();
        return this;
    }

    /**
     * Builds a partial message from this builder and merges its unknown fields into a fresh
     * builder.
     */
    public DataMessageBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return DependencyDescriptors.getDataMessageDescriptor();
    }

    public DataMessage getDefaultInstanceForType() {
        return DataMessage.getDefaultInstance();
    }

    /**
     * The check always passes here, since DataMessage.isInitialized always returns true.
     */
    public DataMessage build() {
        final DataMessage result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public DataMessage buildPartial() {
        final DataMessage result = new DataMessage(this);
        // onBuilt tells the base builder that a message was built from its current state.
        onBuilt();
        return result;
    }

    /**
     * A DataMessage takes the typed path; any other message goes to the base class's
     * descriptor-driven merge, which rejects a message of a different type.
     */
    public DataMessageBuilder mergeFrom(Message other) {
        if (other instanceof DataMessage) {
            return mergeFrom((DataMessage) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public DataMessageBuilder mergeFrom(DataMessage other) {
        // Merging the default instance would change nothing, so the identity check returns early.
        if (other == DataMessage.getDefaultInstance()) {
            return this;
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    /**
     * A parse that fails with InvalidProtocolBufferException still merges what was read, because
     * the finally block merges the unfinished message before the exception propagates. Other
     * IOExceptions leave parsedMessage null, so nothing is merged.
     */
    public DataMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        DataMessage parsedMessage = null;
        try {
            parsedMessage = DataMessage.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (DataMessage) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
