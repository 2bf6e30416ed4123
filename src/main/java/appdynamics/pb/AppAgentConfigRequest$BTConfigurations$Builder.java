/*
 * Collects a timestamp and an ordered list of BTConfiguration2 entries, then freezes them into an
 * immutable AppAgentConfigRequest$BTConfigurations message through build or buildPartial. The
 * timestamp lives in timestamp_, and bit 0x1 of bitField0_ marks it as set; build refuses a
 * message without it. The list lives in one of two places. Until getConfigurationsFieldBuilder
 * first runs it is the plain list configurations_, where bit 0x2 means the builder owns a mutable
 * copy. After that it is a RepeatedFieldBuilder, configurations_ is null, and every list accessor
 * goes through the field builder. Data arrives through setters, by merging another message, or by
 * parsing a CodedInputStream.
 */
package appdynamics.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;
import com.fenvetra.config.BTConfiguration2;
import com.fenvetra.config.BTConfigurationBuilder;
import com.fenvetra.config.BTConfigurationOrBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppAgentConfigRequest$BTConfigurations$Builder extends GeneratedMessage.Builder<AppAgentConfigRequest$BTConfigurations$Builder> implements AppAgentConfigRequest$BTConfigurationsOrBuilder {
    
    /**
     * Bit 0x1 is set while a timestamp has been supplied. Bit 0x2 is set while configurations_ is
     * an ArrayList this builder may mutate in place. Only bit 0x1 is copied into the built
     * message.
     */
    private int bitField0_;

    /**
     * Holds 0 whenever bit 0x1 is clear, because both clear and clearTimestamp reset it.
     */
    private long timestamp_;
    /**
     * Starts as the shared immutable empty list. It may also hold a list borrowed from another
     * message or frozen by buildPartial, so any write must first call
     * ensureConfigurationsIsMutable.
     */
    private List<BTConfiguration2> configurations_ = Collections.emptyList();
    /**
     * Null until getConfigurationsFieldBuilder creates it. Once created, it is the only store for
     * the list.
     */
    private RepeatedFieldBuilder<BTConfiguration2, BTConfigurationBuilder, BTConfigurationOrBuilder> configurationsBuilder_;

    /**
     * Returns the same descriptor that getDescriptorForType returns.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return AppAgentConfigRequest.descriptor();
    }

    /**
     * Binds this builder class and the message class to reflective field access.
     * ensureFieldAccessorsInitialized does that binding the first time it is needed.
     */
    @java.lang.Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return AppAgentConfigRequest.fieldAccessorTable()
                .ensureFieldAccessorsInitialized(AppAgentConfigRequest$BTConfigurations.class, AppAgentConfigRequest$BTConfigurations$Builder.class);
    }

    private AppAgentConfigRequest$BTConfigurations$Builder() {
        maybeForceBuilderInitialization();
    }

    /**
     * The parent is told through onChanged when this builder changes, so an enclosing builder can
     * drop any message it has cached.
     */
    AppAgentConfigRequest$BTConfigurations$Builder(GeneratedMessage.BuilderParent builderparent) {
        super(builderparent);
        maybeForceBuilderInitialization();
    }

    /**
     * When the message class forces builder initialisation, the field builder is created at once
     * rather than on first nested-builder access.
     */
    private void maybeForceBuilderInitialization() {
        if (AppAgentConfigRequest$BTConfigurations.isBuilderInitForced()) {
            getConfigurationsFieldBuilder();
        }
    }

    static AppAgentConfigRequest$BTConfigurations$Builder create() {
        return new AppAgentConfigRequest$BTConfigurations$Builder();
    }

    /**
     * Resets both fields and their presence bits. Afterwards hasTimestamp is false and build fails
     * until setTimestamp is called again.
     */
    @java.lang.Override
    public AppAgentConfigRequest$BTConfigurations$Builder clear() {
        super.clear();
        timestamp_ = 0L;
        bitField0_ &= ~0x00000001;
        if (configurationsBuilder_ == null) {
            configurations_ = Collections.emptyList();
            bitField0_ &= ~0x00000002;
            if (PHPAgentProtobufs.alwaysUseFieldBuilders) {
                configurationsBuilder_.clear();
            }
        } else {
            configurationsBuilder_.clear();
        }
        return this;
    }

    /**
     * buildPartial freezes this builder's list and clears its ownership bit. The clone may
     * therefore start out sharing that list, and whichever side writes next copies it first.
     */
    @java.lang.Override
    public AppAgentConfigRequest$BTConfigurations$Builder clone() {
        return create().mergeFrom(buildPartial());
    }

    @java.lang.Override
    public Descriptors.Descriptor getDescriptorForType() {
        return AppAgentConfigRequest.descriptor();
    }

    @java.lang.Override
    public AppAgentConfigRequest$BTConfigurations getDefaultInstanceForType() {
        return AppAgentConfigRequest$BTConfigurations.getDefaultInstance();
    }

    /**
     * Only the timestamp is required, so a builder that never had setTimestamp called throws here
     * even when configurations were added.
     */
    @java.lang.Override
    public AppAgentConfigRequest$BTConfigurations build() {
        AppAgentConfigRequest$BTConfigurations result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /**
     * Copies the fields into a new message without checking isInitialized. The timestamp value is
     * copied even when unset, in which case it is 0 with a cleared presence bit.
     */
    @java.lang.Override
    public AppAgentConfigRequest$BTConfigurations buildPartial() {
        AppAgentConfigRequest$BTConfigurations result = new AppAgentConfigRequest$BTConfigurations(this);
        // Only the timestamp presence bit moves into the message, because bit 0x2 describes list
        // ownership inside this builder and means nothing to the message.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
        }
        AppAgentConfigRequest$BTConfigurations.setTimestampField(result, timestamp_);
        if (configurationsBuilder_ == null) {
            // Wraps the owned list read-only and gives up ownership, so the message and builder
            // can share it safely. For example, after two adds the message gets a view of those 2
            // items. A third add then copies them into a new ArrayList of 3, and the message still
            // sees 2.
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                configurations_ = Collections.unmodifiableList(configurations_);
                bitField0_ = (bitField0_ & ~0x00000002);
            }
            AppAgentConfigRequest$BTConfigurations.setConfigurationsField(result, configurations_);
            if (PHPAgentProtobufs.alwaysUseFieldBuilders) {
                AppAgentConfigRequest$BTConfigurations.setConfigurationsField(result, configurationsBuilder_.build());
            }
        } else {
            AppAgentConfigRequest$BTConfigurations.setConfigurationsField(result, configurationsBuilder_.build());
        }
        AppAgentConfigRequest$BTConfigurations.setBitField0(result, to_bitField0_);
        onBuilt();
        return result;
    }

    /**
     * Messages of this exact type take the field-wise merge below. Any other Message goes through
     * the library's generic reflective merge.
     */
    @java.lang.Override
    public AppAgentConfigRequest$BTConfigurations$Builder mergeFrom(Message other) {
        if (other instanceof AppAgentConfigRequest$BTConfigurations) {
            return mergeFrom((AppAgentConfigRequest$BTConfigurations)other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * Merging the default instance changes nothing, so it returns at once. Otherwise a timestamp
     * is copied only when the other message has one, and configurations are appended after the
     * existing ones rather than replacing them.
     */
    public AppAgentConfigRequest$BTConfigurations$Builder mergeFrom(AppAgentConfigRequest$BTConfigurations other) {
        boolean alwaysUseFieldBuilders = PHPAgentProtobufs.alwaysUseFieldBuilders;
        if (other == AppAgentConfigRequest$BTConfigurations.getDefaultInstance()) return this;
        if (other.hasTimestamp()) {
            setTimestamp(other.getTimestamp());
        }
        if (configurationsBuilder_ == null) {
            if (!AppAgentConfigRequest$BTConfigurations.getConfigurationsField(other).isEmpty()) {
                // When this builder's list is empty, the other message's list is borrowed instead
                // of copied, and the ownership bit is cleared. A later write then copies it before
                // changing anything.
                if (configurations_.isEmpty()) {
                    configurations_ = AppAgentConfigRequest$BTConfigurations.getConfigurationsField(other);
                    bitField0_ = (bitField0_ & ~0x00000002);
                    if (alwaysUseFieldBuilders) {
                        ensureConfigurationsIsMutable();
                        configurations_.addAll(AppAgentConfigRequest$BTConfigurations.getConfigurationsField(other));
                    }
                } else {
                    ensureConfigurationsIsMutable();
                    configurations_.addAll(AppAgentConfigRequest$BTConfigurations.getConfigurationsField(other));
                }
                onChanged();
            }
        }
        if (configurationsBuilder_ != null || alwaysUseFieldBuilders) {
            if (!AppAgentConfigRequest$BTConfigurations.getConfigurationsField(other).isEmpty()) {
                // An empty field builder is thrown away and rebuilt from the other message's list.
                // The same no-copy borrowing applies as in list mode.
                if (configurationsBuilder_.isEmpty()) {
                    configurationsBuilder_.dispose();
                    configurationsBuilder_ = null;
                    configurations_ = AppAgentConfigRequest$BTConfigurations.getConfigurationsField(other);
                    bitField0_ = (bitField0_ & ~0x00000002);
                    configurationsBuilder_ = 
                            AppAgentConfigRequest$BTConfigurations.hasFieldBuilderSupport()
                                    ? getConfigurationsFieldBuilder() : null;
                    if (alwaysUseFieldBuilders) {
                        configurationsBuilder_.addAllMessages(AppAgentConfigRequest$BTConfigurations.getConfigurationsField(other));
                    }
                } else {
                    configurationsBuilder_.addAllMessages(AppAgentConfigRequest$BTConfigurations.getConfigurationsField(other));
                }
            }
        }
        // Unknown fields from the other message are merged too, so data this schema does not know
        // still survives.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    /**
     * Reports only whether a timestamp is present. The nested configurations are not checked here.
     */
    public final boolean isInitialized() {
        if (!hasTimestamp()) {
            
            return false;
        }
        return true;
    }

    /**
     * Parses a complete message and merges it into this builder. If parsing fails part-way, the
     * fields read so far are merged in the finally block, and the exception still propagates.
     */
    @java.lang.Override
    public AppAgentConfigRequest$BTConfigurations$Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        AppAgentConfigRequest$BTConfigurations parsedMessage = null;
        try {
            parsedMessage = AppAgentConfigRequest$BTConfigurations.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (AppAgentConfigRequest$BTConfigurations) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
    
    /**
     * True once setTimestamp has run, even with a value of 0. The flag, not the value, tells set
     * from unset.
     */
    public boolean hasTimestamp() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    
    public long getTimestamp() {
        return timestamp_;
    }
    
    /**
     * Sets the presence bit together with the value, and calls onChanged so a parent builder
     * learns of the change.
     */
    public AppAgentConfigRequest$BTConfigurations$Builder setTimestamp(long value) {
        bitField0_ |= 0x00000001;
        timestamp_ = value;
        onChanged();
        return this;
    }
    
    /**
     * Zeroes the value and clears the presence bit, so build fails again until a new timestamp is
     * set.
     */
    public AppAgentConfigRequest$BTConfigurations$Builder clearTimestamp() {
        bitField0_ = (bitField0_ & ~0x00000001);
        timestamp_ = 0L;
        onChanged();
        return this;
    }
    
    /**
     * Replaces a shared or immutable list with a private ArrayList copy the first time a write
     * needs one. Later writes reuse that copy for as long as bit 0x2 stays set.
     */
    private void ensureConfigurationsIsMutable() {
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {
            configurations_ = new ArrayList<BTConfiguration2>(configurations_);
            bitField0_ |= 0x00000002;
         }
    }
    
    /**
     * In list mode this returns a read-only view, so callers cannot bypass the builder's ownership
     * tracking.
     */
    public List<BTConfiguration2> getConfigurationsList() {
        if (configurationsBuilder_ == null) {
            return Collections.unmodifiableList(configurations_);
        } else {
            return configurationsBuilder_.getMessageList();
        }
    }
    
    /**
     * Reads the size from whichever store is active, so the count stays correct in both modes.
     */
    public int getConfigurationsCount() {
        if (configurationsBuilder_ == null) {
            return configurations_.size();
        } else {
            return configurationsBuilder_.getCount();
        }
    }
    
    public BTConfiguration2 getConfigurations(int index) {
        if (configurationsBuilder_ == null) {
            return configurations_.get(index);
        } else {
            return configurationsBuilder_.getMessage(index);
        }
    }
    
    /**
     * Replaces the entry at index in place. In list mode a null value throws NullPointerException,
     * and an index outside 0 to count-1 throws IndexOutOfBoundsException.
     */
    public AppAgentConfigRequest$BTConfigurations$Builder setConfigurations(
            int index, BTConfiguration2 value) {
        if (configurationsBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureConfigurationsIsMutable();
            configurations_.set(index, value);
            onChanged();
            if (PHPAgentProtobufs.alwaysUseFieldBuilders) {
                configurationsBuilder_.setMessage(index, value);
            }
        } else {
            configurationsBuilder_.setMessage(index, value);
        }
        return this;
    }
    
    /**
     * Builds builderForValue at this moment and stores only that snapshot. Later changes to
     * builderForValue do not reach this list.
     */
    public AppAgentConfigRequest$BTConfigurations$Builder setConfigurations(
            int index, BTConfigurationBuilder builderForValue) {
        if (configurationsBuilder_ == null) {
            ensureConfigurationsIsMutable();
            configurations_.set(index, builderForValue.build());
            onChanged();
            if (PHPAgentProtobufs.alwaysUseFieldBuilders) {
                configurationsBuilder_.setMessage(index, builderForValue.build());
            }
        } else {
            configurationsBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
    }
    
    /**
     * Appends to the end of the list. In list mode a null value is rejected with
     * NullPointerException before the list is copied or changed.
     */
    public AppAgentConfigRequest$BTConfigurations$Builder addConfigurations(BTConfiguration2 value) {
        if (configurationsBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureConfigurationsIsMutable();
            configurations_.add(value);
            onChanged();
            if (PHPAgentProtobufs.alwaysUseFieldBuilders) {
                configurationsBuilder_.addMessage(value);
            }
        } else {
            configurationsBuilder_.addMessage(value);
        }
        return this;
    }
    
    /**
     * Inserts at index and shifts later entries right. Index may equal the current count, which
     * appends.
     */
    public AppAgentConfigRequest$BTConfigurations$Builder addConfigurations(
            int index, BTConfiguration2 value) {
        if (configurationsBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureConfigurationsIsMutable();
            configurations_.add(index, value);
            onChanged();
            if (PHPAgentProtobufs.alwaysUseFieldBuilders) {
                configurationsBuilder_.addMessage(index, value);
            }
        } else {
            configurationsBuilder_.addMessage(index, value);
        }
        return this;
    }
    
    public AppAgentConfigRequest$BTConfigurations$Builder addConfigurations(
            BTConfigurationBuilder builderForValue) {
        if (configurationsBuilder_ == null) {
            ensureConfigurationsIsMutable();
            configurations_.add(builderForValue.build());
            onChanged();
            if (PHPAgentProtobufs.alwaysUseFieldBuilders) {
                configurationsBuilder_.addMessage(builderForValue.build());
            }
        } else {
            configurationsBuilder_.addMessage(builderForValue.build());
        }
        return this;
    }
    
    public AppAgentConfigRequest$BTConfigurations$Builder addConfigurations(
            int index, BTConfigurationBuilder builderForValue) {
        if (configurationsBuilder_ == null) {
            ensureConfigurationsIsMutable();
            configurations_.add(index, builderForValue.build());
            onChanged();
            if (PHPAgentProtobufs.alwaysUseFieldBuilders) {
                configurationsBuilder_.addMessage(index, builderForValue.build());
            }
        } else {
            configurationsBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
    }
    
    /**
     * Appends every element of values in iteration order to whichever store is active.
     */
    public AppAgentConfigRequest$BTConfigurations$Builder addAllConfigurations(
            Iterable<? extends BTConfiguration2> values) {
        if (configurationsBuilder_ == null) {
            ensureConfigurationsIsMutable();
            GeneratedMessage.Builder.addAll(
                    values, configurations_);
            onChanged();
            if (PHPAgentProtobufs.alwaysUseFieldBuilders) {
                configurationsBuilder_.addAllMessages(values);
            }
        } else {
            configurationsBuilder_.addAllMessages(values);
        }
        return this;
    }
    
    /**
     * In list mode this drops the list for the shared empty one and gives up ownership, rather
     * than emptying the list in place.
     */
    public AppAgentConfigRequest$BTConfigurations$Builder clearConfigurations() {
        if (configurationsBuilder_ == null) {
            configurations_ = Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000002);
            onChanged();
            if (PHPAgentProtobufs.alwaysUseFieldBuilders) {
                configurationsBuilder_.clear();
            }
        } else {
            configurationsBuilder_.clear();
        }
        return this;
    }
    
    /**
     * In list mode the list is made mutable first, so removing from a borrowed or frozen list
     * never changes the message it came from.
     */
    public AppAgentConfigRequest$BTConfigurations$Builder removeConfigurations(int index) {
        if (configurationsBuilder_ == null) {
            ensureConfigurationsIsMutable();
            configurations_.remove(index);
            onChanged();
            if (PHPAgentProtobufs.alwaysUseFieldBuilders) {
                configurationsBuilder_.remove(index);
            }
        } else {
            configurationsBuilder_.remove(index);
        }
        return this;
    }
    
    /**
     * Switches this builder to field-builder mode for good. Edits made through the returned nested
     * builder show up in later builds.
     */
    public BTConfigurationBuilder getConfigurationsBuilder(
            int index) {
        return getConfigurationsFieldBuilder().getBuilder(index);
    }
    
    /**
     * Gives read access to one entry without forcing the switch to field-builder mode.
     */
    public BTConfigurationOrBuilder getConfigurationsOrBuilder(
            int index) {
        if (configurationsBuilder_ == null) {
            return configurations_.get(index);  } else {
            return configurationsBuilder_.getMessageOrBuilder(index);
        }
    }
    
    /**
     * Like getConfigurationsOrBuilderList, this stays in list mode when no field builder exists
     * yet.
     */
    public List<? extends BTConfigurationOrBuilder> 
            getConfigurationsOrBuilderList() {
        if (configurationsBuilder_ != null) {
            return configurationsBuilder_.getMessageOrBuilderList();
        } else {
            return Collections.unmodifiableList(configurations_);
        }
    }
    
    /**
     * Appends a default BTConfiguration2 and returns its nested builder for the caller to fill in.
     * This also switches to field-builder mode.
     */
    public BTConfigurationBuilder addConfigurationsBuilder() {
        return getConfigurationsFieldBuilder().addBuilder(
                BTConfiguration2.getDefaultInstance());
    }
    
    public BTConfigurationBuilder addConfigurationsBuilder(
            int index) {
        return getConfigurationsFieldBuilder().addBuilder(
                index, BTConfiguration2.getDefaultInstance());
    }
    
    public List<BTConfigurationBuilder> 
            getConfigurationsBuilderList() {
        return getConfigurationsFieldBuilder().getBuilderList();
    }
    
    /**
     * Hands the current list and its ownership flag to a new RepeatedFieldBuilder, with this
     * builder as the parent for nested changes. It then nulls configurations_, so the field
     * builder holds the only copy of the list.
     */
    private RepeatedFieldBuilder<BTConfiguration2, BTConfigurationBuilder, BTConfigurationOrBuilder> getConfigurationsFieldBuilder() {
        if (configurationsBuilder_ == null) {
            configurationsBuilder_ = new RepeatedFieldBuilder<BTConfiguration2, BTConfigurationBuilder, BTConfigurationOrBuilder>(
                    configurations_,
                    ((bitField0_ & 0x00000002) == 0x00000002),
                    getParentForChildren(),
                    isClean());
            configurations_ = null;
        }
        return configurationsBuilder_;
    }
    
}
