/*
 * Collects the four ErrorDetection settings in mutable fields and turns them into an immutable
 * ErrorDetection message. Each field has a has/get/set/clear group. Setters and clears flip one
 * bit of bitField0_, so presence is tracked apart from the value, and both call onChanged.
 * buildPartial copies values and presence bits into a new message through the message's static raw
 * setters, and build adds an initialization check. The mergeFrom overloads fold in another message
 * or a parsed stream, copying only the fields the source marks as present.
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

public final class PHPAgentProtobufs$ErrorDetection$Builder extends GeneratedMessage.Builder<PHPAgentProtobufs$ErrorDetection$Builder> implements PHPAgentProtobufs$ErrorDetectionOrBuilder {
    public static final Descriptors.Descriptor getDescriptor() {
        return PHPAgentProtobufs.internal_static_appdynamics_pb_ErrorDetection_descriptor;
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PHPAgentProtobufs.internal_static_appdynamics_pb_ErrorDetection_fieldAccessorTable.ensureFieldAccessorsInitialized(PHPAgentProtobufs$ErrorDetection.class, PHPAgentProtobufs$ErrorDetection$Builder.class);
    }

    private PHPAgentProtobufs$ErrorDetection$Builder() {
        maybeForceBuilderInitialization();
    }

    private PHPAgentProtobufs$ErrorDetection$Builder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    /**
     * The message's newBuilderForType(parent) calls this package-visible constructor. The second
     * argument is ignored and the call goes on to the private parent constructor.
     */
    PHPAgentProtobufs$ErrorDetection$Builder(GeneratedMessage.BuilderParent parent, PHPAgentProtobufs$1 marker) {
        this(parent);
    }

    private void maybeForceBuilderInitialization() {
        if (PHPAgentProtobufs$ErrorDetection.useFieldBuilders()) {
        }
    }

    static PHPAgentProtobufs$ErrorDetection$Builder newInstance() {
        return new PHPAgentProtobufs$ErrorDetection$Builder();
    }

    /**
     * Returns every field to its default and drops its presence bit, so after clear each has
     * method returns false. super.clear() resets the library-held state, including unknown fields.
     */
    public PHPAgentProtobufs$ErrorDetection$Builder clear() {
        super.clear();
        detectErrors_ = false;
        bitField0_ &= ~0x00000001;
        phpErrorThreshold_ = PHPAgentProtobufs$PHPErrorThreshold.NOTICE;
        bitField0_ &= ~0x00000002;
        markTransactionAsError_ = false;
        bitField0_ &= ~0x00000004;
        pythonErrorThreshold_ = PHPAgentProtobufs$PythonErrorThreshold.PY_HTTP_ERROR;
        bitField0_ &= ~0x00000008;
        return this;
    }

    /**
     * Takes a snapshot through buildPartial and merges it into a fresh builder that has no parent,
     * so later edits to the copy do not change this builder.
     */
    public PHPAgentProtobufs$ErrorDetection$Builder clone() {
        return newInstance().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return PHPAgentProtobufs.internal_static_appdynamics_pb_ErrorDetection_descriptor;
    }

    public PHPAgentProtobufs$ErrorDetection getDefaultInstanceForType() {
        return PHPAgentProtobufs$ErrorDetection.getDefaultInstance();
    }

    /**
     * The message's isInitialized always returns true, so the exception branch is never taken for
     * this type.
     */
    public PHPAgentProtobufs$ErrorDetection build() {
        PHPAgentProtobufs$ErrorDetection result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /**
     * Values are copied unconditionally, but each presence bit is copied only if it is set. A
     * cleared field therefore still carries its default value while its has method reports false.
     * Example: after setDetectErrors(true) and setPythonErrorThreshold(x), bitField0_ is 0x1|0x8 =
     * 0x9, and the result gets 0x9 too.
     */
    public PHPAgentProtobufs$ErrorDetection buildPartial() {
        PHPAgentProtobufs$ErrorDetection result = new PHPAgentProtobufs$ErrorDetection(this, null);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if ((from_bitField0_ & 0x00000001) == 0x00000001) {
            to_bitField0_ |= 0x00000001;
        }
        PHPAgentProtobufs$ErrorDetection.setDetectErrorsRaw(result, detectErrors_);
        if ((from_bitField0_ & 0x00000002) == 0x00000002) {
            to_bitField0_ |= 0x00000002;
        }
        PHPAgentProtobufs$ErrorDetection.setPhpErrorThresholdRaw(result, phpErrorThreshold_);
        if ((from_bitField0_ & 0x00000004) == 0x00000004) {
            to_bitField0_ |= 0x00000004;
        }
        PHPAgentProtobufs$ErrorDetection.setMarkTransactionAsErrorRaw(result, markTransactionAsError_);
        if ((from_bitField0_ & 0x00000008) == 0x00000008) {
            to_bitField0_ |= 0x00000008;
        }
        PHPAgentProtobufs$ErrorDetection.setPythonErrorThresholdRaw(result, pythonErrorThreshold_);
        // The collected bits become the message's bitField0_. Without this step every has method
        // on the result would return false.
        PHPAgentProtobufs$ErrorDetection.setBitField(result, to_bitField0_);
        onBuilt();
        return result;
    }

    /**
     * Takes the typed path when other is an ErrorDetection. Any other message goes to the
     * library's descriptor-based merge, which rejects a message of a different type.
     */
    public PHPAgentProtobufs$ErrorDetection$Builder mergeFrom(Message other) {
        if (other instanceof PHPAgentProtobufs$ErrorDetection) {
            return mergeFrom((PHPAgentProtobufs$ErrorDetection) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public PHPAgentProtobufs$ErrorDetection$Builder mergeFrom(PHPAgentProtobufs$ErrorDetection other) {
        // The default instance has no fields set and no unknown fields, so merging it would change
        // nothing; the identity check skips that work.
        if (other == PHPAgentProtobufs$ErrorDetection.getDefaultInstance()) {
            return this;
        }
        // Only the fields present in other overwrite this builder. Each goes through its setter,
        // so its presence bit is set and onChanged fires; absent fields keep their current values.
        if (other.hasDetectErrors()) {
            setDetectErrors(other.getDetectErrors());
        }
        if (other.hasPhpErrorThreshold()) {
            setPhpErrorThreshold(other.getPhpErrorThreshold());
        }
        if (other.hasMarkTransactionAsError()) {
            setMarkTransactionAsError(other.getMarkTransactionAsError());
        }
        if (other.hasPythonErrorThreshold()) {
            setPythonErrorThreshold(other.getPythonErrorThreshold());
        }
        // Unknown fields from other, including enum numbers with no matching constant, are merged
        // in rather than dropped.
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    /**
     * Parses a whole message from input and merges it in. On a parse error, the partly read
     * message is taken from the exception, and the finally block still merges it before the
     * exception propagates. The builder therefore keeps whatever fields were read before the
     * failure.
     */
    public PHPAgentProtobufs$ErrorDetection$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        PHPAgentProtobufs$ErrorDetection parsedMessage = null;
        try {
            parsedMessage = PHPAgentProtobufs$ErrorDetection.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (PHPAgentProtobufs$ErrorDetection) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    /**
     * Presence bits: 0x1 is detectErrors, 0x2 is phpErrorThreshold, 0x4 is markTransactionAsError
     * and 0x8 is pythonErrorThreshold.
     */
    private int bitField0_;

    private boolean detectErrors_ = false;

    public boolean hasDetectErrors() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    public boolean getDetectErrors() {
        return detectErrors_;
    }

    /**
     * Sets the presence bit together with the value, so even false counts as present and is
     * written when serialized.
     */
    public PHPAgentProtobufs$ErrorDetection$Builder setDetectErrors(boolean value) {
        bitField0_ |= 0x00000001;
        detectErrors_ = value;
        onChanged();
        return this;
    }

    /**
     * Restores false and drops the bit, so the field is left out of serialization and
     * hasDetectErrors returns false.
     */
    public PHPAgentProtobufs$ErrorDetection$Builder clearDetectErrors() {
        bitField0_ &= ~0x00000001;
        detectErrors_ = false;
        onChanged();
        return this;
    }

    private PHPAgentProtobufs$PHPErrorThreshold phpErrorThreshold_ = PHPAgentProtobufs$PHPErrorThreshold.NOTICE;

    public boolean hasPhpErrorThreshold() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }

    public PHPAgentProtobufs$PHPErrorThreshold getPhpErrorThreshold() {
        return phpErrorThreshold_;
    }

    /**
     * Null is rejected before any state changes, so a failed call leaves the bit and the value as
     * they were.
     */
    public PHPAgentProtobufs$ErrorDetection$Builder setPhpErrorThreshold(PHPAgentProtobufs$PHPErrorThreshold value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        phpErrorThreshold_ = value;
        onChanged();
        return this;
    }

    /**
     * Restores NOTICE, the same default used by clear and by the message's initFields.
     */
    public PHPAgentProtobufs$ErrorDetection$Builder clearPhpErrorThreshold() {
        bitField0_ &= ~0x00000002;
        phpErrorThreshold_ = PHPAgentProtobufs$PHPErrorThreshold.NOTICE;
        onChanged();
        return this;
    }

    private boolean markTransactionAsError_ = false;

    public boolean hasMarkTransactionAsError() {
        return (bitField0_ & 0x00000004) == 0x00000004;
    }

    public boolean getMarkTransactionAsError() {
        return markTransactionAsError_;
    }

    public PHPAgentProtobufs$ErrorDetection$Builder setMarkTransactionAsError(boolean value) {
        bitField0_ |= 0x00000004;
        markTransactionAsError_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$ErrorDetection$Builder clearMarkTransactionAsError() {
        bitField0_ &= ~0x00000004;
        markTransactionAsError_ = false;
        onChanged();
        return this;
    }

    private PHPAgentProtobufs$PythonErrorThreshold pythonErrorThreshold_ = PHPAgentProtobufs$PythonErrorThreshold.PY_HTTP_ERROR;

    public boolean hasPythonErrorThreshold() {
        return (bitField0_ & 0x00000008) == 0x00000008;
    }

    public PHPAgentProtobufs$PythonErrorThreshold getPythonErrorThreshold() {
        return pythonErrorThreshold_;
    }

    public PHPAgentProtobufs$ErrorDetection$Builder setPythonErrorThreshold(PHPAgentProtobufs$PythonErrorThreshold value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000008;
        pythonErrorThreshold_ = value;
        onChanged();
        return this;
    }

    /**
     * Restores PY_HTTP_ERROR, matching clear and the message's initFields.
     */
    public PHPAgentProtobufs$ErrorDetection$Builder clearPythonErrorThreshold() {
        bitField0_ &= ~0x00000008;
        pythonErrorThreshold_ = PHPAgentProtobufs$PythonErrorThreshold.PY_HTTP_ERROR;
        onChanged();
        return this;
    }
}
