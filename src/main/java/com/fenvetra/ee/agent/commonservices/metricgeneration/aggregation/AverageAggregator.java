/*
 * Collects count, sum, min, max and the last value between snapshots. count and sum change
 * together under the instance monitor; min, max and current are written outside it. snapshot
 * copies and resets these fields, stores the truncated average for getValue and returns the raw
 * figures. The static decompress helpers inflate the compressed, Java-serialized
 * UnresolvedBackendCallInfo array carried by an ExitCallInfo.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricAggregatorType;
import com.fenvetra.ee.controller.api.dto.RawMetricValue;
import com.fenvetra.ee.controller.api.dto.UnresolvedBackendCallInfo;
import com.fenvetra.ee.rest.controller.request.ExitCallInfo;
import com.fenvetra.ee.util.JavaSerializer;
import com.fenvetra.ee.util.javaspecific.TimeSource;
import com.fenvetra.ee.util.spi.UniqueSuffixGenerator;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.zip.InflaterInputStream;

/**
 * Average aggregator.
 */
public final class AverageAggregator extends AbstractAggregator {
    private long count;
    private long sum;
    /**
     * Long.MAX_VALUE marks "no value yet"; snapshot reports that as 0.
     */
    private long min = Long.MAX_VALUE;
    private long max;
    private long current;
    private final UniqueSuffixGenerator total = new TimeSource(0L);

    public MetricAggregatorType getType() {
        return MetricAggregatorType.AVERAGE;
    }

    protected void doRecord(long value) {
        // shouldAggregate advances the warm-up count on every call, and markActive runs only once
        // it returns false, that is, after warm-up while inactive.
        if (!shouldAggregate()) {
            markActive();
        }

        // count and sum change together so that snapshot, holding the same monitor, reads a
        // matching pair.
        synchronized (this) {
            count++;
            sum += value;
        }
        min = value < min ? value : min;
        max = value > max ? value : max;
        current = value;
    }

    @Override
    public void recordBatch(long sum, long count, long min, long max) {
        if (!shouldAggregate()) {
            markActive();
        }

        synchronized (this) {
            this.count += count;
            this.sum += sum;
        }

        // The batch sum becomes the current value, and min and max merge with the batch's bounds.
        this.current = sum;
        this.min = min < this.min ? min : this.min;
        this.max = max > this.max ? max : this.max;
    }

    public long getValue() {
        return total.get();
    }

    public void reset() {
        total.set(0L);
    }

    public RawMetricValue snapshot() {
        int currentDepth = AbstractAggregator.depth;
        final long c;
        final long s;
        final long mn;
        final long mx;
        final long cr;
        synchronized (this) {
            markInactive();
            c = count;
            s = sum;
            mn = min == Long.MAX_VALUE ? 0 : min;
            mx = max;
            cr = current;
            count = 0;
            sum = 0;
            min = Long.MAX_VALUE;
            max = 0;
            current = 0;
        }

        long value;
        // With sum 10 over count 4 the stored value is 2; an empty interval stores 0.
        if (c == 0) {
            value = 0;
        } else {
            value = s / c;
        }
        total.set(value);

        RawMetricValue raw = new RawMetricValue();
        raw.setSum(s);
        raw.setCurrent(cr);
        raw.setMax(mx);
        raw.setMin(mn == Long.MAX_VALUE ? 0 : mn);
        raw.setCount(c);

        // When the interceptor's static toggle is set, the shared static depth becomes one more
        // than the value read at the start of this snapshot.
        if (AFastMethodInterceptor.toggle) {
            currentDepth++;
            depth = currentDepth;
        }

        return raw;
    }

    /**
     * Inflates the Java-serialized resolution info of an exit call; what cannot be read gives none.
     */
    public static UnresolvedBackendCallInfo[] decompress(int originalLength, int compressedLength, byte[] compressed) {
        // Null data or a nonpositive length yields an empty array without inflating anything.
        if (compressed == null || originalLength <= 0) {
            return new UnresolvedBackendCallInfo[0];
        }
        try {
            // The buffer holds exactly originalLength bytes, and only the first compressedLength
            // input bytes are inflated; inflated data shorter than the buffer makes readFully
            // throw an IOException, which gives an empty array.
            byte[] original = new byte[originalLength];
            DataInputStream in = new DataInputStream(
                    new InflaterInputStream(new ByteArrayInputStream(compressed, 0, compressedLength)));
            try {
                in.readFully(original);
            } finally {
                in.close();
            }
            return (UnresolvedBackendCallInfo[]) new JavaSerializer().deserialize(original);
        } catch (IOException e) {
            return new UnresolvedBackendCallInfo[0];
        } catch (ClassNotFoundException e) {
            return new UnresolvedBackendCallInfo[0];
        }
    }

    public static UnresolvedBackendCallInfo[] decompressResolutionInfo(ExitCallInfo info) {
        // info must be non-null; its lengths and compressed bytes are passed through unchanged.
        return decompress(info.getOriginalLength(), info.getCompressedLength(), info.getCompressedResolutionInfo());
    }
}
