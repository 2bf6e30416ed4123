/*
 * Reports the current thread's CPU time from the timer FileLogController supplies, answering 0
 * when there is no timer or the call throws, in which case the error is logged through
 * SnapshotService's logger.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.boot.hotspot.INonBootThreadCPUGetter;
import com.fenvetra.ee.agent.util.FileLogController;
import com.fenvetra.ee.util.spi.CpuTimer;

class CpuTimeGetter implements INonBootThreadCPUGetter {

    CpuTimer cpuTimer = FileLogController.getCpuTimer();

    public long getCPUTimeForCurrentThread() {
        try {
            return cpuTimer != null ? cpuTimer.getCurrentThreadCpuTime() : 0;
        } catch (Throwable e) {
            SnapshotService.getLogger().error(e.toString(), e);
        }
        return 0L;
    }
}
