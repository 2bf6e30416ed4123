/*
 * Holds an immutable message with three fields: a name string (field 1), an optional probe message
 * (field 2) and a repeated list of metric definitions (field 3). It converts that message to and
 * from the protobuf wire format. PARSER and every static parseFrom overload reach the private
 * stream constructor, which fills the fields, records presence bits in bitField0_ and freezes the
 * list. After construction the only field the class itself rewrites is name_, which switches
 * between String and bytes forms, so the cached size and initialization results stay valid.
 */
package appdynamics.pb;

public final class Instrumentation$InformationPoint extends
    com.google.protobuf.GeneratedMessage
    implements Instrumentation$InformationPointOrBuilder {
  /**
   * Used when a builder builds; the builder's unknown fields are kept so they are written back
   * when this message is serialized.
   */
  Instrumentation$InformationPoint(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Used only for the default instance: it skips builder state and starts with an empty
   * unknown-field set, and the static block then calls initFields.
   */
  private Instrumentation$InformationPoint(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

  /**
   * Shared empty message handed out for unset values; every has method on it returns false because
   * its bitField0_ stays 0.
   */
  private static final Instrumentation$InformationPoint defaultInstance;
  public static Instrumentation$InformationPoint getDefaultInstance() {
    return defaultInstance;
  }

  public Instrumentation$InformationPoint getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final com.google.protobuf.UnknownFieldSet unknownFields;
  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tagged fields until the end of input, filling fields and presence bits as they arrive.
   */
  private Instrumentation$InformationPoint(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Defaults go in first so fields absent from the input read as an empty string, the default
    // probe and an empty list rather than null.
    initFields();
    // Bit 0x1 records that metricDefinitions_ was swapped for a growable ArrayList during this
    // parse; it is needed because the field starts as the immutable empty list.
    int mutable_bitField0_ = 0;
    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at end of input; otherwise the tag packs the field number and wire
        // type as (number << 3) | type.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Unrecognized fields are kept in unknownFields so they survive re-serialization;
          // parseUnknownField returns false on an end-group tag, which also ends this message.
          default: {
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 10 is field 1 with wire type 2 (1 << 3 | 2); the raw bytes are stored and decoded
          // to a String only on the first getName.
          case 10: {
            bitField0_ |= 0x00000001;
            name_ = input.readBytes();
            break;
          }
          // Tag 18 is field 2. If a probe was already read, the new one is merged into it rather
          // than replacing it, so two partial probes in the stream combine field by field.
          case 18: {
            Instrumentation$InstrumentationProbe$Builder subBuilder = null;
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
              subBuilder = probe_.toBuilder();
            }
            probe_ = input.readMessage(Instrumentation$InstrumentationProbe.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(probe_);
              probe_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000002;
            break;
          }
          // Tag 26 is field 3; each occurrence appends one definition, so the list keeps stream
          // order and any duplicates.
          case 26: {
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
              metricDefinitions_ = new java.util.ArrayList<Instrumentation$CustomMetricDefinition>();
              mutable_bitField0_ |= 0x00000001;
            }
            metricDefinitions_.add(input.readMessage(Instrumentation$CustomMetricDefinition.PARSER, extensionRegistry));
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Attaches the partly filled message so a caller such as a builder's mergeFrom can still
      // recover what was read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Other I/O failures are rewrapped, so parsing only ever throws
      // InvalidProtocolBufferException.
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike. The list is frozen only if this parse created it, which
      // leaves the already immutable empty list untouched.
      if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
        metricDefinitions_ = java.util.Collections.unmodifiableList(metricDefinitions_);
      }
      // The collected unknown fields are built even after a failure, so the unfinished message
      // attached to the exception is complete enough to inspect.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return Instrumentation.internal_static_appdynamics_pb_InformationPoint_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Instrumentation.internal_static_appdynamics_pb_InformationPoint_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Instrumentation$InformationPoint.class, Instrumentation$InformationPoint$Builder.class);
  }

  /**
   * Each parse creates a fresh instance through the stream constructor, and the static parseFrom
   * and parseDelimitedFrom overloads below all delegate here.
   */
  public static com.google.protobuf.Parser<Instrumentation$InformationPoint> PARSER =
      new com.google.protobuf.AbstractParser<Instrumentation$InformationPoint>() {
    public Instrumentation$InformationPoint parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new Instrumentation$InformationPoint(input, extensionRegistry);
    }
  };

  @java.lang.Override
  public com.google.protobuf.Parser<Instrumentation$InformationPoint> getParserForType() {
    return PARSER;
  }

  /**
   * Presence bits are 0x1 for name and 0x2 for probe. The repeated list has no bit, so an empty
   * list stands for absence.
   */
  int bitField0_;
  public static final int NAME_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString; the two getters below convert between them and cache
   * the form last produced.
   */
  java.lang.Object name_;
  public boolean hasName() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * Decodes the UTF-8 bytes on demand. The String is cached only when the bytes are valid UTF-8,
   * so malformed input is still written back byte for byte through getNameBytes instead of as
   * replacement characters.
   */
  public String getName() {
    java.lang.Object ref = name_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        name_ = s;
      }
      return s;
    }
  }
  /**
   * Encodes the String once and caches the bytes so repeated serialization does not encode again;
   * for the name "ab" the cached value is the two bytes 0x61 0x62.
   */
  public com.google.protobuf.ByteString
      getNameBytes() {
    java.lang.Object ref = name_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b =
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      name_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }


  public static final int PROBE_FIELD_NUMBER = 2;
  Instrumentation$InstrumentationProbe probe_;
  public boolean hasProbe() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * For a message parsed without field 2 this returns the probe default instance set by
   * initFields, not null, so use hasProbe to tell absence apart.
   */
  public Instrumentation$InstrumentationProbe getProbe() {
    return probe_;
  }
  public Instrumentation$InstrumentationProbeOrBuilder getProbeOrBuilder() {
    return probe_;
  }

  public static final int METRIC_DEFINITIONS_FIELD_NUMBER = 3;
  java.util.List<Instrumentation$CustomMetricDefinition> metricDefinitions_;
  /**
   * Returns the stored list itself; after parsing it is either the immutable empty list or an
   * unmodifiable wrapper.
   */
  public java.util.List<Instrumentation$CustomMetricDefinition> getMetricDefinitionsList() {
    return metricDefinitions_;
  }
  public java.util.List<? extends Instrumentation$CustomMetricDefinitionOrBuilder>
      getMetricDefinitionsOrBuilderList() {
    return metricDefinitions_;
  }
  public int getMetricDefinitionsCount() {
    return metricDefinitions_.size();
  }
  public Instrumentation$CustomMetricDefinition getMetricDefinitions(int index) {
    return metricDefinitions_.get(index);
  }
  public Instrumentation$CustomMetricDefinitionOrBuilder getMetricDefinitionsOrBuilder(
      int index) {
    return metricDefinitions_.get(index);
  }

  /**
   * Sets default values only and leaves the presence bits untouched, so the has methods still
   * report false for these values.
   */
  private void initFields() {
    name_ = "";
    probe_ = Instrumentation$InstrumentationProbe.getDefaultInstance();
    metricDefinitions_ = java.util.Collections.emptyList();
  }
  /**
   * Cache for isInitialized: -1 means not yet computed, 0 means false and 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * Checks nested messages only: the name has no requirement here and an absent probe is not
   * inspected. A single uninitialized metric definition makes the whole message report false.
   */
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    if (hasProbe()) {
      if (!getProbe().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    for (int i = 0; i < getMetricDefinitionsCount(); i++) {
      if (!getMetricDefinitions(i).isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Called first so the sizes of this message and its nested messages are cached; writeMessage
    // prefixes each nested message with its length, which comes from that cache.
    getSerializedSize();
    // Fields are written in number order, 1, 2 and then 3, followed by the unknown fields, the
    // same order getSerializedSize counts.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, getNameBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeMessage(2, probe_);
    }
    for (int i = 0; i < metricDefinitions_.size(); i++) {
      output.writeMessage(3, metricDefinitions_.get(i));
    }
    getUnknownFields().writeTo(output);
  }

  private int memoizedSerializedSize = -1;
  /**
   * Summed once and cached, which relies on the fields not changing after construction. For
   * example, a name "ab" alone costs 4 bytes: one tag byte, one length byte and two data bytes,
   * plus the size of any unknown fields.
   */
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += com.google.protobuf.CodedOutputStream
        .computeBytesSize(1, getNameBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(2, probe_);
    }
    for (int i = 0; i < metricDefinitions_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(3, metricDefinitions_.get(i));
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @java.lang.Override
  protected java.lang.Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  /**
   * These overloads go through PARSER.parseFrom, which rejects a result whose isInitialized is
   * false; only parsePartialFrom skips that check.
   */
  public static Instrumentation$InformationPoint parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Instrumentation$InformationPoint parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Instrumentation$InformationPoint parseFrom(
      byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Instrumentation$InformationPoint parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Instrumentation$InformationPoint parseFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static Instrumentation$InformationPoint parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then exactly that many bytes, so several messages can share
   * one stream; it returns null when the stream is already at its end.
   */
  public static Instrumentation$InformationPoint parseDelimitedFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static Instrumentation$InformationPoint parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static Instrumentation$InformationPoint parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static Instrumentation$InformationPoint parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static Instrumentation$InformationPoint$Builder newBuilder() { return Instrumentation$InformationPoint$Builder.create(); }
  public Instrumentation$InformationPoint$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Copies the prototype's set fields into a new builder, leaving the prototype unchanged.
   */
  public static Instrumentation$InformationPoint$Builder newBuilder(Instrumentation$InformationPoint prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public Instrumentation$InformationPoint$Builder toBuilder() { return newBuilder(this); }

  /**
   * Gives a nested builder a parent to notify, so edits inside the child also mark the enclosing
   * builder as changed.
   */
  @java.lang.Override
  protected Instrumentation$InformationPoint$Builder newBuilderForType(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    return new Instrumentation$InformationPoint$Builder(parent);
  }

  /**
   * Exposes the shared alwaysUseFieldBuilders switch so builders can create their nested field
   * builders eagerly, as the probe builder's maybeForceBuilderInitialization does.
   */
  static boolean useFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  static {
    // The no-init constructor followed by initFields yields a message with default values and all
    // presence bits clear.
    defaultInstance = new Instrumentation$InformationPoint(true);
    defaultInstance.initFields();
  }
}
