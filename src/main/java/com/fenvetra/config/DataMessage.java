/*
 * DataMessage is a protobuf message whose descriptor declares no fields, so every tag read from
 * the wire is kept in its UnknownFieldSet and written back unchanged. Instances come from a
 * builder passed to the constructor, from the stream-parsing constructor, or as the shared default
 * instance made in the static block. DataMessageBuilder is the mutable side, reached through
 * newBuilder, toBuilder or a parent builder. Validation and serialized size are each computed once
 * and then cached.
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

public final class DataMessage extends GeneratedMessage {
    /**
     * Shared empty instance; DataMessageBuilder.mergeFrom compares against it by identity to skip
     * work.
     */
    private static final DataMessage defaultInstance;

    public static final Parser<DataMessage> PARSER = new DataMessageParser();

    private final UnknownFieldSet unknownFields;
    /**
     * Cache for isInitialized: -1 means not yet checked and 1 means initialized; no other value is
     * ever stored.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Byte size of the serialized form, -1 until getSerializedSize first runs; no content changes
     * after construction, so the cached value stays valid.
     */
    private int memoizedSerializedSize = -1;

    DataMessage(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Reached only by the static block; the boolean is not read and the content is the empty
     * unknown-field set.
     */
    private DataMessage(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private DataMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at end of input, which ends the loop.
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default:
                        // With no declared fields, every nonzero tag goes to the unknown-field
                        // set; parseUnknownField returns false on an end-group tag, which also
                        // stops the loop.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The message is attached as the unfinished result, and the finally block still runs
            // before the exception leaves, so that partial message holds the fields read so far.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Any other I/O failure becomes InvalidProtocolBufferException with the same partial
            // message attached.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * The tag argument is not read; it only gives package code a distinct signature that leads to
     * the private parsing constructor.
     */
    DataMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry, DependencyAccessTag marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    DataMessage(GeneratedMessage.Builder<?> builder, DependencyAccessTag marker) {
        this(builder);
    }

    static {
        defaultInstance = new DataMessage(true);
        defaultInstance.initFields();
    }

    public static DataMessage getDefaultInstance() {
        return defaultInstance;
    }

    public DataMessage getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getDataMessageDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return DependencyDescriptors.getDataMessageFieldAccessorTable().ensureFieldAccessorsInitialized(DataMessage.class, DataMessageBuilder.class);
    }

    @Override
    public Parser<DataMessage> getParserForType() {
        return PARSER;
    }

    private void initFields() {
    }

    /**
     * Always true, as no field is required; the first call stores 1, so later calls return from
     * the cache.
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
     * Calls getSerializedSize first so the size is cached; the bytes written are only the unknown
     * fields, so their length equals that size.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        getUnknownFields().writeTo(output);
    }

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

    public static DataMessageBuilder newBuilder() {
        return DataMessageBuilder.create();
    }

    /**
     * Starts a fresh builder with the prototype's unknown fields; passing the default instance
     * yields an empty builder through mergeFrom's identity check.
     */
    public static DataMessageBuilder newBuilder(DataMessage prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public DataMessageBuilder newBuilderForType() {
        return newBuilder();
    }

    public DataMessageBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected DataMessageBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // Builder tied to a parent builder, used when this message is edited as a nested field.
        return new DataMessageBuilder(parent);
    }

    /**
     * Exposes GeneratedMessage's static alwaysUseFieldBuilders flag to the package.
     */
    static boolean alwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }
}
