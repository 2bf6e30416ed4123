/*
 * Protobuf builder for ElementList that holds its repeated Item field in one of two forms: a plain
 * List in elements, or a RepeatedFieldBuilder in elementsBuilder once getElementsFieldBuilder is
 * called, which also sets elements to null. Each mutator checks which form is live and edits that
 * form. Bit 0x1 of bitField marks elements as a private mutable copy, and ensureElementsMutable
 * copies a shared or frozen list before any write. buildPartial hands the list to a new
 * ElementList and freezes it, clearing the bit so the next edit copies again. mergeMessage and
 * both mergeFrom methods fold another message's elements in after this builder's own.
 */
package com.fenvetra.config;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.RepeatedFieldBuilder;

import java.util.ArrayList;
import java.util.List;

public final class ElementListBuilder extends
    GeneratedMessage.Builder<ElementListBuilder>
    implements ElementListOrBuilder {
  public static final Descriptors.Descriptor getDescriptor() {
    return MessageDescriptors.getElementListDescriptor();
  }

  /**
   * Binds the shared accessor table to ElementList and this builder class, so reflective field
   * access works on both types.
   */
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return  MessageDescriptors.getElementListFieldAccessorTable()
        .ensureFieldAccessorsInitialized(
            ElementList.class, ElementListBuilder.class);
  }

  private ElementListBuilder() {
    init();
  }

  private ElementListBuilder(GeneratedMessage.BuilderParent parent) {
    super(parent);
    init();
  }
  /**
   * When ElementList.useFieldBuilders() is true, the builder starts in the field-builder form
   * instead of the plain list.
   */
  private void init() {
    if (ElementList.useFieldBuilders()) {
      getElementsFieldBuilder();
    }
  }
  private static ElementListBuilder create() {
    return new ElementListBuilder();
  }

  /**
   * Resets inherited state, then empties whichever form is live; the list form swaps in a new
   * empty list instead of clearing in place, because the old list may be shared with a built
   * message.
   */
  public ElementListBuilder clear() {
    super.clear();
    if (elementsBuilder == null) {
      elements = java.util.Collections.emptyList();
      bitField &= ~0x00000001;
      // With DependencyDescriptors.mode at 0, the list form finishes here.
      if (DependencyDescriptors.mode == 0) {
      	return this;
      }
    }
    elementsBuilder.clear();
    return this;
  }

  /**
   * Builds a partial message from the current state and merges it into a fresh builder, so the
   * clone shares the frozen list until either side edits it.
   */
  public ElementListBuilder clone() {
    return create().mergeMessage(buildPartial());
  }

  public Descriptors.Descriptor
      getDescriptorForType() {
    return  MessageDescriptors.getElementListDescriptor();
  }

  public ElementList getDefaultInstanceForType() {
    return ElementList.getDefaultInstance();
  }

  /**
   * Throws the library's uninitialized-message exception when the built message reports itself not
   * initialized.
   */
  public ElementList build() {
    ElementList result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public ElementList buildPartial() {
    ElementList result = new ElementList(this, null);
    int from_bitField = bitField;
    if (elementsBuilder == null) {
      // A private copy is wrapped unmodifiable and the bit is cleared, so the built message and
      // this builder share one frozen list, and the next edit here copies first.
      if (((bitField & 0x00000001) == 0x00000001)) {
        elements = java.util.Collections.unmodifiableList(elements);
        bitField = (bitField & ~0x00000001);
      }
      ElementList.setElements(result, elements);
      if (DependencyDescriptors.mode != 0) {
        ElementList.setElements(result, elementsBuilder.build());
      }
    } else {
      ElementList.setElements(result, elementsBuilder.build());
    }
    onBuilt();
    return result;
  }

  /**
   * Same-type messages take the typed path; any other Message is merged field by field by the
   * superclass.
   */
  public ElementListBuilder mergeFrom(com.google.protobuf.Message other) {
    if (other instanceof ElementList) {
      return mergeMessage((ElementList)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  /**
   * Appends other's elements after this builder's own and merges its unknown fields; merging the
   * default instance changes nothing.
   */
  public ElementListBuilder mergeMessage(ElementList other) {
    if (other == ElementList.getDefaultInstance()) {
    	return this;
    }
    if (elementsBuilder == null) {
      if (!ElementList.getElements(other).isEmpty()) {
        // When this list is empty, other's list is adopted by reference with the bit cleared, so a
        // later edit copies it instead of altering other.
        if (elements.isEmpty()) {
          elements = ElementList.getElements(other);
          bitField = (bitField & ~0x00000001);
          if (DependencyDescriptors.mode != 0) {
	          ensureElementsMutable();
	          elements.addAll(ElementList.getElements(other));
          }
        } else {
          // Non-empty on both sides: after the copy, 2 items here plus 3 from other give 5, in
          // that order.
          ensureElementsMutable();
          elements.addAll(ElementList.getElements(other));
        }
        onChanged();
      }
      if (DependencyDescriptors.mode == 0) {
      this.mergeUnknownFields(other.getUnknownFields());
      return this;
      }
    }
    if (!ElementList.getElements(other).isEmpty()) {
      // An empty field builder is disposed and other's list adopted; a field builder is recreated
      // only if useFieldBuildersOnMerge() allows, otherwise the list form becomes live.
      if (elementsBuilder.isEmpty()) {
        elementsBuilder.dispose();
        elementsBuilder = null;
        elements = ElementList.getElements(other);
        bitField = (bitField & ~0x00000001);
        elementsBuilder =
          ElementList.useFieldBuildersOnMerge() ?
             getElementsFieldBuilder() : null;
        if (DependencyDescriptors.mode != 0) {
	        elementsBuilder.addAllMessages(ElementList.getElements(other));
        }
      } else {
        elementsBuilder.addAllMessages(ElementList.getElements(other));
      }
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * Reports every builder state as initialized.
   */
  public final boolean isInitialized() {
    return true;
  }

  /**
   * Parses a whole ElementList and merges it; on a parse error the partly read message is still
   * merged in the finally block before the exception propagates, so fields read before the error
   * stay in this builder.
   */
  public ElementListBuilder mergeFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    ElementList parsedMessage = null;
    try {
      parsedMessage = ElementList.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      parsedMessage = (ElementList) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeMessage(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Bit 0x1 is set only while elements is an ArrayList this builder created and may mutate.
   */
  private int bitField;

  /**
   * Plain-list form of the repeated field; starts as the immutable empty list and is null while
   * the field builder form is live.
   */
  private List<Item> elements =
    java.util.Collections.emptyList();
  /**
   * Copy-on-write: the first write after construction, clear, adoption or build copies into a new
   * ArrayList and sets the bit; later writes reuse that copy.
   */
  private void ensureElementsMutable() {
    if (!((bitField & 0x00000001) == 0x00000001)) {
      elements = new ArrayList<Item>(elements);
      bitField |= 0x00000001;
     }
  }

  /**
   * Non-null means this holds the elements and the plain list is not used.
   */
  private RepeatedFieldBuilder<
      Item, RecordBuilder, ItemOrBuilder> elementsBuilder;

  public List<Item> getElementList() {
    if (elementsBuilder == null) {
      // Wrapped so callers cannot mutate the list around the copy-on-write bit.
      return java.util.Collections.unmodifiableList(elements);
    } else {
      return elementsBuilder.getMessageList();
    }
  }
  public int getElementCount() {
    if (elementsBuilder == null) {
      return elements.size();
    } else {
      return elementsBuilder.getCount();
    }
  }
  public Item getElement(int index) {
    if (elementsBuilder == null) {
      return elements.get(index);
    } else {
      return elementsBuilder.getMessage(index);
    }
  }
  public ElementListBuilder setElement(
      int index, Item value) {
    // The list form rejects null before copying; an out-of-range index makes List.set throw.
    if (elementsBuilder == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureElementsMutable();
      elements.set(index, value);
      onChanged();
      if (DependencyDescriptors.mode == 0) {
      	return this;
      }
     }
    elementsBuilder.setMessage(index, value);
    return this;
  }
  public ElementListBuilder setElementBuilder(
      int index, RecordBuilder builderForValue) {
    if (elementsBuilder == null) {
      ensureElementsMutable();
      // Stores builderForValue.build(), a snapshot, so later edits to that builder are not seen
      // here.
      elements.set(index, builderForValue.build());
      onChanged();
      if (DependencyDescriptors.mode == 0) {
      return this;
      }
    }
    elementsBuilder.setMessage(index, builderForValue.build());
    return this;
  }
  public ElementListBuilder addElement(Item value) {
    if (elementsBuilder == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureElementsMutable();
      elements.add(value);
      onChanged();
      if (DependencyDescriptors.mode == 0) {
      return this;
      }
    }
    elementsBuilder.addMessage(value);
    return this;
  }
  public ElementListBuilder addElementAt(
      int index, Item value) {
    if (elementsBuilder == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureElementsMutable();
      // Inserts before index and shifts later items; index equal to the count appends.
      elements.add(index, value);
      onChanged();
      if (DependencyDescriptors.mode == 0) {
      return this;
      }
    }
    elementsBuilder.addMessage(index, value);
    return this;
  }
  public ElementListBuilder addElementBuilder(
      RecordBuilder builderForValue) {
    if (elementsBuilder == null) {
      ensureElementsMutable();
      elements.add(builderForValue.build());
      onChanged();
      if (DependencyDescriptors.mode == 0) {
      return this;
      }
    }
    elementsBuilder.addMessage(builderForValue.build());
    return this;
  }
  public ElementListBuilder addElementBuilderAt(
      int index, RecordBuilder builderForValue) {
    if (elementsBuilder == null) {
      ensureElementsMutable();
      elements.add(index, builderForValue.build());
      onChanged();
      if (DependencyDescriptors.mode == 0) {
      return this;
      }
    }
    elementsBuilder.addMessage(index, builderForValue.build());
    return this;
  }
  public ElementListBuilder addAllElements(
      Iterable<? extends Item> values) {
    if (elementsBuilder == null) {
      ensureElementsMutable();
      // The superclass addAll helper copies values into the now-mutable list.
      super.addAll(values, elements);
      onChanged();
      if (DependencyDescriptors.mode == 0) {
      return this;
      }
    }
    elementsBuilder.addAllMessages(values);
    return this;
  }
  public ElementListBuilder clearElements() {
    if (elementsBuilder == null) {
      // Replaced rather than cleared in place, since the list may be shared with a built message
      // or another builder.
      elements = java.util.Collections.emptyList();
      bitField = (bitField & ~0x00000001);
      onChanged();
      if (DependencyDescriptors.mode == 0) {
      return this;
      }
    }
    elementsBuilder.clear();
    return this;
  }
  public ElementListBuilder removeElement(int index) {
    if (elementsBuilder == null) {
      ensureElementsMutable();
      elements.remove(index);
      onChanged();
      if (DependencyDescriptors.mode == 0) {
      return this;
      }
    }
    elementsBuilder.remove(index);
    return this;
  }
  /**
   * Forces the field-builder form, so edits to the returned RecordBuilder show up in this list.
   */
  public RecordBuilder getElementBuilder(
      int index) {
    return getElementsFieldBuilder().getBuilder(index);
  }
  public ItemOrBuilder getElementOrBuilder(
      int index) {
    if (elementsBuilder == null) {
      return elements.get(index);  } else {
      return elementsBuilder.getMessageOrBuilder(index);
    }
  }
  public List<? extends ItemOrBuilder>
       getElementOrBuilderList() {
    if (elementsBuilder != null) {
      return elementsBuilder.getMessageOrBuilderList();
    } else {
      return java.util.Collections.unmodifiableList(elements);
    }
  }
  public RecordBuilder addElementBuilder() {
    // Appends a default Item and returns its live builder, also switching to the field-builder
    // form.
    return getElementsFieldBuilder().addBuilder(
        Item.getDefaultInstance());
  }
  public RecordBuilder addElementBuilderAt(
      int index) {
    return getElementsFieldBuilder().addBuilder(
        index, Item.getDefaultInstance());
  }
  public List<RecordBuilder>
       getElementBuilderList() {
    return getElementsFieldBuilder().getBuilderList();
  }
  private RepeatedFieldBuilder<
      Item, RecordBuilder, ItemOrBuilder>
      getElementsFieldBuilder() {
    // Passes the current list, whether it is a private copy, the parent and the isClean state,
    // then sets elements to null so the old list is not read again.
    if (elementsBuilder == null) {
      elementsBuilder = new RepeatedFieldBuilder<
          Item, RecordBuilder, ItemOrBuilder>(
              elements,
              ((bitField & 0x00000001) == 0x00000001),
              getParentForChildren(),
              isClean());
      elements = null;
    }
    return elementsBuilder;
  }

  static ElementListBuilder newBuilder() { 
    return create();
  }

  // Package-visible entry point for creating a builder attached to a parent.
  ElementListBuilder(GeneratedMessage.BuilderParent parent, ConstructorMarker marker) {
    this(parent);
  }
}
