package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CachedExitCall;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ResolvedBackend;

import java.util.Collection;

/**
 * Names the backend of an exit call when the call ends and hands it to the backend caches.
 */
public interface ExitCallHandler {
    void process(Object invokedObject, String className, String methodName, Object[] params, Throwable thrown,
                 Object returnValue, TransactionContext context, ExitCallInfo2 exitCallInfo);

    /**
     * @return the backend id that the exit call is known under while it has not resolved to a component, or null
     */
    default ResolvedBackend findUnregisteredBackend(ExitCallInfo exitCallInfo) {
        // Only the cached id is used. The result names no component and is never marked as
        // requested by the application.
        final CachedExitCall backend = AbstractExitCallHandler.getExitCallRegistry().getResolvedBackend(exitCallInfo);
        return backend != null && backend.getCachedId() != null
                ? new ResolvedBackend(backend.getCachedId(), false, null) : null;
    }

    /**
     * @return the component that the exit call's backend resolved to, and whether it is another application's, or
     * null
     */
    default ResolvedBackend findRegisteredBackend(ExitCallInfo exitCallInfo) {
        final ExitCallRegistry registry = AbstractExitCallHandler.getExitCallRegistry();
        final CachedExitCall backend = registry.getBackend(exitCallInfo);
        // A backend that is known but not yet resolved to a component is treated as not found.
        if (backend == null || backend.getResolvedId() == null) {
            return null;
        }
        // Without a state, the backend is reported as not requested by the application.
        final BackendState state = registry.getBackendState(backend.getBackendIdentifier());
        // The backend id is the identifier's text; the component is the resolved id.
        return new ResolvedBackend(backend.getBackendIdentifier().toString(), state != null && state.isRequestResolved(),
                backend.getResolvedId());
    }

    /**
     * @return the exit calls whose backends wait for the controller to resolve them
     */
    default Collection<ExitCallInfo> getPendingBackends() {
        // This returns whatever the registry's getUnresolvedCalls returns.
        return AbstractExitCallHandler.getExitCallRegistry().getUnresolvedCalls();
    }

    /**
     * Hands a new backend to the backend caches, which ask the controller to resolve it (or report it under the
     * overflow backend when the backend limits are reached).
     */
    default void createBackend(ExitCallInfo exitCallInfo, String displayName) {
        // The display name is passed on as the node name.
        AbstractExitCallHandler.getExitCallRegistry().assignOverflowBackend(exitCallInfo, displayName);
    }
}
