package com.fenvetra.ee.util.javaspecific.scheduler;

import java.util.concurrent.ScheduledFuture;

/**
 * The future of a task that a PoolExecutor runs.
 */
interface TrackedFuture<V> extends ScheduledFuture<V> {

    /**
     * Interface fields are implicitly public static final, so this is a constant false for every
     * implementation.
     */
    boolean controlFlag = false;

    /**
     * Cancels the task; a non-zero mode also interrupts a run in progress.
     */
    boolean cancelWithMode(int mode);

    /**
     * Lets the coming runs of a repeated task go ahead (true) or skips them (false).
     */
    void setEnabled(boolean enabled);

    /**
     * Waits up to timeoutMillis for a run in progress to end; returns whether none runs.
     */
    boolean awaitIdle(long timeoutMillis) throws InterruptedException;
}
