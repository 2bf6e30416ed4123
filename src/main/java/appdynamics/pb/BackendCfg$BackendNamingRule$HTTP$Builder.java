/*
 * Mutable builder for BackendCfg$BackendNamingRule$HTTP, which has four optional
 * Instrumentation$ExpressionNode fields: host, port, queryString and url. Each field is held
 * either as a plain value (host_) or, once a nested builder has been requested, inside a
 * SingleFieldBuilder (hostBuilder_). Every accessor checks which of the two is in use. Presence is
 * kept apart in bitField0_: 0x1 host, 0x2 port, 0x4 queryString, 0x8 url. A field set to a default
 * value therefore still counts as present. buildPartial copies bits and values into a new message,
 * build adds the initialization check, and the mergeFrom overloads fold other messages or parsed
 * bytes into the current state.
 */
package appdynamics.pb;

public final class BackendCfg$BackendNamingRule$HTTP$Builder extends
    com.google.protobuf.GeneratedMessage.Builder<BackendCfg$BackendNamingRule$HTTP$Builder>
    implements BackendCfg$BackendNamingRule$HTTPOrBuilder {
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return BackendCfg.internal_static_appdynamics_pb_BackendNamingRule_HTTP_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return BackendCfg.internal_static_appdynamics_pb_BackendNamingRule_HTTP_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            BackendCfg$BackendNamingRule$HTTP.class, BackendCfg$BackendNamingRule$HTTP$Builder.class);
  }

  /**
   * Top-level builder with no parent. It is reached through create(), which the message's
   * newBuilder() uses.
   */
  private BackendCfg$BackendNamingRule$HTTP$Builder() {
    maybeForceBuilderInitialization();
  }

  /**
   * Builder owned by an enclosing builder. The base class keeps the parent so onChanged() can
   * report edits to it.
   */
  BackendCfg$BackendNamingRule$HTTP$Builder(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    super(parent);
    maybeForceBuilderInitialization();
  }
  /**
   * When useFieldBuilders() returns true, all four SingleFieldBuilders are created up front, so
   * every field starts in builder mode. Otherwise each one is created lazily, on the first
   * getXxxBuilder call.
   */
  private void maybeForceBuilderInitialization() {
    if (BackendCfg$BackendNamingRule$HTTP.useFieldBuilders()) {
      getHostFieldBuilder();
      getPortFieldBuilder();
      getQueryStringFieldBuilder();
      getUrlFieldBuilder();
    }
  }
  static BackendCfg$BackendNamingRule$HTTP$Builder create() {
    return new BackendCfg$BackendNamingRule$HTTP$Builder();
  }

  /**
   * Each field goes back to the shared default instance, or its SingleFieldBuilder is cleared, and
   * its presence bit is dropped. A field that already had a builder keeps it, so builder mode
   * survives clear().
   */
  public BackendCfg$BackendNamingRule$HTTP$Builder clear() {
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
    if (queryStringBuilder_ == null) {
      queryString_ = Instrumentation$ExpressionNode.getDefaultInstance();
    } else {
      queryStringBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000004);
    if (urlBuilder_ == null) {
      url_ = Instrumentation$ExpressionNode.getDefaultInstance();
    } else {
      urlBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000008);
    return this;
  }

  /**
   * Copies by building a partial message and merging it into a fresh top-level builder. The copy
   * has no parent, and uninitialized nested values are accepted.
   */
  public BackendCfg$BackendNamingRule$HTTP$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public com.google.protobuf.Descriptors.Descriptor
      getDescriptorForType() {
    return BackendCfg.internal_static_appdynamics_pb_BackendNamingRule_HTTP_descriptor;
  }

  public BackendCfg$BackendNamingRule$HTTP getDefaultInstanceForType() {
    return BackendCfg$BackendNamingRule$HTTP.getDefaultInstance();
  }

  /**
   * Same as buildPartial, but throws when a present nested field is not initialized. The message
   * is already built by the time the exception is thrown.
   */
  public BackendCfg$BackendNamingRule$HTTP build() {
    BackendCfg$BackendNamingRule$HTTP result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Only the four known bits are carried over, one at a time. Values are copied whether or not
   * their bit is set, so the new message's field references are filled even for absent fields.
   */
  public BackendCfg$BackendNamingRule$HTTP buildPartial() {
    BackendCfg$BackendNamingRule$HTTP result = new BackendCfg$BackendNamingRule$HTTP(this);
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
    if (queryStringBuilder_ == null) {
      result.queryString_ = queryString_;
    } else {
      result.queryString_ = queryStringBuilder_.build();
    }
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    if (urlBuilder_ == null) {
      result.url_ = url_;
    } else {
      result.url_ = urlBuilder_.build();
    }
    result.bitField0_ = to_bitField0_;
    // Tells the base builder that its current state was just built, which resets its tracking of
    // changes for parent notification.
    onBuilt();
    return result;
  }

  /**
   * Uses the type-specific merge when other is this message type. Any other Message goes through
   * the base class's descriptor-driven merge.
   */
  public BackendCfg$BackendNamingRule$HTTP$Builder mergeFrom(com.google.protobuf.Message other) {
    if (other instanceof BackendCfg$BackendNamingRule$HTTP) {
      return mergeFrom((BackendCfg$BackendNamingRule$HTTP)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public BackendCfg$BackendNamingRule$HTTP$Builder mergeFrom(BackendCfg$BackendNamingRule$HTTP other) {
    // Identity check against the single default instance, which has no fields set. Merging it
    // would change nothing, so the method returns at once.
    if (other == BackendCfg$BackendNamingRule$HTTP.getDefaultInstance()) return this;
    // Only fields present in other are merged; absent ones leave this builder's values and bits
    // untouched. Each merge goes through mergeXxx, so nested messages combine field by field
    // rather than being replaced.
    if (other.hasHost()) {
      mergeHost(other.getHost());
    }
    if (other.hasPort()) {
      mergePort(other.getPort());
    }
    if (other.hasQueryString()) {
      mergeQueryString(other.getQueryString());
    }
    if (other.hasUrl()) {
      mergeUrl(other.getUrl());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * True when every present nested field is initialized; absent fields are not checked. The result
   * is not cached because the builder can still change.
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
    if (hasQueryString()) {
      if (!getQueryString().isInitialized()) {
        return false;
      }
    }
    if (hasUrl()) {
      if (!getUrl().isInitialized()) {
        return false;
      }
    }
    return true;
  }

  /**
   * Parses a whole message with PARSER and merges it in. If parsing fails, the finally block still
   * merges the partly read message carried by the exception before the exception propagates. The
   * builder may then hold part of the input.
   */
  public BackendCfg$BackendNamingRule$HTTP$Builder mergeFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    BackendCfg$BackendNamingRule$HTTP parsedMessage = null;
    try {
      parsedMessage = BackendCfg$BackendNamingRule$HTTP.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      parsedMessage = (BackendCfg$BackendNamingRule$HTTP) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Presence bits: 0x1 host, 0x2 port, 0x4 queryString, 0x8 url. Only clear() and clearXxx remove
   * a bit. Every setter, mergeXxx and getXxxBuilder sets one.
   */
  private int bitField0_;

  /**
   * Plain-value storage for host, used until hostBuilder_ exists. From then on it is null and
   * hostBuilder_ is the only source.
   */
  private Instrumentation$ExpressionNode host_ = Instrumentation$ExpressionNode.getDefaultInstance();
  private com.google.protobuf.SingleFieldBuilder<
      Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder> hostBuilder_;
  public boolean hasHost() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * In builder mode this returns the SingleFieldBuilder's message, which builds the nested
   * builder's current contents.
   */
  public Instrumentation$ExpressionNode getHost() {
    if (hostBuilder_ == null) {
      return host_;
    } else {
      return hostBuilder_.getMessage();
    }
  }
  /**
   * Replaces host outright. The explicit null check applies only in plain-value mode; in builder
   * mode the value is passed to setMessage.
   */
  public BackendCfg$BackendNamingRule$HTTP$Builder setHost(Instrumentation$ExpressionNode value) {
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
   * Takes a snapshot by calling build() on builderForValue, so later edits to that builder do not
   * reach this field. build() throws if the nested message is not initialized.
   */
  public BackendCfg$BackendNamingRule$HTTP$Builder setHost(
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
   * Merges rather than replaces. When host is present and is not the shared default instance,
   * value's set fields are layered over the current ones through a temporary builder. Otherwise
   * value becomes the field. Example: with no host set, mergeHost(v) stores v itself and sets 0x1.
   */
  public BackendCfg$BackendNamingRule$HTTP$Builder mergeHost(Instrumentation$ExpressionNode value) {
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
   * Resets host to the default and clears 0x1. Builder mode, if active, stays on.
   */
  public BackendCfg$BackendNamingRule$HTTP$Builder clearHost() {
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
   * Marks host present before handing out the nested builder, so the field counts as set even if
   * the caller never edits it. From here on, host stays in builder mode for the life of this
   * builder.
   */
  public Instrumentation$ExpressionNode$Builder getHostBuilder() {
    bitField0_ |= 0x00000001;
    onChanged();
    return getHostFieldBuilder().getBuilder();
  }
  /**
   * Read access without building: returns the live builder view in builder mode, otherwise the
   * stored message.
   */
  public Instrumentation$ExpressionNodeOrBuilder getHostOrBuilder() {
    if (hostBuilder_ != null) {
      return hostBuilder_.getMessageOrBuilder();
    } else {
      return host_;
    }
  }
  /**
   * Creates hostBuilder_ on first use. It is seeded with the current host_, the
   * parent-for-children used for change notices, and isClean(). host_ is then nulled so every read
   * must go through the builder.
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
   * Storage for port, using the same two-mode scheme as host with presence bit 0x2.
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
  public BackendCfg$BackendNamingRule$HTTP$Builder setPort(Instrumentation$ExpressionNode value) {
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
  public BackendCfg$BackendNamingRule$HTTP$Builder setPort(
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
   * Same merge rule as mergeHost: merge into an existing non-default port, otherwise replace; sets
   * 0x2.
   */
  public BackendCfg$BackendNamingRule$HTTP$Builder mergePort(Instrumentation$ExpressionNode value) {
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
  public BackendCfg$BackendNamingRule$HTTP$Builder clearPort() {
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
   * Sets 0x2 first, then switches port into builder mode for good.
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
   * Lazy creation works as in getHostFieldBuilder; port_ becomes null afterwards.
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
   * Storage for queryString, using the same two-mode scheme with presence bit 0x4.
   */
  private Instrumentation$ExpressionNode queryString_ = Instrumentation$ExpressionNode.getDefaultInstance();
  private com.google.protobuf.SingleFieldBuilder<
      Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder> queryStringBuilder_;
  public boolean hasQueryString() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public Instrumentation$ExpressionNode getQueryString() {
    if (queryStringBuilder_ == null) {
      return queryString_;
    } else {
      return queryStringBuilder_.getMessage();
    }
  }
  public BackendCfg$BackendNamingRule$HTTP$Builder setQueryString(Instrumentation$ExpressionNode value) {
    if (queryStringBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      queryString_ = value;
      onChanged();
    } else {
      queryStringBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000004;
    return this;
  }
  public BackendCfg$BackendNamingRule$HTTP$Builder setQueryString(
      Instrumentation$ExpressionNode$Builder builderForValue) {
    if (queryStringBuilder_ == null) {
      queryString_ = builderForValue.build();
      onChanged();
    } else {
      queryStringBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000004;
    return this;
  }
  /**
   * Same merge rule as mergeHost, applied to queryString and bit 0x4.
   */
  public BackendCfg$BackendNamingRule$HTTP$Builder mergeQueryString(Instrumentation$ExpressionNode value) {
    if (queryStringBuilder_ == null) {
      if (((bitField0_ & 0x00000004) == 0x00000004) &&
          queryString_ != Instrumentation$ExpressionNode.getDefaultInstance()) {
        queryString_ =
          Instrumentation$ExpressionNode.newBuilder(queryString_).mergeFrom(value).buildPartial();
      } else {
        queryString_ = value;
      }
      onChanged();
    } else {
      queryStringBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000004;
    return this;
  }
  public BackendCfg$BackendNamingRule$HTTP$Builder clearQueryString() {
    if (queryStringBuilder_ == null) {
      queryString_ = Instrumentation$ExpressionNode.getDefaultInstance();
      onChanged();
    } else {
      queryStringBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000004);
    return this;
  }
  /**
   * Marks queryString present, then hands out its nested builder, which stays in use from then on.
   */
  public Instrumentation$ExpressionNode$Builder getQueryStringBuilder() {
    bitField0_ |= 0x00000004;
    onChanged();
    return getQueryStringFieldBuilder().getBuilder();
  }
  public Instrumentation$ExpressionNodeOrBuilder getQueryStringOrBuilder() {
    if (queryStringBuilder_ != null) {
      return queryStringBuilder_.getMessageOrBuilder();
    } else {
      return queryString_;
    }
  }
  /**
   * Moves queryString_ into a new SingleFieldBuilder on first call and nulls the plain field.
   */
  private com.google.protobuf.SingleFieldBuilder<
      Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder>
      getQueryStringFieldBuilder() {
    if (queryStringBuilder_ == null) {
      queryStringBuilder_ = new com.google.protobuf.SingleFieldBuilder<
          Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder>(
              queryString_,
              getParentForChildren(),
              isClean());
      queryString_ = null;
    }
    return queryStringBuilder_;
  }

  /**
   * Storage for url, using the same two-mode scheme with presence bit 0x8.
   */
  private Instrumentation$ExpressionNode url_ = Instrumentation$ExpressionNode.getDefaultInstance();
  private com.google.protobuf.SingleFieldBuilder<
      Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder> urlBuilder_;
  public boolean hasUrl() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public Instrumentation$ExpressionNode getUrl() {
    if (urlBuilder_ == null) {
      return url_;
    } else {
      return urlBuilder_.getMessage();
    }
  }
  public BackendCfg$BackendNamingRule$HTTP$Builder setUrl(Instrumentation$ExpressionNode value) {
    if (urlBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      url_ = value;
      onChanged();
    } else {
      urlBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000008;
    return this;
  }
  public BackendCfg$BackendNamingRule$HTTP$Builder setUrl(
      Instrumentation$ExpressionNode$Builder builderForValue) {
    if (urlBuilder_ == null) {
      url_ = builderForValue.build();
      onChanged();
    } else {
      urlBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000008;
    return this;
  }
  /**
   * Same merge rule as mergeHost, applied to url and bit 0x8.
   */
  public BackendCfg$BackendNamingRule$HTTP$Builder mergeUrl(Instrumentation$ExpressionNode value) {
    if (urlBuilder_ == null) {
      if (((bitField0_ & 0x00000008) == 0x00000008) &&
          url_ != Instrumentation$ExpressionNode.getDefaultInstance()) {
        url_ =
          Instrumentation$ExpressionNode.newBuilder(url_).mergeFrom(value).buildPartial();
      } else {
        url_ = value;
      }
      onChanged();
    } else {
      urlBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000008;
    return this;
  }
  public BackendCfg$BackendNamingRule$HTTP$Builder clearUrl() {
    if (urlBuilder_ == null) {
      url_ = Instrumentation$ExpressionNode.getDefaultInstance();
      onChanged();
    } else {
      urlBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000008);
    return this;
  }
  /**
   * Marks url present, then hands out its nested builder, which stays in use from then on.
   */
  public Instrumentation$ExpressionNode$Builder getUrlBuilder() {
    bitField0_ |= 0x00000008;
    onChanged();
    return getUrlFieldBuilder().getBuilder();
  }
  public Instrumentation$ExpressionNodeOrBuilder getUrlOrBuilder() {
    if (urlBuilder_ != null) {
      return urlBuilder_.getMessageOrBuilder();
    } else {
      return url_;
    }
  }
  /**
   * Moves url_ into a new SingleFieldBuilder on first call and nulls the plain field.
   */
  private com.google.protobuf.SingleFieldBuilder<
      Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder>
      getUrlFieldBuilder() {
    if (urlBuilder_ == null) {
      urlBuilder_ = new com.google.protobuf.SingleFieldBuilder<
          Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder>(
              url_,
              getParentForChildren(),
              isClean());
      url_ = null;
    }
    return urlBuilder_;
  }

}
