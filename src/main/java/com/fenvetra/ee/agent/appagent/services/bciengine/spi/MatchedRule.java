package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

/**
 * A rule that selects the classes, and the methods, of an instrumentation point.
 */
public abstract class MatchedRule {
    /**
     * @param methodName the method's name, or null when only the class is asked about
     */
    public abstract boolean matches(ClassRequest request, String methodName, String descriptor);
}
