/*
 * Holds one call element as an immutable protocol-buffer message with seven optional scalar fields
 * and two repeated nested-message lists: exit calls and process call-element data. Input arrives
 * either through the stream constructor, which PARSER runs to decode tags into fields and record
 * each present scalar in bitField0_, or through a builder-based constructor, with static methods
 * at the end writing fields directly. writeTo and getSerializedSize walk the same has-bits and
 * lists in field-number order, and the size is cached after its first computation. The shared
 * defaultInstance holds the initFields defaults with no has-bits set.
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
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Apart from the static field writers and the memo fields, instances are not changed after
 * construction, which is what makes the per-instance caching of size and initialization status
 * hold.
 */
public final class PHPAgentProtobufs$CallElement extends GeneratedMessage implements PHPAgentProtobufs$CallElementOrBuilder
{
    /**
     * Built in the static block with the initFields defaults, no has-bits and empty unknown
     * fields, so it encodes to zero bytes.
     */
    private static final PHPAgentProtobufs$CallElement defaultInstance;
    /**
     * Keeps fields whose numbers this message does not recognize, plus enum numbers with no Type
     * constant; writeTo appends them after the known fields so they survive a decode and
     * re-encode.
     */
    private final UnknownFieldSet unknownFields;
    public static Parser<PHPAgentProtobufs$CallElement> PARSER;
    /**
     * Has-bits for the scalar fields: 0x1 numChildren, 0x2 timeTaken, 0x4 klass, 0x8 method, 0x10
     * fileName, 0x20 lineNumber, 0x40 type. A field whose bit is clear is not reported by its has
     * method and not written. The two lists have no bit; their size decides what is written.
     */
    private int bitField0_;
    public static final int NUMCHILDREN_FIELD_NUMBER = 1;
    private int numChildren_;
    public static final int TIMETAKEN_FIELD_NUMBER = 2;
    private int timeTaken_;
    public static final int KLASS_FIELD_NUMBER = 3;
    private ByteString klass_;
    public static final int METHOD_FIELD_NUMBER = 4;
    private ByteString method_;
    public static final int FILENAME_FIELD_NUMBER = 5;
    private ByteString fileName_;
    public static final int LINENUMBER_FIELD_NUMBER = 6;
    private int lineNumber_;
    public static final int TYPE_FIELD_NUMBER = 7;
    private PHPAgentProtobufs$CallElement$Type type_;
    public static final int EXITCALLS_FIELD_NUMBER = 8;
    private List<PHPAgentProtobufs$SnapshotExitCall> exitCalls_;
    public static final int PROCCALLELEMBTDATA_FIELD_NUMBER = 9;
    private List<PHPAgentProtobufs$ProcCallElemBTData> procCallElemBTData_;
    /**
     * -1 means not yet computed, 0 cached false, 1 cached true.
     */
    private byte memoizedIsInitialized;
    /**
     * -1 means not yet computed; any other value is the cached byte count.
     */
    private int memoizedSerializedSize;
    private static final long serialVersionUID = 0L;
    
    /**
     * Only the builder's unknown fields are taken here; the other fields start at Java defaults
     * (zero and null, not the initFields values), so they must be assigned before the message is
     * read or written.
     */
    private PHPAgentProtobufs$CallElement(final GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }
    
    /**
     * Used by the static block for the default instance; the fields hold Java defaults until
     * initFields runs right after.
     */
    private PHPAgentProtobufs$CallElement(final boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }
    
    public static PHPAgentProtobufs$CallElement getDefaultInstance() {
        return PHPAgentProtobufs$CallElement.defaultInstance;
    }
    
    @Override
    public PHPAgentProtobufs$CallElement getDefaultInstanceForType() {
        return PHPAgentProtobufs$CallElement.defaultInstance;
    }
    
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    
    /**
     * Reads tags until tag 0 (end of input) or until parseUnknownField returns false. Each tag is
     * (field number << 3) | wire type: for example 26 = 3<<3 | 2 is field 3 length-delimited, and
     * 56 = 7<<3 | 0 is field 7 as a varint. initFields runs first so fields absent from the input
     * keep their defaults.
     */
    private PHPAgentProtobufs$CallElement(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        final boolean controlFlag = PHPAgentProtobufs.controlFlag;
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.initFields();
        // Bits 0x80 and 0x100 record that exitCalls_ or procCallElemBTData_ was replaced by a
        // fresh ArrayList during this parse, so later elements append to that list and the finally
        // block knows which lists to wrap.
        int mutable_BIT_FIELD0_ = 0;
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            do {
                if (done) {
                    return;
                }
                final int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        done = true;
                        if (!controlFlag) {
                            continue;
                        }
                    }
                    default: {
                        // Unrecognized field numbers or wire types are copied into unknownFields;
                        // a false result means an end-group tag, which ends this message.
                        if (this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            continue;
                        }
                        done = true;
                        if (!controlFlag) {
                            continue;
                        }
                    }
                    case 8: {
                        // If the same scalar tag appears again, the later value overwrites the
                        // earlier one.
                        this.bitField0_ |= 0x1;
                        this.numChildren_ = input.readInt32();
                        if (!controlFlag) {
                            continue;
                        }
                    }
                    case 16: {
                        this.bitField0_ |= 0x2;
                        this.timeTaken_ = input.readInt32();
                        if (!controlFlag) {
                            continue;
                        }
                    }
                    case 26: {
                        this.bitField0_ |= 0x4;
                        this.klass_ = input.readBytes();
                        if (!controlFlag) {
                            continue;
                        }
                    }
                    case 34: {
                        this.bitField0_ |= 0x8;
                        this.method_ = input.readBytes();
                        if (!controlFlag) {
                            continue;
                        }
                    }
                    case 42: {
                        this.bitField0_ |= 0x10;
                        this.fileName_ = input.readBytes();
                        if (!controlFlag) {
                            continue;
                        }
                    }
                    case 48: {
                        this.bitField0_ |= 0x20;
                        this.lineNumber_ = input.readInt32();
                        if (!controlFlag) {
                            continue;
                        }
                    }
                    case 56: {
                        // A number with no Type constant makes valueOf return null; the raw number
                        // is kept as varint field 7 in the unknown fields so writeTo re-emits it.
                        final int rawValue = input.readEnum();
                        final PHPAgentProtobufs$CallElement$Type value = PHPAgentProtobufs$CallElement$Type.valueOf(rawValue);
                        if (value == null) {
                            unknownFields.mergeVarintField(7, rawValue);
                            if (!controlFlag) {
                                continue;
                            }
                        }
                        this.bitField0_ |= 0x40;
                        this.type_ = value;
                        if (!controlFlag) {
                            continue;
                        }
                    }
                    case 66: {
                        // The first element replaces the immutable empty list from initFields with
                        // a mutable one; without this check add would throw on
                        // Collections.emptyList().
                        if ((mutable_BIT_FIELD0_ & 0x80) != 0x80) {
                            this.exitCalls_ = new ArrayList<PHPAgentProtobufs$SnapshotExitCall>();
                            mutable_BIT_FIELD0_ |= 0x80;
                        }
                        // Each element is a length-delimited nested message decoded by its own
                        // parser; elements keep their input order.
                        this.exitCalls_.add(input.readMessage(PHPAgentProtobufs$SnapshotExitCall.PARSER, extensionRegistry));
                        if (!controlFlag) {
                            continue;
                        }
                    }
                    case 74: {
                        if ((mutable_BIT_FIELD0_ & 0x100) != 0x100) {
                            this.procCallElemBTData_ = new ArrayList<PHPAgentProtobufs$ProcCallElemBTData>();
                            mutable_BIT_FIELD0_ |= 0x100;
                        }
                        this.procCallElemBTData_.add(input.readMessage(PHPAgentProtobufs$ProcCallElemBTData.PARSER, extensionRegistry));
                    }
                }
            } while (!controlFlag);
        }
        catch (InvalidProtocolBufferException e) {
            // Attaches this partly filled message so callers can see what was read before the
            // error.
            throw e.setUnfinishedMessage(this);
        }
        catch (IOException e2) {
            // Other I/O errors are rethrown as protocol errors carrying the same message text.
            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
        }
        finally {
            // Runs on success and on failure: lists built during this parse become unmodifiable so
            // the getters hand out read-only views, and the collected unknown fields are frozen.
            if ((mutable_BIT_FIELD0_ & 0x80) == 0x80) {
                this.exitCalls_ = Collections.unmodifiableList(this.exitCalls_);
            }
            if ((mutable_BIT_FIELD0_ & 0x100) == 0x100) {
                this.procCallElemBTData_ = Collections.unmodifiableList(this.procCallElemBTData_);
            }
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }
    
    public static final Descriptors.Descriptor getDescriptor() {
        return PHPAgentProtobufs._access$57600();
    }
    
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Table backing reflective field access, keyed to this message class and its builder
        // class.
        return PHPAgentProtobufs._access$57700().ensureFieldAccessorsInitialized(PHPAgentProtobufs$CallElement.class, PHPAgentProtobufs$CallElement$Builder.class);
    }
    
    public Parser<PHPAgentProtobufs$CallElement> getParserForType() {
        return PHPAgentProtobufs$CallElement.PARSER;
    }
    
    /**
     * Each has method tests one bit of bitField0_; the matching getter returns the initFields
     * default (0, empty bytes, or HTTP) when the bit is clear.
     */
    public boolean hasNumChildren() {
        return (this.bitField0_ & 0x1) == 0x1;
    }
    
    public int getNumChildren() {
        return this.numChildren_;
    }
    
    public boolean hasTimeTaken() {
        return (this.bitField0_ & 0x2) == 0x2;
    }
    
    public int getTimeTaken() {
        return this.timeTaken_;
    }
    
    public boolean hasKlass() {
        return (this.bitField0_ & 0x4) == 0x4;
    }
    
    public ByteString getKlass() {
        return this.klass_;
    }
    
    public boolean hasMethod() {
        return (this.bitField0_ & 0x8) == 0x8;
    }
    
    public ByteString getMethod() {
        return this.method_;
    }
    
    public boolean hasFileName() {
        return (this.bitField0_ & 0x10) == 0x10;
    }
    
    public ByteString getFileName() {
        return this.fileName_;
    }
    
    public boolean hasLineNumber() {
        return (this.bitField0_ & 0x20) == 0x20;
    }
    
    public int getLineNumber() {
        return this.lineNumber_;
    }
    
    public boolean hasType() {
        return (this.bitField0_ & 0x40) == 0x40;
    }
    
    /**
     * Returns HTTP when the field is unset, so check hasType to tell an absent type from an
     * explicit HTTP.
     */
    public PHPAgentProtobufs$CallElement$Type getType() {
        return this.type_;
    }
    
    /**
     * Returns the stored list itself; after parsing it is unmodifiable or the shared empty list,
     * so it cannot be changed through this reference.
     */
    public List<PHPAgentProtobufs$SnapshotExitCall> getExitCallsList() {
        return this.exitCalls_;
    }
    
    /**
     * Same list object as getExitCallsList, typed for the OrBuilder interface.
     */
    public List<? extends PHPAgentProtobufs$SnapshotExitCallOrBuilder> getExitCallsOrBuilderList() {
        return this.exitCalls_;
    }
    
    public int getExitCallsCount() {
        return this.exitCalls_.size();
    }
    
    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to count-1.
     */
    public PHPAgentProtobufs$SnapshotExitCall getExitCalls(final int index) {
        return this.exitCalls_.get(index);
    }
    
    public PHPAgentProtobufs$SnapshotExitCallOrBuilder getExitCallsOrBuilder(final int index) {
        return this.exitCalls_.get(index);
    }
    
    /**
     * Same pattern as the exit-call accessors: the stored list is returned directly, and indexed
     * access throws outside 0 to count-1.
     */
    public List<PHPAgentProtobufs$ProcCallElemBTData> getProcCallElemBTDataList() {
        return this.procCallElemBTData_;
    }
    
    public List<? extends PHPAgentProtobufs$ProcCallElemBTDataOrBuilder> getProcCallElemBTDataOrBuilderList() {
        return this.procCallElemBTData_;
    }
    
    public int getProcCallElemBTDataCount() {
        return this.procCallElemBTData_.size();
    }
    
    public PHPAgentProtobufs$ProcCallElemBTData getProcCallElemBTData(final int index) {
        return this.procCallElemBTData_.get(index);
    }
    
    public PHPAgentProtobufs$ProcCallElemBTDataOrBuilder getProcCallElemBTDataOrBuilder(final int index) {
        return this.procCallElemBTData_.get(index);
    }
    
    /**
     * Defaults for every field: zero numbers, empty byte strings, type HTTP, and the immutable
     * empty list for both lists.
     */
    private void initFields() {
        this.numChildren_ = 0;
        this.timeTaken_ = 0;
        this.klass_ = ByteString.EMPTY;
        this.method_ = ByteString.EMPTY;
        this.fileName_ = ByteString.EMPTY;
        this.lineNumber_ = 0;
        this.type_ = PHPAgentProtobufs$CallElement$Type.HTTP;
        this.exitCalls_ = Collections.emptyList();
        this.procCallElemBTData_ = Collections.emptyList();
    }
    
    /**
     * No field of this message is required, so the result depends only on the nested exit call and
     * process data elements. The result is cached: one uninitialized exit call stores 0, and later
     * calls return false without rescanning.
     */
    public final boolean isInitialized() {
        final boolean controlFlag = PHPAgentProtobufs.controlFlag;
        final byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        int i = 0;
        while (i < this.getExitCallsCount()) {
            if (!this.getExitCalls(i).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            ++i;
            if (controlFlag) {
                break;
            }
        }
        int j = 0;
        while (j < this.getProcCallElemBTDataCount()) {
            if (!this.getProcCallElemBTData(j).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            ++j;
            if (controlFlag) {
                break;
            }
        }
        this.memoizedIsInitialized = 1;
        return true;
    }
    
    /**
     * getSerializedSize runs first so this message's size, and through computeMessageSize each
     * nested message's size, is cached before writeMessage needs the nested lengths as prefixes.
     * Scalars go out only when their has-bit is set, in field-number order, then list elements in
     * list order, then unknown fields.
     */
    public void writeTo(final CodedOutputStream output) throws IOException {
        final boolean controlFlag = PHPAgentProtobufs.controlFlag;
        this.getSerializedSize();
        if ((this.bitField0_ & 0x1) == 0x1) {
            output.writeInt32(1, this.numChildren_);
        }
        if ((this.bitField0_ & 0x2) == 0x2) {
            output.writeInt32(2, this.timeTaken_);
        }
        if ((this.bitField0_ & 0x4) == 0x4) {
            output.writeBytes(3, this.klass_);
        }
        if ((this.bitField0_ & 0x8) == 0x8) {
            output.writeBytes(4, this.method_);
        }
        if ((this.bitField0_ & 0x10) == 0x10) {
            output.writeBytes(5, this.fileName_);
        }
        if ((this.bitField0_ & 0x20) == 0x20) {
            output.writeInt32(6, this.lineNumber_);
        }
        if ((this.bitField0_ & 0x40) == 0x40) {
            output.writeEnum(7, this.type_.getNumber());
        }
        int i = 0;
        while (i < this.exitCalls_.size()) {
            output.writeMessage(8, this.exitCalls_.get(i));
            ++i;
            if (controlFlag) {
                break;
            }
        }
        int j = 0;
        while (j < this.procCallElemBTData_.size()) {
            output.writeMessage(9, this.procCallElemBTData_.get(j));
            ++j;
            if (controlFlag) {
                break;
            }
        }
        this.getUnknownFields().writeTo(output);
    }
    
    /**
     * Sums tag plus payload bytes for each field writeTo emits. For example numChildren 5 costs 2
     * bytes (one tag byte, one varint byte), a 10-byte klass costs 12 (tag, length, data), and a
     * negative int32 costs 11 because it is sign-extended to a 10-byte varint. The total is cached
     * and never reset here.
     */
    public int getSerializedSize() {
        final boolean controlFlag = PHPAgentProtobufs.controlFlag;
        final int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int n = 0;
        if ((this.bitField0_ & 0x1) == 0x1) {
            n += CodedOutputStream.computeInt32Size(1, this.numChildren_);
        }
        if ((this.bitField0_ & 0x2) == 0x2) {
            n += CodedOutputStream.computeInt32Size(2, this.timeTaken_);
        }
        if ((this.bitField0_ & 0x4) == 0x4) {
            n += CodedOutputStream.computeBytesSize(3, this.klass_);
        }
        if ((this.bitField0_ & 0x8) == 0x8) {
            n += CodedOutputStream.computeBytesSize(4, this.method_);
        }
        if ((this.bitField0_ & 0x10) == 0x10) {
            n += CodedOutputStream.computeBytesSize(5, this.fileName_);
        }
        if ((this.bitField0_ & 0x20) == 0x20) {
            n += CodedOutputStream.computeInt32Size(6, this.lineNumber_);
        }
        if ((this.bitField0_ & 0x40) == 0x40) {
            n += CodedOutputStream.computeEnumSize(7, this.type_.getNumber());
        }
        int i = 0;
        while (i < this.exitCalls_.size()) {
            n += CodedOutputStream.computeMessageSize(8, this.exitCalls_.get(i));
            ++i;
            if (controlFlag) {
                break;
            }
        }
        int j = 0;
        while (j < this.procCallElemBTData_.size()) {
            n += CodedOutputStream.computeMessageSize(9, this.procCallElemBTData_.get(j));
            ++j;
            if (controlFlag) {
                break;
            }
        }
        n += this.getUnknownFields().getSerializedSize();
        return this.memoizedSerializedSize = n;
    }
    
    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }
    
    /**
     * The parseFrom and parseDelimitedFrom methods all delegate to PARSER, which throws
     * InvalidProtocolBufferException when the decoded message fails isInitialized.
     */
    public static PHPAgentProtobufs$CallElement parseFrom(final ByteString data) throws InvalidProtocolBufferException {
        return PHPAgentProtobufs$CallElement.PARSER.parseFrom(data);
    }
    
    public static PHPAgentProtobufs$CallElement parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PHPAgentProtobufs$CallElement.PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static PHPAgentProtobufs$CallElement parseFrom(final byte[] data) throws InvalidProtocolBufferException {
        return PHPAgentProtobufs$CallElement.PARSER.parseFrom(data);
    }
    
    public static PHPAgentProtobufs$CallElement parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PHPAgentProtobufs$CallElement.PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static PHPAgentProtobufs$CallElement parseFrom(final InputStream input) throws IOException {
        return PHPAgentProtobufs$CallElement.PARSER.parseFrom(input);
    }
    
    public static PHPAgentProtobufs$CallElement parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return PHPAgentProtobufs$CallElement.PARSER.parseFrom(input, extensionRegistry);
    }
    
    /**
     * Reads a varint length prefix, then that many bytes, so several messages can share one
     * stream; returns null if the stream is already at its end.
     */
    public static PHPAgentProtobufs$CallElement parseDelimitedFrom(final InputStream input) throws IOException {
        return PHPAgentProtobufs$CallElement.PARSER.parseDelimitedFrom(input);
    }
    
    public static PHPAgentProtobufs$CallElement parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return PHPAgentProtobufs$CallElement.PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    
    public static PHPAgentProtobufs$CallElement parseFrom(final CodedInputStream input) throws IOException {
        return PHPAgentProtobufs$CallElement.PARSER.parseFrom(input);
    }
    
    public static PHPAgentProtobufs$CallElement parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return PHPAgentProtobufs$CallElement.PARSER.parseFrom(input, extensionRegistry);
    }
    
    /**
     * Returns a new, empty builder.
     */
    public static PHPAgentProtobufs$CallElement$Builder newBuilder() {
        return PHPAgentProtobufs$CallElement$Builder._access$57900();
    }
    
    @Override
    public PHPAgentProtobufs$CallElement$Builder newBuilderForType() {
        return newBuilder();
    }
    
    /**
     * Starts from an empty builder and merges prototype into it, copying its set fields and list
     * elements.
     */
    public static PHPAgentProtobufs$CallElement$Builder newBuilder(final PHPAgentProtobufs$CallElement prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    
    @Override
    public PHPAgentProtobufs$CallElement$Builder toBuilder() {
        return newBuilder(this);
    }
    
    /**
     * Builder tied to a parent builder, for editing this message in place inside an enclosing one.
     */
    @Override
    protected PHPAgentProtobufs$CallElement$Builder newBuilderForType(final GeneratedMessage.BuilderParent parent) {
        return new PHPAgentProtobufs$CallElement$Builder(parent, null);
    }
    
    static {
        // PARSER is assigned before defaultInstance is built. parsePartialFrom runs the stream
        // constructor and skips the initialization check that parseFrom adds.
        PARSER = new AbstractParser<PHPAgentProtobufs$CallElement>() {
            public PHPAgentProtobufs$CallElement parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PHPAgentProtobufs$CallElement(input, extensionRegistry, null);
            }
        };
        (defaultInstance = new PHPAgentProtobufs$CallElement(true)).initFields();
    }
    
    /**
     * The marker argument is not read; PARSER passes null.
     */
    PHPAgentProtobufs$CallElement(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry, final PHPAgentProtobufs$1 marker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }
    
    /**
     * Exposes the superclass's alwaysUseFieldBuilders flag to code in this package.
     */
    static boolean _access$58100() {
        return alwaysUseFieldBuilders;
    }
    
    /**
     * Package-visible route to the builder constructor; the marker argument is not read.
     */
    PHPAgentProtobufs$CallElement(final GeneratedMessage.Builder builder, final PHPAgentProtobufs$1 marker) {
        this(builder);
    }
    
    /**
     * Each static writer sets one field directly and returns the value written. None of them
     * touches bitField0_, which _access$59202 writes as a whole, and none resets the memoized size
     * or initialization status, so calls made after getSerializedSize or isInitialized leave those
     * caches stale.
     */
    static int _access$58302(final PHPAgentProtobufs$CallElement element, final int numChildren) {
        element.numChildren_ = numChildren;
        return numChildren;
    }
    
    static int _access$58402(final PHPAgentProtobufs$CallElement element, final int timeTaken) {
        element.timeTaken_ = timeTaken;
        return timeTaken;
    }
    
    static ByteString _access$58502(final PHPAgentProtobufs$CallElement element, final ByteString klass) {
        element.klass_ = klass;
        return klass;
    }
    
    static ByteString _access$58602(final PHPAgentProtobufs$CallElement element, final ByteString method) {
        element.method_ = method;
        return method;
    }
    
    static ByteString _access$58702(final PHPAgentProtobufs$CallElement element, final ByteString fileName) {
        element.fileName_ = fileName;
        return fileName;
    }
    
    static int _access$58802(final PHPAgentProtobufs$CallElement element, final int lineNumber) {
        element.lineNumber_ = lineNumber;
        return lineNumber;
    }
    
    static PHPAgentProtobufs$CallElement$Type _access$58902(final PHPAgentProtobufs$CallElement element, final PHPAgentProtobufs$CallElement$Type type) {
        element.type_ = type;
        return type;
    }
    
    /**
     * Stores the given list as passed, without copying or wrapping it.
     */
    static List _access$59002(final PHPAgentProtobufs$CallElement element, final List exitCalls) {
        element.exitCalls_ = exitCalls;
        return exitCalls;
    }
    
    /**
     * Stores the given list as passed, without copying or wrapping it.
     */
    static List _access$59102(final PHPAgentProtobufs$CallElement element, final List procCallElemBTData) {
        element.procCallElemBTData_ = procCallElemBTData;
        return procCallElemBTData;
    }
    
    /**
     * Replaces all has-bits at once; for example 0x41 marks numChildren and type as present and
     * every other scalar as absent.
     */
    static int _access$59202(final PHPAgentProtobufs$CallElement element, final int bitField0) {
        element.bitField0_ = bitField0;
        return bitField0;
    }
    
    /**
     * Returns the current exitCalls_ list itself, not a copy.
     */
    static List _access$59000(final PHPAgentProtobufs$CallElement element) {
        return element.exitCalls_;
    }
    
    /**
     * Same flag as _access$58100, exposed under a second name.
     */
    static boolean _access$59300() {
        return alwaysUseFieldBuilders;
    }
    
    /**
     * Returns the current procCallElemBTData_ list itself, not a copy.
     */
    static List _access$59100(final PHPAgentProtobufs$CallElement element) {
        return element.procCallElemBTData_;
    }
    
    /**
     * Same flag again, exposed under a third name.
     */
    static boolean _access$59400() {
        return alwaysUseFieldBuilders;
    }
}
