package com.fenvetra.ee.agent.commonservices.metricgeneration.metrics;

import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregation;

/**
 * A registered metric as its reporters see it: each reported value goes to the metric's aggregation.
 */
public class Metric2 {
    private final Metric metric;
    private final MetricAggregation aggregation;

    public Metric2(Metric metric, MetricAggregation aggregation) {
        this.metric = metric;
        this.aggregation = aggregation;
    }

    public Metric getMetric() {
        return metric;
    }

    /**
     * The aggregation is fixed when this object is made; moving the metric to another aggregation
     * later does not change where these values go.
     */
    public void report(long value) {
        aggregation.record(value);
    }

    public void reportValue(long value) {
        report(value);
    }
}
