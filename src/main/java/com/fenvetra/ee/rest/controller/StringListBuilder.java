/*
 * Builds StringList protobuf messages that hold a repeated list of strings in a LazyStringList,
 * which can hold each entry as a String or as a ByteString. Bit 0 of bitField0 marks that values
 * is a LazyStringArrayList owned by this builder. ensureMutableList copies any shared list, such
 * as the EMPTY constant or another message's list, before a write. buildPartial wraps an owned
 * list in an UnmodifiableLazyStringList, clears the bit and hands the list to the built
 * StringList. A later write therefore copies the list and leaves the built message unchanged.
 * Descriptors and accessor tables come from ControllerProto.
 */
package com.fenvetra.ee.rest.controller;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class StringListBuilder extends GeneratedMessage.Builder<StringListBuilder> implements StringListOrBuilder {
  private int bitField0;
  private LazyStringList values = LazyStringArrayList.EMPTY;

  private StringListBuilder() {
    maybeForceBuilderInitialization();
  }

  StringListBuilder(GeneratedMessage.BuilderParent parent) {
    super(parent);
    maybeForceBuilderInitialization();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return ControllerProto.getStringListDescriptor();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return ControllerProto.getStringListFieldAccessorTable().ensureFieldAccessorsInitialized(StringList.class, StringListBuilder.class);
  }

  private void maybeForceBuilderInitialization() {
    if (StringList.useFieldBuilders()) {}
  }

  private static StringListBuilder create() {
    return new StringListBuilder();
  }

  @Override
  public StringListBuilder clear() {
    super.clear();
    this.values = LazyStringArrayList.EMPTY;
    // The mask clears only bit 0, so the shared EMPTY list is never written to.
    this.bitField0 = (this.bitField0 & 0xFFFFFFFE);
    return this;
  }

  @Override
  public StringListBuilder clone() {
    // Both this builder and the clone lose ownership after buildPartial, so each copies on its
    // next write.
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return ControllerProto.getStringListDescriptor();
  }

  @Override
  public StringList getDefaultInstanceForType() {
    return StringList.getDefaultInstance();
  }

  @Override
  public StringList build() {
    StringList result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public StringList buildPartial() {
    StringList result = new StringList(this, null);
    int from_bitField0_ = this.bitField0;
    if ((this.bitField0 & 0x1) == 1) {
      // The wrapper stops the built message from changing the list. Clearing the bit makes this
      // builder copy before its next write.
      this.values = new UnmodifiableLazyStringList(this.values);
      this.bitField0 &= 0xFFFFFFFE;
    }
    StringList.assignValues(result, this.values);
    onBuilt();
    return result;
  }

  @Override
  public StringListBuilder mergeFrom(Message other) {
    if ((other instanceof StringList)) {
      return mergeFrom((StringList)other);
    }
    super.mergeFrom(other);
    return this;
  }

  public StringListBuilder mergeFrom(StringList other) {
    // This is an identity check, so only the exact default instance is skipped, along with its
    // unknown fields.
    if (other == StringList.getDefaultInstance()) {
      return this;
    }
    if (!StringList.valuesOf(other).isEmpty()) {
      if (this.values.isEmpty()) {
        // An empty builder adopts the other message's list unowned, so a later write copies it
        // first.
        this.values = StringList.valuesOf(other);
        this.bitField0 &= 0xFFFFFFFE;
        if (ControllerProto.MODE != 0) {
          ensureMutableList();
          this.values.addAll(StringList.valuesOf(other));
        }
      }
      else
      {
        ensureMutableList();
        // Appends in order: for example, merging ["c"] into ["a", "b"] gives ["a", "b", "c"].
        this.values.addAll(StringList.valuesOf(other));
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
  public StringListBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    StringList parsedMessage = null;
    try {
      parsedMessage = StringList.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (StringList)e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        // Runs on failure too, so strings parsed before an InvalidProtocolBufferException are
        // merged before it is rethrown.
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  private void ensureMutableList() {
    if ((this.bitField0 & 0x1) != 1) {
      // The copy is made only when the list is unowned, so a run of writes copies at most once
      // until the next build or clear.
      this.values = new LazyStringArrayList(this.values);
      this.bitField0 |= 1;
    }
  }

  public List<String> getValuesList() {
    return Collections.unmodifiableList(this.values);
  }

  public int getValuesCount() {
    return this.values.size();
  }
  public String getValues(int index) {
    return this.values.get(index);
  }
  public ByteString getValuesBytes(int index) {
    // Returns the entry as a ByteString. This lets callers read the entry as bytes instead of as a
    // String.
    return this.values.getByteString(index);
  }
  public StringListBuilder setValues(int index, String value) {
    // Null is rejected before any copy is made, so a failed call leaves the list and ownership bit
    // unchanged.
    if (value == null) {
      throw new NullPointerException();
    }
    ensureMutableList();
    this.values.set(index, value);
    onChanged();
    return this;
  }

  public StringListBuilder addValues(String value) {
    // The null check comes before ensureMutableList, so a null value never causes a copy.
    if (value == null) {
      throw new NullPointerException();
    }
    ensureMutableList();
    this.values.add(value);
    onChanged();
    return this;
  }

  public StringListBuilder addAllValues(Iterable<String> values) {
    ensureMutableList();
    GeneratedMessage.Builder.addAll(values, this.values);
    onChanged();
    return this;
  }

  public StringListBuilder clearValues() {
    // Unlike clear, this also calls onChanged, which notifies any parent builder.
    this.values = LazyStringArrayList.EMPTY;
    this.bitField0 = (this.bitField0 & 0xFFFFFFFE);
    onChanged();
    return this;
  }

  public StringListBuilder addValuesBytes(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureMutableList();
    // The ByteString is stored as it is and converted to a String only when that entry is read as
    // text.
    this.values.add(value);
    onChanged();
    return this;
  }

  static StringListBuilder newBuilder() { return create(); }

}
