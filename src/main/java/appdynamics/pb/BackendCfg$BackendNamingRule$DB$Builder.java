/*
 * Assembles BackendCfg$BackendNamingRule$DB messages from six optional
 * Instrumentation$ExpressionNode fields: url, host, port, database, version and vendor. Each
 * field's value sits either in its plain field or, once that field's getXFieldBuilder has run,
 * inside a SingleFieldBuilder, and most accessors choose a path by testing whether that builder is
 * null. bitField0_ records presence with one bit per field, and buildPartial copies those bits and
 * the six values into a new message. build adds an initialization check on top of buildPartial.
 * The mergeFrom overloads either combine another message into this builder or parse a
 * CodedInputStream and merge the result.
 */
package appdynamics.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilder;

import java.io.IOException;

public final class BackendCfg$BackendNamingRule$DB$Builder
  extends GeneratedMessage.Builder<BackendCfg$BackendNamingRule$DB$Builder>
  implements BackendCfg$BackendNamingRule$DBOrBuilder
{
  /**
   * Presence bits in declaration order: 0x1 url, 0x2 host, 0x4 port, 0x8 database, 0x10 version,
   * 0x20 vendor. Setters, mergers and getXBuilder set a bit, and clear and clearX reset it. After
   * setUrl then setPort, for example, the value is 0x1 | 0x4 = 0x5.
   */
  private int bitField0_;
  /**
   * Holds url while urlBuilder_ is null. It starts as the default instance, so getUrl returns a
   * non-null node before any setter runs. getUrlFieldBuilder nulls it once the value moves into
   * the builder, so code must read it through getUrl rather than directly.
   */
  private Instrumentation$ExpressionNode url_ = Instrumentation$ExpressionNode.getDefaultInstance();
  /**
   * Created lazily by getUrlFieldBuilder, or eagerly by maybeForceBuilderInitialization. Once
   * non-null it owns the url value, and every url accessor takes its non-null branch from then on.
   */
  private SingleFieldBuilder<Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder> urlBuilder_;
  /**
   * The host, port, database, version and vendor pairs below follow the same two-holder scheme as
   * url, using presence bits 0x2, 0x4, 0x8, 0x10 and 0x20 respectively.
   */
  private Instrumentation$ExpressionNode host_ = Instrumentation$ExpressionNode.getDefaultInstance();
  private SingleFieldBuilder<Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder> hostBuilder_;
  private Instrumentation$ExpressionNode port_ = Instrumentation$ExpressionNode.getDefaultInstance();
  private SingleFieldBuilder<Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder> portBuilder_;
  private Instrumentation$ExpressionNode database_ = Instrumentation$ExpressionNode.getDefaultInstance();
  private SingleFieldBuilder<Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder> databaseBuilder_;
  private Instrumentation$ExpressionNode version_ = Instrumentation$ExpressionNode.getDefaultInstance();
  private SingleFieldBuilder<Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder> versionBuilder_;
  private Instrumentation$ExpressionNode vendor_ = Instrumentation$ExpressionNode.getDefaultInstance();
  private SingleFieldBuilder<Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder> vendorBuilder_;
  
  /**
   * Static form of getDescriptorForType. Both obtain the descriptor from BackendCfg._access$20100,
   * so they always return the same descriptor.
   */
  public static final Descriptors.Descriptor getDescriptor()
  {
    return BackendCfg._access$20100();
  }
  
  /**
   * The table from BackendCfg._access$20200 is bound to this message class and this builder class
   * before being returned. GeneratedMessage.Builder uses it for reflective field access.
   */
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return BackendCfg._access$20200().ensureFieldAccessorsInitialized(BackendCfg$BackendNamingRule$DB.class, BackendCfg$BackendNamingRule$DB$Builder.class);
  }
  
  /**
   * Takes no parent. Only create calls this constructor, and create is reached by clone and
   * _access$20400.
   */
  private BackendCfg$BackendNamingRule$DB$Builder()
  {
    maybeForceBuilderInitialization();
  }
  
  /**
   * Passes the parent to GeneratedMessage.Builder, which is how a nested builder is attached to an
   * enclosing one. The builder-initialization check still runs afterwards, as it does in the
   * parentless constructor.
   */
  private BackendCfg$BackendNamingRule$DB$Builder(GeneratedMessage.BuilderParent parent)
  {
    super(parent);
    maybeForceBuilderInitialization();
  }
  
  /**
   * When BackendCfg$BackendNamingRule$DB._access$20600 returns true, all six SingleFieldBuilders
   * are created at once. Each call moves its value out of the plain field and nulls that field.
   * Otherwise builders appear only when a getXBuilder call or another path asks for one.
   */
  private void maybeForceBuilderInitialization()
  {
    if (BackendCfg$BackendNamingRule$DB._access$20600()) {
      getUrlFieldBuilder();
      getHostFieldBuilder();
      getPortFieldBuilder();
      getDatabaseFieldBuilder();
      getVersionFieldBuilder();
      getVendorFieldBuilder();
    }
  }
  
  private static BackendCfg$BackendNamingRule$DB$Builder create()
  {
    return new BackendCfg$BackendNamingRule$DB$Builder();
  }
  
  /**
   * super.clear runs first, then each field is reset to the default instance and its presence bit
   * is dropped. A builder that already exists is cleared in place rather than discarded, so later
   * accesses keep using it.
   */
  public BackendCfg$BackendNamingRule$DB$Builder clear()
  {
    boolean useFieldBuilders = PHPAgentProtobufs.useFieldBuilders;
    super.clear();
    if (this.urlBuilder_ == null) {
      this.url_ = Instrumentation$ExpressionNode.getDefaultInstance();
      if (useFieldBuilders) {
        this.urlBuilder_.clear();
      }
    } else {
      this.urlBuilder_.clear();
    }
    // Each mask is the complement of one presence bit; here 0x3F & 0xFFFFFFFE gives 0x3E. After
    // all six masks in this method, bits 0x1 through 0x20 are all zero.
    this.bitField0_ &= 0xFFFFFFFE;
    if (this.hostBuilder_ == null) {
      this.host_ = Instrumentation$ExpressionNode.getDefaultInstance();
      if (useFieldBuilders) {
        this.hostBuilder_.clear();
      }
    } else {
      this.hostBuilder_.clear();
    }
    this.bitField0_ &= 0xFFFFFFFD;
    if (this.portBuilder_ == null) {
      this.port_ = Instrumentation$ExpressionNode.getDefaultInstance();
      if (useFieldBuilders) {
        this.portBuilder_.clear();
      }
    } else {
      this.portBuilder_.clear();
    }
    this.bitField0_ &= 0xFFFFFFFB;
    if (this.databaseBuilder_ == null) {
      this.database_ = Instrumentation$ExpressionNode.getDefaultInstance();
      if (useFieldBuilders) {
        this.databaseBuilder_.clear();
      }
    } else {
      this.databaseBuilder_.clear();
    }
    this.bitField0_ &= 0xFFFFFFF7;
    if (this.versionBuilder_ == null) {
      this.version_ = Instrumentation$ExpressionNode.getDefaultInstance();
      if (useFieldBuilders) {
        this.versionBuilder_.clear();
      }
    } else {
      this.versionBuilder_.clear();
    }
    this.bitField0_ &= 0xFFFFFFEF;
    if (this.vendorBuilder_ == null) {
      this.vendor_ = Instrumentation$ExpressionNode.getDefaultInstance();
      if (useFieldBuilders) {
        this.vendorBuilder_.clear();
      }
    } else {
      this.vendorBuilder_.clear();
    }
    this.bitField0_ &= 0xFFFFFFDF;
    return this;
  }
  
  /**
   * Snapshots the state with buildPartial and merges it into a fresh builder. Skipping the
   * initialization check means an incomplete builder can still be cloned. Only fields whose
   * presence bits are set carry over, because the typed mergeFrom tests hasX for each one.
   */
  public BackendCfg$BackendNamingRule$DB$Builder clone()
  {
    return create().mergeFrom(buildPartial());
  }
  
  public Descriptors.Descriptor getDescriptorForType()
  {
    return BackendCfg._access$20100();
  }
  
  public BackendCfg$BackendNamingRule$DB getDefaultInstanceForType()
  {
    return BackendCfg$BackendNamingRule$DB.getDefaultInstance();
  }
  
  /**
   * Same result as buildPartial, except that newUninitializedMessageException is thrown when any
   * present field's node reports isInitialized false.
   */
  public BackendCfg$BackendNamingRule$DB build()
  {
    BackendCfg$BackendNamingRule$DB result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }
  
  /**
   * Copies presence bits one at a time from bitField0_ into to_bitField0_ and hands each field's
   * current value to the message. Values are passed whether or not their bit is set; the bits
   * alone decide hasX on the result. With bitField0_ = 0x12, to_bitField0_ ends as 0x12, marking
   * host and version present.
   */
  public BackendCfg$BackendNamingRule$DB buildPartial()
  {
    boolean useFieldBuilders = PHPAgentProtobufs.useFieldBuilders;
    BackendCfg$BackendNamingRule$DB result = new BackendCfg$BackendNamingRule$DB(this, null);
    int from_bitField0_ = this.bitField0_;
    int to_bitField0_ = 0;
    // The test is on the isolated bit, so other set bits do not affect it: with 0x3 the AND yields
    // 1 and url is marked, and with 0x2 it yields 0.
    if ((from_bitField0_ & 0x1) == 1) {
      to_bitField0_ |= 0x1;
    }
    // With no builder, the plain url_ is passed; with a builder, urlBuilder_.build() produces the
    // value. Either way the result goes to _access$20802 together with result.
    if (this.urlBuilder_ == null)
    {
      BackendCfg$BackendNamingRule$DB._access$20802(result, this.url_);
      if (useFieldBuilders) {
        BackendCfg$BackendNamingRule$DB._access$20802(result, this.urlBuilder_.build());
      }
    }
    else
    {
      BackendCfg$BackendNamingRule$DB._access$20802(result, this.urlBuilder_.build());
    }
    if ((from_bitField0_ & 0x2) == 2) {
      to_bitField0_ |= 0x2;
    }
    if (this.hostBuilder_ == null)
    {
      BackendCfg$BackendNamingRule$DB._access$20902(result, this.host_);
      if (useFieldBuilders) {
        BackendCfg$BackendNamingRule$DB._access$20902(result, this.hostBuilder_.build());
      }
    }
    else
    {
      BackendCfg$BackendNamingRule$DB._access$20902(result, this.hostBuilder_.build());
    }
    if ((from_bitField0_ & 0x4) == 4) {
      to_bitField0_ |= 0x4;
    }
    if (this.portBuilder_ == null)
    {
      BackendCfg$BackendNamingRule$DB._access$21002(result, this.port_);
      if (useFieldBuilders) {
        BackendCfg$BackendNamingRule$DB._access$21002(result, this.portBuilder_.build());
      }
    }
    else
    {
      BackendCfg$BackendNamingRule$DB._access$21002(result, this.portBuilder_.build());
    }
    if ((from_bitField0_ & 0x8) == 8) {
      to_bitField0_ |= 0x8;
    }
    if (this.databaseBuilder_ == null)
    {
      BackendCfg$BackendNamingRule$DB._access$21102(result, this.database_);
      if (useFieldBuilders) {
        BackendCfg$BackendNamingRule$DB._access$21102(result, this.databaseBuilder_.build());
      }
    }
    else
    {
      BackendCfg$BackendNamingRule$DB._access$21102(result, this.databaseBuilder_.build());
    }
    // The right-hand 16 is 0x10 in decimal, so this comparison is true exactly when the version
    // bit is set. The vendor test below pairs 0x20 with 32 the same way.
    if ((from_bitField0_ & 0x10) == 16) {
      to_bitField0_ |= 0x10;
    }
    if (this.versionBuilder_ == null)
    {
      BackendCfg$BackendNamingRule$DB._access$21202(result, this.version_);
      if (useFieldBuilders) {
        BackendCfg$BackendNamingRule$DB._access$21202(result, this.versionBuilder_.build());
      }
    }
    else
    {
      BackendCfg$BackendNamingRule$DB._access$21202(result, this.versionBuilder_.build());
    }
    if ((from_bitField0_ & 0x20) == 32) {
      to_bitField0_ |= 0x20;
    }
    if (this.vendorBuilder_ == null)
    {
      BackendCfg$BackendNamingRule$DB._access$21302(result, this.vendor_);
      if (useFieldBuilders) {
        BackendCfg$BackendNamingRule$DB._access$21302(result, this.vendorBuilder_.build());
      }
    }
    else
    {
      BackendCfg$BackendNamingRule$DB._access$21302(result, this.vendorBuilder_.build());
    }
    // Passes the accumulated presence mask to the new message only after all six values have been
    // handed over.
    BackendCfg$BackendNamingRule$DB._access$21402(result, to_bitField0_);
    // Reports the build to GeneratedMessage.Builder before the message is returned.
    onBuilt();
    return result;
  }
  
  /**
   * A message of this same type takes the typed overload, which merges field by field. Any other
   * message type goes to the generic merge in GeneratedMessage.Builder.
   */
  public BackendCfg$BackendNamingRule$DB$Builder mergeFrom(Message other)
  {
    if ((other instanceof BackendCfg$BackendNamingRule$DB)) {
      return mergeFrom((BackendCfg$BackendNamingRule$DB)other);
    }
    super.mergeFrom(other);
    return this;
  }
  
  /**
   * The shortcut compares by identity with the default instance, so a distinct empty message still
   * reaches the hasX checks. Present node fields are merged recursively through mergeX rather than
   * overwritten. Unknown fields are merged last.
   */
  public BackendCfg$BackendNamingRule$DB$Builder mergeFrom(BackendCfg$BackendNamingRule$DB other)
  {
    if (other == BackendCfg$BackendNamingRule$DB.getDefaultInstance()) {
      return this;
    }
    if (other.hasUrl()) {
      mergeUrl(other.getUrl());
    }
    if (other.hasHost()) {
      mergeHost(other.getHost());
    }
    if (other.hasPort()) {
      mergePort(other.getPort());
    }
    if (other.hasDatabase()) {
      mergeDatabase(other.getDatabase());
    }
    if (other.hasVersion()) {
      mergeVersion(other.getVersion());
    }
    if (other.hasVendor()) {
      mergeVendor(other.getVendor());
    }
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }
  
  /**
   * A field that is not present is skipped. A present field is checked recursively through its
   * node's isInitialized. So a builder with no fields set reports true.
   */
  public final boolean isInitialized()
  {
    if ((hasUrl()) && (!getUrl().isInitialized())) {
      return false;
    }
    if ((hasHost()) && (!getHost().isInitialized())) {
      return false;
    }
    if ((hasPort()) && (!getPort().isInitialized())) {
      return false;
    }
    if ((hasDatabase()) && (!getDatabase().isInitialized())) {
      return false;
    }
    if ((hasVersion()) && (!getVersion().isInitialized())) {
      return false;
    }
    if ((hasVendor()) && (!getVendor().isInitialized())) {
      return false;
    }
    return true;
  }
  
  /**
   * If parsing fails with InvalidProtocolBufferException, the partially read message is kept and
   * merged in the finally block before the exception is rethrown. Fields read before the error
   * therefore stay in this builder. On any other IOException, parsedMessage is still null and
   * nothing is merged.
   */
  public BackendCfg$BackendNamingRule$DB$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    BackendCfg$BackendNamingRule$DB parsedMessage = null;
    try
    {
      parsedMessage = BackendCfg$BackendNamingRule$DB.PARSER.parsePartialFrom(input, extensionRegistry);
    }
    catch (InvalidProtocolBufferException e)
    {
      parsedMessage = (BackendCfg$BackendNamingRule$DB)e.getUnfinishedMessage();
      throw e;
    }
    finally
    {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  
  /**
   * True only when bit 0x1 is set. getUrl still returns a node when the bit is clear, normally the
   * default instance.
   */
  public boolean hasUrl()
  {
    return (this.bitField0_ & 0x1) == 1;
  }
  
  /**
   * Reads from whichever holder is active. Through the builder, getMessage yields the node the
   * builder currently represents.
   */
  public Instrumentation$ExpressionNode getUrl()
  {
    if (this.urlBuilder_ == null) {
      return this.url_;
    }
    return this.urlBuilder_.getMessage();
  }
  
  /**
   * Replaces the whole url node instead of merging, and marks it present. The null check is on the
   * plain path only. onChanged reports the modification to GeneratedMessage.Builder.
   */
  public BackendCfg$BackendNamingRule$DB$Builder setUrl(Instrumentation$ExpressionNode value)
  {
    if (this.urlBuilder_ == null)
    {
      if (value == null) {
        throw new NullPointerException();
      }
      this.url_ = value;
      onChanged();
      if (PHPAgentProtobufs.useFieldBuilders) {
        this.urlBuilder_.setMessage(value);
      }
    }
    else
    {
      this.urlBuilder_.setMessage(value);
    }
    this.bitField0_ |= 0x1;
    return this;
  }
  
  /**
   * builderForValue is built immediately, so later edits to that builder do not reach this field.
   */
  public BackendCfg$BackendNamingRule$DB$Builder setUrl(Instrumentation$ExpressionNode$Builder builderForValue)
  {
    if (this.urlBuilder_ == null)
    {
      this.url_ = builderForValue.build();
      onChanged();
      if (PHPAgentProtobufs.useFieldBuilders) {
        this.urlBuilder_.setMessage(builderForValue.build());
      }
    }
    else
    {
      this.urlBuilder_.setMessage(builderForValue.build());
    }
    this.bitField0_ |= 0x1;
    return this;
  }
  
  /**
   * If url is already present and not the default instance, value's fields are merged into a copy
   * of the existing node with buildPartial, which skips the initialization check. Otherwise value
   * replaces it outright. For example, a url present but equal to the default instance is simply
   * replaced by value.
   */
  public BackendCfg$BackendNamingRule$DB$Builder mergeUrl(Instrumentation$ExpressionNode value)
  {
    boolean useFieldBuilders = PHPAgentProtobufs.useFieldBuilders;
    if (this.urlBuilder_ == null)
    {
      if (((this.bitField0_ & 0x1) == 1) && (this.url_ != Instrumentation$ExpressionNode.getDefaultInstance()))
      {
        this.url_ = Instrumentation$ExpressionNode.newBuilder(this.url_).mergeFrom(value).buildPartial();
        if (useFieldBuilders) {
          this.url_ = value;
        }
      }
      else
      {
        this.url_ = value;
      }
      onChanged();
      if (useFieldBuilders) {
        this.urlBuilder_.mergeFrom(value);
      }
    }
    else
    {
      this.urlBuilder_.mergeFrom(value);
    }
    this.bitField0_ |= 0x1;
    return this;
  }
  
  /**
   * Resets url to the default instance and clears bit 0x1, so hasUrl returns false and
   * buildPartial no longer marks url.
   */
  public BackendCfg$BackendNamingRule$DB$Builder clearUrl()
  {
    if (this.urlBuilder_ == null)
    {
      this.url_ = Instrumentation$ExpressionNode.getDefaultInstance();
      onChanged();
      if (PHPAgentProtobufs.useFieldBuilders) {
        this.urlBuilder_.clear();
      }
    }
    else
    {
      this.urlBuilder_.clear();
    }
    this.bitField0_ &= 0xFFFFFFFE;
    return this;
  }
  
  /**
   * Sets bit 0x1 before returning, so simply requesting the nested builder makes url present, even
   * if it is never edited. It also forces urlBuilder_ into existence through getUrlFieldBuilder.
   */
  public Instrumentation$ExpressionNode$Builder getUrlBuilder()
  {
    this.bitField0_ |= 0x1;
    onChanged();
    return getUrlFieldBuilder().getBuilder();
  }
  
  /**
   * Returns a read view from the live builder when one exists, without building a message.
   */
  public Instrumentation$ExpressionNodeOrBuilder getUrlOrBuilder()
  {
    if (this.urlBuilder_ != null) {
      return this.urlBuilder_.getMessageOrBuilder();
    }
    return this.url_;
  }
  
  /**
   * Creates the builder at most once, seeding it with url_, the parent for child builders and
   * isClean(). It then nulls url_ so that the value has a single owner.
   */
  private SingleFieldBuilder<Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder> getUrlFieldBuilder()
  {
    if (this.urlBuilder_ == null)
    {
      this.urlBuilder_ = new SingleFieldBuilder(this.url_, getParentForChildren(), isClean());
      this.url_ = null;
    }
    return this.urlBuilder_;
  }
  
  /**
   * Tests bit 0x2: with bitField0_ = 0x6 the AND gives 2, so host counts as present.
   */
  public boolean hasHost()
  {
    return (this.bitField0_ & 0x2) == 2;
  }
  
  /**
   * Returns the plain host_ until hostBuilder_ exists, then the builder's current message.
   */
  public Instrumentation$ExpressionNode getHost()
  {
    if (this.hostBuilder_ == null) {
      return this.host_;
    }
    return this.hostBuilder_.getMessage();
  }
  
  /**
   * Overwrites any existing host node entirely and sets bit 0x2. Use mergeHost to combine fields
   * instead.
   */
  public BackendCfg$BackendNamingRule$DB$Builder setHost(Instrumentation$ExpressionNode value)
  {
    if (this.hostBuilder_ == null)
    {
      if (value == null) {
        throw new NullPointerException();
      }
      this.host_ = value;
      onChanged();
      if (PHPAgentProtobufs.useFieldBuilders) {
        this.hostBuilder_.setMessage(value);
      }
    }
    else
    {
      this.hostBuilder_.setMessage(value);
    }
    this.bitField0_ |= 0x2;
    return this;
  }
  
  /**
   * Builds builderForValue once at call time, so the stored host node is a snapshot of it.
   */
  public BackendCfg$BackendNamingRule$DB$Builder setHost(Instrumentation$ExpressionNode$Builder builderForValue)
  {
    if (this.hostBuilder_ == null)
    {
      this.host_ = builderForValue.build();
      onChanged();
      if (PHPAgentProtobufs.useFieldBuilders) {
        this.hostBuilder_.setMessage(builderForValue.build());
      }
    }
    else
    {
      this.hostBuilder_.setMessage(builderForValue.build());
    }
    this.bitField0_ |= 0x2;
    return this;
  }
  
  /**
   * Merges field-wise only when host is present and is not the default-instance object; in every
   * other case value is stored as is. Bit 0x2 is set afterwards in both cases.
   */
  public BackendCfg$BackendNamingRule$DB$Builder mergeHost(Instrumentation$ExpressionNode value)
  {
    boolean useFieldBuilders = PHPAgentProtobufs.useFieldBuilders;
    if (this.hostBuilder_ == null)
    {
      if (((this.bitField0_ & 0x2) == 2) && (this.host_ != Instrumentation$ExpressionNode.getDefaultInstance()))
      {
        this.host_ = Instrumentation$ExpressionNode.newBuilder(this.host_).mergeFrom(value).buildPartial();
        if (useFieldBuilders) {
          this.host_ = value;
        }
      }
      else
      {
        this.host_ = value;
      }
      onChanged();
      if (useFieldBuilders) {
        this.hostBuilder_.mergeFrom(value);
      }
    }
    else
    {
      this.hostBuilder_.mergeFrom(value);
    }
    this.bitField0_ |= 0x2;
    return this;
  }
  
  /**
   * Masking with 0xFFFFFFFD removes only bit 0x2; for example, 0x7 becomes 0x5.
   */
  public BackendCfg$BackendNamingRule$DB$Builder clearHost()
  {
    if (this.hostBuilder_ == null)
    {
      this.host_ = Instrumentation$ExpressionNode.getDefaultInstance();
      onChanged();
      if (PHPAgentProtobufs.useFieldBuilders) {
        this.hostBuilder_.clear();
      }
    }
    else
    {
      this.hostBuilder_.clear();
    }
    this.bitField0_ &= 0xFFFFFFFD;
    return this;
  }
  
  /**
   * Marks host present before any edit is made. Changes made through the returned builder show up
   * in later getHost calls and in buildPartial.
   */
  public Instrumentation$ExpressionNode$Builder getHostBuilder()
  {
    this.bitField0_ |= 0x2;
    onChanged();
    return getHostFieldBuilder().getBuilder();
  }
  
  /**
   * Avoids a build by returning the live builder's view when hostBuilder_ exists, and the plain
   * host_ otherwise.
   */
  public Instrumentation$ExpressionNodeOrBuilder getHostOrBuilder()
  {
    if (this.hostBuilder_ != null) {
      return this.hostBuilder_.getMessageOrBuilder();
    }
    return this.host_;
  }
  
  /**
   * After the first call, host_ is null and hostBuilder_ is the only holder of the host value.
   */
  private SingleFieldBuilder<Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder> getHostFieldBuilder()
  {
    if (this.hostBuilder_ == null)
    {
      this.hostBuilder_ = new SingleFieldBuilder(this.host_, getParentForChildren(), isClean());
      this.host_ = null;
    }
    return this.hostBuilder_;
  }
  
  /**
   * Tests bit 0x4; with bitField0_ = 0x5 the AND yields 4, so port counts as present.
   */
  public boolean hasPort()
  {
    return (this.bitField0_ & 0x4) == 4;
  }
  
  /**
   * Port is read from the plain field until its builder exists, and from the builder after that.
   */
  public Instrumentation$ExpressionNode getPort()
  {
    if (this.portBuilder_ == null) {
      return this.port_;
    }
    return this.portBuilder_.getMessage();
  }
  
  /**
   * Stores value whole under bit 0x4, discarding any previous port node.
   */
  public BackendCfg$BackendNamingRule$DB$Builder setPort(Instrumentation$ExpressionNode value)
  {
    if (this.portBuilder_ == null)
    {
      if (value == null) {
        throw new NullPointerException();
      }
      this.port_ = value;
      onChanged();
      if (PHPAgentProtobufs.useFieldBuilders) {
        this.portBuilder_.setMessage(value);
      }
    }
    else
    {
      this.portBuilder_.setMessage(value);
    }
    this.bitField0_ |= 0x4;
    return this;
  }
  
  /**
   * Takes a snapshot of builderForValue as the new port value.
   */
  public BackendCfg$BackendNamingRule$DB$Builder setPort(Instrumentation$ExpressionNode$Builder builderForValue)
  {
    if (this.portBuilder_ == null)
    {
      this.port_ = builderForValue.build();
      onChanged();
      if (PHPAgentProtobufs.useFieldBuilders) {
        this.portBuilder_.setMessage(builderForValue.build());
      }
    }
    else
    {
      this.portBuilder_.setMessage(builderForValue.build());
    }
    this.bitField0_ |= 0x4;
    return this;
  }
  
  /**
   * When port is present and not the default instance, value is merged into a copy of the existing
   * node; otherwise value becomes the port node directly.
   */
  public BackendCfg$BackendNamingRule$DB$Builder mergePort(Instrumentation$ExpressionNode value)
  {
    boolean useFieldBuilders = PHPAgentProtobufs.useFieldBuilders;
    if (this.portBuilder_ == null)
    {
      if (((this.bitField0_ & 0x4) == 4) && (this.port_ != Instrumentation$ExpressionNode.getDefaultInstance()))
      {
        this.port_ = Instrumentation$ExpressionNode.newBuilder(this.port_).mergeFrom(value).buildPartial();
        if (useFieldBuilders) {
          this.port_ = value;
        }
      }
      else
      {
        this.port_ = value;
      }
      onChanged();
      if (useFieldBuilders) {
        this.portBuilder_.mergeFrom(value);
      }
    }
    else
    {
      this.portBuilder_.mergeFrom(value);
    }
    this.bitField0_ |= 0x4;
    return this;
  }
  
  /**
   * Resets port to its default instance; 0xFFFFFFFB clears bit 0x4, turning 0x4 into 0.
   */
  public BackendCfg$BackendNamingRule$DB$Builder clearPort()
  {
    if (this.portBuilder_ == null)
    {
      this.port_ = Instrumentation$ExpressionNode.getDefaultInstance();
      onChanged();
      if (PHPAgentProtobufs.useFieldBuilders) {
        this.portBuilder_.clear();
      }
    }
    else
    {
      this.portBuilder_.clear();
    }
    this.bitField0_ &= 0xFFFFFFFB;
    return this;
  }
  
  /**
   * Requesting this builder alone sets bit 0x4 and creates portBuilder_.
   */
  public Instrumentation$ExpressionNode$Builder getPortBuilder()
  {
    this.bitField0_ |= 0x4;
    onChanged();
    return getPortFieldBuilder().getBuilder();
  }
  
  /**
   * Returns the live builder's view if there is one, without building a message.
   */
  public Instrumentation$ExpressionNodeOrBuilder getPortOrBuilder()
  {
    if (this.portBuilder_ != null) {
      return this.portBuilder_.getMessageOrBuilder();
    }
    return this.port_;
  }
  
  /**
   * Moves port_ into a new SingleFieldBuilder on first use and nulls port_.
   */
  private SingleFieldBuilder<Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder> getPortFieldBuilder()
  {
    if (this.portBuilder_ == null)
    {
      this.portBuilder_ = new SingleFieldBuilder(this.port_, getParentForChildren(), isClean());
      this.port_ = null;
    }
    return this.portBuilder_;
  }
  
  /**
   * Bit 0x8 encodes database presence; for instance 0xC & 0x8 gives 8, so the method returns true.
   */
  public boolean hasDatabase()
  {
    return (this.bitField0_ & 0x8) == 8;
  }
  
  /**
   * The active holder is chosen by whether databaseBuilder_ is null.
   */
  public Instrumentation$ExpressionNode getDatabase()
  {
    if (this.databaseBuilder_ == null) {
      return this.database_;
    }
    return this.databaseBuilder_.getMessage();
  }
  
  /**
   * Replaces the database node outright and sets bit 0x8.
   */
  public BackendCfg$BackendNamingRule$DB$Builder setDatabase(Instrumentation$ExpressionNode value)
  {
    if (this.databaseBuilder_ == null)
    {
      if (value == null) {
        throw new NullPointerException();
      }
      this.database_ = value;
      onChanged();
      if (PHPAgentProtobufs.useFieldBuilders) {
        this.databaseBuilder_.setMessage(value);
      }
    }
    else
    {
      this.databaseBuilder_.setMessage(value);
    }
    this.bitField0_ |= 0x8;
    return this;
  }
  
  /**
   * Builds builderForValue at this moment; edits made to it later are not picked up here.
   */
  public BackendCfg$BackendNamingRule$DB$Builder setDatabase(Instrumentation$ExpressionNode$Builder builderForValue)
  {
    if (this.databaseBuilder_ == null)
    {
      this.database_ = builderForValue.build();
      onChanged();
      if (PHPAgentProtobufs.useFieldBuilders) {
        this.databaseBuilder_.setMessage(builderForValue.build());
      }
    }
    else
    {
      this.databaseBuilder_.setMessage(builderForValue.build());
    }
    this.bitField0_ |= 0x8;
    return this;
  }
  
  /**
   * Field-wise merge applies only to an already-present, non-default database node; otherwise
   * value is stored directly. Bit 0x8 is set either way.
   */
  public BackendCfg$BackendNamingRule$DB$Builder mergeDatabase(Instrumentation$ExpressionNode value)
  {
    boolean useFieldBuilders = PHPAgentProtobufs.useFieldBuilders;
    if (this.databaseBuilder_ == null)
    {
      if (((this.bitField0_ & 0x8) == 8) && (this.database_ != Instrumentation$ExpressionNode.getDefaultInstance()))
      {
        this.database_ = Instrumentation$ExpressionNode.newBuilder(this.database_).mergeFrom(value).buildPartial();
        if (useFieldBuilders) {
          this.database_ = value;
        }
      }
      else
      {
        this.database_ = value;
      }
      onChanged();
      if (useFieldBuilders) {
        this.databaseBuilder_.mergeFrom(value);
      }
    }
    else
    {
      this.databaseBuilder_.mergeFrom(value);
    }
    this.bitField0_ |= 0x8;
    return this;
  }
  
  /**
   * 0xFFFFFFF7 clears bit 0x8 alone; for example, 0xF becomes 0x7.
   */
  public BackendCfg$BackendNamingRule$DB$Builder clearDatabase()
  {
    if (this.databaseBuilder_ == null)
    {
      this.database_ = Instrumentation$ExpressionNode.getDefaultInstance();
      onChanged();
      if (PHPAgentProtobufs.useFieldBuilders) {
        this.databaseBuilder_.clear();
      }
    }
    else
    {
      this.databaseBuilder_.clear();
    }
    this.bitField0_ &= 0xFFFFFFF7;
    return this;
  }
  
  /**
   * Sets bit 0x8 and returns a mutable builder for the database node.
   */
  public Instrumentation$ExpressionNode$Builder getDatabaseBuilder()
  {
    this.bitField0_ |= 0x8;
    onChanged();
    return getDatabaseFieldBuilder().getBuilder();
  }
  
  /**
   * Returns a read view of database without forcing a build.
   */
  public Instrumentation$ExpressionNodeOrBuilder getDatabaseOrBuilder()
  {
    if (this.databaseBuilder_ != null) {
      return this.databaseBuilder_.getMessageOrBuilder();
    }
    return this.database_;
  }
  
  /**
   * On first use the database value moves into the builder and database_ is nulled.
   */
  private SingleFieldBuilder<Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder> getDatabaseFieldBuilder()
  {
    if (this.databaseBuilder_ == null)
    {
      this.databaseBuilder_ = new SingleFieldBuilder(this.database_, getParentForChildren(), isClean());
      this.database_ = null;
    }
    return this.databaseBuilder_;
  }
  
  /**
   * Bit 0x10 (16) marks version; with bitField0_ = 0x13 the AND is 0x10, so the method returns
   * true.
   */
  public boolean hasVersion()
  {
    return (this.bitField0_ & 0x10) == 16;
  }
  
  /**
   * Returns the plain node while no versionBuilder_ exists.
   */
  public Instrumentation$ExpressionNode getVersion()
  {
    if (this.versionBuilder_ == null) {
      return this.version_;
    }
    return this.versionBuilder_.getMessage();
  }
  
  /**
   * Stores value as the entire version node and sets bit 0x10.
   */
  public BackendCfg$BackendNamingRule$DB$Builder setVersion(Instrumentation$ExpressionNode value)
  {
    if (this.versionBuilder_ == null)
    {
      if (value == null) {
        throw new NullPointerException();
      }
      this.version_ = value;
      onChanged();
      if (PHPAgentProtobufs.useFieldBuilders) {
        this.versionBuilder_.setMessage(value);
      }
    }
    else
    {
      this.versionBuilder_.setMessage(value);
    }
    this.bitField0_ |= 0x10;
    return this;
  }
  
  /**
   * Builds builderForValue into the version node, as a snapshot taken at this call.
   */
  public BackendCfg$BackendNamingRule$DB$Builder setVersion(Instrumentation$ExpressionNode$Builder builderForValue)
  {
    if (this.versionBuilder_ == null)
    {
      this.version_ = builderForValue.build();
      onChanged();
      if (PHPAgentProtobufs.useFieldBuilders) {
        this.versionBuilder_.setMessage(builderForValue.build());
      }
    }
    else
    {
      this.versionBuilder_.setMessage(builderForValue.build());
    }
    this.bitField0_ |= 0x10;
    return this;
  }
  
  /**
   * If version is already set to a non-default node, value's fields are merged over it; otherwise
   * value is taken as is.
   */
  public BackendCfg$BackendNamingRule$DB$Builder mergeVersion(Instrumentation$ExpressionNode value)
  {
    boolean useFieldBuilders = PHPAgentProtobufs.useFieldBuilders;
    if (this.versionBuilder_ == null)
    {
      if (((this.bitField0_ & 0x10) == 16) && (this.version_ != Instrumentation$ExpressionNode.getDefaultInstance()))
      {
        this.version_ = Instrumentation$ExpressionNode.newBuilder(this.version_).mergeFrom(value).buildPartial();
        if (useFieldBuilders) {
          this.version_ = value;
        }
      }
      else
      {
        this.version_ = value;
      }
      onChanged();
      if (useFieldBuilders) {
        this.versionBuilder_.mergeFrom(value);
      }
    }
    else
    {
      this.versionBuilder_.mergeFrom(value);
    }
    this.bitField0_ |= 0x10;
    return this;
  }
  
  /**
   * 0xFFFFFFEF removes bit 0x10; for example, 0x30 becomes 0x20.
   */
  public BackendCfg$BackendNamingRule$DB$Builder clearVersion()
  {
    if (this.versionBuilder_ == null)
    {
      this.version_ = Instrumentation$ExpressionNode.getDefaultInstance();
      onChanged();
      if (PHPAgentProtobufs.useFieldBuilders) {
        this.versionBuilder_.clear();
      }
    }
    else
    {
      this.versionBuilder_.clear();
    }
    this.bitField0_ &= 0xFFFFFFEF;
    return this;
  }
  
  /**
   * Sets bit 0x10 and forces versionBuilder_ into existence.
   */
  public Instrumentation$ExpressionNode$Builder getVersionBuilder()
  {
    this.bitField0_ |= 0x10;
    onChanged();
    return getVersionFieldBuilder().getBuilder();
  }
  
  /**
   * Version read view from the builder if present, else the plain node.
   */
  public Instrumentation$ExpressionNodeOrBuilder getVersionOrBuilder()
  {
    if (this.versionBuilder_ != null) {
      return this.versionBuilder_.getMessageOrBuilder();
    }
    return this.version_;
  }
  
  /**
   * Creates versionBuilder_ once from version_ and then nulls version_.
   */
  private SingleFieldBuilder<Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder> getVersionFieldBuilder()
  {
    if (this.versionBuilder_ == null)
    {
      this.versionBuilder_ = new SingleFieldBuilder(this.version_, getParentForChildren(), isClean());
      this.version_ = null;
    }
    return this.versionBuilder_;
  }
  
  /**
   * Bit 0x20 (32) marks vendor; with 0x3F the AND gives 32, so the method returns true.
   */
  public boolean hasVendor()
  {
    return (this.bitField0_ & 0x20) == 32;
  }
  
  /**
   * Vendor is read from the builder once one exists, and from vendor_ before that.
   */
  public Instrumentation$ExpressionNode getVendor()
  {
    if (this.vendorBuilder_ == null) {
      return this.vendor_;
    }
    return this.vendorBuilder_.getMessage();
  }
  
  /**
   * Sets vendor to value as a whole and marks bit 0x20.
   */
  public BackendCfg$BackendNamingRule$DB$Builder setVendor(Instrumentation$ExpressionNode value)
  {
    if (this.vendorBuilder_ == null)
    {
      if (value == null) {
        throw new NullPointerException();
      }
      this.vendor_ = value;
      onChanged();
      if (PHPAgentProtobufs.useFieldBuilders) {
        this.vendorBuilder_.setMessage(value);
      }
    }
    else
    {
      this.vendorBuilder_.setMessage(value);
    }
    this.bitField0_ |= 0x20;
    return this;
  }
  
  /**
   * Snapshots builderForValue into the vendor field.
   */
  public BackendCfg$BackendNamingRule$DB$Builder setVendor(Instrumentation$ExpressionNode$Builder builderForValue)
  {
    if (this.vendorBuilder_ == null)
    {
      this.vendor_ = builderForValue.build();
      onChanged();
      if (PHPAgentProtobufs.useFieldBuilders) {
        this.vendorBuilder_.setMessage(builderForValue.build());
      }
    }
    else
    {
      this.vendorBuilder_.setMessage(builderForValue.build());
    }
    this.bitField0_ |= 0x20;
    return this;
  }
  
  /**
   * Merges into an existing non-default vendor node when bit 0x20 is set; otherwise value is
   * stored directly.
   */
  public BackendCfg$BackendNamingRule$DB$Builder mergeVendor(Instrumentation$ExpressionNode value)
  {
    boolean useFieldBuilders = PHPAgentProtobufs.useFieldBuilders;
    if (this.vendorBuilder_ == null)
    {
      if (((this.bitField0_ & 0x20) == 32) && (this.vendor_ != Instrumentation$ExpressionNode.getDefaultInstance()))
      {
        this.vendor_ = Instrumentation$ExpressionNode.newBuilder(this.vendor_).mergeFrom(value).buildPartial();
        if (useFieldBuilders) {
          this.vendor_ = value;
        }
      }
      else
      {
        this.vendor_ = value;
      }
      onChanged();
      if (useFieldBuilders) {
        this.vendorBuilder_.mergeFrom(value);
      }
    }
    else
    {
      this.vendorBuilder_.mergeFrom(value);
    }
    this.bitField0_ |= 0x20;
    return this;
  }
  
  /**
   * 0xFFFFFFDF clears bit 0x20; for example, 0x3F becomes 0x1F.
   */
  public BackendCfg$BackendNamingRule$DB$Builder clearVendor()
  {
    if (this.vendorBuilder_ == null)
    {
      this.vendor_ = Instrumentation$ExpressionNode.getDefaultInstance();
      onChanged();
      if (PHPAgentProtobufs.useFieldBuilders) {
        this.vendorBuilder_.clear();
      }
    }
    else
    {
      this.vendorBuilder_.clear();
    }
    this.bitField0_ &= 0xFFFFFFDF;
    return this;
  }
  
  /**
   * Marks vendor present and hands out its nested builder.
   */
  public Instrumentation$ExpressionNode$Builder getVendorBuilder()
  {
    this.bitField0_ |= 0x20;
    onChanged();
    return getVendorFieldBuilder().getBuilder();
  }
  
  /**
   * Returns the vendor read view without building.
   */
  public Instrumentation$ExpressionNodeOrBuilder getVendorOrBuilder()
  {
    if (this.vendorBuilder_ != null) {
      return this.vendorBuilder_.getMessageOrBuilder();
    }
    return this.vendor_;
  }
  
  /**
   * On first use vendor_ moves into the builder and is nulled.
   */
  private SingleFieldBuilder<Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder> getVendorFieldBuilder()
  {
    if (this.vendorBuilder_ == null)
    {
      this.vendorBuilder_ = new SingleFieldBuilder(this.vendor_, getParentForChildren(), isClean());
      this.vendor_ = null;
    }
    return this.vendorBuilder_;
  }
  
  /**
   * Static entry point that returns a fresh, parentless builder through create.
   */
  static BackendCfg$BackendNamingRule$DB$Builder _access$20400()
  {
    return create();
  }
  
  /**
   * The BackendCfg$1 argument is ignored; this constructor only forwards parent to the private
   * constructor.
   */
  BackendCfg$BackendNamingRule$DB$Builder(GeneratedMessage.BuilderParent parent, BackendCfg$1 unused)
  {
    this(parent);
  }
}
