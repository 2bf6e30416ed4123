package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

/**
 * The rule of a custom receiver: the class and method that receive a call, and the index of the parameter that
 * carries the correlation header of the caller.
 */
public class CustomExitPointRule {
    private final String className;
    private final String methodName;
    /**
     * Kept as the configured text and not parsed here.
     */
    private final String parameterIndex;

    public CustomExitPointRule(String className, String methodName, String parameterIndex) {
        this.className = className;
        this.methodName = methodName;
        this.parameterIndex = parameterIndex;
    }

    public String getClassName() {
        return className;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getParameterIndex() {
        return parameterIndex;
    }

    /**
     * Renders as class.method[index], e.g. "a.B.run[2]".
     */
    public String toString() {
        return className + "." + methodName + "[" + parameterIndex + "]";
    }
}
