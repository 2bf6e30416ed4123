/*
 * EntryKey is an immutable protobuf message that declares no fields of its own. The stream
 * constructor stores every tag it reads as an unknown field, and size, writing and initialization
 * are computed from that set alone. A static empty default instance stands for the unset value,
 * and EntryKeyBuilder creates new instances from builder state or parsed input.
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

public final class EntryKey extends GeneratedMessage implements EntryKeyOrBuilder {
    /**
     * Empty shared instance set up in the static block; EntryKeyBuilder skips merges of it by
     * reference comparison.
     */
    private static final EntryKey defaultInstance;

    /**
     * Wraps the private stream constructor; on a parse error the thrown exception carries the
     * partly read EntryKey.
     */
    public static final Parser<EntryKey> PARSER = new AbstractParser<EntryKey>() {
        public EntryKey parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new EntryKey(input, extensionRegistry);
        }
    };

    private final UnknownFieldSet unknownFields;
    /**
     * Memo of isInitialized: -1 until first asked, then 1; no code path stores 0.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Memo of the serialized size; it can be kept because unknownFields is final and never
     * replaced after construction.
     */
    private int memoizedSerializedSize = -1;

    EntryKey(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Only the static block calls this; the boolean is unused and unknownFields is the empty set.
     */
    private EntryKey(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private EntryKey(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag of 0 signals end of input and stops the loop.
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default:
                        // All other tags are stored raw in the unknown-field builder; a false
                        // return, on an end-group tag, also stops parsing.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures become InvalidProtocolBufferException, so callers handle one
            // exception type, with this partial EntryKey attached.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // The finally block fills unknownFields on every exit, so an unfinished EntryKey taken
            // from an exception still has the fields read before the failure.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    EntryKey(CodedInputStream input, ExtensionRegistryLite extensionRegistry, DependencyAccessTag marker)
            throws InvalidProtocolBufferException {
        // Package-level entry to the private parse; the marker value is not used.
        this(input, extensionRegistry);
    }

    EntryKey(GeneratedMessage.Builder<?> builder, DependencyAccessTag marker) {
        this(builder);
    }

    static {
        defaultInstance = new EntryKey(true);
        defaultInstance.initFields();
    }

    public static EntryKey getDefaultInstance() {
        return defaultInstance;
    }

    public EntryKey getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getEntryKeyDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return DependencyDescriptors.getEntryKeyFieldAccessorTable().ensureFieldAccessorsInitialized(EntryKey.class, EntryKeyBuilder.class);
    }

    @Override
    public Parser<EntryKey> getParserForType() {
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
        // Called only to fill the size cache; the output is exactly the unknown fields.
        getSerializedSize();
        getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // Example: one unknown varint field with tag 1 and value 5 takes 2 bytes, one tag byte and
        // one value byte, so 2 is cached.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static EntryKeyBuilder newBuilder() {
        return EntryKeyBuilder.create();
    }

    public static EntryKeyBuilder newBuilder(EntryKey prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public EntryKeyBuilder newBuilderForType() {
        return newBuilder();
    }

    public EntryKeyBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected EntryKeyBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new EntryKeyBuilder(parent);
    }

    static boolean alwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }
}
