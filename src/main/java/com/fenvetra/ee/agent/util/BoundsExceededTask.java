package com.fenvetra.ee.agent.util;

/**
 * Reports, off the caller's thread, that a bounded collection went past its bound.
 */
final class BoundsExceededTask implements Runnable {
    private final BoundedAgentCollection collection;

    BoundsExceededTask(BoundedAgentCollection collection) {
        this.collection = collection;
    }

    public void run() {
        // Logs the collection's toString at warn level, on whichever thread runs this task.
        BoundedAgentCollection.logger.warn(collection.toString());
    }
}
