/*
 * Immutable protobuf message with six optional expression-node fields, url, host, port, database,
 * version and vendor, numbered 1 to 6 and tracked by presence bits 0x1 through 0x20 in bitField0_.
 * Parsing runs from the static parseFrom methods through PARSER into the stream constructor. That
 * constructor fills fields tag by tag, merges repeated occurrences and keeps unrecognised tags in
 * unknownFields. isInitialized and getSerializedSize each compute once and then cache. writeTo
 * relies on the size cache, then writes present fields in number order followed by unknown fields.
 * The static _access methods at the end assign single fields, or the whole presence mask, on a
 * given instance.
 */
package appdynamics.pb;

/**
 * The cached results of isInitialized and getSerializedSize assume fields and presence bits do not
 * change after either is first called.
 */
public final class BackendCfg$BackendNamingRule$DB extends
    com.google.protobuf.GeneratedMessage
    implements BackendCfg$BackendNamingRule$DBOrBuilder {
  /**
   * Only unknownFields comes from the builder; the six node fields stay null and bitField0_ stays
   * 0 until assigned, for example through the _access methods below.
   */
  private BackendCfg$BackendNamingRule$DB(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Forwards to the private builder constructor; the second argument is ignored.
   */
  BackendCfg$BackendNamingRule$DB(com.google.protobuf.GeneratedMessage.Builder<?> builder, BackendCfg$1 unused) {
    this(builder);
  }
  /**
   * Called only from the static block; it leaves all six nodes null, so initFields must follow
   * before the default instance is used.
   */
  private BackendCfg$BackendNamingRule$DB(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

  /**
   * Empty shared instance: no presence bits, every getter returns ExpressionNode's default
   * instance.
   */
  private static final BackendCfg$BackendNamingRule$DB defaultInstance;
  public static BackendCfg$BackendNamingRule$DB getDefaultInstance() {
    return defaultInstance;
  }

  public BackendCfg$BackendNamingRule$DB getDefaultInstanceForType() {
    return defaultInstance;
  }

  /**
   * Unrecognised fields from parsing, written back out after the known fields.
   */
  private final com.google.protobuf.UnknownFieldSet unknownFields;
  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  private BackendCfg$BackendNamingRule$DB(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Ensures every field absent from the stream reads as a default node instead of null.
    initFields();
    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        // Tags are the field number times 8 plus wire type 2: url 10, host 18, port 26, database
        // 34 (4*8+2), version 42, vendor 50. Tag 0 means input ended; the default branch only
        // handles tags no case matches.
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Stores the unknown tag and its payload; a false return, as for an end-group tag,
            // stops the loop.
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            Instrumentation$ExpressionNode$Builder subBuilder = null;
            // A repeated url occurrence merges into the earlier one: the old value is turned into
            // a builder, the new node is read and merged over it, and the combined node replaces
            // url_.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
              subBuilder = url_.toBuilder();
            }
            url_ = input.readMessage(Instrumentation$ExpressionNode.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(url_);
              url_ = subBuilder.buildPartial();
            }
            // The bit is set after the read so a failed read leaves url's presence unchanged.
            bitField0_ |= 0x00000001;
            break;
          }
          case 18: {
            Instrumentation$ExpressionNode$Builder subBuilder = null;
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
              subBuilder = host_.toBuilder();
            }
            host_ = input.readMessage(Instrumentation$ExpressionNode.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(host_);
              host_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000002;
            break;
          }
          // Tag 26 is field 3, port, whose presence bit is 0x4.
          case 26: {
            Instrumentation$ExpressionNode$Builder subBuilder = null;
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
              subBuilder = port_.toBuilder();
            }
            port_ = input.readMessage(Instrumentation$ExpressionNode.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(port_);
              port_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000004;
            break;
          }
          // Tag 34 is field 4, database, presence bit 0x8.
          case 34: {
            Instrumentation$ExpressionNode$Builder subBuilder = null;
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
              subBuilder = database_.toBuilder();
            }
            database_ = input.readMessage(Instrumentation$ExpressionNode.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(database_);
              database_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000008;
            break;
          }
          // Tag 42 is field 5, version, presence bit 0x10.
          case 42: {
            Instrumentation$ExpressionNode$Builder subBuilder = null;
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
              subBuilder = version_.toBuilder();
            }
            version_ = input.readMessage(Instrumentation$ExpressionNode.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(version_);
              version_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000010;
            break;
          }
          // Tag 50 is field 6, vendor, presence bit 0x20; vendor is numbered 6 here, unlike field
          // 2 in the Cache message.
          case 50: {
            Instrumentation$ExpressionNode$Builder subBuilder = null;
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
              subBuilder = vendor_.toBuilder();
            }
            vendor_ = input.readMessage(Instrumentation$ExpressionNode.PARSER, extensionRegistry);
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
      // The partial message travels with the exception so the fields read so far can be recovered.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Non-protobuf I/O errors become InvalidProtocolBufferException, keeping the constructor's
      // single declared exception type.
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs even when parsing fails, so the partial message carries built unknown fields.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return BackendCfg.internal_static_appdynamics_pb_BackendNamingRule_DB_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Lazily binds reflective accessors to this class and its Builder.
    return BackendCfg.internal_static_appdynamics_pb_BackendNamingRule_DB_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            BackendCfg$BackendNamingRule$DB.class, BackendCfg$BackendNamingRule$DB$Builder.class);
  }

  /**
   * Every static parse overload goes through here; the initialization check is added by
   * AbstractParser's parseFrom, not by parsePartialFrom.
   */
  public static com.google.protobuf.Parser<BackendCfg$BackendNamingRule$DB> PARSER =
      new com.google.protobuf.AbstractParser<BackendCfg$BackendNamingRule$DB>() {
    public BackendCfg$BackendNamingRule$DB parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new BackendCfg$BackendNamingRule$DB(input, extensionRegistry);
    }
  };

  @java.lang.Override
  public com.google.protobuf.Parser<BackendCfg$BackendNamingRule$DB> getParserForType() {
    return PARSER;
  }

  /**
   * One bit per field in number order: url 0x1, host 0x2, port 0x4, database 0x8, version 0x10,
   * vendor 0x20, so field n uses 1 << (n-1).
   */
  int bitField0_;
  public static final int URL_FIELD_NUMBER = 1;
  /**
   * After initFields an unset url_ holds the default node, so presence is read from bitField0_,
   * not from this field.
   */
  Instrumentation$ExpressionNode url_;
  /**
   * True only for a url read from the stream or set together with its bit; getUrl alone cannot
   * show this.
   */
  public boolean hasUrl() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public Instrumentation$ExpressionNode getUrl() {
    return url_;
  }
  public Instrumentation$ExpressionNodeOrBuilder getUrlOrBuilder() {
    return url_;
  }

  public static final int HOST_FIELD_NUMBER = 2;
  Instrumentation$ExpressionNode host_;
  public boolean hasHost() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public Instrumentation$ExpressionNode getHost() {
    return host_;
  }
  public Instrumentation$ExpressionNodeOrBuilder getHostOrBuilder() {
    return host_;
  }

  public static final int PORT_FIELD_NUMBER = 3;
  Instrumentation$ExpressionNode port_;
  public boolean hasPort() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public Instrumentation$ExpressionNode getPort() {
    return port_;
  }
  public Instrumentation$ExpressionNodeOrBuilder getPortOrBuilder() {
    return port_;
  }

  public static final int DATABASE_FIELD_NUMBER = 4;
  Instrumentation$ExpressionNode database_;
  public boolean hasDatabase() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public Instrumentation$ExpressionNode getDatabase() {
    return database_;
  }
  public Instrumentation$ExpressionNodeOrBuilder getDatabaseOrBuilder() {
    return database_;
  }

  public static final int VERSION_FIELD_NUMBER = 5;
  Instrumentation$ExpressionNode version_;
  public boolean hasVersion() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public Instrumentation$ExpressionNode getVersion() {
    return version_;
  }
  public Instrumentation$ExpressionNodeOrBuilder getVersionOrBuilder() {
    return version_;
  }

  public static final int VENDOR_FIELD_NUMBER = 6;
  Instrumentation$ExpressionNode vendor_;
  public boolean hasVendor() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public Instrumentation$ExpressionNode getVendor() {
    return vendor_;
  }
  public Instrumentation$ExpressionNodeOrBuilder getVendorOrBuilder() {
    return vendor_;
  }

  /**
   * Leaves presence bits untouched, so all six fields read as defaults but report absent.
   */
  private void initFields() {
    url_ = Instrumentation$ExpressionNode.getDefaultInstance();
    host_ = Instrumentation$ExpressionNode.getDefaultInstance();
    port_ = Instrumentation$ExpressionNode.getDefaultInstance();
    database_ = Instrumentation$ExpressionNode.getDefaultInstance();
    version_ = Instrumentation$ExpressionNode.getDefaultInstance();
    vendor_ = Instrumentation$ExpressionNode.getDefaultInstance();
  }
  /**
   * -1 not yet computed, 0 false, 1 true.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // Fields are checked in number order and the first present but uninitialized node stores 0 and
    // returns false; absent fields are never examined.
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
    // Fills the size caches that writeMessage needs to write each nested node's length prefix.
    getSerializedSize();
    // Present fields go out in ascending field number, and unknown fields come last.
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
   * -1 marks the size as not yet computed.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // Each present field adds tag, length prefix and body. Example: url with a 10-byte body adds
      // 1+1+10 = 12, and host with a 3-byte body adds 5, for a total of 17 before unknown fields.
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
    // Unknown fields count toward the size because writeTo writes them too.
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @java.lang.Override
  protected java.lang.Object writeReplace()
      throws java.io.ObjectStreamException {
    // Java serialization goes through GeneratedMessage's replacement form built from the encoded
    // bytes.
    return super.writeReplace();
  }

  /**
   * Parses a complete message from the bytes and throws InvalidProtocolBufferException if the
   * result fails isInitialized.
   */
  public static BackendCfg$BackendNamingRule$DB parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static BackendCfg$BackendNamingRule$DB parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static BackendCfg$BackendNamingRule$DB parseFrom(
      byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static BackendCfg$BackendNamingRule$DB parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static BackendCfg$BackendNamingRule$DB parseFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static BackendCfg$BackendNamingRule$DB parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Expects a varint length before the message bytes, and returns null when the stream is already
   * exhausted.
   */
  public static BackendCfg$BackendNamingRule$DB parseDelimitedFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static BackendCfg$BackendNamingRule$DB parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  /**
   * Reads until readTag returns 0, so the stream's end or current limit bounds the message.
   */
  public static BackendCfg$BackendNamingRule$DB parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static BackendCfg$BackendNamingRule$DB parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  /**
   * Fresh builder obtained from the Builder class's static _access$20400 method.
   */
  public static BackendCfg$BackendNamingRule$DB$Builder newBuilder() { return BackendCfg$BackendNamingRule$DB$Builder._access$20400(); }
  public BackendCfg$BackendNamingRule$DB$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Starts empty and merges the prototype's present fields and unknown fields, which is how
   * toBuilder copies this message.
   */
  public static BackendCfg$BackendNamingRule$DB$Builder newBuilder(BackendCfg$BackendNamingRule$DB prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public BackendCfg$BackendNamingRule$DB$Builder toBuilder() { return newBuilder(this); }

  /**
   * Creates a builder tied to a parent builder, for editing this message while it is nested in
   * another.
   */
  @java.lang.Override
  protected BackendCfg$BackendNamingRule$DB$Builder newBuilderForType(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    return new BackendCfg$BackendNamingRule$DB$Builder(parent, null);
  }

  /**
   * Returns GeneratedMessage's alwaysUseFieldBuilders flag.
   */
  static boolean _access$20600() {
    return alwaysUseFieldBuilders;
  }

  /**
   * Assigns url_ and returns the value. bitField0_ is untouched, so hasUrl becomes true only once
   * _access$21402 sets bit 0x1.
   */
  static Instrumentation$ExpressionNode _access$20802(BackendCfg$BackendNamingRule$DB message, Instrumentation$ExpressionNode value) {
    message.url_ = value;
    return value;
  }

  /**
   * Assigns host_; presence still needs bit 0x2 through _access$21402.
   */
  static Instrumentation$ExpressionNode _access$20902(BackendCfg$BackendNamingRule$DB message, Instrumentation$ExpressionNode value) {
    message.host_ = value;
    return value;
  }

  /**
   * Assigns port_; presence needs bit 0x4.
   */
  static Instrumentation$ExpressionNode _access$21002(BackendCfg$BackendNamingRule$DB message, Instrumentation$ExpressionNode value) {
    message.port_ = value;
    return value;
  }

  /**
   * Assigns database_; presence needs bit 0x8.
   */
  static Instrumentation$ExpressionNode _access$21102(BackendCfg$BackendNamingRule$DB message, Instrumentation$ExpressionNode value) {
    message.database_ = value;
    return value;
  }

  /**
   * Assigns version_; presence needs bit 0x10.
   */
  static Instrumentation$ExpressionNode _access$21202(BackendCfg$BackendNamingRule$DB message, Instrumentation$ExpressionNode value) {
    message.version_ = value;
    return value;
  }

  /**
   * Assigns vendor_; presence needs bit 0x20.
   */
  static Instrumentation$ExpressionNode _access$21302(BackendCfg$BackendNamingRule$DB message, Instrumentation$ExpressionNode value) {
    message.vendor_ = value;
    return value;
  }

  /**
   * Overwrites the whole mask rather than OR-ing: 0x3F marks all six fields present, and 0x5 marks
   * only url and port.
   */
  static int _access$21402(BackendCfg$BackendNamingRule$DB message, int value) {
    message.bitField0_ = value;
    return value;
  }

  static {
    // The default instance gets default nodes in all six fields and a zero mask.
    defaultInstance = new BackendCfg$BackendNamingRule$DB(true);
    defaultInstance.initFields();
  }
}
