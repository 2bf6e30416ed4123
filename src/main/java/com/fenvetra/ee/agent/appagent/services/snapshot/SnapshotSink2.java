/*
 * Receives the list of ExitCallInfo2 hotspots gathered for a snapshot, together with its
 * TransactionContext.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;

import java.util.List;

public interface SnapshotSink2 {
    void handleSnapshot(List<ExitCallInfo2> hotspots, TransactionContext context);
}
