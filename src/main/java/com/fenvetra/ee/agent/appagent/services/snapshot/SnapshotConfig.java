package com.fenvetra.ee.agent.appagent.services.snapshot;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The limits of call stack snapshots: what a snapshot records, and how many snapshots are captured.
 */
public class SnapshotConfig {
    /**
     * The milliseconds from which a deferred exit call is recorded in the snapshot.
     */
    public static volatile int MAX_CALLS = 10;
    public static volatile int maxExitCalls = 500;
    public static volatile int maxEventsPerSnapshot = 500;
    public static volatile int snapshotWeight = 20;
    public static volatile int maxTraceCount = 5;
    /**
     * The error snapshots that may be captured at a time.
     */
    public static final AtomicInteger snapshotQueue = new AtomicInteger(10);
    public static volatile boolean debugTracing;
    public static volatile boolean stackTracesEnabled;
}
