/*
 * Carries a single function type and can be copied.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.FunctionType;

public class FunctionDescriptor implements Cloneable {

    private FunctionType functionType;

    public FunctionDescriptor() {
    }

    public FunctionDescriptor(FunctionType functionType) {
        this.functionType = functionType;
    }

    public FunctionType getFunctionType() {
        return functionType;
    }

    /**
     * Object.clone gives a shallow copy that shares the same functionType reference. Implementing
     * Cloneable is what keeps it from throwing.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public void setFunctionType(FunctionType functionType) {
        this.functionType = functionType;
    }

    public String toString() {
        // Built from Object's toString (class name and hash) followed by the function type.
        return "" +
                super.toString() +
                "" + "" + functionType + "" +
                "";
    }
}
