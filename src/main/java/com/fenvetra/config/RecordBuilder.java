/*
 * Accumulates the fields of an Item message and produces it, following the standard protobuf
 * builder pattern. Seven singular fields (six text fields held as String or ByteString, plus one
 * long) record presence in bitField bits 0x1 through 0x40, while bits 0x80 and 0x100 flag whether
 * the two repeated lists are private mutable copies. Setters, adders and mergeFromRecord update
 * values and bits and call onChanged; buildPartial copies values and presence bits into a new Item
 * and freezes the lists it hands over. Each repeated field is held either as a plain list or, once
 * its field builder is created, by a RepeatedFieldBuilder, and the list field is then set to null.
 */
package com.fenvetra.config;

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

public final class RecordBuilder extends GeneratedMessage.Builder<RecordBuilder>implements ItemOrBuilder {
  /**
   * Presence and ownership bits: 0x1 name, 0x2 label, 0x4 code, 0x8 timestamp, 0x10 description,
   * 0x20 owner, 0x40 source; 0x80 and 0x100 mean the items and children lists are private mutable
   * copies rather than shared lists.
   */
  private int bitField;
  /**
   * Holds either a String or a UTF-8 ByteString; the accessors convert between the two on demand
   * and cache the converted form back here.
   */
  private Object name = "";
  /**
   * Backs the label accessors under bit 0x2, in the same String-or-ByteString form as name.
   */
  private Object value = "";
  /**
   * Backs the code accessors under bit 0x4.
   */
  private Object type = "";
  /**
   * Backs the timestamp accessors under bit 0x8; holds 0 until set.
   */
  private long line;
  /**
   * Backs the description accessors under bit 0x10.
   */
  private Object offset = "";
  /**
   * Backs the owner accessors under bit 0x20.
   */
  private Object level = "";
  /**
   * Backs the source accessors under bit 0x40.
   */
  private Object logger = "";
  /**
   * Items list in plain mode; it starts as the shared immutable empty list and is copied by
   * ensureMessageMutable before any in-place change. It is null once messageBuilder exists.
   */
  private List<ValueMessage> message = Collections.emptyList();
  /**
   * Builder-mode storage for items; while non-null, every items accessor reads and writes through
   * it instead of message.
   */
  private RepeatedFieldBuilder<ValueMessage, ValueMessageBuilder, ValueMessageOrBuilder> messageBuilder;
  /**
   * Children list in plain mode, with the same copy-before-change rule under bit 0x100; null once
   * metadataBuilder exists.
   */
  private List<ChildMessage> metadata = Collections.emptyList();
  /**
   * Builder-mode storage for children; while non-null, every children accessor goes through it.
   */
  private RepeatedFieldBuilder<ChildMessage, ChildMessageBuilder, ChildMessageOrBuilder> metadataBuilder;

  /**
   * Descriptor of Item, the same one getDescriptorForType returns.
   */
  public static final Descriptors.Descriptor getDescriptor() {
    return MessageDescriptors.getMessageDescriptor11();
  }

  /**
   * Binds Item and this builder class to the accessor table used for descriptor-driven field
   * access, such as the base-class merge used for non-Item messages.
   */
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return MessageDescriptors.getAccessorTable11().ensureFieldAccessorsInitialized(Item.class, RecordBuilder.class);
  }

  private RecordBuilder() {
    super();
    initFields();
  }

  /**
   * When Item.alwaysUseFieldBuilders() is true, both repeated fields switch to builder mode at
   * construction, so later calls go straight to the field-builder paths.
   */
  private void initFields() {
    if (Item.alwaysUseFieldBuilders()) {
      getChildrenFieldBuilder();
      getMetadataFieldBuilder();
    }
  }

  /**
   * Used for nested building; this builder reports its changes to the given parent through
   * onChanged.
   */
  private RecordBuilder(GeneratedMessage.BuilderParent parent) {
    super(parent);
    initFields();
  }

  private static RecordBuilder create() {
    return new RecordBuilder();
  }

  @Override
  public RecordBuilder clear() {
    super.clear();
    this.name = "";
    this.bitField &= -2;
    this.value = "";
    this.bitField &= -3;
    this.type = "";
    this.bitField &= -5;
    this.line = 0L;
    this.bitField &= -9;
    this.offset = "";
    this.bitField &= -17;
    this.level = "";
    this.bitField &= -33;
    this.logger = "";
    this.bitField &= -65;
    if (this.messageBuilder == null) {
      this.message = Collections.emptyList();
      this.bitField &= -129;
      if (DependencyDescriptors.fieldBuilderFlag != 0) {
        this.messageBuilder.clear();
      }
    } else {
      this.messageBuilder.clear();
    }

    if (this.metadataBuilder == null) {
      this.metadata = Collections.emptyList();
      this.bitField &= -257;
      if (DependencyDescriptors.fieldBuilderFlag != 0) {
        this.metadataBuilder.clear();
      }
    } else {
      this.metadataBuilder.clear();
    }

    return this;
  }

  @Override
  public RecordBuilder clone() {
    return create().mergeFromRecord(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return MessageDescriptors.getMessageDescriptor11();
  }

  @Override
  public Item getDefaultInstanceForType() {
    return Item.getDefaultInstance();
  }

  @Override
  public Item build() {
    Item result = buildPartial();
    if (!(result.isInitialized()))
      throw newUninitializedMessageException(result);

    return result;
  }

  @Override
  public Item buildPartial() {

    Item result = new Item(this, null);
    int from_bitField = this.bitField;
    int to_bitField = 0;
    if (((from_bitField & 0x1) == 1)) {
      to_bitField |= 1;
    }
    Item.assignName(result, this.name);
    if (((from_bitField & 0x2) == 2)) {
      to_bitField |= 2;
    }
    Item.assignLabel(result, this.value);
    if (((from_bitField & 0x4) == 4)) {
      to_bitField |= 4;
    }
    Item.assignCode(result, this.type);
    if (((from_bitField & 0x8) == 8)) {
      to_bitField |= 8;
    }
    Item.assignTimestamp(result, this.line);
    if (((from_bitField & 0x10) == 16)) {
      to_bitField |= 16;
    }
    Item.assignDescription(result, this.offset);
    if (((from_bitField & 0x20) == 32)) {
      to_bitField |= 32;
    }
    Item.assignOwner(result, this.level);
    if (((from_bitField & 0x40) == 64)) {
      to_bitField |= 64;
    }
    Item.assignSource(result, this.logger);
    if (this.messageBuilder == null) {
      // Wrapping the list read-only and clearing 0x80 lets the Item share it; the next mutation
      // here must then copy it through ensureMessageMutable instead of changing the Item's list.
      if (((this.bitField & 0x80) == 128)) {
        this.message = Collections.unmodifiableList(this.message);
        this.bitField &= -129;
      }
      Item.assignItems(result, this.message);
      if (DependencyDescriptors.fieldBuilderFlag != 0) {
        Item.assignItems(result, this.messageBuilder.build());
      }
    } else {
      // In builder mode the field builder assembles the list from its elements.
      Item.assignItems(result, this.messageBuilder.build());
    }

    if (this.metadataBuilder == null) {
      // Same freeze-and-share step for the children list under bit 0x100.
      if (((this.bitField & 0x100) == 256)) {
        this.metadata = Collections.unmodifiableList(this.metadata);
        this.bitField &= -257;
      }
      Item.assignChildren(result, this.metadata);
      if (DependencyDescriptors.fieldBuilderFlag != 0) {
        Item.assignChildren(result, this.metadataBuilder.build());
      }
    } else {
      Item.assignChildren(result, this.metadataBuilder.build());
    }

    Item.assignBitField(result, to_bitField);
    // Marks this builder clean for its parent, so that the next change notifies the parent again.
    onBuilt();
    return result;
  }

  @Override
  public RecordBuilder mergeFrom(Message other) {
    if (other instanceof Item)
      return mergeFromRecord((Item)other);

    super.mergeFrom(other);
    return this;
  }

  /**
   * Copies into this builder each singular field that other has set, overwriting the current value
   * and setting the matching bit; fields unset in other are left as they are. Text fields are
   * copied in their raw String or ByteString form with no conversion. Repeated fields are
   * appended: with items [a] here and [b, c] in other, the result is [a, b, c]. Unknown fields are
   * merged last.
   */
  public RecordBuilder mergeFromRecord(Item other) {
    // Merging the default instance would change nothing, so it returns at once; the test is by
    // identity.
    if (other == Item.getDefaultInstance())
      return this;

    if (other.hasName()) {
      this.bitField |= 1;
      Object ref = Item.getRawName(other);
      this.name = ref;
      onChanged();
    }

    if (other.hasLabel()) {
      this.bitField |= 2;
      Object ref = Item.getRawLabel(other);
      this.value = ref;
      onChanged();
    }

    if (other.hasCode()) {
      this.bitField |= 4;
      Object ref = Item.getRawCode(other);
      this.type = ref;
      onChanged();
    }

    // Timestamp goes through setTimestamp, which sets bit 0x8 and calls onChanged just like the
    // inline branches above.
    if (other.hasTimestamp()) {
      setTimestamp(other.getTimestamp());
    }

    if (other.hasDescription()) {
      this.bitField |= 16;
      Object ref = Item.getRawDescription(other);
      this.offset = ref;
      onChanged();
    }

    if (other.hasOwner()) {
      this.bitField |= 32;
      Object ref = Item.getRawOwner(other);
      this.level = ref;
      onChanged();
    }

    if (other.hasSource()) {
      this.bitField |= 64;
      Object ref = Item.getRawSource(other);
      this.logger = ref;
      onChanged();
    }

    // Plain mode: an empty list here adopts other's list without copying and clears 0x80, so the
    // first later mutation copies it; a non-empty list is made mutable and other's elements are
    // appended.
    if (this.messageBuilder == null) {
      if (!Item.getItemsList(other).isEmpty()) {
        if (this.message.isEmpty()) {
          this.message = Item.getItemsList(other);
          this.bitField &= -129;
          if (DependencyDescriptors.fieldBuilderFlag != 0) {
            ensureMessageMutable();
            this.message.addAll(Item.getItemsList(other));
          }
        } else {
          ensureMessageMutable();
          this.message.addAll(Item.getItemsList(other));
        }
        onChanged();
      }
    }
    // Builder mode: an empty field builder is disposed and replaced by other's list, then wrapped
    // in a new field builder if Item.usesItemsBuilder() is true; a non-empty one has other's
    // elements appended.
    if ((this.messageBuilder != null || DependencyDescriptors.fieldBuilderFlag != 0)
      && !Item.getItemsList(other).isEmpty()) {
      if (this.messageBuilder.isEmpty()) {
        this.messageBuilder.dispose();
        this.messageBuilder = null;
        this.message = Item.getItemsList(other);
        this.bitField &= -129;
        this.messageBuilder = (Item.usesItemsBuilder()) ? getChildrenFieldBuilder()
          : 
          null;
        if (DependencyDescriptors.fieldBuilderFlag != 0)
          this.messageBuilder.addAllMessages(Item.getItemsList(other));
      } else {
        this.messageBuilder.addAllMessages(Item.getItemsList(other));
      }
    }

    // Children follow the same adopt-or-append rule as items, under bit 0x100.
    if (this.metadataBuilder == null) {
      if (!Item.getChildrenList(other).isEmpty()) {
        if (this.metadata.isEmpty()) {
          this.metadata = Item.getChildrenList(other);
          this.bitField &= -257;
          if (DependencyDescriptors.fieldBuilderFlag != 0) {
            ensureMetadataMutable();
            this.metadata.addAll(Item.getChildrenList(other));
          }
        } else {
          ensureMetadataMutable();
          this.metadata.addAll(Item.getChildrenList(other));
        }
        onChanged();
      }
    }
    // Builder-mode counterpart for children, keyed on Item.usesChildrenBuilder().
    if ((this.metadataBuilder != null || DependencyDescriptors.fieldBuilderFlag != 0)
      && !Item.getChildrenList(other).isEmpty()) {
      if (this.metadataBuilder.isEmpty()) {
        this.metadataBuilder.dispose();
        this.metadataBuilder = null;
        this.metadata = Item.getChildrenList(other);
        this.bitField &= -257;
        this.metadataBuilder = (Item.usesChildrenBuilder()) ? getMetadataFieldBuilder()
          : 
          null;
        if (DependencyDescriptors.fieldBuilderFlag != 0)
          this.metadataBuilder.addAllMessages(Item.getChildrenList(other));
      } else {
        this.metadataBuilder.addAllMessages(Item.getChildrenList(other));
      }
    }

    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * This builder checks nothing and reports itself initialized unconditionally.
   */
  public final boolean isInitialized() {
    return true;
  }

  @Override
  public RecordBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    Item parsedMessage = null;
    try {
      parsedMessage = Item.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Item)e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null)
        mergeFromRecord(parsedMessage);

    }

    return this;
  }

  public boolean hasName()
  {
    return ((this.bitField & 0x1) == 1);
  }
  /**
   * Decodes a ByteString as UTF-8 on first use and stores the String back, so later calls return
   * it directly; a call to getNameBytes turns the field back into bytes, and the next getName
   * decodes again.
   */
  public String getName() {
    Object ref = this.name;
    if (!(ref instanceof String)) {
      String s = ((ByteString)ref).toStringUtf8();
      this.name = s;
      return s;
    }
    return ((String)ref);
  }

  /**
   * Mirror of getName: encodes a String to UTF-8 once and caches the ByteString in the field.
   */
  public ByteString getNameBytes()
  {
    Object ref = this.name;
    if ((ref instanceof String)) {
      ByteString b = ByteString.copyFromUtf8(
        (String)ref);
      this.name = b;
      return b;
    }
    return ((ByteString)ref);
  }

  /**
   * Null is rejected with NullPointerException before any state changes; otherwise the value is
   * stored and bit 0x1 is set.
   */
  public RecordBuilder setName(String value)
  {
    if (value == null) {
      throw new NullPointerException();
    }

    this.bitField |= 1;
    this.name = value;
    onChanged();
    return this;
  }

  /**
   * Clears bit 0x1 and restores the default instance's name, so getName afterwards returns the
   * default instance's value.
   */
  public RecordBuilder clearName() {
    this.bitField &= -2;
    this.name = Item.getDefaultInstance().getName();
    onChanged();
    return this;
  }

  /**
   * Stores the bytes as given; decoding to a String is deferred until getName.
   */
  public RecordBuilder setName(ByteString value)
  {
    if (value == null) {
      throw new NullPointerException();
    }

    this.bitField |= 1;
    this.name = value;
    onChanged();
    return this;
  }

  /**
   * Label accessors follow the same scheme as name, with the value field as storage and bit 0x2 as
   * presence.
   */
  public boolean hasLabel()
  {
    return ((this.bitField & 0x2) == 2);
  }
  public String getLabel() {
    Object ref = this.value;
    if (!(ref instanceof String)) {
      String s = ((ByteString)ref).toStringUtf8();
      this.value = s;
      return s;
    }
    return ((String)ref);
  }

  public ByteString getLabelBytes()
  {
    Object ref = this.value;
    if ((ref instanceof String)) {
      ByteString b = ByteString.copyFromUtf8(
        (String)ref);
      this.value = b;
      return b;
    }
    return ((ByteString)ref);
  }

  public RecordBuilder setLabel(String value)
  {
    if (value == null) {
      throw new NullPointerException();
    }

    this.bitField |= 2;
    this.value = value;
    onChanged();
    return this;
  }

  public RecordBuilder clearLabel() {
    this.bitField &= -3;
    this.value = Item.getDefaultInstance().getLabel();
    onChanged();
    return this;
  }

  public RecordBuilder setLabel(ByteString value)
  {
    if (value == null) {
      throw new NullPointerException();
    }

    this.bitField |= 2;
    this.value = value;
    onChanged();
    return this;
  }

  /**
   * Code accessors follow the same scheme as name, with the type field as storage and bit 0x4 as
   * presence.
   */
  public boolean hasCode()
  {
    return ((this.bitField & 0x4) == 4);
  }
  public String getCode() {
    Object ref = this.type;
    if (!(ref instanceof String)) {
      String s = ((ByteString)ref).toStringUtf8();
      this.type = s;
      return s;
    }
    return ((String)ref);
  }

  public ByteString getCodeBytes()
  {
    Object ref = this.type;
    if ((ref instanceof String)) {
      ByteString b = ByteString.copyFromUtf8(
        (String)ref);
      this.type = b;
      return b;
    }
    return ((ByteString)ref);
  }

  public RecordBuilder setCode(String value)
  {
    if (value == null) {
      throw new NullPointerException();
    }

    this.bitField |= 4;
    this.type = value;
    onChanged();
    return this;
  }

  public RecordBuilder clearCode() {
    this.bitField &= -5;
    this.type = Item.getDefaultInstance().getCode();
    onChanged();
    return this;
  }

  public RecordBuilder setCode(ByteString value)
  {
    if (value == null) {
      throw new NullPointerException();
    }

    this.bitField |= 4;
    this.type = value;
    onChanged();
    return this;
  }

  /**
   * Timestamp is a plain long in the line field under bit 0x8; no conversion or caching applies.
   */
  public boolean hasTimestamp()
  {
    return ((this.bitField & 0x8) == 8);
  }
  /**
   * Returns 0 when never set, since the field starts at 0 and both clear and clearTimestamp reset
   * it to 0.
   */
  public long getTimestamp() {
    return this.line;
  }

  public RecordBuilder setTimestamp(long value) {
    this.bitField |= 8;
    this.line = value;
    onChanged();
    return this;
  }

  public RecordBuilder clearTimestamp() {
    this.bitField &= -9;
    this.line = 0L;
    onChanged();
    return this;
  }

  /**
   * Description accessors follow the name scheme, with the offset field as storage and bit 0x10 as
   * presence.
   */
  public boolean hasDescription()
  {
    return ((this.bitField & 0x10) == 16);
  }
  public String getDescription() {
    Object ref = this.offset;
    if (!(ref instanceof String)) {
      String s = ((ByteString)ref).toStringUtf8();
      this.offset = s;
      return s;
    }
    return ((String)ref);
  }

  public ByteString getDescriptionBytes()
  {
    Object ref = this.offset;
    if ((ref instanceof String)) {
      ByteString b = ByteString.copyFromUtf8(
        (String)ref);
      this.offset = b;
      return b;
    }
    return ((ByteString)ref);
  }

  public RecordBuilder setDescription(String value)
  {
    if (value == null) {
      throw new NullPointerException();
    }

    this.bitField |= 16;
    this.offset = value;
    onChanged();
    return this;
  }

  public RecordBuilder clearDescription() {
    this.bitField &= -17;
    this.offset = Item.getDefaultInstance().getDescription();
    onChanged();
    return this;
  }

  public RecordBuilder setDescription(ByteString value)
  {
    if (value == null) {
      throw new NullPointerException();
    }

    this.bitField |= 16;
    this.offset = value;
    onChanged();
    return this;
  }

  /**
   * Owner accessors follow the name scheme, with the level field as storage and bit 0x20 as
   * presence.
   */
  public boolean hasOwner()
  {
    return ((this.bitField & 0x20) == 32);
  }
  public String getOwner() {
    Object ref = this.level;
    if (!(ref instanceof String)) {
      String s = ((ByteString)ref).toStringUtf8();
      this.level = s;
      return s;
    }
    return ((String)ref);
  }

  public ByteString getOwnerBytes()
  {
    Object ref = this.level;
    if ((ref instanceof String)) {
      ByteString b = ByteString.copyFromUtf8(
        (String)ref);
      this.level = b;
      return b;
    }
    return ((ByteString)ref);
  }

  public RecordBuilder setOwner(String value)
  {
    if (value == null) {
      throw new NullPointerException();
    }

    this.bitField |= 32;
    this.level = value;
    onChanged();
    return this;
  }

  public RecordBuilder clearOwner() {
    this.bitField &= -33;
    this.level = Item.getDefaultInstance().getOwner();
    onChanged();
    return this;
  }

  public RecordBuilder setOwner(ByteString value)
  {
    if (value == null) {
      throw new NullPointerException();
    }

    this.bitField |= 32;
    this.level = value;
    onChanged();
    return this;
  }

  /**
   * Source accessors follow the name scheme, with the logger field as storage and bit 0x40 as
   * presence.
   */
  public boolean hasSource()
  {
    return ((this.bitField & 0x40) == 64);
  }
  public String getSource() {
    Object ref = this.logger;
    if (!(ref instanceof String)) {
      String s = ((ByteString)ref).toStringUtf8();
      this.logger = s;
      return s;
    }
    return ((String)ref);
  }

  public ByteString getSourceBytes()
  {
    Object ref = this.logger;
    if ((ref instanceof String)) {
      ByteString b = ByteString.copyFromUtf8(
        (String)ref);
      this.logger = b;
      return b;
    }
    return ((ByteString)ref);
  }

  public RecordBuilder setSource(String value)
  {
    if (value == null) {
      throw new NullPointerException();
    }

    this.bitField |= 64;
    this.logger = value;
    onChanged();
    return this;
  }

  public RecordBuilder clearSource() {
    this.bitField &= -65;
    this.logger = Item.getDefaultInstance().getSource();
    onChanged();
    return this;
  }

  public RecordBuilder setSource(ByteString value)
  {
    if (value == null) {
      throw new NullPointerException();
    }

    this.bitField |= 64;
    this.logger = value;
    onChanged();
    return this;
  }

  /**
   * Copies the list into a new ArrayList the first time a mutation needs it and sets 0x80; later
   * calls see the bit and do nothing. This keeps in-place edits off the shared empty list, off a
   * list adopted during a merge, and off a list already handed to a built Item.
   */
  private void ensureMessageMutable() {
    if ((this.bitField & 0x80) != 128) {
      this.message = new ArrayList(
        this.message);
      this.bitField |= 128;
    }
  }

  /**
   * Plain mode returns a read-only view of the current list; builder mode returns the field
   * builder's message list.
   */
  public List<ValueMessage> getItemsList() {
    if (this.messageBuilder == null) {
      return Collections.unmodifiableList(this.message);
    }
    return this.messageBuilder.getMessageList();
  }

  public int getItemsCount()
  {
    if (this.messageBuilder == null) {
      return this.message.size();
    }
    return this.messageBuilder.getCount();
  }

  /**
   * In plain mode, an index outside 0 to getItemsCount() - 1 throws IndexOutOfBoundsException from
   * List.get.
   */
  public ValueMessage getItems(int index) {
    if (this.messageBuilder == null) {
      return this.message.get(index);
    }
    return this.messageBuilder.getMessage(index);
  }

  /**
   * Plain mode rejects null here with NullPointerException, copies the list if it is still shared,
   * then replaces the element.
   */
  public RecordBuilder setItems(int index, ValueMessage value)
  {
    if (this.messageBuilder == null) {
      if (value == null) {
        throw new NullPointerException();
      }

      ensureMessageMutable();
      this.message.set(index, value);
      onChanged();
      if (DependencyDescriptors.fieldBuilderFlag != 0) {
        this.messageBuilder.setMessage(index, value);
      }
    } else {
      this.messageBuilder.setMessage(index, value);
    }
    return this;
  }

  /**
   * The given builder is built at call time, so later edits to it do not reach this list.
   */
  public RecordBuilder setItems(int index, ValueMessageBuilder builderForValue)
  {
    if (this.messageBuilder == null) {
      ensureMessageMutable();
      this.message.set(index, builderForValue.build());
      onChanged();
      if (DependencyDescriptors.fieldBuilderFlag != 0) {
        this.messageBuilder.setMessage(index, builderForValue.build());
      }
    } else {
      this.messageBuilder.setMessage(index, builderForValue.build());
    }
    return this;
  }

  /**
   * Appends at the end, after the same null check and copy-on-write as setItems.
   */
  public RecordBuilder addItems(ValueMessage value)
  {
    if (this.messageBuilder == null) {
      if (value == null) {
        throw new NullPointerException();
      }

      ensureMessageMutable();
      this.message.add(value);
      onChanged();
      if (DependencyDescriptors.fieldBuilderFlag != 0) {
        this.messageBuilder.addMessage(value);
      }
    } else {
      this.messageBuilder.addMessage(value);
    }
    return this;
  }

  /**
   * Inserts at index and shifts later elements right; an index equal to the current count appends.
   */
  public RecordBuilder addItems(int index, ValueMessage value)
  {
    if (this.messageBuilder == null) {
      if (value == null) {
        throw new NullPointerException();
      }

      ensureMessageMutable();
      this.message.add(index, value);
      onChanged();
      if (DependencyDescriptors.fieldBuilderFlag != 0) {
        this.messageBuilder.addMessage(index, value);
      }
    } else {
      this.messageBuilder.addMessage(index, value);
    }
    return this;
  }

  public RecordBuilder addItems(ValueMessageBuilder builderForValue)
  {
    if (this.messageBuilder == null) {
      ensureMessageMutable();
      this.message.add(builderForValue.build());
      onChanged();
      if (DependencyDescriptors.fieldBuilderFlag != 0) {
        this.messageBuilder.addMessage(builderForValue.build());
      }
    } else {
      this.messageBuilder.addMessage(builderForValue.build());
    }
    return this;
  }

  public RecordBuilder addItems(int index, ValueMessageBuilder builderForValue)
  {
    if (this.messageBuilder == null) {
      ensureMessageMutable();
      this.message.add(index, builderForValue.build());
      onChanged();
      if (DependencyDescriptors.fieldBuilderFlag != 0) {
        this.messageBuilder.addMessage(index, builderForValue.build());
      }
    } else {
      this.messageBuilder.addMessage(index, builderForValue.build());
    }
    return this;
  }

  /**
   * Makes the list mutable, then adds every element of values in iteration order through
   * GeneratedMessage.Builder.addAll.
   */
  public RecordBuilder addAllItems(Iterable<? extends ValueMessage> values)
  {
    if (this.messageBuilder == null) {
      ensureMessageMutable();
      GeneratedMessage.Builder.addAll(values, this.message);
      onChanged();
      if (DependencyDescriptors.fieldBuilderFlag != 0) {
        this.messageBuilder.addAllMessages(values);
      }
    } else {
      this.messageBuilder.addAllMessages(values);
    }
    return this;
  }

  /**
   * Replaces the list with the shared empty list instead of clearing it in place, and clears 0x80,
   * so a list already held by a built Item is untouched.
   */
  public RecordBuilder clearItems() {
    if (this.messageBuilder == null) {
      this.message = Collections.emptyList();
      this.bitField &= -129;
      onChanged();
      if (DependencyDescriptors.fieldBuilderFlag != 0) {
        this.messageBuilder.clear();
      }
    } else {
      this.messageBuilder.clear();
    }
    return this;
  }

  /**
   * Copies a shared list first, then removes the element and shifts later ones left.
   */
  public RecordBuilder removeItems(int index) {
    if (this.messageBuilder == null) {
      ensureMessageMutable();
      this.message.remove(index);
      onChanged();
      if (DependencyDescriptors.fieldBuilderFlag != 0) {
        this.messageBuilder.remove(index);
      }
    } else {
      this.messageBuilder.remove(index);
    }
    return this;
  }

  /**
   * Switches items to builder mode if needed; edits through the returned builder go straight into
   * the field builder.
   */
  public ValueMessageBuilder getItemsBuilder(int index)
  {
    return getChildrenFieldBuilder().getBuilder(index);
  }

  /**
   * Plain mode returns the stored message; builder mode returns whichever of message or live
   * builder the field builder holds at that index.
   */
  public ValueMessageOrBuilder getItemsOrBuilder(int index)
  {
    if (this.messageBuilder == null) {
      return this.message.get(index);
    }
    return (this.messageBuilder.getMessageOrBuilder(index));
  }

  public List<? extends ValueMessageOrBuilder> getItemsOrBuilderList()
  {
    if (this.messageBuilder != null) {
      return this.messageBuilder.getMessageOrBuilderList();
    }
    return Collections.unmodifiableList(
      this.message);
  }

  /**
   * Appends a default ValueMessage in builder mode and returns its builder for in-place editing.
   */
  public ValueMessageBuilder addItemsBuilder() {
    return getChildrenFieldBuilder()
      .addBuilder(
      ValueMessage.getDefaultInstance());
  }

  public ValueMessageBuilder addItemsBuilder(int index) {
    return getChildrenFieldBuilder()
      .addBuilder(
      index, ValueMessage.getDefaultInstance());
  }

  public List<ValueMessageBuilder> getItemsBuilderList()
  {
    return getChildrenFieldBuilder().getBuilderList();
  }

  /**
   * Creates the field builder for the items list on first call, handing over the current list,
   * whether it is already a private copy (bit 0x80) and this builder's clean state. The message
   * field is then set to null, so later access goes through messageBuilder.
   */
  private RepeatedFieldBuilder<ValueMessage, ValueMessageBuilder, ValueMessageOrBuilder> getChildrenFieldBuilder()
  {
    if (this.messageBuilder == null) {
      this.messageBuilder = new RepeatedFieldBuilder(
        this.message, 
        ((this.bitField & 0x80) == 128), 
        getParentForChildren(), 
        isClean());

      this.message = null;
    }
    return this.messageBuilder;
  }

  /**
   * Same copy-on-first-mutation rule as ensureMessageMutable, for the children list under bit
   * 0x100.
   */
  private void ensureMetadataMutable() {
    if ((this.bitField & 0x100) != 256) {
      this.metadata = new ArrayList(
        this.metadata);
      this.bitField |= 256;
    }
  }

  /**
   * Children accessors mirror the items ones, reading metadata in plain mode and metadataBuilder
   * in builder mode.
   */
  public List<ChildMessage> getChildrenList()
  {
    if (this.metadataBuilder == null) {
      return Collections.unmodifiableList(this.metadata);
    }
    return this.metadataBuilder.getMessageList();
  }

  public int getChildrenCount()
  {
    if (this.metadataBuilder == null) {
      return this.metadata.size();
    }
    return this.metadataBuilder.getCount();
  }

  public ChildMessage getChildren(int index) {
    if (this.metadataBuilder == null) {
      return this.metadata.get(index);
    }
    return this.metadataBuilder.getMessage(index);
  }

  /**
   * Plain mode rejects null, copies a shared list, then replaces the element.
   */
  public RecordBuilder setChildren(int index, ChildMessage value)
  {
    if (this.metadataBuilder == null) {
      if (value == null) {
        throw new NullPointerException();
      }

      ensureMetadataMutable();
      this.metadata.set(index, value);
      onChanged();
      if (DependencyDescriptors.fieldBuilderFlag != 0) {
        this.metadataBuilder.setMessage(index, value);
      }
    } else {
      this.metadataBuilder.setMessage(index, value);
    }
    return this;
  }

  /**
   * The given builder is built at call time; later edits to it are not seen here.
   */
  public RecordBuilder setChildren(int index, ChildMessageBuilder builderForValue)
  {
    if (this.metadataBuilder == null) {
      ensureMetadataMutable();
      this.metadata.set(index, builderForValue.build());
      onChanged();
      if (DependencyDescriptors.fieldBuilderFlag != 0) {
        this.metadataBuilder.setMessage(index, builderForValue.build());
      }
    } else {
      this.metadataBuilder.setMessage(index, builderForValue.build());
    }
    return this;
  }

  public RecordBuilder addChildren(ChildMessage value)
  {
    if (this.metadataBuilder == null) {
      if (value == null) {
        throw new NullPointerException();
      }

      ensureMetadataMutable();
      this.metadata.add(value);
      onChanged();
      if (DependencyDescriptors.fieldBuilderFlag != 0) {
        this.metadataBuilder.addMessage(value);
      }
    } else {
      this.metadataBuilder.addMessage(value);
    }
    return this;
  }

  /**
   * Inserts at index, shifting later children right; an index equal to the count appends.
   */
  public RecordBuilder addChildren(int index, ChildMessage value)
  {
    if (this.metadataBuilder == null) {
      if (value == null) {
        throw new NullPointerException();
      }

      ensureMetadataMutable();
      this.metadata.add(index, value);
      onChanged();
      if (DependencyDescriptors.fieldBuilderFlag != 0) {
        this.metadataBuilder.addMessage(index, value);
      }
    } else {
      this.metadataBuilder.addMessage(index, value);
    }
    return this;
  }

  public RecordBuilder addChildren(ChildMessageBuilder builderForValue)
  {
    if (this.metadataBuilder == null) {
      ensureMetadataMutable();
      this.metadata.add(builderForValue.build());
      onChanged();
      if (DependencyDescriptors.fieldBuilderFlag != 0) {
        this.metadataBuilder.addMessage(builderForValue.build());
      }
    } else {
      this.metadataBuilder.addMessage(builderForValue.build());
    }
    return this;
  }

  public RecordBuilder addChildren(int index, ChildMessageBuilder builderForValue)
  {
    if (this.metadataBuilder == null) {
      ensureMetadataMutable();
      this.metadata.add(index, builderForValue.build());
      onChanged();
      if (DependencyDescriptors.fieldBuilderFlag != 0) {
        this.metadataBuilder.addMessage(index, builderForValue.build());
      }
    } else {
      this.metadataBuilder.addMessage(index, builderForValue.build());
    }
    return this;
  }

  /**
   * Makes the list mutable, then appends every element of values in order.
   */
  public RecordBuilder addAllChildren(Iterable<? extends ChildMessage> values)
  {
    if (this.metadataBuilder == null) {
      ensureMetadataMutable();
      GeneratedMessage.Builder.addAll(values, this.metadata);
      onChanged();
      if (DependencyDescriptors.fieldBuilderFlag != 0) {
        this.metadataBuilder.addAllMessages(values);
      }
    } else {
      this.metadataBuilder.addAllMessages(values);
    }
    return this;
  }

  /**
   * Swaps in the shared empty list and clears 0x100 rather than emptying a list that a built Item
   * may hold.
   */
  public RecordBuilder clearChildren() {
    if (this.metadataBuilder == null) {
      this.metadata = Collections.emptyList();
      this.bitField &= -257;
      onChanged();
      if (DependencyDescriptors.fieldBuilderFlag != 0) {
        this.metadataBuilder.clear();
      }
    } else {
      this.metadataBuilder.clear();
    }
    return this;
  }

  public RecordBuilder removeChildren(int index) {
    if (this.metadataBuilder == null) {
      ensureMetadataMutable();
      this.metadata.remove(index);
      onChanged();
      if (DependencyDescriptors.fieldBuilderFlag != 0) {
        this.metadataBuilder.remove(index);
      }
    } else {
      this.metadataBuilder.remove(index);
    }
    return this;
  }

  /**
   * Switches children to builder mode if needed and returns the live builder at index.
   */
  public ChildMessageBuilder getChildrenBuilder(int index)
  {
    return getMetadataFieldBuilder().getBuilder(
      index);
  }

  public ChildMessageOrBuilder getChildrenOrBuilder(int index)
  {
    if (this.metadataBuilder == null) {
      return this.metadata.get(index);
    }
    return (this.metadataBuilder.getMessageOrBuilder(index));
  }

  public List<? extends ChildMessageOrBuilder> getChildrenOrBuilderList()
  {
    if (this.metadataBuilder != null) {
      return this.metadataBuilder.getMessageOrBuilderList();
    }
    return Collections.unmodifiableList(
      this.metadata);
  }

  /**
   * Appends a default ChildMessage in builder mode and returns its builder.
   */
  public ChildMessageBuilder addChildrenBuilder() {
    return getMetadataFieldBuilder()
      .addBuilder(
      ChildMessage.getDefaultInstance());
  }

  public ChildMessageBuilder addChildrenBuilder(int index) {
    return getMetadataFieldBuilder()
      .addBuilder(
      index, ChildMessage.getDefaultInstance());
  }

  public List<ChildMessageBuilder> getChildrenBuilderList()
  {
    return getMetadataFieldBuilder().getBuilderList();
  }

  /**
   * Counterpart of getChildrenFieldBuilder for the children list: it passes bit 0x100 as the
   * ownership flag and sets metadata to null afterwards.
   */
  private RepeatedFieldBuilder<ChildMessage, ChildMessageBuilder, ChildMessageOrBuilder> getMetadataFieldBuilder()
  {
    if (this.metadataBuilder == null) {
      this.metadataBuilder = new RepeatedFieldBuilder(
        this.metadata, 
        ((this.bitField & 0x100) == 256), 
        getParentForChildren(), 
        isClean());

      this.metadata = null;
    }
    return this.metadataBuilder;
  }

  /**
   * Package-level entry point returning a fresh builder with every field at its default.
   */
  static RecordBuilder newBuilder() {
    return create();
  }

  /**
   * Delegates to the parent-aware constructor, so field-builder setup and parent notification
   * match it.
   */
  RecordBuilder(GeneratedMessage.BuilderParent parent, DescriptorAssigner marker) {
    this(parent);
  }
}
