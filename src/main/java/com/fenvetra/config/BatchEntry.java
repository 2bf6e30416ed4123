/*
 * Immutable protobuf message type that declares no fields of its own, so whatever it receives from
 * parsing or merging is kept in its unknown-field set and written back out unchanged. Data enters
 * in one of two ways: PARSER runs the stream constructor, or BatchEntryBuilder.buildPartial passes
 * builder state to the builder constructor. Serialized size and the initialization check are
 * computed once and cached on each instance. One shared default instance stands for the empty
 * message.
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

public final class BatchEntry extends GeneratedMessage implements BatchEntryOrBuilder {
    /**
     * Shared empty message; builders compare against it by identity and skip the merge when they
     * are handed it.
     */
    private static final BatchEntry defaultInstance;

    /**
     * Stateless parser shared by all callers. It runs the stream constructor, which may throw with
     * a partly filled message attached.
     */
    public static final Parser<BatchEntry> PARSER = new AbstractParser<BatchEntry>() {
        public BatchEntry parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new BatchEntry(input, extensionRegistry);
        }
    };

    private final UnknownFieldSet unknownFields;
    /**
     * -1 means not yet computed and 1 means initialized; isInitialized never stores any other
     * value.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed, otherwise the byte count from getSerializedSize; the instance
     * never changes afterwards, so the cached value stays valid.
     */
    private int memoizedSerializedSize = -1;

    BatchEntry(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only by the static block to make the default instance. The flag is ignored, and the
     * unknown fields start empty.
     */
    private BatchEntry(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private BatchEntry(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            // Loops until readTag returns 0 at end of input, or until parseUnknownField returns
            // false on an end-group tag. With no field declared, every other tag and its value go
            // into the unknown-field builder.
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
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so even a partial message ends up with a built
            // unknown-field set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    BatchEntry(CodedInputStream input, ExtensionRegistryLite extensionRegistry, DependencyAccessTag marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    BatchEntry(GeneratedMessage.Builder<?> builder, DependencyAccessTag marker) {
        this(builder);
    }

    static {
        defaultInstance = new BatchEntry(true);
        defaultInstance.initFields();
    }

    public static BatchEntry getDefaultInstance() {
        return defaultInstance;
    }

    public BatchEntry getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getBatchEntryDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return DependencyDescriptors.getBatchEntryFieldAccessorTable().ensureFieldAccessorsInitialized(BatchEntry.class, BatchEntryBuilder.class);
    }

    @Override
    public Parser<BatchEntry> getParserForType() {
        return PARSER;
    }

    private void initFields() {
    }

    /**
     * The first call stores 1 and later calls read the cache; with nothing required, the result is
     * true every time.
     */
    public final boolean isInitialized() {
        final byte initialized = memoizedIsInitialized;
        if (initialized != -1) {
            return initialized == 1;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Fills the size cache first, then writes the stored unknown fields, which make up the entire
     * wire output.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        getUnknownFields().writeTo(output);
    }

    /**
     * Example: an entry parsed from varint field 1 holding 150 stores one tag byte and two value
     * bytes, so this returns 3, and later calls return the cached 3.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static BatchEntryBuilder newBuilder() {
        return BatchEntryBuilder.create();
    }

    /**
     * Copies the prototype's unknown fields into a fresh builder; passing the default instance
     * returns an empty builder.
     */
    public static BatchEntryBuilder newBuilder(BatchEntry prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public BatchEntryBuilder newBuilderForType() {
        return newBuilder();
    }

    public BatchEntryBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected BatchEntryBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new BatchEntryBuilder(parent);
    }

    /**
     * Exposes the static flag inherited from GeneratedMessage to code in this package.
     */
    static boolean alwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }
}
