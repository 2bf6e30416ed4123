package com.fenvetra.ee.agent.appagent.kernel.spi;

/**
 * Reports the agent's metrics to the controller.
 */
public interface MetricReporter {
}
