/*
 * Mutable builder for the naming scheme message, which carries a required type string and a
 * repeated list of name/value property messages. Setters record presence in bitField0_ and call
 * onChanged; buildPartial hands the current values to a new message, and build also rejects a
 * message with no type or with an uninitialized property. The property list lives in the plain
 * list properties_ until a nested builder is requested, and from then on in the
 * RepeatedFieldBuilder propertiesBuilder_; every list method branches on which one is active.
 * Merges from another message, a parsed stream or a generic Message all end in
 * mergeFrom(NamingScheme).
 */
package appdynamics.pb;

public final class TransactionMatchPointConfig$NamingScheme$Builder extends
    com.google.protobuf.GeneratedMessage.Builder<TransactionMatchPointConfig$NamingScheme$Builder>
    implements TransactionMatchPointConfig$NamingSchemeOrBuilder {
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_NamingScheme_descriptor;
  }

  /**
   * Binds the reflection accessor table to this message and builder class pair;
   * ensureFieldAccessorsInitialized runs on every request.
   */
  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_NamingScheme_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            TransactionMatchPointConfig$NamingScheme.class, TransactionMatchPointConfig$NamingScheme$Builder.class);
  }

  /**
   * Private so new builders come through create(); both constructors run
   * maybeForceBuilderInitialization, so the property field builder may exist from the start.
   */
  private TransactionMatchPointConfig$NamingScheme$Builder() {
    maybeForceBuilderInitialization();
  }

  TransactionMatchPointConfig$NamingScheme$Builder(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    super(parent);
    maybeForceBuilderInitialization();
  }
  /**
   * When _access$9800() returns true, the repeated field builder is created eagerly, which moves
   * properties_ into propertiesBuilder_ and sets properties_ to null.
   */
  private void maybeForceBuilderInitialization() {
    if (TransactionMatchPointConfig$NamingScheme._access$9800()) {
      getPropertiesFieldBuilder();
    }
  }
  static TransactionMatchPointConfig$NamingScheme$Builder _access$9600() {
    return create();
  }
  /**
   * The extra parameter is ignored; it only gives this constructor a signature distinct from the
   * one-argument form it delegates to.
   */
  TransactionMatchPointConfig$NamingScheme$Builder(
      com.google.protobuf.GeneratedMessage.BuilderParent parent, TransactionMatchPointConfig$1 unused) {
    this(parent);
  }
  private static TransactionMatchPointConfig$NamingScheme$Builder create() {
    return new TransactionMatchPointConfig$NamingScheme$Builder();
  }

  /**
   * Resets type to the empty string and empties the properties, clearing both presence bits; in
   * field-builder mode the field builder is cleared in place instead of being discarded.
   */
  public TransactionMatchPointConfig$NamingScheme$Builder clear() {
    super.clear();
    type_ = "";
    bitField0_ = (bitField0_ & ~0x00000001);
    if (propertiesBuilder_ == null) {
      properties_ = java.util.Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000002);
    } else {
      propertiesBuilder_.clear();
    }
    return this;
  }

  /**
   * Snapshots the current state with buildPartial and merges it into a fresh builder, so the clone
   * starts by sharing the frozen property list and copies it on its first edit.
   */
  public TransactionMatchPointConfig$NamingScheme$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public com.google.protobuf.Descriptors.Descriptor
      getDescriptorForType() {
    return TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_NamingScheme_descriptor;
  }

  public TransactionMatchPointConfig$NamingScheme getDefaultInstanceForType() {
    return TransactionMatchPointConfig$NamingScheme.getDefaultInstance();
  }

  /**
   * Throws an uninitialized-message exception when isInitialized is false, for example when
   * setType was never called; buildPartial skips this check.
   */
  public TransactionMatchPointConfig$NamingScheme build() {
    TransactionMatchPointConfig$NamingScheme result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Only the type presence bit is carried into the message's bit field. type_ is passed as
   * whichever of String or ByteString it holds at this moment.
   */
  public TransactionMatchPointConfig$NamingScheme buildPartial() {
    TransactionMatchPointConfig$NamingScheme result = new TransactionMatchPointConfig$NamingScheme(this, null);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    TransactionMatchPointConfig$NamingScheme._access$10002(result, type_);
    // In plain-list mode the list is frozen and the ownership bit cleared, so the message and
    // builder share one unmodifiable list; the builder's next edit copies it first and leaves the
    // built message unchanged.
    if (propertiesBuilder_ == null) {
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        properties_ = java.util.Collections.unmodifiableList(properties_);
        bitField0_ = (bitField0_ & ~0x00000002);
      }
      TransactionMatchPointConfig$NamingScheme._access$10102(result, properties_);
    } else {
      TransactionMatchPointConfig$NamingScheme._access$10102(result, propertiesBuilder_.build());
    }
    TransactionMatchPointConfig$NamingScheme._access$10202(result, to_bitField0_);
    onBuilt();
    return result;
  }

  /**
   * Messages of any other type go through the reflection-based merge in the superclass.
   */
  public TransactionMatchPointConfig$NamingScheme$Builder mergeFrom(com.google.protobuf.Message other) {
    if (other instanceof TransactionMatchPointConfig$NamingScheme) {
      return mergeFrom((TransactionMatchPointConfig$NamingScheme)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public TransactionMatchPointConfig$NamingScheme$Builder mergeFrom(TransactionMatchPointConfig$NamingScheme other) {
    // Merging the default instance is a no-op because it has no type and no properties.
    if (other == TransactionMatchPointConfig$NamingScheme.getDefaultInstance()) return this;
    // A set type in other replaces ours; an unset type leaves ours alone.
    if (other.hasType()) {
      bitField0_ |= 0x00000001;
      type_ = TransactionMatchPointConfig$NamingScheme._access$10000(other);
      onChanged();
    }
    // Properties are appended, not replaced. Example: ours [a] merged with other [b, c] gives [a,
    // b, c].
    if (propertiesBuilder_ == null) {
      if (!TransactionMatchPointConfig$NamingScheme._access$10100(other).isEmpty()) {
        // When ours is empty, other's list is adopted without copying and the ownership bit
        // cleared, so a later edit copies it through ensurePropertiesIsMutable instead of changing
        // other's list.
        if (properties_.isEmpty()) {
          properties_ = TransactionMatchPointConfig$NamingScheme._access$10100(other);
          bitField0_ = (bitField0_ & ~0x00000002);
        } else {
          ensurePropertiesIsMutable();
          properties_.addAll(TransactionMatchPointConfig$NamingScheme._access$10100(other));
        }
        onChanged();
      }
    } else {
      if (!TransactionMatchPointConfig$NamingScheme._access$10100(other).isEmpty()) {
        // An empty field builder is disposed and replaced by other's list, and it is re-created
        // only when _access$9800() returns true; either way exactly one of properties_ and
        // propertiesBuilder_ stays non-null.
        if (propertiesBuilder_.isEmpty()) {
          propertiesBuilder_.dispose();
          propertiesBuilder_ = null;
          properties_ = TransactionMatchPointConfig$NamingScheme._access$10100(other);
          bitField0_ = (bitField0_ & ~0x00000002);
          propertiesBuilder_ =
            TransactionMatchPointConfig$NamingScheme._access$9800() ?
               getPropertiesFieldBuilder() : null;
        } else {
          propertiesBuilder_.addAllMessages(TransactionMatchPointConfig$NamingScheme._access$10100(other));
        }
      }
    }
    // Unknown fields from other are merged as well, so data outside this schema survives the
    // merge.
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * Type is required, and every property message must also report itself initialized, so a single
   * incomplete property fails the whole builder.
   */
  public final boolean isInitialized() {
    if (!hasType()) {
      return false;
    }
    for (int i = 0; i < getPropertiesCount(); i++) {
      if (!getProperties(i).isInitialized()) {
        return false;
      }
    }
    return true;
  }

  /**
   * If parsing fails, the partly read message is still merged in the finally block before the
   * exception is rethrown, so the builder keeps whatever fields were read.
   */
  public TransactionMatchPointConfig$NamingScheme$Builder mergeFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    TransactionMatchPointConfig$NamingScheme parsedMessage = null;
    try {
      parsedMessage = TransactionMatchPointConfig$NamingScheme.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      parsedMessage = (TransactionMatchPointConfig$NamingScheme) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Bit 0x1 marks type as set; bit 0x2 marks properties_ as a private ArrayList this builder may
   * change in place.
   */
  private int bitField0_;

  /**
   * Holds either a String or a UTF-8 ByteString; the getters convert on demand and cache the
   * converted form back here.
   */
  private java.lang.Object type_ = "";
  public boolean hasType() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * Example: if a merge stored a ByteString, the first call decodes it as UTF-8 and replaces type_
   * with the String, so later calls skip decoding.
   */
  public String getType() {
    java.lang.Object ref = type_;
    if (!(ref instanceof String)) {
      String s = ((com.google.protobuf.ByteString) ref)
          .toStringUtf8();
      type_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  /**
   * The reverse of getType: a held String is encoded once and the ByteString cached in type_.
   */
  public com.google.protobuf.ByteString
      getTypeBytes() {
    java.lang.Object ref = type_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b =
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      type_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }
  /**
   * Null is rejected with NullPointerException before any state changes.
   */
  public TransactionMatchPointConfig$NamingScheme$Builder setType(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    type_ = value;
    onChanged();
    return this;
  }
  /**
   * Resets to the default instance's type and clears the presence bit, so hasType returns false
   * and build fails until a type is set again.
   */
  public TransactionMatchPointConfig$NamingScheme$Builder clearType() {
    bitField0_ = (bitField0_ & ~0x00000001);
    type_ = TransactionMatchPointConfig$NamingScheme.getDefaultInstance().getType();
    onChanged();
    return this;
  }
  /**
   * The bytes are stored as given and decoded only when getType is called.
   */
  public TransactionMatchPointConfig$NamingScheme$Builder setTypeBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    type_ = value;
    onChanged();
    return this;
  }

  /**
   * Used only while propertiesBuilder_ is null; starts as the shared immutable empty list and
   * becomes null once the field builder takes over.
   */
  private java.util.List<Common$NameValuePair> properties_ =
    java.util.Collections.emptyList();
  /**
   * Copy-on-write: the first edit after construction, clear, buildPartial or an adopting merge
   * copies the list into a new ArrayList and sets bit 0x2, and later edits reuse that copy.
   */
  private void ensurePropertiesIsMutable() {
    if (!((bitField0_ & 0x00000002) == 0x00000002)) {
      properties_ = new java.util.ArrayList<Common$NameValuePair>(properties_);
      bitField0_ |= 0x00000002;
    }
  }

  /**
   * Created on demand by getPropertiesFieldBuilder; once non-null it owns the property list,
   * except when an empty one is dropped in mergeFrom.
   */
  private com.google.protobuf.RepeatedFieldBuilder<
      Common$NameValuePair, Common$NameValuePair$Builder, Common$NameValuePairOrBuilder> propertiesBuilder_;

  /**
   * The plain list is wrapped read-only so callers cannot get around ensurePropertiesIsMutable and
   * onChanged.
   */
  public java.util.List<Common$NameValuePair> getPropertiesList() {
    if (propertiesBuilder_ == null) {
      return java.util.Collections.unmodifiableList(properties_);
    } else {
      return propertiesBuilder_.getMessageList();
    }
  }
  public int getPropertiesCount() {
    if (propertiesBuilder_ == null) {
      return properties_.size();
    } else {
      return propertiesBuilder_.getCount();
    }
  }
  public Common$NameValuePair getProperties(int index) {
    if (propertiesBuilder_ == null) {
      return properties_.get(index);
    } else {
      return propertiesBuilder_.getMessage(index);
    }
  }
  /**
   * Replaces the element at index; the list is first made a private ArrayList, so an index outside
   * 0..count-1 fails in its set call.
   */
  public TransactionMatchPointConfig$NamingScheme$Builder setProperties(
      int index, Common$NameValuePair value) {
    if (propertiesBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensurePropertiesIsMutable();
      properties_.set(index, value);
      onChanged();
    } else {
      propertiesBuilder_.setMessage(index, value);
    }
    return this;
  }
  /**
   * builderForValue is built at call time, and the resulting message is what gets stored.
   */
  public TransactionMatchPointConfig$NamingScheme$Builder setProperties(
      int index, Common$NameValuePair$Builder builderForValue) {
    if (propertiesBuilder_ == null) {
      ensurePropertiesIsMutable();
      properties_.set(index, builderForValue.build());
      onChanged();
    } else {
      propertiesBuilder_.setMessage(index, builderForValue.build());
    }
    return this;
  }
  public TransactionMatchPointConfig$NamingScheme$Builder addProperties(Common$NameValuePair value) {
    if (propertiesBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensurePropertiesIsMutable();
      properties_.add(value);
      onChanged();
    } else {
      propertiesBuilder_.addMessage(value);
    }
    return this;
  }
  /**
   * Inserts at index and shifts later elements right; an index equal to the count appends.
   */
  public TransactionMatchPointConfig$NamingScheme$Builder addProperties(
      int index, Common$NameValuePair value) {
    if (propertiesBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensurePropertiesIsMutable();
      properties_.add(index, value);
      onChanged();
    } else {
      propertiesBuilder_.addMessage(index, value);
    }
    return this;
  }
  public TransactionMatchPointConfig$NamingScheme$Builder addProperties(
      Common$NameValuePair$Builder builderForValue) {
    if (propertiesBuilder_ == null) {
      ensurePropertiesIsMutable();
      properties_.add(builderForValue.build());
      onChanged();
    } else {
      propertiesBuilder_.addMessage(builderForValue.build());
    }
    return this;
  }
  public TransactionMatchPointConfig$NamingScheme$Builder addProperties(
      int index, Common$NameValuePair$Builder builderForValue) {
    if (propertiesBuilder_ == null) {
      ensurePropertiesIsMutable();
      properties_.add(index, builderForValue.build());
      onChanged();
    } else {
      propertiesBuilder_.addMessage(index, builderForValue.build());
    }
    return this;
  }
  /**
   * super.addAll appends values in iteration order onto the private copy.
   */
  public TransactionMatchPointConfig$NamingScheme$Builder addAllProperties(
      java.lang.Iterable<? extends Common$NameValuePair> values) {
    if (propertiesBuilder_ == null) {
      ensurePropertiesIsMutable();
      super.addAll(values, properties_);
      onChanged();
    } else {
      propertiesBuilder_.addAllMessages(values);
    }
    return this;
  }
  /**
   * Drops the list rather than emptying it in place, since it may be shared with a built message.
   */
  public TransactionMatchPointConfig$NamingScheme$Builder clearProperties() {
    if (propertiesBuilder_ == null) {
      properties_ = java.util.Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000002);
      onChanged();
    } else {
      propertiesBuilder_.clear();
    }
    return this;
  }
  /**
   * Later elements shift left by one.
   */
  public TransactionMatchPointConfig$NamingScheme$Builder removeProperties(int index) {
    if (propertiesBuilder_ == null) {
      ensurePropertiesIsMutable();
      properties_.remove(index);
      onChanged();
    } else {
      propertiesBuilder_.remove(index);
    }
    return this;
  }
  /**
   * Asking for a nested builder switches this builder into field-builder mode for good, even when
   * it is only used to read.
   */
  public Common$NameValuePair$Builder getPropertiesBuilder(
      int index) {
    return getPropertiesFieldBuilder().getBuilder(index);
  }
  /**
   * Returns the stored message itself in plain-list mode, or a view that may be a live nested
   * builder in field-builder mode.
   */
  public Common$NameValuePairOrBuilder getPropertiesOrBuilder(
      int index) {
    if (propertiesBuilder_ == null) {
      return properties_.get(index);
    } else {
      return propertiesBuilder_.getMessageOrBuilder(index);
    }
  }
  public java.util.List<? extends Common$NameValuePairOrBuilder>
       getPropertiesOrBuilderList() {
    if (propertiesBuilder_ != null) {
      return propertiesBuilder_.getMessageOrBuilderList();
    } else {
      return java.util.Collections.unmodifiableList(properties_);
    }
  }
  /**
   * The new default pair joins the list at once, but it is checked only by isInitialized when the
   * message is built.
   */
  public Common$NameValuePair$Builder addPropertiesBuilder() {
    return getPropertiesFieldBuilder().addBuilder(
        Common$NameValuePair.getDefaultInstance());
  }
  public Common$NameValuePair$Builder addPropertiesBuilder(
      int index) {
    return getPropertiesFieldBuilder().addBuilder(
        index, Common$NameValuePair.getDefaultInstance());
  }
  public java.util.List<Common$NameValuePair$Builder>
       getPropertiesBuilderList() {
    return getPropertiesFieldBuilder().getBuilderList();
  }
  /**
   * Passes the current list to the new field builder along with bit 0x2, which says whether the
   * list is already a private copy, then nulls properties_ so the field builder is its only
   * holder.
   */
  private com.google.protobuf.RepeatedFieldBuilder<
      Common$NameValuePair, Common$NameValuePair$Builder, Common$NameValuePairOrBuilder>
      getPropertiesFieldBuilder() {
    if (propertiesBuilder_ == null) {
      propertiesBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
          Common$NameValuePair, Common$NameValuePair$Builder, Common$NameValuePairOrBuilder>(
              properties_,
              ((bitField0_ & 0x00000002) == 0x00000002),
              getParentForChildren(),
              isClean());
      properties_ = null;
    }
    return propertiesBuilder_;
  }

}
