/*
 * Holds one registered-backend record as an immutable protobuf message: an exit point type, a
 * backend ID, a component ID, and a flag for whether that component ID is a foreign app ID.
 * Instances come either from the stream-parsing constructor, which PARSER and the static parseFrom
 * methods reach, or from a builder obtained through newBuilder. Each field's presence is one bit
 * in bitField0_, and the has methods, writeTo and getSerializedSize all read those bits.
 * isInitialized and getSerializedSize cache their answers in memo fields that start at -1.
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

public final class PHPAgentProtobufs$RegisteredBackend extends GeneratedMessage implements PHPAgentProtobufs$RegisteredBackendOrBuilder
{
    /**
     * Takes the field values the builder has already set and keeps the builder's unknown fields so
     * they are written back out on serialization.
     */
    private PHPAgentProtobufs$RegisteredBackend(GeneratedMessage.Builder<?> builder)
    {
        super(builder);
        unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only for the default instance; it skips the superclass builder path and starts with an
     * empty unknown-field set.
     */
    private PHPAgentProtobufs$RegisteredBackend(boolean noInit)
    {
        unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static PHPAgentProtobufs$RegisteredBackend getDefaultInstance()
    {
        return defaultInstance;
    }

    public PHPAgentProtobufs$RegisteredBackend getDefaultInstanceForType()
    {
        return defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields()
    {
        return unknownFields;
    }

    /**
     * Reads tags until tag 0 (end of input) or until parseUnknownField reports an end-group tag.
     * initFields runs first, so an absent field keeps its default and its presence bit stays
     * clear. Each tag is the field number shifted left by three, ORed with wire type 0 (varint):
     * for example, field 3 gives 3 << 3 = 24.
     */
    private PHPAgentProtobufs$RegisteredBackend(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
        throws InvalidProtocolBufferException
    {
        super();
        // The flag is read once from PHPAgentProtobufs. When it is false, every case ends with
        // continue, so exactly one field is handled per tag read.
        boolean controlFlowFlag = PHPAgentProtobufs.controlFlowFlag;
        initFields();
        UnknownFieldSet.Builder unknownfieldset$builder = UnknownFieldSet.newBuilder();
        try
        {
            boolean done = false;
            // tags: 8 = exitPointType, 16 = backendID, 24 = componentID, 32 = componentIsForeignAppID
            do
            {
                if(done)
                    break;
                int tag = codedinputstream.readTag();
                switch(tag)
                {
                case 0: // '\0'
                    done = true;
                    if(!controlFlowFlag)
                        continue;
                    // fall through

                default:
                    // Any tag not listed here is kept in the unknown-field builder. A false return
                    // means the group ended, so parsing stops.
                    if(parseUnknownField(codedinputstream, unknownfieldset$builder, extensionregistrylite, tag))
                        continue;
                    done = true;
                    if(!controlFlowFlag)
                        continue;
                    // fall through

                case 8: // '\b'
                    int rawValue = codedinputstream.readEnum();
                    EPType$ExitPointType epexitpointtype = EPType$ExitPointType.valueOf(rawValue);
                    // An enum number this version does not know, such as 99, is kept as an unknown
                    // varint under field 1. exitPointType_ and its presence bit are left alone, so
                    // hasExitPointType stays false for it.
                    if(epexitpointtype == null)
                    {
                        unknownfieldset$builder.mergeVarintField(1, rawValue);
                        if(!controlFlowFlag)
                            continue;
                    }
                    bitField0_ |= 1;
                    exitPointType_ = epexitpointtype;
                    if(!controlFlowFlag)
                        continue;
                    // fall through

                case 16: // '\020'
                    bitField0_ |= 2;
                    backendID_ = codedinputstream.readInt64();
                    if(!controlFlowFlag)
                        continue;
                    // fall through

                case 24: // '\030'
                    bitField0_ |= 4;
                    componentID_ = codedinputstream.readInt64();
                    if(!controlFlowFlag)
                        continue;
                    // fall through

                case 32: // ' '
                    bitField0_ |= 8;
                    componentIsForeignAppID_ = codedinputstream.readBool();
                    if(!controlFlowFlag)
                        continue;
                    break;
                }
            } while(!controlFlowFlag);
        }
        catch(InvalidProtocolBufferException invalidprotocolbufferexception)
        {
            // Attaches the partly filled message to the error so callers can inspect what was read
            // before the failure.
            throw invalidprotocolbufferexception.setUnfinishedMessage(this);
        }
        catch(IOException ioexception)
        {
            throw (new InvalidProtocolBufferException(ioexception.getMessage())).setUnfinishedMessage(this);
        }
        finally
        {
            // Runs on success and on failure alike, so the message handed out with an exception
            // still holds its unknown fields.
            unknownFields = unknownfieldset$builder.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor()
    {
        return PHPAgentProtobufs._access$71300();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
        // Reflection uses this table to map descriptor fields to the accessors of this class and
        // its builder.
        return PHPAgentProtobufs._access$71400().ensureFieldAccessorsInitialized(PHPAgentProtobufs$RegisteredBackend.class, PHPAgentProtobufs$RegisteredBackend$Builder.class);
    }

    public Parser<PHPAgentProtobufs$RegisteredBackend> getParserForType()
    {
        return PARSER;
    }

    /**
     * Bit 1 is set only when field 1 was parsed with a known enum value or set through the access
     * setter for the mask.
     */
    public boolean hasExitPointType()
    {
        return (bitField0_ & 1) == 1;
    }

    public EPType$ExitPointType getExitPointType()
    {
        return exitPointType_;
    }

    public boolean hasBackendID()
    {
        return (bitField0_ & 2) == 2;
    }

    public long getBackendID()
    {
        return backendID_;
    }

    public boolean hasComponentID()
    {
        return (bitField0_ & 4) == 4;
    }

    public long getComponentID()
    {
        return componentID_;
    }

    public boolean hasComponentIsForeignAppID()
    {
        return (bitField0_ & 8) == 8;
    }

    public boolean getComponentIsForeignAppID()
    {
        return componentIsForeignAppID_;
    }

    /**
     * Gives each field its proto default. It is called from the parsing constructor and on the
     * default instance, neither of which sets presence bits, so the has methods report false for
     * these values.
     */
    private void initFields()
    {
        exitPointType_ = EPType$ExitPointType.EXIT_HTTP;
        backendID_ = 0L;
        componentID_ = 0L;
        componentIsForeignAppID_ = false;
    }

    /**
     * The memo byte uses -1 for not yet checked, 0 for missing required fields and 1 for complete.
     * Only exitPointType and backendID are required; the component fields may be absent.
     */
    public final boolean isInitialized()
    {
        byte initializedState = memoizedIsInitialized;
        if(initializedState != -1)
            return initializedState == 1;
        if(!hasExitPointType())
        {
            memoizedIsInitialized = 0;
            return false;
        }
        if(!hasBackendID())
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
        // Fills memoizedSerializedSize before writing. The return value is not needed here.
        getSerializedSize();
        // Fields are written in field-number order and only when their presence bit is set;
        // unknown fields follow at the end.
        if((bitField0_ & 1) == 1)
            codedoutputstream.writeEnum(1, exitPointType_.getNumber());
        if((bitField0_ & 2) == 2)
            codedoutputstream.writeInt64(2, backendID_);
        if((bitField0_ & 4) == 4)
            codedoutputstream.writeInt64(3, componentID_);
        if((bitField0_ & 8) == 8)
            codedoutputstream.writeBool(4, componentIsForeignAppID_);
        getUnknownFields().writeTo(codedoutputstream);
    }

    /**
     * The sum is cached after the first call. For example, a message with only backendID 5 set is
     * 2 bytes: one tag byte plus one varint byte. A negative backendID takes 11 bytes, because
     * int64 varints sign-extend to ten bytes.
     */
    public int getSerializedSize()
    {
        int i = memoizedSerializedSize;
        if(i != -1)
        {
            return i;
        } else
        {
            int j = 0;
            if((bitField0_ & 1) == 1)
                j += CodedOutputStream.computeEnumSize(1, exitPointType_.getNumber());
            if((bitField0_ & 2) == 2)
                j += CodedOutputStream.computeInt64Size(2, backendID_);
            if((bitField0_ & 4) == 4)
                j += CodedOutputStream.computeInt64Size(3, componentID_);
            if((bitField0_ & 8) == 8)
                j += CodedOutputStream.computeBoolSize(4, componentIsForeignAppID_);
            j += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = j;
            return j;
        }
    }

    /**
     * Java serialization goes through the superclass's replacement object instead of these private
     * fields.
     */
    protected Object writeReplace()
        throws ObjectStreamException
    {
        return super.writeReplace();
    }

    /**
     * The parseFrom and parseDelimitedFrom overloads all hand off to PARSER. The delimited forms
     * first read a varint length prefix, so several messages can share one stream.
     */
    public static PHPAgentProtobufs$RegisteredBackend parseFrom(ByteString bytestring)
        throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(bytestring);
    }

    public static PHPAgentProtobufs$RegisteredBackend parseFrom(ByteString bytestring, ExtensionRegistryLite extensionregistrylite)
        throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(bytestring, extensionregistrylite);
    }

    public static PHPAgentProtobufs$RegisteredBackend parseFrom(byte data[])
        throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$RegisteredBackend parseFrom(byte data[], ExtensionRegistryLite extensionregistrylite)
        throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(data, extensionregistrylite);
    }

    public static PHPAgentProtobufs$RegisteredBackend parseFrom(InputStream inputstream)
        throws IOException
    {
        return PARSER.parseFrom(inputstream);
    }

    public static PHPAgentProtobufs$RegisteredBackend parseFrom(InputStream inputstream, ExtensionRegistryLite extensionregistrylite)
        throws IOException
    {
        return PARSER.parseFrom(inputstream, extensionregistrylite);
    }

    public static PHPAgentProtobufs$RegisteredBackend parseDelimitedFrom(InputStream inputstream)
        throws IOException
    {
        return PARSER.parseDelimitedFrom(inputstream);
    }

    public static PHPAgentProtobufs$RegisteredBackend parseDelimitedFrom(InputStream inputstream, ExtensionRegistryLite extensionregistrylite)
        throws IOException
    {
        return PARSER.parseDelimitedFrom(inputstream, extensionregistrylite);
    }

    public static PHPAgentProtobufs$RegisteredBackend parseFrom(CodedInputStream codedinputstream)
        throws IOException
    {
        return PARSER.parseFrom(codedinputstream);
    }

    public static PHPAgentProtobufs$RegisteredBackend parseFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
        throws IOException
    {
        return PARSER.parseFrom(codedinputstream, extensionregistrylite);
    }

    public static PHPAgentProtobufs$RegisteredBackend$Builder newBuilder()
    {
        return PHPAgentProtobufs$RegisteredBackend$Builder._access$71600();
    }

    public PHPAgentProtobufs$RegisteredBackend$Builder newBuilderForType()
    {
        return newBuilder();
    }

    /**
     * Starts from a fresh builder and merges in every set field of the given message, so edits to
     * the builder do not touch the original.
     */
    public static PHPAgentProtobufs$RegisteredBackend$Builder newBuilder(PHPAgentProtobufs$RegisteredBackend registeredBackend)
    {
        return newBuilder().mergeFrom(registeredBackend);
    }

    public PHPAgentProtobufs$RegisteredBackend$Builder toBuilder()
    {
        return newBuilder(this);
    }

    /**
     * Creates a builder attached to a parent, for use when this message is nested inside another
     * builder.
     */
    protected PHPAgentProtobufs$RegisteredBackend$Builder newBuilderForType(GeneratedMessage.BuilderParent generatedmessage$builderparent)
    {
        return new PHPAgentProtobufs$RegisteredBackend$Builder(generatedmessage$builderparent, null);
    }

    /**
     * The extra parameter is always ignored. It only gives a package-visible constructor a
     * different signature from the private one it calls.
     */
    PHPAgentProtobufs$RegisteredBackend(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite, PHPAgentProtobufs$1 unused)
        throws InvalidProtocolBufferException
    {
        this(codedinputstream, extensionregistrylite);
    }

    /**
     * Exposes the superclass's alwaysUseFieldBuilders setting to code in this package.
     */
    static boolean _access$71800()
    {
        return alwaysUseFieldBuilders;
    }

    PHPAgentProtobufs$RegisteredBackend(GeneratedMessage.Builder builder, PHPAgentProtobufs$1 unused)
    {
        this(builder);
    }

    /**
     * This and the following static methods let same-package code write private fields directly;
     * each returns the value it stored. None of them sets a presence bit except the bitField0_
     * setter, which replaces the whole mask.
     */
    static EPType$ExitPointType _access$72002(PHPAgentProtobufs$RegisteredBackend registeredBackend, EPType$ExitPointType exitPointType)
    {
        registeredBackend.exitPointType_ = exitPointType;
        return exitPointType;
    }

    static long _access$72102(PHPAgentProtobufs$RegisteredBackend registeredBackend, long backendID)
    {
        registeredBackend.backendID_ = backendID;
        return backendID;
    }

    static long _access$72202(PHPAgentProtobufs$RegisteredBackend registeredBackend, long componentID)
    {
        registeredBackend.componentID_ = componentID;
        return componentID;
    }

    static boolean _access$72302(PHPAgentProtobufs$RegisteredBackend registeredBackend, boolean componentIsForeignAppID)
    {
        registeredBackend.componentIsForeignAppID_ = componentIsForeignAppID;
        return componentIsForeignAppID;
    }

    /**
     * Setting the mask to 3, for example, marks exitPointType and backendID as present and the two
     * component fields as absent.
     */
    static int _access$72402(PHPAgentProtobufs$RegisteredBackend registeredBackend, int bitField0)
    {
        registeredBackend.bitField0_ = bitField0;
        return bitField0;
    }

    private static final PHPAgentProtobufs$RegisteredBackend defaultInstance;
    private final UnknownFieldSet unknownFields;
    /**
     * Declared public, static and non-final. Every static parse method reads this field at call
     * time.
     */
    public static Parser<PHPAgentProtobufs$RegisteredBackend> PARSER = new PHPAgentProtobufs$RegisteredBackend$1();
    /**
     * Bits 1, 2, 4 and 8 mark fields 1 to 4 as present, in that order.
     */
    private int bitField0_;
    public static final int EXITPOINTTYPE_FIELD_NUMBER = 1;
    private EPType$ExitPointType exitPointType_;
    public static final int BACKENDID_FIELD_NUMBER = 2;
    private long backendID_;
    public static final int COMPONENTID_FIELD_NUMBER = 3;
    private long componentID_;
    public static final int COMPONENTISFOREIGNAPPID_FIELD_NUMBER = 4;
    private boolean componentIsForeignAppID_;
    /**
     * Caching is sound only while field values stay fixed after the first call.
     */
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    private static final long serialVersionUID = 0L;

    static 
    {
        // Built with the no-init constructor and then given defaults, so every has method returns
        // false on it.
        defaultInstance = new PHPAgentProtobufs$RegisteredBackend(true);
        defaultInstance.initFields();
    }
}
