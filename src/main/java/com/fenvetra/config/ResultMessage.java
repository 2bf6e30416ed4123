/*
 * Immutable ResultMessage with no declared fields, so every field read from the wire lands in its
 * unknown field set and is written back as stored. Instances come from three places: a builder
 * through the builder constructor, the stream constructor used when parsing, and the single
 * default instance made in the static block. isInitialized and getSerializedSize cache their
 * answers in per-instance memo fields, where -1 means not yet computed. Builders come from
 * ResultMessageBuilder, and both classes take their descriptor and accessor table from
 * DependencyDescriptors.
 */
package com.fenvetra.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import java.io.IOException;

public final class ResultMessage extends GeneratedMessage {
    private static final ResultMessage defaultInstance;

    public static final Parser<ResultMessage> PARSER = new ResultMessageParser();

    private final UnknownFieldSet unknownFields;
    /**
     * Holds -1 until the first isInitialized call and 1 afterwards; no other value is ever stored.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Size cache that stays -1 until the first getSerializedSize call; this holds because the
     * message cannot change after construction.
     */
    private int memoizedSerializedSize = -1;

    ResultMessage(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // UnknownFieldSet is immutable, so this reference stays a fixed snapshot even if the
        // builder is edited afterwards.
        this.unknownFields = builder.getUnknownFields();
    }

    private ResultMessage(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private ResultMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of input, which stops the loop. Any other tag has
                // no declared field and goes to parseUnknownField, which returns false on an
                // end-group tag and also stops the loop.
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
            // Attaches this partly built message, so a caller such as a builder's mergeFrom can
            // keep what was read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are wrapped so that callers only deal with one exception type,
            // which again carries the partial message.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so the final unknownFields field is assigned
            // before a partial message leaves with the exception.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    ResultMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry, DependencyAccessTag marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    ResultMessage(GeneratedMessage.Builder<?> builder, DependencyAccessTag marker) {
        this(builder);
    }

    static {
        // The default instance skips both the builder and the stream and holds an empty unknown
        // field set; builders compare against it by reference to skip merges that would change
        // nothing.
        defaultInstance = new ResultMessage(true);
        defaultInstance.initFields();
    }

    public static ResultMessage getDefaultInstance() {
        return defaultInstance;
    }

    public ResultMessage getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getResultMessageDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return DependencyDescriptors.getResultMessageFieldAccessorTable().ensureFieldAccessorsInitialized(ResultMessage.class, ResultMessageBuilder.class);
    }

    @Override
    public Parser<ResultMessage> getParserForType() {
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
        // Computes and memoizes the size before writing. With no declared fields, the output is
        // just the unknown fields.
        getSerializedSize();
        getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // For example, a set holding one varint field 1 with value 5 takes one tag byte plus one
        // value byte, so 2 is cached.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static ResultMessageBuilder newBuilder() {
        return ResultMessageBuilder.create();
    }

    public static ResultMessageBuilder newBuilder(ResultMessage prototype) {
        // Copies the prototype's unknown fields into a fresh builder; passing the default instance
        // yields an empty builder, because mergeFrom returns early for it.
        return newBuilder().mergeFrom(prototype);
    }

    public ResultMessageBuilder newBuilderForType() {
        return newBuilder();
    }

    public ResultMessageBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected ResultMessageBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new ResultMessageBuilder(parent);
    }

    /**
     * Gives package code access to the base class's protected flag.
     */
    static boolean alwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }
}
