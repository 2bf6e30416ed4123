/*
 * Holds one immutable protocol buffer message: a required boolean gatherSessionID, three repeated
 * string lists (cookieNames, sessionKeys, headers) and a repeated list of nested
 * HTTPRequestParameter messages. The stream constructor decodes wire tags into these fields and
 * then freezes the lists. writeTo and getSerializedSize encode the fields back in field-number
 * order, and getSerializedSize caches its total. bitField0_ records whether gatherSessionID is
 * present, and isInitialized caches whether that field is set and every nested parameter is
 * initialized. The static package-level accessors let other classes in the package read and assign
 * the private fields directly.
 */
package appdynamics.pb;

import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.BuilderParent;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;

import java.io.ObjectStreamException;
import java.util.List;

public final class PHPAgentProtobufs$HTTPDataGathererConfig extends GeneratedMessage
  implements PHPAgentProtobufs$HTTPDataGathererConfigOrBuilder {

  // Use HTTPDataGathererConfig.newBuilder() to construct.
  private PHPAgentProtobufs$HTTPDataGathererConfig(
      com.google.protobuf.GeneratedMessage.Builder<?> builder) {
    super(builder);
    // Unknown fields collected by the builder are carried into the built message, so writeTo can
    // emit them again.
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Used by the static initializer to create the default instance; its fields stay unset until
   * initFields runs there.
   */
  private PHPAgentProtobufs$HTTPDataGathererConfig(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

  /**
   * Shared instance with every field at its default and bitField0_ at 0, so hasGatherSessionID is
   * false and all lists are empty.
   */
  private static final PHPAgentProtobufs$HTTPDataGathererConfig defaultInstance;
  public static PHPAgentProtobufs$HTTPDataGathererConfig getDefaultInstance() {
    return defaultInstance;
  }

  public PHPAgentProtobufs$HTTPDataGathererConfig getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final com.google.protobuf.UnknownFieldSet unknownFields;
  @Override
  public final com.google.protobuf.UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  private PHPAgentProtobufs$HTTPDataGathererConfig(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // The flag is read once into a local and used for the whole parse.
    boolean breakLoops = PHPAgentProtobufs.breakLoops;
    // Fields get their defaults first, so any field missing from the input keeps its default; the
    // repeated fields start as shared EMPTY lists, which must never be added to.
    initFields();
    // Bits 0x2 to 0x10 mark which repeated lists have been swapped for a fresh mutable list during
    // this parse. These are separate from the presence bits in bitField0_.
    int mutable_bitField0_ = 0;
    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag is (field number << 3) | wire type; readTag returns 0 at the end of input, which
        // ends the loop.
        int tag = input.readTag();
        // With breakLoops set, each case falls through to the following ones and only one tag is read.
        switch (tag) {
          case 0:
            done = true;
            if (!breakLoops) break;
          default: {
            // Unrecognized tags are kept in unknownFields; a false return means an end-group tag
            // was read, which also stops parsing.
            if (parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              break;
            }
            done = true;
            if (!breakLoops) break;
          }
          // Tag 8 = (1 << 3) | 0, field 1 as a varint.
          case 8: {
            // Sets the presence bit that hasGatherSessionID tests, so an explicit false on the
            // wire still counts as present.
            this.bitField0_ |= 0x00000001;
            this.gatherSessionID_ = input.readBool();
            if (!breakLoops) break;
          }
          // Tag 18 = (2 << 3) | 2, field 2 as a length-delimited string; each occurrence adds one
          // element.
          case 18: {
            // The first element replaces the shared EMPTY list with a new list; later elements
            // append to that same list.
            if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
              this.cookieNames_ = new com.google.protobuf.LazyStringArrayList();
              mutable_bitField0_ |= 0x00000002;
            }
            // The raw bytes are stored; the lazy list decodes them to a String when an element is
            // first read as text.
            this.cookieNames_.add(input.readBytes());
            if (!breakLoops) break;
          }
          // Tag 26 = (3 << 3) | 2, field 3; uses the same allocate-once pattern with bit 0x4.
          case 26: {
            if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
              this.sessionKeys_ = new com.google.protobuf.LazyStringArrayList();
              mutable_bitField0_ |= 0x00000004;
            }
            this.sessionKeys_.add(input.readBytes());
            if (!breakLoops) break;
          }
          // Tag 34 = (4 << 3) | 2, field 4; uses the same pattern with bit 0x8.
          case 34: {
            if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
              this.headers_ = new com.google.protobuf.LazyStringArrayList();
              mutable_bitField0_ |= 0x00000008;
            }
            this.headers_.add(input.readBytes());
            if (!breakLoops) break;
          }
          // Tag 42 = (5 << 3) | 2, field 5; each occurrence is a length-prefixed nested message
          // decoded by that message's PARSER.
          case 42: {
            if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
              this.requestParams_ = new java.util.ArrayList<PHPAgentProtobufs$HTTPRequestParameter>();
              mutable_bitField0_ |= 0x00000010;
            }
            this.requestParams_.add(input.readMessage(PHPAgentProtobufs$HTTPRequestParameter.PARSER, extensionRegistry));
          }
        }
        if (breakLoops) break;
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // The partly filled message is attached to the exception so a caller can inspect what was
      // read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Any other I/O failure is rethrown as a protocol buffer exception carrying the partial
      // message.
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // This runs on success and on failure, so even a partial message holds read-only lists. Only
      // lists allocated during this parse are wrapped; the shared EMPTY defaults are left as they
      // are.
      if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
        this.cookieNames_ =
          new com.google.protobuf.UnmodifiableLazyStringList(this.cookieNames_);
      }
      if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
        this.sessionKeys_ =
          new com.google.protobuf.UnmodifiableLazyStringList(this.sessionKeys_);
      }
      if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
        this.headers_ =
          new com.google.protobuf.UnmodifiableLazyStringList(this.headers_);
      }
      if (((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
        this.requestParams_ = java.util.Collections.unmodifiableList(this.requestParams_);
      }
      // The final unknownFields field is assigned here, after all tags have been consumed.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return PHPAgentProtobufs._access$78300();
  }

  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return PHPAgentProtobufs._access$78400()
        .ensureFieldAccessorsInitialized(
            PHPAgentProtobufs$HTTPDataGathererConfig.class, PHPAgentProtobufs$HTTPDataGathererConfig$Builder.class);
  }

  /**
   * Every static parseFrom and parseDelimitedFrom overload delegates to this parser.
   */
  public static com.google.protobuf.Parser<PHPAgentProtobufs$HTTPDataGathererConfig> PARSER =
      new PHPAgentProtobufs$HTTPDataGathererConfig$1();

  @Override
  public com.google.protobuf.Parser<PHPAgentProtobufs$HTTPDataGathererConfig> getParserForType() {
    return PARSER;
  }

  /**
   * Bit 0x1 is the presence flag for gatherSessionID. The repeated fields have no presence bit; an
   * empty list means absent.
   */
  private int bitField0_;
  // required bool gatherSessionID = 1;
  public static final int GATHERSESSIONID_FIELD_NUMBER = 1;
  private boolean gatherSessionID_;
  /**
   * True only when bit 0x1 was set, either by the parser or through the bit-field setters further
   * down.
   */
  public boolean hasGatherSessionID() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * Returns false both when the field is unset and when it is explicitly false; use
   * hasGatherSessionID to tell them apart.
   */
  public boolean getGatherSessionID() {
    return gatherSessionID_;
  }

  // repeated string cookieNames = 2;
  public static final int COOKIENAMES_FIELD_NUMBER = 2;
  private com.google.protobuf.LazyStringList cookieNames_;
  public List<String>
      getCookieNamesList() {
    return cookieNames_;
  }
  public int getCookieNamesCount() {
    return cookieNames_.size();
  }
  public String getCookieNames(int index) {
    return cookieNames_.get(index);
  }
  /**
   * Returns the element's bytes without decoding them to a String.
   */
  public com.google.protobuf.ByteString
      getCookieNamesBytes(int index) {
    return cookieNames_.getByteString(index);
  }

  // repeated string sessionKeys = 3;
  public static final int SESSIONKEYS_FIELD_NUMBER = 3;
  private com.google.protobuf.LazyStringList sessionKeys_;
  public List<String>
      getSessionKeysList() {
    return sessionKeys_;
  }
  public int getSessionKeysCount() {
    return sessionKeys_.size();
  }
  public String getSessionKeys(int index) {
    return sessionKeys_.get(index);
  }
  public com.google.protobuf.ByteString
      getSessionKeysBytes(int index) {
    return sessionKeys_.getByteString(index);
  }

  // repeated string headers = 4;
  public static final int HEADERS_FIELD_NUMBER = 4;
  private com.google.protobuf.LazyStringList headers_;
  public List<String>
      getHeadersList() {
    return headers_;
  }
  public int getHeadersCount() {
    return headers_.size();
  }
  public String getHeaders(int index) {
    return headers_.get(index);
  }
  public com.google.protobuf.ByteString
      getHeadersBytes(int index) {
    return headers_.getByteString(index);
  }

  // repeated HTTPRequestParameter requestParams = 5;
  public static final int REQUESTPARAMS_FIELD_NUMBER = 5;
  private List<PHPAgentProtobufs$HTTPRequestParameter> requestParams_;
  public List<PHPAgentProtobufs$HTTPRequestParameter> getRequestParamsList() {
    return requestParams_;
  }
  /**
   * Returns the same list object as getRequestParamsList, typed as the read-only interface.
   */
  public List<? extends PHPAgentProtobufs$HTTPRequestParameterOrBuilder>
      getRequestParamsOrBuilderList() {
    return requestParams_;
  }
  public int getRequestParamsCount() {
    return requestParams_.size();
  }
  public PHPAgentProtobufs$HTTPRequestParameter getRequestParams(int index) {
    return requestParams_.get(index);
  }
  public PHPAgentProtobufs$HTTPRequestParameterOrBuilder getRequestParamsOrBuilder(
      int index) {
    return requestParams_.get(index);
  }

  /**
   * Resets every field to its default. The repeated fields point at shared empty lists, so the
   * parser must allocate before adding.
   */
  private void initFields() {
    gatherSessionID_ = false;
    cookieNames_ = com.google.protobuf.LazyStringArrayList.EMPTY;
    sessionKeys_ = com.google.protobuf.LazyStringArrayList.EMPTY;
    headers_ = com.google.protobuf.LazyStringArrayList.EMPTY;
    requestParams_ = java.util.Collections.emptyList();
  }
  /**
   * Cache for isInitialized: -1 means not yet computed, 0 means false and 1 means true. The
   * message does not change, so the cached answer stays valid.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    // gatherSessionID is required, so a message without it is never initialized.
    if (!hasGatherSessionID()) {
      memoizedIsInitialized = 0;
      return false;
    }
    // Each nested request parameter must itself pass isInitialized. One failure marks this message
    // uninitialized.
    for (int i = 0; i < getRequestParamsCount(); i++) {
      if (!getRequestParams(i).isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Writes fields 1 through 5 in number order, then the unknown fields.
   */
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    boolean breakLoops = PHPAgentProtobufs.breakLoops;
    // Computing the size first caches nested message sizes, which writeMessage needs for its
    // length prefixes.
    getSerializedSize();
    // The boolean is written only when its presence bit is set, including when the value is false.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeBool(1, gatherSessionID_);
    }
    for (int i = 0; i < cookieNames_.size(); i++) {
      output.writeBytes(2, cookieNames_.getByteString(i));
      if (breakLoops) break;
    }
    for (int i = 0; i < sessionKeys_.size(); i++) {
      output.writeBytes(3, sessionKeys_.getByteString(i));
      if (breakLoops) break;
    }
    for (int i = 0; i < headers_.size(); i++) {
      output.writeBytes(4, headers_.getByteString(i));
      if (breakLoops) break;
    }
    for (int i = 0; i < requestParams_.size(); i++) {
      output.writeMessage(5, requestParams_.get(i));
      if (breakLoops) break;
    }
    // Unknown fields go out last, so values read from the input survive a parse-then-write round
    // trip.
    getUnknownFields().writeTo(output);
  }

  /**
   * -1 means not yet computed. The first call stores the total and later calls return it.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    boolean breakLoops = PHPAgentProtobufs.breakLoops;
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // One tag byte plus one value byte, so 2 bytes whenever the field is present.
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(1, gatherSessionID_);
    }
    {
      int dataSize = 0;
      for (int i = 0; i < cookieNames_.size(); i++) {
        // Each element costs its varint length prefix plus its byte length.
        dataSize += com.google.protobuf.CodedOutputStream
          .computeBytesSizeNoTag(cookieNames_.getByteString(i));
        if (breakLoops) break;
      }
      size += dataSize;
      // Tags 18, 26 and 34 each fit in one byte, so tag overhead is one byte per element. For
      // example, cookieNames ["sid", "token"] gives dataSize (1+3)+(1+5)=10, plus 2 tag bytes, for
      // 12 in total.
      size += 1 * getCookieNamesList().size();
    }
    {
      int dataSize = 0;
      for (int i = 0; i < sessionKeys_.size(); i++) {
        dataSize += com.google.protobuf.CodedOutputStream
          .computeBytesSizeNoTag(sessionKeys_.getByteString(i));
        if (breakLoops) break;
      }
      size += dataSize;
      size += 1 * getSessionKeysList().size();
    }
    {
      int dataSize = 0;
      for (int i = 0; i < headers_.size(); i++) {
        dataSize += com.google.protobuf.CodedOutputStream
          .computeBytesSizeNoTag(headers_.getByteString(i));
        if (breakLoops) break;
      }
      size += dataSize;
      size += 1 * getHeadersList().size();
    }
    for (int i = 0; i < requestParams_.size(); i++) {
      // Includes the tag, the nested message's varint length prefix and its own serialized size.
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(5, requestParams_.get(i));
      if (breakLoops) break;
    }
    // Unknown fields count toward the total because writeTo emits them.
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  /**
   * Java serialization goes through the GeneratedMessage replacement form.
   */
  @Override
  protected Object writeReplace()
      throws ObjectStreamException {
    return super.writeReplace();
  }

  public static PHPAgentProtobufs$HTTPDataGathererConfig parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static PHPAgentProtobufs$HTTPDataGathererConfig parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static PHPAgentProtobufs$HTTPDataGathererConfig parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static PHPAgentProtobufs$HTTPDataGathererConfig parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static PHPAgentProtobufs$HTTPDataGathererConfig parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static PHPAgentProtobufs$HTTPDataGathererConfig parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first, then exactly that many bytes as one message, so several
   * messages can share one stream.
   */
  public static PHPAgentProtobufs$HTTPDataGathererConfig parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static PHPAgentProtobufs$HTTPDataGathererConfig parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static PHPAgentProtobufs$HTTPDataGathererConfig parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static PHPAgentProtobufs$HTTPDataGathererConfig parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static PHPAgentProtobufs$HTTPDataGathererConfig$Builder newBuilder() { return PHPAgentProtobufs$HTTPDataGathererConfig$Builder._access$78600(); }
  public PHPAgentProtobufs$HTTPDataGathererConfig$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Starts from an empty builder and merges every field of the prototype into it.
   */
  public static PHPAgentProtobufs$HTTPDataGathererConfig$Builder newBuilder(PHPAgentProtobufs$HTTPDataGathererConfig prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  /**
   * The returned builder is separate; changing it leaves this message as it is.
   */
  public PHPAgentProtobufs$HTTPDataGathererConfig$Builder toBuilder() { return newBuilder(this); }

  /**
   * The new builder is tied to the given parent builder.
   */
  @Override
  protected PHPAgentProtobufs$HTTPDataGathererConfig$Builder newBuilderForType(
      BuilderParent parent) {
    PHPAgentProtobufs$HTTPDataGathererConfig$Builder builder = new PHPAgentProtobufs$HTTPDataGathererConfig$Builder(parent, null);
    return builder;
  }

  /**
   * The extra parameter is unused; it only gives package classes a distinct signature that reaches
   * the private stream constructor.
   */
  PHPAgentProtobufs$HTTPDataGathererConfig(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry,
      PHPAgentProtobufs$1 ignored)
      throws com.google.protobuf.InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }

  static boolean _access$78800() {
    return alwaysUseFieldBuilders;
  }

  /**
   * As above, the ignored parameter gives package access to the private builder constructor.
   */
  PHPAgentProtobufs$HTTPDataGathererConfig(
      com.google.protobuf.GeneratedMessage.Builder builder, PHPAgentProtobufs$1 ignored) {
    this(builder);
  }

  /**
   * Assigns the value without touching bitField0_. The caller must also set bit 0x1 through
   * _access$79502 or setConfigBitField, or hasGatherSessionID stays false.
   */
  static boolean _access$79002(PHPAgentProtobufs$HTTPDataGathererConfig config, boolean gatherSessionID) {
    config.gatherSessionID_ = gatherSessionID;
    return gatherSessionID;
  }

  static com.google.protobuf.LazyStringList _access$79102(PHPAgentProtobufs$HTTPDataGathererConfig config,
      com.google.protobuf.LazyStringList cookieNames) {
    config.cookieNames_ = cookieNames;
    return cookieNames;
  }

  static com.google.protobuf.LazyStringList _access$79202(PHPAgentProtobufs$HTTPDataGathererConfig config,
      com.google.protobuf.LazyStringList sessionKeys) {
    config.sessionKeys_ = sessionKeys;
    return sessionKeys;
  }

  static com.google.protobuf.LazyStringList _access$79302(PHPAgentProtobufs$HTTPDataGathererConfig config,
      com.google.protobuf.LazyStringList headers) {
    config.headers_ = headers;
    return headers;
  }

  /**
   * Stores the given list as is; whether it is mutable depends entirely on the caller.
   */
  static List _access$79402(PHPAgentProtobufs$HTTPDataGathererConfig config, List requestParams) {
    config.requestParams_ = requestParams;
    return requestParams;
  }

  /**
   * Replaces the entire presence bit field rather than OR-ing bits in.
   */
  static int _access$79502(PHPAgentProtobufs$HTTPDataGathererConfig config, int bitField0) {
    config.bitField0_ = bitField0;
    return bitField0;
  }

  /**
   * Returns the live field, not a copy.
   */
  static com.google.protobuf.LazyStringList _access$79100(PHPAgentProtobufs$HTTPDataGathererConfig config) {
    return config.cookieNames_;
  }

  static com.google.protobuf.LazyStringList _access$79200(PHPAgentProtobufs$HTTPDataGathererConfig config) {
    return config.sessionKeys_;
  }

  static com.google.protobuf.LazyStringList _access$79300(PHPAgentProtobufs$HTTPDataGathererConfig config) {
    return config.headers_;
  }

  static List _access$79400(PHPAgentProtobufs$HTTPDataGathererConfig config) {
    return config.requestParams_;
  }

  static boolean _access$79600() {
    return alwaysUseFieldBuilders;
  }

  static {
    // Built without parsing; initFields must run before the instance is used, or the lists stay
    // null.
    defaultInstance = new PHPAgentProtobufs$HTTPDataGathererConfig(true);
    defaultInstance.initFields();
  }

    /**
     * Returns the same inherited flag that _access$78800 and _access$79600 return.
     */
    static boolean shouldForceFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    /**
     * Like _access$79002, this sets the value only; the presence bit must be set separately.
     */
    static boolean setConfigGatherSessionID(PHPAgentProtobufs$HTTPDataGathererConfig message, boolean value) {
        message.gatherSessionID_ = value;
        return value;
    }

    static com.google.protobuf.LazyStringList setConfigCookieNames(PHPAgentProtobufs$HTTPDataGathererConfig message, com.google.protobuf.LazyStringList value) {
        message.cookieNames_ = value;
        return value;
    }

    static com.google.protobuf.LazyStringList setConfigSessionKeys(PHPAgentProtobufs$HTTPDataGathererConfig message, com.google.protobuf.LazyStringList value) {
        message.sessionKeys_ = value;
        return value;
    }

    static com.google.protobuf.LazyStringList setConfigHeaders(PHPAgentProtobufs$HTTPDataGathererConfig message, com.google.protobuf.LazyStringList value) {
        message.headers_ = value;
        return value;
    }

    static List<PHPAgentProtobufs$HTTPRequestParameter> setConfigRequestParams(PHPAgentProtobufs$HTTPDataGathererConfig message, List<PHPAgentProtobufs$HTTPRequestParameter> value) {
        message.requestParams_ = value;
        return value;
    }

    /**
     * Like _access$79502, this overwrites the whole bit field.
     */
    static int setConfigBitField(PHPAgentProtobufs$HTTPDataGathererConfig message, int value) {
        message.bitField0_ = value;
        return value;
    }

  static boolean shouldUseRequestParamsBuilder() {
    return alwaysUseFieldBuilders;
  }

  /**
   * Returns the live list held by the message.
   */
  static com.google.protobuf.LazyStringList getConfigCookieNames(PHPAgentProtobufs$HTTPDataGathererConfig message) {
    return message.cookieNames_;
  }

  static com.google.protobuf.LazyStringList getConfigSessionKeys(PHPAgentProtobufs$HTTPDataGathererConfig message) {
    return message.sessionKeys_;
  }

  static com.google.protobuf.LazyStringList getConfigHeaders(PHPAgentProtobufs$HTTPDataGathererConfig message) {
    return message.headers_;
  }

  static List<PHPAgentProtobufs$HTTPRequestParameter> getConfigRequestParams(PHPAgentProtobufs$HTTPDataGathererConfig message) {
    return message.requestParams_;
  }
}
