/*
 * Mutable builder for a message holding four optional StringMatchCondition fields: host, port,
 * routingKey and exchange. Each field lives either as a plain message reference or, once a nested
 * builder has been asked for, inside a SingleFieldBuilder, and every accessor checks which of the
 * two is active. Presence is kept in bitField0_, with bit 0x1 for host, 0x2 for port, 0x4 for
 * routingKey and 0x8 for exchange. Callers set or merge fields, then call build() or
 * buildPartial() to copy the values and presence bits into a new immutable message. mergeFrom
 * folds in another message or data parsed from a stream.
 */
package appdynamics.pb;

public final class BackendCfg$BackendMatchRule$Rabbitmq$Builder extends
    com.google.protobuf.GeneratedMessage.Builder<BackendCfg$BackendMatchRule$Rabbitmq$Builder>
    implements BackendCfg$BackendMatchRule$RabbitmqOrBuilder {
  /**
   * Descriptor held in BackendCfg and shared with the message class, so reflective operations on
   * builder and message see the same schema.
   */
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return BackendCfg.internal_static_appdynamics_pb_BackendMatchRule_Rabbitmq_descriptor;
  }

  /**
   * Table that the base class's reflective get/set operations use to reach this builder's
   * accessors; ensureFieldAccessorsInitialized binds it to the message and builder classes on
   * first use.
   */
  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return BackendCfg.internal_static_appdynamics_pb_BackendMatchRule_Rabbitmq_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            BackendCfg$BackendMatchRule$Rabbitmq.class, BackendCfg$BackendMatchRule$Rabbitmq$Builder.class);
  }

  /**
   * Top-level builder with no parent; reached through create().
   */
  private BackendCfg$BackendMatchRule$Rabbitmq$Builder() {
    maybeForceBuilderInitialization();
  }

  /**
   * Nested builder owned by a parent builder; the base class passes edits here on to that parent.
   */
  BackendCfg$BackendMatchRule$Rabbitmq$Builder(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    super(parent);
    maybeForceBuilderInitialization();
  }
  /**
   * When the flag read through useFieldBuilders() is set, all four field builders are created
   * right away instead of on the first getXBuilder() call; otherwise they stay null and the plain
   * references are used.
   */
  private void maybeForceBuilderInitialization() {
    if (BackendCfg$BackendMatchRule$Rabbitmq.useFieldBuilders()) {
      getHostFieldBuilder();
      getPortFieldBuilder();
      getRoutingKeyFieldBuilder();
      getExchangeFieldBuilder();
    }
  }
  static BackendCfg$BackendMatchRule$Rabbitmq$Builder create() {
    return new BackendCfg$BackendMatchRule$Rabbitmq$Builder();
  }

  /**
   * Resets every field to the default instance, or clears its field builder in place, and drops
   * all four presence bits, so afterwards each hasX() returns false.
   */
  public BackendCfg$BackendMatchRule$Rabbitmq$Builder clear() {
    super.clear();
    if (hostBuilder_ == null) {
      host_ = Common$StringMatchCondition.getDefaultInstance();
    } else {
      hostBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000001);
    if (portBuilder_ == null) {
      port_ = Common$StringMatchCondition.getDefaultInstance();
    } else {
      portBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000002);
    if (routingKeyBuilder_ == null) {
      routingKey_ = Common$StringMatchCondition.getDefaultInstance();
    } else {
      routingKeyBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000004);
    if (exchangeBuilder_ == null) {
      exchange_ = Common$StringMatchCondition.getDefaultInstance();
    } else {
      exchangeBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000008);
    return this;
  }

  /**
   * Copies by building a partial message from the current state and merging it into a fresh
   * builder, so the copy shares no field builders with this one; fields whose bit is unset are
   * skipped by the merge.
   */
  public BackendCfg$BackendMatchRule$Rabbitmq$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public com.google.protobuf.Descriptors.Descriptor
      getDescriptorForType() {
    return BackendCfg.internal_static_appdynamics_pb_BackendMatchRule_Rabbitmq_descriptor;
  }

  public BackendCfg$BackendMatchRule$Rabbitmq getDefaultInstanceForType() {
    return BackendCfg$BackendMatchRule$Rabbitmq.getDefaultInstance();
  }

  /**
   * Throws when the result's isInitialized() is false, for example when a present sub-message
   * lacks something its own type requires; buildPartial() skips this check.
   */
  public BackendCfg$BackendMatchRule$Rabbitmq build() {
    BackendCfg$BackendMatchRule$Rabbitmq result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Builds without validation. Each field value is copied whether or not its bit is set, an unset
   * one holding the default instance. Only the set bits reach the result's bitField0_. A field
   * with an active field builder takes its value from that builder's build().
   */
  public BackendCfg$BackendMatchRule$Rabbitmq buildPartial() {
    BackendCfg$BackendMatchRule$Rabbitmq result = new BackendCfg$BackendMatchRule$Rabbitmq(this);
    // Bits are copied one at a time: with bitField0_ = 0x5 (host and routingKey set),
    // to_bitField0_ ends as 0x5 and the result reports only hasHost() and hasRoutingKey().
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    if (hostBuilder_ == null) {
      result.host_ = host_;
    } else {
      result.host_ = hostBuilder_.build();
    }
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    if (portBuilder_ == null) {
      result.port_ = port_;
    } else {
      result.port_ = portBuilder_.build();
    }
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    if (routingKeyBuilder_ == null) {
      result.routingKey_ = routingKey_;
    } else {
      result.routingKey_ = routingKeyBuilder_.build();
    }
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    if (exchangeBuilder_ == null) {
      result.exchange_ = exchange_;
    } else {
      result.exchange_ = exchangeBuilder_.build();
    }
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  /**
   * Takes the typed path when other is this message type; any other Message goes to the base
   * class's descriptor-driven merge.
   */
  public BackendCfg$BackendMatchRule$Rabbitmq$Builder mergeFrom(com.google.protobuf.Message other) {
    if (other instanceof BackendCfg$BackendMatchRule$Rabbitmq) {
      return mergeFrom((BackendCfg$BackendMatchRule$Rabbitmq)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  /**
   * Merges only the fields present in other, each through its mergeX method, so a present
   * sub-message is combined with the existing one rather than replacing it; unknown fields are
   * merged last.
   */
  public BackendCfg$BackendMatchRule$Rabbitmq$Builder mergeFrom(BackendCfg$BackendMatchRule$Rabbitmq other) {
    // The shared default instance has no fields set, so merging it would change nothing; the
    // identity check skips the work.
    if (other == BackendCfg$BackendMatchRule$Rabbitmq.getDefaultInstance()) return this;
    if (other.hasHost()) {
      mergeHost(other.getHost());
    }
    if (other.hasPort()) {
      mergePort(other.getPort());
    }
    if (other.hasRoutingKey()) {
      mergeRoutingKey(other.getRoutingKey());
    }
    if (other.hasExchange()) {
      mergeExchange(other.getExchange());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * Checks only present fields: an absent field never makes the builder uninitialized, while a
   * present one defers to that sub-message's own isInitialized(). Nothing is cached here, since
   * the builder can still change.
   */
  public final boolean isInitialized() {
    if (hasHost()) {
      if (!getHost().isInitialized()) {
        return false;
      }
    }
    if (hasPort()) {
      if (!getPort().isInitialized()) {
        return false;
      }
    }
    if (hasRoutingKey()) {
      if (!getRoutingKey().isInitialized()) {
        return false;
      }
    }
    if (hasExchange()) {
      if (!getExchange().isInitialized()) {
        return false;
      }
    }
    return true;
  }

  /**
   * Parses a message from the stream and merges it in. If parsing fails midway, the partly read
   * message taken from the exception is still merged in the finally block before the exception
   * propagates, so fields read before the error remain in this builder.
   */
  public BackendCfg$BackendMatchRule$Rabbitmq$Builder mergeFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    BackendCfg$BackendMatchRule$Rabbitmq parsedMessage = null;
    try {
      parsedMessage = BackendCfg$BackendMatchRule$Rabbitmq.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      parsedMessage = (BackendCfg$BackendMatchRule$Rabbitmq) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * A set bit is what carries a field into the built message; the value fields alone cannot tell
   * an unset field from one explicitly set to the default instance.
   */
  private int bitField0_;

  /**
   * Holds host while hostBuilder_ is null; it becomes null once hostBuilder_ exists, and from then
   * on all reads and writes go through that builder.
   */
  private Common$StringMatchCondition host_ = Common$StringMatchCondition.getDefaultInstance();
  /**
   * Created lazily by getHostFieldBuilder(); once non-null it stays the owner of the host value
   * for the life of this builder, and clear() empties it rather than dropping it.
   */
  private com.google.protobuf.SingleFieldBuilder<
      Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder> hostBuilder_;
  public boolean hasHost() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * Returns the stored message or the field builder's current message; an unset host reads as the
   * default instance.
   */
  public Common$StringMatchCondition getHost() {
    if (hostBuilder_ == null) {
      return host_;
    } else {
      return hostBuilder_.getMessage();
    }
  }
  /**
   * Replaces host and marks it present. The explicit null check covers only the plain-reference
   * path; with a field builder active, the value goes straight to setMessage.
   */
  public BackendCfg$BackendMatchRule$Rabbitmq$Builder setHost(Common$StringMatchCondition value) {
    if (hostBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      host_ = value;
      onChanged();
    } else {
      hostBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  /**
   * Builds builderForValue at once and stores that result, so later edits to builderForValue are
   * not seen here.
   */
  public BackendCfg$BackendMatchRule$Rabbitmq$Builder setHost(
      Common$StringMatchCondition$Builder builderForValue) {
    if (hostBuilder_ == null) {
      host_ = builderForValue.build();
      onChanged();
    } else {
      hostBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  /**
   * When host is already present and is not the shared default instance, value is merged into a
   * copy of the current host; otherwise value is stored as it is. For example, with host unset,
   * mergeHost(x) leaves host_ == x and sets bit 0x1.
   */
  public BackendCfg$BackendMatchRule$Rabbitmq$Builder mergeHost(Common$StringMatchCondition value) {
    if (hostBuilder_ == null) {
      if (((bitField0_ & 0x00000001) == 0x00000001) &&
          host_ != Common$StringMatchCondition.getDefaultInstance()) {
        host_ =
          Common$StringMatchCondition.newBuilder(host_).mergeFrom(value).buildPartial();
      } else {
        host_ = value;
      }
      onChanged();
    } else {
      hostBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  /**
   * Restores the default instance, or clears the field builder in place, and drops bit 0x1, so the
   * built message writes no host field.
   */
  public BackendCfg$BackendMatchRule$Rabbitmq$Builder clearHost() {
    if (hostBuilder_ == null) {
      host_ = Common$StringMatchCondition.getDefaultInstance();
      onChanged();
    } else {
      hostBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }
  /**
   * Marks host present before any edit is made, so even an untouched returned builder makes
   * hasHost() true; the call also switches this field to field-builder mode for good.
   */
  public Common$StringMatchCondition$Builder getHostBuilder() {
    bitField0_ |= 0x00000001;
    onChanged();
    return getHostFieldBuilder().getBuilder();
  }
  /**
   * Gives a read view without forcing a field builder into existence; when one is active, the view
   * follows later edits to it.
   */
  public Common$StringMatchConditionOrBuilder getHostOrBuilder() {
    if (hostBuilder_ != null) {
      return hostBuilder_.getMessageOrBuilder();
    } else {
      return host_;
    }
  }
  /**
   * Seeds the field builder with the current host_ and passes this builder as parent so nested
   * edits are reported back here; host_ is then nulled so only one copy of the value exists.
   */
  private com.google.protobuf.SingleFieldBuilder<
      Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder>
      getHostFieldBuilder() {
    if (hostBuilder_ == null) {
      hostBuilder_ = new com.google.protobuf.SingleFieldBuilder<
          Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder>(
              host_,
              getParentForChildren(),
              isClean());
      host_ = null;
    }
    return hostBuilder_;
  }

  /**
   * port uses the same two-mode storage as host, with presence bit 0x2; port_ becomes null once
   * portBuilder_ is created.
   */
  private Common$StringMatchCondition port_ = Common$StringMatchCondition.getDefaultInstance();
  private com.google.protobuf.SingleFieldBuilder<
      Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder> portBuilder_;
  public boolean hasPort() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public Common$StringMatchCondition getPort() {
    if (portBuilder_ == null) {
      return port_;
    } else {
      return portBuilder_.getMessage();
    }
  }
  /**
   * The null check guards only the plain-reference path, as in setHost.
   */
  public BackendCfg$BackendMatchRule$Rabbitmq$Builder setPort(Common$StringMatchCondition value) {
    if (portBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      port_ = value;
      onChanged();
    } else {
      portBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000002;
    return this;
  }
  public BackendCfg$BackendMatchRule$Rabbitmq$Builder setPort(
      Common$StringMatchCondition$Builder builderForValue) {
    if (portBuilder_ == null) {
      port_ = builderForValue.build();
      onChanged();
    } else {
      portBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000002;
    return this;
  }
  /**
   * Same rule as mergeHost on bit 0x2: combine with an existing non-default port, otherwise take
   * value as it is.
   */
  public BackendCfg$BackendMatchRule$Rabbitmq$Builder mergePort(Common$StringMatchCondition value) {
    if (portBuilder_ == null) {
      if (((bitField0_ & 0x00000002) == 0x00000002) &&
          port_ != Common$StringMatchCondition.getDefaultInstance()) {
        port_ =
          Common$StringMatchCondition.newBuilder(port_).mergeFrom(value).buildPartial();
      } else {
        port_ = value;
      }
      onChanged();
    } else {
      portBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000002;
    return this;
  }
  /**
   * Drops bit 0x2 so the port field is no longer written or merged.
   */
  public BackendCfg$BackendMatchRule$Rabbitmq$Builder clearPort() {
    if (portBuilder_ == null) {
      port_ = Common$StringMatchCondition.getDefaultInstance();
      onChanged();
    } else {
      portBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }
  /**
   * Sets bit 0x2 before returning the nested builder, so merely asking for it makes hasPort()
   * true.
   */
  public Common$StringMatchCondition$Builder getPortBuilder() {
    bitField0_ |= 0x00000002;
    onChanged();
    return getPortFieldBuilder().getBuilder();
  }
  public Common$StringMatchConditionOrBuilder getPortOrBuilder() {
    if (portBuilder_ != null) {
      return portBuilder_.getMessageOrBuilder();
    } else {
      return port_;
    }
  }
  /**
   * Moves port_ into a new field builder and nulls port_, as getHostFieldBuilder does for host.
   */
  private com.google.protobuf.SingleFieldBuilder<
      Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder>
      getPortFieldBuilder() {
    if (portBuilder_ == null) {
      portBuilder_ = new com.google.protobuf.SingleFieldBuilder<
          Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder>(
              port_,
              getParentForChildren(),
              isClean());
      port_ = null;
    }
    return portBuilder_;
  }

  /**
   * routingKey uses bit 0x4 and the same switch between plain reference and field builder as host.
   */
  private Common$StringMatchCondition routingKey_ = Common$StringMatchCondition.getDefaultInstance();
  private com.google.protobuf.SingleFieldBuilder<
      Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder> routingKeyBuilder_;
  public boolean hasRoutingKey() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public Common$StringMatchCondition getRoutingKey() {
    if (routingKeyBuilder_ == null) {
      return routingKey_;
    } else {
      return routingKeyBuilder_.getMessage();
    }
  }
  /**
   * The null check guards only the plain-reference path, as in setHost.
   */
  public BackendCfg$BackendMatchRule$Rabbitmq$Builder setRoutingKey(Common$StringMatchCondition value) {
    if (routingKeyBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      routingKey_ = value;
      onChanged();
    } else {
      routingKeyBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000004;
    return this;
  }
  public BackendCfg$BackendMatchRule$Rabbitmq$Builder setRoutingKey(
      Common$StringMatchCondition$Builder builderForValue) {
    if (routingKeyBuilder_ == null) {
      routingKey_ = builderForValue.build();
      onChanged();
    } else {
      routingKeyBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000004;
    return this;
  }
  /**
   * Same rule as mergeHost on bit 0x4: an existing non-default routingKey is combined with value,
   * otherwise value replaces it.
   */
  public BackendCfg$BackendMatchRule$Rabbitmq$Builder mergeRoutingKey(Common$StringMatchCondition value) {
    if (routingKeyBuilder_ == null) {
      if (((bitField0_ & 0x00000004) == 0x00000004) &&
          routingKey_ != Common$StringMatchCondition.getDefaultInstance()) {
        routingKey_ =
          Common$StringMatchCondition.newBuilder(routingKey_).mergeFrom(value).buildPartial();
      } else {
        routingKey_ = value;
      }
      onChanged();
    } else {
      routingKeyBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000004;
    return this;
  }
  /**
   * Drops bit 0x4 so routingKey is skipped by buildPartial's bit copy and by later merges.
   */
  public BackendCfg$BackendMatchRule$Rabbitmq$Builder clearRoutingKey() {
    if (routingKeyBuilder_ == null) {
      routingKey_ = Common$StringMatchCondition.getDefaultInstance();
      onChanged();
    } else {
      routingKeyBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000004);
    return this;
  }
  /**
   * Sets bit 0x4 before returning the nested builder, so routingKey counts as present even if it
   * is never edited.
   */
  public Common$StringMatchCondition$Builder getRoutingKeyBuilder() {
    bitField0_ |= 0x00000004;
    onChanged();
    return getRoutingKeyFieldBuilder().getBuilder();
  }
  public Common$StringMatchConditionOrBuilder getRoutingKeyOrBuilder() {
    if (routingKeyBuilder_ != null) {
      return routingKeyBuilder_.getMessageOrBuilder();
    } else {
      return routingKey_;
    }
  }
  /**
   * Moves routingKey_ into a new field builder and nulls routingKey_, leaving the builder as the
   * only holder.
   */
  private com.google.protobuf.SingleFieldBuilder<
      Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder>
      getRoutingKeyFieldBuilder() {
    if (routingKeyBuilder_ == null) {
      routingKeyBuilder_ = new com.google.protobuf.SingleFieldBuilder<
          Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder>(
              routingKey_,
              getParentForChildren(),
              isClean());
      routingKey_ = null;
    }
    return routingKeyBuilder_;
  }

  /**
   * exchange uses bit 0x8 and the same switch between plain reference and field builder as host.
   */
  private Common$StringMatchCondition exchange_ = Common$StringMatchCondition.getDefaultInstance();
  private com.google.protobuf.SingleFieldBuilder<
      Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder> exchangeBuilder_;
  public boolean hasExchange() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public Common$StringMatchCondition getExchange() {
    if (exchangeBuilder_ == null) {
      return exchange_;
    } else {
      return exchangeBuilder_.getMessage();
    }
  }
  /**
   * The null check guards only the plain-reference path, as in setHost.
   */
  public BackendCfg$BackendMatchRule$Rabbitmq$Builder setExchange(Common$StringMatchCondition value) {
    if (exchangeBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      exchange_ = value;
      onChanged();
    } else {
      exchangeBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000008;
    return this;
  }
  public BackendCfg$BackendMatchRule$Rabbitmq$Builder setExchange(
      Common$StringMatchCondition$Builder builderForValue) {
    if (exchangeBuilder_ == null) {
      exchange_ = builderForValue.build();
      onChanged();
    } else {
      exchangeBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000008;
    return this;
  }
  /**
   * Same rule as mergeHost on bit 0x8: an existing non-default exchange is combined with value,
   * otherwise value is stored directly.
   */
  public BackendCfg$BackendMatchRule$Rabbitmq$Builder mergeExchange(Common$StringMatchCondition value) {
    if (exchangeBuilder_ == null) {
      if (((bitField0_ & 0x00000008) == 0x00000008) &&
          exchange_ != Common$StringMatchCondition.getDefaultInstance()) {
        exchange_ =
          Common$StringMatchCondition.newBuilder(exchange_).mergeFrom(value).buildPartial();
      } else {
        exchange_ = value;
      }
      onChanged();
    } else {
      exchangeBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000008;
    return this;
  }
  /**
   * Drops bit 0x8 so exchange is no longer reported by hasExchange() or copied into built
   * messages.
   */
  public BackendCfg$BackendMatchRule$Rabbitmq$Builder clearExchange() {
    if (exchangeBuilder_ == null) {
      exchange_ = Common$StringMatchCondition.getDefaultInstance();
      onChanged();
    } else {
      exchangeBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000008);
    return this;
  }
  /**
   * Sets bit 0x8 before returning the nested builder, so exchange counts as present even if it is
   * never edited.
   */
  public Common$StringMatchCondition$Builder getExchangeBuilder() {
    bitField0_ |= 0x00000008;
    onChanged();
    return getExchangeFieldBuilder().getBuilder();
  }
  public Common$StringMatchConditionOrBuilder getExchangeOrBuilder() {
    if (exchangeBuilder_ != null) {
      return exchangeBuilder_.getMessageOrBuilder();
    } else {
      return exchange_;
    }
  }
  /**
   * Moves exchange_ into a new field builder and nulls exchange_; getExchange() then reads through
   * exchangeBuilder_.
   */
  private com.google.protobuf.SingleFieldBuilder<
      Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder>
      getExchangeFieldBuilder() {
    if (exchangeBuilder_ == null) {
      exchangeBuilder_ = new com.google.protobuf.SingleFieldBuilder<
          Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder>(
              exchange_,
              getParentForChildren(),
              isClean());
      exchange_ = null;
    }
    return exchangeBuilder_;
  }

}
