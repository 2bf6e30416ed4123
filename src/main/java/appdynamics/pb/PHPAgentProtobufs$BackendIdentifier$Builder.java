/*
 * A mutable protobuf builder for the BackendIdentifier message, which has four fields: an enum
 * type, an exit point subtype string, and two nested backend messages (registered and
 * unregistered). Each field's presence is one bit of bitField0_: 1 for type, 2 for subtype, 4 for
 * registered, 8 for unregistered. Setters and mergers set the bit, store the value and call
 * onChanged. buildPartial copies values and bits into a new message, and build also checks
 * isInitialized. Each nested field lives either in a plain message field or, once requested, in a
 * SingleFieldBuilder, which then becomes the only holder of that value.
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
 * Reads go through the BackendIdentifierOrBuilder interface, so callers can inspect this builder
 * the same way they inspect a finished message.
 */
public final class PHPAgentProtobufs$BackendIdentifier$Builder extends
        GeneratedMessage.Builder<PHPAgentProtobufs$BackendIdentifier$Builder> implements
        PHPAgentProtobufs$BackendIdentifierOrBuilder {
    /**
     * Returns the same descriptor as getDescriptorForType; both come from
     * PHPAgentProtobufs._access$72500.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return PHPAgentProtobufs._access$72500();
    }

    /**
     * Supplies the reflection table that the generic GeneratedMessage.Builder code uses to reach
     * fields by descriptor. The table is set up for this message class and builder class on first
     * use.
     */
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PHPAgentProtobufs._access$72600()
                .ensureFieldAccessorsInitialized(PHPAgentProtobufs$BackendIdentifier.class,
                        PHPAgentProtobufs$BackendIdentifier$Builder.class);
    }

    private PHPAgentProtobufs$BackendIdentifier$Builder() {
        maybeForceBuilderInitialization();
    }

    /**
     * With a parent, changes made here are reported to the enclosing builder through the
     * superclass.
     */
    private PHPAgentProtobufs$BackendIdentifier$Builder(
            GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    /**
     * When PHPAgentProtobufs$BackendIdentifier._access$73000() returns true, both nested field
     * builders are created at once rather than lazily. This moves both nested fields into builder
     * mode from the start.
     */
    private void maybeForceBuilderInitialization() {
        if (PHPAgentProtobufs$BackendIdentifier._access$73000()) {
            getRegisteredBackendFieldBuilder();
            getUnregisteredBackendFieldBuilder();
        }
    }

    /**
     * Private factory used by clone and by the static _access$72800 entry point.
     */
    private static PHPAgentProtobufs$BackendIdentifier$Builder create() {
        return new PHPAgentProtobufs$BackendIdentifier$Builder();
    }

    @Override
    public PHPAgentProtobufs$BackendIdentifier$Builder clear() {
        // shared flag that switches on the extra field builder calls below
        boolean controlFlag = PHPAgentProtobufs.controlFlag;
        // The superclass clear runs first, and then every field of this builder goes back to its
        // declared default.
        super.clear();
        // Each value reset is paired with clearing its presence bit. For example, bitField0_ = 15
        // (all four set) ends as 0 after the four masks ~1, ~2, ~4 and ~8.
        type_ = PHPAgentProtobufs$BackendIdentifier$Type.UNREGISTERED;
        bitField0_ = (bitField0_ & ~1);
        exitPointSubtype_ = "";
        bitField0_ = (bitField0_ & ~2);
        if (registeredBackendBuilder_ == null) {
            registeredBackend_ = PHPAgentProtobufs$RegisteredBackend.getDefaultInstance();
            if (controlFlag) {
                registeredBackendBuilder_.clear();
            }
        } else {
            // Once a field builder exists it holds the value, so it is cleared in place. The plain
            // field is not touched here.
            registeredBackendBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~4);
        if (unregisteredBackendBuilder_ == null) {
            unregisteredBackend_ = PHPAgentProtobufs$UnRegisteredBackend.getDefaultInstance();
            if (controlFlag) {
                unregisteredBackendBuilder_.clear();
            }
        } else {
            unregisteredBackendBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~8);
        return this;
    }

    @Override
    public PHPAgentProtobufs$BackendIdentifier$Builder clone() {
        // Uses buildPartial rather than build, so a builder whose required type is still unset can
        // be copied without an exception.
        return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return PHPAgentProtobufs._access$72500();
    }

    @Override
    public PHPAgentProtobufs$BackendIdentifier getDefaultInstanceForType() {
        return PHPAgentProtobufs$BackendIdentifier.getDefaultInstance();
    }

    /**
     * Fails when isInitialized is false, for example when setType was never called, because type
     * is required.
     */
    @Override
    public PHPAgentProtobufs$BackendIdentifier build() {
        PHPAgentProtobufs$BackendIdentifier result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public PHPAgentProtobufs$BackendIdentifier buildPartial() {
        boolean controlFlag = PHPAgentProtobufs.controlFlag;
        PHPAgentProtobufs$BackendIdentifier result = new PHPAgentProtobufs$BackendIdentifier(this, null);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 1) == 1)) {
            to_bitField0_ |= 1;
        }
        PHPAgentProtobufs$BackendIdentifier._access$73202(result, type_);
        if (((from_bitField0_ & 2) == 2)) {
            to_bitField0_ |= 2;
        }
        PHPAgentProtobufs$BackendIdentifier._access$73302(result, exitPointSubtype_);
        if (((from_bitField0_ & 4) == 4)) {
            to_bitField0_ |= 4;
        }
        // A nested value comes from the plain field until a field builder exists. After that it
        // must come from the builder, because getRegisteredBackendFieldBuilder nulls the plain
        // field.
        if (registeredBackendBuilder_ == null) {
            PHPAgentProtobufs$BackendIdentifier._access$73402(result, registeredBackend_);
            if (controlFlag) {
                PHPAgentProtobufs$BackendIdentifier._access$73402(result, registeredBackendBuilder_.build());
            }
        } else {
            PHPAgentProtobufs$BackendIdentifier._access$73402(result, registeredBackendBuilder_.build());
        }
        if (((from_bitField0_ & 8) == 8)) {
            to_bitField0_ |= 8;
        }
        if (unregisteredBackendBuilder_ == null) {
            PHPAgentProtobufs$BackendIdentifier._access$73502(result, unregisteredBackend_);
            if (controlFlag) {
                PHPAgentProtobufs$BackendIdentifier._access$73502(result, unregisteredBackendBuilder_.build());
            }
        } else {
            PHPAgentProtobufs$BackendIdentifier._access$73502(result, unregisteredBackendBuilder_.build());
        }
        PHPAgentProtobufs$BackendIdentifier._access$73602(result, to_bitField0_);
        // onBuilt informs the superclass that a message has been produced from this builder's
        // current state.
        onBuilt();
        return result;
    }

    @Override
    public PHPAgentProtobufs$BackendIdentifier$Builder mergeFrom(Message other) {
        if (other instanceof PHPAgentProtobufs$BackendIdentifier) {
            return mergeFrom((PHPAgentProtobufs$BackendIdentifier)other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    public PHPAgentProtobufs$BackendIdentifier$Builder mergeFrom(PHPAgentProtobufs$BackendIdentifier other) {
        // Merging the shared default instance changes nothing. The identity check skips all the
        // field tests, including the unknown fields.
        if (other == PHPAgentProtobufs$BackendIdentifier.getDefaultInstance()) return this;
        // Only fields present in other are merged. A scalar that is set replaces the local value,
        // and nested messages are merged field by field through the merge methods.
        if (other.hasType()) {
            setType(other.getType());
        }
        if (other.hasExitPointSubtype()) {
            // The subtype is copied straight from the other message's internal value, without
            // going through setExitPointSubtype. The bit and onChanged are therefore handled here.
            bitField0_ |= 2;
            exitPointSubtype_ = PHPAgentProtobufs$BackendIdentifier._access$73300(other);
            onChanged();
        }
        if (other.hasRegisteredBackend()) {
            mergeRegisteredBackend(other.getRegisteredBackend());
        }
        if (other.hasUnregisteredBackend()) {
            mergeUnregisteredBackend(other.getUnregisteredBackend());
        }
        // Unknown fields from other are merged as well, so fields this schema does not define are
        // not dropped.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    /**
     * Needs the type bit to be set. Each nested backend is checked recursively only when its own
     * bit is set, so an absent nested message never fails the check.
     */
    public final boolean isInitialized() {
        if (!hasType()) {
            
            return false;
        }
        if (hasRegisteredBackend()) {
            if (!getRegisteredBackend().isInitialized()) {
                
                return false;
            }
        }
        if (hasUnregisteredBackend()) {
            if (!getUnregisteredBackend().isInitialized()) {
                
                return false;
            }
        }
        return true;
    }

    @Override
    public PHPAgentProtobufs$BackendIdentifier$Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        PHPAgentProtobufs$BackendIdentifier parsedMessage = null;
        // The message is parsed partially first and then merged into this builder in the finally
        // block.
        try {
            parsedMessage = PHPAgentProtobufs$BackendIdentifier.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // When parsing fails, the fields read before the error are still merged by the finally
            // block, and the exception is then rethrown to the caller.
            parsedMessage = (PHPAgentProtobufs$BackendIdentifier) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
    /**
     * Presence bits for the four fields: 1 type, 2 exitPointSubtype, 4 registeredBackend, 8
     * unregisteredBackend. A value can differ from its default only while its bit is set.
     */
    private int bitField0_;

    /**
     * UNREGISTERED is both the starting value and the value restored by clear and clearType. Only
     * bit 1 tells an explicit UNREGISTERED apart from an unset one.
     */
    private PHPAgentProtobufs$BackendIdentifier$Type type_ = PHPAgentProtobufs$BackendIdentifier$Type.UNREGISTERED;
    public boolean hasType() {
        return ((bitField0_ & 1) == 1);
    }
    public PHPAgentProtobufs$BackendIdentifier$Type getType() {
        return type_;
    }
    /**
     * A null enum is rejected before any state changes, so the bit and the value always stay
     * consistent.
     */
    public PHPAgentProtobufs$BackendIdentifier$Builder setType(PHPAgentProtobufs$BackendIdentifier$Type value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 1;
        type_ = value;
        onChanged();
        return this;
    }
    /**
     * For example, bitField0_ = 13 becomes 12: the type bit is dropped and bits 4 and 8 are kept.
     */
    public PHPAgentProtobufs$BackendIdentifier$Builder clearType() {
        bitField0_ = (bitField0_ & ~1);
        type_ = PHPAgentProtobufs$BackendIdentifier$Type.UNREGISTERED;
        onChanged();
        return this;
    }

    /**
     * Holds either a String or a protobuf ByteString. Each getter converts lazily to its own form
     * and caches the result back into this field.
     */
    private Object exitPointSubtype_ = "";
    public boolean hasExitPointSubtype() {
        return ((bitField0_ & 2) == 2);
    }
    /**
     * A ByteString is decoded as UTF-8, and the String replaces it, so later calls return it
     * without decoding again.
     */
    public String getExitPointSubtype() {
        Object ref = exitPointSubtype_;
        if (!(ref instanceof String)) {
            String s = ((com.google.protobuf.ByteString) ref)
                    .toStringUtf8();
            exitPointSubtype_ = s;
            return s;
        } else {
            return (String) ref;
        }
    }
    /**
     * The reverse of getExitPointSubtype: a String is encoded to UTF-8 bytes once, and those bytes
     * are kept for the next call.
     */
    public com.google.protobuf.ByteString getExitPointSubtypeBytes() {
        Object ref = exitPointSubtype_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b = 
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (String) ref);
            exitPointSubtype_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }
    public PHPAgentProtobufs$BackendIdentifier$Builder setExitPointSubtype(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 2;
        exitPointSubtype_ = value;
        onChanged();
        return this;
    }
    public PHPAgentProtobufs$BackendIdentifier$Builder clearExitPointSubtype() {
        bitField0_ = (bitField0_ & ~2);
        // The reset value comes from the default instance's subtype and not from a literal.
        exitPointSubtype_ = PHPAgentProtobufs$BackendIdentifier.getDefaultInstance().getExitPointSubtype();
        onChanged();
        return this;
    }
    /**
     * Stores the bytes unchanged. They are decoded only when getExitPointSubtype is next called.
     */
    public PHPAgentProtobufs$BackendIdentifier$Builder setExitPointSubtypeBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 2;
        exitPointSubtype_ = value;
        onChanged();
        return this;
    }

    /**
     * The plain holder for the registered backend. It is used only while registeredBackendBuilder_
     * is null and is set to null once that builder is created.
     */
    private PHPAgentProtobufs$RegisteredBackend registeredBackend_ = PHPAgentProtobufs$RegisteredBackend.getDefaultInstance();
    private com.google.protobuf.SingleFieldBuilder<
            PHPAgentProtobufs$RegisteredBackend, PHPAgentProtobufs$RegisteredBackend$Builder, PHPAgentProtobufs$RegisteredBackendOrBuilder> registeredBackendBuilder_;
    public boolean hasRegisteredBackend() {
        return ((bitField0_ & 4) == 4);
    }
    /**
     * Reads from whichever holder is active. Before any value is set, this is the
     * RegisteredBackend default instance.
     */
    public PHPAgentProtobufs$RegisteredBackend getRegisteredBackend() {
        if (registeredBackendBuilder_ == null) {
            return registeredBackend_;
        } else {
            return registeredBackendBuilder_.getMessage();
        }
    }
    /**
     * Replaces the registered backend outright rather than merging, and sets bit 4.
     */
    public PHPAgentProtobufs$BackendIdentifier$Builder setRegisteredBackend(PHPAgentProtobufs$RegisteredBackend value) {
        if (registeredBackendBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            registeredBackend_ = value;
            onChanged();
            if (PHPAgentProtobufs.controlFlag) {
                registeredBackendBuilder_.setMessage(value);
            }
        } else {
            registeredBackendBuilder_.setMessage(value);
        }
        bitField0_ |= 4;
        return this;
    }
    public PHPAgentProtobufs$BackendIdentifier$Builder setRegisteredBackend(
            PHPAgentProtobufs$RegisteredBackend$Builder builderForValue) {
        // The passed builder is built, and the resulting message is stored.
        if (registeredBackendBuilder_ == null) {
            registeredBackend_ = builderForValue.build();
            onChanged();
            if (PHPAgentProtobufs.controlFlag) {
                registeredBackendBuilder_.setMessage(builderForValue.build());
            }
        } else {
            registeredBackendBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 4;
        return this;
    }
    /**
     * When a non-default registered backend is already present, the two are combined field by
     * field into a new message with buildPartial. Otherwise value simply replaces the current one.
     * Either way bit 4 ends up set.
     */
    public PHPAgentProtobufs$BackendIdentifier$Builder mergeRegisteredBackend(PHPAgentProtobufs$RegisteredBackend value) {
        boolean controlFlag = PHPAgentProtobufs.controlFlag;
        if (registeredBackendBuilder_ == null) {
            if (((bitField0_ & 4) == 4) &&
                    registeredBackend_ != PHPAgentProtobufs$RegisteredBackend.getDefaultInstance()) {
                registeredBackend_ =
                        PHPAgentProtobufs$RegisteredBackend.newBuilder(registeredBackend_).mergeFrom(value).buildPartial();
                if (controlFlag) {
                    registeredBackend_ = value;
                }
            } else {
                registeredBackend_ = value;
            }
            onChanged();
            if (controlFlag) {
                registeredBackendBuilder_.mergeFrom(value);
            }
        } else {
            registeredBackendBuilder_.mergeFrom(value);
        }
        bitField0_ |= 4;
        return this;
    }
    /**
     * Restores the default instance and drops bit 4. The other fields keep their presence bits.
     */
    public PHPAgentProtobufs$BackendIdentifier$Builder clearRegisteredBackend() {
        if (registeredBackendBuilder_ == null) {
            registeredBackend_ = PHPAgentProtobufs$RegisteredBackend.getDefaultInstance();
            onChanged();
            if (PHPAgentProtobufs.controlFlag) {
                registeredBackendBuilder_.clear();
            }
        } else {
            registeredBackendBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~4);
        return this;
    }
    /**
     * Marks the field present and moves it into builder mode for good. Edits made through the
     * returned builder show up in this builder's later builds.
     */
    public PHPAgentProtobufs$RegisteredBackend$Builder getRegisteredBackendBuilder() {
        bitField0_ |= 4;
        onChanged();
        return getRegisteredBackendFieldBuilder().getBuilder();
    }
    /**
     * Returns a read-only view without building a message. Once a field builder exists, this is
     * that builder's current state.
     */
    public PHPAgentProtobufs$RegisteredBackendOrBuilder getRegisteredBackendOrBuilder() {
        if (registeredBackendBuilder_ != null) {
            return registeredBackendBuilder_.getMessageOrBuilder();
        } else {
            return registeredBackend_;
        }
    }
    private com.google.protobuf.SingleFieldBuilder<
            PHPAgentProtobufs$RegisteredBackend, PHPAgentProtobufs$RegisteredBackend$Builder, PHPAgentProtobufs$RegisteredBackendOrBuilder>
    getRegisteredBackendFieldBuilder() {
        // The field builder is created from the current message and linked to this builder as its
        // parent. It starts clean when this builder is clean.
        if (registeredBackendBuilder_ == null) {
            registeredBackendBuilder_ = new com.google.protobuf.SingleFieldBuilder<
                    PHPAgentProtobufs$RegisteredBackend, PHPAgentProtobufs$RegisteredBackend$Builder, PHPAgentProtobufs$RegisteredBackendOrBuilder>(
                    registeredBackend_,
                    getParentForChildren(),
                    isClean());
            // Nulling the plain field leaves the field builder as the only holder, and every
            // accessor checks for the builder first.
            registeredBackend_ = null;
        }
        return registeredBackendBuilder_;
    }

    /**
     * The plain holder for the unregistered backend. It follows the same rules as
     * registeredBackend_, with presence bit 8.
     */
    private PHPAgentProtobufs$UnRegisteredBackend unregisteredBackend_ = PHPAgentProtobufs$UnRegisteredBackend.getDefaultInstance();
    private com.google.protobuf.SingleFieldBuilder<
            PHPAgentProtobufs$UnRegisteredBackend, PHPAgentProtobufs$UnRegisteredBackend$Builder, PHPAgentProtobufs$UnRegisteredBackendOrBuilder> unregisteredBackendBuilder_;
    public boolean hasUnregisteredBackend() {
        return ((bitField0_ & 8) == 8);
    }
    /**
     * Reads from the field builder when one exists. Otherwise it reads the plain field, which
     * starts as the UnRegisteredBackend default instance.
     */
    public PHPAgentProtobufs$UnRegisteredBackend getUnregisteredBackend() {
        if (unregisteredBackendBuilder_ == null) {
            return unregisteredBackend_;
        } else {
            return unregisteredBackendBuilder_.getMessage();
        }
    }
    /**
     * Replaces the unregistered backend whole and sets bit 8.
     */
    public PHPAgentProtobufs$BackendIdentifier$Builder setUnregisteredBackend(PHPAgentProtobufs$UnRegisteredBackend value) {
        if (unregisteredBackendBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            unregisteredBackend_ = value;
            onChanged();
            if (PHPAgentProtobufs.controlFlag) {
                unregisteredBackendBuilder_.setMessage(value);
            }
        } else {
            unregisteredBackendBuilder_.setMessage(value);
        }
        bitField0_ |= 8;
        return this;
    }
    public PHPAgentProtobufs$BackendIdentifier$Builder setUnregisteredBackend(
            PHPAgentProtobufs$UnRegisteredBackend$Builder builderForValue) {
        if (unregisteredBackendBuilder_ == null) {
            unregisteredBackend_ = builderForValue.build();
            onChanged();
            if (PHPAgentProtobufs.controlFlag) {
                unregisteredBackendBuilder_.setMessage(builderForValue.build());
            }
        } else {
            unregisteredBackendBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 8;
        return this;
    }
    /**
     * Merges field by field only when bit 8 is set and the current value is not the shared default
     * instance. In every other case the incoming message is stored as it is.
     */
    public PHPAgentProtobufs$BackendIdentifier$Builder mergeUnregisteredBackend(PHPAgentProtobufs$UnRegisteredBackend value) {
        boolean controlFlag = PHPAgentProtobufs.controlFlag;
        if (unregisteredBackendBuilder_ == null) {
            if (((bitField0_ & 8) == 8) &&
                    unregisteredBackend_ != PHPAgentProtobufs$UnRegisteredBackend.getDefaultInstance()) {
                unregisteredBackend_ =
                        PHPAgentProtobufs$UnRegisteredBackend.newBuilder(unregisteredBackend_).mergeFrom(value).buildPartial();
                if (controlFlag) {
                    unregisteredBackend_ = value;
                }
            } else {
                unregisteredBackend_ = value;
            }
            onChanged();
            if (controlFlag) {
                unregisteredBackendBuilder_.mergeFrom(value);
            }
        } else {
            unregisteredBackendBuilder_.mergeFrom(value);
        }
        bitField0_ |= 8;
        return this;
    }
    /**
     * Restores the default instance and clears bit 8. The other presence bits are left as they
     * are.
     */
    public PHPAgentProtobufs$BackendIdentifier$Builder clearUnregisteredBackend() {
        if (unregisteredBackendBuilder_ == null) {
            unregisteredBackend_ = PHPAgentProtobufs$UnRegisteredBackend.getDefaultInstance();
            onChanged();
            if (PHPAgentProtobufs.controlFlag) {
                unregisteredBackendBuilder_.clear();
            }
        } else {
            unregisteredBackendBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~8);
        return this;
    }
    /**
     * Sets bit 8 before returning the nested builder, so the field counts as present even if the
     * caller never edits it.
     */
    public PHPAgentProtobufs$UnRegisteredBackend$Builder getUnregisteredBackendBuilder() {
        bitField0_ |= 8;
        onChanged();
        return getUnregisteredBackendFieldBuilder().getBuilder();
    }
    /**
     * Returns the field builder's current view when one exists, or else the stored message,
     * without building anything.
     */
    public PHPAgentProtobufs$UnRegisteredBackendOrBuilder getUnregisteredBackendOrBuilder() {
        if (unregisteredBackendBuilder_ != null) {
            return unregisteredBackendBuilder_.getMessageOrBuilder();
        } else {
            return unregisteredBackend_;
        }
    }
    private com.google.protobuf.SingleFieldBuilder<
            PHPAgentProtobufs$UnRegisteredBackend, PHPAgentProtobufs$UnRegisteredBackend$Builder, PHPAgentProtobufs$UnRegisteredBackendOrBuilder>
    getUnregisteredBackendFieldBuilder() {
        // Created lazily from the stored message and linked to this builder's parent chain. After
        // this, unregisteredBackend_ is no longer read.
        if (unregisteredBackendBuilder_ == null) {
            unregisteredBackendBuilder_ = new com.google.protobuf.SingleFieldBuilder<
                    PHPAgentProtobufs$UnRegisteredBackend, PHPAgentProtobufs$UnRegisteredBackend$Builder, PHPAgentProtobufs$UnRegisteredBackendOrBuilder>(
                    unregisteredBackend_,
                    getParentForChildren(),
                    isClean());
            unregisteredBackend_ = null;
        }
        return unregisteredBackendBuilder_;
    }

    /**
     * Static entry point that returns a new, empty builder through create.
     */
    static PHPAgentProtobufs$BackendIdentifier$Builder _access$72800() {
        return create();
    }

    /**
     * Delegates to the parent constructor. The second argument is not used.
     */
    PHPAgentProtobufs$BackendIdentifier$Builder(GeneratedMessage.BuilderParent parent, PHPAgentProtobufs$1 unused) {
        this(parent);
    }
}
