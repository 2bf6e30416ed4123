/*
 * activate moves to InitializedState only after fetchConfiguration reports success; on failure the
 * state stays, so the next refresh tries again. InitializedState reuses fetchConfiguration for its
 * periodic updates. The method builds a request for the channel's controller host and port, lets
 * each listener fill it, sends it, and passes the parsed response back to the same listeners.
 */
package com.fenvetra.ee.agent.appagent.kernel.config.xml;

import com.fenvetra.ee.agent.appagent.kernel.KernelHolder;
import com.fenvetra.ee.agent.appagent.kernel.spi.AgentState;
import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigChangeListener;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationContext;
import com.fenvetra.ee.rest.ControllerException;
import com.fenvetra.ee.rest.controller.request.ConfigRequest;
import com.fenvetra.ee.util.spi.ControllerResponse;

import java.util.Map;

/**
 * The node is registered: each step fetches the controller's configuration for it, and once the listeners
 * have applied it the channel is initialized.
 */
public class RegisteredState implements AgentState {

    public void activate(IConfigurationContext configurationContext) {
        ConfigurationContext context = (ConfigurationContext) configurationContext;
        if (fetchConfiguration(context.getParentChannel())) {
            context.setState(new InitializedState());
        }
    }

    /**
     * Sends the listeners' state in a configuration request and hands them the answer.
     *
     * @return whether the controller answered
     */
    static boolean fetchConfiguration(AppAgentConfiguration channel) {
        Map<String, ConfigChangeListener> listeners = AppAgentConfiguration.listenersOf(channel);
        try {
            ConfigRequest request = KernelHolder.getKernel().newConfigRequest(
                    AppAgentConfiguration.controllerHostOf(channel), AppAgentConfiguration.controllerPortOf(channel),
                    "", AppAgentConfiguration.getAgentLogger());
            for (ConfigChangeListener listener : listeners.values()) {
                listener.fillNodeProperties(request);
            }
            // The channel counts each request that asks for the full configuration before the
            // request is sent.
            if (request.requiresFullConfig()) {
                channel.incrementFullConfigRequests();
            }
            ControllerResponse response = request.send();
            // A missing, error or unavailable response logs its status text, which is null when
            // there is no response, and returns false without touching the listeners.
            if (response == null || response.isError() || response.isUnavailable()) {
                AppAgentConfiguration.log.warn(response == null ? null : response.getStatusText());
                return false;
            }
            ConfigRequest answer = KernelHolder.getKernel().newConfigRequest(response,
                    AppAgentConfiguration.getAgentLogger());
            // Listeners are applied in map iteration order; an exception from a listener that is
            // not a ControllerException is not caught here and reaches the caller.
            for (ConfigChangeListener listener : listeners.values()) {
                listener.applyNodeProperties(answer);
            }
            return true;
        } catch (ControllerException e) {
            AppAgentConfiguration.log.warn(e.getMessage(), e);
            return false;
        }
    }
}
