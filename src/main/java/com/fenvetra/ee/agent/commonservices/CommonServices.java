/*
 * Holds the AgentServices given at construction and hands the same instance out as the agent's
 * shared context.
 */
package com.fenvetra.ee.agent.commonservices;

/**
 * The common services of one agent.
 */
public class CommonServices implements CommonServiceContext {
    private final AgentServices agentServices;

    public CommonServices(AgentServices agentServices) {
        this.agentServices = agentServices;
    }

    public AgentServices getAgentServices() {
        return agentServices;
    }
}
