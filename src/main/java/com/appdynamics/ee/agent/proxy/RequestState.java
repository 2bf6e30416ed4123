/*
 * Per-request record the proxy keeps while a proxied business transaction runs: ids, completion
 * and ready flags, timing, the built BTInfoResponse and the snapshot decision. buildResponse
 * caches the response that createSnapshot later reads for its error log. reportTransaction turns
 * the stored snapshot decision into SnapshotProperties, fills them and submits the transaction,
 * then sets reported. RequestProxyCache.flushRequestState checks that flag together with sendFlag
 * to decide whether completeSnapshot still has to run.
 */
package com.appdynamics.ee.agent.proxy;

import appdynamics.pb.PHPAgentProtobufs;
import appdynamics.pb.PHPAgentProtobufs$BTInfoResponse;
import appdynamics.pb.PHPAgentProtobufs$BTInfoResponse$Builder;
import appdynamics.pb.PHPAgentProtobufs$ProcessCallGraphRequest;

import com.appdynamics.ee.agent.proxy.kernel.AbstractProxyAgent;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotOptions;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotProperties;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotResult;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.DeferredEntry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.CallGraph;
import com.fenvetra.ee.util.EnumUtils;

public class RequestState
{
  private long requestId;
  private boolean completed;
  /**
   * Set only by reportTransaction after submission; once true, flushRequestState skips
   * completeSnapshot.
   */
  private boolean reported;
  /**
   * Set through setRequest and read by RequestProxyCache as isFlagged, which becomes the argument
   * to completeSnapshot.
   */
  private boolean hasCallGraph;
  private PHPAgentProtobufs$BTInfoResponse response;
  /**
   * Starts as SnapshotResult.DEFAULT; if setSnapshotContext stores null, createSnapshot logs an
   * error and reportTransaction submits nothing.
   */
  private SnapshotResult snapshotContext = SnapshotResult.DEFAULT;
  private boolean ready;
  private long timestamp;
  private boolean sendFlag;
  private long elapsed;
  /**
   * Static and shared by every instance; RequestProxyCache reads it at the start of
   * acquireRequestState and flushRequestState.
   */
  public static boolean sharedFlag;
  private static final String[] messages = { decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("") };

  public boolean isReady()
  {
    return this.ready;
  }

  public void setReady(boolean paramBoolean) {
    this.ready = paramBoolean;
  }

  public long getTimestamp() {
    return this.timestamp;
  }

  public void setTimestamp(long paramLong) {
    this.timestamp = paramLong;
  }

  /**
   * Null until buildResponse has run.
   */
  public PHPAgentProtobufs$BTInfoResponse getResponse()
  {
    return this.response;
  }

  /**
   * Adds the proxy agent singleton's pending call-graph request when one exists, then builds and
   * keeps the response, so later getResponse calls return the same object.
   */
  public PHPAgentProtobufs$BTInfoResponse buildResponse(PHPAgentProtobufs$BTInfoResponse$Builder paramBuilder)
  {
    PHPAgentProtobufs$ProcessCallGraphRequest localProcessCallGraphRequest = AbstractProxyAgent.getInstance().getCallGraphRequest();
    if (localProcessCallGraphRequest != null) {
      paramBuilder.setProcessCallGraphReq(localProcessCallGraphRequest);
    }
    this.response = paramBuilder.build();
    return this.response;
  }

  public void setRequest(long paramLong, boolean paramBoolean)
  {
    this.requestId = paramLong;
    this.hasCallGraph = paramBoolean;
  }

  public long getRequestId() {
    return this.requestId;
  }

  public boolean isCompleted() {
    return this.completed;
  }

  public void setCompleted(boolean paramBoolean) {
    this.completed = paramBoolean;
  }

  public long getElapsed() {
    return this.elapsed;
  }

  public void setElapsed(long paramLong) {
    this.elapsed = paramLong;
  }

  public void setSnapshotContext(SnapshotResult paramSnapshotResult) {
    this.snapshotContext = paramSnapshotResult;
  }

  public void setSendFlag(boolean paramBoolean) {
    this.sendFlag = paramBoolean;
  }

  /**
   * Does nothing when createSnapshot returns null; otherwise attaches the call graph, deferred
   * entry and details, submits the context to TransactionMonitorService and marks this state
   * reported.
   */
  public void reportTransaction(TransactionContext paramTransactionContext, CallGraph paramCallGraph, SnapshotOptions paramSnapshotParameters, String processId, String eumGuid, String processSnapshotGuids, DeferredEntry paramDeferredEntry, int paramInt) {
    SnapshotProperties localSnapshotProperties = createSnapshot(paramTransactionContext, paramSnapshotParameters);
    if (localSnapshotProperties == null) return;
    localSnapshotProperties.setCallGraph(paramCallGraph);
    // Time comes from the call-graph root when both graph and root exist, else from paramInt: a
    // root of 250 ms gives 250 whatever paramInt is, while a null graph with paramInt 90 gives 90.
    localSnapshotProperties.setTimeTakenInMillis(paramCallGraph != null && paramCallGraph.getRoot() != null ? paramCallGraph.getRoot().getTimeSpentInMilliSec() : paramInt);
    TransactionMonitor.prepareSnapshot(paramTransactionContext);
    localSnapshotProperties.getRequestData().getDeferredEntries().add(paramDeferredEntry);
    localSnapshotProperties.addDetail(messages[3], processId);
    // The EUM and process-snapshot details are added only when non-null, and such values are
    // expected to be non-empty, which is checked only when assertions are enabled.
    if (eumGuid != null) {
      assert (!eumGuid.isEmpty());
      localSnapshotProperties.addDetail(messages[4], eumGuid);
    }
    if (processSnapshotGuids != null) {
      assert (!processSnapshotGuids.isEmpty());
      localSnapshotProperties.addDetail(messages[5], processSnapshotGuids);
    }
    TransactionMonitorService.getInstance().submitTransaction(paramTransactionContext);
    this.reported = true;
  }

  /**
   * The error path reads request and message ids from response, so buildResponse is expected to
   * have run before reportTransaction.
   */
  private SnapshotProperties createSnapshot(TransactionContext paramTransactionContext, SnapshotOptions paramSnapshotParameters) {
    if (this.snapshotContext == null) {
      RequestProxyCache.logger.error(messages[2] + this.response.getRequestID() + messages[1] + this.response.getMessageID());
      return null;
    }

    // Only a taken snapshot produces properties: named by resolveName, using the result's
    // collection mode and RequestProxyCache's snapshot manager, attached to the context, and
    // carrying the trigger details and reason over.
    if (this.snapshotContext.isTaken()) {
      SnapshotProperties localSnapshotProperties  = paramTransactionContext.createSnapshot(resolveName(this.snapshotContext), this.snapshotContext.getCollectionMode(), 
              RequestProxyCache.getSnapshotManager(), paramSnapshotParameters);
      paramTransactionContext.setSnapshot(localSnapshotProperties);
      localSnapshotProperties.setTriggerDetails(this.snapshotContext.getTriggerDetails());
      localSnapshotProperties.setTriggerReason(this.snapshotContext.getTriggerReason());
      return localSnapshotProperties;
    }
    if (RequestProxyCache.logger.isDebugEnabled()) {
      RequestProxyCache.logger.debug(messages[0]);
    }

    return null;
  }

  /**
   * Uses a fixed message when SnapshotNameUtil reports a default name; otherwise the name comes
   * from the trigger through EnumUtils.nameOfOther.
   */
  private static String resolveName(SnapshotResult paramSnapshotResult) {
    if (SnapshotNameUtil.hasDefaultName(paramSnapshotResult)) {
      return messages[6];
    }
    return EnumUtils.nameOfOther(paramSnapshotResult.getTrigger(), paramSnapshotResult.getTrigger());
  }

  /**
   * These package-level static readers let RequestProxyCache test the private flags without public
   * getters.
   */
  static boolean isSendFlag(RequestState paramRequestState)
  {
    return paramRequestState.sendFlag;
  }

  static boolean isReported(RequestState paramRequestState)
  {
    return paramRequestState.reported;
  }

  static boolean isFlagged(RequestState paramRequestState)
  {
    return paramRequestState.hasCallGraph;
  }

  // Decodes an obfuscated string constant.
  private static String decode(String paramString)
  {
    char[] arrayOfChar = paramString.toCharArray();
    for (int i = 0; i < arrayOfChar.length; i++) {
      int j;
      switch (i % 5) {
      case 0:
        j = 80;
        break;
      case 1:
        j = 37;
        break;
      case 2:
        j = 83;
        break;
      case 3:
        j = 62;
        break;
      default:
        j = 58;
        break;
      }
      arrayOfChar[i] = (char)(arrayOfChar[i] ^ j);
    }
    return new String(arrayOfChar).intern();
  }
}
