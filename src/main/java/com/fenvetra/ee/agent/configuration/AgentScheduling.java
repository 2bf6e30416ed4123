package com.fenvetra.ee.agent.configuration;

import com.fenvetra.ee.util.spi.Scheduler;

/**
 * The scheduler of the agent's periodic work.
 */
public final class AgentScheduling {
    private AgentScheduling() {
    }

    /**
     * Nothing is kept here; every call asks AgentConfigFacade.
     */
    public static Scheduler getScheduler() {
        return AgentConfigFacade.getScheduler();
    }
}
