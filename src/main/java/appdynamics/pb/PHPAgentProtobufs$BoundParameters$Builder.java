/*
 * Collects the fields of a BoundParameters message (a required type enum, a repeated list of
 * ByteString positional parameters and a repeated list of OCINamedParameter messages) and turns
 * them into a message through build or buildPartial. Both lists are copy-on-write: bitField0_
 * records whether each list is this builder's own ArrayList, and buildPartial hands the current
 * list to the message and clears that bit so the next edit copies first. The named-parameter list
 * can move into a RepeatedFieldBuilder the first time nested builders are requested; from then on
 * the accessors go through that builder instead of the plain list. Parsing from a stream and
 * merging from another message both end in the typed mergeFrom.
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

public final class PHPAgentProtobufs$BoundParameters$Builder
    extends GeneratedMessage.Builder<PHPAgentProtobufs$BoundParameters$Builder>
    implements PHPAgentProtobufs$BoundParametersOrBuilder
{
  /**
   * Bit 1 means the type was set explicitly, bit 2 means posParameters_ is this builder's own
   * mutable copy, and bit 4 means the same for ociNamedParameters_. Masks -2, -3 and -5 clear one
   * bit each: 7 & -3 gives 5, which drops only bit 2.
   */
  private int bitField0_;

  /**
   * Descriptor shared by every BoundParameters builder; getDescriptorForType returns the same
   * object.
   */
  public static final Descriptors.Descriptor getDescriptor()
  {
    return PHPAgentProtobufs._access$63500();
  }

  /**
   * Reflection-based field access for the message and builder classes, initialised lazily on first
   * use.
   */
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return PHPAgentProtobufs._access$63600().ensureFieldAccessorsInitialized(PHPAgentProtobufs$BoundParameters.class, PHPAgentProtobufs$BoundParameters$Builder.class);
  }

  private PHPAgentProtobufs$BoundParameters$Builder()
  {
    maybeForceBuilderInitialization();
  }

  private PHPAgentProtobufs$BoundParameters$Builder(GeneratedMessage.BuilderParent parent)
  {
    super(parent);
    maybeForceBuilderInitialization();
  }

  /**
   * Creates the repeated field builder up front when the message class's static check returns
   * true; otherwise it is created only on demand.
   */
  private void maybeForceBuilderInitialization() {
    if (PHPAgentProtobufs$BoundParameters._access$65000()) {
      getOciNamedParametersFieldBuilder();
    }
  }

  private static PHPAgentProtobufs$BoundParameters$Builder create() {
    return new PHPAgentProtobufs$BoundParameters$Builder();
  }

  /**
   * Restores type to SUBSTITUTED with its has-bit cleared, and empties both lists. If the nested
   * field builder already exists, that builder is emptied instead of the plain list, because it
   * now owns the elements.
   */
  public PHPAgentProtobufs$BoundParameters$Builder clear()
  {
    super.clear();
    this.type_ = PHPAgentProtobufs$BoundParameters$Type.SUBSTITUTED;
    this.bitField0_ &= -2;
    this.posParameters_ = Collections.emptyList();
    this.bitField0_ &= -3;
    if (this.ociNamedParametersBuilder_ == null) {
      this.ociNamedParameters_ = Collections.emptyList();
      this.bitField0_ &= -5;
      if (!PHPAgentProtobufs.fallThrough) {
        return this;
      }
    }
    this.ociNamedParametersBuilder_.clear();
    return this;
  }

  /**
   * buildPartial clears the ownership bits, so the clone and this builder share the lists until
   * one of them edits and copies.
   */
  public PHPAgentProtobufs$BoundParameters$Builder clone()
  {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType()
  {
    return PHPAgentProtobufs._access$63500();
  }

  public PHPAgentProtobufs$BoundParameters getDefaultInstanceForType()
  {
    return PHPAgentProtobufs$BoundParameters.getDefaultInstance();
  }

  /**
   * Fails with an uninitialized-message exception when type is unset or any named parameter
   * reports itself uninitialized.
   */
  public PHPAgentProtobufs$BoundParameters build() {
    PHPAgentProtobufs$BoundParameters result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Skips isInitialized, so a missing type still yields a message; type_ is always copied, but the
   * result's has-bit is set only when bit 1 is set here.
   */
  public PHPAgentProtobufs$BoundParameters buildPartial() {
    PHPAgentProtobufs$BoundParameters result = new PHPAgentProtobufs$BoundParameters(this, null);
    int from_bitField0_ = this.bitField0_;
    int to_bitField0_ = 0;
    if ((from_bitField0_ & 0x1) == 1) {
      to_bitField0_ |= 1;
    }
    PHPAgentProtobufs$BoundParameters._access$65202(result, this.type_);
    // The message keeps the very list object, so it is wrapped read-only and bit 2 is cleared; a
    // later addPosParameters then copies into a new ArrayList instead of changing the built
    // message.
    if ((this.bitField0_ & 0x2) == 2) {
      this.posParameters_ = Collections.unmodifiableList(this.posParameters_);
      this.bitField0_ &= -3;
    }
    PHPAgentProtobufs$BoundParameters._access$65302(result, this.posParameters_);
    // Without a field builder the plain list goes out by the same copy-on-write hand-off; with
    // one, the builder assembles the element messages.
    if (this.ociNamedParametersBuilder_ == null) {
      if ((this.bitField0_ & 0x4) == 4) {
        this.ociNamedParameters_ = Collections.unmodifiableList(this.ociNamedParameters_);
        this.bitField0_ &= -5;
      }
      PHPAgentProtobufs$BoundParameters._access$65402(result, this.ociNamedParameters_);
      if (PHPAgentProtobufs.fallThrough) {
        PHPAgentProtobufs$BoundParameters._access$65402(result, this.ociNamedParametersBuilder_.build());
      }
    } else {
      PHPAgentProtobufs$BoundParameters._access$65402(result, this.ociNamedParametersBuilder_.build());
    }
    // Only the type has-bit is passed on; the list ownership bits have no meaning in the built
    // message.
    PHPAgentProtobufs$BoundParameters._access$65502(result, to_bitField0_);
    onBuilt();
    return result;
  }

  /**
   * Instances of this message type take the typed field-by-field path; any other Message goes
   * through the generic reflective merge.
   */
  public PHPAgentProtobufs$BoundParameters$Builder mergeFrom(Message other)
  {
    if ((other instanceof PHPAgentProtobufs$BoundParameters)) {
      return mergeFrom((PHPAgentProtobufs$BoundParameters)other);
    }
    super.mergeFrom(other);
    return this;
  }

  public PHPAgentProtobufs$BoundParameters$Builder mergeFrom(PHPAgentProtobufs$BoundParameters other) {
    boolean fallThrough = PHPAgentProtobufs.fallThrough;
    // The default instance is matched by identity and adds nothing, so it returns at once.
    if (other == PHPAgentProtobufs$BoundParameters.getDefaultInstance()) return this;
    // Type is overwritten only when the source set it explicitly; an unset source type leaves this
    // builder's value alone.
    if (other.hasType()) {
      setType(other.getType());
    }
    if (!PHPAgentProtobufs$BoundParameters._access$65300(other).isEmpty()) {
      // When this list is empty, the source's list is adopted as is with bit 2 cleared. Example:
      // empty here, source [a,b]; then addPosParameters(c) copies to a new [a,b,c] and leaves the
      // source untouched.
      if (this.posParameters_.isEmpty()) {
        this.posParameters_ = PHPAgentProtobufs$BoundParameters._access$65300(other);
        this.bitField0_ &= -3;
        if (fallThrough) {
          ensurePosParametersIsMutable();
          this.posParameters_.addAll(PHPAgentProtobufs$BoundParameters._access$65300(other));
        }

      }
      else
      {
        // Otherwise this builder takes its own copy first, then appends, so the merged order is
        // existing elements followed by the source's.
        ensurePosParametersIsMutable();
        this.posParameters_.addAll(PHPAgentProtobufs$BoundParameters._access$65300(other));
      }
      onChanged();
    }
    // The plain-list path for named parameters mirrors the positional case. An empty source list
    // ends the merge here after unknown fields are carried over.
    if (this.ociNamedParametersBuilder_ == null) {
      if (PHPAgentProtobufs$BoundParameters._access$65400(other).isEmpty()) {
        mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      if (this.ociNamedParameters_.isEmpty()) {
        this.ociNamedParameters_ = PHPAgentProtobufs$BoundParameters._access$65400(other);
        this.bitField0_ &= -5;
        if (fallThrough) {
          ensureOciNamedParametersIsMutable();
          this.ociNamedParameters_.addAll(PHPAgentProtobufs$BoundParameters._access$65400(other));
        }

      }
      else
      {
        ensureOciNamedParametersIsMutable();
        this.ociNamedParameters_.addAll(PHPAgentProtobufs$BoundParameters._access$65400(other));
      }
      onChanged();
      if (!fallThrough) {
        mergeUnknownFields(other.getUnknownFields());
        return this;
      }
    }
    // With a field builder present, an empty builder is thrown away and the source's list adopted
    // directly. The builder is recreated only if the message class's static check asks for it; a
    // non-empty builder just appends the source messages.
    if (!PHPAgentProtobufs$BoundParameters._access$65400(other).isEmpty()) {
      if (this.ociNamedParametersBuilder_.isEmpty()) {
        this.ociNamedParametersBuilder_.dispose();
        this.ociNamedParametersBuilder_ = null;
        this.ociNamedParameters_ = PHPAgentProtobufs$BoundParameters._access$65400(other);
        this.bitField0_ &= -5;
        this.ociNamedParametersBuilder_ = (PHPAgentProtobufs$BoundParameters._access$65600() ? getOciNamedParametersFieldBuilder() : null);
        if (fallThrough)
          this.ociNamedParametersBuilder_.addAllMessages(PHPAgentProtobufs$BoundParameters._access$65400(other));
      }
      else
      {
        this.ociNamedParametersBuilder_.addAllMessages(PHPAgentProtobufs$BoundParameters._access$65400(other));
      }
    }
    // Unknown fields from the source are merged last, on every path that gets past the
    // default-instance check.
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * A builder without an explicit type is never initialized, even though getType returns
   * SUBSTITUTED; each named parameter must also be initialized.
   */
  public final boolean isInitialized()
  {
    boolean fallThrough = PHPAgentProtobufs.fallThrough;
    if (!hasType()) {
      return false;
    }
    for (int i = 0; i < getOciNamedParametersCount(); i++) {
      if (!getOciNamedParameters(i).isInitialized()) {
        return false;
      }
      if (fallThrough) break;
    }
    return true;
  }

  /**
   * Parses into a separate message and merges it afterward. On a parse error the partly read
   * message is still merged in the finally block before the exception propagates, so fields read
   * before the fault stay in this builder.
   */
  public PHPAgentProtobufs$BoundParameters$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    PHPAgentProtobufs$BoundParameters parsedMessage = null;
    try {
      parsedMessage = PHPAgentProtobufs$BoundParameters.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (PHPAgentProtobufs$BoundParameters)e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  /**
   * Default returned by getType when the type has not been set; clear and clearType restore it.
   */
  private PHPAgentProtobufs$BoundParameters$Type type_ = PHPAgentProtobufs$BoundParameters$Type.SUBSTITUTED;

  /**
   * Starts as the shared immutable empty list; ensurePosParametersIsMutable replaces it with an
   * ArrayList before the first edit.
   */
  private List<ByteString> posParameters_ = Collections.emptyList();

  /**
   * Only valid while ociNamedParametersBuilder_ is null. Creating the field builder hands this
   * list over and sets this field to null.
   */
  private List<PHPAgentProtobufs$BoundParameters$OCINamedParameter> ociNamedParameters_ = Collections.emptyList();
  private RepeatedFieldBuilder<PHPAgentProtobufs$BoundParameters$OCINamedParameter, PHPAgentProtobufs$BoundParameters$OCINamedParameter$Builder, PHPAgentProtobufs$BoundParameters$OCINamedParameterOrBuilder> ociNamedParametersBuilder_;

  public boolean hasType()
  {
    return (this.bitField0_ & 0x1) == 1;
  }

  public PHPAgentProtobufs$BoundParameters$Type getType() {
    return this.type_;
  }

  /**
   * Null is rejected before any state changes, so a failed call leaves the has-bit and value as
   * they were.
   */
  public PHPAgentProtobufs$BoundParameters$Builder setType(PHPAgentProtobufs$BoundParameters$Type value) {
    if (value == null) {
      throw new NullPointerException();
    }
    this.bitField0_ |= 1;
    this.type_ = value;
    onChanged();
    return this;
  }

  /**
   * Clearing bit 1 makes hasType false, so build will fail until setType is called again.
   */
  public PHPAgentProtobufs$BoundParameters$Builder clearType() {
    this.bitField0_ &= -2;
    this.type_ = PHPAgentProtobufs$BoundParameters$Type.SUBSTITUTED;
    onChanged();
    return this;
  }

  /**
   * Copies the current list, which may be shared with a built message or another builder, into a
   * fresh ArrayList only once; bit 2 marks later calls as no-ops.
   */
  private void ensurePosParametersIsMutable() {
    if ((this.bitField0_ & 0x2) != 2) {
      this.posParameters_ = new ArrayList<>(this.posParameters_);
      this.bitField0_ |= 2;
    }
  }

  /**
   * Read-only view for callers; edits must go through the builder methods so the copy-on-write bit
   * is respected.
   */
  public List<ByteString> getPosParametersList()
  {
    return Collections.unmodifiableList(this.posParameters_);
  }

  public int getPosParametersCount() {
    return this.posParameters_.size();
  }

  public ByteString getPosParameters(int index) {
    return this.posParameters_.get(index);
  }

  /**
   * An index outside 0 to size-1 makes the ArrayList set throw IndexOutOfBoundsException, though
   * by then the list may already have been copied.
   */
  public PHPAgentProtobufs$BoundParameters$Builder setPosParameters(int index, ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensurePosParametersIsMutable();
    this.posParameters_.set(index, value);
    onChanged();
    return this;
  }

  public PHPAgentProtobufs$BoundParameters$Builder addPosParameters(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensurePosParametersIsMutable();
    this.posParameters_.add(value);
    onChanged();
    return this;
  }

  public PHPAgentProtobufs$BoundParameters$Builder addAllPosParameters(Iterable<? extends ByteString> values) {
    ensurePosParametersIsMutable();
    GeneratedMessage.Builder.addAll(values, this.posParameters_);
    onChanged();
    return this;
  }

  /**
   * Returns to the shared empty list instead of clearing in place, since the current list may
   * belong to a built message.
   */
  public PHPAgentProtobufs$BoundParameters$Builder clearPosParameters() {
    this.posParameters_ = Collections.emptyList();
    this.bitField0_ &= -3;
    onChanged();
    return this;
  }

  /**
   * Same copy-on-write rule as for positional parameters, tracked by bit 4.
   */
  private void ensureOciNamedParametersIsMutable() {
    if ((this.bitField0_ & 0x4) != 4) {
      this.ociNamedParameters_ = new ArrayList<>(this.ociNamedParameters_);
      this.bitField0_ |= 4;
    }
  }

  /**
   * The accessors here branch on whether the field builder exists, because exactly one of the list
   * and the builder holds the elements at any time.
   */
  public List<PHPAgentProtobufs$BoundParameters$OCINamedParameter> getOciNamedParametersList()
  {
    if (this.ociNamedParametersBuilder_ == null) {
      return Collections.unmodifiableList(this.ociNamedParameters_);
    }
    return this.ociNamedParametersBuilder_.getMessageList();
  }

  public int getOciNamedParametersCount()
  {
    if (this.ociNamedParametersBuilder_ == null) {
      return this.ociNamedParameters_.size();
    }
    return this.ociNamedParametersBuilder_.getCount();
  }

  public PHPAgentProtobufs$BoundParameters$OCINamedParameter getOciNamedParameters(int index) {
    if (this.ociNamedParametersBuilder_ == null) {
      return this.ociNamedParameters_.get(index);
    }
    return this.ociNamedParametersBuilder_.getMessage(index);
  }

  /**
   * The plain-list path checks for null itself; on the builder path the element goes to the
   * RepeatedFieldBuilder.
   */
  public PHPAgentProtobufs$BoundParameters$Builder setOciNamedParameters(int index, PHPAgentProtobufs$BoundParameters$OCINamedParameter value) {
    if (this.ociNamedParametersBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureOciNamedParametersIsMutable();
      this.ociNamedParameters_.set(index, value);
      onChanged();
      if (!PHPAgentProtobufs.fallThrough) {
        return this;
      }
    }
    this.ociNamedParametersBuilder_.setMessage(index, value);
    return this;
  }

  /**
   * The nested builder is built at once, so later edits to builderForValue do not reach this list.
   */
  public PHPAgentProtobufs$BoundParameters$Builder setOciNamedParameters(int index, PHPAgentProtobufs$BoundParameters$OCINamedParameter$Builder builderForValue) {
    if (this.ociNamedParametersBuilder_ == null) {
      ensureOciNamedParametersIsMutable();
      this.ociNamedParameters_.set(index, builderForValue.build());
      onChanged();
      if (!PHPAgentProtobufs.fallThrough) {
        return this;
      }
    }
    this.ociNamedParametersBuilder_.setMessage(index, builderForValue.build());
    return this;
  }

  public PHPAgentProtobufs$BoundParameters$Builder addOciNamedParameters(PHPAgentProtobufs$BoundParameters$OCINamedParameter value) {
    if (this.ociNamedParametersBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureOciNamedParametersIsMutable();
      this.ociNamedParameters_.add(value);
      onChanged();
      if (!PHPAgentProtobufs.fallThrough) {
        return this;
      }
    }
    this.ociNamedParametersBuilder_.addMessage(value);
    return this;
  }

  public PHPAgentProtobufs$BoundParameters$Builder addOciNamedParameters(int index, PHPAgentProtobufs$BoundParameters$OCINamedParameter value) {
    if (this.ociNamedParametersBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureOciNamedParametersIsMutable();
      this.ociNamedParameters_.add(index, value);
      onChanged();
      if (!PHPAgentProtobufs.fallThrough) {
        return this;
      }
    }
    this.ociNamedParametersBuilder_.addMessage(index, value);
    return this;
  }

  public PHPAgentProtobufs$BoundParameters$Builder addOciNamedParameters(PHPAgentProtobufs$BoundParameters$OCINamedParameter$Builder builderForValue) {
    if (this.ociNamedParametersBuilder_ == null) {
      ensureOciNamedParametersIsMutable();
      this.ociNamedParameters_.add(builderForValue.build());
      onChanged();
      if (!PHPAgentProtobufs.fallThrough) {
        return this;
      }
    }
    this.ociNamedParametersBuilder_.addMessage(builderForValue.build());
    return this;
  }

  public PHPAgentProtobufs$BoundParameters$Builder addOciNamedParameters(int index, PHPAgentProtobufs$BoundParameters$OCINamedParameter$Builder builderForValue) {
    if (this.ociNamedParametersBuilder_ == null) {
      ensureOciNamedParametersIsMutable();
      this.ociNamedParameters_.add(index, builderForValue.build());
      onChanged();
      if (!PHPAgentProtobufs.fallThrough) {
        return this;
      }
    }
    this.ociNamedParametersBuilder_.addMessage(index, builderForValue.build());
    return this;
  }

  /**
   * Appends in the iteration order of values, after the existing elements.
   */
  public PHPAgentProtobufs$BoundParameters$Builder addAllOciNamedParameters(Iterable<? extends PHPAgentProtobufs$BoundParameters$OCINamedParameter> values) {
    if (this.ociNamedParametersBuilder_ == null) {
      ensureOciNamedParametersIsMutable();
      GeneratedMessage.Builder.addAll(values, this.ociNamedParameters_);
      onChanged();
      if (!PHPAgentProtobufs.fallThrough) {
        return this;
      }
    }
    this.ociNamedParametersBuilder_.addAllMessages(values);
    return this;
  }

  /**
   * On the plain-list path this swaps in the shared empty list and drops bit 4, matching
   * clearPosParameters.
   */
  public PHPAgentProtobufs$BoundParameters$Builder clearOciNamedParameters() {
    if (this.ociNamedParametersBuilder_ == null) {
      this.ociNamedParameters_ = Collections.emptyList();
      this.bitField0_ &= -5;
      onChanged();
      if (!PHPAgentProtobufs.fallThrough) {
        return this;
      }
    }
    this.ociNamedParametersBuilder_.clear();
    return this;
  }

  /**
   * The index must refer to an existing element; later elements shift down by one.
   */
  public PHPAgentProtobufs$BoundParameters$Builder removeOciNamedParameters(int index) {
    if (this.ociNamedParametersBuilder_ == null) {
      ensureOciNamedParametersIsMutable();
      this.ociNamedParameters_.remove(index);
      onChanged();
      if (!PHPAgentProtobufs.fallThrough) {
        return this;
      }
    }
    this.ociNamedParametersBuilder_.remove(index);
    return this;
  }

  /**
   * Forces the switch to the field builder for good, so that edits through the returned builder
   * show up in this one.
   */
  public PHPAgentProtobufs$BoundParameters$OCINamedParameter$Builder getOciNamedParametersBuilder(int index) {
    return getOciNamedParametersFieldBuilder().getBuilder(index);
  }

  public PHPAgentProtobufs$BoundParameters$OCINamedParameterOrBuilder getOciNamedParametersOrBuilder(int index) {
    if (this.ociNamedParametersBuilder_ == null) {
      return this.ociNamedParameters_.get(index);
    }
    return this.ociNamedParametersBuilder_.getMessageOrBuilder(index);
  }

  public List<? extends PHPAgentProtobufs$BoundParameters$OCINamedParameterOrBuilder> getOciNamedParametersOrBuilderList() {
    if (this.ociNamedParametersBuilder_ != null) {
      return this.ociNamedParametersBuilder_.getMessageOrBuilderList();
    }
    return Collections.unmodifiableList(this.ociNamedParameters_);
  }

  /**
   * Appends a builder seeded with the default OCINamedParameter, and also forces the field builder
   * into existence.
   */
  public PHPAgentProtobufs$BoundParameters$OCINamedParameter$Builder addOciNamedParametersBuilder() {
    return getOciNamedParametersFieldBuilder().addBuilder(PHPAgentProtobufs$BoundParameters$OCINamedParameter.getDefaultInstance());
  }

  public PHPAgentProtobufs$BoundParameters$OCINamedParameter$Builder addOciNamedParametersBuilder(int index) {
    return getOciNamedParametersFieldBuilder().addBuilder(index, PHPAgentProtobufs$BoundParameters$OCINamedParameter.getDefaultInstance());
  }

  public List<PHPAgentProtobufs$BoundParameters$OCINamedParameter$Builder> getOciNamedParametersBuilderList() {
    return getOciNamedParametersFieldBuilder().getBuilderList();
  }
  /**
   * The RepeatedFieldBuilder gets the current list, whether bit 4 marks it as this builder's own
   * copy, the parent used for change notification and the clean flag. The list field is then set
   * to null so that only the builder owns the elements.
   */
  private RepeatedFieldBuilder<PHPAgentProtobufs$BoundParameters$OCINamedParameter, PHPAgentProtobufs$BoundParameters$OCINamedParameter$Builder, PHPAgentProtobufs$BoundParameters$OCINamedParameterOrBuilder> getOciNamedParametersFieldBuilder() {
    if (this.ociNamedParametersBuilder_ == null) {
      this
        .ociNamedParametersBuilder_ = new RepeatedFieldBuilder(this.ociNamedParameters_, (this.bitField0_ & 0x4) == 4, getParentForChildren(), isClean());

      this.ociNamedParameters_ = null;
    }
    return this.ociNamedParametersBuilder_;
  }

  /**
   * Package-level entry to the private create(), used to obtain a fresh builder with no parent.
   */
  static PHPAgentProtobufs$BoundParameters$Builder _access$64800() {
    return create();
  }

  /**
   * Package-level constructor taking a parent; the second argument is ignored, and the call goes
   * to the private parent constructor.
   */
  PHPAgentProtobufs$BoundParameters$Builder(GeneratedMessage.BuilderParent parent, PHPAgentProtobufs$1 o) {
    this(parent);
  }
}
