/*
 * Immutable protobuf message with no declared fields, so parsing and merging keep every value in
 * the unknown-field set, and writing reproduces that set. Instances come from PARSER through the
 * stream constructor, or from BooleanPayloadMessageBuilder through the builder constructor. A
 * shared default instance represents the empty message. Each instance remembers its initialization
 * flag and its wire size after the first call.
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

public final class BooleanPayloadMessage extends GeneratedMessage {
    /**
     * Empty shared instance, created in the static block and compared by identity in the builder's
     * mergeFrom.
     */
    private static final BooleanPayloadMessage defaultInstance;

    /**
     * Shared parser returned by getParserForType and called by the builder's stream mergeFrom.
     */
    public static final Parser<BooleanPayloadMessage> PARSER = new BooleanPayloadMessageParser();

    private final UnknownFieldSet unknownFields;
    /**
     * -1 until first checked, then 1; isInitialized stores no other value.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 until getSerializedSize runs, then the cached byte count; the message never changes
     * afterwards, so the value holds.
     */
    private int memoizedSerializedSize = -1;

    BooleanPayloadMessage(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Private constructor used only for the default instance; the argument is ignored, and the
     * unknown fields are the empty default.
     */
    private BooleanPayloadMessage(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private BooleanPayloadMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            // Stops when readTag returns 0 at end of input, or when parseUnknownField returns
            // false on an end-group tag. Otherwise each tag is saved as an unknown field because
            // no field is declared.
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
            // Hands the partly read message to the caller; the finally block assigns its unknown
            // fields before the exception leaves this constructor.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Turns any other I/O failure into InvalidProtocolBufferException, keeping the partial
            // message.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Always runs, so the unknown-field set is assigned whether the loop finished or
            // threw.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    BooleanPayloadMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry, DependencyAccessTag marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    BooleanPayloadMessage(GeneratedMessage.Builder<?> builder, DependencyAccessTag marker) {
        this(builder);
    }

    static {
        defaultInstance = new BooleanPayloadMessage(true);
        defaultInstance.initFields();
    }

    public static BooleanPayloadMessage getDefaultInstance() {
        return defaultInstance;
    }

    public BooleanPayloadMessage getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getBooleanPayloadMessageDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return DependencyDescriptors.getBooleanPayloadMessageFieldAccessorTable().ensureFieldAccessorsInitialized(BooleanPayloadMessage.class, BooleanPayloadMessageBuilder.class);
    }

    @Override
    public Parser<BooleanPayloadMessage> getParserForType() {
        return PARSER;
    }

    private void initFields() {
    }

    /**
     * Caches on first call; with no required fields every call returns true.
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
     * Fills the size cache, then writes the unknown fields, the only content this message has.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        getUnknownFields().writeTo(output);
    }

    /**
     * Example: a message holding varint field 1 with value 1 takes one tag byte and one value
     * byte, so this returns 2 and reuses the cached 2 afterwards.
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

    public static BooleanPayloadMessageBuilder newBuilder() {
        return BooleanPayloadMessageBuilder.create();
    }

    /**
     * Copies the prototype's unknown fields into a new builder; the default instance gives an
     * empty one.
     */
    public static BooleanPayloadMessageBuilder newBuilder(BooleanPayloadMessage prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public BooleanPayloadMessageBuilder newBuilderForType() {
        return newBuilder();
    }

    public BooleanPayloadMessageBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected BooleanPayloadMessageBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new BooleanPayloadMessageBuilder(parent);
    }

    /**
     * Lets package code read the static flag inherited from GeneratedMessage.
     */
    static boolean alwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }
}
