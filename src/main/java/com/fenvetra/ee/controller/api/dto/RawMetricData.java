package com.fenvetra.ee.controller.api.dto;

/**
 * One value of a registered metric, by the controller's id of the metric.
 */
public class RawMetricData implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    private final long metricId;
    private final RawMetricValue value;

    /**
     * Both fields are final. value is kept by reference, so later setter calls on it show here.
     */
    public RawMetricData(long metricId, RawMetricValue value) {
        this.metricId = metricId;
        this.value = value;
    }

    public long getMetricId() {
        return metricId;
    }

    public RawMetricValue getValue() {
        return value;
    }
}
