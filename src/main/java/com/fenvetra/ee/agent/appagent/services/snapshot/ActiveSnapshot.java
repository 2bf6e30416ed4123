/*
 * Tracks one diagnostic session's snapshot budget. canCollect checks three things for each
 * transaction: the open flag, the total count and the time elapsed. incrementCollected counts a
 * taken snapshot and closes the session once the period's threshold is reached, and refresh
 * reopens it for the next period. Duration and threshold start at zero, so canCollect stays false
 * until the duration is set.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionInfo;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotPolicy;
import com.fenvetra.ee.util.Clock;

/**
 * A diagnostic session of a business transaction: it takes up to its maximum of snapshots, at most its threshold
 * (at least one) in each check period, until its duration is over.
 */
public class ActiveSnapshot {
    private final TransactionInfo transaction;
    private final int maxSnapshots;
    /**
     * Set at construction, so the duration counts from when the session was created, not from when
     * setDurationMillis is called.
     */
    private final long startTime = Clock.now();
    private SnapshotPolicy policy;
    private String sessionGuid;
    private String source;
    private long durationMillis;
    private int interval;
    private int threshold;
    private int captureLevel;
    /**
     * Volatile so that canCollect, which takes no lock, reads the count that incrementCollected
     * last wrote.
     */
    private volatile int snapshotCount;
    private int periodCount;
    private volatile boolean open = true;

    public ActiveSnapshot(SnapshotPolicy policy, TransactionInfo transaction, int maxSnapshots, String sessionGuid) {
        this.policy = policy;
        this.transaction = transaction;
        this.maxSnapshots = maxSnapshots;
        this.sessionGuid = sessionGuid;
    }

    /**
     * @return whether the session takes the snapshot of the next transaction
     */
    public boolean canCollect() {
        // Example: with maxSnapshots 5 and durationMillis 60000, this is true while fewer than 5
        // were taken, less than a minute has passed since construction, and the current period is
        // still open.
        return open && snapshotCount < maxSnapshots && Clock.now() - startTime < durationMillis;
    }

    public synchronized void incrementCollected() {
        snapshotCount++;
        // Example with threshold 3: periodCount becomes 1 and then 2, and the session stays open;
        // at 3 it closes. A threshold of 0 or 1 closes it after the first snapshot.
        open = ++periodCount < threshold;
    }

    /**
     * Opens the session for the snapshots of another check period: the sessions are checked periodically.
     */
    public synchronized void refresh() {
        // Only the period count is reset; snapshotCount carries over, so maxSnapshots still caps
        // the whole session.
        periodCount = 0;
        open = true;
    }

    public String getSessionId() {
        return sessionGuid;
    }

    public SnapshotPolicy getSessionPolicy() {
        return policy;
    }

    public String getSnapshotKey() {
        return source;
    }

    public SnapshotOptions getOptions() {
        // A new options object is built from the capture level on each call.
        return new SnapshotOptions(captureLevel);
    }

    public TransactionInfo getTransaction() {
        return transaction;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getSnapshotCount() {
        return snapshotCount;
    }

    public int getMaxSnapshots() {
        return maxSnapshots;
    }

    public long getDurationMillis() {
        return durationMillis;
    }

    public void setDurationMillis(long durationMillis) {
        this.durationMillis = durationMillis;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public void setPolicy(SnapshotPolicy policy) {
        this.policy = policy;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setCaptureLevel(int captureLevel) {
        this.captureLevel = captureLevel;
    }

    public String getSessionGuid() {
        return sessionGuid;
    }

    public void setSessionGuid(String sessionGuid) {
        this.sessionGuid = sessionGuid;
    }
}
