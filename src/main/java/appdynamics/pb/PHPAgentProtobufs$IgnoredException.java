/*
 * Holds one rule made of a list of class-name strings (field 1) and an optional string match
 * condition (field 2), and converts it to and from the protobuf wire format. Instances are the
 * shared default instance, messages assembled from a builder through the static package setters at
 * the end, or messages read by the stream constructor; after that they are read through the
 * getters. Presence of the match condition is tracked in bit 0 of bitField0_, while the class-name
 * list has no presence bit and is simply empty when unset. Serialized size and initialization
 * state are computed once and cached in the memoized fields.
 */
package appdynamics.pb;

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
import java.util.List;

public final class PHPAgentProtobufs$IgnoredException extends GeneratedMessage
  implements PHPAgentProtobufs$IgnoredExceptionOrBuilder
{
  /**
   * Built once in the static block with empty fields; getDefaultInstance and
   * getDefaultInstanceForType both return this same object.
   */
  private static final PHPAgentProtobufs$IgnoredException defaultInstance;
  public static Parser<PHPAgentProtobufs$IgnoredException> PARSER = new PHPAgentProtobufs$IgnoredException$1();
  /**
   * Bit 0 is set when a match condition was read or built; no other bit is used by this class.
   */
  private int bitField0_;
  public static final int CLASSNAMES_FIELD_NUMBER = 1;
  /**
   * Starts as the shared empty list; the stream constructor swaps in its own list on the first
   * class name and wraps it unmodifiable when parsing ends.
   */
  private LazyStringList classNames_;
  public static final int MATCHCONDITION_FIELD_NUMBER = 2;
  private Common$StringMatchCondition matchCondition_;
  private final UnknownFieldSet unknownFields;
  /**
   * -1 means not yet computed, 0 means a present match condition is uninitialized, 1 means
   * initialized.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * -1 until getSerializedSize first runs; the cached total is returned on every later call.
   */
  private int memoizedSerializedSize = -1;
  private static final long serialVersionUID = 0L;

  static
  {
    defaultInstance = new PHPAgentProtobufs$IgnoredException(true);
    defaultInstance.initFields();
  }

  /**
   * Copies only the builder's unknown fields; field values are not set here, the static package
   * setters below assign them.
   */
  private PHPAgentProtobufs$IgnoredException(GeneratedMessage.Builder<?> builder)
  {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }

  /**
   * Only for the default instance: takes no builder state and starts with no unknown fields, and
   * the static block runs initFields right after.
   */
  private PHPAgentProtobufs$IgnoredException(boolean noInit)
  {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  public static PHPAgentProtobufs$IgnoredException getDefaultInstance()
  {
    return defaultInstance;
  }

  @Override
  public PHPAgentProtobufs$IgnoredException getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  public final UnknownFieldSet getUnknownFields()
  {
    return this.unknownFields;
  }

  /**
   * Reads tag and value pairs until end of input or until parseUnknownField reports an end. A tag
   * is the field number shifted left three bits ORed with wire type 2 for length-delimited data,
   * so field 1 gives 1<<3|2 = 10 and field 2 gives 2<<3|2 = 18.
   */
  private PHPAgentProtobufs$IgnoredException(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    boolean sharedFlag = PHPAgentProtobufs.sharedFlag;
    // Sets defaults first so fields absent from the input still read as an empty list and the
    // default match condition.
    initFields();
    // Bit 0 records that classNames_ now holds a list owned by this parse rather than the shared
    // empty one.
    int mutableBitField0 = 0;
    UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
    try
    {
      boolean done = false;
      do
      {
        if (done)
          return;
        int tag = input.readTag();
        readMatchCondition:
        {
          readClassName:
          {
            switch (tag)
            {
            case 0:
              // readTag returns 0 at end of input; the loop then comes back to the done check and
              // returns, which still runs the finally block.
              done = true;
              if (sharedFlag)
                break;
              continue;
            case 10:
              break readClassName;
            case 18:
              break readMatchCondition;
            default:
              break;
            }
            // Tags this message does not define are kept as unknown fields
            if (parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag))
              continue;
            // parseUnknownField returned false, which happens on an end-group tag, so this message
            // ends here.
            done = true;
            if (!sharedFlag)
              continue;
          }
          // The first class name replaces the shared empty list with a fresh mutable one and later
          // names append to it; for input with tags 10, 10 the list is created once and holds two
          // entries.
          if ((mutableBitField0 & 0x1) != 1)
          {
            this.classNames_ = new LazyStringArrayList();
            mutableBitField0 |= 1;
          }
          this.classNames_.add(input.readBytes());
          if (!sharedFlag)
            continue;
        }
        // A match condition seen more than once is merged into the earlier one instead of
        // replacing it: if bit 0 is already set, the earlier value becomes a builder, the new
        // value is merged over it and the partial result is kept.
        Common$StringMatchCondition$Builder subBuilder = null;
        if ((this.bitField0_ & 0x1) == 1)
          subBuilder = this.matchCondition_.toBuilder();
        this.matchCondition_ = input.readMessage(Common$StringMatchCondition.PARSER, extensionRegistry);
        if (subBuilder != null)
        {
          subBuilder.mergeFrom(this.matchCondition_);
          this.matchCondition_ = subBuilder.buildPartial();
        }
        this.bitField0_ |= 1;
      } while (!sharedFlag);
    }
    catch (InvalidProtocolBufferException e)
    {
      // Attaches the partly filled message so a caller can still merge the fields read before the
      // error.
      throw e.setUnfinishedMessage(this);
    }
    catch (IOException e)
    {
      // Other I/O errors are rewrapped as a protocol buffer exception carrying the same partial
      // message.
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    }
    finally
    {
      // Runs on every exit, including the normal return, so a parsed list is frozen and the
      // collected unknown fields are stored in each case.
      if ((mutableBitField0 & 0x1) == 1)
        this.classNames_ = new UnmodifiableLazyStringList(this.classNames_);
      this.unknownFields = unknownFieldsBuilder.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return PHPAgentProtobufs.getIgnoredExceptionDescriptor();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    // Binds reflective field access to this class and its builder; ensureFieldAccessorsInitialized
    // completes the shared table when first called.
    return PHPAgentProtobufs.getIgnoredExceptionFieldAccessorTable().ensureFieldAccessorsInitialized(PHPAgentProtobufs$IgnoredException.class, PHPAgentProtobufs$IgnoredException$Builder.class);
  }

  public Parser<PHPAgentProtobufs$IgnoredException> getParserForType()
  {
    return PARSER;
  }

  /**
   * Returns the backing list itself: the unmodifiable wrapper after parsing, the shared empty list
   * by default.
   */
  public List<String> getClassNamesList()
  {
    return this.classNames_;
  }

  public int getClassNamesCount()
  {
    return this.classNames_.size();
  }

  public String getClassNames(int index)
  {
    return this.classNames_.get(index);
  }

  public ByteString getClassNamesBytes(int index)
  {
    return this.classNames_.getByteString(index);
  }

  /**
   * When this is false, getMatchCondition still returns the default instance rather than null.
   */
  public boolean hasMatchCondition()
  {
    return (this.bitField0_ & 0x1) == 1;
  }

  public Common$StringMatchCondition getMatchCondition()
  {
    return this.matchCondition_;
  }

  public Common$StringMatchConditionOrBuilder getMatchConditionOrBuilder()
  {
    return this.matchCondition_;
  }

  private void initFields()
  {
    this.classNames_ = LazyStringArrayList.EMPTY;
    this.matchCondition_ = Common$StringMatchCondition.getDefaultInstance();
  }

  /**
   * Class names need no check, so only a present but incomplete match condition makes this false.
   * The answer is stored in memoizedIsInitialized and later calls return it without rechecking.
   */
  public final boolean isInitialized()
  {
    byte initialized = this.memoizedIsInitialized;
    if (initialized != -1)
      return initialized == 1;
    if ((hasMatchCondition()) && (!getMatchCondition().isInitialized()))
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    boolean sharedFlag = PHPAgentProtobufs.sharedFlag;
    // Called to fill the memoized size before writing; the returned value is not used here.
    getSerializedSize();
    // If sharedFlag is false, each class name is written as field 1 in list order.
    for (int i = 0; i < this.classNames_.size(); ++i)
    {
      output.writeBytes(1, this.classNames_.getByteString(i));
      if (sharedFlag)
        break;
    }
    if ((this.bitField0_ & 0x1) == 1)
      output.writeMessage(2, this.matchCondition_);
    // Unknown fields are written last, so anything kept from parsing is passed through.
    getUnknownFields().writeTo(output);
  }

  public int getSerializedSize()
  {
    boolean sharedFlag = PHPAgentProtobufs.sharedFlag;
    int size = this.memoizedSerializedSize;
    if (size != -1)
      return size;
    size = 0;
    int j = 0;
    while (j < this.classNames_.size())
    {
      size += CodedOutputStream.computeBytesSizeNoTag(this.classNames_.getByteString(j));
      j++;
      if (sharedFlag)
        break;
    }
    // Each class name also costs one tag byte, since tag 10 fits in one varint byte. Example:
    // names "ab" and "c" take 1+2 and 1+1 bytes of length and data, plus 2 tag bytes, 7 in all.
    size += 1 * getClassNamesList().size();
    if ((this.bitField0_ & 0x1) == 1)
      size += CodedOutputStream.computeMessageSize(2, this.matchCondition_);
    size += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = size;
    return size;
  }

  @Override
  protected Object writeReplace()
    throws ObjectStreamException
  {
    // Java serialization uses the superclass's replacement object rather than the fields of this
    // class.
    return super.writeReplace();
  }

  /**
   * Each parseFrom variant hands its input to PARSER unchanged; the registry versions pass the
   * registry on for nested messages.
   */
  public static PHPAgentProtobufs$IgnoredException parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return (PARSER.parseFrom(data));
  }

  public static PHPAgentProtobufs$IgnoredException parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return (PARSER.parseFrom(data, extensionRegistry));
  }

  public static PHPAgentProtobufs$IgnoredException parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return (PARSER.parseFrom(data));
  }

  public static PHPAgentProtobufs$IgnoredException parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return (PARSER.parseFrom(data, extensionRegistry));
  }

  public static PHPAgentProtobufs$IgnoredException parseFrom(InputStream input)
    throws IOException
  {
    return (PARSER.parseFrom(input));
  }

  public static PHPAgentProtobufs$IgnoredException parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return (PARSER.parseFrom(input, extensionRegistry));
  }

  /**
   * Reads a varint length prefix first and then that many bytes as one message, so several
   * messages can follow each other in one stream.
   */
  public static PHPAgentProtobufs$IgnoredException parseDelimitedFrom(InputStream input)
    throws IOException
  {
    return (PARSER.parseDelimitedFrom(input));
  }

  public static PHPAgentProtobufs$IgnoredException parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return (PARSER.parseDelimitedFrom(input, extensionRegistry));
  }

  public static PHPAgentProtobufs$IgnoredException parseFrom(CodedInputStream input)
    throws IOException
  {
    return (PARSER.parseFrom(input));
  }

  public static PHPAgentProtobufs$IgnoredException parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return (PARSER.parseFrom(input, extensionRegistry));
  }

  public static PHPAgentProtobufs$IgnoredException$Builder newBuilder()
  {
    return PHPAgentProtobufs$IgnoredException$Builder.createBuilder();
  }

  @Override
  public PHPAgentProtobufs$IgnoredException$Builder newBuilderForType()
  {
    return newBuilder();
  }

  /**
   * Starts a fresh builder and merges prototype into it; toBuilder uses this with the current
   * message.
   */
  public static PHPAgentProtobufs$IgnoredException$Builder newBuilder(PHPAgentProtobufs$IgnoredException prototype)
  {
    return newBuilder().mergeFrom(prototype);
  }

  @Override
  public PHPAgentProtobufs$IgnoredException$Builder toBuilder()
  {
    return newBuilder(this);
  }

  @Override
  protected PHPAgentProtobufs$IgnoredException$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    return new PHPAgentProtobufs$IgnoredException$Builder(parent, null);
  }

  /**
   * Package-visible route to the private stream constructor; the marker argument is ignored.
   */
  PHPAgentProtobufs$IgnoredException(CodedInputStream input, ExtensionRegistryLite extensionRegistry, PHPAgentProtobufs$1 marker)
    throws InvalidProtocolBufferException
  {
    this(input, extensionRegistry);
  }

  // Package accessors used by the builder and the parser
  static boolean isAlwaysUseFieldBuilders()
  {
    // Exposes the inherited GeneratedMessage alwaysUseFieldBuilders setting.
    return alwaysUseFieldBuilders;
  }

  PHPAgentProtobufs$IgnoredException(GeneratedMessage.Builder builder, PHPAgentProtobufs$1 marker)
  {
    this(builder);
  }

  /**
   * Each of these setters writes straight into the given message and returns the value it stored.
   */
  static LazyStringList setClassNamesField(PHPAgentProtobufs$IgnoredException message, LazyStringList classNames)
  {
    message.classNames_ = classNames;
    return classNames;
  }

  static Common$StringMatchCondition setMatchConditionField(PHPAgentProtobufs$IgnoredException message, Common$StringMatchCondition matchCondition)
  {
    message.matchCondition_ = matchCondition;
    return matchCondition;
  }

  /**
   * Replaces the whole presence word rather than OR-ing into it, so the caller passes the complete
   * bit set.
   */
  static int setBitField0(PHPAgentProtobufs$IgnoredException message, int bitField0)
  {
    message.bitField0_ = bitField0;
    return bitField0;
  }

  static LazyStringList getClassNamesField(PHPAgentProtobufs$IgnoredException message)
  {
    return message.classNames_;
  }
}
