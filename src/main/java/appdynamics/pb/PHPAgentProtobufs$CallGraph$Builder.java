/*
 * Builds a call-graph message that holds one repeated list of call elements, which can be stored
 * in either of two modes. In the plain mode the elements sit in callElements_, and bit 0x1 of
 * bitField0_ marks whether that list is a private mutable copy. Calling
 * getCallElementsFieldBuilder switches to a RepeatedFieldBuilder for good, after which every
 * accessor and mutator goes through callElementsBuilder_. The methods mergeFrom, clear and build
 * move between these states, and each public list method checks callElementsBuilder_ first to pick
 * the mode.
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

public final class PHPAgentProtobufs$CallGraph$Builder extends
        GeneratedMessage.Builder<PHPAgentProtobufs$CallGraph$Builder>
    implements PHPAgentProtobufs$CallGraphOrBuilder {
  /**
   * Returns the descriptor from PHPAgentProtobufs._access$56700(), the same one
   * getDescriptorForType returns per instance.
   */
  public static final Descriptors.Descriptor
      getDescriptor() {
    return PHPAgentProtobufs._access$56700();
  }
  
  /**
   * Binds the shared accessor table to this message and builder class pair on first use, so
   * reflective field access resolves to the methods below.
   */
  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return PHPAgentProtobufs._access$56800()
      .ensureFieldAccessorsInitialized(
          PHPAgentProtobufs$CallGraph.class, PHPAgentProtobufs$CallGraph$Builder.class);
  }
  
  private PHPAgentProtobufs$CallGraph$Builder() {
    maybeForceBuilderInitialization();
  }
  
  private PHPAgentProtobufs$CallGraph$Builder(
      GeneratedMessage.BuilderParent parent) {
    super(parent);
    maybeForceBuilderInitialization();
  }
  /**
   * When PHPAgentProtobufs$CallGraph._access$57200() is true, this starts the builder in
   * field-builder mode straight away instead of waiting for the first nested-builder request.
   */
  private void maybeForceBuilderInitialization() {
    if (PHPAgentProtobufs$CallGraph._access$57200()) {
      getCallElementsFieldBuilder();
    }
  }
  private static PHPAgentProtobufs$CallGraph$Builder create() {
    return new PHPAgentProtobufs$CallGraph$Builder();
  }
  
  @Override
  public PHPAgentProtobufs$CallGraph$Builder clear() {
    super.clear();
    if (callElementsBuilder_ == null) {
      callElements_ = Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000001);
    } else {
      callElementsBuilder_.clear();
    }
    return this;
  }
  
  @Override
  public PHPAgentProtobufs$CallGraph$Builder clone() {
    return create().mergeFrom(buildPartial());
  }
  
  public Descriptors.Descriptor
      getDescriptorForType() {
    return PHPAgentProtobufs._access$56700();
  }
  
  @Override
  public PHPAgentProtobufs$CallGraph getDefaultInstanceForType() {
    return PHPAgentProtobufs$CallGraph.getDefaultInstance();
  }
  
  @Override
  public PHPAgentProtobufs$CallGraph build() {
    PHPAgentProtobufs$CallGraph result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }
  
  @Override
  public PHPAgentProtobufs$CallGraph buildPartial() {
    PHPAgentProtobufs$CallGraph result = new PHPAgentProtobufs$CallGraph(this, null);
    int from_bitField0_ = bitField0_;
    if (callElementsBuilder_ == null) {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        callElements_ = Collections.unmodifiableList(callElements_);
        bitField0_ = (bitField0_ & ~0x00000001);
      }
      PHPAgentProtobufs$CallGraph._access$57402(result, callElements_);
    } else {
      PHPAgentProtobufs$CallGraph._access$57402(result, callElementsBuilder_.build());
    }
    onBuilt();
    return result;
  }
  
  @Override
  public PHPAgentProtobufs$CallGraph$Builder mergeFrom(Message other) {
    if (other instanceof PHPAgentProtobufs$CallGraph) {
      return mergeFrom((PHPAgentProtobufs$CallGraph)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }
  
  /**
   * Appends the other graph's elements after the existing ones. Merging the default instance
   * returns at once, unknown fields are merged too, and onChanged fires only when the other list
   * is non-empty.
   */
  public PHPAgentProtobufs$CallGraph$Builder mergeFrom(PHPAgentProtobufs$CallGraph other) {
    if (other == PHPAgentProtobufs$CallGraph.getDefaultInstance()) return this;
    if (callElementsBuilder_ == null) {
      if (!PHPAgentProtobufs$CallGraph._access$57400(other).isEmpty()) {
        // An empty local list adopts the other message's list by reference with the mutable bit
        // cleared. For example, with 0 local and 3 incoming elements, nothing is copied until a
        // later add builds a 3-element ArrayList and appends a 4th.
        if (callElements_.isEmpty()) {
          callElements_ = PHPAgentProtobufs$CallGraph._access$57400(other);
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          ensureCallElementsIsMutable();
          callElements_.addAll(PHPAgentProtobufs$CallGraph._access$57400(other));
        }
        onChanged();
      }
    } else {
      if (!PHPAgentProtobufs$CallGraph._access$57400(other).isEmpty()) {
        // An empty field builder is discarded so the incoming list can be shared without copying.
        // A new field builder is created only if PHPAgentProtobufs$CallGraph._access$57500() is
        // true; otherwise the builder stays in plain mode.
        if (callElementsBuilder_.isEmpty()) {
          callElementsBuilder_.dispose();
          callElementsBuilder_ = null;
          callElements_ = PHPAgentProtobufs$CallGraph._access$57400(other);
          bitField0_ = (bitField0_ & ~0x00000001);
          callElementsBuilder_ = 
            PHPAgentProtobufs$CallGraph._access$57500() ?
               getCallElementsFieldBuilder() : null;
        } else {
          callElementsBuilder_.addAllMessages(PHPAgentProtobufs$CallGraph._access$57400(other));
        }
      }
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }
  
  public final boolean isInitialized() {
    // An empty list counts as initialized. Otherwise the first element that fails its own check
    // makes the whole graph fail.
    for (int i = 0; i < getCallElementsCount(); i++) {
      if (!getCallElements(i).isInitialized()) {
        
        return false;
      }
    }
    return true;
  }
  
  @Override
  public PHPAgentProtobufs$CallGraph$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    // Whatever was parsed is merged in the finally block even when parsing throws, so a truncated
    // stream leaves its partial elements in this builder before the exception reaches the caller.
    PHPAgentProtobufs$CallGraph parsedMessage = null;
    try {
      parsedMessage = PHPAgentProtobufs$CallGraph.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (PHPAgentProtobufs$CallGraph) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Only bit 0x1 is used: when set, callElements_ is an ArrayList this builder created and may
   * change in place.
   */
  private int bitField0_;
  
  
  /**
   * Starts as the shared immutable empty list and is set to null once field-builder mode begins.
   */
  private List<PHPAgentProtobufs$CallElement> callElements_ =
    Collections.emptyList();
  /**
   * Copy-on-write guard that every in-place change in plain mode calls first. It copies at most
   * once until the bit is cleared again by build, clear or merge.
   */
  private void ensureCallElementsIsMutable() {
    if (!((bitField0_ & 0x00000001) == 0x00000001)) {
        callElements_ = new ArrayList<PHPAgentProtobufs$CallElement>(callElements_);
        bitField0_ |= 0x00000001;
     }
  }
  
  /**
   * Non-null only in field-builder mode, where it replaces callElements_ as the single store of
   * elements.
   */
  private RepeatedFieldBuilder<
      PHPAgentProtobufs$CallElement, PHPAgentProtobufs$CallElement$Builder, PHPAgentProtobufs$CallElementOrBuilder> callElementsBuilder_;
  
  public List<PHPAgentProtobufs$CallElement> getCallElementsList() {
    if (callElementsBuilder_ == null) {
      return Collections.unmodifiableList(callElements_);
    } else {
      return callElementsBuilder_.getMessageList();
    }
  }
  public int getCallElementsCount() {
    if (callElementsBuilder_ == null) {
      return callElements_.size();
    } else {
      return callElementsBuilder_.getCount();
    }
  }
  public PHPAgentProtobufs$CallElement getCallElements(int index) {
    if (callElementsBuilder_ == null) {
      return callElements_.get(index);
    } else {
      return callElementsBuilder_.getMessage(index);
    }
  }
  /**
   * In plain mode a null value throws NullPointerException here, while the builder overloads below
   * call build() on their argument and store that result.
   */
  public PHPAgentProtobufs$CallGraph$Builder setCallElements(
      int index, PHPAgentProtobufs$CallElement value) {
    if (callElementsBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureCallElementsIsMutable();
      callElements_.set(index, value);
      onChanged();
    } else {
      callElementsBuilder_.setMessage(index, value);
    }
    return this;
  }
  public PHPAgentProtobufs$CallGraph$Builder setCallElements(
      int index, PHPAgentProtobufs$CallElement$Builder builderForValue) {
    if (callElementsBuilder_ == null) {
      ensureCallElementsIsMutable();
      callElements_.set(index, builderForValue.build());
      onChanged();
    } else {
      callElementsBuilder_.setMessage(index, builderForValue.build());
    }
    return this;
  }
  public PHPAgentProtobufs$CallGraph$Builder addCallElements(PHPAgentProtobufs$CallElement value) {
    if (callElementsBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureCallElementsIsMutable();
      callElements_.add(value);
      onChanged();
    } else {
      callElementsBuilder_.addMessage(value);
    }
    return this;
  }
  public PHPAgentProtobufs$CallGraph$Builder addCallElements(
      int index, PHPAgentProtobufs$CallElement value) {
    if (callElementsBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureCallElementsIsMutable();
      callElements_.add(index, value);
      onChanged();
    } else {
      callElementsBuilder_.addMessage(index, value);
    }
    return this;
  }
  public PHPAgentProtobufs$CallGraph$Builder addCallElements(
      PHPAgentProtobufs$CallElement$Builder builderForValue) {
    if (callElementsBuilder_ == null) {
      ensureCallElementsIsMutable();
      callElements_.add(builderForValue.build());
      onChanged();
    } else {
      callElementsBuilder_.addMessage(builderForValue.build());
    }
    return this;
  }
  public PHPAgentProtobufs$CallGraph$Builder addCallElements(
      int index, PHPAgentProtobufs$CallElement$Builder builderForValue) {
    if (callElementsBuilder_ == null) {
      ensureCallElementsIsMutable();
      callElements_.add(index, builderForValue.build());
      onChanged();
    } else {
      callElementsBuilder_.addMessage(index, builderForValue.build());
    }
    return this;
  }
  public PHPAgentProtobufs$CallGraph$Builder addAllCallElements(
      Iterable<? extends PHPAgentProtobufs$CallElement> values) {
    if (callElementsBuilder_ == null) {
      ensureCallElementsIsMutable();
      // This goes through GeneratedMessage.Builder.addAll rather than List.addAll, so elements are
      // appended to the list made mutable just above.
      GeneratedMessage.Builder.addAll(values, callElements_);
      onChanged();
    } else {
      callElementsBuilder_.addAllMessages(values);
    }
    return this;
  }
  public PHPAgentProtobufs$CallGraph$Builder clearCallElements() {
    if (callElementsBuilder_ == null) {
      callElements_ = Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000001);
      onChanged();
    } else {
      callElementsBuilder_.clear();
    }
    return this;
  }
  public PHPAgentProtobufs$CallGraph$Builder removeCallElements(int index) {
    if (callElementsBuilder_ == null) {
      ensureCallElementsIsMutable();
      callElements_.remove(index);
      onChanged();
    } else {
      callElementsBuilder_.remove(index);
    }
    return this;
  }
  /**
   * Requesting a nested builder forces field-builder mode permanently, even if only read
   * afterwards.
   */
  public PHPAgentProtobufs$CallElement$Builder getCallElementsBuilder(
      int index) {
    return getCallElementsFieldBuilder().getBuilder(index);
  }
  public PHPAgentProtobufs$CallElementOrBuilder getCallElementsOrBuilder(
      int index) {
    if (callElementsBuilder_ == null) {
      return callElements_.get(index);  } else {
      return callElementsBuilder_.getMessageOrBuilder(index);
    }
  }
  public List<? extends PHPAgentProtobufs$CallElementOrBuilder> 
       getCallElementsOrBuilderList() {
    if (callElementsBuilder_ != null) {
      return callElementsBuilder_.getMessageOrBuilderList();
    } else {
      return Collections.unmodifiableList(callElements_);
    }
  }
  public PHPAgentProtobufs$CallElement$Builder addCallElementsBuilder() {
    return getCallElementsFieldBuilder().addBuilder(
        PHPAgentProtobufs$CallElement.getDefaultInstance());
  }
  public PHPAgentProtobufs$CallElement$Builder addCallElementsBuilder(
      int index) {
    return getCallElementsFieldBuilder().addBuilder(
        index, PHPAgentProtobufs$CallElement.getDefaultInstance());
  }
  public List<PHPAgentProtobufs$CallElement$Builder> 
       getCallElementsBuilderList() {
    return getCallElementsFieldBuilder().getBuilderList();
  }
  /**
   * Hands the current list to the new RepeatedFieldBuilder with a flag saying whether it is
   * already a private copy, so the field builder knows whether it must copy before editing.
   * callElements_ is then nulled so that later code cannot read a stale second copy.
   */
  private RepeatedFieldBuilder<
      PHPAgentProtobufs$CallElement, PHPAgentProtobufs$CallElement$Builder, PHPAgentProtobufs$CallElementOrBuilder> 
      getCallElementsFieldBuilder() {
    if (callElementsBuilder_ == null) {
      callElementsBuilder_ = new RepeatedFieldBuilder<
          PHPAgentProtobufs$CallElement, PHPAgentProtobufs$CallElement$Builder, PHPAgentProtobufs$CallElementOrBuilder>(
              callElements_,
              ((bitField0_ & 0x00000001) == 0x00000001),
              getParentForChildren(),
              isClean());
      callElements_ = null;
    }
    return callElementsBuilder_;
  }
  
  /**
   * Static entry point that returns a new builder from create().
   */
  static PHPAgentProtobufs$CallGraph$Builder _access$57000() {
    return create();
  }
  
  /**
   * Delegates to the parent-taking constructor and ignores its second argument.
   */
  PHPAgentProtobufs$CallGraph$Builder(
      GeneratedMessage.BuilderParent parent, PHPAgentProtobufs$1 unused) {
    this(parent);
  }
  
}
