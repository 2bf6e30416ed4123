/*
 * Collects the three string fields of a component link and turns them into a
 * PHPAgentProtobufs$ComponentLink through build or buildPartial. Each string is held as an Object
 * that is either a String or a UTF-8 ByteString, converted on demand and cached in whichever form
 * was last asked for. Bits 1, 2 and 4 of bitField0_ mark which fields have been set: setters raise
 * them, clear methods lower them, and buildPartial copies them into the message. Other messages
 * can be merged in from an instance or a coded stream, and fields present in the source overwrite
 * the ones held here.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

public final class PHPAgentProtobufs$ComponentLink$Builder extends GeneratedMessage.Builder<PHPAgentProtobufs$ComponentLink$Builder>
    implements PHPAgentProtobufs$ComponentLinkOrBuilder
{

    /**
     * Presence bits: 1 for fromComponentID, 2 for toComponentID and 4 for exitPointType.
     */
    private int bitField0_;
    /**
     * Holds either a String or a ByteString; the getters below swap in the converted form so a
     * second call needs no new conversion.
     */
    private Object fromComponentID_;
    private Object toComponentID_;
    private Object exitPointType_;

    public static final Descriptors.Descriptor getDescriptor()
    {
        return PHPAgentProtobufs._access$16900();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
        return PHPAgentProtobufs._access$17000().ensureFieldAccessorsInitialized(PHPAgentProtobufs$ComponentLink.class, PHPAgentProtobufs$ComponentLink$Builder.class);
    }

    private PHPAgentProtobufs$ComponentLink$Builder()
    {
        fromComponentID_ = "";
        toComponentID_ = "";
        exitPointType_ = "";
        maybeForceBuilderInitialization();
    }

    private PHPAgentProtobufs$ComponentLink$Builder(GeneratedMessage.BuilderParent builderparent)
    {
        super(builderparent);
        fromComponentID_ = "";
        toComponentID_ = "";
        exitPointType_ = "";
        maybeForceBuilderInitialization();
    }

    /**
     * The branch is empty; all three fields are strings, so there are no nested field builders to
     * create early.
     */
    private void maybeForceBuilderInitialization()
    {
        if(PHPAgentProtobufs$ComponentLink._access$17400())
        {
        }
    }

    private static PHPAgentProtobufs$ComponentLink$Builder create()
    {
        return new PHPAgentProtobufs$ComponentLink$Builder();
    }

    /**
     * Each mask clears one presence bit: -2 is ~1, -3 is ~2 and -5 is ~4; for example, 7 & -2 = 6
     * drops only fromComponentID.
     */
    public PHPAgentProtobufs$ComponentLink$Builder clear()
    {
        super.clear();
        fromComponentID_ = "";
        bitField0_ &= -2;
        toComponentID_ = "";
        bitField0_ &= -3;
        exitPointType_ = "";
        bitField0_ &= -5;
        return this;
    }

    public PHPAgentProtobufs$ComponentLink$Builder clone()
    {
        // Copies the current values and presence bits into a fresh builder by way of a partial
        // message, so an incomplete builder can be cloned without an exception.
        return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType()
    {
        return PHPAgentProtobufs._access$16900();
    }

    public PHPAgentProtobufs$ComponentLink getDefaultInstanceForType()
    {
        return PHPAgentProtobufs$ComponentLink.getDefaultInstance();
    }

    /**
     * Throws when the built message's isInitialized is false; use buildPartial to get a message
     * with missing fields.
     */
    public PHPAgentProtobufs$ComponentLink build()
    {
        PHPAgentProtobufs$ComponentLink link = buildPartial();
        if(link.isInitialized())
            return link;
        else
            throw newUninitializedMessageException(link);
    }

    public PHPAgentProtobufs$ComponentLink buildPartial()
    {
        // Values are copied whether or not their bits are set, so an unset field carries its
        // empty-string default; only the mask j says which fields are present.
        PHPAgentProtobufs$ComponentLink link = new PHPAgentProtobufs$ComponentLink(this, null);
        int i = bitField0_;
        int j = 0;
        if((i & 1) == 1)
            j |= 1;
        PHPAgentProtobufs$ComponentLink._access$17602(link, fromComponentID_);
        if((i & 2) == 2)
            j |= 2;
        PHPAgentProtobufs$ComponentLink._access$17702(link, toComponentID_);
        if((i & 4) == 4)
            j |= 4;
        PHPAgentProtobufs$ComponentLink._access$17802(link, exitPointType_);
        PHPAgentProtobufs$ComponentLink._access$17902(link, j);
        // Tells the superclass that a message has been built from the current state.
        onBuilt();
        return link;
    }

    /**
     * Other message types go to the superclass's generic merge, which works through the
     * descriptors field by field.
     */
    public PHPAgentProtobufs$ComponentLink$Builder mergeFrom(Message message)
    {
        if(message instanceof PHPAgentProtobufs$ComponentLink)
            return mergeFrom((PHPAgentProtobufs$ComponentLink)message);
        else
            return super.mergeFrom(message);
    }

    public PHPAgentProtobufs$ComponentLink$Builder mergeFrom(PHPAgentProtobufs$ComponentLink link)
    {
        // The default instance has nothing set, so merging it changes nothing and is skipped.
        if(link == PHPAgentProtobufs$ComponentLink.getDefaultInstance())
            return this;
        if(link.hasFromComponentID())
        {
            bitField0_ |= 1;
            // Takes the other message's stored value as it is, whether String or ByteString, and
            // overwrites this field.
            fromComponentID_ = PHPAgentProtobufs$ComponentLink._access$17600(link);
            onChanged();
        }
        if(link.hasToComponentID())
        {
            bitField0_ |= 2;
            toComponentID_ = PHPAgentProtobufs$ComponentLink._access$17700(link);
            onChanged();
        }
        if(link.hasExitPointType())
        {
            bitField0_ |= 4;
            exitPointType_ = PHPAgentProtobufs$ComponentLink._access$17800(link);
            onChanged();
        }
        // Unknown fields are combined with the ones already held, not replaced.
        mergeUnknownFields(link.getUnknownFields());
        return this;
    }

    /**
     * True only when all three presence bits are set; for example, bitField0_ of 3 gives false
     * because exitPointType is missing.
     */
    public final boolean isInitialized()
    {
        if(!hasFromComponentID())
            return false;
        if(!hasToComponentID())
            return false;
        if(!hasExitPointType())
            return false;
        else
            return true;
    }

    public PHPAgentProtobufs$ComponentLink$Builder mergeFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
        throws IOException
    {
        PHPAgentProtobufs$ComponentLink link = null;
        try
        {
            // parsePartialFrom does not check whether fields are present, so a stream with missing
            // fields still merges without error.
            link = PHPAgentProtobufs$ComponentLink.PARSER.parsePartialFrom(codedinputstream, extensionregistrylite);
        }
        catch (InvalidProtocolBufferException invalidprotocolbufferexception)
        {
            // Takes the fields read before the error so that the finally block merges them before
            // the exception propagates.
            link = (PHPAgentProtobufs$ComponentLink)invalidprotocolbufferexception.getUnfinishedMessage();
            throw invalidprotocolbufferexception;
        }
        finally
        {
            // link stays null when no partial message was attached, and then nothing is merged.
            if(link != null)
                mergeFrom(link);
        }
        return this;
    }

    public boolean hasFromComponentID()
    {
        return (bitField0_ & 1) == 1;
    }

    public String getFromComponentID()
    {
        Object obj = fromComponentID_;
        // A stored ByteString is decoded as UTF-8 and the resulting String replaces it, so later
        // calls return the cached String.
        if(!(obj instanceof String))
        {
            ByteString bytestring = (ByteString)obj;
            String s = bytestring.toStringUtf8();
            fromComponentID_ = s;
            return s;
        } else
        {
            return (String)obj;
        }
    }

    public ByteString getFromComponentIDBytes()
    {
        Object obj = fromComponentID_;
        if(obj instanceof String)
        {
            // Encodes the String as UTF-8 and caches the bytes in place of the String.
            ByteString bytestring = ByteString.copyFromUtf8((String)obj);
            fromComponentID_ = bytestring;
            return bytestring;
        } else
        {
            return (ByteString)obj;
        }
    }

    /**
     * A null value is rejected with NullPointerException and leaves the field and its bit
     * unchanged.
     */
    public PHPAgentProtobufs$ComponentLink$Builder setFromComponentID(String s)
    {
        if(s == null)
        {
            throw new NullPointerException();
        } else
        {
            bitField0_ |= 1;
            fromComponentID_ = s;
            onChanged();
            return this;
        }
    }

    public PHPAgentProtobufs$ComponentLink$Builder clearFromComponentID()
    {
        bitField0_ &= -2;
        // Resets the value to the one held by the message's default instance, after clearing bit
        // 1.
        fromComponentID_ = PHPAgentProtobufs$ComponentLink.getDefaultInstance().getFromComponentID();
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$ComponentLink$Builder setFromComponentIDBytes(ByteString bytestring)
    {
        if(bytestring == null)
        {
            throw new NullPointerException();
        } else
        {
            bitField0_ |= 1;
            // The bytes are stored as given and are only decoded when getFromComponentID is next
            // called.
            fromComponentID_ = bytestring;
            onChanged();
            return this;
        }
    }

    public boolean hasToComponentID()
    {
        return (bitField0_ & 2) == 2;
    }

    /**
     * Same lazy String caching as getFromComponentID, applied to the second field.
     */
    public String getToComponentID()
    {
        Object obj = toComponentID_;
        if(!(obj instanceof String))
        {
            ByteString bytestring = (ByteString)obj;
            String s = bytestring.toStringUtf8();
            toComponentID_ = s;
            return s;
        } else
        {
            return (String)obj;
        }
    }

    public ByteString getToComponentIDBytes()
    {
        Object obj = toComponentID_;
        if(obj instanceof String)
        {
            ByteString bytestring = ByteString.copyFromUtf8((String)obj);
            toComponentID_ = bytestring;
            return bytestring;
        } else
        {
            return (ByteString)obj;
        }
    }

    public PHPAgentProtobufs$ComponentLink$Builder setToComponentID(String s)
    {
        if(s == null)
        {
            throw new NullPointerException();
        } else
        {
            // Marks toComponentID present so that buildPartial copies bit 2 into the message.
            bitField0_ |= 2;
            toComponentID_ = s;
            onChanged();
            return this;
        }
    }

    public PHPAgentProtobufs$ComponentLink$Builder clearToComponentID()
    {
        // -3 clears only bit 2; for example, 7 & -3 = 5.
        bitField0_ &= -3;
        toComponentID_ = PHPAgentProtobufs$ComponentLink.getDefaultInstance().getToComponentID();
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$ComponentLink$Builder setToComponentIDBytes(ByteString bytestring)
    {
        if(bytestring == null)
        {
            throw new NullPointerException();
        } else
        {
            bitField0_ |= 2;
            toComponentID_ = bytestring;
            onChanged();
            return this;
        }
    }

    public boolean hasExitPointType()
    {
        return (bitField0_ & 4) == 4;
    }

    /**
     * Same lazy String caching as getFromComponentID, applied to exitPointType.
     */
    public String getExitPointType()
    {
        Object obj = exitPointType_;
        if(!(obj instanceof String))
        {
            ByteString bytestring = (ByteString)obj;
            String s = bytestring.toStringUtf8();
            exitPointType_ = s;
            return s;
        } else
        {
            return (String)obj;
        }
    }

    public ByteString getExitPointTypeBytes()
    {
        Object obj = exitPointType_;
        if(obj instanceof String)
        {
            ByteString bytestring = ByteString.copyFromUtf8((String)obj);
            exitPointType_ = bytestring;
            return bytestring;
        } else
        {
            return (ByteString)obj;
        }
    }

    public PHPAgentProtobufs$ComponentLink$Builder setExitPointType(String s)
    {
        if(s == null)
        {
            throw new NullPointerException();
        } else
        {
            bitField0_ |= 4;
            exitPointType_ = s;
            onChanged();
            return this;
        }
    }

    public PHPAgentProtobufs$ComponentLink$Builder clearExitPointType()
    {
        // -5 clears only bit 4; for example, 7 & -5 = 3, leaving the two component IDs marked
        // present.
        bitField0_ &= -5;
        exitPointType_ = PHPAgentProtobufs$ComponentLink.getDefaultInstance().getExitPointType();
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$ComponentLink$Builder setExitPointTypeBytes(ByteString bytestring)
    {
        if(bytestring == null)
        {
            throw new NullPointerException();
        } else
        {
            // Stores the raw bytes and sets bit 4 without checking that they form valid UTF-8.
            bitField0_ |= 4;
            exitPointType_ = bytestring;
            onChanged();
            return this;
        }
    }

    /**
     * Package-visible way to reach the private create method, used when a new builder is wanted
     * from outside this class.
     */
    static PHPAgentProtobufs$ComponentLink$Builder _access$17200()
    {
        return create();
    }

    /**
     * Package-visible bridge to the private parent constructor; the second argument is not used.
     */
    PHPAgentProtobufs$ComponentLink$Builder(GeneratedMessage.BuilderParent builderparent, PHPAgentProtobufs$1 ignored)
    {
        this(builderparent);
    }
}
