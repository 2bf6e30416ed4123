/*
 * Immutable SourceMessage that also declares LabelMessage and has no declared fields, so every
 * parsed field is kept in its unknown field set and written back as stored. A value is created in
 * one of three ways: from SourceMessageBuilder through the builder constructor, from a coded
 * stream through PARSER, or as the default instance made once in the static block. isInitialized
 * and getSerializedSize store their results in memo fields that start at -1. The descriptor and
 * accessor table come from DependencyDescriptors and are shared with the builder.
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

public final class SourceMessage extends GeneratedMessage implements LabelMessage {
    private static final SourceMessage defaultInstance;

    /**
     * Runs the stream constructor for each parse. On failure, the thrown exception carries the
     * partly read message, which SourceMessageBuilder.mergeFrom merges.
     */
    public static final Parser<SourceMessage> PARSER = new AbstractParser<SourceMessage>() {
        public SourceMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new SourceMessage(input, extensionRegistry);
        }
    };

    private final UnknownFieldSet unknownFields;
    /**
     * Either -1 (not checked yet) or 1 (checked); isInitialized never stores any other value.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Cached byte size, -1 until the first getSerializedSize call; it stays valid because the
     * message cannot change.
     */
    private int memoizedSerializedSize = -1;

    SourceMessage(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Keeps the builder's immutable unknown field set, so later builder changes leave this
        // message untouched.
        this.unknownFields = builder.getUnknownFields();
    }

    private SourceMessage(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private SourceMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag gives 0 at the end of the stream, which ends the loop. Other tags have
                // no declared field and go to parseUnknownField, which returns false for an
                // end-group tag and so also ends the loop.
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
            // Hands this partial message to the caller with the exception, so what was read so far
            // can be kept.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Non-protocol I/O failures are converted into the protocol exception, again carrying
            // the partial message.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Always runs, so the unknownFields field is set even on a message that escapes with
            // an exception.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    SourceMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry, DependencyAccessTag marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    SourceMessage(GeneratedMessage.Builder<?> builder, DependencyAccessTag marker) {
        this(builder);
    }

    static {
        // The default instance goes through neither the builder nor the stream and holds an empty
        // unknown field set; builders compare against this reference to skip empty merges.
        defaultInstance = new SourceMessage(true);
        defaultInstance.initFields();
    }

    public static SourceMessage getDefaultInstance() {
        return defaultInstance;
    }

    public SourceMessage getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getSourceMessageDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return DependencyDescriptors.getSourceMessageFieldAccessorTable().ensureFieldAccessorsInitialized(SourceMessage.class, SourceMessageBuilder.class);
    }

    @Override
    public Parser<SourceMessage> getParserForType() {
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
        // The size is computed and memoized first. With no declared fields, output is just the
        // unknown field set.
        getSerializedSize();
        getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // For example, a fixed32 field 3 takes one tag byte plus four value bytes, so 5 is cached.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static SourceMessageBuilder newBuilder() {
        return SourceMessageBuilder.create();
    }

    public static SourceMessageBuilder newBuilder(SourceMessage prototype) {
        // A prototype equal to the default instance leaves the builder empty, because mergeFrom
        // skips that reference.
        return newBuilder().mergeFrom(prototype);
    }

    public SourceMessageBuilder newBuilderForType() {
        return newBuilder();
    }

    public SourceMessageBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected SourceMessageBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new SourceMessageBuilder(parent);
    }

    /**
     * Gives package code access to the base class's protected flag.
     */
    static boolean alwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }
}
