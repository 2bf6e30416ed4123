/*
 * Accumulates the two optional nested conditions of a backend cache match rule, server pool and
 * vendor, and turns them into an immutable BackendCfg$BackendMatchRule$Cache message. Each field
 * is held either as a plain message value or, once a nested builder is requested, inside a lazily
 * created SingleFieldBuilder. bitField0_ records presence, with bit value 1 for server pool and 2
 * for vendor. Setters, merges and clears update the value and its presence bit together.
 * buildPartial copies both into the result, and build also rejects uninitialized nested
 * conditions. The stream and generic mergeFrom overloads both end in the typed merge, which hands
 * each present field to its per-field merge method.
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

public final class BackendCfg$BackendMatchRule$Cache$Builder extends GeneratedMessage.Builder<BackendCfg$BackendMatchRule$Cache$Builder> implements BackendCfg$BackendMatchRule$CacheOrBuilder {
   /**
    * Presence mask: bit value 1 marks server pool as set and bit value 2 marks vendor;
    * hasServerPool and hasVendor read it, and buildPartial copies it into the message.
    */
   private int bitField0_;
   /**
    * Holds the server pool condition until getServerPoolFieldBuilder runs; from then on it is null
    * and the value lives in serverPoolBuilder_.
    */
   private Common$StringMatchCondition serverPool_;
   /**
    * Created lazily by getServerPoolFieldBuilder; when non-null, reads and writes of server pool
    * go through it instead of serverPool_.
    */
   private SingleFieldBuilder<Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder> serverPoolBuilder_;
   /**
    * Same role as serverPool_, for vendor; it is nulled once vendorBuilder_ exists.
    */
   private Common$StringMatchCondition vendor_;
   private SingleFieldBuilder<Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder> vendorBuilder_;

   public static final Descriptors.Descriptor getDescriptor() {
      return BackendCfg._access$13000();
   }

   /**
    * Reflection table linking descriptor fields to the message and builder classes, initialized on
    * first use by this call.
    */
   protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      return BackendCfg._access$13100().ensureFieldAccessorsInitialized(BackendCfg$BackendMatchRule$Cache.class, BackendCfg$BackendMatchRule$Cache$Builder.class);
   }

   /**
    * Both fields start as the shared default instance rather than null, so the getters return a
    * usable value before anything is set.
    */
   private BackendCfg$BackendMatchRule$Cache$Builder() {
      this.serverPool_ = Common$StringMatchCondition.getDefaultInstance();
      this.vendor_ = Common$StringMatchCondition.getDefaultInstance();
      this.maybeForceBuilderInitialization();
   }

   /**
    * The parent passed to super is the builder notified through onChanged when this nested builder
    * is modified.
    */
   private BackendCfg$BackendMatchRule$Cache$Builder(GeneratedMessage.BuilderParent parent) {
      super(parent);
      this.serverPool_ = Common$StringMatchCondition.getDefaultInstance();
      this.vendor_ = Common$StringMatchCondition.getDefaultInstance();
      this.maybeForceBuilderInitialization();
   }

   /**
    * Both field builders are created eagerly only when the flag from the message class is true;
    * otherwise they appear on the first nested-builder request.
    */
   private void maybeForceBuilderInitialization() {
      if (BackendCfg$BackendMatchRule$Cache._access$13500()) {
         this.getServerPoolFieldBuilder();
         this.getVendorFieldBuilder();
      }

   }

   private static BackendCfg$BackendMatchRule$Cache$Builder create() {
      return new BackendCfg$BackendMatchRule$Cache$Builder();
   }

   @Override
   public BackendCfg$BackendMatchRule$Cache$Builder clear() {
      boolean useFieldBuilders = PHPAgentProtobufs.useFieldBuilders;

      // super.clear resets the state held by the base builder, such as unknown fields, before each
      // field is reset here.
      super.clear();
      if (this.serverPoolBuilder_ == null) {
         this.serverPool_ = Common$StringMatchCondition.getDefaultInstance();
         if (useFieldBuilders) {
            this.serverPoolBuilder_.clear();
         }
      } else {
         this.serverPoolBuilder_.clear();
      }

      // -2 is all ones except the lowest bit, so only the server pool presence bit is dropped;
      // e.g. 3 becomes 2.
      this.bitField0_ &= -2;
      if (this.vendorBuilder_ == null) {
         this.vendor_ = Common$StringMatchCondition.getDefaultInstance();
         if (useFieldBuilders) {
            this.vendorBuilder_.clear();
         }
      } else {
         this.vendorBuilder_.clear();
      }

      // -3 clears only the vendor bit (value 2), so after clear both presence bits are 0.
      this.bitField0_ &= -3;
      return this;
   }

   @Override
   public BackendCfg$BackendMatchRule$Cache$Builder clone() {
      // The copy goes through buildPartial, so cloning works even when a nested condition is not
      // initialized.
      return create().mergeFrom(this.buildPartial());
   }

   public Descriptors.Descriptor getDescriptorForType() {
      return BackendCfg._access$13000();
   }

   @Override
   public BackendCfg$BackendMatchRule$Cache getDefaultInstanceForType() {
      return BackendCfg$BackendMatchRule$Cache.getDefaultInstance();
   }

   @Override
   public BackendCfg$BackendMatchRule$Cache build() {
      // buildPartial never checks initialization; that check is what separates build from it.
      BackendCfg$BackendMatchRule$Cache result = this.buildPartial();
      if (!result.isInitialized()) {
         // Reached when a present nested condition reports itself uninitialized, per isInitialized
         // below.
         throw newUninitializedMessageException(result);
      } else {
         return result;
      }
   }

   @Override
   public BackendCfg$BackendMatchRule$Cache buildPartial() {
      boolean useFieldBuilders = PHPAgentProtobufs.useFieldBuilders;
      // The message constructor receives this builder; its fields are then filled through the
      // static accessors of the message class.
      BackendCfg$BackendMatchRule$Cache result = new BackendCfg$BackendMatchRule$Cache(this, null);
      // Only the two presence bits are carried over; e.g. bitField0_ of 2 (vendor only) yields
      // to_bitField0_ of 2, so the message's hasServerPool is false and hasVendor true.
      int from_bitField0_ = this.bitField0_;
      int to_bitField0_ = 0;
      if ((from_bitField0_ & 1) == 1) {
         to_bitField0_ |= 1;
      }

      // With no field builder, the stored value is handed over directly; otherwise the nested
      // builder's current state is built into a message.
      if (this.serverPoolBuilder_ == null) {
         BackendCfg$BackendMatchRule$Cache._access$13702(result, this.serverPool_);
         if (useFieldBuilders) {
            BackendCfg$BackendMatchRule$Cache._access$13702(result, this.serverPoolBuilder_.build());
         }
      } else {
         BackendCfg$BackendMatchRule$Cache._access$13702(result, this.serverPoolBuilder_.build());
      }

      if ((from_bitField0_ & 2) == 2) {
         to_bitField0_ |= 2;
      }

      if (this.vendorBuilder_ == null) {
         BackendCfg$BackendMatchRule$Cache._access$13802(result, this.vendor_);
         if (useFieldBuilders) {
            BackendCfg$BackendMatchRule$Cache._access$13802(result, this.vendorBuilder_.build());
         }
      } else {
         BackendCfg$BackendMatchRule$Cache._access$13802(result, this.vendorBuilder_.build());
      }

      // Presence bits are written into the result after both fields.
      BackendCfg$BackendMatchRule$Cache._access$13902(result, to_bitField0_);
      // onBuilt lets the base builder record that a message was produced from its current state.
      this.onBuilt();
      return result;
   }

   @Override
   public BackendCfg$BackendMatchRule$Cache$Builder mergeFrom(Message other) {
      // Same-type messages take the field-aware typed merge; any other Message falls back to the
      // base class's descriptor-driven merge.
      if (other instanceof BackendCfg$BackendMatchRule$Cache) {
         return this.mergeFrom((BackendCfg$BackendMatchRule$Cache)other);
      } else {
         super.mergeFrom(other);
         return this;
      }
   }

   public BackendCfg$BackendMatchRule$Cache$Builder mergeFrom(BackendCfg$BackendMatchRule$Cache other) {
      // Identity check: merging the shared default instance changes nothing, so the method returns
      // at once.
      if (other == BackendCfg$BackendMatchRule$Cache.getDefaultInstance()) {
         return this;
      } else {
         // Only fields present in other are merged, so a field unset in other never wipes a field
         // set here.
         if (other.hasServerPool()) {
            this.mergeServerPool(other.getServerPool());
         }

         if (other.hasVendor()) {
            this.mergeVendor(other.getVendor());
         }

         // Unknown fields carried by other are merged too, so data this message type does not
         // describe is kept.
         this.mergeUnknownFields(other.getUnknownFields());
         return this;
      }
   }

   /**
    * Absent fields are not checked; a present field passes only if its nested condition is itself
    * initialized, and with neither field present the result is true.
    */
   public final boolean isInitialized() {
      if (this.hasServerPool() && !this.getServerPool().isInitialized()) {
         return false;
      } else if (this.hasVendor() && !this.getVendor().isInitialized()) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public BackendCfg$BackendMatchRule$Cache$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      BackendCfg$BackendMatchRule$Cache parsedMessage = null;

      try {
         // parsePartialFrom skips the initialization check, leaving that to build.
         parsedMessage = BackendCfg$BackendMatchRule$Cache.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
         // On malformed input the partly parsed message is kept, so the finally block merges
         // whatever was read before the exception is rethrown.
         parsedMessage = (BackendCfg$BackendMatchRule$Cache)e.getUnfinishedMessage();
         throw e;
      } finally {
         // The merge runs here both after a successful parse and after a failed parse that left a
         // partial message; parsedMessage stays null only if no message was produced.
         if (parsedMessage != null) {
            this.mergeFrom(parsedMessage);
         }

      }

      return this;
   }

   public boolean hasServerPool() {
      return (this.bitField0_ & 1) == 1;
   }

   public Common$StringMatchCondition getServerPool() {
      // Reads from whichever holder is active; once the field builder exists, it alone carries the
      // value.
      return this.serverPoolBuilder_ == null ? this.serverPool_ : this.serverPoolBuilder_.getMessage();
   }

   /**
    * On the plain-holder path a null value is rejected with NullPointerException; presence bit 1
    * is set on either path.
    */
   public BackendCfg$BackendMatchRule$Cache$Builder setServerPool(Common$StringMatchCondition value) {
      if (this.serverPoolBuilder_ == null) {
         if (value == null) {
            throw new NullPointerException();
         }

         this.serverPool_ = value;
         this.onChanged();
         if (PHPAgentProtobufs.useFieldBuilders) {
            this.serverPoolBuilder_.setMessage(value);
         }
      } else {
         this.serverPoolBuilder_.setMessage(value);
      }

      this.bitField0_ |= 1;
      return this;
   }

   /**
    * builderForValue is built at call time, so later edits to it do not affect this field.
    */
   public BackendCfg$BackendMatchRule$Cache$Builder setServerPool(Common$StringMatchCondition$Builder builderForValue) {
      if (this.serverPoolBuilder_ == null) {
         this.serverPool_ = builderForValue.build();
         this.onChanged();
         if (PHPAgentProtobufs.useFieldBuilders) {
            this.serverPoolBuilder_.setMessage(builderForValue.build());
         }
      } else {
         this.serverPoolBuilder_.setMessage(builderForValue.build());
      }

      this.bitField0_ |= 1;
      return this;
   }

   /**
    * If server pool is already set to something other than the default instance, value is merged
    * into it field by field through a temporary builder; otherwise value replaces it. E.g. an
    * unset server pool plus value V gives V, with bit 1 set afterwards.
    */
   public BackendCfg$BackendMatchRule$Cache$Builder mergeServerPool(Common$StringMatchCondition value) {
      boolean useFieldBuilders = PHPAgentProtobufs.useFieldBuilders;
      if (this.serverPoolBuilder_ == null) {
         if ((this.bitField0_ & 1) == 1 && this.serverPool_ != Common$StringMatchCondition.getDefaultInstance()) {
            this.serverPool_ = Common$StringMatchCondition.newBuilder(this.serverPool_).mergeFrom(value).buildPartial();
            if (useFieldBuilders) {
               this.serverPool_ = value;
            }
         } else {
            this.serverPool_ = value;
         }

         this.onChanged();
         if (useFieldBuilders) {
            this.serverPoolBuilder_.mergeFrom(value);
         }
      } else {
         this.serverPoolBuilder_.mergeFrom(value);
      }

      this.bitField0_ |= 1;
      return this;
   }

   /**
    * Resets the field to the default instance and drops bit 1, so hasServerPool becomes false.
    */
   public BackendCfg$BackendMatchRule$Cache$Builder clearServerPool() {
      if (this.serverPoolBuilder_ == null) {
         this.serverPool_ = Common$StringMatchCondition.getDefaultInstance();
         this.onChanged();
         if (PHPAgentProtobufs.useFieldBuilders) {
            this.serverPoolBuilder_.clear();
         }
      } else {
         this.serverPoolBuilder_.clear();
      }

      this.bitField0_ &= -2;
      return this;
   }

   /**
    * The field is marked present before any edit, so requesting the nested builder alone makes
    * hasServerPool true; later edits to the returned builder are read back through the field
    * builder.
    */
   public Common$StringMatchCondition$Builder getServerPoolBuilder() {
      this.bitField0_ |= 1;
      this.onChanged();
      return this.getServerPoolFieldBuilder().getBuilder();
   }

   public Common$StringMatchConditionOrBuilder getServerPoolOrBuilder() {
      // Returns the live nested builder view when one exists, without building a message.
      return this.serverPoolBuilder_ != null ? this.serverPoolBuilder_.getMessageOrBuilder() : this.serverPool_;
   }

   /**
    * Moves the current value into a new SingleFieldBuilder tied to this builder's parent link and
    * clean state, then nulls serverPool_ so only one holder carries the value.
    */
   private SingleFieldBuilder<Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder> getServerPoolFieldBuilder() {
      if (this.serverPoolBuilder_ == null) {
         this.serverPoolBuilder_ = new SingleFieldBuilder(this.serverPool_, this.getParentForChildren(), this.isClean());
         this.serverPool_ = null;
      }

      return this.serverPoolBuilder_;
   }

   public boolean hasVendor() {
      return (this.bitField0_ & 2) == 2;
   }

   /**
    * Like getServerPool: the field builder, once created, is the only source of the vendor value.
    */
   public Common$StringMatchCondition getVendor() {
      return this.vendorBuilder_ == null ? this.vendor_ : this.vendorBuilder_.getMessage();
   }

   /**
    * Null is rejected on the plain-holder path; presence bit 2 is set on either path.
    */
   public BackendCfg$BackendMatchRule$Cache$Builder setVendor(Common$StringMatchCondition value) {
      if (this.vendorBuilder_ == null) {
         if (value == null) {
            throw new NullPointerException();
         }

         this.vendor_ = value;
         this.onChanged();
         if (PHPAgentProtobufs.useFieldBuilders) {
            this.vendorBuilder_.setMessage(value);
         }
      } else {
         this.vendorBuilder_.setMessage(value);
      }

      this.bitField0_ |= 2;
      return this;
   }

   public BackendCfg$BackendMatchRule$Cache$Builder setVendor(Common$StringMatchCondition$Builder builderForValue) {
      if (this.vendorBuilder_ == null) {
         this.vendor_ = builderForValue.build();
         this.onChanged();
         if (PHPAgentProtobufs.useFieldBuilders) {
            this.vendorBuilder_.setMessage(builderForValue.build());
         }
      } else {
         this.vendorBuilder_.setMessage(builderForValue.build());
      }

      this.bitField0_ |= 2;
      return this;
   }

   /**
    * Same merge-or-replace rule as mergeServerPool, keyed on bit 2 and the default instance.
    */
   public BackendCfg$BackendMatchRule$Cache$Builder mergeVendor(Common$StringMatchCondition value) {
      boolean useFieldBuilders = PHPAgentProtobufs.useFieldBuilders;
      if (this.vendorBuilder_ == null) {
         if ((this.bitField0_ & 2) == 2 && this.vendor_ != Common$StringMatchCondition.getDefaultInstance()) {
            this.vendor_ = Common$StringMatchCondition.newBuilder(this.vendor_).mergeFrom(value).buildPartial();
            if (useFieldBuilders) {
               this.vendor_ = value;
            }
         } else {
            this.vendor_ = value;
         }

         this.onChanged();
         if (useFieldBuilders) {
            this.vendorBuilder_.mergeFrom(value);
         }
      } else {
         this.vendorBuilder_.mergeFrom(value);
      }

      this.bitField0_ |= 2;
      return this;
   }

   /**
    * Resets vendor to the default instance and clears bit 2.
    */
   public BackendCfg$BackendMatchRule$Cache$Builder clearVendor() {
      if (this.vendorBuilder_ == null) {
         this.vendor_ = Common$StringMatchCondition.getDefaultInstance();
         this.onChanged();
         if (PHPAgentProtobufs.useFieldBuilders) {
            this.vendorBuilder_.clear();
         }
      } else {
         this.vendorBuilder_.clear();
      }

      this.bitField0_ &= -3;
      return this;
   }

   /**
    * Marks vendor present before handing out the nested builder, so requesting it makes hasVendor
    * true.
    */
   public Common$StringMatchCondition$Builder getVendorBuilder() {
      this.bitField0_ |= 2;
      this.onChanged();
      return this.getVendorFieldBuilder().getBuilder();
   }

   public Common$StringMatchConditionOrBuilder getVendorOrBuilder() {
      return this.vendorBuilder_ != null ? this.vendorBuilder_.getMessageOrBuilder() : this.vendor_;
   }

   /**
    * Hands vendor_ to a new SingleFieldBuilder and nulls it, after which getVendor reads only from
    * the builder.
    */
   private SingleFieldBuilder<Common$StringMatchCondition, Common$StringMatchCondition$Builder, Common$StringMatchConditionOrBuilder> getVendorFieldBuilder() {
      if (this.vendorBuilder_ == null) {
         this.vendorBuilder_ = new SingleFieldBuilder(this.vendor_, this.getParentForChildren(), this.isClean());
         this.vendor_ = null;
      }

      return this.vendorBuilder_;
   }

   /**
    * Lets the enclosing message class obtain a new, empty builder through create().
    */
   static BackendCfg$BackendMatchRule$Cache$Builder _access$13300() {
      return create();
   }

   // Synthetic constructor used by the enclosing message class.
   BackendCfg$BackendMatchRule$Cache$Builder(GeneratedMessage.BuilderParent parent, BackendCfg$1 unused) {
      this(parent);
   }
}
