/*
 * Holds an immutable protobuf message with two required fields: a 64-bit snapshot request ID
 * (field 1) and a 32-bit capture time (field 2). Which of them are present is tracked in bits of
 * bitField0_. Bytes come in through the static parseFrom overloads, which hand off to PARSER, and
 * the private stream constructor decodes each tag into a field; any tag it doesn't recognize is
 * kept as an unknown field. Going out, getSerializedSize and writeTo emit only the present fields,
 * in field-number order, followed by the unknown fields.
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

public final class PHPAgentProtobufs$ProcessCallGraphRequest
  extends GeneratedMessage
  implements PHPAgentProtobufs$ProcessCallGraphRequestOrBuilder
{
  /**
   * Shared empty message built in the static block. Its bitField0_ is zero, so both has methods
   * report false and isInitialized returns false for it.
   */
  private static final PHPAgentProtobufs$ProcessCallGraphRequest defaultInstance;
  private final UnknownFieldSet unknownFields;
  /**
   * Every parseFrom and parseDelimitedFrom overload below delegates to this parser object.
   */
  public static Parser<PHPAgentProtobufs$ProcessCallGraphRequest> PARSER = new PHPAgentProtobufs$ProcessCallGraphRequest$1();
  
  private PHPAgentProtobufs$ProcessCallGraphRequest(GeneratedMessage.Builder<?> builder)
  {
    super(builder);
    // Unknown fields collected by the builder carry over into the built message.
    this.unknownFields = builder.getUnknownFields();
  }
  
  private PHPAgentProtobufs$ProcessCallGraphRequest(boolean noInit)
  {
    // Private, and only the static block calls it. It skips builder input, so the fields keep
    // their Java defaults until initFields runs.
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }
  
  public static PHPAgentProtobufs$ProcessCallGraphRequest getDefaultInstance()
  {
    return defaultInstance;
  }
  
  public Parser<PHPAgentProtobufs$ProcessCallGraphRequest> getParserForType()
  {
    return PARSER;
  }
  
  private PHPAgentProtobufs$ProcessCallGraphRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    // The shared flag is read once here. While it is false, each branch below returns for the next
    // tag, so the loop ends only on a zero tag or on an unknown field the parser cannot consume.
    boolean flag = PHPAgentProtobufs.flag;
    
    // Resets both fields to their defaults, so a field absent from the input reads as zero.
    initFields();
    int mutable_bitField0_ = 0;
    // Tags this message does not define are collected here instead of being dropped, so they can
    // be written out again unchanged.
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try
    {
      boolean done = false;
      do
      {
        if (done) {
          return;
        }
        // Each tag is the field number shifted left three bits, OR'd with the wire type. Field 1
        // as a varint gives (1<<3)|0 = 8, and field 2 gives 16.
        int tag = input.readTag();
        // tag 8 carries snapshotRequestID, tag 16 carries captureTime
        readCaptureTime:
        {
          readSnapshotRequestID:
          {
            switch (tag)
            {
            // readTag returns 0 at the end of the input, which ends the parse normally.
            case 0: 
              done = true;
              if (flag) {
                break;
              }
              continue;
            case 8: 
              break readSnapshotRequestID;
            case 16: 
              break readCaptureTime;
            default: 
              break;
            }
            // A false return means the parser reached an end-group tag, so parsing stops there.
            if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
              continue;
            }
            done = true;
            if (!flag) {
              continue;
            }
          }
          // The presence bit is set before the value is read. If the read throws, the unfinished
          // message still shows the field as present.
          this.bitField0_ |= 0x1;
          this.snapshotRequestID_ = input.readInt64();
          if (!flag) {
            continue;
          }
        }
        this.bitField0_ |= 0x2;
        // A repeated tag simply overwrites the earlier value, so the last occurrence wins.
        this.captureTime_ = input.readInt32();
      } while (!flag);
    }
    catch (InvalidProtocolBufferException e)
    {
      // The partly filled message is attached so callers can inspect whatever was decoded before
      // the failure.
      throw e.setUnfinishedMessage(this);
    }
    catch (IOException e)
    {
      // Plain I/O errors are rewrapped so callers only ever see InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    }
    finally
    {
      // Runs on success and on failure alike, so the unfinished message attached above still holds
      // its unknown fields.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  
  public static final Descriptors.Descriptor getDescriptor()
  {
    return PHPAgentProtobufs._access$23700();
  }
  
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    // Binds the reflective field accessors to this class and its Builder the first time they are
    // requested.
    return PHPAgentProtobufs._access$23800().ensureFieldAccessorsInitialized(PHPAgentProtobufs$ProcessCallGraphRequest.class, PHPAgentProtobufs$ProcessCallGraphRequest$Builder.class);
  }
  
  public boolean hasSnapshotRequestID()
  {
    // Bit 0x1 marks field 1. For example, bitField0_ = 3 makes both has methods return true, and 2
    // makes only hasCaptureTime true.
    return (this.bitField0_ & 0x1) == 1;
  }
  
  public long getSnapshotRequestID()
  {
    return this.snapshotRequestID_;
  }
  
  public boolean hasCaptureTime()
  {
    return (this.bitField0_ & 0x2) == 2;
  }
  
  public int getCaptureTime()
  {
    return this.captureTime_;
  }
  
  private void initFields()
  {
    this.snapshotRequestID_ = 0L;
    this.captureTime_ = 0;
  }
  
  public final boolean isInitialized()
  {
    // -1 means not yet computed, 0 means false and 1 means true. The result is cached because the
    // message never changes.
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized != -1) {
      return isInitialized == 1;
    }
    // Both fields are required, so a missing one makes the message uninitialized.
    if (!hasSnapshotRequestID())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasCaptureTime())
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
    // Fills the size cache before any bytes are written.
    getSerializedSize();
    if ((this.bitField0_ & 0x1) == 1) {
      // Fields are written in field-number order, and an absent field writes nothing.
      output.writeInt64(1, this.snapshotRequestID_);
    }
    if ((this.bitField0_ & 0x2) == 2) {
      output.writeInt32(2, this.captureTime_);
    }
    getUnknownFields().writeTo(output);
  }
  
  public int getSerializedSize()
  {
    int size = this.memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if ((this.bitField0_ & 0x1) == 1) {
      // Each field costs one tag byte plus a varint. For example, an ID of 300 takes 1+2 = 3 bytes
      // and a capture time of 5 takes 1+1 = 2 bytes, for 5 in total. A negative int32 or int64
      // always takes 10 varint bytes.
      size += CodedOutputStream.computeInt64Size(1, this.snapshotRequestID_);
    }
    if ((this.bitField0_ & 0x2) == 2) {
      size += CodedOutputStream.computeInt32Size(2, this.captureTime_);
    }
    size += getUnknownFields().getSerializedSize();
    // The cached size is never reset, which holds only because the fields are not changed after
    // the message is built.
    this.memoizedSerializedSize = size;
    return size;
  }
  
  @Override
  protected Object writeReplace()
    throws ObjectStreamException
  {
    // Java serialization is routed through the superclass's replacement object.
    return super.writeReplace();
  }
  
  public static PHPAgentProtobufs$ProcessCallGraphRequest parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }
  
  public static PHPAgentProtobufs$ProcessCallGraphRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  
  public static PHPAgentProtobufs$ProcessCallGraphRequest parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }
  
  public static PHPAgentProtobufs$ProcessCallGraphRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  
  public static PHPAgentProtobufs$ProcessCallGraphRequest parseFrom(InputStream input)
    throws IOException
  {
    return PARSER.parseFrom(input);
  }
  
  public static PHPAgentProtobufs$ProcessCallGraphRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static PHPAgentProtobufs$ProcessCallGraphRequest parseDelimitedFrom(InputStream input)
    throws IOException
  {
    return PARSER.parseDelimitedFrom(input);
  }
  
  public static PHPAgentProtobufs$ProcessCallGraphRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  
  public static PHPAgentProtobufs$ProcessCallGraphRequest parseFrom(CodedInputStream input)
    throws IOException
  {
    return PARSER.parseFrom(input);
  }
  
  public static PHPAgentProtobufs$ProcessCallGraphRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static PHPAgentProtobufs$ProcessCallGraphRequest$Builder newBuilder()
  {
    return PHPAgentProtobufs$ProcessCallGraphRequest$Builder._access$24000();
  }
  
  @Override
  public PHPAgentProtobufs$ProcessCallGraphRequest$Builder newBuilderForType()
  {
    return newBuilder();
  }
  
  public static PHPAgentProtobufs$ProcessCallGraphRequest$Builder newBuilder(PHPAgentProtobufs$ProcessCallGraphRequest prototype)
  {
    // The new builder starts as a copy of the prototype's present fields and unknown fields.
    return newBuilder().mergeFrom(prototype);
  }
  
  @Override
  public PHPAgentProtobufs$ProcessCallGraphRequest$Builder toBuilder()
  {
    return newBuilder(this);
  }
  
  @Override
  protected PHPAgentProtobufs$ProcessCallGraphRequest$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    // A builder tied to a parent, so that edits made through it can be reported to the enclosing
    // builder.
    PHPAgentProtobufs$ProcessCallGraphRequest$Builder builder = new PHPAgentProtobufs$ProcessCallGraphRequest$Builder(parent, null);
    return builder;
  }
  
  @Override
  public PHPAgentProtobufs$ProcessCallGraphRequest getDefaultInstanceForType()
  {
    return defaultInstance;
  }
  
  public final UnknownFieldSet getUnknownFields()
  {
    return this.unknownFields;
  }
  
  PHPAgentProtobufs$ProcessCallGraphRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry, PHPAgentProtobufs$1 ignored)
    throws InvalidProtocolBufferException
  {
    // The extra parameter is ignored; it only gives this package-visible entry point to the
    // private parsing constructor a distinct signature.
    this(input, extensionRegistry);
  }
  
  static boolean _access$24200()
  {
    // Exposes the protobuf runtime's alwaysUseFieldBuilders setting to package code.
    return alwaysUseFieldBuilders;
  }
  
  PHPAgentProtobufs$ProcessCallGraphRequest(GeneratedMessage.Builder builder, PHPAgentProtobufs$1 ignored)
  {
    this(builder);
  }
  
  static long _access$24402(PHPAgentProtobufs$ProcessCallGraphRequest request, long snapshotRequestID_)
  {
    // Writes the field straight onto an existing instance and returns the value written. It does
    // not touch bitField0_, so presence has to be set separately.
    request.snapshotRequestID_ = snapshotRequestID_;
    return snapshotRequestID_;
  }
  
  static int _access$24502(PHPAgentProtobufs$ProcessCallGraphRequest request, int captureTime_)
  {
    request.captureTime_ = captureTime_;
    return captureTime_;
  }
  
  static int _access$24602(PHPAgentProtobufs$ProcessCallGraphRequest request, int bitField0_)
  {
    // Replaces all presence bits at once: 0x1 for the snapshot ID and 0x2 for the capture time.
    request.bitField0_ = bitField0_;
    return bitField0_;
  }
  
  static
  {
    // Built without a builder, so it starts with no unknown fields and no presence bits.
    defaultInstance = new PHPAgentProtobufs$ProcessCallGraphRequest(true);
    
    defaultInstance.initFields();
  }
  
  private int bitField0_;
  public static final int SNAPSHOTREQUESTID_FIELD_NUMBER = 1;
  private long snapshotRequestID_;
  public static final int CAPTURETIME_FIELD_NUMBER = 2;
  private int captureTime_;
  /**
   * Both caches start at -1, meaning not yet computed.
   */
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  private static final long serialVersionUID = 0L;
}
