/*
 * Defines a protobuf message with no declared fields, so parsing, building and serialization all
 * go through its UnknownFieldSet, which holds every field read from the wire. Instances come from
 * three places: the stream-parsing constructor used by PARSER, ProtoMessageBBuilder through the
 * builder constructor, or the shared default instance made in the static block. The descriptor and
 * accessor table are fetched from DependencyDescriptors. Size and initialization results are
 * computed once per instance and cached.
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

public final class ProtoMessageB extends GeneratedMessage {
    private static final ProtoMessageB defaultInstance;

    public static final Parser<ProtoMessageB> PARSER = new ProtoMessageBParser();

    private final UnknownFieldSet unknownFields;
    /**
     * Cache for isInitialized: -1 means not yet computed, and 1 means initialized.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Cache for getSerializedSize; -1 means not yet computed.
     */
    private int memoizedSerializedSize = -1;

    ProtoMessageB(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only for the default instance, which starts with the shared empty UnknownFieldSet.
     */
    private ProtoMessageB(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Every nonzero tag is handed to parseUnknownField, so all fields read end up in
     * unknownFields.
     */
    private ProtoMessageB(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                final int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of input, which ends the loop.
                    case 0:
                        done = true;
                        break;
                    default:
                        // A false return, as at an end-group tag, stops parsing at that point.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly parsed message rides on the exception, so callers such as the builder's
            // mergeFrom can keep what was read.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so even an unfinished message holds the fields
            // read before the error.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * The marker argument only selects this overload; construction is the same as the two-argument
     * form.
     */
    ProtoMessageB(CodedInputStream input, ExtensionRegistryLite extensionRegistry, DependencyAccessTag marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    ProtoMessageB(GeneratedMessage.Builder<?> builder, DependencyAccessTag marker) {
        this(builder);
    }

    static {
        defaultInstance = new ProtoMessageB(true);
        defaultInstance.initFields();
    }

    public static ProtoMessageB getDefaultInstance() {
        return defaultInstance;
    }

    public ProtoMessageB getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getProtoMessageBDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return DependencyDescriptors.getProtoMessageBFieldAccessorTable().ensureFieldAccessorsInitialized(ProtoMessageB.class, ProtoMessageBBuilder.class);
    }

    @Override
    public Parser<ProtoMessageB> getParserForType() {
        return PARSER;
    }

    private void initFields() {
    }

    /**
     * There are no required fields, so the first call stores 1 and every call returns true.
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
        // Computing the size first fills the memoized value before the unknown fields are written.
        getSerializedSize();
        getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // The size is only that of the unknown fields, so an empty message serializes to 0 bytes.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static ProtoMessageBBuilder newBuilder() {
        return ProtoMessageBBuilder.create();
    }

    public static ProtoMessageBBuilder newBuilder(ProtoMessageB prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public ProtoMessageBBuilder newBuilderForType() {
        return newBuilder();
    }

    public ProtoMessageBBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected ProtoMessageBBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new ProtoMessageBBuilder(parent);
    }

    /**
     * Exposes the flag inherited from GeneratedMessage to this package.
     */
    static boolean alwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }
}
