/*
 * An immutable protobuf message with an optional name (field 1), a repeated list of Entry
 * sub-messages (field 2) and any unknown fields. PARSER fills it through the stream constructor,
 * and the static block makes the empty default instance. Static setters at the end let other code
 * in the package write the fields directly. The name is held as either a String or a ByteString
 * and converted lazily to whichever form a getter needs. bitField0_ bit 0 records whether a name
 * was set. Size and validity are cached once computed, and writeTo emits the fields in
 * field-number order followed by the unknown fields.
 */
package com.fenvetra.config;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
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

public final class NamedItemList extends GeneratedMessage implements NamedItemListOrBuilder {
    private static final NamedItemList defaultInstance;

    public static final Parser<NamedItemList> PARSER = new AbstractParser<NamedItemList>() {
        public NamedItemList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new NamedItemList(input, extensionRegistry);
        }
    };

    private final UnknownFieldSet unknownFields;
    /**
     * Only bit 0 (0x1) is read in this class. It marks name_ as present, so an explicitly set
     * empty name is still written while an absent one is not.
     */
    int bitField0_;
    /**
     * Holds a String or a ByteString; getName and getNameBytes each replace it with the form they
     * produced.
     */
    Object name_;
    /**
     * Stays the shared Collections.emptyList() when the input has no field 2; after parsing one or
     * more entries it is an unmodifiable ArrayList.
     */
    List<Entry> entry_;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    NamedItemList(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Only unknown fields come from the builder here. name_, entry_ and bitField0_ keep their
        // Java defaults (null, null, 0) until assigned through the static setters below.
        this.unknownFields = builder.getUnknownFields();
    }

    private NamedItemList(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private NamedItemList(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        // Bit 0 here records that entry_ was replaced by a fresh ArrayList during this parse. The
        // first entry therefore allocates the list, and the finally block knows to freeze it.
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
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). The bytes are stored raw,
                    // without a UTF-8 check, which is left to getName. A repeated field 1
                    // overwrites the earlier value.
                    case 10: {
                        name_ = input.readBytes();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    // Tag 18 is field 2 with wire type 2 (2 << 3 | 2). Each occurrence appends one
                    // length-delimited Entry, so the list keeps wire order.
                    case 18:
                        if ((mutableBits & 0x00000001) == 0) {
                            entry_ = new ArrayList<Entry>();
                            mutableBits |= 0x00000001;
                        }
                        entry_.add(input.readMessage(Entry.PARSER, extensionRegistry));
                        break;
                    default:
                        // Any other tag is kept as an unknown field; a false return from
                        // parseUnknownField (an end-group tag) stops the loop.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled instance so a caller can recover the name and entries
            // read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Freezes the list only if this parse created it, leaving the shared empty list alone.
            // This also runs after a failure, so the unfinished message carries an unmodifiable
            // list too.
            if ((mutableBits & 0x00000001) == 0x00000001) {
                entry_ = Collections.unmodifiableList(entry_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    NamedItemList(CodedInputStream input, ExtensionRegistryLite extensionRegistry, DependencyAccessTag marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    NamedItemList(GeneratedMessage.Builder<?> builder, DependencyAccessTag marker) {
        this(builder);
    }

    static {
        defaultInstance = new NamedItemList(true);
        defaultInstance.initFields();
    }

    public static NamedItemList getDefaultInstance() {
        return defaultInstance;
    }

    public NamedItemList getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getNamedItemListDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return DependencyDescriptors.getNamedItemListFieldAccessorTable().ensureFieldAccessorsInitialized(NamedItemList.class, NamedItemListBuilder.class);
    }

    @Override
    public Parser<NamedItemList> getParserForType() {
        return PARSER;
    }

    public boolean hasName() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    public String getName() {
        final Object ref = name_;
        if (ref instanceof String) {
            return (String) ref;
        }
        final ByteString bytes = (ByteString) ref;
        final String value = bytes.toStringUtf8();
        // Decoded text is cached only when the bytes are valid UTF-8. For invalid bytes,
        // toStringUtf8 substitutes U+FFFD on every call while the raw bytes stay in place, so
        // re-serialization writes them unchanged.
        if (bytes.isValidUtf8()) {
            name_ = value;
        }
        return value;
    }

    public ByteString getNameBytes() {
        final Object ref = name_;
        if (ref instanceof String) {
            // Encodes the text and caches the bytes in place of the String. A later getName
            // decodes them again and, since the bytes are valid UTF-8, caches the String back.
            final ByteString bytes = ByteString.copyFromUtf8((String) ref);
            name_ = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    public List<Entry> getEntryList() {
        return entry_;
    }

    public List<? extends EntryOrBuilder2> getEntryOrBuilderList() {
        return entry_;
    }

    public EntryOrBuilder2 getEntryOrBuilder(int index) {
        // Returns the same element as getEntry, typed as the read-side interface. An index outside
        // 0 to getEntryCount() - 1 makes the list throw IndexOutOfBoundsException.
        return entry_.get(index);
    }

    public int getEntryCount() {
        return entry_.size();
    }

    public Entry getEntry(int index) {
        return entry_.get(index);
    }

    private void initFields() {
        // Defaults for the parsed and default instances: an empty name and the shared immutable
        // empty list.
        name_ = "";
        entry_ = Collections.emptyList();
    }

    public final boolean isInitialized() {
        final byte initialized = memoizedIsInitialized;
        if (initialized != -1) {
            return initialized == 1;
        }
        // No required fields are checked, so the first call caches 1 and every call returns true.
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Caches the size first. Then the name goes out only when bit 0 is set, followed by each
        // entry in list order, then the unknown fields.
        getSerializedSize();
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            output.writeBytes(1, getNameBytes());
        }
        for (int i = 0; i < entry_.size(); i++) {
            output.writeMessage(2, entry_.get(i));
        }
        getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // Example: a set name "ab" costs 4 bytes (1 tag, 1 length, 2 data). An entry whose own
        // encoding is 3 bytes costs 5. An explicitly set empty name still costs 2.
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            size += CodedOutputStream.computeBytesSize(1, getNameBytes());
        }
        for (int i = 0; i < entry_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(2, entry_.get(i));
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static NamedItemListBuilder newBuilder() {
        return NamedItemListBuilder.newInstance();
    }

    public static NamedItemListBuilder newBuilder(NamedItemList prototype) {
        // Starts from an empty builder and merges the prototype's fields into it.
        return newBuilder().mergeNamedItemListFrom(prototype);
    }

    public NamedItemListBuilder newBuilderForType() {
        return newBuilder();
    }

    public NamedItemListBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected NamedItemListBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new NamedItemListBuilder(parent, null);
    }

    static boolean alwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    /**
     * Package-level hooks that read or replace the raw fields of an existing message. setName
     * should receive a String or a ByteString, because getName casts any other non-String value to
     * ByteString and throws ClassCastException.
     */
    static List<Entry> getEntriesList(NamedItemList message) {
        return message.entry_;
    }

    static Object getRawName(NamedItemList message) {
        return message.name_;
    }

    /**
     * Replaces all bits at once. With bit 0 set, writeTo and getSerializedSize emit whatever name_
     * holds, including null as a failure.
     */
    static void setBitField(NamedItemList message, int bits) {
        message.bitField0_ = bits;
    }

    /**
     * The list is stored by reference, so later changes to it show in the message. A change made
     * after getSerializedSize has run is not reflected in the cached size.
     */
    static void setEntries(NamedItemList message, List<Entry> entries) {
        message.entry_ = entries;
    }

    static void setName(NamedItemList message, Object name) {
        message.name_ = name;
    }

    static boolean useFieldBuildersOnMerge() {
        // Returns the same library flag as alwaysUseFieldBuilders.
        return alwaysUseFieldBuilders;
    }
}
