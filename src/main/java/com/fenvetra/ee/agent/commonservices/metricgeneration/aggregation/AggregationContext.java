package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.Metric;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricNotFoundException;

/**
 * Finds the aggregation that collects a metric's values.
 */
public interface AggregationContext {
    MetricAggregation getAggregation(Metric metric) throws MetricNotFoundException;
}
