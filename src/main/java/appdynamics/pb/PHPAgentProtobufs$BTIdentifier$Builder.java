/*
 * Builds and edits BTIdentifier protobuf messages, which hold a required enum type, an optional
 * long btID and two optional nested messages, unregisteredBT and unregisteredRemoteBT. Field
 * presence lives in the bitField0_ mask, and build and buildPartial copy it into the new message
 * along with the field values. Each nested message sits either in its plain field or, once
 * requested, inside a lazily created SingleFieldBuilder, and every accessor checks the builder
 * first. The mergeFrom overloads feed parsed, generic or typed messages into the same setters and
 * merge methods, and onChanged tells any parent builder about each edit.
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

public final class PHPAgentProtobufs$BTIdentifier$Builder extends GeneratedMessage.Builder<PHPAgentProtobufs$BTIdentifier$Builder> implements PHPAgentProtobufs$BTIdentifierOrBuilder {
	/**
	 * Presence mask: 0x1 type, 0x2 btID, 0x4 unregisteredBT, 0x8 unregisteredRemoteBT; the clear
	 * steps use the complements -2, -3, -5 and -9 to drop one bit each.
	 */
	private int bitField0_;
	/**
	 * Starts as UNREGISTERED, so getType returns a value even while hasType is false.
	 */
	private PHPAgentProtobufs$BTIdentifier$Type type_;
	private long btID_;
	/**
	 * Holds the nested message only until getUnregisteredBTFieldBuilder moves it into
	 * unregisteredBTBuilder_ and sets this field to null.
	 */
	private PHPAgentProtobufs$UnRegisteredBT unregisteredBT_;
	private SingleFieldBuilder<PHPAgentProtobufs$UnRegisteredBT, PHPAgentProtobufs$UnRegisteredBT$Builder, PHPAgentProtobufs$UnRegisteredBTOrBuilder> unregisteredBTBuilder_;
	private PHPAgentProtobufs$UnRegisteredRemoteBT unregisteredRemoteBT_;
	private SingleFieldBuilder<PHPAgentProtobufs$UnRegisteredRemoteBT, PHPAgentProtobufs$UnRegisteredRemoteBT$Builder, PHPAgentProtobufs$UnRegisteredRemoteBTOrBuilder> unregisteredRemoteBTBuilder_;

	public static final Descriptors.Descriptor getDescriptor() {
		return PHPAgentProtobufs._access$19400();
	}

	protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
		return PHPAgentProtobufs._access$19500().ensureFieldAccessorsInitialized(PHPAgentProtobufs$BTIdentifier.class,
				PHPAgentProtobufs$BTIdentifier$Builder.class);
	}

	/**
	 * Standalone builder: both nested fields start as their default instances and all presence
	 * bits are zero.
	 */
	private PHPAgentProtobufs$BTIdentifier$Builder() {
		type_ = PHPAgentProtobufs$BTIdentifier$Type.UNREGISTERED;
		unregisteredBT_ = PHPAgentProtobufs$UnRegisteredBT.getDefaultInstance();
		unregisteredRemoteBT_ = PHPAgentProtobufs$UnRegisteredRemoteBT.getDefaultInstance();
		maybeForceBuilderInitialization();
	}

	/**
	 * Child builder; the parent passed to super is what onChanged notifies when this builder is
	 * edited.
	 */
	private PHPAgentProtobufs$BTIdentifier$Builder(GeneratedMessage.BuilderParent parent) {
		super(parent);
		type_ = PHPAgentProtobufs$BTIdentifier$Type.UNREGISTERED;
		unregisteredBT_ = PHPAgentProtobufs$UnRegisteredBT.getDefaultInstance();
		unregisteredRemoteBT_ = PHPAgentProtobufs$UnRegisteredRemoteBT.getDefaultInstance();
		maybeForceBuilderInitialization();
	}

	/**
	 * When the static flag from PHPAgentProtobufs$BTIdentifier._access$19900() is true, both
	 * nested field builders are created up front instead of on first use.
	 */
	private void maybeForceBuilderInitialization() {
		if (PHPAgentProtobufs$BTIdentifier._access$19900()) {
			getUnregisteredBTFieldBuilder();
			getUnregisteredRemoteBTFieldBuilder();
		}

	}

	private static PHPAgentProtobufs$BTIdentifier$Builder create() {
		return new PHPAgentProtobufs$BTIdentifier$Builder();
	}

	/**
	 * Resets every field to its default and drops its bit, so after clear bitField0_ has none of
	 * 0x1 through 0x8 set and hasType is false.
	 */
	public PHPAgentProtobufs$BTIdentifier$Builder clear() {
		super.clear();
		this.type_ = PHPAgentProtobufs$BTIdentifier$Type.UNREGISTERED;
		this.bitField0_ &= -2;
		this.btID_ = 0L;
		this.bitField0_ &= -3;
		if (this.unregisteredBTBuilder_ == null) {
			this.unregisteredBT_ = PHPAgentProtobufs$UnRegisteredBT.getDefaultInstance();
			if (PHPAgentProtobufs.useFieldBuilders) {
				this.unregisteredBTBuilder_.clear();
			}
		} else {
			this.unregisteredBTBuilder_.clear();
		}
		this.bitField0_ &= -5;
		if (this.unregisteredRemoteBTBuilder_ == null) {
			this.unregisteredRemoteBT_ = PHPAgentProtobufs$UnRegisteredRemoteBT.getDefaultInstance();
			if (PHPAgentProtobufs.useFieldBuilders) {
				this.unregisteredRemoteBTBuilder_.clear();
			}
		} else {
			this.unregisteredRemoteBTBuilder_.clear();
		}
		this.bitField0_ &= -9;
		return this;
	}

	/**
	 * Copies through buildPartial, so a builder whose required type is unset can still be cloned.
	 */
	public PHPAgentProtobufs$BTIdentifier$Builder clone() {
		return create().mergeFrom(buildPartial());
	}

	public Descriptors.Descriptor getDescriptorForType() {
		return PHPAgentProtobufs._access$19400();
	}

	public PHPAgentProtobufs$BTIdentifier getDefaultInstanceForType() {
		return PHPAgentProtobufs$BTIdentifier.getDefaultInstance();
	}

	/**
	 * Fails with an uninitialized-message exception when type was never set or when a present
	 * nested message is not initialized itself.
	 */
	public PHPAgentProtobufs$BTIdentifier build() {
		PHPAgentProtobufs$BTIdentifier result = buildPartial();
		if (!result.isInitialized())
			throw newUninitializedMessageException(result);
		return result;
	}

	/**
	 * Copies all four values whatever their bits say, but marks as present only the fields whose
	 * bits are set; with bitField0_ = 0b0101, to_bitField0_ becomes 5, so type and unregisteredBT
	 * count as present and btID does not.
	 */
	public PHPAgentProtobufs$BTIdentifier buildPartial() {
		PHPAgentProtobufs$BTIdentifier result = new PHPAgentProtobufs$BTIdentifier(this, null);
		int from_bitField0_ = this.bitField0_;
		int to_bitField0_ = 0;
		if ((from_bitField0_ & 0x1) == 1) {
			to_bitField0_ |= 1;
		}
		PHPAgentProtobufs$BTIdentifier._access$20102(result, this.type_);
		if ((from_bitField0_ & 0x2) == 2) {
			to_bitField0_ |= 2;
		}
		PHPAgentProtobufs$BTIdentifier._access$20202(result, this.btID_);
		if ((from_bitField0_ & 0x4) == 4) {
			to_bitField0_ |= 4;
		}
		if (this.unregisteredBTBuilder_ == null) {
			PHPAgentProtobufs$BTIdentifier._access$20302(result, this.unregisteredBT_);
			if (PHPAgentProtobufs.useFieldBuilders) {
				PHPAgentProtobufs$BTIdentifier._access$20302(result, this.unregisteredBTBuilder_.build());
			}
		} else {
			PHPAgentProtobufs$BTIdentifier._access$20302(result, this.unregisteredBTBuilder_.build());
		}
		if ((from_bitField0_ & 0x8) == 8) {
			to_bitField0_ |= 8;
		}
		if (this.unregisteredRemoteBTBuilder_ == null) {
			PHPAgentProtobufs$BTIdentifier._access$20402(result, this.unregisteredRemoteBT_);
			if (PHPAgentProtobufs.useFieldBuilders) {
				PHPAgentProtobufs$BTIdentifier._access$20402(result,
						this.unregisteredRemoteBTBuilder_.build());
			}
		} else {
			PHPAgentProtobufs$BTIdentifier._access$20402(result,
					this.unregisteredRemoteBTBuilder_.build());
		}
		// The presence mask is stored on the result after the field values.
		PHPAgentProtobufs$BTIdentifier._access$20502(result, to_bitField0_);
		// Signals the superclass that a message was built from this builder's current state.
		onBuilt();
		return result;
	}

	/**
	 * A BTIdentifier goes to the typed merge below; any other Message goes through the
	 * superclass's descriptor-driven merge.
	 */
	public PHPAgentProtobufs$BTIdentifier$Builder mergeFrom(Message other) {
		if ((other instanceof PHPAgentProtobufs$BTIdentifier)) {
			return mergeFrom((PHPAgentProtobufs$BTIdentifier) other);
		}
		super.mergeFrom(other);
		return this;
	}

	public PHPAgentProtobufs$BTIdentifier$Builder mergeFrom(PHPAgentProtobufs$BTIdentifier other) {
		// An identity check against the shared default instance skips merging a message that has
		// nothing set.
		if (other == PHPAgentProtobufs$BTIdentifier.getDefaultInstance()) {
			return this;
		}
		// Scalar fields set on other overwrite the values here, while nested messages are merged
		// field by field.
		if (other.hasType()) {
			setType(other.getType());
		}
		if (other.hasBtID()) {
			setBtID(other.getBtID());
		}
		if (other.hasUnregisteredBT()) {
			mergeUnregisteredBT(other.getUnregisteredBT());
		}
		if (other.hasUnregisteredRemoteBT()) {
			mergeUnregisteredRemoteBT(other.getUnregisteredRemoteBT());
		}
		// Fields that other read from the wire without recognising them are carried over too.
		mergeUnknownFields(other.getUnknownFields());
		return this;
	}

	/**
	 * Only type is required; a nested message is checked only when its bit is set, so an absent,
	 * uninitialized nested message does not fail validation.
	 */
	public final boolean isInitialized() {
		if (!hasType()) {
			return false;
		}
		if ((hasUnregisteredBT()) && (!getUnregisteredBT().isInitialized())) {
			return false;
		}
		if ((hasUnregisteredRemoteBT()) && (!getUnregisteredRemoteBT().isInitialized())) {
			return false;
		}
		return true;
	}

	/**
	 * Parses a whole message from the stream and merges it into this builder.
	 */
	public PHPAgentProtobufs$BTIdentifier$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
			throws IOException {
		PHPAgentProtobufs$BTIdentifier parsedMessage = null;
		try {
			parsedMessage = PHPAgentProtobufs$BTIdentifier.PARSER
					.parsePartialFrom(input, extensionRegistry);
		} catch (InvalidProtocolBufferException e) {
			// On a parse error the partly read message is still merged in the finally block before
			// the exception is rethrown, so the fields read before the error stay on this builder.
			parsedMessage = (PHPAgentProtobufs$BTIdentifier) e.getUnfinishedMessage();
			throw e;
		} finally {
			if (parsedMessage != null) {
				mergeFrom(parsedMessage);
			}
		}
		return this;
	}

	public boolean hasType() {
		return (this.bitField0_ & 0x1) == 1;
	}

	public PHPAgentProtobufs$BTIdentifier$Type getType() {
		return this.type_;
	}

	/**
	 * A null value throws NullPointerException before the presence bit changes.
	 */
	public PHPAgentProtobufs$BTIdentifier$Builder setType(PHPAgentProtobufs$BTIdentifier$Type value) {
		if (value == null) {
			throw new NullPointerException();
		}
		this.bitField0_ |= 1;
		this.type_ = value;
		onChanged();
		return this;
	}

	/**
	 * Drops bit 0x1 and restores UNREGISTERED, matching the state of a new builder.
	 */
	public PHPAgentProtobufs$BTIdentifier$Builder clearType() {
		this.bitField0_ &= -2;
		this.type_ = PHPAgentProtobufs$BTIdentifier$Type.UNREGISTERED;
		onChanged();
		return this;
	}

	public boolean hasBtID() {
		return (this.bitField0_ & 0x2) == 2;
	}

	public long getBtID() {
		return this.btID_;
	}

	/**
	 * Any long is accepted; setting 0 still sets bit 0x2, so hasBtID tells an explicit 0 apart
	 * from an unset field.
	 */
	public PHPAgentProtobufs$BTIdentifier$Builder setBtID(long value) {
		this.bitField0_ |= 2;
		this.btID_ = value;
		onChanged();
		return this;
	}

	public PHPAgentProtobufs$BTIdentifier$Builder clearBtID() {
		this.bitField0_ &= -3;
		this.btID_ = 0L;
		onChanged();
		return this;
	}

	public boolean hasUnregisteredBT() {
		return (this.bitField0_ & 0x4) == 4;
	}

	/**
	 * Reads from the field builder once it exists, because the plain field is null from then on.
	 */
	public PHPAgentProtobufs$UnRegisteredBT getUnregisteredBT() {
		if (this.unregisteredBTBuilder_ == null) {
			return this.unregisteredBT_;
		}
		return this.unregisteredBTBuilder_.getMessage();
	}

	/**
	 * Without a field builder a null value throws; with one, the value goes to setMessage instead.
	 */
	public PHPAgentProtobufs$BTIdentifier$Builder setUnregisteredBT(PHPAgentProtobufs$UnRegisteredBT value) {
		if (this.unregisteredBTBuilder_ == null) {
			if (value == null) {
				throw new NullPointerException();
			}
			this.unregisteredBT_ = value;
			onChanged();
			if (PHPAgentProtobufs.useFieldBuilders) {
				this.unregisteredBTBuilder_.setMessage(value);
			}
		} else {
			this.unregisteredBTBuilder_.setMessage(value);
		}
		this.bitField0_ |= 4;
		return this;
	}

	/**
	 * Stores a message built from builderForValue, so the stored message does not follow later
	 * edits to that builder.
	 */
	public PHPAgentProtobufs$BTIdentifier$Builder setUnregisteredBT(PHPAgentProtobufs$UnRegisteredBT$Builder builderForValue) {
		if (this.unregisteredBTBuilder_ == null) {
			this.unregisteredBT_ = builderForValue.build();
			onChanged();
			if (PHPAgentProtobufs.useFieldBuilders) {
				this.unregisteredBTBuilder_.setMessage(builderForValue.build());
			}
		} else {
			this.unregisteredBTBuilder_.setMessage(builderForValue.build());
		}
		this.bitField0_ |= 4;
		return this;
	}

	/**
	 * When a non-default message is already present, the two are merged field by field through a
	 * fresh builder; buildPartial keeps an uninitialized result from throwing; otherwise value
	 * simply replaces the stored message.
	 */
	public PHPAgentProtobufs$BTIdentifier$Builder mergeUnregisteredBT(PHPAgentProtobufs$UnRegisteredBT value) {
		if (this.unregisteredBTBuilder_ == null) {
			if (((this.bitField0_ & 0x4) == 4) && (this.unregisteredBT_ != PHPAgentProtobufs$UnRegisteredBT.getDefaultInstance())) {
				this.unregisteredBT_ = PHPAgentProtobufs$UnRegisteredBT.newBuilder(this.unregisteredBT_).mergeFrom(value)
						.buildPartial();
				if (PHPAgentProtobufs.useFieldBuilders) {
					this.unregisteredBT_ = value;
				}
			} else {
				this.unregisteredBT_ = value;
			}
			onChanged();
			if (PHPAgentProtobufs.useFieldBuilders) {
				this.unregisteredBTBuilder_.mergeFrom(value);
			}
		} else {
			this.unregisteredBTBuilder_.mergeFrom(value);
		}
		this.bitField0_ |= 4;
		return this;
	}

	/**
	 * Restores the default instance and drops bit 0x4 so hasUnregisteredBT turns false.
	 */
	public PHPAgentProtobufs$BTIdentifier$Builder clearUnregisteredBT() {
		if (this.unregisteredBTBuilder_ == null) {
			this.unregisteredBT_ = PHPAgentProtobufs$UnRegisteredBT.getDefaultInstance();
			onChanged();
			if (PHPAgentProtobufs.useFieldBuilders) {
				this.unregisteredBTBuilder_.clear();
			}
		} else {
			this.unregisteredBTBuilder_.clear();
		}
		this.bitField0_ &= -5;
		return this;
	}

	/**
	 * Sets bit 0x4 before handing out the nested builder, so the field counts as present even if
	 * the caller makes no edits.
	 */
	public PHPAgentProtobufs$UnRegisteredBT$Builder getUnregisteredBTBuilder() {
		this.bitField0_ |= 4;
		onChanged();
		return getUnregisteredBTFieldBuilder().getBuilder();
	}

	/**
	 * Returns the live builder view once a field builder exists, otherwise the stored message,
	 * without creating a builder.
	 */
	public PHPAgentProtobufs$UnRegisteredBTOrBuilder getUnregisteredBTOrBuilder() {
		if (this.unregisteredBTBuilder_ != null) {
			return this.unregisteredBTBuilder_.getMessageOrBuilder();
		}
		return this.unregisteredBT_;
	}

	/**
	 * Created on first use from the current message, and tied to this builder through
	 * getParentForChildren so nested edits reach this builder.
	 */
	private SingleFieldBuilder<PHPAgentProtobufs$UnRegisteredBT, PHPAgentProtobufs$UnRegisteredBT$Builder, PHPAgentProtobufs$UnRegisteredBTOrBuilder> getUnregisteredBTFieldBuilder() {
		if (this.unregisteredBTBuilder_ == null) {
			this.unregisteredBTBuilder_ = new SingleFieldBuilder(this.unregisteredBT_, getParentForChildren(), isClean());

			// From here on the field builder alone owns the value; every accessor checks the
			// builder before this field.
			this.unregisteredBT_ = null;
		}
		return this.unregisteredBTBuilder_;
	}

	public boolean hasUnregisteredRemoteBT() {
		return (this.bitField0_ & 0x8) == 8;
	}

	/**
	 * Works like getUnregisteredBT, for bit 0x8 and the remote field.
	 */
	public PHPAgentProtobufs$UnRegisteredRemoteBT getUnregisteredRemoteBT() {
		if (this.unregisteredRemoteBTBuilder_ == null) {
			return this.unregisteredRemoteBT_;
		}
		return this.unregisteredRemoteBTBuilder_.getMessage();
	}

	public PHPAgentProtobufs$BTIdentifier$Builder setUnregisteredRemoteBT(PHPAgentProtobufs$UnRegisteredRemoteBT value) {
		if (this.unregisteredRemoteBTBuilder_ == null) {
			if (value == null) {
				throw new NullPointerException();
			}
			this.unregisteredRemoteBT_ = value;
			onChanged();
			if (PHPAgentProtobufs.useFieldBuilders) {
				this.unregisteredRemoteBTBuilder_.setMessage(value);
			}
		} else {
			this.unregisteredRemoteBTBuilder_.setMessage(value);
		}
		this.bitField0_ |= 8;
		return this;
	}

	public PHPAgentProtobufs$BTIdentifier$Builder setUnregisteredRemoteBT(
			PHPAgentProtobufs$UnRegisteredRemoteBT$Builder builderForValue) {
		if (this.unregisteredRemoteBTBuilder_ == null) {
			this.unregisteredRemoteBT_ = builderForValue.build();
			onChanged();
			if (PHPAgentProtobufs.useFieldBuilders) {
				this.unregisteredRemoteBTBuilder_.setMessage(builderForValue.build());
			}
		} else {
			this.unregisteredRemoteBTBuilder_.setMessage(builderForValue.build());
		}
		this.bitField0_ |= 8;
		return this;
	}

	/**
	 * Merges field by field only when a non-default remote message is already present; otherwise
	 * value replaces it, and bit 0x8 is set either way.
	 */
	public PHPAgentProtobufs$BTIdentifier$Builder mergeUnregisteredRemoteBT(PHPAgentProtobufs$UnRegisteredRemoteBT value) {
		if (this.unregisteredRemoteBTBuilder_ == null) {
			if (((this.bitField0_ & 0x8) == 8) && (this.unregisteredRemoteBT_ != PHPAgentProtobufs$UnRegisteredRemoteBT
					.getDefaultInstance())) {
				this.unregisteredRemoteBT_ = PHPAgentProtobufs$UnRegisteredRemoteBT.newBuilder(this.unregisteredRemoteBT_)
						.mergeFrom(value).buildPartial();
				if (PHPAgentProtobufs.useFieldBuilders) {
					this.unregisteredRemoteBT_ = value;
				}
			} else {
				this.unregisteredRemoteBT_ = value;
			}
			onChanged();
			if (PHPAgentProtobufs.useFieldBuilders) {
				this.unregisteredRemoteBTBuilder_.mergeFrom(value);
			}
		} else {
			this.unregisteredRemoteBTBuilder_.mergeFrom(value);
		}
		this.bitField0_ |= 8;
		return this;
	}

	public PHPAgentProtobufs$BTIdentifier$Builder clearUnregisteredRemoteBT() {
		if (this.unregisteredRemoteBTBuilder_ == null) {
			this.unregisteredRemoteBT_ = PHPAgentProtobufs$UnRegisteredRemoteBT.getDefaultInstance();
			onChanged();
			if (PHPAgentProtobufs.useFieldBuilders) {
				this.unregisteredRemoteBTBuilder_.clear();
			}
		} else {
			this.unregisteredRemoteBTBuilder_.clear();
		}
		this.bitField0_ &= -9;
		return this;
	}

	/**
	 * Marks the remote field present with bit 0x8 before returning its nested builder.
	 */
	public PHPAgentProtobufs$UnRegisteredRemoteBT$Builder getUnregisteredRemoteBTBuilder() {
		this.bitField0_ |= 8;
		onChanged();
		return getUnregisteredRemoteBTFieldBuilder().getBuilder();
	}

	public PHPAgentProtobufs$UnRegisteredRemoteBTOrBuilder getUnregisteredRemoteBTOrBuilder() {
		if (this.unregisteredRemoteBTBuilder_ != null) {
			return this.unregisteredRemoteBTBuilder_.getMessageOrBuilder();
		}
		return this.unregisteredRemoteBT_;
	}

	/**
	 * Same lazy handoff as getUnregisteredBTFieldBuilder: the builder takes the current message
	 * and the plain field becomes null.
	 */
	private SingleFieldBuilder<PHPAgentProtobufs$UnRegisteredRemoteBT, PHPAgentProtobufs$UnRegisteredRemoteBT$Builder, PHPAgentProtobufs$UnRegisteredRemoteBTOrBuilder> getUnregisteredRemoteBTFieldBuilder() {
		if (this.unregisteredRemoteBTBuilder_ == null) {
			this.unregisteredRemoteBTBuilder_ = new SingleFieldBuilder(this.unregisteredRemoteBT_, getParentForChildren(),
					isClean());

			this.unregisteredRemoteBT_ = null;
		}
		return this.unregisteredRemoteBTBuilder_;
	}

	/**
	 * Static entry point that returns a new standalone builder through create.
	 */
	static PHPAgentProtobufs$BTIdentifier$Builder _access$19700() {
		return create();
	}

	/**
	 * Delegates to the parent-taking constructor with the given parent.
	 */
	PHPAgentProtobufs$BTIdentifier$Builder(GeneratedMessage.BuilderParent parent, PHPAgentProtobufs$1 o) {
		this(parent);
	}

}
