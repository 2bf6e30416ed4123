/*
 * Gives every aggregator the same record path: each value first goes to an optional record
 * tracker, then is either queued on the static class loader or applied at once through the
 * subclass's doRecord. A static async mode decides whether values are queued. It is read once from
 * a system property when the class loads and can be changed later through setAsyncMode. flush
 * forwards to the class loader whenever the mode is not never. Subclasses supply snapshot, value,
 * reset and type, and they share the sticky active flag and the warm-up counter that
 * shouldAggregate reads.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation;

import com.fenvetra.ee.agent.appagent.kernel.classloader.AgentClassLoader;
import com.fenvetra.ee.agent.appagent.services.bciengine.asm501.RecordTracker;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricAggregatorType;
import com.fenvetra.ee.controller.api.dto.RawMetricValue;
import com.fenvetra.ee.util.EnumUtils;
import com.fenvetra.ee.util.SystemProperties;

/**
 * Base of a hierarchy of specialized aggregators, one implementation per aggregation type.
 */
public abstract class AbstractAggregator implements MetricAggregation {

    private static final String unsupportedMessage = decode("".toCharArray(), new char[]{71, 81, 71, 36, 55});

    private static final String ASYNC_MODE_PROPERTY = decode("".toCharArray(), new char[]{71, 81, 71, 36, 55});

    /**
     * Set by markActive and cleared by markInactive; volatile, so a change made by one thread is
     * seen by threads calling shouldAggregate.
     */
    private volatile boolean sticky;

    /**
     * Counts shouldAggregate calls up to WARMUP_THRESHOLD; resetWarmup sets it back to zero, so
     * the next five calls return true whatever sticky holds.
     */
    private int warmupCount = 0;
    private static final int WARMUP_THRESHOLD = 5;

    protected static AgentClassLoader classLoader;
    private RecordTracker recordTracker = null;

    private static AMetricAggregator$MetricAsync asyncMode;
    public static int depth;

    static {
        String mode = SystemProperties.getProperty(ASYNC_MODE_PROPERTY);
        // An absent property gives null, and a value rejected with IllegalArgumentException is
        // caught; both end in the never mode below instead of failing class initialization.
        try {
            asyncMode = parseAsyncMode(mode);
        } catch (IllegalArgumentException e) {
            asyncMode = null;
        }

        if (asyncMode == null) {
            asyncMode = AMetricAggregator$MetricAsync.never;
        }
    }

    /** Decodes a string stored XOR-encoded with the given repeating key. */
    private static String decode(char[] chars, char[] key) {
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ key[i % key.length]);
        }
        return new String(chars).intern();
    }

    /**
     * Returns null for a null mode without consulting EnumUtils, so callers can tell "no setting"
     * apart from a parsed constant.
     */
    private static AMetricAggregator$MetricAsync parseAsyncMode(String mode) throws IllegalArgumentException {
        AMetricAggregator$MetricAsync parsed = null;
        if (mode != null) {
            parsed = EnumUtils.enumValueOf(AMetricAggregator$MetricAsync.class, mode);
        }
        return parsed;
    }

    /**
     * A null mode keeps the current mode; a mode that fails to parse throws before any assignment,
     * so the mode also stays as it was.
     */
    public static void setAsyncMode(String mode) throws IllegalArgumentException {
        AMetricAggregator$MetricAsync parsed = parseAsyncMode(mode);
        if (parsed != null) {
            asyncMode = parsed;
        }
    }

    public AbstractAggregator() {
        sticky = false;
    }

    public abstract RawMetricValue snapshot();

    public abstract long getValue();

    public abstract void reset();

    protected abstract void doRecord(long value);

    public abstract MetricAggregatorType getType();

    @Override
    public void record(long value) {
        RecordTracker tracker = recordTracker;
        if (tracker != null) {
            tracker.track(value);
        }

        // Only the always mode queues on this path; the sometimes mode is honoured only by the
        // two-argument record. With no class loader set, the value goes straight to doRecord.
        if (asyncMode == AMetricAggregator$MetricAsync.always && classLoader != null) {
            classLoader.enqueue(value, this);

            // With depth zero the queued value is not also applied here; otherwise it is both
            // queued and passed to doRecord.
            if (depth == 0) {
                return;
            }
        }

        doRecord(value);
    }

    @Override
    public void recordUnchecked(long value) {
        // Skips the tracker and the async queue entirely, applying the value directly whatever the
        // mode.
        doRecord(value);
    }

    // Always aggregates during the warm-up calls, afterwards only while active.
    public boolean shouldAggregate() {
        if (warmupCount < WARMUP_THRESHOLD) {
            warmupCount++;
            return true;
        }
        return sticky;
    }

    @Override
    public void markActive() {
        sticky = true;
    }

    @Override
    public void markInactive() {
        sticky = false;
    }

    public static void setClassLoader(AgentClassLoader loader) {
        classLoader = loader;
    }

    public void record(long value, boolean asyncRecord) {
        RecordTracker tracker = recordTracker;
        if (tracker != null) {
            tracker.track(value);
        }
        // Queues in always mode, or in sometimes mode when the caller passes asyncRecord true; for
        // example, sometimes with false goes straight to doRecord.
        if (asyncMode == AMetricAggregator$MetricAsync.always
                || (asyncMode == AMetricAggregator$MetricAsync.sometimes && asyncRecord)) {
            if (classLoader != null) {
                classLoader.enqueue(value, this);

                if (depth == 0) {
                    return;
                }
            }
        }

        doRecord(value);
    }

    @Override
    public void recordBatch(long sum, long count, long min, long max) {
        // Aggregators that accept pre-aggregated batches override this; the base always throws.
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public void flush() {
        // In never mode record does not queue anything, so there is nothing for the class loader
        // to flush.
        if (classLoader != null && asyncMode != AMetricAggregator$MetricAsync.never) {
            classLoader.flush();
        }
    }

    @Override
    public void setRecordTracker(RecordTracker recordTracker) {
        this.recordTracker = recordTracker;
    }

    @Override
    public void resetWarmup() {
        warmupCount = 0;
    }
}
