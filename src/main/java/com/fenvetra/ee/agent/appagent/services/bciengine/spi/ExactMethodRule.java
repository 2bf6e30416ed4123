package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

/**
 * Selects the methods of one name, in any class, for an instrumentation point.
 */
public class ExactMethodRule extends MatchedRule {
    private final String methodName;

    public ExactMethodRule(String methodName) {
        this.methodName = methodName;
    }

    public boolean matches(ClassRequest request, String methodName, String descriptor) {
        // Class and descriptor are ignored, so every overload of the name in every class matches.
        return this.methodName.equals(methodName);
    }

    public String toString() {
        return methodName;
    }
}
