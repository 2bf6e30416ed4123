package com.fenvetra.ee.agent.appagent.services.objectmonitor;

/**
 * What the object monitor tells the rest of the agent.
 */
public class ObjectMonitor {

    /**
     * @return whether the agents count the instances of the tracked classes, as the controller last set it
     */
    public static boolean isInstanceTrackingEnabled() {
        // The flag is volatile, so each call sees the latest setting.
        return ObjectMonitorConfig.isInstanceTrackingEnabled();
    }
}
