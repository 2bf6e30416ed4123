/*
 * Builds FileMatch messages, which carry one optional file-name string. Presence of the name is
 * kept in bit 0x1 of bitField0_. The name itself is held as either a String or a ByteString, and
 * each getter converts it lazily to its own form. buildPartial copies the bit and the raw value
 * into a new message, and the mergeFrom overloads copy a set name from another message or from
 * parsed input.
 */
package appdynamics.pb;

public final class Instrumentation$FileMatch$Builder extends
    com.google.protobuf.GeneratedMessage.Builder<Instrumentation$FileMatch$Builder>
    implements Instrumentation$FileMatchOrBuilder {
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return Instrumentation.internal_static_appdynamics_pb_FileMatch_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Instrumentation.internal_static_appdynamics_pb_FileMatch_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Instrumentation$FileMatch.class, Instrumentation$FileMatch$Builder.class);
  }

  private Instrumentation$FileMatch$Builder() {
    maybeForceBuilderInitialization();
  }

  Instrumentation$FileMatch$Builder(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    super(parent);
    maybeForceBuilderInitialization();
  }
  /**
   * The only field is a string, so there is no nested builder to create here whatever the flag
   * says.
   */
  private void maybeForceBuilderInitialization() {
    if (Instrumentation$FileMatch.useFieldBuilders()) {
    }
  }
  static Instrumentation$FileMatch$Builder create() {
    return new Instrumentation$FileMatch$Builder();
  }

  /**
   * Resetting the name to "" and clearing bit 0x1 makes hasFileName false again, as on a fresh
   * builder.
   */
  public Instrumentation$FileMatch$Builder clear() {
    super.clear();
    fileName_ = "";
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  /**
   * Round-trips through buildPartial, so the copy gets the name, its presence bit and the unknown
   * fields, and later edits to this builder do not reach it.
   */
  public Instrumentation$FileMatch$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public com.google.protobuf.Descriptors.Descriptor
      getDescriptorForType() {
    return Instrumentation.internal_static_appdynamics_pb_FileMatch_descriptor;
  }

  public Instrumentation$FileMatch getDefaultInstanceForType() {
    return Instrumentation$FileMatch.getDefaultInstance();
  }

  /**
   * FileMatch has no required fields and its isInitialized always returns true, so for this type
   * build never throws and otherwise matches buildPartial.
   */
  public Instrumentation$FileMatch build() {
    Instrumentation$FileMatch result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Instrumentation$FileMatch buildPartial() {
    Instrumentation$FileMatch result = new Instrumentation$FileMatch(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    // Only bit 0x1 exists. For example, a builder with bitField0_ 0x1 yields a message with 0x1,
    // while an unset name yields 0 and fileName_ still carries the "" default.
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.fileName_ = fileName_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public Instrumentation$FileMatch$Builder mergeFrom(com.google.protobuf.Message other) {
    if (other instanceof Instrumentation$FileMatch) {
      return mergeFrom((Instrumentation$FileMatch)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  /**
   * Only a present name is copied, and it overwrites any name already here; an absent name leaves
   * this builder alone. The default instance returns at once because it holds nothing to merge.
   */
  public Instrumentation$FileMatch$Builder mergeFrom(Instrumentation$FileMatch other) {
    if (other == Instrumentation$FileMatch.getDefaultInstance()) return this;
    if (other.hasFileName()) {
      bitField0_ |= 0x00000001;
      fileName_ = other.fileName_;
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  /**
   * If parsing fails midway, the finally block still merges whatever was read before the error and
   * the exception then propagates, so fields decoded before the fault stay in this builder.
   */
  public Instrumentation$FileMatch$Builder mergeFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    Instrumentation$FileMatch parsedMessage = null;
    try {
      parsedMessage = Instrumentation$FileMatch.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      parsedMessage = (Instrumentation$FileMatch) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Bit 0x1 set means a file name was explicitly set, even to "".
   */
  private int bitField0_;

  /**
   * Holds a String or a ByteString; each getter converts the value to its own form and caches it
   * here.
   */
  private java.lang.Object fileName_ = "";
  public boolean hasFileName() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public String getFileName() {
    java.lang.Object ref = fileName_;
    // A ByteString is decoded and the String replaces it, without checking that the bytes were
    // valid UTF-8.
    if (!(ref instanceof String)) {
      String s = ((com.google.protobuf.ByteString) ref)
          .toStringUtf8();
      fileName_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public com.google.protobuf.ByteString
      getFileNameBytes() {
    java.lang.Object ref = fileName_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b =
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      fileName_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }
  public Instrumentation$FileMatch$Builder setFileName(
      String value) {
    // Null is rejected with NullPointerException; any other string, "" included, marks the name as
    // present.
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    fileName_ = value;
    onChanged();
    return this;
  }
  public Instrumentation$FileMatch$Builder clearFileName() {
    bitField0_ = (bitField0_ & ~0x00000001);
    // The default instance's name is "", so clearing leaves an empty name with bit 0x1 off.
    fileName_ = Instrumentation$FileMatch.getDefaultInstance().getFileName();
    onChanged();
    return this;
  }
  /**
   * The bytes are stored as given and are decoded only if getFileName is later called.
   */
  public Instrumentation$FileMatch$Builder setFileNameBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    fileName_ = value;
    onChanged();
    return this;
  }

}
