package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext;

/**
 * Finishes the snapshot of a transaction that ends away from the thread it started on, in the snapshot service
 * that the EJB monitor was set up with.
 */
public class SnapshotHandler {
    private static volatile SnapshotContext snapshotContext;

    /**
     * Each construction replaces the shared static context, so the last handler built wins for all
     * callers.
     */
    public SnapshotHandler(SnapshotContext snapshotContext) {
        SnapshotHandler.snapshotContext = snapshotContext;
    }

    public static void handleSnapshot(Object transaction) {
        final SnapshotContext context = snapshotContext;
        // Before any handler exists, or for anything but a transaction context, nothing happens.
        if (context != null && transaction instanceof TransactionContext) {
            context.finishTransaction((TransactionContext) transaction);
        }
    }
}
