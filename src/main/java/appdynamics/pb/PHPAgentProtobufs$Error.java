/*
 * Holds one error record as an immutable protocol buffer message with up to five optional fields:
 * two threshold enums, raw error-message and display-name bytes, and an int32 count. Encoded bytes
 * reach it through the private stream constructor, which decodes tags into fields and a presence
 * bitmask, while the static parseFrom overloads hand their input to PARSER. The builder
 * constructor takes only unknown fields, and the package-level _access$ setters write field values
 * and the bitmask from outside the class. Getters read the fields, has* methods test the bitmask,
 * and writeTo and getSerializedSize emit or measure only fields whose bit is set, followed by any
 * unknown fields kept from parsing.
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

public final class PHPAgentProtobufs$Error extends GeneratedMessage implements PHPAgentProtobufs$ErrorOrBuilder {
    /**
     * Shared empty message, built by the no-init constructor and then given default values;
     * bitField0_ stays 0, so no has* method returns true and it serializes to nothing but its
     * empty unknown field set.
     */
    private static final PHPAgentProtobufs$Error defaultInstance;
    private final UnknownFieldSet unknownFields;
    /**
     * Every static parseFrom and parseDelimitedFrom overload below delegates to this parser.
     */
    public static Parser<PHPAgentProtobufs$Error> PARSER = new PHPAgentProtobufs$Error$1();
    /**
     * Presence bits: 1 phpErrorThreshold, 2 errorMessage, 4 displayName, 8 count, 16
     * pythonErrorThreshold; a field is written only when its bit is set, so a field holding its
     * default value still goes on the wire if its bit is on.
     */
    private int bitField0_;
    public static final int PHPERRORTHRESHOLD_FIELD_NUMBER = 1;
    private PHPAgentProtobufs$PHPErrorThreshold phpErrorThreshold_;
    public static final int ERRORMESSAGE_FIELD_NUMBER = 2;
    private ByteString errorMessage_;
    public static final int DISPLAYNAME_FIELD_NUMBER = 3;
    private ByteString displayName_;
    public static final int COUNT_FIELD_NUMBER = 4;
    private int count_;
    public static final int PYTHONERRORTHRESHOLD_FIELD_NUMBER = 5;
    private PHPAgentProtobufs$PythonErrorThreshold pythonErrorThreshold_;
    /**
     * Both caches start at -1, meaning not computed; isInitialized stores 1 here, and
     * getSerializedSize stores the byte count in memoizedSerializedSize.
     */
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;
    private static final long serialVersionUID = 0L;

    static {
        defaultInstance = new PHPAgentProtobufs$Error(true);
        defaultInstance.initFields();
    }

    /**
     * Takes only the builder's unknown fields; field values and the bitmask are not copied here,
     * so they stay at Java defaults (null and 0) until set through the _access$ setters.
     */
    private PHPAgentProtobufs$Error(GeneratedMessage.Builder<?> builder) {
        super((GeneratedMessage.Builder) builder);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Called only for the default instance; the static block runs initFields on it afterwards.
     */
    private PHPAgentProtobufs$Error(boolean noInit) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static PHPAgentProtobufs$Error getDefaultInstance() {
        return defaultInstance;
    }

    public PHPAgentProtobufs$Error getDefaultInstanceForType() {
        return defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until end of input (tag 0) or until parseUnknownField returns false, filling
     * fields and setting their presence bits as it goes.
     */
    private PHPAgentProtobufs$Error(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        boolean singlePass = PHPAgentProtobufs.singlePass;
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        // Defaults go in first so fields absent from the input still read as NOTICE, empty bytes,
        // 0 and PY_HTTP_ERROR.
        initFields();
        int i = 0;
        // Collects fields this message does not define, and enum numbers with no matching
        // constant, so writeTo can emit them again.
        UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
        try {
            do {
                if (i != 0) {
                    return;
                }
                // A tag is field number times 8 plus wire type: 8 is field 1 as a varint, 18 is
                // field 2 length-delimited (2*8+2), 26 is field 3 length-delimited, 32 is field 4
                // varint and 40 is field 5 varint.
                int readTag = codedInputStream.readTag();
                // when singlePass is set, each case falls through into the next one
                switch (readTag) {
                    case 0:
                        i = 1;
                        if (!singlePass) {
                            continue;
                        }
                    default:
                        // Unrecognized tags are stored in newBuilder and reading goes on; a false
                        // return sets i so the loop ends at the next pass.
                        if (parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                            continue;
                        }
                        i = 1;
                        if (!singlePass) {
                            continue;
                        }
                    case 8: {
                        int readEnum = codedInputStream.readEnum();
                        PHPAgentProtobufs$PHPErrorThreshold valueOf = PHPAgentProtobufs$PHPErrorThreshold.valueOf(readEnum);
                        // An enum number with no constant is kept as an unknown varint under field
                        // 1 and, when singlePass is false, lines setting the bit are skipped, so
                        // getPhpErrorThreshold keeps returning NOTICE.
                        if (valueOf == null) {
                            newBuilder.mergeVarintField(1, readEnum);
                            if (!singlePass) {
                                continue;
                            }
                        }
                        this.bitField0_ |= 1;
                        this.phpErrorThreshold_ = valueOf;
                        if (!singlePass) {
                            continue;
                        }
                    }
                    case 18:
                        this.bitField0_ |= 2;
                        // Stored as raw bytes; no character decoding happens here.
                        this.errorMessage_ = codedInputStream.readBytes();
                        if (!singlePass) {
                            continue;
                        }
                    case 26:
                        this.bitField0_ |= 4;
                        this.displayName_ = codedInputStream.readBytes();
                        if (!singlePass) {
                            continue;
                        }
                    case 32:
                        this.bitField0_ |= 8;
                        // readInt32 accepts the 10-byte sign-extended varint that encodes negative
                        // values.
                        this.count_ = codedInputStream.readInt32();
                        if (!singlePass) {
                            continue;
                        }
                    case 40: {
                        int readEnum2 = codedInputStream.readEnum();
                        PHPAgentProtobufs$PythonErrorThreshold valueOf2 = PHPAgentProtobufs$PythonErrorThreshold.valueOf(readEnum2);
                        if (valueOf2 == null) {
                            // Same handling as field 1: an unmatched number goes to the unknown
                            // fields under field 5 and getPythonErrorThreshold keeps returning
                            // PY_HTTP_ERROR.
                            newBuilder.mergeVarintField(5, readEnum2);
                            if (!singlePass) {
                                continue;
                            }
                        }
                        this.bitField0_ |= 16;
                        this.pythonErrorThreshold_ = valueOf2;
                    }
                }
            } while (!singlePass);
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so the caller can see what was read before the
            // failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e2) {
            // Any other I/O failure is rethrown as InvalidProtocolBufferException carrying the
            // same text and the partial message.
            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so the final unknownFields field is assigned before
            // the constructor exits either way.
            this.unknownFields = newBuilder.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PHPAgentProtobufs._access$34300();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // ensureFieldAccessorsInitialized binds the reflection accessors to this class and its
        // builder on first use; later calls reuse them.
        return PHPAgentProtobufs._access$34400().ensureFieldAccessorsInitialized(PHPAgentProtobufs$Error.class, PHPAgentProtobufs$Error$Builder.class);
    }

    public Parser<PHPAgentProtobufs$Error> getParserForType() {
        return PARSER;
    }

    /**
     * Each has* method tests one bit of bitField0_; when the bit is clear on a parsed or default
     * message, the matching getter returns the initFields default.
     */
    public boolean hasPhpErrorThreshold() {
        return (this.bitField0_ & 1) == 1;
    }

    public PHPAgentProtobufs$PHPErrorThreshold getPhpErrorThreshold() {
        return this.phpErrorThreshold_;
    }

    public boolean hasErrorMessage() {
        return (this.bitField0_ & 2) == 2;
    }

    public ByteString getErrorMessage() {
        return this.errorMessage_;
    }

    public boolean hasDisplayName() {
        return (this.bitField0_ & 4) == 4;
    }

    public ByteString getDisplayName() {
        return this.displayName_;
    }

    public boolean hasCount() {
        return (this.bitField0_ & 8) == 8;
    }

    public int getCount() {
        return this.count_;
    }

    public boolean hasPythonErrorThreshold() {
        return (this.bitField0_ & 16) == 16;
    }

    public PHPAgentProtobufs$PythonErrorThreshold getPythonErrorThreshold() {
        return this.pythonErrorThreshold_;
    }

    /**
     * Defaults that getters report for absent fields; the stream constructor and the default
     * instance both start from these.
     */
    private void initFields() {
        this.phpErrorThreshold_ = PHPAgentProtobufs$PHPErrorThreshold.NOTICE;
        this.errorMessage_ = ByteString.EMPTY;
        this.displayName_ = ByteString.EMPTY;
        this.count_ = 0;
        this.pythonErrorThreshold_ = PHPAgentProtobufs$PythonErrorThreshold.PY_HTTP_ERROR;
    }

    /**
     * No field is checked, so the first call stores 1 and every call returns true.
     */
    public final boolean isInitialized() {
        byte memoized = this.memoizedIsInitialized;
        if (memoized != (byte) -1) {
            return memoized == (byte) 1;
        } else {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }
    }

    /**
     * Calls getSerializedSize first to fill the size cache, then writes present fields in
     * field-number order, then the unknown fields kept from parsing.
     */
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            codedOutputStream.writeEnum(1, this.phpErrorThreshold_.getNumber());
        }
        if ((this.bitField0_ & 2) == 2) {
            codedOutputStream.writeBytes(2, this.errorMessage_);
        }
        if ((this.bitField0_ & 4) == 4) {
            codedOutputStream.writeBytes(3, this.displayName_);
        }
        if ((this.bitField0_ & 8) == 8) {
            codedOutputStream.writeInt32(4, this.count_);
        }
        if ((this.bitField0_ & 16) == 16) {
            codedOutputStream.writeEnum(5, this.pythonErrorThreshold_.getNumber());
        }
        getUnknownFields().writeTo(codedOutputStream);
    }

    /**
     * Sums the encoded size of each present field plus the unknown fields and caches it; for
     * example an errorMessage of 5 bytes costs 1 tag byte + 1 length byte + 5 = 7, and a count of
     * 300 costs 1 tag byte + 2 varint bytes = 3.
     */
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        // The cached value is never reset, so the _access$ setters have to run before the first
        // size or write call for the cache to match the fields.
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0_ & 1) == 1) {
            size = 0 + CodedOutputStream.computeEnumSize(1, this.phpErrorThreshold_.getNumber());
        }
        if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeBytesSize(2, this.errorMessage_);
        }
        if ((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeBytesSize(3, this.displayName_);
        }
        if ((this.bitField0_ & 8) == 8) {
            size += CodedOutputStream.computeInt32Size(4, this.count_);
        }
        if ((this.bitField0_ & 16) == 16) {
            size += CodedOutputStream.computeEnumSize(5, this.pythonErrorThreshold_.getNumber());
        }
        int serializedSize = size + getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = serializedSize;
        return serializedSize;
    }

    /**
     * Java serialization goes through the replacement object supplied by the superclass rather
     * than writing these fields directly.
     */
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public static PHPAgentProtobufs$Error parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString);
    }

    public static PHPAgentProtobufs$Error parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static PHPAgentProtobufs$Error parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bytes);
    }

    public static PHPAgentProtobufs$Error parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bytes, extensionRegistryLite);
    }

    public static PHPAgentProtobufs$Error parseFrom(InputStream inputStream) throws IOException {
        return PARSER.parseFrom(inputStream);
    }

    public static PHPAgentProtobufs$Error parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return PARSER.parseFrom(inputStream, extensionRegistryLite);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can
     * follow one another in a single stream.
     */
    public static PHPAgentProtobufs$Error parseDelimitedFrom(InputStream inputStream) throws IOException {
        return PARSER.parseDelimitedFrom(inputStream);
    }

    public static PHPAgentProtobufs$Error parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
    }

    public static PHPAgentProtobufs$Error parseFrom(CodedInputStream codedInputStream) throws IOException {
        return PARSER.parseFrom(codedInputStream);
    }

    public static PHPAgentProtobufs$Error parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return PARSER.parseFrom(codedInputStream, extensionRegistryLite);
    }

    public static PHPAgentProtobufs$Error$Builder newBuilder() {
        return PHPAgentProtobufs$Error$Builder._access$34600();
    }

    public PHPAgentProtobufs$Error$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Merges prototype into a fresh builder, leaving prototype itself unchanged since this message
     * has no setters of its own.
     */
    public static PHPAgentProtobufs$Error$Builder newBuilder(PHPAgentProtobufs$Error prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public PHPAgentProtobufs$Error$Builder toBuilder() {
        return newBuilder(this);
    }

    protected PHPAgentProtobufs$Error$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // Builder tied to a parent builder so changes can be reported upward; the null argument
        // fills the marker parameter.
        return new PHPAgentProtobufs$Error$Builder(parent, null);
    }

    /**
     * Package-visible bridge to the private stream constructor; the marker argument only selects
     * this overload and is not used.
     */
    PHPAgentProtobufs$Error(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite, PHPAgentProtobufs$1 marker) throws InvalidProtocolBufferException {
        this(codedInputStream, extensionRegistryLite);
    }

    /**
     * Exposes the library flag alwaysUseFieldBuilders to code in this package.
     */
    static boolean _access$34800() {
        return alwaysUseFieldBuilders;
    }

    /**
     * Package-visible bridge to the private builder constructor; the marker argument is not used.
     */
    PHPAgentProtobufs$Error(GeneratedMessage.Builder builder, PHPAgentProtobufs$1 marker) {
        this(builder);
    }

    /**
     * Static setters that let package code write private fields after construction; each returns
     * the value it stored and leaves bitField0_ untouched.
     */
    static PHPAgentProtobufs$PHPErrorThreshold _access$35002(PHPAgentProtobufs$Error message, PHPAgentProtobufs$PHPErrorThreshold value) {
        message.phpErrorThreshold_ = value;
        return value;
    }

    static ByteString _access$35102(PHPAgentProtobufs$Error message, ByteString value) {
        message.errorMessage_ = value;
        return value;
    }

    static ByteString _access$35202(PHPAgentProtobufs$Error message, ByteString value) {
        message.displayName_ = value;
        return value;
    }

    static int _access$35302(PHPAgentProtobufs$Error message, int value) {
        message.count_ = value;
        return value;
    }

    static PHPAgentProtobufs$PythonErrorThreshold _access$35402(PHPAgentProtobufs$Error message, PHPAgentProtobufs$PythonErrorThreshold value) {
        message.pythonErrorThreshold_ = value;
        return value;
    }

    /**
     * Replaces the whole presence bitmask at once, so the caller must pass every bit it wants set;
     * for example 5 marks phpErrorThreshold (1) and displayName (4) present.
     */
    static int _access$35502(PHPAgentProtobufs$Error message, int value) {
        message.bitField0_ = value;
        return value;
    }
}
