package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigHandler;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData2;

/**
 * Keeps the agent XML configuration that exit call contexts are made from, current with each change of it.
 */
public class ExitCallContextFactory implements ConfigHandler {
    private static volatile ConfigData2 xmlConfig;

    public ExitCallContextFactory(ConfigData2 xmlConfig) {
        ExitCallContextFactory.xmlConfig = xmlConfig;
    }

    public void applyConfigData(ConfigData2 configData) {
        xmlConfig = configData;
    }

    static ConfigData2 getXmlConfig() {
        return xmlConfig;
    }
}
