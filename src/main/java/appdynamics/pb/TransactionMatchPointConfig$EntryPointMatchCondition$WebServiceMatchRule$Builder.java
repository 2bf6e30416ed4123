/*
 * Builds a web service match rule message with two optional fields, serviceName and operationName,
 * each a Common$StringMatchCondition. Each field is held either as a plain message or, once
 * requested, inside a SingleFieldBuilder that replaces it. Presence is tracked separately in
 * bitField0_: bit 0x1 for serviceName and bit 0x2 for operationName. The setters, merges and
 * parsing fill both fields; buildPartial copies values and presence bits into a new message, and
 * build also rejects a present but uninitialized nested condition.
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

public final class TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule$Builder
		extends
		GeneratedMessage.Builder<TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule$Builder>
		implements
		TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRuleOrBuilder {
	public static final Descriptors.Descriptor getDescriptor() {
		return TransactionMatchPointConfig._access$7200();
	}

	/**
	 * Binds the message and builder classes to the outer class's accessor table, which reflective
	 * GeneratedMessage operations use to reach fields by descriptor.
	 */
	protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
		return TransactionMatchPointConfig._access$7300().ensureFieldAccessorsInitialized(
			TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule.class,
			TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule$Builder.class);
	}

	private TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule$Builder() {
		maybeForceBuilderInitialization();
	}

	/**
	 * The parent is notified through onChanged when this builder is nested inside another message
	 * builder.
	 */
	private TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule$Builder(
			GeneratedMessage.BuilderParent parent) {
		super(parent);
		maybeForceBuilderInitialization();
	}

	/**
	 * When the flag from _access$7700() is true, both nested field builders are created up front;
	 * otherwise each is created lazily by its getXBuilder method.
	 */
	private void maybeForceBuilderInitialization() {
		if (TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule._access$7700()) {
			getServiceNameFieldBuilder();
			getOperationNameFieldBuilder();
		}
	}

	private static TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule$Builder create() {
		return new TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule$Builder();
	}

	@Override
	public TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule$Builder clear() {
		boolean altPath = PHPAgentProtobufs.altPath;
		super.clear();
		if (serviceNameBuilder_ == null) {
			serviceName_ = Common$StringMatchCondition.getDefaultInstance();
			if (altPath) {
				serviceNameBuilder_.clear();
			}
		} else {
			serviceNameBuilder_.clear();
		}
		bitField0_ = (bitField0_ & ~0x00000001);
		if (operationNameBuilder_ == null) {
			operationName_ = Common$StringMatchCondition.getDefaultInstance();
			if (altPath) {
				operationNameBuilder_.clear();
			}
		} else {
			operationNameBuilder_.clear();
		}
		bitField0_ = (bitField0_ & ~0x00000002);
		return this;
	}

	@Override
	public TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule$Builder clone() {
		// Copies through buildPartial and a merge into a fresh builder, so the clone shares no
		// nested field builders with this one.
		return create().mergeFrom(buildPartial());
	}

	public Descriptors.Descriptor getDescriptorForType() {
		return TransactionMatchPointConfig._access$7200();
	}

	@Override
	public TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule getDefaultInstanceForType() {
		return TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule.getDefaultInstance();
	}

	@Override
	public TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule build() {
		TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule result = buildPartial();
		if (!result.isInitialized()) {
			throw newUninitializedMessageException(result);
		}
		return result;
	}

	@Override
	public TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule buildPartial() {
		boolean altPath = PHPAgentProtobufs.altPath;
		TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule result = new TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule(
			this, null);
		int from_bitField0_ = bitField0_;
		int to_bitField0_ = 0;
		if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
			to_bitField0_ |= 0x00000001;
		}
		if (serviceNameBuilder_ == null) {
			TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule._access$7902(result, serviceName_);
			if (altPath) {
				TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule._access$7902(result,
					serviceNameBuilder_.build());
			}
		} else {
			TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule._access$7902(result,
				serviceNameBuilder_.build());
		}
		if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
			to_bitField0_ |= 0x00000002;
		}
		if (operationNameBuilder_ == null) {
			TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule._access$8002(result, operationName_);
			if (altPath) {
				TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule._access$8002(result,
					operationNameBuilder_.build());
			}
		} else {
			TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule._access$8002(result,
				operationNameBuilder_.build());
		}
		// Presence bits are stored last, after both fields are assigned to the result.
		TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule._access$8102(result, to_bitField0_);
		// Base-class hook run after building, when the builder is attached to a parent.
		onBuilt();
		return result;
	}

	@Override
	public TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule$Builder mergeFrom(Message other) {
		// A message of this exact type takes the typed field-by-field merge; any other message
		// goes to the generic descriptor-based merge in the superclass.
		if (other instanceof TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule) {
			return mergeFrom((TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule) other);
		} else {
			super.mergeFrom(other);
			return this;
		}
	}

	public TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule$Builder mergeFrom(
			TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule other) {
		// An identity check against the default instance skips the merge, since that instance has
		// no fields set.
		if (other == TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule.getDefaultInstance())
			return this;
		// Only fields present in other are merged, and each nested condition is merged into the
		// existing one rather than replacing it.
		if (other.hasServiceName()) {
			mergeServiceName(other.getServiceName());
		}
		if (other.hasOperationName()) {
			mergeOperationName(other.getOperationName());
		}
		this.mergeUnknownFields(other.getUnknownFields());
		return this;
	}

	/**
	 * Only present fields are checked, so an absent field never makes this builder uninitialized.
	 */
	public final boolean isInitialized() {
		if (hasServiceName() && !getServiceName().isInitialized()) {
			return false;
		}
		if (hasOperationName() && !getOperationName().isInitialized()) {
			return false;
		}
		return true;
	}

	@Override
	public TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule$Builder mergeFrom(
			CodedInputStream input,
			ExtensionRegistryLite extensionRegistry) throws IOException {
		// On a parse error, the finally block still merges whatever was read before the failure
		// and then rethrows the exception. A failed parse can therefore leave this builder partly
		// updated.
		TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule parsedMessage = null;
		try {
			parsedMessage = TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule.PARSER
				.parsePartialFrom(input, extensionRegistry);
		} catch (InvalidProtocolBufferException e) {
			parsedMessage = (TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule) e
				.getUnfinishedMessage();
			throw e;
		} finally {
			if (parsedMessage != null) {
				mergeFrom(parsedMessage);
			}
		}
		return this;
	}

	/**
	 * Presence bits: 0x1 for serviceName, 0x2 for operationName. Clearing a field's bit does not
	 * by itself reset its value.
	 */
	private int bitField0_;

	/**
	 * Holds the service name value until getServiceNameFieldBuilder moves it into
	 * serviceNameBuilder_; from then on this field is null.
	 */
	private Common$StringMatchCondition serviceName_ = Common$StringMatchCondition.getDefaultInstance();
	private SingleFieldBuilder<Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder> serviceNameBuilder_;

	public boolean hasServiceName() {
		return ((bitField0_ & 0x00000001) == 0x00000001);
	}

	/**
	 * Reads from whichever holder is active, so it returns the live value after the field builder
	 * has been created.
	 */
	public Common$StringMatchCondition getServiceName() {
		if (serviceNameBuilder_ == null) {
			return serviceName_;
		} else {
			return serviceNameBuilder_.getMessage();
		}
	}

	/**
	 * Sets the presence bit even when the value equals the default instance.
	 */
	public TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule$Builder setServiceName(
			Common$StringMatchCondition value) {
		if (serviceNameBuilder_ == null) {
			if (value == null) {
				throw new NullPointerException();
			}
			serviceName_ = value;
			onChanged();
			if (PHPAgentProtobufs.altPath) {
				serviceNameBuilder_.setMessage(value);
			}
		} else {
			serviceNameBuilder_.setMessage(value);
		}
		bitField0_ |= 0x00000001;
		return this;
	}

	public TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule$Builder setServiceName(
			Common$StringMatchCondition$Builder builderForValue) {
		if (serviceNameBuilder_ == null) {
			// Uses build(), not buildPartial(), so an uninitialized builder value is rejected here
			// by the nested build.
			serviceName_ = builderForValue.build();
			onChanged();
			if (PHPAgentProtobufs.altPath) {
				serviceNameBuilder_.setMessage(builderForValue.build());
			}
		} else {
			serviceNameBuilder_.setMessage(builderForValue.build());
		}
		bitField0_ |= 0x00000001;
		return this;
	}

	/**
	 * If the field is present and not the default instance, the existing value and the incoming
	 * value are merged field by field into a new message. Otherwise value replaces the field
	 * outright; for example, merging into an absent field simply stores value. The presence bit is
	 * set in every case.
	 */
	public TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule$Builder mergeServiceName(
			Common$StringMatchCondition value) {
		boolean altPath = PHPAgentProtobufs.altPath;
		if (serviceNameBuilder_ == null) {
			if (((bitField0_ & 0x00000001) == 0x00000001)
					&& serviceName_ != Common$StringMatchCondition.getDefaultInstance()) {
				serviceName_ = Common$StringMatchCondition.newBuilder(serviceName_).mergeFrom(value).buildPartial();
				if (altPath) {
					serviceName_ = value;
				}
			} else {
				serviceName_ = value;
			}
			onChanged();
			if (altPath) {
				serviceNameBuilder_.mergeFrom(value);
			}
		} else {
			serviceNameBuilder_.mergeFrom(value);
		}
		bitField0_ |= 0x00000001;
		return this;
	}

	/**
	 * Resets the value to the default instance and clears bit 0x1, so hasServiceName becomes
	 * false.
	 */
	public TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule$Builder clearServiceName() {
		if (serviceNameBuilder_ == null) {
			serviceName_ = Common$StringMatchCondition.getDefaultInstance();
			onChanged();
			if (PHPAgentProtobufs.altPath) {
				serviceNameBuilder_.clear();
			}
		} else {
			serviceNameBuilder_.clear();
		}
		bitField0_ = (bitField0_ & ~0x00000001);
		return this;
	}

	/**
	 * Marks the field present before any edit, so merely asking for the nested builder makes
	 * hasServiceName return true and the field appear in the built message.
	 */
	public Common$StringMatchCondition$Builder getServiceNameBuilder() {
		bitField0_ |= 0x00000001;
		onChanged();
		return getServiceNameFieldBuilder().getBuilder();
	}

	/**
	 * Returns the active holder without forcing creation of a field builder, which makes it
	 * cheaper for read-only use than getServiceNameBuilder.
	 */
	public Common$StringMatchConditionOrBuilder getServiceNameOrBuilder() {
		if (serviceNameBuilder_ != null) {
			return serviceNameBuilder_.getMessageOrBuilder();
		} else {
			return serviceName_;
		}
	}

	/**
	 * Created on first use from the current serviceName_, which is then nulled. From then on,
	 * every read and write of the field goes through serviceNameBuilder_.
	 */
	private SingleFieldBuilder<Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder> getServiceNameFieldBuilder() {
		if (serviceNameBuilder_ == null) {
			serviceNameBuilder_ = new SingleFieldBuilder<Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder>(
				serviceName_, getParentForChildren(), isClean());
			serviceName_ = null;
		}
		return serviceNameBuilder_;
	}

	/**
	 * Mirrors serviceName_ for operationName: it holds the value until
	 * getOperationNameFieldBuilder moves it into operationNameBuilder_, then it is null.
	 */
	private Common$StringMatchCondition operationName_ = Common$StringMatchCondition.getDefaultInstance();
	private SingleFieldBuilder<Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder> operationNameBuilder_;

	/**
	 * Checks bit 0x2 only; getOperationName still returns the default instance when the field is
	 * absent.
	 */
	public boolean hasOperationName() {
		return ((bitField0_ & 0x00000002) == 0x00000002);
	}

	public Common$StringMatchCondition getOperationName() {
		if (operationNameBuilder_ == null) {
			return operationName_;
		} else {
			return operationNameBuilder_.getMessage();
		}
	}

	/**
	 * Same contract as setServiceName, but sets bit 0x2.
	 */
	public TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule$Builder setOperationName(
			Common$StringMatchCondition value) {
		if (operationNameBuilder_ == null) {
			if (value == null) {
				throw new NullPointerException();
			}
			operationName_ = value;
			onChanged();
			if (PHPAgentProtobufs.altPath) {
				operationNameBuilder_.setMessage(value);
			}
		} else {
			operationNameBuilder_.setMessage(value);
		}
		bitField0_ |= 0x00000002;
		return this;
	}

	/**
	 * Builds the value with build(), so an uninitialized builder value fails here before any state
	 * changes.
	 */
	public TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule$Builder setOperationName(
			Common$StringMatchCondition$Builder builderForValue) {
		if (operationNameBuilder_ == null) {
			operationName_ = builderForValue.build();
			onChanged();
			if (PHPAgentProtobufs.altPath) {
				operationNameBuilder_.setMessage(builderForValue.build());
			}
		} else {
			operationNameBuilder_.setMessage(builderForValue.build());
		}
		bitField0_ |= 0x00000002;
		return this;
	}

	/**
	 * Same rule as mergeServiceName, using bit 0x2: a present, non-default value is merged field
	 * by field, otherwise value is stored as is.
	 */
	public TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule$Builder mergeOperationName(
			Common$StringMatchCondition value) {
		boolean altPath = PHPAgentProtobufs.altPath;
		if (operationNameBuilder_ == null) {
			if (((bitField0_ & 0x00000002) == 0x00000002)
					&& operationName_ != Common$StringMatchCondition.getDefaultInstance()) {
				operationName_ = Common$StringMatchCondition.newBuilder(operationName_).mergeFrom(value)
					.buildPartial();
				if (altPath) {
					operationName_ = value;
				}
			} else {
				operationName_ = value;
			}
			onChanged();
			if (altPath) {
				operationNameBuilder_.mergeFrom(value);
			}
		} else {
			operationNameBuilder_.mergeFrom(value);
		}
		bitField0_ |= 0x00000002;
		return this;
	}

	/**
	 * Restores the default condition and clears bit 0x2.
	 */
	public TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule$Builder clearOperationName() {
		if (operationNameBuilder_ == null) {
			operationName_ = Common$StringMatchCondition.getDefaultInstance();
			onChanged();
			if (PHPAgentProtobufs.altPath) {
				operationNameBuilder_.clear();
			}
		} else {
			operationNameBuilder_.clear();
		}
		bitField0_ = (bitField0_ & ~0x00000002);
		return this;
	}

	/**
	 * Sets bit 0x2 and notifies the parent before returning the nested builder, so later edits
	 * through it are reflected in this builder.
	 */
	public Common$StringMatchCondition$Builder getOperationNameBuilder() {
		bitField0_ |= 0x00000002;
		onChanged();
		return getOperationNameFieldBuilder().getBuilder();
	}

	public Common$StringMatchConditionOrBuilder getOperationNameOrBuilder() {
		if (operationNameBuilder_ != null) {
			return operationNameBuilder_.getMessageOrBuilder();
		} else {
			return operationName_;
		}
	}

	/**
	 * Lazily wraps operationName_ in a field builder and nulls the plain field, so the two holders
	 * are never both in use.
	 */
	private SingleFieldBuilder<Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder> getOperationNameFieldBuilder() {
		if (operationNameBuilder_ == null) {
			operationNameBuilder_ = new SingleFieldBuilder<Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder>(
				operationName_, getParentForChildren(), isClean());
			operationName_ = null;
		}
		return operationNameBuilder_;
	}

	/**
	 * Returns a fresh builder through create(), reachable from within the package even though the
	 * constructors are private.
	 */
	static TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule$Builder _access$7500() {
		return create();
	}

	/**
	 * The second parameter is ignored; this constructor only delegates to the private parent-aware
	 * constructor.
	 */
	TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule$Builder(GeneratedMessage.BuilderParent parent,
			TransactionMatchPointConfig$1 ignored) {
		this(parent);
	}

}
