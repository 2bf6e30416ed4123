/*
 * Mutable builder for an AgentIdentity message holding three long ids and two GUID strings. Each
 * setter stores a value and sets a bit in bitField0_. buildPartial copies the values and bits into
 * a new message, and build also rejects the result unless appID, tierID, accountGUID and
 * controllerGUID are all present. String fields are held as either String or ByteString and are
 * converted on first access in the other form. Merging from another message or from a coded stream
 * copies only the fields present in the source.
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

public final class PHPAgentProtobufs$AgentIdentity$Builder extends GeneratedMessage.Builder<PHPAgentProtobufs$AgentIdentity$Builder> implements PHPAgentProtobufs$AgentIdentityOrBuilder {
    public static final Descriptors.Descriptor getDescriptor() {
        return PHPAgentProtobufs._access$9400();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PHPAgentProtobufs._access$9500().ensureFieldAccessorsInitialized(PHPAgentProtobufs$AgentIdentity.class, PHPAgentProtobufs$AgentIdentity$Builder.class);
    }

    private PHPAgentProtobufs$AgentIdentity$Builder() {
        maybeForceBuilderInitialization();
    }

    /**
     * Builder attached to a parent builder, which onChanged notifies of edits.
     */
    private PHPAgentProtobufs$AgentIdentity$Builder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    PHPAgentProtobufs$AgentIdentity$Builder(GeneratedMessage.BuilderParent parent, PHPAgentProtobufs$1 marker) {
        this(parent);
    }

    private void maybeForceBuilderInitialization() {
        if (PHPAgentProtobufs$AgentIdentity._access$9900()) {
        }
    }

    /**
     * Creates an empty builder with no presence bits set; clone starts from one.
     */
    static PHPAgentProtobufs$AgentIdentity$Builder _access$9700() {
        return new PHPAgentProtobufs$AgentIdentity$Builder();
    }

    /**
     * Resets every field to its default and drops its presence bit, so afterwards each has-method
     * returns false.
     */
    public PHPAgentProtobufs$AgentIdentity$Builder clear() {
        super.clear();
        nodeID_ = 0L;
        bitField0_ &= ~0x00000001;
        appID_ = 0L;
        bitField0_ &= ~0x00000002;
        tierID_ = 0L;
        bitField0_ &= ~0x00000004;
        accountGUID_ = "";
        bitField0_ &= ~0x00000008;
        controllerGUID_ = "";
        bitField0_ &= ~0x00000010;
        return this;
    }

    /**
     * Goes through buildPartial rather than build, so a builder that lacks required fields can
     * still be cloned; the copy receives only the fields whose bits are set.
     */
    public PHPAgentProtobufs$AgentIdentity$Builder clone() {
        return _access$9700().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return PHPAgentProtobufs._access$9400();
    }

    public PHPAgentProtobufs$AgentIdentity getDefaultInstanceForType() {
        return PHPAgentProtobufs$AgentIdentity.getDefaultInstance();
    }

    /**
     * Throws if any of the four required fields is missing; nodeID may be absent.
     */
    public PHPAgentProtobufs$AgentIdentity build() {
        PHPAgentProtobufs$AgentIdentity result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public PHPAgentProtobufs$AgentIdentity buildPartial() {
        PHPAgentProtobufs$AgentIdentity result = new PHPAgentProtobufs$AgentIdentity(this, null);
        // Values are copied whether or not their bit is set. Every path that clears a bit also
        // restores the default, so an unset field carries its default. Bits are copied one by one:
        // for example, 0x0E (appID, tierID, accountGUID) yields a message with those three fields
        // present and nodeID absent.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if ((from_bitField0_ & 0x00000001) == 0x00000001) {
            to_bitField0_ |= 0x00000001;
        }
        PHPAgentProtobufs$AgentIdentity._access$10102(result, nodeID_);
        if ((from_bitField0_ & 0x00000002) == 0x00000002) {
            to_bitField0_ |= 0x00000002;
        }
        PHPAgentProtobufs$AgentIdentity._access$10202(result, appID_);
        if ((from_bitField0_ & 0x00000004) == 0x00000004) {
            to_bitField0_ |= 0x00000004;
        }
        PHPAgentProtobufs$AgentIdentity._access$10302(result, tierID_);
        if ((from_bitField0_ & 0x00000008) == 0x00000008) {
            to_bitField0_ |= 0x00000008;
        }
        PHPAgentProtobufs$AgentIdentity._access$10402(result, accountGUID_);
        if ((from_bitField0_ & 0x00000010) == 0x00000010) {
            to_bitField0_ |= 0x00000010;
        }
        PHPAgentProtobufs$AgentIdentity._access$10502(result, controllerGUID_);
        PHPAgentProtobufs$AgentIdentity._access$10602(result, to_bitField0_);
        onBuilt();
        return result;
    }

    /**
     * Another AgentIdentity takes the typed path below; any other message goes through the base
     * class's descriptor-driven merge.
     */
    public PHPAgentProtobufs$AgentIdentity$Builder mergeFrom(Message other) {
        if (other instanceof PHPAgentProtobufs$AgentIdentity) {
            return mergeFrom((PHPAgentProtobufs$AgentIdentity) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public PHPAgentProtobufs$AgentIdentity$Builder mergeFrom(PHPAgentProtobufs$AgentIdentity other) {
        // Merging the shared default instance would change nothing, so the method returns at once.
        if (other == PHPAgentProtobufs$AgentIdentity.getDefaultInstance()) {
            return this;
        }
        if (other.hasNodeID()) {
            setNodeID(other.getNodeID());
        }
        if (other.hasAppID()) {
            setAppID(other.getAppID());
        }
        if (other.hasTierID()) {
            setTierID(other.getTierID());
        }
        // Copied in byte form, so no decode to String is needed.
        if (other.hasAccountGUID()) {
            setAccountGUIDBytes(other.getAccountGUIDBytes());
        }
        if (other.hasControllerGUID()) {
            setControllerGUIDBytes(other.getControllerGUIDBytes());
        }
        // Fields this schema does not know, kept by the source, are carried over too.
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    /**
     * Applies the same rule as build: every field other than nodeID must be present. The answer is
     * not cached, because the builder can still change.
     */
    public final boolean isInitialized() {
        if (!hasAppID()) {
            return false;
        }
        if (!hasTierID()) {
            return false;
        }
        if (!hasAccountGUID()) {
            return false;
        }
        if (!hasControllerGUID()) {
            return false;
        }
        return true;
    }

    /**
     * Parses a full message from the stream and merges it. If parsing fails, the part read before
     * the error is still merged in the finally block and the exception is then rethrown, so the
     * builder keeps those fields.
     */
    public PHPAgentProtobufs$AgentIdentity$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        PHPAgentProtobufs$AgentIdentity parsedMessage = null;
        try {
            parsedMessage = PHPAgentProtobufs$AgentIdentity.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (PHPAgentProtobufs$AgentIdentity) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    /**
     * Presence bits: 0x01 nodeID, 0x02 appID, 0x04 tierID, 0x08 accountGUID, 0x10 controllerGUID.
     * A bit is set only by a setter or a merge, and cleared by the matching clear method or
     * clear().
     */
    private int bitField0_;

    private long nodeID_ = 0L;

    public boolean hasNodeID() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    public long getNodeID() {
        return nodeID_;
    }

    /**
     * Any long, including 0, marks the field present; the has-checks rely on the bit, not on the
     * value.
     */
    public PHPAgentProtobufs$AgentIdentity$Builder setNodeID(long value) {
        bitField0_ |= 0x00000001;
        nodeID_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$AgentIdentity$Builder clearNodeID() {
        bitField0_ &= ~0x00000001;
        nodeID_ = 0L;
        onChanged();
        return this;
    }

    private long appID_ = 0L;

    public boolean hasAppID() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }

    public long getAppID() {
        return appID_;
    }

    public PHPAgentProtobufs$AgentIdentity$Builder setAppID(long value) {
        bitField0_ |= 0x00000002;
        appID_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$AgentIdentity$Builder clearAppID() {
        bitField0_ &= ~0x00000002;
        appID_ = 0L;
        onChanged();
        return this;
    }

    private long tierID_ = 0L;

    public boolean hasTierID() {
        return (bitField0_ & 0x00000004) == 0x00000004;
    }

    public long getTierID() {
        return tierID_;
    }

    public PHPAgentProtobufs$AgentIdentity$Builder setTierID(long value) {
        bitField0_ |= 0x00000004;
        tierID_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$AgentIdentity$Builder clearTierID() {
        bitField0_ &= ~0x00000004;
        tierID_ = 0L;
        onChanged();
        return this;
    }

    /**
     * Holds a String or a ByteString, never null, because both setters reject null. Each getter
     * converts to its own form and keeps the result, so repeated calls of one getter convert only
     * once.
     */
    private Object accountGUID_ = "";

    public boolean hasAccountGUID() {
        return (bitField0_ & 0x00000008) == 0x00000008;
    }

    /**
     * Decodes stored bytes as UTF-8 and replaces them with the resulting String.
     */
    public String getAccountGUID() {
        Object ref = accountGUID_;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            accountGUID_ = s;
            return s;
        }
        return (String) ref;
    }

    /**
     * Encodes a stored String as UTF-8 and keeps the ByteString in its place.
     */
    public ByteString getAccountGUIDBytes() {
        Object ref = accountGUID_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            accountGUID_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public PHPAgentProtobufs$AgentIdentity$Builder setAccountGUIDBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000008;
        accountGUID_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$AgentIdentity$Builder setAccountGUID(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000008;
        accountGUID_ = value;
        onChanged();
        return this;
    }

    /**
     * Restores the default instance's value rather than a literal, so a cleared field reads the
     * same as an unset field in a message.
     */
    public PHPAgentProtobufs$AgentIdentity$Builder clearAccountGUID() {
        bitField0_ &= ~0x00000008;
        accountGUID_ = PHPAgentProtobufs$AgentIdentity.getDefaultInstance().getAccountGUID();
        onChanged();
        return this;
    }

    /**
     * Uses the same String-or-ByteString storage and lazy conversion as accountGUID_, under bit
     * 0x10.
     */
    private Object controllerGUID_ = "";

    public boolean hasControllerGUID() {
        return (bitField0_ & 0x00000010) == 0x00000010;
    }

    public String getControllerGUID() {
        Object ref = controllerGUID_;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            controllerGUID_ = s;
            return s;
        }
        return (String) ref;
    }

    public ByteString getControllerGUIDBytes() {
        Object ref = controllerGUID_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            controllerGUID_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public PHPAgentProtobufs$AgentIdentity$Builder setControllerGUIDBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000010;
        controllerGUID_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$AgentIdentity$Builder setControllerGUID(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000010;
        controllerGUID_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$AgentIdentity$Builder clearControllerGUID() {
        bitField0_ &= ~0x00000010;
        controllerGUID_ = PHPAgentProtobufs$AgentIdentity.getDefaultInstance().getControllerGUID();
        onChanged();
        return this;
    }
}
