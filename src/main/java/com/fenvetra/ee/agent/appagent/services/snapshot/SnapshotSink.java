/*
 * Destination for per-transaction snapshot results: one method takes a count, the other a list of
 * long ids.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;

import java.util.List;

public interface SnapshotSink {
    void recordCount(final TransactionContext p0, final int p1);
    
    void recordIds(final TransactionContext p0, final List<Long> p1);
}
