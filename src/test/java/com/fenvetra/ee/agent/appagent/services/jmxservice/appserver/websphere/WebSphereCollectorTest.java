/*
 * Checks that WebSphereCollector, when one JMX metric rule names a missing attribute, still
 * collects the rules after it over the same connection. The connector is a proxy that serves the
 * platform MBean server and records whether it was closed. The connector is swapped into the
 * server that ServerConfigLoader supplies. The registry records which metric names get scheduled.
 * Static state is changed for the test and restored in finally.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.websphere;

import com.fenvetra.config.MetricDefinition;
import com.fenvetra.ee.agent.appagent.services.jmxservice.JmxService;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.ServerConfigLoader;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxAttribute;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxMetricRegistry;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxMetricRuleContext;
import com.fenvetra.ee.controller.api.dto.jmx.JMXAttributeDefinition;
import com.fenvetra.ee.controller.api.dto.jmx.JMXMetricRule;
import com.fenvetra.ee.controller.api.dto.jmx.MBeanQuery;
import org.junit.Test;

import java.lang.management.ManagementFactory;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.management.ObjectName;
import javax.management.remote.JMXConnector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class WebSphereCollectorTest {

    /**
     * Builds a rule context for the Runtime MBean of java.lang with an empty query and one
     * attribute definition. That definition uses the given attribute as both its MBean attribute
     * name and its metric name.
     */
    private static JmxMetricRuleContext rule(String category, final String attribute) throws Exception {
        final JMXAttributeDefinition definition = new JMXAttributeDefinition() {
            public String getMbeanAttributeName() {
                return attribute;
            }

            public String getMetricName() {
                return attribute;
            }
        };
        return new JmxMetricRuleContext(new JMXMetricRule() {
            public MBeanQuery getMbeanQuery() {
                return new MBeanQuery();
            }

            public String getMetricCategory() {
                return category;
            }

            public JMXAttributeDefinition[] getAttributeDefinitions() {
                return new JMXAttributeDefinition[]{definition};
            }
        }, new ObjectName("java.lang:type=Runtime"));
    }

    /**
     * A rule that names an attribute its MBean lacks is skipped: the rules after it are collected in the same cycle,
     * over the same connection to the administration server.
     */
    @Test
    public void aRuleNamingAMissingAttributeLeavesTheOtherRulesAndTheConnection() throws Exception {
        final boolean[] closed = new boolean[1];
        // Only getMBeanServerConnection and close are handled. Every other connector method
        // returns null.
        final JMXConnector connector = (JMXConnector) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{JMXConnector.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getMBeanServerConnection")) {
                        return ManagementFactory.getPlatformMBeanServer();
                    }
                    if (method.getName().equals("close")) {
                        closed[0] = true;
                    }
                    return null;
                });
        final List<String> scheduled = new ArrayList<String>();
        // register returns null and unregister does nothing. Only schedule matters, because it
        // records each metric name that got a value.
        final JmxMetricRegistry registry = new JmxMetricRegistry() {
            public MetricDefinition register(String category, String instance, String metricName, JmxAttribute attr) {
                return null;
            }

            public void schedule(MetricDefinition metric, JmxAttribute attr, long value) {
                scheduled.add(attr.getMetricName());
            }

            public void unregister(JmxAttribute attr) {
            }
        };
        // cachedServer is cleared in finally so later tests do not reuse the server whose
        // connector was replaced here.
        final Field cached = ServerConfigLoader.class.getDeclaredField("cachedServer");
        cached.setAccessible(true);
        // webSphereHost is set before getServer() is called, and reset to null in finally.
        JmxService.webSphereHost = "localhost";
        try {
            final Field connectorField = WebSphereConnection.class.getDeclaredField("connector");
            connectorField.setAccessible(true);
            // Replacing the connector makes collection read from this JVM's platform MBean server
            // instead of a remote administration server.
            connectorField.set(ServerConfigLoader.getServer(), connector);

            // The failing rule comes first. Uptime, an attribute the platform Runtime MBean has,
            // is scheduled only if collection goes on past the failure.
            new WebSphereCollector(registry).collect(Collections.singletonMap("Runtime",
                    Arrays.asList(rule("JVM", "NoSuchAttribute"), rule("JVM", "Uptime"))));

            assertEquals(Collections.singletonList("Uptime"), scheduled);
            // The proxy sets closed only when close is called, so false means the connection was
            // kept for the rest of the cycle.
            assertFalse(closed[0]);
        } finally {
            JmxService.webSphereHost = null;
            cached.set(null, null);
        }
    }
}
