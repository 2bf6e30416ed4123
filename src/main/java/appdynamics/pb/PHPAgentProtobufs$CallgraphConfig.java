/*
 * Holds four call-graph settings carried in a protocol buffer message: two int32 thresholds
 * (fields 1 and 2) and two booleans (fields 3 and 4), each with its own presence bit in
 * bitField0_. Instances come either from the stream constructor, which PARSER and every static
 * parseFrom overload reach, or from a builder, which creates the object through the builder
 * constructor and then fills values and presence bits through the static setter bridges at the
 * end. No public method changes a field after construction, so the answers cached by isInitialized
 * and getSerializedSize stay valid. Unrecognized fields read from the stream are kept and written
 * back out by writeTo.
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

public final class PHPAgentProtobufs$CallgraphConfig extends GeneratedMessage implements PHPAgentProtobufs$CallgraphConfigOrBuilder {

    /**
     * Created in the static block with no presence bits set, so every has method returns false on
     * it and isInitialized reports false.
     */
    private static final PHPAgentProtobufs$CallgraphConfig defaultInstance;
    /**
     * Every static parseFrom and parseDelimitedFrom overload delegates to this parser, whose class
     * is defined elsewhere.
     */
    public static Parser<PHPAgentProtobufs$CallgraphConfig> PARSER = new PHPAgentProtobufs$CallgraphConfig$1();
    private final UnknownFieldSet unknownFields;
    /**
     * Presence bits: 1, 2, 4 and 8 stand for fields 1 to 4; for example, a value of 5 means only
     * minMethodExecTime and excludeInternalFunctions were set.
     */
    private int bitField0_;
    public static final int MINMETHODEXECTIME_FIELD_NUMBER = 1;
    private int minMethodExecTime_;
    public static final int MINSQLEXECTIME_FIELD_NUMBER = 2;
    private int minSQLExecTime_;
    public static final int EXCLUDEINTERNALFUNCTIONS_FIELD_NUMBER = 3;
    private boolean excludeInternalFunctions_;
    public static final int CAPTURERAWSQL_FIELD_NUMBER = 4;
    private boolean captureRawSQL_;
    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized;
    /**
     * Cached byte count from getSerializedSize, with -1 meaning not yet computed.
     */
    private int memoizedSerializedSize;
    private static final long serialVersionUID = 0L;

    /**
     * Reads tag and value pairs from the stream, setting a field and its presence bit for each
     * known tag and collecting every other field into an unknown-field set.
     */
    private PHPAgentProtobufs$CallgraphConfig(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
        throws InvalidProtocolBufferException
    {
        super();
        // Each case below goes back to read the next tag only while this flag is false, and the
        // loop repeats only under the same condition.
        boolean flowFlag = PHPAgentProtobufs.flowFlag;
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        initFields();
        UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();
        boolean done = false;
        int i;
        try
        {
            // Reads tagged fields until end of input (tag 0) or an unknown field that cannot be parsed
            do
            {
                if(done)
                    break;
                // A protobuf tag is the field number shifted left by three, ORed with the wire
                // type, and readTag returns 0 at end of input.
                i = codedinputstream.readTag();
                switch(i)
                {
                case 0: // '\0'
                    done = true;
                    if(!flowFlag)
                        continue;
                    // fall through

                default:
                    // parseUnknownField stores the field in builder and returns false only when
                    // the tag ends the enclosing group, which stops the loop.
                    if(parseUnknownField(codedinputstream, builder, extensionregistrylite, i))
                        continue;
                    done = true;
                    if(!flowFlag)
                        continue;
                    // fall through

                case 8: // '\b'
                    // Tag 8 is field 1 with wire type 0 (varint): 1<<3 | 0 = 8. In the same way,
                    // 16, 24 and 32 are fields 2, 3 and 4.
                    bitField0_ |= 1;
                    minMethodExecTime_ = codedinputstream.readInt32();
                    if(!flowFlag)
                        continue;

                case 16: // '\020'
                    bitField0_ |= 2;
                    minSQLExecTime_ = codedinputstream.readInt32();
                    if(!flowFlag)
                        continue;

                case 24: // '\030'
                    bitField0_ |= 4;
                    excludeInternalFunctions_ = codedinputstream.readBool();
                    if(!flowFlag)
                        continue;

                case 32: // ' '
                    bitField0_ |= 8;
                    captureRawSQL_ = codedinputstream.readBool();
                    break;
                }
            } while(!flowFlag);
        }
        catch (InvalidProtocolBufferException invalidprotocolbufferexception)
        {
            // Attaches this partly read object to the exception, so a caller such as a builder's
            // mergeFrom can still use the fields read before the error.
            throw invalidprotocolbufferexception.setUnfinishedMessage(this);
        }
        catch (IOException ioexception)
        {
            // Any other I/O failure is rethrown as the protobuf exception type, with the partial
            // message attached in the same way.
            throw (new InvalidProtocolBufferException(ioexception.getMessage())).setUnfinishedMessage(this);
        }
        finally
        {
            // Runs on success and on failure alike, so even a partial message handed out through
            // the exception has a non-null unknown-field set.
            unknownFields = builder.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Copies only the builder's unknown fields; the four values and bitField0_ are written
     * afterwards through the static setter bridges.
     */
    private PHPAgentProtobufs$CallgraphConfig(GeneratedMessage.Builder<?> builder)
    {
        super(builder);
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only by the static block to make the default instance; the flag is not read, and the
     * fields get their zero values from initFields there.
     */
    private PHPAgentProtobufs$CallgraphConfig(boolean flag)
    {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static PHPAgentProtobufs$CallgraphConfig getDefaultInstance()
    {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor()
    {
        return PHPAgentProtobufs._access$55500();
    }

    public Parser<PHPAgentProtobufs$CallgraphConfig> getParserForType()
    {
        return PARSER;
    }

    public PHPAgentProtobufs$CallgraphConfig getDefaultInstanceForType()
    {
        return defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields()
    {
        return unknownFields;
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
        // Binds the reflective field accessors to this class and its builder on first use, using
        // the outer class's table.
        return PHPAgentProtobufs._access$55600().ensureFieldAccessorsInitialized(PHPAgentProtobufs$CallgraphConfig.class, PHPAgentProtobufs$CallgraphConfig$Builder.class);
    }

    public boolean hasMinMethodExecTime()
    {
        return (bitField0_ & 1) == 1;
    }

    public int getMinMethodExecTime()
    {
        return minMethodExecTime_;
    }

    public boolean hasMinSQLExecTime()
    {
        return (bitField0_ & 2) == 2;
    }

    public int getMinSQLExecTime()
    {
        return minSQLExecTime_;
    }

    public boolean hasExcludeInternalFunctions()
    {
        return (bitField0_ & 4) == 4;
    }

    public boolean getExcludeInternalFunctions()
    {
        return excludeInternalFunctions_;
    }

    public boolean hasCaptureRawSQL()
    {
        return (bitField0_ & 8) == 8;
    }

    public boolean getCaptureRawSQL()
    {
        return captureRawSQL_;
    }

    private void initFields()
    {
        minMethodExecTime_ = 0;
        minSQLExecTime_ = 0;
        excludeInternalFunctions_ = false;
        captureRawSQL_ = false;
    }

    /**
     * Reports true only when all four fields were present; for example, a message parsed with
     * fields 1 to 3 but no field 4 gives false and caches 0.
     */
    public final boolean isInitialized()
    {
        byte memoized = memoizedIsInitialized;
        if(memoized != -1)
            return memoized == 1;
        if(!hasMinMethodExecTime())
        {
            memoizedIsInitialized = 0;
            return false;
        }
        if(!hasMinSQLExecTime())
        {
            memoizedIsInitialized = 0;
            return false;
        }
        if(!hasExcludeInternalFunctions())
        {
            memoizedIsInitialized = 0;
            return false;
        }
        if(!hasCaptureRawSQL())
        {
            memoizedIsInitialized = 0;
            return false;
        } else
        {
            memoizedIsInitialized = 1;
            return true;
        }
    }

    public void writeTo(CodedOutputStream codedoutputstream)
        throws IOException
    {
        // Computes and caches the size before writing, so that later size queries return at once.
        getSerializedSize();
        if((bitField0_ & 1) == 1)
            codedoutputstream.writeInt32(1, minMethodExecTime_);
        if((bitField0_ & 2) == 2)
            codedoutputstream.writeInt32(2, minSQLExecTime_);
        if((bitField0_ & 4) == 4)
            codedoutputstream.writeBool(3, excludeInternalFunctions_);
        if((bitField0_ & 8) == 8)
            codedoutputstream.writeBool(4, captureRawSQL_);
        // Unknown fields go last, after the four known fields in field-number order.
        getUnknownFields().writeTo(codedoutputstream);
    }

    public int getSerializedSize()
    {
        // Each present field adds its tag and value size; for example, field 1 set to 5 costs 2
        // bytes (1 tag byte plus 1 varint byte), and each boolean field costs 2 bytes.
        int i = memoizedSerializedSize;
        if(i != -1)
            return i;
        i = 0;
        if((bitField0_ & 1) == 1)
            i += CodedOutputStream.computeInt32Size(1, minMethodExecTime_);
        if((bitField0_ & 2) == 2)
            i += CodedOutputStream.computeInt32Size(2, minSQLExecTime_);
        if((bitField0_ & 4) == 4)
            i += CodedOutputStream.computeBoolSize(3, excludeInternalFunctions_);
        if((bitField0_ & 8) == 8)
            i += CodedOutputStream.computeBoolSize(4, captureRawSQL_);
        i += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = i;
        return i;
    }

    protected Object writeReplace()
        throws ObjectStreamException
    {
        // Delegates Java serialization to the superclass, which writes a replacement object in the
        // place of this one.
        return super.writeReplace();
    }

    public static PHPAgentProtobufs$CallgraphConfig parseFrom(ByteString bytestring)
        throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(bytestring);
    }

    public static PHPAgentProtobufs$CallgraphConfig parseFrom(ByteString bytestring, ExtensionRegistryLite extensionregistrylite)
        throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(bytestring, extensionregistrylite);
    }

    public static PHPAgentProtobufs$CallgraphConfig parseFrom(byte bytes[])
        throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(bytes);
    }

    public static PHPAgentProtobufs$CallgraphConfig parseFrom(byte bytes[], ExtensionRegistryLite extensionregistrylite)
        throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(bytes, extensionregistrylite);
    }

    public static PHPAgentProtobufs$CallgraphConfig parseFrom(InputStream inputstream)
        throws IOException
    {
        return PARSER.parseFrom(inputstream);
    }

    public static PHPAgentProtobufs$CallgraphConfig parseFrom(InputStream inputstream, ExtensionRegistryLite extensionregistrylite)
        throws IOException
    {
        return PARSER.parseFrom(inputstream, extensionregistrylite);
    }

    public static PHPAgentProtobufs$CallgraphConfig parseDelimitedFrom(InputStream inputstream)
        throws IOException
    {
        // Reads a varint length prefix first and then exactly that many bytes, so several messages
        // can share one stream.
        return PARSER.parseDelimitedFrom(inputstream);
    }

    public static PHPAgentProtobufs$CallgraphConfig parseDelimitedFrom(InputStream inputstream, ExtensionRegistryLite extensionregistrylite)
        throws IOException
    {
        return PARSER.parseDelimitedFrom(inputstream, extensionregistrylite);
    }

    public static PHPAgentProtobufs$CallgraphConfig parseFrom(CodedInputStream codedinputstream)
        throws IOException
    {
        return PARSER.parseFrom(codedinputstream);
    }

    public static PHPAgentProtobufs$CallgraphConfig parseFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
        throws IOException
    {
        return PARSER.parseFrom(codedinputstream, extensionregistrylite);
    }

    public static PHPAgentProtobufs$CallgraphConfig$Builder newBuilder()
    {
        // Gets a fresh builder through the builder class's static create bridge.
        return PHPAgentProtobufs$CallgraphConfig$Builder._access$55800();
    }

    public PHPAgentProtobufs$CallgraphConfig$Builder newBuilderForType()
    {
        return newBuilder();
    }

    public static PHPAgentProtobufs$CallgraphConfig$Builder newBuilder(PHPAgentProtobufs$CallgraphConfig config)
    {
        // The merge copies each field that config has present, together with its presence bit and
        // unknown fields.
        return newBuilder().mergeFrom(config);
    }

    public PHPAgentProtobufs$CallgraphConfig$Builder toBuilder()
    {
        return newBuilder(this);
    }

    protected PHPAgentProtobufs$CallgraphConfig$Builder newBuilderForType(GeneratedMessage.BuilderParent builderparent)
    {
        // The builder is tied to builderparent, which is told when the builder changes.
        return new PHPAgentProtobufs$CallgraphConfig$Builder(builderparent, null);
    }

    /**
     * Package-visible bridge to the private stream constructor; the third argument is not used and
     * only gives this constructor a distinct signature.
     */
    PHPAgentProtobufs$CallgraphConfig(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite, PHPAgentProtobufs$1 ignored)
        throws InvalidProtocolBufferException
    {
        this(codedinputstream, extensionregistrylite);
    }

    static boolean _access$56000()
    {
        // Exposes the superclass's alwaysUseFieldBuilders flag to the builder.
        return alwaysUseFieldBuilders;
    }

    PHPAgentProtobufs$CallgraphConfig(GeneratedMessage.Builder<?> builder, PHPAgentProtobufs$1 ignored)
    {
        this(builder);
    }

    // Field setters used by the builder
    static int _access$56202(PHPAgentProtobufs$CallgraphConfig config, int minMethodExecTime)
    {
        config.minMethodExecTime_ = minMethodExecTime;
        return minMethodExecTime;
    }

    static int _access$56302(PHPAgentProtobufs$CallgraphConfig config, int minSQLExecTime)
    {
        config.minSQLExecTime_ = minSQLExecTime;
        return minSQLExecTime;
    }

    static boolean _access$56402(PHPAgentProtobufs$CallgraphConfig config, boolean excludeInternalFunctions)
    {
        config.excludeInternalFunctions_ = excludeInternalFunctions;
        return excludeInternalFunctions;
    }

    static boolean _access$56502(PHPAgentProtobufs$CallgraphConfig config, boolean captureRawSQL)
    {
        config.captureRawSQL_ = captureRawSQL;
        return captureRawSQL;
    }

    /**
     * Writes the whole presence mask at once, replacing any earlier bits, so it should come after
     * the values are set.
     */
    static int _access$56602(PHPAgentProtobufs$CallgraphConfig config, int bitField0)
    {
        config.bitField0_ = bitField0;
        return bitField0;
    }

    static 
    {
        // The default instance gets zero and false values and no presence bits, and newBuilder's
        // mergeFrom skips it.
        defaultInstance = new PHPAgentProtobufs$CallgraphConfig(true);
        defaultInstance.initFields();
    }
}
