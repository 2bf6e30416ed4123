/*
 * Holds one backend rule as an immutable protocol-buffer message with five optional fields: a
 * name, an int priority, a correlation flag, and two nested messages for matching and naming.
 * Instances come from a builder, from the shared default instance, or from the stream-parsing
 * constructor, which PARSER and every static parse method reach. One int of presence bits records
 * which fields were set, and hasX, writeTo and getSerializedSize all read it. Getters fall back to
 * the defaults set by initFields. Schema lookups go to statics that BackendCfg fills in its static
 * initializer, and the validity check and serialized size are cached because fields never change
 * after construction.
 */
package appdynamics.pb;

/**
 * Implements BackendCfg$BackendRuleOrBuilder, so code written against that interface can read this
 * message or any other implementation of it.
 */
public final class BackendCfg$BackendRule extends
    com.google.protobuf.GeneratedMessage
    implements BackendCfg$BackendRuleOrBuilder {
  /**
   * Package-private, so only code in this package can build an instance from a builder; the
   * builder's unknown fields are kept so they are written out again by writeTo.
   */
  BackendCfg$BackendRule(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Used only by the static block for the default instance; the flag is ignored, and the fields
   * stay at Java defaults until initFields runs there.
   */
  private BackendCfg$BackendRule(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

  /**
   * The single shared empty instance, assigned once at the end of class initialization;
   * getDefaultInstance and getDefaultInstanceForType both return it.
   */
  private static final BackendCfg$BackendRule defaultInstance;
  public static BackendCfg$BackendRule getDefaultInstance() {
    return defaultInstance;
  }

  public BackendCfg$BackendRule getDefaultInstanceForType() {
    return defaultInstance;
  }

  /**
   * Fields whose numbers or wire types this type does not declare; they are kept so that writeTo
   * and getSerializedSize include them and a parse-then-write round trip does not drop them.
   */
  private final com.google.protobuf.UnknownFieldSet unknownFields;
  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tags until end of input (tag 0) or until parseUnknownField returns false. Each tag is
   * the field number shifted left three bits plus the wire type: name is field 1, length-delimited
   * (type 2), so 1<<3|2 = 10; priority is 2<<3|0 = 16; correlationEnabled 24; matchRule 4<<3|2 =
   * 34; namingRule 42. A known field number arriving with another wire type does not match any
   * case and is stored as an unknown field.
   */
  private BackendCfg$BackendRule(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Defaults must be in place before reading, so fields absent from the input read as "", 0,
    // false or the nested default instances rather than null.
    initFields();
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
          case 10: {
            // For scalar fields a later occurrence in the same input simply overwrites an earlier
            // one, so the last value wins.
            bitField0_ |= 0x00000001;
            // Kept as raw bytes; UTF-8 decoding is deferred to the first getName call.
            name_ = input.readBytes();
            break;
          }
          case 16: {
            bitField0_ |= 0x00000002;
            priority_ = input.readInt32();
            break;
          }
          case 24: {
            bitField0_ |= 0x00000004;
            correlationEnabled_ = input.readBool();
            break;
          }
          case 34: {
            BackendCfg$BackendMatchRule$Builder subBuilder = null;
            // If matchRule was already seen, the earlier value becomes a builder and the new
            // occurrence is merged into it, so two occurrences combine field by field instead of
            // the second replacing the first.
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
              subBuilder = matchRule_.toBuilder();
            }
            matchRule_ = input.readMessage(BackendCfg$BackendMatchRule.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(matchRule_);
              // buildPartial is used so that a nested message failing its own validity check does
              // not throw during parsing; validity is checked later through isInitialized.
              matchRule_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000008;
            break;
          }
          case 42: {
            BackendCfg$BackendNamingRule$Builder subBuilder = null;
            // Same merge-on-repeat handling as matchRule, for the naming-rule field under presence
            // bit 0x10.
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
              subBuilder = namingRule_.toBuilder();
            }
            namingRule_ = input.readMessage(BackendCfg$BackendNamingRule.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(namingRule_);
              namingRule_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000010;
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // The partly filled message is attached to the exception so a caller can see what was read
      // before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Other I/O failures are rewrapped so the constructor only throws
      // InvalidProtocolBufferException, again carrying the partial message.
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so the unfinished message attached to an exception also
      // has its unknown fields set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  /**
   * Reading this BackendCfg static runs BackendCfg's static initializer on first use, which builds
   * every descriptor in the schema.
   */
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return BackendCfg.internal_static_appdynamics_pb_BackendRule_descriptor;
  }

  /**
   * The first call binds the table's field names to accessor methods on this class and its builder
   * class; later calls reuse that binding.
   */
  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return BackendCfg.internal_static_appdynamics_pb_BackendRule_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            BackendCfg$BackendRule.class, BackendCfg$BackendRule$Builder.class);
  }

  /**
   * All parseFrom and parseDelimitedFrom overloads below delegate here; parsePartialFrom only runs
   * the stream constructor, while the parser's non-partial methods also reject a result whose
   * isInitialized is false.
   */
  public static com.google.protobuf.Parser<BackendCfg$BackendRule> PARSER =
      new com.google.protobuf.AbstractParser<BackendCfg$BackendRule>() {
    public BackendCfg$BackendRule parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new BackendCfg$BackendRule(input, extensionRegistry);
    }
  };

  @java.lang.Override
  public com.google.protobuf.Parser<BackendCfg$BackendRule> getParserForType() {
    return PARSER;
  }

  /**
   * Presence bits: 0x01 name, 0x02 priority, 0x04 correlationEnabled, 0x08 matchRule, 0x10
   * namingRule.
   */
  int bitField0_;
  public static final int NAME_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString; getName and getNameBytes each replace it with the form
   * they produce, so it may switch between the two over the object's life.
   */
  java.lang.Object name_;
  public boolean hasName() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * Decodes the bytes and caches the String only when they are valid UTF-8; invalid bytes are left
   * in place for getNameBytes and writeTo, and each later getName call decodes them again.
   */
  public String getName() {
    java.lang.Object ref = name_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        name_ = s;
      }
      return s;
    }
  }
  /**
   * Encodes a cached String to UTF-8 and stores the ByteString in its place, so a following
   * getName call decodes again.
   */
  public com.google.protobuf.ByteString
      getNameBytes() {
    java.lang.Object ref = name_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b =
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      name_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }


  public static final int PRIORITY_FIELD_NUMBER = 2;
  int priority_;
  public boolean hasPriority() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * Returns 0 when unset; only hasPriority tells an unset value apart from an explicit 0.
   */
  public int getPriority() {
    return priority_;
  }

  public static final int CORRELATION_ENABLED_FIELD_NUMBER = 3;
  boolean correlationEnabled_;
  public boolean hasCorrelationEnabled() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public boolean getCorrelationEnabled() {
    return correlationEnabled_;
  }

  public static final int MATCH_RULE_FIELD_NUMBER = 4;
  BackendCfg$BackendMatchRule matchRule_;
  public boolean hasMatchRule() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  /**
   * Never null after initFields: when the field is absent this returns the BackendMatchRule
   * default instance, so use hasMatchRule to test presence.
   */
  public BackendCfg$BackendMatchRule getMatchRule() {
    return matchRule_;
  }
  /**
   * Returns the same object as getMatchRule, since a built message is its own read-only view.
   */
  public BackendCfg$BackendMatchRuleOrBuilder getMatchRuleOrBuilder() {
    return matchRule_;
  }

  public static final int NAMING_RULE_FIELD_NUMBER = 5;
  BackendCfg$BackendNamingRule namingRule_;
  public boolean hasNamingRule() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  /**
   * Like getMatchRule, returns the BackendNamingRule default instance when absent.
   */
  public BackendCfg$BackendNamingRule getNamingRule() {
    return namingRule_;
  }
  public BackendCfg$BackendNamingRuleOrBuilder getNamingRuleOrBuilder() {
    return namingRule_;
  }

  /**
   * Called by the parsing constructor and by the static block; it does not touch bitField0_, so
   * every presence bit stays clear.
   */
  private void initFields() {
    name_ = "";
    priority_ = 0;
    correlationEnabled_ = false;
    matchRule_ = BackendCfg$BackendMatchRule.getDefaultInstance();
    namingRule_ = BackendCfg$BackendNamingRule.getDefaultInstance();
  }
  /**
   * -1 means not yet computed, 0 false, 1 true; caching holds because the fields cannot change
   * after construction.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * This type has no required fields of its own, so the answer depends only on the nested messages
   * that are present. Absent ones are skipped: with only matchRule set and its own check failing,
   * 0 is stored and false returned.
   */
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    if (hasMatchRule()) {
      if (!getMatchRule().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasNamingRule()) {
      if (!getNamingRule().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Computing the size first fills the memoized sizes, including those of nested messages, which
    // writeMessage needs for the length prefixes it writes.
    getSerializedSize();
    // Fields are written in ascending field-number order and only when their presence bit is set;
    // a priority explicitly set to 0 is still written.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, getNameBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeInt32(2, priority_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeBool(3, correlationEnabled_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeMessage(4, matchRule_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.writeMessage(5, namingRule_);
    }
    // Unknown fields go last, after all known fields.
    getUnknownFields().writeTo(output);
  }

  /**
   * -1 means not yet computed; the stored value is reused on every later call.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += com.google.protobuf.CodedOutputStream
        .computeBytesSize(1, getNameBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(2, priority_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(3, correlationEnabled_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(4, matchRule_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(5, namingRule_);
    }
    // Adding the unknown fields keeps this total equal to the byte count that writeTo produces.
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  /**
   * Java serialization uses the replacement object supplied by GeneratedMessage rather than this
   * class's own fields.
   */
  @java.lang.Override
  protected java.lang.Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static BackendCfg$BackendRule parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static BackendCfg$BackendRule parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static BackendCfg$BackendRule parseFrom(
      byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static BackendCfg$BackendRule parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static BackendCfg$BackendRule parseFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static BackendCfg$BackendRule parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix before the message, so several messages can be read one after
   * another from one stream; returns null when the stream is already at its end.
   */
  public static BackendCfg$BackendRule parseDelimitedFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static BackendCfg$BackendRule parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static BackendCfg$BackendRule parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static BackendCfg$BackendRule parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static BackendCfg$BackendRule$Builder newBuilder() { return BackendCfg$BackendRule$Builder.create(); }
  public BackendCfg$BackendRule$Builder newBuilderForType() { return newBuilder(); }
  /**
   * The new builder starts with a copy of the prototype's values, merged into an empty builder.
   */
  public static BackendCfg$BackendRule$Builder newBuilder(BackendCfg$BackendRule prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public BackendCfg$BackendRule$Builder toBuilder() { return newBuilder(this); }

  /**
   * Used when this message is edited as a field of an enclosing builder, so changes can be
   * reported to that parent.
   */
  @java.lang.Override
  protected BackendCfg$BackendRule$Builder newBuilderForType(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    return new BackendCfg$BackendRule$Builder(parent);
  }

  /**
   * Returns the alwaysUseFieldBuilders flag inherited from GeneratedMessage.
   */
  static boolean useFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  static {
    // The no-init constructor leaves the fields unset, so initFields must run right after it or
    // the default instance would hold null name and sub-messages.
    defaultInstance = new BackendCfg$BackendRule(true);
    defaultInstance.initFields();
  }
}
