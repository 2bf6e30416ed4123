/*
 * Asks its BoundedAgentCollection for room before a new key is stored, while replacing a present
 * key's value needs none. When room is refused, put stores nothing and returns null.
 */
package com.fenvetra.ee.agent.util;

import com.fenvetra.ee.util.collections.bounded.BoundedBackingStore;
import com.fenvetra.ee.util.collections.bounded.BoundsPolicy;

import java.util.HashMap;
import java.util.Map;

/**
 * A map for one thread that holds at most its bound of entries, with the given bounds policy.
 */
public class SimpleBoundedMap<K, V> extends HashMap<K, V> implements BoundedBackingStore {
    private final BoundedAgentCollection bounds;

    public SimpleBoundedMap(int capacity, BoundsPolicy policy, String applicationName, String tierName) {
        this.bounds = new BoundedAgentCollection(this, capacity, policy, applicationName, tierName);
    }

    @Override
    public V put(K key, V value) {
        if (containsKey(key) || bounds.reserve(1)) {
            return super.put(key, value);
        }
        return null;
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> m) {
        // Sends each entry through put so bulk adds obey the same bound, entry by entry.
        for (Map.Entry<? extends K, ? extends V> e : m.entrySet()) {
            put(e.getKey(), e.getValue());
        }
    }
}
