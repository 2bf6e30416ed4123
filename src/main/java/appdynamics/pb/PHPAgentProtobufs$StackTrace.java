/*
 * Holds an immutable protocol buffer message whose only declared field, number 1, is a repeated
 * list of PHPAgentProtobufs$StackTraceElement messages. Every static parseFrom and
 * parseDelimitedFrom overload delegates to PARSER. The stream constructor reads tags until end of
 * input, appends each element message and keeps any other field as an unknown field.
 * getSerializedSize caches its byte total in memoizedSerializedSize, and writeTo calls it before
 * writing the elements as field 1 followed by the unknown fields. Builders come from newBuilder
 * and toBuilder, and static accessors give package code direct access to the element list.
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

public final class PHPAgentProtobufs$StackTrace
  extends GeneratedMessage
  implements PHPAgentProtobufs$StackTraceOrBuilder
{
  /**
   * Shared empty instance returned by both default-instance getters; the static block below sets
   * it up once.
   */
  private static final PHPAgentProtobufs$StackTrace defaultInstance;
  private final UnknownFieldSet unknownFields;
  /**
   * getParserForType returns this object, and every static parse method reads through whatever it
   * holds at call time.
   */
  public static Parser<PHPAgentProtobufs$StackTrace> PARSER = new PHPAgentProtobufs$StackTrace$1();
  public static final int ELEMENTS_FIELD_NUMBER = 1;
  /**
   * Starts as the shared empty list from initFields; after stream parsing it is either that list
   * or an unmodifiable wrapper, so callers of getElementsList cannot add to it.
   */
  private List<PHPAgentProtobufs$StackTraceElement> elements_;
  /**
   * -1 means not yet computed and 1 means true; the first call to isInitialized stores 1.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * -1 means not yet computed; otherwise it holds the byte total from the first getSerializedSize
   * call, which later calls and writeTo reuse.
   */
  private int memoizedSerializedSize = -1;
  private static final long serialVersionUID = 0L;
  
  static
  {
    // The boolean constructor uses the empty unknown-field set and skips any builder; initFields
    // must follow so elements_ is an empty list rather than null.
    defaultInstance = new PHPAgentProtobufs$StackTrace(true);
    defaultInstance.initFields();
  }
  
  private PHPAgentProtobufs$StackTrace(GeneratedMessage.Builder<?> paramBuilder)
  {
    super(paramBuilder);
    // Keeps the builder's unknown fields so that writeTo writes them back out.
    this.unknownFields = paramBuilder.getUnknownFields();
  }
  
  private PHPAgentProtobufs$StackTrace(boolean paramBoolean)
  {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }
  
  public static PHPAgentProtobufs$StackTrace getDefaultInstance()
  {
    return defaultInstance;
  }
  
  public PHPAgentProtobufs$StackTrace getDefaultInstanceForType()
  {
    return defaultInstance;
  }
  
  public final UnknownFieldSet getUnknownFields()
  {
    return this.unknownFields;
  }
  
  private PHPAgentProtobufs$StackTrace(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    super();
    boolean singlePass = PHPAgentProtobufs.singlePass;
    // initFields runs first so that input with no field-1 entries ends with the empty list, not
    // null.
    initFields();
    // Bit 0 of i records that a fresh mutable list has replaced the shared empty list during this
    // parse.
    int i = 0;
    UnknownFieldSet.Builder localBuilder = UnknownFieldSet.newBuilder();
    try
    {
      int done = 0;
      do
      {
        if (done != 0) {
          return;
        }
        // readTag returns 0 at end of input, which sets done and ends the loop.
        int j = paramCodedInputStream.readTag();
        readElement:
        {
          switch (j)
          {
          case 0: 
            done = 1;
            if (singlePass) {
              break;
            }
            continue;
          // Tag 10 is field 1 with wire type 2, since (1 << 3) | 2 = 10; that is a
          // length-delimited embedded message.
          case 10: 
            break readElement;
          default: 
            break;
          }
          // Any other tag is passed to parseUnknownField, which records it in localBuilder; a
          // false return ends parsing as though input were finished.
          if (parseUnknownField(paramCodedInputStream, localBuilder, paramExtensionRegistryLite, j)) {
            continue;
          }
          done = 1;
          if (!singlePass) {
            continue;
          }
        }
        // The first element allocates an ArrayList so nothing is ever added to the shared empty
        // list; later elements reuse it.
        if ((i & 0x1) != 1)
        {
          this.elements_ = new ArrayList();
          i |= 1;
        }
        this.elements_.add(paramCodedInputStream.readMessage(PHPAgentProtobufs$StackTraceElement.PARSER, paramExtensionRegistryLite));
      } while (!singlePass);
    }
    catch (InvalidProtocolBufferException localInvalidProtocolBufferException)
    {
      // The partly built message is attached to the exception so callers can recover what was read
      // before the error.
      throw localInvalidProtocolBufferException.setUnfinishedMessage(this);
    }
    catch (IOException localIOException)
    {
      // Plain I/O failures are rewrapped as InvalidProtocolBufferException carrying the partial
      // message, matching the declared throws clause.
      throw new InvalidProtocolBufferException(localIOException.getMessage()).setUnfinishedMessage(this);
    }
    finally
    {
      // The finally block runs on success and failure alike, so even a partial message ends with
      // an unmodifiable list and its unknown fields.
      if ((i & 0x1) == 1) {
        this.elements_ = Collections.unmodifiableList(this.elements_);
      }
      this.unknownFields = localBuilder.build();
      makeExtensionsImmutable();
    }
  }
  
  public static final Descriptors.Descriptor getDescriptor()
  {
    return PHPAgentProtobufs._access$39000();
  }
  
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return PHPAgentProtobufs._access$39100().ensureFieldAccessorsInitialized(PHPAgentProtobufs$StackTrace.class, PHPAgentProtobufs$StackTrace$Builder.class);
  }
  
  public Parser<PHPAgentProtobufs$StackTrace> getParserForType()
  {
    return PARSER;
  }
  
  /**
   * Returns the stored list itself rather than a copy.
   */
  public List<PHPAgentProtobufs$StackTraceElement> getElementsList()
  {
    return this.elements_;
  }
  
  public List<? extends PHPAgentProtobufs$StackTraceElementOrBuilder> getElementsOrBuilderList()
  {
    return this.elements_;
  }
  
  public int getElementsCount()
  {
    return this.elements_.size();
  }
  
  /**
   * Throws IndexOutOfBoundsException for an index outside 0 to count - 1.
   */
  public PHPAgentProtobufs$StackTraceElement getElements(int paramInt)
  {
    return this.elements_.get(paramInt);
  }
  
  public PHPAgentProtobufs$StackTraceElementOrBuilder getElementsOrBuilder(int paramInt)
  {
    return this.elements_.get(paramInt);
  }
  
  private void initFields()
  {
    this.elements_ = Collections.emptyList();
  }
  
  /**
   * Caches and then reuses the answer; no field here needs checking.
   */
  public final boolean isInitialized()
  {
    byte b = this.memoizedIsInitialized;
    if (b != -1) {
      return b == 1;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }
  
  public void writeTo(CodedOutputStream paramCodedOutputStream)
    throws IOException
  {
    boolean singlePass = PHPAgentProtobufs.singlePass;
    // Filling the size cache first means each element's size is already computed when writeMessage
    // emits its length prefix.
    getSerializedSize();
    int i = 0;
    while (i < this.elements_.size())
    {
      // Each element is written in list order as tag 10, its varint length, then its bytes.
      paramCodedOutputStream.writeMessage(1, this.elements_.get(i));
      i++;
      if (singlePass) {
        break;
      }
    }
    // Unknown fields kept from parsing are written after the known field, so they survive a
    // parse-and-write round trip.
    getUnknownFields().writeTo(paramCodedOutputStream);
  }
  
  public int getSerializedSize()
  {
    boolean singlePass = PHPAgentProtobufs.singlePass;
    int i = this.memoizedSerializedSize;
    if (i != -1) {
      return i;
    }
    int j = 0;
    int k = 0;
    while (k < this.elements_.size())
    {
      // computeMessageSize counts the tag, the varint length and the body; for example, a 20-byte
      // element costs 1 + 1 + 20 = 22 bytes.
      j += CodedOutputStream.computeMessageSize(1, this.elements_.get(k));
      k++;
      if (singlePass) {
        break;
      }
    }
    j += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = j;
    return j;
  }
  
  protected Object writeReplace()
    throws ObjectStreamException
  {
    // Java serialization goes through the replacement object from GeneratedMessage rather than
    // through this class's fields.
    return super.writeReplace();
  }
  
  public static PHPAgentProtobufs$StackTrace parseFrom(ByteString paramByteString)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramByteString);
  }
  
  public static PHPAgentProtobufs$StackTrace parseFrom(ByteString paramByteString, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramByteString, paramExtensionRegistryLite);
  }
  
  public static PHPAgentProtobufs$StackTrace parseFrom(byte[] paramArrayOfByte)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramArrayOfByte);
  }
  
  public static PHPAgentProtobufs$StackTrace parseFrom(byte[] paramArrayOfByte, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramArrayOfByte, paramExtensionRegistryLite);
  }
  
  public static PHPAgentProtobufs$StackTrace parseFrom(InputStream paramInputStream)
    throws IOException
  {
    return PARSER.parseFrom(paramInputStream);
  }
  
  public static PHPAgentProtobufs$StackTrace parseFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    return PARSER.parseFrom(paramInputStream, paramExtensionRegistryLite);
  }
  
  /**
   * Reads a varint length prefix first, then exactly that many bytes as one message, so several
   * messages can share one stream.
   */
  public static PHPAgentProtobufs$StackTrace parseDelimitedFrom(InputStream paramInputStream)
    throws IOException
  {
    return PARSER.parseDelimitedFrom(paramInputStream);
  }
  
  public static PHPAgentProtobufs$StackTrace parseDelimitedFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    return PARSER.parseDelimitedFrom(paramInputStream, paramExtensionRegistryLite);
  }
  
  public static PHPAgentProtobufs$StackTrace parseFrom(CodedInputStream paramCodedInputStream)
    throws IOException
  {
    return PARSER.parseFrom(paramCodedInputStream);
  }
  
  public static PHPAgentProtobufs$StackTrace parseFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    return PARSER.parseFrom(paramCodedInputStream, paramExtensionRegistryLite);
  }
  
  public static PHPAgentProtobufs$StackTrace$Builder newBuilder()
  {
    return PHPAgentProtobufs$StackTrace$Builder._access$39300();
  }
  
  public PHPAgentProtobufs$StackTrace$Builder newBuilderForType()
  {
    return newBuilder();
  }
  
  public static PHPAgentProtobufs$StackTrace$Builder newBuilder(PHPAgentProtobufs$StackTrace paramStackTrace)
  {
    // Copies the given message's contents into a fresh builder; toBuilder passes this message
    // here.
    return newBuilder().mergeFrom(paramStackTrace);
  }
  
  public PHPAgentProtobufs$StackTrace$Builder toBuilder()
  {
    return newBuilder(this);
  }
  
  protected PHPAgentProtobufs$StackTrace$Builder newBuilderForType(GeneratedMessage.BuilderParent paramBuilderParent)
  {
    // The parent-bound builder reports its changes to an enclosing builder.
    return new PHPAgentProtobufs$StackTrace$Builder(paramBuilderParent, null);
  }
  
  /**
   * Package-level entry to the private stream constructor; the extra parameter only distinguishes
   * the signature and is not read.
   */
  PHPAgentProtobufs$StackTrace(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite, PHPAgentProtobufs$1 paramTag)
    throws InvalidProtocolBufferException
  {
    this(paramCodedInputStream, paramExtensionRegistryLite);
  }
  
  /**
   * Both this accessor and _access$39800 return GeneratedMessage's alwaysUseFieldBuilders flag.
   */
  static boolean _access$39500()
  {
    return alwaysUseFieldBuilders;
  }
  
  PHPAgentProtobufs$StackTrace(GeneratedMessage.Builder paramBuilder, PHPAgentProtobufs$1 paramTag)
  {
    this(paramBuilder);
  }
  
  /**
   * Lets package code replace elements_ on the given message; the list is stored as given, without
   * wrapping.
   */
  static List _access$39702(PHPAgentProtobufs$StackTrace paramStackTrace, List paramList)
  {
    paramStackTrace.elements_ = paramList;
    return paramList;
  }
  
  /**
   * Exposes the stored list itself, not a copy.
   */
  static List _access$39700(PHPAgentProtobufs$StackTrace paramStackTrace)
  {
    return paramStackTrace.elements_;
  }
  
  static boolean _access$39800()
  {
    return alwaysUseFieldBuilders;
  }
}
