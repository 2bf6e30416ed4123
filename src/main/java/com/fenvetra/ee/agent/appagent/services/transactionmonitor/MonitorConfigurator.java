package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;

/**
 * Sets up the monitoring of the agent's transactions on the transaction monitor service's configuration; the
 * service takes the agent's one or the no-op one, as the agent monitor is switched on or off.
 */
public abstract class MonitorConfigurator {
    /**
     * Volatile, so config data set on one thread is seen by setProperty on another.
     */
    private volatile ConfigData configData;

    public void configure(ConfigData configData, IConfigManager configManager) {
        this.configData = configData;
    }

    public void setConfigData(ConfigData configData) {
        this.configData = configData;
    }

    /**
     * Writes into the current config data's properties; before any config data is set, or when it
     * has no properties, the value is dropped.
     */
    public void setProperty(String serviceName, String propertyName, String value) {
        final ConfigData data = configData;
        if (data != null && data.getProperties() != null) {
            data.getProperties().put(propertyName, value);
        }
    }

    public abstract void install(BciEngineContext bciEngineContext, boolean enabled);
}
