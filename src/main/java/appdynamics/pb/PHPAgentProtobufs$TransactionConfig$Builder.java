/*
 * Assembles a TransactionConfig message from up to ten MatchPointConfig sub-messages, one per
 * slot: http, mvc, drupal, wordpress, cli, webservice, nodejsWeb, native, pythonWeb and web. Each
 * slot has its own presence bit in bitField0_. A slot's value lives in its plain field until its
 * getXxxBuilder or field-builder method first runs; from then on a SingleFieldBuilder holds it and
 * the plain field is null, so every accessor first checks which of the two is live. Values come in
 * through the set, merge and getXxxBuilder methods and through the mergeFrom overloads for another
 * message or a CodedInputStream. They leave through buildPartial, which copies every slot and the
 * presence bits into a new TransactionConfig; build adds an initialization check on top. Most
 * mutating methods first read the static flag PHPAgentProtobufs.alwaysRebuild, which selects extra
 * branches that act on the field builders.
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

public final class PHPAgentProtobufs$TransactionConfig$Builder extends GeneratedMessage.Builder<PHPAgentProtobufs$TransactionConfig$Builder> implements PHPAgentProtobufs$TransactionConfigOrBuilder {

   /**
    * Presence bits, one per slot in declaration order: http 1, mvc 2, drupal 4, wordpress 8, cli
    * 16, webservice 32, nodejsWeb 64, native 128, pythonWeb 256 and web 512. For example, 517 (512
    * + 4 + 1) means the has methods return true for http, drupal and web and false for the other
    * seven.
    */
   private int bitField0_;
   /**
    * Plain holder for the http slot. It starts as the default instance and becomes null once
    * getHttpFieldBuilder moves the value into httpBuilder_, so read it only while httpBuilder_ is
    * null.
    */
   private TransactionMatchPointConfig$MatchPointConfig http_;
   /**
    * Created lazily by getHttpFieldBuilder and never set back to null in this class. Once it
    * exists it is the only source of the http value for getters, merges, clear and buildPartial.
    */
   private SingleFieldBuilder<TransactionMatchPointConfig$MatchPointConfig, TransactionMatchPointConfig$MatchPointConfig$Builder, TransactionMatchPointConfig$MatchPointConfigOrBuilder> httpBuilder_;
   /**
    * The nine pairs from here on work like the http pair, each with its own bit. mvc uses 2, and
    * each later pair doubles the bit, up to web at 512.
    */
   private TransactionMatchPointConfig$MatchPointConfig mvc_;
   private SingleFieldBuilder<TransactionMatchPointConfig$MatchPointConfig, TransactionMatchPointConfig$MatchPointConfig$Builder, TransactionMatchPointConfig$MatchPointConfigOrBuilder> mvcBuilder_;
   private TransactionMatchPointConfig$MatchPointConfig drupal_;
   private SingleFieldBuilder<TransactionMatchPointConfig$MatchPointConfig, TransactionMatchPointConfig$MatchPointConfig$Builder, TransactionMatchPointConfig$MatchPointConfigOrBuilder> drupalBuilder_;
   private TransactionMatchPointConfig$MatchPointConfig wordpress_;
   private SingleFieldBuilder<TransactionMatchPointConfig$MatchPointConfig, TransactionMatchPointConfig$MatchPointConfig$Builder, TransactionMatchPointConfig$MatchPointConfigOrBuilder> wordpressBuilder_;
   private TransactionMatchPointConfig$MatchPointConfig cli_;
   private SingleFieldBuilder<TransactionMatchPointConfig$MatchPointConfig, TransactionMatchPointConfig$MatchPointConfig$Builder, TransactionMatchPointConfig$MatchPointConfigOrBuilder> cliBuilder_;
   private TransactionMatchPointConfig$MatchPointConfig webservice_;
   private SingleFieldBuilder<TransactionMatchPointConfig$MatchPointConfig, TransactionMatchPointConfig$MatchPointConfig$Builder, TransactionMatchPointConfig$MatchPointConfigOrBuilder> webserviceBuilder_;
   private TransactionMatchPointConfig$MatchPointConfig nodejsWeb_;
   private SingleFieldBuilder<TransactionMatchPointConfig$MatchPointConfig, TransactionMatchPointConfig$MatchPointConfig$Builder, TransactionMatchPointConfig$MatchPointConfigOrBuilder> nodejsWebBuilder_;
   private TransactionMatchPointConfig$MatchPointConfig native_;
   private SingleFieldBuilder<TransactionMatchPointConfig$MatchPointConfig, TransactionMatchPointConfig$MatchPointConfig$Builder, TransactionMatchPointConfig$MatchPointConfigOrBuilder> nativeBuilder_;
   private TransactionMatchPointConfig$MatchPointConfig pythonWeb_;
   private SingleFieldBuilder<TransactionMatchPointConfig$MatchPointConfig, TransactionMatchPointConfig$MatchPointConfig$Builder, TransactionMatchPointConfig$MatchPointConfigOrBuilder> pythonWebBuilder_;
   /**
    * The web pair holds the highest bit in use, 512; clear and clearWeb remove it with the mask
    * -513.
    */
   private TransactionMatchPointConfig$MatchPointConfig web_;
   private SingleFieldBuilder<TransactionMatchPointConfig$MatchPointConfig, TransactionMatchPointConfig$MatchPointConfig$Builder, TransactionMatchPointConfig$MatchPointConfigOrBuilder> webBuilder_;


   /**
    * Static lookup of the message descriptor through PHPAgentProtobufs.getDescriptorInternal().
    * getDescriptorForType returns the result of the same call for callers that hold an instance.
    */
   public static final Descriptors.Descriptor getDescriptor() {
      return PHPAgentProtobufs.getDescriptorInternal();
   }

   /**
    * Supplies the reflection accessors used by GeneratedMessage.Builder's generic operations, such
    * as super.mergeFrom(Message). ensureFieldAccessorsInitialized binds the table to the message
    * class and this builder class before handing it out.
    */
   protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      return PHPAgentProtobufs.internalFieldAccessorTable().ensureFieldAccessorsInitialized(PHPAgentProtobufs$TransactionConfig.class, PHPAgentProtobufs$TransactionConfig$Builder.class);
   }

   /**
    * Parentless builder, reached through create(). Each slot starts as the shared default instance
    * rather than null, so getters return a usable empty message before anything is set. No
    * presence bit is set, so every has method starts out false.
    */
   private PHPAgentProtobufs$TransactionConfig$Builder() {
      this.http_ = TransactionMatchPointConfig$MatchPointConfig.getDefaultInstance();
      this.mvc_ = TransactionMatchPointConfig$MatchPointConfig.getDefaultInstance();
      this.drupal_ = TransactionMatchPointConfig$MatchPointConfig.getDefaultInstance();
      this.wordpress_ = TransactionMatchPointConfig$MatchPointConfig.getDefaultInstance();
      this.cli_ = TransactionMatchPointConfig$MatchPointConfig.getDefaultInstance();
      this.webservice_ = TransactionMatchPointConfig$MatchPointConfig.getDefaultInstance();
      this.nodejsWeb_ = TransactionMatchPointConfig$MatchPointConfig.getDefaultInstance();
      this.native_ = TransactionMatchPointConfig$MatchPointConfig.getDefaultInstance();
      this.pythonWeb_ = TransactionMatchPointConfig$MatchPointConfig.getDefaultInstance();
      this.web_ = TransactionMatchPointConfig$MatchPointConfig.getDefaultInstance();
      // Runs after all ten assignments because it may move those defaults into field builders,
      // which nulls the plain fields.
      this.maybeForceBuilderInitialization();
   }

   /**
    * Child-builder constructor. The parent given to super is the one onChanged reports to; the
    * rest matches the parentless constructor, including the final call that may create the field
    * builders.
    */
   private PHPAgentProtobufs$TransactionConfig$Builder(GeneratedMessage.BuilderParent parent) {
      super(parent);
      this.http_ = TransactionMatchPointConfig$MatchPointConfig.getDefaultInstance();
      this.mvc_ = TransactionMatchPointConfig$MatchPointConfig.getDefaultInstance();
      this.drupal_ = TransactionMatchPointConfig$MatchPointConfig.getDefaultInstance();
      this.wordpress_ = TransactionMatchPointConfig$MatchPointConfig.getDefaultInstance();
      this.cli_ = TransactionMatchPointConfig$MatchPointConfig.getDefaultInstance();
      this.webservice_ = TransactionMatchPointConfig$MatchPointConfig.getDefaultInstance();
      this.nodejsWeb_ = TransactionMatchPointConfig$MatchPointConfig.getDefaultInstance();
      this.native_ = TransactionMatchPointConfig$MatchPointConfig.getDefaultInstance();
      this.pythonWeb_ = TransactionMatchPointConfig$MatchPointConfig.getDefaultInstance();
      this.web_ = TransactionMatchPointConfig$MatchPointConfig.getDefaultInstance();
      this.maybeForceBuilderInitialization();
   }

   /**
    * When PHPAgentProtobufs$TransactionConfig.alwaysInitBuilders() returns true, creates all ten
    * SingleFieldBuilders at once, and each call nulls its plain field. Otherwise field builders
    * appear only on demand, through getXxxBuilder or a later getXxxFieldBuilder call.
    */
   private void maybeForceBuilderInitialization() {
      if(PHPAgentProtobufs$TransactionConfig.alwaysInitBuilders()) {
         this.getHttpFieldBuilder();
         this.getMvcFieldBuilder();
         this.getDrupalFieldBuilder();
         this.getWordpressFieldBuilder();
         this.getCliFieldBuilder();
         this.getWebserviceFieldBuilder();
         this.getNodejsWebFieldBuilder();
         this.getNativeFieldBuilder();
         this.getPythonWebFieldBuilder();
         this.getWebFieldBuilder();
      }

   }

   /**
    * Fresh parentless builder, used by clone and createInternal.
    */
   private static PHPAgentProtobufs$TransactionConfig$Builder create() {
      return new PHPAgentProtobufs$TransactionConfig$Builder();
   }

   /**
    * Resets every slot and clears all ten presence bits. A slot that already has a field builder
    * is cleared through it, because its plain field is null and must stay null while the builder
    * exists. A slot without one gets the default instance assigned directly.
    */
   public PHPAgentProtobufs$TransactionConfig$Builder clear() {
      boolean useHybridBuilders = PHPAgentProtobufs.alwaysRebuild;
      // Runs first so that state held by the base builder, such as unknown fields, is reset before
      // the slots.
      super.clear();
      if(this.httpBuilder_ == null) {
         this.http_ = TransactionMatchPointConfig$MatchPointConfig.getDefaultInstance();
         if(useHybridBuilders) {
            this.httpBuilder_.clear();
         }
      } else {
         this.httpBuilder_.clear();
      }

      // -2 is ~1 in two's complement, so this removes only the http bit. Each later mask is the
      // complement of its slot's bit in the same way: -3 is ~2, -17 is ~16 for cli, and so on.
      this.bitField0_ &= -2;
      if(this.mvcBuilder_ == null) {
         this.mvc_ = TransactionMatchPointConfig$MatchPointConfig.getDefaultInstance();
         if(useHybridBuilders) {
            this.mvcBuilder_.clear();
         }
      } else {
         this.mvcBuilder_.clear();
      }

      this.bitField0_ &= -3;
      if(this.drupalBuilder_ == null) {
         this.drupal_ = TransactionMatchPointConfig$MatchPointConfig.getDefaultInstance();
         if(useHybridBuilders) {
            this.drupalBuilder_.clear();
         }
      } else {
         this.drupalBuilder_.clear();
      }

      this.bitField0_ &= -5;
      if(this.wordpressBuilder_ == null) {
         this.wordpress_ = TransactionMatchPointConfig$MatchPointConfig.getDefaultInstance();
         if(useHybridBuilders) {
            this.wordpressBuilder_.clear();
         }
      } else {
         this.wordpressBuilder_.clear();
      }

      this.bitField0_ &= -9;
      if(this.cliBuilder_ == null) {
         this.cli_ = TransactionMatchPointConfig$MatchPointConfig.getDefaultInstance();
         if(useHybridBuilders) {
            this.cliBuilder_.clear();
         }
      } else {
         this.cliBuilder_.clear();
      }

      this.bitField0_ &= -17;
      if(this.webserviceBuilder_ == null) {
         this.webservice_ = TransactionMatchPointConfig$MatchPointConfig.getDefaultInstance();
         if(useHybridBuilders) {
            this.webserviceBuilder_.clear();
         }
      } else {
         this.webserviceBuilder_.clear();
      }

      this.bitField0_ &= -33;
      if(this.nodejsWebBuilder_ == null) {
         this.nodejsWeb_ = TransactionMatchPointConfig$MatchPointConfig.getDefaultInstance();
         if(useHybridBuilders) {
            this.nodejsWebBuilder_.clear();
         }
      } else {
         this.nodejsWebBuilder_.clear();
      }

      this.bitField0_ &= -65;
      if(this.nativeBuilder_ == null) {
         this.native_ = TransactionMatchPointConfig$MatchPointConfig.getDefaultInstance();
         if(useHybridBuilders) {
            this.nativeBuilder_.clear();
         }
      } else {
         this.nativeBuilder_.clear();
      }

      this.bitField0_ &= -129;
      if(this.pythonWebBuilder_ == null) {
         this.pythonWeb_ = TransactionMatchPointConfig$MatchPointConfig.getDefaultInstance();
         if(useHybridBuilders) {
            this.pythonWebBuilder_.clear();
         }
      } else {
         this.pythonWebBuilder_.clear();
      }

      this.bitField0_ &= -257;
      if(this.webBuilder_ == null) {
         this.web_ = TransactionMatchPointConfig$MatchPointConfig.getDefaultInstance();
         if(useHybridBuilders) {
            this.webBuilder_.clear();
         }
      } else {
         this.webBuilder_.clear();
      }

      // ~512 removes the web bit, so after this line none of the ten bits is left in bitField0_,
      // whatever it held on entry.
      this.bitField0_ &= -513;
      return this;
   }

   /**
    * Copies by snapshot. buildPartial makes a message from the current state without build's
    * initialization check, and a new parentless builder merges that message in, so the copy shares
    * no field builders with this one. Slots carry over as the snapshot's has methods report them.
    */
   public PHPAgentProtobufs$TransactionConfig$Builder clone() {
      return create().mergeFrom(this.buildPartial());
   }

   public Descriptors.Descriptor getDescriptorForType() {
      return PHPAgentProtobufs.getDescriptorInternal();
   }

   /**
    * The shared empty TransactionConfig; mergeFrom compares its argument against this instance by
    * reference.
    */
   public PHPAgentProtobufs$TransactionConfig getDefaultInstanceForType() {
      return PHPAgentProtobufs$TransactionConfig.getDefaultInstance();
   }

   /**
    * Same result as buildPartial, but throws the exception from newUninitializedMessageException
    * when the result's isInitialized is false. buildPartial has already called onBuilt by the time
    * this check runs.
    */
   public PHPAgentProtobufs$TransactionConfig build() {
      PHPAgentProtobufs$TransactionConfig result = this.buildPartial();
      if(!result.isInitialized()) {
         throw newUninitializedMessageException(result);
      } else {
         return result;
      }
   }

   /**
    * Builds a TransactionConfig without validation. Each slot's value comes from its field builder
    * if one exists, else from the plain field, whether or not the slot's bit is set; after
    * construction or clear an unset slot holds the default instance. The bits go one by one into
    * to_bitField0_, which is written once at the end. For example, from_bitField0_ = 6 (mvc and
    * drupal) gives to_bitField0_ = 6.
    */
   public PHPAgentProtobufs$TransactionConfig buildPartial() {
      boolean useHybridBuilders = PHPAgentProtobufs.alwaysRebuild;
      PHPAgentProtobufs$TransactionConfig result = new PHPAgentProtobufs$TransactionConfig(this, null);
      // Read once into a local so that all ten tests see the same snapshot of the bits.
      int from_bitField0_ = this.bitField0_;
      int to_bitField0_ = 0;
      // Bit 1 is http. Each slot repeats the same two steps: copy its bit, then copy its value.
      if((from_bitField0_ & 1) == 1) {
         to_bitField0_ |= 1;
      }

      if(this.httpBuilder_ == null) {
         PHPAgentProtobufs$TransactionConfig.setHttpField(result, this.http_);
         if(useHybridBuilders) {
            PHPAgentProtobufs$TransactionConfig.setHttpField(result, this.httpBuilder_.build());
         }
      } else {
         // When a field builder exists, http_ is null and the current value can only be read
         // through build() on the builder.
         PHPAgentProtobufs$TransactionConfig.setHttpField(result, this.httpBuilder_.build());
      }

      if((from_bitField0_ & 2) == 2) {
         to_bitField0_ |= 2;
      }

      if(this.mvcBuilder_ == null) {
         PHPAgentProtobufs$TransactionConfig.setMvcField(result, this.mvc_);
         if(useHybridBuilders) {
            PHPAgentProtobufs$TransactionConfig.setMvcField(result, this.mvcBuilder_.build());
         }
      } else {
         PHPAgentProtobufs$TransactionConfig.setMvcField(result, this.mvcBuilder_.build());
      }

      if((from_bitField0_ & 4) == 4) {
         to_bitField0_ |= 4;
      }

      if(this.drupalBuilder_ == null) {
         PHPAgentProtobufs$TransactionConfig.setDrupalField(result, this.drupal_);
         if(useHybridBuilders) {
            PHPAgentProtobufs$TransactionConfig.setDrupalField(result, this.drupalBuilder_.build());
         }
      } else {
         PHPAgentProtobufs$TransactionConfig.setDrupalField(result, this.drupalBuilder_.build());
      }

      if((from_bitField0_ & 8) == 8) {
         to_bitField0_ |= 8;
      }

      if(this.wordpressBuilder_ == null) {
         PHPAgentProtobufs$TransactionConfig.setWordpressField(result, this.wordpress_);
         if(useHybridBuilders) {
            PHPAgentProtobufs$TransactionConfig.setWordpressField(result, this.wordpressBuilder_.build());
         }
      } else {
         PHPAgentProtobufs$TransactionConfig.setWordpressField(result, this.wordpressBuilder_.build());
      }

      if((from_bitField0_ & 16) == 16) {
         to_bitField0_ |= 16;
      }

      if(this.cliBuilder_ == null) {
         PHPAgentProtobufs$TransactionConfig.setCliField(result, this.cli_);
         if(useHybridBuilders) {
            PHPAgentProtobufs$TransactionConfig.setCliField(result, this.cliBuilder_.build());
         }
      } else {
         PHPAgentProtobufs$TransactionConfig.setCliField(result, this.cliBuilder_.build());
      }

      if((from_bitField0_ & 32) == 32) {
         to_bitField0_ |= 32;
      }

      if(this.webserviceBuilder_ == null) {
         PHPAgentProtobufs$TransactionConfig.setWebserviceField(result, this.webservice_);
         if(useHybridBuilders) {
            PHPAgentProtobufs$TransactionConfig.setWebserviceField(result, this.webserviceBuilder_.build());
         }
      } else {
         PHPAgentProtobufs$TransactionConfig.setWebserviceField(result, this.webserviceBuilder_.build());
      }

      if((from_bitField0_ & 64) == 64) {
         to_bitField0_ |= 64;
      }

      if(this.nodejsWebBuilder_ == null) {
         PHPAgentProtobufs$TransactionConfig.setNodejsWebField(result, this.nodejsWeb_);
         if(useHybridBuilders) {
            PHPAgentProtobufs$TransactionConfig.setNodejsWebField(result, this.nodejsWebBuilder_.build());
         }
      } else {
         PHPAgentProtobufs$TransactionConfig.setNodejsWebField(result, this.nodejsWebBuilder_.build());
      }

      if((from_bitField0_ & 128) == 128) {
         to_bitField0_ |= 128;
      }

      if(this.nativeBuilder_ == null) {
         PHPAgentProtobufs$TransactionConfig.setNativeField(result, this.native_);
         if(useHybridBuilders) {
            PHPAgentProtobufs$TransactionConfig.setNativeField(result, this.nativeBuilder_.build());
         }
      } else {
         PHPAgentProtobufs$TransactionConfig.setNativeField(result, this.nativeBuilder_.build());
      }

      if((from_bitField0_ & 256) == 256) {
         to_bitField0_ |= 256;
      }

      if(this.pythonWebBuilder_ == null) {
         PHPAgentProtobufs$TransactionConfig.setPythonWebField(result, this.pythonWeb_);
         if(useHybridBuilders) {
            PHPAgentProtobufs$TransactionConfig.setPythonWebField(result, this.pythonWebBuilder_.build());
         }
      } else {
         PHPAgentProtobufs$TransactionConfig.setPythonWebField(result, this.pythonWebBuilder_.build());
      }

      if((from_bitField0_ & 512) == 512) {
         to_bitField0_ |= 512;
      }

      if(this.webBuilder_ == null) {
         PHPAgentProtobufs$TransactionConfig.setWebField(result, this.web_);
         if(useHybridBuilders) {
            PHPAgentProtobufs$TransactionConfig.setWebField(result, this.webBuilder_.build());
         }
      } else {
         PHPAgentProtobufs$TransactionConfig.setWebField(result, this.webBuilder_.build());
      }

      // The bits are stored after all ten values, so the result's has methods match the bits this
      // builder held when the method started.
      PHPAgentProtobufs$TransactionConfig.setBitField0(result, to_bitField0_);
      // Tells the base builder that a message has been produced from its current state.
      this.onBuilt();
      return result;
   }

   /**
    * Typed dispatch. A TransactionConfig goes to the field-by-field merge below; any other Message
    * goes to the base class's reflective merge, which uses the table from
    * internalGetFieldAccessorTable.
    */
   public PHPAgentProtobufs$TransactionConfig$Builder mergeFrom(Message other) {
      if(other instanceof PHPAgentProtobufs$TransactionConfig) {
         return this.mergeFrom((PHPAgentProtobufs$TransactionConfig)other);
      }
      super.mergeFrom(other);
      return this;
   }

   /**
    * Merges only the slots that other reports as present, each through its mergeXxx method, so a
    * slot that is already set is combined rather than replaced. Slots absent in other leave this
    * builder unchanged. The reference check against the shared default instance skips all the work
    * when there is nothing to copy, and unknown fields are merged last.
    */
   public PHPAgentProtobufs$TransactionConfig$Builder mergeFrom(PHPAgentProtobufs$TransactionConfig other) {
      if(other == PHPAgentProtobufs$TransactionConfig.getDefaultInstance()) {
         return this;
      } else {
         if(other.hasHttp()) {
            this.mergeHttp(other.getHttp());
         }

         if(other.hasMvc()) {
            this.mergeMvc(other.getMvc());
         }

         if(other.hasDrupal()) {
            this.mergeDrupal(other.getDrupal());
         }

         if(other.hasWordpress()) {
            this.mergeWordpress(other.getWordpress());
         }

         if(other.hasCli()) {
            this.mergeCli(other.getCli());
         }

         if(other.hasWebservice()) {
            this.mergeWebservice(other.getWebservice());
         }

         if(other.hasNodejsWeb()) {
            this.mergeNodejsWeb(other.getNodejsWeb());
         }

         if(other.hasNative()) {
            this.mergeNative(other.getNative());
         }

         if(other.hasPythonWeb()) {
            this.mergePythonWeb(other.getPythonWeb());
         }

         if(other.hasWeb()) {
            this.mergeWeb(other.getWeb());
         }

         this.mergeUnknownFields(other.getUnknownFields());
         return this;
      }
   }

   /**
    * True unless some slot is both present and not initialized; absent slots are never checked, so
    * a builder with no bits set returns true. The tests run in declaration order and stop at the
    * first failure. For example, with only cli set and cli's isInitialized false, the first four
    * tests pass and the cli test returns false.
    */
   public final boolean isInitialized() {
      return this.hasHttp() && !this.getHttp().isInitialized()?false:(this.hasMvc() && !this.getMvc().isInitialized()?false:(this.hasDrupal() && !this.getDrupal().isInitialized()?false:(this.hasWordpress() && !this.getWordpress().isInitialized()?false:(this.hasCli() && !this.getCli().isInitialized()?false:(this.hasWebservice() && !this.getWebservice().isInitialized()?false:(this.hasNodejsWeb() && !this.getNodejsWeb().isInitialized()?false:(this.hasNative() && !this.getNative().isInitialized()?false:(this.hasPythonWeb() && !this.getPythonWeb().isInitialized()?false:!this.hasWeb() || this.getWeb().isInitialized()))))))));
   }

   /**
    * Reads a TransactionConfig from the stream with parsePartialFrom, which skips the
    * initialization check, and merges it into this builder. If parsing fails with
    * InvalidProtocolBufferException, the partly read message attached to the exception is merged
    * in the finally block before the exception propagates, so fields decoded before the error stay
    * in this builder.
    */
   public PHPAgentProtobufs$TransactionConfig$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      PHPAgentProtobufs$TransactionConfig parsedMessage = null;

      try {
         parsedMessage = PHPAgentProtobufs$TransactionConfig.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
         parsedMessage = (PHPAgentProtobufs$TransactionConfig)e.getUnfinishedMessage();
         throw e;
      } finally {
         // parsedMessage is null when some other IOException ends the parse, or when the failed
         // parse left no unfinished message. Nothing is merged in that case.
         if(parsedMessage != null) {
            this.mergeFrom(parsedMessage);
         }

      }

      return this;
   }

   /**
    * Presence comes only from bit 1, not from the stored value, so after setHttp with an empty
    * message this still returns true.
    */
   public boolean hasHttp() {
      return (this.bitField0_ & 1) == 1;
   }

   /**
    * Never null. Before a field builder exists, http_ holds at least the default instance; after
    * that, the builder's current message is returned.
    */
   public TransactionMatchPointConfig$MatchPointConfig getHttp() {
      return this.httpBuilder_ == null?this.http_:this.httpBuilder_.getMessage();
   }

   /**
    * Replaces the http slot and sets bit 1. On the plain-field path a null value throws
    * NullPointerException before any state changes, and onChanged then notifies a parent builder
    * if there is one.
    */
   public PHPAgentProtobufs$TransactionConfig$Builder setHttp(TransactionMatchPointConfig$MatchPointConfig value) {
      boolean useHybridBuilders = PHPAgentProtobufs.alwaysRebuild;
      if(this.httpBuilder_ == null) {
         if(value == null) {
            throw new NullPointerException();
         }

         this.http_ = value;
         this.onChanged();
         if(useHybridBuilders) {
            this.httpBuilder_.setMessage(value);
         }
      } else {
         this.httpBuilder_.setMessage(value);
      }

      // Set after the value is stored, so presence is recorded whichever path stored it.
      this.bitField0_ |= 1;
      return this;
   }

   /**
    * Stores the result of builderForValue.build(), a snapshot, so later edits to builderForValue
    * do not reach this slot. If build() throws, the exception comes before the assignment, leaving
    * http_ and bit 1 as they were.
    */
   public PHPAgentProtobufs$TransactionConfig$Builder setHttp(TransactionMatchPointConfig$MatchPointConfig$Builder builderForValue) {
      boolean useHybridBuilders = PHPAgentProtobufs.alwaysRebuild;
      if(this.httpBuilder_ == null) {
         this.http_ = builderForValue.build();
         this.onChanged();
         if(useHybridBuilders) {
            this.httpBuilder_.setMessage(builderForValue.build());
         }
      } else {
         this.httpBuilder_.setMessage(builderForValue.build());
      }

      this.bitField0_ |= 1;
      return this;
   }

   /**
    * Combines value into the http slot. If bit 1 is set and http_ is not the shared default
    * instance (compared by reference), a copy of http_ is made with value merged over it through
    * newBuilder(http_).mergeFrom(value).buildPartial(). Otherwise value is stored as it is.
    * Example: with bitField0_ = 0 the else branch stores value, and bitField0_ then becomes 1.
    */
   public PHPAgentProtobufs$TransactionConfig$Builder mergeHttp(TransactionMatchPointConfig$MatchPointConfig value) {
      boolean useHybridBuilders = PHPAgentProtobufs.alwaysRebuild;
      if(this.httpBuilder_ == null) {
         if((this.bitField0_ & 1) == 1 && this.http_ != TransactionMatchPointConfig$MatchPointConfig.getDefaultInstance()) {
            this.http_ = TransactionMatchPointConfig$MatchPointConfig.newBuilder(this.http_).mergeFrom(value).buildPartial();
            if(useHybridBuilders) {
               this.http_ = value;
            }
         } else {
            this.http_ = value;
         }

         this.onChanged();
         if(useHybridBuilders) {
            this.httpBuilder_.mergeFrom(value);
         }
      } else {
         // With a field builder in place, the merge happens inside it, so edits already made
         // through getHttpBuilder are kept.
         this.httpBuilder_.mergeFrom(value);
      }

      this.bitField0_ |= 1;
      return this;
   }

   /**
    * Puts http back to the default instance and removes bit 1 with the mask -2 (~1); other slots
    * and bits stay as they were. A field builder that already exists is cleared in place rather
    * than discarded.
    */
   public PHPAgentProtobufs$TransactionConfig$Builder clearHttp() {
      boolean useHybridBuilders = PHPAgentProtobufs.alwaysRebuild;
      if(this.httpBuilder_ == null) {
         this.http_ = TransactionMatchPointConfig$MatchPointConfig.getDefaultInstance();
         this.onChanged();
         if(useHybridBuilders) {
            this.httpBuilder_.clear();
         }
      } else {
         this.httpBuilder_.clear();
      }

      this.bitField0_ &= -2;
      return this;
   }

   /**
    * Sets bit 1 and returns a nested builder whose edits show up in this builder's later builds.
    * The bit is set even if the caller never edits anything. The first call creates the field
    * builder, which moves http_ into it.
    */
   public TransactionMatchPointConfig$MatchPointConfig$Builder getHttpBuilder() {
      this.bitField0_ |= 1;
      this.onChanged();
      return this.getHttpFieldBuilder().getBuilder();
   }

   /**
    * Read-only view that, unlike getHttpBuilder, creates no field builder and sets no bit.
    */
   public TransactionMatchPointConfig$MatchPointConfigOrBuilder getHttpOrBuilder() {
      return this.httpBuilder_ != null?this.httpBuilder_.getMessageOrBuilder():this.http_;
   }

   /**
    * Wraps http_ in a SingleFieldBuilder on the first call. It passes getParentForChildren(), so
    * that edits in the nested builder send change notices up, and isClean() as the starting clean
    * state. http_ is nulled right after, so from then on every http accessor takes its builder
    * branch.
    */
   private SingleFieldBuilder<TransactionMatchPointConfig$MatchPointConfig, TransactionMatchPointConfig$MatchPointConfig$Builder, TransactionMatchPointConfig$MatchPointConfigOrBuilder> getHttpFieldBuilder() {
      if(this.httpBuilder_ == null) {
         this.httpBuilder_ = new SingleFieldBuilder(this.http_, this.getParentForChildren(), this.isClean());
         this.http_ = null;
      }

      return this.httpBuilder_;
   }

   /**
    * mvc's presence is bit 2. For example, bitField0_ = 3 makes both this and hasHttp return true.
    */
   public boolean hasMvc() {
      return (this.bitField0_ & 2) == 2;
   }

   /**
    * Chooses its source the same way getHttp does: mvc_ while no field builder exists, otherwise
    * the builder's message.
    */
   public TransactionMatchPointConfig$MatchPointConfig getMvc() {
      return this.mvcBuilder_ == null?this.mvc_:this.mvcBuilder_.getMessage();
   }

   /**
    * Replaces mvc and sets bit 2. On the plain-field path a null value is refused before anything
    * changes.
    */
   public PHPAgentProtobufs$TransactionConfig$Builder setMvc(TransactionMatchPointConfig$MatchPointConfig value) {
      boolean useHybridBuilders = PHPAgentProtobufs.alwaysRebuild;
      if(this.mvcBuilder_ == null) {
         if(value == null) {
            throw new NullPointerException();
         }

         this.mvc_ = value;
         this.onChanged();
         if(useHybridBuilders) {
            this.mvcBuilder_.setMessage(value);
         }
      } else {
         this.mvcBuilder_.setMessage(value);
      }

      this.bitField0_ |= 2;
      return this;
   }

   /**
    * Stores a snapshot built from builderForValue. Bit 2 is set only if that build returns
    * normally.
    */
   public PHPAgentProtobufs$TransactionConfig$Builder setMvc(TransactionMatchPointConfig$MatchPointConfig$Builder builderForValue) {
      boolean useHybridBuilders = PHPAgentProtobufs.alwaysRebuild;
      if(this.mvcBuilder_ == null) {
         this.mvc_ = builderForValue.build();
         this.onChanged();
         if(useHybridBuilders) {
            this.mvcBuilder_.setMessage(builderForValue.build());
         }
      } else {
         this.mvcBuilder_.setMessage(builderForValue.build());
      }

      this.bitField0_ |= 2;
      return this;
   }

   /**
    * Merges into mvc when bit 2 is set and mvc_ is not the shared default instance; otherwise
    * value replaces it. Bit 2 is set in every case, so merging into an absent slot makes it
    * present.
    */
   public PHPAgentProtobufs$TransactionConfig$Builder mergeMvc(TransactionMatchPointConfig$MatchPointConfig value) {
      boolean useHybridBuilders = PHPAgentProtobufs.alwaysRebuild;
      if(this.mvcBuilder_ == null) {
         if((this.bitField0_ & 2) == 2 && this.mvc_ != TransactionMatchPointConfig$MatchPointConfig.getDefaultInstance()) {
            this.mvc_ = TransactionMatchPointConfig$MatchPointConfig.newBuilder(this.mvc_).mergeFrom(value).buildPartial();
            if(useHybridBuilders) {
               this.mvc_ = value;
            }
         } else {
            this.mvc_ = value;
         }

         this.onChanged();
         if(useHybridBuilders) {
            this.mvcBuilder_.mergeFrom(value);
         }
      } else {
         this.mvcBuilder_.mergeFrom(value);
      }

      this.bitField0_ |= 2;
      return this;
   }

   /**
    * Removes bit 2 with -3, which is ~2. The value goes back to the default instance, or the
    * existing field builder is cleared.
    */
   public PHPAgentProtobufs$TransactionConfig$Builder clearMvc() {
      boolean useHybridBuilders = PHPAgentProtobufs.alwaysRebuild;
      if(this.mvcBuilder_ == null) {
         this.mvc_ = TransactionMatchPointConfig$MatchPointConfig.getDefaultInstance();
         this.onChanged();
         if(useHybridBuilders) {
            this.mvcBuilder_.clear();
         }
      } else {
         this.mvcBuilder_.clear();
      }

      this.bitField0_ &= -3;
      return this;
   }

   /**
    * Sets bit 2 before creating or fetching the nested mvc builder, so presence is recorded even
    * if the builder is never edited.
    */
   public TransactionMatchPointConfig$MatchPointConfig$Builder getMvcBuilder() {
      this.bitField0_ |= 2;
      this.onChanged();
      return this.getMvcFieldBuilder().getBuilder();
   }

   /**
    * Returns the field builder's view if one exists, else mvc_, with no side effects.
    */
   public TransactionMatchPointConfig$MatchPointConfigOrBuilder getMvcOrBuilder() {
      return this.mvcBuilder_ != null?this.mvcBuilder_.getMessageOrBuilder():this.mvc_;
   }

   /**
    * The first call moves mvc_ into a new SingleFieldBuilder tied to getParentForChildren() and
    * nulls mvc_; later calls return that same builder.
    */
   private SingleFieldBuilder<TransactionMatchPointConfig$MatchPointConfig, TransactionMatchPointConfig$MatchPointConfig$Builder, TransactionMatchPointConfig$MatchPointConfigOrBuilder> getMvcFieldBuilder() {
      if(this.mvcBuilder_ == null) {
         this.mvcBuilder_ = new SingleFieldBuilder(this.mvc_, this.getParentForChildren(), this.isClean());
         this.mvc_ = null;
      }

      return this.mvcBuilder_;
   }

   /**
    * drupal's presence is bit 4. With bitField0_ = 12 (4 + 8), both drupal and wordpress report
    * present.
    */
   public boolean hasDrupal() {
      return (this.bitField0_ & 4) == 4;
   }

   /**
    * drupal_ is read only while drupalBuilder_ is null, because it is nulled once the builder
    * exists.
    */
   public TransactionMatchPointConfig$MatchPointConfig getDrupal() {
      return this.drupalBuilder_ == null?this.drupal_:this.drupalBuilder_.getMessage();
   }

   /**
    * Replaces drupal and sets bit 4. A null value throws only on the plain-field path, before
    * drupal_ is touched.
    */
   public PHPAgentProtobufs$TransactionConfig$Builder setDrupal(TransactionMatchPointConfig$MatchPointConfig value) {
      boolean useHybridBuilders = PHPAgentProtobufs.alwaysRebuild;
      if(this.drupalBuilder_ == null) {
         if(value == null) {
            throw new NullPointerException();
         }

         this.drupal_ = value;
         this.onChanged();
         if(useHybridBuilders) {
            this.drupalBuilder_.setMessage(value);
         }
      } else {
         this.drupalBuilder_.setMessage(value);
      }

      this.bitField0_ |= 4;
      return this;
   }

   /**
    * On the plain-field path builds builderForValue once and stores that message, then sets bit 4.
    */
   public PHPAgentProtobufs$TransactionConfig$Builder setDrupal(TransactionMatchPointConfig$MatchPointConfig$Builder builderForValue) {
      boolean useHybridBuilders = PHPAgentProtobufs.alwaysRebuild;
      if(this.drupalBuilder_ == null) {
         this.drupal_ = builderForValue.build();
         this.onChanged();
         if(useHybridBuilders) {
            this.drupalBuilder_.setMessage(builderForValue.build());
         }
      } else {
         this.drupalBuilder_.setMessage(builderForValue.build());
      }

      this.bitField0_ |= 4;
      return this;
   }

   /**
    * Field-level merge for drupal. Existing non-default content with bit 4 set is combined with
    * value through a temporary MatchPointConfig builder. Its buildPartial skips the initialization
    * check, so a merged result can still be uninitialized; only build or isInitialized on this
    * builder report that.
    */
   public PHPAgentProtobufs$TransactionConfig$Builder mergeDrupal(TransactionMatchPointConfig$MatchPointConfig value) {
      boolean useHybridBuilders = PHPAgentProtobufs.alwaysRebuild;
      if(this.drupalBuilder_ == null) {
         if((this.bitField0_ & 4) == 4 && this.drupal_ != TransactionMatchPointConfig$MatchPointConfig.getDefaultInstance()) {
            this.drupal_ = TransactionMatchPointConfig$MatchPointConfig.newBuilder(this.drupal_).mergeFrom(value).buildPartial();
            if(useHybridBuilders) {
               this.drupal_ = value;
            }
         } else {
            this.drupal_ = value;
         }

         this.onChanged();
         if(useHybridBuilders) {
            this.drupalBuilder_.mergeFrom(value);
         }
      } else {
         this.drupalBuilder_.mergeFrom(value);
      }

      this.bitField0_ |= 4;
      return this;
   }

   /**
    * The mask -5 equals ~4 and removes only drupal's bit, so bitField0_ = 7 becomes 3.
    */
   public PHPAgentProtobufs$TransactionConfig$Builder clearDrupal() {
      boolean useHybridBuilders = PHPAgentProtobufs.alwaysRebuild;
      if(this.drupalBuilder_ == null) {
         this.drupal_ = TransactionMatchPointConfig$MatchPointConfig.getDefaultInstance();
         this.onChanged();
         if(useHybridBuilders) {
            this.drupalBuilder_.clear();
         }
      } else {
         this.drupalBuilder_.clear();
      }

      this.bitField0_ &= -5;
      return this;
   }

   /**
    * Returns the editable nested drupal builder after setting bit 4 and calling onChanged to
    * notify the parent.
    */
   public TransactionMatchPointConfig$MatchPointConfig$Builder getDrupalBuilder() {
      this.bitField0_ |= 4;
      this.onChanged();
      return this.getDrupalFieldBuilder().getBuilder();
   }

   /**
    * Gives read access to drupal without creating the field builder or setting bit 4.
    */
   public TransactionMatchPointConfig$MatchPointConfigOrBuilder getDrupalOrBuilder() {
      return this.drupalBuilder_ != null?this.drupalBuilder_.getMessageOrBuilder():this.drupal_;
   }

   /**
    * Hands drupal_ over to a field builder the same way the other slots do. isClean() is read at
    * the moment of creation.
    */
   private SingleFieldBuilder<TransactionMatchPointConfig$MatchPointConfig, TransactionMatchPointConfig$MatchPointConfig$Builder, TransactionMatchPointConfig$MatchPointConfigOrBuilder> getDrupalFieldBuilder() {
      if(this.drupalBuilder_ == null) {
         this.drupalBuilder_ = new SingleFieldBuilder(this.drupal_, this.getParentForChildren(), this.isClean());
         this.drupal_ = null;
      }

      return this.drupalBuilder_;
   }

   /**
    * wordpress's presence is bit 8. For example, bitField0_ = 9 means http and wordpress are
    * present.
    */
   public boolean hasWordpress() {
      return (this.bitField0_ & 8) == 8;
   }

   /**
    * Returns wordpress_ until a field builder exists, then the builder's message.
    */
   public TransactionMatchPointConfig$MatchPointConfig getWordpress() {
      return this.wordpressBuilder_ == null?this.wordpress_:this.wordpressBuilder_.getMessage();
   }

   /**
    * Replaces wordpress and sets bit 8; null is rejected before any change on the plain-field
    * path.
    */
   public PHPAgentProtobufs$TransactionConfig$Builder setWordpress(TransactionMatchPointConfig$MatchPointConfig value) {
      boolean useHybridBuilders = PHPAgentProtobufs.alwaysRebuild;
      if(this.wordpressBuilder_ == null) {
         if(value == null) {
            throw new NullPointerException();
         }

         this.wordpress_ = value;
         this.onChanged();
         if(useHybridBuilders) {
            this.wordpressBuilder_.setMessage(value);
         }
      } else {
         this.wordpressBuilder_.setMessage(value);
      }

      this.bitField0_ |= 8;
      return this;
   }

   /**
    * Takes a built snapshot of builderForValue for wordpress. Bit 8 follows only if the build
    * returns normally.
    */
   public PHPAgentProtobufs$TransactionConfig$Builder setWordpress(TransactionMatchPointConfig$MatchPointConfig$Builder builderForValue) {
      boolean useHybridBuilders = PHPAgentProtobufs.alwaysRebuild;
      if(this.wordpressBuilder_ == null) {
         this.wordpress_ = builderForValue.build();
         this.onChanged();
         if(useHybridBuilders) {
            this.wordpressBuilder_.setMessage(builderForValue.build());
         }
      } else {
         this.wordpressBuilder_.setMessage(builderForValue.build());
      }

      this.bitField0_ |= 8;
      return this;
   }

   /**
    * Merges value into wordpress when bit 8 is set and wordpress_ is not the default instance by
    * reference; otherwise stores value directly. Bit 8 is set afterwards in either case.
    */
   public PHPAgentProtobufs$TransactionConfig$Builder mergeWordpress(TransactionMatchPointConfig$MatchPointConfig value) {
      boolean useHybridBuilders = PHPAgentProtobufs.alwaysRebuild;
      if(this.wordpressBuilder_ == null) {
         if((this.bitField0_ & 8) == 8 && this.wordpress_ != TransactionMatchPointConfig$MatchPointConfig.getDefaultInstance()) {
            this.wordpress_ = TransactionMatchPointConfig$MatchPointConfig.newBuilder(this.wordpress_).mergeFrom(value).buildPartial();
            if(useHybridBuilders) {
               this.wordpress_ = value;
            }
         } else {
            this.wordpress_ = value;
         }

         this.onChanged();
         if(useHybridBuilders) {
            this.wordpressBuilder_.mergeFrom(value);
         }
      } else {
         this.wordpressBuilder_.mergeFrom(value);
      }

      this.bitField0_ |= 8;
      return this;
   }

   /**
    * -9 is ~8, so only wordpress's bit goes; for example, 24 (8 + 16) becomes 16.
    */
   public PHPAgentProtobufs$TransactionConfig$Builder clearWordpress() {
      boolean useHybridBuilders = PHPAgentProtobufs.alwaysRebuild;
      if(this.wordpressBuilder_ == null) {
         this.wordpress_ = TransactionMatchPointConfig$MatchPointConfig.getDefaultInstance();
         this.onChanged();
         if(useHybridBuilders) {
            this.wordpressBuilder_.clear();
         }
      } else {
         this.wordpressBuilder_.clear();
      }

      this.bitField0_ &= -9;
      return this;
   }

   /**
    * Sets bit 8 and returns the nested wordpress builder, creating the field builder on the first
    * call.
    */
   public TransactionMatchPointConfig$MatchPointConfig$Builder getWordpressBuilder() {
      this.bitField0_ |= 8;
      this.onChanged();
      return this.getWordpressFieldBuilder().getBuilder();
   }

   public TransactionMatchPointConfig$MatchPointConfigOrBuilder getWordpressOrBuilder() {
      // Side-effect-free view of wordpress, from the field builder if present, else from
      // wordpress_.
      return this.wordpressBuilder_ != null?this.wordpressBuilder_.getMessageOrBuilder():this.wordpress_;
   }

   /**
    * Creates wordpressBuilder_ from wordpress_ on the first call and nulls wordpress_, so later
    * reads must go through the builder.
    */
   private SingleFieldBuilder<TransactionMatchPointConfig$MatchPointConfig, TransactionMatchPointConfig$MatchPointConfig$Builder, TransactionMatchPointConfig$MatchPointConfigOrBuilder> getWordpressFieldBuilder() {
      if(this.wordpressBuilder_ == null) {
         this.wordpressBuilder_ = new SingleFieldBuilder(this.wordpress_, this.getParentForChildren(), this.isClean());
         this.wordpress_ = null;
      }

      return this.wordpressBuilder_;
   }

   /**
    * cli's presence is bit 16; bitField0_ = 16 means cli is the only slot present.
    */
   public boolean hasCli() {
      return (this.bitField0_ & 16) == 16;
   }

   /**
    * Reads cli from its field builder if one exists, else from cli_.
    */
   public TransactionMatchPointConfig$MatchPointConfig getCli() {
      return this.cliBuilder_ == null?this.cli_:this.cliBuilder_.getMessage();
   }

   /**
    * Replaces cli and sets bit 16, refusing null on the plain-field path before any change.
    */
   public PHPAgentProtobufs$TransactionConfig$Builder setCli(TransactionMatchPointConfig$MatchPointConfig value) {
      boolean useHybridBuilders = PHPAgentProtobufs.alwaysRebuild;
      if(this.cliBuilder_ == null) {
         if(value == null) {
            throw new NullPointerException();
         }

         this.cli_ = value;
         this.onChanged();
         if(useHybridBuilders) {
            this.cliBuilder_.setMessage(value);
         }
      } else {
         this.cliBuilder_.setMessage(value);
      }

      this.bitField0_ |= 16;
      return this;
   }

   /**
    * Stores cli as the build of builderForValue, a copy that later edits to that builder do not
    * affect, then sets bit 16.
    */
   public PHPAgentProtobufs$TransactionConfig$Builder setCli(TransactionMatchPointConfig$MatchPointConfig$Builder builderForValue) {
      boolean useHybridBuilders = PHPAgentProtobufs.alwaysRebuild;
      if(this.cliBuilder_ == null) {
         this.cli_ = builderForValue.build();
         this.onChanged();
         if(useHybridBuilders) {
            this.cliBuilder_.setMessage(builderForValue.build());
         }
      } else {
         this.cliBuilder_.setMessage(builderForValue.build());
      }

      this.bitField0_ |= 16;
      return this;
   }

   /**
    * Merges value into cli if bit 16 is set and cli_ is not the shared default instance; otherwise
    * value replaces it. Bit 16 ends up set.
    */
   public PHPAgentProtobufs$TransactionConfig$Builder mergeCli(TransactionMatchPointConfig$MatchPointConfig value) {
      boolean useHybridBuilders = PHPAgentProtobufs.alwaysRebuild;
      if(this.cliBuilder_ == null) {
         if((this.bitField0_ & 16) == 16 && this.cli_ != TransactionMatchPointConfig$MatchPointConfig.getDefaultInstance()) {
            this.cli_ = TransactionMatchPointConfig$MatchPointConfig.newBuilder(this.cli_).mergeFrom(value).buildPartial();
            if(useHybridBuilders) {
               this.cli_ = value;
            }
         } else {
            this.cli_ = value;
         }

         this.onChanged();
         if(useHybridBuilders) {
            this.cliBuilder_.mergeFrom(value);
         }
      } else {
         this.cliBuilder_.mergeFrom(value);
      }

      this.bitField0_ |= 16;
      return this;
   }

   /**
    * -17 is ~16, clearing only cli's bit.
    */
   public PHPAgentProtobufs$TransactionConfig$Builder clearCli() {
      boolean useHybridBuilders = PHPAgentProtobufs.alwaysRebuild;
      if(this.cliBuilder_ == null) {
         this.cli_ = TransactionMatchPointConfig$MatchPointConfig.getDefaultInstance();
         this.onChanged();
         if(useHybridBuilders) {
            this.cliBuilder_.clear();
         }
      } else {
         this.cliBuilder_.clear();
      }

      this.bitField0_ &= -17;
      return this;
   }

   /**
    * Marks cli present with bit 16 and hands out its nested builder.
    */
   public TransactionMatchPointConfig$MatchPointConfig$Builder getCliBuilder() {
      this.bitField0_ |= 16;
      this.onChanged();
      return this.getCliFieldBuilder().getBuilder();
   }

   /**
    * View of cli that changes no state and creates no builder.
    */
   public TransactionMatchPointConfig$MatchPointConfigOrBuilder getCliOrBuilder() {
      return this.cliBuilder_ != null?this.cliBuilder_.getMessageOrBuilder():this.cli_;
   }

   /**
    * Wraps cli_ in a field builder on the first call and nulls cli_.
    */
   private SingleFieldBuilder<TransactionMatchPointConfig$MatchPointConfig, TransactionMatchPointConfig$MatchPointConfig$Builder, TransactionMatchPointConfig$MatchPointConfigOrBuilder> getCliFieldBuilder() {
      if(this.cliBuilder_ == null) {
         this.cliBuilder_ = new SingleFieldBuilder(this.cli_, this.getParentForChildren(), this.isClean());
         this.cli_ = null;
      }

      return this.cliBuilder_;
   }

   /**
    * webservice's presence is bit 32; for example, bitField0_ = 33 means http and webservice.
    */
   public boolean hasWebservice() {
      return (this.bitField0_ & 32) == 32;
   }

   /**
    * Returns webservice from the live holder: webservice_ before a field builder exists, the
    * builder's message after.
    */
   public TransactionMatchPointConfig$MatchPointConfig getWebservice() {
      return this.webserviceBuilder_ == null?this.webservice_:this.webserviceBuilder_.getMessage();
   }

   /**
    * Replaces webservice and sets bit 32; a null value is rejected on the plain-field path.
    */
   public PHPAgentProtobufs$TransactionConfig$Builder setWebservice(TransactionMatchPointConfig$MatchPointConfig value) {
      boolean useHybridBuilders = PHPAgentProtobufs.alwaysRebuild;
      if(this.webserviceBuilder_ == null) {
         if(value == null) {
            throw new NullPointerException();
         }

         this.webservice_ = value;
         this.onChanged();
         if(useHybridBuilders) {
            this.webserviceBuilder_.setMessage(value);
         }
      } else {
         this.webserviceBuilder_.setMessage(value);
      }

      this.bitField0_ |= 32;
      return this;
   }

   /**
    * Stores a built copy of builderForValue as webservice and sets bit 32 once that succeeds.
    */
   public PHPAgentProtobufs$TransactionConfig$Builder setWebservice(TransactionMatchPointConfig$MatchPointConfig$Builder builderForValue) {
      boolean useHybridBuilders = PHPAgentProtobufs.alwaysRebuild;
      if(this.webserviceBuilder_ == null) {
         this.webservice_ = builderForValue.build();
         this.onChanged();
         if(useHybridBuilders) {
            this.webserviceBuilder_.setMessage(builderForValue.build());
         }
      } else {
         this.webserviceBuilder_.setMessage(builderForValue.build());
      }

      this.bitField0_ |= 32;
      return this;
   }

   /**
    * Merges into webservice when bit 32 is set and its value is not the default instance, else
    * stores value; bit 32 is set afterwards.
    */
   public PHPAgentProtobufs$TransactionConfig$Builder mergeWebservice(TransactionMatchPointConfig$MatchPointConfig value) {
      boolean useHybridBuilders = PHPAgentProtobufs.alwaysRebuild;
      if(this.webserviceBuilder_ == null) {
         if((this.bitField0_ & 32) == 32 && this.webservice_ != TransactionMatchPointConfig$MatchPointConfig.getDefaultInstance()) {
            this.webservice_ = TransactionMatchPointConfig$MatchPointConfig.newBuilder(this.webservice_).mergeFrom(value).buildPartial();
            if(useHybridBuilders) {
               this.webservice_ = value;
            }
         } else {
            this.webservice_ = value;
         }

         this.onChanged();
         if(useHybridBuilders) {
            this.webserviceBuilder_.mergeFrom(value);
         }
      } else {
         this.webserviceBuilder_.mergeFrom(value);
      }

      this.bitField0_ |= 32;
      return this;
   }

   /**
    * -33 is ~32 and clears only webservice's bit.
    */
   public PHPAgentProtobufs$TransactionConfig$Builder clearWebservice() {
      boolean useHybridBuilders = PHPAgentProtobufs.alwaysRebuild;
      if(this.webserviceBuilder_ == null) {
         this.webservice_ = TransactionMatchPointConfig$MatchPointConfig.getDefaultInstance();
         this.onChanged();
         if(useHybridBuilders) {
            this.webserviceBuilder_.clear();
         }
      } else {
         this.webserviceBuilder_.clear();
      }

      this.bitField0_ &= -33;
      return this;
   }

   /**
    * Sets bit 32 and returns the nested webservice builder, creating the field builder if needed.
    */
   public TransactionMatchPointConfig$MatchPointConfig$Builder getWebserviceBuilder() {
      this.bitField0_ |= 32;
      this.onChanged();
      return this.getWebserviceFieldBuilder().getBuilder();
   }

   /**
    * Side-effect-free view of webservice.
    */
   public TransactionMatchPointConfig$MatchPointConfigOrBuilder getWebserviceOrBuilder() {
      return this.webserviceBuilder_ != null?this.webserviceBuilder_.getMessageOrBuilder():this.webservice_;
   }

   /**
    * Moves webservice_ into a new field builder on the first call and nulls it.
    */
   private SingleFieldBuilder<TransactionMatchPointConfig$MatchPointConfig, TransactionMatchPointConfig$MatchPointConfig$Builder, TransactionMatchPointConfig$MatchPointConfigOrBuilder> getWebserviceFieldBuilder() {
      if(this.webserviceBuilder_ == null) {
         this.webserviceBuilder_ = new SingleFieldBuilder(this.webservice_, this.getParentForChildren(), this.isClean());
         this.webservice_ = null;
      }

      return this.webserviceBuilder_;
   }

   /**
    * nodejsWeb's presence is bit 64. bitField0_ = 96 (64 + 32) means nodejsWeb and webservice are
    * present.
    */
   public boolean hasNodejsWeb() {
      return (this.bitField0_ & 64) == 64;
   }

   /**
    * Reads nodejsWeb from the field builder if present, else from nodejsWeb_.
    */
   public TransactionMatchPointConfig$MatchPointConfig getNodejsWeb() {
      return this.nodejsWebBuilder_ == null?this.nodejsWeb_:this.nodejsWebBuilder_.getMessage();
   }

   /**
    * Replaces nodejsWeb and sets bit 64; null is refused on the plain-field path before nodejsWeb_
    * changes.
    */
   public PHPAgentProtobufs$TransactionConfig$Builder setNodejsWeb(TransactionMatchPointConfig$MatchPointConfig value) {
      boolean useHybridBuilders = PHPAgentProtobufs.alwaysRebuild;
      if(this.nodejsWebBuilder_ == null) {
         if(value == null) {
            throw new NullPointerException();
         }

         this.nodejsWeb_ = value;
         this.onChanged();
         if(useHybridBuilders) {
            this.nodejsWebBuilder_.setMessage(value);
         }
      } else {
         this.nodejsWebBuilder_.setMessage(value);
      }

      this.bitField0_ |= 64;
      return this;
   }

   /**
    * Stores the build of builderForValue as nodejsWeb, then sets bit 64.
    */
   public PHPAgentProtobufs$TransactionConfig$Builder setNodejsWeb(TransactionMatchPointConfig$MatchPointConfig$Builder builderForValue) {
      boolean useHybridBuilders = PHPAgentProtobufs.alwaysRebuild;
      if(this.nodejsWebBuilder_ == null) {
         this.nodejsWeb_ = builderForValue.build();
         this.onChanged();
         if(useHybridBuilders) {
            this.nodejsWebBuilder_.setMessage(builderForValue.build());
         }
      } else {
         this.nodejsWebBuilder_.setMessage(builderForValue.build());
      }

      this.bitField0_ |= 64;
      return this;
   }

   /**
    * Merges value into an existing non-default nodejsWeb when bit 64 is set; otherwise value is
    * stored as it is. Either way bit 64 is set.
    */
   public PHPAgentProtobufs$TransactionConfig$Builder mergeNodejsWeb(TransactionMatchPointConfig$MatchPointConfig value) {
      boolean useHybridBuilders = PHPAgentProtobufs.alwaysRebuild;
      if(this.nodejsWebBuilder_ == null) {
         if((this.bitField0_ & 64) == 64 && this.nodejsWeb_ != TransactionMatchPointConfig$MatchPointConfig.getDefaultInstance()) {
            this.nodejsWeb_ = TransactionMatchPointConfig$MatchPointConfig.newBuilder(this.nodejsWeb_).mergeFrom(value).buildPartial();
            if(useHybridBuilders) {
               this.nodejsWeb_ = value;
            }
         } else {
            this.nodejsWeb_ = value;
         }

         this.onChanged();
         if(useHybridBuilders) {
            this.nodejsWebBuilder_.mergeFrom(value);
         }
      } else {
         this.nodejsWebBuilder_.mergeFrom(value);
      }

      this.bitField0_ |= 64;
      return this;
   }

   /**
    * -65 is ~64 and removes only nodejsWeb's bit.
    */
   public PHPAgentProtobufs$TransactionConfig$Builder clearNodejsWeb() {
      boolean useHybridBuilders = PHPAgentProtobufs.alwaysRebuild;
      if(this.nodejsWebBuilder_ == null) {
         this.nodejsWeb_ = TransactionMatchPointConfig$MatchPointConfig.getDefaultInstance();
         this.onChanged();
         if(useHybridBuilders) {
            this.nodejsWebBuilder_.clear();
         }
      } else {
         this.nodejsWebBuilder_.clear();
      }

      this.bitField0_ &= -65;
      return this;
   }

   /**
    * Marks nodejsWeb present with bit 64 before returning its nested builder.
    */
   public TransactionMatchPointConfig$MatchPointConfig$Builder getNodejsWebBuilder() {
      this.bitField0_ |= 64;
      this.onChanged();
      return this.getNodejsWebFieldBuilder().getBuilder();
   }

   /**
    * Read-only access to nodejsWeb, with no bit change.
    */
   public TransactionMatchPointConfig$MatchPointConfigOrBuilder getNodejsWebOrBuilder() {
      return this.nodejsWebBuilder_ != null?this.nodejsWebBuilder_.getMessageOrBuilder():this.nodejsWeb_;
   }

   /**
    * First call creates nodejsWebBuilder_ from nodejsWeb_ and nulls nodejsWeb_.
    */
   private SingleFieldBuilder<TransactionMatchPointConfig$MatchPointConfig, TransactionMatchPointConfig$MatchPointConfig$Builder, TransactionMatchPointConfig$MatchPointConfigOrBuilder> getNodejsWebFieldBuilder() {
      if(this.nodejsWebBuilder_ == null) {
         this.nodejsWebBuilder_ = new SingleFieldBuilder(this.nodejsWeb_, this.getParentForChildren(), this.isClean());
         this.nodejsWeb_ = null;
      }

      return this.nodejsWebBuilder_;
   }

   /**
    * native's presence is bit 128; bitField0_ = 129 means http and native.
    */
   public boolean hasNative() {
      return (this.bitField0_ & 128) == 128;
   }

   /**
    * Returns native from its field builder once one exists, else native_.
    */
   public TransactionMatchPointConfig$MatchPointConfig getNative() {
      return this.nativeBuilder_ == null?this.native_:this.nativeBuilder_.getMessage();
   }

   /**
    * Replaces native and sets bit 128; the plain-field path refuses null before any change.
    */
   public PHPAgentProtobufs$TransactionConfig$Builder setNative(TransactionMatchPointConfig$MatchPointConfig value) {
      boolean useHybridBuilders = PHPAgentProtobufs.alwaysRebuild;
      if(this.nativeBuilder_ == null) {
         if(value == null) {
            throw new NullPointerException();
         }

         this.native_ = value;
         this.onChanged();
         if(useHybridBuilders) {
            this.nativeBuilder_.setMessage(value);
         }
      } else {
         this.nativeBuilder_.setMessage(value);
      }

      this.bitField0_ |= 128;
      return this;
   }

   /**
    * Stores a built snapshot of builderForValue as native, then sets bit 128.
    */
   public PHPAgentProtobufs$TransactionConfig$Builder setNative(TransactionMatchPointConfig$MatchPointConfig$Builder builderForValue) {
      boolean useHybridBuilders = PHPAgentProtobufs.alwaysRebuild;
      if(this.nativeBuilder_ == null) {
         this.native_ = builderForValue.build();
         this.onChanged();
         if(useHybridBuilders) {
            this.nativeBuilder_.setMessage(builderForValue.build());
         }
      } else {
         this.nativeBuilder_.setMessage(builderForValue.build());
      }

      this.bitField0_ |= 128;
      return this;
   }

   /**
    * Merges into native when bit 128 is set and native_ is not the default instance by reference;
    * otherwise stores value. Bit 128 is then set.
    */
   public PHPAgentProtobufs$TransactionConfig$Builder mergeNative(TransactionMatchPointConfig$MatchPointConfig value) {
      boolean useHybridBuilders = PHPAgentProtobufs.alwaysRebuild;
      if(this.nativeBuilder_ == null) {
         if((this.bitField0_ & 128) == 128 && this.native_ != TransactionMatchPointConfig$MatchPointConfig.getDefaultInstance()) {
            this.native_ = TransactionMatchPointConfig$MatchPointConfig.newBuilder(this.native_).mergeFrom(value).buildPartial();
            if(useHybridBuilders) {
               this.native_ = value;
            }
         } else {
            this.native_ = value;
         }

         this.onChanged();
         if(useHybridBuilders) {
            this.nativeBuilder_.mergeFrom(value);
         }
      } else {
         this.nativeBuilder_.mergeFrom(value);
      }

      this.bitField0_ |= 128;
      return this;
   }

   /**
    * -129 is ~128 and clears only native's bit.
    */
   public PHPAgentProtobufs$TransactionConfig$Builder clearNative() {
      boolean useHybridBuilders = PHPAgentProtobufs.alwaysRebuild;
      if(this.nativeBuilder_ == null) {
         this.native_ = TransactionMatchPointConfig$MatchPointConfig.getDefaultInstance();
         this.onChanged();
         if(useHybridBuilders) {
            this.nativeBuilder_.clear();
         }
      } else {
         this.nativeBuilder_.clear();
      }

      this.bitField0_ &= -129;
      return this;
   }

   /**
    * Sets bit 128 and returns the nested native builder, creating its field builder on first use.
    */
   public TransactionMatchPointConfig$MatchPointConfig$Builder getNativeBuilder() {
      this.bitField0_ |= 128;
      this.onChanged();
      return this.getNativeFieldBuilder().getBuilder();
   }

   /**
    * View of native that creates nothing and sets no bit.
    */
   public TransactionMatchPointConfig$MatchPointConfigOrBuilder getNativeOrBuilder() {
      return this.nativeBuilder_ != null?this.nativeBuilder_.getMessageOrBuilder():this.native_;
   }

   /**
    * Moves native_ into a new field builder on the first call and nulls native_.
    */
   private SingleFieldBuilder<TransactionMatchPointConfig$MatchPointConfig, TransactionMatchPointConfig$MatchPointConfig$Builder, TransactionMatchPointConfig$MatchPointConfigOrBuilder> getNativeFieldBuilder() {
      if(this.nativeBuilder_ == null) {
         this.nativeBuilder_ = new SingleFieldBuilder(this.native_, this.getParentForChildren(), this.isClean());
         this.native_ = null;
      }

      return this.nativeBuilder_;
   }

   /**
    * pythonWeb's presence is bit 256. bitField0_ = 384 (256 + 128) means pythonWeb and native.
    */
   public boolean hasPythonWeb() {
      return (this.bitField0_ & 256) == 256;
   }

   /**
    * Returns pythonWeb from the field builder if it exists, else from pythonWeb_.
    */
   public TransactionMatchPointConfig$MatchPointConfig getPythonWeb() {
      return this.pythonWebBuilder_ == null?this.pythonWeb_:this.pythonWebBuilder_.getMessage();
   }

   /**
    * Replaces pythonWeb and sets bit 256; a null value is rejected on the plain-field path.
    */
   public PHPAgentProtobufs$TransactionConfig$Builder setPythonWeb(TransactionMatchPointConfig$MatchPointConfig value) {
      boolean useHybridBuilders = PHPAgentProtobufs.alwaysRebuild;
      if(this.pythonWebBuilder_ == null) {
         if(value == null) {
            throw new NullPointerException();
         }

         this.pythonWeb_ = value;
         this.onChanged();
         if(useHybridBuilders) {
            this.pythonWebBuilder_.setMessage(value);
         }
      } else {
         this.pythonWebBuilder_.setMessage(value);
      }

      this.bitField0_ |= 256;
      return this;
   }

   /**
    * Stores the build of builderForValue as pythonWeb, then sets bit 256.
    */
   public PHPAgentProtobufs$TransactionConfig$Builder setPythonWeb(TransactionMatchPointConfig$MatchPointConfig$Builder builderForValue) {
      boolean useHybridBuilders = PHPAgentProtobufs.alwaysRebuild;
      if(this.pythonWebBuilder_ == null) {
         this.pythonWeb_ = builderForValue.build();
         this.onChanged();
         if(useHybridBuilders) {
            this.pythonWebBuilder_.setMessage(builderForValue.build());
         }
      } else {
         this.pythonWebBuilder_.setMessage(builderForValue.build());
      }

      this.bitField0_ |= 256;
      return this;
   }

   /**
    * Merges value into pythonWeb when bit 256 is set and the current value is not the default
    * instance; otherwise replaces it. Bit 256 is set afterwards.
    */
   public PHPAgentProtobufs$TransactionConfig$Builder mergePythonWeb(TransactionMatchPointConfig$MatchPointConfig value) {
      boolean useHybridBuilders = PHPAgentProtobufs.alwaysRebuild;
      if(this.pythonWebBuilder_ == null) {
         if((this.bitField0_ & 256) == 256 && this.pythonWeb_ != TransactionMatchPointConfig$MatchPointConfig.getDefaultInstance()) {
            this.pythonWeb_ = TransactionMatchPointConfig$MatchPointConfig.newBuilder(this.pythonWeb_).mergeFrom(value).buildPartial();
            if(useHybridBuilders) {
               this.pythonWeb_ = value;
            }
         } else {
            this.pythonWeb_ = value;
         }

         this.onChanged();
         if(useHybridBuilders) {
            this.pythonWebBuilder_.mergeFrom(value);
         }
      } else {
         this.pythonWebBuilder_.mergeFrom(value);
      }

      this.bitField0_ |= 256;
      return this;
   }

   /**
    * -257 is ~256 and clears only pythonWeb's bit.
    */
   public PHPAgentProtobufs$TransactionConfig$Builder clearPythonWeb() {
      boolean useHybridBuilders = PHPAgentProtobufs.alwaysRebuild;
      if(this.pythonWebBuilder_ == null) {
         this.pythonWeb_ = TransactionMatchPointConfig$MatchPointConfig.getDefaultInstance();
         this.onChanged();
         if(useHybridBuilders) {
            this.pythonWebBuilder_.clear();
         }
      } else {
         this.pythonWebBuilder_.clear();
      }

      this.bitField0_ &= -257;
      return this;
   }

   /**
    * Sets bit 256 and hands out the nested pythonWeb builder.
    */
   public TransactionMatchPointConfig$MatchPointConfig$Builder getPythonWebBuilder() {
      this.bitField0_ |= 256;
      this.onChanged();
      return this.getPythonWebFieldBuilder().getBuilder();
   }

   /**
    * Read-only view of pythonWeb.
    */
   public TransactionMatchPointConfig$MatchPointConfigOrBuilder getPythonWebOrBuilder() {
      return this.pythonWebBuilder_ != null?this.pythonWebBuilder_.getMessageOrBuilder():this.pythonWeb_;
   }

   /**
    * First call wraps pythonWeb_ in a field builder and nulls pythonWeb_.
    */
   private SingleFieldBuilder<TransactionMatchPointConfig$MatchPointConfig, TransactionMatchPointConfig$MatchPointConfig$Builder, TransactionMatchPointConfig$MatchPointConfigOrBuilder> getPythonWebFieldBuilder() {
      if(this.pythonWebBuilder_ == null) {
         this.pythonWebBuilder_ = new SingleFieldBuilder(this.pythonWeb_, this.getParentForChildren(), this.isClean());
         this.pythonWeb_ = null;
      }

      return this.pythonWebBuilder_;
   }

   /**
    * web's presence is bit 512, the highest in use; bitField0_ = 1023 means all ten slots are
    * present.
    */
   public boolean hasWeb() {
      return (this.bitField0_ & 512) == 512;
   }

   /**
    * Returns web from its field builder if present, else from web_.
    */
   public TransactionMatchPointConfig$MatchPointConfig getWeb() {
      return this.webBuilder_ == null?this.web_:this.webBuilder_.getMessage();
   }

   /**
    * Replaces web and sets bit 512; on the plain-field path a null value throws before web_ is
    * touched.
    */
   public PHPAgentProtobufs$TransactionConfig$Builder setWeb(TransactionMatchPointConfig$MatchPointConfig value) {
      boolean useHybridBuilders = PHPAgentProtobufs.alwaysRebuild;
      if(this.webBuilder_ == null) {
         if(value == null) {
            throw new NullPointerException();
         }

         this.web_ = value;
         this.onChanged();
         if(useHybridBuilders) {
            this.webBuilder_.setMessage(value);
         }
      } else {
         this.webBuilder_.setMessage(value);
      }

      this.bitField0_ |= 512;
      return this;
   }

   /**
    * Stores a built copy of builderForValue as web, then sets bit 512.
    */
   public PHPAgentProtobufs$TransactionConfig$Builder setWeb(TransactionMatchPointConfig$MatchPointConfig$Builder builderForValue) {
      boolean useHybridBuilders = PHPAgentProtobufs.alwaysRebuild;
      if(this.webBuilder_ == null) {
         this.web_ = builderForValue.build();
         this.onChanged();
         if(useHybridBuilders) {
            this.webBuilder_.setMessage(builderForValue.build());
         }
      } else {
         this.webBuilder_.setMessage(builderForValue.build());
      }

      this.bitField0_ |= 512;
      return this;
   }

   /**
    * Merges value into web when bit 512 is set and web_ is not the shared default instance;
    * otherwise stores value. Bit 512 is then set.
    */
   public PHPAgentProtobufs$TransactionConfig$Builder mergeWeb(TransactionMatchPointConfig$MatchPointConfig value) {
      boolean useHybridBuilders = PHPAgentProtobufs.alwaysRebuild;
      if(this.webBuilder_ == null) {
         if((this.bitField0_ & 512) == 512 && this.web_ != TransactionMatchPointConfig$MatchPointConfig.getDefaultInstance()) {
            this.web_ = TransactionMatchPointConfig$MatchPointConfig.newBuilder(this.web_).mergeFrom(value).buildPartial();
            if(useHybridBuilders) {
               this.web_ = value;
            }
         } else {
            this.web_ = value;
         }

         this.onChanged();
         if(useHybridBuilders) {
            this.webBuilder_.mergeFrom(value);
         }
      } else {
         this.webBuilder_.mergeFrom(value);
      }

      this.bitField0_ |= 512;
      return this;
   }

   /**
    * -513 is ~512 and clears only web's bit, so 1023 becomes 511.
    */
   public PHPAgentProtobufs$TransactionConfig$Builder clearWeb() {
      boolean useHybridBuilders = PHPAgentProtobufs.alwaysRebuild;
      if(this.webBuilder_ == null) {
         this.web_ = TransactionMatchPointConfig$MatchPointConfig.getDefaultInstance();
         this.onChanged();
         if(useHybridBuilders) {
            this.webBuilder_.clear();
         }
      } else {
         this.webBuilder_.clear();
      }

      this.bitField0_ &= -513;
      return this;
   }

   /**
    * Sets bit 512 and returns the nested web builder, creating the field builder on the first
    * call.
    */
   public TransactionMatchPointConfig$MatchPointConfig$Builder getWebBuilder() {
      this.bitField0_ |= 512;
      this.onChanged();
      return this.getWebFieldBuilder().getBuilder();
   }

   /**
    * Read-only view of web, with no bit change and no builder creation.
    */
   public TransactionMatchPointConfig$MatchPointConfigOrBuilder getWebOrBuilder() {
      return this.webBuilder_ != null?this.webBuilder_.getMessageOrBuilder():this.web_;
   }

   /**
    * Moves web_ into a new field builder on the first call and nulls web_, after which all web
    * reads go through webBuilder_.
    */
   private SingleFieldBuilder<TransactionMatchPointConfig$MatchPointConfig, TransactionMatchPointConfig$MatchPointConfig$Builder, TransactionMatchPointConfig$MatchPointConfigOrBuilder> getWebFieldBuilder() {
      if(this.webBuilder_ == null) {
         this.webBuilder_ = new SingleFieldBuilder(this.web_, this.getParentForChildren(), this.isClean());
         this.web_ = null;
      }

      return this.webBuilder_;
   }

   /**
    * Package-level way in to the private factory, so code in this package can obtain parentless
    * builders.
    */
   static PHPAgentProtobufs$TransactionConfig$Builder createInternal() {
      return create();
   }

   /**
    * Package-level constructor that passes the parent on to the private constructor; the second
    * argument is not read.
    */
   PHPAgentProtobufs$TransactionConfig$Builder(GeneratedMessage.BuilderParent parent, PHPAgentProtobufs$1 unused) {
      this(parent);
   }
}
