/*
 * Immutable protobuf message with no declared fields: every field read from the wire is kept in
 * its unknown-field set and written back unchanged. Instances come from the builder constructor
 * that TextPayloadMessageBuilder.buildPartial calls, from the private stream-parsing constructor,
 * or from the shared default instance. No method changes an instance after construction, so the
 * initialization result and the serialized size are each computed once and memoized.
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

public final class TextPayloadMessage extends GeneratedMessage implements EntityMetadata {
    /**
     * Shared empty instance created in the static block; builders compare against it by identity
     * to skip merges.
     */
    private static final TextPayloadMessage defaultInstance;

    public static final Parser<TextPayloadMessage> PARSER = new TextPayloadMessageParser();

    private final UnknownFieldSet unknownFields;
    /**
     * -1 means not yet computed and 1 means initialized; this class never stores any other value.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed; the first getSerializedSize call stores the real byte count.
     */
    private int memoizedSerializedSize = -1;

    TextPayloadMessage(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Creates the default instance with an empty unknown-field set and skips initFields, which the
     * static block calls afterwards.
     */
    private TextPayloadMessage(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private TextPayloadMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of the input or of the current length limit, which
                // ends the loop; every other tag is kept as an unknown field.
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default:
                        // parseUnknownField returns false for an end-group tag, which also ends
                        // this message.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches this partly built message so that callers can recover what was read before
            // the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Any other I/O failure is rethrown as InvalidProtocolBufferException with the same
            // message and the partial result attached.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so an unfinished message still has a built
            // unknown-field set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * The extra argument is ignored; it gives code in the package a non-private way into the
     * private parsing constructor.
     */
    TextPayloadMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry, DependencyAccessTag marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    TextPayloadMessage(GeneratedMessage.Builder<?> builder, DependencyAccessTag marker) {
        this(builder);
    }

    static {
        defaultInstance = new TextPayloadMessage(true);
        defaultInstance.initFields();
    }

    public static TextPayloadMessage getDefaultInstance() {
        return defaultInstance;
    }

    public TextPayloadMessage getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getTextPayloadMessageDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return DependencyDescriptors.getTextPayloadMessageFieldAccessorTable().ensureFieldAccessorsInitialized(TextPayloadMessage.class, TextPayloadMessageBuilder.class);
    }

    @Override
    public Parser<TextPayloadMessage> getParserForType() {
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
        // Sizes are computed and memoized before anything is written; only the unknown fields are
        // then written.
        getSerializedSize();
        getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // The size is just the size of the unknown fields, so an empty message is 0 bytes.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static TextPayloadMessageBuilder newBuilder() {
        return TextPayloadMessageBuilder.create();
    }

    public static TextPayloadMessageBuilder newBuilder(TextPayloadMessage prototype) {
        // Starts from a fresh builder and merges the prototype into it, so later edits to the
        // builder leave the prototype untouched.
        return newBuilder().mergeFrom(prototype);
    }

    public TextPayloadMessageBuilder newBuilderForType() {
        return newBuilder();
    }

    public TextPayloadMessageBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected TextPayloadMessageBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new TextPayloadMessageBuilder(parent);
    }

    /**
     * Exposes the base class's protected alwaysUseFieldBuilders flag to code in this package.
     */
    static boolean alwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }
}
