package com.fenvetra.ee.agent.commonservices;

/**
 * Gives access to the services an agent's parts share.
 */
public interface CommonServiceContext {
    AgentServices getAgentServices();
}
