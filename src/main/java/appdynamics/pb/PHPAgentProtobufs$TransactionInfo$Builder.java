/*
 * Mutable builder for PHPAgentProtobufs$TransactionInfo, a message with two repeated fields:
 * registeredBTs of PHPAgentProtobufs$RegisteredBT and blackListedAndExcludedBTs of
 * PHPAgentProtobufs$BTInfo. Each field is stored either in a plain list or, once a nested builder
 * is asked for, in a RepeatedFieldBuilder. The two forms never hold data at the same time, and
 * every accessor checks which one is active. Bits in bitField0_ record whether each plain list is
 * a private ArrayList this builder may change, so shared or frozen lists are copied before their
 * first change. Callers fill the builder through add, set and mergeFrom, then buildPartial hands
 * the lists to a new message, and build also rejects elements that are not initialized.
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

public final class PHPAgentProtobufs$TransactionInfo$Builder extends GeneratedMessage.Builder<PHPAgentProtobufs$TransactionInfo$Builder> implements PHPAgentProtobufs$TransactionInfoOrBuilder {
    /**
     * Descriptor shared by the message and this builder, read from PHPAgentProtobufs;
     * getDescriptorForType returns the same object.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return PHPAgentProtobufs._access$12500();
    }

    /**
     * Binds the reflection accessor table to the message and builder classes, so reflective field
     * access and the generic mergeFrom(Message) path can reach this builder's fields.
     */
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PHPAgentProtobufs._access$12600().ensureFieldAccessorsInitialized(PHPAgentProtobufs$TransactionInfo.class, PHPAgentProtobufs$TransactionInfo$Builder.class);
    }

    private PHPAgentProtobufs$TransactionInfo$Builder() {
        maybeForceBuilderInitialization();
    }

    /**
     * Builder nested inside a parent builder; super(parent) links the two so that changes made
     * here can be reported upward.
     */
    private PHPAgentProtobufs$TransactionInfo$Builder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    /**
     * The marker argument is unused; this constructor only lets other classes in the package reach
     * the private parent constructor.
     */
    PHPAgentProtobufs$TransactionInfo$Builder(GeneratedMessage.BuilderParent parent, PHPAgentProtobufs$1 marker) {
        this(parent);
    }

    /**
     * When PHPAgentProtobufs$TransactionInfo._access$13000() returns true, both
     * RepeatedFieldBuilders are created at once, so the fields start in builder form; otherwise
     * each is created only on the first nested-builder request.
     */
    private void maybeForceBuilderInitialization() {
        if (PHPAgentProtobufs$TransactionInfo._access$13000()) {
            getRegisteredBTsFieldBuilder();
            getBlackListedAndExcludedBTsFieldBuilder();
        }
    }

    /**
     * Package entry point for a fresh top-level builder with no parent; clone also starts from it.
     */
    static PHPAgentProtobufs$TransactionInfo$Builder _access$12800() {
        return new PHPAgentProtobufs$TransactionInfo$Builder();
    }

    /**
     * Empties both repeated fields without changing the form each one uses. Plain lists go back to
     * the shared empty list with their ownership bit cleared, so the next add copies it into an
     * ArrayList. An active RepeatedFieldBuilder is cleared in place instead.
     */
    public PHPAgentProtobufs$TransactionInfo$Builder clear() {
        super.clear();
        if (registeredBTsBuilder_ == null) {
            registeredBTs_ = Collections.emptyList();
            bitField0_ &= ~0x00000001;
        } else {
            registeredBTsBuilder_.clear();
        }
        if (blackListedAndExcludedBTsBuilder_ == null) {
            blackListedAndExcludedBTs_ = Collections.emptyList();
            bitField0_ &= ~0x00000002;
        } else {
            blackListedAndExcludedBTsBuilder_.clear();
        }
        return this;
    }

    /**
     * Copies through a message. buildPartial freezes this builder's owned lists and clears their
     * bits, and the new builder adopts those lists through mergeFrom, so whichever builder changes
     * a list first copies it and leaves the other unaffected.
     */
    public PHPAgentProtobufs$TransactionInfo$Builder clone() {
        return _access$12800().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return PHPAgentProtobufs._access$12500();
    }

    public PHPAgentProtobufs$TransactionInfo getDefaultInstanceForType() {
        return PHPAgentProtobufs$TransactionInfo.getDefaultInstance();
    }

    /**
     * Works like buildPartial, but throws the exception from newUninitializedMessageException when
     * any element of either list fails isInitialized; an empty message passes.
     */
    public PHPAgentProtobufs$TransactionInfo build() {
        PHPAgentProtobufs$TransactionInfo result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /**
     * Hands each field's content to a new message. In list form, a list this builder owns is first
     * wrapped read-only and its bit cleared, so later adds copy it rather than alter the message.
     * Example: after add A, buildPartial gives a message with [A]; a following add B copies to [A,
     * B] while the message keeps [A].
     */
    public PHPAgentProtobufs$TransactionInfo buildPartial() {
        PHPAgentProtobufs$TransactionInfo result = new PHPAgentProtobufs$TransactionInfo(this, null);
        if (registeredBTsBuilder_ == null) {
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                registeredBTs_ = Collections.unmodifiableList(registeredBTs_);
                bitField0_ &= ~0x00000001;
            }
            // The list goes to result through the static accessor on the message class;
            // _access$13302 does the same below for the second field.
            PHPAgentProtobufs$TransactionInfo._access$13202(result, registeredBTs_);
        } else {
            // In builder form, the RepeatedFieldBuilder produces the list itself.
            PHPAgentProtobufs$TransactionInfo._access$13202(result, registeredBTsBuilder_.build());
        }
        if (blackListedAndExcludedBTsBuilder_ == null) {
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                blackListedAndExcludedBTs_ = Collections.unmodifiableList(blackListedAndExcludedBTs_);
                bitField0_ &= ~0x00000002;
            }
            PHPAgentProtobufs$TransactionInfo._access$13302(result, blackListedAndExcludedBTs_);
        } else {
            PHPAgentProtobufs$TransactionInfo._access$13302(result, blackListedAndExcludedBTsBuilder_.build());
        }
        onBuilt();
        return result;
    }

    /**
     * A message of the same type takes the field-by-field merge below; any other Message goes
     * through the base class merge, which works by reflection.
     */
    public PHPAgentProtobufs$TransactionInfo$Builder mergeFrom(Message other) {
        if (other instanceof PHPAgentProtobufs$TransactionInfo) {
            return mergeFrom((PHPAgentProtobufs$TransactionInfo) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /**
     * Appends other's elements after this builder's, list by list, then merges unknown fields.
     * Merging the default instance returns at once with no change. Example: local registered BTs
     * [A] and other's [B, C] give [A, B, C].
     */
    public PHPAgentProtobufs$TransactionInfo$Builder mergeFrom(PHPAgentProtobufs$TransactionInfo other) {
        if (other == PHPAgentProtobufs$TransactionInfo.getDefaultInstance()) {
            return this;
        }
        if (registeredBTsBuilder_ == null) {
            if (!other.getRegisteredBTsList().isEmpty()) {
                // An empty local list adopts other's list as it is, without copying. The ownership
                // bit is cleared so a later change copies the list first and never touches other's
                // list.
                if (registeredBTs_.isEmpty()) {
                    registeredBTs_ = other.getRegisteredBTsList();
                    bitField0_ &= ~0x00000001;
                } else {
                    // A non-empty local list must be made private before other's elements are
                    // appended to it.
                    ensureRegisteredBTsIsMutable();
                    registeredBTs_.addAll(other.getRegisteredBTsList());
                }
                onChanged();
            }
        } else if (!other.getRegisteredBTsList().isEmpty()) {
            // An empty field builder is disposed of and the field returns to list form, adopting
            // other's list. A builder is rebuilt over that list only when _access$13000() asks for
            // eager builders.
            if (registeredBTsBuilder_.isEmpty()) {
                registeredBTsBuilder_.dispose();
                registeredBTsBuilder_ = null;
                registeredBTs_ = other.getRegisteredBTsList();
                bitField0_ &= ~0x00000001;
                registeredBTsBuilder_ = PHPAgentProtobufs$TransactionInfo._access$13000() ? getRegisteredBTsFieldBuilder() : null;
            } else {
                registeredBTsBuilder_.addAllMessages(other.getRegisteredBTsList());
            }
        }
        // The second repeated field follows the same steps, using bit 0x00000002.
        if (blackListedAndExcludedBTsBuilder_ == null) {
            if (!other.getBlackListedAndExcludedBTsList().isEmpty()) {
                if (blackListedAndExcludedBTs_.isEmpty()) {
                    blackListedAndExcludedBTs_ = other.getBlackListedAndExcludedBTsList();
                    bitField0_ &= ~0x00000002;
                } else {
                    ensureBlackListedAndExcludedBTsIsMutable();
                    blackListedAndExcludedBTs_.addAll(other.getBlackListedAndExcludedBTsList());
                }
                onChanged();
            }
        } else if (!other.getBlackListedAndExcludedBTsList().isEmpty()) {
            if (blackListedAndExcludedBTsBuilder_.isEmpty()) {
                blackListedAndExcludedBTsBuilder_.dispose();
                blackListedAndExcludedBTsBuilder_ = null;
                blackListedAndExcludedBTs_ = other.getBlackListedAndExcludedBTsList();
                bitField0_ &= ~0x00000002;
                blackListedAndExcludedBTsBuilder_ = PHPAgentProtobufs$TransactionInfo._access$13000() ? getBlackListedAndExcludedBTsFieldBuilder() : null;
            } else {
                blackListedAndExcludedBTsBuilder_.addAllMessages(other.getBlackListedAndExcludedBTsList());
            }
        }
        // Unknown fields carried by other are kept by merging them into this builder's set.
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    /**
     * Returns true only when every element of both lists is initialized; with both lists empty the
     * loops do nothing and the result is true. It reads through the count and index accessors, so
     * it works in either storage form.
     */
    public final boolean isInitialized() {
        for (int i = 0; i < getRegisteredBTsCount(); i++) {
            if (!getRegisteredBTs(i).isInitialized()) {
                return false;
            }
        }
        for (int i = 0; i < getBlackListedAndExcludedBTsCount(); i++) {
            if (!getBlackListedAndExcludedBTs(i).isInitialized()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Parses one message from the stream and merges it in. If parsing fails, the part already read
     * is taken from the exception, and the finally block still merges it before the exception
     * propagates, so the builder can hold partial data after a throw.
     */
    public PHPAgentProtobufs$TransactionInfo$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        PHPAgentProtobufs$TransactionInfo parsedMessage = null;
        try {
            parsedMessage = PHPAgentProtobufs$TransactionInfo.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (PHPAgentProtobufs$TransactionInfo) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    /**
     * Bit 0x00000001 set means registeredBTs_ is a private ArrayList that may be changed in place;
     * bit 0x00000002 means the same for blackListedAndExcludedBTs_. A clear bit means the list may
     * be shared or read-only.
     */
    private int bitField0_;

    /**
     * Plain-list storage for registered BTs; it is null once registeredBTsBuilder_ exists, and the
     * field builder then holds the elements.
     */
    private List<PHPAgentProtobufs$RegisteredBT> registeredBTs_ = Collections.emptyList();
    private RepeatedFieldBuilder<PHPAgentProtobufs$RegisteredBT, PHPAgentProtobufs$RegisteredBT$Builder, PHPAgentProtobufs$RegisteredBTOrBuilder> registeredBTsBuilder_;

    /**
     * Copy-on-write guard: the first time, it replaces a shared or read-only list with a private
     * ArrayList copy; while the bit stays set, later calls do nothing.
     */
    private void ensureRegisteredBTsIsMutable() {
        if ((bitField0_ & 0x00000001) != 0x00000001) {
            registeredBTs_ = new ArrayList<PHPAgentProtobufs$RegisteredBT>(registeredBTs_);
            bitField0_ |= 0x00000001;
        }
    }

    /**
     * In list form, callers get a read-only view, so they cannot change the builder's storage
     * through it.
     */
    public List<PHPAgentProtobufs$RegisteredBT> getRegisteredBTsList() {
        if (registeredBTsBuilder_ == null) {
            return Collections.unmodifiableList(registeredBTs_);
        }
        return registeredBTsBuilder_.getMessageList();
    }

    public int getRegisteredBTsCount() {
        if (registeredBTsBuilder_ == null) {
            return registeredBTs_.size();
        }
        return registeredBTsBuilder_.getCount();
    }

    public PHPAgentProtobufs$RegisteredBT getRegisteredBTs(int index) {
        if (registeredBTsBuilder_ == null) {
            return registeredBTs_.get(index);
        }
        return registeredBTsBuilder_.getMessage(index);
    }

    /**
     * Replaces the element at an existing index. Null is rejected here on the list path; on the
     * builder path the value goes to the field builder as it is.
     */
    public PHPAgentProtobufs$TransactionInfo$Builder setRegisteredBTs(int index, PHPAgentProtobufs$RegisteredBT value) {
        if (registeredBTsBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureRegisteredBTsIsMutable();
            registeredBTs_.set(index, value);
            onChanged();
        } else {
            registeredBTsBuilder_.setMessage(index, value);
        }
        return this;
    }

    /**
     * Uses builderForValue.build(), so an uninitialized value makes this call throw before the
     * list content changes.
     */
    public PHPAgentProtobufs$TransactionInfo$Builder setRegisteredBTs(int index, PHPAgentProtobufs$RegisteredBT$Builder builderForValue) {
        if (registeredBTsBuilder_ == null) {
            ensureRegisteredBTsIsMutable();
            registeredBTs_.set(index, builderForValue.build());
            onChanged();
        } else {
            registeredBTsBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
    }

    /**
     * Appends to the end. In list form a null value throws NullPointerException before the list is
     * copied or changed.
     */
    public PHPAgentProtobufs$TransactionInfo$Builder addRegisteredBTs(PHPAgentProtobufs$RegisteredBT value) {
        if (registeredBTsBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureRegisteredBTsIsMutable();
            registeredBTs_.add(value);
            onChanged();
        } else {
            registeredBTsBuilder_.addMessage(value);
        }
        return this;
    }

    public PHPAgentProtobufs$TransactionInfo$Builder addRegisteredBTs(PHPAgentProtobufs$RegisteredBT$Builder builderForValue) {
        if (registeredBTsBuilder_ == null) {
            ensureRegisteredBTsIsMutable();
            registeredBTs_.add(builderForValue.build());
            onChanged();
        } else {
            registeredBTsBuilder_.addMessage(builderForValue.build());
        }
        return this;
    }

    /**
     * Makes the list private, then appends values to its end through the inherited addAll helper
     * and reports the change.
     */
    public PHPAgentProtobufs$TransactionInfo$Builder addAllRegisteredBTs(Iterable<? extends PHPAgentProtobufs$RegisteredBT> values) {
        if (registeredBTsBuilder_ == null) {
            ensureRegisteredBTsIsMutable();
            addAll(values, registeredBTs_);
            onChanged();
        } else {
            registeredBTsBuilder_.addAllMessages(values);
        }
        return this;
    }

    /**
     * Unlike clear, this affects only this field. List form returns to the shared empty list with
     * the bit cleared; builder form is cleared in place.
     */
    public PHPAgentProtobufs$TransactionInfo$Builder clearRegisteredBTs() {
        if (registeredBTsBuilder_ == null) {
            registeredBTs_ = Collections.emptyList();
            bitField0_ &= ~0x00000001;
            onChanged();
        } else {
            registeredBTsBuilder_.clear();
        }
        return this;
    }

    /**
     * Asking for an element builder switches the field to builder form for good, because
     * getRegisteredBTsFieldBuilder moves the list into a RepeatedFieldBuilder.
     */
    public PHPAgentProtobufs$RegisteredBT$Builder getRegisteredBTsBuilder(int index) {
        return getRegisteredBTsFieldBuilder().getBuilder(index);
    }

    /**
     * Returns the stored message in list form, or the element's builder or message from the field
     * builder, without forcing builder form.
     */
    public PHPAgentProtobufs$RegisteredBTOrBuilder getRegisteredBTsOrBuilder(int index) {
        if (registeredBTsBuilder_ == null) {
            return registeredBTs_.get(index);
        }
        return registeredBTsBuilder_.getMessageOrBuilder(index);
    }

    public List<? extends PHPAgentProtobufs$RegisteredBTOrBuilder> getRegisteredBTsOrBuilderList() {
        if (registeredBTsBuilder_ != null) {
            return registeredBTsBuilder_.getMessageOrBuilderList();
        }
        return Collections.unmodifiableList(registeredBTs_);
    }

    /**
     * Appends a default RegisteredBT and returns its new builder, which also switches the field to
     * builder form.
     */
    public PHPAgentProtobufs$RegisteredBT$Builder addRegisteredBTsBuilder() {
        return getRegisteredBTsFieldBuilder().addBuilder(PHPAgentProtobufs$RegisteredBT.getDefaultInstance());
    }

    /**
     * Created on first demand from the current list. It is told whether this builder owns that
     * list, so it knows whether it may change the list in place, and it also receives the parent
     * for change notices and the current clean state. The list field is then set to null so that
     * no path reads stale data.
     */
    private RepeatedFieldBuilder<PHPAgentProtobufs$RegisteredBT, PHPAgentProtobufs$RegisteredBT$Builder, PHPAgentProtobufs$RegisteredBTOrBuilder> getRegisteredBTsFieldBuilder() {
        if (registeredBTsBuilder_ == null) {
            registeredBTsBuilder_ = new RepeatedFieldBuilder<PHPAgentProtobufs$RegisteredBT, PHPAgentProtobufs$RegisteredBT$Builder, PHPAgentProtobufs$RegisteredBTOrBuilder>(registeredBTs_, (bitField0_ & 0x00000001) == 0x00000001, getParentForChildren(), isClean());
            registeredBTs_ = null;
        }
        return registeredBTsBuilder_;
    }

    /**
     * Plain-list storage for black-listed and excluded BTs, under the same rules as registeredBTs_
     * but with bit 0x00000002.
     */
    private List<PHPAgentProtobufs$BTInfo> blackListedAndExcludedBTs_ = Collections.emptyList();
    private RepeatedFieldBuilder<PHPAgentProtobufs$BTInfo, PHPAgentProtobufs$BTInfo$Builder, PHPAgentProtobufs$BTInfoOrBuilder> blackListedAndExcludedBTsBuilder_;

    /**
     * Same copy-on-write guard as for registered BTs, keyed on bit 0x00000002.
     */
    private void ensureBlackListedAndExcludedBTsIsMutable() {
        if ((bitField0_ & 0x00000002) != 0x00000002) {
            blackListedAndExcludedBTs_ = new ArrayList<PHPAgentProtobufs$BTInfo>(blackListedAndExcludedBTs_);
            bitField0_ |= 0x00000002;
        }
    }

    public List<PHPAgentProtobufs$BTInfo> getBlackListedAndExcludedBTsList() {
        if (blackListedAndExcludedBTsBuilder_ == null) {
            return Collections.unmodifiableList(blackListedAndExcludedBTs_);
        }
        return blackListedAndExcludedBTsBuilder_.getMessageList();
    }

    public int getBlackListedAndExcludedBTsCount() {
        if (blackListedAndExcludedBTsBuilder_ == null) {
            return blackListedAndExcludedBTs_.size();
        }
        return blackListedAndExcludedBTsBuilder_.getCount();
    }

    public PHPAgentProtobufs$BTInfo getBlackListedAndExcludedBTs(int index) {
        if (blackListedAndExcludedBTsBuilder_ == null) {
            return blackListedAndExcludedBTs_.get(index);
        }
        return blackListedAndExcludedBTsBuilder_.getMessage(index);
    }

    /**
     * As with registered BTs, null is rejected only on the list path.
     */
    public PHPAgentProtobufs$TransactionInfo$Builder setBlackListedAndExcludedBTs(int index, PHPAgentProtobufs$BTInfo value) {
        if (blackListedAndExcludedBTsBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureBlackListedAndExcludedBTsIsMutable();
            blackListedAndExcludedBTs_.set(index, value);
            onChanged();
        } else {
            blackListedAndExcludedBTsBuilder_.setMessage(index, value);
        }
        return this;
    }

    /**
     * builderForValue.build() throws on an uninitialized value before the list content changes.
     */
    public PHPAgentProtobufs$TransactionInfo$Builder setBlackListedAndExcludedBTs(int index, PHPAgentProtobufs$BTInfo$Builder builderForValue) {
        if (blackListedAndExcludedBTsBuilder_ == null) {
            ensureBlackListedAndExcludedBTsIsMutable();
            blackListedAndExcludedBTs_.set(index, builderForValue.build());
            onChanged();
        } else {
            blackListedAndExcludedBTsBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
    }

    public PHPAgentProtobufs$TransactionInfo$Builder addBlackListedAndExcludedBTs(PHPAgentProtobufs$BTInfo value) {
        if (blackListedAndExcludedBTsBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureBlackListedAndExcludedBTsIsMutable();
            blackListedAndExcludedBTs_.add(value);
            onChanged();
        } else {
            blackListedAndExcludedBTsBuilder_.addMessage(value);
        }
        return this;
    }

    public PHPAgentProtobufs$TransactionInfo$Builder addBlackListedAndExcludedBTs(PHPAgentProtobufs$BTInfo$Builder builderForValue) {
        if (blackListedAndExcludedBTsBuilder_ == null) {
            ensureBlackListedAndExcludedBTsIsMutable();
            blackListedAndExcludedBTs_.add(builderForValue.build());
            onChanged();
        } else {
            blackListedAndExcludedBTsBuilder_.addMessage(builderForValue.build());
        }
        return this;
    }

    /**
     * Makes the list private, then copies values onto its end; in builder form the field builder
     * appends them.
     */
    public PHPAgentProtobufs$TransactionInfo$Builder addAllBlackListedAndExcludedBTs(Iterable<? extends PHPAgentProtobufs$BTInfo> values) {
        if (blackListedAndExcludedBTsBuilder_ == null) {
            ensureBlackListedAndExcludedBTsIsMutable();
            addAll(values, blackListedAndExcludedBTs_);
            onChanged();
        } else {
            blackListedAndExcludedBTsBuilder_.addAllMessages(values);
        }
        return this;
    }

    /**
     * Resets only this field: list form returns to the shared empty list with bit 0x00000002
     * cleared.
     */
    public PHPAgentProtobufs$TransactionInfo$Builder clearBlackListedAndExcludedBTs() {
        if (blackListedAndExcludedBTsBuilder_ == null) {
            blackListedAndExcludedBTs_ = Collections.emptyList();
            bitField0_ &= ~0x00000002;
            onChanged();
        } else {
            blackListedAndExcludedBTsBuilder_.clear();
        }
        return this;
    }

    /**
     * Switches this field to builder form for good before returning the element's builder.
     */
    public PHPAgentProtobufs$BTInfo$Builder getBlackListedAndExcludedBTsBuilder(int index) {
        return getBlackListedAndExcludedBTsFieldBuilder().getBuilder(index);
    }

    public PHPAgentProtobufs$BTInfoOrBuilder getBlackListedAndExcludedBTsOrBuilder(int index) {
        if (blackListedAndExcludedBTsBuilder_ == null) {
            return blackListedAndExcludedBTs_.get(index);
        }
        return blackListedAndExcludedBTsBuilder_.getMessageOrBuilder(index);
    }

    public List<? extends PHPAgentProtobufs$BTInfoOrBuilder> getBlackListedAndExcludedBTsOrBuilderList() {
        if (blackListedAndExcludedBTsBuilder_ != null) {
            return blackListedAndExcludedBTsBuilder_.getMessageOrBuilderList();
        }
        return Collections.unmodifiableList(blackListedAndExcludedBTs_);
    }

    /**
     * Appends a default BTInfo and returns its builder, which also forces builder form.
     */
    public PHPAgentProtobufs$BTInfo$Builder addBlackListedAndExcludedBTsBuilder() {
        return getBlackListedAndExcludedBTsFieldBuilder().addBuilder(PHPAgentProtobufs$BTInfo.getDefaultInstance());
    }

    /**
     * Built from the current list and ownership bit 0x00000002; the list field is then set to null
     * so later access goes only through the field builder.
     */
    private RepeatedFieldBuilder<PHPAgentProtobufs$BTInfo, PHPAgentProtobufs$BTInfo$Builder, PHPAgentProtobufs$BTInfoOrBuilder> getBlackListedAndExcludedBTsFieldBuilder() {
        if (blackListedAndExcludedBTsBuilder_ == null) {
            blackListedAndExcludedBTsBuilder_ = new RepeatedFieldBuilder<PHPAgentProtobufs$BTInfo, PHPAgentProtobufs$BTInfo$Builder, PHPAgentProtobufs$BTInfoOrBuilder>(blackListedAndExcludedBTs_, (bitField0_ & 0x00000002) == 0x00000002, getParentForChildren(), isClean());
            blackListedAndExcludedBTs_ = null;
        }
        return blackListedAndExcludedBTsBuilder_;
    }
}
