/*
 * Builds and edits a protobuf WebService message that holds five optional ExpressionNode
 * sub-messages: service name, URL, operation, SOAP action and vendor. Each field is stored in one
 * of two places. It starts as a plain message in its value field, and once a nested builder is
 * asked for, it lives inside a SingleFieldBuilder; every accessor checks which of the two is live
 * before reading or writing. Each field has one presence bit in bitField0_: 0x01 service name,
 * 0x02 URL, 0x04 operation, 0x08 SOAP action, 0x10 vendor. The set, merge and getXBuilder methods
 * raise a field's bit, and the clear methods drop it. buildPartial copies the five values and
 * their bits into a new message, and build adds an initialization check on top. The mergeFrom
 * overloads fold in another message, or data parsed from a stream, one present field at a time.
 */
package appdynamics.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

/**
 * Mutable counterpart of BackendCfg$BackendNamingRule$WebService, with one group of members per
 * sub-message field, all written to the same pattern. Instances come only from create(), the
 * static _access$24000 hook or the package-visible parent constructor, because the other
 * constructors are private.
 */
public final class BackendCfg$BackendNamingRule$WebService$Builder extends
        com.google.protobuf.GeneratedMessage.Builder<BackendCfg$BackendNamingRule$WebService$Builder> implements
        BackendCfg$BackendNamingRule$WebServiceOrBuilder {

    /**
     * Returns the same descriptor, from BackendCfg._access$23700, that getDescriptorForType
     * returns, so the static and instance lookups always agree.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return BackendCfg._access$23700();
    }

    /**
     * The protobuf library uses this table for reflective field access. It binds the table from
     * BackendCfg._access$23800 to this message class and builder class before returning it, so
     * reflection-based merges and getters can find each accessor by name.
     */
    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return BackendCfg._access$23800()
                .ensureFieldAccessorsInitialized(BackendCfg$BackendNamingRule$WebService.class,
                        BackendCfg$BackendNamingRule$WebService$Builder.class);
    }

    /**
     * Parentless constructor used by create(); changes made through it notify no enclosing
     * builder.
     */
    private BackendCfg$BackendNamingRule$WebService$Builder() {
        maybeForceBuilderInitialization();
    }

    /**
     * Constructor for a builder nested inside an enclosing message builder. The library uses the
     * parent to report changes made here up to that builder.
     */
    private BackendCfg$BackendNamingRule$WebService$Builder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    /**
     * When BackendCfg$BackendNamingRule$WebService._access$24200() returns true, all five field
     * builders are created at once, and each plain value field is moved into its
     * SingleFieldBuilder and set to null. Otherwise each field builder stays absent until its
     * getXBuilder method is first called.
     */
    private void maybeForceBuilderInitialization() {
        if (BackendCfg$BackendNamingRule$WebService._access$24200()) {
            getServiceNameFieldBuilder();
            getUrlFieldBuilder();
            getOperationFieldBuilder();
            getSoapActionFieldBuilder();
            getVendorFieldBuilder();
        }
    }

    /**
     * Single place where a fresh, parentless builder is made; clone and _access$24000 both go
     * through it.
     */
    private static BackendCfg$BackendNamingRule$WebService$Builder create() {
        return new BackendCfg$BackendNamingRule$WebService$Builder();
    }

    /**
     * Resets every field to the ExpressionNode default instance and drops all five presence bits,
     * so each has method returns false afterwards. A field that already has a SingleFieldBuilder
     * has that builder cleared rather than discarded, so any nested builder handed out earlier
     * stays attached.
     */
    @Override
    public BackendCfg$BackendNamingRule$WebService$Builder clear() {
        // when set, updates are also passed on to the field builders
        boolean forceBuilderCalls = PHPAgentProtobufs.forceBuilderCalls;
        // super.clear() resets the state held by the library base class, such as unknown fields,
        // before the five fields here are reset.
        super.clear();
        if (serviceNameBuilder_ == null) {
            serviceName_ = Instrumentation$ExpressionNode.getDefaultInstance();
            if (forceBuilderCalls) {
                serviceNameBuilder_.clear();
            }
        } else {
            serviceNameBuilder_.clear();
        }
        // Drops only the service name bit; for example, 0x1F & ~0x01 leaves 0x1E, with the other
        // four fields still marked present until their own lines below.
        bitField0_ = (bitField0_ & ~0x00000001);
        if (urlBuilder_ == null) {
            url_ = Instrumentation$ExpressionNode.getDefaultInstance();
            if (forceBuilderCalls) {
                urlBuilder_.clear();
            }
        } else {
            urlBuilder_.clear();
        }
        // Drops the URL bit 0x02, the same way as for the service name above.
        bitField0_ = (bitField0_ & ~0x00000002);
        if (operationBuilder_ == null) {
            operation_ = Instrumentation$ExpressionNode.getDefaultInstance();
            if (forceBuilderCalls) {
                operationBuilder_.clear();
            }
        } else {
            operationBuilder_.clear();
        }
        // Drops the operation bit 0x04.
        bitField0_ = (bitField0_ & ~0x00000004);
        if (soapActionBuilder_ == null) {
            soapAction_ = Instrumentation$ExpressionNode.getDefaultInstance();
            if (forceBuilderCalls) {
                soapActionBuilder_.clear();
            }
        } else {
            soapActionBuilder_.clear();
        }
        // Drops the SOAP action bit 0x08.
        bitField0_ = (bitField0_ & ~0x00000008);
        if (vendorBuilder_ == null) {
            vendor_ = Instrumentation$ExpressionNode.getDefaultInstance();
            if (forceBuilderCalls) {
                vendorBuilder_.clear();
            }
        } else {
            vendorBuilder_.clear();
        }
        // Drops the vendor bit 0x10; after this line bitField0_ has none of its five low bits set.
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
    }

    @Override
    public BackendCfg$BackendNamingRule$WebService$Builder clone() {
        // Takes a partial snapshot, with no initialization check, and merges it into a brand-new
        // builder. The copy therefore shares no SingleFieldBuilder with this one, and edits to
        // either builder do not show in the other.
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return BackendCfg._access$23700();
    }

    @Override
    public BackendCfg$BackendNamingRule$WebService getDefaultInstanceForType() {
        return BackendCfg$BackendNamingRule$WebService.getDefaultInstance();
    }

    @Override
    public BackendCfg$BackendNamingRule$WebService build() {
        // Same as buildPartial, but then rejects the result when any present sub-message is not
        // initialized.
        BackendCfg$BackendNamingRule$WebService result = buildPartial();
        if (!result.isInitialized()) {
            // Throws the library's uninitialized-message exception, which wraps the half-built
            // result.
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public BackendCfg$BackendNamingRule$WebService buildPartial() {
        boolean forceBuilderCalls = PHPAgentProtobufs.forceBuilderCalls;
        BackendCfg$BackendNamingRule$WebService result = new BackendCfg$BackendNamingRule$WebService(this, null);
        // The presence bits are copied one for one; for example, bitField0_ 0x05 (service name and
        // operation set) gives to_bitField0_ 0x05.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
        }
        if (serviceNameBuilder_ == null) {
            BackendCfg$BackendNamingRule$WebService._access$24402(result, serviceName_);
            if (forceBuilderCalls) {
                BackendCfg$BackendNamingRule$WebService._access$24402(result, serviceNameBuilder_.build());
            }
        } else {
            BackendCfg$BackendNamingRule$WebService._access$24402(result, serviceNameBuilder_.build());
        }
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
        }
        if (urlBuilder_ == null) {
            BackendCfg$BackendNamingRule$WebService._access$24502(result, url_);
            if (forceBuilderCalls) {
                BackendCfg$BackendNamingRule$WebService._access$24502(result, urlBuilder_.build());
            }
        } else {
            BackendCfg$BackendNamingRule$WebService._access$24502(result, urlBuilder_.build());
        }
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000004;
        }
        if (operationBuilder_ == null) {
            BackendCfg$BackendNamingRule$WebService._access$24602(result, operation_);
            if (forceBuilderCalls) {
                BackendCfg$BackendNamingRule$WebService._access$24602(result, operationBuilder_.build());
            }
        } else {
            BackendCfg$BackendNamingRule$WebService._access$24602(result, operationBuilder_.build());
        }
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
            to_bitField0_ |= 0x00000008;
        }
        if (soapActionBuilder_ == null) {
            BackendCfg$BackendNamingRule$WebService._access$24702(result, soapAction_);
            if (forceBuilderCalls) {
                BackendCfg$BackendNamingRule$WebService._access$24702(result, soapActionBuilder_.build());
            }
        } else {
            BackendCfg$BackendNamingRule$WebService._access$24702(result, soapActionBuilder_.build());
        }
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
            to_bitField0_ |= 0x00000010;
        }
        if (vendorBuilder_ == null) {
            BackendCfg$BackendNamingRule$WebService._access$24802(result, vendor_);
            if (forceBuilderCalls) {
                BackendCfg$BackendNamingRule$WebService._access$24802(result, vendorBuilder_.build());
            }
        } else {
            BackendCfg$BackendNamingRule$WebService._access$24802(result, vendorBuilder_.build());
        }
        // The copied presence bits are written into the result only after all five values have
        // been stored.
        BackendCfg$BackendNamingRule$WebService._access$24902(result, to_bitField0_);
        // Library hook run after each build, so the builder's clean/changed tracking stays in step
        // with what has been built.
        onBuilt();
        return result;
    }

    @Override
    public BackendCfg$BackendNamingRule$WebService$Builder mergeFrom(Message other) {
        // A message of this exact type goes to the typed overload below, which merges field by
        // field through the has/merge methods. Any other message goes to the library's generic
        // descriptor-based merge.
        if (other instanceof BackendCfg$BackendNamingRule$WebService) {
            return mergeFrom((BackendCfg$BackendNamingRule$WebService) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    public BackendCfg$BackendNamingRule$WebService$Builder mergeFrom(BackendCfg$BackendNamingRule$WebService other) {
        // The shared default instance has no fields set and no unknown fields, so merging it would
        // change nothing, and the method returns early. This is an identity check, so an equal but
        // distinct empty message still goes through the steps below.
        if (other == BackendCfg$BackendNamingRule$WebService.getDefaultInstance())
            return this;
        // Only fields present in other are merged, so a field absent there never overwrites a
        // value set here. Each present field goes through its merge method, which combines it with
        // an existing value or replaces it, as described at mergeServiceName.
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
        // Unknown fields from other are appended to this builder's unknown fields, so they survive
        // a build and a later write.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        if (hasServiceName()) {
            if (!getServiceName().isInitialized()) {

                return false;
            }
        }
        if (hasUrl()) {
            if (!getUrl().isInitialized()) {

                return false;
            }
        }
        if (hasOperation()) {
            if (!getOperation().isInitialized()) {

                return false;
            }
        }
        if (hasSoapAction()) {
            if (!getSoapAction().isInitialized()) {

                return false;
            }
        }
        if (hasVendor()) {
            if (!getVendor().isInitialized()) {

                return false;
            }
        }
        return true;
    }

    /**
     * Parses one message from the stream and merges it in through the typed mergeFrom.
     */
    @Override
    public BackendCfg$BackendNamingRule$WebService$Builder mergeFrom(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws IOException {
        BackendCfg$BackendNamingRule$WebService parsedMessage = null;
        try {
            parsedMessage = BackendCfg$BackendNamingRule$WebService.PARSER.parsePartialFrom(input,
                    extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // When parsing fails, the exception still carries the part of the message read before
            // the error. That part is kept so the finally block can merge it before the exception
            // is rethrown, and fields decoded before the bad bytes end up in this builder.
            parsedMessage = (BackendCfg$BackendNamingRule$WebService) e.getUnfinishedMessage();
            throw e;
        } finally {
            // parsedMessage is still null when the parser threw anything other than
            // InvalidProtocolBufferException, and then nothing is merged.
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    /**
     * Presence bits for the five fields, 0x01 through 0x10, in declaration order. No other bits
     * are read or written in this builder.
     */
    private int bitField0_;

    /**
     * Plain store for the service name, used only while serviceNameBuilder_ is null. It is set to
     * null once the field builder takes over.
     */
    private Instrumentation$ExpressionNode serviceName_ = Instrumentation$ExpressionNode
            .getDefaultInstance();
    /**
     * Created lazily by getServiceNameFieldBuilder. Once non-null, it is never reset to null here,
     * and every read and write of the service name goes through it.
     */
    private com.google.protobuf.SingleFieldBuilder<Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder> serviceNameBuilder_;

    /**
     * Tests bit 0x01 only. A field set explicitly to the default instance still reports true.
     */
    public boolean hasServiceName() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public Instrumentation$ExpressionNode getServiceName() {
        // Reads whichever store is live: the plain field before any field builder exists, and the
        // builder's current message after.
        if (serviceNameBuilder_ == null) {
            return serviceName_;
        } else {
            return serviceNameBuilder_.getMessage();
        }
    }

    /**
     * Replaces the service name and raises bit 0x01 on both paths. Without a field builder, a null
     * value is rejected before anything changes.
     */
    public BackendCfg$BackendNamingRule$WebService$Builder setServiceName(Instrumentation$ExpressionNode value) {
        if (serviceNameBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            serviceName_ = value;
            // onChanged reports the edit to the library's change tracking and, through it, to any
            // enclosing builder.
            onChanged();
            if (PHPAgentProtobufs.forceBuilderCalls) {
                serviceNameBuilder_.setMessage(value);
            }
        } else {
            serviceNameBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000001;
        return this;
    }

    /**
     * Builds builderForValue at once and stores the resulting message, so later edits to that
     * builder do not reach this field.
     */
    public BackendCfg$BackendNamingRule$WebService$Builder setServiceName(
            Instrumentation$ExpressionNode$Builder builderForValue) {
        if (serviceNameBuilder_ == null) {
            serviceName_ = builderForValue.build();
            onChanged();
            if (PHPAgentProtobufs.forceBuilderCalls) {
                serviceNameBuilder_.setMessage(builderForValue.build());
            }
        } else {
            serviceNameBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000001;
        return this;
    }

    /**
     * When the service name is already present and holds something other than the default
     * instance, value is merged into it field by field: a fresh ExpressionNode builder is seeded
     * with the current value and buildPartial is called, so uninitialized results are allowed.
     * Otherwise value simply replaces the field. For example, with bit 0x01 clear, the merge
     * stores value as it stands. Bit 0x01 is raised in every case.
     */
    public BackendCfg$BackendNamingRule$WebService$Builder mergeServiceName(Instrumentation$ExpressionNode value) {
        boolean forceBuilderCalls = PHPAgentProtobufs.forceBuilderCalls;
        if (serviceNameBuilder_ == null) {
            // The check against the default instance is by identity, so a present field holding
            // that exact instance is replaced rather than merged; the outcome is the same, because
            // merging into an empty message yields value's contents.
            if (((bitField0_ & 0x00000001) == 0x00000001)
                    && serviceName_ != Instrumentation$ExpressionNode
                            .getDefaultInstance()) {
                serviceName_ = Instrumentation$ExpressionNode.newBuilder(serviceName_)
                        .mergeFrom(value).buildPartial();
                if (forceBuilderCalls) {
                    serviceName_ = value;
                }
            } else {
                serviceName_ = value;
            }
            onChanged();
            if (forceBuilderCalls) {
                serviceNameBuilder_.mergeFrom(value);
            }
        } else {
            serviceNameBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000001;
        return this;
    }

    /**
     * Resets the service name to the default instance and drops bit 0x01. An existing field
     * builder is cleared but kept, so nested builders handed out earlier stay connected to this
     * field.
     */
    public BackendCfg$BackendNamingRule$WebService$Builder clearServiceName() {
        if (serviceNameBuilder_ == null) {
            serviceName_ = Instrumentation$ExpressionNode.getDefaultInstance();
            onChanged();
            if (PHPAgentProtobufs.forceBuilderCalls) {
                serviceNameBuilder_.clear();
            }
        } else {
            serviceNameBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
    }

    /**
     * Raises bit 0x01 and reports the change before returning the nested builder, so the field
     * counts as present even if the caller never edits it. The first call creates the field
     * builder, and from then on serviceName_ is null.
     */
    public Instrumentation$ExpressionNode$Builder getServiceNameBuilder() {
        bitField0_ |= 0x00000001;
        onChanged();
        return getServiceNameFieldBuilder().getBuilder();
    }

    /**
     * Returns a read-only view without building anything. The view comes from the field builder
     * when one exists, and from the plain stored message otherwise.
     */
    public Instrumentation$ExpressionNodeOrBuilder getServiceNameOrBuilder() {
        if (serviceNameBuilder_ != null) {
            return serviceNameBuilder_.getMessageOrBuilder();
        } else {
            return serviceName_;
        }
    }

    /**
     * Creates the SingleFieldBuilder seeded with the current serviceName_, with this builder's
     * child-parent link so that nested edits mark this builder changed, and with the current clean
     * flag.
     */
    private com.google.protobuf.SingleFieldBuilder<Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder> getServiceNameFieldBuilder() {
        if (serviceNameBuilder_ == null) {
            serviceNameBuilder_ = new com.google.protobuf.SingleFieldBuilder<Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder>(
                    serviceName_, getParentForChildren(), isClean());
            // Must come after the constructor call above, which still reads serviceName_. From
            // here on, the SingleFieldBuilder is the sole holder of the value.
            serviceName_ = null;
        }
        return serviceNameBuilder_;
    }

    /**
     * Plain store for the URL, used only while urlBuilder_ is null; it is set to null once the
     * field builder exists.
     */
    private Instrumentation$ExpressionNode url_ = Instrumentation$ExpressionNode
            .getDefaultInstance();
    /**
     * Lazily created holder for the URL. Once set, it is kept for the builder's lifetime and owns
     * the value.
     */
    private com.google.protobuf.SingleFieldBuilder<Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder> urlBuilder_;

    /**
     * Tests bit 0x02, which is set by setUrl, mergeUrl and getUrlBuilder, and dropped by clearUrl
     * and clear.
     */
    public boolean hasUrl() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public Instrumentation$ExpressionNode getUrl() {
        // Reads the plain field until a URL field builder exists, and that builder's message
        // after.
        if (urlBuilder_ == null) {
            return url_;
        } else {
            return urlBuilder_.getMessage();
        }
    }

    /**
     * Stores value and raises bit 0x02; a null value is rejected on the plain-field path.
     */
    public BackendCfg$BackendNamingRule$WebService$Builder setUrl(Instrumentation$ExpressionNode value) {
        if (urlBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            url_ = value;
            onChanged();
            if (PHPAgentProtobufs.forceBuilderCalls) {
                urlBuilder_.setMessage(value);
            }
        } else {
            urlBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000002;
        return this;
    }

    /**
     * Builds builderForValue immediately, so the stored URL is a snapshot taken at this call.
     */
    public BackendCfg$BackendNamingRule$WebService$Builder setUrl(
            Instrumentation$ExpressionNode$Builder builderForValue) {
        if (urlBuilder_ == null) {
            url_ = builderForValue.build();
            onChanged();
            if (PHPAgentProtobufs.forceBuilderCalls) {
                urlBuilder_.setMessage(builderForValue.build());
            }
        } else {
            urlBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000002;
        return this;
    }

    /**
     * A present, non-default URL is combined with value through a fresh ExpressionNode builder and
     * buildPartial; in any other case value replaces the URL outright. Bit 0x02 ends up set either
     * way.
     */
    public BackendCfg$BackendNamingRule$WebService$Builder mergeUrl(Instrumentation$ExpressionNode value) {
        boolean forceBuilderCalls = PHPAgentProtobufs.forceBuilderCalls;
        if (urlBuilder_ == null) {
            if (((bitField0_ & 0x00000002) == 0x00000002)
                    && url_ != Instrumentation$ExpressionNode.getDefaultInstance()) {
                url_ = Instrumentation$ExpressionNode.newBuilder(url_)
                        .mergeFrom(value).buildPartial();
                if (forceBuilderCalls) {
                    url_ = value;
                }
            } else {
                url_ = value;
            }
            onChanged();
            if (forceBuilderCalls) {
                urlBuilder_.mergeFrom(value);
            }
        } else {
            urlBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000002;
        return this;
    }

    /**
     * Resets the URL to the default instance and drops bit 0x02, keeping any existing field
     * builder but clearing it.
     */
    public BackendCfg$BackendNamingRule$WebService$Builder clearUrl() {
        if (urlBuilder_ == null) {
            url_ = Instrumentation$ExpressionNode.getDefaultInstance();
            onChanged();
            if (PHPAgentProtobufs.forceBuilderCalls) {
                urlBuilder_.clear();
            }
        } else {
            urlBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
    }

    /**
     * Marks the URL present (bit 0x02) and changed before handing out its nested builder, which is
     * created on first use.
     */
    public Instrumentation$ExpressionNode$Builder getUrlBuilder() {
        bitField0_ |= 0x00000002;
        onChanged();
        return getUrlFieldBuilder().getBuilder();
    }

    /**
     * Gives a view of the URL without building, taken from whichever store is live.
     */
    public Instrumentation$ExpressionNodeOrBuilder getUrlOrBuilder() {
        if (urlBuilder_ != null) {
            return urlBuilder_.getMessageOrBuilder();
        } else {
            return url_;
        }
    }

    /**
     * Seeds the new URL field builder from url_ before nulling url_, so no value is lost when
     * storage switches over.
     */
    private com.google.protobuf.SingleFieldBuilder<Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder> getUrlFieldBuilder() {
        if (urlBuilder_ == null) {
            urlBuilder_ = new com.google.protobuf.SingleFieldBuilder<Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder>(
                    url_, getParentForChildren(), isClean());
            url_ = null;
        }
        return urlBuilder_;
    }

    /**
     * Plain store for the operation, used only while operationBuilder_ is null.
     */
    private Instrumentation$ExpressionNode operation_ = Instrumentation$ExpressionNode
            .getDefaultInstance();
    /**
     * Lazily created holder for the operation. Once set, all reads and writes of the operation go
     * through it.
     */
    private com.google.protobuf.SingleFieldBuilder<Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder> operationBuilder_;

    /**
     * Tests bit 0x04. For example, bitField0_ 0x05 has this bit set, so the operation reports
     * present.
     */
    public boolean hasOperation() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    public Instrumentation$ExpressionNode getOperation() {
        // Reads from the plain field or from the operation field builder, whichever is live.
        if (operationBuilder_ == null) {
            return operation_;
        } else {
            return operationBuilder_.getMessage();
        }
    }

    /**
     * Stores value and raises bit 0x04; null is rejected while no field builder exists.
     */
    public BackendCfg$BackendNamingRule$WebService$Builder setOperation(Instrumentation$ExpressionNode value) {
        if (operationBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            operation_ = value;
            onChanged();
            if (PHPAgentProtobufs.forceBuilderCalls) {
                operationBuilder_.setMessage(value);
            }
        } else {
            operationBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000004;
        return this;
    }

    /**
     * The operation becomes a snapshot of builderForValue taken at this call.
     */
    public BackendCfg$BackendNamingRule$WebService$Builder setOperation(
            Instrumentation$ExpressionNode$Builder builderForValue) {
        if (operationBuilder_ == null) {
            operation_ = builderForValue.build();
            onChanged();
            if (PHPAgentProtobufs.forceBuilderCalls) {
                operationBuilder_.setMessage(builderForValue.build());
            }
        } else {
            operationBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000004;
        return this;
    }

    /**
     * Merges value into a present, non-default operation through a fresh ExpressionNode builder
     * and buildPartial, so the result may be uninitialized. Otherwise it replaces the operation.
     * Bit 0x04 is raised in all cases.
     */
    public BackendCfg$BackendNamingRule$WebService$Builder mergeOperation(Instrumentation$ExpressionNode value) {
        boolean forceBuilderCalls = PHPAgentProtobufs.forceBuilderCalls;
        if (operationBuilder_ == null) {
            if (((bitField0_ & 0x00000004) == 0x00000004)
                    && operation_ != Instrumentation$ExpressionNode
                            .getDefaultInstance()) {
                operation_ = Instrumentation$ExpressionNode.newBuilder(operation_)
                        .mergeFrom(value).buildPartial();
                if (forceBuilderCalls) {
                    operation_ = value;
                }
            } else {
                operation_ = value;
            }
            onChanged();
            if (forceBuilderCalls) {
                operationBuilder_.mergeFrom(value);
            }
        } else {
            operationBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000004;
        return this;
    }

    /**
     * Restores the default operation and drops bit 0x04, leaving any existing field builder in
     * place but empty.
     */
    public BackendCfg$BackendNamingRule$WebService$Builder clearOperation() {
        if (operationBuilder_ == null) {
            operation_ = Instrumentation$ExpressionNode.getDefaultInstance();
            onChanged();
            if (PHPAgentProtobufs.forceBuilderCalls) {
                operationBuilder_.clear();
            }
        } else {
            operationBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
    }

    /**
     * Marks the operation present and changed before returning its nested builder, so even an
     * unused nested builder makes hasOperation true.
     */
    public Instrumentation$ExpressionNode$Builder getOperationBuilder() {
        bitField0_ |= 0x00000004;
        onChanged();
        return getOperationFieldBuilder().getBuilder();
    }

    /**
     * Returns the live operation view without building a message.
     */
    public Instrumentation$ExpressionNodeOrBuilder getOperationOrBuilder() {
        if (operationBuilder_ != null) {
            return operationBuilder_.getMessageOrBuilder();
        } else {
            return operation_;
        }
    }

    /**
     * Creates the operation field builder from operation_, then nulls operation_, so only the
     * builder holds the value afterwards.
     */
    private com.google.protobuf.SingleFieldBuilder<Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder> getOperationFieldBuilder() {
        if (operationBuilder_ == null) {
            operationBuilder_ = new com.google.protobuf.SingleFieldBuilder<Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder>(
                    operation_, getParentForChildren(), isClean());
            operation_ = null;
        }
        return operationBuilder_;
    }

    /**
     * Plain store for the SOAP action, used only while soapActionBuilder_ is null.
     */
    private Instrumentation$ExpressionNode soapAction_ = Instrumentation$ExpressionNode
            .getDefaultInstance();
    /**
     * Lazily created holder for the SOAP action, kept once created.
     */
    private com.google.protobuf.SingleFieldBuilder<Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder> soapActionBuilder_;

    /**
     * Tests bit 0x08. For example, after clear, bitField0_ & 0x08 is 0, so this returns false.
     */
    public boolean hasSoapAction() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    public Instrumentation$ExpressionNode getSoapAction() {
        // Reads the SOAP action from whichever store is live.
        if (soapActionBuilder_ == null) {
            return soapAction_;
        } else {
            return soapActionBuilder_.getMessage();
        }
    }

    /**
     * Stores value and raises bit 0x08; on the plain-field path, null throws before anything
     * changes.
     */
    public BackendCfg$BackendNamingRule$WebService$Builder setSoapAction(Instrumentation$ExpressionNode value) {
        if (soapActionBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            soapAction_ = value;
            onChanged();
            if (PHPAgentProtobufs.forceBuilderCalls) {
                soapActionBuilder_.setMessage(value);
            }
        } else {
            soapActionBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000008;
        return this;
    }

    /**
     * Stores a snapshot built from builderForValue at call time.
     */
    public BackendCfg$BackendNamingRule$WebService$Builder setSoapAction(
            Instrumentation$ExpressionNode$Builder builderForValue) {
        if (soapActionBuilder_ == null) {
            soapAction_ = builderForValue.build();
            onChanged();
            if (PHPAgentProtobufs.forceBuilderCalls) {
                soapActionBuilder_.setMessage(builderForValue.build());
            }
        } else {
            soapActionBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000008;
        return this;
    }

    /**
     * Combines value with a present, non-default SOAP action through a fresh ExpressionNode
     * builder and buildPartial. When the field is absent or holds the default instance, value is
     * stored as it stands. Bit 0x08 is set afterwards either way.
     */
    public BackendCfg$BackendNamingRule$WebService$Builder mergeSoapAction(Instrumentation$ExpressionNode value) {
        boolean forceBuilderCalls = PHPAgentProtobufs.forceBuilderCalls;
        if (soapActionBuilder_ == null) {
            if (((bitField0_ & 0x00000008) == 0x00000008)
                    && soapAction_ != Instrumentation$ExpressionNode
                            .getDefaultInstance()) {
                soapAction_ = Instrumentation$ExpressionNode.newBuilder(soapAction_)
                        .mergeFrom(value).buildPartial();
                if (forceBuilderCalls) {
                    soapAction_ = value;
                }
            } else {
                soapAction_ = value;
            }
            onChanged();
            if (forceBuilderCalls) {
                soapActionBuilder_.mergeFrom(value);
            }
        } else {
            soapActionBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000008;
        return this;
    }

    /**
     * Restores the default SOAP action and drops bit 0x08, clearing but keeping any field builder.
     */
    public BackendCfg$BackendNamingRule$WebService$Builder clearSoapAction() {
        if (soapActionBuilder_ == null) {
            soapAction_ = Instrumentation$ExpressionNode.getDefaultInstance();
            onChanged();
            if (PHPAgentProtobufs.forceBuilderCalls) {
                soapActionBuilder_.clear();
            }
        } else {
            soapActionBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
    }

    /**
     * Marks the SOAP action present and changed before handing out its nested builder, which is
     * created on the first call.
     */
    public Instrumentation$ExpressionNode$Builder getSoapActionBuilder() {
        bitField0_ |= 0x00000008;
        onChanged();
        return getSoapActionFieldBuilder().getBuilder();
    }

    /**
     * Returns a read-only SOAP action view from the live store, without building.
     */
    public Instrumentation$ExpressionNodeOrBuilder getSoapActionOrBuilder() {
        if (soapActionBuilder_ != null) {
            return soapActionBuilder_.getMessageOrBuilder();
        } else {
            return soapAction_;
        }
    }

    /**
     * Switches SOAP action storage to a new field builder seeded from soapAction_, then nulls
     * soapAction_.
     */
    private com.google.protobuf.SingleFieldBuilder<Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder> getSoapActionFieldBuilder() {
        if (soapActionBuilder_ == null) {
            soapActionBuilder_ = new com.google.protobuf.SingleFieldBuilder<Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder>(
                    soapAction_, getParentForChildren(), isClean());
            soapAction_ = null;
        }
        return soapActionBuilder_;
    }

    /**
     * Plain store for the vendor, used only while vendorBuilder_ is null.
     */
    private Instrumentation$ExpressionNode vendor_ = Instrumentation$ExpressionNode
            .getDefaultInstance();
    /**
     * Lazily created holder for the vendor. Once set, it owns the value for the rest of the
     * builder's life.
     */
    private com.google.protobuf.SingleFieldBuilder<Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder> vendorBuilder_;

    /**
     * Tests bit 0x10, the highest presence bit used here; for example, 0x1F & 0x10 is 0x10, so the
     * vendor reports present.
     */
    public boolean hasVendor() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }

    public Instrumentation$ExpressionNode getVendor() {
        // Reads the vendor from the plain field or from its field builder, whichever is live.
        if (vendorBuilder_ == null) {
            return vendor_;
        } else {
            return vendorBuilder_.getMessage();
        }
    }

    /**
     * Stores value and raises bit 0x10; null is rejected while no field builder exists.
     */
    public BackendCfg$BackendNamingRule$WebService$Builder setVendor(Instrumentation$ExpressionNode value) {
        if (vendorBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            vendor_ = value;
            onChanged();
            if (PHPAgentProtobufs.forceBuilderCalls) {
                vendorBuilder_.setMessage(value);
            }
        } else {
            vendorBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000010;
        return this;
    }

    /**
     * Stores a vendor message built from builderForValue at this call, independent of later edits
     * to that builder.
     */
    public BackendCfg$BackendNamingRule$WebService$Builder setVendor(
            Instrumentation$ExpressionNode$Builder builderForValue) {
        if (vendorBuilder_ == null) {
            vendor_ = builderForValue.build();
            onChanged();
            if (PHPAgentProtobufs.forceBuilderCalls) {
                vendorBuilder_.setMessage(builderForValue.build());
            }
        } else {
            vendorBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000010;
        return this;
    }

    /**
     * A present, non-default vendor is merged with value field by field through a fresh
     * ExpressionNode builder and buildPartial; otherwise value replaces it. Bit 0x10 is raised
     * afterwards.
     */
    public BackendCfg$BackendNamingRule$WebService$Builder mergeVendor(Instrumentation$ExpressionNode value) {
        boolean forceBuilderCalls = PHPAgentProtobufs.forceBuilderCalls;
        if (vendorBuilder_ == null) {
            if (((bitField0_ & 0x00000010) == 0x00000010)
                    && vendor_ != Instrumentation$ExpressionNode
                            .getDefaultInstance()) {
                vendor_ = Instrumentation$ExpressionNode.newBuilder(vendor_)
                        .mergeFrom(value).buildPartial();
                if (forceBuilderCalls) {
                    vendor_ = value;
                }
            } else {
                vendor_ = value;
            }
            onChanged();
            if (forceBuilderCalls) {
                vendorBuilder_.mergeFrom(value);
            }
        } else {
            vendorBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000010;
        return this;
    }

    /**
     * Restores the default vendor and drops bit 0x10; any field builder is cleared and kept.
     */
    public BackendCfg$BackendNamingRule$WebService$Builder clearVendor() {
        if (vendorBuilder_ == null) {
            vendor_ = Instrumentation$ExpressionNode.getDefaultInstance();
            onChanged();
            if (PHPAgentProtobufs.forceBuilderCalls) {
                vendorBuilder_.clear();
            }
        } else {
            vendorBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
    }

    /**
     * Marks the vendor present and changed before handing out its nested builder, creating the
     * field builder on first use.
     */
    public Instrumentation$ExpressionNode$Builder getVendorBuilder() {
        bitField0_ |= 0x00000010;
        onChanged();
        return getVendorFieldBuilder().getBuilder();
    }

    /**
     * Returns the vendor view from the live store without building.
     */
    public Instrumentation$ExpressionNodeOrBuilder getVendorOrBuilder() {
        if (vendorBuilder_ != null) {
            return vendorBuilder_.getMessageOrBuilder();
        } else {
            return vendor_;
        }
    }

    /**
     * Seeds the vendor field builder from vendor_ before nulling it, so the builder becomes the
     * only holder of the value.
     */
    private com.google.protobuf.SingleFieldBuilder<Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder> getVendorFieldBuilder() {
        if (vendorBuilder_ == null) {
            vendorBuilder_ = new com.google.protobuf.SingleFieldBuilder<Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder>(
                    vendor_, getParentForChildren(), isClean());
            vendor_ = null;
        }
        return vendorBuilder_;
    }

    /**
     * Static hook that returns a fresh, parentless builder from create(), for callers that cannot
     * reach the private constructors.
     */
    static BackendCfg$BackendNamingRule$WebService$Builder _access$24000() {
        return create();
    }

    /**
     * Package-visible constructor for nested builders. The BackendCfg$1 argument is not read; the
     * call simply delegates to the private parent constructor.
     */
    BackendCfg$BackendNamingRule$WebService$Builder(GeneratedMessage.BuilderParent parent, BackendCfg$1 marker) {
        this(parent);
    }

}
