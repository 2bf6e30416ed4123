/*
 * Names an MBean operation to invoke, as transient operation parameters: the object name, the
 * operation name, and arrays of parameter type names and parameter values.
 */
package com.fenvetra.ee.controller.api.dto.jmx;

import com.fenvetra.ee.controller.api.dto.transientoperations.ITransientOperationParameters;

public class MBeanExecuteOperation implements ITransientOperationParameters {
    private static final long serialVersionUID = 1L;

    private String objectName;
    private String operationName;
    /**
     * Both parameter arrays are returned exactly as stored, without copying and without any length
     * check.
     */
    private String[] parameterTypes;
    private Object[] parameterValues;

    public String getObjectName() {
        return objectName;
    }

    public String getOperationName() {
        return operationName;
    }

    public String[] getParameterTypes() {
        return parameterTypes;
    }

    public Object[] getParameterValues() {
        return parameterValues;
    }
}
