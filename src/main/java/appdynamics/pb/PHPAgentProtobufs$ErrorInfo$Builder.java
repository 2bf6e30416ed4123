/*
 * Accumulates a repeated list of PHPAgentProtobufs$Error messages and produces immutable
 * PHPAgentProtobufs$ErrorInfo messages from it. Elements live in one of two stores. The first is
 * the plain list errors_, with bit 0 of bitField0_ recording whether the builder owns a private
 * mutable copy. The second is a RepeatedFieldBuilder created on demand by getErrorsFieldBuilder,
 * after which errors_ is set to null and access goes through the field builder. Mutators, getters,
 * buildPartial and mergeFrom all branch on which store is active, and buildPartial hands the list
 * to the message through the package helper assignErrors.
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

public final class PHPAgentProtobufs$ErrorInfo$Builder extends
    GeneratedMessage.Builder<PHPAgentProtobufs$ErrorInfo$Builder>
   implements PHPAgentProtobufs$ErrorInfoOrBuilder {
  /**
   * Same descriptor the message class returns; reflective protobuf code uses it to find the errors
   * field.
   */
  public static final Descriptors.Descriptor
      getDescriptor() {
    return PHPAgentProtobufs.getErrorInfoDescriptor();
  }

  /**
   * ensureFieldAccessorsInitialized binds the shared accessor table to this message and builder
   * class on first use and returns it.
   */
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return PHPAgentProtobufs.getErrorInfoFieldAccessorTable()
        .ensureFieldAccessorsInitialized(
            PHPAgentProtobufs$ErrorInfo.class, PHPAgentProtobufs$ErrorInfo$Builder.class);
  }

  // Construct using PHPAgentProtobufs$ErrorInfo.newBuilder()
  private PHPAgentProtobufs$ErrorInfo$Builder() {
    maybeForceBuilderInitialization();
  }

  /**
   * Child-builder constructor; the parent is passed to the superclass so that onChanged can report
   * edits of this nested builder upward.
   */
  private PHPAgentProtobufs$ErrorInfo$Builder(
      GeneratedMessage.BuilderParent parent) {
    super(parent);
    maybeForceBuilderInitialization();
  }
  private void maybeForceBuilderInitialization() {
    // A new builder starts in field-builder mode only when GeneratedMessage's
    // alwaysUseFieldBuilders switch is on, read through the message's static helper; otherwise it
    // starts with the shared empty list.
    if (PHPAgentProtobufs$ErrorInfo.alwaysUseFieldBuildersForInit()) {
      getErrorsFieldBuilder();
    }
  }
  private static PHPAgentProtobufs$ErrorInfo$Builder create() {
    return new PHPAgentProtobufs$ErrorInfo$Builder();
  }

  @Override
  public PHPAgentProtobufs$ErrorInfo$Builder clear() {
    super.clear();
    // Resetting to Collections.emptyList and clearing bit 0 drops ownership, so the next mutation
    // allocates a fresh ArrayList instead of writing into the immutable empty list.
    if (errorsBuilder_ == null) {
      errors_ = Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000001);
      if (!PHPAgentProtobufs.useFieldBuilders) {
        return this;
      }
    }
    errorsBuilder_.clear();
    return this;
  }

  @Override
  public PHPAgentProtobufs$ErrorInfo$Builder clone() {
    // Snapshots the current state with buildPartial and merges it into a fresh builder. In list
    // mode the new builder adopts the frozen list without copying, and either builder copies it
    // again on its first write.
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor
      getDescriptorForType() {
    return PHPAgentProtobufs.getErrorInfoDescriptor();
  }

  @Override
  public PHPAgentProtobufs$ErrorInfo getDefaultInstanceForType() {
    return PHPAgentProtobufs$ErrorInfo.getDefaultInstance();
  }

  @Override
  public PHPAgentProtobufs$ErrorInfo build() {
    PHPAgentProtobufs$ErrorInfo result = buildPartial();
    // buildPartial never checks contents; build throws the uninitialized-message exception when
    // isInitialized on the result reports false.
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public PHPAgentProtobufs$ErrorInfo buildPartial() {
    PHPAgentProtobufs$ErrorInfo result = new PHPAgentProtobufs$ErrorInfo(this, null);
    int from_bitField0_ = bitField0_;
    if (errorsBuilder_ == null) {
      // Freezing the owned list and clearing bit 0 lets the message and this builder share one
      // immutable list; a later add or set here copies it first through ensureErrorsIsMutable, so
      // the built message does not change afterwards.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        errors_ = Collections.unmodifiableList(errors_);
        bitField0_ = (bitField0_ & ~0x00000001);
      }
      PHPAgentProtobufs$ErrorInfo.assignErrors(result, errors_);
      if (PHPAgentProtobufs.useFieldBuilders) {
        PHPAgentProtobufs$ErrorInfo.assignErrors(result, errorsBuilder_.build());
      }
    } else {
      // In field-builder mode the field builder produces the list of built Error messages handed
      // to the result.
      PHPAgentProtobufs$ErrorInfo.assignErrors(result, errorsBuilder_.build());
    }
    onBuilt();
    return result;
  }

  @Override
  public PHPAgentProtobufs$ErrorInfo$Builder mergeFrom(Message other) {
    // Messages of the same type take the typed merge below; anything else goes through the generic
    // reflective merge in the superclass.
    if (other instanceof PHPAgentProtobufs$ErrorInfo) {
      return mergeFrom((PHPAgentProtobufs$ErrorInfo)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public PHPAgentProtobufs$ErrorInfo$Builder mergeFrom(PHPAgentProtobufs$ErrorInfo other) {
    boolean useFieldBuilders = PHPAgentProtobufs.useFieldBuilders;
    // Merging the default instance adds nothing, so it returns at once; the check is by identity.
    if (other == PHPAgentProtobufs$ErrorInfo.getDefaultInstance()) return this;
    if (errorsBuilder_ == null) {
      // With no incoming errors only the other message's unknown fields are merged.
      if (PHPAgentProtobufs$ErrorInfo.errorsOf(other).isEmpty()) {
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      // An empty builder list adopts the other message's list without copying, and bit 0 stays
      // cleared so the first later write copies it. Otherwise the list is made private and
      // appended to; for example, this [a] merged with other [b, c] gives [a, b, c].
      if (errors_.isEmpty()) {
        errors_ = PHPAgentProtobufs$ErrorInfo.errorsOf(other);
        bitField0_ = (bitField0_ & ~0x00000001);
        if (useFieldBuilders) {
          ensureErrorsIsMutable();
          errors_.addAll(PHPAgentProtobufs$ErrorInfo.errorsOf(other));
        }
      } else {
        ensureErrorsIsMutable();
        errors_.addAll(PHPAgentProtobufs$ErrorInfo.errorsOf(other));
      }
      onChanged();
      if (!useFieldBuilders) {
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
    }
    // In field-builder mode an empty field builder is disposed and the incoming list adopted
    // directly, with a new field builder made only when alwaysUseFieldBuilders is set; a non-empty
    // one appends the incoming messages after its own.
    if (!PHPAgentProtobufs$ErrorInfo.errorsOf(other).isEmpty()) {
      if (errorsBuilder_.isEmpty()) {
        errorsBuilder_.dispose();
        errorsBuilder_ = null;
        errors_ = PHPAgentProtobufs$ErrorInfo.errorsOf(other);
        bitField0_ = (bitField0_ & ~0x00000001);
        errorsBuilder_ = 
          PHPAgentProtobufs$ErrorInfo.alwaysUseFieldBuildersForMerge() ?
             getErrorsFieldBuilder() : null;
        if (useFieldBuilders) {
          errorsBuilder_.addAllMessages(PHPAgentProtobufs$ErrorInfo.errorsOf(other));
        }
      } else {
        errorsBuilder_.addAllMessages(PHPAgentProtobufs$ErrorInfo.errorsOf(other));
      }
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  @Override
  public PHPAgentProtobufs$ErrorInfo$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    // Parses a whole message before merging. On a parse error the partially read message is still
    // merged in the finally block before the exception propagates, so fields read before the error
    // stay in this builder.
    PHPAgentProtobufs$ErrorInfo parsedMessage = null;
    try {
      parsedMessage = PHPAgentProtobufs$ErrorInfo.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (PHPAgentProtobufs$ErrorInfo) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Bit 0 set means errors_ is an ArrayList this builder owns and may mutate. Clear means errors_
   * may be shared (the empty list, another message's list or a frozen list) and must be copied
   * before any write.
   */
  private int bitField0_;

  // repeated .appdynamics.pb.Error errors = 1;
  private List<PHPAgentProtobufs$Error> errors_ =
    Collections.emptyList();
  /**
   * Copy-on-write guard called before each list mutation; it copies at most once until bit 0 is
   * cleared again, for example by buildPartial or clearErrors.
   */
  private void ensureErrorsIsMutable() {
    if (!((bitField0_ & 0x00000001) == 0x00000001)) {
      errors_ = new ArrayList<PHPAgentProtobufs$Error>(errors_);
      bitField0_ |= 0x00000001;
     }
  }

  /**
   * Null until getErrorsFieldBuilder first runs; from then on errors_ is null and this object
   * holds the elements.
   */
  private RepeatedFieldBuilder<
      PHPAgentProtobufs$Error, PHPAgentProtobufs$Error$Builder, PHPAgentProtobufs$ErrorOrBuilder> errorsBuilder_;

  /**
   * List mode returns a read-only view so callers cannot write to errors_ around
   * ensureErrorsIsMutable.
   */
  public List<PHPAgentProtobufs$Error> getErrorsList() {
    if (errorsBuilder_ == null) {
      return Collections.unmodifiableList(errors_);
    } else {
      return errorsBuilder_.getMessageList();
    }
  }
  public int getErrorsCount() {
    if (errorsBuilder_ == null) {
      return errors_.size();
    } else {
      return errorsBuilder_.getCount();
    }
  }
  public PHPAgentProtobufs$Error getErrors(int index) {
    if (errorsBuilder_ == null) {
      return errors_.get(index);
    } else {
      return errorsBuilder_.getMessage(index);
    }
  }
  public PHPAgentProtobufs$ErrorInfo$Builder setErrors(
      int index, PHPAgentProtobufs$Error value) {
    if (errorsBuilder_ == null) {
      // Null is rejected explicitly here, because the plain list would otherwise store it.
      if (value == null) {
        throw new NullPointerException();
      }
      ensureErrorsIsMutable();
      errors_.set(index, value);
      onChanged();
      if (!PHPAgentProtobufs.useFieldBuilders) {
        return this;
      }
    }
    errorsBuilder_.setMessage(index, value);
    return this;
  }
  public PHPAgentProtobufs$ErrorInfo$Builder setErrors(
      int index, PHPAgentProtobufs$Error$Builder builderForValue) {
    // The nested builder is built at once, so later edits to builderForValue do not change the
    // stored element.
    if (errorsBuilder_ == null) {
      ensureErrorsIsMutable();
      errors_.set(index, builderForValue.build());
      onChanged();
      if (!PHPAgentProtobufs.useFieldBuilders) {
        return this;
      }
    }
    errorsBuilder_.setMessage(index, builderForValue.build());
    return this;
  }
  public PHPAgentProtobufs$ErrorInfo$Builder addErrors(PHPAgentProtobufs$Error value) {
    if (errorsBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureErrorsIsMutable();
      errors_.add(value);
      onChanged();
      if (!PHPAgentProtobufs.useFieldBuilders) {
        return this;
      }
    }
    errorsBuilder_.addMessage(value);
    return this;
  }
  public PHPAgentProtobufs$ErrorInfo$Builder addErrors(
      int index, PHPAgentProtobufs$Error value) {
    if (errorsBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureErrorsIsMutable();
      errors_.add(index, value);
      onChanged();
      if (!PHPAgentProtobufs.useFieldBuilders) {
        return this;
      }
    }
    errorsBuilder_.addMessage(index, value);
    return this;
  }
  public PHPAgentProtobufs$ErrorInfo$Builder addErrors(
      PHPAgentProtobufs$Error$Builder builderForValue) {
    if (errorsBuilder_ == null) {
      ensureErrorsIsMutable();
      errors_.add(builderForValue.build());
      onChanged();
      if (!PHPAgentProtobufs.useFieldBuilders) {
        return this;
      }
    }
    errorsBuilder_.addMessage(builderForValue.build());
    return this;
  }
  public PHPAgentProtobufs$ErrorInfo$Builder addErrors(
      int index, PHPAgentProtobufs$Error$Builder builderForValue) {
    if (errorsBuilder_ == null) {
      ensureErrorsIsMutable();
      errors_.add(index, builderForValue.build());
      onChanged();
      if (!PHPAgentProtobufs.useFieldBuilders) {
        return this;
      }
    }
    errorsBuilder_.addMessage(index, builderForValue.build());
    return this;
  }
  public PHPAgentProtobufs$ErrorInfo$Builder addAllErrors(
      Iterable<? extends PHPAgentProtobufs$Error> values) {
    if (errorsBuilder_ == null) {
      // The owned copy is made first so the appended values never reach a list shared with a built
      // message.
      ensureErrorsIsMutable();
      GeneratedMessage.Builder.addAll(values, errors_);
      onChanged();
      if (!PHPAgentProtobufs.useFieldBuilders) {
        return this;
      }
    }
    errorsBuilder_.addAllMessages(values);
    return this;
  }
  public PHPAgentProtobufs$ErrorInfo$Builder clearErrors() {
    // Replaces the list instead of clearing it in place, since errors_ may be shared with a
    // message already built.
    if (errorsBuilder_ == null) {
      errors_ = Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000001);
      onChanged();
      if (!PHPAgentProtobufs.useFieldBuilders) {
        return this;
      }
    }
    errorsBuilder_.clear();
    return this;
  }
  public PHPAgentProtobufs$ErrorInfo$Builder removeErrors(int index) {
    if (errorsBuilder_ == null) {
      // In list mode the owned copy is made first, so removal never alters a shared list; an
      // out-of-range index throws IndexOutOfBoundsException from ArrayList.remove.
      ensureErrorsIsMutable();
      errors_.remove(index);
      onChanged();
      if (!PHPAgentProtobufs.useFieldBuilders) {
        return this;
      }
    }
    errorsBuilder_.remove(index);
    return this;
  }
  public PHPAgentProtobufs$Error$Builder getErrorsBuilder(
      int index) {
    // Switches this builder to field-builder mode, so edits made through the returned nested
    // builder show up in later builds of this builder.
    return getErrorsFieldBuilder().getBuilder(index);
  }
  public PHPAgentProtobufs$ErrorOrBuilder getErrorsOrBuilder(
      int index) {
    if (errorsBuilder_ == null) {
      // In list mode the stored Error message itself serves as the read-only view.
      return errors_.get(index);  } else {
      return errorsBuilder_.getMessageOrBuilder(index);
    }
  }
  public List<? extends PHPAgentProtobufs$ErrorOrBuilder>
       getErrorsOrBuilderList() {
    if (errorsBuilder_ != null) {
      return errorsBuilder_.getMessageOrBuilderList();
    } else {
      return Collections.unmodifiableList(errors_);
    }
  }
  public PHPAgentProtobufs$Error$Builder addErrorsBuilder() {
    // Appends a nested builder seeded with the default Error instance, switching to field-builder
    // mode first if needed.
    return getErrorsFieldBuilder().addBuilder(
        PHPAgentProtobufs$Error.getDefaultInstance());
  }
  public PHPAgentProtobufs$Error$Builder addErrorsBuilder(
      int index) {
    return getErrorsFieldBuilder().addBuilder(
        index, PHPAgentProtobufs$Error.getDefaultInstance());
  }
  public List<PHPAgentProtobufs$Error$Builder>
       getErrorsBuilderList() {
    return getErrorsFieldBuilder().getBuilderList();
  }
  private RepeatedFieldBuilder<
      PHPAgentProtobufs$Error, PHPAgentProtobufs$Error$Builder, PHPAgentProtobufs$ErrorOrBuilder>
      getErrorsFieldBuilder() {
    // Lazy switch to field-builder mode: the current list and its ownership bit are handed over
    // and the parent is attached for change notices. errors_ is then nulled so no path reads the
    // stale list.
    if (errorsBuilder_ == null) {
      errorsBuilder_ = new RepeatedFieldBuilder<
          PHPAgentProtobufs$Error, PHPAgentProtobufs$Error$Builder, PHPAgentProtobufs$ErrorOrBuilder>(
              errors_,
              ((bitField0_ & 0x00000001) == 0x00000001),
              getParentForChildren(),
              isClean());
      errors_ = null;
    }
    return errorsBuilder_;
  }

  // Entry point for PHPAgentProtobufs$ErrorInfo.newBuilder(), since create() is private.
  static PHPAgentProtobufs$ErrorInfo$Builder createBuilder() {
    return create();
  }

  /**
   * Package-visible route to the private parent constructor, called with a null marker by
   * PHPAgentProtobufs$ErrorInfo.newBuilderForType.
   */
  PHPAgentProtobufs$ErrorInfo$Builder(GeneratedMessage.BuilderParent parent, PHPAgentProtobufs$1 marker) {
    this(parent);
  }
}
