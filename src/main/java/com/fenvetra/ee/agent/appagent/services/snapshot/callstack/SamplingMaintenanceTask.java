package com.fenvetra.ee.agent.appagent.services.snapshot.callstack;

import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;

/**
 * Ends a sampling interval: the sampler's counts start anew.
 */
public class SamplingMaintenanceTask implements JavaSpecificHook {
    private final SamplingResetTask resetTask;

    public SamplingMaintenanceTask(SamplingResetTask resetTask) {
        this.resetTask = resetTask;
    }

    public void run() {
        // The reset runs on the calling thread; it logs rejections and clears the sampler's state.
        resetTask.run();
    }
}
