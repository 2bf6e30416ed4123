/*
 * Collects the two optional sub-messages of a BTErrors protobuf message, an ErrorInfo and an
 * ExceptionInfo, and turns them into an immutable BTErrors through build or buildPartial. Each
 * field is held either as a plain message value or, once a nested builder is requested, inside a
 * SingleFieldBuilder that takes over the value and leaves the plain field null. A bit field
 * records which fields are present: 0x1 for ErrorInfo and 0x2 for ExceptionInfo. The getters,
 * setters, merge and clear methods all read or update these bits together with the stored value.
 * Merging another message and parsing a coded stream both end in the per-field merge methods.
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

public final class PHPAgentProtobufs$BTErrors$Builder
		extends GeneratedMessage.Builder<PHPAgentProtobufs$BTErrors$Builder>
		implements PHPAgentProtobufs$BTErrorsOrBuilder {
	/**
	 * Presence bits: 0x1 marks ErrorInfo as set and 0x2 marks ExceptionInfo; buildPartial copies
	 * them into the built message.
	 */
	private int bitField0_;
	/**
	 * Holds ErrorInfo while no field builder exists, starting at the default instance;
	 * getErrorInfoFieldBuilder nulls it after moving the value into errorInfoBuilder_, so only one
	 * of the two holds the current value.
	 */
	private PHPAgentProtobufs$ErrorInfo errorInfo_ = PHPAgentProtobufs$ErrorInfo
			.getDefaultInstance();
	/**
	 * Created lazily; once non-null it owns the ErrorInfo value and the accessors read and write
	 * through it instead of errorInfo_.
	 */
	private SingleFieldBuilder<PHPAgentProtobufs$ErrorInfo, PHPAgentProtobufs$ErrorInfo$Builder, PHPAgentProtobufs$ErrorInfoOrBuilder> errorInfoBuilder_;
	/**
	 * Same two-holder scheme as errorInfo_, for ExceptionInfo and exceptionInfoBuilder_.
	 */
	private PHPAgentProtobufs$ExceptionInfo exceptionInfo_ = PHPAgentProtobufs$ExceptionInfo
			.getDefaultInstance();
	private SingleFieldBuilder<PHPAgentProtobufs$ExceptionInfo, PHPAgentProtobufs$ExceptionInfo$Builder, PHPAgentProtobufs$ExceptionInfoOrBuilder> exceptionInfoBuilder_;

	public static final Descriptors.Descriptor getDescriptor() {
		return PHPAgentProtobufs.getBTErrorsDescriptor();
	}

	@Override
	protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
		return PHPAgentProtobufs
				.getBTErrorsFieldAccessorTable()
				.ensureFieldAccessorsInitialized(
						PHPAgentProtobufs$BTErrors.class,
						PHPAgentProtobufs$BTErrors$Builder.class);
	}

	private PHPAgentProtobufs$BTErrors$Builder() {
		maybeForceBuilderInitialization();
	}

	private PHPAgentProtobufs$BTErrors$Builder(
			GeneratedMessage.BuilderParent parent) {
		super(parent);
		maybeForceBuilderInitialization();
	}

	/**
	 * When alwaysUseFieldBuilders() is true, both SingleFieldBuilders are created at construction,
	 * so the plain value fields are null from the start.
	 */
	private void maybeForceBuilderInitialization() {
		if (PHPAgentProtobufs$BTErrors.alwaysUseFieldBuilders()) {
			getErrorInfoFieldBuilder();
			getExceptionInfoFieldBuilder();
		}
	}

	private static PHPAgentProtobufs$BTErrors$Builder create() {
		return new PHPAgentProtobufs$BTErrors$Builder();
	}

	/**
	 * Resets both fields to their defaults and drops both presence bits; -2 is ~0x1 and -3 is
	 * ~0x2, so each mask clears one bit, e.g. 3 & -2 = 2, then 2 & -3 = 0.
	 */
	public PHPAgentProtobufs$BTErrors$Builder clear() {
		boolean useFieldBuilders = PHPAgentProtobufs.useFieldBuilders;

		super.clear();
		if (this.errorInfoBuilder_ == null) {
			this.errorInfo_ = PHPAgentProtobufs$ErrorInfo
					.getDefaultInstance();
			if (useFieldBuilders)
				this.errorInfoBuilder_.clear();
		} else {
			this.errorInfoBuilder_.clear();
		}
		this.bitField0_ &= -2;
		if (this.exceptionInfoBuilder_ == null) {
			this.exceptionInfo_ = PHPAgentProtobufs$ExceptionInfo
					.getDefaultInstance();
			if (useFieldBuilders)
				this.exceptionInfoBuilder_.clear();
		} else {
			this.exceptionInfoBuilder_.clear();
		}
		this.bitField0_ &= -3;
		return this;
	}

	/**
	 * Builds a partial message from the current state and merges it into a fresh builder; since
	 * mergeFrom copies only fields whose presence bit is set, unset fields stay unset in the copy.
	 */
	public PHPAgentProtobufs$BTErrors$Builder clone() {
		return create().mergeFrom(buildPartial());
	}

	public Descriptors.Descriptor getDescriptorForType() {
		return PHPAgentProtobufs.getBTErrorsDescriptor();
	}

	public PHPAgentProtobufs$BTErrors getDefaultInstanceForType() {
		return PHPAgentProtobufs$BTErrors.getDefaultInstance();
	}

	/**
	 * The required-field check runs on the built message, not on this builder, whose isInitialized
	 * always returns true.
	 */
	public PHPAgentProtobufs$BTErrors build() {
		PHPAgentProtobufs$BTErrors errors = buildPartial();
		if (!errors.isInitialized()) {
			throw newUninitializedMessageException(errors);
		}
		return errors;
	}

	/**
	 * Passes itself to the message constructor, then copies each field value and its presence bit:
	 * 0x1 maps to 0x1 and 0x2 to 0x2, so bitField0_ 2 gives j 2. A field value is copied even when
	 * its bit is clear, in which case it is the default instance.
	 */
	public PHPAgentProtobufs$BTErrors buildPartial() {
		boolean useFieldBuilders = PHPAgentProtobufs.useFieldBuilders;
		PHPAgentProtobufs$BTErrors errors = new PHPAgentProtobufs$BTErrors(
				this, null);

		int i = this.bitField0_;
		int j = 0;
		if ((i & 0x1) == 1) {
			j |= 1;
		}
		// With a field builder present errorInfo_ is null, so the value has to come from building
		// the field builder.
		if (this.errorInfoBuilder_ == null) {
			PHPAgentProtobufs$BTErrors.setErrorInfo(errors, this.errorInfo_);
			if (useFieldBuilders) {
				PHPAgentProtobufs$BTErrors.setErrorInfo(errors,
						this.errorInfoBuilder_
								.build());
			}
		} else {
			PHPAgentProtobufs$BTErrors.setErrorInfo(errors,
					this.errorInfoBuilder_
							.build());
		}
		if ((i & 0x2) == 2) {
			j |= 2;
		}
		if (this.exceptionInfoBuilder_ == null) {
			PHPAgentProtobufs$BTErrors.setExceptionInfo(errors, this.exceptionInfo_);
			if (useFieldBuilders) {
				PHPAgentProtobufs$BTErrors.setExceptionInfo(errors,
						this.exceptionInfoBuilder_
								.build());
			}
		} else {
			PHPAgentProtobufs$BTErrors.setExceptionInfo(errors,
					this.exceptionInfoBuilder_
							.build());
		}
		PHPAgentProtobufs$BTErrors.setBitField0(errors, j);
		onBuilt();
		return errors;
	}

	/**
	 * A BTErrors goes to the typed overload; any other message type falls back to the library's
	 * reflective merge.
	 */
	public PHPAgentProtobufs$BTErrors$Builder mergeFrom(Message message) {
		if (message instanceof PHPAgentProtobufs$BTErrors) {
			return mergeFrom((PHPAgentProtobufs$BTErrors) message);
		}
		super.mergeFrom(message);
		return this;
	}

	public PHPAgentProtobufs$BTErrors$Builder mergeFrom(
			PHPAgentProtobufs$BTErrors other) {
		// The shared default instance has no fields set, so an identity check lets merging it
		// return without work.
		if (other == PHPAgentProtobufs$BTErrors
				.getDefaultInstance()) {
			return this;
		}
		// Only fields present in other are merged, and sub-messages are merged rather than
		// replaced, so data already set here survives unless other overrides it.
		if (other.hasErrorInfo()) {
			mergeErrorInfo(other.getErrorInfo());
		}
		if (other.hasExceptionInfo()) {
			mergeExceptionInfo(other.getExceptionInfo());
		}
		mergeUnknownFields(other.getUnknownFields());
		return this;
	}

	public final boolean isInitialized() {
		return true;
	}

	/**
	 * If parsing fails, the partly read message carried by the exception is still merged in the
	 * finally block before the exception propagates, so fields read before the error stay in this
	 * builder.
	 */
	public PHPAgentProtobufs$BTErrors$Builder mergeFrom(
			CodedInputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws IOException {
		PHPAgentProtobufs$BTErrors parsed = null;
		try {
			parsed = PHPAgentProtobufs$BTErrors.PARSER
					.parsePartialFrom(input,
							extensionRegistry);
		} catch (InvalidProtocolBufferException e) {
			parsed = (PHPAgentProtobufs$BTErrors) e
					.getUnfinishedMessage();
			throw e;
		} finally {
			if (parsed != null) {
				mergeFrom(parsed);
			}
		}
		return this;
	}

	public boolean hasErrorInfo() {
		return (this.bitField0_ & 0x1) == 1;
	}

	/**
	 * Returns the default instance rather than null when the field was never set and no field
	 * builder exists.
	 */
	public PHPAgentProtobufs$ErrorInfo getErrorInfo() {
		if (this.errorInfoBuilder_ == null) {
			return this.errorInfo_;
		}
		return this.errorInfoBuilder_
				.getMessage();
	}

	/**
	 * Replaces any earlier value instead of merging and sets bit 0x1; a null value on the
	 * plain-field path throws NullPointerException before anything changes.
	 */
	public PHPAgentProtobufs$BTErrors$Builder setErrorInfo(
			PHPAgentProtobufs$ErrorInfo value) {
		if (this.errorInfoBuilder_ == null) {
			if (value == null) {
				throw new NullPointerException();
			}
			this.errorInfo_ = value;
			onChanged();
			if (PHPAgentProtobufs.useFieldBuilders) {
				this.errorInfoBuilder_
						.setMessage(value);
			}
		} else {
			this.errorInfoBuilder_
					.setMessage(value);
		}
		this.bitField0_ |= 1;
		return this;
	}

	/**
	 * The given builder is built at once, so later edits to builderForValue do not reach this
	 * field.
	 */
	public PHPAgentProtobufs$BTErrors$Builder setErrorInfo(
			PHPAgentProtobufs$ErrorInfo$Builder builderForValue) {
		if (this.errorInfoBuilder_ == null) {
			this.errorInfo_ = builderForValue.build();
			onChanged();
			if (PHPAgentProtobufs.useFieldBuilders) {
				this.errorInfoBuilder_.setMessage(builderForValue
						.build());
			}
		} else {
			this.errorInfoBuilder_.setMessage(builderForValue
					.build());
		}
		this.bitField0_ |= 1;
		return this;
	}

	/**
	 * If ErrorInfo is already set to something other than the default instance, value is merged
	 * field by field into a copy of it. Otherwise value simply becomes the field, since merging
	 * into an empty message gives the same content. Either way bit 0x1 is set.
	 */
	public PHPAgentProtobufs$BTErrors$Builder mergeErrorInfo(
			PHPAgentProtobufs$ErrorInfo value) {
		boolean useFieldBuilders = PHPAgentProtobufs.useFieldBuilders;
		if (this.errorInfoBuilder_ == null) {
			if (((this.bitField0_ & 0x1) == 1)
					&& (this.errorInfo_ != PHPAgentProtobufs$ErrorInfo
							.getDefaultInstance())) {
				this.errorInfo_ = PHPAgentProtobufs$ErrorInfo.newBuilder(
						this.errorInfo_).mergeFrom(value)
						.buildPartial();
				if (useFieldBuilders) {
					this.errorInfo_ = value;
				}
			} else {
				this.errorInfo_ = value;
			}
			onChanged();
			if (useFieldBuilders) {
				this.errorInfoBuilder_.mergeFrom(value);
			}
		} else {
			this.errorInfoBuilder_.mergeFrom(value);
		}
		this.bitField0_ |= 1;
		return this;
	}

	/**
	 * Restores the default value and clears bit 0x1, so hasErrorInfo reports false and
	 * buildPartial leaves the bit unset.
	 */
	public PHPAgentProtobufs$BTErrors$Builder clearErrorInfo() {
		if (this.errorInfoBuilder_ == null) {
			this.errorInfo_ = PHPAgentProtobufs$ErrorInfo
					.getDefaultInstance();
			onChanged();
			if (PHPAgentProtobufs.useFieldBuilders) {
				this.errorInfoBuilder_.clear();
			}
		} else {
			this.errorInfoBuilder_.clear();
		}
		this.bitField0_ &= -2;
		return this;
	}

	/**
	 * Sets the presence bit before handing out the nested builder so that edits made through it
	 * are included in the build; from then on the field is stored in the field builder.
	 */
	public PHPAgentProtobufs$ErrorInfo$Builder getErrorInfoBuilder() {
		this.bitField0_ |= 1;
		onChanged();
		return getErrorInfoFieldBuilder()
				.getBuilder();
	}

	/**
	 * Gives a read view without building: the nested builder's current state when one exists, else
	 * the stored message.
	 */
	public PHPAgentProtobufs$ErrorInfoOrBuilder getErrorInfoOrBuilder() {
		if (this.errorInfoBuilder_ != null) {
			return this.errorInfoBuilder_
					.getMessageOrBuilder();
		}
		return this.errorInfo_;
	}

	/**
	 * The current value seeds the new SingleFieldBuilder before errorInfo_ is nulled; isClean
	 * tells it whether later changes must be reported upward through this builder.
	 */
	private SingleFieldBuilder<PHPAgentProtobufs$ErrorInfo, PHPAgentProtobufs$ErrorInfo$Builder, PHPAgentProtobufs$ErrorInfoOrBuilder> getErrorInfoFieldBuilder() {
		if (this.errorInfoBuilder_ == null) {
			this.errorInfoBuilder_ = new SingleFieldBuilder(
					this.errorInfo_, getParentForChildren(), isClean());

			this.errorInfo_ = null;
		}
		return this.errorInfoBuilder_;
	}

	/**
	 * Uses bit 0x2, kept apart from ErrorInfo's bit so the two fields' presence is tracked
	 * independently.
	 */
	public boolean hasExceptionInfo() {
		return (this.bitField0_ & 0x2) == 2;
	}

	public PHPAgentProtobufs$ExceptionInfo getExceptionInfo() {
		if (this.exceptionInfoBuilder_ == null) {
			return this.exceptionInfo_;
		}
		return this.exceptionInfoBuilder_
				.getMessage();
	}

	public PHPAgentProtobufs$BTErrors$Builder setExceptionInfo(
			PHPAgentProtobufs$ExceptionInfo value) {
		if (this.exceptionInfoBuilder_ == null) {
			if (value == null) {
				throw new NullPointerException();
			}
			this.exceptionInfo_ = value;
			onChanged();
			if (PHPAgentProtobufs.useFieldBuilders) {
				this.exceptionInfoBuilder_
						.setMessage(value);
			}
		} else {
			this.exceptionInfoBuilder_
					.setMessage(value);
		}
		this.bitField0_ |= 2;
		return this;
	}

	public PHPAgentProtobufs$BTErrors$Builder setExceptionInfo(
			PHPAgentProtobufs$ExceptionInfo$Builder builderForValue) {
		if (this.exceptionInfoBuilder_ == null) {
			this.exceptionInfo_ = builderForValue
					.build();
			onChanged();
			if (PHPAgentProtobufs.useFieldBuilders) {
				this.exceptionInfoBuilder_
						.setMessage(builderForValue
								.build());
			}
		} else {
			this.exceptionInfoBuilder_
					.setMessage(builderForValue
							.build());
		}
		this.bitField0_ |= 2;
		return this;
	}

	/**
	 * Same rule as mergeErrorInfo: merge into a non-default existing ExceptionInfo, otherwise
	 * adopt value directly, then set bit 0x2.
	 */
	public PHPAgentProtobufs$BTErrors$Builder mergeExceptionInfo(
			PHPAgentProtobufs$ExceptionInfo value) {
		boolean useFieldBuilders = PHPAgentProtobufs.useFieldBuilders;
		if (this.exceptionInfoBuilder_ == null) {
			if (((this.bitField0_ & 0x2) == 2)
					&& (this.exceptionInfo_ != PHPAgentProtobufs$ExceptionInfo
							.getDefaultInstance())) {
				this.exceptionInfo_ = PHPAgentProtobufs$ExceptionInfo
						.newBuilder(this.exceptionInfo_)
						.mergeFrom(value)
						.buildPartial();
				if (useFieldBuilders) {
					this.exceptionInfo_ = value;
				}
			} else {
				this.exceptionInfo_ = value;
			}
			onChanged();
			if (useFieldBuilders) {
				this.exceptionInfoBuilder_
						.mergeFrom(value);
			}
		} else {
			this.exceptionInfoBuilder_
					.mergeFrom(value);
		}
		this.bitField0_ |= 2;
		return this;
	}

	public PHPAgentProtobufs$BTErrors$Builder clearExceptionInfo() {
		if (this.exceptionInfoBuilder_ == null) {
			this.exceptionInfo_ = PHPAgentProtobufs$ExceptionInfo
					.getDefaultInstance();
			onChanged();
			if (PHPAgentProtobufs.useFieldBuilders) {
				this.exceptionInfoBuilder_.clear();
			}
		} else {
			this.exceptionInfoBuilder_.clear();
		}
		this.bitField0_ &= -3;
		return this;
	}

	/**
	 * Marks ExceptionInfo present before returning its nested builder, switching its storage to
	 * the field builder.
	 */
	public PHPAgentProtobufs$ExceptionInfo$Builder getExceptionInfoBuilder() {
		this.bitField0_ |= 2;
		onChanged();
		return getExceptionInfoFieldBuilder()
				.getBuilder();
	}

	public PHPAgentProtobufs$ExceptionInfoOrBuilder getExceptionInfoOrBuilder() {
		if (this.exceptionInfoBuilder_ != null) {
			return this.exceptionInfoBuilder_
					.getMessageOrBuilder();
		}
		return this.exceptionInfo_;
	}

	/**
	 * Moves exceptionInfo_ into the new field builder before nulling it, so the value is never
	 * lost in the switch.
	 */
	private SingleFieldBuilder<PHPAgentProtobufs$ExceptionInfo, PHPAgentProtobufs$ExceptionInfo$Builder, PHPAgentProtobufs$ExceptionInfoOrBuilder> getExceptionInfoFieldBuilder() {
		if (this.exceptionInfoBuilder_ == null) {
			this.exceptionInfoBuilder_ = new SingleFieldBuilder(
					this.exceptionInfo_, getParentForChildren(), isClean());

			this.exceptionInfo_ = null;
		}
		return this.exceptionInfoBuilder_;
	}

	/**
	 * Returns a new empty builder with no parent, through the same private create path used by
	 * clone.
	 */
	static PHPAgentProtobufs$BTErrors$Builder newInstance() {
		return create();
	}

	/**
	 * Delegates to the parent-taking constructor; the marker argument is not used.
	 */
	PHPAgentProtobufs$BTErrors$Builder(GeneratedMessage.BuilderParent parent,
			PHPAgentProtobufs$1 marker) {
		this(parent);
	}

    /**
     * Another static factory that yields a fresh parentless builder by way of create.
     */
    static PHPAgentProtobufs$BTErrors$Builder createBuilder() {
        return create();
    }
}
