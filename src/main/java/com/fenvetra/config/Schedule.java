/*
 * Immutable Schedule message with no declared fields, so all wire data is held in its unknown
 * field set and written back as stored. Parsing goes through PARSER, which runs the stream
 * constructor. Building goes through ScheduleBuilder, whose state the builder constructor
 * snapshots. A single default instance with empty content is created in the static block.
 * isInitialized and getSerializedSize each compute once and cache the answer in per-instance memo
 * fields, using -1 to mean not yet known. The descriptor and reflection accessors come from
 * DependencyDescriptors, shared with ScheduleBuilder.
 */
package com.fenvetra.config;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import java.io.IOException;

public final class Schedule extends GeneratedMessage {
    private static final Schedule defaultInstance;

    /**
     * Each parse makes a new Schedule through the stream constructor. On an error, the exception
     * leaves with the partly read message attached, which ScheduleBuilder.mergeFrom relies on.
     */
    public static final Parser<Schedule> PARSER = new AbstractParser<Schedule>() {
        public Schedule parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new Schedule(input, extensionRegistry);
        }
    };

    private final UnknownFieldSet unknownFields;
    /**
     * Starts at -1 and becomes 1 on the first isInitialized call.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Memo for getSerializedSize, kept at -1 until first computed; it never needs clearing because
     * the message is immutable.
     */
    private int memoizedSerializedSize = -1;

    Schedule(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // The builder's immutable unknown field set is kept as is, so later builder edits do not
        // reach this message.
        this.unknownFields = builder.getUnknownFields();
    }

    private Schedule(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private Schedule(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag of 0 marks the end of input. Every nonzero tag goes to parseUnknownField,
                // because no field is declared, and a false result (an end-group tag) ends the
                // loop as well.
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default:
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches this partial message so callers can recover the fields read so far.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Wraps plain I/O errors into the protocol exception type, with the partial message
            // attached as well.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Executes even when parsing fails, so the partial message handed out with the
            // exception still has its unknown fields set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    Schedule(CodedInputStream input, ExtensionRegistryLite extensionRegistry, DependencyAccessTag marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    Schedule(GeneratedMessage.Builder<?> builder, DependencyAccessTag marker) {
        this(builder);
    }

    static {
        // The default instance bypasses both the builder and the stream and holds an empty unknown
        // field set. Builders test for it by reference.
        defaultInstance = new Schedule(true);
        defaultInstance.initFields();
    }

    public static Schedule getDefaultInstance() {
        return defaultInstance;
    }

    public Schedule getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getScheduleDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return DependencyDescriptors.getScheduleFieldAccessorTable().ensureFieldAccessorsInitialized(Schedule.class, ScheduleBuilder.class);
    }

    @Override
    public Parser<Schedule> getParserForType() {
        return PARSER;
    }

    private void initFields() {
    }

    public final boolean isInitialized() {
        final byte initialized = memoizedIsInitialized;
        if (initialized != -1) {
            return initialized == 1;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // The size is computed and cached first. Only the unknown fields are written, since no
        // declared fields exist.
        getSerializedSize();
        getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // For example, a length-delimited field 2 holding 3 bytes costs one tag byte, one length
        // byte and 3 data bytes, so 5 is cached.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static ScheduleBuilder newBuilder() {
        return ScheduleBuilder.create();
    }

    public static ScheduleBuilder newBuilder(Schedule prototype) {
        // Merging the default instance leaves the new builder empty, because ScheduleBuilder
        // returns early for that reference.
        return newBuilder().mergeFrom(prototype);
    }

    public ScheduleBuilder newBuilderForType() {
        return newBuilder();
    }

    public ScheduleBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected ScheduleBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new ScheduleBuilder(parent);
    }

    /**
     * Gives package code access to the base class's protected flag.
     */
    static boolean alwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }
}
