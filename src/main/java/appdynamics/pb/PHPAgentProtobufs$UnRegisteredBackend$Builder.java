/*
 * Builder for the UnRegisteredBackend message, whose only field is one required nested
 * ExitCallInfo (field 1). The nested value lives either as an immutable message in exitCallInfo_
 * or, once getExitCallInfoFieldBuilder first runs, inside a SingleFieldBuilder that takes
 * ownership of it. Bit 0x1 of bitField0_ records whether the field is present. Each accessor picks
 * its representation by checking whether exitCallInfoBuilder_ is null. buildPartial copies the
 * value and presence bit into a new message through the message class's static access helpers, and
 * build also rejects a result that lacks the field or whose nested value is not initialized.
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

public final class PHPAgentProtobufs$UnRegisteredBackend$Builder extends
    GeneratedMessage.Builder<PHPAgentProtobufs$UnRegisteredBackend$Builder> implements PHPAgentProtobufs$UnRegisteredBackendOrBuilder {
  public static final Descriptors.Descriptor
      getDescriptor() {
    return PHPAgentProtobufs._access$67200();
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return PHPAgentProtobufs._access$67300()
        .ensureFieldAccessorsInitialized(
            PHPAgentProtobufs$UnRegisteredBackend.class, PHPAgentProtobufs$UnRegisteredBackend$Builder.class);
  }

  // Construct using PHPAgentProtobufs$UnRegisteredBackend.newBuilder()
  private PHPAgentProtobufs$UnRegisteredBackend$Builder() {
    maybeForceBuilderInitialization();
  }

  private PHPAgentProtobufs$UnRegisteredBackend$Builder(
      GeneratedMessage.BuilderParent parent) {
    // Passing the parent lets onChanged calls in this builder reach the enclosing builder when
    // this message is edited as a nested field.
    super(parent);
    maybeForceBuilderInitialization();
  }
  private void maybeForceBuilderInitialization() {
    // The nested field builder is created eagerly only when the message class reports
    // alwaysUseFieldBuilders; otherwise it is created lazily on first use.
    if (PHPAgentProtobufs$UnRegisteredBackend._access$67700()) {
      getExitCallInfoFieldBuilder();
    }
  }
  private static PHPAgentProtobufs$UnRegisteredBackend$Builder create() {
    return new PHPAgentProtobufs$UnRegisteredBackend$Builder();
  }

  @Override
  public PHPAgentProtobufs$UnRegisteredBackend$Builder clear() {
    super.clear();
    if (exitCallInfoBuilder_ == null) {
      exitCallInfo_ = PHPAgentProtobufs$ExitCallInfo.getDefaultInstance();
      if (PHPAgentProtobufs.branchFlag) {
        exitCallInfoBuilder_.clear();
      }
    } else {
      exitCallInfoBuilder_.clear();
    }
    // Clearing bit 0 makes hasExitCallInfo false, so build throws until the field is set again.
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  @Override
  public PHPAgentProtobufs$UnRegisteredBackend$Builder clone() {
    // The snapshot comes from buildPartial, so a builder that lacks the required field can still
    // be cloned without an exception.
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor
      getDescriptorForType() {
    return PHPAgentProtobufs._access$67200();
  }

  @Override
  public PHPAgentProtobufs$UnRegisteredBackend getDefaultInstanceForType() {
    return PHPAgentProtobufs$UnRegisteredBackend.getDefaultInstance();
  }

  @Override
  public PHPAgentProtobufs$UnRegisteredBackend build() {
    PHPAgentProtobufs$UnRegisteredBackend result = buildPartial();
    // The result is uninitialized when field 1 is absent or the nested ExitCallInfo reports itself
    // uninitialized; the exception carries that result.
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public PHPAgentProtobufs$UnRegisteredBackend buildPartial() {
    PHPAgentProtobufs$UnRegisteredBackend result = new PHPAgentProtobufs$UnRegisteredBackend(this, null);
    // Only bit 0 is carried over. For example, from_bitField0_ 0x1 gives 0x1, and 0 gives 0, which
    // leaves hasExitCallInfo false on the result.
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    // With no field builder the stored message is handed over directly; otherwise the field
    // builder produces its current message.
    if (exitCallInfoBuilder_ == null) {
      PHPAgentProtobufs$UnRegisteredBackend._access$67902(result, exitCallInfo_);
      if (PHPAgentProtobufs.branchFlag) {
        PHPAgentProtobufs$UnRegisteredBackend._access$67902(result, exitCallInfoBuilder_.build());
      }
    } else {
      PHPAgentProtobufs$UnRegisteredBackend._access$67902(result, exitCallInfoBuilder_.build());
    }
    PHPAgentProtobufs$UnRegisteredBackend._access$68002(result, to_bitField0_);
    onBuilt();
    return result;
  }

  @Override
  public PHPAgentProtobufs$UnRegisteredBackend$Builder mergeFrom(Message other) {
    // A message of the same type takes the typed path, which merges the nested field. Any other
    // Message goes through the base class's descriptor-driven merge.
    if (other instanceof PHPAgentProtobufs$UnRegisteredBackend) {
      return mergeFrom((PHPAgentProtobufs$UnRegisteredBackend)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public PHPAgentProtobufs$UnRegisteredBackend$Builder mergeFrom(PHPAgentProtobufs$UnRegisteredBackend other) {
    // The default instance is matched by identity, and merging it changes nothing.
    if (other == PHPAgentProtobufs$UnRegisteredBackend.getDefaultInstance()) return this;
    // An absent field in other leaves this builder's value and presence bit untouched. Unknown
    // fields from other are merged in either case.
    if (other.hasExitCallInfo()) {
      mergeExitCallInfo(other.getExitCallInfo());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * This mirrors the message's check but is not memoized, because builder state can change between
   * calls.
   */
  public final boolean isInitialized() {
    if (!hasExitCallInfo()) {
      return false;
    }
    if (!getExitCallInfo().isInitialized()) {
      return false;
    }
    return true;
  }

  @Override
  public PHPAgentProtobufs$UnRegisteredBackend$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    PHPAgentProtobufs$UnRegisteredBackend parsedMessage = null;
    try {
      parsedMessage = PHPAgentProtobufs$UnRegisteredBackend.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // The partly parsed message is recovered from the exception so that the finally block can
      // merge it. The builder therefore keeps whatever was read before the error, and the
      // exception is still rethrown.
      parsedMessage = (PHPAgentProtobufs$UnRegisteredBackend) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Bit 0x1 records whether exitCallInfo has been set.
   */
  private int bitField0_;

  /**
   * This is set to null once the field builder takes it over, so every read must check
   * exitCallInfoBuilder_ first.
   */
  private PHPAgentProtobufs$ExitCallInfo exitCallInfo_ = PHPAgentProtobufs$ExitCallInfo.getDefaultInstance();
  private SingleFieldBuilder<
      PHPAgentProtobufs$ExitCallInfo, PHPAgentProtobufs$ExitCallInfo$Builder, PHPAgentProtobufs$ExitCallInfoOrBuilder> exitCallInfoBuilder_;
  public boolean hasExitCallInfo() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public PHPAgentProtobufs$ExitCallInfo getExitCallInfo() {
    if (exitCallInfoBuilder_ == null) {
      return exitCallInfo_;
    } else {
      return exitCallInfoBuilder_.getMessage();
    }
  }
  public PHPAgentProtobufs$UnRegisteredBackend$Builder setExitCallInfo(PHPAgentProtobufs$ExitCallInfo value) {
    if (exitCallInfoBuilder_ == null) {
      // A null value is rejected on this path before any state changes.
      if (value == null) {
        throw new NullPointerException();
      }
      exitCallInfo_ = value;
      onChanged();
      if (PHPAgentProtobufs.branchFlag) {
        exitCallInfoBuilder_.setMessage(value);
      }
    } else {
      exitCallInfoBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  public PHPAgentProtobufs$UnRegisteredBackend$Builder setExitCallInfo(
      PHPAgentProtobufs$ExitCallInfo$Builder builderForValue) {
    if (exitCallInfoBuilder_ == null) {
      // The message is built from builderForValue at call time, so this field keeps that built
      // snapshot.
      exitCallInfo_ = builderForValue.build();
      onChanged();
      if (PHPAgentProtobufs.branchFlag) {
        exitCallInfoBuilder_.setMessage(builderForValue.build());
      }
    } else {
      exitCallInfoBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  public PHPAgentProtobufs$UnRegisteredBackend$Builder mergeExitCallInfo(PHPAgentProtobufs$ExitCallInfo value) {
    boolean branchFlag = PHPAgentProtobufs.branchFlag;
    if (exitCallInfoBuilder_ == null) {
      // The two values are combined only when the field is already set to something other than the
      // default instance. Then value's fields are merged over a copy of the existing message. If
      // the field is unset, or set to the default instance, value simply replaces it.
      if (((bitField0_ & 0x00000001) == 0x00000001) &&
          exitCallInfo_ != PHPAgentProtobufs$ExitCallInfo.getDefaultInstance()) {
        exitCallInfo_ =
          PHPAgentProtobufs$ExitCallInfo.newBuilder(exitCallInfo_).mergeFrom(value).buildPartial();
        if (branchFlag) {
          exitCallInfo_ = value;
        }
      } else {
        exitCallInfo_ = value;
      }
      onChanged();
      if (branchFlag) {
        exitCallInfoBuilder_.mergeFrom(value);
      }
    } else {
      exitCallInfoBuilder_.mergeFrom(value);
    }
    // The field counts as present after a merge even when value is the default instance.
    bitField0_ |= 0x00000001;
    return this;
  }
  public PHPAgentProtobufs$UnRegisteredBackend$Builder clearExitCallInfo() {
    if (exitCallInfoBuilder_ == null) {
      exitCallInfo_ = PHPAgentProtobufs$ExitCallInfo.getDefaultInstance();
      onChanged();
      if (PHPAgentProtobufs.branchFlag) {
        exitCallInfoBuilder_.clear();
      }
    } else {
      exitCallInfoBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }
  public PHPAgentProtobufs$ExitCallInfo$Builder getExitCallInfoBuilder() {
    // The field is marked present as soon as the builder is requested, even if the caller never
    // edits it, so build then validates whatever the nested builder holds.
    bitField0_ |= 0x00000001;
    onChanged();
    return getExitCallInfoFieldBuilder().getBuilder();
  }
  /**
   * This returns a read view without forcing the field builder into existence.
   */
  public PHPAgentProtobufs$ExitCallInfoOrBuilder getExitCallInfoOrBuilder() {
    if (exitCallInfoBuilder_ != null) {
      return exitCallInfoBuilder_.getMessageOrBuilder();
    } else {
      return exitCallInfo_;
    }
  }
  private SingleFieldBuilder<
      PHPAgentProtobufs$ExitCallInfo, PHPAgentProtobufs$ExitCallInfo$Builder, PHPAgentProtobufs$ExitCallInfoOrBuilder>
      getExitCallInfoFieldBuilder() {
    if (exitCallInfoBuilder_ == null) {
      // The field builder is seeded with the current message and the parent callback. Nulling
      // exitCallInfo_ afterwards hands ownership over for good, and all later access goes through
      // exitCallInfoBuilder_.
      exitCallInfoBuilder_ = new SingleFieldBuilder<
          PHPAgentProtobufs$ExitCallInfo, PHPAgentProtobufs$ExitCallInfo$Builder, PHPAgentProtobufs$ExitCallInfoOrBuilder>(
              exitCallInfo_,
              getParentForChildren(),
              isClean());
      exitCallInfo_ = null;
    }
    return exitCallInfoBuilder_;
  }

  /**
   * This is the static entry that the message class's newBuilder uses to reach the private
   * factory.
   */
  static PHPAgentProtobufs$UnRegisteredBackend$Builder _access$67500() {
    return create();
  }

  /**
   * This is reached from the message's newBuilderForType(parent). The marker argument only
   * distinguishes this signature and is ignored.
   */
  PHPAgentProtobufs$UnRegisteredBackend$Builder(GeneratedMessage.BuilderParent parent, PHPAgentProtobufs$1 accessMarker) {
    this(parent);
  }
}
