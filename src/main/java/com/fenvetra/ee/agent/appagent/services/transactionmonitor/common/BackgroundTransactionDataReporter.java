/*
 * Buffers (timestamp, aggregator) pairs recorded by application threads and applies them to their
 * aggregators from a background task that record() schedules on first use at a fixed 200 ms rate.
 * The queue type, read once from a system property, picks the path. In blocking queue mode,
 * QueuedRecord objects go round-robin into queueCount bounded queues that run() drains, with
 * optional per-thread recycling of record objects. In circular mode, each thread fills a
 * ThreadBucket that spills into one of queueCount shared CircularBuckets when full; run() flushes
 * those and periodically grows their capacity from their load factor. clear2 empties every
 * structure of either mode.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.AggregateRecorder;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.Aggregator;
import com.fenvetra.ee.agent.configuration.AgentScheduling;
import com.fenvetra.ee.agent.util.ClearableThreadLocal;
import com.fenvetra.ee.agent.util.ThreadIdArrayMap;
import com.fenvetra.ee.agent.util.ThreadUtil;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.util.SystemProperties;
import com.fenvetra.ee.util.EnumUtils;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledHandle;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Collects aggregation records from the calling threads and hands them to their aggregators
 * from a task that is scheduled every 200 milliseconds.
 *
 * <br>
 * <br>
 * In blocking queue mode the records are spread over a number of blocking queues which the task drains.
 * In circular mode every thread fills its own bucket; full buckets are copied into shared circular buckets,
 * which the task flushes and from time to time resizes.
 */
public class BackgroundTransactionDataReporter implements JavaSpecificHook, AggregateRecorder {
    private static final int DEFAULT_CAPACITY_MARK = 200;

    static Logger log = Logger.getLogger(unscramble(scramble("")));
    /**
     * Names of the system properties read when the object is built: thread-local recycling,
     * initial bucket size, queue type, queue capacity and queue count.
     */
    private static final String threadLocalEnabledKey = unscramble(scramble(""));
    private static final String bucketSizeKey = unscramble(scramble(""));
    private static final String queueTypeKey = unscramble(scramble(""));
    private static final String queueCapacityKey = unscramble(scramble(""));
    private static final String queueCountKey = unscramble(scramble(""));
    private final BackgroundTransactionDataReporterQueueType queueType = resolveQueueType();
    private int flushCounter;
    /**
     * Serves both as the capacity of each ArrayBlockingQueue and as the ceiling that
     * adjustBucketSize never scales a circular bucket past.
     */
    private final int queueCapacity = StringUtil.toIntOrDefault(SystemProperties.getProperty(queueCapacityKey), 50000);
    /**
     * Number of blocking queues or circular buckets, and the modulus used by nextQueueIndex, so a
     * value of zero would make that division throw ArithmeticException.
     */
    private final int queueCount = StringUtil.toIntOrDefault(SystemProperties.getProperty(queueCountKey), 50);
    private final static int FLUSH_PERIOD = 50; // * interval frequency below = 10 seconds.
    /**
     * Scratch arrays reused across flushes, where slot i pairs a drained count with its
     * aggregator; flushBucket regrows them when a bucket holds more entries than they fit.
     */
    private long[] counts;
    /**
     * Read without a lock in record and checked again inside the synchronized scheduleTask, so
     * concurrent first calls schedule the task only once.
     */
    private volatile boolean scheduled;
    private Aggregator[] pendingMetrics;
    private ArrayList<BlockingQueue<QueuedRecord>> queues;
    /**
     * Round-robin counter shared by both modes to pick a queue or shared bucket.
     */
    private volatile int queueIndex;
    /**
     * Per-thread pools of reusable QueuedRecord objects; the registry maps each thread to its pool
     * so the background drain can hand records back.
     */
    private ThreadLocal<ConcurrentLinkedQueue<QueuedRecord>> threadQueues;
    private ThreadQueueRegistry threadQueueRegistry;
    private boolean threadLocalEnabled;
    private CircularBucket[] buckets;
    //used when not pooled
    private final ClearableThreadLocal<ThreadBucket> threadLocalBuckets = new ClearableThreadLocal<ThreadBucket>();

    /**
     * Last ThreadBucket used by any thread; currentBucket reuses it only when its threadId matches
     * the calling thread.
     */
    private ThreadBucket cachedBucket = null;
    private final static float[][] scaleTable = { //lookup table, to work out how much to scale a bucket by
            {0 ,    1.25F}, // [x][0] = level, [x][1] = scale
            {0.02F, 1.50F},
            {0.10F, 2.00F},
            {0.25F, 3.00F},
            {0.50F, 5.00F},
            {0.75F, 7.50F},
            {1,    10    }
    };
    private ScheduledHandle scheduledTask;
    /**
     * Holds buckets for threads whose id is below POOLED_THREAD_LIMIT; threads with larger ids use
     * threadLocalBuckets instead.
     */
    private ThreadIdArrayMap<ThreadBucket> bucketPool;
    private static final int POOLED_THREAD_LIMIT = 1000;
    private TransactionMonitor agentConfig;
    // Log message fragments.
    private static final String messages[] = new String[]{
                unscramble(scramble("")),
                unscramble(scramble("")),
                unscramble(scramble("")),
                unscramble(scramble("")),
                unscramble(scramble("")),
                unscramble(scramble("")),
                unscramble(scramble("")),
                unscramble(scramble("")),
                unscramble(scramble("")),
                unscramble(scramble("")),
        };


    /**
     * Field initializers, including resolveQueueType, run before this body, so queueType is
     * already fixed here; only the chosen mode's structures are created and the other mode's
     * fields stay null.
     */
    public BackgroundTransactionDataReporter() {
        switch (this.queueType) {
            case blockingQueue:

                this.queues = new ArrayList<BlockingQueue<QueuedRecord>>(queueCount);

                for (int index = 0; index < queueCount; ++index) {
                    queues.add(index, new ArrayBlockingQueue<QueuedRecord>(queueCapacity));
                }

                // Recycling is read only in blocking mode, so threadLocalEnabled stays false in
                // circular mode.
                this.threadLocalEnabled = StringUtil.toBoolean(SystemProperties.getProperty(threadLocalEnabledKey), false);

                if (threadLocalEnabled) {
                    this.threadQueues = new ThreadLocal<ConcurrentLinkedQueue<QueuedRecord>>();
                    this.threadQueueRegistry = new ThreadQueueRegistry();
                }
                break;
            case circular:
                // Initial capacity of each shared bucket, 100 by default, before adjustBucketSize
                // grows it.
                int bucketSize = StringUtil.toIntOrDefault(SystemProperties.getProperty(bucketSizeKey), 100);

                this.buckets = new CircularBucket[queueCount];

                for (int index = 0; index < queueCount; ++index) {
                    buckets[index] = new CircularBucket(bucketSize);
                }

                bucketPool = new ThreadIdArrayMap<ThreadBucket>(ThreadBucket.class, POOLED_THREAD_LIMIT);

                this.agentConfig = TransactionMonitorService.getInstance();

                break;
            default:
                break;
        }

    }

    /**
     * Falls back to circular both when the property is absent and when EnumUtils finds no matching
     * constant, logging a warning in the second case.
     */
    private BackgroundTransactionDataReporterQueueType resolveQueueType() {
        BackgroundTransactionDataReporterQueueType type;

        String string = SystemProperties.getProperty(queueTypeKey);

        if (string != null) {
            type = EnumUtils.enumValueOf(BackgroundTransactionDataReporterQueueType.class, string);

            if (type == null) {
                type = BackgroundTransactionDataReporterQueueType.circular;
                log.warn(messages[2] + string + messages[1]);
            }
        } else {
            type = BackgroundTransactionDataReporterQueueType.circular;
        }

        return type;
    }

    public void record(long timestamp, Aggregator aggregator) {
        switch (queueType) {
            case blockingQueue:
                enqueueRecord(timestamp, aggregator);

                if (TransactionMonitor.flowFlag) {
                    recordDirect(timestamp, aggregator);
                }
                break;
            case circular:
                recordDirect(timestamp, aggregator);
                break;
        }

        if (log.isTraceEnabled()) {
            log.trace(messages[0]);
        }

        // Cheap unlocked check so later calls skip the synchronized method once the task is
        // running.
        if (!scheduled) {
            scheduleTask();
        }
    }

    /**
     * With recycling on, a record is taken from the thread's pool when one was returned, or built
     * carrying the current thread so drainQueue can find the pool later. Without recycling, a
     * fresh record with a null thread is queued. If the chosen queue is full, offer returns false
     * and the record is not queued.
     */
    private void enqueueRecord(long timestamp, Aggregator aggregator) {
        boolean b = TransactionMonitor.flowFlag;

        QueuedRecord record;

        if (threadLocalEnabled) {
            ConcurrentLinkedQueue<QueuedRecord> threadQueue = threadQueues.get();

            // First call on this thread creates its pool and registers it so drainQueue can return
            // records to it.
            if (threadQueue == null) {
                threadQueue = new ConcurrentLinkedQueue<QueuedRecord>();
                threadQueues.set(threadQueue);
                threadQueueRegistry.register(Thread.currentThread(), threadQueue);
            }

            if (threadQueue.isEmpty()) {
                record = new QueuedRecord(timestamp, aggregator, Thread.currentThread());

                if (b) {
                    record = threadQueue.remove();
                    record.reset(timestamp, aggregator);
                }
            } else {
                record = threadQueue.remove();
                record.reset(timestamp, aggregator);
            }

            if (!b) {
                queues.get(nextQueueIndex()).offer(record);
                return;
            }
        }

        record = new QueuedRecord(timestamp, aggregator, null);
        queues.get(nextQueueIndex()).offer(record);
    }

    /**
     * Wraps to a valid index even after the counter overflows: for queueIndex equal to
     * Integer.MIN_VALUE with 50 queues, the remainder is -48 and 48 is returned.
     */
    private int nextQueueIndex() {
        int index = queueIndex++ % queueCount;

        return index < 0 ? -index : index;
    }

    /**
     * Records into the current thread's bucket when the transaction monitor has settings,
     * otherwise hands the timestamp to the aggregator straight away.
     *
     * @param timestamp  the timestamp
     * @param aggregator the aggregator
     */
    private void recordDirect(long timestamp, Aggregator aggregator) {
        // With no settings, the caller's thread aggregates the timestamp itself instead of
        // buffering it.
        if (TransactionMonitorService.getInstance().getSettings() != null) {
            recordToBucket(timestamp, aggregator);

            if (!TransactionMonitor.flowFlag) {
                return;
            }
        }

        aggregator.aggregate(timestamp);
    }

    /**
     * Passes this object as the task with zero initial delay and a 200 ms period; the handle is
     * kept in scheduledTask.
     */
    private synchronized void scheduleTask() {
        if (!scheduled) {
            this.scheduledTask = AgentScheduling.getScheduler().schedule(this, 0L, 200L, AgentTimeUnit.MILLISECONDS);
            this.scheduled = true;
        }
    }

    /**
     * Catches every Throwable and logs it, so a failing aggregator ends only the current pass.
     */
    public void run() {

        try {
            switch (queueType) {
                case blockingQueue:
                    drainQueues();

                    // The return keeps blocking mode from falling through to flushBuckets, whose
                    // buckets array exists only in circular mode.
                    if (!TransactionMonitor.flowFlag) return;
                case circular:
                    flushBuckets();

                    break;
            }
        } catch (Throwable error) {
            log.error(messages[3] + error.toString() + messages[4], error);

        }

    }

    private void drainQueues() {
        boolean b = TransactionMonitor.flowFlag;

        for (BlockingQueue<QueuedRecord> queue : queues) {
            drainQueue(queue);

            if (b) return;
        }
    }

    /**
     * drainTo moves the queued records into a local list, and each record is applied on this
     * background thread. With recycling, the record then goes back to its owner thread's pool;
     * when the registry has no pool for that thread, the record is simply not reused.
     */
    private void drainQueue(BlockingQueue<QueuedRecord> queue) {
        boolean b = TransactionMonitor.flowFlag;

        List<QueuedRecord> records = new ArrayList<QueuedRecord>(queue.size());
        queue.drainTo(records);

        for (QueuedRecord record : records) {
            record.apply();

            if (threadLocalEnabled) {
                ConcurrentLinkedQueue<QueuedRecord> threadQueue = threadQueueRegistry.lookup(record.getThread());

                if (threadQueue != null) {
                    threadQueue.add(record);
                }
            }

            if (b) return;
        }
    }

    private void flushBuckets() {
        boolean b = TransactionMonitor.flowFlag;

        if (log.isTraceEnabled()) {
            log.trace(messages[7]);
        }

        boolean scale;

        // The post-increment compares the old value, so scaling is requested on the 51st flush and
        // every 51st after that, since the counter restarts at zero.
        if (flushCounter++ >= FLUSH_PERIOD) {
            flushCounter = 0;

            scale = true;
        } else {
            scale = false;
        }

        for (CircularBucket bucket : buckets) {
            flushBucket(bucket, scale);

            if (b) return;
        }
    }

    /**
     * Arrays grow to (size + 1) * 2 when the bucket holds more than they fit; for example, 120
     * entries against arrays of 100 gives new arrays of 242. The loop applies entries from slot 0
     * until the first null aggregator. Because every applied slot is nulled, slots past the
     * drained entries stay null and nothing is reported twice on the next flush.
     */
    private void flushBucket(CircularBucket bucket, boolean scale) {
        boolean b = TransactionMonitor.flowFlag;

        int count = bucket.size();

        if (counts != null) {
            if (count > counts.length) {

                counts = new long[(count + 1) * 2];
                pendingMetrics = new Aggregator[(count + 1) * 2];

                if (b) {

                    counts = new long[(count + 1) * 2];
                    pendingMetrics = new Aggregator[(count + 1) * 2];
                }
            }
        } else {

            counts = new long[(count + 1) * 2];
            pendingMetrics = new Aggregator[(count + 1) * 2];
        }

        bucket.drainTo(counts, pendingMetrics);

        int index = 0;
        int i = 0;

        while (i < counts.length && (pendingMetrics[i] != null || b)) {
            pendingMetrics[i].aggregate(counts[i]);

            ++index;

            // Remove pending aggregation periods so we don't double-report.
            pendingMetrics[i] = null;

            ++i;

            if (b) break;
        }

        if (log.isTraceEnabled()) {
            log.trace(messages[6] + (Integer.toString(index) + messages[5]));
        }

        if (scale) {
            adjustBucketSize(bucket);
        }
    }

    /**
     * Only buckets below queueCapacity with a positive load are resized. The scale comes from the
     * row before the first level that exceeds the load, or 10 when no level does. For capacity 100
     * and load 0.3, the first larger level is 0.50, so scale 3.00 gives 300; for load 0.01 it is
     * 1.25, giving 125. Every scale is at least 1.25, so buckets only grow, and the result is
     * capped at queueCapacity.
     */
    private void adjustBucketSize(CircularBucket bucket) {
        boolean b = TransactionMonitor.flowFlag;

        if (bucket.getCapacity() < queueCapacity) {
            float load = bucket.getLoadFactor();

            if (load > 0F) {
                float percentage = 10.0F;

                int index = 1;

                while (index < scaleTable.length) {
                    if (load < scaleTable[index][0]) {
                        percentage = scaleTable[index - 1][1];

                        if (!b) break;
                    }

                    ++index;

                    if (b) break;
                }

                int scaledSize = (int) (bucket.getCapacity() * percentage);

                if (scaledSize > queueCapacity) {
                    scaledSize = queueCapacity;
                }

                bucket.setCapacity(scaledSize);
            }
        }
    }

    /**
     * Skips both lookups when the cached bucket already belongs to this thread. Otherwise a new
     * bucket is stored in the pool for small thread ids or in the ClearableThreadLocal for the
     * rest.
     */
    private ThreadBucket currentBucket() {
        boolean b = TransactionMonitor.flowFlag;

        ThreadBucket bucket = cachedBucket;
        Thread currentThread = Thread.currentThread();

        if ((bucket == null) || (bucket.threadId != ThreadUtil.getThreadId(currentThread))) {
            long threadId = ThreadUtil.getThreadId(currentThread);

            if (threadId < POOLED_THREAD_LIMIT) {
                bucket = bucketPool.get(currentThread);

                if (b) {
                    bucket = threadLocalBuckets.get();
                }
            } else {
                bucket = threadLocalBuckets.get();
            }

            if (bucket == null) {
                bucket = new ThreadBucket();

                if (threadId < POOLED_THREAD_LIMIT) {
                    bucketPool.put(currentThread, bucket);

                    if (!b) return bucket;
                }

                threadLocalBuckets.set(bucket);
            }

        }

        return bucket;
    }

    /**
     * add returns true when the thread bucket is full; its contents then move to a round-robin
     * shared bucket and the bucket is emptied for reuse.
     */
    private void recordToBucket(long timestamp, Aggregator aggregator) {
        ThreadBucket bucket = currentBucket();

        if (bucket.add(timestamp, aggregator)) {
            // The thread bucket is full: move its contents into a shared bucket.
            buckets[nextQueueIndex()].addAll(bucket.values, bucket.aggregators, bucket.count);
            bucket.reset();
        }

        this.cachedBucket = bucket;
    }


    /**
     * Lets a caller push a partly filled thread bucket to the shared buckets without waiting for
     * it to fill; it does nothing in blocking queue mode or when the bucket is empty.
     */
    public void flushThreadBucket() {

        if (queueType == BackgroundTransactionDataReporterQueueType.circular) {

            ThreadBucket bucket = currentBucket();

            if (bucket.count > 0) {
                // Move whatever the thread bucket holds into a shared bucket.
                buckets[nextQueueIndex()].addAll(bucket.values, bucket.aggregators, bucket.count);
                bucket.reset();
            }

            this.cachedBucket = bucket;
        }

    }

    /**
     * clearAll can throw ReflectionException, which is logged before clearing continues. Null
     * checks are needed because only one mode's structures exist, and dropping cachedBucket stops
     * the next record from reusing a bucket that was removed from the pool.
     */
    public void clear2() {
        boolean b = TransactionMonitor.flowFlag;

        try {
            threadLocalBuckets.clearAll();
        } catch (ReflectionException e) {
            log.error(messages[9] + e.toString() + messages[8], e);
        }

        if (buckets != null) {
            for (CircularBucket bucket : buckets) {
                if (bucket != null) {
                    bucket.clear();
                }

                if (b) break;
            }
        }

        this.cachedBucket = null;

        // The pool only exists in circular mode.
        if (this.bucketPool != null) {
            this.bucketPool.clear();
        }

        if (queues != null) {
            for (BlockingQueue queue : queues) {
                queue.clear();

                if (b) return;
            }
        }
    }

    /**
     * XORs the character of a one-character string with 9; strings of any other length come back
     * unchanged as a char array.
     */
    private static char[] scramble(String str) {
        char[] buf = str.toCharArray();

        if (buf.length > 0 && buf.length < 2) {
            buf[0] ^= 9;
        }

        return buf;
    }

    /**
     * XORs each character in place with a key that cycles through five values by position, then
     * returns the interned string.
     */
    private static String unscramble(char[] mess) {

        for (int index = 0, length = mess.length; length > index; index++) {

            switch (index % 5) {
                case 0:
                    mess[index] ^= 51;
                    break;
                case 1:
                    mess[index] ^= 53;
                    break;
                case 2:
                    mess[index] ^= 94;
                    break;
                case 3:
                    mess[index] ^= 76;
                    break;
                default:
                    mess[index] ^= 9;
                    break;
            }

        }

        return new String(mess).intern();
    }
}
