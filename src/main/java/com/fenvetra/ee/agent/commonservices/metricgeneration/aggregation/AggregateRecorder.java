package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation;

/**
 * An aggregation strategy that records values per thread and moves them to the shared aggregates in the
 * background; flushing moves the calling thread's pending values.
 */
public interface AggregateRecorder extends AggregationStrategy {
    void record(long value, Aggregator aggregator);

    void flushThreadBucket();

    /**
     * Moves only the calling thread's pending values.
     */
    default void flush() {
        flushThreadBucket();
    }
}
