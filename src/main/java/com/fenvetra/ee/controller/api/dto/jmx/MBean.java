/*
 * Carries the description of one MBean as a transient operation result: its object name, its
 * attributes and its operations, with each array stored by reference through its setter.
 */
package com.fenvetra.ee.controller.api.dto.jmx;

import com.fenvetra.ee.controller.api.dto.transientoperations.ITransientOperationResult;

public class MBean implements ITransientOperationResult {
    private static final long serialVersionUID = 1L;

    private String objectName;
    private MBeanAttribute[] attributes;
    /**
     * Starts true, so an MBean reports its attributes as present unless a caller explicitly sets
     * false.
     */
    private boolean attributesPresent = true;
    private MBeanOperation[] operations;

    public String getObjectName() {
        return objectName;
    }

    public void setAttributes(MBeanAttribute[] attributes) {
        this.attributes = attributes;
    }

    public void setAttributesPresent(boolean attributesPresent) {
        this.attributesPresent = attributesPresent;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public void setOperations(MBeanOperation[] operations) {
        this.operations = operations;
    }
}
