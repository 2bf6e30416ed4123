/*
 * Builds a protobuf message that holds a repeated list of information-point messages and a
 * repeated list of int IDs. Each list starts out shared, either the empty list or a list taken
 * from a merged message, and is copied into a private ArrayList on its first change; bitField0_
 * records which lists are already private. The information points are kept in one of two places:
 * the plain list, or a RepeatedFieldBuilder created on demand by getInfoPointsFieldBuilder. Once
 * that builder exists, infoPoints_ is null and every info-point accessor routes through the
 * builder instead. buildPartial hands the current lists to the new message and clears the
 * ownership bits, so the next change on the builder copies the list rather than altering the built
 * message.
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

public final class PHPAgentProtobufs$InformationPointConfig$Builder
  extends GeneratedMessage.Builder<PHPAgentProtobufs$InformationPointConfig$Builder>
  implements PHPAgentProtobufs$InformationPointConfigOrBuilder
{
  /**
   * Bit 0x1 set means infoPoints_ is a private mutable copy, and bit 0x2 means the same for
   * infoPointIDs_. A cleared bit means the list may be shared and must be copied before any write.
   */
  private int bitField0_;
  /**
   * Holds the information points only while infoPointsBuilder_ is null. It is set to null when the
   * field builder takes over the data.
   */
  private List<Instrumentation$InformationPoint> infoPoints_ = Collections.emptyList();
  /**
   * Null until getInfoPointsFieldBuilder is first called. Each info-point method checks it to
   * decide which storage to use.
   */
  private RepeatedFieldBuilder<Instrumentation$InformationPoint, Instrumentation$InformationPoint$Builder, Instrumentation$InformationPointOrBuilder> infoPointsBuilder_;
  /**
   * The IDs never use a field builder, so this list is always the only storage for them.
   */
  private List<Integer> infoPointIDs_ = Collections.emptyList();
  
  public static final Descriptors.Descriptor getDescriptor()
  {
    return PHPAgentProtobufs._access$80700();
  }
  
  /**
   * Binds reflective field access to the message and builder classes, so generic Message APIs can
   * read and set fields by descriptor.
   */
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return PHPAgentProtobufs._access$80800().ensureFieldAccessorsInitialized(PHPAgentProtobufs$InformationPointConfig.class, PHPAgentProtobufs$InformationPointConfig$Builder.class);
  }
  
  /**
   * Both constructors run the same optional eager creation of the info-point field builder.
   */
  private PHPAgentProtobufs$InformationPointConfig$Builder()
  {
    maybeForceBuilderInitialization();
  }
  
  private PHPAgentProtobufs$InformationPointConfig$Builder(GeneratedMessage.BuilderParent parent)
  {
    super(parent);
    maybeForceBuilderInitialization();
  }
  
  /**
   * Creates the field builder up front only when the static check on the message class returns
   * true; otherwise it is created lazily.
   */
  private void maybeForceBuilderInitialization()
  {
    if (PHPAgentProtobufs$InformationPointConfig._access$81200()) {
      getInfoPointsFieldBuilder();
    }
  }
  
  private static PHPAgentProtobufs$InformationPointConfig$Builder create()
  {
    return new PHPAgentProtobufs$InformationPointConfig$Builder();
  }
  
  /**
   * Resets both repeated fields to empty. Afterwards both ownership bits are clear, so later
   * writes start from a fresh copy.
   */
  public PHPAgentProtobufs$InformationPointConfig$Builder clear()
  {
    super.clear();
    // Which branch runs depends on where the info points currently live: in the plain list or
    // inside the field builder.
    if (this.infoPointsBuilder_ == null)
    {
      this.infoPoints_ = Collections.emptyList();
      // The mask clears only bit 0x1, so a bitField0_ of 3 becomes 2, leaving the IDs' ownership
      // bit unchanged.
      this.bitField0_ &= 0xFFFFFFFE;
      if (PHPAgentProtobufs.alwaysUseFieldBuilders) {
        this.infoPointsBuilder_.clear();
      }
    }
    else
    {
      this.infoPointsBuilder_.clear();
    }
    this.infoPointIDs_ = Collections.emptyList();
    // The mask clears only bit 0x2, so a bitField0_ of 3 becomes 1.
    this.bitField0_ &= 0xFFFFFFFD;
    return this;
  }
  
  /**
   * Copies by building a partial message and merging it into a new builder. Because buildPartial
   * freezes this builder's lists, both builders copy before their next write instead of sharing
   * mutable lists.
   */
  public PHPAgentProtobufs$InformationPointConfig$Builder clone()
  {
    return create().mergeFrom(buildPartial());
  }
  
  public Descriptors.Descriptor getDescriptorForType()
  {
    return PHPAgentProtobufs._access$80700();
  }
  
  public PHPAgentProtobufs$InformationPointConfig getDefaultInstanceForType()
  {
    return PHPAgentProtobufs$InformationPointConfig.getDefaultInstance();
  }
  
  /**
   * buildPartial performs no completeness check. This method throws when the resulting message
   * reports it is not initialized.
   */
  public PHPAgentProtobufs$InformationPointConfig build()
  {
    PHPAgentProtobufs$InformationPointConfig result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }
  
  public PHPAgentProtobufs$InformationPointConfig buildPartial()
  {
    PHPAgentProtobufs$InformationPointConfig result = new PHPAgentProtobufs$InformationPointConfig(this, null);
    int from_bitField0_ = this.bitField0_;
    if (this.infoPointsBuilder_ == null)
    {
      // A privately owned list is wrapped read-only and its bit is cleared. The message then
      // shares the same list object, and any later edit on this builder goes through
      // ensureInfoPointsIsMutable, which copies first.
      if ((this.bitField0_ & 0x1) == 1)
      {
        this.infoPoints_ = Collections.unmodifiableList(this.infoPoints_);
        this.bitField0_ &= 0xFFFFFFFE;
      }
      PHPAgentProtobufs$InformationPointConfig._access$81402(result, this.infoPoints_);
      if (PHPAgentProtobufs.alwaysUseFieldBuilders) {
        PHPAgentProtobufs$InformationPointConfig._access$81402(result, this.infoPointsBuilder_.build());
      }
    }
    else
    {
      PHPAgentProtobufs$InformationPointConfig._access$81402(result, this.infoPointsBuilder_.build());
    }
    // The IDs list follows the same freeze-and-release step as the info points: for example,
    // bitField0_ 2 becomes 0 after wrapping.
    if ((this.bitField0_ & 0x2) == 2)
    {
      this.infoPointIDs_ = Collections.unmodifiableList(this.infoPointIDs_);
      this.bitField0_ &= 0xFFFFFFFD;
    }
    PHPAgentProtobufs$InformationPointConfig._access$81502(result, this.infoPointIDs_);
    // Notifies the builder base class that a message has been built from the current state.
    onBuilt();
    return result;
  }
  
  /**
   * A message of this exact type takes the typed merge below. Any other Message falls back to the
   * generic, descriptor-based merge in the superclass.
   */
  public PHPAgentProtobufs$InformationPointConfig$Builder mergeFrom(Message other)
  {
    if ((other instanceof PHPAgentProtobufs$InformationPointConfig)) {
      return mergeFrom((PHPAgentProtobufs$InformationPointConfig)other);
    }
    super.mergeFrom(other);
    return this;
  }
  
  public PHPAgentProtobufs$InformationPointConfig$Builder mergeFrom(PHPAgentProtobufs$InformationPointConfig other)
  {
    boolean alwaysUseFieldBuilders = PHPAgentProtobufs.alwaysUseFieldBuilders;
    // Merging the default instance would add nothing, so it returns at once without touching
    // unknown fields.
    if (other == PHPAgentProtobufs$InformationPointConfig.getDefaultInstance()) {
      return this;
    }
    // The labeled block lets each empty or finished case skip straight to the IDs merge with a
    // break.
    infoPoints:
    {
      if (this.infoPointsBuilder_ == null)
      {
        if (PHPAgentProtobufs$InformationPointConfig._access$81400(other).isEmpty()) {
          break infoPoints;
        }
        // If this builder has no info points yet, it adopts the other message's list by reference
        // and clears bit 0x1. The first later write then copies that list instead of modifying the
        // other message.
        if (this.infoPoints_.isEmpty())
        {
          this.infoPoints_ = PHPAgentProtobufs$InformationPointConfig._access$81400(other);
          this.bitField0_ &= 0xFFFFFFFE;
          if (alwaysUseFieldBuilders)
          {
            ensureInfoPointsIsMutable();
            this.infoPoints_.addAll(PHPAgentProtobufs$InformationPointConfig._access$81400(other));
          }
        }
        else
        {
          ensureInfoPointsIsMutable();
          this.infoPoints_.addAll(PHPAgentProtobufs$InformationPointConfig._access$81400(other));
        }
        onChanged();
        if (!alwaysUseFieldBuilders) {
          break infoPoints;
        }
      }
      // Reached when the field builder holds the data. An empty builder is discarded and replaced
      // by the other message's list; otherwise the other message's points are appended.
      if (!PHPAgentProtobufs$InformationPointConfig._access$81400(other).isEmpty()) {
        if (this.infoPointsBuilder_.isEmpty())
        {
          this.infoPointsBuilder_.dispose();
          this.infoPointsBuilder_ = null;
          this.infoPoints_ = PHPAgentProtobufs$InformationPointConfig._access$81400(other);
          this.bitField0_ &= 0xFFFFFFFE;
          this.infoPointsBuilder_ = (PHPAgentProtobufs$InformationPointConfig._access$81600() ? getInfoPointsFieldBuilder() : null);
          if (alwaysUseFieldBuilders) {
            this.infoPointsBuilder_.addAllMessages(PHPAgentProtobufs$InformationPointConfig._access$81400(other));
          }
        }
        else
        {
          this.infoPointsBuilder_.addAllMessages(PHPAgentProtobufs$InformationPointConfig._access$81400(other));
        }
      }
    }
    // Appends the other message's IDs after this builder's own. For example, [1,2] merged with [3]
    // gives [1,2,3]; an empty builder simply shares the other message's list.
    if (!PHPAgentProtobufs$InformationPointConfig._access$81500(other).isEmpty()) {
      if (this.infoPointIDs_.isEmpty())
      {
        this.infoPointIDs_ = PHPAgentProtobufs$InformationPointConfig._access$81500(other);
        this.bitField0_ &= 0xFFFFFFFD;
        if (alwaysUseFieldBuilders)
        {
          ensureInfoPointIDsIsMutable();
          this.infoPointIDs_.addAll(PHPAgentProtobufs$InformationPointConfig._access$81500(other));
        }
      }
      else
      {
        ensureInfoPointIDsIsMutable();
        this.infoPointIDs_.addAll(PHPAgentProtobufs$InformationPointConfig._access$81500(other));
      }
      onChanged();
    }
    // Unknown fields from the other message are merged as well, so data this schema does not name
    // survives the merge.
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }
  
  /**
   * Returns false at the first information point that reports it is not initialized. An empty list
   * counts as initialized.
   */
  public final boolean isInitialized()
  {
    boolean alwaysUseFieldBuilders = PHPAgentProtobufs.alwaysUseFieldBuilders;
    for (int i = 0; i < getInfoPointsCount(); i++) {
      if (!getInfoPoints(i).isInitialized()) {
        return false;
      }
      if (alwaysUseFieldBuilders) {
        break;
      }
    }
    return true;
  }
  
  /**
   * Whatever was parsed before a failure is still merged in the finally block. After a parse
   * error, the builder therefore keeps the fields read so far while the exception still
   * propagates.
   */
  public PHPAgentProtobufs$InformationPointConfig$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    PHPAgentProtobufs$InformationPointConfig parsedMessage = null;
    try
    {
      parsedMessage = PHPAgentProtobufs$InformationPointConfig.PARSER.parsePartialFrom(input, extensionRegistry);
    }
    catch (InvalidProtocolBufferException e)
    {
      parsedMessage = (PHPAgentProtobufs$InformationPointConfig)e.getUnfinishedMessage();
      throw e;
    }
    finally
    {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  
  /**
   * Copy-on-write guard: copies the list into a new ArrayList only when bit 0x1 is clear, then
   * marks it owned so repeated writes copy at most once.
   */
  private void ensureInfoPointsIsMutable()
  {
    if ((this.bitField0_ & 0x1) != 1)
    {
      this.infoPoints_ = new ArrayList(this.infoPoints_);
      this.bitField0_ |= 0x1;
    }
  }
  
  /**
   * Either way the caller gets a read-only view, not the builder's mutable list.
   */
  public List<Instrumentation$InformationPoint> getInfoPointsList()
  {
    if (this.infoPointsBuilder_ == null) {
      return Collections.unmodifiableList(this.infoPoints_);
    }
    return this.infoPointsBuilder_.getMessageList();
  }
  
  public int getInfoPointsCount()
  {
    if (this.infoPointsBuilder_ == null) {
      return this.infoPoints_.size();
    }
    return this.infoPointsBuilder_.getCount();
  }
  
  public Instrumentation$InformationPoint getInfoPoints(int index)
  {
    if (this.infoPointsBuilder_ == null) {
      return this.infoPoints_.get(index);
    }
    return this.infoPointsBuilder_.getMessage(index);
  }
  
  /**
   * With the plain list, a null value throws NullPointerException before anything changes. An
   * index outside the list makes set throw, after the list may already have been copied.
   */
  public PHPAgentProtobufs$InformationPointConfig$Builder setInfoPoints(int index, Instrumentation$InformationPoint value)
  {
    if (this.infoPointsBuilder_ == null)
    {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureInfoPointsIsMutable();
      this.infoPoints_.set(index, value);
      onChanged();
      if (!PHPAgentProtobufs.alwaysUseFieldBuilders) {
        return this;
      }
    }
    this.infoPointsBuilder_.setMessage(index, value);
    return this;
  }
  
  /**
   * The nested builder is built at call time, so later changes to builderForValue do not reach
   * this field.
   */
  public PHPAgentProtobufs$InformationPointConfig$Builder setInfoPoints(int index, Instrumentation$InformationPoint$Builder builderForValue)
  {
    if (this.infoPointsBuilder_ == null)
    {
      ensureInfoPointsIsMutable();
      this.infoPoints_.set(index, builderForValue.build());
      onChanged();
      if (!PHPAgentProtobufs.alwaysUseFieldBuilders) {
        return this;
      }
    }
    this.infoPointsBuilder_.setMessage(index, builderForValue.build());
    return this;
  }
  
  public PHPAgentProtobufs$InformationPointConfig$Builder addInfoPoints(Instrumentation$InformationPoint value)
  {
    if (this.infoPointsBuilder_ == null)
    {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureInfoPointsIsMutable();
      this.infoPoints_.add(value);
      onChanged();
      if (!PHPAgentProtobufs.alwaysUseFieldBuilders) {
        return this;
      }
    }
    this.infoPointsBuilder_.addMessage(value);
    return this;
  }
  
  public PHPAgentProtobufs$InformationPointConfig$Builder addInfoPoints(int index, Instrumentation$InformationPoint value)
  {
    if (this.infoPointsBuilder_ == null)
    {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureInfoPointsIsMutable();
      this.infoPoints_.add(index, value);
      onChanged();
      if (!PHPAgentProtobufs.alwaysUseFieldBuilders) {
        return this;
      }
    }
    this.infoPointsBuilder_.addMessage(index, value);
    return this;
  }
  
  public PHPAgentProtobufs$InformationPointConfig$Builder addInfoPoints(Instrumentation$InformationPoint$Builder builderForValue)
  {
    if (this.infoPointsBuilder_ == null)
    {
      ensureInfoPointsIsMutable();
      this.infoPoints_.add(builderForValue.build());
      onChanged();
      if (!PHPAgentProtobufs.alwaysUseFieldBuilders) {
        return this;
      }
    }
    this.infoPointsBuilder_.addMessage(builderForValue.build());
    return this;
  }
  
  public PHPAgentProtobufs$InformationPointConfig$Builder addInfoPoints(int index, Instrumentation$InformationPoint$Builder builderForValue)
  {
    if (this.infoPointsBuilder_ == null)
    {
      ensureInfoPointsIsMutable();
      this.infoPoints_.add(index, builderForValue.build());
      onChanged();
      if (!PHPAgentProtobufs.alwaysUseFieldBuilders) {
        return this;
      }
    }
    this.infoPointsBuilder_.addMessage(index, builderForValue.build());
    return this;
  }
  
  /**
   * All values are appended to the owned copy, and onChanged then fires once for the whole batch.
   */
  public PHPAgentProtobufs$InformationPointConfig$Builder addAllInfoPoints(Iterable<? extends Instrumentation$InformationPoint> values)
  {
    if (this.infoPointsBuilder_ == null)
    {
      ensureInfoPointsIsMutable();
      GeneratedMessage.Builder.addAll(values, this.infoPoints_);
      onChanged();
      if (!PHPAgentProtobufs.alwaysUseFieldBuilders) {
        return this;
      }
    }
    this.infoPointsBuilder_.addAllMessages(values);
    return this;
  }
  
  /**
   * Drops the owned list and clears bit 0x1, so the next add starts from a fresh copy.
   */
  public PHPAgentProtobufs$InformationPointConfig$Builder clearInfoPoints()
  {
    if (this.infoPointsBuilder_ == null)
    {
      this.infoPoints_ = Collections.emptyList();
      this.bitField0_ &= 0xFFFFFFFE;
      onChanged();
      if (!PHPAgentProtobufs.alwaysUseFieldBuilders) {
        return this;
      }
    }
    this.infoPointsBuilder_.clear();
    return this;
  }
  
  /**
   * Removing shifts later elements down by one: removing index 0 from [a,b,c] leaves [b,c].
   */
  public PHPAgentProtobufs$InformationPointConfig$Builder removeInfoPoints(int index)
  {
    if (this.infoPointsBuilder_ == null)
    {
      ensureInfoPointsIsMutable();
      this.infoPoints_.remove(index);
      onChanged();
      if (!PHPAgentProtobufs.alwaysUseFieldBuilders) {
        return this;
      }
    }
    this.infoPointsBuilder_.remove(index);
    return this;
  }
  
  /**
   * Forces the switch to field-builder storage, so from then on the info points live only in
   * infoPointsBuilder_. Edits made through the returned builder change this field in place.
   */
  public Instrumentation$InformationPoint$Builder getInfoPointsBuilder(int index)
  {
    return getInfoPointsFieldBuilder().getBuilder(index);
  }
  
  /**
   * Without a field builder, the stored message itself serves as the read-only view.
   */
  public Instrumentation$InformationPointOrBuilder getInfoPointsOrBuilder(int index)
  {
    if (this.infoPointsBuilder_ == null) {
      return (Instrumentation$InformationPointOrBuilder)this.infoPoints_.get(index);
    }
    return this.infoPointsBuilder_.getMessageOrBuilder(index);
  }
  
  public List<? extends Instrumentation$InformationPointOrBuilder> getInfoPointsOrBuilderList()
  {
    if (this.infoPointsBuilder_ != null) {
      return this.infoPointsBuilder_.getMessageOrBuilderList();
    }
    return Collections.unmodifiableList(this.infoPoints_);
  }
  
  /**
   * Appends a default information point and returns its builder for in-place filling. This also
   * switches storage to the field builder.
   */
  public Instrumentation$InformationPoint$Builder addInfoPointsBuilder()
  {
    return getInfoPointsFieldBuilder().addBuilder(Instrumentation$InformationPoint.getDefaultInstance());
  }
  
  public Instrumentation$InformationPoint$Builder addInfoPointsBuilder(int index)
  {
    return getInfoPointsFieldBuilder().addBuilder(index, Instrumentation$InformationPoint.getDefaultInstance());
  }
  
  public List<Instrumentation$InformationPoint$Builder> getInfoPointsBuilderList()
  {
    return getInfoPointsFieldBuilder().getBuilderList();
  }
  
  /**
   * On first use, moves the current list into a new RepeatedFieldBuilder, telling it whether the
   * list is already owned (bit 0x1). It then nulls infoPoints_ so the data has exactly one home.
   */
  private RepeatedFieldBuilder<Instrumentation$InformationPoint, Instrumentation$InformationPoint$Builder, Instrumentation$InformationPointOrBuilder> getInfoPointsFieldBuilder()
  {
    if (this.infoPointsBuilder_ == null)
    {
      this.infoPointsBuilder_ = new RepeatedFieldBuilder(this.infoPoints_, (this.bitField0_ & 0x1) == 1, getParentForChildren(), isClean());
      
      this.infoPoints_ = null;
    }
    return this.infoPointsBuilder_;
  }
  
  /**
   * Same copy-on-write guard as for info points, but keyed on bit 0x2.
   */
  private void ensureInfoPointIDsIsMutable()
  {
    if ((this.bitField0_ & 0x2) != 2)
    {
      this.infoPointIDs_ = new ArrayList(this.infoPointIDs_);
      this.bitField0_ |= 0x2;
    }
  }
  
  public List<Integer> getInfoPointIDsList()
  {
    return Collections.unmodifiableList(this.infoPointIDs_);
  }
  
  public int getInfoPointIDsCount()
  {
    return this.infoPointIDs_.size();
  }
  
  /**
   * Unboxes the stored Integer. An index outside 0..count-1 throws from List.get.
   */
  public int getInfoPointIDs(int index)
  {
    return (this.infoPointIDs_.get(index)).intValue();
  }
  
  /**
   * Replaces the value at an existing position only; it never grows the list.
   */
  public PHPAgentProtobufs$InformationPointConfig$Builder setInfoPointIDs(int index, int value)
  {
    ensureInfoPointIDsIsMutable();
    this.infoPointIDs_.set(index, Integer.valueOf(value));
    onChanged();
    return this;
  }
  
  public PHPAgentProtobufs$InformationPointConfig$Builder addInfoPointIDs(int value)
  {
    ensureInfoPointIDsIsMutable();
    this.infoPointIDs_.add(Integer.valueOf(value));
    onChanged();
    return this;
  }
  
  /**
   * Each value from the iterable is appended after the existing IDs, and listeners are notified
   * once.
   */
  public PHPAgentProtobufs$InformationPointConfig$Builder addAllInfoPointIDs(Iterable<? extends Integer> values)
  {
    ensureInfoPointIDsIsMutable();
    GeneratedMessage.Builder.addAll(values, this.infoPointIDs_);
    onChanged();
    return this;
  }
  
  /**
   * Shares the empty list again and clears bit 0x2, so the next add allocates a fresh ArrayList.
   */
  public PHPAgentProtobufs$InformationPointConfig$Builder clearInfoPointIDs()
  {
    this.infoPointIDs_ = Collections.emptyList();
    this.bitField0_ &= 0xFFFFFFFD;
    onChanged();
    return this;
  }
  
  /**
   * Static entry point that returns a new builder through create().
   */
  static PHPAgentProtobufs$InformationPointConfig$Builder _access$81000()
  {
    return create();
  }
  
  /**
   * The second argument is never read; the call forwards to the constructor that takes a parent.
   */
  PHPAgentProtobufs$InformationPointConfig$Builder(GeneratedMessage.BuilderParent parent, PHPAgentProtobufs$1 unused)
  {
    this(parent);
  }
}
