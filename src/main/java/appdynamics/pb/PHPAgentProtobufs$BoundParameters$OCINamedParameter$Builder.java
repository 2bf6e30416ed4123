/*
 * Mutable builder for OCINamedParameter, a message of two required byte-string fields, name and
 * value. Setters store a value and set its presence bit in bitField0_, clear methods restore empty
 * bytes and drop the bit, and buildPartial copies values and bits into a new message through that
 * class's static raw setters. build adds the check that both fields are present and throws
 * otherwise. Merging from a message or a stream overwrites each field the source has set and
 * accumulates unknown fields.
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

public final class PHPAgentProtobufs$BoundParameters$OCINamedParameter$Builder extends GeneratedMessage.Builder<PHPAgentProtobufs$BoundParameters$OCINamedParameter$Builder> implements PHPAgentProtobufs$BoundParameters$OCINamedParameterOrBuilder {
    public static final Descriptors.Descriptor getDescriptor() {
        return PHPAgentProtobufs.internal_static_appdynamics_pb_BoundParameters_OCINamedParameter_descriptor;
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PHPAgentProtobufs.internal_static_appdynamics_pb_BoundParameters_OCINamedParameter_fieldAccessorTable.ensureFieldAccessorsInitialized(PHPAgentProtobufs$BoundParameters$OCINamedParameter.class, PHPAgentProtobufs$BoundParameters$OCINamedParameter$Builder.class);
    }

    private PHPAgentProtobufs$BoundParameters$OCINamedParameter$Builder() {
        maybeForceBuilderInitialization();
    }

    private PHPAgentProtobufs$BoundParameters$OCINamedParameter$Builder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    PHPAgentProtobufs$BoundParameters$OCINamedParameter$Builder(GeneratedMessage.BuilderParent parent, PHPAgentProtobufs$1 marker) {
        this(parent);
    }

    private void maybeForceBuilderInitialization() {
        if (PHPAgentProtobufs$BoundParameters$OCINamedParameter.useFieldBuilders()) {
        }
    }

    static PHPAgentProtobufs$BoundParameters$OCINamedParameter$Builder newInstance() {
        return new PHPAgentProtobufs$BoundParameters$OCINamedParameter$Builder();
    }

    /**
     * Resets both fields to empty bytes and clears their bits, so build throws until both are set
     * again.
     */
    public PHPAgentProtobufs$BoundParameters$OCINamedParameter$Builder clear() {
        super.clear();
        name_ = ByteString.EMPTY;
        bitField0_ &= ~0x00000001;
        value_ = ByteString.EMPTY;
        bitField0_ &= ~0x00000002;
        return this;
    }

    /**
     * Copies through a partial build, so even an incomplete builder can be cloned without an
     * exception.
     */
    public PHPAgentProtobufs$BoundParameters$OCINamedParameter$Builder clone() {
        return newInstance().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return PHPAgentProtobufs.internal_static_appdynamics_pb_BoundParameters_OCINamedParameter_descriptor;
    }

    public PHPAgentProtobufs$BoundParameters$OCINamedParameter getDefaultInstanceForType() {
        return PHPAgentProtobufs$BoundParameters$OCINamedParameter.getDefaultInstance();
    }

    /**
     * Throws when name or value is missing; the check uses the new message's isInitialized, which
     * caches its answer in that message.
     */
    public PHPAgentProtobufs$BoundParameters$OCINamedParameter build() {
        PHPAgentProtobufs$BoundParameters$OCINamedParameter result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /**
     * Each value is copied even when its bit is clear, in which case it is ByteString.EMPTY; the
     * bits map one to one, 0x1 for name and 0x2 for value.
     */
    public PHPAgentProtobufs$BoundParameters$OCINamedParameter buildPartial() {
        PHPAgentProtobufs$BoundParameters$OCINamedParameter result = new PHPAgentProtobufs$BoundParameters$OCINamedParameter(this, null);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if ((from_bitField0_ & 0x00000001) == 0x00000001) {
            to_bitField0_ |= 0x00000001;
        }
        PHPAgentProtobufs$BoundParameters$OCINamedParameter.setNameRaw(result, name_);
        if ((from_bitField0_ & 0x00000002) == 0x00000002) {
            to_bitField0_ |= 0x00000002;
        }
        PHPAgentProtobufs$BoundParameters$OCINamedParameter.setValueRaw(result, value_);
        PHPAgentProtobufs$BoundParameters$OCINamedParameter.setBitField(result, to_bitField0_);
        onBuilt();
        return result;
    }

    /**
     * Uses the typed merge for this message type and otherwise falls back to the base class's
     * descriptor-driven merge.
     */
    public PHPAgentProtobufs$BoundParameters$OCINamedParameter$Builder mergeFrom(Message other) {
        if (other instanceof PHPAgentProtobufs$BoundParameters$OCINamedParameter) {
            return mergeFrom((PHPAgentProtobufs$BoundParameters$OCINamedParameter) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /**
     * Merging the default instance is skipped since it has nothing set. A field present in other
     * replaces this builder's value rather than appending, and absent fields leave it untouched:
     * merging name "a" into name "b" with value "v" gives name "a" with value "v".
     */
    public PHPAgentProtobufs$BoundParameters$OCINamedParameter$Builder mergeFrom(PHPAgentProtobufs$BoundParameters$OCINamedParameter other) {
        if (other == PHPAgentProtobufs$BoundParameters$OCINamedParameter.getDefaultInstance()) {
            return this;
        }
        if (other.hasName()) {
            setName(other.getName());
        }
        if (other.hasValue()) {
            setValue(other.getValue());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    /**
     * Computed on every call rather than memoized, because the builder's fields can change between
     * calls.
     */
    public final boolean isInitialized() {
        if (!hasName()) {
            return false;
        }
        if (!hasValue()) {
            return false;
        }
        return true;
    }

    /**
     * When parsing fails, the finally block still merges the fields read so far before the
     * exception propagates, so the builder keeps partial data.
     */
    public PHPAgentProtobufs$BoundParameters$OCINamedParameter$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        PHPAgentProtobufs$BoundParameters$OCINamedParameter parsedMessage = null;
        try {
            parsedMessage = PHPAgentProtobufs$BoundParameters$OCINamedParameter.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (PHPAgentProtobufs$BoundParameters$OCINamedParameter) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    /**
     * Presence bits: 0x1 for name and 0x2 for value.
     */
    private int bitField0_;

    private ByteString name_ = ByteString.EMPTY;

    public boolean hasName() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    public ByteString getName() {
        return name_;
    }

    /**
     * Null is rejected before any state changes; onChanged then tells a parent builder, if any,
     * that this one changed.
     */
    public PHPAgentProtobufs$BoundParameters$OCINamedParameter$Builder setName(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        name_ = value;
        onChanged();
        return this;
    }

    /**
     * Clears presence as well as the value, so hasName turns false and build will throw.
     */
    public PHPAgentProtobufs$BoundParameters$OCINamedParameter$Builder clearName() {
        bitField0_ &= ~0x00000001;
        name_ = ByteString.EMPTY;
        onChanged();
        return this;
    }

    private ByteString value_ = ByteString.EMPTY;

    public boolean hasValue() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }

    public ByteString getValue() {
        return value_;
    }

    /**
     * Same rules as setName, for the 0x2 bit.
     */
    public PHPAgentProtobufs$BoundParameters$OCINamedParameter$Builder setValue(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        value_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$BoundParameters$OCINamedParameter$Builder clearValue() {
        bitField0_ &= ~0x00000002;
        value_ = ByteString.EMPTY;
        onChanged();
        return this;
    }
}
