/*
 * Result of a method browse operation. It holds one array of method descriptions, which is filled
 * only through its setter.
 */
package com.fenvetra.ee.controller.api.dto.transientoperations;

public class MethodBrowseOperationResult implements ITransientOperationResult {
    private static final long serialVersionUID = 1L;

    private MethodBrowseInfo[] methodsInfo;

    public void setMethodsInfo(MethodBrowseInfo[] methodsInfo) {
        this.methodsInfo = methodsInfo;
    }
}
