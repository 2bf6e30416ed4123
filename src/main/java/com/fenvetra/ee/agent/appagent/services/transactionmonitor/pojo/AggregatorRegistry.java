package com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo;

import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregation;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The metric aggregators of one information point: its calls, response time and errors, and those of its custom
 * metrics by key (the primary ones average a value, the secondary ones count calls per minute).
 */
public class AggregatorRegistry {
    public final MetricAggregation countAggregator;
    public final MetricAggregation sumAggregator;
    public final MetricAggregation maxAggregator;
    /**
     * Concurrent maps, so lookups and puts from different threads need no lock. A put replaces the
     * aggregator under that key, and a null key or value throws.
     */
    private final Map<String, MetricAggregation> primaryAggregators = new ConcurrentHashMap<String, MetricAggregation>();
    private final Map<String, MetricAggregation> secondaryAggregators = new ConcurrentHashMap<String, MetricAggregation>();

    /**
     * @param unused a further aggregator that the information points don't record into (null)
     */
    public AggregatorRegistry(MetricAggregation countAggregator, MetricAggregation sumAggregator,
            MetricAggregation unused, MetricAggregation maxAggregator) {
        // The third aggregator is not kept.
        this.countAggregator = countAggregator;
        this.sumAggregator = sumAggregator;
        this.maxAggregator = maxAggregator;
    }

    public MetricAggregation getPrimaryAggregator(String key) {
        // Null for an unknown key; nothing is created here.
        return primaryAggregators.get(key);
    }

    public void putPrimaryAggregator(String key, MetricAggregation aggregation) {
        primaryAggregators.put(key, aggregation);
    }

    public MetricAggregation getSecondaryAggregator(String key) {
        return secondaryAggregators.get(key);
    }

    public void putSecondaryAggregator(String key, MetricAggregation aggregation) {
        secondaryAggregators.put(key, aggregation);
    }
}
