/*
 * Builds RegisteredBT messages from a nested BTInfo message, a long id and a repeated list of long
 * data-gatherer ids. The bits of bitField0_ record presence: 0x1 for BTInfo and 0x2 for id, while
 * 0x4 instead records whether dataGathererIDs_ is a list this builder owns and may change. The
 * BTInfo value lives either in btInfo_ or, once getBtInfoFieldBuilder has run, inside
 * btInfoBuilder_, and each accessor checks which one holds it. buildPartial copies the fields into
 * a new message, build also rejects a result that lacks a required field, and the mergeFrom
 * overloads fold in another message or data parsed from a stream.
 */
package appdynamics.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the OrBuilder read interface, so code can read the values of a builder in progress
 * the same way as those of a built message.
 */
public final class PHPAgentProtobufs$RegisteredBT$Builder extends
    GeneratedMessage.Builder<PHPAgentProtobufs$RegisteredBT$Builder> implements
    PHPAgentProtobufs$RegisteredBTOrBuilder {
  public static final Descriptors.Descriptor
      getDescriptor() {
    return PHPAgentProtobufs.getRegisteredBTDescriptor();
  }

  /**
   * Binds the reflection accessors for the message and builder classes on first use and returns
   * the shared table.
   */
  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return PHPAgentProtobufs.getRegisteredBTFieldAccessorTable()
            .ensureFieldAccessorsInitialized(
                PHPAgentProtobufs$RegisteredBT.class,
                PHPAgentProtobufs$RegisteredBT$Builder.class);
  }

  private PHPAgentProtobufs$RegisteredBT$Builder() {
    maybeForceBuilderInitialization();
  }

  private PHPAgentProtobufs$RegisteredBT$Builder(GeneratedMessage.BuilderParent parent) {
    super(parent);
    maybeForceBuilderInitialization();
  }

  /**
   * When the message class asks for field builders up front, this creates btInfoBuilder_ right
   * away, which moves the BTInfo value out of btInfo_.
   */
  private void maybeForceBuilderInitialization() {
    if (PHPAgentProtobufs$RegisteredBT.getAlwaysUseFieldBuilders()) {
      getBtInfoFieldBuilder();
    }
  }

  private static PHPAgentProtobufs$RegisteredBT$Builder
      create() {
    return new PHPAgentProtobufs$RegisteredBT$Builder();
  }

  /**
   * Resets all three fields and their bits; clearing 0x4 marks the shared empty list as not owned,
   * so the next add copies it first.
   */
  @Override
  public PHPAgentProtobufs$RegisteredBT$Builder clear() {
    super.clear();
    if (btInfoBuilder_ == null) {
      btInfo_ = PHPAgentProtobufs$BTInfo.getDefaultInstance();
      if (PHPAgentProtobufs.branchFlag) {
        btInfoBuilder_.clear();
      }
    } else {
      btInfoBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000001);
    id_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000002);
    dataGathererIDs_ = java.util.Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000004);
    return this;
  }

  /**
   * Round-trips through buildPartial, which also clears bit 0x4 here, so the clone and this
   * builder each copy the shared id list before their next change.
   */
  @Override
  public PHPAgentProtobufs$RegisteredBT$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor
      getDescriptorForType() {
    return PHPAgentProtobufs.getRegisteredBTDescriptor();
  }

  @Override
  public PHPAgentProtobufs$RegisteredBT getDefaultInstanceForType() {
    return PHPAgentProtobufs$RegisteredBT.getDefaultInstance();
  }

  /**
   * Fails with the inherited uninitialized-message exception when isInitialized is false, that is
   * when BTInfo or id is unset or BTInfo is itself incomplete.
   */
  @Override
  public PHPAgentProtobufs$RegisteredBT build() {
    PHPAgentProtobufs$RegisteredBT result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public PHPAgentProtobufs$RegisteredBT buildPartial() {
    PHPAgentProtobufs$RegisteredBT result = new PHPAgentProtobufs$RegisteredBT(this);
    int from_bitField0_ = bitField0_;
    // Only presence bits 0x1 and 0x2 move to the message; 0x4 is kept only by the builder and
    // never reaches the message.
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    if (btInfoBuilder_ == null) {
      result.setBtInfoField(btInfo_);
      if (PHPAgentProtobufs.branchFlag) {
        result.setBtInfoField(btInfoBuilder_.build());
      }
    } else {
      result.setBtInfoField(btInfoBuilder_.build());
    }
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    // id_ is copied even when unset, so it arrives as 0L, but the message still reports no id
    // because bit 0x2 is absent from to_bitField0_.
    result.setIdField(id_);
    // Freezing the list and clearing 0x4 lets the message and the builder share one list; any
    // later builder edit copies it first, so the message's list stays as built.
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      dataGathererIDs_ = java.util.Collections.unmodifiableList(dataGathererIDs_);
      bitField0_ = (bitField0_ & ~0x00000004);
    }
    result.setDataGathererIDsField(dataGathererIDs_);
    result.setBitField0Field(to_bitField0_);
    onBuilt();
    return result;
  }

  /**
   * A message of the same type takes the field-by-field overload; any other message goes through
   * the generic reflection merge in the superclass.
   */
  @Override
  public PHPAgentProtobufs$RegisteredBT$Builder mergeFrom(Message other) {
    if (other instanceof PHPAgentProtobufs$RegisteredBT) {
      return mergeFrom((PHPAgentProtobufs$RegisteredBT)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  /**
   * Merging the default instance changes nothing. BTInfo merges field by field, id is overwritten
   * when the other message has one, and ids are appended after the existing ones, so [1,2] merged
   * with [3] gives [1,2,3].
   */
  public PHPAgentProtobufs$RegisteredBT$Builder mergeFrom(PHPAgentProtobufs$RegisteredBT other) {
    if (other == PHPAgentProtobufs$RegisteredBT.getDefaultInstance()) return this;
    if (other.hasBtInfo()) {
      mergeBtInfo(other.getBtInfo());
    }
    if (other.hasId()) {
      setId(other.getId());
    }
    if (!other.getDataGathererIDsField().isEmpty()) {
      // An empty local list just adopts the other message's list without copying; clearing 0x4
      // makes the next edit copy it.
      if (dataGathererIDs_.isEmpty()) {
        dataGathererIDs_ = other.getDataGathererIDsField();
        bitField0_ = (bitField0_ & ~0x00000004);
        if (PHPAgentProtobufs.branchFlag) {
          ensureDataGathererIDsIsMutable();
          dataGathererIDs_.addAll(other.getDataGathererIDsField());
        }
      } else {
        ensureDataGathererIDsIsMutable();
        dataGathererIDs_.addAll(other.getDataGathererIDsField());
      }
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * Both presence bits must be set and BTInfo must pass its own check; the id list may be empty.
   */
  public final boolean isInitialized() {
    if (!hasBtInfo()) {
      return false;
    }
    if (!hasId()) {
      return false;
    }
    if (!getBtInfo().isInitialized()) {
      return false;
    }
    return true;
  }

  /**
   * On a parse error the partly read message is taken from the exception and merged in the finally
   * block before the exception propagates, so fields read before the error stay in this builder.
   */
  @Override
  public PHPAgentProtobufs$RegisteredBT$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    PHPAgentProtobufs$RegisteredBT parsedMessage = null;
    try {
      parsedMessage = PHPAgentProtobufs$RegisteredBT.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (PHPAgentProtobufs$RegisteredBT) e.getUnfinishedMessage();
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
   * Holds the value only while btInfoBuilder_ is null; it starts as the default instance, so
   * getBtInfo never returns null, and hasBtInfo tells an unset field from a set one.
   */
  private PHPAgentProtobufs$BTInfo btInfo_ = PHPAgentProtobufs$BTInfo.getDefaultInstance();
  private com.google.protobuf.SingleFieldBuilder<
      PHPAgentProtobufs$BTInfo, PHPAgentProtobufs$BTInfo$Builder, PHPAgentProtobufs$BTInfoOrBuilder> btInfoBuilder_;
  public boolean hasBtInfo() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public PHPAgentProtobufs$BTInfo getBtInfo() {
    if (btInfoBuilder_ == null) {
      return btInfo_;
    } else {
      return btInfoBuilder_.getMessage();
    }
  }
  /**
   * A null value is rejected with NullPointerException; the field is then marked present.
   */
  public PHPAgentProtobufs$RegisteredBT$Builder setBtInfo(PHPAgentProtobufs$BTInfo value) {
    if (btInfoBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      btInfo_ = value;
      onChanged();
      if (PHPAgentProtobufs.branchFlag) {
        btInfoBuilder_.setMessage(value);
      }
    } else {
      btInfoBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  /**
   * The given builder is built at once, so later changes to builderForValue do not reach this
   * field.
   */
  public PHPAgentProtobufs$RegisteredBT$Builder setBtInfo(
      PHPAgentProtobufs$BTInfo$Builder builderForValue) {
    if (btInfoBuilder_ == null) {
      btInfo_ = builderForValue.build();
      onChanged();
      if (PHPAgentProtobufs.branchFlag) {
        btInfoBuilder_.setMessage(builderForValue.build());
      }
    } else {
      btInfoBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  /**
   * If a non-default BTInfo is already present, value is merged field by field into a copy of it;
   * otherwise, as on a fresh builder, value simply replaces btInfo_.
   */
  public PHPAgentProtobufs$RegisteredBT$Builder mergeBtInfo(PHPAgentProtobufs$BTInfo value) {
    boolean branchFlag = PHPAgentProtobufs.branchFlag;
    if (btInfoBuilder_ == null) {
      if (((bitField0_ & 0x00000001) == 0x00000001) &&
          btInfo_ != PHPAgentProtobufs$BTInfo.getDefaultInstance()) {
        btInfo_ =
          PHPAgentProtobufs$BTInfo.newBuilder(btInfo_).mergeFrom(value).buildPartial();
        if (branchFlag) {
          btInfo_ = value;
        }
      } else {
        btInfo_ = value;
      }
      onChanged();
      if (branchFlag) {
        btInfoBuilder_.mergeFrom(value);
      }
    } else {
      btInfoBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  /**
   * Restores the default BTInfo and clears bit 0x1, so build fails until BTInfo is set again.
   */
  public PHPAgentProtobufs$RegisteredBT$Builder clearBtInfo() {
    if (btInfoBuilder_ == null) {
      btInfo_ = PHPAgentProtobufs$BTInfo.getDefaultInstance();
      onChanged();
      if (PHPAgentProtobufs.branchFlag) {
        btInfoBuilder_.clear();
      }
    } else {
      btInfoBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }
  /**
   * Marks BTInfo present before the caller edits anything, so even an untouched nested builder
   * counts as set and is built into the message.
   */
  public PHPAgentProtobufs$BTInfo$Builder getBtInfoBuilder() {
    bitField0_ |= 0x00000001;
    onChanged();
    return getBtInfoFieldBuilder().getBuilder();
  }
  public PHPAgentProtobufs$BTInfoOrBuilder getBtInfoOrBuilder() {
    if (btInfoBuilder_ != null) {
      return btInfoBuilder_.getMessageOrBuilder();
    } else {
      return btInfo_;
    }
  }
  /**
   * Created lazily from the current value, with this builder as parent for change notices; btInfo_
   * is then nulled so that only the field builder holds the value.
   */
  private com.google.protobuf.SingleFieldBuilder<
      PHPAgentProtobufs$BTInfo, PHPAgentProtobufs$BTInfo$Builder, PHPAgentProtobufs$BTInfoOrBuilder> 
      getBtInfoFieldBuilder() {
    if (btInfoBuilder_ == null) {
      btInfoBuilder_ = new com.google.protobuf.SingleFieldBuilder<
          PHPAgentProtobufs$BTInfo, PHPAgentProtobufs$BTInfo$Builder, PHPAgentProtobufs$BTInfoOrBuilder>(
              btInfo_,
              getParentForChildren(),
              isClean());
      btInfo_ = null;
    }
    return btInfoBuilder_;
  }

  private long id_ ;
  public boolean hasId() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public long getId() {
    return id_;
  }
  /**
   * Setting any value, including 0L, marks the id present.
   */
  public PHPAgentProtobufs$RegisteredBT$Builder setId(long value) {
    bitField0_ |= 0x00000002;
    id_ = value;
    onChanged();
    return this;
  }
  public PHPAgentProtobufs$RegisteredBT$Builder clearId() {
    bitField0_ = (bitField0_ & ~0x00000002);
    id_ = 0L;
    onChanged();
    return this;
  }

  /**
   * Starts as the shared immutable empty list; bit 0x4 is set only while this field holds an
   * ArrayList owned by this builder.
   */
  private List<Long> dataGathererIDs_ = java.util.Collections.emptyList();
  /**
   * Copies the current contents into a new ArrayList once; later edits reuse it until buildPartial
   * or a clear drops bit 0x4.
   */
  private void ensureDataGathererIDsIsMutable() {
    if (!((bitField0_ & 0x00000004) == 0x00000004)) {
      dataGathererIDs_ = new ArrayList<Long>(dataGathererIDs_);
      bitField0_ |= 0x00000004;
     }
  }
  /**
   * Returns a read-only view that shows later edits only while this builder keeps the same list
   * object.
   */
  public List<Long>
      getDataGathererIDsList() {
    return java.util.Collections.unmodifiableList(dataGathererIDs_);
  }
  public int getDataGathererIDsCount() {
    return dataGathererIDs_.size();
  }
  /**
   * An index outside 0 to count-1 raises the list's IndexOutOfBoundsException.
   */
  public long getDataGathererIDs(int index) {
    return dataGathererIDs_.get(index);
  }
  public PHPAgentProtobufs$RegisteredBT$Builder setDataGathererIDs(
      int index, long value) {
    ensureDataGathererIDsIsMutable();
    dataGathererIDs_.set(index, value);
    onChanged();
    return this;
  }
  public PHPAgentProtobufs$RegisteredBT$Builder addDataGathererIDs(long value) {
    ensureDataGathererIDsIsMutable();
    dataGathererIDs_.add(value);
    onChanged();
    return this;
  }
  /**
   * Makes sure the list is owned by this builder, then appends through the inherited addAll
   * helper.
   */
  public PHPAgentProtobufs$RegisteredBT$Builder addAllDataGathererIDs(
      Iterable<? extends Long> values) {
    ensureDataGathererIDsIsMutable();
    super.addAll(values, dataGathererIDs_);
    onChanged();
    return this;
  }
  /**
   * Goes back to the shared empty list rather than clearing the owned one, which a built message
   * may share.
   */
  public PHPAgentProtobufs$RegisteredBT$Builder clearDataGathererIDs() {
    dataGathererIDs_ = java.util.Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000004);
    onChanged();
    return this;
  }

  // Gives the message class access to the private factory.
  static PHPAgentProtobufs$RegisteredBT$Builder createBuilder() {
    return create();
  }

  PHPAgentProtobufs$RegisteredBT$Builder(GeneratedMessage.BuilderParent parent, PHPAgentProtobufs$1 o) {
    this(parent);
  }

    /**
     * Like createBuilder, returns a new builder made by create.
     */
    static PHPAgentProtobufs$RegisteredBT$Builder _access$13900() {
        return create();
    }
}
