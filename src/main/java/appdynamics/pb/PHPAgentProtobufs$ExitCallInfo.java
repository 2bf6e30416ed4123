/*
 * Defines a protobuf message for one exit call: an exit-point type enum, an optional subtype
 * string, display-name bytes, and two repeated lists of name/value pairs. Instances come either
 * from the stream-parsing constructor, reached through PARSER and every static parseFrom overload,
 * or from a builder, which writes the private fields through the static accessor methods near the
 * end. bitField0_ records which singular fields were set (1 type, 2 subtype, 4 display name), and
 * writeTo and getSerializedSize emit only those fields, then each list entry, then any unknown
 * fields. isInitialized and getSerializedSize cache their results in fields after the first call.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PHPAgentProtobufs$ExitCallInfo extends GeneratedMessage
  implements PHPAgentProtobufs$ExitCallInfoOrBuilder
{
  /**
   * Shared instance built in the static block; its bitField0_ is 0, so every has* method on it
   * returns false.
   */
  private static final PHPAgentProtobufs$ExitCallInfo defaultInstance;
  /**
   * Holds fields the parser did not recognise, including exit-point type numbers with no matching
   * enum constant; writeTo writes them back after the known fields.
   */
  private final UnknownFieldSet unknownFields;
  /**
   * Every static parseFrom and parseDelimitedFrom overload delegates to this parser.
   */
  public static Parser<PHPAgentProtobufs$ExitCallInfo> PARSER = new PHPAgentProtobufs$ExitCallInfo$1();
  /**
   * Bit 1 marks exitPointType_ as set, bit 2 exitPointSubtype_, bit 4 displayName_; the list
   * fields have no bit.
   */
  private int bitField0_;
  public static final int EXITPOINTTYPE_FIELD_NUMBER = 1;
  /**
   * Defaults to EXIT_HTTP, but that default counts as set only when bit 1 of bitField0_ is on.
   */
  private EPType$ExitPointType exitPointType_;
  public static final int EXITPOINTSUBTYPE_FIELD_NUMBER = 2;
  /**
   * Holds either a String or a ByteString; the two subtype getters convert between them and cache
   * the result here.
   */
  private Object exitPointSubtype_;
  public static final int DISPLAYNAME_FIELD_NUMBER = 3;
  private ByteString displayName_;
  public static final int IDENTIFYINGPROPERTIES_FIELD_NUMBER = 4;
  /**
   * Starts as the shared empty list; the parser swaps in an ArrayList on the first entry and wraps
   * it unmodifiable when parsing ends.
   */
  private List<Common$NameValuePair> identifyingProperties_;
  public static final int OPTIONALPROPERTIES_FIELD_NUMBER = 5;
  private List<Common$NameValuePair> optionalProperties_;
  /**
   * -1 means not yet computed, 0 false, 1 true.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * -1 means not yet computed; any other value is the cached byte count.
   */
  private int memoizedSerializedSize = -1;
  private static final long serialVersionUID = 0L;

  /**
   * Takes only the unknown fields from the builder; the field values are written separately
   * through the static accessors.
   */
  private PHPAgentProtobufs$ExitCallInfo(GeneratedMessage.Builder<?> paramBuilder)
  {
    super(paramBuilder);
    this.unknownFields = paramBuilder.getUnknownFields();
  }

  /**
   * Used only by the static block; the boolean is ignored and serves to tell this constructor
   * apart from the others.
   */
  private PHPAgentProtobufs$ExitCallInfo(boolean paramBoolean)
  {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  public static PHPAgentProtobufs$ExitCallInfo getDefaultInstance()
  {
    return defaultInstance;
  }

  @Override
  public PHPAgentProtobufs$ExitCallInfo getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  public final UnknownFieldSet getUnknownFields()
  {
    return this.unknownFields;
  }

  /**
   * Starts from the initFields defaults, then reads tags until tag 0 or until parseUnknownField
   * declines a tag. A tag is field number shifted left 3 plus wire type, so field 1 as a varint is
   * 8, field 2 length-delimited is 2*8+2 = 18, and fields 3, 4 and 5 give 26, 34 and 42.
   */
  private PHPAgentProtobufs$ExitCallInfo(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    boolean singlePass = PHPAgentProtobufs.singlePass;
    initFields();
    // Bit 8 means identifyingProperties_ now holds its own ArrayList, bit 16 the same for
    // optionalProperties_, so the first entry replaces the shared empty default.
    int i = 0;
    UnknownFieldSet.Builder localBuilder = UnknownFieldSet.newBuilder();
    try
    {
      boolean done = false;
      do
      {
        if (done)
          return;
        // readTag returns 0 once the input is exhausted.
        int tag = paramCodedInputStream.readTag();
        // A case falls through into the next one only while singlePass is set.
        switch (tag)
        {
        case 0:
          done = true;
          if (!singlePass)
            continue;
        default:
          // Unrecognised tags are copied into localBuilder and return true; a false return ends
          // the loop.
          if (parseUnknownField(paramCodedInputStream, localBuilder, paramExtensionRegistryLite, tag))
            continue;
          done = true;
          if (!singlePass)
            continue;
        case 8:
        {
          int k = paramCodedInputStream.readEnum();
          // valueOf returns null for a number with no constant; the raw number is kept as unknown
          // field 1 so it round-trips, and bit 1 stays clear so hasExitPointType reports false.
          EPType$ExitPointType localExitPointType = EPType$ExitPointType.valueOf(k);
          if (localExitPointType == null)
          {
            localBuilder.mergeVarintField(1, k);
            if (!singlePass)
              continue;
          }
          this.bitField0_ |= 1;
          this.exitPointType_ = localExitPointType;
          if (!singlePass)
            continue;
        }
        case 18:
          this.bitField0_ |= 2;
          // Stored as raw bytes; UTF-8 decoding waits until getExitPointSubtype is called.
          this.exitPointSubtype_ = paramCodedInputStream.readBytes();
          if (!singlePass)
            continue;
        case 26:
          this.bitField0_ |= 4;
          this.displayName_ = paramCodedInputStream.readBytes();
          if (!singlePass)
            continue;
        case 34:
          if ((i & 0x8) != 8)
          {
              this.identifyingProperties_ = new ArrayList();
              i |= 8;
          }
          this.identifyingProperties_.add(paramCodedInputStream.readMessage(Common$NameValuePair.PARSER, paramExtensionRegistryLite));
          if (!singlePass)
            continue;
        case 42:
          if ((i & 0x10) != 16)
          {
              this.optionalProperties_ = new ArrayList();
              i |= 16;
          }
          this.optionalProperties_.add(paramCodedInputStream.readMessage(Common$NameValuePair.PARSER, paramExtensionRegistryLite));
        }
      } while (!singlePass);
    }
    catch (InvalidProtocolBufferException localInvalidProtocolBufferException)
    {
      // Attaches the partly filled message to the exception so callers can inspect what was read
      // before the failure.
      throw localInvalidProtocolBufferException.setUnfinishedMessage(this);
    }
    catch (IOException localIOException)
    {
      throw new InvalidProtocolBufferException(localIOException.getMessage()).setUnfinishedMessage(this);
    }
    finally
    {
      // Runs on success and on failure alike, so even a partial message ends up with unmodifiable
      // lists and its collected unknown fields.
      if ((i & 0x8) == 8)
          this.identifyingProperties_ = Collections.unmodifiableList(this.identifyingProperties_);
      if ((i & 0x10) == 16)
          this.optionalProperties_ = Collections.unmodifiableList(this.optionalProperties_);
      this.unknownFields = localBuilder.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return PHPAgentProtobufs._access$65700();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return PHPAgentProtobufs._access$65800().ensureFieldAccessorsInitialized(PHPAgentProtobufs$ExitCallInfo.class, PHPAgentProtobufs$ExitCallInfo$Builder.class);
  }

  public Parser<PHPAgentProtobufs$ExitCallInfo> getParserForType()
  {
    return PARSER;
  }

  public boolean hasExitPointType()
  {
    return (0x1 & this.bitField0_) == 1;
  }

  public EPType$ExitPointType getExitPointType()
  {
    return this.exitPointType_;
  }

  public boolean hasExitPointSubtype()
  {
    return (0x2 & this.bitField0_) == 2;
  }

  /**
   * Decodes the bytes on first call but caches the String only when the bytes are valid UTF-8, so
   * invalid bytes stay available unchanged through getExitPointSubtypeBytes.
   */
  public String getExitPointSubtype()
  {
    Object localObject = this.exitPointSubtype_;
    if ((localObject instanceof String))
        return (String)localObject;
    ByteString localByteString = (ByteString)localObject;
    String str = localByteString.toStringUtf8();
    if (localByteString.isValidUtf8())
        this.exitPointSubtype_ = str;
    return str;
  }

  /**
   * Reverse of getExitPointSubtype: a cached String is encoded once and the ByteString kept, so
   * repeated serialization does not re-encode it.
   */
  public ByteString getExitPointSubtypeBytes()
  {
    Object localObject = this.exitPointSubtype_;
    if ((localObject instanceof String))
    {
      ByteString localByteString = ByteString.copyFromUtf8((String)localObject);
      this.exitPointSubtype_ = localByteString;
      return localByteString;
    }
    return (ByteString)localObject;
  }

  public boolean hasDisplayName()
  {
    return (0x4 & this.bitField0_) == 4;
  }

  /**
   * Returned as raw bytes with no string conversion.
   */
  public ByteString getDisplayName()
  {
    return this.displayName_;
  }

  public List<Common$NameValuePair> getIdentifyingPropertiesList()
  {
    return this.identifyingProperties_;
  }

  public List<? extends Common$NameValuePairOrBuilder> getIdentifyingPropertiesOrBuilderList()
  {
    return this.identifyingProperties_;
  }

  public int getIdentifyingPropertiesCount()
  {
    return this.identifyingProperties_.size();
  }

  /**
   * Throws IndexOutOfBoundsException when paramInt is outside 0 to count minus 1.
   */
  public Common$NameValuePair getIdentifyingProperties(int paramInt)
  {
    return this.identifyingProperties_.get(paramInt);
  }

  public Common$NameValuePairOrBuilder getIdentifyingPropertiesOrBuilder(int paramInt)
  {
    return this.identifyingProperties_.get(paramInt);
  }

  public List<Common$NameValuePair> getOptionalPropertiesList()
  {
    return this.optionalProperties_;
  }

  public List<? extends Common$NameValuePairOrBuilder> getOptionalPropertiesOrBuilderList()
  {
    return this.optionalProperties_;
  }

  public int getOptionalPropertiesCount()
  {
    return this.optionalProperties_.size();
  }

  public Common$NameValuePair getOptionalProperties(int paramInt)
  {
    return this.optionalProperties_.get(paramInt);
  }

  public Common$NameValuePairOrBuilder getOptionalPropertiesOrBuilder(int paramInt)
  {
    return this.optionalProperties_.get(paramInt);
  }

  /**
   * Sets the default values; none of them sets a bit in bitField0_.
   */
  private void initFields()
  {
    this.exitPointType_ = EPType$ExitPointType.EXIT_HTTP;
    this.exitPointSubtype_ = "";
    this.displayName_ = ByteString.EMPTY;
    this.identifyingProperties_ = Collections.emptyList();
    this.optionalProperties_ = Collections.emptyList();
  }

  /**
   * Only the exit-point type is required, so a message with empty lists and no subtype or display
   * name still passes; the result is cached after the first call.
   */
  public final boolean isInitialized()
  {
      byte b = this.memoizedIsInitialized;
      if (b != -1)
          return b == 1;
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
    boolean singlePass = PHPAgentProtobufs.singlePass;
    // Fills the size caches of this message and, through computeMessageSize, of each nested pair
    // before their length prefixes are written.
    getSerializedSize();
    if ((0x1 & this.bitField0_) == 1)
        paramCodedOutputStream.writeEnum(1, this.exitPointType_.getNumber());
    if ((0x2 & this.bitField0_) == 2)
        paramCodedOutputStream.writeBytes(2, getExitPointSubtypeBytes());
    if ((0x4 & this.bitField0_) == 4)
        paramCodedOutputStream.writeBytes(3, this.displayName_);
    // Uses the same loop bounds and singlePass break as getSerializedSize, so the size reported
    // matches the bytes written.
    for (int i = 0; i < this.identifyingProperties_.size(); i++)
    {
        paramCodedOutputStream.writeMessage(4, this.identifyingProperties_.get(i));
        if (singlePass)
            break;
    }
    for (int j = 0; j < this.optionalProperties_.size(); j++)
    {
        paramCodedOutputStream.writeMessage(5, this.optionalProperties_.get(j));
        if (singlePass)
            break;
    }
    // Unknown fields go last, after fields 1 to 5 in number order.
    getUnknownFields().writeTo(paramCodedOutputStream);
  }

  /**
   * Sums tag, length and payload sizes of each set field. Example: an enum number below 128 costs
   * 1 tag byte plus 1 varint byte, and a subtype of "abc" costs 1 tag, 1 length and 3 data bytes,
   * so only those two set gives 2 + 5 = 7.
   */
  public int getSerializedSize()
  {
      boolean singlePass = PHPAgentProtobufs.singlePass;
      int i = this.memoizedSerializedSize;
      if (i != -1)
          return i;
      int j = 0;
      if ((0x1 & this.bitField0_) == 1)
          j += CodedOutputStream.computeEnumSize(1, this.exitPointType_.getNumber());
      if ((0x2 & this.bitField0_) == 2)
          j += CodedOutputStream.computeBytesSize(2, getExitPointSubtypeBytes());
      if ((0x4 & this.bitField0_) == 4)
          j += CodedOutputStream.computeBytesSize(3, this.displayName_);
      for (int k = 0; k < this.identifyingProperties_.size(); k++)
      {
          j += CodedOutputStream.computeMessageSize(4, this.identifyingProperties_.get(k));
          if (singlePass)
              break;
      }
      for (int m = 0; m < this.optionalProperties_.size(); m++)
      {
          j += CodedOutputStream.computeMessageSize(5, this.optionalProperties_.get(m));
          if (singlePass)
              break;
      }
      j += getUnknownFields().getSerializedSize();
      // The cache is never reset by this class, so later changes made through the static setters
      // are not reflected in the size.
      this.memoizedSerializedSize = j;
      return j;
  }

  @Override
  protected Object writeReplace()
    throws ObjectStreamException
  {
    // Java serialization goes through the superclass's replacement object rather than through
    // these fields.
    return super.writeReplace();
  }

  public static PHPAgentProtobufs$ExitCallInfo parseFrom(ByteString paramByteString)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramByteString);
  }

  public static PHPAgentProtobufs$ExitCallInfo parseFrom(ByteString paramByteString, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramByteString, paramExtensionRegistryLite);
  }

  public static PHPAgentProtobufs$ExitCallInfo parseFrom(byte[] paramArrayOfByte)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramArrayOfByte);
  }

  public static PHPAgentProtobufs$ExitCallInfo parseFrom(byte[] paramArrayOfByte, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramArrayOfByte, paramExtensionRegistryLite);
  }

  public static PHPAgentProtobufs$ExitCallInfo parseFrom(InputStream paramInputStream)
    throws IOException
  {
    return PARSER.parseFrom(paramInputStream);
  }

  public static PHPAgentProtobufs$ExitCallInfo parseFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    return PARSER.parseFrom(paramInputStream, paramExtensionRegistryLite);
  }

  /**
   * Reads a varint length prefix first and then that many bytes as one message, so several
   * messages can share one stream.
   */
  public static PHPAgentProtobufs$ExitCallInfo parseDelimitedFrom(InputStream paramInputStream)
    throws IOException
  {
    return PARSER.parseDelimitedFrom(paramInputStream);
  }

  public static PHPAgentProtobufs$ExitCallInfo parseDelimitedFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    return PARSER.parseDelimitedFrom(paramInputStream, paramExtensionRegistryLite);
  }

  public static PHPAgentProtobufs$ExitCallInfo parseFrom(CodedInputStream paramCodedInputStream)
    throws IOException
  {
    return PARSER.parseFrom(paramCodedInputStream);
  }

  public static PHPAgentProtobufs$ExitCallInfo parseFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    return PARSER.parseFrom(paramCodedInputStream, paramExtensionRegistryLite);
  }

  public static PHPAgentProtobufs$ExitCallInfo$Builder newBuilder()
  {
    // The builder comes from a static method on the builder class.
    return PHPAgentProtobufs$ExitCallInfo$Builder._access$66000();
  }

  @Override
  public PHPAgentProtobufs$ExitCallInfo$Builder newBuilderForType()
  {
    return newBuilder();
  }

  public static PHPAgentProtobufs$ExitCallInfo$Builder newBuilder(PHPAgentProtobufs$ExitCallInfo paramExitCallInfo)
  {
    // Copies the given message's fields by merging them into a fresh builder.
    return newBuilder().mergeFrom(paramExitCallInfo);
  }

  @Override
  public PHPAgentProtobufs$ExitCallInfo$Builder toBuilder()
  {
    return newBuilder(this);
  }

  @Override
  protected PHPAgentProtobufs$ExitCallInfo$Builder newBuilderForType(GeneratedMessage.BuilderParent paramBuilderParent)
  {
    // Links the new builder to a parent so changes in nested builders can be reported upward.
    return new PHPAgentProtobufs$ExitCallInfo$Builder(paramBuilderParent, null);
  }

  /**
   * Package-level entry to the private parsing constructor; the marker argument is ignored.
   */
  PHPAgentProtobufs$ExitCallInfo(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite, PHPAgentProtobufs$1 paramMarker)
    throws InvalidProtocolBufferException
  {
    this(paramCodedInputStream, paramExtensionRegistryLite);
  }

  static boolean _access$66200()
  {
    // Returns the superclass flag alwaysUseFieldBuilders; the two later accessors do the same.
    return alwaysUseFieldBuilders;
  }

  PHPAgentProtobufs$ExitCallInfo(GeneratedMessage.Builder paramBuilder, PHPAgentProtobufs$1 paramMarker)
  {
    this(paramBuilder);
  }

  static EPType$ExitPointType _access$66402(PHPAgentProtobufs$ExitCallInfo paramExitCallInfo, EPType$ExitPointType paramExitPointType)
  {
    // Each setter below writes one private field and returns the value written.
    paramExitCallInfo.exitPointType_ = paramExitPointType;
    return paramExitPointType;
  }

  static Object _access$66502(PHPAgentProtobufs$ExitCallInfo paramExitCallInfo, Object paramExitPointSubtype)
  {
    paramExitCallInfo.exitPointSubtype_ = paramExitPointSubtype;
    return paramExitPointSubtype;
  }

  static ByteString _access$66602(PHPAgentProtobufs$ExitCallInfo paramExitCallInfo, ByteString paramDisplayName)
  {
    paramExitCallInfo.displayName_ = paramDisplayName;
    return paramDisplayName;
  }

  static List _access$66702(PHPAgentProtobufs$ExitCallInfo paramExitCallInfo, List paramIdentifyingProperties)
  {
    paramExitCallInfo.identifyingProperties_ = paramIdentifyingProperties;
    return paramIdentifyingProperties;
  }

  static List _access$66802(PHPAgentProtobufs$ExitCallInfo paramExitCallInfo, List paramOptionalProperties)
  {
    paramExitCallInfo.optionalProperties_ = paramOptionalProperties;
    return paramOptionalProperties;
  }

  static int _access$66902(PHPAgentProtobufs$ExitCallInfo paramExitCallInfo, int paramBitField0)
  {
    // Replaces the whole bit field, so the caller must pass every has-bit it wants kept.
    paramExitCallInfo.bitField0_ = paramBitField0;
    return paramBitField0;
  }

  static Object _access$66500(PHPAgentProtobufs$ExitCallInfo paramExitCallInfo)
  {
    // The getters below read one private field directly, so the subtype may come back as either a
    // String or a ByteString.
    return paramExitCallInfo.exitPointSubtype_;
  }

  static List _access$66700(PHPAgentProtobufs$ExitCallInfo paramExitCallInfo)
  {
    return paramExitCallInfo.identifyingProperties_;
  }

  static boolean _access$67000()
  {
    return alwaysUseFieldBuilders;
  }

  static List _access$66800(PHPAgentProtobufs$ExitCallInfo paramExitCallInfo)
  {
    return paramExitCallInfo.optionalProperties_;
  }

  static boolean _access$67100()
  {
    return alwaysUseFieldBuilders;
  }

  static
  {
    // Runs once when the class loads; initFields fills the defaults and bitField0_ stays 0.
    defaultInstance = new PHPAgentProtobufs$ExitCallInfo(true);
    defaultInstance.initFields();
  }
}
