/*
 * Read-only accessor contract for a snapshot message, shared by the built message and its builder
 * so both can be queried the same way. Optional singular fields come as a has/get pair. String
 * fields also expose their encoded ByteString. Repeated fields expose a whole list, a count and an
 * indexed getter. Message-typed fields add an OrBuilder variant that gives a read view without
 * forcing a build.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public abstract interface PHPAgentProtobufs$SnapshotOrBuilder
  extends MessageOrBuilder
{
  /**
   * Reports whether the optional field is present, so an unset field can be told apart from one
   * set to its default value.
   */
  public abstract boolean hasSnapshotGUID();
  
  public abstract String getSnapshotGUID();
  
  /**
   * Same field as getSnapshotGUID, returned as encoded bytes instead of a decoded String.
   */
  public abstract ByteString getSnapshotGUIDBytes();
  
  public abstract boolean hasTimestamp();
  
  public abstract long getTimestamp();
  
  public abstract boolean hasCallGraph();
  
  public abstract PHPAgentProtobufs$CallGraph getCallGraph();
  
  public abstract PHPAgentProtobufs$CallGraphOrBuilder getCallGraphOrBuilder();
  
  public abstract boolean hasErrorInfo();
  
  public abstract PHPAgentProtobufs$ErrorInfo getErrorInfo();
  
  public abstract PHPAgentProtobufs$ErrorInfoOrBuilder getErrorInfoOrBuilder();
  
  public abstract boolean hasExceptionInfo();
  
  public abstract PHPAgentProtobufs$ExceptionInfo getExceptionInfo();
  
  public abstract PHPAgentProtobufs$ExceptionInfoOrBuilder getExceptionInfoOrBuilder();
  
  public abstract boolean hasProcessID();
  
  public abstract int getProcessID();
  
  public abstract boolean hasHttpRequestData();
  
  public abstract PHPAgentProtobufs$HTTPRequestData getHttpRequestData();
  
  public abstract PHPAgentProtobufs$HTTPRequestDataOrBuilder getHttpRequestDataOrBuilder();
  
  /**
   * Repeated field: the list, the count and the indexed getter all read the same entries, and
   * index must lie between 0 and count minus one.
   */
  public abstract List<PHPAgentProtobufs$SnapshotExitCall> getExitCallsList();
  
  public abstract PHPAgentProtobufs$SnapshotExitCall getExitCalls(int index);
  
  public abstract int getExitCallsCount();
  
  /**
   * Read-only views of the same entries, which may be live builders rather than built messages.
   */
  public abstract List<? extends PHPAgentProtobufs$SnapshotExitCallOrBuilder> getExitCallsOrBuilderList();
  
  public abstract PHPAgentProtobufs$SnapshotExitCallOrBuilder getExitCallsOrBuilder(int index);
  
  public abstract boolean hasEumGUID();
  
  public abstract String getEumGUID();
  
  public abstract ByteString getEumGUIDBytes();
  
  /**
   * Repeated string field: each index can be read either as a String or as its ByteString.
   */
  public abstract List<String> getProcessSnapshotGUIDsList();
  
  public abstract int getProcessSnapshotGUIDsCount();
  
  public abstract String getProcessSnapshotGUIDs(int index);
  
  public abstract ByteString getProcessSnapshotGUIDsBytes(int index);
  
  public abstract boolean hasTotalTimeMS();
  
  public abstract int getTotalTimeMS();
  
  /**
   * Repeated field whose entries are name/value pairs from Common.
   */
  public abstract List<Common$NameValuePair> getMethodInvocationDataList();
  
  public abstract Common$NameValuePair getMethodInvocationData(int index);
  
  public abstract int getMethodInvocationDataCount();
  
  public abstract List<? extends Common$NameValuePairOrBuilder> getMethodInvocationDataOrBuilderList();
  
  public abstract Common$NameValuePairOrBuilder getMethodInvocationDataOrBuilder(int index);
  
  public abstract boolean hasUpstreamCrossAppSnashotGUID();
  
  public abstract String getUpstreamCrossAppSnashotGUID();
  
  public abstract ByteString getUpstreamCrossAppSnashotGUIDBytes();
}
