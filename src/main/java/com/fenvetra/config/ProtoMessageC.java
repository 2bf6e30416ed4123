/*
 * Defines a protobuf message with no declared fields, so every field parsed from the wire is kept
 * in its UnknownFieldSet and written back unchanged. Instances come from three places: the
 * stream-parsing constructor behind PARSER, ProtoMessageCBuilder via the builder constructor, or
 * the default instance created in the static block. The descriptor and accessor table are obtained
 * from DependencyDescriptors. The initialization flag and the serialized size are each computed
 * once per instance and then reused.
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

public final class ProtoMessageC extends GeneratedMessage {
    private static final ProtoMessageC defaultInstance;

    public static final Parser<ProtoMessageC> PARSER = new ProtoMessageCParser();

    private final UnknownFieldSet unknownFields;
    /**
     * Cache for isInitialized: -1 means not yet computed, and 1 means initialized.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Cache for getSerializedSize; -1 means not yet computed.
     */
    private int memoizedSerializedSize = -1;

    ProtoMessageC(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Only the default instance uses this, and it starts with the shared empty UnknownFieldSet.
     */
    private ProtoMessageC(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Each nonzero tag goes to parseUnknownField, so every field read is stored in unknownFields.
     */
    private ProtoMessageC(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                        // A false return, as for an end-group tag, stops reading here.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching the partial message lets callers such as the builder's mergeFrom keep the
            // fields read so far.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on every exit, so an unfinished message still holds the fields read before the
            // error.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * The marker only picks this overload; it behaves like the two-argument constructor.
     */
    ProtoMessageC(CodedInputStream input, ExtensionRegistryLite extensionRegistry, DependencyAccessTag marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    ProtoMessageC(GeneratedMessage.Builder<?> builder, DependencyAccessTag marker) {
        this(builder);
    }

    static {
        defaultInstance = new ProtoMessageC(true);
        defaultInstance.initFields();
    }

    public static ProtoMessageC getDefaultInstance() {
        return defaultInstance;
    }

    public ProtoMessageC getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getProtoMessageCDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return DependencyDescriptors.getProtoMessageCFieldAccessorTable().ensureFieldAccessorsInitialized(ProtoMessageC.class, ProtoMessageCBuilder.class);
    }

    @Override
    public Parser<ProtoMessageC> getParserForType() {
        return PARSER;
    }

    private void initFields() {
    }

    /**
     * With no required fields, the first call stores 1 and every call returns true.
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
        // Computing the size first fills the memoized value before writing.
        getSerializedSize();
        getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // Only unknown fields contribute, so an empty message has size 0.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static ProtoMessageCBuilder newBuilder() {
        return ProtoMessageCBuilder.create();
    }

    public static ProtoMessageCBuilder newBuilder(ProtoMessageC prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public ProtoMessageCBuilder newBuilderForType() {
        return newBuilder();
    }

    public ProtoMessageCBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected ProtoMessageCBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new ProtoMessageCBuilder(parent);
    }

    /**
     * Exposes the flag inherited from GeneratedMessage to this package.
     */
    static boolean alwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }
}
