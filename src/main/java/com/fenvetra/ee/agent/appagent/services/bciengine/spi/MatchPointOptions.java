package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

/**
 * A match point: the methods that a method filter selects in the classes of one name.
 */
public class MatchPointOptions extends ClassMatchRule {
    /**
     * Only forwards to ClassMatchRule; a match point has no fields of its own.
     */
    public MatchPointOptions(String className, AbstractRequestFilter methodMatcher) {
        super(className, methodMatcher);
    }
}
