package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation;

/**
 * Takes one value into an aggregate.
 */
public interface Aggregator {
    /**
     * Implementations decide how the value combines with the values taken before.
     */
    void aggregate(long value);
}
