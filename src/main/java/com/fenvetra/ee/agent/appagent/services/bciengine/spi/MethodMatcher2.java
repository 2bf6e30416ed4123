package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

/**
 * Accepts the class of one internal (slashed) name.
 */
public class MethodMatcher2 extends InternalNameMatcher {
    /**
     * Behaves like InternalNameMatcher: dotted names are stored slashed.
     */
    public MethodMatcher2(String internalName) {
        super(internalName);
    }
}
