package com.fenvetra.ee.agent.commonservices.metricgeneration.metrics;

import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregation;

/**
 * A metric waiting for the controller to give it an id, with the aggregation that collects its values.
 */
public class MetricRegistrationItem {
    private final Metric metric;
    private final MetricAggregation aggregation;

    public MetricRegistrationItem(Metric metric, MetricAggregation aggregation) {
        this.metric = metric;
        this.aggregation = aggregation;
    }

    public Metric getMetric() {
        return metric;
    }

    /**
     * takeUnregistered keeps an item only while this very aggregation, compared by identity, is
     * still the metric's registered one.
     */
    public MetricAggregation getAggregation() {
        return aggregation;
    }

    @Override
    public String toString() {
        return metric.getName();
    }
}
