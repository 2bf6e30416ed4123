/*
 * Mutable builder for a message that holds two required sub-messages, a registered backend and
 * exit-call info. Each sub-message lives in one of two places: a plain message field, or, once a
 * nested builder has been requested, a SingleFieldBuilder that takes over the value while the
 * plain field is set to null. Every accessor first checks which holder is active. Bits 0x1 and 0x2
 * of bitField0_ record whether each field was set, and buildPartial copies those bits into the new
 * message. Stream input is parsed through the message's PARSER and then merged in.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PHPAgentProtobufs$RegisteredBackendInfo$Builder extends GeneratedMessage.Builder<PHPAgentProtobufs$RegisteredBackendInfo$Builder> implements PHPAgentProtobufs$RegisteredBackendInfoOrBuilder {
    public static final Descriptors.Descriptor getDescriptor() {
        return PHPAgentProtobufs.getRegisteredBackendInfoDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PHPAgentProtobufs.getRegisteredBackendInfoFieldAccessorTable().ensureFieldAccessorsInitialized(PHPAgentProtobufs$RegisteredBackendInfo.class, PHPAgentProtobufs$RegisteredBackendInfo$Builder.class);
    }

    /**
     * Both constructors call maybeForceBuilderInitialization, so nested builders exist from the
     * start when the message class asks for them.
     */
    private PHPAgentProtobufs$RegisteredBackendInfo$Builder() {
        maybeForceBuilderInitialization();
    }

    private PHPAgentProtobufs$RegisteredBackendInfo$Builder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    PHPAgentProtobufs$RegisteredBackendInfo$Builder(GeneratedMessage.BuilderParent parent, PHPAgentProtobufs$1 marker) {
        this(parent);
    }

    /**
     * When usesFieldBuilders is true, both SingleFieldBuilders are created eagerly and the current
     * values move into them. Otherwise each one is created lazily on the first call to its
     * getXBuilder method.
     */
    private void maybeForceBuilderInitialization() {
        if (PHPAgentProtobufs$RegisteredBackendInfo.usesFieldBuilders()) {
            getRegisteredBackendFieldBuilder();
            getExitCallInfoFieldBuilder();
        }
    }

    static PHPAgentProtobufs$RegisteredBackendInfo$Builder create() {
        return new PHPAgentProtobufs$RegisteredBackendInfo$Builder();
    }

    /**
     * Each field goes back to its default instance, or its nested builder is cleared if one
     * exists. Both presence bits are dropped, and super.clear resets the inherited state,
     * including unknown fields.
     */
    public PHPAgentProtobufs$RegisteredBackendInfo$Builder clear() {
        super.clear();
        if (registeredBackendBuilder_ == null) {
            registeredBackend_ = PHPAgentProtobufs$RegisteredBackend.getDefaultInstance();
        } else {
            registeredBackendBuilder_.clear();
        }
        bitField0_ &= ~0x00000001;
        if (exitCallInfoBuilder_ == null) {
            exitCallInfo_ = PHPAgentProtobufs$ExitCallInfo.getDefaultInstance();
        } else {
            exitCallInfoBuilder_.clear();
        }
        bitField0_ &= ~0x00000002;
        return this;
    }

    /**
     * Builds a partial message from the current state and merges it into a fresh builder, so the
     * copy gets its own nested builders rather than sharing this one's.
     */
    public PHPAgentProtobufs$RegisteredBackendInfo$Builder clone() {
        return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return PHPAgentProtobufs.getRegisteredBackendInfoDescriptor();
    }

    public PHPAgentProtobufs$RegisteredBackendInfo getDefaultInstanceForType() {
        return PHPAgentProtobufs$RegisteredBackendInfo.getDefaultInstance();
    }

    /**
     * Throws an UninitializedMessageException when isInitialized fails, that is, when either
     * sub-message is missing or not itself initialized. buildPartial skips this check.
     */
    public PHPAgentProtobufs$RegisteredBackendInfo build() {
        PHPAgentProtobufs$RegisteredBackendInfo result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /**
     * Presence bits are copied one by one. Both sub-messages are copied whether set or not, so an
     * unset field carries its default instance while its bit stays clear.
     */
    public PHPAgentProtobufs$RegisteredBackendInfo buildPartial() {
        PHPAgentProtobufs$RegisteredBackendInfo result = new PHPAgentProtobufs$RegisteredBackendInfo(this, null);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if ((from_bitField0_ & 0x00000001) == 0x00000001) {
            to_bitField0_ |= 0x00000001;
        }
        if (registeredBackendBuilder_ == null) {
            PHPAgentProtobufs$RegisteredBackendInfo.setRegisteredBackend(result, registeredBackend_);
        } else {
            PHPAgentProtobufs$RegisteredBackendInfo.setRegisteredBackend(result, registeredBackendBuilder_.build());
        }
        if ((from_bitField0_ & 0x00000002) == 0x00000002) {
            to_bitField0_ |= 0x00000002;
        }
        if (exitCallInfoBuilder_ == null) {
            PHPAgentProtobufs$RegisteredBackendInfo.setExitCallInfo(result, exitCallInfo_);
        } else {
            PHPAgentProtobufs$RegisteredBackendInfo.setExitCallInfo(result, exitCallInfoBuilder_.build());
        }
        // The bits are written last, so the new message's has-methods report exactly what this
        // builder had.
        PHPAgentProtobufs$RegisteredBackendInfo.setBitField0(result, to_bitField0_);
        // onBuilt marks this builder as clean, so the next change notifies its parent again.
        onBuilt();
        return result;
    }

    /**
     * A message of the same type takes the typed merge path; any other Message is merged field by
     * field through the superclass's descriptor-based code.
     */
    public PHPAgentProtobufs$RegisteredBackendInfo$Builder mergeFrom(Message other) {
        if (other instanceof PHPAgentProtobufs$RegisteredBackendInfo) {
            return mergeFrom((PHPAgentProtobufs$RegisteredBackendInfo) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /**
     * Merging the shared default instance changes nothing. Otherwise only the fields present in
     * other are merged, recursively rather than replaced, and its unknown fields are appended.
     */
    public PHPAgentProtobufs$RegisteredBackendInfo$Builder mergeFrom(PHPAgentProtobufs$RegisteredBackendInfo other) {
        if (other == PHPAgentProtobufs$RegisteredBackendInfo.getDefaultInstance()) {
            return this;
        }
        if (other.hasRegisteredBackend()) {
            mergeRegisteredBackend(other.getRegisteredBackend());
        }
        if (other.hasExitCallInfo()) {
            mergeExitCallInfo(other.getExitCallInfo());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    /**
     * Both sub-messages must be present, and each must report itself initialized. For example, a
     * builder with only the registered backend set fails at the second check.
     */
    public final boolean isInitialized() {
        if (!hasRegisteredBackend()) {
            return false;
        }
        if (!hasExitCallInfo()) {
            return false;
        }
        if (hasRegisteredBackend() && !getRegisteredBackend().isInitialized()) {
            return false;
        }
        if (hasExitCallInfo() && !getExitCallInfo().isInitialized()) {
            return false;
        }
        return true;
    }

    /**
     * If parsing fails, the finally block still merges the partly read message before the
     * exception propagates, so the builder keeps whatever fields were read before the error.
     */
    public PHPAgentProtobufs$RegisteredBackendInfo$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        PHPAgentProtobufs$RegisteredBackendInfo parsedMessage = null;
        try {
            parsedMessage = PHPAgentProtobufs$RegisteredBackendInfo.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (PHPAgentProtobufs$RegisteredBackendInfo) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    /**
     * Presence bits: 0x1 for the registered backend and 0x2 for exit-call info.
     */
    private int bitField0_;

    /**
     * Holds the value only while registeredBackendBuilder_ is null. Once that builder exists, this
     * field is null and the builder owns the value.
     */
    private PHPAgentProtobufs$RegisteredBackend registeredBackend_ = PHPAgentProtobufs$RegisteredBackend.getDefaultInstance();
    private SingleFieldBuilder<PHPAgentProtobufs$RegisteredBackend, PHPAgentProtobufs$RegisteredBackend$Builder, PHPAgentProtobufs$RegisteredBackendOrBuilder> registeredBackendBuilder_;

    public boolean hasRegisteredBackend() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    public PHPAgentProtobufs$RegisteredBackend getRegisteredBackend() {
        if (registeredBackendBuilder_ == null) {
            return registeredBackend_;
        }
        return registeredBackendBuilder_.getMessage();
    }

    /**
     * In the plain-field path, a null value throws NullPointerException, and onChanged reports the
     * change to any parent builder. Both paths set bit 0x1.
     */
    public PHPAgentProtobufs$RegisteredBackendInfo$Builder setRegisteredBackend(PHPAgentProtobufs$RegisteredBackend value) {
        if (registeredBackendBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            registeredBackend_ = value;
            onChanged();
        } else {
            registeredBackendBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000001;
        return this;
    }

    /**
     * Stores a built snapshot of builderForValue, so later edits to that builder do not reach this
     * field.
     */
    public PHPAgentProtobufs$RegisteredBackendInfo$Builder setRegisteredBackend(PHPAgentProtobufs$RegisteredBackend$Builder builderForValue) {
        if (registeredBackendBuilder_ == null) {
            registeredBackend_ = builderForValue.build();
            onChanged();
        } else {
            registeredBackendBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000001;
        return this;
    }

    /**
     * If a value is already set and is not the default instance, the two are merged field by
     * field. Otherwise the incoming value replaces it; for example, merging into an unset field
     * stores value itself.
     */
    public PHPAgentProtobufs$RegisteredBackendInfo$Builder mergeRegisteredBackend(PHPAgentProtobufs$RegisteredBackend value) {
        if (registeredBackendBuilder_ == null) {
            if ((bitField0_ & 0x00000001) == 0x00000001 && registeredBackend_ != PHPAgentProtobufs$RegisteredBackend.getDefaultInstance()) {
                registeredBackend_ = PHPAgentProtobufs$RegisteredBackend.newBuilder(registeredBackend_).mergeFrom(value).buildPartial();
            } else {
                registeredBackend_ = value;
            }
            onChanged();
        } else {
            registeredBackendBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000001;
        return this;
    }

    /**
     * Returns the field to its default and clears bit 0x1, so hasRegisteredBackend afterwards
     * reports false.
     */
    public PHPAgentProtobufs$RegisteredBackendInfo$Builder clearRegisteredBackend() {
        if (registeredBackendBuilder_ == null) {
            registeredBackend_ = PHPAgentProtobufs$RegisteredBackend.getDefaultInstance();
            onChanged();
        } else {
            registeredBackendBuilder_.clear();
        }
        bitField0_ &= ~0x00000001;
        return this;
    }

    /**
     * The presence bit is set before the nested builder is returned, so just asking for it marks
     * the field as present even if nothing is edited.
     */
    public PHPAgentProtobufs$RegisteredBackend$Builder getRegisteredBackendBuilder() {
        bitField0_ |= 0x00000001;
        onChanged();
        return getRegisteredBackendFieldBuilder().getBuilder();
    }

    /**
     * Gives a read view without forcing a nested builder to be created.
     */
    public PHPAgentProtobufs$RegisteredBackendOrBuilder getRegisteredBackendOrBuilder() {
        if (registeredBackendBuilder_ != null) {
            return registeredBackendBuilder_.getMessageOrBuilder();
        }
        return registeredBackend_;
    }

    /**
     * Created on first use. The current value moves into the new builder and the plain field is
     * set to null, so from then on every read and write goes through the builder. isClean tells
     * the nested builder whether this builder is currently clean.
     */
    private SingleFieldBuilder<PHPAgentProtobufs$RegisteredBackend, PHPAgentProtobufs$RegisteredBackend$Builder, PHPAgentProtobufs$RegisteredBackendOrBuilder> getRegisteredBackendFieldBuilder() {
        if (registeredBackendBuilder_ == null) {
            registeredBackendBuilder_ = new SingleFieldBuilder<PHPAgentProtobufs$RegisteredBackend, PHPAgentProtobufs$RegisteredBackend$Builder, PHPAgentProtobufs$RegisteredBackendOrBuilder>(registeredBackend_, getParentForChildren(), isClean());
            registeredBackend_ = null;
        }
        return registeredBackendBuilder_;
    }

    /**
     * Uses the same two-holder scheme as the registered backend, tracked by presence bit 0x2.
     */
    private PHPAgentProtobufs$ExitCallInfo exitCallInfo_ = PHPAgentProtobufs$ExitCallInfo.getDefaultInstance();
    private SingleFieldBuilder<PHPAgentProtobufs$ExitCallInfo, PHPAgentProtobufs$ExitCallInfo$Builder, PHPAgentProtobufs$ExitCallInfoOrBuilder> exitCallInfoBuilder_;

    public boolean hasExitCallInfo() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }

    public PHPAgentProtobufs$ExitCallInfo getExitCallInfo() {
        if (exitCallInfoBuilder_ == null) {
            return exitCallInfo_;
        }
        return exitCallInfoBuilder_.getMessage();
    }

    /**
     * As with the registered backend, a null value throws only in the plain-field path, and both
     * paths set bit 0x2.
     */
    public PHPAgentProtobufs$RegisteredBackendInfo$Builder setExitCallInfo(PHPAgentProtobufs$ExitCallInfo value) {
        if (exitCallInfoBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            exitCallInfo_ = value;
            onChanged();
        } else {
            exitCallInfoBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000002;
        return this;
    }

    public PHPAgentProtobufs$RegisteredBackendInfo$Builder setExitCallInfo(PHPAgentProtobufs$ExitCallInfo$Builder builderForValue) {
        if (exitCallInfoBuilder_ == null) {
            exitCallInfo_ = builderForValue.build();
            onChanged();
        } else {
            exitCallInfoBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000002;
        return this;
    }

    /**
     * Uses the same merge rule as mergeRegisteredBackend: merge into a non-default set value,
     * otherwise replace; then set bit 0x2.
     */
    public PHPAgentProtobufs$RegisteredBackendInfo$Builder mergeExitCallInfo(PHPAgentProtobufs$ExitCallInfo value) {
        if (exitCallInfoBuilder_ == null) {
            if ((bitField0_ & 0x00000002) == 0x00000002 && exitCallInfo_ != PHPAgentProtobufs$ExitCallInfo.getDefaultInstance()) {
                exitCallInfo_ = PHPAgentProtobufs$ExitCallInfo.newBuilder(exitCallInfo_).mergeFrom(value).buildPartial();
            } else {
                exitCallInfo_ = value;
            }
            onChanged();
        } else {
            exitCallInfoBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000002;
        return this;
    }

    public PHPAgentProtobufs$RegisteredBackendInfo$Builder clearExitCallInfo() {
        if (exitCallInfoBuilder_ == null) {
            exitCallInfo_ = PHPAgentProtobufs$ExitCallInfo.getDefaultInstance();
            onChanged();
        } else {
            exitCallInfoBuilder_.clear();
        }
        bitField0_ &= ~0x00000002;
        return this;
    }

    /**
     * Requesting this builder sets bit 0x2 even if nothing is changed afterwards.
     */
    public PHPAgentProtobufs$ExitCallInfo$Builder getExitCallInfoBuilder() {
        bitField0_ |= 0x00000002;
        onChanged();
        return getExitCallInfoFieldBuilder().getBuilder();
    }

    public PHPAgentProtobufs$ExitCallInfoOrBuilder getExitCallInfoOrBuilder() {
        if (exitCallInfoBuilder_ != null) {
            return exitCallInfoBuilder_.getMessageOrBuilder();
        }
        return exitCallInfo_;
    }

    /**
     * On first use, moves exitCallInfo_ into a new SingleFieldBuilder and sets the plain field to
     * null.
     */
    private SingleFieldBuilder<PHPAgentProtobufs$ExitCallInfo, PHPAgentProtobufs$ExitCallInfo$Builder, PHPAgentProtobufs$ExitCallInfoOrBuilder> getExitCallInfoFieldBuilder() {
        if (exitCallInfoBuilder_ == null) {
            exitCallInfoBuilder_ = new SingleFieldBuilder<PHPAgentProtobufs$ExitCallInfo, PHPAgentProtobufs$ExitCallInfo$Builder, PHPAgentProtobufs$ExitCallInfoOrBuilder>(exitCallInfo_, getParentForChildren(), isClean());
            exitCallInfo_ = null;
        }
        return exitCallInfoBuilder_;
    }
}
