/*
 * Combines two method filters with a logical or.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

/**
 * Matches a method that either of two filters matches.
 */
public class CompositePattern extends AbstractRequestFilter {
    private final AbstractRequestFilter first;
    private final AbstractRequestFilter second;

    public CompositePattern(AbstractRequestFilter first, AbstractRequestFilter second) {
        this.first = first;
        this.second = second;
    }

    public boolean matches(MethodContext methodContext) {
        // Short-circuits: the second filter is not consulted when the first one matches, so any
        // side effects it has do not run then.
        return first.matches(methodContext) || second.matches(methodContext);
    }
}
