package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

/**
 * A rule that could not be evaluated against a class or method.
 */
public class RuleEvaluationException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    /**
     * Unchecked, so callers need not declare it; the cause is kept.
     */
    public RuleEvaluationException(String message, Throwable cause) {
        super(message, cause);
    }
}
