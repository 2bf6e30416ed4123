package com.fenvetra.ee.agent.appagent.services.snapshot.callstack;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;

/**
 * Decides how many call stack snapshots are taken: which transactions get one, while the limits of the current
 * interval allow it.
 */
public interface SnapshotCountTracker {

    /**
     * Counting applies only while the tracker is started; stop ends it.
     */
    void start();

    void stop();

    void setEnabled(boolean enabled);

    void setPaused(boolean paused);

    /**
     * Sets the length, in seconds, of the interval after which the counts start again.
     */
    void setInterval(int seconds);

    boolean canSnapshot(TransactionContext context);

    void recordSnapshot(TransactionContext context);

    /**
     * Counts the call stack capture that starts for the transaction, until it is released; a kernel's collector is
     * handed the snapshot that a language agent completed ({@code attachCallStackFrame}), and frees its place.
     */
    void attach(TransactionContext context);

    /**
     * Frees the place that attach counted for the transaction.
     */
    void release(TransactionContext context);

    /**
     * Releases a snapshot that was decided for a transaction but not taken.
     *
     * @param originating whether the transaction started on this tier
     */
    void recordExit(boolean originating);

    boolean canTakeSnapshot();

    boolean isHotspotAllowed();

    /**
     * @return the tracker that samples in the other mode (with or without error sampling)
     */
    SnapshotCountTracker toggleErrorSampling();
}
