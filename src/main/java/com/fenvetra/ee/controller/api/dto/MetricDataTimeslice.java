/*
 * One timeslice of metric data, holding a single metric value that may be null.
 */
package com.fenvetra.ee.controller.api.dto;

public class MetricDataTimeslice implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    private MetricValue metricValue;

    public MetricValue getMetricValue() {
        return metricValue;
    }
}
