/*
 * Changes MBean attributes and invokes MBean operations on a given MBeanServer. Each method
 * returns an OperationResult rather than throwing.
 */
package com.fenvetra.ee.agent.appagent.services.agentoperation.runbook.jmx;

import com.fenvetra.ee.agent.appagent.services.agentoperation.runbook.jmx.update.OperationResult;

import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * The runbook operations on MBean attributes and operations.
 */
public interface AttributeOperations {
    /**
     * The limit and the amount are passed as plain Objects, so their types must suit the
     * attribute's type.
     */
    OperationResult addToAttribute(MBeanServer mBeanServer, ObjectName objectName, String attribute, Object limit, Object amount);

    OperationResult subtractFromAttribute(MBeanServer mBeanServer, ObjectName objectName, String attribute, Object limit, Object amount);

    OperationResult setAttribute(MBeanServer mBeanServer, ObjectName objectName, String attribute, Object value);

    /**
     * As with the standard MBeanServer.invoke, signature holds the class names of the params'
     * types, in the same order as params.
     */
    OperationResult invokeOperation(MBeanServer mBeanServer, ObjectName objectName, String operation, Object[] params, String[] signature);
}
