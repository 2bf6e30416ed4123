package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

/**
 * Decides whether a snapshot may be taken now.
 */
public interface SnapshotGuard {
    /**
     * @return whether no snapshot may be taken in the current minute
     */
    boolean isBlocked();

    /**
     * Counts a snapshot of the given thing, if its count and the total allow one more.
     *
     * @return whether the snapshot may be taken
     */
    boolean tryAcquire(long thingId);
}
