/*
 * Immutable protobuf message with no declared fields, so all data read from the wire is kept as
 * unknown fields and written back unchanged. PARSER builds each instance through the private
 * stream constructor, ValueBuilder.buildPartial goes through the builder constructor, and a static
 * default instance stands for the empty value. ValueOptions holds one of these as its field 1 and
 * reuses PARSER and the default instance.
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

public final class Value extends GeneratedMessage implements ValueOrBuilder {
    /**
     * Empty shared instance; ValueBuilder skips merging it by comparing identity.
     */
    private static final Value defaultInstance;

    /**
     * Every parse returns a new Value read by the private stream constructor.
     */
    public static final Parser<Value> PARSER = new AbstractParser<Value>() {
        public Value parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new Value(input, extensionRegistry);
        }
    };

    private final UnknownFieldSet unknownFields;
    /**
     * -1 means not yet computed; once computed, this class only ever stores 1.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed; it is replaced by the byte count on the first getSerializedSize
     * call.
     */
    private int memoizedSerializedSize = -1;

    Value(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private Value(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private Value(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag of 0 marks the end of the input or of the enclosing length limit and ends
                // parsing.
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default:
                        // Each tag is stored as an unknown field; a false return marks an
                        // end-group tag and stops the loop.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly parsed message rides on the exception so a builder can still merge what
            // was read.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on every path, so even a failed parse leaves unknownFields assigned.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * The marker argument is ignored and only selects this non-private overload.
     */
    Value(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ValueAccessTag marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    Value(GeneratedMessage.Builder<?> builder, ValueAccessTag marker) {
        this(builder);
    }

    static {
        defaultInstance = new Value(true);
        defaultInstance.initFields();
    }

    public static Value getDefaultInstance() {
        return defaultInstance;
    }

    public Value getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return ValueProto.getValueDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ValueProto.getValueFieldAccessorTable().ensureFieldAccessorsInitialized(Value.class, ValueBuilder.class);
    }

    @Override
    public Parser<Value> getParserForType() {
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
        // Memoizes the size before writing, then writes the unknown fields, which are the whole
        // content.
        getSerializedSize();
        getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // With no declared fields the size equals the unknown-field size, for example 0 for the
        // default instance.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static ValueBuilder newBuilder() {
        return ValueBuilder.create();
    }

    public static ValueBuilder newBuilder(Value prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public ValueBuilder newBuilderForType() {
        return newBuilder();
    }

    public ValueBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected ValueBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new ValueBuilder(parent);
    }

    /**
     * Lets package code read the protected base-class flag alwaysUseFieldBuilders.
     */
    static boolean alwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }
}
