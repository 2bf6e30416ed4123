/*
 * Builds FloatSeriesMessage values made of an optional boolean flag and a list of floats.
 * bitField0_ records whether the flag was set and whether values_ is an ArrayList this builder
 * owns and may change; every writer calls ensureValuesIsMutable to copy before its first change.
 * buildPartial hands the list to the message read-only and drops the ownership bit, so the next
 * write copies again and the built message never sees later edits. The message receives its fields
 * through static setters on FloatSeriesMessage, and the mergeFrom overloads fold another message
 * or a parsed stream into the current state.
 */
package com.fenvetra.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FloatSeriesMessageBuilder extends GeneratedMessage.Builder<FloatSeriesMessageBuilder> implements FloatSeriesMessageOrBuilder {
    /**
     * Bit 0x1 means enabled was set explicitly; bit 0x2 means values_ is a mutable ArrayList owned
     * by this builder, otherwise it may be shared and read-only.
     */
    private int bitField0_;
    /**
     * Holds false whenever bit 0x1 was cleared by clear or clearEnabled.
     */
    private boolean enabled_ = false;
    /**
     * Starts as the shared immutable empty list and is only written after ensureValuesIsMutable
     * has replaced it.
     */
    private List<Float> values_ = Collections.emptyList();

    private FloatSeriesMessageBuilder() {
        maybeForceBuilderInitialization();
    }

    /**
     * The marker is ignored; the parent is notified of changes made through this builder.
     */
    FloatSeriesMessageBuilder(GeneratedMessage.BuilderParent parent, ParseMarker marker) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    static FloatSeriesMessageBuilder create() {
        return new FloatSeriesMessageBuilder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return ProtoDescriptors2.floatSeriesMessageDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors2.floatSeriesMessageFieldAccessorTable().ensureFieldAccessorsInitialized(FloatSeriesMessage.class, FloatSeriesMessageBuilder.class);
    }

    private void maybeForceBuilderInitialization() {
    }

    /**
     * Dropping bit 0x2 together with the empty list means the next write allocates a fresh
     * ArrayList.
     */
    public FloatSeriesMessageBuilder clear() {
        super.clear();
        enabled_ = false;
        values_ = Collections.emptyList();
        bitField0_ = 0;
        return this;
    }

    public FloatSeriesMessageBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return ProtoDescriptors2.floatSeriesMessageDescriptor();
    }

    public FloatSeriesMessage getDefaultInstanceForType() {
        return FloatSeriesMessage.getDefaultInstance();
    }

    public FloatSeriesMessage build() {
        final FloatSeriesMessage result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public FloatSeriesMessage buildPartial() {
        final FloatSeriesMessage result = new FloatSeriesMessage(this, null);
        // Only enabled's presence is carried to the message; the list has no presence bit, so
        // toBits ends as 1 or 0.
        int toBits = 0;
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            toBits |= 0x00000001;
        }
        // Copied even when unset, in which case it is the default false.
        FloatSeriesMessage.setEnabled(result, enabled_);
        // Freezes an owned list before sharing it and clears bit 0x2 so the next edit here copies.
        // Example: build with [1.0], then addValues(2.0) leaves the builder with [1.0, 2.0] while
        // the message keeps [1.0].
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            values_ = Collections.unmodifiableList(values_);
            bitField0_ &= ~0x00000002;
        }
        FloatSeriesMessage.setValues(result, values_);
        FloatSeriesMessage.setBitField(result, toBits);
        onBuilt();
        return result;
    }

    public FloatSeriesMessageBuilder mergeFrom(Message other) {
        if (other instanceof FloatSeriesMessage) {
            return mergeFrom((FloatSeriesMessage) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public FloatSeriesMessageBuilder mergeFrom(FloatSeriesMessage other) {
        if (other == FloatSeriesMessage.getDefaultInstance()) {
            return this;
        }
        // An unset flag in other leaves the current value alone.
        if (other.hasEnabled()) {
            setEnabled(other.getEnabled());
        }
        // Values are appended, not replaced: merging [2.0, 3.0] into a builder holding [1.0] gives
        // [1.0, 2.0, 3.0].
        if (!FloatSeriesMessage.getValues(other).isEmpty()) {
            ensureValuesIsMutable();
            values_.addAll(FloatSeriesMessage.getValues(other));
            onChanged();
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    /**
     * On a parse error the partly read message is merged before the exception is rethrown, so
     * values read up to the failure stay in this builder.
     */
    public FloatSeriesMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        FloatSeriesMessage parsedMessage = null;
        try {
            parsedMessage = FloatSeriesMessage.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (FloatSeriesMessage) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    public boolean hasEnabled() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    public boolean getEnabled() {
        return enabled_;
    }

    public FloatSeriesMessageBuilder setEnabled(boolean value) {
        bitField0_ |= 0x00000001;
        enabled_ = value;
        onChanged();
        return this;
    }

    public FloatSeriesMessageBuilder clearEnabled() {
        bitField0_ &= ~0x00000001;
        enabled_ = false;
        onChanged();
        return this;
    }

    private void ensureValuesIsMutable() {
        // Copies at most once per ownership period; bit 0x2 stays set until buildPartial or
        // clearValues drops it.
        if ((bitField0_ & 0x00000002) != 0x00000002) {
            values_ = new ArrayList<Float>(values_);
            bitField0_ |= 0x00000002;
        }
    }

    public List<Float> getValuesList() {
        // A read-only view, not a copy: while bit 0x2 stays set, later additions through this
        // builder show through it.
        return Collections.unmodifiableList(values_);
    }

    public int getValuesCount() {
        return values_.size();
    }

    public float getValues(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to count minus 1.
        return values_.get(index);
    }

    /**
     * Replaces an existing element only; setValues(0, 4.5f) on an empty list throws
     * IndexOutOfBoundsException.
     */
    public FloatSeriesMessageBuilder setValues(int index, float value) {
        ensureValuesIsMutable();
        values_.set(index, value);
        onChanged();
        return this;
    }

    public FloatSeriesMessageBuilder addValues(float value) {
        ensureValuesIsMutable();
        values_.add(value);
        onChanged();
        return this;
    }

    public FloatSeriesMessageBuilder addAllValues(Iterable<? extends Float> values) {
        ensureValuesIsMutable();
        // Appends the given elements after the ones already held.
        GeneratedMessage.Builder.addAll(values, values_);
        onChanged();
        return this;
    }

    public FloatSeriesMessageBuilder clearValues() {
        // Switches back to the shared empty list rather than clearing in place, so a list already
        // given to a message is left untouched.
        values_ = Collections.emptyList();
        bitField0_ &= ~0x00000002;
        onChanged();
        return this;
    }

    /**
     * Singular accessor required by FloatSeriesMessageOrBuilder; same result as getValues(index).
     */
    public float getValue(int index) {
        return getValues(index);
    }
}
