package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

/**
 * A component that starts once the agent has started, and tells when it is ready.
 */
public interface AgentStartListener {
    void start();

    /**
     * Whether start has made the component ready.
     */
    boolean isReady();
}
