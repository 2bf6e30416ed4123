package com.fenvetra.ee.agent.appagent.services.snapshot.callstack;

import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotService2;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.commonservices.AgentServices;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledHandle;
import com.fenvetra.ee.util.spi.Scheduler;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The counts that a call stack capture policy decides on: the snapshots, error snapshots, traces and exit calls
 * of the current interval, and the captures that run. A subclass tells which transaction gets a capture; the counts
 * start again each interval.
 */
public abstract class CallStackCollector implements SnapshotCountTracker, JavaSpecificHook {
    protected static final Logger LOG = Logger.getLogger(CallStackCollector.class);
    /**
     * At most 10 captures count as running before canTakeSnapshot turns further ones down.
     */
    private static final int maxConcurrentCaptures = 10;

    protected final AtomicInteger snapshotCount = new AtomicInteger();
    protected final AtomicInteger errorSnapshotCount = new AtomicInteger();
    protected final AtomicInteger traceCount = new AtomicInteger();
    protected final AtomicInteger exitCallCount = new AtomicInteger();
    protected final CaptureLimiter captureLimiter = new CaptureLimiter(maxConcurrentCaptures);

    protected final Scheduler scheduler;
    protected final SnapshotService snapshotService;
    protected final AgentServices agentServices;
    /**
     * The counts start anew every 60 seconds unless setInterval changes it.
     */
    private volatile int intervalSeconds = 60;
    private volatile boolean enabled = true;
    private volatile boolean paused;
    private ScheduledHandle resetTask;

    protected CallStackCollector(Scheduler scheduler, SnapshotService snapshotService, AgentServices agentServices) {
        this.scheduler = scheduler;
        this.snapshotService = snapshotService;
        this.agentServices = agentServices;
    }

    /**
     * @param error    whether the transaction had an error
     * @param exitCall whether the capture is of an exit call
     * @return whether the transaction's call stack is captured
     */
    public abstract boolean shouldCaptureCallStack(boolean error, boolean exitCall, TransactionContext context);

    /**
     * @return whether this policy samples in error mode
     */
    public abstract boolean b();

    public synchronized void start() {
        if (resetTask == null) {
            // There is only one reset task: start does nothing while it exists. The first reset
            // comes one full interval after start.
            resetTask = scheduler.scheduleAtFixedRate(this, intervalSeconds, intervalSeconds, AgentTimeUnit.SECONDS);
        }
    }

    public synchronized void stop() {
        if (resetTask != null) {
            resetTask.cancel(false);
            resetTask = null;
        }
    }

    /**
     * Starts the counts of a new interval.
     */
    public void run() {
        // Running captures are not reset here; they hold their place in the limiter until
        // released.
        snapshotCount.set(0);
        errorSnapshotCount.set(0);
        traceCount.set(0);
        exitCallCount.set(0);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * A running reset task is restarted so the new interval applies, which also moves the next
     * reset a full interval out. A stopped collector only keeps the value for its next start.
     */
    public synchronized void setInterval(int seconds) {
        this.intervalSeconds = seconds;
        if (resetTask != null) {
            stop();
            start();
        }
    }

    public boolean canSnapshot(TransactionContext context) {
        return enabled && !paused && shouldCaptureCallStack(context.hasError(), false, context);
    }

    public void recordSnapshot(TransactionContext context) {
        // Counted even when the limiter is saturated; only canTakeSnapshot keeps further captures
        // from starting.
        captureLimiter.acquire();
        if (context.hasError()) {
            errorSnapshotCount.incrementAndGet();
        } else {
            snapshotCount.incrementAndGet();
        }
    }

    public void attach(TransactionContext context) {
        // attach, release and recordExit each give one capture back. An extra release leaves the
        // count at zero, not below it.
        captureLimiter.release();
    }

    public void release(TransactionContext context) {
        captureLimiter.release();
    }

    public void recordExit(boolean originating) {
        captureLimiter.release();
    }

    public boolean canTakeSnapshot() {
        return enabled && !paused && !captureLimiter.isSaturated();
    }

    public boolean isHotspotAllowed() {
        // The trace count rises on every call where a snapshot may be taken, even past the
        // maximum. Example: with a maximum of 5, the sixth call in an interval returns false.
        return canTakeSnapshot() && traceCount.incrementAndGet() <= SnapshotService2.maxTraceCount;
    }

    public SnapshotCountTracker toggleErrorSampling() {
        return this;
    }
}
