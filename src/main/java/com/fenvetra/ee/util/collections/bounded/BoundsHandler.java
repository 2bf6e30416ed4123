package com.fenvetra.ee.util.collections.bounded;

/**
 * Told when a bounded queue fills up, and when it has drained again.
 */
public interface BoundsHandler {

    void onFull(BoundedCache cache);

    /**
     * BoundedThreadPool calls this after each task while full, until the queue empties.
     */
    void onDrained(BoundedCache cache);
}
