/*
 * Mutable builder collecting the five fields of an Error message: a PHP error threshold, error
 * message and display name bytes, a count and a Python error threshold. Each setter stores a value
 * and sets one presence bit in bitField0_ (1, 2, 4, 8, 16 in field order); each clear method
 * restores the default and removes that bit. buildPartial copies values and bits into a new Error
 * through its static access methods, and build additionally requires the result to report itself
 * initialized. Both mergeFrom paths, from a message or from a parsed stream, copy only the fields
 * the source marks as present.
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

public final class PHPAgentProtobufs$Error$Builder extends GeneratedMessage.Builder<PHPAgentProtobufs$Error$Builder> implements PHPAgentProtobufs$ErrorOrBuilder {
    /**
     * Presence mask: 1 phpErrorThreshold, 2 errorMessage, 4 displayName, 8 count, 16
     * pythonErrorThreshold.
     */
    private int bitField0_;
    /**
     * Initial values are the unset defaults; each getter returns them even while its has method is
     * false.
     */
    private PHPAgentProtobufs$PHPErrorThreshold phpErrorThreshold_ = PHPAgentProtobufs$PHPErrorThreshold.NOTICE;
    private ByteString errorMessage_ = ByteString.EMPTY;
    private ByteString displayName_ = ByteString.EMPTY;
    private int count_;
    private PHPAgentProtobufs$PythonErrorThreshold pythonErrorThreshold_ = PHPAgentProtobufs$PythonErrorThreshold.PY_HTTP_ERROR;

    public static final Descriptors.Descriptor getDescriptor() {
        return PHPAgentProtobufs._access$34300();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PHPAgentProtobufs._access$34400().ensureFieldAccessorsInitialized(PHPAgentProtobufs$Error.class, PHPAgentProtobufs$Error$Builder.class);
    }

    private PHPAgentProtobufs$Error$Builder() {
        maybeForceBuilderInitialization();
    }

    private PHPAgentProtobufs$Error$Builder(GeneratedMessage.BuilderParent builderParent) {
        super(builderParent);
        maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
        PHPAgentProtobufs$Error._access$34800();
    }

    private static PHPAgentProtobufs$Error$Builder create() {
        return new PHPAgentProtobufs$Error$Builder();
    }

    @Override
    public PHPAgentProtobufs$Error$Builder clear() {
        super.clear();
        this.phpErrorThreshold_ = PHPAgentProtobufs$PHPErrorThreshold.NOTICE;
        // Each mask removes one presence bit: -2 is ~1, -3 is ~2, -5 is ~4, -9 is ~8 and -17 is
        // ~16.
        this.bitField0_ &= -2;
        this.errorMessage_ = ByteString.EMPTY;
        this.bitField0_ &= -3;
        this.displayName_ = ByteString.EMPTY;
        this.bitField0_ &= -5;
        this.count_ = 0;
        this.bitField0_ &= -9;
        this.pythonErrorThreshold_ = PHPAgentProtobufs$PythonErrorThreshold.PY_HTTP_ERROR;
        this.bitField0_ &= -17;
        return this;
    }

    /**
     * Copies by building a partial message and merging it into a fresh builder; since mergeFrom
     * copies only present fields, the clone keeps the same presence bits.
     */
    @Override
    public PHPAgentProtobufs$Error$Builder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return PHPAgentProtobufs._access$34300();
    }

    @Override
    public PHPAgentProtobufs$Error getDefaultInstanceForType() {
        return PHPAgentProtobufs$Error.getDefaultInstance();
    }

    /**
     * Unlike buildPartial, refuses a message whose isInitialized() is false by throwing the
     * exception from newUninitializedMessageException.
     */
    @Override
    public PHPAgentProtobufs$Error build() {
        PHPAgentProtobufs$Error buildPartial = buildPartial();
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        throw newUninitializedMessageException(buildPartial);
    }

    /**
     * Every value is copied whether or not it is present, but only set bits carry over; for
     * example bitField0_ = 10 (errorMessage and count) gives the new message a mask of 10.
     */
    @Override
    public PHPAgentProtobufs$Error buildPartial() {
        PHPAgentProtobufs$Error error = new PHPAgentProtobufs$Error(this, null);
        int i = 0;
        int i2 = this.bitField0_;
        if ((i2 & 1) == 1) {
            i = 0 | 1;
        }
        PHPAgentProtobufs$Error._access$35002(error, this.phpErrorThreshold_);
        if ((i2 & 2) == 2) {
            i |= 2;
        }
        PHPAgentProtobufs$Error._access$35102(error, this.errorMessage_);
        if ((i2 & 4) == 4) {
            i |= 4;
        }
        PHPAgentProtobufs$Error._access$35202(error, this.displayName_);
        if ((i2 & 8) == 8) {
            i |= 8;
        }
        PHPAgentProtobufs$Error._access$35302(error, this.count_);
        if ((i2 & 16) == 16) {
            i |= 16;
        }
        PHPAgentProtobufs$Error._access$35402(error, this.pythonErrorThreshold_);
        // The mask is stored after all values, then onBuilt() notifies the builder framework.
        PHPAgentProtobufs$Error._access$35502(error, i);
        onBuilt();
        return error;
    }

    @Override
    public PHPAgentProtobufs$Error$Builder mergeFrom(Message message) {
        // A message of this exact type takes the field-by-field path below; any other message goes
        // through the descriptor-based superclass merge.
        if (message instanceof PHPAgentProtobufs$Error) {
            return mergeFrom((PHPAgentProtobufs$Error) message);
        }
        super.mergeFrom(message);
        return this;
    }

    public PHPAgentProtobufs$Error$Builder mergeFrom(PHPAgentProtobufs$Error error) {
        // Merging the shared default instance is a no-op, checked by identity.
        if (error == PHPAgentProtobufs$Error.getDefaultInstance()) {
            return this;
        }
        // Only fields present in the source overwrite this builder; absent ones leave the current
        // values and bits untouched.
        if (error.hasPhpErrorThreshold()) {
            setPhpErrorThreshold(error.getPhpErrorThreshold());
        }
        if (error.hasErrorMessage()) {
            setErrorMessage(error.getErrorMessage());
        }
        if (error.hasDisplayName()) {
            setDisplayName(error.getDisplayName());
        }
        if (error.hasCount()) {
            setCount(error.getCount());
        }
        if (error.hasPythonErrorThreshold()) {
            setPythonErrorThreshold(error.getPythonErrorThreshold());
        }
        // Unknown fields from the source are merged with those already held rather than replacing
        // them.
        mergeUnknownFields(error.getUnknownFields());
        return this;
    }

    /**
     * No field is checked here, so the builder always reports true; build() checks the built
     * message itself.
     */
    @Override
    public final boolean isInitialized() {
        return true;
    }

    /**
     * On a parse error the partly read message is still merged in the finally block before the
     * exception is rethrown, so fields read before the error are kept; on other I/O errors error
     * stays null and nothing is merged.
     */
    @Override
    public PHPAgentProtobufs$Error$Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        PHPAgentProtobufs$Error error = null;
        try {
            error = PHPAgentProtobufs$Error.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
        } catch (InvalidProtocolBufferException e) {
            error = (PHPAgentProtobufs$Error) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (error != null) {
                mergeFrom(error);
            }
        }
        return this;
    }

    /**
     * getPhpErrorThreshold returns NOTICE when this is false, so use this to tell an unset
     * threshold from an explicit NOTICE.
     */
    @Override
    public boolean hasPhpErrorThreshold() {
        return (this.bitField0_ & 1) == 1;
    }

    @Override
    public PHPAgentProtobufs$PHPErrorThreshold getPhpErrorThreshold() {
        return this.phpErrorThreshold_;
    }

    /**
     * Null is rejected with NullPointerException before any state changes; onChanged() lets a
     * parent builder see the update.
     */
    public PHPAgentProtobufs$Error$Builder setPhpErrorThreshold(PHPAgentProtobufs$PHPErrorThreshold pHPErrorThreshold) {
        if (pHPErrorThreshold == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 1;
        this.phpErrorThreshold_ = pHPErrorThreshold;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$Error$Builder clearPhpErrorThreshold() {
        this.bitField0_ &= -2;
        this.phpErrorThreshold_ = PHPAgentProtobufs$PHPErrorThreshold.NOTICE;
        onChanged();
        return this;
    }

    @Override
    public boolean hasErrorMessage() {
        return (this.bitField0_ & 2) == 2;
    }

    @Override
    public ByteString getErrorMessage() {
        return this.errorMessage_;
    }

    public PHPAgentProtobufs$Error$Builder setErrorMessage(ByteString byteString) {
        if (byteString == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 2;
        this.errorMessage_ = byteString;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$Error$Builder clearErrorMessage() {
        this.bitField0_ &= -3;
        // Resets to the value held by the default Error instance rather than to a literal.
        this.errorMessage_ = PHPAgentProtobufs$Error.getDefaultInstance().getErrorMessage();
        onChanged();
        return this;
    }

    @Override
    public boolean hasDisplayName() {
        return (this.bitField0_ & 4) == 4;
    }

    @Override
    public ByteString getDisplayName() {
        return this.displayName_;
    }

    public PHPAgentProtobufs$Error$Builder setDisplayName(ByteString byteString) {
        if (byteString == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 4;
        this.displayName_ = byteString;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$Error$Builder clearDisplayName() {
        this.bitField0_ &= -5;
        this.displayName_ = PHPAgentProtobufs$Error.getDefaultInstance().getDisplayName();
        onChanged();
        return this;
    }

    @Override
    public boolean hasCount() {
        return (this.bitField0_ & 8) == 8;
    }

    @Override
    public int getCount() {
        return this.count_;
    }

    /**
     * Any int is accepted, including zero and negatives; setting 0 still marks count present,
     * unlike clearCount.
     */
    public PHPAgentProtobufs$Error$Builder setCount(int i) {
        this.bitField0_ |= 8;
        this.count_ = i;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$Error$Builder clearCount() {
        this.bitField0_ &= -9;
        this.count_ = 0;
        onChanged();
        return this;
    }

    @Override
    public boolean hasPythonErrorThreshold() {
        return (this.bitField0_ & 16) == 16;
    }

    @Override
    public PHPAgentProtobufs$PythonErrorThreshold getPythonErrorThreshold() {
        return this.pythonErrorThreshold_;
    }

    /**
     * Follows the same null rule and presence handling as setPhpErrorThreshold, using bit 16.
     */
    public PHPAgentProtobufs$Error$Builder setPythonErrorThreshold(PHPAgentProtobufs$PythonErrorThreshold pythonErrorThreshold) {
        if (pythonErrorThreshold == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 16;
        this.pythonErrorThreshold_ = pythonErrorThreshold;
        onChanged();
        return this;
    }

    /**
     * Restores PY_HTTP_ERROR, the same value the field starts with.
     */
    public PHPAgentProtobufs$Error$Builder clearPythonErrorThreshold() {
        this.bitField0_ &= -17;
        this.pythonErrorThreshold_ = PHPAgentProtobufs$PythonErrorThreshold.PY_HTTP_ERROR;
        onChanged();
        return this;
    }

    /**
     * Static entry to the private factory, giving a builder with no parent.
     */
    static PHPAgentProtobufs$Error$Builder _access$34600() {
        return create();
    }

    /**
     * Package-visible route to the parented constructor; the second argument is not used.
     */
    PHPAgentProtobufs$Error$Builder(GeneratedMessage.BuilderParent builderParent, PHPAgentProtobufs$1 pHPAgentProtobufs$1) {
        this(builderParent);
    }
}
