/*
 * A scheduled task that loads snapshot configuration for a HotspotTable and reschedules itself
 * after failure, up to a limit.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.configuration.AgentConfigFacade;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;
import com.fenvetra.ee.util.spi.AgentTimeUnit;

class SnapshotRetryTask implements JavaSpecificHook {
    private SnapshotRetryTask(HotspotTable hotspotTable) {
        this.owner = hotspotTable;
        this.attempts = 0;
    }

    /**
     * The second parameter is ignored; it only selects this constructor.
     */
    SnapshotRetryTask(HotspotTable hotspotTable, AccessTag nullObj) {
        this(hotspotTable);
    }

    public void run() {
        // On success the exit point configurator is flushed, and rescheduling continues only when
        // debugOutput is set.
        if (new SnapshotConfigLoader().loadDirectory(this.owner)) {
            this.owner.getExitPointConfigurator().flushIfNeeded(false, true);
            if (!AgentConfig.debugOutput) {
                return;
            }
        }
        // retry at most ten times, one minute apart
        if (this.attempts < 10) {
            // attempts counts reschedules, so at most ten follow-up runs happen after the first.
            this.attempts = this.attempts + 1;
            AgentConfigFacade.getExecutor().schedule(this, 60L, AgentTimeUnit.SECONDS);
        }
    }

    final HotspotTable owner;
    int attempts;

}
