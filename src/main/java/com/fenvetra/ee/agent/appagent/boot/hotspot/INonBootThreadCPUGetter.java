package com.fenvetra.ee.agent.appagent.boot.hotspot;

/**
 * Reads the current thread's CPU time for the boot-side hotspot code, from outside the boot class path.
 */
public interface INonBootThreadCPUGetter {

    /**
     * Reaches BootHotspotData through setThreadCPUGetter; its field is null until then.
     */
    public long getCPUTimeForCurrentThread();
}
