package com.fenvetra.ee.agent.appagent.services.jmxservice;

import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceContext;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceLifecycleListener;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;

/**
 * Tells the memory monitor when the agent's services are started or enabled again by someone else than the
 * monitor, so that it stops waiting to re-enable them itself.
 */
class RecordTracker implements ServiceLifecycleListener {
    private final JmxMemoryMonitor monitor;

    RecordTracker(JmxMemoryMonitor monitor) {
        this.monitor = monitor;
    }

    public String getName() {
        return getClass().getName();
    }

    public void setServiceContext(ServiceContext serviceContext) {
    }

    public void configure(ConfigData configData) {
    }

    /**
     * Start, all-started and hot-enable all lead to the same reset.
     */
    public void start() {
        servicesRestarted();
    }

    public void allServicesStarted() {
        servicesRestarted();
    }

    public void stop() {
    }

    public void hotDisable() {
    }

    public void hotEnable() {
        servicesRestarted();
    }

    private void servicesRestarted() {
        // The field is cleared before the interrupt, so a second restart event finds null and
        // interrupts nothing.
        final DisableThread waiting = JmxMemoryMonitor.getDisableThread(monitor);
        if (waiting != null) {
            JmxMemoryMonitor.setDisableThread(monitor, null);
            waiting.interrupt();
        }
        // The agent counts as enabled after any restart, whether or not a thread was waiting.
        JmxMemoryMonitor.setAgentDisabled(monitor, false);
    }
}
