/*
 * Holds one protocol-buffer message describing a data gatherer: a required type enum and a
 * required 64-bit ID, plus optional HTTP and method config sub-messages. Bytes enter through the
 * static parseFrom and parseDelimitedFrom methods, which hand off to PARSER, while the stream
 * constructor decodes fields tag by tag into the private fields. The static _access$ methods let
 * other classes set fields on a given instance directly. Presence of each field is recorded in
 * bitField0_, which the hasX methods, isInitialized, getSerializedSize and writeTo all read; the
 * last two handle fields in number order followed by any unknown fields kept from parsing.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class PHPAgentProtobufs$DataGatherer
        extends GeneratedMessage
        implements PHPAgentProtobufs$DataGathererOrBuilder {

    /**
     * Shared parser used by every static parse method and returned by getParserForType.
     */
    public static Parser<PHPAgentProtobufs$DataGatherer> PARSER = new PHPAgentProtobufs$DataGatherer$1();
    /**
     * Wire field numbers; they match the tags read in the stream constructor, e.g. field 2 as a
     * varint gives tag 2<<3|0 = 16.
     */
    public static final int GATHERERID_FIELD_NUMBER = 2;
    public static final int HTTPDATAGATHERERCONFIG_FIELD_NUMBER = 3;
    public static final int METHODDATAGATHERERCONFIG_FIELD_NUMBER = 4;
    public static final int TYPE_FIELD_NUMBER = 1;
    /**
     * Built with the no-init constructor, so its fields stay null until the static block below
     * runs initFields.
     */
    private static final PHPAgentProtobufs$DataGatherer defaultInstance = new PHPAgentProtobufs$DataGatherer(true);
    private static final long serialVersionUID = 0;
    /**
     * Presence bits: 1 type, 2 gathererID, 4 HTTP config, 8 method config; when a bit is clear the
     * getter returns the default set by initFields.
     */
    private int bitField0_;
    private long gathererID_;
    private PHPAgentProtobufs$HTTPDataGathererConfig httpDataGathererConfig_;
    private Instrumentation$MethodDataGathererConfig methodDataGathererConfig_;
    /**
     * Cached result of isInitialized: -1 not yet computed, 0 false, 1 true.
     */
    private byte memoizedIsInitialized;
    /**
     * Cached byte count from getSerializedSize, -1 until first computed.
     */
    private int memoizedSerializedSize;
    /**
     * Fields and enum values this class does not recognize, kept from parsing so that writeTo
     * emits them again.
     */
    private final UnknownFieldSet unknownFields;
    private PHPAgentProtobufs$DataGatherer$Type type_;

    static {
        // Needed because the boolean constructor leaves every field null.
        defaultInstance.initFields();
    }

    /**
     * Field values stay at Java defaults here; only the unknown fields come from the builder, and
     * both caches start unset.
     */
    private PHPAgentProtobufs$DataGatherer(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only for the default instance: nothing is decoded and the unknown-field set is empty.
     */
    private PHPAgentProtobufs$DataGatherer(boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static PHPAgentProtobufs$DataGatherer getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PHPAgentProtobufs._access$77100();
    }

    public static PHPAgentProtobufs$DataGatherer parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString);
    }

    public static PHPAgentProtobufs$DataGatherer parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static PHPAgentProtobufs$DataGatherer parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$DataGatherer parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistryLite);
    }

    public static PHPAgentProtobufs$DataGatherer parseFrom(InputStream inputStream) throws IOException {
        return PARSER.parseFrom(inputStream);
    }

    public static PHPAgentProtobufs$DataGatherer parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return PARSER.parseFrom(inputStream, extensionRegistryLite);
    }

    public static PHPAgentProtobufs$DataGatherer parseFrom(CodedInputStream codedInputStream) throws IOException {
        return PARSER.parseFrom(codedInputStream);
    }

    public static PHPAgentProtobufs$DataGatherer parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return PARSER.parseFrom(codedInputStream, extensionRegistryLite);
    }

    /**
     * Reads a varint length prefix first, then that many bytes as one message, so several messages
     * can follow each other on one stream.
     */
    public static PHPAgentProtobufs$DataGatherer parseDelimitedFrom(InputStream inputStream) throws IOException {
        return PARSER.parseDelimitedFrom(inputStream);
    }

    public static PHPAgentProtobufs$DataGatherer parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
    }

    /**
     * Defaults the getters return when a presence bit is clear: HTTP, 0, and the two configs'
     * default instances. Run before parsing so fields absent from the input keep these values.
     */
    private void initFields() {
        this.type_ = PHPAgentProtobufs$DataGatherer$Type.HTTP;
        this.gathererID_ = 0;
        this.httpDataGathererConfig_ = PHPAgentProtobufs$HTTPDataGathererConfig.getDefaultInstance();
        this.methodDataGathererConfig_ = Instrumentation$MethodDataGathererConfig.getDefaultInstance();
    }

    /**
     * Decodes fields until tag 0 or until parseUnknownField returns false. Fields may arrive in
     * any order and may repeat; a later scalar overwrites an earlier one.
     */
    private PHPAgentProtobufs$DataGatherer(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        PHPAgentProtobufs$HTTPDataGathererConfig$Builder httpConfigBuilder;
        Instrumentation$MethodDataGathererConfig$Builder methodConfigBuilder;
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        initFields();
        boolean done = false;
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        while (!done) {
            try {
                try {
                    // A tag packs the field number and wire type as number<<3|type; 0 means no
                    // more input.
                    int readTag = codedInputStream.readTag();
                    if (readTag == 0) {
                        done = true;
                    } else if (readTag == 8) {
                        // Tag 8 is field 1 as a varint. An enum number with no Type constant goes
                        // to unknown field 1 and leaves bit 1 clear, so hasType stays false and
                        // isInitialized fails unless another valid occurrence sets it.
                        int readEnum = codedInputStream.readEnum();
                        PHPAgentProtobufs$DataGatherer$Type type = PHPAgentProtobufs$DataGatherer$Type.valueOf(readEnum);
                        if (type == null) {
                            // unknown enum values are kept as unknown fields
                            unknownFieldsBuilder.mergeVarintField(1, readEnum);
                        } else {
                            this.bitField0_ |= 1;
                            this.type_ = type;
                        }
                    } else if (readTag == 16) {
                        // Tag 16 is field 2 as a varint, read as a signed 64-bit value.
                        this.bitField0_ |= 2;
                        this.gathererID_ = codedInputStream.readInt64();
                    } else if (readTag == 26) {
                        // Tag 26 is field 3, length-delimited (3<<3|2). If the field was already
                        // seen, the new occurrence is merged into the earlier one instead of
                        // replacing it, so two occurrences that set different subfields yield one
                        // config holding both.
                        if ((this.bitField0_ & 4) == 4) {
                            httpConfigBuilder = this.httpDataGathererConfig_.toBuilder();
                        } else {
                            httpConfigBuilder = null;
                        }
                        this.httpDataGathererConfig_ = codedInputStream.readMessage(PHPAgentProtobufs$HTTPDataGathererConfig.PARSER, extensionRegistryLite);
                        if (httpConfigBuilder != null) {
                            httpConfigBuilder.mergeFrom(this.httpDataGathererConfig_);
                            this.httpDataGathererConfig_ = httpConfigBuilder.buildPartial();
                        }
                        this.bitField0_ |= 4;
                    } else if (readTag == 34) {
                        // Tag 34 is field 4 (4<<3|2), merged across repeats the same way as field
                        // 3.
                        if ((this.bitField0_ & 8) == 8) {
                            methodConfigBuilder = this.methodDataGathererConfig_.toBuilder();
                        } else {
                            methodConfigBuilder = null;
                        }
                        this.methodDataGathererConfig_ = codedInputStream.readMessage(Instrumentation$MethodDataGathererConfig.PARSER, extensionRegistryLite);
                        if (methodConfigBuilder != null) {
                            methodConfigBuilder.mergeFrom(this.methodDataGathererConfig_);
                            this.methodDataGathererConfig_ = methodConfigBuilder.buildPartial();
                        }
                        this.bitField0_ |= 8;
                    } else if (!parseUnknownField(codedInputStream, unknownFieldsBuilder, extensionRegistryLite, readTag)) {
                        done = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaches the partly filled message so callers can see what was decoded
                    // before the failure.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    // I/O errors are rewrapped as InvalidProtocolBufferException with the same
                    // message text.
                    throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                }
            } catch (Throwable t) {
                // On any failure the unknown fields gathered so far are still frozen into the
                // message before rethrowing, so the attached unfinished message has a usable
                // unknown-field set.
                this.unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
                throw t;
            }
        }
        this.unknownFields = unknownFieldsBuilder.build();
        makeExtensionsImmutable();
    }

    /**
     * Requires type and gathererID to be present, and any present sub-config to be initialized
     * itself; absent sub-configs pass. For example, type and ID set plus an HTTP config lacking
     * its own required fields gives false. The answer is cached, so the checks run once per
     * instance.
     */
    public final boolean isInitialized() {
        int i = this.memoizedIsInitialized;
        if (i != -1) {
            if (i == 1) {
                return true;
            }
            return false;
        }
        if (!hasType()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else if (!hasGathererID()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else if (hasHttpDataGathererConfig() && !getHttpDataGathererConfig().isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else if (!hasMethodDataGathererConfig() || getMethodDataGathererConfig().isInitialized()) {
            this.memoizedIsInitialized = 1;
            return true;
        } else {
            this.memoizedIsInitialized = 0;
            return false;
        }
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public Parser<PHPAgentProtobufs$DataGatherer> getParserForType() {
        return PARSER;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Reflection table that binds descriptor fields to this class and its builder, set up on
        // first use.
        return PHPAgentProtobufs._access$77200().ensureFieldAccessorsInitialized(PHPAgentProtobufs$DataGatherer.class, PHPAgentProtobufs$DataGatherer$Builder.class);
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public PHPAgentProtobufs$DataGatherer getDefaultInstanceForType() {
        return defaultInstance;
    }

    public long getGathererID() {
        return this.gathererID_;
    }

    public PHPAgentProtobufs$HTTPDataGathererConfig getHttpDataGathererConfig() {
        return this.httpDataGathererConfig_;
    }

    /**
     * Returns the same stored message as getHttpDataGathererConfig, typed as the read-only
     * interface.
     */
    public PHPAgentProtobufs$HTTPDataGathererConfigOrBuilder getHttpDataGathererConfigOrBuilder() {
        return this.httpDataGathererConfig_;
    }

    public Instrumentation$MethodDataGathererConfig getMethodDataGathererConfig() {
        return this.methodDataGathererConfig_;
    }

    public Instrumentation$MethodDataGathererConfigOrBuilder getMethodDataGathererConfigOrBuilder() {
        return this.methodDataGathererConfig_;
    }

    public PHPAgentProtobufs$DataGatherer$Type getType() {
        return this.type_;
    }

    public boolean hasGathererID() {
        if ((this.bitField0_ & 2) == 2) {
            return true;
        }
        return false;
    }

    public boolean hasHttpDataGathererConfig() {
        if ((this.bitField0_ & 4) == 4) {
            return true;
        }
        return false;
    }

    public boolean hasMethodDataGathererConfig() {
        if ((this.bitField0_ & 8) == 8) {
            return true;
        }
        return false;
    }

    public boolean hasType() {
        if ((this.bitField0_ & 1) == 1) {
            return true;
        }
        return false;
    }

    @Override
    public int getSerializedSize() {
        // Sums the tag-plus-payload size of each present field, plus the unknown fields, and
        // caches the total. A gathererID of 5 costs 2 bytes (one tag byte, one varint byte), while
        // any negative ID costs 11 because negative int64 values always take a 10-byte varint.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        if ((this.bitField0_ & 1) == 1) {
            i2 = 0 + CodedOutputStream.computeEnumSize(1, this.type_.getNumber());
        }
        if ((this.bitField0_ & 2) == 2) {
            i2 += CodedOutputStream.computeInt64Size(2, this.gathererID_);
        }
        if ((this.bitField0_ & 4) == 4) {
            i2 += CodedOutputStream.computeMessageSize(3, this.httpDataGathererConfig_);
        }
        if ((this.bitField0_ & 8) == 8) {
            i2 += CodedOutputStream.computeMessageSize(4, this.methodDataGathererConfig_);
        }
        // Unknown fields from parsing are counted because writeTo emits their bytes too.
        int serializedSize = i2 + getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Called for its side effect: it fills this message's size cache and, through
        // computeMessageSize, the sub-configs' caches that writeMessage uses for their length
        // prefixes.
        getSerializedSize();
        // Each field is written only when its presence bit is set, so unset fields never put
        // default values on the wire.
        if ((this.bitField0_ & 1) == 1) {
            codedOutputStream.writeEnum(1, this.type_.getNumber());
        }
        if ((this.bitField0_ & 2) == 2) {
            codedOutputStream.writeInt64(2, this.gathererID_);
        }
        if ((this.bitField0_ & 4) == 4) {
            codedOutputStream.writeMessage(3, this.httpDataGathererConfig_);
        }
        if ((this.bitField0_ & 8) == 8) {
            codedOutputStream.writeMessage(4, this.methodDataGathererConfig_);
        }
        getUnknownFields().writeTo(codedOutputStream);
    }

    public static PHPAgentProtobufs$DataGatherer$Builder newBuilder() {
        return PHPAgentProtobufs$DataGatherer$Builder._access$77400();
    }

    public static PHPAgentProtobufs$DataGatherer$Builder newBuilder(PHPAgentProtobufs$DataGatherer dataGatherer) {
        // Starts from an empty builder and merges the given message into it.
        return newBuilder().mergeFrom(dataGatherer);
    }

    @Override
    public PHPAgentProtobufs$DataGatherer$Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public PHPAgentProtobufs$DataGatherer$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected PHPAgentProtobufs$DataGatherer$Builder newBuilderForType(GeneratedMessage.BuilderParent generatedMessage$BuilderParent) {
        // Builder tied to a parent, for use when this message is edited inside an enclosing
        // builder; the null argument only selects the constructor overload.
        return new PHPAgentProtobufs$DataGatherer$Builder(generatedMessage$BuilderParent, (PHPAgentProtobufs$1) null);
    }

    /**
     * Package-level entry to the private stream constructor; the third parameter is unused and
     * only distinguishes the signature.
     */
    PHPAgentProtobufs$DataGatherer(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite, PHPAgentProtobufs$1 ignored)
            throws InvalidProtocolBufferException {
        this(codedInputStream, extensionRegistryLite);
    }

    static boolean _access$77600() {
        // Exposes the inherited alwaysUseFieldBuilders flag to other classes.
        return alwaysUseFieldBuilders;
    }

    PHPAgentProtobufs$DataGatherer(GeneratedMessage.Builder builder, PHPAgentProtobufs$1 ignored) {
        this(builder);
    }

    /**
     * Sets type_ on the given instance and returns the value written. It does not touch
     * bitField0_, so presence has to be set separately through _access$78202; the other setters
     * below follow the same rule.
     */
    static PHPAgentProtobufs$DataGatherer$Type _access$77802(PHPAgentProtobufs$DataGatherer dataGatherer,
            PHPAgentProtobufs$DataGatherer$Type type_) {
        dataGatherer.type_ = type_;
        return type_;
    }

    static long _access$77902(PHPAgentProtobufs$DataGatherer dataGatherer, long gathererID_) {
        dataGatherer.gathererID_ = gathererID_;
        return gathererID_;
    }

    static PHPAgentProtobufs$HTTPDataGathererConfig _access$78002(PHPAgentProtobufs$DataGatherer dataGatherer,
            PHPAgentProtobufs$HTTPDataGathererConfig httpDataGathererConfig_) {
        dataGatherer.httpDataGathererConfig_ = httpDataGathererConfig_;
        return httpDataGathererConfig_;
    }

    static Instrumentation$MethodDataGathererConfig _access$78102(PHPAgentProtobufs$DataGatherer dataGatherer,
            Instrumentation$MethodDataGathererConfig methodDataGathererConfig_) {
        dataGatherer.methodDataGathererConfig_ = methodDataGathererConfig_;
        return methodDataGathererConfig_;
    }

    /**
     * Replaces the whole presence mask at once, e.g. 3 marks type and gathererID present and both
     * configs absent.
     */
    static int _access$78202(PHPAgentProtobufs$DataGatherer dataGatherer, int bitField0_) {
        dataGatherer.bitField0_ = bitField0_;
        return bitField0_;
    }

}
