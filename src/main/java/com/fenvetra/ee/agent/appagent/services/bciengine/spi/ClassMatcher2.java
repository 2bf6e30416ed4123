package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

/**
 * The first test of a rule: which classes, by their request, it may instrument.
 */
public interface ClassMatcher2 {
    boolean accepts(ClassRequest classRequest);

    /**
     * Defaults to accepts, so implementers need only that one method.
     */
    default boolean matches(ClassRequest classRequest) {
        return accepts(classRequest);
    }
}
