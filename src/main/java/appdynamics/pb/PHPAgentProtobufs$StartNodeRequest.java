/*
 * Represents an immutable protobuf message of thirteen fields that carries node start settings:
 * application, tier and node names, controller host, port and SSL flag, account details, HTTP
 * proxy settings and a logs directory. A private constructor decodes wire-format input tag by tag
 * into the fields, and sets one bit per field in bitField0_ so that the has methods can tell a
 * field that was sent from a default. String fields are held as either a String or a ByteString
 * and switch between the two as callers use the text or byte accessors. isInitialized requires the
 * first five fields, while getSerializedSize and writeTo encode only the fields whose bits are set
 * and cache the computed size. Package-level static helpers read and write the backing fields and
 * the bitmask directly.
 */
package appdynamics.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Instances are built from a Builder, by the parsing constructor, or as the single default
 * instance. Reads go through the has/get pairs, and encoding goes through writeTo and
 * getSerializedSize.
 */
public final class PHPAgentProtobufs$StartNodeRequest extends GeneratedMessage implements PHPAgentProtobufs$StartNodeRequestOrBuilder {
    /**
     * Takes the unknown fields the builder has gathered, so fields it did not recognise are
     * written out again on serialization.
     */
    private PHPAgentProtobufs$StartNodeRequest(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Delegates to the builder constructor and ignores the marker argument, which only makes this
     * signature reachable from package code.
     */
    PHPAgentProtobufs$StartNodeRequest(GeneratedMessage.Builder<?> builder, PHPAgentProtobufs$1 marker) {
        this(builder);
    }

    /**
     * Used only to create the default instance: it sets an empty unknown-field set, and field
     * values are filled in afterwards by initFields in the static block.
     */
    private PHPAgentProtobufs$StartNodeRequest(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Shared instance with every presence bit clear, so each has method returns false and each
     * getter returns its initFields default.
     */
    private static final PHPAgentProtobufs$StartNodeRequest defaultInstance;

    public static PHPAgentProtobufs$StartNodeRequest getDefaultInstance() {
        return defaultInstance;
    }

    public PHPAgentProtobufs$StartNodeRequest getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Fields read from the wire with tags this class does not handle; writeTo appends them after
     * the known fields, and getSerializedSize counts them.
     */
    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Decodes one message by reading tags until the input ends, storing each known field and
     * setting its presence bit. If a field number appears more than once, the later value
     * overwrites the earlier one, because each case simply assigns. Text fields are stored as raw
     * ByteString and decoded only when a String getter is first called.
     */
    private PHPAgentProtobufs$StartNodeRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Defaults must be in place before the loop starts, so that fields missing from the input
        // still read as empty strings, zero or false.
        initFields();
        int mutable_bitField0_ = 0;
        // Collects unrecognised fields during the loop; it is turned into the immutable set in the
        // finally block.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag packs the field number and wire type as (number << 3) | type; for example,
                // field 4 with length-delimited type 2 gives 4*8+2 = 34.
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the input, which ends a normal parse.
                    case 0:
                        done = true;
                        break;
                    default:
                        // Any tag not listed is kept in unknownFields; parseUnknownField returns
                        // false on an end-group tag, which also stops the loop.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    // Tag 10 is field 1 with wire type 2 (1*8+2); the case order in this switch
                    // does not matter, because Java matches cases by value.
                    case 10: {
                        bitField0_ |= 0x00000001;
                        appName_ = input.readBytes();
                        break;
                    }
                    case 18: {
                        bitField0_ |= 0x00000002;
                        tierName_ = input.readBytes();
                        break;
                    }
                    case 26: {
                        bitField0_ |= 0x00000004;
                        nodeName_ = input.readBytes();
                        break;
                    }
                    case 34: {
                        bitField0_ |= 0x00000008;
                        controllerHost_ = input.readBytes();
                        break;
                    }
                    // Tag 40 is field 5 with wire type 0 (varint), read as a signed 32-bit int.
                    case 40: {
                        bitField0_ |= 0x00000010;
                        controllerPort_ = input.readInt32();
                        break;
                    }
                    // Tag 48 is field 6 as a varint; readBool treats any non-zero value as true.
                    case 48: {
                        bitField0_ |= 0x00000020;
                        sslEnabled_ = input.readBool();
                        break;
                    }
                    case 58: {
                        bitField0_ |= 0x00000040;
                        accountName_ = input.readBytes();
                        break;
                    }
                    case 66: {
                        bitField0_ |= 0x00000080;
                        accountAccessKey_ = input.readBytes();
                        break;
                    }
                    case 74: {
                        bitField0_ |= 0x00000100;
                        httpProxyHost_ = input.readBytes();
                        break;
                    }
                    case 80: {
                        bitField0_ |= 0x00000200;
                        httpProxyPort_ = input.readInt32();
                        break;
                    }
                    case 90: {
                        bitField0_ |= 0x00000400;
                        httpProxyUser_ = input.readBytes();
                        break;
                    }
                    case 98: {
                        bitField0_ |= 0x00000800;
                        httpProxyPasswordFile_ = input.readBytes();
                        break;
                    }
                    case 106: {
                        bitField0_ |= 0x00001000;
                        logsDir_ = input.readBytes();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception, so a caller can look at
            // whatever was decoded before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O errors are rethrown as InvalidProtocolBufferException with the same
            // message and the partial message attached, so callers deal with only one exception
            // type.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so the message always has a built
            // unknown-field set, even the partial one attached to an exception.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    PHPAgentProtobufs$StartNodeRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry, PHPAgentProtobufs$1 marker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    /**
     * Returns the message's schema descriptor, which is kept as a static in PHPAgentProtobufs.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return PHPAgentProtobufs.internal_static_appdynamics_pb_StartNodeRequest_descriptor;
    }

    /**
     * Binds the reflective field accessors to this class and its Builder on first use; the
     * reflection-based getField-style methods of GeneratedMessage depend on this table.
     */
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PHPAgentProtobufs.internal_static_appdynamics_pb_StartNodeRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(PHPAgentProtobufs$StartNodeRequest.class, PHPAgentProtobufs$StartNodeRequest$Builder.class);
    }

    /**
     * parsePartialFrom does not check required fields; the parseFrom methods of AbstractParser
     * call it and then throw if isInitialized is false.
     */
    public static Parser<PHPAgentProtobufs$StartNodeRequest> PARSER = new AbstractParser<PHPAgentProtobufs$StartNodeRequest>() {
        public PHPAgentProtobufs$StartNodeRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new PHPAgentProtobufs$StartNodeRequest(input, extensionRegistry);
        }
    };

    @Override
    public Parser<PHPAgentProtobufs$StartNodeRequest> getParserForType() {
        return PARSER;
    }

    /**
     * Presence mask in which bit n-1 belongs to field number n; for example, field 13 (logsDir)
     * uses 0x1000, which is 1 << 12.
     */
    private int bitField0_;

    public static final int APPNAME_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString; the getters below convert between the two and cache
     * the result in this field.
     */
    private Object appName_;

    public boolean hasAppName() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    /**
     * A String is returned as it is. Otherwise the ByteString is decoded as UTF-8, and the String
     * is cached only when the bytes are valid UTF-8. Invalid bytes stay as a ByteString and are
     * decoded again on each call, with the bad sequences replaced.
     */
    public String getAppName() {
        Object ref = appName_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            appName_ = s;
        }
        return s;
    }

    /**
     * Encodes a cached String to UTF-8 and stores the ByteString in its place, so calling the
     * String and byte getters in turn switches the stored form back and forth.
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

    public static final int TIERNAME_FIELD_NUMBER = 2;
    private Object tierName_;

    public boolean hasTierName() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }

    public String getTierName() {
        Object ref = tierName_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            tierName_ = s;
        }
        return s;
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

    public static final int NODENAME_FIELD_NUMBER = 3;
    private Object nodeName_;

    public boolean hasNodeName() {
        return (bitField0_ & 0x00000004) == 0x00000004;
    }

    public String getNodeName() {
        Object ref = nodeName_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            nodeName_ = s;
        }
        return s;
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

    public static final int CONTROLLERHOST_FIELD_NUMBER = 4;
    private Object controllerHost_;

    public boolean hasControllerHost() {
        return (bitField0_ & 0x00000008) == 0x00000008;
    }

    public String getControllerHost() {
        Object ref = controllerHost_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            controllerHost_ = s;
        }
        return s;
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

    public static final int CONTROLLERPORT_FIELD_NUMBER = 5;
    private int controllerPort_;

    public boolean hasControllerPort() {
        return (bitField0_ & 0x00000010) == 0x00000010;
    }

    /**
     * Returns 0 when the field was never set; hasControllerPort tells that case apart from an
     * explicit 0.
     */
    public int getControllerPort() {
        return controllerPort_;
    }

    public static final int SSLENABLED_FIELD_NUMBER = 6;
    private boolean sslEnabled_;

    public boolean hasSslEnabled() {
        return (bitField0_ & 0x00000020) == 0x00000020;
    }

    /**
     * Returns false when the field was never set; only hasSslEnabled shows whether false was
     * actually sent.
     */
    public boolean getSslEnabled() {
        return sslEnabled_;
    }

    public static final int ACCOUNTNAME_FIELD_NUMBER = 7;
    private Object accountName_;

    public boolean hasAccountName() {
        return (bitField0_ & 0x00000040) == 0x00000040;
    }

    public String getAccountName() {
        Object ref = accountName_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            accountName_ = s;
        }
        return s;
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

    public static final int ACCOUNTACCESSKEY_FIELD_NUMBER = 8;
    private Object accountAccessKey_;

    public boolean hasAccountAccessKey() {
        return (bitField0_ & 0x00000080) == 0x00000080;
    }

    /**
     * Decodes and caches in the same way as getAppName: the String is cached only when the stored
     * bytes are valid UTF-8.
     */
    public String getAccountAccessKey() {
        Object ref = accountAccessKey_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            accountAccessKey_ = s;
        }
        return s;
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

    public static final int HTTPPROXYHOST_FIELD_NUMBER = 9;
    private Object httpProxyHost_;

    public boolean hasHttpProxyHost() {
        return (bitField0_ & 0x00000100) == 0x00000100;
    }

    public String getHttpProxyHost() {
        Object ref = httpProxyHost_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            httpProxyHost_ = s;
        }
        return s;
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

    public static final int HTTPPROXYPORT_FIELD_NUMBER = 10;
    private int httpProxyPort_;

    public boolean hasHttpProxyPort() {
        return (bitField0_ & 0x00000200) == 0x00000200;
    }

    /**
     * Returns 0 when the field was not sent; check hasHttpProxyPort to tell an absent port from an
     * explicit 0.
     */
    public int getHttpProxyPort() {
        return httpProxyPort_;
    }

    public static final int HTTPPROXYUSER_FIELD_NUMBER = 11;
    private Object httpProxyUser_;

    public boolean hasHttpProxyUser() {
        return (bitField0_ & 0x00000400) == 0x00000400;
    }

    public String getHttpProxyUser() {
        Object ref = httpProxyUser_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            httpProxyUser_ = s;
        }
        return s;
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

    public static final int HTTPPROXYPASSWORDFILE_FIELD_NUMBER = 12;
    private Object httpProxyPasswordFile_;

    public boolean hasHttpProxyPasswordFile() {
        return (bitField0_ & 0x00000800) == 0x00000800;
    }

    public String getHttpProxyPasswordFile() {
        Object ref = httpProxyPasswordFile_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            httpProxyPasswordFile_ = s;
        }
        return s;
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

    public static final int LOGSDIR_FIELD_NUMBER = 13;
    private Object logsDir_;

    public boolean hasLogsDir() {
        return (bitField0_ & 0x00001000) == 0x00001000;
    }

    public String getLogsDir() {
        Object ref = logsDir_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            logsDir_ = s;
        }
        return s;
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

    /**
     * Sets every field to its default: strings empty, the two ports 0, sslEnabled false. It does
     * not touch bitField0_, so presence is still tracked separately from these values.
     */
    private void initFields() {
        appName_ = "";
        tierName_ = "";
        nodeName_ = "";
        controllerHost_ = "";
        controllerPort_ = 0;
        sslEnabled_ = false;
        accountName_ = "";
        accountAccessKey_ = "";
        httpProxyHost_ = "";
        httpProxyPort_ = 0;
        httpProxyUser_ = "";
        httpProxyPasswordFile_ = "";
        logsDir_ = "";
    }

    /**
     * Cache of the required-field check: -1 means not yet computed, 0 means missing fields and 1
     * means complete.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * Needs appName, tierName, nodeName, controllerHost and controllerPort to be present (bits
     * 0x01 to 0x10); the other eight fields are optional. The answer is cached after the first
     * call and never cleared afterwards.
     */
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        if (!hasAppName()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasTierName()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasNodeName()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasControllerHost()) {
            memoizedIsInitialized = 0;
            return false;
        }
        // Presence is all that counts here, so a port sent as 0 still passes.
        if (!hasControllerPort()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes only the fields whose presence bits are set, in ascending field-number order, and
     * then the unknown fields as they were received.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        // The return value is discarded; the call only fills memoizedSerializedSize before any
        // bytes are written.
        getSerializedSize();
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            // writeBytes emits the tag, a varint length and then the bytes; getAppNameBytes may
            // replace a cached String with its ByteString form.
            output.writeBytes(1, getAppNameBytes());
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            output.writeBytes(2, getTierNameBytes());
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
            output.writeBytes(3, getNodeNameBytes());
        }
        if ((bitField0_ & 0x00000008) == 0x00000008) {
            output.writeBytes(4, getControllerHostBytes());
        }
        if ((bitField0_ & 0x00000010) == 0x00000010) {
            // int32 is written as a varint; a negative port is sign-extended and takes 10 bytes.
            output.writeInt32(5, controllerPort_);
        }
        if ((bitField0_ & 0x00000020) == 0x00000020) {
            output.writeBool(6, sslEnabled_);
        }
        if ((bitField0_ & 0x00000040) == 0x00000040) {
            output.writeBytes(7, getAccountNameBytes());
        }
        if ((bitField0_ & 0x00000080) == 0x00000080) {
            output.writeBytes(8, getAccountAccessKeyBytes());
        }
        if ((bitField0_ & 0x00000100) == 0x00000100) {
            output.writeBytes(9, getHttpProxyHostBytes());
        }
        if ((bitField0_ & 0x00000200) == 0x00000200) {
            output.writeInt32(10, httpProxyPort_);
        }
        if ((bitField0_ & 0x00000400) == 0x00000400) {
            output.writeBytes(11, getHttpProxyUserBytes());
        }
        if ((bitField0_ & 0x00000800) == 0x00000800) {
            output.writeBytes(12, getHttpProxyPasswordFileBytes());
        }
        if ((bitField0_ & 0x00001000) == 0x00001000) {
            output.writeBytes(13, getLogsDirBytes());
        }
        // Unknown fields go last, so bytes that were not recognised survive a parse-and-write
        // round trip.
        getUnknownFields().writeTo(output);
    }

    /**
     * Cached result of getSerializedSize, with -1 meaning not yet computed; nothing resets it
     * after the first computation.
     */
    private int memoizedSerializedSize = -1;

    /**
     * Adds the encoded size of each present field and of the unknown fields, then caches the
     * total. For example, appName "app" costs 1 tag byte, 1 length byte and 3 data bytes, 5 in
     * all, and controllerPort 8090 costs 1 tag byte and 2 varint bytes.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            size += CodedOutputStream.computeBytesSize(1, getAppNameBytes());
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            size += CodedOutputStream.computeBytesSize(2, getTierNameBytes());
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
            size += CodedOutputStream.computeBytesSize(3, getNodeNameBytes());
        }
        if ((bitField0_ & 0x00000008) == 0x00000008) {
            size += CodedOutputStream.computeBytesSize(4, getControllerHostBytes());
        }
        if ((bitField0_ & 0x00000010) == 0x00000010) {
            // Matches writeTo: a negative value counts as a 10-byte varint, plus 1 byte for the
            // tag.
            size += CodedOutputStream.computeInt32Size(5, controllerPort_);
        }
        if ((bitField0_ & 0x00000020) == 0x00000020) {
            // A bool always takes 2 bytes here: 1 for the tag and 1 for the value.
            size += CodedOutputStream.computeBoolSize(6, sslEnabled_);
        }
        if ((bitField0_ & 0x00000040) == 0x00000040) {
            size += CodedOutputStream.computeBytesSize(7, getAccountNameBytes());
        }
        if ((bitField0_ & 0x00000080) == 0x00000080) {
            size += CodedOutputStream.computeBytesSize(8, getAccountAccessKeyBytes());
        }
        if ((bitField0_ & 0x00000100) == 0x00000100) {
            size += CodedOutputStream.computeBytesSize(9, getHttpProxyHostBytes());
        }
        if ((bitField0_ & 0x00000200) == 0x00000200) {
            size += CodedOutputStream.computeInt32Size(10, httpProxyPort_);
        }
        if ((bitField0_ & 0x00000400) == 0x00000400) {
            size += CodedOutputStream.computeBytesSize(11, getHttpProxyUserBytes());
        }
        if ((bitField0_ & 0x00000800) == 0x00000800) {
            size += CodedOutputStream.computeBytesSize(12, getHttpProxyPasswordFileBytes());
        }
        if ((bitField0_ & 0x00001000) == 0x00001000) {
            size += CodedOutputStream.computeBytesSize(13, getLogsDirBytes());
        }
        // Adds the exact number of bytes that writeTo will emit for the preserved unknown fields.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    /**
     * Java serialization goes through the superclass's replacement object and not through this
     * class's fields.
     */
    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Decodes an entire ByteString and throws InvalidProtocolBufferException if the bytes are
     * malformed or any of the five required fields is missing.
     */
    public static PHPAgentProtobufs$StartNodeRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$StartNodeRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PHPAgentProtobufs$StartNodeRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$StartNodeRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Reads the stream to its end as a single message; use parseDelimitedFrom when several
     * messages share one stream.
     */
    public static PHPAgentProtobufs$StartNodeRequest parseFrom(InputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static PHPAgentProtobufs$StartNodeRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then that many bytes as a single message; returns null if
     * the stream is already at its end before the prefix.
     */
    public static PHPAgentProtobufs$StartNodeRequest parseDelimitedFrom(InputStream input) throws IOException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static PHPAgentProtobufs$StartNodeRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$StartNodeRequest parseFrom(CodedInputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static PHPAgentProtobufs$StartNodeRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Returns an empty builder; all of a builder's state lives in the Builder class.
     */
    public static PHPAgentProtobufs$StartNodeRequest$Builder newBuilder() {
        return PHPAgentProtobufs$StartNodeRequest$Builder.newInstance();
    }

    public PHPAgentProtobufs$StartNodeRequest$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Copies the prototype's present fields into a new builder, so changes to the builder leave
     * the prototype untouched.
     */
    public static PHPAgentProtobufs$StartNodeRequest$Builder newBuilder(PHPAgentProtobufs$StartNodeRequest prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public PHPAgentProtobufs$StartNodeRequest$Builder toBuilder() {
        return newBuilder(this);
    }

    /**
     * Gives the builder a parent to notify of changes when it is nested inside another message's
     * builder; the null argument only fills the marker parameter.
     */
    @Override
    protected PHPAgentProtobufs$StartNodeRequest$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new PHPAgentProtobufs$StartNodeRequest$Builder(parent, null);
    }

    static {
        // Built through the no-parse constructor, whose unknown-field set is empty.
        defaultInstance = new PHPAgentProtobufs$StartNodeRequest(true);
        // Fills in the defaults that the no-parse constructor left unset, before
        // getDefaultInstance first returns this instance.
        defaultInstance.initFields();
    }

    /**
     * Exposes the flag that GeneratedMessage inherits, so package code can find out whether nested
     * field builders must always be created.
     */
    static boolean useFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    /**
     * Replaces the whole presence mask instead of OR-ing bits into it, so the caller must pass the
     * complete set of bits for every present field.
     */
    static int setBitField(PHPAgentProtobufs$StartNodeRequest message, int value) {
        message.bitField0_ = value;
        return value;
    }

    /**
     * Returns the backing object as stored, which may be a String or a ByteString, with no
     * decoding and no caching.
     */
    static Object getAccountAccessKeyRaw(PHPAgentProtobufs$StartNodeRequest message) {
        return message.accountAccessKey_;
    }

    static Object getAccountNameRaw(PHPAgentProtobufs$StartNodeRequest message) {
        return message.accountName_;
    }

    static Object getAppNameRaw(PHPAgentProtobufs$StartNodeRequest message) {
        return message.appName_;
    }

    static Object getControllerHostRaw(PHPAgentProtobufs$StartNodeRequest message) {
        return message.controllerHost_;
    }

    static Object getHttpProxyHostRaw(PHPAgentProtobufs$StartNodeRequest message) {
        return message.httpProxyHost_;
    }

    static Object getHttpProxyPasswordFileRaw(PHPAgentProtobufs$StartNodeRequest message) {
        return message.httpProxyPasswordFile_;
    }

    static Object getHttpProxyUserRaw(PHPAgentProtobufs$StartNodeRequest message) {
        return message.httpProxyUser_;
    }

    static Object getLogsDirRaw(PHPAgentProtobufs$StartNodeRequest message) {
        return message.logsDir_;
    }

    static Object getNodeNameRaw(PHPAgentProtobufs$StartNodeRequest message) {
        return message.nodeName_;
    }

    static Object getTierNameRaw(PHPAgentProtobufs$StartNodeRequest message) {
        return message.tierName_;
    }

    /**
     * Stores the value as given, with no UTF-8 conversion; the presence bit is not changed, so it
     * must be set separately through setBitField.
     */
    static Object setAccountAccessKeyRaw(PHPAgentProtobufs$StartNodeRequest message, Object value) {
        message.accountAccessKey_ = value;
        return value;
    }

    static Object setAccountNameRaw(PHPAgentProtobufs$StartNodeRequest message, Object value) {
        message.accountName_ = value;
        return value;
    }

    static Object setAppNameRaw(PHPAgentProtobufs$StartNodeRequest message, Object value) {
        message.appName_ = value;
        return value;
    }

    static Object setControllerHostRaw(PHPAgentProtobufs$StartNodeRequest message, Object value) {
        message.controllerHost_ = value;
        return value;
    }

    /**
     * Writes the port directly; hasControllerPort reflects it only once bit 0x10 is set through
     * setBitField.
     */
    static int setControllerPortRaw(PHPAgentProtobufs$StartNodeRequest message, int value) {
        message.controllerPort_ = value;
        return value;
    }

    static Object setHttpProxyHostRaw(PHPAgentProtobufs$StartNodeRequest message, Object value) {
        message.httpProxyHost_ = value;
        return value;
    }

    static Object setHttpProxyPasswordFileRaw(PHPAgentProtobufs$StartNodeRequest message, Object value) {
        message.httpProxyPasswordFile_ = value;
        return value;
    }

    static int setHttpProxyPortRaw(PHPAgentProtobufs$StartNodeRequest message, int value) {
        message.httpProxyPort_ = value;
        return value;
    }

    static Object setHttpProxyUserRaw(PHPAgentProtobufs$StartNodeRequest message, Object value) {
        message.httpProxyUser_ = value;
        return value;
    }

    static Object setLogsDirRaw(PHPAgentProtobufs$StartNodeRequest message, Object value) {
        message.logsDir_ = value;
        return value;
    }

    static Object setNodeNameRaw(PHPAgentProtobufs$StartNodeRequest message, Object value) {
        message.nodeName_ = value;
        return value;
    }

    /**
     * Writes the flag directly without touching bit 0x20, so hasSslEnabled depends on setBitField
     * being called as well.
     */
    static boolean setSslEnabledRaw(PHPAgentProtobufs$StartNodeRequest message, boolean value) {
        message.sslEnabled_ = value;
        return value;
    }

    /**
     * Stores a String or ByteString as given; the getters handle either type and convert it on
     * their next call.
     */
    static Object setTierNameRaw(PHPAgentProtobufs$StartNodeRequest message, Object value) {
        message.tierName_ = value;
        return value;
    }
}
