package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation;

/**
 * A way of bringing the values that transactions report into their metrics.
 */
public interface AggregationStrategy {
    /**
     * Brings the values reported so far into their metrics.
     */
    void flush();
}
