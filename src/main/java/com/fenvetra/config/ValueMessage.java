/*
 * Immutable protobuf message with one optional nested field, a MessageValue stored under field
 * number 1. Presence is tracked by bit 0x1 in bitField0_, which the parsing constructor sets and
 * hasValue, writeTo and getSerializedSize read, while unknown tags are kept and written back after
 * the field. Instances come from PARSER, from a builder through the builder constructor, or from
 * the default instance, and package-level static setters let code in this package write the field
 * and bit directly.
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

public final class ValueMessage extends GeneratedMessage implements ValueMessageOrBuilder {
    private static final ValueMessage defaultInstance;

    public static final Parser<ValueMessage> PARSER = new AbstractParser<ValueMessage>() {
        public ValueMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new ValueMessage(input, extensionRegistry);
        }
    };

    private final UnknownFieldSet unknownFields;
    /**
     * Presence bits: 0x1 means field 1 (value_) was set; no other bit is used.
     */
    int bitField0_;
    /**
     * In parsed instances and the default instance this starts as MessageValue's default instance
     * via initFields.
     */
    MessageValue value_;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    ValueMessage(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private ValueMessage(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private ValueMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                    // Tag 10 is field 1 with the length-delimited wire type: (1 << 3) | 2 = 10. If
                    // field 1 has already been read, the new copy is merged into the earlier one
                    // instead of replacing it, so two occurrences on the wire combine.
                    case 10: {
                        MessageValueBuilder subBuilder = null;
                        if ((bitField0_ & 0x00000001) == 0x00000001) {
                            subBuilder = value_.toBuilder();
                        }
                        value_ = input.readMessage(MessageValue.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(value_);
                            value_ = subBuilder.buildPartial();
                        }
                        // The bit is set after the read, so a field that fails mid-read is not
                        // marked present.
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    default:
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The exception carries this partial message, including value_ if it was completed.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Unknown fields are built on every path, so a failed parse still leaves them
            // assigned.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * The marker argument is ignored; only its type picks this constructor.
     */
    ValueMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry, DescriptorAssigner marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    ValueMessage(GeneratedMessage.Builder<?> builder, DescriptorAssigner marker) {
        this(builder);
    }

    static {
        defaultInstance = new ValueMessage(true);
        defaultInstance.initFields();
    }

    public static ValueMessage getDefaultInstance() {
        return defaultInstance;
    }

    public ValueMessage getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return MessageDescriptors.getMessageDescriptor12();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return MessageDescriptors.getAccessorTable12().ensureFieldAccessorsInitialized(ValueMessage.class, ValueMessageBuilder.class);
    }

    @Override
    public Parser<ValueMessage> getParserForType() {
        return PARSER;
    }

    public boolean hasValue() {
        // Presence comes only from bit 0x1, not from whether value_ differs from its default.
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    public MessageValue getValue() {
        return value_;
    }

    public MessageValueOrBuilder getValueOrBuilder() {
        return value_;
    }

    private void initFields() {
        value_ = MessageValue.getDefaultInstance();
    }

    public final boolean isInitialized() {
        final byte initialized = memoizedIsInitialized;
        if (initialized != -1) {
            return initialized == 1;
        }
        // Stores 1 on the first call and returns true every time afterwards.
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Sizes are memoized before writing, so the nested size is already computed when field 1
        // is written.
        getSerializedSize();
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            output.writeMessage(1, value_);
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
            // Counts the tag, the length varint and the nested bytes; an empty MessageValue with
            // no fields adds 1 + 1 + 0 = 2 bytes.
            size += CodedOutputStream.computeMessageSize(1, value_);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static ValueMessageBuilder newBuilder() {
        return ValueMessageBuilder.createInstance();
    }

    public static ValueMessageBuilder newBuilder(ValueMessage prototype) {
        // Copies the prototype into a fresh builder through the builder's mergeFromMessage.
        return newBuilder().mergeFromMessage(prototype);
    }

    public ValueMessageBuilder newBuilderForType() {
        return newBuilder();
    }

    public ValueMessageBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected ValueMessageBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // The builder's second constructor argument is always passed as null here.
        return new ValueMessageBuilder(parent, null);
    }

    static boolean alwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    /**
     * These setters write fields directly and leave the memoized size alone, so they have to run
     * before the first getSerializedSize or writeTo call; a value_ set without bit 0x1 is never
     * written.
     */
    static void setBitField(ValueMessage message, int bits) {
        message.bitField0_ = bits;
    }

    static void setValueField(ValueMessage message, MessageValue value) {
        message.value_ = value;
    }

    static boolean useFieldBuilders() {
        // Returns the same alwaysUseFieldBuilders flag as the method above, under another name.
        return alwaysUseFieldBuilders;
    }
}
