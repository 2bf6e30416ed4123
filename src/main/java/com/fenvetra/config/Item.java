/*
 * Represents a protobuf record with seven optional scalar fields (six text fields and one 64-bit
 * timestamp) and two repeated message lists of ValueMessage and ChildMessage. The stream
 * constructor fills the fields and sets one presence bit in bitField0_ per scalar it reads;
 * writeTo and getSerializedSize emit only scalars whose bit is set, then every list element, then
 * the unknown fields. Text fields hold a String or a ByteString and switch form lazily as their
 * getters run. Package-level assign and getRaw helpers expose the raw fields and bits to
 * same-package code without any conversion.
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

public final class Item extends GeneratedMessage implements ItemOrBuilder {
    private static final Item defaultInstance;

    public static final Parser<Item> PARSER = new AbstractParser<Item>() {
        public Item parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new Item(input, extensionRegistry);
        }
    };

    private final UnknownFieldSet unknownFields;
    /**
     * Presence bits for the scalars: 0x01 name, 0x02 label, 0x04 code, 0x08 timestamp, 0x10
     * description, 0x20 owner, 0x40 source; the two lists have no bit.
     */
    int bitField0_;
    /**
     * This and label_, code_, description_, owner_ and source_ each hold either a String or a
     * ByteString; any other type breaks the casts in their getters.
     */
    Object name_;
    Object label_;
    Object code_;
    long timestamp_;
    Object description_;
    Object owner_;
    Object source_;
    /**
     * Starts as an empty immutable list; after parsing it is an unmodifiable list of the messages
     * in wire order.
     */
    List<ValueMessage> items_;
    List<ChildMessage> children_;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    Item(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used for the default instance only, which gets its values from initFields right after
     * construction.
     */
    private Item(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private Item(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        // Records which repeated lists this parse has already replaced with a fresh ArrayList:
        // 0x01 for items_, 0x02 for children_.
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
                    // Each tag is the field number shifted left by three plus the wire type: 10 is
                    // field 1 length-delimited (1<<3|2), 32 is field 4 varint (4<<3|0), and 66 and
                    // 74 are fields 8 and 9 length-delimited.
                    case 10: {
                        // The raw bytes are stored without a UTF-8 check; decoding waits until
                        // getName is called.
                        name_ = input.readBytes();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    case 18: {
                        label_ = input.readBytes();
                        bitField0_ |= 0x00000002;
                        break;
                    }
                    case 26: {
                        code_ = input.readBytes();
                        bitField0_ |= 0x00000004;
                        break;
                    }
                    case 32: {
                        timestamp_ = input.readInt64();
                        bitField0_ |= 0x00000008;
                        break;
                    }
                    case 42: {
                        description_ = input.readBytes();
                        bitField0_ |= 0x00000010;
                        break;
                    }
                    case 50: {
                        owner_ = input.readBytes();
                        bitField0_ |= 0x00000020;
                        break;
                    }
                    case 58: {
                        source_ = input.readBytes();
                        bitField0_ |= 0x00000040;
                        break;
                    }
                    case 66:
                        // items_ still holds the empty list from initFields, which cannot be added
                        // to, so the first element creates a mutable list and later ones append to
                        // it.
                        if ((mutableBits & 0x00000001) == 0) {
                            items_ = new ArrayList<ValueMessage>();
                            mutableBits |= 0x00000001;
                        }
                        items_.add(input.readMessage(ValueMessage.PARSER, extensionRegistry));
                        break;
                    case 74:
                        if ((mutableBits & 0x00000002) == 0) {
                            children_ = new ArrayList<ChildMessage>();
                            mutableBits |= 0x00000002;
                        }
                        children_.add(input.readMessage(ChildMessage.PARSER, extensionRegistry));
                        break;
                    // Unrecognised fields are kept in unknownFields so writeTo emits them again; a
                    // false result (an end-group tag) ends the loop.
                    default:
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partial message, with whatever fields were read so far, travels with the
            // exception.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Only lists this parse created are wrapped; untouched lists are still the immutable
            // default. This also runs after a failure, so a partial message never exposes a
            // mutable list.
            if ((mutableBits & 0x00000001) == 0x00000001) {
                items_ = Collections.unmodifiableList(items_);
            }
            if ((mutableBits & 0x00000002) == 0x00000002) {
                children_ = Collections.unmodifiableList(children_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Forwards to the stream constructor; the marker is not read.
     */
    Item(CodedInputStream input, ExtensionRegistryLite extensionRegistry, DescriptorAssigner marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    Item(GeneratedMessage.Builder<?> builder, DescriptorAssigner marker) {
        this(builder);
    }

    static {
        // initFields runs after the noInit constructor so getters on the default instance return
        // default values instead of null.
        defaultInstance = new Item(true);
        defaultInstance.initFields();
    }

    public static Item getDefaultInstance() {
        return defaultInstance;
    }

    public Item getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return MessageDescriptors.getMessageDescriptor11();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds reflection accessors to Item and RecordBuilder; both must describe the same fields
        // as the descriptor from getDescriptor.
        return MessageDescriptors.getAccessorTable11().ensureFieldAccessorsInitialized(Item.class, RecordBuilder.class);
    }

    @Override
    public Parser<Item> getParserForType() {
        return PARSER;
    }

    public boolean hasName() {
        // Presence comes from the bit alone, so a field that was sent with an empty value still
        // reports true.
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    /**
     * Decodes stored bytes on demand; the String replaces the bytes only when they are valid
     * UTF-8, so invalid input is decoded again on each call and getNameBytes still returns the
     * original bytes.
     */
    public String getName() {
        final Object ref = name_;
        if (ref instanceof String) {
            return (String) ref;
        }
        final ByteString bytes = (ByteString) ref;
        final String value = bytes.toStringUtf8();
        if (bytes.isValidUtf8()) {
            name_ = value;
        }
        return value;
    }

    public ByteString getNameBytes() {
        // A stored String is encoded as UTF-8 once and the bytes take its place, so repeated
        // serialization does not encode it again.
        final Object ref = name_;
        if (ref instanceof String) {
            final ByteString bytes = ByteString.copyFromUtf8((String) ref);
            name_ = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    public boolean hasLabel() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }

    /**
     * Same caching rule as getName: the decoded String is kept only for valid UTF-8.
     */
    public String getLabel() {
        final Object ref = label_;
        if (ref instanceof String) {
            return (String) ref;
        }
        final ByteString bytes = (ByteString) ref;
        final String value = bytes.toStringUtf8();
        if (bytes.isValidUtf8()) {
            label_ = value;
        }
        return value;
    }

    public ByteString getLabelBytes() {
        final Object ref = label_;
        if (ref instanceof String) {
            final ByteString bytes = ByteString.copyFromUtf8((String) ref);
            label_ = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    public boolean hasCode() {
        return (bitField0_ & 0x00000004) == 0x00000004;
    }

    public String getCode() {
        final Object ref = code_;
        if (ref instanceof String) {
            return (String) ref;
        }
        final ByteString bytes = (ByteString) ref;
        final String value = bytes.toStringUtf8();
        if (bytes.isValidUtf8()) {
            code_ = value;
        }
        return value;
    }

    public ByteString getCodeBytes() {
        final Object ref = code_;
        if (ref instanceof String) {
            final ByteString bytes = ByteString.copyFromUtf8((String) ref);
            code_ = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    public boolean hasTimestamp() {
        return (bitField0_ & 0x00000008) == 0x00000008;
    }

    /**
     * Returns 0 when the field is absent; hasTimestamp tells 0 apart from a missing value.
     */
    public long getTimestamp() {
        return timestamp_;
    }

    public boolean hasDescription() {
        return (bitField0_ & 0x00000010) == 0x00000010;
    }

    public String getDescription() {
        final Object ref = description_;
        if (ref instanceof String) {
            return (String) ref;
        }
        final ByteString bytes = (ByteString) ref;
        final String value = bytes.toStringUtf8();
        if (bytes.isValidUtf8()) {
            description_ = value;
        }
        return value;
    }

    public ByteString getDescriptionBytes() {
        final Object ref = description_;
        if (ref instanceof String) {
            final ByteString bytes = ByteString.copyFromUtf8((String) ref);
            description_ = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    public boolean hasOwner() {
        return (bitField0_ & 0x00000020) == 0x00000020;
    }

    public String getOwner() {
        final Object ref = owner_;
        if (ref instanceof String) {
            return (String) ref;
        }
        final ByteString bytes = (ByteString) ref;
        final String value = bytes.toStringUtf8();
        if (bytes.isValidUtf8()) {
            owner_ = value;
        }
        return value;
    }

    public ByteString getOwnerBytes() {
        final Object ref = owner_;
        if (ref instanceof String) {
            final ByteString bytes = ByteString.copyFromUtf8((String) ref);
            owner_ = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    public boolean hasSource() {
        return (bitField0_ & 0x00000040) == 0x00000040;
    }

    public String getSource() {
        final Object ref = source_;
        if (ref instanceof String) {
            return (String) ref;
        }
        final ByteString bytes = (ByteString) ref;
        final String value = bytes.toStringUtf8();
        if (bytes.isValidUtf8()) {
            source_ = value;
        }
        return value;
    }

    public ByteString getSourceBytes() {
        final Object ref = source_;
        if (ref instanceof String) {
            final ByteString bytes = ByteString.copyFromUtf8((String) ref);
            source_ = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    /**
     * Returns the stored list itself, unmodifiable after parsing.
     */
    public List<ValueMessage> getItemsList() {
        return items_;
    }

    public List<? extends ValueMessageOrBuilder> getItemsOrBuilderList() {
        return items_;
    }

    public ValueMessageOrBuilder getItemsOrBuilder(int index) {
        // An index outside 0 to getItemsCount() - 1 throws IndexOutOfBoundsException from
        // List.get.
        return items_.get(index);
    }

    public int getItemsCount() {
        return items_.size();
    }

    public ValueMessage getItems(int index) {
        return items_.get(index);
    }

    public List<ChildMessage> getChildrenList() {
        return children_;
    }

    public List<? extends ChildMessageOrBuilder> getChildrenOrBuilderList() {
        return children_;
    }

    public ChildMessageOrBuilder getChildrenOrBuilder(int index) {
        return children_.get(index);
    }

    public int getChildrenCount() {
        return children_.size();
    }

    public ChildMessage getChildren(int index) {
        return children_.get(index);
    }

    private void initFields() {
        // Values used when a field is absent; the text defaults are Strings, so their getters
        // return them without decoding.
        name_ = "";
        label_ = "";
        code_ = "";
        timestamp_ = 0L;
        description_ = "";
        owner_ = "";
        source_ = "";
        items_ = Collections.emptyList();
        children_ = Collections.emptyList();
    }

    public final boolean isInitialized() {
        // No field is required, so this always reports true; only 1 is ever cached.
        final byte initialized = memoizedIsInitialized;
        if (initialized != -1) {
            return initialized == 1;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Computes and caches the total size before writing; each writeMessage below prefixes an
        // element with its own size.
        getSerializedSize();
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            output.writeBytes(1, getNameBytes());
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            output.writeBytes(2, getLabelBytes());
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
            output.writeBytes(3, getCodeBytes());
        }
        if ((bitField0_ & 0x00000008) == 0x00000008) {
            output.writeInt64(4, timestamp_);
        }
        if ((bitField0_ & 0x00000010) == 0x00000010) {
            output.writeBytes(5, getDescriptionBytes());
        }
        if ((bitField0_ & 0x00000020) == 0x00000020) {
            output.writeBytes(6, getOwnerBytes());
        }
        if ((bitField0_ & 0x00000040) == 0x00000040) {
            output.writeBytes(7, getSourceBytes());
        }
        // Each list element is written as its own field 8 or field 9 entry, in list order, after
        // the scalar fields.
        for (int i = 0; i < items_.size(); i++) {
            output.writeMessage(8, items_.get(i));
        }
        for (int i = 0; i < children_.size(); i++) {
            output.writeMessage(9, children_.get(i));
        }
        // Unknown fields are written last, after all declared fields.
        getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // The cache is never cleared, so it reflects the field values at the first call; assign
        // helpers must run before size or writeTo is first used on this instance.
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            // computeBytesSize counts the tag, the length varint and the bytes: a three-byte name
            // gives 1 + 1 + 3 = 5.
            size += CodedOutputStream.computeBytesSize(1, getNameBytes());
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            size += CodedOutputStream.computeBytesSize(2, getLabelBytes());
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
            size += CodedOutputStream.computeBytesSize(3, getCodeBytes());
        }
        if ((bitField0_ & 0x00000008) == 0x00000008) {
            // A negative timestamp encodes as a ten-byte varint, so tag plus value then takes 11
            // bytes.
            size += CodedOutputStream.computeInt64Size(4, timestamp_);
        }
        if ((bitField0_ & 0x00000010) == 0x00000010) {
            size += CodedOutputStream.computeBytesSize(5, getDescriptionBytes());
        }
        if ((bitField0_ & 0x00000020) == 0x00000020) {
            size += CodedOutputStream.computeBytesSize(6, getOwnerBytes());
        }
        if ((bitField0_ & 0x00000040) == 0x00000040) {
            size += CodedOutputStream.computeBytesSize(7, getSourceBytes());
        }
        // Each element adds its tag, a length varint and its own serialized size.
        for (int i = 0; i < items_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(8, items_.get(i));
        }
        for (int i = 0; i < children_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(9, children_.get(i));
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static RecordBuilder newBuilder() {
        return RecordBuilder.newBuilder();
    }

    public static RecordBuilder newBuilder(Item prototype) {
        // Starts from an empty builder and merges the prototype into it.
        return newBuilder().mergeFromRecord(prototype);
    }

    public RecordBuilder newBuilderForType() {
        return newBuilder();
    }

    public RecordBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected RecordBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new RecordBuilder(parent, null);
    }

    static boolean alwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    /**
     * Stores the value as given, with no type check and no change to bitField0_; without the
     * matching bit set through assignBitField, hasName, writeTo and getSerializedSize ignore it.
     */
    static void assignName(Item message, Object value) {
        message.name_ = value;
    }

    static void assignLabel(Item message, Object value) {
        message.label_ = value;
    }

    static void assignCode(Item message, Object value) {
        message.code_ = value;
    }

    /**
     * Same rule as the text setters: the value is written or counted only when bit 0x08 is also
     * set.
     */
    static void assignTimestamp(Item message, long value) {
        message.timestamp_ = value;
    }

    static void assignDescription(Item message, Object value) {
        message.description_ = value;
    }

    static void assignOwner(Item message, Object value) {
        message.owner_ = value;
    }

    static void assignSource(Item message, Object value) {
        message.source_ = value;
    }

    /**
     * The list is stored as given, not copied, so later changes to it show up in this message.
     */
    static void assignItems(Item message, List<ValueMessage> value) {
        message.items_ = value;
    }

    static void assignChildren(Item message, List<ChildMessage> value) {
        message.children_ = value;
    }

    /**
     * Returns the stored String or ByteString as is, unlike getName, which may replace the form.
     */
    static Object getRawName(Item message) {
        return message.name_;
    }

    static Object getRawLabel(Item message) {
        return message.label_;
    }

    static Object getRawCode(Item message) {
        return message.code_;
    }

    static Object getRawDescription(Item message) {
        return message.description_;
    }

    static Object getRawOwner(Item message) {
        return message.owner_;
    }

    static Object getRawSource(Item message) {
        return message.source_;
    }

    /**
     * Replaces every presence bit at once, using the layout described at bitField0_.
     */
    static void assignBitField(Item message, int bits) {
        message.bitField0_ = bits;
    }

    /**
     * Same stored list that getItemsList() returns.
     */
    static List<ValueMessage> getItemsList(Item message) {
        return message.items_;
    }

    static List<ChildMessage> getChildrenList(Item message) {
        return message.children_;
    }

    /**
     * Both return the base class's alwaysUseFieldBuilders flag unchanged.
     */
    static boolean usesItemsBuilder() {
        return alwaysUseFieldBuilders;
    }

    static boolean usesChildrenBuilder() {
        return alwaysUseFieldBuilders;
    }
}
