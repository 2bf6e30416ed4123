package com.fenvetra.ee.controller.api.dto;

public class MetricDataTimeslice {
    private MetricValue metricValue;

    public MetricValue getMetricValue() {
        return metricValue;
    }
}
