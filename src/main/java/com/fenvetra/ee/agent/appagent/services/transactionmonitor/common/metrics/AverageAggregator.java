/*
 * Hands out the node's transaction metric aggregations, each obtained from the MetricProvider and
 * cached per counter type in an EnumMap. start fills the cache for every type in COUNTERS, and the
 * typed getters go through counter, which creates a missing entry on demand. stop releases each
 * cached aggregation and empties the cache, after which a getter creates it again. getOrCreate and
 * record work on any AdvancedAverageAggregator metric and bypass the cache.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregation;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricCreationException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricProvider;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.EnumMap;
import java.util.Map;

/**
 * The node's transaction counters in the metric registry, one aggregation a counter type, made when first asked
 * for (or all at start) and released at stop; and the aggregations of the named counters.
 */
public class AverageAggregator {
    private static final Logger LOG = Logger.getLogger(AverageAggregator.class.getName());

    /**
     * The twenty types that start creates up front; the twenty getters below each map to one of
     * them.
     */
    private static final BTPerformanceCounterType[] COUNTERS = {
            BTPerformanceCounterType.CALLS_PER_MIN,
            BTPerformanceCounterType.AVERAGE_RESPONSE_TIME,
            BTPerformanceCounterType.CALL_COUNT_SYNC,
            BTPerformanceCounterType.ERROR_COUNT,
            BTPerformanceCounterType.STALL_COUNT,
            BTPerformanceCounterType.INFRASTRUCTURE_ERRORS_PER_MIN,
            BTPerformanceCounterType.CALL_COUNT_SPECIFIC,
            BTPerformanceCounterType.TRANSACTIONS_VIOLATING_WARNING_SLA,
            BTPerformanceCounterType.ERROR_COUNT_SPECIFIC,
            BTPerformanceCounterType.TOTAL_CALL_TIME_SYNC,
            BTPerformanceCounterType.TIMEOUT_COUNT,
            BTPerformanceCounterType.CALLS_PER_MINUTE_SPECIFIC,
            BTPerformanceCounterType.ERRORS_PER_MINUTE,
            BTPerformanceCounterType.INSTANCE_COUNT,
            BTPerformanceCounterType.SOCKET_READ_COUNT,
            BTPerformanceCounterType.SOCKET_READ_TIME,
            BTPerformanceCounterType.SOCKET_READ_BYTES,
            BTPerformanceCounterType.SOCKET_WRITE_COUNT,
            BTPerformanceCounterType.SOCKET_WRITE_TIME,
            BTPerformanceCounterType.SOCKET_WRITE_BYTES };

    private final MetricProvider metricProvider;
    /**
     * Read and written only inside the synchronized methods counter and stop, so this object's
     * lock guards it.
     */
    private final Map<BTPerformanceCounterType, MetricAggregation> counters =
            new EnumMap<BTPerformanceCounterType, MetricAggregation>(BTPerformanceCounterType.class);

    public AverageAggregator(MetricProvider metricProvider) {
        this.metricProvider = metricProvider;
    }

    /**
     * The lock is taken once per type rather than across the whole loop. A type whose creation
     * fails is only logged, and its next use tries again.
     */
    public void start() {
        for (BTPerformanceCounterType type : COUNTERS) {
            counter(type);
        }
    }

    /**
     * Only aggregations held in the cache are released here; those returned by getOrCreate or used
     * by record were never put in the map.
     */
    public synchronized void stop() {
        for (MetricAggregation aggregation : counters.values()) {
            metricProvider.releaseAggregation(aggregation);
        }
        counters.clear();
    }

    public MetricAggregation getRequestCount() {
        return counter(BTPerformanceCounterType.CALLS_PER_MIN);
    }

    public MetricAggregation getResponseTimeMetric() {
        return counter(BTPerformanceCounterType.AVERAGE_RESPONSE_TIME);
    }

    public MetricAggregation getEventCount() {
        return counter(BTPerformanceCounterType.CALL_COUNT_SYNC);
    }

    public MetricAggregation getErrorCount() {
        return counter(BTPerformanceCounterType.ERROR_COUNT);
    }

    public MetricAggregation getStallCount() {
        return counter(BTPerformanceCounterType.STALL_COUNT);
    }

    public MetricAggregation getFailureCount() {
        return counter(BTPerformanceCounterType.INFRASTRUCTURE_ERRORS_PER_MIN);
    }

    /**
     * Returns the CALL_COUNT_SPECIFIC aggregation. In the same way, getConnectionResetCount maps
     * to ERROR_COUNT_SPECIFIC and getRecoveryCount to CALLS_PER_MINUTE_SPECIFIC.
     */
    public MetricAggregation getRetryCount() {
        return counter(BTPerformanceCounterType.CALL_COUNT_SPECIFIC);
    }

    public MetricAggregation getWarningCount() {
        return counter(BTPerformanceCounterType.TRANSACTIONS_VIOLATING_WARNING_SLA);
    }

    public MetricAggregation getConnectionResetCount() {
        return counter(BTPerformanceCounterType.ERROR_COUNT_SPECIFIC);
    }

    public MetricAggregation getDurationTotal() {
        return counter(BTPerformanceCounterType.TOTAL_CALL_TIME_SYNC);
    }

    public MetricAggregation getTimeoutCount() {
        return counter(BTPerformanceCounterType.TIMEOUT_COUNT);
    }

    public MetricAggregation getRecoveryCount() {
        return counter(BTPerformanceCounterType.CALLS_PER_MINUTE_SPECIFIC);
    }

    /**
     * Returns the ERRORS_PER_MINUTE aggregation.
     */
    public MetricAggregation getLoggingCount() {
        return counter(BTPerformanceCounterType.ERRORS_PER_MINUTE);
    }

    public MetricAggregation getInstanceCount() {
        return counter(BTPerformanceCounterType.INSTANCE_COUNT);
    }

    public MetricAggregation getSocketReadCount() {
        return counter(BTPerformanceCounterType.SOCKET_READ_COUNT);
    }

    public MetricAggregation getSocketReadTime() {
        return counter(BTPerformanceCounterType.SOCKET_READ_TIME);
    }

    public MetricAggregation getSocketReadBytes() {
        return counter(BTPerformanceCounterType.SOCKET_READ_BYTES);
    }

    public MetricAggregation getSocketWriteCount() {
        return counter(BTPerformanceCounterType.SOCKET_WRITE_COUNT);
    }

    public MetricAggregation getSocketWriteTime() {
        return counter(BTPerformanceCounterType.SOCKET_WRITE_TIME);
    }

    public MetricAggregation getSocketWriteBytes() {
        return counter(BTPerformanceCounterType.SOCKET_WRITE_BYTES);
    }

    /**
     * @return the aggregation of the named counter, registered with the metric registry on first use
     */
    public MetricAggregation getOrCreate(AdvancedAverageAggregator metric) throws MetricCreationException, MetricException {
        // No local cache is involved: each call converts the metric with toMetric and asks the
        // provider.
        return metricProvider.getOrCreateAggregator(metric.toMetric());
    }

    /**
     * Counts one observation of the named counter.
     */
    public void record(AdvancedAverageAggregator metric) {
        // Both exception types are logged with the metric's text and swallowed. The observation is
        // lost, and the caller goes on.
        try {
            getOrCreate(metric).add(1);
        } catch (MetricCreationException e) {
            LOG.warn(String.valueOf(metric), e);
        } catch (MetricException e) {
            LOG.warn(String.valueOf(metric), e);
        }
    }

    private synchronized MetricAggregation counter(BTPerformanceCounterType type) {
        // The check and the put both run under the lock, so two threads asking for the same type
        // end up with one cached aggregation.
        MetricAggregation aggregation = counters.get(type);
        if (aggregation == null) {
            try {
                aggregation = getOrCreate(new AdvancedAverageAggregator(type));
                counters.put(type, aggregation);
            } catch (MetricCreationException e) {
                // On failure nothing is cached and null is returned, so any typed getter can yield
                // null. The next call for that type tries to create it again.
                LOG.warn(String.valueOf(type), e);
            } catch (MetricException e) {
                LOG.warn(String.valueOf(type), e);
            }
        }
        return aggregation;
    }
}
