/*
 * Assembles a DataGathererBTConfig protobuf message, whose only field is a repeated list of Entry
 * messages, and checks every entry before a full build. The list lives in one of two modes. In the
 * first, btConfig_ is a plain list, and bit 0 of bitField0_ records whether this builder holds its
 * own mutable ArrayList copy. In the second, a RepeatedFieldBuilder owns the entries and btConfig_
 * is null. Each accessor and mutator checks btConfigBuilder_ to pick the mode. Once a nested Entry
 * builder is requested, the class stays in field-builder mode unless a merge into an empty field
 * builder switches it back.
 */
package appdynamics.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PHPAgentProtobufs$DataGathererBTConfig$Builder extends GeneratedMessage.Builder<PHPAgentProtobufs$DataGathererBTConfig$Builder> implements PHPAgentProtobufs$DataGathererBTConfigOrBuilder {
    /**
     * Only bit 0 (value 1) is used: set means btConfig_ is a private ArrayList this builder may
     * change in place; clear means the list may be shared (the empty list, another message's list,
     * or one handed to a built message) and must be copied before any change.
     */
    private int bitField0_;
    /**
     * Used only while btConfigBuilder_ is null; getBtConfigFieldBuilder sets it to null when the
     * entries move into the field builder.
     */
    private List<PHPAgentProtobufs$DataGathererBTConfig$Entry> btConfig_;
    /**
     * Null until nested builders are needed; once set, it is the single source of the entries.
     */
    private RepeatedFieldBuilder<PHPAgentProtobufs$DataGathererBTConfig$Entry, PHPAgentProtobufs$DataGathererBTConfig$Entry$Builder, PHPAgentProtobufs$DataGathererBTConfig$EntryOrBuilder> btConfigBuilder_;

    public static final Descriptors.Descriptor getDescriptor() {
        return PHPAgentProtobufs._access$75200();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PHPAgentProtobufs._access$75300().ensureFieldAccessorsInitialized(PHPAgentProtobufs$DataGathererBTConfig.class, PHPAgentProtobufs$DataGathererBTConfig$Builder.class);
    }

    /**
     * Starts with the shared empty list and bit 0 clear, so the first add copies into a fresh
     * ArrayList through ensureBtConfigIsMutable.
     */
    private PHPAgentProtobufs$DataGathererBTConfig$Builder() {
        this.btConfig_ = Collections.emptyList();
        maybeForceBuilderInitialization();
    }

    private PHPAgentProtobufs$DataGathererBTConfig$Builder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        this.btConfig_ = Collections.emptyList();
        maybeForceBuilderInitialization();
    }

    /**
     * When the message class's _access$76700 check returns true, the field builder is created at
     * once, so this builder never uses plain-list mode.
     */
    private void maybeForceBuilderInitialization() {
        if (PHPAgentProtobufs$DataGathererBTConfig._access$76700()) {
            getBtConfigFieldBuilder();
        }
    }

    private static PHPAgentProtobufs$DataGathererBTConfig$Builder create() {
        return new PHPAgentProtobufs$DataGathererBTConfig$Builder();
    }

    /**
     * In list mode, resetting to the shared empty list and clearing bit 0 drops ownership without
     * touching any list a built message still holds.
     */
    public PHPAgentProtobufs$DataGathererBTConfig$Builder clear() {
        super.clear();
        if (this.btConfigBuilder_ == null) {
            this.btConfig_ = Collections.emptyList();
            this.bitField0_ &= -2;
        } else {
            this.btConfigBuilder_.clear();
        }
        return this;
    }

    /**
     * Goes through buildPartial, so the copy and this builder may share the same unmodifiable list
     * until one of them is changed and copies it.
     */
    public PHPAgentProtobufs$DataGathererBTConfig$Builder clone() {
        return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return PHPAgentProtobufs._access$75200();
    }

    public PHPAgentProtobufs$DataGathererBTConfig getDefaultInstanceForType() {
        return PHPAgentProtobufs$DataGathererBTConfig.getDefaultInstance();
    }

    /**
     * Unlike buildPartial, this refuses a result whose entries are not all initialized and throws
     * the uninitialized-message exception instead.
     */
    public PHPAgentProtobufs$DataGathererBTConfig build() {
        PHPAgentProtobufs$DataGathererBTConfig result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        throw newUninitializedMessageException(result);
    }

    /**
     * The built message gets either the list itself or the field builder's built list, through
     * _access$76902.
     */
    public PHPAgentProtobufs$DataGathererBTConfig buildPartial() {
        PHPAgentProtobufs$DataGathererBTConfig result = new PHPAgentProtobufs$DataGathererBTConfig(this, null);
        int from_bitField0_ = this.bitField0_;
        if (this.btConfigBuilder_ == null) {
            // Wrapping the owned list and clearing bit 0 is needed because the message now shares
            // the list. Without it, a later add on this builder would change the built message's
            // entries in place.
            if ((this.bitField0_ & 1) == 1) {
                this.btConfig_ = Collections.unmodifiableList(this.btConfig_);
                this.bitField0_ &= -2;
            }
            PHPAgentProtobufs$DataGathererBTConfig._access$76902(result, this.btConfig_);
        } else {
            PHPAgentProtobufs$DataGathererBTConfig._access$76902(result, this.btConfigBuilder_.build());
        }
        onBuilt();
        return result;
    }

    /**
     * Messages of this exact type take the typed merge below; any other Message falls back to the
     * generic merge from the superclass.
     */
    public PHPAgentProtobufs$DataGathererBTConfig$Builder mergeFrom(Message other) {
        if (other instanceof PHPAgentProtobufs$DataGathererBTConfig) {
            return mergeFrom((PHPAgentProtobufs$DataGathererBTConfig) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public PHPAgentProtobufs$DataGathererBTConfig$Builder mergeFrom(PHPAgentProtobufs$DataGathererBTConfig other) {
        // Merging the default instance is a no-op and skips the unknown-field merge as well.
        if (other != PHPAgentProtobufs$DataGathererBTConfig.getDefaultInstance()) {
            if (this.btConfigBuilder_ == null) {
                if (!PHPAgentProtobufs$DataGathererBTConfig._access$76900(other).isEmpty()) {
                    // When this builder has no entries, it adopts the other message's list without
                    // copying and clears bit 0. For example, merging a message with 3 entries into
                    // an empty builder shares that list, and a later addBtConfig first copies the
                    // 3 entries into a new ArrayList.
                    if (this.btConfig_.isEmpty()) {
                        this.btConfig_ = PHPAgentProtobufs$DataGathererBTConfig._access$76900(other);
                        this.bitField0_ &= -2;
                    } else {
                        ensureBtConfigIsMutable();
                        this.btConfig_.addAll(PHPAgentProtobufs$DataGathererBTConfig._access$76900(other));
                    }
                    onChanged();
                }
            } else if (!PHPAgentProtobufs$DataGathererBTConfig._access$76900(other).isEmpty()) {
                // An empty field builder is discarded and the mode falls back to adopting the
                // other list. The field builder is created again only when the _access$77000 check
                // returns true.
                if (this.btConfigBuilder_.isEmpty()) {
                    this.btConfigBuilder_.dispose();
                    this.btConfigBuilder_ = null;
                    this.btConfig_ = PHPAgentProtobufs$DataGathererBTConfig._access$76900(other);
                    this.bitField0_ &= -2;
                    this.btConfigBuilder_ = PHPAgentProtobufs$DataGathererBTConfig._access$77000() ? getBtConfigFieldBuilder() : null;
                } else {
                    this.btConfigBuilder_.addAllMessages(PHPAgentProtobufs$DataGathererBTConfig._access$76900(other));
                }
            }
            mergeUnknownFields(other.getUnknownFields());
            return this;
        }
        return this;
    }

    /**
     * Checks each entry through getBtConfigCount and getBtConfig, so it works in both modes. An
     * empty list counts as initialized.
     */
    public final boolean isInitialized() {
        for (int i = 0; i < getBtConfigCount(); i++) {
            if (!getBtConfig(i).isInitialized()) {
                return false;
            }
        }
        return true;
    }

    /**
     * If parsing fails, the partially read message is still merged in the finally block before the
     * exception reaches the caller. Entries read before the error therefore stay in this builder.
     */
    public PHPAgentProtobufs$DataGathererBTConfig$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        PHPAgentProtobufs$DataGathererBTConfig parsedMessage = null;
        try {
            parsedMessage = PHPAgentProtobufs$DataGathererBTConfig.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (PHPAgentProtobufs$DataGathererBTConfig) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    /**
     * This is the copy-on-write step. It copies only when bit 0 is clear, so repeated changes
     * after the first copy the list only once.
     */
    private void ensureBtConfigIsMutable() {
        if ((this.bitField0_ & 1) != 1) {
            this.btConfig_ = new ArrayList(this.btConfig_);
            this.bitField0_ |= 1;
        }
    }

    @Override
    public List<PHPAgentProtobufs$DataGathererBTConfig$Entry> getBtConfigList() {
        if (this.btConfigBuilder_ == null) {
            // The read-only view stops callers from changing the builder's list without going
            // through onChanged.
            return Collections.unmodifiableList(this.btConfig_);
        }
        return this.btConfigBuilder_.getMessageList();
    }

    @Override
    public int getBtConfigCount() {
        if (this.btConfigBuilder_ == null) {
            return this.btConfig_.size();
        }
        return this.btConfigBuilder_.getCount();
    }

    @Override
    public PHPAgentProtobufs$DataGathererBTConfig$Entry getBtConfig(int index) {
        if (this.btConfigBuilder_ == null) {
            return this.btConfig_.get(index);
        }
        return this.btConfigBuilder_.getMessage(index);
    }

    /**
     * Both modes reject a null value: list mode with the explicit check below, field-builder mode
     * inside setMessage. An index out of range throws from the list or the field builder.
     */
    public PHPAgentProtobufs$DataGathererBTConfig$Builder setBtConfig(int index, PHPAgentProtobufs$DataGathererBTConfig$Entry value) {
        if (this.btConfigBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureBtConfigIsMutable();
            this.btConfig_.set(index, value);
            onChanged();
        } else {
            this.btConfigBuilder_.setMessage(index, value);
        }
        return this;
    }

    /**
     * The builder is built at call time, so later changes to builderForValue do not reach the
     * stored entry.
     */
    public PHPAgentProtobufs$DataGathererBTConfig$Builder setBtConfig(int index, PHPAgentProtobufs$DataGathererBTConfig$Entry$Builder builderForValue) {
        if (this.btConfigBuilder_ == null) {
            ensureBtConfigIsMutable();
            this.btConfig_.set(index, builderForValue.build());
            onChanged();
        } else {
            this.btConfigBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
    }

    /**
     * Appends at the end. In list mode it copies the list first if it is shared.
     */
    public PHPAgentProtobufs$DataGathererBTConfig$Builder addBtConfig(PHPAgentProtobufs$DataGathererBTConfig$Entry value) {
        if (this.btConfigBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureBtConfigIsMutable();
            this.btConfig_.add(value);
            onChanged();
        } else {
            this.btConfigBuilder_.addMessage(value);
        }
        return this;
    }

    /**
     * Inserts at index and shifts later entries right. Index may equal the count, which appends.
     */
    public PHPAgentProtobufs$DataGathererBTConfig$Builder addBtConfig(int index, PHPAgentProtobufs$DataGathererBTConfig$Entry value) {
        if (this.btConfigBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureBtConfigIsMutable();
            this.btConfig_.add(index, value);
            onChanged();
        } else {
            this.btConfigBuilder_.addMessage(index, value);
        }
        return this;
    }

    public PHPAgentProtobufs$DataGathererBTConfig$Builder addBtConfig(PHPAgentProtobufs$DataGathererBTConfig$Entry$Builder builderForValue) {
        if (this.btConfigBuilder_ == null) {
            ensureBtConfigIsMutable();
            this.btConfig_.add(builderForValue.build());
            onChanged();
        } else {
            this.btConfigBuilder_.addMessage(builderForValue.build());
        }
        return this;
    }

    public PHPAgentProtobufs$DataGathererBTConfig$Builder addBtConfig(int index, PHPAgentProtobufs$DataGathererBTConfig$Entry$Builder builderForValue) {
        if (this.btConfigBuilder_ == null) {
            ensureBtConfigIsMutable();
            this.btConfig_.add(index, builderForValue.build());
            onChanged();
        } else {
            this.btConfigBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
    }

    /**
     * In list mode the whole iterable is added to the owned list, followed by a single onChanged
     * call.
     */
    public PHPAgentProtobufs$DataGathererBTConfig$Builder addAllBtConfig(Iterable<? extends PHPAgentProtobufs$DataGathererBTConfig$Entry> values) {
        if (this.btConfigBuilder_ == null) {
            ensureBtConfigIsMutable();
            GeneratedMessage.Builder.addAll(values, this.btConfig_);
            onChanged();
        } else {
            this.btConfigBuilder_.addAllMessages(values);
        }
        return this;
    }

    /**
     * Like clear, but limited to this field and reporting the change through onChanged.
     */
    public PHPAgentProtobufs$DataGathererBTConfig$Builder clearBtConfig() {
        if (this.btConfigBuilder_ == null) {
            this.btConfig_ = Collections.emptyList();
            this.bitField0_ &= -2;
            onChanged();
        } else {
            this.btConfigBuilder_.clear();
        }
        return this;
    }

    /**
     * Removes one entry and shifts later entries left. In list mode a shared list is copied before
     * the removal.
     */
    public PHPAgentProtobufs$DataGathererBTConfig$Builder removeBtConfig(int index) {
        if (this.btConfigBuilder_ == null) {
            ensureBtConfigIsMutable();
            this.btConfig_.remove(index);
            onChanged();
        } else {
            this.btConfigBuilder_.remove(index);
        }
        return this;
    }

    /**
     * Switches the builder into field-builder mode for good. Edits made through the returned
     * builder show up in the next build.
     */
    public PHPAgentProtobufs$DataGathererBTConfig$Entry$Builder getBtConfigBuilder(int index) {
        return getBtConfigFieldBuilder().getBuilder(index);
    }

    @Override
    public PHPAgentProtobufs$DataGathererBTConfig$EntryOrBuilder getBtConfigOrBuilder(int index) {
        if (this.btConfigBuilder_ == null) {
            return this.btConfig_.get(index);
        }
        return this.btConfigBuilder_.getMessageOrBuilder(index);
    }

    @Override
    public List<? extends PHPAgentProtobufs$DataGathererBTConfig$EntryOrBuilder> getBtConfigOrBuilderList() {
        if (this.btConfigBuilder_ != null) {
            return this.btConfigBuilder_.getMessageOrBuilderList();
        }
        return Collections.unmodifiableList(this.btConfig_);
    }

    /**
     * Appends a default Entry and returns its builder for in-place editing. This also forces
     * field-builder mode.
     */
    public PHPAgentProtobufs$DataGathererBTConfig$Entry$Builder addBtConfigBuilder() {
        return getBtConfigFieldBuilder().addBuilder(PHPAgentProtobufs$DataGathererBTConfig$Entry.getDefaultInstance());
    }

    public PHPAgentProtobufs$DataGathererBTConfig$Entry$Builder addBtConfigBuilder(int index) {
        return getBtConfigFieldBuilder().addBuilder(index, PHPAgentProtobufs$DataGathererBTConfig$Entry.getDefaultInstance());
    }

    public List<PHPAgentProtobufs$DataGathererBTConfig$Entry$Builder> getBtConfigBuilderList() {
        return getBtConfigFieldBuilder().getBuilderList();
    }

    /**
     * Moves the current list into a new RepeatedFieldBuilder, passing bit 0 so it knows whether it
     * may change the list or must copy it first. Nulling btConfig_ afterwards ensures the two
     * modes are never used at the same time.
     */
    private RepeatedFieldBuilder<PHPAgentProtobufs$DataGathererBTConfig$Entry, PHPAgentProtobufs$DataGathererBTConfig$Entry$Builder, PHPAgentProtobufs$DataGathererBTConfig$EntryOrBuilder> getBtConfigFieldBuilder() {
        if (this.btConfigBuilder_ == null) {
            this.btConfigBuilder_ = new RepeatedFieldBuilder<>(this.btConfig_, (this.bitField0_ & 1) == 1, getParentForChildren(), isClean());
            this.btConfig_ = null;
        }
        return this.btConfigBuilder_;
    }

    // Entry points used by the message class to reach the private constructors.
    static PHPAgentProtobufs$DataGathererBTConfig$Builder _access$76500() {
        // Returns a fresh parentless builder from create, the same path clone uses.
        return create();
    }

    /**
     * Delegates to the parent-linked constructor; the second argument is ignored.
     */
    PHPAgentProtobufs$DataGathererBTConfig$Builder(GeneratedMessage.BuilderParent parent, PHPAgentProtobufs$1 o) {
        this(parent);
    }
}
