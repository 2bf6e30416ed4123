/*
 * Collects the two repeated message fields of a BackendInfo, registered backends and foreign
 * registered backends, and turns them into a BackendInfo through build or buildPartial. Each field
 * is held either in a plain list or, once a nested builder is asked for, in a RepeatedFieldBuilder
 * that replaces the list, so every accessor first checks which form is active. Bits 0x1 and 0x2 of
 * bitField0_ record whether each plain list is an ArrayList owned by this builder; a list shared
 * with a built or merged message is copied before its first edit. Data arrives through the add and
 * set methods, merges from other messages, or parsing from a CodedInputStream.
 */
package appdynamics.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Mutable builder for BackendInfo that also answers the read-only BackendInfoOrBuilder queries
 * from its current, unbuilt contents.
 */
public final class PHPAgentProtobufs$BackendInfo$Builder extends GeneratedMessage.Builder<PHPAgentProtobufs$BackendInfo$Builder>
  implements PHPAgentProtobufs$BackendInfoOrBuilder
{
  /**
   * Bit 0x1 set means registeredBackends_ is this builder's own ArrayList and may be changed in
   * place; bit 0x2 means the same for foreignRegisteredBackends_. Both start clear because both
   * lists start as the shared immutable empty list.
   */
  private int bitField0_;
  /**
   * Storage for registered backends while registeredBackendsBuilder_ is null; set to null when the
   * field builder takes over.
   */
  private List<PHPAgentProtobufs$RegisteredBackendInfo> registeredBackends_ = Collections.emptyList();
  /**
   * Created on demand by getRegisteredBackendsFieldBuilder; while non-null it alone holds the
   * elements and every registered-backends accessor goes through it.
   */
  private RepeatedFieldBuilder<PHPAgentProtobufs$RegisteredBackendInfo, PHPAgentProtobufs$RegisteredBackendInfo$Builder, PHPAgentProtobufs$RegisteredBackendInfoOrBuilder> registeredBackendsBuilder_;
  /**
   * Storage for foreign backends while foreignRegisteredBackendsBuilder_ is null; set to null when
   * the field builder takes over.
   */
  private List<PHPAgentProtobufs$ForeignRegisteredBackend> foreignRegisteredBackends_ = Collections.emptyList();
  /**
   * Created on demand by getForeignRegisteredBackendsFieldBuilder; while non-null it alone holds
   * the foreign elements.
   */
  private RepeatedFieldBuilder<PHPAgentProtobufs$ForeignRegisteredBackend, PHPAgentProtobufs$ForeignRegisteredBackend$Builder, PHPAgentProtobufs$ForeignRegisteredBackendOrBuilder> foreignRegisteredBackendsBuilder_;

  /**
   * Static descriptor of the BackendInfo message type, for code that works on messages through
   * reflection.
   */
  public static final Descriptors.Descriptor getDescriptor()
  {
    return PHPAgentProtobufs._access$68100();
  }

  /**
   * Binds the generic reflection accessors to the BackendInfo message class and this builder
   * class.
   */
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return PHPAgentProtobufs._access$68200().ensureFieldAccessorsInitialized(PHPAgentProtobufs$BackendInfo.class, PHPAgentProtobufs$BackendInfo$Builder.class);
  }

  /**
   * Top-level builder with no parent, reached through create().
   */
  private PHPAgentProtobufs$BackendInfo$Builder()
  {
    maybeForceBuilderInitialization();
  }

  /**
   * Builder nested inside a parent builder; the parent passed to super is told about later
   * changes.
   */
  private PHPAgentProtobufs$BackendInfo$Builder(GeneratedMessage.BuilderParent parent) {
    super(parent);
    maybeForceBuilderInitialization();
  }

  /**
   * Creates both field builders up front when PHPAgentProtobufs$BackendInfo._access$68600()
   * returns true; otherwise they stay null until a nested-builder accessor needs one, and the
   * plain-list path is used.
   */
  private void maybeForceBuilderInitialization()
  {
    if (PHPAgentProtobufs$BackendInfo._access$68600()) {
      getRegisteredBackendsFieldBuilder();
      getForeignRegisteredBackendsFieldBuilder();
    }
  }

  private static PHPAgentProtobufs$BackendInfo$Builder create()
  {
    return new PHPAgentProtobufs$BackendInfo$Builder();
  }

  /**
   * Resets inherited state such as unknown fields, then empties both repeated fields. A field in
   * plain-list form goes back to the shared empty list; a field builder that is active is cleared
   * in place and stays in use.
   */
  @Override
  public PHPAgentProtobufs$BackendInfo$Builder clear()
  {
    boolean flag = PHPAgentProtobufs.flag;
    super.clear();
    if (this.registeredBackendsBuilder_ == null) {
      this.registeredBackends_ = Collections.emptyList();
      // -2 is ~1, so only the registered-list ownership bit is cleared; for example bitField0_ 3
      // becomes 2.
      this.bitField0_ &= -2;
      if (flag)
        this.registeredBackendsBuilder_.clear();
    }
    else
    {
      this.registeredBackendsBuilder_.clear();
    }
    if (this.foreignRegisteredBackendsBuilder_ == null) {
      this.foreignRegisteredBackends_ = Collections.emptyList();
      // -3 is ~2, so only the foreign-list ownership bit is cleared; for example bitField0_ 3
      // becomes 1.
      this.bitField0_ &= -3;
      if (!flag) {
        return this;
      }
    }
    this.foreignRegisteredBackendsBuilder_.clear();
    return this;
  }

  @Override
  public PHPAgentProtobufs$BackendInfo$Builder clone()
  {
    // Builds a partial message and merges it into a fresh builder. The copy starts out holding the
    // built message's lists and copies them on its first edit, and contents that fail
    // isInitialized are still copied because buildPartial does not check them.
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType()
  {
    return PHPAgentProtobufs._access$68100();
  }

  @Override
  public PHPAgentProtobufs$BackendInfo getDefaultInstanceForType()
  {
    return PHPAgentProtobufs$BackendInfo.getDefaultInstance();
  }

  /**
   * Same as buildPartial, but a result whose isInitialized check fails is rejected with the
   * exception from newUninitializedMessageException.
   */
  @Override
  public PHPAgentProtobufs$BackendInfo build()
  {
    PHPAgentProtobufs$BackendInfo result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Hands the current elements to a new BackendInfo without checking isInitialized.
   */
  @Override
  public PHPAgentProtobufs$BackendInfo buildPartial()
  {
    boolean flag = PHPAgentProtobufs.flag;PHPAgentProtobufs$BackendInfo result = new PHPAgentProtobufs$BackendInfo(this, null);
    int from_bitField0_ = this.bitField0_;
    if (this.registeredBackendsBuilder_ == null) {
      if ((this.bitField0_ & 0x1) == 1) {
        // The message is about to share this list, so it is wrapped read-only and its ownership
        // bit cleared; the builder's next edit then copies it in ensureRegisteredBackendsIsMutable
        // instead of changing the built message.
        this.registeredBackends_ = Collections.unmodifiableList(this.registeredBackends_);
        this.bitField0_ &= -2;
      }
      PHPAgentProtobufs$BackendInfo._access$68802(result, this.registeredBackends_);
      if (flag)
        PHPAgentProtobufs$BackendInfo._access$68802(result, this.registeredBackendsBuilder_.build());
    }
    else
    {
      // With a field builder active, its build() gives the element list for the message.
      PHPAgentProtobufs$BackendInfo._access$68802(result, this.registeredBackendsBuilder_.build());
    }
    if (this.foreignRegisteredBackendsBuilder_ == null) {
      if ((this.bitField0_ & 0x2) == 2) {
        // Same sharing step for the foreign list, using bit 0x2.
        this.foreignRegisteredBackends_ = Collections.unmodifiableList(this.foreignRegisteredBackends_);
        this.bitField0_ &= -3;
      }
      PHPAgentProtobufs$BackendInfo._access$68902(result, this.foreignRegisteredBackends_);
      if (flag)
        PHPAgentProtobufs$BackendInfo._access$68902(result, this.foreignRegisteredBackendsBuilder_.build());
    }
    else {
      PHPAgentProtobufs$BackendInfo._access$68902(result, this.foreignRegisteredBackendsBuilder_.build());
    }
    // onBuilt marks the builder clean, so a later change notifies the parent again.
    onBuilt();
    return result;
  }

  /**
   * Sends a BackendInfo to the typed merge below; any other message goes to the superclass's
   * generic field-by-field merge, which rejects a message whose descriptor differs.
   */
  @Override
  public PHPAgentProtobufs$BackendInfo$Builder mergeFrom(Message other)
  {
    if ((other instanceof PHPAgentProtobufs$BackendInfo)) {
      return mergeFrom((PHPAgentProtobufs$BackendInfo)other);
    }
    super.mergeFrom(other);
    return this;
  }

  /**
   * Appends other's elements to each repeated field after the existing ones, then merges unknown
   * fields.
   */
  public PHPAgentProtobufs$BackendInfo$Builder mergeFrom(PHPAgentProtobufs$BackendInfo other) {
    // Merging the default instance adds nothing, so the builder returns unchanged and onChanged is
    // not called.
    boolean flag = PHPAgentProtobufs.flag;if (other == PHPAgentProtobufs$BackendInfo.getDefaultInstance()) {
      return this;
    }
    mergeRegistered: {
      if (this.registeredBackendsBuilder_ == null) {
        // Other has no registered backends, so this field is left alone.
        if (PHPAgentProtobufs$BackendInfo._access$68800(other).isEmpty()) {
          break mergeRegistered;
        }
        // This list is empty, so other's immutable list is taken without copying and the ownership
        // bit stays clear; a later edit copies it first. For example, merging [a, b] into [] just
        // points at other's list.
        if (this.registeredBackends_.isEmpty()) {
          this.registeredBackends_ = PHPAgentProtobufs$BackendInfo._access$68800(other);
          this.bitField0_ &= -2;
          if (flag) {
            ensureRegisteredBackendsIsMutable();
            this.registeredBackends_.addAll(PHPAgentProtobufs$BackendInfo._access$68800(other));
          }
        }
        else
        {
          // This list already has elements, so it is made owned and other's are appended: [x]
          // merged with [a, b] becomes [x, a, b].
          ensureRegisteredBackendsIsMutable();
          this.registeredBackends_.addAll(PHPAgentProtobufs$BackendInfo._access$68800(other));
        }
        // onChanged tells a parent builder that this nested message has changed.
        onChanged();
        if (!flag) {
          break mergeRegistered;
        }
      }
      if (!PHPAgentProtobufs$BackendInfo._access$68800(other).isEmpty())
        if (this.registeredBackendsBuilder_.isEmpty()) {
          // dispose detaches the old field builder from this builder before it is dropped.
          this.registeredBackendsBuilder_.dispose();
          this.registeredBackendsBuilder_ = null;
          this.registeredBackends_ = PHPAgentProtobufs$BackendInfo._access$68800(other);
          this.bitField0_ &= -2;
          this.registeredBackendsBuilder_ = (PHPAgentProtobufs$BackendInfo._access$69000() ? getRegisteredBackendsFieldBuilder() : null);
          if (flag)
            this.registeredBackendsBuilder_.addAllMessages(PHPAgentProtobufs$BackendInfo._access$68800(other));
        }
        else {
          this.registeredBackendsBuilder_.addAllMessages(PHPAgentProtobufs$BackendInfo._access$68800(other));
        }
    }
    // Same steps for the foreign list, with bit 0x2 and _access$69100() in place of bit 0x1 and
    // _access$69000().
    mergeForeign: {
      if (this.foreignRegisteredBackendsBuilder_ == null) {
        if (PHPAgentProtobufs$BackendInfo._access$68900(other).isEmpty()) {
          break mergeForeign;
        }
        if (this.foreignRegisteredBackends_.isEmpty()) {
          this.foreignRegisteredBackends_ = PHPAgentProtobufs$BackendInfo._access$68900(other);
          this.bitField0_ &= -3;
          if (flag) {
            ensureForeignRegisteredBackendsIsMutable();
            this.foreignRegisteredBackends_.addAll(PHPAgentProtobufs$BackendInfo._access$68900(other));
          }
        }
        else
        {
          ensureForeignRegisteredBackendsIsMutable();
          this.foreignRegisteredBackends_.addAll(PHPAgentProtobufs$BackendInfo._access$68900(other));
        }
        onChanged();
        if (!flag) {
          break mergeForeign;
        }
      }
      if (!PHPAgentProtobufs$BackendInfo._access$68900(other).isEmpty())
        if (this.foreignRegisteredBackendsBuilder_.isEmpty()) {
          this.foreignRegisteredBackendsBuilder_.dispose();
          this.foreignRegisteredBackendsBuilder_ = null;
          this.foreignRegisteredBackends_ = PHPAgentProtobufs$BackendInfo._access$68900(other);
          this.bitField0_ &= -3;
          this.foreignRegisteredBackendsBuilder_ = (PHPAgentProtobufs$BackendInfo._access$69100() ? getForeignRegisteredBackendsFieldBuilder() : null);
          if (flag)
            this.foreignRegisteredBackendsBuilder_.addAllMessages(PHPAgentProtobufs$BackendInfo._access$68900(other));
        }
        else {
          this.foreignRegisteredBackendsBuilder_.addAllMessages(PHPAgentProtobufs$BackendInfo._access$68900(other));
        }
    }
    // Unknown fields of other are combined with this builder's own.
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * Checks each element of both lists in order and returns false at the first one whose
   * isInitialized check fails. Only elements are checked, so with both lists empty the result is
   * true.
   */
  public final boolean isInitialized()
  {
    boolean flag = PHPAgentProtobufs.flag;
    for (int i = 0; i < getRegisteredBackendsCount(); i++) {
      if (!getRegisteredBackends(i).isInitialized()) {
        return false;
      }
      if (flag)
      {
        break;
      }
    }
    for (int i = 0; i < getForeignRegisteredBackendsCount(); i++) {
      if (!getForeignRegisteredBackends(i).isInitialized()) {
        return false;
      }
      if (flag)
      {
        break;
      }
    }
    return true;
  }

  /**
   * Parses one BackendInfo from the stream and merges it into this builder.
   */
  @Override
  public PHPAgentProtobufs$BackendInfo$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    PHPAgentProtobufs$BackendInfo parsedMessage = null;
    try {
      parsedMessage = PHPAgentProtobufs$BackendInfo.PARSER.parsePartialFrom(input, extensionRegistry);
    }
    catch (InvalidProtocolBufferException e)
    {
      // On a parse error the partly read message is taken from the exception; the finally block
      // merges it before the exception propagates, so fields read before the error are kept.
      parsedMessage = (PHPAgentProtobufs$BackendInfo)e.getUnfinishedMessage();
      throw e;
    }
    finally {
      if (parsedMessage != null)
        mergeFrom(parsedMessage);
    }
    return this;
  }

  /**
   * Copy-on-write guard: with bit 0x1 clear the list may be the shared empty list, a built
   * message's list or another message's list, so it is copied into a new ArrayList and the bit
   * set; later calls skip the copy.
   */
  private void ensureRegisteredBackendsIsMutable()
  {
    if ((this.bitField0_ & 0x1) != 1) {
      this.registeredBackends_ = new ArrayList<>(this.registeredBackends_);
      this.bitField0_ |= 1;
    }
  }

  /**
   * In plain-list form a read-only view is returned, so callers cannot change the list behind the
   * ownership bit.
   */
  public List<PHPAgentProtobufs$RegisteredBackendInfo> getRegisteredBackendsList() {
    if (this.registeredBackendsBuilder_ == null) {
      return Collections.unmodifiableList(this.registeredBackends_);
    }
    return this.registeredBackendsBuilder_.getMessageList();
  }

  public int getRegisteredBackendsCount() {
    if (this.registeredBackendsBuilder_ == null) {
      return this.registeredBackends_.size();
    }
    return this.registeredBackendsBuilder_.getCount();
  }

  /**
   * The index is not checked here; an out-of-range index throws from the list or the field
   * builder.
   */
  public PHPAgentProtobufs$RegisteredBackendInfo getRegisteredBackends(int index) {
    if (this.registeredBackendsBuilder_ == null) {
      return this.registeredBackends_.get(index);
    }
    return this.registeredBackendsBuilder_.getMessage(index);
  }

  /**
   * Replaces the element at an existing index. On the plain-list path null is rejected with
   * NullPointerException before the list is copied or changed, so a rejected call leaves the
   * builder as it was.
   */
  public PHPAgentProtobufs$BackendInfo$Builder setRegisteredBackends(int index, PHPAgentProtobufs$RegisteredBackendInfo value)
  {
    if (this.registeredBackendsBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureRegisteredBackendsIsMutable();
      this.registeredBackends_.set(index, value);
      onChanged();
      if (!PHPAgentProtobufs.flag) {
        return this;
      }
    }
    this.registeredBackendsBuilder_.setMessage(index, value);
    return this;
  }

  /**
   * Stores builderForValue.build(), a snapshot, so later edits to builderForValue do not reach
   * this list.
   */
  public PHPAgentProtobufs$BackendInfo$Builder setRegisteredBackends(int index, PHPAgentProtobufs$RegisteredBackendInfo$Builder builderForValue)
  {
    if (this.registeredBackendsBuilder_ == null) {
      ensureRegisteredBackendsIsMutable();
      this.registeredBackends_.set(index, builderForValue.build());
      onChanged();
      if (!PHPAgentProtobufs.flag) {
        return this;
      }
    }
    this.registeredBackendsBuilder_.setMessage(index, builderForValue.build());
    return this;
  }

  /**
   * Appends at the end; on [a] this gives [a, value]. Null is rejected before anything changes.
   */
  public PHPAgentProtobufs$BackendInfo$Builder addRegisteredBackends(PHPAgentProtobufs$RegisteredBackendInfo value)
  {
    if (this.registeredBackendsBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureRegisteredBackendsIsMutable();
      this.registeredBackends_.add(value);
      onChanged();
      if (!PHPAgentProtobufs.flag) {
        return this;
      }
    }
    this.registeredBackendsBuilder_.addMessage(value);
    return this;
  }

  /**
   * Inserts at index and shifts later elements right; index may equal the count, so index 1 on [a]
   * gives [a, value].
   */
  public PHPAgentProtobufs$BackendInfo$Builder addRegisteredBackends(int index, PHPAgentProtobufs$RegisteredBackendInfo value)
  {
    if (this.registeredBackendsBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureRegisteredBackendsIsMutable();
      this.registeredBackends_.add(index, value);
      onChanged();
      if (!PHPAgentProtobufs.flag) {
        return this;
      }
    }
    this.registeredBackendsBuilder_.addMessage(index, value);
    return this;
  }

  /**
   * Appends a snapshot built from builderForValue.
   */
  public PHPAgentProtobufs$BackendInfo$Builder addRegisteredBackends(PHPAgentProtobufs$RegisteredBackendInfo$Builder builderForValue)
  {
    if (this.registeredBackendsBuilder_ == null) {
      ensureRegisteredBackendsIsMutable();
      this.registeredBackends_.add(builderForValue.build());
      onChanged();
      if (!PHPAgentProtobufs.flag) {
        return this;
      }
    }
    this.registeredBackendsBuilder_.addMessage(builderForValue.build());
    return this;
  }

  /**
   * Inserts a snapshot built from builderForValue at index, shifting later elements right.
   */
  public PHPAgentProtobufs$BackendInfo$Builder addRegisteredBackends(int index, PHPAgentProtobufs$RegisteredBackendInfo$Builder builderForValue)
  {
    if (this.registeredBackendsBuilder_ == null) {
      ensureRegisteredBackendsIsMutable();
      this.registeredBackends_.add(index, builderForValue.build());
      onChanged();
      if (!PHPAgentProtobufs.flag) {
        return this;
      }
    }
    this.registeredBackendsBuilder_.addMessage(index, builderForValue.build());
    return this;
  }

  /**
   * Appends every element of values in iteration order after the existing ones.
   */
  public PHPAgentProtobufs$BackendInfo$Builder addAllRegisteredBackends(Iterable<? extends PHPAgentProtobufs$RegisteredBackendInfo> values)
  {
    if (this.registeredBackendsBuilder_ == null) {
      ensureRegisteredBackendsIsMutable();
      GeneratedMessage.Builder.addAll(values, this.registeredBackends_);
      onChanged();
      if (!PHPAgentProtobufs.flag) {
        return this;
      }
    }
    this.registeredBackendsBuilder_.addAllMessages(values);
    return this;
  }

  /**
   * Goes back to the shared empty list and clears bit 0x1 instead of emptying the current list,
   * which a built message may still hold.
   */
  public PHPAgentProtobufs$BackendInfo$Builder clearRegisteredBackends() {
    if (this.registeredBackendsBuilder_ == null) {
      this.registeredBackends_ = Collections.emptyList();
      this.bitField0_ &= -2;
      onChanged();
      if (!PHPAgentProtobufs.flag) {
        return this;
      }
    }
    this.registeredBackendsBuilder_.clear();
    return this;
  }

  /**
   * Removes by position and shifts later elements left; removing index 0 from [a, b] leaves [b].
   */
  public PHPAgentProtobufs$BackendInfo$Builder removeRegisteredBackends(int index) {
    if (this.registeredBackendsBuilder_ == null) {
      ensureRegisteredBackendsIsMutable();
      this.registeredBackends_.remove(index);
      onChanged();
      if (!PHPAgentProtobufs.flag) {
        return this;
      }
    }
    this.registeredBackendsBuilder_.remove(index);
    return this;
  }

  /**
   * Returns a live builder for the element at index; the call switches the field to builder form,
   * so later builds read that builder's current state.
   */
  public PHPAgentProtobufs$RegisteredBackendInfo$Builder getRegisteredBackendsBuilder(int index)
  {
    return getRegisteredBackendsFieldBuilder().getBuilder(index);
  }

  /**
   * Does not switch forms: in plain-list form it returns the stored message itself, which also
   * serves as the OrBuilder view.
   */
  public PHPAgentProtobufs$RegisteredBackendInfoOrBuilder getRegisteredBackendsOrBuilder(int index)
  {
    if (this.registeredBackendsBuilder_ == null) {
      return this.registeredBackends_.get(index);
    }
    return this.registeredBackendsBuilder_.getMessageOrBuilder(index);
  }

  /**
   * Read-only view in plain-list form; in builder form the field builder's mixed list of messages
   * and builders.
   */
  public List<? extends PHPAgentProtobufs$RegisteredBackendInfoOrBuilder> getRegisteredBackendsOrBuilderList()
  {
    if (this.registeredBackendsBuilder_ != null) {
      return this.registeredBackendsBuilder_.getMessageOrBuilderList();
    }
    return Collections.unmodifiableList(this.registeredBackends_);
  }

  /**
   * Appends a default-valued element and returns its builder for editing in place; switches the
   * field to builder form.
   */
  public PHPAgentProtobufs$RegisteredBackendInfo$Builder addRegisteredBackendsBuilder()
  {
    return getRegisteredBackendsFieldBuilder().addBuilder(PHPAgentProtobufs$RegisteredBackendInfo.getDefaultInstance());
  }

  /**
   * Same as above but inserts the default element at index.
   */
  public PHPAgentProtobufs$RegisteredBackendInfo$Builder addRegisteredBackendsBuilder(int index)
  {
    return getRegisteredBackendsFieldBuilder().addBuilder(index, PHPAgentProtobufs$RegisteredBackendInfo.getDefaultInstance());
  }

  public List<PHPAgentProtobufs$RegisteredBackendInfo$Builder> getRegisteredBackendsBuilderList()
  {
    return getRegisteredBackendsFieldBuilder().getBuilderList();
  }

  /**
   * Switches registered backends from plain-list to builder form once. The second argument tells
   * RepeatedFieldBuilder whether the list is owned and can be changed in place;
   * getParentForChildren lets element builders report changes back here, and isClean seeds its
   * change state. The list field is then nulled so all access goes through the builder.
   */
  private RepeatedFieldBuilder<PHPAgentProtobufs$RegisteredBackendInfo, PHPAgentProtobufs$RegisteredBackendInfo$Builder, PHPAgentProtobufs$RegisteredBackendInfoOrBuilder> getRegisteredBackendsFieldBuilder()
  {
    if (this.registeredBackendsBuilder_ == null) {
      this.registeredBackendsBuilder_ = new RepeatedFieldBuilder(this.registeredBackends_, (this.bitField0_ & 0x1) == 1, getParentForChildren(), isClean());

      this.registeredBackends_ = null;
    }
    return this.registeredBackendsBuilder_;
  }

  /**
   * Copy-on-write guard for the foreign list, keyed on bit 0x2, with the same cases as
   * ensureRegisteredBackendsIsMutable.
   */
  private void ensureForeignRegisteredBackendsIsMutable() {
    if ((this.bitField0_ & 0x2) != 2) {
      this.foreignRegisteredBackends_ = new ArrayList<>(this.foreignRegisteredBackends_);
      this.bitField0_ |= 2;
    }
  }

  /**
   * Read-only view in plain-list form, as for registered backends.
   */
  public List<PHPAgentProtobufs$ForeignRegisteredBackend> getForeignRegisteredBackendsList() {
    if (this.foreignRegisteredBackendsBuilder_ == null) {
      return Collections.unmodifiableList(this.foreignRegisteredBackends_);
    }
    return this.foreignRegisteredBackendsBuilder_.getMessageList();
  }

  public int getForeignRegisteredBackendsCount() {
    if (this.foreignRegisteredBackendsBuilder_ == null) {
      return this.foreignRegisteredBackends_.size();
    }
    return this.foreignRegisteredBackendsBuilder_.getCount();
  }

  /**
   * An out-of-range index throws from the list or the field builder.
   */
  public PHPAgentProtobufs$ForeignRegisteredBackend getForeignRegisteredBackends(int index) {
    if (this.foreignRegisteredBackendsBuilder_ == null) {
      return this.foreignRegisteredBackends_.get(index);
    }
    return this.foreignRegisteredBackendsBuilder_.getMessage(index);
  }

  /**
   * Replaces the foreign element at index; null is rejected before the list is copied or changed.
   */
  public PHPAgentProtobufs$BackendInfo$Builder setForeignRegisteredBackends(int index, PHPAgentProtobufs$ForeignRegisteredBackend value)
  {
    if (this.foreignRegisteredBackendsBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureForeignRegisteredBackendsIsMutable();
      this.foreignRegisteredBackends_.set(index, value);
      onChanged();
      if (!PHPAgentProtobufs.flag) {
        return this;
      }
    }
    this.foreignRegisteredBackendsBuilder_.setMessage(index, value);
    return this;
  }

  /**
   * Stores a snapshot built from builderForValue at index.
   */
  public PHPAgentProtobufs$BackendInfo$Builder setForeignRegisteredBackends(int index, PHPAgentProtobufs$ForeignRegisteredBackend$Builder builderForValue)
  {
    if (this.foreignRegisteredBackendsBuilder_ == null) {
      ensureForeignRegisteredBackendsIsMutable();
      this.foreignRegisteredBackends_.set(index, builderForValue.build());
      onChanged();
      if (!PHPAgentProtobufs.flag) {
        return this;
      }
    }
    this.foreignRegisteredBackendsBuilder_.setMessage(index, builderForValue.build());
    return this;
  }

  /**
   * Appends a foreign backend at the end; null is rejected first.
   */
  public PHPAgentProtobufs$BackendInfo$Builder addForeignRegisteredBackends(PHPAgentProtobufs$ForeignRegisteredBackend value)
  {
    if (this.foreignRegisteredBackendsBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureForeignRegisteredBackendsIsMutable();
      this.foreignRegisteredBackends_.add(value);
      onChanged();
      if (!PHPAgentProtobufs.flag) {
        return this;
      }
    }
    this.foreignRegisteredBackendsBuilder_.addMessage(value);
    return this;
  }

  /**
   * Inserts at index, which may equal the count to append.
   */
  public PHPAgentProtobufs$BackendInfo$Builder addForeignRegisteredBackends(int index, PHPAgentProtobufs$ForeignRegisteredBackend value)
  {
    if (this.foreignRegisteredBackendsBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureForeignRegisteredBackendsIsMutable();
      this.foreignRegisteredBackends_.add(index, value);
      onChanged();
      if (!PHPAgentProtobufs.flag) {
        return this;
      }
    }
    this.foreignRegisteredBackendsBuilder_.addMessage(index, value);
    return this;
  }

  /**
   * Appends a snapshot built from builderForValue.
   */
  public PHPAgentProtobufs$BackendInfo$Builder addForeignRegisteredBackends(PHPAgentProtobufs$ForeignRegisteredBackend$Builder builderForValue)
  {
    if (this.foreignRegisteredBackendsBuilder_ == null) {
      ensureForeignRegisteredBackendsIsMutable();
      this.foreignRegisteredBackends_.add(builderForValue.build());
      onChanged();
      if (!PHPAgentProtobufs.flag) {
        return this;
      }
    }
    this.foreignRegisteredBackendsBuilder_.addMessage(builderForValue.build());
    return this;
  }

  /**
   * Inserts a snapshot built from builderForValue at index.
   */
  public PHPAgentProtobufs$BackendInfo$Builder addForeignRegisteredBackends(int index, PHPAgentProtobufs$ForeignRegisteredBackend$Builder builderForValue)
  {
    if (this.foreignRegisteredBackendsBuilder_ == null) {
      ensureForeignRegisteredBackendsIsMutable();
      this.foreignRegisteredBackends_.add(index, builderForValue.build());
      onChanged();
      if (!PHPAgentProtobufs.flag) {
        return this;
      }
    }
    this.foreignRegisteredBackendsBuilder_.addMessage(index, builderForValue.build());
    return this;
  }

  /**
   * Appends every element of values in iteration order.
   */
  public PHPAgentProtobufs$BackendInfo$Builder addAllForeignRegisteredBackends(Iterable<? extends PHPAgentProtobufs$ForeignRegisteredBackend> values)
  {
    if (this.foreignRegisteredBackendsBuilder_ == null) {
      ensureForeignRegisteredBackendsIsMutable();
      GeneratedMessage.Builder.addAll(values, this.foreignRegisteredBackends_);
      onChanged();
      if (!PHPAgentProtobufs.flag) {
        return this;
      }
    }
    this.foreignRegisteredBackendsBuilder_.addAllMessages(values);
    return this;
  }

  /**
   * Goes back to the shared empty list and clears bit 0x2 rather than emptying a list a built
   * message may hold.
   */
  public PHPAgentProtobufs$BackendInfo$Builder clearForeignRegisteredBackends() {
    if (this.foreignRegisteredBackendsBuilder_ == null) {
      this.foreignRegisteredBackends_ = Collections.emptyList();
      this.bitField0_ &= -3;
      onChanged();
      if (!PHPAgentProtobufs.flag) {
        return this;
      }
    }
    this.foreignRegisteredBackendsBuilder_.clear();
    return this;
  }

  /**
   * Removes the foreign element at index and shifts later ones left.
   */
  public PHPAgentProtobufs$BackendInfo$Builder removeForeignRegisteredBackends(int index) {
    if (this.foreignRegisteredBackendsBuilder_ == null) {
      ensureForeignRegisteredBackendsIsMutable();
      this.foreignRegisteredBackends_.remove(index);
      onChanged();
      if (!PHPAgentProtobufs.flag) {
        return this;
      }
    }
    this.foreignRegisteredBackendsBuilder_.remove(index);
    return this;
  }

  /**
   * Returns a live builder for the foreign element at index, switching the field to builder form.
   */
  public PHPAgentProtobufs$ForeignRegisteredBackend$Builder getForeignRegisteredBackendsBuilder(int index)
  {
    return getForeignRegisteredBackendsFieldBuilder().getBuilder(index);
  }

  /**
   * In plain-list form returns the stored message itself without switching forms.
   */
  public PHPAgentProtobufs$ForeignRegisteredBackendOrBuilder getForeignRegisteredBackendsOrBuilder(int index)
  {
    if (this.foreignRegisteredBackendsBuilder_ == null) {
      return this.foreignRegisteredBackends_.get(index);
    }
    return this.foreignRegisteredBackendsBuilder_.getMessageOrBuilder(index);
  }

  public List<? extends PHPAgentProtobufs$ForeignRegisteredBackendOrBuilder> getForeignRegisteredBackendsOrBuilderList()
  {
    if (this.foreignRegisteredBackendsBuilder_ != null) {
      return this.foreignRegisteredBackendsBuilder_.getMessageOrBuilderList();
    }
    return Collections.unmodifiableList(this.foreignRegisteredBackends_);
  }

  /**
   * Appends a default-valued foreign element and returns its builder; switches to builder form.
   */
  public PHPAgentProtobufs$ForeignRegisteredBackend$Builder addForeignRegisteredBackendsBuilder()
  {
    return getForeignRegisteredBackendsFieldBuilder().addBuilder(PHPAgentProtobufs$ForeignRegisteredBackend.getDefaultInstance());
  }

  public PHPAgentProtobufs$ForeignRegisteredBackend$Builder addForeignRegisteredBackendsBuilder(int index)
  {
    return getForeignRegisteredBackendsFieldBuilder().addBuilder(index, PHPAgentProtobufs$ForeignRegisteredBackend.getDefaultInstance());
  }

  public List<PHPAgentProtobufs$ForeignRegisteredBackend$Builder> getForeignRegisteredBackendsBuilderList()
  {
    return getForeignRegisteredBackendsFieldBuilder().getBuilderList();
  }

  /**
   * Switches foreign backends to builder form once, passing whether the list is owned (bit 0x2),
   * then nulls the list field.
   */
  private RepeatedFieldBuilder<PHPAgentProtobufs$ForeignRegisteredBackend, PHPAgentProtobufs$ForeignRegisteredBackend$Builder, PHPAgentProtobufs$ForeignRegisteredBackendOrBuilder> getForeignRegisteredBackendsFieldBuilder()
  {
    if (this.foreignRegisteredBackendsBuilder_ == null) {
      this.foreignRegisteredBackendsBuilder_ = new RepeatedFieldBuilder(this.foreignRegisteredBackends_, (this.bitField0_ & 0x2) == 2, getParentForChildren(), isClean());

      this.foreignRegisteredBackends_ = null;
    }
    return this.foreignRegisteredBackendsBuilder_;
  }

  /**
   * Package-visible static factory for a top-level builder; same as create().
   */
  static PHPAgentProtobufs$BackendInfo$Builder _access$68400()
  {
    return create();
  }

  /**
   * Package-visible constructor for a nested builder; only parent is used and the second argument
   * is ignored.
   */
  PHPAgentProtobufs$BackendInfo$Builder(GeneratedMessage.BuilderParent parent, PHPAgentProtobufs$1 o)
  {
    this(parent);
  }
}
