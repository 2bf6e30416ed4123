package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

public class ObjectDataTransformer {
    private String fieldName;
    private String[] objectStateGetterMethods;
    private Object transformerType;
    private Object userDefinedName;
    private boolean getterMethodTransformer;
    private boolean toStringTransformer;

    public String getFieldName() {
        return fieldName;
    }

    public String[] getObjectStateGetterMethods() {
        return objectStateGetterMethods;
    }

    public Object getTransformerType() {
        return transformerType;
    }

    public Object getUserDefinedName() {
        return userDefinedName;
    }

    public boolean isGetterMethodTransformer() {
        return getterMethodTransformer;
    }

    public boolean isToStringTransformer() {
        return toStringTransformer;
    }
}
