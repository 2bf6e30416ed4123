/*
 * Collects two optional nested ExpressionNode fields, serverPool and vendor, and turns them into
 * an immutable BackendCfg$BackendNamingRule$Cache message. Presence of each field is kept as a bit
 * in bitField0_, while its value sits either in a plain field or, once requested, in a lazily
 * created SingleFieldBuilder that then owns it. Setters, merges and clears update the value and
 * the bit together, and buildPartial copies both into a new message. Parsing from a stream decodes
 * a whole message first and then merges it field by field through the same merge path used for
 * message-to-message merges.
 */
package appdynamics.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage.Builder;
import com.google.protobuf.GeneratedMessage.BuilderParent;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilder;

import java.io.IOException;

public final class BackendCfg$BackendNamingRule$Cache$Builder extends Builder<BackendCfg$BackendNamingRule$Cache$Builder> implements BackendCfg$BackendNamingRule$CacheOrBuilder {
   /**
    * Bit value 1 marks serverPool as present and bit value 2 marks vendor; setters, merges and the
    * get...Builder methods set a bit, and the clear methods drop it.
    */
   private int bitField0_;
   /**
    * Holds the serverPool value only while serverPoolBuilder_ is null; getServerPoolFieldBuilder
    * nulls it when handing the value over, so reads must go through getServerPool.
    */
   private Instrumentation$ExpressionNode serverPool_;
   /**
    * Created on first need and kept from then on; while non-null it is the single owner of the
    * serverPool value.
    */
   private SingleFieldBuilder<Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder> serverPoolBuilder_;
   /**
    * Same role for vendor as serverPool_ has for serverPool, including being nulled once
    * vendorBuilder_ exists.
    */
   private Instrumentation$ExpressionNode vendor_;
   private SingleFieldBuilder<Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder> vendorBuilder_;

   public static final Descriptor getDescriptor() {
      return BackendCfg.getRootDescriptor();
   }

   /**
    * The protobuf library fills the accessor table for the message and builder classes on first
    * use, which reflective field access relies on.
    */
   protected FieldAccessorTable internalGetFieldAccessorTable() {
      return BackendCfg.getRootFieldAccessorTable().ensureFieldAccessorsInitialized(BackendCfg$BackendNamingRule$Cache.class, BackendCfg$BackendNamingRule$Cache$Builder.class);
   }

   /**
    * Fields start as the ExpressionNode default instance with no presence bits, so getters return
    * a usable default rather than null.
    */
   private BackendCfg$BackendNamingRule$Cache$Builder() {
      this.serverPool_ = Instrumentation$ExpressionNode.getDefaultInstance();
      this.vendor_ = Instrumentation$ExpressionNode.getDefaultInstance();
      this.maybeForceBuilderInitialization();
   }

   /**
    * The parent passed to the base builder is what onChanged notifies when this builder is edited
    * as part of an enclosing builder.
    */
   private BackendCfg$BackendNamingRule$Cache$Builder(BuilderParent parent) {
      super(parent);
      this.serverPool_ = Instrumentation$ExpressionNode.getDefaultInstance();
      this.vendor_ = Instrumentation$ExpressionNode.getDefaultInstance();
      this.maybeForceBuilderInitialization();
   }

   /**
    * Creating both field builders here moves the current values out of serverPool_ and vendor_
    * into the builders.
    */
   private void maybeForceBuilderInitialization() {
      if (BackendCfg$BackendNamingRule$Cache.alwaysUseFieldBuilders()) {
         this.getServerPoolFieldBuilder();
         this.getVendorFieldBuilder();
      }

   }

   private static BackendCfg$BackendNamingRule$Cache$Builder create() {
      return new BackendCfg$BackendNamingRule$Cache$Builder();
   }

   /**
    * Resets each field by replacing the plain value or clearing the existing field builder, which
    * is kept; then both presence bits are removed.
    */
   public BackendCfg$BackendNamingRule$Cache$Builder clear() {
      boolean alwaysUseBuilders = PHPAgentProtobufs.useFieldBuilders;
      super.clear();
      if (this.serverPoolBuilder_ == null) {
         this.serverPool_ = Instrumentation$ExpressionNode.getDefaultInstance();
         if (alwaysUseBuilders) {
            this.serverPoolBuilder_.clear();
         }
      } else {
         this.serverPoolBuilder_.clear();
      }

      // -2 in binary is all ones except the lowest bit, so only the serverPool bit goes; with
      // bitField0_ 3 this leaves 2, and the later &= -3 leaves 0.
      this.bitField0_ &= -2;
      if (this.vendorBuilder_ == null) {
         this.vendor_ = Instrumentation$ExpressionNode.getDefaultInstance();
         if (alwaysUseBuilders) {
            this.vendorBuilder_.clear();
         }
      } else {
         this.vendorBuilder_.clear();
      }

      this.bitField0_ &= -3;
      return this;
   }

   public BackendCfg$BackendNamingRule$Cache$Builder clone() {
      // Copies through buildPartial, so a builder whose nested fields are uninitialized can still
      // be cloned without an exception.
      return create().mergeFrom(this.buildPartial());
   }

   public Descriptor getDescriptorForType() {
      return BackendCfg.getRootDescriptor();
   }

   public BackendCfg$BackendNamingRule$Cache getDefaultInstanceForType() {
      return BackendCfg$BackendNamingRule$Cache.getDefaultInstance();
   }

   /**
    * Only differs from buildPartial by rejecting an uninitialized result with the library's
    * uninitialized-message exception.
    */
   public BackendCfg$BackendNamingRule$Cache build() {
      BackendCfg$BackendNamingRule$Cache result = this.buildPartial();
      if (!result.isInitialized()) {
         throw newUninitializedMessageException(result);
      } else {
         return result;
      }
   }

   /**
    * Presence bits are copied one by one into to_bitField0_; for example with only vendor set,
    * bitField0_ is 2, the result gets 2, and its hasServerPool is false even though its serverPool
    * holds the default instance.
    */
   public BackendCfg$BackendNamingRule$Cache buildPartial() {
      boolean alwaysUseBuilders = PHPAgentProtobufs.useFieldBuilders;
      BackendCfg$BackendNamingRule$Cache result = new BackendCfg$BackendNamingRule$Cache(this, (BackendCfgSupport)null);
      int from_bitField0_ = this.bitField0_;
      int to_bitField0_ = 0;
      if ((from_bitField0_ & 1) == 1) {
         to_bitField0_ |= 1;
      }

      if (this.serverPoolBuilder_ == null) {
         BackendCfg$BackendNamingRule$Cache.setCacheServerPool(result, this.serverPool_);
         if (alwaysUseBuilders) {
            BackendCfg$BackendNamingRule$Cache.setCacheServerPool(result, this.serverPoolBuilder_.build());
         }
      } else {
         BackendCfg$BackendNamingRule$Cache.setCacheServerPool(result, this.serverPoolBuilder_.build());
      }

      if ((from_bitField0_ & 2) == 2) {
         to_bitField0_ |= 2;
      }

      if (this.vendorBuilder_ == null) {
         BackendCfg$BackendNamingRule$Cache.setCacheVendor(result, this.vendor_);
         if (alwaysUseBuilders) {
            BackendCfg$BackendNamingRule$Cache.setCacheVendor(result, this.vendorBuilder_.build());
         }
      } else {
         BackendCfg$BackendNamingRule$Cache.setCacheVendor(result, this.vendorBuilder_.build());
      }

      BackendCfg$BackendNamingRule$Cache.setCacheBitField(result, to_bitField0_);
      // Tells the base builder a message was produced, so the next edit reports a change to the
      // parent again.
      this.onBuilt();
      return result;
   }

   public BackendCfg$BackendNamingRule$Cache$Builder mergeFrom(Message other) {
      // Messages of another type fall back to the base class merge, which works field by field
      // through the descriptor.
      return other instanceof BackendCfg$BackendNamingRule$Cache ? this.mergeFrom((BackendCfg$BackendNamingRule$Cache)other) : super.mergeFrom(other);
   }

   /**
    * Merging the default instance is a no-op; otherwise only fields present in other are merged,
    * so absent fields never overwrite values here, and unknown fields are added.
    */
   public BackendCfg$BackendNamingRule$Cache$Builder mergeFrom(BackendCfg$BackendNamingRule$Cache other) {
      if (other == BackendCfg$BackendNamingRule$Cache.getDefaultInstance()) {
         return this;
      } else {
         if (other.hasServerPool()) {
            this.mergeServerPool(other.getServerPool());
         }

         if (other.hasVendor()) {
            this.mergeVendor(other.getVendor());
         }

         this.mergeUnknownFields(other.getUnknownFields());
         return this;
      }
   }

   /**
    * Absent fields never fail the check; a present field fails it only when its own ExpressionNode
    * is uninitialized.
    */
   public final boolean isInitialized() {
      if (this.hasServerPool() && !this.getServerPool().isInitialized()) {
         return false;
      } else {
         return !this.hasVendor() || this.getVendor().isInitialized();
      }
   }

   /**
    * If parsing throws, the part decoded before the error is still merged by the finally block
    * before the exception leaves, so this builder may end up partly updated.
    */
   public BackendCfg$BackendNamingRule$Cache$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      BackendCfg$BackendNamingRule$Cache parsedMessage = null;

      try {
         parsedMessage = BackendCfg$BackendNamingRule$Cache.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
         parsedMessage = (BackendCfg$BackendNamingRule$Cache)e.getUnfinishedMessage();
         throw e;
      } finally {
         if (parsedMessage != null) {
            this.mergeFrom(parsedMessage);
         }

      }

      return this;
   }

   public boolean hasServerPool() {
      return (this.bitField0_ & 1) == 1;
   }

   /**
    * serverPool_ is null once the field builder exists, hence the read from the builder in that
    * case.
    */
   public Instrumentation$ExpressionNode getServerPool() {
      if (this.serverPoolBuilder_ == null) {
         return this.serverPool_;
      } else {
         return this.serverPoolBuilder_.getMessage();
      }
   }

   /**
    * null is rejected on the plain-field path; on either path bit 1 is set and the field counts as
    * present.
    */
   public BackendCfg$BackendNamingRule$Cache$Builder setServerPool(Instrumentation$ExpressionNode value) {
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
    * builderForValue is built right away, so later edits to it do not reach this builder.
    */
   public BackendCfg$BackendNamingRule$Cache$Builder setServerPool(Instrumentation$ExpressionNode$Builder builderForValue) {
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
    * A present, non-default value is combined with value through an ExpressionNode builder merge;
    * an absent or default one is replaced by value outright. For example, merging X into an unset
    * field simply stores X and sets bit 1.
    */
   public BackendCfg$BackendNamingRule$Cache$Builder mergeServerPool(Instrumentation$ExpressionNode value) {
      boolean alwaysUseBuilders = PHPAgentProtobufs.useFieldBuilders;
      if (this.serverPoolBuilder_ == null) {
         if ((this.bitField0_ & 1) == 1 && this.serverPool_ != Instrumentation$ExpressionNode.getDefaultInstance()) {
            this.serverPool_ = Instrumentation$ExpressionNode.newBuilder(this.serverPool_).mergeFrom(value).buildPartial();
            if (alwaysUseBuilders) {
               this.serverPool_ = value;
            }
         } else {
            this.serverPool_ = value;
         }

         this.onChanged();
         if (alwaysUseBuilders) {
            this.serverPoolBuilder_.mergeFrom(value);
         }
      } else {
         this.serverPoolBuilder_.mergeFrom(value);
      }

      this.bitField0_ |= 1;
      return this;
   }

   /**
    * Returns the field to the default instance and drops bit 1; an existing field builder is
    * cleared rather than discarded.
    */
   public BackendCfg$BackendNamingRule$Cache$Builder clearServerPool() {
      if (this.serverPoolBuilder_ == null) {
         this.serverPool_ = Instrumentation$ExpressionNode.getDefaultInstance();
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
    * Bit 1 is set before any edit, so the field counts as present even if the returned builder is
    * never touched; it also makes the field builder permanent.
    */
   public Instrumentation$ExpressionNode$Builder getServerPoolBuilder() {
      this.bitField0_ |= 1;
      this.onChanged();
      return this.getServerPoolFieldBuilder().getBuilder();
   }

   /**
    * Gives read access without building a message from the field builder.
    */
   public Instrumentation$ExpressionNodeOrBuilder getServerPoolOrBuilder() {
      return this.serverPoolBuilder_ != null ? this.serverPoolBuilder_.getMessageOrBuilder() : this.serverPool_;
   }

   /**
    * On first call wraps the current value together with the parent link and the current clean
    * flag, then nulls serverPool_ so the field builder alone holds the value.
    */
   private SingleFieldBuilder<Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder> getServerPoolFieldBuilder() {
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
    * Mirrors getServerPool: vendor_ is null once vendorBuilder_ exists.
    */
   public Instrumentation$ExpressionNode getVendor() {
      if (this.vendorBuilder_ == null) {
         return this.vendor_;
      } else {
         return this.vendorBuilder_.getMessage();
      }
   }

   /**
    * Same contract as setServerPool, using bit 2.
    */
   public BackendCfg$BackendNamingRule$Cache$Builder setVendor(Instrumentation$ExpressionNode value) {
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

   /**
    * builderForValue is built immediately; later changes to it are not seen here.
    */
   public BackendCfg$BackendNamingRule$Cache$Builder setVendor(Instrumentation$ExpressionNode$Builder builderForValue) {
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
    * Same merge rule as mergeServerPool: a present non-default vendor is merged with value,
    * otherwise value replaces it, and bit 2 is set.
    */
   public BackendCfg$BackendNamingRule$Cache$Builder mergeVendor(Instrumentation$ExpressionNode value) {
      boolean alwaysUseBuilders = PHPAgentProtobufs.useFieldBuilders;
      if (this.vendorBuilder_ == null) {
         if ((this.bitField0_ & 2) == 2 && this.vendor_ != Instrumentation$ExpressionNode.getDefaultInstance()) {
            this.vendor_ = Instrumentation$ExpressionNode.newBuilder(this.vendor_).mergeFrom(value).buildPartial();
            if (alwaysUseBuilders) {
               this.vendor_ = value;
            }
         } else {
            this.vendor_ = value;
         }

         this.onChanged();
         if (alwaysUseBuilders) {
            this.vendorBuilder_.mergeFrom(value);
         }
      } else {
         this.vendorBuilder_.mergeFrom(value);
      }

      this.bitField0_ |= 2;
      return this;
   }

   /**
    * Resets vendor to the default instance and removes bit 2; -3 keeps every bit but the one with
    * value 2.
    */
   public BackendCfg$BackendNamingRule$Cache$Builder clearVendor() {
      if (this.vendorBuilder_ == null) {
         this.vendor_ = Instrumentation$ExpressionNode.getDefaultInstance();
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
    * Marks vendor present before returning the builder, and makes vendorBuilder_ the owner of the
    * value from then on.
    */
   public Instrumentation$ExpressionNode$Builder getVendorBuilder() {
      this.bitField0_ |= 2;
      this.onChanged();
      return this.getVendorFieldBuilder().getBuilder();
   }

   public Instrumentation$ExpressionNodeOrBuilder getVendorOrBuilder() {
      return this.vendorBuilder_ != null ? this.vendorBuilder_.getMessageOrBuilder() : this.vendor_;
   }

   /**
    * Same handover as getServerPoolFieldBuilder: after the first call vendor_ stays null and every
    * accessor reads through vendorBuilder_.
    */
   private SingleFieldBuilder<Instrumentation$ExpressionNode, Instrumentation$ExpressionNode$Builder, Instrumentation$ExpressionNodeOrBuilder> getVendorFieldBuilder() {
      if (this.vendorBuilder_ == null) {
         this.vendorBuilder_ = new SingleFieldBuilder(this.vendor_, this.getParentForChildren(), this.isClean());
         this.vendor_ = null;
      }

      return this.vendorBuilder_;
   }

   // Lets the message class obtain a fresh builder through the private factory.
   static BackendCfg$BackendNamingRule$Cache$Builder createBuilder() {
      return create();
   }

   // Lets the message class create a builder attached to a parent.
   BackendCfg$BackendNamingRule$Cache$Builder(BuilderParent parent, BackendCfgSupport marker) {
      // The marker argument is ignored; only the parent is passed on.
      this(parent);
   }
}
