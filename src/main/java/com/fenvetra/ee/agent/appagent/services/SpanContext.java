package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;

/**
 * What a name provider is given to create a context source: the agent's configuration channel.
 */
public class SpanContext {
    /**
     * Set once; the getter returns the channel as given, even null.
     */
    private final IConfigurationChannel configurationChannel;

    public SpanContext(IConfigurationChannel configurationChannel) {
        this.configurationChannel = configurationChannel;
    }

    public IConfigurationChannel getConfigurationChannel() {
        return configurationChannel;
    }
}
