/*
 * Immutable protobuf message with string fields key, value, name and type, a repeated string tag
 * list, three int32 fields and a bool, two more int64 fields, and repeated pair, child Property,
 * Attribute and int64 id fields. The parsing constructor reads wire tags one at a time into
 * package-private fields, marks the singular fields it saw in bitField0_, and freezes each
 * repeated list it created in its finally block. writeTo and getSerializedSize walk the fields in
 * field-number order, and use the same presence bits to decide what to emit. String fields are
 * held as either a String or a ByteString and change form lazily in their getters. Children are
 * Property messages themselves, so a whole tree is parsed recursively through PARSER.
 */
package com.fenvetra.config;

import appdynamics.pb.Common$NameValuePair;
import appdynamics.pb.Common$NameValuePair$Builder;
import appdynamics.pb.Common$NameValuePairOrBuilder;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Property extends GeneratedMessage implements PropertyOrBuilder {
    private static final Property defaultInstance;

    /**
     * Parser for this type; each call runs the private parsing constructor, which is also how
     * nested child fields are read.
     */
    public static final Parser<Property> PARSER = new AbstractParser<Property>() {
        public Property parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new Property(input, extensionRegistry);
        }
    };

    private final UnknownFieldSet unknownFields;
    /**
     * Presence bits for the singular fields: 0x1 key, 0x2 value, 0x4 name, 0x8 type, 0x10 index,
     * 0x20 required, 0x40 depth, 0x80 flags, 0x100 createdTime, 0x200 updatedTime. Repeated fields
     * have no bit; an empty list means no elements.
     */
    int bitField0_;
    /**
     * key_, value_, name_ and type_ each hold either a String or a ByteString, and their getters
     * convert between the two on demand and cache the result.
     */
    Object key_;
    Object value_;
    /**
     * Lazy string list that can keep each element as raw bytes until it is read as a String.
     */
    LazyStringList tag_;
    Object name_;
    Object type_;
    int index_;
    boolean required_;
    int depth_;
    int flags_;
    List<Common$NameValuePair> pair_;
    List<Property> child_;
    List<Attribute> attribute_;
    long createdTime_;
    long updatedTime_;
    List<Long> id_;
    /**
     * -1 until isInitialized first runs; it then holds 1, because there are no required fields.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 until getSerializedSize first runs, then the cached byte count.
     */
    private int memoizedSerializedSize = -1;

    Property(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private Property(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private Property(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults go in first, so any field absent from the input reads as an empty string, 0,
        // false or an empty list.
        initFields();
        // One bit per repeated field (0x1 tag, 0x2 pair, 0x4 child, 0x8 attribute, 0x10 id), set
        // when that field gets its own mutable list. Until then the field still points at the
        // shared empty list from initFields, and the bit also tells the finally block which lists
        // to freeze.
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
                    // A wire tag is the field number shifted left by 3, OR the wire type. 10 is
                    // field 1, length-delimited (1 << 3 | 2), and the key bytes are stored raw and
                    // decoded only in getKey.
                    case 10: {
                        key_ = input.readBytes();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    case 18: {
                        value_ = input.readBytes();
                        bitField0_ |= 0x00000002;
                        break;
                    }
                    case 26:
                        // The first tag element swaps the shared empty list for a private mutable
                        // one, and later elements append to it.
                        if ((mutableBits & 0x00000001) == 0) {
                            tag_ = new LazyStringArrayList();
                            mutableBits |= 0x00000001;
                        }
                        tag_.add(input.readBytes());
                        break;
                    case 34: {
                        name_ = input.readBytes();
                        bitField0_ |= 0x00000004;
                        break;
                    }
                    case 42: {
                        type_ = input.readBytes();
                        bitField0_ |= 0x00000008;
                        break;
                    }
                    // 48 is field 6 with varint wire type (6 << 3 | 0); the same pattern gives 56,
                    // 64 and 72 for fields 7 to 9.
                    case 48: {
                        index_ = input.readInt32();
                        bitField0_ |= 0x00000010;
                        break;
                    }
                    case 56: {
                        required_ = input.readBool();
                        bitField0_ |= 0x00000020;
                        break;
                    }
                    case 64: {
                        depth_ = input.readInt32();
                        bitField0_ |= 0x00000040;
                        break;
                    }
                    case 72: {
                        flags_ = input.readInt32();
                        bitField0_ |= 0x00000080;
                        break;
                    }
                    case 82:
                        if ((mutableBits & 0x00000002) == 0) {
                            pair_ = new ArrayList<Common$NameValuePair>();
                            mutableBits |= 0x00000002;
                        }
                        // readMessage reads a length prefix and parses one nested pair message
                        // within that many bytes.
                        pair_.add(input.readMessage(Common$NameValuePair.PARSER, extensionRegistry));
                        break;
                    case 90:
                        if ((mutableBits & 0x00000004) == 0) {
                            child_ = new ArrayList<Property>();
                            mutableBits |= 0x00000004;
                        }
                        // A child is a full Property parsed by the same PARSER, so nesting can go
                        // as deep as the input does.
                        child_.add(input.readMessage(Property.PARSER, extensionRegistry));
                        break;
                    case 98:
                        if ((mutableBits & 0x00000008) == 0) {
                            attribute_ = new ArrayList<Attribute>();
                            mutableBits |= 0x00000008;
                        }
                        attribute_.add(input.readMessage(Attribute.PARSER, extensionRegistry));
                        break;
                    // 104 and 112 are fields 13 and 14 as varints, read as signed 64-bit values.
                    case 104: {
                        createdTime_ = input.readInt64();
                        bitField0_ |= 0x00000100;
                        break;
                    }
                    case 112: {
                        updatedTime_ = input.readInt64();
                        bitField0_ |= 0x00000200;
                        break;
                    }
                    // 120 is field 15 sent unpacked (15 << 3 | 0), with one int64 per tag.
                    case 120:
                        if ((mutableBits & 0x00000010) == 0) {
                            id_ = new ArrayList<Long>();
                            mutableBits |= 0x00000010;
                        }
                        id_.add(input.readInt64());
                        break;
                    // 122 is field 15 in packed form (15 << 3 | 2): a byte length followed by
                    // int64 varints. Both forms append to the same id_ list, so they may be mixed.
                    case 122: {
                        // pushLimit makes getBytesUntilLimit count down through the packed payload
                        // only, and popLimit restores the enclosing limit once it is used up.
                        final int limit = input.pushLimit(input.readRawVarint32());
                        // A packed block of length 0 neither creates a list nor adds anything; for
                        // example the bytes 7A 00 leave id_ as it was.
                        if ((mutableBits & 0x00000010) == 0 && input.getBytesUntilLimit() > 0) {
                            id_ = new ArrayList<Long>();
                            mutableBits |= 0x00000010;
                        }
                        while (input.getBytesUntilLimit() > 0) {
                            id_.add(input.readInt64());
                        }
                        input.popLimit(limit);
                        break;
                    }
                    default:
                        // Unrecognized tags are kept as unknown fields so that writeTo can emit
                        // them again; an end-group tag stops the loop.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partial message rides on the exception, so a builder merge can keep the fields
            // read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O errors are turned into InvalidProtocolBufferException with the same
            // partial message attached.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs even after an error. Each list created during parsing is wrapped read-only, so
            // it cannot be altered through the getters; lists never created keep their empty
            // defaults.
            if ((mutableBits & 0x00000001) == 0x00000001) {
                tag_ = new UnmodifiableLazyStringList(tag_);
            }
            if ((mutableBits & 0x00000002) == 0x00000002) {
                pair_ = Collections.unmodifiableList(pair_);
            }
            if ((mutableBits & 0x00000004) == 0x00000004) {
                child_ = Collections.unmodifiableList(child_);
            }
            if ((mutableBits & 0x00000008) == 0x00000008) {
                attribute_ = Collections.unmodifiableList(attribute_);
            }
            if ((mutableBits & 0x00000010) == 0x00000010) {
                id_ = Collections.unmodifiableList(id_);
            }
            // The unknown fields are fixed last, also on the error path.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Delegates to the parsing constructor; the marker only selects this package-private overload
     * and is not read.
     */
    Property(CodedInputStream input, ExtensionRegistryLite extensionRegistry, FileAssigner marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    Property(GeneratedMessage.Builder<?> builder, FileAssigner marker) {
        this(builder);
    }

    static {
        // Built once at class initialization, with initFields supplying its empty and zero
        // defaults.
        defaultInstance = new Property(true);
        defaultInstance.initFields();
    }

    public static Property getDefaultInstance() {
        return defaultInstance;
    }

    public Property getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return ProtoDescriptors.getDescriptor0();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors.getFieldAccessorTable0().ensureFieldAccessorsInitialized(Property.class, PropertyBuilder.class);
    }

    @Override
    public Parser<Property> getParserForType() {
        return PARSER;
    }

    public boolean hasKey() {
        // Presence comes from the bit and not from the value: a key parsed as an empty string
        // still reports true.
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    public String getKey() {
        // A ByteString is decoded as UTF-8 on each call, and the String is cached only when the
        // bytes are valid. Invalid bytes therefore stay unchanged for getKeyBytes and for
        // serialization.
        final Object ref = key_;
        if (ref instanceof String) {
            return (String) ref;
        }
        final ByteString bytes = (ByteString) ref;
        final String value = bytes.toStringUtf8();
        if (bytes.isValidUtf8()) {
            key_ = value;
        }
        return value;
    }

    public ByteString getKeyBytes() {
        final Object ref = key_;
        if (ref instanceof String) {
            // Encodes the String once and caches the bytes, so serialization does not encode
            // again; a later getKey decodes them and may cache the String again.
            final ByteString bytes = ByteString.copyFromUtf8((String) ref);
            key_ = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    public boolean hasValue() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }

    public String getValue() {
        final Object ref = value_;
        if (ref instanceof String) {
            return (String) ref;
        }
        final ByteString bytes = (ByteString) ref;
        final String value = bytes.toStringUtf8();
        if (bytes.isValidUtf8()) {
            value_ = value;
        }
        return value;
    }

    public ByteString getValueBytes() {
        final Object ref = value_;
        if (ref instanceof String) {
            final ByteString bytes = ByteString.copyFromUtf8((String) ref);
            value_ = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<String> getTagList() {
        return tag_;
    }

    /**
     * getByteString gives an element's bytes without decoding them.
     */
    public ByteString getTagBytes(int index) {
        return tag_.getByteString(index);
    }

    public int getTagCount() {
        return tag_.size();
    }

    public String getTag(int index) {
        return tag_.get(index);
    }

    public boolean hasName() {
        return (bitField0_ & 0x00000004) == 0x00000004;
    }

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
        final Object ref = name_;
        if (ref instanceof String) {
            final ByteString bytes = ByteString.copyFromUtf8((String) ref);
            name_ = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    public boolean hasType() {
        return (bitField0_ & 0x00000008) == 0x00000008;
    }

    public String getType() {
        final Object ref = type_;
        if (ref instanceof String) {
            return (String) ref;
        }
        final ByteString bytes = (ByteString) ref;
        final String value = bytes.toStringUtf8();
        if (bytes.isValidUtf8()) {
            type_ = value;
        }
        return value;
    }

    public ByteString getTypeBytes() {
        final Object ref = type_;
        if (ref instanceof String) {
            final ByteString bytes = ByteString.copyFromUtf8((String) ref);
            type_ = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    public boolean hasIndex() {
        return (bitField0_ & 0x00000010) == 0x00000010;
    }

    public int getIndex() {
        // Returns 0 when absent; hasIndex tells an absent field from an explicit 0.
        return index_;
    }

    public boolean hasRequired() {
        return (bitField0_ & 0x00000020) == 0x00000020;
    }

    public boolean getRequired() {
        return required_;
    }

    public boolean hasDepth() {
        return (bitField0_ & 0x00000040) == 0x00000040;
    }

    public int getDepth() {
        return depth_;
    }

    public boolean hasFlags() {
        return (bitField0_ & 0x00000080) == 0x00000080;
    }

    public int getFlags() {
        return flags_;
    }

    public List<Common$NameValuePair> getPairList() {
        return pair_;
    }

    /**
     * The same list, typed as the OrBuilder view.
     */
    public List<? extends Common$NameValuePairOrBuilder> getPairOrBuilderList() {
        return pair_;
    }

    public Common$NameValuePairOrBuilder getPairOrBuilder(int index) {
        return pair_.get(index);
    }

    public int getPairCount() {
        return pair_.size();
    }

    public Common$NameValuePair getPair(int index) {
        return pair_.get(index);
    }

    public List<Property> getChildList() {
        return child_;
    }

    public List<? extends PropertyOrBuilder> getChildOrBuilderList() {
        // The same child list, without copying, typed as PropertyOrBuilder.
        return child_;
    }

    public PropertyOrBuilder getChildOrBuilder(int index) {
        return child_.get(index);
    }

    public int getChildCount() {
        return child_.size();
    }

    public Property getChild(int index) {
        return child_.get(index);
    }

    public List<Attribute> getAttributeList() {
        return attribute_;
    }

    public List<? extends AttributeOrBuilder> getAttributeOrBuilderList() {
        return attribute_;
    }

    public AttributeOrBuilder getAttributeOrBuilder(int index) {
        return attribute_.get(index);
    }

    public int getAttributeCount() {
        return attribute_.size();
    }

    public Attribute getAttribute(int index) {
        return attribute_.get(index);
    }

    public boolean hasCreatedTime() {
        return (bitField0_ & 0x00000100) == 0x00000100;
    }

    public long getCreatedTime() {
        // 0 when absent; use hasCreatedTime to tell the two apart.
        return createdTime_;
    }

    public boolean hasUpdatedTime() {
        return (bitField0_ & 0x00000200) == 0x00000200;
    }

    public long getUpdatedTime() {
        return updatedTime_;
    }

    public List<Long> getIdList() {
        return id_;
    }

    public int getIdCount() {
        return id_.size();
    }

    public long getId(int index) {
        // Unboxes the stored Long.
        return id_.get(index);
    }

    /**
     * Defaults for absent fields: empty strings, zero numbers, false and shared empty lists. As a
     * result, getters on the default instance or on a parsed message never meet null.
     */
    private void initFields() {
        key_ = "";
        value_ = "";
        tag_ = LazyStringArrayList.EMPTY;
        name_ = "";
        type_ = "";
        index_ = 0;
        required_ = false;
        depth_ = 0;
        flags_ = 0;
        pair_ = Collections.emptyList();
        child_ = Collections.emptyList();
        attribute_ = Collections.emptyList();
        createdTime_ = 0L;
        updatedTime_ = 0L;
        id_ = Collections.emptyList();
    }

    public final boolean isInitialized() {
        final byte initialized = memoizedIsInitialized;
        if (initialized != -1) {
            return initialized == 1;
        }
        // No field is required, so the first check records success.
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size caches of this message and of its children first; writeMessage prefixes
        // each child with its size.
        getSerializedSize();
        // Fields go out in field-number order, and each singular field only when its presence bit
        // is set.
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            output.writeBytes(1, getKeyBytes());
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            output.writeBytes(2, getValueBytes());
        }
        // Repeated fields are written one tagged element per entry, with no presence check; an
        // empty list writes nothing.
        for (int i = 0; i < tag_.size(); i++) {
            output.writeBytes(3, tag_.getByteString(i));
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
            output.writeBytes(4, getNameBytes());
        }
        if ((bitField0_ & 0x00000008) == 0x00000008) {
            output.writeBytes(5, getTypeBytes());
        }
        if ((bitField0_ & 0x00000010) == 0x00000010) {
            output.writeInt32(6, index_);
        }
        if ((bitField0_ & 0x00000020) == 0x00000020) {
            output.writeBool(7, required_);
        }
        if ((bitField0_ & 0x00000040) == 0x00000040) {
            output.writeInt32(8, depth_);
        }
        if ((bitField0_ & 0x00000080) == 0x00000080) {
            output.writeInt32(9, flags_);
        }
        for (int i = 0; i < pair_.size(); i++) {
            output.writeMessage(10, pair_.get(i));
        }
        for (int i = 0; i < child_.size(); i++) {
            output.writeMessage(11, child_.get(i));
        }
        for (int i = 0; i < attribute_.size(); i++) {
            output.writeMessage(12, attribute_.get(i));
        }
        if ((bitField0_ & 0x00000100) == 0x00000100) {
            output.writeInt64(13, createdTime_);
        }
        if ((bitField0_ & 0x00000200) == 0x00000200) {
            output.writeInt64(14, updatedTime_);
        }
        // Ids are always written unpacked, one tag 120 per value, even if they were read in packed
        // form.
        for (int i = 0; i < id_.size(); i++) {
            output.writeInt64(15, id_.get(i));
        }
        // Unknown fields kept from parsing come last.
        getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            // computeBytesSize counts the tag, the length prefix and the bytes; a key "ab" costs 1
            // + 1 + 2 = 4 bytes.
            size += CodedOutputStream.computeBytesSize(1, getKeyBytes());
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            size += CodedOutputStream.computeBytesSize(2, getValueBytes());
        }
        for (int i = 0; i < tag_.size(); i++) {
            // The NoTag size leaves out the tag, which is added below once per element.
            size += CodedOutputStream.computeBytesSizeNoTag(tag_.getByteString(i));
        }
        // Field 3's tag, 26, fits in one varint byte, so each element adds exactly 1. Tags "x" and
        // "yz" cost (1 + 1) + (1 + 2) + 2 = 7 bytes.
        size += 1 * tag_.size();
        if ((bitField0_ & 0x00000004) == 0x00000004) {
            size += CodedOutputStream.computeBytesSize(4, getNameBytes());
        }
        if ((bitField0_ & 0x00000008) == 0x00000008) {
            size += CodedOutputStream.computeBytesSize(5, getTypeBytes());
        }
        if ((bitField0_ & 0x00000010) == 0x00000010) {
            size += CodedOutputStream.computeInt32Size(6, index_);
        }
        if ((bitField0_ & 0x00000020) == 0x00000020) {
            size += CodedOutputStream.computeBoolSize(7, required_);
        }
        if ((bitField0_ & 0x00000040) == 0x00000040) {
            size += CodedOutputStream.computeInt32Size(8, depth_);
        }
        if ((bitField0_ & 0x00000080) == 0x00000080) {
            size += CodedOutputStream.computeInt32Size(9, flags_);
        }
        // computeMessageSize asks each child for its own size, which memoizes the nested sizes
        // that writeTo relies on.
        for (int i = 0; i < pair_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(10, pair_.get(i));
        }
        for (int i = 0; i < child_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(11, child_.get(i));
        }
        for (int i = 0; i < attribute_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(12, attribute_.get(i));
        }
        if ((bitField0_ & 0x00000100) == 0x00000100) {
            size += CodedOutputStream.computeInt64Size(13, createdTime_);
        }
        if ((bitField0_ & 0x00000200) == 0x00000200) {
            size += CodedOutputStream.computeInt64Size(14, updatedTime_);
        }
        for (int i = 0; i < id_.size(); i++) {
            // Varint size of each id value without its tag; a negative id takes 10 bytes.
            size += CodedOutputStream.computeInt64SizeNoTag(id_.get(i));
        }
        // Tag 120 is also one byte, so ids 1 and 300 cost 1 + 2 + 2 = 5 bytes.
        size += 1 * id_.size();
        size += getUnknownFields().getSerializedSize();
        // Cached so that later calls, and writeTo, reuse the value.
        memoizedSerializedSize = size;
        return size;
    }

    public static PropertyBuilder newBuilder() {
        return PropertyBuilder.create();
    }

    public static PropertyBuilder newBuilder(Property prototype) {
        // Starts a new builder and merges the prototype into it; toBuilder uses this for an
        // editable copy.
        return newBuilder().mergeFrom(prototype);
    }

    public PropertyBuilder newBuilderForType() {
        return newBuilder();
    }

    public PropertyBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected PropertyBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // Builder attached to a parent builder, for when this message is a nested field of a
        // message under construction.
        return new PropertyBuilder(parent);
    }

    static boolean alwaysUseFieldBuilders() {
        // Exposes the base class flag alwaysUseFieldBuilders to code in this package.
        return alwaysUseFieldBuilders;
    }
}
