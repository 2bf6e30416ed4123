/*
 * A process-wide registry that maps each class to the references tracked for it.
 */
package com.fenvetra.ee.agent.appagent.services;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The references tracked by class, that the weak reference reporter logs.
 */
public class ClassTrackerRegistry {
    /**
     * The single shared instance; every caller of getInstance sees the same map.
     */
    private static final ClassTrackerRegistry INSTANCE = new ClassTrackerRegistry();

    /**
     * The map is concurrent, so the reporter can read it while other threads add entries to it.
     */
    private final Map<Class, ClassValueMap<TrackedReference>> classMap =
            new ConcurrentHashMap<Class, ClassValueMap<TrackedReference>>();

    public static ClassTrackerRegistry getInstance() {
        return INSTANCE;
    }

    public Map<Class, ClassValueMap<TrackedReference>> getClassMap() {
        return classMap;
    }
}
