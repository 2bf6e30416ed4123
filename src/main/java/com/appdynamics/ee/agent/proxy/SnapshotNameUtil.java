package com.appdynamics.ee.agent.proxy;

import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotResult;

/**
 * The snapshot of a transaction that continues one whose snapshot an upstream agent took: it is required, and it
 * has no trigger of its own, so it keeps the default name.
 */
class SnapshotNameUtil {
    /**
     * A single shared instance. Its null trigger makes hasDefaultName return true.
     */
    private static final SnapshotResult CONTINUING = new SnapshotResult(true, null, null, null, null);

    static SnapshotResult getContinuingResult() {
        return CONTINUING;
    }

    /**
     * A null result throws.
     */
    static boolean hasDefaultName(final SnapshotResult result) {
        return result.getTrigger() == null;
    }
}
