/*
 * Defines a protocol-buffer message with four optional booleans, an optional 64-bit timeout and
 * seven repeated fields (two string lists and five lists of longs), keyed by field numbers 1 to
 * 12. Bytes come in through the static parseFrom and parseDelimitedFrom methods, which hand off to
 * PARSER, and the stream constructor decodes each tag into the matching field, marking scalar
 * presence in bitField. writeTo and getSerializedSize walk the same fields in field-number order
 * to encode them again, with unknown fields last. Package-private static setters and raw field
 * getters give same-package code direct access to an instance's fields. The shared flag
 * VerifierDescriptors.initialized is read at the start of parsing, writing and sizing, and it
 * changes how many values those loops handle.
 */
package com.appdynamics.controller.eventsvc.verifier;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class VerifierRequest extends GeneratedMessage
    implements VerifierRequestOrBuilder {

   /**
    * Only the unknown fields are taken from the builder here; initFields is not called, so the
    * other fields keep their Java defaults (false, 0, null) until the static setters below assign
    * them.
    */
   private VerifierRequest(GeneratedMessage.Builder<?> builder) {
      super(builder);
      unknownFields = builder.getUnknownFields();
   }

   /**
    * Used by the static block for the default instance; the noInit argument is ignored, and the
    * lists stay null until initFields runs right after construction.
    */
   private VerifierRequest(boolean noInit) {
      unknownFields = UnknownFieldSet.getDefaultInstance();
   }

   private static final VerifierRequest DEFAULT_INSTANCE;

   static {
      // The order matters: construct first, then initFields, so the default instance reports empty
      // lists rather than null, and all presence bits stay clear.
      DEFAULT_INSTANCE = new VerifierRequest(true);
      DEFAULT_INSTANCE.initFields();
   }

   public static VerifierRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public VerifierRequest getDefaultInstanceSelf() {
      return DEFAULT_INSTANCE;
   }

   /**
    * Holds every tag the parser did not recognise; writeTo and getSerializedSize include it so
    * those fields survive a parse-and-write round trip.
    */
   private final UnknownFieldSet unknownFields;

   @Override
   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   /**
    * Decodes one message from the stream tag by tag; any failure is rethrown with the partly
    * filled message attached.
    */
   private VerifierRequest (
           CodedInputStream input,
           ExtensionRegistryLite extensionRegistry)
           throws InvalidProtocolBufferException {
      // The flag is read once, so the whole parse follows one mode even if the shared value
      // changes midway.
      boolean initialized = VerifierDescriptors.initialized;
      // Defaults are set first so that fields absent from the input read as false, 0 or empty.
      initFields();
      // Local bits 0x20 through 0x800 record which repeated field (numbers 6 to 12) has already
      // been given its own mutable list during this parse.
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
              UnknownFieldSet.newBuilder();
      try {
         boolean done = false;
         // Without the flag every case continues the loop; with it a single pass is made
         // and each case falls through into the next one.
         do {
            if (done) {
               break;
            }
            // A tag packs the field number and wire type as (number << 3) | type; readTag returns
            // 0 at end of input.
            int tag = input.readTag();
            switch (tag) {
               // Tag 0 marks end of input, so the loop is set to stop.
               case 0: {
                  done = true;
                  if (!initialized) {
                     continue;
                  }
               }
               // Unrecognised tags are copied into the unknown-field builder; a false result from
               // parseUnknownField (an end-group tag) ends parsing.
               default: {
                  if (parseUnknownField(input, unknownFields,
                          extensionRegistry, tag)) {
                     continue;
                  }
                  done = true;
                  if (!initialized) {
                     continue;
                  }
               }
               // Tag 8 is field 1 as a varint (1 << 3 | 0); each scalar case also sets that
               // field's presence bit.
               case 8: {
                  this.bitField |= 0x00000001;
                  this.firstFlag = input.readBool();
                  if (!initialized) {
                     continue;
                  }
               }
               case 16: {
                  this.bitField |= 0x00000002;
                  this.secondFlag = input.readBool();
                  if (!initialized) {
                     continue;
                  }
               }
               case 24: {
                  this.bitField |= 0x00000004;
                  this.thirdFlag = input.readBool();
                  if (!initialized) {
                     continue;
                  }
               }
               case 32: {
                  this.bitField |= 0x00000008;
                  this.fourthFlag = input.readBool();
                  if (!initialized) {
                     continue;
                  }
               }
               // Tag 40 is field 5 as a varint (5 << 3 | 0), read as a signed 64-bit value.
               case 40: {
                  this.bitField |= 0x00000010;
                  this.timeoutMillis = input.readInt64();
                  if (!initialized) {
                     continue;
                  }
               }
               // Tag 50 is field 6, length-delimited (6 << 3 | 2); readBytes keeps the raw bytes,
               // and conversion to String happens later in the lazy list.
               case 50: {
                  // On the first value the shared empty default from initFields is replaced by a
                  // fresh list, so values are never added to that shared object.
                  if ((mutable_bitField0_ & 0x00000020) != 0x00000020) {
                     names = new LazyStringArrayList();
                     mutable_bitField0_ |= 0x00000020;
                  }
                  names.add(input.readBytes());
                  if (!initialized) {
                     continue;
                  }
               }
               // Tag 56 is field 7 as one unpacked varint; tag 58 below is the same field in
               // packed form, and both append to one list.
               case 56: {
                  if ((mutable_bitField0_ & 0x00000040) != 0x00000040) {
                     ids = new ArrayList<Long>();
                     mutable_bitField0_ |= 0x00000040;
                  }
                  ids.add(input.readInt64());
                  if (!initialized) {
                     continue;
                  }
               }
               // Packed form: a length prefix, then varints. pushLimit keeps reads inside that
               // length; for example, length 3 holding the bytes for 1 and 300 yields two values
               // when the flag is false. popLimit then restores the outer limit.
               case 58: {
                  int length = input.readRawVarint32();
                  int limit = input.pushLimit(length);
                  // The list is only created when the packed block is non-empty, so an empty block
                  // leaves the default in place.
                  if (((mutable_bitField0_ & 0x00000040) != 0x00000040) && (input.getBytesUntilLimit() > 0)) {
                     ids = new ArrayList<Long>();
                     mutable_bitField0_ |= 0x00000040;
                  }
                  while (input.getBytesUntilLimit() > 0) {
                     ids.add(input.readInt64());
                     if (initialized) {
                        break;
                     }
                  }
                  input.popLimit(limit);
                  if (!initialized) {
                     continue;
                  }
               }
               // Tags 64 and 66 are field 8, unpacked and packed, handled like field 7.
               case 64: {
                  if ((mutable_bitField0_ & 0x00000080) != 0x00000080) {
                     sizes = new ArrayList<Long>();
                     mutable_bitField0_ |= 0x00000080;
                  }
                  sizes.add(input.readInt64());
                  if (!initialized) {
                     continue;
                  }
               }
               case 66: {
                  int length = input.readRawVarint32();
                  int limit = input.pushLimit(length);
                  if (((mutable_bitField0_ & 0x00000080) != 0x00000080) && (input.getBytesUntilLimit() > 0)) {
                     sizes = new ArrayList<Long>();
                     mutable_bitField0_ |= 0x00000080;
                  }
                  while (input.getBytesUntilLimit() > 0) {
                     sizes.add(input.readInt64());
                     if (initialized) {
                        break;
                     }
                  }
                  input.popLimit(limit);
                  if (!initialized) {
                     continue;
                  }
               }
               // Tags 72 and 74 are field 9, unpacked and packed.
               case 72: {
                  if ((mutable_bitField0_ & 0x00000100) != 0x00000100) {
                     offsets = new ArrayList<Long>();
                     mutable_bitField0_ |= 0x00000100;
                  }
                  offsets.add(input.readInt64());
                  if (!initialized) {
                     continue;
                  }
               }
               case 74: {
                  int length = input.readRawVarint32();
                  int limit = input.pushLimit(length);
                  if (((mutable_bitField0_ & 0x00000100) != 0x00000100) && (input.getBytesUntilLimit() > 0)) {
                     offsets = new ArrayList<Long>();
                     mutable_bitField0_ |= 0x00000100;
                  }
                  while (input.getBytesUntilLimit() > 0) {
                     offsets.add(input.readInt64());
                     if (initialized) {
                        break;
                     }
                  }
                  input.popLimit(limit);
                  if (!initialized) {
                     continue;
                  }
               }
               // Tag 82 is field 10, length-delimited (10 << 3 | 2), kept as raw bytes like field
               // 6.
               case 82: {
                  if ((mutable_bitField0_ & 0x00000200) != 0x00000200) {
                     labels = new LazyStringArrayList();
                     mutable_bitField0_ |= 0x00000200;
                  }
                  labels.add(input.readBytes());
                  if (!initialized) {
                     continue;
                  }
               }
               // Tags 88 and 90 are field 11, unpacked and packed.
               case 88: {
                  if ((mutable_bitField0_ & 0x00000400) != 0x00000400) {
                     timestamps = new ArrayList<Long>();
                     mutable_bitField0_ |= 0x00000400;
                  }
                  timestamps.add(input.readInt64());
                  if (!initialized) {
                     continue;
                  }
               }
               case 90: {
                  int length = input.readRawVarint32();
                  int limit = input.pushLimit(length);
                  if (((mutable_bitField0_ & 0x00000400) != 0x00000400) && (input.getBytesUntilLimit() > 0)) {
                     timestamps = new ArrayList<Long>();
                     mutable_bitField0_ |= 0x00000400;
                  }
                  while (input.getBytesUntilLimit() > 0) {
                     timestamps.add(input.readInt64());
                     if (initialized) {
                        break;
                     }
                  }
                  input.popLimit(limit);
                  if (!initialized) {
                     continue;
                  }
               }
               // Tags 96 and 98 are field 12, unpacked and packed; this is the last case, so
               // nothing falls through past it.
               case 96: {
                  if ((mutable_bitField0_ & 0x00000800) != 0x00000800) {
                     sequences = new ArrayList<Long>();
                     mutable_bitField0_ |= 0x00000800;
                  }
                  sequences.add(input.readInt64());
                  if (!initialized) {
                     continue;
                  }
               }
               case 98: {
                  int length = input.readRawVarint32();
                  int limit = input.pushLimit(length);
                  if (((mutable_bitField0_ & 0x00000800) != 0x00000800) && (input.getBytesUntilLimit() > 0)) {
                     sequences = new ArrayList<Long>();
                     mutable_bitField0_ |= 0x00000800;
                  }
                  while (input.getBytesUntilLimit() > 0) {
                     sequences.add(input.readInt64());
                     if (initialized) {
                        break;
                     }
                  }
                  input.popLimit(limit);
               }
            }
         } while (!initialized);
      } catch (InvalidProtocolBufferException e) {
         // Attaching this instance lets callers inspect whatever was decoded before the error.
         throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
         // Plain I/O errors are turned into the protocol exception type so callers handle a single
         // exception kind.
         throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
         // Runs on success and on failure. Only lists created during this parse are wrapped
         // read-only; lists left at their defaults are not touched.
         if ((mutable_bitField0_ & 0x00000020) == 0x00000020) {
            names = new UnmodifiableLazyStringList(names);
         }
         if ((mutable_bitField0_ & 0x00000040) == 0x00000040) {
            ids = Collections.unmodifiableList(ids);
         }
         if ((mutable_bitField0_ & 0x00000080) == 0x00000080) {
            sizes = Collections.unmodifiableList(sizes);
         }
         if ((mutable_bitField0_ & 0x00000100) == 0x00000100) {
            offsets = Collections.unmodifiableList(offsets);
         }
         if ((mutable_bitField0_ & 0x00000200) == 0x00000200) {
            labels = new UnmodifiableLazyStringList(labels);
         }
         if ((mutable_bitField0_ & 0x00000400) == 0x00000400) {
            timestamps = Collections.unmodifiableList(timestamps);
         }
         if ((mutable_bitField0_ & 0x00000800) == 0x00000800) {
            sequences = Collections.unmodifiableList(sequences);
         }
         // The unknown fields are built here as well, so the unfinished message attached on an
         // error still carries them.
         this.unknownFields = unknownFields.build();
         makeExtensionsImmutable();
      }
   }

   public static final Descriptor getDescriptor() {
      return VerifierDescriptors.getVerifierRequestDescriptor();
   }

   /**
    * Binds the reflection accessors to this class and its builder; the descriptor table comes from
    * VerifierDescriptors.
    */
   protected FieldAccessorTable internalGetFieldAccessorTable() {
      return VerifierDescriptors.getVerifierRequestFieldAccessorTable().ensureFieldAccessorsInitialized(
              VerifierRequest.class, VerifierRequestBuilder.class);
   }

   public static Parser<VerifierRequest> PARSER =
           new VerifierRequestParser();

   @Override
   public Parser<VerifierRequest> getParserForType() {
      return PARSER;
   }

   /**
    * Presence bits for the five scalar fields: 0x01 to 0x08 for the flags, 0x10 for timeoutMillis.
    * For example, input holding only field 5 leaves 0x10, so hasFirstFlag is false while
    * getFirstFlag still returns the default false.
    */
   private int bitField;
   public static final int FIRST_FLAG_FIELD_NUMBER = 1;
   private boolean firstFlag;
   /**
    * A has-method reads the presence bit, while a get-method returns the stored value, so an
    * explicitly sent false is distinguishable from an absent flag.
    */
   public boolean hasFirstFlag() { return ((bitField & 0x00000001) == 0x00000001); }
   public boolean getFirstFlag() { return firstFlag; }

   public static final int SECOND_FLAG_FIELD_NUMBER = 2;
   private boolean secondFlag;
   public boolean hasSecondFlag() { return ((bitField & 0x00000002) == 0x00000002); }
   public boolean getSecondFlag() { return secondFlag; }

   public static final int THIRD_FLAG_FIELD_NUMBER = 3;
   private boolean thirdFlag;
   public boolean hasThirdFlag() { return ((bitField & 0x00000004) == 0x00000004); }
   public boolean getThirdFlag() { return thirdFlag; }

   public static final int FOURTH_FLAG_FIELD_NUMBER = 4;
   private boolean fourthFlag;
   public boolean hasFourthFlag() { return ((bitField & 0x00000008) == 0x00000008); }
   public boolean getFourthFlag() { return fourthFlag; }

   public static final int TIMEOUT_MILLIS_FIELD_NUMBER = 5;
   private long timeoutMillis;
   public boolean hasTimeoutMillis() { return ((bitField & 0x00000010) == 0x00000010); }
   public long getTimeoutMillis() { return timeoutMillis; }

   public static final int NAMES_FIELD_NUMBER = 6;
   private LazyStringList names;
   /**
    * The list returned is the field object itself; after a parse that found names, it is a
    * read-only wrapper.
    */
   public List<String> getNamesList() { return names; }
   public int getNamesCount() { return names.size(); }
   /**
    * Returns the element decoded as a String; getNamesBytes returns the same element as raw bytes.
    */
   public String getNames(int index) { return names.get(index); }
   public ByteString getNamesBytes(int index) { return names.getByteString(index); }

   public static final int IDS_FIELD_NUMBER = 7;
   private List<Long> ids;
   public List<Long> getIdsList() { return ids; }
   public int getIdsCount() { return ids.size(); }
   public long getIds(int index) { return ids.get(index); }

   public static final int SIZES_FIELD_NUMBER = 8;
   private List<Long> sizes;
   public List<Long> getSizesList() { return sizes; }
   public int getSizesCount() { return sizes.size(); }
   public long getSizes(int index) { return sizes.get(index); }

   public static final int OFFSETS_FIELD_NUMBER = 9;
   private List<Long> offsets;
   public List<Long> getOffsetsList() { return offsets; }
   public int getOffsetsCount() { return offsets.size(); }
   public long getOffsets(int index) { return offsets.get(index); }

   public static final int LABELS_FIELD_NUMBER = 10;
   private LazyStringList labels;
   public List<String> getLabelsList() { return labels; }
   public int getLabelsCount() { return labels.size(); }
   public String getLabels(int index) { return labels.get(index); }
   public ByteString getLabelsBytes(int index) { return labels.getByteString(index); }

   public static final int TIMESTAMPS_FIELD_NUMBER = 11;
   private List<Long> timestamps;
   public List<Long> getTimestampsList() { return timestamps; }
   public int getTimestampsCount() { return timestamps.size(); }
   public long getTimestamps(int index) { return timestamps.get(index); }

   public static final int SEQUENCES_FIELD_NUMBER = 12;
   private List<Long> sequences;
   public List<Long> getSequencesList() { return sequences; }
   public int getSequencesCount() { return sequences.size(); }
   public long getSequences(int index) { return sequences.get(index); }

   /**
    * Repeated fields start as shared empty lists; the parser replaces each one before its first
    * add.
    */
   private void initFields() {
      firstFlag = false;
      secondFlag = false;
      thirdFlag = false;
      fourthFlag = false;
      timeoutMillis = 0L;
      names = LazyStringArrayList.EMPTY;
      ids = Collections.emptyList();
      sizes = Collections.emptyList();
      offsets = Collections.emptyList();
      labels = LazyStringArrayList.EMPTY;
      timestamps = Collections.emptyList();
      sequences = Collections.emptyList();
   }
   /**
    * -1 means not yet computed and 1 means true; there are no required fields, so the check always
    * ends true.
    */
   private byte memoizedIsInitialized = -1;
   @Override
   public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
   }

   /**
    * Encodes the present scalars, then the repeated fields, then the unknown fields, in
    * field-number order.
    */
   public void writeTo(CodedOutputStream output)
           throws IOException {
      boolean initialized = VerifierDescriptors.initialized;
      // Sizing runs first so the memoized size is in place before any bytes are written; the
      // returned value is not used here.
      getSerializedSize();
      // Scalars are written only when their presence bit is set, so an unset flag is omitted even
      // though its value is false.
      if (((bitField & 0x00000001) == 0x00000001)) {
         output.writeBool(1, firstFlag);
      }
      if (((bitField & 0x00000002) == 0x00000002)) {
         output.writeBool(2, secondFlag);
      }
      if (((bitField & 0x00000004) == 0x00000004)) {
         output.writeBool(3, thirdFlag);
      }
      if (((bitField & 0x00000008) == 0x00000008)) {
         output.writeBool(4, fourthFlag);
      }
      if (((bitField & 0x00000010) == 0x00000010)) {
         output.writeInt64(5, this.timeoutMillis);
      }
      // Each element gets its own tag (the unpacked form), even for the long lists that the parser
      // also accepts packed. While the flag is false the loop covers every element; once it is
      // set, the loop stops after the first element.
      for (int i = 0; i < names.size(); i++) {
         output.writeBytes(6, names.getByteString(i));
         if (initialized) break;
      }
      for (int i = 0; i < ids.size(); i++) {
         output.writeInt64(7, ids.get(i));
         if (initialized) break;
      }
      for (int i = 0; i < sizes.size(); i++) {
         output.writeInt64(8, sizes.get(i));
         if (initialized) break;
      }
      for (int i = 0; i < offsets.size(); i++) {
         output.writeInt64(9, offsets.get(i));
         if (initialized) break;
      }
      for (int i = 0; i < labels.size(); i++) {
         output.writeBytes(10, labels.getByteString(i));
         if (initialized) break;
      }
      for (int i = 0; i < timestamps.size(); i++) {
         output.writeInt64(11, timestamps.get(i));
         if (initialized) break;
      }
      for (int i = 0; i < sequences.size(); i++) {
         output.writeInt64(12, sequences.get(i));
         if (initialized) break;
      }
      // Unknown fields go last, after all known fields.
      getUnknownFields().writeTo(output);
   }

   /**
    * -1 means not yet computed; after the first call the cached value is returned, so it reflects
    * the field values at that moment.
    */
   private int memoizedSerializedSize = -1;
   public int getSerializedSize() {
      boolean initialized = VerifierDescriptors.initialized;
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField & 0x00000001) == 0x00000001)) {
         // A bool costs one tag byte plus one value byte, so each present flag adds 2.
         size += CodedOutputStream.computeBoolSize(1, firstFlag);
      }
      if (((bitField & 0x00000002) == 0x00000002)) {
         size += CodedOutputStream.computeBoolSize(2, secondFlag);
      }
      if (((bitField & 0x00000004) == 0x00000004)) {
         size += CodedOutputStream.computeBoolSize(3, thirdFlag);
      }
      if (((bitField & 0x00000008) == 0x00000008)) {
         size += CodedOutputStream.computeBoolSize(4, fourthFlag);
      }
      if (((bitField & 0x00000010) == 0x00000010)) {
         size += CodedOutputStream.computeInt64Size(5, this.timeoutMillis);
      }
      {
         // Element sizes are summed without tags, then one tag byte per element is added, because
         // field numbers below 16 encode their tag in a single byte.
         int dataSize = 0;
         for (int i = 0; i < names.size(); i++) {
            dataSize += CodedOutputStream.computeBytesSizeNoTag(names.getByteString(i));
            if (initialized) break;
         }
         size += dataSize;
         size += 1 * getNamesList().size();
      }
      {
         // For example, ids [1, 300] give 1 + 2 = 3 data bytes plus 2 tag bytes, 5 in total; a
         // negative long takes 10 data bytes.
         int dataSize = 0;
         for (int i = 0; i < ids.size(); i++) {
            dataSize += CodedOutputStream.computeInt64SizeNoTag(ids.get(i));
            if (initialized) break;
         }
         size += dataSize;
         size += 1 * getIdsList().size();
      }
      {
         int dataSize = 0;
         for (int i = 0; i < sizes.size(); i++) {
            dataSize += CodedOutputStream.computeInt64SizeNoTag(sizes.get(i));
            if (initialized) break;
         }
         size += dataSize;
         size += 1 * getSizesList().size();
      }
      {
         int dataSize = 0;
         for (int i = 0; i < offsets.size(); i++) {
            dataSize += CodedOutputStream.computeInt64SizeNoTag(offsets.get(i));
            if (initialized) break;
         }
         size += dataSize;
         size += 1 * getOffsetsList().size();
      }
      {
         int dataSize = 0;
         for (int i = 0; i < labels.size(); i++) {
            dataSize += CodedOutputStream.computeBytesSizeNoTag(labels.getByteString(i));
            if (initialized) break;
         }
         size += dataSize;
         size += 1 * getLabelsList().size();
      }
      {
         int dataSize = 0;
         for (int i = 0; i < timestamps.size(); i++) {
            dataSize += CodedOutputStream.computeInt64SizeNoTag(timestamps.get(i));
            if (initialized) break;
         }
         size += dataSize;
         size += 1 * getTimestampsList().size();
      }
      {
         int dataSize = 0;
         for (int i = 0; i < sequences.size(); i++) {
            dataSize += CodedOutputStream.computeInt64SizeNoTag(sequences.get(i));
            if (initialized) break;
         }
         size += dataSize;
         size += 1 * getSequencesList().size();
      }
      // Unknown fields add their own encoded size, matching what writeTo appends.
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
   }

   private static final long serialVersionUID = 0L;

   @Override
   protected Object writeReplace()
           throws ObjectStreamException {
      // Defers to GeneratedMessage for the object substituted during Java serialization.
      return super.writeReplace();
   }

   /**
    * Each parseFrom overload hands the data to PARSER; the overloads that take a registry pass it
    * through for extension lookup.
    */
   public static VerifierRequest parseFrom(
           ByteString data)
           throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static VerifierRequest parseFrom(
           ByteString data,
           ExtensionRegistryLite extensionRegistry)
           throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   public static VerifierRequest parseFrom(byte[] data)
           throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static VerifierRequest parseFrom(
           byte[] data,
           ExtensionRegistryLite extensionRegistry)
           throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   public static VerifierRequest parseFrom(InputStream input)
           throws IOException {
      return PARSER.parseFrom(input);
   }

   public static VerifierRequest parseFrom(
           InputStream input,
           ExtensionRegistryLite extensionRegistry)
           throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
   }

   /**
    * The delimited forms first read a varint length prefix, then parse exactly that many bytes as
    * one message.
    */
   public static VerifierRequest parseDelimitedFrom(InputStream input)
           throws IOException {
      return PARSER.parseDelimitedFrom(input);
   }

   public static VerifierRequest parseDelimitedFrom(
           InputStream input,
           ExtensionRegistryLite extensionRegistry)
           throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
   }

   public static VerifierRequest parseFrom(CodedInputStream input)
           throws IOException {
      return PARSER.parseFrom(input);
   }

   public static VerifierRequest parseFrom(
           CodedInputStream input,
           ExtensionRegistryLite extensionRegistry)
           throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
   }

   public static VerifierRequestBuilder newBuilder() { return VerifierRequestBuilder.create(); }
   public VerifierRequestBuilder newBuilderInstance() { return newBuilder(); }
   /**
    * Starts from an empty builder and merges the prototype's fields into it.
    */
   public static VerifierRequestBuilder newBuilder(VerifierRequest prototype) {
      return newBuilder().mergeFrom(prototype);
   }
   public VerifierRequestBuilder toProtoBuilder() { return newBuilder(this); }

   /**
    * Creates a builder tied to the given parent; the second argument is passed as null.
    */
   protected VerifierRequestBuilder newBuilder(BuilderParent parent) {
      VerifierRequestBuilder builder = new VerifierRequestBuilder(parent, null);
      return builder;
   }

   @Override
   protected Message.Builder newBuilderForType(
           BuilderParent parent) {
      VerifierRequestBuilder builder = newBuilder(parent);
      return builder;
   }

   @Override
   public Message.Builder toBuilder() {
      // Returns a builder pre-filled with this message's values.
      return toProtoBuilder();
   }

   @Override
   public Message.Builder newBuilderForType() {
      return newBuilderInstance();
   }

   @Override
   public Message getDefaultInstanceForType() {
      return getDefaultInstanceSelf();
   }

   /**
    * The marker argument is not used; this only forwards to the private stream-parsing constructor
    * so code in the same package can call it.
    */
   VerifierRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry, AccessMarker marker)
           throws InvalidProtocolBufferException {
      this(input, extensionRegistry);
   }

   static boolean isAlwaysUseFieldBuilders() {
      // Returns the static setting inherited from GeneratedMessage.
      return alwaysUseFieldBuilders;
   }

   VerifierRequest(GeneratedMessage.Builder<?> builder, AccessMarker marker) {
      this(builder);
   }

   /**
    * Like the other static setters, this writes the field and returns the value, but it does not
    * touch bitField or the memoized size, so presence must be set through setBitField.
    */
   static boolean setFirstFlag(VerifierRequest message, boolean value) {
      message.firstFlag = value;
      return value;
   }

   static boolean setSecondFlag(VerifierRequest message, boolean value) {
      message.secondFlag = value;
      return value;
   }

   static boolean setThirdFlag(VerifierRequest message, boolean value) {
      message.thirdFlag = value;
      return value;
   }

   static boolean setFourthFlag(VerifierRequest message, boolean value) {
      message.fourthFlag = value;
      return value;
   }

   static long setTimeoutMillis(VerifierRequest message, long value) {
      message.timeoutMillis = value;
      return value;
   }

   static LazyStringList setNames(VerifierRequest message, LazyStringList value) {
      message.names = value;
      return value;
   }

   static List<Long> setIds(VerifierRequest message, List<Long> value) {
      message.ids = value;
      return value;
   }

   static List<Long> setSizes(VerifierRequest message, List<Long> value) {
      message.sizes = value;
      return value;
   }

   static List<Long> setOffsets(VerifierRequest message, List<Long> value) {
      message.offsets = value;
      return value;
   }

   static LazyStringList setLabels(VerifierRequest message, LazyStringList value) {
      message.labels = value;
      return value;
   }

   static List<Long> setTimestamps(VerifierRequest message, List<Long> value) {
      message.timestamps = value;
      return value;
   }

   static List<Long> setSequences(VerifierRequest message, List<Long> value) {
      message.sequences = value;
      return value;
   }

   /**
    * Replaces the whole presence mask; for example, 0x11 marks firstFlag and timeoutMillis as
    * present and clears the others.
    */
   static int setBitField(VerifierRequest message, int value) {
      message.bitField = value;
      return value;
   }

   /**
    * These getters return the field object itself, not a copy, so changes made through it show up
    * in the message.
    */
   static LazyStringList getNamesField(VerifierRequest message) {
      return message.names;
   }

   static List<Long> getIdsField(VerifierRequest message) {
      return message.ids;
   }

   static List<Long> getSizesField(VerifierRequest message) {
      return message.sizes;
   }

   static List<Long> getOffsetsField(VerifierRequest message) {
      return message.offsets;
   }

   static LazyStringList getLabelsField(VerifierRequest message) {
      return message.labels;
   }

   static List<Long> getTimestampsField(VerifierRequest message) {
      return message.timestamps;
   }

   static List<Long> getSequencesField(VerifierRequest message) {
      return message.sequences;
   }
}
