package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.AbstractAgentKernel;
import com.fenvetra.ee.agent.appagent.kernel.AgentKernelLoader;
import com.fenvetra.ee.util.Clock;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * Counts the requests of one type minute by minute, and lets at most the type's threshold of them through for one
 * business transaction (or error, or other thing) in a minute, and at most its limit for all together
 * (RequestCounterThresholds). There is one counter a type, made by the kernel when it makes its own kind.
 */
public class ErrorTimeWindow extends AbstractRequestCounter {
    /**
     * Counts are kept per minute of Clock time.
     */
    private static final long BUCKET_MILLIS = 60 * 1000L;
    /**
     * There is one counter per type for the whole process. Both creation and reset synchronize on
     * this map.
     */
    private static final Map<RequestCounter$Type, ErrorTimeWindow> counters =
            new EnumMap<RequestCounter$Type, ErrorTimeWindow>(RequestCounter$Type.class);

    protected final Buckets buckets = new Buckets();
    /**
     * The bucket of the construction time. Every counting call replaces it with the bucket of its
     * own time.
     */
    protected Bucket currentBucket = buckets.bucketFor(Clock.now());

    public ErrorTimeWindow(RequestCounter$Type type) {
        super(type);
    }

    /**
     * @return the counter of the thrown exceptions (their stack traces and error samples)
     */
    public static ErrorTimeWindow getInstance() {
        return getCounter(RequestCounter$Type.THROWABLE);
    }

    public static ErrorTimeWindow getErrorRequestCounter() {
        return getCounter(RequestCounter$Type.ERROR);
    }

    public static ErrorTimeWindow getSlowRequestCounter() {
        return getCounter(RequestCounter$Type.SLOW);
    }

    public static ErrorTimeWindow getDiagnosticSessionCounter() {
        return getCounter(RequestCounter$Type.DIAGNOSTIC);
    }

    public static SnapshotGuard getSnapshotGuard() {
        return getDiagnosticSessionCounter();
    }

    /**
     * Made on first use and kept for good, since reset clears counts but never drops counters. The
     * kernel may supply its own subclass. With no kernel, or when the kernel gives something other
     * than an ErrorTimeWindow, a plain one is made.
     */
    public static ErrorTimeWindow getCounter(RequestCounter$Type type) {
        synchronized (counters) {
            ErrorTimeWindow counter = counters.get(type);
            if (counter == null) {
                final AbstractAgentKernel kernel = AgentKernelLoader.getKernel();
                final AbstractRequestCounter made = kernel != null ? kernel.createRequestCounter(type) : null;
                counter = made instanceof ErrorTimeWindow ? (ErrorTimeWindow) made : new ErrorTimeWindow(type);
                counters.put(type, counter);
            }
            return counter;
        }
    }

    /**
     * Forgets the counts of every counter.
     */
    public static void reset() {
        synchronized (counters) {
            for (ErrorTimeWindow counter : counters.values()) {
                counter.clear();
            }
        }
    }

    /**
     * Lets a request through only when neither the minute's total limit nor the id's threshold is
     * reached, and then counts it under both. Example: with threshold 3 and limit 10, a fourth
     * request of one id in a minute is refused, and so is an eleventh of any ids.
     */
    public synchronized boolean tryAcquire(long id) {
        currentBucket = buckets.bucketFor(Clock.now());
        if (isReached(currentBucket, id)) {
            return false;
        }
        currentBucket.countFor(id);
        advance();
        return true;
    }

    /**
     * Counts an error of the given id, if the counter lets it through.
     */
    public boolean accepts(long errorId) {
        return tryAcquire(errorId);
    }

    /**
     * Counts a sample taken at the given time, if the limit of its minute lets it through.
     */
    public synchronized boolean allowsSample(long timeMillis) {
        // Counts against the minute of the given time, not of now. Only the total limit applies,
        // and no per-id count is kept.
        currentBucket = buckets.bucketFor(timeMillis);
        if (currentBucket.total >= RequestCounterThresholds.getLimit(type)) {
            return false;
        }
        advance();
        return true;
    }

    /**
     * Checks without counting.
     */
    public synchronized boolean isLimitReached(long id) {
        return isReached(buckets.bucketFor(Clock.now()), id);
    }

    /**
     * True once the current minute's total reaches the limit, whatever the id.
     */
    public synchronized boolean isBlocked() {
        return buckets.bucketFor(Clock.now()).total >= RequestCounterThresholds.getLimit(type);
    }

    /**
     * Counts one request let through in the current bucket.
     */
    protected void advance() {
        currentBucket.total++;
    }

    protected String describeBucket(long timeMillis) {
        synchronized (this) {
            return type + " " + buckets.bucketFor(timeMillis);
        }
    }

    /**
     * Either bound refuses: the total limit for all ids, or the threshold for this one id.
     */
    private boolean isReached(Bucket bucket, long id) {
        return bucket.total >= RequestCounterThresholds.getLimit(type)
                || bucket.countOf(id) >= RequestCounterThresholds.getThreshold(type);
    }

    /**
     * Drops counts but keeps the minute stamps, so the current minute goes on counting from zero.
     */
    private synchronized void clear() {
        buckets.clear();
    }

    /**
     * The counts of one minute: the total, and the count of each id.
     */
    protected static class Bucket {
        private final Map<Long, Integer> counts = new HashMap<Long, Integer>();
        /**
         * -1 is no minute of a non-negative time, so the first bucketFor always resets and stamps
         * the bucket.
         */
        private long minute = -1;
        private int total;

        public void reset() {
            counts.clear();
            total = 0;
        }

        int countOf(long id) {
            final Integer count = counts.get(id);
            return count != null ? count : 0;
        }

        void countFor(long id) {
            counts.put(id, countOf(id) + 1);
        }

        @Override
        public String toString() {
            return minute + ": " + total + " " + counts;
        }
    }

    /**
     * The buckets of the current and the previous minute.
     */
    protected static class Buckets {
        /**
         * Two slots, picked by the parity of the minute. Example: 125000 ms is minute 2, slot 0;
         * 185000 ms is minute 3, slot 1.
         */
        private final Bucket[] ring = {new Bucket(), new Bucket()};

        public Bucket bucketFor(long timeMillis) {
            final long minute = timeMillis / BUCKET_MILLIS;
            final Bucket bucket = ring[(int) (minute % ring.length)];
            // A slot still stamped with another minute is reused and its counts are lost. So only
            // two distinct minutes are ever held, and a time whose minute differs from its slot's
            // stamp resets that slot.
            if (bucket.minute != minute) {
                bucket.reset();
                bucket.minute = minute;
            }
            return bucket;
        }

        void clear() {
            for (Bucket bucket : ring) {
                bucket.reset();
            }
        }
    }
}
