/*
 * Immutable protocol buffer message holding six optional string-match conditions (url, host, port,
 * database, version, vendor) for a database backend rule. Instances come from the stream-parsing
 * constructor through PARSER, or from a builder through the builder constructor plus the static
 * _access$ setters, which write field values and the presence mask bitField0_. Each field's
 * presence is one bit of bitField0_. In a parsed message, unset fields hold the
 * StringMatchCondition default instance that initFields puts there. isInitialized and
 * getSerializedSize cache their results in memo fields, and writeTo computes the size before
 * writing anything.
 */
package appdynamics.pb;

public final class BackendCfg$BackendMatchRule$DB extends
    com.google.protobuf.GeneratedMessage
    implements BackendCfg$BackendMatchRule$DBOrBuilder {
  /**
   * Copies only the builder's unknown fields; field values and bitField0_ stay null and 0 here
   * until assigned, for example through the static _access$ setters.
   */
  private BackendCfg$BackendMatchRule$DB(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Delegates to the builder constructor; the second argument is not used.
   */
  BackendCfg$BackendMatchRule$DB(com.google.protobuf.GeneratedMessage.Builder<?> builder, BackendCfg$1 unused) {
    this(builder);
  }
  /**
   * Used only for the default instance. It skips initFields, so the static block has to call
   * initFields afterwards or every field would stay null.
   */
  private BackendCfg$BackendMatchRule$DB(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

  /**
   * Shared message with no fields present, created once in the static block.
   */
  private static final BackendCfg$BackendMatchRule$DB defaultInstance;
  public static BackendCfg$BackendMatchRule$DB getDefaultInstance() {
    return defaultInstance;
  }

  public BackendCfg$BackendMatchRule$DB getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final com.google.protobuf.UnknownFieldSet unknownFields;
  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tags until tag 0 (end of input) or until parseUnknownField returns false. Each known tag
   * is (field number << 3) | 2, the length-delimited wire type, so field 1 is tag 10 and field 6
   * is tag 50.
   */
  private BackendCfg$BackendMatchRule$DB(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Every field starts as a default instance, so an absent field never reads as null.
    initFields();
    // Collects tags this message does not know, so that writeTo can write them back out.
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
          // Any other tag is kept as an unknown field; a false result ends the loop.
          default: {
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            // If url already appeared earlier in the stream, the new occurrence is merged into the
            // earlier value instead of replacing it. Fields set in either occurrence survive, and
            // the later one wins where both set the same field.
            Common$StringMatchCondition$Builder subBuilder = null;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
              subBuilder = url_.toBuilder();
            }
            url_ = input.readMessage(Common$StringMatchCondition.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(url_);
              url_ = subBuilder.buildPartial();
            }
            // Marks url present (bit 0x1), whether this is the first occurrence or a repeat.
            bitField0_ |= 0x00000001;
            break;
          }
          // Tag 18 is field 2, host, with the same merge-on-repeat rule and presence bit 0x2.
          case 18: {
            Common$StringMatchCondition$Builder subBuilder = null;
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
              subBuilder = host_.toBuilder();
            }
            host_ = input.readMessage(Common$StringMatchCondition.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(host_);
              host_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000002;
            break;
          }
          // Tag 26 is field 3, port, presence bit 0x4.
          case 26: {
            Common$StringMatchCondition$Builder subBuilder = null;
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
              subBuilder = port_.toBuilder();
            }
            port_ = input.readMessage(Common$StringMatchCondition.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(port_);
              port_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000004;
            break;
          }
          // Tag 34 is field 4, database, presence bit 0x8.
          case 34: {
            Common$StringMatchCondition$Builder subBuilder = null;
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
              subBuilder = database_.toBuilder();
            }
            database_ = input.readMessage(Common$StringMatchCondition.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(database_);
              database_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000008;
            break;
          }
          // Tag 42 is field 5, version, presence bit 0x10.
          case 42: {
            Common$StringMatchCondition$Builder subBuilder = null;
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
              subBuilder = version_.toBuilder();
            }
            version_ = input.readMessage(Common$StringMatchCondition.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(version_);
              version_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000010;
            break;
          }
          // Tag 50 is field 6, vendor, presence bit 0x20.
          case 50: {
            Common$StringMatchCondition$Builder subBuilder = null;
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
              subBuilder = vendor_.toBuilder();
            }
            vendor_ = input.readMessage(Common$StringMatchCondition.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(vendor_);
              vendor_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000020;
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Attaches the partly filled message, so callers can recover the fields read before the
      // error.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Other I/O failures are rethrown as InvalidProtocolBufferException carrying the same
      // partial message.
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so a partial message also gets its unknown fields and
      // immutable extensions.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return BackendCfg.internal_static_appdynamics_pb_BackendMatchRule_DB_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return BackendCfg.internal_static_appdynamics_pb_BackendMatchRule_DB_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            BackendCfg$BackendMatchRule$DB.class, BackendCfg$BackendMatchRule$DB$Builder.class);
  }

  /**
   * Parses by calling the stream constructor; every parseFrom and parseDelimitedFrom helper below
   * routes through it.
   */
  public static com.google.protobuf.Parser<BackendCfg$BackendMatchRule$DB> PARSER =
      new com.google.protobuf.AbstractParser<BackendCfg$BackendMatchRule$DB>() {
    public BackendCfg$BackendMatchRule$DB parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new BackendCfg$BackendMatchRule$DB(input, extensionRegistry);
    }
  };

  @java.lang.Override
  public com.google.protobuf.Parser<BackendCfg$BackendMatchRule$DB> getParserForType() {
    return PARSER;
  }

  /**
   * Presence mask: 0x1 url, 0x2 host, 0x4 port, 0x8 database, 0x10 version, 0x20 vendor.
   */
  int bitField0_;
  public static final int URL_FIELD_NUMBER = 1;
  Common$StringMatchCondition url_;
  /**
   * True only if url was read or assigned. In a parsed message getUrl still returns a non-null
   * default when this is false.
   */
  public boolean hasUrl() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public Common$StringMatchCondition getUrl() {
    return url_;
  }
  /**
   * The stored condition itself serves as its read-only view.
   */
  public Common$StringMatchConditionOrBuilder getUrlOrBuilder() {
    return url_;
  }

  public static final int HOST_FIELD_NUMBER = 2;
  Common$StringMatchCondition host_;
  public boolean hasHost() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public Common$StringMatchCondition getHost() {
    return host_;
  }
  public Common$StringMatchConditionOrBuilder getHostOrBuilder() {
    return host_;
  }

  public static final int PORT_FIELD_NUMBER = 3;
  Common$StringMatchCondition port_;
  public boolean hasPort() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public Common$StringMatchCondition getPort() {
    return port_;
  }
  public Common$StringMatchConditionOrBuilder getPortOrBuilder() {
    return port_;
  }

  public static final int DATABASE_FIELD_NUMBER = 4;
  Common$StringMatchCondition database_;
  public boolean hasDatabase() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public Common$StringMatchCondition getDatabase() {
    return database_;
  }
  public Common$StringMatchConditionOrBuilder getDatabaseOrBuilder() {
    return database_;
  }

  public static final int VERSION_FIELD_NUMBER = 5;
  Common$StringMatchCondition version_;
  public boolean hasVersion() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public Common$StringMatchCondition getVersion() {
    return version_;
  }
  public Common$StringMatchConditionOrBuilder getVersionOrBuilder() {
    return version_;
  }

  public static final int VENDOR_FIELD_NUMBER = 6;
  Common$StringMatchCondition vendor_;
  public boolean hasVendor() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public Common$StringMatchCondition getVendor() {
    return vendor_;
  }
  public Common$StringMatchConditionOrBuilder getVendorOrBuilder() {
    return vendor_;
  }

  /**
   * Sets every field to the shared StringMatchCondition default and leaves bitField0_ untouched.
   */
  private void initFields() {
    url_ = Common$StringMatchCondition.getDefaultInstance();
    host_ = Common$StringMatchCondition.getDefaultInstance();
    port_ = Common$StringMatchCondition.getDefaultInstance();
    database_ = Common$StringMatchCondition.getDefaultInstance();
    version_ = Common$StringMatchCondition.getDefaultInstance();
    vendor_ = Common$StringMatchCondition.getDefaultInstance();
  }
  /**
   * -1 means not yet computed, 0 means false and 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * Checks only present fields: a present sub-condition that is not initialized makes this message
   * uninitialized. The answer is cached after the first call.
   */
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    if (hasUrl()) {
      if (!getUrl().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasHost()) {
      if (!getHost().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasPort()) {
      if (!getPort().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasDatabase()) {
      if (!getDatabase().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasVersion()) {
      if (!getVersion().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasVendor()) {
      if (!getVendor().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Computes and caches sizes first, because writeMessage prefixes each nested message with its
    // length.
    getSerializedSize();
    // Fields are written in field-number order, each only if its presence bit is set; unknown
    // fields come last.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeMessage(1, url_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeMessage(2, host_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeMessage(3, port_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeMessage(4, database_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.writeMessage(5, version_);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      output.writeMessage(6, vendor_);
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * -1 means the size has not been computed yet.
   */
  private int memoizedSerializedSize = -1;
  /**
   * For each present field, adds its tag, length prefix and body through computeMessageSize, then
   * adds the unknown fields. A message with no fields present sizes to just its unknown-field
   * bytes.
   */
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, url_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(2, host_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(3, port_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(4, database_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(5, version_);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(6, vendor_);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  /**
   * Java serialization goes through the superclass's replacement object.
   */
  @java.lang.Override
  protected java.lang.Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static BackendCfg$BackendMatchRule$DB parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static BackendCfg$BackendMatchRule$DB parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static BackendCfg$BackendMatchRule$DB parseFrom(
      byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static BackendCfg$BackendMatchRule$DB parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static BackendCfg$BackendMatchRule$DB parseFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static BackendCfg$BackendMatchRule$DB parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first and then exactly that many bytes, so several messages can
   * follow each other on one stream.
   */
  public static BackendCfg$BackendMatchRule$DB parseDelimitedFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static BackendCfg$BackendMatchRule$DB parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static BackendCfg$BackendMatchRule$DB parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static BackendCfg$BackendMatchRule$DB parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  /**
   * Gets a fresh builder from the builder class's _access$11900 method.
   */
  public static BackendCfg$BackendMatchRule$DB$Builder newBuilder() { return BackendCfg$BackendMatchRule$DB$Builder._access$11900(); }
  public BackendCfg$BackendMatchRule$DB$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Starts from a new builder and merges the prototype's present fields into it.
   */
  public static BackendCfg$BackendMatchRule$DB$Builder newBuilder(BackendCfg$BackendMatchRule$DB prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  /**
   * Returns a builder seeded with this message's current contents.
   */
  public BackendCfg$BackendMatchRule$DB$Builder toBuilder() { return newBuilder(this); }

  /**
   * Creates a builder tied to a parent builder, so that nested edits can notify that parent; the
   * second argument is passed as null.
   */
  @java.lang.Override
  protected BackendCfg$BackendMatchRule$DB$Builder newBuilderForType(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    return new BackendCfg$BackendMatchRule$DB$Builder(parent, null);
  }

  /**
   * Exposes the inherited alwaysUseFieldBuilders flag to code in the package.
   */
  static boolean _access$12100() {
    return alwaysUseFieldBuilders;
  }

  /**
   * Writes url_ directly on the given message and returns the value. bitField0_ is left alone;
   * _access$12902 sets it separately.
   */
  static Common$StringMatchCondition _access$12302(BackendCfg$BackendMatchRule$DB message, Common$StringMatchCondition value) {
    message.url_ = value;
    return value;
  }

  /**
   * Same as the url setter, for host_.
   */
  static Common$StringMatchCondition _access$12402(BackendCfg$BackendMatchRule$DB message, Common$StringMatchCondition value) {
    message.host_ = value;
    return value;
  }

  /**
   * Same pattern, for port_.
   */
  static Common$StringMatchCondition _access$12502(BackendCfg$BackendMatchRule$DB message, Common$StringMatchCondition value) {
    message.port_ = value;
    return value;
  }

  /**
   * Same pattern, for database_.
   */
  static Common$StringMatchCondition _access$12602(BackendCfg$BackendMatchRule$DB message, Common$StringMatchCondition value) {
    message.database_ = value;
    return value;
  }

  /**
   * Same pattern, for version_.
   */
  static Common$StringMatchCondition _access$12702(BackendCfg$BackendMatchRule$DB message, Common$StringMatchCondition value) {
    message.version_ = value;
    return value;
  }

  /**
   * Same pattern, for vendor_.
   */
  static Common$StringMatchCondition _access$12802(BackendCfg$BackendMatchRule$DB message, Common$StringMatchCondition value) {
    message.vendor_ = value;
    return value;
  }

  /**
   * Replaces the whole presence mask, so a field counts as present only if its bit is in the value
   * passed.
   */
  static int _access$12902(BackendCfg$BackendMatchRule$DB message, int value) {
    message.bitField0_ = value;
    return value;
  }

  static {
    // Built with the no-init constructor and then filled with defaults. bitField0_ stays 0, so no
    // field is present.
    defaultInstance = new BackendCfg$BackendMatchRule$DB(true);
    defaultInstance.initFields();
  }
}
