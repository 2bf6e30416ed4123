/*
 * One metric of an information point: the metric's name and numeric id, how its values roll up
 * over time, and the gatherer configuration that reads method invocation data for it.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.MetricTimeRollupType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataGathererConfig;

public class InfoPointMetricDefinition implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    private MethodInvocationDataGathererConfig methodDataGathererConfig;
    /**
     * The numeric id of the metric, kept apart from its display name.
     */
    private long metricId;
    private MetricTimeRollupType metricTimeRollupType;
    private String name;

    public MethodInvocationDataGathererConfig getMethodDataGathererConfig() {
        return methodDataGathererConfig;
    }

    public long getMetricId() {
        return metricId;
    }

    public MetricTimeRollupType getMetricTimeRollupType() {
        return metricTimeRollupType;
    }

    public String getName() {
        return name;
    }
}
