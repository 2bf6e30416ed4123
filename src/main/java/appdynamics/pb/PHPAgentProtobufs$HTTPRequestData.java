/*
 * Immutable protobuf message with eight fields: url and session ID as bytes, four lists of
 * name/value pairs (params, session entries, headers, cookies), and request method and response
 * code strings. Bytes arrive through PARSER and the static parseFrom methods into the stream
 * constructor, which fills the fields and sets presence bits in bitField0_. Output goes through
 * getSerializedSize and then writeTo, both driven by the same bits and lists. Builders come from
 * newBuilder or toBuilder, and the package-level _access methods read and assign the private
 * fields from outside the class. Validity and size are computed once and cached, so any _access
 * assignment must happen before the first isInitialized or getSerializedSize call.
 */
package appdynamics.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PHPAgentProtobufs$HTTPRequestData extends GeneratedMessage implements PHPAgentProtobufs$HTTPRequestDataOrBuilder {
    /**
     * Builds a message from a builder's state through GeneratedMessage and keeps the builder's
     * unknown fields, so they are written back out unchanged.
     */
    private PHPAgentProtobufs$HTTPRequestData(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Package-visible overload; the marker argument is ignored and only tells this signature apart
     * from the private one.
     */
    PHPAgentProtobufs$HTTPRequestData(GeneratedMessage.Builder<?> builder, PHPAgentProtobufs$1 marker) {
        this(builder);
    }

    /**
     * Used only for the default instance: the flag is ignored, and fields stay null until the
     * static block calls initFields.
     */
    private PHPAgentProtobufs$HTTPRequestData(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Shared instance with every field at its default and no presence bits set; it is created in
     * the static block below.
     */
    private static final PHPAgentProtobufs$HTTPRequestData defaultInstance;

    public static PHPAgentProtobufs$HTTPRequestData getDefaultInstance() {
        return defaultInstance;
    }

    public PHPAgentProtobufs$HTTPRequestData getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Fields read from the wire whose tags this class does not handle, kept so that a
     * parse-then-write round trip preserves them.
     */
    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until the stream ends (tag 0) or parseUnknownField reports an end-group tag. A
     * tag is the field number shifted left 3 bits, OR'd with the wire type: 10 is field 1 with
     * type 2 (length-delimited), and 66 is field 8 with the same type. Repeated fields may arrive
     * interleaved in any order, and each occurrence appends one element.
     */
    private PHPAgentProtobufs$HTTPRequestData(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Sets defaults first, so fields absent from the input read as empty rather than null.
        initFields();
        // Local bits recording which repeated lists have been replaced by a fresh ArrayList during
        // this parse; they reuse the values 0x04 to 0x20 but are unrelated to bitField0_.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Unrecognised tags go into the unknown-field set, and a false return means an
                    // end-group tag, which ends this message. Placing default first does not
                    // change which case matches.
                    default:
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    case 10: {
                        // The presence bit is set even when the value is empty, so hasUrl tells a
                        // sent empty url from an absent one.
                        bitField0_ |= 0x00000001;
                        url_ = input.readBytes();
                        break;
                    }
                    case 18: {
                        bitField0_ |= 0x00000002;
                        sessionID_ = input.readBytes();
                        break;
                    }
                    case 26: {
                        // The list starts as the shared immutable empty list from initFields, so
                        // the first element swaps in a mutable ArrayList and later elements reuse
                        // it.
                        if ((mutable_bitField0_ & 0x00000004) != 0x00000004) {
                            httpParams_ = new ArrayList<Common$NameValuePair>();
                            mutable_bitField0_ |= 0x00000004;
                        }
                        httpParams_.add(input.readMessage(Common$NameValuePair.PARSER, extensionRegistry));
                        break;
                    }
                    case 34: {
                        if ((mutable_bitField0_ & 0x00000008) != 0x00000008) {
                            sessionEntries_ = new ArrayList<Common$NameValuePair>();
                            mutable_bitField0_ |= 0x00000008;
                        }
                        sessionEntries_.add(input.readMessage(Common$NameValuePair.PARSER, extensionRegistry));
                        break;
                    }
                    case 42: {
                        if ((mutable_bitField0_ & 0x00000010) != 0x00000010) {
                            headers_ = new ArrayList<Common$NameValuePair>();
                            mutable_bitField0_ |= 0x00000010;
                        }
                        headers_.add(input.readMessage(Common$NameValuePair.PARSER, extensionRegistry));
                        break;
                    }
                    case 50: {
                        if ((mutable_bitField0_ & 0x00000020) != 0x00000020) {
                            cookies_ = new ArrayList<Common$NameValuePair>();
                            mutable_bitField0_ |= 0x00000020;
                        }
                        cookies_.add(input.readMessage(Common$NameValuePair.PARSER, extensionRegistry));
                        break;
                    }
                    case 58: {
                        // The method is stored as raw bytes here and decoded to a String only when
                        // getRequestMethod is called.
                        bitField0_ |= 0x00000004;
                        requestMethod_ = input.readBytes();
                        break;
                    }
                    case 66: {
                        bitField0_ |= 0x00000008;
                        responseCode_ = input.readBytes();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partially filled message, so callers can inspect what was read before
            // the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are rethrown as the protobuf exception type, also carrying the
            // partial message.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, freezing every list created during parsing so the
            // finished message cannot be changed through its getters.
            if ((mutable_bitField0_ & 0x00000004) == 0x00000004) {
                httpParams_ = Collections.unmodifiableList(httpParams_);
            }
            if ((mutable_bitField0_ & 0x00000008) == 0x00000008) {
                sessionEntries_ = Collections.unmodifiableList(sessionEntries_);
            }
            if ((mutable_bitField0_ & 0x00000010) == 0x00000010) {
                headers_ = Collections.unmodifiableList(headers_);
            }
            if ((mutable_bitField0_ & 0x00000020) == 0x00000020) {
                cookies_ = Collections.unmodifiableList(cookies_);
            }
            // Unknown fields gathered so far are kept even when parsing stopped on an error.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    PHPAgentProtobufs$HTTPRequestData(CodedInputStream input, ExtensionRegistryLite extensionRegistry, PHPAgentProtobufs$1 marker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    public static final Descriptors.Descriptor getDescriptor() {
        // Descriptor for this message type, supplied through the outer PHPAgentProtobufs class;
        // reflection-based access relies on it.
        return PHPAgentProtobufs._access$50900();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // ensureFieldAccessorsInitialized binds the reflective accessors to this class and its
        // builder on first use, and later calls return the same table.
        return PHPAgentProtobufs._access$51000().ensureFieldAccessorsInitialized(PHPAgentProtobufs$HTTPRequestData.class, PHPAgentProtobufs$HTTPRequestData$Builder.class);
    }

    /**
     * Each parse builds a new message with the stream constructor. parsePartialFrom skips the
     * required-url check, while AbstractParser's parseFrom variants run it and throw
     * InvalidProtocolBufferException when url is missing.
     */
    public static Parser<PHPAgentProtobufs$HTTPRequestData> PARSER = new AbstractParser<PHPAgentProtobufs$HTTPRequestData>() {
        public PHPAgentProtobufs$HTTPRequestData parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new PHPAgentProtobufs$HTTPRequestData(input, extensionRegistry);
        }
    };

    @Override
    public Parser<PHPAgentProtobufs$HTTPRequestData> getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits for the four singular fields: 0x1 url, 0x2 sessionID, 0x4 requestMethod, 0x8
     * responseCode. Repeated fields need no bit, and an empty list means absent.
     */
    private int bitField0_;

    public static final int URL_FIELD_NUMBER = 1;
    private ByteString url_;

    public boolean hasUrl() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    /**
     * Returns ByteString.EMPTY when unset; use hasUrl to tell unset from empty.
     */
    public ByteString getUrl() {
        return url_;
    }

    public static final int SESSIONID_FIELD_NUMBER = 2;
    private ByteString sessionID_;

    public boolean hasSessionID() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }

    public ByteString getSessionID() {
        return sessionID_;
    }

    public static final int HTTPPARAMS_FIELD_NUMBER = 3;
    /**
     * initFields and the parser leave this non-null and unmodifiable. The plain getter and the
     * OrBuilder getter return this same list object.
     */
    private List<Common$NameValuePair> httpParams_;

    public List<Common$NameValuePair> getHttpParamsList() {
        return httpParams_;
    }

    public List<? extends Common$NameValuePairOrBuilder> getHttpParamsOrBuilderList() {
        return httpParams_;
    }

    public int getHttpParamsCount() {
        return httpParams_.size();
    }

    /**
     * Uses List.get, so an index outside 0 to count-1 throws IndexOutOfBoundsException; the same
     * holds for every indexed getter below.
     */
    public Common$NameValuePair getHttpParams(int index) {
        return httpParams_.get(index);
    }

    public Common$NameValuePairOrBuilder getHttpParamsOrBuilder(int index) {
        return httpParams_.get(index);
    }

    public static final int SESSIONENTRIES_FIELD_NUMBER = 4;
    private List<Common$NameValuePair> sessionEntries_;

    public List<Common$NameValuePair> getSessionEntriesList() {
        return sessionEntries_;
    }

    public List<? extends Common$NameValuePairOrBuilder> getSessionEntriesOrBuilderList() {
        return sessionEntries_;
    }

    public int getSessionEntriesCount() {
        return sessionEntries_.size();
    }

    public Common$NameValuePair getSessionEntries(int index) {
        return sessionEntries_.get(index);
    }

    public Common$NameValuePairOrBuilder getSessionEntriesOrBuilder(int index) {
        return sessionEntries_.get(index);
    }

    public static final int HEADERS_FIELD_NUMBER = 5;
    private List<Common$NameValuePair> headers_;

    public List<Common$NameValuePair> getHeadersList() {
        return headers_;
    }

    public List<? extends Common$NameValuePairOrBuilder> getHeadersOrBuilderList() {
        return headers_;
    }

    public int getHeadersCount() {
        return headers_.size();
    }

    public Common$NameValuePair getHeaders(int index) {
        return headers_.get(index);
    }

    public Common$NameValuePairOrBuilder getHeadersOrBuilder(int index) {
        return headers_.get(index);
    }

    public static final int COOKIES_FIELD_NUMBER = 6;
    private List<Common$NameValuePair> cookies_;

    public List<Common$NameValuePair> getCookiesList() {
        return cookies_;
    }

    public List<? extends Common$NameValuePairOrBuilder> getCookiesOrBuilderList() {
        return cookies_;
    }

    public int getCookiesCount() {
        return cookies_.size();
    }

    public Common$NameValuePair getCookies(int index) {
        return cookies_.get(index);
    }

    public Common$NameValuePairOrBuilder getCookiesOrBuilder(int index) {
        return cookies_.get(index);
    }

    public static final int REQUESTMETHOD_FIELD_NUMBER = 7;
    /**
     * Holds either a String or a ByteString, so the field type is Object; the two getters below
     * swap in whichever form was last asked for.
     */
    private Object requestMethod_;

    public boolean hasRequestMethod() {
        return (bitField0_ & 0x00000004) == 0x00000004;
    }

    /**
     * Returns the cached String if there is one. Otherwise it decodes the bytes as UTF-8 and
     * caches the String only when the bytes are valid UTF-8, so invalid input still returns a
     * String with replacement characters while the exact bytes stay stored for
     * getRequestMethodBytes and writeTo. An unset field returns the empty string from initFields.
     */
    public String getRequestMethod() {
        Object ref = requestMethod_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            requestMethod_ = s;
        }
        return s;
    }

    /**
     * Inverse of getRequestMethod: it encodes a cached String to UTF-8 and stores the bytes in its
     * place, so getSerializedSize and writeTo, which both call this, encode only once.
     */
    public ByteString getRequestMethodBytes() {
        Object ref = requestMethod_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            requestMethod_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public static final int RESPONSECODE_FIELD_NUMBER = 8;
    private Object responseCode_;

    public boolean hasResponseCode() {
        return (bitField0_ & 0x00000008) == 0x00000008;
    }

    /**
     * Same lazy String/bytes caching as getRequestMethod, applied to the response code.
     */
    public String getResponseCode() {
        Object ref = responseCode_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            responseCode_ = s;
        }
        return s;
    }

    public ByteString getResponseCodeBytes() {
        Object ref = responseCode_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            responseCode_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    /**
     * Defaults for every field: byte fields start as ByteString.EMPTY, strings as empty Strings,
     * and lists as the shared immutable empty list.
     */
    private void initFields() {
        url_ = ByteString.EMPTY;
        sessionID_ = ByteString.EMPTY;
        httpParams_ = Collections.emptyList();
        sessionEntries_ = Collections.emptyList();
        headers_ = Collections.emptyList();
        cookies_ = Collections.emptyList();
        requestMethod_ = "";
        responseCode_ = "";
    }

    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means false, 1 means true.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * A message is valid only when url is present and every nested name/value pair in all four
     * lists is itself valid; the first failure stores 0 and returns false. For example, with url
     * set, no params or session entries, and two headers where the second is invalid, the method
     * checks both headers and returns false before reaching cookies.
     */
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        if (!hasUrl()) {
            memoizedIsInitialized = 0;
            return false;
        }
        for (int i = 0; i < getHttpParamsCount(); i++) {
            if (!getHttpParams(i).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        for (int i = 0; i < getSessionEntriesCount(); i++) {
            if (!getSessionEntries(i).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        for (int i = 0; i < getHeadersCount(); i++) {
            if (!getHeaders(i).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        for (int i = 0; i < getCookiesCount(); i++) {
            if (!getCookies(i).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Called first so this message's size and, through computeMessageSize, each nested
        // message's size are cached. writeMessage needs each nested length for its prefix, and the
        // cache avoids computing it again.
        getSerializedSize();
        // Fields are written in field-number order, 1 to 8, which is why requestMethod (bit 0x4)
        // comes after the lists.
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            output.writeBytes(1, url_);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            output.writeBytes(2, sessionID_);
        }
        for (int i = 0; i < httpParams_.size(); i++) {
            output.writeMessage(3, httpParams_.get(i));
        }
        for (int i = 0; i < sessionEntries_.size(); i++) {
            output.writeMessage(4, sessionEntries_.get(i));
        }
        for (int i = 0; i < headers_.size(); i++) {
            output.writeMessage(5, headers_.get(i));
        }
        for (int i = 0; i < cookies_.size(); i++) {
            output.writeMessage(6, cookies_.get(i));
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
            output.writeBytes(7, getRequestMethodBytes());
        }
        if ((bitField0_ & 0x00000008) == 0x00000008) {
            output.writeBytes(8, getResponseCodeBytes());
        }
        // Unknown fields go last, unchanged from parsing or from the builder.
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 means not computed; the size is cached on the first call, so fields must not change after
     * that.
     */
    private int memoizedSerializedSize = -1;

    /**
     * Sums the encoded length of each present field, counting tag, length prefix and payload. For
     * example, a 3-byte url adds computeBytesSize(1, url) = 1 tag byte + 1 length byte + 3 = 5,
     * and a list of two pairs adds one computeMessageSize per element.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            size += CodedOutputStream.computeBytesSize(1, url_);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            size += CodedOutputStream.computeBytesSize(2, sessionID_);
        }
        for (int i = 0; i < httpParams_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(3, httpParams_.get(i));
        }
        for (int i = 0; i < sessionEntries_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(4, sessionEntries_.get(i));
        }
        for (int i = 0; i < headers_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(5, headers_.get(i));
        }
        for (int i = 0; i < cookies_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(6, cookies_.get(i));
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
            size += CodedOutputStream.computeBytesSize(7, getRequestMethodBytes());
        }
        if ((bitField0_ & 0x00000008) == 0x00000008) {
            size += CodedOutputStream.computeBytesSize(8, getResponseCodeBytes());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Each static parseFrom forwards to PARSER, so all of them apply the url-required check and
     * report malformed input as InvalidProtocolBufferException.
     */
    public static PHPAgentProtobufs$HTTPRequestData parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$HTTPRequestData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PHPAgentProtobufs$HTTPRequestData parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$HTTPRequestData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PHPAgentProtobufs$HTTPRequestData parseFrom(InputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static PHPAgentProtobufs$HTTPRequestData parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and then exactly that many bytes, so several messages can
     * share one stream.
     */
    public static PHPAgentProtobufs$HTTPRequestData parseDelimitedFrom(InputStream input) throws IOException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static PHPAgentProtobufs$HTTPRequestData parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$HTTPRequestData parseFrom(CodedInputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static PHPAgentProtobufs$HTTPRequestData parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$HTTPRequestData$Builder newBuilder() {
        // Fresh empty builder, obtained through a package accessor on the builder class.
        return PHPAgentProtobufs$HTTPRequestData$Builder._access$51200();
    }

    public PHPAgentProtobufs$HTTPRequestData$Builder newBuilderForType() {
        return newBuilder();
    }

    public static PHPAgentProtobufs$HTTPRequestData$Builder newBuilder(PHPAgentProtobufs$HTTPRequestData prototype) {
        // Copies the prototype's fields into a new builder; the prototype itself is left
        // unchanged.
        return newBuilder().mergeFrom(prototype);
    }

    public PHPAgentProtobufs$HTTPRequestData$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected PHPAgentProtobufs$HTTPRequestData$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new PHPAgentProtobufs$HTTPRequestData$Builder(parent, null);
    }

    static {
        // The private no-init constructor leaves the fields null, so initFields must run here
        // before the instance is handed out.
        defaultInstance = new PHPAgentProtobufs$HTTPRequestData(true);
        defaultInstance.initFields();
    }

    /**
     * Exposes GeneratedMessage's alwaysUseFieldBuilders flag to the rest of the package; the five
     * methods differ only in name.
     */
    static boolean _access$51400() {
        return alwaysUseFieldBuilders;
    }

    static boolean _access$52500() {
        return alwaysUseFieldBuilders;
    }

    static boolean _access$52600() {
        return alwaysUseFieldBuilders;
    }

    static boolean _access$52700() {
        return alwaysUseFieldBuilders;
    }

    static boolean _access$52800() {
        return alwaysUseFieldBuilders;
    }

    /**
     * Overwrites all presence bits at once, replacing rather than OR-ing them, and returns the
     * value set.
     */
    static int _access$52402(PHPAgentProtobufs$HTTPRequestData message, int value) {
        message.bitField0_ = value;
        return value;
    }

    /**
     * Package-level getters return the private list or string fields themselves, not copies.
     */
    static List<Common$NameValuePair> _access$52100(PHPAgentProtobufs$HTTPRequestData message) {
        return message.cookies_;
    }

    static List<Common$NameValuePair> _access$52000(PHPAgentProtobufs$HTTPRequestData message) {
        return message.headers_;
    }

    static List<Common$NameValuePair> _access$51800(PHPAgentProtobufs$HTTPRequestData message) {
        return message.httpParams_;
    }

    static Object _access$52200(PHPAgentProtobufs$HTTPRequestData message) {
        return message.requestMethod_;
    }

    static Object _access$52300(PHPAgentProtobufs$HTTPRequestData message) {
        return message.responseCode_;
    }

    static List<Common$NameValuePair> _access$51900(PHPAgentProtobufs$HTTPRequestData message) {
        return message.sessionEntries_;
    }

    /**
     * Package-level setters replace a private field and return the new value. Because
     * isInitialized and getSerializedSize cache their results, an assignment made after either has
     * run is not reflected in them.
     */
    static List<Common$NameValuePair> _access$52102(PHPAgentProtobufs$HTTPRequestData message, List<Common$NameValuePair> value) {
        message.cookies_ = value;
        return value;
    }

    static List<Common$NameValuePair> _access$52002(PHPAgentProtobufs$HTTPRequestData message, List<Common$NameValuePair> value) {
        message.headers_ = value;
        return value;
    }

    static List<Common$NameValuePair> _access$51802(PHPAgentProtobufs$HTTPRequestData message, List<Common$NameValuePair> value) {
        message.httpParams_ = value;
        return value;
    }

    static Object _access$52202(PHPAgentProtobufs$HTTPRequestData message, Object value) {
        message.requestMethod_ = value;
        return value;
    }

    static Object _access$52302(PHPAgentProtobufs$HTTPRequestData message, Object value) {
        message.responseCode_ = value;
        return value;
    }

    static List<Common$NameValuePair> _access$51902(PHPAgentProtobufs$HTTPRequestData message, List<Common$NameValuePair> value) {
        message.sessionEntries_ = value;
        return value;
    }

    static ByteString _access$51702(PHPAgentProtobufs$HTTPRequestData message, ByteString value) {
        message.sessionID_ = value;
        return value;
    }

    static ByteString _access$51602(PHPAgentProtobufs$HTTPRequestData message, ByteString value) {
        message.url_ = value;
        return value;
    }
}
