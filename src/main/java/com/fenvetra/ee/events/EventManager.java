/*
 * A process-wide singleton, created eagerly when the class loads, that hands every caller the same
 * EventConverter.
 */
package com.fenvetra.ee.events;

/**
 * Gives the agent's event code its helpers.
 */
public class EventManager {
    private static final EventManager instance = new EventManager();

    private final EventConverter converter = new EventConverter();

    public static EventManager getInstance() {
        return instance;
    }

    public EventConverter getConverter() {
        return converter;
    }
}
