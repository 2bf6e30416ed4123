/*
 * Collects values for a ProcessCallGraphRequest message, which has two required fields: the int64
 * snapshotRequestID and the int32 captureTime. It records which fields were set in bitField0_,
 * with bit 0x1 for the ID and bit 0x2 for the time. buildPartial copies the values and those bits
 * into a new message through the message's static _access setters. build does the same but throws
 * unless both fields are set. The mergeFrom overloads copy only the fields that another message
 * has set, or parse bytes and merge the result.
 */
package appdynamics.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

public final class PHPAgentProtobufs$ProcessCallGraphRequest$Builder
      extends GeneratedMessage.Builder<PHPAgentProtobufs$ProcessCallGraphRequest$Builder> implements PHPAgentProtobufs$ProcessCallGraphRequestOrBuilder {
    /**
     * Presence bits: 0x1 for snapshotRequestID, 0x2 for captureTime; no other bits are used.
     */
    private int bitField0_;
    // required int64 snapshotRequestID = 1;
    private long snapshotRequestID_ ;
    /**
     * <code>required int64 snapshotRequestID = 1;</code>
     */
    public boolean hasSnapshotRequestID() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required int64 snapshotRequestID = 1;</code>
     */
    public long getSnapshotRequestID() {
      return snapshotRequestID_;
    }
    /**
     * <code>required int64 snapshotRequestID = 1;</code>
     */
    public PHPAgentProtobufs$ProcessCallGraphRequest$Builder setSnapshotRequestID(long value) {
      // Example: with only the ID already set (bits 0x1), setCaptureTime(7) makes the bits 0x3, so
      // both hasX checks and build succeed.
      bitField0_ |= 0x00000001;
      snapshotRequestID_ = value;
      // onChanged lets a parent builder, if there is one, see that this builder has changed.
      onChanged();
      return this;
    }
    /**
     * <code>required int64 snapshotRequestID = 1;</code>
     */
    public PHPAgentProtobufs$ProcessCallGraphRequest$Builder clearSnapshotRequestID() {
      // Clears only this field's bit; the value goes back to 0 and hasSnapshotRequestID becomes
      // false.
      bitField0_ = (bitField0_ & ~0x00000001);
      snapshotRequestID_ = 0L;
      onChanged();
      return this;
    }
    
    // required int32 captureTime = 2;
    private int captureTime_ ;
    /**
     * <code>required int32 captureTime = 2;</code>
     */
    public boolean hasCaptureTime() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>required int32 captureTime = 2;</code>
     */
    public int getCaptureTime() {
      return captureTime_;
    }
    /**
     * <code>required int32 captureTime = 2;</code>
     */
    public PHPAgentProtobufs$ProcessCallGraphRequest$Builder setCaptureTime(int value) {
      bitField0_ |= 0x00000002;
      captureTime_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>required int32 captureTime = 2;</code>
     */
    public PHPAgentProtobufs$ProcessCallGraphRequest$Builder clearCaptureTime() {
      bitField0_ = (bitField0_ & ~0x00000002);
      captureTime_ = 0;
      onChanged();
      return this;
    }
    
    public static final Descriptors.Descriptor getDescriptor() {
      return PHPAgentProtobufs._access$23700();
    }
    
    @Override
	protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      return PHPAgentProtobufs._access$23800()
          .ensureFieldAccessorsInitialized(
              PHPAgentProtobufs$ProcessCallGraphRequest.class, PHPAgentProtobufs$ProcessCallGraphRequest$Builder.class);
    }
    
    private PHPAgentProtobufs$ProcessCallGraphRequest$Builder() {
      maybeForceBuilderInitialization();
    }
    
    private PHPAgentProtobufs$ProcessCallGraphRequest$Builder(
        GeneratedMessage.BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (PHPAgentProtobufs$ProcessCallGraphRequest._access$24200()) {
      }
    }
    private static PHPAgentProtobufs$ProcessCallGraphRequest$Builder create() {
      return new PHPAgentProtobufs$ProcessCallGraphRequest$Builder();
    }
    
    @Override
	public PHPAgentProtobufs$ProcessCallGraphRequest$Builder clear() {
      // Resets both values and both presence bits, returning the builder to its freshly created
      // state.
      super.clear();
      snapshotRequestID_ = 0L;
      bitField0_ = (bitField0_ & ~0x00000001);
      captureTime_ = 0;
      bitField0_ = (bitField0_ & ~0x00000002);
      return this;
    }
    
    @Override
	public PHPAgentProtobufs$ProcessCallGraphRequest$Builder clone() {
      // The copy is made by building a partial message and merging it into a new builder, so
      // values and presence bits carry over.
      return create().mergeFrom(buildPartial());
    }
    
    @Override
	public Descriptors.Descriptor
        getDescriptorForType() {
      return PHPAgentProtobufs._access$23700();
    }
    
    @Override
	public PHPAgentProtobufs$ProcessCallGraphRequest getDefaultInstanceForType() {
      return PHPAgentProtobufs$ProcessCallGraphRequest.getDefaultInstance();
    }
    
    @Override
	public PHPAgentProtobufs$ProcessCallGraphRequest build() {
      // Throws when either required field was never set; buildPartial is used when that check is
      // not wanted.
      PHPAgentProtobufs$ProcessCallGraphRequest result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }
    
    @Override
	public PHPAgentProtobufs$ProcessCallGraphRequest buildPartial() {
      // The presence bits are copied one by one, so the message reports as present only the fields
      // that were set here, even though both values are always copied.
      PHPAgentProtobufs$ProcessCallGraphRequest result = new PHPAgentProtobufs$ProcessCallGraphRequest(this, null);
      int from_bitField0_ = bitField0_;
      int to_bitField0_ = 0;
      if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
        to_bitField0_ |= 0x00000001;
      }
      PHPAgentProtobufs$ProcessCallGraphRequest._access$24402(result, snapshotRequestID_);
      if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
        to_bitField0_ |= 0x00000002;
      }
      PHPAgentProtobufs$ProcessCallGraphRequest._access$24502(result, captureTime_);
      PHPAgentProtobufs$ProcessCallGraphRequest._access$24602(result, to_bitField0_);
      onBuilt();
      return result;
    }
    
    @Override
	public PHPAgentProtobufs$ProcessCallGraphRequest$Builder mergeFrom(Message other) {
      if (other instanceof PHPAgentProtobufs$ProcessCallGraphRequest) {
        return mergeFrom((PHPAgentProtobufs$ProcessCallGraphRequest)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }
    
    public PHPAgentProtobufs$ProcessCallGraphRequest$Builder mergeFrom(PHPAgentProtobufs$ProcessCallGraphRequest other) {
      // The default instance has no fields set, so merging it would change nothing and is skipped.
      if (other == PHPAgentProtobufs$ProcessCallGraphRequest.getDefaultInstance()) return this;
      if (other.hasSnapshotRequestID()) {
        setSnapshotRequestID(other.getSnapshotRequestID());
      }
      if (other.hasCaptureTime()) {
        setCaptureTime(other.getCaptureTime());
      }
      // Unknown fields from the other message are combined with this builder's own, not replacing
      // them.
      this.mergeUnknownFields(other.getUnknownFields());
      return this;
    }
    
    @Override
	public final boolean isInitialized() {
      // Unlike the message's check, this one is not memoized, because the builder's fields can
      // still change.
      if (!hasSnapshotRequestID()) {
        
        return false;
      }
      if (!hasCaptureTime()) {
        
        return false;
      }
      return true;
    }
    
    @Override
	public PHPAgentProtobufs$ProcessCallGraphRequest$Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      PHPAgentProtobufs$ProcessCallGraphRequest parsedMessage = null;
      try {
        // If parsing fails partway, the fields read so far are still merged in the finally block
        // before the exception is rethrown.
        parsedMessage = PHPAgentProtobufs$ProcessCallGraphRequest.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (PHPAgentProtobufs$ProcessCallGraphRequest) e.getUnfinishedMessage();
        throw e;
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Static entry point that gives other classes in the package a new, empty builder.
     */
    static PHPAgentProtobufs$ProcessCallGraphRequest$Builder _access$24000() {
      return create();
    }

    PHPAgentProtobufs$ProcessCallGraphRequest$Builder(GeneratedMessage.BuilderParent parent, PHPAgentProtobufs$1 marker) {
      this(parent);
    }
    
  }
