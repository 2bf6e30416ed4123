/*
 * Extends ConcurrentHashMap with a cached size, a static registry of instances, and ValueIterator
 * views over keys and values. Only put, putIfAbsent, both remove overloads and clear mark the
 * cached size stale, each in a finally block, so even a throwing call forces getCachedSize to
 * recount with super.size on its next call. Each constructor registers the new map; release clears
 * it and removes it from the registry.
 */
package com.fenvetra.ee.util.javaspecific;

import com.fenvetra.ee.util.collections.ConcurrentReferenceHashMap$ReferenceType;
import com.fenvetra.ee.util.collections.ConcurrentClassMap;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

public class SafeMap<K, V> extends ConcurrentHashMap<K, V> {

    /**
     * Starts true so the first getCachedSize call counts; volatile so a mark set by one thread is
     * seen by the next getCachedSize.
     */
    private volatile boolean sizeStale = true;
    /**
     * Written only inside synchronized getCachedSize, so its updates are serialized there.
     */
    private int cachedSize;
    private static final Object PRESENT = new Object();
    /**
     * Static, so each SafeMap built by either constructor is stored here with PRESENT as its
     * value; getRegistry exposes it and release removes the entry.
     */
    private static final ConcurrentClassMap<SafeMap, Object> registry = new ConcurrentClassMap
            <SafeMap, Object>
            (ConcurrentReferenceHashMap$ReferenceType.WEAK, ConcurrentReferenceHashMap$ReferenceType.WEAK);
    /**
     * Static flag read by MapBackedSet and written by MapBackedSet.clone; no SafeMap method reads
     * it.
     */
    public static boolean interceptFlag;

    public SafeMap() {
        registry.put(this, PRESENT);
    }

    public SafeMap(int initialCapacity) {
        super(initialCapacity);
        registry.put(this, PRESENT);
    }

    public static ConcurrentClassMap<SafeMap, Object> getRegistry() {
        return registry;
    }

    public ValueIterator<K> keyIterator() {
        // The cast still dispatches to ConcurrentHashMap's keySet, so the iterator is weakly
        // consistent and never throws ConcurrentModificationException.
        return new ValueIterator<K>(((AbstractMap) this).keySet().iterator());
    }

    public ValueIterator<V> valueIterator() {
        return new ValueIterator<V>(this.values().iterator());
    }

    public Collection<K> keyCollection() {
        return super.keySet();
    }

    public Collection<V> valueCollection() {
        return super.values();
    }

    public V put(K key, V value) {
        Object result;
        try {
            result = super.put(key, value);
        } finally {
            // Marks stale even when super.put throws, such as for a null key or value, which
            // ConcurrentHashMap rejects.
            this.sizeStale = true;
        }

        return (V) result;
    }

    public V putIfAbsent(K key, V value) {
        Object result;
        try {
            result = super.putIfAbsent(key, value);
        } finally {
            this.sizeStale = true;
        }

        return (V) result;
    }

    public V remove(Object key) {
        Object result;
        try {
            result = super.remove(key);
        } finally {
            this.sizeStale = true;
        }

        return (V) result;
    }

    public boolean remove(Object key, Object value) {
        boolean result;
        try {
            result = super.remove(key, value);
        } finally {
            this.sizeStale = true;
        }

        return result;
    }

    public void clear() {
        try {
            super.clear();
        } finally {
            this.sizeStale = true;
        }

    }

    // Drops the entries of a map that is no longer used, and its entry in the registry.
    public void release() {
        clear();
        registry.remove(this);
    }

    // Keeps the stale mark if the map was modified while the size was being computed.
    public synchronized int getCachedSize() {
        // Example: after three puts into an empty map the flag is true, one call stores 3 and
        // clears it, and a second call returns 3 without recounting.
        if (this.sizeStale) {
            this.sizeStale = false;
            this.cachedSize = super.size();
        }

        return this.cachedSize;
    }

    public boolean checkEmpty() {
        return this.isEmpty();
    }

    public boolean hasNoEntries() {
        // Same result as isEmpty, reached through checkEmpty.
        return checkEmpty();
    }

    public java.util.List<V> valueList() {
        // Copies the values into a new ArrayList, so later map changes do not alter the list; the
        // value objects are shared.
        return new java.util.ArrayList<V>(values());
    }

    public ValueIterator<K> iterator() {
        // Iterates keys, not entries, exactly as keyIterator does.
        return keyIterator();
    }
}
