/*
 * Keeps one latest size per collection class name in a concurrent map, shared through the single
 * static instance. A later put for the same class overwrites the earlier size, and clear empties
 * it for every reader.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The sizes that the last measurements of the tracked collections found, by collection class.
 */
public class CollectionSnapshotStore {
    private static final CollectionSnapshotStore instance = new CollectionSnapshotStore();

    /**
     * Keyed by class name, so all collections of one class share one entry.
     */
    private final Map<String, Long> sizes = new ConcurrentHashMap<String, Long>();

    public static CollectionSnapshotStore getInstance() {
        return instance;
    }

    public void put(String className, long size) {
        sizes.put(className, Long.valueOf(size));
    }

    /**
     * A read-only live view: later puts and clears show through it.
     */
    public Map<String, Long> getSizes() {
        return Collections.unmodifiableMap(sizes);
    }

    public void clear() {
        sizes.clear();
    }
}
