/*
 * Protobuf message with no declared fields. Parsing keeps every field it reads as an unknown
 * field, and serialization writes those fields back, so data this message does not understand
 * survives a round trip. Its descriptor and accessor table come from ApiProto, which
 * DescriptorAssigner fills in. A shared default instance is created at class load, and
 * FirstItemBuilder supplies builders. The initialization status and the serialized size are
 * memoized after they are first computed.
 */
package com.appdynamics.rest.api;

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

public final class FirstItem extends GeneratedMessage implements FirstItemOrBuilder {
    private static final FirstItem defaultInstance;

    /**
     * Parser returned by getParserForType; it delegates to the private streaming constructor.
     */
    public static final Parser<FirstItem> PARSER = new AbstractParser<FirstItem>() {
        public FirstItem parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new FirstItem(input, extensionRegistry);
        }
    };

    private final UnknownFieldSet unknownFields;
    /**
     * -1 means not yet computed. The first isInitialized call sets it to 1, since this message has
     * no required fields.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed. Caching is sound because unknownFields, the only state that
     * counts toward the size, is final.
     */
    private int memoizedSerializedSize = -1;

    FirstItem(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only for the default instance: it takes no builder and has empty unknown fields.
     */
    private FirstItem(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private FirstItem(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of input, which ends the loop.
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default:
                        // Every nonzero tag goes to the unknown fields. A false return means an
                        // end-group tag was read, which also stops parsing.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly parsed message, so callers can see what was read before the
            // error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are wrapped as InvalidProtocolBufferException, the only checked
            // exception the parser declares.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on failure as well, so the unfinished message attached above still has its
            // unknown fields set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * The marker argument is ignored; it only gives this constructor a signature distinct from the
     * private one.
     */
    FirstItem(CodedInputStream input, ExtensionRegistryLite extensionRegistry, DescriptorAssigner marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    FirstItem(GeneratedMessage.Builder<?> builder, DescriptorAssigner marker) {
        this(builder);
    }

    static {
        defaultInstance = new FirstItem(true);
        defaultInstance.initFields();
    }

    public static FirstItem getDefaultInstance() {
        return defaultInstance;
    }

    public FirstItem getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return ApiProto.getMessageDescriptor31();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the shared table to this class and its builder the first time it is used.
        // ApiProto's table must already be assigned by then.
        return ApiProto.getMessageFieldAccessorTable31().ensureFieldAccessorsInitialized(FirstItem.class, FirstItemBuilder.class);
    }

    @Override
    public Parser<FirstItem> getParserForType() {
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
        // Fills the memoized size before writing, so the size is known while the output is
        // written.
        getSerializedSize();
        getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // Only unknown fields contribute, so a message parsed from empty input has size 0.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static FirstItemBuilder newBuilder() {
        return FirstItemBuilder.create();
    }

    public static FirstItemBuilder newBuilder(FirstItem prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public FirstItemBuilder newBuilderForType() {
        return newBuilder();
    }

    public FirstItemBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected FirstItemBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // Creates a builder attached to a parent builder, which protobuf notifies when this
        // builder changes.
        return new FirstItemBuilder(parent);
    }

    static boolean alwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }
}
