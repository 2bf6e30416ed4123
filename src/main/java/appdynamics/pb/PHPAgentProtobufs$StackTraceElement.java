/*
 * Holds one stack frame as an immutable protocol buffer message with four optional fields: class,
 * method and file name as raw bytes, and a line number. A message is made either from a builder,
 * through the builder constructor, or from the wire, through PARSER and the stream constructor. A
 * presence mask in bitField0_ decides which fields count as set, which the has methods report and
 * which writeTo and getSerializedSize emit. Fields with unrecognised tags are kept as they were
 * read and written back after the known ones.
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

public final class PHPAgentProtobufs$StackTraceElement extends GeneratedMessage implements PHPAgentProtobufs$StackTraceElementOrBuilder {
    /**
     * The shared empty message: every field holds its initial value and no presence bit is set, so
     * each has method returns false.
     */
    private static final PHPAgentProtobufs$StackTraceElement defaultInstance;
    /**
     * All static parseFrom and parseDelimitedFrom methods, and getParserForType, go through this
     * parser.
     */
    public static Parser<PHPAgentProtobufs$StackTraceElement> PARSER = new PHPAgentProtobufs$StackTraceElement$1();
    /**
     * Presence mask: bit 1 is klass_, 2 is method_, 4 is fileName_, 8 is lineNumber_. A field
     * whose bit is clear is neither reported by its has method nor serialized, whatever value it
     * holds.
     */
    private int bitField0_;
    public static final int KLASS_FIELD_NUMBER = 1;
    private ByteString klass_;
    public static final int METHOD_FIELD_NUMBER = 2;
    private ByteString method_;
    public static final int FILENAME_FIELD_NUMBER = 3;
    private ByteString fileName_;
    public static final int LINENUMBER_FIELD_NUMBER = 4;
    private int lineNumber_;
    /**
     * -1 means not yet computed; isInitialized stores 1 here on its first call.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed; getSerializedSize stores its result here and returns it on later
     * calls without recounting.
     */
    private int memoizedSerializedSize = -1;
    private static final long serialVersionUID = 0;
    /**
     * Fields whose tags this class does not handle, kept so writeTo can emit them unchanged.
     */
    private final UnknownFieldSet unknownFields;

    static {
        // The noInit constructor leaves the four value fields null, so initFields must run to give
        // them empty defaults.
        defaultInstance = new PHPAgentProtobufs$StackTraceElement(true);
        defaultInstance.initFields();
    }

    private PHPAgentProtobufs$StackTraceElement(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * The flag is never read; this constructor only sets an empty unknown-field set and leaves the
     * value fields for initFields.
     */
    private PHPAgentProtobufs$StackTraceElement(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static PHPAgentProtobufs$StackTraceElement getDefaultInstance() {
        return PHPAgentProtobufs$StackTraceElement.defaultInstance;
    }

    @Override
    public PHPAgentProtobufs$StackTraceElement getDefaultInstanceForType() {
        return PHPAgentProtobufs$StackTraceElement.defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Parses one message from input: fields start at empty defaults, and each recognised tag sets
     * its presence bit and overwrites the value, so a field repeated in the input keeps its last
     * value.
     */
    private PHPAgentProtobufs$StackTraceElement(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        super();
        boolean flowFlag = PHPAgentProtobufs.flowFlag;
        this.initFields();
        int mutableBitField0 = 0;
        // Collects unrecognised fields; it is built in the finally block, so a partly parsed
        // message carries them too.
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            // reads tagged fields until the end of input or an unparsable field
            do {
                if (done) {
                    return;
                }
                // readTag returns 0 at the end of input, which the switch treats as the end of the
                // message.
                int tag = input.readTag();
                readLineNumber: {
                    readFileName: {
                        readMethod: {
                            readKlass: {
                                // A tag is the field number shifted left three bits plus the wire
                                // type: 10 is field 1 length-delimited, 18 field 2, 26 field 3,
                                // and 32 field 4 as a varint. Breaking out of a label resumes
                                // right after that label's block, so each case lands on the read
                                // for its own field.
                                switch (tag) {
                                    case 0:
                                        done = true;
                                        if (flowFlag) {
                                            break;
                                        }
                                        continue;
                                    case 10:
                                        break readKlass;
                                    case 18:
                                        break readMethod;
                                    case 26:
                                        break readFileName;
                                    case 32:
                                        break readLineNumber;
                                    default:
                                        break;
                                }

                                // parseUnknownField returns false for an end-group tag, which ends
                                // the message; otherwise it stores the field in
                                // unknownFieldsBuilder and reading goes on.
                                if (this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                    continue;
                                }

                                done = true;
                                if (!flowFlag) {
                                    continue;
                                }
                            }
                            this.bitField0_ |= 1;
                            this.klass_ = input.readBytes();
                            if (!flowFlag) {
                                continue;
                            }
                        }
                        this.bitField0_ |= 2;
                        this.method_ = input.readBytes();
                        if (!flowFlag) {
                            continue;
                        }
                    }
                    this.bitField0_ |= 4;
                    this.fileName_ = input.readBytes();
                    if (!flowFlag) {
                        continue;
                    }
                }
                this.bitField0_ |= 8;
                this.lineNumber_ = input.readInt32();
            } while (!flowFlag);
        }
        catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception so a caller can see what was
            // read before the failure.
            throw e.setUnfinishedMessage(this);
        }
        catch (IOException e) {
            // Other I/O errors are rewrapped, so this constructor only throws
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        }
        finally {
            // Runs on success and on failure alike, so unknownFields is assigned before the
            // message can be seen by anyone.
            this.unknownFields = unknownFieldsBuilder.build();
            this.makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PHPAgentProtobufs._access$39900();
    }

    /**
     * Reflection access to fields goes through this table, keyed by the message and builder
     * classes; the table fills in its accessors on first use.
     */
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PHPAgentProtobufs._access$40000().ensureFieldAccessorsInitialized(PHPAgentProtobufs$StackTraceElement.class, PHPAgentProtobufs$StackTraceElement$Builder.class);
    }

    public Parser<PHPAgentProtobufs$StackTraceElement> getParserForType() {
        return PHPAgentProtobufs$StackTraceElement.PARSER;
    }

    public boolean hasKlass() {
        // With bitField0_ = 5 (klass and fileName set), 5 & 1 = 1, so this returns true, while
        // hasMethod sees 5 & 2 = 0 and returns false.
        boolean v0 = (this.bitField0_ & 1) == 1 ? true : false;
        return v0;
    }

    /**
     * Returns the stored value whether or not the field is set; hasKlass is the only way to tell
     * an absent field from an empty one.
     */
    public ByteString getKlass() {
        return this.klass_;
    }

    public boolean hasMethod() {
        boolean v0 = (this.bitField0_ & 2) == 2 ? true : false;
        return v0;
    }

    public ByteString getMethod() {
        return this.method_;
    }

    public boolean hasFileName() {
        boolean v0 = (this.bitField0_ & 4) == 4 ? true : false;
        return v0;
    }

    public ByteString getFileName() {
        return this.fileName_;
    }

    public boolean hasLineNumber() {
        boolean v0 = (this.bitField0_ & 8) == 8 ? true : false;
        return v0;
    }

    public int getLineNumber() {
        return this.lineNumber_;
    }

    /**
     * Sets the values an absent field reads as; it does not touch bitField0_, so presence stays as
     * it was.
     */
    private void initFields() {
        this.klass_ = ByteString.EMPTY;
        this.method_ = ByteString.EMPTY;
        this.fileName_ = ByteString.EMPTY;
        this.lineNumber_ = 0;
    }

    /**
     * The message has no required fields, so the check always succeeds once it is run.
     */
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if(isInitialized != -1) {
            return isInitialized == 1;
        }

        this.memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Called only to fill memoizedSerializedSize before writing; the returned count is not
        // needed here.
        this.getSerializedSize();
        // Known fields are written in field-number order, each only when its presence bit is set.
        if((this.bitField0_ & 1) == 1) {
            output.writeBytes(1, this.klass_);
        }

        if((this.bitField0_ & 2) == 2) {
            output.writeBytes(2, this.method_);
        }

        if((this.bitField0_ & 4) == 4) {
            output.writeBytes(3, this.fileName_);
        }

        if((this.bitField0_ & 8) == 8) {
            output.writeInt32(4, this.lineNumber_);
        }

        // Unknown fields go last, after every known field.
        this.getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
        int total;
        int size = 0;
        int memoized = this.memoizedSerializedSize;
        if(memoized != -1) {
            return memoized;
        }

        // klass_ holding 3 bytes costs computeBytesSize = 1 tag byte + 1 length byte + 3 data
        // bytes = 5.
        if((this.bitField0_ & 1) == 1) {
            size = 0 + CodedOutputStream.computeBytesSize(1, this.klass_);
        }

        if((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeBytesSize(2, this.method_);
        }

        if((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeBytesSize(3, this.fileName_);
        }

        if((this.bitField0_ & 8) == 8) {
            size += CodedOutputStream.computeInt32Size(4, this.lineNumber_);
        }

        // The total includes the unknown fields, matching what writeTo emits.
        total = size + this.getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = total;
        return total;
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        // Java serialization writes the replacement object from GeneratedMessage instead of this
        // instance's fields.
        return super.writeReplace();
    }

    public static PHPAgentProtobufs$StackTraceElement parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PHPAgentProtobufs$StackTraceElement.PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$StackTraceElement parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PHPAgentProtobufs$StackTraceElement.PARSER.parseFrom(data, extensionRegistry);
    }

    public static PHPAgentProtobufs$StackTraceElement parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PHPAgentProtobufs$StackTraceElement.PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$StackTraceElement parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PHPAgentProtobufs$StackTraceElement.PARSER.parseFrom(data, extensionRegistry);
    }

    public static PHPAgentProtobufs$StackTraceElement parseFrom(InputStream input) throws IOException {
        return PHPAgentProtobufs$StackTraceElement.PARSER.parseFrom(input);
    }

    public static PHPAgentProtobufs$StackTraceElement parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PHPAgentProtobufs$StackTraceElement.PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first, then parses exactly that many bytes as one message.
     */
    public static PHPAgentProtobufs$StackTraceElement parseDelimitedFrom(InputStream input) throws IOException {
        return PHPAgentProtobufs$StackTraceElement.PARSER.parseDelimitedFrom(input);
    }

    public static PHPAgentProtobufs$StackTraceElement parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PHPAgentProtobufs$StackTraceElement.PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$StackTraceElement parseFrom(CodedInputStream input) throws IOException {
        return PHPAgentProtobufs$StackTraceElement.PARSER.parseFrom(input);
    }

    public static PHPAgentProtobufs$StackTraceElement parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PHPAgentProtobufs$StackTraceElement.PARSER.parseFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$StackTraceElement$Builder newBuilder() {
        return PHPAgentProtobufs$StackTraceElement$Builder._access$40200();
    }

    @Override
    public PHPAgentProtobufs$StackTraceElement$Builder newBuilderForType() {
        return PHPAgentProtobufs$StackTraceElement.newBuilder();
    }

    /**
     * Gives a fresh builder with the prototype's fields merged in; toBuilder uses this to copy the
     * current message.
     */
    public static PHPAgentProtobufs$StackTraceElement$Builder newBuilder(PHPAgentProtobufs$StackTraceElement prototype) {
        return PHPAgentProtobufs$StackTraceElement.newBuilder().mergeFrom(prototype);
    }

    @Override
    public PHPAgentProtobufs$StackTraceElement$Builder toBuilder() {
        return PHPAgentProtobufs$StackTraceElement.newBuilder(this);
    }

    @Override
    protected PHPAgentProtobufs$StackTraceElement$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // Creates a builder tied to parent, for editing this message inside an enclosing builder.
        return new PHPAgentProtobufs$StackTraceElement$Builder(parent, null);
    }

    /**
     * The extra argument is never read; it only gives the package a way into the private stream
     * constructor.
     */
    PHPAgentProtobufs$StackTraceElement(CodedInputStream input, ExtensionRegistryLite extensionRegistry, PHPAgentProtobufs$1 ignored) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    /**
     * Exposes the inherited alwaysUseFieldBuilders flag to other classes in the package.
     */
    static boolean _access$40400() {
        return alwaysUseFieldBuilders;
    }

    PHPAgentProtobufs$StackTraceElement(GeneratedMessage.Builder builder, PHPAgentProtobufs$1 ignored) {
        this(builder);
    }

    /**
     * These setters assign the value and return it without touching bitField0_, so presence has to
     * be set apart through _access$41002.
     */
    static ByteString _access$40602(PHPAgentProtobufs$StackTraceElement element, ByteString klass) {
        element.klass_ = klass;
        return klass;
    }

    static ByteString _access$40702(PHPAgentProtobufs$StackTraceElement element, ByteString method) {
        element.method_ = method;
        return method;
    }

    static ByteString _access$40802(PHPAgentProtobufs$StackTraceElement element, ByteString fileName) {
        element.fileName_ = fileName;
        return fileName;
    }

    static int _access$40902(PHPAgentProtobufs$StackTraceElement element, int lineNumber) {
        element.lineNumber_ = lineNumber;
        return lineNumber;
    }

    /**
     * Replaces the whole presence mask rather than OR-ing bits in, so bits left out of bitField0
     * are cleared.
     */
    static int _access$41002(PHPAgentProtobufs$StackTraceElement element, int bitField0) {
        element.bitField0_ = bitField0;
        return bitField0;
    }
}
