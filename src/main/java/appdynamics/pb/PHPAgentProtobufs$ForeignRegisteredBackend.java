/*
 * Holds one immutable ForeignRegisteredBackend message, which has a backend ID, a component ID and
 * a boolean flag, each with a presence bit in bitField0_. Instances come from the builder through
 * the builder constructor and the static assign helpers, from the stream constructor that PARSER
 * wraps, or as the static default instance. Serialization emits only fields whose bits are set, in
 * field-number order, followed by any retained unknown fields. isInitialized and getSerializedSize
 * cache their answers in fields that start at -1.
 */
package appdynamics.pb;

public final class PHPAgentProtobufs$ForeignRegisteredBackend extends com.google.protobuf.GeneratedMessage
implements PHPAgentProtobufs$ForeignRegisteredBackendOrBuilder {
/**
 * Takes over the builder's unknown fields. buildPartial fills in the values and bits afterwards
 * through the assign helpers.
 */
private PHPAgentProtobufs$ForeignRegisteredBackend(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
super(builder);
this.unknownFields = builder.getUnknownFields();
}
/**
 * Used only by the static block for the default instance, which calls initFields separately.
 */
private PHPAgentProtobufs$ForeignRegisteredBackend(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }
private static final PHPAgentProtobufs$ForeignRegisteredBackend defaultInstance;
public static PHPAgentProtobufs$ForeignRegisteredBackend getDefaultInstance() {
return defaultInstance;
}
@Override
public PHPAgentProtobufs$ForeignRegisteredBackend getDefaultInstanceForType() {
return defaultInstance;
}
private final com.google.protobuf.UnknownFieldSet unknownFields;
@Override
public final com.google.protobuf.UnknownFieldSet
getUnknownFields() {
return this.unknownFields;
}
/**
 * Decodes tag/value pairs. A tag is the field number shifted left by three, with the wire type in
 * the low bits. So 8, 16 and 24 are fields 1, 2 and 3 as varints. Unrecognized fields go into
 * unknownFields, so writeTo emits them again.
 */
private PHPAgentProtobufs$ForeignRegisteredBackend(
com.google.protobuf.CodedInputStream input,
com.google.protobuf.ExtensionRegistryLite extensionRegistry)
throws com.google.protobuf.InvalidProtocolBufferException {
initFields();
int mutable_bitField0_ = 0;
// Read once into a local. When the flag is false, the loop keeps reading tags until one ends the
// parse.
boolean exitAfterTag = PHPAgentProtobufs.exitAfterTag;
com.google.protobuf.UnknownFieldSet.Builder unknownFields =
com.google.protobuf.UnknownFieldSet.newBuilder();
try {
boolean done = false;
// While the shared flag is set, each tag falls through into the following field reads
// and the loop runs only once.
do {
if (done) {
break;
}
int tag = input.readTag(); switch (tag) {
// A tag of 0 means the input is exhausted.
case 0:
done = true;
if (!exitAfterTag) {
continue;
}
// parseUnknownField stores a field this class does not know. A false return from it ends the
// parse.
default: {
if (parseUnknownField(input, unknownFields,
extensionRegistry, tag)) {
continue;
}
done = true;
if (!exitAfterTag) {
continue;
}
}
// A repeated occurrence of a field overwrites the earlier value, so the last occurrence wins.
case 8: {
bitField0_ |= 0x00000001;
backendID_ = input.readInt64();
if (!exitAfterTag) {
continue;
}
}
case 16: {
bitField0_ |= 0x00000002;
componentID_ = input.readInt64();
if (!exitAfterTag) {
continue;
}
}
// With the flag false, control leaves the switch here and the do-while reads the next tag.
case 24: {
bitField0_ |= 0x00000004;
componentIsForeignAppID_ = input.readBool();
}
}
} while (!exitAfterTag);
} catch (com.google.protobuf.InvalidProtocolBufferException e) {
// Attaches this partly filled message so a caller, such as the builder's stream mergeFrom, can
// recover the fields read before the failure.
throw e.setUnfinishedMessage(this);
} catch (java.io.IOException e) {
// Other I/O errors are rewrapped, so callers see only InvalidProtocolBufferException with the
// partial message attached.
throw new com.google.protobuf.InvalidProtocolBufferException(
e.getMessage()).setUnfinishedMessage(this);
} finally {
// Runs on both success and failure, so the partial message handed out with an error also carries
// its unknown fields.
this.unknownFields = unknownFields.build();
makeExtensionsImmutable();
}
}
public static final com.google.protobuf.Descriptors.Descriptor
getDescriptor() {
return PHPAgentProtobufs.internal_static_com_appdynamics_proto_ForeignRegisteredBackend_descriptor();
}
protected FieldAccessorTable internalGetFieldAccessorTable() {
return PHPAgentProtobufs.internal_static_com_appdynamics_proto_ForeignRegisteredBackend_fieldAccessorTable()
.ensureFieldAccessorsInitialized(
PHPAgentProtobufs$ForeignRegisteredBackend.class, PHPAgentProtobufs$ForeignRegisteredBackend$Builder.class);
}
/**
 * Every static parseFrom and parseDelimitedFrom below, and the builder's stream mergeFrom, build
 * messages through this parser's stream constructor.
 */
public static com.google.protobuf.Parser<PHPAgentProtobufs$ForeignRegisteredBackend> PARSER =
new com.google.protobuf.AbstractParser<PHPAgentProtobufs$ForeignRegisteredBackend>() {
public PHPAgentProtobufs$ForeignRegisteredBackend parsePartialFrom(
com.google.protobuf.CodedInputStream input,
com.google.protobuf.ExtensionRegistryLite extensionRegistry)
throws com.google.protobuf.InvalidProtocolBufferException {
return new PHPAgentProtobufs$ForeignRegisteredBackend(input, extensionRegistry);
}
};
@Override
public com.google.protobuf.Parser<PHPAgentProtobufs$ForeignRegisteredBackend> getParserForType() {
return PARSER;
}
/**
 * Filled in by the parsing constructor or by assignBitField0. writeTo and getSerializedSize test
 * these bits to decide which fields exist.
 */
private int bitField0_;
public static final int BACKENDID_FIELD_NUMBER = 1;
private long backendID_;
public boolean hasBackendID() {
return ((bitField0_ & 0x00000001) == 0x00000001);
}
public long getBackendID() {
return backendID_;
}
public static final int COMPONENTID_FIELD_NUMBER = 2;
private long componentID_;
public boolean hasComponentID() {
return ((bitField0_ & 0x00000002) == 0x00000002);
}
public long getComponentID() {
return componentID_;
}
public static final int COMPONENTISFOREIGNAPPID_FIELD_NUMBER = 3;
private boolean componentIsForeignAppID_;
public boolean hasComponentIsForeignAppID() {
return ((bitField0_ & 0x00000004) == 0x00000004);
}
public boolean getComponentIsForeignAppID() {
return componentIsForeignAppID_;
}
/**
 * Sets the defaults before parsing, so absent fields read as 0 or false.
 */
private void initFields() {
backendID_ = 0L;
componentID_ = 0L;
componentIsForeignAppID_ = false;
}
/**
 * Encoding of the cached answer: -1 means not yet computed, 0 means false and 1 means true.
 */
private byte memoizedIsInitialized = -1;
public final boolean isInitialized() {
byte isInitialized = memoizedIsInitialized;
if (isInitialized != -1) return isInitialized == 1;
if (!hasBackendID()) {
memoizedIsInitialized = 0;
return false;
}
memoizedIsInitialized = 1;
return true;
}
/**
 * getSerializedSize runs first so the size cache is filled before any bytes are written.
 */
public void writeTo(com.google.protobuf.CodedOutputStream output)
throws java.io.IOException {
getSerializedSize();
if (((bitField0_ & 0x00000001) == 0x00000001)) {
output.writeInt64(1, backendID_);
}
if (((bitField0_ & 0x00000002) == 0x00000002)) {
output.writeInt64(2, componentID_);
}
if (((bitField0_ & 0x00000004) == 0x00000004)) {
output.writeBool(3, componentIsForeignAppID_);
}
getUnknownFields().writeTo(output);
}
/**
 * -1 means not computed yet. Once computed, the total is returned from the cache.
 */
private int memoizedSerializedSize = -1;
public int getSerializedSize() {
int size = memoizedSerializedSize;
if (size != -1) return size;
// Example: with only backend ID 5 set, computeInt64Size(1, 5) is 2, one byte of tag and one byte
// of varint, and the unknown-field size is added to that.
size = 0;
if (((bitField0_ & 0x00000001) == 0x00000001)) {
size += com.google.protobuf.CodedOutputStream
.computeInt64Size(1, backendID_);
}
if (((bitField0_ & 0x00000002) == 0x00000002)) {
size += com.google.protobuf.CodedOutputStream
.computeInt64Size(2, componentID_);
}
if (((bitField0_ & 0x00000004) == 0x00000004)) {
size += com.google.protobuf.CodedOutputStream
.computeBoolSize(3, componentIsForeignAppID_);
}
size += getUnknownFields().getSerializedSize();
memoizedSerializedSize = size;
return size;
}
private static final long serialVersionUID = 0L;
@Override
protected Object writeReplace()
throws java.io.ObjectStreamException {
return super.writeReplace();
}
/**
 * These overloads check isInitialized through the parser, so input that lacks a backend ID makes
 * them throw.
 */
public static PHPAgentProtobufs$ForeignRegisteredBackend parseFrom(
com.google.protobuf.ByteString data)
throws com.google.protobuf.InvalidProtocolBufferException {
return PARSER.parseFrom(data);
}
public static PHPAgentProtobufs$ForeignRegisteredBackend parseFrom(
com.google.protobuf.ByteString data,
com.google.protobuf.ExtensionRegistryLite extensionRegistry)
throws com.google.protobuf.InvalidProtocolBufferException {
return PARSER.parseFrom(data, extensionRegistry);
}
public static PHPAgentProtobufs$ForeignRegisteredBackend parseFrom(byte[] data)
throws com.google.protobuf.InvalidProtocolBufferException {
return PARSER.parseFrom(data);
}
public static PHPAgentProtobufs$ForeignRegisteredBackend parseFrom(
byte[] data,
com.google.protobuf.ExtensionRegistryLite extensionRegistry)
throws com.google.protobuf.InvalidProtocolBufferException {
return PARSER.parseFrom(data, extensionRegistry);
}
public static PHPAgentProtobufs$ForeignRegisteredBackend parseFrom(java.io.InputStream input)
throws java.io.IOException {
return PARSER.parseFrom(input);
}
public static PHPAgentProtobufs$ForeignRegisteredBackend parseFrom(
java.io.InputStream input,
com.google.protobuf.ExtensionRegistryLite extensionRegistry)
throws java.io.IOException {
return PARSER.parseFrom(input, extensionRegistry);
}
/**
 * A length prefix is read first, so one stream can carry several messages one after another.
 */
public static PHPAgentProtobufs$ForeignRegisteredBackend parseDelimitedFrom(java.io.InputStream input)
throws java.io.IOException {
return PARSER.parseDelimitedFrom(input);
}
public static PHPAgentProtobufs$ForeignRegisteredBackend parseDelimitedFrom(
java.io.InputStream input,
com.google.protobuf.ExtensionRegistryLite extensionRegistry)
throws java.io.IOException {
return PARSER.parseDelimitedFrom(input, extensionRegistry);
}
public static PHPAgentProtobufs$ForeignRegisteredBackend parseFrom(
com.google.protobuf.CodedInputStream input)
throws java.io.IOException {
return PARSER.parseFrom(input);
}
public static PHPAgentProtobufs$ForeignRegisteredBackend parseFrom(
com.google.protobuf.CodedInputStream input,
com.google.protobuf.ExtensionRegistryLite extensionRegistry)
throws java.io.IOException {
return PARSER.parseFrom(input, extensionRegistry);
}
public static PHPAgentProtobufs$ForeignRegisteredBackend$Builder newBuilder() { return PHPAgentProtobufs$ForeignRegisteredBackend$Builder.createBuilder(); }
@Override
public PHPAgentProtobufs$ForeignRegisteredBackend$Builder newBuilderForType() { return newBuilder(); }
/**
 * The copy keeps only the fields that are set in the prototype, because it goes through the
 * builder's typed mergeFrom.
 */
public static PHPAgentProtobufs$ForeignRegisteredBackend$Builder newBuilder(PHPAgentProtobufs$ForeignRegisteredBackend prototype) {
return newBuilder().mergeFrom(prototype);
}
@Override
public PHPAgentProtobufs$ForeignRegisteredBackend$Builder toBuilder() { return newBuilder(this); }
/**
 * Creates a builder attached to a parent builder. The receiving constructor ignores the null
 * marker.
 */
@Override
protected PHPAgentProtobufs$ForeignRegisteredBackend$Builder newBuilderForType(
com.google.protobuf.GeneratedMessage.BuilderParent parent) {
PHPAgentProtobufs$ForeignRegisteredBackend$Builder builder = new PHPAgentProtobufs$ForeignRegisteredBackend$Builder(parent, null);
return builder;
}
// Package-level entry points used by the builder and parser classes
PHPAgentProtobufs$ForeignRegisteredBackend(
com.google.protobuf.CodedInputStream input,
com.google.protobuf.ExtensionRegistryLite extensionRegistry,
PHPAgentProtobufs$AccessMarker marker)
throws com.google.protobuf.InvalidProtocolBufferException {
this(input, extensionRegistry);
}
/**
 * Gives the builder access to the base class's alwaysUseFieldBuilders flag, which the builder
 * reads during construction.
 */
static boolean getAlwaysUseFieldBuilders() {
return alwaysUseFieldBuilders;
}
PHPAgentProtobufs$ForeignRegisteredBackend(com.google.protobuf.GeneratedMessage.Builder<?> builder, PHPAgentProtobufs$AccessMarker marker) {
this(builder);
}
/**
 * Lets the builder write this class's private fields on a message it has just created. Each helper
 * returns the value it stored.
 */
static long assignBackendID(PHPAgentProtobufs$ForeignRegisteredBackend backend, long value) {
backend.backendID_ = value;
return value;
}
static long assignComponentID(PHPAgentProtobufs$ForeignRegisteredBackend backend, long value) {
backend.componentID_ = value;
return value;
}
static boolean assignComponentIsForeignAppID(PHPAgentProtobufs$ForeignRegisteredBackend backend, boolean value) {
backend.componentIsForeignAppID_ = value;
return value;
}
/**
 * Replaces the whole presence mask with the bits that buildPartial assembled.
 */
static int assignBitField0(PHPAgentProtobufs$ForeignRegisteredBackend backend, int value) {
backend.bitField0_ = value;
return value;
}
static {
// The default instance has no presence bits set, so its isInitialized returns false.
defaultInstance = new PHPAgentProtobufs$ForeignRegisteredBackend(true);
defaultInstance.initFields();
}
}
