package com.fenvetra.ee.controller.api.dto;

/**
 * The values of one metric over its timeslices.
 */
public class MetricData implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    private long metricId;
    private MetricDataTimeslice[] dataTimeslices;

    public long getMetricId() {
        return metricId;
    }

    public MetricDataTimeslice[] getDataTimeslices() {
        return dataTimeslices;
    }

    /**
     * The value of the first timeslice, or null when there is none.
     */
    public static MetricValue getMetricValueForFirstTimeslice(MetricData metricData) {
        // A null MetricData is treated like one with no timeslices.
        MetricDataTimeslice[] timeslices = metricData == null ? null : metricData.getDataTimeslices();
        // A null first slice returns null here; a slice whose value is null also returns null
        // below.
        if (timeslices == null || timeslices.length == 0 || timeslices[0] == null) {
            return null;
        }
        return timeslices[0].getMetricValue();
    }

    /**
     * The first timeslice's value ({@code isTypeValue}) or current value, 0 when there is none.
     */
    public static long getMetricValueForFirstTimeslice(MetricData metricData, boolean isTypeValue) {
        MetricValue value = getMetricValueForFirstTimeslice(metricData);
        if (value == null) {
            return 0;
        }
        // For a value of 7 and a current of 3, true gives 7 and false gives 3.
        return isTypeValue ? value.getValue() : value.getCurrent();
    }

    /**
     * The value of the first timeslice, or an empty value when there is none.
     */
    public static MetricValue getSafeMetricValueForTimeslice(MetricData metricData) {
        MetricValue value = getMetricValueForFirstTimeslice(metricData);
        // Never returns null. The fallback is a new MetricValue on each call, not a shared one.
        return value == null ? new MetricValue() : value;
    }
}
