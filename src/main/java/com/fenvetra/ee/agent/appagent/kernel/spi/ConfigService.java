package com.fenvetra.ee.agent.appagent.kernel.spi;

import com.fenvetra.ee.agent.commonservices.AgentServices;

/**
 * The kernel's common services as its services see them: the agent services that its trackers and policies
 * report through.
 */
public interface ConfigService extends AgentContext2 {

    /**
     * getServices, getSettings and the inherited getAgentServices all return AgentServices.
     */
    public AgentServices getServices();

    /**
     * The agent services that a call stack tracker counts and reports through.
     */
    public AgentServices getSettings();
}
