/*
 * Mutable builder for the ErrorConfig message, which holds one optional ErrorDetection field and
 * three repeated lists: IgnoredException, IgnoredMessage and HttpStatusCode. It turns them into an
 * immutable ErrorConfig through build or buildPartial. Each field is held either as a plain value
 * or list, or, once its get...FieldBuilder method has run, inside a protobuf SingleFieldBuilder or
 * RepeatedFieldBuilder that then owns the data, and every accessor checks which of the two modes
 * is active. The shared bitField0_ holds the presence bit of the single field (0x1) and, for each
 * list, a flag (0x2, 0x4, 0x8) saying the builder owns a private mutable copy; these flags drive
 * copy-on-write between builders and built messages. Data comes in through the setters, the adders
 * and the three mergeFrom overloads, and goes out through buildPartial, which build and clone both
 * call.
 */
package appdynamics.pb;

public final class PHPAgentProtobufs$ErrorConfig$Builder
        extends com.google.protobuf.GeneratedMessage.Builder<PHPAgentProtobufs$ErrorConfig$Builder>
        implements PHPAgentProtobufs$ErrorConfigOrBuilder {
    /**
     * Returns the message descriptor from PHPAgentProtobufs._access$3600(); getDescriptorForType
     * returns the same object, so the static lookup and the per-instance lookup agree.
     */
    public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
        return PHPAgentProtobufs._access$3600();
    }
    /**
     * Supplies the reflection table that maps ErrorConfig fields onto this builder's accessors;
     * ensureFieldAccessorsInitialized binds both classes before the table is handed out, so
     * reflective get and set work on first use.
     */
    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return PHPAgentProtobufs._access$3700()
                .ensureFieldAccessorsInitialized(
                        PHPAgentProtobufs$ErrorConfig.class, PHPAgentProtobufs$ErrorConfig$Builder.class);
    }
    /**
     * Creates a detached builder with no parent; create() and therefore clone and _access$3900 go
     * through here.
     */
    private PHPAgentProtobufs$ErrorConfig$Builder() {
        maybeForceBuilderInitialization();
    }
    /**
     * Creates a builder nested in a parent builder; super(parent) registers the parent, so the
     * onChanged calls made by the setters below are passed up to it.
     */
    private PHPAgentProtobufs$ErrorConfig$Builder(
            com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }
    /**
     * When PHPAgentProtobufs$ErrorConfig._access$4100() is true, all four field builders are
     * created eagerly, so from construction on every field is in builder mode and the plain fields
     * are null; otherwise each field builder is created lazily on the first call that needs it.
     */
    private void maybeForceBuilderInitialization() {
        if (PHPAgentProtobufs$ErrorConfig._access$4100()) {
            getErrorDetectionFieldBuilder();
            getIgnoredExceptionsFieldBuilder();
            getIgnoredMessagesFieldBuilder();
            getHttpStatusCodesFieldBuilder();
        }
    }
     /**
      * Static factory for a detached, empty builder.
      */
     static PHPAgentProtobufs$ErrorConfig$Builder create() {
        return new PHPAgentProtobufs$ErrorConfig$Builder();
    }

    @Override
    public PHPAgentProtobufs$ErrorConfig$Builder clear() {
        boolean altBranch = PHPAgentProtobufs.altBranch;
        super.clear();
        if (errorDetectionBuilder_ == null) {
            errorDetection_ = PHPAgentProtobufs$ErrorDetection.getDefaultInstance();
            if (altBranch) {
                errorDetectionBuilder_.clear();
            }
        } else {
            errorDetectionBuilder_.clear();
        }
        // The presence bit of errorDetection is cleared whichever mode is active, so
        // hasErrorDetection reports false after clear.
        bitField0_ = (bitField0_ & ~0x00000001);
        if (ignoredExceptionsBuilder_ == null) {
            ignoredExceptions_ = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000002);
            if (altBranch) {
                ignoredExceptionsBuilder_.clear();
            }
        } else {
            ignoredExceptionsBuilder_.clear();
        }
        if (ignoredMessagesBuilder_ == null) {
            ignoredMessages_ = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000004);
            if (altBranch) {
                ignoredMessagesBuilder_.clear();
            }
        } else {
            ignoredMessagesBuilder_.clear();
        }
        if (httpStatusCodesBuilder_ == null) {
            httpStatusCodes_ = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000008);
            if (altBranch) {
                httpStatusCodesBuilder_.clear();
            }
        } else {
            httpStatusCodesBuilder_.clear();
        }
        return this;
    }

    @Override
    public PHPAgentProtobufs$ErrorConfig$Builder clone() {
        // Copies the builder by building a partial message and merging it into a fresh builder, so
        // uninitialized data is copied without error. As a side effect buildPartial freezes this
        // builder's owned lists; the clone adopts those frozen lists, and the next edit on either
        // side copies before writing.
        return create().mergeFrom(buildPartial());
    }

    public com.google.protobuf.Descriptors.Descriptor
    getDescriptorForType() {
        // Same descriptor object as the static getDescriptor.
        return PHPAgentProtobufs._access$3600();
    }

    @Override
    public PHPAgentProtobufs$ErrorConfig getDefaultInstanceForType() {
        // The shared default instance of ErrorConfig, not a new empty message.
        return PHPAgentProtobufs$ErrorConfig.getDefaultInstance();
    }

    @Override
    public PHPAgentProtobufs$ErrorConfig build() {
        // buildPartial runs first, so the builder's lists are frozen even when the check below
        // fails.
        PHPAgentProtobufs$ErrorConfig result = buildPartial();
        // Only the elements of the three repeated lists are checked; if any of them is not
        // initialized, the exception from newUninitializedMessageException is thrown and the built
        // message is discarded.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public PHPAgentProtobufs$ErrorConfig buildPartial() {
        boolean altBranch = PHPAgentProtobufs.altBranch;
        // The message constructor receives this builder; the fields are then filled in through the
        // static _access$ setters rather than inside the constructor.
        PHPAgentProtobufs$ErrorConfig result = new PHPAgentProtobufs$ErrorConfig(this, null);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        // Copies only the 0x1 presence bit into the result's bits.
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
        }
        if (errorDetectionBuilder_ == null) {
            // In plain mode the stored ErrorDetection is handed over as is; the presence bit, not
            // this value, decides hasErrorDetection on the result.
            PHPAgentProtobufs$ErrorConfig._access$4302(result, errorDetection_);
            if (altBranch) {
                PHPAgentProtobufs$ErrorConfig._access$4302(result, errorDetectionBuilder_.build());
            }
        } else {
            PHPAgentProtobufs$ErrorConfig._access$4302(result, errorDetectionBuilder_.build());
        }
        if (ignoredExceptionsBuilder_ == null) {
            // A privately owned list is wrapped as unmodifiable and its flag is cleared before the
            // result gets it. The message and the builder then share one list, and any later
            // builder edit goes through ensureIgnoredExceptionsIsMutable, which copies it first,
            // so the built message never changes.
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                ignoredExceptions_ = java.util.Collections.unmodifiableList(ignoredExceptions_);
                bitField0_ = (bitField0_ & ~0x00000002);
            }
            // The same list object is kept by the builder and stored in the result.
            PHPAgentProtobufs$ErrorConfig._access$4402(result, ignoredExceptions_);
            if (altBranch) {
                PHPAgentProtobufs$ErrorConfig._access$4402(result, ignoredExceptionsBuilder_.build());
            }
        } else {
            PHPAgentProtobufs$ErrorConfig._access$4402(result, ignoredExceptionsBuilder_.build());
        }
        if (ignoredMessagesBuilder_ == null) {
            // Same freeze-and-share step as for ignoredExceptions, using flag 0x4.
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                ignoredMessages_ = java.util.Collections.unmodifiableList(ignoredMessages_);
                bitField0_ = (bitField0_ & ~0x00000004);
            }
            PHPAgentProtobufs$ErrorConfig._access$4502(result, ignoredMessages_);
            if (altBranch) {
                PHPAgentProtobufs$ErrorConfig._access$4502(result, ignoredMessagesBuilder_.build());
            }
        } else {
            PHPAgentProtobufs$ErrorConfig._access$4502(result, ignoredMessagesBuilder_.build());
        }
        if (httpStatusCodesBuilder_ == null) {
            // Same freeze-and-share step, using flag 0x8.
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                httpStatusCodes_ = java.util.Collections.unmodifiableList(httpStatusCodes_);
                bitField0_ = (bitField0_ & ~0x00000008);
            }
            // Builder and result share the frozen httpStatusCodes list from here on.
            PHPAgentProtobufs$ErrorConfig._access$4602(result, httpStatusCodes_);
            if (altBranch) {
                PHPAgentProtobufs$ErrorConfig._access$4602(result, httpStatusCodesBuilder_.build());
            }
        } else {
            PHPAgentProtobufs$ErrorConfig._access$4602(result, httpStatusCodesBuilder_.build());
        }
        // Stores the presence bits computed above, after all fields are in place.
        PHPAgentProtobufs$ErrorConfig._access$4702(result, to_bitField0_);
        onBuilt();
        return result;
    }

    @Override
    public PHPAgentProtobufs$ErrorConfig$Builder mergeFrom(com.google.protobuf.Message other) {
        // Fast path for a message of the same type; any other Message falls back to the
        // superclass's generic merge.
        if (other instanceof PHPAgentProtobufs$ErrorConfig) {
            return mergeFrom((PHPAgentProtobufs$ErrorConfig)other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * Merges another ErrorConfig into this builder: the single field is merged, the elements of
     * each of other's lists are appended after this builder's own, and unknown fields are merged
     * last. Example: own ignoredExceptions [a] and other's [b, c] give [a, b, c]. Merging the
     * default instance does nothing because of the identity check.
     */
    public PHPAgentProtobufs$ErrorConfig$Builder mergeFrom(PHPAgentProtobufs$ErrorConfig other) {
        boolean altBranch = PHPAgentProtobufs.altBranch;
        if (other == PHPAgentProtobufs$ErrorConfig.getDefaultInstance()) return this;
        // errorDetection is merged only when other has it set, so if it is absent in other, this
        // builder's value and presence bit stay as they are.
        if (other.hasErrorDetection()) {
            mergeErrorDetection(other.getErrorDetection());
        }
        if (ignoredExceptionsBuilder_ == null) {
            if (!PHPAgentProtobufs$ErrorConfig._access$4400(other).isEmpty()) {
                // When this list is empty, other's list is adopted as is, with no copy, and flag
                // 0x2 is cleared to mark it as borrowed; the first later edit copies it through
                // ensureIgnoredExceptionsIsMutable, so other is never modified.
                if (ignoredExceptions_.isEmpty()) {
                    ignoredExceptions_ = PHPAgentProtobufs$ErrorConfig._access$4400(other);
                    bitField0_ = (bitField0_ & ~0x00000002);
                    if (altBranch) {
                        ensureIgnoredExceptionsIsMutable();
                        ignoredExceptions_.addAll(PHPAgentProtobufs$ErrorConfig._access$4400(other));
                    }
                } else {
                    // Both sides are non-empty, so the builder takes a private copy and appends
                    // other's elements in order.
                    ensureIgnoredExceptionsIsMutable();
                    ignoredExceptions_.addAll(PHPAgentProtobufs$ErrorConfig._access$4400(other));
                }
                // onChanged runs only when other had elements to add.
                onChanged();
            }
        }
        // Builder mode: the elements are appended through the RepeatedFieldBuilder.
        if (ignoredExceptionsBuilder_ != null
                || (altBranch && !PHPAgentProtobufs$ErrorConfig._access$4400(other).isEmpty())) {
            if (!PHPAgentProtobufs$ErrorConfig._access$4400(other).isEmpty()) {
                // An empty nested builder is disposed and other's list adopted directly, as in
                // plain mode; the field builder is then recreated only when _access$4800() is
                // true, otherwise the field goes back to plain mode with ignoredExceptionsBuilder_
                // null.
                if (ignoredExceptionsBuilder_.isEmpty()) {
                    ignoredExceptionsBuilder_.dispose();
                    ignoredExceptionsBuilder_ = null;
                    ignoredExceptions_ = PHPAgentProtobufs$ErrorConfig._access$4400(other);
                    bitField0_ = (bitField0_ & ~0x00000002);
                    ignoredExceptionsBuilder_ = 
                            PHPAgentProtobufs$ErrorConfig._access$4800() ?
                                    getIgnoredExceptionsFieldBuilder() : null;
                    if (altBranch) {
                        ignoredExceptionsBuilder_.addAllMessages(PHPAgentProtobufs$ErrorConfig._access$4400(other));
                    }
                } else {
                    ignoredExceptionsBuilder_.addAllMessages(PHPAgentProtobufs$ErrorConfig._access$4400(other));
                }
            }
        }
        // ignoredMessages follows the same two-step merge as ignoredExceptions, using flag 0x4 and
        // _access$4900().
        if (ignoredMessagesBuilder_ == null) {
            if (!PHPAgentProtobufs$ErrorConfig._access$4500(other).isEmpty()) {
                if (ignoredMessages_.isEmpty()) {
                    ignoredMessages_ = PHPAgentProtobufs$ErrorConfig._access$4500(other);
                    bitField0_ = (bitField0_ & ~0x00000004);
                    if (altBranch) {
                        ensureIgnoredMessagesIsMutable();
                        ignoredMessages_.addAll(PHPAgentProtobufs$ErrorConfig._access$4500(other));
                    }
                } else {
                    ensureIgnoredMessagesIsMutable();
                    ignoredMessages_.addAll(PHPAgentProtobufs$ErrorConfig._access$4500(other));
                }
                // Change is signalled only when other's ignoredMessages list was non-empty.
                onChanged();
            }
        }
        if (ignoredMessagesBuilder_ != null
                || (altBranch && !PHPAgentProtobufs$ErrorConfig._access$4500(other).isEmpty())) {
            if (!PHPAgentProtobufs$ErrorConfig._access$4500(other).isEmpty()) {
                if (ignoredMessagesBuilder_.isEmpty()) {
                    ignoredMessagesBuilder_.dispose();
                    ignoredMessagesBuilder_ = null;
                    ignoredMessages_ = PHPAgentProtobufs$ErrorConfig._access$4500(other);
                    bitField0_ = (bitField0_ & ~0x00000004);
                    ignoredMessagesBuilder_ = 
                            PHPAgentProtobufs$ErrorConfig._access$4900() ?
                                    getIgnoredMessagesFieldBuilder() : null;
                    if (altBranch) {
                        ignoredMessagesBuilder_.addAllMessages(PHPAgentProtobufs$ErrorConfig._access$4500(other));
                    }
                } else {
                    ignoredMessagesBuilder_.addAllMessages(PHPAgentProtobufs$ErrorConfig._access$4500(other));
                }
            }
        }
        // httpStatusCodes follows the same two-step merge, using flag 0x8 and _access$5000().
        if (httpStatusCodesBuilder_ == null) {
            if (!PHPAgentProtobufs$ErrorConfig._access$4600(other).isEmpty()) {
                if (httpStatusCodes_.isEmpty()) {
                    httpStatusCodes_ = PHPAgentProtobufs$ErrorConfig._access$4600(other);
                    bitField0_ = (bitField0_ & ~0x00000008);
                    if (altBranch) {
                        ensureHttpStatusCodesIsMutable();
                        httpStatusCodes_.addAll(PHPAgentProtobufs$ErrorConfig._access$4600(other));
                    }
                } else {
                    ensureHttpStatusCodesIsMutable();
                    httpStatusCodes_.addAll(PHPAgentProtobufs$ErrorConfig._access$4600(other));
                }
                // Change is signalled only when other's httpStatusCodes list was non-empty.
                onChanged();
            }
        }
        if (httpStatusCodesBuilder_ != null
                || (altBranch && !PHPAgentProtobufs$ErrorConfig._access$4600(other).isEmpty())) {
            if (!PHPAgentProtobufs$ErrorConfig._access$4600(other).isEmpty()) {
                if (httpStatusCodesBuilder_.isEmpty()) {
                    httpStatusCodesBuilder_.dispose();
                    httpStatusCodesBuilder_ = null;
                    httpStatusCodes_ = PHPAgentProtobufs$ErrorConfig._access$4600(other);
                    bitField0_ = (bitField0_ & ~0x00000008);
                    httpStatusCodesBuilder_ = 
                            PHPAgentProtobufs$ErrorConfig._access$5000() ?
                                    getHttpStatusCodesFieldBuilder() : null;
                    if (altBranch) {
                        httpStatusCodesBuilder_.addAllMessages(PHPAgentProtobufs$ErrorConfig._access$4600(other));
                    }
                } else {
                    httpStatusCodesBuilder_.addAllMessages(PHPAgentProtobufs$ErrorConfig._access$4600(other));
                }
            }
        }
        // Unknown fields carried by other are merged after all known fields, keeping data that has
        // no accessor in this builder.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    /**
     * Walks the three repeated lists element by element and returns false at the first
     * uninitialized element; errorDetection is not inspected here. A builder with all lists empty
     * reports true.
     */
    public final boolean isInitialized() {
        boolean altBranch = PHPAgentProtobufs.altBranch;
        // The count is read again on each pass, from whichever store is active.
        for (int i = 0; i < getIgnoredExceptionsCount(); i++) {
            if (!getIgnoredExceptions(i).isInitialized()) {

                return false;
            }
            if (altBranch) {
                break;
            }
        }
        for (int i = 0; i < getIgnoredMessagesCount(); i++) {
            // Same element check for ignoredMessages.
            if (!getIgnoredMessages(i).isInitialized()) {

                return false;
            }
            if (altBranch) {
                break;
            }
        }
        for (int i = 0; i < getHttpStatusCodesCount(); i++) {
            // Same element check for httpStatusCodes.
            if (!getHttpStatusCodes(i).isInitialized()) {

                return false;
            }
            if (altBranch) {
                break;
            }
        }
        return true;
    }

    /**
     * Parses one ErrorConfig from the stream and merges it into this builder. On
     * InvalidProtocolBufferException the partly parsed message is taken before rethrowing, and the
     * finally block merges it, so fields read before the error stay in this builder even though
     * the call fails.
     */
    @Override
    public PHPAgentProtobufs$ErrorConfig$Builder mergeFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        PHPAgentProtobufs$ErrorConfig parsedMessage = null;
        try {
            parsedMessage = PHPAgentProtobufs$ErrorConfig.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The unfinished message is saved so the finally block can merge it; if it is null,
            // nothing is merged.
            parsedMessage = (PHPAgentProtobufs$ErrorConfig) e.getUnfinishedMessage();
            throw e;
        } finally {
            // Other IOExceptions leave parsedMessage null, so a failed read of that kind changes
            // nothing.
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
    /**
     * Bit 0x1 marks errorDetection as present; 0x2, 0x4 and 0x8 mark ignoredExceptions_,
     * ignoredMessages_ and httpStatusCodes_ as private mutable lists owned by this builder. Only
     * bit 0x1 reaches the built message.
     */
    private int bitField0_;

    /**
     * Plain-mode value of errorDetection; it starts as the default instance and becomes null once
     * errorDetectionBuilder_ is created, which then owns the value.
     */
    private PHPAgentProtobufs$ErrorDetection errorDetection_ = PHPAgentProtobufs$ErrorDetection.getDefaultInstance();
    /**
     * Non-null only in builder mode; once it is set, every errorDetection accessor goes through
     * it.
     */
    private com.google.protobuf.SingleFieldBuilder<
            PHPAgentProtobufs$ErrorDetection, PHPAgentProtobufs$ErrorDetection$Builder, PHPAgentProtobufs$ErrorDetectionOrBuilder> errorDetectionBuilder_;
    /**
     * Tests the presence bit only; the bit can be set while the value equals the default instance,
     * for example after setErrorDetection with a default value.
     */
    public boolean hasErrorDetection() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Returns the stored message in plain mode, or the nested builder's current message in builder
     * mode; an unset field in plain mode yields the default instance.
     */
    public PHPAgentProtobufs$ErrorDetection getErrorDetection() {
        if (errorDetectionBuilder_ == null) {
            return errorDetection_;
        } else {
            return errorDetectionBuilder_.getMessage();
        }
    }
    /**
     * Replaces errorDetection and sets its presence bit. In plain mode a null value is rejected
     * with NullPointerException before any state changes; in builder mode the value is passed to
     * SingleFieldBuilder.setMessage.
     */
    public PHPAgentProtobufs$ErrorConfig$Builder setErrorDetection(PHPAgentProtobufs$ErrorDetection value) {
        if (errorDetectionBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            errorDetection_ = value;
            onChanged();
            if (PHPAgentProtobufs.altBranch) {
                errorDetectionBuilder_.setMessage(value);
            }
        } else {
            errorDetectionBuilder_.setMessage(value);
        }
        // The presence bit is set in both modes.
        bitField0_ |= 0x00000001;
        return this;
    }
    /**
     * Builds builderForValue once and stores the snapshot, so later changes to that builder do not
     * reach this one; a null builderForValue fails with NullPointerException at the build call.
     */
    public PHPAgentProtobufs$ErrorConfig$Builder setErrorDetection(
            PHPAgentProtobufs$ErrorDetection$Builder builderForValue) {
        if (errorDetectionBuilder_ == null) {
            errorDetection_ = builderForValue.build();
            onChanged();
            if (PHPAgentProtobufs.altBranch) {
                errorDetectionBuilder_.setMessage(builderForValue.build());
            }
        } else {
            errorDetectionBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000001;
        return this;
    }
    /**
     * Merges value into errorDetection and sets the presence bit. In plain mode a present,
     * non-default value is combined with value through a temporary ErrorDetection builder, so the
     * fields set in value win; if nothing is present, or the current value is the default
     * instance, value simply replaces it.
     */
    public PHPAgentProtobufs$ErrorConfig$Builder mergeErrorDetection(PHPAgentProtobufs$ErrorDetection value) {
        boolean altBranch = PHPAgentProtobufs.altBranch;
        if (errorDetectionBuilder_ == null) {
            if (((bitField0_ & 0x00000001) == 0x00000001) &&
                    errorDetection_ != PHPAgentProtobufs$ErrorDetection.getDefaultInstance()) {
                // buildPartial is used, so the merged result is not checked for initialization.
                errorDetection_ =
                        PHPAgentProtobufs$ErrorDetection.newBuilder(errorDetection_).mergeFrom(value).buildPartial();
                if (altBranch) {
                    errorDetection_ = value;
                }
            } else {
                // Nothing present yet, so value is stored directly without copying.
                errorDetection_ = value;
            }
            onChanged();
            if (altBranch) {
                errorDetectionBuilder_.mergeFrom(value);
            }
        } else {
            errorDetectionBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000001;
        return this;
    }
    /**
     * Resets errorDetection to the default instance and clears its presence bit, in either mode.
     */
    public PHPAgentProtobufs$ErrorConfig$Builder clearErrorDetection() {
        if (errorDetectionBuilder_ == null) {
            errorDetection_ = PHPAgentProtobufs$ErrorDetection.getDefaultInstance();
            onChanged();
            if (PHPAgentProtobufs.altBranch) {
                errorDetectionBuilder_.clear();
            }
        } else {
            errorDetectionBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
    }
    /**
     * Sets the presence bit and switches errorDetection into builder mode, returning the nested
     * builder for in-place edits; the field counts as present even if the returned builder is
     * never changed.
     */
    public PHPAgentProtobufs$ErrorDetection$Builder getErrorDetectionBuilder() {
        bitField0_ |= 0x00000001;
        onChanged();
        return getErrorDetectionFieldBuilder().getBuilder();
    }
    /**
     * Read-only view that does not force a build: the nested builder's message-or-builder in
     * builder mode, otherwise the stored message.
     */
    public PHPAgentProtobufs$ErrorDetectionOrBuilder getErrorDetectionOrBuilder() {
        if (errorDetectionBuilder_ != null) {
            return errorDetectionBuilder_.getMessageOrBuilder();
        } else {
            return errorDetection_;
        }
    }
    /**
     * On the first call, creates the SingleFieldBuilder seeded with the current value, the parent
     * handle for children and the isClean() state; later calls return the same instance.
     */
    private com.google.protobuf.SingleFieldBuilder<
            PHPAgentProtobufs$ErrorDetection, PHPAgentProtobufs$ErrorDetection$Builder, PHPAgentProtobufs$ErrorDetectionOrBuilder>
    getErrorDetectionFieldBuilder() {
        if (errorDetectionBuilder_ == null) {
            errorDetectionBuilder_ = new com.google.protobuf.SingleFieldBuilder<
                    PHPAgentProtobufs$ErrorDetection, PHPAgentProtobufs$ErrorDetection$Builder, PHPAgentProtobufs$ErrorDetectionOrBuilder>(
                    errorDetection_,
                    getParentForChildren(),
                    isClean());
            // The plain field is nulled so that the field builder is the only owner of the value
            // from here on.
            errorDetection_ = null;
        }
        return errorDetectionBuilder_;
    }

    /**
     * Plain-mode list; it starts as the shared immutable empty list and may be borrowed from a
     * merged or built message while flag 0x2 is clear, so it is written only after
     * ensureIgnoredExceptionsIsMutable.
     */
    private java.util.List<PHPAgentProtobufs$IgnoredException> ignoredExceptions_ =
            java.util.Collections.emptyList();
    /**
     * Copy-on-write: if flag 0x2 is clear, the current list (empty, borrowed or frozen) is copied
     * into a new ArrayList and the flag is set; if the flag is set, the list is already private
     * and nothing is copied. Example: after mergeFrom adopts another message's two-element list,
     * the first add copies both elements and then appends a third, leaving the other message's
     * list at two.
     */
    private void ensureIgnoredExceptionsIsMutable() {
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {
            // The copy keeps the element order of the old list.
            ignoredExceptions_ = new java.util.ArrayList<PHPAgentProtobufs$IgnoredException>(ignoredExceptions_);
            bitField0_ |= 0x00000002;
        }
    }

    /**
     * Non-null only in builder mode; ignoredExceptions_ is null while it is set.
     */
    private com.google.protobuf.RepeatedFieldBuilder<
            PHPAgentProtobufs$IgnoredException, PHPAgentProtobufs$IgnoredException$Builder, PHPAgentProtobufs$IgnoredExceptionOrBuilder> ignoredExceptionsBuilder_;

    /**
     * Plain mode returns an unmodifiable view, so callers cannot edit the builder through the
     * returned list.
     */
    public java.util.List<PHPAgentProtobufs$IgnoredException> getIgnoredExceptionsList() {
        if (ignoredExceptionsBuilder_ == null) {
            return java.util.Collections.unmodifiableList(ignoredExceptions_);
        } else {
            return ignoredExceptionsBuilder_.getMessageList();
        }
    }
    /**
     * Count from whichever store is active; isInitialized uses it to bound its loop.
     */
    public int getIgnoredExceptionsCount() {
        if (ignoredExceptionsBuilder_ == null) {
            return ignoredExceptions_.size();
        } else {
            return ignoredExceptionsBuilder_.getCount();
        }
    }
    /**
     * Element at index from the active store; index must lie between 0 and count minus 1.
     */
    public PHPAgentProtobufs$IgnoredException getIgnoredExceptions(int index) {
        if (ignoredExceptionsBuilder_ == null) {
            return ignoredExceptions_.get(index);
        } else {
            return ignoredExceptionsBuilder_.getMessage(index);
        }
    }
    /**
     * Overwrites an existing slot, so index must be below the current count. In plain mode null is
     * rejected before the list is copied or changed, then the list is made private and the slot is
     * written.
     */
    public PHPAgentProtobufs$ErrorConfig$Builder setIgnoredExceptions(
            int index, PHPAgentProtobufs$IgnoredException value) {
        if (ignoredExceptionsBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureIgnoredExceptionsIsMutable();
            ignoredExceptions_.set(index, value);
            onChanged();
            if (PHPAgentProtobufs.altBranch) {
                ignoredExceptionsBuilder_.setMessage(index, value);
            }
        } else {
            ignoredExceptionsBuilder_.setMessage(index, value);
        }
        return this;
    }
    /**
     * Builds builderForValue once and stores the snapshot at index; a null builderForValue fails
     * at the build call.
     */
    public PHPAgentProtobufs$ErrorConfig$Builder setIgnoredExceptions(
            int index, PHPAgentProtobufs$IgnoredException$Builder builderForValue) {
        if (ignoredExceptionsBuilder_ == null) {
            ensureIgnoredExceptionsIsMutable();
            ignoredExceptions_.set(index, builderForValue.build());
            onChanged();
            if (PHPAgentProtobufs.altBranch) {
                ignoredExceptionsBuilder_.setMessage(index, builderForValue.build());
            }
        } else {
            ignoredExceptionsBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
    }
    /**
     * Appends at the end, with the same null rule and copy-on-write as setIgnoredExceptions.
     */
    public PHPAgentProtobufs$ErrorConfig$Builder addIgnoredExceptions(PHPAgentProtobufs$IgnoredException value) {
        if (ignoredExceptionsBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureIgnoredExceptionsIsMutable();
            ignoredExceptions_.add(value);
            onChanged();
            if (PHPAgentProtobufs.altBranch) {
                ignoredExceptionsBuilder_.addMessage(value);
            }
        } else {
            ignoredExceptionsBuilder_.addMessage(value);
        }
        return this;
    }
    /**
     * Inserts at index and shifts later elements right; index may equal the count, which appends.
     * Example: [a, b] with index 1 and value c becomes [a, c, b].
     */
    public PHPAgentProtobufs$ErrorConfig$Builder addIgnoredExceptions(
            int index, PHPAgentProtobufs$IgnoredException value) {
        if (ignoredExceptionsBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureIgnoredExceptionsIsMutable();
            ignoredExceptions_.add(index, value);
            onChanged();
            if (PHPAgentProtobufs.altBranch) {
                ignoredExceptionsBuilder_.addMessage(index, value);
            }
        } else {
            ignoredExceptionsBuilder_.addMessage(index, value);
        }
        return this;
    }
    /**
     * Appends a snapshot built from builderForValue.
     */
    public PHPAgentProtobufs$ErrorConfig$Builder addIgnoredExceptions(
            PHPAgentProtobufs$IgnoredException$Builder builderForValue) {
        if (ignoredExceptionsBuilder_ == null) {
            ensureIgnoredExceptionsIsMutable();
            ignoredExceptions_.add(builderForValue.build());
            onChanged();
            if (PHPAgentProtobufs.altBranch) {
                ignoredExceptionsBuilder_.addMessage(builderForValue.build());
            }
        } else {
            ignoredExceptionsBuilder_.addMessage(builderForValue.build());
        }
        return this;
    }
    /**
     * Inserts a snapshot at index, with the same index range as the value overload.
     */
    public PHPAgentProtobufs$ErrorConfig$Builder addIgnoredExceptions(
            int index, PHPAgentProtobufs$IgnoredException$Builder builderForValue) {
        if (ignoredExceptionsBuilder_ == null) {
            ensureIgnoredExceptionsIsMutable();
            ignoredExceptions_.add(index, builderForValue.build());
            onChanged();
            if (PHPAgentProtobufs.altBranch) {
                ignoredExceptionsBuilder_.addMessage(index, builderForValue.build());
            }
        } else {
            ignoredExceptionsBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
    }
    /**
     * Appends every element of values in iteration order to a private copy of the list through the
     * superclass addAll helper; onChanged runs once, after all are added.
     */
    public PHPAgentProtobufs$ErrorConfig$Builder addAllIgnoredExceptions(
            Iterable<? extends PHPAgentProtobufs$IgnoredException> values) {
        if (ignoredExceptionsBuilder_ == null) {
            ensureIgnoredExceptionsIsMutable();
            super.addAll(values, ignoredExceptions_);
            onChanged();
            if (PHPAgentProtobufs.altBranch) {
                ignoredExceptionsBuilder_.addAllMessages(values);
            }
        } else {
            ignoredExceptionsBuilder_.addAllMessages(values);
        }
        return this;
    }
    /**
     * Drops back to the shared immutable empty list and clears flag 0x2, so nothing is copied
     * until the next edit.
     */
    public PHPAgentProtobufs$ErrorConfig$Builder clearIgnoredExceptions() {
        if (ignoredExceptionsBuilder_ == null) {
            ignoredExceptions_ = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000002);
            onChanged();
            if (PHPAgentProtobufs.altBranch) {
                ignoredExceptionsBuilder_.clear();
            }
        } else {
            ignoredExceptionsBuilder_.clear();
        }
        return this;
    }
    /**
     * Removes the element at index after making the list private; later elements shift left.
     */
    public PHPAgentProtobufs$ErrorConfig$Builder removeIgnoredExceptions(int index) {
        if (ignoredExceptionsBuilder_ == null) {
            ensureIgnoredExceptionsIsMutable();
            ignoredExceptions_.remove(index);
            onChanged();
            if (PHPAgentProtobufs.altBranch) {
                ignoredExceptionsBuilder_.remove(index);
            }
        } else {
            ignoredExceptionsBuilder_.remove(index);
        }
        return this;
    }
    /**
     * Switches the field into builder mode for good and returns a live builder for the element at
     * index; edits through it show up in the next build.
     */
    public PHPAgentProtobufs$IgnoredException$Builder getIgnoredExceptionsBuilder(
            int index) {
        return getIgnoredExceptionsFieldBuilder().getBuilder(index);
    }
    /**
     * Read-only access at index that does not switch modes.
     */
    public PHPAgentProtobufs$IgnoredExceptionOrBuilder getIgnoredExceptionsOrBuilder(
            int index) {
        if (ignoredExceptionsBuilder_ == null) {
            return ignoredExceptions_.get(index);  } else {
            return ignoredExceptionsBuilder_.getMessageOrBuilder(index);
        }
    }
    /**
     * Builder mode returns the field builder's combined view of messages and builders; plain mode
     * returns an unmodifiable view of the list.
     */
    public java.util.List<? extends PHPAgentProtobufs$IgnoredExceptionOrBuilder>
    getIgnoredExceptionsOrBuilderList() {
        if (ignoredExceptionsBuilder_ != null) {
            return ignoredExceptionsBuilder_.getMessageOrBuilderList();
        } else {
            return java.util.Collections.unmodifiableList(ignoredExceptions_);
        }
    }
    /**
     * Appends a default IgnoredException and returns its builder for filling in; this also
     * switches the field into builder mode.
     */
    public PHPAgentProtobufs$IgnoredException$Builder addIgnoredExceptionsBuilder() {
        return getIgnoredExceptionsFieldBuilder().addBuilder(
                PHPAgentProtobufs$IgnoredException.getDefaultInstance());
    }
    /**
     * Like the no-argument form, but inserts at index.
     */
    public PHPAgentProtobufs$IgnoredException$Builder addIgnoredExceptionsBuilder(
            int index) {
        return getIgnoredExceptionsFieldBuilder().addBuilder(
                index, PHPAgentProtobufs$IgnoredException.getDefaultInstance());
    }
    /**
     * Live builders for every element; forces builder mode.
     */
    public java.util.List<PHPAgentProtobufs$IgnoredException$Builder>
    getIgnoredExceptionsBuilderList() {
        return getIgnoredExceptionsFieldBuilder().getBuilderList();
    }
    /**
     * On the first call, creates the RepeatedFieldBuilder from the current list, passing whether
     * flag 0x2 marks it as privately owned so the field builder can tell whether it may edit that
     * list in place; later calls return the same instance.
     */
    private com.google.protobuf.RepeatedFieldBuilder<
            PHPAgentProtobufs$IgnoredException, PHPAgentProtobufs$IgnoredException$Builder, PHPAgentProtobufs$IgnoredExceptionOrBuilder>
    getIgnoredExceptionsFieldBuilder() {
        if (ignoredExceptionsBuilder_ == null) {
            ignoredExceptionsBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
                    PHPAgentProtobufs$IgnoredException, PHPAgentProtobufs$IgnoredException$Builder, PHPAgentProtobufs$IgnoredExceptionOrBuilder>(
                    ignoredExceptions_,
                    ((bitField0_ & 0x00000002) == 0x00000002),
                    getParentForChildren(),
                    isClean());
            // The plain list is nulled; from here on the field builder alone holds the elements.
            ignoredExceptions_ = null;
        }
        return ignoredExceptionsBuilder_;
    }

    /**
     * Plain-mode list for ignoredMessages, guarded by flag 0x4 under the same borrowing rules as
     * ignoredExceptions_.
     */
    private java.util.List<PHPAgentProtobufs$IgnoredMessage> ignoredMessages_ =
            java.util.Collections.emptyList();
    /**
     * Copy-on-write for ignoredMessages_, keyed on flag 0x4.
     */
    private void ensureIgnoredMessagesIsMutable() {
        if (!((bitField0_ & 0x00000004) == 0x00000004)) {
            ignoredMessages_ = new java.util.ArrayList<PHPAgentProtobufs$IgnoredMessage>(ignoredMessages_);
            bitField0_ |= 0x00000004;
        }
    }

    private com.google.protobuf.RepeatedFieldBuilder<
            PHPAgentProtobufs$IgnoredMessage, PHPAgentProtobufs$IgnoredMessage$Builder, PHPAgentProtobufs$IgnoredMessageOrBuilder> ignoredMessagesBuilder_;

    /**
     * Unmodifiable view in plain mode; the field builder's message list in builder mode.
     */
    public java.util.List<PHPAgentProtobufs$IgnoredMessage> getIgnoredMessagesList() {
        if (ignoredMessagesBuilder_ == null) {
            return java.util.Collections.unmodifiableList(ignoredMessages_);
        } else {
            return ignoredMessagesBuilder_.getMessageList();
        }
    }
    /**
     * Count from the active store; bounds the second loop in isInitialized.
     */
    public int getIgnoredMessagesCount() {
        if (ignoredMessagesBuilder_ == null) {
            return ignoredMessages_.size();
        } else {
            return ignoredMessagesBuilder_.getCount();
        }
    }
    public PHPAgentProtobufs$IgnoredMessage getIgnoredMessages(int index) {
        if (ignoredMessagesBuilder_ == null) {
            return ignoredMessages_.get(index);
        } else {
            return ignoredMessagesBuilder_.getMessage(index);
        }
    }
    /**
     * Overwrites an existing slot; in plain mode a null value throws NullPointerException before
     * the copy is made.
     */
    public PHPAgentProtobufs$ErrorConfig$Builder setIgnoredMessages(
            int index, PHPAgentProtobufs$IgnoredMessage value) {
        if (ignoredMessagesBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureIgnoredMessagesIsMutable();
            ignoredMessages_.set(index, value);
            onChanged();
            if (PHPAgentProtobufs.altBranch) {
                ignoredMessagesBuilder_.setMessage(index, value);
            }
        } else {
            ignoredMessagesBuilder_.setMessage(index, value);
        }
        return this;
    }
    /**
     * Stores a snapshot of builderForValue at an existing index.
     */
    public PHPAgentProtobufs$ErrorConfig$Builder setIgnoredMessages(
            int index, PHPAgentProtobufs$IgnoredMessage$Builder builderForValue) {
        if (ignoredMessagesBuilder_ == null) {
            ensureIgnoredMessagesIsMutable();
            ignoredMessages_.set(index, builderForValue.build());
            onChanged();
            if (PHPAgentProtobufs.altBranch) {
                ignoredMessagesBuilder_.setMessage(index, builderForValue.build());
            }
        } else {
            ignoredMessagesBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
    }
    /**
     * Appends value after the null check and copy-on-write.
     */
    public PHPAgentProtobufs$ErrorConfig$Builder addIgnoredMessages(PHPAgentProtobufs$IgnoredMessage value) {
        if (ignoredMessagesBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureIgnoredMessagesIsMutable();
            ignoredMessages_.add(value);
            onChanged();
            if (PHPAgentProtobufs.altBranch) {
                ignoredMessagesBuilder_.addMessage(value);
            }
        } else {
            ignoredMessagesBuilder_.addMessage(value);
        }
        return this;
    }
    /**
     * Inserts at an index from 0 to count; later elements shift right.
     */
    public PHPAgentProtobufs$ErrorConfig$Builder addIgnoredMessages(
            int index, PHPAgentProtobufs$IgnoredMessage value) {
        if (ignoredMessagesBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureIgnoredMessagesIsMutable();
            ignoredMessages_.add(index, value);
            onChanged();
            if (PHPAgentProtobufs.altBranch) {
                ignoredMessagesBuilder_.addMessage(index, value);
            }
        } else {
            ignoredMessagesBuilder_.addMessage(index, value);
        }
        return this;
    }
    /**
     * Appends a snapshot built from builderForValue.
     */
    public PHPAgentProtobufs$ErrorConfig$Builder addIgnoredMessages(
            PHPAgentProtobufs$IgnoredMessage$Builder builderForValue) {
        if (ignoredMessagesBuilder_ == null) {
            ensureIgnoredMessagesIsMutable();
            ignoredMessages_.add(builderForValue.build());
            onChanged();
            if (PHPAgentProtobufs.altBranch) {
                ignoredMessagesBuilder_.addMessage(builderForValue.build());
            }
        } else {
            ignoredMessagesBuilder_.addMessage(builderForValue.build());
        }
        return this;
    }
    public PHPAgentProtobufs$ErrorConfig$Builder addIgnoredMessages(
            int index, PHPAgentProtobufs$IgnoredMessage$Builder builderForValue) {
        if (ignoredMessagesBuilder_ == null) {
            ensureIgnoredMessagesIsMutable();
            ignoredMessages_.add(index, builderForValue.build());
            onChanged();
            if (PHPAgentProtobufs.altBranch) {
                ignoredMessagesBuilder_.addMessage(index, builderForValue.build());
            }
        } else {
            ignoredMessagesBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
    }
    /**
     * Appends all of values to a private copy in iteration order, with one onChanged at the end.
     */
    public PHPAgentProtobufs$ErrorConfig$Builder addAllIgnoredMessages(
            Iterable<? extends PHPAgentProtobufs$IgnoredMessage> values) {
        if (ignoredMessagesBuilder_ == null) {
            ensureIgnoredMessagesIsMutable();
            super.addAll(values, ignoredMessages_);
            onChanged();
            if (PHPAgentProtobufs.altBranch) {
                ignoredMessagesBuilder_.addAllMessages(values);
            }
        } else {
            ignoredMessagesBuilder_.addAllMessages(values);
        }
        return this;
    }
    /**
     * Resets to the shared empty list and clears flag 0x4.
     */
    public PHPAgentProtobufs$ErrorConfig$Builder clearIgnoredMessages() {
        if (ignoredMessagesBuilder_ == null) {
            ignoredMessages_ = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000004);
            onChanged();
            if (PHPAgentProtobufs.altBranch) {
                ignoredMessagesBuilder_.clear();
            }
        } else {
            ignoredMessagesBuilder_.clear();
        }
        return this;
    }
    /**
     * Removes the element at index after copy-on-write.
     */
    public PHPAgentProtobufs$ErrorConfig$Builder removeIgnoredMessages(int index) {
        if (ignoredMessagesBuilder_ == null) {
            ensureIgnoredMessagesIsMutable();
            ignoredMessages_.remove(index);
            onChanged();
            if (PHPAgentProtobufs.altBranch) {
                ignoredMessagesBuilder_.remove(index);
            }
        } else {
            ignoredMessagesBuilder_.remove(index);
        }
        return this;
    }
    /**
     * Forces builder mode and returns a live builder for the element at index.
     */
    public PHPAgentProtobufs$IgnoredMessage$Builder getIgnoredMessagesBuilder(
            int index) {
        return getIgnoredMessagesFieldBuilder().getBuilder(index);
    }
    public PHPAgentProtobufs$IgnoredMessageOrBuilder getIgnoredMessagesOrBuilder(
            int index) {
        if (ignoredMessagesBuilder_ == null) {
            return ignoredMessages_.get(index);  } else {
            return ignoredMessagesBuilder_.getMessageOrBuilder(index);
        }
    }
    public java.util.List<? extends PHPAgentProtobufs$IgnoredMessageOrBuilder>
    getIgnoredMessagesOrBuilderList() {
        if (ignoredMessagesBuilder_ != null) {
            return ignoredMessagesBuilder_.getMessageOrBuilderList();
        } else {
            return java.util.Collections.unmodifiableList(ignoredMessages_);
        }
    }
    /**
     * Appends a default IgnoredMessage and returns its builder, in builder mode.
     */
    public PHPAgentProtobufs$IgnoredMessage$Builder addIgnoredMessagesBuilder() {
        return getIgnoredMessagesFieldBuilder().addBuilder(
                PHPAgentProtobufs$IgnoredMessage.getDefaultInstance());
    }
    public PHPAgentProtobufs$IgnoredMessage$Builder addIgnoredMessagesBuilder(
            int index) {
        return getIgnoredMessagesFieldBuilder().addBuilder(
                index, PHPAgentProtobufs$IgnoredMessage.getDefaultInstance());
    }
    public java.util.List<PHPAgentProtobufs$IgnoredMessage$Builder>
    getIgnoredMessagesBuilderList() {
        return getIgnoredMessagesFieldBuilder().getBuilderList();
    }
    /**
     * Creates the RepeatedFieldBuilder lazily from ignoredMessages_ and flag 0x4.
     */
    private com.google.protobuf.RepeatedFieldBuilder<
            PHPAgentProtobufs$IgnoredMessage, PHPAgentProtobufs$IgnoredMessage$Builder, PHPAgentProtobufs$IgnoredMessageOrBuilder>
    getIgnoredMessagesFieldBuilder() {
        if (ignoredMessagesBuilder_ == null) {
            ignoredMessagesBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
                    PHPAgentProtobufs$IgnoredMessage, PHPAgentProtobufs$IgnoredMessage$Builder, PHPAgentProtobufs$IgnoredMessageOrBuilder>(
                    ignoredMessages_,
                    ((bitField0_ & 0x00000004) == 0x00000004),
                    getParentForChildren(),
                    isClean());
            // The plain list is nulled so the field builder alone owns the elements.
            ignoredMessages_ = null;
        }
        return ignoredMessagesBuilder_;
    }

    /**
     * Plain-mode list for httpStatusCodes, guarded by ownership flag 0x8.
     */
    private java.util.List<PHPAgentProtobufs$HttpStatusCode> httpStatusCodes_ =
            java.util.Collections.emptyList();
    /**
     * Copy-on-write for httpStatusCodes_, keyed on flag 0x8.
     */
    private void ensureHttpStatusCodesIsMutable() {
        if (!((bitField0_ & 0x00000008) == 0x00000008)) {
            httpStatusCodes_ = new java.util.ArrayList<PHPAgentProtobufs$HttpStatusCode>(httpStatusCodes_);
            bitField0_ |= 0x00000008;
        }
    }

    private com.google.protobuf.RepeatedFieldBuilder<
            PHPAgentProtobufs$HttpStatusCode, PHPAgentProtobufs$HttpStatusCode$Builder, PHPAgentProtobufs$HttpStatusCodeOrBuilder> httpStatusCodesBuilder_;

    /**
     * Unmodifiable view in plain mode; the field builder's message list in builder mode.
     */
    public java.util.List<PHPAgentProtobufs$HttpStatusCode> getHttpStatusCodesList() {
        if (httpStatusCodesBuilder_ == null) {
            return java.util.Collections.unmodifiableList(httpStatusCodes_);
        } else {
            return httpStatusCodesBuilder_.getMessageList();
        }
    }
    /**
     * Count from the active store; bounds the third loop in isInitialized.
     */
    public int getHttpStatusCodesCount() {
        if (httpStatusCodesBuilder_ == null) {
            return httpStatusCodes_.size();
        } else {
            return httpStatusCodesBuilder_.getCount();
        }
    }
    public PHPAgentProtobufs$HttpStatusCode getHttpStatusCodes(int index) {
        if (httpStatusCodesBuilder_ == null) {
            return httpStatusCodes_.get(index);
        } else {
            return httpStatusCodesBuilder_.getMessage(index);
        }
    }
    /**
     * Overwrites an existing slot; in plain mode null is rejected before any copy.
     */
    public PHPAgentProtobufs$ErrorConfig$Builder setHttpStatusCodes(
            int index, PHPAgentProtobufs$HttpStatusCode value) {
        if (httpStatusCodesBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureHttpStatusCodesIsMutable();
            httpStatusCodes_.set(index, value);
            onChanged();
            if (PHPAgentProtobufs.altBranch) {
                httpStatusCodesBuilder_.setMessage(index, value);
            }
        } else {
            httpStatusCodesBuilder_.setMessage(index, value);
        }
        return this;
    }
    public PHPAgentProtobufs$ErrorConfig$Builder setHttpStatusCodes(
            int index, PHPAgentProtobufs$HttpStatusCode$Builder builderForValue) {
        if (httpStatusCodesBuilder_ == null) {
            ensureHttpStatusCodesIsMutable();
            httpStatusCodes_.set(index, builderForValue.build());
            onChanged();
            if (PHPAgentProtobufs.altBranch) {
                httpStatusCodesBuilder_.setMessage(index, builderForValue.build());
            }
        } else {
            httpStatusCodesBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
    }
    /**
     * Appends value after the null check and copy-on-write.
     */
    public PHPAgentProtobufs$ErrorConfig$Builder addHttpStatusCodes(PHPAgentProtobufs$HttpStatusCode value) {
        if (httpStatusCodesBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureHttpStatusCodesIsMutable();
            httpStatusCodes_.add(value);
            onChanged();
            if (PHPAgentProtobufs.altBranch) {
                httpStatusCodesBuilder_.addMessage(value);
            }
        } else {
            httpStatusCodesBuilder_.addMessage(value);
        }
        return this;
    }
    /**
     * Inserts at an index from 0 to count.
     */
    public PHPAgentProtobufs$ErrorConfig$Builder addHttpStatusCodes(
            int index, PHPAgentProtobufs$HttpStatusCode value) {
        if (httpStatusCodesBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureHttpStatusCodesIsMutable();
            httpStatusCodes_.add(index, value);
            onChanged();
            if (PHPAgentProtobufs.altBranch) {
                httpStatusCodesBuilder_.addMessage(index, value);
            }
        } else {
            httpStatusCodesBuilder_.addMessage(index, value);
        }
        return this;
    }
    public PHPAgentProtobufs$ErrorConfig$Builder addHttpStatusCodes(
            PHPAgentProtobufs$HttpStatusCode$Builder builderForValue) {
        if (httpStatusCodesBuilder_ == null) {
            ensureHttpStatusCodesIsMutable();
            httpStatusCodes_.add(builderForValue.build());
            onChanged();
            if (PHPAgentProtobufs.altBranch) {
                httpStatusCodesBuilder_.addMessage(builderForValue.build());
            }
        } else {
            httpStatusCodesBuilder_.addMessage(builderForValue.build());
        }
        return this;
    }
    public PHPAgentProtobufs$ErrorConfig$Builder addHttpStatusCodes(
            int index, PHPAgentProtobufs$HttpStatusCode$Builder builderForValue) {
        if (httpStatusCodesBuilder_ == null) {
            ensureHttpStatusCodesIsMutable();
            httpStatusCodes_.add(index, builderForValue.build());
            onChanged();
            if (PHPAgentProtobufs.altBranch) {
                httpStatusCodesBuilder_.addMessage(index, builderForValue.build());
            }
        } else {
            httpStatusCodesBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
    }
    /**
     * Appends all of values to a private copy in iteration order.
     */
    public PHPAgentProtobufs$ErrorConfig$Builder addAllHttpStatusCodes(
            Iterable<? extends PHPAgentProtobufs$HttpStatusCode> values) {
        if (httpStatusCodesBuilder_ == null) {
            ensureHttpStatusCodesIsMutable();
            super.addAll(values, httpStatusCodes_);
            onChanged();
            if (PHPAgentProtobufs.altBranch) {
                httpStatusCodesBuilder_.addAllMessages(values);
            }
        } else {
            httpStatusCodesBuilder_.addAllMessages(values);
        }
        return this;
    }
    /**
     * Resets to the shared empty list and clears flag 0x8.
     */
    public PHPAgentProtobufs$ErrorConfig$Builder clearHttpStatusCodes() {
        if (httpStatusCodesBuilder_ == null) {
            httpStatusCodes_ = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000008);
            onChanged();
            if (PHPAgentProtobufs.altBranch) {
                httpStatusCodesBuilder_.clear();
            }
        } else {
            httpStatusCodesBuilder_.clear();
        }
        return this;
    }
    /**
     * Removes the element at index after copy-on-write.
     */
    public PHPAgentProtobufs$ErrorConfig$Builder removeHttpStatusCodes(int index) {
        if (httpStatusCodesBuilder_ == null) {
            ensureHttpStatusCodesIsMutable();
            httpStatusCodes_.remove(index);
            onChanged();
            if (PHPAgentProtobufs.altBranch) {
                httpStatusCodesBuilder_.remove(index);
            }
        } else {
            httpStatusCodesBuilder_.remove(index);
        }
        return this;
    }
    /**
     * Forces builder mode and returns a live builder for the element at index.
     */
    public PHPAgentProtobufs$HttpStatusCode$Builder getHttpStatusCodesBuilder(
            int index) {
        return getHttpStatusCodesFieldBuilder().getBuilder(index);
    }
    public PHPAgentProtobufs$HttpStatusCodeOrBuilder getHttpStatusCodesOrBuilder(
            int index) {
        if (httpStatusCodesBuilder_ == null) {
            return httpStatusCodes_.get(index);  } else {
            return httpStatusCodesBuilder_.getMessageOrBuilder(index);
        }
    }
    public java.util.List<? extends PHPAgentProtobufs$HttpStatusCodeOrBuilder>
    getHttpStatusCodesOrBuilderList() {
        if (httpStatusCodesBuilder_ != null) {
            return httpStatusCodesBuilder_.getMessageOrBuilderList();
        } else {
            return java.util.Collections.unmodifiableList(httpStatusCodes_);
        }
    }
    /**
     * Appends a default HttpStatusCode and returns its builder, in builder mode.
     */
    public PHPAgentProtobufs$HttpStatusCode$Builder addHttpStatusCodesBuilder() {
        return getHttpStatusCodesFieldBuilder().addBuilder(
                PHPAgentProtobufs$HttpStatusCode.getDefaultInstance());
    }
    public PHPAgentProtobufs$HttpStatusCode$Builder addHttpStatusCodesBuilder(
            int index) {
        return getHttpStatusCodesFieldBuilder().addBuilder(
                index, PHPAgentProtobufs$HttpStatusCode.getDefaultInstance());
    }
    public java.util.List<PHPAgentProtobufs$HttpStatusCode$Builder>
    getHttpStatusCodesBuilderList() {
        return getHttpStatusCodesFieldBuilder().getBuilderList();
    }
    /**
     * Creates the RepeatedFieldBuilder lazily from httpStatusCodes_ and flag 0x8.
     */
    private com.google.protobuf.RepeatedFieldBuilder<
            PHPAgentProtobufs$HttpStatusCode, PHPAgentProtobufs$HttpStatusCode$Builder, PHPAgentProtobufs$HttpStatusCodeOrBuilder>
    getHttpStatusCodesFieldBuilder() {
        if (httpStatusCodesBuilder_ == null) {
            httpStatusCodesBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
                    PHPAgentProtobufs$HttpStatusCode, PHPAgentProtobufs$HttpStatusCode$Builder, PHPAgentProtobufs$HttpStatusCodeOrBuilder>(
                    httpStatusCodes_,
                    ((bitField0_ & 0x00000008) == 0x00000008),
                    getParentForChildren(),
                    isClean());
            // The plain list is nulled so the field builder alone owns the elements.
            httpStatusCodes_ = null;
        }
        return httpStatusCodesBuilder_;
    }

    // Factory used by the message classes to obtain a fresh builder.
    static PHPAgentProtobufs$ErrorConfig$Builder _access$3900() {
        // Each call returns a new, empty builder, so nothing is shared between callers.
        return create();
    }

    // Creates a builder attached to a parent builder.
    PHPAgentProtobufs$ErrorConfig$Builder(com.google.protobuf.GeneratedMessage.BuilderParent parent, PHPAgentProtobufs$1 marker) {
        // Delegates to the private parent constructor, so the builder starts attached and
        // maybeForceBuilderInitialization runs as it does for any other builder.
        this(parent);
    }
}
