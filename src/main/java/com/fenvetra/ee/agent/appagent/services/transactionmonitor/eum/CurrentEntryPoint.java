package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionInfo;

/**
 * The transaction that began on the thread, as the entry point of the page request: its business transaction,
 * and the time since it began. The agent keeps no estimate of a running transaction's response time.
 */
class CurrentEntryPoint implements EntryPointMetrics {
    private final TransactionContext transactionContext;
    /**
     * Taken when this object is built, so getDuration counts from creation, not from the
     * transaction's own start.
     */
    private final long startTime = System.currentTimeMillis();
    private EUMRequestContext eumContext;

    CurrentEntryPoint(TransactionContext transactionContext) {
        this.transactionContext = transactionContext;
    }

    public boolean isDisabled() {
        return transactionContext.isExcluded();
    }

    public long getBtId() {
        final TransactionInfo info = transactionContext.getTransactionInfo();
        // 0 when the transaction has no info.
        return info != null ? info.getId() : 0L;
    }

    public void setEumContext(EUMRequestContext eumContext) {
        this.eumContext = eumContext;
    }

    public Long getEstimatedResponseTime() {
        return null;
    }

    public long getDuration() {
        // Based on the wall clock, so a clock change can make the duration jump or go negative.
        return System.currentTimeMillis() - startTime;
    }
}
