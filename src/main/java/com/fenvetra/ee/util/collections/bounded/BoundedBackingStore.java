package com.fenvetra.ee.util.collections.bounded;

/**
 * The collection that holds a bounded collection's elements.
 */
public interface BoundedBackingStore {

    /**
     * reserve reads this on each addition to compare against maxSize.
     */
    int size();

    void clear();
}
