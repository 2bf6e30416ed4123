package com.fenvetra.ee.agent.commonservices.metricgeneration;

import com.fenvetra.ee.agent.commonservices.AgentContext;
import com.fenvetra.ee.agent.commonservices.SkewHandler;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregationListener;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricBatch;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricProvider;
import com.fenvetra.ee.controller.api.constants.AgentType;
import com.fenvetra.ee.util.logging.AgentLogger;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

/**
 * Owns an agent's metric registry and the batches of values not yet sent. Each interval it closes the
 * aggregations of the registered metrics into a batch, stamped with the controller's time; it keeps at most
 * the buffer size of unsent batches and drops a batch that failed the retry count of times.
 */
public class MetricManager extends Observable implements AgentContext {
    /**
     * Passed to observers as the argument; compare by identity.
     */
    public static final Object METRICS_UPDATED = new Object();

    /**
     * Volatile because onConfigChanged changes it without the lock. A smaller size takes effect at
     * the next collect.
     */
    private volatile int bufferSize;
    private final int retryCount;
    private final int intervalMillis;
    private final AgentLogger logger;
    private final SkewHandler skewHandler;
    private final AgentType agentType;
    private final MetricAggregationListener aggregationListener;
    private final MetricProvider provider = new MetricProvider();
    /**
     * Oldest batch first. It is guarded by this object's lock.
     */
    private final Deque<MetricBatch> pending = new ArrayDeque<MetricBatch>();
    /**
     * Failed attempts of the batch at the head of the queue, reset when a batch is taken off.
     */
    private int failures;
    private volatile boolean paused;

    public MetricManager(int bufferSize, int retryCount, int intervalMillis, AgentLogger logger, SkewHandler skewHandler,
                         AgentType agentType, MetricAggregationListener aggregationListener, boolean registered) {
        this.bufferSize = bufferSize;
        this.retryCount = retryCount;
        this.intervalMillis = intervalMillis;
        this.logger = logger;
        this.skewHandler = skewHandler;
        this.agentType = agentType;
        this.aggregationListener = aggregationListener;
    }

    public MetricProvider getProvider() {
        return provider;
    }

    public void setSender(AbstractMetricSender sender) {
        sender.setManager(this);
    }

    public int getIntervalMillis() {
        return intervalMillis;
    }

    public AgentType getAgentType() {
        return agentType;
    }

    /**
     * Closes the interval: the values of the registered metrics join the unsent batches.
     */
    public synchronized void collect() {
        // While paused, the aggregation listener is not asked about re-registration either.
        if (paused) {
            return;
        }
        if (aggregationListener != null && aggregationListener.takeReregistration()) {
            provider.reregisterAll();
        }
        long now = System.currentTimeMillis();
        // Without a skew handler, the local time is used as is.
        long serverTime = skewHandler != null ? skewHandler.adjustTime(now) : now;
        // Aligned down to the interval: with an interval of 60000 and a time of 125000, the batch
        // is stamped 120000.
        MetricBatch batch = new MetricBatch(serverTime - serverTime % intervalMillis, provider.snapshot());
        // An interval with no values adds no batch.
        if (batch.getValues().isEmpty()) {
            return;
        }
        pending.addLast(batch);
        // When there are more than bufferSize unsent batches, the oldest are dropped and logged.
        while (pending.size() > bufferSize) {
            MetricBatch dropped = pending.removeFirst();
            logger.warn(dropped.getDescription());
        }
    }

    /**
     * Stops closing intervals, so that nothing new is reported until resumed.
     */
    public void pause() {
        // Volatile, so a pause from another thread takes effect at the next collect.
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    /**
     * The manager's current settings, by name.
     */
    public Map<String, String> getConfig() {
        // Keeps the order of insertion.
        Map<String, String> config = new LinkedHashMap<String, String>();
        config.put("bufferSize", String.valueOf(bufferSize));
        config.put("retryCount", String.valueOf(retryCount));
        config.put("intervalMillis", String.valueOf(intervalMillis));
        config.put("paused", String.valueOf(paused));
        return config;
    }

    public synchronized MetricBatch peekBatch() {
        return pending.peekFirst();
    }

    /**
     * Takes the first unsent batch off after it was sent, or after it failed the retry count of times.
     */
    public synchronized void onBatchSent(boolean sent) {
        // With a retry count of 3, a batch is dropped after its third failure. A count of 1 or
        // less drops it at the first failure.
        if (sent || ++failures >= retryCount) {
            pending.pollFirst();
            failures = 0;
        }
    }

    /**
     * A setting that it listens to gives the number of unsent batches to keep.
     */
    public void onConfigChanged(String key, String value) {
        try {
            // A null value throws NullPointerException, which is not caught here.
            int size = Integer.parseInt(value.trim());
            // Zero and negative sizes are ignored, and the current size is kept.
            if (size > 0) {
                bufferSize = size;
            }
        } catch (NumberFormatException e) {
            logger.warn(key + "=" + value);
        }
    }

    public void onMetricsRegistered(List<?> registered) {
        if (!registered.isEmpty()) {
            // Observable notifies no one unless setChanged was called first.
            setChanged();
            notifyObservers(METRICS_UPDATED);
        }
    }
}
