/*
 * Builds Correlation protobuf messages. The builder holds three scalar fields, a repeated list of
 * ComponentLink messages and an exit-call-sequence string, and keeps the presence of each singular
 * field as one bit in bitField0_. Setters set a bit and store the value, clearers reset both, and
 * buildPartial copies every value and turns the builder's bits into the message's own presence
 * bits. The repeated field lives either in the plain list componentLinks_ or, once
 * getComponentLinksFieldBuilder has run, in a RepeatedFieldBuilder, so the list accessors first
 * check which one is active. Merging from a generic Message, from a parsed stream or from another
 * Correlation all end in mergeFrom(Correlation), and isInitialized requires all four singular
 * fields to be set.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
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

public final class PHPAgentProtobufs$Correlation$Builder extends GeneratedMessage.Builder<PHPAgentProtobufs$Correlation$Builder>
  implements PHPAgentProtobufs$CorrelationOrBuilder
{
  /**
   * Bit 1 marks incomingBackendId, 2 incomingSnapshotEnabled, 4 doNotSelfResolve, 8 that
   * componentLinks_ is this builder's own mutable copy, and 16 exitCallSequence.
   */
  private int bitField0_;
  private long incomingBackendId_;
  private boolean incomingSnapshotEnabled_;
  private boolean doNotSelfResolve_;
  /**
   * Starts as the shared immutable empty list and is copied only on the first write, through
   * ensureComponentLinksIsMutable.
   */
  private List<PHPAgentProtobufs$ComponentLink> componentLinks_ = Collections.emptyList();
  /**
   * Stays null until getComponentLinksFieldBuilder creates it; from then on componentLinks_ is
   * null and this object holds the elements.
   */
  private RepeatedFieldBuilder<PHPAgentProtobufs$ComponentLink, PHPAgentProtobufs$ComponentLink$Builder, PHPAgentProtobufs$ComponentLinkOrBuilder> componentLinksBuilder_;
  /**
   * Holds either a String or a ByteString; the two getters convert on demand and cache whichever
   * form they produce.
   */
  private Object exitCallSequence_ = "";

  /**
   * Same descriptor that getDescriptorForType returns, reachable without an instance.
   */
  public static final Descriptors.Descriptor getDescriptor()
  {
    return PHPAgentProtobufs._access$18000();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    // The accessor table lets reflection-based protobuf code read and write fields by descriptor.
    return PHPAgentProtobufs._access$18100().ensureFieldAccessorsInitialized(PHPAgentProtobufs$Correlation.class, PHPAgentProtobufs$Correlation$Builder.class);
  }

  private PHPAgentProtobufs$Correlation$Builder()
  {
    maybeForceBuilderInitialization();
  }

  private PHPAgentProtobufs$Correlation$Builder(GeneratedMessage.BuilderParent parent)
  {
    super(parent);
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization()
  {
    // When this flag is true the repeated-field builder is created at construction instead of on
    // first use.
    if (PHPAgentProtobufs$Correlation._access$18500())
      getComponentLinksFieldBuilder();
  }

  private static PHPAgentProtobufs$Correlation$Builder create()
  {
    return new PHPAgentProtobufs$Correlation$Builder();
  }

  public PHPAgentProtobufs$Correlation$Builder clear()
  {
    super.clear();
    this.incomingBackendId_ = 0L;
    // -2 is ~1, so this clears only bit 1; the later masks -3, -5, -9 and -17 clear bits 2, 4, 8
    // and 16 in the same way.
    this.bitField0_ &= -2;
    this.incomingSnapshotEnabled_ = false;
    this.bitField0_ &= -3;
    this.doNotSelfResolve_ = false;
    this.bitField0_ &= -5;
    if (this.componentLinksBuilder_ == null)
    {
      // Going back to the shared empty list also clears bit 8, so the next write copies again
      // instead of mutating the shared list.
      this.componentLinks_ = Collections.emptyList();
      this.bitField0_ &= -9;
      if (PHPAgentProtobufs.alternateFlow) {
        this.componentLinksBuilder_.clear();
      }
    }
    else
    {
      // While the field builder is active componentLinks_ is null, so the elements are cleared
      // inside the builder instead.
      this.componentLinksBuilder_.clear();
    }
    this.exitCallSequence_ = "";
    this.bitField0_ &= -17;
    return this;
  }

  public PHPAgentProtobufs$Correlation$Builder clone()
  {
    // Uses buildPartial, not build, so a builder that is missing required fields can still be
    // cloned.
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType()
  {
    return PHPAgentProtobufs._access$18000();
  }

  public PHPAgentProtobufs$Correlation getDefaultInstanceForType()
  {
    return PHPAgentProtobufs$Correlation.getDefaultInstance();
  }

  public PHPAgentProtobufs$Correlation build()
  {
    // Unlike buildPartial, this throws when a required field or a nested link is not initialized.
    PHPAgentProtobufs$Correlation result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public PHPAgentProtobufs$Correlation buildPartial()
  {
    PHPAgentProtobufs$Correlation result = new PHPAgentProtobufs$Correlation(this, null);
    // Builder bits 1, 2 and 4 map to the same message bits, and builder bit 16 maps to message bit
    // 8. For example builder bits 0x19 (backend id, own list, exit sequence) give message bits 0x1
    // | 0x8 = 0x9.
    int from_bitField0_ = this.bitField0_;
    int to_bitField0_ = 0;
    if ((from_bitField0_ & 0x1) == 1) {
      to_bitField0_ |= 1;
    }
    // Values are copied even when their bit is clear; unset fields simply carry their defaults.
    PHPAgentProtobufs$Correlation._access$18702(result, this.incomingBackendId_);
    if ((from_bitField0_ & 0x2) == 2) {
      to_bitField0_ |= 2;
    }
    PHPAgentProtobufs$Correlation._access$18802(result, this.incomingSnapshotEnabled_);
    if ((from_bitField0_ & 0x4) == 4) {
      to_bitField0_ |= 4;
    }
    PHPAgentProtobufs$Correlation._access$18902(result, this.doNotSelfResolve_);
    if (this.componentLinksBuilder_ == null)
    {
      if ((this.bitField0_ & 0x8) == 8)
      {
        // The message receives an unmodifiable view and bit 8 is dropped, so a later write through
        // this builder copies the list instead of changing the message's list.
        this.componentLinks_ = Collections.unmodifiableList(this.componentLinks_);
        this.bitField0_ &= -9;
      }
      PHPAgentProtobufs$Correlation._access$19002(result, this.componentLinks_);
      if (PHPAgentProtobufs.alternateFlow) {
        PHPAgentProtobufs$Correlation._access$19002(result, this.componentLinksBuilder_.build());
      }
    }
    else {
      PHPAgentProtobufs$Correlation._access$19002(result, this.componentLinksBuilder_.build());
    }
    if ((from_bitField0_ & 0x10) == 16) {
      to_bitField0_ |= 8;
    }
    PHPAgentProtobufs$Correlation._access$19102(result, this.exitCallSequence_);
    // Presence bits are stored after all values, once every field has been checked.
    PHPAgentProtobufs$Correlation._access$19202(result, to_bitField0_);
    // Signals the base builder that a message was produced from the current state.
    onBuilt();
    return result;
  }

  public PHPAgentProtobufs$Correlation$Builder mergeFrom(Message other)
  {
    // A Correlation goes to the typed merge; any other Message takes the generic descriptor-based
    // merge of the superclass.
    if ((other instanceof PHPAgentProtobufs$Correlation))
      return mergeFrom((PHPAgentProtobufs$Correlation)other);
    super.mergeFrom(other);
    return this;
  }

  public PHPAgentProtobufs$Correlation$Builder mergeFrom(PHPAgentProtobufs$Correlation other)
  {
    boolean alternateFlow = PHPAgentProtobufs.alternateFlow;
    // The default instance has nothing set, so merging it would change nothing.
    if (other == PHPAgentProtobufs$Correlation.getDefaultInstance()) return this;
    // Only fields present in other overwrite this builder; absent ones keep their current values.
    if (other.hasIncomingBackendId()) {
      setIncomingBackendId(other.getIncomingBackendId());
    }
    if (other.hasIncomingSnapshotEnabled()) {
      setIncomingSnapshotEnabled(other.getIncomingSnapshotEnabled());
    }
    if (other.hasDoNotSelfResolve()) {
      setDoNotSelfResolve(other.getDoNotSelfResolve());
    }
    mergeComponentLinks: {
      if (this.componentLinksBuilder_ == null) {
        if (PHPAgentProtobufs$Correlation._access$19000(other).isEmpty()) {
          break mergeComponentLinks;
        }
        // An empty builder adopts other's list without copying and clears bit 8, so that shared
        // list is copied before any later change.
        if (this.componentLinks_.isEmpty()) {
          this.componentLinks_ = PHPAgentProtobufs$Correlation._access$19000(other);
          this.bitField0_ &= -9;
          if (alternateFlow) {
            ensureComponentLinksIsMutable();
            this.componentLinks_.addAll(PHPAgentProtobufs$Correlation._access$19000(other));
          }
        } else {
          // Otherwise other's links are appended after the existing ones; 2 existing links plus 3
          // from other give 5, with this builder's 2 first.
          ensureComponentLinksIsMutable();
          this.componentLinks_.addAll(PHPAgentProtobufs$Correlation._access$19000(other));
        }
        onChanged();
        if (!alternateFlow) {
          break mergeComponentLinks;
        }
      }
      if (!PHPAgentProtobufs$Correlation._access$19000(other).isEmpty()) {
        // When the field builder is active but empty it is disposed and other's list is adopted
        // directly; the builder is re-created only if _access$19300 returns true.
        if (this.componentLinksBuilder_.isEmpty())
        {
          this.componentLinksBuilder_.dispose();
          this.componentLinksBuilder_ = null;
          this.componentLinks_ = PHPAgentProtobufs$Correlation._access$19000(other);
          this.bitField0_ &= -9;
          this.componentLinksBuilder_ = (PHPAgentProtobufs$Correlation._access$19300() ? getComponentLinksFieldBuilder() : null);
          if (alternateFlow) {
            this.componentLinksBuilder_.addAllMessages(PHPAgentProtobufs$Correlation._access$19000(other));
          }
        }
        else {
          this.componentLinksBuilder_.addAllMessages(PHPAgentProtobufs$Correlation._access$19000(other));
        }
      }
    }
    if (other.hasExitCallSequence()) {
      this.bitField0_ |= 16;
      // The raw stored object is copied as it is, String or ByteString, with no conversion.
      this.exitCallSequence_ = PHPAgentProtobufs$Correlation._access$19100(other);
      onChanged();
    }
    // Fields not known to this schema are carried over as well.
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized()
  {
    boolean alternateFlow = PHPAgentProtobufs.alternateFlow;
    // Each of the four singular fields is required; the first missing one returns false.
    if (!hasIncomingBackendId()) {
      return false;
    }
    if (!hasIncomingSnapshotEnabled()) {
      return false;
    }
    if (!hasDoNotSelfResolve()) {
      return false;
    }
    if (!hasExitCallSequence()) {
      return false;
    }
    for (int i = 0; i < getComponentLinksCount(); i++) {
      // Each nested link must also be initialized for the whole message to count as initialized.
      if (!getComponentLinks(i).isInitialized()) {
        return false;
      }
      if (alternateFlow) {
        break;
      }
    }
    return true;
  }

  public PHPAgentProtobufs$Correlation$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    PHPAgentProtobufs$Correlation parsedMessage = null;
    try {
      // Parses leniently, so required fields are not checked at this step.
      parsedMessage = PHPAgentProtobufs$Correlation.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // On a parse error the part read so far is kept, and the finally block merges it before the
      // exception propagates, so the builder can be partly updated even when this throws.
      parsedMessage = (PHPAgentProtobufs$Correlation)e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null)
        mergeFrom(parsedMessage);
    }
    return this;
  }

  public boolean hasIncomingBackendId()
  {
    // Presence comes only from the bit, not from the value, so a stored 0 with bit 1 set still
    // counts as set.
    return (this.bitField0_ & 0x1) == 1;
  }

  public long getIncomingBackendId() {
    return this.incomingBackendId_;
  }

  public PHPAgentProtobufs$Correlation$Builder setIncomingBackendId(long value) {
    // onChanged tells a parent builder, if any, that this builder changed.
    this.bitField0_ |= 1;
    this.incomingBackendId_ = value;
    onChanged();
    return this;
  }

  public PHPAgentProtobufs$Correlation$Builder clearIncomingBackendId() {
    // The value is also reset to 0, so the getter returns the default after clearing.
    this.bitField0_ &= -2;
    this.incomingBackendId_ = 0L;
    onChanged();
    return this;
  }

  public boolean hasIncomingSnapshotEnabled()
  {
    return (this.bitField0_ & 0x2) == 2;
  }

  public boolean getIncomingSnapshotEnabled() {
    return this.incomingSnapshotEnabled_;
  }

  public PHPAgentProtobufs$Correlation$Builder setIncomingSnapshotEnabled(boolean value) {
    this.bitField0_ |= 2;
    this.incomingSnapshotEnabled_ = value;
    onChanged();
    return this;
  }

  public PHPAgentProtobufs$Correlation$Builder clearIncomingSnapshotEnabled() {
    this.bitField0_ &= -3;
    this.incomingSnapshotEnabled_ = false;
    onChanged();
    return this;
  }

  public boolean hasDoNotSelfResolve()
  {
    return (this.bitField0_ & 0x4) == 4;
  }

  public boolean getDoNotSelfResolve() {
    return this.doNotSelfResolve_;
  }

  public PHPAgentProtobufs$Correlation$Builder setDoNotSelfResolve(boolean value) {
    this.bitField0_ |= 4;
    this.doNotSelfResolve_ = value;
    onChanged();
    return this;
  }

  public PHPAgentProtobufs$Correlation$Builder clearDoNotSelfResolve() {
    this.bitField0_ &= -5;
    this.doNotSelfResolve_ = false;
    onChanged();
    return this;
  }

  private void ensureComponentLinksIsMutable()
  {
    // Copy-on-write: the list is copied into a new ArrayList only while bit 8 is clear, and
    // setting the bit makes later writes skip the copy.
    if ((this.bitField0_ & 0x8) != 8) {
      this.componentLinks_ = new ArrayList<>(this.componentLinks_);
      this.bitField0_ |= 8;
    }
  }

  public List<PHPAgentProtobufs$ComponentLink> getComponentLinksList() {
    if (this.componentLinksBuilder_ == null) {
      // An unmodifiable view stops callers from changing the list without going through the bit-8
      // copy logic.
      return Collections.unmodifiableList(this.componentLinks_);
    }
    return this.componentLinksBuilder_.getMessageList();
  }

  public int getComponentLinksCount() {
    if (this.componentLinksBuilder_ == null) {
      return this.componentLinks_.size();
    }
    return this.componentLinksBuilder_.getCount();
  }

  public PHPAgentProtobufs$ComponentLink getComponentLinks(int index) {
    if (this.componentLinksBuilder_ == null) {
      return this.componentLinks_.get(index);
    }
    return this.componentLinksBuilder_.getMessage(index);
  }

  public PHPAgentProtobufs$Correlation$Builder setComponentLinks(int index, PHPAgentProtobufs$ComponentLink value)
  {
    if (this.componentLinksBuilder_ == null) {
      // Null is rejected here because the list would otherwise accept it.
      if (value == null) {
        throw new NullPointerException();
      }
      ensureComponentLinksIsMutable();
      this.componentLinks_.set(index, value);
      onChanged();
      if (!PHPAgentProtobufs.alternateFlow) {
        return this;
      }
    }
    this.componentLinksBuilder_.setMessage(index, value);
    return this;
  }

  public PHPAgentProtobufs$Correlation$Builder setComponentLinks(int index, PHPAgentProtobufs$ComponentLink$Builder builderForValue)
  {
    if (this.componentLinksBuilder_ == null) {
      ensureComponentLinksIsMutable();
      // The nested builder is fully built, so an uninitialized link throws before anything is
      // stored.
      this.componentLinks_.set(index, builderForValue.build());
      onChanged();
      if (!PHPAgentProtobufs.alternateFlow) {
        return this;
      }
    }
    this.componentLinksBuilder_.setMessage(index, builderForValue.build());
    return this;
  }

  public PHPAgentProtobufs$Correlation$Builder addComponentLinks(PHPAgentProtobufs$ComponentLink value) {
    if (this.componentLinksBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureComponentLinksIsMutable();
      this.componentLinks_.add(value);
      onChanged();
      if (!PHPAgentProtobufs.alternateFlow) {
        return this;
      }
    }
    this.componentLinksBuilder_.addMessage(value);
    return this;
  }

  public PHPAgentProtobufs$Correlation$Builder addComponentLinks(int index, PHPAgentProtobufs$ComponentLink value)
  {
    if (this.componentLinksBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureComponentLinksIsMutable();
      this.componentLinks_.add(index, value);
      onChanged();
      if (!PHPAgentProtobufs.alternateFlow) {
        return this;
      }
    }
    this.componentLinksBuilder_.addMessage(index, value);
    return this;
  }

  public PHPAgentProtobufs$Correlation$Builder addComponentLinks(PHPAgentProtobufs$ComponentLink$Builder builderForValue)
  {
    if (this.componentLinksBuilder_ == null) {
      ensureComponentLinksIsMutable();
      this.componentLinks_.add(builderForValue.build());
      onChanged();
      if (!PHPAgentProtobufs.alternateFlow) {
        return this;
      }
    }
    this.componentLinksBuilder_.addMessage(builderForValue.build());
    return this;
  }

  public PHPAgentProtobufs$Correlation$Builder addComponentLinks(int index, PHPAgentProtobufs$ComponentLink$Builder builderForValue)
  {
    if (this.componentLinksBuilder_ == null) {
      ensureComponentLinksIsMutable();
      this.componentLinks_.add(index, builderForValue.build());
      onChanged();
      if (!PHPAgentProtobufs.alternateFlow) {
        return this;
      }
    }
    this.componentLinksBuilder_.addMessage(index, builderForValue.build());
    return this;
  }

  public PHPAgentProtobufs$Correlation$Builder addAllComponentLinks(Iterable<? extends PHPAgentProtobufs$ComponentLink> values)
  {
    if (this.componentLinksBuilder_ == null) {
      ensureComponentLinksIsMutable();
      // Appends each element of values after the existing links in the private copy.
      GeneratedMessage.Builder.addAll(values, this.componentLinks_);
      onChanged();
      if (!PHPAgentProtobufs.alternateFlow) {
        return this;
      }
    }
    this.componentLinksBuilder_.addAllMessages(values);
    return this;
  }

  public PHPAgentProtobufs$Correlation$Builder clearComponentLinks() {
    if (this.componentLinksBuilder_ == null) {
      // Clearing swaps in the shared empty list instead of emptying the current one, which may be
      // shared with a built message.
      this.componentLinks_ = Collections.emptyList();
      this.bitField0_ &= -9;
      onChanged();
      if (!PHPAgentProtobufs.alternateFlow) {
        return this;
      }
    }
    this.componentLinksBuilder_.clear();
    return this;
  }

  public PHPAgentProtobufs$Correlation$Builder removeComponentLinks(int index) {
    if (this.componentLinksBuilder_ == null) {
      ensureComponentLinksIsMutable();
      // Throws IndexOutOfBoundsException when index is outside the current list, before onChanged
      // runs.
      this.componentLinks_.remove(index);
      onChanged();
      if (!PHPAgentProtobufs.alternateFlow) {
        return this;
      }
    }
    this.componentLinksBuilder_.remove(index);
    return this;
  }

  public PHPAgentProtobufs$ComponentLink$Builder getComponentLinksBuilder(int index) {
    // Calling this switches the field to builder mode for good, and componentLinks_ becomes null.
    return getComponentLinksFieldBuilder().getBuilder(index);
  }

  public PHPAgentProtobufs$ComponentLinkOrBuilder getComponentLinksOrBuilder(int index) {
    if (this.componentLinksBuilder_ == null) {
      // In plain-list mode the stored message itself is returned, since it already implements the
      // OrBuilder view.
      return this.componentLinks_.get(index);
    }
    return this.componentLinksBuilder_.getMessageOrBuilder(index);
  }

  public List<? extends PHPAgentProtobufs$ComponentLinkOrBuilder> getComponentLinksOrBuilderList()
  {
    if (this.componentLinksBuilder_ != null) {
      return this.componentLinksBuilder_.getMessageOrBuilderList();
    }
    return Collections.unmodifiableList(this.componentLinks_);
  }

  public PHPAgentProtobufs$ComponentLink$Builder addComponentLinksBuilder() {
    // Appends a link that starts as the default instance and returns its builder for the caller to
    // fill in.
    return getComponentLinksFieldBuilder().addBuilder(PHPAgentProtobufs$ComponentLink.getDefaultInstance());
  }

  public PHPAgentProtobufs$ComponentLink$Builder addComponentLinksBuilder(int index) {
    return getComponentLinksFieldBuilder().addBuilder(index, PHPAgentProtobufs$ComponentLink.getDefaultInstance());
  }

  public List<PHPAgentProtobufs$ComponentLink$Builder> getComponentLinksBuilderList()
  {
    return getComponentLinksFieldBuilder().getBuilderList();
  }

  private RepeatedFieldBuilder<PHPAgentProtobufs$ComponentLink, PHPAgentProtobufs$ComponentLink$Builder, PHPAgentProtobufs$ComponentLinkOrBuilder> getComponentLinksFieldBuilder()
  {
    if (this.componentLinksBuilder_ == null) {
      // Passes the current list, whether this builder owns it (bit 8), the parent for change
      // notices and the clean state; nulling componentLinks_ leaves the field builder as the only
      // holder of elements.
      this.componentLinksBuilder_ = new RepeatedFieldBuilder(this.componentLinks_, (this.bitField0_ & 0x8) == 8, getParentForChildren(), isClean());
      this.componentLinks_ = null;
    }
    return this.componentLinksBuilder_;
  }

  public boolean hasExitCallSequence()
  {
    return (this.bitField0_ & 0x10) == 16;
  }

  public String getExitCallSequence() {
    Object ref = this.exitCallSequence_;
    // A ByteString is decoded as UTF-8 and the String is cached, so later calls skip the decoding.
    if (!(ref instanceof String)) {
      String s = ((ByteString)ref).toStringUtf8();
      this.exitCallSequence_ = s;
      return s;
    }
    return (String)ref;
  }

  public ByteString getExitCallSequenceBytes() {
    Object ref = this.exitCallSequence_;
    if ((ref instanceof String)) {
      // The reverse conversion: the String is encoded as UTF-8 and the bytes are cached.
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.exitCallSequence_ = b;
      return b;
    }
    return (ByteString)ref;
  }

  public PHPAgentProtobufs$Correlation$Builder setExitCallSequence(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    this.bitField0_ |= 16;
    this.exitCallSequence_ = value;
    onChanged();
    return this;
  }

  public PHPAgentProtobufs$Correlation$Builder clearExitCallSequence() {
    this.bitField0_ &= -17;
    // Resets to the default instance's value rather than writing a literal.
    this.exitCallSequence_ = PHPAgentProtobufs$Correlation.getDefaultInstance().getExitCallSequence();
    onChanged();
    return this;
  }

  public PHPAgentProtobufs$Correlation$Builder setExitCallSequenceBytes(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    this.bitField0_ |= 16;
    // The bytes are stored as they are, with no UTF-8 check at this point.
    this.exitCallSequence_ = value;
    onChanged();
    return this;
  }

  // Accessor used by the message class to obtain a new builder.
  static PHPAgentProtobufs$Correlation$Builder _access$18300()
  {
    return create();
  }

  /**
   * The second argument is ignored; the builder is constructed just as the constructor that takes
   * only the parent would build it.
   */
  PHPAgentProtobufs$Correlation$Builder(GeneratedMessage.BuilderParent parent, PHPAgentProtobufs$1 o)
  {
    this(parent);
  }
}
