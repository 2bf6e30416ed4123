package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

/**
 * A trace object that carries the one an interceptor handed back at the start of the call.
 */
public interface TraceObjectWrapper {
    /**
     * Returns the interceptor's own object, so callers can unwrap it before use.
     */
    Object getTraceObject();
}
