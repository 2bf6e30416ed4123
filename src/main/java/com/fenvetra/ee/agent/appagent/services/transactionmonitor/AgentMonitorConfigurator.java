package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;

/**
 * The monitor configurator of a switched-on agent monitor: it switches the transaction monitor on and off.
 */
public class AgentMonitorConfigurator extends MonitorConfigurator {

    @Override
    public void install(BciEngineContext bciEngineContext, boolean enabled) {
        // The context is not read here; the flag alone switches the transaction monitor on or off.
        if (enabled) {
            TransactionMonitorService.getTransactionMonitor().enable();
        } else {
            TransactionMonitorService.getTransactionMonitor().disable();
        }
    }
}
