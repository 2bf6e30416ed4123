package com.fenvetra.ee.agent.commonservices.metricgeneration.metrics;

/**
 * How the values recorded for a metric during one interval are combined.
 */
public enum MetricAggregatorType {
    AVERAGE,
    ADVANCED_AVERAGE,
    SUM,
    OBSERVATION,
    OBSERVATION_FOREVERINCREASING,
    /**
     * createAggregation has no case for this; percentile aggregations come from PercentileBase.
     */
    PERCENTILE
}
