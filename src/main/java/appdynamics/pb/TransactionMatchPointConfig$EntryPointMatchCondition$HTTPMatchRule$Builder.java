/*
 * Collects the fields of an HTTP match rule message and turns them into an immutable message
 * through build or buildPartial: a method enum, three Common$StringMatchCondition sub-messages for
 * uri, host and port, and four repeated lists for params, cookies, headers and properties. Each
 * sub-message and list lives either in a plain member or, after its nested builder is first
 * requested, inside a SingleFieldBuilder or RepeatedFieldBuilder, and their getters check which of
 * the two is active. bitField0_ is the shared state: its low four bits record which singular
 * fields are set, and its next four bits record whether each list is an ArrayList this builder
 * owns. Lists are copy-on-write: buildPartial freezes them and hands them to the message, so the
 * next edit here copies them first. Merging from a matching Message or from a CodedInputStream
 * ends in the typed mergeFrom, which overwrites the method, merges sub-messages and appends list
 * entries.
 */
package appdynamics.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder extends GeneratedMessage.Builder<TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder> implements TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRuleOrBuilder
{
  /**
   * Presence and ownership flags. Bits 0x1, 0x2, 0x4 and 0x8 mark method, uri, host and port as
   * set. Bits 0x10, 0x20, 0x40 and 0x80 mark params_, cookies_, headers_ and properties_ as
   * ArrayLists this builder owns and may change in place. The negative masks used below each clear
   * one bit: -17 is ~0x10, so 0x13 & -17 gives 0x03.
   */
  private int bitField0_;
  /**
   * Current HTTP method. It holds GET until setMethod is called, and GET is also the cleared
   * value, so only hasMethod tells whether a method was chosen.
   */
  private TransactionMatchPointConfig$HTTPMethod method_;
  /**
   * Holds the uri condition only while uriBuilder_ is null. getUriFieldBuilder moves the value
   * into the builder and nulls this field, so at any time only one of the pair holds the value.
   */
  private Common$StringMatchCondition uri_;
  /**
   * Nested builder for uri, created on demand. Once it exists, the uri getters, setters, merge and
   * clear go through it instead of uri_.
   */
  private SingleFieldBuilder<Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder> uriBuilder_;
  /**
   * Host counterpart of uri_, paired with hostBuilder_ under the same rule that only one of the
   * two holds the value; presence is bit 0x4.
   */
  private Common$StringMatchCondition host_;
  private SingleFieldBuilder<Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder> hostBuilder_;
  /**
   * Port counterpart of uri_, paired with portBuilder_ in the same way; presence is bit 0x8.
   */
  private Common$StringMatchCondition port_;
  private SingleFieldBuilder<Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder> portBuilder_;
  /**
   * Params entries while paramsBuilder_ is null. With bit 0x10 clear this is Collections.emptyList
   * or a list shared with a built message or a merged one, and it must be copied before any edit.
   * With the bit set it is an ArrayList owned here. It becomes null once getParamsFieldBuilder
   * hands it over.
   */
  private List<TransactionMatchPointConfig$KeyValueMatch> params_;
  /**
   * Repeated builder for params, created by getParamsFieldBuilder. After that it is the only
   * holder of the entries.
   */
  private RepeatedFieldBuilder<TransactionMatchPointConfig$KeyValueMatch, TransactionMatchPointConfig$KeyValueMatch$Builder, TransactionMatchPointConfig$KeyValueMatchOrBuilder> paramsBuilder_;
  /**
   * Cookie entries under the same shared-or-owned scheme as params_, with ownership tracked in bit
   * 0x20.
   */
  private List<TransactionMatchPointConfig$KeyValueMatch> cookies_;
  private RepeatedFieldBuilder<TransactionMatchPointConfig$KeyValueMatch, TransactionMatchPointConfig$KeyValueMatch$Builder, TransactionMatchPointConfig$KeyValueMatchOrBuilder> cookiesBuilder_;
  /**
   * Header entries under the same scheme as params_, with ownership tracked in bit 0x40.
   */
  private List<TransactionMatchPointConfig$KeyValueMatch> headers_;
  private RepeatedFieldBuilder<TransactionMatchPointConfig$KeyValueMatch, TransactionMatchPointConfig$KeyValueMatch$Builder, TransactionMatchPointConfig$KeyValueMatchOrBuilder> headersBuilder_;
  /**
   * Property name/value pairs under the same scheme as params_, with ownership tracked in bit
   * 0x80.
   */
  private List<Common$NameValuePair> properties_;
  private RepeatedFieldBuilder<Common$NameValuePair, Common$NameValuePair$Builder, Common$NameValuePairOrBuilder> propertiesBuilder_;

  /**
   * Returns the schema descriptor for the HTTP match rule type from TransactionMatchPointConfig;
   * getDescriptorForType returns the same descriptor.
   */
  public static final Descriptors.Descriptor getDescriptor()
  {
    return TransactionMatchPointConfig.getHttpMatchRuleDescriptor();
  }

  /**
   * Supplies the reflection table that GeneratedMessage.Builder uses for generic field access.
   * ensureFieldAccessorsInitialized binds the table to the message class and to this builder
   * class.
   */
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return TransactionMatchPointConfig.getHttpMatchRuleFieldAccessorTable().ensureFieldAccessorsInitialized(TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.class, TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder.class);
  }

  /**
   * Detached constructor used by create. Every field starts at its default and bitField0_ starts
   * at 0, so no field counts as set and no list is owned yet.
   */
  private TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder()
  {
    this.method_ = TransactionMatchPointConfig$HTTPMethod.GET;
    this.uri_ = Common$StringMatchCondition.getDefaultInstance();
    this.host_ = Common$StringMatchCondition.getDefaultInstance();
    this.port_ = Common$StringMatchCondition.getDefaultInstance();
    // Immutable empty lists with their ownership bits clear. The first add goes through
    // ensureXIsMutable, which swaps in a fresh ArrayList.
    this.params_ = Collections.emptyList();
    this.cookies_ = Collections.emptyList();
    this.headers_ = Collections.emptyList();
    this.properties_ = Collections.emptyList();

    // Called last because creating a field builder moves the current value, here the default
    // instance or the empty list, into that builder.
    maybeForceBuilderInitialization();
  }

  /**
   * Constructor for a builder nested in a parent message builder. super(parent) records the
   * parent, which onChanged notifies of edits. The field defaults are the same as in the detached
   * constructor.
   */
  private TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder(GeneratedMessage.BuilderParent parent)
  {
    super(parent);
    this.method_ = TransactionMatchPointConfig$HTTPMethod.GET;
    this.uri_ = Common$StringMatchCondition.getDefaultInstance();
    this.host_ = Common$StringMatchCondition.getDefaultInstance();
    this.port_ = Common$StringMatchCondition.getDefaultInstance();
    this.params_ = Collections.emptyList();
    this.cookies_ = Collections.emptyList();
    this.headers_ = Collections.emptyList();
    this.properties_ = Collections.emptyList();

    maybeForceBuilderInitialization();
  }

  /**
   * Creates all seven nested field builders at once when the message class's
   * useFieldBuildersOnInit returns true. Otherwise each one is created lazily on first use.
   */
  private void maybeForceBuilderInitialization() {
    if (TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.useFieldBuildersOnInit())
    {
      getUriFieldBuilder();
      getHostFieldBuilder();
      getPortFieldBuilder();
      getParamsFieldBuilder();
      getCookiesFieldBuilder();
      getHeadersFieldBuilder();
      getPropertiesFieldBuilder();
    }
  }

  /**
   * Factory behind createBuilder and clone. Returns a detached builder with default fields.
   */
  private static TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder create() {
    return new TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder();
  }

  /**
   * Resets every field to its default and clears its presence bit. A nested builder that already
   * exists is cleared in place rather than discarded, so builders handed out from it earlier stay
   * tied to this one. With no nested builders, a bitField0_ of 0x1F ends as 0.
   */
  @Override
  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder clear()
  {
    boolean useFieldBuilders = PHPAgentProtobufs.useFieldBuilders;
    // The base class clear runs first and resets state it holds itself, such as unknown fields,
    // before the typed fields are reset.
    super.clear();
    this.method_ = TransactionMatchPointConfig$HTTPMethod.GET;
    // Mask -2 clears bit 0x1, so the method is no longer reported as set even though method_ holds
    // GET again.
    this.bitField0_ &= -2;
    if (this.uriBuilder_ == null) {
      this.uri_ = Common$StringMatchCondition.getDefaultInstance();
      if (useFieldBuilders)
      {
        this.uriBuilder_.clear();
      }
    }
    else {
      this.uriBuilder_.clear();
    }
    // Mask -3 clears the uri bit after either branch, so hasUri becomes false whichever storage is
    // active.
    this.bitField0_ &= -3;
    if (this.hostBuilder_ == null) {
      this.host_ = Common$StringMatchCondition.getDefaultInstance();
      if (useFieldBuilders)
      {
        this.hostBuilder_.clear();
      }
    }
    else {
      this.hostBuilder_.clear();
    }
    this.bitField0_ &= -5;
    if (this.portBuilder_ == null) {
      this.port_ = Common$StringMatchCondition.getDefaultInstance();
      if (useFieldBuilders)
      {
        this.portBuilder_.clear();
      }
    }
    else {
      this.portBuilder_.clear();
    }
    this.bitField0_ &= -9;
    // In plain mode the list falls back to the shared empty list and loses its ownership bit. In
    // builder mode the repeated builder empties itself instead.
    if (this.paramsBuilder_ == null) {
      this.params_ = Collections.emptyList();
      this.bitField0_ &= -17;
      if (useFieldBuilders)
      {
        this.paramsBuilder_.clear();
      }
    }
    else {
      this.paramsBuilder_.clear();
    }
    // Cookies, headers and properties are reset the same way as params, using ownership masks -33,
    // -65 and -129.
    if (this.cookiesBuilder_ == null) {
      this.cookies_ = Collections.emptyList();
      this.bitField0_ &= -33;
      if (useFieldBuilders)
      {
        this.cookiesBuilder_.clear();
      }
    }
    else {
      this.cookiesBuilder_.clear();
    }
    if (this.headersBuilder_ == null) {
      this.headers_ = Collections.emptyList();
      this.bitField0_ &= -65;
      if (useFieldBuilders)
      {
        this.headersBuilder_.clear();
      }
    }
    else {
      this.headersBuilder_.clear();
    }
    if (this.propertiesBuilder_ == null) {
      this.properties_ = Collections.emptyList();
      this.bitField0_ &= -129;
      if (useFieldBuilders)
      {
        this.propertiesBuilder_.clear();
      }
    }
    else {
      this.propertiesBuilder_.clear();
    }
    return this;
  }

  /**
   * Copies this builder by taking a buildPartial snapshot and merging it into a fresh builder, so
   * state that is not yet initialized is copied too. Because buildPartial freezes this builder's
   * lists, the clone adopts them by reference, and each builder copies a list on its next edit.
   */
  @Override
  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder clone()
  {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType()
  {
    return TransactionMatchPointConfig.getHttpMatchRuleDescriptor();
  }

  @Override
  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule getDefaultInstanceForType() {
    return TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.getDefaultInstance();
  }

  /**
   * Builds without checks, then throws through newUninitializedMessageException when the resulting
   * message reports itself uninitialized. Callers that accept incomplete messages use
   * buildPartial.
   */
  @Override
  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule build() {
    TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Creates the message from this builder and fills it through the message's static setters,
   * setting the presence bits last. Only the four singular bits are copied into resultBitField,
   * because the list bits describe ownership in this builder only. Example: bitField0_ 0x13
   * (method, uri, owned params) gives resultBitField 0x3, and once params is frozen bitField0_
   * drops to 0x03.
   */
  @Override
  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule buildPartial()
  {
    boolean useFieldBuilders = PHPAgentProtobufs.useFieldBuilders;
    TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule result = new TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule(this, null);
    int builderBitField = this.bitField0_;
    int resultBitField = 0;
    // The presence bit is copied only when it is set, but method_ is copied in every case, so a
    // message whose method was never set still carries GET.
    if ((builderBitField & 0x1) == 1)
    {
      resultBitField |= 1;
    }
    TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.setMethodField(result, this.method_);
    if ((builderBitField & 0x2) == 2)
    {
      resultBitField |= 2;
    }
    // In plain mode the stored message is passed on as it is. In builder mode the nested builder
    // builds its current state.
    if (this.uriBuilder_ == null) {
      TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.setUriField(result, this.uri_);
      if (useFieldBuilders)
        TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.setUriField(result, this.uriBuilder_.build());
    }
    else {
      TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.setUriField(result, this.uriBuilder_.build());
    }if ((builderBitField & 0x4) == 4)
    {
      resultBitField |= 4;
    }
    if (this.hostBuilder_ == null) {
      TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.setHostField(result, this.host_);
      if (useFieldBuilders)
        TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.setHostField(result, this.hostBuilder_.build());
    }
    else {
      TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.setHostField(result, this.hostBuilder_.build());
    }if ((builderBitField & 0x8) == 8)
    {
      resultBitField |= 8;
    }
    if (this.portBuilder_ == null) {
      TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.setPortField(result, this.port_);
      if (useFieldBuilders)
        TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.setPortField(result, this.portBuilder_.build());
    }
    else {
      TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.setPortField(result, this.portBuilder_.build());
    }if (this.paramsBuilder_ == null) {
      // The owned list is wrapped as unmodifiable before it is shared, and bit 0x10 is cleared.
      // The next edit in this builder then copies the list, so the built message's entries cannot
      // change afterwards.
      if ((this.bitField0_ & 0x10) == 16) {
        this.params_ = Collections.unmodifiableList(this.params_);
        this.bitField0_ &= -17;
      }
      TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.setParamsField(result, this.params_);
      if (useFieldBuilders)
        TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.setParamsField(result, this.paramsBuilder_.build());
    }
    else {
      TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.setParamsField(result, this.paramsBuilder_.build());
    }if (this.cookiesBuilder_ == null) {
      if ((this.bitField0_ & 0x20) == 32) {
        this.cookies_ = Collections.unmodifiableList(this.cookies_);
        this.bitField0_ &= -33;
      }
      TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.setCookiesField(result, this.cookies_);
      if (useFieldBuilders)
        TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.setCookiesField(result, this.cookiesBuilder_.build());
    }
    else {
      TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.setCookiesField(result, this.cookiesBuilder_.build());
    }if (this.headersBuilder_ == null) {
      if ((this.bitField0_ & 0x40) == 64) {
        this.headers_ = Collections.unmodifiableList(this.headers_);
        this.bitField0_ &= -65;
      }
      TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.setHeadersField(result, this.headers_);
      if (useFieldBuilders)
        TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.setHeadersField(result, this.headersBuilder_.build());
    }
    else {
      TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.setHeadersField(result, this.headersBuilder_.build());
    }if (this.propertiesBuilder_ == null) {
      if ((this.bitField0_ & 0x80) == 128) {
        this.properties_ = Collections.unmodifiableList(this.properties_);
        this.bitField0_ &= -129;
      }
      TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.setPropertiesField(result, this.properties_);
      if (useFieldBuilders)
        TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.setPropertiesField(result, this.propertiesBuilder_.build());
    }
    else {
      TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.setPropertiesField(result, this.propertiesBuilder_.build());
    }TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.setBitField(result, resultBitField);
    // onBuilt tells the GeneratedMessage.Builder base class that a message was produced from the
    // current state.
    onBuilt();
    return result;
  }

  /**
   * Hands off to the typed merge when other is an HTTP match rule. Any other message type is
   * merged reflectively by the base class.
   */
  @Override
  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder mergeFrom(Message other)
  {
    if ((other instanceof TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule)) {
      return mergeFrom((TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule)other);
    }
    super.mergeFrom(other);
    return this;
  }

  /**
   * Merges other into this builder. A method set in other overwrites this one. A uri, host or port
   * set in other is merged field by field through mergeUri, mergeHost and mergePort. List entries
   * are appended after the existing ones, so two params here plus one in other gives three. Fields
   * not set in other leave this builder unchanged.
   */
  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder mergeFrom(TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule other)
  {
    boolean useFieldBuilders = PHPAgentProtobufs.useFieldBuilders;
    // Identity check against the default instance: merging the empty message changes nothing, so
    // the method returns before touching any field.
    if (other == TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.getDefaultInstance()) {
      return this;
    }
    // A set method replaces ours outright, because an enum has no fields to merge.
    if (other.hasMethod()) {
      setMethod(other.getMethod());
    }
    if (other.hasUri()) {
      mergeUri(other.getUri());
    }
    if (other.hasHost()) {
      mergeHost(other.getHost());
    }
    if (other.hasPort()) {
      mergePort(other.getPort());
    }
    // Each list merge is a labeled block, so break can leave it early when other's list is empty
    // or when the plain-mode merge is finished.
    mergeParams: {
      if (this.paramsBuilder_ == null) {
        // When other has no params there is nothing to add; this builder stays untouched and
        // onChanged is not called.
        if (TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.getParamsField(other).isEmpty()) {
          break mergeParams;
        }
        // With no entries of our own, other's list is adopted by reference instead of copied. Bit
        // 0x10 is cleared so that the next edit copies the list rather than changing other's.
        if (this.params_.isEmpty()) {
          this.params_ = TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.getParamsField(other);
          this.bitField0_ &= -17;
          if (useFieldBuilders) {
            ensureParamsIsMutable();
            this.params_.addAll(TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.getParamsField(other));
          }
        }
        else {
          // When both lists have entries, ownership is taken first by copying, and other's entries
          // are appended after ours.
          ensureParamsIsMutable();
          this.params_.addAll(TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.getParamsField(other));
        }
        onChanged();
        if (!useFieldBuilders) {
          break mergeParams;
        }
      }
      // Builder path, used when paramsBuilder_ already exists.
      if (!TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.getParamsField(other).isEmpty()) {
        // An empty repeated builder is disposed of and other's list is adopted directly, the same
        // sharing as in plain mode. A new builder is created only if the message class's
        // useParamsFieldBuilder allows it; otherwise params goes back to plain storage.
        if (this.paramsBuilder_.isEmpty()) {
          this.paramsBuilder_.dispose();
          this.paramsBuilder_ = null;
          this.params_ = TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.getParamsField(other);
          this.bitField0_ &= -17;
          this.paramsBuilder_ = (TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.useParamsFieldBuilder() ? getParamsFieldBuilder() : null);
          if (useFieldBuilders)
            this.paramsBuilder_.addAllMessages(TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.getParamsField(other));
        } else {
          // A repeated builder that already has entries appends other's entries through
          // addAllMessages.
          this.paramsBuilder_.addAllMessages(TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.getParamsField(other));
        }
      }
    }
    // Cookies follow the same three cases as params (skip, adopt by reference, or copy and
    // append), with ownership bit 0x20 and useCookiesFieldBuilder.
    mergeCookies: {
      if (this.cookiesBuilder_ == null) {
        if (TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.getCookiesField(other).isEmpty()) {
          break mergeCookies;
        }
        if (this.cookies_.isEmpty()) {
          this.cookies_ = TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.getCookiesField(other);
          this.bitField0_ &= -33;
          if (useFieldBuilders) {
            ensureCookiesIsMutable();
            this.cookies_.addAll(TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.getCookiesField(other));
          }
        }
        else {
          ensureCookiesIsMutable();
          this.cookies_.addAll(TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.getCookiesField(other));
        }
        onChanged();
        if (!useFieldBuilders) {
          break mergeCookies;
        }
      }
      if (!TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.getCookiesField(other).isEmpty()) {
        if (this.cookiesBuilder_.isEmpty()) {
          this.cookiesBuilder_.dispose();
          this.cookiesBuilder_ = null;
          this.cookies_ = TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.getCookiesField(other);
          this.bitField0_ &= -33;
          this.cookiesBuilder_ = (TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.useCookiesFieldBuilder() ? getCookiesFieldBuilder() : null);
          if (useFieldBuilders)
            this.cookiesBuilder_.addAllMessages(TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.getCookiesField(other));
        } else {
          this.cookiesBuilder_.addAllMessages(TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.getCookiesField(other));
        }
      }
    }
    // Headers follow the same three cases as params, with ownership bit 0x40 and
    // useHeadersFieldBuilder.
    mergeHeaders: {
      if (this.headersBuilder_ == null) {
        if (TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.getHeadersField(other).isEmpty()) {
          break mergeHeaders;
        }
        if (this.headers_.isEmpty()) {
          this.headers_ = TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.getHeadersField(other);
          this.bitField0_ &= -65;
          if (useFieldBuilders) {
            ensureHeadersIsMutable();
            this.headers_.addAll(TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.getHeadersField(other));
          }
        }
        else {
          ensureHeadersIsMutable();
          this.headers_.addAll(TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.getHeadersField(other));
        }
        onChanged();
        if (!useFieldBuilders) {
          break mergeHeaders;
        }
      }
      if (!TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.getHeadersField(other).isEmpty()) {
        if (this.headersBuilder_.isEmpty()) {
          this.headersBuilder_.dispose();
          this.headersBuilder_ = null;
          this.headers_ = TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.getHeadersField(other);
          this.bitField0_ &= -65;
          this.headersBuilder_ = (TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.useHeadersFieldBuilder() ? getHeadersFieldBuilder() : null);
          if (useFieldBuilders)
            this.headersBuilder_.addAllMessages(TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.getHeadersField(other));
        } else {
          this.headersBuilder_.addAllMessages(TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.getHeadersField(other));
        }
      }
    }
    // Properties follow the same three cases as params, with ownership bit 0x80 and
    // usePropertiesFieldBuilder.
    mergeProperties: {
      if (this.propertiesBuilder_ == null) {
        if (TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.getPropertiesField(other).isEmpty()) {
          break mergeProperties;
        }
        if (this.properties_.isEmpty()) {
          this.properties_ = TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.getPropertiesField(other);
          this.bitField0_ &= -129;
          if (useFieldBuilders) {
            ensurePropertiesIsMutable();
            this.properties_.addAll(TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.getPropertiesField(other));
          }
        }
        else {
          ensurePropertiesIsMutable();
          this.properties_.addAll(TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.getPropertiesField(other));
        }
        onChanged();
        if (!useFieldBuilders) {
          break mergeProperties;
        }
      }
      if (!TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.getPropertiesField(other).isEmpty()) {
        if (this.propertiesBuilder_.isEmpty()) {
          this.propertiesBuilder_.dispose();
          this.propertiesBuilder_ = null;
          this.properties_ = TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.getPropertiesField(other);
          this.bitField0_ &= -129;
          this.propertiesBuilder_ = (TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.usePropertiesFieldBuilder() ? getPropertiesFieldBuilder() : null);
          if (useFieldBuilders)
            this.propertiesBuilder_.addAllMessages(TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.getPropertiesField(other));
        } else {
          this.propertiesBuilder_.addAllMessages(TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.getPropertiesField(other));
        }
      }
    }
    // Unknown fields from other are merged last, after all known fields.
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * Checks whether the nested messages are complete. A present uri, host or port must report
   * itself initialized. Then the params, cookies and headers entries are walked in that order, and
   * the method returns false at the first entry that is not initialized.
   */
  public final boolean isInitialized()
  {
    boolean useFieldBuilders = PHPAgentProtobufs.useFieldBuilders;
    // An absent sub-message is skipped, so an unset uri never makes the builder incomplete.
    if ((hasUri()) && (!getUri().isInitialized())) {
      return false;
    }
    if ((hasHost()) && (!getHost().isInitialized())) {
      return false;
    }
    if ((hasPort()) && (!getPort().isInitialized())) {
      return false;
    }
    for (int i = 0; i < getParamsCount(); i++) {
      if (!getParams(i).isInitialized()) {
        return false;
      }
      if (useFieldBuilders) {
        break;
      }
    }
    for (int i = 0; i < getCookiesCount(); i++) {
      if (!getCookies(i).isInitialized()) {
        return false;
      }
      if (useFieldBuilders) {
        break;
      }
    }
    for (int i = 0; i < getHeadersCount(); i++) {
      if (!getHeaders(i).isInitialized()) {
        return false;
      }
      if (useFieldBuilders) {
        break;
      }
    }
    return true;
  }

  /**
   * Parses a whole HTTP match rule from input with the message's PARSER and merges the result into
   * this builder.
   */
  @Override
  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule parsedMessage = null;
    try {
      parsedMessage = TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule)e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  /**
   * Tests bit 0x1; a bitField0_ of 0x0A gives false even though getMethod returns GET.
   */
  public boolean hasMethod()
  {
    return (this.bitField0_ & 0x1) == 1;
  }

  public TransactionMatchPointConfig$HTTPMethod getMethod() {
    return this.method_;
  }

  /**
   * Rejects null before changing any state, then sets bit 0x1, stores the value and notifies
   * through onChanged.
   */
  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder setMethod(TransactionMatchPointConfig$HTTPMethod value)
  {
    if (value == null) {
      throw new NullPointerException();
    }
    this.bitField0_ |= 1;
    this.method_ = value;
    onChanged();
    return this;
  }

  /**
   * Clears bit 0x1 with mask -2 and restores GET, so a cleared builder and a never-set one look
   * the same apart from hasMethod.
   */
  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder clearMethod()
  {
    this.bitField0_ &= -2;
    this.method_ = TransactionMatchPointConfig$HTTPMethod.GET;
    onChanged();
    return this;
  }

  /**
   * The uri is present when bit 0x2 is set; clearing uses mask -3.
   */
  public boolean hasUri()
  {
    return (this.bitField0_ & 0x2) == 2;
  }

  /**
   * Reads from whichever storage is active. In builder mode getMessage reflects edits made through
   * getUriBuilder.
   */
  public Common$StringMatchCondition getUri()
  {
    if (this.uriBuilder_ == null) {
      return this.uri_;
    }
    return this.uriBuilder_.getMessage();
  }

  /**
   * Replaces the uri outright with no merging and sets bit 0x2. The explicit null check covers
   * only the plain-field path; in builder mode the value goes straight to setMessage.
   */
  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder setUri(Common$StringMatchCondition value)
  {
    if (this.uriBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      this.uri_ = value;
      onChanged();
      if (PHPAgentProtobufs.useFieldBuilders)
        this.uriBuilder_.setMessage(value);
    }
    else {
      this.uriBuilder_.setMessage(value);
    }
    this.bitField0_ |= 2;
    return this;
  }

  /**
   * Stores builderForValue.build(), a message built at call time, so later changes to that builder
   * do not reach this one.
   */
  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder setUri(Common$StringMatchCondition$Builder builderForValue)
  {
    if (this.uriBuilder_ == null) {
      this.uri_ = builderForValue.build();
      onChanged();
      if (PHPAgentProtobufs.useFieldBuilders)
        this.uriBuilder_.setMessage(builderForValue.build());
    }
    else {
      this.uriBuilder_.setMessage(builderForValue.build());
    }
    this.bitField0_ |= 2;
    return this;
  }

  /**
   * Merges value into the current uri. When uri is set and is not the default instance, the two
   * are combined field by field through a temporary Common$StringMatchCondition builder. Otherwise
   * value simply replaces the uri, so no merge into an empty message takes place. Bit 0x2 is set
   * in either case.
   */
  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder mergeUri(Common$StringMatchCondition value)
  {
    boolean useFieldBuilders = PHPAgentProtobufs.useFieldBuilders;
    if (this.uriBuilder_ == null) {
      if (((this.bitField0_ & 0x2) == 2) && (this.uri_ != Common$StringMatchCondition.getDefaultInstance()))
      {
        // buildPartial keeps the merged result even if it is not yet fully initialized.
        this.uri_ = Common$StringMatchCondition.newBuilder(this.uri_).mergeFrom(value).buildPartial();
        if (useFieldBuilders)
          this.uri_ = value;
      }
      else {
        this.uri_ = value;
      }
      onChanged();
      if (useFieldBuilders)
        this.uriBuilder_.mergeFrom(value);
    }
    else {
      this.uriBuilder_.mergeFrom(value);
    }
    this.bitField0_ |= 2;
    return this;
  }

  /**
   * Resets uri to the default instance, or clears the nested builder in place, then drops bit 0x2
   * with mask -3.
   */
  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder clearUri()
  {
    if (this.uriBuilder_ == null) {
      this.uri_ = Common$StringMatchCondition.getDefaultInstance();
      onChanged();
      if (PHPAgentProtobufs.useFieldBuilders)
        this.uriBuilder_.clear();
    }
    else {
      this.uriBuilder_.clear();
    }
    this.bitField0_ &= -3;
    return this;
  }

  /**
   * Returns a mutable nested builder and switches uri to builder mode for good. Bit 0x2 is set and
   * onChanged fires before the builder is returned, because edits through it never pass through
   * setUri.
   */
  public Common$StringMatchCondition$Builder getUriBuilder()
  {
    this.bitField0_ |= 2;
    onChanged();
    return getUriFieldBuilder().getBuilder();
  }

  /**
   * Read-only view that does not force builder mode: the live nested builder when one exists,
   * otherwise the stored message.
   */
  public Common$StringMatchConditionOrBuilder getUriOrBuilder() {
    if (this.uriBuilder_ != null) {
      return this.uriBuilder_.getMessageOrBuilder();
    }
    return this.uri_;
  }

  /**
   * On first call, creates the nested builder from uri_, with this builder's child parent and its
   * current clean state. It then nulls uri_ so no code reads a stale copy.
   */
  private SingleFieldBuilder<Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder> getUriFieldBuilder()
  {
    if (this.uriBuilder_ == null) {
      this.uriBuilder_ = new SingleFieldBuilder(this.uri_, getParentForChildren(), isClean());
      this.uri_ = null;
    }
    return this.uriBuilder_;
  }

  /**
   * The host is present when bit 0x4 is set. The host accessors below mirror the uri ones, using
   * mask -5 to clear.
   */
  public boolean hasHost()
  {
    return (this.bitField0_ & 0x4) == 4;
  }

  public Common$StringMatchCondition getHost()
  {
    if (this.hostBuilder_ == null) {
      return this.host_;
    }
    return this.hostBuilder_.getMessage();
  }

  /**
   * Replaces host outright and sets bit 0x4. As with setUri, the null check applies only to plain
   * storage.
   */
  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder setHost(Common$StringMatchCondition value)
  {
    if (this.hostBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      this.host_ = value;
      onChanged();
      if (PHPAgentProtobufs.useFieldBuilders)
        this.hostBuilder_.setMessage(value);
    }
    else {
      this.hostBuilder_.setMessage(value);
    }
    this.bitField0_ |= 4;
    return this;
  }

  /**
   * Stores a message built from builderForValue at call time, so later edits to that builder are
   * not seen here.
   */
  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder setHost(Common$StringMatchCondition$Builder builderForValue)
  {
    if (this.hostBuilder_ == null) {
      this.host_ = builderForValue.build();
      onChanged();
      if (PHPAgentProtobufs.useFieldBuilders)
        this.hostBuilder_.setMessage(builderForValue.build());
    }
    else {
      this.hostBuilder_.setMessage(builderForValue.build());
    }
    this.bitField0_ |= 4;
    return this;
  }

  /**
   * Merges host field by field through a temporary builder when host is set and is not the default
   * instance; otherwise value replaces it. Bit 0x4 is set in either case.
   */
  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder mergeHost(Common$StringMatchCondition value)
  {
    boolean useFieldBuilders = PHPAgentProtobufs.useFieldBuilders;
    if (this.hostBuilder_ == null) {
      if (((this.bitField0_ & 0x4) == 4) && (this.host_ != Common$StringMatchCondition.getDefaultInstance()))
      {
        this.host_ = Common$StringMatchCondition.newBuilder(this.host_).mergeFrom(value).buildPartial();
        if (useFieldBuilders)
          this.host_ = value;
      }
      else {
        this.host_ = value;
      }
      onChanged();
      if (useFieldBuilders)
        this.hostBuilder_.mergeFrom(value);
    }
    else {
      this.hostBuilder_.mergeFrom(value);
    }
    this.bitField0_ |= 4;
    return this;
  }

  /**
   * Returns host to the default instance, or clears its nested builder in place, then clears bit
   * 0x4 with mask -5.
   */
  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder clearHost()
  {
    if (this.hostBuilder_ == null) {
      this.host_ = Common$StringMatchCondition.getDefaultInstance();
      onChanged();
      if (PHPAgentProtobufs.useFieldBuilders)
        this.hostBuilder_.clear();
    }
    else {
      this.hostBuilder_.clear();
    }
    this.bitField0_ &= -5;
    return this;
  }

  /**
   * Marks host as present and notifies before returning the nested builder, because edits made
   * through it bypass setHost.
   */
  public Common$StringMatchCondition$Builder getHostBuilder()
  {
    this.bitField0_ |= 4;
    onChanged();
    return getHostFieldBuilder().getBuilder();
  }

  public Common$StringMatchConditionOrBuilder getHostOrBuilder() {
    if (this.hostBuilder_ != null) {
      return this.hostBuilder_.getMessageOrBuilder();
    }
    return this.host_;
  }

  /**
   * Moves host_ into a new SingleFieldBuilder on first use and nulls host_, leaving hostBuilder_
   * as the only holder.
   */
  private SingleFieldBuilder<Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder> getHostFieldBuilder()
  {
    if (this.hostBuilder_ == null) {
      this.hostBuilder_ = new SingleFieldBuilder(this.host_, getParentForChildren(), isClean());
      this.host_ = null;
    }
    return this.hostBuilder_;
  }

  /**
   * The port is present when bit 0x8 is set. The port accessors mirror the uri ones, using mask -9
   * to clear.
   */
  public boolean hasPort()
  {
    return (this.bitField0_ & 0x8) == 8;
  }

  public Common$StringMatchCondition getPort()
  {
    if (this.portBuilder_ == null) {
      return this.port_;
    }
    return this.portBuilder_.getMessage();
  }

  /**
   * Replaces port outright and sets bit 0x8; the null check covers only plain storage.
   */
  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder setPort(Common$StringMatchCondition value)
  {
    if (this.portBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      this.port_ = value;
      onChanged();
      if (PHPAgentProtobufs.useFieldBuilders)
        this.portBuilder_.setMessage(value);
    }
    else {
      this.portBuilder_.setMessage(value);
    }
    this.bitField0_ |= 8;
    return this;
  }

  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder setPort(Common$StringMatchCondition$Builder builderForValue)
  {
    if (this.portBuilder_ == null) {
      this.port_ = builderForValue.build();
      onChanged();
      if (PHPAgentProtobufs.useFieldBuilders)
        this.portBuilder_.setMessage(builderForValue.build());
    }
    else {
      this.portBuilder_.setMessage(builderForValue.build());
    }
    this.bitField0_ |= 8;
    return this;
  }

  /**
   * Merges port field by field when it is set and is not the default instance; otherwise value
   * becomes the port. Bit 0x8 is set afterwards.
   */
  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder mergePort(Common$StringMatchCondition value)
  {
    boolean useFieldBuilders = PHPAgentProtobufs.useFieldBuilders;
    if (this.portBuilder_ == null) {
      if (((this.bitField0_ & 0x8) == 8) && (this.port_ != Common$StringMatchCondition.getDefaultInstance()))
      {
        this.port_ = Common$StringMatchCondition.newBuilder(this.port_).mergeFrom(value).buildPartial();
        if (useFieldBuilders)
          this.port_ = value;
      }
      else {
        this.port_ = value;
      }
      onChanged();
      if (useFieldBuilders)
        this.portBuilder_.mergeFrom(value);
    }
    else {
      this.portBuilder_.mergeFrom(value);
    }
    this.bitField0_ |= 8;
    return this;
  }

  /**
   * Returns port to the default instance, or clears its nested builder, then clears bit 0x8 with
   * mask -9.
   */
  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder clearPort()
  {
    if (this.portBuilder_ == null) {
      this.port_ = Common$StringMatchCondition.getDefaultInstance();
      onChanged();
      if (PHPAgentProtobufs.useFieldBuilders)
        this.portBuilder_.clear();
    }
    else {
      this.portBuilder_.clear();
    }
    this.bitField0_ &= -9;
    return this;
  }

  /**
   * Sets bit 0x8 and notifies up front, then switches port to builder mode and returns the nested
   * builder.
   */
  public Common$StringMatchCondition$Builder getPortBuilder()
  {
    this.bitField0_ |= 8;
    onChanged();
    return getPortFieldBuilder().getBuilder();
  }

  public Common$StringMatchConditionOrBuilder getPortOrBuilder() {
    if (this.portBuilder_ != null) {
      return this.portBuilder_.getMessageOrBuilder();
    }
    return this.port_;
  }

  /**
   * Creates portBuilder_ from port_ on first use and nulls port_, so only the builder holds the
   * value afterwards.
   */
  private SingleFieldBuilder<Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder> getPortFieldBuilder()
  {
    if (this.portBuilder_ == null) {
      this.portBuilder_ = new SingleFieldBuilder(this.port_, getParentForChildren(), isClean());
      this.port_ = null;
    }
    return this.portBuilder_;
  }

  /**
   * Copy-on-write gate. When bit 0x10 is clear, params_ may be the shared empty list, a list
   * handed to a built message, or a list adopted from other in mergeFrom. It is therefore copied
   * into a new ArrayList and the bit is set, and later edits change that copy in place.
   */
  private void ensureParamsIsMutable() {
    if ((this.bitField0_ & 0x10) != 16) {
      this.params_ = new ArrayList<>(this.params_);
      this.bitField0_ |= 16;
    }
  }

  /**
   * In plain mode this returns an unmodifiable view, so callers cannot change params_ without
   * going through ensureParamsIsMutable and the ownership bit.
   */
  public List<TransactionMatchPointConfig$KeyValueMatch> getParamsList() {
    if (this.paramsBuilder_ == null) {
      return Collections.unmodifiableList(this.params_);
    }
    return this.paramsBuilder_.getMessageList();
  }

  public int getParamsCount() {
    if (this.paramsBuilder_ == null) {
      return this.params_.size();
    }
    return this.paramsBuilder_.getCount();
  }

  /**
   * Reads from the active storage. An index outside 0 to count-1 makes the underlying List.get
   * throw IndexOutOfBoundsException.
   */
  public TransactionMatchPointConfig$KeyValueMatch getParams(int index) {
    if (this.paramsBuilder_ == null) {
      return this.params_.get(index);
    }
    return this.paramsBuilder_.getMessage(index);
  }

  /**
   * Replaces an existing entry, so index must be below the current count. The copy is made before
   * the write, so a list shared with a built message is never changed.
   */
  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder setParams(int index, TransactionMatchPointConfig$KeyValueMatch value)
  {
    if (this.paramsBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureParamsIsMutable();
      this.params_.set(index, value);
      onChanged();
      if (!PHPAgentProtobufs.useFieldBuilders) return this;
    }
    this.paramsBuilder_.setMessage(index, value);

    return this;
  }

  /**
   * Stores builderForValue.build() at index, a message built at call time.
   */
  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder setParams(int index, TransactionMatchPointConfig$KeyValueMatch$Builder builderForValue)
  {
    if (this.paramsBuilder_ == null) {
      ensureParamsIsMutable();
      this.params_.set(index, builderForValue.build());
      onChanged();
      if (!PHPAgentProtobufs.useFieldBuilders) return this;
    }
    this.paramsBuilder_.setMessage(index, builderForValue.build());

    return this;
  }

  /**
   * Appends value at the end. On a fresh builder the empty list is first copied into an ArrayList
   * and bit 0x10 is set, then the entry is added, giving a count of 1.
   */
  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder addParams(TransactionMatchPointConfig$KeyValueMatch value)
  {
    if (this.paramsBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureParamsIsMutable();
      this.params_.add(value);
      onChanged();
      if (!PHPAgentProtobufs.useFieldBuilders) return this;
    }
    this.paramsBuilder_.addMessage(value);

    return this;
  }

  /**
   * Inserts value at index and shifts later entries up. index may equal the count, which appends.
   */
  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder addParams(int index, TransactionMatchPointConfig$KeyValueMatch value)
  {
    if (this.paramsBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureParamsIsMutable();
      this.params_.add(index, value);
      onChanged();
      if (!PHPAgentProtobufs.useFieldBuilders) return this;
    }
    this.paramsBuilder_.addMessage(index, value);

    return this;
  }

  /**
   * Appends a message built from builderForValue at call time.
   */
  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder addParams(TransactionMatchPointConfig$KeyValueMatch$Builder builderForValue)
  {
    if (this.paramsBuilder_ == null) {
      ensureParamsIsMutable();
      this.params_.add(builderForValue.build());
      onChanged();
      if (!PHPAgentProtobufs.useFieldBuilders) return this;
    }
    this.paramsBuilder_.addMessage(builderForValue.build());

    return this;
  }

  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder addParams(int index, TransactionMatchPointConfig$KeyValueMatch$Builder builderForValue)
  {
    if (this.paramsBuilder_ == null) {
      ensureParamsIsMutable();
      this.params_.add(index, builderForValue.build());
      onChanged();
      if (!PHPAgentProtobufs.useFieldBuilders) return this;
    }
    this.paramsBuilder_.addMessage(index, builderForValue.build());

    return this;
  }

  /**
   * Takes ownership of the list, then appends every element of values through
   * GeneratedMessage.Builder.addAll.
   */
  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder addAllParams(Iterable<? extends TransactionMatchPointConfig$KeyValueMatch> values)
  {
    if (this.paramsBuilder_ == null) {
      ensureParamsIsMutable();
      GeneratedMessage.Builder.addAll(values, this.params_);
      onChanged();
      if (!PHPAgentProtobufs.useFieldBuilders) return this;
    }
    this.paramsBuilder_.addAllMessages(values);

    return this;
  }

  /**
   * Points params_ back to the shared empty list and clears bit 0x10 with mask -17 instead of
   * emptying the ArrayList, so the next add allocates a fresh one.
   */
  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder clearParams()
  {
    if (this.paramsBuilder_ == null) {
      this.params_ = Collections.emptyList();
      this.bitField0_ &= -17;
      onChanged();
      if (!PHPAgentProtobufs.useFieldBuilders) return this;
    }
    this.paramsBuilder_.clear();

    return this;
  }

  /**
   * Removes the entry at index and shifts later ones down, after ownership is taken so a shared
   * list stays intact.
   */
  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder removeParams(int index)
  {
    if (this.paramsBuilder_ == null) {
      ensureParamsIsMutable();
      this.params_.remove(index);
      onChanged();
      if (!PHPAgentProtobufs.useFieldBuilders) return this;
    }
    this.paramsBuilder_.remove(index);

    return this;
  }

  /**
   * Switches params to builder mode and returns an editable builder for an existing entry. Its
   * edits show up in later reads and builds.
   */
  public TransactionMatchPointConfig$KeyValueMatch$Builder getParamsBuilder(int index)
  {
    return getParamsFieldBuilder().getBuilder(index);
  }

  /**
   * Read-only access to one entry without forcing builder mode.
   */
  public TransactionMatchPointConfig$KeyValueMatchOrBuilder getParamsOrBuilder(int index)
  {
    if (this.paramsBuilder_ == null) {
      return this.params_.get(index);
    }
    return this.paramsBuilder_.getMessageOrBuilder(index);
  }

  public List<? extends TransactionMatchPointConfig$KeyValueMatchOrBuilder> getParamsOrBuilderList()
  {
    if (this.paramsBuilder_ != null) {
      return this.paramsBuilder_.getMessageOrBuilderList();
    }
    return Collections.unmodifiableList(this.params_);
  }

  /**
   * Appends a new entry seeded from the KeyValueMatch default instance and returns its builder,
   * switching params to builder mode.
   */
  public TransactionMatchPointConfig$KeyValueMatch$Builder addParamsBuilder()
  {
    return getParamsFieldBuilder().addBuilder(TransactionMatchPointConfig$KeyValueMatch.getDefaultInstance());
  }

  public TransactionMatchPointConfig$KeyValueMatch$Builder addParamsBuilder(int index)
  {
    return getParamsFieldBuilder().addBuilder(index, TransactionMatchPointConfig$KeyValueMatch.getDefaultInstance());
  }

  /**
   * Returns builders for every entry, which also switches params to builder mode.
   */
  public List<TransactionMatchPointConfig$KeyValueMatch$Builder> getParamsBuilderList()
  {
    return getParamsFieldBuilder().getBuilderList();
  }

  /**
   * Creates the repeated builder on first use. It passes the list, whether bit 0x10 marks it as
   * owned, this builder's child parent and its clean state, so RepeatedFieldBuilder knows whether
   * it must copy the list before changing it. params_ is then nulled.
   */
  private RepeatedFieldBuilder<TransactionMatchPointConfig$KeyValueMatch, TransactionMatchPointConfig$KeyValueMatch$Builder, TransactionMatchPointConfig$KeyValueMatchOrBuilder> getParamsFieldBuilder()
  {
    if (this.paramsBuilder_ == null) {
      this.paramsBuilder_ = new RepeatedFieldBuilder(this.params_, (this.bitField0_ & 0x10) == 16, getParentForChildren(), isClean());

      this.params_ = null;
    }
    return this.paramsBuilder_;
  }

  /**
   * Cookie copy-on-write gate: when bit 0x20 is clear, cookies_ may be shared, so it is copied
   * into a new ArrayList and the bit is set.
   */
  private void ensureCookiesIsMutable() {
    if ((this.bitField0_ & 0x20) != 32) {
      this.cookies_ = new ArrayList<>(this.cookies_);
      this.bitField0_ |= 32;
    }
  }

  /**
   * Unmodifiable view in plain mode, so edits must go through the methods that take ownership
   * first.
   */
  public List<TransactionMatchPointConfig$KeyValueMatch> getCookiesList() {
    if (this.cookiesBuilder_ == null) {
      return Collections.unmodifiableList(this.cookies_);
    }
    return this.cookiesBuilder_.getMessageList();
  }

  public int getCookiesCount() {
    if (this.cookiesBuilder_ == null) {
      return this.cookies_.size();
    }
    return this.cookiesBuilder_.getCount();
  }

  public TransactionMatchPointConfig$KeyValueMatch getCookies(int index) {
    if (this.cookiesBuilder_ == null) {
      return this.cookies_.get(index);
    }
    return this.cookiesBuilder_.getMessage(index);
  }

  /**
   * Overwrites an existing cookie entry after ownership is taken, so index must be below the
   * current count.
   */
  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder setCookies(int index, TransactionMatchPointConfig$KeyValueMatch value)
  {
    if (this.cookiesBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureCookiesIsMutable();
      this.cookies_.set(index, value);
      onChanged();
      if (!PHPAgentProtobufs.useFieldBuilders) return this;
    }
    this.cookiesBuilder_.setMessage(index, value);

    return this;
  }

  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder setCookies(int index, TransactionMatchPointConfig$KeyValueMatch$Builder builderForValue)
  {
    if (this.cookiesBuilder_ == null) {
      ensureCookiesIsMutable();
      this.cookies_.set(index, builderForValue.build());
      onChanged();
      if (!PHPAgentProtobufs.useFieldBuilders) return this;
    }
    this.cookiesBuilder_.setMessage(index, builderForValue.build());

    return this;
  }

  /**
   * Appends a cookie, copying the list into an owned ArrayList first if bit 0x20 is clear.
   */
  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder addCookies(TransactionMatchPointConfig$KeyValueMatch value)
  {
    if (this.cookiesBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureCookiesIsMutable();
      this.cookies_.add(value);
      onChanged();
      if (!PHPAgentProtobufs.useFieldBuilders) return this;
    }
    this.cookiesBuilder_.addMessage(value);

    return this;
  }

  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder addCookies(int index, TransactionMatchPointConfig$KeyValueMatch value)
  {
    if (this.cookiesBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureCookiesIsMutable();
      this.cookies_.add(index, value);
      onChanged();
      if (!PHPAgentProtobufs.useFieldBuilders) return this;
    }
    this.cookiesBuilder_.addMessage(index, value);

    return this;
  }

  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder addCookies(TransactionMatchPointConfig$KeyValueMatch$Builder builderForValue)
  {
    if (this.cookiesBuilder_ == null) {
      ensureCookiesIsMutable();
      this.cookies_.add(builderForValue.build());
      onChanged();
      if (!PHPAgentProtobufs.useFieldBuilders) return this;
    }
    this.cookiesBuilder_.addMessage(builderForValue.build());

    return this;
  }

  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder addCookies(int index, TransactionMatchPointConfig$KeyValueMatch$Builder builderForValue)
  {
    if (this.cookiesBuilder_ == null) {
      ensureCookiesIsMutable();
      this.cookies_.add(index, builderForValue.build());
      onChanged();
      if (!PHPAgentProtobufs.useFieldBuilders) return this;
    }
    this.cookiesBuilder_.addMessage(index, builderForValue.build());

    return this;
  }

  /**
   * Appends every element of values to the owned cookie list, or to the repeated builder in
   * builder mode.
   */
  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder addAllCookies(Iterable<? extends TransactionMatchPointConfig$KeyValueMatch> values)
  {
    if (this.cookiesBuilder_ == null) {
      ensureCookiesIsMutable();
      GeneratedMessage.Builder.addAll(values, this.cookies_);
      onChanged();
      if (!PHPAgentProtobufs.useFieldBuilders) return this;
    }
    this.cookiesBuilder_.addAllMessages(values);

    return this;
  }

  /**
   * Resets cookies to the shared empty list and clears bit 0x20 with mask -33, so the next add
   * starts a new ArrayList.
   */
  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder clearCookies()
  {
    if (this.cookiesBuilder_ == null) {
      this.cookies_ = Collections.emptyList();
      this.bitField0_ &= -33;
      onChanged();
      if (!PHPAgentProtobufs.useFieldBuilders) return this;
    }
    this.cookiesBuilder_.clear();

    return this;
  }

  /**
   * Removes the cookie at index after ownership is taken.
   */
  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder removeCookies(int index)
  {
    if (this.cookiesBuilder_ == null) {
      ensureCookiesIsMutable();
      this.cookies_.remove(index);
      onChanged();
      if (!PHPAgentProtobufs.useFieldBuilders) return this;
    }
    this.cookiesBuilder_.remove(index);

    return this;
  }

  /**
   * Returns an editable builder for an existing cookie entry and switches cookies to builder mode.
   */
  public TransactionMatchPointConfig$KeyValueMatch$Builder getCookiesBuilder(int index)
  {
    return getCookiesFieldBuilder().getBuilder(index);
  }

  public TransactionMatchPointConfig$KeyValueMatchOrBuilder getCookiesOrBuilder(int index)
  {
    if (this.cookiesBuilder_ == null) {
      return this.cookies_.get(index);
    }
    return this.cookiesBuilder_.getMessageOrBuilder(index);
  }

  public List<? extends TransactionMatchPointConfig$KeyValueMatchOrBuilder> getCookiesOrBuilderList()
  {
    if (this.cookiesBuilder_ != null) {
      return this.cookiesBuilder_.getMessageOrBuilderList();
    }
    return Collections.unmodifiableList(this.cookies_);
  }

  /**
   * Appends a cookie seeded from the KeyValueMatch default instance and returns its builder.
   */
  public TransactionMatchPointConfig$KeyValueMatch$Builder addCookiesBuilder()
  {
    return getCookiesFieldBuilder().addBuilder(TransactionMatchPointConfig$KeyValueMatch.getDefaultInstance());
  }

  public TransactionMatchPointConfig$KeyValueMatch$Builder addCookiesBuilder(int index)
  {
    return getCookiesFieldBuilder().addBuilder(index, TransactionMatchPointConfig$KeyValueMatch.getDefaultInstance());
  }

  public List<TransactionMatchPointConfig$KeyValueMatch$Builder> getCookiesBuilderList()
  {
    return getCookiesFieldBuilder().getBuilderList();
  }

  /**
   * Hands cookies_ and its ownership flag (bit 0x20) to a new RepeatedFieldBuilder on first use,
   * then nulls cookies_.
   */
  private RepeatedFieldBuilder<TransactionMatchPointConfig$KeyValueMatch, TransactionMatchPointConfig$KeyValueMatch$Builder, TransactionMatchPointConfig$KeyValueMatchOrBuilder> getCookiesFieldBuilder()
  {
    if (this.cookiesBuilder_ == null) {
      this.cookiesBuilder_ = new RepeatedFieldBuilder(this.cookies_, (this.bitField0_ & 0x20) == 32, getParentForChildren(), isClean());

      this.cookies_ = null;
    }
    return this.cookiesBuilder_;
  }

  /**
   * Header copy-on-write gate using bit 0x40: a list not owned here is copied into a new ArrayList
   * before the first change.
   */
  private void ensureHeadersIsMutable() {
    if ((this.bitField0_ & 0x40) != 64) {
      this.headers_ = new ArrayList<>(this.headers_);
      this.bitField0_ |= 64;
    }
  }

  /**
   * Unmodifiable view of the headers in plain mode, or the repeated builder's message list.
   */
  public List<TransactionMatchPointConfig$KeyValueMatch> getHeadersList() {
    if (this.headersBuilder_ == null) {
      return Collections.unmodifiableList(this.headers_);
    }
    return this.headersBuilder_.getMessageList();
  }

  public int getHeadersCount() {
    if (this.headersBuilder_ == null) {
      return this.headers_.size();
    }
    return this.headersBuilder_.getCount();
  }

  public TransactionMatchPointConfig$KeyValueMatch getHeaders(int index) {
    if (this.headersBuilder_ == null) {
      return this.headers_.get(index);
    }
    return this.headersBuilder_.getMessage(index);
  }

  /**
   * Overwrites an existing header entry after taking ownership; index must be below the current
   * count.
   */
  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder setHeaders(int index, TransactionMatchPointConfig$KeyValueMatch value)
  {
    if (this.headersBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureHeadersIsMutable();
      this.headers_.set(index, value);
      onChanged();
      if (!PHPAgentProtobufs.useFieldBuilders) return this;
    }
    this.headersBuilder_.setMessage(index, value);

    return this;
  }

  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder setHeaders(int index, TransactionMatchPointConfig$KeyValueMatch$Builder builderForValue)
  {
    if (this.headersBuilder_ == null) {
      ensureHeadersIsMutable();
      this.headers_.set(index, builderForValue.build());
      onChanged();
      if (!PHPAgentProtobufs.useFieldBuilders) return this;
    }
    this.headersBuilder_.setMessage(index, builderForValue.build());

    return this;
  }

  /**
   * Appends a header, copying the list into an owned ArrayList first if bit 0x40 is clear.
   */
  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder addHeaders(TransactionMatchPointConfig$KeyValueMatch value)
  {
    if (this.headersBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureHeadersIsMutable();
      this.headers_.add(value);
      onChanged();
      if (!PHPAgentProtobufs.useFieldBuilders) return this;
    }
    this.headersBuilder_.addMessage(value);

    return this;
  }

  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder addHeaders(int index, TransactionMatchPointConfig$KeyValueMatch value)
  {
    if (this.headersBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureHeadersIsMutable();
      this.headers_.add(index, value);
      onChanged();
      if (!PHPAgentProtobufs.useFieldBuilders) return this;
    }
    this.headersBuilder_.addMessage(index, value);

    return this;
  }

  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder addHeaders(TransactionMatchPointConfig$KeyValueMatch$Builder builderForValue)
  {
    if (this.headersBuilder_ == null) {
      ensureHeadersIsMutable();
      this.headers_.add(builderForValue.build());
      onChanged();
      if (!PHPAgentProtobufs.useFieldBuilders) return this;
    }
    this.headersBuilder_.addMessage(builderForValue.build());

    return this;
  }

  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder addHeaders(int index, TransactionMatchPointConfig$KeyValueMatch$Builder builderForValue)
  {
    if (this.headersBuilder_ == null) {
      ensureHeadersIsMutable();
      this.headers_.add(index, builderForValue.build());
      onChanged();
      if (!PHPAgentProtobufs.useFieldBuilders) return this;
    }
    this.headersBuilder_.addMessage(index, builderForValue.build());

    return this;
  }

  /**
   * Appends every element of values to the headers after ownership is taken.
   */
  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder addAllHeaders(Iterable<? extends TransactionMatchPointConfig$KeyValueMatch> values)
  {
    if (this.headersBuilder_ == null) {
      ensureHeadersIsMutable();
      GeneratedMessage.Builder.addAll(values, this.headers_);
      onChanged();
      if (!PHPAgentProtobufs.useFieldBuilders) return this;
    }
    this.headersBuilder_.addAllMessages(values);

    return this;
  }

  /**
   * Resets headers to the shared empty list and clears bit 0x40 with mask -65.
   */
  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder clearHeaders()
  {
    if (this.headersBuilder_ == null) {
      this.headers_ = Collections.emptyList();
      this.bitField0_ &= -65;
      onChanged();
      if (!PHPAgentProtobufs.useFieldBuilders) return this;
    }
    this.headersBuilder_.clear();

    return this;
  }

  /**
   * Removes the header at index after ownership is taken.
   */
  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder removeHeaders(int index)
  {
    if (this.headersBuilder_ == null) {
      ensureHeadersIsMutable();
      this.headers_.remove(index);
      onChanged();
      if (!PHPAgentProtobufs.useFieldBuilders) return this;
    }
    this.headersBuilder_.remove(index);

    return this;
  }

  public TransactionMatchPointConfig$KeyValueMatch$Builder getHeadersBuilder(int index)
  {
    return getHeadersFieldBuilder().getBuilder(index);
  }

  public TransactionMatchPointConfig$KeyValueMatchOrBuilder getHeadersOrBuilder(int index)
  {
    if (this.headersBuilder_ == null) {
      return this.headers_.get(index);
    }
    return this.headersBuilder_.getMessageOrBuilder(index);
  }

  public List<? extends TransactionMatchPointConfig$KeyValueMatchOrBuilder> getHeadersOrBuilderList()
  {
    if (this.headersBuilder_ != null) {
      return this.headersBuilder_.getMessageOrBuilderList();
    }
    return Collections.unmodifiableList(this.headers_);
  }

  /**
   * Appends a header seeded from the KeyValueMatch default instance and returns its builder,
   * switching headers to builder mode.
   */
  public TransactionMatchPointConfig$KeyValueMatch$Builder addHeadersBuilder()
  {
    return getHeadersFieldBuilder().addBuilder(TransactionMatchPointConfig$KeyValueMatch.getDefaultInstance());
  }

  public TransactionMatchPointConfig$KeyValueMatch$Builder addHeadersBuilder(int index)
  {
    return getHeadersFieldBuilder().addBuilder(index, TransactionMatchPointConfig$KeyValueMatch.getDefaultInstance());
  }

  public List<TransactionMatchPointConfig$KeyValueMatch$Builder> getHeadersBuilderList()
  {
    return getHeadersFieldBuilder().getBuilderList();
  }

  /**
   * Moves headers_ and its ownership flag (bit 0x40) into a new RepeatedFieldBuilder on first use,
   * then nulls headers_.
   */
  private RepeatedFieldBuilder<TransactionMatchPointConfig$KeyValueMatch, TransactionMatchPointConfig$KeyValueMatch$Builder, TransactionMatchPointConfig$KeyValueMatchOrBuilder> getHeadersFieldBuilder()
  {
    if (this.headersBuilder_ == null) {
      this.headersBuilder_ = new RepeatedFieldBuilder(this.headers_, (this.bitField0_ & 0x40) == 64, getParentForChildren(), isClean());

      this.headers_ = null;
    }
    return this.headersBuilder_;
  }

  /**
   * Property copy-on-write gate using bit 0x80: a list not owned here is copied into a new
   * ArrayList before the first change.
   */
  private void ensurePropertiesIsMutable() {
    if ((this.bitField0_ & 0x80) != 128) {
      this.properties_ = new ArrayList<>(this.properties_);
      this.bitField0_ |= 128;
    }
  }

  /**
   * Unmodifiable view of the properties in plain mode, or the repeated builder's message list.
   */
  public List<Common$NameValuePair> getPropertiesList() {
    if (this.propertiesBuilder_ == null) {
      return Collections.unmodifiableList(this.properties_);
    }
    return this.propertiesBuilder_.getMessageList();
  }

  public int getPropertiesCount() {
    if (this.propertiesBuilder_ == null) {
      return this.properties_.size();
    }
    return this.propertiesBuilder_.getCount();
  }

  public Common$NameValuePair getProperties(int index) {
    if (this.propertiesBuilder_ == null) {
      return this.properties_.get(index);
    }
    return this.propertiesBuilder_.getMessage(index);
  }

  /**
   * Overwrites an existing property pair after taking ownership; index must be below the current
   * count.
   */
  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder setProperties(int index, Common$NameValuePair value)
  {
    if (this.propertiesBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensurePropertiesIsMutable();
      this.properties_.set(index, value);
      onChanged();
      if (!PHPAgentProtobufs.useFieldBuilders) return this;
    }
    this.propertiesBuilder_.setMessage(index, value);

    return this;
  }

  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder setProperties(int index, Common$NameValuePair$Builder builderForValue)
  {
    if (this.propertiesBuilder_ == null) {
      ensurePropertiesIsMutable();
      this.properties_.set(index, builderForValue.build());
      onChanged();
      if (!PHPAgentProtobufs.useFieldBuilders) return this;
    }
    this.propertiesBuilder_.setMessage(index, builderForValue.build());

    return this;
  }

  /**
   * Appends a name/value pair, copying the list into an owned ArrayList first if bit 0x80 is
   * clear.
   */
  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder addProperties(Common$NameValuePair value)
  {
    if (this.propertiesBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensurePropertiesIsMutable();
      this.properties_.add(value);
      onChanged();
      if (!PHPAgentProtobufs.useFieldBuilders) return this;
    }
    this.propertiesBuilder_.addMessage(value);

    return this;
  }

  /**
   * Inserts a pair at index and shifts later entries up; index may equal the count.
   */
  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder addProperties(int index, Common$NameValuePair value)
  {
    if (this.propertiesBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensurePropertiesIsMutable();
      this.properties_.add(index, value);
      onChanged();
      if (!PHPAgentProtobufs.useFieldBuilders) return this;
    }
    this.propertiesBuilder_.addMessage(index, value);

    return this;
  }

  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder addProperties(Common$NameValuePair$Builder builderForValue)
  {
    if (this.propertiesBuilder_ == null) {
      ensurePropertiesIsMutable();
      this.properties_.add(builderForValue.build());
      onChanged();
      if (!PHPAgentProtobufs.useFieldBuilders) return this;
    }
    this.propertiesBuilder_.addMessage(builderForValue.build());

    return this;
  }

  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder addProperties(int index, Common$NameValuePair$Builder builderForValue)
  {
    if (this.propertiesBuilder_ == null) {
      ensurePropertiesIsMutable();
      this.properties_.add(index, builderForValue.build());
      onChanged();
      if (!PHPAgentProtobufs.useFieldBuilders) return this;
    }
    this.propertiesBuilder_.addMessage(index, builderForValue.build());

    return this;
  }

  /**
   * Appends every element of values to the properties after ownership is taken.
   */
  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder addAllProperties(Iterable<? extends Common$NameValuePair> values)
  {
    if (this.propertiesBuilder_ == null) {
      ensurePropertiesIsMutable();
      GeneratedMessage.Builder.addAll(values, this.properties_);
      onChanged();
      if (!PHPAgentProtobufs.useFieldBuilders) return this;
    }
    this.propertiesBuilder_.addAllMessages(values);

    return this;
  }

  /**
   * Resets properties to the shared empty list and clears bit 0x80 with mask -129, so the next add
   * starts a new ArrayList.
   */
  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder clearProperties()
  {
    if (this.propertiesBuilder_ == null) {
      this.properties_ = Collections.emptyList();
      this.bitField0_ &= -129;
      onChanged();
      if (!PHPAgentProtobufs.useFieldBuilders) return this;
    }
    this.propertiesBuilder_.clear();

    return this;
  }

  /**
   * Removes the property at index after ownership is taken.
   */
  public TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder removeProperties(int index)
  {
    if (this.propertiesBuilder_ == null) {
      ensurePropertiesIsMutable();
      this.properties_.remove(index);
      onChanged();
      if (!PHPAgentProtobufs.useFieldBuilders) return this;
    }
    this.propertiesBuilder_.remove(index);

    return this;
  }

  /**
   * Returns an editable builder for an existing property and switches properties to builder mode.
   */
  public Common$NameValuePair$Builder getPropertiesBuilder(int index)
  {
    return getPropertiesFieldBuilder().getBuilder(index);
  }

  public Common$NameValuePairOrBuilder getPropertiesOrBuilder(int index)
  {
    if (this.propertiesBuilder_ == null) {
      return this.properties_.get(index);
    }
    return this.propertiesBuilder_.getMessageOrBuilder(index);
  }

  public List<? extends Common$NameValuePairOrBuilder> getPropertiesOrBuilderList()
  {
    if (this.propertiesBuilder_ != null) {
      return this.propertiesBuilder_.getMessageOrBuilderList();
    }
    return Collections.unmodifiableList(this.properties_);
  }

  /**
   * Appends a pair seeded from the Common$NameValuePair default instance and returns its builder.
   */
  public Common$NameValuePair$Builder addPropertiesBuilder()
  {
    return getPropertiesFieldBuilder().addBuilder(Common$NameValuePair.getDefaultInstance());
  }

  public Common$NameValuePair$Builder addPropertiesBuilder(int index)
  {
    return getPropertiesFieldBuilder().addBuilder(index, Common$NameValuePair.getDefaultInstance());
  }

  public List<Common$NameValuePair$Builder> getPropertiesBuilderList()
  {
    return getPropertiesFieldBuilder().getBuilderList();
  }

  /**
   * Moves properties_ and its ownership flag (bit 0x80) into a new RepeatedFieldBuilder on first
   * use, then nulls properties_.
   */
  private RepeatedFieldBuilder<Common$NameValuePair, Common$NameValuePair$Builder, Common$NameValuePairOrBuilder> getPropertiesFieldBuilder()
  {
    if (this.propertiesBuilder_ == null) {
      this.propertiesBuilder_ = new RepeatedFieldBuilder(this.properties_, (this.bitField0_ & 0x80) == 128, getParentForChildren(), isClean());

      this.properties_ = null;
    }
    return this.propertiesBuilder_;
  }

  /**
   * Package-level entry point that returns a detached builder with default fields through create.
   */
  static TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder createBuilder()
  {
    return create();
  }

  // Lets the message class create a builder attached to a parent.
  TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule$Builder(GeneratedMessage.BuilderParent parent, TransactionMatchPointConfig$AccessMarker marker)
  {
    this(parent);
  }
}
