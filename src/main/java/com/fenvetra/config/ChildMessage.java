/*
 * Immutable protobuf message with no declared fields, holding everything it reads in its
 * unknown-field set and writing that set back verbatim. An inline AbstractParser builds instances
 * from coded input through the private stream constructor. ChildMessageBuilder builds them from
 * builder state through the package-private constructor. A single empty default instance is
 * shared, and each instance caches its initialization check and serialized size after first use.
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

public final class ChildMessage extends GeneratedMessage implements ChildMessageOrBuilder {
    /**
     * Shared empty message, set in the static block; ChildMessageBuilder checks for it by identity
     * to skip a merge.
     */
    private static final ChildMessage defaultInstance;

    /**
     * Stateless, so one instance serves all callers; it delegates to the stream constructor, which
     * may throw with a partial message attached.
     */
    public static final Parser<ChildMessage> PARSER = new AbstractParser<ChildMessage>() {
        public ChildMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new ChildMessage(input, extensionRegistry);
        }
    };

    private final UnknownFieldSet unknownFields;
    /**
     * -1 means unchecked and 1 means initialized; no other value is ever stored.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Cached byte count, -1 before first computation; it stays valid because the message is
     * immutable.
     */
    private int memoizedSerializedSize = -1;

    ChildMessage(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Only the static block uses this. The boolean is ignored, and the unknown fields are the
     * empty default set.
     */
    private ChildMessage(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private ChildMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            // Reads until readTag gives 0 at end of input or parseUnknownField returns false on an
            // end-group tag. Every other tag lands in the unknown-field builder, since no field is
            // declared.
            while (!done) {
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default:
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches this partly built message so callers can recover what was read; the finally
            // block sets its unknown fields before the caller receives the exception.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Wraps general I/O failures in InvalidProtocolBufferException, also carrying the
            // partial message.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on both success and failure, so the unknown-field set is assigned before the
            // object leaves this constructor.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    ChildMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry, DependencyAccessTag marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    ChildMessage(GeneratedMessage.Builder<?> builder, DependencyAccessTag marker) {
        this(builder);
    }

    static {
        defaultInstance = new ChildMessage(true);
        defaultInstance.initFields();
    }

    public static ChildMessage getDefaultInstance() {
        return defaultInstance;
    }

    public ChildMessage getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getChildMessageDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return DependencyDescriptors.getChildMessageFieldAccessorTable().ensureFieldAccessorsInitialized(ChildMessage.class, ChildMessageBuilder.class);
    }

    @Override
    public Parser<ChildMessage> getParserForType() {
        return PARSER;
    }

    private void initFields() {
    }

    /**
     * Checks once and caches the answer; nothing is required, so the result is true on every call.
     */
    public final boolean isInitialized() {
        final byte initialized = memoizedIsInitialized;
        if (initialized != -1) {
            return initialized == 1;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Computes and caches the size first, then writes the unknown fields, which form the whole
     * encoded message.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        getUnknownFields().writeTo(output);
    }

    /**
     * Example: a child holding fixed64 field 4 needs one tag byte plus eight value bytes, so this
     * returns 9, and later calls return the cached 9.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static ChildMessageBuilder newBuilder() {
        return ChildMessageBuilder.create();
    }

    /**
     * Merges the prototype's unknown fields into a fresh builder; the default instance gives an
     * empty builder.
     */
    public static ChildMessageBuilder newBuilder(ChildMessage prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public ChildMessageBuilder newBuilderForType() {
        return newBuilder();
    }

    public ChildMessageBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected ChildMessageBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new ChildMessageBuilder(parent);
    }

    /**
     * Makes the static flag inherited from GeneratedMessage readable from this package.
     */
    static boolean alwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }
}
