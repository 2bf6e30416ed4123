package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;

/**
 * The monitor configurator of a switched-off agent monitor: it leaves the transaction monitor as it is.
 */
public class NoOpMonitorConfigurator extends MonitorConfigurator {

    /**
     * Binds nothing and changes no instrumentation, whatever the enabled flag says.
     */
    @Override
    public void install(BciEngineContext bciEngineContext, boolean enabled) {
    }
}
