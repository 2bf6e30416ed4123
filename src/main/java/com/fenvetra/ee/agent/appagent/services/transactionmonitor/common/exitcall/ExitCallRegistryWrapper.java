package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigChangeListener;
import com.fenvetra.ee.rest.controller.request.ConfigRequest;

/**
 * Takes the exit call registry through the configuration requests: when the controller asks for the full
 * configuration, it no longer knows the backends that the agent registered, so the registry forgets them too.
 */
public class ExitCallRegistryWrapper implements ConfigChangeListener {
    private final ExitCallRegistry registry;

    public ExitCallRegistryWrapper(ExitCallRegistry registry) {
        this.registry = registry;
    }

    public void fillNodeProperties(ConfigRequest configRequest) {
    }

    public void applyNodeProperties(ConfigRequest configRequest) {
        if (configRequest.requiresFullConfig()) {
            registry.clear();
        }
    }
}
