/*
 * Builds a protobuf request message that holds an account key and an ordered list of
 * MetricToRegister entries. The builder's state is split between a presence/ownership bit set, the
 * key (kept as either String or ByteString), and the list, which lives in a plain List until a
 * nested-element builder is needed and in a RepeatedFieldBuilder after that. Setters and adders
 * change that state, and mergeFrom folds another message or a parsed stream into it. buildPartial
 * then snapshots the state into a new message, and build additionally rejects a result that
 * reports itself uninitialized.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;
import com.fenvetra.config.MetricToRegister;
import com.fenvetra.config.MetricToRegisterBuilder;
import com.fenvetra.config.MetricToRegisterOrBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppAgentMetricRegistration$MetricRegistrationRequest$Builder extends GeneratedMessage.Builder<AppAgentMetricRegistration$MetricRegistrationRequest$Builder>
  implements AppAgentMetricRegistration$MetricRegistrationRequestOrBuilder
{
  /**
   * Bit 0x1 records that the account key was explicitly set, which is what hasAccountKey reports;
   * bit 0x2 records that metricsToRegister_ is an ArrayList this builder owns and may change in
   * place, rather than a shared or empty list.
   */
  private int bitField0_;
  /**
   * Holds either a String or a ByteString; each getter converts on demand and caches the converted
   * form, so repeated calls of the same getter do no further conversion.
   */
  private Object accountKey_ = "";
  /**
   * Consulted only while metricsToRegisterBuilder_ is null; once the field builder is created this
   * is set to null and the entries live in the field builder.
   */
  private List<MetricToRegister> metricsToRegister_ = Collections.emptyList();
  /**
   * Stays null until getMetricsToRegisterFieldBuilder creates it, for example when a caller asks
   * for a nested element builder.
   */
  private RepeatedFieldBuilder<MetricToRegister, MetricToRegisterBuilder, MetricToRegisterOrBuilder> metricsToRegisterBuilder_;

  public static final Descriptors.Descriptor getDescriptor()
  {
    return AppAgentMetricRegistration._access$000(); } 
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return AppAgentMetricRegistration._access$100().ensureFieldAccessorsInitialized(AppAgentMetricRegistration$MetricRegistrationRequest.class, AppAgentMetricRegistration$MetricRegistrationRequest$Builder.class);
  }

  private AppAgentMetricRegistration$MetricRegistrationRequest$Builder()
  {
    maybeForceBuilderInitialization();
  }
  private AppAgentMetricRegistration$MetricRegistrationRequest$Builder(GeneratedMessage.BuilderParent parent) {
    super(parent);
    maybeForceBuilderInitialization(); } 
  /**
   * The field builder is created eagerly only when _access$500 returns true; otherwise it stays
   * null until first needed.
   */
  private void maybeForceBuilderInitialization() {
    if (AppAgentMetricRegistration$MetricRegistrationRequest._access$500())
      getMetricsToRegisterFieldBuilder();
  }

  private static AppAgentMetricRegistration$MetricRegistrationRequest$Builder create()
  {
    return new AppAgentMetricRegistration$MetricRegistrationRequest$Builder();
  }

  @Override
  public AppAgentMetricRegistration$MetricRegistrationRequest$Builder clear() {
    super.clear();
    this.accountKey_ = "";
    // -2 is the complement of 1, so this clears only the account-key presence bit.
    this.bitField0_ &= -2;
    if (this.metricsToRegisterBuilder_ == null) {
      this.metricsToRegister_ = Collections.emptyList();
      // -3 is the complement of 2; the ownership bit is dropped because Collections.emptyList() is
      // a shared immutable list that must be copied before any write.
      this.bitField0_ &= -3;
      if (!PHPAgentProtobufs.altFlow) {
        return this;
      }
    }
    this.metricsToRegisterBuilder_.clear();
    return this;
  }

  @Override
  public AppAgentMetricRegistration$MetricRegistrationRequest$Builder clone() {
    // Copies by snapshotting into a message and merging that into a fresh builder, so the clone
    // adopts the snapshot's unmodifiable list and copies it on its first write instead of sharing
    // this builder's ArrayList.
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType()
  {
    return AppAgentMetricRegistration._access$000();
  }

  @Override
  public AppAgentMetricRegistration$MetricRegistrationRequest getDefaultInstanceForType() {
    return AppAgentMetricRegistration$MetricRegistrationRequest.getDefaultInstance();
  }

  @Override
  public AppAgentMetricRegistration$MetricRegistrationRequest build() {
    AppAgentMetricRegistration$MetricRegistrationRequest result = buildPartial();
    // buildPartial performs no such check; build throws from newUninitializedMessageException when
    // the built message reports it is not initialized.
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public AppAgentMetricRegistration$MetricRegistrationRequest buildPartial() {
    AppAgentMetricRegistration$MetricRegistrationRequest result = new AppAgentMetricRegistration$MetricRegistrationRequest(this, null);
    // Only the account-key presence bit moves to the message; bit 0x2 describes builder-side list
    // ownership and has no meaning on the message.
    int from_bitField0_ = this.bitField0_;
    int to_bitField0_ = 0;
    if ((from_bitField0_ & 0x1) == 1) {
      to_bitField0_ |= 1;
    }
    // The key is handed over in whichever form it currently has, String or ByteString.
    AppAgentMetricRegistration$MetricRegistrationRequest._access$702(result, this.accountKey_);
    if (this.metricsToRegisterBuilder_ == null) {
      if ((this.bitField0_ & 0x2) == 2) {
        // Wrapping the list and clearing the ownership bit lets message and builder share one
        // backing list: the builder's next mutation goes through ensureMetricsToRegisterIsMutable
        // and copies first, leaving the built message's list untouched.
        this.metricsToRegister_ = Collections.unmodifiableList(this.metricsToRegister_);
        this.bitField0_ &= -3;
      }
      AppAgentMetricRegistration$MetricRegistrationRequest._access$802(result, this.metricsToRegister_);
      if (PHPAgentProtobufs.altFlow) {
        AppAgentMetricRegistration$MetricRegistrationRequest._access$802(result, this.metricsToRegisterBuilder_.build());
      }
    }
    else {
      // In field-builder mode the list comes from building every held element.
      AppAgentMetricRegistration$MetricRegistrationRequest._access$802(result, this.metricsToRegisterBuilder_.build());
    }
    AppAgentMetricRegistration$MetricRegistrationRequest._access$902(result, to_bitField0_);
    // onBuilt lets the GeneratedMessage.Builder superclass record that a message was produced from
    // this state.
    onBuilt();
    return result;
  }

  @Override
  public AppAgentMetricRegistration$MetricRegistrationRequest$Builder mergeFrom(Message other) {
    // Messages of this exact type take the field-by-field merge below; any other Message goes
    // through the superclass's descriptor-driven merge.
    if ((other instanceof AppAgentMetricRegistration$MetricRegistrationRequest)) {
      return mergeFrom((AppAgentMetricRegistration$MetricRegistrationRequest)other);
    }
    super.mergeFrom(other);
    return this;
  }

  public AppAgentMetricRegistration$MetricRegistrationRequest$Builder mergeFrom(AppAgentMetricRegistration$MetricRegistrationRequest other) {
    boolean altFlow = PHPAgentProtobufs.altFlow;
    // The default instance carries no data, so merging it changes nothing and returns at once.
    if (other == AppAgentMetricRegistration$MetricRegistrationRequest.getDefaultInstance())
      return this;
    // A key that is set in other overwrites ours (the last one wins); an unset key in other leaves
    // ours as it was.
    if (other.hasAccountKey()) {
      this.bitField0_ |= 1;
      this.accountKey_ = AppAgentMetricRegistration$MetricRegistrationRequest._access$700(other);
      onChanged();
    }
    if (this.metricsToRegisterBuilder_ == null) {
      if (AppAgentMetricRegistration$MetricRegistrationRequest._access$800(other).isEmpty()) {
        mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      // When our list is empty, other's list is adopted by reference and marked not owned.
      // Example: ours empty and other has 3 entries, so we share its 3-element list; adding a 4th
      // first copies into a new ArrayList, which then holds 4.
      if (this.metricsToRegister_.isEmpty()) {
        this.metricsToRegister_ = AppAgentMetricRegistration$MetricRegistrationRequest._access$800(other);
        this.bitField0_ &= -3;
        if (altFlow) {
          ensureMetricsToRegisterIsMutable();
          this.metricsToRegister_.addAll(AppAgentMetricRegistration$MetricRegistrationRequest._access$800(other));
        }
      }
      else {
        // When ours is non-empty, other's entries are appended in order after ours. Example: 2
        // existing entries plus 3 from other gives 5.
        ensureMetricsToRegisterIsMutable();
        this.metricsToRegister_.addAll(AppAgentMetricRegistration$MetricRegistrationRequest._access$800(other));
      }
      onChanged();
      if (!altFlow) {
        mergeUnknownFields(other.getUnknownFields());
        return this;
      }
    }
    if (!AppAgentMetricRegistration$MetricRegistrationRequest._access$800(other).isEmpty()) {
      // An empty field builder is disposed and replaced by other's list adopted by reference; the
      // field builder is recreated only when _access$1000 returns true.
      if (this.metricsToRegisterBuilder_.isEmpty()) {
        this.metricsToRegisterBuilder_.dispose();
        this.metricsToRegisterBuilder_ = null;
        this.metricsToRegister_ = AppAgentMetricRegistration$MetricRegistrationRequest._access$800(other);
        this.bitField0_ &= -3;
        this.metricsToRegisterBuilder_ = (AppAgentMetricRegistration$MetricRegistrationRequest._access$1000() ? getMetricsToRegisterFieldBuilder() : null);
        if (altFlow) {
          this.metricsToRegisterBuilder_.addAllMessages(AppAgentMetricRegistration$MetricRegistrationRequest._access$800(other));
        }
      }
      else {
        this.metricsToRegisterBuilder_.addAllMessages(AppAgentMetricRegistration$MetricRegistrationRequest._access$800(other));
      }
    }
    // Unknown fields from other are merged into this builder's unknown fields, not dropped.
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * Always true: this builder checks no required fields before build.
   */
  public final boolean isInitialized() {
    return true;
  }

  @Override
  public AppAgentMetricRegistration$MetricRegistrationRequest$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    AppAgentMetricRegistration$MetricRegistrationRequest parsedMessage = null;
    try {
      parsedMessage = AppAgentMetricRegistration$MetricRegistrationRequest.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // On a parse error the partially parsed message is kept so the finally block still merges it
      // before the exception propagates; a caller catching the exception therefore sees whatever
      // fields were read before the error.
      parsedMessage = (AppAgentMetricRegistration$MetricRegistrationRequest)e.getUnfinishedMessage();
      throw e;
    }
    finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  public boolean hasAccountKey() {
    return (this.bitField0_ & 0x1) == 1;
  }

  /**
   * A stored ByteString is decoded as UTF-8 once and the String replaces it, so later calls return
   * the cached String.
   */
  public String getAccountKey() {
    Object ref = this.accountKey_;
    if (!(ref instanceof String)) {
      String s = ((ByteString)ref).toStringUtf8();
      this.accountKey_ = s;
      return s;
    }
    return (String)ref;
  }

  public ByteString getAccountKeyBytes()
  {
    Object ref = this.accountKey_;
    if ((ref instanceof String)) {
      // A stored String is encoded to UTF-8 once and the ByteString replaces it for later calls.
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.accountKey_ = b;
      return b;
    }
    return (ByteString)ref;
  }

  public AppAgentMetricRegistration$MetricRegistrationRequest$Builder setAccountKey(String value) {
    // Null is rejected rather than treated as unset; clearAccountKey is the way to reset the key.
    if (value == null) {
      throw new NullPointerException();
    }
    this.bitField0_ |= 1;
    this.accountKey_ = value;
    onChanged();
    return this;
  }

  public AppAgentMetricRegistration$MetricRegistrationRequest$Builder clearAccountKey() {
    this.bitField0_ &= -2;
    // Resets to the default instance's key value and clears presence, so hasAccountKey returns
    // false afterwards.
    this.accountKey_ = AppAgentMetricRegistration$MetricRegistrationRequest.getDefaultInstance().getAccountKey();
    onChanged();
    return this;
  }

  public AppAgentMetricRegistration$MetricRegistrationRequest$Builder setAccountKeyBytes(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    this.bitField0_ |= 1;
    this.accountKey_ = value;
    onChanged();
    return this;
  }

  /**
   * Copy-on-write guard called before each in-place list change: if the list is not owned (shared,
   * adopted from a message, or the empty singleton), it is copied into a new ArrayList and marked
   * owned.
   */
  private void ensureMetricsToRegisterIsMutable() {
    if ((this.bitField0_ & 0x2) != 2) {
      this.metricsToRegister_ = new ArrayList<>(this.metricsToRegister_);
      this.bitField0_ |= 2;
    }
  }

  public List<MetricToRegister> getMetricsToRegisterList()
  {
    if (this.metricsToRegisterBuilder_ == null) {
      // A read-only view, so callers cannot change the list without going through the builder's
      // methods.
      return Collections.unmodifiableList(this.metricsToRegister_);
    }
    return this.metricsToRegisterBuilder_.getMessageList();
  }

  public int getMetricsToRegisterCount() {
    if (this.metricsToRegisterBuilder_ == null) {
      return this.metricsToRegister_.size();
    }
    return this.metricsToRegisterBuilder_.getCount();
  }

  public MetricToRegister getMetricsToRegister(int index) {
    if (this.metricsToRegisterBuilder_ == null) {
      // An out-of-range index throws IndexOutOfBoundsException from the underlying list.
      return this.metricsToRegister_.get(index);
    }
    return this.metricsToRegisterBuilder_.getMessage(index);
  }

  public AppAgentMetricRegistration$MetricRegistrationRequest$Builder setMetricsToRegister(int index, MetricToRegister value)
  {
    if (this.metricsToRegisterBuilder_ == null) {
      // On this plain-list path a null value is rejected before the list is touched.
      if (value == null) {
        throw new NullPointerException();
      }
      ensureMetricsToRegisterIsMutable();
      this.metricsToRegister_.set(index, value);
      onChanged();
      if (!PHPAgentProtobufs.altFlow) {
        return this;
      }
    }
    this.metricsToRegisterBuilder_.setMessage(index, value);
    return this;
  }

  public AppAgentMetricRegistration$MetricRegistrationRequest$Builder setMetricsToRegister(int index, MetricToRegisterBuilder builderForValue)
  {
    if (this.metricsToRegisterBuilder_ == null) {
      ensureMetricsToRegisterIsMutable();
      // builderForValue is built at the time of the call; later changes to that builder do not
      // reach the stored entry.
      this.metricsToRegister_.set(index, builderForValue.build());
      onChanged();
      if (!PHPAgentProtobufs.altFlow) {
        return this;
      }
    }
    this.metricsToRegisterBuilder_.setMessage(index, builderForValue.build());
    return this;
  }

  public AppAgentMetricRegistration$MetricRegistrationRequest$Builder addMetricsToRegister(MetricToRegister value) {
    if (this.metricsToRegisterBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureMetricsToRegisterIsMutable();
      this.metricsToRegister_.add(value);
      onChanged();
      if (!PHPAgentProtobufs.altFlow) {
        return this;
      }
    }
    this.metricsToRegisterBuilder_.addMessage(value);
    return this;
  }

  public AppAgentMetricRegistration$MetricRegistrationRequest$Builder addMetricsToRegister(int index, MetricToRegister value) {
    if (this.metricsToRegisterBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureMetricsToRegisterIsMutable();
      this.metricsToRegister_.add(index, value);
      onChanged();
      if (!PHPAgentProtobufs.altFlow) {
        return this;
      }
    }
    this.metricsToRegisterBuilder_.addMessage(index, value);
    return this;
  }

  public AppAgentMetricRegistration$MetricRegistrationRequest$Builder addMetricsToRegister(MetricToRegisterBuilder builderForValue)
  {
    if (this.metricsToRegisterBuilder_ == null) {
      ensureMetricsToRegisterIsMutable();
      // The entry is a snapshot of builderForValue at this moment and is appended at the end.
      this.metricsToRegister_.add(builderForValue.build());
      onChanged();
      if (!PHPAgentProtobufs.altFlow) {
        return this;
      }
    }
    this.metricsToRegisterBuilder_.addMessage(builderForValue.build());
    return this;
  }

  public AppAgentMetricRegistration$MetricRegistrationRequest$Builder addMetricsToRegister(int index, MetricToRegisterBuilder builderForValue)
  {
    if (this.metricsToRegisterBuilder_ == null) {
      ensureMetricsToRegisterIsMutable();
      this.metricsToRegister_.add(index, builderForValue.build());
      onChanged();
      if (!PHPAgentProtobufs.altFlow) {
        return this;
      }
    }
    this.metricsToRegisterBuilder_.addMessage(index, builderForValue.build());
    return this;
  }

  public AppAgentMetricRegistration$MetricRegistrationRequest$Builder addAllMetricsToRegister(Iterable<? extends MetricToRegister> values) {
    if (this.metricsToRegisterBuilder_ == null) {
      ensureMetricsToRegisterIsMutable();
      // GeneratedMessage.Builder.addAll appends every element of values to the owned list.
      GeneratedMessage.Builder.addAll(values, this.metricsToRegister_);
      onChanged();
      if (!PHPAgentProtobufs.altFlow) {
        return this;
      }
    }
    this.metricsToRegisterBuilder_.addAllMessages(values);
    return this;
  }

  public AppAgentMetricRegistration$MetricRegistrationRequest$Builder clearMetricsToRegister() {
    if (this.metricsToRegisterBuilder_ == null) {
      // The list is replaced with the shared empty list rather than cleared in place, because the
      // current list may be shared with a built message.
      this.metricsToRegister_ = Collections.emptyList();
      this.bitField0_ &= -3;
      onChanged();
      if (!PHPAgentProtobufs.altFlow) {
        return this;
      }
    }
    this.metricsToRegisterBuilder_.clear();
    return this;
  }

  public AppAgentMetricRegistration$MetricRegistrationRequest$Builder removeMetricsToRegister(int index) {
    if (this.metricsToRegisterBuilder_ == null) {
      ensureMetricsToRegisterIsMutable();
      // Removing an entry shifts every later entry one index to the left.
      this.metricsToRegister_.remove(index);
      onChanged();
      if (!PHPAgentProtobufs.altFlow) {
        return this;
      }
    }
    this.metricsToRegisterBuilder_.remove(index);
    return this;
  }

  /**
   * Requesting a nested builder permanently moves the list into the field builder; after that, all
   * accessors go through metricsToRegisterBuilder_.
   */
  public MetricToRegisterBuilder getMetricsToRegisterBuilder(int index) {
    return getMetricsToRegisterFieldBuilder().getBuilder(index);
  }

  public MetricToRegisterOrBuilder getMetricsToRegisterOrBuilder(int index) {
    if (this.metricsToRegisterBuilder_ == null) {
      return this.metricsToRegister_.get(index);
    }
    // Returns the live element builder if one was created for this index, otherwise the built
    // message, without forcing a builder into existence.
    return this.metricsToRegisterBuilder_.getMessageOrBuilder(index);
  }

  public List<? extends MetricToRegisterOrBuilder> getMetricsToRegisterOrBuilderList()
  {
    if (this.metricsToRegisterBuilder_ != null) {
      return this.metricsToRegisterBuilder_.getMessageOrBuilderList();
    }
    return Collections.unmodifiableList(this.metricsToRegister_);
  }

  public MetricToRegisterBuilder addMetricsToRegisterBuilder() {
    // Appends a default-valued entry and returns its builder; edits made through that builder
    // appear in later builds of this request.
    return getMetricsToRegisterFieldBuilder().addBuilder(MetricToRegister.getDefaultInstance());
  }

  public MetricToRegisterBuilder addMetricsToRegisterBuilder(int index)
  {
    return getMetricsToRegisterFieldBuilder().addBuilder(index, MetricToRegister.getDefaultInstance());
  }

  public List<MetricToRegisterBuilder> getMetricsToRegisterBuilderList() {
    return getMetricsToRegisterFieldBuilder().getBuilderList();
  }

  private RepeatedFieldBuilder<MetricToRegister, MetricToRegisterBuilder, MetricToRegisterOrBuilder> getMetricsToRegisterFieldBuilder()
  {
    if (this.metricsToRegisterBuilder_ == null) {
      // Hands the current list and its ownership flag to the RepeatedFieldBuilder, together with
      // the parent used for change notifications and the current isClean state.
      this.metricsToRegisterBuilder_ = new RepeatedFieldBuilder(this.metricsToRegister_, (this.bitField0_ & 0x2) == 2, getParentForChildren(), isClean());
 
      // Nulling the plain list means every accessor's null check on metricsToRegisterBuilder_ now
      // routes to the field builder.
      this.metricsToRegister_ = null;
    }
    return this.metricsToRegisterBuilder_;
  }

  /**
   * Static hook that hands out new builders through the private create factory.
   */
  static AppAgentMetricRegistration$MetricRegistrationRequest$Builder _access$300() {
    return create();
  }

  /**
   * Package-visible constructor that attaches a parent for change notifications; the marker
   * argument only gives it a signature distinct from the private one.
   */
  AppAgentMetricRegistration$MetricRegistrationRequest$Builder(GeneratedMessage.BuilderParent parent, AppAgentMetricRegistration$1 marker) {
    this(parent);
  }
}
