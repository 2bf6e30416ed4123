/*
 * Represents a protocol buffers message with a string field 1 (type), tracked for presence, and a
 * repeated field 2 holding Common$NameValuePair messages (properties). Instances come either from
 * a builder, through the private builder constructor, or from the stream constructor that PARSER
 * calls; every static parseFrom and parseDelimitedFrom overload delegates to PARSER. Presence of
 * type is kept in bitField0_, and isInitialized and getSerializedSize each cache their first
 * result. The builder-side code reads and writes the private fields through the static _access
 * methods near the end.
 */
package appdynamics.pb;

  public final class TransactionMatchPointConfig$NamingScheme extends
      com.google.protobuf.GeneratedMessage
      implements TransactionMatchPointConfig$NamingSchemeOrBuilder {
    // Use TransactionMatchPointConfig$NamingScheme.newBuilder() to construct.
    private TransactionMatchPointConfig$NamingScheme(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
      // Unknown fields collected by the builder are carried into the message so that writeTo can
      // emit them again.
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only by the static initializer to create the default instance; it sets no fields, so
     * initFields must follow.
     */
    private TransactionMatchPointConfig$NamingScheme(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }
    
    /**
     * Shared empty message whose type is "" with no presence bit set and whose properties list is
     * empty.
     */
    private static final TransactionMatchPointConfig$NamingScheme defaultInstance;
    public static TransactionMatchPointConfig$NamingScheme getDefaultInstance() {
      return defaultInstance;
    }
    
    public TransactionMatchPointConfig$NamingScheme getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private TransactionMatchPointConfig$NamingScheme(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // The shared flag is read once, so one parse sees a single value even if the flag changes
      // meanwhile.
      boolean controlFlag = PHPAgentProtobufs.controlFlag;
      // Defaults are set first, so fields missing from the input read as "" and an empty list
      // rather than null.
      initFields();
      // Bit 0x2 records whether properties_ has already been replaced by a fresh ArrayList during
      // this parse.
      int mutable_bitField0_ = 0;
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        do {
          if (done) {
            break;
          }
          // A tag is the field number shifted left by three, ORed with the wire type, and 0 means
          // end of input; for example, field 1 length-delimited is 1<<3|2 = 10 and field 2 is
          // 2<<3|2 = 18, which are the cases below.
          int tag = input.readTag();
          switch (tag) {
            case 0:{
              done = true;
              if (!controlFlag) {
                continue;
              }
            }
            // falls through when the control flag is set
            default:{
              // Unrecognised tags are kept in unknownFields; parseUnknownField returns false on an
              // end-group tag, which stops the loop.
              if (parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                continue;
              }
              done = true;
              if (!controlFlag) {
                continue;
              }
            }
            // falls through when the control flag is set
            case 10:{
              // The raw bytes are stored, and getType turns them into a String only when first
              // asked.
              bitField0_ |= 0x00000001;
              type_ = input.readBytes();
              if (!controlFlag) {
                continue;
              }
            }
            // falls through when the control flag is set
            case 18:{
              // The first field-2 entry swaps the immutable empty list from initFields for an
              // ArrayList, and later entries, including duplicates, are appended in input order.
              if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                properties_ =
                  new java.util.ArrayList<Common$NameValuePair>();
                mutable_bitField0_ |= 0x00000002;
              }
              properties_.add(
                  input.readMessage(Common$NameValuePair.PARSER, extensionRegistry));
            }
          }
        } while (!controlFlag);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // The partly read message is attached to the exception so that callers can see what was
        // parsed before the error.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Any other I/O failure is wrapped so that callers only need to handle one exception type.
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // This runs on failure as well, so even a partial message gets a read-only list and its
        // unknown fields.
        if ((mutable_bitField0_ & 0x00000002) == 0x00000002) {
          properties_ = java.util.Collections.unmodifiableList(properties_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return TransactionMatchPointConfig._access$9300();
    }
    
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return TransactionMatchPointConfig._access$9400()
          .ensureFieldAccessorsInitialized(
              TransactionMatchPointConfig$NamingScheme.class, TransactionMatchPointConfig$NamingScheme$Builder.class);
    }
    
    /**
     * Each parse creates a new instance through the stream constructor and does not check required
     * fields.
     */
    public static com.google.protobuf.Parser<TransactionMatchPointConfig$NamingScheme> PARSER =
        new com.google.protobuf.AbstractParser<TransactionMatchPointConfig$NamingScheme>() {
      @Override
      public TransactionMatchPointConfig$NamingScheme parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new TransactionMatchPointConfig$NamingScheme(input, extensionRegistry);
      }
    };
    
    @Override
    public com.google.protobuf.Parser<TransactionMatchPointConfig$NamingScheme> getParserForType() {
      return PARSER;
    }
    
    private int bitField0_;
    public static final int TYPE_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString, and the two getters swap the form to whichever was
     * last requested.
     */
    private Object type_;
    public boolean hasType() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * A ByteString is decoded as UTF-8 and cached as a String only if the bytes are valid UTF-8,
     * so invalid bytes are decoded again on every call while getTypeBytes still returns the
     * original bytes.
     */
    public String getType() {
      Object ref = type_;
      if (((ref instanceof String))) {
        return (String)ref;
      }
      com.google.protobuf.ByteString s = (com.google.protobuf.ByteString)ref;
      String s2 = s.toStringUtf8();
      if (s.isValidUtf8()) {
        type_ = s2;
      }
      return s2;
    }
    /**
     * A cached String is encoded to UTF-8 and stored back, so later calls and serialization reuse
     * the bytes.
     */
    public com.google.protobuf.ByteString getTypeBytes() {
      Object ref = type_;
      if ((ref instanceof String)) {
        com.google.protobuf.ByteString b =
            com.google.protobuf.ByteString.copyFromUtf8((String)ref);
        type_ = b;
        return b;
      }
      return (com.google.protobuf.ByteString)ref;
    }
    
    public static final int PROPERTIES_FIELD_NUMBER = 2;
    private java.util.List<Common$NameValuePair> properties_;
    /**
     * Returns the stored list itself, which after parsing is either unmodifiable or the shared
     * empty list.
     */
    public java.util.List<Common$NameValuePair> getPropertiesList() {
      return properties_;
    }
    public java.util.List<? extends Common$NameValuePairOrBuilder>
        getPropertiesOrBuilderList() {
      return properties_;
    }
    public int getPropertiesCount() {
      return properties_.size();
    }
    public Common$NameValuePair getProperties(int index) {
      return properties_.get(index);
    }
    public Common$NameValuePairOrBuilder getPropertiesOrBuilder(
        int index) {
      return properties_.get(index);
    }
    private void initFields() {
      type_ = "";
      properties_ = java.util.Collections.emptyList();
    }
    /**
     * -1 means not yet computed, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) {
        return isInitialized == 1;
      }
      // Only the presence of type is required; the nested properties are not checked here.
      if (!hasType()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }
    
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      boolean controlFlag = PHPAgentProtobufs.controlFlag;
      // Sizes are computed first so that nested message sizes are cached before their length
      // prefixes are written.
      getSerializedSize();
      // The type is written only when its presence bit is set, so an unset default "" adds no
      // bytes.
      if ((bitField0_ & 0x00000001) == 0x00000001)
        output.writeBytes(1, getTypeBytes());
      int i = 0;
      while (i < properties_.size()) {
        output.writeMessage(2, properties_.get(i));
        i++;
        if (controlFlag) {
          break;
        }
      }
      // Unknown fields go last, so fields this class does not know about survive a parse-and-write
      // round trip.
      getUnknownFields().writeTo(output);
    }
    
    /**
     * -1 means the size has not been computed; the cache is safe only while the fields stay
     * unchanged.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      boolean controlFlag = PHPAgentProtobufs.controlFlag;
      int size = memoizedSerializedSize;
      if (size != -1)
        return size;
      size = 0;
      // For example, type "ab" adds one tag byte, one length byte and two data bytes, which is 4
      // in total.
      if ((bitField0_ & 0x00000001) == 0x00000001)
        size +=
          com.google.protobuf.CodedOutputStream
            .computeBytesSize(1, getTypeBytes());
      int i = 0;
      while (i < properties_.size())
      {
        size +=
          com.google.protobuf.CodedOutputStream
            .computeMessageSize(2, properties_.get(i));
        i++;
        if (controlFlag)
          break;
      }
      // Unknown fields are counted so that the size matches exactly what writeTo emits.
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }
    
    public static TransactionMatchPointConfig$NamingScheme parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static TransactionMatchPointConfig$NamingScheme parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static TransactionMatchPointConfig$NamingScheme parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static TransactionMatchPointConfig$NamingScheme parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static TransactionMatchPointConfig$NamingScheme parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static TransactionMatchPointConfig$NamingScheme parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first, which lets several messages share one stream.
     */
    public static TransactionMatchPointConfig$NamingScheme parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static TransactionMatchPointConfig$NamingScheme parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static TransactionMatchPointConfig$NamingScheme parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static TransactionMatchPointConfig$NamingScheme parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    public static TransactionMatchPointConfig$NamingScheme$Builder newBuilder() { return TransactionMatchPointConfig$NamingScheme$Builder._access$9600(); }
    public TransactionMatchPointConfig$NamingScheme$Builder newBuilderForType() { return newBuilder(); }
    public static TransactionMatchPointConfig$NamingScheme$Builder newBuilder(TransactionMatchPointConfig$NamingScheme prototype) {
      // Copies the prototype's set fields into a fresh builder, so the result can be changed
      // without touching the prototype.
      return newBuilder().mergeFrom(prototype);
    }
    public TransactionMatchPointConfig$NamingScheme$Builder toBuilder() { return newBuilder(this); }
    
    @Override
    protected TransactionMatchPointConfig$NamingScheme$Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      // A builder with a parent notifies that parent of changes, which nested builders rely on.
      TransactionMatchPointConfig$NamingScheme$Builder builder = new TransactionMatchPointConfig$NamingScheme$Builder(parent, null);
      return builder;
    }

    // Accessors used by the separate builder and parser classes.
    TransactionMatchPointConfig$NamingScheme(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry,
        TransactionMatchPointConfig$1 unused)
        throws com.google.protobuf.InvalidProtocolBufferException {
      this(input, extensionRegistry);
    }

    /**
     * The _access methods give the builder and outer class access to private state; each setter
     * returns the value it stored.
     */
    static boolean _access$9800() {
      return alwaysUseFieldBuilders;
    }

    TransactionMatchPointConfig$NamingScheme(com.google.protobuf.GeneratedMessage.Builder builder,
        TransactionMatchPointConfig$1 unused) {
      this(builder);
    }

    static Object _access$10002(TransactionMatchPointConfig$NamingScheme scheme, Object type) {
      scheme.type_ = type;
      return type;
    }

    static java.util.List _access$10102(TransactionMatchPointConfig$NamingScheme scheme, java.util.List properties) {
      scheme.properties_ = properties;
      return properties;
    }

    static int _access$10202(TransactionMatchPointConfig$NamingScheme scheme, int bitField0) {
      scheme.bitField0_ = bitField0;
      return bitField0;
    }

    static Object _access$10000(TransactionMatchPointConfig$NamingScheme scheme) {
      return scheme.type_;
    }

    static java.util.List _access$10100(TransactionMatchPointConfig$NamingScheme scheme) {
      return scheme.properties_;
    }

    static boolean _access$10300() {
      return alwaysUseFieldBuilders;
    }

    static {
      // The default instance must exist before getDefaultInstance or the builder is used, hence
      // its creation in static initialization.
      defaultInstance = new TransactionMatchPointConfig$NamingScheme(true);
      defaultInstance.initFields();
    }
  }
