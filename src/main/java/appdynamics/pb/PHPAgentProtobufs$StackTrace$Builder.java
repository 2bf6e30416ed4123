/*
 * Builds a stack-trace message whose only content is a repeated list of stack-trace elements. The
 * list lives in one of two forms. The first is a plain List in elements_, where bit 0 of
 * bitField0_ says whether it is a private mutable copy. The second is a RepeatedFieldBuilder in
 * elementsBuilder_, used once nested element builders are requested. getElementsFieldBuilder moves
 * the list from the first form to the second and nulls elements_, so every accessor checks
 * elementsBuilder_ first to find the live form. buildPartial hands the current list to a new
 * message, and the mergeFrom overloads append elements taken from another message or parsed from a
 * stream.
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

public final class PHPAgentProtobufs$StackTrace$Builder
  extends GeneratedMessage.Builder<PHPAgentProtobufs$StackTrace$Builder>
  implements PHPAgentProtobufs$StackTraceOrBuilder
{
  /**
   * Bit 0 (mask 0x1) set means elements_ is an ArrayList owned by this builder. When it is clear,
   * the list may be shared with a built message or be the immutable empty list, and it must be
   * copied before any write.
   */
  private int bitField0_;
  /**
   * Starts as the shared immutable empty list and becomes null once getElementsFieldBuilder has
   * moved its contents into elementsBuilder_.
   */
  private List<PHPAgentProtobufs$StackTraceElement> elements_ = Collections.emptyList();
  /**
   * Null until nested element builders are needed; once set, it is the only holder of the
   * elements.
   */
  private RepeatedFieldBuilder<PHPAgentProtobufs$StackTraceElement, PHPAgentProtobufs$StackTraceElement$Builder, PHPAgentProtobufs$StackTraceElementOrBuilder> elementsBuilder_;
  
  /**
   * Descriptor for the stack-trace type, obtained from PHPAgentProtobufs._access$39000;
   * getDescriptorForType returns the same value.
   */
  public static final Descriptors.Descriptor getDescriptor()
  {
    return PHPAgentProtobufs._access$39000();
  }
  
  /**
   * Reflection accessor table, prepared for the message class paired with this builder class.
   */
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return PHPAgentProtobufs._access$39100()
      .ensureFieldAccessorsInitialized(PHPAgentProtobufs$StackTrace.class, PHPAgentProtobufs$StackTrace$Builder.class);
  }
  
  private PHPAgentProtobufs$StackTrace$Builder()
  {
    maybeForceBuilderInitialization();
  }
  
  /**
   * Through the parent passed to super, a nested builder reports its changes up to the enclosing
   * builder.
   */
  private PHPAgentProtobufs$StackTrace$Builder(GeneratedMessage.BuilderParent parent)
  {
    super(parent);
    maybeForceBuilderInitialization();
  }
  
  /**
   * When PHPAgentProtobufs$StackTrace._access$39500() is true, the field builder is created at
   * construction, so the plain-list form is never used.
   */
  private void maybeForceBuilderInitialization()
  {
    if (PHPAgentProtobufs$StackTrace._access$39500()) {
      getElementsFieldBuilder();
    }
  }
  
  private static PHPAgentProtobufs$StackTrace$Builder create()
  {
    return new PHPAgentProtobufs$StackTrace$Builder();
  }
  
  /**
   * Resets to no elements. In list form it swaps in the empty list and clears the ownership bit,
   * because the old list may be shared with a built message. In field-builder form the field
   * builder is emptied in place.
   */
  @Override
  public PHPAgentProtobufs$StackTrace$Builder clear()
  {
    super.clear();
    if (this.elementsBuilder_ == null)
    {
      this.elements_ = Collections.emptyList();
      this.bitField0_ &= 0xFFFFFFFE;
      if (!PHPAgentProtobufs.alwaysUseFieldBuilders) {
        return this;
      }
    }
    this.elementsBuilder_.clear();
    return this;
  }
  
  /**
   * Copies by building a partial message and merging it into a fresh builder. Both builders then
   * start from the same read-only list, and either one copies it before its first write, so
   * neither can change the other's elements.
   */
  @Override
  public PHPAgentProtobufs$StackTrace$Builder clone()
  {
    return create().mergeFrom(buildPartial());
  }
  
  public Descriptors.Descriptor getDescriptorForType()
  {
    return PHPAgentProtobufs._access$39000();
  }
  
  @Override
  public PHPAgentProtobufs$StackTrace getDefaultInstanceForType()
  {
    return PHPAgentProtobufs$StackTrace.getDefaultInstance();
  }
  
  /**
   * Throws the library's uninitialized-message exception when the built trace reports that it is
   * not initialized.
   */
  @Override
  public PHPAgentProtobufs$StackTrace build()
  {
    PHPAgentProtobufs$StackTrace trace = buildPartial();
    if (!trace.isInitialized()) {
      throw newUninitializedMessageException(trace);
    }
    return trace;
  }
  
  /**
   * In list form, an owned list is wrapped unmodifiable and the ownership bit is cleared before
   * the message takes it. For example, after addElements(a) the bit is 1 and elements_ is [a].
   * buildPartial wraps it and clears the bit. A later addElements(b) then copies to a new [a,b],
   * so the built trace still holds only [a].
   */
  @Override
  public PHPAgentProtobufs$StackTrace buildPartial()
  {
    PHPAgentProtobufs$StackTrace trace = new PHPAgentProtobufs$StackTrace(this, null);
    int fromBits = this.bitField0_;
    if (this.elementsBuilder_ == null)
    {
      if ((this.bitField0_ & 0x1) == 1)
      {
        this.elements_ = Collections.unmodifiableList(this.elements_);
        this.bitField0_ &= 0xFFFFFFFE;
      }
      PHPAgentProtobufs$StackTrace._access$39702(trace, this.elements_);
      if (PHPAgentProtobufs.alwaysUseFieldBuilders) {
        PHPAgentProtobufs$StackTrace._access$39702(trace, this.elementsBuilder_.build());
      }
    }
    else
    {
      PHPAgentProtobufs$StackTrace._access$39702(trace, this.elementsBuilder_.build());
    }
    onBuilt();
    return trace;
  }
  
  /**
   * Stack traces take the typed merge below; any other message goes through the library's
   * reflective merge.
   */
  @Override
  public PHPAgentProtobufs$StackTrace$Builder mergeFrom(Message message)
  {
    if ((message instanceof PHPAgentProtobufs$StackTrace)) {
      return mergeFrom((PHPAgentProtobufs$StackTrace)message);
    }
    super.mergeFrom(message);
    return this;
  }
  
  /**
   * Appends the other trace's elements after this builder's own and merges its unknown fields;
   * merging the default instance changes nothing.
   */
  public PHPAgentProtobufs$StackTrace$Builder mergeFrom(PHPAgentProtobufs$StackTrace trace)
  {
    boolean alwaysUseFieldBuilders = PHPAgentProtobufs.alwaysUseFieldBuilders;
    if (trace == PHPAgentProtobufs$StackTrace.getDefaultInstance()) {
      return this;
    }
    if (this.elementsBuilder_ == null)
    {
      if (PHPAgentProtobufs$StackTrace._access$39700(trace).isEmpty())
      {
        mergeUnknownFields(trace.getUnknownFields());
        return this;
      }
      // An empty builder adopts the other message's list without copying and clears the ownership
      // bit, so its first later write copies the list and the other message is never modified.
      if (this.elements_.isEmpty())
      {
        this.elements_ = PHPAgentProtobufs$StackTrace._access$39700(trace);
        this.bitField0_ &= 0xFFFFFFFE;
        if (alwaysUseFieldBuilders) {
          ensureElementsIsMutable();
          this.elements_.addAll(PHPAgentProtobufs$StackTrace._access$39700(trace));
        }
      }
      else
      {
        // Otherwise the list is made owned and appended to: for example, [a] merged with [b,c]
        // gives [a,b,c].
        ensureElementsIsMutable();
        this.elements_.addAll(PHPAgentProtobufs$StackTrace._access$39700(trace));
      }
      onChanged();
      if (!alwaysUseFieldBuilders)
      {
        mergeUnknownFields(trace.getUnknownFields());
        return this;
      }
    }
    // In field-builder form, an empty field builder is disposed and replaced by adopting the
    // incoming list as above; a non-empty one gets the incoming messages appended.
    if (!PHPAgentProtobufs$StackTrace._access$39700(trace).isEmpty()) {
      if (this.elementsBuilder_.isEmpty())
      {
        this.elementsBuilder_.dispose();
        this.elementsBuilder_ = null;
        this.elements_ = PHPAgentProtobufs$StackTrace._access$39700(trace);
        this.bitField0_ &= 0xFFFFFFFE;
        this.elementsBuilder_ = (PHPAgentProtobufs$StackTrace._access$39800() ? getElementsFieldBuilder() : null);
        if (alwaysUseFieldBuilders) {
          this.elementsBuilder_.addAllMessages(PHPAgentProtobufs$StackTrace._access$39700(trace));
        }
      }
      else
      {
        this.elementsBuilder_.addAllMessages(PHPAgentProtobufs$StackTrace._access$39700(trace));
      }
    }
    mergeUnknownFields(trace.getUnknownFields());
    return this;
  }
  
  /**
   * Returns true without inspecting any element.
   */
  public final boolean isInitialized()
  {
    return true;
  }
  
  /**
   * Parses a trace from the stream and merges it into this builder. On a parse error, the partly
   * read message is still merged in the finally block before the exception propagates, so elements
   * read before the error stay here.
   */
  @Override
  public PHPAgentProtobufs$StackTrace$Builder mergeFrom(CodedInputStream stream, ExtensionRegistryLite registry)
    throws IOException
  {
    PHPAgentProtobufs$StackTrace trace = null;
    try
    {
      trace = PHPAgentProtobufs$StackTrace.PARSER.parsePartialFrom(stream, registry);
    }
    catch (InvalidProtocolBufferException e)
    {
      trace = (PHPAgentProtobufs$StackTrace)e.getUnfinishedMessage();
      throw e;
    }
    finally
    {
      if (trace != null) {
        mergeFrom(trace);
      }
    }
    return this;
  }
  
  /**
   * Copies elements_ into a new ArrayList and sets bit 0, unless bit 0 already marks the list as
   * owned; every list-form write calls this first.
   */
  private void ensureElementsIsMutable()
  {
    if ((this.bitField0_ & 0x1) != 1)
    {
      this.elements_ = new ArrayList<>(this.elements_);
      this.bitField0_ |= 1;
    }
  }
  
  /**
   * In list form, returns an unmodifiable view, so callers cannot write to a list that may be
   * shared; otherwise returns the field builder's message list.
   */
  public List<PHPAgentProtobufs$StackTraceElement> getElementsList()
  {
    if (this.elementsBuilder_ == null) {
      return Collections.unmodifiableList(this.elements_);
    }
    return this.elementsBuilder_.getMessageList();
  }
  
  public int getElementsCount()
  {
    if (this.elementsBuilder_ == null) {
      return this.elements_.size();
    }
    return this.elementsBuilder_.getCount();
  }
  
  /**
   * index must lie between 0 and count minus one.
   */
  public PHPAgentProtobufs$StackTraceElement getElements(int index)
  {
    if (this.elementsBuilder_ == null) {
      return this.elements_.get(index);
    }
    return this.elementsBuilder_.getMessage(index);
  }
  
  /**
   * Replaces the element at index; in list form a null element is rejected with
   * NullPointerException before anything changes.
   */
  public PHPAgentProtobufs$StackTrace$Builder setElements(int index, PHPAgentProtobufs$StackTraceElement element)
  {
    if (this.elementsBuilder_ == null)
    {
      if (element == null) {
        throw new NullPointerException();
      }
      ensureElementsIsMutable();
      this.elements_.set(index, element);
      onChanged();
      if (!PHPAgentProtobufs.alwaysUseFieldBuilders) {
        return this;
      }
    }
    this.elementsBuilder_.setMessage(index, element);
    return this;
  }
  
  /**
   * The builder is built at call time, so later changes to it do not reach this trace.
   */
  public PHPAgentProtobufs$StackTrace$Builder setElements(int index, PHPAgentProtobufs$StackTraceElement$Builder builder)
  {
    if (this.elementsBuilder_ == null)
    {
      ensureElementsIsMutable();
      this.elements_.set(index, builder.build());
      onChanged();
      if (!PHPAgentProtobufs.alwaysUseFieldBuilders) {
        return this;
      }
    }
    this.elementsBuilder_.setMessage(index, builder.build());
    return this;
  }
  
  public PHPAgentProtobufs$StackTrace$Builder addElements(PHPAgentProtobufs$StackTraceElement element)
  {
    if (this.elementsBuilder_ == null)
    {
      if (element == null) {
        throw new NullPointerException();
      }
      ensureElementsIsMutable();
      this.elements_.add(element);
      onChanged();
      if (!PHPAgentProtobufs.alwaysUseFieldBuilders) {
        return this;
      }
    }
    this.elementsBuilder_.addMessage(element);
    return this;
  }
  
  /**
   * Inserts at index and shifts later elements right: inserting x at 1 in [a,b] gives [a,x,b].
   */
  public PHPAgentProtobufs$StackTrace$Builder addElements(int index, PHPAgentProtobufs$StackTraceElement element)
  {
    if (this.elementsBuilder_ == null)
    {
      if (element == null) {
        throw new NullPointerException();
      }
      ensureElementsIsMutable();
      this.elements_.add(index, element);
      onChanged();
      if (!PHPAgentProtobufs.alwaysUseFieldBuilders) {
        return this;
      }
    }
    this.elementsBuilder_.addMessage(index, element);
    return this;
  }
  
  public PHPAgentProtobufs$StackTrace$Builder addElements(PHPAgentProtobufs$StackTraceElement$Builder builder)
  {
    if (this.elementsBuilder_ == null)
    {
      ensureElementsIsMutable();
      this.elements_.add(builder.build());
      onChanged();
      if (!PHPAgentProtobufs.alwaysUseFieldBuilders) {
        return this;
      }
    }
    this.elementsBuilder_.addMessage(builder.build());
    return this;
  }
  
  public PHPAgentProtobufs$StackTrace$Builder addElements(int index, PHPAgentProtobufs$StackTraceElement$Builder builder)
  {
    if (this.elementsBuilder_ == null)
    {
      ensureElementsIsMutable();
      this.elements_.add(index, builder.build());
      onChanged();
      if (!PHPAgentProtobufs.alwaysUseFieldBuilders) {
        return this;
      }
    }
    this.elementsBuilder_.addMessage(index, builder.build());
    return this;
  }
  
  /**
   * Appends every element of the iterable, in iteration order, after the existing ones.
   */
  public PHPAgentProtobufs$StackTrace$Builder addAllElements(Iterable<? extends PHPAgentProtobufs$StackTraceElement> iterable)
  {
    if (this.elementsBuilder_ == null)
    {
      ensureElementsIsMutable();
      GeneratedMessage.Builder.addAll(iterable, this.elements_);
      onChanged();
      if (!PHPAgentProtobufs.alwaysUseFieldBuilders) {
        return this;
      }
    }
    this.elementsBuilder_.addAllMessages(iterable);
    return this;
  }
  
  /**
   * Like clear, but also calls onChanged so that a parent builder sees the change.
   */
  public PHPAgentProtobufs$StackTrace$Builder clearElements()
  {
    if (this.elementsBuilder_ == null)
    {
      this.elements_ = Collections.emptyList();
      this.bitField0_ &= 0xFFFFFFFE;
      onChanged();
      if (!PHPAgentProtobufs.alwaysUseFieldBuilders) {
        return this;
      }
    }
    this.elementsBuilder_.clear();
    return this;
  }
  
  public PHPAgentProtobufs$StackTrace$Builder removeElements(int index)
  {
    if (this.elementsBuilder_ == null)
    {
      ensureElementsIsMutable();
      this.elements_.remove(index);
      onChanged();
      if (!PHPAgentProtobufs.alwaysUseFieldBuilders) {
        return this;
      }
    }
    this.elementsBuilder_.remove(index);
    return this;
  }
  
  /**
   * Switches to field-builder form and returns a live builder for the element at index; edits made
   * to it appear in the next build.
   */
  public PHPAgentProtobufs$StackTraceElement$Builder getElementsBuilder(int index)
  {
    return getElementsFieldBuilder().getBuilder(index);
  }
  
  public PHPAgentProtobufs$StackTraceElementOrBuilder getElementsOrBuilder(int index)
  {
    if (this.elementsBuilder_ == null) {
      return this.elements_.get(index);
    }
    return this.elementsBuilder_.getMessageOrBuilder(index);
  }
  
  public List<? extends PHPAgentProtobufs$StackTraceElementOrBuilder> getElementsOrBuilderList()
  {
    if (this.elementsBuilder_ != null) {
      return this.elementsBuilder_.getMessageOrBuilderList();
    }
    return Collections.unmodifiableList(this.elements_);
  }
  
  /**
   * Appends a default element, switches to field-builder form, and returns the new element's
   * builder so it can be filled in place.
   */
  public PHPAgentProtobufs$StackTraceElement$Builder addElementsBuilder()
  {
    return getElementsFieldBuilder()
      .addBuilder(PHPAgentProtobufs$StackTraceElement.getDefaultInstance());
  }
  
  public PHPAgentProtobufs$StackTraceElement$Builder addElementsBuilder(int index)
  {
    return getElementsFieldBuilder()
      .addBuilder(index, PHPAgentProtobufs$StackTraceElement.getDefaultInstance());
  }
  
  public List<PHPAgentProtobufs$StackTraceElement$Builder> getElementsBuilderList()
  {
    return getElementsFieldBuilder().getBuilderList();
  }
  
  /**
   * Converts on the first call. The field builder takes the current list, whether that list is
   * owned (bit 0), the parent for change notices, and the isClean state. elements_ is then nulled
   * so no stale list stays readable. From then on the field-builder form is used, unless mergeFrom
   * swaps in a new one.
   */
  private RepeatedFieldBuilder<PHPAgentProtobufs$StackTraceElement, PHPAgentProtobufs$StackTraceElement$Builder, PHPAgentProtobufs$StackTraceElementOrBuilder> getElementsFieldBuilder()
  {
    if (this.elementsBuilder_ == null)
    {
      this.elementsBuilder_ = new RepeatedFieldBuilder(this.elements_, (this.bitField0_ & 0x1) == 1, getParentForChildren(), isClean());
      
      this.elements_ = null;
    }
    return this.elementsBuilder_;
  }
  
  // Lets the enclosing message create new builders.
  static PHPAgentProtobufs$StackTrace$Builder _access$39300()
  {
    return create();
  }
  
  /**
   * The second parameter is ignored; this only forwards to the parent-taking constructor.
   */
  PHPAgentProtobufs$StackTrace$Builder(GeneratedMessage.BuilderParent parent, PHPAgentProtobufs$1 unused)
  {
    this(parent);
  }
}
