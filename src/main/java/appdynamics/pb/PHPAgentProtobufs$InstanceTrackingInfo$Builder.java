/*
 * Builds InstanceTrackingInfo messages, whose only field is a repeated list of InstanceInfo
 * entries. The list is held in one of two forms. The first is a plain List in instances_, with bit
 * 0x1 of bitField0_ recording whether the builder owns a mutable copy. The second is a
 * RepeatedFieldBuilder in instancesBuilder_, used once nested builders are needed. Every accessor
 * branches on the active form, and getInstancesFieldBuilder moves the list from the first form to
 * the second. buildPartial freezes the current list into a new message, and the mergeFrom methods
 * append entries taken from another message or from parsed input.
 */
package appdynamics.pb;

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
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements the OrBuilder interface, so a builder can be read through the same methods as a built
 * message.
 */
public final class PHPAgentProtobufs$InstanceTrackingInfo$Builder extends GeneratedMessage.Builder<PHPAgentProtobufs$InstanceTrackingInfo$Builder> implements PHPAgentProtobufs$InstanceTrackingInfoOrBuilder {
    /**
     * Returns the descriptor from PHPAgentProtobufs._access$85700(), the same object
     * getDescriptorForType returns.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return PHPAgentProtobufs._access$85700();
    }

    /**
     * Binds reflective field access to the message and builder classes;
     * ensureFieldAccessorsInitialized prepares the table the first time it is used.
     */
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PHPAgentProtobufs._access$85800().ensureFieldAccessorsInitialized(PHPAgentProtobufs$InstanceTrackingInfo.class, PHPAgentProtobufs$InstanceTrackingInfo$Builder.class);
    }

    /**
     * Top-level builder with no parent, reached only through _access$86000 because this
     * constructor is private.
     */
    private PHPAgentProtobufs$InstanceTrackingInfo$Builder() {
        maybeForceBuilderInitialization();
    }

    /**
     * Nested builder whose parent receives change notices through onChanged.
     */
    private PHPAgentProtobufs$InstanceTrackingInfo$Builder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    /**
     * The marker argument only selects this signature and is not read.
     */
    PHPAgentProtobufs$InstanceTrackingInfo$Builder(GeneratedMessage.BuilderParent parent, PHPAgentProtobufs$1 marker) {
        this(parent);
    }

    /**
     * When _access$86200() returns true, the RepeatedFieldBuilder is created immediately, so the
     * builder starts in field-builder form.
     */
    private void maybeForceBuilderInitialization() {
        if (PHPAgentProtobufs$InstanceTrackingInfo._access$86200()) {
            getInstancesFieldBuilder();
        }
    }

    static PHPAgentProtobufs$InstanceTrackingInfo$Builder _access$86000() {
        return new PHPAgentProtobufs$InstanceTrackingInfo$Builder();
    }

    /**
     * Empties the list in whichever form is active. In list form the shared empty list is
     * installed and the ownership bit cleared, so the next write makes a copy first.
     */
    public PHPAgentProtobufs$InstanceTrackingInfo$Builder clear() {
        super.clear();
        if (instancesBuilder_ == null) {
            instances_ = Collections.emptyList();
            bitField0_ &= ~0x00000001;
        } else {
            instancesBuilder_.clear();
        }
        return this;
    }

    /**
     * Copies this builder by merging a partial build into a fresh builder; because of
     * buildPartial, the current list is frozen as a side effect.
     */
    public PHPAgentProtobufs$InstanceTrackingInfo$Builder clone() {
        return _access$86000().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return PHPAgentProtobufs._access$85700();
    }

    public PHPAgentProtobufs$InstanceTrackingInfo getDefaultInstanceForType() {
        return PHPAgentProtobufs$InstanceTrackingInfo.getDefaultInstance();
    }

    /**
     * Throws the library's uninitialized-message exception when the result's isInitialized() is
     * false.
     */
    public PHPAgentProtobufs$InstanceTrackingInfo build() {
        PHPAgentProtobufs$InstanceTrackingInfo result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /**
     * Passes the current list to the new message. In list form, an owned list is wrapped as
     * unmodifiable and the ownership bit cleared, so the message and the builder share it and a
     * later write copies it first. For example, after adding two entries and calling buildPartial,
     * adding a third leaves the built message with two.
     */
    public PHPAgentProtobufs$InstanceTrackingInfo buildPartial() {
        PHPAgentProtobufs$InstanceTrackingInfo result = new PHPAgentProtobufs$InstanceTrackingInfo(this, null);
        if (instancesBuilder_ == null) {
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                instances_ = Collections.unmodifiableList(instances_);
                bitField0_ &= ~0x00000001;
            }
            PHPAgentProtobufs$InstanceTrackingInfo._access$86402(result, instances_);
        } else {
            // In field-builder form, the RepeatedFieldBuilder produces the list from its entries.
            PHPAgentProtobufs$InstanceTrackingInfo._access$86402(result, instancesBuilder_.build());
        }
        onBuilt();
        return result;
    }

    /**
     * Messages of the same class take the typed merge below; any other Message is merged
     * reflectively by the superclass.
     */
    public PHPAgentProtobufs$InstanceTrackingInfo$Builder mergeFrom(Message other) {
        if (other instanceof PHPAgentProtobufs$InstanceTrackingInfo) {
            return mergeFrom((PHPAgentProtobufs$InstanceTrackingInfo) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /**
     * Appends other's instances after this builder's entries; merging the default instance returns
     * at once without changes.
     */
    public PHPAgentProtobufs$InstanceTrackingInfo$Builder mergeFrom(PHPAgentProtobufs$InstanceTrackingInfo other) {
        if (other == PHPAgentProtobufs$InstanceTrackingInfo.getDefaultInstance()) {
            return this;
        }
        if (instancesBuilder_ == null) {
            if (!other.getInstancesList().isEmpty()) {
                // An empty list simply adopts other's list without copying and clears the
                // ownership bit, so the list is copied only if it is changed later.
                if (instances_.isEmpty()) {
                    instances_ = other.getInstancesList();
                    bitField0_ &= ~0x00000001;
                } else {
                    ensureInstancesIsMutable();
                    instances_.addAll(other.getInstancesList());
                }
                onChanged();
            }
        } else if (!other.getInstancesList().isEmpty()) {
            // An empty field builder is disposed of and other's list adopted directly; a new field
            // builder is created around that list only when _access$86200() is true.
            if (instancesBuilder_.isEmpty()) {
                instancesBuilder_.dispose();
                instancesBuilder_ = null;
                instances_ = other.getInstancesList();
                bitField0_ &= ~0x00000001;
                instancesBuilder_ = PHPAgentProtobufs$InstanceTrackingInfo._access$86200() ? getInstancesFieldBuilder() : null;
            } else {
                // Otherwise every entry of other is appended to the existing field builder.
                instancesBuilder_.addAllMessages(other.getInstancesList());
            }
        }
        // Fields that other holds but this type does not declare are merged as well.
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    /**
     * True only when every InstanceInfo entry reports itself initialized; an empty list yields
     * true.
     */
    public final boolean isInitialized() {
        for (int i = 0; i < getInstancesCount(); i++) {
            if (!getInstances(i).isInitialized()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Parses a whole message and merges it into this builder. If parsing fails, the finally block
     * still merges the exception's unfinished message before the exception is rethrown, so the
     * builder may keep the entries read before the error.
     */
    public PHPAgentProtobufs$InstanceTrackingInfo$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        PHPAgentProtobufs$InstanceTrackingInfo parsedMessage = null;
        try {
            parsedMessage = PHPAgentProtobufs$InstanceTrackingInfo.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (PHPAgentProtobufs$InstanceTrackingInfo) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    /**
     * Bit 0x00000001 set means instances_ is an ArrayList owned by this builder that it may
     * modify. Clear means the list may be shared with a message or be unmodifiable.
     */
    private int bitField0_;

    /**
     * List form of the field; it is set to null once instancesBuilder_ takes over.
     */
    private List<PHPAgentProtobufs$InstanceInfo> instances_ = Collections.emptyList();
    /**
     * Null in list form; once created, every accessor reads and writes through it instead of
     * instances_.
     */
    private RepeatedFieldBuilder<PHPAgentProtobufs$InstanceInfo, PHPAgentProtobufs$InstanceInfo$Builder, PHPAgentProtobufs$InstanceInfoOrBuilder> instancesBuilder_;

    /**
     * Copy-on-write step. It copies instances_ into a new ArrayList and sets the ownership bit,
     * but only while the bit is clear, so repeated calls copy once.
     */
    private void ensureInstancesIsMutable() {
        if ((bitField0_ & 0x00000001) != 0x00000001) {
            instances_ = new ArrayList<PHPAgentProtobufs$InstanceInfo>(instances_);
            bitField0_ |= 0x00000001;
        }
    }

    /**
     * Both forms return a list the caller cannot modify.
     */
    public List<PHPAgentProtobufs$InstanceInfo> getInstancesList() {
        if (instancesBuilder_ == null) {
            return Collections.unmodifiableList(instances_);
        }
        return instancesBuilder_.getMessageList();
    }

    public int getInstancesCount() {
        if (instancesBuilder_ == null) {
            return instances_.size();
        }
        return instancesBuilder_.getCount();
    }

    /**
     * In list form, an index outside 0 to getInstancesCount() minus one makes List.get throw
     * IndexOutOfBoundsException.
     */
    public PHPAgentProtobufs$InstanceInfo getInstances(int index) {
        if (instancesBuilder_ == null) {
            return instances_.get(index);
        }
        return instancesBuilder_.getMessage(index);
    }

    /**
     * Replaces an existing entry. In list form, null is rejected with NullPointerException and a
     * list the builder does not own is copied before writing.
     */
    public PHPAgentProtobufs$InstanceTrackingInfo$Builder setInstances(int index, PHPAgentProtobufs$InstanceInfo value) {
        if (instancesBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureInstancesIsMutable();
            instances_.set(index, value);
            onChanged();
        } else {
            instancesBuilder_.setMessage(index, value);
        }
        return this;
    }

    /**
     * Builds the given builder at once and stores the result, so later changes to that builder do
     * not reach this list.
     */
    public PHPAgentProtobufs$InstanceTrackingInfo$Builder setInstances(int index, PHPAgentProtobufs$InstanceInfo$Builder builderForValue) {
        if (instancesBuilder_ == null) {
            ensureInstancesIsMutable();
            instances_.set(index, builderForValue.build());
            onChanged();
        } else {
            instancesBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
    }

    /**
     * Appends at the end; in list form, null is rejected before the list is touched.
     */
    public PHPAgentProtobufs$InstanceTrackingInfo$Builder addInstances(PHPAgentProtobufs$InstanceInfo value) {
        if (instancesBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureInstancesIsMutable();
            instances_.add(value);
            onChanged();
        } else {
            instancesBuilder_.addMessage(value);
        }
        return this;
    }

    public PHPAgentProtobufs$InstanceTrackingInfo$Builder addInstances(PHPAgentProtobufs$InstanceInfo$Builder builderForValue) {
        if (instancesBuilder_ == null) {
            ensureInstancesIsMutable();
            instances_.add(builderForValue.build());
            onChanged();
        } else {
            instancesBuilder_.addMessage(builderForValue.build());
        }
        return this;
    }

    /**
     * Copies the list if it is not owned, then the inherited addAll helper appends each element of
     * values.
     */
    public PHPAgentProtobufs$InstanceTrackingInfo$Builder addAllInstances(Iterable<? extends PHPAgentProtobufs$InstanceInfo> values) {
        if (instancesBuilder_ == null) {
            ensureInstancesIsMutable();
            addAll(values, instances_);
            onChanged();
        } else {
            instancesBuilder_.addAllMessages(values);
        }
        return this;
    }

    /**
     * Installs the empty list and clears the ownership bit instead of emptying the old list in
     * place, since a built message may still share that list.
     */
    public PHPAgentProtobufs$InstanceTrackingInfo$Builder clearInstances() {
        if (instancesBuilder_ == null) {
            instances_ = Collections.emptyList();
            bitField0_ &= ~0x00000001;
            onChanged();
        } else {
            instancesBuilder_.clear();
        }
        return this;
    }

    /**
     * Switches to field-builder form if needed and returns the nested builder at the given index;
     * edits made through it appear in this builder's list.
     */
    public PHPAgentProtobufs$InstanceInfo$Builder getInstancesBuilder(int index) {
        return getInstancesFieldBuilder().getBuilder(index);
    }

    /**
     * Reads one entry without forcing field-builder form.
     */
    public PHPAgentProtobufs$InstanceInfoOrBuilder getInstancesOrBuilder(int index) {
        if (instancesBuilder_ == null) {
            return instances_.get(index);
        }
        return instancesBuilder_.getMessageOrBuilder(index);
    }

    public List<? extends PHPAgentProtobufs$InstanceInfoOrBuilder> getInstancesOrBuilderList() {
        if (instancesBuilder_ != null) {
            return instancesBuilder_.getMessageOrBuilderList();
        }
        return Collections.unmodifiableList(instances_);
    }

    /**
     * Appends a builder seeded with the default InstanceInfo; this switches to field-builder form.
     */
    public PHPAgentProtobufs$InstanceInfo$Builder addInstancesBuilder() {
        return getInstancesFieldBuilder().addBuilder(PHPAgentProtobufs$InstanceInfo.getDefaultInstance());
    }

    /**
     * Creates the field builder on first use. It passes the current list, whether the list is
     * owned (bit 0x1), the parent for change notices and the clean state, then nulls instances_ so
     * the old list reference is no longer used.
     */
    private RepeatedFieldBuilder<PHPAgentProtobufs$InstanceInfo, PHPAgentProtobufs$InstanceInfo$Builder, PHPAgentProtobufs$InstanceInfoOrBuilder> getInstancesFieldBuilder() {
        if (instancesBuilder_ == null) {
            instancesBuilder_ = new RepeatedFieldBuilder<PHPAgentProtobufs$InstanceInfo, PHPAgentProtobufs$InstanceInfo$Builder, PHPAgentProtobufs$InstanceInfoOrBuilder>(instances_, (bitField0_ & 0x00000001) == 0x00000001, getParentForChildren(), isClean());
            instances_ = null;
        }
        return instancesBuilder_;
    }
}
