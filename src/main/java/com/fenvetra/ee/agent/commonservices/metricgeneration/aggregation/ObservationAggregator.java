/*
 * Keeps only the most recently recorded value. snapshot reports it as sum, current, min and max
 * with count one, and stores it for getValue. The observed value is not cleared, so an interval
 * with no new record repeats the last one.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricAggregatorType;
import com.fenvetra.ee.controller.api.dto.RawMetricValue;
import com.fenvetra.ee.util.javaspecific.TimeSource;
import com.fenvetra.ee.util.spi.UniqueSuffixGenerator;

public final class ObservationAggregator extends AbstractAggregator {
    private final UniqueSuffixGenerator observed = new TimeSource(0L);
    private final UniqueSuffixGenerator total = new TimeSource(0L);

    public MetricAggregatorType getType() {
        return MetricAggregatorType.OBSERVATION;
    }

    protected void doRecord(long value) {
        markActive();

        // Later records overwrite earlier ones within an interval; recording 5 then 3 makes the
        // snapshot report 3.
        observed.set(value);
    }

    public long getValue() {
        return total.get();
    }

    public void reset() {
        total.set(0L);
    }

    public RawMetricValue snapshot() {
        markInactive();

        long o = observed.get();
        total.set(o);

        RawMetricValue raw = new RawMetricValue();
        raw.setSum(o);
        raw.setCurrent(o);
        raw.setMax(o);
        raw.setMin(o);
        raw.setCount(1L);
        return raw;
    }
}
