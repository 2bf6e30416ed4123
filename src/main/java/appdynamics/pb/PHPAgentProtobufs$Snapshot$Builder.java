/*
 * Holds the fields of a Snapshot protobuf message while they are being set, then copies them into
 * an immutable PHPAgentProtobufs$Snapshot through build() or buildPartial(). Whether each optional
 * field is present, and whether each repeated list is a private copy that may be written, is
 * tracked as bits in bitField0_; buildPartial() repacks these into the message's own bit layout.
 * Nested messages and repeated message lists are held as plain values until a field builder is
 * asked for. From then on the SingleFieldBuilder or RepeatedFieldBuilder owns the value and the
 * plain field is nulled. String fields hold either a String or a ByteString and convert lazily
 * when read. The mergeFrom overloads copy only the fields that are set, from another Snapshot, any
 * Message, or a parsed input stream.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PHPAgentProtobufs$Snapshot$Builder extends GeneratedMessage.Builder<PHPAgentProtobufs$Snapshot$Builder> implements PHPAgentProtobufs$SnapshotOrBuilder {
  /**
   * Presence and mutability flags: 1 snapshotGUID, 2 timestamp, 4 callGraph, 8 errorInfo, 16
   * exceptionInfo, 32 processID, 64 httpRequestData, 128 exitCalls_ is a private writable copy,
   * 256 eumGUID, 512 processSnapshotGUIDs_ is a private writable copy, 1024 totalTimeMS, 2048
   * methodInvocationData_ is a private writable copy, 4096 upstreamCrossAppSnashotGUID. Bits are
   * dropped with the complement mask; for example &= -5 is &= ~4 and removes only the callGraph
   * bit.
   */
  private int bitField0_;
  /**
   * Holds either a String or a ByteString; each getter stores back the form it produced, so a
   * value is converted at most once until it is set again.
   */
  private Object snapshotGUID_ = "";
  private long timestamp_;
  /**
   * Used only while callGraphBuilder_ is null; getCallGraphFieldBuilder hands this value to the
   * new field builder and sets it to null, so after that every read has to go through the builder.
   */
  private PHPAgentProtobufs$CallGraph callGraph_ = PHPAgentProtobufs$CallGraph.getDefaultInstance();
  private SingleFieldBuilder<PHPAgentProtobufs$CallGraph, PHPAgentProtobufs$CallGraph$Builder, PHPAgentProtobufs$CallGraphOrBuilder> callGraphBuilder_;
  private PHPAgentProtobufs$ErrorInfo errorInfo_ = PHPAgentProtobufs$ErrorInfo.getDefaultInstance();
  private SingleFieldBuilder<PHPAgentProtobufs$ErrorInfo, PHPAgentProtobufs$ErrorInfo$Builder, PHPAgentProtobufs$ErrorInfoOrBuilder> errorInfoBuilder_;
  private PHPAgentProtobufs$ExceptionInfo exceptionInfo_ = PHPAgentProtobufs$ExceptionInfo.getDefaultInstance();
  private SingleFieldBuilder<PHPAgentProtobufs$ExceptionInfo, PHPAgentProtobufs$ExceptionInfo$Builder, PHPAgentProtobufs$ExceptionInfoOrBuilder> exceptionInfoBuilder_;
  private int processID_;
  private PHPAgentProtobufs$HTTPRequestData httpRequestData_ = PHPAgentProtobufs$HTTPRequestData.getDefaultInstance();
  private SingleFieldBuilder<PHPAgentProtobufs$HTTPRequestData, PHPAgentProtobufs$HTTPRequestData$Builder, PHPAgentProtobufs$HTTPRequestDataOrBuilder> httpRequestDataBuilder_;
  /**
   * Starts as the shared immutable empty list, or a list adopted by reference from another
   * message; ensureExitCallsIsMutable must copy it (bit 128) before any write, and it is nulled
   * once exitCallsBuilder_ exists.
   */
  private List<PHPAgentProtobufs$SnapshotExitCall> exitCalls_ = Collections.emptyList();
  private RepeatedFieldBuilder<PHPAgentProtobufs$SnapshotExitCall, PHPAgentProtobufs$SnapshotExitCall$Builder, PHPAgentProtobufs$SnapshotExitCallOrBuilder> exitCallsBuilder_;
  private Object eumGUID_ = "";
  /**
   * Starts as the shared LazyStringArrayList.EMPTY; bit 512 marks when it has been replaced by a
   * private copy that may be written to.
   */
  private LazyStringList processSnapshotGUIDs_ = LazyStringArrayList.EMPTY;
  private int totalTimeMS_;
  /**
   * Same copy-on-write rule as exitCalls_, guarded by bit 2048 and nulled once
   * methodInvocationDataBuilder_ exists.
   */
  private List<Common$NameValuePair> methodInvocationData_ = Collections.emptyList();
  private RepeatedFieldBuilder<Common$NameValuePair, Common$NameValuePair$Builder, Common$NameValuePairOrBuilder> methodInvocationDataBuilder_;
  private Object upstreamCrossAppSnashotGUID_ = "";

  public static final Descriptors.Descriptor getDescriptor() {
    return PHPAgentProtobufs.getSnapshotDescriptor();
  }

  /**
   * Ties the reflection accessors to the Snapshot message and this builder class;
   * ensureFieldAccessorsInitialized prepares them on first use, so generic reflection-based calls
   * work on this builder.
   */
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return PHPAgentProtobufs.getFileAccessorTable().ensureFieldAccessorsInitialized(PHPAgentProtobufs$Snapshot.class, PHPAgentProtobufs$Snapshot$Builder.class);
  }

  private PHPAgentProtobufs$Snapshot$Builder() {
    this.maybeForceBuilderInitialization();
  }

  /**
   * Creates a builder nested under a parent builder; passing parent to super lets onChanged()
   * report edits upward so the parent knows its built copy is out of date.
   */
  private PHPAgentProtobufs$Snapshot$Builder(GeneratedMessage.BuilderParent parent) {
    super(parent);
    this.maybeForceBuilderInitialization();
  }

  /**
   * When PHPAgentProtobufs$Snapshot.shouldForceBuilderInit() returns true, creates all six nested
   * and repeated field builders at once, so the plain value fields are nulled and every accessor
   * takes the builder path from the start.
   */
  private void maybeForceBuilderInitialization() {
    if(PHPAgentProtobufs$Snapshot.shouldForceBuilderInit()) {
      this.getCallGraphFieldBuilder();
      this.getErrorInfoFieldBuilder();
      this.getExceptionInfoFieldBuilder();
      this.getHttpRequestDataFieldBuilder();
      this.getExitCallsFieldBuilder();
      this.getMethodInvocationDataFieldBuilder();
    }

  }

  private static PHPAgentProtobufs$Snapshot$Builder create() {
    return new PHPAgentProtobufs$Snapshot$Builder();
  }

  /**
   * Resets every field to its default and drops its presence bit, field by field in declaration
   * order. A field that already has a field builder is cleared through that builder, which keeps
   * ownership of the value. Repeated lists go back to shared empty lists and their mutability bits
   * (128, 512, 2048) are dropped, so the next write makes a fresh copy instead of writing into a
   * shared list.
   */
  @Override
  public PHPAgentProtobufs$Snapshot$Builder clear() {
    boolean sanityChecks = PHPAgentProtobufs.sanityChecks;
    super.clear();
    this.snapshotGUID_ = "";
    // -2 is ~1: removes only the snapshotGUID presence bit and leaves all other bits as they were.
    this.bitField0_ &= -2;
    this.timestamp_ = 0L;
    this.bitField0_ &= -3;
    if(this.callGraphBuilder_ == null) {
      this.callGraph_ = PHPAgentProtobufs$CallGraph.getDefaultInstance();
      if(sanityChecks) {
        this.callGraphBuilder_.clear();
      }
    } else {
      this.callGraphBuilder_.clear();
    }

    this.bitField0_ &= -5;
    if(this.errorInfoBuilder_ == null) {
      this.errorInfo_ = PHPAgentProtobufs$ErrorInfo.getDefaultInstance();
      if(sanityChecks) {
        this.errorInfoBuilder_.clear();
      }
    } else {
      this.errorInfoBuilder_.clear();
    }

    this.bitField0_ &= -9;
    if(this.exceptionInfoBuilder_ == null) {
      this.exceptionInfo_ = PHPAgentProtobufs$ExceptionInfo.getDefaultInstance();
      if(sanityChecks) {
        this.exceptionInfoBuilder_.clear();
      }
    } else {
      this.exceptionInfoBuilder_.clear();
    }

    this.bitField0_ &= -17;
    this.processID_ = 0;
    this.bitField0_ &= -33;
    if(this.httpRequestDataBuilder_ == null) {
      this.httpRequestData_ = PHPAgentProtobufs$HTTPRequestData.getDefaultInstance();
      if(sanityChecks) {
        this.httpRequestDataBuilder_.clear();
      }
    } else {
      this.httpRequestDataBuilder_.clear();
    }

    this.bitField0_ &= -65;
    // With no field builder the list goes back to the shared empty list and bit 128 is dropped, so
    // a later add copies first instead of writing into that shared list.
    if(this.exitCallsBuilder_ == null) {
      this.exitCalls_ = Collections.emptyList();
      this.bitField0_ &= -129;
      if(sanityChecks) {
        this.exitCallsBuilder_.clear();
      }
    } else {
      this.exitCallsBuilder_.clear();
    }

    this.eumGUID_ = "";
    this.bitField0_ &= -257;
    this.processSnapshotGUIDs_ = LazyStringArrayList.EMPTY;
    this.bitField0_ &= -513;
    this.totalTimeMS_ = 0;
    this.bitField0_ &= -1025;
    if(this.methodInvocationDataBuilder_ == null) {
      this.methodInvocationData_ = Collections.emptyList();
      this.bitField0_ &= -2049;
      if(sanityChecks) {
        this.methodInvocationDataBuilder_.clear();
      }
    } else {
      this.methodInvocationDataBuilder_.clear();
    }

    this.upstreamCrossAppSnashotGUID_ = "";
    this.bitField0_ &= -4097;
    return this;
  }

  /**
   * Copies through buildPartial, so a clone can be taken even while required fields are missing.
   * buildPartial also freezes this builder's lists, so the clone and this builder share them
   * read-only until either one writes and makes its own copy.
   */
  @Override
  public PHPAgentProtobufs$Snapshot$Builder clone() {
    return create().mergeFrom(this.buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return PHPAgentProtobufs.getSnapshotDescriptor();
  }

  @Override
  public PHPAgentProtobufs$Snapshot getDefaultInstanceForType() {
    return PHPAgentProtobufs$Snapshot.getDefaultInstance();
  }

  /**
   * Unlike buildPartial, refuses an incomplete snapshot: if result.isInitialized() is false,
   * newUninitializedMessageException turns the result into the exception that is thrown, and no
   * message is returned.
   */
  @Override
  public PHPAgentProtobufs$Snapshot build() {
    PHPAgentProtobufs$Snapshot result = this.buildPartial();
    if(!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    } else {
      return result;
    }
  }

  /**
   * Copies every field into a new Snapshot whether or not it was set, and passes only the presence
   * bits on to the message. The bits are renumbered because the message keeps no mutability flags:
   * builder bits 1 to 64 keep their values, 256 becomes 128, 1024 becomes 256 and 4096 becomes
   * 512. For example, builder bits 291 (1+2+32+256) give message bits 163 (1+2+32+128).
   */
  @Override
  public PHPAgentProtobufs$Snapshot buildPartial() {
    boolean sanityChecks = PHPAgentProtobufs.sanityChecks;
    PHPAgentProtobufs$Snapshot result = new PHPAgentProtobufs$Snapshot(this, null);
    // from_bitField0_ is read once here, but the list branches further down test and change
    // this.bitField0_ itself, because freezing a list has to update the builder's own flags.
    int from_bitField0_ = this.bitField0_;
    int to_bitField0_ = 0;
    if((from_bitField0_ & 1) == 1) {
      to_bitField0_ |= 1;
    }

    PHPAgentProtobufs$Snapshot.setSnapshotGUIDField(result, this.snapshotGUID_);
    if((from_bitField0_ & 2) == 2) {
      to_bitField0_ |= 2;
    }

    PHPAgentProtobufs$Snapshot.setTimestampField(result, this.timestamp_);
    if((from_bitField0_ & 4) == 4) {
      to_bitField0_ |= 4;
    }

    // When a field builder exists, its build() supplies the nested message; otherwise the held
    // message is used as it is, which is the default instance if it was never set.
    if(this.callGraphBuilder_ == null) {
      PHPAgentProtobufs$Snapshot.setCallGraphField(result, this.callGraph_);
      if(sanityChecks) {
        PHPAgentProtobufs$Snapshot.setCallGraphField(result, this.callGraphBuilder_.build());
      }
    } else {
      PHPAgentProtobufs$Snapshot.setCallGraphField(result, this.callGraphBuilder_.build());
    }

    if((from_bitField0_ & 8) == 8) {
      to_bitField0_ |= 8;
    }

    if(this.errorInfoBuilder_ == null) {
      PHPAgentProtobufs$Snapshot.setErrorInfoField(result, this.errorInfo_);
      if(sanityChecks) {
        PHPAgentProtobufs$Snapshot.setErrorInfoField(result, this.errorInfoBuilder_.build());
      }
    } else {
      PHPAgentProtobufs$Snapshot.setErrorInfoField(result, this.errorInfoBuilder_.build());
    }

    if((from_bitField0_ & 16) == 16) {
      to_bitField0_ |= 16;
    }

    if(this.exceptionInfoBuilder_ == null) {
      PHPAgentProtobufs$Snapshot.setExceptionInfoField(result, this.exceptionInfo_);
      if(sanityChecks) {
        PHPAgentProtobufs$Snapshot.setExceptionInfoField(result, this.exceptionInfoBuilder_.build());
      }
    } else {
      PHPAgentProtobufs$Snapshot.setExceptionInfoField(result, this.exceptionInfoBuilder_.build());
    }

    if((from_bitField0_ & 32) == 32) {
      to_bitField0_ |= 32;
    }

    PHPAgentProtobufs$Snapshot.setProcessIDField(result, this.processID_);
    if((from_bitField0_ & 64) == 64) {
      to_bitField0_ |= 64;
    }

    if(this.httpRequestDataBuilder_ == null) {
      PHPAgentProtobufs$Snapshot.setHttpRequestDataField(result, this.httpRequestData_);
      if(sanityChecks) {
        PHPAgentProtobufs$Snapshot.setHttpRequestDataField(result, this.httpRequestDataBuilder_.build());
      }
    } else {
      PHPAgentProtobufs$Snapshot.setHttpRequestDataField(result, this.httpRequestDataBuilder_.build());
    }

    if(this.exitCallsBuilder_ == null) {
      // Freezes the private copy before the message gets it and drops bit 128, so a later add on
      // this builder copies the list again instead of changing the built message's contents.
      if((this.bitField0_ & 128) == 128) {
        this.exitCalls_ = Collections.unmodifiableList(this.exitCalls_);
        this.bitField0_ &= -129;
      }

      PHPAgentProtobufs$Snapshot.setExitCallsField(result, this.exitCalls_);
      if(sanityChecks) {
        PHPAgentProtobufs$Snapshot.setExitCallsField(result, this.exitCallsBuilder_.build());
      }
    } else {
      PHPAgentProtobufs$Snapshot.setExitCallsField(result, this.exitCallsBuilder_.build());
    }

    // eumGUID presence moves from builder bit 256 to message bit 128, because the message has no
    // bit for the exitCalls list.
    if((from_bitField0_ & 256) == 256) {
      to_bitField0_ |= 128;
    }

    PHPAgentProtobufs$Snapshot.setEumGUIDField(result, this.eumGUID_);
    // Same freeze step for the string list: it is wrapped in UnmodifiableLazyStringList and bit
    // 512 is dropped, so the builder copies again before its next write.
    if((this.bitField0_ & 512) == 512) {
      this.processSnapshotGUIDs_ = new UnmodifiableLazyStringList(this.processSnapshotGUIDs_);
      this.bitField0_ &= -513;
    }

    PHPAgentProtobufs$Snapshot.setProcessSnapshotGUIDsField(result, this.processSnapshotGUIDs_);
    // totalTimeMS presence moves from builder bit 1024 to message bit 256.
    if((from_bitField0_ & 1024) == 1024) {
      to_bitField0_ |= 256;
    }

    PHPAgentProtobufs$Snapshot.setTotalTimeMSField(result, this.totalTimeMS_);
    if(this.methodInvocationDataBuilder_ == null) {
      if((this.bitField0_ & 2048) == 2048) {
        this.methodInvocationData_ = Collections.unmodifiableList(this.methodInvocationData_);
        this.bitField0_ &= -2049;
      }

      PHPAgentProtobufs$Snapshot.setMethodInvocationDataField(result, this.methodInvocationData_);
      if(sanityChecks) {
        PHPAgentProtobufs$Snapshot.setMethodInvocationDataField(result, this.methodInvocationDataBuilder_.build());
      }
    } else {
      PHPAgentProtobufs$Snapshot.setMethodInvocationDataField(result, this.methodInvocationDataBuilder_.build());
    }

    // upstreamCrossAppSnashotGUID presence moves from builder bit 4096 to message bit 512.
    if((from_bitField0_ & 4096) == 4096) {
      to_bitField0_ |= 512;
    }

    PHPAgentProtobufs$Snapshot.setUpstreamCrossAppSnashotGUIDField(result, this.upstreamCrossAppSnashotGUID_);
    // The repacked presence bits are written only after all field values are in place. onBuilt()
    // then marks this builder clean, so its next change is reported to a parent again.
    PHPAgentProtobufs$Snapshot.setBitField0(result, to_bitField0_);
    this.onBuilt();
    return result;
  }

  /**
   * Takes the typed field-by-field path when other is a Snapshot; any other message type goes to
   * the generic reflection-based merge in the superclass.
   */
  @Override
  public PHPAgentProtobufs$Snapshot$Builder mergeFrom(Message other) {
    return other instanceof PHPAgentProtobufs$Snapshot?this.mergeFrom((PHPAgentProtobufs$Snapshot)other):super.mergeFrom(other);
  }

  /**
   * Merges other into this builder. Set scalars and strings overwrite, set nested messages are
   * merged into the ones already held, repeated fields are appended after the existing entries,
   * and unknown fields are merged last. The default instance is recognised by identity and returns
   * at once, since nothing in it is set. For example, merging exit calls [C] into a builder that
   * holds [A, B] gives [A, B, C].
   */
  public PHPAgentProtobufs$Snapshot$Builder mergeFrom(PHPAgentProtobufs$Snapshot other) {
    boolean sanityChecks = PHPAgentProtobufs.sanityChecks;
    if(other == PHPAgentProtobufs$Snapshot.getDefaultInstance()) {
      return this;
    } else {
      // The string is copied in whichever form other holds, String or ByteString, without
      // conversion; the presence bit is set directly rather than through setSnapshotGUID.
      if(other.hasSnapshotGUID()) {
        this.bitField0_ |= 1;
        this.snapshotGUID_ = PHPAgentProtobufs$Snapshot.getSnapshotGUIDField(other);
        this.onChanged();
      }

      if(other.hasTimestamp()) {
        this.setTimestamp(other.getTimestamp());
      }

      if(other.hasCallGraph()) {
        this.mergeCallGraph(other.getCallGraph());
      }

      if(other.hasErrorInfo()) {
        this.mergeErrorInfo(other.getErrorInfo());
      }

      if(other.hasExceptionInfo()) {
        this.mergeExceptionInfo(other.getExceptionInfo());
      }

      if(other.hasProcessID()) {
        this.setProcessID(other.getProcessID());
      }

      if(other.hasHttpRequestData()) {
        this.mergeHttpRequestData(other.getHttpRequestData());
      }

      // A labelled block, so the list case can leave early with break. With no field builder: an
      // empty incoming list changes nothing. If this list is empty, other's immutable list is
      // adopted by reference with bit 128 cleared, so the first later write copies it. Otherwise
      // the entries are appended to a private copy.
      exitCalls: {
        if(this.exitCallsBuilder_ == null) {
          if(PHPAgentProtobufs$Snapshot.getExitCallsField(other).isEmpty()) {
            break exitCalls;
          }

          if(this.exitCalls_.isEmpty()) {
            this.exitCalls_ = PHPAgentProtobufs$Snapshot.getExitCallsField(other);
            this.bitField0_ &= -129;
            if(sanityChecks) {
              this.ensureExitCallsIsMutable();
              this.exitCalls_.addAll(PHPAgentProtobufs$Snapshot.getExitCallsField(other));
            }
          } else {
            this.ensureExitCallsIsMutable();
            this.exitCalls_.addAll(PHPAgentProtobufs$Snapshot.getExitCallsField(other));
          }

          this.onChanged();
          if(!sanityChecks) {
            break exitCalls;
          }
        }

        // With a field builder that holds no entries, the builder is disposed and other's list is
        // adopted as plain data; a new field builder is created only if alwaysUseFieldBuilders()
        // returns true. A field builder that already has entries just appends other's messages.
        if(!PHPAgentProtobufs$Snapshot.getExitCallsField(other).isEmpty()) {
          if(this.exitCallsBuilder_.isEmpty()) {
            this.exitCallsBuilder_.dispose();
            this.exitCallsBuilder_ = null;
            this.exitCalls_ = PHPAgentProtobufs$Snapshot.getExitCallsField(other);
            this.bitField0_ &= -129;
            this.exitCallsBuilder_ = PHPAgentProtobufs$Snapshot.alwaysUseFieldBuilders()?this.getExitCallsFieldBuilder():null;
            if(sanityChecks) {
              this.exitCallsBuilder_.addAllMessages(PHPAgentProtobufs$Snapshot.getExitCallsField(other));
            }
          } else {
            this.exitCallsBuilder_.addAllMessages(PHPAgentProtobufs$Snapshot.getExitCallsField(other));
          }
        }
      }

      // eumGUID from other overwrites any value already here, using the same raw copy and
      // presence-bit path as snapshotGUID.
      if(other.hasEumGUID()) {
        this.bitField0_ |= 256;
        this.eumGUID_ = PHPAgentProtobufs$Snapshot.getEumGUIDField(other);
        this.onChanged();
      }

      // Same adopt-or-append rule for the string list; when other's list is adopted, bit 512 is
      // cleared so it is copied before any write.
      if(!PHPAgentProtobufs$Snapshot.getProcessSnapshotGUIDsField(other).isEmpty()) {
        if(this.processSnapshotGUIDs_.isEmpty()) {
          this.processSnapshotGUIDs_ = PHPAgentProtobufs$Snapshot.getProcessSnapshotGUIDsField(other);
          this.bitField0_ &= -513;
          if(sanityChecks) {
            this.ensureProcessSnapshotGUIDsIsMutable();
            this.processSnapshotGUIDs_.addAll(PHPAgentProtobufs$Snapshot.getProcessSnapshotGUIDsField(other));
          }
        } else {
          this.ensureProcessSnapshotGUIDsIsMutable();
          this.processSnapshotGUIDs_.addAll(PHPAgentProtobufs$Snapshot.getProcessSnapshotGUIDsField(other));
        }

        this.onChanged();
      }

      // Set scalars from other go through their setters, which also set the presence bit and call
      // onChanged().
      if(other.hasTotalTimeMS()) {
        this.setTotalTimeMS(other.getTotalTimeMS());
      }

      // The same two paths as exitCalls; here, whether a new field builder is created after
      // adoption depends on alwaysUseMethodInvocationDataFieldBuilders().
      methodInvocationData: {
        if(this.methodInvocationDataBuilder_ == null) {
          if(PHPAgentProtobufs$Snapshot.getMethodInvocationDataField(other).isEmpty()) {
            break methodInvocationData;
          }

          if(this.methodInvocationData_.isEmpty()) {
            this.methodInvocationData_ = PHPAgentProtobufs$Snapshot.getMethodInvocationDataField(other);
            this.bitField0_ &= -2049;
            if(sanityChecks) {
              this.ensureMethodInvocationDataIsMutable();
              this.methodInvocationData_.addAll(PHPAgentProtobufs$Snapshot.getMethodInvocationDataField(other));
            }
          } else {
            this.ensureMethodInvocationDataIsMutable();
            this.methodInvocationData_.addAll(PHPAgentProtobufs$Snapshot.getMethodInvocationDataField(other));
          }

          this.onChanged();
          if(!sanityChecks) {
            break methodInvocationData;
          }
        }

        if(!PHPAgentProtobufs$Snapshot.getMethodInvocationDataField(other).isEmpty()) {
          if(this.methodInvocationDataBuilder_.isEmpty()) {
            this.methodInvocationDataBuilder_.dispose();
            this.methodInvocationDataBuilder_ = null;
            this.methodInvocationData_ = PHPAgentProtobufs$Snapshot.getMethodInvocationDataField(other);
            this.bitField0_ &= -2049;
            this.methodInvocationDataBuilder_ = PHPAgentProtobufs$Snapshot.alwaysUseMethodInvocationDataFieldBuilders()?this.getMethodInvocationDataFieldBuilder():null;
            if(sanityChecks) {
              this.methodInvocationDataBuilder_.addAllMessages(PHPAgentProtobufs$Snapshot.getMethodInvocationDataField(other));
            }
          } else {
            this.methodInvocationDataBuilder_.addAllMessages(PHPAgentProtobufs$Snapshot.getMethodInvocationDataField(other));
          }
        }
      }

      if(other.hasUpstreamCrossAppSnashotGUID()) {
        this.bitField0_ |= 4096;
        this.upstreamCrossAppSnashotGUID_ = PHPAgentProtobufs$Snapshot.getUpstreamCrossAppSnashotGUIDField(other);
        this.onChanged();
      }

      // Unknown fields from other are merged after all known fields have been handled.
      this.mergeUnknownFields(other.getUnknownFields());
      return this;
    }
  }

  /**
   * snapshotGUID, timestamp and processID must be set, and they are checked in that order.
   * callGraph and httpRequestData are checked only when present, and each exit call must itself be
   * initialized. errorInfo, exceptionInfo and methodInvocationData are not checked here. An empty
   * exit-call list passes the loop, so a snapshot with no exit calls can still be complete.
   */
  public final boolean isInitialized() {
    boolean sanityChecks = PHPAgentProtobufs.sanityChecks;
    if(!this.hasSnapshotGUID()) {
      return false;
    } else if(!this.hasTimestamp()) {
      return false;
    } else if(!this.hasProcessID()) {
      return false;
    } else if(this.hasCallGraph() && !this.getCallGraph().isInitialized()) {
      return false;
    } else if(this.hasHttpRequestData() && !this.getHttpRequestData().isInitialized()) {
      return false;
    } else {
      for(int i = 0; i < this.getExitCallsCount(); ++i) {
        if(!this.getExitCalls(i).isInitialized()) {
          return false;
        }

        if(sanityChecks) {
          break;
        }
      }

      return true;
    }
  }

  /**
   * Parses one Snapshot from input and merges it in. Parsing is partial, so missing required
   * fields do not fail here. If parsing fails, the partly read message taken from the exception is
   * still merged by the finally block before the exception propagates. A caller catching it
   * therefore finds the fields read so far already in this builder.
   */
  @Override
  public PHPAgentProtobufs$Snapshot$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    PHPAgentProtobufs$Snapshot parsedMessage = null;

    try {
      parsedMessage = PHPAgentProtobufs$Snapshot.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (PHPAgentProtobufs$Snapshot)e.getUnfinishedMessage();
      throw e;
    } finally {
      // parsedMessage is still null only when parsing threw some other IOException, or the
      // exception carried no unfinished message; in those cases nothing is merged.
      if(parsedMessage != null) {
        this.mergeFrom(parsedMessage);
      }

    }

    return this;
  }

  public boolean hasSnapshotGUID() {
    return (this.bitField0_ & 1) == 1;
  }

  /**
   * Returns the stored String, or decodes a stored ByteString as UTF-8 and stores the String back,
   * so later calls skip the decode.
   */
  public String getSnapshotGUID() {
    Object ref = this.snapshotGUID_;
    if(!(ref instanceof String)) {
      String s = ((ByteString)ref).toStringUtf8();
      this.snapshotGUID_ = s;
      return s;
    } else {
      return (String)ref;
    }
  }

  /**
   * The reverse of getSnapshotGUID: encodes a stored String as UTF-8 and caches the ByteString in
   * its place.
   */
  public ByteString getSnapshotGUIDBytes() {
    Object ref = this.snapshotGUID_;
    if(ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.snapshotGUID_ = b;
      return b;
    } else {
      return (ByteString)ref;
    }
  }

  /**
   * Null is refused with NullPointerException before any state changes, so a failed call leaves
   * both the value and presence bit 1 as they were.
   */
  public PHPAgentProtobufs$Snapshot$Builder setSnapshotGUID(String value) {
    if(value == null) {
      throw new NullPointerException();
    } else {
      this.bitField0_ |= 1;
      this.snapshotGUID_ = value;
      this.onChanged();
      return this;
    }
  }

  /**
   * Drops bit 1 and takes the default instance's value rather than a literal, so a cleared builder
   * reports the same value as an unset message.
   */
  public PHPAgentProtobufs$Snapshot$Builder clearSnapshotGUID() {
    this.bitField0_ &= -2;
    this.snapshotGUID_ = PHPAgentProtobufs$Snapshot.getDefaultInstance().getSnapshotGUID();
    this.onChanged();
    return this;
  }

  /**
   * The bytes are stored as given; they are decoded only when getSnapshotGUID is called later.
   */
  public PHPAgentProtobufs$Snapshot$Builder setSnapshotGUIDBytes(ByteString value) {
    if(value == null) {
      throw new NullPointerException();
    } else {
      this.bitField0_ |= 1;
      this.snapshotGUID_ = value;
      this.onChanged();
      return this;
    }
  }

  public boolean hasTimestamp() {
    return (this.bitField0_ & 2) == 2;
  }

  public long getTimestamp() {
    return this.timestamp_;
  }

  /**
   * Any long is accepted, including 0. Presence comes from bit 2, so setTimestamp(0) still counts
   * as set, while clearTimestamp also stores 0 but drops the bit.
   */
  public PHPAgentProtobufs$Snapshot$Builder setTimestamp(long value) {
    this.bitField0_ |= 2;
    this.timestamp_ = value;
    this.onChanged();
    return this;
  }

  public PHPAgentProtobufs$Snapshot$Builder clearTimestamp() {
    this.bitField0_ &= -3;
    this.timestamp_ = 0L;
    this.onChanged();
    return this;
  }

  public boolean hasCallGraph() {
    return (this.bitField0_ & 4) == 4;
  }

  /**
   * Reads from the field builder once one exists, because callGraph_ is null from then on;
   * otherwise returns the held message, which is the default instance if nothing was set.
   */
  public PHPAgentProtobufs$CallGraph getCallGraph() {
    return this.callGraphBuilder_ == null?this.callGraph_:this.callGraphBuilder_.getMessage();
  }

  /**
   * Replaces the nested call graph; with no field builder, null is refused. Presence bit 4 is set
   * after the value is stored, on either path.
   */
  public PHPAgentProtobufs$Snapshot$Builder setCallGraph(PHPAgentProtobufs$CallGraph value) {
    boolean sanityChecks = PHPAgentProtobufs.sanityChecks;
    if(this.callGraphBuilder_ == null) {
      if(value == null) {
        throw new NullPointerException();
      }

      this.callGraph_ = value;
      this.onChanged();
      if(sanityChecks) {
        this.callGraphBuilder_.setMessage(value);
      }
    } else {
      this.callGraphBuilder_.setMessage(value);
    }

    this.bitField0_ |= 4;
    return this;
  }

  /**
   * Builds builderForValue at once and stores the result, so later edits to that builder do not
   * reach this snapshot.
   */
  public PHPAgentProtobufs$Snapshot$Builder setCallGraph(PHPAgentProtobufs$CallGraph$Builder builderForValue) {
    boolean sanityChecks = PHPAgentProtobufs.sanityChecks;
    if(this.callGraphBuilder_ == null) {
      this.callGraph_ = builderForValue.build();
      this.onChanged();
      if(sanityChecks) {
        this.callGraphBuilder_.setMessage(builderForValue.build());
      }
    } else {
      this.callGraphBuilder_.setMessage(builderForValue.build());
    }

    this.bitField0_ |= 4;
    return this;
  }

  /**
   * If a non-default call graph is already present, value is merged into a copy of it with
   * buildPartial, so incomplete nested data is kept rather than rejected. If the field is unset or
   * still the default instance, value simply replaces it. With a field builder, the merge is done
   * by that builder. Bit 4 is set afterwards in every case.
   */
  public PHPAgentProtobufs$Snapshot$Builder mergeCallGraph(PHPAgentProtobufs$CallGraph value) {
    boolean sanityChecks = PHPAgentProtobufs.sanityChecks;
    if(this.callGraphBuilder_ == null) {
      if((this.bitField0_ & 4) == 4 && this.callGraph_ != PHPAgentProtobufs$CallGraph.getDefaultInstance()) {
        this.callGraph_ = PHPAgentProtobufs$CallGraph.newBuilder(this.callGraph_).mergeFrom(value).buildPartial();
        if(sanityChecks) {
          this.callGraph_ = value;
        }
      } else {
        this.callGraph_ = value;
      }

      this.onChanged();
      if(sanityChecks) {
        this.callGraphBuilder_.mergeFrom(value);
      }
    } else {
      this.callGraphBuilder_.mergeFrom(value);
    }

    this.bitField0_ |= 4;
    return this;
  }

  /**
   * Resets the call graph to the default instance and drops bit 4; an existing field builder is
   * cleared and kept rather than discarded.
   */
  public PHPAgentProtobufs$Snapshot$Builder clearCallGraph() {
    if(this.callGraphBuilder_ == null) {
      this.callGraph_ = PHPAgentProtobufs$CallGraph.getDefaultInstance();
      this.onChanged();
      if(PHPAgentProtobufs.sanityChecks) {
        this.callGraphBuilder_.clear();
      }
    } else {
      this.callGraphBuilder_.clear();
    }

    this.bitField0_ &= -5;
    return this;
  }

  /**
   * Marks the field present and forces the field builder into existence, so the returned builder
   * is live: edits through it show in this snapshot without any call to setCallGraph. Calling
   * this, even with no edits, makes hasCallGraph() true.
   */
  public PHPAgentProtobufs$CallGraph$Builder getCallGraphBuilder() {
    this.bitField0_ |= 4;
    this.onChanged();
    return this.getCallGraphFieldBuilder().getBuilder();
  }

  /**
   * Avoids building a message: returns the live nested builder view when a field builder exists,
   * otherwise the stored message.
   */
  public PHPAgentProtobufs$CallGraphOrBuilder getCallGraphOrBuilder() {
    return this.callGraphBuilder_ != null?this.callGraphBuilder_.getMessageOrBuilder():this.callGraph_;
  }

  /**
   * Created on first use from the current call graph, this builder's parent link and its clean
   * state. callGraph_ is then set to null so that two diverging copies never exist.
   */
  private SingleFieldBuilder<PHPAgentProtobufs$CallGraph, PHPAgentProtobufs$CallGraph$Builder, PHPAgentProtobufs$CallGraphOrBuilder> getCallGraphFieldBuilder() {
    if(this.callGraphBuilder_ == null) {
      this.callGraphBuilder_ = new SingleFieldBuilder(this.callGraph_, this.getParentForChildren(), this.isClean());
      this.callGraph_ = null;
    }

    return this.callGraphBuilder_;
  }

  public boolean hasErrorInfo() {
    return (this.bitField0_ & 8) == 8;
  }

  public PHPAgentProtobufs$ErrorInfo getErrorInfo() {
    return this.errorInfoBuilder_ == null?this.errorInfo_:this.errorInfoBuilder_.getMessage();
  }

  /**
   * Same storage rules as setCallGraph, with presence bit 8; null is refused on the direct path.
   */
  public PHPAgentProtobufs$Snapshot$Builder setErrorInfo(PHPAgentProtobufs$ErrorInfo value) {
    boolean sanityChecks = PHPAgentProtobufs.sanityChecks;
    if(this.errorInfoBuilder_ == null) {
      if(value == null) {
        throw new NullPointerException();
      }

      this.errorInfo_ = value;
      this.onChanged();
      if(sanityChecks) {
        this.errorInfoBuilder_.setMessage(value);
      }
    } else {
      this.errorInfoBuilder_.setMessage(value);
    }

    this.bitField0_ |= 8;
    return this;
  }

  /**
   * The nested builder is built at once, so later edits to builderForValue do not reach this
   * snapshot.
   */
  public PHPAgentProtobufs$Snapshot$Builder setErrorInfo(PHPAgentProtobufs$ErrorInfo$Builder builderForValue) {
    boolean sanityChecks = PHPAgentProtobufs.sanityChecks;
    if(this.errorInfoBuilder_ == null) {
      this.errorInfo_ = builderForValue.build();
      this.onChanged();
      if(sanityChecks) {
        this.errorInfoBuilder_.setMessage(builderForValue.build());
      }
    } else {
      this.errorInfoBuilder_.setMessage(builderForValue.build());
    }

    this.bitField0_ |= 8;
    return this;
  }

  /**
   * Merges as mergeCallGraph does: existing non-default error info is combined field by field
   * through buildPartial, and an unset or default one is replaced outright; bit 8 ends up set.
   */
  public PHPAgentProtobufs$Snapshot$Builder mergeErrorInfo(PHPAgentProtobufs$ErrorInfo value) {
    boolean sanityChecks = PHPAgentProtobufs.sanityChecks;
    if(this.errorInfoBuilder_ == null) {
      if((this.bitField0_ & 8) == 8 && this.errorInfo_ != PHPAgentProtobufs$ErrorInfo.getDefaultInstance()) {
        this.errorInfo_ = PHPAgentProtobufs$ErrorInfo.newBuilder(this.errorInfo_).mergeFrom(value).buildPartial();
        if(sanityChecks) {
          this.errorInfo_ = value;
        }
      } else {
        this.errorInfo_ = value;
      }

      this.onChanged();
      if(sanityChecks) {
        this.errorInfoBuilder_.mergeFrom(value);
      }
    } else {
      this.errorInfoBuilder_.mergeFrom(value);
    }

    this.bitField0_ |= 8;
    return this;
  }

  /**
   * Resets to the default ErrorInfo and drops bit 8, keeping any field builder but emptying it.
   */
  public PHPAgentProtobufs$Snapshot$Builder clearErrorInfo() {
    if(this.errorInfoBuilder_ == null) {
      this.errorInfo_ = PHPAgentProtobufs$ErrorInfo.getDefaultInstance();
      this.onChanged();
      if(PHPAgentProtobufs.sanityChecks) {
        this.errorInfoBuilder_.clear();
      }
    } else {
      this.errorInfoBuilder_.clear();
    }

    this.bitField0_ &= -9;
    return this;
  }

  /**
   * Sets bit 8 and returns the live nested builder, so hasErrorInfo() becomes true even if the
   * caller makes no edits.
   */
  public PHPAgentProtobufs$ErrorInfo$Builder getErrorInfoBuilder() {
    this.bitField0_ |= 8;
    this.onChanged();
    return this.getErrorInfoFieldBuilder().getBuilder();
  }

  public PHPAgentProtobufs$ErrorInfoOrBuilder getErrorInfoOrBuilder() {
    return this.errorInfoBuilder_ != null?this.errorInfoBuilder_.getMessageOrBuilder():this.errorInfo_;
  }

  /**
   * Hands errorInfo_ to a new SingleFieldBuilder on first use and nulls the plain field;
   * getErrorInfo reads from the builder afterwards.
   */
  private SingleFieldBuilder<PHPAgentProtobufs$ErrorInfo, PHPAgentProtobufs$ErrorInfo$Builder, PHPAgentProtobufs$ErrorInfoOrBuilder> getErrorInfoFieldBuilder() {
    if(this.errorInfoBuilder_ == null) {
      this.errorInfoBuilder_ = new SingleFieldBuilder(this.errorInfo_, this.getParentForChildren(), this.isClean());
      this.errorInfo_ = null;
    }

    return this.errorInfoBuilder_;
  }

  public boolean hasExceptionInfo() {
    return (this.bitField0_ & 16) == 16;
  }

  public PHPAgentProtobufs$ExceptionInfo getExceptionInfo() {
    return this.exceptionInfoBuilder_ == null?this.exceptionInfo_:this.exceptionInfoBuilder_.getMessage();
  }

  /**
   * Same storage rules as setCallGraph, with presence bit 16.
   */
  public PHPAgentProtobufs$Snapshot$Builder setExceptionInfo(PHPAgentProtobufs$ExceptionInfo value) {
    boolean sanityChecks = PHPAgentProtobufs.sanityChecks;
    if(this.exceptionInfoBuilder_ == null) {
      if(value == null) {
        throw new NullPointerException();
      }

      this.exceptionInfo_ = value;
      this.onChanged();
      if(sanityChecks) {
        this.exceptionInfoBuilder_.setMessage(value);
      }
    } else {
      this.exceptionInfoBuilder_.setMessage(value);
    }

    this.bitField0_ |= 16;
    return this;
  }

  public PHPAgentProtobufs$Snapshot$Builder setExceptionInfo(PHPAgentProtobufs$ExceptionInfo$Builder builderForValue) {
    boolean sanityChecks = PHPAgentProtobufs.sanityChecks;
    if(this.exceptionInfoBuilder_ == null) {
      this.exceptionInfo_ = builderForValue.build();
      this.onChanged();
      if(sanityChecks) {
        this.exceptionInfoBuilder_.setMessage(builderForValue.build());
      }
    } else {
      this.exceptionInfoBuilder_.setMessage(builderForValue.build());
    }

    this.bitField0_ |= 16;
    return this;
  }

  /**
   * A present, non-default exception info is merged field by field; an absent or default one is
   * replaced by value. Bit 16 is set afterwards in every case.
   */
  public PHPAgentProtobufs$Snapshot$Builder mergeExceptionInfo(PHPAgentProtobufs$ExceptionInfo value) {
    boolean sanityChecks = PHPAgentProtobufs.sanityChecks;
    if(this.exceptionInfoBuilder_ == null) {
      if((this.bitField0_ & 16) == 16 && this.exceptionInfo_ != PHPAgentProtobufs$ExceptionInfo.getDefaultInstance()) {
        this.exceptionInfo_ = PHPAgentProtobufs$ExceptionInfo.newBuilder(this.exceptionInfo_).mergeFrom(value).buildPartial();
        if(sanityChecks) {
          this.exceptionInfo_ = value;
        }
      } else {
        this.exceptionInfo_ = value;
      }

      this.onChanged();
      if(sanityChecks) {
        this.exceptionInfoBuilder_.mergeFrom(value);
      }
    } else {
      this.exceptionInfoBuilder_.mergeFrom(value);
    }

    this.bitField0_ |= 16;
    return this;
  }

  /**
   * Resets to the default ExceptionInfo and drops bit 16; a field builder, if any, is cleared in
   * place.
   */
  public PHPAgentProtobufs$Snapshot$Builder clearExceptionInfo() {
    if(this.exceptionInfoBuilder_ == null) {
      this.exceptionInfo_ = PHPAgentProtobufs$ExceptionInfo.getDefaultInstance();
      this.onChanged();
      if(PHPAgentProtobufs.sanityChecks) {
        this.exceptionInfoBuilder_.clear();
      }
    } else {
      this.exceptionInfoBuilder_.clear();
    }

    this.bitField0_ &= -17;
    return this;
  }

  /**
   * Sets bit 16 and forces the field builder, so edits to the returned builder appear in this
   * snapshot directly.
   */
  public PHPAgentProtobufs$ExceptionInfo$Builder getExceptionInfoBuilder() {
    this.bitField0_ |= 16;
    this.onChanged();
    return this.getExceptionInfoFieldBuilder().getBuilder();
  }

  public PHPAgentProtobufs$ExceptionInfoOrBuilder getExceptionInfoOrBuilder() {
    return this.exceptionInfoBuilder_ != null?this.exceptionInfoBuilder_.getMessageOrBuilder():this.exceptionInfo_;
  }

  /**
   * On first use, moves exceptionInfo_ into a new SingleFieldBuilder and nulls the plain field.
   */
  private SingleFieldBuilder<PHPAgentProtobufs$ExceptionInfo, PHPAgentProtobufs$ExceptionInfo$Builder, PHPAgentProtobufs$ExceptionInfoOrBuilder> getExceptionInfoFieldBuilder() {
    if(this.exceptionInfoBuilder_ == null) {
      this.exceptionInfoBuilder_ = new SingleFieldBuilder(this.exceptionInfo_, this.getParentForChildren(), this.isClean());
      this.exceptionInfo_ = null;
    }

    return this.exceptionInfoBuilder_;
  }

  public boolean hasProcessID() {
    return (this.bitField0_ & 32) == 32;
  }

  public int getProcessID() {
    return this.processID_;
  }

  /**
   * Bit 32 makes processID count as set even when the value is 0; isInitialized requires this bit.
   */
  public PHPAgentProtobufs$Snapshot$Builder setProcessID(int value) {
    this.bitField0_ |= 32;
    this.processID_ = value;
    this.onChanged();
    return this;
  }

  /**
   * Stores 0 and drops bit 32, so the builder is incomplete again until setProcessID is called.
   */
  public PHPAgentProtobufs$Snapshot$Builder clearProcessID() {
    this.bitField0_ &= -33;
    this.processID_ = 0;
    this.onChanged();
    return this;
  }

  public boolean hasHttpRequestData() {
    return (this.bitField0_ & 64) == 64;
  }

  public PHPAgentProtobufs$HTTPRequestData getHttpRequestData() {
    return this.httpRequestDataBuilder_ == null?this.httpRequestData_:this.httpRequestDataBuilder_.getMessage();
  }

  /**
   * Same storage rules as setCallGraph, with presence bit 64; isInitialized checks this message
   * only while the bit is set.
   */
  public PHPAgentProtobufs$Snapshot$Builder setHttpRequestData(PHPAgentProtobufs$HTTPRequestData value) {
    boolean sanityChecks = PHPAgentProtobufs.sanityChecks;
    if(this.httpRequestDataBuilder_ == null) {
      if(value == null) {
        throw new NullPointerException();
      }

      this.httpRequestData_ = value;
      this.onChanged();
      if(sanityChecks) {
        this.httpRequestDataBuilder_.setMessage(value);
      }
    } else {
      this.httpRequestDataBuilder_.setMessage(value);
    }

    this.bitField0_ |= 64;
    return this;
  }

  public PHPAgentProtobufs$Snapshot$Builder setHttpRequestData(PHPAgentProtobufs$HTTPRequestData$Builder builderForValue) {
    boolean sanityChecks = PHPAgentProtobufs.sanityChecks;
    if(this.httpRequestDataBuilder_ == null) {
      this.httpRequestData_ = builderForValue.build();
      this.onChanged();
      if(sanityChecks) {
        this.httpRequestDataBuilder_.setMessage(builderForValue.build());
      }
    } else {
      this.httpRequestDataBuilder_.setMessage(builderForValue.build());
    }

    this.bitField0_ |= 64;
    return this;
  }

  /**
   * A present, non-default request-data message is merged field by field through buildPartial;
   * otherwise value replaces it. Bit 64 is set afterwards.
   */
  public PHPAgentProtobufs$Snapshot$Builder mergeHttpRequestData(PHPAgentProtobufs$HTTPRequestData value) {
    boolean sanityChecks = PHPAgentProtobufs.sanityChecks;
    if(this.httpRequestDataBuilder_ == null) {
      if((this.bitField0_ & 64) == 64 && this.httpRequestData_ != PHPAgentProtobufs$HTTPRequestData.getDefaultInstance()) {
        this.httpRequestData_ = PHPAgentProtobufs$HTTPRequestData.newBuilder(this.httpRequestData_).mergeFrom(value).buildPartial();
        if(sanityChecks) {
          this.httpRequestData_ = value;
        }
      } else {
        this.httpRequestData_ = value;
      }

      this.onChanged();
      if(sanityChecks) {
        this.httpRequestDataBuilder_.mergeFrom(value);
      }
    } else {
      this.httpRequestDataBuilder_.mergeFrom(value);
    }

    this.bitField0_ |= 64;
    return this;
  }

  /**
   * Resets to the default HTTPRequestData and drops bit 64; any field builder is cleared and kept.
   */
  public PHPAgentProtobufs$Snapshot$Builder clearHttpRequestData() {
    if(this.httpRequestDataBuilder_ == null) {
      this.httpRequestData_ = PHPAgentProtobufs$HTTPRequestData.getDefaultInstance();
      this.onChanged();
      if(PHPAgentProtobufs.sanityChecks) {
        this.httpRequestDataBuilder_.clear();
      }
    } else {
      this.httpRequestDataBuilder_.clear();
    }

    this.bitField0_ &= -65;
    return this;
  }

  /**
   * Sets bit 64 and returns a live nested builder backed by the field builder.
   */
  public PHPAgentProtobufs$HTTPRequestData$Builder getHttpRequestDataBuilder() {
    this.bitField0_ |= 64;
    this.onChanged();
    return this.getHttpRequestDataFieldBuilder().getBuilder();
  }

  public PHPAgentProtobufs$HTTPRequestDataOrBuilder getHttpRequestDataOrBuilder() {
    return this.httpRequestDataBuilder_ != null?this.httpRequestDataBuilder_.getMessageOrBuilder():this.httpRequestData_;
  }

  /**
   * On first use, moves httpRequestData_ into a new SingleFieldBuilder and nulls the plain field.
   */
  private SingleFieldBuilder<PHPAgentProtobufs$HTTPRequestData, PHPAgentProtobufs$HTTPRequestData$Builder, PHPAgentProtobufs$HTTPRequestDataOrBuilder> getHttpRequestDataFieldBuilder() {
    if(this.httpRequestDataBuilder_ == null) {
      this.httpRequestDataBuilder_ = new SingleFieldBuilder(this.httpRequestData_, this.getParentForChildren(), this.isClean());
      this.httpRequestData_ = null;
    }

    return this.httpRequestDataBuilder_;
  }

  /**
   * Copy-on-write guard. While bit 128 is clear, the list may be the shared empty list, another
   * message's list or one frozen by buildPartial, so it is copied into a new ArrayList and the bit
   * is set. While the bit stays set, later writes reuse that copy.
   */
  private void ensureExitCallsIsMutable() {
    if((this.bitField0_ & 128) != 128) {
      this.exitCalls_ = new ArrayList(this.exitCalls_);
      this.bitField0_ |= 128;
    }

  }

  /**
   * Without a field builder this returns Collections.unmodifiableList over the current exitCalls_.
   * The view shows later writes only until a copy-on-write replaces the underlying list.
   */
  public List<PHPAgentProtobufs$SnapshotExitCall> getExitCallsList() {
    return this.exitCallsBuilder_ == null?Collections.unmodifiableList(this.exitCalls_):this.exitCallsBuilder_.getMessageList();
  }

  public int getExitCallsCount() {
    return this.exitCallsBuilder_ == null?this.exitCalls_.size():this.exitCallsBuilder_.getCount();
  }

  /**
   * With no field builder, a bad index raises IndexOutOfBoundsException from the list.
   */
  public PHPAgentProtobufs$SnapshotExitCall getExitCalls(int index) {
    return this.exitCallsBuilder_ == null?this.exitCalls_.get(index):this.exitCallsBuilder_.getMessage(index);
  }

  /**
   * Replaces the entry at index after making sure the list is a private copy; the index must
   * already exist, because List.set never extends a list.
   */
  public PHPAgentProtobufs$Snapshot$Builder setExitCalls(int index, PHPAgentProtobufs$SnapshotExitCall value) {
    boolean sanityChecks = PHPAgentProtobufs.sanityChecks;
    if(this.exitCallsBuilder_ == null) {
      if(value == null) {
        throw new NullPointerException();
      }

      this.ensureExitCallsIsMutable();
      this.exitCalls_.set(index, value);
      this.onChanged();
      if(!sanityChecks) {
        return this;
      }
    }

    this.exitCallsBuilder_.setMessage(index, value);
    return this;
  }

  public PHPAgentProtobufs$Snapshot$Builder setExitCalls(int index, PHPAgentProtobufs$SnapshotExitCall$Builder builderForValue) {
    boolean sanityChecks = PHPAgentProtobufs.sanityChecks;
    if(this.exitCallsBuilder_ == null) {
      this.ensureExitCallsIsMutable();
      this.exitCalls_.set(index, builderForValue.build());
      this.onChanged();
      if(!sanityChecks) {
        return this;
      }
    }

    this.exitCallsBuilder_.setMessage(index, builderForValue.build());
    return this;
  }

  /**
   * Appends to the end. Null is refused before the list is copied, so a failed call changes
   * nothing.
   */
  public PHPAgentProtobufs$Snapshot$Builder addExitCalls(PHPAgentProtobufs$SnapshotExitCall value) {
    boolean sanityChecks = PHPAgentProtobufs.sanityChecks;
    if(this.exitCallsBuilder_ == null) {
      if(value == null) {
        throw new NullPointerException();
      }

      this.ensureExitCallsIsMutable();
      this.exitCalls_.add(value);
      this.onChanged();
      if(!sanityChecks) {
        return this;
      }
    }

    this.exitCallsBuilder_.addMessage(value);
    return this;
  }

  /**
   * Inserts at index and shifts later entries right; an index equal to the current count appends.
   */
  public PHPAgentProtobufs$Snapshot$Builder addExitCalls(int index, PHPAgentProtobufs$SnapshotExitCall value) {
    boolean sanityChecks = PHPAgentProtobufs.sanityChecks;
    if(this.exitCallsBuilder_ == null) {
      if(value == null) {
        throw new NullPointerException();
      }

      this.ensureExitCallsIsMutable();
      this.exitCalls_.add(index, value);
      this.onChanged();
      if(!sanityChecks) {
        return this;
      }
    }

    this.exitCallsBuilder_.addMessage(index, value);
    return this;
  }

  /**
   * The builder is built at once; a later edit to builderForValue does not change the stored
   * entry.
   */
  public PHPAgentProtobufs$Snapshot$Builder addExitCalls(PHPAgentProtobufs$SnapshotExitCall$Builder builderForValue) {
    boolean sanityChecks = PHPAgentProtobufs.sanityChecks;
    if(this.exitCallsBuilder_ == null) {
      this.ensureExitCallsIsMutable();
      this.exitCalls_.add(builderForValue.build());
      this.onChanged();
      if(!sanityChecks) {
        return this;
      }
    }

    this.exitCallsBuilder_.addMessage(builderForValue.build());
    return this;
  }

  public PHPAgentProtobufs$Snapshot$Builder addExitCalls(int index, PHPAgentProtobufs$SnapshotExitCall$Builder builderForValue) {
    boolean sanityChecks = PHPAgentProtobufs.sanityChecks;
    if(this.exitCallsBuilder_ == null) {
      this.ensureExitCallsIsMutable();
      this.exitCalls_.add(index, builderForValue.build());
      this.onChanged();
      if(!sanityChecks) {
        return this;
      }
    }

    this.exitCallsBuilder_.addMessage(index, builderForValue.build());
    return this;
  }

  /**
   * Makes sure the list is a private copy, then appends every element of values, in iteration
   * order, through the inherited addAll helper.
   */
  public PHPAgentProtobufs$Snapshot$Builder addAllExitCalls(Iterable<? extends PHPAgentProtobufs$SnapshotExitCall> values) {
    boolean sanityChecks = PHPAgentProtobufs.sanityChecks;
    if(this.exitCallsBuilder_ == null) {
      this.ensureExitCallsIsMutable();
      addAll(values, this.exitCalls_);
      this.onChanged();
      if(!sanityChecks) {
        return this;
      }
    }

    this.exitCallsBuilder_.addAllMessages(values);
    return this;
  }

  /**
   * Points back at the shared empty list and drops bit 128 instead of emptying the old list, so a
   * list adopted from another message is never changed.
   */
  public PHPAgentProtobufs$Snapshot$Builder clearExitCalls() {
    boolean sanityChecks = PHPAgentProtobufs.sanityChecks;
    if(this.exitCallsBuilder_ == null) {
      this.exitCalls_ = Collections.emptyList();
      this.bitField0_ &= -129;
      this.onChanged();
      if(!sanityChecks) {
        return this;
      }
    }

    this.exitCallsBuilder_.clear();
    return this;
  }

  /**
   * Removes by position after the copy-on-write step and shifts later entries left.
   */
  public PHPAgentProtobufs$Snapshot$Builder removeExitCalls(int index) {
    boolean sanityChecks = PHPAgentProtobufs.sanityChecks;
    if(this.exitCallsBuilder_ == null) {
      this.ensureExitCallsIsMutable();
      this.exitCalls_.remove(index);
      this.onChanged();
      if(!sanityChecks) {
        return this;
      }
    }

    this.exitCallsBuilder_.remove(index);
    return this;
  }

  /**
   * Switches exitCalls to field-builder mode for good and returns a live builder for the entry at
   * index; edits to it change this snapshot.
   */
  public PHPAgentProtobufs$SnapshotExitCall$Builder getExitCallsBuilder(int index) {
    return this.getExitCallsFieldBuilder().getBuilder(index);
  }

  /**
   * Returns the live nested builder when a field builder exists, otherwise the stored message at
   * index, without building anything.
   */
  public PHPAgentProtobufs$SnapshotExitCallOrBuilder getExitCallsOrBuilder(int index) {
    return this.exitCallsBuilder_ == null?(PHPAgentProtobufs$SnapshotExitCallOrBuilder)this.exitCalls_.get(index):this.exitCallsBuilder_.getMessageOrBuilder(index);
  }

  public List<? extends PHPAgentProtobufs$SnapshotExitCallOrBuilder> getExitCallsOrBuilderList() {
    return this.exitCallsBuilder_ != null?this.exitCallsBuilder_.getMessageOrBuilderList():Collections.unmodifiableList(this.exitCalls_);
  }

  /**
   * Appends a new entry that starts as the default SnapshotExitCall and returns its live builder;
   * this forces field-builder mode.
   */
  public PHPAgentProtobufs$SnapshotExitCall$Builder addExitCallsBuilder() {
    return this.getExitCallsFieldBuilder().addBuilder(PHPAgentProtobufs$SnapshotExitCall.getDefaultInstance());
  }

  public PHPAgentProtobufs$SnapshotExitCall$Builder addExitCallsBuilder(int index) {
    return this.getExitCallsFieldBuilder().addBuilder(index, PHPAgentProtobufs$SnapshotExitCall.getDefaultInstance());
  }

  public List<PHPAgentProtobufs$SnapshotExitCall$Builder> getExitCallsBuilderList() {
    return this.getExitCallsFieldBuilder().getBuilderList();
  }

  /**
   * Created on first use from the current list, plus whether bit 128 marks that list as a private
   * copy the builder may change in place. exitCalls_ is null after this.
   */
  private RepeatedFieldBuilder<PHPAgentProtobufs$SnapshotExitCall, PHPAgentProtobufs$SnapshotExitCall$Builder, PHPAgentProtobufs$SnapshotExitCallOrBuilder> getExitCallsFieldBuilder() {
    if(this.exitCallsBuilder_ == null) {
      this.exitCallsBuilder_ = new RepeatedFieldBuilder(this.exitCalls_, (this.bitField0_ & 128) == 128, this.getParentForChildren(), this.isClean());
      this.exitCalls_ = null;
    }

    return this.exitCallsBuilder_;
  }

  /**
   * Presence is bit 256 here, even though the built message stores it as bit 128.
   */
  public boolean hasEumGUID() {
    return (this.bitField0_ & 256) == 256;
  }

  /**
   * Same lazy String and ByteString caching as getSnapshotGUID, applied to eumGUID_.
   */
  public String getEumGUID() {
    Object ref = this.eumGUID_;
    if(!(ref instanceof String)) {
      String s = ((ByteString)ref).toStringUtf8();
      this.eumGUID_ = s;
      return s;
    } else {
      return (String)ref;
    }
  }

  public ByteString getEumGUIDBytes() {
    Object ref = this.eumGUID_;
    if(ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.eumGUID_ = b;
      return b;
    } else {
      return (ByteString)ref;
    }
  }

  /**
   * Null is refused before bit 256 or the value changes.
   */
  public PHPAgentProtobufs$Snapshot$Builder setEumGUID(String value) {
    if(value == null) {
      throw new NullPointerException();
    } else {
      this.bitField0_ |= 256;
      this.eumGUID_ = value;
      this.onChanged();
      return this;
    }
  }

  /**
   * Drops bit 256 and copies the default instance's eumGUID, so a cleared builder matches an unset
   * message.
   */
  public PHPAgentProtobufs$Snapshot$Builder clearEumGUID() {
    this.bitField0_ &= -257;
    this.eumGUID_ = PHPAgentProtobufs$Snapshot.getDefaultInstance().getEumGUID();
    this.onChanged();
    return this;
  }

  public PHPAgentProtobufs$Snapshot$Builder setEumGUIDBytes(ByteString value) {
    if(value == null) {
      throw new NullPointerException();
    } else {
      this.bitField0_ |= 256;
      this.eumGUID_ = value;
      this.onChanged();
      return this;
    }
  }

  /**
   * Replaces the list with a new LazyStringArrayList copy and sets bit 512 when the list is not
   * yet a private copy; once the bit is set, writes go to that copy.
   */
  private void ensureProcessSnapshotGUIDsIsMutable() {
    if((this.bitField0_ & 512) != 512) {
      this.processSnapshotGUIDs_ = new LazyStringArrayList(this.processSnapshotGUIDs_);
      this.bitField0_ |= 512;
    }

  }

  /**
   * processSnapshotGUIDs has no field builder, so every accessor in this group reads
   * processSnapshotGUIDs_ directly.
   */
  public List<String> getProcessSnapshotGUIDsList() {
    return Collections.unmodifiableList(this.processSnapshotGUIDs_);
  }

  public int getProcessSnapshotGUIDsCount() {
    return this.processSnapshotGUIDs_.size();
  }

  public String getProcessSnapshotGUIDs(int index) {
    return this.processSnapshotGUIDs_.get(index);
  }

  public ByteString getProcessSnapshotGUIDsBytes(int index) {
    return this.processSnapshotGUIDs_.getByteString(index);
  }

  /**
   * Overwrites an existing position after the copy step; the index must already be in range.
   */
  public PHPAgentProtobufs$Snapshot$Builder setProcessSnapshotGUIDs(int index, String value) {
    if(value == null) {
      throw new NullPointerException();
    } else {
      this.ensureProcessSnapshotGUIDsIsMutable();
      this.processSnapshotGUIDs_.set(index, value);
      this.onChanged();
      return this;
    }
  }

  public PHPAgentProtobufs$Snapshot$Builder addProcessSnapshotGUIDs(String value) {
    if(value == null) {
      throw new NullPointerException();
    } else {
      this.ensureProcessSnapshotGUIDsIsMutable();
      this.processSnapshotGUIDs_.add(value);
      this.onChanged();
      return this;
    }
  }

  /**
   * Copies the list first if needed, then appends all of values in iteration order.
   */
  public PHPAgentProtobufs$Snapshot$Builder addAllProcessSnapshotGUIDs(Iterable<String> values) {
    this.ensureProcessSnapshotGUIDsIsMutable();
    addAll(values, this.processSnapshotGUIDs_);
    this.onChanged();
    return this;
  }

  /**
   * Points back at the shared LazyStringArrayList.EMPTY and drops bit 512, so the next add makes a
   * fresh private copy instead of writing into the shared instance.
   */
  public PHPAgentProtobufs$Snapshot$Builder clearProcessSnapshotGUIDs() {
    this.processSnapshotGUIDs_ = LazyStringArrayList.EMPTY;
    this.bitField0_ &= -513;
    this.onChanged();
    return this;
  }

  /**
   * Appends the bytes as a new element without decoding them first; null is refused before the
   * list is copied.
   */
  public PHPAgentProtobufs$Snapshot$Builder addProcessSnapshotGUIDsBytes(ByteString value) {
    if(value == null) {
      throw new NullPointerException();
    } else {
      this.ensureProcessSnapshotGUIDsIsMutable();
      this.processSnapshotGUIDs_.add(value);
      this.onChanged();
      return this;
    }
  }

  public boolean hasTotalTimeMS() {
    return (this.bitField0_ & 1024) == 1024;
  }

  public int getTotalTimeMS() {
    return this.totalTimeMS_;
  }

  /**
   * Presence is bit 1024 in the builder and bit 256 in the built message; a value of 0 still
   * counts as set.
   */
  public PHPAgentProtobufs$Snapshot$Builder setTotalTimeMS(int value) {
    this.bitField0_ |= 1024;
    this.totalTimeMS_ = value;
    this.onChanged();
    return this;
  }

  public PHPAgentProtobufs$Snapshot$Builder clearTotalTimeMS() {
    this.bitField0_ &= -1025;
    this.totalTimeMS_ = 0;
    this.onChanged();
    return this;
  }

  /**
   * Copy-on-write guard for methodInvocationData_, using bit 2048 in the same way bit 128 is used
   * for exitCalls_.
   */
  private void ensureMethodInvocationDataIsMutable() {
    if((this.bitField0_ & 2048) != 2048) {
      this.methodInvocationData_ = new ArrayList(this.methodInvocationData_);
      this.bitField0_ |= 2048;
    }

  }

  /**
   * Without a field builder this returns an unmodifiable view over the current list; it stops
   * showing writes once a copy-on-write replaces that list.
   */
  public List<Common$NameValuePair> getMethodInvocationDataList() {
    return this.methodInvocationDataBuilder_ == null?Collections.unmodifiableList(this.methodInvocationData_):this.methodInvocationDataBuilder_.getMessageList();
  }

  public int getMethodInvocationDataCount() {
    return this.methodInvocationDataBuilder_ == null?this.methodInvocationData_.size():this.methodInvocationDataBuilder_.getCount();
  }

  public Common$NameValuePair getMethodInvocationData(int index) {
    return this.methodInvocationDataBuilder_ == null?this.methodInvocationData_.get(index):this.methodInvocationDataBuilder_.getMessage(index);
  }

  /**
   * Replaces an existing position after the copy step; with no field builder, null is refused
   * first.
   */
  public PHPAgentProtobufs$Snapshot$Builder setMethodInvocationData(int index, Common$NameValuePair value) {
    boolean sanityChecks = PHPAgentProtobufs.sanityChecks;
    if(this.methodInvocationDataBuilder_ == null) {
      if(value == null) {
        throw new NullPointerException();
      }

      this.ensureMethodInvocationDataIsMutable();
      this.methodInvocationData_.set(index, value);
      this.onChanged();
      if(!sanityChecks) {
        return this;
      }
    }

    this.methodInvocationDataBuilder_.setMessage(index, value);
    return this;
  }

  public PHPAgentProtobufs$Snapshot$Builder setMethodInvocationData(int index, Common$NameValuePair$Builder builderForValue) {
    boolean sanityChecks = PHPAgentProtobufs.sanityChecks;
    if(this.methodInvocationDataBuilder_ == null) {
      this.ensureMethodInvocationDataIsMutable();
      this.methodInvocationData_.set(index, builderForValue.build());
      this.onChanged();
      if(!sanityChecks) {
        return this;
      }
    }

    this.methodInvocationDataBuilder_.setMessage(index, builderForValue.build());
    return this;
  }

  /**
   * Appends one name/value pair; null is refused before the list is copied.
   */
  public PHPAgentProtobufs$Snapshot$Builder addMethodInvocationData(Common$NameValuePair value) {
    boolean sanityChecks = PHPAgentProtobufs.sanityChecks;
    if(this.methodInvocationDataBuilder_ == null) {
      if(value == null) {
        throw new NullPointerException();
      }

      this.ensureMethodInvocationDataIsMutable();
      this.methodInvocationData_.add(value);
      this.onChanged();
      if(!sanityChecks) {
        return this;
      }
    }

    this.methodInvocationDataBuilder_.addMessage(value);
    return this;
  }

  /**
   * Inserts at index and shifts later pairs right; an index equal to the count appends.
   */
  public PHPAgentProtobufs$Snapshot$Builder addMethodInvocationData(int index, Common$NameValuePair value) {
    boolean sanityChecks = PHPAgentProtobufs.sanityChecks;
    if(this.methodInvocationDataBuilder_ == null) {
      if(value == null) {
        throw new NullPointerException();
      }

      this.ensureMethodInvocationDataIsMutable();
      this.methodInvocationData_.add(index, value);
      this.onChanged();
      if(!sanityChecks) {
        return this;
      }
    }

    this.methodInvocationDataBuilder_.addMessage(index, value);
    return this;
  }

  public PHPAgentProtobufs$Snapshot$Builder addMethodInvocationData(Common$NameValuePair$Builder builderForValue) {
    boolean sanityChecks = PHPAgentProtobufs.sanityChecks;
    if(this.methodInvocationDataBuilder_ == null) {
      this.ensureMethodInvocationDataIsMutable();
      this.methodInvocationData_.add(builderForValue.build());
      this.onChanged();
      if(!sanityChecks) {
        return this;
      }
    }

    this.methodInvocationDataBuilder_.addMessage(builderForValue.build());
    return this;
  }

  public PHPAgentProtobufs$Snapshot$Builder addMethodInvocationData(int index, Common$NameValuePair$Builder builderForValue) {
    boolean sanityChecks = PHPAgentProtobufs.sanityChecks;
    if(this.methodInvocationDataBuilder_ == null) {
      this.ensureMethodInvocationDataIsMutable();
      this.methodInvocationData_.add(index, builderForValue.build());
      this.onChanged();
      if(!sanityChecks) {
        return this;
      }
    }

    this.methodInvocationDataBuilder_.addMessage(index, builderForValue.build());
    return this;
  }

  /**
   * Makes sure the list is a private copy, then appends values in iteration order through the
   * inherited addAll helper.
   */
  public PHPAgentProtobufs$Snapshot$Builder addAllMethodInvocationData(Iterable<? extends Common$NameValuePair> values) {
    boolean sanityChecks = PHPAgentProtobufs.sanityChecks;
    if(this.methodInvocationDataBuilder_ == null) {
      this.ensureMethodInvocationDataIsMutable();
      addAll(values, this.methodInvocationData_);
      this.onChanged();
      if(!sanityChecks) {
        return this;
      }
    }

    this.methodInvocationDataBuilder_.addAllMessages(values);
    return this;
  }

  /**
   * Goes back to the shared empty list and drops bit 2048, so an adopted list is never emptied and
   * the next write copies.
   */
  public PHPAgentProtobufs$Snapshot$Builder clearMethodInvocationData() {
    boolean sanityChecks = PHPAgentProtobufs.sanityChecks;
    if(this.methodInvocationDataBuilder_ == null) {
      this.methodInvocationData_ = Collections.emptyList();
      this.bitField0_ &= -2049;
      this.onChanged();
      if(!sanityChecks) {
        return this;
      }
    }

    this.methodInvocationDataBuilder_.clear();
    return this;
  }

  /**
   * Removes by position after the copy step and shifts later pairs left.
   */
  public PHPAgentProtobufs$Snapshot$Builder removeMethodInvocationData(int index) {
    boolean sanityChecks = PHPAgentProtobufs.sanityChecks;
    if(this.methodInvocationDataBuilder_ == null) {
      this.ensureMethodInvocationDataIsMutable();
      this.methodInvocationData_.remove(index);
      this.onChanged();
      if(!sanityChecks) {
        return this;
      }
    }

    this.methodInvocationDataBuilder_.remove(index);
    return this;
  }

  /**
   * Forces field-builder mode and returns a live builder for the pair at index.
   */
  public Common$NameValuePair$Builder getMethodInvocationDataBuilder(int index) {
    return this.getMethodInvocationDataFieldBuilder().getBuilder(index);
  }

  public Common$NameValuePairOrBuilder getMethodInvocationDataOrBuilder(int index) {
    return this.methodInvocationDataBuilder_ == null?(Common$NameValuePairOrBuilder)this.methodInvocationData_.get(index):this.methodInvocationDataBuilder_.getMessageOrBuilder(index);
  }

  public List<? extends Common$NameValuePairOrBuilder> getMethodInvocationDataOrBuilderList() {
    return this.methodInvocationDataBuilder_ != null?this.methodInvocationDataBuilder_.getMessageOrBuilderList():Collections.unmodifiableList(this.methodInvocationData_);
  }

  /**
   * Appends a default NameValuePair and returns its live builder for the caller to fill in.
   */
  public Common$NameValuePair$Builder addMethodInvocationDataBuilder() {
    return this.getMethodInvocationDataFieldBuilder().addBuilder(Common$NameValuePair.getDefaultInstance());
  }

  public Common$NameValuePair$Builder addMethodInvocationDataBuilder(int index) {
    return this.getMethodInvocationDataFieldBuilder().addBuilder(index, Common$NameValuePair.getDefaultInstance());
  }

  public List<Common$NameValuePair$Builder> getMethodInvocationDataBuilderList() {
    return this.getMethodInvocationDataFieldBuilder().getBuilderList();
  }

  /**
   * Created on first use from the current list and whether bit 2048 marks it as writable;
   * methodInvocationData_ is nulled afterwards.
   */
  private RepeatedFieldBuilder<Common$NameValuePair, Common$NameValuePair$Builder, Common$NameValuePairOrBuilder> getMethodInvocationDataFieldBuilder() {
    if(this.methodInvocationDataBuilder_ == null) {
      this.methodInvocationDataBuilder_ = new RepeatedFieldBuilder(this.methodInvocationData_, (this.bitField0_ & 2048) == 2048, this.getParentForChildren(), this.isClean());
      this.methodInvocationData_ = null;
    }

    return this.methodInvocationDataBuilder_;
  }

  /**
   * Presence is bit 4096 here and bit 512 in the built message.
   */
  public boolean hasUpstreamCrossAppSnashotGUID() {
    return (this.bitField0_ & 4096) == 4096;
  }

  /**
   * Same lazy String and ByteString caching as the other string fields.
   */
  public String getUpstreamCrossAppSnashotGUID() {
    Object ref = this.upstreamCrossAppSnashotGUID_;
    if(!(ref instanceof String)) {
      String s = ((ByteString)ref).toStringUtf8();
      this.upstreamCrossAppSnashotGUID_ = s;
      return s;
    } else {
      return (String)ref;
    }
  }

  public ByteString getUpstreamCrossAppSnashotGUIDBytes() {
    Object ref = this.upstreamCrossAppSnashotGUID_;
    if(ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.upstreamCrossAppSnashotGUID_ = b;
      return b;
    } else {
      return (ByteString)ref;
    }
  }

  /**
   * Null is refused before bit 4096 or the value changes.
   */
  public PHPAgentProtobufs$Snapshot$Builder setUpstreamCrossAppSnashotGUID(String value) {
    if(value == null) {
      throw new NullPointerException();
    } else {
      this.bitField0_ |= 4096;
      this.upstreamCrossAppSnashotGUID_ = value;
      this.onChanged();
      return this;
    }
  }

  /**
   * Drops bit 4096 and copies the default instance's value, so the builder matches an unset
   * message.
   */
  public PHPAgentProtobufs$Snapshot$Builder clearUpstreamCrossAppSnashotGUID() {
    this.bitField0_ &= -4097;
    this.upstreamCrossAppSnashotGUID_ = PHPAgentProtobufs$Snapshot.getDefaultInstance().getUpstreamCrossAppSnashotGUID();
    this.onChanged();
    return this;
  }

  public PHPAgentProtobufs$Snapshot$Builder setUpstreamCrossAppSnashotGUIDBytes(ByteString value) {
    if(value == null) {
      throw new NullPointerException();
    } else {
      this.bitField0_ |= 4096;
      this.upstreamCrossAppSnashotGUID_ = value;
      this.onChanged();
      return this;
    }
  }

  // Gives the enclosing message access to the private factory method.
  static PHPAgentProtobufs$Snapshot$Builder createInstance() {
    return create();
  }

  // $FF: synthetic method
  PHPAgentProtobufs$Snapshot$Builder(GeneratedMessage.BuilderParent parent, PHPAgentProtobufs$1 marker) {
    // Delegates to the constructor that takes a parent; the second argument only gives this
    // constructor a distinct signature and is not used.
    this(parent);
  }
}
