/*
 * Counts samples in a sorted map whose keys are values shifted right by the current shift, so each
 * key stands for a bucket 2^shift wide. When the map grows past CAPACITY keys, compress merges
 * neighbouring keys and increments the shift. getPercentile walks the buckets in ascending order
 * until the running count reaches the rank and returns the bucket's midpoint, clamped to the
 * observed min and max. initialize empties everything for the next interval.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.percentiles;

import com.fenvetra.ee.util.logging.AgentLogger;

import java.util.Map;
import java.util.TreeMap;

/**
 * Estimates percentiles from a digest of value counts. When the digest holds more distinct values than its
 * capacity, neighbouring values are merged into buckets twice as wide, so memory stays bounded while the
 * error stays within one bucket width.
 */
public class QuantileDigestPercentile extends PercentileBase {
    private static final int CAPACITY = 512;

    private TreeMap<Long, Long> counts;
    private int shift;

    public QuantileDigestPercentile(double[] percentiles, AgentLogger logger) {
        super(percentiles, logger);
        initialize(percentiles);
    }

    @Override
    public synchronized void addValue(long value) {
        // The shift is arithmetic, so negative values fall into the bucket below them, in the same
        // way as positive ones.
        Long bucket = Long.valueOf(value >> shift);
        Long count = counts.get(bucket);
        counts.put(bucket, count == null ? 1L : count + 1L);
        if (sampleCount++ == 0) {
            minValue = value;
            maxValue = value;
        } else {
            minValue = Math.min(minValue, value);
            maxValue = Math.max(maxValue, value);
        }
        // Compression triggers at 513 keys; a single pass at least roughly halves the key count.
        if (counts.size() > CAPACITY) {
            compress();
        }
    }

    private void compress() {
        TreeMap<Long, Long> merged = new TreeMap<Long, Long>();
        for (Map.Entry<Long, Long> e : counts.entrySet()) {
            // Keys 4 and 5 both become key 2 at the next shift, and their counts are added
            // together.
            Long bucket = Long.valueOf(e.getKey() >> 1);
            Long count = merged.get(bucket);
            merged.put(bucket, count == null ? e.getValue() : count + e.getValue());
        }
        counts = merged;
        shift++;
    }

    @Override
    protected synchronized long getPercentile(double percentile) {
        if (sampleCount == 0) {
            return 0;
        }
        // For percentile 0.5 and 10 samples, the rank is 5. A percentile of 0 gives rank 0, which
        // the first bucket satisfies.
        long rank = (long) Math.ceil(percentile * sampleCount);
        long seen = 0;
        for (Map.Entry<Long, Long> e : counts.entrySet()) {
            seen += e.getValue();
            if (seen >= rank) {
                long low = e.getKey() << shift;
                // With shift 2 and key 3, low is 12 and mid is 14. At shift 0, (1 >> 1) is 0, so
                // the exact value is returned.
                long mid = low + ((1L << shift) >> 1);
                return Math.max(minValue, Math.min(maxValue, mid));
            }
        }
        // Reached only when the rank exceeds the total count, for example with a percentile above
        // 1.
        return maxValue;
    }

    @Override
    protected synchronized void initialize(double[] percentiles) {
        counts = new TreeMap<Long, Long>();
        shift = 0;
        sampleCount = 0;
        minValue = 0L;
        maxValue = 0L;
    }
}
