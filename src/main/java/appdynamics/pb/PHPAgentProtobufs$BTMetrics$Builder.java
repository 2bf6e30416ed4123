/*
 * Builder that accumulates a BTMetrics message: a timestamp, an error flag, a maximum request
 * memory size, a time taken and a repeated list of BackendMetric entries. Scalar setters record a
 * value and a presence bit in bitField0_, and buildPartial copies both into a new message. The
 * backend metrics live either in a plain list (backendMetrics_) or, once
 * getBackendMetricsFieldBuilder has run, in a RepeatedFieldBuilder (backendMetricsBuilder_), and
 * every list method first checks which mode is active. mergeFrom methods combine another message
 * or parsed bytes into this state, and build() rejects results whose backend metrics report
 * themselves uninitialized.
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

public final class PHPAgentProtobufs$BTMetrics$Builder extends GeneratedMessage.Builder<PHPAgentProtobufs$BTMetrics$Builder>
  implements PHPAgentProtobufs$BTMetricsOrBuilder
{
  /**
   * Presence and ownership bits: 0x1 timestamp, 0x2 isError, 0x4 maxRequestMemorySize, 0x8
   * timeTaken, and 0x10 means backendMetrics_ is a private ArrayList this builder may mutate.
   * Clearing uses the complement, so -2 is ~0x1 and -17 is ~0x10.
   */
  private int bitField0_;
  private long timestamp_;
  private boolean isError_;
  private int maxRequestMemorySize_;
  private int timeTaken_;
  /**
   * Starts as the shared immutable empty list; it is only mutated after
   * ensureBackendMetricsIsMutable has copied it and set bit 0x10.
   */
  private List<PHPAgentProtobufs$BackendMetric> backendMetrics_ = Collections.emptyList();

  /**
   * Null while the plain list is in use; once created, backendMetrics_ is set to null and all list
   * access goes through this builder.
   */
  private RepeatedFieldBuilder<PHPAgentProtobufs$BackendMetric, PHPAgentProtobufs$BackendMetric$Builder, PHPAgentProtobufs$BackendMetricOrBuilder> backendMetricsBuilder_;

  /**
   * Returns the message descriptor supplied by the outer PHPAgentProtobufs class, the same one
   * getDescriptorForType returns.
   */
  public static final Descriptors.Descriptor getDescriptor()
  {
    return PHPAgentProtobufs._access$24700();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return PHPAgentProtobufs._access$24800()
      .ensureFieldAccessorsInitialized(PHPAgentProtobufs$BTMetrics.class, PHPAgentProtobufs$BTMetrics$Builder.class);
  }

  private PHPAgentProtobufs$BTMetrics$Builder()
  {
    maybeForceBuilderInitialization();
  }

  private PHPAgentProtobufs$BTMetrics$Builder(GeneratedMessage.BuilderParent parent) {
    super(parent);
    maybeForceBuilderInitialization();
  }

  /**
   * When the outer class's flag is set, switches to field-builder mode straight away instead of
   * waiting for the first nested-builder request.
   */
  private void maybeForceBuilderInitialization() {
    if (PHPAgentProtobufs$BTMetrics._access$25200())
    {
      getBackendMetricsFieldBuilder();
    }
  }

   static PHPAgentProtobufs$BTMetrics$Builder create() {
    return new PHPAgentProtobufs$BTMetrics$Builder();
  }

  /**
   * Resets every scalar to its default and drops its presence bit, so hasX() returns false
   * afterwards. The backend list goes back to the shared empty list, or the field builder is
   * emptied if one exists.
   */
  public PHPAgentProtobufs$BTMetrics$Builder clear()
  {
    super.clear();
    this.timestamp_ = 0L;
    this.bitField0_ &= -2;
    this.isError_ = false;
    this.bitField0_ &= -3;
    this.maxRequestMemorySize_ = 0;
    this.bitField0_ &= -5;
    this.timeTaken_ = 0;
    this.bitField0_ &= -9;
    if (this.backendMetricsBuilder_ == null) {
        this.backendMetrics_ = Collections.emptyList();
        this.bitField0_ &= -17;
        if (!PHPAgentProtobufs.alwaysUseFieldBuilders) {
          return this;
        }
    }
    this.backendMetricsBuilder_.clear();
    return this;
  }

  /**
   * Copies by snapshotting the current state with buildPartial and merging that into a fresh
   * builder, so later edits to either builder stay separate.
   */
  public PHPAgentProtobufs$BTMetrics$Builder clone()
  {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType()
  {
    return PHPAgentProtobufs._access$24700();
  }

  public PHPAgentProtobufs$BTMetrics getDefaultInstanceForType()
  {
    return PHPAgentProtobufs$BTMetrics.getDefaultInstance();
  }

  /**
   * Same as buildPartial but throws the exception from newUninitializedMessageException when the
   * result's isInitialized() is false.
   */
  public PHPAgentProtobufs$BTMetrics build()
  {
    PHPAgentProtobufs$BTMetrics result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Only bits 0x1 to 0x8 go into the message's presence field. Bit 0x10 is builder-local ownership
   * and is never copied.
   */
  public PHPAgentProtobufs$BTMetrics buildPartial()
  {
    PHPAgentProtobufs$BTMetrics result = new PHPAgentProtobufs$BTMetrics(this, null);
    int from_bitField0_ = this.bitField0_;
    int to_bitField0_ = 0;
    if ((from_bitField0_ & 0x1) == 1) {
        to_bitField0_ |= 1;
    }
    PHPAgentProtobufs$BTMetrics._access$25402(result, this.timestamp_);
    if ((from_bitField0_ & 0x2) == 2) {
        to_bitField0_ |= 2;
    }
    PHPAgentProtobufs$BTMetrics._access$25502(result, this.isError_);
    if ((from_bitField0_ & 0x4) == 4) {
        to_bitField0_ |= 4;
    }
    PHPAgentProtobufs$BTMetrics._access$25602(result, this.maxRequestMemorySize_);
    if ((from_bitField0_ & 0x8) == 8) {
        to_bitField0_ |= 8;
    }
    PHPAgentProtobufs$BTMetrics._access$25702(result, this.timeTaken_);
    // In list mode the list is wrapped unmodifiable and bit 0x10 is cleared, so the message shares
    // that list and the next builder edit copies it first instead of changing the built message.
    if (this.backendMetricsBuilder_ == null)
    {
      if ((this.bitField0_ & 0x10) == 16)
      {
        this.backendMetrics_ = Collections.unmodifiableList(this.backendMetrics_);
        this.bitField0_ &= -17;
      }
      PHPAgentProtobufs$BTMetrics._access$25802(result, this.backendMetrics_);
      if (PHPAgentProtobufs.alwaysUseFieldBuilders)
        PHPAgentProtobufs$BTMetrics._access$25802(result, this.backendMetricsBuilder_.build());
    }
    else {
      PHPAgentProtobufs$BTMetrics._access$25802(result, this.backendMetricsBuilder_.build());
    }
    PHPAgentProtobufs$BTMetrics._access$25902(result, to_bitField0_);
    onBuilt();
    return result;
  }

  public PHPAgentProtobufs$BTMetrics$Builder mergeFrom(Message other)
  {
    if ((other instanceof PHPAgentProtobufs$BTMetrics)) {
      return mergeFrom((PHPAgentProtobufs$BTMetrics)other);
    }
    super.mergeFrom(other);
    return this;
  }

  /**
   * Scalars are copied only when the other message has them set, so unset fields never overwrite
   * values already here. Merging the default instance changes nothing.
   */
  public PHPAgentProtobufs$BTMetrics$Builder mergeFrom(PHPAgentProtobufs$BTMetrics other)
  {
    boolean alwaysUseFieldBuilders = PHPAgentProtobufs.alwaysUseFieldBuilders;
    if (other == PHPAgentProtobufs$BTMetrics.getDefaultInstance()) return this;
    if (other.hasTimestamp())
      setTimestamp(other.getTimestamp());
    if (other.hasIsError())
      setIsError(other.getIsError());
    if (other.hasMaxRequestMemorySize())
      setMaxRequestMemorySize(other.getMaxRequestMemorySize());
    if (other.hasTimeTaken())
      setTimeTaken(other.getTimeTaken());
    if (this.backendMetricsBuilder_ == null)
    {
      if (PHPAgentProtobufs$BTMetrics._access$25800(other).isEmpty()) {
        mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      // When this list is empty the other message's list is adopted by reference with bit 0x10
      // cleared (copy-on-write). Example: merge into an empty builder, then addBackendMetrics
      // copies into a new ArrayList, sets 0x10 and appends, leaving the other message's list
      // untouched.
      if (this.backendMetrics_.isEmpty()) {
        this.backendMetrics_ = PHPAgentProtobufs$BTMetrics._access$25800(other);
        this.bitField0_ &= -17;
        if ((alwaysUseFieldBuilders))
        {
          ensureBackendMetricsIsMutable();
          this.backendMetrics_.addAll(PHPAgentProtobufs$BTMetrics._access$25800(other));
        }
      }
      else {
        ensureBackendMetricsIsMutable();
        this.backendMetrics_.addAll(PHPAgentProtobufs$BTMetrics._access$25800(other));
      }
      onChanged();
      if (!(alwaysUseFieldBuilders)) {
        mergeUnknownFields(other.getUnknownFields());
        return this;
      }
    }
    // In field-builder mode an empty builder is disposed and replaced by the other message's list
    // rather than copying entries one by one. A non-empty builder appends them.
    if (!(PHPAgentProtobufs$BTMetrics._access$25800(other).isEmpty())) {
      if (this.backendMetricsBuilder_.isEmpty()) {
        this.backendMetricsBuilder_.dispose();
        this.backendMetricsBuilder_ = null;
        this.backendMetrics_ = PHPAgentProtobufs$BTMetrics._access$25800(other);
        this.bitField0_ &= -17;
        this.backendMetricsBuilder_ = 
          (PHPAgentProtobufs$BTMetrics._access$26000()) ? 
          getBackendMetricsFieldBuilder() : null;
        if ((alwaysUseFieldBuilders))
          this.backendMetricsBuilder_.addAllMessages(PHPAgentProtobufs$BTMetrics._access$25800(other));
      }
      else {
        this.backendMetricsBuilder_.addAllMessages(PHPAgentProtobufs$BTMetrics._access$25800(other));
      }
    }
    // Unknown fields from the other message are merged on every path that reaches here, as they
    // are on the early returns above.
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * Returns false as soon as a checked backend metric reports itself uninitialized. The scalar
   * fields play no part in the check.
   */
  public final boolean isInitialized()
  {
    boolean alwaysUseFieldBuilders = PHPAgentProtobufs.alwaysUseFieldBuilders;
    for (int i = 0; i < getBackendMetricsCount(); ++i) {
      if (!(getBackendMetrics(i).isInitialized())) {
        return false;
      }
      if ((alwaysUseFieldBuilders))
        break;
    }
    return true;
  }

  /**
   * Parses a whole BTMetrics with PARSER and merges it in. If parsing fails, the finally block
   * still merges whatever partial message the exception carried before the exception propagates.
   */
  public PHPAgentProtobufs$BTMetrics$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    PHPAgentProtobufs$BTMetrics parsedMessage = null;
    try
    {
      parsedMessage = PHPAgentProtobufs$BTMetrics.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (PHPAgentProtobufs$BTMetrics)e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null)
        mergeFrom(parsedMessage);
    }
    return this;
  }

  public boolean hasTimestamp()
  {
    return ((this.bitField0_ & 0x1) == 1);
  }

  public long getTimestamp() {
    return this.timestamp_;
  }

  /**
   * Setting any value, zero included, marks the field present. onChanged tells a parent builder,
   * if any, that this builder changed.
   */
  public PHPAgentProtobufs$BTMetrics$Builder setTimestamp(long value) {
    this.bitField0_ |= 1;
    this.timestamp_ = value;
    onChanged();
    return this;
  }

  /**
   * Clearing both drops the presence bit and restores 0, so the field is no longer written by
   * buildPartial as set.
   */
  public PHPAgentProtobufs$BTMetrics$Builder clearTimestamp() {
    this.bitField0_ &= -2;
    this.timestamp_ = 0L;
    onChanged();
    return this;
  }

  public boolean hasIsError() {
    return ((this.bitField0_ & 0x2) == 2);
  }

  public boolean getIsError() {
    return this.isError_;
  }

  /**
   * Sets bit 0x2, so hasIsError() becomes true even when value is false.
   */
  public PHPAgentProtobufs$BTMetrics$Builder setIsError(boolean value) {
    this.bitField0_ |= 2;
    this.isError_ = value;
    onChanged();
    return this;
  }

  public PHPAgentProtobufs$BTMetrics$Builder clearIsError() {
    this.bitField0_ &= -3;
    this.isError_ = false;
    onChanged();
    return this;
  }

  public boolean hasMaxRequestMemorySize() {
    return ((this.bitField0_ & 0x4) == 4);
  }

  public int getMaxRequestMemorySize() {
    return this.maxRequestMemorySize_;
  }

  /**
   * Sets bit 0x4 alongside the value, the same pattern as the other scalar setters.
   */
  public PHPAgentProtobufs$BTMetrics$Builder setMaxRequestMemorySize(int value) {
    this.bitField0_ |= 4;
    this.maxRequestMemorySize_ = value;
    onChanged();
    return this;
  }

  public PHPAgentProtobufs$BTMetrics$Builder clearMaxRequestMemorySize() {
    this.bitField0_ &= -5;
    this.maxRequestMemorySize_ = 0;
    onChanged();
    return this;
  }

  public boolean hasTimeTaken() {
    return ((this.bitField0_ & 0x8) == 8);
  }

  public int getTimeTaken() {
    return this.timeTaken_;
  }

  /**
   * Sets bit 0x8. clearTimeTaken reverses both the bit and the value.
   */
  public PHPAgentProtobufs$BTMetrics$Builder setTimeTaken(int value) {
    this.bitField0_ |= 8;
    this.timeTaken_ = value;
    onChanged();
    return this;
  }

  public PHPAgentProtobufs$BTMetrics$Builder clearTimeTaken() {
    this.bitField0_ &= -9;
    this.timeTaken_ = 0;
    onChanged();
    return this;
  }

  /**
   * Copy-on-write guard: when bit 0x10 is clear the current list may be shared (the empty list, a
   * merged message's list or one handed to a built message), so it is copied into a new ArrayList
   * before any mutation.
   */
  private void ensureBackendMetricsIsMutable() {
    if ((this.bitField0_ & 0x10) != 16) {
      this.backendMetrics_ = new ArrayList<>(this.backendMetrics_);
      this.bitField0_ |= 16;
    }
  }

  /**
   * In list mode the caller gets a read-only view, so list changes must go through the add, set
   * and remove methods that maintain bit 0x10.
   */
  public List<PHPAgentProtobufs$BackendMetric> getBackendMetricsList() {
    if (this.backendMetricsBuilder_ == null) {
      return Collections.unmodifiableList(this.backendMetrics_);
    }
    return this.backendMetricsBuilder_.getMessageList();
  }

  public int getBackendMetricsCount() {
    if (this.backendMetricsBuilder_ == null) {
      return this.backendMetrics_.size();
    }
    return this.backendMetricsBuilder_.getCount();
  }

  public PHPAgentProtobufs$BackendMetric getBackendMetrics(int index) {
    if (this.backendMetricsBuilder_ == null) {
      return this.backendMetrics_.get(index);
    }
    return (this.backendMetricsBuilder_.getMessage(index));
  }

  /**
   * Rejects null with NullPointerException in list mode. The index must be in range for the
   * current list or set throws.
   */
  public PHPAgentProtobufs$BTMetrics$Builder setBackendMetrics(int index, PHPAgentProtobufs$BackendMetric value) {
    if (this.backendMetricsBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureBackendMetricsIsMutable();
      this.backendMetrics_.set(index, value);
      onChanged();
      if (!PHPAgentProtobufs.alwaysUseFieldBuilders) {
        return this;
      }
    }
    this.backendMetricsBuilder_.setMessage(index, value);
    return this;
  }

  /**
   * The element is built from builderForValue at call time, so later changes to that builder are
   * not reflected here.
   */
  public PHPAgentProtobufs$BTMetrics$Builder setBackendMetrics(int index, PHPAgentProtobufs$BackendMetric$Builder builderForValue) {
    if (this.backendMetricsBuilder_ == null) {
      ensureBackendMetricsIsMutable();
      this.backendMetrics_.set(index, builderForValue.build());
      onChanged();
      if (!PHPAgentProtobufs.alwaysUseFieldBuilders) {
        return this;
      }
    }
    this.backendMetricsBuilder_.setMessage(index, builderForValue.build());
    return this;
  }

  /**
   * Appends after the copy-on-write guard and notifies the parent. The null check keeps nulls out
   * of the list.
   */
  public PHPAgentProtobufs$BTMetrics$Builder addBackendMetrics(PHPAgentProtobufs$BackendMetric value) {
    if (this.backendMetricsBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureBackendMetricsIsMutable();
      this.backendMetrics_.add(value);
      onChanged();
      if (!PHPAgentProtobufs.alwaysUseFieldBuilders) {
        return this;
      }
    }
    this.backendMetricsBuilder_.addMessage(value);
    return this;
  }

  /**
   * Inserts at index, shifting later entries right. Valid indexes run from 0 to the current count
   * inclusive.
   */
  public PHPAgentProtobufs$BTMetrics$Builder addBackendMetrics(int index, PHPAgentProtobufs$BackendMetric value) {
    if (this.backendMetricsBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureBackendMetricsIsMutable();
      this.backendMetrics_.add(index, value);
      onChanged();
      if (!PHPAgentProtobufs.alwaysUseFieldBuilders) {
        return this;
      }
    }
    this.backendMetricsBuilder_.addMessage(index, value);
    return this;
  }

  public PHPAgentProtobufs$BTMetrics$Builder addBackendMetrics(PHPAgentProtobufs$BackendMetric$Builder builderForValue) {
    if (this.backendMetricsBuilder_ == null) {
      ensureBackendMetricsIsMutable();
      this.backendMetrics_.add(builderForValue.build());
      onChanged();
      if (!PHPAgentProtobufs.alwaysUseFieldBuilders) {
        return this;
      }
    }
    this.backendMetricsBuilder_.addMessage(builderForValue.build());
    return this;
  }

  public PHPAgentProtobufs$BTMetrics$Builder addBackendMetrics(int index, PHPAgentProtobufs$BackendMetric$Builder builderForValue) {
    if (this.backendMetricsBuilder_ == null) {
      ensureBackendMetricsIsMutable();
      this.backendMetrics_.add(index, builderForValue.build());
      onChanged();
      if (!PHPAgentProtobufs.alwaysUseFieldBuilders) {
        return this;
      }
    }
    this.backendMetricsBuilder_.addMessage(index, builderForValue.build());
    return this;
  }

  /**
   * Adds all values through GeneratedMessage.Builder.addAll into the now-private list.
   */
  public PHPAgentProtobufs$BTMetrics$Builder addAllBackendMetrics(Iterable<? extends PHPAgentProtobufs$BackendMetric> values) {
    if (this.backendMetricsBuilder_ == null) {
      ensureBackendMetricsIsMutable();
      GeneratedMessage.Builder.addAll(values, this.backendMetrics_);
      onChanged();
      if (!PHPAgentProtobufs.alwaysUseFieldBuilders) {
        return this;
      }
    }
    this.backendMetricsBuilder_.addAllMessages(values);
    return this;
  }

  /**
   * Returns to the shared empty list and drops ownership bit 0x10 instead of clearing the existing
   * list, which may be shared.
   */
  public PHPAgentProtobufs$BTMetrics$Builder clearBackendMetrics() {
    if (this.backendMetricsBuilder_ == null) {
      this.backendMetrics_ = Collections.emptyList();
      this.bitField0_ &= -17;
      onChanged();
      if (!PHPAgentProtobufs.alwaysUseFieldBuilders) {
        return this;
      }
    }
    this.backendMetricsBuilder_.clear();
    return this;
  }

  /**
   * Removes the entry at index after making the list private, so a list shared with a built or
   * merged message is never shrunk.
   */
  public PHPAgentProtobufs$BTMetrics$Builder removeBackendMetrics(int index) {
    if (this.backendMetricsBuilder_ == null) {
      ensureBackendMetricsIsMutable();
      this.backendMetrics_.remove(index);
      onChanged();
      if (!PHPAgentProtobufs.alwaysUseFieldBuilders) {
        return this;
      }
    }
    this.backendMetricsBuilder_.remove(index);
    return this;
  }

  /**
   * Forces field-builder mode. The returned nested builder stays linked, so edits to it show up in
   * later builds of this message.
   */
  public PHPAgentProtobufs$BackendMetric$Builder getBackendMetricsBuilder(int index) {
    return (getBackendMetricsFieldBuilder().getBuilder(index));
  }

  /**
   * Returns the stored message in list mode, or the field builder's live view of the entry,
   * without forcing a mode switch.
   */
  public PHPAgentProtobufs$BackendMetricOrBuilder getBackendMetricsOrBuilder(int index) {
    if (this.backendMetricsBuilder_ == null) {
      return this.backendMetrics_.get(index); }
    return (this.backendMetricsBuilder_.getMessageOrBuilder(index));
  }

  public List<? extends PHPAgentProtobufs$BackendMetricOrBuilder> getBackendMetricsOrBuilderList()
  {
    if (this.backendMetricsBuilder_ != null) {
      return this.backendMetricsBuilder_.getMessageOrBuilderList();
    }
    return Collections.unmodifiableList(this.backendMetrics_);
  }

  /**
   * Appends a new entry starting from the BackendMetric default instance and returns its builder
   * for in-place editing. Builder mode stays on from then on.
   */
  public PHPAgentProtobufs$BackendMetric$Builder addBackendMetricsBuilder() {
    return (getBackendMetricsFieldBuilder().addBuilder(
      PHPAgentProtobufs$BackendMetric.getDefaultInstance()));
  }

  public PHPAgentProtobufs$BackendMetric$Builder addBackendMetricsBuilder(int index) {
    return (getBackendMetricsFieldBuilder().addBuilder(index, 
      PHPAgentProtobufs$BackendMetric.getDefaultInstance()));
  }

  public List<PHPAgentProtobufs$BackendMetric$Builder> getBackendMetricsBuilderList()
  {
    return getBackendMetricsFieldBuilder().getBuilderList();
  }

  /**
   * Lazily switches to builder mode: hands over the current list together with whether it is
   * privately owned (bit 0x10), so the field builder knows whether it must copy before mutating.
   * backendMetrics_ is then nulled.
   */
  private RepeatedFieldBuilder<PHPAgentProtobufs$BackendMetric, PHPAgentProtobufs$BackendMetric$Builder, PHPAgentProtobufs$BackendMetricOrBuilder> getBackendMetricsFieldBuilder()
  {
    if (this.backendMetricsBuilder_ == null) {
      this.backendMetricsBuilder_ = new RepeatedFieldBuilder(this.backendMetrics_, (this.bitField0_ & 0x10) == 16, 
        getParentForChildren(), 
        isClean());

      this.backendMetrics_ = null;
    }
    return this.backendMetricsBuilder_;
  }

  /**
   * Static entry point that returns a fresh builder via create().
   */
  static PHPAgentProtobufs$BTMetrics$Builder _access$25000() {
    return create();
  }

  /**
   * The unused second parameter only gives this constructor its own signature. It delegates to the
   * parent-aware constructor.
   */
  PHPAgentProtobufs$BTMetrics$Builder(GeneratedMessage.BuilderParent parent, PHPAgentProtobufs$1 ignored)
  {
    this(parent);
  }
}
