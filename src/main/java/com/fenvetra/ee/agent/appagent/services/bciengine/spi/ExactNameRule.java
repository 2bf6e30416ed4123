package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

/**
 * Selects the class of one name for an instrumentation point.
 */
public class ExactNameRule extends MatchedRule {
    private final String className;

    public ExactNameRule(String className) {
        // Stored dotted to compare with getClassName(); method name and descriptor are ignored, so
        // every method of the class matches.
        this.className = className.replace('/', '.');
    }

    public boolean matches(ClassRequest request, String methodName, String descriptor) {
        return className.equals(request.getClassName());
    }

    public String toString() {
        return className;
    }
}
