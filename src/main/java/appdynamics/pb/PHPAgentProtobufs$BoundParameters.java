/*
 * Immutable protobuf message holding an optional type enum, repeated positional parameters as raw
 * bytes and repeated OCI named parameter messages. Instances come from a builder, from the
 * stream-reading constructor behind PARSER, or from the shared default instance, and every static
 * parseFrom overload delegates to PARSER. Presence of type is tracked in bitField0_, while parsed
 * lists are frozen as unmodifiable before the constructor returns. isInitialized and
 * getSerializedSize memoize their results, which holds because nothing in the message changes
 * after construction.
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

public final class PHPAgentProtobufs$BoundParameters extends GeneratedMessage implements PHPAgentProtobufs$BoundParametersOrBuilder {
    /**
     * Keeps the builder's unknown fields; the other fields start at Java defaults and are left to
     * the static _access setters at the end of this class.
     */
    private PHPAgentProtobufs$BoundParameters(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Package-visible entry point; the marker argument is unused and only selects this overload.
     */
    PHPAgentProtobufs$BoundParameters(GeneratedMessage.Builder<?> builder, PHPAgentProtobufs$1 marker) {
        this(builder);
    }

    /**
     * Called only from the static block to make the default instance: no builder, empty unknown
     * fields, and fields filled afterwards by initFields.
     */
    private PHPAgentProtobufs$BoundParameters(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Shared empty message returned by both default-instance getters; its type_ is SUBSTITUTED but
     * hasType() is false, so isInitialized() reports false for it.
     */
    private static final PHPAgentProtobufs$BoundParameters defaultInstance;

    public static PHPAgentProtobufs$BoundParameters getDefaultInstance() {
        return defaultInstance;
    }

    public PHPAgentProtobufs$BoundParameters getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tag/value pairs until tag 0 (end of input) or until parseUnknownField reports an
     * end-group tag. Tag 8 is field 1 as a varint, 18 is field 2 length-delimited and 26 is field
     * 3 length-delimited. initFields runs first so fields absent from the input keep their
     * defaults.
     */
    private PHPAgentProtobufs$BoundParameters(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        initFields();
        // Bits 0x2 and 0x4 record that posParameters_ or ociNamedParameters_ was replaced by a
        // fresh ArrayList, so only the first occurrence allocates and the finally block knows
        // which lists to freeze.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default:
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    case 8: {
                        // An unrecognised number, for example 7, makes valueOf return null; the
                        // raw value is then kept as unknown field 1 so it is written back out, and
                        // hasType() stays false.
                        int rawValue = input.readEnum();
                        PHPAgentProtobufs$BoundParameters$Type value = PHPAgentProtobufs$BoundParameters$Type.valueOf(rawValue);
                        if (value == null) {
                            unknownFields.mergeVarintField(1, rawValue);
                        } else {
                            bitField0_ |= 0x00000001;
                            type_ = value;
                        }
                        break;
                    }
                    case 18: {
                        if ((mutable_bitField0_ & 0x00000002) != 0x00000002) {
                            posParameters_ = new ArrayList<ByteString>();
                            mutable_bitField0_ |= 0x00000002;
                        }
                        // Each occurrence appends, so repeated field 2 entries keep their wire
                        // order.
                        posParameters_.add(input.readBytes());
                        break;
                    }
                    case 26: {
                        if ((mutable_bitField0_ & 0x00000004) != 0x00000004) {
                            ociNamedParameters_ = new ArrayList<PHPAgentProtobufs$BoundParameters$OCINamedParameter>();
                            mutable_bitField0_ |= 0x00000004;
                        }
                        // Nested named parameters are parsed with their own parser and the same
                        // extension registry, appended in wire order.
                        ociNamedParameters_.add(input.readMessage(PHPAgentProtobufs$BoundParameters$OCINamedParameter.PARSER, extensionRegistry));
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches this partially filled message so callers can recover what was read before
            // the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are rewrapped so this constructor only ever throws
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so even a partial message handed out with an
            // exception has unmodifiable lists and its unknown fields set.
            if ((mutable_bitField0_ & 0x00000002) == 0x00000002) {
                posParameters_ = Collections.unmodifiableList(posParameters_);
            }
            if ((mutable_bitField0_ & 0x00000004) == 0x00000004) {
                ociNamedParameters_ = Collections.unmodifiableList(ociNamedParameters_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    PHPAgentProtobufs$BoundParameters(CodedInputStream input, ExtensionRegistryLite extensionRegistry, PHPAgentProtobufs$1 marker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PHPAgentProtobufs._access$63500();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PHPAgentProtobufs._access$63600().ensureFieldAccessorsInitialized(PHPAgentProtobufs$BoundParameters.class, PHPAgentProtobufs$BoundParameters$Builder.class);
    }

    /**
     * Every parseFrom and parseDelimitedFrom overload below routes through this parser, which
     * calls the stream-reading constructor.
     */
    public static Parser<PHPAgentProtobufs$BoundParameters> PARSER = new AbstractParser<PHPAgentProtobufs$BoundParameters>() {
        public PHPAgentProtobufs$BoundParameters parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new PHPAgentProtobufs$BoundParameters(input, extensionRegistry);
        }
    };

    @Override
    public Parser<PHPAgentProtobufs$BoundParameters> getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits for singular fields; only 0x1, for type, is used.
     */
    private int bitField0_;

    public static final int TYPE_FIELD_NUMBER = 1;
    private PHPAgentProtobufs$BoundParameters$Type type_;

    /**
     * True only when type was set explicitly or read from the wire; after parsing, or in the
     * default instance, an unset type still reads as SUBSTITUTED from initFields.
     */
    public boolean hasType() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    public PHPAgentProtobufs$BoundParameters$Type getType() {
        return type_;
    }

    public static final int POSPARAMETERS_FIELD_NUMBER = 2;
    private List<ByteString> posParameters_;

    /**
     * Returns the stored list itself; after parsing it is either unmodifiable or the shared empty
     * list.
     */
    public List<ByteString> getPosParametersList() {
        return posParameters_;
    }

    public int getPosParametersCount() {
        return posParameters_.size();
    }

    public ByteString getPosParameters(int index) {
        return posParameters_.get(index);
    }

    public static final int OCINAMEDPARAMETERS_FIELD_NUMBER = 3;
    private List<PHPAgentProtobufs$BoundParameters$OCINamedParameter> ociNamedParameters_;

    public List<PHPAgentProtobufs$BoundParameters$OCINamedParameter> getOciNamedParametersList() {
        return ociNamedParameters_;
    }

    /**
     * Same list as getOciNamedParametersList, exposed under the read-only interface type.
     */
    public List<? extends PHPAgentProtobufs$BoundParameters$OCINamedParameterOrBuilder> getOciNamedParametersOrBuilderList() {
        return ociNamedParameters_;
    }

    public int getOciNamedParametersCount() {
        return ociNamedParameters_.size();
    }

    public PHPAgentProtobufs$BoundParameters$OCINamedParameter getOciNamedParameters(int index) {
        return ociNamedParameters_.get(index);
    }

    public PHPAgentProtobufs$BoundParameters$OCINamedParameterOrBuilder getOciNamedParametersOrBuilder(int index) {
        return ociNamedParameters_.get(index);
    }

    /**
     * Defaults applied before parsing and to the default instance; the empty lists are the shared
     * immutable Collections instances.
     */
    private void initFields() {
        type_ = PHPAgentProtobufs$BoundParameters$Type.SUBSTITUTED;
        posParameters_ = Collections.emptyList();
        ociNamedParameters_ = Collections.emptyList();
    }

    /**
     * -1 means not yet computed, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized = -1;

    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        // type is the only required top-level field, and each nested OCI named parameter must also
        // pass its own isInitialized.
        if (!hasType()) {
            memoizedIsInitialized = 0;
            return false;
        }
        for (int i = 0; i < getOciNamedParametersCount(); i++) {
            if (!getOciNamedParameters(i).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes in field-number order: type only if present, then each positional parameter, each
     * named parameter, and finally any unknown fields kept from parsing.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        // Computes and caches the size before writing; the returned value is not needed here.
        getSerializedSize();
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            output.writeEnum(1, type_.getNumber());
        }
        for (int i = 0; i < posParameters_.size(); i++) {
            output.writeBytes(2, posParameters_.get(i));
        }
        for (int i = 0; i < ociNamedParameters_.size(); i++) {
            output.writeMessage(3, ociNamedParameters_.get(i));
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    /**
     * Sums the encoded size once and memoizes it. For type POSITIONAL with positional parameters
     * of 3 and 5 bytes: the enum costs 1 tag byte plus 1 varint byte, 2; each bytes value costs 1
     * length byte plus its data, 4 + 6 = 10; one tag byte each adds 2; total 14 with no named
     * parameters or unknown fields.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            size += CodedOutputStream.computeEnumSize(1, type_.getNumber());
        }
        {
            int dataSize = 0;
            for (int i = 0; i < posParameters_.size(); i++) {
                dataSize += CodedOutputStream.computeBytesSizeNoTag(posParameters_.get(i));
            }
            size += dataSize;
            // Field 2's tag, 18, fits in one byte, so each element adds exactly one tag byte.
            size += 1 * getPosParametersList().size();
        }
        for (int i = 0; i < ociNamedParameters_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(3, ociNamedParameters_.get(i));
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public static PHPAgentProtobufs$BoundParameters parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$BoundParameters parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PHPAgentProtobufs$BoundParameters parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$BoundParameters parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PHPAgentProtobufs$BoundParameters parseFrom(InputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static PHPAgentProtobufs$BoundParameters parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$BoundParameters parseDelimitedFrom(InputStream input) throws IOException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static PHPAgentProtobufs$BoundParameters parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$BoundParameters parseFrom(CodedInputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static PHPAgentProtobufs$BoundParameters parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Obtains an empty builder from the builder class's _access$64800 method.
     */
    public static PHPAgentProtobufs$BoundParameters$Builder newBuilder() {
        return PHPAgentProtobufs$BoundParameters$Builder._access$64800();
    }

    public PHPAgentProtobufs$BoundParameters$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Builder pre-filled by merging every set field of prototype into a new builder.
     */
    public static PHPAgentProtobufs$BoundParameters$Builder newBuilder(PHPAgentProtobufs$BoundParameters prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public PHPAgentProtobufs$BoundParameters$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected PHPAgentProtobufs$BoundParameters$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new PHPAgentProtobufs$BoundParameters$Builder(parent, null);
    }

    static {
        // Creates the default instance when the class loads, with all fields at initFields
        // defaults and no presence bits set.
        defaultInstance = new PHPAgentProtobufs$BoundParameters(true);
        defaultInstance.initFields();
    }

    /**
     * Both _access$65000 and _access$65600 expose GeneratedMessage's alwaysUseFieldBuilders flag.
     */
    static boolean _access$65000() {
        return alwaysUseFieldBuilders;
    }

    static boolean _access$65600() {
        return alwaysUseFieldBuilders;
    }

    /**
     * The static setters below write a private field of the given message and return the value
     * written; this one replaces all presence bits at once.
     */
    static int _access$65502(PHPAgentProtobufs$BoundParameters message, int value) {
        message.bitField0_ = value;
        return value;
    }

    static List<PHPAgentProtobufs$BoundParameters$OCINamedParameter> _access$65400(PHPAgentProtobufs$BoundParameters message) {
        return message.ociNamedParameters_;
    }

    static List<ByteString> _access$65300(PHPAgentProtobufs$BoundParameters message) {
        return message.posParameters_;
    }

    static List<PHPAgentProtobufs$BoundParameters$OCINamedParameter> _access$65402(PHPAgentProtobufs$BoundParameters message, List<PHPAgentProtobufs$BoundParameters$OCINamedParameter> value) {
        message.ociNamedParameters_ = value;
        return value;
    }

    static List<ByteString> _access$65302(PHPAgentProtobufs$BoundParameters message, List<ByteString> value) {
        message.posParameters_ = value;
        return value;
    }

    static PHPAgentProtobufs$BoundParameters$Type _access$65202(PHPAgentProtobufs$BoundParameters message, PHPAgentProtobufs$BoundParameters$Type value) {
        message.type_ = value;
        return value;
    }
}
