/*
 * Immutable metric definition. equals and hashCode use only the name, so in a hash map an instance
 * built from a name with null for every other field finds the entry that was registered with the
 * full definition. The aggregator type and the rollup settings are carried along but never
 * compared, so two definitions that differ only in those collide as one key.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.metrics;

import com.fenvetra.ee.controller.api.constants.MetricClusterRollupType;
import com.fenvetra.ee.controller.api.constants.MetricHoleHandlingType;
import com.fenvetra.ee.controller.api.constants.MetricTimeRollupType;

/**
 * The definition of a metric: its name, how its values are aggregated in an interval, and how the controller
 * rolls them up. Two definitions with the same name are the same metric.
 */
public class Metric {
    private final String name;
    private final MetricAggregatorType aggregatorType;
    private final MetricTimeRollupType timeRollupType;
    private final MetricClusterRollupType clusterRollupType;
    private final MetricHoleHandlingType holeHandlingType;

    /**
     * No argument is checked; every field except the name may be null, as in name-only lookup
     * keys.
     */
    public Metric(String name, MetricAggregatorType aggregatorType, MetricTimeRollupType timeRollupType,
                  MetricClusterRollupType clusterRollupType, MetricHoleHandlingType holeHandlingType) {
        this.name = name;
        this.aggregatorType = aggregatorType;
        this.timeRollupType = timeRollupType;
        this.clusterRollupType = clusterRollupType;
        this.holeHandlingType = holeHandlingType;
    }

    public String getName() {
        return name;
    }

    /**
     * Same value as getName.
     */
    public String getMetricName() {
        return name;
    }

    public MetricAggregatorType getAggregatorType() {
        return aggregatorType;
    }

    public MetricTimeRollupType getTimeRollupType() {
        return timeRollupType;
    }

    public MetricClusterRollupType getClusterRollupType() {
        return clusterRollupType;
    }

    public MetricHoleHandlingType getHoleHandlingType() {
        return holeHandlingType;
    }

    @Override
    public boolean equals(Object o) {
        // Dereferences this instance's name, so a Metric built with a null name throws here and in
        // hashCode.
        return o instanceof Metric && name.equals(((Metric) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
