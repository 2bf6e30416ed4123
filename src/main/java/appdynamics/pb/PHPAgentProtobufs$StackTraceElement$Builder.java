/*
 * Builds PHPAgentProtobufs$StackTraceElement messages one field at a time: klass, method and
 * fileName as byte strings and lineNumber as an int, each with has, get, set and clear methods.
 * bitField0_ gives each field one presence bit, 0x1 to 0x8 in that order. buildPartial copies all
 * four values, plus only the presence bits that are set, into a new element through its static
 * accessors. Merging from another element copies only the fields that element has, and merging
 * from a stream folds in a partially parsed element even when parsing fails. Each single-field set
 * and clear method calls onChanged so a parent builder hears of the edit.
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

public final class PHPAgentProtobufs$StackTraceElement$Builder
  extends GeneratedMessage.Builder<PHPAgentProtobufs$StackTraceElement$Builder>
  implements PHPAgentProtobufs$StackTraceElementOrBuilder
{
  /**
   * Presence bits are 0x1 for klass, 0x2 for method, 0x4 for fileName and 0x8 for lineNumber; a
   * field can hold its default value and still be marked present.
   */
  private int bitField0_;
  /**
   * Starts as the empty byte string, so the get methods never return null, even before any set
   * call.
   */
  private ByteString klass_ = ByteString.EMPTY;
  private ByteString method_ = ByteString.EMPTY;
  private ByteString fileName_ = ByteString.EMPTY;
  /**
   * Zero until set; hasLineNumber, not the value, tells an explicit 0 apart from an unset field.
   */
  private int lineNumber_;
  
  public static final Descriptors.Descriptor getDescriptor()
  {
    return PHPAgentProtobufs._access$39900();
  }
  
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return PHPAgentProtobufs._access$40000().ensureFieldAccessorsInitialized(PHPAgentProtobufs$StackTraceElement.class, PHPAgentProtobufs$StackTraceElement$Builder.class);
  }
  
  private PHPAgentProtobufs$StackTraceElement$Builder()
  {
    maybeForceBuilderInitialization();
  }
  
  private PHPAgentProtobufs$StackTraceElement$Builder(GeneratedMessage.BuilderParent paramBuilderParent)
  {
    super(paramBuilderParent);
    maybeForceBuilderInitialization();
  }
  
  private void maybeForceBuilderInitialization()
  {
    if (PHPAgentProtobufs$StackTraceElement._access$40400()) {}
  }
  
  private static PHPAgentProtobufs$StackTraceElement$Builder create()
  {
    return new PHPAgentProtobufs$StackTraceElement$Builder();
  }
  
  public PHPAgentProtobufs$StackTraceElement$Builder clear()
  {
    // super.clear resets the unknown fields; then each field returns to its default and its bit is
    // masked off, for example 0xFFFFFFFE drops 0x1.
    super.clear();
    this.klass_ = ByteString.EMPTY;
    this.bitField0_ &= 0xFFFFFFFE;
    this.method_ = ByteString.EMPTY;
    this.bitField0_ &= 0xFFFFFFFD;
    this.fileName_ = ByteString.EMPTY;
    this.bitField0_ &= 0xFFFFFFFB;
    this.lineNumber_ = 0;
    this.bitField0_ &= 0xFFFFFFF7;
    return this;
  }
  
  public PHPAgentProtobufs$StackTraceElement$Builder clone()
  {
    // Copies through a built message, so the clone and this builder do not share mutable state;
    // the ByteString values are immutable and can be shared.
    return create().mergeFrom(buildPartial());
  }
  
  public Descriptors.Descriptor getDescriptorForType()
  {
    return PHPAgentProtobufs._access$39900();
  }
  
  public PHPAgentProtobufs$StackTraceElement getDefaultInstanceForType()
  {
    return PHPAgentProtobufs$StackTraceElement.getDefaultInstance();
  }
  
  /**
   * If the built element reports itself uninitialized, newUninitializedMessageException turns it
   * into an UninitializedMessageException; otherwise the result matches buildPartial.
   */
  public PHPAgentProtobufs$StackTraceElement build()
  {
    PHPAgentProtobufs$StackTraceElement localStackTraceElement = buildPartial();
    if (!localStackTraceElement.isInitialized()) {
      throw newUninitializedMessageException(localStackTraceElement);
    }
    return localStackTraceElement;
  }
  
  public PHPAgentProtobufs$StackTraceElement buildPartial()
  {
    // The second argument only selects the package-level constructor.
    PHPAgentProtobufs$StackTraceElement localStackTraceElement = new PHPAgentProtobufs$StackTraceElement(this, null);
    // All values are copied whether or not they are set, but only the bits set in i reach j, which
    // becomes the element's own presence mask; for example, bitField0_ 0x5 (klass and fileName)
    // gives j = 0x5.
    int i = this.bitField0_;
    int j = 0;
    if ((i & 0x1) == 1) {
      j |= 0x1;
    }
    PHPAgentProtobufs$StackTraceElement._access$40602(localStackTraceElement, this.klass_);
    if ((i & 0x2) == 2) {
      j |= 0x2;
    }
    PHPAgentProtobufs$StackTraceElement._access$40702(localStackTraceElement, this.method_);
    if ((i & 0x4) == 4) {
      j |= 0x4;
    }
    PHPAgentProtobufs$StackTraceElement._access$40802(localStackTraceElement, this.fileName_);
    if ((i & 0x8) == 8) {
      j |= 0x8;
    }
    PHPAgentProtobufs$StackTraceElement._access$40902(localStackTraceElement, this.lineNumber_);
    // The presence mask is stored after all four values.
    PHPAgentProtobufs$StackTraceElement._access$41002(localStackTraceElement, j);
    onBuilt();
    return localStackTraceElement;
  }
  
  public PHPAgentProtobufs$StackTraceElement$Builder mergeFrom(Message paramMessage)
  {
    // A message of the same type takes the field-by-field path; any other message goes to the
    // descriptor-based merge in GeneratedMessage.Builder.
    if ((paramMessage instanceof PHPAgentProtobufs$StackTraceElement)) {
      return mergeFrom((PHPAgentProtobufs$StackTraceElement)paramMessage);
    }
    super.mergeFrom(paramMessage);
    return this;
  }
  
  public PHPAgentProtobufs$StackTraceElement$Builder mergeFrom(PHPAgentProtobufs$StackTraceElement paramStackTraceElement)
  {
    // Merging the shared default instance is treated as a no-op.
    if (paramStackTraceElement == PHPAgentProtobufs$StackTraceElement.getDefaultInstance()) {
      return this;
    }
    // Only fields that are present in the source overwrite this builder, and absent fields keep
    // their current values; unknown fields are merged, not replaced.
    if (paramStackTraceElement.hasKlass()) {
      setKlass(paramStackTraceElement.getKlass());
    }
    if (paramStackTraceElement.hasMethod()) {
      setMethod(paramStackTraceElement.getMethod());
    }
    if (paramStackTraceElement.hasFileName()) {
      setFileName(paramStackTraceElement.getFileName());
    }
    if (paramStackTraceElement.hasLineNumber()) {
      setLineNumber(paramStackTraceElement.getLineNumber());
    }
    mergeUnknownFields(paramStackTraceElement.getUnknownFields());
    return this;
  }
  
  public final boolean isInitialized()
  {
    // The builder declares no required fields, so it always reports itself ready.
    return true;
  }
  
  public PHPAgentProtobufs$StackTraceElement$Builder mergeFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    PHPAgentProtobufs$StackTraceElement localStackTraceElement = null;
    try
    {
      // parsePartialFrom builds the element without the initialization check.
      localStackTraceElement = PHPAgentProtobufs$StackTraceElement.PARSER.parsePartialFrom(paramCodedInputStream, paramExtensionRegistryLite);
    }
    catch (InvalidProtocolBufferException localInvalidProtocolBufferException)
    {
      // On a parse error, the partly read element is taken from the exception, merged in the
      // finally block, and the error is then rethrown.
      localStackTraceElement = (PHPAgentProtobufs$StackTraceElement)localInvalidProtocolBufferException.getUnfinishedMessage();
      throw localInvalidProtocolBufferException;
    }
    finally
    {
      // The element is still null when a plain IOException escapes parsePartialFrom or when the
      // exception carried no partial message.
      if (localStackTraceElement != null) {
        mergeFrom(localStackTraceElement);
      }
    }
    return this;
  }
  
  public boolean hasKlass()
  {
    return (this.bitField0_ & 0x1) == 1;
  }
  
  public ByteString getKlass()
  {
    return this.klass_;
  }
  
  public PHPAgentProtobufs$StackTraceElement$Builder setKlass(ByteString paramByteString)
  {
    // Null is rejected before any state changes, so a failed call leaves the presence bit and the
    // value untouched.
    if (paramByteString == null) {
      throw new NullPointerException();
    }
    this.bitField0_ |= 0x1;
    this.klass_ = paramByteString;
    onChanged();
    return this;
  }
  
  public PHPAgentProtobufs$StackTraceElement$Builder clearKlass()
  {
    // Clearing bit 0x1 makes hasKlass false, and the value returns to the default instance's
    // klass.
    this.bitField0_ &= 0xFFFFFFFE;
    this.klass_ = PHPAgentProtobufs$StackTraceElement.getDefaultInstance().getKlass();
    onChanged();
    return this;
  }
  
  public boolean hasMethod()
  {
    return (this.bitField0_ & 0x2) == 2;
  }
  
  public ByteString getMethod()
  {
    return this.method_;
  }
  
  public PHPAgentProtobufs$StackTraceElement$Builder setMethod(ByteString paramByteString)
  {
    // As with klass, null is rejected before the bit or the value change.
    if (paramByteString == null) {
      throw new NullPointerException();
    }
    this.bitField0_ |= 0x2;
    this.method_ = paramByteString;
    onChanged();
    return this;
  }
  
  public PHPAgentProtobufs$StackTraceElement$Builder clearMethod()
  {
    this.bitField0_ &= 0xFFFFFFFD;
    this.method_ = PHPAgentProtobufs$StackTraceElement.getDefaultInstance().getMethod();
    onChanged();
    return this;
  }
  
  public boolean hasFileName()
  {
    return (this.bitField0_ & 0x4) == 4;
  }
  
  public ByteString getFileName()
  {
    return this.fileName_;
  }
  
  public PHPAgentProtobufs$StackTraceElement$Builder setFileName(ByteString paramByteString)
  {
    // Null is rejected before the 0x4 bit is set.
    if (paramByteString == null) {
      throw new NullPointerException();
    }
    this.bitField0_ |= 0x4;
    this.fileName_ = paramByteString;
    onChanged();
    return this;
  }
  
  public PHPAgentProtobufs$StackTraceElement$Builder clearFileName()
  {
    this.bitField0_ &= 0xFFFFFFFB;
    this.fileName_ = PHPAgentProtobufs$StackTraceElement.getDefaultInstance().getFileName();
    onChanged();
    return this;
  }
  
  public boolean hasLineNumber()
  {
    return (this.bitField0_ & 0x8) == 8;
  }
  
  public int getLineNumber()
  {
    return this.lineNumber_;
  }
  
  public PHPAgentProtobufs$StackTraceElement$Builder setLineNumber(int paramInt)
  {
    // A primitive needs no null check; any int, including 0 or a negative value, marks the field
    // present.
    this.bitField0_ |= 0x8;
    this.lineNumber_ = paramInt;
    onChanged();
    return this;
  }
  
  public PHPAgentProtobufs$StackTraceElement$Builder clearLineNumber()
  {
    // Clearing 0x8 and zeroing the value together make this field match a freshly created builder.
    this.bitField0_ &= 0xFFFFFFF7;
    this.lineNumber_ = 0;
    onChanged();
    return this;
  }
  
  /**
   * Package-level entry to create, since the constructors are private.
   */
  static PHPAgentProtobufs$StackTraceElement$Builder _access$40200()
  {
    return create();
  }
  
  /**
   * Package-level entry to the parent-bound constructor; the extra parameter only distinguishes
   * the signature.
   */
  PHPAgentProtobufs$StackTraceElement$Builder(GeneratedMessage.BuilderParent paramBuilderParent, PHPAgentProtobufs$1 paramTag)
  {
    this(paramBuilderParent);
  }
}
