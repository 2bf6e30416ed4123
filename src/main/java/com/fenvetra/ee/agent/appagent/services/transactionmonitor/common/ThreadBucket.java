package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.Aggregator;

/**
 * The values one thread recorded and not yet moved to a shared bucket.
 */
public class ThreadBucket {
    private static final int CAPACITY = 64;

    /**
     * The id is that of the thread that builds the bucket, not of later callers.
     */
    final long threadId = Thread.currentThread().getId();
    final long[] values = new long[CAPACITY];
    final Aggregator[] aggregators = new Aggregator[CAPACITY];
    int count;

    /**
     * @return whether the bucket is full and must be moved to a shared bucket
     */
    public boolean add(long value, Aggregator aggregator) {
        values[count] = value;
        aggregators[count] = aggregator;
        count++;
        // Once this returns true, the caller must move and reset the bucket. A 65th add without a
        // reset throws ArrayIndexOutOfBoundsException.
        return count == CAPACITY;
    }

    public void reset() {
        // Only the used aggregator slots are cleared, to drop their references. The old values are
        // simply overwritten later.
        java.util.Arrays.fill(aggregators, 0, count, null);
        count = 0;
    }
}
