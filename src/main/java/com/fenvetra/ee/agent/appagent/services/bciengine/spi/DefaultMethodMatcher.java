package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

/**
 * Matches every method but the class initializer.
 */
public class DefaultMethodMatcher extends AbstractRequestFilter {
    public boolean matches(MethodContext methodContext) {
        // Constructors (<init>) still match; only the static initializer is left out.
        return !"<clinit>".equals(methodContext.getMethodName());
    }
}
