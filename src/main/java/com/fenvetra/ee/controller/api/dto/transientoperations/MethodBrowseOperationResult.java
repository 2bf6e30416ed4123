package com.fenvetra.ee.controller.api.dto.transientoperations;

public class MethodBrowseOperationResult {
    private MethodBrowseInfo[] methodsInfo;

    public void setMethodsInfo(MethodBrowseInfo[] methodsInfo) {
        this.methodsInfo = methodsInfo;
    }
}
