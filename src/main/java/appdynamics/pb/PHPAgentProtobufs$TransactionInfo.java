/*
 * Holds an immutable protocol buffer message with two repeated fields of nested messages: field 1
 * holds registered BT entries and field 2 holds black-listed-and-excluded BT entries. The
 * stream-reading constructor fills mutable lists tag by tag, then freezes them in its finally
 * block; the builder constructor takes only the builder's unknown fields. Every static parseFrom
 * and parseDelimitedFrom variant delegates to PARSER. Size and initialization results are memoized
 * in fields, and writeTo emits field 1 entries, then field 2 entries, then preserved unknown
 * fields, after first filling the size cache.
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

public final class PHPAgentProtobufs$TransactionInfo extends GeneratedMessage implements
PHPAgentProtobufs$TransactionInfoOrBuilder
{
  /**
   * Shared empty message built in the static block, with both lists empty and the library's
   * default empty unknown-field set.
   */
  private static final PHPAgentProtobufs$TransactionInfo defaultInstance;
  private final UnknownFieldSet unknownFields;
  /**
   * Every static parse method below delegates to this parser, and getParserForType returns it.
   */
  public static Parser<PHPAgentProtobufs$TransactionInfo> PARSER = new PHPAgentProtobufs$TransactionInfo$1();
  public static final int REGISTEREDBTS_FIELD_NUMBER = 1;
  private List<PHPAgentProtobufs$RegisteredBT> registeredBTs_;
  public static final int BLACKLISTEDANDEXCLUDEDBTS_FIELD_NUMBER = 2;
  private List<PHPAgentProtobufs$BTInfo> blackListedAndExcludedBTs_;
  /**
   * Cache for isInitialized: -1 means not yet computed, 0 means false, 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * Cache for getSerializedSize: -1 means not yet computed; once set, the value is returned
   * without recounting.
   */
  private int memoizedSerializedSize = -1;
  private static final long serialVersionUID = 0L;

  static
  {
    // The boolean constructor skips the builder path, so initFields must follow to give both lists
    // empty values instead of null.
    defaultInstance = new PHPAgentProtobufs$TransactionInfo(true);
    defaultInstance.initFields();
  }

  private PHPAgentProtobufs$TransactionInfo(GeneratedMessage.Builder<?> paramBuilder)
  {
    super(paramBuilder);
    // Keeps the builder's unknown fields so that writeTo and getSerializedSize include them.
    this.unknownFields = paramBuilder.getUnknownFields();
  }

  private PHPAgentProtobufs$TransactionInfo(boolean paramBoolean)
  {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  public static PHPAgentProtobufs$TransactionInfo getDefaultInstance()
  {
    return defaultInstance;
  }

  @Override
  public PHPAgentProtobufs$TransactionInfo getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  public final UnknownFieldSet getUnknownFields()
  {
    return this.unknownFields;
  }

  private PHPAgentProtobufs$TransactionInfo(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    boolean controlFlowFlag = PHPAgentProtobufs.controlFlowFlag;
    // Both lists start as shared empty lists; a mutable list is allocated only when the first
    // entry of that field is read.
    initFields();
    // Bit set of lists replaced by mutable ArrayLists: bit 1 for registered entries, bit 2 for
    // black-listed ones, so the finally block freezes only those.
    int i = 0;
    UnknownFieldSet.Builder localBuilder = UnknownFieldSet.newBuilder();
    try
    {
      // Set to nonzero once reading must stop, either at end of input or when an unknown-field
      // read returns false.
      int j = 0;
      do
      {
        if (j != 0)
          return;
        // readTag returns 0 at end of input; otherwise the tag is the field number shifted left
        // three bits plus the wire type.
        int k = paramCodedInputStream.readTag();
        blackListedField:
        {
          registeredField:
          {
            switch (k)
            {
            case 0:
              j = 1;
              if (controlFlowFlag)
                break;
              continue;
            // 10 is (1 << 3) | 2, meaning field 1 with the length-delimited wire type, so one
            // embedded registered entry follows.
            case 10:
              break registeredField;
            // 18 is (2 << 3) | 2, meaning field 2, length-delimited, so one embedded black-listed
            // entry follows.
            case 18:
              break blackListedField;
            default:
              break;
            }
            // Unrecognized tags are kept in localBuilder so they are written back on
            // re-serialization; a false result ends this message.
            if (parseUnknownField(paramCodedInputStream, localBuilder, paramExtensionRegistryLite, k))
              continue;
            j = 1;
            if (!controlFlowFlag)
              continue;
          }
          if ((i & 0x1) != 1)
          {
            // Replaces the shared empty list on the first field 1 entry; later entries append, so
            // three tag-10 records give a list of three in wire order.
            this.registeredBTs_ = new ArrayList();
            i |= 1;
          }
          this.registeredBTs_.add(paramCodedInputStream.readMessage(PHPAgentProtobufs$RegisteredBT.PARSER, paramExtensionRegistryLite));
          if (!controlFlowFlag)
            continue;
        }
        if ((i & 0x2) != 2)
        {
          // Same lazy allocation for field 2, guarded by bit 2 so the list is created once.
          this.blackListedAndExcludedBTs_ = new ArrayList();
          i |= 2;
        }
        this.blackListedAndExcludedBTs_.add(paramCodedInputStream.readMessage(PHPAgentProtobufs$BTInfo.PARSER, paramExtensionRegistryLite));
      }
      while (!controlFlowFlag);
    }
    catch (InvalidProtocolBufferException localInvalidProtocolBufferException)
    {
      // Attaches the partly parsed message so callers can see what was read before the error.
      throw localInvalidProtocolBufferException.setUnfinishedMessage(this);
    }
    catch (IOException localIOException)
    {
      // Other I/O failures become the protobuf exception type, keeping the message text and the
      // partial result.
      InvalidProtocolBufferException wrappedException = new InvalidProtocolBufferException(localIOException.getMessage()).setUnfinishedMessage(this);
      throw wrappedException;
    }
    finally
    {
      // Runs on success and on failure, so a partial message attached to an exception also has
      // unmodifiable lists and its unknown fields set.
      if ((i & 0x1) == 1)
        this.registeredBTs_ = Collections.unmodifiableList(this.registeredBTs_);
      if ((i & 0x2) == 2)
        this.blackListedAndExcludedBTs_ = Collections.unmodifiableList(this.blackListedAndExcludedBTs_);
      this.unknownFields = localBuilder.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return PHPAgentProtobufs._access$12500();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    // Reflection table for this message and its builder, set up on first use.
    return PHPAgentProtobufs._access$12600().ensureFieldAccessorsInitialized(PHPAgentProtobufs$TransactionInfo.class, PHPAgentProtobufs$TransactionInfo$Builder.class);
  }

  public Parser<PHPAgentProtobufs$TransactionInfo> getParserForType()
  {
    return PARSER;
  }

  public List<PHPAgentProtobufs$RegisteredBT> getRegisteredBTsList()
  {
    // Returns the stored list itself, not a copy; after stream parsing it is either unmodifiable
    // or the shared empty list.
    return this.registeredBTs_;
  }

  public List<? extends PHPAgentProtobufs$RegisteredBTOrBuilder> getRegisteredBTsOrBuilderList()
  {
    // Same list seen through the OrBuilder element type.
    return this.registeredBTs_;
  }

  public int getRegisteredBTsCount()
  {
    return this.registeredBTs_.size();
  }

  public PHPAgentProtobufs$RegisteredBT getRegisteredBTs(int paramInt)
  {
    // Throws IndexOutOfBoundsException for an index outside 0 to count minus one.
    return this.registeredBTs_.get(paramInt);
  }

  public PHPAgentProtobufs$RegisteredBTOrBuilder getRegisteredBTsOrBuilder(int paramInt)
  {
    return this.registeredBTs_.get(paramInt);
  }

  public List<PHPAgentProtobufs$BTInfo> getBlackListedAndExcludedBTsList()
  {
    return this.blackListedAndExcludedBTs_;
  }

  public List<? extends PHPAgentProtobufs$BTInfoOrBuilder> getBlackListedAndExcludedBTsOrBuilderList()
  {
    return this.blackListedAndExcludedBTs_;
  }

  public int getBlackListedAndExcludedBTsCount()
  {
    return this.blackListedAndExcludedBTs_.size();
  }

  public PHPAgentProtobufs$BTInfo getBlackListedAndExcludedBTs(int paramInt)
  {
    return this.blackListedAndExcludedBTs_.get(paramInt);
  }

  public PHPAgentProtobufs$BTInfoOrBuilder getBlackListedAndExcludedBTsOrBuilder(int paramInt)
  {
    return this.blackListedAndExcludedBTs_.get(paramInt);
  }

  private void initFields()
  {
    this.registeredBTs_ = Collections.emptyList();
    this.blackListedAndExcludedBTs_ = Collections.emptyList();
  }

  public final boolean isInitialized()
  {
    byte j = this.memoizedIsInitialized;
    // Reuses the cached answer; only the first call walks the nested entries.
    if (j != -1)
    {
      return j == 1;
    }
    // Every nested entry must itself be initialized, and the first failure is cached as 0. Empty
    // lists pass, so a message with no entries is initialized.
    for (int k = 0; k < getRegisteredBTsCount(); k++)
    {
      if (!getRegisteredBTs(k).isInitialized())
      {
        this.memoizedIsInitialized = 0;
        return false;
      }
    }
    for (int m = 0; m < getBlackListedAndExcludedBTsCount(); m++)
    {
      if (!getBlackListedAndExcludedBTs(m).isInitialized())
      {
        this.memoizedIsInitialized = 0;
        return false;
      }
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream paramCodedOutputStream)
    throws IOException
  {
    boolean controlFlowFlag = PHPAgentProtobufs.controlFlowFlag;
    // Fills the size caches first, since each writeMessage call writes the nested message's length
    // prefix from its serialized size.
    getSerializedSize();
    int i = 0;
    while (i < this.registeredBTs_.size())
    {
      // Field 1 entries are written first, in list order, each as tag, length, then body.
      paramCodedOutputStream.writeMessage(1, this.registeredBTs_.get(i));
      i++;
      if (controlFlowFlag)
        break;
    }
    int j = 0;
    while (j < this.blackListedAndExcludedBTs_.size())
    {
      // Field 2 entries follow, so re-encoded output groups the fields even if the input
      // interleaved them.
      paramCodedOutputStream.writeMessage(2, this.blackListedAndExcludedBTs_.get(j));
      j++;
      if (controlFlowFlag)
        break;
    }
    // Preserved unknown fields go last, after both known fields.
    getUnknownFields().writeTo(paramCodedOutputStream);
  }

  public int getSerializedSize()
  {
    boolean controlFlowFlag = PHPAgentProtobufs.controlFlowFlag;
    int i = this.memoizedSerializedSize;
    if (i != -1)
      return i;
    i = 0;
    int j = 0;
    while (j < this.registeredBTs_.size())
    {
      // computeMessageSize counts the tag, the length varint and the body; a 5-byte nested entry
      // adds 1 + 1 + 5 = 7 bytes.
      i += CodedOutputStream.computeMessageSize(1, this.registeredBTs_.get(j));
      j++;
      if (controlFlowFlag)
        break;
    }
    int m = 0;
    while (m < this.blackListedAndExcludedBTs_.size())
    {
      i += CodedOutputStream.computeMessageSize(2, this.blackListedAndExcludedBTs_.get(m));
      m++;
      if (controlFlowFlag)
        break;
    }
    // Adds the unknown-field bytes; two 7-byte entries plus 3 unknown-field bytes caches 17.
    int k = i + getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = k;
    return k;
  }

  @Override
  protected Object writeReplace()
    throws ObjectStreamException
  {
    // Defers to GeneratedMessage, which replaces this object with a form holding its encoded bytes
    // for Java serialization.
    return super.writeReplace();
  }

  public static PHPAgentProtobufs$TransactionInfo parseFrom(ByteString paramByteString)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramByteString);
  }

  public static PHPAgentProtobufs$TransactionInfo parseFrom(ByteString paramByteString, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramByteString, paramExtensionRegistryLite);
  }

  public static PHPAgentProtobufs$TransactionInfo parseFrom(byte[] paramArrayOfByte)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramArrayOfByte);
  }

  public static PHPAgentProtobufs$TransactionInfo parseFrom(byte[] paramArrayOfByte, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramArrayOfByte, paramExtensionRegistryLite);
  }

  public static PHPAgentProtobufs$TransactionInfo parseFrom(InputStream paramInputStream)
    throws IOException
  {
    return PARSER.parseFrom(paramInputStream);
  }

  public static PHPAgentProtobufs$TransactionInfo parseFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    return PARSER.parseFrom(paramInputStream, paramExtensionRegistryLite);
  }

  public static PHPAgentProtobufs$TransactionInfo parseDelimitedFrom(InputStream paramInputStream)
    throws IOException
  {
    // Reads a varint length prefix, then exactly that many bytes as one message, so several
    // messages can share one stream.
    return PARSER.parseDelimitedFrom(paramInputStream);
  }

  public static PHPAgentProtobufs$TransactionInfo parseDelimitedFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    return PARSER.parseDelimitedFrom(paramInputStream, paramExtensionRegistryLite);
  }

  public static PHPAgentProtobufs$TransactionInfo parseFrom(CodedInputStream paramCodedInputStream)
    throws IOException
  {
    return PARSER.parseFrom(paramCodedInputStream);
  }

  public static PHPAgentProtobufs$TransactionInfo parseFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    return PARSER.parseFrom(paramCodedInputStream, paramExtensionRegistryLite);
  }

  public static PHPAgentProtobufs$TransactionInfo$Builder newBuilder()
  {
    return PHPAgentProtobufs$TransactionInfo$Builder._access$12800();
  }

  @Override
  public PHPAgentProtobufs$TransactionInfo$Builder newBuilderForType()
  {
    return newBuilder();
  }

  public static PHPAgentProtobufs$TransactionInfo$Builder newBuilder(PHPAgentProtobufs$TransactionInfo paramTransactionInfo)
  {
    // Starts from an empty builder and merges in the given message, so the builder begins with
    // that message's fields.
    return newBuilder().mergeFrom(paramTransactionInfo);
  }

  @Override
  public PHPAgentProtobufs$TransactionInfo$Builder toBuilder()
  {
    return newBuilder(this);
  }

  @Override
  protected PHPAgentProtobufs$TransactionInfo$Builder newBuilderForType(GeneratedMessage.BuilderParent paramBuilderParent)
  {
    // Creates a builder linked to a parent builder, for use when this message is nested in another
    // being built.
    return new PHPAgentProtobufs$TransactionInfo$Builder(paramBuilderParent, null);
  }

  PHPAgentProtobufs$TransactionInfo(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite, PHPAgentProtobufs$1 paramObject)
    throws InvalidProtocolBufferException
  {
    // The third argument is not used; it only gives this constructor a distinct signature
    // reachable from the package.
    this(paramCodedInputStream, paramExtensionRegistryLite);
  }

  static boolean _access$13000()
  {
    // Exposes the library's alwaysUseFieldBuilders flag to code in this package.
    return alwaysUseFieldBuilders;
  }

  PHPAgentProtobufs$TransactionInfo(GeneratedMessage.Builder paramBuilder, PHPAgentProtobufs$1 paramObject)
  {
    this(paramBuilder);
  }

  static List _access$13202(PHPAgentProtobufs$TransactionInfo paramTransactionInfo, List paramList)
  {
    // Replaces the registered list on the given instance with no copy or freeze, and returns the
    // list that was passed in.
    paramTransactionInfo.registeredBTs_ = paramList;
    return paramList;
  }

  static List _access$13302(PHPAgentProtobufs$TransactionInfo paramTransactionInfo, List paramList)
  {
    // Same direct replacement for the black-listed list.
    paramTransactionInfo.blackListedAndExcludedBTs_ = paramList;
    return paramList;
  }

  static List _access$13200(PHPAgentProtobufs$TransactionInfo paramTransactionInfo)
  {
    // Reads the instance's registered list directly, bypassing the public accessors.
    return paramTransactionInfo.registeredBTs_;
  }

  static boolean _access$13400()
  {
    return alwaysUseFieldBuilders;
  }

  static List _access$13300(PHPAgentProtobufs$TransactionInfo paramTransactionInfo)
  {
    // Reads the black-listed list directly, bypassing the public accessors.
    return paramTransactionInfo.blackListedAndExcludedBTs_;
  }

  static boolean _access$13500()
  {
    return alwaysUseFieldBuilders;
  }

}
