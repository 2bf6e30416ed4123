package com.fenvetra.ee.controller.api.dto.jmx;

public class MBeanExecuteOperation {
    private String objectName;

    public String getObjectName() {
        return objectName;
    }
}
