/*
 * Holds the values tracked for one class as a concurrent map.
 */
package com.fenvetra.ee.agent.appagent.services;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The values tracked for one class.
 */
public class ClassValueMap<T> {
    static boolean isFinal;

    /**
     * The map is used as a set whose values are Booleans; being concurrent, it accepts no null
     * keys.
     */
    private final Map<T, Boolean> values = new ConcurrentHashMap<T, Boolean>();

    public Map<T, Boolean> asMap() {
        return values;
    }
}
