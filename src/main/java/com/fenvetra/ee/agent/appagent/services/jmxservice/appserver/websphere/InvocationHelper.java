/*
 * Wraps one attribute collection as a privileged action so that it can run with the server's
 * rights.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.websphere;

import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxAttribute;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxMetricRuleContext;

import javax.management.ObjectName;
import java.security.PrivilegedExceptionAction;

/**
 * The collection of one MBean attribute, which WebSphere's helper class runs in the server's security context.
 */
class InvocationHelper implements PrivilegedExceptionAction<Object> {
    private final WebSphereMBeanCollector collector;
    /**
     * The caller sets objectName, ruleContext and attribute before each run, and run reads them as
     * they are at that moment.
     */
    ObjectName objectName;
    JmxMetricRuleContext ruleContext;
    JmxAttribute attribute;

    InvocationHelper(WebSphereMBeanCollector collector) {
        this.collector = collector;
    }

    public Object run() throws Exception {
        collector.collectMBean(objectName, ruleContext, attribute);
        // No result is returned, and any exception from collectMBean reaches whoever runs the
        // action.
        return null;
    }
}
