/*
 * Wraps one MBean attribute write as a PrivilegedExceptionAction, so a caller can run setAttribute
 * inside a privileged block; the server, target name and attribute are fixed at construction.
 */
package com.fenvetra.ee.agent.appagent.services.agentoperation.runbook.jmx.update;

import javax.management.Attribute;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import java.security.PrivilegedExceptionAction;

class AttributeSetAction implements PrivilegedExceptionAction<Object> {
    private final MBeanServer mBeanServer;
    private final ObjectName objectName;
    private final Attribute attribute;

    AttributeSetAction(JmxAttributeUpdater updater, MBeanServer mBeanServer, ObjectName objectName, Attribute attribute) {
        this.mBeanServer = mBeanServer;
        this.objectName = objectName;
        this.attribute = attribute;
    }

    public Object run() throws Exception {
        mBeanServer.setAttribute(objectName, attribute);
        // setAttribute yields nothing, so null is returned; any exception the MBean server throws,
        // such as for an unknown attribute or a rejected value, passes out of run unchanged.
        return null;
    }
}
