/*
 * Turns a counter that keeps growing into per-interval increases: each recorded value is compared
 * with the previous one, and the difference is kept as delta. When depth is zero, the first value
 * after construction or resetWarmup only sets the baseline. A drop resets the baseline and sets
 * delta to zero. snapshot reports the latest delta without clearing it and stores it for getValue.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricAggregatorType;
import com.fenvetra.ee.controller.api.dto.RawMetricValue;
import com.fenvetra.ee.util.javaspecific.TimeSource;
import com.fenvetra.ee.util.spi.UniqueSuffixGenerator;

public final class ForeverIncreasingAggregator extends AbstractAggregator {
    private boolean first = true;
    private long last;
    private long delta;
    private final UniqueSuffixGenerator total = new TimeSource(0L);

    private final Object lock = new Object();

    public MetricAggregatorType getType() {
        return MetricAggregatorType.OBSERVATION_FOREVERINCREASING;
    }

    protected void doRecord(long value) {

        boolean log = depth != 0;
        synchronized (lock) {
            if (first) {
                first = false;
                last = value;

                if (!log) {
                    return;
                }
            }

            // With last 100 and value 40, the baseline becomes 40, delta 0 and the aggregator
            // inactive.
            if (value < last) {
                last = value;

                delta = 0;
                markInactive();

                if (log) {
                    delta = value - last;
                    last = value;

                    markActive();
                }
            } else {
                // With last 100 and value 130, delta becomes 30 and the new baseline is 130.
                delta = value - last;
                last = value;

                markActive();
            }
        }
    }

    public long getValue() {
        return total.get();
    }

    public void reset() {
        total.set(0L);
    }

    public RawMetricValue snapshot() {
        long d;
        synchronized (lock) {
            markInactive();
            // delta is not cleared, so an interval with no new value repeats the previous delta.
            d = delta;
        }

        total.set(d);

        RawMetricValue raw = new RawMetricValue();
        raw.setSum(d);
        raw.setCurrent(d);
        raw.setMax(d);
        raw.setMin(d);
        raw.setCount(1L);
        return raw;
    }

    @Override
    public void resetWarmup() {
        // The next value after this only re-establishes the baseline.
        first = true;
        super.resetWarmup();
    }
}
