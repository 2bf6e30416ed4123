/*
 * Collects up to six optional match conditions (url, host, port, database, version, vendor), each
 * a Common$StringMatchCondition, and turns them into a BackendCfg$BackendMatchRule$DB. Each
 * condition is held either as a plain message or, once a nested builder is requested, inside a
 * SingleFieldBuilder, and the getters, setters and mergers check which form is active. The shared
 * bitField0_ records which conditions are set, bits 1 through 32 in that field order; setters and
 * mergers raise a bit, clear methods lower it. buildPartial copies values and bits into a new
 * message, build adds the initialization check, and the stream mergeFrom parses a message and
 * folds it in through the typed mergeFrom.
 */
package appdynamics.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.BuilderParent;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilder;

import java.io.IOException;

/**
 * The six conditions are handled by six parallel groups of methods that differ only in the field,
 * its nested builder and its presence bit, so a change to one group usually has to be repeated in
 * the other five.
 */
public final class BackendCfg$BackendMatchRule$DB$Builder extends GeneratedMessage.Builder<BackendCfg$BackendMatchRule$DB$Builder> implements BackendCfg$BackendMatchRule$DBOrBuilder {
	/**
	 * Presence mask: bit 1 url, 2 host, 4 port, 8 database, 16 version, 32 vendor. For example,
	 * after setUrl and then setPort the value is 1 | 4 = 5, so hasPort sees 5 & 4 == 4 and hasHost
	 * sees 5 & 2 == 0.
	 */
	private int					bitField0_;
	/**
	 * Each plain field pairs with the nested-builder field below it; once the nested builder is
	 * created the plain field is set to null and the builder becomes the only holder of the value,
	 * so code must never read a plain field without first checking that its builder is null.
	 */
	private Common$StringMatchCondition url_;
	private SingleFieldBuilder<Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder> urlBuilder_;
	private Common$StringMatchCondition host_;
	private SingleFieldBuilder<Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder> hostBuilder_;
	private Common$StringMatchCondition port_;
	private SingleFieldBuilder<Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder> portBuilder_;
	private Common$StringMatchCondition database_;
	private SingleFieldBuilder<Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder> databaseBuilder_;
	private Common$StringMatchCondition version_;
	private SingleFieldBuilder<Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder> versionBuilder_;
	private Common$StringMatchCondition vendor_;
	private SingleFieldBuilder<Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder> vendorBuilder_;

	/**
	 * Returns the same descriptor that getDescriptorForType returns, so static and instance
	 * lookups agree.
	 */
	public static final Descriptors.Descriptor getDescriptor() {
		return BackendCfg._access$11600();
	}

	/**
	 * Binds the reflective field accessors to the message class and this builder class; the ensure
	 * call sets the table up on first use and returns it on later calls.
	 */
	protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
		return BackendCfg._access$11700().ensureFieldAccessorsInitialized(BackendCfg$BackendMatchRule$DB.class, BackendCfg$BackendMatchRule$DB$Builder.class);
	}

	/**
	 * Every condition starts as its default instance rather than null, so getters return a usable
	 * empty condition before anything is set, while the zero mask keeps every has method false.
	 */
	private BackendCfg$BackendMatchRule$DB$Builder() {
		this.url_ = Common$StringMatchCondition.getDefaultInstance();

		this.host_ = Common$StringMatchCondition.getDefaultInstance();

		this.port_ = Common$StringMatchCondition.getDefaultInstance();

		this.database_ = Common$StringMatchCondition.getDefaultInstance();

		this.version_ = Common$StringMatchCondition.getDefaultInstance();

		this.vendor_ = Common$StringMatchCondition.getDefaultInstance();

		maybeForceBuilderInitialization();
	}

	/**
	 * Used for a builder nested inside a parent builder; the parent is handed to the base class so
	 * that onChanged calls here can reach it.
	 */
	private BackendCfg$BackendMatchRule$DB$Builder(BuilderParent parent) {
		super(parent);
		this.url_ = Common$StringMatchCondition.getDefaultInstance();

		this.host_ = Common$StringMatchCondition.getDefaultInstance();

		this.port_ = Common$StringMatchCondition.getDefaultInstance();

		this.database_ = Common$StringMatchCondition.getDefaultInstance();

		this.version_ = Common$StringMatchCondition.getDefaultInstance();

		this.vendor_ = Common$StringMatchCondition.getDefaultInstance();

		maybeForceBuilderInitialization();
	}

	/**
	 * When the DB class's static check returns true, all six nested builders are created up front,
	 * which moves every condition from its plain field into a SingleFieldBuilder at construction
	 * time.
	 */
	private void maybeForceBuilderInitialization() {
		if (BackendCfg$BackendMatchRule$DB._access$12100()) {
			getUrlFieldBuilder();
			getHostFieldBuilder();
			getPortFieldBuilder();
			getDatabaseFieldBuilder();
			getVersionFieldBuilder();
			getVendorFieldBuilder();
		}
	}

	/**
	 * Only factory for an unparented builder; the static hook near the end of the class goes
	 * through it.
	 */
	private static BackendCfg$BackendMatchRule$DB$Builder create() {
		return new BackendCfg$BackendMatchRule$DB$Builder();
	}

	/**
	 * Resets all six conditions to their default state and lowers all six presence bits; a builder
	 * whose mask was 0x3F ends with 0.
	 */
	public BackendCfg$BackendMatchRule$DB$Builder clear() {
		super.clear();
		if (this.urlBuilder_ == null) {
			this.url_ = Common$StringMatchCondition.getDefaultInstance();
			if (PHPAgentProtobufs.branchFlag) if (PHPAgentProtobufs.branchFlag) this.urlBuilder_.clear();
		} else {
			this.urlBuilder_.clear();
		}
		// -2 is every bit except 1, so only the url bit is lowered; the masks below, -3, -5, -9,
		// -17 and -33, do the same for bits 2, 4, 8, 16 and 32.
		this.bitField0_ &= -2;
		if (this.hostBuilder_ == null) {
			this.host_ = Common$StringMatchCondition.getDefaultInstance();
			if (PHPAgentProtobufs.branchFlag) if (PHPAgentProtobufs.branchFlag) this.hostBuilder_.clear();
		} else {
			this.hostBuilder_.clear();
		}
		this.bitField0_ &= -3;
		if (this.portBuilder_ == null) {
			this.port_ = Common$StringMatchCondition.getDefaultInstance();
			if (PHPAgentProtobufs.branchFlag) if (PHPAgentProtobufs.branchFlag) this.portBuilder_.clear();
		} else {
			this.portBuilder_.clear();
		}
		this.bitField0_ &= -5;
		if (this.databaseBuilder_ == null) {
			this.database_ = Common$StringMatchCondition.getDefaultInstance();
			if (PHPAgentProtobufs.branchFlag) if (PHPAgentProtobufs.branchFlag) this.databaseBuilder_.clear();
		} else {
			this.databaseBuilder_.clear();
		}
		this.bitField0_ &= -9;
		if (this.versionBuilder_ == null) {
			this.version_ = Common$StringMatchCondition.getDefaultInstance();
			if (PHPAgentProtobufs.branchFlag) if (PHPAgentProtobufs.branchFlag) this.versionBuilder_.clear();
		} else {
			this.versionBuilder_.clear();
		}
		this.bitField0_ &= -17;
		if (this.vendorBuilder_ == null) {
			this.vendor_ = Common$StringMatchCondition.getDefaultInstance();
			if (PHPAgentProtobufs.branchFlag) if (PHPAgentProtobufs.branchFlag) this.vendorBuilder_.clear();
		} else {
			this.vendorBuilder_.clear();
		}
		this.bitField0_ &= -33;
		return this;
	}

	/**
	 * Copies by taking a buildPartial snapshot and merging it into a fresh builder, so the copy
	 * does not share nested builders with this one.
	 */
	public BackendCfg$BackendMatchRule$DB$Builder clone() {
		return create().mergeFrom(buildPartial());
	}

	public Descriptors.Descriptor getDescriptorForType() {
		return BackendCfg._access$11600();
	}

	public BackendCfg$BackendMatchRule$DB getDefaultInstanceForType() {
		return BackendCfg$BackendMatchRule$DB.getDefaultInstance();
	}

	/**
	 * Unlike buildPartial, refuses to return a message in which a set condition reports itself
	 * uninitialized, throwing the base class's uninitialized-message exception instead.
	 */
	public BackendCfg$BackendMatchRule$DB build() {
		BackendCfg$BackendMatchRule$DB result = buildPartial();
		if (!result.isInitialized()) {
			throw newUninitializedMessageException(result);
		}
		return result;
	}

	/**
	 * Creates the message from this builder, then hands it each condition and the collected
	 * presence bits; it performs no initialization check, which is why build wraps it.
	 */
	public BackendCfg$BackendMatchRule$DB buildPartial() {
		BackendCfg$BackendMatchRule$DB result = new BackendCfg$BackendMatchRule$DB(this, null);
		// Presence is copied bit by bit into to_bitField0_. With a mask of 0x12 (host and version
		// set), only the 2 and 16 tests pass, so 18 is passed on.
		int from_bitField0_ = this.bitField0_;
		int to_bitField0_ = 0;
		if ((from_bitField0_ & 0x1) == 1) {
			to_bitField0_ |= 1;
		}
		// The condition is handed over whether or not its bit is set, so an unset condition
		// reaches the message as its default instance; with a nested builder present, that
		// builder's build supplies the value.
		if (this.urlBuilder_ == null) {
			BackendCfg$BackendMatchRule$DB._access$12302(result, this.url_);
			if (PHPAgentProtobufs.branchFlag) BackendCfg$BackendMatchRule$DB._access$12302(result, this.urlBuilder_.build());
		} else {
			BackendCfg$BackendMatchRule$DB._access$12302(result, this.urlBuilder_.build());
		}
		if ((from_bitField0_ & 0x2) == 2) {
			to_bitField0_ |= 2;
		}
		if (this.hostBuilder_ == null) {
			BackendCfg$BackendMatchRule$DB._access$12402(result, this.host_);
			if (PHPAgentProtobufs.branchFlag) BackendCfg$BackendMatchRule$DB._access$12402(result, this.hostBuilder_.build());
		} else {
			BackendCfg$BackendMatchRule$DB._access$12402(result, this.hostBuilder_.build());
		}
		if ((from_bitField0_ & 0x4) == 4) {
			to_bitField0_ |= 4;
		}
		if (this.portBuilder_ == null) {
			BackendCfg$BackendMatchRule$DB._access$12502(result, this.port_);
			if (PHPAgentProtobufs.branchFlag) BackendCfg$BackendMatchRule$DB._access$12502(result, this.portBuilder_.build());
		} else {
			BackendCfg$BackendMatchRule$DB._access$12502(result, this.portBuilder_.build());
		}
		if ((from_bitField0_ & 0x8) == 8) {
			to_bitField0_ |= 8;
		}
		if (this.databaseBuilder_ == null) {
			BackendCfg$BackendMatchRule$DB._access$12602(result, this.database_);
			if (PHPAgentProtobufs.branchFlag) BackendCfg$BackendMatchRule$DB._access$12602(result, this.databaseBuilder_.build());
		} else {
			BackendCfg$BackendMatchRule$DB._access$12602(result, this.databaseBuilder_.build());
		}
		if ((from_bitField0_ & 0x10) == 16) {
			to_bitField0_ |= 16;
		}
		if (this.versionBuilder_ == null) {
			BackendCfg$BackendMatchRule$DB._access$12702(result, this.version_);
			if (PHPAgentProtobufs.branchFlag) BackendCfg$BackendMatchRule$DB._access$12702(result, this.versionBuilder_.build());
		} else {
			BackendCfg$BackendMatchRule$DB._access$12702(result, this.versionBuilder_.build());
		}
		if ((from_bitField0_ & 0x20) == 32) {
			to_bitField0_ |= 32;
		}
		if (this.vendorBuilder_ == null) {
			BackendCfg$BackendMatchRule$DB._access$12802(result, this.vendor_);
			if (PHPAgentProtobufs.branchFlag) BackendCfg$BackendMatchRule$DB._access$12802(result, this.vendorBuilder_.build());
		} else {
			BackendCfg$BackendMatchRule$DB._access$12802(result, this.vendorBuilder_.build());
		}
		// The presence bits are handed over last, after all six conditions, and onBuilt then
		// notifies the base class that a message has been produced.
		BackendCfg$BackendMatchRule$DB._access$12902(result, to_bitField0_);
		onBuilt();
		return result;
	}

	/**
	 * Messages of this exact type take the typed field-by-field merge; any other message falls
	 * back to the base class merge.
	 */
	public BackendCfg$BackendMatchRule$DB$Builder mergeFrom(Message other) {
		if (other instanceof BackendCfg$BackendMatchRule$DB) return mergeFrom((BackendCfg$BackendMatchRule$DB) other);
		super.mergeFrom(other);
		return this;
	}

	/**
	 * The identity check against the default instance returns at once, since there is nothing to
	 * merge from it. Each condition the other message reports as set is merged, not replaced,
	 * through its merge method, and its unknown fields are appended last.
	 */
	public BackendCfg$BackendMatchRule$DB$Builder mergeFrom(BackendCfg$BackendMatchRule$DB other) {
		if (other == BackendCfg$BackendMatchRule$DB.getDefaultInstance()) return this;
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
	 * Only conditions whose presence bit is set are checked, so a builder with nothing set reports
	 * true; the first set condition that is not initialized makes it return false.
	 */
	public final boolean isInitialized() {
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
	 * Parses a whole message from the stream and merges it into this builder. On a parse error the
	 * partly read message taken from the exception is still merged in the finally block before the
	 * error is rethrown, so fields read before the failure stay in the builder; if parsing fails
	 * with no partial message, nothing is merged.
	 */
	public BackendCfg$BackendMatchRule$DB$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
		BackendCfg$BackendMatchRule$DB parsedMessage = null;
		try {
			parsedMessage = BackendCfg$BackendMatchRule$DB.PARSER.parsePartialFrom(input, extensionRegistry);
		} catch (InvalidProtocolBufferException e) {
			parsedMessage = (BackendCfg$BackendMatchRule$DB) e.getUnfinishedMessage();
			throw e;
		} finally {
			if (parsedMessage != null)
				mergeFrom(parsedMessage);
		}
		return this;
	}

	/**
	 * Tests bit 1 only; it says nothing about whether the stored condition differs from the
	 * default instance.
	 */
	public boolean hasUrl() {
		return (this.bitField0_ & 0x1) == 1;
	}

	/**
	 * Never returns null: it reads from the nested builder when one exists and otherwise from
	 * url_, which holds the default instance until set.
	 */
	public Common$StringMatchCondition getUrl() {
		if (this.urlBuilder_ == null) {
			return this.url_;
		}
		return this.urlBuilder_.getMessage();
	}

	/**
	 * Replaces the whole condition rather than merging into it. On the plain-field path a null
	 * value throws NullPointerException before anything changes; onChanged then lets a parent
	 * builder learn of the change.
	 */
	public BackendCfg$BackendMatchRule$DB$Builder setUrl(Common$StringMatchCondition value) {
		if (this.urlBuilder_ == null) {
			if (value == null) {
				throw new NullPointerException();
			}
			this.url_ = value;
			onChanged();
			if (PHPAgentProtobufs.branchFlag) this.urlBuilder_.setMessage(value);  } else {
			this.urlBuilder_.setMessage(value);
		}
		this.bitField0_ |= 1;
		return this;
	}

	/**
	 * The given builder is built at call time, so later edits to it do not reach this field.
	 */
	public BackendCfg$BackendMatchRule$DB$Builder setUrl(Common$StringMatchCondition$Builder builderForValue) {
		if (this.urlBuilder_ == null) {
			this.url_ = builderForValue.build();
			onChanged();
			if (PHPAgentProtobufs.branchFlag) this.urlBuilder_.setMessage(builderForValue.build());  } else {
			this.urlBuilder_.setMessage(builderForValue.build());
		}
		this.bitField0_ |= 1;
		return this;
	}

	/**
	 * If url is already set to something other than the default instance, the fields of value are
	 * merged into a copy of the current condition; otherwise value simply takes its place. For
	 * example, merging into an unset url stores value as it is, and either way bit 1 ends up
	 * raised.
	 */
	public BackendCfg$BackendMatchRule$DB$Builder mergeUrl(Common$StringMatchCondition value) {
		if (this.urlBuilder_ == null) {
			if (((this.bitField0_ & 0x1) == 1) && (this.url_ != Common$StringMatchCondition.getDefaultInstance())) {
				this.url_ = Common$StringMatchCondition.newBuilder(this.url_).mergeFrom(value).buildPartial();
				if (PHPAgentProtobufs.branchFlag) this.url_ = value;  } else {
				this.url_ = value;
			}
			onChanged();
			if (PHPAgentProtobufs.branchFlag) this.urlBuilder_.mergeFrom(value);  } else {
			this.urlBuilder_.mergeFrom(value);
		}
		this.bitField0_ |= 1;
		return this;
	}

	/**
	 * Puts the default instance back, or clears the nested builder, and lowers bit 1 with mask -2.
	 */
	public BackendCfg$BackendMatchRule$DB$Builder clearUrl() {
		if (this.urlBuilder_ == null) {
			this.url_ = Common$StringMatchCondition.getDefaultInstance();
			onChanged();
			if (PHPAgentProtobufs.branchFlag) this.urlBuilder_.clear();  } else {
			this.urlBuilder_.clear();
		}
		this.bitField0_ &= -2;
		return this;
	}

	/**
	 * Raises bit 1 before returning, so url counts as set even if the caller never changes the
	 * returned builder; it also moves url into builder form for good.
	 */
	public Common$StringMatchCondition$Builder getUrlBuilder() {
		this.bitField0_ |= 1;
		onChanged();
		return getUrlFieldBuilder().getBuilder();
	}

	/**
	 * A read-only view that, unlike getUrlBuilder, neither creates a nested builder nor raises the
	 * presence bit.
	 */
	public Common$StringMatchConditionOrBuilder getUrlOrBuilder() {
		if (this.urlBuilder_ != null) {
			return this.urlBuilder_.getMessageOrBuilder();
		}
		return this.url_;
	}

	/**
	 * Creates the nested builder once, seeded with the current url_, linked to this builder for
	 * change notices and given this builder's clean state; url_ is then nulled so the builder is
	 * the single holder of the value.
	 */
	private SingleFieldBuilder<Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder> getUrlFieldBuilder() {
		if (this.urlBuilder_ == null) {
			this.urlBuilder_ = new SingleFieldBuilder(this.url_, getParentForChildren(), isClean());
			this.url_ = null;
		}
		return this.urlBuilder_;
	}

	/**
	 * Tests bit 2, the host bit.
	 */
	public boolean hasHost() {
		return (this.bitField0_ & 0x2) == 2;
	}

	/**
	 * Same lookup as getUrl, for the host condition.
	 */
	public Common$StringMatchCondition getHost() {
		if (this.hostBuilder_ == null) {
			return this.host_;
		}
		return this.hostBuilder_.getMessage();
	}

	/**
	 * Replaces host; a null value on the plain-field path throws NullPointerException before the
	 * bit is raised.
	 */
	public BackendCfg$BackendMatchRule$DB$Builder setHost(Common$StringMatchCondition value) {
		if (this.hostBuilder_ == null) {
			if (value == null) {
				throw new NullPointerException();
			}
			this.host_ = value;
			onChanged();
			if (PHPAgentProtobufs.branchFlag) this.hostBuilder_.setMessage(value);  } else {
			this.hostBuilder_.setMessage(value);
		}
		this.bitField0_ |= 2;
		return this;
	}

	/**
	 * The given builder is built at call time; later edits to it do not reach host.
	 */
	public BackendCfg$BackendMatchRule$DB$Builder setHost(Common$StringMatchCondition$Builder builderForValue) {
		if (this.hostBuilder_ == null) {
			this.host_ = builderForValue.build();
			onChanged();
			if (PHPAgentProtobufs.branchFlag) this.hostBuilder_.setMessage(builderForValue.build());  } else {
			this.hostBuilder_.setMessage(builderForValue.build());
		}
		this.bitField0_ |= 2;
		return this;
	}

	/**
	 * Merges into an existing non-default host, otherwise stores value outright, and raises bit 2
	 * in both cases.
	 */
	public BackendCfg$BackendMatchRule$DB$Builder mergeHost(Common$StringMatchCondition value) {
		if (this.hostBuilder_ == null) {
			if (((this.bitField0_ & 0x2) == 2) && (this.host_ != Common$StringMatchCondition.getDefaultInstance())) {
				this.host_ = Common$StringMatchCondition.newBuilder(this.host_).mergeFrom(value).buildPartial();
				if (PHPAgentProtobufs.branchFlag) this.host_ = value;  } else {
				this.host_ = value;
			}
			onChanged();
			if (PHPAgentProtobufs.branchFlag) this.hostBuilder_.mergeFrom(value);  } else {
			this.hostBuilder_.mergeFrom(value);
		}
		this.bitField0_ |= 2;
		return this;
	}

	/**
	 * Restores the default host and lowers bit 2 with mask -3.
	 */
	public BackendCfg$BackendMatchRule$DB$Builder clearHost() {
		if (this.hostBuilder_ == null) {
			this.host_ = Common$StringMatchCondition.getDefaultInstance();
			onChanged();
			if (PHPAgentProtobufs.branchFlag) this.hostBuilder_.clear();  } else {
			this.hostBuilder_.clear();
		}
		this.bitField0_ &= -3;
		return this;
	}

	/**
	 * Raises bit 2 even if the returned builder is never modified.
	 */
	public Common$StringMatchCondition$Builder getHostBuilder() {
		this.bitField0_ |= 2;
		onChanged();
		return getHostFieldBuilder().getBuilder();
	}

	/**
	 * Read-only view of host that does not create a nested builder.
	 */
	public Common$StringMatchConditionOrBuilder getHostOrBuilder() {
		if (this.hostBuilder_ != null) {
			return this.hostBuilder_.getMessageOrBuilder();
		}
		return this.host_;
	}

	/**
	 * Lazily moves host into a nested builder and nulls host_ so only one holder remains.
	 */
	private SingleFieldBuilder<Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder> getHostFieldBuilder() {
		if (this.hostBuilder_ == null) {
			this.hostBuilder_ = new SingleFieldBuilder(this.host_, getParentForChildren(), isClean());
			this.host_ = null;
		}
		return this.hostBuilder_;
	}

	/**
	 * Tests bit 4, the port bit.
	 */
	public boolean hasPort() {
		return (this.bitField0_ & 0x4) == 4;
	}

	/**
	 * Same lookup as getUrl, for the port condition.
	 */
	public Common$StringMatchCondition getPort() {
		if (this.portBuilder_ == null) {
			return this.port_;
		}
		return this.portBuilder_.getMessage();
	}

	/**
	 * Replaces port; a null value on the plain-field path throws NullPointerException before the
	 * bit is raised.
	 */
	public BackendCfg$BackendMatchRule$DB$Builder setPort(Common$StringMatchCondition value) {
		if (this.portBuilder_ == null) {
			if (value == null) {
				throw new NullPointerException();
			}
			this.port_ = value;
			onChanged();
			if (PHPAgentProtobufs.branchFlag) this.portBuilder_.setMessage(value);  } else {
			this.portBuilder_.setMessage(value);
		}
		this.bitField0_ |= 4;
		return this;
	}

	/**
	 * The given builder is built at call time; later edits to it do not reach port.
	 */
	public BackendCfg$BackendMatchRule$DB$Builder setPort(Common$StringMatchCondition$Builder builderForValue) {
		if (this.portBuilder_ == null) {
			this.port_ = builderForValue.build();
			onChanged();
			if (PHPAgentProtobufs.branchFlag) this.portBuilder_.setMessage(builderForValue.build());  } else {
			this.portBuilder_.setMessage(builderForValue.build());
		}
		this.bitField0_ |= 4;
		return this;
	}

	/**
	 * Merges into an existing non-default port, otherwise stores value outright, and raises bit 4
	 * in both cases.
	 */
	public BackendCfg$BackendMatchRule$DB$Builder mergePort(Common$StringMatchCondition value) {
		if (this.portBuilder_ == null) {
			if (((this.bitField0_ & 0x4) == 4) && (this.port_ != Common$StringMatchCondition.getDefaultInstance())) {
				this.port_ = Common$StringMatchCondition.newBuilder(this.port_).mergeFrom(value).buildPartial();
				if (PHPAgentProtobufs.branchFlag) this.port_ = value;  } else {
				this.port_ = value;
			}
			onChanged();
			if (PHPAgentProtobufs.branchFlag) this.portBuilder_.mergeFrom(value);  } else {
			this.portBuilder_.mergeFrom(value);
		}
		this.bitField0_ |= 4;
		return this;
	}

	/**
	 * Restores the default port and lowers bit 4 with mask -5.
	 */
	public BackendCfg$BackendMatchRule$DB$Builder clearPort() {
		if (this.portBuilder_ == null) {
			this.port_ = Common$StringMatchCondition.getDefaultInstance();
			onChanged();
			if (PHPAgentProtobufs.branchFlag) this.portBuilder_.clear();  } else {
			this.portBuilder_.clear();
		}
		this.bitField0_ &= -5;
		return this;
	}

	/**
	 * Raises bit 4 even if the returned builder is never modified.
	 */
	public Common$StringMatchCondition$Builder getPortBuilder() {
		this.bitField0_ |= 4;
		onChanged();
		return getPortFieldBuilder().getBuilder();
	}

	/**
	 * Read-only view of port that does not create a nested builder.
	 */
	public Common$StringMatchConditionOrBuilder getPortOrBuilder() {
		if (this.portBuilder_ != null) {
			return this.portBuilder_.getMessageOrBuilder();
		}
		return this.port_;
	}

	/**
	 * Lazily moves port into a nested builder and nulls port_ so only one holder remains.
	 */
	private SingleFieldBuilder<Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder> getPortFieldBuilder() {
		if (this.portBuilder_ == null) {
			this.portBuilder_ = new SingleFieldBuilder(this.port_, getParentForChildren(), isClean());
			this.port_ = null;
		}
		return this.portBuilder_;
	}

	/**
	 * Tests bit 8, the database bit.
	 */
	public boolean hasDatabase() {
		return (this.bitField0_ & 0x8) == 8;
	}

	/**
	 * Same lookup as getUrl, for the database condition.
	 */
	public Common$StringMatchCondition getDatabase() {
		if (this.databaseBuilder_ == null) {
			return this.database_;
		}
		return this.databaseBuilder_.getMessage();
	}

	/**
	 * Replaces database; a null value on the plain-field path throws NullPointerException before
	 * the bit is raised.
	 */
	public BackendCfg$BackendMatchRule$DB$Builder setDatabase(Common$StringMatchCondition value) {
		if (this.databaseBuilder_ == null) {
			if (value == null) {
				throw new NullPointerException();
			}
			this.database_ = value;
			onChanged();
			if (PHPAgentProtobufs.branchFlag) this.databaseBuilder_.setMessage(value);  } else {
			this.databaseBuilder_.setMessage(value);
		}
		this.bitField0_ |= 8;
		return this;
	}

	/**
	 * The given builder is built at call time; later edits to it do not reach database.
	 */
	public BackendCfg$BackendMatchRule$DB$Builder setDatabase(Common$StringMatchCondition$Builder builderForValue) {
		if (this.databaseBuilder_ == null) {
			this.database_ = builderForValue.build();
			onChanged();
			if (PHPAgentProtobufs.branchFlag) this.databaseBuilder_.setMessage(builderForValue.build());  } else {
			this.databaseBuilder_.setMessage(builderForValue.build());
		}
		this.bitField0_ |= 8;
		return this;
	}

	/**
	 * Merges into an existing non-default database, otherwise stores value outright, and raises
	 * bit 8 in both cases.
	 */
	public BackendCfg$BackendMatchRule$DB$Builder mergeDatabase(Common$StringMatchCondition value) {
		if (this.databaseBuilder_ == null) {
			if (((this.bitField0_ & 0x8) == 8) && (this.database_ != Common$StringMatchCondition.getDefaultInstance())) {
				this.database_ = Common$StringMatchCondition.newBuilder(this.database_).mergeFrom(value).buildPartial();
				if (PHPAgentProtobufs.branchFlag) this.database_ = value;  } else {
				this.database_ = value;
			}
			onChanged();
			if (PHPAgentProtobufs.branchFlag) this.databaseBuilder_.mergeFrom(value);  } else {
			this.databaseBuilder_.mergeFrom(value);
		}
		this.bitField0_ |= 8;
		return this;
	}

	/**
	 * Restores the default database and lowers bit 8 with mask -9.
	 */
	public BackendCfg$BackendMatchRule$DB$Builder clearDatabase() {
		if (this.databaseBuilder_ == null) {
			this.database_ = Common$StringMatchCondition.getDefaultInstance();
			onChanged();
			if (PHPAgentProtobufs.branchFlag) this.databaseBuilder_.clear();  } else {
			this.databaseBuilder_.clear();
		}
		this.bitField0_ &= -9;
		return this;
	}

	/**
	 * Raises bit 8 even if the returned builder is never modified.
	 */
	public Common$StringMatchCondition$Builder getDatabaseBuilder() {
		this.bitField0_ |= 8;
		onChanged();
		return getDatabaseFieldBuilder().getBuilder();
	}

	/**
	 * Read-only view of database that does not create a nested builder.
	 */
	public Common$StringMatchConditionOrBuilder getDatabaseOrBuilder() {
		if (this.databaseBuilder_ != null) {
			return this.databaseBuilder_.getMessageOrBuilder();
		}
		return this.database_;
	}

	/**
	 * Lazily moves database into a nested builder and nulls database_ so only one holder remains.
	 */
	private SingleFieldBuilder<Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder> getDatabaseFieldBuilder() {
		if (this.databaseBuilder_ == null) {
			this.databaseBuilder_ = new SingleFieldBuilder(this.database_, getParentForChildren(), isClean());
			this.database_ = null;
		}
		return this.databaseBuilder_;
	}

	/**
	 * Tests bit 16 (0x10), the version bit.
	 */
	public boolean hasVersion() {
		return (this.bitField0_ & 0x10) == 16;
	}

	/**
	 * Same lookup as getUrl, for the version condition.
	 */
	public Common$StringMatchCondition getVersion() {
		if (this.versionBuilder_ == null) {
			return this.version_;
		}
		return this.versionBuilder_.getMessage();
	}

	/**
	 * Replaces version; a null value on the plain-field path throws NullPointerException before
	 * the bit is raised.
	 */
	public BackendCfg$BackendMatchRule$DB$Builder setVersion(Common$StringMatchCondition value) {
		if (this.versionBuilder_ == null) {
			if (value == null) {
				throw new NullPointerException();
			}
			this.version_ = value;
			onChanged();
			if (PHPAgentProtobufs.branchFlag) this.versionBuilder_.setMessage(value);  } else {
			this.versionBuilder_.setMessage(value);
		}
		this.bitField0_ |= 16;
		return this;
	}

	/**
	 * The given builder is built at call time; later edits to it do not reach version.
	 */
	public BackendCfg$BackendMatchRule$DB$Builder setVersion(Common$StringMatchCondition$Builder builderForValue) {
		if (this.versionBuilder_ == null) {
			this.version_ = builderForValue.build();
			onChanged();
			if (PHPAgentProtobufs.branchFlag) this.versionBuilder_.setMessage(builderForValue.build());  } else {
			this.versionBuilder_.setMessage(builderForValue.build());
		}
		this.bitField0_ |= 16;
		return this;
	}

	/**
	 * Merges into an existing non-default version, otherwise stores value outright, and raises bit
	 * 16 in both cases.
	 */
	public BackendCfg$BackendMatchRule$DB$Builder mergeVersion(Common$StringMatchCondition value) {
		if (this.versionBuilder_ == null) {
			if (((this.bitField0_ & 0x10) == 16) && (this.version_ != Common$StringMatchCondition.getDefaultInstance())) {
				this.version_ = Common$StringMatchCondition.newBuilder(this.version_).mergeFrom(value).buildPartial();
				if (PHPAgentProtobufs.branchFlag) this.version_ = value;  } else {
				this.version_ = value;
			}
			onChanged();
			if (PHPAgentProtobufs.branchFlag) this.versionBuilder_.mergeFrom(value);  } else {
			this.versionBuilder_.mergeFrom(value);
		}
		this.bitField0_ |= 16;
		return this;
	}

	/**
	 * Restores the default version and lowers bit 16 with mask -17.
	 */
	public BackendCfg$BackendMatchRule$DB$Builder clearVersion() {
		if (this.versionBuilder_ == null) {
			this.version_ = Common$StringMatchCondition.getDefaultInstance();
			onChanged();
			if (PHPAgentProtobufs.branchFlag) this.versionBuilder_.clear();  } else {
			this.versionBuilder_.clear();
		}
		this.bitField0_ &= -17;
		return this;
	}

	/**
	 * Raises bit 16 even if the returned builder is never modified.
	 */
	public Common$StringMatchCondition$Builder getVersionBuilder() {
		this.bitField0_ |= 16;
		onChanged();
		return getVersionFieldBuilder().getBuilder();
	}

	/**
	 * Read-only view of version that does not create a nested builder.
	 */
	public Common$StringMatchConditionOrBuilder getVersionOrBuilder() {
		if (this.versionBuilder_ != null) {
			return this.versionBuilder_.getMessageOrBuilder();
		}
		return this.version_;
	}

	/**
	 * Lazily moves version into a nested builder and nulls version_ so only one holder remains.
	 */
	private SingleFieldBuilder<Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder> getVersionFieldBuilder() {
		if (this.versionBuilder_ == null) {
			this.versionBuilder_ = new SingleFieldBuilder(this.version_, getParentForChildren(), isClean());
			this.version_ = null;
		}
		return this.versionBuilder_;
	}

	/**
	 * Tests bit 32 (0x20), the vendor bit and the highest one this builder uses.
	 */
	public boolean hasVendor() {
		return (this.bitField0_ & 0x20) == 32;
	}

	/**
	 * Same lookup as getUrl, for the vendor condition.
	 */
	public Common$StringMatchCondition getVendor() {
		if (this.vendorBuilder_ == null) {
			return this.vendor_;
		}
		return this.vendorBuilder_.getMessage();
	}

	/**
	 * Replaces vendor; a null value on the plain-field path throws NullPointerException before the
	 * bit is raised.
	 */
	public BackendCfg$BackendMatchRule$DB$Builder setVendor(Common$StringMatchCondition value) {
		if (this.vendorBuilder_ == null) {
			if (value == null) {
				throw new NullPointerException();
			}
			this.vendor_ = value;
			onChanged();
			if (PHPAgentProtobufs.branchFlag) this.vendorBuilder_.setMessage(value);  } else {
			this.vendorBuilder_.setMessage(value);
		}
		this.bitField0_ |= 32;
		return this;
	}

	/**
	 * The given builder is built at call time; later edits to it do not reach vendor.
	 */
	public BackendCfg$BackendMatchRule$DB$Builder setVendor(Common$StringMatchCondition$Builder builderForValue) {
		if (this.vendorBuilder_ == null) {
			this.vendor_ = builderForValue.build();
			onChanged();
			if (PHPAgentProtobufs.branchFlag) this.vendorBuilder_.setMessage(builderForValue.build());  } else {
			this.vendorBuilder_.setMessage(builderForValue.build());
		}
		this.bitField0_ |= 32;
		return this;
	}

	/**
	 * Merges into an existing non-default vendor, otherwise stores value outright, and raises bit
	 * 32 in both cases.
	 */
	public BackendCfg$BackendMatchRule$DB$Builder mergeVendor(Common$StringMatchCondition value) {
		if (this.vendorBuilder_ == null) {
			if (((this.bitField0_ & 0x20) == 32) && (this.vendor_ != Common$StringMatchCondition.getDefaultInstance())) {
				this.vendor_ = Common$StringMatchCondition.newBuilder(this.vendor_).mergeFrom(value).buildPartial();
				if (PHPAgentProtobufs.branchFlag) this.vendor_ = value;  } else {
				this.vendor_ = value;
			}
			onChanged();
			if (PHPAgentProtobufs.branchFlag) this.vendorBuilder_.mergeFrom(value);  } else {
			this.vendorBuilder_.mergeFrom(value);
		}
		this.bitField0_ |= 32;
		return this;
	}

	/**
	 * Restores the default vendor and lowers bit 32 with mask -33.
	 */
	public BackendCfg$BackendMatchRule$DB$Builder clearVendor() {
		if (this.vendorBuilder_ == null) {
			this.vendor_ = Common$StringMatchCondition.getDefaultInstance();
			onChanged();
			if (PHPAgentProtobufs.branchFlag) this.vendorBuilder_.clear();  } else {
			this.vendorBuilder_.clear();
		}
		this.bitField0_ &= -33;
		return this;
	}

	/**
	 * Raises bit 32 even if the returned builder is never modified.
	 */
	public Common$StringMatchCondition$Builder getVendorBuilder() {
		this.bitField0_ |= 32;
		onChanged();
		return getVendorFieldBuilder().getBuilder();
	}

	/**
	 * Read-only view of vendor that does not create a nested builder.
	 */
	public Common$StringMatchConditionOrBuilder getVendorOrBuilder() {
		if (this.vendorBuilder_ != null) {
			return this.vendorBuilder_.getMessageOrBuilder();
		}
		return this.vendor_;
	}

	/**
	 * Lazily moves vendor into a nested builder and nulls vendor_ so only one holder remains.
	 */
	private SingleFieldBuilder<Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder> getVendorFieldBuilder() {
		if (this.vendorBuilder_ == null) {
			this.vendorBuilder_ = new SingleFieldBuilder(this.vendor_, getParentForChildren(), isClean());
			this.vendor_ = null;
		}
		return this.vendorBuilder_;
	}

	/**
	 * Static hook that hands out a new unparented builder by way of create.
	 */
	static BackendCfg$BackendMatchRule$DB$Builder _access$11900() {
		return create();
	}

	/**
	 * Package-level entry to the parented constructor; the second argument is not used.
	 */
	BackendCfg$BackendMatchRule$DB$Builder(BuilderParent parent, BackendCfg$1 o) {
		this(parent);
	}
}
