/*
 * Defines an immutable protobuf message whose whole content, as handled here, is an
 * UnknownFieldSet. The parsing constructor sends every nonzero tag to parseUnknownField, and
 * writeTo emits just that set. Instances come from RegistrationMessageBuilder through the builder
 * constructor, from the stream constructor reached through PARSER or the marker overload, or as
 * the shared default made in the static block with an empty set. Results of the size and
 * initialization checks are cached in memo fields that use -1 to mean not yet computed. This
 * caching holds because unknownFields is final and set once per instance.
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

public final class RegistrationMessage extends GeneratedMessage {
    private static final RegistrationMessage defaultInstance;

    public static final Parser<RegistrationMessage> PARSER = new RegistrationMessageParser();

    private final UnknownFieldSet unknownFields;
    /**
     * Starts at -1 for not yet checked; the first isInitialized call stores 1.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Starts at -1 for not yet computed; the first getSerializedSize call replaces it with the
     * byte count.
     */
    private int memoizedSerializedSize = -1;

    RegistrationMessage(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // The builder's unknown-field set becomes the entire content of the new message.
        this.unknownFields = builder.getUnknownFields();
    }

    private RegistrationMessage(boolean noInit) {
        // Called only by the static block to make the default instance, with an empty
        // unknown-field set; the noInit argument is not read.
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private RegistrationMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 once the input is exhausted, which ends the loop.
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default:
                        // parseUnknownField stores the field in the local builder and returns
                        // false on an end-group tag, which also stops reading.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching this half-filled instance lets RegistrationMessageBuilder.mergeFrom keep
            // what was read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are rewrapped so callers see a single exception type that still
            // carries the partial message.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // This runs on success and failure alike, so the fields read before an error are
            // present on the unfinished message the exception points to.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Gives package code a route to the private parsing constructor; the marker only selects this
     * overload.
     */
    RegistrationMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry, DependencyAccessTag marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    RegistrationMessage(GeneratedMessage.Builder<?> builder, DependencyAccessTag marker) {
        this(builder);
    }

    static {
        defaultInstance = new RegistrationMessage(true);
        defaultInstance.initFields();
    }

    public static RegistrationMessage getDefaultInstance() {
        return defaultInstance;
    }

    public RegistrationMessage getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getRegistrationMessageDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return DependencyDescriptors.getRegistrationMessageFieldAccessorTable().ensureFieldAccessorsInitialized(RegistrationMessage.class, RegistrationMessageBuilder.class);
    }

    @Override
    public Parser<RegistrationMessage> getParserForType() {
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
        // Computing the size first fills memoizedSerializedSize before any bytes are written.
        getSerializedSize();
        getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // The size is just the unknown-field set's size. For example, one varint field number 1
        // holding 150 takes 1 tag byte plus 2 value bytes, so 3.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static RegistrationMessageBuilder newBuilder() {
        return RegistrationMessageBuilder.create();
    }

    public static RegistrationMessageBuilder newBuilder(RegistrationMessage prototype) {
        // For the default instance the typed merge returns early, leaving the new builder empty.
        return newBuilder().mergeFrom(prototype);
    }

    public RegistrationMessageBuilder newBuilderForType() {
        return newBuilder();
    }

    public RegistrationMessageBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected RegistrationMessageBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // Returns a builder attached to a parent builder, for the base class to use when this
        // message sits inside another builder.
        return new RegistrationMessageBuilder(parent);
    }

    static boolean alwaysUseFieldBuilders() {
        // Exposes the base class's static flag to code in this package.
        return alwaysUseFieldBuilders;
    }
}
