package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotPolicy;
import com.fenvetra.ee.rest.controller.request.BTConfigurations;

/**
 * Passes on the snapshot that an upstream tier took: while propagation is on, a transaction whose caller asked for
 * its snapshot gets one.
 */
public class PassthroughService implements SnapshotService {

    public void applyConfigurations(BTConfigurations configurations) {
    }

    public SnapshotResult resolve(TransactionContext context, long businessTransactionId) {
        // With propagation off, the upstream request is ignored.
        if (SnapshotService2.propagationEnabled && context.isSnapshotRequestedUpstream()) {
            return new SnapshotResult(true, SnapshotTrigger.onDemand());
        }
        return SnapshotResult.NONE;
    }

    /**
     * Reported under the same policy name as ProcessSnapshotCollector.
     */
    public SnapshotPolicy getName() {
        return SnapshotPolicy.ON_DEMAND;
    }
}
