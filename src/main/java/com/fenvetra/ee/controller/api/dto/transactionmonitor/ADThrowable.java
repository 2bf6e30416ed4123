/*
 * Models a throwable for transport: its class name plus its stack frames, held as an array of
 * ADStackTraceElement.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

public class ADThrowable implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    /**
     * The array is stored and returned by reference, so later changes a holder makes to its
     * elements show through the getter.
     */
    private ADStackTraceElement[] adStackTraceElements;
    private String className;

    public ADStackTraceElement[] getAdStackTraceElements() {
        return adStackTraceElements;
    }

    public void setAdStackTraceElements(ADStackTraceElement[] adStackTraceElements) {
        this.adStackTraceElements = adStackTraceElements;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
