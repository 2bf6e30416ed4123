package com.fenvetra.ee.agent.appagent.services.jmxservice;

/**
 * The service that turns the controller's JMX metric rules into metrics from the MBean servers.
 */
public interface JmxMetricProvider {
}
