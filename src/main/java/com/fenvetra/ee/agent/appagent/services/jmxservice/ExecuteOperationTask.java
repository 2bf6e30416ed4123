/*
 * Parses the requested object name, converts the parameter values to the signature's types,
 * invokes the operation on each MBean server that the handler returns for the name's domain, and
 * reports the result as a string.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice;

import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxAccessor;
import com.fenvetra.ee.controller.api.dto.jmx.MBeanExecuteOperation;
import com.fenvetra.ee.controller.api.dto.jmx.MBeanOperationResult;
import com.fenvetra.ee.util.javaspecific.ValueCallable;

import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * Runs one MBean operation that the controller asked for, on the agent's scheduler, so that the caller can wait
 * for it with a timeout.
 */
class ExecuteOperationTask implements ValueCallable<MBeanOperationResult> {
    private final JmxOperationHandler handler;
    private final MBeanExecuteOperation operation;

    ExecuteOperationTask(JmxOperationHandler handler, MBeanExecuteOperation operation) {
        this.handler = handler;
        this.operation = operation;
    }

    public MBeanOperationResult call() throws Exception {
        final ObjectName objectName = new ObjectName(operation.getObjectName());
        final String[] signature = operation.getParameterTypes();
        final Object[] values = operation.getParameterValues();
        // With no values an empty array is passed and no conversion runs; the signature is still
        // passed as given.
        final Object[] params = values == null ? new Object[0] : JmxAccessor.convertParams(signature, values);
        Object result = null;
        // Servers are invoked in turn and each result overwrites the last, so only the final one
        // is reported; with no servers it stays null.
        for (MBeanServer server : handler.getServersForDomain(objectName.getDomain())) {
            result = server.invoke(objectName, operation.getOperationName(), params, signature);
        }
        // String.valueOf turns a null result into "null"; exceptions from parsing or invoke are
        // not caught here and reach the caller.
        return new MBeanOperationResult(false, String.valueOf(result));
    }
}
