package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigChangeListener;
import com.fenvetra.ee.rest.controller.request.ConfigRequest;

/**
 * Takes the exit call registry through the configuration requests: when the controller resets the node's
 * configuration, the backends that the registry holds are dropped, to be resolved and registered again.
 */
public class ExitCallRegistryWrapper implements ConfigChangeListener {
    private final ExitCallRegistry registry;

    public ExitCallRegistryWrapper(ExitCallRegistry registry) {
        this.registry = registry;
    }

    public void fillNodeProperties(ConfigRequest configRequest) {
        // the registry puts nothing into a request
    }

    /**
     * Only a reset request clears the registry. Ordinary configuration changes keep the backends
     * it holds.
     */
    public void applyNodeProperties(ConfigRequest configRequest) {
        if (configRequest.isReset()) {
            registry.clear();
        }
    }
}
