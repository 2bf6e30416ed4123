/*
 * Immutable Entry message with a required int64 btID (field 1) and a repeated int64 gathererIDs
 * list (field 2), with parsing and serialization for the protobuf wire format. Instances come from
 * the Builder's buildPartial, which fills the fields through the static _access methods, or from
 * the stream constructor, which decodes tags until the input ends. writeTo emits each gatherer ID
 * as its own tagged varint, and getSerializedSize computes and caches the matching byte count.
 * isInitialized caches the required-field check. A shared default instance with no btID and an
 * empty list stands for the empty message.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PHPAgentProtobufs$DataGathererBTConfig$Entry extends GeneratedMessage implements PHPAgentProtobufs$DataGathererBTConfig$EntryOrBuilder {
   /**
    * Holds fields that were read but not recognised; writeTo writes them back out after the known
    * fields.
    */
   private final UnknownFieldSet unknownFields;
   public static Parser<PHPAgentProtobufs$DataGathererBTConfig$Entry> PARSER = new PHPAgentProtobufs$DataGathererBTConfig$Entry$1();
   /**
    * Only bit 1 is used here, marking btID as present.
    */
   private int bitField0_;
   public static final int BTID_FIELD_NUMBER = 1;
   private long btID_;
   public static final int GATHERERIDS_FIELD_NUMBER = 2;
   private List<Long> gathererIDs_;
   /**
    * -1 means not yet computed, 0 means false and 1 means true.
    */
   private byte memoizedIsInitialized = -1;
   /**
    * Stays -1 until getSerializedSize first runs; after that the cached value is returned, since
    * the fields are not changed once the message is handed out.
    */
   private int memoizedSerializedSize = -1;
   private static final long serialVersionUID = 0L;
   private static final PHPAgentProtobufs$DataGathererBTConfig$Entry defaultInstance;

   private PHPAgentProtobufs$DataGathererBTConfig$Entry(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
   }

   /**
    * Used for the default instance; its fields are filled by initFields in the static block.
    */
   private PHPAgentProtobufs$DataGathererBTConfig$Entry(boolean noInit) {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
   }

   public static PHPAgentProtobufs$DataGathererBTConfig$Entry getDefaultInstance() {
      return defaultInstance;
   }

   public PHPAgentProtobufs$DataGathererBTConfig$Entry getDefaultInstanceForType() {
      return defaultInstance;
   }

   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   private PHPAgentProtobufs$DataGathererBTConfig$Entry(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      super();
      boolean done = PHPAgentProtobufs.loopGuard;
      this.initFields();
      int $mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

      try {
         boolean finished = false;
         // Reads one tag per pass until tag 0 (end of input) or a false return from
         // parseUnknownField sets finished, after which the next pass returns.
         do {
            if(finished) {
               return;
            }

            int tag = input.readTag();
            readPacked: {
               readRepeated: {
                  readBtID: {
                     // A tag is field number times 8 plus wire type. 8 is field 1 as a varint, 16
                     // is field 2 as a single varint, and 18 is field 2 as a length-delimited
                     // packed run. Any other tag is kept as an unknown field.
                     switch(tag) {
                     case 0:
                        finished = true;
                        if(done) {
                           break;
                        }
                        continue;
                     case 8:
                        break readBtID;
                     case 16:
                        break readRepeated;
                     case 18:
                        break readPacked;
                     default:
                        break;
                     }

                     if(this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        continue;
                     }
                     finished = true;
                     if(!done) {
                        continue;
                     }
                  }

                  // field 1: btID
                  this.bitField0_ |= 1;
                  this.btID_ = input.readInt64();
                  if(!done) {
                     continue;
                  }
               }

               // field 2: one unpacked gatherer id
               if(($mutable_bitField0_ & 2) != 2) {
                  // Bit 2 of $mutable_bitField0_ records that the list is now a private ArrayList,
                  // so the first field-2 value allocates it and later values append to it.
                  this.gathererIDs_ = new ArrayList();
                  $mutable_bitField0_ |= 2;
               }

               this.gathererIDs_.add(Long.valueOf(input.readInt64()));
               if(!done) {
                  continue;
               }
            }

            // field 2: packed gatherer ids
            int limit = input.pushLimit(input.readRawVarint32());
            // The length prefix bounds the packed run through pushLimit, and a zero-length run
            // leaves the list untouched. Packed and unpacked values append to the same list, so
            // either encoding, or a mix of both, is accepted.
            if(($mutable_bitField0_ & 2) != 2 && input.getBytesUntilLimit() > 0) {
               this.gathererIDs_ = new ArrayList();
               $mutable_bitField0_ |= 2;
            }

            while(input.getBytesUntilLimit() > 0) {
               this.gathererIDs_.add(Long.valueOf(input.readInt64()));
               if(done) {
                  break;
               }
            }

            // Restores the outer limit so reading continues after the packed bytes.
            input.popLimit(limit);
         } while(!done);
      } catch (InvalidProtocolBufferException e) {
         // Attaches the partly filled message to the exception so callers such as the Builder's
         // mergeFrom can still merge what was read.
         throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
         throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
      } finally {
         // Runs on success and on failure, making the list and unknown fields read-only so even a
         // partially parsed message cannot be changed.
         if(($mutable_bitField0_ & 2) == 2) {
            this.gathererIDs_ = Collections.unmodifiableList(this.gathererIDs_);
         }

         this.unknownFields = unknownFields.build();
         this.makeExtensionsImmutable();
      }
   }

   public static final Descriptors.Descriptor getDescriptor() {
      return PHPAgentProtobufs._access$75500();
   }

   protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      return PHPAgentProtobufs._access$75600().ensureFieldAccessorsInitialized(PHPAgentProtobufs$DataGathererBTConfig$Entry.class, PHPAgentProtobufs$DataGathererBTConfig$Entry$Builder.class);
   }

   public Parser<PHPAgentProtobufs$DataGathererBTConfig$Entry> getParserForType() {
      return PARSER;
   }

   public boolean hasBtID() {
      return (this.bitField0_ & 1) == 1;
   }

   public long getBtID() {
      return this.btID_;
   }

   public List<Long> getGathererIDsList() {
      // Returns the stored list without wrapping it; the builder and parser store read-only lists.
      return this.gathererIDs_;
   }

   public int getGathererIDsCount() {
      return this.gathererIDs_.size();
   }

   public long getGathererIDs(int index) {
      return (this.gathererIDs_.get(index)).longValue();
   }

   /**
    * Sets the starting values, btID 0 and the shared empty list; called before parsing and for the
    * default instance.
    */
   private void initFields() {
      this.btID_ = 0L;
      this.gathererIDs_ = Collections.emptyList();
   }

   /**
    * The result is cached in memoizedIsInitialized and is false exactly when btID is absent.
    */
   public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if(isInitialized != -1) {
         return isInitialized == 1;
      } else if(!this.hasBtID()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   public void writeTo(CodedOutputStream output) throws IOException {
      boolean done = PHPAgentProtobufs.loopGuard;
      // Fills memoizedSerializedSize before any bytes are written.
      this.getSerializedSize();
      if((this.bitField0_ & 1) == 1) {
         output.writeInt64(1, this.btID_);
      }

      // Each ID is written as its own field-2 varint (unpacked, tag 16), even though the parser
      // also accepts the packed form.
      for(int i = 0; i < this.gathererIDs_.size(); ++i) {
         output.writeInt64(2, this.gathererIDs_.get(i).longValue());
         if(done) {
            break;
         }
      }

      this.getUnknownFields().writeTo(output);
   }

   /**
    * Example: for btID 5 and gatherer IDs [1, 300], the btID costs 2 bytes (tag plus one varint
    * byte) and the ID values cost 1 + 2 = 3 bytes. Adding 2 one-byte tags gives 7 bytes, plus any
    * unknown fields. A negative ID takes 10 value bytes.
    */
   public int getSerializedSize() {
      boolean done = PHPAgentProtobufs.loopGuard;
      int size = this.memoizedSerializedSize;
      if(size != -1) {
         return size;
      } else {
         size = 0;
         if((this.bitField0_ & 1) == 1) {
            size += CodedOutputStream.computeInt64Size(1, this.btID_);
         }

         int dataSize = 0;

         int i;
         for(i = 0; i < this.gathererIDs_.size(); ++i) {
            dataSize += CodedOutputStream.computeInt64SizeNoTag(this.gathererIDs_.get(i).longValue());
            if(done) {
               break;
            }
         }

         size += dataSize;
         // Adds one byte per element for tag 16, matching the unpacked form that writeTo uses.
         size += 1 * this.getGathererIDsList().size();
         size += this.getUnknownFields().getSerializedSize();
         this.memoizedSerializedSize = size;
         return size;
      }
   }

   protected Object writeReplace() throws ObjectStreamException {
      return super.writeReplace();
   }

   public static PHPAgentProtobufs$DataGathererBTConfig$Entry parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static PHPAgentProtobufs$DataGathererBTConfig$Entry parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   public static PHPAgentProtobufs$DataGathererBTConfig$Entry parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static PHPAgentProtobufs$DataGathererBTConfig$Entry parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   public static PHPAgentProtobufs$DataGathererBTConfig$Entry parseFrom(InputStream input) throws IOException {
      return PARSER.parseFrom(input);
   }

   public static PHPAgentProtobufs$DataGathererBTConfig$Entry parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
   }

   public static PHPAgentProtobufs$DataGathererBTConfig$Entry parseDelimitedFrom(InputStream input) throws IOException {
      return PARSER.parseDelimitedFrom(input);
   }

   public static PHPAgentProtobufs$DataGathererBTConfig$Entry parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
   }

   public static PHPAgentProtobufs$DataGathererBTConfig$Entry parseFrom(CodedInputStream input) throws IOException {
      return PARSER.parseFrom(input);
   }

   public static PHPAgentProtobufs$DataGathererBTConfig$Entry parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
   }

   /**
    * Starts from an empty builder; newBuilder(prototype) and toBuilder then merge an existing
    * message into it.
    */
   public static PHPAgentProtobufs$DataGathererBTConfig$Entry$Builder newBuilder() {
      return PHPAgentProtobufs$DataGathererBTConfig$Entry$Builder._access$75800();
   }

   public PHPAgentProtobufs$DataGathererBTConfig$Entry$Builder newBuilderForType() {
      return newBuilder();
   }

   public static PHPAgentProtobufs$DataGathererBTConfig$Entry$Builder newBuilder(PHPAgentProtobufs$DataGathererBTConfig$Entry prototype) {
      return newBuilder().mergeFrom(prototype);
   }

   public PHPAgentProtobufs$DataGathererBTConfig$Entry$Builder toBuilder() {
      return newBuilder(this);
   }

   protected PHPAgentProtobufs$DataGathererBTConfig$Entry$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
      PHPAgentProtobufs$DataGathererBTConfig$Entry$Builder builder = new PHPAgentProtobufs$DataGathererBTConfig$Entry$Builder(parent, null);
      return builder;
   }

   PHPAgentProtobufs$DataGathererBTConfig$Entry(CodedInputStream input, ExtensionRegistryLite extensionRegistry, PHPAgentProtobufs$1 o) throws InvalidProtocolBufferException {
      this(input, extensionRegistry);
   }

   static boolean _access$76000() {
      return alwaysUseFieldBuilders;
   }

   PHPAgentProtobufs$DataGathererBTConfig$Entry(GeneratedMessage.Builder builder, PHPAgentProtobufs$1 o) {
      this(builder);
   }

   // Field accessors used by the builder
   static long _access$76202(PHPAgentProtobufs$DataGathererBTConfig$Entry entry, long btID_) {
      // Writes straight into the message's field; buildPartial uses these to fill a just-created
      // message before returning it.
      entry.btID_ = btID_;
      return btID_;
   }

   static List _access$76302(PHPAgentProtobufs$DataGathererBTConfig$Entry entry, List gathererIDs_) {
      entry.gathererIDs_ = gathererIDs_;
      return gathererIDs_;
   }

   static int _access$76402(PHPAgentProtobufs$DataGathererBTConfig$Entry entry, int bitField0_) {
      // Overwrites the whole presence word, so buildPartial must pass every bit it wants set.
      entry.bitField0_ = bitField0_;
      return bitField0_;
   }

   static List _access$76300(PHPAgentProtobufs$DataGathererBTConfig$Entry entry) {
      return entry.gathererIDs_;
   }

   static {
      // The default instance bypasses both builder and parser, so initFields must run here to give
      // it a non-null gatherer list.
      defaultInstance = new PHPAgentProtobufs$DataGathererBTConfig$Entry(true);
      defaultInstance.initFields();
   }
}
