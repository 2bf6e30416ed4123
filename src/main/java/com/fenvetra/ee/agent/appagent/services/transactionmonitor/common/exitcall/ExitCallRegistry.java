package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CachedExitCall;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo;
import com.fenvetra.ee.agent.util.BackendRef;

import java.util.Collection;
import java.util.Map;

/**
 * The backends that the agent's exit calls were resolved to, the calls still waiting for a resolution and the
 * components that incoming correlation named.
 */
public interface ExitCallRegistry {
    CachedExitCall getBackendByName(String name);

    void putBackendByName(String name, CachedExitCall backend);

    CachedExitCall getBackendByKey(String key);

    void putBackendByKey(String key, CachedExitCall backend);

    /**
     * findRegisteredBackend reads this one for the resolved component.
     */
    CachedExitCall getBackend(ExitCallInfo exitCallInfo);

    /**
     * findUnregisteredBackend reads this one for the cached id.
     */
    CachedExitCall getResolvedBackend(ExitCallInfo exitCallInfo);

    Map<ExitCallInfo, CachedExitCall> getBackendsByCall();

    Map<ExitCallInfo, CachedExitCall> getResolvedCallsMap();

    void removeResolvedBackend(long backendId);

    /**
     * ExitCallHandler.createBackend passes the backend's display name here.
     */
    void assignOverflowBackend(ExitCallInfo exitCallInfo, String nodeName);

    BackendState getBackendState(BackendRef backendRef);

    Collection<ExitCallInfo> getUnresolvedCalls();

    /**
     * @return whether the exit calls waiting for a resolution reached the discovered backends limit
     */
    boolean isFull();

    boolean isKnown(BackendRef backendRef);

    boolean isEligible(BackendRef backendRef);

    void register(Long componentId);

    void markAsync(BackendRef backendRef);

    boolean hasPendingChanges();

    /**
     * ExitCallTracker puts these into every business transaction registration request.
     */
    Collection<Long> getPendingRegistrations();

    void markComponentResolved(Long componentId);

    /**
     * Called when the controller resets the node's configuration.
     */
    void clear();
}
