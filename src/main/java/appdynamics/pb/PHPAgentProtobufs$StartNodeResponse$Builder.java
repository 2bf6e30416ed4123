/*
 * Mutable builder for the StartNodeResponse message, which carries a data-socket directory path
 * string and an optional nested ConfigResponse. Values arrive through the setters, through merges
 * from another message, or by parsing a stream. Presence of each value is tracked in bitField0_,
 * and build or buildPartial copies the values into a new immutable message. The nested config is
 * held in one of two places: as a plain message in configResponse_, or, once
 * getConfigResponseBuilder or forced initialization asks for it, inside a SingleFieldBuilder.
 * Every config method branches on which of the two is active. build refuses to return a message
 * whose path was never set.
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

/**
 * Implements the same OrBuilder read interface as the message, so callers can read the path and
 * config from either one without building first.
 */
public final class PHPAgentProtobufs$StartNodeResponse$Builder extends GeneratedMessage.Builder<PHPAgentProtobufs$StartNodeResponse$Builder> implements PHPAgentProtobufs$StartNodeResponseOrBuilder {
    public static final Descriptors.Descriptor getDescriptor() {
        return PHPAgentProtobufs.internal_static_appdynamics_pb_StartNodeResponse_descriptor;
    }

    /**
     * Binds the reflective field accessors to this message and builder pair on first use;
     * reflective get, set and merge calls go through this table.
     */
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PHPAgentProtobufs.internal_static_appdynamics_pb_StartNodeResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(PHPAgentProtobufs$StartNodeResponse.class, PHPAgentProtobufs$StartNodeResponse$Builder.class);
    }

    private PHPAgentProtobufs$StartNodeResponse$Builder() {
        maybeForceBuilderInitialization();
    }

    /**
     * A builder created with a parent reports its changes upward through onChanged, so the
     * enclosing builder knows its cached state is stale.
     */
    PHPAgentProtobufs$StartNodeResponse$Builder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    PHPAgentProtobufs$StartNodeResponse$Builder(GeneratedMessage.BuilderParent parent, PHPAgentProtobufs$1 marker) {
        this(parent);
    }

    /**
     * When the message class reports that field builders should always be used, the nested config
     * builder is created eagerly instead of on first getConfigResponseBuilder call.
     */
    private void maybeForceBuilderInitialization() {
        if (PHPAgentProtobufs$StartNodeResponse.useFieldBuilders()) {
            getConfigResponseFieldBuilder();
        }
    }

    static PHPAgentProtobufs$StartNodeResponse$Builder create() {
        return new PHPAgentProtobufs$StartNodeResponse$Builder();
    }

    /**
     * Resets both values and both presence bits. An existing nested field builder is cleared in
     * place rather than dropped, so a ConfigResponse builder already handed out stays attached to
     * this one.
     */
    public PHPAgentProtobufs$StartNodeResponse$Builder clear() {
        super.clear();
        dataSocketDirPath_ = "";
        bitField0_ &= ~0x00000001;
        if (configResponseBuilder_ == null) {
            configResponse_ = PHPAgentProtobufs$ConfigResponse.getDefaultInstance();
        } else {
            configResponseBuilder_.clear();
        }
        bitField0_ &= ~0x00000002;
        return this;
    }

    /**
     * Copies through buildPartial, so cloning works even while the required path is unset; the
     * copy starts from the built message, not from the nested builder.
     */
    public PHPAgentProtobufs$StartNodeResponse$Builder clone() {
        return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return PHPAgentProtobufs.internal_static_appdynamics_pb_StartNodeResponse_descriptor;
    }

    public PHPAgentProtobufs$StartNodeResponse getDefaultInstanceForType() {
        return PHPAgentProtobufs$StartNodeResponse.getDefaultInstance();
    }

    /**
     * For example, a builder with only the config set has bit 0x1 clear, so isInitialized is false
     * and this throws instead of returning the message.
     */
    public PHPAgentProtobufs$StartNodeResponse build() {
        PHPAgentProtobufs$StartNodeResponse result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /**
     * Presence bits are copied one to one (0x1 path, 0x2 config), but both values are copied
     * whether or not their bit is set; a cleared path therefore travels as the default string with
     * its bit at zero.
     */
    public PHPAgentProtobufs$StartNodeResponse buildPartial() {
        PHPAgentProtobufs$StartNodeResponse result = new PHPAgentProtobufs$StartNodeResponse(this, null);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if ((from_bitField0_ & 0x00000001) == 0x00000001) {
            to_bitField0_ |= 0x00000001;
        }
        PHPAgentProtobufs$StartNodeResponse.setDataSocketDirPathRaw(result, dataSocketDirPath_);
        if ((from_bitField0_ & 0x00000002) == 0x00000002) {
            to_bitField0_ |= 0x00000002;
        }
        // Takes the config from whichever holder is active; when a field builder exists, its
        // current contents are built into a message here.
        if (configResponseBuilder_ == null) {
            PHPAgentProtobufs$StartNodeResponse.setConfigResponseRaw(result, configResponse_);
        } else {
            PHPAgentProtobufs$StartNodeResponse.setConfigResponseRaw(result, configResponseBuilder_.build());
        }
        PHPAgentProtobufs$StartNodeResponse.setBitField(result, to_bitField0_);
        onBuilt();
        return result;
    }

    /**
     * Messages of this exact type take the typed merge below; any other Message falls back to the
     * descriptor-driven merge in the base class.
     */
    public PHPAgentProtobufs$StartNodeResponse$Builder mergeFrom(Message other) {
        if (other instanceof PHPAgentProtobufs$StartNodeResponse) {
            return mergeFrom((PHPAgentProtobufs$StartNodeResponse) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /**
     * Merging the shared default instance is a no-op. Otherwise a set path in other overwrites
     * this one, a set config is merged field by field into the existing one, and unknown fields
     * are appended.
     */
    public PHPAgentProtobufs$StartNodeResponse$Builder mergeFrom(PHPAgentProtobufs$StartNodeResponse other) {
        if (other == PHPAgentProtobufs$StartNodeResponse.getDefaultInstance()) {
            return this;
        }
        if (other.hasDataSocketDirPath()) {
            setDataSocketDirPathBytes(other.getDataSocketDirPathBytes());
        }
        if (other.hasConfigResponse()) {
            mergeConfigResponse(other.getConfigResponse());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    /**
     * The path is the only required value; the config is checked only when present, by delegating
     * to its own isInitialized.
     */
    public final boolean isInitialized() {
        if (!hasDataSocketDirPath()) {
            return false;
        }
        if (hasConfigResponse() && !getConfigResponse().isInitialized()) {
            return false;
        }
        return true;
    }

    /**
     * If parsing fails part way, whatever was read before the error is still merged into this
     * builder in the finally block before the exception propagates. The builder can therefore hold
     * partial data after a throw.
     */
    public PHPAgentProtobufs$StartNodeResponse$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        PHPAgentProtobufs$StartNodeResponse parsedMessage = null;
        try {
            parsedMessage = PHPAgentProtobufs$StartNodeResponse.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (PHPAgentProtobufs$StartNodeResponse) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    /**
     * Presence bits: 0x1 for the data-socket path, 0x2 for the config response.
     */
    private int bitField0_;

    /**
     * Holds either a String or a ByteString. Each getter converts on demand and stores the
     * converted form back, so repeated calls of the same getter convert only once.
     */
    private Object dataSocketDirPath_ = "";

    public boolean hasDataSocketDirPath() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    /**
     * A ByteString is decoded as UTF-8 and the decoded String replaces it in the field.
     */
    public String getDataSocketDirPath() {
        Object ref = dataSocketDirPath_;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            dataSocketDirPath_ = s;
            return s;
        }
        return (String) ref;
    }

    /**
     * The reverse of getDataSocketDirPath: a String is encoded to UTF-8 bytes once and cached as a
     * ByteString.
     */
    public ByteString getDataSocketDirPathBytes() {
        Object ref = dataSocketDirPath_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            dataSocketDirPath_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    /**
     * Stores the bytes as given without checking that they are valid UTF-8; a later
     * getDataSocketDirPath decodes them.
     */
    public PHPAgentProtobufs$StartNodeResponse$Builder setDataSocketDirPathBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        dataSocketDirPath_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$StartNodeResponse$Builder setDataSocketDirPath(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        dataSocketDirPath_ = value;
        onChanged();
        return this;
    }

    /**
     * Restores the default instance's path value and clears bit 0x1, so build will fail until a
     * path is set again.
     */
    public PHPAgentProtobufs$StartNodeResponse$Builder clearDataSocketDirPath() {
        bitField0_ &= ~0x00000001;
        dataSocketDirPath_ = PHPAgentProtobufs$StartNodeResponse.getDefaultInstance().getDataSocketDirPath();
        onChanged();
        return this;
    }

    /**
     * Used only while configResponseBuilder_ is null; once the field builder exists, this field is
     * set to null and all reads must go through getConfigResponse or getConfigResponseOrBuilder.
     */
    private PHPAgentProtobufs$ConfigResponse configResponse_ = PHPAgentProtobufs$ConfigResponse.getDefaultInstance();
    private SingleFieldBuilder<PHPAgentProtobufs$ConfigResponse, PHPAgentProtobufs$ConfigResponse$Builder, PHPAgentProtobufs$ConfigResponseOrBuilder> configResponseBuilder_;

    public boolean hasConfigResponse() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }

    /**
     * Returns the plain message, or the field builder's current message when one exists.
     */
    public PHPAgentProtobufs$ConfigResponse getConfigResponse() {
        if (configResponseBuilder_ == null) {
            return configResponse_;
        }
        return configResponseBuilder_.getMessage();
    }

    /**
     * The presence bit is set after either branch; in the field-builder branch the value is handed
     * to setMessage.
     */
    public PHPAgentProtobufs$StartNodeResponse$Builder setConfigResponse(PHPAgentProtobufs$ConfigResponse value) {
        if (configResponseBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            configResponse_ = value;
            onChanged();
        } else {
            configResponseBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000002;
        return this;
    }

    /**
     * Builds the given ConfigResponse builder immediately, so later changes to that builder do not
     * reach this one.
     */
    public PHPAgentProtobufs$StartNodeResponse$Builder setConfigResponse(PHPAgentProtobufs$ConfigResponse$Builder builderForValue) {
        if (configResponseBuilder_ == null) {
            configResponse_ = builderForValue.build();
            onChanged();
        } else {
            configResponseBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000002;
        return this;
    }

    /**
     * Merges only into a config that is both marked present and not the default instance;
     * otherwise the value replaces it outright. For example, with bit 0x2 clear, merging X simply
     * stores X; with a non-default config already set, X's set fields are layered over it.
     */
    public PHPAgentProtobufs$StartNodeResponse$Builder mergeConfigResponse(PHPAgentProtobufs$ConfigResponse value) {
        if (configResponseBuilder_ == null) {
            if ((bitField0_ & 0x00000002) == 0x00000002 && configResponse_ != PHPAgentProtobufs$ConfigResponse.getDefaultInstance()) {
                configResponse_ = PHPAgentProtobufs$ConfigResponse.newBuilder(configResponse_).mergeFrom(value).buildPartial();
            } else {
                configResponse_ = value;
            }
            onChanged();
        } else {
            configResponseBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000002;
        return this;
    }

    /**
     * Clears the field builder in place when one exists, so a builder handed out earlier stays
     * linked but empty.
     */
    public PHPAgentProtobufs$StartNodeResponse$Builder clearConfigResponse() {
        if (configResponseBuilder_ == null) {
            configResponse_ = PHPAgentProtobufs$ConfigResponse.getDefaultInstance();
            onChanged();
        } else {
            configResponseBuilder_.clear();
        }
        bitField0_ &= ~0x00000002;
        return this;
    }

    /**
     * Marks the config present even if the caller never changes the returned builder, and switches
     * this field permanently to field-builder mode.
     */
    public PHPAgentProtobufs$ConfigResponse$Builder getConfigResponseBuilder() {
        bitField0_ |= 0x00000002;
        onChanged();
        return getConfigResponseFieldBuilder().getBuilder();
    }

    /**
     * Read-only access that, unlike getConfigResponseBuilder, neither sets the presence bit nor
     * creates the field builder.
     */
    public PHPAgentProtobufs$ConfigResponseOrBuilder getConfigResponseOrBuilder() {
        if (configResponseBuilder_ != null) {
            return configResponseBuilder_.getMessageOrBuilder();
        }
        return configResponse_;
    }

    /**
     * Creates the field builder once, seeded with the current message, this builder as parent and
     * the current clean flag. configResponse_ is then nulled so the field builder becomes the only
     * holder of the value.
     */
    private SingleFieldBuilder<PHPAgentProtobufs$ConfigResponse, PHPAgentProtobufs$ConfigResponse$Builder, PHPAgentProtobufs$ConfigResponseOrBuilder> getConfigResponseFieldBuilder() {
        if (configResponseBuilder_ == null) {
            configResponseBuilder_ = new SingleFieldBuilder<PHPAgentProtobufs$ConfigResponse, PHPAgentProtobufs$ConfigResponse$Builder, PHPAgentProtobufs$ConfigResponseOrBuilder>(configResponse_, getParentForChildren(), isClean());
            configResponse_ = null;
        }
        return configResponseBuilder_;
    }
}
