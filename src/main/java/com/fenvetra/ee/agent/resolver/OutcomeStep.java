package com.fenvetra.ee.agent.resolver;

/**
 * A step that resolves the outcome, alone or as part of a chain.
 */
public interface OutcomeStep extends Step, Runnable {
    /**
     * Null until the step has an outcome.
     */
    Outcome getOutcome();

    boolean usesChain();

    Chain getChain();
}
