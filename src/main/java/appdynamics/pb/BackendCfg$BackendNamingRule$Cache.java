/*
 * Immutable protobuf message holding two optional expression-node fields, serverPool (field 1) and
 * vendor (field 2), whose presence is tracked by bits 0x1 and 0x2 of bitField0_. Bytes come in
 * through the static parseFrom methods. These hand off to PARSER, whose parsePartialFrom runs the
 * stream constructor: it reads tag by tag and keeps unrecognised tags in unknownFields. On output,
 * writeTo first lets getSerializedSize memoize the total, then emits only the fields whose bits
 * are set, then the unknown fields. Builders come from newBuilder and toBuilder, and the static
 * set methods near the end write single fields or the presence mask directly on a given instance.
 */
package appdynamics.pb;

/**
 * isInitialized and getSerializedSize each cache their first result in a field, so both assume the
 * fields and presence bits stay fixed once either has been called.
 */
public final class BackendCfg$BackendNamingRule$Cache extends
    com.google.protobuf.GeneratedMessage
    implements BackendCfg$BackendNamingRule$CacheOrBuilder {
  /**
   * Only unknownFields is taken from the builder here; serverPool_, vendor_ and bitField0_ keep
   * their Java defaults (null, null, 0) until something assigns them, for example the static set
   * methods below.
   */
  private BackendCfg$BackendNamingRule$Cache(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Package-level entry that forwards to the private builder constructor; the second argument is
   * ignored.
   */
  BackendCfg$BackendNamingRule$Cache(com.google.protobuf.GeneratedMessage.Builder<?> builder, BackendCfgSupport unused) {
    this(builder);
  }
  /**
   * Used only by the static block for the default instance; it assigns no fields, so initFields
   * must run before the instance is handed out, or both getters would return null.
   */
  private BackendCfg$BackendNamingRule$Cache(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

  /**
   * Shared empty message: bitField0_ is 0, so both has-checks are false and both getters return
   * ExpressionNode's default instance.
   */
  private static final BackendCfg$BackendNamingRule$Cache defaultInstance;
  public static BackendCfg$BackendNamingRule$Cache getDefaultInstance() {
    return defaultInstance;
  }

  public BackendCfg$BackendNamingRule$Cache getDefaultInstanceForType() {
    return defaultInstance;
  }

  /**
   * Holds fields whose tags this class does not recognise, so writeTo and getSerializedSize can
   * carry them back out unchanged.
   */
  private final com.google.protobuf.UnknownFieldSet unknownFields;
  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  private BackendCfg$BackendNamingRule$Cache(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Runs before reading so that a field absent from the stream still reads as the default node
    // rather than null.
    initFields();
    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        // The default branch is written first but is only taken for tags that match no case. Each
        // known tag is the field number shifted left three bits plus wire type 2
        // (length-delimited), so field 1 gives 1*8+2 = 10 and field 2 gives 18. readTag returns 0
        // at the end of input.
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Unrecognised tags are copied into the unknown-field builder; a false result, as for
            // a tag that closes an enclosing group, ends the loop.
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            Instrumentation$ExpressionNode$Builder subBuilder = null;
            // If field 1 occurs more than once, the earlier value becomes a builder before the
            // read and the newly read node is merged over it, so subfields set in the later copy
            // win and the rest survive.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
              subBuilder = serverPool_.toBuilder();
            }
            serverPool_ = input.readMessage(Instrumentation$ExpressionNode.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(serverPool_);
              serverPool_ = subBuilder.buildPartial();
            }
            // The bit is set only after readMessage returns, so a read that throws leaves
            // serverPool_ and its bit unchanged.
            bitField0_ |= 0x00000001;
            break;
          }
          case 18: {
            Instrumentation$ExpressionNode$Builder subBuilder = null;
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
              subBuilder = vendor_.toBuilder();
            }
            vendor_ = input.readMessage(Instrumentation$ExpressionNode.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(vendor_);
              vendor_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000002;
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Attaches the partly filled message so a caller can recover what was read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Other I/O errors are rewrapped so that this constructor only throws
      // InvalidProtocolBufferException, again carrying the partial message.
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so even the unfinished message attached to an
      // exception has its unknown fields built.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return BackendCfg.internal_static_appdynamics_pb_BackendNamingRule_Cache_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Binds the reflective field accessors to this class and its Builder the first time they are
    // asked for.
    return BackendCfg.internal_static_appdynamics_pb_BackendNamingRule_Cache_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            BackendCfg$BackendNamingRule$Cache.class, BackendCfg$BackendNamingRule$Cache$Builder.class);
  }

  /**
   * Shared by every static parseFrom overload; parsePartialFrom skips the initialization check,
   * which AbstractParser's parseFrom applies afterwards.
   */
  public static com.google.protobuf.Parser<BackendCfg$BackendNamingRule$Cache> PARSER =
      new com.google.protobuf.AbstractParser<BackendCfg$BackendNamingRule$Cache>() {
    public BackendCfg$BackendNamingRule$Cache parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new BackendCfg$BackendNamingRule$Cache(input, extensionRegistry);
    }
  };

  @java.lang.Override
  public com.google.protobuf.Parser<BackendCfg$BackendNamingRule$Cache> getParserForType() {
    return PARSER;
  }

  /**
   * Bit 0x1 marks serverPool_ present and bit 0x2 marks vendor_ present; presence depends only on
   * these bits, not on what the fields hold.
   */
  int bitField0_;
  public static final int SERVER_POOL_FIELD_NUMBER = 1;
  Instrumentation$ExpressionNode serverPool_;
  /**
   * getServerPool returns a node even when this is false, so this check is the only way to tell an
   * explicit value from the default.
   */
  public boolean hasServerPool() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public Instrumentation$ExpressionNode getServerPool() {
    return serverPool_;
  }
  /**
   * Same object as getServerPool, typed as the read-only interface.
   */
  public Instrumentation$ExpressionNodeOrBuilder getServerPoolOrBuilder() {
    return serverPool_;
  }

  public static final int VENDOR_FIELD_NUMBER = 2;
  Instrumentation$ExpressionNode vendor_;
  public boolean hasVendor() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public Instrumentation$ExpressionNode getVendor() {
    return vendor_;
  }
  public Instrumentation$ExpressionNodeOrBuilder getVendorOrBuilder() {
    return vendor_;
  }

  private void initFields() {
    serverPool_ = Instrumentation$ExpressionNode.getDefaultInstance();
    vendor_ = Instrumentation$ExpressionNode.getDefaultInstance();
  }
  /**
   * -1 means not yet computed, 0 means false, 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // Only present fields are checked. Example: if serverPool is present but its node is not
    // initialized, 0 is stored and false is returned without vendor being examined.
    if (hasServerPool()) {
      if (!getServerPool().isInitialized()) {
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
    // Computes and caches the sizes first, because writeMessage writes each nested node's length
    // prefix from its cached size.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeMessage(1, serverPool_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeMessage(2, vendor_);
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * -1 means not yet computed.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // computeMessageSize counts the tag, the length prefix and the body, so a 5-byte serverPool
      // node adds 1 + 1 + 5 = 7.
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, serverPool_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(2, vendor_);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @java.lang.Override
  protected java.lang.Object writeReplace()
      throws java.io.ObjectStreamException {
    // Java serialization is delegated to GeneratedMessage, which substitutes a form built from the
    // encoded bytes.
    return super.writeReplace();
  }

  /**
   * Each parse overload delegates to PARSER and throws InvalidProtocolBufferException if the
   * result fails isInitialized.
   */
  public static BackendCfg$BackendNamingRule$Cache parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static BackendCfg$BackendNamingRule$Cache parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static BackendCfg$BackendNamingRule$Cache parseFrom(
      byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static BackendCfg$BackendNamingRule$Cache parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static BackendCfg$BackendNamingRule$Cache parseFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static BackendCfg$BackendNamingRule$Cache parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then exactly that many bytes; returns null if the stream is
   * already at its end.
   */
  public static BackendCfg$BackendNamingRule$Cache parseDelimitedFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static BackendCfg$BackendNamingRule$Cache parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static BackendCfg$BackendNamingRule$Cache parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static BackendCfg$BackendNamingRule$Cache parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static BackendCfg$BackendNamingRule$Cache$Builder newBuilder() { return BackendCfg$BackendNamingRule$Cache$Builder.createBuilder(); }
  public BackendCfg$BackendNamingRule$Cache$Builder newBuilderForType() { return newBuilder(); }
  /**
   * The new builder starts with the prototype's present fields and unknown fields merged in;
   * toBuilder relies on this.
   */
  public static BackendCfg$BackendNamingRule$Cache$Builder newBuilder(BackendCfg$BackendNamingRule$Cache prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public BackendCfg$BackendNamingRule$Cache$Builder toBuilder() { return newBuilder(this); }

  /**
   * Builder that reports its changes to a parent builder, for editing this message as a nested
   * field.
   */
  @java.lang.Override
  protected BackendCfg$BackendNamingRule$Cache$Builder newBuilderForType(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    return new BackendCfg$BackendNamingRule$Cache$Builder(parent, null);
  }

  /**
   * Exposes GeneratedMessage's alwaysUseFieldBuilders flag to package code.
   */
  static boolean alwaysUseFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  /**
   * Assigns serverPool_ on the given message and returns the value. bitField0_ is left alone, so
   * hasServerPool stays false unless setCacheBitField also sets 0x1.
   */
  static Instrumentation$ExpressionNode setCacheServerPool(BackendCfg$BackendNamingRule$Cache message, Instrumentation$ExpressionNode value) {
    message.serverPool_ = value;
    return value;
  }

  static Instrumentation$ExpressionNode setCacheVendor(BackendCfg$BackendNamingRule$Cache message, Instrumentation$ExpressionNode value) {
    message.vendor_ = value;
    return value;
  }

  /**
   * Replaces the whole presence mask: 3 marks both fields present, and 2 marks only vendor.
   */
  static int setCacheBitField(BackendCfg$BackendNamingRule$Cache message, int value) {
    message.bitField0_ = value;
    return value;
  }

  static {
    // Fills both fields with default nodes and sets no presence bits.
    defaultInstance = new BackendCfg$BackendNamingRule$Cache(true);
    defaultInstance.initFields();
  }
}
