/*
 * Holds the mutable state for one instance-tracking config message, a required boolean "enabled"
 * flag and a repeated string list "customTypes", until build or buildPartial turns it into an
 * immutable PHPAgentProtobufs$InstanceTrackingConfig. Setters, clear methods and the merge methods
 * all change the same private fields, and bitField0_ records which of them are in use. The string
 * list is shared by reference while possible and copied into a private LazyStringArrayList only on
 * the first mutation, so a built message and this builder never write to one list. Stream input is
 * parsed into a full message by PARSER and then merged field by field.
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
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class PHPAgentProtobufs$InstanceTrackingConfig$Builder extends GeneratedMessage.Builder<PHPAgentProtobufs$InstanceTrackingConfig$Builder> implements PHPAgentProtobufs$InstanceTrackingConfigOrBuilder
{
    /**
     * Bit 0x1 means enabled_ has been set explicitly. Bit 0x2 means customTypes_ is a private
     * mutable copy that this builder may write to. The mask 0xFFFFFFFE clears the first bit and
     * 0xFFFFFFFD clears the second.
     */
    private int bitField0_;
    private boolean enabled_;
    private LazyStringList customTypes_;
    
    public static final Descriptors.Descriptor getDescriptor() {
        return PHPAgentProtobufs.getInstanceTrackingConfigDescriptor();
    }
    
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PHPAgentProtobufs.getInstanceTrackingConfigFieldAccessorTable().ensureFieldAccessorsInitialized(PHPAgentProtobufs$InstanceTrackingConfig.class, PHPAgentProtobufs$InstanceTrackingConfig$Builder.class);
    }
    
    /**
     * Starts with the shared empty list and bit 0x2 clear, so the first add goes through
     * ensureCustomTypesIsMutable and allocates a real list.
     */
    private PHPAgentProtobufs$InstanceTrackingConfig$Builder() {
        this.customTypes_ = LazyStringArrayList.EMPTY;
        this.maybeForceBuilderInitialization();
    }
    
    private PHPAgentProtobufs$InstanceTrackingConfig$Builder(final GeneratedMessage.BuilderParent parent) {
        super(parent);
        this.customTypes_ = LazyStringArrayList.EMPTY;
        this.maybeForceBuilderInitialization();
    }
    
    PHPAgentProtobufs$InstanceTrackingConfig$Builder(final GeneratedMessage.BuilderParent parent, final PHPAgentProtobufs$1 unused) {
        this(parent);
    }
    
    private void maybeForceBuilderInitialization() {
        if (PHPAgentProtobufs$InstanceTrackingConfig.isAlwaysUseFieldBuilders()) {}
    }
    
    static PHPAgentProtobufs$InstanceTrackingConfig$Builder create() {
        return new PHPAgentProtobufs$InstanceTrackingConfig$Builder();
    }
    
    /**
     * Resets both fields to their defaults and drops both bits. Without bit 0x2 a later add copies
     * the shared empty list rather than writing into it.
     */
    public PHPAgentProtobufs$InstanceTrackingConfig$Builder clear() {
        super.clear();
        this.enabled_ = false;
        this.bitField0_ &= 0xFFFFFFFE;
        this.customTypes_ = LazyStringArrayList.EMPTY;
        this.bitField0_ &= 0xFFFFFFFD;
        return this;
    }
    
    /**
     * buildPartial has a side effect here: it freezes the current list and clears bit 0x2, so this
     * builder copies the list again on its next mutation.
     */
    public PHPAgentProtobufs$InstanceTrackingConfig$Builder clone() {
        return create().mergeFrom(this.buildPartial());
    }
    
    public Descriptors.Descriptor getDescriptorForType() {
        return PHPAgentProtobufs.getInstanceTrackingConfigDescriptor();
    }
    
    public PHPAgentProtobufs$InstanceTrackingConfig getDefaultInstanceForType() {
        return PHPAgentProtobufs$InstanceTrackingConfig.getDefaultInstance();
    }
    
    /**
     * The only required field is enabled, so this throws whenever setEnabled was never called or
     * the merged input had no enabled value.
     */
    public PHPAgentProtobufs$InstanceTrackingConfig build() {
        final PHPAgentProtobufs$InstanceTrackingConfig result = this.buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException((Message)result);
        }
        return result;
    }
    
    /**
     * Builds without the required-field check. The result shares customTypes_ with this builder,
     * which stays correct because the list is frozen first and bit 0x2 is cleared.
     */
    public PHPAgentProtobufs$InstanceTrackingConfig buildPartial() {
        final PHPAgentProtobufs$InstanceTrackingConfig result = new PHPAgentProtobufs$InstanceTrackingConfig((GeneratedMessage.Builder)this, (PHPAgentProtobufs$1)null);
        final int from_bitField0_ = this.bitField0_;
        int to_bitField0_ = 0;
        // Only the presence bit for enabled is carried over. Bit 0x2 describes builder-side
        // ownership and has no meaning in the message.
        if ((from_bitField0_ & 0x1) == 0x1) {
            to_bitField0_ |= 0x1;
        }
        result.enabled_ = this.enabled_;
        // Wrapping the list in UnmodifiableLazyStringList and clearing bit 0x2 forces a later
        // builder mutation to copy the list. Without this, adding to the builder would also change
        // the message just returned.
        if ((this.bitField0_ & 0x2) == 0x2) {
            this.customTypes_ = new UnmodifiableLazyStringList(this.customTypes_);
            this.bitField0_ &= 0xFFFFFFFD;
        }
        result.customTypes_ = this.customTypes_;
        result.bitField0_ = to_bitField0_;
        this.onBuilt();
        return result;
    }
    
    /**
     * Messages of this exact type go to the field-by-field merge below. Any other message goes
     * through the reflective merge of the base class.
     */
    public PHPAgentProtobufs$InstanceTrackingConfig$Builder mergeFrom(final Message other) {
        if (other instanceof PHPAgentProtobufs$InstanceTrackingConfig) {
            return this.mergeFrom((PHPAgentProtobufs$InstanceTrackingConfig)other);
        }
        super.mergeFrom(other);
        return this;
    }
    
    public PHPAgentProtobufs$InstanceTrackingConfig$Builder mergeFrom(final PHPAgentProtobufs$InstanceTrackingConfig other) {
        // Merging the default instance can change nothing, so it returns early and skips
        // onChanged.
        if (other == PHPAgentProtobufs$InstanceTrackingConfig.getDefaultInstance()) {
            return this;
        }
        // Singular field: a value that is present in other overwrites this one, while an absent
        // value leaves it untouched.
        if (other.hasEnabled()) {
            this.setEnabled(other.getEnabled());
        }
        if (!other.customTypes_.isEmpty()) {
            // When this list is empty it adopts other's list by reference and clears bit 0x2, so
            // it is copied only if this builder later changes it.
            if (this.customTypes_.isEmpty()) {
                this.customTypes_ = other.customTypes_;
                this.bitField0_ &= 0xFFFFFFFD;
                if (PHPAgentProtobufs.loopOnce) {
                    ensureCustomTypesIsMutable();
                    this.customTypes_.addAll(other.customTypes_);
                }
            }
            else {
                // Otherwise the strings are appended after the existing ones. For example, [a]
                // merged with [b, c] gives [a, b, c].
                ensureCustomTypesIsMutable();
                this.customTypes_.addAll(other.customTypes_);
            }
            this.onChanged();
        }
        // Unknown fields from other are kept, so data with field numbers this schema does not
        // define survives a merge.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
    }
    
    public final boolean isInitialized() {
        return this.hasEnabled();
    }
    
    /**
     * A message that parses only part way is still merged in the finally block before the
     * exception propagates. Fields read before the error therefore land in this builder.
     */
    public PHPAgentProtobufs$InstanceTrackingConfig$Builder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        PHPAgentProtobufs$InstanceTrackingConfig parsedMessage = null;
        try {
            parsedMessage = PHPAgentProtobufs$InstanceTrackingConfig.PARSER.parsePartialFrom(input, extensionRegistry);
        }
        catch (InvalidProtocolBufferException e) {
            // The partially filled message is taken from the exception so the finally block can
            // merge it.
            parsedMessage = (PHPAgentProtobufs$InstanceTrackingConfig)e.getUnfinishedMessage();
            throw e;
        }
        finally {
            if (parsedMessage != null) {
                this.mergeFrom(parsedMessage);
            }
        }
        return this;
    }
    
    public boolean hasEnabled() {
        return (this.bitField0_ & 0x1) == 0x1;
    }
    
    public boolean getEnabled() {
        return this.enabled_;
    }
    
    /**
     * Sets the presence bit as well as the value, so setEnabled(false) still counts as set for
     * hasEnabled and isInitialized.
     */
    public PHPAgentProtobufs$InstanceTrackingConfig$Builder setEnabled(final boolean value) {
        this.bitField0_ |= 0x1;
        this.enabled_ = value;
        this.onChanged();
        return this;
    }
    
    /**
     * Clearing the bit makes the builder uninitialized again, and build will then throw.
     */
    public PHPAgentProtobufs$InstanceTrackingConfig$Builder clearEnabled() {
        this.bitField0_ &= 0xFFFFFFFE;
        this.enabled_ = false;
        this.onChanged();
        return this;
    }
    
    /**
     * Copies the current list into a fresh LazyStringArrayList once, then sets bit 0x2 so later
     * calls reuse that copy. Every mutating list method calls this before it writes.
     */
    private void ensureCustomTypesIsMutable() {
        if ((this.bitField0_ & 0x2) != 0x2) {
            this.customTypes_ = new LazyStringArrayList(this.customTypes_);
            this.bitField0_ |= 0x2;
        }
    }
    
    /**
     * Returns a read-only view of the live list. Later changes to the builder show through the
     * view.
     */
    public List<String> getCustomTypesList() {
        return Collections.unmodifiableList(this.customTypes_);
    }
    
    public int getCustomTypesCount() {
        return this.customTypes_.size();
    }
    
    public String getCustomTypes(final int index) {
        return this.customTypes_.get(index);
    }
    
    public ByteString getCustomTypesBytes(final int index) {
        return this.customTypes_.getByteString(index);
    }
    
    /**
     * A null value is rejected here. An index outside 0 to count - 1 fails inside the list's set.
     */
    public PHPAgentProtobufs$InstanceTrackingConfig$Builder setCustomTypes(final int index, final String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.ensureCustomTypesIsMutable();
        this.customTypes_.set(index, value);
        this.onChanged();
        return this;
    }
    
    public PHPAgentProtobufs$InstanceTrackingConfig$Builder addCustomTypes(final String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.ensureCustomTypesIsMutable();
        this.customTypes_.add(value);
        this.onChanged();
        return this;
    }
    
    /**
     * Makes the list mutable first, then appends every element of values through the inherited
     * addAll helper.
     */
    public PHPAgentProtobufs$InstanceTrackingConfig$Builder addAllCustomTypes(final Iterable<String> values) {
        this.ensureCustomTypesIsMutable();
        addAll(values, this.customTypes_);
        this.onChanged();
        return this;
    }
    
    /**
     * Swaps in the shared empty list without touching the old one, which may still be shared with
     * a built message.
     */
    public PHPAgentProtobufs$InstanceTrackingConfig$Builder clearCustomTypes() {
        this.customTypes_ = LazyStringArrayList.EMPTY;
        this.bitField0_ &= 0xFFFFFFFD;
        this.onChanged();
        return this;
    }
    
    /**
     * Stores the raw bytes. LazyStringList converts between bytes and String when a caller reads
     * with getCustomTypes or getCustomTypesBytes.
     */
    public PHPAgentProtobufs$InstanceTrackingConfig$Builder addCustomTypesBytes(final ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.ensureCustomTypesIsMutable();
        this.customTypes_.add(value);
        this.onChanged();
        return this;
    }
}
