package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestUserExperience;

/**
 * Records transactions into the aggregated metrics of their business transactions: the average response time, and
 * the slow and very slow counts by the user experience of the transaction.
 */
public class BusinessTransactionAggregator {

    /**
     * The response time goes into the business transaction's average as one sample, in
     * milliseconds.
     */
    public void addResponseTime(int responseTimeMillis, TransactionContext transaction) {
        transaction.getTransactionInfo().getMetrics().getAvgResponseTime().add(responseTimeMillis);
    }

    public void addTransaction(TransactionContext transaction) {
        final BusinessTransactionMetrics metrics = transaction.getTransactionInfo().getMetrics();
        // Only SLOW and VERY_SLOW transactions are counted. Any other status leaves both counts
        // unchanged, and each transaction adds at most one.
        if (transaction.getStatus() == RequestUserExperience.SLOW) {
            metrics.getWarningSla().add(1L);
        } else if (transaction.getStatus() == RequestUserExperience.VERY_SLOW) {
            metrics.getCriticalSla().add(1L);
        }
    }
}
