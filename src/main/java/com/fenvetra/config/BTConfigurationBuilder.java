/*
 * Builds BTConfiguration2 messages, whose only content is the unknown field set kept by
 * GeneratedMessage.Builder. Content comes in through mergeFrom, either from message objects or
 * from a coded stream. It goes out through buildPartial, which passes this builder to the message
 * constructor so the message can copy those unknown fields. Descriptor and accessor lookups go to
 * DependencyDescriptors, which must name the same message and builder classes as BTConfiguration2
 * does.
 */
package com.fenvetra.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import java.io.IOException;

public final class BTConfigurationBuilder extends GeneratedMessage.Builder<BTConfigurationBuilder> implements BTConfigurationOrBuilder {

    private BTConfigurationBuilder() {
        maybeForceBuilderInitialization();
    }

    BTConfigurationBuilder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    static BTConfigurationBuilder create() {
        return new BTConfigurationBuilder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getBTConfiguration2Descriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return DependencyDescriptors.getBTConfiguration2FieldAccessorTable().ensureFieldAccessorsInitialized(BTConfiguration2.class, BTConfigurationBuilder.class);
    }

    private void maybeForceBuilderInitialization() {
    }

    public BTConfigurationBuilder clear() {
        super.clear();
        return this;
    }

    public BTConfigurationBuilder clone() {
        // The clone goes through an immutable snapshot, so later edits to either builder do not
        // affect the other.
        return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return DependencyDescriptors.getBTConfiguration2Descriptor();
    }

    public BTConfiguration2 getDefaultInstanceForType() {
        return BTConfiguration2.getDefaultInstance();
    }

    public BTConfiguration2 build() {
        // build differs from buildPartial only by the isInitialized check, which for this message
        // always passes.
        final BTConfiguration2 result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public BTConfiguration2 buildPartial() {
        // The message constructor copies the unknown fields out of this builder.
        final BTConfiguration2 result = new BTConfiguration2(this);
        onBuilt();
        return result;
    }

    public BTConfigurationBuilder mergeFrom(Message other) {
        if (other instanceof BTConfiguration2) {
            return mergeFrom((BTConfiguration2) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public BTConfigurationBuilder mergeFrom(BTConfiguration2 other) {
        // The shared default instance carries no content, so merging it is skipped.
        if (other == BTConfiguration2.getDefaultInstance()) {
            return this;
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    /**
     * On a parse error, the partly read message is still merged in the finally block before the
     * exception is rethrown.
     */
    public BTConfigurationBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        BTConfiguration2 parsedMessage = null;
        try {
            parsedMessage = BTConfiguration2.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (BTConfiguration2) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
