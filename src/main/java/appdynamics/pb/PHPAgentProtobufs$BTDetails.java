/*
 * Holds one immutable protobuf message with five singular fields and a repeated list of
 * InformationPointMetrics, and converts it to and from the wire format. Parsing runs through the
 * stream constructor, which reads tags one by one, merges repeated occurrences of singular message
 * fields, records presence in bitField0_ and freezes the list and unknown fields at the end. A
 * builder fills a new instance through the builder constructor and the static package-level
 * setters, which write the private fields and the presence mask directly. isInitialized and
 * getSerializedSize cache their results in memo fields the first time they run, and writeTo calls
 * getSerializedSize before writing anything.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Getters never return null for a singular field: an absent field reads as its default instance or
 * RESPONSE_RECEIVED, so presence must be tested with the matching has method.
 */
public final class PHPAgentProtobufs$BTDetails extends GeneratedMessage
   implements PHPAgentProtobufs$BTDetailsOrBuilder {

	/**
	 * Shared instance whose fields all hold defaults and whose bitField0_ stays zero, so every has
	 * method on it reports false.
	 */
	private static final PHPAgentProtobufs$BTDetails defaultInstance;

	static {
		// Built with the constructor that bypasses the builder and then given defaults by
		// initFields, so its getters return default values instead of null.
		defaultInstance = new PHPAgentProtobufs$BTDetails(true);
		defaultInstance.initFields();
	}

	/**
	 * Presence bits for the singular fields: 0x1 btInfoRequest, 0x2 btMetrics, 0x4 btInfoState,
	 * 0x8 snapshotInfo, 0x10 errors. The repeated list has no bit here.
	 */
	private int                                       bitField0_;

	private PHPAgentProtobufs$BTInfoRequest           btInfoRequest_;

	public static final int                           BTINFOREQUEST_FIELD_NUMBER = 1;

	private PHPAgentProtobufs$BTMetrics               btMetrics_;

	public static final int                           BTMETRICS_FIELD_NUMBER = 2;
	private PHPAgentProtobufs$BTDetails$BTInfoState   btInfoState_;

	public static final int                           BTINFOSTATE_FIELD_NUMBER = 3;
	private PHPAgentProtobufs$SnapshotInfo            snapshotInfo_;

	public static final int                           SNAPSHOTINFO_FIELD_NUMBER = 4;
	private PHPAgentProtobufs$BTErrors                errors_;

	public static final int                           ERRORS_FIELD_NUMBER = 5;
	private List<PHPAgentProtobufs$InformationPointMetrics> infoPointMetrics_;

	public static final int                           INFOPOINTMETRICS_FIELD_NUMBER = 6;
	/**
	 * Cache for isInitialized: -1 means not yet computed, 0 false, 1 true.
	 */
	private byte                                      memoizedIsInitialized = -1;
	/**
	 * Cache for getSerializedSize; -1 means not yet computed.
	 */
	private int                                       memoizedSerializedSize = -1;
	private static final long                         serialVersionUID = 0L;
	/**
	 * Fields read from the wire that this class does not recognise, plus field 3 numbers with no
	 * enum constant; writeTo emits them again after the known fields.
	 */
	private final UnknownFieldSet                     unknownFields;

	public static Parser<PHPAgentProtobufs$BTDetails> PARSER = new PHPAgentProtobufs$BTDetails$1();

	/**
	 * <code>required BTInfoRequest btInfoRequest = 1;</code>
	 */
	public boolean hasBtInfoRequest() {
		return (bitField0_ & 0x00000001) == 0x00000001;
	}

	/**
	 * <code>required BTInfoRequest btInfoRequest = 1;</code>
	 */
	public PHPAgentProtobufs$BTInfoRequest getBtInfoRequest() {
		return btInfoRequest_;
	}

	/**
	 * <code>required BTInfoRequest btInfoRequest = 1;</code>
	 */
	public PHPAgentProtobufs$BTInfoRequestOrBuilder getBtInfoRequestOrBuilder() {
		return btInfoRequest_;
	}

	/**
	 * <code>required BTMetrics btMetrics = 2;</code>
	 */
	public boolean hasBtMetrics() {
		return (bitField0_ & 0x00000002) == 0x00000002;
	}

	/**
	 * <code>required BTMetrics btMetrics = 2;</code>
	 */
	public PHPAgentProtobufs$BTMetrics getBtMetrics() {
		return btMetrics_;
	}

	/**
	 * <code>required BTMetrics btMetrics = 2;</code>
	 */
	public PHPAgentProtobufs$BTMetricsOrBuilder getBtMetricsOrBuilder() {
		return btMetrics_;
	}

	public static PHPAgentProtobufs$BTDetails getDefaultInstance() {
		return defaultInstance;
	}

	@Override
	public PHPAgentProtobufs$BTDetails getDefaultInstanceForType() {
		return defaultInstance;
	}

	/**
	 * <code>required BTDetails.BTInfoState btInfoState = 3;</code>
	 */
	public boolean hasBtInfoState() {
		return (bitField0_ & 0x00000004) == 0x00000004;
	}

	/**
	 * <code>required BTDetails.BTInfoState btInfoState = 3;</code>
	 */
	public PHPAgentProtobufs$BTDetails$BTInfoState getBtInfoState() {
		return btInfoState_;
	}

	/**
	 * <code>optional SnapshotInfo snapshotInfo = 4;</code>
	 */
	public boolean hasSnapshotInfo() {
		return (bitField0_ & 0x00000008) == 0x00000008;
	}

	/**
	 * <code>optional SnapshotInfo snapshotInfo = 4;</code>
	 */
	public PHPAgentProtobufs$SnapshotInfo getSnapshotInfo() {
		return snapshotInfo_;
	}

	/**
	 * <code>optional SnapshotInfo snapshotInfo = 4;</code>
	 */
	public PHPAgentProtobufs$SnapshotInfoOrBuilder getSnapshotInfoOrBuilder() {
		return snapshotInfo_;
	}

	/**
	 * <code>optional BTErrors errors = 5;</code>
	 */
	public boolean hasErrors() {
		return (bitField0_ & 0x00000010) == 0x00000010;
	}

	public final UnknownFieldSet getUnknownFields() {
		return this.unknownFields;
	}

	/**
	 * <code>optional BTErrors errors = 5;</code>
	 */
	public PHPAgentProtobufs$BTErrors getErrors() {
		return errors_;
	}

	/**
	 * <code>optional BTErrors errors = 5;</code>
	 */
	public PHPAgentProtobufs$BTErrorsOrBuilder getErrorsOrBuilder() {
		return errors_;
	}

	/**
	 * Only the unknown fields come from the builder here; the message fields and bitField0_ keep
	 * Java's null and zero until the static setters below write them.
	 */
	private PHPAgentProtobufs$BTDetails(GeneratedMessage.Builder<?> builder) {
		super(builder);
		this.unknownFields = builder.getUnknownFields();
	}

	/**
	 * Called only for the default instance; it leaves every field null until initFields runs.
	 */
	private PHPAgentProtobufs$BTDetails(boolean noInit) {
		this.unknownFields = UnknownFieldSet.getDefaultInstance();
	}

	/**
	 * Reads fields until tag 0 marks the end of input or parseUnknownField reports an end-group
	 * tag. A tag is the field number shifted left three bits, ored with the wire type, so 10 is
	 * field 1 length-delimited (1<<3|2) and 24 is field 3 varint (3<<3|0).
	 */
	private PHPAgentProtobufs$BTDetails(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws
			InvalidProtocolBufferException {
		boolean breakAfterFirst = PHPAgentProtobufs.breakAfterFirst;
		// Defaults are set first so that fields missing from the input read as defaults rather
		// than null.
		this.initFields();
		// Local bit 0x20 records whether infoPointMetrics_ has been swapped from the immutable
		// empty default to a growable ArrayList.
		int mutable_bitField0_ = 0;
		// Collects unrecognised fields; it is built into the final unknownFields field in the
		// finally block.
		UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
		try {
			boolean done = false;
			while (!done) {
				int tag = input.readTag();
				switch (tag) {
				// readTag returns 0 at end of input; setting done and continuing makes the loop
				// condition fail.
				case 0:
					done = true;
					if (breakAfterFirst) {
						break;
					} else {
						continue;
					}
				case 10: {
					PHPAgentProtobufs$BTInfoRequest$Builder subBuilder = null;
					// A second occurrence of field 1 is merged into the first instead of replacing
					// it: the earlier value becomes a builder and the new one is merged over it,
					// so subfields set in the later message win and the rest keep their earlier
					// values.
					if ((this.bitField0_ & 0x00000001) == 0x00000001) {
						subBuilder = this.btInfoRequest_.toBuilder();
					}
					this.btInfoRequest_ = input.readMessage(
							PHPAgentProtobufs$BTInfoRequest.PARSER, extensionRegistry);
					if (subBuilder != null) {
						subBuilder.mergeFrom(this.btInfoRequest_);
						// buildPartial skips the required-field check; completeness is checked
						// later by isInitialized.
						this.btInfoRequest_ = subBuilder.buildPartial();
					}
					this.bitField0_ |= 0x00000001;
					if (breakAfterFirst) {
						break;
					} else {
						continue;
					}
				}
				case 18: {
					// Same merge rule for field 2, tag 18 being 2<<3|2.
					PHPAgentProtobufs$BTMetrics$Builder subBuilder = null;
					if ((this.bitField0_ & 0x00000002) == 0x00000002) {
						subBuilder = this.btMetrics_.toBuilder();
					}
					this.btMetrics_ = input.readMessage(
							PHPAgentProtobufs$BTMetrics.PARSER,
							extensionRegistry);
					if (subBuilder != null) {
						subBuilder.mergeFrom(this.btMetrics_);
						this.btMetrics_ = subBuilder.buildPartial();
					}
					this.bitField0_ |= 0x00000002;
					if (breakAfterFirst) {
						break;
					} else {
						continue;
					}
				}
				case 24: {
					// A number with no matching constant is kept as unknown varint field 3 and the
					// has bit stays clear, so hasBtInfoState stays false and isInitialized fails
					// unless a known value for field 3 also appears in the input.
					int rawValue = input.readEnum();
					PHPAgentProtobufs$BTDetails$BTInfoState value = PHPAgentProtobufs$BTDetails$BTInfoState
							.valueOf(rawValue);
					if (value == null) {
						unknownFields.mergeVarintField(3, rawValue);
					} else {
						this.bitField0_ |= 0x00000004;
						this.btInfoState_ = value;
					}
					if (breakAfterFirst) {
						break;
					} else {
						continue;
					}
				}
				// Same merge rule for field 4, tag 34 being 4<<3|2.
				case 34: {
					PHPAgentProtobufs$SnapshotInfo$Builder subBuilder = null;
					if ((this.bitField0_ & 0x00000008) == 0x00000008) {
						subBuilder = this.snapshotInfo_.toBuilder();
					}
					this.snapshotInfo_ = input.readMessage(
							PHPAgentProtobufs$SnapshotInfo.PARSER, extensionRegistry);
					if (subBuilder != null) {
						subBuilder.mergeFrom(this.snapshotInfo_);
						this.snapshotInfo_ = subBuilder.buildPartial();
					}
					this.bitField0_ |= 0x00000008;
					if (breakAfterFirst) {
						break;
					} else {
						continue;
					}
				}
				// Same merge rule for field 5, tag 42 being 5<<3|2.
				case 42: {
					PHPAgentProtobufs$BTErrors$Builder subBuilder = null;
					if ((this.bitField0_ & 0x00000010) == 0x00000010) {
						subBuilder = this.errors_.toBuilder();
					}
					this.errors_ = input.readMessage(PHPAgentProtobufs$BTErrors.PARSER,
							extensionRegistry);
					if (subBuilder != null) {
						subBuilder.mergeFrom(this.errors_);
						this.errors_ = subBuilder.buildPartial();
					}
					this.bitField0_ |= 0x00000010;
					if (breakAfterFirst) {
						break;
					} else {
						continue;
					}
				}
				case 50: {
					// The first element swaps in a new ArrayList, because the emptyList default
					// cannot be added to; later elements are appended in the order they appear on
					// the wire.
					if ((mutable_bitField0_ & 0x00000020) != 0x00000020) {
						this.infoPointMetrics_ = new ArrayList<PHPAgentProtobufs$InformationPointMetrics>();
						mutable_bitField0_ |= 0x00000020;
					}
					this.infoPointMetrics_.add(input.readMessage(
							PHPAgentProtobufs$InformationPointMetrics.PARSER, extensionRegistry));
					if (breakAfterFirst) {
						break;
					} else {
						continue;
					}
				}
				default: {
					// Unrecognised tags are copied into unknownFields; a false return signals an
					// end-group tag, which also stops the loop.
					if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
						done = true;
					}
					if (breakAfterFirst) {
						break;
					} else {
						continue;
					}
				}
				}
				// Reached only when a case leaves the switch with break instead of continue, and
				// ends the loop.
				break;
			}
		} catch (InvalidProtocolBufferException ioe) {
			// Attaches the partly parsed message so callers can see what was read before the
			// error.
			throw ioe.setUnfinishedMessage(this);
		} catch (java.io.IOException ioe) {
			// Any other I/O failure is wrapped in the protobuf exception type carrying the same
			// partial message.
			throw new InvalidProtocolBufferException(ioe.getMessage()).setUnfinishedMessage(this);
		} finally {
			// Runs on success and failure alike, so whenever the list was replaced by an ArrayList
			// it ends up wrapped read-only.
			if ((mutable_bitField0_ & 0x00000020) == 0x00000020) {
				this.infoPointMetrics_ = java.util.Collections.unmodifiableList(this.infoPointMetrics_);
			}
			this.unknownFields = unknownFields.build();
			this.makeExtensionsImmutable();
		}
	}

	public static final Descriptors.Descriptor getDescriptor() {
		return PHPAgentProtobufs.internalDescriptor();
	}

	protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
		// The table lets the reflective GeneratedMessage methods reach the fields of this class
		// and its builder; the library sets it up on the first call.
		return PHPAgentProtobufs._access$29100().ensureFieldAccessorsInitialized(
				PHPAgentProtobufs$BTDetails.class, PHPAgentProtobufs$BTDetails$Builder.class);
	}

	public Parser<PHPAgentProtobufs$BTDetails> getParserForType() {
		return PARSER;
	}

	/**
	 * <code>repeated InformationPointMetrics infoPointMetrics = 6;</code>
	 */
	public List<PHPAgentProtobufs$InformationPointMetrics> getInfoPointMetricsList() {
		// Returns the stored list itself, not a copy: the empty default when no element was
		// parsed, otherwise the read-only wrapper made at the end of parsing.
		return this.infoPointMetrics_;
	}

	/**
	 * <code>repeated InformationPointMetrics infoPointMetrics = 6;</code>
	 */
	public List<? extends PHPAgentProtobufs$InformationPointMetricsOrBuilder> getInfoPointMetricsOrBuilderList() {
		return this.infoPointMetrics_;
	}

	/**
	 * <code>repeated InformationPointMetrics infoPointMetrics = 6;</code>
	 */
	public int getInfoPointMetricsCount() {
		return this.infoPointMetrics_.size();
	}

	/**
	 * <code>repeated InformationPointMetrics infoPointMetrics = 6;</code>
	 */
	public PHPAgentProtobufs$InformationPointMetrics getInfoPointMetrics(int index) {
		// List.get throws IndexOutOfBoundsException for an index outside 0 to count minus one.
		return this.infoPointMetrics_.get(index);
	}

	/**
	 * <code>repeated InformationPointMetrics infoPointMetrics = 6;</code>
	 */
	public PHPAgentProtobufs$InformationPointMetricsOrBuilder getInfoPointMetricsOrBuilder(int index) {
		return this.infoPointMetrics_.get(index);
	}

	/**
	 * Gives every field a non-null value. btInfoState_ becomes RESPONSE_RECEIVED here even though
	 * hasBtInfoState stays false until bit 0x4 is set.
	 */
	private void initFields() {
		this.btInfoRequest_ = PHPAgentProtobufs$BTInfoRequest.getDefaultInstance();
		this.btMetrics_ = PHPAgentProtobufs$BTMetrics.getDefaultInstance();
		this.btInfoState_ = PHPAgentProtobufs$BTDetails$BTInfoState.RESPONSE_RECEIVED;
		this.snapshotInfo_ = PHPAgentProtobufs$SnapshotInfo.getDefaultInstance();
		this.errors_ = PHPAgentProtobufs$BTErrors.getDefaultInstance();
		this.infoPointMetrics_ = Collections.emptyList();
	}

	/**
	 * Requires fields 1 to 3 to be present, the nested btInfoRequest and btMetrics to be complete,
	 * snapshotInfo to be complete when present, and list elements to be complete; the answer is
	 * stored in memoizedIsInitialized.
	 */
	public final boolean isInitialized() {
		boolean breakAfterFirst = PHPAgentProtobufs.breakAfterFirst;
		byte isInitialized = this.memoizedIsInitialized;
		// A cached answer returns at once without repeating the checks.
		if (isInitialized != -1) {
			return isInitialized == 1;
		}
		if (!this.hasBtInfoRequest()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		if (!this.hasBtMetrics()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		if (!this.hasBtInfoState()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		if (!this.getBtInfoRequest().isInitialized()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		if (!this.getBtMetrics().isInitialized()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		// Optional field, so it is checked only when present; when absent, writeTo does not send
		// it.
		if (this.hasSnapshotInfo() && !this.getSnapshotInfo().isInitialized()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		// List elements are checked in order, and the first incomplete one fails the whole
		// message.
		for (int i = 0; i < this.getInfoPointMetricsCount(); i++) {
			if (!this.getInfoPointMetrics(i).isInitialized()) {
				this.memoizedIsInitialized = 0;
				return false;
			}
			if (breakAfterFirst) {
				break;
			}
		}
		this.memoizedIsInitialized = 1;
		return true;
	}

	/**
	 * Writes fields in field-number order, each singular field only when its has bit is set, then
	 * the list elements, then the unknown fields.
	 */
	public void writeTo(CodedOutputStream output) throws java.io.IOException {
		boolean breakAfterFirst = PHPAgentProtobufs.breakAfterFirst;
		// Computing the size first fills the size caches of this message and its nested messages,
		// which writeMessage reads when it prefixes each nested message with its length.
		this.getSerializedSize();
		if ((this.bitField0_ & 0x00000001) == 0x00000001) {
			output.writeMessage(1, this.btInfoRequest_);
		}
		if ((this.bitField0_ & 0x00000002) == 0x00000002) {
			output.writeMessage(2, this.btMetrics_);
		}
		if ((this.bitField0_ & 0x00000004) == 0x00000004) {
			// Enums are written as their declared number through getNumber.
			output.writeEnum(3, this.btInfoState_.getNumber());
		}
		if ((this.bitField0_ & 0x00000008) == 0x00000008) {
			output.writeMessage(4, this.snapshotInfo_);
		}
		if ((this.bitField0_ & 0x00000010) == 0x00000010) {
			output.writeMessage(5, this.errors_);
		}
		for (int i = 0; i < this.infoPointMetrics_.size(); i++) {
			output.writeMessage(6, this.infoPointMetrics_.get(i));
			if (breakAfterFirst) {
				break;
			}
		}
		// Unknown fields kept from parsing are written back so that they survive a parse and write
		// round trip.
		this.getUnknownFields().writeTo(output);
	}

	/**
	 * Sums the tag and payload size of every present field. Example: with only field 3 set to a
	 * number below 128, the total is 2 bytes, one tag byte (24) and one varint byte, plus nothing
	 * for an empty unknown set.
	 */
	public int getSerializedSize() {
		boolean breakAfterFirst = PHPAgentProtobufs.breakAfterFirst;
		int size = this.memoizedSerializedSize;
		if (size != -1) {
			return size;
		}
		size = 0;
		if ((this.bitField0_ & 0x00000001) == 0x00000001) {
			size += CodedOutputStream.computeMessageSize(1, this.btInfoRequest_);
		}
		if ((this.bitField0_ & 0x00000002) == 0x00000002) {
			size += CodedOutputStream.computeMessageSize(2, this.btMetrics_);
		}
		if ((this.bitField0_ & 0x00000004) == 0x00000004) {
			size += CodedOutputStream.computeEnumSize(3, this.btInfoState_.getNumber());
		}
		if ((this.bitField0_ & 0x00000008) == 0x00000008) {
			size += CodedOutputStream.computeMessageSize(4, this.snapshotInfo_);
		}
		if ((this.bitField0_ & 0x00000010) == 0x00000010) {
			size += CodedOutputStream.computeMessageSize(5, this.errors_);
		}
		for (int i = 0; i < this.infoPointMetrics_.size(); i++) {
			size += CodedOutputStream.computeMessageSize(6, this.infoPointMetrics_.get(i));
			if (breakAfterFirst) {
				break;
			}
		}
		size += this.getUnknownFields().getSerializedSize();
		// Stored for later calls; nothing in this class resets the memo.
		this.memoizedSerializedSize = size;
		return size;
	}

	@Override
	protected Object writeReplace() throws java.io.ObjectStreamException {
		return super.writeReplace();
	}

	/**
	 * Every parseFrom overload hands its input and optional extension registry straight to PARSER.
	 */
	public static PHPAgentProtobufs$BTDetails parseFrom(ByteString data) throws InvalidProtocolBufferException {
		return  PARSER.parseFrom(data);
	}

	public static PHPAgentProtobufs$BTDetails parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws
			InvalidProtocolBufferException {
		return  PARSER.parseFrom(data, extensionRegistry);
	}

	public static PHPAgentProtobufs$BTDetails parseFrom(byte[] data) throws InvalidProtocolBufferException {
		return  PARSER.parseFrom(data);
	}

	public static PHPAgentProtobufs$BTDetails parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws
			InvalidProtocolBufferException {
		return  PARSER.parseFrom(data, extensionRegistry);
	}

	/**
	 * Consumes the stream up to its end, so one stream can carry only one message this way.
	 */
	public static PHPAgentProtobufs$BTDetails parseFrom(java.io.InputStream input) throws java.io.IOException {
		return  PARSER.parseFrom(input);
	}

	public static PHPAgentProtobufs$BTDetails parseFrom(java.io.InputStream input,
			ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
		return  PARSER.parseFrom(input, extensionRegistry);
	}

	/**
	 * Reads a varint length first and then only that many bytes, so several messages can follow
	 * one another on the same stream.
	 */
	public static PHPAgentProtobufs$BTDetails parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
		return  PARSER.parseDelimitedFrom(input);
	}

	public static PHPAgentProtobufs$BTDetails parseDelimitedFrom(java.io.InputStream input,
			ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
		return  PARSER.parseDelimitedFrom(input, extensionRegistry);
	}

	public static PHPAgentProtobufs$BTDetails parseFrom(CodedInputStream input) throws java.io.IOException {
		return  PARSER.parseFrom(input);
	}

	public static PHPAgentProtobufs$BTDetails parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
			throws java.io.IOException {
		return  PARSER.parseFrom(input, extensionRegistry);
	}

	public static PHPAgentProtobufs$BTDetails$Builder newBuilder() {
		return PHPAgentProtobufs$BTDetails$Builder.newBuilderInstance();
	}

	@Override
	public PHPAgentProtobufs$BTDetails$Builder newBuilderForType() {
		return newBuilder();
	}

	/**
	 * Copies the prototype's values into a fresh builder; toBuilder uses it to make a changed copy
	 * while this message stays as it is.
	 */
	public static PHPAgentProtobufs$BTDetails$Builder newBuilder(PHPAgentProtobufs$BTDetails prototype) {
		return newBuilder().mergeFrom(prototype);
	}

	@Override
	public PHPAgentProtobufs$BTDetails$Builder toBuilder() {
		return newBuilder(this);
	}

	@Override
	protected PHPAgentProtobufs$BTDetails$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
		// Creates a builder tied to a parent builder, which the library uses to pass change
		// notices up when this message is nested in another.
		return new PHPAgentProtobufs$BTDetails$Builder(parent, null);
	}

	// Entry points for the parser and builder classes, which cannot reach the private members directly.
	PHPAgentProtobufs$BTDetails(CodedInputStream input, ExtensionRegistryLite extensionRegistry,
			PHPAgentProtobufs$1 unused) throws InvalidProtocolBufferException {
		this(input, extensionRegistry);
	}

	static boolean shouldAlwaysUseFieldBuilders() {
		// alwaysUseFieldBuilders is the protected GeneratedMessage flag, exposed here at package
		// level.
		return alwaysUseFieldBuilders;
	}

	PHPAgentProtobufs$BTDetails(GeneratedMessage.Builder builder, PHPAgentProtobufs$1 unused) {
		this(builder);
	}

	/**
	 * Package-level writers for private fields; each stores the value and returns it without
	 * touching bitField0_, so presence has to be set separately through setBitField0.
	 */
	static PHPAgentProtobufs$BTInfoRequest setBtInfoRequestField(PHPAgentProtobufs$BTDetails details,
			PHPAgentProtobufs$BTInfoRequest btInfoRequest) {
		details.btInfoRequest_ = btInfoRequest;
		return btInfoRequest;
	}

	static PHPAgentProtobufs$BTMetrics setBtMetricsField(PHPAgentProtobufs$BTDetails details,
			PHPAgentProtobufs$BTMetrics btMetrics) {
		details.btMetrics_ = btMetrics;
		return btMetrics;
	}

	static PHPAgentProtobufs$BTDetails$BTInfoState setBtInfoStateField(PHPAgentProtobufs$BTDetails details,
			PHPAgentProtobufs$BTDetails$BTInfoState btInfoState) {
		details.btInfoState_ = btInfoState;
		return btInfoState;
	}

	static PHPAgentProtobufs$SnapshotInfo setSnapshotInfoField(PHPAgentProtobufs$BTDetails details,
			PHPAgentProtobufs$SnapshotInfo snapshotInfo) {
		details.snapshotInfo_ = snapshotInfo;
		return snapshotInfo;
	}

	static PHPAgentProtobufs$BTErrors setErrorsField(PHPAgentProtobufs$BTDetails details,
			PHPAgentProtobufs$BTErrors errors) {
		details.errors_ = errors;
		return errors;
	}

	static List setInfoPointMetricsField(PHPAgentProtobufs$BTDetails details, List infoPointMetrics) {
		details.infoPointMetrics_ = infoPointMetrics;
		return infoPointMetrics;
	}

	/**
	 * The value replaces the whole mask, so 0x7 marks fields 1 to 3 present and clears the bits
	 * for fields 4 and 5.
	 */
	static int setBitField0(PHPAgentProtobufs$BTDetails details, int bitField0) {
		details.bitField0_ = bitField0;
		return bitField0;
	}

	/**
	 * Returns the live list rather than a copy.
	 */
	static List getInfoPointMetricsField(PHPAgentProtobufs$BTDetails details) {
		return details.infoPointMetrics_;
	}

	static boolean isAlwaysUseFieldBuilders() {
		return alwaysUseFieldBuilders;
	}

    /**
     * Returns the same flag as shouldAlwaysUseFieldBuilders.
     */
    static boolean _access$29500() {
        return alwaysUseFieldBuilders;
    }

    static boolean _access$30400() {
        return alwaysUseFieldBuilders;
    }

    /**
     * Same direct writes as the set...Field methods above, again leaving the presence bits
     * unchanged.
     */
    static PHPAgentProtobufs$BTInfoRequest _access$29702(PHPAgentProtobufs$BTDetails message, PHPAgentProtobufs$BTInfoRequest value) {
        message.btInfoRequest_ = value;
        return value;
    }

    static PHPAgentProtobufs$BTMetrics _access$29802(PHPAgentProtobufs$BTDetails message, PHPAgentProtobufs$BTMetrics value) {
        message.btMetrics_ = value;
        return value;
    }

    static PHPAgentProtobufs$BTDetails$BTInfoState _access$29902(PHPAgentProtobufs$BTDetails message, PHPAgentProtobufs$BTDetails$BTInfoState value) {
        message.btInfoState_ = value;
        return value;
    }

    static PHPAgentProtobufs$SnapshotInfo _access$30002(PHPAgentProtobufs$BTDetails message, PHPAgentProtobufs$SnapshotInfo value) {
        message.snapshotInfo_ = value;
        return value;
    }

    static PHPAgentProtobufs$BTErrors _access$30102(PHPAgentProtobufs$BTDetails message, PHPAgentProtobufs$BTErrors value) {
        message.errors_ = value;
        return value;
    }

    static List<PHPAgentProtobufs$InformationPointMetrics> _access$30202(PHPAgentProtobufs$BTDetails message, List<PHPAgentProtobufs$InformationPointMetrics> value) {
        message.infoPointMetrics_ = value;
        return value;
    }

    /**
     * Replaces the whole mask, like setBitField0.
     */
    static int _access$30302(PHPAgentProtobufs$BTDetails message, int value) {
        message.bitField0_ = value;
        return value;
    }

    /**
     * Returns the list itself, like getInfoPointMetricsField.
     */
    static List<PHPAgentProtobufs$InformationPointMetrics> _access$30200(PHPAgentProtobufs$BTDetails message) {
        return message.infoPointMetrics_;
    }
}
