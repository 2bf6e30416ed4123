/*
 * Holds an immutable message with three fields: an expression node input (field 1), a regex string
 * (field 2) and a repeated list of int32 group numbers (field 3). Every static parseFrom overload
 * goes through PARSER to the private stream constructor, which fills the fields and records
 * presence in bitField0_. The has methods, writeTo and getSerializedSize then read those bits to
 * decide what to report or emit. Size and initialization results are memoized, which holds only
 * because nothing changes a built instance; changes are made on a builder obtained from newBuilder
 * or toBuilder.
 */
package appdynamics.pb;

public final class Instrumentation$Operator$RegexCapture extends
    com.google.protobuf.GeneratedMessage
    implements Instrumentation$Operator$RegexCaptureOrBuilder {
  /**
   * Copies only the builder's unknown fields; the field values and presence bits stay at Java
   * defaults (null and 0) here and are package-private so the caller can assign them.
   */
  Instrumentation$Operator$RegexCapture(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Called only by the static initializer for the default instance; it skips initFields, so the
   * fields stay null until that block calls initFields, and bitField0_ stays 0 so every has method
   * reports false.
   */
  private Instrumentation$Operator$RegexCapture(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

  /**
   * Set once in the static block at the end of the class and returned by both getDefaultInstance
   * methods.
   */
  private static final Instrumentation$Operator$RegexCapture defaultInstance;
  public static Instrumentation$Operator$RegexCapture getDefaultInstance() {
    return defaultInstance;
  }

  public Instrumentation$Operator$RegexCapture getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final com.google.protobuf.UnknownFieldSet unknownFields;
  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Parses one message until tag 0 (end of input or of a pushed limit) or until parseUnknownField
   * returns false, which it does for an end-group tag. A tag is (field number << 3) | wire type,
   * so 10 is field 1 length-delimited, 18 is field 2 length-delimited, 24 is field 3 as a single
   * varint and 26 is field 3 as a packed run. Tags that match no case are kept in unknownFields,
   * so writeTo writes them back out.
   */
  private Instrumentation$Operator$RegexCapture(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    initFields();
    // Bit 0x1 here means regexGroups_ has been replaced by a private ArrayList that this
    // constructor may append to; it is kept apart from bitField0_ because the repeated field has
    // no presence bit.
    int mutable_bitField0_ = 0;
    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // If field 1 occurs more than once, the later occurrence is merged into the earlier node
          // rather than replacing it, so two chunks that set different subfields end up combined
          // in one node.
          case 10: {
            Instrumentation$ExpressionNode$Builder subBuilder = null;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
              subBuilder = input_.toBuilder();
            }
            input_ = input.readMessage(Instrumentation$ExpressionNode.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(input_);
              input_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000001;
            break;
          }
          case 18: {
            bitField0_ |= 0x00000002;
            // Stores the raw bytes without decoding, so invalid UTF-8 does not fail the parse;
            // getRegex converts lazily.
            regex_ = input.readBytes();
            break;
          }
          case 24: {
            // The first element swaps the immutable empty list set by initFields for a fresh
            // ArrayList, since adding to the empty list would throw UnsupportedOperationException.
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
              regexGroups_ = new java.util.ArrayList<Integer>();
              mutable_bitField0_ |= 0x00000001;
            }
            regexGroups_.add(input.readInt32());
            break;
          }
          case 26: {
            // Packed form: a byte length followed by back-to-back varints. pushLimit makes the
            // loop stop exactly at the end of the run and popLimit restores the outer limit. For
            // example, length 3 holding 5 and 300 (one and two varint bytes) appends both; length
            // 0 adds nothing and leaves the empty list in place.
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001) && input.getBytesUntilLimit() > 0) {
              regexGroups_ = new java.util.ArrayList<Integer>();
              mutable_bitField0_ |= 0x00000001;
            }
            while (input.getBytesUntilLimit() > 0) {
              regexGroups_.add(input.readInt32());
            }
            input.popLimit(limit);
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
        regexGroups_ = java.util.Collections.unmodifiableList(regexGroups_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return Instrumentation.internal_static_appdynamics_pb_Operator_RegexCapture_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Instrumentation.internal_static_appdynamics_pb_Operator_RegexCapture_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Instrumentation$Operator$RegexCapture.class, Instrumentation$Operator$RegexCapture$Builder.class);
  }

  /**
   * Each parse creates a new message through the stream constructor; the AbstractParser base
   * supplies the byte array, ByteString, InputStream and delimited entry points that the static
   * parseFrom methods forward to.
   */
  public static com.google.protobuf.Parser<Instrumentation$Operator$RegexCapture> PARSER =
      new com.google.protobuf.AbstractParser<Instrumentation$Operator$RegexCapture>() {
    public Instrumentation$Operator$RegexCapture parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new Instrumentation$Operator$RegexCapture(input, extensionRegistry);
    }
  };

  @java.lang.Override
  public com.google.protobuf.Parser<Instrumentation$Operator$RegexCapture> getParserForType() {
    return PARSER;
  }

  /**
   * Presence bits: 0x1 for input and 0x2 for regex. The repeated regexGroups field has no bit and
   * counts as present when its list is non-empty.
   */
  int bitField0_;
  public static final int INPUT_FIELD_NUMBER = 1;
  Instrumentation$ExpressionNode input_;
  public boolean hasInput() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * Returns the default node rather than null when the field is absent, because initFields sets
   * it; use hasInput to tell the two cases apart.
   */
  public Instrumentation$ExpressionNode getInput() {
    return input_;
  }
  public Instrumentation$ExpressionNodeOrBuilder getInputOrBuilder() {
    return input_;
  }

  public static final int REGEX_FIELD_NUMBER = 2;
  java.lang.Object regex_;
  public boolean hasRegex() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * regex_ holds either a String or the ByteString read from the wire. The decoded String is
   * stored back into regex_ only when the bytes are valid UTF-8. Invalid bytes therefore stay in
   * their original form and are written back unchanged, and each call decodes them again.
   */
  public String getRegex() {
    java.lang.Object ref = regex_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        regex_ = s;
      }
      return s;
    }
  }
  /**
   * Converts in the other direction and caches the ByteString, so writeTo and getSerializedSize
   * encode the string once; the field then holds bytes until getRegex is called again.
   */
  public com.google.protobuf.ByteString
      getRegexBytes() {
    java.lang.Object ref = regex_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b =
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      regex_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }


  public static final int REGEX_GROUPS_FIELD_NUMBER = 3;
  java.util.List<Integer> regexGroups_;
  /**
   * Returns the list itself; after parsing it is either the immutable empty list or an
   * unmodifiable wrapper, so callers cannot add to it.
   */
  public java.util.List<Integer> getRegexGroupsList() {
    return regexGroups_;
  }
  public int getRegexGroupsCount() {
    return regexGroups_.size();
  }
  public int getRegexGroups(int index) {
    return regexGroups_.get(index);
  }

  /**
   * Sets the values an absent field reads as: the default node, an empty string and an empty
   * immutable list. It runs before parsing and on the default instance, and it does not touch
   * bitField0_.
   */
  private void initFields() {
    input_ = Instrumentation$ExpressionNode.getDefaultInstance();
    regex_ = "";
    regexGroups_ = java.util.Collections.emptyList();
  }
  /**
   * -1 means not yet computed, 0 means false and 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // No field of this message is checked for itself, so the only way to fail is a present input
    // node that is itself uninitialized; an absent input is skipped.
    if (hasInput()) {
      if (!getInput().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Computes and caches the sizes first, so the length prefix written for the nested field 1
    // comes from an already computed size.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeMessage(1, input_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeBytes(2, getRegexBytes());
    }
    // Each group is written unpacked under its own tag 24, even though the parser also accepts the
    // packed form.
    for (int i = 0; i < regexGroups_.size(); i++) {
      output.writeInt32(3, regexGroups_.get(i));
    }
    getUnknownFields().writeTo(output);
  }

  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, input_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += com.google.protobuf.CodedOutputStream
        .computeBytesSize(2, getRegexBytes());
    }
    {
      // Example: groups [1, 300] take 1 and 2 varint bytes, so dataSize is 3, and the one-byte tag
      // per element adds 2, giving 5. A negative int32 is sign-extended and takes 10 bytes.
      int dataSize = 0;
      for (int i = 0; i < regexGroups_.size(); i++) {
        dataSize += com.google.protobuf.CodedOutputStream
          .computeInt32SizeNoTag(regexGroups_.get(i));
      }
      size += dataSize;
      size += 1 * regexGroups_.size();
    }
    size += getUnknownFields().getSerializedSize();
    // Caching is valid because a built message never changes; later writeTo calls reuse this
    // value.
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @java.lang.Override
  protected java.lang.Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static Instrumentation$Operator$RegexCapture parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Instrumentation$Operator$RegexCapture parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Instrumentation$Operator$RegexCapture parseFrom(
      byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Instrumentation$Operator$RegexCapture parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Instrumentation$Operator$RegexCapture parseFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static Instrumentation$Operator$RegexCapture parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  public static Instrumentation$Operator$RegexCapture parseDelimitedFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static Instrumentation$Operator$RegexCapture parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static Instrumentation$Operator$RegexCapture parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static Instrumentation$Operator$RegexCapture parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  /**
   * A new builder starts empty; newBuilder(prototype) and toBuilder copy this message's fields in
   * through mergeFrom, so building from them yields a separate object.
   */
  public static Instrumentation$Operator$RegexCapture$Builder newBuilder() { return Instrumentation$Operator$RegexCapture$Builder.create(); }
  public Instrumentation$Operator$RegexCapture$Builder newBuilderForType() { return newBuilder(); }
  public static Instrumentation$Operator$RegexCapture$Builder newBuilder(Instrumentation$Operator$RegexCapture prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public Instrumentation$Operator$RegexCapture$Builder toBuilder() { return newBuilder(this); }

  @java.lang.Override
  protected Instrumentation$Operator$RegexCapture$Builder newBuilderForType(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    return new Instrumentation$Operator$RegexCapture$Builder(parent);
  }

  /**
   * Exposes the library-wide alwaysUseFieldBuilders flag from GeneratedMessage to this package.
   */
  static boolean useFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  static {
    // The default instance is made with the no-init constructor and then given default values;
    // with no presence bits, an empty list and empty unknown fields, it serializes to zero bytes.
    defaultInstance = new Instrumentation$Operator$RegexCapture(true);
    defaultInstance.initFields();
  }
}
