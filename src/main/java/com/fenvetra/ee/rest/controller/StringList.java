/*
 * The StringList protobuf message: a repeated string field 1, plus any unknown fields kept from
 * parsing. Strings are held in a LazyStringList as raw bytes and are decoded to String only when
 * read, so getValuesBytes and writeTo can pass the original bytes through unchanged. A message
 * comes from the wire through PARSER, from a builder through the package constructor plus
 * assignValues, or from the empty default. The descriptor and accessor table come from
 * ControllerProto.
 */
package com.fenvetra.ee.rest.controller;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.util.List;

/**
 * Message StringList: field 1 is the repeated String {@code values}.
 */
public final class StringList extends GeneratedMessage implements StringListOrBuilder {
    /**
     * The shared empty message, with the empty lazy list and the default unknown fields.
     */
    private static final StringList defaultInstance = new StringList();

    /**
     * Each parse builds a new message from the stream.
     */
    public static Parser<StringList> PARSER = new AbstractParser<StringList>() {
        public StringList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new StringList(input, extensionRegistry);
        }
    };

    /**
     * Not final, so that assignValues can set it after the builder constructor has run.
     */
    private LazyStringList values;
    private final UnknownFieldSet unknownFields;
    /**
     * -1 means not yet computed. Once computed, the size is cached for later calls.
     */
    private int memoizedSerializedSize = -1;

    /**
     * The builder path leaves values unset here, and assignValues fills it in later.
     */
    StringList(GeneratedMessage.Builder<?> builder, Object accessMarker) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private StringList() {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
        this.values = LazyStringArrayList.EMPTY;
    }

    private StringList(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Strings collect in a local list and are published in the finally block, so a message
        // that fails to parse still holds what was read.
        LazyStringList read = new LazyStringArrayList();
        UnknownFieldSet.Builder unknown = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 10 is field 1 with length-delimited wire type. Each occurrence is one
                    // string, kept as raw bytes, so decoding waits until the value is read.
                    // Strings have no packed form, so there is no varint case.
                    case 10:
                        read.add(input.readBytes());
                        break;
                    default:
                        // Other fields are kept in the unknown set. An end-group tag ends the
                        // loop.
                        if (!parseUnknownField(input, unknown, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // A plain I/O failure is rethrown as a protocol exception that carries the partial
            // message.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Wrapping the list makes the parsed values read-only for callers.
            this.values = new UnmodifiableLazyStringList(read);
            this.unknownFields = unknown.build();
            makeExtensionsImmutable();
        }
    }

    public static StringList getDefaultInstance() {
        return defaultInstance;
    }

    public StringList getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    public static Descriptors.Descriptor getDescriptor() {
        return ControllerProto.getStringListDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ControllerProto.getStringListFieldAccessorTable().ensureFieldAccessorsInitialized(StringList.class, StringListBuilder.class);
    }

    @Override
    public Parser<StringList> getParserForType() {
        return PARSER;
    }

    /**
     * Returns the lazy list itself. Each get decodes the stored bytes to a String.
     */
    public List<String> getValuesList() {
        return values;
    }

    public int getValuesCount() {
        return values.size();
    }

    public String getValues(int index) {
        return values.get(index);
    }

    /**
     * Returns the stored bytes without decoding them to a String.
     */
    public ByteString getValuesBytes(int index) {
        return values.getByteString(index);
    }

    public final boolean isInitialized() {
        return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        for (int i = 0; i < values.size(); i++) {
            // Writes the byte form of each value, which preserves the bytes that were read, one
            // tagged field per string.
            output.writeBytes(1, values.getByteString(i));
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
            dataSize += CodedOutputStream.computeBytesSizeNoTag(values.getByteString(i));
        }
        // Each string adds one tag byte, plus its length prefix and its bytes. For example, ["ab"]
        // gives 1 + 2 bytes of data and 1 tag byte, so 4 in total.
        size = dataSize + values.size() + getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static StringListBuilder newBuilder() {
        return StringListBuilder.newBuilder();
    }

    public StringListBuilder newBuilderForType() {
        return newBuilder();
    }

    /**
     * The new builder starts as a copy of this message.
     */
    public StringListBuilder toBuilder() {
        return newBuilder().mergeFrom(this);
    }

    protected StringListBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new StringListBuilder(parent);
    }

    /**
     * Returns the protobuf runtime's global flag that forces the use of field builders.
     */
    static boolean useFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    /**
     * Replaces the list without copying it. The cached size is not reset, so this must run before
     * the size is first computed.
     */
    static void assignValues(StringList message, LazyStringList values) {
        message.values = values;
    }

    /**
     * Gives package code the raw lazy list, with no copy.
     */
    static LazyStringList valuesOf(StringList message) {
        return message.values;
    }
}
