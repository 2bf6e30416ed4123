/*
 * Models a protocol buffer message that declares no fields, so all content read from the wire is
 * kept in the unknown-field set and written back from there. PARSER feeds the stream constructor,
 * which loops over tags until the end of input or an end-group tag and routes each tag into the
 * unknown set. A parse error carries the partly read message. Size and initialization results are
 * cached after the first call. Builders come from SecondItemBuilder: new and empty, seeded from a
 * prototype, or attached to a parent builder.
 */
package com.appdynamics.rest.api;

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

public final class SecondItem extends GeneratedMessage implements SecondItemOrBuilder {
    /**
     * Empty instance shared by all callers and created once in the static block. SecondItemBuilder
     * compares against it by identity to skip merges.
     */
    private static final SecondItem defaultInstance;

    public static final Parser<SecondItem> PARSER = new AbstractParser<SecondItem>() {
        public SecondItem parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new SecondItem(input, extensionRegistry);
        }
    };

    /**
     * The whole wire content of this message lives here, since no fields are declared.
     */
    private final UnknownFieldSet unknownFields;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    SecondItem(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Only the static block calls this, to give the default instance the empty unknown-field set.
     */
    private SecondItem(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private SecondItem(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // Tag 0 marks the end of input. No field number is recognized, so every other tag
                // falls to the default branch.
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default:
                        // Stores the field in the unknown set; a false result means an end-group
                        // tag and stops the loop.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partial message so a builder's mergeFrom can keep the fields read
            // before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O errors become InvalidProtocolBufferException with the same partial message
            // attached.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Done in finally so the unknown fields read before a failure are also built into the
            // partial message.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Package-visible route to the private stream constructor.
     */
    SecondItem(CodedInputStream input, ExtensionRegistryLite extensionRegistry, DescriptorAssigner marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    /**
     * Package-visible route to the builder constructor.
     */
    SecondItem(GeneratedMessage.Builder<?> builder, DescriptorAssigner marker) {
        this(builder);
    }

    static {
        defaultInstance = new SecondItem(true);
        defaultInstance.initFields();
    }

    public static SecondItem getDefaultInstance() {
        return defaultInstance;
    }

    public SecondItem getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return ApiProto.getMessageDescriptor32();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ApiProto.getMessageFieldAccessorTable32().ensureFieldAccessorsInitialized(SecondItem.class, SecondItemBuilder.class);
    }

    @Override
    public Parser<SecondItem> getParserForType() {
        return PARSER;
    }

    private void initFields() {
    }

    public final boolean isInitialized() {
        final byte initialized = memoizedIsInitialized;
        // With nothing required, the first call caches 1, and this and every later call return
        // true.
        if (initialized != -1) {
            return initialized == 1;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size cache first. The body is only the unknown fields, so a message with none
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
        // The size is that of the unknown fields alone; a message parsed from empty input has size
        // 0.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static SecondItemBuilder newBuilder() {
        return SecondItemBuilder.create();
    }

    public static SecondItemBuilder newBuilder(SecondItem prototype) {
        // Works as a copy: a new builder merged with the prototype's unknown fields, or left empty
        // when the prototype is the default instance.
        return newBuilder().mergeFrom(prototype);
    }

    public SecondItemBuilder newBuilderForType() {
        return newBuilder();
    }

    public SecondItemBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected SecondItemBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // Builder attached to a parent, for use inside an enclosing builder.
        return new SecondItemBuilder(parent);
    }

    static boolean alwaysUseFieldBuilders() {
        // Exposes the base class's shared alwaysUseFieldBuilders flag within the package.
        return alwaysUseFieldBuilders;
    }
}
