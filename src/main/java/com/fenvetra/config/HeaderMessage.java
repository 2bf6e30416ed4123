/*
 * Wraps a protobuf message that declares no fields, so every tag read from the wire lands in its
 * unknown-field set and is written back unchanged. PARSER creates instances through the private
 * stream constructor, HeaderMessageBuilder creates them from builder state, and one shared default
 * instance stands for the empty message. The serialized size and the initialization result are
 * each cached in a per-instance field after the first call. The descriptor and the reflection
 * accessors come from DependencyDescriptors.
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

public final class HeaderMessage extends GeneratedMessage implements ConfigMessage {
    private static final HeaderMessage defaultInstance;

    /**
     * Each parse builds a fresh message through the stream constructor; a failure surfaces as
     * InvalidProtocolBufferException carrying whatever was read.
     */
    public static final Parser<HeaderMessage> PARSER = new AbstractParser<HeaderMessage>() {
        public HeaderMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new HeaderMessage(input, extensionRegistry);
        }
    };

    private final UnknownFieldSet unknownFields;
    /**
     * -1 means not yet computed; only 1 is ever stored, because the message has no required
     * fields.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed; otherwise it holds the byte count from the first
     * getSerializedSize call.
     */
    private int memoizedSerializedSize = -1;

    HeaderMessage(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Called by the static initializer for the default instance; it skips builder state and starts
     * from the empty unknown-field set.
     */
    private HeaderMessage(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private HeaderMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            // Tag 0 marks the end of input; any other tag is stored as unknown, and
            // parseUnknownField returns false on an end-group tag, which also ends the loop.
            while (!done) {
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default:
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching this lets callers such as HeaderMessageBuilder.mergeFrom keep the fields
            // read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Forwards to the stream constructor; the marker argument is not read.
     */
    HeaderMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry, DependencyAccessTag marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    HeaderMessage(GeneratedMessage.Builder<?> builder, DependencyAccessTag marker) {
        this(builder);
    }

    static {
        defaultInstance = new HeaderMessage(true);
        defaultInstance.initFields();
    }

    public static HeaderMessage getDefaultInstance() {
        return defaultInstance;
    }

    public HeaderMessage getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getHeaderMessageDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds reflection accessors to this class and HeaderMessageBuilder; the pair must match
        // the builder type that newBuilderForType returns.
        return DependencyDescriptors.getHeaderMessageFieldAccessorTable().ensureFieldAccessorsInitialized(HeaderMessage.class, HeaderMessageBuilder.class);
    }

    @Override
    public Parser<HeaderMessage> getParserForType() {
        return PARSER;
    }

    private void initFields() {
    }

    /**
     * With no required fields the check always passes; the first call only records that result.
     */
    public final boolean isInitialized() {
        final byte initialized = memoizedIsInitialized;
        if (initialized != -1) {
            return initialized == 1;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size cache first, then writes the unknown fields, which make up the whole
        // payload.
        getSerializedSize();
        getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // The size is just that of the unknown fields, so an empty message yields 0.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static HeaderMessageBuilder newBuilder() {
        return HeaderMessageBuilder.create();
    }

    public static HeaderMessageBuilder newBuilder(HeaderMessage prototype) {
        // Copies the prototype's unknown fields into a fresh builder; passing the default instance
        // adds nothing.
        return newBuilder().mergeFrom(prototype);
    }

    public HeaderMessageBuilder newBuilderForType() {
        return newBuilder();
    }

    public HeaderMessageBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected HeaderMessageBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new HeaderMessageBuilder(parent);
    }

    static boolean alwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }
}
