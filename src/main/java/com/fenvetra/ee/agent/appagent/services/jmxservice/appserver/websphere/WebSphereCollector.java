/*
 * Applies every enabled rule to the remote server's MBeans and reports each attribute value
 * through the metric registry. collect takes the shared connection from ServerConfigLoader,
 * queries the MBeans that each rule names, reads each live attribute, converts its value, and then
 * registers and schedules a metric for it. A failure on one attribute is logged and skipped, while
 * any other failure aborts the whole pass and closes the connection.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.websphere;

import com.fenvetra.config.MetricDefinition;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.ServerConfigLoader;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxAttribute;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxAttributeValues;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxMetricRegistry;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxMetricRuleContext;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxRegistrationException;
import com.fenvetra.util.org.apache.log4j.Logger;

import javax.management.AttributeNotFoundException;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import java.util.List;
import java.util.Map;

/**
 * Collects the JMX metric rules' attributes from the WebSphere administration server, over its JMX connection.
 */
public class WebSphereCollector {
    private static final Logger logger = Logger.getLogger(WebSphereCollector.class);

    private final JmxMetricRegistry registry;

    public WebSphereCollector(JmxMetricRegistry registry) {
        this.registry = registry;
    }

    /**
     * @param rulesByType the enabled rules, by the type key of their MBean pattern
     */
    public void collect(Map<String, List<JmxMetricRuleContext>> rulesByType) {
        final WebSphereConnection server = ServerConfigLoader.getServer();
        // When no server is configured there is nothing to collect this round.
        if (server == null) {
            return;
        }
        try {
            final MBeanServerConnection connection = server.getConnection();
            for (List<JmxMetricRuleContext> rules : rulesByType.values()) {
                for (JmxMetricRuleContext rule : rules) {
                    collect(connection, rule);
                }
            }
        } catch (Exception e) {
            logger.error("Cannot collect from the WebSphere server", e);
            // Closing drops the connector, so the next pass reconnects through getConnection.
            server.close();
        }
    }

    private void collect(MBeanServerConnection connection, JmxMetricRuleContext rule) throws Exception {
        for (ObjectName name : connection.queryNames(rule.getObjectName(), rule.getQueryExp())) {
            for (JmxAttribute attribute : rule.getAttributes()) {
                // Attributes marked removed stay in the rule's list but are no longer collected.
                if (attribute.isRemoved()) {
                    continue;
                }
                try {
                    final Object value = connection.getAttribute(name, attribute.getMbeanAttributeName());
                    // A null attribute value is never passed to the converter, and a null from
                    // either step means that nothing is reported.
                    final Long count = value == null ? null : JmxAttributeValues.getAttributeValue(value, attribute.getDefinition());
                    // Negative counts, -1 for example, are dropped instead of being reported.
                    if (count != null && count > -1) {
                        // Without an instance name on the rule, the MBean's name key is used, for
                        // example "pool1" for Type=Pool,name=pool1; this is null when the key is
                        // absent.
                        final String instance = rule.getInstanceName() != null ? rule.getInstanceName() : name.getKeyProperty("name");
                        final MetricDefinition metric = registry.register(rule.getMetricCategory(), instance,
                                attribute.getMetricName(), attribute);
                        registry.schedule(metric, attribute, count);
                    }
                } catch (AttributeNotFoundException | JmxRegistrationException e) {
                    logger.warn("Cannot collect attribute " + attribute.getMbeanAttributeName() + " of " + name, e);
                }
            }
        }
    }
}
