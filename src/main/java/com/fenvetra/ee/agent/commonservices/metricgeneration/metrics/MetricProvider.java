package com.fenvetra.ee.agent.commonservices.metricgeneration.metrics;

import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.AdvancedAverageAggregator;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.AggregationContext;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.AverageAggregator;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.ForeverIncreasingAggregator;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregation;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.ObservationAggregator;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.SumAggregator;

import com.fenvetra.ee.controller.api.constants.MetricClusterRollupType;
import com.fenvetra.ee.controller.api.constants.MetricHoleHandlingType;
import com.fenvetra.ee.controller.api.constants.MetricTimeRollupType;
import com.fenvetra.ee.controller.api.dto.RawMetricValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ConcurrentMap;

/**
 * The registry of an agent's metrics: the aggregation of each metric, the ids that the controller gave them,
 * and the metrics that still wait for an id.
 */
public class MetricProvider implements AggregationContext {
    /**
     * Metric is equal by name alone, so each name has exactly one aggregation.
     */
    private final ConcurrentMap<Metric, MetricAggregation> aggregations = new ConcurrentHashMap<Metric, MetricAggregation>();
    /**
     * Only metrics with an id appear in snapshot.
     */
    private final ConcurrentMap<String, Long> metricIds = new ConcurrentHashMap<String, Long>();
    /**
     * Items waiting to be sent to the controller for an id.
     */
    private final ConcurrentLinkedQueue<MetricRegistrationItem> unregistered = new ConcurrentLinkedQueue<MetricRegistrationItem>();

    public MetricAggregation getOrCreateAggregator(Metric metric) throws MetricCreationException, MetricException {
        // Two threads may both miss here and both create an aggregation; register returns
        // whichever got in first, so both callers share it.
        MetricAggregation aggregation = aggregations.get(metric);
        if (aggregation == null) {
            aggregation = register(metric, createAggregation(metric));
        }
        return aggregation;
    }

    /**
     * The aggregation of a metric that is reported from its time window on: registered like any other.
     */
    public MetricAggregation createWindowedAggregation(Metric metric) throws MetricCreationException, MetricException {
        // Nothing here depends on the window; the metric is registered like any other.
        return getOrCreateAggregator(metric);
    }

    /**
     * The aggregation of a metric known by its name and aggregation type, rolled up as the kernel reports its
     * metrics of that type (AppAgentMetricsService's recordSum, recordObservation and recordAverage).
     */
    public MetricAggregation createMetricAggregation(String name, MetricAggregatorType type)
            throws MetricCreationException, MetricException {
        // SUM gives time rollup SUM, OBSERVATION gives CURRENT, both with COLLECTIVE cluster
        // rollup. Any other type, AVERAGE for instance, gives AVERAGE and INDIVIDUAL. Hole
        // handling is always REGULAR_COUNTER.
        final boolean sum = type == MetricAggregatorType.SUM;
        final boolean observation = type == MetricAggregatorType.OBSERVATION;
        final MetricTimeRollupType timeRollup = sum ? MetricTimeRollupType.SUM
                : observation ? MetricTimeRollupType.CURRENT : MetricTimeRollupType.AVERAGE;
        return getOrCreateAggregator(new Metric(name, type, timeRollup,
                sum || observation ? MetricClusterRollupType.COLLECTIVE : MetricClusterRollupType.INDIVIDUAL,
                MetricHoleHandlingType.REGULAR_COUNTER));
    }

    /**
     * The aggregation registered under the metric name; a metric is known by its name alone.
     */
    public MetricAggregation getMetricAggregation(String name) throws MetricCreationException, MetricException {
        // A key holding only the name finds the entry, because equality uses only the name. An
        // unknown name throws MetricCreationException.
        MetricAggregation aggregation = aggregations.get(new Metric(name, null, null, null, null));
        if (aggregation == null) {
            throw new MetricCreationException(name);
        }
        return aggregation;
    }

    public void flushMetric(Metric metric) {
        // Does nothing for a metric with no aggregation.
        MetricAggregation aggregation = aggregations.get(metric);
        if (aggregation != null) {
            aggregation.flush();
        }
    }

    public Metric2 getMetric(Metric metric) throws MetricAccessException, MetricCreationException, MetricException {
        // Each call makes a new wrapper around the shared aggregation.
        return new Metric2(metric, getOrCreateAggregator(metric));
    }

    public MetricAggregation getAggregation(Metric metric) throws MetricNotFoundException {
        MetricAggregation aggregation = aggregations.get(metric);
        if (aggregation == null) {
            throw new MetricNotFoundException(metric.getName());
        }
        return aggregation;
    }

    /**
     * Registers the aggregation for the metric unless the metric has one; returns the metric's aggregation.
     */
    public MetricAggregation register(Metric metric, MetricAggregation aggregation) {
        // putIfAbsent decides the race atomically; an aggregation that loses is neither stored nor
        // queued.
        MetricAggregation previous = aggregations.putIfAbsent(metric, aggregation);
        if (previous != null) {
            return previous;
        }
        // A name the controller already has an id for reports at once, with no new registration.
        // This happens after restartAggregation to a known name.
        if (!metricIds.containsKey(metric.getName())) {
            unregistered.add(new MetricRegistrationItem(metric, aggregation));
        }
        return aggregation;
    }

    public void unregister(Metric metric) {
        // The name's id stays. A queued item for the removed aggregation is dropped by
        // takeUnregistered, since identity no longer matches.
        aggregations.remove(metric);
    }

    public void unregisterMetric(Metric metric) {
        unregister(metric);
    }

    public void releaseAggregation(MetricAggregation aggregation) {
        // Removes every entry holding this aggregation, whatever its metric.
        aggregations.values().remove(aggregation);
    }

    /**
     * Moves the aggregation to the given metric, so that its values are reported under that metric from now on.
     */
    public MetricAggregation restartAggregation(Metric metric, MetricAggregation aggregation) {
        // Step one detaches the aggregation from its old metric. Step two clears the target's
        // current aggregation; without it, putIfAbsent would keep that one and this aggregation
        // would be lost.
        releaseAggregation(aggregation);
        aggregations.remove(metric);
        return register(metric, aggregation);
    }

    /**
     * Takes the metrics that wait for an id, leaving out those removed meanwhile.
     */
    public List<MetricRegistrationItem> takeUnregistered() {
        List<MetricRegistrationItem> items = new ArrayList<MetricRegistrationItem>();
        // Drains the queue, including items added while draining.
        for (MetricRegistrationItem item; (item = unregistered.poll()) != null; ) {
            // Identity check: items whose metric was removed or moved to another aggregation are
            // dropped.
            if (aggregations.get(item.getMetric()) == item.getAggregation()) {
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Forgets the controller's ids, so that every metric is registered again.
     */
    public void reregisterAll() {
        // With the ids gone, snapshot skips every metric until new ids are set, and their values
        // keep accumulating meanwhile.
        metricIds.clear();
        unregistered.clear();
        for (Map.Entry<Metric, MetricAggregation> entry : aggregations.entrySet()) {
            unregistered.add(new MetricRegistrationItem(entry.getKey(), entry.getValue()));
        }
    }

    public void retryRegistration(List<MetricRegistrationItem> items) {
        // Failed items go back on the queue for the next takeUnregistered.
        unregistered.addAll(items);
    }

    public void setMetricId(String name, long id) {
        metricIds.put(name, id);
    }

    public Long getMetricId(String name) {
        return metricIds.get(name);
    }

    /**
     * Closes the interval of every registered metric and returns its values by metric name.
     */
    public Map<String, RawMetricValue> snapshot() {
        Map<String, RawMetricValue> values = new HashMap<String, RawMetricValue>();
        for (Map.Entry<Metric, MetricAggregation> entry : aggregations.entrySet()) {
            // A metric without an id is not snapshotted, so its interval stays open and keeps
            // collecting until it is registered.
            if (metricIds.containsKey(entry.getKey().getName())) {
                values.put(entry.getKey().getName(), entry.getValue().snapshot());
            }
        }
        return values;
    }

    public static MetricAggregation createAggregation(Metric metric) throws MetricCreationException {
        MetricAggregatorType type = metric.getAggregatorType();
        // A metric without a type, such as a name-only lookup key, cannot get an aggregation.
        if (type == null) {
            throw new MetricCreationException(metric.getName());
        }
        switch (type) {
            case AVERAGE:
                return new AverageAggregator();
            case ADVANCED_AVERAGE:
                AdvancedAverageAggregator advanced = new AdvancedAverageAggregator();
                advanced.setPeriod(0);
                return advanced;
            case SUM:
                return new SumAggregator();
            case OBSERVATION_FOREVERINCREASING:
                return new ForeverIncreasingAggregator();
            // OBSERVATION and PERCENTILE both end up here.
            default:
                return new ObservationAggregator();
        }
    }
}
