/*
 * Defines a field-less immutable message whose entire content is the unknown-field set read from a
 * stream or taken from a FooterMessageBuilder. PARSER calls the private stream constructor, which
 * keeps each field it meets until the input ends, and writeTo writes that set out unchanged. The
 * static block creates the shared empty default instance. Type metadata comes from
 * DependencyDescriptors, and the serialized size and initialization answer are cached on first
 * use, which holds because instances never change once built.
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

public final class FooterMessage extends GeneratedMessage implements StatusMessage {
    /**
     * Empty shared instance; FooterMessageBuilder.mergeFrom returns early when handed this exact
     * object.
     */
    private static final FooterMessage defaultInstance;

    /**
     * Parsing entry point; the result is not checked for initialization, and a failed read
     * attaches the partial message to the exception.
     */
    public static final Parser<FooterMessage> PARSER = new AbstractParser<FooterMessage>() {
        public FooterMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new FooterMessage(input, extensionRegistry);
        }
    };

    private final UnknownFieldSet unknownFields;
    /**
     * Cache for isInitialized: -1 is unknown and 1 is true; no other value is written.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Cache for getSerializedSize; -1 until the first call.
     */
    private int memoizedSerializedSize = -1;

    /**
     * Reached from FooterMessageBuilder.buildPartial; the builder's unknown fields are all this
     * message stores.
     */
    FooterMessage(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Only the static block uses this; the argument is ignored and the unknown set is empty.
     */
    private FooterMessage(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * No field numbers are declared, so each field read here, whatever its number, is kept in the
     * unknown set and written back out later.
     */
    private FooterMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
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
                        // A false result means an end-group tag was read, which ends this message
                        // when it was encoded as a group.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Carries the partly built message so FooterMessageBuilder.mergeFrom can still merge
            // what arrived before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Non-protocol I/O errors are converted, keeping their text, so callers handle a
            // single exception type.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Executed on every exit path, so the final field is set even when an exception
            // propagates with an unfinished message.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * The marker is unused; this makes the private stream constructor reachable from package code.
     */
    FooterMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry, DependencyAccessTag marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    FooterMessage(GeneratedMessage.Builder<?> builder, DependencyAccessTag marker) {
        this(builder);
    }

    static {
        defaultInstance = new FooterMessage(true);
        defaultInstance.initFields();
    }

    public static FooterMessage getDefaultInstance() {
        return defaultInstance;
    }

    public FooterMessage getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getFooterMessageDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return DependencyDescriptors.getFooterMessageFieldAccessorTable().ensureFieldAccessorsInitialized(FooterMessage.class, FooterMessageBuilder.class);
    }

    @Override
    public Parser<FooterMessage> getParserForType() {
        return PARSER;
    }

    private void initFields() {
    }

    public final boolean isInitialized() {
        // Without required fields the check always succeeds: the first call caches 1 and later
        // calls return it directly.
        final byte initialized = memoizedIsInitialized;
        if (initialized != -1) {
            return initialized == 1;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Primes the size cache; only the unknown fields are then written.
        getSerializedSize();
        getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
        // Example: for unknown fields encoding to 20 bytes, the first call stores 20 and later
        // calls return it without recomputing.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static FooterMessageBuilder newBuilder() {
        return FooterMessageBuilder.create();
    }

    public static FooterMessageBuilder newBuilder(FooterMessage prototype) {
        // The default instance as prototype gives an empty builder, since mergeFrom skips it.
        return newBuilder().mergeFrom(prototype);
    }

    public FooterMessageBuilder newBuilderForType() {
        return newBuilder();
    }

    public FooterMessageBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected FooterMessageBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new FooterMessageBuilder(parent);
    }

    static boolean alwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }
}
