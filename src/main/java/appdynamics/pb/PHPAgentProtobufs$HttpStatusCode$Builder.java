/*
 * Mutable builder for the HttpStatusCode message, which holds a description string, lower and
 * upper int bounds and an enabled flag. Each setter stores a value, turns on that field's bit in
 * bitField0_ and calls onChanged. Each clearer restores the default and turns the bit off.
 * buildPartial copies the values and bits into a new message through that class's static raw
 * setters. build also rejects the result unless all four fields are set. The mergeFrom overloads
 * fold in another message, a generic Message or a parsed stream, and copy only the fields the
 * source has set.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

public final class PHPAgentProtobufs$HttpStatusCode$Builder extends GeneratedMessage.Builder<PHPAgentProtobufs$HttpStatusCode$Builder> implements PHPAgentProtobufs$HttpStatusCodeOrBuilder {
    /**
     * Presence bits are 1 for description, 2 for lowerBound, 4 for upperBound and 8 for enabled; a
     * value counts as set only while its bit is on, because a cleared field still holds a default.
     */
    private int bitField0_;
    /**
     * Holds either a String or a UTF-8 ByteString; the getters convert between the two on demand
     * and keep the converted form.
     */
    private Object description_ = "";
    private int lowerBound_;
    private int upperBound_;
    private boolean enabled_;

    public static final Descriptors.Descriptor getDescriptor() {
        return PHPAgentProtobufs.getFileDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PHPAgentProtobufs.getFieldAccessorTable().ensureFieldAccessorsInitialized(PHPAgentProtobufs$HttpStatusCode.class, PHPAgentProtobufs$HttpStatusCode$Builder.class);
    }

    private PHPAgentProtobufs$HttpStatusCode$Builder() {
        maybeForceBuilderInitialization();
    }

    /**
     * The parent passed to super is the one onChanged notifies when this builder is nested in
     * another builder.
     */
    private PHPAgentProtobufs$HttpStatusCode$Builder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
        if (PHPAgentProtobufs$HttpStatusCode.useFieldBuilders()) {
        }
    }

    private static PHPAgentProtobufs$HttpStatusCode$Builder create() {
        return new PHPAgentProtobufs$HttpStatusCode$Builder();
    }

    @Override
    public PHPAgentProtobufs$HttpStatusCode$Builder clear() {
        // Each mask is the complement of one presence bit: -2 is ~1, -3 is ~2, -5 is ~4 and -9 is
        // ~8, so after the four steps bits 1, 2, 4 and 8 are all off.
        super.clear();
        this.description_ = "";
        this.bitField0_ &= -2;
        this.lowerBound_ = 0;
        this.bitField0_ &= -3;
        this.upperBound_ = 0;
        this.bitField0_ &= -5;
        this.enabled_ = false;
        this.bitField0_ &= -9;
        return this;
    }

    @Override
    public PHPAgentProtobufs$HttpStatusCode$Builder clone() {
        // Uses buildPartial rather than build, so a builder that still lacks required fields can
        // be cloned; the copy takes only the fields that are set.
        return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return PHPAgentProtobufs.getFileDescriptor();
    }

    @Override
    public PHPAgentProtobufs$HttpStatusCode getDefaultInstanceForType() {
        return PHPAgentProtobufs$HttpStatusCode.getDefaultInstance();
    }

    @Override
    public PHPAgentProtobufs$HttpStatusCode build() {
        // The check runs on the built message, and the exception carries that message.
        PHPAgentProtobufs$HttpStatusCode result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        throw newUninitializedMessageException(result);
    }

    @Override
    public PHPAgentProtobufs$HttpStatusCode buildPartial() {
        PHPAgentProtobufs$HttpStatusCode result = new PHPAgentProtobufs$HttpStatusCode(this, null);
        int from_bitField0_ = this.bitField0_;
        // Only the four presence bits are carried over. Example: with description and enabled set,
        // from_bitField0_ is 9 and to_bitField0_ ends as 1 | 8 = 9.
        int to_bitField0_ = 0;
        if ((from_bitField0_ & 1) == 1) {
            to_bitField0_ = 0 | 1;
        }
        // Values are copied whether or not their bit is set, so an unset field passes its default
        // (empty string, 0 or false). The description object goes across as it is, String or
        // ByteString.
        PHPAgentProtobufs$HttpStatusCode.setDescriptionRaw(result, this.description_);
        if ((from_bitField0_ & 2) == 2) {
            to_bitField0_ |= 2;
        }
        PHPAgentProtobufs$HttpStatusCode.setLowerBoundRaw(result, this.lowerBound_);
        if ((from_bitField0_ & 4) == 4) {
            to_bitField0_ |= 4;
        }
        PHPAgentProtobufs$HttpStatusCode.setUpperBoundRaw(result, this.upperBound_);
        if ((from_bitField0_ & 8) == 8) {
            to_bitField0_ |= 8;
        }
        PHPAgentProtobufs$HttpStatusCode.setEnabledRaw(result, this.enabled_);
        PHPAgentProtobufs$HttpStatusCode.setBitField(result, to_bitField0_);
        onBuilt();
        return result;
    }

    @Override
    public PHPAgentProtobufs$HttpStatusCode$Builder mergeFrom(Message other) {
        // A message of this exact type takes the typed path below; any other Message falls back to
        // the base class's descriptor-driven merge.
        if (other instanceof PHPAgentProtobufs$HttpStatusCode) {
            return mergeFrom((PHPAgentProtobufs$HttpStatusCode) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public PHPAgentProtobufs$HttpStatusCode$Builder mergeFrom(PHPAgentProtobufs$HttpStatusCode other) {
        // An identity check against the shared default instance skips the work, because that
        // instance has no bits set and an empty unknown-field set.
        if (other == PHPAgentProtobufs$HttpStatusCode.getDefaultInstance()) {
            return this;
        }
        if (other.hasDescription()) {
            this.bitField0_ |= 1;
            // Copies the raw object instead of calling getDescription, which avoids a UTF-8
            // conversion; the other fields go through their setters, which set the bit and call
            // onChanged.
            this.description_ = PHPAgentProtobufs$HttpStatusCode.getDescriptionRaw(other);
            onChanged();
        }
        if (other.hasLowerBound()) {
            setLowerBound(other.getLowerBound());
        }
        if (other.hasUpperBound()) {
            setUpperBound(other.getUpperBound());
        }
        if (other.hasEnabled()) {
            setEnabled(other.getEnabled());
        }
        // Unknown fields from the source are merged too, so fields this type doesn't define
        // survive a merge.
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        // All four fields are required, so bits 1, 2, 4 and 8 must all be on. Unlike the message's
        // check, this result isn't cached, because the builder keeps changing.
        if (!hasDescription()) {
            return false;
        }
        if (!hasLowerBound()) {
            return false;
        }
        if (!hasUpperBound()) {
            return false;
        }
        if (hasEnabled()) {
            return true;
        }
        return false;
    }

    @Override
    public PHPAgentProtobufs$HttpStatusCode$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        // The finally block merges whatever was parsed even when parsing fails. Fields read before
        // the failure therefore land in this builder before the exception propagates.
        PHPAgentProtobufs$HttpStatusCode parsedMessage = null;
        try {
            parsedMessage = PHPAgentProtobufs$HttpStatusCode.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // The exception carries the message filled so far; keeping it lets the finally block
            // merge it before rethrowing.
            parsedMessage = (PHPAgentProtobufs$HttpStatusCode) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    public boolean hasDescription() {
        return (this.bitField0_ & 1) == 1;
    }

    public String getDescription() {
        // A ByteString is decoded once and the String is stored back, so later calls don't decode
        // it again; unlike the message's getter, this caches even bytes that aren't valid UTF-8.
        Object ref = this.description_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        this.description_ = s;
        return s;
    }

    public ByteString getDescriptionBytes() {
        Object ref = this.description_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.description_ = b;
        return b;
    }

    public PHPAgentProtobufs$HttpStatusCode$Builder setDescription(String value) {
        // A null value throws NullPointerException and leaves both the bit and the value
        // unchanged.
        if (value != null) {
            this.bitField0_ |= 1;
            this.description_ = value;
            onChanged();
            return this;
        }
        throw new NullPointerException();
    }

    public PHPAgentProtobufs$HttpStatusCode$Builder clearDescription() {
        this.bitField0_ &= -2;
        // Resets to the default instance's description, which is the empty string that initFields
        // sets in the message's static block.
        this.description_ = PHPAgentProtobufs$HttpStatusCode.getDefaultInstance().getDescription();
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$HttpStatusCode$Builder setDescriptionBytes(ByteString value) {
        if (value != null) {
            this.bitField0_ |= 1;
            this.description_ = value;
            onChanged();
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasLowerBound() {
        return (this.bitField0_ & 2) == 2;
    }

    public int getLowerBound() {
        return this.lowerBound_;
    }

    public PHPAgentProtobufs$HttpStatusCode$Builder setLowerBound(int value) {
        // Any int is accepted; nothing here or in isInitialized compares it with the upper bound.
        this.bitField0_ |= 2;
        this.lowerBound_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$HttpStatusCode$Builder clearLowerBound() {
        this.bitField0_ &= -3;
        this.lowerBound_ = 0;
        onChanged();
        return this;
    }

    public boolean hasUpperBound() {
        return (this.bitField0_ & 4) == 4;
    }

    public int getUpperBound() {
        return this.upperBound_;
    }

    public PHPAgentProtobufs$HttpStatusCode$Builder setUpperBound(int value) {
        this.bitField0_ |= 4;
        this.upperBound_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$HttpStatusCode$Builder clearUpperBound() {
        this.bitField0_ &= -5;
        this.upperBound_ = 0;
        onChanged();
        return this;
    }

    public boolean hasEnabled() {
        return (this.bitField0_ & 8) == 8;
    }

    public boolean getEnabled() {
        return this.enabled_;
    }

    public PHPAgentProtobufs$HttpStatusCode$Builder setEnabled(boolean value) {
        this.bitField0_ |= 8;
        this.enabled_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$HttpStatusCode$Builder clearEnabled() {
        this.bitField0_ &= -9;
        this.enabled_ = false;
        onChanged();
        return this;
    }

    static PHPAgentProtobufs$HttpStatusCode$Builder newInstance() {
        return create();
    }

    /**
     * Lets the message's newBuilderForType create a builder tied to a parent; the second argument
     * isn't read.
     */
    PHPAgentProtobufs$HttpStatusCode$Builder(GeneratedMessage.BuilderParent parent, PHPAgentProtobufs$1 o) {
        this(parent);
    }
}
