package com.fenvetra.ee.agent.appagent.services.snapshot;

/**
 * The limits of call stack snapshots: what a snapshot records.
 */
public class SnapshotConfig {
    /**
     * The milliseconds from which a deferred exit call is recorded in the snapshot.
     */
    public static volatile int MAX_CALLS = 10;
    /**
     * Volatile, so a changed limit is seen by every thread without locking.
     */
    public static volatile int maxExitCalls = 500;
}
