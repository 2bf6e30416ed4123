package com.fenvetra.ee.agent.appagent.services.snapshot;

/**
 * When a call counts as slow: the milliseconds from which an exit call (of a database, or of any other kind) is
 * kept in a snapshot, and, for a sampled method, the average and number of slow calls that make it a hotspot.
 */
public class SnapshotThresholds {
    /**
     * Static and volatile, so a new value set on one thread is seen by all callers at once; both
     * thresholds start at 10 milliseconds.
     */
    public static volatile int defaultThreshold = 10;
    public static volatile int typedThreshold = 10;

    private final long maxAverage;
    private final int maxSlowCount;

    public SnapshotThresholds(long maxAverage, int maxSlowCount) {
        this.maxAverage = maxAverage;
        this.maxSlowCount = maxSlowCount;
    }

    public long getMaxAverage() {
        return maxAverage;
    }

    public int getMaxSlowCount() {
        return maxSlowCount;
    }
}
