package com.fenvetra.ee.agent.appagent.services.transactionmonitor.rmi;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;

/**
 * The configuration manager that the RMI plug-in was last updated from.
 */
final class RmiConfigurationHolder {
    /**
     * Volatile so an update on one thread is seen by readers on others.
     */
    private volatile IConfigManager configManager;

    void update(IConfigManager manager) {
        configManager = manager;
    }

}
