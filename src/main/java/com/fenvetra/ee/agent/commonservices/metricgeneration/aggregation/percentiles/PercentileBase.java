/*
 * Base for percentile estimators in which subclasses hold the samples and compute estimates, while
 * this class hands out aggregations that each report one configured percentile. Values recorded
 * through any of those aggregations go into the one shared estimator. Each snapshot reads one
 * percentile. After as many reads as there are configured percentiles, whichever indexes they were
 * for, the estimator is reinitialized for the next interval. Reads synchronize on this object, so
 * the read count and the reset cannot interleave across aggregations.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.percentiles;

import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.AbstractAggregator;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregation;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricAggregatorType;
import com.fenvetra.ee.controller.api.dto.RawMetricValue;
import com.fenvetra.ee.util.logging.AgentLogger;

/**
 * Estimates percentiles of the values added during an interval. Each percentile is reported as a metric through
 * the aggregation that {@link #getPercentile(int)} returns; once every percentile of the interval has been read,
 * the estimate starts over.
 */
public abstract class PercentileBase {
    public static boolean loopFlag;

    /**
     * Percentile fractions, indexed by the int given to getPercentile(int); the same array is
     * handed to initialize on each reset.
     */
    protected final double[] percentiles;
    protected final AgentLogger logger;
    /**
     * Subclasses maintain these three during addValue and clear them in initialize.
     */
    protected int sampleCount;
    protected long minValue;
    protected long maxValue;
    /**
     * Snapshot reads since the last reset; it is shared by all indexes.
     */
    private int readCount;

    protected PercentileBase(double[] percentiles, AgentLogger logger) {
        this.percentiles = percentiles;
        this.logger = logger;
    }

    public abstract void addValue(long value);

    protected abstract long getPercentile(double percentile);

    protected abstract void initialize(double[] percentiles);

    /**
     * A new aggregation is created on each call, so two aggregations for the same index share the
     * estimator and both count toward the reset.
     */
    public MetricAggregation getPercentile(int index) {
        return new PercentileAggregation(index);
    }

    private synchronized long readPercentile(int index) {
        long value = getPercentile(percentiles[index]);
        // With three percentiles, the third read sets the count back to 0 and reinitializes; the
        // value returned was computed before that reset.
        if (++readCount >= percentiles.length) {
            readCount = 0;
            initialize(percentiles);
        }
        return value;
    }

    private final class PercentileAggregation extends AbstractAggregator {
        private final int index;
        private volatile long last;

        PercentileAggregation(int index) {
            this.index = index;
        }

        /**
         * Recording through this aggregation feeds the outer estimator, so the value counts toward
         * every percentile, not only this index.
         */
        protected void doRecord(long value) {
            addValue(value);
        }

        public RawMetricValue snapshot() {
            long value = readPercentile(index);
            last = value;
            RawMetricValue raw = new RawMetricValue();
            raw.setSum(value);
            raw.setCurrent(value);
            raw.setMax(value);
            raw.setMin(value);
            raw.setCount(1L);
            return raw;
        }

        /**
         * Returns the value of the last snapshot; reset clears only this cached copy, not the
         * estimator.
         */
        public long getValue() {
            return last;
        }

        public void reset() {
            last = 0;
        }

        public MetricAggregatorType getType() {
            return MetricAggregatorType.PERCENTILE;
        }
    }
}
