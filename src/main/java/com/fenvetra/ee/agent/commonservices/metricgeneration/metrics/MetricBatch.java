/*
 * One interval's metric values keyed by metric name, together with the interval's timestamp. The
 * map is stored and returned as given, without copying.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.metrics;

import com.fenvetra.ee.controller.api.dto.RawMetricValue;

import java.util.Map;

/**
 * The values of the registered metrics for one interval, by metric name.
 */
public class MetricBatch {
    private final long timestamp;
    private final Map<String, RawMetricValue> values;

    public MetricBatch(long timestamp, Map<String, RawMetricValue> values) {
        this.timestamp = timestamp;
        this.values = values;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Map<String, RawMetricValue> getValues() {
        return values;
    }

    /**
     * For example, three entries at timestamp 1000 give "3 metrics at 1000".
     */
    public String getDescription() {
        return values.size() + " metrics at " + timestamp;
    }
}
