package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The capture settings of memory monitoring: whether its events are suppressed and how far a capture goes; the
 * properties that a collection monitor's own settings take.
 */
public class MonitorSettings {
    /**
     * Static, so these are shared by every instance and by all monitors.
     */
    public static volatile boolean suppressEvents;
    public static volatile int captureLimit;
    public static volatile int captureDepth;

    private final Map<String, String> properties = new ConcurrentHashMap<String, String>();

    public void setProperty(String name, String value) {
        // ConcurrentHashMap rejects null, so a null name or value throws.
        properties.put(name, value);
    }
}
