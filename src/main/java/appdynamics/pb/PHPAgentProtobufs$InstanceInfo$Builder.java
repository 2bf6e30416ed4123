/*
 * Mutable builder that collects the four fields of an InstanceInfo message (a type enum defaulting
 * to SYSTEM, a name held as either String or ByteString, and two int values, count and size) and
 * turns them into immutable messages. Each setter records presence in bitField0_ and calls
 * onChanged, and clear and the clearX methods reset both the value and its bit. buildPartial hands
 * the values and bits to a new message through InstanceInfo's static _access setters, and build
 * also rejects a result that lacks any of the four fields. The mergeFrom overloads copy only the
 * fields another message has set, parsing from a stream first when given one.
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

public final class PHPAgentProtobufs$InstanceInfo$Builder extends GeneratedMessage.Builder<PHPAgentProtobufs$InstanceInfo$Builder> implements PHPAgentProtobufs$InstanceInfoOrBuilder
{
  /**
   * Presence bits are 0x1 type, 0x2 name, 0x4 count and 0x8 size; the has, set and clear methods
   * each touch exactly one of them.
   */
  private int bitField0_;
  private PHPAgentProtobufs$InstanceInfo$Type type_ = PHPAgentProtobufs$InstanceInfo$Type.SYSTEM;

  /**
   * Holds a String or a ByteString; getName and getNameBytes convert and cache whichever form was
   * last asked for.
   */
  private Object name_ = "";

  private int count_ ;
  private int size_ ;

  public static final Descriptors.Descriptor getDescriptor()
  {
    return PHPAgentProtobufs._access$86600();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return PHPAgentProtobufs._access$86700().ensureFieldAccessorsInitialized(PHPAgentProtobufs$InstanceInfo.class, PHPAgentProtobufs$InstanceInfo$Builder.class);
  }

  private PHPAgentProtobufs$InstanceInfo$Builder() {
    maybeForceBuilderInitialization();
  }

  private PHPAgentProtobufs$InstanceInfo$Builder(GeneratedMessage.BuilderParent parent) {
    super(parent);
    maybeForceBuilderInitialization(); } 
  private void maybeForceBuilderInitialization() { if (PHPAgentProtobufs$InstanceInfo._access$87100()) {}
  }

  private static PHPAgentProtobufs$InstanceInfo$Builder create()
  {
    return new PHPAgentProtobufs$InstanceInfo$Builder();
  }

  public PHPAgentProtobufs$InstanceInfo$Builder clear()
  {
    super.clear();
    this.type_ = PHPAgentProtobufs$InstanceInfo$Type.SYSTEM;
    // The masks -2, -3, -5 and -9 are ~1, ~2, ~4 and ~8, so each step drops one presence bit;
    // starting from 15, the mask becomes 14, 12, 8 and finally 0.
    this.bitField0_ &= -2;
    this.name_ = "";
    this.bitField0_ &= -3;
    this.count_ = 0;
    this.bitField0_ &= -5;
    this.size_ = 0;
    this.bitField0_ &= -9;
    return this;
  }

  public PHPAgentProtobufs$InstanceInfo$Builder clone()
  {
    // Snapshots the current state without the required-field check, then merges it into a fresh
    // builder, so a clone of a half-filled builder keeps exactly the same set fields.
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType()
  {
    return PHPAgentProtobufs._access$86600();
  }

  public PHPAgentProtobufs$InstanceInfo getDefaultInstanceForType()
  {
    return PHPAgentProtobufs$InstanceInfo.getDefaultInstance();
  }

  public PHPAgentProtobufs$InstanceInfo build()
  {
    // Throws the library's uninitialized-message exception unless type, name, count and size have
    // all been set.
    PHPAgentProtobufs$InstanceInfo result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public PHPAgentProtobufs$InstanceInfo buildPartial() {
    PHPAgentProtobufs$InstanceInfo result = new PHPAgentProtobufs$InstanceInfo(this, null);
    // Values are copied unconditionally but presence bits only as set; for example bitField0_
    // 0b0101 gives a message whose hasType and hasCount are true, while its name_ still receives
    // whatever the builder held and hasName reports false.
    int from_bitField0_ = this.bitField0_;
    int to_bitField0_ = 0;
    if ((from_bitField0_ & 0x1) == 1) {
      to_bitField0_ |= 1;
    }
    PHPAgentProtobufs$InstanceInfo._access$87302(result, this.type_);
    if ((from_bitField0_ & 0x2) == 2) {
      to_bitField0_ |= 2;
    }
    PHPAgentProtobufs$InstanceInfo._access$87402(result, this.name_);
    if ((from_bitField0_ & 0x4) == 4) {
      to_bitField0_ |= 4;
    }
    PHPAgentProtobufs$InstanceInfo._access$87502(result, this.count_);
    if ((from_bitField0_ & 0x8) == 8) {
      to_bitField0_ |= 8;
    }
    PHPAgentProtobufs$InstanceInfo._access$87602(result, this.size_);
    PHPAgentProtobufs$InstanceInfo._access$87702(result, to_bitField0_);
    onBuilt();
    return result;
  }

  public PHPAgentProtobufs$InstanceInfo$Builder mergeFrom(Message other) {
    // Another InstanceInfo takes the typed path below; any other message type falls back to the
    // library's descriptor-based merge.
    if ((other instanceof PHPAgentProtobufs$InstanceInfo))
      return mergeFrom((PHPAgentProtobufs$InstanceInfo)other);
    super.mergeFrom(other);
    return this;
  }

  public PHPAgentProtobufs$InstanceInfo$Builder mergeFrom(PHPAgentProtobufs$InstanceInfo other)
  {
    // Merging the shared default instance is skipped because it has no field set.
    if (other == PHPAgentProtobufs$InstanceInfo.getDefaultInstance()) return this;
    if (other.hasType()) {
      setType(other.getType());
    }
    if (other.hasName()) {
      this.bitField0_ |= 2;
      // Copies the stored form as it is, String or ByteString, so no UTF-8 decoding or encoding
      // happens here.
      this.name_ = PHPAgentProtobufs$InstanceInfo._access$87400(other);
      onChanged();
    }
    if (other.hasCount()) {
      setCount(other.getCount());
    }
    if (other.hasSize()) {
      setSize(other.getSize());
    }
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * Same required-field rule as the message's isInitialized, but it is recomputed on every call
   * because builder state keeps changing.
   */
  public final boolean isInitialized() {
    if (!hasType()) {
      return false;
    }
    if (!hasName()) {
      return false;
    }
    if (!hasCount()) {
      return false;
    }
    if (!hasSize()) {
      return false;
    }

    return true;
  }

  public PHPAgentProtobufs$InstanceInfo$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    PHPAgentProtobufs$InstanceInfo parsedMessage = null;
    try {
      parsedMessage = PHPAgentProtobufs$InstanceInfo.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // On a parse error the fields read before the failure are still merged by the finally block,
      // and only then is the exception rethrown.
      parsedMessage = (PHPAgentProtobufs$InstanceInfo)e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  public boolean hasType()
  {
    return (this.bitField0_ & 0x1) == 1;
  }

  public PHPAgentProtobufs$InstanceInfo$Type getType() {
    return this.type_;
  }

  public PHPAgentProtobufs$InstanceInfo$Builder setType(PHPAgentProtobufs$InstanceInfo$Type value) {
    // Rejecting null keeps type_ non-null, because it starts as SYSTEM and clearType also resets
    // it to SYSTEM.
    if (value == null) {
      throw new NullPointerException();
    }
    this.bitField0_ |= 1;
    this.type_ = value;
    onChanged();
    return this;
  }

  public PHPAgentProtobufs$InstanceInfo$Builder clearType() {
    this.bitField0_ &= -2;
    this.type_ = PHPAgentProtobufs$InstanceInfo$Type.SYSTEM;
    onChanged();
    return this;
  }

  public boolean hasName() {
    return (this.bitField0_ & 0x2) == 2;
  }

  public String getName() {
    // Decodes a ByteString as UTF-8 and caches the String even when the bytes are not valid UTF-8,
    // unlike the message's getName.
    Object ref = this.name_;
    if (!(ref instanceof String)) {
      String s = ((ByteString)ref).toStringUtf8();
      this.name_ = s;
      return s;
    }
    return (String)ref;
  }

  public ByteString getNameBytes()
  {
    Object ref = this.name_;
    if ((ref instanceof String)) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.name_ = b;
      return b;
    }
    return (ByteString)ref;
  }

  public PHPAgentProtobufs$InstanceInfo$Builder setName(String value)
  {
    if (value == null) {
      throw new NullPointerException();
    }
    this.bitField0_ |= 2;
    this.name_ = value;
    onChanged();
    return this;
  }

  public PHPAgentProtobufs$InstanceInfo$Builder clearName() {
    this.bitField0_ &= -3;
    // Resets to the default instance's name, which initFields sets to the empty string.
    this.name_ = PHPAgentProtobufs$InstanceInfo.getDefaultInstance().getName();
    onChanged();
    return this;
  }

  public PHPAgentProtobufs$InstanceInfo$Builder setNameBytes(ByteString value)
  {
    if (value == null) {
      throw new NullPointerException();
    }
    this.bitField0_ |= 2;
    // Stored as given, without UTF-8 validation; decoding waits until getName is called.
    this.name_ = value;
    onChanged();
    return this;
  }

  public boolean hasCount()
  {
    return (this.bitField0_ & 0x4) == 4;
  }

  public int getCount() {
    return this.count_;
  }

  public PHPAgentProtobufs$InstanceInfo$Builder setCount(int value) {
    this.bitField0_ |= 4;
    this.count_ = value;
    onChanged();
    return this;
  }

  public PHPAgentProtobufs$InstanceInfo$Builder clearCount() {
    this.bitField0_ &= -5;
    this.count_ = 0;
    onChanged();
    return this;
  }

  public boolean hasSize()
  {
    return (this.bitField0_ & 0x8) == 8;
  }

  public int getSize() {
    return this.size_;
  }

  public PHPAgentProtobufs$InstanceInfo$Builder setSize(int value) {
    this.bitField0_ |= 8;
    this.size_ = value;
    onChanged();
    return this;
  }

  public PHPAgentProtobufs$InstanceInfo$Builder clearSize() {
    this.bitField0_ &= -9;
    this.size_ = 0;
    onChanged();
    return this;
  }

  /**
   * Factory reached from InstanceInfo.newBuilder, since the builder's constructors are private.
   */
  static PHPAgentProtobufs$InstanceInfo$Builder _access$86900() {
    return create();
  }

  /**
   * Reached from InstanceInfo.newBuilderForType(parent); the second argument only selects this
   * overload and is ignored.
   */
  PHPAgentProtobufs$InstanceInfo$Builder(GeneratedMessage.BuilderParent parent, PHPAgentProtobufs$1 unused) {
    this(parent);
  }
}
