/*
 * Builds and edits PHPAgentProtobufs$BTDetails messages, which hold four singular message fields
 * (btInfoRequest, btMetrics, snapshotInfo, errors), one enum field (btInfoState) and a repeated
 * list of InformationPointMetrics. Each message field lives either as a plain immutable value or,
 * once its field builder is requested, inside a SingleFieldBuilder or RepeatedFieldBuilder. At
 * that switch the plain field is nulled, so every accessor checks the builder first. bitField0_
 * records which singular fields are set and whether this builder owns a private copy of the list.
 * Values arrive through setters, merges or stream parsing, and leave through buildPartial, with
 * build adding the required-field check.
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

public final class PHPAgentProtobufs$BTDetails$Builder extends GeneratedMessage.Builder<PHPAgentProtobufs$BTDetails$Builder>
  implements PHPAgentProtobufs$BTDetailsOrBuilder
{
  /**
   * Bits 0x1, 0x2, 0x4, 0x8 and 0x10 mark btInfoRequest, btMetrics, btInfoState, snapshotInfo and
   * errors as set. Bit 0x20 means infoPointMetrics_ is a private mutable ArrayList that may be
   * written in place. The negative masks elsewhere each clear one bit: -2 is ~0x1, -5 is ~0x4, -33
   * is ~0x20.
   */
  private int bitField0_;
  /**
   * Holds the value only while btInfoRequestBuilder_ is null. getBtInfoRequestFieldBuilder hands
   * it to the builder and sets this field to null. btMetrics_, snapshotInfo_ and errors_ follow
   * the same rule with their own builders.
   */
  private PHPAgentProtobufs$BTInfoRequest btInfoRequest_ = PHPAgentProtobufs$BTInfoRequest.getDefaultInstance();

  private SingleFieldBuilder<PHPAgentProtobufs$BTInfoRequest, PHPAgentProtobufs$BTInfoRequest$Builder, PHPAgentProtobufs$BTInfoRequestOrBuilder> btInfoRequestBuilder_;

  private PHPAgentProtobufs$BTMetrics btMetrics_ = PHPAgentProtobufs$BTMetrics.getDefaultInstance();

  private SingleFieldBuilder<PHPAgentProtobufs$BTMetrics, PHPAgentProtobufs$BTMetrics$Builder, PHPAgentProtobufs$BTMetricsOrBuilder> btMetricsBuilder_;

  /**
   * RESPONSE_RECEIVED is returned by getBtInfoState even when bit 0x4 is clear, so only
   * hasBtInfoState tells an unset state from an explicit RESPONSE_RECEIVED.
   */
  private PHPAgentProtobufs$BTDetails$BTInfoState btInfoState_ = PHPAgentProtobufs$BTDetails$BTInfoState.RESPONSE_RECEIVED;

  private PHPAgentProtobufs$SnapshotInfo snapshotInfo_ = PHPAgentProtobufs$SnapshotInfo.getDefaultInstance();

  private SingleFieldBuilder<PHPAgentProtobufs$SnapshotInfo, PHPAgentProtobufs$SnapshotInfo$Builder, PHPAgentProtobufs$SnapshotInfoOrBuilder> snapshotInfoBuilder_;

  private PHPAgentProtobufs$BTErrors errors_ = PHPAgentProtobufs$BTErrors.getDefaultInstance();

  private SingleFieldBuilder<PHPAgentProtobufs$BTErrors, PHPAgentProtobufs$BTErrors$Builder, PHPAgentProtobufs$BTErrorsOrBuilder> errorsBuilder_;
  /**
   * Starts as the shared immutable empty list with 0x20 clear. mergeFrom may also put another
   * message's list here, so no write may happen until ensureInfoPointMetricsIsMutable has copied
   * it.
   */
  private List<PHPAgentProtobufs$InformationPointMetrics> infoPointMetrics_ = Collections.emptyList();

  private RepeatedFieldBuilder<PHPAgentProtobufs$InformationPointMetrics, PHPAgentProtobufs$InformationPointMetrics$Builder, PHPAgentProtobufs$InformationPointMetricsOrBuilder> infoPointMetricsBuilder_;

  public static final Descriptors.Descriptor getDescriptor()
  {
    return PHPAgentProtobufs._access$29000();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return PHPAgentProtobufs._access$29100().ensureFieldAccessorsInitialized(PHPAgentProtobufs$BTDetails.class, PHPAgentProtobufs$BTDetails$Builder.class);
  }

  private PHPAgentProtobufs$BTDetails$Builder()
  {
    maybeForceBuilderInitialization();
  }

  private PHPAgentProtobufs$BTDetails$Builder(GeneratedMessage.BuilderParent parent)
  {
    super(parent);
    maybeForceBuilderInitialization();
  }

  /**
   * When PHPAgentProtobufs$BTDetails._access$29500() returns true, all five field builders are
   * created at construction, which moves every value out of its plain field at once.
   */
  private void maybeForceBuilderInitialization()
  {
    if (PHPAgentProtobufs$BTDetails._access$29500()) {
      getBtInfoRequestFieldBuilder();
      getBtMetricsFieldBuilder();
      getSnapshotInfoFieldBuilder();
      getErrorsFieldBuilder();
      getInfoPointMetricsFieldBuilder();
    }
  }

  private static PHPAgentProtobufs$BTDetails$Builder create() {
    return new PHPAgentProtobufs$BTDetails$Builder();
  }

  /**
   * Resets each field in whichever mode it is in: a plain value goes back to the default instance,
   * and an existing field builder is cleared but kept attached. The list ownership bit 0x20 is
   * cleared only on the plain-list path, because a RepeatedFieldBuilder keeps its own storage.
   */
  public PHPAgentProtobufs$BTDetails$Builder clear()
  {
    super.clear();
    if (this.btInfoRequestBuilder_ == null) {
      this.btInfoRequest_ = PHPAgentProtobufs$BTInfoRequest.getDefaultInstance();
    }
    else {
      this.btInfoRequestBuilder_.clear();
    }
    this.bitField0_ &= -2;
    if (this.btMetricsBuilder_ == null) {
      this.btMetrics_ = PHPAgentProtobufs$BTMetrics.getDefaultInstance();
    }
    else {
      this.btMetricsBuilder_.clear();
    }
    this.bitField0_ &= -3;
    this.btInfoState_ = PHPAgentProtobufs$BTDetails$BTInfoState.RESPONSE_RECEIVED;
    this.bitField0_ &= -5;
    if (this.snapshotInfoBuilder_ == null) {
      this.snapshotInfo_ = PHPAgentProtobufs$SnapshotInfo.getDefaultInstance();
    }
    else {
      this.snapshotInfoBuilder_.clear();
    }
    this.bitField0_ &= -9;
    if (this.errorsBuilder_ == null) {
      this.errors_ = PHPAgentProtobufs$BTErrors.getDefaultInstance();
    }
    else {
      this.errorsBuilder_.clear();
    }
    this.bitField0_ &= -17;
    if (this.infoPointMetricsBuilder_ == null) {
      this.infoPointMetrics_ = Collections.emptyList();
      this.bitField0_ &= -33;
    }
    else {
      this.infoPointMetricsBuilder_.clear();
    }
    return this;
  }

  /**
   * Copies through a built snapshot, so the clone shares no field builders with this one. As a
   * side effect, buildPartial freezes this builder's list, so the next list edit here copies it
   * first.
   */
  public PHPAgentProtobufs$BTDetails$Builder clone()
  {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType()
  {
    return PHPAgentProtobufs._access$29000();
  }

  public PHPAgentProtobufs$BTDetails getDefaultInstanceForType()
  {
    return PHPAgentProtobufs$BTDetails.getDefaultInstance();
  }

  /**
   * Same as buildPartial, but throws when isInitialized on the result reports a missing required
   * field or an invalid nested message.
   */
  public PHPAgentProtobufs$BTDetails build()
  {
    PHPAgentProtobufs$BTDetails result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Presence bits 0x1 through 0x10 are copied one by one into to_bitField0_. Bit 0x20 is left out
   * because it only describes this builder's list. Example: bitField0_ 0x27 (request, metrics,
   * state, owned list) gives the message bits 0x07. Values come from the field builder when one
   * exists, otherwise from the plain field.
   */
  public PHPAgentProtobufs$BTDetails buildPartial()
  {
    PHPAgentProtobufs$BTDetails result = new PHPAgentProtobufs$BTDetails(this, null);
    int from_bitField0_ = this.bitField0_;
    int to_bitField0_ = 0;
    if ((from_bitField0_ & 0x1) == 1) {
      to_bitField0_ |= 1;
    }
    if (this.btInfoRequestBuilder_ == null) {
      PHPAgentProtobufs$BTDetails._access$29702(result, this.btInfoRequest_);
    }
    else {
      PHPAgentProtobufs$BTDetails._access$29702(result, this.btInfoRequestBuilder_.build());
    }
    if ((from_bitField0_ & 0x2) == 2) {
      to_bitField0_ |= 2;
    }
    if (this.btMetricsBuilder_ == null) {
      PHPAgentProtobufs$BTDetails._access$29802(result, this.btMetrics_);
    }
    else {
      PHPAgentProtobufs$BTDetails._access$29802(result, this.btMetricsBuilder_.build());
    }
    if ((from_bitField0_ & 0x4) == 4) {
      to_bitField0_ |= 4;
    }
    // Copied whether or not bit 0x4 is set, so an unset state reaches the message as
    // RESPONSE_RECEIVED with its presence bit clear.
    PHPAgentProtobufs$BTDetails._access$29902(result, this.btInfoState_);
    if ((from_bitField0_ & 0x8) == 8) {
      to_bitField0_ |= 8;
    }
    if (this.snapshotInfoBuilder_ == null) {
      PHPAgentProtobufs$BTDetails._access$30002(result, this.snapshotInfo_);
    }
    else {
      PHPAgentProtobufs$BTDetails._access$30002(result, this.snapshotInfoBuilder_.build());
    }
    if ((from_bitField0_ & 0x10) == 16) {
      to_bitField0_ |= 16;
    }
    if (this.errorsBuilder_ == null) {
      PHPAgentProtobufs$BTDetails._access$30102(result, this.errors_);
    }
    else {
      PHPAgentProtobufs$BTDetails._access$30102(result, this.errorsBuilder_.build());
    }
    // In plain mode the message receives an unmodifiable wrapper of the list itself. Clearing 0x20
    // makes any later edit on this builder copy the list first, instead of changing the list the
    // built message now holds.
    if (this.infoPointMetricsBuilder_ == null) {
      if ((this.bitField0_ & 0x20) == 32) {
        this.infoPointMetrics_ = Collections.unmodifiableList(this.infoPointMetrics_);
        this.bitField0_ &= -33;
      }
      PHPAgentProtobufs$BTDetails._access$30202(result, this.infoPointMetrics_);
    }
    else {
      PHPAgentProtobufs$BTDetails._access$30202(result, this.infoPointMetricsBuilder_.build());
    }
    // The presence bits are stored after every field value has been assigned.
    PHPAgentProtobufs$BTDetails._access$30302(result, to_bitField0_);
    onBuilt();
    return result;
  }

  /**
   * A BTDetails argument takes the typed merge below. Any other message type falls back to the
   * generic descriptor-driven merge of the superclass.
   */
  public PHPAgentProtobufs$BTDetails$Builder mergeFrom(Message other)
  {
    if ((other instanceof PHPAgentProtobufs$BTDetails)) {
      return mergeFrom((PHPAgentProtobufs$BTDetails)other);
    }
    super.mergeFrom(other);
    return this;
  }

  public PHPAgentProtobufs$BTDetails$Builder mergeFrom(PHPAgentProtobufs$BTDetails other) {
    // Merging the default instance is a no-op, including for unknown fields, because of this
    // identity shortcut.
    if (other == PHPAgentProtobufs$BTDetails.getDefaultInstance()) return this;
    if (other.hasBtInfoRequest()) {
      mergeBtInfoRequest(other.getBtInfoRequest());
    }
    if (other.hasBtMetrics()) {
      mergeBtMetrics(other.getBtMetrics());
    }
    // The enum value replaces the current one, while the message fields around it are merged field
    // by field.
    if (other.hasBtInfoState()) {
      setBtInfoState(other.getBtInfoState());
    }
    if (other.hasSnapshotInfo()) {
      mergeSnapshotInfo(other.getSnapshotInfo());
    }
    if (other.hasErrors()) {
      mergeErrors(other.getErrors());
    }
    // In plain mode with an empty local list, the other message's list is adopted without copying,
    // and 0x20 is cleared so the first write copies it. Example: merging three items into an empty
    // builder shares that list; a later addInfoPointMetrics copies the three into a new ArrayList
    // and appends a fourth.
    if (this.infoPointMetricsBuilder_ == null) {
      if (!PHPAgentProtobufs$BTDetails._access$30200(other).isEmpty()) {
        if (this.infoPointMetrics_.isEmpty()) {
          this.infoPointMetrics_ = PHPAgentProtobufs$BTDetails._access$30200(other);
          this.bitField0_ &= -33;
        }
        else {
          ensureInfoPointMetricsIsMutable();
          this.infoPointMetrics_.addAll(PHPAgentProtobufs$BTDetails._access$30200(other));
        }
        onChanged();
      }
    }
    else if (!PHPAgentProtobufs$BTDetails._access$30200(other).isEmpty()) {
      // An empty RepeatedFieldBuilder is disposed and dropped so the other list can be adopted the
      // same cheap way. A new field builder is created right away only when
      // PHPAgentProtobufs$BTDetails._access$30400() returns true.
      if (this.infoPointMetricsBuilder_.isEmpty()) {
        this.infoPointMetricsBuilder_.dispose();
        this.infoPointMetricsBuilder_ = null;
        this.infoPointMetrics_ = PHPAgentProtobufs$BTDetails._access$30200(other);
        this.bitField0_ &= -33;
        this.infoPointMetricsBuilder_ = (PHPAgentProtobufs$BTDetails._access$30400() ? getInfoPointMetricsFieldBuilder() : null);
      }
      else {
        this.infoPointMetricsBuilder_.addAllMessages(PHPAgentProtobufs$BTDetails._access$30200(other));
      }
    }
    // Unknown fields from the other message are combined with this builder's own, after all known
    // fields.
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * btInfoRequest, btMetrics and btInfoState must all be set, and request and metrics must
   * themselves be initialized. snapshotInfo is checked only when present, and every list element
   * is checked. For errors, only presence is tracked here; its contents are not inspected.
   */
  public final boolean isInitialized()
  {
    if (!hasBtInfoRequest()) {
      return false;
    }
    if (!hasBtMetrics()) {
      return false;
    }
    if (!hasBtInfoState()) {
      return false;
    }
    if (!getBtInfoRequest().isInitialized()) {
      return false;
    }
    if (!getBtMetrics().isInitialized()) {
      return false;
    }
    if ((hasSnapshotInfo()) && (!getSnapshotInfo().isInitialized())) {
      return false;
    }
    for (int i = 0; i < getInfoPointMetricsCount(); i++) {
      if (!getInfoPointMetrics(i).isInitialized()) {
        return false;
      }
    }
    return true;
  }

  /**
   * When parsing fails with InvalidProtocolBufferException, the unfinished message is merged in
   * the finally block before the exception propagates, so this builder may keep partial data.
   * Other IOExceptions leave parsedMessage null, and nothing is merged.
   */
  public PHPAgentProtobufs$BTDetails$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    PHPAgentProtobufs$BTDetails parsedMessage = null;
    try {
      parsedMessage = PHPAgentProtobufs$BTDetails.PARSER.parsePartialFrom(input, extensionRegistry);
    }
    catch (InvalidProtocolBufferException e) {
      parsedMessage = (PHPAgentProtobufs$BTDetails)e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null)
        mergeFrom(parsedMessage);
    }
    return this;
  }

  public boolean hasBtInfoRequest()
  {
    return (this.bitField0_ & 0x1) == 1;
  }

  /**
   * Returns the default instance when the field was never set, since the plain field starts and is
   * cleared to it. In builder mode it returns the field builder's current message.
   */
  public PHPAgentProtobufs$BTInfoRequest getBtInfoRequest() {
    if (this.btInfoRequestBuilder_ == null)
    {
      return this.btInfoRequest_;
    }
    return this.btInfoRequestBuilder_.getMessage();
  }

  /**
   * Null is rejected here only in plain mode. In builder mode the value goes straight to
   * setMessage.
   */
  public PHPAgentProtobufs$BTDetails$Builder setBtInfoRequest(PHPAgentProtobufs$BTInfoRequest value)
  {
    if (this.btInfoRequestBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      this.btInfoRequest_ = value;
      onChanged();
    }
    else {
      this.btInfoRequestBuilder_.setMessage(value);
    }
    this.bitField0_ |= 1;
    return this;
  }

  /**
   * builderForValue is built at call time, so later edits to it do not reach this field.
   */
  public PHPAgentProtobufs$BTDetails$Builder setBtInfoRequest(PHPAgentProtobufs$BTInfoRequest$Builder builderForValue)
  {
    if (this.btInfoRequestBuilder_ == null) {
      this.btInfoRequest_ = builderForValue.build();
      onChanged();
    }
    else {
      this.btInfoRequestBuilder_.setMessage(builderForValue.build());
    }
    this.bitField0_ |= 1;
    return this;
  }

  /**
   * When the field is already set to a non-default value, the two messages are merged field by
   * field into a new message via buildPartial, which skips the required-field check. Otherwise
   * value is stored as is. Example: with bit 0x1 clear, the passed message becomes the field
   * unchanged.
   */
  public PHPAgentProtobufs$BTDetails$Builder mergeBtInfoRequest(PHPAgentProtobufs$BTInfoRequest value)
  {
    if (this.btInfoRequestBuilder_ == null) {
      if (((this.bitField0_ & 0x1) == 1) && (this.btInfoRequest_ != PHPAgentProtobufs$BTInfoRequest.getDefaultInstance()))
      {
        this.btInfoRequest_ = PHPAgentProtobufs$BTInfoRequest.newBuilder(this.btInfoRequest_).mergeFrom(value).buildPartial();
      }
      else
      {
        this.btInfoRequest_ = value;
      }
      onChanged();
    }
    else {
      this.btInfoRequestBuilder_.mergeFrom(value);
    }
    this.bitField0_ |= 1;
    return this;
  }

  public PHPAgentProtobufs$BTDetails$Builder clearBtInfoRequest()
  {
    if (this.btInfoRequestBuilder_ == null) {
      this.btInfoRequest_ = PHPAgentProtobufs$BTInfoRequest.getDefaultInstance();
      onChanged();
    }
    else {
      this.btInfoRequestBuilder_.clear();
    }
    this.bitField0_ &= -2;
    return this;
  }

  /**
   * Sets the presence bit before any edit is made, so just calling this makes hasBtInfoRequest
   * true. It also switches the field to builder mode for good.
   */
  public PHPAgentProtobufs$BTInfoRequest$Builder getBtInfoRequestBuilder()
  {
    this.bitField0_ |= 1;
    onChanged();
    return getBtInfoRequestFieldBuilder().getBuilder();
  }

  /**
   * Gives read access without building, through the field builder's live view when one exists.
   */
  public PHPAgentProtobufs$BTInfoRequestOrBuilder getBtInfoRequestOrBuilder() {
    if (this.btInfoRequestBuilder_ != null) {
      return this.btInfoRequestBuilder_.getMessageOrBuilder();
    }

    return this.btInfoRequest_;
  }

  /**
   * Created lazily with the current value, this builder's parent link for change notification, and
   * the isClean() flag. Nulling btInfoRequest_ afterward leaves the field builder as the only
   * holder of the value.
   */
  private SingleFieldBuilder<PHPAgentProtobufs$BTInfoRequest, PHPAgentProtobufs$BTInfoRequest$Builder, PHPAgentProtobufs$BTInfoRequestOrBuilder> getBtInfoRequestFieldBuilder()
  {
    if (this.btInfoRequestBuilder_ == null) {
      this.btInfoRequestBuilder_ = new SingleFieldBuilder(this.btInfoRequest_, getParentForChildren(), isClean());

      this.btInfoRequest_ = null;
    }
    return this.btInfoRequestBuilder_;
  }

  /**
   * Presence test for btMetrics, whose storage and accessors below follow the same two-mode rules
   * as btInfoRequest.
   */
  public boolean hasBtMetrics()
  {
    return (this.bitField0_ & 0x2) == 2;
  }

  public PHPAgentProtobufs$BTMetrics getBtMetrics() {
    if (this.btMetricsBuilder_ == null)
    {
      return this.btMetrics_;
    }
    return this.btMetricsBuilder_.getMessage();
  }

  public PHPAgentProtobufs$BTDetails$Builder setBtMetrics(PHPAgentProtobufs$BTMetrics value)
  {
    if (this.btMetricsBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      this.btMetrics_ = value;
      onChanged();
    }
    else {
      this.btMetricsBuilder_.setMessage(value);
    }
    this.bitField0_ |= 2;
    return this;
  }

  public PHPAgentProtobufs$BTDetails$Builder setBtMetrics(PHPAgentProtobufs$BTMetrics$Builder builderForValue)
  {
    if (this.btMetricsBuilder_ == null) {
      this.btMetrics_ = builderForValue.build();
      onChanged();
    }
    else {
      this.btMetricsBuilder_.setMessage(builderForValue.build());
    }
    this.bitField0_ |= 2;
    return this;
  }

  /**
   * Merges into an existing non-default value, otherwise replaces it, and marks bit 0x2 either
   * way.
   */
  public PHPAgentProtobufs$BTDetails$Builder mergeBtMetrics(PHPAgentProtobufs$BTMetrics value)
  {
    if (this.btMetricsBuilder_ == null) {
      if (((this.bitField0_ & 0x2) == 2) && (this.btMetrics_ != PHPAgentProtobufs$BTMetrics.getDefaultInstance()))
      {
        this.btMetrics_ = PHPAgentProtobufs$BTMetrics.newBuilder(this.btMetrics_).mergeFrom(value).buildPartial();
      }
      else
      {
        this.btMetrics_ = value;
      }
      onChanged();
    }
    else {
      this.btMetricsBuilder_.mergeFrom(value);
    }
    this.bitField0_ |= 2;
    return this;
  }

  public PHPAgentProtobufs$BTDetails$Builder clearBtMetrics()
  {
    if (this.btMetricsBuilder_ == null) {
      this.btMetrics_ = PHPAgentProtobufs$BTMetrics.getDefaultInstance();
      onChanged();
    }
    else {
      this.btMetricsBuilder_.clear();
    }
    this.bitField0_ &= -3;
    return this;
  }

  /**
   * Marks btMetrics present and switches it to builder mode, even if the returned builder is never
   * touched.
   */
  public PHPAgentProtobufs$BTMetrics$Builder getBtMetricsBuilder()
  {
    this.bitField0_ |= 2;
    onChanged();
    return getBtMetricsFieldBuilder().getBuilder();
  }

  public PHPAgentProtobufs$BTMetricsOrBuilder getBtMetricsOrBuilder() {
    if (this.btMetricsBuilder_ != null) {
      return this.btMetricsBuilder_.getMessageOrBuilder();
    }

    return this.btMetrics_;
  }

  /**
   * Moves btMetrics_ into a new SingleFieldBuilder on first use, and every later call returns the
   * same one.
   */
  private SingleFieldBuilder<PHPAgentProtobufs$BTMetrics, PHPAgentProtobufs$BTMetrics$Builder, PHPAgentProtobufs$BTMetricsOrBuilder> getBtMetricsFieldBuilder()
  {
    if (this.btMetricsBuilder_ == null) {
      this.btMetricsBuilder_ = new SingleFieldBuilder(this.btMetrics_, getParentForChildren(), isClean());

      this.btMetrics_ = null;
    }
    return this.btMetricsBuilder_;
  }

  public boolean hasBtInfoState()
  {
    return (this.bitField0_ & 0x4) == 4;
  }

  public PHPAgentProtobufs$BTDetails$BTInfoState getBtInfoState() {
    return this.btInfoState_;
  }

  /**
   * Null is rejected, since an enum field has no null state. Setting the value and bit 0x4
   * together keeps getBtInfoState and hasBtInfoState consistent.
   */
  public PHPAgentProtobufs$BTDetails$Builder setBtInfoState(PHPAgentProtobufs$BTDetails$BTInfoState value) {
    if (value == null) {
      throw new NullPointerException();
    }
    this.bitField0_ |= 4;
    this.btInfoState_ = value;
    onChanged();
    return this;
  }

  /**
   * Restores RESPONSE_RECEIVED and clears bit 0x4, unlike clear(), which does not call onChanged.
   */
  public PHPAgentProtobufs$BTDetails$Builder clearBtInfoState()
  {
    this.bitField0_ &= -5;
    this.btInfoState_ = PHPAgentProtobufs$BTDetails$BTInfoState.RESPONSE_RECEIVED;
    onChanged();
    return this;
  }

  /**
   * Presence test for snapshotInfo, the one optional message field that isInitialized checks only
   * when set.
   */
  public boolean hasSnapshotInfo()
  {
    return (this.bitField0_ & 0x8) == 8;
  }

  public PHPAgentProtobufs$SnapshotInfo getSnapshotInfo() {
    if (this.snapshotInfoBuilder_ == null)
    {
      return this.snapshotInfo_;
    }
    return this.snapshotInfoBuilder_.getMessage();
  }

  public PHPAgentProtobufs$BTDetails$Builder setSnapshotInfo(PHPAgentProtobufs$SnapshotInfo value)
  {
    if (this.snapshotInfoBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      this.snapshotInfo_ = value;
      onChanged();
    }
    else {
      this.snapshotInfoBuilder_.setMessage(value);
    }
    this.bitField0_ |= 8;
    return this;
  }

  public PHPAgentProtobufs$BTDetails$Builder setSnapshotInfo(PHPAgentProtobufs$SnapshotInfo$Builder builderForValue)
  {
    if (this.snapshotInfoBuilder_ == null) {
      this.snapshotInfo_ = builderForValue.build();
      onChanged();
    }
    else {
      this.snapshotInfoBuilder_.setMessage(builderForValue.build());
    }
    this.bitField0_ |= 8;
    return this;
  }

  /**
   * Uses the same merge-or-replace rule as mergeBtInfoRequest, keyed on bit 0x8.
   */
  public PHPAgentProtobufs$BTDetails$Builder mergeSnapshotInfo(PHPAgentProtobufs$SnapshotInfo value)
  {
    if (this.snapshotInfoBuilder_ == null) {
      if (((this.bitField0_ & 0x8) == 8) && (this.snapshotInfo_ != PHPAgentProtobufs$SnapshotInfo.getDefaultInstance()))
      {
        this.snapshotInfo_ = PHPAgentProtobufs$SnapshotInfo.newBuilder(this.snapshotInfo_).mergeFrom(value).buildPartial();
      }
      else
      {
        this.snapshotInfo_ = value;
      }
      onChanged();
    }
    else {
      this.snapshotInfoBuilder_.mergeFrom(value);
    }
    this.bitField0_ |= 8;
    return this;
  }

  public PHPAgentProtobufs$BTDetails$Builder clearSnapshotInfo()
  {
    if (this.snapshotInfoBuilder_ == null) {
      this.snapshotInfo_ = PHPAgentProtobufs$SnapshotInfo.getDefaultInstance();
      onChanged();
    }
    else {
      this.snapshotInfoBuilder_.clear();
    }
    this.bitField0_ &= -9;
    return this;
  }

  /**
   * Marks snapshotInfo present, so isInitialized then checks the returned builder's contents.
   */
  public PHPAgentProtobufs$SnapshotInfo$Builder getSnapshotInfoBuilder()
  {
    this.bitField0_ |= 8;
    onChanged();
    return getSnapshotInfoFieldBuilder().getBuilder();
  }

  public PHPAgentProtobufs$SnapshotInfoOrBuilder getSnapshotInfoOrBuilder() {
    if (this.snapshotInfoBuilder_ != null) {
      return this.snapshotInfoBuilder_.getMessageOrBuilder();
    }

    return this.snapshotInfo_;
  }

  /**
   * Moves snapshotInfo_ into a new SingleFieldBuilder on first use, and every later call returns
   * the same one.
   */
  private SingleFieldBuilder<PHPAgentProtobufs$SnapshotInfo, PHPAgentProtobufs$SnapshotInfo$Builder, PHPAgentProtobufs$SnapshotInfoOrBuilder> getSnapshotInfoFieldBuilder()
  {
    if (this.snapshotInfoBuilder_ == null) {
      this.snapshotInfoBuilder_ = new SingleFieldBuilder(this.snapshotInfo_, getParentForChildren(), isClean());

      this.snapshotInfo_ = null;
    }
    return this.snapshotInfoBuilder_;
  }

  public boolean hasErrors()
  {
    return (this.bitField0_ & 0x10) == 16;
  }

  public PHPAgentProtobufs$BTErrors getErrors() {
    if (this.errorsBuilder_ == null)
    {
      return this.errors_;
    }
    return this.errorsBuilder_.getMessage();
  }

  public PHPAgentProtobufs$BTDetails$Builder setErrors(PHPAgentProtobufs$BTErrors value)
  {
    if (this.errorsBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      this.errors_ = value;
      onChanged();
    }
    else {
      this.errorsBuilder_.setMessage(value);
    }
    this.bitField0_ |= 16;
    return this;
  }

  public PHPAgentProtobufs$BTDetails$Builder setErrors(PHPAgentProtobufs$BTErrors$Builder builderForValue)
  {
    if (this.errorsBuilder_ == null) {
      this.errors_ = builderForValue.build();
      onChanged();
    }
    else {
      this.errorsBuilder_.setMessage(builderForValue.build());
    }
    this.bitField0_ |= 16;
    return this;
  }

  /**
   * Uses the same merge-or-replace rule as the other message fields, keyed on bit 0x10.
   */
  public PHPAgentProtobufs$BTDetails$Builder mergeErrors(PHPAgentProtobufs$BTErrors value)
  {
    if (this.errorsBuilder_ == null) {
      if (((this.bitField0_ & 0x10) == 16) && (this.errors_ != PHPAgentProtobufs$BTErrors.getDefaultInstance()))
      {
        this.errors_ = PHPAgentProtobufs$BTErrors.newBuilder(this.errors_).mergeFrom(value).buildPartial();
      }
      else
      {
        this.errors_ = value;
      }
      onChanged();
    }
    else {
      this.errorsBuilder_.mergeFrom(value);
    }
    this.bitField0_ |= 16;
    return this;
  }

  public PHPAgentProtobufs$BTDetails$Builder clearErrors()
  {
    if (this.errorsBuilder_ == null) {
      this.errors_ = PHPAgentProtobufs$BTErrors.getDefaultInstance();
      onChanged();
    }
    else {
      this.errorsBuilder_.clear();
    }
    this.bitField0_ &= -17;
    return this;
  }

  /**
   * Marks errors present and switches it to builder mode.
   */
  public PHPAgentProtobufs$BTErrors$Builder getErrorsBuilder()
  {
    this.bitField0_ |= 16;
    onChanged();
    return getErrorsFieldBuilder().getBuilder();
  }

  public PHPAgentProtobufs$BTErrorsOrBuilder getErrorsOrBuilder() {
    if (this.errorsBuilder_ != null) {
      return this.errorsBuilder_.getMessageOrBuilder();
    }

    return this.errors_;
  }

  /**
   * Moves errors_ into a new SingleFieldBuilder on first use, and every later call returns the
   * same one.
   */
  private SingleFieldBuilder<PHPAgentProtobufs$BTErrors, PHPAgentProtobufs$BTErrors$Builder, PHPAgentProtobufs$BTErrorsOrBuilder> getErrorsFieldBuilder()
  {
    if (this.errorsBuilder_ == null) {
      this.errorsBuilder_ = new SingleFieldBuilder(this.errors_, getParentForChildren(), isClean());

      this.errors_ = null;
    }
    return this.errorsBuilder_;
  }

  /**
   * Copies the list into a new ArrayList on the first write after it was shared: the initial empty
   * list, a list adopted in mergeFrom, or the list frozen by buildPartial. Once 0x20 is set,
   * further writes skip the copy.
   */
  private void ensureInfoPointMetricsIsMutable()
  {
    if ((this.bitField0_ & 0x20) != 32) {
      this.infoPointMetrics_ = new ArrayList(this.infoPointMetrics_);
      this.bitField0_ |= 32;
    }
  }

  /**
   * In plain mode the caller gets a read-only view of the current list, so callers cannot bypass
   * the ownership bit.
   */
  public List<PHPAgentProtobufs$InformationPointMetrics> getInfoPointMetricsList()
  {
    if (this.infoPointMetricsBuilder_ == null) {
      return Collections.unmodifiableList(this.infoPointMetrics_);
    }
    return this.infoPointMetricsBuilder_.getMessageList();
  }

  public int getInfoPointMetricsCount()
  {
    if (this.infoPointMetricsBuilder_ == null) {
      return this.infoPointMetrics_.size();
    }
    return this.infoPointMetricsBuilder_.getCount();
  }

  /**
   * An index out of range fails with the list's IndexOutOfBoundsException in plain mode.
   */
  public PHPAgentProtobufs$InformationPointMetrics getInfoPointMetrics(int index) {
    if (this.infoPointMetricsBuilder_ == null) {
      return this.infoPointMetrics_.get(index);
    }
    return this.infoPointMetricsBuilder_.getMessage(index);
  }

  /**
   * Replaces an element in place. Repeated fields have no presence bit, so only ownership may
   * change.
   */
  public PHPAgentProtobufs$BTDetails$Builder setInfoPointMetrics(int index, PHPAgentProtobufs$InformationPointMetrics value)
  {
    if (this.infoPointMetricsBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureInfoPointMetricsIsMutable();
      this.infoPointMetrics_.set(index, value);
      onChanged();
    }
    else {
      this.infoPointMetricsBuilder_.setMessage(index, value);
    }
    return this;
  }

  public PHPAgentProtobufs$BTDetails$Builder setInfoPointMetrics(int index, PHPAgentProtobufs$InformationPointMetrics$Builder builderForValue)
  {
    if (this.infoPointMetricsBuilder_ == null) {
      ensureInfoPointMetricsIsMutable();
      this.infoPointMetrics_.set(index, builderForValue.build());
      onChanged();
    }
    else {
      this.infoPointMetricsBuilder_.setMessage(index, builderForValue.build());
    }
    return this;
  }

  /**
   * Null is rejected in plain mode before the list is made mutable, so a failed call leaves the
   * list untouched.
   */
  public PHPAgentProtobufs$BTDetails$Builder addInfoPointMetrics(PHPAgentProtobufs$InformationPointMetrics value)
  {
    if (this.infoPointMetricsBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureInfoPointMetricsIsMutable();
      this.infoPointMetrics_.add(value);
      onChanged();
    }
    else {
      this.infoPointMetricsBuilder_.addMessage(value);
    }
    return this;
  }

  public PHPAgentProtobufs$BTDetails$Builder addInfoPointMetrics(int index, PHPAgentProtobufs$InformationPointMetrics value)
  {
    if (this.infoPointMetricsBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureInfoPointMetricsIsMutable();
      this.infoPointMetrics_.add(index, value);
      onChanged();
    }
    else {
      this.infoPointMetricsBuilder_.addMessage(index, value);
    }
    return this;
  }

  public PHPAgentProtobufs$BTDetails$Builder addInfoPointMetrics(PHPAgentProtobufs$InformationPointMetrics$Builder builderForValue)
  {
    if (this.infoPointMetricsBuilder_ == null) {
      ensureInfoPointMetricsIsMutable();
      this.infoPointMetrics_.add(builderForValue.build());
      onChanged();
    }
    else {
      this.infoPointMetricsBuilder_.addMessage(builderForValue.build());
    }
    return this;
  }

  public PHPAgentProtobufs$BTDetails$Builder addInfoPointMetrics(int index, PHPAgentProtobufs$InformationPointMetrics$Builder builderForValue)
  {
    if (this.infoPointMetricsBuilder_ == null) {
      ensureInfoPointMetricsIsMutable();
      this.infoPointMetrics_.add(index, builderForValue.build());
      onChanged();
    }
    else {
      this.infoPointMetricsBuilder_.addMessage(index, builderForValue.build());
    }
    return this;
  }

  /**
   * Copies the list first if it is shared, then appends every element of values in iteration
   * order.
   */
  public PHPAgentProtobufs$BTDetails$Builder addAllInfoPointMetrics(Iterable<? extends PHPAgentProtobufs$InformationPointMetrics> values)
  {
    if (this.infoPointMetricsBuilder_ == null) {
      ensureInfoPointMetricsIsMutable();
      GeneratedMessage.Builder.addAll(values, this.infoPointMetrics_);
      onChanged();
    }
    else {
      this.infoPointMetricsBuilder_.addAllMessages(values);
    }
    return this;
  }

  /**
   * Drops back to the shared empty list and clears 0x20 instead of emptying the owned ArrayList.
   */
  public PHPAgentProtobufs$BTDetails$Builder clearInfoPointMetrics()
  {
    if (this.infoPointMetricsBuilder_ == null) {
      this.infoPointMetrics_ = Collections.emptyList();
      this.bitField0_ &= -33;
      onChanged();
    }
    else {
      this.infoPointMetricsBuilder_.clear();
    }
    return this;
  }

  /**
   * In plain mode the list is copied first if shared, so removing never changes a list held by a
   * built message or another message.
   */
  public PHPAgentProtobufs$BTDetails$Builder removeInfoPointMetrics(int index)
  {
    if (this.infoPointMetricsBuilder_ == null) {
      ensureInfoPointMetricsIsMutable();
      this.infoPointMetrics_.remove(index);
      onChanged();
    }
    else {
      this.infoPointMetricsBuilder_.remove(index);
    }
    return this;
  }

  /**
   * Switches the list to builder mode for good. The returned element builder changes that element
   * in place.
   */
  public PHPAgentProtobufs$InformationPointMetrics$Builder getInfoPointMetricsBuilder(int index)
  {
    return getInfoPointMetricsFieldBuilder().getBuilder(index);
  }

  public PHPAgentProtobufs$InformationPointMetricsOrBuilder getInfoPointMetricsOrBuilder(int index) {
    if (this.infoPointMetricsBuilder_ == null) {
      return (PHPAgentProtobufs$InformationPointMetricsOrBuilder)this.infoPointMetrics_.get(index);
    }
    return this.infoPointMetricsBuilder_.getMessageOrBuilder(index);
  }

  public List<? extends PHPAgentProtobufs$InformationPointMetricsOrBuilder> getInfoPointMetricsOrBuilderList()
  {
    if (this.infoPointMetricsBuilder_ != null) {
      return this.infoPointMetricsBuilder_.getMessageOrBuilderList();
    }

    return Collections.unmodifiableList(this.infoPointMetrics_);
  }

  /**
   * Appends a default element and returns its builder. The element only takes content through that
   * builder.
   */
  public PHPAgentProtobufs$InformationPointMetrics$Builder addInfoPointMetricsBuilder()
  {
    return getInfoPointMetricsFieldBuilder().addBuilder(PHPAgentProtobufs$InformationPointMetrics.getDefaultInstance());
  }

  public PHPAgentProtobufs$InformationPointMetrics$Builder addInfoPointMetricsBuilder(int index)
  {
    return getInfoPointMetricsFieldBuilder().addBuilder(index, PHPAgentProtobufs$InformationPointMetrics.getDefaultInstance());
  }

  public List<PHPAgentProtobufs$InformationPointMetrics$Builder> getInfoPointMetricsBuilderList()
  {
    return getInfoPointMetricsFieldBuilder().getBuilderList();
  }

  /**
   * The 0x20 flag is passed as the RepeatedFieldBuilder's mutable-list argument, telling it
   * whether it may change infoPointMetrics_ in place or must copy it first. The plain field is
   * then nulled, so every list access goes through the field builder.
   */
  private RepeatedFieldBuilder<PHPAgentProtobufs$InformationPointMetrics, PHPAgentProtobufs$InformationPointMetrics$Builder, PHPAgentProtobufs$InformationPointMetricsOrBuilder> getInfoPointMetricsFieldBuilder()
  {
    if (this.infoPointMetricsBuilder_ == null) {
      this.infoPointMetricsBuilder_ = new RepeatedFieldBuilder(this.infoPointMetrics_, (this.bitField0_ & 0x20) == 32, getParentForChildren(), isClean());

      this.infoPointMetrics_ = null;
    }
    return this.infoPointMetricsBuilder_;
  }

  // Accessors used by the enclosing message classes to create builders.
  static PHPAgentProtobufs$BTDetails$Builder _access$29300()
  {
    return create();
  }

  /**
   * accessTag is ignored; this delegates to the private parent-aware constructor, so eager builder
   * setup still runs.
   */
  PHPAgentProtobufs$BTDetails$Builder(GeneratedMessage.BuilderParent parent, PHPAgentProtobufs$1 accessTag)
  {
    this(parent);
  }

    /**
     * Gives the same result as _access$29300: a fresh builder with all fields at their defaults.
     */
    static PHPAgentProtobufs$BTDetails$Builder newBuilderInstance() {
        return create();
    }
}
