package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

/**
 * A context that keeps the trace objects of interceptors still pending when it ends, so that they can be cleaned.
 */
public interface TrackedContext {

    /**
     * Every transaction context has this, through TransactionContext5.
     */
    Object[] getPendingTraceObjects();
}
