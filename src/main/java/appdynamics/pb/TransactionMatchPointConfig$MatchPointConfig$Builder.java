/*
 * Builds TransactionMatchPointConfig$MatchPointConfig protobuf messages, which hold an entry point
 * type, an enabled flag, an optional nested Discovery message and a repeated list of CustomMatch
 * entries. Setters, merges and stream parsing write into private fields, and the bits of
 * bitField0_ record which fields are present and whether the list is privately owned. buildPartial
 * copies the fields into a new message and freezes the list so the message and the builder can
 * share it. The nested message and the list each live either as a plain value or, once a field
 * builder is requested, inside a SingleFieldBuilder or RepeatedFieldBuilder, and the accessors
 * branch on which one is active. build() adds a check that both required scalars were set.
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

/**
 * Mutable counterpart of the message; it also implements the OrBuilder interface, so code that
 * only reads can take either a builder or a built message.
 */
public final class TransactionMatchPointConfig$MatchPointConfig$Builder extends GeneratedMessage.Builder<TransactionMatchPointConfig$MatchPointConfig$Builder> implements TransactionMatchPointConfig$MatchPointConfigOrBuilder
{
  /**
   * Bit 0x1 marks entryPointType as set, 0x2 marks enabled, 0x4 marks discoveryConfig, and 0x8
   * means customDefinitions_ is a private ArrayList that can be edited in place. The masks -2, -3,
   * -5 and -9 used below are ~1, ~2, ~4 and ~8, so each one clears a single bit.
   */
  private int bitField0_;
  /**
   * Default returned by getEntryPointType while bit 0x1 is clear, and restored by clear() and
   * clearEntryPointType().
   */
  private EPType$EntryPointType entryPointType_ = EPType$EntryPointType.PHP_WEB;

	private boolean enabled_;
  /**
   * Plain holder for the nested message, used only while discoveryConfigBuilder_ is null;
   * getDiscoveryConfigFieldBuilder sets it to null once it hands the value over.
   */
  private TransactionMatchPointConfig$MatchPointConfig$Discovery discoveryConfig_ = TransactionMatchPointConfig$MatchPointConfig$Discovery.getDefaultInstance();
  private SingleFieldBuilder<TransactionMatchPointConfig$MatchPointConfig$Discovery, TransactionMatchPointConfig$MatchPointConfig$Discovery$Builder, TransactionMatchPointConfig$MatchPointConfig$DiscoveryOrBuilder> discoveryConfigBuilder_;
  /**
   * Starts as the shared immutable empty list with bit 0x8 clear, so the first edit has to copy it
   * into an ArrayList (see ensureCustomDefinitionsIsMutable).
   */
  private List<TransactionMatchPointConfig$MatchPointConfig$CustomMatch> customDefinitions_ = Collections.emptyList();
  /**
   * Once created, this owns the list and customDefinitions_ is null, so every list operation must
   * check this field first.
   */
  private RepeatedFieldBuilder<TransactionMatchPointConfig$MatchPointConfig$CustomMatch, TransactionMatchPointConfig$MatchPointConfig$CustomMatch$Builder, TransactionMatchPointConfig$MatchPointConfig$CustomMatchOrBuilder> customDefinitionsBuilder_;
  /**
   * Static descriptor for the message type, used by reflection-based protobuf code.
   */
  public static final Descriptors.Descriptor getDescriptor()
  {
    return TransactionMatchPointConfig._access$10400();
  }

  /**
   * ensureFieldAccessorsInitialized binds the reflective accessors to the message and builder
   * classes the first time the table is used.
   */
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return TransactionMatchPointConfig._access$10500().ensureFieldAccessorsInitialized(TransactionMatchPointConfig$MatchPointConfig.class, TransactionMatchPointConfig$MatchPointConfig$Builder.class);
  }

  private TransactionMatchPointConfig$MatchPointConfig$Builder()
  {
    maybeForceBuilderInitialization();
  }

  private TransactionMatchPointConfig$MatchPointConfig$Builder(GeneratedMessage.BuilderParent parent)
  {
    super(parent);
    maybeForceBuilderInitialization();
  }

  /**
   * When the static check returns true, both field builders are created at construction, so the
   * builder starts in field-builder mode for the nested message and the list.
   */
  private void maybeForceBuilderInitialization()
  {
    if (TransactionMatchPointConfig$MatchPointConfig._access$13300())
    {
      getDiscoveryConfigFieldBuilder();
      getCustomDefinitionsFieldBuilder();
    }
  }

  /**
   * Single creation point; clone() and _access$13100 both go through here.
   */
  private static TransactionMatchPointConfig$MatchPointConfig$Builder create()
  {
    return new TransactionMatchPointConfig$MatchPointConfig$Builder();
  }

  /**
   * Resets each field to its default and clears its presence bit, in the same field order that
   * buildPartial uses.
   */
  @Override
  public TransactionMatchPointConfig$MatchPointConfig$Builder clear()
  {
    boolean alternateFlow = PHPAgentProtobufs.alternateFlow;
    super.clear();
    this.entryPointType_ = EPType$EntryPointType.PHP_WEB;
    this.bitField0_ &= -2;
    this.enabled_ = false;
    this.bitField0_ &= -3;
    // In plain mode the value is replaced with the default instance; in field-builder mode the
    // existing field builder is cleared in place and stays attached to this builder.
    if (this.discoveryConfigBuilder_ == null)
    {
      this.discoveryConfig_ = TransactionMatchPointConfig$MatchPointConfig$Discovery.getDefaultInstance();
      if (alternateFlow)
        this.discoveryConfigBuilder_.clear();
    }
    else
    {
      this.discoveryConfigBuilder_.clear();
    }
    this.bitField0_ &= -5;
    // Dropping back to the shared empty list also clears bit 0x8, so the next add copies the list
    // again instead of writing into it.
    if (this.customDefinitionsBuilder_ == null)
    {
      this.customDefinitions_ = Collections.emptyList();
      this.bitField0_ &= -9;
      if (!alternateFlow)
        return this;
    }
    this.customDefinitionsBuilder_.clear();
    return this;
  }

  /**
   * buildPartial freezes the list and clears bit 0x8, and mergeFrom into the empty new builder
   * adopts that frozen list. Both builders therefore share it until one of them edits, and that
   * edit copies the list first.
   */
  @Override
  public TransactionMatchPointConfig$MatchPointConfig$Builder clone()
  {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType()
  {
    return TransactionMatchPointConfig._access$10400();
  }

  @Override
  public TransactionMatchPointConfig$MatchPointConfig getDefaultInstanceForType()
  {
    return TransactionMatchPointConfig$MatchPointConfig.getDefaultInstance();
  }

  /**
   * Throws the unchecked exception from newUninitializedMessageException if entryPointType or
   * enabled was never set, or if a nested message reports itself uninitialized.
   */
  @Override
  public TransactionMatchPointConfig$MatchPointConfig build()
  {
    TransactionMatchPointConfig$MatchPointConfig config = buildPartial();
    if (!config.isInitialized())
      throw newUninitializedMessageException(config);
    return config;
  }

  @Override
  public TransactionMatchPointConfig$MatchPointConfig buildPartial()
  {
    boolean alternateFlow = PHPAgentProtobufs.alternateFlow;
    TransactionMatchPointConfig$MatchPointConfig config = new TransactionMatchPointConfig$MatchPointConfig(this, null);
    int i = this.bitField0_;
    int j = 0;
    if ((i & 0x1) == 1)
      j |= 1;
    // Field values are copied whether or not their bit is set, so an unset field carries its
    // default into the message.
    TransactionMatchPointConfig$MatchPointConfig._access$13502(config, this.entryPointType_);
    if ((i & 0x2) == 2)
      j |= 2;
    TransactionMatchPointConfig$MatchPointConfig._access$13602(config, this.enabled_);
    if ((i & 0x4) == 4)
      j |= 4;
    if (this.discoveryConfigBuilder_ == null)
    {
      TransactionMatchPointConfig$MatchPointConfig._access$13702(config, this.discoveryConfig_);
      if (alternateFlow)
        TransactionMatchPointConfig$MatchPointConfig._access$13702(config, this.discoveryConfigBuilder_.build());
    }
    else
    {
      TransactionMatchPointConfig$MatchPointConfig._access$13702(config, this.discoveryConfigBuilder_.build());
    }
    // In plain mode the list is wrapped as unmodifiable and bit 0x8 is cleared before it is handed
    // to the message. A later add on this builder therefore copies the list instead of changing
    // the built message.
    if (this.customDefinitionsBuilder_ == null)
    {
      if ((this.bitField0_ & 0x8) == 8)
      {
        this.customDefinitions_ = Collections.unmodifiableList(this.customDefinitions_);
        this.bitField0_ &= -9;
      }
      TransactionMatchPointConfig$MatchPointConfig._access$13802(config, this.customDefinitions_);
      if (alternateFlow)
        TransactionMatchPointConfig$MatchPointConfig._access$13802(config, this.customDefinitionsBuilder_.build());
    }
    else
    {
      TransactionMatchPointConfig$MatchPointConfig._access$13802(config, this.customDefinitionsBuilder_.build());
    }
    // Stores the collected presence bits; this runs only after all fields have been assigned.
    TransactionMatchPointConfig$MatchPointConfig._access$13902(config, j);
    // Lets the parent framework know that a message was built from this builder's current state.
    onBuilt();
    return config;
  }

  /**
   * Takes the typed merge when the argument is this message type; any other Message goes through
   * the reflective merge in the superclass.
   */
  @Override
  public TransactionMatchPointConfig$MatchPointConfig$Builder mergeFrom(Message message)
  {
    if ((message instanceof TransactionMatchPointConfig$MatchPointConfig))
      return mergeFrom((TransactionMatchPointConfig$MatchPointConfig)message);
    super.mergeFrom(message);
    return this;
  }

  /**
   * Merging the default instance changes nothing and returns early. Scalars that are present in
   * the argument overwrite this builder's values, the nested message is merged field by field, and
   * custom definitions are appended after the existing ones.
   */
  public TransactionMatchPointConfig$MatchPointConfig$Builder mergeFrom(TransactionMatchPointConfig$MatchPointConfig config)
  {
    boolean alternateFlow = PHPAgentProtobufs.alternateFlow;
    if (config == TransactionMatchPointConfig$MatchPointConfig.getDefaultInstance())
      return this;
    if (config.hasEntryPointType())
      setEntryPointType(config.getEntryPointType());
    if (config.hasEnabled())
      setEnabled(config.getEnabled());
    if (config.hasDiscoveryConfig())
      mergeDiscoveryConfig(config.getDiscoveryConfig());
    // Plain-mode list merge: an empty incoming list leaves the list as it is. An empty local list
    // adopts the incoming immutable list and clears bit 0x8 so it is copied on the next edit.
    // Otherwise the local list is made mutable and the entries are appended.
    if (this.customDefinitionsBuilder_ == null)
    {
      if (TransactionMatchPointConfig$MatchPointConfig._access$13800(config).isEmpty())
      {
        mergeUnknownFields(config.getUnknownFields());
        return this;
      }
      if (this.customDefinitions_.isEmpty())
      {
        this.customDefinitions_ = TransactionMatchPointConfig$MatchPointConfig._access$13800(config);
        this.bitField0_ &= -9;
        if (alternateFlow)
        {
          ensureCustomDefinitionsIsMutable();
          this.customDefinitions_.addAll(TransactionMatchPointConfig$MatchPointConfig._access$13800(config));
        }
      }
      else
      {
        ensureCustomDefinitionsIsMutable();
        this.customDefinitions_.addAll(TransactionMatchPointConfig$MatchPointConfig._access$13800(config));
      }
      onChanged();
      if (!alternateFlow)
      {
        mergeUnknownFields(config.getUnknownFields());
        return this;
      }
    }
    // Field-builder mode: if the builder holds nothing, it is disposed and the incoming list is
    // adopted directly. A new field builder is created only when the static check returns true.
    // Otherwise the incoming messages are appended.
    if (!TransactionMatchPointConfig$MatchPointConfig._access$13800(config).isEmpty())
      if (this.customDefinitionsBuilder_.isEmpty())
      {
        this.customDefinitionsBuilder_.dispose();
        this.customDefinitionsBuilder_ = null;
        this.customDefinitions_ = TransactionMatchPointConfig$MatchPointConfig._access$13800(config);
        this.bitField0_ &= -9;
        this.customDefinitionsBuilder_ = (TransactionMatchPointConfig$MatchPointConfig._access$14000() ? getCustomDefinitionsFieldBuilder() : null);
        if (alternateFlow)
          this.customDefinitionsBuilder_.addAllMessages(TransactionMatchPointConfig$MatchPointConfig._access$13800(config));
      }
      else
      {
        this.customDefinitionsBuilder_.addAllMessages(TransactionMatchPointConfig$MatchPointConfig._access$13800(config));
      }
    // Unknown fields from the argument are merged last, after the known fields, on every path that
    // gets this far.
    mergeUnknownFields(config.getUnknownFields());
    return this;
  }

  /**
   * Both scalar fields count as required: either one being unset returns false. The nested message
   * is checked only when it is present, and each custom definition is asked in list order.
   */
  public final boolean isInitialized()
  {
    boolean alternateFlow = PHPAgentProtobufs.alternateFlow;
    if (!hasEntryPointType())
      return false;
    if (!hasEnabled())
      return false;
    if ((hasDiscoveryConfig()) && (!getDiscoveryConfig().isInitialized()))
      return false;
    for (int i = 0; i < getCustomDefinitionsCount(); i++)
    {
      if (!getCustomDefinitions(i).isInitialized())
        return false;
      if (alternateFlow)
        break;
    }
    return true;
  }

  /**
   * Parses a partial message and merges it. If parsing fails, the unfinished message is still
   * merged by the finally block before the exception propagates, so the builder keeps whatever
   * fields were read before the error.
   */
  @Override
  public TransactionMatchPointConfig$MatchPointConfig$Builder mergeFrom(CodedInputStream stream, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    TransactionMatchPointConfig$MatchPointConfig config = null;
    try
    {
      config = TransactionMatchPointConfig$MatchPointConfig.PARSER.parsePartialFrom(stream, extensionRegistry);
    }
    catch (InvalidProtocolBufferException e)
    {
      config = (TransactionMatchPointConfig$MatchPointConfig)e.getUnfinishedMessage();
      throw e;
    }
    finally
    {
      if (config != null)
        mergeFrom(config);
    }
    return this;
  }

  public boolean hasEntryPointType()
  {
    return (this.bitField0_ & 0x1) == 1;
  }

  public EPType$EntryPointType getEntryPointType()
  {
    return this.entryPointType_;
  }

  /**
   * Null is rejected before any state changes; a valid value sets bit 0x1 and notifies the parent
   * through onChanged.
   */
  public TransactionMatchPointConfig$MatchPointConfig$Builder setEntryPointType(EPType$EntryPointType entryPointType)
  {
    if (entryPointType == null)
      throw new NullPointerException();
    this.bitField0_ |= 1;
    this.entryPointType_ = entryPointType;
    onChanged();
    return this;
  }

  /**
   * Clearing restores the PHP_WEB default together with the presence bit, so hasEntryPointType
   * becomes false again.
   */
  public TransactionMatchPointConfig$MatchPointConfig$Builder clearEntryPointType()
  {
    this.bitField0_ &= -2;
    this.entryPointType_ = EPType$EntryPointType.PHP_WEB;
    onChanged();
    return this;
  }

  public boolean hasEnabled()
  {
    return (this.bitField0_ & 0x2) == 2;
  }

  public boolean getEnabled()
  {
    return this.enabled_;
  }

  /**
   * Setting false still marks the field present; hasEnabled reports whether a value was set at
   * all, not whether it is true.
   */
  public TransactionMatchPointConfig$MatchPointConfig$Builder setEnabled(boolean enabled)
  {
    this.bitField0_ |= 2;
    this.enabled_ = enabled;
    onChanged();
    return this;
  }

  public TransactionMatchPointConfig$MatchPointConfig$Builder clearEnabled()
  {
    this.bitField0_ &= -3;
    this.enabled_ = false;
    onChanged();
    return this;
  }

  public boolean hasDiscoveryConfig()
  {
    return (this.bitField0_ & 0x4) == 4;
  }

  /**
   * Returns the default instance when nothing was set, because that is the initial value of
   * discoveryConfig_.
   */
  public TransactionMatchPointConfig$MatchPointConfig$Discovery getDiscoveryConfig()
  {
    if (this.discoveryConfigBuilder_ == null)
      return this.discoveryConfig_;
    return this.discoveryConfigBuilder_.getMessage();
  }

  /**
   * In plain mode null is rejected before any change; in field-builder mode the value goes to
   * setMessage. Bit 0x4 is set only after the value is stored.
   */
  public TransactionMatchPointConfig$MatchPointConfig$Builder setDiscoveryConfig(TransactionMatchPointConfig$MatchPointConfig$Discovery discovery)
  {
    if (this.discoveryConfigBuilder_ == null)
    {
      if (discovery == null)
        throw new NullPointerException();
      this.discoveryConfig_ = discovery;
      onChanged();
      if (PHPAgentProtobufs.alternateFlow)
        this.discoveryConfigBuilder_.setMessage(discovery);
    }
    else
    {
      this.discoveryConfigBuilder_.setMessage(discovery);
    }
    this.bitField0_ |= 4;
    return this;
  }

  /**
   * The argument builder is built right away, so later edits to discoveryBuilder do not reach this
   * field.
   */
  public TransactionMatchPointConfig$MatchPointConfig$Builder setDiscoveryConfig(TransactionMatchPointConfig$MatchPointConfig$Discovery$Builder discoveryBuilder)
  {
    if (this.discoveryConfigBuilder_ == null)
    {
      this.discoveryConfig_ = discoveryBuilder.build();
      onChanged();
      if (PHPAgentProtobufs.alternateFlow)
        this.discoveryConfigBuilder_.setMessage(discoveryBuilder.build());
    }
    else
    {
      this.discoveryConfigBuilder_.setMessage(discoveryBuilder.build());
    }
    this.bitField0_ |= 4;
    return this;
  }

  /**
   * When a value is already present and it is not the default instance, the two messages are
   * merged field by field through a temporary Discovery builder. When it is absent or still the
   * default, the argument simply replaces it.
   */
  public TransactionMatchPointConfig$MatchPointConfig$Builder mergeDiscoveryConfig(TransactionMatchPointConfig$MatchPointConfig$Discovery discovery)
  {
    boolean alternateFlow = PHPAgentProtobufs.alternateFlow;
    if (this.discoveryConfigBuilder_ == null)
    {
      if ((this.bitField0_ & 0x4) == 4)
        if (this.discoveryConfig_ == TransactionMatchPointConfig$MatchPointConfig$Discovery.getDefaultInstance())
        {
          this.discoveryConfig_ = discovery;
        }
        else
        {
          this.discoveryConfig_ = TransactionMatchPointConfig$MatchPointConfig$Discovery.newBuilder(this.discoveryConfig_).mergeFrom(discovery).buildPartial();
          if (alternateFlow)
            this.discoveryConfig_ = discovery;
        }
      else
        this.discoveryConfig_ = discovery;
      onChanged();
      if (alternateFlow)
        this.discoveryConfigBuilder_.mergeFrom(discovery);
    }
    else
    {
      this.discoveryConfigBuilder_.mergeFrom(discovery);
    }
    this.bitField0_ |= 4;
    return this;
  }

  /**
   * Resets to the default instance and clears bit 0x4 in both modes.
   */
  public TransactionMatchPointConfig$MatchPointConfig$Builder clearDiscoveryConfig()
  {
    if (this.discoveryConfigBuilder_ == null)
    {
      this.discoveryConfig_ = TransactionMatchPointConfig$MatchPointConfig$Discovery.getDefaultInstance();
      onChanged();
      if (PHPAgentProtobufs.alternateFlow)
        this.discoveryConfigBuilder_.clear();
    }
    else
    {
      this.discoveryConfigBuilder_.clear();
    }
    this.bitField0_ &= -5;
    return this;
  }

  /**
   * Marks the field present and switches to field-builder mode for good. The returned nested
   * builder edits this builder's field directly and reports its changes to this builder.
   */
  public TransactionMatchPointConfig$MatchPointConfig$Discovery$Builder getDiscoveryConfigBuilder()
  {
    this.bitField0_ |= 4;
    onChanged();
    return getDiscoveryConfigFieldBuilder().getBuilder();
  }

  public TransactionMatchPointConfig$MatchPointConfig$DiscoveryOrBuilder getDiscoveryConfigOrBuilder()
  {
    if (this.discoveryConfigBuilder_ != null)
      return this.discoveryConfigBuilder_.getMessageOrBuilder();
    return this.discoveryConfig_;
  }

  /**
   * Creates the SingleFieldBuilder lazily, seeded with the current value and this builder as its
   * parent. The plain field is then set to null so that only one copy of the value is live.
   */
  private SingleFieldBuilder<TransactionMatchPointConfig$MatchPointConfig$Discovery, TransactionMatchPointConfig$MatchPointConfig$Discovery$Builder, TransactionMatchPointConfig$MatchPointConfig$DiscoveryOrBuilder> getDiscoveryConfigFieldBuilder()
  {
    if (this.discoveryConfigBuilder_ == null)
    {
      this.discoveryConfigBuilder_ = new SingleFieldBuilder(this.discoveryConfig_, getParentForChildren(), isClean());
      this.discoveryConfig_ = null;
    }
    return this.discoveryConfigBuilder_;
  }

  /**
   * Copy-on-write: a clear 0x8 bit means the list may be the shared empty list, an unmodifiable
   * wrapper, or another message's list. It is copied into a new ArrayList and marked as owned
   * before any change.
   */
  private void ensureCustomDefinitionsIsMutable()
  {
    if ((this.bitField0_ & 0x8) != 8)
    {
      this.customDefinitions_ = new ArrayList(this.customDefinitions_);
      this.bitField0_ |= 8;
    }
  }

  /**
   * In plain mode callers get a read-only view, so changes to the list have to go through this
   * builder's methods.
   */
  public List<TransactionMatchPointConfig$MatchPointConfig$CustomMatch> getCustomDefinitionsList()
  {
    if (this.customDefinitionsBuilder_ == null)
      return Collections.unmodifiableList(this.customDefinitions_);
    return this.customDefinitionsBuilder_.getMessageList();
  }

  public int getCustomDefinitionsCount()
  {
    if (this.customDefinitionsBuilder_ == null)
      return this.customDefinitions_.size();
    return this.customDefinitionsBuilder_.getCount();
  }

  /**
   * The index is passed unchecked to the list or field builder, so an index outside 0..count-1
   * throws from there.
   */
  public TransactionMatchPointConfig$MatchPointConfig$CustomMatch getCustomDefinitions(int index)
  {
    if (this.customDefinitionsBuilder_ == null)
      return this.customDefinitions_.get(index);
    return this.customDefinitionsBuilder_.getMessage(index);
  }

  /**
   * The null check applies only in plain mode; a valid call copies the list if it is shared, then
   * replaces the entry at index.
   */
  public TransactionMatchPointConfig$MatchPointConfig$Builder setCustomDefinitions(int index, TransactionMatchPointConfig$MatchPointConfig$CustomMatch customMatch)
  {
    if (this.customDefinitionsBuilder_ == null)
    {
      if (customMatch == null)
        throw new NullPointerException();
      ensureCustomDefinitionsIsMutable();
      this.customDefinitions_.set(index, customMatch);
      onChanged();
      if (!PHPAgentProtobufs.alternateFlow)
        return this;
    }
    this.customDefinitionsBuilder_.setMessage(index, customMatch);
    return this;
  }

  /**
   * The argument builder is built at call time, so only its current state is stored.
   */
  public TransactionMatchPointConfig$MatchPointConfig$Builder setCustomDefinitions(int index, TransactionMatchPointConfig$MatchPointConfig$CustomMatch$Builder customMatchBuilder)
  {
    if (this.customDefinitionsBuilder_ == null)
    {
      ensureCustomDefinitionsIsMutable();
      this.customDefinitions_.set(index, customMatchBuilder.build());
      onChanged();
      if (!PHPAgentProtobufs.alternateFlow)
        return this;
    }
    this.customDefinitionsBuilder_.setMessage(index, customMatchBuilder.build());
    return this;
  }

  /**
   * Appends at the end after any copy-on-write; null is rejected before the list is touched.
   */
  public TransactionMatchPointConfig$MatchPointConfig$Builder addCustomDefinitions(TransactionMatchPointConfig$MatchPointConfig$CustomMatch customMatch)
  {
    if (this.customDefinitionsBuilder_ == null)
    {
      if (customMatch == null)
        throw new NullPointerException();
      ensureCustomDefinitionsIsMutable();
      this.customDefinitions_.add(customMatch);
      onChanged();
      if (!PHPAgentProtobufs.alternateFlow)
        return this;
    }
    this.customDefinitionsBuilder_.addMessage(customMatch);
    return this;
  }

  /**
   * Inserts at index and shifts later entries up by one; index may equal the current count, which
   * appends.
   */
  public TransactionMatchPointConfig$MatchPointConfig$Builder addCustomDefinitions(int index, TransactionMatchPointConfig$MatchPointConfig$CustomMatch customMatch)
  {
    if (this.customDefinitionsBuilder_ == null)
    {
      if (customMatch == null)
        throw new NullPointerException();
      ensureCustomDefinitionsIsMutable();
      this.customDefinitions_.add(index, customMatch);
      onChanged();
      if (!PHPAgentProtobufs.alternateFlow)
        return this;
    }
    this.customDefinitionsBuilder_.addMessage(index, customMatch);
    return this;
  }

  public TransactionMatchPointConfig$MatchPointConfig$Builder addCustomDefinitions(TransactionMatchPointConfig$MatchPointConfig$CustomMatch$Builder customMatchBuilder)
  {
    if (this.customDefinitionsBuilder_ == null)
    {
      ensureCustomDefinitionsIsMutable();
      this.customDefinitions_.add(customMatchBuilder.build());
      onChanged();
      if (!PHPAgentProtobufs.alternateFlow)
        return this;
    }
    this.customDefinitionsBuilder_.addMessage(customMatchBuilder.build());
    return this;
  }

  public TransactionMatchPointConfig$MatchPointConfig$Builder addCustomDefinitions(int index, TransactionMatchPointConfig$MatchPointConfig$CustomMatch$Builder customMatchBuilder)
  {
    if (this.customDefinitionsBuilder_ == null)
    {
      ensureCustomDefinitionsIsMutable();
      this.customDefinitions_.add(index, customMatchBuilder.build());
      onChanged();
      if (!PHPAgentProtobufs.alternateFlow)
        return this;
    }
    this.customDefinitionsBuilder_.addMessage(index, customMatchBuilder.build());
    return this;
  }

  /**
   * Appends the values in iteration order into the mutable list, or into the field builder in
   * field-builder mode.
   */
  public TransactionMatchPointConfig$MatchPointConfig$Builder addAllCustomDefinitions(Iterable<? extends TransactionMatchPointConfig$MatchPointConfig$CustomMatch> values)
  {
    if (this.customDefinitionsBuilder_ == null)
    {
      ensureCustomDefinitionsIsMutable();
      GeneratedMessage.Builder.addAll(values, this.customDefinitions_);
      onChanged();
      if (!PHPAgentProtobufs.alternateFlow)
        return this;
    }
    this.customDefinitionsBuilder_.addAllMessages(values);
    return this;
  }

  /**
   * In plain mode this drops back to the shared empty list and clears bit 0x8 instead of emptying
   * the old list, which a built message may still be holding.
   */
  public TransactionMatchPointConfig$MatchPointConfig$Builder clearCustomDefinitions()
  {
    if (this.customDefinitionsBuilder_ == null)
    {
      this.customDefinitions_ = Collections.emptyList();
      this.bitField0_ &= -9;
      onChanged();
      if (!PHPAgentProtobufs.alternateFlow)
        return this;
    }
    this.customDefinitionsBuilder_.clear();
    return this;
  }

  /**
   * Removes the entry and shifts later entries down by one; the list is copied first if it is
   * still shared.
   */
  public TransactionMatchPointConfig$MatchPointConfig$Builder removeCustomDefinitions(int index)
  {
    if (this.customDefinitionsBuilder_ == null)
    {
      ensureCustomDefinitionsIsMutable();
      this.customDefinitions_.remove(index);
      onChanged();
      if (!PHPAgentProtobufs.alternateFlow)
        return this;
    }
    this.customDefinitionsBuilder_.remove(index);
    return this;
  }

  /**
   * Forces field-builder mode for the whole list, and the returned builder edits the entry at
   * index in place.
   */
  public TransactionMatchPointConfig$MatchPointConfig$CustomMatch$Builder getCustomDefinitionsBuilder(int index)
  {
    return getCustomDefinitionsFieldBuilder().getBuilder(index);
  }

  public TransactionMatchPointConfig$MatchPointConfig$CustomMatchOrBuilder getCustomDefinitionsOrBuilder(int index)
  {
    if (this.customDefinitionsBuilder_ == null)
      return this.customDefinitions_.get(index);
    return this.customDefinitionsBuilder_.getMessageOrBuilder(index);
  }

  /**
   * Returns the field builder's view in field-builder mode, or a read-only view of the plain list
   * otherwise.
   */
  public List<? extends TransactionMatchPointConfig$MatchPointConfig$CustomMatchOrBuilder> getCustomDefinitionsOrBuilderList()
  {
    if (this.customDefinitionsBuilder_ != null)
      return this.customDefinitionsBuilder_.getMessageOrBuilderList();
    return Collections.unmodifiableList(this.customDefinitions_);
  }

  /**
   * Adds an entry that starts as the default CustomMatch and returns its builder for editing; this
   * also forces field-builder mode.
   */
  public TransactionMatchPointConfig$MatchPointConfig$CustomMatch$Builder addCustomDefinitionsBuilder()
  {
    return getCustomDefinitionsFieldBuilder().addBuilder(TransactionMatchPointConfig$MatchPointConfig$CustomMatch.getDefaultInstance());
  }

  public TransactionMatchPointConfig$MatchPointConfig$CustomMatch$Builder addCustomDefinitionsBuilder(int index)
  {
    return getCustomDefinitionsFieldBuilder().addBuilder(index, TransactionMatchPointConfig$MatchPointConfig$CustomMatch.getDefaultInstance());
  }

  public List<TransactionMatchPointConfig$MatchPointConfig$CustomMatch$Builder> getCustomDefinitionsBuilderList()
  {
    return getCustomDefinitionsFieldBuilder().getBuilderList();
  }

  /**
   * The 0x8 bit is passed on to tell the RepeatedFieldBuilder whether it may edit the current list
   * in place or must copy it first. The plain list is then set to null so that only the field
   * builder holds the entries.
   */
  private RepeatedFieldBuilder<TransactionMatchPointConfig$MatchPointConfig$CustomMatch, TransactionMatchPointConfig$MatchPointConfig$CustomMatch$Builder, TransactionMatchPointConfig$MatchPointConfig$CustomMatchOrBuilder> getCustomDefinitionsFieldBuilder()
  {
    if (this.customDefinitionsBuilder_ == null)
    {
      this.customDefinitionsBuilder_ = new RepeatedFieldBuilder(this.customDefinitions_, (this.bitField0_ & 0x8) == 8, getParentForChildren(), isClean());
      this.customDefinitions_ = null;
    }
    return this.customDefinitionsBuilder_;
  }

  /**
   * Static entry point for other classes to get a fresh builder through create().
   */
  static TransactionMatchPointConfig$MatchPointConfig$Builder _access$13100()
  {
    return create();
  }

  /**
   * Delegates to the parent-taking constructor; the second argument is not used.
   */
  TransactionMatchPointConfig$MatchPointConfig$Builder(GeneratedMessage.BuilderParent parent, TransactionMatchPointConfig$1 accessMarker)
  {
    this(parent);
  }
}
