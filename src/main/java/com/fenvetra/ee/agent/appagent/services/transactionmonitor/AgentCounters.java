package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

/**
 * The counter of the EJB matcher's branches; it starts at zero.
 */
final class AgentCounters {
    /**
     * One count for the whole class, not one per instance.
     */
    static int instanceCounter;

    private AgentCounters() {
    }
}
