package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregation;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricReporter;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;
import com.fenvetra.ee.util.javaspecific.TimeSource;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledHandle;
import com.fenvetra.ee.util.spi.UniqueSuffixGenerator;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.ee.util.SystemProperties;
import com.fenvetra.ee.util.EnumUtils;
import com.fenvetra.ee.agent.configuration.AgentConfigFacade;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class AlternateAggregation
        implements JavaSpecificHook, MetricReporter {
    /**
     * Property name for the overall number of queues or buckets.
     */
    private static final String queueCountProperty;

    /**
     * Property name for the maximum number of buckets.
     */
    private static final String maxBucketCountProperty;

    /**
     * Property name for the queue type. Falls back to 'circular' when unset
     * or not recognised.
     */
    private static final String queueTypeProperty;

    /**
     * Property name for the capacity of each queue.
     */
    private static final String queueCapacityProperty;

    /**
     * Property name that enables per-thread reuse of queued records.
     */
    private static final String threadLocalEnabledProperty;

    /**
     * Property name for the capacity of each bucket.
     */
    private static final String bufferSizeProperty;

    /**
     * Log message texts.
     */
    private static final String[] messages;

    /**
     * Default number of queues first used by the sorter.
     */
    private static final int defaultQueueCount = 20;

    /**
     * Default maximum number of buckets.
     */
    private static final int defaultMaxQueueCount = 50;

    /**
     * Default capacity of each queue.
     */
    private static final int defaultQueueSize = 50000;

    /**
     * How often we want to test the back log and metric receipt rate to see if
     * the buckets should be increased.
     */
    private static final int flushInterval = 50;

    /**
     * When load factors fall into a certain range, the buckets will be
     * recalculated. The first number is the lower bound of the load ratio, and
     * the second is the factor the number of buckets will be multiplied by.
     */
    private static final float[][] loadFactorThresholds = {
            {0.00f, 1.25f}, {0.02f, 1.50f}, {0.10f, 2.00f}, {0.25f, 3.00f}, {0.50f, 5.00f},
            {0.75f, 7.50f}, {1.00f, 10.0f}
    };
    private static final int defaultBucketSize = 100;
    static Logger log;
    private final BackgroundTransactionDataReporterQueueType queueType;
    private boolean threadLocalEnabled;
    private ArrayList<BlockingQueue<QueuedRecord>> blockingQueues;
    private volatile CircularBucket[] buckets;
    private volatile int bucketCount;
    private volatile int nextBucketSeed;
    private volatile boolean started;
    private ScheduledHandle scheduledTask;
    private long[] bucketCounts;
    private MetricAggregation[] pendingMetrics;
    private int flushCounter;
    private int queueCapacity;
    private int maxBucketCount;
    private int bucketCapacity;
    private UniqueSuffixGenerator requestCounter = new TimeSource();
    private UniqueSuffixGenerator completedCounter = new TimeSource();
    private ThreadLocal<ConcurrentLinkedQueue<QueuedRecord>> threadQueues;
    private ThreadQueueRegistry threadQueueRegistry;

    static {
        String[] strings = new String[8];
        maxBucketCountProperty = decode(prepare(""));
        threadLocalEnabledProperty = decode(prepare(""));
        queueCountProperty = decode(prepare(""));
        queueTypeProperty = decode(prepare(""));
        queueCapacityProperty = decode(prepare(""));
        bufferSizeProperty = decode(prepare(""));
        strings[0] = decode(prepare(""));
        strings[1] = decode(prepare(""));
        strings[2] = decode(prepare(""));
        strings[3] = decode(prepare(""));
        strings[4] = decode(prepare(""));
        strings[5] = decode(prepare(""));
        strings[6] = decode(prepare(""));
        strings[7] = decode(prepare(""));
        messages = strings;
        log = Logger.getLogger(decode(prepare("")));
    }

    /**
     * Main constructor. Used to establish the operating configuration of the
     * metric buffering routine.
     */
    public AlternateAggregation() {
        queueType = resolveQueueType();
        this.bucketCount = StringUtil.toIntOrDefault(SystemProperties.getProperty(queueCountProperty), defaultQueueCount);
        switch (queueType) {
            case circular:

                // Allocate and prepare the blocking queues which will be used
                // to process metrics in a background thread.
                blockingQueues = new ArrayList<BlockingQueue<QueuedRecord>>(bucketCount);

                // Obtain the desired queue size from system properties, or use
                // the default setting if one was not supplied.
                queueCapacity = StringUtil.toIntOrDefault(SystemProperties.getProperty(queueCapacityProperty), defaultQueueSize);
                for (int i = 0; i < bucketCount; i++) {
                    blockingQueues.add(i, new ArrayBlockingQueue<QueuedRecord>(queueCapacity));
                }
                threadLocalEnabled = StringUtil.toBoolean(SystemProperties.getProperty(threadLocalEnabledProperty), false);
                if (threadLocalEnabled) {
                    threadQueues = new ThreadLocal<ConcurrentLinkedQueue<QueuedRecord>>();
                    threadQueueRegistry = new ThreadQueueRegistry();
                }
                break;
            case merged:
                maxBucketCount = StringUtil.toIntOrDefault(SystemProperties.getProperty(maxBucketCountProperty), defaultMaxQueueCount);
                bucketCapacity = StringUtil.toIntOrDefault(SystemProperties.getProperty(bufferSizeProperty), defaultBucketSize);
                this.buckets = new CircularBucket[bucketCount];
                for (int i = 0; i < bucketCount; i++) {
                    this.buckets[i] = new CircularBucket(bucketCapacity);
                }
        }
    }

    /**
     * Used to resolve queue type from a system property.
     *
     * @return queue type enumeration. If the property cannot be resolved, the
     *         default is circular
     */
    private BackgroundTransactionDataReporterQueueType resolveQueueType() {
        BackgroundTransactionDataReporterQueueType queueType;
        String typeName = SystemProperties.getProperty(queueTypeProperty);
        if (typeName != null) {
            queueType = EnumUtils.enumValueOf(BackgroundTransactionDataReporterQueueType.class, typeName);
            if (queueType == null) {
                log.warn(messages[4] + typeName + messages[5]);
                queueType = BackgroundTransactionDataReporterQueueType.circular;
            }
        } else {
            queueType = BackgroundTransactionDataReporterQueueType.circular;
        }
        return queueType;
    }

    /**
     * This method will receive a metric after a transaction is completed. At
     * this point, the metric will be enqueued or, depending on the
     * configuration, added directly to a bucket.
     *
     * @param id     of transaction to which the metric operates
     * @param metric describing the data collected
     */
    public void report(long id, MetricAggregation metric) {

        // Make sure the sort routine is active
        if (!started) {
            schedule();
        }
        switch (queueType) {
            case circular:
                enqueue(id, metric);
                if (TransactionMonitor.controlFlag) {
                    aggregateDirect(id, metric);
                }
                break;
            case merged:
                aggregateDirect(id, metric);
        }

        // If TRACE is enabled in the JVM, track this information
        if (log.isTraceEnabled()) {
            log.trace(messages[3]);
        }
    }

    /**
     * Enqueues the provided metric information for background analysis.
     *
     * @param id     of transaction to which the metric operates
     * @param metric describing the data collected
     */
    private void enqueue(long id, MetricAggregation metric) {
        boolean condition = TransactionMonitor.controlFlag;

        // With thread locals enabled, each thread keeps a queue of records
        // handed back after draining, so that they can be reused.
        QueuedRecord queuedRecord;
        ConcurrentLinkedQueue<QueuedRecord> threadQueue;
        if (threadLocalEnabled) {

            // Obtain this thread's queue, creating and registering it on first use.
            threadQueue = threadQueues.get();
            if (threadQueue == null) {
                threadQueue = new ConcurrentLinkedQueue<QueuedRecord>();
                threadQueues.set(threadQueue);
                threadQueueRegistry.register(Thread.currentThread(), threadQueue);
            }

            // If the queue for this thread is empty, create a new record. Otherwise
            // reuse a record that was handed back to it.
            if (threadQueue.isEmpty()) {
                queuedRecord = new QueuedRecord(id, metric, Thread.currentThread());
                if (condition) {
                    queuedRecord = threadQueue.remove();
                    queuedRecord.reset(id, metric);
                }
            } else {
                queuedRecord = threadQueue.remove();
                queuedRecord.reset(id, metric);
            }

            if (!condition) {
                blockingQueues.get(nextBucketIndex()).offer(queuedRecord);
                return;
            }
        }

        // Allocate a queued record and place the metric information inside.
        queuedRecord = new QueuedRecord(id, metric, null);
        blockingQueues.get(nextBucketIndex()).offer(queuedRecord);
    }

    /**
     * Directly adds the provided metric data to a bucket. No queueing is
     * applied at this point.
     *
     * @param id     of transaction that spawned the metric data
     * @param metric to report
     */
    private void aggregateDirect(long id, MetricAggregation metric) {
        requestCounter.increment();
        if (buckets[nextBucketIndex()].add(id, metric)) {
            completedCounter.increment();
        }
    }

    /**
     * Selects the next collector index in round-robin order.
     *
     * @return next collector index
     */
    private int nextBucketIndex() {
        int index = (nextBucketSeed++) % bucketCount;
        if (index < 0) {
            index = -index;
        }
        return index;
    }

    /**
     * Scheduled task that drains the queues or the buckets, depending on the
     * queue type.
     */
    public void run()

    {
        switch (queueType) {
            case circular:
                this.drainAllQueues();
                if (TransactionMonitor.controlFlag) {
                    drainBuckets();
                }
                break;
            case merged:
                drainBuckets();
                break;
        }
    }

    /**
     * Simply a function that iterates through the queues and calls the
     * drain method.
     */
    private void drainAllQueues() {
        boolean f = TransactionMonitor.controlFlag;
        for (BlockingQueue<QueuedRecord> queue : blockingQueues) {
            drainQueue(queue);
            if (f) {
                break;
            }
        }
    }

    /**
     * Drains the queue and processes each record. With thread locals enabled,
     * each record is handed back to the queue of the thread that created it.
     *
     * @param queue to drain
     */
    private void drainQueue(BlockingQueue<QueuedRecord> queue) {
        boolean f = TransactionMonitor.controlFlag;
        List<QueuedRecord> lst = new ArrayList<QueuedRecord>(queue.size());
        queue.drainTo(lst);

        for (QueuedRecord queuedRecord : lst) {
            queuedRecord.apply();

            if (threadLocalEnabled) {

                // Find the thread local queue for the thread that created this record
                ConcurrentLinkedQueue<QueuedRecord> threadQueue = threadQueueRegistry.lookup(queuedRecord.getThread());
                if (threadQueue != null) {
                    threadQueue.add(queuedRecord);
                }
            }
            if (f) {
                break;
            }
        }
    }

    /**
     * Drains each of the metric buckets and periodically checks the load.
     */
    private void drainBuckets() {
        boolean f = TransactionMonitor.controlFlag;

        // Debug trace messaging
        if (log.isTraceEnabled()) {
            log.trace(messages[0]);
        }
        CircularBucket[] allBuckets = buckets;

        for (CircularBucket bucket : allBuckets) {
            drainBucket(bucket);
            if (f) {
                break;
            }
        }

        // Periodically, a load analysis is performed and the buckets are
        // increased to assist in maintaining throughput of the system.
        if (flushCounter++ >= flushInterval) {

            // Calculate the number of buckets, based on the current load
            // factor and use them in the following drain.
            checkLoad();
            flushCounter = 0;
        }
    }

    /**
     * Drains a bucket into the storage arrays and then passes each drained
     * count to its metric.
     *
     * @param bucket to drain
     */
    private void drainBucket(CircularBucket bucket) {
        boolean f = TransactionMonitor.controlFlag;
        int size = bucket.size();

        // Allocate the storage arrays, if needed.
        if (bucketCounts != null) {
            if (size > bucketCounts.length) {
                bucketCounts = new long[(size + 1) * 2];
                pendingMetrics = new MetricAggregation[(size + 1) * 2];
                if (f) {
                    bucketCounts = new long[(size + 1) * 2];
                    pendingMetrics = new MetricAggregation[(size + 1) * 2];
                }
            }
        } else {
            bucketCounts = new long[(size + 1) * 2];
            pendingMetrics = new MetricAggregation[(size + 1) * 2];
        }

        // Drain the bucket, then process the entries up to the first empty slot.
        bucket.drainTo(bucketCounts, pendingMetrics);
        int count = 0;
        for (int i = 0; i < bucketCounts.length && (pendingMetrics[i] != null || f); i++) {
            pendingMetrics[i].aggregate(bucketCounts[i]);
            pendingMetrics[i] = null;
            count++;
            if (f) {
                break;
            }
        }
        if (log.isTraceEnabled()) {
            log.trace(messages[7] + Integer.toString(count) + messages[6]);
        }
    }

    /**
     * Computes the ratio of completed to requested bucket additions since the
     * last check, resets both counters and grows the bucket count when the
     * ratio reaches 0.01.
     */
    private void checkLoad() {
        long requests = requestCounter.get();
        long completions = completedCounter.get();
        requestCounter.set(0L);
        completedCounter.set(0L);
        float ratio = (requests > 0) ? (float) completions / (float) requests : 0;

        if (ratio >= 0.01) {
            resizeBuckets(ratio);
        }
    }

    /**
     * Increases the number of buckets by a factor taken from the load factor
     * thresholds, limited by the maximum bucket count. Any new buckets are
     * added to the active pool.
     *
     * @param ratio representing the load factor of the system
     */
    private void resizeBuckets(float ratio) {
        boolean condition = TransactionMonitor.controlFlag;
        if (log.isDebugEnabled()) {
            log.debug(messages[1] + Float.toString(ratio));
        }

        // Based on the provided load ratio, determine what factor the number
        // of buckets should be multiplied by.
        float bucketGrowthFactor = 10f;
        for (int i = 1; i < loadFactorThresholds.length; i++) {

            // When the ratio is below a threshold, the factor of the
            // previous threshold is used.
            if (ratio < loadFactorThresholds[i][0]) {
                bucketGrowthFactor = loadFactorThresholds[i - 1][1];
                if (!condition) {
                    break;
                }
            }
            if (condition) {
                break;
            }
        }

        // Calculate the new bucket count, limited by the maximum bucket count.
        int newBucketCount = (int) ((float) bucketCount * bucketGrowthFactor);
        if (newBucketCount > maxBucketCount) {
            newBucketCount = maxBucketCount;
        }
        int oldBucketCount = bucketCount;

        // Finish the re-configuration of this sort client by actually adding
        // the newly identified buckets
        if (newBucketCount > oldBucketCount) {
            CircularBucket[] allBuckets = new CircularBucket[newBucketCount];
            System.arraycopy(buckets, 0, allBuckets, 0, oldBucketCount);
            for (int i = oldBucketCount; i < newBucketCount; i++) {
                allBuckets[i] = new CircularBucket(bucketCapacity);
                if (condition) {
                    break;
                }
            }
            buckets = allBuckets;
            bucketCount = newBucketCount;
            if (log.isDebugEnabled()) {
                log.debug(messages[2] + Integer.toString(bucketCount));
            }
        }
    }

    /**
     * Schedules this task to run every 100 milliseconds, unless it has
     * already been scheduled.
     */
    private synchronized void schedule() {
        if (!started) {
            scheduledTask = AgentConfigFacade.getExecutor().schedule(this, 0L, 100L, AgentTimeUnit.MILLISECONDS);
            started = true;
        }
    }

    /**
     * Does nothing.
     */
    public void flush() {
    }

    /**
     * Clears all of the buffered information that is in the sort client. This
     * process will result in aggregated metrics being lost.
     */
    public void clear() {
        boolean condition = TransactionMonitor.controlFlag;
        if (buckets != null) {
            for (CircularBucket bucket : buckets) {
                if (bucket != null) {
                    bucket.clear();
                }
                if (condition) {
                    break;
                }
            }
        }
        if (blockingQueues != null) {
            for (BlockingQueue queue : blockingQueues) {
                queue.clear();
                if (condition) {
                    break;
                }
            }
        }
    }

    /**
     * Converts the string to characters; a single character is XORed with 4.
     */
    private static char[] prepare(String s) {
        char[] chars = s.toCharArray();
        if (chars.length > 0 && chars.length < 2) {
            chars[0] ^= 4;
        }
        return chars;
    }

    /**
     * XORs the characters with a repeating five-value key and returns the
     * interned result.
     */
    private static String decode(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 43;
                    break;
                case 1:
                    key = 11;
                    break;
                case 2:
                    key = 28;
                    break;
                case 3:
                    key = 48;
                    break;
                default:
                    key = 4;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
