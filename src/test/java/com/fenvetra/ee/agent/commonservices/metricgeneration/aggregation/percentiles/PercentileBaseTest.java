/*
 * Feeds the same 1000 values to two PercentileBase estimators and checks their median and 90th
 * percentile within 25 of the true value. It then checks that a second snapshot with no new values
 * reads 0, so each snapshot covers one interval.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.percentiles;

import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregation;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.util.org.apache.log4j.Logger;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class PercentileBaseTest {
    private static final LoggerAdapter LOG = new LoggerAdapter(Logger.getLogger(PercentileBaseTest.class));

    private static void assertEstimates(PercentileBase percentiles) {
        MetricAggregation median = percentiles.getPercentile(0);
        MetricAggregation p90 = percentiles.getPercentile(1);
        for (int i = 0; i < 1000; i++) {
            // 389 shares no factor with 1000, so i*389 % 1000 visits 0..999 exactly once. The
            // values are therefore 1..1000 in scrambled order, with a true median near 500 and a
            // 90th percentile near 900.
            percentiles.addValue((i * 389L) % 1000 + 1);
        }

        median.snapshot();
        p90.snapshot();
        assertEquals(500.0, median.getValue(), 25.0);
        assertEquals(900.0, p90.getValue(), 25.0);

        median.snapshot();
        // The first snapshot closed the interval, and no values came after it.
        assertEquals(0L, median.getValue());
    }

    @Test
    public void streamingEstimateOfAnInterval() {
        assertEstimates(new StreamingPercentile(new double[]{0.5, 0.9}, LOG));
    }

    @Test
    public void digestEstimateOfAnInterval() {
        assertEstimates(new QuantileDigestPercentile(new double[]{0.5, 0.9}, LOG));
    }
}
