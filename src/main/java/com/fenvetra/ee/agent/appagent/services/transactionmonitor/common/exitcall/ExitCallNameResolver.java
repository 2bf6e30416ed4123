package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;

/**
 * Gives the correlation value that the current exit call of a transaction carries to the component it calls.
 */
public interface ExitCallNameResolver {
    /**
     * The context should hold the exit call whose header is wanted.
     */
    String resolve(TransactionContext context);
}
