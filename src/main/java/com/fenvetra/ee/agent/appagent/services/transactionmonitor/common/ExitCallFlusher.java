package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.CorrelationContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext5;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;

/**
 * Moves the exit calls that a thread's transaction context made into the transaction of the correlation it served.
 */
public final class ExitCallFlusher {

    private ExitCallFlusher() {
    }

    /**
     * Adds to whatever transaction context the correlation holds now. A correlation without one
     * throws NullPointerException.
     */
    public static void flushExitCall(CorrelationContext correlation, SnapshotExitCall exitCall) {
        correlation.getTransactionContext().addSnapshotCall(exitCall);
    }

    /**
     * Marks the thread's transaction context as holding nothing that is not flushed.
     */
    public static void flushTransaction(TransactionContext5 transaction) {
        // Only TransactionContext2 keeps a dirty flag. Other contexts, and null, are left as they
        // are.
        if (transaction instanceof TransactionContext2) {
            ((TransactionContext2) transaction).setDirty(false);
        }
    }
}
