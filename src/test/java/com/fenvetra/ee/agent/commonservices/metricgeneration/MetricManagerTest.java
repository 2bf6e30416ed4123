/*
 * Checks that after a disconnect longer than the listener's timeout, the MetricManager puts its
 * registered metrics back in the queue of metrics to register, even when a brief disconnect
 * follows before the next collect.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration;

import com.fenvetra.ee.agent.commonservices.config.IConnectivityEventListener.Event;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregationListener;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.Metric;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricAggregatorType;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricProvider;
import com.fenvetra.ee.agent.util.SimpleAgentLogger;
import com.fenvetra.ee.controller.api.constants.AgentType;
import com.fenvetra.ee.controller.api.constants.MetricClusterRollupType;
import com.fenvetra.ee.controller.api.constants.MetricHoleHandlingType;
import com.fenvetra.ee.controller.api.constants.MetricTimeRollupType;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MetricManagerTest {

    /**
     * Back after an outage longer than the timeout, the agent registers its metrics again at the next interval,
     * though a brief disconnect came between.
     */
    @Test
    public void metricsAreRegisteredAgainAfterALongOutageThoughABriefOneFollows() throws Exception {
        // The 300 ms sleep below outlasts the 200 given here, which makes the first outage the
        // long one.
        final MetricAggregationListener listener = new MetricAggregationListener(new SimpleAgentLogger(), null, 200);
        final MetricManager manager = new MetricManager(5, 3, 60000, new SimpleAgentLogger(), null,
                AgentType.APP_AGENT, listener, false);
        final MetricProvider provider = manager.getProvider();
        provider.getOrCreateAggregator(new Metric("Calls per Minute", MetricAggregatorType.SUM,
                MetricTimeRollupType.SUM, MetricClusterRollupType.COLLECTIVE, MetricHoleHandlingType.REGULAR_COUNTER));
        // Taking the queue and then setting an id marks the metric as registered, so the queue is
        // empty before the outage begins.
        provider.takeUnregistered();
        provider.setMetricId("Calls per Minute", 8L);

        listener.onEvent(Event.DISCONNECTED);
        Thread.sleep(300);
        listener.onEvent(Event.CONNECTED);
        // The second, brief outage must not cancel the re-registration that the long one already
        // called for.
        listener.onEvent(Event.DISCONNECTED);
        listener.onEvent(Event.CONNECTED);
        // The metric is queued again at collect, not when the connection event arrives.
        manager.collect();

        assertEquals(1, provider.takeUnregistered().size());
    }
}
