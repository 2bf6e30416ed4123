package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;

/**
 * Where the transaction caches find the provider of the thread's current transaction context (the transaction
 * monitor) and the mapper of correlation ids to the names their transactions were given.
 */
public final class TransactionServices {
    /**
     * There is one mapper for the whole process, shared by every caller.
     */
    private static final TransactionIdMapper idMapper = new TransactionIdMapper();

    private TransactionServices() {
    }

    public static TransactionMonitor getContextProvider() {
        // The monitor instance is fetched on every call rather than held here.
        return TransactionMonitor.getInstance();
    }

    public static TransactionIdMapper getIdMapper() {
        return idMapper;
    }
}
