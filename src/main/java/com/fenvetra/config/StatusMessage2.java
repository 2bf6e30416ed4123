/*
 * Immutable StatusMessage2 with no declared fields, so every field read from the wire is kept in
 * its unknown field set and serialized back as stored. Values are built by StatusMessage2Builder
 * through the builder constructor or parsed by the stream constructor. A shared default instance
 * with no content is made in the static block. PARSER is a StatusMessage2Parser instance and is
 * what getParserForType returns. isInitialized and getSerializedSize each compute once and cache
 * the result in fields that hold -1 until first use, and the descriptor and accessor table come
 * from DependencyDescriptors.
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

public final class StatusMessage2 extends GeneratedMessage {
    private static final StatusMessage2 defaultInstance;

    public static final Parser<StatusMessage2> PARSER = new StatusMessage2Parser();

    private final UnknownFieldSet unknownFields;
    /**
     * Memo for isInitialized, -1 before the first call and 1 after it.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Memo for getSerializedSize, kept at -1 until computed; it never goes stale because instances
     * are immutable.
     */
    private int memoizedSerializedSize = -1;

    StatusMessage2(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Keeps the builder's immutable unknown field set as a snapshot that later builder edits
        // cannot alter.
        this.unknownFields = builder.getUnknownFields();
    }

    private StatusMessage2(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private StatusMessage2(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag of 0 means the end of input. Any other tag goes to parseUnknownField, as
                // no field is declared, and the loop also stops when that returns false on an
                // end-group tag.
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
            // Attaches the partly read message, so callers can recover the fields parsed before
            // the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Wraps other I/O errors as the protocol exception type, keeping the partial message
            // attached.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Executes whether parsing succeeded or not, so even a partial message carries the
            // unknown fields read so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    StatusMessage2(CodedInputStream input, ExtensionRegistryLite extensionRegistry, DependencyAccessTag marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    StatusMessage2(GeneratedMessage.Builder<?> builder, DependencyAccessTag marker) {
        this(builder);
    }

    static {
        // The default instance holds an empty unknown field set and uses neither the builder nor
        // the stream; builders check for this reference to skip merges that would add nothing.
        defaultInstance = new StatusMessage2(true);
        defaultInstance.initFields();
    }

    public static StatusMessage2 getDefaultInstance() {
        return defaultInstance;
    }

    public StatusMessage2 getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getStatusMessage2Descriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return DependencyDescriptors.getStatusMessage2FieldAccessorTable().ensureFieldAccessorsInitialized(StatusMessage2.class, StatusMessage2Builder.class);
    }

    @Override
    public Parser<StatusMessage2> getParserForType() {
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
        // Computes and memoizes the size before output; only the unknown fields are written.
        getSerializedSize();
        getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // For example, an unknown varint field 4 holding 300 takes one tag byte and two value
        // bytes, so 3 is cached.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static StatusMessage2Builder newBuilder() {
        return StatusMessage2Builder.create();
    }

    public static StatusMessage2Builder newBuilder(StatusMessage2 prototype) {
        // Passing the default instance yields an empty builder, since mergeFrom returns early for
        // that reference.
        return newBuilder().mergeFrom(prototype);
    }

    public StatusMessage2Builder newBuilderForType() {
        return newBuilder();
    }

    public StatusMessage2Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected StatusMessage2Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new StatusMessage2Builder(parent);
    }

    /**
     * Gives package code access to the base class's protected flag.
     */
    static boolean alwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }
}
