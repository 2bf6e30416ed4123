/*
 * Turns a rule's category, instance and metric name into a metric definition and reports collected
 * values through the agent's metric provider. Each reported metric is remembered on its attribute
 * so that unregister can remove them all later.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import com.fenvetra.config.MetricDefinition;
import com.fenvetra.config.SegmentPath;
import com.fenvetra.ee.agent.appagent.kernel.spi.AgentContext;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.Metric;
import com.fenvetra.ee.util.string.StringUtil;

/**
 * Reports the values of the JMX metric rules as the agent's metrics: a metric per rule category, MBean instance and
 * attribute.
 */
class RecordTracker implements JmxMetricRegistry {
    private final AgentContext agentContext;

    RecordTracker(AgentContext agentContext) {
        this.agentContext = agentContext;
    }

    public MetricDefinition register(String category, String instanceName, String metricName, JmxAttribute attribute)
            throws JmxRegistrationException {
        // Without a category or a metric name no path can be built, so registration fails with a
        // checked exception.
        if (StringUtil.isEmpty(category) || StringUtil.isEmpty(metricName)) {
            throw new JmxRegistrationException("No metric path for attribute " + attribute);
        }
        final SegmentPath path = new SegmentPath(category);
        // For example, category "Pools" with instance "main" gives a path of two segments, and an
        // empty or null instance leaves the category as the only segment.
        if (!StringUtil.isEmpty(instanceName)) {
            path.addSegment(instanceName);
        }
        return new MetricDefinition(path, metricName);
    }

    public void schedule(MetricDefinition metric, JmxAttribute attr, long value) {
        final Metric reported = new Metric(metric.getName(), attr.getAggregatorType(), attr.getTimeRollupType(),
                attr.getClusterRollupType(), attr.getHoleHandlingType());
        try {
            agentContext.getMetricProvider().getMetric(reported).report(value);
            // This is recorded only after getMetric and report succeed, so unregister sees only
            // metrics that were reported.
            attr.putMetricValue(reported);
        } catch (Exception e) {
            JmxMetricService.getLogger().warn("Cannot report metric " + metric, e);
        }
    }

    public void unregister(JmxAttribute attr) {
        for (Metric metric : attr.getMetricValues().keySet()) {
            agentContext.getMetricProvider().unregister(metric);
        }
        attr.clearMetricValues();
    }
}
