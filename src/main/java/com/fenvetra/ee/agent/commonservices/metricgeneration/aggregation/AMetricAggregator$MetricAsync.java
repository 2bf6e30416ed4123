package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation;

/**
 * When the aggregators hand recorded values to the background queue instead of aggregating them at once.
 */
public enum AMetricAggregator$MetricAsync {
    never,
    sometimes,
    always
}
