/*
 * Immutable protobuf message that declares no fields of its own and holds only the unknown field
 * set read from a stream or taken from its builder. It is created by its builder, by the parsing
 * constructor that PARSER calls, or once as the shared default instance in the static block.
 * Serialization writes the retained unknown fields back out. The serialized size and the
 * initialization check are both cached on first use, which holds because the message does not
 * change after construction.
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

public final class BTConfiguration2 extends GeneratedMessage implements BTConfigurationOrBuilder {
    /**
     * Shared empty instance, built with the noInit constructor and compared by identity in
     * BTConfigurationBuilder.mergeFrom.
     */
    private static final BTConfiguration2 defaultInstance;

    /**
     * Parsing goes through the stream constructor, which may throw with a partly read message
     * attached.
     */
    public static final Parser<BTConfiguration2> PARSER = new AbstractParser<BTConfiguration2>() {
        public BTConfiguration2 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new BTConfiguration2(input, extensionRegistry);
        }
    };

    private final UnknownFieldSet unknownFields;
    /**
     * -1 means not yet computed; otherwise 1 means initialized and 0 means not.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed; caching is sound because the message is immutable.
     */
    private int memoizedSerializedSize = -1;

    BTConfiguration2(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only for the default instance; the flag is never read.
     */
    private BTConfiguration2(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private BTConfiguration2(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Reads tags until the end of input (tag 0) or until parseUnknownField returns false,
        // which happens at an end-group tag. Every other tag is kept as an unknown field.
        initFields();
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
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
            // Attaching this half-built message lets callers such as
            // BTConfigurationBuilder.mergeFrom recover what was read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are rewrapped, so every parse error reaches the caller as
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so even an unfinished message has a built,
            // non-null unknown field set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Constructors taking DependencyAccessTag only delegate; the marker parameter just selects an
     * overload.
     */
    BTConfiguration2(CodedInputStream input, ExtensionRegistryLite extensionRegistry, DependencyAccessTag marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    BTConfiguration2(GeneratedMessage.Builder<?> builder, DependencyAccessTag marker) {
        this(builder);
    }

    static {
        // Built when the class loads, so getDefaultInstance never returns null.
        defaultInstance = new BTConfiguration2(true);
        defaultInstance.initFields();
    }

    public static BTConfiguration2 getDefaultInstance() {
        return defaultInstance;
    }

    public BTConfiguration2 getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getBTConfiguration2Descriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return DependencyDescriptors.getBTConfiguration2FieldAccessorTable().ensureFieldAccessorsInitialized(BTConfiguration2.class, BTConfigurationBuilder.class);
    }

    @Override
    public Parser<BTConfiguration2> getParserForType() {
        return PARSER;
    }

    private void initFields() {
    }

    public final boolean isInitialized() {
        final byte initialized = memoizedIsInitialized;
        if (initialized != -1) {
            return initialized == 1;
        }
        // Nothing is checked here, so the cached result is always true.
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size cache before writing; the output consists only of the unknown fields.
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

    public static BTConfigurationBuilder newBuilder() {
        return BTConfigurationBuilder.create();
    }

    public static BTConfigurationBuilder newBuilder(BTConfiguration2 prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public BTConfigurationBuilder newBuilderForType() {
        return newBuilder();
    }

    public BTConfigurationBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected BTConfigurationBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new BTConfigurationBuilder(parent);
    }

    /**
     * Exposes the inherited alwaysUseFieldBuilders flag so builders in this package can read it.
     */
    static boolean alwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }
}
