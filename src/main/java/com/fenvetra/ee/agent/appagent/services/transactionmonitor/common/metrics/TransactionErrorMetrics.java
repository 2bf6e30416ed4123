package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;

import java.util.concurrent.atomic.AtomicLong;

/**
 * The count of the errors that raise events, whether or not a transaction is given.
 */
public class TransactionErrorMetrics {
    private final AtomicLong errors = new AtomicLong();

    public void addErrors(TransactionContext context, int count) {
        // The atomic add lets many threads report without a lock. A negative count lowers the
        // total.
        errors.addAndGet(count);
    }
}
