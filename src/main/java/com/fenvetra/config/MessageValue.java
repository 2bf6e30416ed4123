/*
 * Immutable protobuf message with no declared fields whose wire content is held entirely as
 * unknown fields and written back unchanged. Instances come from the inline PARSER, from a
 * MessageValueBuilder via its builder constructor, or as the default instance made in the static
 * block. newBuilder(prototype) hands a prototype to the builder's mergeFromMessage, and toBuilder
 * uses that path. Initialization and serialized size are computed once and cached per instance.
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

public final class MessageValue extends GeneratedMessage implements MessageValueOrBuilder {
    private static final MessageValue defaultInstance;

    /**
     * Every parse runs the private stream constructor on a new instance.
     */
    public static final Parser<MessageValue> PARSER = new AbstractParser<MessageValue>() {
        public MessageValue parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new MessageValue(input, extensionRegistry);
        }
    };

    private final UnknownFieldSet unknownFields;
    /**
     * Starts at -1. The first isInitialized call sees -1, stores 1 and returns true, and later
     * calls see 1 and return true directly.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 until the first size computation is cached.
     */
    private int memoizedSerializedSize = -1;

    MessageValue(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only by the static block, giving the default instance the empty unknown field set.
     */
    private MessageValue(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private MessageValue(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag yields 0 at end of input, which stops the loop.
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default:
                        // With no declared fields, every tag is kept as unknown. parseUnknownField
                        // returns false on an end-group tag, which also ends reading.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partial message so a builder can still merge what was read.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Converts other I/O errors into the protobuf exception, carrying the partial message.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // In finally so a failed parse still leaves the read fields on the unfinished message.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Package-level wrappers tagged with DependencyAccessTag that forward to the private
     * constructors.
     */
    MessageValue(CodedInputStream input, ExtensionRegistryLite extensionRegistry, DependencyAccessTag marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    MessageValue(GeneratedMessage.Builder<?> builder, DependencyAccessTag marker) {
        this(builder);
    }

    static {
        // Built at class load; it is the instance returned by both default-instance getters.
        defaultInstance = new MessageValue(true);
        defaultInstance.initFields();
    }

    public static MessageValue getDefaultInstance() {
        return defaultInstance;
    }

    public MessageValue getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getMessageValueDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return DependencyDescriptors.getMessageValueFieldAccessorTable().ensureFieldAccessorsInitialized(MessageValue.class, MessageValueBuilder.class);
    }

    @Override
    public Parser<MessageValue> getParserForType() {
        return PARSER;
    }

    private void initFields() {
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
        // Caches the size first, then writes only the unknown fields.
        getSerializedSize();
        getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // The size is the unknown fields' encoded length. For example, a single fixed32 field
        // number 2 takes one tag byte and four data bytes, giving 5.
        size = 0;
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static MessageValueBuilder newBuilder() {
        return MessageValueBuilder.create();
    }

    public static MessageValueBuilder newBuilder(MessageValue prototype) {
        // Goes through the builder's mergeFromMessage rather than a mergeFrom overload.
        return newBuilder().mergeFromMessage(prototype);
    }

    public MessageValueBuilder newBuilderForType() {
        return newBuilder();
    }

    public MessageValueBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected MessageValueBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new MessageValueBuilder(parent);
    }

    static boolean alwaysUseFieldBuilders() {
        // Exposes the inherited GeneratedMessage flag to package code.
        return alwaysUseFieldBuilders;
    }
}
