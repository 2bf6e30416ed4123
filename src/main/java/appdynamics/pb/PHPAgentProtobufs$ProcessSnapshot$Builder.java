/*
 * Collects the fields of a ProcessSnapshot message and turns them into an immutable
 * PHPAgentProtobufs$ProcessSnapshot through buildPartial or build. The fields are a request ID, a
 * timestamp, a process ID, a GUID, a nested process call graph and a repeated list of BT calls.
 * Presence of each singular field is tracked as a bit in bitField0_, which setters set, clearers
 * reset and has-methods read. The nested graph and the list each live either as a plain value or
 * inside a lazily created field builder, and the accessors check which form is current. Data
 * enters through setters, through mergeFrom of another snapshot, or through mergeFrom of a
 * CodedInputStream, which parses a message and then merges it in.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PHPAgentProtobufs$ProcessSnapshot$Builder extends GeneratedMessage.Builder<PHPAgentProtobufs$ProcessSnapshot$Builder> implements PHPAgentProtobufs$ProcessSnapshotOrBuilder
{
  /**
   * Presence bits: 0x1 request ID, 0x2 timestamp, 0x4 call graph, 0x8 process ID and 0x20 GUID.
   * Bit 0x10 is not a presence bit; it marks btCalls_ as an ArrayList owned by this builder.
   * Negative masks such as -17 equal the complement of one bit (-17 is ~0x10), so each "&=" clears
   * exactly one bit.
   */
  private int bitField0_;
  private long snapshotRequestID_;
  private long timestamp_;
  /**
   * Holds the graph only while processCallGraphBuilder_ is null; getProcessCallGraphFieldBuilder
   * moves it into the builder and sets this field to null.
   */
  private PHPAgentProtobufs$ProcessCallGraph processCallGraph_ = PHPAgentProtobufs$ProcessCallGraph.getDefaultInstance();
  private SingleFieldBuilder<PHPAgentProtobufs$ProcessCallGraph, PHPAgentProtobufs$ProcessCallGraph$Builder, PHPAgentProtobufs$ProcessCallGraphOrBuilder> processCallGraphBuilder_;
  private int processID_;
  /**
   * Starts as the shared empty list and is copied by ensureBtCallsIsMutable before any write. It
   * becomes null once btCallsBuilder_ exists.
   */
  private List<PHPAgentProtobufs$BTCall> btCalls_ = Collections.emptyList();
  private RepeatedFieldBuilder<PHPAgentProtobufs$BTCall, PHPAgentProtobufs$BTCall$Builder, PHPAgentProtobufs$BTCallOrBuilder> btCallsBuilder_;
  /**
   * Holds either a String or a ByteString; getGuid and getGuidBytes convert to the form that was
   * asked for and cache it here.
   */
  private Object guid_ = "";

  public static final Descriptors.Descriptor getDescriptor()
  {
    return PHPAgentProtobufs._access$52900();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return PHPAgentProtobufs._access$53000().ensureFieldAccessorsInitialized(PHPAgentProtobufs$ProcessSnapshot.class, PHPAgentProtobufs$ProcessSnapshot$Builder.class);
  }

  private PHPAgentProtobufs$ProcessSnapshot$Builder()
  {
    maybeForceBuilderInitialization();
  }

  private PHPAgentProtobufs$ProcessSnapshot$Builder(GeneratedMessage.BuilderParent parent) {
    super(parent);
    maybeForceBuilderInitialization();
  }

  /**
   * When _access$53400() returns true, both field builders are created up front, so every later
   * call on the graph and the list takes the builder path.
   */
  private void maybeForceBuilderInitialization() { if (PHPAgentProtobufs$ProcessSnapshot._access$53400()) {
      getProcessCallGraphFieldBuilder();
      getBtCallsFieldBuilder();
    }
  }

  private static PHPAgentProtobufs$ProcessSnapshot$Builder create() {
    return new PHPAgentProtobufs$ProcessSnapshot$Builder();
  }

  @Override
  public PHPAgentProtobufs$ProcessSnapshot$Builder clear() {
    boolean altPath = PHPAgentProtobufs.altPath;
    super.clear();
    // Each field goes back to its default and its presence bit is cleared; the list returns to the
    // shared empty list with bit 0x10 cleared, so the next write makes a fresh copy.
    this.snapshotRequestID_ = 0L;
    this.bitField0_ &= -2;
    this.timestamp_ = 0L;
    this.bitField0_ &= -3;
    if (this.processCallGraphBuilder_ == null) {
      this.processCallGraph_ = PHPAgentProtobufs$ProcessCallGraph.getDefaultInstance();

      if (altPath) this.processCallGraphBuilder_.clear();
    }
    else {
      this.processCallGraphBuilder_.clear();
    }
    this.bitField0_ &= -5;
    this.processID_ = 0;
    this.bitField0_ &= -9;
    if (this.btCallsBuilder_ == null) {
      this.btCalls_ = Collections.emptyList();
      this.bitField0_ &= -17;

      if (altPath) this.btCallsBuilder_.clear();
    }
    else {
      this.btCallsBuilder_.clear();
    }
    this.guid_ = "";
    this.bitField0_ &= -33;
    return this;
  }

  @Override
  public PHPAgentProtobufs$ProcessSnapshot$Builder clone()
  {
    // Takes a snapshot without the required-field check and merges it into a new builder, so the
    // copy does not share this builder's owned list.
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return PHPAgentProtobufs._access$52900();
  }

  @Override
  public PHPAgentProtobufs$ProcessSnapshot getDefaultInstanceForType() {
    return PHPAgentProtobufs$ProcessSnapshot.getDefaultInstance();
  }

  @Override
  public PHPAgentProtobufs$ProcessSnapshot build() {
    // Same as buildPartial, but throws when the result fails isInitialized, e.g. when the GUID or
    // any other required field was never set.
    PHPAgentProtobufs$ProcessSnapshot result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public PHPAgentProtobufs$ProcessSnapshot buildPartial() {
    boolean altPath = PHPAgentProtobufs.altPath;
    PHPAgentProtobufs$ProcessSnapshot result = new PHPAgentProtobufs$ProcessSnapshot(this, null);
    // Presence bits are copied to the result. The first four keep their positions, but the GUID's
    // 0x20 becomes 16 because the list has no presence bit. Example: bitField0_ = 0x21 (request ID
    // and GUID set) yields to_bitField0_ = 0x11.
    int from_bitField0_ = this.bitField0_;
    int to_bitField0_ = 0;
    if ((from_bitField0_ & 0x1) == 1) {
      to_bitField0_ |= 1;
    }
    // The value is passed whether or not its bit is set, so unset fields carry their default
    // values into the result.
    PHPAgentProtobufs$ProcessSnapshot._access$53602(result, this.snapshotRequestID_);

    if ((from_bitField0_ & 0x2) == 2) {
      to_bitField0_ |= 2;
    }
    PHPAgentProtobufs$ProcessSnapshot._access$53702(result, this.timestamp_);

    if ((from_bitField0_ & 0x4) == 4) {
      to_bitField0_ |= 4;
    }
    if (this.processCallGraphBuilder_ == null) {
      PHPAgentProtobufs$ProcessSnapshot._access$53802(result, this.processCallGraph_);

      if (altPath) PHPAgentProtobufs$ProcessSnapshot._access$53802(result, this.processCallGraphBuilder_.build());
    }
    else {
      PHPAgentProtobufs$ProcessSnapshot._access$53802(result, this.processCallGraphBuilder_.build());
    }

    if ((from_bitField0_ & 0x8) == 8) {
      to_bitField0_ |= 8;
    }
    PHPAgentProtobufs$ProcessSnapshot._access$53902(result, this.processID_);

    if (this.btCallsBuilder_ == null) {
      // Freezes the owned list and drops bit 0x10, so the message and the builder share one
      // unmodifiable list and the next builder write copies it first.
      if ((this.bitField0_ & 0x10) == 16) {
        this.btCalls_ = Collections.unmodifiableList(this.btCalls_);
        this.bitField0_ &= -17;
      }
      PHPAgentProtobufs$ProcessSnapshot._access$54002(result, this.btCalls_);

      if (altPath) PHPAgentProtobufs$ProcessSnapshot._access$54002(result, this.btCallsBuilder_.build());
    }
    else {
      PHPAgentProtobufs$ProcessSnapshot._access$54002(result, this.btCallsBuilder_.build());
    }

    if ((from_bitField0_ & 0x20) == 32) {
      to_bitField0_ |= 16;
    }
    PHPAgentProtobufs$ProcessSnapshot._access$54102(result, this.guid_);
    PHPAgentProtobufs$ProcessSnapshot._access$54202(result, to_bitField0_);
    onBuilt();
    return result;
  }

  @Override
  public PHPAgentProtobufs$ProcessSnapshot$Builder mergeFrom(Message other)
  {
    // A message of the same type takes the typed field-by-field merge below; any other message
    // goes to the superclass's generic merge.
    if ((other instanceof PHPAgentProtobufs$ProcessSnapshot)) {
      return mergeFrom((PHPAgentProtobufs$ProcessSnapshot)other);
    }
    super.mergeFrom(other);
    return this;
  }

  public PHPAgentProtobufs$ProcessSnapshot$Builder mergeFrom(PHPAgentProtobufs$ProcessSnapshot other) {
    boolean altPath = PHPAgentProtobufs.altPath;
    // Merging the default instance adds nothing, so it returns at once.
    if (other == PHPAgentProtobufs$ProcessSnapshot.getDefaultInstance()) return this;
    if (other.hasSnapshotRequestID()) {
      setSnapshotRequestID(other.getSnapshotRequestID());
    }
    if (other.hasTimestamp()) {
      setTimestamp(other.getTimestamp());
    }
    if (other.hasProcessCallGraph()) {
      // The call graph is merged into the current one rather than replacing it; the other singular
      // fields overwrite.
      mergeProcessCallGraph(other.getProcessCallGraph());
    }
    if (other.hasProcessID()) {
      setProcessID(other.getProcessID());
    }
    mergeBtCalls: {
      if (this.btCallsBuilder_ == null) {
        if (PHPAgentProtobufs$ProcessSnapshot._access$54000(other).isEmpty()) {
          break mergeBtCalls;
        }
        // When this list is empty, the other message's list is adopted without copying and bit
        // 0x10 is cleared, so a later add copies it first. Otherwise the other list is appended in
        // order, e.g. 2 local calls plus 3 incoming give 5.
        if (this.btCalls_.isEmpty()) {
          this.btCalls_ = PHPAgentProtobufs$ProcessSnapshot._access$54000(other);
          this.bitField0_ &= -17;

          if (altPath) {
            ensureBtCallsIsMutable();
            this.btCalls_.addAll(PHPAgentProtobufs$ProcessSnapshot._access$54000(other));
          }
        } else
        {
          ensureBtCallsIsMutable();
          this.btCalls_.addAll(PHPAgentProtobufs$ProcessSnapshot._access$54000(other));
        }

        onChanged();
        if (!altPath) break mergeBtCalls;
      }

      if (!PHPAgentProtobufs$ProcessSnapshot._access$54000(other).isEmpty()) {
        // An empty field builder is disposed and the incoming list adopted directly. The builder
        // is recreated only when _access$54300() is true; otherwise the list path is used from
        // then on.
        if (this.btCallsBuilder_.isEmpty()) {
          this.btCallsBuilder_.dispose();
          this.btCallsBuilder_ = null;
          this.btCalls_ = PHPAgentProtobufs$ProcessSnapshot._access$54000(other);
          this.bitField0_ &= -17;
          this.btCallsBuilder_ = (PHPAgentProtobufs$ProcessSnapshot._access$54300() ? getBtCallsFieldBuilder() : null);

          if (altPath) this.btCallsBuilder_.addAllMessages(PHPAgentProtobufs$ProcessSnapshot._access$54000(other));
        } else
        {
          this.btCallsBuilder_.addAllMessages(PHPAgentProtobufs$ProcessSnapshot._access$54000(other));
        }
      }
    }

    // The GUID is taken in whatever form the other message stores it, String or ByteString, with
    // no conversion.
    if (other.hasGuid()) {
      this.bitField0_ |= 32;
      this.guid_ = PHPAgentProtobufs$ProcessSnapshot._access$54100(other);
      onChanged();
    }
    // Fields the schema does not know are kept by merging them into this builder's unknown fields.
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    boolean altPath = PHPAgentProtobufs.altPath;
    // Required fields are the request ID, timestamp, call graph, process ID and GUID. The nested
    // graph must also be initialized, and each BT call is checked; an empty list passes.
    if (!hasSnapshotRequestID()) {
      return false;
    }if (!hasTimestamp()) {
      return false;
    }if (!hasProcessCallGraph()) {
      return false;
    }if (!hasProcessID()) {
      return false;
    }if (!hasGuid()) {
      return false;
    }if (!getProcessCallGraph().isInitialized()) {
      return false;
    }for (int i = 0; i < getBtCallsCount(); i++)
    {
      if (!getBtCalls(i).isInitialized()) {
        return false;
      }
      if (altPath) break;
    }
    return true;
  }

  @Override
  public PHPAgentProtobufs$ProcessSnapshot$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
  {
    PHPAgentProtobufs$ProcessSnapshot parsedMessage = null;
    // If parsing fails, the partly read message is taken from the exception, and the finally block
    // still merges it before the exception propagates. The builder therefore keeps the fields that
    // were read before the error.
    try {
      parsedMessage = PHPAgentProtobufs$ProcessSnapshot.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (PHPAgentProtobufs$ProcessSnapshot)e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  public boolean hasSnapshotRequestID() {
    return (this.bitField0_ & 0x1) == 1;
  }

  public long getSnapshotRequestID() {
    return this.snapshotRequestID_;
  }

  public PHPAgentProtobufs$ProcessSnapshot$Builder setSnapshotRequestID(long value) {
    this.bitField0_ |= 1;
    this.snapshotRequestID_ = value;
    onChanged();
    return this;
  }

  public PHPAgentProtobufs$ProcessSnapshot$Builder clearSnapshotRequestID() {
    this.bitField0_ &= -2;
    this.snapshotRequestID_ = 0L;
    onChanged();
    return this;
  }

  public boolean hasTimestamp()
  {
    return (this.bitField0_ & 0x2) == 2;
  }

  public long getTimestamp() {
    return this.timestamp_;
  }

  public PHPAgentProtobufs$ProcessSnapshot$Builder setTimestamp(long value) {
    this.bitField0_ |= 2;
    this.timestamp_ = value;
    onChanged();
    return this;
  }

  public PHPAgentProtobufs$ProcessSnapshot$Builder clearTimestamp() {
    this.bitField0_ &= -3;
    this.timestamp_ = 0L;
    onChanged();
    return this;
  }

  public boolean hasProcessCallGraph()
  {
    return (this.bitField0_ & 0x4) == 4;
  }

  public PHPAgentProtobufs$ProcessCallGraph getProcessCallGraph() {
    // In builder form, the builder's current message is returned instead of the now-null
    // processCallGraph_.
    if (this.processCallGraphBuilder_ == null) {
      return this.processCallGraph_;
    }
    return this.processCallGraphBuilder_.getMessage();
  }

  public PHPAgentProtobufs$ProcessSnapshot$Builder setProcessCallGraph(PHPAgentProtobufs$ProcessCallGraph value) {
    boolean altPath = PHPAgentProtobufs.altPath;
    if (this.processCallGraphBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      this.processCallGraph_ = value;
      onChanged();

      if (altPath) this.processCallGraphBuilder_.setMessage(value); 
    }
    else
    {
      this.processCallGraphBuilder_.setMessage(value);
    }
    this.bitField0_ |= 4;
    return this;
  }

  public PHPAgentProtobufs$ProcessSnapshot$Builder setProcessCallGraph(PHPAgentProtobufs$ProcessCallGraph$Builder builderForValue) {
    boolean altPath = PHPAgentProtobufs.altPath;
    if (this.processCallGraphBuilder_ == null) {
      this.processCallGraph_ = builderForValue.build();
      onChanged();

      if (altPath) this.processCallGraphBuilder_.setMessage(builderForValue.build()); 
    }
    else
    {
      this.processCallGraphBuilder_.setMessage(builderForValue.build());
    }
    this.bitField0_ |= 4;
    return this;
  }

  public PHPAgentProtobufs$ProcessSnapshot$Builder mergeProcessCallGraph(PHPAgentProtobufs$ProcessCallGraph value) {
    boolean altPath = PHPAgentProtobufs.altPath;
    if (this.processCallGraphBuilder_ == null) {
      // Fields are merged only when a non-default graph is already present. Example: with bit 0x4
      // clear, value is stored as is.
      if (((this.bitField0_ & 0x4) == 4) && (this.processCallGraph_ != PHPAgentProtobufs$ProcessCallGraph.getDefaultInstance()))
      {
        this.processCallGraph_ = PHPAgentProtobufs$ProcessCallGraph.newBuilder(this.processCallGraph_).mergeFrom(value).buildPartial();

        if (altPath) {
          this.processCallGraph_ = value;
        }
      }
      else
      {
        this.processCallGraph_ = value;
      }
      onChanged();

      if (altPath) this.processCallGraphBuilder_.mergeFrom(value); 
    }
    else
    {
      this.processCallGraphBuilder_.mergeFrom(value);
    }
    this.bitField0_ |= 4;
    return this;
  }

  public PHPAgentProtobufs$ProcessSnapshot$Builder clearProcessCallGraph() {
    boolean altPath = PHPAgentProtobufs.altPath;
    if (this.processCallGraphBuilder_ == null) {
      this.processCallGraph_ = PHPAgentProtobufs$ProcessCallGraph.getDefaultInstance();
      onChanged();

      if (altPath) this.processCallGraphBuilder_.clear();
    }
    else {
      this.processCallGraphBuilder_.clear();
    }
    this.bitField0_ &= -5;
    return this;
  }

  public PHPAgentProtobufs$ProcessCallGraph$Builder getProcessCallGraphBuilder() {
    // Sets bit 4 and switches the graph to builder form, so the field counts as present even if
    // the caller never edits the returned builder.
    this.bitField0_ |= 4;
    onChanged();
    return getProcessCallGraphFieldBuilder().getBuilder();
  }

  public PHPAgentProtobufs$ProcessCallGraphOrBuilder getProcessCallGraphOrBuilder()
  {
    if (this.processCallGraphBuilder_ != null) {
      return this.processCallGraphBuilder_.getMessageOrBuilder();
    }
    return this.processCallGraph_;
  }

  private SingleFieldBuilder<PHPAgentProtobufs$ProcessCallGraph, PHPAgentProtobufs$ProcessCallGraph$Builder, PHPAgentProtobufs$ProcessCallGraphOrBuilder> getProcessCallGraphFieldBuilder()
  {
    if (this.processCallGraphBuilder_ == null) {
      // The current graph, the parent for change notices and isClean() are handed over. Afterwards
      // processCallGraph_ is null, and reads go through the builder.
      this.processCallGraphBuilder_ = new SingleFieldBuilder(this.processCallGraph_, getParentForChildren(), isClean());

      this.processCallGraph_ = null;
    }
    return this.processCallGraphBuilder_;
  }

  public boolean hasProcessID()
  {
    return (this.bitField0_ & 0x8) == 8;
  }

  public int getProcessID() {
    return this.processID_;
  }

  public PHPAgentProtobufs$ProcessSnapshot$Builder setProcessID(int value) {
    this.bitField0_ |= 8;
    this.processID_ = value;
    onChanged();
    return this;
  }

  public PHPAgentProtobufs$ProcessSnapshot$Builder clearProcessID() {
    this.bitField0_ &= -9;
    this.processID_ = 0;
    onChanged();
    return this;
  }

  private void ensureBtCallsIsMutable() {
    // A copy is made only while bit 0x10 is clear, that is, while the list may be shared or
    // unmodifiable. Setting the bit lets later writes reuse the copy.
    if ((this.bitField0_ & 0x10) != 16) {
      this.btCalls_ = new ArrayList<>(this.btCalls_);
      this.bitField0_ |= 16;
    }
  }

  public List<PHPAgentProtobufs$BTCall> getBtCallsList() {
    if (this.btCallsBuilder_ == null) {
      // List form returns a read-only view, so callers cannot change the builder's list behind its
      // back.
      return Collections.unmodifiableList(this.btCalls_);
    }
    return this.btCallsBuilder_.getMessageList();
  }

  public int getBtCallsCount() {
    if (this.btCallsBuilder_ == null) {
      return this.btCalls_.size();
    }
    return this.btCallsBuilder_.getCount();
  }

  public PHPAgentProtobufs$BTCall getBtCalls(int index) {
    if (this.btCallsBuilder_ == null) {
      return this.btCalls_.get(index);
    }
    return this.btCallsBuilder_.getMessage(index);
  }

  public PHPAgentProtobufs$ProcessSnapshot$Builder setBtCalls(int index, PHPAgentProtobufs$BTCall value) {
    boolean altPath = PHPAgentProtobufs.altPath;
    if (this.btCallsBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureBtCallsIsMutable();
      // An index outside 0 to size-1 makes the underlying list throw, leaving the list unchanged.
      this.btCalls_.set(index, value);
      onChanged();

      if (!altPath) return this;
    }
    this.btCallsBuilder_.setMessage(index, value);
    return this;
  }

  public PHPAgentProtobufs$ProcessSnapshot$Builder setBtCalls(int index, PHPAgentProtobufs$BTCall$Builder builderForValue) {
    boolean altPath = PHPAgentProtobufs.altPath;
    if (this.btCallsBuilder_ == null) {
      ensureBtCallsIsMutable();
      this.btCalls_.set(index, builderForValue.build());
      onChanged();

      if (!altPath) return this;
    }
    this.btCallsBuilder_.setMessage(index, builderForValue.build());
    return this;
  }

  public PHPAgentProtobufs$ProcessSnapshot$Builder addBtCalls(PHPAgentProtobufs$BTCall value) {
    boolean altPath = PHPAgentProtobufs.altPath;
    if (this.btCallsBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureBtCallsIsMutable();
      this.btCalls_.add(value);
      onChanged();

      if (!altPath) return this;
    }
    this.btCallsBuilder_.addMessage(value);
    return this;
  }

  public PHPAgentProtobufs$ProcessSnapshot$Builder addBtCalls(int index, PHPAgentProtobufs$BTCall value) {
    boolean altPath = PHPAgentProtobufs.altPath;
    if (this.btCallsBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureBtCallsIsMutable();
      this.btCalls_.add(index, value);
      onChanged();

      if (!altPath) return this;
    }
    this.btCallsBuilder_.addMessage(index, value);
    return this;
  }

  public PHPAgentProtobufs$ProcessSnapshot$Builder addBtCalls(PHPAgentProtobufs$BTCall$Builder builderForValue) {
    boolean altPath = PHPAgentProtobufs.altPath;
    if (this.btCallsBuilder_ == null) {
      ensureBtCallsIsMutable();
      this.btCalls_.add(builderForValue.build());
      onChanged();

      if (!altPath) return this;
    }
    this.btCallsBuilder_.addMessage(builderForValue.build());
    return this;
  }

  public PHPAgentProtobufs$ProcessSnapshot$Builder addBtCalls(int index, PHPAgentProtobufs$BTCall$Builder builderForValue) {
    boolean altPath = PHPAgentProtobufs.altPath;
    if (this.btCallsBuilder_ == null) {
      ensureBtCallsIsMutable();
      this.btCalls_.add(index, builderForValue.build());
      onChanged();

      if (!altPath) return this;
    }
    this.btCallsBuilder_.addMessage(index, builderForValue.build());
    return this;
  }

  public PHPAgentProtobufs$ProcessSnapshot$Builder addAllBtCalls(Iterable<? extends PHPAgentProtobufs$BTCall> values) {
    boolean altPath = PHPAgentProtobufs.altPath;
    if (this.btCallsBuilder_ == null) {
      ensureBtCallsIsMutable();
      // Appends values in iteration order to the owned copy made just above.
      GeneratedMessage.Builder.addAll(values, this.btCalls_);
      onChanged();

      if (!altPath) return this;
    }
    this.btCallsBuilder_.addAllMessages(values);
    return this;
  }

  public PHPAgentProtobufs$ProcessSnapshot$Builder clearBtCalls() {
    boolean altPath = PHPAgentProtobufs.altPath;
    if (this.btCallsBuilder_ == null) {
      // Returns to the shared empty list rather than emptying the owned copy; clearing bit 0x10
      // forces a fresh copy on the next add.
      this.btCalls_ = Collections.emptyList();
      this.bitField0_ &= -17;
      onChanged();

      if (!altPath) return this;
    }
    this.btCallsBuilder_.clear();
    return this;
  }

  public PHPAgentProtobufs$ProcessSnapshot$Builder removeBtCalls(int index) {
    boolean altPath = PHPAgentProtobufs.altPath;
    if (this.btCallsBuilder_ == null) {
      ensureBtCallsIsMutable();
      // Later elements shift down one index; an out-of-range index throws from the list.
      this.btCalls_.remove(index);
      onChanged();

      if (!altPath) return this;
    }
    this.btCallsBuilder_.remove(index);
    return this;
  }

  public PHPAgentProtobufs$BTCall$Builder getBtCallsBuilder(int index) {
    // Switches the list to builder form, so edits through the returned builder appear in the list
    // at that index.
    return getBtCallsFieldBuilder().getBuilder(index);
  }

  public PHPAgentProtobufs$BTCallOrBuilder getBtCallsOrBuilder(int index) {
    if (this.btCallsBuilder_ == null) {
      return this.btCalls_.get(index);
    }
    return this.btCallsBuilder_.getMessageOrBuilder(index);
  }

  public List<? extends PHPAgentProtobufs$BTCallOrBuilder> getBtCallsOrBuilderList() {
    if (this.btCallsBuilder_ != null) {
      return this.btCallsBuilder_.getMessageOrBuilderList();
    }
    return Collections.unmodifiableList(this.btCalls_);
  }

  public PHPAgentProtobufs$BTCall$Builder addBtCallsBuilder() {
    // Appends a default BTCall and returns its builder; the entry can be filled in afterwards
    // through that builder.
    return getBtCallsFieldBuilder().addBuilder(PHPAgentProtobufs$BTCall.getDefaultInstance());
  }

  public PHPAgentProtobufs$BTCall$Builder addBtCallsBuilder(int index) {
    return getBtCallsFieldBuilder().addBuilder(index, PHPAgentProtobufs$BTCall.getDefaultInstance());
  }

  public List<PHPAgentProtobufs$BTCall$Builder> getBtCallsBuilderList() {
    return getBtCallsFieldBuilder().getBuilderList();
  }

  private RepeatedFieldBuilder<PHPAgentProtobufs$BTCall, PHPAgentProtobufs$BTCall$Builder, PHPAgentProtobufs$BTCallOrBuilder> getBtCallsFieldBuilder()
  {
    if (this.btCallsBuilder_ == null) {
      // Bit 0x10 tells the new builder whether the list it receives is owned here and may be
      // changed in place, or must be copied first.
      this.btCallsBuilder_ = new RepeatedFieldBuilder(this.btCalls_, (this.bitField0_ & 0x10) == 16, getParentForChildren(), isClean());

      this.btCalls_ = null;
    }
    return this.btCallsBuilder_;
  }

  public boolean hasGuid()
  {
    return (this.bitField0_ & 0x20) == 32;
  }

  public String getGuid() {
    Object ref = this.guid_;
    // A ByteString is decoded as UTF-8 and the String is cached, so repeated calls decode once.
    if (!(ref instanceof String)) {
      String s = ((ByteString)ref).toStringUtf8();
      this.guid_ = s;
      return s;
    }
    return (String)ref;
  }

  public ByteString getGuidBytes()
  {
    Object ref = this.guid_;
    if ((ref instanceof String)) {
      // The String is encoded as UTF-8 and the ByteString cached for later serialization calls.
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.guid_ = b;
      return b;
    }
    return (ByteString)ref;
  }

  public PHPAgentProtobufs$ProcessSnapshot$Builder setGuid(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    this.bitField0_ |= 32;
    this.guid_ = value;
    onChanged();
    return this;
  }

  public PHPAgentProtobufs$ProcessSnapshot$Builder clearGuid() {
    this.bitField0_ &= -33;
    // Resets to the default instance's GUID value and clears bit 0x20, so hasGuid turns false.
    this.guid_ = PHPAgentProtobufs$ProcessSnapshot.getDefaultInstance().getGuid();
    onChanged();
    return this;
  }

  public PHPAgentProtobufs$ProcessSnapshot$Builder setGuidBytes(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    this.bitField0_ |= 32;
    // Bytes are stored as given; decoding to a String waits until getGuid is called.
    this.guid_ = value;
    onChanged();
    return this;
  }

  /**
   * Package-level static entry that creates a fresh builder through the private create().
   */
  static PHPAgentProtobufs$ProcessSnapshot$Builder _access$53200() {
    return create();
  }

  PHPAgentProtobufs$ProcessSnapshot$Builder(GeneratedMessage.BuilderParent parent, PHPAgentProtobufs$1 marker) {
    // The marker argument is ignored; this only lets code outside the class reach the private
    // parent constructor.
    this(parent);
  }

    /**
     * Another static entry that returns a new empty builder through create().
     */
    static PHPAgentProtobufs$ProcessSnapshot$Builder newBuilderInstance() {
        return create();
    }
}
