package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.AgentKernelLoader;
import com.fenvetra.ee.agent.appagent.kernel.spi.AgentKernel;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.MonitorConfigurator;

/**
 * Once all services have started, switches the kernel's monitoring on or off as the agent monitor is.
 */
public class MonitorWrapper extends MonitorConfigurator {
    public MonitorWrapper(BciEngineContext bciEngineContext, AgentKernel kernel) {
    }

    @Override
    public void install(BciEngineContext bciEngineContext, boolean enabled) {
        AgentKernelLoader.getKernel().setMonitoringEnabled(enabled);
    }
}
