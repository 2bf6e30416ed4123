/*
 * An unsynchronized HashMap that reserves room from its BoundedAgentCollection for each new key.
 * Replacing the value of an existing key needs no room.
 */
package com.fenvetra.ee.agent.util;

import com.fenvetra.ee.util.collections.bounded.BoundedBackingStore;
import com.fenvetra.ee.util.collections.bounded.BoundedPolicies;

import java.util.HashMap;
import java.util.Map;

/**
 * A map for one thread that holds at most its bound of entries.
 */
public class BoundedMap<K, V> extends HashMap<K, V> implements BoundedBackingStore, KeyedMap<K, V>, LongKeyMap {
    private final BoundedAgentCollection bounds;

    public BoundedMap(int capacity, String applicationName, String tierName) {
        this.bounds = new BoundedAgentCollection(this, capacity, BoundedPolicies.DEFAULT_POLICY,
                applicationName, tierName);
    }

    public BoundedMap(int initialCapacity, int capacity) {
        super(initialCapacity);
        this.bounds = new BoundedAgentCollection(this, capacity);
    }

    @Override
    public V put(K key, V value) {
        // A rejected new key is not stored, and put returns null.
        if (containsKey(key) || bounds.reserve(1)) {
            return super.put(key, value);
        }
        return null;
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> m) {
        // Routed through the overridden put so that each entry is checked, because HashMap.putAll
        // stores entries without calling put.
        for (Map.Entry<? extends K, ? extends V> e : m.entrySet()) {
            put(e.getKey(), e.getValue());
        }
    }
}
