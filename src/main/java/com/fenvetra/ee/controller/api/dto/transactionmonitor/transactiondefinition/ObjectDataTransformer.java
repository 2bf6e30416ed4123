/*
 * Holds read-only transformer settings: a transformer type, a user-defined name, a field name, a
 * list of getter method names, and flags for getter-based and toString-based transforms.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

public class ObjectDataTransformer implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    private String fieldName;
    private String[] objectStateGetterMethods;
    private String transformerType;
    private String userDefinedName;
    private boolean getterMethodTransformer;
    private boolean toStringTransformer;

    public String getFieldName() {
        return fieldName;
    }

    /**
     * Returns the internal array itself, so callers can change its elements.
     */
    public String[] getObjectStateGetterMethods() {
        return objectStateGetterMethods;
    }

    public String getTransformerType() {
        return transformerType;
    }

    public String getUserDefinedName() {
        return userDefinedName;
    }

    public boolean isGetterMethodTransformer() {
        return getterMethodTransformer;
    }

    public boolean isToStringTransformer() {
        return toStringTransformer;
    }
}
