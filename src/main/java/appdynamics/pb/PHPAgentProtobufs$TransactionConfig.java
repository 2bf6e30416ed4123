/*
 * Immutable message holding up to ten optional match-point configurations, field numbers 1 to 10,
 * all of the same nested MatchPointConfig type. Instances come from three sources: the parsing
 * constructor behind PARSER, a builder plus the package-level set…Field and setBitField0 hooks, or
 * the shared default instance built in the static block. Presence of each field is one bit of
 * bitField0_. writeTo, getSerializedSize and isInitialized each test those bits in the same
 * ascending field order. Serialized size and the initialization result are cached after the first
 * computation, so the hooks must finish before either is first requested.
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

public final class PHPAgentProtobufs$TransactionConfig extends GeneratedMessage implements PHPAgentProtobufs$TransactionConfigOrBuilder {
    /**
     * Copies only the builder's unknown fields; bitField0_ starts at zero and every field starts
     * null until written through the static hooks below.
     */
    private PHPAgentProtobufs$TransactionConfig(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    PHPAgentProtobufs$TransactionConfig(GeneratedMessage.Builder<?> builder, PHPAgentProtobufs$1 marker) {
        this(builder);
    }

    /**
     * Used only by the static block to create the default instance; fields stay null here and
     * initFields fills them afterwards.
     */
    private PHPAgentProtobufs$TransactionConfig(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Shared empty instance with no presence bits set and every field holding MatchPointConfig's
     * default.
     */
    private static final PHPAgentProtobufs$TransactionConfig defaultInstance;

    public static PHPAgentProtobufs$TransactionConfig getDefaultInstance() {
        return defaultInstance;
    }

    public PHPAgentProtobufs$TransactionConfig getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until the end of input, filling fields and presence bits as it goes; tags it does
     * not recognise are kept in unknownFields so they are written back on serialization.
     */
    private PHPAgentProtobufs$TransactionConfig(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Runs before any reads so that fields absent from the input hold default instances rather
        // than null.
        initFields();
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag is the field number shifted left three bits, ORed with the wire type;
                // every field here is a length-delimited message (wire type 2), so field 1 arrives
                // as tag 10 and field 10 as tag 82.
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the input, which ends the loop normally.
                    case 0:
                        done = true;
                        break;
                    default:
                        // Stores the unrecognised field and returns false only for an end-group
                        // tag, which also stops parsing.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    case 10: {
                        // When field 1 appears more than once, the earlier value is turned into a
                        // builder and the new one merged on top. Subfields set in the later copy
                        // win, and subfields only the earlier copy set are kept.
                        TransactionMatchPointConfig$MatchPointConfig$Builder subBuilder = null;
                        if ((bitField0_ & 0x00000001) == 0x00000001) {
                            subBuilder = http_.toBuilder();
                        }
                        // Reads the length prefix and parses exactly that many bytes as a nested
                        // MatchPointConfig.
                        http_ = input.readMessage(TransactionMatchPointConfig$MatchPointConfig.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(http_);
                            http_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    // Each case from here repeats the field 1 pattern for its own field and bit;
                    // the tag is always 8 times the field number plus 2, for example 18 for field
                    // 2 and 42 for field 5.
                    case 18: {
                        TransactionMatchPointConfig$MatchPointConfig$Builder subBuilder = null;
                        if ((bitField0_ & 0x00000002) == 0x00000002) {
                            subBuilder = mvc_.toBuilder();
                        }
                        mvc_ = input.readMessage(TransactionMatchPointConfig$MatchPointConfig.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(mvc_);
                            mvc_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000002;
                        break;
                    }
                    case 26: {
                        TransactionMatchPointConfig$MatchPointConfig$Builder subBuilder = null;
                        if ((bitField0_ & 0x00000004) == 0x00000004) {
                            subBuilder = drupal_.toBuilder();
                        }
                        drupal_ = input.readMessage(TransactionMatchPointConfig$MatchPointConfig.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(drupal_);
                            drupal_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000004;
                        break;
                    }
                    case 34: {
                        TransactionMatchPointConfig$MatchPointConfig$Builder subBuilder = null;
                        if ((bitField0_ & 0x00000008) == 0x00000008) {
                            subBuilder = wordpress_.toBuilder();
                        }
                        wordpress_ = input.readMessage(TransactionMatchPointConfig$MatchPointConfig.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(wordpress_);
                            wordpress_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000008;
                        break;
                    }
                    case 42: {
                        TransactionMatchPointConfig$MatchPointConfig$Builder subBuilder = null;
                        if ((bitField0_ & 0x00000010) == 0x00000010) {
                            subBuilder = cli_.toBuilder();
                        }
                        cli_ = input.readMessage(TransactionMatchPointConfig$MatchPointConfig.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(cli_);
                            cli_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000010;
                        break;
                    }
                    case 50: {
                        TransactionMatchPointConfig$MatchPointConfig$Builder subBuilder = null;
                        if ((bitField0_ & 0x00000020) == 0x00000020) {
                            subBuilder = webservice_.toBuilder();
                        }
                        webservice_ = input.readMessage(TransactionMatchPointConfig$MatchPointConfig.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(webservice_);
                            webservice_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000020;
                        break;
                    }
                    case 58: {
                        TransactionMatchPointConfig$MatchPointConfig$Builder subBuilder = null;
                        if ((bitField0_ & 0x00000040) == 0x00000040) {
                            subBuilder = nodejsWeb_.toBuilder();
                        }
                        nodejsWeb_ = input.readMessage(TransactionMatchPointConfig$MatchPointConfig.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(nodejsWeb_);
                            nodejsWeb_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000040;
                        break;
                    }
                    case 66: {
                        TransactionMatchPointConfig$MatchPointConfig$Builder subBuilder = null;
                        if ((bitField0_ & 0x00000080) == 0x00000080) {
                            subBuilder = native_.toBuilder();
                        }
                        native_ = input.readMessage(TransactionMatchPointConfig$MatchPointConfig.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(native_);
                            native_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000080;
                        break;
                    }
                    case 74: {
                        TransactionMatchPointConfig$MatchPointConfig$Builder subBuilder = null;
                        if ((bitField0_ & 0x00000100) == 0x00000100) {
                            subBuilder = pythonWeb_.toBuilder();
                        }
                        pythonWeb_ = input.readMessage(TransactionMatchPointConfig$MatchPointConfig.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(pythonWeb_);
                            pythonWeb_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000100;
                        break;
                    }
                    case 82: {
                        TransactionMatchPointConfig$MatchPointConfig$Builder subBuilder = null;
                        if ((bitField0_ & 0x00000200) == 0x00000200) {
                            subBuilder = web_.toBuilder();
                        }
                        web_ = input.readMessage(TransactionMatchPointConfig$MatchPointConfig.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(web_);
                            web_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000200;
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so callers such as a builder's mergeFrom can
            // still recover the fields read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are rewrapped as a protocol-buffer exception carrying the same
            // partial message.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so even an unfinished message has its unknown
            // fields set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    PHPAgentProtobufs$TransactionConfig(CodedInputStream input, ExtensionRegistryLite extensionRegistry, PHPAgentProtobufs$1 marker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PHPAgentProtobufs.getDescriptorInternal();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PHPAgentProtobufs.internalFieldAccessorTable().ensureFieldAccessorsInitialized(PHPAgentProtobufs$TransactionConfig.class, PHPAgentProtobufs$TransactionConfig$Builder.class);
    }

    /**
     * parsePartialFrom does not check initialization; the static parseFrom overloads below go
     * through AbstractParser, which does.
     */
    public static Parser<PHPAgentProtobufs$TransactionConfig> PARSER = new AbstractParser<PHPAgentProtobufs$TransactionConfig>() {
        public PHPAgentProtobufs$TransactionConfig parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new PHPAgentProtobufs$TransactionConfig(input, extensionRegistry);
        }
    };

    @Override
    public Parser<PHPAgentProtobufs$TransactionConfig> getParserForType() {
        return PARSER;
    }

    /**
     * Bit n-1 marks field n as present: 0x1 is field 1 (http) and 0x200 is field 10 (web); for
     * example, 0x80 marks field 8.
     */
    private int bitField0_;

    /**
     * Field numbers match the tags in the parsing switch and the numbers passed to writeMessage
     * and computeMessageSize.
     */
    public static final int HTTP_FIELD_NUMBER = 1;
    private TransactionMatchPointConfig$MatchPointConfig http_;

    public boolean hasHttp() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    /**
     * For parsed messages and the default instance this returns MatchPointConfig's default
     * instance when the field is absent; use hasHttp to tell absent from empty.
     */
    public TransactionMatchPointConfig$MatchPointConfig getHttp() {
        return http_;
    }

    /**
     * The message itself implements the OrBuilder interface, so the same object is returned.
     */
    public TransactionMatchPointConfig$MatchPointConfigOrBuilder getHttpOrBuilder() {
        return http_;
    }

    public static final int MVC_FIELD_NUMBER = 2;
    private TransactionMatchPointConfig$MatchPointConfig mvc_;

    public boolean hasMvc() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }

    public TransactionMatchPointConfig$MatchPointConfig getMvc() {
        return mvc_;
    }

    public TransactionMatchPointConfig$MatchPointConfigOrBuilder getMvcOrBuilder() {
        return mvc_;
    }

    public static final int DRUPAL_FIELD_NUMBER = 3;
    private TransactionMatchPointConfig$MatchPointConfig drupal_;

    public boolean hasDrupal() {
        return (bitField0_ & 0x00000004) == 0x00000004;
    }

    public TransactionMatchPointConfig$MatchPointConfig getDrupal() {
        return drupal_;
    }

    public TransactionMatchPointConfig$MatchPointConfigOrBuilder getDrupalOrBuilder() {
        return drupal_;
    }

    public static final int WORDPRESS_FIELD_NUMBER = 4;
    private TransactionMatchPointConfig$MatchPointConfig wordpress_;

    public boolean hasWordpress() {
        return (bitField0_ & 0x00000008) == 0x00000008;
    }

    public TransactionMatchPointConfig$MatchPointConfig getWordpress() {
        return wordpress_;
    }

    public TransactionMatchPointConfig$MatchPointConfigOrBuilder getWordpressOrBuilder() {
        return wordpress_;
    }

    public static final int CLI_FIELD_NUMBER = 5;
    private TransactionMatchPointConfig$MatchPointConfig cli_;

    public boolean hasCli() {
        return (bitField0_ & 0x00000010) == 0x00000010;
    }

    public TransactionMatchPointConfig$MatchPointConfig getCli() {
        return cli_;
    }

    public TransactionMatchPointConfig$MatchPointConfigOrBuilder getCliOrBuilder() {
        return cli_;
    }

    public static final int WEBSERVICE_FIELD_NUMBER = 6;
    private TransactionMatchPointConfig$MatchPointConfig webservice_;

    public boolean hasWebservice() {
        return (bitField0_ & 0x00000020) == 0x00000020;
    }

    public TransactionMatchPointConfig$MatchPointConfig getWebservice() {
        return webservice_;
    }

    public TransactionMatchPointConfig$MatchPointConfigOrBuilder getWebserviceOrBuilder() {
        return webservice_;
    }

    public static final int NODEJSWEB_FIELD_NUMBER = 7;
    private TransactionMatchPointConfig$MatchPointConfig nodejsWeb_;

    public boolean hasNodejsWeb() {
        return (bitField0_ & 0x00000040) == 0x00000040;
    }

    public TransactionMatchPointConfig$MatchPointConfig getNodejsWeb() {
        return nodejsWeb_;
    }

    public TransactionMatchPointConfig$MatchPointConfigOrBuilder getNodejsWebOrBuilder() {
        return nodejsWeb_;
    }

    public static final int NATIVE_FIELD_NUMBER = 8;
    private TransactionMatchPointConfig$MatchPointConfig native_;

    public boolean hasNative() {
        return (bitField0_ & 0x00000080) == 0x00000080;
    }

    public TransactionMatchPointConfig$MatchPointConfig getNative() {
        return native_;
    }

    public TransactionMatchPointConfig$MatchPointConfigOrBuilder getNativeOrBuilder() {
        return native_;
    }

    public static final int PYTHONWEB_FIELD_NUMBER = 9;
    private TransactionMatchPointConfig$MatchPointConfig pythonWeb_;

    public boolean hasPythonWeb() {
        return (bitField0_ & 0x00000100) == 0x00000100;
    }

    public TransactionMatchPointConfig$MatchPointConfig getPythonWeb() {
        return pythonWeb_;
    }

    public TransactionMatchPointConfig$MatchPointConfigOrBuilder getPythonWebOrBuilder() {
        return pythonWeb_;
    }

    public static final int WEB_FIELD_NUMBER = 10;
    private TransactionMatchPointConfig$MatchPointConfig web_;

    public boolean hasWeb() {
        return (bitField0_ & 0x00000200) == 0x00000200;
    }

    public TransactionMatchPointConfig$MatchPointConfig getWeb() {
        return web_;
    }

    public TransactionMatchPointConfig$MatchPointConfigOrBuilder getWebOrBuilder() {
        return web_;
    }

    /**
     * Points every field at MatchPointConfig's shared default instance without touching the
     * presence bits.
     */
    private void initFields() {
        http_ = TransactionMatchPointConfig$MatchPointConfig.getDefaultInstance();
        mvc_ = TransactionMatchPointConfig$MatchPointConfig.getDefaultInstance();
        drupal_ = TransactionMatchPointConfig$MatchPointConfig.getDefaultInstance();
        wordpress_ = TransactionMatchPointConfig$MatchPointConfig.getDefaultInstance();
        cli_ = TransactionMatchPointConfig$MatchPointConfig.getDefaultInstance();
        webservice_ = TransactionMatchPointConfig$MatchPointConfig.getDefaultInstance();
        nodejsWeb_ = TransactionMatchPointConfig$MatchPointConfig.getDefaultInstance();
        native_ = TransactionMatchPointConfig$MatchPointConfig.getDefaultInstance();
        pythonWeb_ = TransactionMatchPointConfig$MatchPointConfig.getDefaultInstance();
        web_ = TransactionMatchPointConfig$MatchPointConfig.getDefaultInstance();
    }

    /**
     * Cache for isInitialized: -1 not computed yet, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * This message has no required fields of its own; it is initialized unless a present nested
     * config is not. Checking stops at the first failure, in field order. For example, if only
     * field 3 is set and its config lacks a required value, the result is cached as 0 and returned
     * false.
     */
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        if (hasHttp() && !getHttp().isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (hasMvc() && !getMvc().isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (hasDrupal() && !getDrupal().isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (hasWordpress() && !getWordpress().isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (hasCli() && !getCli().isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (hasWebservice() && !getWebservice().isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (hasNodejsWeb() && !getNodejsWeb().isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (hasNative() && !getNative().isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (hasPythonWeb() && !getPythonWeb().isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (hasWeb() && !getWeb().isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes present fields in ascending field number, then any unknown fields.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        // Computes and caches this message's size, and through computeMessageSize the nested
        // sizes, before any bytes are written.
        getSerializedSize();
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            output.writeMessage(1, http_);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            output.writeMessage(2, mvc_);
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
            output.writeMessage(3, drupal_);
        }
        if ((bitField0_ & 0x00000008) == 0x00000008) {
            output.writeMessage(4, wordpress_);
        }
        if ((bitField0_ & 0x00000010) == 0x00000010) {
            output.writeMessage(5, cli_);
        }
        if ((bitField0_ & 0x00000020) == 0x00000020) {
            output.writeMessage(6, webservice_);
        }
        if ((bitField0_ & 0x00000040) == 0x00000040) {
            output.writeMessage(7, nodejsWeb_);
        }
        if ((bitField0_ & 0x00000080) == 0x00000080) {
            output.writeMessage(8, native_);
        }
        if ((bitField0_ & 0x00000100) == 0x00000100) {
            output.writeMessage(9, pythonWeb_);
        }
        if ((bitField0_ & 0x00000200) == 0x00000200) {
            output.writeMessage(10, web_);
        }
        // Unknown fields kept from parsing are written after the known ones, so data this class
        // does not recognise survives a parse and write.
        getUnknownFields().writeTo(output);
    }

    /**
     * Cached byte count; -1 means not computed.
     */
    private int memoizedSerializedSize = -1;

    /**
     * For each present field, computeMessageSize adds the tag, the length prefix and the nested
     * message's own size. For example, a present but empty field 1 adds 2 bytes: tag 10 and length
     * 0.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            size += CodedOutputStream.computeMessageSize(1, http_);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            size += CodedOutputStream.computeMessageSize(2, mvc_);
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
            size += CodedOutputStream.computeMessageSize(3, drupal_);
        }
        if ((bitField0_ & 0x00000008) == 0x00000008) {
            size += CodedOutputStream.computeMessageSize(4, wordpress_);
        }
        if ((bitField0_ & 0x00000010) == 0x00000010) {
            size += CodedOutputStream.computeMessageSize(5, cli_);
        }
        if ((bitField0_ & 0x00000020) == 0x00000020) {
            size += CodedOutputStream.computeMessageSize(6, webservice_);
        }
        if ((bitField0_ & 0x00000040) == 0x00000040) {
            size += CodedOutputStream.computeMessageSize(7, nodejsWeb_);
        }
        if ((bitField0_ & 0x00000080) == 0x00000080) {
            size += CodedOutputStream.computeMessageSize(8, native_);
        }
        if ((bitField0_ & 0x00000100) == 0x00000100) {
            size += CodedOutputStream.computeMessageSize(9, pythonWeb_);
        }
        if ((bitField0_ & 0x00000200) == 0x00000200) {
            size += CodedOutputStream.computeMessageSize(10, web_);
        }
        // Unknown fields count toward the total so that the cached size matches exactly what
        // writeTo emits.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    /**
     * Java serialization writes the replacement object supplied by GeneratedMessage instead of
     * this instance.
     */
    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Each parseFrom overload delegates to PARSER, which throws if the parsed message fails
     * isInitialized.
     */
    public static PHPAgentProtobufs$TransactionConfig parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$TransactionConfig parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PHPAgentProtobufs$TransactionConfig parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$TransactionConfig parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PHPAgentProtobufs$TransactionConfig parseFrom(InputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static PHPAgentProtobufs$TransactionConfig parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first, then exactly that many bytes, so several messages can be
     * read one after another from the same stream.
     */
    public static PHPAgentProtobufs$TransactionConfig parseDelimitedFrom(InputStream input) throws IOException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static PHPAgentProtobufs$TransactionConfig parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$TransactionConfig parseFrom(CodedInputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static PHPAgentProtobufs$TransactionConfig parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Builders start empty; newBuilder(prototype) and toBuilder copy an existing message into a
     * fresh one.
     */
    public static PHPAgentProtobufs$TransactionConfig$Builder newBuilder() {
        return PHPAgentProtobufs$TransactionConfig$Builder.createInternal();
    }

    public PHPAgentProtobufs$TransactionConfig$Builder newBuilderForType() {
        return newBuilder();
    }

    public static PHPAgentProtobufs$TransactionConfig$Builder newBuilder(PHPAgentProtobufs$TransactionConfig prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public PHPAgentProtobufs$TransactionConfig$Builder toBuilder() {
        return newBuilder(this);
    }

    /**
     * Builder for a nested use of this message, reporting its changes to the given parent builder.
     */
    @Override
    protected PHPAgentProtobufs$TransactionConfig$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new PHPAgentProtobufs$TransactionConfig$Builder(parent, null);
    }

    static {
        // The default instance must be created and filled before any caller can read it;
        // initFields runs here because the noInit constructor leaves every field null.
        defaultInstance = new PHPAgentProtobufs$TransactionConfig(true);
        defaultInstance.initFields();
    }

    /**
     * Exposes GeneratedMessage's alwaysUseFieldBuilders flag to other classes in this package.
     */
    static boolean alwaysInitBuilders() {
        return alwaysUseFieldBuilders;
    }

    /**
     * Replaces the whole presence word, so it must carry the bit of every field that should count
     * as set.
     */
    static int setBitField0(PHPAgentProtobufs$TransactionConfig message, int value) {
        message.bitField0_ = value;
        return value;
    }

    /**
     * The set…Field hooks assign the field value alone and leave bitField0_ unchanged. A field set
     * here without its bit reads as absent, and writeTo and getSerializedSize skip it.
     */
    static TransactionMatchPointConfig$MatchPointConfig setCliField(PHPAgentProtobufs$TransactionConfig message, TransactionMatchPointConfig$MatchPointConfig value) {
        message.cli_ = value;
        return value;
    }

    static TransactionMatchPointConfig$MatchPointConfig setDrupalField(PHPAgentProtobufs$TransactionConfig message, TransactionMatchPointConfig$MatchPointConfig value) {
        message.drupal_ = value;
        return value;
    }

    static TransactionMatchPointConfig$MatchPointConfig setHttpField(PHPAgentProtobufs$TransactionConfig message, TransactionMatchPointConfig$MatchPointConfig value) {
        message.http_ = value;
        return value;
    }

    static TransactionMatchPointConfig$MatchPointConfig setMvcField(PHPAgentProtobufs$TransactionConfig message, TransactionMatchPointConfig$MatchPointConfig value) {
        message.mvc_ = value;
        return value;
    }

    static TransactionMatchPointConfig$MatchPointConfig setNativeField(PHPAgentProtobufs$TransactionConfig message, TransactionMatchPointConfig$MatchPointConfig value) {
        message.native_ = value;
        return value;
    }

    static TransactionMatchPointConfig$MatchPointConfig setNodejsWebField(PHPAgentProtobufs$TransactionConfig message, TransactionMatchPointConfig$MatchPointConfig value) {
        message.nodejsWeb_ = value;
        return value;
    }

    static TransactionMatchPointConfig$MatchPointConfig setPythonWebField(PHPAgentProtobufs$TransactionConfig message, TransactionMatchPointConfig$MatchPointConfig value) {
        message.pythonWeb_ = value;
        return value;
    }

    static TransactionMatchPointConfig$MatchPointConfig setWebField(PHPAgentProtobufs$TransactionConfig message, TransactionMatchPointConfig$MatchPointConfig value) {
        message.web_ = value;
        return value;
    }

    static TransactionMatchPointConfig$MatchPointConfig setWebserviceField(PHPAgentProtobufs$TransactionConfig message, TransactionMatchPointConfig$MatchPointConfig value) {
        message.webservice_ = value;
        return value;
    }

    static TransactionMatchPointConfig$MatchPointConfig setWordpressField(PHPAgentProtobufs$TransactionConfig message, TransactionMatchPointConfig$MatchPointConfig value) {
        message.wordpress_ = value;
        return value;
    }
}
