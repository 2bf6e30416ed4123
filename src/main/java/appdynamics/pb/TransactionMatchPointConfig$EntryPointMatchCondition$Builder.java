/*
 * Mutable builder for an entry-point match condition that holds two optional sub-messages: an HTTP
 * match rule and a web-service match rule. Each sub-message is kept in one of two ways. At first
 * it is a plain message value. After a nested builder is requested, a SingleFieldBuilder owns it
 * and the plain field is nulled. Presence is tracked separately in bitField0_, with bit 0x1 for
 * HTTP and bit 0x2 for web service. buildPartial snapshots both values and their presence bits
 * into a new message, build adds the initialization check, and the stream mergeFrom parses a
 * message and then merges it field by field.
 */
package appdynamics.pb;

public final class TransactionMatchPointConfig$EntryPointMatchCondition$Builder extends
    com.google.protobuf.GeneratedMessage.Builder<TransactionMatchPointConfig$EntryPointMatchCondition$Builder>
    implements TransactionMatchPointConfig$EntryPointMatchConditionOrBuilder {
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_descriptor;
  }

  /**
   * Binds reflective field access to this builder class; the table is initialized on first use.
   */
  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            TransactionMatchPointConfig$EntryPointMatchCondition.class, TransactionMatchPointConfig$EntryPointMatchCondition$Builder.class);
  }

  private TransactionMatchPointConfig$EntryPointMatchCondition$Builder() {
    maybeForceBuilderInitialization();
  }

  /**
   * Used when this builder is nested inside a parent builder, so that edits propagate upward
   * through the parent link.
   */
  TransactionMatchPointConfig$EntryPointMatchCondition$Builder(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    super(parent);
    maybeForceBuilderInitialization();
  }
  /**
   * When the message class asks for eager field builders, both nested builders are created up
   * front, so every access goes through SingleFieldBuilder from the start.
   */
  private void maybeForceBuilderInitialization() {
    if (TransactionMatchPointConfig$EntryPointMatchCondition.useFieldBuilders()) {
      getHttpMatchFieldBuilder();
      getWebserviceMatchFieldBuilder();
    }
  }
  static TransactionMatchPointConfig$EntryPointMatchCondition$Builder create() {
    return new TransactionMatchPointConfig$EntryPointMatchCondition$Builder();
  }

  /**
   * Resets each field in whichever storage mode it is in, then drops its presence bit; the value
   * alone is not enough, because has* reads only the bits.
   */
  public TransactionMatchPointConfig$EntryPointMatchCondition$Builder clear() {
    super.clear();
    if (httpMatchBuilder_ == null) {
      httpMatch_ = TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.getDefaultInstance();
    } else {
      httpMatchBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000001);
    if (webserviceMatchBuilder_ == null) {
      webserviceMatch_ = TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule.getDefaultInstance();
    } else {
      webserviceMatchBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  /**
   * Copies through buildPartial rather than build, so a builder with uninitialized sub-messages
   * can still be cloned without throwing.
   */
  public TransactionMatchPointConfig$EntryPointMatchCondition$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public com.google.protobuf.Descriptors.Descriptor
      getDescriptorForType() {
    return TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_descriptor;
  }

  public TransactionMatchPointConfig$EntryPointMatchCondition getDefaultInstanceForType() {
    return TransactionMatchPointConfig$EntryPointMatchCondition.getDefaultInstance();
  }

  /**
   * Throws when a present sub-message reports itself uninitialized; buildPartial skips that check.
   */
  public TransactionMatchPointConfig$EntryPointMatchCondition build() {
    TransactionMatchPointConfig$EntryPointMatchCondition result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Presence bits are copied one by one into a fresh mask; the sub-message values are copied
   * whether or not their bit is set, so an absent field carries the default instance or whatever
   * value was last stored.
   */
  public TransactionMatchPointConfig$EntryPointMatchCondition buildPartial() {
    TransactionMatchPointConfig$EntryPointMatchCondition result = new TransactionMatchPointConfig$EntryPointMatchCondition(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    // In builder mode the field builder's build() produces the value; otherwise the stored message
    // object is shared directly.
    if (httpMatchBuilder_ == null) {
      result.httpMatch_ = httpMatch_;
    } else {
      result.httpMatch_ = httpMatchBuilder_.build();
    }
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    if (webserviceMatchBuilder_ == null) {
      result.webserviceMatch_ = webserviceMatch_;
    } else {
      result.webserviceMatch_ = webserviceMatchBuilder_.build();
    }
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  /**
   * Messages of this exact type take the typed field-by-field merge; any other message goes to the
   * reflective merge in the superclass.
   */
  public TransactionMatchPointConfig$EntryPointMatchCondition$Builder mergeFrom(com.google.protobuf.Message other) {
    if (other instanceof TransactionMatchPointConfig$EntryPointMatchCondition) {
      return mergeFrom((TransactionMatchPointConfig$EntryPointMatchCondition)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  /**
   * Only fields that other marks present are merged, so absent fields in other never overwrite
   * values here.
   */
  public TransactionMatchPointConfig$EntryPointMatchCondition$Builder mergeFrom(TransactionMatchPointConfig$EntryPointMatchCondition other) {
    // A reference comparison with the shared default instance; merging it would change nothing, so
    // the method returns at once.
    if (other == TransactionMatchPointConfig$EntryPointMatchCondition.getDefaultInstance()) return this;
    if (other.hasHttpMatch()) {
      mergeHttpMatch(other.getHttpMatch());
    }
    if (other.hasWebserviceMatch()) {
      mergeWebserviceMatch(other.getWebserviceMatch());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * Absent sub-messages are not checked, so an empty builder counts as initialized.
   */
  public final boolean isInitialized() {
    if (hasHttpMatch()) {
      if (!getHttpMatch().isInitialized()) {
        return false;
      }
    }
    if (hasWebserviceMatch()) {
      if (!getWebserviceMatch().isInitialized()) {
        return false;
      }
    }
    return true;
  }

  /**
   * Parses a complete message from the stream and merges it into this builder.
   */
  public TransactionMatchPointConfig$EntryPointMatchCondition$Builder mergeFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    TransactionMatchPointConfig$EntryPointMatchCondition parsedMessage = null;
    try {
      parsedMessage = TransactionMatchPointConfig$EntryPointMatchCondition.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // On a parse error the partly read message is kept so that the finally block can merge
      // whatever was decoded before the exception is rethrown.
      parsedMessage = (TransactionMatchPointConfig$EntryPointMatchCondition) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Presence mask: 0x1 means the HTTP match is set and 0x2 means the web-service match is set.
   */
  private int bitField0_;

  /**
   * Holds the HTTP rule while no field builder exists; it becomes null once
   * getHttpMatchFieldBuilder takes ownership.
   */
  private TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule httpMatch_ = TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.getDefaultInstance();
  private com.google.protobuf.SingleFieldBuilder<
      TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule, TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder, TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRuleOrBuilder> httpMatchBuilder_;
  /**
   * Reads the presence bit only; getHttpMatch still returns a default message when this is false.
   */
  public boolean hasHttpMatch() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule getHttpMatch() {
    if (httpMatchBuilder_ == null) {
      return httpMatch_;
    } else {
      return httpMatchBuilder_.getMessage();
    }
  }
  /**
   * In plain mode a null value is rejected before anything changes; in builder mode the value is
   * handed to the field builder.
   */
  public TransactionMatchPointConfig$EntryPointMatchCondition$Builder setHttpMatch(TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule value) {
    if (httpMatchBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      httpMatch_ = value;
      onChanged();
    } else {
      httpMatchBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  /**
   * Stores builderForValue.build(), not the builder itself.
   */
  public TransactionMatchPointConfig$EntryPointMatchCondition$Builder setHttpMatch(
      TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder builderForValue) {
    if (httpMatchBuilder_ == null) {
      httpMatch_ = builderForValue.build();
      onChanged();
    } else {
      httpMatchBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  /**
   * When an HTTP rule is already present and is not the shared default, value is merged into it,
   * so fields set on either side survive; for example, an existing rule with only uri set, merged
   * with a value that has only host set, ends up with both. Otherwise value simply replaces the
   * field.
   */
  public TransactionMatchPointConfig$EntryPointMatchCondition$Builder mergeHttpMatch(TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule value) {
    if (httpMatchBuilder_ == null) {
      if (((bitField0_ & 0x00000001) == 0x00000001) &&
          httpMatch_ != TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.getDefaultInstance()) {
        httpMatch_ =
          TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.newBuilder(httpMatch_).mergeFrom(value).buildPartial();
      } else {
        httpMatch_ = value;
      }
      onChanged();
    } else {
      httpMatchBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  /**
   * Clears the value in its current storage mode and drops bit 0x1, so hasHttpMatch becomes false.
   */
  public TransactionMatchPointConfig$EntryPointMatchCondition$Builder clearHttpMatch() {
    if (httpMatchBuilder_ == null) {
      httpMatch_ = TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.getDefaultInstance();
      onChanged();
    } else {
      httpMatchBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }
  /**
   * Marks the field present before returning the nested builder, so merely asking for it makes
   * hasHttpMatch true even if nothing is edited.
   */
  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder getHttpMatchBuilder() {
    bitField0_ |= 0x00000001;
    onChanged();
    return getHttpMatchFieldBuilder().getBuilder();
  }
  /**
   * Returns the live view without building, which avoids a copy when only reading.
   */
  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRuleOrBuilder getHttpMatchOrBuilder() {
    if (httpMatchBuilder_ != null) {
      return httpMatchBuilder_.getMessageOrBuilder();
    } else {
      return httpMatch_;
    }
  }
  /**
   * Lazily switches the field to builder mode, seeding the new builder with the current value and
   * the parent link for change notification.
   */
  private com.google.protobuf.SingleFieldBuilder<
      TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule, TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder, TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRuleOrBuilder>
      getHttpMatchFieldBuilder() {
    if (httpMatchBuilder_ == null) {
      httpMatchBuilder_ = new com.google.protobuf.SingleFieldBuilder<
          TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule, TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder, TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRuleOrBuilder>(
              httpMatch_,
              getParentForChildren(),
              isClean());
      // Nulling the plain field leaves the field builder as the only owner of the value; every
      // accessor checks httpMatchBuilder_ first for this reason.
      httpMatch_ = null;
    }
    return httpMatchBuilder_;
  }

  /**
   * The web-service field mirrors the HTTP field exactly, using presence bit 0x2 and its own
   * lazily created field builder.
   */
  private TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule webserviceMatch_ = TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule.getDefaultInstance();
  private com.google.protobuf.SingleFieldBuilder<
      TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule, TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule$Builder, TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRuleOrBuilder> webserviceMatchBuilder_;
  public boolean hasWebserviceMatch() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule getWebserviceMatch() {
    if (webserviceMatchBuilder_ == null) {
      return webserviceMatch_;
    } else {
      return webserviceMatchBuilder_.getMessage();
    }
  }
  public TransactionMatchPointConfig$EntryPointMatchCondition$Builder setWebserviceMatch(TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule value) {
    if (webserviceMatchBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      webserviceMatch_ = value;
      onChanged();
    } else {
      webserviceMatchBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000002;
    return this;
  }
  public TransactionMatchPointConfig$EntryPointMatchCondition$Builder setWebserviceMatch(
      TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule$Builder builderForValue) {
    if (webserviceMatchBuilder_ == null) {
      webserviceMatch_ = builderForValue.build();
      onChanged();
    } else {
      webserviceMatchBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000002;
    return this;
  }
  /**
   * Merges into an existing non-default web-service rule, or replaces the field when it is absent
   * or default.
   */
  public TransactionMatchPointConfig$EntryPointMatchCondition$Builder mergeWebserviceMatch(TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule value) {
    if (webserviceMatchBuilder_ == null) {
      if (((bitField0_ & 0x00000002) == 0x00000002) &&
          webserviceMatch_ != TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule.getDefaultInstance()) {
        webserviceMatch_ =
          TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule.newBuilder(webserviceMatch_).mergeFrom(value).buildPartial();
      } else {
        webserviceMatch_ = value;
      }
      onChanged();
    } else {
      webserviceMatchBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000002;
    return this;
  }
  public TransactionMatchPointConfig$EntryPointMatchCondition$Builder clearWebserviceMatch() {
    if (webserviceMatchBuilder_ == null) {
      webserviceMatch_ = TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule.getDefaultInstance();
      onChanged();
    } else {
      webserviceMatchBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }
  /**
   * Sets bit 0x2 as a side effect, just as getHttpMatchBuilder does for bit 0x1.
   */
  public TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule$Builder getWebserviceMatchBuilder() {
    bitField0_ |= 0x00000002;
    onChanged();
    return getWebserviceMatchFieldBuilder().getBuilder();
  }
  public TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRuleOrBuilder getWebserviceMatchOrBuilder() {
    if (webserviceMatchBuilder_ != null) {
      return webserviceMatchBuilder_.getMessageOrBuilder();
    } else {
      return webserviceMatch_;
    }
  }
  /**
   * Once created, this builder owns the web-service value and webserviceMatch_ is null.
   */
  private com.google.protobuf.SingleFieldBuilder<
      TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule, TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule$Builder, TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRuleOrBuilder>
      getWebserviceMatchFieldBuilder() {
    if (webserviceMatchBuilder_ == null) {
      webserviceMatchBuilder_ = new com.google.protobuf.SingleFieldBuilder<
          TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule, TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule$Builder, TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRuleOrBuilder>(
              webserviceMatch_,
              getParentForChildren(),
              isClean());
      webserviceMatch_ = null;
    }
    return webserviceMatchBuilder_;
  }

}
