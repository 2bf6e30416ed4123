package com.appdynamics.apm.appagent.api;

/**
 * Reports the agent's own metrics.
 */
public interface IMetricAndEventReporter {
    void reportAverageMetric(String name, long value);
}
