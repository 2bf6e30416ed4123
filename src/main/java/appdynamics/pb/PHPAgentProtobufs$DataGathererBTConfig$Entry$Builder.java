/*
 * Mutable builder for the Entry message, which holds one required 64-bit btID and a repeated list
 * of 64-bit gatherer IDs. Setters and adders record presence and list ownership in bitField0_.
 * buildPartial copies the values into a new Entry and hands over the gatherer list as a read-only
 * list, so the builder and the message share it until the builder next writes to it. build adds
 * the required-field check. The mergeFrom overloads fold in another Entry, any Message, or bytes
 * parsed from a stream.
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
import java.util.Collections;
import java.util.List;

public final class PHPAgentProtobufs$DataGathererBTConfig$Entry$Builder extends GeneratedMessage.Builder<PHPAgentProtobufs$DataGathererBTConfig$Entry$Builder> implements PHPAgentProtobufs$DataGathererBTConfig$EntryOrBuilder {
   /**
    * Bit 1 marks btID as set. Bit 2 marks gathererIDs_ as a private ArrayList the builder may
    * change in place; when it is clear, the list may be shared or immutable and must be copied
    * before the next write.
    */
   private int bitField0_;
   private long btID_;
   /**
    * Starts as the shared empty list and is replaced by a copy in ensureGathererIDsIsMutable
    * before any element is added or set.
    */
   private List<Long> gathererIDs_;

   public static final Descriptors.Descriptor getDescriptor() {
      return PHPAgentProtobufs._access$75500();
   }

   protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      return PHPAgentProtobufs._access$75600().ensureFieldAccessorsInitialized(PHPAgentProtobufs$DataGathererBTConfig$Entry.class, PHPAgentProtobufs$DataGathererBTConfig$Entry$Builder.class);
   }

   private PHPAgentProtobufs$DataGathererBTConfig$Entry$Builder() {
      this.gathererIDs_ = Collections.emptyList();
      this.maybeForceBuilderInitialization();
   }

   private PHPAgentProtobufs$DataGathererBTConfig$Entry$Builder(GeneratedMessage.BuilderParent parent) {
      super(parent);
      this.gathererIDs_ = Collections.emptyList();
      this.maybeForceBuilderInitialization();
   }

   private void maybeForceBuilderInitialization() {
      if(PHPAgentProtobufs$DataGathererBTConfig$Entry._access$76000()) {
         ;
      }

   }

   private static PHPAgentProtobufs$DataGathererBTConfig$Entry$Builder create() {
      return new PHPAgentProtobufs$DataGathererBTConfig$Entry$Builder();
   }

   /**
    * Resets both fields and their bits: -2 clears bit 1 (btID) and -3 clears bit 2, so the next
    * list write allocates a fresh ArrayList instead of writing into the empty list.
    */
   public PHPAgentProtobufs$DataGathererBTConfig$Entry$Builder clear() {
      super.clear();
      this.btID_ = 0L;
      this.bitField0_ &= -2;
      this.gathererIDs_ = Collections.emptyList();
      this.bitField0_ &= -3;
      return this;
   }

   /**
    * Copies by building a partial message and merging it into a new builder, so a missing btID
    * does not throw here and simply stays unset in the copy.
    */
   public PHPAgentProtobufs$DataGathererBTConfig$Entry$Builder clone() {
      return create().mergeFrom(this.buildPartial());
   }

   public Descriptors.Descriptor getDescriptorForType() {
      return PHPAgentProtobufs._access$75500();
   }

   public PHPAgentProtobufs$DataGathererBTConfig$Entry getDefaultInstanceForType() {
      return PHPAgentProtobufs$DataGathererBTConfig$Entry.getDefaultInstance();
   }

   /**
    * Throws when btID was never set, because isInitialized requires it; buildPartial returns the
    * message without that check.
    */
   public PHPAgentProtobufs$DataGathererBTConfig$Entry build() {
      PHPAgentProtobufs$DataGathererBTConfig$Entry result = this.buildPartial();
      if(!result.isInitialized()) {
         throw newUninitializedMessageException(result);
      } else {
         return result;
      }
   }

   public PHPAgentProtobufs$DataGathererBTConfig$Entry buildPartial() {
      PHPAgentProtobufs$DataGathererBTConfig$Entry result = new PHPAgentProtobufs$DataGathererBTConfig$Entry(this, null);
      // Only bit 1 is carried over, since the message tracks presence for btID alone and the
      // list's presence is just its size.
      int from_bitField0_ = this.bitField0_;
      int to_bitField0_ = 0;
      if((from_bitField0_ & 1) == 1) {
         to_bitField0_ |= 1;
      }

      // btID_ is copied even when unset; it is then 0 and hasBtID on the result reports false.
      PHPAgentProtobufs$DataGathererBTConfig$Entry._access$76202(result, this.btID_);
      // Wraps the list read-only and drops ownership, so the built message and this builder share
      // one list; a later add or set in the builder copies it first and leaves the built message
      // unchanged.
      if((this.bitField0_ & 2) == 2) {
         this.gathererIDs_ = Collections.unmodifiableList(this.gathererIDs_);
         this.bitField0_ &= -3;
      }

      PHPAgentProtobufs$DataGathererBTConfig$Entry._access$76302(result, this.gathererIDs_);
      PHPAgentProtobufs$DataGathererBTConfig$Entry._access$76402(result, to_bitField0_);
      this.onBuilt();
      return result;
   }

   public PHPAgentProtobufs$DataGathererBTConfig$Entry$Builder mergeFrom(Message other) {
      if(other instanceof PHPAgentProtobufs$DataGathererBTConfig$Entry) {
         return this.mergeFrom((PHPAgentProtobufs$DataGathererBTConfig$Entry)other);
      } else {
         super.mergeFrom(other);
         return this;
      }
   }

   /**
    * Merging the default instance does nothing. Otherwise a set btID overwrites this one, the
    * other message's gatherer IDs go after the existing ones, and unknown fields are merged.
    */
   public PHPAgentProtobufs$DataGathererBTConfig$Entry$Builder mergeFrom(PHPAgentProtobufs$DataGathererBTConfig$Entry other) {
      if(other == PHPAgentProtobufs$DataGathererBTConfig$Entry.getDefaultInstance()) {
         return this;
      } else {
         if(other.hasBtID()) {
            this.setBtID(other.getBtID());
         }

         if(!PHPAgentProtobufs$DataGathererBTConfig$Entry._access$76300(other).isEmpty()) {
            // When this list is empty it adopts the other message's list without copying and
            // clears bit 2, so any later write copies it first.
            if(this.gathererIDs_.isEmpty()) {
               this.gathererIDs_ = PHPAgentProtobufs$DataGathererBTConfig$Entry._access$76300(other);
               this.bitField0_ &= -3;
               if(PHPAgentProtobufs.loopGuard) {
                  this.ensureGathererIDsIsMutable();
                  this.gathererIDs_.addAll(PHPAgentProtobufs$DataGathererBTConfig$Entry._access$76300(other));
               }
            } else {
               this.ensureGathererIDsIsMutable();
               this.gathererIDs_.addAll(PHPAgentProtobufs$DataGathererBTConfig$Entry._access$76300(other));
            }

            this.onChanged();
         }

         this.mergeUnknownFields(other.getUnknownFields());
         return this;
      }
   }

   /**
    * Only btID is required; an empty gatherer list still counts as initialized.
    */
   public final boolean isInitialized() {
      return this.hasBtID()?true:false;
   }

   /**
    * If parsing fails midway, the finally block still merges the fields read so far before the
    * exception propagates, so the builder can hold partial data after an
    * InvalidProtocolBufferException.
    */
   public PHPAgentProtobufs$DataGathererBTConfig$Entry$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      PHPAgentProtobufs$DataGathererBTConfig$Entry parsedMessage = null;

      try {
         parsedMessage = PHPAgentProtobufs$DataGathererBTConfig$Entry.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
         parsedMessage = (PHPAgentProtobufs$DataGathererBTConfig$Entry)e.getUnfinishedMessage();
         throw e;
      } finally {
         if(parsedMessage != null) {
            this.mergeFrom(parsedMessage);
         }

      }

      return this;
   }

   public boolean hasBtID() {
      return (this.bitField0_ & 1) == 1;
   }

   public long getBtID() {
      return this.btID_;
   }

   public PHPAgentProtobufs$DataGathererBTConfig$Entry$Builder setBtID(long value) {
      this.bitField0_ |= 1;
      this.btID_ = value;
      this.onChanged();
      return this;
   }

   public PHPAgentProtobufs$DataGathererBTConfig$Entry$Builder clearBtID() {
      this.bitField0_ &= -2;
      this.btID_ = 0L;
      this.onChanged();
      return this;
   }

   /**
    * Copy-on-write: the first write after construction, clear, buildPartial or adopting another
    * list copies into a new ArrayList and sets bit 2; later writes reuse that list.
    */
   private void ensureGathererIDsIsMutable() {
      if((this.bitField0_ & 2) != 2) {
         this.gathererIDs_ = new ArrayList(this.gathererIDs_);
         this.bitField0_ |= 2;
      }

   }

   /**
    * Returns a read-only view, so callers cannot change the list without going through the
    * builder's copy-on-write.
    */
   public List<Long> getGathererIDsList() {
      return Collections.unmodifiableList(this.gathererIDs_);
   }

   public int getGathererIDsCount() {
      return this.gathererIDs_.size();
   }

   public long getGathererIDs(int index) {
      return (this.gathererIDs_.get(index)).longValue();
   }

   /**
    * Throws IndexOutOfBoundsException when index is outside 0..count-1; the list has already been
    * copied by then.
    */
   public PHPAgentProtobufs$DataGathererBTConfig$Entry$Builder setGathererIDs(int index, long value) {
      this.ensureGathererIDsIsMutable();
      this.gathererIDs_.set(index, Long.valueOf(value));
      this.onChanged();
      return this;
   }

   public PHPAgentProtobufs$DataGathererBTConfig$Entry$Builder addGathererIDs(long value) {
      this.ensureGathererIDsIsMutable();
      this.gathererIDs_.add(Long.valueOf(value));
      this.onChanged();
      return this;
   }

   public PHPAgentProtobufs$DataGathererBTConfig$Entry$Builder addAllGathererIDs(Iterable<? extends Long> values) {
      this.ensureGathererIDsIsMutable();
      addAll(values, this.gathererIDs_);
      this.onChanged();
      return this;
   }

   /**
    * Replaces the list rather than emptying it in place, because it may be shared with a built
    * message.
    */
   public PHPAgentProtobufs$DataGathererBTConfig$Entry$Builder clearGathererIDs() {
      this.gathererIDs_ = Collections.emptyList();
      this.bitField0_ &= -3;
      this.onChanged();
      return this;
   }

   static PHPAgentProtobufs$DataGathererBTConfig$Entry$Builder _access$75800() {
      return create();
   }

   PHPAgentProtobufs$DataGathererBTConfig$Entry$Builder(GeneratedMessage.BuilderParent parent, PHPAgentProtobufs$1 o) {
      this(parent);
   }
}
