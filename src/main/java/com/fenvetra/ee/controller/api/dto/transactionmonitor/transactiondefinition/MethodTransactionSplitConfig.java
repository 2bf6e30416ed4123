/*
 * Holds read-only settings that locate a value for splitting a transaction: a class and method, an
 * argument index and length, a list of getter names and a return-type flag.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

public class MethodTransactionSplitConfig implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    private int argumentIndex;
    private int argumentLength;
    private String className;
    private String methodName;
    private String[] recursiveGetter;
    private boolean returnType;

    public int getArgumentIndex() {
        return argumentIndex;
    }

    public int getArgumentLength() {
        return argumentLength;
    }

    public String getClassName() {
        return className;
    }

    public String getMethodName() {
        return methodName;
    }

    /**
     * Returns the stored array itself, so callers share it with this object.
     */
    public String[] getRecursiveGetter() {
        return recursiveGetter;
    }

    public boolean isReturnType() {
        return returnType;
    }
}
