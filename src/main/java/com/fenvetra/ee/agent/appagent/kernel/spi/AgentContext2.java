package com.fenvetra.ee.agent.appagent.kernel.spi;

import com.fenvetra.ee.agent.commonservices.AgentServices;

/**
 * The agent's common services, with the event sink that reports through them.
 */
public interface AgentContext2 extends AgentEventContext {

    /**
     * The same services whose event sink this context publishes through.
     */
    public AgentServices getAgentServices();
}
