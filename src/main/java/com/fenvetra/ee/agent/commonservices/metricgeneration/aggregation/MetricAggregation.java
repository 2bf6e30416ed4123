package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation;

import com.fenvetra.ee.agent.appagent.services.bciengine.asm501.RecordTracker;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricAggregatorType;
import com.fenvetra.ee.controller.api.dto.RawMetricValue;

/**
 * Collects the values of one metric during an interval; {@link #snapshot()} closes the interval.
 */
public interface MetricAggregation extends Aggregator {
    void record(long value);

    void record(long value, boolean asyncRecord);

    void recordUnchecked(long value);

    void recordBatch(long sum, long count, long min, long max);

    RawMetricValue snapshot();

    long getValue();

    void reset();

    MetricAggregatorType getType();

    boolean shouldAggregate();

    void markActive();

    void markInactive();

    void flush();

    void setRecordTracker(RecordTracker recordTracker);

    void resetWarmup();

    /**
     * add, addValue and aggregate all lead to record(long), so implementations only need record.
     */
    default void add(long value) {
        record(value);
    }

    default void addValue(long value) {
        record(value);
    }

    default void aggregate(long value) {
        record(value);
    }

    default void report(long value, boolean asyncRecord) {
        record(value, asyncRecord);
    }

    /**
     * Records count values of the given average that fell between min and max.
     */
    default void reportRange(int average, long count, long min, long max) {
        // The long count widens the int product, so it cannot overflow int: an average of 12 over
        // 5 values gives a sum of 60. The sum is rebuilt from the average, so a remainder lost in
        // averaging stays lost.
        recordBatch(average * count, count, min, max);
    }
}
