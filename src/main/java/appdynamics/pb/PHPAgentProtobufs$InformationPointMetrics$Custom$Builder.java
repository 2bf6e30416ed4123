/*
 * Mutable builder for a custom metric entry that holds a name, a rollup mode, a value, a call
 * count, and minimum and maximum values. Each setter stores its value, sets one presence bit in
 * bitField0_ and calls onChanged. buildPartial copies every field and those bits into a new
 * immutable message through static hooks on the message class. build also rejects the result when
 * a required field is missing. Parsing from a stream goes through the message's PARSER and then
 * merges field by field from the finished or partial message.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PHPAgentProtobufs$InformationPointMetrics$Custom$Builder extends GeneratedMessage.Builder<PHPAgentProtobufs$InformationPointMetrics$Custom$Builder> implements PHPAgentProtobufs$InformationPointMetrics$CustomOrBuilder {
    public static final Descriptors.Descriptor getDescriptor() {
        return PHPAgentProtobufs._access$82000();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PHPAgentProtobufs._access$82100().ensureFieldAccessorsInitialized(PHPAgentProtobufs$InformationPointMetrics$Custom.class, PHPAgentProtobufs$InformationPointMetrics$Custom$Builder.class);
    }

    private PHPAgentProtobufs$InformationPointMetrics$Custom$Builder() {
        maybeForceBuilderInitialization();
    }

    /**
     * Attaches this builder to an enclosing builder, which onChanged then notifies of each edit.
     */
    private PHPAgentProtobufs$InformationPointMetrics$Custom$Builder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    PHPAgentProtobufs$InformationPointMetrics$Custom$Builder(GeneratedMessage.BuilderParent parent, PHPAgentProtobufs$1 marker) {
        this(parent);
    }

    private void maybeForceBuilderInitialization() {
        if (PHPAgentProtobufs$InformationPointMetrics$Custom._access$82500()) {
        }
    }

    /**
     * Creates a fresh builder with every field at its default and no presence bits set; clone uses
     * it.
     */
    static PHPAgentProtobufs$InformationPointMetrics$Custom$Builder _access$82300() {
        return new PHPAgentProtobufs$InformationPointMetrics$Custom$Builder();
    }

    /**
     * Resets each field to its default and clears its bit, so afterwards every has method returns
     * false, the rollup is back to AVERAGE and the numbers are zero.
     */
    public PHPAgentProtobufs$InformationPointMetrics$Custom$Builder clear() {
        super.clear();
        name_ = "";
        bitField0_ &= ~0x00000001;
        rollup_ = Instrumentation$CustomMetricDefinition$Rollup.AVERAGE;
        bitField0_ &= ~0x00000002;
        value_ = 0D;
        bitField0_ &= ~0x00000004;
        numOfCalls_ = 0;
        bitField0_ &= ~0x00000008;
        minValue_ = 0D;
        bitField0_ &= ~0x00000010;
        maxValue_ = 0D;
        bitField0_ &= ~0x00000020;
        return this;
    }

    /**
     * Copies through a partial build, so cloning a builder that lacks required fields still
     * succeeds.
     */
    public PHPAgentProtobufs$InformationPointMetrics$Custom$Builder clone() {
        return _access$82300().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return PHPAgentProtobufs._access$82000();
    }

    public PHPAgentProtobufs$InformationPointMetrics$Custom getDefaultInstanceForType() {
        return PHPAgentProtobufs$InformationPointMetrics$Custom.getDefaultInstance();
    }

    /**
     * Throws an uninitialized-message exception when the built message reports a missing required
     * field; buildPartial skips this check.
     */
    public PHPAgentProtobufs$InformationPointMetrics$Custom build() {
        PHPAgentProtobufs$InformationPointMetrics$Custom result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /**
     * Field values are copied even when their bit is clear, and only the copied bits decide which
     * fields the message reports as present. Example: after only setName and setValue, bitField0_
     * is 0x1 | 0x4 = 0x5, so only name and value carry over as set.
     */
    public PHPAgentProtobufs$InformationPointMetrics$Custom buildPartial() {
        PHPAgentProtobufs$InformationPointMetrics$Custom result = new PHPAgentProtobufs$InformationPointMetrics$Custom(this, null);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if ((from_bitField0_ & 0x00000001) == 0x00000001) {
            to_bitField0_ |= 0x00000001;
        }
        PHPAgentProtobufs$InformationPointMetrics$Custom._access$82702(result, name_);
        if ((from_bitField0_ & 0x00000002) == 0x00000002) {
            to_bitField0_ |= 0x00000002;
        }
        PHPAgentProtobufs$InformationPointMetrics$Custom._access$82802(result, rollup_);
        if ((from_bitField0_ & 0x00000004) == 0x00000004) {
            to_bitField0_ |= 0x00000004;
        }
        PHPAgentProtobufs$InformationPointMetrics$Custom._access$82902(result, value_);
        if ((from_bitField0_ & 0x00000008) == 0x00000008) {
            to_bitField0_ |= 0x00000008;
        }
        PHPAgentProtobufs$InformationPointMetrics$Custom._access$83002(result, numOfCalls_);
        if ((from_bitField0_ & 0x00000010) == 0x00000010) {
            to_bitField0_ |= 0x00000010;
        }
        PHPAgentProtobufs$InformationPointMetrics$Custom._access$83102(result, minValue_);
        if ((from_bitField0_ & 0x00000020) == 0x00000020) {
            to_bitField0_ |= 0x00000020;
        }
        PHPAgentProtobufs$InformationPointMetrics$Custom._access$83202(result, maxValue_);
        PHPAgentProtobufs$InformationPointMetrics$Custom._access$83302(result, to_bitField0_);
        onBuilt();
        return result;
    }

    /**
     * A message of this exact type takes the field-by-field path below. Any other Message falls
     * back to the superclass's descriptor-based merge.
     */
    public PHPAgentProtobufs$InformationPointMetrics$Custom$Builder mergeFrom(Message other) {
        if (other instanceof PHPAgentProtobufs$InformationPointMetrics$Custom) {
            return mergeFrom((PHPAgentProtobufs$InformationPointMetrics$Custom) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /**
     * The default instance has nothing set, so it is skipped by an identity check. Each field that
     * is set in other overwrites this builder's value and sets its bit, and fields not set in
     * other are left alone. The name is copied as bytes, so no string decoding happens here.
     */
    public PHPAgentProtobufs$InformationPointMetrics$Custom$Builder mergeFrom(PHPAgentProtobufs$InformationPointMetrics$Custom other) {
        if (other == PHPAgentProtobufs$InformationPointMetrics$Custom.getDefaultInstance()) {
            return this;
        }
        if (other.hasName()) {
            setNameBytes(other.getNameBytes());
        }
        if (other.hasRollup()) {
            setRollup(other.getRollup());
        }
        if (other.hasValue()) {
            setValue(other.getValue());
        }
        if (other.hasNumOfCalls()) {
            setNumOfCalls(other.getNumOfCalls());
        }
        if (other.hasMinValue()) {
            setMinValue(other.getMinValue());
        }
        if (other.hasMaxValue()) {
            setMaxValue(other.getMaxValue());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    /**
     * Name, rollup, value, minimum and maximum must all be set; the call count is the only
     * optional field. The result is recomputed on every call.
     */
    public final boolean isInitialized() {
        if (!hasName()) {
            return false;
        }
        if (!hasRollup()) {
            return false;
        }
        if (!hasValue()) {
            return false;
        }
        if (!hasMinValue()) {
            return false;
        }
        if (!hasMaxValue()) {
            return false;
        }
        return true;
    }

    /**
     * On a parse error, the finally block still merges the partly read message before the
     * exception propagates, so the builder keeps whatever fields were read before the failure.
     */
    public PHPAgentProtobufs$InformationPointMetrics$Custom$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        PHPAgentProtobufs$InformationPointMetrics$Custom parsedMessage = null;
        try {
            parsedMessage = PHPAgentProtobufs$InformationPointMetrics$Custom.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (PHPAgentProtobufs$InformationPointMetrics$Custom) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    private int bitField0_;

    /**
     * Holds either a String or a ByteString. Each getter converts the value to the form it returns
     * and stores that form back in this field.
     */
    private Object name_ = "";

    public boolean hasName() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    /**
     * Example: after setNameBytes, the first getName decodes the bytes as UTF-8 and stores the
     * String, so later getName calls return it without decoding again.
     */
    public String getName() {
        Object ref = name_;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            name_ = s;
            return s;
        }
        return (String) ref;
    }

    /**
     * Encodes a stored String as UTF-8 once and keeps the bytes for later calls and for
     * buildPartial.
     */
    public ByteString getNameBytes() {
        Object ref = name_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            name_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    /**
     * A null value is rejected before any state changes, so a failed call leaves the bit and the
     * stored name as they were.
     */
    public PHPAgentProtobufs$InformationPointMetrics$Custom$Builder setNameBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        name_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$InformationPointMetrics$Custom$Builder setName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        name_ = value;
        onChanged();
        return this;
    }

    /**
     * Restores the name from the message's default instance instead of a literal, so the builder
     * and the message share one default.
     */
    public PHPAgentProtobufs$InformationPointMetrics$Custom$Builder clearName() {
        bitField0_ &= ~0x00000001;
        name_ = PHPAgentProtobufs$InformationPointMetrics$Custom.getDefaultInstance().getName();
        onChanged();
        return this;
    }

    /**
     * AVERAGE is also the unset value, so only hasRollup tells whether the rollup was chosen
     * explicitly.
     */
    private Instrumentation$CustomMetricDefinition$Rollup rollup_ = Instrumentation$CustomMetricDefinition$Rollup.AVERAGE;

    public boolean hasRollup() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }

    public Instrumentation$CustomMetricDefinition$Rollup getRollup() {
        return rollup_;
    }

    public PHPAgentProtobufs$InformationPointMetrics$Custom$Builder setRollup(Instrumentation$CustomMetricDefinition$Rollup value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        rollup_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$InformationPointMetrics$Custom$Builder clearRollup() {
        bitField0_ &= ~0x00000002;
        rollup_ = Instrumentation$CustomMetricDefinition$Rollup.AVERAGE;
        onChanged();
        return this;
    }

    private double value_ = 0D;

    public boolean hasValue() {
        return (bitField0_ & 0x00000004) == 0x00000004;
    }

    public double getValue() {
        return value_;
    }

    /**
     * Any double is accepted, including NaN, and the presence bit is set even when the value
     * equals the default 0.
     */
    public PHPAgentProtobufs$InformationPointMetrics$Custom$Builder setValue(double value) {
        bitField0_ |= 0x00000004;
        value_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$InformationPointMetrics$Custom$Builder clearValue() {
        bitField0_ &= ~0x00000004;
        value_ = 0D;
        onChanged();
        return this;
    }

    private int numOfCalls_ = 0;

    public boolean hasNumOfCalls() {
        return (bitField0_ & 0x00000008) == 0x00000008;
    }

    public int getNumOfCalls() {
        return numOfCalls_;
    }

    /**
     * Negative values and zero are stored alike, and setting 0 still marks the field present,
     * unlike clearNumOfCalls.
     */
    public PHPAgentProtobufs$InformationPointMetrics$Custom$Builder setNumOfCalls(int value) {
        bitField0_ |= 0x00000008;
        numOfCalls_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$InformationPointMetrics$Custom$Builder clearNumOfCalls() {
        bitField0_ &= ~0x00000008;
        numOfCalls_ = 0;
        onChanged();
        return this;
    }

    private double minValue_ = 0D;

    public boolean hasMinValue() {
        return (bitField0_ & 0x00000010) == 0x00000010;
    }

    public double getMinValue() {
        return minValue_;
    }

    /**
     * Nothing compares the minimum with the maximum or with the value; each is stored as given.
     */
    public PHPAgentProtobufs$InformationPointMetrics$Custom$Builder setMinValue(double value) {
        bitField0_ |= 0x00000010;
        minValue_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$InformationPointMetrics$Custom$Builder clearMinValue() {
        bitField0_ &= ~0x00000010;
        minValue_ = 0D;
        onChanged();
        return this;
    }

    private double maxValue_ = 0D;

    public boolean hasMaxValue() {
        return (bitField0_ & 0x00000020) == 0x00000020;
    }

    public double getMaxValue() {
        return maxValue_;
    }

    public PHPAgentProtobufs$InformationPointMetrics$Custom$Builder setMaxValue(double value) {
        bitField0_ |= 0x00000020;
        maxValue_ = value;
        onChanged();
        return this;
    }

    /**
     * Clearing resets both the bit and the stored value, so a later buildPartial copies 0 and
     * reports the field absent.
     */
    public PHPAgentProtobufs$InformationPointMetrics$Custom$Builder clearMaxValue() {
        bitField0_ &= ~0x00000020;
        maxValue_ = 0D;
        onChanged();
        return this;
    }
}
