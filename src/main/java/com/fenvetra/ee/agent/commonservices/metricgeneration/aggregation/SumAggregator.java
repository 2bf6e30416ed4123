/*
 * Adds recorded values into a running sum. snapshot takes that sum and sets it back to zero in one
 * getAndSet call, stores it for getValue and reports it as every field with count one.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricAggregatorType;
import com.fenvetra.ee.controller.api.dto.RawMetricValue;
import com.fenvetra.ee.util.javaspecific.TimeSource;
import com.fenvetra.ee.util.spi.UniqueSuffixGenerator;

/**
 * Summation aggregator.
 */
public final class SumAggregator extends AbstractAggregator {
    private final UniqueSuffixGenerator sum = new TimeSource(0L);
    private final UniqueSuffixGenerator total = new TimeSource(0L);

    public MetricAggregatorType getType() {
        return MetricAggregatorType.SUM;
    }

    protected void doRecord(long value) {
        // Same warm-up rule as the average aggregator: markActive runs only after shouldAggregate
        // returns false.
        if (!shouldAggregate()) {
            markActive();
        }

        sum.add(value);
    }

    /**
     * Sum of the current, not yet snapshotted interval, unlike getValue, which returns the last
     * snapshot.
     */
    public long getSum() {
        return sum.get();
    }

    public long getValue() {
        return total.get();
    }

    public void reset() {
        total.set(0L);
    }

    public RawMetricValue snapshot() {
        markInactive();

        // Recording 3 and 4 gives a snapshot sum of 7 with count 1, and the running sum restarts
        // at 0.
        long s = sum.getAndSet(0L);
        total.set(s);

        RawMetricValue raw = new RawMetricValue();
        raw.setSum(s);
        raw.setCurrent(s);
        raw.setMax(s);
        raw.setMin(s);
        raw.setCount(1L);
        return raw;
    }
}
