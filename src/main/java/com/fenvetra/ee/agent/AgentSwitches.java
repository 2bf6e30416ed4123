package com.fenvetra.ee.agent;

/**
 * Switches shared by the agent's classes.
 */
public final class AgentSwitches {
    /**
     * Starts false; volatile, so a change on one thread is seen by all.
     */
    public static volatile boolean toggle;

    private AgentSwitches() {
    }
}
