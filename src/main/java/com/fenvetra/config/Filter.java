/*
 * Defines an immutable message type with no declared fields: its whole content is the
 * unknown-field set captured while parsing or copied from a FilterBuilder. PARSER drives the
 * private stream constructor, which reads tags until the input ends and keeps every field it
 * meets, and writeTo emits that set back unchanged. A shared default instance with an empty set is
 * built in the static block. Descriptor and accessor-table lookups go to DependencyDescriptors.
 * Size and initialization results are memoized in fields, which is sound because an instance never
 * changes after construction.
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

public final class Filter extends GeneratedMessage implements FilterOrBuilder {
    /**
     * Shared empty message set up in the static block; FilterBuilder.mergeFrom compares against it
     * by identity to skip merging it.
     */
    private static final Filter defaultInstance;

    /**
     * All parsing enters here; parsePartialFrom does not check initialization, and on error the
     * constructor attaches what it had read to the exception.
     */
    public static final Parser<Filter> PARSER = new AbstractParser<Filter>() {
        public Filter parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new Filter(input, extensionRegistry);
        }
    };

    private final UnknownFieldSet unknownFields;
    /**
     * -1 means not yet computed and 1 means initialized; only those two values are ever stored.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 until the first getSerializedSize call stores the computed length.
     */
    private int memoizedSerializedSize = -1;

    /**
     * Called by FilterBuilder.buildPartial; the builder's unknown fields become this message's
     * only content.
     */
    Filter(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only for the default instance; the flag is ignored and the unknown-field set starts
     * empty.
     */
    private Filter(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Because no field numbers are declared, every field read here, for example a varint under
     * field 1, goes into the unknown set.
     */
    private Filter(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                        // parseUnknownField returns false on an end-group tag, which closes this
                        // message when it is read as a group.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching the partly read message lets FilterBuilder.mergeFrom keep the data read
            // before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are rewrapped with the same message text, so callers only have to
            // handle InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so the final field is always assigned and an
            // unfinished message still holds the fields read so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * The marker is ignored; this only opens the private parsing constructor to package callers.
     */
    Filter(CodedInputStream input, ExtensionRegistryLite extensionRegistry, DependencyAccessTag marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    Filter(GeneratedMessage.Builder<?> builder, DependencyAccessTag marker) {
        this(builder);
    }

    static {
        defaultInstance = new Filter(true);
        defaultInstance.initFields();
    }

    public static Filter getDefaultInstance() {
        return defaultInstance;
    }

    public Filter getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getFilterDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return DependencyDescriptors.getFilterFieldAccessorTable().ensureFieldAccessorsInitialized(Filter.class, FilterBuilder.class);
    }

    @Override
    public Parser<Filter> getParserForType() {
        return PARSER;
    }

    private void initFields() {
    }

    public final boolean isInitialized() {
        // With nothing required, the answer is always true: the first call caches 1 and later
        // calls return from the cache.
        final byte initialized = memoizedIsInitialized;
        if (initialized != -1) {
            return initialized == 1;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size cache before writing; the bytes written are only the unknown fields.
        getSerializedSize();
        getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
        // Example: if the unknown fields encode to 12 bytes, the first call stores 12 and every
        // later call returns 12 without walking the set again.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static FilterBuilder newBuilder() {
        return FilterBuilder.create();
    }

    public static FilterBuilder newBuilder(Filter prototype) {
        // Passing the default instance yields an empty builder, because mergeFrom returns early
        // for it.
        return newBuilder().mergeFrom(prototype);
    }

    public FilterBuilder newBuilderForType() {
        return newBuilder();
    }

    public FilterBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected FilterBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new FilterBuilder(parent);
    }

    static boolean alwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }
}
