package com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.InvocationContext;

/**
 * Decides which service endpoints are tracked: an invocation below the policy's weight is not, and a new
 * endpoint is registered only while the limits allow.
 */
public interface ThrottlePolicy {
    /**
     * True means the invocation's endpoints are not tracked.
     */
    boolean isThrottled(InvocationContext invocationContext);

    Long register(ServiceEndpointKey key);
}
