package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigHandler;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData2;

/**
 * Holds the transaction monitor's XML configuration for the exit call contexts, and takes each change of it.
 */
public class ExitCallContextFactory implements ConfigHandler {
    private static volatile ConfigData2 xmlConfig;

    public ExitCallContextFactory(ConfigData2 configData) {
        xmlConfig = configData;
    }

    public void applyConfigData(ConfigData2 configData) {
        xmlConfig = configData;
    }
}
