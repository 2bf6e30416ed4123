/*
 * Collects the single optional match condition of an IgnoredMessage and produces the message from
 * it. The value lives in matchCondition_ until a nested builder is requested, after which
 * getMatchConditionFieldBuilder moves it into a SingleFieldBuilder and the accessors read and
 * write through that instead. Bit 0 of bitField0_ records whether the field is set, and
 * buildPartial copies the value and that bit into a new message through the message class's
 * package setters. Reading from a stream parses a whole message first and then merges it through
 * the typed mergeFrom.
 */
package appdynamics.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilder;

import java.io.IOException;

public final class PHPAgentProtobufs$IgnoredMessage$Builder extends GeneratedMessage.Builder<PHPAgentProtobufs$IgnoredMessage$Builder>
  implements PHPAgentProtobufs$IgnoredMessageOrBuilder
{
  /**
   * Only bit 0 is used: set by the setters, mergeMatchCondition and getMatchConditionBuilder,
   * cleared by clear and clearMatchCondition.
   */
  private int bitField0_;
  /**
   * Holds the value while no field builder exists; it is nulled once matchConditionBuilder_ is
   * created, so only one of the two carries the value.
   */
  private Common$StringMatchCondition matchCondition_ = Common$StringMatchCondition.getDefaultInstance();
  private SingleFieldBuilder<Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder> matchConditionBuilder_;

  public static final Descriptors.Descriptor getDescriptor()
  {
    return PHPAgentProtobufs.getIgnoredMessageDescriptor();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return PHPAgentProtobufs.getIgnoredMessageFieldAccessorTable().ensureFieldAccessorsInitialized(PHPAgentProtobufs$IgnoredMessage.class, PHPAgentProtobufs$IgnoredMessage$Builder.class);
  }

  private PHPAgentProtobufs$IgnoredMessage$Builder()
  {
    maybeForceBuilderInitialization();
  }

  private PHPAgentProtobufs$IgnoredMessage$Builder(GeneratedMessage.BuilderParent parent)
  {
    super(parent);
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization()
  {
    // When the message class reports that field builders are always used, the nested builder is
    // created at construction instead of on first request.
    if (PHPAgentProtobufs$IgnoredMessage.isAlwaysUseFieldBuilders())
      getMatchConditionFieldBuilder();
  }

  private static PHPAgentProtobufs$IgnoredMessage$Builder create()
  {
    return new PHPAgentProtobufs$IgnoredMessage$Builder();
  }

  @Override
  public PHPAgentProtobufs$IgnoredMessage$Builder clear()
  {
    // Resets state kept by the superclass, such as unknown fields, before resetting the match
    // condition.
    super.clear();
    if (this.matchConditionBuilder_ == null)
    {
      this.matchCondition_ = Common$StringMatchCondition.getDefaultInstance();
      if (PHPAgentProtobufs.sharedFlag)
        this.matchConditionBuilder_.clear();
    }
    else
    {
      // An existing field builder is reset and kept rather than dropped.
      this.matchConditionBuilder_.clear();
    }
    // -2 has every bit set except bit 0, so only the presence bit is cleared; for example 0b1
    // becomes 0.
    this.bitField0_ &= -2;
    return this;
  }

  @Override
  public PHPAgentProtobufs$IgnoredMessage$Builder clone()
  {
    // Goes through buildPartial so a clone can be taken even while the match condition is
    // incomplete.
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType()
  {
    return PHPAgentProtobufs.getIgnoredMessageDescriptor();
  }

  @Override
  public PHPAgentProtobufs$IgnoredMessage getDefaultInstanceForType()
  {
    return PHPAgentProtobufs$IgnoredMessage.getDefaultInstance();
  }

  @Override
  public PHPAgentProtobufs$IgnoredMessage build()
  {
    PHPAgentProtobufs$IgnoredMessage result = buildPartial();
    // Refuses a message whose present match condition is missing required parts; buildPartial
    // skips this check.
    if (!result.isInitialized())
      throw newUninitializedMessageException(result);
    return result;
  }

  @Override
  public PHPAgentProtobufs$IgnoredMessage buildPartial()
  {
    PHPAgentProtobufs$IgnoredMessage result = new PHPAgentProtobufs$IgnoredMessage(this, null);
    int fromBitField0 = this.bitField0_;
    int toBitField0 = 0;
    // Only the presence bit is translated; the value is copied whether or not the bit is set, so
    // an unset field carries the default instance.
    if ((fromBitField0 & 0x1) == 1)
      toBitField0 |= 1;
    if (this.matchConditionBuilder_ == null)
    {
      PHPAgentProtobufs$IgnoredMessage.setMatchConditionField(result, this.matchCondition_);
      if (PHPAgentProtobufs.sharedFlag)
        PHPAgentProtobufs$IgnoredMessage.setMatchConditionField(result, this.matchConditionBuilder_.build());
    }
    else
    {
      PHPAgentProtobufs$IgnoredMessage.setMatchConditionField(result, this.matchConditionBuilder_.build());
    }
    PHPAgentProtobufs$IgnoredMessage.setBitField0(result, toBitField0);
    // Tells the superclass that a message was built from this builder.
    onBuilt();
    return result;
  }

  @Override
  public PHPAgentProtobufs$IgnoredMessage$Builder mergeFrom(Message other)
  {
    // Messages of another type are merged by the superclass through their descriptors.
    if ((other instanceof PHPAgentProtobufs$IgnoredMessage))
      return mergeFrom((PHPAgentProtobufs$IgnoredMessage)other);
    super.mergeFrom(other);
    return this;
  }

  public PHPAgentProtobufs$IgnoredMessage$Builder mergeFrom(PHPAgentProtobufs$IgnoredMessage other)
  {
    // Identity check: the default instance has nothing set, so merging it would change nothing.
    if (other == PHPAgentProtobufs$IgnoredMessage.getDefaultInstance())
      return this;
    // Merges into any existing condition rather than replacing it.
    if (other.hasMatchCondition())
      mergeMatchCondition(other.getMatchCondition());
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized()
  {
    // Not cached, since the builder can still change between calls.
    if ((hasMatchCondition()) && (!getMatchCondition().isInitialized()))
      return false;
    return true;
  }

  @Override
  public PHPAgentProtobufs$IgnoredMessage$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    PHPAgentProtobufs$IgnoredMessage parsedMessage = null;
    try
    {
      // parsePartialFrom does not require required fields, so an incomplete message can be merged
      // now and checked later in build.
      parsedMessage = PHPAgentProtobufs$IgnoredMessage.PARSER.parsePartialFrom(input, extensionRegistry);
    }
    catch (InvalidProtocolBufferException e)
    {
      // Keeps whatever was parsed before the error; the finally block merges it before the
      // exception leaves.
      parsedMessage = (PHPAgentProtobufs$IgnoredMessage)e.getUnfinishedMessage();
      throw e;
    }
    finally
    {
      if (parsedMessage != null)
        mergeFrom(parsedMessage);
    }
    return this;
  }

  public boolean hasMatchCondition()
  {
    return (this.bitField0_ & 0x1) == 1;
  }

  public Common$StringMatchCondition getMatchCondition()
  {
    // Reads from whichever of the two storages currently holds the value.
    if (this.matchConditionBuilder_ == null)
      return this.matchCondition_;
    return this.matchConditionBuilder_.getMessage();
  }

  public PHPAgentProtobufs$IgnoredMessage$Builder setMatchCondition(Common$StringMatchCondition value)
  {
    if (this.matchConditionBuilder_ == null)
    {
      // Null is rejected before any state changes.
      if (value == null)
        throw new NullPointerException();
      this.matchCondition_ = value;
      // onChanged reports the edit to a parent builder, if there is one.
      onChanged();
      if (PHPAgentProtobufs.sharedFlag)
        this.matchConditionBuilder_.setMessage(value);
    }
    else
    {
      this.matchConditionBuilder_.setMessage(value);
    }
    this.bitField0_ |= 1;
    return this;
  }

  public PHPAgentProtobufs$IgnoredMessage$Builder setMatchCondition(Common$StringMatchCondition$Builder builderForValue)
  {
    if (this.matchConditionBuilder_ == null)
    {
      // build on the given builder checks its required fields, so an incomplete builder throws
      // here.
      this.matchCondition_ = builderForValue.build();
      onChanged();
      if (PHPAgentProtobufs.sharedFlag)
        this.matchConditionBuilder_.setMessage(builderForValue.build());
    }
    else
    {
      this.matchConditionBuilder_.setMessage(builderForValue.build());
    }
    this.bitField0_ |= 1;
    return this;
  }

  public PHPAgentProtobufs$IgnoredMessage$Builder mergeMatchCondition(Common$StringMatchCondition value)
  {
    boolean sharedFlag = PHPAgentProtobufs.sharedFlag;
    if (this.matchConditionBuilder_ == null)
    {
      // An existing non-default value is merged with value, fields set in value overriding;
      // otherwise value is taken as is. Example: if the existing condition sets one field and
      // value sets another, the result carries both.
      if (((this.bitField0_ & 0x1) == 1) && (this.matchCondition_ != Common$StringMatchCondition.getDefaultInstance()))
      {
        this.matchCondition_ = Common$StringMatchCondition.newBuilder(this.matchCondition_).mergeFrom(value).buildPartial();
        if (sharedFlag)
          this.matchCondition_ = value;
      }
      else
      {
        this.matchCondition_ = value;
      }
      onChanged();
      if (sharedFlag)
        this.matchConditionBuilder_.mergeFrom(value);
    }
    else
    {
      this.matchConditionBuilder_.mergeFrom(value);
    }
    // The field counts as set after any merge, even with an empty value.
    this.bitField0_ |= 1;
    return this;
  }

  public PHPAgentProtobufs$IgnoredMessage$Builder clearMatchCondition()
  {
    if (this.matchConditionBuilder_ == null)
    {
      this.matchCondition_ = Common$StringMatchCondition.getDefaultInstance();
      onChanged();
      if (PHPAgentProtobufs.sharedFlag)
        this.matchConditionBuilder_.clear();
    }
    else
    {
      this.matchConditionBuilder_.clear();
    }
    this.bitField0_ &= -2;
    return this;
  }

  public Common$StringMatchCondition$Builder getMatchConditionBuilder()
  {
    // Marks the field set before handing out the builder, because the caller may edit it directly.
    this.bitField0_ |= 1;
    onChanged();
    // From here on the value stays in the field builder, since nothing sets matchConditionBuilder_
    // back to null.
    return getMatchConditionFieldBuilder().getBuilder();
  }

  public Common$StringMatchConditionOrBuilder getMatchConditionOrBuilder()
  {
    // Gives a read-only view without building the nested value.
    if (this.matchConditionBuilder_ != null)
      return this.matchConditionBuilder_.getMessageOrBuilder();
    return this.matchCondition_;
  }

  private SingleFieldBuilder<Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder> getMatchConditionFieldBuilder()
  {
    if (this.matchConditionBuilder_ == null)
    {
      // Created from the current value, with this builder as parent and its clean state;
      // matchCondition_ is then nulled so the field builder alone holds the value.
      this.matchConditionBuilder_ = new SingleFieldBuilder(this.matchCondition_, getParentForChildren(), isClean());
      this.matchCondition_ = null;
    }
    return this.matchConditionBuilder_;
  }

  // Package accessor used by the message class
  static PHPAgentProtobufs$IgnoredMessage$Builder createBuilder()
  {
    // Returns a new builder with no parent, the same as create.
    return create();
  }

  PHPAgentProtobufs$IgnoredMessage$Builder(GeneratedMessage.BuilderParent parent, PHPAgentProtobufs$1 marker)
  {
    // Package-visible route to the parent constructor; the marker argument is ignored.
    this(parent);
  }
}
