package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.InvocationContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;

/**
 * Purges a thread's request context: the invocation lets go of it and its request is no longer in progress.
 */
public class EntryFactory {

    public void purge(TransactionContext2 context, PurgeCause cause, CurrentRequestContext$PurgeReason reason) {
        final InvocationContext invocationContext = TransactionMonitorService.getInstance().getInvocationContext();
        // Clears the invocation's context only when it is this one, so another context on the
        // thread stays.
        if (invocationContext.getTransactionContext() == context) {
            invocationContext.clearTransactionContext();
        }
        // Either way the request stops being in progress and the context is marked dirty.
        invocationContext.setRequestInProgress(false);
        context.setDirty(true);
    }
}
