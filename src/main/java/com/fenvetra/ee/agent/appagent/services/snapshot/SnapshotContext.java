/*
 * Declares the snapshot service contract used over a transaction's life: starting and finishing
 * it, recording call stacks, calls, elapsed time and exit calls, capturing or discarding
 * snapshots, and exposing depth limits and hotspot data. It extends the service lifecycle and
 * common service listener interfaces, so an implementation also receives those callbacks.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext5;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.controller.api.constants.CallType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ProcessSnapshotData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

import java.util.Map;

public interface SnapshotContext extends com.fenvetra.ee.agent.appagent.kernel.spi.ServiceLifecycleListener, com.fenvetra.ee.agent.commonservices.CommonServiceListener {

    void recordCallStack(TransactionContext threadSegment, com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStackConfig csmInfo);

    /**
     * Receives the exit point context in addition to the transaction and the call stack settings
     * that recordCallStack takes.
     */
    void recordCallStackWithExit(TransactionContext sc, TransactionContext5 exitPoint, com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStackConfig csmInfo);

    void finishTransaction(TransactionContext sc);

    void recordElapsed(TransactionContext threadSegment, long globalArrivalPos);

    void captureSnapshot(TransactionContext sc, TransactionContext5 exitPoint, IConfigurationChannel configChannel, Thread callingThread, String serviceName,
                         int exitPointCount, boolean longRunning, long executionTime, int arrivalPos);

    void recordCall(com.fenvetra.ee.agent.appagent.services.bciengine.spi.CallTarget context, CallType callType);

    void recordNamedCall(String sig, CallType callType);

    /**
     * Deprecated; it takes a call description string rather than a CallType.
     */
    @Deprecated
    boolean hasCall(String detailedCallString);

    void recordCallWithTarget(String id, CallType callType, String method);

    boolean isCallStackCapturing();

    void handleExitPoint(TransactionContext sc, TransactionExitPointType exitType, com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2 info);

    void handleExitCall(TransactionContext tc, SnapshotExitCall call, TransactionExitPointType exitType, com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2 info);

    void addExitCall(TransactionContext tc, SnapshotExitCall exitCall);

    /**
     * Takes an explicit position, which addExitCall does not.
     */
    void addExitCallAt(TransactionContext tc, SnapshotExitCall exitCall, int index);

    void onTransactionEnd(TransactionContext context);

    void discardSnapshot(TransactionContext context);

    boolean shouldCapture(TransactionContext context);

    void setEnabled(boolean enabled);

    void recordResult(TransactionContext context, HotspotRecorder hotspotRecorder);

    int getDepthLimit();

    int getConfiguredDepthLimit();

    int getMaxStackDepth();

    boolean isDetailedCapture();

    /**
     * Receives pending exit calls grouped under two levels of string keys, where each inner entry
     * maps a key to one exit call.
     */
    void addExitCalls(TransactionContext transactionContext, Map<String, Map<String, SnapshotExitCall>> pendingExitCalls);

    void flush();

    void setCallStackEnabled(boolean enabled);

    com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStackSettings getCallStackManager();

    HotspotTable getHotspotTable();

    void resetSnapshots();

    void startTransaction(TransactionContext threadSegment);

    SnapshotResult getTransactionSnapshot(TransactionContext transactionContext);

    void storeSnapshot(ProcessSnapshotData processSnapshotData);

    void setCallDuration(TransactionContext context, long callDuration);

    /**
     * registerHandler and unregisterHandler take the same SnapshotService type and form an add and
     * remove pair.
     */
    void registerHandler(SnapshotService snapshotService);

    void unregisterHandler(SnapshotService snapshotService);

    /**
     * Decides from a transaction duration alone, without a transaction context argument.
     */
    boolean shouldSample(long transactionDuration);
}
