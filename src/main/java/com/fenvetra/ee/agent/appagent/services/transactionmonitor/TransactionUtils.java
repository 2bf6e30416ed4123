package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionInfo;

/**
 * Questions about business transactions that the detection of transactions asks of the node's monitor.
 */
public final class TransactionUtils {

    private TransactionUtils() {
    }

    /**
     * @return whether the capture of that business transaction's requests was asked for on the node's monitor
     */
    public static boolean isCaptureRequested(TransactionInfo transaction) {
        // The transaction must not be null, since its id is what gets checked.
        return TransactionMonitorService.getTransactionMonitor().isCaptureRequested(transaction.getId());
    }
}
