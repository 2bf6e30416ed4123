/*
 * Builds BackendCfg$BackendMatchRule$WebService messages, which hold five optional
 * StringMatchCondition fields: serviceName, url, operation, soapAction and vendor. Each field is
 * stored in one of two places. It sits in a plain message field until a nested builder is
 * requested, and from then on a SingleFieldBuilder holds it. Every accessor checks which store is
 * active. Presence is tracked in bitField0_ with one bit per field (1, 2, 4, 8, 16): setters,
 * mergers and getXxxBuilder set the bit, and clearers drop it. buildPartial copies each value and
 * the present bits into a new message, and build adds an initialization check on top. The
 * mergeFrom overloads fold in another message or parsed wire data field by field.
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

/**
 * Fluent builder whose mutators return this so calls can be chained. It also implements the
 * OrBuilder read interface, so callers can read fields before building.
 */
public final class BackendCfg$BackendMatchRule$WebService$Builder extends GeneratedMessage.Builder<appdynamics.pb.BackendCfg$BackendMatchRule$WebService$Builder> implements appdynamics.pb.BackendCfg$BackendMatchRule$WebServiceOrBuilder {
    /**
     * Static descriptor lookup that returns the same descriptor as getDescriptorForType,
     * delegating to BackendCfg.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return appdynamics.pb.BackendCfg._access$15200();
    }

    /**
     * Supplies the reflective accessor table used by the generic field operations in
     * GeneratedMessage.Builder. ensureFieldAccessorsInitialized binds the table to the message and
     * builder classes on first use.
     */
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return appdynamics.pb.BackendCfg._access$15300().ensureFieldAccessorsInitialized(appdynamics.pb.BackendCfg$BackendMatchRule$WebService.class, appdynamics.pb.BackendCfg$BackendMatchRule$WebService$Builder.class);
    }

    /**
     * Reached only through create(). With no parent, changes made here notify no enclosing
     * builder.
     */
    private BackendCfg$BackendMatchRule$WebService$Builder() {
        maybeForceBuilderInitialization();
    }

    /**
     * Used when this builder is nested inside another builder, which then receives change
     * notifications through the BuilderParent that super keeps.
     */
    private BackendCfg$BackendMatchRule$WebService$Builder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    /**
     * When the message class's _access$15700() returns true, all five field builders are created
     * up front, so every accessor takes the builder branch from the start. Otherwise each field
     * builder is created lazily on the first call that needs it.
     */
    private void maybeForceBuilderInitialization() {
        if (appdynamics.pb.BackendCfg$BackendMatchRule$WebService._access$15700()) {
            getServiceNameFieldBuilder();
            getUrlFieldBuilder();
            getOperationFieldBuilder();
            getSoapActionFieldBuilder();
            getVendorFieldBuilder();
        }
    }

    /**
     * Single place a parentless builder is instantiated; clone and _access$15500 both go through
     * here.
     */
    private static appdynamics.pb.BackendCfg$BackendMatchRule$WebService$Builder create() {
        return new appdynamics.pb.BackendCfg$BackendMatchRule$WebService$Builder();
    }

    /**
     * Resets all five fields to the StringMatchCondition default instance and clears their
     * presence bits, after super.clear() has reset the base builder state. Each field is reset in
     * whichever store is active: the plain field when no builder exists, or the builder's own
     * clear otherwise. The builder therefore stays attached after a clear.
     */
    @Override
    public appdynamics.pb.BackendCfg$BackendMatchRule$WebService$Builder clear() {
        super.clear();
        if (this.serviceNameBuilder_ == null) {
            this.serviceName_ = appdynamics.pb.Common$StringMatchCondition.getDefaultInstance();
            if (PHPAgentProtobufs.alwaysUseFieldBuilders) {
                this.serviceNameBuilder_.clear();
            }
        } else {
            this.serviceNameBuilder_.clear();
        }
        // -2 is ~1, so only the serviceName bit drops. The later masks -3, -5, -9 and -17 likewise
        // clear bits 2, 4, 8 and 16. Example: bitField0_ 31 goes 30, 28, 24, 16 and ends at 0.
        this.bitField0_ &= -2;
        if (this.urlBuilder_ == null) {
            this.url_ = appdynamics.pb.Common$StringMatchCondition.getDefaultInstance();
            if (PHPAgentProtobufs.alwaysUseFieldBuilders) {
                this.urlBuilder_.clear();
            }
        } else {
            this.urlBuilder_.clear();
        }
        this.bitField0_ &= -3;
        if (this.operationBuilder_ == null) {
            this.operation_ = appdynamics.pb.Common$StringMatchCondition.getDefaultInstance();
            if (PHPAgentProtobufs.alwaysUseFieldBuilders) {
                this.operationBuilder_.clear();
            }
        } else {
            this.operationBuilder_.clear();
        }
        this.bitField0_ &= -5;
        if (this.soapActionBuilder_ == null) {
            this.soapAction_ = appdynamics.pb.Common$StringMatchCondition.getDefaultInstance();
            if (PHPAgentProtobufs.alwaysUseFieldBuilders) {
                this.soapActionBuilder_.clear();
            }
        } else {
            this.soapActionBuilder_.clear();
        }
        this.bitField0_ &= -9;
        if (this.vendorBuilder_ == null) {
            this.vendor_ = appdynamics.pb.Common$StringMatchCondition.getDefaultInstance();
            if (PHPAgentProtobufs.alwaysUseFieldBuilders) {
                this.vendorBuilder_.clear();
            }
        } else {
            this.vendorBuilder_.clear();
        }
        this.bitField0_ &= -17;
        return this;
    }

    /**
     * Copies the current state by building a partial message, which skips the initialization
     * check, and merging it into a fresh builder. Present fields and unknown fields carry over,
     * and the copy has no parent.
     */
    @Override
    public appdynamics.pb.BackendCfg$BackendMatchRule$WebService$Builder clone() {
        return create().mergeFrom(buildPartial());
    }

    /**
     * Instance form of getDescriptor, required by the Message builder interface.
     */
    public Descriptors.Descriptor getDescriptorForType() {
        return appdynamics.pb.BackendCfg._access$15200();
    }

    /**
     * This shared default instance is also the identity that the typed mergeFrom compares against
     * to skip empty merges.
     */
    @Override
    public appdynamics.pb.BackendCfg$BackendMatchRule$WebService getDefaultInstanceForType() {
        return appdynamics.pb.BackendCfg$BackendMatchRule$WebService.getDefaultInstance();
    }

    /**
     * Throws the exception made by newUninitializedMessageException when any present nested field
     * reports itself uninitialized. Use buildPartial to get the message regardless.
     */
    @Override
    public appdynamics.pb.BackendCfg$BackendMatchRule$WebService build() {
        appdynamics.pb.BackendCfg$BackendMatchRule$WebService result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        throw newUninitializedMessageException(result);
    }

    /**
     * Creates the message through its builder-taking constructor and fills it with the
     * package-level _access setters. Every field value is copied whether or not it is present, so
     * unset fields carry the default instance. Only the present bits are carried into the
     * message's own bit field.
     */
    @Override
    public appdynamics.pb.BackendCfg$BackendMatchRule$WebService buildPartial() {
        int to_bitField0_ = 0;
        appdynamics.pb.BackendCfg$BackendMatchRule$WebService result = new appdynamics.pb.BackendCfg$BackendMatchRule$WebService(this, null);
        // Snapshot of the presence bits. Example: i = 5 (serviceName and operation set) yields
        // to_bitField0_ = 5, while url, soapAction and vendor are still copied as default
        // instances.
        int i = this.bitField0_;
        if ((i & 1) == 1) {
            to_bitField0_ = 0 | 1;
        }
        // When a field builder is active, its build() output is stored; otherwise the plain field
        // is passed over directly.
        if (this.serviceNameBuilder_ == null) {
            appdynamics.pb.BackendCfg$BackendMatchRule$WebService._access$15902(result, this.serviceName_);
            if (PHPAgentProtobufs.alwaysUseFieldBuilders) {
                appdynamics.pb.BackendCfg$BackendMatchRule$WebService._access$15902(result, this.serviceNameBuilder_.build());
            }
        } else {
            appdynamics.pb.BackendCfg$BackendMatchRule$WebService._access$15902(result, this.serviceNameBuilder_.build());
        }
        if ((i & 2) == 2) {
            to_bitField0_ |= 2;
        }
        if (this.urlBuilder_ == null) {
            appdynamics.pb.BackendCfg$BackendMatchRule$WebService._access$16002(result, this.url_);
            if (PHPAgentProtobufs.alwaysUseFieldBuilders) {
                appdynamics.pb.BackendCfg$BackendMatchRule$WebService._access$16002(result, this.urlBuilder_.build());
            }
        } else {
            appdynamics.pb.BackendCfg$BackendMatchRule$WebService._access$16002(result, this.urlBuilder_.build());
        }
        if ((i & 4) == 4) {
            to_bitField0_ |= 4;
        }
        if (this.operationBuilder_ == null) {
            appdynamics.pb.BackendCfg$BackendMatchRule$WebService._access$16102(result, this.operation_);
            if (PHPAgentProtobufs.alwaysUseFieldBuilders) {
                appdynamics.pb.BackendCfg$BackendMatchRule$WebService._access$16102(result, this.operationBuilder_.build());
            }
        } else {
            appdynamics.pb.BackendCfg$BackendMatchRule$WebService._access$16102(result, this.operationBuilder_.build());
        }
        if ((i & 8) == 8) {
            to_bitField0_ |= 8;
        }
        if (this.soapActionBuilder_ == null) {
            appdynamics.pb.BackendCfg$BackendMatchRule$WebService._access$16202(result, this.soapAction_);
            if (PHPAgentProtobufs.alwaysUseFieldBuilders) {
                appdynamics.pb.BackendCfg$BackendMatchRule$WebService._access$16202(result, this.soapActionBuilder_.build());
            }
        } else {
            appdynamics.pb.BackendCfg$BackendMatchRule$WebService._access$16202(result, this.soapActionBuilder_.build());
        }
        if ((i & 16) == 16) {
            to_bitField0_ |= 16;
        }
        if (this.vendorBuilder_ == null) {
            appdynamics.pb.BackendCfg$BackendMatchRule$WebService._access$16302(result, this.vendor_);
            if (PHPAgentProtobufs.alwaysUseFieldBuilders) {
                appdynamics.pb.BackendCfg$BackendMatchRule$WebService._access$16302(result, this.vendorBuilder_.build());
            }
        } else {
            appdynamics.pb.BackendCfg$BackendMatchRule$WebService._access$16302(result, this.vendorBuilder_.build());
        }
        // Presence bits are written only after all five values are in place. onBuilt then lets the
        // base class update its own build tracking.
        appdynamics.pb.BackendCfg$BackendMatchRule$WebService._access$16402(result, to_bitField0_);
        onBuilt();
        return result;
    }

    /**
     * A message of this same type goes to the typed overload, which merges field by field. Any
     * other Message goes through the reflective merge in GeneratedMessage.Builder.
     */
    @Override
    public appdynamics.pb.BackendCfg$BackendMatchRule$WebService$Builder mergeFrom(Message other) {
        if (other instanceof appdynamics.pb.BackendCfg$BackendMatchRule$WebService) {
            return mergeFrom((appdynamics.pb.BackendCfg$BackendMatchRule$WebService) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /**
     * Merges only the fields that other marks present, so an unset field in other never overwrites
     * a value here. Present nested messages are combined through the mergeXxx methods rather than
     * replaced, and unknown fields are merged last.
     */
    public appdynamics.pb.BackendCfg$BackendMatchRule$WebService$Builder mergeFrom(appdynamics.pb.BackendCfg$BackendMatchRule$WebService other) {
        // Identity check against the shared default instance. Nothing in that instance can change
        // this builder, so the work is skipped.
        if (other == appdynamics.pb.BackendCfg$BackendMatchRule$WebService.getDefaultInstance()) {
            return this;
        }
        if (other.hasServiceName()) {
            mergeServiceName(other.getServiceName());
        }
        if (other.hasUrl()) {
            mergeUrl(other.getUrl());
        }
        if (other.hasOperation()) {
            mergeOperation(other.getOperation());
        }
        if (other.hasSoapAction()) {
            mergeSoapAction(other.getSoapAction());
        }
        if (other.hasVendor()) {
            mergeVendor(other.getVendor());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    /**
     * Returns true when each present field's message is itself initialized. Absent fields are not
     * checked, so a builder with nothing set counts as initialized. The nesting returns false at
     * the first present field that fails, checked in the order serviceName, url, operation,
     * soapAction, vendor.
     */
    public final boolean isInitialized() {
        if (!hasServiceName() || getServiceName().isInitialized()) {
            if (!hasUrl() || getUrl().isInitialized()) {
                if (!hasOperation() || getOperation().isInitialized()) {
                    if (!hasSoapAction() || getSoapAction().isInitialized()) {
                        if (!hasVendor() || getVendor().isInitialized()) {
                            return true;
                        }
                        return false;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    /**
     * Parses a whole message from input and merges it into this builder. The merge runs in
     * finally, so it happens both on success and when parsing fails partway. On failure the
     * exception's unfinished message, if there is one, is merged before the exception propagates,
     * leaving this builder holding whatever was read.
     */
    @Override
    public appdynamics.pb.BackendCfg$BackendMatchRule$WebService$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        appdynamics.pb.BackendCfg$BackendMatchRule$WebService parsedMessage = null;
        try {
            parsedMessage = appdynamics.pb.BackendCfg$BackendMatchRule$WebService.PARSER.parsePartialFrom(input, extensionRegistry);
            // The finally block runs before this return completes, so the parsed message is
            // already merged when the caller gets this builder.
            return this;
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (appdynamics.pb.BackendCfg$BackendMatchRule$WebService) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
    }

    /**
     * Presence bits: 1 serviceName, 2 url, 4 operation, 8 soapAction, 16 vendor.
     */
    private int bitField0_;
    /**
     * Holds serviceName while serviceNameBuilder_ is null. It is set to null once the builder
     * takes over, so read it only through getServiceName or getServiceNameOrBuilder.
     */
    private appdynamics.pb.Common$StringMatchCondition serviceName_ = appdynamics.pb.Common$StringMatchCondition.getDefaultInstance();
    /**
     * Created lazily by getServiceNameFieldBuilder and never set back to null in this class. Once
     * it exists, it is the only store for serviceName.
     */
    private SingleFieldBuilder<appdynamics.pb.Common$StringMatchCondition, appdynamics.pb.Common$StringMatchCondition$Builder, appdynamics.pb.Common$StringMatchConditionOrBuilder> serviceNameBuilder_;

    /**
     * Presence comes only from bit 1, not from the value. After setServiceName with the default
     * instance, this still reports true.
     */
    public boolean hasServiceName() {
        return (this.bitField0_ & 1) == 1;
    }

    /**
     * When the field is unset this returns the default instance, not null.
     */
    public appdynamics.pb.Common$StringMatchCondition getServiceName() {
        if (this.serviceNameBuilder_ == null) {
            return this.serviceName_;
        }
        return this.serviceNameBuilder_.getMessage();
    }

    /**
     * Null is rejected here only on the plain-field path; with a builder active, the value goes
     * straight to setMessage. onChanged notifies a parent builder, if there is one.
     */
    public appdynamics.pb.BackendCfg$BackendMatchRule$WebService$Builder setServiceName(appdynamics.pb.Common$StringMatchCondition value) {
        if (this.serviceNameBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.serviceName_ = value;
            onChanged();
            if (PHPAgentProtobufs.alwaysUseFieldBuilders) {
                this.serviceNameBuilder_.setMessage(value);
            }
        } else {
            this.serviceNameBuilder_.setMessage(value);
        }
        this.bitField0_ |= 1;
        return this;
    }

    /**
     * Calls build() on the passed builder, so the field gets an immutable snapshot and later edits
     * to builderForValue do not reach it.
     */
    public appdynamics.pb.BackendCfg$BackendMatchRule$WebService$Builder setServiceName(appdynamics.pb.Common$StringMatchCondition$Builder builderForValue) {
        if (this.serviceNameBuilder_ == null) {
            this.serviceName_ = builderForValue.build();
            onChanged();
            if (PHPAgentProtobufs.alwaysUseFieldBuilders) {
                this.serviceNameBuilder_.setMessage(builderForValue.build());
            }
        } else {
            this.serviceNameBuilder_.setMessage(builderForValue.build());
        }
        this.bitField0_ |= 1;
        return this;
    }

    /**
     * Combines value with the current serviceName instead of replacing it. If bit 1 is clear, or
     * the field is still the exact default instance, value is stored as is. Otherwise a new
     * message is built from the existing one with value merged on top. With a builder active, the
     * builder does the merge in place.
     */
    public appdynamics.pb.BackendCfg$BackendMatchRule$WebService$Builder mergeServiceName(appdynamics.pb.Common$StringMatchCondition value) {
        if (this.serviceNameBuilder_ == null) {
            if ((this.bitField0_ & 1) != 1 || this.serviceName_ == appdynamics.pb.Common$StringMatchCondition.getDefaultInstance()) {
                this.serviceName_ = value;
            } else {
                this.serviceName_ = appdynamics.pb.Common$StringMatchCondition.newBuilder(this.serviceName_).mergeFrom(value).buildPartial();
                if (PHPAgentProtobufs.alwaysUseFieldBuilders) {
                    this.serviceName_ = value;
                }
            }
            onChanged();
            if (PHPAgentProtobufs.alwaysUseFieldBuilders) {
                this.serviceNameBuilder_.mergeFrom(value);
            }
        } else {
            this.serviceNameBuilder_.mergeFrom(value);
        }
        this.bitField0_ |= 1;
        return this;
    }

    /**
     * Drops presence bit 1 and resets the value to the default instance. An existing field builder
     * is cleared rather than detached.
     */
    public appdynamics.pb.BackendCfg$BackendMatchRule$WebService$Builder clearServiceName() {
        if (this.serviceNameBuilder_ == null) {
            this.serviceName_ = appdynamics.pb.Common$StringMatchCondition.getDefaultInstance();
            onChanged();
            if (PHPAgentProtobufs.alwaysUseFieldBuilders) {
                this.serviceNameBuilder_.clear();
            }
        } else {
            this.serviceNameBuilder_.clear();
        }
        this.bitField0_ &= -2;
        return this;
    }

    /**
     * Marks serviceName present before returning the nested builder, even if the caller never
     * edits it, and switches this field to the builder store for good. Edits made on the returned
     * builder show up in later getServiceName and buildPartial calls.
     */
    public appdynamics.pb.Common$StringMatchCondition$Builder getServiceNameBuilder() {
        this.bitField0_ |= 1;
        onChanged();
        return getServiceNameFieldBuilder().getBuilder();
    }

    /**
     * Read view that does not force a builder into existence: the live builder's
     * message-or-builder when one exists, else the stored message.
     */
    public appdynamics.pb.Common$StringMatchConditionOrBuilder getServiceNameOrBuilder() {
        if (this.serviceNameBuilder_ != null) {
            return this.serviceNameBuilder_.getMessageOrBuilder();
        }
        return this.serviceName_;
    }

    /**
     * Hands ownership to a new SingleFieldBuilder seeded with the current value.
     * getParentForChildren links its change notifications back to this builder, and isClean passes
     * on the current clean state. Nulling serviceName_ afterwards keeps exactly one store live.
     */
    private SingleFieldBuilder<appdynamics.pb.Common$StringMatchCondition, appdynamics.pb.Common$StringMatchCondition$Builder, appdynamics.pb.Common$StringMatchConditionOrBuilder> getServiceNameFieldBuilder() {
        if (this.serviceNameBuilder_ == null) {
            this.serviceNameBuilder_ = new SingleFieldBuilder(this.serviceName_, getParentForChildren(), isClean());
            this.serviceName_ = null;
        }
        return this.serviceNameBuilder_;
    }

    /**
     * Same two-store scheme as serviceName, using presence bit 2.
     */
    private appdynamics.pb.Common$StringMatchCondition url_ = appdynamics.pb.Common$StringMatchCondition.getDefaultInstance();
    private SingleFieldBuilder<appdynamics.pb.Common$StringMatchCondition, appdynamics.pb.Common$StringMatchCondition$Builder, appdynamics.pb.Common$StringMatchConditionOrBuilder> urlBuilder_;

    /**
     * Reads bit 2 only. Example: bitField0_ 3 reports true, 1 reports false.
     */
    public boolean hasUrl() {
        return (this.bitField0_ & 2) == 2;
    }

    public appdynamics.pb.Common$StringMatchCondition getUrl() {
        if (this.urlBuilder_ == null) {
            return this.url_;
        }
        return this.urlBuilder_.getMessage();
    }

    /**
     * As with setServiceName, null is rejected only when no url builder exists.
     */
    public appdynamics.pb.BackendCfg$BackendMatchRule$WebService$Builder setUrl(appdynamics.pb.Common$StringMatchCondition value) {
        if (this.urlBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.url_ = value;
            onChanged();
            if (PHPAgentProtobufs.alwaysUseFieldBuilders) {
                this.urlBuilder_.setMessage(value);
            }
        } else {
            this.urlBuilder_.setMessage(value);
        }
        this.bitField0_ |= 2;
        return this;
    }

    /**
     * Snapshots builderForValue with build() before storing it, so later edits to that builder are
     * not seen here.
     */
    public appdynamics.pb.BackendCfg$BackendMatchRule$WebService$Builder setUrl(appdynamics.pb.Common$StringMatchCondition$Builder builderForValue) {
        if (this.urlBuilder_ == null) {
            this.url_ = builderForValue.build();
            onChanged();
            if (PHPAgentProtobufs.alwaysUseFieldBuilders) {
                this.urlBuilder_.setMessage(builderForValue.build());
            }
        } else {
            this.urlBuilder_.setMessage(builderForValue.build());
        }
        this.bitField0_ |= 2;
        return this;
    }

    /**
     * Example: with bit 2 clear, mergeUrl(v) just stores v. With bit 2 set and url_ not the
     * default instance, url_ becomes the existing value merged with v.
     */
    public appdynamics.pb.BackendCfg$BackendMatchRule$WebService$Builder mergeUrl(appdynamics.pb.Common$StringMatchCondition value) {
        if (this.urlBuilder_ == null) {
            if ((this.bitField0_ & 2) != 2 || this.url_ == appdynamics.pb.Common$StringMatchCondition.getDefaultInstance()) {
                this.url_ = value;
            } else {
                this.url_ = appdynamics.pb.Common$StringMatchCondition.newBuilder(this.url_).mergeFrom(value).buildPartial();
                if (PHPAgentProtobufs.alwaysUseFieldBuilders) {
                    this.url_ = value;
                }
            }
            onChanged();
            if (PHPAgentProtobufs.alwaysUseFieldBuilders) {
                this.urlBuilder_.mergeFrom(value);
            }
        } else {
            this.urlBuilder_.mergeFrom(value);
        }
        this.bitField0_ |= 2;
        return this;
    }

    /**
     * Mask -3 clears bit 2 only; for example, bitField0_ 7 becomes 5.
     */
    public appdynamics.pb.BackendCfg$BackendMatchRule$WebService$Builder clearUrl() {
        if (this.urlBuilder_ == null) {
            this.url_ = appdynamics.pb.Common$StringMatchCondition.getDefaultInstance();
            onChanged();
            if (PHPAgentProtobufs.alwaysUseFieldBuilders) {
                this.urlBuilder_.clear();
            }
        } else {
            this.urlBuilder_.clear();
        }
        this.bitField0_ &= -3;
        return this;
    }

    /**
     * Sets bit 2 before handing out the nested builder, so hasUrl turns true even if nothing is
     * edited.
     */
    public appdynamics.pb.Common$StringMatchCondition$Builder getUrlBuilder() {
        this.bitField0_ |= 2;
        onChanged();
        return getUrlFieldBuilder().getBuilder();
    }

    /**
     * Avoids creating a url builder just to read the field.
     */
    public appdynamics.pb.Common$StringMatchConditionOrBuilder getUrlOrBuilder() {
        if (this.urlBuilder_ != null) {
            return this.urlBuilder_.getMessageOrBuilder();
        }
        return this.url_;
    }

    /**
     * After this runs, url_ is null and every url accessor takes the builder branch.
     */
    private SingleFieldBuilder<appdynamics.pb.Common$StringMatchCondition, appdynamics.pb.Common$StringMatchCondition$Builder, appdynamics.pb.Common$StringMatchConditionOrBuilder> getUrlFieldBuilder() {
        if (this.urlBuilder_ == null) {
            this.urlBuilder_ = new SingleFieldBuilder(this.url_, getParentForChildren(), isClean());
            this.url_ = null;
        }
        return this.urlBuilder_;
    }

    /**
     * Third field, stored the same way, with presence bit 4.
     */
    private appdynamics.pb.Common$StringMatchCondition operation_ = appdynamics.pb.Common$StringMatchCondition.getDefaultInstance();
    private SingleFieldBuilder<appdynamics.pb.Common$StringMatchCondition, appdynamics.pb.Common$StringMatchCondition$Builder, appdynamics.pb.Common$StringMatchConditionOrBuilder> operationBuilder_;

    public boolean hasOperation() {
        return (this.bitField0_ & 4) == 4;
    }

    /**
     * Returns the default instance when the field is unset and no builder exists.
     */
    public appdynamics.pb.Common$StringMatchCondition getOperation() {
        if (this.operationBuilder_ == null) {
            return this.operation_;
        }
        return this.operationBuilder_.getMessage();
    }

    /**
     * onChanged runs only on the plain-field path; with a builder present, change notification is
     * left to the builder's setMessage.
     */
    public appdynamics.pb.BackendCfg$BackendMatchRule$WebService$Builder setOperation(appdynamics.pb.Common$StringMatchCondition value) {
        if (this.operationBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.operation_ = value;
            onChanged();
            if (PHPAgentProtobufs.alwaysUseFieldBuilders) {
                this.operationBuilder_.setMessage(value);
            }
        } else {
            this.operationBuilder_.setMessage(value);
        }
        this.bitField0_ |= 4;
        return this;
    }

    public appdynamics.pb.BackendCfg$BackendMatchRule$WebService$Builder setOperation(appdynamics.pb.Common$StringMatchCondition$Builder builderForValue) {
        if (this.operationBuilder_ == null) {
            this.operation_ = builderForValue.build();
            onChanged();
            if (PHPAgentProtobufs.alwaysUseFieldBuilders) {
                this.operationBuilder_.setMessage(builderForValue.build());
            }
        } else {
            this.operationBuilder_.setMessage(builderForValue.build());
        }
        this.bitField0_ |= 4;
        return this;
    }

    /**
     * Merges into the existing operation only when bit 4 is set and the stored value is not the
     * default instance. Otherwise value is stored outright.
     */
    public appdynamics.pb.BackendCfg$BackendMatchRule$WebService$Builder mergeOperation(appdynamics.pb.Common$StringMatchCondition value) {
        if (this.operationBuilder_ == null) {
            if ((this.bitField0_ & 4) != 4 || this.operation_ == appdynamics.pb.Common$StringMatchCondition.getDefaultInstance()) {
                this.operation_ = value;
            } else {
                this.operation_ = appdynamics.pb.Common$StringMatchCondition.newBuilder(this.operation_).mergeFrom(value).buildPartial();
                if (PHPAgentProtobufs.alwaysUseFieldBuilders) {
                    this.operation_ = value;
                }
            }
            onChanged();
            if (PHPAgentProtobufs.alwaysUseFieldBuilders) {
                this.operationBuilder_.mergeFrom(value);
            }
        } else {
            this.operationBuilder_.mergeFrom(value);
        }
        this.bitField0_ |= 4;
        return this;
    }

    /**
     * Mask -5 clears bit 4; for example, bitField0_ 12 becomes 8.
     */
    public appdynamics.pb.BackendCfg$BackendMatchRule$WebService$Builder clearOperation() {
        if (this.operationBuilder_ == null) {
            this.operation_ = appdynamics.pb.Common$StringMatchCondition.getDefaultInstance();
            onChanged();
            if (PHPAgentProtobufs.alwaysUseFieldBuilders) {
                this.operationBuilder_.clear();
            }
        } else {
            this.operationBuilder_.clear();
        }
        this.bitField0_ &= -5;
        return this;
    }

    /**
     * Sets bit 4 and switches operation to its builder store before returning the nested builder.
     */
    public appdynamics.pb.Common$StringMatchCondition$Builder getOperationBuilder() {
        this.bitField0_ |= 4;
        onChanged();
        return getOperationFieldBuilder().getBuilder();
    }

    public appdynamics.pb.Common$StringMatchConditionOrBuilder getOperationOrBuilder() {
        if (this.operationBuilder_ != null) {
            return this.operationBuilder_.getMessageOrBuilder();
        }
        return this.operation_;
    }

    /**
     * Seeds the builder with the current operation_, then nulls the plain field so the builder is
     * the single owner.
     */
    private SingleFieldBuilder<appdynamics.pb.Common$StringMatchCondition, appdynamics.pb.Common$StringMatchCondition$Builder, appdynamics.pb.Common$StringMatchConditionOrBuilder> getOperationFieldBuilder() {
        if (this.operationBuilder_ == null) {
            this.operationBuilder_ = new SingleFieldBuilder(this.operation_, getParentForChildren(), isClean());
            this.operation_ = null;
        }
        return this.operationBuilder_;
    }

    /**
     * Fourth field, using presence bit 8.
     */
    private appdynamics.pb.Common$StringMatchCondition soapAction_ = appdynamics.pb.Common$StringMatchCondition.getDefaultInstance();
    private SingleFieldBuilder<appdynamics.pb.Common$StringMatchCondition, appdynamics.pb.Common$StringMatchCondition$Builder, appdynamics.pb.Common$StringMatchConditionOrBuilder> soapActionBuilder_;

    public boolean hasSoapAction() {
        return (this.bitField0_ & 8) == 8;
    }

    public appdynamics.pb.Common$StringMatchCondition getSoapAction() {
        if (this.soapActionBuilder_ == null) {
            return this.soapAction_;
        }
        return this.soapActionBuilder_.getMessage();
    }

    /**
     * Null is rejected only while soapActionBuilder_ is null; otherwise the value goes to
     * setMessage.
     */
    public appdynamics.pb.BackendCfg$BackendMatchRule$WebService$Builder setSoapAction(appdynamics.pb.Common$StringMatchCondition value) {
        if (this.soapActionBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.soapAction_ = value;
            onChanged();
            if (PHPAgentProtobufs.alwaysUseFieldBuilders) {
                this.soapActionBuilder_.setMessage(value);
            }
        } else {
            this.soapActionBuilder_.setMessage(value);
        }
        this.bitField0_ |= 8;
        return this;
    }

    public appdynamics.pb.BackendCfg$BackendMatchRule$WebService$Builder setSoapAction(appdynamics.pb.Common$StringMatchCondition$Builder builderForValue) {
        if (this.soapActionBuilder_ == null) {
            this.soapAction_ = builderForValue.build();
            onChanged();
            if (PHPAgentProtobufs.alwaysUseFieldBuilders) {
                this.soapActionBuilder_.setMessage(builderForValue.build());
            }
        } else {
            this.soapActionBuilder_.setMessage(builderForValue.build());
        }
        this.bitField0_ |= 8;
        return this;
    }

    /**
     * Stores value directly if bit 8 is clear or soapAction_ is the default instance; otherwise
     * the new value is the existing message merged with value.
     */
    public appdynamics.pb.BackendCfg$BackendMatchRule$WebService$Builder mergeSoapAction(appdynamics.pb.Common$StringMatchCondition value) {
        if (this.soapActionBuilder_ == null) {
            if ((this.bitField0_ & 8) != 8 || this.soapAction_ == appdynamics.pb.Common$StringMatchCondition.getDefaultInstance()) {
                this.soapAction_ = value;
            } else {
                this.soapAction_ = appdynamics.pb.Common$StringMatchCondition.newBuilder(this.soapAction_).mergeFrom(value).buildPartial();
                if (PHPAgentProtobufs.alwaysUseFieldBuilders) {
                    this.soapAction_ = value;
                }
            }
            onChanged();
            if (PHPAgentProtobufs.alwaysUseFieldBuilders) {
                this.soapActionBuilder_.mergeFrom(value);
            }
        } else {
            this.soapActionBuilder_.mergeFrom(value);
        }
        this.bitField0_ |= 8;
        return this;
    }

    /**
     * Mask -9 clears bit 8; for example, bitField0_ 24 becomes 16.
     */
    public appdynamics.pb.BackendCfg$BackendMatchRule$WebService$Builder clearSoapAction() {
        if (this.soapActionBuilder_ == null) {
            this.soapAction_ = appdynamics.pb.Common$StringMatchCondition.getDefaultInstance();
            onChanged();
            if (PHPAgentProtobufs.alwaysUseFieldBuilders) {
                this.soapActionBuilder_.clear();
            }
        } else {
            this.soapActionBuilder_.clear();
        }
        this.bitField0_ &= -9;
        return this;
    }

    /**
     * Marks soapAction present even if the returned builder is never edited.
     */
    public appdynamics.pb.Common$StringMatchCondition$Builder getSoapActionBuilder() {
        this.bitField0_ |= 8;
        onChanged();
        return getSoapActionFieldBuilder().getBuilder();
    }

    public appdynamics.pb.Common$StringMatchConditionOrBuilder getSoapActionOrBuilder() {
        if (this.soapActionBuilder_ != null) {
            return this.soapActionBuilder_.getMessageOrBuilder();
        }
        return this.soapAction_;
    }

    /**
     * Once created, the builder stays the only store for soapAction for the life of this builder.
     */
    private SingleFieldBuilder<appdynamics.pb.Common$StringMatchCondition, appdynamics.pb.Common$StringMatchCondition$Builder, appdynamics.pb.Common$StringMatchConditionOrBuilder> getSoapActionFieldBuilder() {
        if (this.soapActionBuilder_ == null) {
            this.soapActionBuilder_ = new SingleFieldBuilder(this.soapAction_, getParentForChildren(), isClean());
            this.soapAction_ = null;
        }
        return this.soapActionBuilder_;
    }

    /**
     * Fifth field, using presence bit 16, the highest bit this builder sets.
     */
    private appdynamics.pb.Common$StringMatchCondition vendor_ = appdynamics.pb.Common$StringMatchCondition.getDefaultInstance();
    private SingleFieldBuilder<appdynamics.pb.Common$StringMatchCondition, appdynamics.pb.Common$StringMatchCondition$Builder, appdynamics.pb.Common$StringMatchConditionOrBuilder> vendorBuilder_;

    public boolean hasVendor() {
        return (this.bitField0_ & 16) == 16;
    }

    public appdynamics.pb.Common$StringMatchCondition getVendor() {
        if (this.vendorBuilder_ == null) {
            return this.vendor_;
        }
        return this.vendorBuilder_.getMessage();
    }

    /**
     * Sets bit 16 on both paths, after the value is stored.
     */
    public appdynamics.pb.BackendCfg$BackendMatchRule$WebService$Builder setVendor(appdynamics.pb.Common$StringMatchCondition value) {
        if (this.vendorBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.vendor_ = value;
            onChanged();
            if (PHPAgentProtobufs.alwaysUseFieldBuilders) {
                this.vendorBuilder_.setMessage(value);
            }
        } else {
            this.vendorBuilder_.setMessage(value);
        }
        this.bitField0_ |= 16;
        return this;
    }

    public appdynamics.pb.BackendCfg$BackendMatchRule$WebService$Builder setVendor(appdynamics.pb.Common$StringMatchCondition$Builder builderForValue) {
        if (this.vendorBuilder_ == null) {
            this.vendor_ = builderForValue.build();
            onChanged();
            if (PHPAgentProtobufs.alwaysUseFieldBuilders) {
                this.vendorBuilder_.setMessage(builderForValue.build());
            }
        } else {
            this.vendorBuilder_.setMessage(builderForValue.build());
        }
        this.bitField0_ |= 16;
        return this;
    }

    /**
     * Example: with bitField0_ 16 and a non-default vendor_, mergeVendor(v) stores vendor_ merged
     * with v; with bitField0_ 0, it stores v as is.
     */
    public appdynamics.pb.BackendCfg$BackendMatchRule$WebService$Builder mergeVendor(appdynamics.pb.Common$StringMatchCondition value) {
        if (this.vendorBuilder_ == null) {
            if ((this.bitField0_ & 16) != 16 || this.vendor_ == appdynamics.pb.Common$StringMatchCondition.getDefaultInstance()) {
                this.vendor_ = value;
            } else {
                this.vendor_ = appdynamics.pb.Common$StringMatchCondition.newBuilder(this.vendor_).mergeFrom(value).buildPartial();
                if (PHPAgentProtobufs.alwaysUseFieldBuilders) {
                    this.vendor_ = value;
                }
            }
            onChanged();
            if (PHPAgentProtobufs.alwaysUseFieldBuilders) {
                this.vendorBuilder_.mergeFrom(value);
            }
        } else {
            this.vendorBuilder_.mergeFrom(value);
        }
        this.bitField0_ |= 16;
        return this;
    }

    /**
     * Mask -17 clears bit 16; for example, bitField0_ 31 becomes 15.
     */
    public appdynamics.pb.BackendCfg$BackendMatchRule$WebService$Builder clearVendor() {
        if (this.vendorBuilder_ == null) {
            this.vendor_ = appdynamics.pb.Common$StringMatchCondition.getDefaultInstance();
            onChanged();
            if (PHPAgentProtobufs.alwaysUseFieldBuilders) {
                this.vendorBuilder_.clear();
            }
        } else {
            this.vendorBuilder_.clear();
        }
        this.bitField0_ &= -17;
        return this;
    }

    /**
     * Sets bit 16 and calls onChanged before exposing the nested builder.
     */
    public appdynamics.pb.Common$StringMatchCondition$Builder getVendorBuilder() {
        this.bitField0_ |= 16;
        onChanged();
        return getVendorFieldBuilder().getBuilder();
    }

    public appdynamics.pb.Common$StringMatchConditionOrBuilder getVendorOrBuilder() {
        if (this.vendorBuilder_ != null) {
            return this.vendorBuilder_.getMessageOrBuilder();
        }
        return this.vendor_;
    }

    /**
     * Nulls vendor_ after seeding the builder, so only the builder holds vendor from then on.
     */
    private SingleFieldBuilder<appdynamics.pb.Common$StringMatchCondition, appdynamics.pb.Common$StringMatchCondition$Builder, appdynamics.pb.Common$StringMatchConditionOrBuilder> getVendorFieldBuilder() {
        if (this.vendorBuilder_ == null) {
            this.vendorBuilder_ = new SingleFieldBuilder(this.vendor_, getParentForChildren(), isClean());
            this.vendor_ = null;
        }
        return this.vendorBuilder_;
    }

    /**
     * Package-level entry to the private create(), returning a parentless builder.
     */
    static appdynamics.pb.BackendCfg$BackendMatchRule$WebService$Builder _access$15500() {
        return create();
    }

    /**
     * Package-level constructor that delegates to the private constructor taking a parent, so code
     * in the package can create a nested builder.
     */
    BackendCfg$BackendMatchRule$WebService$Builder(GeneratedMessage.BuilderParent parent, BackendCfg$1 o) {
        this(parent);
    }
}
