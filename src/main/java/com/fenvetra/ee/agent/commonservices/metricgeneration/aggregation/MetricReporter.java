package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation;

/**
 * An aggregation strategy to which transactions report their metric values by transaction id.
 */
public interface MetricReporter extends AggregationStrategy {
    /**
     * The id is that of the transaction reporting the metric's value.
     */
    void report(long id, MetricAggregation metric);
}
