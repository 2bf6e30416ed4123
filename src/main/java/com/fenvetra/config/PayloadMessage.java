/*
 * Immutable protobuf message that has no declared fields and is also used as a RuleEntryOrBuilder.
 * Parsing puts every field it meets into the unknown field set, and writeTo writes that set back
 * out. PayloadMessageBuilder creates instances through buildPartial, the private parsing
 * constructor reads them from a CodedInputStream, and one default instance is made in the static
 * block. The descriptor and accessor table come from DependencyDescriptors. The memo fields cache
 * the serialized size and the initialization check after their first use.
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

public final class PayloadMessage extends GeneratedMessage implements RuleEntryOrBuilder {
    /**
     * The one empty instance, built without parsing and returned by both default-instance getters.
     */
    private static final PayloadMessage defaultInstance;

    public static final Parser<PayloadMessage> PARSER = new PayloadMessageParser();

    private final UnknownFieldSet unknownFields;
    /**
     * Memo for isInitialized: -1 means unknown and 1 means true. The value 1 is the only one ever
     * stored, since there are no required fields.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Memo for getSerializedSize; -1 until the first call.
     */
    private int memoizedSerializedSize = -1;

    PayloadMessage(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Private and reached only from the static block. The argument is ignored, and the unknown
     * field set starts as the shared empty one.
     */
    private PayloadMessage(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private PayloadMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Sets defaults before reading; nothing to set here, as the message declares no fields.
        initFields();
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag of 0 marks the end of the input and exits through case 0.
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default:
                        // Every tag falls through to here. It is kept as an unknown field, and an
                        // end-group tag makes parseUnknownField return false, which stops reading.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partial message travels with the exception so that
            // PayloadMessageBuilder.mergeFrom can merge what was read.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O errors become InvalidProtocolBufferException carrying the same partial
            // message.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Done in finally so that even a failed parse leaves the partial message with a built
            // unknown field set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Same as the parsing constructor; the marker only selects this package-private overload and
     * is not used.
     */
    PayloadMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry, DependencyAccessTag marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    PayloadMessage(GeneratedMessage.Builder<?> builder, DependencyAccessTag marker) {
        this(builder);
    }

    static {
        // The default instance exists as soon as the class is initialized.
        defaultInstance = new PayloadMessage(true);
        defaultInstance.initFields();
    }

    public static PayloadMessage getDefaultInstance() {
        return defaultInstance;
    }

    public PayloadMessage getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getPayloadMessageDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // The accessor table is bound lazily to this class and PayloadMessageBuilder; both classes
        // request it with the same pair.
        return DependencyDescriptors.getPayloadMessageFieldAccessorTable().ensureFieldAccessorsInitialized(PayloadMessage.class, PayloadMessageBuilder.class);
    }

    @Override
    public Parser<PayloadMessage> getParserForType() {
        return PARSER;
    }

    private void initFields() {
    }

    public final boolean isInitialized() {
        final byte initialized = memoizedIsInitialized;
        if (initialized != -1) {
            return initialized == 1;
        }
        // With no required fields, the first check stores success for later calls.
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size cache first; the result is not needed here.
        getSerializedSize();
        getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // The whole size is that of the unknown fields. An empty message, such as the default
        // instance, is 0 bytes.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static PayloadMessageBuilder newBuilder() {
        return PayloadMessageBuilder.create();
    }

    public static PayloadMessageBuilder newBuilder(PayloadMessage prototype) {
        // Starts a new builder and merges the prototype's unknown fields into it; toBuilder uses
        // this.
        return newBuilder().mergeFrom(prototype);
    }

    public PayloadMessageBuilder newBuilderForType() {
        return newBuilder();
    }

    public PayloadMessageBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected PayloadMessageBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // Builder linked to a parent builder, for use while this message is nested in another one
        // under construction.
        return new PayloadMessageBuilder(parent);
    }

    static boolean alwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }
}
