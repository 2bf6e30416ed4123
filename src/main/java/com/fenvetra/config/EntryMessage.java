/*
 * EntryMessage is an immutable protobuf message with no fields declared in this class. Parsing
 * routes every tag into an unknown-field set, and writeTo, getSerializedSize and isInitialized all
 * derive from that set. Instances come from EntryMessageBuilder or PARSER, and builders compare
 * against the static default instance as the empty value.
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

public final class EntryMessage extends GeneratedMessage implements EntryMessageOrBuilder {
    /**
     * Created once in the static block with empty unknown fields; getDefaultInstance and
     * getDefaultInstanceForType both return it.
     */
    private static final EntryMessage defaultInstance;

    /**
     * Parsing delegates to the private stream constructor; failures arrive as
     * InvalidProtocolBufferException with the partial EntryMessage attached.
     */
    public static final Parser<EntryMessage> PARSER = new AbstractParser<EntryMessage>() {
        public EntryMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new EntryMessage(input, extensionRegistry);
        }
    };

    private final UnknownFieldSet unknownFields;
    /**
     * Initialization memo: -1 means unchecked and 1 means initialized; 0 is never written.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Size memo, -1 until getSerializedSize first runs.
     */
    private int memoizedSerializedSize = -1;

    EntryMessage(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Reserved for the default instance; the parameter has no effect and the unknown fields are
     * the shared empty set.
     */
    private EntryMessage(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private EntryMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // initFields has an empty body, so this call sets nothing.
        initFields();
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // Reading continues until readTag returns 0 at end of input, or until an end-group
                // tag makes parseUnknownField return false.
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default:
                        // No tag is recognized as a field, so each one is copied into the
                        // unknown-field builder.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Non-protobuf I/O errors are wrapped with the same message text and this partial
            // object, so every failure has one exception type.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // The finally block assigns unknownFields on success and failure alike, so a partial
            // EntryMessage from an exception never has this field unset.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    EntryMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry, DependencyAccessTag marker)
            throws InvalidProtocolBufferException {
        // Delegates to the private parse; the marker is unused.
        this(input, extensionRegistry);
    }

    EntryMessage(GeneratedMessage.Builder<?> builder, DependencyAccessTag marker) {
        this(builder);
    }

    static {
        defaultInstance = new EntryMessage(true);
        defaultInstance.initFields();
    }

    public static EntryMessage getDefaultInstance() {
        return defaultInstance;
    }

    public EntryMessage getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getEntryMessageDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return DependencyDescriptors.getEntryMessageFieldAccessorTable().ensureFieldAccessorsInitialized(EntryMessage.class, EntryMessageBuilder.class);
    }

    @Override
    public Parser<EntryMessage> getParserForType() {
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
        // Fills the size cache, then writes only the unknown fields, since there are no declared
        // fields to emit.
        getSerializedSize();
        getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // Example: an EntryMessage parsed from empty input has no unknown fields, so its size is
        // 0, which then replaces the -1 in the cache.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static EntryMessageBuilder newBuilder() {
        return EntryMessageBuilder.create();
    }

    public static EntryMessageBuilder newBuilder(EntryMessage prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public EntryMessageBuilder newBuilderForType() {
        return newBuilder();
    }

    public EntryMessageBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected EntryMessageBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new EntryMessageBuilder(parent);
    }

    static boolean alwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }
}
