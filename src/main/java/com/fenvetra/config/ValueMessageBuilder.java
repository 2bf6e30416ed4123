/*
 * A protobuf builder for ValueMessage with a single optional nested MessageValue field. The nested
 * value lives either as a plain message in value_ or, once builder access is requested, inside a
 * SingleFieldBuilder. Bit 0 of bitField0 records whether the value has been set. buildPartial
 * copies that bit and the current value into a new ValueMessage. The merge paths accept a message,
 * a generic Message, or a coded stream.
 */
package com.fenvetra.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilder;

import java.io.IOException;

public final class ValueMessageBuilder
  extends GeneratedMessage.Builder<ValueMessageBuilder>
  implements ValueMessageOrBuilder
{
  /**
   * Bit 0 records whether the value field is present. clear and clearValue reset it, and every
   * setter, the merge methods and getValueBuilder raise it.
   */
  private int bitField0;
  private MessageValue value_ = MessageValue.getDefaultInstance();
  /**
   * Once this is created, value_ is null and all reads and writes of the value go through it.
   */
  private SingleFieldBuilder<MessageValue, MessageValueBuilder, MessageValueOrBuilder> valueBuilder_;
  
  public static final Descriptors.Descriptor getDescriptor()
  {
    return MessageDescriptors.getMessageDescriptor12();
  }
  
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return MessageDescriptors.getAccessorTable12().ensureFieldAccessorsInitialized(ValueMessage.class, ValueMessageBuilder.class);
  }
  
  private ValueMessageBuilder()
  {
    maybeForceBuilderInitialization();
  }
  
  private ValueMessageBuilder(GeneratedMessage.BuilderParent paramBuilderParent)
  {
    super(paramBuilderParent);
    maybeForceBuilderInitialization();
  }
  
  /**
   * When the message class requests field builders, the nested builder is created up front instead
   * of on first use.
   */
  private void maybeForceBuilderInitialization()
  {
    if (ValueMessage.useFieldBuilders()) {
      ensureValueBuilder();
    }
  }
  
  private static ValueMessageBuilder create()
  {
    return new ValueMessageBuilder();
  }
  
  @Override
  public ValueMessageBuilder clear()
  {
    super.clear();
    if (valueBuilder_ == null)
    {
      value_ = MessageValue.getDefaultInstance();
      if (DependencyDescriptors.controlFlag != 0) {
        valueBuilder_.clear();
      }
    }
    else
    {
      valueBuilder_.clear();
    }
    // The mask clears only bit 0, marking the value as absent while leaving the other bits
    // unchanged.
    bitField0 &= 0xFFFFFFFE;
    return this;
  }
  
  @Override
  public ValueMessageBuilder clone()
  {
    // The clone is built from a partial snapshot, so it shares no nested builder with this one.
    return create().mergeFromMessage(buildPartial());
  }
  
  public Descriptors.Descriptor getDescriptorForType()
  {
    return MessageDescriptors.getMessageDescriptor12();
  }
  
  @Override
  public ValueMessage getDefaultInstanceForType()
  {
    return ValueMessage.getDefaultInstance();
  }
  
  @Override
  public ValueMessage build()
  {
    ValueMessage localValueMessage = buildPartial();
    if (!localValueMessage.isInitialized()) {
      throw newUninitializedMessageException(localValueMessage);
    }
    return localValueMessage;
  }
  
  @Override
  public ValueMessage buildPartial()
  {
    // The builder's bit 0 is mapped to the message's bit 0. For example, bitField0 = 1 gives j = 1
    // and hasValue() true on the result. When the bit is 0, the message still receives the default
    // instance.
    ValueMessage localValueMessage = new ValueMessage(this, null);
    int i = bitField0;
    int j = 0;
    if ((i & 1) == 1) {
      j |= 0x1;
    }
    if (valueBuilder_ == null) {
      ValueMessage.setValueField(localValueMessage, value_);
      if (DependencyDescriptors.controlFlag != 0) {
        ValueMessage.setValueField(localValueMessage, valueBuilder_.build());
      }
    } else {
      ValueMessage.setValueField(localValueMessage, valueBuilder_.build());
    }
    ValueMessage.setBitField(localValueMessage, j);
    // Informs the base builder that a message was built, so that later edits notify a parent
    // builder.
    onBuilt();
    return localValueMessage;
  }
  
  @Override
  public ValueMessageBuilder mergeFrom(Message paramMessage)
  {
    if ((paramMessage instanceof ValueMessage)) {
      return mergeFromMessage((ValueMessage)paramMessage);
    }
    super.mergeFrom(paramMessage);
    return this;
  }
  
  public ValueMessageBuilder mergeFromMessage(ValueMessage paramValueMessage)
  {
    // The shared default instance carries nothing to merge, so this identity check returns early.
    if (paramValueMessage == ValueMessage.getDefaultInstance()) {
      return this;
    }
    if (paramValueMessage.hasValue()) {
      mergeValue(paramValueMessage.getValue());
    }
    // Unknown fields from the source are kept, so fields this schema does not define survive a
    // merge.
    mergeUnknownFields(paramValueMessage.getUnknownFields());
    return this;
  }
  
  /**
   * The builder reports itself complete unconditionally.
   */
  public final boolean isInitialized()
  {
    return true;
  }
  
  @Override
  public ValueMessageBuilder mergeFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    ValueMessage localValueMessage = null;
    try
    {
      localValueMessage = ValueMessage.PARSER.parsePartialFrom(paramCodedInputStream, paramExtensionRegistryLite);
    }
    catch (InvalidProtocolBufferException localInvalidProtocolBufferException)
    {
      // Fields read before the error are kept. The finally block merges the unfinished message
      // before the exception reaches the caller.
      localValueMessage = (ValueMessage)localInvalidProtocolBufferException.getUnfinishedMessage();
      throw localInvalidProtocolBufferException;
    }
    finally
    {
      if (localValueMessage != null) {
        mergeFromMessage(localValueMessage);
      }
    }
    return this;
  }
  
  public boolean hasValue()
  {
    // Compares the masked bit with 1, which works because only bit 0 is tested.
    return (bitField0 & 0x1) == 1;
  }
  
  public MessageValue getValue()
  {
    if (valueBuilder_ == null) {
      return value_;
    }
    return valueBuilder_.getMessage();
  }
  
  public ValueMessageBuilder setValue(MessageValue paramMessageValue)
  {
    if (valueBuilder_ == null)
    {
      if (paramMessageValue == null) {
        throw new NullPointerException();
      }
      value_ = paramMessageValue;
      onChanged();
      if (DependencyDescriptors.controlFlag != 0) {
        valueBuilder_.setMessage(paramMessageValue);
      }
    }
    else
    {
      valueBuilder_.setMessage(paramMessageValue);
    }
    bitField0 |= 0x1;
    return this;
  }
  
  public ValueMessageBuilder setValueBuilder(MessageValueBuilder paramMessageValueBuilder)
  {
    if (valueBuilder_ == null)
    {
      value_ = paramMessageValueBuilder.build();
      onChanged();
      if (DependencyDescriptors.controlFlag != 0) {
        valueBuilder_.setMessage(paramMessageValueBuilder.build());
      }
    }
    else
    {
      valueBuilder_.setMessage(paramMessageValueBuilder.build());
    }
    bitField0 |= 0x1;
    return this;
  }
  
  public ValueMessageBuilder mergeValue(MessageValue paramMessageValue)
  {
    int i = DependencyDescriptors.controlFlag;
    if (valueBuilder_ == null)
    {
      // Merges field by field only when a non-default value is already present. Otherwise the
      // incoming message replaces value_ as is, for example when hasValue() is false.
      if (((bitField0 & 0x1) == 1) && (value_ != MessageValue.getDefaultInstance())) {
        value_ = MessageValue.newBuilder(value_).mergeFromMessage(paramMessageValue).buildPartial();
        if (i != 0) {
          value_ = paramMessageValue;
        }
      } else {
        value_ = paramMessageValue;
      }
      onChanged();
      if (i != 0) {
        valueBuilder_.mergeFrom(paramMessageValue);
      }
    }
    else
    {
      valueBuilder_.mergeFrom(paramMessageValue);
    }
    bitField0 |= 0x1;
    return this;
  }
  
  public ValueMessageBuilder clearValue()
  {
    if (valueBuilder_ == null)
    {
      value_ = MessageValue.getDefaultInstance();
      onChanged();
      if (DependencyDescriptors.controlFlag != 0) {
        valueBuilder_.clear();
      }
    }
    else
    {
      valueBuilder_.clear();
    }
    bitField0 &= 0xFFFFFFFE;
    return this;
  }
  
  /**
   * Switches the field into builder mode and marks the value present even if the caller never
   * edits it. Later changes made through the returned builder show up in this builder.
   */
  public MessageValueBuilder getValueBuilder()
  {
    bitField0 |= 0x1;
    onChanged();
    return ensureValueBuilder().getBuilder();
  }
  
  /**
   * Returns a readable view without building, taken from whichever holder currently owns the
   * value.
   */
  public MessageValueOrBuilder getValueOrBuilder()
  {
    if (valueBuilder_ != null) {
      return valueBuilder_.getMessageOrBuilder();
    }
    return value_;
  }
  
  private SingleFieldBuilder<MessageValue, MessageValueBuilder, MessageValueOrBuilder> ensureValueBuilder()
  {
    if (valueBuilder_ == null)
    {
      // isClean() tells the nested builder whether this builder has unbuilt changes, which governs
      // when edits are propagated upward.
      valueBuilder_ = new SingleFieldBuilder(value_, getParentForChildren(), isClean());
      
      value_ = null;
    }
    return valueBuilder_;
  }
  
  static ValueMessageBuilder createInstance()
  {
    return create();
  }
  
  ValueMessageBuilder(GeneratedMessage.BuilderParent paramBuilderParent, DescriptorAssigner paramDescriptorAssigner)
  {
    this(paramBuilderParent);
  }
}
