package com.fenvetra.ee.agent.appagent.kernel.spi;

import com.fenvetra.ee.agent.commonservices.metricgeneration.MetricManager;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricAggregatorType;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricProvider;
import com.fenvetra.ee.controller.api.constants.MetricClusterRollupType;
import com.fenvetra.ee.controller.api.constants.MetricTimeRollupType;

/**
 * The agent's metrics service: records metric values and sends them to the controller.
 */
public interface AgentContext {

    public MetricProvider getMetricProvider();

    public MetricManager getMetricManager();

    /**
     * These three shortcuts each fix how samples combine. record lets the caller choose the
     * aggregator, the time rollup and the cluster rollup.
     */
    public void recordAverage(String metricName, long sampleValue);

    public void recordSum(String metricName, long sampleValue);

    public void recordObservation(String metricName, long sampleValue);

    public void record(String metricName, long sampleValue, MetricAggregatorType aggregatorType,
                       MetricTimeRollupType timeRollupType, MetricClusterRollupType clusterRollupType);

    /**
     * start and stop bracket the service's life in the kernel.
     */
    public void start();

    public void stop();

    /**
     * Where the listeners of the configuration requests to the controller are added.
     */
    public ConfigChangeRegistry getConfigChangeRegistry();
}
