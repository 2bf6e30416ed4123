/*
 * Reports the outcome of an MBean operation as a transient operation result: an error flag and a
 * message, both set once by the constructor.
 */
package com.fenvetra.ee.controller.api.dto.jmx;

import com.fenvetra.ee.controller.api.dto.transientoperations.ITransientOperationResult;

public class MBeanOperationResult implements ITransientOperationResult {
    private static final long serialVersionUID = 1L;

    private boolean error;
    private String message;

    public MBeanOperationResult(boolean error, String message) {
        this.error = error;
        this.message = message;
    }
}
