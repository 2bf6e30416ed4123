package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

/**
 * Decides which methods of a matched class a rule instruments.
 */
public abstract class AbstractRequestFilter {
    /**
     * True when the rule instruments the method.
     */
    public abstract boolean matches(MethodContext methodContext);
}
