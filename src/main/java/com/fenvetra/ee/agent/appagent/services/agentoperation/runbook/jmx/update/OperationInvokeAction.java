/*
 * Wraps one MBean operation call as a PrivilegedExceptionAction: the server, target, operation
 * name, arguments and signature are fixed at construction, and run invokes the operation and hands
 * back its result.
 */
package com.fenvetra.ee.agent.appagent.services.agentoperation.runbook.jmx.update;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import java.security.PrivilegedExceptionAction;

class OperationInvokeAction implements PrivilegedExceptionAction<Object> {
    private final MBeanServer mBeanServer;
    private final ObjectName objectName;
    private final String operation;
    private final Object[] params;
    /**
     * params and signature go to invoke position by position, signature[i] naming the declared
     * type of params[i], which MBeanServer.invoke uses to choose among overloaded operations.
     */
    private final String[] signature;

    OperationInvokeAction(JmxAttributeUpdater updater, MBeanServer mBeanServer, ObjectName objectName, String operation,
                          Object[] params, String[] signature) {
        this.mBeanServer = mBeanServer;
        this.objectName = objectName;
        this.operation = operation;
        this.params = params;
        this.signature = signature;
    }

    public Object run() throws Exception {
        return mBeanServer.invoke(objectName, operation, params, signature);
    }
}
