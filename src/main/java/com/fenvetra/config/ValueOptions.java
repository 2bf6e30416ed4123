/*
 * Immutable protobuf message with four optional fields: a nested Value (1), an int32 count (2) and
 * two booleans, enabled (3) and visible (4). Each field has its own bit in bitField0_; the parsing
 * constructor sets the bits, the has-methods test them, and writeTo and getSerializedSize include
 * a field only when its bit is set. Unknown tags are kept and written after the known fields.
 * Package-level static setters let code in this package fill fields and bits directly, for example
 * when a builder assembles an instance.
 */
package com.fenvetra.config;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import java.io.IOException;

public final class ValueOptions extends GeneratedMessage implements ValueOptionsOrBuilder {
    private static final ValueOptions defaultInstance;

    public static final Parser<ValueOptions> PARSER = new AbstractParser<ValueOptions>() {
        public ValueOptions parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new ValueOptions(input, extensionRegistry);
        }
    };

    private final UnknownFieldSet unknownFields;
    /**
     * Presence bits: 0x1 for value_, 0x2 for count_, 0x4 for enabled_, 0x8 for visible_; a value
     * without its bit is never serialized.
     */
    int bitField0_;
    Value value_;
    /**
     * Written as a plain varint, so a negative count costs 10 bytes of payload.
     */
    int count_;
    boolean enabled_;
    boolean visible_;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    ValueOptions(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private ValueOptions(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private ValueOptions(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 10 is field 1, length-delimited; a repeated occurrence is merged into
                    // the existing Value through its builder instead of overwriting it.
                    case 10: {
                        ValueBuilder subBuilder = null;
                        if ((bitField0_ & 0x00000001) == 0x00000001) {
                            subBuilder = value_.toBuilder();
                        }
                        value_ = input.readMessage(Value.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(value_);
                            value_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    // Tag 16 is field 2 as a varint, (2 << 3) | 0; for scalars the last occurrence
                    // wins.
                    case 16: {
                        count_ = input.readInt32();
                        bitField0_ |= 0x00000002;
                        break;
                    }
                    // Tag 24 is field 3 as a varint, (3 << 3) | 0 = 24, read as a boolean.
                    case 24: {
                        enabled_ = input.readBool();
                        bitField0_ |= 0x00000004;
                        break;
                    }
                    // Tag 32 is field 4 as a varint, (4 << 3) | 0 = 32.
                    case 32: {
                        visible_ = input.readBool();
                        bitField0_ |= 0x00000008;
                        break;
                    }
                    default:
                        // Unknown tags are kept; a false return means an end-group tag and stops
                        // the loop.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Fields and bits read before the failure stay on the partial message attached here.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // The unknown-field set is assigned on every path, including failure.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * The ValueAccessTag argument is ignored; it only selects this package-level overload.
     */
    ValueOptions(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ValueAccessTag marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    ValueOptions(GeneratedMessage.Builder<?> builder, ValueAccessTag marker) {
        this(builder);
    }

    static {
        defaultInstance = new ValueOptions(true);
        defaultInstance.initFields();
    }

    public static ValueOptions getDefaultInstance() {
        return defaultInstance;
    }

    public ValueOptions getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return ValueProto.getValueOptionsDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ValueProto.getValueOptionsFieldAccessorTable().ensureFieldAccessorsInitialized(ValueOptions.class, ValueOptionsBuilder.class);
    }

    @Override
    public Parser<ValueOptions> getParserForType() {
        return PARSER;
    }

    public boolean hasValue() {
        // Each has-method tests its own bit, while the matching getter returns the stored value
        // whether or not the bit is set.
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    public Value getValue() {
        return value_;
    }

    public ValueOrBuilder getValueOrBuilder() {
        return value_;
    }

    public boolean hasCount() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }

    public int getCount() {
        return count_;
    }

    public boolean hasEnabled() {
        return (bitField0_ & 0x00000004) == 0x00000004;
    }

    public boolean isEnabled() {
        return enabled_;
    }

    public boolean hasVisible() {
        return (bitField0_ & 0x00000008) == 0x00000008;
    }

    public boolean isVisible() {
        return visible_;
    }

    /**
     * Parsed instances and the default instance start from these values, and their getters return
     * them while the bits are clear.
     */
    private void initFields() {
        value_ = Value.getDefaultInstance();
        count_ = 0;
        enabled_ = false;
        visible_ = false;
    }

    public final boolean isInitialized() {
        final byte initialized = memoizedIsInitialized;
        if (initialized != -1) {
            return initialized == 1;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Memoizes all sizes first; fields are then written in ascending number order and the
        // unknown fields last.
        getSerializedSize();
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            output.writeMessage(1, value_);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            output.writeInt32(2, count_);
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
            output.writeBool(3, enabled_);
        }
        if ((bitField0_ & 0x00000008) == 0x00000008) {
            output.writeBool(4, visible_);
        }
        getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            size += CodedOutputStream.computeMessageSize(1, value_);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            // Tag byte plus varint: a count of 300 takes 1 + 2 = 3 bytes and a count of -1 takes 1
            // + 10 = 11.
            size += CodedOutputStream.computeInt32Size(2, count_);
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
            // A set boolean always costs 2 bytes, one for the tag and one for the value.
            size += CodedOutputStream.computeBoolSize(3, enabled_);
        }
        if ((bitField0_ & 0x00000008) == 0x00000008) {
            size += CodedOutputStream.computeBoolSize(4, visible_);
        }
        // For example, all four fields set with an empty Value, count 5 and both flags give 2 + 2
        // + 2 + 2 = 8 bytes before unknown fields.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static ValueOptionsBuilder newBuilder() {
        return ValueOptionsBuilder.newInstance();
    }

    public static ValueOptionsBuilder newBuilder(ValueOptions prototype) {
        // Copies the prototype into a fresh builder through the builder's mergeValueOptionsFrom.
        return newBuilder().mergeValueOptionsFrom(prototype);
    }

    public ValueOptionsBuilder newBuilderForType() {
        return newBuilder();
    }

    public ValueOptionsBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected ValueOptionsBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // The builder's second constructor argument is passed as null.
        return new ValueOptionsBuilder(parent, null);
    }

    static boolean alwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    /**
     * Sets all presence bits at once, replacing the earlier mask; the field setters below leave
     * the bits unchanged.
     */
    static void setBitField(ValueOptions message, int bits) {
        message.bitField0_ = bits;
    }

    static void setCount(ValueOptions message, int count) {
        message.count_ = count;
    }

    static void setEnabled(ValueOptions message, boolean enabled) {
        message.enabled_ = enabled;
    }

    /**
     * Like the other setters, this leaves the memoized size alone, so it has to be called before
     * the first size or write call.
     */
    static void setValue(ValueOptions message, Value value) {
        message.value_ = value;
    }

    static void setVisible(ValueOptions message, boolean visible) {
        message.visible_ = visible;
    }
}
