package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricProvider;
import org.junit.Test;

public class MetricKeysTest {

    @Test
    public void exitCallKeyWithoutCallNameIsFoundAgain() throws Exception {
        final ExitPointMetricsRegistry registry = new ExitPointMetricsRegistry(new MetricProvider());
        registry.getOrCreateMetric(new ExitCallMetricKey(0, "bt", BTPerformanceCounterType.CALLS_PER_MIN, null));
        registry.getOrCreateMetric(new ExitCallMetricKey(0, "bt", BTPerformanceCounterType.CALLS_PER_MIN, null));
    }
}
