package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.TierConfigRegistry;
import com.fenvetra.ee.controller.api.dto.transientoperations.TransientBTDiscoveryConfig;

/**
 * Holds the discovery configuration of transient business transactions that the controller asked for.
 */
public interface TransactionConfigHolder {

    TransientBTDiscoveryConfig getDiscoveryConfig();

    /**
     * The tier's settings per entry point type.
     */
    TierConfigRegistry getTierConfigRegistry();

    /**
     * Returns whatever getDiscoveryConfig returns. Implementations supply only that method, and
     * this one follows it.
     */
    default TransientBTDiscoveryConfig getTransientBTDiscoveryConfig() {
        return getDiscoveryConfig();
    }
}
