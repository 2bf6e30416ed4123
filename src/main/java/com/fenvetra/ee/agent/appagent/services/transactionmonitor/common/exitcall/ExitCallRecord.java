package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CachedExitCall;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo;
import com.fenvetra.ee.agent.util.BackendRef;

import java.util.Collection;
import java.util.Map;

/**
 * The state of an exit call cache: its backends by exit call and their states, the exit calls it resolved, and the
 * components they resolved to (all of them when the state is a full reset).
 */
public class ExitCallRecord {
    private final Map<ExitCallInfo, CachedExitCall> backendsByCall;
    private final Map<BackendRef, BackendState> backendStates;
    private final Collection<ExitCallInfo> exitCallIds;
    private final Collection<Long> resolvedComponentIds;
    /**
     * When set, the resolved component ids cover every component the cache resolved, not only the
     * ones that changed.
     */
    private final boolean fullReset;

    public ExitCallRecord(Map<ExitCallInfo, CachedExitCall> backendsByCall, Map<BackendRef, BackendState> backendStates,
                          Collection<ExitCallInfo> exitCallIds, Collection<Long> resolvedComponentIds, boolean fullReset) {
        // None of the collections is copied, so later changes by the caller show through this
        // record.
        this.backendsByCall = backendsByCall;
        this.backendStates = backendStates;
        this.exitCallIds = exitCallIds;
        this.resolvedComponentIds = resolvedComponentIds;
        this.fullReset = fullReset;
    }

    public Map<ExitCallInfo, CachedExitCall> getBackendsByCall() {
        return backendsByCall;
    }

    public Map<BackendRef, BackendState> getBackendStates() {
        return backendStates;
    }

    public Collection<ExitCallInfo> getExitCallIds() {
        return exitCallIds;
    }

    public Collection<Long> getResolvedComponentIds() {
        return resolvedComponentIds;
    }

    public boolean isFullReset() {
        return fullReset;
    }
}
