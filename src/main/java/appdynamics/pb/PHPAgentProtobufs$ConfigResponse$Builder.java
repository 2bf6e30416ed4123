/*
 * Builds and edits ConfigResponse protobuf messages field by field, then freezes them into an
 * immutable message in buildPartial. Scalar and enum values sit in plain fields. Each nested
 * message lives either in a plain field or, once its nested builder has been asked for, in a
 * SingleFieldBuilder, and the data gatherer list works the same way with a RepeatedFieldBuilder.
 * The shared bitField0_ records which optional fields are present and whether the data gatherer
 * list is a private copy. Callers set or merge values, through the typed setters, mergeFrom or
 * stream parsing, and then call build or buildPartial; clear returns every field to its default.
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

/**
 * Mutable builder for ConfigResponse; it also implements the read-only OrBuilder interface, so
 * callers can inspect work in progress with the same getters a built message offers.
 */
public final class PHPAgentProtobufs$ConfigResponse$Builder extends GeneratedMessage.Builder<PHPAgentProtobufs$ConfigResponse$Builder>implements PHPAgentProtobufs$ConfigResponseOrBuilder
{
  /**
   * Static descriptor lookup that delegates to the outer PHPAgentProtobufs class;
   * getDescriptorForType below returns the same object for instance-based reflection.
   */
  public static final Descriptors.Descriptor getDescriptor()
  {
	 return PHPAgentProtobufs.descriptor();
  }

  /**
   * Gives the reflection-based GeneratedMessage code the accessor table tying this builder's
   * getters and setters to the message type; ensureFieldAccessorsInitialized is called with the
   * message and builder classes so the table is bound to them.
   */
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
	 return PHPAgentProtobufs.fieldAccessorTable().ensureFieldAccessorsInitialized(PHPAgentProtobufs$ConfigResponse.class, PHPAgentProtobufs$ConfigResponse$Builder.class);
  }

  /**
   * Top-level builder with no parent; maybeForceBuilderInitialization runs so that in
   * always-use-builders mode every nested field builder exists from the start.
   */
  private PHPAgentProtobufs$ConfigResponse$Builder()
  { maybeForceBuilderInitialization(); }

  /**
   * Nested-builder form: the parent is told through onChanged when this builder is edited, so an
   * enclosing builder can mark itself dirty.
   */
  private PHPAgentProtobufs$ConfigResponse$Builder(GeneratedMessage.BuilderParent parent) {
	 super(parent);
	 maybeForceBuilderInitialization();
  }
  /**
   * When the message class reports alwaysUseFieldBuilders, all 13 message and list fields get
   * their field builders at once, each call moving the plain value into the builder and nulling
   * the plain field; otherwise builders are created lazily on first use.
   */
  private void maybeForceBuilderInitialization() {
	 if (PHPAgentProtobufs$ConfigResponse.alwaysUseFieldBuilders())
	 {
		getAgentIdentityFieldBuilder();
		getTxConfigFieldBuilder();
		getTxInfoFieldBuilder();
		getBckConfigFieldBuilder();
		getBckInfoFieldBuilder();
		getErrorConfigFieldBuilder();
		getCallgraphConfigFieldBuilder();
		getEumConfigFieldBuilder();
		getProcessCallGraphReqFieldBuilder();
		getDataGatherersFieldBuilder();
		getDataGathererBTConfigFieldBuilder();
		getInfoPointConfigFieldBuilder();
		getInstanceTrackingConfigFieldBuilder();
	 }
  }
  /**
   * Single factory used by clone, newBuilderInstance and the other static entry at the end, so
   * every standalone builder goes through the private no-arg constructor.
   */
  private static PHPAgentProtobufs$ConfigResponse$Builder create() {
	 return new PHPAgentProtobufs$ConfigResponse$Builder();
  }

  /**
   * Returns every field to its default and drops every presence bit, field by field in declaration
   * order; a nested field builder, where one exists, is kept and cleared in place rather than
   * discarded, so builders handed out earlier stay attached.
   */
  @Override
  public PHPAgentProtobufs$ConfigResponse$Builder clear()
  {
	 boolean flowFlag = PHPAgentProtobufs.flowFlag;
	 // Superclass clear runs first, which resets the unknown field set held by
	 // GeneratedMessage.Builder, before the typed fields here are reset.
	 super.clear();
	 this.currentVersion_ = 0L;
	 // Each mask is the complement of the field's bit, e.g. -2 is ~0x1, so only bit 0x1 (current
	 // version present) is dropped and the other bits keep their values.
	 this.bitField0_ &= -2;

	 this.agentState_ = PHPAgentProtobufs$ConfigResponse$AgentState.UNREGISTERED;
	 this.bitField0_ &= -3;

	 this.command_ = PHPAgentProtobufs$ConfigResponse$Command.RESET;
	 this.bitField0_ &= -5;

	 // With no field builder the default instance is stored directly; with one, the builder is
	 // cleared so any child builder obtained from it remains the live editor.
	 if (this.agentIdentityBuilder_ == null) {
		this.agentIdentity_ = PHPAgentProtobufs$AgentIdentity.getDefaultInstance();
		if (flowFlag) {
		  this.agentIdentityBuilder_.clear();
		}
	 }
	 else {
		this.agentIdentityBuilder_.clear();
	 }
	 this.bitField0_ &= -9;

	 if (this.txConfigBuilder_ == null) {
		this.txConfig_ = PHPAgentProtobufs$TransactionConfig.getDefaultInstance();
		if (flowFlag) {
		  this.txConfigBuilder_.clear();
		}
	 }
	 else {
		this.txConfigBuilder_.clear();
	 }
	 this.bitField0_ &= -17;

	 if (this.txInfoBuilder_ == null) {
		this.txInfo_ = PHPAgentProtobufs$TransactionInfo.getDefaultInstance();
		if (flowFlag) {
		  this.txInfoBuilder_.clear();
		}
	 }
	 else {
		this.txInfoBuilder_.clear();
	 }
	 this.bitField0_ &= -33;

	 if (this.bckConfigBuilder_ == null) {
		this.bckConfig_ = BackendCfg$BackendConfig.getDefaultInstance();
		if (flowFlag) {
		  this.bckConfigBuilder_.clear();
		}
	 }
	 else {
		this.bckConfigBuilder_.clear();
	 }
	 this.bitField0_ &= -65;

	 if (this.bckInfoBuilder_ == null) {
		this.bckInfo_ = PHPAgentProtobufs$BackendInfo.getDefaultInstance();
		if (flowFlag) {
		  this.bckInfoBuilder_.clear();
		}
	 }
	 else {
		this.bckInfoBuilder_.clear();
	 }
	 this.bitField0_ &= -129;

	 if (this.errorConfigBuilder_ == null) {
		this.errorConfig_ = PHPAgentProtobufs$ErrorConfig.getDefaultInstance();
		if (flowFlag) {
		  this.errorConfigBuilder_.clear();
		}
	 }
	 else {
		this.errorConfigBuilder_.clear();
	 }
	 this.bitField0_ &= -257;

	 if (this.callgraphConfigBuilder_ == null) {
		this.callgraphConfig_ = PHPAgentProtobufs$CallgraphConfig.getDefaultInstance();
		if (flowFlag) {
		  this.callgraphConfigBuilder_.clear();
		}
	 }
	 else {
		this.callgraphConfigBuilder_.clear();
	 }
	 this.bitField0_ &= -513;

	 // Timestamp skew is a plain long, so resetting it is just 0 plus dropping bit 0x400 (mask
	 // -1025).
	 this.timestampSkew_ = 0L;
	 this.bitField0_ &= -1025;

	 if (this.eumConfigBuilder_ == null) {
		this.eumConfig_ = PHPAgentProtobufs$EUMConfig.getDefaultInstance();
		if (flowFlag) {
		  this.eumConfigBuilder_.clear();
		}
	 }
	 else {
		this.eumConfigBuilder_.clear();
	 }
	 this.bitField0_ &= -2049;

	 if (this.processCallGraphReqBuilder_ == null) {
		this.processCallGraphReq_ = PHPAgentProtobufs$ProcessCallGraphRequest.getDefaultInstance();
		if (flowFlag) {
		  this.processCallGraphReqBuilder_.clear();
		}
	 }
	 else {
		this.processCallGraphReqBuilder_.clear();
	 }
	 this.bitField0_ &= -4097;

	 // The empty list is shared and immutable; bit 0x2000 is dropped so the next add copies it
	 // into a private ArrayList instead of writing into the shared list.
	 if (this.dataGatherersBuilder_ == null) {
		this.dataGatherers_ = Collections.emptyList();
		this.bitField0_ &= -8193;
		if (flowFlag) {
		  this.dataGatherersBuilder_.clear();
		}
	 }
	 else {
		this.dataGatherersBuilder_.clear();
	 }

	 // Presence bits resume at 0x4000 for the data gatherer BT config, because 0x2000 is used for
	 // list mutability rather than presence.
	 if (this.dataGathererBTConfigBuilder_ == null) {
		this.dataGathererBTConfig_ = PHPAgentProtobufs$DataGathererBTConfig.getDefaultInstance();
		if (flowFlag) {
		  this.dataGathererBTConfigBuilder_.clear();
		}
	 }
	 else {
		this.dataGathererBTConfigBuilder_.clear();
	 }
	 this.bitField0_ &= -16385;

	 if (this.infoPointConfigBuilder_ == null) {
		this.infoPointConfig_ = PHPAgentProtobufs$InformationPointConfig.getDefaultInstance();
		if (flowFlag) {
		  this.infoPointConfigBuilder_.clear();
		}
	 }
	 else {
		this.infoPointConfigBuilder_.clear();
	 }
	 this.bitField0_ &= -32769;

	 if (this.instanceTrackingConfigBuilder_ == null) {
		this.instanceTrackingConfig_ = PHPAgentProtobufs$InstanceTrackingConfig.getDefaultInstance();
		if (flowFlag) {
		  this.instanceTrackingConfigBuilder_.clear();
		}
	 }
	 else {
		this.instanceTrackingConfigBuilder_.clear();
	 }
	 this.bitField0_ &= -65537;

	 return this;
  }

  /**
   * Copy by round trip: buildPartial snapshots the current state without the initialization check,
   * and a fresh builder merges it, so the clone shares no mutable list or nested builder with this
   * one.
   */
  @Override
  public PHPAgentProtobufs$ConfigResponse$Builder clone() {
	 return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType()
  {
	 return PHPAgentProtobufs.descriptor();
  }

  @Override
  public PHPAgentProtobufs$ConfigResponse getDefaultInstanceForType() {
	 return PHPAgentProtobufs$ConfigResponse.getDefaultInstance();
  }

  /**
   * Same snapshot as buildPartial, but rejects a result whose isInitialized is false, wrapping it
   * in an UninitializedMessageException built by the superclass.
   */
  @Override
  public PHPAgentProtobufs$ConfigResponse build() {
	 PHPAgentProtobufs$ConfigResponse result = buildPartial();
	 if (!result.isInitialized()) {
		throw newUninitializedMessageException(result);
	 }
	 return result;
  }

  @Override
  public PHPAgentProtobufs$ConfigResponse buildPartial() {
	 PHPAgentProtobufs$ConfigResponse result = new PHPAgentProtobufs$ConfigResponse(this, null);
	 // The builder's bits are read once into a local so the list handling below, which rewrites
	 // this.bitField0_, does not disturb the translation.
	 int from_bitField0_ = this.bitField0_;
	 int to_bitField0_ = 0;
	 // The first thirteen presence bits keep the same position in the message, so each is copied
	 // straight across when set.
	 if ((from_bitField0_ & 0x1) == 1) {
		to_bitField0_ |= 1;
	 }
	 PHPAgentProtobufs$ConfigResponse.assignCurrentVersion(result, this.currentVersion_);
	 if ((from_bitField0_ & 0x2) == 2) {
		to_bitField0_ |= 2;
	 }
	 PHPAgentProtobufs$ConfigResponse.assignAgentState(result, this.agentState_);
	 if ((from_bitField0_ & 0x4) == 4) {
		to_bitField0_ |= 4;
	 }
	 PHPAgentProtobufs$ConfigResponse.assignCommand(result, this.command_);
	 if ((from_bitField0_ & 0x8) == 8) {
		to_bitField0_ |= 8;
	 }
	 // A nested message comes either from the plain field or, once a field builder exists, from
	 // that builder's build(); only one of the two holds the value at any time.
	 if (this.agentIdentityBuilder_ == null) {
		PHPAgentProtobufs$ConfigResponse.assignAgentIdentity(result, this.agentIdentity_);
	 }
	 else {
		PHPAgentProtobufs$ConfigResponse.assignAgentIdentity(result, this.agentIdentityBuilder_.build());
	 }
	 if ((from_bitField0_ & 0x10) == 16) {
		to_bitField0_ |= 16;
	 }
	 if (this.txConfigBuilder_ == null) {
		PHPAgentProtobufs$ConfigResponse.assignTxConfig(result, this.txConfig_);
	 }
	 else {
		PHPAgentProtobufs$ConfigResponse.assignTxConfig(result, this.txConfigBuilder_.build());
	 }
	 if ((from_bitField0_ & 0x20) == 32) {
		to_bitField0_ |= 32;
	 }
	 if (this.txInfoBuilder_ == null) {
		PHPAgentProtobufs$ConfigResponse.assignTxInfo(result, this.txInfo_);
	 }
	 else {
		PHPAgentProtobufs$ConfigResponse.assignTxInfo(result, this.txInfoBuilder_.build());
	 }
	 if ((from_bitField0_ & 0x40) == 64) {
		to_bitField0_ |= 64;
	 }
	 if (this.bckConfigBuilder_ == null) {
		PHPAgentProtobufs$ConfigResponse.assignBckConfig(result, this.bckConfig_);
	 }
	 else {
		PHPAgentProtobufs$ConfigResponse.assignBckConfig(result, this.bckConfigBuilder_.build());
	 }
	 if ((from_bitField0_ & 0x80) == 128) {
		to_bitField0_ |= 128;
	 }
	 if (this.bckInfoBuilder_ == null) {
		PHPAgentProtobufs$ConfigResponse.assignBckInfo(result, this.bckInfo_);
	 }
	 else {
		PHPAgentProtobufs$ConfigResponse.assignBckInfo(result, this.bckInfoBuilder_.build());
	 }
	 if ((from_bitField0_ & 0x100) == 256) {
		to_bitField0_ |= 256;
	 }
	 if (this.errorConfigBuilder_ == null) {
		PHPAgentProtobufs$ConfigResponse.assignErrorConfig(result, this.errorConfig_);
	 }
	 else {
		PHPAgentProtobufs$ConfigResponse.assignErrorConfig(result, this.errorConfigBuilder_.build());
	 }
	 if ((from_bitField0_ & 0x200) == 512) {
		to_bitField0_ |= 512;
	 }
	 if (this.callgraphConfigBuilder_ == null) {
		PHPAgentProtobufs$ConfigResponse.assignCallgraphConfig(result, this.callgraphConfig_);
	 }
	 else {
		PHPAgentProtobufs$ConfigResponse.assignCallgraphConfig(result, this.callgraphConfigBuilder_.build());
	 }
	 if ((from_bitField0_ & 0x400) == 1024) {
		to_bitField0_ |= 1024;
	 }
	 PHPAgentProtobufs$ConfigResponse.assignTimestampSkew(result, this.timestampSkew_);
	 if ((from_bitField0_ & 0x800) == 2048) {
		to_bitField0_ |= 2048;
	 }
	 if (this.eumConfigBuilder_ == null) {
		PHPAgentProtobufs$ConfigResponse.assignEumConfig(result, this.eumConfig_);
	 }
	 else {
		PHPAgentProtobufs$ConfigResponse.assignEumConfig(result, this.eumConfigBuilder_.build());
	 }
	 if ((from_bitField0_ & 0x1000) == 4096) {
		to_bitField0_ |= 4096;
	 }
	 if (this.processCallGraphReqBuilder_ == null) {
		PHPAgentProtobufs$ConfigResponse.assignProcessCallGraphReq(result, this.processCallGraphReq_);
	 }
	 else {
		PHPAgentProtobufs$ConfigResponse.assignProcessCallGraphReq(result, this.processCallGraphReqBuilder_.build());
	 }
	 // The data gatherer list has no presence bit; it is handed over as a list, empty when nothing
	 // was added.
	 if (this.dataGatherersBuilder_ == null) {
		// If the builder owns a private ArrayList (bit 0x2000), it is wrapped unmodifiable and the
		// bit dropped, so the built message and this builder share one frozen list and a later add
		// here copies it first instead of changing the message.
		if ((this.bitField0_ & 0x2000) == 8192) {
		  this.dataGatherers_ = Collections.unmodifiableList(this.dataGatherers_);
		  this.bitField0_ &= -8193;
		}
		PHPAgentProtobufs$ConfigResponse.assignDataGatherers(result, this.dataGatherers_);
	 }
	 else {
		PHPAgentProtobufs$ConfigResponse.assignDataGatherers(result, this.dataGatherersBuilder_.build());
	 }
	 // From here presence bits shift down one place: builder bit 0x4000 becomes message bit 0x2000
	 // (8192), 0x8000 becomes 0x4000, 0x10000 becomes 0x8000.
	 if ((from_bitField0_ & 0x4000) == 16384) {
		to_bitField0_ |= 8192;
	 }
	 if (this.dataGathererBTConfigBuilder_ == null) {
		PHPAgentProtobufs$ConfigResponse.assignDataGathererBTConfig(result, this.dataGathererBTConfig_);
	 }
	 else {
		PHPAgentProtobufs$ConfigResponse.assignDataGathererBTConfig(result, this.dataGathererBTConfigBuilder_.build());
	 }
	 if ((from_bitField0_ & 0x8000) == 32768) {
		to_bitField0_ |= 16384;
	 }
	 if (this.infoPointConfigBuilder_ == null) {
		PHPAgentProtobufs$ConfigResponse.assignInfoPointConfig(result, this.infoPointConfig_);
	 }
	 else {
		PHPAgentProtobufs$ConfigResponse.assignInfoPointConfig(result, this.infoPointConfigBuilder_.build());
	 }
	 if ((from_bitField0_ & 0x10000) == 65536) {
		to_bitField0_ |= 32768;
	 }
	 if (this.instanceTrackingConfigBuilder_ == null) {
		PHPAgentProtobufs$ConfigResponse.assignInstanceTrackingConfig(result, this.instanceTrackingConfig_);
	 }
	 else {
		PHPAgentProtobufs$ConfigResponse.assignInstanceTrackingConfig(result, this.instanceTrackingConfigBuilder_.build());
	 }
	 // Presence bits are written last, after all values, so the message's has-methods reflect
	 // exactly the bits gathered above.
	 PHPAgentProtobufs$ConfigResponse.assignBitField0(result, to_bitField0_);
	 // onBuilt tells the superclass a message was produced from this builder, which affects how
	 // later edits are reported to a parent.
	 onBuilt();
	 return result;
  }

  /**
   * Fast path for a ConfigResponse, merged field by field by the typed overload; any other Message
   * goes to the superclass's descriptor-driven merge.
   */
  @Override
  public PHPAgentProtobufs$ConfigResponse$Builder mergeFrom(Message other) {
	 if ((other instanceof PHPAgentProtobufs$ConfigResponse)) {
		return mergeFrom((PHPAgentProtobufs$ConfigResponse)other);
	 }
	 super.mergeFrom(other);
	 return this;
  }

  /**
   * Standard protobuf merge semantics: present scalars and enums from other overwrite ours,
   * present nested messages are merged recursively, data gatherers are appended, and unknown
   * fields are combined.
   */
  public PHPAgentProtobufs$ConfigResponse$Builder mergeFrom(PHPAgentProtobufs$ConfigResponse other) {
	 boolean flowFlag = PHPAgentProtobufs.flowFlag;
	 // Identity check against the default instance: merging it would change nothing, so the whole
	 // walk is skipped.
	 if (other == PHPAgentProtobufs$ConfigResponse.getDefaultInstance()) return this;
	 // Only fields that other marks present are copied, so an unset field in other never
	 // overwrites a value already set here.
	 if (other.hasCurrentVersion()) {
		setCurrentVersion(other.getCurrentVersion());
	 }
	 if (other.hasAgentState()) {
		setAgentState(other.getAgentState());
	 }
	 if (other.hasCommand()) {
		setCommand(other.getCommand());
	 }
	 // Nested messages go through the mergeX methods rather than setters, so subfields already set
	 // here survive unless other sets them too.
	 if (other.hasAgentIdentity()) {
		mergeAgentIdentity(other.getAgentIdentity());
	 }
	 if (other.hasTxConfig()) {
		mergeTxConfig(other.getTxConfig());
	 }
	 if (other.hasTxInfo()) {
		mergeTxInfo(other.getTxInfo());
	 }
	 if (other.hasBckConfig()) {
		mergeBckConfig(other.getBckConfig());
	 }
	 if (other.hasBckInfo()) {
		mergeBckInfo(other.getBckInfo());
	 }
	 if (other.hasErrorConfig()) {
		mergeErrorConfig(other.getErrorConfig());
	 }
	 if (other.hasCallgraphConfig()) {
		mergeCallgraphConfig(other.getCallgraphConfig());
	 }
	 if (other.hasTimestampSkew()) {
		setTimestampSkew(other.getTimestampSkew());
	 }
	 if (other.hasEumConfig()) {
		mergeEumConfig(other.getEumConfig());
	 }
	 if (other.hasProcessCallGraphReq()) {
		mergeProcessCallGraphReq(other.getProcessCallGraphReq());
	 }
	 // Labeled block so the list merge can leave early when there is nothing to add, while the
	 // remaining fields below are still merged.
	 mergeDataGatherers:
	 {
		// Plain-list mode: the builder holds a List rather than a RepeatedFieldBuilder.
		if (this.dataGatherersBuilder_ == null) {
		  if (PHPAgentProtobufs$ConfigResponse.dataGatherersOf(other).isEmpty()) {
			 break mergeDataGatherers;
		  }
		  // When our list is empty, other's immutable list is adopted as is rather than copied;
		  // the mutable bit is dropped so any later edit copies it first, leaving other's list
		  // untouched.
		  if (this.dataGatherers_.isEmpty())
		  {
			 this.dataGatherers_ = PHPAgentProtobufs$ConfigResponse.dataGatherersOf(other);
			 this.bitField0_ &= -8193;
			 if (flowFlag) {
				ensureDataGatherersIsMutable();
				this.dataGatherers_.addAll(PHPAgentProtobufs$ConfigResponse.dataGatherersOf(other));
			 }
		  }
		  else
		  {
			 // Otherwise the list is made private if needed and other's entries are appended after
			 // ours, keeping our order first.
			 ensureDataGatherersIsMutable();
			 this.dataGatherers_.addAll(PHPAgentProtobufs$ConfigResponse.dataGatherersOf(other));
		  }
		  onChanged();
		  if (!flowFlag) {
			 break mergeDataGatherers;
		  }
		}
		// Builder mode: the same append rule, but applied to the RepeatedFieldBuilder.
		if (!PHPAgentProtobufs$ConfigResponse.dataGatherersOf(other).isEmpty()) {
		  // An empty RepeatedFieldBuilder is disposed and replaced by other's list, avoiding
		  // per-element builders; a field builder is re-created only if the message class requests
		  // builders on merge, otherwise the field returns to plain-list mode.
		  if (this.dataGatherersBuilder_.isEmpty()) {
			 this.dataGatherersBuilder_.dispose();
			 this.dataGatherersBuilder_ = null;
			 this.dataGatherers_ = PHPAgentProtobufs$ConfigResponse.dataGatherersOf(other);
			 this.bitField0_ &= -8193;
			 this.dataGatherersBuilder_ = (PHPAgentProtobufs$ConfigResponse.alwaysUseFieldBuildersOnMerge() ? getDataGatherersFieldBuilder() : null);
			 if (flowFlag) {
				this.dataGatherersBuilder_.addAllMessages(PHPAgentProtobufs$ConfigResponse.dataGatherersOf(other));
			 }
		  }
		  else
		  {
			 // Non-empty builder: other's messages are appended as new entries after the existing
			 // ones.
			 this.dataGatherersBuilder_.addAllMessages(PHPAgentProtobufs$ConfigResponse.dataGatherersOf(other));
		  }
		}
	 }

	 if (other.hasDataGathererBTConfig()) {
		mergeDataGathererBTConfig(other.getDataGathererBTConfig());
	 }
	 if (other.hasInfoPointConfig()) {
		mergeInfoPointConfig(other.getInfoPointConfig());
	 }
	 if (other.hasInstanceTrackingConfig()) {
		mergeInstanceTrackingConfig(other.getInstanceTrackingConfig());
	 }
	 // Unknown fields from other are merged last, so data parsed from a wire format this code does
	 // not model is carried over as well.
	 mergeUnknownFields(other.getUnknownFields());
	 return this;
  }

  /**
   * Reports whether build would succeed: only present nested messages and every listed data
   * gatherer are checked, each through its own isInitialized, and absent fields never fail the
   * check.
   */
  public final boolean isInitialized()
  {
	 boolean flowFlag = PHPAgentProtobufs.flowFlag;
	 // Presence is checked first so that an unset field, which still holds the default instance,
	 // is not inspected.
	 if (hasAgentIdentity()) {
		if (!getAgentIdentity().isInitialized()) {
		  return false;
		}
	 }
	 if (hasTxConfig()) {
		if (!getTxConfig().isInitialized()) {
		  return false;
		}
	 }
	 if (hasTxInfo()) {
		if (!getTxInfo().isInitialized()) {
		  return false;
		}
	 }
	 if (hasBckConfig()) {
		if (!getBckConfig().isInitialized()) {
		  return false;
		}
	 }
	 if (hasBckInfo()) {
		if (!getBckInfo().isInitialized()) {
		  return false;
		}
	 }
	 if (hasErrorConfig()) {
		if (!getErrorConfig().isInitialized()) {
		  return false;
		}
	 }
	 if (hasCallgraphConfig()) {
		if (!getCallgraphConfig().isInitialized()) {
		  return false;
		}
	 }
	 if (hasEumConfig()) {
		if (!getEumConfig().isInitialized()) {
		  return false;
		}
	 }
	 if (hasProcessCallGraphReq()) {
		if (!getProcessCallGraphReq().isInitialized()) {
		  return false;
		}
	 }
	 // Each list entry is read through getDataGatherers(i), which works in both plain-list and
	 // builder mode.
	 for (int i = 0; i < getDataGatherersCount(); i++) {
		if (!getDataGatherers(i).isInitialized()) {
		  return false;
		}
		if (flowFlag) {
		  break;
		}
	 }
	 if (hasDataGathererBTConfig()) {
		if (!getDataGathererBTConfig().isInitialized()) {
		  return false;
		}
	 }
	 if (hasInfoPointConfig()) {
		if (!getInfoPointConfig().isInitialized()) {
		  return false;
		}
	 }
	 if (hasInstanceTrackingConfig()) {
		if (!getInstanceTrackingConfig().isInitialized()) {
		  return false;
		}
	 }
	 return true;
  }

  /**
   * Parses a whole ConfigResponse from the stream and merges it in; the finally block merges
   * whatever was read even when parsing fails, so a partly read message still lands in this
   * builder before the exception reaches the caller.
   */
  @Override
  public PHPAgentProtobufs$ConfigResponse$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
	 PHPAgentProtobufs$ConfigResponse parsedMessage = null;
	 try {
		parsedMessage = PHPAgentProtobufs$ConfigResponse.PARSER.parsePartialFrom(input, extensionRegistry);
	 } catch (InvalidProtocolBufferException e) {
		// The exception carries the partial message parsed so far; it is kept so the finally block
		// can merge it before the exception is rethrown.
		parsedMessage = (PHPAgentProtobufs$ConfigResponse)e.getUnfinishedMessage();
		throw e;
	 } finally {
		// On success parsedMessage is the full message; on other exceptions it can stay null, in
		// which case nothing is merged.
		if (parsedMessage != null) {
		  mergeFrom(parsedMessage);
		}
	 }
	 return this; }

  /**
   * Shared bit set: 0x1 to 0x1000 mark presence of the first thirteen fields in declaration order,
   * 0x2000 means dataGatherers_ is a private ArrayList, and 0x4000 to 0x10000 mark presence of the
   * last three message fields.
   */
  private int bitField0_;
  /**
   * Optional long, present when bit 0x1 is set; 0 both by default and after clear.
   */
  private long currentVersion_;

  /**
   * Presence comes from the bit, not the value, so an explicit setCurrentVersion(0) still reports
   * true.
   */
  public boolean hasCurrentVersion()
  {
	 return (this.bitField0_ & 0x1) == 1;
  }

  public long getCurrentVersion() {
	 return this.currentVersion_;
  }

  /**
   * Bit before value, then onChanged so a parent builder learns of the edit.
   */
  public PHPAgentProtobufs$ConfigResponse$Builder setCurrentVersion(long value) {
	 this.bitField0_ |= 1;
	 this.currentVersion_ = value;
	 onChanged();
	 return this;
  }

  /**
   * Clears bit 0x1 (mask -2) and restores 0, matching what clear does for this field.
   */
  public PHPAgentProtobufs$ConfigResponse$Builder clearCurrentVersion() {
	 this.bitField0_ &= -2;
	 this.currentVersion_ = 0L;
	 onChanged();
	 return this;
  }

  /**
   * Enum field whose default is UNREGISTERED; presence is tracked by bit 0x2, so reading
   * UNREGISTERED alone cannot tell unset from set.
   */
  private PHPAgentProtobufs$ConfigResponse$AgentState agentState_ = PHPAgentProtobufs$ConfigResponse$AgentState.UNREGISTERED;

  public boolean hasAgentState() {
	 return (this.bitField0_ & 0x2) == 2;
  }

  public PHPAgentProtobufs$ConfigResponse$AgentState getAgentState() {
	 return this.agentState_;
  }

  /**
   * Null is rejected up front, since an enum field has no null state and buildPartial copies this
   * value unconditionally.
   */
  public PHPAgentProtobufs$ConfigResponse$Builder setAgentState(PHPAgentProtobufs$ConfigResponse$AgentState value) {
	 if (value == null) {
		throw new NullPointerException();
	 }
	 this.bitField0_ |= 2;
	 this.agentState_ = value;
	 onChanged();
	 return this;
  }

  /**
   * Drops bit 0x2 (mask -3) and restores the UNREGISTERED default.
   */
  public PHPAgentProtobufs$ConfigResponse$Builder clearAgentState() {
	 this.bitField0_ &= -3;
	 this.agentState_ = PHPAgentProtobufs$ConfigResponse$AgentState.UNREGISTERED;
	 onChanged();
	 return this;
  }

  /**
   * Enum field with default RESET; bit 0x4 tells whether it was set.
   */
  private PHPAgentProtobufs$ConfigResponse$Command command_ = PHPAgentProtobufs$ConfigResponse$Command.RESET;

  public boolean hasCommand() {
	 return (this.bitField0_ & 0x4) == 4;
  }

  public PHPAgentProtobufs$ConfigResponse$Command getCommand() {
	 return this.command_;
  }

  /**
   * Null is rejected before any state changes, so a failed call leaves both bit and value as they
   * were.
   */
  public PHPAgentProtobufs$ConfigResponse$Builder setCommand(PHPAgentProtobufs$ConfigResponse$Command value) {
	 if (value == null) {
		throw new NullPointerException();
	 }
	 this.bitField0_ |= 4;
	 this.command_ = value;
	 onChanged();
	 return this;
  }

  /**
   * Drops bit 0x4 (mask -5) and restores RESET.
   */
  public PHPAgentProtobufs$ConfigResponse$Builder clearCommand() {
	 this.bitField0_ &= -5;
	 this.command_ = PHPAgentProtobufs$ConfigResponse$Command.RESET;
	 onChanged();
	 return this;
  }

  /**
   * Plain storage for the agent identity until a field builder takes over; from then on this field
   * is null and agentIdentityBuilder_ holds the value.
   */
  private PHPAgentProtobufs$AgentIdentity agentIdentity_ = PHPAgentProtobufs$AgentIdentity.getDefaultInstance();
  /**
   * Created lazily by getAgentIdentityFieldBuilder; once non-null, every read and write for this
   * field goes through it.
   */
  private SingleFieldBuilder<PHPAgentProtobufs$AgentIdentity, PHPAgentProtobufs$AgentIdentity$Builder, PHPAgentProtobufs$AgentIdentityOrBuilder> agentIdentityBuilder_;

  /**
   * Bit 0x8; the stored message is the default instance when unset, so this bit is the only
   * reliable test.
   */
  public boolean hasAgentIdentity()
  {
	 return (this.bitField0_ & 0x8) == 8;
  }

  /**
   * Reads from whichever holder is active; in builder mode getMessage builds the current state of
   * the nested builder.
   */
  public PHPAgentProtobufs$AgentIdentity getAgentIdentity() {
	 if (this.agentIdentityBuilder_ == null) {
		return this.agentIdentity_;
	 }
	 return this.agentIdentityBuilder_.getMessage();
  }

  /**
   * Replaces the whole nested message, unlike mergeAgentIdentity; in builder mode null handling is
   * left to SingleFieldBuilder.setMessage.
   */
  public PHPAgentProtobufs$ConfigResponse$Builder setAgentIdentity(PHPAgentProtobufs$AgentIdentity value)
  {
	 if (this.agentIdentityBuilder_ == null) {
		if (value == null) {
		  throw new NullPointerException();
		}
		this.agentIdentity_ = value;
		onChanged();
		if (PHPAgentProtobufs.flowFlag) {
		  this.agentIdentityBuilder_.setMessage(value);
		}
	 }
	 else {
		this.agentIdentityBuilder_.setMessage(value);
	 }
	 // Presence is set after the value is stored in either mode.
	 this.bitField0_ |= 8;
	 return this;
  }

  /**
   * The nested builder is built immediately, so later changes to builderForValue do not reach this
   * builder; a null builder fails at the build() call.
   */
  public PHPAgentProtobufs$ConfigResponse$Builder setAgentIdentity(PHPAgentProtobufs$AgentIdentity$Builder builderForValue) {
	 if (this.agentIdentityBuilder_ == null) {
		this.agentIdentity_ = builderForValue.build();
		onChanged();
		if (PHPAgentProtobufs.flowFlag) {
		  this.agentIdentityBuilder_.setMessage(builderForValue.build());
		}
	 }
	 else {
		this.agentIdentityBuilder_.setMessage(builderForValue.build());
	 }
	 this.bitField0_ |= 8;
	 return this;
  }

  /**
   * Merges into the existing identity rather than replacing it; bit 0x8 is set in every case, so
   * merging even an empty message marks the field present.
   */
  public PHPAgentProtobufs$ConfigResponse$Builder mergeAgentIdentity(PHPAgentProtobufs$AgentIdentity value) {
	 boolean flowFlag = PHPAgentProtobufs.flowFlag;
	 if (this.agentIdentityBuilder_ == null) {
		// A real merge is needed only when a non-default value is already present; otherwise
		// taking value directly gives the same result as merging into an empty message.
		if (((this.bitField0_ & 0x8) == 8) && (this.agentIdentity_ != PHPAgentProtobufs$AgentIdentity.getDefaultInstance()))
		{
		  // buildPartial is used so a merged result missing required subfields does not throw
		  // here; build on the outer builder performs that check later.
		  this.agentIdentity_ = PHPAgentProtobufs$AgentIdentity.newBuilder(this.agentIdentity_).mergeFrom(value).buildPartial();
		  if (flowFlag) {
			 this.agentIdentity_ = value;
		  }
		}
		else
		{
		  this.agentIdentity_ = value;
		}
		onChanged();
		if (flowFlag) {
		  this.agentIdentityBuilder_.mergeFrom(value);
		}
	 }
	 else {
		this.agentIdentityBuilder_.mergeFrom(value);
	 }
	 this.bitField0_ |= 8;
	 return this;
  }

  /**
   * Resets to the default instance, or clears the field builder in place, then drops bit 0x8 (mask
   * -9).
   */
  public PHPAgentProtobufs$ConfigResponse$Builder clearAgentIdentity() {
	 if (this.agentIdentityBuilder_ == null) {
		this.agentIdentity_ = PHPAgentProtobufs$AgentIdentity.getDefaultInstance();
		onChanged();
		if (PHPAgentProtobufs.flowFlag) {
		  this.agentIdentityBuilder_.clear();
		}
	 }
	 else {
		this.agentIdentityBuilder_.clear();
	 }
	 this.bitField0_ &= -9;
	 return this;
  }

  /**
   * Marks the field present before handing out the nested builder, so a caller who only opens the
   * builder still gets the field written on build; this also switches the field to builder mode
   * for good.
   */
  public PHPAgentProtobufs$AgentIdentity$Builder getAgentIdentityBuilder() {
	 this.bitField0_ |= 8;
	 onChanged();
	 return getAgentIdentityFieldBuilder().getBuilder();
  }

  /**
   * Read-only view that does not force builder mode: the builder's message-or-builder if one
   * exists, else the stored message.
   */
  public PHPAgentProtobufs$AgentIdentityOrBuilder getAgentIdentityOrBuilder()
  {
	 if (this.agentIdentityBuilder_ != null) {
		return this.agentIdentityBuilder_.getMessageOrBuilder();
	 }
	 return this.agentIdentity_;
  }

  /**
   * Moves the current value into a new SingleFieldBuilder bound to this builder as parent and
   * carrying its clean state, then nulls the plain field so the two holders never disagree.
   */
  private SingleFieldBuilder<PHPAgentProtobufs$AgentIdentity, PHPAgentProtobufs$AgentIdentity$Builder, PHPAgentProtobufs$AgentIdentityOrBuilder> getAgentIdentityFieldBuilder()
  {
	 if (this.agentIdentityBuilder_ == null) {
		this.agentIdentityBuilder_ = new SingleFieldBuilder(this.agentIdentity_, getParentForChildren(), isClean());

		this.agentIdentity_ = null;
	 }
	 return this.agentIdentityBuilder_;
  }

  /**
   * Same two-holder scheme as agent identity, with presence bit 0x10 (16) and clear mask -17.
   */
  private PHPAgentProtobufs$TransactionConfig txConfig_ = PHPAgentProtobufs$TransactionConfig.getDefaultInstance();
  private SingleFieldBuilder<PHPAgentProtobufs$TransactionConfig, PHPAgentProtobufs$TransactionConfig$Builder, PHPAgentProtobufs$TransactionConfigOrBuilder> txConfigBuilder_;

  public boolean hasTxConfig()
  {
	 return (this.bitField0_ & 0x10) == 16;
  }

  public PHPAgentProtobufs$TransactionConfig getTxConfig() {
	 if (this.txConfigBuilder_ == null) {
		return this.txConfig_;
	 }
	 return this.txConfigBuilder_.getMessage();
  }

  public PHPAgentProtobufs$ConfigResponse$Builder setTxConfig(PHPAgentProtobufs$TransactionConfig value) {
	 if (this.txConfigBuilder_ == null) {
		if (value == null) {
		  throw new NullPointerException();
		}
		this.txConfig_ = value;
		onChanged();
		if (PHPAgentProtobufs.flowFlag) {
		  this.txConfigBuilder_.setMessage(value);
		}
	 }
	 else {
		this.txConfigBuilder_.setMessage(value);
	 }
	 this.bitField0_ |= 16;
	 return this;
  }

  public PHPAgentProtobufs$ConfigResponse$Builder setTxConfig(PHPAgentProtobufs$TransactionConfig$Builder builderForValue) {
	 if (this.txConfigBuilder_ == null) {
		this.txConfig_ = builderForValue.build();
		onChanged();
		if (PHPAgentProtobufs.flowFlag) {
		  this.txConfigBuilder_.setMessage(builderForValue.build());
		}
	 }
	 else {
		this.txConfigBuilder_.setMessage(builderForValue.build());
	 }
	 this.bitField0_ |= 16;
	 return this;
  }

  /**
   * Merge for the transaction config: combines with a present non-default value, otherwise adopts
   * value; sets bit 0x10.
   */
  public PHPAgentProtobufs$ConfigResponse$Builder mergeTxConfig(PHPAgentProtobufs$TransactionConfig value) {
	 boolean flowFlag = PHPAgentProtobufs.flowFlag;
	 if (this.txConfigBuilder_ == null) {
		if (((this.bitField0_ & 0x10) == 16) && (this.txConfig_ != PHPAgentProtobufs$TransactionConfig.getDefaultInstance()))
		{
		  this.txConfig_ = PHPAgentProtobufs$TransactionConfig.newBuilder(this.txConfig_).mergeFrom(value).buildPartial();
		  if (flowFlag) {
			 this.txConfig_ = value;
		  }
		}
		else
		{
		  this.txConfig_ = value;
		}
		onChanged();
		if (flowFlag) {
		  this.txConfigBuilder_.mergeFrom(value);
		}
	 }
	 else {
		this.txConfigBuilder_.mergeFrom(value);
	 }
	 this.bitField0_ |= 16;
	 return this;
  }

  public PHPAgentProtobufs$ConfigResponse$Builder clearTxConfig() {
	 if (this.txConfigBuilder_ == null) {
		this.txConfig_ = PHPAgentProtobufs$TransactionConfig.getDefaultInstance();
		onChanged();
		if (PHPAgentProtobufs.flowFlag) {
		  this.txConfigBuilder_.clear();
		}
	 }
	 else {
		this.txConfigBuilder_.clear();
	 }
	 this.bitField0_ &= -17;
	 return this;
  }

  /**
   * Opening the nested builder marks transaction config present (bit 0x10) even if nothing is then
   * changed.
   */
  public PHPAgentProtobufs$TransactionConfig$Builder getTxConfigBuilder() {
	 this.bitField0_ |= 16;
	 onChanged();
	 return getTxConfigFieldBuilder().getBuilder();
  }

  public PHPAgentProtobufs$TransactionConfigOrBuilder getTxConfigOrBuilder()
  {
	 if (this.txConfigBuilder_ != null) {
		return this.txConfigBuilder_.getMessageOrBuilder();
	 }
	 return this.txConfig_;
  }

  /**
   * Lazy switch to builder mode for the transaction config; afterwards txConfig_ stays null.
   */
  private SingleFieldBuilder<PHPAgentProtobufs$TransactionConfig, PHPAgentProtobufs$TransactionConfig$Builder, PHPAgentProtobufs$TransactionConfigOrBuilder> getTxConfigFieldBuilder()
  {
	 if (this.txConfigBuilder_ == null) {
		this.txConfigBuilder_ = new SingleFieldBuilder(this.txConfig_, getParentForChildren(), isClean());

		this.txConfig_ = null;
	 }
	 return this.txConfigBuilder_;
  }

  /**
   * Transaction info storage; presence bit 0x20 (32), cleared by mask -33.
   */
  private PHPAgentProtobufs$TransactionInfo txInfo_ = PHPAgentProtobufs$TransactionInfo.getDefaultInstance();
  private SingleFieldBuilder<PHPAgentProtobufs$TransactionInfo, PHPAgentProtobufs$TransactionInfo$Builder, PHPAgentProtobufs$TransactionInfoOrBuilder> txInfoBuilder_;

  public boolean hasTxInfo()
  {
	 return (this.bitField0_ & 0x20) == 32;
  }

  public PHPAgentProtobufs$TransactionInfo getTxInfo() {
	 if (this.txInfoBuilder_ == null) {
		return this.txInfo_;
	 }
	 return this.txInfoBuilder_.getMessage();
  }

  public PHPAgentProtobufs$ConfigResponse$Builder setTxInfo(PHPAgentProtobufs$TransactionInfo value)
  {
	 if (this.txInfoBuilder_ == null) {
		if (value == null) {
		  throw new NullPointerException();
		}
		this.txInfo_ = value;
		onChanged();
		if (PHPAgentProtobufs.flowFlag) {
		  this.txInfoBuilder_.setMessage(value);
		}
	 }
	 else {
		this.txInfoBuilder_.setMessage(value);
	 }
	 this.bitField0_ |= 32;
	 return this;
  }

  public PHPAgentProtobufs$ConfigResponse$Builder setTxInfo(PHPAgentProtobufs$TransactionInfo$Builder builderForValue) {
	 if (this.txInfoBuilder_ == null) {
		this.txInfo_ = builderForValue.build();
		onChanged();
		if (PHPAgentProtobufs.flowFlag) {
		  this.txInfoBuilder_.setMessage(builderForValue.build());
		}
	 }
	 else {
		this.txInfoBuilder_.setMessage(builderForValue.build());
	 }
	 this.bitField0_ |= 32;
	 return this;
  }

  /**
   * Field-wise merge into an existing non-default transaction info; a default or absent one is
   * simply replaced.
   */
  public PHPAgentProtobufs$ConfigResponse$Builder mergeTxInfo(PHPAgentProtobufs$TransactionInfo value) {
	 boolean flowFlag = PHPAgentProtobufs.flowFlag;
	 if (this.txInfoBuilder_ == null) {
		if (((this.bitField0_ & 0x20) == 32) && (this.txInfo_ != PHPAgentProtobufs$TransactionInfo.getDefaultInstance()))
		{
		  this.txInfo_ = PHPAgentProtobufs$TransactionInfo.newBuilder(this.txInfo_).mergeFrom(value).buildPartial();
		  if (flowFlag) {
			 this.txInfo_ = value;
		  }
		}
		else
		{
		  this.txInfo_ = value;
		}
		onChanged();
		if (flowFlag) {
		  this.txInfoBuilder_.mergeFrom(value);
		}
	 }
	 else {
		this.txInfoBuilder_.mergeFrom(value);
	 }
	 this.bitField0_ |= 32;
	 return this;
  }

  public PHPAgentProtobufs$ConfigResponse$Builder clearTxInfo() {
	 if (this.txInfoBuilder_ == null) {
		this.txInfo_ = PHPAgentProtobufs$TransactionInfo.getDefaultInstance();
		onChanged();
		if (PHPAgentProtobufs.flowFlag) {
		  this.txInfoBuilder_.clear();
		}
	 }
	 else {
		this.txInfoBuilder_.clear();
	 }
	 this.bitField0_ &= -33;
	 return this;
  }

  /**
   * Marks bit 0x20 before returning the nested builder, so the field is written even if left
   * unchanged.
   */
  public PHPAgentProtobufs$TransactionInfo$Builder getTxInfoBuilder() {
	 this.bitField0_ |= 32;
	 onChanged();
	 return getTxInfoFieldBuilder().getBuilder();
  }

  public PHPAgentProtobufs$TransactionInfoOrBuilder getTxInfoOrBuilder()
  {
	 if (this.txInfoBuilder_ != null) {
		return this.txInfoBuilder_.getMessageOrBuilder();
	 }
	 return this.txInfo_;
  }

  /**
   * Hands the stored transaction info to a new SingleFieldBuilder and nulls txInfo_ so reads go
   * through the builder.
   */
  private SingleFieldBuilder<PHPAgentProtobufs$TransactionInfo, PHPAgentProtobufs$TransactionInfo$Builder, PHPAgentProtobufs$TransactionInfoOrBuilder> getTxInfoFieldBuilder()
  {
	 if (this.txInfoBuilder_ == null) {
		this.txInfoBuilder_ = new SingleFieldBuilder(this.txInfo_, getParentForChildren(), isClean());

		this.txInfo_ = null;
	 }
	 return this.txInfoBuilder_;
  }

  /**
   * Backend config message from BackendCfg; presence bit 0x40 (64), clear mask -65.
   */
  private BackendCfg$BackendConfig bckConfig_ = BackendCfg$BackendConfig.getDefaultInstance();
  private SingleFieldBuilder<BackendCfg$BackendConfig, BackendCfg$BackendConfig$Builder, BackendCfg$BackendConfigOrBuilder> bckConfigBuilder_;

  public boolean hasBckConfig()
  {
	 return (this.bitField0_ & 0x40) == 64;
  }

  public BackendCfg$BackendConfig getBckConfig() {
	 if (this.bckConfigBuilder_ == null) {
		return this.bckConfig_;
	 }
	 return this.bckConfigBuilder_.getMessage();
  }

  public PHPAgentProtobufs$ConfigResponse$Builder setBckConfig(BackendCfg$BackendConfig value) {
	 if (this.bckConfigBuilder_ == null) {
		if (value == null) {
		  throw new NullPointerException();
		}
		this.bckConfig_ = value;
		onChanged();
		if (PHPAgentProtobufs.flowFlag) {
		  this.bckConfigBuilder_.setMessage(value);
		}
	 }
	 else {
		this.bckConfigBuilder_.setMessage(value);
	 }
	 this.bitField0_ |= 64;
	 return this;
  }

  public PHPAgentProtobufs$ConfigResponse$Builder setBckConfig(BackendCfg$BackendConfig$Builder builderForValue) {
	 if (this.bckConfigBuilder_ == null) {
		this.bckConfig_ = builderForValue.build();
		onChanged();
		if (PHPAgentProtobufs.flowFlag) {
		  this.bckConfigBuilder_.setMessage(builderForValue.build());
		}
	 }
	 else {
		this.bckConfigBuilder_.setMessage(builderForValue.build());
	 }
	 this.bitField0_ |= 64;
	 return this;
  }

  /**
   * Merge for backend config: fields set in value override ours, the rest are kept; bit 0x40 is
   * set afterwards.
   */
  public PHPAgentProtobufs$ConfigResponse$Builder mergeBckConfig(BackendCfg$BackendConfig value) {
	 boolean flowFlag = PHPAgentProtobufs.flowFlag;
	 if (this.bckConfigBuilder_ == null) {
		if (((this.bitField0_ & 0x40) == 64) && (this.bckConfig_ != BackendCfg$BackendConfig.getDefaultInstance()))
		{
		  this.bckConfig_ = BackendCfg$BackendConfig.newBuilder(this.bckConfig_).mergeFrom(value).buildPartial();
		  if (flowFlag) {
			 this.bckConfig_ = value;
		  }
		}
		else
		{
		  this.bckConfig_ = value;
		}
		onChanged();
		if (flowFlag) {
		  this.bckConfigBuilder_.mergeFrom(value);
		}
	 }
	 else {
		this.bckConfigBuilder_.mergeFrom(value);
	 }
	 this.bitField0_ |= 64;
	 return this;
  }

  public PHPAgentProtobufs$ConfigResponse$Builder clearBckConfig() {
	 if (this.bckConfigBuilder_ == null) {
		this.bckConfig_ = BackendCfg$BackendConfig.getDefaultInstance();
		onChanged();
		if (PHPAgentProtobufs.flowFlag) {
		  this.bckConfigBuilder_.clear();
		}
	 }
	 else {
		this.bckConfigBuilder_.clear();
	 }
	 this.bitField0_ &= -65;
	 return this;
  }

  /**
   * Returns the backend config's nested builder and marks bit 0x40 before doing so.
   */
  public BackendCfg$BackendConfig$Builder getBckConfigBuilder() {
	 this.bitField0_ |= 64;
	 onChanged();
	 return getBckConfigFieldBuilder().getBuilder();
  }

  public BackendCfg$BackendConfigOrBuilder getBckConfigOrBuilder()
  {
	 if (this.bckConfigBuilder_ != null) {
		return this.bckConfigBuilder_.getMessageOrBuilder();
	 }
	 return this.bckConfig_;
  }

  /**
   * Builder-mode switch for backend config; bckConfig_ becomes null once the SingleFieldBuilder
   * owns the value.
   */
  private SingleFieldBuilder<BackendCfg$BackendConfig, BackendCfg$BackendConfig$Builder, BackendCfg$BackendConfigOrBuilder> getBckConfigFieldBuilder()
  {
	 if (this.bckConfigBuilder_ == null) {
		this.bckConfigBuilder_ = new SingleFieldBuilder(this.bckConfig_, getParentForChildren(), isClean());

		this.bckConfig_ = null;
	 }
	 return this.bckConfigBuilder_;
  }

  /**
   * Backend info storage; presence bit 0x80 (128), clear mask -129.
   */
  private PHPAgentProtobufs$BackendInfo bckInfo_ = PHPAgentProtobufs$BackendInfo.getDefaultInstance();
  private SingleFieldBuilder<PHPAgentProtobufs$BackendInfo, PHPAgentProtobufs$BackendInfo$Builder, PHPAgentProtobufs$BackendInfoOrBuilder> bckInfoBuilder_;

  public boolean hasBckInfo()
  {
	 return (this.bitField0_ & 0x80) == 128;
  }

  public PHPAgentProtobufs$BackendInfo getBckInfo() {
	 if (this.bckInfoBuilder_ == null) {
		return this.bckInfo_;
	 }
	 return this.bckInfoBuilder_.getMessage();
  }

  public PHPAgentProtobufs$ConfigResponse$Builder setBckInfo(PHPAgentProtobufs$BackendInfo value) {
	 if (this.bckInfoBuilder_ == null) {
		if (value == null) {
		  throw new NullPointerException();
		}
		this.bckInfo_ = value;
		onChanged();
		if (PHPAgentProtobufs.flowFlag) {
		  this.bckInfoBuilder_.setMessage(value);
		}
	 }
	 else {
		this.bckInfoBuilder_.setMessage(value);
	 }
	 this.bitField0_ |= 128;
	 return this;
  }

  public PHPAgentProtobufs$ConfigResponse$Builder setBckInfo(PHPAgentProtobufs$BackendInfo$Builder builderForValue) {
	 if (this.bckInfoBuilder_ == null) {
		this.bckInfo_ = builderForValue.build();
		onChanged();
		if (PHPAgentProtobufs.flowFlag) {
		  this.bckInfoBuilder_.setMessage(builderForValue.build());
		}
	 }
	 else {
		this.bckInfoBuilder_.setMessage(builderForValue.build());
	 }
	 this.bitField0_ |= 128;
	 return this;
  }

  /**
   * Merge for backend info, with the same combine-or-adopt rule driven by bit 0x80 and the
   * default-instance identity check.
   */
  public PHPAgentProtobufs$ConfigResponse$Builder mergeBckInfo(PHPAgentProtobufs$BackendInfo value) {
	 boolean flowFlag = PHPAgentProtobufs.flowFlag;
	 if (this.bckInfoBuilder_ == null) {
		if (((this.bitField0_ & 0x80) == 128) && (this.bckInfo_ != PHPAgentProtobufs$BackendInfo.getDefaultInstance()))
		{
		  this.bckInfo_ = PHPAgentProtobufs$BackendInfo.newBuilder(this.bckInfo_).mergeFrom(value).buildPartial();
		  if (flowFlag) {
			 this.bckInfo_ = value;
		  }
		}
		else
		{
		  this.bckInfo_ = value;
		}
		onChanged();
		if (flowFlag) {
		  this.bckInfoBuilder_.mergeFrom(value);
		}
	 }
	 else {
		this.bckInfoBuilder_.mergeFrom(value);
	 }
	 this.bitField0_ |= 128;
	 return this;
  }

  public PHPAgentProtobufs$ConfigResponse$Builder clearBckInfo() {
	 if (this.bckInfoBuilder_ == null) {
		this.bckInfo_ = PHPAgentProtobufs$BackendInfo.getDefaultInstance();
		onChanged();
		if (PHPAgentProtobufs.flowFlag) {
		  this.bckInfoBuilder_.clear();
		}
	 }
	 else {
		this.bckInfoBuilder_.clear();
	 }
	 this.bitField0_ &= -129;
	 return this;
  }

  /**
   * Opening the backend info builder marks it present via bit 0x80.
   */
  public PHPAgentProtobufs$BackendInfo$Builder getBckInfoBuilder() {
	 this.bitField0_ |= 128;
	 onChanged();
	 return getBckInfoFieldBuilder().getBuilder();
  }

  public PHPAgentProtobufs$BackendInfoOrBuilder getBckInfoOrBuilder()
  {
	 if (this.bckInfoBuilder_ != null) {
		return this.bckInfoBuilder_.getMessageOrBuilder();
	 }
	 return this.bckInfo_;
  }

  /**
   * Moves backend info into a SingleFieldBuilder and nulls the plain field.
   */
  private SingleFieldBuilder<PHPAgentProtobufs$BackendInfo, PHPAgentProtobufs$BackendInfo$Builder, PHPAgentProtobufs$BackendInfoOrBuilder> getBckInfoFieldBuilder()
  {
	 if (this.bckInfoBuilder_ == null) {
		this.bckInfoBuilder_ = new SingleFieldBuilder(this.bckInfo_, getParentForChildren(), isClean());

		this.bckInfo_ = null;
	 }
	 return this.bckInfoBuilder_;
  }

  /**
   * Error config storage; presence bit 0x100 (256), clear mask -257.
   */
  private PHPAgentProtobufs$ErrorConfig errorConfig_ = PHPAgentProtobufs$ErrorConfig.getDefaultInstance();
  private SingleFieldBuilder<PHPAgentProtobufs$ErrorConfig, PHPAgentProtobufs$ErrorConfig$Builder, PHPAgentProtobufs$ErrorConfigOrBuilder> errorConfigBuilder_;

  public boolean hasErrorConfig()
  {
	 return (this.bitField0_ & 0x100) == 256;
  }

  public PHPAgentProtobufs$ErrorConfig getErrorConfig() {
	 if (this.errorConfigBuilder_ == null) {
		return this.errorConfig_;
	 }
	 return this.errorConfigBuilder_.getMessage();
  }

  public PHPAgentProtobufs$ConfigResponse$Builder setErrorConfig(PHPAgentProtobufs$ErrorConfig value) {
	 if (this.errorConfigBuilder_ == null) {
		if (value == null) {
		  throw new NullPointerException();
		}
		this.errorConfig_ = value;
		onChanged();
		if (PHPAgentProtobufs.flowFlag) {
		  this.errorConfigBuilder_.setMessage(value);
		}
	 }
	 else {
		this.errorConfigBuilder_.setMessage(value);
	 }
	 this.bitField0_ |= 256;
	 return this;
  }

  public PHPAgentProtobufs$ConfigResponse$Builder setErrorConfig(PHPAgentProtobufs$ErrorConfig$Builder builderForValue) {
	 if (this.errorConfigBuilder_ == null) {
		this.errorConfig_ = builderForValue.build();
		onChanged();
		if (PHPAgentProtobufs.flowFlag) {
		  this.errorConfigBuilder_.setMessage(builderForValue.build());
		}
	 }
	 else {
		this.errorConfigBuilder_.setMessage(builderForValue.build());
	 }
	 this.bitField0_ |= 256;
	 return this;
  }

  /**
   * Merge for error config: combines with an existing non-default value, otherwise adopts value,
   * then sets bit 0x100.
   */
  public PHPAgentProtobufs$ConfigResponse$Builder mergeErrorConfig(PHPAgentProtobufs$ErrorConfig value) {
	 boolean flowFlag = PHPAgentProtobufs.flowFlag;
	 if (this.errorConfigBuilder_ == null) {
		if (((this.bitField0_ & 0x100) == 256) && (this.errorConfig_ != PHPAgentProtobufs$ErrorConfig.getDefaultInstance()))
		{
		  this.errorConfig_ = PHPAgentProtobufs$ErrorConfig.newBuilder(this.errorConfig_).mergeFrom(value).buildPartial();
		  if (flowFlag) {
			 this.errorConfig_ = value;
		  }
		}
		else
		{
		  this.errorConfig_ = value;
		}
		onChanged();
		if (flowFlag) {
		  this.errorConfigBuilder_.mergeFrom(value);
		}
	 }
	 else {
		this.errorConfigBuilder_.mergeFrom(value);
	 }
	 this.bitField0_ |= 256;
	 return this;
  }

  public PHPAgentProtobufs$ConfigResponse$Builder clearErrorConfig() {
	 if (this.errorConfigBuilder_ == null) {
		this.errorConfig_ = PHPAgentProtobufs$ErrorConfig.getDefaultInstance();
		onChanged();
		if (PHPAgentProtobufs.flowFlag) {
		  this.errorConfigBuilder_.clear();
		}
	 }
	 else {
		this.errorConfigBuilder_.clear();
	 }
	 this.bitField0_ &= -257;
	 return this;
  }

  /**
   * Marks error config present (bit 0x100) before handing out its nested builder.
   */
  public PHPAgentProtobufs$ErrorConfig$Builder getErrorConfigBuilder() {
	 this.bitField0_ |= 256;
	 onChanged();
	 return getErrorConfigFieldBuilder().getBuilder();
  }

  public PHPAgentProtobufs$ErrorConfigOrBuilder getErrorConfigOrBuilder()
  {
	 if (this.errorConfigBuilder_ != null) {
		return this.errorConfigBuilder_.getMessageOrBuilder();
	 }
	 return this.errorConfig_;
  }

  /**
   * Lazy builder-mode switch for error config.
   */
  private SingleFieldBuilder<PHPAgentProtobufs$ErrorConfig, PHPAgentProtobufs$ErrorConfig$Builder, PHPAgentProtobufs$ErrorConfigOrBuilder> getErrorConfigFieldBuilder()
  {
	 if (this.errorConfigBuilder_ == null) {
		this.errorConfigBuilder_ = new SingleFieldBuilder(this.errorConfig_, getParentForChildren(), isClean());

		this.errorConfig_ = null;
	 }
	 return this.errorConfigBuilder_;
  }

  /**
   * Call graph config storage; presence bit 0x200 (512), clear mask -513.
   */
  private PHPAgentProtobufs$CallgraphConfig callgraphConfig_ = PHPAgentProtobufs$CallgraphConfig.getDefaultInstance();
  private SingleFieldBuilder<PHPAgentProtobufs$CallgraphConfig, PHPAgentProtobufs$CallgraphConfig$Builder, PHPAgentProtobufs$CallgraphConfigOrBuilder> callgraphConfigBuilder_;

  public boolean hasCallgraphConfig()
  {
	 return (this.bitField0_ & 0x200) == 512;
  }

  public PHPAgentProtobufs$CallgraphConfig getCallgraphConfig() {
	 if (this.callgraphConfigBuilder_ == null) {
		return this.callgraphConfig_;
	 }
	 return this.callgraphConfigBuilder_.getMessage();
  }

  public PHPAgentProtobufs$ConfigResponse$Builder setCallgraphConfig(PHPAgentProtobufs$CallgraphConfig value) {
	 if (this.callgraphConfigBuilder_ == null) {
		if (value == null) {
		  throw new NullPointerException();
		}
		this.callgraphConfig_ = value;
		onChanged();
		if (PHPAgentProtobufs.flowFlag) {
		  this.callgraphConfigBuilder_.setMessage(value);
		}
	 }
	 else {
		this.callgraphConfigBuilder_.setMessage(value);
	 }
	 this.bitField0_ |= 512;
	 return this;
  }

  public PHPAgentProtobufs$ConfigResponse$Builder setCallgraphConfig(PHPAgentProtobufs$CallgraphConfig$Builder builderForValue) {
	 if (this.callgraphConfigBuilder_ == null) {
		this.callgraphConfig_ = builderForValue.build();
		onChanged();
		if (PHPAgentProtobufs.flowFlag) {
		  this.callgraphConfigBuilder_.setMessage(builderForValue.build());
		}
	 }
	 else {
		this.callgraphConfigBuilder_.setMessage(builderForValue.build());
	 }
	 this.bitField0_ |= 512;
	 return this;
  }

  /**
   * Merge for call graph config, combining only when a non-default value is already present under
   * bit 0x200.
   */
  public PHPAgentProtobufs$ConfigResponse$Builder mergeCallgraphConfig(PHPAgentProtobufs$CallgraphConfig value) {
	 boolean flowFlag = PHPAgentProtobufs.flowFlag;
	 if (this.callgraphConfigBuilder_ == null) {
		if (((this.bitField0_ & 0x200) == 512) && (this.callgraphConfig_ != PHPAgentProtobufs$CallgraphConfig.getDefaultInstance()))
		{
		  this.callgraphConfig_ = PHPAgentProtobufs$CallgraphConfig.newBuilder(this.callgraphConfig_).mergeFrom(value).buildPartial();
		  if (flowFlag) {
			 this.callgraphConfig_ = value;
		  }
		}
		else
		{
		  this.callgraphConfig_ = value;
		}
		onChanged();
		if (flowFlag) {
		  this.callgraphConfigBuilder_.mergeFrom(value);
		}
	 }
	 else {
		this.callgraphConfigBuilder_.mergeFrom(value);
	 }
	 this.bitField0_ |= 512;
	 return this;
  }

  public PHPAgentProtobufs$ConfigResponse$Builder clearCallgraphConfig() {
	 if (this.callgraphConfigBuilder_ == null) {
		this.callgraphConfig_ = PHPAgentProtobufs$CallgraphConfig.getDefaultInstance();
		onChanged();
		if (PHPAgentProtobufs.flowFlag) {
		  this.callgraphConfigBuilder_.clear();
		}
	 }
	 else {
		this.callgraphConfigBuilder_.clear();
	 }
	 this.bitField0_ &= -513;
	 return this;
  }

  /**
   * Marks call graph config present via bit 0x200 before returning its builder.
   */
  public PHPAgentProtobufs$CallgraphConfig$Builder getCallgraphConfigBuilder() {
	 this.bitField0_ |= 512;
	 onChanged();
	 return getCallgraphConfigFieldBuilder().getBuilder();
  }

  public PHPAgentProtobufs$CallgraphConfigOrBuilder getCallgraphConfigOrBuilder()
  {
	 if (this.callgraphConfigBuilder_ != null) {
		return this.callgraphConfigBuilder_.getMessageOrBuilder();
	 }
	 return this.callgraphConfig_;
  }

  /**
   * Moves call graph config into a SingleFieldBuilder and nulls callgraphConfig_.
   */
  private SingleFieldBuilder<PHPAgentProtobufs$CallgraphConfig, PHPAgentProtobufs$CallgraphConfig$Builder, PHPAgentProtobufs$CallgraphConfigOrBuilder> getCallgraphConfigFieldBuilder()
  {
	 if (this.callgraphConfigBuilder_ == null) {
		this.callgraphConfigBuilder_ = new SingleFieldBuilder(this.callgraphConfig_, getParentForChildren(), isClean());

		this.callgraphConfig_ = null;
	 }
	 return this.callgraphConfigBuilder_;
  }

  /**
   * Optional long under presence bit 0x400 (1024); it sits between message fields, so its bit is
   * the eleventh in the layout.
   */
  private long timestampSkew_;

  /**
   * True only after setTimestampSkew or a merge or parse that carried the field; a stored 0 alone
   * proves nothing.
   */
  public boolean hasTimestampSkew()
  {
	 return (this.bitField0_ & 0x400) == 1024;
  }

  public long getTimestampSkew() {
	 return this.timestampSkew_;
  }

  /**
   * Sets bit 0x400 and the value, then notifies the parent through onChanged.
   */
  public PHPAgentProtobufs$ConfigResponse$Builder setTimestampSkew(long value) {
	 this.bitField0_ |= 1024;
	 this.timestampSkew_ = value;
	 onChanged();
	 return this;
  }

  /**
   * Drops bit 0x400 via mask -1025 and restores 0.
   */
  public PHPAgentProtobufs$ConfigResponse$Builder clearTimestampSkew() {
	 this.bitField0_ &= -1025;
	 this.timestampSkew_ = 0L;
	 onChanged();
	 return this;
  }

  /**
   * End-user monitoring config storage; presence bit 0x800 (2048), clear mask -2049.
   */
  private PHPAgentProtobufs$EUMConfig eumConfig_ = PHPAgentProtobufs$EUMConfig.getDefaultInstance();
  private SingleFieldBuilder<PHPAgentProtobufs$EUMConfig, PHPAgentProtobufs$EUMConfig$Builder, PHPAgentProtobufs$EUMConfigOrBuilder> eumConfigBuilder_;

  public boolean hasEumConfig()
  {
	 return (this.bitField0_ & 0x800) == 2048;
  }

  public PHPAgentProtobufs$EUMConfig getEumConfig() {
	 if (this.eumConfigBuilder_ == null) {
		return this.eumConfig_;
	 }
	 return this.eumConfigBuilder_.getMessage();
  }

  public PHPAgentProtobufs$ConfigResponse$Builder setEumConfig(PHPAgentProtobufs$EUMConfig value) {
	 if (this.eumConfigBuilder_ == null) {
		if (value == null) {
		  throw new NullPointerException();
		}
		this.eumConfig_ = value;
		onChanged();
		if (PHPAgentProtobufs.flowFlag) {
		  this.eumConfigBuilder_.setMessage(value);
		}
	 }
	 else {
		this.eumConfigBuilder_.setMessage(value);
	 }
	 this.bitField0_ |= 2048;
	 return this;
  }

  public PHPAgentProtobufs$ConfigResponse$Builder setEumConfig(PHPAgentProtobufs$EUMConfig$Builder builderForValue) {
	 if (this.eumConfigBuilder_ == null) {
		this.eumConfig_ = builderForValue.build();
		onChanged();
		if (PHPAgentProtobufs.flowFlag) {
		  this.eumConfigBuilder_.setMessage(builderForValue.build());
		}
	 }
	 else {
		this.eumConfigBuilder_.setMessage(builderForValue.build());
	 }
	 this.bitField0_ |= 2048;
	 return this;
  }

  /**
   * Merge for the EUM config: combines with a present non-default value, otherwise adopts value;
   * sets bit 0x800.
   */
  public PHPAgentProtobufs$ConfigResponse$Builder mergeEumConfig(PHPAgentProtobufs$EUMConfig value) {
	 boolean flowFlag = PHPAgentProtobufs.flowFlag;
	 if (this.eumConfigBuilder_ == null) {
		if (((this.bitField0_ & 0x800) == 2048) && (this.eumConfig_ != PHPAgentProtobufs$EUMConfig.getDefaultInstance()))
		{
		  this.eumConfig_ = PHPAgentProtobufs$EUMConfig.newBuilder(this.eumConfig_).mergeFrom(value).buildPartial();
		  if (flowFlag) {
			 this.eumConfig_ = value;
		  }
		}
		else
		{
		  this.eumConfig_ = value;
		}
		onChanged();
		if (flowFlag) {
		  this.eumConfigBuilder_.mergeFrom(value);
		}
	 }
	 else {
		this.eumConfigBuilder_.mergeFrom(value);
	 }
	 this.bitField0_ |= 2048;
	 return this;
  }

  public PHPAgentProtobufs$ConfigResponse$Builder clearEumConfig() {
	 if (this.eumConfigBuilder_ == null) {
		this.eumConfig_ = PHPAgentProtobufs$EUMConfig.getDefaultInstance();
		onChanged();
		if (PHPAgentProtobufs.flowFlag) {
		  this.eumConfigBuilder_.clear();
		}
	 }
	 else {
		this.eumConfigBuilder_.clear();
	 }
	 this.bitField0_ &= -2049;
	 return this;
  }

  /**
   * Marks the EUM config present via bit 0x800 before handing out the nested builder.
   */
  public PHPAgentProtobufs$EUMConfig$Builder getEumConfigBuilder() {
	 this.bitField0_ |= 2048;
	 onChanged();
	 return getEumConfigFieldBuilder().getBuilder();
  }

  public PHPAgentProtobufs$EUMConfigOrBuilder getEumConfigOrBuilder()
  {
	 if (this.eumConfigBuilder_ != null) {
		return this.eumConfigBuilder_.getMessageOrBuilder();
	 }
	 return this.eumConfig_;
  }

  /**
   * Builder-mode switch for the EUM config; eumConfig_ becomes null.
   */
  private SingleFieldBuilder<PHPAgentProtobufs$EUMConfig, PHPAgentProtobufs$EUMConfig$Builder, PHPAgentProtobufs$EUMConfigOrBuilder> getEumConfigFieldBuilder()
  {
	 if (this.eumConfigBuilder_ == null) {
		this.eumConfigBuilder_ = new SingleFieldBuilder(this.eumConfig_, getParentForChildren(), isClean());

		this.eumConfig_ = null;
	 }
	 return this.eumConfigBuilder_;
  }

  /**
   * Process call graph request storage; presence bit 0x1000 (4096), the last presence bit before
   * the list's mutability bit.
   */
  private PHPAgentProtobufs$ProcessCallGraphRequest processCallGraphReq_ = PHPAgentProtobufs$ProcessCallGraphRequest.getDefaultInstance();
  private SingleFieldBuilder<PHPAgentProtobufs$ProcessCallGraphRequest, PHPAgentProtobufs$ProcessCallGraphRequest$Builder, PHPAgentProtobufs$ProcessCallGraphRequestOrBuilder> processCallGraphReqBuilder_;

  public boolean hasProcessCallGraphReq()
  {
	 return (this.bitField0_ & 0x1000) == 4096;
  }

  public PHPAgentProtobufs$ProcessCallGraphRequest getProcessCallGraphReq() {
	 if (this.processCallGraphReqBuilder_ == null) {
		return this.processCallGraphReq_;
	 }
	 return this.processCallGraphReqBuilder_.getMessage();
  }

  public PHPAgentProtobufs$ConfigResponse$Builder setProcessCallGraphReq(PHPAgentProtobufs$ProcessCallGraphRequest value) {
	 if (this.processCallGraphReqBuilder_ == null) {
		if (value == null) {
		  throw new NullPointerException();
		}
		this.processCallGraphReq_ = value;
		onChanged();
		if (PHPAgentProtobufs.flowFlag) {
		  this.processCallGraphReqBuilder_.setMessage(value);
		}
	 }
	 else {
		this.processCallGraphReqBuilder_.setMessage(value);
	 }
	 this.bitField0_ |= 4096;
	 return this;
  }

  public PHPAgentProtobufs$ConfigResponse$Builder setProcessCallGraphReq(PHPAgentProtobufs$ProcessCallGraphRequest$Builder builderForValue) {
	 if (this.processCallGraphReqBuilder_ == null) {
		this.processCallGraphReq_ = builderForValue.build();
		onChanged();
		if (PHPAgentProtobufs.flowFlag) {
		  this.processCallGraphReqBuilder_.setMessage(builderForValue.build());
		}
	 }
	 else {
		this.processCallGraphReqBuilder_.setMessage(builderForValue.build());
	 }
	 this.bitField0_ |= 4096;
	 return this;
  }

  /**
   * Merge for the process call graph request under bit 0x1000, combining or adopting by the same
   * rule as the other message fields.
   */
  public PHPAgentProtobufs$ConfigResponse$Builder mergeProcessCallGraphReq(PHPAgentProtobufs$ProcessCallGraphRequest value) {
	 boolean flowFlag = PHPAgentProtobufs.flowFlag;
	 if (this.processCallGraphReqBuilder_ == null) {
		if (((this.bitField0_ & 0x1000) == 4096) && (this.processCallGraphReq_ != PHPAgentProtobufs$ProcessCallGraphRequest.getDefaultInstance()))
		{
		  this.processCallGraphReq_ = PHPAgentProtobufs$ProcessCallGraphRequest.newBuilder(this.processCallGraphReq_).mergeFrom(value).buildPartial();
		  if (flowFlag) {
			 this.processCallGraphReq_ = value;
		  }
		}
		else
		{
		  this.processCallGraphReq_ = value;
		}
		onChanged();
		if (flowFlag) {
		  this.processCallGraphReqBuilder_.mergeFrom(value);
		}
	 }
	 else {
		this.processCallGraphReqBuilder_.mergeFrom(value);
	 }
	 this.bitField0_ |= 4096;
	 return this;
  }

  public PHPAgentProtobufs$ConfigResponse$Builder clearProcessCallGraphReq() {
	 if (this.processCallGraphReqBuilder_ == null) {
		this.processCallGraphReq_ = PHPAgentProtobufs$ProcessCallGraphRequest.getDefaultInstance();
		onChanged();
		if (PHPAgentProtobufs.flowFlag) {
		  this.processCallGraphReqBuilder_.clear();
		}
	 }
	 else {
		this.processCallGraphReqBuilder_.clear();
	 }
	 this.bitField0_ &= -4097;
	 return this;
  }

  /**
   * Marks the process call graph request present via bit 0x1000 before returning its builder.
   */
  public PHPAgentProtobufs$ProcessCallGraphRequest$Builder getProcessCallGraphReqBuilder() {
	 this.bitField0_ |= 4096;
	 onChanged();
	 return getProcessCallGraphReqFieldBuilder().getBuilder();
  }

  public PHPAgentProtobufs$ProcessCallGraphRequestOrBuilder getProcessCallGraphReqOrBuilder()
  {
	 if (this.processCallGraphReqBuilder_ != null) {
		return this.processCallGraphReqBuilder_.getMessageOrBuilder();
	 }
	 return this.processCallGraphReq_;
  }

  /**
   * Moves the process call graph request into a SingleFieldBuilder and nulls the plain field.
   */
  private SingleFieldBuilder<PHPAgentProtobufs$ProcessCallGraphRequest, PHPAgentProtobufs$ProcessCallGraphRequest$Builder, PHPAgentProtobufs$ProcessCallGraphRequestOrBuilder> getProcessCallGraphReqFieldBuilder()
  {
	 if (this.processCallGraphReqBuilder_ == null)
	 {
		this.processCallGraphReqBuilder_ = new SingleFieldBuilder(this.processCallGraphReq_, getParentForChildren(), isClean());

		this.processCallGraphReq_ = null;
	 }
	 return this.processCallGraphReqBuilder_;
  }

  /**
   * Starts as the shared immutable empty list; it is copied to a private ArrayList before the
   * first edit, and it becomes null once a RepeatedFieldBuilder takes over.
   */
  private List<PHPAgentProtobufs$DataGatherer> dataGatherers_ = Collections.emptyList();
  /**
   * Once created, holds the list entries, each either a built message or a live nested builder.
   */
  private RepeatedFieldBuilder<PHPAgentProtobufs$DataGatherer, PHPAgentProtobufs$DataGatherer$Builder, PHPAgentProtobufs$DataGathererOrBuilder> dataGatherersBuilder_;

  /**
   * Copy-on-write guard: if bit 0x2000 is clear the current list may be shared (the empty list,
   * another message's list, or one frozen by buildPartial), so it is copied into a new ArrayList
   * owned by this builder and the bit is set.
   */
  private void ensureDataGatherersIsMutable()
  {
	 if ((this.bitField0_ & 0x2000) != 8192) {
		this.dataGatherers_ = new ArrayList<>(this.dataGatherers_);
		this.bitField0_ |= 8192;
	 }
  }

  /**
   * In plain-list mode an unmodifiable view is returned, so callers cannot bypass the
   * copy-on-write rule.
   */
  public List<PHPAgentProtobufs$DataGatherer> getDataGatherersList() {
	 if (this.dataGatherersBuilder_ == null) {
		return Collections.unmodifiableList(this.dataGatherers_);
	 }
	 return this.dataGatherersBuilder_.getMessageList();
  }

  /**
   * Count from whichever holder is active; isInitialized relies on this working in both modes.
   */
  public int getDataGatherersCount() {
	 if (this.dataGatherersBuilder_ == null) {
		return this.dataGatherers_.size();
	 }
	 return this.dataGatherersBuilder_.getCount();
  }

  /**
   * Index lookup; out-of-range indexes fail in the underlying List or RepeatedFieldBuilder.
   */
  public PHPAgentProtobufs$DataGatherer getDataGatherers(int index) {
	 if (this.dataGatherersBuilder_ == null) {
		return this.dataGatherers_.get(index);
	 }
	 return this.dataGatherersBuilder_.getMessage(index);
  }

  /**
   * Replaces the entry at index, copying the list first if it is shared; null is rejected before
   * the copy in plain-list mode.
   */
  public PHPAgentProtobufs$ConfigResponse$Builder setDataGatherers(int index, PHPAgentProtobufs$DataGatherer value)
  {
	 if (this.dataGatherersBuilder_ == null) {
		if (value == null) {
		  throw new NullPointerException();
		}
		ensureDataGatherersIsMutable();
		this.dataGatherers_.set(index, value);
		onChanged();
		if (PHPAgentProtobufs.flowFlag) {
		  this.dataGatherersBuilder_.setMessage(index, value);
		}
	 }
	 else {
		this.dataGatherersBuilder_.setMessage(index, value);
	 }
	 return this;
  }

  /**
   * Builds builderForValue at once and stores the result, so later changes to that builder are not
   * seen here.
   */
  public PHPAgentProtobufs$ConfigResponse$Builder setDataGatherers(int index, PHPAgentProtobufs$DataGatherer$Builder builderForValue) {
	 if (this.dataGatherersBuilder_ == null) {
		ensureDataGatherersIsMutable();
		this.dataGatherers_.set(index, builderForValue.build());
		onChanged();
		if (PHPAgentProtobufs.flowFlag) {
		  this.dataGatherersBuilder_.setMessage(index, builderForValue.build());
		}
	 }
	 else {
		this.dataGatherersBuilder_.setMessage(index, builderForValue.build());
	 }
	 return this;
  }

  /**
   * Appends at the end, making the list private first; null is rejected before any state changes.
   */
  public PHPAgentProtobufs$ConfigResponse$Builder addDataGatherers(PHPAgentProtobufs$DataGatherer value) {
	 if (this.dataGatherersBuilder_ == null) {
		if (value == null) {
		  throw new NullPointerException();
		}
		ensureDataGatherersIsMutable();
		this.dataGatherers_.add(value);
		onChanged();
		if (PHPAgentProtobufs.flowFlag) {
		  this.dataGatherersBuilder_.addMessage(value);
		}
	 }
	 else {
		this.dataGatherersBuilder_.addMessage(value);
	 }
	 return this;
  }

  /**
   * Inserts at index, shifting later entries right; an index beyond the size fails in
   * ArrayList.add.
   */
  public PHPAgentProtobufs$ConfigResponse$Builder addDataGatherers(int index, PHPAgentProtobufs$DataGatherer value) {
	 if (this.dataGatherersBuilder_ == null) {
		if (value == null) {
		  throw new NullPointerException();
		}
		ensureDataGatherersIsMutable();
		this.dataGatherers_.add(index, value);
		onChanged();
		if (PHPAgentProtobufs.flowFlag) {
		  this.dataGatherersBuilder_.addMessage(index, value);
		}
	 }
	 else {
		this.dataGatherersBuilder_.addMessage(index, value);
	 }
	 return this;
  }

  public PHPAgentProtobufs$ConfigResponse$Builder addDataGatherers(PHPAgentProtobufs$DataGatherer$Builder builderForValue) {
	 if (this.dataGatherersBuilder_ == null) {
		ensureDataGatherersIsMutable();
		this.dataGatherers_.add(builderForValue.build());
		onChanged();
		if (PHPAgentProtobufs.flowFlag) {
		  this.dataGatherersBuilder_.addMessage(builderForValue.build());
		}
	 }
	 else {
		this.dataGatherersBuilder_.addMessage(builderForValue.build());
	 }
	 return this;
  }

  public PHPAgentProtobufs$ConfigResponse$Builder addDataGatherers(int index, PHPAgentProtobufs$DataGatherer$Builder builderForValue) {
	 if (this.dataGatherersBuilder_ == null) {
		ensureDataGatherersIsMutable();
		this.dataGatherers_.add(index, builderForValue.build());
		onChanged();
		if (PHPAgentProtobufs.flowFlag) {
		  this.dataGatherersBuilder_.addMessage(index, builderForValue.build());
		}
	 }
	 else {
		this.dataGatherersBuilder_.addMessage(index, builderForValue.build());
	 }
	 return this;
  }

  /**
   * Appends every element of values after the current entries, copying a shared list first.
   */
  public PHPAgentProtobufs$ConfigResponse$Builder addAllDataGatherers(Iterable<? extends PHPAgentProtobufs$DataGatherer> values) {
	 if (this.dataGatherersBuilder_ == null) {
		ensureDataGatherersIsMutable();
		GeneratedMessage.Builder.addAll(values, this.dataGatherers_);

		onChanged();
		if (PHPAgentProtobufs.flowFlag) {
		  this.dataGatherersBuilder_.addAllMessages(values);
		}
	 }
	 else {
		this.dataGatherersBuilder_.addAllMessages(values);
	 }
	 return this;
  }

  /**
   * In plain-list mode this goes back to the shared empty list and drops bit 0x2000, so the next
   * add allocates a fresh private list.
   */
  public PHPAgentProtobufs$ConfigResponse$Builder clearDataGatherers() {
	 if (this.dataGatherersBuilder_ == null) {
		this.dataGatherers_ = Collections.emptyList();
		this.bitField0_ &= -8193;
		onChanged();
		if (PHPAgentProtobufs.flowFlag) {
		  this.dataGatherersBuilder_.clear();
		}
	 }
	 else {
		this.dataGatherersBuilder_.clear();
	 }
	 return this;
  }

  /**
   * Removes the entry at index, shifting later ones left, after making the list private.
   */
  public PHPAgentProtobufs$ConfigResponse$Builder removeDataGatherers(int index) {
	 if (this.dataGatherersBuilder_ == null) {
		ensureDataGatherersIsMutable();
		this.dataGatherers_.remove(index);
		onChanged();
		if (PHPAgentProtobufs.flowFlag) {
		  this.dataGatherersBuilder_.remove(index);
		}
	 }
	 else {
		this.dataGatherersBuilder_.remove(index);
	 }
	 return this;
  }

  /**
   * Forces builder mode for the whole list, then returns the nested builder at index, whose edits
   * show up in the next buildPartial.
   */
  public PHPAgentProtobufs$DataGatherer$Builder getDataGatherersBuilder(int index) {
	 return getDataGatherersFieldBuilder().getBuilder(index);
  }

  /**
   * Read-only access that does not force builder mode.
   */
  public PHPAgentProtobufs$DataGathererOrBuilder getDataGatherersOrBuilder(int index) {
	 if (this.dataGatherersBuilder_ == null) {
		return this.dataGatherers_.get(index);
	 }
	 return this.dataGatherersBuilder_.getMessageOrBuilder(index);
  }

  /**
   * Returns the builder's live view in builder mode, else an unmodifiable view of the plain list.
   */
  public List<? extends PHPAgentProtobufs$DataGathererOrBuilder> getDataGatherersOrBuilderList()
  {
	 if (this.dataGatherersBuilder_ != null) {
		return this.dataGatherersBuilder_.getMessageOrBuilderList();
	 }
	 return Collections.unmodifiableList(this.dataGatherers_);
  }

  /**
   * Appends a new entry starting from the DataGatherer default instance and returns its builder
   * for in-place editing; forces builder mode.
   */
  public PHPAgentProtobufs$DataGatherer$Builder addDataGatherersBuilder() {
	 return getDataGatherersFieldBuilder().addBuilder(PHPAgentProtobufs$DataGatherer.getDefaultInstance());
  }

  /**
   * Same as the no-argument form but inserts the new entry at index.
   */
  public PHPAgentProtobufs$DataGatherer$Builder addDataGatherersBuilder(int index) {
	 return getDataGatherersFieldBuilder().addBuilder(index, PHPAgentProtobufs$DataGatherer.getDefaultInstance());
  }

  /**
   * Forces builder mode and exposes a builder for every entry.
   */
  public List<PHPAgentProtobufs$DataGatherer$Builder> getDataGatherersBuilderList() {
	 return getDataGatherersFieldBuilder().getBuilderList();
  }

  /**
   * Switches the list to builder mode, passing whether the current list is already private (bit
   * 0x2000) so the RepeatedFieldBuilder knows whether it may modify it or must copy it; the plain
   * list is then nulled.
   */
  private RepeatedFieldBuilder<PHPAgentProtobufs$DataGatherer, PHPAgentProtobufs$DataGatherer$Builder, PHPAgentProtobufs$DataGathererOrBuilder> getDataGatherersFieldBuilder()
  {
	 if (this.dataGatherersBuilder_ == null) {
		this.dataGatherersBuilder_ = new RepeatedFieldBuilder(this.dataGatherers_, (this.bitField0_ & 0x2000) == 8192, getParentForChildren(), isClean());

		this.dataGatherers_ = null;
	 }
	 return this.dataGatherersBuilder_;
  }

  /**
   * Data gatherer BT config storage; presence bit 0x4000 (16384), which buildPartial moves down to
   * 0x2000 in the message.
   */
  private PHPAgentProtobufs$DataGathererBTConfig dataGathererBTConfig_ = PHPAgentProtobufs$DataGathererBTConfig.getDefaultInstance();
  private SingleFieldBuilder<PHPAgentProtobufs$DataGathererBTConfig, PHPAgentProtobufs$DataGathererBTConfig$Builder, PHPAgentProtobufs$DataGathererBTConfigOrBuilder> dataGathererBTConfigBuilder_;

  public boolean hasDataGathererBTConfig()
  {
	 return (this.bitField0_ & 0x4000) == 16384;
  }

  public PHPAgentProtobufs$DataGathererBTConfig getDataGathererBTConfig() {
	 if (this.dataGathererBTConfigBuilder_ == null) {
		return this.dataGathererBTConfig_;
	 }
	 return this.dataGathererBTConfigBuilder_.getMessage();
  }

  public PHPAgentProtobufs$ConfigResponse$Builder setDataGathererBTConfig(PHPAgentProtobufs$DataGathererBTConfig value) {
	 if (this.dataGathererBTConfigBuilder_ == null) {
		if (value == null) {
		  throw new NullPointerException();
		}
		this.dataGathererBTConfig_ = value;
		onChanged();
		if (PHPAgentProtobufs.flowFlag) {
		  this.dataGathererBTConfigBuilder_.setMessage(value);
		}
	 }
	 else {
		this.dataGathererBTConfigBuilder_.setMessage(value);
	 }
	 this.bitField0_ |= 16384;
	 return this;
  }

  public PHPAgentProtobufs$ConfigResponse$Builder setDataGathererBTConfig(PHPAgentProtobufs$DataGathererBTConfig$Builder builderForValue) {
	 if (this.dataGathererBTConfigBuilder_ == null) {
		this.dataGathererBTConfig_ = builderForValue.build();
		onChanged();
		if (PHPAgentProtobufs.flowFlag) {
		  this.dataGathererBTConfigBuilder_.setMessage(builderForValue.build());
		}
	 }
	 else {
		this.dataGathererBTConfigBuilder_.setMessage(builderForValue.build());
	 }
	 this.bitField0_ |= 16384;
	 return this;
  }

  /**
   * Merge for the data gatherer BT config under bit 0x4000, combining with an existing non-default
   * value or adopting value.
   */
  public PHPAgentProtobufs$ConfigResponse$Builder mergeDataGathererBTConfig(PHPAgentProtobufs$DataGathererBTConfig value) {
	 boolean flowFlag = PHPAgentProtobufs.flowFlag;
	 if (this.dataGathererBTConfigBuilder_ == null) {
		if (((this.bitField0_ & 0x4000) == 16384) && (this.dataGathererBTConfig_ != PHPAgentProtobufs$DataGathererBTConfig.getDefaultInstance()))
		{
		  this.dataGathererBTConfig_ = PHPAgentProtobufs$DataGathererBTConfig.newBuilder(this.dataGathererBTConfig_).mergeFrom(value).buildPartial();
		  if (flowFlag) {
			 this.dataGathererBTConfig_ = value;
		  }
		}
		else
		{
		  this.dataGathererBTConfig_ = value;
		}
		onChanged();
		if (flowFlag) {
		  this.dataGathererBTConfigBuilder_.mergeFrom(value);
		}
	 }
	 else {
		this.dataGathererBTConfigBuilder_.mergeFrom(value);
	 }
	 this.bitField0_ |= 16384;
	 return this;
  }

  public PHPAgentProtobufs$ConfigResponse$Builder clearDataGathererBTConfig() {
	 if (this.dataGathererBTConfigBuilder_ == null) {
		this.dataGathererBTConfig_ = PHPAgentProtobufs$DataGathererBTConfig.getDefaultInstance();
		onChanged();
		if (PHPAgentProtobufs.flowFlag) {
		  this.dataGathererBTConfigBuilder_.clear();
		}
	 }
	 else {
		this.dataGathererBTConfigBuilder_.clear();
	 }
	 this.bitField0_ &= -16385;
	 return this;
  }

  /**
   * Marks the data gatherer BT config present via bit 0x4000 before handing out its builder.
   */
  public PHPAgentProtobufs$DataGathererBTConfig$Builder getDataGathererBTConfigBuilder() {
	 this.bitField0_ |= 16384;
	 onChanged();
	 return getDataGathererBTConfigFieldBuilder().getBuilder();
  }

  public PHPAgentProtobufs$DataGathererBTConfigOrBuilder getDataGathererBTConfigOrBuilder()
  {
	 if (this.dataGathererBTConfigBuilder_ != null) {
		return this.dataGathererBTConfigBuilder_.getMessageOrBuilder();
	 }
	 return this.dataGathererBTConfig_;
  }

  /**
   * Moves the data gatherer BT config into a SingleFieldBuilder and nulls the plain field.
   */
  private SingleFieldBuilder<PHPAgentProtobufs$DataGathererBTConfig, PHPAgentProtobufs$DataGathererBTConfig$Builder, PHPAgentProtobufs$DataGathererBTConfigOrBuilder> getDataGathererBTConfigFieldBuilder()
  {
	 if (this.dataGathererBTConfigBuilder_ == null) {
		this.dataGathererBTConfigBuilder_ = new SingleFieldBuilder(this.dataGathererBTConfig_, getParentForChildren(), isClean());

		this.dataGathererBTConfig_ = null;
	 }
	 return this.dataGathererBTConfigBuilder_;
  }

  /**
   * Information point config storage; presence bit 0x8000 (32768), written to the message as
   * 0x4000.
   */
  private PHPAgentProtobufs$InformationPointConfig infoPointConfig_ = PHPAgentProtobufs$InformationPointConfig.getDefaultInstance();
  private SingleFieldBuilder<PHPAgentProtobufs$InformationPointConfig, PHPAgentProtobufs$InformationPointConfig$Builder, PHPAgentProtobufs$InformationPointConfigOrBuilder> infoPointConfigBuilder_;

  public boolean hasInfoPointConfig()
  {
	 return (this.bitField0_ & 0x8000) == 32768;
  }

  public PHPAgentProtobufs$InformationPointConfig getInfoPointConfig() {
	 if (this.infoPointConfigBuilder_ == null) {
		return this.infoPointConfig_;
	 }
	 return this.infoPointConfigBuilder_.getMessage();
  }

  public PHPAgentProtobufs$ConfigResponse$Builder setInfoPointConfig(PHPAgentProtobufs$InformationPointConfig value) {
	 if (this.infoPointConfigBuilder_ == null) {
		if (value == null) {
		  throw new NullPointerException();
		}
		this.infoPointConfig_ = value;
		onChanged();
		if (PHPAgentProtobufs.flowFlag) {
		  this.infoPointConfigBuilder_.setMessage(value);
		}
	 }
	 else {
		this.infoPointConfigBuilder_.setMessage(value);
	 }
	 this.bitField0_ |= 32768;
	 return this;
  }

  public PHPAgentProtobufs$ConfigResponse$Builder setInfoPointConfig(PHPAgentProtobufs$InformationPointConfig$Builder builderForValue) {
	 if (this.infoPointConfigBuilder_ == null) {
		this.infoPointConfig_ = builderForValue.build();
		onChanged();
		if (PHPAgentProtobufs.flowFlag) {
		  this.infoPointConfigBuilder_.setMessage(builderForValue.build());
		}
	 }
	 else {
		this.infoPointConfigBuilder_.setMessage(builderForValue.build());
	 }
	 this.bitField0_ |= 32768;
	 return this;
  }

  /**
   * Merge for the information point config, gated on bit 0x8000 and the default-instance identity
   * check.
   */
  public PHPAgentProtobufs$ConfigResponse$Builder mergeInfoPointConfig(PHPAgentProtobufs$InformationPointConfig value) {
	 boolean flowFlag = PHPAgentProtobufs.flowFlag;
	 if (this.infoPointConfigBuilder_ == null) {
		if (((this.bitField0_ & 0x8000) == 32768) && (this.infoPointConfig_ != PHPAgentProtobufs$InformationPointConfig.getDefaultInstance()))
		{
		  this.infoPointConfig_ = PHPAgentProtobufs$InformationPointConfig.newBuilder(this.infoPointConfig_).mergeFrom(value).buildPartial();
		  if (flowFlag) {
			 this.infoPointConfig_ = value;
		  }
		}
		else
		{
		  this.infoPointConfig_ = value;
		}
		onChanged();
		if (flowFlag) {
		  this.infoPointConfigBuilder_.mergeFrom(value);
		}
	 }
	 else {
		this.infoPointConfigBuilder_.mergeFrom(value);
	 }
	 this.bitField0_ |= 32768;
	 return this;
  }

  public PHPAgentProtobufs$ConfigResponse$Builder clearInfoPointConfig() {
	 if (this.infoPointConfigBuilder_ == null) {
		this.infoPointConfig_ = PHPAgentProtobufs$InformationPointConfig.getDefaultInstance();
		onChanged();
		if (PHPAgentProtobufs.flowFlag) {
		  this.infoPointConfigBuilder_.clear();
		}
	 }
	 else {
		this.infoPointConfigBuilder_.clear();
	 }
	 this.bitField0_ &= -32769;
	 return this;
  }

  /**
   * Marks the information point config present via bit 0x8000 before returning its builder.
   */
  public PHPAgentProtobufs$InformationPointConfig$Builder getInfoPointConfigBuilder() {
	 this.bitField0_ |= 32768;
	 onChanged();
	 return getInfoPointConfigFieldBuilder().getBuilder();
  }

  public PHPAgentProtobufs$InformationPointConfigOrBuilder getInfoPointConfigOrBuilder()
  {
	 if (this.infoPointConfigBuilder_ != null) {
		return this.infoPointConfigBuilder_.getMessageOrBuilder();
	 }
	 return this.infoPointConfig_;
  }

  /**
   * Builder-mode switch for the information point config; infoPointConfig_ becomes null.
   */
  private SingleFieldBuilder<PHPAgentProtobufs$InformationPointConfig, PHPAgentProtobufs$InformationPointConfig$Builder, PHPAgentProtobufs$InformationPointConfigOrBuilder> getInfoPointConfigFieldBuilder()
  {
	 if (this.infoPointConfigBuilder_ == null) {
		this.infoPointConfigBuilder_ = new SingleFieldBuilder(this.infoPointConfig_, getParentForChildren(), isClean());

		this.infoPointConfig_ = null;
	 }
	 return this.infoPointConfigBuilder_;
  }

  /**
   * Instance tracking config storage; presence bit 0x10000 (65536), the highest bit used, written
   * to the message as 0x8000.
   */
  private PHPAgentProtobufs$InstanceTrackingConfig instanceTrackingConfig_ = PHPAgentProtobufs$InstanceTrackingConfig.getDefaultInstance();
  private SingleFieldBuilder<PHPAgentProtobufs$InstanceTrackingConfig, PHPAgentProtobufs$InstanceTrackingConfig$Builder, PHPAgentProtobufs$InstanceTrackingConfigOrBuilder> instanceTrackingConfigBuilder_;

  public boolean hasInstanceTrackingConfig()
  {
	 return (this.bitField0_ & 0x10000) == 65536;
  }

  public PHPAgentProtobufs$InstanceTrackingConfig getInstanceTrackingConfig() {
	 if (this.instanceTrackingConfigBuilder_ == null) {
		return this.instanceTrackingConfig_;
	 }
	 return this.instanceTrackingConfigBuilder_.getMessage();
  }

  public PHPAgentProtobufs$ConfigResponse$Builder setInstanceTrackingConfig(PHPAgentProtobufs$InstanceTrackingConfig value) {
	 if (this.instanceTrackingConfigBuilder_ == null) {
		if (value == null) {
		  throw new NullPointerException();
		}
		this.instanceTrackingConfig_ = value;
		onChanged();
		if (PHPAgentProtobufs.flowFlag) {
		  this.instanceTrackingConfigBuilder_.setMessage(value);
		}
	 }
	 else {
		this.instanceTrackingConfigBuilder_.setMessage(value);
	 }
	 this.bitField0_ |= 65536;
	 return this;
  }

  public PHPAgentProtobufs$ConfigResponse$Builder setInstanceTrackingConfig(PHPAgentProtobufs$InstanceTrackingConfig$Builder builderForValue) {
	 if (this.instanceTrackingConfigBuilder_ == null) {
		this.instanceTrackingConfig_ = builderForValue.build();
		onChanged();
		if (PHPAgentProtobufs.flowFlag) {
		  this.instanceTrackingConfigBuilder_.setMessage(builderForValue.build());
		}
	 }
	 else {
		this.instanceTrackingConfigBuilder_.setMessage(builderForValue.build());
	 }
	 this.bitField0_ |= 65536;
	 return this;
  }

  /**
   * Merge for the instance tracking config: combines with a present non-default value, otherwise
   * adopts value; sets bit 0x10000.
   */
  public PHPAgentProtobufs$ConfigResponse$Builder mergeInstanceTrackingConfig(PHPAgentProtobufs$InstanceTrackingConfig value) {
	 boolean flowFlag = PHPAgentProtobufs.flowFlag;
	 if (this.instanceTrackingConfigBuilder_ == null) {
		if (((this.bitField0_ & 0x10000) == 65536) && (this.instanceTrackingConfig_ != PHPAgentProtobufs$InstanceTrackingConfig.getDefaultInstance()))
		{
		  this.instanceTrackingConfig_ = PHPAgentProtobufs$InstanceTrackingConfig.newBuilder(this.instanceTrackingConfig_).mergeFrom(value).buildPartial();
		  if (flowFlag) {
			 this.instanceTrackingConfig_ = value;
		  }
		}
		else
		{
		  this.instanceTrackingConfig_ = value;
		}
		onChanged();
		if (flowFlag) {
		  this.instanceTrackingConfigBuilder_.mergeFrom(value);
		}
	 }
	 else {
		this.instanceTrackingConfigBuilder_.mergeFrom(value);
	 }
	 this.bitField0_ |= 65536;
	 return this;
  }

  public PHPAgentProtobufs$ConfigResponse$Builder clearInstanceTrackingConfig() {
	 if (this.instanceTrackingConfigBuilder_ == null) {
		this.instanceTrackingConfig_ = PHPAgentProtobufs$InstanceTrackingConfig.getDefaultInstance();
		onChanged();
		if (PHPAgentProtobufs.flowFlag) {
		  this.instanceTrackingConfigBuilder_.clear();
		}
	 }
	 else {
		this.instanceTrackingConfigBuilder_.clear();
	 }
	 this.bitField0_ &= -65537;
	 return this;
  }

  /**
   * Marks the instance tracking config present via bit 0x10000 before returning its nested
   * builder.
   */
  public PHPAgentProtobufs$InstanceTrackingConfig$Builder getInstanceTrackingConfigBuilder() {
	 this.bitField0_ |= 65536;
	 onChanged();
	 return getInstanceTrackingConfigFieldBuilder().getBuilder();
  }

  public PHPAgentProtobufs$InstanceTrackingConfigOrBuilder getInstanceTrackingConfigOrBuilder()
  {
	 if (this.instanceTrackingConfigBuilder_ != null) {
		return this.instanceTrackingConfigBuilder_.getMessageOrBuilder();
	 }
	 return this.instanceTrackingConfig_;
  }

  /**
   * Moves the instance tracking config into a SingleFieldBuilder and nulls the plain field, the
   * last of the lazily created field builders.
   */
  private SingleFieldBuilder<PHPAgentProtobufs$InstanceTrackingConfig, PHPAgentProtobufs$InstanceTrackingConfig$Builder, PHPAgentProtobufs$InstanceTrackingConfigOrBuilder> getInstanceTrackingConfigFieldBuilder()
  {
	 if (this.instanceTrackingConfigBuilder_ == null) {
		this.instanceTrackingConfigBuilder_ = new SingleFieldBuilder(this.instanceTrackingConfig_, getParentForChildren(), isClean());

		this.instanceTrackingConfig_ = null;
	 }
	 return this.instanceTrackingConfigBuilder_;
  }

  /**
   * Package-level factory returning a standalone builder through create.
   */
  static PHPAgentProtobufs$ConfigResponse$Builder newBuilderInstance() {
	 return create();
  }

  /**
   * Package-private constructor for a nested builder; the marker argument only selects this
   * overload and is not used, and construction delegates to the parent-taking constructor.
   */
  PHPAgentProtobufs$ConfigResponse$Builder(GeneratedMessage.BuilderParent parent, PHPAgentProtobufs$AccessMarker marker) {
	 this(parent);
  }

    /**
     * Another static entry that also returns a fresh standalone builder through create.
     */
    static PHPAgentProtobufs$ConfigResponse$Builder _access$1300() {
        return create();
    }
}
