/*
 * Ties one MBean attribute to a metric: the attribute name, a getter chain, a field name, and the
 * metric's name, plus its aggregator, cluster rollup, hole handling and time rollup types as plain
 * strings.
 */
package com.fenvetra.ee.controller.api.dto.jmx;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

public class JMXAttributeDefinition implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    private String fieldName;
    private String getterChain;
    private String mbeanAttributeName;
    /**
     * These four types are strings, unlike the enums in RawMetricIdentifier, so any text is held
     * here.
     */
    private String metricAggregatorType;
    private String metricClusterRollupType;
    private String metricHoleHandlingType;
    private String metricName;
    private String metricTimeRollupType;

    public String getFieldName() {
        return fieldName;
    }

    public String getGetterChain() {
        return getterChain;
    }

    public String getMbeanAttributeName() {
        return mbeanAttributeName;
    }

    public String getMetricAggregatorType() {
        return metricAggregatorType;
    }

    public String getMetricClusterRollupType() {
        return metricClusterRollupType;
    }

    public String getMetricHoleHandlingType() {
        return metricHoleHandlingType;
    }

    public String getMetricName() {
        return metricName;
    }

    public String getMetricTimeRollupType() {
        return metricTimeRollupType;
    }
}
