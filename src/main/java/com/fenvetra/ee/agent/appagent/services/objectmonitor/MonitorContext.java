package com.fenvetra.ee.agent.appagent.services.objectmonitor;

/**
 * What an object memory monitor reports to: it is told when the monitor stops.
 */
public interface MonitorContext {

    /**
     * The monitor calls this when it stops. It is given no reason.
     */
    void onMonitorStopped();
}
