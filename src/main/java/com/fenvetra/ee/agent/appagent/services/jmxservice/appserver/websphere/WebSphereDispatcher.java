/*
 * Routes each rule to the MBean servers that the JMX context lists for its domain, queries those
 * servers for matching MBeans, and passes every live attribute of every match to that server's
 * collector. The two public methods differ only in the pattern they use: the rule's own object
 * name, or every MBean of its domain. A collector is created for each server on first use and kept
 * for the dispatcher's lifetime.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.websphere;

import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxAttribute;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxContext;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxMetricRegistry;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxMetricRuleContext;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Hands the rules for WebSphere's statistics MBeans to a WebSphereMBeanCollector of each MBean server that serves
 * the rule's domain.
 */
public class WebSphereDispatcher {
    private final JmxMetricRegistry registry;
    private final JmxContext context;
    private final Map<MBeanServer, WebSphereMBeanCollector> collectors = new HashMap<MBeanServer, WebSphereMBeanCollector>();

    public WebSphereDispatcher(JmxMetricRegistry registry, JmxContext context) {
        this.registry = registry;
        this.context = context;
    }

    /**
     * Collects the rule's attributes from the MBeans that its pattern, key properties included, names.
     */
    public void dispatchByKeyProperties(JmxMetricRuleContext rule) throws Exception {
        dispatch(rule, rule.getObjectName());
    }

    /**
     * Collects the rule's attributes from every MBean of its domain.
     */
    public void dispatchByDomain(JmxMetricRuleContext rule) throws Exception {
        // For example, domain "WebSphere" gives the pattern "WebSphere:*", and the rule's query
        // expression still filters the results.
        dispatch(rule, new ObjectName(rule.getDomain() + ":*"));
    }

    private void dispatch(JmxMetricRuleContext rule, ObjectName pattern) throws Exception {
        final Set<MBeanServer> servers = context.getServerMap().get(rule.getDomain());
        // A domain that no known server serves yields nothing, without an error.
        if (servers == null) {
            return;
        }
        for (MBeanServer server : servers) {
            WebSphereMBeanCollector collector = collectors.get(server);
            if (collector == null) {
                collector = new WebSphereMBeanCollector(server, registry);
                collectors.put(server, collector);
            }
            // Any exception from the query or from a collector leaves the remaining servers and
            // MBeans unvisited and reaches the caller.
            for (ObjectName name : server.queryNames(pattern, rule.getQueryExp())) {
                for (JmxAttribute attribute : rule.getAttributes()) {
                    if (!attribute.isRemoved()) {
                        collector.invokeMBean(name, rule, attribute);
                    }
                }
            }
        }
    }
}
