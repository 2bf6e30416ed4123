package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.spi.AgentKernel;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;

/**
 * The custom activity monitor of the transaction monitor service: loads the activity interceptors with their
 * settings, and installs them while the agent monitor is on.
 */
public class MonitorWrapper {
    private final ActivityInterceptorLoader loader;

    public MonitorWrapper(BciEngineContext bciEngineContext, AgentKernel kernel) {
        this.loader = new ActivityInterceptorLoader(bciEngineContext, kernel);
    }

    public void configure(ConfigData configData, IConfigManager configManager) {
        // Settings are loaded whether or not the monitor is on, so they are in place before
        // install.
        loader.loadSettings(configData, configManager);
    }

    public void install(BciEngineContext bciEngineContext, boolean agentMonitorEnabled) {
        // With the agent monitor off, no activity interceptors are installed. The loader uses the
        // engine context it was built with.
        if (agentMonitorEnabled) {
            loader.start();
        }
    }
}
