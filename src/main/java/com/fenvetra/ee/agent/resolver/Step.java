package com.fenvetra.ee.agent.resolver;

/**
 * One step of an agent's identity resolution.
 */
public interface Step {
    /**
     * Whether the step runs on a thread of its own.
     */
    boolean isAsync();

    /**
     * StepWorker runs a step only when it is also Runnable; otherwise the step just reports
     * through this.
     */
    boolean isResolved();
}
