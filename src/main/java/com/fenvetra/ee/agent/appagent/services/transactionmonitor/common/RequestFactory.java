package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.InvocationContext;

/**
 * Starts a thread's request context: its start time, and the invocation's request marked in progress.
 */
public class RequestFactory {

    public void start(TransactionContext2 context, InvocationContext invocationContext, long startTime) {
        context.setStartTime(startTime);
        // Cleared at every start, so a reused context begins its request unmarked.
        context.setDirty(false);
        invocationContext.setRequestInProgress(true);
    }
}
