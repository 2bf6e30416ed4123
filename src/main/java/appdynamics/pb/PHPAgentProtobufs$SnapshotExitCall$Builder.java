/*
 * Collects the fields of a snapshot exit-call record and turns them into an immutable
 * PHPAgentProtobufs$SnapshotExitCall. The bits of bitField0_ record which fields have been set.
 * The two nested messages and the repeated name/value list each live either in a plain field or in
 * a field builder that is created on first use. Once a field builder exists, the plain field is
 * set to null, and every accessor checks the builder first to find the live copy. buildPartial
 * copies the values and remaps the presence bits into the message, and build also rejects records
 * that lack a required field.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PHPAgentProtobufs$SnapshotExitCall$Builder
  extends GeneratedMessage.Builder<PHPAgentProtobufs$SnapshotExitCall$Builder>
  implements PHPAgentProtobufs$SnapshotExitCallOrBuilder
{
  /**
   * Presence bits: 0x1 backend identifier, 0x2 time taken, 0x4 sequence info, 0x8 detail string,
   * 0x10 count, 0x40 error details, 0x80 bound parameters. 0x20 is not a presence bit; it means
   * properties_ is a private ArrayList that this builder may change in place.
   */
  private int bitField0_;
  /**
   * Live value only while backendIdentifierBuilder_ is null; getBackendIdentifierFieldBuilder
   * moves it into the builder and nulls this field.
   */
  private PHPAgentProtobufs$BackendIdentifier backendIdentifier_ = PHPAgentProtobufs$BackendIdentifier.getDefaultInstance();
  private SingleFieldBuilder<PHPAgentProtobufs$BackendIdentifier, PHPAgentProtobufs$BackendIdentifier$Builder, PHPAgentProtobufs$BackendIdentifierOrBuilder> backendIdentifierBuilder_;
  private int timeTaken_;
  /**
   * Holds either a String or a UTF-8 ByteString, and is converted lazily by the two getters, which
   * cache whichever form was last asked for.
   */
  private Object sequenceInfo_ = "";
  private ByteString detailString_ = ByteString.EMPTY;
  private int count_;
  /**
   * May be a shared list (the empty list or a list adopted from another message) until
   * ensurePropertiesIsMutable copies it and sets bit 0x20.
   */
  private List<Common$NameValuePair> properties_ = Collections.emptyList();
  private RepeatedFieldBuilder<Common$NameValuePair, Common$NameValuePair$Builder, Common$NameValuePairOrBuilder> propertiesBuilder_;
  private ByteString errorDetails_ = ByteString.EMPTY;
  private PHPAgentProtobufs$BoundParameters boundParameters_ = PHPAgentProtobufs$BoundParameters.getDefaultInstance();
  private SingleFieldBuilder<PHPAgentProtobufs$BoundParameters, PHPAgentProtobufs$BoundParameters$Builder, PHPAgentProtobufs$BoundParametersOrBuilder> boundParametersBuilder_;
  
  public static final Descriptors.Descriptor getDescriptor()
  {
    // Returns the descriptor kept by the outer class, so the builder and the message report the
    // same type.
    return PHPAgentProtobufs._access$61800();
  }
  
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    // Reflection-based operations of GeneratedMessage use this table;
    // ensureFieldAccessorsInitialized binds it to the message and builder classes the first time
    // it is needed.
    return PHPAgentProtobufs._access$61900().ensureFieldAccessorsInitialized(PHPAgentProtobufs$SnapshotExitCall.class, PHPAgentProtobufs$SnapshotExitCall$Builder.class);
  }
  
  private PHPAgentProtobufs$SnapshotExitCall$Builder()
  {
    maybeForceBuilderInitialization();
  }
  
  private PHPAgentProtobufs$SnapshotExitCall$Builder(GeneratedMessage.BuilderParent parent)
  {
    // The parent is notified through the library's builder-parent mechanism when this nested
    // builder changes.
    super(parent);
    maybeForceBuilderInitialization();
  }
  
  private void maybeForceBuilderInitialization()
  {
    // When the message class's static check returns true, all three field builders are created
    // eagerly, so the plain fields are dropped from the start.
    if (PHPAgentProtobufs$SnapshotExitCall._access$62300())
    {
      getBackendIdentifierFieldBuilder();
      getPropertiesFieldBuilder();
      getBoundParametersFieldBuilder();
    }
  }
  
  private static PHPAgentProtobufs$SnapshotExitCall$Builder create()
  {
    return new PHPAgentProtobufs$SnapshotExitCall$Builder();
  }
  
  public PHPAgentProtobufs$SnapshotExitCall$Builder clear()
  {
    // global switch; when set, the field-builder branches run after the plain-field ones
    boolean branchFlag = PHPAgentProtobufs.branchFlag;
    // Resets the unknown fields and base state before each field goes back to its default and
    // loses its presence bit.
    super.clear();
    if (this.backendIdentifierBuilder_ == null)
    {
      this.backendIdentifier_ = PHPAgentProtobufs$BackendIdentifier.getDefaultInstance();
      if (branchFlag) {
        this.backendIdentifierBuilder_.clear();
      }
    }
    else
    {
      this.backendIdentifierBuilder_.clear();
    }
    // Each mask clears exactly one bit, for example 0xFFFFFFFE drops 0x1 (backend identifier) and
    // 0xFFFFFFFD drops 0x2 (time taken).
    this.bitField0_ &= 0xFFFFFFFE;
    this.timeTaken_ = 0;
    this.bitField0_ &= 0xFFFFFFFD;
    this.sequenceInfo_ = "";
    this.bitField0_ &= 0xFFFFFFFB;
    this.detailString_ = ByteString.EMPTY;
    this.bitField0_ &= 0xFFFFFFF7;
    this.count_ = 0;
    this.bitField0_ &= 0xFFFFFFEF;
    if (this.propertiesBuilder_ == null)
    {
      this.properties_ = Collections.emptyList();
      // Clearing 0x20 marks the shared empty list as not owned, so the next add copies it into a
      // new ArrayList.
      this.bitField0_ &= 0xFFFFFFDF;
      if (branchFlag) {
        this.propertiesBuilder_.clear();
      }
    }
    else
    {
      this.propertiesBuilder_.clear();
    }
    this.errorDetails_ = ByteString.EMPTY;
    this.bitField0_ &= 0xFFFFFFBF;
    if (this.boundParametersBuilder_ == null)
    {
      this.boundParameters_ = PHPAgentProtobufs$BoundParameters.getDefaultInstance();
      if (branchFlag) {
        this.boundParametersBuilder_.clear();
      }
    }
    else
    {
      this.boundParametersBuilder_.clear();
    }
    // 0xFFFFFF7F drops 0x80, the bound-parameters bit; the nested builder, if present, was cleared
    // just above.
    this.bitField0_ &= 0xFFFFFF7F;
    return this;
  }
  
  public PHPAgentProtobufs$SnapshotExitCall$Builder clone()
  {
    // The copy goes through a built message, so the clone shares no mutable list or field builder
    // with this one; presence carries over because mergeFrom copies only the fields the message
    // has.
    return create().mergeFrom(buildPartial());
  }
  
  public Descriptors.Descriptor getDescriptorForType()
  {
    return PHPAgentProtobufs._access$61800();
  }
  
  public PHPAgentProtobufs$SnapshotExitCall getDefaultInstanceForType()
  {
    return PHPAgentProtobufs$SnapshotExitCall.getDefaultInstance();
  }
  
  public PHPAgentProtobufs$SnapshotExitCall build()
  {
    PHPAgentProtobufs$SnapshotExitCall result = buildPartial();
    if (!result.isInitialized()) {
      // buildPartial skips the required-field check; this method applies it through isInitialized
      // on the built result.
      throw newUninitializedMessageException(result);
    }
    return result;
  }
  
  public PHPAgentProtobufs$SnapshotExitCall buildPartial()
  {
    boolean branchFlag = PHPAgentProtobufs.branchFlag;
    
    // Starts from the builder-taking constructor of the message, then stores each field into it
    // through the outer class's accessors.
    PHPAgentProtobufs$SnapshotExitCall result = new PHPAgentProtobufs$SnapshotExitCall(this, null);
    // The message has no presence bit for the repeated list, so bits above it shift down one
    // place. For example, builder bits 0xD3 (0x80|0x40|0x10|0x2|0x1) become 0x40|0x20|0x10|0x2|0x1
    // = 0x73 in the message.
    int from_bitField0_ = this.bitField0_;
    int to_bitField0_ = 0;
    if ((from_bitField0_ & 0x1) == 1) {
      to_bitField0_ |= 0x1;
    }
    if (this.backendIdentifierBuilder_ == null)
    {
      PHPAgentProtobufs$SnapshotExitCall._access$62502(result, this.backendIdentifier_);
      if (branchFlag) {
        PHPAgentProtobufs$SnapshotExitCall._access$62502(result, this.backendIdentifierBuilder_.build());
      }
    }
    else
    {
      PHPAgentProtobufs$SnapshotExitCall._access$62502(result, this.backendIdentifierBuilder_.build());
    }
    if ((from_bitField0_ & 0x2) == 2) {
      to_bitField0_ |= 0x2;
    }
    PHPAgentProtobufs$SnapshotExitCall._access$62602(result, this.timeTaken_);
    if ((from_bitField0_ & 0x4) == 4) {
      to_bitField0_ |= 0x4;
    }
    PHPAgentProtobufs$SnapshotExitCall._access$62702(result, this.sequenceInfo_);
    if ((from_bitField0_ & 0x8) == 8) {
      to_bitField0_ |= 0x8;
    }
    PHPAgentProtobufs$SnapshotExitCall._access$62802(result, this.detailString_);
    if ((from_bitField0_ & 0x10) == 16) {
      to_bitField0_ |= 0x10;
    }
    PHPAgentProtobufs$SnapshotExitCall._access$62902(result, this.count_);
    if (this.propertiesBuilder_ == null)
    {
      // The list is handed to the message as an unmodifiable view. Bit 0x20 is dropped so that a
      // later edit on this builder copies the list first instead of changing the message's
      // contents.
      if ((this.bitField0_ & 0x20) == 32)
      {
        this.properties_ = Collections.unmodifiableList(this.properties_);
        this.bitField0_ &= 0xFFFFFFDF;
      }
      PHPAgentProtobufs$SnapshotExitCall._access$63002(result, this.properties_);
      if (branchFlag) {
        PHPAgentProtobufs$SnapshotExitCall._access$63002(result, this.propertiesBuilder_.build());
      }
    }
    else
    {
      PHPAgentProtobufs$SnapshotExitCall._access$63002(result, this.propertiesBuilder_.build());
    }
    if ((from_bitField0_ & 0x40) == 64) {
      to_bitField0_ |= 0x20;
    }
    PHPAgentProtobufs$SnapshotExitCall._access$63102(result, this.errorDetails_);
    if ((from_bitField0_ & 0x80) == 128) {
      to_bitField0_ |= 0x40;
    }
    if (this.boundParametersBuilder_ == null)
    {
      PHPAgentProtobufs$SnapshotExitCall._access$63202(result, this.boundParameters_);
      if (branchFlag) {
        PHPAgentProtobufs$SnapshotExitCall._access$63202(result, this.boundParametersBuilder_.build());
      }
    }
    else
    {
      PHPAgentProtobufs$SnapshotExitCall._access$63202(result, this.boundParametersBuilder_.build());
    }
    // Only the remapped bits reach the message, so bit 0x20 (list ownership) never leaks into it.
    PHPAgentProtobufs$SnapshotExitCall._access$63302(result, to_bitField0_);
    onBuilt();
    return result;
  }
  
  public PHPAgentProtobufs$SnapshotExitCall$Builder mergeFrom(Message other)
  {
    // A message of the same type takes the typed path below; any other message goes through the
    // reflective merge in the base class.
    if ((other instanceof PHPAgentProtobufs$SnapshotExitCall)) {
      return mergeFrom((PHPAgentProtobufs$SnapshotExitCall)other);
    }
    super.mergeFrom(other);
    return this;
  }
  
  public PHPAgentProtobufs$SnapshotExitCall$Builder mergeFrom(PHPAgentProtobufs$SnapshotExitCall other)
  {
    boolean branchFlag = PHPAgentProtobufs.branchFlag;
    // An identity check against the shared default instance skips the merge, since that instance
    // sets no fields.
    if (other == PHPAgentProtobufs$SnapshotExitCall.getDefaultInstance()) {
      return this;
    }
    if (other.hasBackendIdentifier()) {
      mergeBackendIdentifier(other.getBackendIdentifier());
    }
    if (other.hasTimeTaken()) {
      setTimeTaken(other.getTimeTaken());
    }
    // The raw stored form (String or ByteString) is copied without conversion, and the presence
    // bit is set by hand because no setter takes the Object form.
    if (other.hasSequenceInfo())
    {
      this.bitField0_ |= 0x4;
      this.sequenceInfo_ = PHPAgentProtobufs$SnapshotExitCall._access$62700(other);
      onChanged();
    }
    if (other.hasDetailString()) {
      setDetailString(other.getDetailString());
    }
    if (other.hasCount()) {
      setCount(other.getCount());
    }
    propertiesMerge:
    {
      if (this.propertiesBuilder_ == null)
      {
        // An empty incoming list changes nothing and leaves the presence bits and the change
        // notification untouched.
        if (PHPAgentProtobufs$SnapshotExitCall._access$63000(other).isEmpty()) {
          break propertiesMerge;
        }
        // When this list is empty, the incoming list is adopted by reference with bit 0x20
        // cleared, so it is copied only if it is edited later.
        if (this.properties_.isEmpty())
        {
          this.properties_ = PHPAgentProtobufs$SnapshotExitCall._access$63000(other);
          this.bitField0_ &= 0xFFFFFFDF;
          if (branchFlag)
          {
            ensurePropertiesIsMutable();
            this.properties_.addAll(PHPAgentProtobufs$SnapshotExitCall._access$63000(other));
          }
        }
        else
        {
          // A non-empty list is copied if needed and the incoming items are appended after the
          // existing ones, in their order.
          ensurePropertiesIsMutable();
          this.properties_.addAll(PHPAgentProtobufs$SnapshotExitCall._access$63000(other));
        }
        onChanged();
        if (!branchFlag) {
          break propertiesMerge;
        }
      }
      if (!PHPAgentProtobufs$SnapshotExitCall._access$63000(other).isEmpty()) {
        if (this.propertiesBuilder_.isEmpty())
        {
          // In builder mode with nothing stored, the empty builder is disposed and the incoming
          // list is adopted. The builder is recreated only when the message class's static check
          // returns true.
          this.propertiesBuilder_.dispose();
          this.propertiesBuilder_ = null;
          this.properties_ = PHPAgentProtobufs$SnapshotExitCall._access$63000(other);
          this.bitField0_ &= 0xFFFFFFDF;
          this.propertiesBuilder_ = (PHPAgentProtobufs$SnapshotExitCall._access$63400() ? getPropertiesFieldBuilder() : null);
          if (branchFlag) {
            this.propertiesBuilder_.addAllMessages(PHPAgentProtobufs$SnapshotExitCall._access$63000(other));
          }
        }
        else
        {
          // A builder that already holds items gets the incoming messages appended.
          this.propertiesBuilder_.addAllMessages(PHPAgentProtobufs$SnapshotExitCall._access$63000(other));
        }
      }
    }
    if (other.hasErrorDetails()) {
      setErrorDetails(other.getErrorDetails());
    }
    if (other.hasBoundParameters()) {
      mergeBoundParameters(other.getBoundParameters());
    }
    // Unknown fields from the other message are merged last, after every known field has been
    // merged.
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }
  
  public final boolean isInitialized()
  {
    // The backend identifier, time taken, sequence info and count must all be set. The detail
    // string, error details and the list are optional.
    if (!hasBackendIdentifier()) {
      return false;
    }
    if (!hasTimeTaken()) {
      return false;
    }
    if (!hasSequenceInfo()) {
      return false;
    }
    if (!hasCount()) {
      return false;
    }
    if (!getBackendIdentifier().isInitialized()) {
      return false;
    }
    // Bound parameters are optional, but when they are present their own required fields must be
    // set as well.
    if ((hasBoundParameters()) && (!getBoundParameters().isInitialized())) {
      return false;
    }
    return true;
  }
  
  public PHPAgentProtobufs$SnapshotExitCall$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    PHPAgentProtobufs$SnapshotExitCall parsedMessage = null;
    try
    {
      // parsePartialFrom does not require required fields, so a record that is missing some still
      // parses and merges.
      parsedMessage = PHPAgentProtobufs$SnapshotExitCall.PARSER.parsePartialFrom(input, extensionRegistry);
    }
    catch (InvalidProtocolBufferException e)
    {
      // On a parse error, whatever was read before the failure is kept. The finally block merges
      // it into this builder, and then the exception is rethrown.
      parsedMessage = (PHPAgentProtobufs$SnapshotExitCall)e.getUnfinishedMessage();
      throw e;
    }
    finally
    {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  
  public boolean hasBackendIdentifier()
  {
    return (this.bitField0_ & 0x1) == 1;
  }
  
  public PHPAgentProtobufs$BackendIdentifier getBackendIdentifier()
  {
    // Reads the plain field unless a field builder has taken over, in which case the builder holds
    // the current value.
    if (this.backendIdentifierBuilder_ == null) {
      return this.backendIdentifier_;
    }
    return this.backendIdentifierBuilder_.getMessage();
  }
  
  public PHPAgentProtobufs$SnapshotExitCall$Builder setBackendIdentifier(PHPAgentProtobufs$BackendIdentifier value)
  {
    // In plain mode, a null value is rejected here. In builder mode, the check is left to
    // SingleFieldBuilder.setMessage.
    if (this.backendIdentifierBuilder_ == null)
    {
      if (value == null) {
        throw new NullPointerException();
      }
      this.backendIdentifier_ = value;
      onChanged();
      if (PHPAgentProtobufs.branchFlag) {
        this.backendIdentifierBuilder_.setMessage(value);
      }
    }
    else
    {
      this.backendIdentifierBuilder_.setMessage(value);
    }
    // The bit is set after either path, so a value equal to the default still counts as present.
    this.bitField0_ |= 0x1;
    return this;
  }
  
  public PHPAgentProtobufs$SnapshotExitCall$Builder setBackendIdentifier(PHPAgentProtobufs$BackendIdentifier$Builder builderForValue)
  {
    if (this.backendIdentifierBuilder_ == null)
    {
      // The caller's builder is built with build, so a nested value missing its required fields
      // throws here rather than being stored.
      this.backendIdentifier_ = builderForValue.build();
      onChanged();
      if (PHPAgentProtobufs.branchFlag) {
        this.backendIdentifierBuilder_.setMessage(builderForValue.build());
      }
    }
    else
    {
      this.backendIdentifierBuilder_.setMessage(builderForValue.build());
    }
    this.bitField0_ |= 0x1;
    return this;
  }
  
  public PHPAgentProtobufs$SnapshotExitCall$Builder mergeBackendIdentifier(PHPAgentProtobufs$BackendIdentifier value)
  {
    boolean branchFlag = PHPAgentProtobufs.branchFlag;
    if (this.backendIdentifierBuilder_ == null)
    {
      // Values are merged field by field only when a non-default value is already present.
      // buildPartial keeps the merge from failing on missing required nested fields. Otherwise the
      // incoming value simply replaces the stored one.
      if (((this.bitField0_ & 0x1) == 1) && (this.backendIdentifier_ != PHPAgentProtobufs$BackendIdentifier.getDefaultInstance()))
      {
        this.backendIdentifier_ = PHPAgentProtobufs$BackendIdentifier.newBuilder(this.backendIdentifier_).mergeFrom(value).buildPartial();
        if (branchFlag) {
          this.backendIdentifier_ = value;
        }
      }
      else
      {
        this.backendIdentifier_ = value;
      }
      onChanged();
      if (branchFlag) {
        this.backendIdentifierBuilder_.mergeFrom(value);
      }
    }
    else
    {
      this.backendIdentifierBuilder_.mergeFrom(value);
    }
    // Merging always marks the field present, even if the incoming value is the default instance.
    this.bitField0_ |= 0x1;
    return this;
  }
  
  public PHPAgentProtobufs$SnapshotExitCall$Builder clearBackendIdentifier()
  {
    if (this.backendIdentifierBuilder_ == null)
    {
      // Resets to the shared default instance rather than null, so getBackendIdentifier keeps
      // returning a usable message.
      this.backendIdentifier_ = PHPAgentProtobufs$BackendIdentifier.getDefaultInstance();
      onChanged();
      if (PHPAgentProtobufs.branchFlag) {
        this.backendIdentifierBuilder_.clear();
      }
    }
    else
    {
      this.backendIdentifierBuilder_.clear();
    }
    this.bitField0_ &= 0xFFFFFFFE;
    return this;
  }
  
  public PHPAgentProtobufs$BackendIdentifier$Builder getBackendIdentifierBuilder()
  {
    // The field is marked present as soon as its nested builder is handed out, even if the caller
    // never edits it.
    this.bitField0_ |= 0x1;
    onChanged();
    return getBackendIdentifierFieldBuilder().getBuilder();
  }
  
  public PHPAgentProtobufs$BackendIdentifierOrBuilder getBackendIdentifierOrBuilder()
  {
    // A message also implements the OrBuilder interface, so the plain field can be returned as is.
    if (this.backendIdentifierBuilder_ != null) {
      return this.backendIdentifierBuilder_.getMessageOrBuilder();
    }
    return this.backendIdentifier_;
  }
  
  private SingleFieldBuilder<PHPAgentProtobufs$BackendIdentifier, PHPAgentProtobufs$BackendIdentifier$Builder, PHPAgentProtobufs$BackendIdentifierOrBuilder> getBackendIdentifierFieldBuilder()
  {
    if (this.backendIdentifierBuilder_ == null)
    {
      // The field builder is seeded with the current value. isClean() and getParentForChildren()
      // let it report edits back through this builder.
      this.backendIdentifierBuilder_ = new SingleFieldBuilder(this.backendIdentifier_, getParentForChildren(), isClean());
      
      // From here on, the builder is the only holder of the value, and every accessor takes the
      // builder branch.
      this.backendIdentifier_ = null;
    }
    return this.backendIdentifierBuilder_;
  }
  
  public boolean hasTimeTaken()
  {
    return (this.bitField0_ & 0x2) == 2;
  }
  
  public int getTimeTaken()
  {
    return this.timeTaken_;
  }
  
  public PHPAgentProtobufs$SnapshotExitCall$Builder setTimeTaken(int value)
  {
    this.bitField0_ |= 0x2;
    this.timeTaken_ = value;
    onChanged();
    return this;
  }
  
  public PHPAgentProtobufs$SnapshotExitCall$Builder clearTimeTaken()
  {
    this.bitField0_ &= 0xFFFFFFFD;
    // The value goes back to 0 along with the bit, so getTimeTaken after a clear reads 0 and
    // hasTimeTaken reads false.
    this.timeTaken_ = 0;
    onChanged();
    return this;
  }
  
  public boolean hasSequenceInfo()
  {
    return (this.bitField0_ & 0x4) == 4;
  }
  
  public String getSequenceInfo()
  {
    Object ref = this.sequenceInfo_;
    // A value stored as bytes (for example from parsing or setSequenceInfoBytes) is decoded once
    // and cached as a String.
    if (!(ref instanceof String))
    {
      String s = ((ByteString)ref).toStringUtf8();
      this.sequenceInfo_ = s;
      return s;
    }
    return (String)ref;
  }
  
  public ByteString getSequenceInfoBytes()
  {
    Object ref = this.sequenceInfo_;
    // This is the reverse conversion: a String such as "abc" is encoded to its 3 UTF-8 bytes and
    // cached in place of the String.
    if ((ref instanceof String))
    {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.sequenceInfo_ = b;
      return b;
    }
    return (ByteString)ref;
  }
  
  public PHPAgentProtobufs$SnapshotExitCall$Builder setSequenceInfo(String value)
  {
    if (value == null) {
      throw new NullPointerException();
    }
    this.bitField0_ |= 0x4;
    this.sequenceInfo_ = value;
    onChanged();
    return this;
  }
  
  public PHPAgentProtobufs$SnapshotExitCall$Builder clearSequenceInfo()
  {
    this.bitField0_ &= 0xFFFFFFFB;
    // The default value comes from the default message instance rather than a literal, so both
    // agree.
    this.sequenceInfo_ = PHPAgentProtobufs$SnapshotExitCall.getDefaultInstance().getSequenceInfo();
    onChanged();
    return this;
  }
  
  public PHPAgentProtobufs$SnapshotExitCall$Builder setSequenceInfoBytes(ByteString value)
  {
    if (value == null) {
      throw new NullPointerException();
    }
    this.bitField0_ |= 0x4;
    // The bytes are stored as given, and decoding is deferred until getSequenceInfo is called.
    this.sequenceInfo_ = value;
    onChanged();
    return this;
  }
  
  public boolean hasDetailString()
  {
    return (this.bitField0_ & 0x8) == 8;
  }
  
  public ByteString getDetailString()
  {
    return this.detailString_;
  }
  
  public PHPAgentProtobufs$SnapshotExitCall$Builder setDetailString(ByteString value)
  {
    if (value == null) {
      throw new NullPointerException();
    }
    this.bitField0_ |= 0x8;
    this.detailString_ = value;
    onChanged();
    return this;
  }
  
  public PHPAgentProtobufs$SnapshotExitCall$Builder clearDetailString()
  {
    this.bitField0_ &= 0xFFFFFFF7;
    // Resets to the default message's detail bytes and drops bit 0x8.
    this.detailString_ = PHPAgentProtobufs$SnapshotExitCall.getDefaultInstance().getDetailString();
    onChanged();
    return this;
  }
  
  public boolean hasCount()
  {
    return (this.bitField0_ & 0x10) == 16;
  }
  
  public int getCount()
  {
    return this.count_;
  }
  
  public PHPAgentProtobufs$SnapshotExitCall$Builder setCount(int value)
  {
    this.bitField0_ |= 0x10;
    // Any int is accepted, including 0 and negatives, and setting the field always marks it
    // present.
    this.count_ = value;
    onChanged();
    return this;
  }
  
  public PHPAgentProtobufs$SnapshotExitCall$Builder clearCount()
  {
    this.bitField0_ &= 0xFFFFFFEF;
    this.count_ = 0;
    onChanged();
    return this;
  }
  
  private void ensurePropertiesIsMutable()
  {
    // Copies only when this builder does not yet own the list. Later edits then change the private
    // copy and never touch a shared or adopted list.
    if ((this.bitField0_ & 0x20) != 32)
    {
      this.properties_ = new ArrayList(this.properties_);
      this.bitField0_ |= 0x20;
    }
  }
  
  public List<Common$NameValuePair> getPropertiesList()
  {
    if (this.propertiesBuilder_ == null) {
      // Callers get a read-only view, so changes must go through the add, set and remove methods,
      // which keep bit 0x20 correct.
      return Collections.unmodifiableList(this.properties_);
    }
    return this.propertiesBuilder_.getMessageList();
  }
  
  public int getPropertiesCount()
  {
    if (this.propertiesBuilder_ == null) {
      return this.properties_.size();
    }
    return this.propertiesBuilder_.getCount();
  }
  
  public Common$NameValuePair getProperties(int index)
  {
    if (this.propertiesBuilder_ == null) {
      // A bad index raises the list's IndexOutOfBoundsException.
      return this.properties_.get(index);
    }
    return this.propertiesBuilder_.getMessage(index);
  }
  
  public PHPAgentProtobufs$SnapshotExitCall$Builder setProperties(int index, Common$NameValuePair value)
  {
    if (this.propertiesBuilder_ == null)
    {
      if (value == null) {
        throw new NullPointerException();
      }
      // Replacing an element needs an owned list, because an adopted list may also belong to a
      // built message.
      ensurePropertiesIsMutable();
      this.properties_.set(index, value);
      onChanged();
      if (!PHPAgentProtobufs.branchFlag) {
        return this;
      }
    }
    this.propertiesBuilder_.setMessage(index, value);
    return this;
  }
  
  public PHPAgentProtobufs$SnapshotExitCall$Builder setProperties(int index, Common$NameValuePair$Builder builderForValue)
  {
    if (this.propertiesBuilder_ == null)
    {
      ensurePropertiesIsMutable();
      // The caller's builder is built with build, so an element missing its required fields throws
      // before it is stored.
      this.properties_.set(index, builderForValue.build());
      onChanged();
      if (!PHPAgentProtobufs.branchFlag) {
        return this;
      }
    }
    this.propertiesBuilder_.setMessage(index, builderForValue.build());
    return this;
  }
  
  public PHPAgentProtobufs$SnapshotExitCall$Builder addProperties(Common$NameValuePair value)
  {
    if (this.propertiesBuilder_ == null)
    {
      if (value == null) {
        throw new NullPointerException();
      }
      ensurePropertiesIsMutable();
      this.properties_.add(value);
      onChanged();
      if (!PHPAgentProtobufs.branchFlag) {
        return this;
      }
    }
    this.propertiesBuilder_.addMessage(value);
    return this;
  }
  
  public PHPAgentProtobufs$SnapshotExitCall$Builder addProperties(int index, Common$NameValuePair value)
  {
    if (this.propertiesBuilder_ == null)
    {
      if (value == null) {
        throw new NullPointerException();
      }
      ensurePropertiesIsMutable();
      // Inserts at the index and shifts later elements right. An index equal to the size appends.
      this.properties_.add(index, value);
      onChanged();
      if (!PHPAgentProtobufs.branchFlag) {
        return this;
      }
    }
    this.propertiesBuilder_.addMessage(index, value);
    return this;
  }
  
  public PHPAgentProtobufs$SnapshotExitCall$Builder addProperties(Common$NameValuePair$Builder builderForValue)
  {
    if (this.propertiesBuilder_ == null)
    {
      ensurePropertiesIsMutable();
      this.properties_.add(builderForValue.build());
      onChanged();
      if (!PHPAgentProtobufs.branchFlag) {
        return this;
      }
    }
    this.propertiesBuilder_.addMessage(builderForValue.build());
    return this;
  }
  
  public PHPAgentProtobufs$SnapshotExitCall$Builder addProperties(int index, Common$NameValuePair$Builder builderForValue)
  {
    if (this.propertiesBuilder_ == null)
    {
      ensurePropertiesIsMutable();
      this.properties_.add(index, builderForValue.build());
      onChanged();
      if (!PHPAgentProtobufs.branchFlag) {
        return this;
      }
    }
    this.propertiesBuilder_.addMessage(index, builderForValue.build());
    return this;
  }
  
  public PHPAgentProtobufs$SnapshotExitCall$Builder addAllProperties(Iterable<? extends Common$NameValuePair> values)
  {
    if (this.propertiesBuilder_ == null)
    {
      ensurePropertiesIsMutable();
      // Adds the items through the library helper, after the list has been made mutable so that
      // the items are added to a private copy.
      GeneratedMessage.Builder.addAll(values, this.properties_);
      onChanged();
      if (!PHPAgentProtobufs.branchFlag) {
        return this;
      }
    }
    this.propertiesBuilder_.addAllMessages(values);
    return this;
  }
  
  public PHPAgentProtobufs$SnapshotExitCall$Builder clearProperties()
  {
    if (this.propertiesBuilder_ == null)
    {
      // Goes back to the shared empty list and drops ownership, so the next add allocates a new
      // ArrayList.
      this.properties_ = Collections.emptyList();
      this.bitField0_ &= 0xFFFFFFDF;
      onChanged();
      if (!PHPAgentProtobufs.branchFlag) {
        return this;
      }
    }
    this.propertiesBuilder_.clear();
    return this;
  }
  
  public PHPAgentProtobufs$SnapshotExitCall$Builder removeProperties(int index)
  {
    if (this.propertiesBuilder_ == null)
    {
      ensurePropertiesIsMutable();
      // Removal also needs an owned list, and the remaining items keep their order.
      this.properties_.remove(index);
      onChanged();
      if (!PHPAgentProtobufs.branchFlag) {
        return this;
      }
    }
    this.propertiesBuilder_.remove(index);
    return this;
  }
  
  public Common$NameValuePair$Builder getPropertiesBuilder(int index)
  {
    // Switches the whole list to builder mode, so later reads go through propertiesBuilder_.
    return getPropertiesFieldBuilder().getBuilder(index);
  }
  
  public Common$NameValuePairOrBuilder getPropertiesOrBuilder(int index)
  {
    if (this.propertiesBuilder_ == null) {
      // Elements are messages and thus also OrBuilder instances, so the cast only changes the
      // static type.
      return (Common$NameValuePairOrBuilder)this.properties_.get(index);
    }
    return this.propertiesBuilder_.getMessageOrBuilder(index);
  }
  
  public List<? extends Common$NameValuePairOrBuilder> getPropertiesOrBuilderList()
  {
    if (this.propertiesBuilder_ != null) {
      return this.propertiesBuilder_.getMessageOrBuilderList();
    }
    return Collections.unmodifiableList(this.properties_);
  }
  
  public Common$NameValuePair$Builder addPropertiesBuilder()
  {
    // Appends a default element and returns its builder, so the new element exists even if the
    // caller leaves it unedited.
    return getPropertiesFieldBuilder().addBuilder(Common$NameValuePair.getDefaultInstance());
  }
  
  public Common$NameValuePair$Builder addPropertiesBuilder(int index)
  {
    return getPropertiesFieldBuilder().addBuilder(index, Common$NameValuePair.getDefaultInstance());
  }
  
  public List<Common$NameValuePair$Builder> getPropertiesBuilderList()
  {
    return getPropertiesFieldBuilder().getBuilderList();
  }
  
  private RepeatedFieldBuilder<Common$NameValuePair, Common$NameValuePair$Builder, Common$NameValuePairOrBuilder> getPropertiesFieldBuilder()
  {
    if (this.propertiesBuilder_ == null)
    {
      // Tells the repeated builder whether it owns the list (bit 0x20), so it copies a shared list
      // before changing it.
      this.propertiesBuilder_ = new RepeatedFieldBuilder(this.properties_, (this.bitField0_ & 0x20) == 32, getParentForChildren(), isClean());
      
      // After the handover the list lives only in the builder, and each list accessor takes the
      // builder branch.
      this.properties_ = null;
    }
    return this.propertiesBuilder_;
  }
  
  public boolean hasErrorDetails()
  {
    // This bit is 0x40 here but 0x20 in the built message, as remapped in buildPartial.
    return (this.bitField0_ & 0x40) == 64;
  }
  
  public ByteString getErrorDetails()
  {
    return this.errorDetails_;
  }
  
  /**
   * The bytes are stored as given. Null is rejected, and an empty ByteString still counts as set.
   */
  public PHPAgentProtobufs$SnapshotExitCall$Builder setErrorDetails(ByteString value)
  {
    if (value == null) {
      throw new NullPointerException();
    }
    this.bitField0_ |= 0x40;
    this.errorDetails_ = value;
    onChanged();
    return this;
  }
  
  public PHPAgentProtobufs$SnapshotExitCall$Builder clearErrorDetails()
  {
    this.bitField0_ &= 0xFFFFFFBF;
    // Resets to the default message's error bytes and drops bit 0x40.
    this.errorDetails_ = PHPAgentProtobufs$SnapshotExitCall.getDefaultInstance().getErrorDetails();
    onChanged();
    return this;
  }
  
  public boolean hasBoundParameters()
  {
    // This bit is 0x80 here but 0x40 in the built message.
    return (this.bitField0_ & 0x80) == 128;
  }
  
  public PHPAgentProtobufs$BoundParameters getBoundParameters()
  {
    if (this.boundParametersBuilder_ == null) {
      return this.boundParameters_;
    }
    return this.boundParametersBuilder_.getMessage();
  }
  
  public PHPAgentProtobufs$SnapshotExitCall$Builder setBoundParameters(PHPAgentProtobufs$BoundParameters value)
  {
    if (this.boundParametersBuilder_ == null)
    {
      if (value == null) {
        throw new NullPointerException();
      }
      // Bound parameters are stored as is in plain mode, and isInitialized checks their required
      // fields later.
      this.boundParameters_ = value;
      onChanged();
      if (PHPAgentProtobufs.branchFlag) {
        this.boundParametersBuilder_.setMessage(value);
      }
    }
    else
    {
      this.boundParametersBuilder_.setMessage(value);
    }
    this.bitField0_ |= 0x80;
    return this;
  }
  
  public PHPAgentProtobufs$SnapshotExitCall$Builder setBoundParameters(PHPAgentProtobufs$BoundParameters$Builder builderForValue)
  {
    if (this.boundParametersBuilder_ == null)
    {
      // The caller's builder is built with build, so an incomplete nested value throws here rather
      // than being stored.
      this.boundParameters_ = builderForValue.build();
      onChanged();
      if (PHPAgentProtobufs.branchFlag) {
        this.boundParametersBuilder_.setMessage(builderForValue.build());
      }
    }
    else
    {
      this.boundParametersBuilder_.setMessage(builderForValue.build());
    }
    this.bitField0_ |= 0x80;
    return this;
  }
  
  public PHPAgentProtobufs$SnapshotExitCall$Builder mergeBoundParameters(PHPAgentProtobufs$BoundParameters value)
  {
    boolean branchFlag = PHPAgentProtobufs.branchFlag;
    if (this.boundParametersBuilder_ == null)
    {
      // This follows the same merge rule as mergeBackendIdentifier: a field-by-field merge onto a
      // present, non-default value, and otherwise a replacement.
      if (((this.bitField0_ & 0x80) == 128) && (this.boundParameters_ != PHPAgentProtobufs$BoundParameters.getDefaultInstance()))
      {
        this.boundParameters_ = PHPAgentProtobufs$BoundParameters.newBuilder(this.boundParameters_).mergeFrom(value).buildPartial();
        if (branchFlag) {
          this.boundParameters_ = value;
        }
      }
      else
      {
        this.boundParameters_ = value;
      }
      onChanged();
      if (branchFlag) {
        this.boundParametersBuilder_.mergeFrom(value);
      }
    }
    else
    {
      this.boundParametersBuilder_.mergeFrom(value);
    }
    // Merging always marks the bound parameters present, even if the merged value is the default
    // instance.
    this.bitField0_ |= 0x80;
    return this;
  }
  
  public PHPAgentProtobufs$SnapshotExitCall$Builder clearBoundParameters()
  {
    if (this.boundParametersBuilder_ == null)
    {
      // Resets to the shared default instance so the getter never returns null in plain mode.
      this.boundParameters_ = PHPAgentProtobufs$BoundParameters.getDefaultInstance();
      onChanged();
      if (PHPAgentProtobufs.branchFlag) {
        this.boundParametersBuilder_.clear();
      }
    }
    else
    {
      this.boundParametersBuilder_.clear();
    }
    this.bitField0_ &= 0xFFFFFF7F;
    return this;
  }
  
  public PHPAgentProtobufs$BoundParameters$Builder getBoundParametersBuilder()
  {
    // Handing out the nested builder marks the field present at once, as
    // getBackendIdentifierBuilder does.
    this.bitField0_ |= 0x80;
    onChanged();
    return getBoundParametersFieldBuilder().getBuilder();
  }
  
  public PHPAgentProtobufs$BoundParametersOrBuilder getBoundParametersOrBuilder()
  {
    if (this.boundParametersBuilder_ != null) {
      return this.boundParametersBuilder_.getMessageOrBuilder();
    }
    return this.boundParameters_;
  }
  
  private SingleFieldBuilder<PHPAgentProtobufs$BoundParameters, PHPAgentProtobufs$BoundParameters$Builder, PHPAgentProtobufs$BoundParametersOrBuilder> getBoundParametersFieldBuilder()
  {
    if (this.boundParametersBuilder_ == null)
    {
      // Seeds the single-field builder with the current value. The plain field is nulled right
      // after, so the builder becomes the only holder.
      this.boundParametersBuilder_ = new SingleFieldBuilder(this.boundParameters_, getParentForChildren(), isClean());
      
      this.boundParameters_ = null;
    }
    return this.boundParametersBuilder_;
  }
  
  static PHPAgentProtobufs$SnapshotExitCall$Builder _access$62100()
  {
    // Returns a fresh, empty builder through the private create factory.
    return create();
  }
  
  PHPAgentProtobufs$SnapshotExitCall$Builder(GeneratedMessage.BuilderParent parent, PHPAgentProtobufs$1 accessMarker)
  {
    // Ignores its second argument and delegates to the parent-taking constructor.
    this(parent);
  }
}
