/*
 * Asks for one MBean attribute to be set, as transient operation parameters: the object name, the
 * attribute name and the new value.
 */
package com.fenvetra.ee.controller.api.dto.jmx;

import com.fenvetra.ee.controller.api.dto.transientoperations.ITransientOperationParameters;

public class MBeanSetAttribute implements ITransientOperationParameters {
    private static final long serialVersionUID = 1L;

    private String attributeName;
    private String objectName;
    /**
     * The value travels as a string, whatever the attribute's own type is.
     */
    private String value;

    public String getAttributeName() {
        return attributeName;
    }

    public String getObjectName() {
        return objectName;
    }

    public String getValue() {
        return value;
    }
}
