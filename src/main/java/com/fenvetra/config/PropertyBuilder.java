/*
 * Collects the field values of a Property message and turns them into Property instances through
 * build or buildPartial. Values arrive through the setters, through mergeFrom from another
 * Property, or by parsing a CodedInputStream. Presence of each singular field is tracked in
 * bitField0_. Strings are held as either String or ByteString and converted on demand. Repeated
 * fields are copied before they are changed, so a built message keeps the list it was given. The
 * three message-valued lists switch to a RepeatedFieldBuilder the first time a nested builder is
 * requested, and they stay in that mode.
 */
package com.fenvetra.config;

import appdynamics.pb.Common$NameValuePair;
import appdynamics.pb.Common$NameValuePair$Builder;
import appdynamics.pb.Common$NameValuePairOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.UnmodifiableLazyStringList;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PropertyBuilder extends GeneratedMessage.Builder<PropertyBuilder> implements PropertyOrBuilder {
    /**
     * Bit layout: 0x1 key, 0x2 value, 0x4 tag list owned, 0x8 name, 0x10 type, 0x20 index, 0x40
     * required, 0x80 depth, 0x100 flags, 0x200 pair list owned, 0x400 child list owned, 0x800
     * attribute list owned, 0x1000 createdTime, 0x2000 updatedTime, 0x4000 id list owned. For the
     * singular fields a bit means "explicitly set". For lists a bit means the builder holds its
     * own mutable copy.
     */
    private int bitField0_;
    /**
     * Holds either a String or a ByteString; getKey and getKeyBytes swap in whichever form was
     * last asked for, so each conversion is done once until the field is set again. The value_,
     * name_ and type_ fields follow the same scheme.
     */
    private Object key_ = "";
    private Object value_ = "";
    /**
     * Starts as the shared empty list; ensureTagIsMutable copies it before any write, so the
     * shared instance is never changed.
     */
    private LazyStringList tag_ = LazyStringArrayList.EMPTY;
    private Object name_ = "";
    private Object type_ = "";
    private int index_ = 0;
    private boolean required_ = false;
    private int depth_ = 0;
    private int flags_ = 0;
    private List<Common$NameValuePair> pair_ = Collections.emptyList();
    /**
     * Stays null while pair_ is in plain-list mode; once created by getPairFieldBuilder it
     * replaces pair_, which is then null and unused. The childBuilder_ and attributeBuilder_
     * fields follow the same scheme.
     */
    private RepeatedFieldBuilder<Common$NameValuePair, Common$NameValuePair$Builder, Common$NameValuePairOrBuilder> pairBuilder_;
    private List<Property> child_ = Collections.emptyList();
    private RepeatedFieldBuilder<Property, PropertyBuilder, PropertyOrBuilder> childBuilder_;
    private List<Attribute> attribute_ = Collections.emptyList();
    private RepeatedFieldBuilder<Attribute, AttributeBuilder, AttributeOrBuilder> attributeBuilder_;
    private long createdTime_ = 0L;
    private long updatedTime_ = 0L;
    private List<Long> id_ = Collections.emptyList();

    /**
     * Used only through create(); has no parent, so change notifications go nowhere.
     */
    private PropertyBuilder() {
        maybeForceBuilderInitialization();
    }

    /**
     * Used when this builder is nested inside another builder's RepeatedFieldBuilder, so onChanged
     * calls reach the parent.
     */
    PropertyBuilder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    static PropertyBuilder create() {
        return new PropertyBuilder();
    }

    /**
     * Returns the same descriptor as getDescriptorForType, reachable without an instance.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return ProtoDescriptors.getDescriptor0();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the reflective field accessors to the Property and PropertyBuilder classes before
        // the table is handed to the base class.
        return ProtoDescriptors.getFieldAccessorTable0().ensureFieldAccessorsInitialized(Property.class, PropertyBuilder.class);
    }

    /**
     * When Property.alwaysUseFieldBuilders() is true, all three message lists go straight into
     * RepeatedFieldBuilder mode at construction instead of waiting for the first getXBuilder call.
     */
    private void maybeForceBuilderInitialization() {
        if (Property.alwaysUseFieldBuilders()) {
            getPairFieldBuilder();
            getChildFieldBuilder();
            getAttributeFieldBuilder();
        }
    }

    /**
     * Resets every field to its default and drops all presence and ownership bits. List fields
     * already in builder mode are emptied through their RepeatedFieldBuilder rather than replaced,
     * because the builder reference is kept.
     */
    public PropertyBuilder clear() {
        super.clear();
        key_ = "";
        value_ = "";
        tag_ = LazyStringArrayList.EMPTY;
        name_ = "";
        type_ = "";
        index_ = 0;
        required_ = false;
        depth_ = 0;
        flags_ = 0;
        // The list is replaced by the shared empty list instead of being cleared, because the
        // builder may not own the current list, which can still be shared with a built message.
        if (pairBuilder_ == null) {
            pair_ = Collections.emptyList();
        } else {
            pairBuilder_.clear();
        }
        if (childBuilder_ == null) {
            child_ = Collections.emptyList();
        } else {
            childBuilder_.clear();
        }
        if (attributeBuilder_ == null) {
            attribute_ = Collections.emptyList();
        } else {
            attributeBuilder_.clear();
        }
        createdTime_ = 0L;
        updatedTime_ = 0L;
        id_ = Collections.emptyList();
        // Clearing this last also drops the ownership bits, so the next list write copies the
        // shared empty list instead of writing into it.
        bitField0_ = 0;
        return this;
    }

    /**
     * Snapshots the current state with buildPartial and merges it into a fresh builder; after the
     * call, lists are shared until one side writes and makes its own copy.
     */
    public PropertyBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return ProtoDescriptors.getDescriptor0();
    }

    public Property getDefaultInstanceForType() {
        return Property.getDefaultInstance();
    }

    /**
     * Same as buildPartial, but rejects a result that reports itself uninitialized.
     */
    public Property build() {
        final Property result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /**
     * Copies every field into a new Property and converts builder presence bits into the message's
     * layout, which has no slots for the list-ownership bits. For example, with name (0x8) and
     * flags (0x100) set, toBits becomes 0x4 | 0x80 = 0x84. Scalar values are copied even when
     * unset, in which case they carry their defaults.
     */
    public Property buildPartial() {
        final Property result = new Property(this);
        int toBits = 0;
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            toBits |= 0x00000001;
        }
        result.key_ = key_;
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            toBits |= 0x00000002;
        }
        result.value_ = value_;
        // Wraps tag_ read-only and gives up ownership, so the built message and this builder share
        // one list until the builder next writes, which triggers a fresh copy in
        // ensureTagIsMutable.
        if ((bitField0_ & 0x00000004) == 0x00000004) {
            tag_ = new UnmodifiableLazyStringList(tag_);
            bitField0_ &= ~0x00000004;
        }
        result.tag_ = tag_;
        if ((bitField0_ & 0x00000008) == 0x00000008) {
            toBits |= 0x00000004;
        }
        result.name_ = name_;
        if ((bitField0_ & 0x00000010) == 0x00000010) {
            toBits |= 0x00000008;
        }
        result.type_ = type_;
        if ((bitField0_ & 0x00000020) == 0x00000020) {
            toBits |= 0x00000010;
        }
        result.index_ = index_;
        if ((bitField0_ & 0x00000040) == 0x00000040) {
            toBits |= 0x00000020;
        }
        result.required_ = required_;
        if ((bitField0_ & 0x00000080) == 0x00000080) {
            toBits |= 0x00000040;
        }
        result.depth_ = depth_;
        if ((bitField0_ & 0x00000100) == 0x00000100) {
            toBits |= 0x00000080;
        }
        result.flags_ = flags_;
        // In plain-list mode the list is shared the same way as tag_; in builder mode the
        // RepeatedFieldBuilder produces the list of built messages.
        if (pairBuilder_ == null) {
            if ((bitField0_ & 0x00000200) == 0x00000200) {
                pair_ = Collections.unmodifiableList(pair_);
                bitField0_ &= ~0x00000200;
            }
            result.pair_ = pair_;
        } else {
            result.pair_ = pairBuilder_.build();
        }
        if (childBuilder_ == null) {
            if ((bitField0_ & 0x00000400) == 0x00000400) {
                child_ = Collections.unmodifiableList(child_);
                bitField0_ &= ~0x00000400;
            }
            result.child_ = child_;
        } else {
            result.child_ = childBuilder_.build();
        }
        if (attributeBuilder_ == null) {
            if ((bitField0_ & 0x00000800) == 0x00000800) {
                attribute_ = Collections.unmodifiableList(attribute_);
                bitField0_ &= ~0x00000800;
            }
            result.attribute_ = attribute_;
        } else {
            result.attribute_ = attributeBuilder_.build();
        }
        if ((bitField0_ & 0x00001000) == 0x00001000) {
            toBits |= 0x00000100;
        }
        result.createdTime_ = createdTime_;
        if ((bitField0_ & 0x00002000) == 0x00002000) {
            toBits |= 0x00000200;
        }
        result.updatedTime_ = updatedTime_;
        if ((bitField0_ & 0x00004000) == 0x00004000) {
            id_ = Collections.unmodifiableList(id_);
            bitField0_ &= ~0x00004000;
        }
        result.id_ = id_;
        // Presence bits are written last, after all values, so the message's bit word reflects
        // only the singular fields collected above.
        result.bitField0_ = toBits;
        onBuilt();
        return result;
    }

    /**
     * Routes a Property to the typed merge below; any other Message goes through the base class's
     * descriptor-driven merge.
     */
    public PropertyBuilder mergeFrom(Message other) {
        if (other instanceof Property) {
            return mergeFrom((Property) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /**
     * Singular fields present in other overwrite this builder's values, and repeated fields are
     * appended. For example, tags ["a"] merged with ["b","c"] give ["a","b","c"]. The identity
     * check skips the default instance, which has nothing to contribute.
     */
    public PropertyBuilder mergeFrom(Property other) {
        if (other == Property.getDefaultInstance()) {
            return this;
        }
        if (other.hasKey()) {
            bitField0_ |= 0x00000001;
            // Takes the ByteString form so no UTF-8 decoding happens during the merge.
            key_ = other.getKeyBytes();
            onChanged();
        }
        if (other.hasValue()) {
            bitField0_ |= 0x00000002;
            value_ = other.getValueBytes();
            onChanged();
        }
        if (!other.tag_.isEmpty()) {
            ensureTagIsMutable();
            tag_.addAll(other.tag_);
            onChanged();
        }
        if (other.hasName()) {
            bitField0_ |= 0x00000008;
            name_ = other.getNameBytes();
            onChanged();
        }
        if (other.hasType()) {
            bitField0_ |= 0x00000010;
            type_ = other.getTypeBytes();
            onChanged();
        }
        if (other.hasIndex()) {
            setIndex(other.getIndex());
        }
        if (other.hasRequired()) {
            setRequired(other.getRequired());
        }
        if (other.hasDepth()) {
            setDepth(other.getDepth());
        }
        if (other.hasFlags()) {
            setFlags(other.getFlags());
        }
        // Appends to whichever storage is active: the plain list after taking ownership, or the
        // RepeatedFieldBuilder.
        if (pairBuilder_ == null) {
            if (!other.pair_.isEmpty()) {
                ensurePairIsMutable();
                pair_.addAll(other.pair_);
                onChanged();
            }
        } else if (!other.pair_.isEmpty()) {
            pairBuilder_.addAllMessages(other.pair_);
        }
        if (childBuilder_ == null) {
            if (!other.child_.isEmpty()) {
                ensureChildIsMutable();
                child_.addAll(other.child_);
                onChanged();
            }
        } else if (!other.child_.isEmpty()) {
            childBuilder_.addAllMessages(other.child_);
        }
        if (attributeBuilder_ == null) {
            if (!other.attribute_.isEmpty()) {
                ensureAttributeIsMutable();
                attribute_.addAll(other.attribute_);
                onChanged();
            }
        } else if (!other.attribute_.isEmpty()) {
            attributeBuilder_.addAllMessages(other.attribute_);
        }
        if (other.hasCreatedTime()) {
            setCreatedTime(other.getCreatedTime());
        }
        if (other.hasUpdatedTime()) {
            setUpdatedTime(other.getUpdatedTime());
        }
        if (!other.id_.isEmpty()) {
            ensureIdIsMutable();
            id_.addAll(other.id_);
            onChanged();
        }
        // Unknown fields from other are kept, so data this message type does not declare survives
        // a merge.
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    /**
     * Always true here, so build only fails if Property's own isInitialized says otherwise.
     */
    public final boolean isInitialized() {
        return true;
    }

    /**
     * Parses a Property from the stream and merges it in. If parsing fails partway, the finally
     * block still merges whatever was read before the exception is rethrown, so the builder can
     * hold a partial result after an IOException.
     */
    public PropertyBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Property parsedMessage = null;
        try {
            parsedMessage = Property.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Property) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    public boolean hasKey() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    /**
     * Decodes a ByteString as UTF-8 on first access and caches the String, so later calls return
     * it directly.
     */
    public String getKey() {
        final Object ref = key_;
        if (ref instanceof String) {
            return (String) ref;
        }
        final String value = ((ByteString) ref).toStringUtf8();
        key_ = value;
        return value;
    }

    /**
     * Encodes the cached String to UTF-8 once and caches the bytes, so getKey would then decode
     * again; alternating calls convert each time.
     */
    public ByteString getKeyBytes() {
        final Object ref = key_;
        if (ref instanceof String) {
            final ByteString bytes = ByteString.copyFromUtf8((String) ref);
            key_ = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    /**
     * Null is rejected because the field must always hold a String or ByteString for the getters'
     * casts.
     */
    public PropertyBuilder setKey(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        key_ = value;
        onChanged();
        return this;
    }

    /**
     * Clears presence as well as the value, so hasKey becomes false and a later merge from this
     * state leaves the target's key untouched.
     */
    public PropertyBuilder clearKey() {
        bitField0_ &= ~0x00000001;
        key_ = "";
        onChanged();
        return this;
    }

    public boolean hasValue() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }

    public String getValue() {
        final Object ref = value_;
        if (ref instanceof String) {
            return (String) ref;
        }
        final String value = ((ByteString) ref).toStringUtf8();
        value_ = value;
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

    public PropertyBuilder setValue(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        value_ = value;
        onChanged();
        return this;
    }

    public PropertyBuilder clearValue() {
        bitField0_ &= ~0x00000002;
        value_ = "";
        onChanged();
        return this;
    }

    /**
     * Copy-on-write guard: copies tag_ into a new LazyStringArrayList only when the ownership bit
     * is clear, for example after buildPartial or clearTag, then marks it owned.
     */
    private void ensureTagIsMutable() {
        if ((bitField0_ & 0x00000004) != 0x00000004) {
            tag_ = new LazyStringArrayList(tag_);
            bitField0_ |= 0x00000004;
        }
    }

    /**
     * Read-only view of the current list object; after a later copy-on-write the view still shows
     * the old list.
     */
    public List<String> getTagList() {
        return Collections.unmodifiableList(tag_);
    }

    public int getTagCount() {
        return tag_.size();
    }

    public String getTag(int index) {
        return tag_.get(index);
    }

    public ByteString getTagBytes(int index) {
        return tag_.getByteString(index);
    }

    /**
     * Throws IndexOutOfBoundsException from the list when index is outside 0..count-1; the copy is
     * made before that check happens.
     */
    public PropertyBuilder setTag(int index, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureTagIsMutable();
        tag_.set(index, value);
        onChanged();
        return this;
    }

    public PropertyBuilder addTag(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureTagIsMutable();
        tag_.add(value);
        onChanged();
        return this;
    }

    public PropertyBuilder addAllTag(Iterable<String> values) {
        ensureTagIsMutable();
        GeneratedMessage.Builder.addAll(values, tag_);
        onChanged();
        return this;
    }

    /**
     * Returns to the shared empty list and gives up ownership instead of emptying the list, which
     * may be shared with a built message.
     */
    public PropertyBuilder clearTag() {
        tag_ = LazyStringArrayList.EMPTY;
        bitField0_ &= ~0x00000004;
        onChanged();
        return this;
    }

    public boolean hasName() {
        return (bitField0_ & 0x00000008) == 0x00000008;
    }

    public String getName() {
        final Object ref = name_;
        if (ref instanceof String) {
            return (String) ref;
        }
        final String value = ((ByteString) ref).toStringUtf8();
        name_ = value;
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

    public PropertyBuilder setName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000008;
        name_ = value;
        onChanged();
        return this;
    }

    public PropertyBuilder clearName() {
        bitField0_ &= ~0x00000008;
        name_ = "";
        onChanged();
        return this;
    }

    public boolean hasType() {
        return (bitField0_ & 0x00000010) == 0x00000010;
    }

    public String getType() {
        final Object ref = type_;
        if (ref instanceof String) {
            return (String) ref;
        }
        final String value = ((ByteString) ref).toStringUtf8();
        type_ = value;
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

    public PropertyBuilder setType(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000010;
        type_ = value;
        onChanged();
        return this;
    }

    public PropertyBuilder clearType() {
        bitField0_ &= ~0x00000010;
        type_ = "";
        onChanged();
        return this;
    }

    public boolean hasIndex() {
        return (bitField0_ & 0x00000020) == 0x00000020;
    }

    public int getIndex() {
        return index_;
    }

    /**
     * Sets presence even for 0, so hasIndex distinguishes an explicit 0 from an unset field that
     * also reads as 0.
     */
    public PropertyBuilder setIndex(int value) {
        bitField0_ |= 0x00000020;
        index_ = value;
        onChanged();
        return this;
    }

    public PropertyBuilder clearIndex() {
        bitField0_ &= ~0x00000020;
        index_ = 0;
        onChanged();
        return this;
    }

    public boolean hasRequired() {
        return (bitField0_ & 0x00000040) == 0x00000040;
    }

    public boolean getRequired() {
        return required_;
    }

    /**
     * As with setIndex, false marks the field present; hasRequired then reports true.
     */
    public PropertyBuilder setRequired(boolean value) {
        bitField0_ |= 0x00000040;
        required_ = value;
        onChanged();
        return this;
    }

    public PropertyBuilder clearRequired() {
        bitField0_ &= ~0x00000040;
        required_ = false;
        onChanged();
        return this;
    }

    public boolean hasDepth() {
        return (bitField0_ & 0x00000080) == 0x00000080;
    }

    public int getDepth() {
        return depth_;
    }

    public PropertyBuilder setDepth(int value) {
        bitField0_ |= 0x00000080;
        depth_ = value;
        onChanged();
        return this;
    }

    public PropertyBuilder clearDepth() {
        bitField0_ &= ~0x00000080;
        depth_ = 0;
        onChanged();
        return this;
    }

    public boolean hasFlags() {
        return (bitField0_ & 0x00000100) == 0x00000100;
    }

    public int getFlags() {
        return flags_;
    }

    public PropertyBuilder setFlags(int value) {
        bitField0_ |= 0x00000100;
        flags_ = value;
        onChanged();
        return this;
    }

    public PropertyBuilder clearFlags() {
        bitField0_ &= ~0x00000100;
        flags_ = 0;
        onChanged();
        return this;
    }

    /**
     * Same copy-on-write guard as ensureTagIsMutable, for the pair list while it is in plain-list
     * mode.
     */
    private void ensurePairIsMutable() {
        if ((bitField0_ & 0x00000200) != 0x00000200) {
            pair_ = new ArrayList<Common$NameValuePair>(pair_);
            bitField0_ |= 0x00000200;
        }
    }

    /**
     * Reads from whichever storage is active; in builder mode the RepeatedFieldBuilder supplies
     * the list.
     */
    public List<Common$NameValuePair> getPairList() {
        return pairBuilder_ == null ? Collections.unmodifiableList(pair_) : pairBuilder_.getMessageList();
    }

    public int getPairCount() {
        return pairBuilder_ == null ? pair_.size() : pairBuilder_.getCount();
    }

    public Common$NameValuePair getPair(int index) {
        return pairBuilder_ == null ? pair_.get(index) : pairBuilder_.getMessage(index);
    }

    /**
     * The null check applies only in list mode; in builder mode the value goes straight to the
     * RepeatedFieldBuilder.
     */
    public PropertyBuilder setPair(int index, Common$NameValuePair value) {
        if (pairBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensurePairIsMutable();
            pair_.set(index, value);
            onChanged();
        } else {
            pairBuilder_.setMessage(index, value);
        }
        return this;
    }

    public PropertyBuilder addPair(Common$NameValuePair value) {
        if (pairBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensurePairIsMutable();
            pair_.add(value);
            onChanged();
        } else {
            pairBuilder_.addMessage(value);
        }
        return this;
    }

    /**
     * Adds the message built at call time; the builder itself is not kept, so changes made to it
     * afterwards do not appear here.
     */
    public PropertyBuilder addPair(Common$NameValuePair$Builder builderForValue) {
        return addPair(builderForValue.build());
    }

    public PropertyBuilder addAllPair(Iterable<? extends Common$NameValuePair> values) {
        if (pairBuilder_ == null) {
            ensurePairIsMutable();
            GeneratedMessage.Builder.addAll(values, pair_);
            onChanged();
        } else {
            pairBuilder_.addAllMessages(values);
        }
        return this;
    }

    public PropertyBuilder clearPair() {
        if (pairBuilder_ == null) {
            pair_ = Collections.emptyList();
            bitField0_ &= ~0x00000200;
            onChanged();
        } else {
            pairBuilder_.clear();
        }
        return this;
    }

    /**
     * Forces builder mode for the whole pair list, so every later access to pairs goes through
     * pairBuilder_.
     */
    public Common$NameValuePair$Builder getPairBuilder(int index) {
        return getPairFieldBuilder().getBuilder(index);
    }

    public Common$NameValuePairOrBuilder getPairOrBuilder(int index) {
        return pairBuilder_ == null ? pair_.get(index) : pairBuilder_.getMessageOrBuilder(index);
    }

    public List<? extends Common$NameValuePairOrBuilder> getPairOrBuilderList() {
        return pairBuilder_ == null ? Collections.unmodifiableList(pair_) : pairBuilder_.getMessageOrBuilderList();
    }

    public Common$NameValuePair$Builder addPairBuilder() {
        return getPairFieldBuilder().addBuilder(Common$NameValuePair.getDefaultInstance());
    }

    /**
     * Moves the current list into a new RepeatedFieldBuilder, telling it whether this builder owns
     * the list so it copies before writing if not. Nulling pair_ afterwards makes the builder the
     * only storage, and nothing shown switches back.
     */
    private RepeatedFieldBuilder<Common$NameValuePair, Common$NameValuePair$Builder, Common$NameValuePairOrBuilder> getPairFieldBuilder() {
        if (pairBuilder_ == null) {
            pairBuilder_ = new RepeatedFieldBuilder<Common$NameValuePair, Common$NameValuePair$Builder, Common$NameValuePairOrBuilder>(pair_, (bitField0_ & 0x00000200) == 0x00000200, getParentForChildren(), isClean());
            pair_ = null;
        }
        return pairBuilder_;
    }

    /**
     * Copy-on-write guard for the child list in plain-list mode; child entries are themselves
     * Property messages, so the tree can nest to any depth.
     */
    private void ensureChildIsMutable() {
        if ((bitField0_ & 0x00000400) != 0x00000400) {
            child_ = new ArrayList<Property>(child_);
            bitField0_ |= 0x00000400;
        }
    }

    public List<Property> getChildList() {
        return childBuilder_ == null ? Collections.unmodifiableList(child_) : childBuilder_.getMessageList();
    }

    public int getChildCount() {
        return childBuilder_ == null ? child_.size() : childBuilder_.getCount();
    }

    public Property getChild(int index) {
        return childBuilder_ == null ? child_.get(index) : childBuilder_.getMessage(index);
    }

    /**
     * As with setPair, the null check only guards list mode.
     */
    public PropertyBuilder setChild(int index, Property value) {
        if (childBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureChildIsMutable();
            child_.set(index, value);
            onChanged();
        } else {
            childBuilder_.setMessage(index, value);
        }
        return this;
    }

    public PropertyBuilder addChild(Property value) {
        if (childBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureChildIsMutable();
            child_.add(value);
            onChanged();
        } else {
            childBuilder_.addMessage(value);
        }
        return this;
    }

    /**
     * Calls build() on the given builder, so that builder's state at this moment is what gets
     * added.
     */
    public PropertyBuilder addChild(PropertyBuilder builderForValue) {
        return addChild(builderForValue.build());
    }

    public PropertyBuilder addAllChild(Iterable<? extends Property> values) {
        if (childBuilder_ == null) {
            ensureChildIsMutable();
            GeneratedMessage.Builder.addAll(values, child_);
            onChanged();
        } else {
            childBuilder_.addAllMessages(values);
        }
        return this;
    }

    public PropertyBuilder clearChild() {
        if (childBuilder_ == null) {
            child_ = Collections.emptyList();
            bitField0_ &= ~0x00000400;
            onChanged();
        } else {
            childBuilder_.clear();
        }
        return this;
    }

    /**
     * Forces builder mode for children; the returned nested PropertyBuilder reports changes back
     * to this one through its parent.
     */
    public PropertyBuilder getChildBuilder(int index) {
        return getChildFieldBuilder().getBuilder(index);
    }

    public PropertyOrBuilder getChildOrBuilder(int index) {
        return childBuilder_ == null ? child_.get(index) : childBuilder_.getMessageOrBuilder(index);
    }

    public List<? extends PropertyOrBuilder> getChildOrBuilderList() {
        return childBuilder_ == null ? Collections.unmodifiableList(child_) : childBuilder_.getMessageOrBuilderList();
    }

    public PropertyBuilder addChildBuilder() {
        return getChildFieldBuilder().addBuilder(Property.getDefaultInstance());
    }

    /**
     * Same switch as getPairFieldBuilder; child_ becomes null and childBuilder_ holds the entries
     * from here on.
     */
    private RepeatedFieldBuilder<Property, PropertyBuilder, PropertyOrBuilder> getChildFieldBuilder() {
        if (childBuilder_ == null) {
            childBuilder_ = new RepeatedFieldBuilder<Property, PropertyBuilder, PropertyOrBuilder>(child_, (bitField0_ & 0x00000400) == 0x00000400, getParentForChildren(), isClean());
            child_ = null;
        }
        return childBuilder_;
    }

    /**
     * Copy-on-write guard for the attribute list in plain-list mode.
     */
    private void ensureAttributeIsMutable() {
        if ((bitField0_ & 0x00000800) != 0x00000800) {
            attribute_ = new ArrayList<Attribute>(attribute_);
            bitField0_ |= 0x00000800;
        }
    }

    public List<Attribute> getAttributeList() {
        return attributeBuilder_ == null ? Collections.unmodifiableList(attribute_) : attributeBuilder_.getMessageList();
    }

    public int getAttributeCount() {
        return attributeBuilder_ == null ? attribute_.size() : attributeBuilder_.getCount();
    }

    public Attribute getAttribute(int index) {
        return attributeBuilder_ == null ? attribute_.get(index) : attributeBuilder_.getMessage(index);
    }

    public PropertyBuilder setAttribute(int index, Attribute value) {
        if (attributeBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureAttributeIsMutable();
            attribute_.set(index, value);
            onChanged();
        } else {
            attributeBuilder_.setMessage(index, value);
        }
        return this;
    }

    public PropertyBuilder addAttribute(Attribute value) {
        if (attributeBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureAttributeIsMutable();
            attribute_.add(value);
            onChanged();
        } else {
            attributeBuilder_.addMessage(value);
        }
        return this;
    }

    public PropertyBuilder addAttribute(AttributeBuilder builderForValue) {
        return addAttribute(builderForValue.build());
    }

    public PropertyBuilder addAllAttribute(Iterable<? extends Attribute> values) {
        if (attributeBuilder_ == null) {
            ensureAttributeIsMutable();
            GeneratedMessage.Builder.addAll(values, attribute_);
            onChanged();
        } else {
            attributeBuilder_.addAllMessages(values);
        }
        return this;
    }

    public PropertyBuilder clearAttribute() {
        if (attributeBuilder_ == null) {
            attribute_ = Collections.emptyList();
            bitField0_ &= ~0x00000800;
            onChanged();
        } else {
            attributeBuilder_.clear();
        }
        return this;
    }

    public AttributeBuilder getAttributeBuilder(int index) {
        return getAttributeFieldBuilder().getBuilder(index);
    }

    public AttributeOrBuilder getAttributeOrBuilder(int index) {
        return attributeBuilder_ == null ? attribute_.get(index) : attributeBuilder_.getMessageOrBuilder(index);
    }

    public List<? extends AttributeOrBuilder> getAttributeOrBuilderList() {
        return attributeBuilder_ == null ? Collections.unmodifiableList(attribute_) : attributeBuilder_.getMessageOrBuilderList();
    }

    public AttributeBuilder addAttributeBuilder() {
        return getAttributeFieldBuilder().addBuilder(Attribute.getDefaultInstance());
    }

    /**
     * Same switch as the pair and child field builders; attribute_ is null once this has run.
     */
    private RepeatedFieldBuilder<Attribute, AttributeBuilder, AttributeOrBuilder> getAttributeFieldBuilder() {
        if (attributeBuilder_ == null) {
            attributeBuilder_ = new RepeatedFieldBuilder<Attribute, AttributeBuilder, AttributeOrBuilder>(attribute_, (bitField0_ & 0x00000800) == 0x00000800, getParentForChildren(), isClean());
            attribute_ = null;
        }
        return attributeBuilder_;
    }

    public boolean hasCreatedTime() {
        return (bitField0_ & 0x00001000) == 0x00001000;
    }

    public long getCreatedTime() {
        return createdTime_;
    }

    /**
     * Sets presence together with the value, so an explicit 0 stays distinguishable from unset.
     */
    public PropertyBuilder setCreatedTime(long value) {
        bitField0_ |= 0x00001000;
        createdTime_ = value;
        onChanged();
        return this;
    }

    public PropertyBuilder clearCreatedTime() {
        bitField0_ &= ~0x00001000;
        createdTime_ = 0L;
        onChanged();
        return this;
    }

    public boolean hasUpdatedTime() {
        return (bitField0_ & 0x00002000) == 0x00002000;
    }

    public long getUpdatedTime() {
        return updatedTime_;
    }

    public PropertyBuilder setUpdatedTime(long value) {
        bitField0_ |= 0x00002000;
        updatedTime_ = value;
        onChanged();
        return this;
    }

    public PropertyBuilder clearUpdatedTime() {
        bitField0_ &= ~0x00002000;
        updatedTime_ = 0L;
        onChanged();
        return this;
    }

    /**
     * Copy-on-write guard for the id list; ArrayList holds boxed Long values.
     */
    private void ensureIdIsMutable() {
        if ((bitField0_ & 0x00004000) != 0x00004000) {
            id_ = new ArrayList<Long>(id_);
            bitField0_ |= 0x00004000;
        }
    }

    public List<Long> getIdList() {
        return Collections.unmodifiableList(id_);
    }

    public int getIdCount() {
        return id_.size();
    }

    /**
     * Unboxes the stored Long; the index must be within 0..getIdCount()-1.
     */
    public long getId(int index) {
        return id_.get(index);
    }

    /**
     * No null check is needed because the primitive long is boxed on insertion.
     */
    public PropertyBuilder setId(int index, long value) {
        ensureIdIsMutable();
        id_.set(index, value);
        onChanged();
        return this;
    }

    public PropertyBuilder addId(long value) {
        ensureIdIsMutable();
        id_.add(value);
        onChanged();
        return this;
    }

    public PropertyBuilder addAllId(Iterable<? extends Long> values) {
        ensureIdIsMutable();
        GeneratedMessage.Builder.addAll(values, id_);
        onChanged();
        return this;
    }

    /**
     * Resets to the shared empty list and gives up ownership, as clearTag does.
     */
    public PropertyBuilder clearId() {
        id_ = Collections.emptyList();
        bitField0_ &= ~0x00004000;
        onChanged();
        return this;
    }
}
