/*
 * Mutable builder for the Rabbitmq message, which holds four optional expression-node fields:
 * host, port, routing key and exchange. Presence is kept in bitField0_ with one bit per field: 0x1
 * for host, 0x2 for port, 0x4 for routing key and 0x8 for exchange. Each field is stored as a
 * plain message until its field builder is created; after that the SingleFieldBuilder is the only
 * holder and the plain reference is null. buildPartial copies the values and set bits into a new
 * Rabbitmq, and build further demands that every present sub-message be initialized.
 */
package appdynamics.pb;

public final class BackendCfg$BackendNamingRule$Rabbitmq$Builder extends
    com.google.protobuf.GeneratedMessage.Builder<BackendCfg$BackendNamingRule$Rabbitmq$Builder>
    implements BackendCfg$BackendNamingRule$RabbitmqOrBuilder {
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return BackendCfg.internal_static_appdynamics_pb_BackendNamingRule_Rabbitmq_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return BackendCfg.internal_static_appdynamics_pb_BackendNamingRule_Rabbitmq_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            BackendCfg$BackendNamingRule$Rabbitmq.class, BackendCfg$BackendNamingRule$Rabbitmq$Builder.class);
  }

  /**
   * Parentless builder reached through create(); the constructor that takes a BuilderParent is for
   * editing a Rabbitmq nested in another builder, whose parent is told about changes.
   */
  private BackendCfg$BackendNamingRule$Rabbitmq$Builder() {
    maybeForceBuilderInitialization();
  }

  BackendCfg$BackendNamingRule$Rabbitmq$Builder(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    super(parent);
    maybeForceBuilderInitialization();
  }
  /**
   * Makes all four field builders up front only when Rabbitmq.useFieldBuilders() returns true;
   * otherwise each is created on its first get...Builder call.
   */
  private void maybeForceBuilderInitialization() {
    if (BackendCfg$BackendNamingRule$Rabbitmq.useFieldBuilders()) {
      getHostFieldBuilder();
      getPortFieldBuilder();
      getRoutingKeyFieldBuilder();
      getExchangeFieldBuilder();
    }
  }
  static BackendCfg$BackendNamingRule$Rabbitmq$Builder create() {
    return new BackendCfg$BackendNamingRule$Rabbitmq$Builder();
  }

  /**
   * Clears the fields in the order host, port, routing key, exchange, turning off bits 0x1, 0x2,
   * 0x4 and 0x8, so all four has-methods return false afterwards. Existing field builders are
   * cleared in place and keep owning their fields.
   */
  public BackendCfg$BackendNamingRule$Rabbitmq$Builder clear() {
    super.clear();
    if (hostBuilder_ == null) {
      host_ = Instrumentation$ExpressionNode.getDefaultInstance();
    } else {
      hostBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000001);
    if (portBuilder_ == null) {
      port_ = Instrumentation$ExpressionNode.getDefaultInstance();
    } else {
      portBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000002);
    if (routingKeyBuilder_ == null) {
      routingKey_ = Instrumentation$ExpressionNode.getDefaultInstance();
    } else {
      routingKeyBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000004);
    if (exchangeBuilder_ == null) {
      exchange_ = Instrumentation$ExpressionNode.getDefaultInstance();
    } else {
      exchangeBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000008);
    return this;
  }

  /**
   * Goes through buildPartial, so cloning does no initialization check; the copy does not see
   * later edits to this builder.
   */
  public BackendCfg$BackendNamingRule$Rabbitmq$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public com.google.protobuf.Descriptors.Descriptor
      getDescriptorForType() {
    return BackendCfg.internal_static_appdynamics_pb_BackendNamingRule_Rabbitmq_descriptor;
  }

  public BackendCfg$BackendNamingRule$Rabbitmq getDefaultInstanceForType() {
    return BackendCfg$BackendNamingRule$Rabbitmq.getDefaultInstance();
  }

  /**
   * Throws an UninitializedMessageException when any present field holds a node whose
   * isInitialized is false.
   */
  public BackendCfg$BackendNamingRule$Rabbitmq build() {
    BackendCfg$BackendNamingRule$Rabbitmq result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * For example, with host and exchange set, bitField0_ is 0x9. The result gets 0x1 and 0x8, so
   * hasPort() and hasRoutingKey() are false on it, while its port_ and routingKey_ still receive
   * this builder's values, which are the default instance unless something was stored without
   * being marked present. An active field builder is built into its message.
   */
  public BackendCfg$BackendNamingRule$Rabbitmq buildPartial() {
    BackendCfg$BackendNamingRule$Rabbitmq result = new BackendCfg$BackendNamingRule$Rabbitmq(this);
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
    // Marks the builder as built, so that the next edit notifies a parent builder again.
    onBuilt();
    return result;
  }

  /**
   * A typed Rabbitmq takes the field-by-field path below; any other Message is merged through the
   * descriptor-driven superclass logic.
   */
  public BackendCfg$BackendNamingRule$Rabbitmq$Builder mergeFrom(com.google.protobuf.Message other) {
    if (other instanceof BackendCfg$BackendNamingRule$Rabbitmq) {
      return mergeFrom((BackendCfg$BackendNamingRule$Rabbitmq)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  /**
   * Returns at once when other is the default instance, compared by identity. Fields are merged in
   * the order host, port, routing key, exchange, and only when present in other. For example, an
   * other with only port set changes only port and bit 0x2 here, and its unknown fields are then
   * merged in as well.
   */
  public BackendCfg$BackendNamingRule$Rabbitmq$Builder mergeFrom(BackendCfg$BackendNamingRule$Rabbitmq other) {
    if (other == BackendCfg$BackendNamingRule$Rabbitmq.getDefaultInstance()) return this;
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
   * Stops at the first present field whose node is not initialized. Absent fields are skipped, so
   * a builder with nothing set counts as initialized. Nothing is cached, since the builder may
   * still change.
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
   * If the stream is malformed, the fields decoded before the error are still merged in the
   * finally block, and the exception is then rethrown.
   */
  public BackendCfg$BackendNamingRule$Rabbitmq$Builder mergeFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    BackendCfg$BackendNamingRule$Rabbitmq parsedMessage = null;
    try {
      parsedMessage = BackendCfg$BackendNamingRule$Rabbitmq.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      parsedMessage = (BackendCfg$BackendNamingRule$Rabbitmq) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Bit layout: 0x1 host, 0x2 port, 0x4 routing key, 0x8 exchange. For example, 0x6 means port and
   * routing key were set.
   */
  private int bitField0_;

  private Instrumentation$ExpressionNode host_ = Instrumentation$ExpressionNode.getDefaultInstance();
  /**
   * Null until getHostFieldBuilder runs; once created it holds host, and host_ is null.
   */
  private com.google.protobuf.SingleFieldBuilder<
      Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder> hostBuilder_;
  public boolean hasHost() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public Instrumentation$ExpressionNode getHost() {
    if (hostBuilder_ == null) {
      return host_;
    } else {
      return hostBuilder_.getMessage();
    }
  }
  /**
   * The null check applies only while host is a plain field; with a field builder active, the
   * value is passed straight to setMessage.
   */
  public BackendCfg$BackendNamingRule$Rabbitmq$Builder setHost(Instrumentation$ExpressionNode value) {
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
   * The given builder is built immediately, so edits made to it afterwards do not affect host.
   */
  public BackendCfg$BackendNamingRule$Rabbitmq$Builder setHost(
      Instrumentation$ExpressionNode$Builder builderForValue) {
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
   * Replaces host_ when bit 0x1 is clear or host_ is the default instance by identity. Otherwise
   * it merges value field by field through a temporary builder and buildPartial, which skips the
   * initialization check on the merged node.
   */
  public BackendCfg$BackendNamingRule$Rabbitmq$Builder mergeHost(Instrumentation$ExpressionNode value) {
    if (hostBuilder_ == null) {
      if (((bitField0_ & 0x00000001) == 0x00000001) &&
          host_ != Instrumentation$ExpressionNode.getDefaultInstance()) {
        host_ =
          Instrumentation$ExpressionNode.newBuilder(host_).mergeFrom(value).buildPartial();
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
   * Returns host to the default instance and clears bit 0x1; with a field builder active, that
   * builder is emptied and kept.
   */
  public BackendCfg$BackendNamingRule$Rabbitmq$Builder clearHost() {
    if (hostBuilder_ == null) {
      host_ = Instrumentation$ExpressionNode.getDefaultInstance();
      onChanged();
    } else {
      hostBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }
  /**
   * Sets bit 0x1 before any edit, so host counts as present in the next build even if the returned
   * builder is left untouched; host stays in field-builder mode from then on.
   */
  public Instrumentation$ExpressionNode$Builder getHostBuilder() {
    bitField0_ |= 0x00000001;
    onChanged();
    return getHostFieldBuilder().getBuilder();
  }
  /**
   * Returns the live builder view when one exists, so reading host does not force a build.
   */
  public Instrumentation$ExpressionNodeOrBuilder getHostOrBuilder() {
    if (hostBuilder_ != null) {
      return hostBuilder_.getMessageOrBuilder();
    } else {
      return host_;
    }
  }
  /**
   * Wraps the current host_ in a SingleFieldBuilder bound to this builder's parent and clean
   * state, then nulls host_ so that only one copy of the value exists.
   */
  private com.google.protobuf.SingleFieldBuilder<
      Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder>
      getHostFieldBuilder() {
    if (hostBuilder_ == null) {
      hostBuilder_ = new com.google.protobuf.SingleFieldBuilder<
          Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder>(
              host_,
              getParentForChildren(),
              isClean());
      host_ = null;
    }
    return hostBuilder_;
  }

  /**
   * Starts as the default instance so getPort never returns null while the field is plain.
   */
  private Instrumentation$ExpressionNode port_ = Instrumentation$ExpressionNode.getDefaultInstance();
  private com.google.protobuf.SingleFieldBuilder<
      Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder> portBuilder_;
  public boolean hasPort() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public Instrumentation$ExpressionNode getPort() {
    if (portBuilder_ == null) {
      return port_;
    } else {
      return portBuilder_.getMessage();
    }
  }
  /**
   * Sets bit 0x2; like the other setters, it rejects null only on the plain-field path.
   */
  public BackendCfg$BackendNamingRule$Rabbitmq$Builder setPort(Instrumentation$ExpressionNode value) {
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
  public BackendCfg$BackendNamingRule$Rabbitmq$Builder setPort(
      Instrumentation$ExpressionNode$Builder builderForValue) {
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
   * Uses the same rule as mergeHost with bit 0x2. For example, merging a node into an unset port
   * stores it as it is, and a second merge combines the second node's set fields with the first.
   */
  public BackendCfg$BackendNamingRule$Rabbitmq$Builder mergePort(Instrumentation$ExpressionNode value) {
    if (portBuilder_ == null) {
      if (((bitField0_ & 0x00000002) == 0x00000002) &&
          port_ != Instrumentation$ExpressionNode.getDefaultInstance()) {
        port_ =
          Instrumentation$ExpressionNode.newBuilder(port_).mergeFrom(value).buildPartial();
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
   * Drops bit 0x2 and restores the default, so hasPort() is false until port is set again.
   */
  public BackendCfg$BackendNamingRule$Rabbitmq$Builder clearPort() {
    if (portBuilder_ == null) {
      port_ = Instrumentation$ExpressionNode.getDefaultInstance();
      onChanged();
    } else {
      portBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }
  /**
   * Marks port present through bit 0x2 before returning the nested builder, which puts port into
   * field-builder mode for good.
   */
  public Instrumentation$ExpressionNode$Builder getPortBuilder() {
    bitField0_ |= 0x00000002;
    onChanged();
    return getPortFieldBuilder().getBuilder();
  }
  public Instrumentation$ExpressionNodeOrBuilder getPortOrBuilder() {
    if (portBuilder_ != null) {
      return portBuilder_.getMessageOrBuilder();
    } else {
      return port_;
    }
  }
  /**
   * After this runs, port_ is null and every port accessor goes through portBuilder_.
   */
  private com.google.protobuf.SingleFieldBuilder<
      Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder>
      getPortFieldBuilder() {
    if (portBuilder_ == null) {
      portBuilder_ = new com.google.protobuf.SingleFieldBuilder<
          Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder>(
              port_,
              getParentForChildren(),
              isClean());
      port_ = null;
    }
    return portBuilder_;
  }

  /**
   * The routing key takes bit 0x4, the third presence bit.
   */
  private Instrumentation$ExpressionNode routingKey_ = Instrumentation$ExpressionNode.getDefaultInstance();
  private com.google.protobuf.SingleFieldBuilder<
      Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder> routingKeyBuilder_;
  public boolean hasRoutingKey() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public Instrumentation$ExpressionNode getRoutingKey() {
    if (routingKeyBuilder_ == null) {
      return routingKey_;
    } else {
      return routingKeyBuilder_.getMessage();
    }
  }
  /**
   * For example, setting the routing key on a builder whose bitField0_ is 0x1 leaves it at 0x5.
   */
  public BackendCfg$BackendNamingRule$Rabbitmq$Builder setRoutingKey(Instrumentation$ExpressionNode value) {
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
  public BackendCfg$BackendNamingRule$Rabbitmq$Builder setRoutingKey(
      Instrumentation$ExpressionNode$Builder builderForValue) {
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
   * Merges into an existing routing key only when bit 0x4 is set and the current value is not the
   * default instance; otherwise value replaces it.
   */
  public BackendCfg$BackendNamingRule$Rabbitmq$Builder mergeRoutingKey(Instrumentation$ExpressionNode value) {
    if (routingKeyBuilder_ == null) {
      if (((bitField0_ & 0x00000004) == 0x00000004) &&
          routingKey_ != Instrumentation$ExpressionNode.getDefaultInstance()) {
        routingKey_ =
          Instrumentation$ExpressionNode.newBuilder(routingKey_).mergeFrom(value).buildPartial();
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
   * Clears only bit 0x4. For example, 0x7 becomes 0x3, and host and port stay present.
   */
  public BackendCfg$BackendNamingRule$Rabbitmq$Builder clearRoutingKey() {
    if (routingKeyBuilder_ == null) {
      routingKey_ = Instrumentation$ExpressionNode.getDefaultInstance();
      onChanged();
    } else {
      routingKeyBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000004);
    return this;
  }
  /**
   * Sets bit 0x4 on access even if the returned builder is never edited.
   */
  public Instrumentation$ExpressionNode$Builder getRoutingKeyBuilder() {
    bitField0_ |= 0x00000004;
    onChanged();
    return getRoutingKeyFieldBuilder().getBuilder();
  }
  public Instrumentation$ExpressionNodeOrBuilder getRoutingKeyOrBuilder() {
    if (routingKeyBuilder_ != null) {
      return routingKeyBuilder_.getMessageOrBuilder();
    } else {
      return routingKey_;
    }
  }
  /**
   * Hands routingKey_ over to a new field builder and nulls the plain reference, so getRoutingKey
   * reads from routingKeyBuilder_ from then on.
   */
  private com.google.protobuf.SingleFieldBuilder<
      Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder>
      getRoutingKeyFieldBuilder() {
    if (routingKeyBuilder_ == null) {
      routingKeyBuilder_ = new com.google.protobuf.SingleFieldBuilder<
          Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder>(
              routingKey_,
              getParentForChildren(),
              isClean());
      routingKey_ = null;
    }
    return routingKeyBuilder_;
  }

  /**
   * The exchange takes bit 0x8, the highest of the four presence bits.
   */
  private Instrumentation$ExpressionNode exchange_ = Instrumentation$ExpressionNode.getDefaultInstance();
  private com.google.protobuf.SingleFieldBuilder<
      Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder> exchangeBuilder_;
  public boolean hasExchange() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public Instrumentation$ExpressionNode getExchange() {
    if (exchangeBuilder_ == null) {
      return exchange_;
    } else {
      return exchangeBuilder_.getMessage();
    }
  }
  /**
   * For example, setting the exchange on a builder at 0x5 makes bitField0_ 0xD.
   */
  public BackendCfg$BackendNamingRule$Rabbitmq$Builder setExchange(Instrumentation$ExpressionNode value) {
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
  public BackendCfg$BackendNamingRule$Rabbitmq$Builder setExchange(
      Instrumentation$ExpressionNode$Builder builderForValue) {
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
   * Uses the same merge-or-replace rule as the other three fields, keyed on bit 0x8 and on
   * identity with the default instance.
   */
  public BackendCfg$BackendNamingRule$Rabbitmq$Builder mergeExchange(Instrumentation$ExpressionNode value) {
    if (exchangeBuilder_ == null) {
      if (((bitField0_ & 0x00000008) == 0x00000008) &&
          exchange_ != Instrumentation$ExpressionNode.getDefaultInstance()) {
        exchange_ =
          Instrumentation$ExpressionNode.newBuilder(exchange_).mergeFrom(value).buildPartial();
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
   * Clears bit 0x8 only. For example, 0xF becomes 0x7, which leaves host, port and routing key
   * present.
   */
  public BackendCfg$BackendNamingRule$Rabbitmq$Builder clearExchange() {
    if (exchangeBuilder_ == null) {
      exchange_ = Instrumentation$ExpressionNode.getDefaultInstance();
      onChanged();
    } else {
      exchangeBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000008);
    return this;
  }
  /**
   * Sets bit 0x8 before returning the nested builder, so edits made through it appear in the next
   * buildPartial and exchange is reported as present.
   */
  public Instrumentation$ExpressionNode$Builder getExchangeBuilder() {
    bitField0_ |= 0x00000008;
    onChanged();
    return getExchangeFieldBuilder().getBuilder();
  }
  public Instrumentation$ExpressionNodeOrBuilder getExchangeOrBuilder() {
    if (exchangeBuilder_ != null) {
      return exchangeBuilder_.getMessageOrBuilder();
    } else {
      return exchange_;
    }
  }
  /**
   * Wraps the current exchange_ in a SingleFieldBuilder and nulls exchange_; from then on
   * exchangeBuilder_ is the only holder of the exchange value.
   */
  private com.google.protobuf.SingleFieldBuilder<
      Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder>
      getExchangeFieldBuilder() {
    if (exchangeBuilder_ == null) {
      exchangeBuilder_ = new com.google.protobuf.SingleFieldBuilder<
          Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder>(
              exchange_,
              getParentForChildren(),
              isClean());
      exchange_ = null;
    }
    return exchangeBuilder_;
  }

}
