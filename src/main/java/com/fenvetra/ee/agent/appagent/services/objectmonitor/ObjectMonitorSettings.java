package com.fenvetra.ee.agent.appagent.services.objectmonitor;

/**
 * Which kinds of object monitoring are on: collections, custom memory structures, instance counts, tracked object
 * sizes and sessions. The object monitor service sets them from its properties; they start off.
 */
public final class ObjectMonitorSettings {
    /**
     * Volatile, so instrumented code on any thread reads the latest value without locking. Every
     * flag starts false, so each kind of monitoring is off until the service sets it.
     */
    private static volatile boolean collectionMonitoringEnabled;
    private static volatile boolean customMemoryEnabled;
    private static volatile boolean instanceCountEnabled;
    private static volatile boolean objectSizeEnabled;
    private static volatile boolean sessionTrackingEnabled;

    /**
     * Holds static state only and is never instantiated.
     */
    private ObjectMonitorSettings() {
    }

    public static boolean isCollectionMonitoringEnabled() {
        return collectionMonitoringEnabled;
    }

    public static void setCollectionMonitoringEnabled(boolean enabled) {
        collectionMonitoringEnabled = enabled;
    }

    public static boolean isCustomMemoryEnabled() {
        return customMemoryEnabled;
    }

    public static void setCustomMemoryEnabled(boolean enabled) {
        customMemoryEnabled = enabled;
    }

    public static boolean isInstanceCountEnabled() {
        return instanceCountEnabled;
    }

    public static void setInstanceCountEnabled(boolean enabled) {
        instanceCountEnabled = enabled;
    }

    public static boolean isObjectSizeEnabled() {
        return objectSizeEnabled;
    }

    public static void setObjectSizeEnabled(boolean enabled) {
        objectSizeEnabled = enabled;
    }

    public static void setSessionTrackingEnabled(boolean enabled) {
        sessionTrackingEnabled = enabled;
    }
}
