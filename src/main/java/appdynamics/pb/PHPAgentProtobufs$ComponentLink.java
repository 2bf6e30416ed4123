/*
 * Holds a protocol-buffer message with three text fields (a source component ID, a target
 * component ID and an exit-point type), all of which isInitialized requires, and converts it to
 * and from the wire format. Instances come either from a builder, through the builder constructor,
 * or from the stream-parsing constructor, which reads tagged length-delimited fields and records
 * each one's presence in bitField0_. Text fields are stored as either String or ByteString and
 * switch form lazily as callers ask for one or the other. isInitialized and getSerializedSize
 * memoize their answers, and writeTo uses the same presence bits to emit only fields that were
 * set, followed by any unknown fields.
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

public final class PHPAgentProtobufs$ComponentLink extends GeneratedMessage
implements PHPAgentProtobufs$ComponentLinkOrBuilder
{
  /**
   * Shared empty message built in the static initializer; its three fields are empty strings and
   * none is marked present.
   */
  private static final PHPAgentProtobufs$ComponentLink defaultInstance;
  /**
   * Fields carried over from a builder or read from the wire with tags other than the three known
   * ones, so writeTo and getSerializedSize include them.
   */
  private final UnknownFieldSet unknownFields;
  /**
   * Assigned in the static initializer before defaultInstance; every parseFrom and
   * parseDelimitedFrom overload below delegates to it.
   */
  public static Parser<PHPAgentProtobufs$ComponentLink> PARSER;
  /**
   * Presence bits: 1 for fromComponentID, 2 for toComponentID, 4 for exitPointType. A field is
   * written and counted only when its bit is set; for example, 5 means the first and third fields
   * are present.
   */
  private int bitField0_;
  public static final int FROMCOMPONENTID_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString; the getters convert between the two and cache the
   * converted form here.
   */
  private Object fromComponentID_;
  public static final int TOCOMPONENTID_FIELD_NUMBER = 2;
  private Object toComponentID_;
  public static final int EXITPOINTTYPE_FIELD_NUMBER = 3;
  private Object exitPointType_;
  /**
   * -1 means not yet computed, 0 means false, 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * -1 until getSerializedSize first runs; afterwards it holds the cached byte count.
   */
  private int memoizedSerializedSize = -1;
  private static final long serialVersionUID = 0L;

  private PHPAgentProtobufs$ComponentLink(GeneratedMessage.Builder<?> paramBuilder)
  {
    super(paramBuilder);
    // Keeps the unknown fields the builder collected so they survive into the built message.
    this.unknownFields = paramBuilder.getUnknownFields();
  }

  private PHPAgentProtobufs$ComponentLink(boolean paramBoolean)
  {
    // Used for the default instance; its fields stay null here and are filled by initFields in the
    // static initializer.
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  public static PHPAgentProtobufs$ComponentLink getDefaultInstance()
  {
    return defaultInstance;
  }

  public PHPAgentProtobufs$ComponentLink getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  public final UnknownFieldSet getUnknownFields()
  {
    return this.unknownFields;
  }

  private PHPAgentProtobufs$ComponentLink(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    // shared control-flow flag; while it is false every tag is handled on its own
    boolean controlFlowFlag = PHPAgentProtobufs.controlFlowFlag;
    // Starts every field at the empty string, so a field absent from the input reads as "" rather
    // than null.
    initFields();
    // Becomes 1 once tag 0 (end of input) or a tag parseUnknownField refuses is seen; the next
    // pass through the loop then returns, and the finally block still runs.
    int i = 0;
    UnknownFieldSet.Builder localBuilder = UnknownFieldSet.newBuilder();
    try
    {
      do
      {
        if (i != 0)
          return;
        // Each tag packs field number and wire type as (number << 3) | type. Wire type 2 is
        // length-delimited, so field 1 gives 10, field 2 gives 18 and field 3 gives 26.
        int j = paramCodedInputStream.readTag();
        readExitPointType:
        {
          readToComponentID:
          {
            readFromComponentID:
            {
              // The nested labelled blocks route each tag: breaking out of a block falls into the
              // code right after it. Tag 18, for instance, skips the fromComponentID read, lands
              // on the toComponentID read, and continue then returns to the loop before the
              // exitPointType read.
              switch (j)
              {
              case 0:
                i = 1;
                if (controlFlowFlag)
                  break;
                continue;
              case 10:
                break readFromComponentID;
              case 18:
                break readToComponentID;
              case 26:
                break readExitPointType;
              default:
                break;
              }
              // Any other tag is stored in localBuilder; a false return, such as at an end-group
              // tag, stops parsing.
              if (parseUnknownField(paramCodedInputStream, localBuilder, paramExtensionRegistryLite, j))
                continue;
              i = 1;
              if (!controlFlowFlag)
                continue;
            }
            // A repeated occurrence of the same tag overwrites the earlier value while the bit
            // stays set.
            this.bitField0_ |= 1;
            // Stored as raw bytes; conversion to String waits until a getter asks for it.
            this.fromComponentID_ = paramCodedInputStream.readBytes();
            if (!controlFlowFlag)
              continue;
          }
          this.bitField0_ |= 2;
          this.toComponentID_ = paramCodedInputStream.readBytes();
          if (!controlFlowFlag)
            continue;
        }
        this.bitField0_ |= 4;
        this.exitPointType_ = paramCodedInputStream.readBytes();
      }
      while (!controlFlowFlag);
    }
    catch (InvalidProtocolBufferException localInvalidProtocolBufferException)
    {
      // Attaches the partly filled message so callers can inspect what was read before the
      // failure.
      throw localInvalidProtocolBufferException.setUnfinishedMessage(this);
    }
    catch (IOException localIOException)
    {
      // Plain I/O errors are rewrapped as protocol-buffer errors that carry the same text and the
      // partial result.
      throw new InvalidProtocolBufferException(localIOException.getMessage()).setUnfinishedMessage(this);
    }
    finally
    {
      // Runs on normal return and on failure alike, so unknown fields read so far are kept.
      this.unknownFields = localBuilder.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return PHPAgentProtobufs._access$16900();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    // Returns the table after making sure its reflective accessors are set up for this class and
    // its builder.
    return PHPAgentProtobufs._access$17000().ensureFieldAccessorsInitialized(PHPAgentProtobufs$ComponentLink.class, PHPAgentProtobufs$ComponentLink$Builder.class);
  }

  public Parser<PHPAgentProtobufs$ComponentLink> getParserForType()
  {
    return PARSER;
  }

  public boolean hasFromComponentID()
  {
    return ((this.bitField0_ & 0x1) == 1);
  }

  /**
   * Decodes the bytes as UTF-8 on demand and caches the String only when the bytes are valid
   * UTF-8. Invalid bytes are decoded again on every call, so getFromComponentIDBytes still returns
   * the original bytes.
   */
  public String getFromComponentID()
  {
    Object localObject = this.fromComponentID_;
    if ((localObject instanceof String))
      return (String)localObject;
    ByteString localByteString = (ByteString)localObject;
    String str = localByteString.toStringUtf8();
    if (localByteString.isValidUtf8())
      this.fromComponentID_ = str;
    return str;
  }

  /**
   * Encodes a cached String to UTF-8 and keeps the ByteString instead, so repeated writes avoid
   * re-encoding; the String form is rebuilt on the next getFromComponentID call.
   */
  public ByteString getFromComponentIDBytes()
  {
    Object localObject = this.fromComponentID_;
    if ((localObject instanceof String))
    {
      ByteString localByteString = ByteString.copyFromUtf8((String)localObject);
      this.fromComponentID_ = localByteString;
      return localByteString;
    }
    ByteString localByteString = (ByteString)localObject;
    return localByteString;
  }

  public boolean hasToComponentID()
  {
    return ((this.bitField0_ & 0x2) == 2);
  }

  /**
   * Uses the same lazy String/ByteString caching as getFromComponentID, applied to field 2.
   */
  public String getToComponentID()
  {
    Object localObject = this.toComponentID_;
    if ((localObject instanceof String))
      return (String)localObject;
    ByteString localByteString = (ByteString)localObject;
    String str = localByteString.toStringUtf8();
    if (localByteString.isValidUtf8())
      this.toComponentID_ = str;
    return str;
  }

  public ByteString getToComponentIDBytes()
  {
    Object localObject = this.toComponentID_;
    if ((localObject instanceof String))
    {
      ByteString localByteString = ByteString.copyFromUtf8((String)localObject);
      this.toComponentID_ = localByteString;
      return localByteString;
    }
    ByteString localByteString = (ByteString)localObject;
    return localByteString;
  }

  public boolean hasExitPointType()
  {
    return ((this.bitField0_ & 0x4) == 4);
  }

  /**
   * Uses the same lazy String/ByteString caching as getFromComponentID, applied to field 3.
   */
  public String getExitPointType()
  {
    Object localObject = this.exitPointType_;
    if ((localObject instanceof String))
      return (String)localObject;
    ByteString localByteString = (ByteString)localObject;
    String str = localByteString.toStringUtf8();
    if (localByteString.isValidUtf8())
      this.exitPointType_ = str;
    return str;
  }

  public ByteString getExitPointTypeBytes()
  {
    Object localObject = this.exitPointType_;
    if ((localObject instanceof String))
    {
      ByteString localByteString = ByteString.copyFromUtf8((String)localObject);
      this.exitPointType_ = localByteString;
      return localByteString;
    }
    ByteString localByteString = (ByteString)localObject;
    return localByteString;
  }

  /**
   * Resets all three fields to empty strings without touching bitField0_, so the has methods keep
   * their current answers.
   */
  private void initFields()
  {
    this.fromComponentID_ = "";
    this.toComponentID_ = "";
    this.exitPointType_ = "";
  }

  /**
   * Requires all three presence bits. A message parsed from bytes holding only tags 10 and 18
   * returns false here and caches 0, so later calls skip the checks.
   */
  public final boolean isInitialized()
  {
    int i = this.memoizedIsInitialized;
    if (i != -1)
      return i == 1;
    if (!hasFromComponentID())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasToComponentID())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasExitPointType())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream paramCodedOutputStream)
    throws IOException
  {
    // Computes and caches the size before any bytes are written.
    getSerializedSize();
    // Fields go out in field-number order, each only if its bit is set, with unknown fields last.
    if ((this.bitField0_ & 0x1) == 1)
      paramCodedOutputStream.writeBytes(1, getFromComponentIDBytes());
    if ((this.bitField0_ & 0x2) == 2)
      paramCodedOutputStream.writeBytes(2, getToComponentIDBytes());
    if ((this.bitField0_ & 0x4) == 4)
      paramCodedOutputStream.writeBytes(3, getExitPointTypeBytes());
    getUnknownFields().writeTo(paramCodedOutputStream);
  }

  /**
   * Each present field costs its tag, a varint length and its bytes, so a fromComponentID of "abc"
   * adds 1 + 1 + 3 = 5. The total, including unknown fields, is stored in memoizedSerializedSize
   * and returned unchanged on later calls.
   */
  public int getSerializedSize()
  {
    int i = this.memoizedSerializedSize;
    if (i != -1)
      return i;
    int j = 0;
    if ((this.bitField0_ & 0x1) == 1)
      j += CodedOutputStream.computeBytesSize(1, getFromComponentIDBytes());
    if ((this.bitField0_ & 0x2) == 2)
      j += CodedOutputStream.computeBytesSize(2, getToComponentIDBytes());
    if ((this.bitField0_ & 0x4) == 4)
      j += CodedOutputStream.computeBytesSize(3, getExitPointTypeBytes());
    int k = j + getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = k;
    return k;
  }

  protected Object writeReplace()
    throws ObjectStreamException
  {
    // Java serialization uses the replacement object produced by GeneratedMessage rather than this
    // object's fields.
    return super.writeReplace();
  }

  /**
   * Each parse helper here hands its input straight to PARSER.
   */
  public static PHPAgentProtobufs$ComponentLink parseFrom(ByteString paramByteString)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramByteString);
  }

  public static PHPAgentProtobufs$ComponentLink parseFrom(ByteString paramByteString, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramByteString, paramExtensionRegistryLite);
  }

  public static PHPAgentProtobufs$ComponentLink parseFrom(byte[] paramArrayOfByte)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramArrayOfByte);
  }

  public static PHPAgentProtobufs$ComponentLink parseFrom(byte[] paramArrayOfByte, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramArrayOfByte, paramExtensionRegistryLite);
  }

  public static PHPAgentProtobufs$ComponentLink parseFrom(InputStream paramInputStream)
    throws IOException
  {
    return PARSER.parseFrom(paramInputStream);
  }

  public static PHPAgentProtobufs$ComponentLink parseFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    return PARSER.parseFrom(paramInputStream, paramExtensionRegistryLite);
  }

  /**
   * The delimited forms expect a varint length prefix before the message bytes.
   */
  public static PHPAgentProtobufs$ComponentLink parseDelimitedFrom(InputStream paramInputStream)
    throws IOException
  {
    return PARSER.parseDelimitedFrom(paramInputStream);
  }

  public static PHPAgentProtobufs$ComponentLink parseDelimitedFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    return PARSER.parseDelimitedFrom(paramInputStream, paramExtensionRegistryLite);
  }

  public static PHPAgentProtobufs$ComponentLink parseFrom(CodedInputStream paramCodedInputStream)
    throws IOException
  {
    return PARSER.parseFrom(paramCodedInputStream);
  }

  public static PHPAgentProtobufs$ComponentLink parseFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    return PARSER.parseFrom(paramCodedInputStream, paramExtensionRegistryLite);
  }

  public static PHPAgentProtobufs$ComponentLink$Builder newBuilder()
  {
    return PHPAgentProtobufs$ComponentLink$Builder._access$17200();
  }

  public PHPAgentProtobufs$ComponentLink$Builder newBuilderForType()
  {
    return newBuilder();
  }

  public static PHPAgentProtobufs$ComponentLink$Builder newBuilder(PHPAgentProtobufs$ComponentLink paramComponentLink)
  {
    // Starts from an empty builder and merges the given message into it.
    return newBuilder().mergeFrom(paramComponentLink);
  }

  public PHPAgentProtobufs$ComponentLink$Builder toBuilder()
  {
    return newBuilder(this);
  }

  protected PHPAgentProtobufs$ComponentLink$Builder newBuilderForType(GeneratedMessage.BuilderParent paramBuilderParent)
  {
    // Creates a builder tied to a parent, so that its changes can be reported to the enclosing
    // builder.
    return new PHPAgentProtobufs$ComponentLink$Builder(paramBuilderParent, null);
  }

  /**
   * Forwarding constructor; the third argument is ignored and only gives this constructor a
   * distinct signature.
   */
  PHPAgentProtobufs$ComponentLink(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite, PHPAgentProtobufs$1 paramObject)
    throws InvalidProtocolBufferException
  {
    this(paramCodedInputStream, paramExtensionRegistryLite);
  }

  static boolean _access$17400()
  {
    // Exposes GeneratedMessage's alwaysUseFieldBuilders flag to code outside the class.
    return alwaysUseFieldBuilders;
  }

  PHPAgentProtobufs$ComponentLink(GeneratedMessage.Builder paramBuilder, PHPAgentProtobufs$1 paramObject)
  {
    this(paramBuilder);
  }

  /**
   * Writes fromComponentID_ directly, bypassing the presence bit, and returns the value assigned.
   */
  static Object _access$17602(PHPAgentProtobufs$ComponentLink paramComponentLink, Object paramObject)
  {
    paramComponentLink.fromComponentID_ = paramObject;
    return paramObject;
  }

  static Object _access$17702(PHPAgentProtobufs$ComponentLink paramComponentLink, Object paramObject)
  {
    paramComponentLink.toComponentID_ = paramObject;
    return paramObject;
  }

  static Object _access$17802(PHPAgentProtobufs$ComponentLink paramComponentLink, Object paramObject)
  {
    paramComponentLink.exitPointType_ = paramObject;
    return paramObject;
  }

  /**
   * Replaces all presence bits at once, so the caller must pass the full mask, such as 7 for all
   * three fields.
   */
  static int _access$17902(PHPAgentProtobufs$ComponentLink paramComponentLink, int paramInt)
  {
    paramComponentLink.bitField0_ = paramInt;
    return paramInt;
  }

  /**
   * Returns the raw field, which may be a String or a ByteString.
   */
  static Object _access$17600(PHPAgentProtobufs$ComponentLink paramComponentLink)
  {
    return paramComponentLink.fromComponentID_;
  }

  static Object _access$17700(PHPAgentProtobufs$ComponentLink paramComponentLink)
  {
    return paramComponentLink.toComponentID_;
  }

  static Object _access$17800(PHPAgentProtobufs$ComponentLink paramComponentLink)
  {
    return paramComponentLink.exitPointType_;
  }

  static
  {
    // PARSER is assigned first; then the default instance is created and its fields are set to
    // empty strings, since the boolean constructor leaves them null.
    PARSER = new PHPAgentProtobufs$ComponentLink$1();
    defaultInstance = new PHPAgentProtobufs$ComponentLink(true);
    defaultInstance.initFields();
  }
}
