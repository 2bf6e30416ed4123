/*
 * Describes one parameter of an MBean operation by name, description and type name. All three are
 * set once in the constructor, and the class has no setters to change them.
 */
package com.fenvetra.ee.controller.api.dto.jmx;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

public class MBeanOperationParameter implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String description;
    private String type;

    public MBeanOperationParameter(String name, String description, String type) {
        this.name = name;
        this.description = description;
        this.type = type;
    }
}
