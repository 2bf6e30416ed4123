/*
 * An immutable protocol-buffer message that carries an optional error-detection submessage and
 * three repeated lists: ignored exceptions, ignored messages and HTTP status codes. Messages come
 * into being in one of two ways: the static parseFrom methods hand bytes to PARSER, which runs the
 * private stream constructor, or a builder passes itself to the builder constructor. On output,
 * writeTo first calls getSerializedSize so that sizes are cached, then emits fields 1 to 4 and any
 * retained unknown fields. Parsing, writing and sizing each read the shared
 * PHPAgentProtobufs.flowGuard flag once at entry. Package-level static setters and getters give
 * the builder side access to the private fields.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.BuilderParent;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PHPAgentProtobufs$ErrorConfig extends GeneratedMessage implements PHPAgentProtobufs$ErrorConfigOrBuilder
{
    /**
     * Shared empty instance built in the static initializer: it has the default ErrorDetection,
     * three empty lists and a zero bitField0_.
     */
    private static final PHPAgentProtobufs$ErrorConfig defaultInstance;
    /**
     * Fields whose tags matched no known case while parsing, kept so that writeTo and
     * getSerializedSize can emit them again.
     */
    private final UnknownFieldSet unknownFields;
    public static Parser<PHPAgentProtobufs$ErrorConfig> PARSER = new PHPAgentProtobufs$ErrorConfig$MessageParser();
    /**
     * Presence bits for singular fields; only bit 0x1 is used, and it marks errorDetection_ as
     * set.
     */
    private int bitField0_;
    public static final int ERRORDETECTION_FIELD_NUMBER = 1;
    private PHPAgentProtobufs$ErrorDetection errorDetection_;
    public static final int IGNOREDEXCEPTIONS_FIELD_NUMBER = 2;
    private List<PHPAgentProtobufs$IgnoredException> ignoredExceptions_;
    public static final int IGNOREDMESSAGES_FIELD_NUMBER = 3;
    private List<PHPAgentProtobufs$IgnoredMessage> ignoredMessages_;
    public static final int HTTPSTATUSCODES_FIELD_NUMBER = 4;
    private List<PHPAgentProtobufs$HttpStatusCode> httpStatusCodes_;
    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means false, 1 means true.
     */
    private byte memoizedIsInitialized;
    /**
     * Cache for getSerializedSize; -1 means the size has not been computed yet.
     */
    private int memoizedSerializedSize;
    private static final long serialVersionUID = 0L;

    /**
     * Takes the unknown fields from the builder; the other fields are not set here and are filled
     * in through the static setters further down.
     */
    private PHPAgentProtobufs$ErrorConfig(final GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used by the static initializer to create defaultInstance; the boolean only selects this
     * overload, and its value is never read.
     */
    private PHPAgentProtobufs$ErrorConfig(final boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static PHPAgentProtobufs$ErrorConfig getDefaultInstance() {
        return PHPAgentProtobufs$ErrorConfig.defaultInstance;
    }

    public PHPAgentProtobufs$ErrorConfig getDefaultInstanceForType() {
        return PHPAgentProtobufs$ErrorConfig.defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tag and value pairs until the end of input, fills this message, and then freezes the
     * repeated lists and the unknown-field set.
     */
    private PHPAgentProtobufs$ErrorConfig(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // When the shared flag is set, the cases fall through and the loop ends after one pass.
        final boolean flowGuard = PHPAgentProtobufs.flowGuard;
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Starts errorDetection_ at the default instance and each list at an immutable empty list,
        // so any field missing from the input keeps a usable value.
        this.initFields();
        // Records which lists have been swapped for a fresh ArrayList: 0x2 for ignored exceptions,
        // 0x4 for ignored messages, 0x8 for status codes.
        int mutable_bitField0_ = 0;
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            do {
                if (done) {
                    break;
                }
                // A tag is the field number shifted left by 3 with the wire type in the low bits.
                // For example, field 2 with length-delimited type 2 gives (2<<3)|2 = 18; readTag
                // returns 0 at end of input.
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        if (!flowGuard) {
                            continue;
                        }
                        // fall through
                    default:
                        // Stores an unrecognised field in unknownFields and returns true; false
                        // means an end-group tag was read, which also ends this message.
                        if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            continue;
                        }
                        done = true;
                        if (!flowGuard) {
                            continue;
                        }
                        // fall through
                    case 10: {
                        // When field 1 appears more than once, the later value is merged over the
                        // earlier one instead of replacing it.
                        PHPAgentProtobufs$ErrorDetection$Builder subBuilder = null;
                        // Bit 0x1 is set only if an earlier tag 10 was already read in this parse.
                        if ((this.bitField0_ & 0x1) == 0x1) {
                            subBuilder = this.errorDetection_.toBuilder();
                        }
                        this.errorDetection_ = input.readMessage(PHPAgentProtobufs$ErrorDetection.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.errorDetection_);
                            this.errorDetection_ = subBuilder.buildPartial();
                        }
                        this.bitField0_ |= 0x1;
                        if (!flowGuard) {
                            continue;
                        }
                    }
                        // fall through
                    case 18:
                        // On the first element of this list, the shared immutable empty list is
                        // replaced by an ArrayList that can take additions.
                        if ((mutable_bitField0_ & 0x2) != 0x2) {
                            this.ignoredExceptions_ = new ArrayList<PHPAgentProtobufs$IgnoredException>();
                            mutable_bitField0_ |= 0x2;
                        }
                        this.ignoredExceptions_.add(input.readMessage(PHPAgentProtobufs$IgnoredException.PARSER, extensionRegistry));
                        if (!flowGuard) {
                            continue;
                        }
                        // fall through
                    case 26:
                        if ((mutable_bitField0_ & 0x4) != 0x4) {
                            this.ignoredMessages_ = new ArrayList<PHPAgentProtobufs$IgnoredMessage>();
                            mutable_bitField0_ |= 0x4;
                        }
                        this.ignoredMessages_.add(input.readMessage(PHPAgentProtobufs$IgnoredMessage.PARSER, extensionRegistry));
                        if (!flowGuard) {
                            continue;
                        }
                        // fall through
                    case 34:
                        if ((mutable_bitField0_ & 0x8) != 0x8) {
                            this.httpStatusCodes_ = new ArrayList<PHPAgentProtobufs$HttpStatusCode>();
                            mutable_bitField0_ |= 0x8;
                        }
                        this.httpStatusCodes_.add(input.readMessage(PHPAgentProtobufs$HttpStatusCode.PARSER, extensionRegistry));
                }
            } while (!flowGuard);
        }
        catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception so that callers can inspect what
            // was read before the failure.
            throw e.setUnfinishedMessage(this);
        }
        catch (IOException e2) {
            // Plain I/O errors are rewrapped as InvalidProtocolBufferException with the partial
            // message attached, so callers see one exception type.
            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
        }
        finally {
            // Runs even when parsing fails, so a partial message never exposes a list that can
            // still be changed; lists that were never touched are already immutable empty lists.
            if ((mutable_bitField0_ & 0x2) == 0x2) {
                this.ignoredExceptions_ = Collections.unmodifiableList(this.ignoredExceptions_);
            }
            if ((mutable_bitField0_ & 0x4) == 0x4) {
                this.ignoredMessages_ = Collections.unmodifiableList(this.ignoredMessages_);
            }
            if ((mutable_bitField0_ & 0x8) == 0x8) {
                this.httpStatusCodes_ = Collections.unmodifiableList(this.httpStatusCodes_);
            }
            // The unknown-field set is built here, in the finally block, so it is also present on
            // a partial message that is thrown.
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }

    public static final Descriptor getDescriptor() {
        return PHPAgentProtobufs.errorConfigDescriptor();
    }

    /**
     * Binds the reflective field accessors to this class and its builder the first time they are
     * needed, and returns the same table afterwards.
     */
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return PHPAgentProtobufs.errorConfigFieldAccessorTable().ensureFieldAccessorsInitialized(PHPAgentProtobufs$ErrorConfig.class, PHPAgentProtobufs$ErrorConfig$Builder.class);
    }

    public Parser<PHPAgentProtobufs$ErrorConfig> getParserForType() {
        return PHPAgentProtobufs$ErrorConfig.PARSER;
    }

    /**
     * True only after tag 10 was parsed or bit 0x1 was set through assignBitField0;
     * getErrorDetection may still return a default value when this is false.
     */
    public boolean hasErrorDetection() {
        return (this.bitField0_ & 0x1) == 0x1;
    }

    /**
     * Returns the default ErrorDetection instance when field 1 was absent during parsing, and
     * never null after initFields.
     */
    public PHPAgentProtobufs$ErrorDetection getErrorDetection() {
        return this.errorDetection_;
    }

    public PHPAgentProtobufs$ErrorDetectionOrBuilder getErrorDetectionOrBuilder() {
        return this.errorDetection_;
    }

    /**
     * After parsing, the list is either an unmodifiable wrapper or an immutable empty list, so
     * callers cannot add elements to it.
     */
    public List<PHPAgentProtobufs$IgnoredException> getIgnoredExceptionsList() {
        return this.ignoredExceptions_;
    }

    public List<? extends PHPAgentProtobufs$IgnoredExceptionOrBuilder> getIgnoredExceptionsOrBuilderList() {
        return this.ignoredExceptions_;
    }

    public int getIgnoredExceptionsCount() {
        return this.ignoredExceptions_.size();
    }

    /**
     * List.get throws IndexOutOfBoundsException when index is below 0 or not below
     * getIgnoredExceptionsCount().
     */
    public PHPAgentProtobufs$IgnoredException getIgnoredExceptions(final int index) {
        return this.ignoredExceptions_.get(index);
    }

    public PHPAgentProtobufs$IgnoredExceptionOrBuilder getIgnoredExceptionsOrBuilder(final int index) {
        return this.ignoredExceptions_.get(index);
    }

    public List<PHPAgentProtobufs$IgnoredMessage> getIgnoredMessagesList() {
        return this.ignoredMessages_;
    }

    public List<? extends PHPAgentProtobufs$IgnoredMessageOrBuilder> getIgnoredMessagesOrBuilderList() {
        return this.ignoredMessages_;
    }

    public int getIgnoredMessagesCount() {
        return this.ignoredMessages_.size();
    }

    public PHPAgentProtobufs$IgnoredMessage getIgnoredMessages(final int index) {
        return this.ignoredMessages_.get(index);
    }

    public PHPAgentProtobufs$IgnoredMessageOrBuilder getIgnoredMessagesOrBuilder(final int index) {
        return this.ignoredMessages_.get(index);
    }

    public List<PHPAgentProtobufs$HttpStatusCode> getHttpStatusCodesList() {
        return this.httpStatusCodes_;
    }

    public List<? extends PHPAgentProtobufs$HttpStatusCodeOrBuilder> getHttpStatusCodesOrBuilderList() {
        return this.httpStatusCodes_;
    }

    public int getHttpStatusCodesCount() {
        return this.httpStatusCodes_.size();
    }

    public PHPAgentProtobufs$HttpStatusCode getHttpStatusCodes(final int index) {
        return this.httpStatusCodes_.get(index);
    }

    public PHPAgentProtobufs$HttpStatusCodeOrBuilder getHttpStatusCodesOrBuilder(final int index) {
        return this.httpStatusCodes_.get(index);
    }

    /**
     * Must run before parsing and for the default instance; a null list here would break the count
     * and size loops.
     */
    private void initFields() {
        this.errorDetection_ = PHPAgentProtobufs$ErrorDetection.getDefaultInstance();
        this.ignoredExceptions_ = Collections.emptyList();
        this.ignoredMessages_ = Collections.emptyList();
        this.httpStatusCodes_ = Collections.emptyList();
    }

    /**
     * Checks only the elements of the three lists; errorDetection_ is not examined. With all lists
     * empty, every loop runs zero times and the result is true.
     */
    public final boolean isInitialized() {
        final byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        // The first element that is not initialized caches 0 and returns at once, so later lists
        // are not visited.
        for (int i = 0; i < this.getIgnoredExceptionsCount(); ++i) {
            if (!this.getIgnoredExceptions(i).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }
        for (int j = 0; j < this.getIgnoredMessagesCount(); ++j) {
            if (!this.getIgnoredMessages(j).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }
        for (int k = 0; k < this.getHttpStatusCodesCount(); ++k) {
            if (!this.getHttpStatusCodes(k).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(final CodedOutputStream output) throws IOException {
        // When the shared flag is set, each list stops after its first element.
        final boolean flowGuard = PHPAgentProtobufs.flowGuard;
        // Fills the size cache in this message and, through computeMessageSize, in each nested
        // message; writeMessage reads those cached sizes when it writes length prefixes.
        this.getSerializedSize();
        // Field 1 is written only when its presence bit is set, even if errorDetection_ holds a
        // non-default value.
        if ((this.bitField0_ & 0x1) == 0x1) {
            output.writeMessage(1, this.errorDetection_);
        }
        // Elements are written in list order, each with its own field-2 tag, which is the standard
        // encoding for a repeated message that is not packed.
        for (int i = 0; i < this.ignoredExceptions_.size(); ++i) {
            output.writeMessage(2, this.ignoredExceptions_.get(i));
            if (flowGuard) {
                break;
            }
        }
        for (int j = 0; j < this.ignoredMessages_.size(); ++j) {
            output.writeMessage(3, this.ignoredMessages_.get(j));
            if (flowGuard) {
                break;
            }
        }
        for (int k = 0; k < this.httpStatusCodes_.size(); ++k) {
            output.writeMessage(4, this.httpStatusCodes_.get(k));
            if (flowGuard) {
                break;
            }
        }
        // Unknown fields go last, so any unrecognised input is re-emitted after the known fields.
        this.getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
        // When the shared flag is set, each list stops after its first element.
        final boolean flowGuard = PHPAgentProtobufs.flowGuard;
        // Returns the cached value on later calls. Setters that change content after this point
        // leave the cache unchanged, so those changes need to happen before the first call.
        final int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int serializedSize = 0;
        if ((this.bitField0_ & 0x1) == 0x1) {
            // computeMessageSize adds the tag, the length prefix and the body. For example, a
            // 5-byte ErrorDetection as field 1 takes 1 + 1 + 5 = 7 bytes.
            serializedSize += CodedOutputStream.computeMessageSize(1, this.errorDetection_);
        }
        for (int i = 0; i < this.ignoredExceptions_.size(); ++i) {
            serializedSize += CodedOutputStream.computeMessageSize(2, this.ignoredExceptions_.get(i));
            if (flowGuard) {
                break;
            }
        }
        for (int j = 0; j < this.ignoredMessages_.size(); ++j) {
            serializedSize += CodedOutputStream.computeMessageSize(3, this.ignoredMessages_.get(j));
            if (flowGuard) {
                break;
            }
        }
        for (int k = 0; k < this.httpStatusCodes_.size(); ++k) {
            serializedSize += CodedOutputStream.computeMessageSize(4, this.httpStatusCodes_.get(k));
            if (flowGuard) {
                break;
            }
        }
        // Adds the bytes of the retained unknown fields, matching what writeTo emits at the end.
        serializedSize += this.getUnknownFields().getSerializedSize();
        // Stores and returns the total in one step; a message with nothing set and no unknown
        // fields caches 0.
        return this.memoizedSerializedSize = serializedSize;
    }

    protected Object writeReplace() throws ObjectStreamException {
        // Delegates to GeneratedMessage, which provides the object used when this message is
        // written with Java serialization.
        return super.writeReplace();
    }

    /**
     * Each parseFrom overload passes its input, and the extension registry where given, to PARSER,
     * which builds the message through the stream constructor.
     */
    public static PHPAgentProtobufs$ErrorConfig parseFrom(final ByteString data) throws InvalidProtocolBufferException {
        return PHPAgentProtobufs$ErrorConfig.PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$ErrorConfig parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PHPAgentProtobufs$ErrorConfig.PARSER.parseFrom(data, extensionRegistry);
    }

    public static PHPAgentProtobufs$ErrorConfig parseFrom(final byte[] data) throws InvalidProtocolBufferException {
        return PHPAgentProtobufs$ErrorConfig.PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$ErrorConfig parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PHPAgentProtobufs$ErrorConfig.PARSER.parseFrom(data, extensionRegistry);
    }

    public static PHPAgentProtobufs$ErrorConfig parseFrom(final InputStream input) throws IOException {
        return PHPAgentProtobufs$ErrorConfig.PARSER.parseFrom(input);
    }

    public static PHPAgentProtobufs$ErrorConfig parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return PHPAgentProtobufs$ErrorConfig.PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first, then parses exactly that many bytes as one message.
     */
    public static PHPAgentProtobufs$ErrorConfig parseDelimitedFrom(final InputStream input) throws IOException {
        return PHPAgentProtobufs$ErrorConfig.PARSER.parseDelimitedFrom(input);
    }

    public static PHPAgentProtobufs$ErrorConfig parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return PHPAgentProtobufs$ErrorConfig.PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$ErrorConfig parseFrom(final CodedInputStream input) throws IOException {
        return PHPAgentProtobufs$ErrorConfig.PARSER.parseFrom(input);
    }

    public static PHPAgentProtobufs$ErrorConfig parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return PHPAgentProtobufs$ErrorConfig.PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Returns a builder with no fields set; build or buildPartial on it produces a new message.
     */
    public static PHPAgentProtobufs$ErrorConfig$Builder newBuilder() {
        return PHPAgentProtobufs$ErrorConfig$Builder.create();
    }

    public PHPAgentProtobufs$ErrorConfig$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Copies the prototype's set fields into a fresh builder with mergeFrom, so later changes to
     * the builder do not alter the prototype.
     */
    public static PHPAgentProtobufs$ErrorConfig$Builder newBuilder(final PHPAgentProtobufs$ErrorConfig prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public PHPAgentProtobufs$ErrorConfig$Builder toBuilder() {
        return newBuilder(this);
    }

    /**
     * Passes the parent so that the new builder can notify an enclosing builder of changes; the
     * second argument is null.
     */
    protected PHPAgentProtobufs$ErrorConfig$Builder newBuilderForType(final BuilderParent parent) {
        return new PHPAgentProtobufs$ErrorConfig$Builder(parent, null);
    }

       /**
        * The token argument is never read; it only gives this package-visible overload a signature
        * distinct from the private one it forwards to.
        */
       PHPAgentProtobufs$ErrorConfig(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry, final PHPAgentProtobufs$AccessMarker token) throws InvalidProtocolBufferException {
          this(input, extensionRegistry);
       }

       PHPAgentProtobufs$ErrorConfig(final GeneratedMessage.Builder builder, final PHPAgentProtobufs$AccessMarker token) {
          this(builder);
       }

    // Static accessors giving other classes of the package access to private state.
    static boolean useFieldBuilders() {
        // Returns GeneratedMessage's alwaysUseFieldBuilders flag, which the builder side reads to
        // decide whether to create nested field builders eagerly.
        return alwaysUseFieldBuilders;
    }

    static PHPAgentProtobufs$ErrorDetection assignErrorDetection(final PHPAgentProtobufs$ErrorConfig config, final PHPAgentProtobufs$ErrorDetection errorDetection) {
        // Replaces errorDetection_ directly without touching bit 0x1, so hasErrorDetection reports
        // presence only after assignBitField0 also sets that bit.
        config.errorDetection_ = errorDetection;
        return errorDetection;
    }

    /**
     * Stores the given list itself; the message then shares it with the caller.
     */
    static List assignIgnoredExceptions(final PHPAgentProtobufs$ErrorConfig config, final List ignoredExceptions) {
        config.ignoredExceptions_ = ignoredExceptions;
        return ignoredExceptions;
    }

    static List assignIgnoredMessages(final PHPAgentProtobufs$ErrorConfig config, final List ignoredMessages) {
        config.ignoredMessages_ = ignoredMessages;
        return ignoredMessages;
    }

    static List assignHttpStatusCodes(final PHPAgentProtobufs$ErrorConfig config, final List httpStatusCodes) {
        config.httpStatusCodes_ = httpStatusCodes;
        return httpStatusCodes;
    }

    /**
     * Overwrites all presence bits at once. Passing 1 makes field 1 count in writeTo and
     * getSerializedSize, while passing 0 hides it even if errorDetection_ is set.
     */
    static int assignBitField0(final PHPAgentProtobufs$ErrorConfig config, final int bitField0) {
        config.bitField0_ = bitField0;
        return bitField0;
    }

    /**
     * Exposes the stored list reference, so the caller sees whatever list this message currently
     * holds.
     */
    static List ignoredExceptionsOf(final PHPAgentProtobufs$ErrorConfig config) {
        return config.ignoredExceptions_;
    }

    static boolean useFieldBuildersForIgnoredExceptions() {
        return alwaysUseFieldBuilders;
    }

    static List ignoredMessagesOf(final PHPAgentProtobufs$ErrorConfig config) {
        return config.ignoredMessages_;
    }

    static boolean useFieldBuildersForIgnoredMessages() {
        return alwaysUseFieldBuilders;
    }

    static List httpStatusCodesOf(final PHPAgentProtobufs$ErrorConfig config) {
        return config.httpStatusCodes_;
    }

    static boolean useFieldBuildersForHttpStatusCodes() {
        return alwaysUseFieldBuilders;
    }

       static {
          (defaultInstance = new PHPAgentProtobufs$ErrorConfig(true)).initFields();
       }

    /**
     * Same flag as useFieldBuilders, reached under a different name.
     */
    static boolean _access$4100() {
        return alwaysUseFieldBuilders;
    }

    static boolean _access$4800() {
        return alwaysUseFieldBuilders;
    }

    static boolean _access$4900() {
        return alwaysUseFieldBuilders;
    }

    static boolean _access$5000() {
        return alwaysUseFieldBuilders;
    }

    /**
     * Writes errorDetection_ in the same way as assignErrorDetection and returns the value so it
     * can be used in a chained assignment.
     */
    static PHPAgentProtobufs$ErrorDetection _access$4302(PHPAgentProtobufs$ErrorConfig message, PHPAgentProtobufs$ErrorDetection value) {
        message.errorDetection_ = value;
        return value;
    }

    static List<PHPAgentProtobufs$IgnoredException> _access$4402(PHPAgentProtobufs$ErrorConfig message, List<PHPAgentProtobufs$IgnoredException> value) {
        message.ignoredExceptions_ = value;
        return value;
    }

    static List<PHPAgentProtobufs$IgnoredMessage> _access$4502(PHPAgentProtobufs$ErrorConfig message, List<PHPAgentProtobufs$IgnoredMessage> value) {
        message.ignoredMessages_ = value;
        return value;
    }

    static List<PHPAgentProtobufs$HttpStatusCode> _access$4602(PHPAgentProtobufs$ErrorConfig message, List<PHPAgentProtobufs$HttpStatusCode> value) {
        message.httpStatusCodes_ = value;
        return value;
    }

    /**
     * Writes bitField0_ exactly as assignBitField0 does; bit 0x1 controls field 1 presence.
     */
    static int _access$4702(PHPAgentProtobufs$ErrorConfig message, int value) {
        message.bitField0_ = value;
        return value;
    }

    /**
     * Returns the stored list reference without a copy, the same as ignoredExceptionsOf.
     */
    static List<PHPAgentProtobufs$IgnoredException> _access$4400(PHPAgentProtobufs$ErrorConfig message) {
        return message.ignoredExceptions_;
    }

    static List<PHPAgentProtobufs$IgnoredMessage> _access$4500(PHPAgentProtobufs$ErrorConfig message) {
        return message.ignoredMessages_;
    }

    static List<PHPAgentProtobufs$HttpStatusCode> _access$4600(PHPAgentProtobufs$ErrorConfig message) {
        return message.httpStatusCodes_;
    }
}
