/*
 * Collects the fields of an ExitCallInfo message and produces immutable ExitCallInfo instances
 * from them. The fields are an exit point type enum, a subtype string, a display name held as raw
 * bytes, and two repeated lists of Common$NameValuePair. bitField0_ records two kinds of state:
 * whether each scalar field was set, and whether each plain list is a private writable copy. Each
 * repeated field lives either in a plain list or, once a nested builder is requested, in a
 * RepeatedFieldBuilder that takes over the elements and nulls the plain list; most list accessors
 * check which form is live. buildPartial copies the state into a new message, build also rejects a
 * message with no exit point type, and the mergeFrom overloads fold another message or a parsed
 * stream into this builder.
 */
package appdynamics.pb;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

  public final class PHPAgentProtobufs$ExitCallInfo$Builder extends
      GeneratedMessage.Builder<PHPAgentProtobufs$ExitCallInfo$Builder> implements PHPAgentProtobufs$ExitCallInfoOrBuilder {
    /**
     * Returns the message descriptor from the outer class; getDescriptorForType returns the same
     * descriptor for instances.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return PHPAgentProtobufs._access$65700();
    }

    /**
     * Binds the reflective field accessor table to the message and builder classes;
     * ensureFieldAccessorsInitialized sets it up lazily on first use and returns the same table
     * afterwards.
     */
    protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return PHPAgentProtobufs._access$65800()
          .ensureFieldAccessorsInitialized(
              PHPAgentProtobufs$ExitCallInfo.class, PHPAgentProtobufs$ExitCallInfo$Builder.class);
    }

    /**
     * Used by create for a standalone builder that has no parent to notify of changes.
     */
    private PHPAgentProtobufs$ExitCallInfo$Builder() {
      maybeForceBuilderInitialization();
    }

    /**
     * Used when this builder is nested inside another builder, so that onChanged calls here
     * propagate to that parent.
     */
    private PHPAgentProtobufs$ExitCallInfo$Builder(GeneratedMessage.BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    /**
     * When the flag from _access$66200 is true, both repeated fields switch to
     * RepeatedFieldBuilder form right away, so their plain lists are never used.
     */
    private void maybeForceBuilderInitialization() {
      if (PHPAgentProtobufs$ExitCallInfo._access$66200()) {
        getIdentifyingPropertiesFieldBuilder();
        getOptionalPropertiesFieldBuilder();
      }
    }
    private static PHPAgentProtobufs$ExitCallInfo$Builder create() {
      return new PHPAgentProtobufs$ExitCallInfo$Builder();
    }

    /**
     * Resets each scalar to its default and clears its presence bit; each repeated field is reset
     * in whichever storage form is currently live.
     */
    public PHPAgentProtobufs$ExitCallInfo$Builder clear() {
      boolean alternate = PHPAgentProtobufs.alternateFlow;
      super.clear();
      // This is the same default the field initializer uses, so after clear getExitPointType
      // returns EXIT_HTTP while hasExitPointType returns false.
      exitPointType_ = EPType$ExitPointType.EXIT_HTTP;
      bitField0_ = (bitField0_ & ~0x00000001);
      exitPointSubtype_ = "";
      bitField0_ = (bitField0_ & ~0x00000002);
      displayName_ = com.google.protobuf.ByteString.EMPTY;
      bitField0_ = (bitField0_ & ~0x00000004);
      if (identifyingPropertiesBuilder_ == null) {
        // The shared empty list cannot be modified; clearing bit 0x8 makes the next write copy it
        // into a fresh ArrayList through ensureIdentifyingPropertiesIsMutable.
        identifyingProperties_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000008);
        if (alternate) {
          identifyingPropertiesBuilder_.clear();
        }
      } else {
        identifyingPropertiesBuilder_.clear();
      }
      if (optionalPropertiesBuilder_ == null) {
        // Same reset as for the identifying list, using bit 0x10.
        optionalProperties_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000010);
        if (alternate) {
          optionalPropertiesBuilder_.clear();
        }
      } else {
        optionalPropertiesBuilder_.clear();
      }
      return this;
    }

    /**
     * Copies through buildPartial, not build, so a builder that lacks the required exit point type
     * can still be cloned without an exception.
     */
    public PHPAgentProtobufs$ExitCallInfo$Builder clone() {
      return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor
        getDescriptorForType() {
      return PHPAgentProtobufs._access$65700();
    }

    public PHPAgentProtobufs$ExitCallInfo getDefaultInstanceForType() {
      return PHPAgentProtobufs$ExitCallInfo.getDefaultInstance();
    }

    /**
     * Fails with an UninitializedMessageException when a required field is missing; for example, a
     * builder with only a display name set gives a result whose isInitialized is false, so it
     * throws.
     */
    public PHPAgentProtobufs$ExitCallInfo build() {
      PHPAgentProtobufs$ExitCallInfo result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * Copies the three presence bits 0x1, 0x2 and 0x4 one to one into the message, but not 0x8 or
     * 0x10, which here mean list ownership rather than presence. For example, bitField0_ 0b01101
     * (type set, display name set, identifying list owned) yields to_bitField0_ 0b00101.
     */
    public PHPAgentProtobufs$ExitCallInfo buildPartial() {
      boolean alternate = PHPAgentProtobufs.alternateFlow;
      PHPAgentProtobufs$ExitCallInfo result = new PHPAgentProtobufs$ExitCallInfo(this, null);
      int from_bitField0_ = bitField0_;
      int to_bitField0_ = 0;
      if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
        to_bitField0_ |= 0x00000001;
      }
      // The value is copied whether or not its bit is set; the result's has-methods depend only on
      // the bits stored at the end.
      PHPAgentProtobufs$ExitCallInfo._access$66402(result, exitPointType_);
      if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
        to_bitField0_ |= 0x00000002;
      }
      PHPAgentProtobufs$ExitCallInfo._access$66502(result, exitPointSubtype_);
      if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
        to_bitField0_ |= 0x00000004;
      }
      PHPAgentProtobufs$ExitCallInfo._access$66602(result, displayName_);
      if (identifyingPropertiesBuilder_ == null) {
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          // Freezes the list and gives up ownership so the builder and the new message can share
          // one list; a later write through this builder copies it first and leaves the built
          // message unchanged.
          identifyingProperties_ = java.util.Collections.unmodifiableList(identifyingProperties_);
          bitField0_ = (bitField0_ & ~0x00000008);
        }
        PHPAgentProtobufs$ExitCallInfo._access$66702(result, identifyingProperties_);
        if (alternate) {
          PHPAgentProtobufs$ExitCallInfo._access$66702(result, identifyingPropertiesBuilder_.build());
        }
      } else {
        // In field-builder form the RepeatedFieldBuilder produces the list of built element
        // messages itself.
        PHPAgentProtobufs$ExitCallInfo._access$66702(result, identifyingPropertiesBuilder_.build());
      }
      if (optionalPropertiesBuilder_ == null) {
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
          optionalProperties_ = java.util.Collections.unmodifiableList(optionalProperties_);
          bitField0_ = (bitField0_ & ~0x00000010);
        }
        PHPAgentProtobufs$ExitCallInfo._access$66802(result, optionalProperties_);
        if (alternate) {
          PHPAgentProtobufs$ExitCallInfo._access$66802(result, optionalPropertiesBuilder_.build());
        }
      } else {
        PHPAgentProtobufs$ExitCallInfo._access$66802(result, optionalPropertiesBuilder_.build());
      }
      // The presence bits are stored last, after all field values have been assigned.
      PHPAgentProtobufs$ExitCallInfo._access$66902(result, to_bitField0_);
      // Tells the base builder that a message has been built, before the result is returned.
      onBuilt();
      return result;
    }

    /**
     * An ExitCallInfo goes to the typed merge below; any other Message goes to the reflective
     * merge in the base class.
     */
    public PHPAgentProtobufs$ExitCallInfo$Builder mergeFrom(Message other) {
      if (other instanceof PHPAgentProtobufs$ExitCallInfo) {
        return mergeFrom((PHPAgentProtobufs$ExitCallInfo)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Fields set in other overwrite the same fields here, and the two lists are appended to. The
     * default instance has nothing set, so it returns at once.
     */
    public PHPAgentProtobufs$ExitCallInfo$Builder mergeFrom(PHPAgentProtobufs$ExitCallInfo other) {
      boolean alternate = PHPAgentProtobufs.alternateFlow;
      if (other == PHPAgentProtobufs$ExitCallInfo.getDefaultInstance()) return this;
      if (other.hasExitPointType()) {
        setExitPointType(other.getExitPointType());
      }
      if (other.hasExitPointSubtype()) {
        // Copies the stored object as it is, whether String or ByteString, so no UTF-8 conversion
        // happens during the merge, and marks the subtype as set.
        bitField0_ |= 0x00000002;
        exitPointSubtype_ = PHPAgentProtobufs$ExitCallInfo._access$66500(other);
        onChanged();
      }
      if (other.hasDisplayName()) {
        setDisplayName(other.getDisplayName());
      }
      // The labelled block lets the plain-list path stop early once other's identifying list has
      // been handled.
      mergeIdentifying: {
        if (identifyingPropertiesBuilder_ == null) {
          // An empty list in other leaves this field untouched.
          if (PHPAgentProtobufs$ExitCallInfo._access$66700(other).isEmpty()) {
            break mergeIdentifying;
          }
          // When this list is empty, other's immutable list is adopted without copying, and the
          // ownership bit is cleared so the next write copies first. For example, an empty list
          // here plus two pairs in other gives that same two-element list.
          if (identifyingProperties_.isEmpty()) {
            identifyingProperties_ = PHPAgentProtobufs$ExitCallInfo._access$66700(other);
            bitField0_ = (bitField0_ & ~0x00000008);
            if (alternate) {
              ensureIdentifyingPropertiesIsMutable();
              identifyingProperties_.addAll(PHPAgentProtobufs$ExitCallInfo._access$66700(other));
            }
          } else {
            // Otherwise the list is made writable and other's entries are appended after the
            // existing ones; one pair here plus two in other gives three, with this builder's pair
            // first.
            ensureIdentifyingPropertiesIsMutable();
            identifyingProperties_.addAll(PHPAgentProtobufs$ExitCallInfo._access$66700(other));
          }
          onChanged();
          // Only the alternate flow continues into the field builder branch.
          if (!alternate) {
            break mergeIdentifying;
          }
        }
        if (!PHPAgentProtobufs$ExitCallInfo._access$66700(other).isEmpty()) {
          // A field builder that holds no elements is disposed of, and other's list is adopted
          // directly as in the plain path. The field builder is recreated only when the flag from
          // _access$67000 is true; otherwise the field stays in plain-list form.
          if (identifyingPropertiesBuilder_.isEmpty()) {
            identifyingPropertiesBuilder_.dispose();
            identifyingPropertiesBuilder_ = null;
            identifyingProperties_ = PHPAgentProtobufs$ExitCallInfo._access$66700(other);
            bitField0_ = (bitField0_ & ~0x00000008);
            identifyingPropertiesBuilder_ = 
              PHPAgentProtobufs$ExitCallInfo._access$67000() ?
                 getIdentifyingPropertiesFieldBuilder() : null;
            if (alternate) {
              identifyingPropertiesBuilder_.addAllMessages(PHPAgentProtobufs$ExitCallInfo._access$66700(other));
            }
          } else {
            // A non-empty field builder appends copies of other's messages after its current ones.
            identifyingPropertiesBuilder_.addAllMessages(PHPAgentProtobufs$ExitCallInfo._access$66700(other));
          }
        }
      }
      // Merges the optional list under the same rules as the identifying list, using bit 0x10 and
      // the flag from _access$67100.
      mergeOptional: {
        if (optionalPropertiesBuilder_ == null) {
          if (PHPAgentProtobufs$ExitCallInfo._access$66800(other).isEmpty()) {
            break mergeOptional;
          }
          if (optionalProperties_.isEmpty()) {
            optionalProperties_ = PHPAgentProtobufs$ExitCallInfo._access$66800(other);
            bitField0_ = (bitField0_ & ~0x00000010);
            if (alternate) {
              ensureOptionalPropertiesIsMutable();
              optionalProperties_.addAll(PHPAgentProtobufs$ExitCallInfo._access$66800(other));
            }
          } else {
            ensureOptionalPropertiesIsMutable();
            optionalProperties_.addAll(PHPAgentProtobufs$ExitCallInfo._access$66800(other));
          }
          onChanged();
          // Only the alternate flow continues into the field builder branch.
          if (!alternate) {
            break mergeOptional;
          }
        }
        if (!PHPAgentProtobufs$ExitCallInfo._access$66800(other).isEmpty()) {
          if (optionalPropertiesBuilder_.isEmpty()) {
            optionalPropertiesBuilder_.dispose();
            optionalPropertiesBuilder_ = null;
            optionalProperties_ = PHPAgentProtobufs$ExitCallInfo._access$66800(other);
            bitField0_ = (bitField0_ & ~0x00000010);
            optionalPropertiesBuilder_ = 
              PHPAgentProtobufs$ExitCallInfo._access$67100() ?
                 getOptionalPropertiesFieldBuilder() : null;
            if (alternate) {
              optionalPropertiesBuilder_.addAllMessages(PHPAgentProtobufs$ExitCallInfo._access$66800(other));
            }
          } else {
            optionalPropertiesBuilder_.addAllMessages(PHPAgentProtobufs$ExitCallInfo._access$66800(other));
          }
        }
      }
      // Unknown fields from other are merged last, after all known fields.
      this.mergeUnknownFields(other.getUnknownFields());
      return this;
    }

    /**
     * The exit point type is the only required field. The check is on its presence bit, so an
     * explicitly set EXIT_HTTP passes, while the unset default of the same value fails.
     */
    public final boolean isInitialized() {
      if (!hasExitPointType()) {
        
        return false;
      }
      return true;
    }

    /**
     * Parses with parsePartialFrom, which does not enforce required fields. If parsing throws, the
     * partial message taken from the exception is still merged in the finally block before the
     * exception propagates, so fields read before the error remain in this builder.
     */
    public PHPAgentProtobufs$ExitCallInfo$Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws IOException {
      PHPAgentProtobufs$ExitCallInfo parsedMessage = null;
      try {
        parsedMessage = PHPAgentProtobufs$ExitCallInfo.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        parsedMessage = (PHPAgentProtobufs$ExitCallInfo) e.getUnfinishedMessage();
        throw e;
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Bit 0x1: exit point type set. 0x2: subtype set. 0x4: display name set. 0x8: identifying list
     * is a private ArrayList. 0x10: the same for the optional list.
     */
    private int bitField0_;

    private EPType$ExitPointType exitPointType_ = EPType$ExitPointType.EXIT_HTTP;
    public boolean hasExitPointType() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public EPType$ExitPointType getExitPointType() {
      return exitPointType_;
    }
    /**
     * Null is rejected; clearExitPointType is the way to unset the field.
     */
    public PHPAgentProtobufs$ExitCallInfo$Builder setExitPointType(EPType$ExitPointType value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      exitPointType_ = value;
      onChanged();
      return this;
    }
    public PHPAgentProtobufs$ExitCallInfo$Builder clearExitPointType() {
      bitField0_ = (bitField0_ & ~0x00000001);
      exitPointType_ = EPType$ExitPointType.EXIT_HTTP;
      onChanged();
      return this;
    }

    /**
     * Holds either a String or a ByteString, depending on which setter or getter ran last; each
     * getter converts on demand and caches its own form.
     */
    private Object exitPointSubtype_ = "";
    public boolean hasExitPointSubtype() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * A ByteString is decoded as UTF-8 and the String replaces it; for example, after
     * setExitPointSubtypeBytes, the first call decodes once and later calls return the cached
     * String.
     */
    public String getExitPointSubtype() {
      Object ref = exitPointSubtype_;
      if (!(ref instanceof String)) {
        String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
        exitPointSubtype_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * The reverse conversion encodes a String as UTF-8 and caches the ByteString in the same
     * field, so later byte reads do not encode again.
     */
    public com.google.protobuf.ByteString getExitPointSubtypeBytes() {
      Object ref = exitPointSubtype_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        exitPointSubtype_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    public PHPAgentProtobufs$ExitCallInfo$Builder setExitPointSubtype(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      exitPointSubtype_ = value;
      onChanged();
      return this;
    }
    public PHPAgentProtobufs$ExitCallInfo$Builder clearExitPointSubtype() {
      bitField0_ = (bitField0_ & ~0x00000002);
      // Resets to the subtype value of the default message instance.
      exitPointSubtype_ = PHPAgentProtobufs$ExitCallInfo.getDefaultInstance().getExitPointSubtype();
      onChanged();
      return this;
    }
    /**
     * Stores the bytes without decoding them; they are decoded only when getExitPointSubtype is
     * first called.
     */
    public PHPAgentProtobufs$ExitCallInfo$Builder setExitPointSubtypeBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      exitPointSubtype_ = value;
      onChanged();
      return this;
    }

    /**
     * Kept only as raw bytes; no string form is offered or cached for the display name.
     */
    private com.google.protobuf.ByteString displayName_ = com.google.protobuf.ByteString.EMPTY;
    public boolean hasDisplayName() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public com.google.protobuf.ByteString getDisplayName() {
      return displayName_;
    }
    /**
     * Null is rejected; clearDisplayName restores the default empty value.
     */
    public PHPAgentProtobufs$ExitCallInfo$Builder setDisplayName(com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000004;
      displayName_ = value;
      onChanged();
      return this;
    }
    public PHPAgentProtobufs$ExitCallInfo$Builder clearDisplayName() {
      bitField0_ = (bitField0_ & ~0x00000004);
      displayName_ = PHPAgentProtobufs$ExitCallInfo.getDefaultInstance().getDisplayName();
      onChanged();
      return this;
    }

    /**
     * Starts as a shared immutable empty list, and may also be a list shared with a built or
     * merged message; it is written only after ensureIdentifyingPropertiesIsMutable has made a
     * private copy.
     */
    private List<Common$NameValuePair> identifyingProperties_ =
      java.util.Collections.emptyList();
    /**
     * Copy-on-write guard. For example, after mergeFrom adopted another message's two-element
     * list, the first add copies it into a new ArrayList, sets 0x8, and then appends, giving three
     * entries while the other message still has two.
     */
    private void ensureIdentifyingPropertiesIsMutable() {
      if (!((bitField0_ & 0x00000008) == 0x00000008)) {
        identifyingProperties_ = new ArrayList<Common$NameValuePair>(identifyingProperties_);
        bitField0_ |= 0x00000008;
       }
    }

    /**
     * Null until a nested builder or the field builder is requested; once set, it owns the
     * elements and identifyingProperties_ is null.
     */
    private com.google.protobuf.RepeatedFieldBuilder<
        Common$NameValuePair, Common$NameValuePair$Builder, Common$NameValuePairOrBuilder> identifyingPropertiesBuilder_;

    /**
     * In plain form callers get a read-only view, so they cannot modify the builder's list or a
     * list it shares.
     */
    public List<Common$NameValuePair> getIdentifyingPropertiesList() {
      if (identifyingPropertiesBuilder_ == null) {
        return java.util.Collections.unmodifiableList(identifyingProperties_);
      } else {
        return identifyingPropertiesBuilder_.getMessageList();
      }
    }
    public int getIdentifyingPropertiesCount() {
      if (identifyingPropertiesBuilder_ == null) {
        return identifyingProperties_.size();
      } else {
        return identifyingPropertiesBuilder_.getCount();
      }
    }
    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to count minus one, in either
     * storage form.
     */
    public Common$NameValuePair getIdentifyingProperties(int index) {
      if (identifyingPropertiesBuilder_ == null) {
        return identifyingProperties_.get(index);
      } else {
        return identifyingPropertiesBuilder_.getMessage(index);
      }
    }
    /**
     * Replaces the element at index, which must already exist; null is rejected explicitly in
     * plain form, and in field-builder form it is left to setMessage.
     */
    public PHPAgentProtobufs$ExitCallInfo$Builder setIdentifyingProperties(
        int index, Common$NameValuePair value) {
      if (identifyingPropertiesBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureIdentifyingPropertiesIsMutable();
        identifyingProperties_.set(index, value);
        onChanged();
        if (PHPAgentProtobufs.alternateFlow) {
          identifyingPropertiesBuilder_.setMessage(index, value);
        }
      } else {
        identifyingPropertiesBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * The given builder is built right away, so later changes to it are not reflected here.
     */
    public PHPAgentProtobufs$ExitCallInfo$Builder setIdentifyingProperties(
        int index, Common$NameValuePair$Builder builderForValue) {
      if (identifyingPropertiesBuilder_ == null) {
        ensureIdentifyingPropertiesIsMutable();
        identifyingProperties_.set(index, builderForValue.build());
        onChanged();
        if (PHPAgentProtobufs.alternateFlow) {
          identifyingPropertiesBuilder_.setMessage(index, builderForValue.build());
        }
      } else {
        identifyingPropertiesBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * Appends at the end; the plain path rejects null before the list is copied, so a failed call
     * leaves ownership unchanged.
     */
    public PHPAgentProtobufs$ExitCallInfo$Builder addIdentifyingProperties(Common$NameValuePair value) {
      if (identifyingPropertiesBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureIdentifyingPropertiesIsMutable();
        identifyingProperties_.add(value);
        onChanged();
        if (PHPAgentProtobufs.alternateFlow) {
          identifyingPropertiesBuilder_.addMessage(value);
        }
      } else {
        identifyingPropertiesBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * Inserts at index and shifts later elements right; index may equal the count, which appends.
     */
    public PHPAgentProtobufs$ExitCallInfo$Builder addIdentifyingProperties(
        int index, Common$NameValuePair value) {
      if (identifyingPropertiesBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureIdentifyingPropertiesIsMutable();
        identifyingProperties_.add(index, value);
        onChanged();
        if (PHPAgentProtobufs.alternateFlow) {
          identifyingPropertiesBuilder_.addMessage(index, value);
        }
      } else {
        identifyingPropertiesBuilder_.addMessage(index, value);
      }
      return this;
    }
    public PHPAgentProtobufs$ExitCallInfo$Builder addIdentifyingProperties(
        Common$NameValuePair$Builder builderForValue) {
      if (identifyingPropertiesBuilder_ == null) {
        ensureIdentifyingPropertiesIsMutable();
        identifyingProperties_.add(builderForValue.build());
        onChanged();
        if (PHPAgentProtobufs.alternateFlow) {
          identifyingPropertiesBuilder_.addMessage(builderForValue.build());
        }
      } else {
        identifyingPropertiesBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    public PHPAgentProtobufs$ExitCallInfo$Builder addIdentifyingProperties(
        int index, Common$NameValuePair$Builder builderForValue) {
      if (identifyingPropertiesBuilder_ == null) {
        ensureIdentifyingPropertiesIsMutable();
        identifyingProperties_.add(index, builderForValue.build());
        onChanged();
        if (PHPAgentProtobufs.alternateFlow) {
          identifyingPropertiesBuilder_.addMessage(index, builderForValue.build());
        }
      } else {
        identifyingPropertiesBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * The base-class addAll helper appends each value from the iterable to the now writable list.
     */
    public PHPAgentProtobufs$ExitCallInfo$Builder addAllIdentifyingProperties(
        Iterable<? extends Common$NameValuePair> values) {
      if (identifyingPropertiesBuilder_ == null) {
        ensureIdentifyingPropertiesIsMutable();
        super.addAll(values, identifyingProperties_);
        onChanged();
        if (PHPAgentProtobufs.alternateFlow) {
          identifyingPropertiesBuilder_.addAllMessages(values);
        }
      } else {
        identifyingPropertiesBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * Swaps in the shared empty list instead of clearing in place, because the current list may be
     * shared with a built message.
     */
    public PHPAgentProtobufs$ExitCallInfo$Builder clearIdentifyingProperties() {
      if (identifyingPropertiesBuilder_ == null) {
        identifyingProperties_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000008);
        onChanged();
        if (PHPAgentProtobufs.alternateFlow) {
          identifyingPropertiesBuilder_.clear();
        }
      } else {
        identifyingPropertiesBuilder_.clear();
      }
      return this;
    }
    /**
     * Removes the element at index and shifts later elements left.
     */
    public PHPAgentProtobufs$ExitCallInfo$Builder removeIdentifyingProperties(int index) {
      if (identifyingPropertiesBuilder_ == null) {
        ensureIdentifyingPropertiesIsMutable();
        identifyingProperties_.remove(index);
        onChanged();
        if (PHPAgentProtobufs.alternateFlow) {
          identifyingPropertiesBuilder_.remove(index);
        }
      } else {
        identifyingPropertiesBuilder_.remove(index);
      }
      return this;
    }
    /**
     * Switches the field to field-builder form for good; edits made through the returned builder
     * show up in this builder's later reads and builds.
     */
    public Common$NameValuePair$Builder getIdentifyingPropertiesBuilder(
        int index) {
      return getIdentifyingPropertiesFieldBuilder().getBuilder(index);
    }
    /**
     * Reads without switching storage form; the result is a message in plain form and may be a
     * live builder in field-builder form.
     */
    public Common$NameValuePairOrBuilder getIdentifyingPropertiesOrBuilder(
        int index) {
      if (identifyingPropertiesBuilder_ == null) {
        return identifyingProperties_.get(index);  
      } else {
        return identifyingPropertiesBuilder_.getMessageOrBuilder(index);
      }
    }
    public List<? extends Common$NameValuePairOrBuilder> 
         getIdentifyingPropertiesOrBuilderList() {
      if (identifyingPropertiesBuilder_ != null) {
        return identifyingPropertiesBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(identifyingProperties_);
      }
    }
    /**
     * Appends a default NameValuePair and returns its builder for in-place editing, switching the
     * field to field-builder form.
     */
    public Common$NameValuePair$Builder addIdentifyingPropertiesBuilder() {
      return getIdentifyingPropertiesFieldBuilder().addBuilder(
          Common$NameValuePair.getDefaultInstance());
    }
    public Common$NameValuePair$Builder addIdentifyingPropertiesBuilder(
        int index) {
      return getIdentifyingPropertiesFieldBuilder().addBuilder(
          index, Common$NameValuePair.getDefaultInstance());
    }
    public List<Common$NameValuePair$Builder> 
         getIdentifyingPropertiesBuilderList() {
      return getIdentifyingPropertiesFieldBuilder().getBuilderList();
    }
    /**
     * Creates the field builder on first use from the current list, passing whether that list is
     * privately owned (bit 0x8), the parent to notify, and whether this builder is clean. It then
     * nulls the plain list so the field builder is the only copy; the switch is never undone here.
     */
    private com.google.protobuf.RepeatedFieldBuilder<
        Common$NameValuePair, Common$NameValuePair$Builder, Common$NameValuePairOrBuilder> 
        getIdentifyingPropertiesFieldBuilder() {
      if (identifyingPropertiesBuilder_ == null) {
        identifyingPropertiesBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
            Common$NameValuePair, Common$NameValuePair$Builder, Common$NameValuePairOrBuilder>(
                identifyingProperties_,
                ((bitField0_ & 0x00000008) == 0x00000008),
                getParentForChildren(),
                isClean());
        identifyingProperties_ = null;
      }
      return identifyingPropertiesBuilder_;
    }

    /**
     * Same ownership rules as the identifying list, using bit 0x10.
     */
    private List<Common$NameValuePair> optionalProperties_ =
      java.util.Collections.emptyList();
    /**
     * Copy-on-write guard for the optional list; it copies only while bit 0x10 is clear and then
     * sets it.
     */
    private void ensureOptionalPropertiesIsMutable() {
      if (!((bitField0_ & 0x00000010) == 0x00000010)) {
        optionalProperties_ = new ArrayList<Common$NameValuePair>(optionalProperties_);
        bitField0_ |= 0x00000010;
       }
    }

    /**
     * Null until field-builder form is requested; once set, optionalProperties_ is null.
     */
    private com.google.protobuf.RepeatedFieldBuilder<
        Common$NameValuePair, Common$NameValuePair$Builder, Common$NameValuePairOrBuilder> optionalPropertiesBuilder_;

    /**
     * In plain form callers get a read-only view of the list.
     */
    public List<Common$NameValuePair> getOptionalPropertiesList() {
      if (optionalPropertiesBuilder_ == null) {
        return java.util.Collections.unmodifiableList(optionalProperties_);
      } else {
        return optionalPropertiesBuilder_.getMessageList();
      }
    }
    public int getOptionalPropertiesCount() {
      if (optionalPropertiesBuilder_ == null) {
        return optionalProperties_.size();
      } else {
        return optionalPropertiesBuilder_.getCount();
      }
    }
    public Common$NameValuePair getOptionalProperties(int index) {
      if (optionalPropertiesBuilder_ == null) {
        return optionalProperties_.get(index);
      } else {
        return optionalPropertiesBuilder_.getMessage(index);
      }
    }
    /**
     * Replaces the element at index, which must exist; null is rejected in plain form before any
     * copy.
     */
    public PHPAgentProtobufs$ExitCallInfo$Builder setOptionalProperties(
        int index, Common$NameValuePair value) {
      if (optionalPropertiesBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureOptionalPropertiesIsMutable();
        optionalProperties_.set(index, value);
        onChanged();
        if (PHPAgentProtobufs.alternateFlow) {
          optionalPropertiesBuilder_.setMessage(index, value);
        }
      } else {
        optionalPropertiesBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * The given builder is built at call time, so later changes to it are not seen here.
     */
    public PHPAgentProtobufs$ExitCallInfo$Builder setOptionalProperties(
        int index, Common$NameValuePair$Builder builderForValue) {
      if (optionalPropertiesBuilder_ == null) {
        ensureOptionalPropertiesIsMutable();
        optionalProperties_.set(index, builderForValue.build());
        onChanged();
        if (PHPAgentProtobufs.alternateFlow) {
          optionalPropertiesBuilder_.setMessage(index, builderForValue.build());
        }
      } else {
        optionalPropertiesBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * Appends at the end after the null check and copy-on-write step.
     */
    public PHPAgentProtobufs$ExitCallInfo$Builder addOptionalProperties(Common$NameValuePair value) {
      if (optionalPropertiesBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureOptionalPropertiesIsMutable();
        optionalProperties_.add(value);
        onChanged();
        if (PHPAgentProtobufs.alternateFlow) {
          optionalPropertiesBuilder_.addMessage(value);
        }
      } else {
        optionalPropertiesBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * Inserts at index and shifts later elements; index equal to the count appends.
     */
    public PHPAgentProtobufs$ExitCallInfo$Builder addOptionalProperties(
        int index, Common$NameValuePair value) {
      if (optionalPropertiesBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureOptionalPropertiesIsMutable();
        optionalProperties_.add(index, value);
        onChanged();
        if (PHPAgentProtobufs.alternateFlow) {
          optionalPropertiesBuilder_.addMessage(index, value);
        }
      } else {
        optionalPropertiesBuilder_.addMessage(index, value);
      }
      return this;
    }
    public PHPAgentProtobufs$ExitCallInfo$Builder addOptionalProperties(
        Common$NameValuePair$Builder builderForValue) {
      if (optionalPropertiesBuilder_ == null) {
        ensureOptionalPropertiesIsMutable();
        optionalProperties_.add(builderForValue.build());
        onChanged();
        if (PHPAgentProtobufs.alternateFlow) {
          optionalPropertiesBuilder_.addMessage(builderForValue.build());
        }
      } else {
        optionalPropertiesBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    public PHPAgentProtobufs$ExitCallInfo$Builder addOptionalProperties(
        int index, Common$NameValuePair$Builder builderForValue) {
      if (optionalPropertiesBuilder_ == null) {
        ensureOptionalPropertiesIsMutable();
        optionalProperties_.add(index, builderForValue.build());
        onChanged();
        if (PHPAgentProtobufs.alternateFlow) {
          optionalPropertiesBuilder_.addMessage(index, builderForValue.build());
        }
      } else {
        optionalPropertiesBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * Appends every value from the iterable through the base-class helper after making the list
     * writable.
     */
    public PHPAgentProtobufs$ExitCallInfo$Builder addAllOptionalProperties(
        Iterable<? extends Common$NameValuePair> values) {
      if (optionalPropertiesBuilder_ == null) {
        ensureOptionalPropertiesIsMutable();
        super.addAll(values, optionalProperties_);
        onChanged();
        if (PHPAgentProtobufs.alternateFlow) {
          optionalPropertiesBuilder_.addAllMessages(values);
        }
      } else {
        optionalPropertiesBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * Swaps in the shared empty list, because the current list may be shared with a built message.
     */
    public PHPAgentProtobufs$ExitCallInfo$Builder clearOptionalProperties() {
      if (optionalPropertiesBuilder_ == null) {
        optionalProperties_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000010);
        onChanged();
        if (PHPAgentProtobufs.alternateFlow) {
          optionalPropertiesBuilder_.clear();
        }
      } else {
        optionalPropertiesBuilder_.clear();
      }
      return this;
    }
    /**
     * Removes the element at index and shifts later elements left.
     */
    public PHPAgentProtobufs$ExitCallInfo$Builder removeOptionalProperties(int index) {
      if (optionalPropertiesBuilder_ == null) {
        ensureOptionalPropertiesIsMutable();
        optionalProperties_.remove(index);
        onChanged();
        if (PHPAgentProtobufs.alternateFlow) {
          optionalPropertiesBuilder_.remove(index);
        }
      } else {
        optionalPropertiesBuilder_.remove(index);
      }
      return this;
    }
    /**
     * Moves the optional list into field-builder form and returns a live builder for the element.
     */
    public Common$NameValuePair$Builder getOptionalPropertiesBuilder(
        int index) {
      return getOptionalPropertiesFieldBuilder().getBuilder(index);
    }
    public Common$NameValuePairOrBuilder getOptionalPropertiesOrBuilder(
        int index) {
      if (optionalPropertiesBuilder_ == null) {
        return optionalProperties_.get(index);  
      } else {
        return optionalPropertiesBuilder_.getMessageOrBuilder(index);
      }
    }
    public List<? extends Common$NameValuePairOrBuilder> 
         getOptionalPropertiesOrBuilderList() {
      if (optionalPropertiesBuilder_ != null) {
        return optionalPropertiesBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(optionalProperties_);
      }
    }
    /**
     * Appends a default pair and returns its builder, switching the field to field-builder form.
     */
    public Common$NameValuePair$Builder addOptionalPropertiesBuilder() {
      return getOptionalPropertiesFieldBuilder().addBuilder(
          Common$NameValuePair.getDefaultInstance());
    }
    public Common$NameValuePair$Builder addOptionalPropertiesBuilder(
        int index) {
      return getOptionalPropertiesFieldBuilder().addBuilder(
          index, Common$NameValuePair.getDefaultInstance());
    }
    public List<Common$NameValuePair$Builder> 
         getOptionalPropertiesBuilderList() {
      return getOptionalPropertiesFieldBuilder().getBuilderList();
    }
    /**
     * Created on first use from the current optional list with its ownership bit 0x10; the plain
     * list is then nulled, so the field builder becomes the only source.
     */
    private com.google.protobuf.RepeatedFieldBuilder<
        Common$NameValuePair, Common$NameValuePair$Builder, Common$NameValuePairOrBuilder> 
        getOptionalPropertiesFieldBuilder() {
      if (optionalPropertiesBuilder_ == null) {
        optionalPropertiesBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
            Common$NameValuePair, Common$NameValuePair$Builder, Common$NameValuePairOrBuilder>(
                optionalProperties_,
                ((bitField0_ & 0x00000010) == 0x00000010),
                getParentForChildren(),
                isClean());
        optionalProperties_ = null;
      }
      return optionalPropertiesBuilder_;
    }

    // Entry points used by the message class to create builders.
    static PHPAgentProtobufs$ExitCallInfo$Builder _access$66000() {
      // Returns a standalone builder with no parent.
      return create();
    }

    /**
     * Delegates to the constructor that takes a parent, so the new builder reports its changes to
     * that parent.
     */
    PHPAgentProtobufs$ExitCallInfo$Builder(GeneratedMessage.BuilderParent parent, PHPAgentProtobufs$1 marker) {
      this(parent);
    }
  }
