/*
 * An immutable protobuf message with no declared fields; everything read from the wire is kept as
 * unknown fields and re-emitted by writeTo. PARSER builds instances through the private stream
 * constructor. MetricToRegisterBuilder builds them through the builder constructor, and the static
 * block makes one shared empty default instance. Validity and encoded size are computed once, then
 * cached in the memo fields. The class also implements MetricToRegisterOrBuilder, the read-side
 * interface its builder shares.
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

public final class MetricToRegister extends GeneratedMessage implements MetricToRegisterOrBuilder {
    /**
     * Shared empty instance; MetricToRegisterBuilder uses identity with it to skip merges that
     * would add nothing.
     */
    private static final MetricToRegister defaultInstance;

    public static final Parser<MetricToRegister> PARSER = new AbstractParser<MetricToRegister>() {
        public MetricToRegister parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new MetricToRegister(input, extensionRegistry);
        }
    };

    private final UnknownFieldSet unknownFields;
    /**
     * -1 means not yet computed and 1 means initialized; this class stores no other value.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed; any other value is the cached encoded length in bytes.
     */
    private int memoizedSerializedSize = -1;

    MetricToRegister(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Only unknown fields are copied from the builder, because the type declares no other
        // fields.
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Called only by the static block; it gives the default instance an empty unknown-field set.
     */
    private MetricToRegister(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private MetricToRegister(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag of 0 marks end of input and ends the loop. Every other tag goes to
                // parseUnknownField, whose false return on an end-group tag also stops parsing.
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
            // The partly parsed instance rides on the exception so MetricToRegisterBuilder can
            // still merge what was read.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O errors are rewrapped so callers see only InvalidProtocolBufferException,
            // again carrying the partial message.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs even after an exception, so the attached unfinished message has its unknown
            // fields assigned before the constructor exits.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    MetricToRegister(CodedInputStream input, ExtensionRegistryLite extensionRegistry, DependencyAccessTag marker)
            throws InvalidProtocolBufferException {
        // Package-level path into the private stream constructor; the marker only picks this
        // overload.
        this(input, extensionRegistry);
    }

    MetricToRegister(GeneratedMessage.Builder<?> builder, DependencyAccessTag marker) {
        this(builder);
    }

    static {
        defaultInstance = new MetricToRegister(true);
        defaultInstance.initFields();
    }

    public static MetricToRegister getDefaultInstance() {
        return defaultInstance;
    }

    public MetricToRegister getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getMetricToRegisterDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return DependencyDescriptors.getMetricToRegisterFieldAccessorTable().ensureFieldAccessorsInitialized(MetricToRegister.class, MetricToRegisterBuilder.class);
    }

    @Override
    public Parser<MetricToRegister> getParserForType() {
        return PARSER;
    }

    private void initFields() {
    }

    public final boolean isInitialized() {
        final byte initialized = memoizedIsInitialized;
        if (initialized != -1) {
            return initialized == 1;
        }
        // No fields are checked, so the first call caches 1 and every call returns true.
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Caches the size before writing; the output is just the unknown fields.
        getSerializedSize();
        getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // The size equals the unknown fields' encoded size. For example, a single unknown field 2
        // holding the varint 300 adds 3 bytes: one for tag 16 and two for the value.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static MetricToRegisterBuilder newBuilder() {
        return MetricToRegisterBuilder.create();
    }

    public static MetricToRegisterBuilder newBuilder(MetricToRegister prototype) {
        // Copies the prototype's unknown fields into a fresh builder; the default instance gives
        // an empty builder.
        return newBuilder().mergeFrom(prototype);
    }

    public MetricToRegisterBuilder newBuilderForType() {
        return newBuilder();
    }

    public MetricToRegisterBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected MetricToRegisterBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // This builder is linked to a parent, so the library can notify the parent when the
        // builder changes.
        return new MetricToRegisterBuilder(parent);
    }

    static boolean alwaysUseFieldBuilders() {
        // Makes GeneratedMessage's protected static flag readable from this package.
        return alwaysUseFieldBuilders;
    }
}
