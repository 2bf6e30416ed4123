/*
 * Mutable builder for a protobuf message with one long timestamp field, which must be set for the
 * builder to count as initialized. setTimestamp stores the value and marks it present in
 * bitField0_. buildPartial copies value and presence into a new TimestampMessage through its
 * static setters. Descriptor and reflective access come from TimestampProto. Merging from another
 * message overwrites this timestamp only when the source has one set.
 */
package com.appdynamics.deployer.api;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import java.io.IOException;

public final class TimestampMessageBuilder extends GeneratedMessage.Builder<TimestampMessageBuilder> implements TimestampMessageOrBuilder {
    /**
     * Bit 0x1 records that timestamp was set, so an explicit 0 can be told apart from never set.
     */
    private int bitField0_;
    private long timestamp_ = 0L;

    private TimestampMessageBuilder() {
        maybeForceBuilderInitialization();
    }

    /**
     * Child builder that reports its edits to parent through onChanged.
     */
    TimestampMessageBuilder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    static TimestampMessageBuilder create() {
        return new TimestampMessageBuilder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return TimestampProto.getTimestampDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return TimestampProto.getTimestampFieldAccessorTable().ensureFieldAccessorsInitialized(TimestampMessage.class, TimestampMessageBuilder.class);
    }

    private void maybeForceBuilderInitialization() {
    }

    public TimestampMessageBuilder clear() {
        super.clear();
        timestamp_ = 0L;
        bitField0_ = 0;
        return this;
    }

    /**
     * Goes through buildPartial rather than build, so a builder with no timestamp can still be
     * cloned.
     */
    public TimestampMessageBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return TimestampProto.getTimestampDescriptor();
    }

    public TimestampMessage getDefaultInstanceForType() {
        return TimestampMessage.getDefaultInstance();
    }

    /**
     * buildPartial gives a message without this check when the required timestamp may be missing.
     */
    public TimestampMessage build() {
        final TimestampMessage result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /**
     * The value is copied even when unset, in which case it is 0; only bit 0x1 is carried over as
     * presence.
     */
    public TimestampMessage buildPartial() {
        final TimestampMessage result = new TimestampMessage(this, null);
        int toBits = 0;
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            toBits |= 0x00000001;
        }
        TimestampMessage.setTimestamp(result, timestamp_);
        TimestampMessage.setBitField(result, toBits);
        onBuilt();
        return result;
    }

    public TimestampMessageBuilder mergeFrom(Message other) {
        if (other instanceof TimestampMessage) {
            return mergeFrom((TimestampMessage) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /**
     * The shared default instance is skipped outright; otherwise the timestamp is copied only if
     * other has it set, then unknown fields are merged.
     */
    public TimestampMessageBuilder mergeFrom(TimestampMessage other) {
        if (other == TimestampMessage.getDefaultInstance()) {
            return this;
        }
        if (other.hasTimestamp()) {
            setTimestamp(other.getTimestamp());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    /**
     * timestamp is required, so a fresh or cleared builder reports false here, while
     * setTimestamp(0) makes it true.
     */
    public final boolean isInitialized() {
        if (!hasTimestamp()) {
            return false;
        }
        return true;
    }

    /**
     * On malformed input, the partly read message is still merged in the finally block before the
     * exception is rethrown; other IO errors merge nothing.
     */
    public TimestampMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        TimestampMessage parsedMessage = null;
        try {
            parsedMessage = TimestampMessage.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (TimestampMessage) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    public boolean hasTimestamp() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    public long getTimestamp() {
        return timestamp_;
    }

    public TimestampMessageBuilder setTimestamp(long value) {
        bitField0_ |= 0x00000001;
        timestamp_ = value;
        onChanged();
        return this;
    }

    /**
     * Presence is cleared along with the value, so isInitialized returns false again until a new
     * timestamp is set.
     */
    public TimestampMessageBuilder clearTimestamp() {
        bitField0_ &= ~0x00000001;
        timestamp_ = 0L;
        onChanged();
        return this;
    }
}
