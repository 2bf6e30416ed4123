package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionRegistrationResult;
import com.fenvetra.ee.rest.controller.request.BTRegistrationRequest;
import com.fenvetra.ee.util.collections.CollectionUtil;

/**
 * Carries the components that the agent's exit calls reached and that wait for their registration with each
 * business transaction registration, and marks those that the controller's answer resolved.
 */
public class ExitCallTracker {
    private final ExitCallRegistry registry;

    public ExitCallTracker(ExitCallRegistry registry) {
        this.registry = registry;
    }

    public void configureRequest(BTRegistrationRequest request) {
        // Every pending registration goes out with each request. The registry decides when an id
        // stops being pending.
        request.setPendingComponentIds(CollectionUtil.toLongArray(registry.getPendingRegistrations()));
    }

    public void processRegistrationResult(TransactionRegistrationResult result) {
        // Only the ids this answer lists are marked; the others stay as the registry holds them.
        for (long componentId : result.getResolvedComponentIds()) {
            registry.markComponentResolved(componentId);
        }
    }
}
