/*
 * The LongList protobuf message: a repeated int64 field 1, plus any unknown fields that are kept
 * from parsing. A message comes from the wire through PARSER, from a builder through the package
 * constructor plus assignValues, or from the empty default instance. The wire parser accepts both
 * the unpacked and the packed encoding of the field, while writeTo always emits the unpacked form.
 * The message's descriptor and accessor table come from ControllerProto, so
 * ControllerProtoAssigner must have run before reflection is used.
 */
package com.fenvetra.ee.rest.controller;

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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Message LongList: field 1 is the repeated long {@code values}.
 */
public final class LongList extends GeneratedMessage implements LongListOrBuilder {
    /**
     * The shared empty message, with an empty list and the default unknown fields. It is built
     * when the class loads.
     */
    private static final LongList defaultInstance = new LongList();

    /**
     * Each parse builds a new message from the stream. AbstractParser wraps this method with the
     * usual parseFrom overloads.
     */
    public static Parser<LongList> PARSER = new AbstractParser<LongList>() {
        public LongList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new LongList(input, extensionRegistry);
        }
    };

    private List<Long> values;
    private final UnknownFieldSet unknownFields;
    /**
     * -1 means that the size is not yet computed. The first getSerializedSize call caches the
     * size, and later calls reuse it.
     */
    private int memoizedSerializedSize = -1;

    /**
     * The builder path leaves values unset here. The list is filled afterwards through
     * assignValues.
     */
    LongList(GeneratedMessage.Builder<?> builder, Object accessMarker) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private LongList() {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
        this.values = Collections.emptyList();
    }

    private LongList(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Values collect in a local list and are published only in the finally block, so a message
        // that fails partway through parsing still holds what was read.
        List<Long> read = new ArrayList<Long>();
        UnknownFieldSet.Builder unknown = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 means the input has ended.
                    case 0:
                        done = true;
                        break;
                    // Tag 8 is field 1 with varint wire type, (1 << 3) | 0, so it carries one
                    // long.
                    case 8:
                        read.add(input.readInt64());
                        break;
                    // Tag 10 is field 1 with length-delimited wire type, (1 << 3) | 2, which is
                    // the packed form. The length varint limits the read, and longs are read until
                    // the limit is reached. For example, the bytes 0A 02 05 07 give the values 5
                    // and 7.
                    case 10: {
                        int limit = input.pushLimit(input.readRawVarint32());
                        while (input.getBytesUntilLimit() > 0) {
                            read.add(input.readInt64());
                        }
                        input.popLimit(limit);
                        break;
                    }
                    default:
                        // Other fields are kept in the unknown set. parseUnknownField returns
                        // false on an end-group tag, which ends the loop.
                        if (!parseUnknownField(input, unknown, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly built message is attached to the exception for callers that want what was
            // parsed so far.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // The list is wrapped as unmodifiable, so the parsed values cannot be changed through
            // getValuesList.
            this.values = Collections.unmodifiableList(read);
            this.unknownFields = unknown.build();
            makeExtensionsImmutable();
        }
    }

    public static LongList getDefaultInstance() {
        return defaultInstance;
    }

    public LongList getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    public static Descriptors.Descriptor getDescriptor() {
        return ControllerProto.getLongListDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ControllerProto.getLongListFieldAccessorTable().ensureFieldAccessorsInitialized(LongList.class, LongListBuilder.class);
    }

    @Override
    public Parser<LongList> getParserForType() {
        return PARSER;
    }

    /**
     * The backing list is returned as is, not copied.
     */
    public List<Long> getValuesList() {
        return values;
    }

    public int getValuesCount() {
        return values.size();
    }

    public long getValues(int index) {
        return values.get(index);
    }

    /**
     * Always true because the message has no required fields.
     */
    public final boolean isInitialized() {
        return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Computing and caching the size first means that later size queries during serialization
        // reuse the cached value.
        getSerializedSize();
        for (int i = 0; i < values.size(); i++) {
            // Writes one tagged varint per value, which is the unpacked form, even if the input
            // was packed.
            output.writeInt64(1, values.get(i));
        }
        getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int dataSize = 0;
        for (int i = 0; i < values.size(); i++) {
            dataSize += CodedOutputStream.computeInt64SizeNoTag(values.get(i));
        }
        // Each value adds one tag byte, because tag 8 fits in one byte, plus its varint length.
        // For example, [1, 300] gives data of 1 + 2 bytes and 2 tag bytes, so 5 in total. A
        // negative long takes 10 bytes.
        size = dataSize + values.size() + getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static LongListBuilder newBuilder() {
        return LongListBuilder.newBuilder();
    }

    public LongListBuilder newBuilderForType() {
        return newBuilder();
    }

    /**
     * The new builder starts as a copy of this message's fields.
     */
    public LongListBuilder toBuilder() {
        return newBuilder().mergeFrom(this);
    }

    protected LongListBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new LongListBuilder(parent);
    }

    /**
     * Returns the protobuf runtime's global flag that forces the use of field builders.
     */
    static boolean useFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    /**
     * Replaces the list without copying it. The cached size is not reset, so this must run before
     * getSerializedSize is first called.
     */
    static void assignValues(LongList message, List<Long> values) {
        message.values = values;
    }

    /**
     * Gives package code the raw list, with no copy and no wrapping.
     */
    static List<Long> valuesOf(LongList message) {
        return message.values;
    }
}
