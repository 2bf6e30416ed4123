/*
 * Reads one MBean attribute as a PrivilegedExceptionAction, so that an OperationInterceptor can
 * run the read for the attribute updater.
 */
package com.fenvetra.ee.agent.appagent.services.agentoperation.runbook.jmx.update;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import java.security.PrivilegedExceptionAction;

class AttributeGetAction implements PrivilegedExceptionAction<Object> {
    private final MBeanServer mBeanServer;
    private final ObjectName objectName;
    private final String attribute;

    /**
     * The updater argument is not stored.
     */
    AttributeGetAction(JmxAttributeUpdater updater, MBeanServer mBeanServer, ObjectName objectName, String attribute) {
        this.mBeanServer = mBeanServer;
        this.objectName = objectName;
        this.attribute = attribute;
    }

    public Object run() throws Exception {
        // Exceptions from getAttribute, such as AttributeNotFoundException, propagate to whoever
        // runs the action.
        return mBeanServer.getAttribute(objectName, attribute);
    }
}
