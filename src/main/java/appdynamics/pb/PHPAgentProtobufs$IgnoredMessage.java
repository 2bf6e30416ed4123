/*
 * Immutable protobuf message with one optional field: a nested string match condition at field
 * number 1. Instances come from a builder, from the static PARSER reading wire bytes, or from the
 * shared default instance. The stream constructor fills the field, a presence bit in bitField0_
 * and any unrecognised fields. Serialization writes back only a set field, followed by the unknown
 * ones. Size and initialization results are computed once and cached in fields, which depends on
 * the instance not changing after it is handed out.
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

public final class PHPAgentProtobufs$IgnoredMessage extends GeneratedMessage implements PHPAgentProtobufs$IgnoredMessageOrBuilder {
    /**
     * Takes the builder's unknown fields so they are re-emitted when this message is serialized;
     * the match condition is written afterwards through the static hooks at the end of the class.
     */
    private PHPAgentProtobufs$IgnoredMessage(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Package-visible form of the builder constructor; the marker argument is ignored.
     */
    PHPAgentProtobufs$IgnoredMessage(GeneratedMessage.Builder<?> builder, PHPAgentProtobufs$1 marker) {
        this(builder);
    }

    /**
     * Called only from the static block to create the default instance; the flag is ignored, and
     * initFields sets the field afterwards.
     */
    private PHPAgentProtobufs$IgnoredMessage(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Single shared instance with no field set, created in the static block below.
     */
    private static final PHPAgentProtobufs$IgnoredMessage defaultInstance;

    public static PHPAgentProtobufs$IgnoredMessage getDefaultInstance() {
        return defaultInstance;
    }

    public PHPAgentProtobufs$IgnoredMessage getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until tag 0 (end of input) or an end-group tag, for which parseUnknownField
     * returns false. Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited nested
     * message. initFields runs first, so an absent field reads as the match condition's default
     * instance instead of null.
     */
    private PHPAgentProtobufs$IgnoredMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        initFields();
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
                    default:
                        // Any unrecognised tag is stored in unknownFields, so re-serializing the
                        // message preserves it.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    case 10: {
                        Common$StringMatchCondition$Builder subBuilder = null;
                        // If field 1 already appeared earlier in the stream, the new occurrence is
                        // merged into the earlier value instead of replacing it, following
                        // protobuf merge rules for a singular message field.
                        if ((bitField0_ & 0x00000001) == 0x00000001) {
                            subBuilder = matchCondition_.toBuilder();
                        }
                        matchCondition_ = input.readMessage(Common$StringMatchCondition.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(matchCondition_);
                            matchCondition_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000001;
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches this partly filled message, so a caller such as a builder's mergeFrom can
            // still recover what was read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are turned into the protobuf exception type, carrying the same
            // partial message.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on both success and failure, so the unfinished message handed out through the
            // exception also has its unknown fields set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    PHPAgentProtobufs$IgnoredMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry, PHPAgentProtobufs$1 marker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PHPAgentProtobufs.getIgnoredMessageDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PHPAgentProtobufs.getIgnoredMessageFieldAccessorTable().ensureFieldAccessorsInitialized(PHPAgentProtobufs$IgnoredMessage.class, PHPAgentProtobufs$IgnoredMessage$Builder.class);
    }

    /**
     * Each parseFrom and parseDelimitedFrom overload below goes through this parser, which calls
     * the stream constructor. The inherited AbstractParser methods then reject a result whose
     * isInitialized is false.
     */
    public static Parser<PHPAgentProtobufs$IgnoredMessage> PARSER = new AbstractParser<PHPAgentProtobufs$IgnoredMessage>() {
        public PHPAgentProtobufs$IgnoredMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new PHPAgentProtobufs$IgnoredMessage(input, extensionRegistry);
        }
    };

    @Override
    public Parser<PHPAgentProtobufs$IgnoredMessage> getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits. Bit 0x1 marks matchCondition_ as explicitly set, which is not the same as
     * holding the default value.
     */
    private int bitField0_;

    public static final int MATCHCONDITION_FIELD_NUMBER = 1;
    private Common$StringMatchCondition matchCondition_;

    public boolean hasMatchCondition() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    /**
     * When parsing saw no field 1, this returns the default instance from initFields; use
     * hasMatchCondition to tell that case from an explicit value.
     */
    public Common$StringMatchCondition getMatchCondition() {
        return matchCondition_;
    }

    /**
     * Returns the same immutable object, because a message serves as its own OrBuilder view.
     */
    public Common$StringMatchConditionOrBuilder getMatchConditionOrBuilder() {
        return matchCondition_;
    }

    private void initFields() {
        matchCondition_ = Common$StringMatchCondition.getDefaultInstance();
    }

    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means false, 1 means true.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * Only a match condition that is present is checked. An absent one never makes this message
     * uninitialized, because the field is optional.
     */
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        if (hasMatchCondition() && !getMatchCondition().isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * getSerializedSize is called first so that the sizes of this message and its nested message
     * are cached before writeMessage writes the length prefix for field 1.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            output.writeMessage(1, matchCondition_);
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 means not yet computed. The cached value stays valid only because the fields do not
     * change once the message is built.
     */
    private int memoizedSerializedSize = -1;

    /**
     * Example: a set match condition whose own encoding is 5 bytes costs 1 tag byte, 1 length byte
     * and 5 content bytes, so 7 in total, plus the size of the unknown fields.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            size += CodedOutputStream.computeMessageSize(1, matchCondition_);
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

    public static PHPAgentProtobufs$IgnoredMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$IgnoredMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PHPAgentProtobufs$IgnoredMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$IgnoredMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PHPAgentProtobufs$IgnoredMessage parseFrom(InputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static PHPAgentProtobufs$IgnoredMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$IgnoredMessage parseDelimitedFrom(InputStream input) throws IOException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static PHPAgentProtobufs$IgnoredMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$IgnoredMessage parseFrom(CodedInputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static PHPAgentProtobufs$IgnoredMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * A new builder starts empty. newBuilder(prototype) and toBuilder copy this message's set
     * field into a fresh builder through mergeFrom.
     */
    public static PHPAgentProtobufs$IgnoredMessage$Builder newBuilder() {
        return PHPAgentProtobufs$IgnoredMessage$Builder.createBuilder();
    }

    public PHPAgentProtobufs$IgnoredMessage$Builder newBuilderForType() {
        return newBuilder();
    }

    public static PHPAgentProtobufs$IgnoredMessage$Builder newBuilder(PHPAgentProtobufs$IgnoredMessage prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public PHPAgentProtobufs$IgnoredMessage$Builder toBuilder() {
        return newBuilder(this);
    }

    /**
     * Creates a builder attached to a parent, so its edits notify the enclosing builder. The null
     * argument fills the marker parameter.
     */
    @Override
    protected PHPAgentProtobufs$IgnoredMessage$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new PHPAgentProtobufs$IgnoredMessage$Builder(parent, null);
    }

    static {
        // The default instance skips the parsing path, and initFields then sets its match
        // condition to that type's default instance.
        defaultInstance = new PHPAgentProtobufs$IgnoredMessage(true);
        defaultInstance.initFields();
    }

    /**
     * Exposes the inherited alwaysUseFieldBuilders flag to other classes in the package.
     */
    static boolean isAlwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    /**
     * Package-level hooks that write this message's private fields from outside the class; each
     * returns the value it stored.
     */
    static int setBitField0(PHPAgentProtobufs$IgnoredMessage message, int value) {
        message.bitField0_ = value;
        return value;
    }

    static Common$StringMatchCondition setMatchConditionField(PHPAgentProtobufs$IgnoredMessage message, Common$StringMatchCondition value) {
        message.matchCondition_ = value;
        return value;
    }
}
