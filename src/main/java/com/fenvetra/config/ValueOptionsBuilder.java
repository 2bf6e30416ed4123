/*
 * Builds ValueOptions messages that carry a nested Value, an int count and two booleans, in the
 * shape of a protobuf generated builder. Each field has a presence bit in `bitField` (0x1 value,
 * 0x2 count, 0x4 enabled, 0x8 visible). Setters and merges set these bits, clear methods reset
 * them, and buildPartial copies them into the message unchanged. The Value lives in the plain
 * `value` field while `valueBuilder` is null, or inside a SingleFieldBuilder once getValueBuilder
 * or forced initialization creates one. Merging keeps any field of this builder that the other
 * message lacks.
 */
package com.fenvetra.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilder;

import java.io.IOException;

public final class ValueOptionsBuilder extends GeneratedMessage.Builder<ValueOptionsBuilder> implements ValueOptionsOrBuilder {
    /**
     * Presence bits: 0x1 for value, 0x2 for count, 0x4 for enabled, 0x8 for visible.
     */
    private int bitField;
    /**
     * Starts as Value's default instance and becomes null once valueBuilder exists.
     */
    private Value value = Value.getDefaultInstance();
    private SingleFieldBuilder<Value, ValueBuilder, ValueOrBuilder> valueBuilder;
    /**
     * The scalars hold their values independently of the presence bits; a cleared field is 0 or
     * false with its bit off.
     */
    private int count;
    private boolean enabled;
    private boolean visible;

    public static final Descriptors.Descriptor getDescriptor() {
        return ValueProto.getValueOptionsDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ValueProto.getValueOptionsFieldAccessorTable().ensureFieldAccessorsInitialized(ValueOptions.class, ValueOptionsBuilder.class);
    }

    private ValueOptionsBuilder() {
        maybeForceBuilderInitialization();
    }

    private ValueOptionsBuilder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
        // When ValueOptions.alwaysUseFieldBuilders() reports true, the SingleFieldBuilder form is
        // chosen at construction.
        if (ValueOptions.alwaysUseFieldBuilders()) {
            getValueFieldBuilder();
        }
    }

    private static ValueOptionsBuilder create() {
        return new ValueOptionsBuilder();
    }

    @Override
    public ValueOptionsBuilder clear() {
        // Resets every field to its default and clears all four presence bits; in builder form the
        // SingleFieldBuilder is kept and cleared.
        super.clear();
        if (valueBuilder == null) {
            value = Value.getDefaultInstance();
            if (DependencyDescriptors.useBuilders != 0) {
                valueBuilder.clear();
            }
        } else {
            valueBuilder.clear();
        }
        bitField = (bitField & ~0x00000001);
        count = 0;
        bitField = (bitField & ~0x00000002);
        enabled = false;
        bitField = (bitField & ~0x00000004);
        visible = false;
        bitField = (bitField & ~0x00000008);
        return this;
    }

    @Override
    public ValueOptionsBuilder clone() {
        // Copies through a built message, merging it into a fresh builder so that only fields with
        // presence bits carry over.
        return create().mergeValueOptionsFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return ValueProto.getValueOptionsDescriptor();
    }

    @Override
    public ValueOptions getDefaultInstanceForType() {
        return ValueOptions.getDefaultInstance();
    }

    @Override
    public ValueOptions build() {
        // Works like buildPartial, but throws when the built message reports itself not
        // initialized.
        ValueOptions result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public ValueOptions buildPartial() {
        ValueOptions result = new ValueOptions(this, null);
        int from_bitField = bitField;
        int to_bitField = 0;
        if (((from_bitField & 0x00000001) == 0x00000001)) {
            to_bitField |= 0x00000001;
        }
        if (valueBuilder == null) {
            ValueOptions.setValue(result, value);
            if (DependencyDescriptors.useBuilders != 0) {
                ValueOptions.setValue(result, valueBuilder.build());
            }
        } else {
            ValueOptions.setValue(result, valueBuilder.build());
        }
        if (((from_bitField & 0x00000002) == 0x00000002)) {
            to_bitField |= 0x00000002;
        }
        ValueOptions.setCount(result, count);
        if (((from_bitField & 0x00000004) == 0x00000004)) {
            to_bitField |= 0x00000004;
        }
        ValueOptions.setEnabled(result, enabled);
        if (((from_bitField & 0x00000008) == 0x00000008)) {
            to_bitField |= 0x00000008;
        }
        ValueOptions.setVisible(result, visible);
        ValueOptions.setBitField(result, to_bitField);
        onBuilt();
        return result;
    }

    @Override
    public ValueOptionsBuilder mergeFrom(Message other) {
        if (other instanceof ValueOptions) {
            return mergeValueOptionsFrom((ValueOptions) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    public ValueOptionsBuilder mergeValueOptionsFrom(ValueOptions other) {
        // Only fields present in other are taken: the nested Value is merged field by field, while
        // scalars are replaced. For example, this builder with count 5 and enabled true, merged
        // with an other that has only count 7, ends with count 7 and enabled true.
        if (other == ValueOptions.getDefaultInstance()) {
            return this;
        }
        if (other.hasValue()) {
            mergeValue(other.getValue());
        }
        if (other.hasCount()) {
            setCount(other.getCount());
        }
        if (other.hasEnabled()) {
            setEnabled(other.isEnabled());
        }
        if (other.hasVisible()) {
            setVisible(other.isVisible());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public ValueOptionsBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        ValueOptions parsedMessage = null;
        try {
            parsedMessage = ValueOptions.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (ValueOptions) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeValueOptionsFrom(parsedMessage);
            }
        }
        return this;
    }

    public boolean hasValue() {
        return ((bitField & 0x00000001) == 0x00000001);
    }

    public Value getValue() {
        if (valueBuilder == null) {
            return value;
        } else {
            return valueBuilder.getMessage();
        }
    }

    /**
     * Replaces the whole Value and marks it present; in plain form null is rejected before
     * anything changes.
     */
    public ValueOptionsBuilder setValue(Value value) {
        if (valueBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.value = value;
            onChanged();
            if (DependencyDescriptors.useBuilders != 0) {
                valueBuilder.setMessage(value);
            }
        } else {
            valueBuilder.setMessage(value);
        }

        bitField = (bitField | 0x00000001);
        return this;
    }

    /**
     * Stores the result of builderForValue.build(), a snapshot; later changes to that builder do
     * not reach this one.
     */
    public ValueOptionsBuilder setValue(ValueBuilder builderForValue) {
        if (valueBuilder == null) {
            value = builderForValue.build();
            onChanged();
            if (DependencyDescriptors.useBuilders != 0) {
                valueBuilder.setMessage(builderForValue.build());
            }
        } else {
            valueBuilder.setMessage(builderForValue.build());
        }

        bitField = (bitField | 0x00000001);
        return this;
    }

    public ValueOptionsBuilder mergeValue(Value value) {
        int useBuilders = DependencyDescriptors.useBuilders;
        if (valueBuilder == null) {
            // When a non-default Value is already set, the given Value is merged into a copy built
            // through Value.newBuilder, which keeps the fields the given Value lacks; otherwise
            // the given Value is adopted as it is.
            if (((bitField & 0x00000001) == 0x00000001) && this.value != Value.getDefaultInstance()) {
                this.value = Value.newBuilder(this.value).mergeFrom(value).buildPartial();
                if (useBuilders != 0) {
                    this.value = value;
                }
            } else {
                this.value = value;
            }

            onChanged();
            if (useBuilders != 0) {
                valueBuilder.mergeFrom(value);
            }
        } else {
            // In builder form, the SingleFieldBuilder merges the given Value into its current
            // content.
            valueBuilder.mergeFrom(value);
        }
        bitField = (bitField | 0x00000001);
        return this;
    }

    public ValueOptionsBuilder clearValue() {
        // Resets the Value to the default instance and clears bit 0x1, so hasValue reports false.
        if (valueBuilder == null) {
            value = Value.getDefaultInstance();
            onChanged();
            if (DependencyDescriptors.useBuilders != 0) {
                valueBuilder.clear();
            }
        } else {
            valueBuilder.clear();
        }
        bitField = (bitField & ~0x00000001);
        return this;
    }

    /**
     * Marks the value present before returning the nested builder, so the built message reports a
     * value even if the caller changes nothing; it also switches this builder to the
     * SingleFieldBuilder form.
     */
    public ValueBuilder getValueBuilder() {
        bitField = (bitField | 0x00000001);
        onChanged();
        return getValueFieldBuilder().getBuilder();
    }

    public ValueOrBuilder getValueOrBuilder() {
        // Reads the Value without building anything; in builder form the SingleFieldBuilder
        // supplies it.
        if (valueBuilder != null) {
            return valueBuilder.getMessageOrBuilder();
        } else {
            return value;
        }
    }

    /**
     * Hands the current Value to a new SingleFieldBuilder, linked back to this builder through
     * getParentForChildren; `value` is nulled so the Value is only reached through valueBuilder.
     */
    private SingleFieldBuilder<Value, ValueBuilder, ValueOrBuilder> getValueFieldBuilder() {
        if (valueBuilder == null) {
            valueBuilder = new SingleFieldBuilder<Value, ValueBuilder, ValueOrBuilder>(value, getParentForChildren(), isClean());
            value = null;
        }
        return valueBuilder;
    }

    /**
     * The bit tells an explicit setCount(0) apart from a count that was never set, since both
     * leave count at 0.
     */
    public boolean hasCount() {
        return ((bitField & 0x00000002) == 0x00000002);
    }

    public int getCount() {
        return count;
    }

    public ValueOptionsBuilder setCount(int value) {
        bitField = (bitField | 0x00000002);
        count = value;
        onChanged();
        return this;
    }

    /**
     * Clears the bit and resets count to 0, which makes it indistinguishable from a fresh builder.
     */
    public ValueOptionsBuilder clearCount() {
        bitField = (bitField & ~0x00000002);
        count = 0;
        onChanged();
        return this;
    }

    public boolean hasEnabled() {
        return ((bitField & 0x00000004) == 0x00000004);
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Marks the field present even when value is false, so the built message reports enabled as
     * set.
     */
    public ValueOptionsBuilder setEnabled(boolean value) {
        bitField = (bitField | 0x00000004);
        enabled = value;
        onChanged();
        return this;
    }

    public ValueOptionsBuilder clearEnabled() {
        bitField = (bitField & ~0x00000004);
        enabled = false;
        onChanged();
        return this;
    }

    public boolean hasVisible() {
        return ((bitField & 0x00000008) == 0x00000008);
    }

    public boolean isVisible() {
        return visible;
    }

    public ValueOptionsBuilder setVisible(boolean value) {
        bitField = (bitField | 0x00000008);
        visible = value;
        onChanged();
        return this;
    }

    public ValueOptionsBuilder clearVisible() {
        bitField = (bitField & ~0x00000008);
        visible = false;
        onChanged();
        return this;
    }

    /**
     * Package-level factory for a detached builder.
     */
    static ValueOptionsBuilder newInstance() {
        return create();
    }

    // Creates a builder attached to a parent; the tag argument is not used.
    ValueOptionsBuilder(GeneratedMessage.BuilderParent parent, ValueAccessTag tag) {
        this(parent);
    }
}
