package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

/**
 * Matches the methods that its method filter takes, optionally of the classes of one name only.
 */
public class MethodMatcher extends AbstractRequestFilter {
    private final String className;
    private final AbstractRequestFilter methods;

    public MethodMatcher(AbstractRequestFilter methods) {
        this(null, methods);
    }

    public MethodMatcher(String className, AbstractRequestFilter methods) {
        // Stored dotted to match the names in MethodContext, so a/b/C and a.b.C select the same
        // class.
        this.className = className == null ? null : className.replace('/', '.');
        this.methods = methods;
    }

    public MethodMatcher(String className, StringMatch methodName) {
        this(className, new StringMatchCondition(methodName));
    }

    /**
     * @return the name of the classes that the matcher is for, or null for any class
     */
    public String getClassName() {
        return className;
    }

    public boolean matches(MethodContext methodContext) {
        // A null class name matches any class; the method filter decides in both cases.
        return (className == null || className.equals(methodContext.getClassName())) && methods.matches(methodContext);
    }

    public String toString() {
        return (className == null ? "" : className + '.') + methods;
    }
}
