/*
 * Counter key for a percentile statistic whose metric definition carries the percentage as a whole
 * number next to the counter-type name.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.config.MetricDefinition;
import com.fenvetra.config.SegmentPath;

/**
 * Metric type to hold percentile based stats.
 */
class PercentageMetric extends CounterKey {
    /**
     * A fraction that createDefinition scales by 100 and truncates: 0.5 gives 50 and 0.999 gives
     * 99.
     */
    private final float percentage;
    /**
     * Package-visible; createDefinition does not read it.
     */
    final PercentileTracker tracker;

    public PercentageMetric(PercentileTracker tracker, long timestamp, BTPerformanceCounterType type, float percentage) {
        super(timestamp, type);
        this.tracker = tracker;
        this.percentage = percentage;
    }
    
    @Override
    protected MetricDefinition createDefinition(SegmentPath path) {
        return new MetricDefinition(path, MetricNames.nameOf(counterType), (int) (percentage * 100));
    }
    
}
