/*
 * Contract for registering a JMX attribute as a metric under a parent path and object name,
 * scheduling its collection after a delay, and unregistering it.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import com.fenvetra.config.MetricDefinition;

public interface JmxMetricRegistry {

    MetricDefinition register(String parentMetricPath, String fullObjectName, String refreshInterval,
                              JmxAttribute attribute) throws JmxRegistrationException;

    void schedule(MetricDefinition metric, JmxAttribute attr, long delay);

    void unregister(JmxAttribute attr);

}
