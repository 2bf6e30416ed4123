package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

/**
 * A rule of a parameter exit point: the method it applies to, the index of the parameter that names the call and
 * the path to the value inside that parameter.
 */
public class MatchRule {
    private final String className;
    private final String methodName;
    private final String argIndex;
    private final String path;

    public MatchRule(String className, String methodName, String argIndex, String path) {
        this.className = className;
        this.methodName = methodName;
        this.argIndex = argIndex;
        this.path = path;
    }

    public boolean matches(String className, String methodName) {
        // Exact, case-sensitive match. A null argument just does not match; a null class or method
        // in the rule throws.
        return this.className.equals(className) && this.methodName.equals(methodName);
    }

    public String getArgIndex() {
        return argIndex;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        // The path is appended with no separator, e.g. "a.B.run[1]id". A null path adds nothing.
        return className + '.' + methodName + '[' + argIndex + ']' + (path != null ? path : "");
    }
}
