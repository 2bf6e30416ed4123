/*
 * Decides which transactions get a call stack sample, and does so only while the configuration
 * switch is off. An errored transaction is due while the error count stays within one shared
 * limit; any transaction is due while running entries stay below another. Entries and exits move
 * the running count. The error count is cleared by resetCounters and by runScheduledReset.
 * switchMode hands over to a new default sampler.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot.callstack;

import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotService2;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotService3;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.commonservices.AgentServices;
import com.fenvetra.ee.util.javaspecific.FailureCounter;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.CounterValue;
import com.fenvetra.ee.util.spi.Scheduler;

/**
 * The sampler of the error sampling mode: besides the transactions that the concurrency limit lets through, it
 * samples failed transactions, up to a count each minute.
 */
public class LeafCallStackSampler extends AbstractCallStackSampler implements ErrorSamplingCountTracker {
    private final SnapshotService3 config;
    private final CounterValue activeCounter = new FailureCounter(0);
    private final CounterValue errorCounter = new FailureCounter(0);

    public LeafCallStackSampler(Scheduler scheduler, SnapshotService3 config, AgentServices services) {
        super(scheduler, services);
        this.config = config;
    }

    @Override
    public synchronized void start() {
        super.start();
        // Scheduled 60 seconds out, in addition to the base class's tasks.
        scheduleTask(new CallStackResetTask(this), 60L, AgentTimeUnit.SECONDS);
    }

    static void runScheduledReset(LeafCallStackSampler sampler) {
        sampler.resetSecondaryCounter();
    }

    @Override
    public void recordEntry(boolean originating, boolean async) {
        activeCounter.increment();
    }

    @Override
    public void recordExit(boolean originating) {
        activeCounter.decrement();
    }

    @Override
    public boolean canSample() {
        return !config.isEnabled();
    }

    @Override
    public boolean isSampleDue(boolean originating, boolean async, TransactionContext context) {
        if (config.isEnabled()) {
            return false;
        }
        // The error count grows only for errored transactions, and it keeps growing past its
        // limit. With an error limit of 5, the first five errored transactions are due at once,
        // and the sixth falls through to the running-count test.
        if (context.hasError() && errorCounter.incrementAndGet() <= SnapshotService2.exitQueue.getValue()) {
            return true;
        }
        return activeCounter.getValue() < SnapshotService2.snapshotQueue.getValue();
    }

    @Override
    void resetCounters() {
        activeCounter.setValue(0);
        errorCounter.setValue(0);
    }

    @Override
    void resetSecondaryCounter() {
        errorCounter.setValue(0);
    }

    @Override
    public SnapshotCountTracker switchMode() {
        // This sampler stops before the new one is returned, and its counts are not passed on.
        stop();
        return new DefaultCallStackSampler(scheduler, config, services);
    }

    @Override
    public String toString() {
        // Reads as "LeafCallStackSampler running/limit errors/limit", for example
        // "LeafCallStackSampler 3/10 2/5".
        return getClass().getSimpleName() + ' ' + activeCounter.getValue() + '/' + SnapshotService2.snapshotQueue.getValue()
                + ' ' + errorCounter.getValue() + '/' + SnapshotService2.exitQueue.getValue();
    }
}
