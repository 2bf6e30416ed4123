/*
 * Immutable protobuf message with no declared fields. Everything it reads from the wire is kept
 * verbatim as unknown fields, and that set is also all it writes back. Instances come from the
 * inline PARSER, from a LimitMessageBuilder through buildPartial, or as the shared default
 * instance created in the static block. Initialization and serialized size are computed once and
 * cached per instance, so the caches rely on the instance not changing after construction.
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

public final class LimitMessage extends GeneratedMessage implements TimeoutMessage {
    private static final LimitMessage defaultInstance;

    /**
     * Each call creates a new message by running the stream-reading constructor.
     */
    public static final Parser<LimitMessage> PARSER = new AbstractParser<LimitMessage>() {
        public LimitMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new LimitMessage(input, extensionRegistry);
        }
    };

    private final UnknownFieldSet unknownFields;
    /**
     * -1 means not yet computed and 1 means initialized. With no required fields, it only ever
     * becomes 1.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 until the first getSerializedSize call stores the computed byte count.
     */
    private int memoizedSerializedSize = -1;

    LimitMessage(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only for the default instance, which starts with the shared empty unknown field set.
     */
    private LimitMessage(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private LimitMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of the input, which ends the loop.
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default:
                        // Every tag lands here because no fields are declared. parseUnknownField
                        // stores the field and returns false on an end-group tag, which also stops
                        // reading.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches this partly read message to the exception so a builder's mergeFrom can
            // still recover what was read.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Any other I/O error is wrapped in the protobuf exception type, with the same partial
            // message attached.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs even on failure, so the partial message carries the unknown fields read so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Package-level entry points tagged with DependencyAccessTag that forward to the private
     * stream-reading and builder constructors.
     */
    LimitMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry, DependencyAccessTag marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    LimitMessage(GeneratedMessage.Builder<?> builder, DependencyAccessTag marker) {
        this(builder);
    }

    static {
        // Created once when the class loads; builders compare against it by identity to skip empty
        // merges.
        defaultInstance = new LimitMessage(true);
        defaultInstance.initFields();
    }

    public static LimitMessage getDefaultInstance() {
        return defaultInstance;
    }

    public LimitMessage getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getLimitMessageDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return DependencyDescriptors.getLimitMessageFieldAccessorTable().ensureFieldAccessorsInitialized(LimitMessage.class, LimitMessageBuilder.class);
    }

    @Override
    public Parser<LimitMessage> getParserForType() {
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
        // Fills the size cache before writing, and the output is the unknown fields alone.
        getSerializedSize();
        getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // The size is just the encoded length of the unknown fields. For example, one varint field
        // number 1 holding 150 takes one tag byte plus two value bytes, so 3.
        size = 0;
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static LimitMessageBuilder newBuilder() {
        return LimitMessageBuilder.create();
    }

    public static LimitMessageBuilder newBuilder(LimitMessage prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public LimitMessageBuilder newBuilderForType() {
        return newBuilder();
    }

    public LimitMessageBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected LimitMessageBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new LimitMessageBuilder(parent);
    }

    /**
     * Exposes the flag inherited from GeneratedMessage to code in this package.
     */
    static boolean alwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }
}
