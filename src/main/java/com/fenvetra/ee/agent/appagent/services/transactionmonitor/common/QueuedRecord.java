package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.Aggregator;

/**
 * A value recorded on a thread, queued until the reporting thread aggregates it. A record that knows its thread
 * goes back to that thread's queue of spare records once applied.
 */
public class QueuedRecord {
    private long value;
    private Aggregator aggregator;
    private final Thread thread;

    public QueuedRecord(long value, Aggregator aggregator, Thread thread) {
        this.value = value;
        this.aggregator = aggregator;
        this.thread = thread;
    }

    /**
     * Reuses a spare record without allocating: value and aggregator are replaced, and the owning
     * thread stays.
     */
    public void reset(long value, Aggregator aggregator) {
        this.value = value;
        this.aggregator = aggregator;
    }

    public void apply() {
        // The aggregator must be non-null, or this throws.
        aggregator.aggregate(value);
    }

    public Thread getThread() {
        return thread;
    }
}
