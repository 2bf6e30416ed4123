/*
 * Single shared AdvancedAverageAggregator whose snapshot returns one shared empty RawMetricValue,
 * whose getValue returns -1 and whose shouldAggregate is always false. Only the one-argument
 * record is overridden to do nothing; recordUnchecked, recordBatch and the two-argument record
 * still run the inherited code.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricAggregatorType;
import com.fenvetra.ee.controller.api.dto.RawMetricValue;

public class NoOpAdvancedAverageAggregator extends AdvancedAverageAggregator {

    /**
     * Every snapshot returns this same object, so a change made to it by any caller is seen by
     * all.
     */
    static final RawMetricValue EMPTY_VALUE = new RawMetricValue();

    private static final NoOpAdvancedAverageAggregator INSTANCE = new NoOpAdvancedAverageAggregator();

    public static NoOpAdvancedAverageAggregator getInstance() {
        return INSTANCE;
    }

    /**
     * Private, so getInstance is the only way to obtain the aggregator.
     */
    private NoOpAdvancedAverageAggregator() {
    }

    @Override
    public RawMetricValue snapshot() {
        return EMPTY_VALUE;
    }

    @Override
    public boolean shouldAggregate() {
        return false;
    }

    @Override
    public long getValue() {
        return -1;
    }

    @Override
    public void reset() {
    }

    @Override
    public void record(long value) {
    }

    @Override
    public MetricAggregatorType getType() {
        return MetricAggregatorType.ADVANCED_AVERAGE;
    }
}
