package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.controller.api.dto.CallGraphConfiguration;

/**
 * The call graph collection configuration of the business transactions, as the controller's configuration
 * requests give it; a request without one leaves the last one in place.
 */
public class CollectionConfigService {
    /**
     * Volatile so that a configuration applied on one thread is seen by the threads that read it.
     */
    private volatile CallGraphConfiguration config;

    public void applyConfig(CallGraphConfiguration config) {
        if (config != null) {
            this.config = config;
        }
    }
}
