package com.fenvetra.ee.agent.appagent.kernel.spi;

/**
 * A state of the agent's configuration channel: unregistered, registered, or initialized with the controller's
 * configuration.
 */
public interface AgentState {

    /**
     * Takes the channel one step on from this state: registers the node, or fetches the configuration.
     */
    public void activate(IConfigurationContext context);
}
