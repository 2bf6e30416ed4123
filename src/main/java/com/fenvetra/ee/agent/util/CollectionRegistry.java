/*
 * Maps an application and tier key to a weakly held BoundedAgentCollection. One registry at a time
 * is the active one, chosen by initialize.
 */
package com.fenvetra.ee.agent.util;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The named bounded collections of the agent, held weakly.
 */
final class CollectionRegistry {
    /**
     * Volatile, so a registry made active on one thread is seen as active by isInitialized on
     * others.
     */
    private static volatile CollectionRegistry active;

    private final Map<CollectionKey, WeakReference<BoundedAgentCollection>> collections =
            new ConcurrentHashMap<CollectionKey, WeakReference<BoundedAgentCollection>>();

    static void initialize(CollectionRegistry registry) {
        active = registry;
    }

    boolean isInitialized() {
        return active == this;
    }

    void register(CollectionKey key, BoundedAgentCollection collection) {
        // A later registration under the same key replaces the earlier one. The weak reference
        // lets a collection be garbage collected, leaving a cleared reference in the map.
        collections.put(key, new WeakReference<BoundedAgentCollection>(collection));
    }
}
