/*
 * Read-write view of one metric's settings, declaring the same signatures as MetricConfig's public
 * accessors. Nothing here fixes how null is handled, so each implementation decides whether a null
 * enum is ignored, as MetricConfig does, or stored.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricAggregatorType;
import com.fenvetra.ee.controller.api.constants.MetricClusterRollupType;
import com.fenvetra.ee.controller.api.constants.MetricHoleHandlingType;
import com.fenvetra.ee.controller.api.constants.MetricTimeRollupType;

public interface MetricConfigView {
    int getCount();

    /**
     * Declares no argument and no result, so the size of the step is left to the implementation.
     */
    void incrementCount();

    String getDisplayName();

    void setDisplayName(String displayName);

    String getMetricName();

    void setMetricName(String metricName);

    String getPath();

    void setPath(String path);

    MetricAggregatorType getAggregatorType();

    void setAggregatorType(MetricAggregatorType aggregatorType);

    MetricTimeRollupType getTimeRollupType();

    void setTimeRollupType(MetricTimeRollupType timeRollupType);

    MetricClusterRollupType getClusterRollupType();

    void setClusterRollupType(MetricClusterRollupType clusterRollupType);

    void setHoleHandlingType(MetricHoleHandlingType holeHandlingType);

    MetricHoleHandlingType getHoleHandlingType();

    boolean isEnabled();

    void setEnabled(boolean enabled);

    boolean isVisible();

    void setVisible(boolean visible);
}
