package com.fenvetra.ee.util.collections;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * A map that readers use without a lock: each change makes a new copy, so a reader always sees
 * one whole state of the map, and iterating it never meets a concurrent change.
 */
public class SnapshotMap<K, V> extends AbstractMap<K, V> {

    /**
     * volatile, so a reader sees a fully built copy as soon as it is published. A copy is never
     * changed once published.
     */
    private volatile Map<K, V> current;

    public SnapshotMap() {
        this.current = Collections.emptyMap();
    }

    public SnapshotMap(Map<? extends K, ? extends V> items) {
        this.current = Collections.unmodifiableMap(new HashMap<K, V>(items));
    }

    public V get(Object key) {
        return current.get(key);
    }

    public boolean containsKey(Object key) {
        return current.containsKey(key);
    }

    /**
     * Writers take the lock, so two changes never copy the same state and lose one of them. Each
     * change copies the whole map.
     */
    public synchronized V put(K key, V value) {
        Map<K, V> next = new HashMap<K, V>(current);
        V old = next.put(key, value);
        current = Collections.unmodifiableMap(next);
        return old;
    }

    public synchronized V remove(Object key) {
        // An absent key costs no copy.
        if (!current.containsKey(key)) {
            return null;
        }
        Map<K, V> next = new HashMap<K, V>(current);
        V old = next.remove(key);
        current = Collections.unmodifiableMap(next);
        return old;
    }

    public synchronized void clear() {
        current = Collections.emptyMap();
    }

    /**
     * Entries of the copy current now: later changes do not show in it, and changes through it
     * throw UnsupportedOperationException.
     */
    public Set<Map.Entry<K, V>> entrySet() {
        return current.entrySet();
    }
}
