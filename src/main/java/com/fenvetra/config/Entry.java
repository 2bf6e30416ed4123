/*
 * Entry is an immutable protobuf message with no declared fields. Parsing collects every tag into
 * an unknown-field set, and serialization, size and initialization all work from that set. A
 * static default instance serves as the empty value, and EntryBuilder produces new instances from
 * builder state or merged messages.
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

public final class Entry extends GeneratedMessage implements EntryOrBuilder2 {
    /**
     * Shared empty instance, created in the static block; builders compare against it by identity
     * to skip merges that would add nothing.
     */
    private static final Entry defaultInstance;

    /**
     * Delegates to the private stream constructor; a parse error surfaces as
     * InvalidProtocolBufferException carrying the partly built Entry.
     */
    public static final Parser<Entry> PARSER = new AbstractParser<Entry>() {
        public Entry parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new Entry(input, extensionRegistry);
        }
    };

    private final UnknownFieldSet unknownFields;
    /**
     * Cache flag: -1 means not yet computed and 1 means initialized; nothing ever stores 0 here.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Cached byte size, -1 until first computed; unknownFields is final, so the value stays valid
     * once cached.
     */
    private int memoizedSerializedSize = -1;

    Entry(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Called only from the static block; the flag is ignored and the unknown fields start as the
     * empty set.
     */
    private Entry(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private Entry(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at end of input, which ends the loop.
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default:
                        // Every nonzero tag is kept as an unknown field; parseUnknownField returns
                        // false on an end-group tag, which also stops reading.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O errors are rewrapped so callers only see InvalidProtocolBufferException,
            // with this half-built message attached.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs even on failure, so the Entry attached to a thrown exception holds the fields
            // read so far by the time the caller receives it.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    Entry(CodedInputStream input, ExtensionRegistryLite extensionRegistry, DependencyAccessTag marker)
            throws InvalidProtocolBufferException {
        // The marker argument is ignored; this only gives package code access to the private
        // parse.
        this(input, extensionRegistry);
    }

    Entry(GeneratedMessage.Builder<?> builder, DependencyAccessTag marker) {
        this(builder);
    }

    static {
        defaultInstance = new Entry(true);
        defaultInstance.initFields();
    }

    public static Entry getDefaultInstance() {
        return defaultInstance;
    }

    public Entry getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getEntryDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return DependencyDescriptors.getEntryFieldAccessorTable().ensureFieldAccessorsInitialized(Entry.class, EntryBuilder.class);
    }

    @Override
    public Parser<Entry> getParserForType() {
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
        // Computes and caches the size first; the bytes written are just the unknown fields.
        getSerializedSize();
        getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // Example: with no unknown fields the size is 0, and 0 is cached, which is distinct from
        // the -1 "not computed" mark.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static EntryBuilder newBuilder() {
        return EntryBuilder.create();
    }

    public static EntryBuilder newBuilder(Entry prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public EntryBuilder newBuilderForType() {
        return newBuilder();
    }

    public EntryBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected EntryBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new EntryBuilder(parent);
    }

    static boolean alwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }
}
