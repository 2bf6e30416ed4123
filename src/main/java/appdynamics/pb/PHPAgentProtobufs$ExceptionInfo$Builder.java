/*
 * Builds ExceptionInfo messages from two repeated fields, exceptions (RootException) and
 * stackTraces (StackTrace). Each field lives either in a plain list or, once its field builder
 * exists, in a RepeatedFieldBuilder; from then on the plain list is null and every accessor routes
 * through the field builder. In list mode, a bit in bitField0_ records whether this builder owns a
 * private mutable ArrayList, and an unowned list is copied before its first write. buildPartial
 * hands both lists to the message through _access$36302 and _access$36402, and merges from every
 * source end in mergeFrom(PHPAgentProtobufs$ExceptionInfo).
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

public final class PHPAgentProtobufs$ExceptionInfo$Builder extends GeneratedMessage.Builder<PHPAgentProtobufs$ExceptionInfo$Builder> implements PHPAgentProtobufs$ExceptionInfoOrBuilder {
    public static final Descriptors.Descriptor getDescriptor() {
        return PHPAgentProtobufs._access$35600();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PHPAgentProtobufs._access$35700().ensureFieldAccessorsInitialized(PHPAgentProtobufs$ExceptionInfo.class, PHPAgentProtobufs$ExceptionInfo$Builder.class);
    }

    private PHPAgentProtobufs$ExceptionInfo$Builder() {
        maybeForceBuilderInitialization();
    }

    private PHPAgentProtobufs$ExceptionInfo$Builder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    /**
     * The marker argument is ignored; it only selects this package-visible overload over the
     * private parent constructor.
     */
    PHPAgentProtobufs$ExceptionInfo$Builder(GeneratedMessage.BuilderParent parent, PHPAgentProtobufs$1 marker) {
        this(parent);
    }

    private void maybeForceBuilderInitialization() {
        // When PHPAgentProtobufs$ExceptionInfo._access$36100() returns true, both fields start in
        // field-builder mode and stay in it, since clear and mergeFrom recreate the field builder
        // under the same condition.
        if (PHPAgentProtobufs$ExceptionInfo._access$36100()) {
            getExceptionsFieldBuilder();
            getStackTracesFieldBuilder();
        }
    }

    /**
     * Creates a parentless builder; clone uses it.
     */
    static PHPAgentProtobufs$ExceptionInfo$Builder _access$35900() {
        return new PHPAgentProtobufs$ExceptionInfo$Builder();
    }

    /**
     * In list mode, each list is reset to the shared empty list and its ownership bit is dropped.
     * In field-builder mode, the field builder is emptied but kept, so the mode does not change.
     */
    public PHPAgentProtobufs$ExceptionInfo$Builder clear() {
        super.clear();
        if (exceptionsBuilder_ == null) {
            exceptions_ = Collections.emptyList();
            bitField0_ &= ~0x00000001;
        } else {
            exceptionsBuilder_.clear();
        }
        if (stackTracesBuilder_ == null) {
            stackTraces_ = Collections.emptyList();
            bitField0_ &= ~0x00000002;
        } else {
            stackTracesBuilder_.clear();
        }
        return this;
    }

    public PHPAgentProtobufs$ExceptionInfo$Builder clone() {
        // buildPartial freezes the current lists, and the new builder adopts them without copying
        // while its own lists are empty; the first write on either side copies first.
        return _access$35900().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return PHPAgentProtobufs._access$35600();
    }

    public PHPAgentProtobufs$ExceptionInfo getDefaultInstanceForType() {
        return PHPAgentProtobufs$ExceptionInfo.getDefaultInstance();
    }

    public PHPAgentProtobufs$ExceptionInfo build() {
        // buildPartial performs no initialization check; build adds one on the result and throws
        // the library's uninitialized-message exception when it fails.
        PHPAgentProtobufs$ExceptionInfo result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public PHPAgentProtobufs$ExceptionInfo buildPartial() {
        PHPAgentProtobufs$ExceptionInfo result = new PHPAgentProtobufs$ExceptionInfo(this, null);
        if (exceptionsBuilder_ == null) {
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                // Wraps the owned list as read-only and clears its bit, so the message and this
                // builder share the list. Had the bit stayed set, the next addExceptions would
                // skip the copy and throw on the read-only wrapper.
                exceptions_ = Collections.unmodifiableList(exceptions_);
                bitField0_ &= ~0x00000001;
            }
            PHPAgentProtobufs$ExceptionInfo._access$36302(result, exceptions_);
        } else {
            PHPAgentProtobufs$ExceptionInfo._access$36302(result, exceptionsBuilder_.build());
        }
        if (stackTracesBuilder_ == null) {
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                stackTraces_ = Collections.unmodifiableList(stackTraces_);
                bitField0_ &= ~0x00000002;
            }
            PHPAgentProtobufs$ExceptionInfo._access$36402(result, stackTraces_);
        } else {
            // In field-builder mode, the field builder produces the list for the message.
            PHPAgentProtobufs$ExceptionInfo._access$36402(result, stackTracesBuilder_.build());
        }
        onBuilt();
        return result;
    }

    public PHPAgentProtobufs$ExceptionInfo$Builder mergeFrom(Message other) {
        if (other instanceof PHPAgentProtobufs$ExceptionInfo) {
            return mergeFrom((PHPAgentProtobufs$ExceptionInfo) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /**
     * Each list merges in one of four ways. In list mode, an empty own list adopts the other's
     * list as is, with its bit cleared so the list is copied before any write; otherwise the
     * other's items are appended to a private copy. In field-builder mode, an empty field builder
     * is disposed and the other's list adopted, and the field builder is recreated only when
     * _access$36100() is true; otherwise the items are added to the field builder. Example: own
     * [a] merged with other [b, c] gives [a, b, c], keeping order without removing duplicates.
     */
    public PHPAgentProtobufs$ExceptionInfo$Builder mergeFrom(PHPAgentProtobufs$ExceptionInfo other) {
        if (other == PHPAgentProtobufs$ExceptionInfo.getDefaultInstance()) {
            return this;
        }
        if (exceptionsBuilder_ == null) {
            if (!other.getExceptionsList().isEmpty()) {
                if (exceptions_.isEmpty()) {
                    exceptions_ = other.getExceptionsList();
                    bitField0_ &= ~0x00000001;
                } else {
                    ensureExceptionsIsMutable();
                    exceptions_.addAll(other.getExceptionsList());
                }
                onChanged();
            }
        } else if (!other.getExceptionsList().isEmpty()) {
            if (exceptionsBuilder_.isEmpty()) {
                exceptionsBuilder_.dispose();
                exceptionsBuilder_ = null;
                exceptions_ = other.getExceptionsList();
                bitField0_ &= ~0x00000001;
                exceptionsBuilder_ = PHPAgentProtobufs$ExceptionInfo._access$36100() ? getExceptionsFieldBuilder() : null;
            } else {
                exceptionsBuilder_.addAllMessages(other.getExceptionsList());
            }
        }
        if (stackTracesBuilder_ == null) {
            if (!other.getStackTracesList().isEmpty()) {
                if (stackTraces_.isEmpty()) {
                    stackTraces_ = other.getStackTracesList();
                    bitField0_ &= ~0x00000002;
                } else {
                    ensureStackTracesIsMutable();
                    stackTraces_.addAll(other.getStackTracesList());
                }
                onChanged();
            }
        } else if (!other.getStackTracesList().isEmpty()) {
            if (stackTracesBuilder_.isEmpty()) {
                stackTracesBuilder_.dispose();
                stackTracesBuilder_ = null;
                stackTraces_ = other.getStackTracesList();
                bitField0_ &= ~0x00000002;
                stackTracesBuilder_ = PHPAgentProtobufs$ExceptionInfo._access$36100() ? getStackTracesFieldBuilder() : null;
            } else {
                stackTracesBuilder_.addAllMessages(other.getStackTracesList());
            }
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        // Checks every element of both lists and returns false at the first one that reports
        // itself uninitialized; empty lists pass.
        for (int i = 0; i < getExceptionsCount(); i++) {
            if (!getExceptions(i).isInitialized()) {
                return false;
            }
        }
        for (int i = 0; i < getStackTracesCount(); i++) {
            if (!getStackTraces(i).isInitialized()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Fields read before an InvalidProtocolBufferException are merged by the finally block before
     * the exception propagates.
     */
    public PHPAgentProtobufs$ExceptionInfo$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        PHPAgentProtobufs$ExceptionInfo parsedMessage = null;
        try {
            parsedMessage = PHPAgentProtobufs$ExceptionInfo.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (PHPAgentProtobufs$ExceptionInfo) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    /**
     * Bit 0x1 means exceptions_ is a mutable ArrayList owned by this builder, and bit 0x2 means
     * the same for stackTraces_. A bit has no meaning while the matching field builder exists.
     */
    private int bitField0_;

    /**
     * Becomes null once exceptionsBuilder_ is created, which is why every accessor checks
     * exceptionsBuilder_ first.
     */
    private List<PHPAgentProtobufs$RootException> exceptions_ = Collections.emptyList();
    private RepeatedFieldBuilder<PHPAgentProtobufs$RootException, PHPAgentProtobufs$RootException$Builder, PHPAgentProtobufs$RootExceptionOrBuilder> exceptionsBuilder_;

    /**
     * Copy-on-write guard: the first write after construction, clear, a merge adoption or
     * buildPartial copies the current list into a new ArrayList, such as the shared empty list or
     * a view held by a built message. Later writes reuse that copy.
     */
    private void ensureExceptionsIsMutable() {
        if ((bitField0_ & 0x00000001) != 0x00000001) {
            exceptions_ = new ArrayList<PHPAgentProtobufs$RootException>(exceptions_);
            bitField0_ |= 0x00000001;
        }
    }

    public List<PHPAgentProtobufs$RootException> getExceptionsList() {
        if (exceptionsBuilder_ == null) {
            // Returns a read-only view of the current list object; it shows in-place writes but
            // not a later replacement of exceptions_ by a copy.
            return Collections.unmodifiableList(exceptions_);
        }
        return exceptionsBuilder_.getMessageList();
    }

    public int getExceptionsCount() {
        if (exceptionsBuilder_ == null) {
            return exceptions_.size();
        }
        return exceptionsBuilder_.getCount();
    }

    public PHPAgentProtobufs$RootException getExceptions(int index) {
        if (exceptionsBuilder_ == null) {
            return exceptions_.get(index);
        }
        return exceptionsBuilder_.getMessage(index);
    }

    /**
     * The index must lie in 0 to count-1, or the list or field builder throws. Null is rejected
     * explicitly in list mode; in field-builder mode, the value is passed to RepeatedFieldBuilder.
     */
    public PHPAgentProtobufs$ExceptionInfo$Builder setExceptions(int index, PHPAgentProtobufs$RootException value) {
        if (exceptionsBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureExceptionsIsMutable();
            exceptions_.set(index, value);
            onChanged();
        } else {
            exceptionsBuilder_.setMessage(index, value);
        }
        return this;
    }

    /**
     * The given builder is built at once, so later edits to it do not reach this list.
     */
    public PHPAgentProtobufs$ExceptionInfo$Builder setExceptions(int index, PHPAgentProtobufs$RootException$Builder builderForValue) {
        if (exceptionsBuilder_ == null) {
            ensureExceptionsIsMutable();
            exceptions_.set(index, builderForValue.build());
            onChanged();
        } else {
            exceptionsBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
    }

    public PHPAgentProtobufs$ExceptionInfo$Builder addExceptions(PHPAgentProtobufs$RootException value) {
        if (exceptionsBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureExceptionsIsMutable();
            exceptions_.add(value);
            onChanged();
        } else {
            exceptionsBuilder_.addMessage(value);
        }
        return this;
    }

    public PHPAgentProtobufs$ExceptionInfo$Builder addExceptions(PHPAgentProtobufs$RootException$Builder builderForValue) {
        if (exceptionsBuilder_ == null) {
            ensureExceptionsIsMutable();
            exceptions_.add(builderForValue.build());
            onChanged();
        } else {
            exceptionsBuilder_.addMessage(builderForValue.build());
        }
        return this;
    }

    /**
     * Appends the values in iteration order through the inherited addAll helper, after making sure
     * the list is privately owned.
     */
    public PHPAgentProtobufs$ExceptionInfo$Builder addAllExceptions(Iterable<? extends PHPAgentProtobufs$RootException> values) {
        if (exceptionsBuilder_ == null) {
            ensureExceptionsIsMutable();
            addAll(values, exceptions_);
            onChanged();
        } else {
            exceptionsBuilder_.addAllMessages(values);
        }
        return this;
    }

    /**
     * As with clear, an existing field builder is emptied rather than discarded.
     */
    public PHPAgentProtobufs$ExceptionInfo$Builder clearExceptions() {
        if (exceptionsBuilder_ == null) {
            exceptions_ = Collections.emptyList();
            bitField0_ &= ~0x00000001;
            onChanged();
        } else {
            exceptionsBuilder_.clear();
        }
        return this;
    }

    /**
     * Switches exceptions to field-builder mode, which lasts until a merge finds the field builder
     * empty. Edits through the returned builder show up in this builder and in later builds.
     */
    public PHPAgentProtobufs$RootException$Builder getExceptionsBuilder(int index) {
        return getExceptionsFieldBuilder().getBuilder(index);
    }

    public PHPAgentProtobufs$RootExceptionOrBuilder getExceptionsOrBuilder(int index) {
        if (exceptionsBuilder_ == null) {
            return exceptions_.get(index);
        }
        return exceptionsBuilder_.getMessageOrBuilder(index);
    }

    public List<? extends PHPAgentProtobufs$RootExceptionOrBuilder> getExceptionsOrBuilderList() {
        if (exceptionsBuilder_ != null) {
            return exceptionsBuilder_.getMessageOrBuilderList();
        }
        return Collections.unmodifiableList(exceptions_);
    }

    /**
     * Appends a builder seeded from the default RootException and returns it for in-place editing;
     * this also enters field-builder mode.
     */
    public PHPAgentProtobufs$RootException$Builder addExceptionsBuilder() {
        return getExceptionsFieldBuilder().addBuilder(PHPAgentProtobufs$RootException.getDefaultInstance());
    }

    /**
     * Moves the current list into a new RepeatedFieldBuilder. It passes whether this builder owns
     * the list and passes this builder as parent, so changes to nested builders are reported here.
     * exceptions_ is then set to null, so list-mode code must not run again until the field
     * builder is disposed.
     */
    private RepeatedFieldBuilder<PHPAgentProtobufs$RootException, PHPAgentProtobufs$RootException$Builder, PHPAgentProtobufs$RootExceptionOrBuilder> getExceptionsFieldBuilder() {
        if (exceptionsBuilder_ == null) {
            exceptionsBuilder_ = new RepeatedFieldBuilder<PHPAgentProtobufs$RootException, PHPAgentProtobufs$RootException$Builder, PHPAgentProtobufs$RootExceptionOrBuilder>(exceptions_, (bitField0_ & 0x00000001) == 0x00000001, getParentForChildren(), isClean());
            exceptions_ = null;
        }
        return exceptionsBuilder_;
    }

    /**
     * Same two-way storage as exceptions, with bit 0x2 marking a privately owned list.
     */
    private List<PHPAgentProtobufs$StackTrace> stackTraces_ = Collections.emptyList();
    private RepeatedFieldBuilder<PHPAgentProtobufs$StackTrace, PHPAgentProtobufs$StackTrace$Builder, PHPAgentProtobufs$StackTraceOrBuilder> stackTracesBuilder_;

    /**
     * Copies the current list into a new ArrayList before the first write after it was shared or
     * reset.
     */
    private void ensureStackTracesIsMutable() {
        if ((bitField0_ & 0x00000002) != 0x00000002) {
            stackTraces_ = new ArrayList<PHPAgentProtobufs$StackTrace>(stackTraces_);
            bitField0_ |= 0x00000002;
        }
    }

    /**
     * Read-only view in list mode, matching getExceptionsList.
     */
    public List<PHPAgentProtobufs$StackTrace> getStackTracesList() {
        if (stackTracesBuilder_ == null) {
            return Collections.unmodifiableList(stackTraces_);
        }
        return stackTracesBuilder_.getMessageList();
    }

    public int getStackTracesCount() {
        if (stackTracesBuilder_ == null) {
            return stackTraces_.size();
        }
        return stackTracesBuilder_.getCount();
    }

    public PHPAgentProtobufs$StackTrace getStackTraces(int index) {
        if (stackTracesBuilder_ == null) {
            return stackTraces_.get(index);
        }
        return stackTracesBuilder_.getMessage(index);
    }

    /**
     * Index rules and null handling match setExceptions.
     */
    public PHPAgentProtobufs$ExceptionInfo$Builder setStackTraces(int index, PHPAgentProtobufs$StackTrace value) {
        if (stackTracesBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureStackTracesIsMutable();
            stackTraces_.set(index, value);
            onChanged();
        } else {
            stackTracesBuilder_.setMessage(index, value);
        }
        return this;
    }

    /**
     * The given builder is built at once, so later edits to it do not reach this list.
     */
    public PHPAgentProtobufs$ExceptionInfo$Builder setStackTraces(int index, PHPAgentProtobufs$StackTrace$Builder builderForValue) {
        if (stackTracesBuilder_ == null) {
            ensureStackTracesIsMutable();
            stackTraces_.set(index, builderForValue.build());
            onChanged();
        } else {
            stackTracesBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
    }

    public PHPAgentProtobufs$ExceptionInfo$Builder addStackTraces(PHPAgentProtobufs$StackTrace value) {
        if (stackTracesBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureStackTracesIsMutable();
            stackTraces_.add(value);
            onChanged();
        } else {
            stackTracesBuilder_.addMessage(value);
        }
        return this;
    }

    public PHPAgentProtobufs$ExceptionInfo$Builder addStackTraces(PHPAgentProtobufs$StackTrace$Builder builderForValue) {
        if (stackTracesBuilder_ == null) {
            ensureStackTracesIsMutable();
            stackTraces_.add(builderForValue.build());
            onChanged();
        } else {
            stackTracesBuilder_.addMessage(builderForValue.build());
        }
        return this;
    }

    /**
     * Appends the values in iteration order after making sure the list is privately owned.
     */
    public PHPAgentProtobufs$ExceptionInfo$Builder addAllStackTraces(Iterable<? extends PHPAgentProtobufs$StackTrace> values) {
        if (stackTracesBuilder_ == null) {
            ensureStackTracesIsMutable();
            addAll(values, stackTraces_);
            onChanged();
        } else {
            stackTracesBuilder_.addAllMessages(values);
        }
        return this;
    }

    /**
     * Keeps field-builder mode if it has already been entered.
     */
    public PHPAgentProtobufs$ExceptionInfo$Builder clearStackTraces() {
        if (stackTracesBuilder_ == null) {
            stackTraces_ = Collections.emptyList();
            bitField0_ &= ~0x00000002;
            onChanged();
        } else {
            stackTracesBuilder_.clear();
        }
        return this;
    }

    /**
     * Switches stackTraces to field-builder mode, as getExceptionsBuilder does for exceptions.
     */
    public PHPAgentProtobufs$StackTrace$Builder getStackTracesBuilder(int index) {
        return getStackTracesFieldBuilder().getBuilder(index);
    }

    public PHPAgentProtobufs$StackTraceOrBuilder getStackTracesOrBuilder(int index) {
        if (stackTracesBuilder_ == null) {
            return stackTraces_.get(index);
        }
        return stackTracesBuilder_.getMessageOrBuilder(index);
    }

    public List<? extends PHPAgentProtobufs$StackTraceOrBuilder> getStackTracesOrBuilderList() {
        if (stackTracesBuilder_ != null) {
            return stackTracesBuilder_.getMessageOrBuilderList();
        }
        return Collections.unmodifiableList(stackTraces_);
    }

    /**
     * Appends a builder seeded from the default StackTrace and returns it for in-place editing.
     */
    public PHPAgentProtobufs$StackTrace$Builder addStackTracesBuilder() {
        return getStackTracesFieldBuilder().addBuilder(PHPAgentProtobufs$StackTrace.getDefaultInstance());
    }

    /**
     * Same hand-over as getExceptionsFieldBuilder, using bit 0x2 for ownership and setting
     * stackTraces_ to null afterwards.
     */
    private RepeatedFieldBuilder<PHPAgentProtobufs$StackTrace, PHPAgentProtobufs$StackTrace$Builder, PHPAgentProtobufs$StackTraceOrBuilder> getStackTracesFieldBuilder() {
        if (stackTracesBuilder_ == null) {
            stackTracesBuilder_ = new RepeatedFieldBuilder<PHPAgentProtobufs$StackTrace, PHPAgentProtobufs$StackTrace$Builder, PHPAgentProtobufs$StackTraceOrBuilder>(stackTraces_, (bitField0_ & 0x00000002) == 0x00000002, getParentForChildren(), isClean());
            stackTraces_ = null;
        }
        return stackTracesBuilder_;
    }
}
