/*
 * An immutable protocol buffers message for one snapshot record. Its fields are a required GUID,
 * timestamp and process id, optional nested call graph, error, exception and HTTP request
 * messages, three repeated lists, and further optional strings and counters. The stream
 * constructor is reached through PARSER and every static parseFrom. It reads tagged fields into
 * private fields and records presence in bitField0_, and isInitialized then checks the required
 * ones. writeTo and getSerializedSize walk the same fields in field-number order, gated by the
 * same presence bits, and the size is cached. Builders come from newBuilder or toBuilder, and
 * package-level static accessors at the end read and replace the private fields directly.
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

public final class PHPAgentProtobufs$Snapshot extends GeneratedMessage implements PHPAgentProtobufs$SnapshotOrBuilder {
    /**
     * Builds the message from a builder's current state, keeping whatever unknown fields the
     * builder collected so that writeTo can emit them again.
     */
    private PHPAgentProtobufs$Snapshot(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Delegates to the private builder constructor; the extra argument is ignored and exists only
     * to give this constructor a distinct, package-visible signature.
     */
    PHPAgentProtobufs$Snapshot(GeneratedMessage.Builder<?> builder, PHPAgentProtobufs$1 marker) {
        this(builder);
    }

    /**
     * Used only by the static initializer to create the default instance; the fields stay at Java
     * defaults until initFields runs there.
     */
    private PHPAgentProtobufs$Snapshot(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Shared instance with every field at its default and no presence bits set, returned by both
     * default-instance getters.
     */
    private static final PHPAgentProtobufs$Snapshot defaultInstance;

    public static PHPAgentProtobufs$Snapshot getDefaultInstance() {
        return defaultInstance;
    }

    public PHPAgentProtobufs$Snapshot getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Parses one message from the stream; initFields runs first so that any field absent from the
     * input keeps its default rather than null.
     */
    private PHPAgentProtobufs$Snapshot(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        initFields();
        // Tracks which repeated-field lists this parse has already replaced with a fresh
        // ArrayList; its bits are separate from the presence bits in bitField0_, so 0x80 here
        // means exitCalls and not eumGUID.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // Each tag is field number shifted left by three, ORed with the wire type, so
                // field 1 length-delimited gives 10, field 2 varint gives 16 and field 13
                // length-delimited gives 106.
                int tag = input.readTag();
                switch (tag) {
                    // A zero tag marks the end of the input.
                    case 0:
                        done = true;
                        break;
                    default:
                        // Unrecognised tags are kept in the unknown-field set; a false return
                        // means an end-group tag was read, which also stops the loop.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    case 10: {
                        bitField0_ |= 0x00000001;
                        // The string is stored as raw bytes here and only decoded to a String when
                        // a getter first asks for it.
                        snapshotGUID_ = input.readBytes();
                        break;
                    }
                    case 16: {
                        bitField0_ |= 0x00000002;
                        timestamp_ = input.readInt64();
                        break;
                    }
                    case 26: {
                        // If the same nested-message field appears twice in the input, the second
                        // copy is merged into the first instead of replacing it, so its set fields
                        // win and its repeated fields are appended.
                        PHPAgentProtobufs$CallGraph$Builder subBuilder = null;
                        if ((bitField0_ & 0x00000004) == 0x00000004) {
                            subBuilder = callGraph_.toBuilder();
                        }
                        callGraph_ = input.readMessage(PHPAgentProtobufs$CallGraph.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(callGraph_);
                            callGraph_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000004;
                        break;
                    }
                    case 34: {
                        PHPAgentProtobufs$ErrorInfo$Builder subBuilder = null;
                        if ((bitField0_ & 0x00000008) == 0x00000008) {
                            subBuilder = errorInfo_.toBuilder();
                        }
                        errorInfo_ = input.readMessage(PHPAgentProtobufs$ErrorInfo.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(errorInfo_);
                            errorInfo_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000008;
                        break;
                    }
                    case 42: {
                        PHPAgentProtobufs$ExceptionInfo$Builder subBuilder = null;
                        if ((bitField0_ & 0x00000010) == 0x00000010) {
                            subBuilder = exceptionInfo_.toBuilder();
                        }
                        exceptionInfo_ = input.readMessage(PHPAgentProtobufs$ExceptionInfo.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(exceptionInfo_);
                            exceptionInfo_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000010;
                        break;
                    }
                    case 48: {
                        bitField0_ |= 0x00000020;
                        processID_ = input.readInt32();
                        break;
                    }
                    case 58: {
                        PHPAgentProtobufs$HTTPRequestData$Builder subBuilder = null;
                        if ((bitField0_ & 0x00000040) == 0x00000040) {
                            subBuilder = httpRequestData_.toBuilder();
                        }
                        httpRequestData_ = input.readMessage(PHPAgentProtobufs$HTTPRequestData.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(httpRequestData_);
                            httpRequestData_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000040;
                        break;
                    }
                    case 66: {
                        // On the first exitCalls element, the empty default list is swapped for a
                        // new ArrayList; later elements are appended to it.
                        if ((mutable_bitField0_ & 0x00000080) != 0x00000080) {
                            exitCalls_ = new ArrayList<PHPAgentProtobufs$SnapshotExitCall>();
                            mutable_bitField0_ |= 0x00000080;
                        }
                        exitCalls_.add(input.readMessage(PHPAgentProtobufs$SnapshotExitCall.PARSER, extensionRegistry));
                        break;
                    }
                    case 74: {
                        bitField0_ |= 0x00000080;
                        eumGUID_ = input.readBytes();
                        break;
                    }
                    case 82: {
                        // Same first-element swap as exitCalls, using a lazy string list so each
                        // GUID is kept as bytes until read.
                        if ((mutable_bitField0_ & 0x00000200) != 0x00000200) {
                            processSnapshotGUIDs_ = new LazyStringArrayList();
                            mutable_bitField0_ |= 0x00000200;
                        }
                        processSnapshotGUIDs_.add(input.readBytes());
                        break;
                    }
                    case 88: {
                        bitField0_ |= 0x00000100;
                        totalTimeMS_ = input.readInt32();
                        break;
                    }
                    case 98: {
                        if ((mutable_bitField0_ & 0x00000800) != 0x00000800) {
                            methodInvocationData_ = new ArrayList<Common$NameValuePair>();
                            mutable_bitField0_ |= 0x00000800;
                        }
                        methodInvocationData_.add(input.readMessage(Common$NameValuePair.PARSER, extensionRegistry));
                        break;
                    }
                    case 106: {
                        bitField0_ |= 0x00000200;
                        upstreamCrossAppSnashotGUID_ = input.readBytes();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception so callers can inspect what
            // was read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Any other I/O error is rethrown as a protocol-buffer exception carrying the partial
            // message.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure. Only lists this parse created are wrapped read-only,
            // since the others are still the empty defaults from initFields.
            if ((mutable_bitField0_ & 0x00000080) == 0x00000080) {
                exitCalls_ = Collections.unmodifiableList(exitCalls_);
            }
            if ((mutable_bitField0_ & 0x00000200) == 0x00000200) {
                processSnapshotGUIDs_ = new UnmodifiableLazyStringList(processSnapshotGUIDs_);
            }
            if ((mutable_bitField0_ & 0x00000800) == 0x00000800) {
                methodInvocationData_ = Collections.unmodifiableList(methodInvocationData_);
            }
            // The collected unknown fields are frozen into the message even when parsing stopped
            // early.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    PHPAgentProtobufs$Snapshot(CodedInputStream input, ExtensionRegistryLite extensionRegistry, PHPAgentProtobufs$1 marker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PHPAgentProtobufs.getSnapshotDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PHPAgentProtobufs.getFileAccessorTable().ensureFieldAccessorsInitialized(PHPAgentProtobufs$Snapshot.class, PHPAgentProtobufs$Snapshot$Builder.class);
    }

    /**
     * Every static parseFrom and parseDelimitedFrom overload routes through this parser, which
     * builds a new message from the stream each time.
     */
    public static Parser<PHPAgentProtobufs$Snapshot> PARSER = new AbstractParser<PHPAgentProtobufs$Snapshot>() {
        public PHPAgentProtobufs$Snapshot parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new PHPAgentProtobufs$Snapshot(input, extensionRegistry);
        }
    };

    @Override
    public Parser<PHPAgentProtobufs$Snapshot> getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits for the optional and required singular fields: 0x1 snapshotGUID, 0x2
     * timestamp, 0x4 callGraph, 0x8 errorInfo, 0x10 exceptionInfo, 0x20 processID, 0x40
     * httpRequestData, 0x80 eumGUID, 0x100 totalTimeMS, 0x200 upstreamCrossAppSnashotGUID. The
     * repeated fields have no bit.
     */
    private int bitField0_;

    /**
     * Field numbers match the tags handled in the parser; for example, 1 shifted left by three
     * plus wire type 2 is tag 10.
     */
    public static final int SNAPSHOTGUID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString, depending on which getter ran last; the two getters
     * below convert it and cache the result.
     */
    private Object snapshotGUID_;

    public boolean hasSnapshotGUID() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    /**
     * Decodes the bytes as UTF-8 on first read. The String is cached only when the bytes are valid
     * UTF-8, so malformed input stays as bytes and getSnapshotGUIDBytes can still return it
     * unchanged.
     */
    public String getSnapshotGUID() {
        Object ref = snapshotGUID_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            snapshotGUID_ = s;
        }
        return s;
    }

    /**
     * Encodes a cached String back to UTF-8 bytes and stores those in its place, so the field
     * switches between forms as the two getters are called.
     */
    public ByteString getSnapshotGUIDBytes() {
        Object ref = snapshotGUID_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            snapshotGUID_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public static final int TIMESTAMP_FIELD_NUMBER = 2;
    private long timestamp_;

    public boolean hasTimestamp() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }

    public long getTimestamp() {
        return timestamp_;
    }

    public static final int CALLGRAPH_FIELD_NUMBER = 3;
    private PHPAgentProtobufs$CallGraph callGraph_;

    public boolean hasCallGraph() {
        return (bitField0_ & 0x00000004) == 0x00000004;
    }

    /**
     * Returns the default CallGraph instance rather than null when the field is absent; use
     * hasCallGraph to tell the cases apart.
     */
    public PHPAgentProtobufs$CallGraph getCallGraph() {
        return callGraph_;
    }

    /**
     * The stored message serves as its own OrBuilder view, so this returns the same object as
     * getCallGraph.
     */
    public PHPAgentProtobufs$CallGraphOrBuilder getCallGraphOrBuilder() {
        return callGraph_;
    }

    public static final int ERRORINFO_FIELD_NUMBER = 4;
    private PHPAgentProtobufs$ErrorInfo errorInfo_;

    public boolean hasErrorInfo() {
        return (bitField0_ & 0x00000008) == 0x00000008;
    }

    /**
     * Like getCallGraph, returns the default instance when hasErrorInfo is false.
     */
    public PHPAgentProtobufs$ErrorInfo getErrorInfo() {
        return errorInfo_;
    }

    public PHPAgentProtobufs$ErrorInfoOrBuilder getErrorInfoOrBuilder() {
        return errorInfo_;
    }

    public static final int EXCEPTIONINFO_FIELD_NUMBER = 5;
    private PHPAgentProtobufs$ExceptionInfo exceptionInfo_;

    public boolean hasExceptionInfo() {
        return (bitField0_ & 0x00000010) == 0x00000010;
    }

    /**
     * Returns the default instance when absent; check hasExceptionInfo first.
     */
    public PHPAgentProtobufs$ExceptionInfo getExceptionInfo() {
        return exceptionInfo_;
    }

    public PHPAgentProtobufs$ExceptionInfoOrBuilder getExceptionInfoOrBuilder() {
        return exceptionInfo_;
    }

    public static final int PROCESSID_FIELD_NUMBER = 6;
    private int processID_;

    public boolean hasProcessID() {
        return (bitField0_ & 0x00000020) == 0x00000020;
    }

    public int getProcessID() {
        return processID_;
    }

    public static final int HTTPREQUESTDATA_FIELD_NUMBER = 7;
    private PHPAgentProtobufs$HTTPRequestData httpRequestData_;

    public boolean hasHttpRequestData() {
        return (bitField0_ & 0x00000040) == 0x00000040;
    }

    /**
     * Returns the default instance when absent; check hasHttpRequestData first.
     */
    public PHPAgentProtobufs$HTTPRequestData getHttpRequestData() {
        return httpRequestData_;
    }

    public PHPAgentProtobufs$HTTPRequestDataOrBuilder getHttpRequestDataOrBuilder() {
        return httpRequestData_;
    }

    public static final int EXITCALLS_FIELD_NUMBER = 8;
    private List<PHPAgentProtobufs$SnapshotExitCall> exitCalls_;

    /**
     * After a parse that saw at least one element, this is the read-only wrapper made in the
     * parse's finally block; otherwise it is the empty default list.
     */
    public List<PHPAgentProtobufs$SnapshotExitCall> getExitCallsList() {
        return exitCalls_;
    }

    public List<? extends PHPAgentProtobufs$SnapshotExitCallOrBuilder> getExitCallsOrBuilderList() {
        return exitCalls_;
    }

    public int getExitCallsCount() {
        return exitCalls_.size();
    }

    /**
     * An index outside 0 to getExitCallsCount() minus one throws IndexOutOfBoundsException from
     * List.get.
     */
    public PHPAgentProtobufs$SnapshotExitCall getExitCalls(int index) {
        return exitCalls_.get(index);
    }

    public PHPAgentProtobufs$SnapshotExitCallOrBuilder getExitCallsOrBuilder(int index) {
        return exitCalls_.get(index);
    }

    public static final int EUMGUID_FIELD_NUMBER = 9;
    private Object eumGUID_;

    public boolean hasEumGUID() {
        return (bitField0_ & 0x00000080) == 0x00000080;
    }

    /**
     * Same lazy decode and cache-if-valid-UTF-8 rule as getSnapshotGUID.
     */
    public String getEumGUID() {
        Object ref = eumGUID_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            eumGUID_ = s;
        }
        return s;
    }

    /**
     * Same String-to-bytes conversion and caching as getSnapshotGUIDBytes.
     */
    public ByteString getEumGUIDBytes() {
        Object ref = eumGUID_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            eumGUID_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public static final int PROCESSSNAPSHOTGUIDS_FIELD_NUMBER = 10;
    private LazyStringList processSnapshotGUIDs_;

    /**
     * Elements are decoded to String on access; the ByteString form of each is available through
     * getProcessSnapshotGUIDsBytes.
     */
    public List<String> getProcessSnapshotGUIDsList() {
        return processSnapshotGUIDs_;
    }

    public int getProcessSnapshotGUIDsCount() {
        return processSnapshotGUIDs_.size();
    }

    public String getProcessSnapshotGUIDs(int index) {
        return processSnapshotGUIDs_.get(index);
    }

    /**
     * Returns the stored bytes for one element without going through String, which is also the
     * form writeTo and getSerializedSize use.
     */
    public ByteString getProcessSnapshotGUIDsBytes(int index) {
        return processSnapshotGUIDs_.getByteString(index);
    }

    public static final int TOTALTIMEMS_FIELD_NUMBER = 11;
    private int totalTimeMS_;

    public boolean hasTotalTimeMS() {
        return (bitField0_ & 0x00000100) == 0x00000100;
    }

    public int getTotalTimeMS() {
        return totalTimeMS_;
    }

    public static final int METHODINVOCATIONDATA_FIELD_NUMBER = 12;
    private List<Common$NameValuePair> methodInvocationData_;

    public List<Common$NameValuePair> getMethodInvocationDataList() {
        return methodInvocationData_;
    }

    public List<? extends Common$NameValuePairOrBuilder> getMethodInvocationDataOrBuilderList() {
        return methodInvocationData_;
    }

    public int getMethodInvocationDataCount() {
        return methodInvocationData_.size();
    }

    /**
     * An index outside 0 to getMethodInvocationDataCount() minus one throws
     * IndexOutOfBoundsException from List.get.
     */
    public Common$NameValuePair getMethodInvocationData(int index) {
        return methodInvocationData_.get(index);
    }

    public Common$NameValuePairOrBuilder getMethodInvocationDataOrBuilder(int index) {
        return methodInvocationData_.get(index);
    }

    public static final int UPSTREAMCROSSAPPSNASHOTGUID_FIELD_NUMBER = 13;
    private Object upstreamCrossAppSnashotGUID_;

    public boolean hasUpstreamCrossAppSnashotGUID() {
        return (bitField0_ & 0x00000200) == 0x00000200;
    }

    /**
     * Same lazy decode and cache-if-valid-UTF-8 rule as getSnapshotGUID.
     */
    public String getUpstreamCrossAppSnashotGUID() {
        Object ref = upstreamCrossAppSnashotGUID_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            upstreamCrossAppSnashotGUID_ = s;
        }
        return s;
    }

    /**
     * Same String-to-bytes conversion and caching as getSnapshotGUIDBytes.
     */
    public ByteString getUpstreamCrossAppSnashotGUIDBytes() {
        Object ref = upstreamCrossAppSnashotGUID_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            upstreamCrossAppSnashotGUID_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    /**
     * Sets each field to its protocol default: empty strings, zero numbers, the nested types'
     * default instances and empty lists. Both the default instance and the stream constructor rely
     * on this to avoid null fields.
     */
    private void initFields() {
        snapshotGUID_ = "";
        timestamp_ = 0L;
        callGraph_ = PHPAgentProtobufs$CallGraph.getDefaultInstance();
        errorInfo_ = PHPAgentProtobufs$ErrorInfo.getDefaultInstance();
        exceptionInfo_ = PHPAgentProtobufs$ExceptionInfo.getDefaultInstance();
        processID_ = 0;
        httpRequestData_ = PHPAgentProtobufs$HTTPRequestData.getDefaultInstance();
        exitCalls_ = Collections.emptyList();
        eumGUID_ = "";
        processSnapshotGUIDs_ = LazyStringArrayList.EMPTY;
        totalTimeMS_ = 0;
        methodInvocationData_ = Collections.emptyList();
        upstreamCrossAppSnashotGUID_ = "";
    }

    /**
     * Cached result of isInitialized: -1 not yet computed, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * A snapshot is complete only when snapshotGUID, timestamp and processID are present and every
     * nested message that is present, including each list element, is itself complete. The first
     * failure caches 0 and returns at once.
     */
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        if (!hasSnapshotGUID()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasTimestamp()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasProcessID()) {
            memoizedIsInitialized = 0;
            return false;
        }
        // Absent nested messages are skipped, since their default instances are not required to be
        // complete.
        if (hasCallGraph() && !getCallGraph().isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (hasErrorInfo() && !getErrorInfo().isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (hasExceptionInfo() && !getExceptionInfo().isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (hasHttpRequestData() && !getHttpRequestData().isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
        }
        for (int i = 0; i < getExitCallsCount(); i++) {
            if (!getExitCalls(i).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        for (int i = 0; i < getMethodInvocationDataCount(); i++) {
            if (!getMethodInvocationData(i).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Computes and caches the sizes before writing, so the length prefixes needed for nested
        // messages can reuse cached values.
        getSerializedSize();
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            output.writeBytes(1, getSnapshotGUIDBytes());
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            output.writeInt64(2, timestamp_);
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
            output.writeMessage(3, callGraph_);
        }
        if ((bitField0_ & 0x00000008) == 0x00000008) {
            output.writeMessage(4, errorInfo_);
        }
        if ((bitField0_ & 0x00000010) == 0x00000010) {
            output.writeMessage(5, exceptionInfo_);
        }
        if ((bitField0_ & 0x00000020) == 0x00000020) {
            output.writeInt32(6, processID_);
        }
        if ((bitField0_ & 0x00000040) == 0x00000040) {
            output.writeMessage(7, httpRequestData_);
        }
        // Repeated fields are written one tagged entry per element and need no presence bit; an
        // empty list writes nothing.
        for (int i = 0; i < exitCalls_.size(); i++) {
            output.writeMessage(8, exitCalls_.get(i));
        }
        if ((bitField0_ & 0x00000080) == 0x00000080) {
            output.writeBytes(9, getEumGUIDBytes());
        }
        // Each GUID is written from its byte form, so invalid UTF-8 bytes kept by the getters are
        // written out unchanged.
        for (int i = 0; i < processSnapshotGUIDs_.size(); i++) {
            output.writeBytes(10, processSnapshotGUIDs_.getByteString(i));
        }
        if ((bitField0_ & 0x00000100) == 0x00000100) {
            output.writeInt32(11, totalTimeMS_);
        }
        for (int i = 0; i < methodInvocationData_.size(); i++) {
            output.writeMessage(12, methodInvocationData_.get(i));
        }
        if ((bitField0_ & 0x00000200) == 0x00000200) {
            output.writeBytes(13, getUpstreamCrossAppSnashotGUIDBytes());
        }
        // Unknown fields kept during parsing are appended last, so they survive a read-then-write
        // round trip.
        getUnknownFields().writeTo(output);
    }

    /**
     * Cached byte count for writeTo; -1 means it has not been computed yet.
     */
    private int memoizedSerializedSize = -1;

    /**
     * Adds, for each present field, the tag bytes plus the encoded value. For example, timestamp 1
     * costs one tag byte and one varint byte, so 2 bytes. The order of fields matches writeTo.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            size += CodedOutputStream.computeBytesSize(1, getSnapshotGUIDBytes());
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            size += CodedOutputStream.computeInt64Size(2, timestamp_);
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
            size += CodedOutputStream.computeMessageSize(3, callGraph_);
        }
        if ((bitField0_ & 0x00000008) == 0x00000008) {
            size += CodedOutputStream.computeMessageSize(4, errorInfo_);
        }
        if ((bitField0_ & 0x00000010) == 0x00000010) {
            size += CodedOutputStream.computeMessageSize(5, exceptionInfo_);
        }
        if ((bitField0_ & 0x00000020) == 0x00000020) {
            size += CodedOutputStream.computeInt32Size(6, processID_);
        }
        if ((bitField0_ & 0x00000040) == 0x00000040) {
            size += CodedOutputStream.computeMessageSize(7, httpRequestData_);
        }
        for (int i = 0; i < exitCalls_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(8, exitCalls_.get(i));
        }
        if ((bitField0_ & 0x00000080) == 0x00000080) {
            size += CodedOutputStream.computeBytesSize(9, getEumGUIDBytes());
        }
        {
            // The GUID list is sized as payload bytes plus one tag byte per element. For two
            // 36-byte GUIDs: each is 1 length byte plus 36, giving 74, then 2 tag bytes, giving
            // 76.
            int dataSize = 0;
            for (int i = 0; i < processSnapshotGUIDs_.size(); i++) {
                dataSize += CodedOutputStream.computeBytesSizeNoTag(processSnapshotGUIDs_.getByteString(i));
            }
            size += dataSize;
            // The tag for field 10 with wire type 2 is 82, which fits in a single varint byte,
            // hence the factor of 1.
            size += 1 * getProcessSnapshotGUIDsList().size();
        }
        if ((bitField0_ & 0x00000100) == 0x00000100) {
            size += CodedOutputStream.computeInt32Size(11, totalTimeMS_);
        }
        for (int i = 0; i < methodInvocationData_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(12, methodInvocationData_.get(i));
        }
        if ((bitField0_ & 0x00000200) == 0x00000200) {
            size += CodedOutputStream.computeBytesSize(13, getUpstreamCrossAppSnashotGUIDBytes());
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

    public static PHPAgentProtobufs$Snapshot parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$Snapshot parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PHPAgentProtobufs$Snapshot parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$Snapshot parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PHPAgentProtobufs$Snapshot parseFrom(InputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static PHPAgentProtobufs$Snapshot parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$Snapshot parseDelimitedFrom(InputStream input) throws IOException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static PHPAgentProtobufs$Snapshot parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$Snapshot parseFrom(CodedInputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static PHPAgentProtobufs$Snapshot parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Returns an empty builder; build and merge logic live in the builder type.
     */
    public static PHPAgentProtobufs$Snapshot$Builder newBuilder() {
        return PHPAgentProtobufs$Snapshot$Builder.createInstance();
    }

    public PHPAgentProtobufs$Snapshot$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Starts from an empty builder and merges the prototype into it, so set fields and list
     * elements of the prototype are copied over.
     */
    public static PHPAgentProtobufs$Snapshot$Builder newBuilder(PHPAgentProtobufs$Snapshot prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    /**
     * Equivalent to newBuilder(this).
     */
    public PHPAgentProtobufs$Snapshot$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected PHPAgentProtobufs$Snapshot$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new PHPAgentProtobufs$Snapshot$Builder(parent, null);
    }

    static {
        // Builds the shared default instance without a parse or builder, then fills in default
        // values; this runs once when the class loads.
        defaultInstance = new PHPAgentProtobufs$Snapshot(true);
        defaultInstance.initFields();
    }

    /**
     * All three of these flags return the same inherited alwaysUseFieldBuilders setting.
     */
    static boolean alwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    static boolean alwaysUseMethodInvocationDataFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    static boolean shouldForceBuilderInit() {
        return alwaysUseFieldBuilders;
    }

    /**
     * Package-level accessors from here on read or replace a given message's private fields
     * directly, bypassing the getters' conversions, and each setter returns the value it stored.
     */
    static int setBitField0(PHPAgentProtobufs$Snapshot message, int value) {
        message.bitField0_ = value;
        return value;
    }

    /**
     * Returns the raw stored object, which may be a String or a ByteString.
     */
    static Object getEumGUIDField(PHPAgentProtobufs$Snapshot message) {
        return message.eumGUID_;
    }

    static List<PHPAgentProtobufs$SnapshotExitCall> getExitCallsField(PHPAgentProtobufs$Snapshot message) {
        return message.exitCalls_;
    }

    static List<Common$NameValuePair> getMethodInvocationDataField(PHPAgentProtobufs$Snapshot message) {
        return message.methodInvocationData_;
    }

    static LazyStringList getProcessSnapshotGUIDsField(PHPAgentProtobufs$Snapshot message) {
        return message.processSnapshotGUIDs_;
    }

    static Object getSnapshotGUIDField(PHPAgentProtobufs$Snapshot message) {
        return message.snapshotGUID_;
    }

    static Object getUpstreamCrossAppSnashotGUIDField(PHPAgentProtobufs$Snapshot message) {
        return message.upstreamCrossAppSnashotGUID_;
    }

    static PHPAgentProtobufs$CallGraph setCallGraphField(PHPAgentProtobufs$Snapshot message, PHPAgentProtobufs$CallGraph value) {
        message.callGraph_ = value;
        return value;
    }

    static PHPAgentProtobufs$ErrorInfo setErrorInfoField(PHPAgentProtobufs$Snapshot message, PHPAgentProtobufs$ErrorInfo value) {
        message.errorInfo_ = value;
        return value;
    }

    /**
     * The value may be a String or a ByteString; the getters handle either.
     */
    static Object setEumGUIDField(PHPAgentProtobufs$Snapshot message, Object value) {
        message.eumGUID_ = value;
        return value;
    }

    static PHPAgentProtobufs$ExceptionInfo setExceptionInfoField(PHPAgentProtobufs$Snapshot message, PHPAgentProtobufs$ExceptionInfo value) {
        message.exceptionInfo_ = value;
        return value;
    }

    /**
     * Stores the list as given, without wrapping it read-only.
     */
    static List<PHPAgentProtobufs$SnapshotExitCall> setExitCallsField(PHPAgentProtobufs$Snapshot message, List<PHPAgentProtobufs$SnapshotExitCall> value) {
        message.exitCalls_ = value;
        return value;
    }

    static PHPAgentProtobufs$HTTPRequestData setHttpRequestDataField(PHPAgentProtobufs$Snapshot message, PHPAgentProtobufs$HTTPRequestData value) {
        message.httpRequestData_ = value;
        return value;
    }

    static List<Common$NameValuePair> setMethodInvocationDataField(PHPAgentProtobufs$Snapshot message, List<Common$NameValuePair> value) {
        message.methodInvocationData_ = value;
        return value;
    }

    static int setProcessIDField(PHPAgentProtobufs$Snapshot message, int value) {
        message.processID_ = value;
        return value;
    }

    /**
     * Stores the lazy list as given, without wrapping it.
     */
    static LazyStringList setProcessSnapshotGUIDsField(PHPAgentProtobufs$Snapshot message, LazyStringList value) {
        message.processSnapshotGUIDs_ = value;
        return value;
    }

    static Object setSnapshotGUIDField(PHPAgentProtobufs$Snapshot message, Object value) {
        message.snapshotGUID_ = value;
        return value;
    }

    static long setTimestampField(PHPAgentProtobufs$Snapshot message, long value) {
        message.timestamp_ = value;
        return value;
    }

    static int setTotalTimeMSField(PHPAgentProtobufs$Snapshot message, int value) {
        message.totalTimeMS_ = value;
        return value;
    }

    static Object setUpstreamCrossAppSnashotGUIDField(PHPAgentProtobufs$Snapshot message, Object value) {
        message.upstreamCrossAppSnashotGUID_ = value;
        return value;
    }
}
