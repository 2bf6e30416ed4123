package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;

/**
 * How an entry point continues the transaction that runs on its thread: the transaction, and the starter that the
 * entry point's interceptor made from the call (null when it makes none).
 */
public class TransactionContinuationInfo {
    private final TransactionContext transactionContext;
    /**
     * Null when the entry point's interceptor made no starter from the call.
     */
    private final TransactionStarter starter;

    /**
     * Both values are kept as given; neither is checked.
     */
    public TransactionContinuationInfo(TransactionContext transactionContext, TransactionStarter starter) {
        this.transactionContext = transactionContext;
        this.starter = starter;
    }

    public TransactionContext getTransactionContext() {
        return transactionContext;
    }

    public TransactionStarter getStarter() {
        return starter;
    }
}
