/*
 * Checks MetricProvider. Asking twice for the same metric returns one aggregation, which is queued
 * once for registration. A snapshot includes only metrics whose id has been set through
 * setMetricId. An unregistered metric can no longer be found. A restarted aggregation is queued
 * again under its new metric. The tests follow the order getOrCreateAggregator, takeUnregistered,
 * setMetricId, then snapshot.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.metrics;

import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregation;
import com.fenvetra.ee.controller.api.constants.AgentType;
import com.fenvetra.ee.controller.api.constants.MetricClusterRollupType;
import com.fenvetra.ee.controller.api.constants.MetricHoleHandlingType;
import com.fenvetra.ee.controller.api.constants.MetricTimeRollupType;
import com.fenvetra.ee.controller.api.dto.RawMetricIdentifier;
import com.fenvetra.ee.rest.controller.request.MetricQueryRequest;
import com.fenvetra.ee.util.logging.AgentLogger;
import org.junit.Test;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class MetricProviderTest {
    private static Metric metric(String name, MetricAggregatorType type) {
        // The AVERAGE time rollup and INDIVIDUAL cluster rollup apply only to metrics built here;
        // createMetricAggregation picks its own rollups, as the third test shows.
        return new Metric(name, type, MetricTimeRollupType.AVERAGE, MetricClusterRollupType.INDIVIDUAL,
                MetricHoleHandlingType.REGULAR_COUNTER);
    }

    @Test
    public void registeredMetricsAreAggregatedPerInterval() throws Exception {
        MetricProvider provider = new MetricProvider();
        MetricAggregation average = provider.getOrCreateAggregator(metric("Average Response Time", MetricAggregatorType.AVERAGE));
        MetricAggregation calls = provider.getOrCreateAggregator(metric("Calls per Minute", MetricAggregatorType.SUM));
        average.record(10);
        average.record(30);
        calls.add(1);
        calls.add(1);

        // With no id yet, neither metric is in the snapshot, though both hold values.
        assertTrue(provider.snapshot().isEmpty());
        assertEquals(2, provider.takeUnregistered().size());
        provider.setMetricId("Average Response Time", 7L);
        provider.setMetricId("Calls per Minute", 8L);

        // Both metrics are in the snapshot once they have ids.
        assertEquals(2, provider.snapshot().size());
        // An AVERAGE of 10 and 30 gives (10 + 30) / 2 = 20.
        assertEquals(20L, average.getValue());
        // A SUM of two adds of 1 gives 2.
        assertEquals(2L, calls.getValue());
    }

    @Test
    public void aMetricHasOneAggregation() throws Exception {
        MetricProvider provider = new MetricProvider();
        MetricAggregation first = provider.getOrCreateAggregator(metric("m", MetricAggregatorType.SUM));
        // A Metric built separately, with the same fields, finds the aggregation created first.
        assertSame(first, provider.getOrCreateAggregator(metric("m", MetricAggregatorType.SUM)));
        assertSame(first, provider.getAggregation(metric("m", MetricAggregatorType.SUM)));
        // The repeated requests queued nothing more.
        assertEquals(1, provider.takeUnregistered().size());
    }

    // The exit call registries make their metrics by name and aggregation type; the sender registers each with its
    // rollups, which the registration request writes out (a null one failed the whole registration).
    @Test
    public void aMetricMadeByNameIsRegisteredWithItsRollups() throws Exception {
        MetricProvider provider = new MetricProvider();
        // Only a name and an aggregator type are given here; the provider chooses the rollups.
        provider.createMetricAggregation("Calls per Minute", MetricAggregatorType.SUM);
        Metric metric = provider.takeUnregistered().get(0).getMetric();
        RawMetricIdentifier id = new RawMetricIdentifier();
        id.setName(metric.getName());
        id.setTimeRollupType(metric.getTimeRollupType());
        id.setClusterRollupType(metric.getClusterRollupType());
        id.setHoleType(metric.getHoleHandlingType());

        // Writing out the identifier takes each rollup from the metric, so the call completes only
        // when none of them is null.
        new MetricQueryRequest((AgentLogger) null).putMetricsForAgent(Collections.singletonList(id), AgentType.APP_AGENT);
        assertEquals(MetricTimeRollupType.SUM, metric.getTimeRollupType());
        // A SUM metric made by name gets a SUM time rollup and a COLLECTIVE cluster rollup.
        assertEquals(MetricClusterRollupType.COLLECTIVE, metric.getClusterRollupType());
    }

    @Test(expected = MetricNotFoundException.class)
    public void anUnregisteredMetricIsNotFound() throws Exception {
        MetricProvider provider = new MetricProvider();
        Metric m = metric("m", MetricAggregatorType.OBSERVATION);
        provider.getOrCreateAggregator(m);
        // After unregistering, the lookup below throws MetricNotFoundException, as the test
        // expects.
        provider.unregisterMetric(m);
        provider.getAggregation(m);
    }

    @Test
    public void aRestartedAggregationIsRegisteredUnderItsNewMetric() throws Exception {
        MetricProvider provider = new MetricProvider();
        MetricAggregation aggregation = provider.getOrCreateAggregator(metric("old", MetricAggregatorType.SUM));
        provider.setMetricId("old", 1L);
        // The old metric has an id and the queue is emptied, so anything queued later comes from
        // the restart.
        provider.takeUnregistered();

        // The restart returns the same aggregation instance and does not build a new one.
        assertSame(aggregation, provider.restartAggregation(metric("new", MetricAggregatorType.SUM), aggregation));
        List<MetricRegistrationItem> pending = provider.takeUnregistered();
        assertEquals(1, pending.size());
        assertEquals("new", pending.get(0).getMetric().getName());
        // The snapshot is empty because the new metric has no id yet; the id set for "old" does
        // not carry over.
        assertTrue(provider.snapshot().isEmpty());
    }
}
