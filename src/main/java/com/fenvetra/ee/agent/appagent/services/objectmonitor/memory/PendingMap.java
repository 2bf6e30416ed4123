package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory;

import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What waits to be registered with the controller, by key; its keys can be walked while others add to it.
 */
class PendingMap<K, V> {
    private final ConcurrentHashMap<K, V> map = new ConcurrentHashMap<K, V>();

    int size() {
        return map.size();
    }

    Collection<K> keys() {
        // A live, weakly consistent view. Iterating it while others put or remove never throws
        // ConcurrentModificationException.
        return map.keySet();
    }

    V get(K key) {
        return map.get(key);
    }

    V put(K key, V value) {
        // ConcurrentHashMap rejects null keys and values.
        return map.put(key, value);
    }

    V remove(K key) {
        return map.remove(key);
    }

    void clear() {
        map.clear();
    }

    public String toString() {
        return map.keySet().toString();
    }
}
