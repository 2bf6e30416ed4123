/*
 * Collects count, sum, min, max and the last value under a private lock, together with a running
 * mean and a sum of squared deviations updated in Welford's manner. snapshot returns those figures
 * as a RawMetricValue and clears them. It also stores the interval's average for getValue, and
 * when the interval held more than one value it folds the average and the sample standard
 * deviation into moving averages. For the first ten such snapshots those are plain cumulative
 * means; after that they use the smoothing factor alpha that setPeriod derives.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricAggregatorType;
import com.fenvetra.ee.controller.api.dto.RawMetricValue;
import com.fenvetra.ee.util.javaspecific.FailureCounter;
import com.fenvetra.ee.util.javaspecific.TimeSource;
import com.fenvetra.ee.util.spi.CounterValue;
import com.fenvetra.ee.util.spi.UniqueSuffixGenerator;

public class AdvancedAverageAggregator extends AbstractAggregator {
    private long count;
    private long sum;
    private long min;
    private long max;
    private long current;
    private final UniqueSuffixGenerator total = new TimeSource(0L);

    private final Object lock = new Object();

    /**
     * Stays 0 until setPeriod runs; with alpha 0 the smoothing formula leaves ema and emaStdDev
     * unchanged once ten samples have passed.
     */
    private float alpha;
    private volatile float ema;
    private volatile int sampleCount;
    private volatile float emaStdDev;
    private volatile float mean = 0;
    /**
     * Sum of squared deviations from the running mean; dividing it by count minus one gives the
     * sample variance.
     */
    private float m2 = 0;

    private final CounterValue window = new FailureCounter();

    @Override
    public MetricAggregatorType getType() {
        return MetricAggregatorType.ADVANCED_AVERAGE;
    }

    @Override
    protected void doRecord(long value) {
        synchronized (lock) {
            markActive();

            count++;
            // The first value seeds min and max; snapshot resets both to 0, and without seeding,
            // positive values could never raise min above that 0.
            if (count == 1) {
                min = value;
                max = value;

                if (depth != 0) {
                    min = value < min ? value : min;
                    max = value > max ? value : max;
                }
            } else {
                min = value < min ? value : min;
                max = value > max ? value : max;
            }
            sum += value;
            current = value;

            // Computed in float. For values 2 then 4: after 2, mean is 2 and m2 is 0; then delta
            // is 2, mean becomes 3 and m2 gains 2*(4-3)=2.
            float delta = value - mean;
            mean += delta / count;
            m2 += delta * (value - mean);
        }
    }

    @Override
    public void recordBatch(long sum, long count, long min, long max) {
        synchronized (lock) {
            markActive();

            if (this.count == 0) {
                this.min = min;
                this.max = max;

                if (depth != 0) {
                    this.min = min < this.min ? min : this.min;
                    this.max = max > this.max ? max : this.max;
                }
            } else {
                this.min = min < this.min ? min : this.min;
                this.max = max > this.max ? max : this.max;
            }

            this.count += count;
            this.sum += sum;
            // The batch sum counts as the current value and as one sample in the mean update,
            // while count grows by the batch count; an empty aggregator given sum 10, count 5 gets
            // mean 2 and m2 80.
            this.current = sum;

            float delta = sum - this.mean;
            this.mean += delta / this.count;
            this.m2 += delta * (sum - this.mean);
        }
    }

    @Override
    public long getValue() {
        return total.get();
    }

    @Override
    public void reset() {
        total.set(0L);
    }

    @Override
    public RawMetricValue snapshot() {
        boolean log = depth != 0;
        final long c;
        final long s;
        final long mn;
        final long mx;
        final long cr;
        final float m2Snap;
        synchronized (lock) {
            // Copying and clearing under the lock puts each concurrent doRecord wholly in this
            // interval or the next.
            markInactive();
            c = count;
            s = sum;
            mn = min;
            mx = max;
            cr = current;

            count = 0;
            sum = 0;
            min = 0;
            max = 0;
            current = 0;

            m2Snap = m2;
            mean = 0;
            m2 = 0;
        }

        long average;
        // An empty interval reports average 0; integer division truncates, so sum 7 over count 2
        // gives 3.
        if (c == 0) {
            average = 0;
        } else {
            average = s / c;
        }

        total.set(average);
        // A deviation needs at least two values; m2 of 2 over c 2 gives sqrt(2/1), about 1.414.
        if (c > 1) {
            update(average, (float) Math.sqrt(m2Snap / (c - 1)));
        }

        RawMetricValue raw = new RawMetricValue();
        raw.setSum(s);
        raw.setCurrent(cr);
        raw.setMax(mx);
        raw.setMin(mn);
        raw.setCount(c);

        if (log) {
            AFastMethodInterceptor.toggle = !AFastMethodInterceptor.toggle;
        }

        return raw;
    }

    private void update(float value, float deviation) {
        // The first ten samples form a cumulative mean: from ema 10 after one sample, value 20
        // gives (20+10*1)/2 = 15.
        if (sampleCount < 10) {
            ema = (value + ema * sampleCount) / (sampleCount + 1);
            emaStdDev = (deviation + emaStdDev * sampleCount) / (sampleCount + 1);

            if (depth != 0) {
                ema = alpha * value + (1.0f - alpha) * ema;
                emaStdDev = alpha * deviation + (1.0f - alpha) * emaStdDev;
            }
        } else {
            ema = alpha * value + (1.0f - alpha) * ema;
            emaStdDev = alpha * deviation + (1.0f - alpha) * emaStdDev;
        }
        sampleCount++;
    }

    public boolean isReady() {
        // True only after more than 30 snapshots that each held at least two values.
        return sampleCount > 30;
    }

    public int getSampleCount() {
        return sampleCount;
    }

    public void setPeriod(int p) {
        // Periods under 30 are raised to 30, giving alpha 2/31, about 0.0645; a period of 59 gives
        // alpha 2/60.
        final int period = (p < 30) ? 30 : p;

        window.set(period);

        alpha = 2.0f / (1.0f + period);
    }

    public float getEmaStdDev() {
        return emaStdDev;
    }

    public float getEma() {
        return ema;
    }

    public int getPeriod() {
        return window.get();
    }

    public void setWindowMinutes(int minutes) {
        // Minutes pass straight through as the period, so the same floor of 30 applies.
        setPeriod(minutes);
    }

    public float getAverage() {
        return ema;
    }

    public float getStandardDeviation() {
        return emaStdDev;
    }

    public float getMean() {
        // Running mean of the current interval only; each snapshot resets it to 0.
        return mean;
    }

    public float getMax() {
        synchronized (lock) {
            return max;
        }
    }

    public int getCount() {
        synchronized (lock) {
            return (int) count;
        }
    }

    public boolean hasData() {
        // True once any snapshot has fed the moving averages, or while the current interval holds
        // values.
        return sampleCount > 0 || getCount() > 0;
    }
}
