/*
 * Holds one custom metric record (name, rollup kind, value, call count, minimum and maximum) as a
 * protobuf message. Data arrives either through the private stream constructor, which PARSER and
 * the static parse methods drive, or from the builder, which stores values through the static
 * _access setters. Each optional field's presence is a bit in bitField0_; the has methods, writeTo
 * and getSerializedSize consult those bits, then append any unknown fields kept from parsing.
 * isInitialized and getSerializedSize cache their results, and the _access setters do not reset
 * either cache.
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

public final class PHPAgentProtobufs$InformationPointMetrics$Custom extends GeneratedMessage implements PHPAgentProtobufs$InformationPointMetrics$CustomOrBuilder {
   /**
    * Shared instance with every field at its initFields default and no presence bits set; it is
    * built in the static block.
    */
   private static final PHPAgentProtobufs$InformationPointMetrics$Custom defaultInstance;
   private final UnknownFieldSet unknownFields;
   /**
    * All static parseFrom and parseDelimitedFrom methods delegate to this parser.
    */
   public static Parser<PHPAgentProtobufs$InformationPointMetrics$Custom> PARSER = new PHPAgentProtobufs$InformationPointMetrics$Custom$1();
   /**
    * Presence bits: 1 name, 2 rollup, 4 value, 8 numOfCalls, 16 minValue, 32 maxValue; a clear bit
    * means the field is skipped on output and its has method returns false.
    */
   private int bitField0_;
   public static final int NAME_FIELD_NUMBER = 1;
   /**
    * Holds either a String or a ByteString; getName and getNameBytes swap the representation
    * lazily.
    */
   private Object name_;
   public static final int ROLLUP_FIELD_NUMBER = 2;
   private Instrumentation$CustomMetricDefinition$Rollup rollup_;
   public static final int VALUE_FIELD_NUMBER = 3;
   private double value_;
   public static final int NUMOFCALLS_FIELD_NUMBER = 4;
   private int numOfCalls_;
   public static final int MINVALUE_FIELD_NUMBER = 5;
   private double minValue_;
   public static final int MAXVALUE_FIELD_NUMBER = 6;
   private double maxValue_;
   /**
    * -1 means not yet computed, 0 means missing a required field, 1 means complete.
    */
   private byte memoizedIsInitialized = -1;
   /**
    * -1 until getSerializedSize first runs.
    */
   private int memoizedSerializedSize = -1;
   private static final long serialVersionUID = 0L;

   /**
    * Field values and bitField0_ are not copied here; only the builder's unknown fields are taken.
    */
   private PHPAgentProtobufs$InformationPointMetrics$Custom(GeneratedMessage.Builder<?> builder) {
      super((GeneratedMessage.Builder)builder);
      this.unknownFields = builder.getUnknownFields();
   }

   /**
    * Used only for the default instance; its fields are filled by initFields in the static block.
    */
   private PHPAgentProtobufs$InformationPointMetrics$Custom(boolean noInit) {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
   }

   public static PHPAgentProtobufs$InformationPointMetrics$Custom getDefaultInstance() {
      return defaultInstance;
   }

   public PHPAgentProtobufs$InformationPointMetrics$Custom getDefaultInstanceForType() {
      return defaultInstance;
   }

   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   /**
    * initFields runs first so any field absent from the input reads as its default rather than a
    * Java zero or null.
    */
   private PHPAgentProtobufs$InformationPointMetrics$Custom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      boolean alternateFlow = PHPAgentProtobufs.alternateFlow;
      this.initFields();
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

      try {
         boolean done = false;

         // Reads tagged fields until the end of input or a field that cannot be skipped
         do {
            if (done) {
               return;
            }

            // A tag is field number shifted left three bits, OR wire type, so 25 is 3 << 3 | 1,
            // field 3 as a 64-bit double; readTag returns 0 at end of input.
            int tmp = input.readTag();
            switch(tmp) {
            case 0:
               done = true;
               if (!alternateFlow) {
                  continue;
               }
            default:
               // Unrecognized fields are stored in unknownFields so writeTo emits them again; a
               // false return (such as an end-group tag) stops parsing.
               if (this.parseUnknownField(input, unknownFields, extensionRegistry, tmp)) {
                  continue;
               }

               done = true;
               if (!alternateFlow) {
                  continue;
               }
            // Field 1, length-delimited; kept as raw bytes and decoded only when getName is
            // called.
            case 10:
               this.bitField0_ |= 1;
               this.name_ = input.readBytes();
               if (!alternateFlow) {
                  continue;
               }
            case 16:
               // A number with no Rollup constant is kept as unknown varint field 2, so bit 2
               // stays clear and rollup_ keeps its default AVERAGE or an earlier parsed value.
               int rawValue = input.readEnum();
               Instrumentation$CustomMetricDefinition$Rollup value = Instrumentation$CustomMetricDefinition$Rollup.valueOf(rawValue);
               if (value == null) {
                  unknownFields.mergeVarintField(2, rawValue);
                  if (!alternateFlow) {
                     continue;
                  }
               }

               this.bitField0_ |= 2;
               this.rollup_ = value;
               if (!alternateFlow) {
                  continue;
               }
            // Each case overwrites its field, so when a field repeats in the input the last
            // occurrence wins.
            case 25:
               this.bitField0_ |= 4;
               this.value_ = input.readDouble();
               if (!alternateFlow) {
                  continue;
               }
            case 32:
               this.bitField0_ |= 8;
               this.numOfCalls_ = input.readInt32();
               if (!alternateFlow) {
                  continue;
               }
            case 41:
               this.bitField0_ |= 16;
               this.minValue_ = input.readDouble();
               if (!alternateFlow) {
                  continue;
               }
            case 49:
               this.bitField0_ |= 32;
               this.maxValue_ = input.readDouble();
            }
         } while(!alternateFlow);
      } catch (InvalidProtocolBufferException e) {
         // Attaches the partly filled message so callers can inspect what was read before the
         // failure.
         throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
         throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
      } finally {
         // Runs on success and on failure, so even a partial message carries the unknown fields
         // gathered so far.
         this.unknownFields = unknownFields.build();
         this.makeExtensionsImmutable();
      }
   }

   public static final Descriptors.Descriptor getDescriptor() {
      return PHPAgentProtobufs._access$82000();
   }

   protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      return PHPAgentProtobufs._access$82100().ensureFieldAccessorsInitialized(PHPAgentProtobufs$InformationPointMetrics$Custom.class, PHPAgentProtobufs$InformationPointMetrics$Custom$Builder.class);
   }

   public Parser<PHPAgentProtobufs$InformationPointMetrics$Custom> getParserForType() {
      return PARSER;
   }

   public boolean hasName() {
      return (this.bitField0_ & 1) == 1;
   }

   /**
    * Decodes a ByteString to UTF-8 and caches the String only when the bytes are valid, so invalid
    * bytes stay intact for getNameBytes and reserialization.
    */
   public String getName() {
      Object ref = this.name_;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if (bs.isValidUtf8()) {
            this.name_ = s;
         }

         return s;
      }
   }

   /**
    * Encodes and caches the bytes; writeTo and getSerializedSize call this, so after either runs
    * name_ holds a ByteString.
    */
   public ByteString getNameBytes() {
      Object ref = this.name_;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.name_ = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public boolean hasRollup() {
      return (this.bitField0_ & 2) == 2;
   }

   /**
    * Returns AVERAGE when hasRollup is false.
    */
   public Instrumentation$CustomMetricDefinition$Rollup getRollup() {
      return this.rollup_;
   }

   public boolean hasValue() {
      return (this.bitField0_ & 4) == 4;
   }

   public double getValue() {
      return this.value_;
   }

   public boolean hasNumOfCalls() {
      return (this.bitField0_ & 8) == 8;
   }

   public int getNumOfCalls() {
      return this.numOfCalls_;
   }

   public boolean hasMinValue() {
      return (this.bitField0_ & 16) == 16;
   }

   public double getMinValue() {
      return this.minValue_;
   }

   public boolean hasMaxValue() {
      return (this.bitField0_ & 32) == 32;
   }

   public double getMaxValue() {
      return this.maxValue_;
   }

   private void initFields() {
      this.name_ = "";
      this.rollup_ = Instrumentation$CustomMetricDefinition$Rollup.AVERAGE;
      this.value_ = 0.0D;
      this.numOfCalls_ = 0;
      this.minValue_ = 0.0D;
      this.maxValue_ = 0.0D;
   }

   /**
    * Requires name, rollup, value, minValue and maxValue; numOfCalls is optional and not checked.
    */
   public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized != -1) {
         return isInitialized == 1;
      } else if (!this.hasName()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if (!this.hasRollup()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if (!this.hasValue()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if (!this.hasMinValue()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if (!this.hasMaxValue()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   public void writeTo(CodedOutputStream output) throws IOException {
      // Fills the size cache before writing; fields then go out in field-number order.
      this.getSerializedSize();
      if ((this.bitField0_ & 1) == 1) {
         output.writeBytes(1, this.getNameBytes());
      }

      if ((this.bitField0_ & 2) == 2) {
         output.writeEnum(2, this.rollup_.getNumber());
      }

      if ((this.bitField0_ & 4) == 4) {
         output.writeDouble(3, this.value_);
      }

      if ((this.bitField0_ & 8) == 8) {
         output.writeInt32(4, this.numOfCalls_);
      }

      if ((this.bitField0_ & 16) == 16) {
         output.writeDouble(5, this.minValue_);
      }

      if ((this.bitField0_ & 32) == 32) {
         output.writeDouble(6, this.maxValue_);
      }

      // Unknown fields always come after the known ones.
      this.getUnknownFields().writeTo(output);
   }

   /**
    * Each set double costs 9 bytes (1 tag byte plus 8), so a record with value, minValue and
    * maxValue set spends 27 bytes on them; a negative numOfCalls costs 11 bytes, because its
    * sign-extended varint takes 10.
    */
   public int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if (size != -1) {
         return size;
      } else {
         size = 0;
         if ((this.bitField0_ & 1) == 1) {
            size += CodedOutputStream.computeBytesSize(1, this.getNameBytes());
         }

         if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeEnumSize(2, this.rollup_.getNumber());
         }

         if ((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeDoubleSize(3, this.value_);
         }

         if ((this.bitField0_ & 8) == 8) {
            size += CodedOutputStream.computeInt32Size(4, this.numOfCalls_);
         }

         if ((this.bitField0_ & 16) == 16) {
            size += CodedOutputStream.computeDoubleSize(5, this.minValue_);
         }

         if ((this.bitField0_ & 32) == 32) {
            size += CodedOutputStream.computeDoubleSize(6, this.maxValue_);
         }

         size += this.getUnknownFields().getSerializedSize();
         this.memoizedSerializedSize = size;
         return size;
      }
   }

   /**
    * Delegates Java serialization to GeneratedMessage's replacement object.
    */
   protected Object writeReplace() throws ObjectStreamException {
      return super.writeReplace();
   }

   public static PHPAgentProtobufs$InformationPointMetrics$Custom parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static PHPAgentProtobufs$InformationPointMetrics$Custom parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   public static PHPAgentProtobufs$InformationPointMetrics$Custom parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static PHPAgentProtobufs$InformationPointMetrics$Custom parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   public static PHPAgentProtobufs$InformationPointMetrics$Custom parseFrom(InputStream input) throws IOException {
      return PARSER.parseFrom(input);
   }

   public static PHPAgentProtobufs$InformationPointMetrics$Custom parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
   }

   /**
    * Reads a varint length prefix first, then exactly that many bytes as the message.
    */
   public static PHPAgentProtobufs$InformationPointMetrics$Custom parseDelimitedFrom(InputStream input) throws IOException {
      return PARSER.parseDelimitedFrom(input);
   }

   public static PHPAgentProtobufs$InformationPointMetrics$Custom parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
   }

   public static PHPAgentProtobufs$InformationPointMetrics$Custom parseFrom(CodedInputStream input) throws IOException {
      return PARSER.parseFrom(input);
   }

   public static PHPAgentProtobufs$InformationPointMetrics$Custom parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
   }

   public static PHPAgentProtobufs$InformationPointMetrics$Custom$Builder newBuilder() {
      return PHPAgentProtobufs$InformationPointMetrics$Custom$Builder._access$82300();
   }

   public PHPAgentProtobufs$InformationPointMetrics$Custom$Builder newBuilderForType() {
      return newBuilder();
   }

   /**
    * Starts from an empty builder and merges every set field of the prototype into it.
    */
   public static PHPAgentProtobufs$InformationPointMetrics$Custom$Builder newBuilder(PHPAgentProtobufs$InformationPointMetrics$Custom prototype) {
      return newBuilder().mergeFrom(prototype);
   }

   public PHPAgentProtobufs$InformationPointMetrics$Custom$Builder toBuilder() {
      return newBuilder(this);
   }

   /**
    * The parent lets this builder notify an enclosing builder when it changes.
    */
   protected PHPAgentProtobufs$InformationPointMetrics$Custom$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
      PHPAgentProtobufs$InformationPointMetrics$Custom$Builder builder = new PHPAgentProtobufs$InformationPointMetrics$Custom$Builder(parent, (PHPAgentProtobufs$1)null);
      return builder;
   }

   static {
      // initFields is needed because the noInit constructor leaves name_ null and rollup_ unset.
      defaultInstance = new PHPAgentProtobufs$InformationPointMetrics$Custom(true);
      defaultInstance.initFields();
   }

   /**
    * Lets other classes in the package reach the private parsing constructor; the extra argument
    * only separates the signature and is ignored.
    */
   PHPAgentProtobufs$InformationPointMetrics$Custom(CodedInputStream input, ExtensionRegistryLite extensionRegistry, PHPAgentProtobufs$1 unused) throws InvalidProtocolBufferException {
      this(input, extensionRegistry);
   }

   /**
    * Exposes the inherited alwaysUseFieldBuilders flag to other classes in the package.
    */
   static boolean _access$82500() {
      return alwaysUseFieldBuilders;
   }

   PHPAgentProtobufs$InformationPointMetrics$Custom(GeneratedMessage.Builder builder, PHPAgentProtobufs$1 unused) {
      this(builder);
   }

   // Field accessors used by the builder
   static Object _access$82702(PHPAgentProtobufs$InformationPointMetrics$Custom custom, Object name) {
      custom.name_ = name;
      return name;
   }

   static Instrumentation$CustomMetricDefinition$Rollup _access$82802(PHPAgentProtobufs$InformationPointMetrics$Custom custom, Instrumentation$CustomMetricDefinition$Rollup rollup) {
      custom.rollup_ = rollup;
      return rollup;
   }

   static double _access$82902(PHPAgentProtobufs$InformationPointMetrics$Custom custom, double value) {
      custom.value_ = value;
      return value;
   }

   static int _access$83002(PHPAgentProtobufs$InformationPointMetrics$Custom custom, int numOfCalls) {
      custom.numOfCalls_ = numOfCalls;
      return numOfCalls;
   }

   static double _access$83102(PHPAgentProtobufs$InformationPointMetrics$Custom custom, double minValue) {
      custom.minValue_ = minValue;
      return minValue;
   }

   static double _access$83202(PHPAgentProtobufs$InformationPointMetrics$Custom custom, double maxValue) {
      custom.maxValue_ = maxValue;
      return maxValue;
   }

   /**
    * Values stored by the setters above only count as present, and are only written out, once the
    * matching bits are set through this method.
    */
   static int _access$83302(PHPAgentProtobufs$InformationPointMetrics$Custom custom, int bitField0) {
      custom.bitField0_ = bitField0;
      return bitField0;
   }

   /**
    * Returns name_ raw, which may be either a String or a ByteString.
    */
   static Object _access$82700(PHPAgentProtobufs$InformationPointMetrics$Custom custom) {
      return custom.name_;
   }
}
