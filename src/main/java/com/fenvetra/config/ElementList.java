/*
 * Immutable message holding repeated Item messages in field 1. Instances come from PARSER, which
 * reads tags from a CodedInputStream, or from a builder, and the list and unknown fields are fixed
 * once construction ends. Serialization writes each element as a length-delimited field, then the
 * unknown fields, with the total size computed once and cached. The descriptor and accessor table
 * are read from MessageDescriptors, so they must be assigned before reflective access.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ElementList extends GeneratedMessage implements ElementListOrBuilder {
    /**
     * Shared empty instance built in the static block; getDefaultInstance and
     * getDefaultInstanceForType both return it.
     */
    private static final ElementList defaultInstance;

    /**
     * Parses without checking initialization; each call builds a fresh message through the parsing
     * constructor.
     */
    public static final Parser<ElementList> PARSER = new AbstractParser<ElementList>() {
        public ElementList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new ElementList(input, extensionRegistry);
        }
    };

    private final UnknownFieldSet unknownFields;
    /**
     * Package-private so the static helpers below can read and replace it; after parsing it is
     * either the empty list from initFields or an unmodifiable list.
     */
    List<Item> element_;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    ElementList(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Leaves element_ null; the static block calls initFields right after to set it.
     */
    private ElementList(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private ElementList(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        int mutableBits = 0;
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited Item.
                    case 10:
                        // The bit records that a mutable list exists, so the empty list from
                        // initFields is replaced once, and only when an element actually appears.
                        if ((mutableBits & 0x00000001) == 0) {
                            element_ = new ArrayList<Item>();
                            mutableBits |= 0x00000001;
                        }
                        element_.add(input.readMessage(Item.PARSER, extensionRegistry));
                        break;
                    default:
                        // False means an end-group tag was read, which also ends this message.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching the partly built message lets callers see what was read before the
            // failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so even an unfinished message holds an
            // unmodifiable list and built unknown fields.
            if ((mutableBits & 0x00000001) == 0x00000001) {
                element_ = Collections.unmodifiableList(element_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * The marker argument is ignored; it only selects this overload.
     */
    ElementList(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    ElementList(GeneratedMessage.Builder<?> builder, ConstructorMarker marker) {
        this(builder);
    }

    static {
        defaultInstance = new ElementList(true);
        defaultInstance.initFields();
    }

    public static ElementList getDefaultInstance() {
        return defaultInstance;
    }

    public ElementList getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return MessageDescriptors.getElementListDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return MessageDescriptors.getElementListFieldAccessorTable().ensureFieldAccessorsInitialized(ElementList.class, ElementListBuilder.class);
    }

    @Override
    public Parser<ElementList> getParserForType() {
        return PARSER;
    }

    public List<Item> getElementList() {
        return element_;
    }

    public List<? extends ItemOrBuilder> getElementOrBuilderList() {
        return element_;
    }

    public ItemOrBuilder getElementOrBuilder(int index) {
        return element_.get(index);
    }

    public int getElementCount() {
        return element_.size();
    }

    public Item getElement(int index) {
        return element_.get(index);
    }

    private void initFields() {
        element_ = Collections.emptyList();
    }

    /**
     * No required fields exist, so the result is always true, cached as 1.
     */
    public final boolean isInitialized() {
        final byte initialized = memoizedIsInitialized;
        if (initialized != -1) {
            return initialized == 1;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Called first so this message's size is computed and cached before any bytes are written.
        getSerializedSize();
        for (int i = 0; i < element_.size(); i++) {
            output.writeMessage(1, element_.get(i));
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * Example: one element whose encoding is 5 bytes adds 1 tag byte, 1 length byte and 5 bytes,
     * so the size is 7, and later calls return the cached 7.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        for (int i = 0; i < element_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(1, element_.get(i));
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static ElementListBuilder newBuilder() {
        return ElementListBuilder.newBuilder();
    }

    public static ElementListBuilder newBuilder(ElementList prototype) {
        return newBuilder().mergeMessage(prototype);
    }

    public ElementListBuilder newBuilderForType() {
        return newBuilder();
    }

    public ElementListBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected ElementListBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // The parent is notified when the returned builder changes, as for nested builders.
        return new ElementListBuilder(parent, null);
    }

    static boolean alwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    /**
     * Lets package code read element_ directly, bypassing the public getters.
     */
    static List<Item> getElements(ElementList message) {
        return message.element_;
    }

    /**
     * Assigns the given list as is, without wrapping or copying it.
     */
    static void setElements(ElementList message, List<Item> elements) {
        message.element_ = elements;
    }

    /**
     * Returns the same library flag as alwaysUseFieldBuilders, as does the helper below.
     */
    static boolean useFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    static boolean useFieldBuildersOnMerge() {
        return alwaysUseFieldBuilders;
    }
}
