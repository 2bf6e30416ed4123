package com.fenvetra.ee.agent.appagent.services.multiagentmanager;

/**
 * An agent that the multi-agent manager starts and shuts down.
 */
public interface AgentLifecycle {
}
