/*
 * Describes one MBean operation. Its name and description are fixed at construction, while its
 * parameter list and return type name are filled in afterwards through setters.
 */
package com.fenvetra.ee.controller.api.dto.jmx;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

public class MBeanOperation implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    private MBeanOperationParameter[] parameters;
    private String returnType;
    private String name;
    private String description;

    /**
     * The parameters and the return type stay null until their setters run.
     */
    public MBeanOperation(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public void setParameters(MBeanOperationParameter[] parameters) {
        this.parameters = parameters;
    }

    public void setReturnType(String returnType) {
        this.returnType = returnType;
    }
}
