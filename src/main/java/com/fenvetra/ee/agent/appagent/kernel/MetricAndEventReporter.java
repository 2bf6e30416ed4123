/*
 * Implements the string-based reporter interface by turning its calls into typed agent calls.
 * Metric calls go to the AgentContext and event calls to the AgentEventContext, both given to the
 * constructor. The average, sum and observation methods put metricPrefix before the name.
 * reportMetric and publishEvent convert their string arguments to enum constants with
 * EnumUtils.enumValueOf before forwarding. Nothing is stored or aggregated here.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.appdynamics.apm.appagent.api.IMetricAndEventReporter;
import com.fenvetra.ee.agent.appagent.kernel.spi.AgentContext;
import com.fenvetra.ee.agent.appagent.kernel.spi.AgentEventContext;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricAggregatorType;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.MetricClusterRollupType;
import com.fenvetra.ee.controller.api.constants.MetricTimeRollupType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.util.EnumUtils;

import java.util.Map;

public class MetricAndEventReporter implements IMetricAndEventReporter {
    /**
     * Added only by the three simple report methods; reportMetric forwards its name unchanged.
     * Example: reportSumMetric("calls", 3) records metricPrefix + "calls" with value 3.
     */
    private static final String metricPrefix = "".intern();

    private AgentContext agentReporter;
    private AgentEventContext eventReporter;

    public MetricAndEventReporter(AgentContext agentReporter, AgentEventContext eventReporter) {
        this.agentReporter = agentReporter;
        this.eventReporter = eventReporter;
    }

    public void reportAverageMetric(String name, long value) {
        this.agentReporter.recordAverage(metricPrefix + name, value);
    }

    public void reportSumMetric(String name, long value) {
        this.agentReporter.recordSum(metricPrefix + name, value);
    }

    public void reportObservedMetric(String name, long value) {
        this.agentReporter.recordObservation(metricPrefix + name, value);
    }

    /**
     * The three strings are expected to name constants of MetricAggregatorType,
     * MetricTimeRollupType and MetricClusterRollupType; an unknown name is handled however
     * EnumUtils.enumValueOf handles it. The name is forwarded without metricPrefix.
     */
    public void reportMetric(String name, long value, String aggregator, String timeRollup, String clusterRollup) {
        MetricAggregatorType aggregatorType = EnumUtils.enumValueOf(MetricAggregatorType.class, aggregator);
        MetricTimeRollupType timeRollupType = EnumUtils.enumValueOf(MetricTimeRollupType.class, timeRollup);
        MetricClusterRollupType clusterRollupType = EnumUtils.enumValueOf(MetricClusterRollupType.class, clusterRollup);

        this.agentReporter.record(name,
                value,
                aggregatorType,
                timeRollupType,
                clusterRollupType);
    }

    /**
     * Error and info events are forwarded with unchanged arguments, and each overload with
     * detailedSummary maps one to one onto the matching overload of the event context.
     */
    public void publishErrorEvent(String eventSummary,
                                  Map<String,String> properties,
                                  boolean alertImmediately) {
        this.eventReporter.publishErrorEvent(eventSummary, properties, alertImmediately);
    }

    public void publishErrorEvent(String eventSummary,
                                  Map<String,String> properties,
                                  String detailedSummary,
                                  boolean alertImmediately) {
        this.eventReporter.publishErrorEvent(eventSummary,
                properties,
                detailedSummary,
                alertImmediately);
    }

    public void publishInfoEvent(String eventSummary, Map<String,String> properties) {
        this.eventReporter.publishInfoEvent(eventSummary, properties);
    }

    public void publishInfoEvent(String eventSummary, Map<String,String> properties, String detailedSummary) {
        this.eventReporter.publishInfoEvent(eventSummary, properties, detailedSummary);
    }

    public void publishEvent(String eventSummary,
                             String severityString,
                             String typeString,
                             Map<String,String> properties) {
        // Severity and type are converted the same way as in reportMetric, so each string is
        // expected to match a NotificationSeverity or EventType constant name.
        NotificationSeverity severity = EnumUtils.enumValueOf(NotificationSeverity.class, severityString);
        EventType type = EnumUtils.enumValueOf(EventType.class, typeString);

        this.eventReporter.publishEvent(eventSummary,
                severity,
                type,
                properties);
    }
}
