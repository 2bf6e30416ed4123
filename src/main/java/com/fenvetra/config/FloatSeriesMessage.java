/*
 * Holds one protobuf message with an optional boolean in field 2 and a repeated float list in
 * field 3, plus any unknown fields, and is immutable once built. The parsing constructor reads
 * tags from a CodedInputStream into the private fields and freezes the list in its finally block.
 * writeTo and getSerializedSize turn those fields back into bytes, and the size is cached after
 * its first computation. The static parseFrom variants and the newBuilder family hand work to the
 * shared PARSER and to FloatSeriesMessageBuilder. Package-private static setters let other code in
 * this package write the private fields of a given instance.
 */
package com.fenvetra.config;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.util.List;

public final class FloatSeriesMessage extends GeneratedMessage implements FloatSeriesMessageOrBuilder {
    /**
     * Takes the unknown fields collected by the builder so they survive the round trip into this
     * message.
     */
    private FloatSeriesMessage(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Private and called only by the static initializer, so it builds the default instance with an
     * empty unknown-field set.
     */
    private FloatSeriesMessage(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }
    
    private static final FloatSeriesMessage defaultInstance;
    public static com.fenvetra.config.FloatSeriesMessage getDefaultInstance() {
      return defaultInstance;
    }
    
    public com.fenvetra.config.FloatSeriesMessage getDefaultInstanceView() {
      return defaultInstance;
    }
    
    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Reads fields until tag 0 or an end-group tag; initFields runs first, so absent fields keep
     * their defaults of false and an empty list.
     */
    private FloatSeriesMessage(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      initFields();
      // Bit 0x2 records that values_ already holds a fresh ArrayList of its own; until it is set,
      // values_ is still the shared empty list from initFields.
      int mutable_bitField0_ = 0;
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag_temp$rash;
          // A tag of 0 means the input is exhausted, which is the normal way the loop ends.
          int tag_ = input.readTag();
          switch (tag_) {
            case 0:
            {
              done = true;
              break;
            }
            default: {
              // Unrecognized tags are stored in the unknown-field builder; a false return means an
              // end-group tag was read, so parsing stops.
              if (!this.parseUnknownField(input, unknownFields,
                                          extensionRegistry, tag_)) {
                done = true;
              }
              break;
            }
            // Tag 16 is (2 << 3) | 0, so field 2 arrives as a varint; the presence bit is set
            // before the value is stored.
            case 16: {
              bitField0_ |= 0x00000001;
              enabled_ = input.readBool();
              break;
            }
            // Tag 29 is (3 << 3) | 5, so one float arrives as a single fixed32 entry.
            case 29: {
              // Without this check, the first add would go into the empty list from initFields,
              // and that list rejects adds.
              if ((mutable_bitField0_ & 0x00000002) != 0x00000002) {
                values_ = new java.util.ArrayList<Float>();
                mutable_bitField0_ |= 0x00000002;
              }
              values_.add(input.readFloat());
              break;
            }
            // Tag 26 is (3 << 3) | 2, a length-delimited block; a length of 8 yields two floats.
            case 26: {
              // packed encoding of the values field
              int length = input.readRawVarint32();
              // pushLimit stops reads at the end of the block and returns the outer limit, which
              // is restored afterward.
              tag_temp$rash = input.pushLimit(length);
              // A block of zero length allocates nothing, so values_ can stay the shared empty
              // list.
              if (!((mutable_bitField0_ & 0x00000002) == 0x00000002) && input.getBytesUntilLimit() > 0) {
                values_ = new java.util.ArrayList<Float>();
                mutable_bitField0_ |= 0x00000002;
              }
              while (input.getBytesUntilLimit() > 0) {
                values_.add(input.readFloat());
              }
              // Restoring the outer limit lets parsing continue past the block with the next tag.
              input.popLimit(tag_temp$rash);
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // The partly filled message is attached to the exception, so callers can inspect what had
        // been read.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Plain I/O failures are rewrapped, so callers see only InvalidProtocolBufferException.
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // The finally block runs on both success and failure, so the list is frozen and unknown
        // fields are kept even for a partial message.
        if ((mutable_bitField0_ & 0x00000002) == 0x00000002) {
          values_ = java.util.Collections.unmodifiableList(values_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.fenvetra.config.ProtoDescriptors2.floatSeriesMessageDescriptor();
    }
    
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.fenvetra.config.ProtoDescriptors2.floatSeriesMessageFieldAccessorTable()
          .ensureFieldAccessorsInitialized(
              com.fenvetra.config.FloatSeriesMessage.class, com.fenvetra.config.FloatSeriesMessageBuilder.class);
    }
    
    /**
     * One shared parser serves every static parseFrom and parseDelimitedFrom method below.
     */
    public static Parser<FloatSeriesMessage> PARSER =
        new FirstMessageParser();
    
    @Override
    public Parser<FloatSeriesMessage> getParserForType() {
      return PARSER;
    }
    
    /**
     * Bit 0x1 records whether field 2 was present; it is set only by parsing or by setBitField.
     */
    private int bitField0_;
    public static final int BOOL_FIELD_NUMBER = 2;
    private boolean enabled_;
    
    /**
     * Tells a missing field apart from an explicit false, which getEnabled alone cannot do.
     */
    public boolean hasEnabled() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    
    public boolean getEnabled() {
      return enabled_;
    }
    
    public static final int VALUES_FIELD_NUMBER = 3;
    private List<Float> values_;
    
    /**
     * After parsing, this is either the unmodifiable list frozen in the constructor or the shared
     * empty list from initFields.
     */
    public List<Float>
        getValuesList() {
      return values_;
    }
    
    public int getValuesCount() {
      return values_.size();
    }
    
    /**
     * An index outside 0 to getValuesCount() - 1 throws from List.get.
     */
    public float getValue(int index) {
      return values_.get(index);
    }
    
    private void initFields() {
      enabled_ = false;
      values_ = java.util.Collections.emptyList();
    }
    
    /**
     * -1 means not yet computed; 1 means initialized.
     */
    private byte memoizedIsInitialized = -1;
    
    /**
     * The message has no required fields, so the cached answer is always true.
     */
    public final boolean isInitialized() {
        {byte b=memoizedIsInitialized;if(b!=(byte)-1){return b==1;}}
        memoizedIsInitialized = 1;
        return true;
    }
    
    /**
     * Each float is written as its own tag-29 entry rather than as a packed block, although the
     * parser accepts both forms.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Called for its side effect, which fills memoizedSize before any bytes are written.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBool(2, enabled_);
      }
      for (int i = 0; i < values_.size(); i++) {
        output.writeFloat(3, values_.get(i));
      }
      getUnknownFields().writeTo(output);
    }
    
    private int memoizedSize = -1;
    /**
     * The cached size is reused, so the fields must not change after the first call.
     */
    public int getSerializedSize() {
        {int s=memoizedSize;if(s!=-1)return s;}
      // Example: enabled present with three values gives 2 bytes for the boolean (tag plus value),
      // then 3 × 4 + 3 × 1 = 15 for the floats, for a total of 17 before unknown fields.
      int size = 0;
      {int s=0;if(((bitField0_&1)==1))s+=CodedOutputStream.computeBoolSize(2,enabled_);size+=s;}
      // 4 bytes per float value plus a 1-byte tag each
      {int s=0;{int i=0;while(i<values_.size()){{s+=4;}i++;}}{final List listValues_=getValuesList();final int listSize=listValues_.size();size+=1*listSize;}size+=s;}
      // Unknown fields count toward the size because writeTo writes them back out.
      size += getUnknownFields().getSerializedSize();
      {int s=size;if(s!=-1)return memoizedSize=s;}
      return size;
    }
    
    @Override
    protected Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }
    
    private static final long serialVersionUID = 0L;
    public static com.fenvetra.config.FloatSeriesMessage parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.fenvetra.config.FloatSeriesMessage parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.fenvetra.config.FloatSeriesMessage parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.fenvetra.config.FloatSeriesMessage parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.fenvetra.config.FloatSeriesMessage parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.fenvetra.config.FloatSeriesMessage parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static com.fenvetra.config.FloatSeriesMessage parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static com.fenvetra.config.FloatSeriesMessage parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static com.fenvetra.config.FloatSeriesMessage parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.fenvetra.config.FloatSeriesMessage parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    /**
     * Returns an empty builder; the prototype overload below copies this message into one through
     * mergeFrom.
     */
    public static com.fenvetra.config.FloatSeriesMessageBuilder newBuilder() { return FloatSeriesMessageBuilder.create(); }
    public com.fenvetra.config.FloatSeriesMessageBuilder createBuilder() {
    return newBuilder();
    }
    public static com.fenvetra.config.FloatSeriesMessageBuilder newBuilder(com.fenvetra.config.FloatSeriesMessage prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public com.fenvetra.config.FloatSeriesMessageBuilder builderFromThis() { return newBuilder(this); }
    /**
     * A builder tied to a parent is created with a null second argument and no field values copied
     * in.
     */
    protected com.fenvetra.config.FloatSeriesMessageBuilder newBuilder(
        BuilderParent parent) {
      return new FloatSeriesMessageBuilder(parent, null);
    }
    @Override
    protected Message.Builder newBuilderForType(BuilderParent parent) {
      return newBuilder(parent);
    }
    @Override
    public Message.Builder toBuilder() {
      return builderFromThis();
    }
    @Override
    public Message.Builder newBuilderForType() {
      return createBuilder();
    }
    @Override
    public Message getDefaultInstanceForType() {
      return getDefaultInstanceView();
    }
    static {
      // The default instance goes through initFields, so it reports enabled as false with no
      // values and no unknown fields.
      defaultInstance = new FloatSeriesMessage(true);
      defaultInstance.initFields();
    }
    
    /**
     * Each setter writes straight into the given instance's private field and returns the value it
     * was given.
     */
    static int setBitField(FloatSeriesMessage ref_,int v) {
        ref_.bitField0_ = v;
        return v;
    }
    static boolean setEnabled(FloatSeriesMessage ref_,boolean v) {
        ref_.enabled_ = v;
        return v;
    }
    static List setValues(FloatSeriesMessage ref_,List v) {
        ref_.values_ = v;
        return v;
    }
    static List getValues(FloatSeriesMessage ref_) {
        return ref_.values_;
    }
    
    /**
     * The marker argument is ignored, and the call delegates to the two-argument parsing
     * constructor.
     */
    FloatSeriesMessage(com.google.protobuf.CodedInputStream input,com.google.protobuf.ExtensionRegistryLite extensionRegistry,ParseMarker marker)throws com.google.protobuf.InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }
    /**
     * Returns the inherited alwaysUseFieldBuilders flag unchanged.
     */
    static boolean shouldUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }
    FloatSeriesMessage(com.google.protobuf.GeneratedMessage.Builder builder, ParseMarker marker) {
        this(builder);
    }
}
