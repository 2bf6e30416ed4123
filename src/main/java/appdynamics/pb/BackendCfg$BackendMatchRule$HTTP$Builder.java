/*
 * Mutable builder for the HTTP backend match rule, which holds four optional string-match
 * conditions: host, port, query string and url. Each condition lives either in a plain field such
 * as host_ or, once its field builder is requested, in a SingleFieldBuilder such as hostBuilder_.
 * The field builder then owns the value and the plain field is nulled, and the getters, setters,
 * merge and clear methods check which of the two is in use. bitField0_ tracks presence as 0x1
 * host, 0x2 port, 0x4 query string and 0x8 url, an order different from the DB message.
 * buildPartial copies values and presence bits into a new HTTP message, and build additionally
 * requires every present condition to be initialized.
 */
package appdynamics.pb;

public final class BackendCfg$BackendMatchRule$HTTP$Builder extends
    com.google.protobuf.GeneratedMessage.Builder<BackendCfg$BackendMatchRule$HTTP$Builder>
    implements BackendCfg$BackendMatchRule$HTTPOrBuilder {
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return BackendCfg.internal_static_appdynamics_pb_BackendMatchRule_HTTP_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return BackendCfg.internal_static_appdynamics_pb_BackendMatchRule_HTTP_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            BackendCfg$BackendMatchRule$HTTP.class, BackendCfg$BackendMatchRule$HTTP$Builder.class);
  }

  /**
   * Top-level builder with no parent; create() uses it.
   */
  private BackendCfg$BackendMatchRule$HTTP$Builder() {
    maybeForceBuilderInitialization();
  }

  /**
   * Nested builder that reports its changes to the given parent.
   */
  BackendCfg$BackendMatchRule$HTTP$Builder(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    super(parent);
    maybeForceBuilderInitialization();
  }
  /**
   * When HTTP.useFieldBuilders() is true, switches all four conditions to field-builder mode at
   * once, so host_, port_, queryString_ and url_ are null from the start.
   */
  private void maybeForceBuilderInitialization() {
    if (BackendCfg$BackendMatchRule$HTTP.useFieldBuilders()) {
      getHostFieldBuilder();
      getPortFieldBuilder();
      getQueryStringFieldBuilder();
      getUrlFieldBuilder();
    }
  }
  static BackendCfg$BackendMatchRule$HTTP$Builder create() {
    return new BackendCfg$BackendMatchRule$HTTP$Builder();
  }

  /**
   * Resets each condition to the default in whichever mode it is in and clears its presence bit.
   * An existing field builder is cleared but kept, so builder mode is not undone.
   */
  public BackendCfg$BackendMatchRule$HTTP$Builder clear() {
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
    if (queryStringBuilder_ == null) {
      queryString_ = Common$StringMatchCondition.getDefaultInstance();
    } else {
      queryStringBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000004);
    if (urlBuilder_ == null) {
      url_ = Common$StringMatchCondition.getDefaultInstance();
    } else {
      urlBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000008);
    return this;
  }

  /**
   * Copies by taking a buildPartial snapshot and merging it into a new builder, so only present
   * conditions carry over.
   */
  public BackendCfg$BackendMatchRule$HTTP$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public com.google.protobuf.Descriptors.Descriptor
      getDescriptorForType() {
    return BackendCfg.internal_static_appdynamics_pb_BackendMatchRule_HTTP_descriptor;
  }

  public BackendCfg$BackendMatchRule$HTTP getDefaultInstanceForType() {
    return BackendCfg$BackendMatchRule$HTTP.getDefaultInstance();
  }

  /**
   * Works like buildPartial, but throws the exception from newUninitializedMessageException when a
   * present condition is not initialized.
   */
  public BackendCfg$BackendMatchRule$HTTP build() {
    BackendCfg$BackendMatchRule$HTTP result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Copies each presence bit on its own, but copies each value whether present or not. An absent
   * condition therefore carries the default instance, or the message built from its field builder.
   */
  public BackendCfg$BackendMatchRule$HTTP buildPartial() {
    BackendCfg$BackendMatchRule$HTTP result = new BackendCfg$BackendMatchRule$HTTP(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    if (hostBuilder_ == null) {
      result.host_ = host_;
    } else {
      // In builder mode the nested builder is built, which freezes its current content into the
      // result.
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
    // For example, with host and url set, from_bitField0_ is 0x9, and the loop reproduces 0x9
    // here.
    result.bitField0_ = to_bitField0_;
    // Lets the base builder record that a message has been built from it.
    onBuilt();
    return result;
  }

  /**
   * Sends HTTP messages to the typed merge; any other message type goes through the base class's
   * generic merge.
   */
  public BackendCfg$BackendMatchRule$HTTP$Builder mergeFrom(com.google.protobuf.Message other) {
    if (other instanceof BackendCfg$BackendMatchRule$HTTP) {
      return mergeFrom((BackendCfg$BackendMatchRule$HTTP)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  /**
   * Merging the shared default instance changes nothing and returns at once. Otherwise only the
   * conditions present in other are merged, each combined with any value already here.
   */
  public BackendCfg$BackendMatchRule$HTTP$Builder mergeFrom(BackendCfg$BackendMatchRule$HTTP other) {
    if (other == BackendCfg$BackendMatchRule$HTTP.getDefaultInstance()) return this;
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
   * Applies the same rule as build(): only present conditions are checked. Not cached, because the
   * builder can still change.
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
   * Parses into a separate message first and then merges it in. On a parse error, the fields read
   * so far are still merged before the exception is rethrown.
   */
  public BackendCfg$BackendMatchRule$HTTP$Builder mergeFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    BackendCfg$BackendMatchRule$HTTP parsedMessage = null;
    try {
      parsedMessage = BackendCfg$BackendMatchRule$HTTP.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      parsedMessage = (BackendCfg$BackendMatchRule$HTTP) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Presence mask: 0x1 host, 0x2 port, 0x4 query string, 0x8 url.
   */
  private int bitField0_;

  /**
   * Plain-mode value; becomes null once hostBuilder_ exists.
   */
  private Common$StringMatchCondition host_ = Common$StringMatchCondition.getDefaultInstance();
  /**
   * Created lazily by getHostFieldBuilder; when non-null it owns the host value.
   */
  private com.google.protobuf.SingleFieldBuilder<
      Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder> hostBuilder_;
  public boolean hasHost() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public Common$StringMatchCondition getHost() {
    if (hostBuilder_ == null) {
      return host_;
    } else {
      return hostBuilder_.getMessage();
    }
  }
  /**
   * Replaces host and marks it present. In plain mode null is rejected here; in builder mode the
   * value goes to setMessage.
   */
  public BackendCfg$BackendMatchRule$HTTP$Builder setHost(Common$StringMatchCondition value) {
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
   * Stores builderForValue.build(), a snapshot of that builder at the time of the call.
   */
  public BackendCfg$BackendMatchRule$HTTP$Builder setHost(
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
   * Merges into an existing non-default host; if host is absent or still the default instance,
   * value replaces it. For example, with host unset, mergeHost(v) leaves host_ == v and sets bit
   * 0x1.
   */
  public BackendCfg$BackendMatchRule$HTTP$Builder mergeHost(Common$StringMatchCondition value) {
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
   * Restores the default and clears bit 0x1; an existing field builder is cleared but kept.
   */
  public BackendCfg$BackendMatchRule$HTTP$Builder clearHost() {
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
   * Marks host present even if the returned builder is never edited, and switches host to builder
   * mode for good.
   */
  public Common$StringMatchCondition$Builder getHostBuilder() {
    bitField0_ |= 0x00000001;
    onChanged();
    return getHostFieldBuilder().getBuilder();
  }
  /**
   * Read-only view that does not switch host to builder mode.
   */
  public Common$StringMatchConditionOrBuilder getHostOrBuilder() {
    if (hostBuilder_ != null) {
      return hostBuilder_.getMessageOrBuilder();
    } else {
      return host_;
    }
  }
  /**
   * Creates the field builder once, seeded with the current host_ and with this builder as parent,
   * then nulls host_ so the two can never disagree.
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
   * Port uses the same plain-field and field-builder scheme as host, with presence bit 0x2.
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
   * Rejects null only in plain mode, then sets bit 0x2.
   */
  public BackendCfg$BackendMatchRule$HTTP$Builder setPort(Common$StringMatchCondition value) {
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
  public BackendCfg$BackendMatchRule$HTTP$Builder setPort(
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
   * Merges into a present, non-default port; otherwise replaces it.
   */
  public BackendCfg$BackendMatchRule$HTTP$Builder mergePort(Common$StringMatchCondition value) {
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
   * Restores the default and clears bit 0x2; a field builder is cleared but kept.
   */
  public BackendCfg$BackendMatchRule$HTTP$Builder clearPort() {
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
   * Marks port present and switches it to builder mode.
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
   * Created lazily; port_ is nulled once the field builder takes over.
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
   * Query string follows the same scheme, with presence bit 0x4.
   */
  private Common$StringMatchCondition queryString_ = Common$StringMatchCondition.getDefaultInstance();
  private com.google.protobuf.SingleFieldBuilder<
      Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder> queryStringBuilder_;
  public boolean hasQueryString() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public Common$StringMatchCondition getQueryString() {
    if (queryStringBuilder_ == null) {
      return queryString_;
    } else {
      return queryStringBuilder_.getMessage();
    }
  }
  /**
   * Rejects null only in plain mode, then sets bit 0x4.
   */
  public BackendCfg$BackendMatchRule$HTTP$Builder setQueryString(Common$StringMatchCondition value) {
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
  public BackendCfg$BackendMatchRule$HTTP$Builder setQueryString(
      Common$StringMatchCondition$Builder builderForValue) {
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
   * Same merge rule as for host: combines only with a present, non-default value.
   */
  public BackendCfg$BackendMatchRule$HTTP$Builder mergeQueryString(Common$StringMatchCondition value) {
    if (queryStringBuilder_ == null) {
      if (((bitField0_ & 0x00000004) == 0x00000004) &&
          queryString_ != Common$StringMatchCondition.getDefaultInstance()) {
        queryString_ =
          Common$StringMatchCondition.newBuilder(queryString_).mergeFrom(value).buildPartial();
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
  /**
   * Clears bit 0x4, so buildPartial leaves the query string out of the result's mask.
   */
  public BackendCfg$BackendMatchRule$HTTP$Builder clearQueryString() {
    if (queryStringBuilder_ == null) {
      queryString_ = Common$StringMatchCondition.getDefaultInstance();
      onChanged();
    } else {
      queryStringBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000004);
    return this;
  }
  /**
   * Calling this alone makes hasQueryString() true.
   */
  public Common$StringMatchCondition$Builder getQueryStringBuilder() {
    bitField0_ |= 0x00000004;
    onChanged();
    return getQueryStringFieldBuilder().getBuilder();
  }
  public Common$StringMatchConditionOrBuilder getQueryStringOrBuilder() {
    if (queryStringBuilder_ != null) {
      return queryStringBuilder_.getMessageOrBuilder();
    } else {
      return queryString_;
    }
  }
  /**
   * Once this has run, getQueryString reads from the field builder instead of queryString_.
   */
  private com.google.protobuf.SingleFieldBuilder<
      Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder>
      getQueryStringFieldBuilder() {
    if (queryStringBuilder_ == null) {
      queryStringBuilder_ = new com.google.protobuf.SingleFieldBuilder<
          Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder>(
              queryString_,
              getParentForChildren(),
              isClean());
      queryString_ = null;
    }
    return queryStringBuilder_;
  }

  /**
   * Url follows the same scheme, with presence bit 0x8, the highest of the four.
   */
  private Common$StringMatchCondition url_ = Common$StringMatchCondition.getDefaultInstance();
  private com.google.protobuf.SingleFieldBuilder<
      Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder> urlBuilder_;
  public boolean hasUrl() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public Common$StringMatchCondition getUrl() {
    if (urlBuilder_ == null) {
      return url_;
    } else {
      return urlBuilder_.getMessage();
    }
  }
  /**
   * Rejects null only in plain mode, then sets bit 0x8.
   */
  public BackendCfg$BackendMatchRule$HTTP$Builder setUrl(Common$StringMatchCondition value) {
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
  public BackendCfg$BackendMatchRule$HTTP$Builder setUrl(
      Common$StringMatchCondition$Builder builderForValue) {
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
   * For example, with url already set to a non-default condition, the incoming value is merged
   * field by field into a new message; otherwise it replaces url_.
   */
  public BackendCfg$BackendMatchRule$HTTP$Builder mergeUrl(Common$StringMatchCondition value) {
    if (urlBuilder_ == null) {
      if (((bitField0_ & 0x00000008) == 0x00000008) &&
          url_ != Common$StringMatchCondition.getDefaultInstance()) {
        url_ =
          Common$StringMatchCondition.newBuilder(url_).mergeFrom(value).buildPartial();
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
  /**
   * Clears bit 0x8, so hasUrl() is false and buildPartial leaves url out of the result's mask.
   */
  public BackendCfg$BackendMatchRule$HTTP$Builder clearUrl() {
    if (urlBuilder_ == null) {
      url_ = Common$StringMatchCondition.getDefaultInstance();
      onChanged();
    } else {
      urlBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000008);
    return this;
  }
  /**
   * Sets bit 0x8 before handing out the nested builder, whose edits then reach this builder as its
   * parent.
   */
  public Common$StringMatchCondition$Builder getUrlBuilder() {
    bitField0_ |= 0x00000008;
    onChanged();
    return getUrlFieldBuilder().getBuilder();
  }
  public Common$StringMatchConditionOrBuilder getUrlOrBuilder() {
    if (urlBuilder_ != null) {
      return urlBuilder_.getMessageOrBuilder();
    } else {
      return url_;
    }
  }
  /**
   * Seeded with url_, this builder as parent and isClean(); url_ becomes null afterwards.
   */
  private com.google.protobuf.SingleFieldBuilder<
      Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder>
      getUrlFieldBuilder() {
    if (urlBuilder_ == null) {
      urlBuilder_ = new com.google.protobuf.SingleFieldBuilder<
          Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder>(
              url_,
              getParentForChildren(),
              isClean());
      url_ = null;
    }
    return urlBuilder_;
  }

}
