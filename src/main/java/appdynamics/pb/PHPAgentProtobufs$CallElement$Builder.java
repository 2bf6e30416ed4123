/*
 * Mutable builder for the call element message, holding seven singular fields with presence bits
 * and two repeated message fields. Setters mark a bit in bitField0_ and call onChanged;
 * buildPartial copies values and presence bits into a new message, and build also rejects an
 * uninitialized result. Each repeated field lives either in a plain list or, once its field
 * builder has been created, in a RepeatedFieldBuilder, and every accessor checks which mode is
 * active. Lists handed to a built message are frozen, and the builder copies them before its next
 * change.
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

public final class PHPAgentProtobufs$CallElement$Builder extends GeneratedMessage.Builder<PHPAgentProtobufs$CallElement$Builder> implements PHPAgentProtobufs$CallElementOrBuilder {
    public static final Descriptors.Descriptor getDescriptor() {
        return PHPAgentProtobufs._access$57600();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PHPAgentProtobufs._access$57700().ensureFieldAccessorsInitialized(PHPAgentProtobufs$CallElement.class, PHPAgentProtobufs$CallElement$Builder.class);
    }

    /**
     * Top-level builder with no parent, reached through _access$57900.
     */
    private PHPAgentProtobufs$CallElement$Builder() {
        maybeForceBuilderInitialization();
    }

    /**
     * Child builder whose changes are reported to parent through onChanged.
     */
    private PHPAgentProtobufs$CallElement$Builder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    PHPAgentProtobufs$CallElement$Builder(GeneratedMessage.BuilderParent parent, PHPAgentProtobufs$1 marker) {
        this(parent);
    }

    /**
     * When PHPAgentProtobufs$CallElement._access$58100() returns true, both repeated fields switch
     * to field-builder mode right away instead of on first nested-builder access.
     */
    private void maybeForceBuilderInitialization() {
        if (PHPAgentProtobufs$CallElement._access$58100()) {
            getExitCallsFieldBuilder();
            getProcCallElemBTDataFieldBuilder();
        }
    }

    static PHPAgentProtobufs$CallElement$Builder _access$57900() {
        return new PHPAgentProtobufs$CallElement$Builder();
    }

    /**
     * Restores every field to its default and clears its presence bit; a repeated field already in
     * field-builder mode is emptied in place, keeping its field builder, instead of being reset to
     * the shared empty list.
     */
    public PHPAgentProtobufs$CallElement$Builder clear() {
        super.clear();
        numChildren_ = 0;
        bitField0_ &= ~0x00000001;
        timeTaken_ = 0;
        bitField0_ &= ~0x00000002;
        klass_ = ByteString.EMPTY;
        bitField0_ &= ~0x00000004;
        method_ = ByteString.EMPTY;
        bitField0_ &= ~0x00000008;
        fileName_ = ByteString.EMPTY;
        bitField0_ &= ~0x00000010;
        lineNumber_ = 0;
        bitField0_ &= ~0x00000020;
        type_ = PHPAgentProtobufs$CallElement$Type.HTTP;
        bitField0_ &= ~0x00000040;
        if (exitCallsBuilder_ == null) {
            exitCalls_ = Collections.emptyList();
            bitField0_ &= ~0x00000080;
        } else {
            exitCallsBuilder_.clear();
        }
        if (procCallElemBTDataBuilder_ == null) {
            procCallElemBTData_ = Collections.emptyList();
            bitField0_ &= ~0x00000100;
        } else {
            procCallElemBTDataBuilder_.clear();
        }
        return this;
    }

    /**
     * Copies through an intermediate message: buildPartial snapshots this builder and a fresh
     * builder merges that snapshot.
     */
    public PHPAgentProtobufs$CallElement$Builder clone() {
        return _access$57900().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return PHPAgentProtobufs._access$57600();
    }

    public PHPAgentProtobufs$CallElement getDefaultInstanceForType() {
        return PHPAgentProtobufs$CallElement.getDefaultInstance();
    }

    /**
     * Throws through newUninitializedMessageException when the built message's isInitialized
     * reports false; buildPartial skips that check.
     */
    public PHPAgentProtobufs$CallElement build() {
        PHPAgentProtobufs$CallElement result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /**
     * Singular values are copied whether or not set, while presence bits carry over only for set
     * fields, so the message holds defaults for unset fields yet reports has-false for them.
     */
    public PHPAgentProtobufs$CallElement buildPartial() {
        PHPAgentProtobufs$CallElement result = new PHPAgentProtobufs$CallElement(this, null);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if ((from_bitField0_ & 0x00000001) == 0x00000001) {
            to_bitField0_ |= 0x00000001;
        }
        PHPAgentProtobufs$CallElement._access$58302(result, numChildren_);
        if ((from_bitField0_ & 0x00000002) == 0x00000002) {
            to_bitField0_ |= 0x00000002;
        }
        PHPAgentProtobufs$CallElement._access$58402(result, timeTaken_);
        if ((from_bitField0_ & 0x00000004) == 0x00000004) {
            to_bitField0_ |= 0x00000004;
        }
        PHPAgentProtobufs$CallElement._access$58502(result, klass_);
        if ((from_bitField0_ & 0x00000008) == 0x00000008) {
            to_bitField0_ |= 0x00000008;
        }
        PHPAgentProtobufs$CallElement._access$58602(result, method_);
        if ((from_bitField0_ & 0x00000010) == 0x00000010) {
            to_bitField0_ |= 0x00000010;
        }
        PHPAgentProtobufs$CallElement._access$58702(result, fileName_);
        if ((from_bitField0_ & 0x00000020) == 0x00000020) {
            to_bitField0_ |= 0x00000020;
        }
        PHPAgentProtobufs$CallElement._access$58802(result, lineNumber_);
        if ((from_bitField0_ & 0x00000040) == 0x00000040) {
            to_bitField0_ |= 0x00000040;
        }
        PHPAgentProtobufs$CallElement._access$58902(result, type_);
        // In list mode a builder-owned list (bit 0x80) is wrapped as unmodifiable and the bit
        // cleared, so message and builder can share it and the builder's next change copies it
        // first through ensureExitCallsIsMutable.
        if (exitCallsBuilder_ == null) {
            if ((bitField0_ & 0x00000080) == 0x00000080) {
                exitCalls_ = Collections.unmodifiableList(exitCalls_);
                bitField0_ &= ~0x00000080;
            }
            PHPAgentProtobufs$CallElement._access$59002(result, exitCalls_);
        } else {
            // In field-builder mode the RepeatedFieldBuilder supplies the list of built messages.
            PHPAgentProtobufs$CallElement._access$59002(result, exitCallsBuilder_.build());
        }
        if (procCallElemBTDataBuilder_ == null) {
            if ((bitField0_ & 0x00000100) == 0x00000100) {
                procCallElemBTData_ = Collections.unmodifiableList(procCallElemBTData_);
                bitField0_ &= ~0x00000100;
            }
            PHPAgentProtobufs$CallElement._access$59102(result, procCallElemBTData_);
        } else {
            PHPAgentProtobufs$CallElement._access$59102(result, procCallElemBTDataBuilder_.build());
        }
        // Presence bits are stored last, and only the singular-field bits 0x1 to 0x40 are
        // translated; the list ownership bits stay builder-side.
        PHPAgentProtobufs$CallElement._access$59202(result, to_bitField0_);
        onBuilt();
        return result;
    }

    /**
     * A typed call element takes the field-by-field path; any other Message goes through the
     * superclass's reflective merge.
     */
    public PHPAgentProtobufs$CallElement$Builder mergeFrom(Message other) {
        if (other instanceof PHPAgentProtobufs$CallElement) {
            return mergeFrom((PHPAgentProtobufs$CallElement) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /**
     * Merging the default instance is a no-op. Singular fields are overwritten only where other
     * has them set, and repeated fields append other's elements after this builder's, so 2
     * existing exit calls merged with 3 give 5.
     */
    public PHPAgentProtobufs$CallElement$Builder mergeFrom(PHPAgentProtobufs$CallElement other) {
        if (other == PHPAgentProtobufs$CallElement.getDefaultInstance()) {
            return this;
        }
        if (other.hasNumChildren()) {
            setNumChildren(other.getNumChildren());
        }
        if (other.hasTimeTaken()) {
            setTimeTaken(other.getTimeTaken());
        }
        if (other.hasKlass()) {
            setKlass(other.getKlass());
        }
        if (other.hasMethod()) {
            setMethod(other.getMethod());
        }
        if (other.hasFileName()) {
            setFileName(other.getFileName());
        }
        if (other.hasLineNumber()) {
            setLineNumber(other.getLineNumber());
        }
        if (other.hasType()) {
            setType(other.getType());
        }
        if (exitCallsBuilder_ == null) {
            if (!other.getExitCallsList().isEmpty()) {
                // When this list is empty, other's list is adopted as is and the ownership bit
                // cleared, so the shared list is copied before any later change instead of being
                // altered.
                if (exitCalls_.isEmpty()) {
                    exitCalls_ = other.getExitCallsList();
                    bitField0_ &= ~0x00000080;
                } else {
                    ensureExitCallsIsMutable();
                    exitCalls_.addAll(other.getExitCallsList());
                }
                onChanged();
            }
        } else if (!other.getExitCallsList().isEmpty()) {
            // An empty field builder is discarded and other's list adopted directly, then a field
            // builder is rebuilt over it only if the _access$58100 flag asks for eager field
            // builders.
            if (exitCallsBuilder_.isEmpty()) {
                exitCallsBuilder_.dispose();
                exitCallsBuilder_ = null;
                exitCalls_ = other.getExitCallsList();
                bitField0_ &= ~0x00000080;
                exitCallsBuilder_ = PHPAgentProtobufs$CallElement._access$58100() ? getExitCallsFieldBuilder() : null;
            } else {
                exitCallsBuilder_.addAllMessages(other.getExitCallsList());
            }
        }
        if (procCallElemBTDataBuilder_ == null) {
            if (!other.getProcCallElemBTDataList().isEmpty()) {
                if (procCallElemBTData_.isEmpty()) {
                    procCallElemBTData_ = other.getProcCallElemBTDataList();
                    bitField0_ &= ~0x00000100;
                } else {
                    ensureProcCallElemBTDataIsMutable();
                    procCallElemBTData_.addAll(other.getProcCallElemBTDataList());
                }
                onChanged();
            }
        } else if (!other.getProcCallElemBTDataList().isEmpty()) {
            if (procCallElemBTDataBuilder_.isEmpty()) {
                procCallElemBTDataBuilder_.dispose();
                procCallElemBTDataBuilder_ = null;
                procCallElemBTData_ = other.getProcCallElemBTDataList();
                bitField0_ &= ~0x00000100;
                procCallElemBTDataBuilder_ = PHPAgentProtobufs$CallElement._access$58100() ? getProcCallElemBTDataFieldBuilder() : null;
            } else {
                procCallElemBTDataBuilder_.addAllMessages(other.getProcCallElemBTDataList());
            }
        }
        // Unknown fields from other are merged into this builder's, not substituted for them.
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    /**
     * No singular field is required here; only each nested exit call and proc call element must
     * itself be initialized.
     */
    public final boolean isInitialized() {
        for (int i = 0; i < getExitCallsCount(); i++) {
            if (!getExitCalls(i).isInitialized()) {
                return false;
            }
        }
        for (int i = 0; i < getProcCallElemBTDataCount(); i++) {
            if (!getProcCallElemBTData(i).isInitialized()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Parses a whole message and merges it in. On a parse error the finally block still merges the
     * partially read message before the exception propagates, so fields read before the fault stay
     * in this builder.
     */
    public PHPAgentProtobufs$CallElement$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        PHPAgentProtobufs$CallElement parsedMessage = null;
        try {
            parsedMessage = PHPAgentProtobufs$CallElement.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (PHPAgentProtobufs$CallElement) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    /**
     * Bits 0x1 to 0x40 mark presence of numChildren, timeTaken, klass, method, fileName,
     * lineNumber and type; 0x80 and 0x100 mean exitCalls_ or procCallElemBTData_ is a private
     * ArrayList this builder may modify.
     */
    private int bitField0_;

    private int numChildren_ = 0;

    /**
     * Tells an explicit 0 from a field never set, as getNumChildren returns 0 in both cases.
     */
    public boolean hasNumChildren() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    public int getNumChildren() {
        return numChildren_;
    }

    public PHPAgentProtobufs$CallElement$Builder setNumChildren(int value) {
        bitField0_ |= 0x00000001;
        numChildren_ = value;
        onChanged();
        return this;
    }

    /**
     * Resets to 0 and drops presence, so a message built afterwards reports hasNumChildren false.
     */
    public PHPAgentProtobufs$CallElement$Builder clearNumChildren() {
        bitField0_ &= ~0x00000001;
        numChildren_ = 0;
        onChanged();
        return this;
    }

    private int timeTaken_ = 0;

    public boolean hasTimeTaken() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }

    public int getTimeTaken() {
        return timeTaken_;
    }

    public PHPAgentProtobufs$CallElement$Builder setTimeTaken(int value) {
        bitField0_ |= 0x00000002;
        timeTaken_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$CallElement$Builder clearTimeTaken() {
        bitField0_ &= ~0x00000002;
        timeTaken_ = 0;
        onChanged();
        return this;
    }

    private ByteString klass_ = ByteString.EMPTY;

    public boolean hasKlass() {
        return (bitField0_ & 0x00000004) == 0x00000004;
    }

    public ByteString getKlass() {
        return klass_;
    }

    /**
     * Null is rejected; ByteString.EMPTY is a valid value that still marks presence, unlike
     * clearKlass.
     */
    public PHPAgentProtobufs$CallElement$Builder setKlass(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
        klass_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$CallElement$Builder clearKlass() {
        bitField0_ &= ~0x00000004;
        klass_ = ByteString.EMPTY;
        onChanged();
        return this;
    }

    private ByteString method_ = ByteString.EMPTY;

    public boolean hasMethod() {
        return (bitField0_ & 0x00000008) == 0x00000008;
    }

    public ByteString getMethod() {
        return method_;
    }

    public PHPAgentProtobufs$CallElement$Builder setMethod(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000008;
        method_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$CallElement$Builder clearMethod() {
        bitField0_ &= ~0x00000008;
        method_ = ByteString.EMPTY;
        onChanged();
        return this;
    }

    private ByteString fileName_ = ByteString.EMPTY;

    public boolean hasFileName() {
        return (bitField0_ & 0x00000010) == 0x00000010;
    }

    public ByteString getFileName() {
        return fileName_;
    }

    public PHPAgentProtobufs$CallElement$Builder setFileName(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000010;
        fileName_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$CallElement$Builder clearFileName() {
        bitField0_ &= ~0x00000010;
        fileName_ = ByteString.EMPTY;
        onChanged();
        return this;
    }

    private int lineNumber_ = 0;

    public boolean hasLineNumber() {
        return (bitField0_ & 0x00000020) == 0x00000020;
    }

    public int getLineNumber() {
        return lineNumber_;
    }

    public PHPAgentProtobufs$CallElement$Builder setLineNumber(int value) {
        bitField0_ |= 0x00000020;
        lineNumber_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$CallElement$Builder clearLineNumber() {
        bitField0_ &= ~0x00000020;
        lineNumber_ = 0;
        onChanged();
        return this;
    }

    private PHPAgentProtobufs$CallElement$Type type_ = PHPAgentProtobufs$CallElement$Type.HTTP;

    public boolean hasType() {
        return (bitField0_ & 0x00000040) == 0x00000040;
    }

    public PHPAgentProtobufs$CallElement$Type getType() {
        return type_;
    }

    /**
     * Null is rejected; an unset type reads as HTTP, so hasType is the only way to tell an
     * explicit HTTP from none.
     */
    public PHPAgentProtobufs$CallElement$Builder setType(PHPAgentProtobufs$CallElement$Type value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000040;
        type_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$CallElement$Builder clearType() {
        bitField0_ &= ~0x00000040;
        type_ = PHPAgentProtobufs$CallElement$Type.HTTP;
        onChanged();
        return this;
    }

    /**
     * Only one of exitCalls_ and exitCallsBuilder_ carries the data: once the field builder
     * exists, exitCalls_ is null.
     */
    private List<PHPAgentProtobufs$SnapshotExitCall> exitCalls_ = Collections.emptyList();
    private RepeatedFieldBuilder<PHPAgentProtobufs$SnapshotExitCall, PHPAgentProtobufs$SnapshotExitCall$Builder, PHPAgentProtobufs$SnapshotExitCallOrBuilder> exitCallsBuilder_;

    /**
     * Copy-on-write: a shared or immutable list is copied into a new ArrayList the first time this
     * builder changes it, and bit 0x80 then records ownership.
     */
    private void ensureExitCallsIsMutable() {
        if ((bitField0_ & 0x00000080) != 0x00000080) {
            exitCalls_ = new ArrayList<PHPAgentProtobufs$SnapshotExitCall>(exitCalls_);
            bitField0_ |= 0x00000080;
        }
    }

    /**
     * List mode hands out an unmodifiable view so callers cannot change the list behind the
     * ownership bit; field-builder mode returns the field builder's message list.
     */
    public List<PHPAgentProtobufs$SnapshotExitCall> getExitCallsList() {
        if (exitCallsBuilder_ == null) {
            return Collections.unmodifiableList(exitCalls_);
        }
        return exitCallsBuilder_.getMessageList();
    }

    public int getExitCallsCount() {
        if (exitCallsBuilder_ == null) {
            return exitCalls_.size();
        }
        return exitCallsBuilder_.getCount();
    }

    public PHPAgentProtobufs$SnapshotExitCall getExitCalls(int index) {
        if (exitCallsBuilder_ == null) {
            return exitCalls_.get(index);
        }
        return exitCallsBuilder_.getMessage(index);
    }

    /**
     * Replaces an existing element; in list mode List.set throws IndexOutOfBoundsException for an
     * index outside 0 to count minus 1.
     */
    public PHPAgentProtobufs$CallElement$Builder setExitCalls(int index, PHPAgentProtobufs$SnapshotExitCall value) {
        if (exitCallsBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureExitCallsIsMutable();
            exitCalls_.set(index, value);
            onChanged();
        } else {
            exitCallsBuilder_.setMessage(index, value);
        }
        return this;
    }

    /**
     * builderForValue is built at call time, so later edits to it do not reach the stored element.
     */
    public PHPAgentProtobufs$CallElement$Builder setExitCalls(int index, PHPAgentProtobufs$SnapshotExitCall$Builder builderForValue) {
        if (exitCallsBuilder_ == null) {
            ensureExitCallsIsMutable();
            exitCalls_.set(index, builderForValue.build());
            onChanged();
        } else {
            exitCallsBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
    }

    public PHPAgentProtobufs$CallElement$Builder addExitCalls(PHPAgentProtobufs$SnapshotExitCall value) {
        if (exitCallsBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureExitCallsIsMutable();
            exitCalls_.add(value);
            onChanged();
        } else {
            exitCallsBuilder_.addMessage(value);
        }
        return this;
    }

    public PHPAgentProtobufs$CallElement$Builder addExitCalls(PHPAgentProtobufs$SnapshotExitCall$Builder builderForValue) {
        if (exitCallsBuilder_ == null) {
            ensureExitCallsIsMutable();
            exitCalls_.add(builderForValue.build());
            onChanged();
        } else {
            exitCallsBuilder_.addMessage(builderForValue.build());
        }
        return this;
    }

    /**
     * Appends all of values in iteration order, first copying the list if this builder does not
     * own it.
     */
    public PHPAgentProtobufs$CallElement$Builder addAllExitCalls(Iterable<? extends PHPAgentProtobufs$SnapshotExitCall> values) {
        if (exitCallsBuilder_ == null) {
            ensureExitCallsIsMutable();
            addAll(values, exitCalls_);
            onChanged();
        } else {
            exitCallsBuilder_.addAllMessages(values);
        }
        return this;
    }

    /**
     * In list mode the shared empty list replaces the data and ownership is dropped; in
     * field-builder mode the field builder is emptied but kept.
     */
    public PHPAgentProtobufs$CallElement$Builder clearExitCalls() {
        if (exitCallsBuilder_ == null) {
            exitCalls_ = Collections.emptyList();
            bitField0_ &= ~0x00000080;
            onChanged();
        } else {
            exitCallsBuilder_.clear();
        }
        return this;
    }

    /**
     * Switches this field to field-builder mode for good and returns a nested builder whose edits
     * flow back into this builder.
     */
    public PHPAgentProtobufs$SnapshotExitCall$Builder getExitCallsBuilder(int index) {
        return getExitCallsFieldBuilder().getBuilder(index);
    }

    public PHPAgentProtobufs$SnapshotExitCallOrBuilder getExitCallsOrBuilder(int index) {
        if (exitCallsBuilder_ == null) {
            return exitCalls_.get(index);
        }
        return exitCallsBuilder_.getMessageOrBuilder(index);
    }

    public List<? extends PHPAgentProtobufs$SnapshotExitCallOrBuilder> getExitCallsOrBuilderList() {
        if (exitCallsBuilder_ != null) {
            return exitCallsBuilder_.getMessageOrBuilderList();
        }
        return Collections.unmodifiableList(exitCalls_);
    }

    /**
     * Appends a new element starting from the default exit call and returns its builder, also
     * forcing field-builder mode.
     */
    public PHPAgentProtobufs$SnapshotExitCall$Builder addExitCallsBuilder() {
        return getExitCallsFieldBuilder().addBuilder(PHPAgentProtobufs$SnapshotExitCall.getDefaultInstance());
    }

    /**
     * Created lazily from the current list, passing whether that list is owned (bit 0x80) so the
     * field builder knows if it may modify it, plus the parent for change notifications and
     * isClean(); exitCalls_ is then nulled so only the field builder holds the data.
     */
    private RepeatedFieldBuilder<PHPAgentProtobufs$SnapshotExitCall, PHPAgentProtobufs$SnapshotExitCall$Builder, PHPAgentProtobufs$SnapshotExitCallOrBuilder> getExitCallsFieldBuilder() {
        if (exitCallsBuilder_ == null) {
            exitCallsBuilder_ = new RepeatedFieldBuilder<PHPAgentProtobufs$SnapshotExitCall, PHPAgentProtobufs$SnapshotExitCall$Builder, PHPAgentProtobufs$SnapshotExitCallOrBuilder>(exitCalls_, (bitField0_ & 0x00000080) == 0x00000080, getParentForChildren(), isClean());
            exitCalls_ = null;
        }
        return exitCallsBuilder_;
    }

    /**
     * Second repeated field, handled the same way as exitCalls_ but with ownership bit 0x100.
     */
    private List<PHPAgentProtobufs$ProcCallElemBTData> procCallElemBTData_ = Collections.emptyList();
    private RepeatedFieldBuilder<PHPAgentProtobufs$ProcCallElemBTData, PHPAgentProtobufs$ProcCallElemBTData$Builder, PHPAgentProtobufs$ProcCallElemBTDataOrBuilder> procCallElemBTDataBuilder_;

    /**
     * Same copy-on-write rule as ensureExitCallsIsMutable, tracked with bit 0x100.
     */
    private void ensureProcCallElemBTDataIsMutable() {
        if ((bitField0_ & 0x00000100) != 0x00000100) {
            procCallElemBTData_ = new ArrayList<PHPAgentProtobufs$ProcCallElemBTData>(procCallElemBTData_);
            bitField0_ |= 0x00000100;
        }
    }

    /**
     * Unmodifiable view in list mode, the field builder's message list otherwise.
     */
    public List<PHPAgentProtobufs$ProcCallElemBTData> getProcCallElemBTDataList() {
        if (procCallElemBTDataBuilder_ == null) {
            return Collections.unmodifiableList(procCallElemBTData_);
        }
        return procCallElemBTDataBuilder_.getMessageList();
    }

    public int getProcCallElemBTDataCount() {
        if (procCallElemBTDataBuilder_ == null) {
            return procCallElemBTData_.size();
        }
        return procCallElemBTDataBuilder_.getCount();
    }

    public PHPAgentProtobufs$ProcCallElemBTData getProcCallElemBTData(int index) {
        if (procCallElemBTDataBuilder_ == null) {
            return procCallElemBTData_.get(index);
        }
        return procCallElemBTDataBuilder_.getMessage(index);
    }

    /**
     * Null is rejected only in list mode; in field-builder mode the value goes straight to the
     * field builder.
     */
    public PHPAgentProtobufs$CallElement$Builder setProcCallElemBTData(int index, PHPAgentProtobufs$ProcCallElemBTData value) {
        if (procCallElemBTDataBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureProcCallElemBTDataIsMutable();
            procCallElemBTData_.set(index, value);
            onChanged();
        } else {
            procCallElemBTDataBuilder_.setMessage(index, value);
        }
        return this;
    }

    /**
     * builderForValue is built at call time, so the stored element does not follow later changes
     * to it.
     */
    public PHPAgentProtobufs$CallElement$Builder setProcCallElemBTData(int index, PHPAgentProtobufs$ProcCallElemBTData$Builder builderForValue) {
        if (procCallElemBTDataBuilder_ == null) {
            ensureProcCallElemBTDataIsMutable();
            procCallElemBTData_.set(index, builderForValue.build());
            onChanged();
        } else {
            procCallElemBTDataBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
    }

    public PHPAgentProtobufs$CallElement$Builder addProcCallElemBTData(PHPAgentProtobufs$ProcCallElemBTData value) {
        if (procCallElemBTDataBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureProcCallElemBTDataIsMutable();
            procCallElemBTData_.add(value);
            onChanged();
        } else {
            procCallElemBTDataBuilder_.addMessage(value);
        }
        return this;
    }

    public PHPAgentProtobufs$CallElement$Builder addProcCallElemBTData(PHPAgentProtobufs$ProcCallElemBTData$Builder builderForValue) {
        if (procCallElemBTDataBuilder_ == null) {
            ensureProcCallElemBTDataIsMutable();
            procCallElemBTData_.add(builderForValue.build());
            onChanged();
        } else {
            procCallElemBTDataBuilder_.addMessage(builderForValue.build());
        }
        return this;
    }

    /**
     * Appends in iteration order after making sure this builder owns a mutable copy.
     */
    public PHPAgentProtobufs$CallElement$Builder addAllProcCallElemBTData(Iterable<? extends PHPAgentProtobufs$ProcCallElemBTData> values) {
        if (procCallElemBTDataBuilder_ == null) {
            ensureProcCallElemBTDataIsMutable();
            addAll(values, procCallElemBTData_);
            onChanged();
        } else {
            procCallElemBTDataBuilder_.addAllMessages(values);
        }
        return this;
    }

    /**
     * Resets to the shared empty list and drops ownership in list mode; empties the field builder
     * in place otherwise.
     */
    public PHPAgentProtobufs$CallElement$Builder clearProcCallElemBTData() {
        if (procCallElemBTDataBuilder_ == null) {
            procCallElemBTData_ = Collections.emptyList();
            bitField0_ &= ~0x00000100;
            onChanged();
        } else {
            procCallElemBTDataBuilder_.clear();
        }
        return this;
    }

    /**
     * Forces field-builder mode for this field; afterwards procCallElemBTData_ stays null.
     */
    public PHPAgentProtobufs$ProcCallElemBTData$Builder getProcCallElemBTDataBuilder(int index) {
        return getProcCallElemBTDataFieldBuilder().getBuilder(index);
    }

    public PHPAgentProtobufs$ProcCallElemBTDataOrBuilder getProcCallElemBTDataOrBuilder(int index) {
        if (procCallElemBTDataBuilder_ == null) {
            return procCallElemBTData_.get(index);
        }
        return procCallElemBTDataBuilder_.getMessageOrBuilder(index);
    }

    public List<? extends PHPAgentProtobufs$ProcCallElemBTDataOrBuilder> getProcCallElemBTDataOrBuilderList() {
        if (procCallElemBTDataBuilder_ != null) {
            return procCallElemBTDataBuilder_.getMessageOrBuilderList();
        }
        return Collections.unmodifiableList(procCallElemBTData_);
    }

    /**
     * Appends an element starting from the default proc call element and returns its builder.
     */
    public PHPAgentProtobufs$ProcCallElemBTData$Builder addProcCallElemBTDataBuilder() {
        return getProcCallElemBTDataFieldBuilder().addBuilder(PHPAgentProtobufs$ProcCallElemBTData.getDefaultInstance());
    }

    /**
     * Lazily wraps the current list in a RepeatedFieldBuilder, passing ownership bit 0x100, then
     * nulls the plain list so every later read goes through the field builder.
     */
    private RepeatedFieldBuilder<PHPAgentProtobufs$ProcCallElemBTData, PHPAgentProtobufs$ProcCallElemBTData$Builder, PHPAgentProtobufs$ProcCallElemBTDataOrBuilder> getProcCallElemBTDataFieldBuilder() {
        if (procCallElemBTDataBuilder_ == null) {
            procCallElemBTDataBuilder_ = new RepeatedFieldBuilder<PHPAgentProtobufs$ProcCallElemBTData, PHPAgentProtobufs$ProcCallElemBTData$Builder, PHPAgentProtobufs$ProcCallElemBTDataOrBuilder>(procCallElemBTData_, (bitField0_ & 0x00000100) == 0x00000100, getParentForChildren(), isClean());
            procCallElemBTData_ = null;
        }
        return procCallElemBTDataBuilder_;
    }
}
