/*
 * Mutable builder for Discovery, which has three optional fields: enabled, allowExclude and
 * blockThreshold. Each setter stores a value and turns on that field's bit in bitField0_; each
 * clear method turns the bit off and restores the default. buildPartial copies both values and
 * bits into a new Discovery. Both mergeFrom overloads copy only fields the source has set, and the
 * stream form merges even a partially parsed message before rethrowing.
 */
package appdynamics.pb;

public final class TransactionMatchPointConfig$MatchPointConfig$Discovery$Builder extends
    com.google.protobuf.GeneratedMessage.Builder<TransactionMatchPointConfig$MatchPointConfig$Discovery$Builder>
    implements TransactionMatchPointConfig$MatchPointConfig$DiscoveryOrBuilder {
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_MatchPointConfig_Discovery_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_MatchPointConfig_Discovery_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            TransactionMatchPointConfig$MatchPointConfig$Discovery.class, TransactionMatchPointConfig$MatchPointConfig$Discovery$Builder.class);
  }

  /**
   * Private: instances come from create or, with a parent, from Discovery.newBuilderForType.
   */
  private TransactionMatchPointConfig$MatchPointConfig$Discovery$Builder() {
    maybeForceBuilderInitialization();
  }

  TransactionMatchPointConfig$MatchPointConfig$Discovery$Builder(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    super(parent);
    maybeForceBuilderInitialization();
  }
  private void maybeForceBuilderInitialization() {
    if (TransactionMatchPointConfig$MatchPointConfig$Discovery.useFieldBuilders()) {
    }
  }
  static TransactionMatchPointConfig$MatchPointConfig$Discovery$Builder create() {
    return new TransactionMatchPointConfig$MatchPointConfig$Discovery$Builder();
  }

  /**
   * Resets every field to its default and clears its bit, so each has* returns false afterwards.
   * Bits 0x1, 0x2 and 0x4 belong to enabled, allowExclude and blockThreshold.
   */
  public TransactionMatchPointConfig$MatchPointConfig$Discovery$Builder clear() {
    super.clear();
    enabled_ = false;
    bitField0_ = (bitField0_ & ~0x00000001);
    allowExclude_ = false;
    bitField0_ = (bitField0_ & ~0x00000002);
    blockThreshold_ = 0;
    bitField0_ = (bitField0_ & ~0x00000004);
    return this;
  }

  /**
   * Snapshots the current state into a message and merges it into a fresh builder, so later edits
   * to either builder leave the other untouched.
   */
  public TransactionMatchPointConfig$MatchPointConfig$Discovery$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public com.google.protobuf.Descriptors.Descriptor
      getDescriptorForType() {
    return TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_MatchPointConfig_Discovery_descriptor;
  }

  public TransactionMatchPointConfig$MatchPointConfig$Discovery getDefaultInstanceForType() {
    return TransactionMatchPointConfig$MatchPointConfig$Discovery.getDefaultInstance();
  }

  /**
   * Throws if the result fails isInitialized. Discovery's check always returns true, so build and
   * buildPartial give the same result here.
   */
  public TransactionMatchPointConfig$MatchPointConfig$Discovery build() {
    TransactionMatchPointConfig$MatchPointConfig$Discovery result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Values are copied even when unset, but only the bits that are set carry over. For example,
   * after setBlockThreshold(5) alone, the result has bitField0_ 0x4 and enabled_ false, so
   * hasEnabled is false.
   */
  public TransactionMatchPointConfig$MatchPointConfig$Discovery buildPartial() {
    TransactionMatchPointConfig$MatchPointConfig$Discovery result = new TransactionMatchPointConfig$MatchPointConfig$Discovery(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.enabled_ = enabled_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.allowExclude_ = allowExclude_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.blockThreshold_ = blockThreshold_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  /**
   * A Discovery takes the field-by-field path below; any other message type falls back to the
   * parent's generic merge.
   */
  public TransactionMatchPointConfig$MatchPointConfig$Discovery$Builder mergeFrom(com.google.protobuf.Message other) {
    if (other instanceof TransactionMatchPointConfig$MatchPointConfig$Discovery) {
      return mergeFrom((TransactionMatchPointConfig$MatchPointConfig$Discovery)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public TransactionMatchPointConfig$MatchPointConfig$Discovery$Builder mergeFrom(TransactionMatchPointConfig$MatchPointConfig$Discovery other) {
    // The default instance has nothing set, so merging it would change nothing and is skipped.
    if (other == TransactionMatchPointConfig$MatchPointConfig$Discovery.getDefaultInstance()) return this;
    // Only fields set in other overwrite this builder; fields unset there keep their current
    // values here.
    if (other.hasEnabled()) {
      setEnabled(other.getEnabled());
    }
    if (other.hasAllowExclude()) {
      setAllowExclude(other.getAllowExclude());
    }
    if (other.hasBlockThreshold()) {
      setBlockThreshold(other.getBlockThreshold());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * Discovery has no required fields, so a builder is always ready to build.
   */
  public final boolean isInitialized() {
    return true;
  }

  /**
   * If parsing fails, the finally block still merges whatever was read before the error, and then
   * the exception propagates. For example, if enabled was read and the stream is then cut short,
   * the builder keeps enabled.
   */
  public TransactionMatchPointConfig$MatchPointConfig$Discovery$Builder mergeFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    TransactionMatchPointConfig$MatchPointConfig$Discovery parsedMessage = null;
    try {
      parsedMessage = TransactionMatchPointConfig$MatchPointConfig$Discovery.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      parsedMessage = (TransactionMatchPointConfig$MatchPointConfig$Discovery) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Presence bits for this builder, separate from those of any message it was merged from.
   */
  private int bitField0_;

  private boolean enabled_ = false;
  public boolean hasEnabled() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public boolean getEnabled() {
    return enabled_;
  }
  /**
   * The bit is set along with the value, so setEnabled(false) still makes hasEnabled true.
   */
  public TransactionMatchPointConfig$MatchPointConfig$Discovery$Builder setEnabled(boolean value) {
    bitField0_ |= 0x00000001;
    enabled_ = value;
    onChanged();
    return this;
  }
  public TransactionMatchPointConfig$MatchPointConfig$Discovery$Builder clearEnabled() {
    bitField0_ = (bitField0_ & ~0x00000001);
    enabled_ = false;
    onChanged();
    return this;
  }

  private boolean allowExclude_ = false;
  public boolean hasAllowExclude() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public boolean getAllowExclude() {
    return allowExclude_;
  }
  public TransactionMatchPointConfig$MatchPointConfig$Discovery$Builder setAllowExclude(boolean value) {
    bitField0_ |= 0x00000002;
    allowExclude_ = value;
    onChanged();
    return this;
  }
  public TransactionMatchPointConfig$MatchPointConfig$Discovery$Builder clearAllowExclude() {
    bitField0_ = (bitField0_ & ~0x00000002);
    allowExclude_ = false;
    onChanged();
    return this;
  }

  private int blockThreshold_ = 0;
  public boolean hasBlockThreshold() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public int getBlockThreshold() {
    return blockThreshold_;
  }
  /**
   * Any int is accepted, including 0 and negatives. Setting 0 still marks the field present,
   * unlike leaving it unset.
   */
  public TransactionMatchPointConfig$MatchPointConfig$Discovery$Builder setBlockThreshold(int value) {
    bitField0_ |= 0x00000004;
    blockThreshold_ = value;
    onChanged();
    return this;
  }
  public TransactionMatchPointConfig$MatchPointConfig$Discovery$Builder clearBlockThreshold() {
    bitField0_ = (bitField0_ & ~0x00000004);
    blockThreshold_ = 0;
    onChanged();
    return this;
  }

}
