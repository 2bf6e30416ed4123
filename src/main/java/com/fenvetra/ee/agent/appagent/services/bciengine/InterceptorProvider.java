package com.fenvetra.ee.agent.appagent.services.bciengine;

/**
 * A binding that filters the instructions of the methods it matches.
 */
public interface InterceptorProvider {
    /**
     * @return the instruction filter, or null for none
     */
    InterceptorMatcher getInterceptor();
}
