package com.fenvetra.ee.agent.appagent.kernel.config.xml;

import com.fenvetra.ee.agent.appagent.kernel.spi.AgentState;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationContext;

/**
 * The node is registered and has its configuration: each step fetches the changes, unless the node must
 * register anew, when the channel goes back to unregistered.
 */
public class InitializedState implements AgentState {

    public void activate(IConfigurationContext configurationContext) {
        ConfigurationContext context = (ConfigurationContext) configurationContext;
        if (context.isRegistrationNeeded()) {
            // Falls back and refreshes at once, so the unregistered state's step runs in this same
            // poll.
            context.setState(new UnregisteredState());
            context.refresh();
            return;
        }
        RegisteredState.fetchConfiguration(context.getParentChannel());
    }
}
