/*
 * Schedules itself on the agent executor at a fixed rate of CollectionConstants.interval seconds,
 * and on each run asks the registered collections monitor to measure. start and stop are
 * synchronized, and the job handle makes repeated calls harmless.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory;

import com.fenvetra.ee.agent.appagent.services.objectmonitor.MonitorRegistry;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections.CollectionConstants;
import com.fenvetra.ee.agent.configuration.AgentConfigFacade;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledHandle;

/**
 * While the collection monitoring runs, has the collections monitor measure the tracked collections each interval
 * of the collection monitor.
 */
public class CollectionsRegistry implements JavaSpecificHook {
    private ScheduledHandle job;

    public synchronized void start() {
        // A second start while a job runs does nothing, so there is only one job; the interval is
        // read here, so a later change takes effect only after stop and then start.
        if (job == null) {
            job = AgentConfigFacade.getExecutor().scheduleAtFixedRate(this, CollectionConstants.interval,
                    CollectionConstants.interval, AgentTimeUnit.SECONDS);
        }
    }

    public synchronized void stop() {
        if (job != null) {
            job.cancel(false);
            job = null;
        }
    }

    public void run() {
        // With no collections monitor registered, the run does nothing.
        if (MonitorRegistry.getCollectionsMonitor() != null) {
            MonitorRegistry.getCollectionsMonitor().measure();
        }
    }
}
