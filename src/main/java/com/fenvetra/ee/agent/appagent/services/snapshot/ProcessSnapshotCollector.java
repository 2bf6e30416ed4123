/*
 * Asks for a forced snapshot of each transaction it resolves while SnapshotService2.debugTracing
 * is set, and for none otherwise. It keeps no state, so applying configurations does nothing.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotPolicy;
import com.fenvetra.ee.rest.controller.request.BTConfigurations;

/**
 * Takes a snapshot of every transaction while the agent's debug tracing is on.
 */
public class ProcessSnapshotCollector implements SnapshotService {

    public void applyConfigurations(BTConfigurations configurations) {
    }

    public SnapshotResult resolve(TransactionContext context, long businessTransactionId) {
        // The flag is read on every call, so turning it on or off affects the next transaction
        // resolved.
        return SnapshotService2.debugTracing ? new SnapshotResult(true, SnapshotTrigger.forced()) : SnapshotResult.NONE;
    }

    public SnapshotPolicy getName() {
        return SnapshotPolicy.ON_DEMAND;
    }
}
