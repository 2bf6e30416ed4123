/*
 * Mutable builder for a node-start request: application, tier and node names, controller host and
 * port, an SSL flag, account details, proxy settings and a log directory. Each setter stores a
 * value, turns on the field's bit in bitField0_ and calls onChanged. buildPartial copies every
 * value plus the set bits into a new message, and build also demands the five fields that
 * isInitialized checks. Text fields hold either a String or a ByteString and convert lazily, and
 * every mergeFrom variant copies only the fields its source has set.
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
 * Implements the read interface as well, so a partly filled request can be queried with the same
 * has and get calls as a built one.
 */
public final class PHPAgentProtobufs$StartNodeRequest$Builder extends GeneratedMessage.Builder<PHPAgentProtobufs$StartNodeRequest$Builder> implements PHPAgentProtobufs$StartNodeRequestOrBuilder {
    public static final Descriptors.Descriptor getDescriptor() {
        return PHPAgentProtobufs.internal_static_appdynamics_pb_StartNodeRequest_descriptor;
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PHPAgentProtobufs.internal_static_appdynamics_pb_StartNodeRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(PHPAgentProtobufs$StartNodeRequest.class, PHPAgentProtobufs$StartNodeRequest$Builder.class);
    }

    /**
     * Reached through newInstance; the parent-aware constructor below is the other way in.
     */
    private PHPAgentProtobufs$StartNodeRequest$Builder() {
        maybeForceBuilderInitialization();
    }

    /**
     * Builder nested under a parent; the base class uses the parent to report changes made through
     * onChanged.
     */
    private PHPAgentProtobufs$StartNodeRequest$Builder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    /**
     * Forwards to the private parent constructor; the second argument is not read.
     */
    PHPAgentProtobufs$StartNodeRequest$Builder(GeneratedMessage.BuilderParent parent, PHPAgentProtobufs$1 marker) {
        this(parent);
    }

    private void maybeForceBuilderInitialization() {
        if (PHPAgentProtobufs$StartNodeRequest.useFieldBuilders()) {
        }
    }

    static PHPAgentProtobufs$StartNodeRequest$Builder newInstance() {
        return new PHPAgentProtobufs$StartNodeRequest$Builder();
    }

    /**
     * Resets every field to its starting value and clears all thirteen bits, 0x0001 through
     * 0x1000, leaving the builder like a new one; super.clear resets the unknown fields.
     */
    public PHPAgentProtobufs$StartNodeRequest$Builder clear() {
        super.clear();
        appName_ = "";
        bitField0_ &= ~0x00000001;
        tierName_ = "";
        bitField0_ &= ~0x00000002;
        nodeName_ = "";
        bitField0_ &= ~0x00000004;
        controllerHost_ = "";
        bitField0_ &= ~0x00000008;
        controllerPort_ = 0;
        bitField0_ &= ~0x00000010;
        sslEnabled_ = false;
        bitField0_ &= ~0x00000020;
        accountName_ = "";
        bitField0_ &= ~0x00000040;
        accountAccessKey_ = "";
        bitField0_ &= ~0x00000080;
        httpProxyHost_ = "";
        bitField0_ &= ~0x00000100;
        httpProxyPort_ = 0;
        bitField0_ &= ~0x00000200;
        httpProxyUser_ = "";
        bitField0_ &= ~0x00000400;
        httpProxyPasswordFile_ = "";
        bitField0_ &= ~0x00000800;
        logsDir_ = "";
        bitField0_ &= ~0x00001000;
        return this;
    }

    /**
     * Copies through a built snapshot: buildPartial skips the required-field check, so cloning an
     * incomplete builder succeeds, and mergeFrom carries over only the fields that are set.
     */
    public PHPAgentProtobufs$StartNodeRequest$Builder clone() {
        return newInstance().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return PHPAgentProtobufs.internal_static_appdynamics_pb_StartNodeRequest_descriptor;
    }

    public PHPAgentProtobufs$StartNodeRequest getDefaultInstanceForType() {
        return PHPAgentProtobufs$StartNodeRequest.getDefaultInstance();
    }

    /**
     * Throws UninitializedMessageException, naming the missing fields, when any of the five
     * required fields is unset; otherwise returns what buildPartial returns.
     */
    public PHPAgentProtobufs$StartNodeRequest build() {
        PHPAgentProtobufs$StartNodeRequest result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /**
     * Copies all thirteen values into the new message whether set or not, but only the set bits,
     * so a cleared field keeps its default value yet reads as absent. Values are passed as stored,
     * String or ByteString, without conversion.
     */
    public PHPAgentProtobufs$StartNodeRequest buildPartial() {
        PHPAgentProtobufs$StartNodeRequest result = new PHPAgentProtobufs$StartNodeRequest(this, null);
        // from holds this builder's bits and to collects the same bits for the message; with only
        // appName and controllerPort set, from is 0x11 and to also ends as 0x11.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if ((from_bitField0_ & 0x00000001) == 0x00000001) {
            to_bitField0_ |= 0x00000001;
        }
        PHPAgentProtobufs$StartNodeRequest.setAppNameRaw(result, appName_);
        if ((from_bitField0_ & 0x00000002) == 0x00000002) {
            to_bitField0_ |= 0x00000002;
        }
        PHPAgentProtobufs$StartNodeRequest.setTierNameRaw(result, tierName_);
        if ((from_bitField0_ & 0x00000004) == 0x00000004) {
            to_bitField0_ |= 0x00000004;
        }
        PHPAgentProtobufs$StartNodeRequest.setNodeNameRaw(result, nodeName_);
        if ((from_bitField0_ & 0x00000008) == 0x00000008) {
            to_bitField0_ |= 0x00000008;
        }
        PHPAgentProtobufs$StartNodeRequest.setControllerHostRaw(result, controllerHost_);
        if ((from_bitField0_ & 0x00000010) == 0x00000010) {
            to_bitField0_ |= 0x00000010;
        }
        PHPAgentProtobufs$StartNodeRequest.setControllerPortRaw(result, controllerPort_);
        if ((from_bitField0_ & 0x00000020) == 0x00000020) {
            to_bitField0_ |= 0x00000020;
        }
        PHPAgentProtobufs$StartNodeRequest.setSslEnabledRaw(result, sslEnabled_);
        if ((from_bitField0_ & 0x00000040) == 0x00000040) {
            to_bitField0_ |= 0x00000040;
        }
        PHPAgentProtobufs$StartNodeRequest.setAccountNameRaw(result, accountName_);
        if ((from_bitField0_ & 0x00000080) == 0x00000080) {
            to_bitField0_ |= 0x00000080;
        }
        PHPAgentProtobufs$StartNodeRequest.setAccountAccessKeyRaw(result, accountAccessKey_);
        if ((from_bitField0_ & 0x00000100) == 0x00000100) {
            to_bitField0_ |= 0x00000100;
        }
        PHPAgentProtobufs$StartNodeRequest.setHttpProxyHostRaw(result, httpProxyHost_);
        if ((from_bitField0_ & 0x00000200) == 0x00000200) {
            to_bitField0_ |= 0x00000200;
        }
        PHPAgentProtobufs$StartNodeRequest.setHttpProxyPortRaw(result, httpProxyPort_);
        if ((from_bitField0_ & 0x00000400) == 0x00000400) {
            to_bitField0_ |= 0x00000400;
        }
        PHPAgentProtobufs$StartNodeRequest.setHttpProxyUserRaw(result, httpProxyUser_);
        if ((from_bitField0_ & 0x00000800) == 0x00000800) {
            to_bitField0_ |= 0x00000800;
        }
        PHPAgentProtobufs$StartNodeRequest.setHttpProxyPasswordFileRaw(result, httpProxyPasswordFile_);
        if ((from_bitField0_ & 0x00001000) == 0x00001000) {
            to_bitField0_ |= 0x00001000;
        }
        PHPAgentProtobufs$StartNodeRequest.setLogsDirRaw(result, logsDir_);
        // The bits go in last, in one assignment, after every value has been copied.
        PHPAgentProtobufs$StartNodeRequest.setBitField(result, to_bitField0_);
        onBuilt();
        return result;
    }

    /**
     * A StartNodeRequest goes to the typed merge below; any other message is merged field by field
     * through reflection in the base class.
     */
    public PHPAgentProtobufs$StartNodeRequest$Builder mergeFrom(Message other) {
        if (other instanceof PHPAgentProtobufs$StartNodeRequest) {
            return mergeFrom((PHPAgentProtobufs$StartNodeRequest) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /**
     * Copies each field that other has set, overwriting the value here and turning on its bit;
     * fields unset in other leave this builder as it is. Text fields are copied in byte form, so
     * the merge decodes nothing, and unknown fields are merged rather than replaced.
     */
    public PHPAgentProtobufs$StartNodeRequest$Builder mergeFrom(PHPAgentProtobufs$StartNodeRequest other) {
        // Identity check against the shared default instance, returning at once with nothing
        // copied.
        if (other == PHPAgentProtobufs$StartNodeRequest.getDefaultInstance()) {
            return this;
        }
        if (other.hasAppName()) {
            setAppNameBytes(other.getAppNameBytes());
        }
        if (other.hasTierName()) {
            setTierNameBytes(other.getTierNameBytes());
        }
        if (other.hasNodeName()) {
            setNodeNameBytes(other.getNodeNameBytes());
        }
        if (other.hasControllerHost()) {
            setControllerHostBytes(other.getControllerHostBytes());
        }
        // Numeric and boolean fields are copied as plain values since they have no byte form.
        if (other.hasControllerPort()) {
            setControllerPort(other.getControllerPort());
        }
        if (other.hasSslEnabled()) {
            setSslEnabled(other.getSslEnabled());
        }
        if (other.hasAccountName()) {
            setAccountNameBytes(other.getAccountNameBytes());
        }
        if (other.hasAccountAccessKey()) {
            setAccountAccessKeyBytes(other.getAccountAccessKeyBytes());
        }
        if (other.hasHttpProxyHost()) {
            setHttpProxyHostBytes(other.getHttpProxyHostBytes());
        }
        if (other.hasHttpProxyPort()) {
            setHttpProxyPort(other.getHttpProxyPort());
        }
        if (other.hasHttpProxyUser()) {
            setHttpProxyUserBytes(other.getHttpProxyUserBytes());
        }
        if (other.hasHttpProxyPasswordFile()) {
            setHttpProxyPasswordFileBytes(other.getHttpProxyPasswordFileBytes());
        }
        if (other.hasLogsDir()) {
            setLogsDirBytes(other.getLogsDirBytes());
        }
        // Unknown fields from other are added to those already collected here.
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    /**
     * Required fields are appName, tierName, nodeName, controllerHost and controllerPort; the
     * other eight may stay unset. Nothing is cached, because setters can change the bits between
     * calls.
     */
    public final boolean isInitialized() {
        if (!hasAppName()) {
            return false;
        }
        if (!hasTierName()) {
            return false;
        }
        if (!hasNodeName()) {
            return false;
        }
        if (!hasControllerHost()) {
            return false;
        }
        if (!hasControllerPort()) {
            return false;
        }
        return true;
    }

    /**
     * Parses a request from input and merges it into this builder. If parsing fails midway, the
     * partial message carried by the exception is still merged in the finally block before the
     * exception propagates, so fields read before the error are kept.
     */
    public PHPAgentProtobufs$StartNodeRequest$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        PHPAgentProtobufs$StartNodeRequest parsedMessage = null;
        try {
            // parsePartialFrom skips the required-field check, so a request missing required
            // fields still merges here; build reports them later.
            parsedMessage = PHPAgentProtobufs$StartNodeRequest.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (PHPAgentProtobufs$StartNodeRequest) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    /**
     * Presence bits: 0x0001 appName, 0x0002 tierName, 0x0004 nodeName, 0x0008 controllerHost,
     * 0x0010 controllerPort, 0x0020 sslEnabled, 0x0040 accountName, 0x0080 accountAccessKey,
     * 0x0100 httpProxyHost, 0x0200 httpProxyPort, 0x0400 httpProxyUser, 0x0800
     * httpProxyPasswordFile, 0x1000 logsDir.
     */
    private int bitField0_;

    /**
     * Holds a String when set as text, or a ByteString when set as bytes or merged; the getters
     * swap the stored form to whichever one they return.
     */
    private Object appName_ = "";

    public boolean hasAppName() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    /**
     * Decodes stored bytes as UTF-8 and keeps the String in their place without a validity check,
     * so later calls skip decoding and getAppNameBytes re-encodes from that String.
     */
    public String getAppName() {
        Object ref = appName_;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            appName_ = s;
            return s;
        }
        return (String) ref;
    }

    /**
     * Encodes a String to UTF-8 and keeps the bytes, so repeated calls return the same ByteString
     * object.
     */
    public ByteString getAppNameBytes() {
        Object ref = appName_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            appName_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    /**
     * Rejects null with NullPointerException before touching the bit, so a failed call leaves the
     * builder unchanged; onChanged then lets a parent builder, if any, learn of the edit.
     */
    public PHPAgentProtobufs$StartNodeRequest$Builder setAppNameBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        appName_ = value;
        onChanged();
        return this;
    }

    /**
     * Stores the String itself; nothing is encoded until the byte form is requested.
     */
    public PHPAgentProtobufs$StartNodeRequest$Builder setAppName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        appName_ = value;
        onChanged();
        return this;
    }

    /**
     * Clears the bit, so appName counts as unset and build fails, and restores the default
     * instance's value rather than null.
     */
    public PHPAgentProtobufs$StartNodeRequest$Builder clearAppName() {
        bitField0_ &= ~0x00000001;
        appName_ = PHPAgentProtobufs$StartNodeRequest.getDefaultInstance().getAppName();
        onChanged();
        return this;
    }

    /**
     * Second required text field, bit 0x0002, handled lazily in the same way as appName_.
     */
    private Object tierName_ = "";

    public boolean hasTierName() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }

    public String getTierName() {
        Object ref = tierName_;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            tierName_ = s;
            return s;
        }
        return (String) ref;
    }

    public ByteString getTierNameBytes() {
        Object ref = tierName_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            tierName_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    /**
     * Bytes are stored without UTF-8 validation; malformed sequences are replaced with replacement
     * characters only when getTierName decodes them.
     */
    public PHPAgentProtobufs$StartNodeRequest$Builder setTierNameBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        tierName_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$StartNodeRequest$Builder setTierName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        tierName_ = value;
        onChanged();
        return this;
    }

    /**
     * Leaves the builder failing isInitialized until tierName is set again.
     */
    public PHPAgentProtobufs$StartNodeRequest$Builder clearTierName() {
        bitField0_ &= ~0x00000002;
        tierName_ = PHPAgentProtobufs$StartNodeRequest.getDefaultInstance().getTierName();
        onChanged();
        return this;
    }

    /**
     * Third required text field, bit 0x0004.
     */
    private Object nodeName_ = "";

    public boolean hasNodeName() {
        return (bitField0_ & 0x00000004) == 0x00000004;
    }

    public String getNodeName() {
        Object ref = nodeName_;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            nodeName_ = s;
            return s;
        }
        return (String) ref;
    }

    public ByteString getNodeNameBytes() {
        Object ref = nodeName_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            nodeName_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public PHPAgentProtobufs$StartNodeRequest$Builder setNodeNameBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
        nodeName_ = value;
        onChanged();
        return this;
    }

    /**
     * Any String, including an empty one, counts as present once set; only clearNodeName unsets
     * it.
     */
    public PHPAgentProtobufs$StartNodeRequest$Builder setNodeName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
        nodeName_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$StartNodeRequest$Builder clearNodeName() {
        bitField0_ &= ~0x00000004;
        nodeName_ = PHPAgentProtobufs$StartNodeRequest.getDefaultInstance().getNodeName();
        onChanged();
        return this;
    }

    /**
     * Fourth required field, bit 0x0008; isInitialized needs both host and port.
     */
    private Object controllerHost_ = "";

    public boolean hasControllerHost() {
        return (bitField0_ & 0x00000008) == 0x00000008;
    }

    public String getControllerHost() {
        Object ref = controllerHost_;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            controllerHost_ = s;
            return s;
        }
        return (String) ref;
    }

    public ByteString getControllerHostBytes() {
        Object ref = controllerHost_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            controllerHost_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public PHPAgentProtobufs$StartNodeRequest$Builder setControllerHostBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000008;
        controllerHost_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$StartNodeRequest$Builder setControllerHost(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000008;
        controllerHost_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$StartNodeRequest$Builder clearControllerHost() {
        bitField0_ &= ~0x00000008;
        controllerHost_ = PHPAgentProtobufs$StartNodeRequest.getDefaultInstance().getControllerHost();
        onChanged();
        return this;
    }

    /**
     * Fifth required field, bit 0x0010. Any int is accepted, including 0 and negatives, and
     * setting 0 still marks the field present, which is how an explicit 0 differs from an unset
     * port.
     */
    private int controllerPort_ = 0;

    public boolean hasControllerPort() {
        return (bitField0_ & 0x00000010) == 0x00000010;
    }

    public int getControllerPort() {
        return controllerPort_;
    }

    public PHPAgentProtobufs$StartNodeRequest$Builder setControllerPort(int value) {
        bitField0_ |= 0x00000010;
        controllerPort_ = value;
        onChanged();
        return this;
    }

    /**
     * Unsets the bit and zeroes the value, so isInitialized fails until a port is set again.
     */
    public PHPAgentProtobufs$StartNodeRequest$Builder clearControllerPort() {
        bitField0_ &= ~0x00000010;
        controllerPort_ = 0;
        onChanged();
        return this;
    }

    /**
     * Optional flag, bit 0x0020; hasSslEnabled tells an explicit false from never set, though
     * getSslEnabled returns false in both cases.
     */
    private boolean sslEnabled_ = false;

    public boolean hasSslEnabled() {
        return (bitField0_ & 0x00000020) == 0x00000020;
    }

    public boolean getSslEnabled() {
        return sslEnabled_;
    }

    public PHPAgentProtobufs$StartNodeRequest$Builder setSslEnabled(boolean value) {
        bitField0_ |= 0x00000020;
        sslEnabled_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$StartNodeRequest$Builder clearSslEnabled() {
        bitField0_ &= ~0x00000020;
        sslEnabled_ = false;
        onChanged();
        return this;
    }

    /**
     * Optional, bit 0x0040, with the same lazy text handling as the required names.
     */
    private Object accountName_ = "";

    public boolean hasAccountName() {
        return (bitField0_ & 0x00000040) == 0x00000040;
    }

    public String getAccountName() {
        Object ref = accountName_;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            accountName_ = s;
            return s;
        }
        return (String) ref;
    }

    public ByteString getAccountNameBytes() {
        Object ref = accountName_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            accountName_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public PHPAgentProtobufs$StartNodeRequest$Builder setAccountNameBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000040;
        accountName_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$StartNodeRequest$Builder setAccountName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000040;
        accountName_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$StartNodeRequest$Builder clearAccountName() {
        bitField0_ &= ~0x00000040;
        accountName_ = PHPAgentProtobufs$StartNodeRequest.getDefaultInstance().getAccountName();
        onChanged();
        return this;
    }

    /**
     * Optional, bit 0x0080; kept in whichever form it was last given or read, String or
     * ByteString.
     */
    private Object accountAccessKey_ = "";

    public boolean hasAccountAccessKey() {
        return (bitField0_ & 0x00000080) == 0x00000080;
    }

    public String getAccountAccessKey() {
        Object ref = accountAccessKey_;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            accountAccessKey_ = s;
            return s;
        }
        return (String) ref;
    }

    public ByteString getAccountAccessKeyBytes() {
        Object ref = accountAccessKey_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            accountAccessKey_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public PHPAgentProtobufs$StartNodeRequest$Builder setAccountAccessKeyBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000080;
        accountAccessKey_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$StartNodeRequest$Builder setAccountAccessKey(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000080;
        accountAccessKey_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$StartNodeRequest$Builder clearAccountAccessKey() {
        bitField0_ &= ~0x00000080;
        accountAccessKey_ = PHPAgentProtobufs$StartNodeRequest.getDefaultInstance().getAccountAccessKey();
        onChanged();
        return this;
    }

    /**
     * Optional, bit 0x0100; all four proxy fields are independent, so any subset may be set.
     */
    private Object httpProxyHost_ = "";

    public boolean hasHttpProxyHost() {
        return (bitField0_ & 0x00000100) == 0x00000100;
    }

    public String getHttpProxyHost() {
        Object ref = httpProxyHost_;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            httpProxyHost_ = s;
            return s;
        }
        return (String) ref;
    }

    public ByteString getHttpProxyHostBytes() {
        Object ref = httpProxyHost_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            httpProxyHost_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public PHPAgentProtobufs$StartNodeRequest$Builder setHttpProxyHostBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000100;
        httpProxyHost_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$StartNodeRequest$Builder setHttpProxyHost(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000100;
        httpProxyHost_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$StartNodeRequest$Builder clearHttpProxyHost() {
        bitField0_ &= ~0x00000100;
        httpProxyHost_ = PHPAgentProtobufs$StartNodeRequest.getDefaultInstance().getHttpProxyHost();
        onChanged();
        return this;
    }

    /**
     * Optional, bit 0x0200. Unlike controllerPort it is not required, so build succeeds without it
     * and getHttpProxyPort then returns 0.
     */
    private int httpProxyPort_ = 0;

    public boolean hasHttpProxyPort() {
        return (bitField0_ & 0x00000200) == 0x00000200;
    }

    public int getHttpProxyPort() {
        return httpProxyPort_;
    }

    public PHPAgentProtobufs$StartNodeRequest$Builder setHttpProxyPort(int value) {
        bitField0_ |= 0x00000200;
        httpProxyPort_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$StartNodeRequest$Builder clearHttpProxyPort() {
        bitField0_ &= ~0x00000200;
        httpProxyPort_ = 0;
        onChanged();
        return this;
    }

    /**
     * Optional, bit 0x0400.
     */
    private Object httpProxyUser_ = "";

    public boolean hasHttpProxyUser() {
        return (bitField0_ & 0x00000400) == 0x00000400;
    }

    public String getHttpProxyUser() {
        Object ref = httpProxyUser_;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            httpProxyUser_ = s;
            return s;
        }
        return (String) ref;
    }

    public ByteString getHttpProxyUserBytes() {
        Object ref = httpProxyUser_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            httpProxyUser_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public PHPAgentProtobufs$StartNodeRequest$Builder setHttpProxyUserBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000400;
        httpProxyUser_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$StartNodeRequest$Builder setHttpProxyUser(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000400;
        httpProxyUser_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$StartNodeRequest$Builder clearHttpProxyUser() {
        bitField0_ &= ~0x00000400;
        httpProxyUser_ = PHPAgentProtobufs$StartNodeRequest.getDefaultInstance().getHttpProxyUser();
        onChanged();
        return this;
    }

    /**
     * Optional, bit 0x0800, stored and converted like the other text fields.
     */
    private Object httpProxyPasswordFile_ = "";

    public boolean hasHttpProxyPasswordFile() {
        return (bitField0_ & 0x00000800) == 0x00000800;
    }

    public String getHttpProxyPasswordFile() {
        Object ref = httpProxyPasswordFile_;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            httpProxyPasswordFile_ = s;
            return s;
        }
        return (String) ref;
    }

    public ByteString getHttpProxyPasswordFileBytes() {
        Object ref = httpProxyPasswordFile_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            httpProxyPasswordFile_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public PHPAgentProtobufs$StartNodeRequest$Builder setHttpProxyPasswordFileBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000800;
        httpProxyPasswordFile_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$StartNodeRequest$Builder setHttpProxyPasswordFile(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000800;
        httpProxyPasswordFile_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$StartNodeRequest$Builder clearHttpProxyPasswordFile() {
        bitField0_ &= ~0x00000800;
        httpProxyPasswordFile_ = PHPAgentProtobufs$StartNodeRequest.getDefaultInstance().getHttpProxyPasswordFile();
        onChanged();
        return this;
    }

    /**
     * Last field, bit 0x1000 = 1 << 12, the thirteenth presence bit.
     */
    private Object logsDir_ = "";

    public boolean hasLogsDir() {
        return (bitField0_ & 0x00001000) == 0x00001000;
    }

    public String getLogsDir() {
        Object ref = logsDir_;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            logsDir_ = s;
            return s;
        }
        return (String) ref;
    }

    public ByteString getLogsDirBytes() {
        Object ref = logsDir_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            logsDir_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public PHPAgentProtobufs$StartNodeRequest$Builder setLogsDirBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00001000;
        logsDir_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$StartNodeRequest$Builder setLogsDir(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00001000;
        logsDir_ = value;
        onChanged();
        return this;
    }

    /**
     * Clearing an optional field leaves isInitialized unaffected.
     */
    public PHPAgentProtobufs$StartNodeRequest$Builder clearLogsDir() {
        bitField0_ &= ~0x00001000;
        logsDir_ = PHPAgentProtobufs$StartNodeRequest.getDefaultInstance().getLogsDir();
        onChanged();
        return this;
    }
}
