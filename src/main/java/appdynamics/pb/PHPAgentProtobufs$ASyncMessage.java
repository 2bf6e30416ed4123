/*
 * Holds one immutable protobuf message made of a required enum type and five optional
 * sub-messages, and converts it to and from the wire format. Parsing runs through the stream
 * constructor, which reads tags until the input ends, sets a presence bit in bitField0_ for each
 * field it reads and keeps unrecognised data in unknownFields. The has methods, isInitialized,
 * getSerializedSize and writeTo all read those same bits, so a field counts as present only when
 * its bit is set, whatever value it stores. The initialized check and the serialized size are
 * cached on the first call, so fields must not change after that.
 */
package appdynamics.pb;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

public final class PHPAgentProtobufs$ASyncMessage extends GeneratedMessage
    implements PHPAgentProtobufs$ASyncMessageOrBuilder
{
  // Use PHPAgentProtobufs$ASyncMessage.newBuilder() to construct.
  private PHPAgentProtobufs$ASyncMessage( GeneratedMessage.Builder<?> builder )
  {
    super( builder );
    // Keeps the fields the builder collected but could not map, so writeTo can write them back
    // out.
    unknownFields = builder.getUnknownFields();
  }

  /**
   * Called only from the static block to build the shared default instance; the boolean is
   * ignored, and fields stay null until initFields runs.
   */
  private PHPAgentProtobufs$ASyncMessage( boolean noInit )
  {
    unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  /**
   * Shared empty message returned by both default-instance getters, built once when the class
   * loads.
   */
  private static final PHPAgentProtobufs$ASyncMessage defaultInstance;

  public static PHPAgentProtobufs$ASyncMessage getDefaultInstance()
  {
    return defaultInstance;
  }

  public PHPAgentProtobufs$ASyncMessage getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  private final UnknownFieldSet unknownFields;

  public final UnknownFieldSet getUnknownFields()
  {
    return unknownFields;
  }

  private PHPAgentProtobufs$ASyncMessage( com.google.protobuf.CodedInputStream input,
                                          com.google.protobuf.ExtensionRegistryLite extensionRegistry )
      throws com.google.protobuf.InvalidProtocolBufferException
  {
    super();
    // Read once from the outer class; when it is false, each case below ends at its own break and
    // the loop moves on to the next tag.
    boolean flag = PHPAgentProtobufs.flag;
    // Sets every field to its default first, so fields missing from the input read as defaults
    // rather than null.
    initFields();
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try
    {
      boolean done = false;
      while( !done )
      {
        // readTag returns 0 at end of input; any other tag packs the field number and wire type as
        // (number << 3) | type, so field 1 as a varint is 8 and field 2 as a length-delimited
        // message is (2 << 3) | 2 = 18.
        int tag = input.readTag();
        switch( tag )
        {
          case 0:
          {
            done = true;
            if( !flag )
              break;
          }
          default:
          {
            // Unrecognised tags are copied into the unknown-field set; a false return, as for an
            // end-group tag, stops parsing.
            if( parseUnknownField( input, unknownFields, extensionRegistry, tag ) )
              break;
            done = true;
            if( !flag )
              break;
          }
          case 8:
          {
            int rawValue = input.readEnum();
            PHPAgentProtobufs$ASyncMessage$Type value = PHPAgentProtobufs$ASyncMessage$Type.valueOf( rawValue );
            // An enum number with no matching constant, such as 99, is not dropped: it is stored
            // as varint field 1 among the unknown fields, and type_ and its presence bit stay as
            // they were.
            if( value == null )
            {
              unknownFields.mergeVarintField( 1, rawValue );
              if( !flag )
                break;
            }
            bitField0_ |= 1;
            type_ = value;
            if( !flag )
              break;
          }
          case 18:
          {
            PHPAgentProtobufs$BTDetails$Builder subBuilder = null;
            // When field 2 appears more than once, the later copy is merged into the earlier one
            // instead of replacing it, which is protobuf's rule for a repeated singular message
            // field.
            if( ( bitField0_ & 2 ) == 2 )
              subBuilder = btDetails_.toBuilder();
            btDetails_ = input.readMessage( PHPAgentProtobufs$BTDetails.PARSER, extensionRegistry );
            if( subBuilder != null )
            {
              subBuilder.mergeFrom( btDetails_ );
              btDetails_ = subBuilder.buildPartial();
            }
            // Bits 1, 2, 4, 8, 16 and 32 belong to fields 1 through 6 in that order.
            bitField0_ |= 2;
            if( !flag )
              break;
          }
          case 26:
          {
            PHPAgentProtobufs$SelfReResolution$Builder subBuilder = null;
            // Same merge-on-repeat rule for field 3, whose tag is (3 << 3) | 2 = 26; fields 4 to 6
            // follow the same pattern with tags 34, 42 and 50.
            if( ( bitField0_ & 4 ) == 4 )
              subBuilder = selfReResolution_.toBuilder();
            selfReResolution_ = input.readMessage( PHPAgentProtobufs$SelfReResolution.PARSER, extensionRegistry );
            if( subBuilder != null )
            {
              subBuilder.mergeFrom( selfReResolution_ );
              selfReResolution_ = subBuilder.buildPartial();
            }
            bitField0_ |= 4;
            if( !flag )
              break;
          }
          case 34:
          {
            PHPAgentProtobufs$ProcessSnapshot$Builder subBuilder = null;
            if( ( bitField0_ & 8 ) == 8 )
              subBuilder = processSnapshot_.toBuilder();
            processSnapshot_ = input.readMessage( PHPAgentProtobufs$ProcessSnapshot.PARSER, extensionRegistry );
            if( subBuilder != null )
            {
              subBuilder.mergeFrom( processSnapshot_ );
              processSnapshot_ = subBuilder.buildPartial();
            }
            bitField0_ |= 8;
            if( !flag )
              break;
          }
          case 42:
          {
            PHPAgentProtobufs$ExceptionInfo$Builder subBuilder = null;
            if( ( bitField0_ & 16 ) == 16 )
              subBuilder = appException_.toBuilder();
            appException_ = input.readMessage( PHPAgentProtobufs$ExceptionInfo.PARSER, extensionRegistry );
            if( subBuilder != null )
            {
              subBuilder.mergeFrom( appException_ );
              appException_ = subBuilder.buildPartial();
            }
            bitField0_ |= 16;
            if( !flag )
              break;
          }
          case 50:
          {
            PHPAgentProtobufs$InstanceTrackingInfo$Builder subBuilder = null;
            if( ( bitField0_ & 32 ) == 32 )
              subBuilder = instanceData_.toBuilder();
            instanceData_ = input.readMessage( PHPAgentProtobufs$InstanceTrackingInfo.PARSER, extensionRegistry );
            if( subBuilder != null )
            {
              subBuilder.mergeFrom( instanceData_ );
              instanceData_ = subBuilder.buildPartial();
            }
            bitField0_ |= 32;
            if( !flag )
              break;
          }
        }
        if( flag )
          break;
      }
    }
    catch( com.google.protobuf.InvalidProtocolBufferException e )
    {
      // Attaches the partly filled message, so callers can see what was read before the error.
      throw e.setUnfinishedMessage( this );
    }
    catch( java.io.IOException e )
    {
      // Any other stream failure is reported as a protobuf parse exception that also carries the
      // partial message.
      throw new com.google.protobuf.InvalidProtocolBufferException( e.getMessage()
              ).setUnfinishedMessage( this );
    }
    finally
    {
      // Runs even when parsing fails, so a partial message still gets an immutable unknown-field
      // set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    // The descriptor comes from the outer PHPAgentProtobufs class.
    return PHPAgentProtobufs._access$43000();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    // The accessor table is also held by the outer class and is bound to this class and its
    // Builder before it is returned.
    return PHPAgentProtobufs._access$43100()
      .ensureFieldAccessorsInitialized( PHPAgentProtobufs$ASyncMessage.class,
                                        PHPAgentProtobufs$ASyncMessage$Builder.class );
  }

  /**
   * Shared parser that every static parseFrom and parseDelimitedFrom overload delegates to.
   */
  public static Parser<PHPAgentProtobufs$ASyncMessage> PARSER = new PHPAgentProtobufs$ASyncMessage$1();

  public Parser<PHPAgentProtobufs$ASyncMessage> getParserForType()
  {
    return PARSER;
  }

  /**
   * Presence bits for the six fields, set during parsing or replaced wholesale through
   * _access$44302.
   */
  private int bitField0_;

  public static final int TYPE_FIELD_NUMBER = 1;
  private PHPAgentProtobufs$ASyncMessage$Type type_;

  public boolean hasType()
  {
    return ( ( bitField0_ & 1 ) == 1 );
  }

  /**
   * Returns BTDETAILS, the initFields default, when hasType is false, so check hasType to tell an
   * unset type from an explicit one.
   */
  public PHPAgentProtobufs$ASyncMessage$Type getType()
  {
    return type_;
  }

  public static final int BTDETAILS_FIELD_NUMBER = 2;
  private PHPAgentProtobufs$BTDetails btDetails_;

  public boolean hasBtDetails()
  {
    return ( ( bitField0_ & 2 ) == 2 );
  }

  /**
   * Returns the default BTDetails instance when the field was missing from parsed input; check
   * hasBtDetails to tell the two apart.
   */
  public PHPAgentProtobufs$BTDetails getBtDetails()
  {
    return btDetails_;
  }

  /**
   * The message serves as its own OrBuilder view, so this returns the same object as getBtDetails.
   */
  public PHPAgentProtobufs$BTDetailsOrBuilder getBtDetailsOrBuilder()
  {
    return btDetails_;
  }

  public static final int SELFRERESOLUTION_FIELD_NUMBER = 3;
  private PHPAgentProtobufs$SelfReResolution selfReResolution_;

  public boolean hasSelfReResolution()
  {
    return ( ( bitField0_ & 4 ) == 4 );
  }

  public PHPAgentProtobufs$SelfReResolution getSelfReResolution()
  {
    return selfReResolution_;
  }

  public PHPAgentProtobufs$SelfReResolutionOrBuilder getSelfReResolutionOrBuilder()
  {
    return selfReResolution_;
  }

  public static final int PROCESSSNAPSHOT_FIELD_NUMBER = 4;
  private PHPAgentProtobufs$ProcessSnapshot processSnapshot_;

  public boolean hasProcessSnapshot()
  {
    return ( ( bitField0_ & 8 ) == 8 );
  }

  public PHPAgentProtobufs$ProcessSnapshot getProcessSnapshot()
  {
    return processSnapshot_;
  }

  public PHPAgentProtobufs$ProcessSnapshotOrBuilder getProcessSnapshotOrBuilder()
  {
    return processSnapshot_;
  }

  public static final int APPEXCEPTION_FIELD_NUMBER = 5;
  private PHPAgentProtobufs$ExceptionInfo appException_;

  public boolean hasAppException()
  {
    return ( ( bitField0_ & 16 ) == 16 );
  }

  public PHPAgentProtobufs$ExceptionInfo getAppException()
  {
    return appException_;
  }

  public PHPAgentProtobufs$ExceptionInfoOrBuilder getAppExceptionOrBuilder()
  {
    return appException_;
  }

  public static final int INSTANCEDATA_FIELD_NUMBER = 6;
  private PHPAgentProtobufs$InstanceTrackingInfo instanceData_;

  public boolean hasInstanceData()
  {
    return ( ( bitField0_ & 32 ) == 32 );
  }

  public PHPAgentProtobufs$InstanceTrackingInfo getInstanceData()
  {
    return instanceData_;
  }

  public PHPAgentProtobufs$InstanceTrackingInfoOrBuilder getInstanceDataOrBuilder()
  {
    return instanceData_;
  }

  private void initFields()
  {
    // Getters return these values for any field whose presence bit is clear.
    type_ = PHPAgentProtobufs$ASyncMessage$Type.BTDETAILS;
    btDetails_ = PHPAgentProtobufs$BTDetails.getDefaultInstance();
    selfReResolution_ = PHPAgentProtobufs$SelfReResolution.getDefaultInstance();
    processSnapshot_ = PHPAgentProtobufs$ProcessSnapshot.getDefaultInstance();
    appException_ = PHPAgentProtobufs$ExceptionInfo.getDefaultInstance();
    instanceData_ = PHPAgentProtobufs$InstanceTrackingInfo.getDefaultInstance();
  }

  /**
   * Cache for isInitialized: -1 means not yet computed, 0 means false, 1 means true.
   */
  private byte memoizedIsInitialized = -1;

  public final boolean isInitialized()
  {
    byte isInitialized = memoizedIsInitialized;
    if( isInitialized != -1 )
      return isInitialized == 1;
    // Field 1 must be present; the sub-message checks below apply only to fields that are set.
    if( !hasType() )
    {
      memoizedIsInitialized = 0;
      return false;
    }
    // A present sub-message must itself be initialized, so a missing required field inside
    // btDetails makes this whole message uninitialized.
    if( hasBtDetails() && !getBtDetails().isInitialized() )
    {
      memoizedIsInitialized = 0;
      return false;
    }
    if( hasSelfReResolution() && !getSelfReResolution().isInitialized() )
    {
      memoizedIsInitialized = 0;
      return false;
    }
    if( hasProcessSnapshot() && !getProcessSnapshot().isInitialized() )
    {
      memoizedIsInitialized = 0;
      return false;
    }
    if( hasInstanceData() && !getInstanceData().isInitialized() )
    {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo( com.google.protobuf.CodedOutputStream output )
      throws java.io.IOException
  {
    // Computes and caches the sizes first, so the nested length prefixes written by writeMessage
    // use values that are already memoized.
    getSerializedSize();
    // Fields are written in field-number order, each only when its bit is set, and unknown fields
    // come last.
    if( ( bitField0_ & 1 ) == 1 )
      output.writeEnum( 1, type_.getNumber() );
    if( ( bitField0_ & 2 ) == 2 )
      output.writeMessage( 2, btDetails_ );
    if( ( bitField0_ & 4 ) == 4 )
      output.writeMessage( 3, selfReResolution_ );
    if( ( bitField0_ & 8 ) == 8 )
      output.writeMessage( 4, processSnapshot_ );
    if( ( bitField0_ & 16 ) == 16 )
      output.writeMessage( 5, appException_ );
    if( ( bitField0_ & 32 ) == 32 )
      output.writeMessage( 6, instanceData_ );
    getUnknownFields().writeTo( output );
  }

  /**
   * -1 means not yet computed; once set, the value is never recalculated.
   */
  private int memoizedSerializedSize = -1;

  public int getSerializedSize()
  {
    int size = memoizedSerializedSize;
    if( size != -1 )
      return size;

    size = 0;
    // For example, a type whose enum number is 1 costs one tag byte plus one varint byte, 2 in
    // all; a 10-byte btDetails adds a tag byte, a length byte and 10, so 12, giving 14 before
    // unknown fields.
    if( ( bitField0_ & 1 ) == 1 )
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize( 1, type_.getNumber() );
    if( ( bitField0_ & 2 ) == 2 )
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize( 2, btDetails_ );
    if( ( bitField0_ & 4 ) == 4 )
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize( 3, selfReResolution_ );
    if( ( bitField0_ & 8 ) == 8 )
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize( 4, processSnapshot_ );
    if( ( bitField0_ & 16 ) == 16 )
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize( 5, appException_ );
    if( ( bitField0_ & 32 ) == 32 )
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize( 6, instanceData_ );
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;

  protected Object writeReplace() throws java.io.ObjectStreamException
  {
    return super.writeReplace();
  }

  /**
   * Each overload passes the input straight to PARSER; the registry variants also pass the
   * extension registry used to resolve extensions.
   */
  public static PHPAgentProtobufs$ASyncMessage parseFrom( com.google.protobuf.ByteString data )
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom( data );
  }

  public static PHPAgentProtobufs$ASyncMessage parseFrom( com.google.protobuf.ByteString data,
                                                          com.google.protobuf.ExtensionRegistryLite extensionRegistry )
                                                          throws com.google.protobuf.InvalidProtocolBufferException {
    return ( PARSER.parseFrom( data, extensionRegistry ) );
  }

  public static PHPAgentProtobufs$ASyncMessage parseFrom( byte[] data )
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom( data );
  }

  public static PHPAgentProtobufs$ASyncMessage parseFrom( byte[] data,
                                                          com.google.protobuf.ExtensionRegistryLite extensionRegistry )
                                                          throws com.google.protobuf.InvalidProtocolBufferException {
    return ( PARSER.parseFrom( data, extensionRegistry ) );
  }

  public static PHPAgentProtobufs$ASyncMessage parseFrom( java.io.InputStream input )
      throws java.io.IOException {
    return PARSER.parseFrom( input );
  }

  public static PHPAgentProtobufs$ASyncMessage parseFrom( java.io.InputStream input,
                                                          com.google.protobuf.ExtensionRegistryLite extensionRegistry )
                                                          throws java.io.IOException {
    return ( PARSER.parseFrom( input, extensionRegistry ) );
  }

  /**
   * Delimited variants first read a varint length and then parse exactly that many bytes, so
   * several messages can follow one another in one stream.
   */
  public static PHPAgentProtobufs$ASyncMessage parseDelimitedFrom( java.io.InputStream input )
      throws java.io.IOException {
    return ( PARSER.parseDelimitedFrom( input ) );
  }

  public static PHPAgentProtobufs$ASyncMessage parseDelimitedFrom( java.io.InputStream input,
                                                                   com.google.protobuf.ExtensionRegistryLite extensionRegistry )
                                                                   throws java.io.IOException {
    return ( PARSER.parseDelimitedFrom( input, extensionRegistry ) );
  }

  public static PHPAgentProtobufs$ASyncMessage parseFrom( com.google.protobuf.CodedInputStream input )
      throws java.io.IOException {
    return PARSER.parseFrom( input );
  }

  public static PHPAgentProtobufs$ASyncMessage parseFrom( com.google.protobuf.CodedInputStream input,
                                                          com.google.protobuf.ExtensionRegistryLite extensionRegistry )
                                                          throws java.io.IOException {
    return ( PARSER.parseFrom( input, extensionRegistry ) );
  }

  public static PHPAgentProtobufs$ASyncMessage$Builder newBuilder()
  {
    return PHPAgentProtobufs$ASyncMessage$Builder._access$43300();
  }

  public PHPAgentProtobufs$ASyncMessage$Builder newBuilderForType()
  {
    return newBuilder();
  }

  /**
   * Copies the prototype's fields into a fresh builder; toBuilder uses this to start from the
   * current message.
   */
  public static PHPAgentProtobufs$ASyncMessage$Builder newBuilder( PHPAgentProtobufs$ASyncMessage prototype )
  {
    return newBuilder().mergeFrom( prototype );
  }

  public PHPAgentProtobufs$ASyncMessage$Builder toBuilder()
  {
    return newBuilder( this );
  }

  /**
   * The builder is tied to a parent, so changes in a nested builder can notify the builder that
   * encloses it.
   */
  protected PHPAgentProtobufs$ASyncMessage$Builder newBuilderForType( GeneratedMessage.BuilderParent parent )
  {
    return new PHPAgentProtobufs$ASyncMessage$Builder( parent, null );
  }

  /**
   * Package-level entry to the private parsing constructor; the third argument only sets this
   * signature apart and is never read.
   */
  PHPAgentProtobufs$ASyncMessage( com.google.protobuf.CodedInputStream input,
                                  com.google.protobuf.ExtensionRegistryLite extensionRegistry,
                                  PHPAgentProtobufs$1 unused )
      throws com.google.protobuf.InvalidProtocolBufferException
  {
    this( input, extensionRegistry );
  }

  /**
   * Exposes the inherited alwaysUseFieldBuilders flag to code in the package.
   */
  static boolean _access$43500()
  {
    return alwaysUseFieldBuilders;
  }

  /**
   * Package-level entry to the private builder constructor; the second argument is never read.
   */
  PHPAgentProtobufs$ASyncMessage( GeneratedMessage.Builder builder, PHPAgentProtobufs$1 unused )
  {
    this( builder );
  }

  /**
   * These static setters write one field straight into an existing message without touching
   * bitField0_, so presence has to be set through _access$44302, or the has methods and writeTo
   * ignore the value.
   */
  static PHPAgentProtobufs$ASyncMessage$Type _access$43702( PHPAgentProtobufs$ASyncMessage message,
                                                            PHPAgentProtobufs$ASyncMessage$Type value )
  {
    message.type_ = value;
    return value;
  }

  static PHPAgentProtobufs$BTDetails _access$43802( PHPAgentProtobufs$ASyncMessage message,
                                                    PHPAgentProtobufs$BTDetails value )
  {
    message.btDetails_ = value;
    return value;
  }

  static PHPAgentProtobufs$SelfReResolution _access$43902( PHPAgentProtobufs$ASyncMessage message,
                                                           PHPAgentProtobufs$SelfReResolution value )
  {
    message.selfReResolution_ = value;
    return value;
  }

  static PHPAgentProtobufs$ProcessSnapshot _access$44002( PHPAgentProtobufs$ASyncMessage message,
                                                          PHPAgentProtobufs$ProcessSnapshot value )
  {
    message.processSnapshot_ = value;
    return value;
  }

  static PHPAgentProtobufs$ExceptionInfo _access$44102( PHPAgentProtobufs$ASyncMessage message,
                                                        PHPAgentProtobufs$ExceptionInfo value )
  {
    message.appException_ = value;
    return value;
  }

  static PHPAgentProtobufs$InstanceTrackingInfo _access$44202( PHPAgentProtobufs$ASyncMessage message,
                                                               PHPAgentProtobufs$InstanceTrackingInfo value )
  {
    message.instanceData_ = value;
    return value;
  }

  /**
   * Replaces all presence bits at once; for example, 1 | 2 = 3 marks type and btDetails present
   * and every other field absent.
   */
  static int _access$44302( PHPAgentProtobufs$ASyncMessage message, int value )
  {
    message.bitField0_ = value;
    return value;
  }

  static
  {
    // Runs when the class loads; initFields is called here because the noInit constructor leaves
    // the fields null.
    defaultInstance = new PHPAgentProtobufs$ASyncMessage( true );
    defaultInstance.initFields();
  }
}
