package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;

/**
 * The limits of what the transaction monitor counts, as its service is configured: the names counted per
 * descriptor.
 */
public final class TransactionLimits {

    private TransactionLimits() {
    }

    public static int getMaxNameCount() {
        // Not cached: each call asks the service for its current buffer size.
        return TransactionMonitorService.getBufferSize();
    }
}
