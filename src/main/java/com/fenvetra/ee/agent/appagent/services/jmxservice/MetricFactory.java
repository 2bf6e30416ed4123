package com.fenvetra.ee.agent.appagent.services.jmxservice;

import com.fenvetra.config.SegmentPath;
import com.fenvetra.ee.agent.appagent.kernel.spi.AgentContext;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.Metric;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.Metric2;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricAggregatorType;
import com.fenvetra.ee.controller.api.constants.MetricClusterRollupType;
import com.fenvetra.ee.controller.api.constants.MetricHoleHandlingType;
import com.fenvetra.ee.controller.api.constants.MetricTimeRollupType;

/**
 * Creates the JVM's memory and garbage collection metrics under a metric path.
 */
public class MetricFactory {

    /**
     * A gauge: the average of the values reported in a minute.
     */
    public Metric2 createMetric(SegmentPath path, String name, AgentContext agentContext) {
        // An average aggregated each minute and averaged again over longer periods, so the value
        // stays a level rather than a total.
        return create(path, name, MetricAggregatorType.AVERAGE, MetricTimeRollupType.AVERAGE, agentContext);
    }

    /**
     * A collector's count or time: a value that only grows, reported as its increase.
     */
    public Metric2 createGcMetric(SegmentPath path, String name, AgentContext agentContext) {
        // The aggregator reports the rise since the last observation, and SUM adds those rises
        // over longer periods: counts of 100 then 130 report 30.
        return create(path, name, MetricAggregatorType.OBSERVATION_FOREVERINCREASING, MetricTimeRollupType.SUM,
                agentContext);
    }

    private Metric2 create(SegmentPath path, String name, MetricAggregatorType aggregatorType,
                           MetricTimeRollupType timeRollupType, AgentContext agentContext) {
        final SegmentPath metricPath = path.copy();
        metricPath.addSegment(name);
        final Metric metric = new Metric(metricPath.toKeyString(), aggregatorType, timeRollupType,
                MetricClusterRollupType.INDIVIDUAL, MetricHoleHandlingType.REGULAR_COUNTER);
        // Any provider failure becomes an unchecked IllegalStateException, so callers declare
        // nothing.
        try {
            return agentContext.getMetricProvider().getMetric(metric);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
