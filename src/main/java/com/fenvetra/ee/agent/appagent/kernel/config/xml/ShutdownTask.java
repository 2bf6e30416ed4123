package com.fenvetra.ee.agent.appagent.kernel.config.xml;

import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;

/**
 * Runs as the process shuts down: sends the node's request to the controller once more, over the channel.
 */
class ShutdownTask implements JavaSpecificHook {

    private final AppAgentConfiguration channel;

    ShutdownTask(AppAgentConfiguration channel) {
        this.channel = channel;
    }

    /**
     * Nothing here catches an exception from the registration; it goes to whatever runs the hook.
     */
    public void run() {
        AppAgentConfiguration.invokeRegisterAgent(channel);
    }
}
