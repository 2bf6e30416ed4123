package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotPolicy;
import com.fenvetra.ee.rest.controller.request.BTConfigurations;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * A snapshot policy: it takes the business transactions' snapshot settings, and decides for a transaction whether
 * it takes a snapshot.
 */
public interface SnapshotService {

    void applyConfigurations(BTConfigurations configurations);

    /**
     * The result is never taken for granted: callers check isTaken before snapshotting.
     */
    SnapshotResult resolve(TransactionContext context, long businessTransactionId);

    SnapshotPolicy getName();

    /**
     * A new lookup on each call. Static interface methods are not inherited, so it is called
     * through SnapshotService.
     */
    static Logger getLogger() {
        return Logger.getLogger(SnapshotService.class);
    }
}
