package com.fenvetra.ee.util.collections;

/**
 * Handed each event that its source publishes.
 */
public interface EventListener {

    /**
     * Called once for each event that the source publishes.
     */
    void handleEvent(Object event);
}
