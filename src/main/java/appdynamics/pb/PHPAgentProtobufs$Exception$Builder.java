/*
 * Builds the Exception message, which has three optional fields: klass and message as byte
 * strings, and stackTraceID as an int32. Each field is paired with a presence bit in bitField0_
 * (0x1, 0x2 and 0x4). Setters store the value and raise its bit, while clearers drop the bit and
 * restore the default. buildPartial copies the values and bits into a fresh message through the
 * message class's package-level raw setters. Merges from another Exception, from a generic Message
 * or from a CodedInputStream all end in mergeFrom(PHPAgentProtobufs$Exception), which copies only
 * the fields whose bit is set in the source.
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

public final class PHPAgentProtobufs$Exception$Builder extends GeneratedMessage.Builder<PHPAgentProtobufs$Exception$Builder> implements PHPAgentProtobufs$ExceptionOrBuilder {
    public static final Descriptors.Descriptor getDescriptor() {
        return PHPAgentProtobufs.internal_static_appdynamics_pb_Exception_descriptor;
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PHPAgentProtobufs.internal_static_appdynamics_pb_Exception_fieldAccessorTable.ensureFieldAccessorsInitialized(PHPAgentProtobufs$Exception.class, PHPAgentProtobufs$Exception$Builder.class);
    }

    private PHPAgentProtobufs$Exception$Builder() {
        maybeForceBuilderInitialization();
    }

    private PHPAgentProtobufs$Exception$Builder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    /**
     * The marker argument is ignored; it only selects this package-visible overload, which the
     * message class uses to reach the private parent constructor.
     */
    PHPAgentProtobufs$Exception$Builder(GeneratedMessage.BuilderParent parent, PHPAgentProtobufs$1 marker) {
        this(parent);
    }

    private void maybeForceBuilderInitialization() {
        if (PHPAgentProtobufs$Exception.useFieldBuilders()) {
        }
    }

    static PHPAgentProtobufs$Exception$Builder newInstance() {
        return new PHPAgentProtobufs$Exception$Builder();
    }

    /**
     * Resets all three fields and their bits, so afterwards every hasX() returns false;
     * super.clear() resets the unknown fields.
     */
    public PHPAgentProtobufs$Exception$Builder clear() {
        super.clear();
        klass_ = ByteString.EMPTY;
        bitField0_ &= ~0x00000001;
        message_ = ByteString.EMPTY;
        bitField0_ &= ~0x00000002;
        stackTraceID_ = 0;
        bitField0_ &= ~0x00000004;
        return this;
    }

    /**
     * Copies by building a partial message and merging it into a fresh builder, which has no
     * parent. Because a merge copies only fields whose bit is set, presence is carried over
     * exactly.
     */
    public PHPAgentProtobufs$Exception$Builder clone() {
        return newInstance().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return PHPAgentProtobufs.internal_static_appdynamics_pb_Exception_descriptor;
    }

    public PHPAgentProtobufs$Exception getDefaultInstanceForType() {
        return PHPAgentProtobufs$Exception.getDefaultInstance();
    }

    /**
     * The message's isInitialized always returns true here, since there are no required fields, so
     * in practice build behaves like buildPartial.
     */
    public PHPAgentProtobufs$Exception build() {
        PHPAgentProtobufs$Exception result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /**
     * Values are copied even when their bit is clear, in which case they hold defaults, because
     * clear and clearX always pair a clear bit with EMPTY or 0. ByteString is immutable, so the
     * result can share klass_ and message_, and this builder can still be used after building.
     */
    public PHPAgentProtobufs$Exception buildPartial() {
        PHPAgentProtobufs$Exception result = new PHPAgentProtobufs$Exception(this, null);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if ((from_bitField0_ & 0x00000001) == 0x00000001) {
            to_bitField0_ |= 0x00000001;
        }
        PHPAgentProtobufs$Exception.setKlassRaw(result, klass_);
        if ((from_bitField0_ & 0x00000002) == 0x00000002) {
            to_bitField0_ |= 0x00000002;
        }
        PHPAgentProtobufs$Exception.setMessageRaw(result, message_);
        if ((from_bitField0_ & 0x00000004) == 0x00000004) {
            to_bitField0_ |= 0x00000004;
        }
        PHPAgentProtobufs$Exception.setStackTraceIDRaw(result, stackTraceID_);
        PHPAgentProtobufs$Exception.setBitField(result, to_bitField0_);
        onBuilt();
        return result;
    }

    /**
     * Any other Message type goes through the library's reflective merge, which rejects a message
     * with a different descriptor by throwing IllegalArgumentException.
     */
    public PHPAgentProtobufs$Exception$Builder mergeFrom(Message other) {
        if (other instanceof PHPAgentProtobufs$Exception) {
            return mergeFrom((PHPAgentProtobufs$Exception) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /**
     * The identity check against the shared default instance skips the empty case. Presence, not
     * value, decides what is copied: a source whose stackTraceID was explicitly set to 0
     * overwrites this builder's id and raises bit 0x4, while a source that never set it leaves the
     * id untouched.
     */
    public PHPAgentProtobufs$Exception$Builder mergeFrom(PHPAgentProtobufs$Exception other) {
        if (other == PHPAgentProtobufs$Exception.getDefaultInstance()) {
            return this;
        }
        if (other.hasKlass()) {
            setKlass(other.getKlass());
        }
        if (other.hasMessage()) {
            setMessage(other.getMessage());
        }
        if (other.hasStackTraceID()) {
            setStackTraceID(other.getStackTraceID());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    /**
     * If parsing fails midway, the finally block still merges the fields read before the error,
     * and then the exception propagates, leaving this builder holding a partial result.
     */
    public PHPAgentProtobufs$Exception$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        PHPAgentProtobufs$Exception parsedMessage = null;
        try {
            parsedMessage = PHPAgentProtobufs$Exception.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (PHPAgentProtobufs$Exception) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    /**
     * Presence bits: 0x1 klass, 0x2 message, 0x4 stackTraceID.
     */
    private int bitField0_;

    private ByteString klass_ = ByteString.EMPTY;

    public boolean hasKlass() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    public ByteString getKlass() {
        return klass_;
    }

    /**
     * Null is rejected; call clearKlass to unset the field. An empty ByteString is a valid value
     * and, unlike the cleared state, makes hasKlass() true.
     */
    public PHPAgentProtobufs$Exception$Builder setKlass(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        klass_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$Exception$Builder clearKlass() {
        bitField0_ &= ~0x00000001;
        klass_ = ByteString.EMPTY;
        onChanged();
        return this;
    }

    private ByteString message_ = ByteString.EMPTY;

    public boolean hasMessage() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }

    public ByteString getMessage() {
        return message_;
    }

    public PHPAgentProtobufs$Exception$Builder setMessage(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        message_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$Exception$Builder clearMessage() {
        bitField0_ &= ~0x00000002;
        message_ = ByteString.EMPTY;
        onChanged();
        return this;
    }

    private int stackTraceID_ = 0;

    public boolean hasStackTraceID() {
        return (bitField0_ & 0x00000004) == 0x00000004;
    }

    public int getStackTraceID() {
        return stackTraceID_;
    }

    /**
     * Setting 0 still raises bit 0x4, so hasStackTraceID() becomes true and the field is
     * serialized even though 0 is its default.
     */
    public PHPAgentProtobufs$Exception$Builder setStackTraceID(int value) {
        bitField0_ |= 0x00000004;
        stackTraceID_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$Exception$Builder clearStackTraceID() {
        bitField0_ &= ~0x00000004;
        stackTraceID_ = 0;
        onChanged();
        return this;
    }
}
