/*
 * Defines an immutable protobuf message with one int64 field, number 1, holding a timestamp whose
 * presence is tracked by bit 0 of bitField0_. Instances come from the parsing constructor, which
 * TimestampParser reaches through a package-private overload, or from a TimestampMessageBuilder
 * through the builder constructor; a shared default instance has the field unset. isInitialized
 * treats the message as complete only when the field is present, and writeTo and getSerializedSize
 * emit or count the field only in that case, plus any unknown fields kept from parsing. Validity
 * and size are computed once and cached in per-instance fields.
 */
package com.appdynamics.deployer.api;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class TimestampMessage extends GeneratedMessage implements TimestampMessageOrBuilder {
    /**
     * Assigns only unknownFields from the builder; timestamp_ and bitField0_ keep their defaults
     * of 0 unless written afterwards, for example through setTimestamp and setBitField.
     */
    private TimestampMessage(GeneratedMessage.Builder<?> builder) {
        super((GeneratedMessage.Builder) builder);
        unknownFields = builder.getUnknownFields();
    }
    
    /**
     * The flag argument is ignored and only tells this constructor apart; it is used for
     * defaultInstance, which starts with an empty unknown-field set and no presence bits.
     */
    private TimestampMessage(boolean noInit) { 
    	unknownFields = UnknownFieldSet.getDefaultInstance();
    }
    
    /**
     * Static initializers run in textual order, so this instance exists before the block below
     * calls initFields; the default then has timestamp_ 0, hasTimestamp() false and
     * isInitialized() false.
     */
    private static final TimestampMessage defaultInstance = new TimestampMessage(true);

    static {
        defaultInstance.initFields();
    }
    
    public static TimestampMessage getDefaultInstance() {
        return defaultInstance;
    }
    
    public TimestampMessage getDefaultInstanceView() {
        return defaultInstance;
    }
    
    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    /**
     * Reads tag/value pairs until end of input or an end-group tag. A field 1 value sets bit 0 and
     * overwrites timestamp_, so if the field appears twice the last value wins; every other tag is
     * kept in the unknown-field set.
     */
    private TimestampMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        initFields();
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at end of input.
                    case 0: {
                        done = true;
                        break;
                    }
                    // parseUnknownField stores the field and returns false only for an end-group
                    // tag, which ends this message.
                    default: {
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 8 is field 1 with varint wire type: (1 << 3) | 0 = 8. The same field
                    // sent with another wire type gives a different tag and lands in the default
                    // branch.
                    case 8: {
                        bitField0_ |= 0x00000001;
                        timestamp_ = input.readInt64();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching this lets callers recover whatever was parsed before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are wrapped, so this constructor only throws
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so an unfinished message handed out above also
            // carries the unknown fields read so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    
    public static final Descriptor getDescriptor() {
        return TimestampProto.getTimestampDescriptor();
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds reflective field access to this class and its builder class; the binding happens
        // on first use and is reused afterwards.
        return TimestampProto.getTimestampFieldAccessorTable()
                .ensureFieldAccessorsInitialized(TimestampMessage.class, TimestampMessageBuilder.class);
    }
    public static Parser<TimestampMessage> PARSER =
            new TimestampParser();
    
    @Override
    public Parser<TimestampMessage> getParserForType() {
        return PARSER;
    }
    
    /**
     * Bit 0 (0x1) set means the timestamp was explicitly provided, which tells a sent 0 apart from
     * an absent field.
     */
    private int bitField0_;

    public static final int TIMESTAMP_FIELD_NUMBER = 1;
    private long timestamp_;
    public boolean hasTimestamp() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public long getTimestamp() {
        return timestamp_;
    }
    
    private void initFields() {
        timestamp_ = 0L;
    }
    /**
     * Cached result of isInitialized: -1 not yet computed, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;
        
        // Field 1 is treated as required, so a message without it is incomplete.
        if (!hasTimestamp()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }
    
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
        // Fills memoizedSerializedSize before writing; the returned value itself is not used here.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeInt64(1, timestamp_);
        }
        getUnknownFields().writeTo(output);
    }
    
    /**
     * -1 means not yet computed; after the first call the cached value is returned as is.
     */
    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
    
        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // Tag byte plus varint: a timestamp of 1 costs 1 + 1 = 2 bytes, while any negative
            // value costs 1 + 10 = 11 bytes because int64 is not zigzag encoded.
            size += CodedOutputStream
                    .computeInt64Size(1, timestamp_);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }
    
    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
            throws ObjectStreamException {
        // Java serialization goes through the superclass replacement object rather than this
        // class's fields.
        return super.writeReplace();
    }
    
    /**
     * Every parseFrom overload delegates to PARSER; they differ only in the input source and
     * whether an extension registry is consulted.
     */
    public static TimestampMessage parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static TimestampMessage parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static TimestampMessage parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static TimestampMessage parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static TimestampMessage parseFrom(InputStream input)
            throws IOException {
        return PARSER.parseFrom(input);
    }
    public static TimestampMessage parseFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes as one message, so several
     * messages can share one stream; returns null if the stream is already at its end.
     */
    public static TimestampMessage parseDelimitedFrom(InputStream input)
            throws IOException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static TimestampMessage parseDelimitedFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static TimestampMessage parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws IOException {
        return PARSER.parseFrom(input);
    }
    public static TimestampMessage parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    
    public static TimestampMessageBuilder newBuilder() { return TimestampMessageBuilder.create(); }
    public TimestampMessageBuilder newBuilderInstance() {
        return newBuilder();
    }
    /**
     * Starts a builder pre-filled by merging the prototype's values into it.
     */
    public static TimestampMessageBuilder newBuilderFrom(TimestampMessage prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    public TimestampMessageBuilder toBuilderInstance() { return newBuilderFrom(this); }

    /**
     * Creates a builder tied to a parent builder; newBuilderForType(parent) below routes here.
     */
    protected TimestampMessageBuilder newBuilderWithParent(BuilderParent parent) {
        return new TimestampMessageBuilder(parent);
    }
    
    @Override
    protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return newBuilderWithParent(parent); 
    }
    @Override
    public Message.Builder toBuilder() { return toBuilderInstance(); }
    @Override
    public Message.Builder newBuilderForType() {
        return newBuilderInstance();
    }
    
    @Override
    public Message getDefaultInstanceForType() {
        return getDefaultInstanceView();
    }

    /**
     * The parser argument is unused; it makes this package-private overload reachable while the
     * two-argument parsing constructor stays private.
     */
    TimestampMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry, TimestampParser parser)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    /**
     * The marker argument is unused; it exposes the private builder constructor to same-package
     * code.
     */
    TimestampMessage(GeneratedMessage.Builder<?> builder, TimestampMessageBuilder marker) {
        this(builder);
    }

    /**
     * Writes timestamp_ directly without touching bitField0_, so hasTimestamp() changes only once
     * setBitField sets bit 0; cached size and validity results are not reset.
     */
    static void setTimestamp(TimestampMessage message, long timestamp) {
        message.timestamp_ = timestamp;
    }

    /**
     * Replaces all presence bits at once: passing 1 marks the timestamp present, 0 marks it
     * absent.
     */
    static void setBitField(TimestampMessage message, int bits) {
        message.bitField0_ = bits;
    }
}
