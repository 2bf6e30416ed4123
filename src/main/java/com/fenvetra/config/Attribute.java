/*
 * Models a protocol buffer message with no declared fields: every tag read from the wire is kept
 * in the unknown-field set and written back from it. PARSER drives the stream constructor, which
 * loops until the end of input or an end-group tag. On failure it attaches the partly read message
 * to the exception. The initialization result and the serialized size are cached after their first
 * computation. AttributeBuilder supplies builders: new and empty, seeded from a prototype, or
 * attached to a parent builder.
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

public final class Attribute extends GeneratedMessage implements AttributeOrBuilder {
    /**
     * Shared empty instance, built once in the static block and returned by both default-instance
     * getters.
     */
    private static final Attribute defaultInstance;

    public static final Parser<Attribute> PARSER = new AbstractParser<Attribute>() {
        public Attribute parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new Attribute(input, extensionRegistry);
        }
    };

    /**
     * The message's entire wire content, since no fields are declared.
     */
    private final UnknownFieldSet unknownFields;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    Attribute(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only by the static block, to give the default instance the empty unknown-field set.
     */
    private Attribute(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private Attribute(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag of 0 ends the input. No field number is recognized, so every other tag
                // goes to the default branch.
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default:
                        // Stores the field as unknown; false signals an end-group tag and stops
                        // the loop.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partial message so a builder's merge can keep what was read before the
            // error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O errors are rewrapped as InvalidProtocolBufferException with the partial
            // message attached.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Done in finally so a failed parse still leaves the unknown fields read so far in the
            // partial message.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Package-visible route to the private stream constructor.
     */
    Attribute(CodedInputStream input, ExtensionRegistryLite extensionRegistry, FileAssigner marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    /**
     * Package-visible route to the builder constructor.
     */
    Attribute(GeneratedMessage.Builder<?> builder, FileAssigner marker) {
        this(builder);
    }

    static {
        defaultInstance = new Attribute(true);
        defaultInstance.initFields();
    }

    public static Attribute getDefaultInstance() {
        return defaultInstance;
    }

    public Attribute getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return ProtoDescriptors.getDescriptor1();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the reflective field accessors to Attribute and AttributeBuilder; the table is set
        // up on first use.
        return ProtoDescriptors.getFieldAccessorTable1().ensureFieldAccessorsInitialized(Attribute.class, AttributeBuilder.class);
    }

    @Override
    public Parser<Attribute> getParserForType() {
        return PARSER;
    }

    private void initFields() {
    }

    public final boolean isInitialized() {
        // Nothing is required, so the first call caches 1, and this and every later call return
        // true.
        final byte initialized = memoizedIsInitialized;
        if (initialized != -1) {
            return initialized == 1;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size cache first, then writes only the unknown fields; a message with none
        // writes zero bytes.
        getSerializedSize();
        getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // The size is that of the unknown fields alone; for input that was empty it is 0.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static AttributeBuilder newBuilder() {
        return AttributeBuilder.create();
    }

    public static AttributeBuilder newBuilder(Attribute prototype) {
        // Starts from an empty builder and merges the prototype's content into it.
        return newBuilder().mergeFrom(prototype);
    }

    public AttributeBuilder newBuilderForType() {
        return newBuilder();
    }

    public AttributeBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected AttributeBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // Creates a builder attached to a parent builder, for use inside an enclosing builder.
        return new AttributeBuilder(parent);
    }

    static boolean alwaysUseFieldBuilders() {
        // Exposes the inherited alwaysUseFieldBuilders flag within the package.
        return alwaysUseFieldBuilders;
    }
}
