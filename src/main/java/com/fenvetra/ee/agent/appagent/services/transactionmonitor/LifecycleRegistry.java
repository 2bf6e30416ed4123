package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The monitors and the transaction demarcator of the transaction monitor service, which it disables and enables
 * together when the agent is switched off and on.
 */
public class LifecycleRegistry {
    /**
     * Copy-on-write, so monitors can be registered while disableAll or enableAll iterate; each
     * loop sees the list as it was when it began.
     */
    private final List<TransactionMonitor> monitors = new CopyOnWriteArrayList<TransactionMonitor>();
    /**
     * Volatile, so other threads see the latest demarcator; a later registration replaces an
     * earlier one.
     */
    private volatile BaseTransactionDemarcator demarcator;

    public void registerMonitor(TransactionMonitor monitor) {
        // Duplicates are kept, so a monitor registered twice is disabled and enabled twice.
        monitors.add(monitor);
    }

    public void registerDemarcator(BaseTransactionDemarcator demarcator) {
        this.demarcator = demarcator;
    }

    public void disableAll() {
        for (TransactionMonitor monitor : monitors) {
            monitor.disable();
        }
    }

    public void enableAll() {
        for (TransactionMonitor monitor : monitors) {
            monitor.enable();
        }
    }
}
