package com.fenvetra.ee.agent.appagent.services.objectmonitor;

/**
 * The object monitor's settings that the controller turns on and off.
 */
public class ObjectMonitorConfig {
    /**
     * Volatile so that a setting made on one thread is seen by all readers. It starts false.
     */
    private static volatile boolean instanceTrackingEnabled;

    public static void setInstanceTrackingEnabled(boolean enabled) {
        instanceTrackingEnabled = enabled;
    }

    static boolean isInstanceTrackingEnabled() {
        return instanceTrackingEnabled;
    }
}
