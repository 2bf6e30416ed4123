/*
 * Mutable builder for StringMatchCondition. Callers set the match type, the list of match strings
 * and the negation flag, then build() or buildPartial() copy them into an immutable message. One
 * bit field records which optional fields were explicitly set (0x1 for type, 0x4 for isNot) and
 * whether the match-string list is a private copy the builder may edit (0x2). The list is shared
 * with built or merged-in messages until an edit, when ensureMatchStringsIsMutable copies it
 * first. Each mutator calls onChanged so a parent builder, if there is one, learns of the edit.
 */
package appdynamics.pb;

public final class Common$StringMatchCondition$Builder extends
    com.google.protobuf.GeneratedMessage.Builder<Common$StringMatchCondition$Builder>
    implements Common$StringMatchConditionOrBuilder {
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return Common.internal_static_appdynamics_pb_StringMatchCondition_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Common.internal_static_appdynamics_pb_StringMatchCondition_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Common$StringMatchCondition.class, Common$StringMatchCondition$Builder.class);
  }

  private Common$StringMatchCondition$Builder() {
    maybeForceBuilderInitialization();
  }

  /**
   * Reached through the message's newBuilderForType(parent), so this builder's onChanged calls
   * notify the enclosing builder.
   */
  Common$StringMatchCondition$Builder(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    super(parent);
    maybeForceBuilderInitialization();
  }
  /**
   * The message has no message-typed fields, so there are no sub-builders to create even when
   * field builders are forced on.
   */
  private void maybeForceBuilderInitialization() {
    if (Common$StringMatchCondition.useFieldBuilders()) {
    }
  }
  static Common$StringMatchCondition$Builder create() {
    return new Common$StringMatchCondition$Builder();
  }

  /**
   * Restores every field to its default (EQUALS, the shared empty list, false) and drops all three
   * bits, so hasType and hasIsNot report false afterwards.
   */
  public Common$StringMatchCondition$Builder clear() {
    super.clear();
    type_ = Common$StringMatchCondition$Type.EQUALS;
    bitField0_ = (bitField0_ & ~0x00000001);
    matchStrings_ = com.google.protobuf.LazyStringArrayList.EMPTY;
    bitField0_ = (bitField0_ & ~0x00000002);
    isNot_ = false;
    bitField0_ = (bitField0_ & ~0x00000004);
    return this;
  }

  /**
   * Copies by building a partial message and merging it into a new builder; buildPartial freezes
   * this builder's list, so both builders share it until one of them edits and makes its own copy.
   */
  public Common$StringMatchCondition$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public com.google.protobuf.Descriptors.Descriptor
      getDescriptorForType() {
    return Common.internal_static_appdynamics_pb_StringMatchCondition_descriptor;
  }

  public Common$StringMatchCondition getDefaultInstanceForType() {
    return Common$StringMatchCondition.getDefaultInstance();
  }

  /**
   * For this type the check cannot fail, because the message's isInitialized always returns true;
   * the exception path exists only to keep the common build contract.
   */
  public Common$StringMatchCondition build() {
    Common$StringMatchCondition result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Translates the builder's bits into the message's layout: type keeps 0x1, isNot moves from 0x4
   * to 0x2, and the list bit is not copied. Example: bitField0_ 0x7 (type set, list edited, isNot
   * set) gives result bits 0x3. Values are copied even when unset, so an unset field carries its
   * default.
   */
  public Common$StringMatchCondition buildPartial() {
    Common$StringMatchCondition result = new Common$StringMatchCondition(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.type_ = type_;
    // An edited list is wrapped read-only and handed to the message; clearing 0x2 makes the next
    // edit here copy it again, so later edits to this builder don't reach the built message.
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      matchStrings_ = new com.google.protobuf.UnmodifiableLazyStringList(
            matchStrings_);
      bitField0_ = (bitField0_ & ~0x00000002);
    }
    result.matchStrings_ = matchStrings_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000002;
    }
    result.isNot_ = isNot_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  /**
   * Any other message type falls back to the base class's field-by-field merge.
   */
  public Common$StringMatchCondition$Builder mergeFrom(com.google.protobuf.Message other) {
    if (other instanceof Common$StringMatchCondition) {
      return mergeFrom((Common$StringMatchCondition)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  /**
   * Merging the default instance is skipped by identity. Set scalar fields in other overwrite
   * ours; match strings are appended, or, when ours is empty, other's list is taken by reference
   * with 0x2 cleared so that a later edit copies it first. Unknown fields are merged as well.
   */
  public Common$StringMatchCondition$Builder mergeFrom(Common$StringMatchCondition other) {
    if (other == Common$StringMatchCondition.getDefaultInstance()) return this;
    if (other.hasType()) {
      setType(other.getType());
    }
    if (!other.matchStrings_.isEmpty()) {
      if (matchStrings_.isEmpty()) {
        matchStrings_ = other.matchStrings_;
        bitField0_ = (bitField0_ & ~0x00000002);
      } else {
        ensureMatchStringsIsMutable();
        matchStrings_.addAll(other.matchStrings_);
      }
      onChanged();
    }
    if (other.hasIsNot()) {
      setIsNot(other.getIsNot());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  /**
   * On a parse error the fields read so far are still merged in the finally block before the
   * exception propagates, so this builder may be left holding partial data.
   */
  public Common$StringMatchCondition$Builder mergeFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    Common$StringMatchCondition parsedMessage = null;
    try {
      parsedMessage = Common$StringMatchCondition.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      parsedMessage = (Common$StringMatchCondition) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Bit 0x1: type set; 0x2: matchStrings_ is this builder's own editable copy; 0x4: isNot set.
   */
  private int bitField0_;

  private Common$StringMatchCondition$Type type_ = Common$StringMatchCondition$Type.EQUALS;
  public boolean hasType() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public Common$StringMatchCondition$Type getType() {
    return type_;
  }
  /**
   * Null is rejected because an enum field has no null state; clearType is the way to unset it.
   */
  public Common$StringMatchCondition$Builder setType(Common$StringMatchCondition$Type value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    type_ = value;
    onChanged();
    return this;
  }
  public Common$StringMatchCondition$Builder clearType() {
    bitField0_ = (bitField0_ & ~0x00000001);
    type_ = Common$StringMatchCondition$Type.EQUALS;
    onChanged();
    return this;
  }

  /**
   * Starts as the shared empty list and is not edited in place until ensureMatchStringsIsMutable
   * has replaced it with a copy.
   */
  private com.google.protobuf.LazyStringList matchStrings_ = com.google.protobuf.LazyStringArrayList.EMPTY;
  /**
   * Copy-on-write: the first edit after construction, clear, merge or build replaces the current
   * list with a fresh copy and sets 0x2; later edits reuse that copy without copying again.
   */
  private void ensureMatchStringsIsMutable() {
    if (!((bitField0_ & 0x00000002) == 0x00000002)) {
      matchStrings_ = new com.google.protobuf.LazyStringArrayList(matchStrings_);
      bitField0_ |= 0x00000002;
    }
  }
  /**
   * Read-only wrapper, so callers can't change the list without going through the copy step.
   */
  public java.util.List<String>
      getMatchStringsList() {
    return java.util.Collections.unmodifiableList(matchStrings_);
  }
  public int getMatchStringsCount() {
    return matchStrings_.size();
  }
  public String getMatchStrings(int index) {
    return matchStrings_.get(index);
  }
  public com.google.protobuf.ByteString
      getMatchStringsBytes(int index) {
    return matchStrings_.getByteString(index);
  }
  /**
   * Null is rejected so the list never holds a null element.
   */
  public Common$StringMatchCondition$Builder setMatchStrings(
      int index, String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureMatchStringsIsMutable();
    matchStrings_.set(index, value);
    onChanged();
    return this;
  }
  public Common$StringMatchCondition$Builder addMatchStrings(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureMatchStringsIsMutable();
    matchStrings_.add(value);
    onChanged();
    return this;
  }
  /**
   * Copies first, then appends every element of values in iteration order.
   */
  public Common$StringMatchCondition$Builder addAllMatchStrings(
      java.lang.Iterable<String> values) {
    ensureMatchStringsIsMutable();
    super.addAll(values, matchStrings_);
    onChanged();
    return this;
  }
  /**
   * Points back to the shared empty list instead of clearing in place, since the current list may
   * be shared with a built message.
   */
  public Common$StringMatchCondition$Builder clearMatchStrings() {
    matchStrings_ = com.google.protobuf.LazyStringArrayList.EMPTY;
    bitField0_ = (bitField0_ & ~0x00000002);
    onChanged();
    return this;
  }
  /**
   * Stores the raw bytes; they are turned into a String when first read through getMatchStrings.
   */
  public Common$StringMatchCondition$Builder addMatchStringsBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureMatchStringsIsMutable();
    matchStrings_.add(value);
    onChanged();
    return this;
  }

  private boolean isNot_ = false;
  public boolean hasIsNot() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public boolean getIsNot() {
    return isNot_;
  }
  /**
   * Any boolean is accepted; setting false still marks the field present, so it is written on
   * serialization.
   */
  public Common$StringMatchCondition$Builder setIsNot(boolean value) {
    bitField0_ |= 0x00000004;
    isNot_ = value;
    onChanged();
    return this;
  }
  public Common$StringMatchCondition$Builder clearIsNot() {
    bitField0_ = (bitField0_ & ~0x00000004);
    isNot_ = false;
    onChanged();
    return this;
  }

}
