/*
 * Holds the correlation state of one business transaction. Most getters delegate to the
 * TransactionContext given at construction, so they show that context's current state rather than
 * a copy of it. The rest of the state belongs to this object. It has a name that also serves as
 * the correlation id and as toString. It also has a parent link, a timer, inbound call chain and
 * GUID strings, pending trace objects, and the in-progress and ended flags. markStarted sets
 * inProgress, setEnded(true) clears it, and isInvalidated reports the ended flag.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotProperties;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ContextKey;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.EntryPointTracker;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallRecord;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.InterceptorState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionSummary;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.EUMRequestContext;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestUserExperience;

import java.util.ArrayList;
import java.util.List;

/**
 * The correlation of one business transaction across the threads and calls it spans: it names the transaction
 * context it follows and keeps the state of the correlation itself.
 */
public class CorrelationContext implements TrackedContext, ContextKey {
    /**
     * The constructor does not check for null, so a null context fails only at the first
     * delegating call.
     */
    private final TransactionContext transactionContext;
    private final boolean outboundMessaging;
    private final boolean debugSnapshot;
    private String name;
    private CorrelationContext parentContext;
    private CorrelationTimer timer;
    /**
     * Guarded by its own monitor in both add and read.
     */
    private final List<Object> pendingTraceObjects = new ArrayList<Object>(2);
    /**
     * Stays -1 until setServiceEndpointId is called.
     */
    private long serviceEndpointId = -1L;
    /**
     * Volatile so that a flag set on one thread is seen on the others this correlation spans.
     */
    private volatile boolean inProgress;
    private volatile boolean ended;
    private String inboundCallChain;
    private String inboundExitGuid;
    private String inboundSnapshotGuid;
    private InterceptorState initialRequest;
    private final EntryPointTracker entryPointTracker = new EntryPointTracker();
    private TransactionSummary summary;

    public CorrelationContext(TransactionContext transactionContext, boolean outboundMessaging, boolean debugSnapshot,
                              String name) {
        this.transactionContext = transactionContext;
        this.outboundMessaging = outboundMessaging;
        this.debugSnapshot = debugSnapshot;
        this.name = name;
    }

    public TransactionContext getTransactionContext() {
        return transactionContext;
    }

    public String getCorrelationId() {
        // Returns the same value as getName, so setName also changes the correlation id.
        return name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public CorrelationContext getParentContext() {
        return parentContext;
    }

    public void setParentContext(CorrelationContext parentContext) {
        this.parentContext = parentContext;
    }

    public CorrelationTimer getTimer() {
        return timer;
    }

    public void setTimer(CorrelationTimer timer) {
        this.timer = timer;
    }

    public boolean isOutboundMessaging() {
        return outboundMessaging;
    }

    public boolean isDebugSnapshot() {
        return debugSnapshot;
    }

    public void markStarted() {
        inProgress = true;
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public void setInProgress(boolean inProgress) {
        this.inProgress = inProgress;
    }

    public boolean isEnded() {
        return ended;
    }

    public void setEnded(boolean ended) {
        // Passing true also clears inProgress; passing false leaves inProgress as it was.
        this.ended = ended;
        if (ended) {
            inProgress = false;
        }
    }

    public boolean isInvalidated() {
        // Shares the ended flag, so invalidated and ended cannot differ.
        return ended;
    }

    public void setServiceEndpointId(long serviceEndpointId) {
        this.serviceEndpointId = serviceEndpointId;
    }

    public TransactionInfo getTransactionInfo() {
        return transactionContext.getTransactionInfo();
    }

    public boolean isSnapshotEnabled() {
        return transactionContext.isSnapshotEnabled();
    }

    public SnapshotProperties getSnapshotProperties() {
        return transactionContext.getSnapshotProperties();
    }

    public boolean hasSnapshotFilters() {
        // True as soon as the transaction context has any snapshot properties, whatever they
        // contain.
        return transactionContext.getSnapshotProperties() != null;
    }

    public RequestUserExperience getUserExperience() {
        return transactionContext.getStatus();
    }

    public boolean hasErrors() {
        return transactionContext.hasErrors();
    }

    public EUMRequestContext getEumContext() {
        return transactionContext.getEumContext();
    }

    public ExitCallInfo2 getExitCallInfo() {
        return transactionContext.getExitCallInfo();
    }

    public void setExitCallInfo(ExitCallInfo2 exitCallInfo) {
        transactionContext.setExitCallInfo(exitCallInfo);
    }

    public ExitCallInfo2 getCurrentExitCall() {
        return transactionContext.getCurrentExitCall();
    }

    public List<BackendRule> getExitCalls() {
        return transactionContext.getBackendRules();
    }

    public boolean hasExitCalls() {
        final List<BackendRule> exitCalls = getExitCalls();
        // A null list and an empty list both give false.
        return exitCalls != null && !exitCalls.isEmpty();
    }

    public ExitCallRecord getAsyncExitCall() {
        return transactionContext.getExitCallRecord();
    }

    public Object getEntryPointRecord() {
        return transactionContext.getEntryPoint();
    }

    public String getCorrelationState() {
        return transactionContext.getCorrelationString();
    }

    public void setInboundCallChain(String inboundCallChain) {
        this.inboundCallChain = inboundCallChain;
    }

    public void setInboundExitGuid(String inboundExitGuid) {
        this.inboundExitGuid = inboundExitGuid;
    }

    public void setInboundSnapshotGuid(String inboundSnapshotGuid) {
        this.inboundSnapshotGuid = inboundSnapshotGuid;
    }

    public void setInitialRequest(InterceptorState initialRequest) {
        this.initialRequest = initialRequest;
    }

    public EntryPointTracker getEntryPointTracker() {
        return entryPointTracker;
    }

    /**
     * Keeps the summary of the transaction that the request reports.
     */
    public void setSummary(TransactionSummary summary) {
        this.summary = summary;
    }

    public void addPendingTraceObject(Object traceObject) {
        synchronized (pendingTraceObjects) {
            // Null entries and duplicates are kept in the order they arrive.
            pendingTraceObjects.add(traceObject);
        }
    }

    public Object[] getPendingTraceObjects() {
        synchronized (pendingTraceObjects) {
            // Copies the list into a new array under the lock, so the caller can iterate it while
            // other threads add more. Returns null rather than an empty array when nothing is
            // pending.
            return pendingTraceObjects.isEmpty() ? null : pendingTraceObjects.toArray();
        }
    }

    public String toString() {
        // Null whenever the name is null.
        return name;
    }
}
