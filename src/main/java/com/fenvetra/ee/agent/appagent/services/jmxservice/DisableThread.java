/*
 * Polls the heap every 30 seconds for as long as the monitor still names this thread as its
 * disable thread; once usage falls under the re-enable fraction of max heap, it clears the
 * agent-disabled flag, hot-enables each lifecycle service, resets the monitor's flag, detaches
 * itself and, if disabling is still allowed, reschedules the monitor.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.BaseMethodInterceptorDelegatorBoot;
import com.fenvetra.ee.agent.appagent.kernel.spi.LifeCycleComponent;
import com.fenvetra.ee.agent.appagent.kernel.spi.LifeCycleManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.MemoryStatsProvider;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.management.MemoryUsage;

/**
 * Waits, after the agent was disabled for lack of heap, until the heap usage falls below the re-enable threshold,
 * then enables the agent's services again.
 */
class DisableThread extends Thread {
    private static final Logger log = Logger.getLogger(DisableThread.class);
    private static final long checkIntervalMillis = 30000L;

    private final JmxMemoryMonitor monitor;
    private final LifeCycleManager lifeCycleManager;
    private final MemoryStatsProvider memoryProbe;

    DisableThread(JmxMemoryMonitor monitor, LifeCycleManager lifeCycleManager, MemoryStatsProvider memoryProbe) {
        super("jmx-memory-reenable");
        // As a daemon, a thread still waiting does not keep the JVM from exiting.
        setDaemon(true);
        this.monitor = monitor;
        this.lifeCycleManager = lifeCycleManager;
        this.memoryProbe = memoryProbe;
    }

    public void run() {
        try {
            // The identity check each round lets the monitor stop this thread by installing
            // another one or clearing it.
            while (JmxMemoryMonitor.getDisableThread(monitor) == this && !isHeapBelowThreshold()) {
                Thread.sleep(checkIntervalMillis);
            }
        } catch (InterruptedException e) {
            // An interrupt ends the wait without enabling anything.
            return;
        }
        // Rechecked because the loop also ends when this thread is no longer the monitor's, and
        // then nothing must be enabled.
        if (JmxMemoryMonitor.getDisableThread(monitor) != this) {
            return;
        }
        log.info("Heap usage is below the re-enable threshold: enabling the agent again");
        BaseMethodInterceptorDelegatorBoot.setAgentDisabled(false);
        for (LifeCycleComponent service : lifeCycleManager.getServices().values()) {
            service.hotEnable();
        }
        JmxMemoryMonitor.setAgentDisabled(monitor, false);
        // Detached only after the agent is enabled again, so until then the monitor still sees
        // this thread as pending.
        monitor.clearDisableThread(this);
        if (JmxMemoryMonitor.isDisableEnabled(monitor)) {
            monitor.scheduleMonitor(false);
        }
    }

    private boolean isHeapBelowThreshold() {
        final MemoryUsage usage = memoryProbe.getHeapUsage();
        // Null usage or an undefined max (getMax() returns -1) counts as not below; with max 1000
        // MB and threshold 0.7, used must be under 700 MB.
        return usage != null && usage.getMax() > 0
                && usage.getUsed() < (long) (usage.getMax() * monitor.getReenableThreshold());
    }
}
