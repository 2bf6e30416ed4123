/*
 * Collects the three ForeignRegisteredBackend fields, which are a backend ID that build requires,
 * a component ID and a boolean flag, and turns them into an immutable message. Each setter stores
 * a value and raises one bit in bitField0_, so the builder tracks whether a field is present apart
 * from its value. buildPartial passes values and bits to a new message through the message class's
 * static assign helpers. The mergeFrom overloads fold in another message or parsed bytes and
 * overwrite only the fields the source marks as set.
 */
package appdynamics.pb;

public final class PHPAgentProtobufs$ForeignRegisteredBackend$Builder extends com.google.protobuf.GeneratedMessage.Builder<PHPAgentProtobufs$ForeignRegisteredBackend$Builder>
implements PHPAgentProtobufs$ForeignRegisteredBackendOrBuilder {
public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
return PHPAgentProtobufs.internal_static_com_appdynamics_proto_ForeignRegisteredBackend_descriptor();
}
protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
return PHPAgentProtobufs.internal_static_com_appdynamics_proto_ForeignRegisteredBackend_fieldAccessorTable()
.ensureFieldAccessorsInitialized(
PHPAgentProtobufs$ForeignRegisteredBackend.class, PHPAgentProtobufs$ForeignRegisteredBackend$Builder.class);
}
private PHPAgentProtobufs$ForeignRegisteredBackend$Builder() {
maybeForceBuilderInitialization();
}
private PHPAgentProtobufs$ForeignRegisteredBackend$Builder(
com.google.protobuf.GeneratedMessage.BuilderParent parent) {
super(parent);
maybeForceBuilderInitialization();
}
private void maybeForceBuilderInitialization() {
if (PHPAgentProtobufs$ForeignRegisteredBackend.getAlwaysUseFieldBuilders()) {
}
}
private static PHPAgentProtobufs$ForeignRegisteredBackend$Builder create() {
return new PHPAgentProtobufs$ForeignRegisteredBackend$Builder();
}
/**
 * Resets each field to its default and drops all three presence bits, so every has* method returns
 * false afterwards.
 */
@Override
public PHPAgentProtobufs$ForeignRegisteredBackend$Builder clear() {
super.clear();
backendID_ = 0L;
bitField0_ = (bitField0_ & ~0x00000001);
componentID_ = 0L;
bitField0_ = (bitField0_ & ~0x00000002);
componentIsForeignAppID_ = false;
bitField0_ = (bitField0_ & ~0x00000004);
return this;
}
/**
 * Copies through a snapshot. mergeFrom on a fresh builder re-applies only the fields whose bits
 * are set, so an unset field stays unset in the copy.
 */
@Override
public PHPAgentProtobufs$ForeignRegisteredBackend$Builder clone() {
return create().mergeFrom(buildPartial());
}
public com.google.protobuf.Descriptors.Descriptor
getDescriptorForType() {
return PHPAgentProtobufs.internal_static_com_appdynamics_proto_ForeignRegisteredBackend_descriptor();
}
@Override
public PHPAgentProtobufs$ForeignRegisteredBackend getDefaultInstanceForType() {
return PHPAgentProtobufs$ForeignRegisteredBackend.getDefaultInstance();
}
/**
 * Rejects a message whose backend ID was never set, because isInitialized requires it.
 * buildPartial skips this check.
 */
@Override
public PHPAgentProtobufs$ForeignRegisteredBackend build() {
PHPAgentProtobufs$ForeignRegisteredBackend result = buildPartial();
if (!result.isInitialized()) {
throw newUninitializedMessageException(result);
}
return result;
}
/**
 * Values are copied without any check, while presence bits are copied one at a time. Example:
 * after only setBackendID(7), bitField0_ is 0x1 and to_bitField0_ becomes 0x1. componentID_ 0 is
 * still copied, but hasComponentID on the result is false.
 */
@Override
public PHPAgentProtobufs$ForeignRegisteredBackend buildPartial() {
PHPAgentProtobufs$ForeignRegisteredBackend result = new PHPAgentProtobufs$ForeignRegisteredBackend(this, null);
int from_bitField0_ = bitField0_;
int to_bitField0_ = 0;
if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
to_bitField0_ |= 0x00000001;
}
PHPAgentProtobufs$ForeignRegisteredBackend.assignBackendID(result, backendID_);
if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
to_bitField0_ |= 0x00000002;
}
PHPAgentProtobufs$ForeignRegisteredBackend.assignComponentID(result, componentID_);
if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
to_bitField0_ |= 0x00000004;
}
PHPAgentProtobufs$ForeignRegisteredBackend.assignComponentIsForeignAppID(result, componentIsForeignAppID_);
PHPAgentProtobufs$ForeignRegisteredBackend.assignBitField0(result, to_bitField0_);
onBuilt();
return result;
}
/**
 * A message of this type takes the typed path below. Any other message goes to the base class's
 * generic descriptor-based merge.
 */
@Override
public PHPAgentProtobufs$ForeignRegisteredBackend$Builder mergeFrom(com.google.protobuf.Message other) {
if (other instanceof PHPAgentProtobufs$ForeignRegisteredBackend) {
return mergeFrom((PHPAgentProtobufs$ForeignRegisteredBackend)other);
} else {
super.mergeFrom(other);
return this;
}
}
/**
 * A field here changes only when other has that field's bit set, so a field that is unset in other
 * never clears a value this builder already holds.
 */
public PHPAgentProtobufs$ForeignRegisteredBackend$Builder mergeFrom(PHPAgentProtobufs$ForeignRegisteredBackend other) {
// The shared default instance has no fields set, so merging it would change nothing.
if (other == PHPAgentProtobufs$ForeignRegisteredBackend.getDefaultInstance()) return this;
if (other.hasBackendID()) {
setBackendID(other.getBackendID());
}
if (other.hasComponentID()) {
setComponentID(other.getComponentID());
}
if (other.hasComponentIsForeignAppID()) {
setComponentIsForeignAppID(other.getComponentIsForeignAppID());
}
this.mergeUnknownFields(other.getUnknownFields());
return this;
}
public final boolean isInitialized() {
if (!hasBackendID()) {
return false;
}
return true;
}
/**
 * If parsing fails, the finally block still merges the fields read before the error, and then the
 * exception propagates. The builder can therefore be left partly updated.
 */
@Override
public PHPAgentProtobufs$ForeignRegisteredBackend$Builder mergeFrom(
com.google.protobuf.CodedInputStream input,
com.google.protobuf.ExtensionRegistryLite extensionRegistry)
throws java.io.IOException {
PHPAgentProtobufs$ForeignRegisteredBackend parsedMessage = null;
try {
parsedMessage = PHPAgentProtobufs$ForeignRegisteredBackend.PARSER.parsePartialFrom(input, extensionRegistry);
} catch (com.google.protobuf.InvalidProtocolBufferException e) {
parsedMessage = (PHPAgentProtobufs$ForeignRegisteredBackend) e.getUnfinishedMessage();
throw e;
} finally {
if (parsedMessage != null) {
mergeFrom(parsedMessage);
}
}
return this;
}
/**
 * Bits 0x1, 0x2 and 0x4 mark backend ID, component ID and flag. The value fields alone cannot tell
 * an explicit 0 or false from an unset field.
 */
private int bitField0_;
private long backendID_ ;
public boolean hasBackendID() {
return ((bitField0_ & 0x00000001) == 0x00000001);
}
public long getBackendID() {
return backendID_;
}
/**
 * The setter raises the bit before storing the value and calls onChanged so a parent builder
 * learns of the edit. It returns this for chaining.
 */
public PHPAgentProtobufs$ForeignRegisteredBackend$Builder setBackendID(long value) {
bitField0_ |= 0x00000001;
backendID_ = value;
onChanged();
return this;
}
/**
 * Dropping the bit means a later build carries the default value with no presence, so writeTo
 * emits nothing for this field.
 */
public PHPAgentProtobufs$ForeignRegisteredBackend$Builder clearBackendID() {
bitField0_ = (bitField0_ & ~0x00000001);
backendID_ = 0L;
onChanged();
return this;
}
private long componentID_ ;
public boolean hasComponentID() {
return ((bitField0_ & 0x00000002) == 0x00000002);
}
public long getComponentID() {
return componentID_;
}
public PHPAgentProtobufs$ForeignRegisteredBackend$Builder setComponentID(long value) {
bitField0_ |= 0x00000002;
componentID_ = value;
onChanged();
return this;
}
public PHPAgentProtobufs$ForeignRegisteredBackend$Builder clearComponentID() {
bitField0_ = (bitField0_ & ~0x00000002);
componentID_ = 0L;
onChanged();
return this;
}
private boolean componentIsForeignAppID_ ;
public boolean hasComponentIsForeignAppID() {
return ((bitField0_ & 0x00000004) == 0x00000004);
}
public boolean getComponentIsForeignAppID() {
return componentIsForeignAppID_;
}
public PHPAgentProtobufs$ForeignRegisteredBackend$Builder setComponentIsForeignAppID(boolean value) {
bitField0_ |= 0x00000004;
componentIsForeignAppID_ = value;
onChanged();
return this;
}
public PHPAgentProtobufs$ForeignRegisteredBackend$Builder clearComponentIsForeignAppID() {
bitField0_ = (bitField0_ & ~0x00000004);
componentIsForeignAppID_ = false;
onChanged();
return this;
}
// Package-level entry points used by the message class
static PHPAgentProtobufs$ForeignRegisteredBackend$Builder createBuilder() {
// Package-visible route to the private constructor, used by the message class's newBuilder.
return create();
}
/**
 * The marker is ignored. This constructor only delegates to the private parent-aware one so the
 * message class can create child builders.
 */
PHPAgentProtobufs$ForeignRegisteredBackend$Builder(
com.google.protobuf.GeneratedMessage.BuilderParent parent, PHPAgentProtobufs$AccessMarker marker) {
this(parent);
}
}
