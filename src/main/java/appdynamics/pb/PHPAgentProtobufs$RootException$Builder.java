/*
 * Builds RootException protocol-buffer messages that hold one root Exception, a repeated list of
 * cause Exceptions and an int count. The fields can be set one at a time, merged from another
 * message or parsed from a stream. Each message field lives in one of two forms: a plain value
 * (root_, causes_) until a nested-builder view is requested, after which a SingleFieldBuilder or
 * RepeatedFieldBuilder owns the data and the plain field is set to null. bitField0_ tracks
 * presence and list ownership. buildPartial translates those bits into the message's own layout
 * and passes the values through the message class's static _access$ helpers.
 */
package appdynamics.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PHPAgentProtobufs$RootException$Builder
    extends GeneratedMessage.Builder<PHPAgentProtobufs$RootException$Builder>
    implements PHPAgentProtobufs$RootExceptionOrBuilder
  {
    /**
     * Bit 0x1 means root was set, bit 0x2 means causes_ is a private ArrayList this builder may
     * mutate, and bit 0x4 means count was set. The masks -2, -3 and -5 used below each clear
     * exactly one of these bits (for example -3 is ~2).
     */
    private int bitField0_;
    /**
     * Plain root value, meaningful only while rootBuilder_ is null, because getRootFieldBuilder
     * moves it into the field builder and sets this to null.
     */
    private PHPAgentProtobufs$Exception root_;
    /**
     * Created lazily by getRootFieldBuilder; once it is non-null, every root accessor delegates to
     * it instead of root_.
     */
    private SingleFieldBuilder<PHPAgentProtobufs$Exception, PHPAgentProtobufs$Exception$Builder, PHPAgentProtobufs$ExceptionOrBuilder> rootBuilder_;
    /**
     * Starts as the shared immutable empty list. ensureCausesIsMutable copies it into an ArrayList
     * before any in-place change, so lists adopted from other messages are never edited.
     */
    private List<PHPAgentProtobufs$Exception> causes_;
    /**
     * Created lazily by getCausesFieldBuilder; once it is non-null it owns the cause list and
     * causes_ is null.
     */
    private RepeatedFieldBuilder<PHPAgentProtobufs$Exception, PHPAgentProtobufs$Exception$Builder, PHPAgentProtobufs$ExceptionOrBuilder> causesBuilder_;
    /**
     * Presence is tracked separately by bit 0x4, so an explicitly set 0 is distinguishable from an
     * unset count.
     */
    private int count_;

    public static final Descriptors.Descriptor getDescriptor()
    {
      return PHPAgentProtobufs._access$37800();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
      // Binds the reflection accessor table to this message and builder class; the ensure call
      // sets it up on first use.
      return PHPAgentProtobufs._access$37900().ensureFieldAccessorsInitialized(PHPAgentProtobufs$RootException.class, PHPAgentProtobufs$RootException$Builder.class);
    }

    /**
     * Starts with root at the Exception default instance, no causes and all presence bits clear.
     */
    private PHPAgentProtobufs$RootException$Builder()
    {
      this.root_ = PHPAgentProtobufs$Exception.getDefaultInstance();

      this.causes_ = Collections.emptyList();

      maybeForceBuilderInitialization();
    }

    /**
     * Same initial state as the no-argument constructor, but tied to a parent builder so that
     * onChanged can report edits upward.
     */
    private PHPAgentProtobufs$RootException$Builder(GeneratedMessage.BuilderParent parent)
    {
      super(parent);
      this.root_ = PHPAgentProtobufs$Exception.getDefaultInstance();

      this.causes_ = Collections.emptyList();

      maybeForceBuilderInitialization();
    }

    /**
     * When _access$38300 returns true, both nested field builders are created eagerly, so later
     * accessors take the field-builder branch from the start.
     */
    private void maybeForceBuilderInitialization() {
      if (PHPAgentProtobufs$RootException._access$38300()) {
        getRootFieldBuilder();
        getCausesFieldBuilder();
      }
    }
    private static PHPAgentProtobufs$RootException$Builder create() {
      return new PHPAgentProtobufs$RootException$Builder();
    }

    @Override
    public PHPAgentProtobufs$RootException$Builder clear()
    {
      // the branches guarded by opaqueFlag only run when that shared flag is set
      boolean opaqueFlag = PHPAgentProtobufs.opaqueFlag;
      // Resets state held by the base class before the fields of this message.
      super.clear();
      if (this.rootBuilder_ == null) {
        this.root_ = PHPAgentProtobufs$Exception.getDefaultInstance();
        if (opaqueFlag) {
          this.rootBuilder_.clear();
        }
      }
      else {
        this.rootBuilder_.clear();
      }
      // Root presence is cleared after the value reset, whichever form held the value.
      this.bitField0_ &= -2;
      if (this.causesBuilder_ == null) {
        this.causes_ = Collections.emptyList();
        // The empty list is immutable, so the mutable bit must drop; otherwise
        // ensureCausesIsMutable would skip the copy and a later add would hit the immutable list.
        this.bitField0_ &= -3;
        if (opaqueFlag) {
          this.causesBuilder_.clear();
        }
      }
      else {
        this.causesBuilder_.clear();
      }
      this.count_ = 0;
      this.bitField0_ &= -5;
      return this;
    }

    @Override
    public PHPAgentProtobufs$RootException$Builder clone()
    {
      // Snapshots the current state into a message and merges it into a fresh builder, so the copy
      // shares no nested field builders with this one.
      return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType()
    {
      return PHPAgentProtobufs._access$37800();
    }

    @Override
    public PHPAgentProtobufs$RootException getDefaultInstanceForType()
    {
      return PHPAgentProtobufs$RootException.getDefaultInstance();
    }

    @Override
    public PHPAgentProtobufs$RootException build()
    {
      PHPAgentProtobufs$RootException result = buildPartial();
      // Unlike buildPartial, this throws an UninitializedMessageException when the result's
      // isInitialized reports false.
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public PHPAgentProtobufs$RootException buildPartial()
    {
      boolean opaqueFlag = PHPAgentProtobufs.opaqueFlag;
      PHPAgentProtobufs$RootException result = new PHPAgentProtobufs$RootException(this, null);
      // Presence bits are remapped. Builder bit 0x1 (root) stays 0x1, while builder bit 0x4
      // (count) becomes message bit 0x2 because causes carries no presence bit. For example,
      // bitField0_ = 5 yields to_bitField0_ = 3.
      int from_bitField0_ = this.bitField0_;
      int to_bitField0_ = 0;
      if ((from_bitField0_ & 0x1) == 1) {
        to_bitField0_ |= 1;
      }
      if (this.rootBuilder_ == null) {
        PHPAgentProtobufs$RootException._access$38502(result, this.root_);
        if (opaqueFlag) {
          PHPAgentProtobufs$RootException._access$38502(result, this.rootBuilder_.build());
        }
      }
      else {
        PHPAgentProtobufs$RootException._access$38502(result, this.rootBuilder_.build());
      }
      if (this.causesBuilder_ == null) {
        if ((this.bitField0_ & 0x2) == 2) {
          // The list is frozen and the mutable bit cleared so the message and builder can share
          // it; any later edit in this builder copies it first.
          this.causes_ = Collections.unmodifiableList(this.causes_);
          this.bitField0_ &= -3;
        }
        PHPAgentProtobufs$RootException._access$38602(result, this.causes_);
        if (opaqueFlag) {
          PHPAgentProtobufs$RootException._access$38602(result, this.causesBuilder_.build());
        }
      }
      else {
        PHPAgentProtobufs$RootException._access$38602(result, this.causesBuilder_.build());
      }
      if ((from_bitField0_ & 0x4) == 4) {
        to_bitField0_ |= 2;
      }
      PHPAgentProtobufs$RootException._access$38702(result, this.count_);
      PHPAgentProtobufs$RootException._access$38802(result, to_bitField0_);
      onBuilt();
      return result;
    }

    @Override
    public PHPAgentProtobufs$RootException$Builder mergeFrom(Message other)
    {
      // A message of this same type goes to the typed merge; any other kind goes through the base
      // class's reflective merge.
      if ((other instanceof PHPAgentProtobufs$RootException)) {
        return mergeFrom((PHPAgentProtobufs$RootException)other);
      }
      super.mergeFrom(other);
      return this;
    }

    public PHPAgentProtobufs$RootException$Builder mergeFrom(PHPAgentProtobufs$RootException other) {
      boolean opaqueFlag = PHPAgentProtobufs.opaqueFlag;
      // Merging the default instance is detected by identity and changes nothing.
      if (other == PHPAgentProtobufs$RootException.getDefaultInstance()) return this;
      // Root is merged field by field through mergeRoot rather than replaced.
      if (other.hasRoot()) {
        mergeRoot(other.getRoot());
      }
      causes: {
        if (this.causesBuilder_ == null) {
          if (PHPAgentProtobufs$RootException._access$38600(other).isEmpty()) {
            break causes;
          }
          // With no causes yet, the other list is adopted without copying and marked not mutable,
          // so a later edit copies it before changing it. Otherwise the other message's items are
          // appended after the existing ones.
          if (this.causes_.isEmpty()) {
            this.causes_ = PHPAgentProtobufs$RootException._access$38600(other);
            this.bitField0_ &= -3;
            if (opaqueFlag) {
              ensureCausesIsMutable();
              this.causes_.addAll(PHPAgentProtobufs$RootException._access$38600(other));
            }
          }
          else {
            ensureCausesIsMutable();
            this.causes_.addAll(PHPAgentProtobufs$RootException._access$38600(other));
          }
          onChanged();
          if (!opaqueFlag) {
            break causes;
          }
        }
        if (!PHPAgentProtobufs$RootException._access$38600(other).isEmpty()) {
          // An empty nested builder is discarded and the other list adopted directly, taking the
          // same zero-copy path as above. _access$38900 decides whether a field builder is
          // recreated at once.
          if (this.causesBuilder_.isEmpty()) {
            this.causesBuilder_.dispose();
            this.causesBuilder_ = null;
            this.causes_ = PHPAgentProtobufs$RootException._access$38600(other);
            this.bitField0_ &= -3;
            this.causesBuilder_ = (PHPAgentProtobufs$RootException._access$38900() ? getCausesFieldBuilder() : null);
            if (opaqueFlag) {
              this.causesBuilder_.addAllMessages(PHPAgentProtobufs$RootException._access$38600(other));
            }
          }
          else {
            this.causesBuilder_.addAllMessages(PHPAgentProtobufs$RootException._access$38600(other));
          }
        }
      }
      // Count is overwritten only when the other message has it set, so an unset count there
      // leaves this one intact.
      if (other.hasCount()) {
        setCount(other.getCount());
      }
      mergeUnknownFields(other.getUnknownFields());
      return this;
    }

    /**
     * No field needs checking here, so the builder always reports itself initialized.
     */
    public final boolean isInitialized()
    {
      return true;
    }

    @Override
    public PHPAgentProtobufs$RootException$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      PHPAgentProtobufs$RootException parsedMessage = null;
      try {
        // A whole RootException is parsed first and merged afterwards, rather than reading fields
        // straight into this builder.
        parsedMessage = PHPAgentProtobufs$RootException.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse error, the finally block still merges the partly read message, if one exists,
        // and the exception is then rethrown. For example, a stream cut off after the root field
        // still leaves root merged here.
        parsedMessage = (PHPAgentProtobufs$RootException)e.getUnfinishedMessage();
        throw e;
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    public boolean hasRoot()
    {
      // True only after setRoot, mergeRoot, getRootBuilder or a merge that carried root. getRoot
      // still returns the default instance when this is false.
      return (this.bitField0_ & 0x1) == 1;
    }
    /**
     * Reads from whichever form currently holds root.
     */
    public PHPAgentProtobufs$Exception getRoot() {
      if (this.rootBuilder_ == null) {
        return this.root_;
      }
      return this.rootBuilder_.getMessage();
    }

    public PHPAgentProtobufs$RootException$Builder setRoot(PHPAgentProtobufs$Exception value)
    {
      if (this.rootBuilder_ == null) {
        // On the plain path, a null value is rejected before any state changes.
        if (value == null) {
          throw new NullPointerException();
        }
        this.root_ = value;
        onChanged();
        if (PHPAgentProtobufs.opaqueFlag) {
          this.rootBuilder_.setMessage(value);
        }
      }
      else {
        this.rootBuilder_.setMessage(value);
      }
      this.bitField0_ |= 1;
      return this;
    }

    public PHPAgentProtobufs$RootException$Builder setRoot(PHPAgentProtobufs$Exception$Builder builderForValue)
    {
      if (this.rootBuilder_ == null) {
        // The given builder is built at call time, so later edits to it do not reach this field.
        this.root_ = builderForValue.build();
        onChanged();
        if (PHPAgentProtobufs.opaqueFlag) {
          this.rootBuilder_.setMessage(builderForValue.build());
        }
      }
      else {
        this.rootBuilder_.setMessage(builderForValue.build());
      }
      this.bitField0_ |= 1;
      return this;
    }

    public PHPAgentProtobufs$RootException$Builder mergeRoot(PHPAgentProtobufs$Exception value)
    {
      boolean opaqueFlag = PHPAgentProtobufs.opaqueFlag;
      if (this.rootBuilder_ == null) {
        // A previously set, non-default root is merged with value field by field. Otherwise value
        // simply replaces it; for example, merging into an unset root just stores value.
        if (((this.bitField0_ & 0x1) == 1) && (this.root_ != PHPAgentProtobufs$Exception.getDefaultInstance()))
        {
          this.root_ = 
            PHPAgentProtobufs$Exception.newBuilder(this.root_).mergeFrom(value).buildPartial();
          if (opaqueFlag) {
            this.root_ = value;
          }
        }
        else {
          this.root_ = value;
        }
        onChanged();
        if (opaqueFlag) {
          this.rootBuilder_.mergeFrom(value);
        }
      }
      else {
        this.rootBuilder_.mergeFrom(value);
      }
      // Merging always marks root present, even when value is the default instance.
      this.bitField0_ |= 1;
      return this;
    }

    public PHPAgentProtobufs$RootException$Builder clearRoot()
    {
      if (this.rootBuilder_ == null) {
        this.root_ = PHPAgentProtobufs$Exception.getDefaultInstance();
        onChanged();
        if (PHPAgentProtobufs.opaqueFlag) {
          this.rootBuilder_.clear();
        }
      }
      else {
        this.rootBuilder_.clear();
      }
      // Presence is dropped together with the value, so hasRoot turns false.
      this.bitField0_ &= -2;
      return this;
    }
    public PHPAgentProtobufs$Exception$Builder getRootBuilder() {
      // Handing out a mutable nested builder marks root present and signals a change at once,
      // because edits made through it do not pass back through this class.
      this.bitField0_ |= 1;
      onChanged();
      return getRootFieldBuilder().getBuilder();
    }
    public PHPAgentProtobufs$ExceptionOrBuilder getRootOrBuilder() {
      if (this.rootBuilder_ != null) {
        // Returns the live nested builder view if one exists, so callers see edits in progress.
        return this.rootBuilder_.getMessageOrBuilder();
      }
      return this.root_;
    }
    private SingleFieldBuilder<PHPAgentProtobufs$Exception, PHPAgentProtobufs$Exception$Builder, PHPAgentProtobufs$ExceptionOrBuilder> getRootFieldBuilder()
    {
      if (this.rootBuilder_ == null) {
        // Moves root_ into a SingleFieldBuilder, passing isClean so the child knows whether this
        // builder already has pending changes. root_ is then set to null so only the field builder
        // holds the value.
        this.rootBuilder_ = 
          new SingleFieldBuilder(
          this.root_, 
          getParentForChildren(), 
          isClean());

        this.root_ = null;
      }
      return this.rootBuilder_;
    }

    private void ensureCausesIsMutable() {
      // Copies only once. Bit 0x2 then stays set until clear, clearCauses or buildPartial freezes
      // the list again.
      if ((this.bitField0_ & 0x2) != 2) {
        this.causes_ = new ArrayList(this.causes_);
        this.bitField0_ |= 2;
      }
    }

    public List<PHPAgentProtobufs$Exception> getCausesList() {
      if (this.causesBuilder_ == null) {
        // Wraps the list in an unmodifiable view so callers cannot change the builder's own list.
        return Collections.unmodifiableList(this.causes_);
      }
      return this.causesBuilder_.getMessageList();
    }

    public int getCausesCount() {
      if (this.causesBuilder_ == null) {
        // Count comes from whichever form holds the list; an empty builder gives 0.
        return this.causes_.size();
      }
      return this.causesBuilder_.getCount();
    }
    public PHPAgentProtobufs$Exception getCauses(int index) {
      if (this.causesBuilder_ == null) {
        // An index out of range throws from the underlying list.
        return this.causes_.get(index);
      }
      return this.causesBuilder_.getMessage(index);
    }

    public PHPAgentProtobufs$RootException$Builder setCauses(int index, PHPAgentProtobufs$Exception value)
    {
      if (this.causesBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        // Copy-before-write keeps lists adopted from messages untouched.
        ensureCausesIsMutable();
        this.causes_.set(index, value);
        onChanged();
        if (PHPAgentProtobufs.opaqueFlag) {
          this.causesBuilder_.setMessage(index, value);
        }
      }
      else {
        this.causesBuilder_.setMessage(index, value);
      }
      return this;
    }

    public PHPAgentProtobufs$RootException$Builder setCauses(int index, PHPAgentProtobufs$Exception$Builder builderForValue)
    {
      if (this.causesBuilder_ == null) {
        ensureCausesIsMutable();
        // The builder argument is built now, so later edits to it are not seen here.
        this.causes_.set(index, builderForValue.build());
        onChanged();
        if (PHPAgentProtobufs.opaqueFlag) {
          this.causesBuilder_.setMessage(index, builderForValue.build());
        }
      }
      else {
        this.causesBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }

    public PHPAgentProtobufs$RootException$Builder addCauses(PHPAgentProtobufs$Exception value)
    {
      if (this.causesBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureCausesIsMutable();
        // Appends at the end after making the list private to this builder.
        this.causes_.add(value);
        onChanged();
        if (PHPAgentProtobufs.opaqueFlag) {
          this.causesBuilder_.addMessage(value);
        }
      }
      else {
        this.causesBuilder_.addMessage(value);
      }
      return this;
    }

    public PHPAgentProtobufs$RootException$Builder addCauses(int index, PHPAgentProtobufs$Exception value)
    {
      if (this.causesBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureCausesIsMutable();
        // Inserts at index, shifting later causes right; an index past the size throws from the
        // list.
        this.causes_.add(index, value);
        onChanged();
        if (PHPAgentProtobufs.opaqueFlag) {
          this.causesBuilder_.addMessage(index, value);
        }
      }
      else {
        this.causesBuilder_.addMessage(index, value);
      }
      return this;
    }

    public PHPAgentProtobufs$RootException$Builder addCauses(PHPAgentProtobufs$Exception$Builder builderForValue)
    {
      if (this.causesBuilder_ == null) {
        ensureCausesIsMutable();
        this.causes_.add(builderForValue.build());
        onChanged();
        if (PHPAgentProtobufs.opaqueFlag) {
          this.causesBuilder_.addMessage(builderForValue.build());
        }
      }
      else {
        this.causesBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }

    public PHPAgentProtobufs$RootException$Builder addCauses(int index, PHPAgentProtobufs$Exception$Builder builderForValue)
    {
      if (this.causesBuilder_ == null) {
        ensureCausesIsMutable();
        this.causes_.add(index, builderForValue.build());
        onChanged();
        if (PHPAgentProtobufs.opaqueFlag) {
          this.causesBuilder_.addMessage(index, builderForValue.build());
        }
      }
      else {
        this.causesBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }

    public PHPAgentProtobufs$RootException$Builder addAllCauses(Iterable<? extends PHPAgentProtobufs$Exception> values)
    {
      if (this.causesBuilder_ == null) {
        ensureCausesIsMutable();
        // Appends each value to the private list through the base class helper.
        GeneratedMessage.Builder.addAll(values, this.causes_);
        onChanged();
        if (PHPAgentProtobufs.opaqueFlag) {
          this.causesBuilder_.addAllMessages(values);
        }
      }
      else {
        this.causesBuilder_.addAllMessages(values);
      }
      return this;
    }

    public PHPAgentProtobufs$RootException$Builder clearCauses()
    {
      if (this.causesBuilder_ == null) {
        // Reverts to the shared empty list and drops the mutable bit, so the next add copies
        // again.
        this.causes_ = Collections.emptyList();
        this.bitField0_ &= -3;
        onChanged();
        if (PHPAgentProtobufs.opaqueFlag) {
          this.causesBuilder_.clear();
        }
      }
      else {
        this.causesBuilder_.clear();
      }
      return this;
    }

    public PHPAgentProtobufs$RootException$Builder removeCauses(int index)
    {
      if (this.causesBuilder_ == null) {
        ensureCausesIsMutable();
        // Removes one cause and shifts later ones left.
        this.causes_.remove(index);
        onChanged();
        if (PHPAgentProtobufs.opaqueFlag) {
          this.causesBuilder_.remove(index);
        }
      }
      else {
        this.causesBuilder_.remove(index);
      }
      return this;
    }
    public PHPAgentProtobufs$Exception$Builder getCausesBuilder(int index) {
      // Asking for a nested builder switches causes to the RepeatedFieldBuilder form for the rest
      // of this builder's life.
      return getCausesFieldBuilder().getBuilder(index);
    }
    public PHPAgentProtobufs$ExceptionOrBuilder getCausesOrBuilder(int index) {
      if (this.causesBuilder_ == null) {
        // A plain Exception serves directly as its own read-only view.
        return (PHPAgentProtobufs$ExceptionOrBuilder)this.causes_.get(index);
      }
      return this.causesBuilder_.getMessageOrBuilder(index);
    }

    public List<? extends PHPAgentProtobufs$ExceptionOrBuilder> getCausesOrBuilderList()
    {
      if (this.causesBuilder_ != null) {
        return this.causesBuilder_.getMessageOrBuilderList();
      }
      return Collections.unmodifiableList(this.causes_);
    }
    public PHPAgentProtobufs$Exception$Builder addCausesBuilder() {
      // Appends a new element that starts as the default Exception and returns its builder for
      // in-place editing.
      return getCausesFieldBuilder().addBuilder(
        PHPAgentProtobufs$Exception.getDefaultInstance());
    }
    public PHPAgentProtobufs$Exception$Builder addCausesBuilder(int index) {
      return getCausesFieldBuilder().addBuilder(index, 
        PHPAgentProtobufs$Exception.getDefaultInstance());
    }

    public List<PHPAgentProtobufs$Exception$Builder> getCausesBuilderList()
    {
      // Forces the field-builder form and exposes one builder per cause.
      return getCausesFieldBuilder().getBuilderList();
    }
    private RepeatedFieldBuilder<PHPAgentProtobufs$Exception, PHPAgentProtobufs$Exception$Builder, PHPAgentProtobufs$ExceptionOrBuilder> getCausesFieldBuilder() {
      if (this.causesBuilder_ == null) {
        // Hands causes_ to the RepeatedFieldBuilder, with the mutable bit telling it whether the
        // list is already a private copy. causes_ is then set to null so the field builder is the
        // sole owner.
        this.causesBuilder_ = 
          new RepeatedFieldBuilder(
          this.causes_, 
          (this.bitField0_ & 0x2) == 2, 
          getParentForChildren(), 
          isClean());

        this.causes_ = null;
      }
      return this.causesBuilder_;
    }

    public boolean hasCount()
    {
      // Bit 0x4 is set by setCount and by merges carrying a count, and cleared by clear and
      // clearCount.
      return (this.bitField0_ & 0x4) == 4;
    }
    public int getCount() {
      // Returns 0 when count was never set; use hasCount to tell the two cases apart.
      return this.count_;
    }

    public PHPAgentProtobufs$RootException$Builder setCount(int value)
    {
      // The presence bit is set even when value is 0.
      this.bitField0_ |= 4;
      this.count_ = value;
      onChanged();
      return this;
    }

    /**
     * Clears presence first and resets the value to 0 so getCount matches a fresh builder.
     */
    public PHPAgentProtobufs$RootException$Builder clearCount() { this.bitField0_ &= -5;
      this.count_ = 0;
      onChanged();
      return this;
    }

    /**
     * Package-level route to the private create factory, used by the message class.
     */
    static PHPAgentProtobufs$RootException$Builder _access$38100() {
      return create();
    }

    /**
     * The marker argument only selects this overload; the constructor behaves exactly like the
     * parent-taking one.
     */
    PHPAgentProtobufs$RootException$Builder(GeneratedMessage.BuilderParent parent, PHPAgentProtobufs$1 marker) {
      this(parent);
    }
  }
