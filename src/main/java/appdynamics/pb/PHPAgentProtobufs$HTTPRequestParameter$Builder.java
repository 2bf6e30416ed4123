/*
 * Mutable builder for the HTTPRequestParameter message, which holds a required name and an
 * optional display name as strings. Setters store a value and raise its bit in bitField0_: 0x1 for
 * name and 0x2 for display name. buildPartial copies both values and those bits into a new message
 * without any check, while build also rejects a result that lacks a name. Merging from another
 * message or from a parsed stream copies only the fields the source has set. Each string is kept
 * as either a String or a ByteString and is converted only when the other form is first read.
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

public final class PHPAgentProtobufs$HTTPRequestParameter$Builder extends GeneratedMessage.Builder<PHPAgentProtobufs$HTTPRequestParameter$Builder> implements PHPAgentProtobufs$HTTPRequestParameterOrBuilder {
    public static final Descriptors.Descriptor getDescriptor() {
        return PHPAgentProtobufs.internal_static_appdynamics_pb_HTTPRequestParameter_descriptor;
    }

    /**
     * Binds the shared accessor table to this message and builder class, so reflective field
     * access through the descriptor works.
     */
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PHPAgentProtobufs.internal_static_appdynamics_pb_HTTPRequestParameter_fieldAccessorTable.ensureFieldAccessorsInitialized(PHPAgentProtobufs$HTTPRequestParameter.class, PHPAgentProtobufs$HTTPRequestParameter$Builder.class);
    }

    private PHPAgentProtobufs$HTTPRequestParameter$Builder() {
        maybeForceBuilderInitialization();
    }

    /**
     * Used when this builder is nested under a parent builder; the parent goes to the protobuf
     * base class, which reports changes made here back to it.
     */
    private PHPAgentProtobufs$HTTPRequestParameter$Builder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    /**
     * Package-visible entry point used by the message's newBuilderForType(parent); the marker
     * argument only selects this overload and is passed as null.
     */
    PHPAgentProtobufs$HTTPRequestParameter$Builder(GeneratedMessage.BuilderParent parent, PHPAgentProtobufs$1 marker) {
        this(parent);
    }

    /**
     * The message has only string fields, so there are no nested field builders to create here,
     * even when the library flag asks for eager builder setup.
     */
    private void maybeForceBuilderInitialization() {
        if (PHPAgentProtobufs$HTTPRequestParameter.useFieldBuilders()) {
        }
    }

    static PHPAgentProtobufs$HTTPRequestParameter$Builder newInstance() {
        return new PHPAgentProtobufs$HTTPRequestParameter$Builder();
    }

    /**
     * Resets both fields to the empty string and lowers both presence bits, so hasName and
     * hasDisplayName report false afterwards and build fails until a name is set again.
     */
    public PHPAgentProtobufs$HTTPRequestParameter$Builder clear() {
        super.clear();
        name_ = "";
        bitField0_ &= ~0x00000001;
        displayName_ = "";
        bitField0_ &= ~0x00000002;
        return this;
    }

    /**
     * Copies through buildPartial rather than build, so a builder without a name can still be
     * cloned.
     */
    public PHPAgentProtobufs$HTTPRequestParameter$Builder clone() {
        return newInstance().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return PHPAgentProtobufs.internal_static_appdynamics_pb_HTTPRequestParameter_descriptor;
    }

    public PHPAgentProtobufs$HTTPRequestParameter getDefaultInstanceForType() {
        return PHPAgentProtobufs$HTTPRequestParameter.getDefaultInstance();
    }

    /**
     * Only the name is required: with a display name but no name, isInitialized on the result is
     * false and an uninitialized-message exception is thrown instead of a return.
     */
    public PHPAgentProtobufs$HTTPRequestParameter build() {
        PHPAgentProtobufs$HTTPRequestParameter result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /**
     * Both values are copied even when unset, but presence travels only through the bits. For
     * example, builder bitField0_ 0x2 (display name only) yields a message whose hasName is false
     * and hasDisplayName is true. Builder and message use the same bit layout, so each bit is
     * copied one to one.
     */
    public PHPAgentProtobufs$HTTPRequestParameter buildPartial() {
        PHPAgentProtobufs$HTTPRequestParameter result = new PHPAgentProtobufs$HTTPRequestParameter(this, null);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if ((from_bitField0_ & 0x00000001) == 0x00000001) {
            to_bitField0_ |= 0x00000001;
        }
        PHPAgentProtobufs$HTTPRequestParameter.setNameRaw(result, name_);
        if ((from_bitField0_ & 0x00000002) == 0x00000002) {
            to_bitField0_ |= 0x00000002;
        }
        PHPAgentProtobufs$HTTPRequestParameter.setDisplayNameRaw(result, displayName_);
        PHPAgentProtobufs$HTTPRequestParameter.setBitField(result, to_bitField0_);
        onBuilt();
        return result;
    }

    /**
     * Messages of the same type take the typed path below; any other Message goes through the
     * library's descriptor-based merge.
     */
    public PHPAgentProtobufs$HTTPRequestParameter$Builder mergeFrom(Message other) {
        if (other instanceof PHPAgentProtobufs$HTTPRequestParameter) {
            return mergeFrom((PHPAgentProtobufs$HTTPRequestParameter) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /**
     * The default instance has no fields set, so it is skipped outright. Set fields overwrite this
     * builder's values, and the bytes form is used so the merge does no UTF-8 decoding. Unknown
     * fields from the source are merged into this builder's.
     */
    public PHPAgentProtobufs$HTTPRequestParameter$Builder mergeFrom(PHPAgentProtobufs$HTTPRequestParameter other) {
        if (other == PHPAgentProtobufs$HTTPRequestParameter.getDefaultInstance()) {
            return this;
        }
        if (other.hasName()) {
            setNameBytes(other.getNameBytes());
        }
        if (other.hasDisplayName()) {
            setDisplayNameBytes(other.getDisplayNameBytes());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    /**
     * Same rule as the message: name is the only required field.
     */
    public final boolean isInitialized() {
        if (!hasName()) {
            return false;
        }
        return true;
    }

    /**
     * If parsing fails partway, the exception carries the fields read so far. The finally block
     * merges those into this builder before the exception propagates, so the builder reflects the
     * partial input.
     */
    public PHPAgentProtobufs$HTTPRequestParameter$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        PHPAgentProtobufs$HTTPRequestParameter parsedMessage = null;
        try {
            parsedMessage = PHPAgentProtobufs$HTTPRequestParameter.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (PHPAgentProtobufs$HTTPRequestParameter) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    /**
     * Bit 0x1 marks name as set and bit 0x2 marks display name as set; setters raise these bits
     * and clear methods lower them.
     */
    private int bitField0_;

    /**
     * Holds either a String or a ByteString; each getter below replaces it with the form it
     * returns.
     */
    private Object name_ = "";

    public boolean hasName() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    /**
     * Decodes a ByteString as UTF-8 and caches the String. Unlike the message class, it caches the
     * result even when the bytes are not valid UTF-8.
     */
    public String getName() {
        Object ref = name_;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            name_ = s;
            return s;
        }
        return (String) ref;
    }

    /**
     * Encodes a cached String to UTF-8 once and keeps the bytes for later calls.
     */
    public ByteString getNameBytes() {
        Object ref = name_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            name_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    /**
     * Null is rejected before any state changes; the bytes are stored as given, without a UTF-8
     * check.
     */
    public PHPAgentProtobufs$HTTPRequestParameter$Builder setNameBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        name_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$HTTPRequestParameter$Builder setName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        name_ = value;
        onChanged();
        return this;
    }

    /**
     * Lowers bit 0x1 and restores the default instance's name, which that instance's initFields
     * set to the empty string.
     */
    public PHPAgentProtobufs$HTTPRequestParameter$Builder clearName() {
        bitField0_ &= ~0x00000001;
        name_ = PHPAgentProtobufs$HTTPRequestParameter.getDefaultInstance().getName();
        onChanged();
        return this;
    }

    /**
     * Uses the same String-or-ByteString caching as name_, tracked by bit 0x2.
     */
    private Object displayName_ = "";

    public boolean hasDisplayName() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }

    public String getDisplayName() {
        Object ref = displayName_;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            displayName_ = s;
            return s;
        }
        return (String) ref;
    }

    public ByteString getDisplayNameBytes() {
        Object ref = displayName_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            displayName_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    /**
     * As with setNameBytes, null is rejected and the bytes are not checked for valid UTF-8.
     */
    public PHPAgentProtobufs$HTTPRequestParameter$Builder setDisplayNameBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        displayName_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$HTTPRequestParameter$Builder setDisplayName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        displayName_ = value;
        onChanged();
        return this;
    }

    /**
     * Lowers bit 0x2 and restores the default display name, the empty string.
     */
    public PHPAgentProtobufs$HTTPRequestParameter$Builder clearDisplayName() {
        bitField0_ &= ~0x00000002;
        displayName_ = PHPAgentProtobufs$HTTPRequestParameter.getDefaultInstance().getDisplayName();
        onChanged();
        return this;
    }
}
