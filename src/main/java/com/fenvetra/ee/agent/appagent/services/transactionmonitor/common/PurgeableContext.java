package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

/**
 * A transaction context that can be dropped before it completes, for the reason given.
 */
public interface PurgeableContext {

    /**
     * Drops the context without completing it, giving one of the purge reasons.
     */
    void purge(CurrentRequestContext$PurgeReason reason);
}
