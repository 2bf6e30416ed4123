/*
 * Builder for Schedule, whose only state is the unknown field set managed by the base builder
 * class. Content arrives by merging another message or by parsing a coded stream. buildPartial
 * passes this builder to the Schedule constructor, and build adds an initialization check on top.
 * The descriptor and accessor table are shared with Schedule through DependencyDescriptors.
 */
package com.fenvetra.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import java.io.IOException;

public final class ScheduleBuilder extends GeneratedMessage.Builder<ScheduleBuilder> {

    private ScheduleBuilder() {
        maybeForceBuilderInitialization();
    }

    /**
     * Called by Schedule.newBuilderForType with a parent, so edits made here reach the enclosing
     * builder.
     */
    ScheduleBuilder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    static ScheduleBuilder create() {
        return new ScheduleBuilder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getScheduleDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // ensureFieldAccessorsInitialized binds the table to Schedule and this builder on first
        // use.
        return DependencyDescriptors.getScheduleFieldAccessorTable().ensureFieldAccessorsInitialized(Schedule.class, ScheduleBuilder.class);
    }

    /**
     * Empty because there are no nested field builders to create.
     */
    private void maybeForceBuilderInitialization() {
    }

    public ScheduleBuilder clear() {
        super.clear();
        return this;
    }

    public ScheduleBuilder clone() {
        // buildPartial makes a snapshot that is merged into a new builder; the copy has no parent
        // and changes independently.
        return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return DependencyDescriptors.getScheduleDescriptor();
    }

    public Schedule getDefaultInstanceForType() {
        return Schedule.getDefaultInstance();
    }

    public Schedule build() {
        final Schedule result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Schedule buildPartial() {
        final Schedule result = new Schedule(this);
        // Notifies the base builder that a message was built, which matters when a parent builder
        // is tracking this one.
        onBuilt();
        return result;
    }

    public ScheduleBuilder mergeFrom(Message other) {
        if (other instanceof Schedule) {
            return mergeFrom((Schedule) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public ScheduleBuilder mergeFrom(Schedule other) {
        // Merging the default instance would add nothing, so it is skipped by reference
        // comparison.
        if (other == Schedule.getDefaultInstance()) {
            return this;
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    public ScheduleBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Schedule parsedMessage = null;
        try {
            parsedMessage = Schedule.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // The partial message is taken from the exception and merged in the finally block
            // before the rethrow, so the data read before the failure is not lost.
            parsedMessage = (Schedule) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
