/*
 * Immutable message holding a description, lower and upper int bounds and an enabled flag, each
 * with a presence bit in bitField0_. Instances come from three sources: the builder's
 * buildPartial, which fills private fields through the static raw setters at the end; the stream
 * constructor, which reads tags; and the shared default instance. Input goes through the parseFrom
 * overloads to PARSER. Output goes through writeTo and getSerializedSize, which emit only the set
 * fields, in field-number order, followed by unknown fields. isInitialized and the serialized size
 * are each computed once and then memoized.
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

public final class PHPAgentProtobufs$HttpStatusCode extends GeneratedMessage implements PHPAgentProtobufs$HttpStatusCodeOrBuilder {
    public static final int DESCRIPTION_FIELD_NUMBER = 1;
    public static final int ENABLED_FIELD_NUMBER = 4;
    public static final int LOWERBOUND_FIELD_NUMBER = 2;
    /**
     * Static and not final, and shared by every parseFrom overload here and by the builder's
     * stream merge; reassigning it changes how all of them read.
     */
    public static Parser<PHPAgentProtobufs$HttpStatusCode> PARSER = new PHPAgentProtobufs$HttpStatusCode$1();
    public static final int UPPERBOUND_FIELD_NUMBER = 3;
    /**
     * Built with the no-init constructor, so it has no presence bits and an empty unknown-field
     * set, and its description stays null until the static block runs initFields.
     */
    private static final PHPAgentProtobufs$HttpStatusCode defaultInstance = new PHPAgentProtobufs$HttpStatusCode(true);
    private static final long serialVersionUID = 0;
    private int bitField0_;
    private Object description_;
    private boolean enabled_;
    private int lowerBound_;
    /**
     * -1 means not yet computed, 0 means false and 1 means true; the cache stays valid because the
     * fields don't change after construction.
     */
    private byte memoizedIsInitialized;
    /**
     * Stays -1 until getSerializedSize first runs; after that, the stored byte count is returned
     * as it is.
     */
    private int memoizedSerializedSize;
    private final UnknownFieldSet unknownFields;
    private int upperBound_;

    // Package-visible entry point for the parser.
    PHPAgentProtobufs$HttpStatusCode(CodedInputStream input, ExtensionRegistryLite extensionRegistry, PHPAgentProtobufs$1 o) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    static {
        // Runs after PARSER and defaultInstance are created, in declaration order, and gives the
        // default an empty description instead of null.
        defaultInstance.initFields();
    }

    /**
     * buildPartial calls this and then sets the values and bits through the raw setters; the
     * unknown fields are taken from the builder at this point.
     */
    private PHPAgentProtobufs$HttpStatusCode(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * The flag only selects this overload; it skips initFields and uses the empty unknown-field
     * set, and it serves the default instance.
     */
    private PHPAgentProtobufs$HttpStatusCode(boolean noInit) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static PHPAgentProtobufs$HttpStatusCode getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public PHPAgentProtobufs$HttpStatusCode getDefaultInstanceForType() {
        return defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    private PHPAgentProtobufs$HttpStatusCode(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        super();
        // Reading the flag once into a local means every check inside the loop sees the same value
        // for this parse.
        boolean keepParsing = PHPAgentProtobufs.keepParsing;
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        initFields();
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            do {
                if (done) {
                    return;
                }
                // readTag returns 0 at end of input; any other value packs the field number and
                // wire type as (field << 3) | type.
                int tag = input.readTag();
                toEnabled: {
                    toUpperBound: {
                        toLowerBound: {
                            toDescription: {
                                // Each known tag breaks out to the labeled block whose code
                                // follows it. 10 is field 1 with wire type 2 (length-delimited),
                                // and 16, 24 and 32 are fields 2 to 4 with wire type 0 (varint).
                                // With keepParsing false, each field read then continues the loop
                                // to the next tag.
                                switch (tag) {
                                    case 0:
                                        done = true;
                                        if (keepParsing) {
                                            break;
                                        }
                                        continue;
                                    case 10:
                                        break toDescription;
                                    case 16:
                                        break toLowerBound;
                                    case 24:
                                        break toUpperBound;
                                    case 32:
                                        break toEnabled;
                                    default:
                                        break;
                                }
                                // An unknown tag is stored in the unknown-field set and parsing
                                // goes on; a false return, as for an end-group tag, ends the loop.
                                if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                    continue;
                                }
                                done = true;
                                if (!keepParsing) {
                                    continue;
                                }
                            }
                            this.bitField0_ |= 1;
                            // Stored as raw bytes and decoded later by getDescription, so invalid
                            // UTF-8 doesn't fail the parse.
                            this.description_ = input.readBytes();
                            if (!keepParsing) {
                                continue;
                            }
                        }
                        this.bitField0_ |= 2;
                        // A field number that repeats overwrites the earlier value, so the last
                        // occurrence on the wire wins.
                        this.lowerBound_ = input.readInt32();
                        if (!keepParsing) {
                            continue;
                        }
                    }
                    this.bitField0_ |= 4;
                    this.upperBound_ = input.readInt32();
                    if (!keepParsing) {
                        continue;
                    }
                }
                this.bitField0_ |= 8;
                this.enabled_ = input.readBool();
            } while (!keepParsing);
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message travels on the exception, so the builder's stream merge
            // can still take the fields read so far.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e2) {
            // Other I/O failures become InvalidProtocolBufferException with the same message, so
            // callers handle one exception type.
            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs in finally, so a message carried by a thrown exception also has its unknown
            // fields set, including those read before the failure.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PHPAgentProtobufs.getFileDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PHPAgentProtobufs.getFieldAccessorTable().ensureFieldAccessorsInitialized(PHPAgentProtobufs$HttpStatusCode.class, PHPAgentProtobufs$HttpStatusCode$Builder.class);
    }

    public Parser<PHPAgentProtobufs$HttpStatusCode> getParserForType() {
        return PARSER;
    }

    public boolean hasDescription() {
        return (this.bitField0_ & 1) == 1;
    }

    public String getDescription() {
        // Uses the same String/ByteString caching as the builder, except for bytes that aren't
        // valid UTF-8. Those are decoded again on every call and kept as bytes, so
        // getDescriptionBytes still returns the original bytes.
        Object ref = this.description_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (!bs.isValidUtf8()) {
            return s;
        }
        this.description_ = s;
        return s;
    }

    public ByteString getDescriptionBytes() {
        Object ref = this.description_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        // Caches the encoded form; writeTo and getSerializedSize both call this, so a String is
        // encoded only once.
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.description_ = b;
        return b;
    }

    public boolean hasLowerBound() {
        return (this.bitField0_ & 2) == 2;
    }

    public int getLowerBound() {
        return this.lowerBound_;
    }

    public boolean hasUpperBound() {
        return (this.bitField0_ & 4) == 4;
    }

    public int getUpperBound() {
        return this.upperBound_;
    }

    public boolean hasEnabled() {
        return (this.bitField0_ & 8) == 8;
    }

    public boolean getEnabled() {
        return this.enabled_;
    }

    private void initFields() {
        this.description_ = "";
        this.lowerBound_ = 0;
        this.upperBound_ = 0;
        this.enabled_ = false;
    }

    public final boolean isInitialized() {
        // Checks the four presence bits in order and stops at the first missing one, so all four
        // must be set. The outcome is stored, so later calls return at once.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != (byte) -1) {
            return isInitialized == (byte) 1;
        } else {
            if (!hasDescription()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasLowerBound()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasUpperBound()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (hasEnabled()) {
                this.memoizedIsInitialized = (byte) 1;
                return true;
            } else {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size memo before writing; the returned value isn't used here.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            // A field is written only when its bit is set, so an unset field is absent from the
            // bytes rather than written as its default.
            output.writeBytes(1, getDescriptionBytes());
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeInt32(2, this.lowerBound_);
        }
        if ((this.bitField0_ & 4) == 4) {
            output.writeInt32(3, this.upperBound_);
        }
        if ((this.bitField0_ & 8) == 8) {
            output.writeBool(4, this.enabled_);
        }
        // Unknown fields kept from parsing are appended after the known ones, so they survive a
        // round trip.
        getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
        // Example: with description "OK", bounds 200 and 299 and enabled set, field 1 costs 1 tag
        // byte + 1 length byte + 2 data bytes = 4. Each bound costs 1 tag byte + 2 varint bytes =
        // 3, and enabled costs 1 + 1 = 2, for a total of 12. A negative bound costs 11 bytes,
        // because negative int32 values are written as 10-byte varints.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0_ & 1) == 1) {
            size = 0 + CodedOutputStream.computeBytesSize(1, getDescriptionBytes());
        }
        if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeInt32Size(2, this.lowerBound_);
        }
        if ((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeInt32Size(3, this.upperBound_);
        }
        if ((this.bitField0_ & 8) == 8) {
            size += CodedOutputStream.computeBoolSize(4, this.enabled_);
        }
        size += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * These overloads differ only in the form of their input; each forwards to PARSER, with or
     * without an extension registry.
     */
    public static PHPAgentProtobufs$HttpStatusCode parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$HttpStatusCode parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PHPAgentProtobufs$HttpStatusCode parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$HttpStatusCode parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PHPAgentProtobufs$HttpStatusCode parseFrom(InputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static PHPAgentProtobufs$HttpStatusCode parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and parses only that many bytes, so several messages can
     * sit back to back in one stream.
     */
    public static PHPAgentProtobufs$HttpStatusCode parseDelimitedFrom(InputStream input) throws IOException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static PHPAgentProtobufs$HttpStatusCode parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$HttpStatusCode parseFrom(CodedInputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static PHPAgentProtobufs$HttpStatusCode parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$HttpStatusCode$Builder newBuilder() {
        return PHPAgentProtobufs$HttpStatusCode$Builder.newInstance();
    }

    @Override
    public PHPAgentProtobufs$HttpStatusCode$Builder newBuilderForType() {
        return newBuilder();
    }

    public static PHPAgentProtobufs$HttpStatusCode$Builder newBuilder(PHPAgentProtobufs$HttpStatusCode prototype) {
        // Copies only the fields the prototype has set, plus its unknown fields, into a fresh
        // builder.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public PHPAgentProtobufs$HttpStatusCode$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected PHPAgentProtobufs$HttpStatusCode$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // Creates a builder nested in a parent builder; the null fills the extra constructor
        // parameter.
        return new PHPAgentProtobufs$HttpStatusCode$Builder(parent, null);
    }

    /**
     * Returns the base class's alwaysUseFieldBuilders flag, which the builder's constructors
     * check.
     */
    static boolean useFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    PHPAgentProtobufs$HttpStatusCode(GeneratedMessage.Builder builder, PHPAgentProtobufs$1 o) {
        this(builder);
    }

    /**
     * These raw accessors let the builder's buildPartial write private fields directly. Presence
     * bits come separately through setBitField, and each accessor returns its argument.
     */
    static Object setDescriptionRaw(PHPAgentProtobufs$HttpStatusCode code, Object description) {
        code.description_ = description;
        return description;
    }

    static int setLowerBoundRaw(PHPAgentProtobufs$HttpStatusCode code, int lowerBound) {
        code.lowerBound_ = lowerBound;
        return lowerBound;
    }

    static int setUpperBoundRaw(PHPAgentProtobufs$HttpStatusCode code, int upperBound) {
        code.upperBound_ = upperBound;
        return upperBound;
    }

    static boolean setEnabledRaw(PHPAgentProtobufs$HttpStatusCode code, boolean enabled) {
        code.enabled_ = enabled;
        return enabled;
    }

    static int setBitField(PHPAgentProtobufs$HttpStatusCode code, int bitField) {
        code.bitField0_ = bitField;
        return bitField;
    }

    /**
     * Returns the stored object, String or ByteString, without conversion; the builder's mergeFrom
     * uses it.
     */
    static Object getDescriptionRaw(PHPAgentProtobufs$HttpStatusCode code) {
        return code.description_;
    }
}
