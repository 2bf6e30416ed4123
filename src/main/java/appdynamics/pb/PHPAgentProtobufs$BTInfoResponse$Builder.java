/*
 * Builds PHPAgentProtobufs$BTInfoResponse messages using protobuf's GeneratedMessage.Builder
 * machinery. Seven scalar fields are stored directly, and one nested
 * PHPAgentProtobufs$ProcessCallGraphRequest field is stored in one of two ways. Presence of all
 * eight fields is tracked in one shared bit mask, bitField0_. Setters and merges flip bits in that
 * mask, and buildPartial copies the mask into the new message. The nested field starts out as a
 * plain message; once a SingleFieldBuilder is created for it, that builder owns the value, so
 * every access path checks the builder first.
 */
package appdynamics.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilder;

import java.io.IOException;

public final class PHPAgentProtobufs$BTInfoResponse$Builder extends
        GeneratedMessage.Builder<PHPAgentProtobufs$BTInfoResponse$Builder>
        implements
        PHPAgentProtobufs$BTInfoResponseOrBuilder {
    /**
     * Returns the same descriptor as getDescriptorForType, reached statically so callers can use
     * it without an instance.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return PHPAgentProtobufs._access$22100();
    }

    /**
     * Ties the message class and this builder class into the accessor table that the base class
     * uses for reflective field get and set, initialising it on first use.
     */
    protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return PHPAgentProtobufs._access$22200()
          .ensureFieldAccessorsInitialized(
              PHPAgentProtobufs$BTInfoResponse.class,
              PHPAgentProtobufs$BTInfoResponse$Builder.class);
    }

    /**
     * Private, so callers obtain instances through create or the parent-aware constructor below.
     */
    private PHPAgentProtobufs$BTInfoResponse$Builder() {
      maybeForceBuilderInitialization();
    }

    /**
     * The parent is handed to the base class so that onChanged calls here are reported upward when
     * this builder is nested inside another builder.
     */
    private PHPAgentProtobufs$BTInfoResponse$Builder(
        GeneratedMessage.BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    /**
     * When the message class's flag is true, creates the nested field builder right away, which
     * moves processCallGraphReq_ into it and leaves that plain field null.
     */
    private void maybeForceBuilderInitialization() {
      if (PHPAgentProtobufs$BTInfoResponse._access$22600()) {
        getProcessCallGraphReqFieldBuilder();
      }
    }
    /**
     * Shared by clone and the static factory, so each new builder passes through
     * maybeForceBuilderInitialization.
     */
    private static PHPAgentProtobufs$BTInfoResponse$Builder create() {
      return new PHPAgentProtobufs$BTInfoResponse$Builder();
    }

    /**
     * Restores every field to its default (0, 0L or false) and clears its presence bit, so each
     * has method returns false afterwards.
     */
    @Override
    public PHPAgentProtobufs$BTInfoResponse$Builder clear() {
      super.clear();
      requestID_ = 0L;
      bitField0_ = (bitField0_ & ~0x00000001);
      messageID_ = 0;
      bitField0_ = (bitField0_ & ~0x00000002);
      isSnapshotRequired_ = false;
      bitField0_ = (bitField0_ & ~0x00000004);
      currentSlowThreshold_ = 0L;
      bitField0_ = (bitField0_ & ~0x00000008);
      sendSnapshotIfError_ = false;
      bitField0_ = (bitField0_ & ~0x00000010);
      averageResponseTimeForLastMinute_ = 0L;
      bitField0_ = (bitField0_ & ~0x00000020);
      sendSnapshotIfContinuing_ = false;
      bitField0_ = (bitField0_ & ~0x00000040);
      // The nested field is reset in whichever store currently holds it: the plain field is reset
      // to the default instance, or the existing field builder is cleared.
      if (processCallGraphReqBuilder_ == null) {
        processCallGraphReq_ = PHPAgentProtobufs$ProcessCallGraphRequest.getDefaultInstance();
        if (PHPAgentProtobufs.builderFlag) {
          processCallGraphReqBuilder_.clear();
        }
      } else {
        processCallGraphReqBuilder_.clear();
      }
      bitField0_ = (bitField0_ & ~0x00000080);
      return this;
    }

    /**
     * Takes a partial snapshot and merges it into a fresh builder; because the typed mergeFrom
     * copies only fields whose has bit is set, unset fields stay unset in the copy.
     */
    @Override
    public PHPAgentProtobufs$BTInfoResponse$Builder clone() {
      return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor
        getDescriptorForType() {
      return PHPAgentProtobufs._access$22100();
    }

    @Override
    public PHPAgentProtobufs$BTInfoResponse getDefaultInstanceForType() {
      return PHPAgentProtobufs$BTInfoResponse.getDefaultInstance();
    }

    /**
     * Unlike buildPartial, refuses to return a message whose isInitialized check fails, throwing
     * the exception built by newUninitializedMessageException instead.
     */
    @Override
    public PHPAgentProtobufs$BTInfoResponse build() {
      PHPAgentProtobufs$BTInfoResponse result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * Builds the message without checking required fields. Each value is handed to result whether
     * or not it is set, while to_bitField0_ collects only the set bits. For example, with only
     * requestID and messageID set, bitField0_ is 0x03, so 0x03 is passed, and the other fields
     * carry their defaults with their bits clear.
     */
    @Override
    public PHPAgentProtobufs$BTInfoResponse buildPartial() {
      PHPAgentProtobufs$BTInfoResponse result = new PHPAgentProtobufs$BTInfoResponse(this, null);
      int from_bitField0_ = bitField0_;
      int to_bitField0_ = 0;
      if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
        to_bitField0_ |= 0x00000001;
      }
      PHPAgentProtobufs$BTInfoResponse._access$22802(result, requestID_);
      if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
        to_bitField0_ |= 0x00000002;
      }
      PHPAgentProtobufs$BTInfoResponse._access$22902(result, messageID_);
      if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
        to_bitField0_ |= 0x00000004;
      }
      PHPAgentProtobufs$BTInfoResponse._access$23002(result, isSnapshotRequired_);
      if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
        to_bitField0_ |= 0x00000008;
      }
      PHPAgentProtobufs$BTInfoResponse._access$23102(result, currentSlowThreshold_);
      if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
        to_bitField0_ |= 0x00000010;
      }
      PHPAgentProtobufs$BTInfoResponse._access$23202(result, sendSnapshotIfError_);
      if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
        to_bitField0_ |= 0x00000020;
      }
      PHPAgentProtobufs$BTInfoResponse._access$23302(result, averageResponseTimeForLastMinute_);
      if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
        to_bitField0_ |= 0x00000040;
      }
      PHPAgentProtobufs$BTInfoResponse._access$23402(result, sendSnapshotIfContinuing_);
      if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
        to_bitField0_ |= 0x00000080;
      }
      // The nested value comes from the field builder's build() when a field builder exists;
      // otherwise the plain processCallGraphReq_ field is used.
      if (processCallGraphReqBuilder_ == null) {
        PHPAgentProtobufs$BTInfoResponse._access$23502(result, processCallGraphReq_);
        if (PHPAgentProtobufs.builderFlag) {
          PHPAgentProtobufs$BTInfoResponse._access$23502(result, processCallGraphReqBuilder_.build());
        }
      } else {
        PHPAgentProtobufs$BTInfoResponse._access$23502(result, processCallGraphReqBuilder_.build());
      }
      // The bit mask is passed only after every field value, then onBuilt lets the base class
      // record that this builder has produced a message.
      PHPAgentProtobufs$BTInfoResponse._access$23602(result, to_bitField0_);
      onBuilt();
      return result;
    }

    /**
     * A message of this exact type goes to the typed overload below; any other Message goes
     * through the base class's generic descriptor-driven merge.
     */
    @Override
    public PHPAgentProtobufs$BTInfoResponse$Builder mergeFrom(Message other) {
      if (other instanceof PHPAgentProtobufs$BTInfoResponse) {
        return mergeFrom((PHPAgentProtobufs$BTInfoResponse)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Merging the shared default instance is a no-op. Only fields set in other overwrite values
     * here, and the nested message is merged rather than replaced. For example, if this builder
     * has requestID 5 and messageID 2, and other has only requestID 7, the result has requestID 7
     * and messageID 2.
     */
    public PHPAgentProtobufs$BTInfoResponse$Builder mergeFrom(PHPAgentProtobufs$BTInfoResponse other) {
      if (other == PHPAgentProtobufs$BTInfoResponse.getDefaultInstance()) return this;
      if (other.hasRequestID()) {
        setRequestID(other.getRequestID());
      }
      if (other.hasMessageID()) {
        setMessageID(other.getMessageID());
      }
      if (other.hasIsSnapshotRequired()) {
        setIsSnapshotRequired(other.getIsSnapshotRequired());
      }
      if (other.hasCurrentSlowThreshold()) {
        setCurrentSlowThreshold(other.getCurrentSlowThreshold());
      }
      if (other.hasSendSnapshotIfError()) {
        setSendSnapshotIfError(other.getSendSnapshotIfError());
      }
      if (other.hasAverageResponseTimeForLastMinute()) {
        setAverageResponseTimeForLastMinute(other.getAverageResponseTimeForLastMinute());
      }
      if (other.hasSendSnapshotIfContinuing()) {
        setSendSnapshotIfContinuing(other.getSendSnapshotIfContinuing());
      }
      if (other.hasProcessCallGraphReq()) {
        mergeProcessCallGraphReq(other.getProcessCallGraphReq());
      }
      // Unknown fields are merged after the known ones so that nothing parsed from other is
      // dropped.
      this.mergeUnknownFields(other.getUnknownFields());
      return this;
    }

    /**
     * Five fields are required here: requestID, messageID, isSnapshotRequired, sendSnapshotIfError
     * and sendSnapshotIfContinuing. currentSlowThreshold and averageResponseTimeForLastMinute may
     * stay unset. The nested request is checked only when present, and then it must be initialized
     * itself.
     */
    public final boolean isInitialized() {
      if (!hasRequestID()) {
        
        return false;
      }
      if (!hasMessageID()) {
        
        return false;
      }
      if (!hasIsSnapshotRequired()) {
        
        return false;
      }
      if (!hasSendSnapshotIfError()) {
        
        return false;
      }
      if (!hasSendSnapshotIfContinuing()) {
        
        return false;
      }
      if (hasProcessCallGraphReq()) {
        if (!getProcessCallGraphReq().isInitialized()) {
          
          return false;
        }
      }
      return true;
    }

    /**
     * Parses a whole message from the stream and then merges it in. On a parse error, the
     * partially read message is still merged by the finally block before the exception propagates,
     * so the builder keeps whatever fields were read before the failure.
     */
    @Override
    public PHPAgentProtobufs$BTInfoResponse$Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      PHPAgentProtobufs$BTInfoResponse parsedMessage = null;
      try {
        parsedMessage = PHPAgentProtobufs$BTInfoResponse.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (PHPAgentProtobufs$BTInfoResponse) e.getUnfinishedMessage();
        throw e;
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Presence bits: 0x01 requestID, 0x02 messageID, 0x04 isSnapshotRequired, 0x08
     * currentSlowThreshold, 0x10 sendSnapshotIfError, 0x20 averageResponseTimeForLastMinute, 0x40
     * sendSnapshotIfContinuing, 0x80 processCallGraphReq.
     */
    private int bitField0_;

    private long requestID_ ;
    
    /**
     * The getter returns 0 whether the field is unset or explicitly set to 0, so only this bit
     * tells the two cases apart.
     */
    public boolean hasRequestID() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    
    public long getRequestID() {
      return requestID_;
    }
    
    /**
     * Every scalar setter follows this pattern: set the bit, store the value, then call onChanged
     * so that a parent builder learns of the edit.
     */
    public PHPAgentProtobufs$BTInfoResponse$Builder setRequestID(long value) {
      bitField0_ |= 0x00000001;
      requestID_ = value;
      onChanged();
      return this;
    }
    
    /**
     * Clearing drops the bit as well as the value, so isInitialized fails again until the field is
     * set once more.
     */
    public PHPAgentProtobufs$BTInfoResponse$Builder clearRequestID() {
      bitField0_ = (bitField0_ & ~0x00000001);
      requestID_ = 0L;
      onChanged();
      return this;
    }

    /**
     * Stored as an int, unlike the long requestID, so setMessageID accepts only 32-bit values.
     */
    private int messageID_;
    
    public boolean hasMessageID() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    
    public int getMessageID() {
      return messageID_;
    }
    
    public PHPAgentProtobufs$BTInfoResponse$Builder setMessageID(int value) {
      bitField0_ |= 0x00000002;
      messageID_ = value;
      onChanged();
      return this;
    }
    
    public PHPAgentProtobufs$BTInfoResponse$Builder clearMessageID() {
      bitField0_ = (bitField0_ & ~0x00000002);
      messageID_ = 0;
      onChanged();
      return this;
    }

    private boolean isSnapshotRequired_ ;
    
    /**
     * Setting false still sets bit 0x04, so this returns true for an explicit false, which is what
     * the required-field check needs.
     */
    public boolean hasIsSnapshotRequired() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    
    public boolean getIsSnapshotRequired() {
      return isSnapshotRequired_;
    }
    
    public PHPAgentProtobufs$BTInfoResponse$Builder setIsSnapshotRequired(boolean value) {
      bitField0_ |= 0x00000004;
      isSnapshotRequired_ = value;
      onChanged();
      return this;
    }
    
    public PHPAgentProtobufs$BTInfoResponse$Builder clearIsSnapshotRequired() {
      bitField0_ = (bitField0_ & ~0x00000004);
      isSnapshotRequired_ = false;
      onChanged();
      return this;
    }

    /**
     * Optional: isInitialized does not check bit 0x08.
     */
    private long currentSlowThreshold_;
    
    public boolean hasCurrentSlowThreshold() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    
    public long getCurrentSlowThreshold() {
      return currentSlowThreshold_;
    }
    
    public PHPAgentProtobufs$BTInfoResponse$Builder setCurrentSlowThreshold(long value) {
      bitField0_ |= 0x00000008;
      currentSlowThreshold_ = value;
      onChanged();
      return this;
    }
    
    public PHPAgentProtobufs$BTInfoResponse$Builder clearCurrentSlowThreshold() {
      bitField0_ = (bitField0_ & ~0x00000008);
      currentSlowThreshold_ = 0L;
      onChanged();
      return this;
    }

    /**
     * Required: bit 0x10 must be set, even to false, before build succeeds.
     */
    private boolean sendSnapshotIfError_ ;
    
    public boolean hasSendSnapshotIfError() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    
    public boolean getSendSnapshotIfError() {
      return sendSnapshotIfError_;
    }
    
    public PHPAgentProtobufs$BTInfoResponse$Builder setSendSnapshotIfError(boolean value) {
      bitField0_ |= 0x00000010;
      sendSnapshotIfError_ = value;
      onChanged();
      return this;
    }
    
    public PHPAgentProtobufs$BTInfoResponse$Builder clearSendSnapshotIfError() {
      bitField0_ = (bitField0_ & ~0x00000010);
      sendSnapshotIfError_ = false;
      onChanged();
      return this;
    }

    /**
     * Optional like currentSlowThreshold; bit 0x20 is not checked by isInitialized.
     */
    private long averageResponseTimeForLastMinute_;
    
    public boolean hasAverageResponseTimeForLastMinute() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    
    public long getAverageResponseTimeForLastMinute() {
      return averageResponseTimeForLastMinute_;
    }
    
    public PHPAgentProtobufs$BTInfoResponse$Builder setAverageResponseTimeForLastMinute(long value) {
      bitField0_ |= 0x00000020;
      averageResponseTimeForLastMinute_ = value;
      onChanged();
      return this;
    }
    
    public PHPAgentProtobufs$BTInfoResponse$Builder clearAverageResponseTimeForLastMinute() {
      bitField0_ = (bitField0_ & ~0x00000020);
      averageResponseTimeForLastMinute_ = 0L;
      onChanged();
      return this;
    }

    /**
     * Required: bit 0x40 must be set, even to false, before build succeeds.
     */
    private boolean sendSnapshotIfContinuing_ ;
    
    public boolean hasSendSnapshotIfContinuing() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    
    public boolean getSendSnapshotIfContinuing() {
      return sendSnapshotIfContinuing_;
    }
    
    public PHPAgentProtobufs$BTInfoResponse$Builder setSendSnapshotIfContinuing(boolean value) {
      bitField0_ |= 0x00000040;
      sendSnapshotIfContinuing_ = value;
      onChanged();
      return this;
    }
    
    public PHPAgentProtobufs$BTInfoResponse$Builder clearSendSnapshotIfContinuing() {
      bitField0_ = (bitField0_ & ~0x00000040);
      sendSnapshotIfContinuing_ = false;
      onChanged();
      return this;
    }

    /**
     * Holds the nested message only while processCallGraphReqBuilder_ is null; it becomes null
     * once the field builder takes over the value.
     */
    private PHPAgentProtobufs$ProcessCallGraphRequest processCallGraphReq_ = PHPAgentProtobufs$ProcessCallGraphRequest.getDefaultInstance();
    private SingleFieldBuilder<
        PHPAgentProtobufs$ProcessCallGraphRequest, PHPAgentProtobufs$ProcessCallGraphRequest$Builder, PHPAgentProtobufs$ProcessCallGraphRequestOrBuilder> processCallGraphReqBuilder_;
    
    public boolean hasProcessCallGraphReq() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    
    /**
     * Reads from the field builder when one exists, because the plain field is null by then.
     */
    public PHPAgentProtobufs$ProcessCallGraphRequest getProcessCallGraphReq() {
      if (processCallGraphReqBuilder_ == null) {
        return processCallGraphReq_;
      } else {
        return processCallGraphReqBuilder_.getMessage();
      }
    }
    
    /**
     * In the plain-field path a null value is rejected before anything is stored, so neither the
     * field nor bit 0x80 changes.
     */
    public PHPAgentProtobufs$BTInfoResponse$Builder setProcessCallGraphReq(PHPAgentProtobufs$ProcessCallGraphRequest value) {
      if (processCallGraphReqBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        processCallGraphReq_ = value;
        onChanged();
        if (PHPAgentProtobufs.builderFlag) {
          processCallGraphReqBuilder_.setMessage(value);
        }
      } else {
        processCallGraphReqBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000080;
      return this;
    }
    
    /**
     * The passed builder is built at the time of the call, so later edits to builderForValue do
     * not reach this field.
     */
    public PHPAgentProtobufs$BTInfoResponse$Builder setProcessCallGraphReq(
        PHPAgentProtobufs$ProcessCallGraphRequest$Builder builderForValue) {
      if (processCallGraphReqBuilder_ == null) {
        processCallGraphReq_ = builderForValue.build();
        onChanged();
        if (PHPAgentProtobufs.builderFlag) {
          processCallGraphReqBuilder_.setMessage(builderForValue.build());
        }
      } else {
        processCallGraphReqBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000080;
      return this;
    }
    
    /**
     * When the field is already set to a non-default value, the two messages are combined through
     * a temporary builder, with fields set in value overriding the existing ones. For example,
     * existing {a} merged with value {b} gives {a, b}. Otherwise value simply replaces the field.
     * Either way bit 0x80 ends up set.
     */
    public PHPAgentProtobufs$BTInfoResponse$Builder mergeProcessCallGraphReq(PHPAgentProtobufs$ProcessCallGraphRequest value) {
      boolean builderFlag = PHPAgentProtobufs.builderFlag;
      if (processCallGraphReqBuilder_ == null) {
        if (((bitField0_ & 0x00000080) == 0x00000080) &&
            processCallGraphReq_ != PHPAgentProtobufs$ProcessCallGraphRequest.getDefaultInstance()) {
          processCallGraphReq_ =
            PHPAgentProtobufs$ProcessCallGraphRequest.newBuilder(processCallGraphReq_).mergeFrom(value).buildPartial();
          if (builderFlag) {
            processCallGraphReq_ = value;
          }
        } else {
          processCallGraphReq_ = value;
        }
        onChanged();
        if (builderFlag) {
          processCallGraphReqBuilder_.mergeFrom(value);
        }
      } else {
        processCallGraphReqBuilder_.mergeFrom(value);
      }
      bitField0_ |= 0x00000080;
      return this;
    }
    
    /**
     * Resets the nested field in whichever store holds it and clears bit 0x80.
     */
    public PHPAgentProtobufs$BTInfoResponse$Builder clearProcessCallGraphReq() {
      if (processCallGraphReqBuilder_ == null) {
        processCallGraphReq_ = PHPAgentProtobufs$ProcessCallGraphRequest.getDefaultInstance();
        onChanged();
        if (PHPAgentProtobufs.builderFlag) {
          processCallGraphReqBuilder_.clear();
        }
      } else {
        processCallGraphReqBuilder_.clear();
      }
      bitField0_ = (bitField0_ & ~0x00000080);
      return this;
    }
    
    /**
     * Marks the field present before any edit and switches it permanently to field-builder
     * storage; edits made through the returned builder reach this builder through the parent link.
     */
    public PHPAgentProtobufs$ProcessCallGraphRequest$Builder getProcessCallGraphReqBuilder() {
      bitField0_ |= 0x00000080;
      onChanged();
      return getProcessCallGraphReqFieldBuilder().getBuilder();
    }
    
    /**
     * Gives read access without building: either the live field builder's view or the stored
     * message.
     */
    public PHPAgentProtobufs$ProcessCallGraphRequestOrBuilder getProcessCallGraphReqOrBuilder() {
      if (processCallGraphReqBuilder_ != null) {
        return processCallGraphReqBuilder_.getMessageOrBuilder();
      } else {
        return processCallGraphReq_;
      }
    }
    
    /**
     * Lazily creates the field builder, seeding it with the current message, this builder as
     * parent and the current clean state. Nulling processCallGraphReq_ afterwards leaves a single
     * owner of the value, which is why every accessor tests processCallGraphReqBuilder_ first.
     */
    private SingleFieldBuilder<
        PHPAgentProtobufs$ProcessCallGraphRequest, PHPAgentProtobufs$ProcessCallGraphRequest$Builder, PHPAgentProtobufs$ProcessCallGraphRequestOrBuilder> 
        getProcessCallGraphReqFieldBuilder() {
      if (processCallGraphReqBuilder_ == null) {
        processCallGraphReqBuilder_ = new SingleFieldBuilder<
            PHPAgentProtobufs$ProcessCallGraphRequest, PHPAgentProtobufs$ProcessCallGraphRequest$Builder, PHPAgentProtobufs$ProcessCallGraphRequestOrBuilder>(
                processCallGraphReq_,
                getParentForChildren(),
                isClean());
        processCallGraphReq_ = null;
      }
      return processCallGraphReqBuilder_;
    }

    /**
     * Static entry point that returns a fresh builder through create.
     */
    static PHPAgentProtobufs$BTInfoResponse$Builder _access$22400() {
      return create();
    }

    /**
     * Delegates to the parent-aware constructor, so the nested builder reports its changes to
     * parent.
     */
    PHPAgentProtobufs$BTInfoResponse$Builder(GeneratedMessage.BuilderParent parent, PHPAgentProtobufs$1 marker) {
      this(parent);
    }
  }
