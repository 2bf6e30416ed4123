/*
 * Immutable protobuf message with no declared fields. Every tag read from the wire is stored in
 * its unknown-field set, and serialization writes that set back unchanged. PARSER or the stream
 * constructor reads bytes in, BinaryPayloadMessageBuilder builds instances through the builder
 * constructor, and a single default instance represents the empty message. Each instance caches
 * its initialization result and its serialized size.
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

public final class BinaryPayloadMessage extends GeneratedMessage {
    /**
     * Empty singleton made in the static block; returned by both default-instance getters and
     * recognized by identity in the builder's mergeFrom.
     */
    private static final BinaryPayloadMessage defaultInstance;

    /**
     * One parser instance shared by getParserForType and the builder's stream merge.
     */
    public static final Parser<BinaryPayloadMessage> PARSER = new BinaryPayloadMessageParser();

    private final UnknownFieldSet unknownFields;
    /**
     * Cache where -1 is unknown and 1 is true; no code path stores anything else.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Cached wire size, -1 until first computed; safe to keep because the message is immutable.
     */
    private int memoizedSerializedSize = -1;

    BinaryPayloadMessage(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Only the static block calls this. The boolean is unused, and the unknown-field set starts as
     * the empty default.
     */
    private BinaryPayloadMessage(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private BinaryPayloadMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // initFields has nothing to reset; parsing starts from an empty unknown-field builder.
        initFields();
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            // A tag of 0 marks end of input. Any other tag is passed to parseUnknownField, which
            // returns false on an end-group tag and so also ends the loop.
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
            // The partial message goes back to the caller; its unknown fields are set by the
            // finally block before the throw completes.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Converts other I/O failures into the single exception type this constructor
            // declares.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Executed whether parsing succeeds or fails, so the field is assigned in both cases.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    BinaryPayloadMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry, DependencyAccessTag marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    BinaryPayloadMessage(GeneratedMessage.Builder<?> builder, DependencyAccessTag marker) {
        this(builder);
    }

    static {
        defaultInstance = new BinaryPayloadMessage(true);
        defaultInstance.initFields();
    }

    public static BinaryPayloadMessage getDefaultInstance() {
        return defaultInstance;
    }

    public BinaryPayloadMessage getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getBinaryPayloadMessageDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return DependencyDescriptors.getBinaryPayloadMessageFieldAccessorTable().ensureFieldAccessorsInitialized(BinaryPayloadMessage.class, BinaryPayloadMessageBuilder.class);
    }

    @Override
    public Parser<BinaryPayloadMessage> getParserForType() {
        return PARSER;
    }

    private void initFields() {
    }

    /**
     * Computes once and caches; with no required fields the answer is always true.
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
     * Calls getSerializedSize so the size is cached before output, then emits the unknown fields,
     * which are all the message holds.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        getUnknownFields().writeTo(output);
    }

    /**
     * Example: one length-delimited field 2 holding 3 bytes costs one tag byte, one length byte
     * and 3 data bytes, so the result is 5, cached for later calls.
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

    public static BinaryPayloadMessageBuilder newBuilder() {
        return BinaryPayloadMessageBuilder.create();
    }

    public static BinaryPayloadMessageBuilder newBuilder(BinaryPayloadMessage prototype) {
        // Merges the prototype's unknown fields into a new builder; the default instance as
        // prototype gives an empty builder.
        return newBuilder().mergeFrom(prototype);
    }

    public BinaryPayloadMessageBuilder newBuilderForType() {
        return newBuilder();
    }

    public BinaryPayloadMessageBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected BinaryPayloadMessageBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new BinaryPayloadMessageBuilder(parent);
    }

    /**
     * Package access to the static flag inherited from GeneratedMessage.
     */
    static boolean alwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }
}
