/*
 * Checks that metric keys and definitions compare by their contents and that the exit point
 * metrics registry hands back one metric per key. Two tests build pairs from equal but distinct
 * strings and expect them equal; the other two go through an ExitPointMetricsRegistry over a fresh
 * MetricProvider, once repeating a key whose call name is null and once matching a joined metric's
 * response time part against a key built apart.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricProvider;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class MetricKeysTest {

    @Test
    public void exitCallMetricsWithEqualNamesAreEqual() {
        // new String gives each object its own name instance, so equality must come from the
        // name's contents, not from sharing one literal.
        assertEquals(new ExitCallMetric2(0, BTPerformanceCounterType.CALLS_PER_MIN, null, TransactionExitPointType.DB, new String("orders"), "db1", false),
                new ExitCallMetric2(0, BTPerformanceCounterType.CALLS_PER_MIN, null, TransactionExitPointType.DB, new String("orders"), "db1", false));
    }

    @Test
    public void exitCallKeyWithoutCallNameIsFoundAgain() throws Exception {
        final ExitPointMetricsRegistry registry = new ExitPointMetricsRegistry(new MetricProvider());
        // There is no assertion: the test passes only if neither lookup of this key, whose last
        // argument is null, throws.
        registry.getOrCreateMetric(new ExitCallMetricKey(0, "bt", BTPerformanceCounterType.CALLS_PER_MIN, null));
        registry.getOrCreateMetric(new ExitCallMetricKey(0, "bt", BTPerformanceCounterType.CALLS_PER_MIN, null));
    }

    @Test
    public void entryResponseTimeInNanosIsNamedAfterTheCall() throws Exception {
        final ExitPointMetricsRegistry registry = new ExitPointMetricsRegistry(new MetricProvider());
        final CompositeMetric metric = registry.joinedMetric("bt", "db", TransactionExitPointType.DB, "select", "orders", true, false);
        assertSame(registry.getOrCreateMetric(new ExitPointMetricBase(0, "bt", BTPerformanceCounterType.AVERAGE_RESPONSE_TIME_IN_NANOS,
                TransactionExitPointType.DB, "orders", "db", "select", false)), metric.getResponseTimeNanosMetric());
    }

    @Test
    public void definitionKeysWithEqualNamesAreEqual() {
        assertEquals(new MetricDefinitionKey(InfoPointPerformanceCounterType.CALLS_PER_MIN, new String("pojo")),
                new MetricDefinitionKey(InfoPointPerformanceCounterType.CALLS_PER_MIN, new String("pojo")));
    }
}
