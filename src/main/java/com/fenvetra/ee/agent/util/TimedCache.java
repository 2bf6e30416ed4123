package com.fenvetra.ee.agent.util;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A cache whose entries expire once unused for the timeout, unless the filter retains them, and which holds
 * at most its capacity: the least recently used entry goes first.
 */
public class TimedCache<K, V> {
    private final int capacity;
    private final String name;
    private final long timeoutMillis;
    private final EntryFilter<K, V> filter;
    private final LinkedHashMap<K, Entry<V>> entries;

    private static final class Entry<V> {
        final V value;
        long lastUsed;

        Entry(V value, long lastUsed) {
            this.value = value;
            this.lastUsed = lastUsed;
        }
    }

    public TimedCache(int initialSize, int capacity, String name, long timeoutMillis, EntryFilter<K, V> filter) {
        this.capacity = capacity;
        this.name = name;
        this.timeoutMillis = timeoutMillis;
        this.filter = filter;
        // Access order (true): every get moves the entry to the end, so iteration starts at the
        // least recently used entry.
        this.entries = new LinkedHashMap<K, Entry<V>>(initialSize, 0.75f, true);
    }

    public synchronized V lookup(K key) {
        Entry<V> entry = entries.get(key);
        if (entry == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        // An entry unused for more than timeoutMillis is dropped on read unless the filter retains
        // it; a retained entry is then refreshed like any hit.
        if (now - entry.lastUsed > timeoutMillis && !filter.shouldRetain(key, entry.value)) {
            entries.remove(key);
            return null;
        }
        entry.lastUsed = now;
        return entry.value;
    }

    /**
     * @return the value already cached for the key, or null when the given value was cached
     */
    public synchronized V putIfAbsent(K key, V value) {
        // An expired entry is removed by this lookup, so the put below replaces it.
        V existing = lookup(key);
        if (existing != null) {
            return existing;
        }
        entries.put(key, new Entry<V>(value, System.currentTimeMillis()));
        // The new entry is last in access order, so with a capacity of 1 or more the eviction
        // never removes it; at most one entry goes per put.
        if (entries.size() > capacity) {
            Iterator<Map.Entry<K, Entry<V>>> eldest = entries.entrySet().iterator();
            eldest.next();
            eldest.remove();
        }
        return null;
    }

    @Override
    public synchronized String toString() {
        return name + " " + entries.size() + "/" + capacity;
    }
}
