package com.fenvetra.ee.agent.appagent.services.snapshot.callstack;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.controller.api.dto.CallGraphConfiguration;

/**
 * From when a call graph records an exit call: a network call from the exit call threshold of the transaction
 * monitor service, another from the minimum duration of the controller's call graph configuration, when it sets one.
 */
public class CallRecordingConfig {
    private final TransactionMonitor monitor;

    public CallRecordingConfig(TransactionMonitor monitor) {
        this.monitor = monitor;
    }

    public int getExitCallThresholdMillis() {
        // Read from the service on every call, so a changed threshold applies at once.
        return TransactionMonitorService.getExitCallThreshold();
    }

    public boolean isMinTimeEnabled() {
        // A minimum of zero or below turns the minimum time off.
        return getMinTimeMillis() > 0;
    }

    public int getMinTimeMillis() {
        final CallGraphConfiguration callGraphConfiguration = monitor.getConfig().getCallGraphConfiguration();
        // Without a controller call graph configuration the minimum is 0, which means off.
        return callGraphConfiguration != null ? callGraphConfiguration.getMinDurationForJDBCCallsInMilliSeconds() : 0;
    }
}
