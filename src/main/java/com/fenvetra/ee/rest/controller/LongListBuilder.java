/*
 * Builds LongList protobuf messages that hold a repeated list of long values. Bit 0 of bitField0
 * records whether values is a private ArrayList owned by this builder. While the bit is clear, the
 * list may be the shared empty list, another message's list or one already handed to a built
 * message. Every writer therefore calls ensureMutableList, which copies the list first.
 * buildPartial freezes the owned list, clears the bit and passes the list to the new LongList, so
 * later builder writes copy it instead of changing the built message.
 */
package com.fenvetra.ee.rest.controller;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LongListBuilder extends GeneratedMessage.Builder<LongListBuilder> implements LongListOrBuilder {
  private int bitField0;
  private List<Long> values = Collections.emptyList();

  private LongListBuilder() {
    maybeForceBuilderInitialization();
  }

  LongListBuilder(GeneratedMessage.BuilderParent parent) {
    super(parent);
    maybeForceBuilderInitialization();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return ControllerProto.getLongListDescriptor();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return ControllerProto.getLongListFieldAccessorTable().ensureFieldAccessorsInitialized(LongList.class, LongListBuilder.class);
  }

  private void maybeForceBuilderInitialization() {
    if (LongList.useFieldBuilders()) {}
  }

  private static LongListBuilder create() {
    return new LongListBuilder();
  }

  @Override
  public LongListBuilder clear() {
    super.clear();
    this.values = Collections.emptyList();
    // The mask clears only bit 0: for example, 0b11 becomes 0b10.
    this.bitField0 = (this.bitField0 & 0xFFFFFFFE);
    return this;
  }

  @Override
  public LongListBuilder clone() {
    // The clone merges a built snapshot. Because buildPartial drops ownership, both builders copy
    // the list on their next write.
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return ControllerProto.getLongListDescriptor();
  }

  @Override
  public LongList getDefaultInstanceForType() {
    return LongList.getDefaultInstance();
  }

  @Override
  public LongList build() {
    LongList result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public LongList buildPartial() {
    LongList result = new LongList(this, null);
    int from_bitField0_ = this.bitField0;
    // Only an owned list is wrapped. An unowned one is passed on as it is.
    if ((this.bitField0 & 0x1) == 1) {
      this.values = Collections.unmodifiableList(this.values);
      this.bitField0 &= 0xFFFFFFFE;
    }
    LongList.assignValues(result, this.values);
    onBuilt();
    return result;
  }

  @Override
  public LongListBuilder mergeFrom(Message other) {
    if ((other instanceof LongList)) {
      return mergeFrom((LongList)other);
    }
    super.mergeFrom(other);
    return this;
  }

  public LongListBuilder mergeFrom(LongList other) {
    // The comparison is by identity, so a merge of the default instance also skips its unknown
    // fields.
    if (other == LongList.getDefaultInstance()) {
      return this;
    }
    if (!LongList.valuesOf(other).isEmpty()) {
      if (this.values.isEmpty()) {
        // An empty builder adopts the other message's list without copying and marks it unowned,
        // so the first later write copies it.
        this.values = LongList.valuesOf(other);
        this.bitField0 &= 0xFFFFFFFE;
        if (ControllerProto.MODE != 0) {
          ensureMutableList();
          this.values.addAll(LongList.valuesOf(other));
        }
      }
      else
      {
        ensureMutableList();
        // Appends after the current values: for example, merging [3] into [1, 2] gives [1, 2, 3].
        this.values.addAll(LongList.valuesOf(other));
      }
      onChanged();
    }
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized()
  {
    return true;
  }

  @Override
  public LongListBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
  {
    LongList parsedMessage = null;
    try {
      parsedMessage = LongList.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (LongList)e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        // The finally block runs even when parsing fails, so values read before the error are
        // merged before the exception propagates.
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  private void ensureMutableList() {
    // Copies only when the list is not yet owned, so repeated writes copy at most once until the
    // next build or clear.
    if ((this.bitField0 & 0x1) != 1) {
      this.values = new ArrayList<>(this.values);
      this.bitField0 |= 1;
    }
  }

  public List<Long> getValuesList() {
    return Collections.unmodifiableList(this.values);
  }

  public int getValuesCount() {
    return this.values.size();
  }

  public long getValues(int index) {
    // An out-of-range index throws IndexOutOfBoundsException from the list.
    return this.values.get(index).longValue();
  }

  public LongListBuilder setValues(int index, long value) {
    ensureMutableList();
    this.values.set(index, Long.valueOf(value));
    onChanged();
    return this;
  }

  public LongListBuilder addValues(long value) {
    ensureMutableList();
    this.values.add(Long.valueOf(value));
    onChanged();
    return this;
  }

  public LongListBuilder addAllValues(Iterable<? extends Long> values) {
    ensureMutableList();
    GeneratedMessage.Builder.addAll(values, this.values);
    onChanged();
    return this;
  }

  public LongListBuilder clearValues() {
    // Unlike clear, this also calls onChanged, which notifies any parent builder.
    this.values = Collections.emptyList();
    this.bitField0 = (this.bitField0 & 0xFFFFFFFE);
    onChanged();
    return this;
  }

  static LongListBuilder newBuilder() { return create(); }

}
