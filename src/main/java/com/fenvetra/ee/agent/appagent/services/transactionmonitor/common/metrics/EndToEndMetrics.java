package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;

/**
 * Records transactions into the end-to-end metrics of their business transactions: the latency and the count.
 */
public class EndToEndMetrics {

    /**
     * The latency is added as one sample in milliseconds.
     */
    public void addResponseTime(int responseTimeMillis, TransactionContext transaction) {
        transaction.getTransactionInfo().getMetrics().getEndToEndLatency().add(responseTimeMillis);
    }

    public void addTransaction(TransactionContext transaction) {
        // Each transaction adds one, whatever its response time.
        transaction.getTransactionInfo().getMetrics().getEndToEndCount().add(1L);
    }
}
