/*
 * Holds one configuration response as a protobuf message with seventeen fields: two int64 values,
 * two enums, twelve single sub-messages and one repeated sub-message list. Decoding runs through
 * the private stream constructor, which PARSER and the static parseFrom overloads reach; it fills
 * the fields, sets presence bits in bitField0_, and keeps unmatched tags and unknown enum numbers
 * in unknownFields. Encoding is two-step: getSerializedSize computes and caches the byte count,
 * and writeTo calls it first, then writes each present field in field-number order and appends the
 * unknown fields. Package-level static setters at the end write private fields directly. The
 * static initializer builds the shared default instance.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Public members only read fields; all writes happen in the constructors or through the
 * package-level static setters near the end of the class.
 */
public final class PHPAgentProtobufs$ConfigResponse extends GeneratedMessage
		implements PHPAgentProtobufs$ConfigResponseOrBuilder {
	/**
	 * Shared empty message returned by getDefaultInstance and getDefaultInstanceForType; its
	 * bitField0_ stays 0, so every has method returns false on it.
	 */
	private static final PHPAgentProtobufs$ConfigResponse defaultInstance;
	/**
	 * Fields from the wire that this class does not map, plus enum numbers outside the known
	 * values; re-emitted at the end of writeTo and counted in getSerializedSize.
	 */
	private final UnknownFieldSet unknownFields;

	/**
	 * Parser behind every static parseFrom and parseDelimitedFrom overload, also returned by
	 * getParserForType.
	 */
	public static Parser<PHPAgentProtobufs$ConfigResponse> PARSER = new PHPAgentProtobufs$ConfigResponse$1();
	/**
	 * Presence bits for singular fields: fields 1 to 13 use bit 1 << (number - 1), fields 15 to 17
	 * use 0x2000, 0x4000 and 0x8000, and the repeated field 14 has no bit. Example: timestampSkew
	 * is field 11, so its bit is 1 << 10 = 0x400 = 1024, tested in hasTimestampSkew, writeTo and
	 * getSerializedSize.
	 */
	private int bitField0_;
	/**
	 * Wire field numbers; a tag read in the stream constructor is number << 3 | wire type, so
	 * field 1 as a varint arrives as 8 and field 4 as a length-delimited message arrives as 4 << 3
	 * | 2 = 34.
	 */
	public static final int CURRENTVERSION_FIELD_NUMBER = 1;
	private long currentVersion_;
	public static final int AGENTSTATE_FIELD_NUMBER = 2;
	private PHPAgentProtobufs$ConfigResponse$AgentState agentState_;
	public static final int COMMAND_FIELD_NUMBER = 3;
	private PHPAgentProtobufs$ConfigResponse$Command command_;
	public static final int AGENTIDENTITY_FIELD_NUMBER = 4;
	private PHPAgentProtobufs$AgentIdentity agentIdentity_;
	public static final int TXCONFIG_FIELD_NUMBER = 5;
	private PHPAgentProtobufs$TransactionConfig txConfig_;
	public static final int TXINFO_FIELD_NUMBER = 6;
	private PHPAgentProtobufs$TransactionInfo txInfo_;
	public static final int BCKCONFIG_FIELD_NUMBER = 7;
	private BackendCfg$BackendConfig bckConfig_;
	public static final int BCKINFO_FIELD_NUMBER = 8;
	private PHPAgentProtobufs$BackendInfo bckInfo_;
	public static final int ERRORCONFIG_FIELD_NUMBER = 9;
	private PHPAgentProtobufs$ErrorConfig errorConfig_;
	public static final int CALLGRAPHCONFIG_FIELD_NUMBER = 10;
	private PHPAgentProtobufs$CallgraphConfig callgraphConfig_;
	public static final int TIMESTAMPSKEW_FIELD_NUMBER = 11;
	private long timestampSkew_;
	public static final int EUMCONFIG_FIELD_NUMBER = 12;
	private PHPAgentProtobufs$EUMConfig eumConfig_;
	public static final int PROCESSCALLGRAPHREQ_FIELD_NUMBER = 13;
	private PHPAgentProtobufs$ProcessCallGraphRequest processCallGraphReq_;
	public static final int DATAGATHERERS_FIELD_NUMBER = 14;
	/**
	 * Starts as Collections.emptyList() from initFields; the stream constructor swaps in an
	 * ArrayList on the first element and wraps it unmodifiable when parsing ends.
	 */
	private List<PHPAgentProtobufs$DataGatherer> dataGatherers_;
	public static final int DATAGATHERERBTCONFIG_FIELD_NUMBER = 15;
	private PHPAgentProtobufs$DataGathererBTConfig dataGathererBTConfig_;
	public static final int INFOPOINTCONFIG_FIELD_NUMBER = 16;
	private PHPAgentProtobufs$InformationPointConfig infoPointConfig_;
	public static final int INSTANCETRACKINGCONFIG_FIELD_NUMBER = 17;
	private PHPAgentProtobufs$InstanceTrackingConfig instanceTrackingConfig_;
	/**
	 * Cache for isInitialized: -1 means not computed yet, 0 means false, 1 means true.
	 */
	private byte memoizedIsInitialized = (byte) -1;
	/**
	 * Cache for getSerializedSize; -1 means not computed yet, and once set the stored value is
	 * returned on every later call.
	 */
	private int memoizedSerializedSize = -1;
	private static final long serialVersionUID = 0L;

	/**
	 * Only the unknown fields are taken from the builder; the message fields and bitField0_ are
	 * not assigned here, so they stay null or zero unless set through the static setters below.
	 */
	private PHPAgentProtobufs$ConfigResponse(GeneratedMessage.Builder<?> builder) {
		super(builder);
		this.unknownFields = builder.getUnknownFields();
	}

	/**
	 * Called only from the static initializer for defaultInstance; the flag is ignored and the
	 * fields stay null until initFields runs there.
	 */
	private PHPAgentProtobufs$ConfigResponse(boolean noInit) {
		this.unknownFields = UnknownFieldSet.getDefaultInstance();
	}

	public static PHPAgentProtobufs$ConfigResponse getDefaultInstance() {
		return defaultInstance;
	}

	@Override
	public PHPAgentProtobufs$ConfigResponse getDefaultInstanceForType() {
		return defaultInstance;
	}

	public final UnknownFieldSet getUnknownFields() {
		return this.unknownFields;
	}

	/**
	 * Reads tags until tag 0 or a tag parseUnknownField refuses, switching on the full tag value.
	 * A known field number with an unexpected wire type therefore falls to default and is kept as
	 * unknown: field 1 sent length-delimited gives tag 1 << 3 | 2 = 10, not 8, and goes to
	 * unknownFields.
	 */
	private PHPAgentProtobufs$ConfigResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		super();
		// shared control flag; when set, the cases fall through and the loop stops after one pass
		boolean controlFlag = PHPAgentProtobufs.controlFlag;
		// Defaults must be in place before reading, because any field absent from the input keeps
		// the value set here while its has bit stays clear.
		initFields();
		// Local bit 0x2000 records that dataGatherers_ now holds a list created by this parse; it
		// is separate from bitField0_, where 0x2000 belongs to dataGathererBTConfig.
		int mutable_bitField0_ = 0;
		// Collects unmatched fields during the loop; it is built into this.unknownFields in the
		// finally block, so that field is assigned even when parsing throws.
		UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
		try {
			boolean done = false;
			do {
				if (done) {
					break;
				}
				// CodedInputStream.readTag returns 0 at the end of the input, which case 0 turns
				// into the end of the loop.
				int tag = input.readTag();
				PHPAgentProtobufs$AgentIdentity$Builder subBuilder;
				PHPAgentProtobufs$TransactionConfig$Builder subBuilder2;
				PHPAgentProtobufs$TransactionInfo$Builder subBuilder3;
				BackendCfg$BackendConfig$Builder subBuilder4;
				PHPAgentProtobufs$BackendInfo$Builder subBuilder5;
				PHPAgentProtobufs$ErrorConfig$Builder subBuilder6;
				PHPAgentProtobufs$CallgraphConfig$Builder subBuilder7;
				PHPAgentProtobufs$EUMConfig$Builder subBuilder8;
				PHPAgentProtobufs$ProcessCallGraphRequest$Builder subBuilder9;
				PHPAgentProtobufs$DataGathererBTConfig$Builder subBuilder10;
				PHPAgentProtobufs$InformationPointConfig$Builder subBuilder11;
				PHPAgentProtobufs$InstanceTrackingConfig$Builder subBuilder12;
				switch (tag) {
					case 0:
						done = true;
						if (!controlFlag)
							continue;
					// parseUnknownField copies the field into unknownFields and returns true; it
					// returns false on an end-group tag, which also ends the loop.
					default:
						if (parseUnknownField(input, unknownFields, extensionRegistry, tag))
							continue;
						done = true;
						if (!controlFlag)
							continue;
					// Tag 8 is field 1 as a varint; a repeated occurrence overwrites the earlier
					// one, so the last value in the stream wins.
					case 8:
						this.bitField0_ |= 1;
						this.currentVersion_ = input.readInt64();
						if (!controlFlag)
							continue;
					// Tag 16 is field 2 as a varint. valueOf returns null for a number the enum
					// does not define; that number is then kept in unknownFields under field 2 so
					// writeTo emits it again, while agentState_ keeps its default and
					// hasAgentState stays false.
					case 16:
						int rawValue = input.readEnum();
						PHPAgentProtobufs$ConfigResponse$AgentState value = PHPAgentProtobufs$ConfigResponse$AgentState
								.valueOf(rawValue);
						if (value == null) {
							unknownFields.mergeVarintField(2, rawValue);
							if (!controlFlag)
								continue;
						}
						this.bitField0_ |= 2;
						this.agentState_ = value;
						if (!controlFlag)
							continue;
					// Tag 24 is field 3; an unknown number is kept under field 3 in the same way
					// as for agentState.
					case 24:
						rawValue = input.readEnum();
						PHPAgentProtobufs$ConfigResponse$Command value2 = PHPAgentProtobufs$ConfigResponse$Command
								.valueOf(rawValue);
						if (value2 == null) {
							unknownFields.mergeVarintField(3, rawValue);
							if (!controlFlag)
								continue;
						}
						this.bitField0_ |= 4;
						this.command_ = value2;
						if (!controlFlag)
							continue;
					// Tag 34 is field 4. If the field was already seen (bit 0x8 set), the earlier
					// value becomes a builder and the new one is merged into it, so two
					// occurrences combine instead of the second replacing the first. Example: a
					// first agentIdentity carrying some subfields and a second carrying others
					// yields one message with both, the second winning on overlapping scalars. The
					// other single sub-message cases repeat this pattern with their own bit.
					case 34:
						subBuilder = null;
						if ((this.bitField0_ & 0x8) == 8) {
							subBuilder = this.agentIdentity_.toBuilder();
						}
						this.agentIdentity_ = (input.readMessage(
								PHPAgentProtobufs$AgentIdentity.PARSER, extensionRegistry));
						if (subBuilder != null) {
							subBuilder.mergeFrom(this.agentIdentity_);
							this.agentIdentity_ = subBuilder.buildPartial();
						}
						this.bitField0_ |= 8;
						if (!controlFlag)
							continue;
					// Tag 42 is 5 << 3 | 2, merged under bit 0x10.
					case 42:
						subBuilder2 = null;
						if ((this.bitField0_ & 0x10) == 16) {
							subBuilder2 = this.txConfig_.toBuilder();
						}
						this.txConfig_ = (input.readMessage(
								PHPAgentProtobufs$TransactionConfig.PARSER, extensionRegistry));
						if (subBuilder2 != null) {
							subBuilder2.mergeFrom(this.txConfig_);
							this.txConfig_ = subBuilder2.buildPartial();
						}
						this.bitField0_ |= 16;
						if (!controlFlag)
							continue;
					// Tag 50 is field 6, merged under bit 0x20.
					case 50:
						subBuilder3 = null;
						if ((this.bitField0_ & 0x20) == 32) {
							subBuilder3 = this.txInfo_.toBuilder();
						}
						this.txInfo_ = (input.readMessage(
								PHPAgentProtobufs$TransactionInfo.PARSER, extensionRegistry));
						if (subBuilder3 != null) {
							subBuilder3.mergeFrom(this.txInfo_);
							this.txInfo_ = subBuilder3.buildPartial();
						}
						this.bitField0_ |= 32;
						if (!controlFlag)
							continue;
					// Tag 58 is field 7; its type and parser come from BackendCfg rather than
					// PHPAgentProtobufs, merged under bit 0x40.
					case 58:

						subBuilder4 = null;
						if ((this.bitField0_ & 0x40) == 64) {
							subBuilder4 = this.bckConfig_.toBuilder();
						}
						this.bckConfig_ = (input.readMessage(
								BackendCfg$BackendConfig.PARSER, extensionRegistry));
						if (subBuilder4 != null) {
							subBuilder4.mergeFrom(this.bckConfig_);
							this.bckConfig_ = subBuilder4.buildPartial();
						}
						this.bitField0_ |= 64;
						if (!controlFlag)
							continue;
					// Tag 66 is field 8, merged under bit 0x80.
					case 66:
						subBuilder5 = null;
						if ((this.bitField0_ & 0x80) == 128) {
							subBuilder5 = this.bckInfo_.toBuilder();
						}
						this.bckInfo_ = (input.readMessage(
								PHPAgentProtobufs$BackendInfo.PARSER, extensionRegistry));
						if (subBuilder5 != null) {
							subBuilder5.mergeFrom(this.bckInfo_);
							this.bckInfo_ = subBuilder5.buildPartial();
						}
						this.bitField0_ |= 128;
						if (!controlFlag)
							continue;
					// Tag 74 is field 9, merged under bit 0x100.
					case 74:
						subBuilder6 = null;
						if ((this.bitField0_ & 0x100) == 256) {
							subBuilder6 = this.errorConfig_.toBuilder();
						}
						this.errorConfig_ = (input.readMessage(
								PHPAgentProtobufs$ErrorConfig.PARSER, extensionRegistry));
						if (subBuilder6 != null) {
							subBuilder6.mergeFrom(this.errorConfig_);
							this.errorConfig_ = subBuilder6.buildPartial();
						}
						this.bitField0_ |= 256;
						if (!controlFlag)
							continue;
					// Tag 82 is field 10, merged under bit 0x200.
					case 82:
						subBuilder7 = null;
						if ((this.bitField0_ & 0x200) == 512) {
							subBuilder7 = this.callgraphConfig_.toBuilder();
						}
						this.callgraphConfig_ = (input.readMessage(
								PHPAgentProtobufs$CallgraphConfig.PARSER, extensionRegistry));
						if (subBuilder7 != null) {
							subBuilder7.mergeFrom(this.callgraphConfig_);
							this.callgraphConfig_ = subBuilder7.buildPartial();
						}
						this.bitField0_ |= 512;
						if (!controlFlag)
							continue;
					// Tag 88 is 11 << 3 | 0, a varint; as an int64 a negative skew occupies the
					// full ten varint bytes.
					case 88:
						this.bitField0_ |= 1024;
						this.timestampSkew_ = input.readInt64();
						if (!controlFlag)
							continue;
					// Tag 98 is field 12, merged under bit 0x800.
					case 98:
						subBuilder8 = null;
						if ((this.bitField0_ & 0x800) == 2048) {
							subBuilder8 = this.eumConfig_.toBuilder();
						}
						this.eumConfig_ = (input.readMessage(
								PHPAgentProtobufs$EUMConfig.PARSER, extensionRegistry));
						if (subBuilder8 != null) {
							subBuilder8.mergeFrom(this.eumConfig_);
							this.eumConfig_ = subBuilder8.buildPartial();
						}
						this.bitField0_ |= 2048;
						if (!controlFlag)
							continue;
					// Tag 106 is field 13, merged under bit 0x1000.
					case 106:
						subBuilder9 = null;
						if ((this.bitField0_ & 0x1000) == 4096) {
							subBuilder9 = this.processCallGraphReq_.toBuilder();
						}
						this.processCallGraphReq_ = (input.readMessage(
								PHPAgentProtobufs$ProcessCallGraphRequest.PARSER, extensionRegistry));
						if (subBuilder9 != null) {
							subBuilder9.mergeFrom(this.processCallGraphReq_);
							this.processCallGraphReq_ = subBuilder9.buildPartial();
						}
						this.bitField0_ |= 4096;
						if (!controlFlag)
							continue;
					// Tag 114 is field 14; each occurrence appends one element in stream order.
					// The list left by initFields is Collections.emptyList(), which rejects add,
					// so it is replaced by an ArrayList on the first element only.
					case 114:
						if ((mutable_bitField0_ & 0x2000) != 8192) {
							this.dataGatherers_ = new java.util.ArrayList<PHPAgentProtobufs$DataGatherer>();
							mutable_bitField0_ |= 8192;
						}
						this.dataGatherers_.add(input.readMessage(
								PHPAgentProtobufs$DataGatherer.PARSER, extensionRegistry));
						if (!controlFlag)
							continue;
					// Tag 122 is field 15; its bit 0x2000 in bitField0_ is unrelated to the same
					// value in mutable_bitField0_.
					case 122:
						subBuilder10 = null;
						if ((this.bitField0_ & 0x2000) == 8192)
							subBuilder10 = this.dataGathererBTConfig_.toBuilder();
						this.dataGathererBTConfig_ = (input.readMessage(
								PHPAgentProtobufs$DataGathererBTConfig.PARSER, extensionRegistry));
						if (subBuilder10 != null) {
							subBuilder10.mergeFrom(this.dataGathererBTConfig_);
							this.dataGathererBTConfig_ = subBuilder10.buildPartial();
						}
						this.bitField0_ |= 8192;
						if (!controlFlag)
							continue;
					// Tag 130 is 16 << 3 | 2; being above 127 it takes two varint bytes on the
					// wire, merged under bit 0x4000.
					case 130:
						subBuilder11 = null;
						if ((this.bitField0_ & 0x4000) == 16384) {
							subBuilder11 = this.infoPointConfig_.toBuilder();
						}
						this.infoPointConfig_ = (input
								.readMessage(PHPAgentProtobufs$InformationPointConfig.PARSER, extensionRegistry));
						if (subBuilder11 != null) {
							subBuilder11.mergeFrom(this.infoPointConfig_);
							this.infoPointConfig_ = subBuilder11.buildPartial();
						}
						this.bitField0_ |= 16384;
						if (!controlFlag)
							continue;
					// Tag 138 is 17 << 3 | 2, merged under bit 0x8000.
					case 138:
						subBuilder12 = null;
						if ((this.bitField0_ & 0x8000) == 32768) {
							subBuilder12 = this.instanceTrackingConfig_.toBuilder();
						}
						this.instanceTrackingConfig_ = (input
								.readMessage(PHPAgentProtobufs$InstanceTrackingConfig.PARSER, extensionRegistry));
						if (subBuilder12 != null) {
							subBuilder12.mergeFrom(this.instanceTrackingConfig_);
							this.instanceTrackingConfig_ = subBuilder12.buildPartial();
						}
						this.bitField0_ |= 32768;
				}
			} while (!controlFlag);
		} catch (InvalidProtocolBufferException e) {
			// Attaching this partly filled message lets a caller reach what was decoded before the
			// error through getUnfinishedMessage.
			throw e.setUnfinishedMessage(this);
		} catch (IOException e) {
			// Other I/O failures are rethrown as InvalidProtocolBufferException with the same
			// message text and also carry the partial message.
			throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
		} finally {
			// Runs on success and on error, so even a partial message exposes an unmodifiable
			// list; the wrap happens only when this parse created a list, leaving the shared empty
			// list as it is otherwise.
			if ((mutable_bitField0_ & 0x2000) == 8192) {
				this.dataGatherers_ = Collections.unmodifiableList(this.dataGatherers_);
			}
			// Assigns the final unknownFields exactly once on every path out of the constructor.
			this.unknownFields = unknownFields.build();
			makeExtensionsImmutable();
		}
	}

	/**
	 * The descriptor comes from the outer class through its accessor and is what reflective field
	 * access is built on.
	 */
	public static final Descriptors.Descriptor getDescriptor() {
		return PHPAgentProtobufs._access$1000();
	}

	/**
	 * ensureFieldAccessorsInitialized binds the outer class's accessor table to this class and its
	 * Builder on first use, so reflective getters and setters can find the fields.
	 */
	protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
		return PHPAgentProtobufs
				._access$1100().ensureFieldAccessorsInitialized(PHPAgentProtobufs$ConfigResponse.class,
						PHPAgentProtobufs$ConfigResponse$Builder.class);
	}

	public Parser<PHPAgentProtobufs$ConfigResponse> getParserForType() {
		return PARSER;
	}

	/**
	 * Presence comes from bitField0_, not from the value: a decoded 0 still reports true, while an
	 * absent field reads 0 from getCurrentVersion and reports false.
	 */
	public boolean hasCurrentVersion() {
		return (this.bitField0_ & 0x1) == 1;
	}

	public long getCurrentVersion() {
		return this.currentVersion_;
	}

	public boolean hasAgentState() {
		return (this.bitField0_ & 0x2) == 2;
	}

	/**
	 * Returns UNREGISTERED when the field is absent or when the received number was unknown to the
	 * enum.
	 */
	public PHPAgentProtobufs$ConfigResponse$AgentState getAgentState() {
		return this.agentState_;
	}

	public boolean hasCommand() {
		return (this.bitField0_ & 0x4) == 4;
	}

	/**
	 * Returns RESET when the field is absent or its number was unknown.
	 */
	public PHPAgentProtobufs$ConfigResponse$Command getCommand() {
		return this.command_;
	}

	public boolean hasAgentIdentity() {
		return (this.bitField0_ & 0x8) == 8;
	}

	/**
	 * On parsed and default instances an absent sub-message reads as its type's default instance,
	 * so hasAgentIdentity is the way to tell absence from an empty message.
	 */
	public PHPAgentProtobufs$AgentIdentity getAgentIdentity() {
		return this.agentIdentity_;
	}

	/**
	 * The message itself implements the OrBuilder view, so the same object is returned as by
	 * getAgentIdentity.
	 */
	public PHPAgentProtobufs$AgentIdentityOrBuilder getAgentIdentityOrBuilder() {
		return this.agentIdentity_;
	}

	public boolean hasTxConfig() {
		return (this.bitField0_ & 0x10) == 16;
	}

	public PHPAgentProtobufs$TransactionConfig getTxConfig() {
		return this.txConfig_;
	}

	public PHPAgentProtobufs$TransactionConfigOrBuilder getTxConfigOrBuilder() {
		return this.txConfig_;
	}

	public boolean hasTxInfo() {
		return (this.bitField0_ & 0x20) == 32;
	}

	public PHPAgentProtobufs$TransactionInfo getTxInfo() {
		return this.txInfo_;
	}

	public PHPAgentProtobufs$TransactionInfoOrBuilder getTxInfoOrBuilder() {
		return this.txInfo_;
	}

	public boolean hasBckConfig() {
		return (this.bitField0_ & 0x40) == 64;
	}

	public BackendCfg$BackendConfig getBckConfig() {
		return this.bckConfig_;
	}

	public BackendCfg$BackendConfigOrBuilder getBckConfigOrBuilder() {
		return this.bckConfig_;
	}

	public boolean hasBckInfo() {
		return (this.bitField0_ & 0x80) == 128;
	}

	public PHPAgentProtobufs$BackendInfo getBckInfo() {
		return this.bckInfo_;
	}

	public PHPAgentProtobufs$BackendInfoOrBuilder getBckInfoOrBuilder() {
		return this.bckInfo_;
	}

	public boolean hasErrorConfig() {
		return (this.bitField0_ & 0x100) == 256;
	}

	public PHPAgentProtobufs$ErrorConfig getErrorConfig() {
		return this.errorConfig_;
	}

	public PHPAgentProtobufs$ErrorConfigOrBuilder getErrorConfigOrBuilder() {
		return this.errorConfig_;
	}

	public boolean hasCallgraphConfig() {
		return (this.bitField0_ & 0x200) == 512;
	}

	public PHPAgentProtobufs$CallgraphConfig getCallgraphConfig() {
		return this.callgraphConfig_;
	}

	public PHPAgentProtobufs$CallgraphConfigOrBuilder getCallgraphConfigOrBuilder() {
		return this.callgraphConfig_;
	}

	public boolean hasTimestampSkew() {
		return (this.bitField0_ & 0x400) == 1024;
	}

	public long getTimestampSkew() {
		return this.timestampSkew_;
	}

	public boolean hasEumConfig() {
		return (this.bitField0_ & 0x800) == 2048;
	}

	public PHPAgentProtobufs$EUMConfig getEumConfig() {
		return this.eumConfig_;
	}

	public PHPAgentProtobufs$EUMConfigOrBuilder getEumConfigOrBuilder() {
		return this.eumConfig_;
	}

	public boolean hasProcessCallGraphReq() {
		return (this.bitField0_ & 0x1000) == 4096;
	}

	public PHPAgentProtobufs$ProcessCallGraphRequest getProcessCallGraphReq() {
		return this.processCallGraphReq_;
	}

	public PHPAgentProtobufs$ProcessCallGraphRequestOrBuilder getProcessCallGraphReqOrBuilder() {
		return this.processCallGraphReq_;
	}

	/**
	 * Returns the field itself, not a copy; after parsing it is either an unmodifiable list or the
	 * shared empty list.
	 */
	public List<PHPAgentProtobufs$DataGatherer> getDataGatherersList() {
		return this.dataGatherers_;
	}

	public List<? extends PHPAgentProtobufs$DataGathererOrBuilder> getDataGatherersOrBuilderList() {
		return this.dataGatherers_;
	}

	/**
	 * Returns 0 when field 14 never appeared in the input.
	 */
	public int getDataGatherersCount() {
		return this.dataGatherers_.size();
	}

	/**
	 * List.get throws IndexOutOfBoundsException for an index outside 0 to count - 1.
	 */
	public PHPAgentProtobufs$DataGatherer getDataGatherers(int index) {
		return this.dataGatherers_.get(index);
	}

	public PHPAgentProtobufs$DataGathererOrBuilder getDataGatherersOrBuilder(int index) {
		return this.dataGatherers_.get(index);
	}

	public boolean hasDataGathererBTConfig() {
		return (this.bitField0_ & 0x2000) == 8192;
	}

	public PHPAgentProtobufs$DataGathererBTConfig getDataGathererBTConfig() {
		return this.dataGathererBTConfig_;
	}

	public PHPAgentProtobufs$DataGathererBTConfigOrBuilder getDataGathererBTConfigOrBuilder() {
		return this.dataGathererBTConfig_;
	}

	public boolean hasInfoPointConfig() {
		return (this.bitField0_ & 0x4000) == 16384;
	}

	public PHPAgentProtobufs$InformationPointConfig getInfoPointConfig() {
		return this.infoPointConfig_;
	}

	public PHPAgentProtobufs$InformationPointConfigOrBuilder getInfoPointConfigOrBuilder() {
		return this.infoPointConfig_;
	}

	public boolean hasInstanceTrackingConfig() {
		return (this.bitField0_ & 0x8000) == 32768;
	}

	public PHPAgentProtobufs$InstanceTrackingConfig getInstanceTrackingConfig() {
		return this.instanceTrackingConfig_;
	}

	public PHPAgentProtobufs$InstanceTrackingConfigOrBuilder getInstanceTrackingConfigOrBuilder() {
		return this.instanceTrackingConfig_;
	}

	/**
	 * Sets values only and leaves bitField0_ alone, so every has method still reports false
	 * afterwards; runs before parsing and for the default instance.
	 */
	private void initFields() {
		this.currentVersion_ = 0L;
		this.agentState_ = PHPAgentProtobufs$ConfigResponse$AgentState.UNREGISTERED;
		this.command_ = PHPAgentProtobufs$ConfigResponse$Command.RESET;
		this.agentIdentity_ = PHPAgentProtobufs$AgentIdentity.getDefaultInstance();
		this.txConfig_ = PHPAgentProtobufs$TransactionConfig.getDefaultInstance();
		this.txInfo_ = PHPAgentProtobufs$TransactionInfo.getDefaultInstance();
		this.bckConfig_ = BackendCfg$BackendConfig.getDefaultInstance();
		this.bckInfo_ = PHPAgentProtobufs$BackendInfo.getDefaultInstance();
		this.errorConfig_ = PHPAgentProtobufs$ErrorConfig.getDefaultInstance();
		this.callgraphConfig_ = PHPAgentProtobufs$CallgraphConfig.getDefaultInstance();
		this.timestampSkew_ = 0L;
		this.eumConfig_ = PHPAgentProtobufs$EUMConfig.getDefaultInstance();
		this.processCallGraphReq_ = PHPAgentProtobufs$ProcessCallGraphRequest.getDefaultInstance();
		this.dataGatherers_ = Collections.emptyList();
		this.dataGathererBTConfig_ = PHPAgentProtobufs$DataGathererBTConfig.getDefaultInstance();
		this.infoPointConfig_ = PHPAgentProtobufs$InformationPointConfig.getDefaultInstance();
		this.instanceTrackingConfig_ = PHPAgentProtobufs$InstanceTrackingConfig.getDefaultInstance();
	}

	/**
	 * Checking reduces to asking each present sub-message, and every element of dataGatherers_,
	 * whether it is initialized; this message's own scalars and enums add no condition. The first
	 * failing child stops the scan and caches 0. Example: if hasTxConfig is false, txConfig_ is
	 * never consulted.
	 */
	public final boolean isInitialized() {
		byte isInitialized = this.memoizedIsInitialized;
		if (isInitialized != -1) {
			return isInitialized == 1;
		}
		if ((hasAgentIdentity()) && (!getAgentIdentity().isInitialized())) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		if ((hasTxConfig()) && (!getTxConfig().isInitialized())) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		if ((hasTxInfo()) && (!getTxInfo().isInitialized())) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		if ((hasBckConfig()) && (!getBckConfig().isInitialized())) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		if ((hasBckInfo()) && (!getBckInfo().isInitialized())) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		if ((hasErrorConfig()) && (!getErrorConfig().isInitialized())) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		if ((hasCallgraphConfig()) && (!getCallgraphConfig().isInitialized())) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		if ((hasEumConfig()) && (!getEumConfig().isInitialized())) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		if ((hasProcessCallGraphReq()) && (!getProcessCallGraphReq().isInitialized())) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		// List elements have no has bit, so each one is checked.
		for (int i = 0; i < getDataGatherersCount(); i++) {
			if (!getDataGatherers(i).isInitialized()) {
				this.memoizedIsInitialized = 0;
				return false;
			}
		}
		if ((hasDataGathererBTConfig()) && (!getDataGathererBTConfig().isInitialized())) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		if ((hasInfoPointConfig()) && (!getInfoPointConfig().isInitialized())) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		if ((hasInstanceTrackingConfig()) && (!getInstanceTrackingConfig().isInitialized())) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		// Caching the result means later calls return at once without walking the children again.
		this.memoizedIsInitialized = 1;
		return true;
	}

	/**
	 * Writes present fields in ascending field-number order, list elements as field 14 between
	 * fields 13 and 15, and unknown fields last.
	 */
	public void writeTo(CodedOutputStream output) throws IOException {
		boolean controlFlag = PHPAgentProtobufs.controlFlag;
		// Called for its side effect: computing and caching sizes, including those of nested
		// messages, so writeMessage can write each length prefix from the cache.
		getSerializedSize();
		if ((this.bitField0_ & 0x1) == 1) {
			output.writeInt64(1, this.currentVersion_);
		}
		if ((this.bitField0_ & 0x2) == 2) {
			// Enums go out as their wire numbers via getNumber, the same numbers valueOf maps back
			// during parsing.
			output.writeEnum(2, this.agentState_.getNumber());
		}
		if ((this.bitField0_ & 0x4) == 4) {
			output.writeEnum(3, this.command_.getNumber());
		}
		if ((this.bitField0_ & 0x8) == 8) {
			output.writeMessage(4, this.agentIdentity_);
		}
		if ((this.bitField0_ & 0x10) == 16) {
			output.writeMessage(5, this.txConfig_);
		}
		if ((this.bitField0_ & 0x20) == 32) {
			output.writeMessage(6, this.txInfo_);
		}
		if ((this.bitField0_ & 0x40) == 64) {
			output.writeMessage(7, this.bckConfig_);
		}
		if ((this.bitField0_ & 0x80) == 128) {
			output.writeMessage(8, this.bckInfo_);
		}
		if ((this.bitField0_ & 0x100) == 256) {
			output.writeMessage(9, this.errorConfig_);
		}
		if ((this.bitField0_ & 0x200) == 512) {
			output.writeMessage(10, this.callgraphConfig_);
		}
		if ((this.bitField0_ & 0x400) == 1024) {
			output.writeInt64(11, this.timestampSkew_);
		}
		if ((this.bitField0_ & 0x800) == 2048) {
			output.writeMessage(12, this.eumConfig_);
		}
		if ((this.bitField0_ & 0x1000) == 4096) {
			output.writeMessage(13, this.processCallGraphReq_);
		}
		for (int i = 0; i < this.dataGatherers_.size(); i++) {
			output.writeMessage(14, this.dataGatherers_.get(i));
			if (controlFlag)
				break;
		}
		if ((this.bitField0_ & 0x2000) == 8192) {
			output.writeMessage(15, this.dataGathererBTConfig_);
		}
		if ((this.bitField0_ & 0x4000) == 16384) {
			output.writeMessage(16, this.infoPointConfig_);
		}
		if ((this.bitField0_ & 0x8000) == 32768) {
			output.writeMessage(17, this.instanceTrackingConfig_);
		}
		// Unknown fields, including unrecognized enum numbers, follow all known fields, so a parse
		// followed by writeTo keeps them, though not in their original position.
		getUnknownFields().writeTo(output);
	}

	/**
	 * Adds tag plus payload bytes for each field writeTo emits, under the same bit checks, then
	 * the unknown fields. Example: currentVersion 5 alone costs one tag byte and one varint byte,
	 * 2 in total; a message field costs its tag, a length varint and the sub-message's own size.
	 */
	public int getSerializedSize() {
		boolean controlFlag = PHPAgentProtobufs.controlFlag;
		int size = this.memoizedSerializedSize;
		if (size != -1) {
			return size;
		}

		size = 0;
		if ((this.bitField0_ & 0x1) == 1) {
			size += CodedOutputStream.computeInt64Size(1, this.currentVersion_);
		}
		if ((this.bitField0_ & 0x2) == 2) {
			size += CodedOutputStream.computeEnumSize(2, this.agentState_.getNumber());
		}
		if ((this.bitField0_ & 0x4) == 4) {
			size += CodedOutputStream.computeEnumSize(3, this.command_.getNumber());
		}
		if ((this.bitField0_ & 0x8) == 8) {
			size += CodedOutputStream.computeMessageSize(4, this.agentIdentity_);
		}
		if ((this.bitField0_ & 0x10) == 16) {
			size += CodedOutputStream.computeMessageSize(5, this.txConfig_);
		}
		if ((this.bitField0_ & 0x20) == 32) {
			size += CodedOutputStream.computeMessageSize(6, this.txInfo_);
		}
		if ((this.bitField0_ & 0x40) == 64) {
			size += CodedOutputStream.computeMessageSize(7, this.bckConfig_);
		}
		if ((this.bitField0_ & 0x80) == 128) {
			size += CodedOutputStream.computeMessageSize(8, this.bckInfo_);
		}
		if ((this.bitField0_ & 0x100) == 256) {
			size += CodedOutputStream.computeMessageSize(9, this.errorConfig_);
		}
		if ((this.bitField0_ & 0x200) == 512) {
			size += CodedOutputStream.computeMessageSize(10, this.callgraphConfig_);
		}
		if ((this.bitField0_ & 0x400) == 1024) {
			size += CodedOutputStream.computeInt64Size(11, this.timestampSkew_);
		}
		if ((this.bitField0_ & 0x800) == 2048) {
			size += CodedOutputStream.computeMessageSize(12, this.eumConfig_);
		}
		if ((this.bitField0_ & 0x1000) == 4096) {
			size += CodedOutputStream.computeMessageSize(13, this.processCallGraphReq_);
		}
		for (int i = 0; i < this.dataGatherers_.size(); i++) {
			size += CodedOutputStream.computeMessageSize(14, this.dataGatherers_.get(i));
			if (controlFlag) {
				break;
			}
		}

		if ((this.bitField0_ & 0x2000) == 8192) {
			size += CodedOutputStream.computeMessageSize(15, this.dataGathererBTConfig_);
		}
		if ((this.bitField0_ & 0x4000) == 16384) {
			size += CodedOutputStream.computeMessageSize(16, this.infoPointConfig_);
		}
		if ((this.bitField0_ & 0x8000) == 32768) {
			size += CodedOutputStream.computeMessageSize(17, this.instanceTrackingConfig_);
		}
		size += getUnknownFields().getSerializedSize();
		this.memoizedSerializedSize = size;
		return size;
	}

	/**
	 * Java serialization writes whatever GeneratedMessage.writeReplace returns in place of this
	 * object; the override adds nothing to it.
	 */
	@Override
	protected Object writeReplace() throws ObjectStreamException {
		return super.writeReplace();
	}

	/**
	 * These overloads read the whole input as one message; parseDelimitedFrom is the one for
	 * streams holding several messages.
	 */
	public static PHPAgentProtobufs$ConfigResponse parseFrom(ByteString data)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static PHPAgentProtobufs$ConfigResponse parseFrom(ByteString data,
			ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data,
				extensionRegistry);
	}

	public static PHPAgentProtobufs$ConfigResponse parseFrom(byte[] data)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static PHPAgentProtobufs$ConfigResponse parseFrom(byte[] data,
			ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data,
				extensionRegistry);
	}

	public static PHPAgentProtobufs$ConfigResponse parseFrom(InputStream input) throws IOException {
		return PARSER.parseFrom(input);
	}

	public static PHPAgentProtobufs$ConfigResponse parseFrom(InputStream input,
			ExtensionRegistryLite extensionRegistry) throws IOException {
		return PARSER.parseFrom(input, extensionRegistry);
	}

	/**
	 * Reads a varint length prefix first, then exactly that many bytes, so messages written one
	 * after another with writeDelimitedTo can be read back in turn; returns null when the stream
	 * is already at its end.
	 */
	public static PHPAgentProtobufs$ConfigResponse parseDelimitedFrom(InputStream input) throws IOException {
		return PARSER.parseDelimitedFrom(input);
	}

	public static PHPAgentProtobufs$ConfigResponse parseDelimitedFrom(InputStream input,
			ExtensionRegistryLite extensionRegistry) throws IOException {
		return PARSER.parseDelimitedFrom(input,
				extensionRegistry);
	}

	public static PHPAgentProtobufs$ConfigResponse parseFrom(CodedInputStream input) throws IOException {
		return PARSER.parseFrom(input);
	}

	public static PHPAgentProtobufs$ConfigResponse parseFrom(CodedInputStream input,
			ExtensionRegistryLite extensionRegistry) throws IOException {
		return PARSER.parseFrom(input, extensionRegistry);
	}

	public static PHPAgentProtobufs$ConfigResponse$Builder newBuilder() {
		return PHPAgentProtobufs$ConfigResponse$Builder._access$1300();
	}

	@Override
	public PHPAgentProtobufs$ConfigResponse$Builder newBuilderForType() {
		return newBuilder();
	}

	/**
	 * Starts from an empty builder and merges the prototype, so only fields present in the
	 * prototype are copied.
	 */
	public static PHPAgentProtobufs$ConfigResponse$Builder newBuilder(
			PHPAgentProtobufs$ConfigResponse prototype) {
		return newBuilder().mergeFrom(prototype);
	}

	@Override
	public PHPAgentProtobufs$ConfigResponse$Builder toBuilder() {
		return newBuilder(this);
	}

	/**
	 * The builder is tied to a parent builder so its changes can be reported upward; the second
	 * constructor argument is passed as null.
	 */
	@Override
	protected PHPAgentProtobufs$ConfigResponse$Builder newBuilderForType(
			GeneratedMessage.BuilderParent parent) {
		PHPAgentProtobufs$ConfigResponse$Builder builder = new PHPAgentProtobufs$ConfigResponse$Builder(
				parent, null);
		return builder;
	}

	/**
	 * Package-visible constructor that forwards to the private stream constructor; the last
	 * parameter is unused and only makes the signature distinct.
	 */
	PHPAgentProtobufs$ConfigResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry,
			PHPAgentProtobufs$1 o) throws InvalidProtocolBufferException {
		this(input, extensionRegistry);
	}

	/**
	 * Exposes the inherited GeneratedMessage flag alwaysUseFieldBuilders to package code;
	 * _access$3500, alwaysUseFieldBuilders() and alwaysUseFieldBuildersOnMerge return the same
	 * flag.
	 */
	static boolean _access$1500() {
		return alwaysUseFieldBuilders;
	}

	/**
	 * Forwards to the private builder constructor; the last parameter is unused.
	 */
	PHPAgentProtobufs$ConfigResponse(GeneratedMessage.Builder builder, PHPAgentProtobufs$1 o) {
		this(builder);
	}

	/**
	 * Each of these static setters writes one private field directly and returns the value
	 * written. None of them touches bitField0_, so presence must be set separately through
	 * _access$3402 or assignBitField0; a value set without its bit is skipped by writeTo and
	 * getSerializedSize and reported absent by the has methods.
	 */
	static long _access$1702(PHPAgentProtobufs$ConfigResponse response, long currentVersion_) {
		response.currentVersion_ = currentVersion_;
		return currentVersion_;
	}

	static PHPAgentProtobufs$ConfigResponse$AgentState _access$1802(PHPAgentProtobufs$ConfigResponse response,
			PHPAgentProtobufs$ConfigResponse$AgentState agentState_) {
		response.agentState_ = agentState_;
		return agentState_;
	}

	static PHPAgentProtobufs$ConfigResponse$Command _access$1902(PHPAgentProtobufs$ConfigResponse response,
			PHPAgentProtobufs$ConfigResponse$Command command_) {
		response.command_ = command_;
		return command_;
	}

	static PHPAgentProtobufs$AgentIdentity _access$2002(PHPAgentProtobufs$ConfigResponse response,
			PHPAgentProtobufs$AgentIdentity agentIdentity_) {
		response.agentIdentity_ = agentIdentity_;
		return agentIdentity_;
	}

	static PHPAgentProtobufs$TransactionConfig _access$2102(PHPAgentProtobufs$ConfigResponse response,
			PHPAgentProtobufs$TransactionConfig txConfig_) {
		response.txConfig_ = txConfig_;
		return txConfig_;
	}

	static PHPAgentProtobufs$TransactionInfo _access$2202(PHPAgentProtobufs$ConfigResponse response,
			PHPAgentProtobufs$TransactionInfo txInfo_) {
		response.txInfo_ = txInfo_;
		return txInfo_;
	}

	static BackendCfg$BackendConfig _access$2302(PHPAgentProtobufs$ConfigResponse response,
			BackendCfg$BackendConfig bckConfig_) {
		response.bckConfig_ = bckConfig_;
		return bckConfig_;
	}

	static PHPAgentProtobufs$BackendInfo _access$2402(PHPAgentProtobufs$ConfigResponse response,
			PHPAgentProtobufs$BackendInfo bckInfo_) {
		response.bckInfo_ = bckInfo_;
		return bckInfo_;
	}

	static PHPAgentProtobufs$ErrorConfig _access$2502(PHPAgentProtobufs$ConfigResponse response,
			PHPAgentProtobufs$ErrorConfig errorConfig_) {
		response.errorConfig_ = errorConfig_;
		return errorConfig_;
	}

	static PHPAgentProtobufs$CallgraphConfig _access$2602(PHPAgentProtobufs$ConfigResponse response,
			PHPAgentProtobufs$CallgraphConfig callgraphConfig_) {
		response.callgraphConfig_ = callgraphConfig_;
		return callgraphConfig_;
	}

	static long _access$2702(PHPAgentProtobufs$ConfigResponse response, long timestampSkew_) {
		response.timestampSkew_ = timestampSkew_;
		return timestampSkew_;
	}

	static PHPAgentProtobufs$EUMConfig _access$2802(PHPAgentProtobufs$ConfigResponse response,
			PHPAgentProtobufs$EUMConfig eumConfig_) {
		response.eumConfig_ = eumConfig_;
		return eumConfig_;
	}

	static PHPAgentProtobufs$ProcessCallGraphRequest _access$2902(PHPAgentProtobufs$ConfigResponse response,
			PHPAgentProtobufs$ProcessCallGraphRequest processCallGraphReq_) {
		response.processCallGraphReq_ = processCallGraphReq_;
		return processCallGraphReq_;
	}

	/**
	 * Takes a raw List and stores the reference as given, so the list passed becomes the one the
	 * getters return.
	 */
	static List _access$3002(PHPAgentProtobufs$ConfigResponse response, List dataGatherers_) {
		response.dataGatherers_ = dataGatherers_;
		return dataGatherers_;
	}

	static PHPAgentProtobufs$DataGathererBTConfig _access$3102(PHPAgentProtobufs$ConfigResponse response,
			PHPAgentProtobufs$DataGathererBTConfig dataGathererBTConfig_) {
		response.dataGathererBTConfig_ = dataGathererBTConfig_;
		return dataGathererBTConfig_;
	}

	static PHPAgentProtobufs$InformationPointConfig _access$3202(PHPAgentProtobufs$ConfigResponse response,
			PHPAgentProtobufs$InformationPointConfig infoPointConfig_) {
		response.infoPointConfig_ = infoPointConfig_;
		return infoPointConfig_;
	}

	static PHPAgentProtobufs$InstanceTrackingConfig _access$3302(PHPAgentProtobufs$ConfigResponse response,
			PHPAgentProtobufs$InstanceTrackingConfig instanceTrackingConfig_) {
		response.instanceTrackingConfig_ = instanceTrackingConfig_;
		return instanceTrackingConfig_;
	}

	/**
	 * Replaces the whole presence word rather than single bits, so all bits wanted must be
	 * combined before the call.
	 */
	static int _access$3402(PHPAgentProtobufs$ConfigResponse response, int bitField0_) {
		response.bitField0_ = bitField0_;
		return bitField0_;
	}

	/**
	 * Returns the live list reference, not a copy.
	 */
	static List _access$3000(PHPAgentProtobufs$ConfigResponse response) {
		return response.dataGatherers_;
	}

	static boolean _access$3500() {
		return alwaysUseFieldBuilders;
	}

	static {
		// The noInit constructor leaves the fields null, so initFields has to run right after it
		// for the default values to exist.
		defaultInstance = new PHPAgentProtobufs$ConfigResponse(true);
		defaultInstance.initFields();
	}

    /**
     * Returns the same inherited flag as _access$1500 and _access$3500.
     */
    static boolean alwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    static boolean alwaysUseFieldBuildersOnMerge() {
        return alwaysUseFieldBuilders;
    }

    /**
     * The assign methods mirror the _access$ setters above: each writes one field directly,
     * returns the value, and leaves bitField0_ unchanged.
     */
    static long assignCurrentVersion(PHPAgentProtobufs$ConfigResponse message, long value) {
        message.currentVersion_ = value;
        return value;
    }

    static PHPAgentProtobufs$ConfigResponse$AgentState assignAgentState(PHPAgentProtobufs$ConfigResponse message, PHPAgentProtobufs$ConfigResponse$AgentState value) {
        message.agentState_ = value;
        return value;
    }

    static PHPAgentProtobufs$ConfigResponse$Command assignCommand(PHPAgentProtobufs$ConfigResponse message, PHPAgentProtobufs$ConfigResponse$Command value) {
        message.command_ = value;
        return value;
    }

    static PHPAgentProtobufs$AgentIdentity assignAgentIdentity(PHPAgentProtobufs$ConfigResponse message, PHPAgentProtobufs$AgentIdentity value) {
        message.agentIdentity_ = value;
        return value;
    }

    static PHPAgentProtobufs$TransactionConfig assignTxConfig(PHPAgentProtobufs$ConfigResponse message, PHPAgentProtobufs$TransactionConfig value) {
        message.txConfig_ = value;
        return value;
    }

    static PHPAgentProtobufs$TransactionInfo assignTxInfo(PHPAgentProtobufs$ConfigResponse message, PHPAgentProtobufs$TransactionInfo value) {
        message.txInfo_ = value;
        return value;
    }

    static BackendCfg$BackendConfig assignBckConfig(PHPAgentProtobufs$ConfigResponse message, BackendCfg$BackendConfig value) {
        message.bckConfig_ = value;
        return value;
    }

    static PHPAgentProtobufs$BackendInfo assignBckInfo(PHPAgentProtobufs$ConfigResponse message, PHPAgentProtobufs$BackendInfo value) {
        message.bckInfo_ = value;
        return value;
    }

    static PHPAgentProtobufs$ErrorConfig assignErrorConfig(PHPAgentProtobufs$ConfigResponse message, PHPAgentProtobufs$ErrorConfig value) {
        message.errorConfig_ = value;
        return value;
    }

    static PHPAgentProtobufs$CallgraphConfig assignCallgraphConfig(PHPAgentProtobufs$ConfigResponse message, PHPAgentProtobufs$CallgraphConfig value) {
        message.callgraphConfig_ = value;
        return value;
    }

    static long assignTimestampSkew(PHPAgentProtobufs$ConfigResponse message, long value) {
        message.timestampSkew_ = value;
        return value;
    }

    static PHPAgentProtobufs$EUMConfig assignEumConfig(PHPAgentProtobufs$ConfigResponse message, PHPAgentProtobufs$EUMConfig value) {
        message.eumConfig_ = value;
        return value;
    }

    static PHPAgentProtobufs$ProcessCallGraphRequest assignProcessCallGraphReq(PHPAgentProtobufs$ConfigResponse message, PHPAgentProtobufs$ProcessCallGraphRequest value) {
        message.processCallGraphReq_ = value;
        return value;
    }

    /**
     * Stores the given list directly without wrapping it unmodifiable.
     */
    static List<PHPAgentProtobufs$DataGatherer> assignDataGatherers(PHPAgentProtobufs$ConfigResponse message, List<PHPAgentProtobufs$DataGatherer> value) {
        message.dataGatherers_ = value;
        return value;
    }

    static PHPAgentProtobufs$DataGathererBTConfig assignDataGathererBTConfig(PHPAgentProtobufs$ConfigResponse message, PHPAgentProtobufs$DataGathererBTConfig value) {
        message.dataGathererBTConfig_ = value;
        return value;
    }

    static PHPAgentProtobufs$InformationPointConfig assignInfoPointConfig(PHPAgentProtobufs$ConfigResponse message, PHPAgentProtobufs$InformationPointConfig value) {
        message.infoPointConfig_ = value;
        return value;
    }

    static PHPAgentProtobufs$InstanceTrackingConfig assignInstanceTrackingConfig(PHPAgentProtobufs$ConfigResponse message, PHPAgentProtobufs$InstanceTrackingConfig value) {
        message.instanceTrackingConfig_ = value;
        return value;
    }

    /**
     * Overwrites the whole presence word, same as _access$3402.
     */
    static int assignBitField0(PHPAgentProtobufs$ConfigResponse message, int value) {
        message.bitField0_ = value;
        return value;
    }

    /**
     * Returns the live list reference, same as _access$3000.
     */
    static List<PHPAgentProtobufs$DataGatherer> dataGatherersOf(PHPAgentProtobufs$ConfigResponse message) {
        return message.dataGatherers_;
    }
}
