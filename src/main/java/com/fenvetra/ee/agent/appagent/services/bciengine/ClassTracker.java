package com.fenvetra.ee.agent.appagent.services.bciengine;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The names of the classes that a transformer was asked to instrument.
 */
public class ClassTracker {
    private final boolean enabled;
    /**
     * Names are kept in slash form; track and isTracked convert, so either form matches.
     */
    private final Set<String> classNames = ConcurrentHashMap.newKeySet();

    /**
     * @param enabled whether the names are kept at all
     */
    public ClassTracker(boolean enabled) {
        this.enabled = enabled;
    }

    public void track(String className) {
        // When disabled nothing is stored, so isTracked is always false.
        if (enabled) {
            classNames.add(className.replace('.', '/'));
        }
    }

    public boolean isTracked(String className) {
        return classNames.contains(className.replace('.', '/'));
    }
}
