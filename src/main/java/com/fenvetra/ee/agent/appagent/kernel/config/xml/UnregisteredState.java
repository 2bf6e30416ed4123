package com.fenvetra.ee.agent.appagent.kernel.config.xml;

import com.fenvetra.ee.agent.appagent.kernel.spi.AgentState;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationContext;
import com.fenvetra.ee.agent.commonservices.config.IConnectivityEventListener;

/**
 * The node is not registered: each step tries to register it, and once it is, goes on to fetch the
 * configuration. After the configured number of failed tries the connectivity listeners hear that the
 * controller cannot be reached.
 */
public class UnregisteredState implements AgentState {

    public void activate(IConfigurationContext configurationContext) {
        ConfigurationContext context = (ConfigurationContext) configurationContext;
        AppAgentConfiguration channel = context.getParentChannel();
        // The count is taken before registering, and the try now under way is included in it. It
        // is checked against the retry count below.
        int attempts = AppAgentConfiguration.incrementAttempts(channel) + 1;
        if (AppAgentConfiguration.invokeRegisterNode(channel, context)) {
            // Success clears the count, so a later loss of registration gets the full number of
            // tries again.
            AppAgentConfiguration.setAttempts(channel, 0);
            AppAgentConfiguration.invokeNotifyConnectivityListeners(channel, IConnectivityEventListener.Event.CONNECTED);
            context.setState(new RegisteredState());
            context.refresh();
        } else if (attempts == AppAgentConfiguration.retryCountOf(channel)) {
            AppAgentConfiguration.invokeNotifyConnectivityListeners(channel,
                    IConnectivityEventListener.Event.DISCONNECTED);
        }
    }
}
